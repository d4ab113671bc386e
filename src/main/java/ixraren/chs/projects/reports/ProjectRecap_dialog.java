/*
 * Shows a modal dialog that prints a recap report for either a project bid package or a single
 * quote. Each `activate` overload finds an owner window for the caller and builds the dialog. It
 * then stores the bid or quote through `setValues`, which also fetches a read-mode user context,
 * and shows the dialog. When OK is pressed, the printer chosen in `cmbPrinter` and the selected
 * radio button decide which `ProjectRecap_base` subclass is built. The stored bid or quote is
 * handed to that report, and the report is printed. Errors are reported to the user through
 * `Message.msg` rather than thrown.
 */
package ixraren.chs.projects.reports;

import ixraren.chs.UserContext;
import ixraren.chs.UserLogin;
import ixraren.chs.projects.CHSC_PROJECTBIDPACKAGE;
import ixraren.chs.quotes.CHSC_QUOTE;
import ixraren.chs.swing.PrinterSelector;
import ixraren.swing.GUI;
import ixraren.swing.Message;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import ingen.oasis.core.session.ISecurityConstants;

/**
 * Print project recap dialog. Can be used to print a recap of a quote or
 * of a full project.
 */

public class ProjectRecap_dialog extends JDialog
{
  UserContext context;
  CHSC_PROJECTBIDPACKAGE bid;
  CHSC_QUOTE quote;
  JPanel jPanel1 = new JPanel();
  JButton cmdCancel = new JButton();
  JButton cmdOk = new JButton();
  FlowLayout flowLayout1 = new FlowLayout();
  JPanel jPanel2 = new JPanel();
  JPanel jPanel3 = new JPanel();
  JRadioButton rbBasic = new JRadioButton();
  JRadioButton rbByType = new JRadioButton();
  GridLayout gridLayout1 = new GridLayout();
  FlowLayout flowLayout2 = new FlowLayout();
  ButtonGroup bg=new ButtonGroup();
  PrinterSelector cmbPrinter=new PrinterSelector();

  /**
   * Activate and run the dialog for a bid
   *
   * @param cmp parent component
   * @param bid bid
   */
  public static void activate(Component cmp,CHSC_PROJECTBIDPACKAGE bid)
  {
    // `dlg` stays null when `cmp` has neither an enclosing dialog nor a frame; in that case
    // nothing is shown and no error is reported. An enclosing dialog is tried as owner before a
    // frame.
    ProjectRecap_dialog dlg=null;
    if (GUI.locateJDialog(cmp)!=null)
      dlg=new ProjectRecap_dialog(GUI.locateJDialog(cmp));
    else if(GUI.locateJFrame(cmp)!=null)
      dlg=new ProjectRecap_dialog(GUI.locateJFrame(cmp));

    if (dlg!=null)
    {
      try
      {
        // `setValues` must run before `setVisible`, because the dialog is modal: `setVisible`
        // blocks until `dispose`, and the OK handler relies on `bid` and `context` already being
        // set.
        dlg.setValues(bid);
        dlg.pack();
        GUI.centerWindowOnWindow(dlg,cmp);
        dlg.setVisible(true);
      }
      catch (Exception ex)
      {
        // This catch covers failures from `setValues`, such as getting the context, and from
        // showing the dialog. Errors raised while printing are caught inside
        // `cmdOk_actionPerformed` instead.
        Message.msg(cmp,"Error printing recap report",ex);
      }
    }
  }
  
  /**
   * Activate and run the dialog for a quote
   *
   * @param cmp parent component
   * @param quote quote
   */
  public static void activate(Component cmp,CHSC_QUOTE quote)
  {
    // The owner lookup and show sequence match the bid overload; only the `setValues` overload
    // called differs.
    ProjectRecap_dialog dlg=null;
    if (GUI.locateJDialog(cmp)!=null)
      dlg=new ProjectRecap_dialog(GUI.locateJDialog(cmp));
    else if(GUI.locateJFrame(cmp)!=null)
      dlg=new ProjectRecap_dialog(GUI.locateJFrame(cmp));

    if (dlg!=null)
    {
      try
      {
        dlg.setValues(quote);
        dlg.pack();
        GUI.centerWindowOnWindow(dlg,cmp);
        dlg.setVisible(true);
      }
      catch (Exception ex)
      {
        Message.msg(cmp,"Error printing recap report",ex);
      }
    }
  }

  /**
   * Set bid to print
   *
   * @param bid bid
   * @throws Exception
   */

  public void setValues(final CHSC_PROJECTBIDPACKAGE bid) throws Exception
  {
    this.bid=bid;
    // The context is requested for the quotes application in read mode and is later passed to the
    // report. Only one of `bid` or `quote` is set for a given dialog, and the other stays null.
    context=UserLogin.getContext(this,ISecurityConstants.nAppQuotes,ISecurityConstants.nModeRead);

  }
/**
 * Set quote to print
 * 
 * @param quote the quote to print
 * @throws Exception 
 */
  
  public void setValues(final CHSC_QUOTE quote) throws Exception
  {
    this.quote=quote;
    context=UserLogin.getContext(this,ISecurityConstants.nAppQuotes,ISecurityConstants.nModeRead);

  }
  
//Constructor
  public ProjectRecap_dialog(JFrame frm)
  {
    // `jbInit` builds the components. An exception there is only printed, so the dialog can still
    // be returned partly built.
    super(frm);
    try
    {
      jbInit();
      // Making `cmdOk` the default button lets Enter trigger printing. The ESC listener is
      // registered against `cmdCancel`.
      getRootPane().setDefaultButton(cmdOk);
      GUI.addESCListener(this,cmdCancel);
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }
  }

  public ProjectRecap_dialog(JDialog dlg)
  {
    super(dlg);
    try
    {
      jbInit();
      getRootPane().setDefaultButton(cmdOk);
      GUI.addESCListener(this,cmdCancel);
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }
  }
//Component initialization
  private void jbInit() throws Exception
  {
    cmdCancel.setText("Cancel");
    cmdCancel.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        cmdCancel_actionPerformed(e);
      }
    });
    cmdOk.setText("Ok");
    cmdOk.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        cmdOk_actionPerformed(e);
      }
    });
    jPanel1.setLayout(flowLayout1);
    flowLayout1.setAlignment(FlowLayout.LEFT);
    // Being modal is what makes `setVisible` in `activate` block until the dialog is disposed.
    setModal(true);
    rbBasic.setSelected(true);
    rbBasic.setText("Basic recap (listings only)");
    rbByType.setText("Recap by type");
    jPanel3.setLayout(gridLayout1);
    // Four grid rows hold the three components added below, in order: the printer selector, the
    // basic radio button and the by-type radio button.
    gridLayout1.setRows(4);
    jPanel2.setLayout(flowLayout2);
    flowLayout2.setAlignment(FlowLayout.LEFT);
    getContentPane().add(jPanel1,BorderLayout.SOUTH);
    jPanel1.add(cmdOk,null);
    jPanel1.add(cmdCancel,null);
    getContentPane().add(jPanel2,BorderLayout.CENTER);
    jPanel2.add(jPanel3,null);
    jPanel3.add(cmbPrinter,null);
    jPanel3.add(rbBasic,null);
    jPanel3.add(rbByType,null);
    // The button group makes the two radio buttons exclusive. Because `rbBasic` starts selected,
    // exactly one of them is selected when OK is pressed.
    bg.add(rbBasic);
    bg.add(rbByType);
  }

  void cmdOk_actionPerformed(ActionEvent e)
  {
    try
    {
      String strPrinter=cmbPrinter.getPrinter(this);
      // A null printer leaves the dialog open without printing.
      if (strPrinter!=null)
      {
        ProjectRecap_base rpt=null;

        // Basic maps to `ProjectRecap_Basic` and by type maps to `ProjectRecap_Listing`. Both are
        // built with this dialog as the parent for error messages.
        if (rbBasic.isSelected())
          rpt=new ProjectRecap_Basic(this,context,strPrinter);
        if (rbByType.isSelected())
          rpt=new ProjectRecap_Listing(this,context,strPrinter);
        if (rpt!=null)
        {
          // A bid takes precedence over a quote, and `ProjectRecap_base.print` checks them in the
          // same order.
          if (bid!=null)
            rpt.setBid(bid);
          else
            rpt.setQuote(quote);
          // `dispose` is reached only when `print` returns normally. On an exception the dialog
          // stays open and the message below is shown.
          rpt.print();
          dispose();
        }
      }
    }
    catch (Exception ex)
    {
      Message.msg(this,"Error printing recap report",ex);
    }
  }

  void cmdCancel_actionPerformed(ActionEvent e)
  {
    // Cancel closes the dialog without printing anything.
    dispose();
  }
}
