/*
 * Runs a principal component analysis of a point set: the constructor computes the eigen
 * decomposition of its covariance matrix at once and keeps it in eig, which callers read directly,
 * and the string methods report the eigenvalues with their eigenvectors.
 */
package plugins.lagache.anisotropyProfiler;

import icy.sequence.Sequence;

import java.util.Arrays;

import javax.vecmath.Point3d;
import javax.vecmath.Vector3d;

import plugins.nherve.matrix.EigenvalueDecomposition;
import plugins.nherve.matrix.Matrix;

public class PrincipalComponentAnalysis {
	private ObjectPoints obj;
	public EigenvalueDecomposition eig;

	public PrincipalComponentAnalysis(Sequence seq, int t) {
		this(new ObjectPoints(seq, t));
	}

	public PrincipalComponentAnalysis(ObjectPoints object) {
		obj = object;
		calculateVD();
	}

	private void calculateVD() {
		Matrix cov = obj.getCovariance();
		eig = cov.eig();
	}

	public Point3d getCenter() {
		return obj.getCenter();
	}

	/**
	 * Lists the eigenvalues from largest to smallest, so values 1, 5 and 3 start the string with
	 * 5.0,3.0,1.0, then each one's eigenvector, a column of V, as x,y,z; a used vector is zeroed
	 * so that equal eigenvalues pick different columns.
	 */
	public String getSortedEigVals() {
		double[] eigVal = eig.getRealEigenvalues();
		double[] eigValSorted = eig.getRealEigenvalues();
		Arrays.sort(eigValSorted);
		Matrix eigVec = eig.getV();
		Vector3d[] vec = new Vector3d[3];
		vec[0] = new Vector3d(eigVec.get(0, 0), eigVec.get(1, 0), eigVec.get(2, 0));
		vec[1] = new Vector3d(eigVec.get(0, 1), eigVec.get(1, 1), eigVec.get(2, 1));
		vec[2] = new Vector3d(eigVec.get(0, 2), eigVec.get(1, 2), eigVec.get(2, 2));
		String eigVecs = "";
		for (int i = 2; i >= 0; i--) {
			for (int j = 0; j < 3; j++) {
				if (eigValSorted[i] == eigVal[j]) {
					if (vec[j].x != 0 || vec[j].y != 0 || vec[j].z != 0) {
						eigVecs += "," + vec[j].x + "," + vec[j].y + "," + vec[j].z;
						vec[j] = new Vector3d(0, 0, 0);
						break;
					}
				}
			}
		}
		return eigValSorted[2] + "," + eigValSorted[1] + "," + eigValSorted[0] + eigVecs;
	}

	@Override
	public String toString() {
		String str = "";
		double[] eigVal = eig.getRealEigenvalues();
		Matrix eigVec = eig.getV();
		Vector3d[] vec = new Vector3d[3];
		vec[0] = new Vector3d(eigVec.get(0, 0), eigVec.get(1, 0), eigVec.get(2, 0));
		vec[1] = new Vector3d(eigVec.get(0, 1), eigVec.get(1, 1), eigVec.get(2, 1));
		vec[2] = new Vector3d(eigVec.get(0, 2), eigVec.get(1, 2), eigVec.get(2, 2));
		// Prints the values in the order the decomposition gives them, each with column i of V.
		for (int i = 0; i < 3; i++) {
			str += "\nEigenvalue: " + eigVal[i] + "\nx: " + vec[i].x + "\ty: " + vec[i].y + "\tz: " + vec[i].z;
		}
		return str;
	}
}
