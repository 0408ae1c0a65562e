// Stand-in for Icy's SwimmingPool (Icy is the host program, not served here): the one pool of
// shared results that the host fills.
package icy.swimmingPool;

import java.util.ArrayList;

public class SwimmingPool {
	private static final ArrayList<SwimmingObject> objects = new ArrayList<SwimmingObject>();

	public static void add(SwimmingObject object) {
		objects.add(object);
	}

	public static ArrayList<SwimmingObject> getObjects() {
		return objects;
	}
}
