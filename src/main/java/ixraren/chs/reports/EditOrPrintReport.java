/*
 * Modal dialog that offers to print or edit a stored report and manages which users may use it.
 * activate chooses the owner window and loads the report's code module class. If that class
 * implements IReport, the work goes to ReportDialogFactory and this dialog is never shown.
 * Otherwise setValues fills a table with the existing access rows plus a new row for each active
 * user without one, and may add an attachments tab. Ok drops unchecked rows before saving the
 * rest, while Cancel saves only the attachments.
 */
package ixraren.chs.reports;

import ingen.oasis.core.session.ISecurityConstants;
import ingen.oasis.interapp.reports.IReport;
import ingen.oasis.interapp.reports.ReportDialogFactory;
import ingen.oasis.swing.attachments.AttachmentPanelFactory;
import ingen.oasis.swing.attachments.IAttachmentPanel;

import ixraren.chs.UserContext;
import ixraren.chs.UserLogin;
import ixraren.chs.supervisor.CHSC_USERS;
import ixraren.chs.swing.PrinterSelector;
import ixraren.sql.IntegratedTable;
import ixraren.swing.GUI;
import ixraren.swing.Message;
import ixraren.swing.jtable.CheckEditor;
import ixraren.swing.jtable.TextEditor;
import ixraren.util.StringExtras;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.sql.SQLException;
import java.util.Hashtable;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

public class EditOrPrintReport extends JDialog
{
  UserContext context;
  ixraren.sql.DBTableModel model;
  CHSC_REPORT report = null;
  IAttachmentPanel pnlAttachments = null;

  /**
   * A dialog owner is preferred over a frame owner. If cmp has neither, nothing is shown and no
   * message appears.
   */
  public static void activate(Component cmp,CHSC_REPORT report)
  {
    EditOrPrintReport dlg = null;
    if (GUI.locateJDialog(cmp) != null)
      dlg = new EditOrPrintReport(GUI.locateJDialog(cmp));
    else if (GUI.locateJFrame(cmp) != null)
      dlg = new EditOrPrintReport(GUI.locateJFrame(cmp));
    if (dlg != null)
      try
      {
        Class cl = Class.forName(report.getCodeModule());
        if (IReport.class.isAssignableFrom(cl))
        {
          ReportDialogFactory.getInstance().printOrEdit(
              cmp,
              UserLogin.getContext(cmp,ISecurityConstants.nAppAny,ISecurityConstants.nModeAny),
              (IReport) cl.newInstance(),
              report);
        }
        else
        {
          // The new instance is thrown away. A class that cannot be created ends in the error
          // message instead of opening the dialog.
          cl.newInstance();
          dlg.setValues(report,UserLogin.getContext(cmp,ISecurityConstants.nAppAny,ISecurityConstants.nModeAny));
          dlg.setSize(600,400);
          GUI.centerWindowOnWindow(dlg,cmp);
          dlg.setVisible(true);
        }
      }
      catch (Exception ex)
      {
        Message.msg(cmp,"Could not start EditOrPrintReport dialog",ex);
      }
  }
  void setValues(CHSC_REPORT report,UserContext context) throws SQLException
  {
    this.report = report;
    this.context = context;
    // Maps user ID to access row; a repeated ID keeps only the last row put for it.
    Hashtable h = new Hashtable();
    CHSC_REPORTUSERACCESS[] access = CHSC_REPORTUSERACCESS.
                                       getReportAccess(
                                           context,report.getDBID(),
                                           report.getReportID());
    int nIndex;
    for (nIndex=0;nIndex<access.length;nIndex++)
    {
      // Existing access rows start with the Acc box checked.
      access[nIndex].setAccess(true);
      h.put(access[nIndex].getUserID(),access[nIndex]);
      // Limits apply only when the current user did not create the report and has an access row.
      // Without the "Y" flags, the user cannot print hardcopy, loses the Access tab and cannot use
      // Edit.
      if (!StringExtras.isEqualNULL(report.getCreateUserID(),context.getUserID()))
      {
        if (StringExtras.isEqualNULL(access[nIndex].getUserID(),context.getUserID()))
        {
          if (!StringExtras.isEqualNULL(access[nIndex].getCanPrintHardcopy(),"Y"))
            tfPrinter.noHardcopy();
          if (!StringExtras.isEqualNULL(access[nIndex].getCanChange(),"Y"))
          {
            tabs.remove(pnlAccess);
            cmdEdit.setEnabled(false);
          }
        }
      }
    }
    CHSC_USERS[] users = CHSC_USERS.getActiveUsers(context);
    for (nIndex=0;nIndex<users.length;nIndex++)
    {
      // Users with a blank ID are skipped. Users already in the map keep their stored row, and the
      // rest get a new row without setAccess(true).
      if (!StringExtras.isBlankNULL(users[nIndex].getUserID()))
      {
        if (h.get(users[nIndex].getUserID()) == null)
        {
          CHSC_REPORTUSERACCESS ra = new CHSC_REPORTUSERACCESS(context);
          ra.setDBID(report.getDBID());
          ra.setReportID(report.getReportID());
          ra.setUserID(users[nIndex].getUserID());
          h.put(ra.getUserID(),ra);
        }
      }
    }
    // Builds the rows in the key order getAndSortKeys returns, so the table follows the user ID
    // keys.
    CHSC_REPORTUSERACCESS[] ras = new CHSC_REPORTUSERACCESS[h.size()];
    nIndex = 0;
    for (String strU : ixraren.util.Hashtable.getAndSortKeys(h))
    {
      ras[nIndex++] = (CHSC_REPORTUSERACCESS) h.get(strU);
    }
    model = new ixraren.sql.DBTableModel(ras);
    model.addColumn("Acc",-1,true);
    // Each setColumnClass index matches the order its column was added: 0 Acc, 1 User, and 2 to 4
    // are the three flags.
    model.getColumn(0).setColumnClass(CheckEditor.class);
    model.addColumn("User",-2,false);
    model.getColumn(1).setColumnClass(TextEditor.class);
    model.addColumn("Can Print",4,true);
    model.getColumn(2).setColumnClass(CheckEditor.class);
    model.addColumn("Can Edit",5,true);
    model.getColumn(3).setColumnClass(CheckEditor.class);
    model.addColumn("Home Page",6,true);
    model.getColumn(4).setColumnClass(CheckEditor.class);
    model.setEditable(true);
    table.setModel(model);
    // Added at most once per dialog. It needs some access to Reminders.
    if (pnlAttachments == null)
    {
      if (context.hasAccess(ISecurityConstants.nAppReminders, ISecurityConstants.nModeAny))
      {
        try
        {
          pnlAttachments = AttachmentPanelFactory.getInstance().newPanel();
          pnlAttachments.setup(context,tabs,report,false);
          tabs.add((Component) pnlAttachments,"Attachments");
        }
        catch (SQLException ex)
        {
          Message.msg(this,"Error starting editor",ex);
        }
      }
    }
    // The context is committed once the reads and setup have finished.
    context.commit();
  }
  public EditOrPrintReport(JFrame frm)
  {
    // Either constructor sets the owner; setup errors are printed and the dialog is still built.
    super(frm);
    try
    {
      jbInit();
    } catch (Exception e)
    {
      e.printStackTrace();
    }
  }
  public EditOrPrintReport(JDialog frm)
  {
    super(frm);
    try
    {
      jbInit();
    } catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  JPanel jPanel2 = new JPanel();
  JButton cmdOk = new JButton();
  JButton cmdCancel = new JButton();
  JPanel jPanel3 = new JPanel();
  GridLayout gridLayout1 = new GridLayout();
  ButtonGroup bg = new ButtonGroup();
  FlowLayout flowLayout1 = new FlowLayout();
  PrinterSelector tfPrinter = new PrinterSelector();
  JTabbedPane tabs = new JTabbedPane();
  JPanel pnlAction = new JPanel();
  JPanel jPanel5 = new JPanel();
  BorderLayout borderLayout1 = new BorderLayout();
  JLabel jLabel1 = new JLabel();
  FlowLayout flowLayout2 = new FlowLayout();
  JPanel pnlAccess = new JPanel();
  BorderLayout borderLayout2 = new BorderLayout();
  JLabel jLabel2 = new JLabel();
  IntegratedTable table = new IntegratedTable();
  JPanel jPanel1 = new JPanel();
  JButton cmdPrint = new JButton();
  JButton cmdEdit = new JButton();
  FlowLayout flowLayout3 = new FlowLayout();

  /**
   * Component initialization.
   */
  private void jbInit() throws Exception
  {
    // Modal, so activate waits at setVisible until Ok, Cancel, Print or Edit closes the dialog.
    this.setModal(true);
    this.setResizable(false);
    this.setTitle("Report Options");
    cmdOk.setText("Ok");
    cmdOk.addActionListener(new java.awt.event.ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        cmdOk_actionPerformed(e);
      }
    });
    cmdCancel.setText("Cancel");
    cmdCancel.addActionListener(new java.awt.event.ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        cmdCancel_actionPerformed(e);
      }
    });
    jPanel3.setLayout(gridLayout1);
    // Three grid rows, of which only the printer selector is added.
    gridLayout1.setRows(3);
    jPanel2.setLayout(flowLayout1);
    flowLayout1.setAlignment(FlowLayout.LEFT);
    jPanel5.setLayout(borderLayout1);
    jLabel1.setText("What would you like to do?");
    pnlAction.setLayout(flowLayout2);
    flowLayout2.setAlignment(FlowLayout.LEFT);
    pnlAccess.setLayout(borderLayout2);
    jLabel2.setText("Users with access to this report");
    cmdPrint.setFont(new java.awt.Font("Dialog", 0, 21));
    cmdPrint.setText("Print");
    cmdPrint.addActionListener(new java.awt.event.ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        cmdPrint_actionPerformed(e);
      }
    });
    cmdEdit.setFont(new java.awt.Font("Dialog", 0, 21));
    cmdEdit.setText("Edit");
    cmdEdit.addActionListener(new java.awt.event.ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        cmdEdit_actionPerformed(e);
      }
    });
    jPanel1.setLayout(flowLayout3);
    flowLayout3.setHgap(20);
    flowLayout3.setVgap(5);
    jPanel5.add(jPanel3, BorderLayout.CENTER);
    jPanel3.add(tfPrinter, null);
    this.getContentPane().add(jPanel2, BorderLayout.SOUTH);
    jPanel2.add(cmdOk, null);
    jPanel2.add(cmdCancel, null);
    this.getContentPane().add(tabs, BorderLayout.CENTER);
    tabs.add(pnlAction, "Action");
    pnlAction.add(jPanel5, null);
    jPanel5.add(jLabel1, BorderLayout.NORTH);
    jPanel5.add(jPanel1, BorderLayout.SOUTH);
    jPanel1.add(cmdPrint, null);
    jPanel1.add(cmdEdit, null);
    tabs.add(pnlAccess, "Access");
    pnlAccess.add(jLabel2, BorderLayout.NORTH);
    pnlAccess.add(table, BorderLayout.CENTER);
  }

  void cmdOk_actionPerformed(ActionEvent e)
  {
    try
    {
      // Attachments are saved before the access rows, so they are kept even if the access save
      // fails.
      if (pnlAttachments != null)
        pnlAttachments.save();
      int nIndex;
      // Rows are removed from the end backwards so removals do not move rows still to be checked.
      // For example, removing row 1 of 3 moves old row 2 to index 1, but that row has already been
      // checked.
      for (nIndex=model.getRowCount()-1;nIndex>=0;nIndex--)
      {
        CHSC_REPORTUSERACCESS ra = (CHSC_REPORTUSERACCESS) model.getRowDBObject(nIndex);
        if (!ra.getAccess())
          model.removeRow(nIndex);
      }
      // Saves the remaining rows in the model through the context connection and commits. On any
      // failure the message is shown and the dialog stays open.
      model.save(context.getAnyConnection());
      context.commit();
      dispose();
    }
    catch (Exception ex)
    {
      Message.msg(this,"Error saving EditOrPrintReport",ex);
    }
  }

  void cmdCancel_actionPerformed(ActionEvent e)
  {
    try
    {
      // Attachments are saved even on Cancel, while changes to the access table are dropped. The
      // dialog closes whether or not the save works.
      if (pnlAttachments != null)
        pnlAttachments.save();
    }
    catch (Exception ex)
    {
      Message.msg(this,"Error saving EditOrPrintReport",ex);
    }
    dispose();
  }

  void cmdPrint_actionPerformed(ActionEvent e)
  {
    String strPrinter = tfPrinter.getPrinter(this);
    // A null printer leaves the dialog open, so the user can pick again or cancel.
    if (strPrinter != null)
    {
      ReportPicker.print(context,this,strPrinter,report);
      dispose();
    }
  }

  void cmdEdit_actionPerformed(ActionEvent e)
  {
    // Opens the editor by database and report ID, then closes this dialog without saving access
    // changes.
    ReportPicker.edit(this,report.getDBID(),report.getReportID());
    dispose();
  }

}
