/*
 * Prints Commissions for Account through its dialog to a PDF after adding a sales account with a
 * commission percent but no percent of overage. The print runs on the Swing event thread. The test
 * then checks that PaymentsContext.shown() returns an empty list and that the PDF was written.
 */
package ixraren.chs.reports.standard;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import ingen.oasis.payments.PaymentsContext;

import java.awt.GraphicsEnvironment;
import java.io.File;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * Payments › Reports › Commissions for Account prints for every sales account, among them one whose
 * percent of overage (and of margin) was left empty.
 */
class CommissionsForAccountTest {

    /**
     * Called after each test, pass or fail, on the same PaymentsContext the test watches.
     */
    @AfterEach
    void showAgain() {
        PaymentsContext.shown();
    }

    @Test
    void accountWithoutPercentOfOveragePrints() throws Exception {
        assumeFalse(GraphicsEnvironment.isHeadless(), "needs a display (CI runs under Xvfb)");
        PaymentsContext.get();
        PaymentsContext.watch();
        // nextID makes the account's ID new on every run.
        String strAccount = "A" + PaymentsContext.nextID();
        PaymentsContext.sql("INSERT INTO CHSC_ACCOUNT (ACCOUNTID, DESCRIPTION, ACTIVE, REPACCOUNT, PERCENTOFCOMMISSION) VALUES (?, ?, 'Y', 'Y', 40)",
            strAccount, "Rep " + strAccount);
        File pdf = File.createTempFile("commissions", ".pdf");
        // The file is deleted so only the report can recreate it; a non-zero length afterwards
        // proves the report wrote it.
        pdf.delete();
        JFrame frame = new JFrame();
        // The dialog is built, printed and disposed on the event thread, and the test waits until
        // that finishes.
        SwingUtilities.invokeAndWait(() -> {
            CommissionsForAccount_Dialog dlg = new CommissionsForAccount_Dialog(frame);
            dlg.printReport(dlg, "file:pdf2:" + pdf.getAbsolutePath());
            dlg.dispose();
            frame.dispose();
        });
        // Expects an empty list from PaymentsContext.shown() once printing is done.
        assertEquals(List.of(), PaymentsContext.shown());
        assertTrue(pdf.length() > 0, "the report's PDF");
    }
}
