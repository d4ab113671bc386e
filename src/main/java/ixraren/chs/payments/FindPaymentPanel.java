/*
 * A tabbed payment search form that turns its entries into an SQL WHERE fragment over
 * CHSC_PAYMENT, which doFind then runs. The Basic tab holds an invoice number, a check number and
 * two date ranges. The More tab holds manufacturer and customer multi-selectors. The Advanced tab
 * holds an IntegratedTable of free-form condition rows built from the static list o. getFilter
 * appends one clause per filled criterion, joined with AND, and skips empty criteria. getXML and
 * setXML save and restore the same controls under matching keys.
 */
package ixraren.chs.payments;

import ixraren.chs.UserContext;
import ixraren.chs.swing.FindPanel;
import ixraren.chs.swing.MultiSelectorDistributor;
import ixraren.chs.swing.MultiSelectorManufacturer;
import ixraren.sql.IntegratedTable;
import ixraren.swing.LabeledField;
import ixraren.util.PreferencesXML;
import ixraren.util.StringExtras;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.SQLException;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import norian.calendar.FromToTimeframe;
import norian.calendar.FromToTimeframe_data;
import norian.sql.Quote;
import norian.swing.images.Icon;

/**
 * <p style="font-family:tahoma;font-size:10pt">
 * The Payment search panel for the dialogs used to perform Local Searches or Global Finds on
 * Remittances.
 * </p>
 */

public class FindPaymentPanel extends FindPanel {

	// set static Object for the combos in IntegratedTable
	static Object[][]	o	= new Object[][] {
	                                          // Payment Fields
	                                          { "CHSC_PAYMENT", "DBID",             null, "", null },
	                                          { "CHSC_PAYMENT", "PaymentID",        null, "", null },
	                                          { "CHSC_PAYMENT", "BuySell",          null, "", null },
	                                          { "CHSC_PAYMENT", "ManufacturerID",   null, "", null },
	                                          { "CHSC_PAYMENT", "DistributorID",    null, "", null },
	                                          { "CHSC_PAYMENT", "CheckNumber",      null, "", null },
	                                          { "CHSC_PAYMENT", "CheckDate",        null, "", null },
	                                          { "CHSC_PAYMENT", "Posted",           null, "", null },
	                                          { "CHSC_PAYMENT", "DateReceived",     null, "", null },
	                                          { "CHSC_PAYMENT", "BatchDBID",        null, "", null },
	                                          { "CHSC_PAYMENT", "BatchID",          null, "", null },
	                                          { "CHSC_PAYMENT", "CheckAmount",      null, "", null },
	                                          { "CHSC_PAYMENT", "Notes",            null, "", null },
	                                          { "CHSC_PAYMENT", "CreateTerritoryID", null, "", null },
	                                          { "CHSC_PAYMENT", "CreateUserID",     null, "", null },
	                                          { "CHSC_PAYMENT", "CreateDate",       null, "", null },
	                                          { "CHSC_PAYMENT", "UpdateUserID",     null, "", null },
	                                          { "CHSC_PAYMENT", "UpdateDate",       null, "", null },
	                                          { "CHSC_PAYMENT", "PostedDate",       null, "", null },
	};
	/**
	 * Returns the static array shared by every instance. Each entry names table CHSC_PAYMENT,
	 * which is the only table whose advanced rows getFilter turns into SQL.
	 */
	@Override
	public Object[][] getConditions() {
		return o;
	}

	// Model and visual elements
	Model				model		= null;

	JPanel				pnlCommon	= new JPanel();
	JPanel				pnlAdvanced	= new JPanel();

	IntegratedTable		table		= new IntegratedTable();
	BorderLayout		borderLayout2	= new BorderLayout();

	JButton				cmdInsertRow	= new JButton();
	JButton				cmdDeleteRow	= new JButton();
	FlowLayout			flowLayout1	= new FlowLayout();
	JPanel				jPanel3		= new JPanel();
	JLabel				jLabel1		= new JLabel();
	JPanel				pnlMore		= new JPanel();
	GridLayout			gridLayout2	= new GridLayout();
	JPanel				jPanel5		= new JPanel();
	MultiSelectorManufacturer multiManufacturer = new MultiSelectorManufacturer();
	MultiSelectorDistributor multiCustomer = new MultiSelectorDistributor();
	FlowLayout			flowLayout2	= new FlowLayout();
	GridLayout			gridLayout1	= new GridLayout();
	JPanel				jPanel2		= new JPanel();
	LabeledField		tfInvoice	= new LabeledField();
	FlowLayout			flowLayout3	= new FlowLayout();
	LabeledField		tfCheckNumber	= new LabeledField();
	FromToTimeframe		cmbTimeframe	= new FromToTimeframe();
	FromToTimeframe		cmbPaymentTimeframe	= new FromToTimeframe();

	@Override
    public void requestFocus() {
		tfInvoice.requestFocus();
	}

	/**
	 * cmbTimeframe is the range applied to the linked invoices' InvoiceDate in getFilter, not to a
	 * date on the payment itself.
	 */
	public void setTimeframe(String strFrom, String strTo) {
		cmbTimeframe.setValue(strFrom, strTo);
	}

	public String getTimeframeFrom() {
		return cmbTimeframe.getValueFrom();
	}

	public String getTimeframeTo() {
		return cmbTimeframe.getValueTo();
	}

	/**
	 * cmbPaymentTimeframe is the range applied to the payment's own DateReceived column.
	 */
	public void setPaymentTimeframe(String strFrom, String strTo) {
		cmbPaymentTimeframe.setValue(strFrom, strTo);
	}

	public String getPaymentTimeframeFrom() {
		return cmbPaymentTimeframe.getValueFrom();
	}

	public String getPaymentTimeframeTo() {
		return cmbPaymentTimeframe.getValueTo();
	}

	/**
	 * Default Constructor
	 */
	public FindPaymentPanel() {
		super();
		try {
			jbInit();
			// The model is created only after jbInit has laid out the table, and the panel itself
			// becomes the listener for the table's combo boxes.
			model = new Model();
			table.setModel(model);
			table.setComboListener(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	} // FindPaymentPanel()

	/**
	 * It is part of the constructor.
	 */
	private void jbInit() throws Exception {
		pnlCommon.setLayout(flowLayout2);
		pnlAdvanced.setLayout(borderLayout2);
		// Each row button is fixed at 23 by 23 pixels, so FlowLayout cannot stretch or shrink it.
		cmdInsertRow.setMaximumSize(new Dimension(23, 23));
		cmdInsertRow.setMinimumSize(new Dimension(23, 23));
		cmdInsertRow.setPreferredSize(new Dimension(23, 23));
		cmdInsertRow.setToolTipText("Insert new line");
		cmdInsertRow.setIcon(Icon.getIcon(24, "o5:add_row"));
		cmdInsertRow.addActionListener(new ActionListener() {
			@Override
            public void actionPerformed(ActionEvent e) {
				cmdInsertRow_actionPerformed(e);
			}
		});
		cmdDeleteRow.setMaximumSize(new Dimension(23, 23));
		cmdDeleteRow.setMinimumSize(new Dimension(23, 23));
		cmdDeleteRow.setPreferredSize(new Dimension(23, 23));
		cmdDeleteRow.setToolTipText("Delete line");
		cmdDeleteRow.setIcon(Icon.getIcon(24, "o5:delete_row"));
		cmdDeleteRow.addActionListener(new ActionListener() {
			@Override
            public void actionPerformed(ActionEvent e) {
				cmdDeleteRow_actionPerformed(e);
			}
		});
		flowLayout1.setVgap(0);
		flowLayout1.setHgap(0);
		flowLayout1.setAlignment(FlowLayout.LEFT);
		jPanel3.setLayout(flowLayout1);
		jLabel1.setText("Add or remove condition:  ");
		// The panel defaults to tabs on the right; an enclosing dialog may change this.
		setTabPlacement(JTabbedPane.RIGHT);
		table.setPreferredSize(new Dimension(100, 100));
		gridLayout2.setRows(5);
		jPanel5.setLayout(gridLayout2);
		multiManufacturer.setCaption("Manufacturer:  ");
		multiCustomer.setCaption("Customers:  ");
		gridLayout1.setRows(7);
		jPanel2.setLayout(gridLayout1);
		tfInvoice.setCaption("Invoice#:  ");
		flowLayout2.setAlignment(FlowLayout.LEFT);
		pnlMore.setLayout(flowLayout3);
		flowLayout3.setAlignment(FlowLayout.LEFT);
		tfCheckNumber.setCaption("Check#:  ");
		cmbTimeframe.setCaption("Invoice Date Timeframe:  ");
		cmbPaymentTimeframe.setCaption("Payment Recevied Timeframe:  ");

		// The order of the add calls sets the tab order: Basic, then More, then Advanced.
		add(pnlCommon, "Basic");
		pnlCommon.add(jPanel2, null);
		jPanel2.add(tfInvoice, null);
		jPanel2.add(tfCheckNumber, null);
		jPanel2.add(cmbTimeframe, null);
		jPanel2.add(cmbPaymentTimeframe, null);

		add(pnlMore, "More");

		add(pnlAdvanced, "Advanced");
		pnlAdvanced.add(table, BorderLayout.CENTER);
		pnlAdvanced.add(jPanel3, BorderLayout.NORTH);
		jPanel3.add(jLabel1, null);
		jPanel3.add(cmdInsertRow, null);
		jPanel3.add(cmdDeleteRow, null);

		pnlMore.add(jPanel5, null);
		jPanel5.add(multiManufacturer, null);
		jPanel5.add(multiCustomer, null);
	} // jbInit()

	/**
	 * Adds a new condition row based on the first condition.
	 */
	void cmdInsertRow_actionPerformed(ActionEvent e) {
		// Every new row starts from the first entry of o (the DBID field), and the user changes
		// the field in the table afterwards.
		model.addRow(new Row(o[0]));
	} // cmdInsertRow_actionPerformed()

	/**
	 * Removes the selected condition row, if any.
	 */
	void cmdDeleteRow_actionPerformed(ActionEvent e) {
		// getSelectedRow returns -1 when no row is selected, so the click then does nothing.
		if (table.getSelectedRow() >= 0)
			model.removeRow(table.getSelectedRow());
	} // cmdDeleteRow_actionPerformed()

	public String getFilter(UserContext context, String strAlias) {
		// Load parameters that will be used repeatedly
		String strInvoice = tfInvoice.getValue().trim();
		String strCheck = tfCheckNumber.getValue().trim();

		// Dashes are turned into spaces before trimming, so a value made only of dashes and spaces
		// becomes empty and its timeframe clause is skipped; for example "-" becomes " " and then
		// "".
		String strTimeframeFrom = cmbTimeframe.getValueFrom().replace('-', ' ').trim();
		String strTimeframeTo = cmbTimeframe.getValueTo().replace('-', ' ').trim();

		String strPaymentTimeframeFrom = cmbPaymentTimeframe.getValueFrom().replace('-', ' ').trim();
		String strPaymentTimeframeTo = cmbPaymentTimeframe.getValueTo().replace('-', ' ').trim();

		// Build query
		String strAnd = "";
		String strFilter = "";
		// The Quote instance for this connection supplies that database's LIKE keyword and its
		// string quoting for every value placed in the filter.
		Quote q = Quote.getInstance(context.getAnyConnection());

		// A correlated subquery keeps the payment only if at least one PaymentLink row joins it to
		// an invoice whose number matches. Each * becomes the % wildcard and a % is appended, so
		// "12*9" is matched as LIKE '12%9%', a prefix match.
		if (strInvoice.length() > 0) {
			strFilter += strAnd + "((SELECT COUNT(*) FROM CHSC_PaymentLink link, CHSC_Invoice inv " +
				" WHERE link.InvoiceDBID = inv.DBID " +
				" AND link.InvoiceID = inv.InvoiceID " +
				" AND link.DBID = " + strAlias + ".DBID " +
				" AND link.PaymentID = " + strAlias + ".PaymentID " +
				" AND inv.INVOICENUMBER " + q.getLIKE() + q.quote(strInvoice.replace('*', '%') + "%") +
				") > 0 )";
			// strAnd is empty until the first clause is added, so the filter never begins with
			// AND.
			strAnd = " AND ";
		}

		if (strCheck.length() > 0) {
			// The check number uses the same wildcard rule as the invoice number; "55" matches any
			// check number starting with 55.
			strFilter += strAnd + " " + strAlias + ".CheckNumber " + q.getLIKE() +
				q.quote(strCheck.replace('*', '%') + "%");
			strAnd = " AND ";
		}

		// Only a non-empty From value enables the clause; the To value is parsed even when empty.
		// FromToTimeframe_data builds the comparison on DateReceived from the database time.
		if (strPaymentTimeframeFrom.length() > 0) {
			FromToTimeframe_data data = new FromToTimeframe_data();
			data.parseFrom(strPaymentTimeframeFrom);
			data.parseTo(strPaymentTimeframeTo);
			strFilter +=
				strAnd + data.getQuery(context.getAnyConnection(), strAlias + ".DateReceived", context.getDBTime());
			strAnd = " AND ";
		}

		// This clause reuses the invoice-link subquery shape, but the match is on the linked
		// invoice's InvoiceDate range instead of its number.
		if (strTimeframeFrom.length() > 0) {
			FromToTimeframe_data data = new FromToTimeframe_data();
			data.parseFrom(strTimeframeFrom);
			data.parseTo(strTimeframeTo);
			strFilter +=
				strAnd + "((SELECT COUNT(*) FROM CHSC_PaymentLink link, CHSC_Invoice inv " +
					" WHERE link.InvoiceDBID = inv.DBID " +
					" AND link.InvoiceID = inv.InvoiceID " +
					" AND link.DBID = " + strAlias + ".DBID " +
					" AND link.PaymentID = " + strAlias + ".PaymentID " +
					" AND " + data.getQuery(context.getAnyConnection(), "inv.InvoiceDate", context.getDBTime()) +
					") > 0 )";
			strAnd = " AND ";
		}

		// Builds an IN list of quoted manufacturer IDs with commas between them, so two selections
		// give MANUFACTURERID IN (a,b), each ID passed through q.quote.
		if (multiManufacturer.getCount() > 0) {
			strFilter += strAnd + " " + strAlias + ".MANUFACTURERID IN (";
			for (int nIndex = 0; nIndex < multiManufacturer.getCount(); nIndex++) {
				if (nIndex > 0)
					strFilter += ",";
				strFilter += q.quote(multiManufacturer.getManufacturer(nIndex).getManufacturerID());
			} // for
			strFilter += ")";
			strAnd = " AND ";
		}

		// Builds the same kind of IN list on DISTRIBUTORID from the customer selector.
		if (multiCustomer.getCount() > 0) {
			strFilter += strAnd + " " + strAlias + ".DISTRIBUTORID IN (";
			for (int nIndex = 0; nIndex < multiCustomer.getCount(); nIndex++) {
				if (nIndex > 0)
					strFilter += ",";
				strFilter += q.quote(multiCustomer.getDistributor(nIndex).getDistributorID());
			} // for
			strFilter += ")";
			strAnd = " AND ";
		}

		// Add advanced filters
		for (int nIndex = 0; nIndex < model.getRowCount(); nIndex++) {
			Row row = model.getRow(nIndex);
			String strTable = row.getTable();

			// Advanced rows whose table is not CHSC_PAYMENT add nothing. Each row appends the
			// alias, its field, its condition operator and its quoted value.
			if (strTable.equals("CHSC_PAYMENT")) {
				strFilter += strAnd + strAlias + "." + row.getField() + row.getConditionSQL() + q.quote(row.getValue());
				strAnd = " AND ";
			}
		}

		// Returns an empty string when no criterion is filled in.
		return strFilter;
	} // getFilter()

	/**
	 * Runs the search and returns the matching payments.
	 */
	public CHSC_PAYMENT[] doFind(UserContext context) throws SQLException {
		// Linguistic comparison is switched on before the query and switched off in the finally
		// block, so it ends even if loading the payments throws.
		Quote.getInstance(context.getAnyConnection()).startLiguisticCompare(context.getAnyConnection());
		String strQuery = "SELECT " + CHSC_PAYMENT.getSelectListS() + " FROM CHSC_PAYMENT pmt ";
		String strFilter = getFilter(context, "pmt");
		// Without any criteria, the query has no WHERE clause and loads every payment.
		if (!StringExtras.isBlankNULL(strFilter))
			strQuery = strQuery + " WHERE " + strFilter;

		try {
			return CHSC_PAYMENT.loadObjects(context, strQuery);
		} finally {
			Quote.getInstance(context.getAnyConnection()).endLiguisticCompare(context.getAnyConnection());
		}
	} // doFind()

	public String getVisualParameters(UserContext context) {
		String strQuery = "";

		// Add visual query parameters
		getFilter(context, "inv");

		return strQuery;
	} // getVisualParameters()

	/**
	 * <p>Returns the information entered in this panel as an XML
	 * string</p>
	 */
	@Override
    public String getXML() {
		// The keys written here must match those read in setXML; the condition rows are stored
		// through getPreferences(model).
		PreferencesXML xml = new PreferencesXML();
		xml.set("tfInvoice", tfInvoice.getTF());
		xml.set("tfCheckNumber", tfCheckNumber.getTF());
		xml.set("cmbTimeframe", cmbTimeframe);
		xml.set("cmbPaymentTimeframe", cmbPaymentTimeframe);
		xml.set("multiManufacturer", multiManufacturer.getPreferences());
		xml.set("multiCustomer", multiCustomer.getPreferences());
		xml.set("model", getPreferences(model));
		return xml.getXML();
	}

	/**
	 * <p>Sets the XML string and updates the panel</p>
	 */
	@Override
    public void setXML(String str) {
		// Restores each control from the XML produced by getXML, then rebuilds the advanced
		// condition rows from the "model" entry.
		PreferencesXML xml = new PreferencesXML(str);
		xml.get("tfInvoice", tfInvoice.getTF());
		xml.get("tfCheckNumber", tfCheckNumber.getTF());
		xml.get("cmbTimeframe", cmbTimeframe);
		xml.get("cmbPaymentTimeframe", cmbPaymentTimeframe);
		xml.get("multiManufacturer", multiManufacturer.getPreferences());
		xml.get("multiCustomer", multiCustomer.getPreferences());
		setPreferences(model, xml.get("model"));
	} // setXML()

} // FindPaymentPanel
