// Stand-in for Blocks' VarList (an Icy plug-in, not served here): the Vars a block declares, in
// order, found by name.
package plugins.adufour.blocks.util;

import java.util.ArrayList;

import plugins.adufour.vars.lang.Var;

public class VarList extends ArrayList<Var<?>> {
	private static final long serialVersionUID = 1L;

	@SuppressWarnings("unchecked")
	public <T> Var<T> get(String name) {
		for (Var<?> v : this)
			if (v.getName().equals(name))
				return (Var<T>) v;
		return null;
	}
}
