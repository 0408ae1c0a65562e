// Stand-in for EzPlug's EzPlug (an Icy plug-in, not served here): the form that Icy opens and runs.
package plugins.adufour.ezplug;

import java.util.ArrayList;

public abstract class EzPlug {
	private final ArrayList<EzComponent> components = new ArrayList<EzComponent>();
	private final EzGUI ui = new EzGUI();
	private boolean initialized;

	protected abstract void initialize();

	protected abstract void execute();

	public abstract void clean();

	public void addEzComponent(EzComponent component) {
		components.add(component);
	}

	public EzGUI getUI() {
		return ui;
	}

	/**
	 * What Icy does when the user opens the plug-in and presses Run.
	 */
	public void run() {
		if (!initialized) {
			initialize();
			initialized = true;
		}
		execute();
	}
}
