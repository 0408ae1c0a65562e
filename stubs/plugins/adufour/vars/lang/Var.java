// Stand-in for the Vars library's Var (an Icy plug-in, not served here): a named value.
package plugins.adufour.vars.lang;

public class Var<T> {
	private final String name;
	private T value;

	public Var(String name, T value) {
		this.name = name;
		this.value = value;
	}

	public String getName() {
		return name;
	}

	public T getValue() {
		return value;
	}

	public void setValue(T value) {
		this.value = value;
	}
}
