/*
 * Builds ReportDialog instances for the report framework. newDialog parents, fills, packs and
 * centers a dialog without showing it. printOrEdit leaves the whole job to ReportDialog.activate.
 */
package ingen.oasis.reports;

import ingen.oasis.interapp.reports.ReportDialogFactory;

import ixraren.chs.UserContext;
import ixraren.chs.reports.CHSC_REPORT;
import ixraren.swing.GUI;

import java.awt.Component;

import javax.swing.JDialog;

/**
 * The report dialog of saved reports whose code module is a report of ReportDialog (IReport):
 * ReportPicker shows the dialog it makes, EditOrPrintReport opens it to print or edit. Installed
 * by ingen.oasis.reports.Boot.
 */
public class DialogFactory extends ReportDialogFactory
{
  /** The dialog set from the saved report (or the report's defaults), packed, not yet shown. */
  public JDialog newDialog(Component parent, UserContext ctx,
      ingen.oasis.interapp.reports.IReport rptDisplay,
      CHSC_REPORT rpt) throws Exception
  {
    ReportDialog dlg;
    // Owned by the enclosing dialog when parent sits inside one, otherwise by the enclosing frame.
    if (GUI.locateJDialog(parent) != null)
      dlg = new ReportDialog(GUI.locateJDialog(parent));
    else
      dlg = new ReportDialog(GUI.locateJFrame(parent));
    // rptDisplay must be an IReport of this package, or the cast throws ClassCastException; the
    // values are set before the saved report or the defaults are applied.
    dlg.setValues(ctx, (IReport) rptDisplay);
    if (rpt != null)
      dlg.setFromDB(rpt);
    else
      dlg.setDefault();
    // Packed only after all values are set, so the size fits them.
    dlg.pack();
    GUI.centerWindowOnWindow(dlg, parent);
    return dlg;
  }

  public void printOrEdit(Component parent, UserContext ctx,
      ingen.oasis.interapp.reports.IReport rptDisplay,
      CHSC_REPORT rpt) throws Exception
  {
    ReportDialog.activate(parent, ctx, (IReport) rptDisplay, rpt);
  }
}
