/*
 * Modal Swing dialog that collects a printer, a report title and an invoice timeframe, then runs
 * the days-to-paid report. Print hands these values to ManufacturerDaysToPaid and closes the
 * dialog; Cancel only closes it. As a ReportModule it also works with a ReportControl: setReport
 * loads a saved report's name and timeframe into the fields, and the control's action writes the
 * current title and timeframe back under the same key, so a saved report can be reopened through
 * editReport.
 */
package ixraren.chs.reports.standard;

import ixraren.chs.Frame;
import ixraren.chs.UserLogin;
import ixraren.chs.reports.CHSC_REPORT;
import ixraren.chs.reports.ReportControl;
import ixraren.chs.reports.ReportModule;
import ixraren.chs.swing.PrinterSelector;
import ixraren.swing.GUI;
import ixraren.swing.LabeledField;
import ixraren.swing.Message;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;

import norian.calendar.FromToTimeframe;

public class ManufacturerDaysToPaid_dialog extends JDialog implements ReportModule
{
	JPanel jPanel1 = new JPanel();
	FlowLayout flowLayout1 = new FlowLayout();
	JButton cmdCancel = new JButton();
	JButton cmdPrint = new JButton();
	JPanel jPanel2 = new JPanel();
	JPanel jPanel3 = new JPanel();
	LabeledField tfTitle = new LabeledField();
	PrinterSelector cmbPrinter = new PrinterSelector();
	GridLayout gridLayout1 = new GridLayout();
	FromToTimeframe cmbTimeframe = new FromToTimeframe();

	ReportControl cmdReport = new ReportControl();

	/**
	 * The new dialog is parented on the enclosing dialog when there is one, otherwise on the
	 * enclosing frame; if the component has neither, nothing is created or shown.
	 */
	public static void activate(Component cmp)
	{
		ManufacturerDaysToPaid_dialog dlg = null;
		if (GUI.locateJDialog(cmp)!=null)
			dlg = new ManufacturerDaysToPaid_dialog(GUI.locateJDialog(cmp));
		else if (GUI.locateJFrame(cmp)!=null)
			dlg = new ManufacturerDaysToPaid_dialog(GUI.locateJFrame(cmp));
		if (dlg !=null)
		{
			dlg.pack();
			GUI.centerWindowOnWindow(dlg, cmp);
			// jbInit makes the dialog modal, so this call blocks until the dialog is closed.
			dlg.setVisible(true);
		}
	}
	public ManufacturerDaysToPaid_dialog(JDialog dlg)
	{
		super(dlg);
		// A failure while building the controls is only printed, so the dialog can still appear
		// with some controls missing.
		try
		{
			jbInit();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	//--------------------------------------------------------------------------
	public ManufacturerDaysToPaid_dialog()
	{
		// Used when the caller has no window to attach to; the dialog is then parented on the
		// frame from Frame.getAFrame.
		super(Frame.getAFrame());
		try
		{
			jbInit();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	//--------------------------------------------------------------------------
	public ManufacturerDaysToPaid_dialog(JFrame dlg)
	{
		super(dlg);
		try
		{
			jbInit();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	//--------------------------------------------------------------------------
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
		cmdPrint.setText("Print");
		cmdPrint.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				cmdPrint_actionPerformed(e);
			}
		});
		tfTitle.setCaption("Title:  ");
		tfTitle.setValue("Days To Paid");
		jPanel3.setLayout(gridLayout1);
		// Five grid rows for three controls leave empty space under the fields.
		gridLayout1.setRows(5);
		cmbTimeframe.setCaption("Timeframe:  ");
		setModal(true);
		setTitle("Days To Paid");
		cmdReport.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				cmdReport_actionPerformed(e);
			}
		});
		cmdReport.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				cmdReport_actionPerformed(e);
			}
		});
		jPanel1.add(cmdPrint, null);
		jPanel1.add(cmdCancel, null);
		jPanel1.add(cmdReport, null);

		//-------------------------------------------------------------

		getContentPane().add(jPanel2, BorderLayout.CENTER);

		jPanel2.add(jPanel3, null);

		jPanel3.add(cmbPrinter, null);
		jPanel3.add(tfTitle, null);
		jPanel3.add(cmbTimeframe, null);

		getContentPane().add(jPanel1, BorderLayout.SOUTH);
	}
	//==========================================================================
	void cmdCancel_actionPerformed(ActionEvent e)
	{
		dispose();
	}
	//-------------------------------------------------------------------------
	void cmdPrint_actionPerformed(ActionEvent e)
	{
		// On a null printer nothing is printed and the dialog stays open, so the user can choose
		// again.
		String strPrinter = cmbPrinter.getPrinter(this);
		if (strPrinter != null)
		{
			printReport(this, strPrinter);
			// The dialog is disposed once printReport returns, including after a failed print
			// whose error message has been shown.
			dispose();
		}
	}
	//--------------------------------------------------------------------------------
	public void printReport(Component cmp, String strPrinter)
	{
		try
		{
			UserLogin.getContext();
			// The timeframe's from and to values are passed as plain strings; the report skips
			// date filtering when the from value is blank.
			ManufacturerDaysToPaid report = new ManufacturerDaysToPaid(
				tfTitle.getValue(),
				strPrinter,
				cmbTimeframe.getValueFrom(),
				cmbTimeframe.getValueTo());
			report.print();
		}
		catch(Exception ex)
		{
			// Any exception from building or printing the report is shown to the user rather than
			// thrown out of the button handler.
			Message.msg(this, "Printing Error", ex);
		}
	}
	//--------------------------------------------------------------------
	public void setReport(CHSC_REPORT  report)
	{
		cmdReport.setReport(report);
		// The saved report's short name replaces the default title.
		tfTitle.setValue(report.getShortName());
		cmdReport.setReportModule(this);

		// Restores the timeframe saved under the key "cmbTimeframe", which must match the key
		// written in cmdReport_actionPerformed.
		cmdReport.get("cmbTimeframe", cmbTimeframe);
	}
	//--------------------------------------------------------------------
	public void editReport(Component cmp)
	{
		pack();
		GUI.centerWindowOnWindow(this, cmp);
		this.setVisible(true);
	}
	//--------------------------------------------------------------------
	void cmdReport_actionPerformed(ActionEvent e)
	{
		// Copies the current title and timeframe into the report control so that they are saved
		// with the report.
		cmdReport.setTitle(tfTitle.getValue());
		cmdReport.setReportModule(this);

		cmdReport.set("cmbTimeframe", cmbTimeframe);
	}
}
