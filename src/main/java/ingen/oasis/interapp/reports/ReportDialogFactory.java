/*
 * Holds one process-wide factory that builds report dialogs and prints or edits reports.
 * setFactory must run before getInstance, which otherwise returns null.
 */
package ingen.oasis.interapp.reports;

import ixraren.chs.UserContext;
import ixraren.chs.reports.CHSC_REPORT;

import java.awt.Component;

import javax.swing.JDialog;

public abstract class ReportDialogFactory
{
  static ReportDialogFactory one;
  
  public static void setFactory(ReportDialogFactory val)
  {
    one = val;
  }
  
  public static ReportDialogFactory getInstance()
  {
    return one;
  }
  
  public abstract JDialog newDialog(Component parent, UserContext ctx,
      IReport rptDisplay, 
      CHSC_REPORT rpt) throws Exception;
  
  public abstract void printOrEdit(Component parent, UserContext ctx,
      IReport rptDisplay, 
      CHSC_REPORT rpt) throws Exception;
}
