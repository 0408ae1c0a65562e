// Stand-in for Icy's Sequence (Icy is the host program, not served here): one channel of bytes
// and its 2D ROIs.
package icy.sequence;

import icy.roi.ROI2D;

import java.util.ArrayList;

public class Sequence {
	private final int sizeX, sizeY, sizeZ;
	// data[t][z][y * sizeX + x]
	private final byte[][][] data;
	private final ArrayList<ROI2D> rois = new ArrayList<ROI2D>();

	public Sequence(int sizeX, int sizeY, int sizeZ, int sizeT) {
		this.sizeX = sizeX;
		this.sizeY = sizeY;
		this.sizeZ = sizeZ;
		data = new byte[sizeT][sizeZ][sizeX * sizeY];
	}

	public int getSizeX() {
		return sizeX;
	}

	public int getWidth() {
		return sizeX;
	}

	public int getHeight() {
		return sizeY;
	}

	public int getSizeZ(int t) {
		return sizeZ;
	}

	/**
	 * Frame t's own planes; only channel 0 exists.
	 */
	public byte[][] getDataXYZAsByte(int t, int c) {
		return data[t];
	}

	public void addROI(ROI2D roi) {
		rois.add(roi);
	}

	public ArrayList<ROI2D> getROI2Ds() {
		return new ArrayList<ROI2D>(rois);
	}
}
