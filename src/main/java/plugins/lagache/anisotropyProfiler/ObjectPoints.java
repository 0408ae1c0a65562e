/*
 * Holds a set of 3D points and derives their mean and 3 × 3 covariance matrix, which
 * PrincipalComponentAnalysis decomposes into principal axes.
 */
package plugins.lagache.anisotropyProfiler;

import icy.sequence.Sequence;

import java.util.ArrayList;

import javax.vecmath.Point3d;

import plugins.nherve.matrix.Matrix;

public class ObjectPoints {
	private ArrayList<Point3d> object;

	public ObjectPoints() {
		object = new ArrayList<Point3d>();
	}

	public ObjectPoints(Sequence seq, int t) {
		object = new ArrayList<Point3d>();
		// Reads channel 0 at time t; each flat index is split into row and column, so with width
		// 100 index 253 gives y = 2 and x = 53.
		byte[][] data = seq.getDataXYZAsByte(t, 0);
		for (int z = 0; z < seq.getSizeZ(t); z++) {
			// Every non-zero voxel belongs to the object
			for (int i = 0; i < data[z].length; i++) {
				if (data[z][i] != 0) {
					int y = (int) Math.floor(i / seq.getSizeX());
					int x = i - y * seq.getSizeX();
					object.add(new Point3d(x, y, z));
				}
			}
		}
	}

	public void addPoint(double x, double y, double z) {
		object.add(new Point3d(x, y, z));
	}

	public Point3d getCenter() {
		double x = 0, y = 0, z = 0;
		for (Point3d v : object) {
			x += v.x;
			y += v.y;
			z += v.z;
		}
		Point3d center = new Point3d(x, y, z);
		center.scale(1d / object.size());
		return center;
	}

	public Matrix getCovariance() {
		// Covariance matrix
		Point3d center = getCenter();
		double xx = 0, yy = 0, zz = 0, xy = 0, xz = 0, yz = 0;
		for (Point3d v : object) {
			double x = v.x - center.x;
			double y = v.y - center.y;
			double z = v.z - center.z;
			xx += x * x;
			yy += y * y;
			zz += z * z;
			xy += x * y;
			xz += x * z;
			yz += y * z;
		}

		// Dividing by n − 1 gives the sample covariance; the matrix is symmetric, so six sums fill
		// all nine entries.
		int divisor = object.size() - 1;
		double[][] cov = { { xx / divisor, xy / divisor, xz / divisor },
				{ xy / divisor, yy / divisor, yz / divisor },
				{ xz / divisor, yz / divisor, zz / divisor } };

		return new Matrix(cov);
	}
}
