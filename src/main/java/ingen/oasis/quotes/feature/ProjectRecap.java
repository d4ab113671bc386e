/*
 * Opens the project recap dialog for the first quote selected in the panel listing, with a wait
 * cursor shown while it starts.
 */
package ingen.oasis.quotes.feature;

import ingen.oasis.core.FeatureAction;
import ingen.oasis.core.FeatureWrapper;

import ixraren.chs.projects.reports.ProjectRecap_dialog;
import ixraren.chs.quotes.CHSC_QUOTE;
import ixraren.sql.DBObject;

public class ProjectRecap extends FeatureWrapper {
  public ProjectRecap() {
    super("ingen.oasis.quotes.feature.ProjectRecap", "Project Recap", "1.0", "", null);

  }

  @Override
  public void action(FeatureAction action) {
    ixraren.chs.Frame.setWaitCursor();
    DBObject[] dbos = action.getPanelListing().getSelected();
    // Further selected rows are ignored, and an empty selection opens nothing.
    if (dbos.length > 0) {
      CHSC_QUOTE quote = (CHSC_QUOTE) dbos[0];
      if (quote != null) {
        ProjectRecap_dialog.activate(action.getComponent(), quote);
      }
    }
    ixraren.chs.Frame.setDefaultCursor();
  }
}
