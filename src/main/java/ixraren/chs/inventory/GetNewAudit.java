/*
 * A modal dialog that collects a manufacturer, a warehouse and a location and builds a new
 * CHSC_WHSE_AUDIT from them. activate finds the parent window, gets a create-mode inventory
 * context and calls setValues, which fills the warehouse and manufacturer lists and empties the
 * location list. It then shows the dialog modally and returns aud once it closes. Choosing a
 * warehouse, or leaving or entering the warehouse and location boxes, runs adjustLocations. That
 * reloads the locations only when the selected warehouse object has changed. Ok passes the IDs of
 * the selected entries, or null for any box whose selection is not of the expected type; Cancel
 * leaves aud null.
 */
package ixraren.chs.inventory;

import ixraren.chs.UserContext;
import ixraren.chs.UserLogin;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS_Factory;
import ixraren.swing.GUI;
import ixraren.swing.JComboBoxArrayModel;
import ixraren.swing.LabeledComboTextBox;
import ixraren.swing.Message;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.sql.SQLException;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import ingen.oasis.core.session.ISecurityConstants;

public class GetNewAudit extends JDialog {
	
	/**
	 * Set only by a successful Ok; it stays null on Cancel or close, and activate returns it.
	 */
	CHSC_WHSE_AUDIT aud = null;
	UserContext context;
	CHSC_MANUFACTURERS mfg = null;
	/**
	 * The warehouse whose locations are loaded in cmbLocation, compared by reference in
	 * adjustLocations.
	 */
	CHSC_WAREHOUSE whse = null;
	CHSC_WHSE_LOCATION loc = null;
	JPanel jPanel1 = new JPanel();
	JButton cmdOk = new JButton();
	JButton cmdCancel = new JButton();
	FlowLayout flowLayout1 = new FlowLayout();
	JPanel jPanel2 = new JPanel();
	JLabel jLabel1 = new JLabel();
	JPanel jPanel3 = new JPanel();
	GridLayout gridLayout1 = new GridLayout();
	LabeledComboTextBox cmdManufacturer = new LabeledComboTextBox();
	LabeledComboTextBox cmbWarehouse = new LabeledComboTextBox();
	LabeledComboTextBox cmbLocation = new LabeledComboTextBox();

	/**
	 * Packing, centring and list loading are left to activate, not done in either constructor.
	 */
	public GetNewAudit(JDialog dlg) {
		super(dlg);
		try{
			jbInit();
		}
		catch(Exception e){
			e.printStackTrace();
		}
	}
	public GetNewAudit(JFrame dlg) {
		super(dlg);
		try{
			jbInit();
		}
		catch(Exception e){
			e.printStackTrace();
		}
	}
	private void jbInit() throws Exception{
		cmdOk.setText("Ok");
		cmdOk.addActionListener(new java.awt.event.ActionListener(){
			public void actionPerformed(ActionEvent e){
				cmdOk_actionPerformed(e);
			}
		});
		cmdCancel.setText("Cancel");
		cmdCancel.addActionListener(new java.awt.event.ActionListener(){
			public void actionPerformed(ActionEvent e){
				cmdCancel_actionPerformed(e);
			}
		});
		jPanel1.setLayout(flowLayout1);
		flowLayout1.setAlignment(FlowLayout.LEFT);
		jLabel1.setText("Create audit for:");
		jPanel3.setLayout(gridLayout1);
		// Three rows, one each for manufacturer, warehouse and location.
		gridLayout1.setRows(3);
		cmdManufacturer.setCaption("  Manufacturer:  ");
		cmdManufacturer.addFocusListener(new java.awt.event.FocusAdapter(){
			public void focusLost(FocusEvent e){
				cmdManufacturer_focusLost(e);
			}
		});
		cmbWarehouse.setCaption("  Warehouse:  ");
		cmbWarehouse.addFocusListener(new java.awt.event.FocusAdapter(){
			public void focusLost(FocusEvent e){
				cmbWarehouse_focusLost(e);
			}
		});
		cmbWarehouse.addActionListener(new java.awt.event.ActionListener(){
			public void actionPerformed(ActionEvent e){
				cmbWarehouse_actionPerformed(e);
			}
		});
		cmbLocation.setCaption("  Location:  ");
		// Entering the location box re-syncs its list with the current warehouse, in case no
		// warehouse event has run since the selection changed.
		cmbLocation.addFocusListener(new java.awt.event.FocusAdapter(){
			public void focusGained(FocusEvent e){
				cmbLocation_focusGained(e);
			}
		});
		// Modal, so setVisible in activate blocks until Ok or Cancel disposes the dialog.
		setModal(true);
		setTitle("Create new Audit");
		getContentPane().add(jPanel1, BorderLayout.SOUTH);
		jPanel1.add(cmdOk, null);
		jPanel1.add(cmdCancel, null);
		getContentPane().add(jPanel2, BorderLayout.CENTER);
		jPanel2.add(jPanel3, null);
		jPanel3.add(cmdManufacturer, null);
		jPanel3.add(cmbWarehouse, null);
		jPanel3.add(cmbLocation, null);
		getContentPane().add(jLabel1, BorderLayout.NORTH);
	}
	/**
	 * Returns null when there is no parent window, when getting the context or building the dialog
	 * fails (a message is shown), or when the user cancels.
	 */
	public static CHSC_WHSE_AUDIT activate(Component cmp){
		CHSC_WHSE_AUDIT aud = null;
		GetNewAudit dlg = null;
		if(GUI.locateJDialog(cmp) != null)dlg = new GetNewAudit(GUI.locateJDialog(cmp));
		else if(GUI.locateJFrame(cmp) != null)dlg = new GetNewAudit(GUI.locateJFrame(cmp));
		if(dlg != null){
			try{
				UserContext context = UserLogin.getContext(cmp,ISecurityConstants.nAppInventory,ISecurityConstants.nModeCreate);
				// The lists are filled before pack, so the dialog is sized to the loaded content.
				dlg.setValues(context);
				dlg.pack();
				GUI.centerWindowOnWindow(dlg,cmp);
				dlg.setVisible(true);
				aud = dlg.aud;
			}
			catch(Exception ex){
				Message.msg(cmp,"Error",ex);
			}
		}
		return aud;
	}
	public void setValues(UserContext context){
		this.context = context;
		try{
			cmbWarehouse.setModel(new JComboBoxArrayModel(CHSC_WAREHOUSE.getWarehouses(context.getAnyConnection(),0)));
			cmdManufacturer.setModel(new JComboBoxArrayModel(CHSC_MANUFACTURERS_Factory.getInstance().getLocalWHSEManufacturers(context)));
			// Locations start empty until a warehouse is selected.
			cmbLocation.setModel(new DefaultComboBoxModel());
		}
		catch(SQLException ex){
			Message.msg(this,"Error",ex);
		}
	}
	void cmbWarehouse_actionPerformed(ActionEvent e){
		adjustLocations();
	}
	/**
	 * Example: pick warehouse A while whse is null, and A's locations load; leaving the box with A
	 * still selected finds whse == A and skips the reload, which keeps the chosen location. A
	 * selection that is not a CHSC_WAREHOUSE, such as typed text, clears whse and empties the
	 * locations.
	 */
	void adjustLocations(){
		if(cmbWarehouse.getSelectedItem() instanceof CHSC_WAREHOUSE){
			CHSC_WAREHOUSE whseTemp = (CHSC_WAREHOUSE)cmbWarehouse.getSelectedItem();
			// Compares by reference, so re-selecting the same object does not query again.
			if(whse != whseTemp){
				whse = whseTemp;
				try{
					cmbLocation.setModel(new JComboBoxArrayModel(CHSC_WHSE_LOCATION.getWarehouseLocations(context.getAnyConnection(),whseTemp.getWarehouseID())));
				}
				catch(SQLException ex){
					Message.msg(this,"Error",ex);
				}
			}
		}
		else{
			whse = null;
			cmbLocation.setModel(new DefaultComboBoxModel());
		}
	}
	void cmdCancel_actionPerformed(ActionEvent e){
		dispose();
	}
	/**
	 * Each ID stays null when its box holds something other than the expected type, e.g. free
	 * text, and the audit is then built with that null.
	 */
	void cmdOk_actionPerformed(ActionEvent e){
		try{
			String strWarehouse = null;
			if(cmbWarehouse.getSelectedItem() instanceof CHSC_WAREHOUSE){
				CHSC_WAREHOUSE whseTemp = (CHSC_WAREHOUSE)cmbWarehouse.getSelectedItem();
				strWarehouse = whseTemp.getWarehouseID();
			}
			String strManufacturer = null;
			if(cmdManufacturer.getSelectedItem() instanceof CHSC_MANUFACTURERS){
				CHSC_MANUFACTURERS whseTemp = (CHSC_MANUFACTURERS)cmdManufacturer.getSelectedItem();
				strManufacturer = whseTemp.getManufacturerID();
			}
			String strWLocationID = null;
			if(cmbLocation.getSelectedItem() instanceof CHSC_WHSE_LOCATION){
				CHSC_WHSE_LOCATION whseTemp = (CHSC_WHSE_LOCATION)cmbLocation.getSelectedItem();
				strWLocationID = whseTemp.getWLocationID();
			}
			// If this throws SQLException, a message is shown, aud stays unchanged and the dialog
			// remains open.
			aud = new CHSC_WHSE_AUDIT(context,strManufacturer,strWarehouse,strWLocationID,null,false);
			dispose();
		}
		catch(SQLException ex){
			Message.msg(this,"Error",ex);
		}
	}
	void cmbWarehouse_focusLost(FocusEvent e){
		adjustLocations();
	}
	void cmbLocation_focusGained(FocusEvent e){
		adjustLocations();
	}
	/**
	 * Text that does not match a manufacturer entry is cleared when focus leaves, so the box shows
	 * no manufacturer when Ok passes null.
	 */
	void cmdManufacturer_focusLost(FocusEvent e){
		if(!(cmdManufacturer.getSelectedItem() instanceof CHSC_MANUFACTURERS)){
			cmdManufacturer.setValue("");
		}
	}
}
