/*
 * End-to-end tests that drive the quote editor through Swing against a live test database and then
 * read back what was saved. boot runs once and seeds the rows every test needs: a distributor, a
 * manufacturer represented in the test's workgroup, a parts list holding two parts, and an
 * account. All of them are keyed by the shared strID. newQuote builds one saved, committed quote
 * from those rows for each test. Each UI test opens the editor through QuoteEditorTest.open and
 * acts on the event thread. It uses invokeAndWait where no modal dialog blocks, and invokeLater
 * plus a sleep or a watcher thread where one does. It ends by querying the database with sql and
 * asserting that QuoteEditorTest.shown stayed empty. The last tests calculate on unsaved quotes
 * and need no display.
 */
package ingen.oasis.quotes.editor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import ingen.oasis.core.FeatureAction;
import ingen.oasis.core.FeatureRegistry;
import ingen.oasis.interapp.ActiveWindows;
import ingen.oasis.interapp.IWindow;

import ixraren.chs.dba.TestSession;
import ixraren.chs.quotes.CHSC_QUOTE;
import ixraren.chs.quotes.CHSC_QUOTEDISTRIBUTOR;
import ixraren.chs.quotes.CHSC_QUOTEMANUFACTURER;
import ixraren.chs.quotes.CHSC_QUOTE_Factory;
import ixraren.chs.supervisor.CHSC_DISTRIBUTORS;
import ixraren.chs.supervisor.CHSC_DISTRIBUTORS_Factory;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS_Factory;
import ixraren.chs.supervisor.CHSC_MANUFACTURER_REPED_AT;
import ixraren.sql.SQL;

import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Assertions;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The quote editor's jobs walked as a user walks them, on a quote with a customer and a
 * manufacturer: the line edits and header totals, the forms printed, the line and quote actions.
 */
class QuoteWalkTest {

	/**
	 * Set once in boot to "T15W" plus the nanoTime remainder mod 100000, so a remainder of 12345
	 * gives T15W12345. The same value is the distributor ID, the manufacturer ID and display ID,
	 * and the DBID of the parts-list rows. Rows left by earlier runs are therefore unlikely to
	 * clash with this run's.
	 */
	static String strID;

	@BeforeAll
	static void boot() throws Exception {
		// Reuses the session of QuoteEditorTest if that class already booted, so both classes work
		// on one context whichever runs first.
		if (QuoteEditorTest.context == null)
			QuoteEditorTest.boot();
		// the login pool as the interactive login leaves it: the manufacturers tab reads through it
		TestSession.initPool();
		// Stays set for every test of this class and is cleared only in done.
		QuoteEditorTest.trap.set(true);
		// Cleared once for the class, not before each test, so an entry left by one test also
		// fails the final empty check of every later test.
		QuoteEditorTest.shown.clear();
		// The remainder is at most five digits, so the ID is at most nine characters long.
		strID = "T15W" + (System.nanoTime() % 100000);
		// This distributor is the customer newQuote puts on each quote, and the row the editor
		// tests select as customer 0.
		CHSC_DISTRIBUTORS dist = CHSC_DISTRIBUTORS_Factory.getInstance().newCHSC_DISTRIBUTORS(QuoteEditorTest.context);
		dist.setDistributorID(strID);
		dist.setDistributorName("Walk Electric Supply");
		dist.save(QuoteEditorTest.context.getAnyConnection());
		// Shares strID with the distributor, so the single strID also names the line manufacturer
		// in every quote.
		manufacturer(strID, "Walk Lighting");
		// the manufacturer's list for orders in this workgroup holds two parts (looked up once per session)
		int nIDN = 15;
		// Parts list 15 under DBID strID, effective from 2000 to 2099, so it is in force for any
		// current date.
		exec("INSERT INTO CHSC_MANUFACTURER_PARTS_LIST (DBID, PARTSLISTIDN, MANUFACTURERID, NAME, EFFECTIVESTART, EFFECTIVEEND) VALUES ('" + strID + "', "
			+ nIDN + ", '" + strID + "', 'Walk list', '2000-01-01', '2099-12-31')");
		// One workgroup row per application code, both for the assigned territory, so the list is
		// found from either application.
		exec("INSERT INTO CHSC_MANUFACTURER_PARTS_LIST_WORKGROUP (DBID, PARTSLISTIDN, WORKGROUPID, APPLICATION) VALUES ('" + strID + "', " + nIDN + ", '"
			+ QuoteEditorTest.context.getAssignedTerritoryID() + "', 'O')");
		exec("INSERT INTO CHSC_MANUFACTURER_PARTS_LIST_WORKGROUP (DBID, PARTSLISTIDN, WORKGROUPID, APPLICATION) VALUES ('" + strID + "', " + nIDN + ", '"
			+ QuoteEditorTest.context.getAssignedTerritoryID() + "', 'Q')");
		// WALKA and LENSB are exactly the pieces the split test expects from "WALKA-LENSB" and the
		// components the kit test writes.
		for (String strPart : new String[] {"WALKA", "LENSB"})
			exec("INSERT INTO CHSC_MANUFACTURERPARTSLISTDATA (DBID, PARTSLISTIDN, PARTNUMBER) VALUES ('" + strID + "', " + nIDN + ", '" + strPart + "')");
		// The account ID is fixed, unlike strID, so it is inserted only when no earlier run left
		// it; the splits row in lineAndQuoteActions points at it.
		if (SQL.getString(QuoteEditorTest.context.getAnyConnection(), "SELECT ACCOUNTID FROM CHSC_ACCOUNT WHERE ACCOUNTID = 'T15W'") == null)
			exec("INSERT INTO CHSC_ACCOUNT (ACCOUNTID, DESCRIPTION, ACTIVE) VALUES ('T15W', 'Walk account', 'Y')");
		// Committing here makes the seeded rows visible to reads made through other connections of
		// the session.
		QuoteEditorTest.context.commit();
	}

	@AfterAll
	static void done() {
		// Clears the flag boot set, so tests of other classes run without it.
		QuoteEditorTest.trap.set(false);
	}

	/** A saved quote of the walk's customer with one line of the walk's manufacturer. */
	static CHSC_QUOTE newQuote(String strProject) throws Exception {
		// Built unsaved from the factory; nothing reaches the database until the save below.
		CHSC_QUOTE quote = CHSC_QUOTE_Factory.getInstance().newCHSC_QUOTE(QuoteEditorTest.context);
		// The nanoTime suffix makes every project name distinct, while the given prefix stays
		// searchable, which the paging test relies on.
		quote.setProject(strProject + " " + System.nanoTime());
		quote.setDistributorID(strID);
		// Ensures row 0 exists before the column writes below address it.
		quote.addLine(-1);
		// Values go in as strings through the table-model setter; a base quantity of 2 at 100.00
		// gives the $200.00 extended price the print tests look for.
		quote.setValueAt("2", 0, CHSC_QUOTE.COL2_BASE_QTY);
		quote.setValueAt("A1", 0, CHSC_QUOTE.COL2_TYPE);
		quote.setValueAt("WALK-1", 0, CHSC_QUOTE.COL2_PART);
		quote.setValueAt("Walk troffer", 0, CHSC_QUOTE.COL2_DESCRIPTION);
		quote.setValueAt("100.00", 0, CHSC_QUOTE.COL2_DISTRIBUTOR_PRICE);
		// Set on the line object itself rather than through a table column.
		quote.getLine(0).setManufacturerID(strID);
		quote.save(QuoteEditorTest.context.getAnyConnection());
		// Links the quote to the manufacturer, which is what gives the editor's manufacturers
		// model its single row.
		new CHSC_QUOTEMANUFACTURER(quote.getDBID(), quote.getQuoteID(), strID).insert(QuoteEditorTest.context.getAnyConnection());
		// The customer row of the quote, which gives tableCustomers a row 0 to select.
		new CHSC_QUOTEDISTRIBUTOR(quote, CHSC_DISTRIBUTORS_Factory.getInstance().getDistributor(QuoteEditorTest.context, strID), null)
			.insert(QuoteEditorTest.context.getAnyConnection());
		// Committed before any editor opens the quote, so the editor reads the saved state.
		QuoteEditorTest.context.commit();
		return quote;
	}

	/** An active manufacturer with its ID as display ID, represented by the test's workgroup. */
	static void manufacturer(String strID, String strName) throws Exception {
		CHSC_MANUFACTURERS mfg = CHSC_MANUFACTURERS_Factory.getInstance().newCHSC_MANUFACTURERS(QuoteEditorTest.context);
		mfg.setManufacturerID(strID);
		mfg.setManufacturerName(strName);
		// Display ID equal to the ID;
		// assignManufacturerSetsTheLinesManufacturerAlsoWithoutADisplayID builds one without it
		// for contrast.
		mfg.setDisplayID(strID);
		mfg.setActive(CHSC_MANUFACTURERS.ACTIVE_ACTIVE);
		mfg.save(QuoteEditorTest.context.getAnyConnection());
		// Ties the manufacturer to the session's assigned territory.
		new CHSC_MANUFACTURER_REPED_AT(mfg, QuoteEditorTest.context.getAssignedTerritory()).insert(QuoteEditorTest.context.getAnyConnection());
	}

	static void exec(String str) throws Exception {
		// The statement is closed by try-with-resources, but nothing is committed; callers commit
		// when their rows must be seen.
		try (java.sql.Statement st = QuoteEditorTest.context.getAnyConnection().createStatement()) {
			st.executeUpdate(str);
		}
	}

	static String sql(String str) throws Exception {
		// boot treats a null result as "no row".
		return SQL.getString(QuoteEditorTest.context.getAnyConnection(), str);
	}

	/** Row n of an unsaved quote: its quantity code (null keeps a part), base quantity and a price in column nCol. */
	static void line(CHSC_QUOTE quote, int n, String strCode, String strQty, int nCol, String strPrice) throws Exception {
		// Appends lines until row n exists, so asking for row 3 of an empty quote leaves rows 0 to
		// 3 with the gaps blank.
		while (quote.getRowCount() <= n)
			quote.addLine(-1);
		// Each null argument leaves its field untouched; nCol is only read when a price is given,
		// so callers pass 0 with a null price.
		if (strCode != null)
			quote.setValueAt(strCode, n, CHSC_QUOTE.COL2_QTY_CODE);
		if (strQty != null)
			quote.setValueAt(strQty, n, CHSC_QUOTE.COL2_BASE_QTY);
		if (strPrice != null)
			quote.setValueAt(strPrice, n, nCol);
	}

	/** Every window of the class showing now, closed; their titles. */
	static List<String> close(Class<? extends Window> cl) throws Exception {
		List<String> al = new ArrayList<>();
		// The scan and the disposes run on the event thread, and invokeAndWait returns only after
		// the list is filled.
		SwingUtilities.invokeAndWait(() -> {
			for (Window w : Window.getWindows())
				if (cl.isInstance(w) && w.isShowing()) {
					// Dialogs are reported by title and other windows by component name, so a test
					// can compare against the dialog titles it expects.
					al.add(w instanceof JDialog ? ((JDialog) w).getTitle() : w.getName());
					w.dispose();
				}
		});
		return al;
	}

	@Test
	void pricesAndQuantitiesEditedShowInTheLinesAndTheHeaderTotalsAndSave() throws Exception {
		// Skips rather than fails where no display exists.
		assumeFalse(GraphicsEnvironment.isHeadless(), "needs a display (CI runs under Xvfb)");
		CHSC_QUOTE quote = newQuote("T15 walk edit");
		// The body runs in another thread and is abandoned after 60 s, so a dialog nobody answers
		// fails the test instead of hanging the run.
		Assertions.assertTimeoutPreemptively(Duration.ofSeconds(60), () -> {
			QuoteEditor_Frame frm = QuoteEditorTest.open(quote);
			SwingUtilities.invokeAndWait(() -> {
				// Edits go through the editor's lines table rather than the quote, so they pass
				// through the editor as a user's typing would.
				frm.getLinesTable().setValueAt("5", 0, CHSC_QUOTE.COL2_BASE_QTY);
				frm.getLinesTable().setValueAt("20.00", 0, CHSC_QUOTE.COL2_DISTRIBUTOR_PRICE);
				// level 1 is the sell price marked up by a tenth (a MathInstruction)
				frm.getLinesTable().setValueAt("S*1.1", 0, CHSC_QUOTE.COL2_LEVEL1_FORMULA);
				// A customer row is selected before the header rows are read in the next
				// event-thread task.
				frm.tableCustomers.getSelectionModel().setSelectionInterval(0, 0);
			});
			// A separate task, so events queued by the edits have run before the reads.
			SwingUtilities.invokeAndWait(() -> {
				// Extended distributor price is 5 × 20.00 = 100.00.
				assertEquals("100.00", frm.getLinesTable().getValueAt(0, CHSC_QUOTE.COL2_EXT_DISTRIBUTOR).toString());
				// Formula S*1.1 on a 20.00 sell price gives 22.00.
				assertEquals("22.00", frm.getLinesTable().getValueAt(0, CHSC_QUOTE.COL2_LEVEL1_PRICE).toString());
				StringBuilder sb = new StringBuilder();
				for (ixraren.chs.quotes.hdr.Row row : frm.rows)
					if (row.isActive())
						sb.append(row.getNameLabel().getText()).append('=').append(row.getPriceLabel().getText()).append(' ');
				// Only active header rows are joined as "name=price "; the totals are sell 5 ×
				// 20.00 = $100.00 and level 1 5 × 22.00 = $110.00.
				assertTrue(sb.toString().matches(".*Sell: *= *\\$100\\.00 .*Level1: *= *\\$110\\.00.*"), sb.toString());
				// Refreshed by hand before the count; the one linked manufacturer gives one row.
				frm.updateManufacturers();
				assertEquals(1, frm.modelMFGs.getRowCount());
				// CMDSave reports success as a boolean.
				assertTrue(frm.CMDSave());
				frm.CMDClose();
			});
		});
		// The column concatenation shows the stored scales: two decimals for the base quantity and
		// four for the prices.
		assertEquals("5.00 20.0000 22.0000 S*1.1", sql("SELECT BASEQUANTITY || ' ' || DISTRIBUTORPRICE || ' ' || LEVEL1 || ' ' || LEVEL1FORMULA FROM CHSC_QUOTELINE WHERE QUOTEID = " + quote.getQuoteID()));
		assertEquals(List.of(), QuoteEditorTest.shown);
	}

	@Test
	void everyFormPrintsToPDF() throws Exception {
		assumeFalse(GraphicsEnvironment.isHeadless(), "needs a display (CI runs under Xvfb)");
		CHSC_QUOTE quote = newQuote("T15 walk forms");
		// Expected texts by form, in the same order as astrForms, so index nForm pairs each form
		// with its texts.
		String[][] astrExpected = {{"Quotation", "WALK-1 Walk troffer $100.00 $200.00"}, {"Bill of Material", "WALK-1 Walk troffer"},
			{"Quote - Office Copy", "WALK-1 Walk troffer"}, {"Request for Pricing", "To: Walk Lighting"}, {"Specification Registration", "WALK-1 Walk troffer"}};
		// Form names as passed to print.
		String[] astrForms = {"DISTRIBUTOR COPY MFG GROUP UNIT PRICE EXTENDED PRICE", "DISTRIBUTOR COPY BILLOFMATERIAL", "OFFICE COPY",
			"MFG PRICE REQUEST:", "SPECIFICATION REGISTRATION:"};
		Assertions.assertTimeoutPreemptively(Duration.ofSeconds(120), () -> {
			QuoteEditor_Frame frm = QuoteEditorTest.open(quote);
			for (int nForm = 0; nForm < astrForms.length; nForm++) {
				String strForm = astrForms[nForm];
				// A fresh temp file for each form, so one form's output is never read as
				// another's.
				File pdf = File.createTempFile("walk", ".pdf");
				SwingUtilities.invokeAndWait(() -> {
					try {
						// The "file:pdf:" destination prints to the named file instead of a
						// printer.
						frm.print("file:pdf:" + pdf.getAbsolutePath(), strForm);
					} catch (Exception ex) {
						// Runnable cannot throw checked exceptions, so they are wrapped;
						// invokeAndWait then raises the failure in the test thread.
						throw new RuntimeException(ex);
					}
				});
				// Text extracted from the PDF; every expected string must appear in it.
				String str = TestSession.pdfText(pdf);
				for (String strExpected : astrExpected[nForm])
					assertTrue(str.contains(strExpected), strForm + ": " + str);
			}
			SwingUtilities.invokeAndWait(frm::CMDClose);
		});
		assertEquals(List.of(), QuoteEditorTest.shown);
	}

	@Test
	void lineAndQuoteActions() throws Exception {
		assumeFalse(GraphicsEnvironment.isHeadless(), "needs a display (CI runs under Xvfb)");
		CHSC_QUOTE quote = newQuote("T15 walk actions");
		Assertions.assertTimeoutPreemptively(Duration.ofSeconds(120), () -> {
			QuoteEditor_Frame frm = QuoteEditorTest.open(quote);
			SwingUtilities.invokeAndWait(() -> frm.getLinesTable().getSelectionModel().setSelectionInterval(0, 0));
			// invokeLater because the terms window is modal and would block invokeAndWait; the
			// sleep gives it time to show before close disposes it.
			SwingUtilities.invokeLater(frm::CMDMFGTerms);
			Thread.sleep(1500);
			assertEquals(List.of("Manufacturer: Walk Lighting"), close(JDialog.class));
			// Also opened with invokeLater, and the dialog is then awaited by class through
			// TestSession.window.
			SwingUtilities.invokeLater(() -> ixraren.chs.projects.EditLevelNames.activate(frm, frm.getQuote()));
			Window levels = TestSession.window(ixraren.chs.projects.EditLevelNames.class, w -> true, 50, () -> "Edit Level Names");
			SwingUtilities.invokeAndWait(() -> {
				// The level 1 name field is filled and confirmed; the saved name is checked in
				// CHSC_QUOTE after the editor closes.
				TestSession.field((JDialog) levels, "Level1 Name:  ").setValue("Contractor");
				TestSession.button((JDialog) levels, "Ok").doClick();
			});
			// Run as a user command that may raise a dialog; close returning nothing proves none
			// appeared.
			SwingUtilities.invokeLater(frm::CMDSplit);
			Thread.sleep(1500);
			// no parts list to split the part number by: the line stays whole
			assertEquals(List.of(), close(JDialog.class));
			// The part number on the quote object is unchanged.
			assertEquals("WALK-1", quote.getLine(0).getPartNumber());
			SwingUtilities.invokeAndWait(() -> frm.getLinesTable().getSelectionModel().setSelectionInterval(0, 0));
			// The feature is named by its class name; the Message dialog it raises is the only
			// window expected.
			SwingUtilities.invokeLater(() -> frm.CMDFeature("ingen.oasis.quotes.editor.feature.MakeKit"));
			Thread.sleep(1500);
			// the line is no kit: Make Kit says so
			assertEquals(List.of("Message"), close(JDialog.class));
			// The send dialog is awaited for 3 s before being scanned for.
			SwingUtilities.invokeLater(frm::CMDSendDirect);
			Thread.sleep(3000);
			// Only when the send dialog is showing is Send Now clicked and the progress bar
			// checked; close below still requires the dialog's title.
			for (Window w : Window.getWindows())
				if (w instanceof SendDirect_dialog && w.isShowing()) {
					SwingUtilities.invokeAndWait(() -> TestSession.button((JDialog) w, "Send Now").doClick());
					Thread.sleep(3000);
					// sent through the manufacturer's specialization: one without a connection to the factory sends nothing
					assertEquals("FAILED!", TestSession.find((JDialog) w, javax.swing.JProgressBar.class).getString());
				}
			// The send dialog, matched by its title and disposed.
			assertEquals(List.of("Sending data direct to manufacturer ..."), close(JDialog.class));
			SwingUtilities.invokeAndWait(() -> {
				frm.getLinesTable().getSelectionModel().setSelectionInterval(0, 0);
				// The popup is shown so its Assign submenu is built; its first item must be a
				// QuoteLineMenuItem.
				frm.getLinesTable().getComponentPopupMenu().show(frm.getLinesTable(), 5, 5);
				javax.swing.JMenu mAssign = TestSession.find(frm.getLinesTable().getComponentPopupMenu(), javax.swing.JMenu.class);
				assertTrue(mAssign.getItem(0) instanceof ixraren.chs.quotes.QuoteLineMenuItem, "assign to the quote's manufacturer");
				// Hidden again before the splits edit and the save.
				frm.getLinesTable().getComponentPopupMenu().setVisible(false);
				// Split row 0 gets account T15W at 100 percent; it is stored as 100.00.
				frm.tableSplits.getTableModel().setValueAt("T15W", 0, 0);
				frm.tableSplits.getTableModel().setValueAt("100", 0, 1);
				assertTrue(frm.CMDSave());
				frm.CMDClose();
			});
		});
		// These queries run after the editor closed, so they see only what CMDSave wrote.
		assertEquals("Contractor", sql("SELECT LEVEL1NAME FROM CHSC_QUOTE WHERE QUOTEID = " + quote.getQuoteID()));
		assertEquals("T15W 100.00", sql("SELECT ACCOUNTID || ' ' || PERCENTOFCOMMISSION FROM CHSC_QUOTESPLIT WHERE QUOTEID = " + quote.getQuoteID()));
		assertEquals(List.of(), QuoteEditorTest.shown);
	}

	@Test
	void newQuoteFeatureOpensAProjectQuoteThatSaves() throws Exception {
		assumeFalse(GraphicsEnvironment.isHeadless(), "needs a display (CI runs under Xvfb)");
		Assertions.assertTimeoutPreemptively(Duration.ofSeconds(60), () -> {
			// The NewQuote feature runs with an all-null FeatureAction.
			SwingUtilities.invokeAndWait(() -> FeatureRegistry.getInstance().getFeature("ingen.oasis.quotes.feature.NewQuote")
				.getImplementation(null).action(new FeatureAction(null, null, null, null)));
			// An empty task flushes events the action queued, so the new editor is registered
			// before the scan.
			SwingUtilities.invokeAndWait(() -> { });
			QuoteEditor_Frame frm = null;
			// The editor holding an unsaved quote is the one the feature opened; if several match,
			// the last one found wins.
			for (IWindow w : ActiveWindows.getInstance().getWindowList())
				if (w instanceof QuoteEditor_Frame && ((QuoteEditor_Frame) w).getQuote().isNew())
					frm = (QuoteEditor_Frame) w;
			assertNotNull(frm);
			QuoteEditor_Frame editor = frm;
			// The feature must open a project quote, not a daily quote.
			assertTrue(!editor.getQuote().isDailyQuote());
			SwingUtilities.invokeAndWait(() -> {
				editor.tfProject.setText("T15 walk project " + System.nanoTime());
				editor.CMDAddLine(-1);
				editor.getLinesTable().setValueAt("Project part", 0, CHSC_QUOTE.COL2_DESCRIPTION);
				assertTrue(editor.CMDSave());
				editor.CMDClose();
			});
			// The saved quote type is P, followed by the project name typed into tfProject.
			assertEquals("P " + editor.tfProject.getText(), sql("SELECT QUOTETYPE || ' ' || PROJECT FROM CHSC_QUOTE WHERE QUOTEID = " + editor.getQuote().getQuoteID()));
		});
		assertEquals(List.of(), QuoteEditorTest.shown);
	}

	@Test
	void reportsPrintTheSelectedQuoteFromTheQuotesListsMenus() throws Exception {
		assumeFalse(GraphicsEnvironment.isHeadless(), "needs a display (CI runs under Xvfb)");
		CHSC_QUOTE quote = newQuote("T15 walk reports");
		// A project ID between 150000 and 159999; for example, a remainder of 4321 gives 154321.
		int nProjectID = 150000 + (int) (System.nanoTime() % 10000);
		exec("INSERT INTO CHSC_PROJECT (DBID, PROJECTID, PROJECTNAME) VALUES ('"
			+ quote.getDBID() + "', " + nProjectID + ", 'Walk Harbor " + nProjectID + "')");
		// PARENTTYPE 1 with the project's DBID and ID ties the quote to the new project, which the
		// project-based reports read.
		exec("UPDATE CHSC_QUOTE SET PARENTTYPE = 1, PARENTDBID = '" + quote.getDBID()
			+ "', PARENTID = " + nProjectID + " WHERE QUOTEID = " + quote.getQuoteID());
		QuoteEditorTest.context.commit();
		Assertions.assertTimeoutPreemptively(Duration.ofSeconds(240), () -> {
			// A visible frame hosts the quotes list panel, so its menus and table are live.
			javax.swing.JFrame owner = new javax.swing.JFrame();
			// A one-element array lets the event-thread lambda hand the panel back.
			ingen.oasis.quotes.QuotesListPanel[] list = new ingen.oasis.quotes.QuotesListPanel[1];
			SwingUtilities.invokeAndWait(() -> {
				list[0] = (ingen.oasis.quotes.QuotesListPanel) ingen.oasis.core.Applications.getApplication("Quotes").getPanel();
				owner.add(list[0]);
				owner.pack();
				owner.setVisible(true);
			});
			// The presser starts before the Find action, since invokeAndWait on an action that
			// opens a modal dialog would not return until the dialog closes.
			Thread ok = QuoteEditorTest.pressOk(ingen.oasis.quotes.QuoteFind.class);
			SwingUtilities.invokeAndWait(() -> FeatureRegistry.getInstance().getFeature("ingen.oasis.quotes.feature.Find").getImplementation(null)
				.action(new FeatureAction(null, list[0], list[0], null)));
			ok.join();
			// Flushes the events the search queued before the table model is read.
			SwingUtilities.invokeAndWait(() -> { });
			ixraren.sql.DBTableModel model = (ixraren.sql.DBTableModel) list[0].getTable().getModel();
			// Searched by model row; -1 remains if the quote is not listed.
			int nRow = -1;
			for (int i = 0; i < model.getRowCount(); i++)
				if (((CHSC_QUOTE) model.getRowDBObject(i)).getQuoteID() == quote.getQuoteID())
					nRow = i;
			assertTrue(nRow >= 0, "the quote made is listed");
			// An effectively final copy for the lambdas below.
			int nModelRow = nRow;
			javax.swing.JMenuBar bar = list[0].getNewMenuBar();
			javax.swing.JMenu menu = null;
			// The last menu titled Reports wins.
			for (int n = 0; n < bar.getMenuCount(); n++)
				if ("Reports".equals(bar.getMenu(n).getText()))
					menu = bar.getMenu(n);
			assertNotNull(menu);
			// Report title paired with a text its PDF must contain.
			String[][] astrReports = {{"Check Pricing", "Quote: " + quote.getQuoteNumber()}, {"Check Specification", "Quote: " + quote.getQuoteNumber()},
				{"Project Type Review", "WALK-1 $100.00"}, {"JRC Matrix", "JRCMatrix Report"}, {"Manufacturer Shipping Reports", "Not Shipped for " + quote.getProject()}, {"Project Status", "Quote: " + quote.getQuoteNumber()}};
			for (String[] astrReport : astrReports) {
				String strTitle = astrReport[0];
				javax.swing.JMenuItem item = null;
				// Report items are looked for both in Reports and in the Quote menu; separators
				// come back as null items and are skipped.
				for (int m = 0; m < bar.getMenuCount(); m++)
					if (bar.getMenu(m) == menu || "Quote".equals(bar.getMenu(m).getText()))
						for (int n = 0; n < bar.getMenu(m).getItemCount(); n++)
							if (bar.getMenu(m).getItem(n) != null && strTitle.equals(bar.getMenu(m).getItem(n).getText()))
								item = bar.getMenu(m).getItem(n);
				assertNotNull(item, strTitle);
				File pdf = File.createTempFile("walkrpt", ".pdf");
				// Deleted so the only file found afterwards is the one the report wrote.
				pdf.delete();
				// The model row is converted to a table row before selecting, so sorting cannot
				// shift the selection.
				SwingUtilities.invokeAndWait(() -> list[0].getTable().setSelectedRow(list[0].getTable().getTableRow(nModelRow)));
				// The watcher starts before the click, because the click opens the modal printer
				// question.
				Thread t = printToPDF(pdf);
				javax.swing.JMenuItem click = item;
				// Clicked later on the event thread, so this thread stays free to wait.
				SwingUtilities.invokeLater(click::doClick);
				// Waits at most 20 s for the watcher, then 2 s more for the file to be written.
				t.join(20000);
				Thread.sleep(2000);
				assertTrue(TestSession.pdfText(pdf).contains(astrReport[1]), strTitle + ": " + TestSession.pdfText(pdf));
			}
			SwingUtilities.invokeAndWait(owner::dispose);
		});
		assertEquals(List.of(), QuoteEditorTest.shown);
	}

	/** Answers the printer question with a PDF file, from a thread of its own. */
	static Thread printToPDF(File pdf) {
		Thread t = new Thread(() -> {
			try {
				boolean bOk = false;
				// Polls up to 100 times at 200 ms, about 20 s, then ends quietly without having
				// answered.
				for (int n = 0; n < 100; n++) {
					for (Window w : Window.getWindows())
						if (w.isShowing() && w instanceof JDialog) {
							ixraren.chs.swing.PrinterSelector ps = TestSession.find((JDialog) w, ixraren.chs.swing.PrinterSelector.class);
							javax.swing.JFileChooser fc = TestSession.find((JDialog) w, javax.swing.JFileChooser.class);
							// bOk ensures the printer question is answered once, even while its
							// dialog still shows.
							if (ps != null && !bOk) {
								bOk = true;
								// Ok waits in the file chooser it opens
								SwingUtilities.invokeLater(() -> {
									ps.setSelectedItem("PDF File");
									// The button is looked up as "OK" first and "Ok" second, since
									// the code accepts either caption.
									javax.swing.AbstractButton ok = TestSession.button((JDialog) w, "OK");
									(ok != null ? ok : TestSession.button((JDialog) w, "Ok")).doClick();
								});
							}
							else if (fc != null) {
								// The file is chosen and approved on the event thread; the
								// thread's work ends here.
								SwingUtilities.invokeAndWait(() -> {
									fc.setSelectedFile(pdf);
									fc.approveSelection();
								});
								return;
							}
						}
					Thread.sleep(200);
				}
			} catch (Exception ex) {
				throw new RuntimeException(ex);
			}
		});
		t.start();
		return t;
	}

	@Test
	void quoteListingsPrintOnQuotesMade() throws Exception {
		assumeFalse(GraphicsEnvironment.isHeadless(), "needs a display (CI runs under Xvfb)");
		CHSC_QUOTE quote = newQuote("T15 walk listing");
		// A project ID between 160000 and 169999, a range apart from the reports test's.
		int nProjectID = 160000 + (int) (System.nanoTime() % 10000);
		exec("INSERT INTO CHSC_PROJECT (DBID, PROJECTID, PROJECTNAME) VALUES ('"
			+ quote.getDBID() + "', " + nProjectID + ", 'Walk Pier " + nProjectID + "')");
		// Linked as in the reports test, so the listing can show the project name.
		exec("UPDATE CHSC_QUOTE SET PARENTTYPE = 1, PARENTDBID = '" + quote.getDBID()
			+ "', PARENTID = " + nProjectID + " WHERE QUOTEID = " + quote.getQuoteID());
		QuoteEditorTest.context.commit();
		Assertions.assertTimeoutPreemptively(Duration.ofSeconds(120), () -> {
			File pdf = File.createTempFile("walklist", ".pdf");
			SwingUtilities.invokeAndWait(() -> {
				try {
					// The monitor only swallows progress; "Walk quotes" is the listing's title and
					// the first document is printed.
					java.util.Vector docs = new ingen.oasis.quotes.reports.QuoteListing().getDocuments(QuoteEditorTest.context,
						new ixraren.swing.WaitForMeMonitor() {
							public void setStatus(int n, String str) { }
							public void setComments(String str) { }
							public java.awt.Component getComponent() { return null; }
						}, "Walk quotes", "", null);
					ixraren.chs.swing.PrinterJob.print(QuoteEditorTest.context, null, "file:pdf:" + pdf.getAbsolutePath(),
						(ixraren.print.templates.Document) docs.get(0), false);
				} catch (Exception ex) {
					throw new RuntimeException(ex);
				}
			});
			String str = TestSession.pdfText(pdf);
			// the quote's number in the Quote column, its project's name in the Project column
			assertTrue(str.contains(quote.getQuoteNumber() + " Walk Pier " + nProjectID), str);
			// No raw table name may leak into the printed listing.
			assertTrue(!str.contains("CHSC_"), str);
			File pdf2 = File.createTempFile("walkmaster", ".pdf");
			javax.swing.JFrame owner = new javax.swing.JFrame();
			SwingUtilities.invokeAndWait(() -> {
				// The master report prints straight to pdf2, then the dialog and its owner are
				// disposed within the same task.
				ixraren.chs.reports.standard.QuoteMasterReport_Dialog dlg = new ixraren.chs.reports.standard.QuoteMasterReport_Dialog(owner);
				dlg.printReport(owner, "file:pdf:" + pdf2.getAbsolutePath());
				dlg.dispose();
				owner.dispose();
			});
			String str2 = TestSession.pdfText(pdf2);
			assertTrue(str2.contains("Quote Master Report"), str2);
			// No printed line may consist of "null" alone.
			assertTrue(str2.lines().noneMatch(l -> l.trim().equals("null")), str2);
		});
		assertEquals(List.of(), QuoteEditorTest.shown);
	}

	@Test
	void attachmentsTreeOpensTheQuote() throws Exception {
		assumeFalse(GraphicsEnvironment.isHeadless(), "needs a display (CI runs under Xvfb)");
		CHSC_QUOTE quote = newQuote("T15 walk attachment");
		Assertions.assertTimeoutPreemptively(Duration.ofSeconds(60), () -> {
			// Opening the quote through its attachment object must open a quote editor.
			SwingUtilities.invokeAndWait(() -> new ingen.oasis.swing.attachments.v2.AttachmentDBObject(quote).open(null));
			// Flushes the open's queued events before the frame lookup.
			SwingUtilities.invokeAndWait(() -> { });
			// The editor is found by the frame ID "Quote " plus the full quote number.
			QuoteEditor_Frame frm = (QuoteEditor_Frame) ixraren.chs.Frame.getFrameByID("Quote " + quote.getFullQuoteNumber());
			assertNotNull(frm);
			SwingUtilities.invokeAndWait(frm::CMDClose);
		});
		assertEquals(List.of(), QuoteEditorTest.shown);
	}

	@Test
	void createOrdersOpensTheNewPOInTheOrderEditor() throws Exception {
		assumeFalse(GraphicsEnvironment.isHeadless(), "needs a display (CI runs under Xvfb)");
		CHSC_QUOTE quote = newQuote("T15 walk order");
		// The batch flag is saved and put back in the finally block, even when the test fails or
		// times out.
		boolean bBatch = ixraren.swing.Message.isBatch();
		ixraren.swing.Message.setBatch(true);
		try {
			Assertions.assertTimeoutPreemptively(Duration.ofSeconds(60), () -> {
				QuoteEditor_Frame frm = QuoteEditorTest.open(quote);
				// the customer who won the job is the one the orders go to
				SwingUtilities.invokeAndWait(() -> {
					frm.tableCustomers.getSelectionModel().setSelectionInterval(0, 0);
					// The customer at row 0 is marked as winner.
					frm.CMDWinner();
				});
				// The winning customer's row is stored with status W.
				assertEquals("W", sql("SELECT STATUS FROM CHSC_QUOTEDISTRIBUTOR WHERE QUOTEID = " + quote.getQuoteID()));
				// Run with invokeAndWait, so it returns with the conversion window still showing
				// and able to be found.
				SwingUtilities.invokeAndWait(frm::CMDCreatePOs);
				Window convert = null;
				for (Window w : Window.getWindows())
					if (w instanceof ingen.oasis.quotes.orders.CreatePOs && w.isShowing())
						convert = w;
				assertNotNull(convert, "the conversion window");
				Window win = convert;
				// Clicking Create must open the new PO in an order editor.
				SwingUtilities.invokeAndWait(() -> QuoteEditorTest.button(win, "Create").doClick());
				SwingUtilities.invokeAndWait(() -> { });
				ingen.oasis.orders.editor.OrderEditorFrame order = null;
				for (Window w : Window.getWindows())
					if (w.isShowing() && w instanceof ingen.oasis.orders.editor.OrderEditorFrame)
						order = (ingen.oasis.orders.editor.OrderEditorFrame) w;
				assertNotNull(order, "the new PO in the order editor");
				// Every showing order editor is disposed, so none is left for later tests.
				for (Window w : Window.getWindows())
					if (w.isShowing() && w instanceof ingen.oasis.orders.editor.OrderEditorFrame)
						SwingUtilities.invokeAndWait(w::dispose);
				SwingUtilities.invokeAndWait(frm::CMDClose);
			});
		} finally {
			ixraren.swing.Message.setBatch(bBatch);
		}
		assertEquals(List.of(), QuoteEditorTest.shown);
	}

	@Test
	void splitItemsBreaksAPartNumberIntoThePartsOfTheManufacturersList() throws Exception {
		assumeFalse(GraphicsEnvironment.isHeadless(), "needs a display (CI runs under Xvfb)");
		CHSC_QUOTE quote = newQuote("T15 walk split");
		// A part number built from the two parts in the manufacturer's list.
		quote.setValueAt("WALKA-LENSB", 0, CHSC_QUOTE.COL2_PART);
		quote.save(QuoteEditorTest.context.getAnyConnection());
		QuoteEditorTest.context.commit();
		Assertions.assertTimeoutPreemptively(Duration.ofSeconds(60), () -> {
			QuoteEditor_Frame frm = QuoteEditorTest.open(quote);
			SwingUtilities.invokeAndWait(() -> {
				// Called directly on the event thread, since no dialog is expected to block it.
				frm.CMDSplit();
				List<String> al = new ArrayList<>();
				// Blank lines are skipped, so only the part numbers are compared.
				for (int n = 0; n < frm.getQuote().getRowCount(); n++)
					if (!frm.getQuote().getLine(n).isBlank())
						al.add(frm.getQuote().getLine(n).getPartNumber());
				// the full part number is kept on a line of its own, the parts follow it
				assertEquals(List.of("WALKA-LENSB", "WALKA", "LENSB"), al);
				assertTrue(frm.CMDSave());
				frm.CMDClose();
			});
		});
		// All three lines were saved.
		assertEquals("3", sql("SELECT COUNT(*) FROM CHSC_QUOTELINE WHERE QUOTEID = " + quote.getQuoteID() + " AND PARTNUMBER IN ('WALKA-LENSB', 'WALKA', 'LENSB')"));
		assertEquals(List.of(), QuoteEditorTest.shown);
	}

	@Test
	void makeKitWritesTheKitAndItsComponentsIntoThePriceList() throws Exception {
		assumeFalse(GraphicsEnvironment.isHeadless(), "needs a display (CI runs under Xvfb)");
		CHSC_QUOTE quote = newQuote("T15 walk kit");
		// Code K marks row 0 as the kit; the rows after it, with codes C and L, are its
		// components.
		quote.setValueAt("K", 0, CHSC_QUOTE.COL2_QTY_CODE);
		quote.setValueAt("KIT-" + strID, 0, CHSC_QUOTE.COL2_PART);
		String[][] astrLines = {{"C", "2", "WALKA"}, {"L", "4", "LENSB"}};
		// Components go in rows 1 and 2, after the kit row.
		for (int n = 0; n < astrLines.length; n++) {
			quote.addLine(-1);
			quote.setValueAt(astrLines[n][0], n + 1, CHSC_QUOTE.COL2_QTY_CODE);
			quote.setValueAt(astrLines[n][1], n + 1, CHSC_QUOTE.COL2_BASE_QTY);
			quote.setValueAt(astrLines[n][2], n + 1, CHSC_QUOTE.COL2_PART);
			quote.getLine(n + 1).setManufacturerID(strID);
		}
		quote.save(QuoteEditorTest.context.getAnyConnection());
		QuoteEditorTest.context.commit();
		Assertions.assertTimeoutPreemptively(Duration.ofSeconds(60), () -> {
			QuoteEditor_Frame frm = QuoteEditorTest.open(quote);
			SwingUtilities.invokeAndWait(() -> frm.getLinesTable().getSelectionModel().setSelectionInterval(0, 0));
			SwingUtilities.invokeLater(() -> frm.CMDFeature("ingen.oasis.quotes.editor.feature.MakeKit"));
			Thread.sleep(1500);
			// Make Kit reports its result in a Message dialog, which is closed here.
			assertEquals(List.of("Message"), close(JDialog.class));
			SwingUtilities.invokeAndWait(frm::CMDClose);
		});
		// Stored as "!kit=" then, for each component, code, quantity to two decimals, manufacturer
		// and part, with ";" between components; for example C,2.00,T15W12345,WALKA.
		assertEquals("!kit=C,2.00," + strID + ",WALKA;L,4.00," + strID + ",LENSB", sql("SELECT ADDERCODES FROM CHSC_MANUFACTURERPARTSLISTDATA WHERE DBID = '" + strID + "' AND PARTNUMBER = 'KIT-" + strID + "'"));
		assertEquals(List.of(), QuoteEditorTest.shown);
	}

	@Test
	void linesAddedMovedAndRemovedSaveInTheirOrder() throws Exception {
		assumeFalse(GraphicsEnvironment.isHeadless(), "needs a display (CI runs under Xvfb)");
		CHSC_QUOTE quote = newQuote("T15 walk lines");
		Assertions.assertTimeoutPreemptively(Duration.ofSeconds(60), () -> {
			QuoteEditor_Frame frm = QuoteEditorTest.open(quote);
			SwingUtilities.invokeAndWait(() -> {
				// Each new part goes into the first blank row; after WALK-1 in row 0, WALK-2 lands
				// in row 1 and WALK-3 in row 2.
				for (String strPart : new String[] {"WALK-2", "WALK-3"}) {
					frm.CMDAddLine(-1);
					int nRow = 0;
					while (!frm.getQuote().getLine(nRow).isBlank())
						nRow++;
					frm.getLinesTable().setValueAt(strPart, nRow, CHSC_QUOTE.COL2_PART);
				}
				// WALK-3 up above WALK-2, then WALK-1 removed
				frm.getLinesTable().getSelectionModel().setSelectionInterval(2, 2);
				// Moving row 2 up gives WALK-1, WALK-3, WALK-2; removing row 0 then leaves WALK-3,
				// WALK-2.
				frm.CMDMoveLine(true);
				frm.getLinesTable().getSelectionModel().setSelectionInterval(0, 0);
				frm.CMDRemoveLine();
				assertTrue(frm.CMDSave());
				frm.CMDClose();
			});
		});
		// The lines are aggregated in LINENUMBER order with blank part numbers excluded, so the
		// saved line order is checked.
		assertEquals("WALK-3,WALK-2", sql("SELECT STRING_AGG(PARTNUMBER, ',' ORDER BY LINENUMBER) FROM CHSC_QUOTELINE WHERE QUOTEID = " + quote.getQuoteID()
			+ " AND PARTNUMBER IS NOT NULL AND PARTNUMBER <> ''"));
		assertEquals(List.of(), QuoteEditorTest.shown);
	}

	@Test
	void addCustomerPicksACustomerAndKeepsItWithTheQuote() throws Exception {
		assumeFalse(GraphicsEnvironment.isHeadless(), "needs a display (CI runs under Xvfb)");
		CHSC_QUOTE quote = newQuote("T15 walk customer");
		// A second customer whose name holds "Walkabout", the pattern searched for.
		String strOther = strID + "B";
		CHSC_DISTRIBUTORS dist = CHSC_DISTRIBUTORS_Factory.getInstance().newCHSC_DISTRIBUTORS(QuoteEditorTest.context);
		dist.setDistributorID(strOther);
		dist.setDistributorName("Walkabout Electric " + strOther);
		dist.setActive("Y");
		dist.save(QuoteEditorTest.context.getAnyConnection());
		QuoteEditorTest.context.commit();
		Assertions.assertTimeoutPreemptively(Duration.ofSeconds(60), () -> {
			QuoteEditor_Frame frm = QuoteEditorTest.open(quote);
			// invokeLater because the customer search is modal; the test then waits for it by
			// title.
			SwingUtilities.invokeLater(frm::CMDAddCustomer);
			JDialog d = TestSession.window(JDialog.class, w -> "Select customer".equals(w.getTitle()), 50, () -> "the customer search");
			SwingUtilities.invokeAndWait(() -> {
				((javax.swing.JTextField) TestSession.find(d, "Pattern")).setText("Walkabout");
				TestSession.button(d, "Find").doClick();
				javax.swing.JList<?> list = (javax.swing.JList<?>) TestSession.find(d, "Rows");
				for (int n = 0; n < list.getModel().getSize(); n++)
					if (((CHSC_DISTRIBUTORS) list.getModel().getElementAt(n)).getDistributorID().equals(strOther))
						list.setSelectedIndex(n);
				TestSession.button(d, "Ok").doClick();
			});
			SwingUtilities.invokeAndWait(() -> { });
			// The original customer plus the one picked.
			assertEquals(2, frm.modelCustomers.getRowCount());
			SwingUtilities.invokeAndWait(frm::CMDClose);
		});
		// The pick was stored without an explicit save, by the time the editor closed.
		assertEquals("1", sql("SELECT COUNT(*) FROM CHSC_QUOTEDISTRIBUTOR WHERE QUOTEID = " + quote.getQuoteID() + " AND DISTRIBUTORID = '" + strOther + "'"));
		assertEquals(List.of(), QuoteEditorTest.shown);
	}

	@Test
	void printFromTheFileMenuToAPDFFileNamedForTheQuote() throws Exception {
		assumeFalse(GraphicsEnvironment.isHeadless(), "needs a display (CI runs under Xvfb)");
		CHSC_QUOTE quote = newQuote("T15 walk menu");
		File dir = java.nio.file.Files.createTempDirectory("walkmenu").toFile();
		Assertions.assertTimeoutPreemptively(Duration.ofSeconds(60), () -> {
			QuoteEditor_Frame frm = QuoteEditorTest.open(quote);
			// The printer is set to PDF so the menu print asks for a file.
			SwingUtilities.invokeAndWait(() -> frm.psPrinter.setSelectedItem("PDF File"));
			String[] astrName = new String[1];
			// The watcher polls every 100 ms for a file chooser with no cap of its own; the test
			// timeout bounds it.
			Thread t = new Thread(() -> {
				try {
					javax.swing.JFileChooser fc = null;
					while (fc == null) {
						Thread.sleep(100);
						for (Window w : Window.getWindows())
							if (w.isShowing() && w instanceof JDialog)
								fc = TestSession.find((JDialog) w, javax.swing.JFileChooser.class);
					}
					javax.swing.JFileChooser chooser = fc;
					SwingUtilities.invokeAndWait(() -> {
						// The suggested file name is kept for the assertion and the file moved
						// into the temp directory.
						astrName[0] = chooser.getSelectedFile().getName();
						chooser.setSelectedFile(new File(dir, astrName[0]));
						chooser.approveSelection();
					});
				} catch (Exception ex) {
					throw new RuntimeException(ex);
				}
			});
			t.start();
			SwingUtilities.invokeAndWait(() -> {
				// Menu 0 is searched for the item by its text; separators are null and skipped.
				for (int n = 0; n < frm.getJMenuBar().getMenu(0).getItemCount(); n++) {
					javax.swing.JMenuItem mi = frm.getJMenuBar().getMenu(0).getItem(n);
					if (mi != null && "Print Customer Copy".equals(mi.getText()))
						mi.doClick();
				}
			});
			t.join();
			// the job's name and the quote's number name the file
			assertEquals(quote.getProject() + " " + quote.getFullQuoteNumber() + ".pdf", astrName[0]);
			assertTrue(TestSession.pdfText(new File(dir, astrName[0])).contains("WALK-1 Walk troffer $100.00 $200.00"));
			SwingUtilities.invokeAndWait(frm::CMDClose);
		});
		assertEquals(List.of(), QuoteEditorTest.shown);
	}

	@Test
	void assignManufacturerSetsTheLinesManufacturerAlsoWithoutADisplayID() throws Exception {
		assumeFalse(GraphicsEnvironment.isHeadless(), "needs a display (CI runs under Xvfb)");
		// a manufacturer as the manufacturer editor saves it: no display ID
		String strOther = strID + "N";
		CHSC_MANUFACTURERS mfg = CHSC_MANUFACTURERS_Factory.getInstance().newCHSC_MANUFACTURERS(QuoteEditorTest.context);
		mfg.setManufacturerID(strOther);
		mfg.setManufacturerName("Nameless Lighting");
		mfg.setActive(CHSC_MANUFACTURERS.ACTIVE_ACTIVE);
		mfg.save(QuoteEditorTest.context.getAnyConnection());
		new CHSC_MANUFACTURER_REPED_AT(mfg, QuoteEditorTest.context.getAssignedTerritory()).insert(QuoteEditorTest.context.getAnyConnection());
		CHSC_QUOTE quote = newQuote("T15 walk assign");
		quote.getLine(0).setManufacturerID(strOther);
		quote.addLine(-1);
		quote.setValueAt("WALK-9", 1, CHSC_QUOTE.COL2_PART);
		quote.save(QuoteEditorTest.context.getAnyConnection());
		QuoteEditorTest.context.commit();
		Assertions.assertTimeoutPreemptively(Duration.ofSeconds(60), () -> {
			QuoteEditor_Frame frm = QuoteEditorTest.open(quote);
			SwingUtilities.invokeAndWait(() -> {
				frm.getLinesTable().getSelectionModel().setSelectionInterval(1, 1);
				frm.getLinesTable().getComponentPopupMenu().show(frm.getLinesTable(), 5, 5);
				javax.swing.JMenu mAssign = TestSession.find(frm.getLinesTable().getComponentPopupMenu(), javax.swing.JMenu.class);
				mAssign.getItem(0).doClick();
				frm.getLinesTable().getComponentPopupMenu().setVisible(false);
				assertEquals(strOther, frm.getQuote().getLine(1).getManufacturerID());
				assertTrue(frm.CMDSave());
				frm.CMDClose();
			});
		});
		assertEquals(strOther, sql("SELECT MANUFACTURERID FROM CHSC_QUOTELINE WHERE QUOTEID = " + quote.getQuoteID() + " AND PARTNUMBER = 'WALK-9'"));
		assertEquals(List.of(), QuoteEditorTest.shown);
	}

	@Test
	void aSubtotalAfterAnOptionHeaderSumsTheOBaseOfTheLinesAfterTheHeaderOnly() throws Exception {
		CHSC_QUOTE quote = CHSC_QUOTE_Factory.getInstance().newCHSC_QUOTE(QuoteEditorTest.context);
		// Rows are 10.00, an O header, 5.00, then a T subtotal; the subtotal sums only the 5.00
		// after the header, not 15.
		line(quote, 0, null, "1", CHSC_QUOTE.COL2_MFG_OPRICE, "10.00");
		line(quote, 1, "O", null, 0, null);
		line(quote, 2, null, "1", CHSC_QUOTE.COL2_MFG_OPRICE, "5.00");
		line(quote, 3, "T", null, 0, null);
		quote.recalculate(null);
		// compareTo ignores scale, so 5.00 equals 5.
		assertEquals(0, new java.math.BigDecimal("5").compareTo(quote.getLine(3).getMFGOPrice()), "" + quote.getLine(3).getMFGOPrice());
	}

	@Test
	void aPartsCompositTotalAddsTheAccessoryAfterIt() throws Exception {
		CHSC_QUOTE quote = CHSC_QUOTE_Factory.getInstance().newCHSC_QUOTE(QuoteEditorTest.context);
		// The composite total is 2 × 100.00 plus the accessory row's 1 × 10.00 = 210.
		line(quote, 0, null, "2", CHSC_QUOTE.COL2_DISTRIBUTOR_PRICE, "100.00");
		line(quote, 1, "A", "1", CHSC_QUOTE.COL2_DISTRIBUTOR_PRICE, "10.00");
		assertEquals(0, new java.math.BigDecimal("210").compareTo(
			quote.getLine(0).getCompositTotalPrice(true, CHSC_QUOTE.COL2_DISTRIBUTOR_PRICE, null, null)));
	}

	@Test
	void aFormulaRoundedToFiveCentsKeepsAnExactResult() throws Exception {
		CHSC_QUOTE quote = CHSC_QUOTE_Factory.getInstance().newCHSC_QUOTE(QuoteEditorTest.context);
		line(quote, 0, null, "1", CHSC_QUOTE.COL2_DISTRIBUTOR_PRICE, "1.15");
		// S*1 with rounding to .05 on 1.15 already lands on a multiple of .05, so the value must
		// stay 1.15.
		quote.setValueAt("S*1 R.05", 0, CHSC_QUOTE.COL2_LEVEL1_FORMULA);
		assertEquals("1.15", quote.getValueAt(0, CHSC_QUOTE.COL2_LEVEL1_PRICE).toString());
	}

	@Test
	void pagesOfAQuoteSearchFollowOneAnother() throws Exception {
		// A unique job prefix, so the search finds only this test's three quotes.
		String strJob = "T15 page " + System.nanoTime();
		for (String str : new String[] {"a", "b", "c"})
			newQuote(strJob + " " + str);
		for (int nOffset = 0; nOffset < 3; nOffset++) {
			// One quote per page at offsets 0 to 2; offset n must return the quote with suffix a,
			// b or c, in that order.
			List<CHSC_QUOTE> al = CHSC_QUOTE_Factory.getInstance().getQuotesWithLimit(QuoteEditorTest.context, null, strJob, false, 1, nOffset);
			assertEquals(1, al.size(), "offset " + nOffset);
			assertTrue(al.get(0).getProject().startsWith(strJob + " " + "abc".charAt(nOffset)), nOffset + ": " + al.get(0).getProject());
		}
	}
}
