/*
 * Replacement written from this project's callers: turns PDF bytes into a picture, through
 * Apache PDFBox.
 */
package norian.pdf;

import java.awt.image.BufferedImage;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.rendering.PDFRenderer;

public class Convert {

    /**
     * The first page of the PDF as an image; scale 1.0 gives 72 pixels to the inch (0.5 half
     * that). Null bytes or a PDF without pages give null.
     */
    public static BufferedImage convertToImage(byte[] pdf, double scale) throws Exception {
        if (pdf == null || pdf.length == 0)
            return null;
        try (PDDocument doc = Loader.loadPDF(pdf)) {
            if (doc.getNumberOfPages() == 0)
                return null;
            return new PDFRenderer(doc).renderImage(0, (float) scale);
        }
    }
}
