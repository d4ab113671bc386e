/*
 * Gathers a label and free-text notes for a new accounting period and, on Ok, hands them to a
 * Processor run through WaitForMe. activate checks for payments administrator access before
 * showing the window and fills the label with the current month and year. getAccount keeps a
 * cache, local to this dialog, of accounts looked up by ID.
 */
package ixraren.chs.payments.accounting;

import ixraren.chs.UserContext;
import ixraren.chs.UserLogin;
import ixraren.chs.supervisor.CHSC_ACCOUNT;
import ixraren.chs.supervisor.CHSC_ACCOUNT_Factory;
import ixraren.swing.GUI;
import ixraren.swing.LabeledField;
import ixraren.swing.Message;
import ixraren.swing.WaitForMe;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.sql.SQLException;
import java.util.Calendar;
import java.util.Hashtable;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import ingen.oasis.core.session.ISecurityConstants;

public class NewPeriod extends JDialog {
  //Open an input window for a new accounting period
  public static void activate(Component cmp) {
    NewPeriod pl = null;
    // The parent is the nearest JDialog, or else the nearest JFrame. With neither, nothing is
    // shown.
    if (GUI.locateJDialog(cmp) != null)
      pl = new NewPeriod(GUI.locateJDialog(cmp));
    else if (GUI.locateJFrame(cmp) != null)
      pl = new NewPeriod(GUI.locateJFrame(cmp));
    if (pl != null) {
      // If the access check throws, the error is shown and the dialog, though already built, is
      // never made visible.
      try {
        //Check access
        UserLogin.getContext(cmp, ISecurityConstants.nAppPayments, ISecurityConstants.nModeAdmin);
        //Set up the accounting period
        Calendar cal = Calendar.getInstance();
        pl.setSize(600, 300);
        // Calendar.MONTH is zero-based, so one is added and in March the default label reads "3/"
        // followed by the year.
        pl.tfLabel.setValue("" + (cal.get(Calendar.MONTH) + 1) + "/" + cal.get(Calendar.YEAR));
        //Center the window
        GUI.centerWindowOnWindow(pl, cmp);
        // jbInit makes the dialog modal, so this call blocks until the dialog is closed.
        pl.setVisible(true);
      }
      catch (Exception ex) {
        Message.msg(cmp, "Error opening period", ex);
      }
    }
  }
  JPanel jPanel1 = new JPanel();
  JButton cmdOk = new JButton();
  FlowLayout flowLayout1 = new FlowLayout();
  JButton cmdCancel = new JButton();
  JPanel jPanel2 = new JPanel();
  BorderLayout borderLayout1 = new BorderLayout();
  LabeledField tfLabel = new LabeledField();
  JTextArea taNotes = new JTextArea();
  JScrollPane jScrollPane1 = new JScrollPane();

  /**
   * Both constructors only build the components. A jbInit failure is printed, and the dialog is
   * left partly built.
   */
  public NewPeriod(JDialog dlg) {
      super(dlg);
    try {
      jbInit();
    }
    catch(Exception e) {
      e.printStackTrace();
    }
  }
  public NewPeriod(JFrame dlg) {
      super(dlg);
    try {
      jbInit();
    }
    catch(Exception e) {
      e.printStackTrace();
    }
  }

  private void jbInit() throws Exception {
    this.setModal(true);
    this.setTitle("New Accounting Period");
    cmdOk.setText("Ok");
    cmdOk.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        cmdOk_actionPerformed(e);
      }
    });
    jPanel1.setLayout(flowLayout1);
    flowLayout1.setAlignment(FlowLayout.LEFT);
    cmdCancel.setText("Cancel");
    cmdCancel.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        cmdCancel_actionPerformed(e);
      }
    });
    jPanel2.setLayout(borderLayout1);
    tfLabel.setCaption("Label:  ");
    tfLabel.setColumns(30);
    taNotes.setLineWrap(true);
    taNotes.setWrapStyleWord(true);
    this.getContentPane().add(jPanel1,  BorderLayout.SOUTH);
    jPanel1.add(cmdOk, null);
    jPanel1.add(cmdCancel, null);
    this.getContentPane().add(jPanel2,  BorderLayout.CENTER);
    jPanel2.add(tfLabel, BorderLayout.NORTH);
    jPanel2.add(jScrollPane1, BorderLayout.CENTER);
    jScrollPane1.setViewportView(taNotes);
  }
  void cmdCancel_actionPerformed(ActionEvent e) {
    dispose();
  }
  /**
   * Accounts keyed by their ID string, kept for the life of this dialog.
   */
  Hashtable hAccount = new Hashtable();
  /**
   * Returns the cached account when there is one. Otherwise it asks the factory and caches only a
   * non-null result, so an ID that matches no account is looked up again on every call. An
   * SQLException from the factory passes to the caller.
   */
  CHSC_ACCOUNT getAccount(UserContext context, String strAccountID)
    throws SQLException {
    CHSC_ACCOUNT act = (CHSC_ACCOUNT)hAccount.get(strAccountID);
    if (act == null) {
      act = CHSC_ACCOUNT_Factory.getInstance().getAccountByID(context, strAccountID);
      if (act != null)
        hAccount.put(strAccountID, act);
    }
    return act;
  }
  //Create a new accounting period
  void cmdOk_actionPerformed(ActionEvent e) {
    // The label and notes are read once here. The dialog is disposed only if the processor reports
    // done afterwards; otherwise it stays open with the entered values for another attempt.
    Processor proc = new Processor(tfLabel.getValue(), taNotes.getText());
    WaitForMe.activate(this, "Processing period " + tfLabel.getValue(), proc);
    if (proc.isDone())
      dispose();
  }
}
