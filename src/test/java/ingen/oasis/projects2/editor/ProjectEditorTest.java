/*
 * Drives the project editor on a booted program with its main window open: a new project from the
 * quote editor's path, a project: link, attaching a file, and printing a phase's quote to PDF.
 * boot() opens the main window once for the class and waits for its update threads. stopTrapping()
 * waits after each test for the background queue to drain, and closeMainWindow() lets closed
 * editors finish before it hides the main window. Tests find open editors with editors(), run
 * Swing calls on the event thread through invokeAndWait inside a preemptive timeout, and collect
 * any messages shown through a registered handler, expecting none.
 */
package ingen.oasis.projects2.editor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import ingen.oasis.batch.service.OASISUserContext;
import ingen.oasis.interapp.background.Queue;
import ingen.oasis.interapp.quotes.IPhaseTransactionSet;
import ingen.oasis.interapp.quotes.QuoteEditor;
import ingen.oasis.main.OASISFrame;

import ixraren.chs.dba.TestSession;
import ixraren.chs.projects.CHSC_PROJECTBIDPACKAGE;
import ixraren.chs.projects.ProjectFollowUps;
import ixraren.chs.quotes.CHSC_QUOTE;
import ixraren.chs.quotes.CHSC_QUOTEDISTRIBUTOR;
import ixraren.chs.supervisor.CHSC_DISTRIBUTORS;
import ixraren.chs.supervisor.CHSC_DISTRIBUTORS_Factory;
import ixraren.chs.swing.OASISLink;
import ixraren.chs.swing.PrinterSelector;

import ingen.oasis.swing.attachments.v2.AttachmentsPanel;

import java.awt.Frame;
import java.awt.Window;
import java.awt.GraphicsEnvironment;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.sql.ResultSet;
import java.sql.Statement;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Assertions;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import norian.io.FileName;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;

/**
 * New project from the tray's path (QuoteEditor.newProject) and a phase opened by a project: link
 * (QuoteEditor.editPhase), on the quote editor the quotes Boot registers.
 */
class ProjectEditorTest {

    /**
     * Shared by every test and by the background tasks; each test's SQL also runs on its
     * connection.
     */
    static OASISUserContext context;
    /**
     * Null when boot() is skipped before it is set, which closeMainWindow() checks.
     */
    static OASISFrame frame;

    @BeforeAll
    static void boot() throws Exception {
        // Without a display the whole class is skipped.
        assumeFalse(GraphicsEnvironment.isHeadless(), "needs a display (CI runs under Xvfb)");
        context = TestSession.newContext();
        TestSession.boot(context);
        // the main window stays open (closing the last window ends the program); it also shows
        // the background tasks, such as the attachment saver
        SwingUtilities.invokeAndWait(() -> OASISFrame.activate(context));
        // Kept so closeMainWindow() can close it after the last test.
        frame = OASISFrame.getInstance(null);
        // the main window checks for updates on threads that commit on the context's connection
        SwingUtilities.invokeAndWait(() -> {});
        // Each thread with one of these names is joined for up to 30 seconds, so its commits on
        // the shared connection are done before the first test uses it. A thread that has not
        // started yet is not waited for.
        for (String strThread : new String[] { "Get version notes", "OASIS Software Update" })
            for (Thread th : Thread.getAllStackTraces().keySet())
                if (strThread.equals(th.getName()))
                    th.join(30000);
    }

    @AfterAll
    static void closeMainWindow() throws Exception {
        if (frame == null)
            return;
        // the closed editors' shutdown checks run while the main window is still open
        for (int n = 0; n < 3; n++)
            SwingUtilities.invokeAndWait(() -> {});
        // hidden, as its Close does
        SwingUtilities.invokeAndWait(frame::CMDClose);
    }

    /**
     * Only visible ProjectEditor frames count, so an editor disposed in an earlier step is left
     * out.
     */
    static List<ProjectEditor> editors() {
        List<ProjectEditor> list = new ArrayList<>();
        for (Frame f : Frame.getFrames())
            if (f instanceof ProjectEditor && f.isVisible())
                list.add((ProjectEditor) f);
        return list;
    }

    /** Messages are kept while a test of this class runs, and left to others' after. */
    static volatile boolean trapping;

    @AfterEach
    void stopTrapping() throws Exception {
        trapping = false;
        // the next test starts once this one's background attachment saves are done: they run on
        // the context's connection too
        for (int n = 0; n < 300 && Queue.getInstance(context).getTotalTaskCount() > 0; n++)
            Thread.sleep(100);
    }

    @Test
    void newProjectSavesProjectAliasesAndPhasesAndALinkOpensThePhase() throws Exception {
        List<String> shown = Collections.synchronizedList(new ArrayList<>());
        trapping = true;
        // The handler stays registered after the test, but once trapping is false it adds nothing.
        ixraren.swing.Message.addMEH((cmp, str, ex) -> trapping && shown.add(str + ": " + ex));
        // The rank ID varies with the clock, and any row that already holds it is deleted before
        // the insert.
        int nRankID = 9160 + (int) (System.nanoTime() % 30);
        try (Statement st = context.getAnyConnection().createStatement()) {
            st.execute("DELETE FROM CHSC_PROJECTRANK WHERE ProjectRankID = " + nRankID);
            st.execute("INSERT INTO CHSC_PROJECTRANK (ProjectRankID, Name) VALUES (" + nRankID + ", 'Rank " + nRankID + "')");
            context.commit();
        }
        // The body runs on another thread under the timeout, so every Swing step inside it goes
        // through invokeAndWait.
        Assertions.assertTimeoutPreemptively(Duration.ofSeconds(120), () -> {
            // the tray's New Project
            SwingUtilities.invokeAndWait(() -> {
                try {
                    QuoteEditor.getInstance().newProject(null);
                } catch (Exception ex) {
                    throw new RuntimeException(ex);
                }
            });
            // Lets the new editor's queued events run before the open editors are counted.
            SwingUtilities.invokeAndWait(() -> {});
            assertEquals(1, editors().size(), "one project editor open");
            ProjectEditor ed = editors().get(0);
            String strName = "Project Editor Test " + System.nanoTime();
            SwingUtilities.invokeAndWait(() -> {
                try {
                    ed.tfProjectName.setText(strName);
                    ed.tfAliases.setText("Alias One, Alias Two");
                    ed.phases.get(0).tfPhaseName.setText("Lighting");
                    // New Phase adds the second phase panel, phases.get(1), which is then made
                    // inactive and given the new rank and the notes.
                    ed.cmdNewPhase_actionPerformed();
                    ed.phases.get(1).tfPhaseName.setText("Controls");
                    ed.phases.get(1).cbActive.setSelected(false);
                    ed.phases.get(1).cmbRank.setSelectedItem("Rank " + nRankID);
                    ed.phases.get(1).taNotes.setText("Bid in March");
                    // The editor is saved and disposed in one event-thread step, and its
                    // transaction set is still read afterwards for the IDs.
                    ed.save(false);
                    ed.dispose();
                } catch (Exception ex) {
                    throw new RuntimeException(ex);
                }
            });

            int nProjectID = ed.getTransactionSet().getProject().getProjectID();
            // The link is built from the second phase, Controls, and is used later to reopen the
            // project.
            String strLink = OASISLink.createURL(ed.phases.get(1).getTransactionSet().getPhase());
            try (Statement st = context.getAnyConnection().createStatement()) {
                ResultSet res = st.executeQuery("SELECT ProjectName, Active FROM CHSC_PROJECT WHERE ProjectID = " + nProjectID);
                assertTrue(res.next());
                assertEquals(strName, res.getString(1));
                assertEquals("Y", res.getString(2));
                // The alias text is split at the comma into two rows, stored without the leading
                // space and checked in name order.
                res = st.executeQuery("SELECT ProjectName FROM CHSC_PROJECT_ALIAS WHERE ProjectID = " + nProjectID + " ORDER BY ProjectName");
                assertTrue(res.next());
                assertEquals("Alias One", res.getString(1));
                assertTrue(res.next());
                assertEquals("Alias Two", res.getString(1));
                // Ordered by name, so Controls comes before Lighting; Controls is stored with
                // Active N, the rank and the notes.
                res = st.executeQuery("SELECT PackageName, Active, ProjectRank, Notes FROM CHSC_PROJECTBIDPACKAGE WHERE ProjectID = " + nProjectID + " ORDER BY PackageName");
                assertTrue(res.next());
                assertEquals("Controls", res.getString(1));
                assertEquals("N", res.getString(2));
                assertEquals(nRankID, res.getInt(3));
                assertEquals("Bid in March", res.getString(4));
                assertTrue(res.next());
                assertEquals("Lighting", res.getString(1));
            }

            // a quote of the phase, with a customer
            CHSC_PROJECTBIDPACKAGE bid = ed.phases.get(1).getTransactionSet().getPhase();
            // The quote is added outside the editor, with a customer linked to it, so the reopened
            // phase has one quote and Follow Ups has a customer to add.
            CHSC_QUOTE quote = bid.addQuote(context);
            quote.save(context.getAnyConnection());
            // The customer ID carries the project ID, so each run makes a new customer.
            String strCustomer = "PET" + nProjectID;
            CHSC_DISTRIBUTORS dist = CHSC_DISTRIBUTORS_Factory.getInstance().newCHSC_DISTRIBUTORS(context);
            dist.setDistributorID(strCustomer);
            dist.insert(context.getAnyConnection());
            new CHSC_QUOTEDISTRIBUTOR(quote, dist, null).insert(context.getAnyConnection());
            context.commit();

            // a project: link names the project and the phase
            SwingUtilities.invokeAndWait(() -> OASISLink.launch(null, strLink));
            // One more round through the event queue lets the editor opened by the link appear
            // before the count.
            SwingUtilities.invokeAndWait(() -> {});
            assertEquals(1, editors().size(), "the link opened the project");
            ProjectEditor ed2 = editors().get(0);
            SwingUtilities.invokeAndWait(() -> {
                assertEquals(strName, ed2.tfProjectName.getText());
                assertEquals("Alias One, Alias Two", ed2.tfAliases.getText());
                assertEquals(2, ed2.phases.size());
                // The link selects the phase it names, so Controls, already saved, is the selected
                // phase.
                IPhaseTransactionSet phase = ed2.getSelectedPhase(false).getTransactionSet();
                assertEquals("Controls", phase.getPhaseName());
                assertTrue(!phase.getPhase().isNew());
                ProjectEditorPhase pnl = (ProjectEditorPhase) ed2.getSelectedPhase(false);
                assertEquals("Rank " + nRankID, pnl.cmbRank.getSelectedItem());
                assertEquals(1, pnl.tableQuotes.getTable().getRowCount(), "the phase's quote");
                // Follow Ups: Add takes the customers of the phase's quotes
                pnl.tabs.setSelectedComponent(pnl.pnlFollow);
                try {
                    // The Add button is private to ProjectFollowUps, so it is read by reflection
                    // and clicked.
                    Field add = ProjectFollowUps.class.getDeclaredField("cmdAddDistributor");
                    add.setAccessible(true);
                    ((JButton) add.get(pnl.pnlFollow)).doClick();
                    // The editor is saved before it is disposed, so the follow-up row reaches
                    // CHSC_PROJECTBIDFOLLOWUP.
                    ed2.save(false);
                } catch (Exception ex) {
                    throw new RuntimeException(ex);
                }
                ed2.dispose();
            });
            try (Statement st = context.getAnyConnection().createStatement()) {
                // The follow-up is stored under the project and the phase's package ID, with the
                // quote's customer.
                ResultSet res = st.executeQuery("SELECT DistributorID FROM CHSC_PROJECTBIDFOLLOWUP WHERE ProjectID = " + nProjectID + " AND PackageID = " + bid.getPackageID());
                assertTrue(res.next());
                assertEquals(strCustomer, res.getString(1));
            }
            // No message may have been shown during the whole test.
            assertEquals(List.of(), shown);
        });
    }

    /** AttachmentsPanel saves the editor's new phase before it attaches a file to it. */
    @Test
    void attachingAFileToANewPhaseSavesTheProjectFirst() throws Exception {
        // kept until the run ends: the attachment is saved in the background
        File file = File.createTempFile("walkthrough", ".txt");
        // The temporary file is deleted when the JVM exits.
        file.deleteOnExit();
        Files.writeString(file.toPath(), "site walk notes");
        Assertions.assertTimeoutPreemptively(Duration.ofSeconds(120), () -> {
            SwingUtilities.invokeAndWait(() -> {
                try {
                    // Opens the editor directly through ProjectEditor rather than through the
                    // quote editor.
                    ProjectEditor.newProject(context);
                } catch (Exception ex) {
                    throw new RuntimeException(ex);
                }
            });
            SwingUtilities.invokeAndWait(() -> {});
            // The first visible editor is the new one, because the earlier tests dispose theirs.
            ProjectEditor ed = editors().get(0);
            SwingUtilities.invokeAndWait(() -> {
                ProjectEditorPhase phase = (ProjectEditorPhase) ed.getSelectedPhase(false);
                // The new editor's only phase is unsaved before the attach and saved after it.
                assertTrue(phase.getTransactionSet().getPhase().isNew());
                ((AttachmentsPanel) phase.pnlAttachments).attachFile(file, file.getName(), "Site walk", false);
                assertTrue(!phase.getTransactionSet().getPhase().isNew(), "the phase was saved");
            });
            int nProjectID = ed.getTransactionSet().getProject().getProjectID();
            int nPackageID = ed.phases.get(0).getTransactionSet().getPhase().getPackageID();
            try (Statement st = context.getAnyConnection().createStatement()) {
                ResultSet res = st.executeQuery("SELECT PackageName FROM CHSC_PROJECTBIDPACKAGE WHERE ProjectID = " + nProjectID + " AND PackageID = " + nPackageID);
                assertTrue(res.next());
                // When its name is left alone, the first phase of a new project is stored as
                // "Initial Phase".
                assertEquals("Initial Phase", res.getString(1));
            }
            SwingUtilities.invokeAndWait(ed::dispose);
        });
    }

    /**
     * The phase's Print Quote: the printer selector names the PDF after the bid's quote and the
     * quote's customer copy is written to it.
     */
    @Test
    void thePhasePrintsItsSelectedQuoteToAPdfNamedAfterTheBid() throws Exception {
        // kept until the run ends: the printout is also saved as an attachment in the background
        File pdf = File.createTempFile("bid", ".pdf");
        pdf.deleteOnExit();
        List<String> shown = Collections.synchronizedList(new ArrayList<>());
        // A local flag is used instead of trapping; it is turned off after the timed block, so
        // messages shown later are not collected.
        AtomicBoolean trap = new AtomicBoolean(true);
        ixraren.swing.Message.addMEH((cmp, str, ex) -> trap.get() && shown.add(str + ": " + ex));
        // Holds the quote so the checks after the timed block can read its number.
        CHSC_QUOTE[] printed = new CHSC_QUOTE[1];
        Assertions.assertTimeoutPreemptively(Duration.ofSeconds(120), () -> {
            SwingUtilities.invokeAndWait(() -> {
                try {
                    ProjectEditor.newProject(context);
                } catch (Exception ex) {
                    throw new RuntimeException(ex);
                }
            });
            SwingUtilities.invokeAndWait(() -> {});
            ProjectEditor ed = editors().get(0);
            ProjectEditorPhase pnl = ed.phases.get(0);
            String strName = "Bid Print " + System.nanoTime();
            SwingUtilities.invokeAndWait(() -> {
                try {
                    ed.tfProjectName.setText(strName);
                    pnl.tfPhaseName.setText("Lighting");
                    // Saved first so the phase exists in the database before a quote is added to
                    // it.
                    ed.save(false);
                } catch (Exception ex) {
                    throw new RuntimeException(ex);
                }
            });
            CHSC_QUOTE quote = pnl.getTransactionSet().getPhase().addQuote(context);
            quote.setProject(strName);
            quote.save(context.getAnyConnection());
            CHSC_DISTRIBUTORS dist = CHSC_DISTRIBUTORS_Factory.getInstance().newCHSC_DISTRIBUTORS(context);
            // The customer ID is derived from the quote ID, which gives a new customer on each
            // run.
            dist.setDistributorID("PEB" + quote.getQuoteID());
            dist.setDistributorName("Bid Lighting Supply");
            dist.setSoldName("Bid Lighting Supply");
            dist.insert(context.getAnyConnection());
            new CHSC_QUOTEDISTRIBUTOR(quote, dist, null).insert(context.getAnyConnection());
            context.commit();
            printed[0] = quote;

            // the PDF file's dialog is modal: read the name it offers and save from here
            String[] offered = new String[1];
            // The file chooser's dialog is modal, and the click that opens it does not return
            // until the dialog closes. This thread therefore polls every 100 ms for a showing
            // JDialog whose first content component is a JFileChooser, records the offered name,
            // points the chooser at pdf and approves it on the event thread.
            Thread save = new Thread(() -> {
                try {
                    while (true) {
                        for (Window w : Window.getWindows())
                            if (w instanceof JDialog && w.isShowing() && ((JDialog) w).getContentPane().getComponent(0) instanceof JFileChooser) {
                                JFileChooser chooser = (JFileChooser) ((JDialog) w).getContentPane().getComponent(0);
                                SwingUtilities.invokeAndWait(() -> {
                                    offered[0] = chooser.getSelectedFile().getName();
                                    chooser.setSelectedFile(pdf);
                                    chooser.approveSelection();
                                });
                                return;
                            }
                        Thread.sleep(100);
                    }
                } catch (Exception ex) {
                    throw new RuntimeException(ex);
                }
            });
            save.start();
            SwingUtilities.invokeAndWait(() -> {
                // Refreshed so the quote added outside the editor appears as row 0 of the table.
                pnl.refreshQuotes();
                pnl.tableQuotes.setSelectedRow(0);
                // Chooses the "PDF File" printer in the bid panel before its Print Quote button is
                // clicked.
                for (java.awt.Component c : pnl.pnlBid.getComponents()) {
                    if (c instanceof PrinterSelector)
                        ((PrinterSelector) c).setSelectedItem("PDF File");
                }
                for (java.awt.Component c : pnl.pnlBid.getComponents()) {
                    if (c instanceof JButton && "Print Quote".equals(((JButton) c).getText()))
                        ((JButton) c).doClick();
                }
            });
            // Waits for the chooser thread, which loops until a chooser appears, so only the
            // preemptive timeout bounds this wait.
            save.join();
            SwingUtilities.invokeAndWait(ed::dispose);
            // The offered name is the quote's clean job name, a space and the full quote number,
            // with bad characters removed by FileName and ".pdf" added.
            assertEquals(FileName.zapBadCharacters(quote.getCleanJobName(true) + " " + quote.getFullQuoteNumber()) + ".pdf", offered[0]);
        });
        // Trapping stops before the empty-list check, so no late message is added while the list
        // is compared.
        trap.set(false);
        assertEquals(List.of(), shown);
        try (PDDocument doc = Loader.loadPDF(pdf)) {
            // The printed copy must carry the quote number and the customer's name.
            String strText = new PDFTextStripper().getText(doc);
            assertTrue(strText.contains("Quote #: " + printed[0].getQuoteNumber()), strText);
            assertTrue(strText.contains("Bid Lighting Supply"), strText);
        }
    }
}
