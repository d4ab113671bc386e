/*
 * Tests that an invoice download is applied to a purchase order under DBID IESDB. Each test
 * prepares the workgroup through a short-lived setup context, builds a session with
 * TestSession.newContext, boots it, and saves a manufacturer plus a transmitted PO with one line
 * of 10 released. The first test applies invoice XML for part of that line, then reads CHSC_POLINE
 * and the shipment tables directly. The second applies an invoice, queues the same XML again in a
 * MasterEnvelope, and runs EnvelopeViewer's processing over it. It compares row counts taken
 * before and after that run. count reads the single number from a COUNT query.
 */
package ixraren.chs.datatransfer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import ingen.oasis.batch.service.OASISUserContext;
import ingen.oasis.core.BootSequence;

import ixraren.chs.UserLogin;
import ixraren.chs.dba.TestDatabase;
import ixraren.chs.dba.TestSession;
import ixraren.chs.orders.CHSC_PO;
import ixraren.chs.orders.CHSC_POLINE;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS_Factory;
import ixraren.swing.Message;
import ixraren.swing.WaitForMe;

import java.awt.GraphicsEnvironment;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/**
 * An invoice envelope that ships part of a transmitted PO's line: the follow-on PO update splits
 * the line, and the split is stored with the PO (the PO's own row was unchanged, only its lines).
 */
class InvoiceEnvelopeSplitTest {

    @Test
    void invoiceShippingPartOfALineStoresTheSplitLine() throws Exception {
        // The setup context is only for the workgroup and is closed as soon as the workgroup
        // exists.
        try (OASISUserContext setup = new OASISUserContext(TestDatabase.get())) {
            TestSession.workgroup(setup);
        }
        // The session is registered, the pool opened and the program booted before any data is
        // saved; boot's work is then committed.
        OASISUserContext context = TestSession.newContext("IESDB");
        UserLogin.setContext(context);
        TestSession.initPool();
        BootSequence.boot(context);
        context.commit();

        // The key changes from run to run, so the manufacturer, PO number and part number are new
        // each time. For example, a nanoTime ending in 123456789012 gives IES56789012.
        String strKey = "IES" + (System.nanoTime() % 100000000);
        Connection conn = context.getAnyConnection();
        CHSC_MANUFACTURERS mfg = CHSC_MANUFACTURERS_Factory.getInstance().newCHSC_MANUFACTURERS(context);
        mfg.setManufacturerID(strKey);
        mfg.save(conn);
        CHSC_PO po = new CHSC_PO(context, false);
        po.setManufacturerID(strKey);
        po.setPONumber("PO-" + strKey);
        CHSC_POLINE line = po.addLine(-1);
        line.setPartNumber("LAMP-" + strKey);
        // Quantity and released are both 10, so the invoice's 4 covers only part of the line.
        line.setQuantity(10);
        line.setReleased(10);
        line.setSellPrice(new BigDecimal("12.50"));
        // The PO is marked transmitted before the save that stores it and its line.
        po.setTransmitted("Y");
        po.save(conn);
        conn.commit();

        // the invoice ships 4 of the line's 10: the sender's line was split off the agent's line
        Envelope env = new Envelope(context, "<OASIS><Invoice>"
            + "<PODBID>IESDB</PODBID><POID>" + po.getPOID() + "</POID><PONUMBER>PO-" + strKey + "</PONUMBER>"
            + "<INVOICENUMBER>INV-" + strKey + "</INVOICENUMBER><INVOICEDATE>2026-12-10</INVOICEDATE>"
            + "<Line><AGENTLINENUMBER>" + line.getLineUID() + "</AGENTLINENUMBER><PARTNUMBER>LAMP-" + strKey + "</PARTNUMBER>"
            + "<QUANTITY>4</QUANTITY><WASSPLIT>Y</WASSPLIT>"
            + "<Shipment><TYPE>2</TYPE><QUANTITY>4</QUANTITY><DATE>2026-12-09</DATE><SONUMBER>SO-1</SONUMBER></Shipment>"
            + "</Line></Invoice></OASIS>");
        // The envelope's first transaction must parse as an Invoice, and autoApply must report
        // that it was applied.
        assertTrue(env.getTransaction(0) instanceof Invoice);
        assertTrue(env.getTransaction(0).autoApply(context));
        // Committed before the checks below read the tables.
        context.commit();

        // The split line is found by SPLITLINEUID equal to the original line's UID and must hold
        // the invoiced 4.
        try (Statement st = conn.createStatement();
             ResultSet res = st.executeQuery("SELECT QUANTITY FROM CHSC_POLINE WHERE DBID = 'IESDB' AND POID = " + po.getPOID()
                 + " AND SPLITLINEUID = " + line.getLineUID())) {
            assertTrue(res.next(), "the split line is stored");
            assertEquals(4, res.getInt(1));
        }
        // Shipments are tied to the PO through PARENTDBID and PARENTID. Only the first shipment
        // line returned is checked, and it must ship 4.
        try (Statement st = conn.createStatement();
             ResultSet res = st.executeQuery("SELECT l.QUANTITYSHIPPED FROM CHSC_SHIPMENT s JOIN CHSC_SHIPMENTLINE l ON l.DBID = s.DBID AND l.SHIPMENTID = s.SHIPMENTID"
                 + " WHERE s.PARENTDBID = 'IESDB' AND s.PARENTID = " + po.getPOID())) {
            assertTrue(res.next());
            assertEquals(4, res.getInt(1));
        }
    }

    /**
     * Processing the invoice download folder: an invoice that cannot be applied (here, one already
     * in OASIS) stays in the folder rather than being filed on its PO.
     */
    @Test
    void processingLeavesAnInvoiceThatCannotBeAppliedInTheFolder() throws Exception {
        // EnvelopeViewer and WaitForMe need a display, so the test is skipped without one.
        assumeFalse(GraphicsEnvironment.isHeadless());
        try (OASISUserContext setup = new OASISUserContext(TestDatabase.get())) {
            TestSession.workgroup(setup);
        }
        OASISUserContext context = TestSession.newContext("IESDB");
        UserLogin.setContext(context);
        TestSession.initPool();
        BootSequence.boot(context);
        context.commit();

        Connection conn = context.getAnyConnection();
        CHSC_MANUFACTURERS mfg = CHSC_MANUFACTURERS_Factory.getInstance().newCHSC_MANUFACTURERS(context);
        // Fixed keys here, unlike the first test.
        mfg.setManufacturerID("EV6101");
        mfg.save(conn);
        CHSC_PO po = new CHSC_PO(context, false);
        po.setManufacturerID("EV6101");
        po.setPONumber("PO-EV6101");
        CHSC_POLINE line = po.addLine(-1);
        line.setPartNumber("LAMP-6101");
        line.setQuantity(10);
        line.setReleased(10);
        line.setSellPrice(new BigDecimal("12.50"));
        po.setTransmitted("Y");
        po.save(conn);
        conn.commit();
        String strXML = "<OASIS><Invoice>"
            + "<PODBID>IESDB</PODBID><POID>" + po.getPOID() + "</POID><PONUMBER>PO-EV6101</PONUMBER>"
            + "<INVOICENUMBER>INV-EV6101</INVOICENUMBER><INVOICEDATE>2026-12-10</INVOICEDATE>"
            + "<Line><AGENTLINENUMBER>" + line.getLineUID() + "</AGENTLINENUMBER><PARTNUMBER>LAMP-6101</PARTNUMBER>"
            + "<QUANTITY>10</QUANTITY></Line></Invoice></OASIS>";
        // the invoice is applied once; the same invoice is then downloaded again
        assertTrue(new Envelope(context, strXML).getTransaction(0).autoApply(context));
        // The first application is committed, so the second pass meets an invoice already in
        // OASIS.
        context.commit();
        // The second copy of the same invoice is queued in a folder for the invoice group.
        MasterEnvelope folder = new MasterEnvelope(context, TX_DOWNLOAD.GROUP_INVOICE);
        folder.addTransaction(new Envelope(context, strXML).getTransaction(0));
        String strDownloads = "SELECT COUNT(*) FROM TX_DOWNLOAD WHERE GROUPING = '" + TX_DOWNLOAD.GROUP_INVOICE + "'";
        // Both counts are taken after the copy is queued, so equal counts afterwards mean it was
        // neither removed from the folder nor filed on the PO.
        int nDownloads = count(conn, strDownloads);
        String strCopies = "SELECT COUNT(*) FROM CHSC_PO_ATTACHMENTS WHERE DBID = 'IESDB' AND POID = " + po.getPOID();
        int nCopies = count(conn, strCopies);

        JFrame frm = new JFrame();
        boolean bBatch = Message.isBatch();
        // Batch mode is forced on for the processing and restored in finally, where the owner
        // frame is also disposed even when processing throws.
        Message.setBatch(true);
        try {
            EnvelopeViewer viewer = new EnvelopeViewer(frm);
            viewer.setValues(context, folder);
            // WFMS is an inner class, created bound to this viewer. The checks below assume
            // processing has finished when activate returns.
            WaitForMe.activate(viewer, "Processing transactions", viewer.new WFMS());
            SwingUtilities.invokeAndWait(viewer::dispose);
        } finally {
            Message.setBatch(bBatch);
            frm.dispose();
        }
        // Committed before the counts are read again.
        conn.commit();
        assertEquals(nDownloads, count(conn, strDownloads), "invoice downloads left in the folder");
        assertEquals(nCopies, count(conn, strCopies), "copies filed on the PO");
    }

    /**
     * Fails the test when the query returns no row; otherwise answers the first column of the
     * first row as an int.
     */
    private static int count(Connection conn, String strQuery) throws Exception {
        try (Statement st = conn.createStatement(); ResultSet res = st.executeQuery(strQuery)) {
            assertTrue(res.next());
            return res.getInt(1);
        }
    }
}
