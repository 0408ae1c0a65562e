// Stand-in for Spot Detection's DetectionResult (an Icy plug-in, not served here): the spots of
// each frame.
package plugins.nchenouard.spot;

import java.util.HashMap;
import java.util.Vector;

public class DetectionResult {
	private final HashMap<Integer, Vector<Spot>> detections = new HashMap<Integer, Vector<Spot>>();

	public void addDetection(int t, Spot spot) {
		getDetectionsAtT(t).add(spot);
	}

	/**
	 * The result's own vector of the spots of frame t.
	 */
	public Vector<Spot> getDetectionsAtT(int t) {
		if (!detections.containsKey(t))
			detections.put(t, new Vector<Spot>());
		return detections.get(t);
	}
}
