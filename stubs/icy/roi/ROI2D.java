// Stand-in for Icy's ROI2D (Icy is the host program, not served here): a named, coloured shape.
package icy.roi;

import java.awt.Color;
import java.awt.Rectangle;
import java.awt.Shape;

public abstract class ROI2D {
	private final Shape shape;
	private String name = "";
	// Black marks a region whose spots are left out, so an ROI is not black until set
	private Color color = Color.GREEN;

	protected ROI2D(Shape shape) {
		this.shape = shape;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Color getColor() {
		return color;
	}

	public void setColor(Color color) {
		this.color = color;
	}

	public boolean contains(double x, double y) {
		return shape.contains(x, y);
	}

	public Rectangle getBounds() {
		return shape.getBounds();
	}

	/**
	 * The pixels of the bounds that the ROI holds; inclusive also takes those it only partly covers.
	 */
	public BooleanMask2D getAsBooleanMask(boolean inclusive) {
		Rectangle bounds = getBounds();
		boolean[] mask = new boolean[bounds.width * bounds.height];
		for (int y = 0; y < bounds.height; y++)
			for (int x = 0; x < bounds.width; x++) {
				int px = bounds.x + x, py = bounds.y + y;
				mask[y * bounds.width + x] = inclusive ? shape.intersects(px, py, 1, 1) : shape.contains(px, py, 1, 1);
			}
		return new BooleanMask2D(bounds, mask);
	}
}
