/*
 * Replacement written from this project's callers: prints Documents into an Excel (.xlsx)
 * workbook, through Apache POI.
 */
package ixraren.print.templates;

import java.io.File;

import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

/** As ExcelPrinter, in the .xlsx format. */
public class ExcelXLSXPrinter extends ExcelPrinter {

    public ExcelXLSXPrinter(File file) {
        super(file);
    }

    protected Workbook createWorkbook() {
        return new XSSFWorkbook();
    }
}
