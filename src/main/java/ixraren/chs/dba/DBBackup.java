/*
 * A modal dialog asks for a directory and runs the external dbbackup command with that directory,
 * then shows the text the command returns. activate chooses the owner window, packs and centers
 * the dialog, and shows it. Ok builds the command arguments and runs the command, and closes the
 * dialog only if that succeeds. Cancel just closes it.
 */
package ixraren.chs.dba;

import ingen.asa.Execute;

import ixraren.swing.GUI;
import ixraren.swing.LabeledFileSelectorField;
import ixraren.swing.Message;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class DBBackup extends JDialog {
  JPanel pnlButtons = new JPanel();
  JButton cmdCancel = new JButton();
  JButton cmdOk = new JButton();
  FlowLayout flButtons = new FlowLayout();
  LabeledFileSelectorField tfFileName = new LabeledFileSelectorField();
  JLabel jLabel1 = new JLabel();

/**
 * When cmp has both a JDialog and a JFrame ancestor, the frame check runs last, so the frame
 * becomes the owner.
 */
public static void activate (
  Component cmp
) {  
  DBBackup dlg = null;

  if (GUI.locateJDialog (cmp) != null) {
    dlg = new DBBackup (GUI.locateJDialog (cmp));
  }

  if (GUI.locateJFrame (cmp) != null) {
    dlg = new DBBackup (GUI.locateJFrame (cmp));
  }

  dlg.pack ();

  GUI.centerWindowOnWindow (dlg, cmp);

  dlg.setVisible (true);
}
  public DBBackup(JDialog dlg) {
    super(dlg);
    try {
      jbInit();
    } catch(Exception e) {
      e.printStackTrace();
    }
  }

  public DBBackup(JFrame dlg) {
    super(dlg);
    try {
      jbInit();
    } catch(Exception e) {
      e.printStackTrace();
    }
  }
  private void jbInit() throws Exception {
    pnlButtons.setLayout(flButtons);
    cmdCancel.setText("Cancel");
    cmdCancel.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        cmdCancel_actionPerformed(e);
      }
    });
    cmdOk.setText("Ok");
    cmdOk.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        cmdOk_actionPerformed(e);
      }
    });
    flButtons.setAlignment(FlowLayout.LEFT);
    tfFileName.setCaption("Directory:  ");
    jLabel1.setText("Backup database to the following directory");
    pnlButtons.add(cmdOk, null);
    pnlButtons.add(cmdCancel, null);
    this.getContentPane().add(tfFileName, BorderLayout.CENTER);
    this.getContentPane().add(jLabel1, java.awt.BorderLayout.NORTH);
    this.getContentPane().add(pnlButtons, BorderLayout.SOUTH);
  }
  void cmdCancel_actionPerformed(ActionEvent e) {
    dispose();
  }

  /**
   * Forward slashes become backslashes, so "C:/backups/db" is passed as "C:\backups\db". Any
   * exception shows "Error running script." and keeps the dialog open for another try.
   */
  void cmdOk_actionPerformed(ActionEvent e) {
    try {
      String args[] = {
        "-y",
        "-c", "dsn=oasis",
        tfFileName.getValue ().replace ('/', '\\')
      };
      
      String strRC = Execute.execSRC ("dbbackup", args);

      // The string from execSRC is shown exactly as it is returned.
      Message.msg (this, "DB Backup", strRC);

      dispose ();
    } catch (Exception ex) {
      Message.msg (null, "Error running script.", ex);
    }
  }
}
