// Stand-in for EzPlug's EzVarDouble (an Icy plug-in, not served here).
package plugins.adufour.ezplug;

public class EzVarDouble extends EzVar<Double> {
	// Starts at min; the bounds and step only shape the form's spinner in Icy
	public EzVarDouble(String name, double min, double max, double step) {
		super(name, min);
	}

	public EzVarDouble(String name, Double[] values, boolean allowUserInput) {
		super(name, values[0]);
	}
}
