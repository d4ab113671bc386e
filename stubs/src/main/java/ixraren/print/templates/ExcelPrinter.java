/*
 * Replacement written from this project's callers: prints Documents into an Excel (.xls)
 * workbook, through Apache POI.
 */
package ixraren.print.templates;

import java.awt.Color;
import java.awt.Font;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.HorizontalAlignment;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.util.WorkbookUtil;

/**
 * Each Document printed becomes one sheet. The texts of its pages become rows (texts at the same
 * height of a page share a row) and cells (one column per distinct left edge of a field, so the
 * fields of a table row line up under its headers). Lines, boxes, images and the watermark are
 * left out.
 */
public class ExcelPrinter extends Printer {

    File file;

    public ExcelPrinter(File file) {
        this.file = file;
    }

    public File getFile() {
        return file;
    }

    protected Workbook createWorkbook() {
        return new HSSFWorkbook();
    }

    public void drawWatermark(String str, double x, double y, double width, Font font, Color color) {
    }

    public void save() throws Exception {
        try (Workbook wb = createWorkbook()) {
            Set<String> names = new HashSet<String>();
            Map<String, CellStyle> styles = new HashMap<String, CellStyle>();
            int nDoc = 0;
            for (Object o : documents) {
                Document doc = (Document) o;
                nDoc++;
                List<Page> list = pagesOf(doc);
                if (list.isEmpty())
                    continue;
                String strName = null;
                Object title = doc.getData("Title");
                if (title == null)
                    title = doc.getData("ReportTitle");
                if (title instanceof String && ((String) title).trim().length() > 0)
                    strName = WorkbookUtil.createSafeSheetName(((String) title).trim());
                if (strName == null || names.contains(strName.toLowerCase()))
                    strName = "Document " + nDoc;
                names.add(strName.toLowerCase());
                Sheet sheet = wb.createSheet(strName);
                List<List<TextOp>> rows = textRows(list);
                List<Double> cols = textColumns(rows);
                int nRow = 0;
                int nMaxCol = 0;
                for (List<TextOp> texts : rows) {
                    Row row = sheet.createRow(nRow++);
                    for (TextOp t : texts) {
                        int nCol = cols.indexOf((double) Math.round(t.boxX));
                        nMaxCol = Math.max(nMaxCol, nCol);
                        Cell cell = row.getCell(nCol);
                        if (cell == null) {
                            cell = row.createCell(nCol);
                            cell.setCellValue(t.text);
                        } else {
                            cell.setCellValue(cell.getStringCellValue() + " " + t.text);
                        }
                        String key = (t.font.isBold() ? "B" : "") + (t.font.isItalic() ? "I" : "") + t.align;
                        CellStyle cs = styles.get(key);
                        if (cs == null) {
                            cs = wb.createCellStyle();
                            org.apache.poi.ss.usermodel.Font f = wb.createFont();
                            f.setBold(t.font.isBold());
                            f.setItalic(t.font.isItalic());
                            cs.setFont(f);
                            cs.setAlignment(t.align == 2 ? HorizontalAlignment.RIGHT
                                    : t.align == 1 ? HorizontalAlignment.CENTER : HorizontalAlignment.LEFT);
                            styles.put(key, cs);
                        }
                        cell.setCellStyle(cs);
                    }
                }
                for (int nCol = 0; nCol <= nMaxCol && nCol < cols.size(); nCol++) {
                    double w = (nCol + 1 < cols.size() ? cols.get(nCol + 1) : cols.get(nCol) + 72) - cols.get(nCol);
                    sheet.setColumnWidth(nCol, (int) Math.max(6 * 256, Math.min(60 * 256, w / 5.5 * 256)));
                }
            }
            if (wb.getNumberOfSheets() == 0)
                wb.createSheet("Document");
            try (OutputStream os = new FileOutputStream(file)) {
                wb.write(os);
            }
        }
    }
}
