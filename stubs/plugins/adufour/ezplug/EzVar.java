// Stand-in for EzPlug's EzVar (an Icy plug-in, not served here): a form item holding a Var.
package plugins.adufour.ezplug;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import plugins.adufour.vars.lang.Var;

public class EzVar<T> extends EzComponent {
	private final Var<T> variable;
	private final ArrayList<EzVarListener<T>> listeners = new ArrayList<EzVarListener<T>>();
	// Components visible only while this var holds the given value
	private final HashMap<EzComponent, T> triggers = new HashMap<EzComponent, T>();

	protected EzVar(String name, T value) {
		variable = new Var<T>(name, value);
	}

	public Var<T> getVariable() {
		return variable;
	}

	public T getValue() {
		return variable.getValue();
	}

	public T getValue(boolean forbidNull) {
		T value = variable.getValue();
		if (value == null && forbidNull)
			throw new IllegalStateException("Variable " + variable.getName() + " has no value");
		return value;
	}

	public void setValue(T value) {
		variable.setValue(value);
		updateVisibility();
		for (EzVarListener<T> l : listeners)
			l.variableChanged(this, value);
	}

	public void addVarChangeListener(EzVarListener<T> listener) {
		listeners.add(listener);
	}

	public void addVisibilityTriggerTo(EzComponent target, T value) {
		triggers.put(target, value);
		updateVisibility();
	}

	private void updateVisibility() {
		for (Map.Entry<EzComponent, T> e : triggers.entrySet())
			e.getKey().setVisible(e.getValue().equals(getValue()));
	}
}
