/*
 * Reads .o2o XML documents written to a temporary folder into an Envelope and applies its single
 * transaction to the database. An order status sets ship dates on an existing PO, an invoice
 * becomes an invoice of its PO, and a new order creates a PO. Every test first calls start, which
 * builds one context shared by the class. Each test then makes its own manufacturer and, where
 * needed, a PO under a key unique to the run. Results are read back with plain SQL through string,
 * and the status test also prints its transaction to a PDF and reads the text back.
 */
package ingen.oasis.o2o;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ingen.oasis.batch.service.OASISUserContext;
import ingen.oasis.core.BootSequence;

import ixraren.chs.UserLogin;
import ixraren.chs.datatransfer.Envelope;
import ixraren.chs.datatransfer.InvoiceEnvolope;
import ixraren.chs.datatransfer.OrderEnvelope;
import ixraren.chs.datatransfer.OrderStatusEnvelope;
import ixraren.chs.dba.TestDatabase;
import ixraren.chs.dba.TestSession;
import ixraren.chs.orders.CHSC_PO;
import ixraren.chs.orders.CHSC_POLINE;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS_Factory;
import ixraren.chs.swing.PrinterJob;

import java.io.File;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Electronic documents received as .o2o files: read into their envelope (transaction) and applied
 * to the order they name, as the download folder and the attachments do.
 */
class O2ODocumentsTest {

    /**
     * JUnit gives each test a new empty folder, so the fixed file names never clash between tests.
     */
    @TempDir
    File dir;

    /**
     * Built once by start and kept for the class; all tests read and write through it.
     */
    static OASISUserContext context;

    /**
     * synchronized together with the null check, so the context is built only once. A throwaway
     * context prepares the workgroup and is closed. The kept context then becomes the login
     * context, the pool starts, and boot runs before the commit.
     */
    static synchronized OASISUserContext start() throws Exception {
        if (context == null) {
            OASISUserContext setup = new OASISUserContext(TestDatabase.get());
            TestSession.workgroup(setup);
            setup.close();
            context = new OASISUserContext(TestDatabase.get());
            UserLogin.setContext(context);
            TestSession.initPool();
            BootSequence.boot(context);
            context.commit();
        }
        return context;
    }

    /** A PO of a new manufacturer with two lines: 10 LAMP at 12.50, 4 POLE at 100. */
    static CHSC_PO newPO(String strKey) throws Exception {
        Connection conn = context.getAnyConnection();
        // The manufacturer is saved first under the key, since the PO names it by that ID.
        CHSC_MANUFACTURERS mfg = CHSC_MANUFACTURERS_Factory.getInstance().newCHSC_MANUFACTURERS(context);
        mfg.setManufacturerID(strKey);
        mfg.save(conn);
        CHSC_PO po = new CHSC_PO(context, false);
        po.setManufacturerID(strKey);
        po.setPONumber("PO-" + strKey);
        // Each line's released quantity equals its ordered quantity.
        CHSC_POLINE line = po.addLine(-1);
        line.setPartNumber("LAMP-" + strKey);
        line.setQuantity(10);
        line.setReleased(10);
        line.setSellPrice(new BigDecimal("12.50"));
        line = po.addLine(-1);
        line.setPartNumber("POLE-" + strKey);
        line.setQuantity(4);
        line.setReleased(4);
        line.setSellPrice(new BigDecimal("100"));
        po.save(conn);
        // Commits the manufacturer, the PO and its lines together, before any envelope looks for
        // them.
        conn.commit();
        return po;
    }

    /**
     * Writes the text as UTF-8 into this test's folder and returns the file for Envelope to read.
     */
    File file(String strName, String strXML) throws Exception {
        File f = new File(dir, strName);
        Files.write(f.toPath(), strXML.getBytes(StandardCharsets.UTF_8));
        return f;
    }

    /**
     * Returns the first column of the first row, or null when no row matches; it does not commit.
     */
    static String string(String strQuery, Object... params) throws Exception {
        try (PreparedStatement ps = context.getAnyConnection().prepareStatement(strQuery)) {
            for (int n = 0; n < params.length; n++)
                ps.setObject(n + 1, params[n]);
            try (ResultSet res = ps.executeQuery()) {
                return res.next() ? res.getString(1) : null;
            }
        }
    }

    @Test
    void orderStatusFileSetsTheShipDatesOfTheOrdersLines() throws Exception {
        start();
        // The remainder keeps at most eight digits of nanoTime, so the key stays short but differs
        // between runs. It prefixes the manufacturer, the PO number and both part numbers.
        String strKey = "O2OS" + (System.nanoTime() % 100000000);
        CHSC_PO po = newPO(strKey);
        // The status names only the POLE line, with one shipment of all 4 units. The LAMP line is
        // absent, so its ship date must stay null.
        File f = file("OrderStatus.o2o", "<O2O><OrderStatus>"
            + "<DocumentDate>2026-12-01T08:00:00</DocumentDate>"
            + "<From><Name>Lamps Inc</Name><ManufacturerID>" + strKey + "</ManufacturerID></From>"
            + "<PONumber>PO-" + strKey + "</PONumber><SONumber>SO-77</SONumber>"
            + "<Lines>"
            + "<Item><CatalogNumber>POLE-" + strKey + "</CatalogNumber><Quantity>4</Quantity>"
            + "<Shipments><Item><Quantity>4</Quantity><Date>2027-01-15T00:00:00</Date></Item></Shipments></Item>"
            + "</Lines></OrderStatus></O2O>");

        Envelope env = new Envelope(context, f);
        assertEquals(1, env.getCount());
        assertTrue(env.getTransaction(0) instanceof OrderStatusEnvelope);
        // The PO made by newPO must be found before the status is applied.
        assertEquals("PO found in OASIS", env.getTransaction(0).compareTransactions(context));
        assertTrue(env.getTransaction(0).autoApply(context));
        context.commit();

        // Cast to a date so any time part does not enter the compared text.
        assertEquals("2027-01-15", string("SELECT CAST(ESTIMATEDSHIPDATE AS DATE) FROM CHSC_POLINE WHERE PARTNUMBER = ?", "POLE-" + strKey));
        assertEquals(null, string("SELECT ESTIMATEDSHIPDATE FROM CHSC_POLINE WHERE PARTNUMBER = ?", "LAMP-" + strKey));
        // the same status again changes nothing and still counts as applied
        assertTrue(new Envelope(context, f).getTransaction(0).autoApply(context));

        // opened in the envelope viewer it prints on the order status template
        File pdf = new File(dir, "status.pdf");
        // The destination is the PrinterJob.PDF prefix followed by the file path. The document
        // comes from the same transaction applied above.
        PrinterJob.print(context, null, PrinterJob.PDF + pdf.getAbsolutePath(), env.getTransaction(0).getDocument(context, false), false);
        try (PDDocument doc = Loader.loadPDF(pdf)) {
            String strText = new PDFTextStripper().getText(doc);
            // The extracted text is the failure message, so a failed check shows what was printed.
            assertTrue(strText.contains("PO-" + strKey) && strText.contains("POLE-" + strKey) && strText.contains("Lamps Inc"), strText);
        }
    }

    @Test
    void invoiceFileBecomesAnInvoiceOfTheOrder() throws Exception {
        start();
        String strKey = "O2OI" + (System.nanoTime() % 100000000);
        CHSC_PO po = newPO(strKey);
        // 6 of the 10 LAMP units at 12.50 make 75.00, and the line coded F adds 20 of freight.
        File f = file("Invoice.o2o", "<O2O><Invoice>"
            + "<From><Name>Lamps Inc</Name><ManufacturerID>" + strKey + "</ManufacturerID></From>"
            + "<PONumber>PO-" + strKey + "</PONumber><InvoiceNumber>INV-" + strKey + "</InvoiceNumber>"
            + "<InvoiceDate>2026-12-10T00:00:00</InvoiceDate><InvoiceType>I</InvoiceType>"
            + "<Lines>"
            + "<Item><CatalogNumber>LAMP-" + strKey + "</CatalogNumber><Quantity>6</Quantity><SellPrice>12.50</SellPrice></Item>"
            + "<Item><InvoiceLineCode>F</InvoiceLineCode><CatalogNumber>FREIGHT</CatalogNumber><SellPrice>20</SellPrice></Item>"
            + "</Lines></Invoice></O2O>");

        Envelope env = new Envelope(context, f);
        assertEquals(1, env.getCount());
        assertTrue(env.getTransaction(0) instanceof InvoiceEnvolope);
        assertTrue(env.getTransaction(0).autoApply(context));
        context.commit();

        String strID = string("SELECT INVOICEID FROM CHSC_INVOICE WHERE INVOICENUMBER = ?", "INV-" + strKey);
        // The invoice's parent is the PO made above; the document names it only by manufacturer
        // and PO number.
        assertEquals("" + po.getPOID(), string("SELECT PARENTID FROM CHSC_INVOICE WHERE INVOICENUMBER = ?", "INV-" + strKey));
        assertEquals("2026-12-10", string("SELECT CAST(INVOICEDATE AS DATE) FROM CHSC_INVOICE WHERE INVOICENUMBER = ?", "INV-" + strKey));
        assertEquals("6", string("SELECT QUANTITY FROM CHSC_INVOICELINE WHERE INVOICEID = " + strID + " AND PARTNUMBER = ?", "LAMP-" + strKey));
        // The freight line keeps the code F given as its InvoiceLineCode.
        assertEquals("F", string("SELECT TRIM(QUANTITYCODE) FROM CHSC_INVOICELINE WHERE INVOICEID = " + strID + " AND PARTNUMBER = ?", "FREIGHT"));
        // 6 × 12.50 + 20 = 95, compared as text with four decimal places.
        assertEquals("95.0000", string("SELECT TOTALPRICE FROM CHSC_INVOICE WHERE INVOICENUMBER = ?", "INV-" + strKey));
    }

    @Test
    void newOrderFileCreatesTheOrder() throws Exception {
        start();
        String strKey = "O2ON" + (System.nanoTime() % 100000000);
        Connection conn = context.getAnyConnection();
        CHSC_MANUFACTURERS mfg = CHSC_MANUFACTURERS_Factory.getInstance().newCHSC_MANUFACTURERS(context);
        mfg.setManufacturerID(strKey);
        mfg.save(conn);
        // Only the manufacturer exists beforehand; the document itself must produce the PO.
        conn.commit();
        File f = file("NewOrder.o2o", "<O2O><NewOrder>"
            + "<To><ManufacturerID>" + strKey + "</ManufacturerID></To>"
            + "<PONumber>PO-" + strKey + "</PONumber><ProjectName>Main Street Library</ProjectName>"
            + "<SoldTo><Name>Bright Electric</Name><City>Springfield</City><State>IL</State></SoldTo>"
            + "<Lines><Item><FixtureType>A</FixtureType><CatalogNumber>LX-100</CatalogNumber><Quantity>24</Quantity>"
            + "<NetPrice>50</NetPrice><SellPrice>55.10</SellPrice></Item></Lines></NewOrder></O2O>");

        Envelope env = new Envelope(context, f);
        assertTrue(env.getTransaction(0) instanceof OrderEnvelope);
        // A new order is made with create, not autoApply, and must report success.
        assertTrue(env.getTransaction(0).create(null, context));

        // The new POID is read first and ties the line checks to this PO, since part number LX-100
        // is the same in every run.
        String strPOID = string("SELECT POID FROM CHSC_PO WHERE PONUMBER = ?", "PO-" + strKey);
        assertEquals(strKey, string("SELECT MANUFACTURERID FROM CHSC_PO WHERE POID = " + strPOID + " AND PONUMBER = ?", "PO-" + strKey));
        assertEquals("Bright Electric", string("SELECT SOLDNAME FROM CHSC_PO WHERE PONUMBER = ?", "PO-" + strKey));
        assertEquals("24", string("SELECT QUANTITY FROM CHSC_POLINE WHERE POID = " + strPOID + " AND PARTNUMBER = ?", "LX-100"));
        assertEquals("50.0000", string("SELECT NETPRICE FROM CHSC_POLINE WHERE POID = " + strPOID + " AND PARTNUMBER = ?", "LX-100"));
        // The overage is the sell price over the net price: 55.10 − 50 = 5.10.
        assertEquals("5.10", string("SELECT OVERAGE FROM CHSC_POLINE WHERE POID = " + strPOID + " AND PARTNUMBER = ?", "LX-100"));
    }
}
