/*
 * Runs PrincipalComponentAnalysis on a diagonal bar of six pixels and checks its centre, the order
 * of its eigenvalues and the direction of its first eigenvector.
 */
package plugins.lagache.anisotropyProfiler;

import static org.junit.Assert.assertEquals;
import icy.sequence.Sequence;

import javax.vecmath.Point3d;

import org.junit.Test;

public class PrincipalComponentAnalysisTest {
	@Test
	public void diagonalBarGivesItsMiddleAndItsDirectionFirst() {
		Sequence seq = new Sequence(10, 10, 1, 1);
		// The pixels run from (2,2) to (7,7), so both means are 4.5. Both variances and the
		// covariance are 3.5, which gives eigenvalues 7, 0 and 0.
		for (int i = 2; i <= 7; i++)
			seq.getDataXYZAsByte(0, 0)[0][i * 10 + i] = (byte) 200;
		PrincipalComponentAnalysis pca = new PrincipalComponentAnalysis(seq, 0);

		Point3d center = pca.getCenter();
		assertEquals(4.5, center.x, 1e-9);
		assertEquals(4.5, center.y, 1e-9);
		assertEquals(0, center.z, 1e-9);

		// Largest eigenvalue first (var x + var y = 2 · 17.5 / 5), then its eigenvector along the bar
		String[] v = pca.getSortedEigVals().split(",");
		// Three eigenvalues followed by three 3-component eigenvectors: 3 + 9 values.
		assertEquals(12, v.length);
		assertEquals(7, Double.parseDouble(v[0]), 1e-9);
		assertEquals(0, Double.parseDouble(v[1]), 1e-9);
		// An eigenvector's sign is arbitrary, so its magnitude is checked, and the next assertion
		// requires the x and y parts to share a sign.
		assertEquals(Math.sqrt(0.5), Math.abs(Double.parseDouble(v[3])), 1e-9);
		assertEquals(Double.parseDouble(v[3]), Double.parseDouble(v[4]), 1e-9);
		assertEquals(0, Double.parseDouble(v[5]), 1e-9);
	}
}
