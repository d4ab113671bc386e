/*
 * Two Commissions for Account tests on PaymentsContext. The first adds a rep account with a
 * percent of commission and no percent of overage. It prints the report through the dialog's
 * printReport for every account, then checks that no message was recorded and that the PDF has
 * content. The second builds a PO, an invoice and two payments, prints the report directly for May
 * 2057, and checks the commission paid and the balance left on the invoice's line.
 */
package ixraren.chs.reports.standard;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import ingen.oasis.payments.PaymentsContext;

import ixraren.chs.dba.TestSession;
import ixraren.chs.supervisor.CHSC_ACCOUNT;
import ixraren.chs.swing.PrinterJob;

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

    @AfterEach
    void showAgain() {
        // Calls shown() after every test and discards its result; the first test checks this same
        // call for an empty list.
        PaymentsContext.shown();
    }

    @Test
    void accountWithoutPercentOfOveragePrints() throws Exception {
        assumeFalse(GraphicsEnvironment.isHeadless(), "needs a display (CI runs under Xvfb)");
        PaymentsContext.get();
        // get and watch come before any SQL or dialog; shown() below compares what was recorded
        // since then with an empty list.
        PaymentsContext.watch();
        String strAccount = "A" + PaymentsContext.nextID();
        PaymentsContext.sql("INSERT INTO CHSC_ACCOUNT (ACCOUNTID, DESCRIPTION, ACTIVE, REPACCOUNT, PERCENTOFCOMMISSION) VALUES (?, ?, 'Y', 'Y', 40)",
            strAccount, "Rep " + strAccount);
        File pdf = File.createTempFile("commissions", ".pdf");
        // createTempFile only reserves a unique path. The empty file is deleted so that a non-zero
        // length afterwards shows the report wrote it.
        pdf.delete();
        JFrame frame = new JFrame();
        SwingUtilities.invokeAndWait(() -> {
            // The dialog, its printReport call and both disposals run together on the event
            // thread, which invokeAndWait waits for.
            CommissionsForAccount_Dialog dlg = new CommissionsForAccount_Dialog(frame);
            dlg.printReport(dlg, "file:pdf2:" + pdf.getAbsolutePath());
            dlg.dispose();
            frame.dispose();
        });
        assertEquals(List.of(), PaymentsContext.shown());
        assertTrue(pdf.length() > 0, "the report's PDF");
    }

    /**
     * Invoice 5701 expects $40.00 of commission; $15.00 came in April, $10.00 in May. Reported for
     * May, the May payment leaves $15.00 of commission due.
     */
    @Test
    void paymentBeforeTheWindowLowersTheBalance() throws Exception {
        assumeFalse(GraphicsEnvironment.isHeadless(), "printing shows its progress window");
        PaymentsContext.sql("INSERT INTO CHSC_PO (DBID, POID, PONUMBER, MANUFACTURERID, BUYSELL, AGENCYSALESPERCENTAGE) VALUES ('RPT', 5701, 'PO-5701', 'RW-5701', 'N', 100)");
        // A PO line with a 10% commission ('%' in COMMISSIONPD).
        PaymentsContext.sql("INSERT INTO CHSC_POLINE (DBID, POID, LINENUMBER, LINEUID, SPLITLINEUID, MANUFACTURERID, PARTNUMBER, QUANTITY, RELEASED, NETPRICE, COMMISSION, COMMISSIONPD) "
            + "VALUES ('RPT', 5701, 1, 1, 0, 'RW-5701', 'LAMP-5701', 10, 10, 100, 10, '%')");
        PaymentsContext.sql("INSERT INTO CHSC_INVOICE (DBID, INVOICEID, INVOICENUMBER, INVOICEDATE, MANUFACTURERID, BUYSELL, PARENTTYPE, PARENTDBID, PARENTID, STATUS) "
            + "VALUES ('RPT', 5701, 'INV-5701', '2057-03-02', 'RW-5701', 'N', 2, 'RPT', 5701, 0)");
        // 4 units invoiced at 100 make 400. At the PO line's 10%, that gives the expected $40.00.
        PaymentsContext.sql("INSERT INTO CHSC_INVOICELINE (DBID, INVOICEID, LINENUMBER, LINEUID, PARENTLINEUID, MANUFACTURERID, PARTNUMBER, QUANTITY, NETPRICE) "
            + "VALUES ('RPT', 5701, 1, 1, 1, 'RW-5701', 'LAMP-5701', 4, 100)");
        PaymentsContext.sql("INSERT INTO CHSC_PAYMENT (DBID, PAYMENTID, BUYSELL, CHECKNUMBER, POSTED, DATERECEIVED) VALUES ('RPT', 5701, 'N', 'CHK-5701', 'Y', '2057-04-10'), "
            + "('RPT', 5702, 'N', 'CHK-5702', 'Y', '2057-05-10')");
        // 15 paid in April and 10 in May, so 40 - 15 - 10 leaves 15 due after the May payment.
        PaymentsContext.sql("INSERT INTO CHSC_PAYMENTLINK (DBID, PAYMENTID, INVOICEDBID, INVOICEID, AMOUNTPAID, CASHDISCOUNT, MISCDISCOUNT) VALUES ('RPT', 5701, 'RPT', 5701, 15, 0, 0), "
            + "('RPT', 5702, 'RPT', 5701, 10, 0, 0)");
        File pdf = File.createTempFile("commissions", ".pdf");
        pdf.delete();
        // as the dialog runs it for the entire company, commissions received in May
        new CommissionsForAccount(PaymentsContext.get(), null, "", PrinterJob.PDF + pdf.getAbsolutePath(), new CHSC_ACCOUNT[] { null },
            "2057-05-01", "2057-05-31", "-", "-", "-", "-", false).print();
        String text = TestSession.pdfText(pdf);
        // (?s) lets . match line breaks. The text must show INV-5701, later CHK-5702, then "$10.00
        // $15.00" at the end of a line.
        assertTrue(text.matches("(?s).*INV-5701 .*CHK-5702 .*\\$10\\.00 \\$15\\.00\n.*"), text);
    }
}
