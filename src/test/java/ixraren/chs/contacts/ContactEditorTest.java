/*
 * Checks the contact editor's menus, the contact data class and the Create Multiple Contacts
 * dialog against the test database, all through one shared session and frame. boot runs once and
 * does the setup: it saves a workgroup, builds a context whose getUser answers a fixed user, and
 * opens the pool. It then boots the program, inserts contact 92311 with an e-mail row and a phone
 * row, loads that contact into cnts, and shows the frame. The window tests start Swing actions
 * with invokeLater, poll Window.getWindows() until the expected dialog shows, then read and
 * dispose on the event thread. close puts Message batch mode back to the value boot saved.
 */
package ixraren.chs.contacts;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import ingen.oasis.batch.service.OASISUserContext;
import ingen.oasis.core.BootSequence;
import ingen.oasis.payments.PaymentsContext;

import ixraren.chs.DBLogin;
import ixraren.chs.PreferencesIO;
import ixraren.chs.UserLogin;
import ixraren.chs.dba.TestDatabase;
import ixraren.chs.dba.TestSession;
import ixraren.chs.supervisor.CHSC_TERRITORY;
import ixraren.chs.supervisor.CHSC_USERS;
import ixraren.sql.SQL;
import ixraren.swing.Message;
import ixraren.util.OpenFile;
import ixraren.util.Preferences;

import java.awt.Component;
import java.awt.Container;
import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.io.File;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.util.Arrays;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

/** The contact editor's File menu on a contact made here. */
class ContactEditorTest {
    /**
     * Session shared by every test; its getUser always answers the user built in boot.
     */
    static OASISUserContext context;
    /**
     * Owner frame for the editors and dialogs the tests open; boot shows it and close hides it.
     */
    static ixraren.chs.Frame frm;
    /**
     * Message batch mode as it stood before any test ran. Several tests change it, so close
     * restores this value.
     */
    static boolean bBatch;
    /**
     * Contact 92311 as the factory loads it once boot's rows are committed; only the print test
     * reads it.
     */
    static CHSC_CONTACTS cnts;

    @BeforeAll
    static void boot() throws Exception {
        // With no display, the failed assumption aborts every test in the class instead of failing
        // them. close still runs, which is why it checks frm for null.
        assumeFalse(GraphicsEnvironment.isHeadless());
        // The workgroup row is saved and committed through a separate context before the shared
        // one is built.
        OASISUserContext setup = new OASISUserContext(TestDatabase.get());
        CHSC_TERRITORY trty = new CHSC_TERRITORY(setup);
        trty.setTerritoryID("CNT-WG");
        trty.setLocationID("CNT-L");
        trty.save(setup.getAnyConnection());
        setup.commit();
        // the batch identity, with a user as the screens expect of a logged-in session
        CHSC_USERS user = new CHSC_USERS(setup);
        user.setUserID("OASIS");
        // getUser is overridden, not loaded, so the screens see a user with ID OASIS and no other
        // field set.
        context = new OASISUserContext(TestDatabase.get()) {
            @Override
            public CHSC_USERS getUser() {
                return user;
            }
        };
        // The context is registered and the pool opened before BootSequence.boot receives the same
        // context.
        UserLogin.setContext(context);
        DBLogin.setGUI();
        DBLogin.initPool("PostgreSQL", "localhost", "5432", TestDatabase.USER, TestDatabase.USER);
        Preferences.setIO(new PreferencesIO(context));
        BootSequence.boot(context);
        Connection conn = context.getAnyConnection();
        // Rows are written under the context's DBID and contact ID 92311, the key
        // ContactEditor.edit and the factory are asked for later. The EMail row keeps its address
        // in PHONENUMBER; the e-mail test expects that address in the To field.
        insert(conn, "INSERT INTO CHSC_CONTACTS (DBID, CONTACTID, FIRSTNAME, LASTNAME, WORKLINE1, WORKCITY)"
                + " VALUES ('" + context.getDBID() + "', 92311, 'Cora', 'Contactly', '7 Elm Road', 'Reno')");
        insert(conn, "INSERT INTO CHSC_CONTACT_PHONE (DBID, CONTACTID, SEQUENCE, KIND, PHONENUMBER)"
                + " VALUES ('" + context.getDBID() + "', 92311, 1, 'EMail', 'cora@example.com')");
        insert(conn, "INSERT INTO CHSC_CONTACT_PHONE (DBID, CONTACTID, SEQUENCE, KIND, PHONENUMBER)"
                + " VALUES ('" + context.getDBID() + "', 92311, 2, 'Phone', '775-555-0101')");
        // insert does not commit, so all three rows are committed together here before the factory
        // reads the contact.
        conn.commit();
        cnts = CHSC_CONTACTS_Factory.getInstance().getContact(context, context.getDBID(), 92311);
        // Saved before any test calls Message.setBatch.
        bBatch = Message.isBatch();
        frm = new ixraren.chs.Frame();
        frm.setTitle("ContactEditorTest");
        // invokeAndWait returns only once the frame is showing, so no test uses an owner that is
        // not yet visible.
        SwingUtilities.invokeAndWait(() -> frm.setVisible(true));
    }

    @AfterAll
    static void close() {
        Message.setBatch(bBatch);
        // frm is still null when the headless assumption stopped boot early.
        if (frm != null)
            frm.setVisible(false);
    }

    /**
     * Runs one statement with no parameters and closes it through try-with-resources. It does not
     * commit; each caller commits itself.
     */
    static void insert(Connection conn, String sql) throws Exception {
        try (PreparedStatement ps = conn.prepareStatement(sql)) {
            ps.executeUpdate();
        }
    }

    static <T extends Window> T window(Class<T> cls, String strName) throws Exception {
        while (true) {
            T w = Arrays.stream(Window.getWindows()).filter(x -> cls.isInstance(x) && x.isShowing()
                    && (strName == null || x.getClass().getName().equals(strName))).map(cls::cast).findFirst().orElse(null);
            if (w != null)
                return w;
            Thread.sleep(100);
        }
    }

    /**
     * Always returns true, so it can close a && loop condition: each time the earlier part holds,
     * the loop pauses 100 ms before the next pass.
     */
    static boolean sleep() throws InterruptedException {
        Thread.sleep(100);
        return true;
    }

    /**
     * Depth-first search that tests each child before descending into it, so a matching container
     * wins over its contents. Answers null when nothing in the tree matches.
     */
    static Component find(Container c, java.util.function.Predicate<Component> p) {
        for (Component x : c.getComponents()) {
            if (p.test(x))
                return x;
            if (x instanceof Container) {
                Component y = find((Container) x, p);
                if (y != null)
                    return y;
            }
        }
        return null;
    }

    static ContactEditor editor() throws Exception {
        // The editor is opened on the event thread, then this thread polls for it.
        SwingUtilities.invokeAndWait(() -> ContactEditor.edit(frm, context.getDBID(), 92311));
        while (true) {
            // A showing ContactEditor counts only when its frame ID ends with ":92311", so an
            // editor for another contact is passed over.
            ContactEditor ed = Arrays.stream(Window.getWindows()).filter(x -> x instanceof ContactEditor && x.isShowing()
                    && ((ContactEditor) x).getFrameID().endsWith(":92311")).map(ContactEditor.class::cast).findFirst().orElse(null);
            if (ed != null)
                return ed;
            Thread.sleep(100);
        }
    }

    @Test
    @Timeout(60)
    void printWritesTheContactToPDF() throws Exception {
        // The printer string "file:pdf:" plus a path makes IndividualContactPrint write a PDF to
        // that file. PDFBox then extracts the text, and the check looks for the name, the street
        // line and the phone number. The full text becomes the failure message.
        File file = File.createTempFile("contact", ".pdf");
        IndividualContactPrint icp = new IndividualContactPrint(cnts);
        icp.setPrinter("file:pdf:" + file.getPath());
        icp.print();
        try (PDDocument doc = Loader.loadPDF(file)) {
            String str = new PDFTextStripper().getText(doc);
            assertTrue(str.contains("Cora Contactly") && str.contains("7 Elm Road") && str.contains("775-555-0101"), str);
        }
        file.delete();
    }

    @Test
    @Timeout(60)
    void eMailOpensTheMessageWindowToTheContact() throws Exception {
        // Batch mode is turned on before the editor opens.
        Message.setBatch(true);
        ContactEditor ed = editor();
        // Windows open before the click are recorded, so a message dialog left over from earlier
        // is not taken for the new one.
        java.util.List<Window> before = Arrays.asList(Window.getWindows());
        // invokeLater lets this thread keep polling while the click runs on the event thread.
        SwingUtilities.invokeLater(ed.miEMail::doClick);
        JDialog dlg;
        // window answers the first showing dialog of that class. If that dialog was already open
        // before the click, the loop sleeps and searches again.
        do
            dlg = window(JDialog.class, "ingen.oasis.swing.sm.Message_dialog");
        while (before.contains(dlg) && sleep());
        // A one-element array carries the field text out of the lambda.
        String[] to = new String[1];
        JDialog d = dlg;
        SwingUtilities.invokeAndWait(() -> {
            // The recipient field is found by the component name "To", not by its position.
            to[0] = ((JTextField) find(d.getContentPane(), x -> "To".equals(x.getName()))).getText();
            d.dispose();
            ed.dispose();
        });
        assertTrue(to[0].contains("cora@example.com"), to[0]);
    }

    @Test
    @Timeout(60)
    void createLetterAttachesTheLetterFromTheTemplate() throws Exception {
        // Batch mode is off here, because the test next waits for a dialog with a Yes button and
        // clicks it.
        Message.setBatch(false);
        // the word processor the letter's script runs in stands outside the program
        File[] script = new File[1];
        // The "js" handler records the path it is given and returns 0 without opening anything.
        // The test later reads that script file and checks it for the template's placeholder.
        OpenFile.getInstance().addHandler("js", (cmp, str) -> { script[0] = new File(str); return 0; });
        ContactEditor ed = editor();
        SwingUtilities.invokeLater(ed.miCreateLetter::doClick);
        AbstractButton yes = null;
        // Each pass sleeps 100 ms, then scans the showing dialogs for a button labelled Yes and
        // keeps the first one found.
        while (yes == null && sleep())
            for (Window w : Window.getWindows())
                if (w instanceof JDialog && w.isShowing() && yes == null)
                    yes = (AbstractButton) find(((JDialog) w).getContentPane(), x -> x instanceof AbstractButton && "Yes".equals(((AbstractButton) x).getText()));
        // Copied to an effectively final local so the method reference can capture it.
        AbstractButton cmdYes = yes;
        SwingUtilities.invokeLater(cmdYes::doClick);
        // the attachment's details, as for every file attached
        JDialog edit = window(JDialog.class, "ingen.oasis.swing.attachments.v2.EditAttachmentDialog");
        AbstractButton ok = (AbstractButton) find(edit.getContentPane(), x -> x instanceof AbstractButton && "OK".equals(((AbstractButton) x).getText()));
        SwingUtilities.invokeLater(ok::doClick);
        // Polls up to 100 times, 100 ms apart (about 10 s), until one attachment row exists. The
        // assertion below runs either way, so a row that never appears shows up as a count
        // mismatch.
        for (int n = 0; n < 100 && !"1".equals(count()); n++)
            Thread.sleep(100);
        SwingUtilities.invokeAndWait(ed::dispose);
        assertEquals("1", count());
        // The attached file name must end in .doc.
        assertTrue(SQL.getString(context.getAnyConnection(), "SELECT FILENAME FROM CHSC_CONTACT_ATTACHMENTS WHERE CONTACTID = 92311").endsWith(".doc"));
        assertTrue(new String(java.nio.file.Files.readAllBytes(script[0].toPath())).contains("{ContactName}"));
    }

    @Test
    void assigningADistributorClearsTheManufacturerAndRole() throws Exception {
        // Manufacturer and role are set first; the test expects setDistributorID to clear both.
        CHSC_CONTACTS c = new CHSC_CONTACTS(context);
        c.setManufacturerID("CNT-M");
        c.setRole("Buyer");
        c.setDistributorID("CNT-D");
        assertEquals("CNT-D", c.getDistributorID());
        assertTrue(c.getManufacturerID() == null, c.getManufacturerID());
        assertTrue(c.getRole() == null, c.getRole());
    }

    @Test
    void contactListShowsTheSuppressFlagInItsColumn() throws Exception {
        CHSC_CONTACTS c = new CHSC_CONTACTS(context);
        c.setContactGroup("CNT-G");
        c.setSupress("Y");
        // The model is built over an array holding one unsaved contact, so row 0 is that contact.
        DBTableModel model = new DBTableModel(context, new CHSC_CONTACTS[] {c});
        assertEquals("Y", model.getValueAt(0, DBTableModel.COL_Supress));
    }

    /**
     * Answers the attachment count for contact 92311 as text, the form SQL.getString returns,
     * which is why the tests compare it with "1".
     */
    static String count() {
        return SQL.getString(context.getAnyConnection(), "SELECT COUNT(*) FROM CHSC_CONTACT_ATTACHMENTS WHERE CONTACTID = 92311");
    }

    /** Closing Create Multiple Contacts with a row typed and answering Cancel keeps the window and the row. */
    @Test
    @Timeout(60)
    void cancelledCloseKeepsMultipleContactEntryOpen() throws Exception {
        // the save question is answered Cancel
        Message.setBatch(true);
        // A one-element array brings the dialog built on the event thread back to this thread.
        MultipleContactEntry[] a = new MultipleContactEntry[1];
        SwingUtilities.invokeAndWait(() -> {
            a[0] = new MultipleContactEntry(frm);
            a[0].setValues();
            // The first name goes into row 0 through the model, not through a cell editor.
            a[0].model.setValueAt("Nora", 0, MultipleContactEntryModel.COL_FIRSTNAME);
        });
        MultipleContactEntry dlg = a[0];
        // invokeLater, so this thread does not wait on setVisible while it looks for the dialog.
        SwingUtilities.invokeLater(() -> dlg.setVisible(true));
        TestSession.window(MultipleContactEntry.class, d -> d == dlg, 100, () -> "no multiple contact entry");
        boolean[] b = new boolean[1];
        SwingUtilities.invokeAndWait(() -> {
            // WINDOW_CLOSING is dispatched as the close box would send it. With the question
            // answered Cancel, the dialog must still be showing, which is recorded before dispose.
            dlg.dispatchEvent(new WindowEvent(dlg, WindowEvent.WINDOW_CLOSING));
            b[0] = dlg.isShowing();
            dlg.dispose();
        });
        assertTrue(b[0]);
        // Row 0 must still hold the typed first name.
        assertEquals("Nora", dlg.model.getLine(0).strFIRSTNAME);
    }

    /** A contact moved to another distributor answers with the new distributor's record. */
    @Test
    void changedDistributorIsTheOneLoaded() throws Exception {
        Connection conn = context.getAnyConnection();
        // Two active distributors are inserted with plain SQL and committed so getDistributor can
        // find them.
        insert(conn, "INSERT INTO CHSC_DISTRIBUTORS (DISTRIBUTORID, DISTRIBUTORNAME, ACTIVE) VALUES ('CNT-D5875A', 'First 5875', 'Y')");
        insert(conn, "INSERT INTO CHSC_DISTRIBUTORS (DISTRIBUTORID, DISTRIBUTORNAME, ACTIVE) VALUES ('CNT-D5875B', 'Second 5875', 'Y')");
        conn.commit();
        CHSC_CONTACTS c = new CHSC_CONTACTS(context);
        c.setDistributorID("CNT-D5875A");
        // The second call must follow the new ID and not answer the record loaded by the first
        // call.
        assertEquals("CNT-D5875A", c.getDistributor(context).getDistributorID());
        c.setDistributorID("CNT-D5875B");
        assertEquals("CNT-D5875B", c.getDistributor(context).getDistributorID());
    }

    /** A new web password runs for a month from today. */
    @Test
    void newWebPasswordExpiresInAMonth() throws Exception {
        CHSC_CONTACTS c = new CHSC_CONTACTS(context);
        c.setWebPassword("pw5864");
        java.util.Calendar cal = java.util.Calendar.getInstance();
        // Today plus 27 days is the bound. An expiry strictly after it is accepted, so a month of
        // 28 to 31 days passes whatever the current month.
        cal.add(java.util.Calendar.DATE, 27);
        assertTrue(c.getWebExpiresOn() != null && c.getWebExpiresOn().after(cal.getTime()), "" + c.getWebExpiresOn());
    }

    /** A full name with a middle initial, typed as the last name, splits into the three names. */
    @Test
    void fullNameWithMiddleInitialIsSplit() throws Exception {
        CHSC_CONTACTS c = new CHSC_CONTACTS(context);
        // The whole name goes into the last name. parseName must return true and spread it over
        // first, middle and last.
        c.setLastName("Nora B. Lee5872");
        assertTrue(c.parseName());
        assertEquals("Nora", c.getFirstName());
        assertEquals("B.", c.getMiddleName());
        assertEquals("Lee5872", c.getLastName());
    }

    /** Create Multiple Contacts: a manufacturer from the column's list goes into the cell, and typing offers it. */
    @Test
    @Timeout(60)
    void multipleContactEntryTakesAManufacturerFromItsList() throws Exception {
        Connection conn = context.getAnyConnection();
        // The manufacturer is committed before the dialog builds its list.
        insert(conn, "INSERT INTO CHSC_MANUFACTURERS (MANUFACTURERID, MANUFACTURERNAME, ACTIVE) VALUES ('CNT-M5855', 'Maker 5855', 'Y')");
        conn.commit();
        Object[] a = new Object[3];
        SwingUtilities.invokeAndWait(() -> {
            MultipleContactEntry dlg = new MultipleContactEntry(frm);
            dlg.setValues();
            // The list for the manufacturer column in row 0 with empty typed text. The loop keeps
            // the entry whose ID is CNT-M5855; a[0] stays null if none is found.
            javax.swing.ComboBoxModel<?> list = dlg.getModel(MultipleContactEntryModel.COL_MANUFACTURER, 0, "");
            for (int n = 0; n < list.getSize(); n++)
                if (list.getElementAt(n) instanceof ixraren.chs.supervisor.CHSC_MANUFACTURERS
                        && "CNT-M5855".equals(((ixraren.chs.supervisor.CHSC_MANUFACTURERS) list.getElementAt(n)).getManufacturerID()))
                    a[0] = list.getElementAt(n);
            // selected must turn the chosen manufacturer object into its ID, the value the cell
            // stores.
            a[1] = dlg.selected(MultipleContactEntryModel.COL_MANUFACTURER, 0, a[0]);
            // A lowercase prefix of the ID is passed as typed text, and a menu item must still be
            // offered for the manufacturer.
            a[2] = dlg.createMenuItem(MultipleContactEntryModel.COL_MANUFACTURER, 0, a[0], "cnt-m58");
            dlg.dispose();
        });
        assertTrue(a[0] != null);
        assertEquals("CNT-M5855", a[1]);
        assertTrue(a[2] != null);
    }

    /** Save and Close while a name is still being typed stores the typed name. */
    @Test
    @Timeout(60)
    void saveAndCloseKeepsTheCellBeingTyped() throws Exception {
        Message.setBatch(true);
        SwingUtilities.invokeAndWait(() -> {
            MultipleContactEntry dlg = new MultipleContactEntry(frm);
            dlg.setValues();
            // The last name is set through the model, while the first name is typed into an open
            // cell editor without ending the edit. The OK click must save the editor's text too.
            dlg.model.setValueAt("Entry5865", 0, MultipleContactEntryModel.COL_LASTNAME);
            dlg.tableDetail.editCellAt(0, MultipleContactEntryModel.COL_FIRSTNAME);
            ((JTextField) dlg.tableDetail.getEditorComponent()).setText("Nora5865");
            dlg.cmdOk.doClick();
            dlg.dispose();
        });
        // Exactly one stored contact must carry both typed names; the 5865 suffix keeps these rows
        // apart from other tests' rows.
        assertEquals("1", SQL.getString(context.getAnyConnection(), "SELECT COUNT(*) FROM CHSC_CONTACTS WHERE FIRSTNAME = 'Nora5865' AND LASTNAME = 'Entry5865'"));
    }

    /** Save and Close stores the contacts for good: another session sees them. */
    @Test
    @Timeout(60)
    void saveAndCloseCommitsTheContacts() throws Exception {
        Message.setBatch(true);
        SwingUtilities.invokeAndWait(() -> {
            MultipleContactEntry dlg = new MultipleContactEntry(frm);
            dlg.setValues();
            dlg.model.setValueAt("Nora5866", 0, MultipleContactEntryModel.COL_FIRSTNAME);
            dlg.model.setValueAt("Entry5866", 0, MultipleContactEntryModel.COL_LASTNAME);
            dlg.cmdOk.doClick();
            dlg.dispose();
        });
        // PaymentsContext.read issues the parameterised count outside the shared context, so rows
        // written but never committed would not be counted.
        assertEquals(1, ((Number) PaymentsContext.read("SELECT COUNT(*) FROM CHSC_CONTACTS WHERE FIRSTNAME = ? AND LASTNAME = ?", "Nora5866", "Entry5866")).intValue());
    }
}
