/*
 * Adds a feature that opens the active spec registration report dialog for the calling component.
 * The context returned by UserLogin.getContext is discarded; if that call throws, the dialog is
 * not opened and the error is shown. The wait cursor is reset after either outcome.
 */
package ingen.oasis.quotes.feature;

import ingen.oasis.core.FeatureAction;
import ingen.oasis.core.FeatureWrapper;

import ixraren.chs.Frame;
import ixraren.chs.UserLogin;
import ixraren.chs.reports.standard.ActiveSpecRegistration_dialog;
import ixraren.swing.Message;

public class SpecRegistrationListing extends FeatureWrapper {
    public SpecRegistrationListing() {
        super("ingen.oasis.quotes.feature.SpecRegistrationListing", "Spec Registration Listing","1.0","",null);
    }
    public void action(FeatureAction action) {
        Frame.setWaitCursor();
        try {
            UserLogin.getContext(action.getComponent(),65536,4);
            ActiveSpecRegistration_dialog.activate(action.getComponent());
        }
        catch(Exception ex) {
            Message.msg(action.getComponent(),"Could not start quote report builder.",ex);
        }
        Frame.setDefaultCursor();
    }
}
