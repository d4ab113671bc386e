/*
 * Shows a modal dialog that asks the user to pick one of four business types and returns the
 * choice as one of the RET_ constants. question finds the window that owns the given component,
 * builds the dialog over it, then packs, centers and shows it. Because the dialog is modal,
 * setVisible blocks until the Ok or Cancel handler disposes it, and only then does question read
 * nReturn. Ok turns the selected radio button into a constant, while Cancel stores RET_CANCEL.
 */
package ixraren.chs.contacts;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

public class BusinessPreSelect extends JDialog
{
  /**
   * Answer read by question once the dialog closes; it stays RET_CANCEL (0) if the window is
   * closed without pressing either button.
   */
  int nReturn = 0;
  public static final int RET_CANCEL = 0;
  public static final int RET_CUSTOMER = 1;
  public static final int RET_MANUFACTURER = 2;
  public static final int RET_REPRESENTATIVE = 3;
  public static final int RET_NO_ASSOCIATION = 4;
  JButton cmdCancel = new JButton();
  FlowLayout flowLayout3 = new FlowLayout();
  JButton cmdOk = new JButton();
  JPanel jPanel10 = new JPanel();
  JPanel jPanel1 = new JPanel();
  JPanel jPanel2 = new JPanel();
  GridLayout gridLayout1 = new GridLayout();
  JRadioButton rbCustomer = new JRadioButton();
  JRadioButton rbNoAssociation = new JRadioButton();
  JRadioButton rbManufacturer = new JRadioButton();
  JRadioButton rbRepresentative = new JRadioButton();
  ButtonGroup buttonGroup1 = new ButtonGroup();

  public static int question(Component cmp)
  {
  int nReturn = RET_CANCEL;
  BusinessPreSelect bps = null;

    // Both owner lookups run, so when each finds a window the frame-owned dialog replaces the
    // dialog-owned one; when neither finds a window nothing is shown and RET_CANCEL is returned.
    if (ixraren.swing.GUI.locateJDialog(cmp) != null)
      bps = new BusinessPreSelect(ixraren.swing.GUI.locateJDialog(cmp));
    if (ixraren.swing.GUI.locateJFrame(cmp) != null)
      bps = new BusinessPreSelect(ixraren.swing.GUI.locateJFrame(cmp));
    if (bps != null)
    {
      bps.pack();
      ixraren.swing.GUI.centerWindowOnWindow(bps, cmp);
      // Blocks here because the dialog is modal, so nReturn is only read after a button handler
      // has disposed the dialog.
      bps.setVisible(true);
      nReturn = bps.nReturn;
    }
    return nReturn;
  }
  public BusinessPreSelect(JDialog frm)
  {
    super(frm);
    try
    {
      jbInit();
      // Pressing Enter acts as Ok and accepts the current selection, which starts as No
      // Association.
      getRootPane().setDefaultButton(cmdOk);
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }
  }
  public BusinessPreSelect(JFrame frm)
  {
    super(frm);
    try
    {
      jbInit();
      getRootPane().setDefaultButton(cmdOk);
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }
  }
  private void jbInit() throws Exception
  {
    jPanel10.setLayout(flowLayout3);
    cmdOk.addActionListener(new java.awt.event.ActionListener()
   {
     public void actionPerformed(ActionEvent e)
     {
       cmdOk_actionPerformed(e);
     }
   });
    cmdOk.setText("Ok");
    flowLayout3.setAlignment(FlowLayout.LEFT);
    cmdCancel.setText("Cancel");
    cmdCancel.addActionListener(new java.awt.event.ActionListener()
   {
     public void actionPerformed(ActionEvent e)
     {
       cmdCancel_actionPerformed(e);
     }
   });
    jPanel2.setLayout(gridLayout1);
    // Three rows for four buttons: GridLayout then works out the columns as ceil(4 / 3) = 2, so
    // the fourth button starts a second column.
    gridLayout1.setRows(3);
    rbCustomer.setText("Customer");
    rbRepresentative.setText("Representative");
    // A default selection means Ok always finds a selected button in the group.
    rbNoAssociation.setSelected(true);
    rbNoAssociation.setText("No Association");
    rbManufacturer.setText("Manufacturer");
    // Must be set before question calls setVisible, or that call would return at once with nReturn
    // still 0.
    setModal(true);
    setResizable(false);
    setTitle("Select business type");
    jPanel10.add(cmdOk, null);
    jPanel10.add(cmdCancel, null);
    getContentPane().add(jPanel1, BorderLayout.CENTER);
    jPanel1.add(jPanel2, null);
    jPanel2.add(rbCustomer, null);
    jPanel2.add(rbManufacturer, null);
    jPanel2.add(rbRepresentative, null);
    jPanel2.add(rbNoAssociation, null);
    getContentPane().add(jPanel10, BorderLayout.SOUTH);
    buttonGroup1.add(rbCustomer);
    buttonGroup1.add(rbRepresentative);
    buttonGroup1.add(rbManufacturer);
    buttonGroup1.add(rbNoAssociation);
  }

  void cmdCancel_actionPerformed(ActionEvent e)
  {
    nReturn = RET_CANCEL;
    dispose();
  }

  void cmdOk_actionPerformed(ActionEvent e)
  {
    // The button group allows only one selection, so exactly one branch matches; with none
    // selected, nReturn would keep its earlier value.
    if (rbCustomer.isSelected())
      nReturn = RET_CUSTOMER;
    else if (rbManufacturer.isSelected())
      nReturn = RET_MANUFACTURER;
    else if (rbRepresentative.isSelected())
      nReturn = RET_REPRESENTATIVE;
    else if (rbNoAssociation.isSelected())
      nReturn = RET_NO_ASSOCIATION;
    dispose();
  }
}
