/*
 * Checks the 840 request-for-quote mapping in both directions. The first test builds a set segment
 * by segment with EDIMapOut840's helpers and wraps it in an ISA envelope with caret and asterisk
 * delimiters. It then reads the set back out of a message attachment and maps it to an RFQ,
 * comparing field by field. The second test loads a set written with asterisk and tilde delimiters
 * and checks EDIMapIn840's bill-to and ship-to getters. Both need a logged-in context, set only
 * when none exists, so either test may run first.
 */
package ingen.oasis.quotes.share;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ingen.oasis.batch.service.OASISUserContext;

import ixraren.chs.UserLogin;
import ixraren.chs.datatransfer.POLine;
import ixraren.chs.datatransfer.RFQ;
import ixraren.chs.dba.TestDatabase;
import ixraren.mail.Attachment;
import ixraren.mail.IMessage;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.Date;
import java.util.Vector;

import norian.edi.documents.Array;
import norian.edi.documents.DocumentFactory;
import norian.edi.documents.EDIDocument;
import norian.edi.util.Envelope;

import org.junit.jupiter.api.Test;

/**
 * A request for quote as EDI 840: the set built with the calls EDIMapOut840 makes, wrapped as its
 * marshal wraps it, attached to a received message and mapped back into an RFQ by EDIMapIn840.
 */
class EDI840Test {

    @Test
    void requestForQuoteIsWrittenAsX12AndReadBackIntoAnRFQ() throws Exception {
        // The mapping reads the logged-in context; the batch path sets it as ixraren.chs.bootloader.CLI does.
        if (!UserLogin.hasContext())
            UserLogin.setContext(new OASISUserContext(TestDatabase.get()));
        EDIDocument document = (EDIDocument) DocumentFactory.getInstance().newDocument("840");
        // A fixed instant, so the dates written and read back are the same on every run.
        Date now = new Date(1700000000000L);
        document.setValues("BQT", new String[] { "00", "Q-1042", document.DFormat(now), "BE" });
        document.setValues("REF", new String[] { "AGT", "AG7" });
        document.setValues("PER", new String[] { "CN", "Ann Rep", "TE", "555-0100", "EM", "ann@example.com" });
        document.setValues("DTM", new String[] { "099", document.DFormat(now) });
        // Loops are Arrays: newLoop starts the next instance and setValues fills the current one;
        // the REF loop is filled without a newLoop call.
        Array loopN9 = (Array) document.get("N9");
        Array loopREF = (Array) document.get("REF");
        // The P4 reference carries the DBID and the quote number separated by colons; they come
        // back as getQuoteDBID TESTDB and getQuoteID 1042.
        loopREF.setValues("REF", new String[] { "P4", "QUOTE:TESTDB:1042", "OASIS-REQUEST" });
        loopN9.newLoop();
        loopN9.setValues("N9", new String[] { "L1", "", "PROJECT" });
        loopN9.setValues("MSG", new String[] { "Main Street School" });
        loopN9.newLoop();
        loopN9.setValues("N9", new String[] { "L1", "", "NOTES" });
        loopN9.setValues("MSG", new String[] { "Ship in one lot" });
        Array loopPO1 = (Array) document.get("PO1");
        // '*' is swapped for '?' because '*' becomes the segment terminator below; the read-back
        // expects the '?'.
        loopPO1.setValues("PO1", new String[] { "1", EDIMapOut840.conv(new BigDecimal("12")), "EA", EDIMapOut840.conv(new BigDecimal("45.50")),
                "QE", "VC", "LED-2X4*40K".replace('*', '?') });
        // getPID with null starts a PID loop under the current PO1 line; passing the previous loop
        // adds the next PID to it.
        Array loopPID = EDIMapOut840.getPID(loopPO1, null);
        loopPID.setValues("PID", new String[] { "F", "", "", "TYPE", "A1" });
        loopPID = EDIMapOut840.getPID(loopPO1, loopPID);
        loopPID.setValues("PID", new String[] { "F", "", "", "DESCRIPTION", "2x4 troffer" });
        loopPO1.newLoop();
        loopPO1.setValues("PO1", new String[] { "2", EDIMapOut840.conv(3), "EA", EDIMapOut840.conv((BigDecimal) null), "QE", "VC", "EXIT-R" });
        loopPID = EDIMapOut840.getPID(loopPO1, null);
        loopPID.setValues("PID", new String[] { "F", "", "", "NOTE", "red letters" });
        document.setValues("CTT", new String[] { EDIMapOut840.conv(2) });
        // The SE count includes SE itself, so it is one more than the segments built so far.
        document.setValues("SE", new String[] { EDIMapOut840.conv(document.countSegments() + 1), "0001" });
        // The delimiters are set through static calls before wrapOne, which writes the interchange
        // with them.
        Envelope.setElementDelim('^');
        Envelope.setSegmentDelim('*');
        String strEDI = Envelope.wrapOne(now, "ZZ", "AG7", "ZZ", "MFG1", "AG7010509", "RQ", true, document);
        assertTrue(strEDI.startsWith("ISA^"));

        Vector attachments = new Vector();
        attachments.add(new Attachment("RFQ.edi", strEDI.getBytes(StandardCharsets.ISO_8859_1)));
        // IMessage is supplied as a lambda that gives only the attachment list.
        IMessage msg = () -> attachments;
        EDIDocument docIn = ingen.oasis.messaging.dt.Util.getEDIDocument(msg);
        assertEquals("840", docIn.getID());
        // Equal segment counts show that no segment was lost through the envelope and attachment
        // round trip.
        assertEquals(document.countSegments(), docIn.countSegments());

        RFQ rfq = EDIMapFactory.getInstance().getDataTransfer(docIn);
        assertEquals("TESTDB", rfq.getQuoteDBID());
        assertEquals(new BigDecimal(1042), rfq.getQuoteID());
        assertEquals("Main Street School", rfq.getProject());
        // The PER contact fields come first in the notes, joined by spaces; each N9 note follows
        // as its qualifier line, where the empty middle element gives the double space, and then
        // its MSG text.
        assertTrue(rfq.getRFQNotes().startsWith("Ann Rep 555-0100 ann@example.com\n"), rfq.getRFQNotes());
        assertTrue(rfq.getRFQNotes().contains("L1  NOTES\nShip in one lot\n"), rfq.getRFQNotes());
        assertEquals(2, rfq.getLineCount());
        POLine line = rfq.getLine(0);
        assertEquals("LED-2X4?40K", line.getPartNumber());
        assertEquals(0, new BigDecimal("12").compareTo(line.getQuantity()));
        assertEquals(0, new BigDecimal("45.50").compareTo(line.getNetPrice()));
        assertEquals("A1", line.getFixtureType());
        assertEquals("2x4 troffer", line.getDescription());
        assertEquals("red letters", rfq.getLine(1).getLineNote());
        assertEquals(0, BigDecimal.ZERO.compareTo(rfq.getLine(1).getNetPrice()));
        EDIMapIn840 in = new EDIMapIn840(docIn);
        assertEquals("Q-1042", in.getRFQNumber());
        // The bid date is compared as yyyyMMdd text against what DFormat wrote.
        assertEquals(document.DFormat(now), new java.text.SimpleDateFormat("yyyyMMdd").format(in.getBidDate()));
    }

    @Test
    void requestFromAnotherSenderWithStandardDelimitersAndPartiesIsRead() throws Exception {
        if (!UserLogin.hasContext())
            UserLogin.setContext(new OASISUserContext(TestDatabase.get()));
        String strEDI = "ISA*00*          *00*          *ZZ*DIST1          *ZZ*AGENT7         *231114*2213*U*00401*000000042*0*P*>~\r\n"
                + "GS*RQ*DIST1*AGENT7*20231114*2213*42*X*004010~\r\n"
                + "ST*840*0042~\r\nBQT*00*RFQ-9*20231114~\r\n"
                + "N1*BS*Acme Electric~\r\nN3*1 Main St*Suite 2~\r\nN4*Springfield*IL*62701*US~\r\n"
                + "N1*BT*Acme Accounts~\r\nN3*PO Box 9~\r\nN4*Chicago*IL*60601~\r\n"
                + "PO1*1*5*EA*10.25*QE*VC*PART-A~\r\nPID*F***DESCRIPTION*Widget~\r\n"
                + "CTT*1~\r\nSE*11*0042~\r\nGE*1*42~\r\nIEA*1*000000042~\r\n";
        norian.edi.envelope.Envelope env = new norian.edi.envelope.Envelope();
        // Loaded from ISO-8859-1 bytes; the envelope finds exactly one transaction set.
        env.load(new java.io.ByteArrayInputStream(strEDI.getBytes(StandardCharsets.ISO_8859_1)));
        assertEquals(1, env.getSetCount());
        EDIMapIn840 in = new EDIMapIn840(env.getSetDocument(0));
        assertEquals("RFQ-9", in.getRFQNumber());
        // N1 BT fills the bill-to getters and N1 BS fills the ship-to getters, each with the N3
        // and N4 that follow it.
        assertEquals("Acme Accounts", in.getBillName());
        assertEquals("PO Box 9", in.getBillLine1());
        assertEquals("Chicago", in.getBillCity());
        assertEquals("Acme Electric", in.getShipName());
        assertEquals("Suite 2", in.getShipLine2());
        assertEquals("62701", in.getShipPostal());
        assertEquals("US", in.getShipCountry());
        RFQ rfq = in.getDataTransfer();
        assertEquals(1, rfq.getLineCount());
        assertEquals("Widget", rfq.getLine(0).getDescription());
        assertEquals(0, new BigDecimal("10.25").compareTo(rfq.getLine(0).getNetPrice()));
    }
}
