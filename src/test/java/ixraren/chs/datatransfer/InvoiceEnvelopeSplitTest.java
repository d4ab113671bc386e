/*
 * Checks that applying an invoice envelope to a transmitted PO stores a split PO line and a
 * shipment. Setup creates a workgroup, a context for DBID "IESDB", the pool, and a boot. A
 * manufacturer and a transmitted PO with one line of 10 are then saved under a fresh key. An
 * invoice that ships 4 of that line, marked WASSPLIT and carrying one shipment, is parsed into an
 * Envelope. Its first transaction must be an Invoice that autoApply accepts, and two queries then
 * read back the split line's quantity and the shipped quantity.
 */
package ixraren.chs.datatransfer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ingen.oasis.batch.service.OASISUserContext;
import ingen.oasis.core.BootSequence;

import ixraren.chs.UserLogin;
import ixraren.chs.dba.TestDatabase;
import ixraren.chs.dba.TestSession;
import ixraren.chs.orders.CHSC_PO;
import ixraren.chs.orders.CHSC_POLINE;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS_Factory;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;

import org.junit.jupiter.api.Test;

/**
 * An invoice envelope that ships part of a transmitted PO's line: the follow-on PO update splits
 * the line, and the split is stored with the PO (the PO's own row was unchanged, only its lines).
 */
class InvoiceEnvelopeSplitTest {

    @Test
    void invoiceShippingPartOfALineStoresTheSplitLine() throws Exception {
        // The setup context only creates the workgroup and is closed before the test's own context
        // is made.
        try (OASISUserContext setup = new OASISUserContext(TestDatabase.get())) {
            TestSession.workgroup(setup);
        }
        OASISUserContext context = TestSession.newContext("IESDB");
        UserLogin.setContext(context);
        TestSession.initPool();
        BootSequence.boot(context);
        context.commit();

        // System.nanoTime() modulo 100,000,000 gives at most eight digits, for example
        // "IES12345678". Each run therefore uses new manufacturer, PO and part numbers in the same
        // database.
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
        // The line orders and releases 10 at 12.50, so an invoice for 4 covers only part of it.
        line.setQuantity(10);
        line.setReleased(10);
        line.setSellPrice(new BigDecimal("12.50"));
        // The PO is marked transmitted before its first save.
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
        assertTrue(env.getTransaction(0) instanceof Invoice);
        // autoApply must report success before the commit makes its changes readable.
        assertTrue(env.getTransaction(0).autoApply(context));
        context.commit();

        // The split line is the IESDB row of this PO whose SPLITLINEUID is the original line's
        // UID; it must hold the 4 invoiced.
        try (Statement st = conn.createStatement();
             ResultSet res = st.executeQuery("SELECT QUANTITY FROM CHSC_POLINE WHERE DBID = 'IESDB' AND POID = " + po.getPOID()
                 + " AND SPLITLINEUID = " + line.getLineUID())) {
            assertTrue(res.next(), "the split line is stored");
            assertEquals(4, res.getInt(1));
        }
        // Shipments are joined to their lines on DBID and SHIPMENTID and found by their parent PO.
        // The first line read must show 4 shipped.
        try (Statement st = conn.createStatement();
             ResultSet res = st.executeQuery("SELECT l.QUANTITYSHIPPED FROM CHSC_SHIPMENT s JOIN CHSC_SHIPMENTLINE l ON l.DBID = s.DBID AND l.SHIPMENTID = s.SHIPMENTID"
                 + " WHERE s.PARENTDBID = 'IESDB' AND s.PARENTID = " + po.getPOID())) {
            assertTrue(res.next());
            assertEquals(4, res.getInt(1));
        }
    }
}
