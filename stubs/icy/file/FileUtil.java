// Stand-in for Icy's FileUtil (Icy is the host program, not served here).
package icy.file;

import java.io.File;

public class FileUtil {
	/**
	 * The file name's extension, with or without its dot; "" when it has none.
	 */
	public static String getFileExtension(String path, boolean withDot) {
		String name = new File(path).getName();
		int dot = name.lastIndexOf('.');
		if (dot < 0)
			return "";
		return name.substring(withDot ? dot : dot + 1);
	}
}
