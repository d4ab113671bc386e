/*
 * Starts a new submittal from the first quote selected in the panel listing. It gets a user
 * context and hands it, with the quote, to the shared SubmittalEditor, showing a wait cursor
 * meanwhile.
 */
package ingen.oasis.quotes.feature;

import ingen.oasis.core.FeatureAction;
import ingen.oasis.core.FeatureWrapper;
import ingen.oasis.interapp.submittals.SubmittalEditor;

import ixraren.chs.UserContext;
import ixraren.chs.UserLogin;
import ixraren.chs.quotes.CHSC_QUOTE;
import ixraren.sql.DBObject;
import ixraren.swing.Message;

public class NewSubmittalLike extends FeatureWrapper {
  public NewSubmittalLike() {
    super("ingen.oasis.quotes.feature.NewSubmittalLike", "New Submittal Like", "1.0", "Creates a new submittal from the selected quote", null);
  }

  @Override
  public void action(FeatureAction action) {
    ixraren.chs.Frame.setWaitCursor();
    DBObject[] dbos = action.getPanelListing().getSelected();
    // Only the first selected row is used; an empty selection does nothing.
    if (dbos.length > 0) {
      CHSC_QUOTE quote = (CHSC_QUOTE) dbos[0];
      if (quote != null) {
        try {
          UserContext context = UserLogin.getContext(action.getComponent(), 1024, 1);
          SubmittalEditor.getInstance().newSubmittal(action.getComponent(), context, quote);
        }
        catch (Exception ex) {
          // Login or editor failures are reported, and the cursor is still reset below.
          Message.msg(action.getComponent(), "Error creating submittal", ex);
        }
      }
    }
    ixraren.chs.Frame.setDefaultCursor();
  }
}
