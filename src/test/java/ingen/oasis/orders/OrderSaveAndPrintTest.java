/*
 * Drives the order editor end to end against the database: each test writes an order, either with
 * the po helper or by hand, commits it, opens it with OrderEditor.editPO on the event thread, then
 * clicks the editor's buttons. It checks either what Save left in the tables or what Print / Send
 * wrote to a PDF. A modal window is reached by queuing the click with invokeLater and polling for
 * the window from the test thread, because invokeAndWait would block until that window closed.
 * Every test disposes its editor in finally.
 */
package ingen.oasis.orders;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeFalse;
import static ixraren.chs.dba.TestSession.button;
import static ixraren.chs.dba.TestSession.find;
import static ixraren.chs.dba.TestSession.window;
import static ingen.oasis.orders.OrderEditorTest.business;
import static ingen.oasis.orders.OrderEditorTest.edit;
import static ingen.oasis.orders.OrderEditorTest.editor;
import static ingen.oasis.orders.OrderEditorTest.host;
import static ingen.oasis.orders.OrderEditorTest.start;
import static ingen.oasis.orders.OrderEditorTest.table;
import static ingen.oasis.orders.OrderEditorTest.value;

import ingen.oasis.batch.service.OASISUserContext;

import ixraren.chs.dba.TestSession;
import ixraren.chs.orders.CHSC_PO;
import ixraren.chs.orders.CHSC_POLINE;
import ixraren.chs.orders.CHSC_PO_Factory;
import ixraren.chs.orders.CHSC_PO_RMA;
import ixraren.chs.swing.PrinterSelector;
import ixraren.swing.Message;
import ixraren.util.OpenFile;

import java.awt.GraphicsEnvironment;
import java.io.File;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.sql.Connection;

import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

/**
 * The order editor's Save refuses a line without manufacturer and keeps the lines of an RMA not shown,
 * and Print / Send prints a PO no connection sends.
 */
class OrderSaveAndPrintTest {

    /**
     * Writes and commits a buy order (false here, where the Save test passes true for a sell
     * order) with two priced lines: 4 × 25.50 = 102.00 and 2 × 110 = 220.00, 322.00 in all. These
     * are the figures the print test reads back from the PDF. The commit comes before the editor
     * loads the order by its DBID and POID.
     */
    static CHSC_PO po(OASISUserContext context, String strMFG, String strCustomer, String strPONumber) throws Exception {
        Connection conn = context.getAnyConnection();
        business(conn, strMFG, strCustomer);
        CHSC_PO po = CHSC_PO_Factory.getInstance().newCHSC_PO(context, false);
        po.setManufacturerID(strMFG);
        po.setDistributorID(strCustomer);
        po.setPONumber(strPONumber);
        po.setProject("Harbor Clinic");
        CHSC_POLINE line = po.addLine(-1);
        line.setQuantity(4);
        line.setPartNumber("DL-6");
        line.setDescription("Downlight 6in");
        line.setNetPrice(new BigDecimal("25.50"));
        line = po.addLine(-1);
        line.setQuantity(2);
        line.setPartNumber("WP-1");
        line.setDescription("Wall pack");
        line.setNetPrice(new BigDecimal("110"));
        po.save(conn);
        conn.commit();
        return po;
    }

    @Test
    @Timeout(90)
    void saveRefusesALineWithoutManufacturer() throws Exception {
        // Real frames and modal dialogs are opened, so without a display the test is skipped
        // rather than failed.
        assumeFalse(GraphicsEnvironment.isHeadless());
        OASISUserContext context = start();
        Connection conn = context.getAnyConnection();
        business(conn, "OS-MFG1", "OS-CUST1");
        // a sell order takes lines before its manufacturer is named
        CHSC_PO po = CHSC_PO_Factory.getInstance().newCHSC_PO(context, true);
        po.setDistributorID("OS-CUST1");
        po.setPONumber("OS-1001");
        // Saved with no lines and no manufacturer, so any line row found later could only have
        // come from the editor's Save.
        po.save(conn);
        conn.commit();
        JFrame frm = host();
        SwingUtilities.invokeAndWait(() -> ingen.oasis.interapp.orders.OrderEditor.getInstance().editPO(frm, context, po.getDBID(), po.getPOID()));
        JFrame editor = editor("Order: OS-1001");
        try {
            SwingUtilities.invokeAndWait(() -> {
                button(editor, "Add Line").doClick();
                // Adding the row and setting its cells share one event-thread task, so the row
                // exists when the cells are edited; column 4 takes the part number and column 1 is
                // given "3".
                edit(table(editor, "Type"), 0, 1, "3");
                edit(table(editor, "Type"), 0, 4, "DL-6");
            });
            // the message is modal: Save waits in it
            SwingUtilities.invokeLater(() -> button(editor, "Save").doClick());
            // Polls for the message whose text area mentions the manufacturer; the test thread is
            // free to poll because Save was queued with invokeLater.
            Message msg = window(Message.class, m -> find(m, JTextArea.class) != null && find(m, JTextArea.class).getText().contains("manufacturer"), 50, () -> "no message");
            assertEquals("Order not saved", find(msg, JLabel.class, l -> !l.getText().isEmpty()).getText());
            assertTrue(find(msg, JTextArea.class).getText().contains("manufacturer"));
            SwingUtilities.invokeAndWait(msg::dispose);
            // No line rows for OS-1001 after the refusal shows that Save wrote none of the typed
            // line.
            assertEquals("0", value(conn, "SELECT COUNT(*) FROM CHSC_POLINE l, CHSC_PO p WHERE p.PONUMBER = 'OS-1001'"
                + " AND l.DBID = p.DBID AND l.POID = p.POID"));
        } finally {
            // Disposed in finally, so a failed assertion does not leave the editor open for the
            // next test.
            SwingUtilities.invokeAndWait(editor::dispose);
        }
    }

    @Test
    @Timeout(90)
    void saveKeepsTheLinesOfAnRmaNotShown() throws Exception {
        assumeFalse(GraphicsEnvironment.isHeadless());
        OASISUserContext context = start();
        Connection conn = context.getAnyConnection();
        CHSC_PO po = po(context, "OS-MFG3", "OS-CUST3", "OS-3001");
        // Each part gets an RMA of its own with one line, so the order has two RMAs and two RMA
        // lines before the editor opens.
        for (String strPart : new String[] {"DL-6", "WP-1"}) {
            CHSC_PO_RMA rma = new CHSC_PO_RMA(context, po);
            rma.addLine(-1).setPartNumber(strPart);
            rma.save(conn);
        }
        conn.commit();
        JFrame frm = host();
        SwingUtilities.invokeAndWait(() -> ingen.oasis.interapp.orders.OrderEditor.getInstance().editPO(frm, context, po.getDBID(), po.getPOID()));
        JFrame editor = editor("Order: OS-3001");
        try {
            // the editor shows the first RMA; Save writes both
            SwingUtilities.invokeAndWait(() -> button(editor, "Save").doClick());
            // No modal window is expected, so Save runs to completion under invokeAndWait before
            // this count; 2 RMA lines joined to the order shows the RMA the editor did not show
            // kept its line.
            assertEquals("2", value(conn, "SELECT COUNT(*) FROM CHSC_PO_RMA_LINE r, CHSC_PO p WHERE p.PONUMBER = 'OS-3001'"
                + " AND r.DBID = p.DBID AND r.POID = p.POID"));
        } finally {
            SwingUtilities.invokeAndWait(editor::dispose);
        }
    }

    @Test
    @Timeout(90)
    void printSendPrintsThePoToThePdfFileChosen() throws Exception {
        assumeFalse(GraphicsEnvironment.isHeadless());
        OASISUserContext context = start();
        CHSC_PO po = po(context, "OS-MFG2", "OS-CUST2", "OS-2001");
        // kept for the whole run: the print queue writes it after Print / Send returns
        File pdf = new File(Files.createTempDirectory("orderprint").toFile(), "OS-2001.pdf");
        // Registers for pdf a handler whose body only returns 0.
        OpenFile.getInstance().addHandler("pdf", (c, s) -> 0);
        JFrame frm = host();
        // The batch flag is saved here and restored in finally, so later tests find it as it was.
        boolean bBatch = Message.isBatch();
        Message.setBatch(true);
        SwingUtilities.invokeAndWait(() -> ingen.oasis.interapp.orders.OrderEditor.getInstance().editPO(frm, context, po.getDBID(), po.getPOID()));
        JFrame editor = editor("Order: OS-2001");
        try {
            // The PDF File printer is chosen first, so that Print / Send goes through the file
            // dialog awaited below.
            SwingUtilities.invokeAndWait(() -> find(editor, PrinterSelector.class).setSelectedItem("PDF File"));
            // the file dialog is modal: Print / Send waits in it
            SwingUtilities.invokeLater(() -> button(editor, "Print / Send").doClick());
            JFileChooser chooser = find(window(javax.swing.JDialog.class, d -> find(d, JFileChooser.class) != null, 50, () -> "no file dialog"), JFileChooser.class);
            String[] astrOffered = new String[1];
            // Reads the name the chooser offers before putting the temporary file in its place,
            // all on the event thread.
            SwingUtilities.invokeAndWait(() -> {
                astrOffered[0] = chooser.getSelectedFile().getName();
                chooser.setSelectedFile(pdf);
                chooser.approveSelection();
            });
            // The offered name is the PO number plus .pdf: OS-2001 gives OS-2001.pdf.
            assertEquals("OS-2001.pdf", astrOffered[0]);
            // Polls up to 100 times at 100 ms, about 10 s, while the file is still empty.
            for (int n = 0; n < 100 && pdf.length() == 0; n++)
                Thread.sleep(100);
            // An empty task on the event thread returns only after every event queued before it
            // has run.
            SwingUtilities.invokeAndWait(() -> {});
            String strText = TestSession.pdfText(pdf);
            assertTrue(strText.contains("PO# OS-2001"), strText);
            assertTrue(strText.contains("OS-CUST2 Electric"), strText);
            assertTrue(strText.contains("OS-MFG2 Lighting"), strText);
            assertTrue(strText.contains("Harbor Clinic"), strText);
            // (?s) lets .* cross line breaks and \s+ allows any spacing between columns; a row
            // reads quantity, manufacturer, part, description, unit price and extended price, and
            // 4 × 25.50 = 102.00.
            assertTrue(strText.matches("(?s).*4\\s+OS-MFG2\\s+DL-6\\s+Downlight 6in\\s+\\$25\\.50\\s+\\$102\\.00.*"), strText);
            assertTrue(strText.matches("(?s).*2\\s+OS-MFG2\\s+WP-1\\s+Wall pack\\s+\\$110\\.00\\s+\\$220\\.00.*"), strText);
            // 102.00 + 220.00 = 322.00.
            assertTrue(strText.matches("(?s).*Total\\s+\\$322\\.00.*"), strText);
        } finally {
            Message.setBatch(bBatch);
            SwingUtilities.invokeAndWait(editor::dispose);
        }
    }
}
