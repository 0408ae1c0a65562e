// Stand-in for EzPlug's EzGroup (an Icy plug-in, not served here): a named group of form items.
package plugins.adufour.ezplug;

public class EzGroup extends EzComponent {
	private final String name;
	private final EzComponent[] items;

	public EzGroup(String name, EzComponent... items) {
		this.name = name;
		this.items = items;
	}
}
