/*
 * Drives AnisotropyProfiler the way a protocol does, through AnisotropyExample.profile, on a
 * synthetic scene whose spots come from AnisotropyExample.findSpots. The tests cover each
 * criterion, several ROIs, black masking ROIs, missing inputs and the Excel export. Each expected
 * figure is a share of spot pixels, so every test compares against ratios of the shapes' pixel
 * counts.
 */
package plugins.lagache.anisotropyProfiler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import icy.roi.ROI2D;
import icy.roi.ROI2DRectangle;
import icy.sequence.Sequence;
import icy.swimmingPool.SwimmingObject;

import java.awt.Color;
import java.awt.geom.Point2D;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;

import jxl.NumberCell;
import jxl.Sheet;
import jxl.Workbook;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import plugins.lagache.anisotropyProfiler.example.AnisotropyExample;

/**
 * The scene: a filled 9×3 rectangle (27 pixels, 20 on the contour: Morton 0.19, Circularity 0.22),
 * a filled 5×5 square (25 pixels, 16 on the contour: Morton 2.64, Circularity 0.44) and a lone
 * pixel, which no criterion counts; the threshold is 0.5.
 */
public class AnisotropyProfilerTest {
	/**
	 * The rectangle's 27 pixels out of the 27 + 25 pixels of the two shapes, about 0.519, since
	 * the lone pixel counts in neither part. Under Morton only the rectangle (0.19) is below 0.5;
	 * the square (2.64) is not.
	 */
	static final double RECTANGLE_ONLY = 27d / 52;

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	static Sequence scene() {
		// The shapes sit at x 1..9, y 1..3 and x 14..18, y 2..6, with the lone pixel apart from
		// both, so findSpots yields exactly three spots.
		Sequence seq = new Sequence(24, 12, 1, 1);
		byte[] plane = seq.getDataXYZAsByte(0, 0)[0];
		for (int x = 1; x <= 9; x++)
			for (int y = 1; y <= 3; y++)
				plane[y * 24 + x] = 100;
		for (int x = 14; x <= 18; x++)
			for (int y = 2; y <= 6; y++)
				plane[y * 24 + x] = 100;
		// The lone pixel at x = 22, y = 10.
		plane[10 * 24 + 22] = 100;
		return seq;
	}

	static ROI2D addROI(Sequence seq, String name, int x, int y, int w, int h) {
		// The rectangle spans (x, y) to (x + w, y + h).
		ROI2D roi = new ROI2DRectangle(new Point2D.Double(x, y), new Point2D.Double(x + w, y + h), false);
		roi.setName(name);
		seq.addROI(roi);
		return roi;
	}

	static Double run(AnisotropyProfiler profiler, Sequence seq, String criterion, File xls) {
		SwimmingObject detections = new SwimmingObject(AnisotropyExample.findSpots(seq));
		return AnisotropyExample.profile(profiler, seq, detections, criterion, 0.5, xls);
	}

	@Test
	public void eachCriterionGivesTheFractionOfPixelsBelowTheThreshold() {
		assertEquals(RECTANGLE_ONLY, run(new AnisotropyProfiler(), scene(), "Morton", null), 1e-9);
		// Both shapes are below 0.5 under Compacity (0.22 and 0.44), so 52 of 52 pixels count.
		assertEquals(1, run(new AnisotropyProfiler(), scene(), "Compacity", null), 1e-9);
	}

	@Test
	public void roisAreAveragedUnweightedAndShareTheirSpots() {
		Sequence seq = scene();
		// "whole" gives 27/52, "rectangle" (0..11 by 0..5) holds only the rectangle and gives 1,
		// and "lone pixel" (20..24 by 8..12) gives 0. The unweighted mean is about 0.506.
		addROI(seq, "whole", 0, 0, 24, 12);
		addROI(seq, "rectangle", 0, 0, 11, 5);
		addROI(seq, "lone pixel", 20, 8, 4, 4);
		// A second run on the same detection result gives the same figure
		SwimmingObject detections = new SwimmingObject(AnisotropyExample.findSpots(seq));
		for (int i = 0; i < 2; i++)
			assertEquals((RECTANGLE_ONLY + 1 + 0) / 3,
					AnisotropyExample.profile(new AnisotropyProfiler(), seq, detections, "Morton", 0.5, null), 1e-9);
	}

	@Test
	public void blackRoiLeavesItsSpotsOut() {
		Sequence seq = scene();
		// The mask, 12..20 by 0..8, covers the square, so only the rectangle and the lone pixel
		// are left and 27 of 27 pixels count.
		addROI(seq, "mask", 12, 0, 8, 8).setColor(Color.BLACK);
		// With black ROIs alone, the whole image without the square is used
		assertEquals(1, run(new AnisotropyProfiler(), seq, "Morton", null), 1e-9);
		// The black ROI is not scored
		addROI(seq, "whole", 0, 0, 24, 12);
		assertEquals(1, run(new AnisotropyProfiler(), seq, "Morton", null), 1e-9);
	}

	@Test
	public void missingInputsLeaveTheOutputAndSaySo() {
		PrintStream stdout = System.out;
		ByteArrayOutputStream said = new ByteArrayOutputStream();
		// The profiler's messages arrive on standard output, so it is captured here to be
		// searched.
		System.setOut(new PrintStream(said, true));
		try {
			AnisotropyProfiler profiler = new AnisotropyProfiler();
			assertEquals(RECTANGLE_ONLY, run(profiler, scene(), "Morton", null), 1e-9);
			// With no detections the run keeps the previous output, 27/52, even though Compacity
			// would give 1.
			assertEquals(RECTANGLE_ONLY, AnisotropyExample.profile(profiler, scene(), null, "Compacity", 0.5, null), 1e-9);
			assertTrue(said.toString().contains("Please first select a detection"));

			Sequence seq = scene();
			// This ROI, 0..10 by 6..12, holds no spot: the lone pixel at x = 22 lies outside it.
			addROI(seq, "empty", 0, 6, 10, 6);
			assertEquals(RECTANGLE_ONLY, run(profiler, seq, "Compacity", null), 1e-9);
			assertTrue(said.toString().contains("There is no detection associated with the ROI(s)"));
		} finally {
			System.setOut(stdout);
		}
	}

	@Test
	public void excelExportHoldsTheHeaderARowPerRoiAndTheMean() throws Exception {
		Sequence seq = scene();
		addROI(seq, "whole", 0, 0, 24, 12);
		addROI(seq, "rectangle", 0, 0, 11, 5);
		double mean = run(new AnisotropyProfiler(), seq, "Morton", new File(folder.getRoot(), "out.txt"));

		// The workbook is expected under the given name with ".xls" appended.
		Workbook book = Workbook.getWorkbook(new File(folder.getRoot(), "out.txt.xls"));
		Sheet sheet = book.getSheet(0);
		// getCell takes the column first, then the row.
		assertEquals("Date of XLS page:", sheet.getCell(0, 0).getContents());
		assertTrue(sheet.getCell(0, 1).getContents().length() > 0);
		assertEquals("Morton", sheet.getCell(1, 2).getContents());
		assertEquals(0.5, ((NumberCell) sheet.getCell(1, 4)).getValue(), 0);
		assertEquals("ROI name", sheet.getCell(1, 6).getContents());
		assertEquals("Percentage of elongated objects in the ROI", sheet.getCell(2, 6).getContents());
		// The rows follow the plug-in's own order of the ROIs
		for (int row = 7; row <= 8; row++) {
			boolean whole = sheet.getCell(1, row).getContents().equals("whole");
			assertTrue(whole || sheet.getCell(1, row).getContents().equals("rectangle"));
			// Column 0 numbers the ROIs from 1, so the rows hold 1 and 2.
			assertEquals(row - 6, ((NumberCell) sheet.getCell(0, row)).getValue(), 0);
			assertEquals(whole ? RECTANGLE_ONLY : 1, ((NumberCell) sheet.getCell(2, row)).getValue(), 1e-9);
		}
		// The mean of 27/52 and 1, about 0.760, is also written at column 1, row 10.
		assertEquals((RECTANGLE_ONLY + 1) / 2, mean, 1e-9);
		assertEquals(mean, ((NumberCell) sheet.getCell(1, 10)).getValue(), 1e-9);
		book.close();
	}
}
