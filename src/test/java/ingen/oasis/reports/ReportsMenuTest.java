/*
 * Checks that the Reports application offers every report feature listed in Boot.xml as a menu
 * item, and that a report item and a saved report open their dialogs. Each test sets a logged-in
 * context and runs BootSequence.boot, which must install this package's dialog factory. The first
 * test scrapes feature class names from Boot.xml, flattens the panel's menu bar, matches items by
 * each feature's title and then clicks the invoice listing. The second test saves a report row and
 * opens it through EditOrPrintReport. The dialogs are modal, so they are opened with invokeLater
 * and found by polling the open windows.
 */
package ingen.oasis.reports;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import ingen.oasis.batch.service.OASISUserContext;
import ingen.oasis.core.Applications;
import ingen.oasis.core.BootSequence;
import ingen.oasis.core.FeatureRegistry;
import ingen.oasis.core.FeatureWrapper;
import ingen.oasis.core.PanelListing;
import ingen.oasis.interapp.reports.ReportDialogFactory;

import ixraren.chs.UserLogin;
import ixraren.chs.dba.TestDatabase;
import ixraren.chs.dba.TestSession;
import ixraren.chs.reports.CHSC_REPORT;
import ixraren.chs.reports.CHSC_REPORT_Factory;
import ixraren.chs.reports.EditOrPrintReport;
import ixraren.chs.reports.standard.InvoiceListing_Dialog;
import ixraren.chs.supervisor.CHSC_USERS;

import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Assertions;
import org.junit.jupiter.api.Test;

/**
 * The standard reports' ways in: every report feature ingen/oasis/Boot.xml registers is an item of
 * the Reports application's menus, and its item opens the report's dialog.
 */
class ReportsMenuTest {

    @Test
    void everyReportFeatureIsOnTheReportsMenus() throws Exception {
        assumeFalse(GraphicsEnvironment.isHeadless(), "needs a display (CI runs under Xvfb)");
        // the batch identity, with a user as the screens expect of a logged-in session
        CHSC_USERS user = new CHSC_USERS(new OASISUserContext(TestDatabase.get()));
        user.setUserID("OASIS");
        OASISUserContext context = new OASISUserContext(TestDatabase.get()) {
            @Override
            public CHSC_USERS getUser() {
                return user;
            }
        };
        UserLogin.setContext(context);
        BootSequence.boot(context);
        assertTrue(ReportDialogFactory.getInstance() instanceof DialogFactory, "installed by ingen.oasis.reports.Boot");

        TreeSet<String> registered = new TreeSet<>();
        try (InputStream is = BootSequence.class.getResourceAsStream("/ingen/oasis/Boot.xml")) {
            // Only self-closing Feature elements whose class sits directly in the reports feature
            // package are matched.
            Matcher m = Pattern.compile("<Feature class=\"(ingen\\.oasis\\.reports\\.feature\\.[A-Za-z]+)\"/>")
                    .matcher(new String(is.readAllBytes(), StandardCharsets.UTF_8));
            while (m.find())
                registered.add(m.group(1));
        }
        // Guards against a pattern that matches nothing, which would let the loop below pass
        // without checking anything.
        assertTrue(registered.size() > 30, registered.toString());

        JFrame frame = new JFrame();
        try {
            PanelListing pnl = (PanelListing) Applications.getApplication("Reports").getPanel();
            frame.getContentPane().add(pnl);
            JMenuBar bar = pnl.getNewMenuBar();
            List<JMenuItem> items = new ArrayList<>();
            for (int n = 0; n < bar.getMenuCount(); n++)
                collect(bar.getMenu(n), items);

            FeatureRegistry reg = (FeatureRegistry) FeatureRegistry.getInstance();
            TreeSet<String> missing = new TreeSet<>();
            JMenuItem itemInvoices = null;
            for (String key : registered) {
                // Each registered class must resolve to a FeatureWrapper whose title equals some
                // item's text; misses are collected so that one assertion lists them all.
                String title = ((FeatureWrapper) reg.getFeature(key)).getTitle();
                JMenuItem item = items.stream().filter(i -> title.equals(i.getText())).findFirst().orElse(null);
                if (item == null)
                    missing.add(key);
                if (key.endsWith(".InvoiceListing"))
                    itemInvoices = item;
            }
            assertEquals(new TreeSet<>(), missing);

            // its item opens the report's own dialog (modal: closed here once it shows)
            JMenuItem click = itemInvoices;
            assertNotNull(click);
            Assertions.assertTimeoutPreemptively(Duration.ofSeconds(60), () -> {
                // invokeLater, because doClick on an item that opens a modal dialog does not
                // return until the dialog closes.
                SwingUtilities.invokeLater(click::doClick);
                InvoiceListing_Dialog dlg = null;
                // Polls every 100 ms; the preemptive 60-second timeout ends the loop if the dialog
                // never shows.
                while (dlg == null) {
                    Thread.sleep(100);
                    for (Window w : Window.getWindows())
                        if (w instanceof InvoiceListing_Dialog && w.isShowing())
                            dlg = (InvoiceListing_Dialog) w;
                }
                InvoiceListing_Dialog shown = dlg;
                SwingUtilities.invokeAndWait(shown::dispose);
            });
        } finally {
            frame.dispose();
        }
    }

    /**
     * Walks submenus depth first; null entries, which getItem returns for children that are not
     * menu items (such as separators), are skipped.
     */
    static void collect(JMenu menu, List<JMenuItem> items) {
        for (int n = 0; n < menu.getItemCount(); n++) {
            JMenuItem item = menu.getItem(n);
            if (item instanceof JMenu)
                collect((JMenu) item, items);
            else if (item != null)
                items.add(item);
        }
    }

    /** A saved report of the report dialog opens in it (EditOrPrintReport through ReportDialogFactory). */
    @Test
    void savedReportOpensInTheReportDialog() throws Exception {
        assumeFalse(GraphicsEnvironment.isHeadless(), "needs a display (CI runs under Xvfb)");
        try (OASISUserContext c = new OASISUserContext(TestDatabase.get())) {
            // The RPTTEST workgroup is set up in its own context, which is closed before the
            // test's context opens.
            TestSession.workgroup(c, "RPTTEST", null);
        }
        OASISUserContext context = new OASISUserContext(TestDatabase.get());
        UserLogin.setContext(context);
        BootSequence.boot(context);
        CHSC_REPORT report = CHSC_REPORT_Factory.getInstance().newCHSC_REPORT(context);
        report.setDBID("RPT");
        report.setReportID(9901);
        report.setShortName("Quotes this week");
        report.setCodeModule("ingen.oasis.quotes.reports.QuoteListing");
        // The report is stored with the quote listing as its code module and an empty OASIS
        // parameter document.
        report.setParameters("<OASIS></OASIS>".getBytes(StandardCharsets.UTF_8));
        report.insert(context.getAnyConnection());
        context.commit();

        JFrame frame = new JFrame();
        try {
            Assertions.assertTimeoutPreemptively(Duration.ofSeconds(60), () -> {
                // activate goes through ReportDialogFactory, which boot replaced, so a
                // ReportDialog of this package is what must appear.
                SwingUtilities.invokeLater(() -> EditOrPrintReport.activate(frame.getContentPane(), report));
                ReportDialog dlg = null;
                while (dlg == null) {
                    Thread.sleep(100);
                    for (Window w : Window.getWindows())
                        if (w instanceof ReportDialog && w.isShowing())
                            dlg = (ReportDialog) w;
                }
                ReportDialog shown = dlg;
                SwingUtilities.invokeAndWait(shown::dispose);
            });
        } finally {
            frame.dispose();
        }
    }
}
