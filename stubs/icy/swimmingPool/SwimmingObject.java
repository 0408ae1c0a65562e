// Stand-in for Icy's SwimmingObject (Icy is the host program, not served here): a shared result.
package icy.swimmingPool;

public class SwimmingObject {
	private final Object object;

	public SwimmingObject(Object object) {
		this.object = object;
	}

	public Object getObject() {
		return object;
	}
}
