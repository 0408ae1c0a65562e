// Stand-in for Spot Detection's Spot (an Icy plug-in, not served here): one detected object.
package plugins.nchenouard.spot;

import java.util.ArrayList;

public class Spot {
	public Point3D mass_center = new Point3D(0, 0, 0);
	public ArrayList<Point3D> point3DList = new ArrayList<Point3D>();
	public double meanIntensity;
}
