/*
 * Checks that a customer saved through the New Customer editor is listed, and can be chosen, in
 * the customer picker of the Price Sheets panel. The panel's add action opens a modal SelectDialog
 * and blocks the event thread until it closes. A helper thread therefore waits for that dialog,
 * records every distributor ID it lists, selects the new one and presses Ok. The test thread then
 * checks the recorded IDs and that the panel holds exactly that one customer. The listed
 * collection is the only state the two threads share.
 */
package ingen.oasis.plu.reports;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import ingen.oasis.batch.service.OASISUserContext;
import ingen.oasis.core.BootSequence;
import ingen.oasis.core.FeatureAction;
import ingen.oasis.core.FeatureRegistry;
import ingen.oasis.supervisor.dlg.business.SelectDialog;

import ixraren.chs.UserLogin;
import ixraren.chs.dba.TestDatabase;
import ixraren.chs.dba.TestSession;
import ixraren.chs.supervisor.CHSC_DISTRIBUTORS;
import ixraren.chs.supervisor.DistributorEditor;

import java.awt.GraphicsEnvironment;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JList;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Assertions;
import org.junit.jupiter.api.Test;

/**
 * The customer picker of Price Sheets lists a customer made in the customer editor: the new
 * customer is of the direct-customer role the picker asks for.
 */
class PriceSheetsCustomerTest {

    @Test
    void customerMadeInTheEditorIsOfferedByThePicker() throws Exception {
        // Real windows are shown, so the test is skipped when no display is present.
        assumeFalse(GraphicsEnvironment.isHeadless());
        try (OASISUserContext setup = new OASISUserContext(TestDatabase.get())) {
            // The workgroup is set up through its own context, which is closed before the
            // program's context is made and booted.
            TestSession.workgroup(setup, "PSCWG", null);
        }
        OASISUserContext context = new OASISUserContext(TestDatabase.get());
        UserLogin.setContext(context);
        BootSequence.boot(context);
        // a window of the program stays open, so closing the editor does not end the program
        ixraren.chs.Frame frm = new ixraren.chs.Frame();
        frm.setTitle("PriceSheetsCustomerTest");
        SwingUtilities.invokeAndWait(() -> frm.setVisible(true));
        try {
            Assertions.assertTimeoutPreemptively(Duration.ofSeconds(60), () -> {
                // Home › Supervisor › New Customer...
                SwingUtilities.invokeAndWait(() -> FeatureRegistry.getInstance().getFeature("ingen.oasis.supervisor.feature.NewCustomer")
                    .getImplementation(null).action(new FeatureAction(null, frm, null, null)));
                DistributorEditor ed = TestSession.window(DistributorEditor.class, w -> true, 50, () -> "customer editor");
                SwingUtilities.invokeAndWait(() -> {
                    TestSession.field(ed.getContentPane(), "Customer ID:  ").setValue("PSC-NEW");
                    TestSession.field(ed.getContentPane(), "Name:  ").setValue("Picker Electric");
                    // The customer is saved with only its ID and name filled in.
                    TestSession.button(ed.getContentPane(), "Ok").doClick();
                });

                // Reports › Listings › Price Sheets, Customers "add ...": the picker lists the rows it finds
                PriceSheets_Panel pnl = new PriceSheets_Panel();
                // The panel is placed on the visible frame before its add action runs.
                frm.getContentPane().add(pnl);
                // Filled by the picker thread and read here only after join, which makes its
                // additions visible to this thread.
                List<String> listed = new ArrayList<>();
                // A second thread is needed because addItem below does not return until the modal
                // picker closes, so this thread cannot answer the dialog itself.
                Thread picker = new Thread(() -> {
                    try {
                        SelectDialog dlg = TestSession.window(SelectDialog.class, w -> true, 100, () -> "customer picker");
                        SwingUtilities.invokeAndWait(() -> {
                            JList<?> list = TestSession.find(dlg.getContentPane(), JList.class);
                            for (int n = 0; n < list.getModel().getSize(); n++)
                                if (list.getModel().getElementAt(n) instanceof CHSC_DISTRIBUTORS dist) {
                                    // Every distributor ID shown is kept, so a failure message
                                    // lists what the picker did offer.
                                    listed.add(dist.getDistributorID());
                                    if (dist.getDistributorID().equals("PSC-NEW"))
                                        list.setSelectedIndex(n);
                                }
                            TestSession.button(dlg.getContentPane(), "Ok").doClick();
                        });
                    }
                    catch (Exception ex) {
                        // A failure here ends only the picker thread; the test then fails on the
                        // assertions below, or on the 60-second limit if the dialog stays open.
                        throw new RuntimeException(ex);
                    }
                });
                // As a daemon, a picker still waiting for a dialog does not keep the JVM running.
                picker.setDaemon(true);
                picker.start();
                // addItem opens the picker and returns once Ok has closed it.
                SwingUtilities.invokeAndWait(() -> pnl.multiCustomer.addItem());
                // By now the picker has clicked Ok, so join normally returns as soon as the thread
                // finishes; the 10-second cap bounds the wait.
                picker.join(10000);
                assertTrue(listed.contains("PSC-NEW"), listed.toString());
                // Exactly one customer must be in the panel, and it must be the new one.
                assertEquals(1, pnl.multiCustomer.getItemCount());
                assertEquals("PSC-NEW", ((CHSC_DISTRIBUTORS) pnl.multiCustomer.getSelected(0)).getDistributorID());
            });
        } finally {
            // hidden, not disposed: disposing the last window ends the program
            SwingUtilities.invokeAndWait(() -> frm.setVisible(false));
        }
    }
}
