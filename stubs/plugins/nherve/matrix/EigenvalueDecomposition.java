// Stand-in for the nherve matrix library (an Icy plug-in, not served here): JAMA under another name.
package plugins.nherve.matrix;

public class EigenvalueDecomposition extends Jama.EigenvalueDecomposition {
	private static final long serialVersionUID = 1L;

	public EigenvalueDecomposition(Matrix a) {
		super(a);
	}

	@Override
	public Matrix getV() {
		return new Matrix(super.getV().getArray());
	}
}
