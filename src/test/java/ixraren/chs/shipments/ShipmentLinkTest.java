/*
 * Checks three shipment paths against the shared test database: a shipment: link opening the
 * shipment's print dialog, a save that must keep the stored lines, and the this-year query. Each
 * test inserts its own rows with fixed shipment IDs (9601, 9602, 9603) through plain SQL and
 * commits before calling the code under test, so the factory, link and print read committed data.
 * The print is captured in a PDF file under the temporary directory and checked as extracted text.
 * Only the first test needs a display and a booted program, which it sets up in order: workgroup,
 * login context, pool, then boot.
 */
package ixraren.chs.shipments;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import ingen.oasis.batch.service.OASISUserContext;
import ingen.oasis.core.BootSequence;

import ixraren.chs.UserLogin;
import ixraren.chs.dba.TestDatabase;
import ixraren.chs.dba.TestSession;
import ixraren.chs.swing.OASISLink;
import ixraren.chs.swing.PrinterJob;
import ixraren.sql.SQL;

import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.io.File;
import java.nio.file.Path;
import java.sql.PreparedStatement;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.Arrays;
import java.util.Calendar;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** A shipment: link opens the shipment's print dialog; its print lists the shipment's lines. */
class ShipmentLinkTest {

    /**
     * JUnit gives each test a fresh directory, so the PDF of one run never meets a file left by
     * another.
     */
    @TempDir
    Path dir;

    @Test
    void shipmentLinkOpensTheShipmentToPrint() throws Exception {
        // Without a display the test is skipped rather than failed, since the frame and the modal
        // dialog need one.
        assumeFalse(GraphicsEnvironment.isHeadless());
        // The workgroup is made under a throwaway context that is closed at once; the context the
        // program runs with is created after it.
        try (OASISUserContext setup = new OASISUserContext(TestDatabase.get())) {
            TestSession.workgroup(setup, "SHWG", null);
        }
        OASISUserContext context = new OASISUserContext(TestDatabase.get());
        // The context becomes the login context before the pool is initialised and the program
        // booted with it, the same order the rest of the test depends on.
        UserLogin.setContext(context);
        TestSession.initPool();
        BootSequence.boot(context);
        try (Statement st = context.getAnyConnection().createStatement()) {
            // The manufacturer row lets the print show the name, which is asserted below, not only
            // the ID SHMFG.
            st.executeUpdate("INSERT INTO CHSC_MANUFACTURERS (MANUFACTURERID, MANUFACTURERNAME) VALUES ('SHMFG', 'Shipping Fixtures Inc')");
            st.executeUpdate("INSERT INTO CHSC_SHIPMENT (DBID, SHIPMENTID, MANUFACTURERID, ACKNUMBER, RELATEDORDER, DATAVERSION) VALUES ('TESTDB', 9601, 'SHMFG', 'ACK-77', 'PO-9601', 95)");
            st.executeUpdate("INSERT INTO CHSC_SHIPMENTLINE (DBID, SHIPMENTID, LINENUMBER, PARTNUMBER, DESCRIPTION, QUANTITYSHIPPED, PRONUMBER) VALUES ('TESTDB', 9601, 1, 'SH-10', 'Wall pack', 12, 'PRO-555')");
        }
        // Committed so the rows are visible to whatever connection the link and the print read
        // through.
        context.commit();

        File pdf = dir.resolve("shipment.pdf").toFile();
        // the dialog the link opens is modal: its print goes to a PDF file, then it closes
        Thread watcher = new Thread(() -> {
            // Polls every 200 ms from a plain thread because the launch below blocks inside
            // invokeAndWait while the modal dialog is open, so the test thread cannot reach the
            // dialog itself.
            while (true) {
                for (Window w : Window.getWindows())
                    if (w instanceof ShipmentPrint_dialog && w.isShowing()) {
                        ShipmentPrint_dialog dlg = (ShipmentPrint_dialog) w;
                        // Queued on the event thread, which a modal dialog keeps pumping, so the
                        // print runs while the dialog is open and dispose then ends the modal wait
                        // and lets the launch return.
                        SwingUtilities.invokeLater(() -> {
                            try {
                                new ShipmentPrint(dlg, PrinterJob.PDF + pdf.getAbsolutePath(), dlg.shipment, true).print();
                            }
                            catch (Exception ex) {
                                // A failed print is only logged; the test then fails when it loads
                                // the PDF that was never written.
                                ex.printStackTrace();
                            }
                            dlg.dispose();
                        });
                        // Stops after the first matching dialog, so exactly one print is made.
                        return;
                    }
                // The interrupt in the finally block ends the loop here if no dialog ever
                // appeared.
                try { Thread.sleep(200); } catch (InterruptedException ex) { return; }
            }
        });
        // Daemon, so a watcher still polling cannot keep the JVM alive.
        watcher.setDaemon(true);
        watcher.start();
        JFrame frm = new JFrame();
        try {
            // A one-element array lets the event-thread lambda hand the launch result back to the
            // test thread.
            boolean[] launched = new boolean[1];
            // invokeAndWait returns only after launch returns, which is after the queued task has
            // printed and disposed the dialog, so the PDF exists when it is read below.
            SwingUtilities.invokeAndWait(() -> launched[0] = OASISLink.launch(frm, "shipment:TESTDB:9601"));
            assertTrue(launched[0]);
        } finally {
            frm.dispose();
            watcher.interrupt();
        }
        String text;
        try (PDDocument doc = Loader.loadPDF(pdf)) {
            text = new PDFTextStripper().getText(doc);
        }
        // The shipment ID and the manufacturer name must both appear; the regex below then checks
        // that part number, description and quantity 12 sit in that order on one line.
        assertTrue(text.contains("9601"), text);
        assertTrue(text.contains("Shipping Fixtures Inc"), text);
        // the line with the quantity shipped
        assertTrue(text.matches("(?s).*SH-10\\s+Wall pack\\s+12\\s.*") && text.contains("PRO-555"), text);
    }

    @Test
    void savingAShipmentKeepsItsStoredLines() throws Exception {
        OASISUserContext context = new OASISUserContext(TestDatabase.get());
        try (Statement st = context.getAnyConnection().createStatement()) {
            // The one stored line has line number 0 and no description; after reading and saving
            // the shipment, exactly this one row must remain.
            st.executeUpdate("INSERT INTO CHSC_SHIPMENT (DBID, SHIPMENTID, ACKNUMBER, DATAVERSION) VALUES ('TESTDB', 9602, 'ACK-78', 95)");
            st.executeUpdate("INSERT INTO CHSC_SHIPMENTLINE (DBID, SHIPMENTID, LINENUMBER, PARTNUMBER, MFGORDER, QUANTITYSHIPPED) VALUES ('TESTDB', 9602, 0, 'SH-20', 'MO-20', 5)");
        }
        context.commit();
        CHSC_SHIPMENT shipment = CHSC_SHIPMENT_Factory.getInstance().getShipment(context, "TESTDB", 9602);
        // Only the acknowledgement number changes, so any change in the line rows comes from the
        // save itself.
        shipment.setAckNumber("ACK-79");
        shipment.save(context.getAnyConnection());
        context.commit();
        // SQL.getString returns the count as text, hence the comparison with "1".
        assertEquals("1", SQL.getString(context.getAnyConnection(), "SELECT COUNT(*) FROM CHSC_SHIPMENTLINE WHERE SHIPMENTID = 9602"));
    }

    @Test
    void thisYearListsAShipmentMadeEarlyOnJanuaryFirst() throws Exception {
        OASISUserContext context = new OASISUserContext(TestDatabase.get());
        // Day 1 of the current year at 00:00:01 in the default time zone; milliseconds are left as
        // the current time's, so the stamp falls within that second.
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.DAY_OF_YEAR, 1);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 1);
        try (PreparedStatement ps = context.getAnyConnection().prepareStatement("INSERT INTO CHSC_SHIPMENT (DBID, SHIPMENTID, CREATEUSERID, CREATEDATE, DATAVERSION) VALUES ('TESTDB', 9603, ?, ?, 95)")) {
            // The row carries the context's own user ID as its creator.
            ps.setString(1, context.getUserID());
            ps.setTimestamp(2, new Timestamp(cal.getTimeInMillis()));
            ps.executeUpdate();
        }
        context.commit();
        // Passes if any shipment the factory returns for this year has ID 9603.
        assertTrue(Arrays.stream(CHSC_SHIPMENT_Factory.getInstance().getThisYear(context, true)).anyMatch(s -> s.getShipmentID() == 9603));
    }
}
