// Stand-in for Icy's XlsManager (Icy is the host program, not served here): a new .xls workbook,
// written through JExcelAPI.
package icy.file.xls;

import java.io.File;
import java.io.IOException;

import jxl.Workbook;
import jxl.write.Label;
import jxl.write.WritableCell;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;
import jxl.write.WriteException;

public class XlsManager {
	private final WritableWorkbook workbook;
	private WritableSheet sheet;

	public XlsManager(File file) throws IOException {
		workbook = Workbook.createWorkbook(file);
	}

	public void createNewPage(String title) {
		sheet = workbook.createSheet(title, workbook.getNumberOfSheets());
	}

	// x is the column, y the row
	public void setLabel(int x, int y, String text) {
		addCell(new Label(x, y, text));
	}

	public void setNumber(int x, int y, double value) {
		addCell(new jxl.write.Number(x, y, value));
	}

	private void addCell(WritableCell cell) {
		try {
			sheet.addCell(cell);
		} catch (WriteException e) {
			throw new RuntimeException(e);
		}
	}

	public void SaveAndClose() {
		try {
			workbook.write();
			workbook.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
