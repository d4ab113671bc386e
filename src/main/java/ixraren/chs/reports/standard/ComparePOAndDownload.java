/*
 * A modal Swing dialog that builds and prints a report comparing purchase orders, found through a
 * search panel, with the most recently received transaction in each order's attached download.
 * activate finds an owner window, builds the dialog through jbInit, calls setValues to check read
 * access and restore the saved timeframe, then shows it. Print hands the chosen printer to
 * printReport, which limits the search to the timeframe, runs it and adds one table row per order.
 * The radio buttons choose which attachment document is read and reset the title; the
 * differences-only box drops every row that reports no differences.
 */
package ixraren.chs.reports.standard;

import ingen.oasis.core.FindPanel;
import ingen.oasis.core.session.ISecurityConstants;
import ingen.oasis.interapp.orders.Find;

import ixraren.chs.Frame;
import ixraren.chs.NoAccessException;
import ixraren.chs.UserContext;
import ixraren.chs.UserLogin;
import ixraren.chs.datatransfer.AttachmentEnvelope;
import ixraren.chs.datatransfer.Transaction;
import ixraren.chs.orders.CHSC_PO;
import ixraren.chs.orders.CHSC_PO_ATTACHMENTS;
import ixraren.chs.supervisor.CHSC_DISTRIBUTORS_Factory;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS_Factory;
import ixraren.chs.swing.PrinterJob;
import ixraren.chs.swing.PrinterSelector;
import ixraren.print.Styles;
import ixraren.print.templates.Document;
import ixraren.print.templates.DynamicTable;
import ixraren.sql.DBObject;
import ixraren.swing.GUI;
import ixraren.swing.LabeledField;
import ixraren.swing.Message;
import ixraren.util.Preferences;
import ixraren.util.StringExtras;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.sql.SQLException;
import java.util.Date;

import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTabbedPane;

import norian.calendar.FromToTimeframe;

public class ComparePOAndDownload
	extends JDialog
{
	Styles styles = Styles.getInstance();

	/** Analyze incoming PO for each manufacturer.  Compare to last received TX download from manufacturer. Mark differences. */

	public static final int COL_PO = 0, COL_TEXT = 1, COL_RECEIVED = 2, COL_CUSTOMER = 3, COL_MANUFACTURER = 4, COLS = 5;
	JPanel panel1 = new JPanel();

	BorderLayout borderLayout1 = new BorderLayout();
	JPanel jPanel1 = new JPanel();
	JButton jButton1 = new JButton();
	JButton cmbPrint = new JButton();
	FlowLayout flowLayout1 = new FlowLayout();
	JTabbedPane jTabbedPane1 = new JTabbedPane();
	JPanel jPanel2 = new JPanel();
	/**
	 * printReport casts every search result to CHSC_PO, so this panel's search must return
	 * purchase orders.
	 */
	FindPanel pnlSelect =  Find.getInstance().newFindPanel();
	Box box1 = Box.createVerticalBox();
	FlowLayout flowLayout3 = new FlowLayout();
	PrinterSelector cmbPrinter = new PrinterSelector();
	JPanel jPanel3 = new JPanel();
	ButtonGroup bg = new ButtonGroup();
	GridLayout gridLayout1 = new GridLayout();
	FromToTimeframe cmbTimeframe = new FromToTimeframe();
	LabeledField tfTitle = new LabeledField();
	JPanel jPanel4 = new JPanel();
	JCheckBox cbDifferencesOnly = new JCheckBox();
	GridLayout gridLayout2 = new GridLayout();
	JPanel jPanel5 = new JPanel();
	JRadioButton rbOrderStatus = new JRadioButton();
	JRadioButton rbInvoices = new JRadioButton();
	FlowLayout flowLayout2 = new FlowLayout();

	/**
	 * Construct and show the comparison dialog.
	 */
	static
	public void activate(
		Component cmp)
	{
		ComparePOAndDownload dlg = null;
		// An owning dialog is preferred over a frame; if neither is found, no dialog is built or
		// shown and nothing is reported.
		if (GUI.locateJDialog(cmp) != null)
		{
			dlg = new ComparePOAndDownload(GUI.locateJDialog(cmp));
		}
		else
		if (GUI.locateJFrame(cmp) != null)
		{
			dlg = new ComparePOAndDownload(GUI.locateJFrame(cmp));
		}
		if (dlg != null)
		{
			String strManufacturerID = "";
			dlg.setValues(strManufacturerID);
			dlg.pack();
			GUI.centerWindowOnWindow(dlg, cmp);
			dlg.setVisible(true);
		}
	}

	public void setValues(
		String strManufacturerID)
	{
		try
		{
			// The returned context is discarded, so this call only checks read access to orders;
			// if it throws, the saved timeframe on the next line is not restored.
			UserLogin.getContext(null, ISecurityConstants.nAppOrders, ISecurityConstants.nModeRead);
			Preferences.get("ixraren.chs.reports.standard.ComparePOAndDownload.cmbTimeframe", cmbTimeframe);
		}
		catch (SQLException ex)
		{
			Message.msg(this, "Error accessing database", ex);
		}
		catch (NoAccessException nae)
		{
			Message.msg(this, "Error accessing database", nae);
		}
	}

	/**
	 * Construct the dialog.
	 */
	public ComparePOAndDownload(
		JDialog dlg)
	{
		super(dlg);
		try
		{
			// Each constructor lays out the same way; an exception here is only printed, so the
			// dialog can still be shown only partly built.
			jbInit();
			pack();
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}

	public ComparePOAndDownload(
		JFrame dlg)
	{
		super(dlg);
		try
		{
			jbInit();
			pack();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	public ComparePOAndDownload()
	{
		super(Frame.getAFrame());
		try
		{
			jbInit();
			pack();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Component initialization.
	 */
	private void jbInit() throws Exception
	{
		this.setTitle("Compare PO to Manufacturer Downloads");
		panel1.setLayout(borderLayout1);
		jButton1.setText("Cancel");
		jButton1.addActionListener(new java.awt.event.ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					cmdCancel_actionPerformed(e);
				}
			});
		cmbPrint.setText("Print");
		cmbPrint.addActionListener(new java.awt.event.ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					cmbPrint_actionPerformed(e);
				}
			});
		jPanel1.setLayout(flowLayout1);
		this.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		// Being modal, setVisible in activate blocks until the dialog is disposed by Print, Cancel
		// or closing.
		this.setModal(true);
		flowLayout1.setAlignment(FlowLayout.LEFT);
		cmbPrinter.setLayout(flowLayout3);
		jPanel3.setLayout(gridLayout1);
		gridLayout1.setRows(2);
		jPanel3.setDoubleBuffered(true);

		cmbTimeframe.setCaption("Timeframe:  ");

		tfTitle.setCaption("Title:  ");
		tfTitle.setValue("Transaction Report");
		tfTitle.setColumns(30);
		cbDifferencesOnly.setText("Show differences only.");
		jPanel4.setLayout(gridLayout2);
		gridLayout2.setRows(3);
		// Order Status starts selected, so printReport reads the order-status document unless
		// Invoices is chosen; the title stays "Transaction Report" until a radio button is
		// clicked.
		rbOrderStatus.setSelected(true);
		rbOrderStatus.setText("Order Status");
		rbOrderStatus.addActionListener(new java.awt.event.ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					rbOrderStatus_actionPerformed(e);
				}
			});
		rbInvoices.setText("Invoice Downloads");
		rbInvoices.addActionListener(new java.awt.event.ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					rbInvoices_actionPerformed(e);
				}
			});
		jPanel5.setLayout(flowLayout2);
		flowLayout2.setAlignment(FlowLayout.LEFT);
		flowLayout2.setHgap(0);
		flowLayout2.setVgap(0);
		this.getContentPane().add(panel1);
		panel1.add(jPanel1, java.awt.BorderLayout.SOUTH);
		jPanel1.add(cmbPrint, null);
		jPanel1.add(jButton1, null);
		panel1.add(jTabbedPane1, java.awt.BorderLayout.CENTER);
		jTabbedPane1.add(jPanel2, "General");
		jPanel2.add(box1, null);
		box1.add(cmbPrinter, null);
		box1.add(jPanel3, null);
		jTabbedPane1.add(pnlSelect, "Select");
		jPanel3.add(tfTitle, null);
		jPanel3.add(cmbTimeframe, null);
		box1.add(jPanel4, null);
		jPanel4.add(cbDifferencesOnly, null);
		jPanel4.add(jPanel5, null);
		jPanel5.add(rbOrderStatus, null);
		jPanel5.add(rbInvoices, null);
		// The group keeps exactly one of the two radio buttons selected, which printReport relies
		// on when choosing the document name.
		bg.add(rbOrderStatus);
		bg.add(rbInvoices);
	}

	void cmbPrint_actionPerformed(ActionEvent e)
	{
		String strPrinter = cmbPrinter.getPrinter(this);
		// A null printer leaves the dialog open with nothing printed or saved.
		if (strPrinter != null)
		{
			printReport(this, strPrinter);
			// The dialog is disposed after printReport returns even if printing failed, since
			// printReport catches its own exceptions.
			Preferences.set("ixraren.chs.reports.standard.ComparePOAndDownload.cmbTimeframe", cmbTimeframe);
			dispose();
		}
	}

	void cmdCancel_actionPerformed(ActionEvent e)
	{
		dispose();
	}

	public void printReport(
		Component cmp,
		String strPrinter)
	{
		try
		{
			UserContext context = UserLogin.getContext();
			// The selected radio button decides which attachment document each order is checked
			// against.
			String strDocument = rbOrderStatus.isSelected() ? "OrderStatus.omta" : "Invoice.omta";
			String strTitle = tfTitle.getValue();
			Document doc = ingen.oasis.documents.Document.getDocumentOld(context, "ComparePOAndDownload.xml");
			doc.setData("today", styles.DFormat(DBObject.getDBTime(null)));
			doc.setData("user", context.getUser());
			doc.setData("territory", context.getAssignedTerritory());
			doc.setData("OutputFooter", context.getAssignedTerritory().getOutputFooter());
			doc.setData("OutputHeader", context.getAssignedTerritory().getOutputHeader());
			doc.setData("Title", strTitle);
			// The timeframe must be copied into the search panel's "Timeframe" date range before
			// doFind runs, or the search would ignore the dates chosen on the General tab.
			pnlSelect.getFindComponents().getDateRangeControl("Timeframe").setTimeframe(cmbTimeframe.getValueFrom(), cmbTimeframe.getValueTo());

			Preferences.set("ixraren.chs.reports.standard.ComparePOAndDownload.cmbTimeframe", cmbTimeframe);
			DynamicTable dt = new DynamicTable(COLS);
			dt.setHeader(COL_PO,   "PO");
			dt.setHeader(COL_TEXT,	"Text");
			dt.setHeader(COL_RECEIVED, "Received");
			doc.setData("TABLES", dt);
			DBObject[] dbos = pnlSelect.doFind(context);
			for (int nIndex = 0; nIndex < dbos.length; nIndex++)
			{
				CHSC_PO po = (CHSC_PO)dbos[nIndex];
				// A null attachment means the order has no attachment under this document name,
				// giving the "not available" row.
				CHSC_PO_ATTACHMENTS att = CHSC_PO_ATTACHMENTS.getSpecializationAttachment(context, po.getDBID(), po.getPOID(), strDocument);
				if (att == null)
				{
					if (!cbDifferencesOnly.isSelected())
					{
						dt.addRow("");
						dt.set("PO", po);
						dt.set(COL_CUSTOMER, CHSC_DISTRIBUTORS_Factory.getInstance().getDistributorName(context, po.getDistributorID()));
						dt.set(COL_MANUFACTURER, CHSC_MANUFACTURERS_Factory.getInstance().getManufacturerName(context, po.getManufacturerID()));
						dt.set(COL_TEXT, "Order status not available for PO# " + po.getPONumber());
					}
				}
				else
				{
					AttachmentEnvelope ae = new AttachmentEnvelope(context, att);
					Date dateLast = null;
					Transaction tx = null;
					// pick the most recently received transaction
					for (int nTX = 0; nTX < ae.getCount(); nTX++)
					{
						if (dateLast == null)
						{
							tx = ae.getTransaction(nTX);
							dateLast = tx.getReceivedDate();
						}
						else
						{
							Transaction txNext = ae.getTransaction(nTX);
							if (txNext.getReceivedDate() != null && dateLast.before(txNext.getReceivedDate()))
							{
								tx = txNext;
								dateLast = tx.getReceivedDate();
							}
						}
					}
					// tx stays null only when the envelope holds no transactions; the "(e)" in the
					// text tells this case apart from a missing attachment.
					if (tx == null)
					{
						if (!cbDifferencesOnly.isSelected())
						{
							dt.addRow("");
							dt.set("PO", po);
							dt.set(COL_CUSTOMER, CHSC_DISTRIBUTORS_Factory.getInstance().getDistributorName(context, po.getDistributorID()));
							dt.set(COL_MANUFACTURER, CHSC_MANUFACTURERS_Factory.getInstance().getManufacturerName(context, po.getManufacturerID()));
							dt.set(COL_TEXT, "Order status not available for (e) PO# " + po.getPONumber());
						}
					}
					else
					{
						// A null or blank result from compareTransactions counts as a match.
						String strDifferences = tx.compareTransactions(context);
						if (StringExtras.isBlankNULL(strDifferences))
						{
							if (!cbDifferencesOnly.isSelected())
							{
								dt.addRow("");
								dt.set("PO", po);
								dt.set(COL_CUSTOMER, CHSC_DISTRIBUTORS_Factory.getInstance().getDistributorName(context, po.getDistributorID()));
								dt.set(COL_MANUFACTURER, CHSC_MANUFACTURERS_Factory.getInstance().getManufacturerName(context, po.getManufacturerID()));
								dt.set(COL_TEXT, "No differences found for PO# " + po.getPONumber());
							}
						}
						else
						{
							// Rows with differences are always added, whatever the checkbox says,
							// and only these rows fill the Received column.
							dt.addRow("");
							dt.set("PO", po);
							dt.set(COL_CUSTOMER, CHSC_DISTRIBUTORS_Factory.getInstance().getDistributorName(context, po.getDistributorID()));
							dt.set(COL_MANUFACTURER, CHSC_MANUFACTURERS_Factory.getInstance().getManufacturerName(context, po.getManufacturerID()));
							dt.set(COL_RECEIVED, styles.DFormat(tx.getReceivedDate()));
							dt.set(COL_TEXT, strDifferences);
						}
					}
				}
			}

			// The document is printed only after every order has been added to the table; any
			// exception before this point skips printing and shows the error instead.
			PrinterJob.print(context, cmp, strPrinter, doc, false);
		}
		catch (Exception ex)
		{
			Message.msg(this, "Printing Error", ex);
		}
	}

	public void editReport(
		Component cmp)
	{
		// Re-shows this same dialog without calling setValues, so the current field values are
		// kept.
		pack();
		GUI.centerWindowOnWindow(this, cmp);
		setVisible(true);
	}

	void rbOrderStatus_actionPerformed(ActionEvent e)
	{
		// Selecting a report type overwrites any title the user typed.
		tfTitle.setValue("Compare to Order Status Download");
	}

	void rbInvoices_actionPerformed(ActionEvent e)
	{
		tfTitle.setValue("Compare to Invoice Download");
	}
}
