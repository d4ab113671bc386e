/*
 * Shows a modal dialog for editing one UserTags.Pair. activate parents the dialog on the window
 * that holds cmp, loads the pair's key and value into two fields, and blocks in setVisible until
 * the dialog closes. Ok copies the fields back into that same Pair and sets nReturn, so activate
 * returns the pair. Cancel or closing the window returns null, and so does a cmp with no enclosing
 * dialog or frame, in which case nothing is shown.
 */
package ixraren.chs.reports.topdown.column;

import ixraren.swing.DialogButtonReturn;
import ixraren.swing.GUI;
import ixraren.swing.LabeledField;

import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

/***************
 * Just a dialog to make a UserTags.Pair that is been edited, activated, cancelled
 *
 * *********/
public class UserTags_dialog extends JDialog implements DialogButtonReturn {
  UserTags.Pair pair;
  /**
   * Stays 8 unless Ok is pressed; activate treats only 1 as confirmation.
   */
  int nReturn = 8;
  JLabel jLabel1 = new JLabel();
  JPanel jPanel1 = new JPanel();
  JButton cmdCancel = new JButton();
  JButton cmdOk = new JButton();
  FlowLayout flowLayout1 = new FlowLayout();
  JPanel jPanel2 = new JPanel();
  LabeledField tfKey = new LabeledField();
  LabeledField tfValue = new LabeledField();
  GridLayout gridLayout1 = new GridLayout();

  /**
   * If building the layout throws, the exception is printed and the dialog is still constructed.
   */
  public UserTags_dialog(JDialog dlg) {
    super(dlg);
    try {
      jbInit();
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
  }
  public static UserTags.Pair activate(Component cmp, UserTags.Pair pair) {
    UserTags_dialog dlg = null;
    // An enclosing dialog takes priority over an enclosing frame as the owner.
    if (GUI.locateJDialog(cmp) != null)
      dlg = new UserTags_dialog(GUI.locateJDialog(cmp));
    else if (GUI.locateJFrame(cmp) != null)
      dlg = new UserTags_dialog(GUI.locateJFrame(cmp));
    if (dlg != null) {
      dlg.pair = pair;
      dlg.tfKey.setValue(pair.strKey);
      dlg.tfValue.setValue(pair.strValue);
      dlg.pack();
      GUI.centerWindowOnWindow(dlg, cmp);
      // Returns only after dispose, because jbInit made the dialog modal.
      dlg.setVisible(true);
      if(dlg.nReturn == 1)
        return pair;
    }
    return null;
  }



  public UserTags_dialog(JFrame dlg) {
    super(dlg);
    try {
      jbInit();
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  private void jbInit() throws Exception {
    this.jLabel1.setText("Select Timeframe");
    // Modality is what lets activate read nReturn immediately after setVisible returns.
    setModal(true);
    setTitle("Timeframe");
    this.cmdCancel.setText("Cancel");
    this.cmdCancel.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        cmdCancel_actionPerformed(e);
      }
    });
    this.cmdOk.setText("Ok");
    this.cmdOk.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        cmdOk_actionPerformed(e);
      }
    });
    this.jPanel1.setLayout(flowLayout1);
    flowLayout1.setAlignment(FlowLayout.LEFT);
    this.jPanel2.setLayout(gridLayout1);
    gridLayout1.setRows(2);
    tfKey.setCaption("Key:  ");
    tfValue.setCaption("Value:  ");
    this.getContentPane().add(jLabel1, java.awt.BorderLayout.NORTH);
    this.getContentPane().add(jPanel1, java.awt.BorderLayout.SOUTH);
    this.jPanel1.add(cmdOk, null);
    this.jPanel1.add(cmdCancel, null);
    this.getContentPane().add(jPanel2, java.awt.BorderLayout.CENTER);
    this.jPanel2.add(tfKey, null);
    this.jPanel2.add(tfValue, null);
  }

  void cmdCancel_actionPerformed(ActionEvent e) {
    dispose();
  }

  void cmdOk_actionPerformed(ActionEvent e) {
    nReturn = 1;
    // Writes into the caller's Pair in place; getValues relies on this when it calls toString on
    // the same pair afterwards.
    pair.strKey = tfKey.getValue();
    pair.strValue = tfValue.getValue();
    dispose();
  }
}
