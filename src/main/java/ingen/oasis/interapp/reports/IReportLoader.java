/*
 * Opens a saved report for editing in a component, or prints it to a printer identifier under a
 * given user context.
 */
package ingen.oasis.interapp.reports;

import ixraren.chs.UserContext;
import ixraren.chs.reports.CHSC_REPORT;

import java.awt.Component;

/**
 * A feature that opens and prints the saved reports of its kind (a CHSC_REPORT whose code module
 * names the feature).
 */
public interface IReportLoader
{
  /**
   * Unlike print, edit takes no UserContext.
   */
  public void edit(Component cmp, CHSC_REPORT report) throws Exception;

  /**
   * @param strPrinter the printer identifier (e.g. "printer:", "file:pdf:...")
   */
  public void print(Component cmp, UserContext context, String strPrinter, CHSC_REPORT report) throws Exception;
}
