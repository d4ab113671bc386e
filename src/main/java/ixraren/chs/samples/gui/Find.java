/*
 * Shows a modal search dialog around a FindPanel and returns the sample items it finds. The static
 * find method picks an owner window, opens the dialog and blocks until it closes. Only the Ok
 * button sets bOk, and only then is the panel's query run with the login context. On opening, the
 * dialog restores the Save Settings checkbox from preferences and, if it is checked, the saved
 * search criteria. Ok writes both back to preferences the same way.
 */
package ixraren.chs.samples.gui;

import ixraren.chs.Frame;
import ixraren.chs.UserLogin;
import ixraren.chs.samples.SMPL_ITEM;
import ixraren.swing.GUI;
import ixraren.swing.Message;
import ixraren.util.Preferences;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.sql.Connection;
import java.sql.SQLException;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import org.w3c.dom.Node;

public class Find extends JDialog {
 /**
  * Set only by the Ok handler; find reads it after the modal dialog closes to tell Ok apart from
  * Cancel or closing the window.
  */
 boolean bOk=false;
 
 public static SMPL_ITEM[] find(Component cmp) {
  Find dlg=null;
  // The owner is the nearest enclosing dialog, else the enclosing frame, else Frame.getAFrame().
  if (GUI.locateJDialog(cmp)!=null) dlg=new Find(GUI.locateJDialog(cmp)); else if (GUI.locateJFrame(cmp)!=null) dlg=new Find(GUI.locateJFrame(cmp)); else dlg=new Find(Frame.getAFrame());
  if (dlg!=null) {
   GUI.centerWindowOnWindow(dlg, cmp);
   // The dialog is made modal in jbInit, so this call returns only after Ok or Cancel has disposed
   // it.
   dlg.setVisible(true);
   if (dlg.bOk) {
    try {
     // A failed search is reported to the user and falls through to return null, the same result
     // as Cancel.
     return dlg.pnlSearch.doFind(UserLogin.getContext());
    } catch (SQLException ex) {
     Message.msg(cmp, "Search error", ex);
    }
   }
  }
  return null;
 }
 
 public static SMPL_ITEM[] find(Connection conn, Node node) throws SQLException {
  return null;
 }
 
 public static String getXML(Component cmp, String strInitial) {
  return null;
 }
 
 public Find(JDialog dlg) {
  super(dlg);
  try {
   jbInit();
   pack();
   // Makes Enter act as the Ok button; an exception while building is only printed, and the dialog
   // is still created.
   getRootPane().setDefaultButton(cmdOk);
  } catch (Exception e) {
   e.printStackTrace();
  }
 }
 public Find(JFrame dlg) {
  super(dlg);
  try {
   jbInit();
   pack();
   getRootPane().setDefaultButton(cmdOk);
  } catch (Exception e) {
   e.printStackTrace();
  }
 }
 
 JLabel jLabel1 = new JLabel();
 JPanel jPanel1 = new JPanel();
 JButton cmdOk = new JButton();
 JButton cmdCancel = new JButton();
 FlowLayout flowLayout1 = new FlowLayout();
 FindPanel pnlSearch=new FindPanel();
 JButton cmdReset = new JButton();
 JCheckBox cbRemember = new JCheckBox();

 private void jbInit() throws Exception {
  jLabel1.setText("Find items matching ...");
  cmdOk.setText("Ok");
  cmdOk.addActionListener(new java.awt.event.ActionListener() {
   public void actionPerformed(ActionEvent e) {
    cmdOk_actionPerformed(e);
   }
  });
  cmdCancel.setText("Cancel");
  cmdCancel.addActionListener(new java.awt.event.ActionListener() {
   public void actionPerformed(ActionEvent e) {
    cmdCancel_actionPerformed(e);
   }
  });
  jPanel1.setLayout(flowLayout1);
  flowLayout1.setAlignment(FlowLayout.LEFT);
  setModal(true);
  setTitle("Find items ...");
  addWindowListener(new java.awt.event.WindowAdapter() {
   public void windowOpened(WindowEvent e) {
    this_windowOpened(e);
   }
  });
  pnlSearch.setTabPlacement(JTabbedPane.TOP);
  cmdReset.setText("Reset");
  cmdReset.addActionListener(new java.awt.event.ActionListener() {
   public void actionPerformed(ActionEvent e) {
    cmdReset_actionPerformed(e);
   }
  });
  cbRemember.setText("Save Settings");
  getContentPane().add(jLabel1, BorderLayout.NORTH);
  getContentPane().add(jPanel1, BorderLayout.SOUTH);
  jPanel1.add(cmdOk, null);
  jPanel1.add(cmdCancel, null);
  jPanel1.add(cmdReset, null);
  jPanel1.add(cbRemember, null);
  getContentPane().add(pnlSearch, BorderLayout.CENTER);
 }

 void cmdOk_actionPerformed(ActionEvent e) {
  bOk=true;
  dispose();
  // The checkbox state is saved on every Ok, but the criteria XML only when it is checked.
  // Unchecking therefore leaves the last saved search in preferences, but it is no longer
  // restored.
  Preferences.set("ixraren.chs.samples.Find.remember", cbRemember);
  if (cbRemember.isSelected()) {
   Preferences.set("ixraren.chs.samples.Find.search", pnlSearch.getXML());
  }
 }

 void cmdCancel_actionPerformed(ActionEvent e) {
  dispose();
 }

 void this_windowOpened(WindowEvent e) {
  // The checkbox is restored first because it decides whether saved criteria are loaded; an empty
  // string is the default when nothing was stored.
  Preferences.get("ixraren.chs.samples.Find.remember", cbRemember);
  if (cbRemember.isSelected()) pnlSearch.setXML(Preferences.get("ixraren.chs.samples.Find.search", ""));
  // FindPanel sends this focus request to its part number field.
  pnlSearch.requestFocus();
 }

 void cmdReset_actionPerformed(ActionEvent e) {
  // Clears the panel's timeframe, customer, manufacturer and part number inputs.
  pnlSearch.reset();
 }
}
