/*
 * Runs a saved report as a scheduled batch job without a display and emails the output. run reads
 * -uri, -email and the optional -xls from the job parameters and loads the report record. It
 * renders to a temporary PDF, or to an Excel file when -xls is given. The code module picks the
 * renderer: "ingen.oasis" names outside ".awi." go through the feature registry, and other names
 * are instantiated by reflection as a ReportModule. If a file larger than 100 bytes results, it is
 * queued as an email to each address; failures are recorded on the JobData instead of being
 * thrown. setupJob schedules the job, and main runs it once.
 */
package ixraren.chs.reports;

import ingen.oasis.batch.service.Database;
import ingen.oasis.batch.service.OASISUserContext;
import ingen.oasis.conversations.Conversation;
import ingen.oasis.conversations.awi.enums.ConversationType;
import ingen.oasis.core.BootSequence;
import ingen.oasis.core.FeatureRegistry;
import ingen.oasis.core.IFeature;
import ingen.oasis.core.IFeatureImplementation;
import ingen.oasis.core.SystemIntalizer;
import ingen.oasis.interapp.jobs.BatchJobSubmitter;
import ingen.oasis.interapp.jobs.JobData;
import ingen.oasis.interapp.jobs.JobExecute;
import ingen.oasis.interapp.objects.URIToObject;
import ingen.oasis.interapp.reports.IReportLoader;
import ingen.oasis.reports.IReport;

import ixraren.chs.DBLogin;
import ixraren.chs.UserContext;
import ixraren.chs.UserLogin;
import ixraren.chs.swing.PrinterJob;
import ixraren.sql.DBObject;
import ixraren.swing.WaitForMeMonitor;

import java.awt.Component;
import java.awt.GraphicsEnvironment;
import java.io.File;
import java.net.InetAddress;
import java.util.Vector;

import norian.io.TempFile;
import norian.util.CLI;
import norian.util.Debug;
import norian.util.NString;

public class ReportJob implements JobExecute
  {
  // stand alone test
  public static void main(String[] args)
    {
    try
      {
      SystemIntalizer.beforeDatabaseConnect();
      SystemIntalizer.getPreferencesPath();
      Database db = new Database("Sybase", "localhost", "2638", "oasis", "oasis", null);
      UserContext context = new OASISUserContext(db);
      SystemIntalizer.prepareCaches(context.getAnyConnection());

      JobData jd = new JobData("test",
                               -1,
                               "Never Run",
                               ReportJob.class.getName(),
                               "-uri report:BH03:293 -email reports@mail.example"
                               );
      new ReportJob().run(context, jd);
      System.exit(0);
      }
    catch (Exception ex)
      {
      Debug.getInstance().log(ex);
      System.exit(16);
      }
    }

  /**
   * The job name combines database id and report id, for example "REPORT_BH03_293", and the
   * argument string uses the same -uri/-email format that run parses.
   */
  public static void setupJob(UserContext context, CHSC_REPORT report, String strEmails) throws Exception
    {
    BatchJobSubmitter.getInstance().submitForEveryNMinutes(context,
                                                         "REPORT_" + report.getDBID() + "_" + report.getReportID(),
                                                         ReportJob.class.getName(),
                                                         "-uri report:" + report.getDBID() + ":" + report.getReportID() + " -email " + strEmails,
                                                         (1440*30));   // every 30 days
    }

  public void run(UserContext context, JobData jd)
    {
    try
      {
      System.setProperty("java.awt.headless", "true");
      
      DBLogin.setBatch();

      CLI cli = new CLI(jd.getApplicationParms(), true);
      URIToObject uto = new URIToObject(cli.getNextAfterBasicSwitch("-uri"));
      // Anything other than a CHSC_REPORT, including null from a bad key, is rejected by the check
      // that follows.
      DBObject dbo = uto.getFirstTransactionDBO(context);
      String strEmail = cli.getNextAfterBasicSwitch("-email");
      
      Debug.getInstance().log("Headless=" + GraphicsEnvironment.isHeadless());

      if (!(dbo instanceof CHSC_REPORT))
        throw new Exception("-uri missing, report has been deleted, or bad report key.");

      // Booting happens only after the report is confirmed to exist.
      BootSequence.boot(context);
      CHSC_REPORT report = (CHSC_REPORT) dbo;

      File file;
      String strPrinter;
      // The printer string's prefix chooses the output format and its path names the temporary
      // file, e.g. "file:pdf2:" plus the PDF's absolute path.
      if (cli.hasBasicSwitch("-xls"))
        {
        file = TempFile.createTempFile("Report.xls");
        strPrinter = "file:excel:" + file.getAbsolutePath();
        }
      else
        {
        file = TempFile.createTempFile("Report.pdf");
        strPrinter = "file:pdf2:" + file.getAbsolutePath();
        }

      String strCM = report.getCodeModule().trim();
      // Fewer than 10 bytes of parameters count as damaged; ReportPicker uses the same threshold.
      if (report.getParameters() == null || report.getParameters().length < 10)
        throw new Exception("The report definition has been damaged. Please delete report and create a new one.");

      // For example "ingen.oasis.x.Rpt" goes to the registry, while "ingen.oasis.awi.Rpt" or any
      // other package falls to reflection below.
      if (strCM.startsWith("ingen.oasis") && !strCM.contains(".awi."))
        {
        // Fetch the ADAPTOR class
        IFeature feature = FeatureRegistry.getInstance().getFeature(strCM);
        if (feature != null)
          {
          IFeatureImplementation impl = feature.getImplementation(null);
          // The loader test is made on the feature itself, and the implementation is only used for
          // the IReport branch; the loader also needs the static context set just before.
          if (feature instanceof IReportLoader)
            {
            UserLogin.setContext(context);
            IReportLoader loader = (IReportLoader) feature;
            loader.print(null, context, strPrinter, report);
            }
          else if (impl instanceof IReport)
            {
            IReport rpt = (IReport) impl;
            String strCustomDocument = null;
            // The active attachment, if any, is passed as text for a custom document; otherwise
            // null is passed.
            CHSC_REPORT_ATTACHMENTS att = CHSC_REPORT_ATTACHMENTS_Factory.getInstance().getActiveForm(context, report.getDBID(), report.getReportID());
            if (att != null)
              strCustomDocument = new String(att.getAttachment());

            // Progress goes only to the debug log because there is no window, which is why
            // getComponent returns null.
            Vector v = rpt.getDocuments(context,
                                        new WaitForMeMonitor()
                                          {
                                          public void setStatus(int n, String str)
                                            {
                                            Debug.getInstance().log("" + n + "  " + str);
                                            }

                                          public void setComments(String s)
                                            {
                                            Debug.getInstance().log(s);
                                            }

                                            public Component getComponent()
                                            {
                                            return null;
                                            }

                                            },
                                        report.getShortName(),
                                        new String(report.getParameters()),
                                        strCustomDocument);
            PrinterJob.print(context, null, strPrinter, v, false);
            }
          }
        }
      else
        {
        // The class needs a public no-argument constructor; an object that is not a ReportModule
        // prints nothing, and the size check below then logs a warning.
        Class cl = Class.forName(strCM);
        Object o = cl.newInstance();

        if (o instanceof ReportModule)
          {
          ReportModule rm = (ReportModule) o;
          rm.setReport(report);
          rm.printReport(null, strPrinter);
          }
        }

      context.commit();

      // A missing file, or one of 100 bytes or fewer, is treated as no output, and no email is
      // sent.
      if (file.exists() && file.length() > 100)
        {
        Conversation conversation = new Conversation(context);
        conversation.setTryToSendImmediately(false); // queue the message rather than sending it now
        conversation.newConversation(ConversationType.EMAIL);
        conversation.setAddMe(false);

        // Addresses are split on ";" or ",", so two addresses joined by a semicolon become two
        // anonymous participants.
        for (String strToEmailAddress: NString.tokenize(strEmail,";,"))
          conversation.addAnonymousParticipant("Anonymous", null, strToEmailAddress, "From Report Batch Job");

        conversation.setSubject("Report: " + report.getShortName());
        // email it
        String strMessage = "See enclosed report\n\n" +
                            "System information: " + DBLogin.getRelease() + "\n" +
                            "Sent " + context.getDBTime() + " from " + InetAddress.getLocalHost().getHostName() + "\n";

        conversation.send(strMessage, file.getName(), file);
        }
      else
        Debug.getInstance().log("Warning: no file created or sent");

      // This second commit persists the queued email conversation.
      context.commit();
      }
    catch (Exception ex)
      {
      // The job is marked as failed with the exception text as its summary; nothing is rethrown to
      // the scheduler.
      Debug.getInstance().log(ex);
      jd.setException(true);
      jd.setSummary("ERROR: " + ex);
      }
    }
  }
