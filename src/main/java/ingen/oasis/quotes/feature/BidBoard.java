/*
 * Prints the bid board report. After confirming that the user may create reports, it asks for a
 * printer and builds a QuoteMasterReport over the bid board quotes from the quote factory. The
 * report uses the BidBoard.xml template, is sorted on the bid date column, and is printed. A wait
 * cursor shows throughout, and printing errors are reported separately from login or access
 * errors.
 */
package ingen.oasis.quotes.feature;

import ingen.oasis.core.FeatureAction;
import ingen.oasis.core.FeatureWrapper;
import ingen.oasis.core.session.ISecurityConstants;

import ixraren.chs.UserContext;
import ixraren.chs.UserLogin;
import ixraren.chs.quotes.CHSC_QUOTE_Factory;
import ixraren.chs.reports.standard.QuoteMasterReport;
import ixraren.chs.swing.QuickPrint;
import ixraren.swing.Message;

public class BidBoard extends FeatureWrapper {
  public BidBoard() {
    super("ingen.oasis.quotes.feature.BidBoard", "Bid Board", "1.0", "", null);
  }

  @Override
  public void action(FeatureAction action) {
    ixraren.chs.Frame.setWaitCursor();
    try {
      UserContext context = UserLogin.getContext(action.getComponent(), 65536, 4);

      // Without create access to reports the action ends silently.
      if (context.hasAccess(ISecurityConstants.nAppReports, ISecurityConstants.nModeCreate)) {
        String strPrinter = QuickPrint.activate(action.getComponent(), "Bid Board");
        // A null printer means the prompt was cancelled, so nothing is printed.
        if (strPrinter != null) {
          try {
            QuoteMasterReport rpt = new QuoteMasterReport(strPrinter, "Bid Board", CHSC_QUOTE_Factory.getInstance().getBidBoard(context), "Bid Board");
            rpt.setXMLTemplate("BidBoard.xml");
            rpt.setSort(QuoteMasterReport.COL_BidDate, true);
            rpt.print();
          }
          catch (Exception ex) {
            Message.msg(action.getComponent(), "Printing error", ex);
          }
        }
      }
    } catch (Exception ex) {
      // Covers failures getting the context or checking access.
      Message.msg(action.getComponent(), "Could not start quote report builder.", ex);
    }
    // Reached after either catch, so the cursor is restored whenever an Exception occurs.
    ixraren.chs.Frame.setDefaultCursor();
  }
}
