/*
 * A modal dialog that lets the user pick one of a manufacturer's parts lists from a table and
 * returns it. The static select method builds the dialog over the window holding a component, gets
 * a PLU admin user context, fills the table through setValues and shows it; being modal,
 * setVisible blocks until the dialog closes. The Ok handler stores the chosen row in the list
 * field and disposes the dialog, and select then returns that field.
 */
package ixraren.chs.plu;

import ixraren.chs.UserContext;
import ixraren.chs.UserLogin;
import ixraren.sql.DBTableModel;
import ixraren.sql.IntegratedTable;
import ixraren.swing.GUI;
import ixraren.swing.Message;
import ixraren.util.Preferences;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.SQLException;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import ingen.oasis.core.session.ISecurityConstants;

/**
 * Select a Price List
 */


public class SelectPriceList extends JDialog {
	
	UserContext context;
	
	String strManufcturerID = null;
	
	/**
	 * Result of the dialog; set only when Ok is pressed with a parts-list row selected, otherwise
	 * null.
	 */
	CHSC_MANUFACTURER_PARTS_LIST list = null;
	
	/**
	 * Returns the chosen list, or null when the dialog is cancelled or closed, or when any step
	 * throws, in which case the error is shown in a message. The owner is the JDialog
	 * GUI.locateJDialog finds for cmp, else the JFrame.
	 */
	public static CHSC_MANUFACTURER_PARTS_LIST select(Component cmp, String strManufcturerID) {

		CHSC_MANUFACTURER_PARTS_LIST list = null;
		SelectPriceList prt = null;
		if (GUI.locateJDialog(cmp) != null) {
			prt = new SelectPriceList(GUI.locateJDialog(cmp));
		} else if (GUI.locateJFrame(cmp) != null) {
			prt = new SelectPriceList(GUI.locateJFrame(cmp));
		}

		try {
			UserContext context = UserLogin.getContext(cmp, ISecurityConstants.nAppPLU, ISecurityConstants.nModeAdmin);
			
			prt.setValues(context, strManufcturerID);
			prt.table.rightSize();
			
			// Size comes from the values saved on the last Ok, defaulting to 500 by 200.
			prt.setSize(Preferences.get("ixraren.chs.plu.SelectPriceList.width", 500),
					Preferences.get("ixraren.chs.plu.SelectPriceList.height", 200));
			
			GUI.centerWindowOnWindow(prt, cmp);
			prt.setVisible(true);

			list = prt.list;

		} catch (Exception ex) {
			Message.msg(cmp, "Error", ex);
		}
		return list;
	}
	
	/**
	 * Loads the manufacturer's lists into the table with four columns; Name and Description are
	 * bound by column index, the dates by named column constants.
	 */
	public void setValues(UserContext context, String strManufcturerID) throws SQLException {
		
		this.strManufcturerID = strManufcturerID;
		this.context = context;
		
		CHSC_MANUFACTURER_PARTS_LIST lists[] = CHSC_MANUFACTURER_PARTS_LIST.getManufacturerPartsLists(context, strManufcturerID);
		DBTableModel model = new DBTableModel(lists);
		
		model.addColumn("Name", 4);
		model.addColumn("Description", 5);
		model.addColumn("Start", CHSC_MANUFACTURER_PARTS_LIST.DB_COL_EffectiveStart);
		model.addColumn("End", CHSC_MANUFACTURER_PARTS_LIST.DB_COL_EffectiveEnd);
		
		table.setModel(model);
	}
	
	JPanel jPanel1 = new JPanel();
	FlowLayout flowLayout1 = new FlowLayout();
    JButton cmdCancel = new JButton();
    JButton cmdOk = new JButton();
    JLabel jLabel1 = new JLabel();
    IntegratedTable table = new IntegratedTable();

  /**
   * Errors while building the components are printed, and the dialog is left as far as it was
   * built.
   */
  public SelectPriceList(JDialog dlg) {
    super(dlg);
    try {
      jbInit();
    }
    catch(Exception e) {
      e.printStackTrace();
    }
  }

  public SelectPriceList(JFrame dlg) {
	    super(dlg);
	    try {
	      jbInit();
	    }
	    catch(Exception e) {
	      e.printStackTrace();
	    }
	  }


  private void jbInit() throws Exception {
    jPanel1.setLayout(flowLayout1);
    flowLayout1.setAlignment(FlowLayout.LEFT);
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
    jLabel1.setText("Select Price List");
    // Modal, so the setVisible call in select waits until dispose.
    this.setModal(true);
    this.setTitle("Select List");
    jPanel1.add(cmdOk, null);
    jPanel1.add(cmdCancel, null);
    this.getContentPane().add(jLabel1, BorderLayout.NORTH);
    this.getContentPane().add(table, BorderLayout.CENTER);
    this.getContentPane().add(jPanel1, BorderLayout.SOUTH);
  }

  void cmdCancel_actionPerformed(ActionEvent e) {
    
	  dispose();
  }

  /**
   * Saves the current size for the next opening even when no row is selected. The dialog closes
   * only if the selected row is a parts list; otherwise it stays open.
   */
  void cmdOk_actionPerformed(ActionEvent e) {
	Preferences.set("ixraren.chs.plu.SelectPriceList.width", getWidth());
	Preferences.set("ixraren.chs.plu.SelectPriceList.height", getHeight());
	  
	if (table.getSelectedDBObject() instanceof CHSC_MANUFACTURER_PARTS_LIST) {
		list = (CHSC_MANUFACTURER_PARTS_LIST) table.getSelectedDBObject();
		dispose();
	}
  }
}
