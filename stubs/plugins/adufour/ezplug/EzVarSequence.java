// Stand-in for EzPlug's EzVarSequence (an Icy plug-in, not served here).
package plugins.adufour.ezplug;

import icy.sequence.Sequence;

public class EzVarSequence extends EzVar<Sequence> {
	public EzVarSequence(String name) {
		super(name, null);
	}
}
