// The start: does Icy's part, with the stand-ins of stubs/, to run AnisotropyProfiler on an image
// file, or to show PanelAnisotropy as a program using it would (--panel).
package plugins.lagache.anisotropyProfiler.example;

import icy.roi.ROI2D;
import icy.roi.ROI2DRectangle;
import icy.sequence.Sequence;
import icy.swimmingPool.SwimmingObject;
import icy.swimmingPool.SwimmingPool;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.geom.Point2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.ArrayDeque;

import javax.imageio.ImageIO;
import javax.swing.JFrame;

import plugins.adufour.blocks.util.VarList;
import plugins.adufour.vars.lang.Var;
import plugins.lagache.anisotropyProfiler.AnisotropyProfiler;
import plugins.lagache.anisotropyProfiler.PanelAnisotropy;
import plugins.lagache.anisotropyProfiler.PrincipalComponentAnalysis;
import plugins.nchenouard.spot.DetectionResult;
import plugins.nchenouard.spot.Point3D;
import plugins.nchenouard.spot.Spot;

/**
 * The command line becomes an image sequence with rectangular ROIs. Spots are found and put in the
 * pool, and then either the block runs and a PCA is printed, or the panel is opened.
 */
public class AnisotropyExample {
	public static void main(String[] args) throws IOException {
		if (args.length == 0) {
			System.out.println("Usage: IMAGE.png [--criterion Morton|Compacity] [--threshold T] [--roi x,y,w,h]... "
					+ "[--black x,y,w,h]... [--xls FILE] [--panel]");
			return;
		}
		Sequence seq = readImage(new File(args[0]));
		String criterion = "Morton";
		double threshold = 0.5;
		File xls = null;
		boolean panel = false;
		int nbROI = 0;
		// Each option takes the next argument as its value, so an option given last without a
		// value throws ArrayIndexOutOfBoundsException.
		for (int i = 1; i < args.length; i++) {
			if (args[i].equals("--criterion"))
				criterion = args[++i];
			else if (args[i].equals("--threshold"))
				threshold = Double.parseDouble(args[++i]);
			else if (args[i].equals("--xls"))
				xls = new File(args[++i]);
			else if (args[i].equals("--panel"))
				panel = true;
			else if (args[i].equals("--roi") || args[i].equals("--black")) {
				// The value reads "x,y,w,h"; for example "0,0,11,5" gives the rectangle from (0,0)
				// to (11,5). Fewer than four parts throws.
				String[] r = args[i + 1].split(",");
				double x = Double.parseDouble(r[0]), y = Double.parseDouble(r[1]);
				ROI2D roi = new ROI2DRectangle(new Point2D.Double(x, y), new Point2D.Double(x
						+ Double.parseDouble(r[2]), y + Double.parseDouble(r[3])), false);
				// ROIs are numbered in order across both options, so "--roi" then "--black" gives
				// ROI 1 and ROI 2.
				roi.setName("ROI " + ++nbROI);
				// Reading args[i++] skips the value, so the loop's own i++ lands on the next
				// option.
				if (args[i++].equals("--black"))
					roi.setColor(Color.BLACK);
				seq.addROI(roi);
			} else
				throw new IllegalArgumentException("Unknown option " + args[i]);
		}

		// The pool is filled before the panel is built, because the panel's chooser lists whatever
		// the pool holds at construction.
		SwimmingObject detections = new SwimmingObject(findSpots(seq));
		SwimmingPool.add(detections);
		if (panel) {
			showPanel();
			return;
		}
		System.out.println("Fraction of elongated spot pixels (" + criterion + ", threshold " + threshold + "): "
				+ profile(new AnisotropyProfiler(), seq, detections, criterion, threshold, xls));
		PrincipalComponentAnalysis pca = new PrincipalComponentAnalysis(seq, 0);
		System.out.println("PCA of all non-zero pixels: centre " + pca.getCenter());
		System.out.println("eigenvalues, largest first, then their eigenvectors: " + pca.getSortedEigVals());
	}

	/**
	 * One plane, one frame: grey images keep their values, colour ones take their brightest channel.
	 */
	static Sequence readImage(File file) throws IOException {
		// ImageIO.read returns null for a format it cannot read, and getWidth then throws
		// NullPointerException.
		BufferedImage img = ImageIO.read(file);
		Sequence seq = new Sequence(img.getWidth(), img.getHeight(), 1, 1);
		byte[] plane = seq.getDataXYZAsByte(0, 0)[0];
		for (int y = 0; y < img.getHeight(); y++) {
			for (int x = 0; x < img.getWidth(); x++) {
				int rgb = img.getRGB(x, y);
				// For colour images the alpha is dropped and the largest of red, green and blue is
				// kept; 0x3080C0 stores 192, which the byte holds as -64.
				plane[y * img.getWidth() + x] = (byte) (img.getType() == BufferedImage.TYPE_BYTE_GRAY ? img.getRaster()
						.getSample(x, y, 0) : Math.max(rgb & 255, Math.max(rgb >> 8 & 255, rgb >> 16 & 255)));
			}
		}
		return seq;
	}

	/**
	 * The spot detector's part: each 8-connected group of non-zero pixels of plane 0 at t = 0 is one
	 * spot.
	 */
	public static DetectionResult findSpots(Sequence seq) {
		DetectionResult result = new DetectionResult();
		int w = seq.getWidth(), h = seq.getHeight();
		byte[] plane = seq.getDataXYZAsByte(0, 0)[0];
		// A pixel is marked when queued, not when polled, so a pixel reachable from several
		// neighbours enters one spot only once.
		boolean[] seen = new boolean[plane.length];
		for (int start = 0; start < plane.length; start++) {
			if (plane[start] == 0 || seen[start])
				continue;
			Spot spot = new Spot();
			ArrayDeque<Integer> todo = new ArrayDeque<Integer>();
			todo.add(start);
			seen[start] = true;
			double sx = 0, sy = 0, sv = 0;
			while (!todo.isEmpty()) {
				// For example, i = 50 with w = 24 gives x = 2, y = 2.
				int i = todo.poll(), x = i % w, y = i / w;
				spot.point3DList.add(new Point3D(x, y, 0));
				sx += x;
				sy += y;
				// Masking with 255 reads the byte as unsigned, so -56 counts as 200.
				sv += plane[i] & 255;
				// The 3×3 neighbourhood is clamped at the borders; the centre is already marked,
				// so it is skipped.
				for (int ny = Math.max(0, y - 1); ny <= Math.min(h - 1, y + 1); ny++) {
					for (int nx = Math.max(0, x - 1); nx <= Math.min(w - 1, x + 1); nx++) {
						if (plane[ny * w + nx] != 0 && !seen[ny * w + nx]) {
							seen[ny * w + nx] = true;
							todo.add(ny * w + nx);
						}
					}
				}
			}
			// n is at least 1 because the start pixel is always added, so the divisions below are
			// safe from zero. A lone pixel at (22,10) gets centre (22,10).
			int n = spot.point3DList.size();
			spot.mass_center = new Point3D(sx / n, sy / n, 0);
			spot.meanIntensity = sv / n;
			result.addDetection(0, spot);
		}
		return result;
	}

	/**
	 * As a protocol does: sets the inputs that the block declares, runs it and returns its output.
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public static Double profile(AnisotropyProfiler profiler, Sequence seq, SwimmingObject detections,
			String criterion, double threshold, File xls) {
		// The names used below must match the block's declarations exactly; otherwise get returns
		// null and setValue throws NullPointerException.
		VarList in = new VarList(), out = new VarList();
		profiler.declareInput(in);
		profiler.declareOutput(out);
		in.get("input Sequence").setValue(seq);
		in.get("Detections").setValue(detections);
		in.get("Threshold").setValue(threshold);
		// The criterion is chosen by its name, as in a saved protocol
		Var<Enum> method = in.get("Criterion:");
		// The enum type is taken from the current default; an unknown name makes Enum.valueOf
		// throw IllegalArgumentException.
		method.setValue(Enum.valueOf(method.getValue().getDeclaringClass(), criterion));
		in.get("Export to Excel").setValue(xls != null);
		in.get("Excel file").setValue(xls);
		profiler.run();
		// This is read after run; a run that returns early leaves the value from a previous run.
		return (Double) out.get("percentage of elongated objects").getValue();
	}

	static void showPanel() {
		final PanelAnisotropy panel = new PanelAnisotropy();
		panel.anisotropyStartButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// Read first: a good value clears the message that the Morton field may raise
				double compacity = panel.getcompacityNumber();
				System.out.println("Morton coefficient: " + panel.getanisotropyNumber());
				System.out.println("Compacity coefficient: " + compacity);
				System.out.println("Erase pre-existing tracks: " + panel.erasePreExistingTrack());
				DetectionResult result = panel.getDetectionResult();
				// The chooser gives null when it has nothing selected.
				System.out.println("Spots at t = 0: " + (result == null ? 0 : result.getDetectionsAtT(0).size()));
			}
		});
		JFrame frame = new JFrame("Anisotropy");
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.add(panel);
		frame.pack();
		frame.setVisible(true);
	}
}
