/*
 * Feature wrapper that prints kit labels for the rows selected in the triggering panel's listing.
 * Between setting the wait cursor and restoring the default one, it passes the selected objects to
 * PrintKitLabels, or shows a message when the selection is null.
 */
package ingen.oasis.samples.feature;

import ingen.oasis.core.FeatureAction;
import ingen.oasis.core.FeatureWrapper;

import ixraren.chs.Frame;
import ixraren.chs.samples.gui.PrintKitLabels;
import ixraren.swing.Message;

public class PrintLabels extends FeatureWrapper {
    public PrintLabels() {
        super("ingen.oasis.samples.feature.PrintLabels",
              "Print Labels", "1.0", "", null);
    }

    public void action(FeatureAction param) {
        Frame.setWaitCursor();

        Object[] items = param.getPanelListing().getSelected();

        // Only a null selection shows the message; an empty array is still passed on to
        // PrintKitLabels.
        if (items != null) {
            PrintKitLabels.activate(param.getComponent(), items);
        } else {
            Message.msg(param.getComponent(), "Nothing selected", "Select one or more items from a list of samples.");
        }

        Frame.setDefaultCursor();
    }
}
