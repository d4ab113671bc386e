/*
 * Shows a modal options dialog for printing a manufacturer activity report, then prints it. The
 * static print entry finds the owning window, builds the dialog, gets a read-mode context, fills
 * the manufacturer list and shows the dialog. On Ok, the chosen printer, manufacturer, timeframe
 * and part text go to MFGActivityReport, which prints. The manufacturer and timeframe choices are
 * then written to Preferences under the same keys setValues reads, so the next opening starts from
 * them.
 */
package ixraren.chs.inventory;

import ixraren.chs.UserContext;
import ixraren.chs.UserLogin;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS_Factory;
import ixraren.chs.swing.PrinterSelector;
import ixraren.swing.GUI;
import ixraren.swing.JComboBoxArrayModel;
import ixraren.swing.LabeledComboBox;
import ixraren.swing.LabeledField;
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

public class MFGActivityReportPrint extends JDialog
{
	UserContext context;
	/**
	 * Must run before the dialog is shown. The manufacturer model is replaced first so that the
	 * restored preference has items to select from.
	 */
	public void setValues(UserContext context) throws SQLException
	{
		this.context = context;
		cmbManufacturer.setModel(
	        new JComboBoxArrayModel(
	            CHSC_MANUFACTURERS_Factory.getInstance().getLocalWHSEManufacturers(context)));
		// Reads back the choices that cmdOk_actionPerformed saved after the last successful print.
		Preferences.get("ixraren.chs.inventory.MFGActivityReportPrint.cmbManufacturer",cmbManufacturer.getCMB());
		Preferences.get("ixraren.chs.inventory.MFGActivityReportPrint.cmbTimeframe",cmbTimeframe);
	}
	JPanel jPanel1 = new JPanel();
	JLabel jLabel1 = new JLabel();
	JButton cmdCancel = new JButton();
	FlowLayout flowLayout3 = new FlowLayout();
	JButton cmdOk = new JButton();
	JPanel jPanel10 = new JPanel();
	GridLayout gridLayout1 = new GridLayout();
	FlowLayout flowLayout2 = new FlowLayout();
	/**
	 * Entry point: builds, fills and shows the dialog modally, so this call returns only once the
	 * dialog is disposed.
	 */
	public static void print(Component dlg)
	{
		MFGActivityReportPrint prt = null; 
		// Both lookups run. When each finds an owner, the JFrame branch runs last and its dialog
		// replaces the JDialog-owned one.
		if (GUI.locateJDialog(dlg) != null)
			prt = new MFGActivityReportPrint(GUI.locateJDialog(dlg));
		if (GUI.locateJFrame(dlg) != null)
			prt = new MFGActivityReportPrint(GUI.locateJFrame(dlg));
		// With no owning window found, nothing is shown and no message is given.
		if (prt != null)
		{
			try
			{
				// Read mode is enough to list manufacturers; the report itself asks for a separate
				// report-mode context on Ok.
				UserContext context = 
					UserLogin.getContext(
						dlg,
						ISecurityConstants.nAppInventory,
						ISecurityConstants.nModeRead);
		        // Packing comes before setValues, so the dialog is sized on the components'
		        // initial contents rather than the loaded manufacturer list.
		        prt.pack();		        
				prt.setValues(context);
		        GUI.centerWindowOnWindow(prt,dlg);
		        prt.setVisible(true);
				
			}
			catch (Exception ex){
				// Covers failures from login, from loading manufacturers and from restoring
				// preferences; the dialog is then never shown.
				Message.msg(dlg,"Error printing report",ex);
			}			
		}
	}
	PrinterSelector cmbPrinter = new PrinterSelector();
	FromToTimeframe cmbTimeframe = new FromToTimeframe();
	LabeledComboBox cmbManufacturer = new LabeledComboBox();
	LabeledField tfPart = new LabeledField();
	/**
	 * A failure in jbInit is only printed, so a partly built dialog can still be returned.
	 */
	public MFGActivityReportPrint(JDialog dlg)
	{
		super(dlg);
		try
		{
			jbInit();
			// Makes Enter trigger Ok.
			this.getRootPane().setDefaultButton(cmdOk);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	public MFGActivityReportPrint(JFrame dlg)
	{
		super(dlg);
		try
		{
			jbInit();
			this.getRootPane().setDefaultButton(cmdOk);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	private void jbInit() throws Exception
	{
		jLabel1.setText("Manufacturer Activity Report Options");
		cmdCancel.setText("Cancel");
		cmdCancel.addActionListener(new ActionListener()
				{
					public void actionPerformed(ActionEvent e)
					{
						cmdCancel_actionPerformed(e);
					}
				});
		flowLayout3.setAlignment(FlowLayout.LEFT);
		cmdOk.addActionListener(new ActionListener()
				{
					public void actionPerformed(ActionEvent e)
					{
						cmdOk_actionPerformed(e);
					}
				});
		cmdOk.setText("Ok");
		jPanel10.setLayout(flowLayout3);
		jPanel1.setLayout(gridLayout1);
		flowLayout2.setAlignment(FlowLayout.LEFT);
		cmbPrinter.setLayout(flowLayout2);
		cmbTimeframe.setCaption("Timeframe:  ");
		// Four rows, one for each component added to jPanel1 below.
		gridLayout1.setRows(4);
		cmbManufacturer.setCaption("  Manufacturer:  ");
		this.setModal(true);
		this.setTitle("Activity by Manufacturer");
		tfPart.setCaption("  Part:  ");
		tfPart.setColumns(25);
		this.getContentPane().add(jLabel1,BorderLayout.NORTH);
		this.getContentPane().add(jPanel10,BorderLayout.SOUTH);
		jPanel10.add(cmdOk,null);
		jPanel10.add(cmdCancel,null);
		this.getContentPane().add(jPanel1,  BorderLayout.CENTER);
		jPanel1.add(cmbPrinter,null);
		jPanel1.add(cmbTimeframe,null);
		jPanel1.add(cmbManufacturer,null);
		jPanel1.add(tfPart,null);
	}
	void cmdCancel_actionPerformed(ActionEvent e)
	{
		dispose();
	}
	/**
	 * Returns silently when no printer is chosen or no manufacturer is selected, leaving the
	 * dialog open.
	 */
	void cmdOk_actionPerformed(ActionEvent e)
	{
		String strPrinter = cmbPrinter.getPrinter(this);
		if (strPrinter != null)
		{
			if (cmbManufacturer.getSelectedIndex() >= 0)
			{
				try
				{
					// The cast relies on the model holding the CHSC_MANUFACTURERS array loaded in
					// setValues.
					MFGActivityReport report = 
						new MFGActivityReport(
							UserLogin.getContext(
								this,
								ISecurityConstants.nAppInventory,
								ISecurityConstants.nModeReport),
							(CHSC_MANUFACTURERS)cmbManufacturer.getSelectedItem(),
							cmbTimeframe.getValueFrom(),
							cmbTimeframe.getValueTo(),
							tfPart.getValue());
					report.setPrinter(strPrinter);
					report.print();
					// Disposal and saving preferences happen only after print returns normally. A
					// thrown exception keeps the dialog open and leaves the stored choices
					// unchanged.
					dispose();
					Preferences.set("ixraren.chs.inventory.MFGActivityReportPrint.cmbManufacturer",cmbManufacturer.getCMB());
					Preferences.set("ixraren.chs.inventory.MFGActivityReportPrint.cmbTimeframe",cmbTimeframe);
				}
				catch (Exception ex)
				{
					Message.msg(this,"Error printing report",ex);
				}			
			}
		}
	}
}
