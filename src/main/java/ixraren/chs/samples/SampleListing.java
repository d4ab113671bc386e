/*
 * Shows a modal dialog for printing a sample listing, with a General tab holding a printer
 * selector and a Select tab holding a find panel. The static activate method builds the dialog
 * under whichever window owns the given component, sizes and centres it, then shows it, and
 * because the dialog is modal that call blocks until it closes. Ok runs the find panel's search
 * with the current user context, and Cancel disposes the dialog.
 */
package ixraren.chs.samples;

import ixraren.chs.UserLogin;
import ixraren.chs.samples.gui.FindPanel;
import ixraren.chs.swing.PrinterSelector;
import ixraren.swing.GUI;
import ixraren.swing.Message;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

public class SampleListing extends JDialog {
  JPanel jPanel1 = new JPanel();
  JButton cmdCancel = new JButton();
  JButton cmdOk = new JButton();
  FlowLayout flowLayout1 = new FlowLayout();
  JTabbedPane jTabbedPane1 = new JTabbedPane();
  JPanel jPanel2 = new JPanel();
  FindPanel pnlSelect = new FindPanel();
  Box box1;
  PrinterSelector cmbOutput = new PrinterSelector();

  /**
   * Prefers an owning dialog over an owning frame; if the component sits in neither, dlg stays
   * null and nothing is shown.
   */
  public static void activate(Component cmp) {
    SampleListing dlg = null;
    if(GUI.locateJDialog(cmp) != null) {
      dlg = new SampleListing(GUI.locateJDialog(cmp));
    }
    else if(GUI.locateJFrame(cmp) != null) {
      dlg = new SampleListing(GUI.locateJFrame(cmp));
    }
    if(dlg != null) {
      // pack runs first so centring uses the final laid-out size.
      dlg.pack();
      GUI.centerWindowOnWindow(dlg, cmp);
      dlg.setVisible(true);
    }
  }
  public SampleListing(JDialog dlg) {
    super(dlg);
    // An Exception thrown during layout is printed instead of thrown, so construction still
    // completes with whatever was built.
    try {
      jbInit();
    }
    catch(Exception e) {
      e.printStackTrace();
    }
  }
  public SampleListing(JFrame dlg) {
    super(dlg);
    try {
      jbInit();
    }
    catch(Exception e) {
      e.printStackTrace();
    }
  }
  private void jbInit() throws Exception {
    box1 = Box.createVerticalBox();
    this.setModal(true);
    this.setTitle("Print sample listing");
    cmdCancel.setText("Cancel");
    cmdCancel.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        cmdCancel_actionPerformed(e);
      }
    });
    cmdOk.setText("Ok");
    cmdOk.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        cmdOk_actionPerformed(e);
      }
    });
    jPanel1.setLayout(flowLayout1);
    flowLayout1.setAlignment(FlowLayout.LEFT);
    this.getContentPane().add(jPanel1, BorderLayout.SOUTH);
    jPanel1.add(cmdOk, null);
    jPanel1.add(cmdCancel, null);
    this.getContentPane().add(jTabbedPane1, BorderLayout.CENTER);
    jTabbedPane1.add(jPanel2, "General");
    jPanel2.add(box1, null);
    box1.add(cmbOutput, null);
    jTabbedPane1.add(pnlSelect, "Select");
  }
  void cmdCancel_actionPerformed(ActionEvent e) {
    dispose();
  }

  /**
   * The dialog stays open after Ok whether the find succeeds or fails, and a failure is reported
   * in a message box; only Cancel disposes it.
   */
  void cmdOk_actionPerformed(ActionEvent e) {
    try {
      pnlSelect.doFind(UserLogin.getContext());
    }
    catch(Exception ex) {
      Message.msg(this, "Error printing sample listing.", ex);
    }
  }
}
