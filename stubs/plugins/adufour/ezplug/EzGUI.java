// Stand-in for EzPlug's EzGUI (an Icy plug-in, not served here): the form's window, not drawn here.
package plugins.adufour.ezplug;

public class EzGUI {
	private boolean parametersIOVisible = true;

	public void setParametersIOVisible(boolean visible) {
		parametersIOVisible = visible;
	}
}
