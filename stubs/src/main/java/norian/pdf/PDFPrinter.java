/*
 * Replacement written from this project's callers: sends a PDF file to a Java print job, through
 * Apache PDFBox.
 */
package norian.pdf;

import java.awt.print.PrinterJob;
import java.io.File;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.printing.PDFPageable;

public class PDFPrinter {

    /** Prints every page of the PDF file on the printer chosen for the job. */
    public static void printFile(PrinterJob job, String strPath) throws Exception {
        try (PDDocument doc = Loader.loadPDF(new File(strPath))) {
            job.setPageable(new PDFPageable(doc));
            job.print();
        }
    }
}
