// Stand-in for Spot Detection's Point3D (an Icy plug-in, not served here).
package plugins.nchenouard.spot;

public class Point3D {
	public double x, y, z;

	public Point3D(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}
}
