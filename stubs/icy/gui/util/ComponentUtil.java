// Stand-in for Icy's ComponentUtil (Icy is the host program, not served here).
package icy.gui.util;

import java.awt.Component;
import java.awt.Dimension;

public class ComponentUtil {
	public static void setFixedHeight(Component c, int height) {
		c.setMinimumSize(new Dimension(c.getMinimumSize().width, height));
		c.setPreferredSize(new Dimension(c.getPreferredSize().width, height));
		c.setMaximumSize(new Dimension(c.getMaximumSize().width, height));
	}
}
