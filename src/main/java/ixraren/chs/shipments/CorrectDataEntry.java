/*
 * Shows a modal dialog that reports a rejected value for a named field and lets the user pick a
 * replacement from a supplied combo-box model. activate finds the owning dialog or frame, fills in
 * the label and combo, centers and shows the window, and blocks until Ok or Cancel disposes it. It
 * then returns whatever Ok stored.
 */
package ixraren.chs.shipments;

import ixraren.swing.GUI;
import ixraren.swing.LabeledComboTextBox;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ComboBoxModel;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class CorrectDataEntry extends JDialog
{
  /**
   * Set only by Ok when the combo has a selection; it stays null on Cancel or when the window is
   * closed, and activate passes that null on.
   */
  Object strReturn = null;
  JPanel jPanel1 = new JPanel();
  FlowLayout flowLayout1 = new FlowLayout();
  JButton cmdCancel = new JButton();
  JButton cmdOk = new JButton();
  JLabel jLabel1 = new JLabel();
  JPanel jPanel2 = new JPanel();
  JPanel jPanel3 = new JPanel();
  GridLayout gridLayout1 = new GridLayout();
  JPanel jPanel4 = new JPanel();
  JLabel lblDataField = new JLabel();
  LabeledComboTextBox cmbValue = new LabeledComboTextBox();
  FlowLayout flowLayout2 = new FlowLayout();

  /**
   * Returns null without showing anything when cmp lies in neither a JDialog nor a JFrame; an
   * enclosing dialog is preferred over the frame.
   */
  public static Object activate(Component cmp, ComboBoxModel model, String strField, String strBadValue)
  {
    Object strReturn = null;

    CorrectDataEntry dlg = null;

    if(GUI.locateJDialog(cmp) != null) {
      dlg = new CorrectDataEntry(GUI.locateJDialog(cmp));
    }else if(GUI.locateJFrame(cmp) != null) {
      dlg = new CorrectDataEntry(GUI.locateJFrame(cmp));
    }

    if(dlg != null) {
      dlg.lblDataField.setText("Invalid "+strField+" value was: "+strBadValue);
      dlg.cmbValue.setCaption(strField+":  ");
      dlg.cmbValue.setModel(model);
      dlg.pack();
      GUI.centerWindowOnWindow(dlg,cmp);
      // setVisible blocks here because jbInit made the dialog modal, so strReturn is read only
      // after Ok or Cancel has disposed the dialog.
      dlg.setVisible(true);
      strReturn = dlg.strReturn;
    }

    return strReturn;
  }

  public CorrectDataEntry(JDialog dlg)
  {
    super(dlg);
    try {
      jbInit();
      // Ok is the default button, so Enter confirms the current selection; an exception while
      // building the layout is only printed, and the dialog is still returned, possibly
      // incomplete.
      this.getRootPane().setDefaultButton(cmdOk);
    }
    catch(Exception e) {
      e.printStackTrace();
    }
  }

  public CorrectDataEntry(JFrame dlg)
  {
    super(dlg);
    try {
      jbInit();
      this.getRootPane().setDefaultButton(cmdOk);
    }
    catch(Exception e) {
      e.printStackTrace();
    }
  }

  private void jbInit() throws Exception
  {
    jPanel1.setLayout(flowLayout1);
    flowLayout1.setAlignment(FlowLayout.LEFT);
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
    setModal(true);
    setTitle("Invalid Data");
    jLabel1.setText("Please correct the data below:");
    jPanel3.setLayout(gridLayout1);
    // Placeholder text that activate replaces before the dialog is shown.
    lblDataField.setText("jLabel3");
    cmbValue.setColumns(12);
    // Three grid rows hold the message panel and the combo box, leaving one row empty.
    gridLayout1.setRows(3);
    jPanel4.setLayout(flowLayout2);
    flowLayout2.setAlignment(FlowLayout.RIGHT);
    flowLayout2.setHgap(0);
    flowLayout2.setVgap(0);
    jPanel1.add(cmdOk, null);
    jPanel1.add(cmdCancel, null);
    this.getContentPane().add(jLabel1, BorderLayout.NORTH);
    this.getContentPane().add(jPanel2, BorderLayout.CENTER);
    jPanel2.add(jPanel3, null);
    jPanel3.add(jPanel4, null);
    jPanel4.add(lblDataField, null);
    jPanel3.add(cmbValue, null);
    this.getContentPane().add(jPanel1, BorderLayout.SOUTH);
  }

  void cmdCancel_actionPerformed(ActionEvent e)
  {
    dispose();
  }

  void cmdOk_actionPerformed(ActionEvent e)
  {
    // A null selection leaves strReturn unchanged, so Ok with nothing chosen returns the same null
    // as Cancel.
    if(cmbValue.getSelectedItem() != null) {
      strReturn = cmbValue.getSelectedItem();
    }
    dispose();
  }
}
