// Stand-in for Icy's BooleanMask2D (Icy is the host program, not served here).
package icy.roi;

import java.awt.Rectangle;

public class BooleanMask2D {
	private final Rectangle bounds;
	private final boolean[] mask;

	public BooleanMask2D(Rectangle bounds, boolean[] mask) {
		this.bounds = bounds;
		this.mask = mask;
	}

	public boolean contains(int x, int y) {
		return bounds.contains(x, y) && mask[(y - bounds.y) * bounds.width + (x - bounds.x)];
	}
}
