/*
 * Modal dialog that collects a printer, a timeframe and a manufacturer, then runs the
 * ReleaseNumberUsage report. The static print entry builds the dialog over the window that
 * contains the caller, then loads the manufacturer list and the last saved choices through
 * setValues, and shows it. Ok builds and prints the report, then saves the manufacturer and
 * timeframe choices for next time. Cancel just closes the dialog.
 */
package ixraren.chs.reports.standard;

import ixraren.chs.UserContext;
import ixraren.chs.UserLogin;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS_Factory;
import ixraren.chs.swing.PrinterSelector;
import ixraren.swing.GUI;
import ixraren.swing.JComboBoxArrayModel;
import ixraren.swing.LabeledComboBox;
import ixraren.swing.Message;
import ixraren.util.Preferences;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.SQLException;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

import norian.calendar.FromToTimeframe;
import ingen.oasis.core.session.ISecurityConstants;

public class ReleaseNumberUsage_Dialog extends JDialog {  
  JPanel jPanel1 = new JPanel();
  JLabel jLabel1 = new JLabel();
  JButton cmdCancel = new JButton();
  FlowLayout flowLayout3 = new FlowLayout();
  JButton cmdOk = new JButton();
  JPanel jPanel10 = new JPanel();
  GridLayout gridLayout1 = new GridLayout();
  FlowLayout flowLayout2 = new FlowLayout();
  PrinterSelector cmbPrinter = new PrinterSelector();
  FromToTimeframe cmbTimeframe = new FromToTimeframe();
  LabeledComboBox cmbManufacturer = new LabeledComboBox();

  /**
   * Loads the manufacturer list into the combo, then restores the previously saved manufacturer
   * and timeframe under the same keys that cmdOk_actionPerformed writes.
   */
  public void setValues(UserContext context) throws SQLException {
	  cmbManufacturer.setModel(new JComboBoxArrayModel(CHSC_MANUFACTURERS_Factory.getInstance().getLocalWHSEManufacturers(context)));
	  Preferences.get("ixraren.chs.inventory.MFGActivityReportPrint.cmbManufacturer", cmbManufacturer.getCMB());
	  Preferences.get("ixraren.chs.inventory.MFGActivityReportPrint.cmbTimeframe", cmbTimeframe);
  }

  /**
   * If the caller sits in both a dialog and a frame, the frame check runs last and wins; if
   * neither is found, nothing is shown. A failure while getting the context or loading values is
   * shown to the user rather than thrown.
   */
  public static void print(Component dlg) {
	  ReleaseNumberUsage_Dialog prt=null;
	  if (GUI.locateJDialog(dlg)!=null) prt = new ReleaseNumberUsage_Dialog(GUI.locateJDialog(dlg));
	  if (GUI.locateJFrame(dlg)!=null) prt = new ReleaseNumberUsage_Dialog(GUI.locateJFrame(dlg));
	  if (prt!=null) try {
		  UserContext context = UserLogin.getContext(dlg, ISecurityConstants.nAppInventory, ISecurityConstants.nModeRead);
		  // Packed once so that centering has a size to work with, and packed again after
		  // setValues because the filled combos can change the preferred size.
		  prt.pack();
		  GUI.centerWindowOnWindow(prt,dlg);
		  prt.setValues(context);
		  prt.pack();
		  prt.setVisible(true);
		} catch (Exception ex) {
			Message.msg(dlg, "Error printing report", ex);
		}
  }

  /**
   * Both constructors only call jbInit. A layout failure is printed to the error stream, and the
   * dialog is still created.
   */
  public ReleaseNumberUsage_Dialog(JDialog dlg) {
    super(dlg);
    try {
      jbInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  public ReleaseNumberUsage_Dialog(JFrame dlg) {
	  super(dlg);
	    try {
	      jbInit();
	    }
	    catch (Exception e) {
	      e.printStackTrace();
	    }
  }

  /**
   * Lays out the title label at the top, Ok and Cancel in a left-aligned row at the bottom, and a
   * grid in the center holding the printer, timeframe and manufacturer. setModal makes setVisible
   * in print block until the dialog closes.
   */
  private void jbInit() throws Exception {
    jLabel1.setText("Manufacturer Activity Report Options");
    cmdCancel.setText("Cancel");
    cmdCancel.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
        	ReleaseNumberUsage_Dialog.this.cmdCancel_actionPerformed(e);
        }
    });
    flowLayout3.setAlignment(FlowLayout.LEFT);
    cmdOk.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
        	ReleaseNumberUsage_Dialog.this.cmdOk_actionPerformed(e);
        }
    });
    cmdOk.setText("Ok");
    jPanel10.setLayout(flowLayout3);
    jPanel1.setLayout(gridLayout1);
    flowLayout2.setAlignment(FlowLayout.LEFT);
    cmbPrinter.setLayout(flowLayout2);
    cmbTimeframe.setCaption("Timeframe:  ");
    gridLayout1.setRows(4);
    cmbManufacturer.setCaption("  Manufacturer:  ");
    this.setModal(true);
    this.getContentPane().add(jLabel1, BorderLayout.NORTH);
    this.getContentPane().add(jPanel10, BorderLayout.SOUTH);
    jPanel10.add(cmdOk, null);
    jPanel10.add(cmdCancel, null);
    this.getContentPane().add(jPanel1, BorderLayout.CENTER);
    jPanel1.add(cmbPrinter, null);
    jPanel1.add(cmbTimeframe, null);
    jPanel1.add(cmbManufacturer, null);
  }

  void cmdCancel_actionPerformed(ActionEvent e) {
    this.dispose();
  }

/**
 * Does nothing, and leaves the dialog open, when no printer name comes back or no manufacturer is
 * selected. On success the dialog closes and the choices are saved. If the report throws, the
 * error is shown, the dialog stays open and nothing is saved.
 */
void cmdOk_actionPerformed(ActionEvent e) {
	    String strPrinter= cmbPrinter.getPrinter(this);
	    if ((strPrinter!=null)&&(cmbManufacturer.getSelectedIndex()>=0)) {		
	      try {
	    	ReleaseNumberUsage ir = new ReleaseNumberUsage((CHSC_MANUFACTURERS)cmbManufacturer.getSelectedItem(), cmbTimeframe.getValueFrom(), cmbTimeframe.getValueTo());
		    ir.setPrinter(strPrinter);
		    ir.print();
		    this.dispose();
		    Preferences.set("ixraren.chs.inventory.MFGActivityReportPrint.cmbManufacturer", cmbManufacturer.getCMB());
		    Preferences.set("ixraren.chs.inventory.MFGActivityReportPrint.cmbTimeframe", cmbTimeframe);
	      } catch (Exception ex) {
	        Message.msg(this, "Error printing report", ex);
	      }
	    }
	  }

}
