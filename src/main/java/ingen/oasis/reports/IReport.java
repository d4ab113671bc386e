package ingen.oasis.reports;

import ingen.oasis.reports.sorter.Field;

import ixraren.chs.UserContext;
import ixraren.swing.WaitForMeMonitor;

import java.sql.SQLException;
import java.util.Vector;

/**
 * Interface used by ReportDialog to setup and run reports. A saved report whose code module is
 * one of these opens through ingen.oasis.interapp.reports.ReportDialogFactory.
 *
*/
public interface IReport extends ingen.oasis.interapp.reports.IReport
{
  /**
   * Used as initial report name when saved
  */
  public String getTitle();

  /**
   * Returns a ReportParamterPanel that will be used to populate the dialog
   * for this report
  */
  public ReportParameterPanel getUI();

  /**
   * Gets the name of the form stored in the document database that contials
   * the standard layout for this report.
  */
  public String getFormName();

  /**
   * When this is blank or null, tryWWW returns 1, and a dialog opened without a stored report
   * starts from default settings.
   */
  public String getWWWWizardDirectory();

  /**
   * Runs the actual report and returns the resulting set of documents to be
   * printed.
  */
  public Vector getDocuments(UserContext context, WaitForMeMonitor mon, String strTitle,
      String strXML, String strCustomForm)
    throws Exception;

  /**
   * Called when the report could make any special settings to cancel itself prematurely
  */
  public void cancel();

  /**
   * Gets a list of the fields available in the report.
  */
  public Field[] getFields(UserContext context)
    throws SQLException;
}
