/*
 * Picks a printer and then prints the project status report for the chosen quote through a report
 * object built with a user context. Attachment saving is turned on before printing, and any
 * failure is shown as a printing error.
 */
package ingen.oasis.quotes.feature;

import ingen.oasis.core.FeatureAction;
import ingen.oasis.core.FeatureWrapper;

import ixraren.chs.UserContext;
import ixraren.chs.UserLogin;
import ixraren.chs.quotes.CHSC_QUOTE;
import ixraren.chs.swing.QuickPrint;
import ixraren.sql.DBObject;
import ixraren.swing.Message;

public class ProjectStatus extends FeatureWrapper {
  public ProjectStatus() {
    super("ingen.oasis.quotes.feature.ProjectStatus", "Project Status", "1.0", "", null);
  }

  /**
   * Prints the project status report for the first selected quote.
   */
  @Override
  public void action(FeatureAction action) {
    ixraren.chs.Frame.setWaitCursor();
    DBObject[] dbos = action.getPanelListing().getSelected();
    if (dbos.length > 0) {
      CHSC_QUOTE quote = (CHSC_QUOTE) dbos[0];

      // The printer prompt comes before the null check on the quote; cancelling it returns null
      // and skips printing.
      String strPrinter = QuickPrint.activate(action.getComponent(), "Project Status Print");
      try {
        if (quote != null && strPrinter != null) {
          UserContext context = UserLogin.getContext(action.getComponent(), 256, 2);
          ixraren.chs.quotes.ProjectStatus report = new
              ixraren.chs.quotes.ProjectStatus(action.getComponent(), context, quote);
          report.setPrinter(strPrinter);
          // Turns on the report's attachment saving before print runs.
          report.setSaveAttachment(true);
          report.print();
        }
      }
      catch (Exception ex) {
        Message.msg(action.getComponent(), "Error printing.", ex);
      }
    }
    ixraren.chs.Frame.setDefaultCursor();
  }
}
