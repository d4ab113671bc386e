/*
 * Builds the quick transmittal in the same order as the submittal forms dialog's print:
 * getDocument, then setData, then setTransmittal. Before that the test fills the Copies field and
 * ticks Approval. It prints the document to a PDF file and checks that the PDF's text shows both
 * values. Setup prepares a workgroup in a context of its own, then boots a new session context
 * that is registered with UserLogin and committed before the dialog is built.
 */
package ingen.oasis.core.feature.forms;

import static org.junit.jupiter.api.Assertions.assertTrue;

import ingen.oasis.batch.service.OASISUserContext;
import ingen.oasis.core.BootSequence;

import ixraren.chs.UserLogin;
import ixraren.chs.dba.TestDatabase;
import ixraren.chs.dba.TestSession;
import ixraren.chs.orders.CHSC_PO;
import ixraren.chs.swing.PrinterJob;
import ixraren.print.templates.Document;

import java.io.File;
import java.util.Vector;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JTextField;

import org.junit.jupiter.api.Test;

/**
 * The transmittal of the submittal forms, built as the dialog's print does and printed to a PDF.
 */
class PrintSubmittalFormsTest {

    @Test
    void transmittalPrintsTheCopiesAndPurposeEntered() throws Exception {
        try (OASISUserContext setup = new OASISUserContext(TestDatabase.get())) {
            TestSession.workgroup(setup);
        }
        OASISUserContext context = TestSession.newContext();
        UserLogin.setContext(context);
        TestSession.initPool();
        BootSequence.boot(context);
        context.commit();

        CHSC_PO po = new CHSC_PO(context, false);
        po.setPONumber("PO-6201");
        PrintSubmittalForms_dialog dlg = new PrintSubmittalForms_dialog(null, context, new Transaction(po));
        try {
            // The copies field is found as the text field whose parent also holds a label reading
            // Copies:, since it is looked up by its neighbour rather than by a name.
            JTextField txtCopies = TestSession.find(dlg.getContentPane(), JTextField.class,
                t -> TestSession.find(t.getParent(), JLabel.class, l -> "Copies:".equals(l.getText())) != null);
            txtCopies.setText("6201");
            TestSession.find(dlg.getContentPane(), JCheckBox.class, c -> "Approval".equals(c.getText())).setSelected(true);

            // Each step returns the document to use next, so the result of one call is passed to
            // the following one.
            Document doc = dlg.getDocument("QuickTransmittal.xml");
            doc = dlg.setData(doc);
            doc = dlg.setTransmittal(doc);
            Vector<Document> vDocs = new Vector<Document>();
            vDocs.add(doc);
            File pdf = File.createTempFile("transmittal", ".pdf");
            // The printer name is file:pdf: followed by the path, sending the print to the
            // temporary PDF.
            PrinterJob.print(dlg, context, "file:pdf:" + pdf.getAbsolutePath(), vDocs, false);

            String strText = TestSession.pdfText(pdf);
            assertTrue(strText.contains("Copies: 6201"), strText);
            assertTrue(strText.contains("[X] Approval"), strText);
        } finally {
            // Disposed in finally so a failing assertion still releases the dialog.
            dlg.dispose();
        }
    }
}
