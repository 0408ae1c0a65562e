// Stand-in for Particle Tracking's DetectionChooser (an Icy plug-in, not served here): a combo box
// of the detection results in the SwimmingPool.
package plugins.nchenouard.particleTracking;

import icy.swimmingPool.SwimmingObject;
import icy.swimmingPool.SwimmingPool;

import javax.swing.JComboBox;

import plugins.nchenouard.spot.DetectionResult;

public class DetectionChooser extends JComboBox<DetectionResult> {
	private static final long serialVersionUID = 1L;

	public DetectionChooser() {
		for (SwimmingObject o : SwimmingPool.getObjects())
			if (o.getObject() instanceof DetectionResult)
				addItem((DetectionResult) o.getObject());
	}

	public DetectionResult getSelectedDetectionResult() {
		return (DetectionResult) getSelectedItem();
	}
}
