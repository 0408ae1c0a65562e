// Stand-in for EzPlug's EzComponent (an Icy plug-in, not served here): an item of the form.
package plugins.adufour.ezplug;

public abstract class EzComponent {
	private boolean visible = true;

	public void setVisible(boolean visible) {
		this.visible = visible;
	}
}
