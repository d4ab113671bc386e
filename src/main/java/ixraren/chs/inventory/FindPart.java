/*
 * A modal dialog that takes a part number and a printer, then prints an inventory report for that
 * part. find locates the dialog or frame that owns the given component, builds the dialog on it
 * and shows it. The modal show blocks until the dialog closes, and find then returns its found
 * field. When the window opens, focus goes to the part field, a database connection is requested
 * and the field is filled from a saved preference. Ok builds an InventoryReport in report mode for
 * the chosen printer and part and disposes the dialog only after the print succeeds.
 */
package ixraren.chs.inventory;

import ixraren.chs.DBLogin;
import ixraren.chs.NoAccessException;
import ixraren.chs.UserLogin;
import ixraren.chs.swing.PrinterSelector;
import ixraren.sql.DBObject;
import ixraren.swing.GUI;
import ixraren.swing.LabeledField;
import ixraren.swing.Message;
import ixraren.util.Preferences;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.sql.SQLException;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import ingen.oasis.core.session.ISecurityConstants;

public class FindPart extends JDialog{
	DBObject[] found = null;

	JPanel jPanel2 = new JPanel();
	JLabel jLabel1 = new JLabel();
	JButton cmdCancel = new JButton();
	FlowLayout flowLayout1 = new FlowLayout();
	JButton cmdOk = new JButton();
	JPanel jPanel7 = new JPanel();
	LabeledField tfOrderNumber = new LabeledField();
	FlowLayout flowLayout2 = new FlowLayout();
	PrinterSelector cmbPrinter = new PrinterSelector();
	GridLayout gridLayout1 = new GridLayout();

	/**
	 * An owning JDialog is preferred over a JFrame; null is returned when the component has
	 * neither.
	 */
	public static DBObject[] find(Component cmp){
		FindPart dlg = null;
		if(GUI.locateJDialog(cmp) != null)dlg = new FindPart(GUI.locateJDialog(cmp));
		else if(GUI.locateJFrame(cmp) != null)dlg = new FindPart(GUI.locateJFrame(cmp));
		if(dlg != null){
			// show blocks because jbInit makes the dialog modal, so found is read only after the
			// dialog has closed.
			dlg.show();
			return dlg.found;
		}
		return null;
	}
	/**
	 * Fills the part field from the stored preference key.
	 */
	void loadPrefs(){
		String strOrderNumber = Preferences.get("ixraren.chs.inventory.FindPart.Part");
		tfOrderNumber.setValue(strOrderNumber);
	}
	/**
	 * jbInit failures are only printed, so the dialog is still built and returned.
	 * setDefaultButton lets Enter trigger Ok.
	 */
	public FindPart(JFrame frm){
		super(frm);
		try{
			jbInit();
    	pack();
			GUI.centerWindowOnWindow(this,frm);
			getRootPane().setDefaultButton(cmdOk);
		}
		catch(Exception e){
			e.printStackTrace();
		}
	}
	/**
	 * Same setup as the frame constructor, centred on the owning dialog instead.
	 */
	public FindPart(JDialog frm){
		super(frm);
		try{
			jbInit();
    	pack();
			GUI.centerWindowOnWindow(this,frm);
			getRootPane().setDefaultButton(cmdOk);
		}
		catch(Exception e){
			e.printStackTrace();
		}
	}
	private void jbInit() throws Exception{
		jLabel1.setText("Find parts matching ...");
		cmdCancel.setText("Cancel");
		cmdCancel.addActionListener(new java.awt.event.ActionListener(){
			public void actionPerformed(ActionEvent e){
				cmdCancel_actionPerformed(e);
			}
		});
		jPanel2.setLayout(flowLayout1);
		flowLayout1.setAlignment(FlowLayout.LEFT);
		cmdOk.setText("Ok");
		cmdOk.addActionListener(new java.awt.event.ActionListener(){
			public void actionPerformed(ActionEvent e){
				cmdOk_actionPerformed(e);
			}
		});
		// Closing the window disposes it, which also ends the blocking show in find.
		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		setModal(true);
		setTitle("Find Invoices and Payments");
		// Focus, connection and preference loading are deferred to windowOpened, when the window
		// is on screen.
		addWindowListener(new java.awt.event.WindowAdapter(){
			public void windowOpened(WindowEvent e){
				this_windowOpened(e);
			}
		});
		tfOrderNumber.setCaption("Part Number:  ");
		tfOrderNumber.setColumns(15);
		flowLayout2.setAlignment(FlowLayout.LEFT);
		cmbPrinter.setLayout(flowLayout2);
		jPanel7.setLayout(gridLayout1);
		gridLayout1.setRows(2);
		getContentPane().add(jPanel2, BorderLayout.SOUTH);
		jPanel2.add(cmdOk, null);
		jPanel2.add(cmdCancel, null);
		getContentPane().add(jLabel1, BorderLayout.NORTH);
		getContentPane().add(jPanel7, BorderLayout.CENTER);
		jPanel7.add(cmbPrinter, null);
		jPanel7.add(tfOrderNumber, null);
	}
	/**
	 * Shows wait cursors while a connection is requested through DBLogin. The returned connection
	 * is not kept. Both failure types show the same message, and the default cursors are restored
	 * after either outcome.
	 */
	public void CMDRefreshManufacturers(){
		try{
			GUI.setWaitCursors(this);
			DBLogin.getConnection(this,16384,2);
		}
		catch(SQLException ex){
			Message.msg(this,"Could not obtain list of Distributors.",ex);
		}
		catch(NoAccessException nae){
			Message.msg(this,"Could not obtain list of Distributors.",nae);
		}
		GUI.setDefaultCursors(this);
	}
	void cmdOk_actionPerformed(ActionEvent e){
		GUI.setWaitCursors(this);
		// When getPrinter returns null, nothing is printed and the dialog stays open.
		String strPrinter = cmbPrinter.getPrinter(this);
		if(strPrinter != null){
			try{
				InventoryReport ir = new InventoryReport(UserLogin.getContext(this,ISecurityConstants.nAppInventory,ISecurityConstants.nModeReport),this,strPrinter);
				// The part number is passed as typed, with null as the first argument.
				ir.setPart(null,tfOrderNumber.getValue());
				ir.print();
				// Disposing only after print returns keeps the dialog open when printing fails;
				// the error message is shown instead.
				dispose();
			}
			catch(Exception ex){
				Message.msg(this,"Error printing report",ex);
			}
		}
		GUI.setDefaultCursors(this);
	}
	void cmdCancel_actionPerformed(ActionEvent e){
		dispose();
	}
	/**
	 * Focus is requested before the connection and preference steps run.
	 */
	void this_windowOpened(WindowEvent e){
		tfOrderNumber.requestFocus();
		CMDRefreshManufacturers();
		loadPrefs();
	}
}
