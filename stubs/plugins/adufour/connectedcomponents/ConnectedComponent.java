// Stand-in for Connected Components' ConnectedComponent (an Icy plug-in, not served here): a set
// of voxels.
package plugins.adufour.connectedcomponents;

import icy.sequence.Sequence;

import java.util.ArrayList;
import java.util.HashSet;

import javax.vecmath.Point3i;

public class ConnectedComponent {
	private final double value;
	private final ArrayList<Point3i> points = new ArrayList<Point3i>();
	private final HashSet<Point3i> pointSet = new HashSet<Point3i>();

	public ConnectedComponent(double value) {
		this.value = value;
	}

	public void addPoint(Point3i point) {
		points.add(point);
		pointSet.add(point);
	}

	/**
	 * The points with a face neighbour outside the component: the four in the plane, and the two in
	 * z when the component spans more than one plane. Nothing is drawn on outputSequence here.
	 */
	public Point3i[] getContourPoints(Sequence outputSequence) {
		boolean inZ = false;
		for (Point3i p : points)
			inZ |= p.z != points.get(0).z;
		int[][] faces = { { 1, 0, 0 }, { -1, 0, 0 }, { 0, 1, 0 }, { 0, -1, 0 }, { 0, 0, 1 }, { 0, 0, -1 } };
		ArrayList<Point3i> contour = new ArrayList<Point3i>();
		for (Point3i p : points) {
			for (int f = 0; f < (inZ ? 6 : 4); f++) {
				if (!pointSet.contains(new Point3i(p.x + faces[f][0], p.y + faces[f][1], p.z + faces[f][2]))) {
					contour.add(p);
					break;
				}
			}
		}
		return contour.toArray(new Point3i[contour.size()]);
	}
}
