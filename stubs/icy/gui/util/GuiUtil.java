// Stand-in for Icy's GuiUtil (Icy is the host program, not served here).
package icy.gui.util;

import java.awt.Component;

import javax.swing.BoxLayout;
import javax.swing.JPanel;

public class GuiUtil {
	/**
	 * A panel laying its components in one row.
	 */
	public static JPanel createLineBoxPanel(Component... components) {
		JPanel panel = new JPanel();
		panel.setLayout(new BoxLayout(panel, BoxLayout.LINE_AXIS));
		for (Component c : components)
			panel.add(c);
		return panel;
	}
}
