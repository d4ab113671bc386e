/*
 * Modal dialog that shows a report's parameter panel, runs the report and sends its documents to a
 * chosen printer, and saves the title, parameters and layout form as a report record with an
 * attachment. activate builds the dialog on the nearest dialog or frame and calls setValues to
 * install the panel. It then fills the dialog from a stored record, through tryWWW, or from
 * defaults; setValues must come first because those steps use pnl, rpt and context. Printing runs
 * the report under WaitForMe through the inner WFM class. Saving writes the record, then adds,
 * updates or deletes the form attachment to match the current form.
 */
package ingen.oasis.reports;

import ingen.oasis.documents.Document;

import ixraren.chs.HelpMenu;
import ixraren.chs.UserContext;
import ixraren.chs.reports.CHSC_REPORT;
import ixraren.chs.reports.CHSC_REPORT_ATTACHMENTS;
import ixraren.chs.reports.CHSC_REPORT_ATTACHMENTS_Factory;
import ixraren.chs.reports.CHSC_REPORT_Factory;
import ixraren.chs.swing.PrinterJob;
import ixraren.chs.swing.PrinterSelector;
import ixraren.swing.GUI;
import ixraren.swing.LabeledField;
import ixraren.swing.Message;
import ixraren.swing.WaitForMe;
import ixraren.swing.WaitForMeMonitor;
import ixraren.swing.WaitForMeStatus;
import ixraren.util.Debug;
import ixraren.util.Preferences;
import ixraren.util.StringExtras;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.FileInputStream;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.KeyStroke;

/**
 * Dialog used to setup and run reports
 *
*/
public class ReportDialog extends JDialog
{
  /**
   * File name under which the layout form is stored as a report attachment, and the name it is
   * looked up by when a record is loaded.
   */
  public final static String FORM_NAME = "CustomForm.xml";

  /**
   * Stored report record, null until setFromDB loads one or saveNew creates one; it decides
   * whether Save creates or updates.
   */
  CHSC_REPORT reportDB;
  /**
   * Cached layout form text, read through getForm, which loads the report's standard form while
   * this is still null.
   */
  String strTheFormP;

  IReport rpt;
  ReportParameterPanel pnl;
  UserContext context;
  JPanel jPanel1 = new JPanel();
  JButton cmdCancel = new JButton();
  JButton cmdOk = new JButton();
  JButton cmdWizard = new JButton();
  FlowLayout flowLayout1 = new FlowLayout();
  JPanel jPanel2 = new JPanel();
  PrinterSelector cmbPrinter = new PrinterSelector();
  LabeledField tfReportName = new LabeledField();
  GridLayout gridLayout1 = new GridLayout();
  JMenuBar mbar = new JMenuBar();
  JMenu jMenu1 = new JMenu();
  JMenu menuHelp = new JMenu();
  JMenuItem miSave = new JMenuItem();
  JMenuItem miSaveAs = new JMenuItem();
  JMenuItem miPrint = new JMenuItem();
  JMenuItem miClose = new JMenuItem();
  JMenuItem miUseForm = new JMenuItem();
  JMenuItem miOpenTicket = new JMenuItem();

  /**
   * Opens the group report dialog for the desired report.
   *
   * @param   cmp             Component, used to find parent frame for the
   *                          dialog
   * @param   context         UserContext for accessing the database with
   * @param   rpt             Report to run
   * @param   reportDB        The record in the report table for this report.
   *                          If null, then it will attempt to determine
   *                          default settings. If defined, then at least
   *                          partial settings are known.
   *
  */
  public static void activate(Component cmp, UserContext context, IReport rpt, CHSC_REPORT reportDB)
  {
    // Stays null when cmp has neither a dialog nor a frame ancestor, and then nothing is shown.
    ReportDialog dlg = null;

    // An enclosing dialog takes precedence over the frame as the owner.
    if(GUI.locateJDialog(cmp) != null)
      dlg = new ReportDialog(GUI.locateJDialog(cmp));
    else if(GUI.locateJFrame(cmp) != null)
      dlg = new ReportDialog(GUI.locateJFrame(cmp));

    if(dlg != null)
    {
      try
      {
        dlg.setValues(context, rpt);

        // A stored record restores the saved title, parameters and form. Otherwise tryWWW decides:
        // RET_CANCEL returns without showing the dialog, RET_ADVANCED loads defaults, and any other
        // value shows it as tryWWW left it.
        if(reportDB != null)
          dlg.setFromDB(reportDB);
        else
        {
          switch(dlg.tryWWW(cmp))
          {
          case WWWWizard.RET_CANCEL:
            return;

          case WWWWizard.RET_ADVANCED:
            dlg.setDefault();
            break;
          }
        }

        dlg.pack();
        // Runs after pack, so whatever Preferences.get applies under this key is not undone by
        // packing; cmdOk and cmdCancel store settings under the same key.
        Preferences.get("REPORT_DIALOG", dlg);
        GUI.centerWindowOnWindow(dlg, cmp);
        // The dialog is modal, so setVisible blocks until it closes; committing first keeps this
        // commit ahead of anything the user does in the dialog.
        context.commit();
        dlg.setVisible(true);
      }
      catch(Exception ex)
      {
        Message.msg(cmp, "Report error", ex);
      }
    }
  }

  public int tryWWW(Component cmp)
    throws Exception
  {
    // A blank wizard directory skips the wizard and tells activate to load defaults.
    String strDir = rpt.getWWWWizardDirectory();
    if(StringExtras.isBlankNULL(strDir))
      return WWWWizard.RET_ADVANCED;
    else
    {
      WWWWizard wizard = null;

      if(wizard == null)
        return WWWWizard.RET_ADVANCED;
      else if(wizard.report != null && wizard.att != null)
      {
        String strParameters = new String(wizard.report.getParameters());
        tfReportName.setValue(wizard.report.getShortName());
        setForm(new String(wizard.att.getAttachment()));
        pnl.setValues(context, rpt, strParameters, getForm());
      }

      return wizard.getReturnStatus();
    }
  }

  /**
   * Helper method inserts the report UI
  */
  public void setValues(UserContext context, IReport rpt)
  {
    // pnl comes from the report and fills the centre of the content pane; jbInit places the button
    // row south and the title and printer fields north.
    this.context = context;
    this.rpt = rpt;
    pnl = rpt.getUI();
    getContentPane().add(pnl, BorderLayout.CENTER);
    tfReportName.setValue(rpt.getTitle());
    setTitle("Report: " + rpt.getTitle());
  }

  void setForm(String strTheForm)
  {
    // Null means use the report's standard form, fetched by getFormName from the document
    // database; a failed fetch is only logged and leaves the previous value in place.
    if(strTheForm == null)
    {
      try
      {
        strTheFormP = Document.getDocumentString(context, pnl, rpt.getFormName());
      }
      catch(Exception ex)
      {
        Debug.log(ex);
      }
    }
    else
      strTheFormP = strTheForm;
  }

  String getForm()
  {
    // The first read with no form set triggers the standard-form lookup.
    if(strTheFormP == null)
      setForm(null);

    return strTheFormP;
  }

  /**
   * Executes the report setting all the forms based on the data stored
   * in the database.
  */
  public void setFromDB(CHSC_REPORT reportDB)
    throws Exception
  {
    this.reportDB = reportDB;
    // A parameter element with no content, replaced straight away by the stored parameters.
    String strParameters = "<P/>";

    tfReportName.setValue(reportDB.getShortName());
    strParameters = new String(reportDB.getParameters());
    // Only an attachment named FORM_NAME is taken as the custom form; without one, getForm falls
    // back to the report's standard form.
    CHSC_REPORT_ATTACHMENTS att = CHSC_REPORT_ATTACHMENTS_Factory.getInstance().getAttachment(
        context, reportDB.getDBID(), reportDB.getReportID(), FORM_NAME);
    if(att != null)
      setForm(new String(att.getAttachment()));

    pnl.setValues(context, rpt, strParameters, getForm());
  }

  void setDefault()
    throws Exception
  {
    tfReportName.setValue(rpt.getTitle());
    // Defaults are an empty <P/> parameter element plus whatever getForm yields, which is the
    // standard form unless a form was already set.
    pnl.setValues(context, rpt, "<P/>", getForm());
  }

  public ReportDialog(JFrame frm)
  {
    super(frm);
    try
    {
      jbInit();
      // Pressing Enter activates the Print button.
      getRootPane().setDefaultButton(cmdOk);
      GUI.addESCListener(this, cmdCancel);
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }
  }

  public ReportDialog(JDialog dlg)
  {
    super(dlg);
    try
    {
      jbInit();
      getRootPane().setDefaultButton(cmdOk);
      GUI.addESCListener(this, cmdCancel);
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }
  }

  /**
   * Component initialization.
   */
  private void jbInit() throws Exception
  {
    cmdCancel.setText("Cancel");
    cmdCancel.addActionListener(new java.awt.event.ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        cmdCancel_actionPerformed(e);
      }
    });
    cmdOk.setText("Print");
    cmdOk.addActionListener(new java.awt.event.ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        cmdOk_actionPerformed(e);
      }
    });
    cmdWizard.setText("Return to Library");
    cmdWizard.addActionListener(new java.awt.event.ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        cmdWizard_actionPerformed(e);
      }
    });
    jPanel1.setLayout(flowLayout1);
    flowLayout1.setAlignment(FlowLayout.LEFT);
    setJMenuBar(mbar);
    // Modal, so the setVisible call in activate blocks until this dialog is disposed.
    setModal(true);
    jPanel2.setLayout(gridLayout1);
    gridLayout1.setColumns(1);
    gridLayout1.setRows(2);
    tfReportName.setCaption("Report Title:  ");
    tfReportName.setColumns(30);
    jMenu1.setText("File");
    miSave.setText("Save");
    // The menu shortcut mask gives Ctrl on most platforms and Cmd on macOS.
    miSave.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask(), false));
    miSave.addActionListener(new java.awt.event.ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        miSave_actionPerformed(e);
      }
    });
    miSaveAs.setText("Save As");
    miSaveAs.addActionListener(new java.awt.event.ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        miSaveAs_actionPerformed(e);
      }
    });
    miPrint.setText("Print");
    miPrint.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_P, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask(), false));
    miPrint.addActionListener(new java.awt.event.ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        miPrint_actionPerformed(e);
      }
    });
    miClose.setText("Close");
    miClose.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_W, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask(), false));
    miClose.addActionListener(new java.awt.event.ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        miClose_actionPerformed(e);
      }
    });
    miUseForm.setText("Use Form ...");
    miUseForm.addActionListener(new java.awt.event.ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        miUseForm_actionPerformed(e);
      }
    });
    getContentPane().add(jPanel1, BorderLayout.SOUTH);
    jPanel1.add(cmdOk, null);
    jPanel1.add(cmdCancel, null);
    jPanel1.add(cmdWizard, null);
    getContentPane().add(jPanel2, BorderLayout.NORTH);
    jPanel2.add(tfReportName, null);
    jPanel2.add(cmbPrinter, null);
    mbar.add(jMenu1);
    jMenu1.add(miSave);
    jMenu1.add(miSaveAs);
    jMenu1.addSeparator();
    jMenu1.add(miUseForm);
    jMenu1.addSeparator();
    jMenu1.add(miPrint);
    jMenu1.addSeparator();
    jMenu1.add(miClose);

    HelpMenu.addHelpMenus(this, mbar);
  }

  void cmdOk_actionPerformed(ActionEvent e)
  {
    // Stores window settings under the key activate restores from, before print may dispose the
    // dialog.
    Preferences.set("REPORT_DIALOG", this);
    print();
  }

  void cmdCancel_actionPerformed(ActionEvent e)
  {
    Preferences.set("REPORT_DIALOG", this);
    dispose();
  }

  void cmdWizard_actionPerformed(ActionEvent e)
  {
    // Disposes and reopens through activate: with reportDB still null this goes back through
    // tryWWW, while a saved record reopens from the database.
    dispose();
    activate(pnl, context, rpt, reportDB);
  }

  void miClose_actionPerformed(ActionEvent e)
  {
    dispose();
  }

  void miPrint_actionPerformed(ActionEvent e)
  {
    print();
  }

  /**
   * Adapter that runs the report for WaitForMe: run collects the documents into v or the failure
   * into ex, and print reads both once WaitForMe.activate returns.
   */
  public class WFM implements WaitForMeStatus
  {
    WaitForMeMonitor mon;
    Vector v = null;
    Exception ex = null;
    String strXML;
    boolean bCancel = false;

    public WFM(String strXML)
    {
      this.strXML = strXML;
    }

    public void run()
    {
      // The report runs in its own transaction from context.startTransaction, closed by
      // try-with-resources whether it succeeds or throws.
      try(UserContext contextL = context.startTransaction())
      {
        v = rpt.getDocuments(contextL, mon, tfReportName.getValue(), strXML, getForm());
      }
      catch(Exception exc)
      {
        ex = exc;
      }
    }

    public boolean cancel()
    {
      // Asks the report to stop and records the request; print then skips printing because
      // wasCanceled reports true.
      rpt.cancel();
      bCancel = true;
      return false;
    }

    public boolean wasCanceled()
    {
      return bCancel;
    }

    public void setMonitor(WaitForMeMonitor mon)
    {
      this.mon = mon;
    }
  }

  void print()
  {
    // Invalid parameters end the print here without any message from this method.
    if(pnl.isDataValid())
    {
      String strPrinter = cmbPrinter.getPrinter(this);
      // A null printer name stops the print.
      if(strPrinter != null)
      {
        String strXML = pnl.getValues();
        String strReportXML = pnl.getReportXML();
        // The panel's layout becomes the form; a null layout makes setForm fall back to the
        // report's standard form, which WFM.run then passes to getDocuments.
        setForm(strReportXML);
        WFM wfm = new WFM(strXML);
        WaitForMe.activate(this, "Processing report", wfm);
        if(wfm.ex != null)
          Message.msg(this, "Error generating report", wfm.ex);
        try
        {
          // A cancelled run prints nothing.
          if(!wfm.wasCanceled())
            PrinterJob.print(context, this, strPrinter, wfm.v, false);
        }
        catch(Exception ex)
        {
          if(wfm.ex != null) //runtime error in the processing engine - less important
            Message.msg(this, "Error printing report", wfm.ex);
          else  //error with the printing engine
            Message.msg(this, "Error printing report", ex);
        }
        // Preview printers keep the dialog open; any other printer closes it, including after an
        // error message.
        if(!PrinterJob.isPreview(strPrinter))
          dispose();
      }
    }
  }

  void miSave_actionPerformed(ActionEvent e)
  {
    // Without a stored record, Save behaves like Save As.
    if(reportDB == null)
      saveNew();
    else
      save();
  }

  void miSaveAs_actionPerformed(ActionEvent e)
  {
    saveNew();
  }

  /**
   * Method called by ReportLayoutPanel to save the report if shown within the
   * report layout dialog.
   *
   * @params  boolean  True if the option was &quot;save new&quot; instead
   *                   of &quot;save&quot;.
  */
  public void saveReportFromLayout(boolean isNew)
  {
    if(isNew)
      saveNew();
    else
      save();
  }

  void save()
  {
    try
    {
      // Title and parameters are written to the record first; a null parameter string is stored as
      // null bytes.
      reportDB.setShortName(tfReportName.getValue());
      String strXML = pnl.getValues();
      reportDB.setParameters(strXML == null ? null : strXML.getBytes());
      reportDB.save(context.getAnyConnection());

      CHSC_REPORT_ATTACHMENTS att = CHSC_REPORT_ATTACHMENTS_Factory.getInstance().getAttachment(
          context, reportDB.getDBID(), reportDB.getReportID(), FORM_NAME);
      // setForm(null) reloads the report's standard form, so getForm returns null below only when
      // no form was set and that lookup left it null.
      String strNew = pnl.getReportXML();
      setForm(strNew);

      // Reconciles the attachment with the form: delete it when there is no form, create one when
      // a form exists but no attachment does, then save any remaining attachment with the current
      // form text.
      if(att != null && getForm() == null)
      {
        att.delete(context.getAnyConnection());
        att = null;
      }
      else if(att == null && getForm() != null)
        att = CHSC_REPORT_ATTACHMENTS_Factory.getInstance().newCHSC_REPORT_ATTACHMENTS(context, reportDB);

      if(att != null)
      {
        att.setFileName(FORM_NAME);
        att.setDescription(FORM_NAME);
        att.setAttachment(getForm().getBytes());
        att.save(context.getAnyConnection());
      }

      if(cmdWizard.isVisible())
        cmdWizard.setVisible(false); //now editable so turn off wizard

      // Commits the record and the attachment together; an exception above skips this commit.
      context.commit();
    }
    catch(Exception ex)
    {
      Message.msg(this, "Error saving report", ex);
    }

  }

  void saveNew()
  {
    try
    {
      // A fresh record is created on each call, so Save As after a save leaves the earlier record
      // in place and points reportDB at the new one.
      reportDB = CHSC_REPORT_Factory.getInstance().newCHSC_REPORT(context);
      // The code module records the report class, which is how a saved report is matched back to
      // its IReport when reopened.
      reportDB.setCodeModule(rpt.getClass().getName());
      save();
    }
    catch(Exception ex)
    {
      Message.msg(this, "Error saving report", ex);
    }
  }

  void miUseForm_actionPerformed(ActionEvent e)
  {
    try
    {
      JFileChooser fc = new JFileChooser();
      fc.setDialogTitle("Report template:");
      fc.setDialogType(JFileChooser.OPEN_DIALOG);
      File file = fc.showSaveDialog(this) == JFileChooser.APPROVE_OPTION ? fc.getSelectedFile() : null;
      if(file != null)
      {
        FileInputStream fis = new FileInputStream(file);
        byte[] bytes = new byte[fis.available()];
        fis.read(bytes);
        fis.close();
        setForm(new String(bytes));
      }
    }
    catch(Exception ex)
    {
      Message.msg(this, "Error adding report form", ex);
    }
  }
}
