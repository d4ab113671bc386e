/*
 * Prints or edits a saved report from the interactive UI, using the same code-module rule as the
 * batch job. A module under "ingen.oasis" outside ".awi." is resolved through the feature
 * registry, and any other module is instantiated by reflection. print checks that the stored
 * parameters are at least 10 bytes and then sends output to the given printer string. Both edit
 * methods check hasEditAccess before opening any editor. Errors are shown as messages rather than
 * thrown.
 */
package ixraren.chs.reports;

import ingen.oasis.core.FeatureRegistry;
import ingen.oasis.core.IFeature;
import ingen.oasis.core.IFeatureImplementation;
import ingen.oasis.core.session.ISecurityConstants;
import ingen.oasis.interapp.reports.IReportLoader;
import ingen.oasis.interapp.reports.ReportDialogFactory;
import ingen.oasis.reports.IReport;
import ingen.oasis.reports.ReportDialog;

import ixraren.chs.UserContext;
import ixraren.chs.UserLogin;
import ixraren.chs.swing.PrinterJob;
import ixraren.swing.Message;
import ixraren.swing.WaitForMe;
import ixraren.util.StringExtras;

import java.awt.Component;
import java.sql.SQLException;

import javax.swing.JDialog;

/**
 * This contains routines to allow an easy method for printing a report. These
 * reports are passed in as CHSC_REPORT DBO's.
 */

public class ReportPicker
  {
  /**
   * print ends in one of three outcomes: the loader prints, an IReport document list is generated
   * under a progress dialog and sent to PrinterJob, or a ReportModule prints itself.
   */
  public static void print(UserContext context, Component cmp, String strPrinter, CHSC_REPORT report)
    {
    try
      {
      String strCM = report.getCodeModule().trim();
      // Parameters shorter than 10 bytes fall to the "BAD REPORT!" message instead of printing.
      if (report != null && report.getParameters() != null && report.getParameters().length >= 10)
        {
        if (strCM.startsWith("ingen.oasis") && !strCM.contains(".awi."))
          {
          // Fetch the ADAPTOR class
          IFeature feature = FeatureRegistry.getInstance().getFeature(strCM);
          if (feature != null)
            {
            IFeatureImplementation impl = feature.getImplementation(null);
            if (feature instanceof IReportLoader)
              {
              IReportLoader loader = (IReportLoader) feature;
              loader.print(cmp, context, strPrinter, report);
              }
            else if (impl instanceof IReport)
              {
              IReport rpt = (IReport) impl;
              String strCustomDocument = null;
              CHSC_REPORT_ATTACHMENTS att = CHSC_REPORT_ATTACHMENTS_Factory.getInstance().getActiveForm(context, report.getDBID(), report.getReportID());
              if (att != null)
                strCustomDocument = new String(att.getAttachment());
              ReportPicker_WFM wfm = new ReportPicker_WFM(report.getShortName(),
                                                          rpt,
                                                          new String(report.getParameters()),
                                                          strCustomDocument);
              
              // The helper runs under a progress dialog; after activate returns, its ex and v
              // fields hold the error and the generated documents.
              WaitForMe.activate(cmp, "Processing report", wfm);

              // A generation error is reported, and printing is still attempted afterwards with
              // whatever documents were produced.
              if (wfm.ex != null)
                Message.msg(cmp, "Error generating report", wfm.ex);
          
              // Print failures get their own message, separate from generation errors.
              try
                {
                PrinterJob.print(context, cmp, strPrinter, wfm.v, false);
                }
              catch (Exception ex)
                {
                Message.msg(cmp, "Error printing report", ex);
                }
              }
            }
          }
        else
          {
          // Needs a public no-argument constructor; non-ReportModule classes are silently ignored
          // when printing.
          Class cl = Class.forName(strCM);
          Object o = cl.newInstance();

          if (o instanceof ReportModule)
            {
            ReportModule rm = (ReportModule) o;
            rm.setReport(report);
            rm.printReport(cmp, strPrinter);
            }
          }
        }
      else
        Message.msg(cmp, "BAD REPORT!", "The report definition has been damaged. Please delete report and create a new one.");
      }
    catch (Exception ex)
      {
      Message.msg(cmp, "Error:", ex);
      }
    }

  /**
   * Loads the record by database id and report id, then applies the same access check that the
   * record-based overload repeats.
   */
  public static void edit(Component cmp, String strDBID, int nReportID)
    {
    try
      {
      UserContext context = UserLogin.getContext(cmp, ISecurityConstants.nAppAny, ISecurityConstants.nModeAny);

      // get the report
      CHSC_REPORT report = CHSC_REPORT_Factory.getInstance().getReport(context, strDBID, nReportID);
      if (hasEditAccess(context, report))
        edit(cmp, report);
      }
    catch (Exception ex)
      {
      Message.msg(cmp, "Error:", ex);
      }
    }

    /**
     * Update access to Reports allows editing any report. Otherwise a per-user access row must exist
     * with CanChange "Y", and a missing row denies.
     */
    public static boolean hasEditAccess(UserContext context, CHSC_REPORT report) throws SQLException
      {
      // Update access to Reports allows editing without looking up a per-user row.
      if (context.hasAccess(ISecurityConstants.nAppReports, ISecurityConstants.nModeUpdate))
        return true;

      CHSC_REPORTUSERACCESS acc =
          CHSC_REPORTUSERACCESS.getReportAccessForUser(context, report.getDBID(), report.getReportID(), context.getUserID());

      // For example, a row with CanChange "N" returns false, and so does a missing row.
      return acc != null && StringExtras.isEqualNULL(acc.getCanChange(), "Y");
      }

  public static void edit(Component cmp, CHSC_REPORT report)
    {
    try
      {
      UserContext context = UserLogin.getContext(cmp, ISecurityConstants.nAppAny, ISecurityConstants.nModeAny);

      if (hasEditAccess(context, report))
        {
        String strCM = report.getCodeModule().trim();
        // For editing, the loader test comes first; a null feature or a non-IReport implementation
        // opens nothing and shows no message.
        if (strCM.startsWith("ingen.oasis") && !strCM.contains(".awi."))
          {
          // Fetch the ADAPTOR class
          IFeature feature = FeatureRegistry.getInstance().getFeature(strCM);
          if (feature instanceof IReportLoader)
            {
            IReportLoader loader = (IReportLoader) feature;
            loader.edit(cmp, report);
            }
          else if (feature != null)
            {
            IFeatureImplementation impl = feature.getImplementation(null);
            if (impl instanceof IReport)
              {
              IReport rpt = (IReport) impl;
              ReportDialog.activate(cmp, context, rpt, report);
              }
            }
          }
        else
          {
          // On the reflection path either a ReportModule editor or an interapp IReport dialog
          // opens; other classes do nothing.
          Class cl = Class.forName(strCM);
          Object o = cl.newInstance();

          if (o instanceof ReportModule)
            {
            ReportModule rm = (ReportModule) o;
            rm.setReport(report);
            rm.editReport(cmp);
            }
          else if (o instanceof ingen.oasis.interapp.reports.IReport)
            {
            ingen.oasis.interapp.reports.IReport ir = (ingen.oasis.interapp.reports.IReport) o;
            // The dialog is built for this record by a factory and shown at once.
            JDialog dlg = ReportDialogFactory.getInstance().newDialog(cmp, context, ir, report);
            dlg.setVisible(true);
            }
          }
        }
      }
    catch (Exception ex)
      {
      Message.msg(cmp, "Error:", ex);
      }
    }
  }
