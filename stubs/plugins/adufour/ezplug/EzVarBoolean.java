// Stand-in for EzPlug's EzVarBoolean (an Icy plug-in, not served here).
package plugins.adufour.ezplug;

public class EzVarBoolean extends EzVar<Boolean> {
	public EzVarBoolean(String name, boolean value) {
		super(name, value);
	}
}
