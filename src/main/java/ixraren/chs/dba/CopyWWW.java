/*
 * A modal two-page dialog copies selected data from the logged-in database to a second database
 * the user connects to, then copies comments from that second database back. activate picks the
 * owner window, opens the login connection as the source and shows the dialog. Opening the window
 * shows the target page. The first Ok moves to the confirm page, and a second Ok runs startCopy in
 * a WaitForMe job. Which page is current is tracked both by the CardLayout and by the visibility
 * flags of pnlTarget and pnlConfirm, so setTargetTab and setConfirmTab must keep the two in step.
 */
package ixraren.chs.dba;

import ixraren.chs.DBLogin;
import ixraren.chs.DBLoginDialog;
import ixraren.chs.NoAccessException;
import ixraren.swing.GUI;
import ixraren.swing.LabeledDateField;
import ixraren.swing.LabeledField;
import ixraren.swing.Message;
import ixraren.swing.WaitForMe;
import ixraren.swing.WaitForMeMonitor;
import ixraren.swing.WaitForMeStatus;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Calendar;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextArea;

/**
 Dialog that copies data from the current database to a target (WWW)
 database, and then copies the WWW comments back.
*/
public class CopyWWW extends JDialog {
  /**
   * connDB is the login connection set in activate, and connSource is the same object. connTarget
   * stays null until New Connection returns one, and startCopy closes it only when it is a
   * different object from connDB.
   */
  Connection connDB = null;
  Connection connSource = null;
  Connection connTarget = null;

  JPanel pnlCard = new JPanel();
  JPanel pnlButtons = new JPanel();
  JButton cmdCancel = new JButton();
  FlowLayout flButtons = new FlowLayout();
  JButton cmdOk = new JButton();
  CardLayout card = new CardLayout();
  JPanel pnlTarget = new JPanel();
  JPanel pnlConfirm = new JPanel();
  GridLayout gridLayout2 = new GridLayout();
  JPanel jPanel3 = new JPanel();
  JButton cmdTargetConnect = new JButton();
  BorderLayout borderLayout1 = new BorderLayout();
  JLabel jLabel5 = new JLabel();
  JTextArea jTextArea1 = new JTextArea();
  JPanel jPanel4 = new JPanel();
  JPanel jPanel5 = new JPanel();
  JButton cmdPrevious = new JButton();
  JRadioButton rbTargetDatabase = new JRadioButton();
  LabeledField tfTargetDatabase = new LabeledField();
  JPanel jPanel1 = new JPanel();
  JCheckBox cbTransactions = new JCheckBox();
  FlowLayout flowLayout1 = new FlowLayout();
  LabeledDateField tfAfter = new LabeledDateField();
  JCheckBox cbControlData = new JCheckBox();

/**
 * Same as the two-argument form with no file.
 */
public static void activate (
  Component cmp
) {
  activate (cmp, null);
}

/**
 * The frame check runs after the dialog check, so when cmp has both kinds of ancestor the dialog
 * is built on the JFrame. A failed login ends in an "Unable to copy database." message, and the
 * dialog is never shown.
 */
public static void activate (
  Component cmp,
  File file
) {  
  try {
    CopyWWW dlg = null;

    if (GUI.locateJDialog (cmp) != null) {
      dlg = new CopyWWW (GUI.locateJDialog (cmp));
    }

    if (GUI.locateJFrame (cmp) != null) {
      dlg = new CopyWWW (GUI.locateJFrame (cmp));
    }

    // Packing first gives the window its final size, so centering places it correctly.
    dlg.pack ();

    GUI.centerWindowOnWindow (dlg, cmp);

    dlg.connDB = DBLogin.getConnection (cmp, 8, 16);
    // Source and login share one connection, so every copy reads from the database the user logged
    // into.
    dlg.connSource = dlg.connDB;

    // rbTargetDatabase starts selected in jbInit, so this enables the target field and the connect
    // button.
    dlg.updateControls ();

    // For "report.pdf", lastIndexOf gives 6, which yields the extension ".pdf" (period included)
    // and the base "report". A name with no period only shows a message, and the dialog still
    // opens.
    if (file != null) {
      String fileName  = file.getName ();
      int    length    = fileName.length ();
      int    nPeriod   = fileName.lastIndexOf ('.');

      if (nPeriod < 0) {
        Message.msg (cmp, "Unknown file type", "File does not have an extension (e.g. .pdf, .jpg). Not able to guess file type");
      } else {
        String strExtension = fileName.substring (nPeriod, length);
        String strFilename  = fileName.substring (0, nPeriod);
      }
    }

    // The dialog is modal, so this call blocks until the dialog is disposed.
    dlg.setVisible (true);
  } catch (SQLException ex) {
    Message.msg (cmp, "Unable to copy database.", ex);
  } catch (NoAccessException nae) {
    Message.msg (cmp, "Unable to copy database.", nae);
  }
}
  /**
   * Errors while building the layout are printed and swallowed, so the constructor still returns a
   * dialog.
   */
  public CopyWWW(JDialog dlg) {
    super(dlg);
    try {
      jbInit();

      init ();
    } catch(Exception e) {
      e.printStackTrace();
    }
  }

  void init () {
  }

  public CopyWWW(JFrame dlg) {
    super(dlg);
    try {
      jbInit();

      init ();
    } catch(Exception e) {
      e.printStackTrace();
    }
  }
  /**
   * The two pages are added as cards named "pnlTarget" and "pnlConfirm", and those names must
   * match the strings passed to card.show.
   */
  private void jbInit() throws Exception {
    pnlButtons.setLayout(flButtons);
    cmdCancel.setText("Cancel");
    cmdCancel.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        cmdCancel_actionPerformed(e);
      }
    });
    flButtons.setAlignment(FlowLayout.LEFT);
    cmdOk.setText("Ok");
    cmdOk.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        cmdOk_actionPerformed(e);
      }
    });
    // Being modal is what makes setVisible in activate wait for the user.
    this.setModal(true);
    this.setResizable(false);
    this.setTitle("Copy Database");
    this.addWindowListener(new WindowAdapter() {
      public void windowOpened(WindowEvent e) {
        this_windowOpened(e);
      }
      public void windowClosed(WindowEvent e) {
        this_windowClosed(e);
      }
    });
    pnlCard.setLayout(card);
    pnlTarget.setLayout(gridLayout2);
    // Five rows give one row to each of the five components added to pnlTarget: the radio button,
    // the name field, the connect panel, the checkbox panel and the date field.
    gridLayout2.setRows(5);
    cmdTargetConnect.setText("New Connection");
    cmdTargetConnect.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        cmdTargetConnect_actionPerformed(e);
      }
    });
    pnlConfirm.setLayout(borderLayout1);
    jLabel5.setText("Confirm:");
    jTextArea1.setBackground(Color.lightGray);
    jTextArea1.setEditable(false);
    jTextArea1.setText("Data is about to be copied from the specified source database to the specified target database. Please note that performing this operation could damage the target database. \n\nPLEASE NOTE: it is a violation of trade secret and copyright laws to copy or use computer data in a manner that is inconsistent with the goals of the persons/company owning such data.\n\nALL OASIS DATA TRANSACTIONS ARE LOGGED!");
    jTextArea1.setColumns(40);
    jTextArea1.setLineWrap(true);
    jTextArea1.setRows(10);
    jTextArea1.setWrapStyleWord(true);
    cmdPrevious.setText("Previous");
    cmdPrevious.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        cmdPrevious_actionPerformed(e);
      }
    });
    rbTargetDatabase.setSelected(true);
    rbTargetDatabase.setText("Target Database:");
    rbTargetDatabase.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        rbTargetDatabase_actionPerformed(e);
      }
    });
    tfTargetDatabase.setCaption("Database Name:  ");
    // updateControls enables this field again whenever the radio button is selected.
    tfTargetDatabase.setEnabled(false);
    cbTransactions.setSelected(true);
    cbTransactions.setText("Transactions");
    jPanel1.setLayout(flowLayout1);
    flowLayout1.setAlignment(FlowLayout.RIGHT);
    // An empty date leaves cal null in startCopy, so neither pass gets a date limit.
    tfAfter.setAllowNull(true);
    tfAfter.setCaption("Transactsions On or After:  ");
    cbControlData.setText("Control Information");
    this.getContentPane().add(pnlCard, BorderLayout.CENTER);
    this.getContentPane().add(pnlButtons, BorderLayout.SOUTH);
    pnlButtons.add(cmdOk, null);
    pnlButtons.add(cmdPrevious, null);
    pnlButtons.add(cmdCancel, null);
    pnlCard.add(pnlTarget, "pnlTarget");
    pnlTarget.add(rbTargetDatabase, null);
    pnlTarget.add(tfTargetDatabase, null);
    pnlTarget.add(jPanel3, null);
    jPanel3.add(cmdTargetConnect, null);
    pnlTarget.add(jPanel1, null);
    jPanel1.add(cbControlData, null);
    jPanel1.add(cbTransactions, null);
    pnlTarget.add(tfAfter, null);
    pnlCard.add(pnlConfirm, "pnlConfirm");
    pnlConfirm.add(jLabel5, java.awt.BorderLayout.NORTH);
    pnlConfirm.add(jTextArea1, java.awt.BorderLayout.CENTER);
    pnlConfirm.add(jPanel4, java.awt.BorderLayout.WEST);
    pnlConfirm.add(jPanel5, java.awt.BorderLayout.EAST);
  }
  void cmdCancel_actionPerformed(ActionEvent e) {
    dispose();
  }

  /**
   * The page is decided from the panel visibility flags, not from the CardLayout. Ok on the target
   * page advances to the confirm page, and Ok on the confirm page starts the copy.
   */
  void cmdOk_actionPerformed(ActionEvent e) {
    if (pnlTarget.isVisible()) {
      setConfirmTab ();
    } else if (pnlConfirm.isVisible()) {
      startCopy ();
    }
  }

  /**
   * The field shows the target URL, or "not connected" when there is no target. Metadata errors
   * are ignored so that the page still switches. Previous stays enabled on this page, but a click
   * there does nothing.
   */
  void setTargetTab () {
    try {
      tfTargetDatabase.setValue (connTarget == null ? "not connected" : connTarget.getMetaData().getURL());
    } catch (Exception ex) {
    }

    pnlTarget.setVisible (true);
    pnlConfirm.setVisible (false);
    card.show (pnlCard, "pnlTarget");
    cmdOk.setText ("Next");
    cmdPrevious.setEnabled (true);
  }

  void setConfirmTab () {
    pnlTarget.setVisible (false);
    pnlConfirm.setVisible (true);
    card.show (pnlCard, "pnlConfirm");
    cmdOk.setText ("Ok");
    cmdPrevious.setEnabled (true);
  }

  void this_windowOpened(WindowEvent e) {
    setTargetTab ();
  }

  /**
   * Previous only acts from the confirm page.
   */
  void cmdPrevious_actionPerformed(ActionEvent e) {
    if (!pnlTarget.isVisible () && pnlConfirm.isVisible ()) {
      setTargetTab ();
    }
  }

  /**
   * A null result from the login dialog leaves connTarget null and shows "(not connected)".
   * Failing to show the login dialog reports an error and keeps whatever connTarget now holds.
   */
  void cmdTargetConnect_actionPerformed(ActionEvent e) {
    try {
      connTarget = DBLoginDialog.activate (this, "CopyTarget", true);
  
      try {
        if (connTarget == null) {
          tfTargetDatabase.setValue ("(not connected)");
        } else {
          tfTargetDatabase.setValue (connTarget.getMetaData().getURL());
        }
      } catch (Exception ex) {
      }
    } catch (Exception ex) {
      Message.msg (this, "Could not show DB login", ex);
    }
  }

  /**
   * The copy runs in two passes inside WaitForMe, which hands its monitor to the job through
   * setMonitor before run. The first mover copies source to target, and the second reverses
   * direction to bring comments back. Each mover is closed before the next starts. On success the
   * dialog is disposed. Any exception shows "Failed to copy database." and leaves the dialog open.
   */
  void startCopy () {
    WaitForMe.activate (this, "Copying data to WWW server ...", new WaitForMeStatus () {
      WaitForMeMonitor mon;
      DB2DBDataMover mover;

      public void run () {
        try {
          Calendar cal = null;

          if (tfAfter.getDateValue () != null) {
            cal = Calendar.getInstance ();
            cal.setTime (tfAfter.getDateValue ());
            // The date is moved back 15 days, so an entered 20 March becomes 5 March. Both passes
            // then include records from 5 March onward.
            cal.add (Calendar.DAY_OF_YEAR, -15);
          }

          mover = new DB2DBDataMover (connSource, connTarget);
          mover.setMonitor (mon);
          mover.setCopyMode (1);

          if (cal != null) {
            mover.setDateAfter (cal.getTime ());
          }

          // The two checkbox states decide whether control information and transactions are
          // copied.
          mover.copyWWW (cbControlData.isSelected(), cbTransactions.isSelected());
          mover.close ();

          // Source and target are swapped here, so this pass reads from the target and writes to
          // the source.
          mover = new DB2DBDataMover (connTarget, connSource);
          mover.setMonitor (mon);
          mover.setCopyMode (1);

          if (cal != null) {
            mover.setDateAfter (cal.getTime ());
          }

          mover.copyBackWWWComments ();
          mover.close ();

          // The check compares object identity. connSource is the same object as connDB, so
          // closing connTarget in that case would close the source login too.
          if (connTarget != connDB) {
            connTarget.close ();
          }

          dispose ();
        } catch (Exception ex) {
          Message.msg (CopyWWW.this, "Failed to copy database.", ex);
        }
      }

      // This always returns false and never stops the running copy.
      public boolean cancel () {
        return false;
      }

      public void setMonitor (WaitForMeMonitor mon) {
        this.mon = mon;
      }
    });
  }

  /**
   * Both controls follow the one radio button that jbInit creates.
   */
  void updateControls () {
    tfTargetDatabase.setEnabled (rbTargetDatabase.isSelected());
    cmdTargetConnect.setEnabled (rbTargetDatabase.isSelected());
  }

  void rbSourceDatabase_actionPerformed(ActionEvent e) {
    updateControls ();
  }

  void rbSourceFile_actionPerformed(ActionEvent e) {
    updateControls ();
  }

  void rbTargetDatabase_actionPerformed(ActionEvent e) {
    updateControls ();
  }

  void rbTargetFile_actionPerformed(ActionEvent e) {
    updateControls ();
  }

  void this_windowClosed(WindowEvent e) {
  }
}
