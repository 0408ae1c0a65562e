// Stand-in for EzPlug's EzVarListener (an Icy plug-in, not served here).
package plugins.adufour.ezplug;

public interface EzVarListener<T> {
	void variableChanged(EzVar<T> source, T newValue);
}
