// Stand-in for EzPlug's EzVarSwimmingObject (an Icy plug-in, not served here): a result of the
// SwimmingPool holding a T.
package plugins.adufour.ezplug;

import icy.swimmingPool.SwimmingObject;

public class EzVarSwimmingObject<T> extends EzVar<SwimmingObject> {
	public EzVarSwimmingObject(String name) {
		super(name, null);
	}
}
