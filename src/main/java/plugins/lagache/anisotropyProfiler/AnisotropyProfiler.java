/*
 * Scores how elongated the detected spots are inside each region of interest of an image and
 * reports the mean score, optionally writing a per-region table to an Excel file. execute checks
 * the threshold, detection set and sequence, then hands everything to performAnalysis.
 * performAnalysis drops spots inside black regions and assigns the rest to each other region, or
 * to one rectangle covering the whole image when there is no other region. For each spot it builds
 * an ObjectPoints set for PrincipalComponentAnalysis and a ConnectedComponent for its contour, and
 * a spot counts as elongated when the chosen criterion falls below the threshold. The mean of the
 * region scores goes to the output variable that declareOutput exposes to block workflows.
 */
package plugins.lagache.anisotropyProfiler;

import icy.file.FileUtil;
import icy.file.xls.XlsManager;
import icy.gui.frame.progress.AnnounceFrame;
import icy.roi.BooleanMask2D;
import icy.roi.ROI2D;
import icy.roi.ROI2DRectangle;
import icy.sequence.Sequence;

import java.awt.Rectangle;
import java.awt.geom.Point2D;
import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Vector;

import javax.vecmath.Point3i;

import plugins.adufour.blocks.lang.Block;
import plugins.adufour.blocks.util.VarList;
import plugins.adufour.connectedcomponents.ConnectedComponent;
import plugins.adufour.ezplug.EzComponent;
import plugins.adufour.ezplug.EzGroup;
import plugins.adufour.ezplug.EzPlug;
import plugins.adufour.ezplug.EzVar;
import plugins.adufour.ezplug.EzVarBoolean;
import plugins.adufour.ezplug.EzVarDouble;
import plugins.adufour.ezplug.EzVarEnum;
import plugins.adufour.ezplug.EzVarFile;
import plugins.adufour.ezplug.EzVarListener;
import plugins.adufour.ezplug.EzVarSequence;
import plugins.adufour.ezplug.EzVarSwimmingObject;
import plugins.nchenouard.spot.DetectionResult;
import plugins.nchenouard.spot.Point3D;
import plugins.nchenouard.spot.Spot;

public class AnisotropyProfiler extends EzPlug implements Block {
	/**
	 * Spots whose criterion value falls below this threshold are counted as elongated.
	 */
	EzVarDouble alpha = new EzVarDouble("Threshold", 0d, 1d, 0.01d);
	EzVarSwimmingObject<DetectionResult> detections = new EzVarSwimmingObject<DetectionResult>("Detections");
	private EzVarDouble output = new EzVarDouble("percentage of elongated objects", new Double[] { 0d }, false);
	private EzVarSequence sequence = new EzVarSequence("input Sequence");

	EzVarEnum<MethodType> criterion = new EzVarEnum<MethodType>("Criterion:", MethodType.values());

	/**
	 * When false, no workbook is opened and every spreadsheet write below is skipped.
	 */
	protected EzVarBoolean exportExcel = new EzVarBoolean("Export to Excel", false);
	protected EzVarFile exportExcelFile = new EzVarFile("Excel file", "");

	@Override
	protected void initialize() {
		super.addEzComponent(alpha);
		super.addEzComponent(sequence);
		super.addEzComponent(detections);

		super.addEzComponent(output);
		super.addEzComponent(criterion);

		addEzComponent(new EzGroup("Export", new EzComponent[] { exportExcel, exportExcelFile }));

		// The file chooser is shown only while the export box is ticked.
		exportExcel.addVisibilityTriggerTo(exportExcelFile, true);

		getUI().setParametersIOVisible(false);

		criterion.addVarChangeListener(new EzVarListener<MethodType>() {
			@Override
			public void variableChanged(EzVar<MethodType> source, MethodType newValue) {
				updateDefaultParams();
			}
		});

	}

	private void updateDefaultParams() {
		MethodType _method = criterion.getValue();

		switch (_method) {

		default:
			break;
		}
	}

	@Override
	public void declareInput(VarList inputMap) {
		// Declares the same parameters as the dialog for block use, except output, which is
		// declared below as the sole output.
		inputMap.add(alpha.getVariable());
		inputMap.add(detections.getVariable());
		inputMap.add(sequence.getVariable());
		inputMap.add(criterion.getVariable());
		inputMap.add(exportExcel.getVariable());
		inputMap.add(exportExcelFile.getVariable());
	}

	@Override
	public void declareOutput(VarList outputMap) {
		outputMap.add(output.getVariable());
	}

	@Override
	protected void execute() {
		double threshold = 0;
		// Each missing input shows a message and ends the run before any analysis or file output
		// happens.
		if (alpha.getValue() != null) {
			threshold = alpha.getValue();

		} else {
			new AnnounceFrame("Please first select criterion threshold");
			return;
		}

		MethodType _method = criterion.getValue();

		if (detections.getValue() == null) {
			new AnnounceFrame("Please first select a detection");
			return;
		} else if (sequence.getValue() == null) {
			new AnnounceFrame("Please first select a sequence");
			return;
		}

		performAnalysis(detections, _method, exportExcel, threshold, sequence, output);
	}

	/**
	 * The label returned by toString is what the dialog shows, while the spreadsheet records
	 * name(), the constant's own name.
	 */
	private enum MethodType {
		Compacity("Circularity Criterion"), Morton("Modified Morton Criterion");

		private MethodType(String label) {
			name = label;
		}

		private final String name;

		@Override
		public String toString() {
			return name;
		}
	}

	private void performAnalysis(EzVarSwimmingObject<DetectionResult> detections, MethodType method,
			EzVarBoolean exportExcel, double threshold, EzVarSequence sequence, EzVarDouble output) {

		int row = 0;
		int page = 1;
		XlsManager xlsManager = null;
		// The sheet starts with a fixed header: date label at row 0, date at row 1, criterion at
		// row 2, threshold at row 4 and the column titles at row 6, so region rows begin at row 7.
		if (exportExcel.getValue()) {

			try {
				File f = exportExcelFile.getValue(true);
				// A path whose extension is not xls, in any letter case, gets ".xls" appended, so
				// "results.txt" becomes "results.txt.xls".
				if (!FileUtil.getFileExtension(f.getPath(), false).equalsIgnoreCase("xls"))
					f = new File(f.getPath() + ".xls");
				xlsManager = new XlsManager(f);
				xlsManager.createNewPage("Page " + page);
			} catch (Exception e) {
				e.printStackTrace();
				new AnnounceFrame("Cannot write the Excel file: " + e.getMessage());
				return;
			}
			xlsManager.setLabel(0, 0, "Date of XLS page:");
			row++;
			xlsManager.setLabel(0, row, new Date().toString());
			row++;
			xlsManager.setLabel(0, row, "Criterion");
			xlsManager.setLabel(1, row, method.name());
			row++;
			row++;
			xlsManager.setLabel(0, row, "Threshold");
			xlsManager.setNumber(1, row, threshold);
			row++;
			row++;
			xlsManager.setLabel(0, row, "ROI number");
			xlsManager.setLabel(1, row, "ROI name");
			xlsManager.setLabel(2, row, "Percentage of elongated objects in the ROI");
			row++;
		}

		ArrayList<ROI2D> roiArrayList = sequence.getValue().getROI2Ds();

		DetectionResult detect_ = (DetectionResult) (detections.getValue().getObject());

		// Only detections at time point 0 are analysed, on a copy that leaves the result as it was.
		Vector<Spot> detection = (Vector<Spot>) detect_.getDetectionsAtT(0).clone();

		// The loop below walks this second copy, so removing spots from detection does not disturb
		// the iteration.
		Vector<Spot> cloneDetectionList = (Vector<Spot>) detection.clone();

		// Black ROIs exclude the detections they contain, and are not scored themselves
		ArrayList<ROI2D> blackROIs = new ArrayList<ROI2D>();
		for (ROI2D roi : roiArrayList) {
			// A region counts as black only when all three of its colour components are zero, and
			// each such region removes every spot whose mass centre it contains.
			if (roi.getColor().getRed() == 0 && roi.getColor().getGreen() == 0 && roi.getColor().getBlue() == 0) {
				blackROIs.add(roi);
				for (Spot spot : cloneDetectionList)
					if (roi.contains(spot.mass_center.x, spot.mass_center.y))
						detection.remove(spot);
			}
		}
		roiArrayList.removeAll(blackROIs);

		HashMap<ROI2D, Vector<Spot>> ROI2Detection = new HashMap<ROI2D, Vector<Spot>>();

		// Associate each ROI -> set of detections contained in it
		if (roiArrayList.size() != 0) {
			for (ROI2D roi : roiArrayList)
				ROI2Detection.put(roi, new Vector<Spot>());

			for (ROI2D roi : roiArrayList) {
				for (Spot spot : detection) {
					if (roi.contains(spot.mass_center.x, spot.mass_center.y))
						ROI2Detection.get(roi).add(spot);
				}
			}
		} else {
			// No ROI other than black ones: use the whole image
			ROI2Detection.put(new ROI2DRectangle(new Point2D.Double(0, 0),
					new Point2D.Double(sequence.getValue().getWidth(), sequence.getValue().getHeight()), false),
					(Vector<Spot>) detection.clone());
		}

		// detection is rebuilt from the map only to test whether any region received a spot; a
		// spot in two regions appears twice, which the emptiness test does not mind.
		detection.clear();

		// Calculate anisotropy for each ROI
		int nb = 0;
		double score_final = 0;

		for (ROI2D roi : ROI2Detection.keySet()) {
			for (Spot s : ROI2Detection.get(roi))
				detection.add(s);
		}

		// With no spot in any region the run ends without setting output, and an open workbook is
		// still saved with its header.
		if (detection.size() == 0) {
			new AnnounceFrame("There is no detection associated with the ROI(s)");
			if (exportExcel.getValue())
				xlsManager.SaveAndClose();
			return;
		}

		for (ROI2D roi : ROI2Detection.keySet()) {

			double sum_a = 0;
			double sum_t = 0;
			double score = 0;
			Vector<Spot> detect = ROI2Detection.get(roi);
			for (Spot spot : detect) {

				// Points characterizing the shape of the detected object
				ObjectPoints objP = new ObjectPoints();
				ConnectedComponent CC = new ConnectedComponent(0);

				for (Point3D point : spot.point3DList) {
					objP.addPoint(point.x, point.y, point.z);

					// Coordinates are truncated to int for the connected component, while
					// ObjectPoints keeps them as doubles.
					Point3i point_i = new Point3i((int) point.x, (int) point.y, (int) point.z);

					CC.addPoint(point_i);
				}

				// Spots of a single point add to neither sum and so do not affect the score;
				// ObjectPoints.getCovariance divides by the point count minus one, which would be
				// zero for them.
				if (spot.point3DList.size() > 1) {
					PrincipalComponentAnalysis pca = new PrincipalComponentAnalysis(objP);
					// Perimeter: number of contour points
					int perim = CC.getContourPoints(null).length;

					// eigVal holds the variances along the three principal axes of the spot's
					// points, in the order the decomposition returns them.
					double[] eigVal = pca.eig.getRealEigenvalues();
					double crit1;
					switch (method) {
					// Morton: crit1 = 4 × (points − contour points) / (π × m²), where m is the
					// larger of the second and third eigenvalues.
					case Morton:
						crit1 = 4 * (spot.point3DList.size() - perim) / (Math.PI * Math.max(eigVal[1], eigVal[2])
								* Math.max(eigVal[1], eigVal[2]));
						if (crit1 < threshold) {
							sum_a += spot.point3DList.size();
						}
						break;
					case Compacity:
						// For example 20 points with 12 on the contour give 4π × 8 / 144 ≈ 0.70,
						// elongated with a threshold of 0.75; a spot whose points all lie on the
						// contour scores 0.
						double crit2 = 4 * Math.PI * (spot.point3DList.size() - perim) / (perim * perim);
						if (crit2 < threshold) {
							sum_a += spot.point3DList.size();
						}
						break;

					}
					// Both sums are weighted by point count, so larger spots weigh more in the
					// region score.
					sum_t += spot.point3DList.size();
				}
			}

			// The score is a fraction between 0 and 1: spots of 10 and 30 points with only the
			// first elongated give 10 / 40 = 0.25; a region with no scored spot keeps 0 but still
			// counts towards nb.
			if (sum_t != 0)
				score = sum_a / sum_t;
			nb++;
			score_final += score;

			if (exportExcel.getValue()) {
				xlsManager.setNumber(0, row, nb);
				xlsManager.setLabel(1, row, roi.getName());
				xlsManager.setNumber(2, row, score);
				row++;
			}

		}

		// nb is at least 1 here, because the map always holds at least one region and the empty
		// case has already returned; each region weighs the same in this mean whatever its spot
		// count.
		score_final /= nb;

		if (exportExcel.getValue()) {
			row++;
			xlsManager.setLabel(0, row, "Mean percentage of elongated objecys in all ROIs");
			xlsManager.setNumber(1, row, score_final);
			row++;
		}

		output.setValue(score_final);

		if (exportExcel.getValue()) {
			xlsManager.SaveAndClose();
		}
	}

	/**
	 * Counts the integer pixel positions inside the region's bounding box that the region
	 * contains, giving its area in pixels.
	 */
	double getROISurface(ROI2D roi) {
		double sum = 0;
		Rectangle bounds = roi.getBounds();
		for (int y = (int) bounds.getMinY(); y < bounds.getMaxY(); y++) {
			for (int x = (int) bounds.getMinX(); x < bounds.getMaxX(); x++) {
				if (roi.contains(x, y))
					sum += 1;
			}
		}
		return sum;
	}

	/**
	 * A spot belongs to the region if any pixel within two pixels in x and y of its truncated mass
	 * centre lies in the mask; trouve keeps a spot from being added twice, and each match adds
	 * point count times mean intensity.
	 */
	double getROIIntensity(ROI2D roi, Vector<Spot> detect) {

		BooleanMask2D B = roi.getAsBooleanMask(true);

		double sum = 0;

		for (Spot S : detect) {
			boolean trouve = false;
			for (int i = -2; i < 3; i++) {
				for (int j = -2; j < 3; j++) {
					if (!trouve && B.contains((int) S.mass_center.x + i, (int) S.mass_center.y + j)) {
						sum += S.point3DList.size() * S.meanIntensity;
						trouve = true;
					}
				}
			}
		}
		return sum;
	}

	/**
	 * Uses the same 5 × 5 neighbourhood test as getROIIntensity but sums only the point counts of
	 * the matching spots.
	 */
	double getROINumber(ROI2D roi, Vector<Spot> detect) {

		BooleanMask2D B = roi.getAsBooleanMask(true);

		double sum = 0;

		for (Spot S : detect) {
			boolean trouve = false;
			for (int i = -2; i < 3; i++) {
				for (int j = -2; j < 3; j++) {
					if (!trouve && B.contains((int) S.mass_center.x + i, (int) S.mass_center.y + j)) {
						sum += S.point3DList.size();
						trouve = true;
					}
				}
			}
		}
		return sum;
	}

	@Override
	public void clean() {

	}
}
