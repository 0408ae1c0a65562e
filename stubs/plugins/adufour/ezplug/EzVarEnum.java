// Stand-in for EzPlug's EzVarEnum (an Icy plug-in, not served here).
package plugins.adufour.ezplug;

public class EzVarEnum<T extends Enum<T>> extends EzVar<T> {
	public EzVarEnum(String name, T[] values) {
		super(name, values[0]);
	}
}
