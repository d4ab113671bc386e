/*
 * A Swing panel, built once by jbInit, that edits one invoice. setValues must come first: it binds
 * the context and invoice, fills the fields, builds the line model and adds the Attachments tab
 * when allowed. Until then isDirty, save, printing and the line buttons meet null fields.
 * getValues copies the screen back into the invoice and runs first inside isDirty, save and print,
 * so each of them works on the user's current edits. Every change to the line table recomputes the
 * totals labels from the invoice.
 */
package ingen.oasis.invoices.editor;

import ingen.oasis.core.session.ISecurityConstants;
import ingen.oasis.invoices.TransactionSet;
import ingen.oasis.swing.attachments.AttachmentPanelFactory;
import ingen.oasis.swing.attachments.IAttachmentPanel;
import ingen.oasis.swing.jtable.InvoiceQuantityDrop;

import ixraren.chs.UserContext;
import ixraren.chs.UserLogin;
import ixraren.chs.payments.CHSC_INVOICE;
import ixraren.chs.payments.CHSC_INVOICELINE;
import ixraren.chs.payments.CHSC_INVOICE_STATUS;
import ixraren.chs.supervisor.CHSC_DISTRIBUTORS_Factory;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS_Factory;
import ixraren.chs.supervisor.LabeledUserSelector;
import ixraren.chs.swing.PrinterJob;
import ixraren.chs.swing.PrinterSelector;
import ixraren.print.Styles;
import ixraren.print.templates.Document;
import ixraren.print.templates.DynamicTable;
import ixraren.sql.IntegratedTable;
import ixraren.swing.JComboBoxArrayModel;
import ixraren.swing.LabeledComboBox;
import ixraren.swing.LabeledCurrencyField;
import ixraren.swing.LabeledDateField;
import ixraren.swing.LabeledField;
import ixraren.swing.Message;
import ixraren.util.StringExtras;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.sql.Connection;
import java.sql.SQLException;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

import norian.swing.images.Icon;

/**
 * The panel of the invoice editor: header, dispute, lines with their totals, and attachments of
 * one invoice. Its transaction set is the invoice being edited.
 */
public class InvoiceEditor extends JPanel
{
	/**
	 * context and invoice stay null until setValues runs, and setValues replaces them on each
	 * call.
	 */
	UserContext context;
	CHSC_INVOICE invoice;
	TransactionSet tset;
	/**
	 * A new model is built on each setValues; its listener refreshes the totals.
	 */
	InvoiceEditor_LineModel model;
	/**
	 * Stays null when the user lacks the access checked in setValues; isDirty and save test it for
	 * null before use.
	 */
	IAttachmentPanel pnlAttachments = null;
	Styles styles = Styles.getInstance();

	JTabbedPane tabs = new JTabbedPane();

	// header
	JPanel pnlHeader = new JPanel();
	JPanel pnlHeaderFields = new JPanel();
	LabeledField tfInvoiceNumber = new LabeledField();
	LabeledDateField tfInvoiceDate = new LabeledDateField();
	LabeledDateField tfDueDate = new LabeledDateField();
	LabeledComboBox cmbStatus = new LabeledComboBox();
	LabeledField tfRelatedOrder = new LabeledField();
	LabeledField tfMFGOrder = new LabeledField();
	LabeledField tfProject = new LabeledField();
	LabeledField tfTerms = new LabeledField();
	LabeledField tfBillName = new LabeledField();
	LabeledField tfShipName = new LabeledField();
	LabeledField tfBillLine1 = new LabeledField();
	LabeledField tfShipLine1 = new LabeledField();
	LabeledField tfBillLine2 = new LabeledField();
	LabeledField tfShipLine2 = new LabeledField();
	LabeledField tfBillCity = new LabeledField();
	LabeledField tfShipCity = new LabeledField();
	LabeledField tfBillState = new LabeledField();
	LabeledField tfShipState = new LabeledField();
	LabeledField tfBillZip = new LabeledField();
	LabeledField tfShipZip = new LabeledField();
	JTextArea taNotes = new JTextArea();
	/**
	 * The date fields' text just after they were filled. getValues compares the current text with
	 * it to tell whether the user changed a date.
	 */
	String strInvoiceDateShown;
	String strDueDateShown;

	// dispute
	JPanel pnlDispute = new JPanel();
	JPanel pnlDisputeFields = new JPanel();
	JCheckBox cbDisputed = new JCheckBox();
	LabeledUserSelector cmbReviewedBy = new LabeledUserSelector();
	LabeledCurrencyField tfDisputedAmount = new LabeledCurrencyField();
	LabeledField tfFault = new LabeledField();
	JCheckBox cbResolved = new JCheckBox();
	JPanel pnlDisputeNotes = new JPanel();
	JTextArea taDisputedNotes = new JTextArea();
	JTextArea taResolutionNotes = new JTextArea();

	// lines and totals
	JPanel pnlLines = new JPanel();
	JPanel pnlLineButtons = new JPanel();
	JButton cmdInsertRow = new JButton();
	JButton cmdDeleteRow = new JButton();
	IntegratedTable table = new IntegratedTable();
	JPanel pnlTotals = new JPanel();
	JLabel lblMaterial = new JLabel();
	JLabel lblFreight = new JLabel();
	JLabel lblTax = new JLabel();
	JLabel lblMisc = new JLabel();
	JLabel lblTotal = new JLabel();

	// printout
	JPanel pnlPrint = new JPanel();
	PrinterSelector cmbPrinter = new PrinterSelector();
	JButton cmdPrint = new JButton();

	/**
	 * An exception from jbInit is only printed, so the panel is still built, possibly incomplete.
	 */
	public InvoiceEditor()
	{
		try
		{
			jbInit();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	public TransactionSet getTransactionSet()
	{
		return tset;
	}

	public void setValues(UserContext context, CHSC_INVOICE invoice) throws SQLException
	{
		this.context = context;
		this.invoice = invoice;
		// Each setValues gives a new set, so getTransactionSet always refers to the invoice now
		// shown.
		tset = new TransactionSet(context, invoice);
		// The same connection serves the status lookup and is committed at the end of setValues.
		Connection conn = context.getAnyConnection();
		invoice.getRowCount(); // lines are loaded before anything reads them

		tfInvoiceNumber.setValue(invoice.getInvoiceNumber());
		tfInvoiceDate.setValue(invoice.getInvoiceDate());
		tfDueDate.setValue(invoice.getDueDate());
		// The text is read back from the fields rather than formatted here, so getValues compares
		// text with text in the field's own format.
		strInvoiceDateShown = tfInvoiceDate.getValue();
		strDueDateShown = tfDueDate.getValue();
		// status 0 is no status: the blank first entry
		CHSC_INVOICE_STATUS[] aStatus = CHSC_INVOICE_STATUS.getAll(conn);
		// The blank first entry stands for status 0 or any status not in the list.
		cmbStatus.setModel(new JComboBoxArrayModel("", aStatus));
		CHSC_INVOICE_STATUS status = null;
		// The loop does not stop at a match, so with duplicate IDs the last one wins; with no
		// match, status stays null and the combo shows blank.
		for (int nIndex = 0; nIndex < aStatus.length; nIndex++)
		{
			if (aStatus[nIndex].getStatusID() == invoice.getStatus())
				status = aStatus[nIndex];
		}
		cmbStatus.setValue(status != null ? status.getName() : "");
		tfRelatedOrder.setValue(invoice.getRelatedOrder());
		tfMFGOrder.setValue(invoice.getMFGOrder());
		tfProject.setValue(invoice.getProject());
		tfTerms.setValue(invoice.getTerms());
		tfBillName.setValue(invoice.getBillName());
		tfBillLine1.setValue(invoice.getBillLine1());
		tfBillLine2.setValue(invoice.getBillLine2());
		tfBillCity.setValue(invoice.getBillCity());
		tfBillState.setValue(invoice.getBillState());
		tfBillZip.setValue(invoice.getBillZip());
		tfShipName.setValue(invoice.getShipName());
		tfShipLine1.setValue(invoice.getShipLine1());
		tfShipLine2.setValue(invoice.getShipLine2());
		tfShipCity.setValue(invoice.getShipCity());
		tfShipState.setValue(invoice.getShipState());
		tfShipZip.setValue(invoice.getShipZip());
		taNotes.setText(invoice.getNotes());

		cbDisputed.setSelected(invoice.isDisputed());
		cmbReviewedBy.setValue(invoice.getReviewUserID());
		tfDisputedAmount.setValue(invoice.getDisputedAmount());
		taDisputedNotes.setText(invoice.getDisputedNotes());
		tfFault.setValue(invoice.getFault());
		cbResolved.setSelected(invoice.isResolved());
		// while disputed and unresolved the notes field holds the disputing user's ID, not notes
		taResolutionNotes.setText(invoice.isResolved() ? invoice.getResolutionNotes() : "");

		model = new InvoiceEditor_LineModel(invoice);
		// Any change to the table model, whether an edit, insert or delete, recomputes every total
		// from the invoice.
		model.addTableModelListener(new TableModelListener()
		{
			public void tableChanged(TableModelEvent e)
			{
				updateTotals();
			}
		});
		table.setModel(model);
		table.setTypeAndFind(false);
		// The combo listener serves only the quantity column.
		table.setComboListener(new InvoiceQuantityDrop(context, table, InvoiceEditor_LineModel.COL_QUANTITY));
		updateTotals();

		// The Attachments tab is added only when the user has this access, as in the payment editor.
		if (UserLogin.hasAccess(ISecurityConstants.nAppReminders, ISecurityConstants.nModeRead))
		{
			pnlAttachments = AttachmentPanelFactory.getInstance().newPanel();
			pnlAttachments.setup(context, tabs, invoice, true);
			tabs.add((Component) pnlAttachments, "Attachments");
		}
		// Commits the reads made on conn, so loading leaves no transaction open on it.
		conn.commit();
	}

	void getValues()
	{
		// A cell still being edited is committed to the model first; otherwise its new value would
		// be missed by the save or dirty check.
		table.stopEditing();
		invoice.setInvoiceNumber(text(tfInvoiceNumber.getValue(), invoice.getInvoiceNumber()));
		// a date is written only when its text changed, so the time of day a new invoice got stays
		if (!StringExtras.isEqualNULL(tfInvoiceDate.getValue(), strInvoiceDateShown))
			invoice.setInvoiceDate(tfInvoiceDate.getDateValue());
		if (!StringExtras.isEqualNULL(tfDueDate.getValue(), strDueDateShown))
			invoice.setDueDate(tfDueDate.getDateValue());
		// The combo's value is a CHSC_INVOICE_STATUS or the blank entry; anything that is not a
		// status, blank included, writes 0.
		Object oStatus = cmbStatus.getValue();
		invoice.setStatus(oStatus instanceof CHSC_INVOICE_STATUS ? ((CHSC_INVOICE_STATUS) oStatus).getStatusID() : 0);
		invoice.setRelatedOrder(text(tfRelatedOrder.getValue(), invoice.getRelatedOrder()));
		invoice.setMFGOrder(text(tfMFGOrder.getValue(), invoice.getMFGOrder()));
		invoice.setProject(text(tfProject.getValue(), invoice.getProject()));
		invoice.setTerms(text(tfTerms.getValue(), invoice.getTerms()));
		invoice.setBillName(text(tfBillName.getValue(), invoice.getBillName()));
		invoice.setBillLine1(text(tfBillLine1.getValue(), invoice.getBillLine1()));
		invoice.setBillLine2(text(tfBillLine2.getValue(), invoice.getBillLine2()));
		invoice.setBillCity(text(tfBillCity.getValue(), invoice.getBillCity()));
		invoice.setBillState(text(tfBillState.getValue(), invoice.getBillState()));
		invoice.setBillZip(text(tfBillZip.getValue(), invoice.getBillZip()));
		invoice.setShipName(text(tfShipName.getValue(), invoice.getShipName()));
		invoice.setShipLine1(text(tfShipLine1.getValue(), invoice.getShipLine1()));
		invoice.setShipLine2(text(tfShipLine2.getValue(), invoice.getShipLine2()));
		invoice.setShipCity(text(tfShipCity.getValue(), invoice.getShipCity()));
		invoice.setShipState(text(tfShipState.getValue(), invoice.getShipState()));
		invoice.setShipZip(text(tfShipZip.getValue(), invoice.getShipZip()));
		invoice.setNotes(text(taNotes.getText(), invoice.getNotes()));

		// dispute and resolution change only through the invoice's context-aware setters
		String strReviewer = cmbReviewedBy.getUserID();
		if (strReviewer == null && StringExtras.isBlankNULL(invoice.getReviewUserID()))
			strReviewer = invoice.getReviewUserID();	// no reviewer either way
		// The flag goes as "Y" or "N" together with the reviewer, so the invoice sees both in one
		// call.
		invoice.setDisputed(context, cbDisputed.isSelected() ? "Y" : "N", strReviewer);
		// The field accepts null, so an empty amount is written as null rather than zero.
		invoice.setDisputedAmount(tfDisputedAmount.getBigDecimalValue());
		invoice.setDisputedNotes(text(taDisputedNotes.getText(), invoice.getDisputedNotes()));
		invoice.setFault(text(tfFault.getValue(), invoice.getFault()));
		// When the invoice was unresolved, setValues showed these notes blank, so the text passed
		// here is only what the user typed.
		invoice.setResolutionNotes(context, cbResolved.isSelected() ? "Y" : "N", taResolutionNotes.getText());
	}

	/**
	 * An empty field leaves a field that was empty (null or blank) as it was.
	 */
	static String text(String str, String strWas)
	{
		// Worked cases: screen "" with stored null returns null, so nothing changes; screen ""
		// with stored "abc" returns "", clearing it; screen "x" returns "x".
		if (StringExtras.isBlankNULL(str) && StringExtras.isBlankNULL(strWas))
			return strWas;
		return str;
	}

	/**
	 * Copies the screen into the invoice first, so the answer covers the user's edits.
	 */
	public boolean isDirty()
	{
		// Note the side effect: asking whether the invoice is dirty also writes the screen into
		// the in-memory invoice, even when the user then cancels.
		getValues();
		return invoice.isDirty() || (pnlAttachments != null && pnlAttachments.isDirty());
	}

	/**
	 * Saves the invoice, its lines and attachments through the invoice's own save, then tells the
	 * user who disputed it when it was resolved. The caller commits.
	 */
	public void save(Connection conn) throws SQLException
	{
		getValues();
		// The totals are recalculated from the lines before the write, so the stored totals match
		// the stored lines.
		invoice.recalculate(context);
		invoice.setUpdateUserID(context.getUserID());
		invoice.save(conn);
		if (pnlAttachments != null)
			pnlAttachments.save();
		// notify runs last, after the invoice and its attachments are saved; an exception from any
		// earlier step skips it.
		invoice.notify(context);
	}

	void updateTotals()
	{
		// Every total is read from the invoice, not summed here, so the labels show whatever the
		// invoice computes for its current lines.
		lblMaterial.setText("Material: " + styles.CFormat(invoice.getTotalPriceOfMaterial()));
		lblFreight.setText("Freight: " + styles.CFormat(invoice.getTotalFreight()));
		lblTax.setText("Tax: " + styles.CFormat(invoice.getTotalTax()));
		lblMisc.setText("Misc: " + styles.CFormat(invoice.getTotalMisc()));
		lblTotal.setText("Total: " + styles.CFormat(invoice.getTotalPrice()));
	}

	/**
	 * Prints the invoice as the screen shows it to the printer chosen; nothing when the choice
	 * was cancelled.
	 */
	void cmdPrint_actionPerformed(ActionEvent e)
	{
		try
		{
			// Copies the screen into the invoice first, so unsaved edits appear on paper.
			getValues();
			// pnlPrint's parent is this editor: PrinterSelector names the output after its invoice
			String strPrinter = cmbPrinter.getPrinter(pnlPrint);
			// A null printer means the choice was cancelled, and then nothing is printed.
			if (strPrinter != null)
				PrinterJob.print(context, this, strPrinter, getDocument(), false);
		}
		catch (Exception ex)
		{
			Message.msg(this, "Error printing invoice", ex);
		}
	}

	/**
	 * InvoicePrint.xml (beside this class unless the workgroup has its own) filled with the
	 * invoice, its customer and manufacturer, its lines and the totals the editor shows.
	 */
	Document getDocument() throws Exception
	{
		Document doc = ingen.oasis.documents.Document.getDocument(context, this, "InvoicePrint.xml");
		// The title switches between Credit and Invoice depending on isCredit.
		doc.setData("Title", invoice.isCredit() ? "Credit" : "Invoice");
		doc.setData("Invoice", invoice);
		doc.setData("Customer", CHSC_DISTRIBUTORS_Factory.getInstance().getDistributor(context, invoice.getDistributorID()));
		doc.setData("Manufacturer", CHSC_MANUFACTURERS_Factory.getInstance().getManufacturer(context, invoice.getManufacturerID()));
		// Six columns keyed by header name; each row below supplies six values in the same order.
		DynamicTable dt = new DynamicTable(6);
		dt.setHeader(0, "Quantity");
		dt.setHeader(1, "PartNumber");
		dt.setHeader(2, "Description");
		dt.setHeader(3, "Type");
		dt.setHeader(4, "NetPrice");
		dt.setHeader(5, "Total");
		for (int nIndex = 0; nIndex < invoice.getRowCount(); nIndex++)
		{
			CHSC_INVOICELINE line = invoice.getLine(nIndex);
			// Money columns go through the same CFormat as the totals labels, so the paper and the
			// screen agree.
			dt.addRow(new Object[] {line.getQuantityOrCode(), line.getPartNumber(), line.getDescription(),
				line.getType(), styles.CFormat(line.getNetPrice()), styles.CFormat(line.getTotalPrice())});
		}
		doc.setData("Lines", dt);
		doc.setData("Material", styles.CFormat(invoice.getTotalPriceOfMaterial()));
		doc.setData("Freight", styles.CFormat(invoice.getTotalFreight()));
		doc.setData("Tax", styles.CFormat(invoice.getTotalTax()));
		doc.setData("Misc", styles.CFormat(invoice.getTotalMisc()));
		doc.setData("InvoiceTotal", styles.CFormat(invoice.getTotalPrice()));
		return doc;
	}

	void cmdInsertRow_actionPerformed(ActionEvent e)
	{
		try
		{
			// The table row is converted to its model index before insertion; -1 is passed when no
			// row is selected.
			model.addRow(table.getSelectedRow() >= 0 ? table.getModelRow(table.getSelectedRow()) : -1);
		}
		catch (SQLException ex)
		{
			Message.msg(this, "Could not add line", ex);
		}
	}

	void cmdDeleteRow_actionPerformed(ActionEvent e)
	{
		// Nothing happens when no row is selected.
		int n = table.getSelectedRow();
		if (n >= 0)
		{
			// Editing is stopped before the row goes, so no cell editor is left open on a removed
			// row.
			table.stopEditing();
			model.removeRow(table.getModelRow(n));
		}
	}

	private void jbInit() throws Exception
	{
		this.setLayout(new BorderLayout());

		tfInvoiceNumber.setCaption("Invoice #:  ");
		tfInvoiceDate.setCaption("Invoice Date:  ");
		tfDueDate.setCaption("Due Date:  ");
		cmbStatus.setCaption("Status:  ");
		cmbStatus.setValueWidth(110);
		tfRelatedOrder.setCaption("Order #:  ");
		tfMFGOrder.setCaption("MFG Order #:  ");
		tfProject.setCaption("Project:  ");
		tfTerms.setCaption("Terms:  ");
		tfBillName.setCaption("Bill To:  ");
		tfShipName.setCaption("Ship To:  ");
		tfBillLine1.setCaption("");
		tfShipLine1.setCaption("");
		tfBillLine2.setCaption("");
		tfShipLine2.setCaption("");
		tfBillCity.setCaption("City:  ");
		tfShipCity.setCaption("City:  ");
		tfBillState.setCaption("State:  ");
		tfShipState.setCaption("State:  ");
		tfBillZip.setCaption("Zip:  ");
		tfShipZip.setCaption("Zip:  ");
		// two columns, filled row by row
		pnlHeaderFields.setLayout(new GridLayout(0, 2, 10, 2));
		pnlHeaderFields.add(tfInvoiceNumber);
		pnlHeaderFields.add(tfRelatedOrder);
		pnlHeaderFields.add(tfInvoiceDate);
		pnlHeaderFields.add(tfMFGOrder);
		pnlHeaderFields.add(tfDueDate);
		pnlHeaderFields.add(tfProject);
		pnlHeaderFields.add(cmbStatus);
		pnlHeaderFields.add(tfTerms);
		pnlHeaderFields.add(tfBillName);
		pnlHeaderFields.add(tfShipName);
		pnlHeaderFields.add(tfBillLine1);
		pnlHeaderFields.add(tfShipLine1);
		pnlHeaderFields.add(tfBillLine2);
		pnlHeaderFields.add(tfShipLine2);
		pnlHeaderFields.add(tfBillCity);
		pnlHeaderFields.add(tfShipCity);
		pnlHeaderFields.add(tfBillState);
		pnlHeaderFields.add(tfShipState);
		pnlHeaderFields.add(tfBillZip);
		pnlHeaderFields.add(tfShipZip);
		taNotes.setLineWrap(true);
		taNotes.setWrapStyleWord(true);
		JScrollPane spNotes = new JScrollPane(taNotes);
		spNotes.setBorder(BorderFactory.createTitledBorder("Notes"));
		pnlHeader.setLayout(new BorderLayout());
		// The fields keep their natural height at the top, and the notes take all the remaining
		// space.
		pnlHeader.add(pnlHeaderFields, BorderLayout.NORTH);
		pnlHeader.add(spNotes, BorderLayout.CENTER);

		cbDisputed.setText("Disputed");
		cmbReviewedBy.setCaption("Reviewer:  ");
		cmbReviewedBy.setAllowBlank(true);	// no reviewer shows blank, not the first user
		tfDisputedAmount.setCaption("Disputed Amount:  ");
		tfDisputedAmount.setColumns(8);
		tfDisputedAmount.setAllowNull(true);	// no amount (NULL) shows blank and stays NULL, not 0.00
		tfFault.setCaption("Fault:  ");
		cbResolved.setText("Resolved");
		pnlDisputeFields.setLayout(new GridLayout(0, 2, 10, 2));
		pnlDisputeFields.add(cbDisputed);
		pnlDisputeFields.add(cbResolved);
		pnlDisputeFields.add(cmbReviewedBy);
		pnlDisputeFields.add(tfFault);
		pnlDisputeFields.add(tfDisputedAmount);
		taDisputedNotes.setLineWrap(true);
		taDisputedNotes.setWrapStyleWord(true);
		taResolutionNotes.setLineWrap(true);
		taResolutionNotes.setWrapStyleWord(true);
		JScrollPane spDisputed = new JScrollPane(taDisputedNotes);
		spDisputed.setBorder(BorderFactory.createTitledBorder("Dispute Notes"));
		JScrollPane spResolution = new JScrollPane(taResolutionNotes);
		spResolution.setBorder(BorderFactory.createTitledBorder("Resolution Notes"));
		// The dispute and resolution notes share the space as two equal stacked areas.
		pnlDisputeNotes.setLayout(new GridLayout(2, 1));
		pnlDisputeNotes.add(spDisputed);
		pnlDisputeNotes.add(spResolution);
		pnlDispute.setLayout(new BorderLayout());
		pnlDispute.add(pnlDisputeFields, BorderLayout.NORTH);
		pnlDispute.add(pnlDisputeNotes, BorderLayout.CENTER);

		cmdInsertRow.setIcon(Icon.getIcon(24, "o5:add_row"));
		cmdInsertRow.setToolTipText("Insert new line");
		cmdInsertRow.setPreferredSize(new Dimension(23, 23));
		cmdInsertRow.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				cmdInsertRow_actionPerformed(e);
			}
		});
		cmdDeleteRow.setIcon(Icon.getIcon(24, "o5:delete_row"));
		cmdDeleteRow.setToolTipText("Delete line");
		cmdDeleteRow.setPreferredSize(new Dimension(23, 23));
		cmdDeleteRow.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				cmdDeleteRow_actionPerformed(e);
			}
		});
		pnlLineButtons.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
		pnlLineButtons.add(cmdInsertRow);
		pnlLineButtons.add(cmdDeleteRow);
		pnlTotals.setLayout(new FlowLayout(FlowLayout.RIGHT, 15, 2));
		pnlTotals.add(lblMaterial);
		pnlTotals.add(lblFreight);
		pnlTotals.add(lblTax);
		pnlTotals.add(lblMisc);
		pnlTotals.add(lblTotal);
		pnlLines.setLayout(new BorderLayout());
		pnlLines.add(pnlLineButtons, BorderLayout.NORTH);
		pnlLines.add(table, BorderLayout.CENTER);
		pnlLines.add(pnlTotals, BorderLayout.SOUTH);

		// The tabs read Invoice, Lines, Dispute; setValues may then add Attachments as the last
		// tab.
		tabs.add(pnlHeader, "Invoice");
		tabs.add(pnlLines, "Lines");
		tabs.add(pnlDispute, "Dispute");
		this.add(tabs, BorderLayout.CENTER);

		cmdPrint.setText("Print");
		cmdPrint.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				cmdPrint_actionPerformed(e);
			}
		});
		pnlPrint.setLayout(new FlowLayout(FlowLayout.LEFT));
		pnlPrint.add(cmbPrinter);
		pnlPrint.add(cmdPrint);
		// The print bar sits below the tabs, outside them, so it is visible on every tab.
		this.add(pnlPrint, BorderLayout.SOUTH);
	}
}
