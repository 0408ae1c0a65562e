// Stand-in for the nherve matrix library (an Icy plug-in, not served here): JAMA under another name.
package plugins.nherve.matrix;

public class Matrix extends Jama.Matrix {
	private static final long serialVersionUID = 1L;

	public Matrix(double[][] a) {
		super(a);
	}

	@Override
	public EigenvalueDecomposition eig() {
		return new EigenvalueDecomposition(this);
	}
}
