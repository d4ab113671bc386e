/*
 * Opens the quote master report dialog once a user context has been obtained, showing a wait
 * cursor meanwhile.
 */
package ingen.oasis.quotes.feature;

import ingen.oasis.core.FeatureAction;
import ingen.oasis.core.FeatureWrapper;

import ixraren.chs.UserLogin;
import ixraren.chs.reports.standard.QuoteMasterReport_Dialog;
import ixraren.swing.Message;

public class QuoteListing extends FeatureWrapper {
  public QuoteListing() {
    super("ingen.oasis.quotes.feature.QuoteListing", "Quote Listing", "1.0", "", null);
  }

  @Override
  public void action(FeatureAction action) {
    ixraren.chs.Frame.setWaitCursor();
    try {
      // Ensures the user is logged in with access before opening the dialog
      UserLogin.getContext(action.getComponent(), 65536, 4);
      QuoteMasterReport_Dialog.activate(action.getComponent());
    }
    catch (Exception ex) {
      // A failed login or dialog start is reported here, and the dialog is not shown if login
      // fails.
      Message.msg(action.getComponent(), "Could not start quote report builder.", ex);
    }
    ixraren.chs.Frame.setDefaultCursor();
  }
}
