/*
 * Prints four addresses onto one label sheet as a PDF in a JUnit temporary directory, then
 * extracts the text sorted by position and checks the layout. A workgroup is made first in a
 * context of its own and committed before the renderer's context opens. Both contexts are closed
 * by try-with-resources. Text extraction sorted by position joins the labels of one sheet row into
 * one line, and that joined text is what the assertions match.
 */
package ixraren.chs.documents.labels;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ingen.oasis.batch.service.OASISUserContext;

import ixraren.chs.dba.TestDatabase;
import ixraren.chs.dba.TestSession;
import ixraren.chs.swing.PrinterJob;

import java.io.File;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Address labels printed onto label sheets, as the agency/customer/manufacturer label screens do. */
class LabelPrintRendererTest {

    @TempDir
    Path dir;

    /**
     * A 1" x 2-5/8" sheet takes three labels across; skipped labels (used ones of a sheet fed
     * again) keep their places, and the labels follow in name order.
     */
    @Test
    void labelsFillTheSheetThreeAcrossAfterTheSkippedOnes() throws Exception {
        File pdf = dir.resolve("labels.pdf").toFile();
        try (OASISUserContext c = new OASISUserContext(TestDatabase.get())) {
            // the workgroup whose forms and attachments the templates are looked up for
            TestSession.workgroup(c, "LABELTEST", null);
        }
        try (OASISUserContext context = new OASISUserContext(TestDatabase.get())) {
            // Prefixing the path with PrinterJob.PDF sends the printout to that file; "1x2.625"
            // picks the sheet the test's Javadoc describes.
            LabelPrintRenderer lpr = new LabelPrintRenderer(context, PrinterJob.PDF + pdf.getAbsolutePath(), "1x2.625");
            lpr.skip(1);
            // The labels are added out of name order, so the expected sorted rows prove the
            // renderer sorts them.
            lpr.addLabel("", "Gamma Supply", "3 Main St", null, null, "Reno NV", null);
            lpr.addLabel("", "Alpha Lighting", "1 Oak Ave", null, null, "Elko NV", null);
            lpr.addLabel("", "Delta Lamps", "4 Pine Rd", null, null, "Ely NV", null);
            lpr.addLabel("", "Beta Electric", "2 Elm St", null, null, "Sparks NV", null);
            // The PDF is read only after close, once the renderer has finished writing it.
            lpr.close(null);
        }

        List<String> lines = new ArrayList<String>();
        try (PDDocument doc = Loader.loadPDF(pdf)) {
            assertEquals(1, doc.getNumberOfPages());
            PDFTextStripper strip = new PDFTextStripper();
            // Sorted by position, the labels of one row come out on one line, left to right and
            // separated by spaces.
            strip.setSortByPosition(true);
            // \R splits on any line break; trim drops the space left where the skipped first label
            // stands.
            for (String s : strip.getText(doc).split("\\R"))
                lines.add(s.trim());
        }
        // first row: the skipped label, Alpha, Beta; second row: Delta, Gamma
        int nFirst = lines.indexOf("Alpha Lighting Beta Electric");
        // The extracted lines serve as the message, so a failed search shows what the PDF held.
        assertTrue(nFirst >= 0, lines.toString());
        assertEquals("1 Oak Ave 2 Elm St", lines.get(nFirst + 1));
        assertEquals("Elko NV Sparks NV", lines.get(nFirst + 2));
        int nSecond = lines.indexOf("Delta Lamps Gamma Supply");
        // The second row must come after the first row's three lines: name, street and city.
        assertTrue(nSecond > nFirst + 2, lines.toString());
    }
}
