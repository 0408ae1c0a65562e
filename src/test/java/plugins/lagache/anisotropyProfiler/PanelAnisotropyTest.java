/*
 * Checks that PanelAnisotropy's chooser offers the detection result already in the SwimmingPool,
 * and that the Morton field falls back to 0.8 with an error message on text it cannot parse.
 */
package plugins.lagache.anisotropyProfiler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import icy.swimmingPool.SwimmingObject;
import icy.swimmingPool.SwimmingPool;

import org.junit.Test;

import plugins.nchenouard.spot.DetectionResult;

public class PanelAnisotropyTest {
	@Test
	public void coefficientFallsBackOnBadTextAndChooserGivesThePooledResult() {
		DetectionResult result = new DetectionResult();
		// The result goes into the pool before the panel is built, because the chooser lists the
		// pool's contents when it is constructed.
		SwimmingPool.add(new SwimmingObject(result));
		PanelAnisotropy panel = new PanelAnisotropy();
		assertSame(result, panel.getDetectionResult());

		panel.anisotropyTextField.setText("abc");
		assertEquals(0.8, panel.getanisotropyNumber(), 0);
		assertEquals("value not recognized", panel.errorLabel.getText());
		panel.anisotropyTextField.setText("0.3");
		assertEquals(0.3, panel.getanisotropyNumber(), 0);
		// A parsable value clears the earlier error message.
		assertEquals("", panel.errorLabel.getText());
	}
}
