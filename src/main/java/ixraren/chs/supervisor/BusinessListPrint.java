/*
 * Offers a small modal print dialog for a list of customers or manufacturers, with a printer
 * selector and checkboxes for sections of each record. The distributor form of activate fills in
 * the list, hides the two checkboxes that do not apply to customers and shows the dialog. On
 * Print, cmdOk asks for a printer through QuickPrint and hands the list to the matching renderer,
 * then closes the dialog; an error keeps it open and shows a message.
 */
package ixraren.chs.supervisor;

import ixraren.chs.swing.PrinterSelector;
import ixraren.chs.swing.QuickPrint;
import ixraren.swing.GUI;
import ixraren.swing.Message;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class BusinessListPrint
  extends JDialog
{
  /**
   * Dialog title text passed in by activate.
   */
  String strTitle = null; 
  /**
   * Customer list to print; when it is set, Print goes to CustomerPrintRenderer.
   */
  CHSC_DISTRIBUTORS[] dists = null;
  /**
   * Manufacturer list to print; when it is set, Print goes to ManufacturerPrintRenderer.
   */
  CHSC_MANUFACTURERS[] mfgs = null;
  
  JPanel jPanel1 = new JPanel();
  JButton cmdOk = new JButton();
  JButton cmdCancel = new JButton();
  FlowLayout flowLayout2 = new FlowLayout();
  GridLayout gridLayout1 = new GridLayout();
  FlowLayout flowLayout1 = new FlowLayout();
  JPanel jPanel3 = new JPanel();
  PrinterSelector cmbPrinter = new PrinterSelector();
  JCheckBox cbGeneral = new JCheckBox();
  JCheckBox cbMailAddress = new JCheckBox();
  JCheckBox cbShipAddress = new JCheckBox();
  JCheckBox cbPhoneNumbers = new JCheckBox();
  JCheckBox cbNotesTerms = new JCheckBox();
  JCheckBox cbOrderEntry = new JCheckBox();
  JLabel jLabel1 = new JLabel();
  JCheckBox cbBillAddress = new JCheckBox();

/** Activates the dialog and prints
 */
public static void activate(Component cmp, String strTitle, CHSC_DISTRIBUTORS[] dists)
{
  BusinessListPrint dlg = new BusinessListPrint(GUI.locateJFrame(cmp));
  dlg.strTitle = strTitle;
  dlg.dists = dists;
  dlg.setTitle("Print list of customers");
  // Order Entry and Notes/Terms are hidden for the customer list; their grid cells stay in the
  // layout.
  dlg.cbOrderEntry.setVisible(false);
  dlg.cbNotesTerms.setVisible(false);
  // The dialog is modal, so this returns only once Print or Cancel closes it.
  dlg.setVisible(true);  
}

public static void activate(Component cmp, String strTitle, CHSC_MANUFACTURERS[] mfgs)
{
  
}

public BusinessListPrint(JFrame frm)
  {
    super(frm);
    try
    {
      jbInit();
      // pack sizes the dialog to its components before it is centred, so centring uses the final
      // size.
      pack();      
      GUI.centerWindowOnWindow(this, frm);
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }
  }
private void jbInit() throws Exception
{
  jPanel1.setLayout(gridLayout1);
  cmdOk.setText("Print");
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
  flowLayout2.setAlignment(FlowLayout.LEFT);
  // Five rows of two columns hold the nine components added in jbInit, filled row by row, so the
  // printer selector and label share the first row.
  gridLayout1.setRows(5);
  gridLayout1.setColumns(2);
  flowLayout1.setAlignment(FlowLayout.LEFT);
  jPanel3.setLayout(flowLayout1);
  cmbPrinter.setLayout(flowLayout2);
  cbGeneral.setText("General Information");
  cbMailAddress.setText("Mail Address");
  cbShipAddress.setText("Ship Address");
  cbPhoneNumbers.setText("Phone Numbers");
  cbNotesTerms.setText("Notes/ Terms");
  cbOrderEntry.setText("Order Entry");
  // Modal so that activate waits for the user to print or cancel.
  this.setModal(true);
  this.setResizable(false);
  cbBillAddress.setToolTipText("");
  cbBillAddress.setText("Bill Address");
  jPanel1.add(cmbPrinter, null);
  jPanel1.add(jLabel1, null);
  jPanel1.add(cbGeneral, null);
  jPanel1.add(cbMailAddress, null);
  jPanel1.add(cbOrderEntry, null);
  jPanel1.add(cbShipAddress, null);
  jPanel1.add(cbPhoneNumbers, null);
  jPanel1.add(cbNotesTerms, null);
  jPanel1.add(cbBillAddress, null);
  this.getContentPane().add(jPanel3, BorderLayout.SOUTH);
  jPanel3.add(cmdOk, null);
  jPanel3.add(cmdCancel, null);
  this.getContentPane().add(jPanel1,  BorderLayout.NORTH);
}
  
  void cmdOk_actionPerformed(ActionEvent e) {    
    try
    {
      if (dists != null)
      {
        // The printer is chosen in a separate QuickPrint step, whose result is passed straight to
        // the renderer.
        String strPrinter = QuickPrint.activate(this, " Customer Print");
        CustomerPrintRenderer prt = new CustomerPrintRenderer(this, strPrinter, dists);
        prt.print();        
      }

      // Checked separately from dists, so if both lists were set, both would be printed, each with
      // its own printer prompt.
      if (mfgs != null)
      {
        String strPrinter = QuickPrint.activate(this, " Manufacturer Print");
        ManufacturerPrintRenderer mprt = new ManufacturerPrintRenderer(strPrinter, mfgs);
        mprt.print();        
      }
      // Reached only if printing did not throw; on an error the dialog stays open.
      dispose();
    } catch (Exception ex)
    {
      Message.msg(this, "Error printing", ex);
    }
  }
  
  void cmdCancel_actionPerformed(ActionEvent e) {
    dispose();
  }
}
