/*
 * Feature wrapper that schedules the first selected item in the triggering panel's listing.
 * Samples are scheduled through scheduleMe with a user context obtained at that moment. Catalogs
 * are not scheduled; a notice is shown and then the take-catalogs dialog opens. Exceptions from
 * scheduling are reported in a message, and the default cursor is restored at the end.
 */
package ingen.oasis.samples.feature;

import ingen.oasis.core.FeatureAction;
import ingen.oasis.core.FeatureWrapper;

import ixraren.chs.Frame;
import ixraren.chs.UserLogin;
import ixraren.chs.samples.SMPL_ITEM;
import ixraren.chs.samples.gui.TakeCatalogs;
import ixraren.swing.Message;

public class Schedule extends FeatureWrapper {
    public Schedule() {
        super("ingen.oasis.samples.feature.Schedule", "Schedule", "1.0",                                                                "Schedule an item for checkout", "o5a:CalendarApp");
    }

    public void action(FeatureAction param) {
        Frame.setWaitCursor();

        // An empty selection shows a prompt; with several items selected, only the first is used.
        if (param.getPanelListing().getSelected().length <= 0) {
            Message.msg(param.getComponent(), "Please select a sample to schedule");
        } else {
            // The cast assumes the listing holds SMPL_ITEM objects; an item that is neither a
            // sample nor a catalog is left unchanged.
            SMPL_ITEM smpl = (SMPL_ITEM)param.getPanelListing().getSelected()[0];
            if (smpl != null) {
                try {
                    if (smpl.isSample()) {
                        smpl.scheduleMe(param.getComponent(), UserLogin.getContext(param.getComponent(), 4194304, 4));
                    } else if (smpl.isCatalog()) {
                        Message.msg(param.getComponent(), "Just take it!", "Catalogs are not scheduled. Just 'take them' and record where the were dropped off.");
                        TakeCatalogs.activate(param.getComponent(), smpl);
                    }
                } catch (Exception ex) {
                    Message.msg(param.getComponent(),"Error scheduling item",ex);
                }
            }
        }

        Frame.setDefaultCursor();
    }
}
