/*
 * A modal dialog that prints the month shown by a calendar widget, using the day buckets a
 * DayModel has already loaded. activate finds the owner window, passes in the calendar and model
 * and shows the dialog. Ok asks the PrinterSelector for a printer, runs print and closes. print
 * fills the CalendarMonth.xml template with header data and a DynamicTable holding one row per
 * calendar cell. Each row has the day number and up to nine entry lines. print only reads
 * DayModel's caches, so the model must already hold the anchor month.
 */
package ixraren.chs.calendar;

import ixraren.chs.UserContext;
import ixraren.chs.UserLogin;
import ixraren.chs.contacts.CHSC_REMINDER;
import ixraren.chs.orders.CHSC_PO;
import ixraren.chs.quotes.CHSC_QUOTE;
import ixraren.chs.swing.PrinterJob;
import ixraren.chs.swing.PrinterSelector;
import ixraren.print.Styles;
import ixraren.print.templates.Document;
import ixraren.print.templates.DynamicTable;
import ixraren.sql.DBObject;
import ixraren.swing.GUI;
import ixraren.swing.Message;
import ixraren.swing.date.Calendar;
import ixraren.util.Date;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;

public class PrintCalendar extends JDialog
{
	/**
	 * Table width: column 0 holds the day and columns 1 to 9 hold entries, so each day keeps at
	 * most nine entries.
	 */
	public static final int MAX_LINE = 10;
	
	Styles styles = Styles.getInstance();
	Calendar calendar;
	DayModel model;
	JPanel jPanel1 = new JPanel();
	JButton cmdCancel = new JButton();
	JButton cmdOk = new JButton();
	FlowLayout flowLayout1 = new FlowLayout();
	JPanel jPanel2 = new JPanel();
	JPanel jPanel3 = new JPanel();
	PrinterSelector cmdPrinter = new PrinterSelector();
	
	/**
	 * Prefers an owning dialog over a frame. If cmp has neither, nothing is shown.
	 */
	public static void activate(Component cmp, Calendar calendar, DayModel model) { 
		PrintCalendar dlg = null;
		if (GUI.locateJDialog(cmp) != null) { 
			dlg = new PrintCalendar(GUI.locateJDialog(cmp));
		} else if (GUI.locateJFrame(cmp) != null) { 
			dlg = new PrintCalendar(GUI.locateJFrame(cmp));
		}
		if (dlg!=null) { 
			dlg.setValues(calendar, model);
			dlg.pack();
			GUI.centerWindowOnWindow(dlg, cmp);
			dlg.setVisible(true);
		}
	}
	public void setValues(Calendar calendar, DayModel model) { 
		this.model = model;
		this.calendar = calendar;
	}
	public PrintCalendar(JFrame frm) {
		super(frm);
		try {
			jbInit();
			getRootPane().setDefaultButton(cmdOk);
			GUI.addESCListener(this,cmdCancel);
		}
		catch(Exception e) {
			e.printStackTrace();
		}
	}
	public PrintCalendar(JDialog dlg) {
		super(dlg);
		try {
			jbInit();
			getRootPane().setDefaultButton(cmdOk);
			GUI.addESCListener(this,cmdCancel);
		}
		catch(Exception e) {
			e.printStackTrace();
		}
	}
	private void jbInit() throws Exception
	{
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
		jPanel1.setLayout(flowLayout1);
		flowLayout1.setAlignment(FlowLayout.LEFT);
		// Modal, so activate's setVisible call blocks until the dialog is disposed.
		this.setModal(true);
		this.setTitle("Print Calendar");
		this.getContentPane().add(jPanel1, BorderLayout.SOUTH);
		jPanel1.add(cmdOk, null);
		jPanel1.add(cmdCancel, null);
		this.getContentPane().add(jPanel2, BorderLayout.CENTER);
		jPanel2.add(jPanel3, null);
		jPanel3.add(cmdPrinter, null);
	}
	public void print(String strPrinter)
		throws Exception
	{
		UserContext context = UserLogin.getContext();
		context.getAnyConnection();
		Document doc = ingen.oasis.documents.Document.getDocumentOld(context, "CalendarMonth.xml");
		doc.setData("today", styles.DFormat(DBObject.getDBTime(null)));
		doc.setData("user", UserLogin.getUser(null));
		doc.setData("territory", context.getAssignedTerritory());
		doc.setData("OutputFooter", context.getAssignedTerritory().getOutputFooter());
		doc.setData("OutputHeader", context.getAssignedTerritory().getOutputHeader());
		DynamicTable dt = new DynamicTable(MAX_LINE);
		dt.setHeader(0, "Day");
		for (int nIndex=1;nIndex<MAX_LINE;nIndex++)
		{
			dt.setHeader(nIndex, "Line"+nIndex);
		}
		// MONTH is zero-based, so 1 is added before looking up the month name.
		java.util.Calendar calAnchor = calendar.getAnchorCalendar();
		
		dt.setData("Month", Date.getMonthName(calAnchor.get(java.util.Calendar.MONTH)+1));
		dt.setData("Year", ""+ calAnchor.get(java.util.Calendar.YEAR));
		doc.setData("Month", Date.getMonthName(calAnchor.get(java.util.Calendar.MONTH)+1));
		doc.setData("Year", ""+calAnchor.get(java.util.Calendar.YEAR));
		// Every cell adds a row, and a cell without a date leaves the day blank. cal ends each row
		// holding the last column's date; if that is null, the loop stops after that row.
		for (int nRow=0;nRow<calendar.getRowCount();nRow++)
		{
			java.util.Calendar cal = null;
			for (int nCol=0;nCol<calendar.getColumnCount();nCol++)
			{
				int nLine = 1;
				cal = calendar.getCalendar(nRow,nCol);
				dt.addRow();
				if (cal!=null)
				{
					// An unpadded day string, which matches the keys DayModel uses.
					String strDay = ""+cal.get(java.util.Calendar.DAY_OF_MONTH);
					dt.set(0, strDay);
					// nLine runs through all four buckets in order, so later kinds get only the
					// columns left. With 7 events and 4 reminders, events fill 1 to 7, reminders
					// fill 8 and 9, and two reminders are dropped.
					nLine = addLines(dt, nLine, model.getEvents(strDay));
					nLine = addLines(dt, nLine, model.getDayReminders(strDay));
					nLine = addLines(dt, nLine, model.getDayQuotes(strDay));
					nLine = addLines(dt, nLine, model.getDayPOs(strDay));
				}
			}
			if (cal==null) break;
		}
		doc.setData("DAYS", dt);
		PrinterJob.print(UserLogin.getContext(),
						 null,
						 strPrinter,
						 doc,false);
	}
	/**
	 * Returns the next free column. Once nLine reaches MAX_LINE, entries are skipped. An object of
	 * any other type is skipped without using a column.
	 */
	int addLines(DynamicTable dt, int nLine, Vector v)
	{
		if (v!=null)
		{
			for (int nIndex=0;nIndex<v.size();nIndex++)
			{
				if (nLine<MAX_LINE)
				{
					if (v.get(nIndex) instanceof SCH_ITEM)
					{
						SCH_ITEM item = (SCH_ITEM)v.get(nIndex);
						dt.set(nLine++, item.getTitle());
					}
					if (v.get(nIndex) instanceof CHSC_REMINDER)
					{
						CHSC_REMINDER item = (CHSC_REMINDER)v.get(nIndex);
						dt.set(nLine++, item.getDescription());
					}
					if (v.get(nIndex) instanceof CHSC_QUOTE)
					{
						CHSC_QUOTE item = (CHSC_QUOTE)v.get(nIndex);
						dt.set(nLine++, "Quote: "+item.getProject());
					}
					if (v.get(nIndex) instanceof CHSC_PO)
					{
						CHSC_PO item = (CHSC_PO)v.get(nIndex);
						// Written as "PO: " then the PO number, manufacturer ID, " - " and the
						// project.
						dt.set(nLine++, "PO: "+item.getPONumber()+" "+item.getManufacturerID()+" - "+item.getProject());
					}
				}
			}
		}
		return nLine;
	}
	/**
	 * A null printer leaves the dialog open. A print error shows a message and also keeps the
	 * dialog open.
	 */
	void cmdOk_actionPerformed(ActionEvent e)
	{
		try
		{
			String strPrinter = cmdPrinter.getPrinter(this);
			if (strPrinter!=null)
			{
				print(strPrinter);
				dispose();
			}
		}
		catch (Exception ex)
		{
			Message.msg(this, "Error printing calendar", ex);
		}
	}
	void cmdCancel_actionPerformed(ActionEvent e)
	{
		dispose();
	}
}
