/*
 * Builds a Swing panel for choosing a detection source, picking the Morton or compacity criterion,
 * entering their coefficients and showing a result, with start and stop buttons. Settings are read
 * through the getters, which parse the text fields on each call and fall back to 0.8 when the text
 * is not a number.
 */
package plugins.lagache.anisotropyProfiler;

import icy.gui.util.ComponentUtil;
import icy.gui.util.GuiUtil;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

import plugins.nchenouard.particleTracking.DetectionChooser;
import plugins.nchenouard.spot.DetectionResult;

public class PanelAnisotropy extends JPanel {
	private static final long serialVersionUID = 1480638258136975891L;
	// Start and stop buttons
	public JButton anisotropyStartButton = new JButton("Start");
	public JButton anisotropyStopButton = new JButton("Stop");
	Dimension boxDim = new Dimension(127, 23);
	JButton startButton = new JButton("Start");

	JCheckBox saveResults = new JCheckBox("Save results in XLS files", false);

	// GUI elements
	JRadioButton Morton = new JRadioButton("Morton criterion");
	JRadioButton Compacity = new JRadioButton("Compacity criterion");

	/**
	 * Both coefficient fields start at 0.5, while an unreadable entry yields 0.8 from the getters.
	 */
	JTextField anisotropyTextField = new JTextField("0.5");
	/**
	 * This one label object is added to three rows below; Swing keeps a component in a single
	 * container, so it ends up shown in the last row that adds it, the Result row.
	 */
	JLabel errorLabel = new JLabel("");
	JLabel anisotropyNumber = new JLabel("Morton coefficient");

	JTextField compacityTextField = new JTextField("0.5");
	JLabel compacityNumber = new JLabel("compacity coefficient");

	JTextField resultTextField = new JTextField("");
	JLabel Result = new JLabel("Result");


	// Detection source of this panel
	DetectionChooser detectionChooser;

	JCheckBox erasePreExistingTrackCheckBox = new JCheckBox("Erase pre-exisiting tracks", true);

	/**
	 * Returns whatever the chooser has selected at call time rather than a stored value.
	 */
	public DetectionResult getDetectionResult() {
		return detectionChooser.getSelectedDetectionResult();
	}

	public PanelAnisotropy() {
		setLayout(new BorderLayout());
		JPanel buttonPane = new JPanel(new FlowLayout(FlowLayout.TRAILING));
		buttonPane.add(anisotropyStartButton);
		buttonPane.add(anisotropyStopButton);

		detectionChooser = new DetectionChooser();
		JPanel detectionChooserPanel = new JPanel();
		detectionChooserPanel.setLayout(new BoxLayout(detectionChooserPanel, BoxLayout.PAGE_AXIS));
		detectionChooserPanel.setBorder(new TitledBorder("Detection source"));
		detectionChooserPanel.add(GuiUtil.createLineBoxPanel(new Component[] { detectionChooser }));
		detectionChooserPanel.add(GuiUtil.createLineBoxPanel(new Component[] { erasePreExistingTrackCheckBox }));

		JPanel centerPanel = new JPanel();

		centerPanel.setLayout(new BoxLayout(centerPanel, BoxLayout.Y_AXIS));

		// GUI dimensions
		ComponentUtil.setFixedHeight(anisotropyTextField, 22);
		ComponentUtil.setFixedHeight(compacityTextField, 22);

		ComponentUtil.setFixedHeight(resultTextField, 22);

		errorLabel.setAlignmentX(LEFT_ALIGNMENT);
		errorLabel.setForeground(Color.red);

		centerPanel.add(Box.createVerticalStrut(5));

		centerPanel.add(GuiUtil.createLineBoxPanel(Box.createHorizontalGlue(), Morton, Box.createHorizontalGlue()));
		centerPanel.add(GuiUtil.createLineBoxPanel(Box.createHorizontalGlue(), Compacity, Box.createHorizontalGlue()));

		centerPanel.add(Box.createVerticalStrut(5));

		centerPanel.add(GuiUtil.createLineBoxPanel(Box.createHorizontalGlue(), anisotropyNumber, anisotropyTextField, errorLabel,
				Box.createHorizontalGlue()));
		centerPanel.add(GuiUtil.createLineBoxPanel(Box.createHorizontalGlue(), compacityNumber, compacityTextField, errorLabel,
				Box.createHorizontalGlue()));

		centerPanel.add(GuiUtil.createLineBoxPanel(Box.createHorizontalGlue(), Result, resultTextField, errorLabel,
				Box.createHorizontalGlue()));

		centerPanel.add(GuiUtil.createLineBoxPanel(saveResults));

		// This BoxLayout replaces the BorderLayout set at the start, so the detection, criterion
		// and button sections stack top to bottom, followed by vertical glue.
		setLayout(new BoxLayout(this, BoxLayout.PAGE_AXIS));

		add(GuiUtil.createLineBoxPanel(detectionChooserPanel));
		add(GuiUtil.createLineBoxPanel(centerPanel));
		add(GuiUtil.createLineBoxPanel(buttonPane));
		add(GuiUtil.createLineBoxPanel(Box.createVerticalGlue()));
	}

	public boolean erasePreExistingTrack() {
		return erasePreExistingTrackCheckBox.isSelected();
	}

	/**
	 * Parses the field on each call; success clears any error text, while failure shows "value not
	 * recognized" and returns 0.8, so typing "abc" yields 0.8.
	 */
	public double getanisotropyNumber() {
		double number;
		try {
			number = Double.parseDouble(anisotropyTextField.getText());
			if (errorLabel.getText().length() > 0)
				errorLabel.setText("");
		} catch (NumberFormatException nfe) {
			number = 0.8;
			errorLabel.setText("value not recognized");
		}
		return number;
	}

	public double getcompacityNumber() {
		double number;
		try {
			number = Double.parseDouble(compacityTextField.getText());
			// The error label is shared with getanisotropyNumber, so a successful read here also
			// clears a message left by the other field.
			if (errorLabel.getText().length() > 0)
				errorLabel.setText("");
		} catch (NumberFormatException nfe) {
			number = 0.8;
			errorLabel.setText("value not recognized");
		}
		return number;
	}

}
