package ingen.oasis.quotes.editor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import ixraren.chs.dba.TestSession;
import ixraren.chs.plu.PartNotFound;
import ixraren.chs.quotes.CHSC_QUOTE;
import ixraren.chs.quotes.CHSC_QUOTE_Factory;

import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.math.BigDecimal;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Assertions;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * A part number typed on a line of the quote editor is looked up in the line manufacturer's price
 * list: a listed part fills the description and the price; an unlisted one brings Part not found.
 */
class PartLookupQuoteTest {

	@BeforeAll
	static void boot() throws Exception {
		// QuoteEditorTest.context is shared static state and stays null until its boot runs.
		// Booting only when it is null lets this class run alone or after QuoteEditorTest without
		// booting twice.
		if (QuoteEditorTest.context == null)
			QuoteEditorTest.boot();
	}

	@Test
	void aTypedPartIsFilledFromTheListAndAnUnknownOneBringsPartNotFound() throws Exception {
		assumeFalse(GraphicsEnvironment.isHeadless(), "needs a display (CI runs under Xvfb)");
		// The remainder keeps the suffix to at most five digits, so 1234567890 gives "PLQ67890".
		// Repeated runs on one database then rarely reuse a manufacturer ID or list DBID.
		String strMFG = "PLQ" + (System.nanoTime() % 100000);
		int nIDN = 9331;
		QuoteWalkTest.manufacturer(strMFG, "Quote Lookup Lighting");
		// The list's effective dates run from 2000-01-01 to 2099-12-31, and its IDN 9331 is paired
		// with the fresh DBID.
		QuoteWalkTest.exec("INSERT INTO CHSC_MANUFACTURER_PARTS_LIST (DBID, PARTSLISTIDN, MANUFACTURERID, NAME, EFFECTIVESTART, EFFECTIVEEND) VALUES ('" + strMFG + "', "
			+ nIDN + ", '" + strMFG + "', 'PLQ list', '2000-01-01', '2099-12-31')");
		QuoteWalkTest.exec("INSERT INTO CHSC_MANUFACTURER_PARTS_LIST_WORKGROUP (DBID, PARTSLISTIDN, WORKGROUPID, APPLICATION) VALUES ('" + strMFG + "', " + nIDN + ", '"
			+ QuoteEditorTest.context.getAssignedTerritoryID() + "', 'Q')");
		// The row holds the part both as listed and normalized. The editor later receives
		// "plq-100" in lower case and must still find this row and report "PLQ-100".
		QuoteWalkTest.exec("INSERT INTO CHSC_MANUFACTURERPARTSLISTDATA (DBID, PARTSLISTIDN, PARTNUMBER, PARTNUMBERNORMALIZED, DESCRIPTION, BOOKPRICE) VALUES ('"
			+ strMFG + "', " + nIDN + ", 'PLQ-100', 'PLQ100', 'Vapor tight', 75.00)");
		CHSC_QUOTE quote = CHSC_QUOTE_Factory.getInstance().newCHSC_QUOTE(QuoteEditorTest.context);
		quote.setProject("Part lookup " + System.nanoTime());
		quote.addLine(-1);
		quote.addLine(-1);
		// Each row gets quantity 1, types A0 and A1, placeholder parts TBD-0 and TBD-1, and this
		// manufacturer, so later lookups go to this manufacturer's list.
		for (int nRow = 0; nRow < 2; nRow++) {
			quote.setValueAt("1", nRow, CHSC_QUOTE.COL2_BASE_QTY);
			quote.setValueAt("A" + nRow, nRow, CHSC_QUOTE.COL2_TYPE);
			quote.setValueAt("TBD-" + nRow, nRow, CHSC_QUOTE.COL2_PART);
			quote.getLine(nRow).setManufacturerID(strMFG);
		}
		// Saving and committing gives the quote the ID that the final query filters on.
		quote.save(QuoteEditorTest.context.getAnyConnection());
		QuoteEditorTest.context.commit();

		AtomicBoolean bNotFound = new AtomicBoolean();
		Assertions.assertTimeoutPreemptively(Duration.ofSeconds(60), () -> {
			QuoteEditor_Frame frm = QuoteEditorTest.open(quote);
			SwingUtilities.invokeAndWait(() -> {
				// The edit goes through the table model inside invokeAndWait, so the lookup has
				// run on the Swing thread before the assertions read the line.
				frm.getLinesTable().getModel().setValueAt("plq-100", 0, CHSC_QUOTE.COL2_PART);
				assertEquals("PLQ-100", frm.getQuote().getLine(0).getPartNumber());
				assertEquals("Vapor tight", frm.getQuote().getLine(0).getDescription());
				// compareTo ignores scale, so a price held as 75 or 75.0000 still equals 75.00.
				assertEquals(0, new BigDecimal("75.00").compareTo(frm.getQuote().getLine(0).getDistributorPrice()));
			});
			// Part not found: Over-ride keeps the part as typed
			Thread watcher = new Thread(() -> {
				// The watcher polls every 100 ms for up to 100 rounds, about ten seconds. It has
				// to run off the Swing thread because the modal dialog blocks the invokeAndWait
				// that typed the part. The click is queued onto the Swing thread with invokeLater.
				for (int n = 0; n < 100; n++) {
					for (Window w : Window.getWindows())
						if (w instanceof PartNotFound && w.isShowing()) {
							bNotFound.set(true);
							SwingUtilities.invokeLater(() -> TestSession.button(((PartNotFound) w).getContentPane(), "Over-ride").doClick());
							return;
						}
					try { Thread.sleep(100); } catch (InterruptedException ex) { return; }
				}
			});
			// As a daemon, a watcher that never finds the dialog cannot keep the JVM alive.
			watcher.setDaemon(true);
			watcher.start();
			// This call returns only after the modal dialog has been answered.
			SwingUtilities.invokeAndWait(() -> frm.getLinesTable().getModel().setValueAt("PLQ-999", 1, CHSC_QUOTE.COL2_PART));
			// The wait is bounded at 15 seconds; whether the dialog appeared is checked through
			// bNotFound after the timeout block.
			watcher.join(15000);
			SwingUtilities.invokeAndWait(() -> {
				assertEquals("PLQ-999", frm.getQuote().getLine(1).getPartNumber());
				assertTrue(frm.CMDSave());
				frm.CMDClose();
			});
		});
		// This is checked outside the timeout block, after the editor has saved and closed.
		assertTrue(bNotFound.get(), "Part not found shown");
		// The saved price comes back with four decimals, so the row reads "PLQ-100 Vapor tight
		// 75.0000".
		assertEquals("PLQ-100 Vapor tight 75.0000", QuoteWalkTest.sql("SELECT PARTNUMBER || ' ' || DESCRIPTION || ' ' || DISTRIBUTORPRICE FROM CHSC_QUOTELINE WHERE QUOTEID = "
			+ quote.getQuoteID() + " AND PARTNUMBER = 'PLQ-100'"));
	}
}
