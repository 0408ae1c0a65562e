// Stand-in for EzPlug's EzVarFile (an Icy plug-in, not served here).
package plugins.adufour.ezplug;

import java.io.File;

public class EzVarFile extends EzVar<File> {
	public EzVarFile(String name, String path) {
		super(name, path.isEmpty() ? null : new File(path));
	}
}
