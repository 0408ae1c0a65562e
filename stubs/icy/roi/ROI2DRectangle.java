// Stand-in for Icy's ROI2DRectangle (Icy is the host program, not served here).
package icy.roi;

import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

public class ROI2DRectangle extends ROI2D {
	/**
	 * The rectangle between the two corners; cm is a creation flag of Icy's that changes nothing here.
	 */
	public ROI2DRectangle(Point2D topLeft, Point2D bottomRight, boolean cm) {
		super(new Rectangle2D.Double(Math.min(topLeft.getX(), bottomRight.getX()), Math.min(topLeft.getY(),
				bottomRight.getY()), Math.abs(bottomRight.getX() - topLeft.getX()), Math.abs(bottomRight.getY()
				- topLeft.getY())));
	}
}
