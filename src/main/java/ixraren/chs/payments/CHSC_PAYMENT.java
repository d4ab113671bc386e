/*
 * Models one received payment and its link rows, where each link ties this payment to one invoice
 * and carries the amount paid, discounts, notes and close flags. The same object is the Swing
 * table model that lists those links for editing, and it also offers static queries that load
 * payment headers. Links live in vLines, which the constructors fill for a new payment and which
 * getRowCount otherwise loads from the database on first use. Saving writes the header and then
 * the links. A save that follows a change of Posted to "Y" also closes the flagged invoices and
 * orders and turns the deductions into account adjustments. Most edits end by firing a whole-table
 * event to every registered listener.
 */
package ixraren.chs.payments;

import ingen.oasis.interapp.supervisor.SyncTrigger;
import ingen.oasis.swing.attachments.IAttachment;
import ingen.oasis.swing.attachments.IAttachmentFactory;

import ixraren.chs.CHSC_PREFERENCES;
import ixraren.chs.DBLogin;
import ixraren.chs.UserContext;
import ixraren.chs.data._CHSC_PAYMENT;
import ixraren.chs.dba.CHSC_DELETE_LOG;
import ixraren.chs.dba.HeaderRecord;
import ixraren.chs.dba.LineRecord;
import ixraren.chs.orders.CHSC_PO;
import ixraren.chs.orders.CHSC_PO_Factory;
import ixraren.chs.orders.CHSC_PO_STATUS;
import ixraren.chs.supervisor.CHSC_ACCOUNTADJUSTMENT;
import ixraren.chs.supervisor.CHSC_DISTRIBUTORS;
import ixraren.chs.supervisor.CHSC_DISTRIBUTORS_Factory;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS_Factory;
import ixraren.math.Constants;
import ixraren.sql.SQL;
import ixraren.swing.jtable.ColorableEditorWarning;
import ixraren.swing.jtable.CurrencyEditor;
import ixraren.swing.jtable.DateEditor;
import ixraren.swing.jtable.LargeTextEditor;
import ixraren.swing.jtable.TextEditor;
import ixraren.util.StringExtras;

import java.awt.Color;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableModel;

import norian.sql.Quote;
import norian.sql.query.Sequence;
import norian.util.DateUtil;
import norian.util.Debug;
import norian.util.NString;

/**
 * A payment header whose link rows are edited through the TableModel methods; init and deleteLines
 * also write the inherited row and key fields (strDBID, nPaymentID, bNew, bDirty and the update
 * stamps) directly.
 */
public class CHSC_PAYMENT extends _CHSC_PAYMENT
		implements HeaderRecord, TableModel, IAttachmentFactory {

	/**
	 * Holds CHSC_PAYMENTLINK objects and stays null until init, addLine or getRowCount creates it;
	 * reload, getLine, scanForNewInoices, getValueAt and setValueAt read it directly, so one of
	 * those must have run first.
	 */
	Vector vLines = null; // the payment links (lines) of this payment
	int		nLastLineNumber = 0;
	/**
	 * Set only by setPosted on a change from a non-"Y" value to "Y"; insertLines reads it to
	 * decide whether to run the posting steps and resets it afterwards.
	 */
	boolean	bPostAndClose = false;
	/**
	 * Stays true until the first posting that finds a non-null deduction array writes the account
	 * adjustments, so later saves of the same object do not rebuild them.
	 */
	boolean	bDoCreate = true;


	/**
	 * Numeric codes that getPaymentTypeCode derives from the BuySell string and passes to the
	 * invoice factory queries.
	 */
	public static final int TYPE_COMMISSIONED	= 1;
	public static final int TYPE_RESELL			= 2;
	public static final int TYPE_VENDOR_COST	= 3;

	/**
	 * BuySell values; a blank or null BuySell is also read as commissioned by isCommissioned and
	 * getPaymentTypeCode.
	 */
	public static final String STR_TYPE_COMMISSIONED	= "N";
	public static final String STR_TYPE_RESELL			= "Y";
	public static final String STR_TYPE_VENDOR_COST		= "V";

	/**
	 * Used by getRowCount, getValueAt and insertLines, so it must be set before the table is shown
	 * or the record saved; init and the ResultSet constructor both set it.
	 */
	UserContext	context = null;


	/**
	 * Returned by getMyType and written as ParentType on the account adjustments, which
	 * insertLines later deletes by this same value.
	 */
	public static final int PARENT_TYPE = 5;

	/**
	 * Returns null for every index; the link rows are reached through getLine instead.
	 */
	public LineRecord getLineRecord(int nIndex)
	{
		return null;
	}

	public UserContext getContext()
	{
		return context;
	}

	public void setContext(UserContext newContext)
	{
		context = newContext;
	}

	/**
	 * Lists and combo boxes that hold payments show the check number, which may be null on a new
	 * record.
	 */
	public String toString()
	{
		return getCheckNumber();
	}


	/**
	 * Reloads each link that is already in memory, then fires a single whole-table event rather
	 * than one event per row.
	 */
	public void reload()
	{
		for (int nIndex = 0; nIndex < vLines.size(); nIndex++)
		{
			CHSC_PAYMENTLINK l = (CHSC_PAYMENTLINK) vLines.get(nIndex);
			l.reload();
		}
		fireListeners();
	}

	public int getMyID()
	{
		return getPaymentID();
	}

	public int getMyType()
	{
		return PARENT_TYPE;
	}

	/**
	 * Payments are top-level records, so the parent type, DBID and ID come back as 0 or null.
	 */
	public int getParentType()
	{
		return 0; // has no parents ... lines from invoices do
	}
	public String getParentDBID()
	{
		return null;
	}
	public int getParentID()
	{
		return 0;
	}


	/**
	 * Only an exact "Y" counts as posted; null or any other value leaves the record editable in
	 * isCellEditable.
	 */
	public boolean isPosted()
	{
		return getPosted() != null && getPosted().equals("Y");
	}

	// used to demark when we should do the posting operations on save
	public void setPosted(String strPosted)
	{
		// The old value must be read before super.setPosted replaces it. For example, with Posted
		// null, setPosted("Y") arms the flag. Calling setPosted("Y") again once Posted is already
		// "Y" leaves the flag as it was, and setPosted("N") disarms it.
		if (StringExtras.isEqualNULL(strPosted, "N"))
			bPostAndClose = false;
		else if (StringExtras.isEqualNULL(strPosted, "Y")
				&& ! StringExtras.isEqualNULL(getPosted(), "Y"))
			bPostAndClose = true;
		super.setPosted(strPosted);
	}


	public boolean isSell()
	{
		return getBuySell() != null && getBuySell().equals("Y");
	}

	/**
	 * A "V" (vendor cost) payment is neither sell nor commissioned, so code that branches only on
	 * these two falls through for vendor payments.
	 */
	public boolean isCommissioned()
	{
		return StringExtras.isBlankNULL(getBuySell()) || getBuySell().equals("N");
	}

	/**
	 * For example, "V" gives TYPE_VENDOR_COST (3), while an unrecognised value such as "X" gives
	 * -1. The constructors call this only after setBuySell, so the invoice lookup sees the final
	 * type.
	 */
	public int getPaymentTypeCode()
	{
		if (StringExtras.isBlankNULL(getBuySell()) || getBuySell().equals(STR_TYPE_COMMISSIONED))
			return TYPE_COMMISSIONED;
		else if (getBuySell().equals(STR_TYPE_RESELL))
			return TYPE_RESELL;
		else if (getBuySell().equals(STR_TYPE_VENDOR_COST))
			return TYPE_VENDOR_COST;
		else
			return -1;
	}

	public boolean isVendorPayment()
	{
		return getBuySell() != null && getBuySell().equals(STR_TYPE_VENDOR_COST);
	}

	/**
	 * The header is checked first. The lines are checked only when they have already been loaded,
	 * and this method never triggers a load, so links that were never read are not counted.
	 */
	public boolean isDirty()
	{
		boolean bReturn = false;
		if (super.isDirty())
			bReturn = true;
		else if (vLines != null)
		{
			for (int nIndex = 0; nIndex < vLines.size(); nIndex++)
			{
				CHSC_PAYMENTLINK line = (CHSC_PAYMENTLINK) vLines.get(nIndex);
				if (line.isDirty())
				{
					bReturn = true;
					break;
				}
			}
		}
		else
			bReturn = false;
		return bReturn;
	}


	/**
	 * Reads the stored links fresh on each call and leaves vLines untouched.
	 */
	public Vector getLines(Connection conn) throws SQLException
	{
		return CHSC_PAYMENTLINK.getLinks(conn, this);
	}


	/**
	 * Matches on both invoice DBID and invoice ID. getRowCount may load the links first, and the
	 * result is null when no link matches.
	 */
	public CHSC_PAYMENTLINK getLink(CHSC_INVOICE inv)
	{
		for (int nIndex = 0; nIndex < getRowCount(); nIndex++)
		{
			CHSC_PAYMENTLINK link = getLine(nIndex);
			if (StringExtras.isEqualNULL(link.getInvoiceDBID(), inv.getDBID())
					&& link.getInvoiceID() == inv.getInvoiceID())
				return link;
		}
		return null;
	}


	/**
	 * Sums the stored deduction rows for this payment key in the database, so unsaved deduction
	 * edits are not included.
	 */
	public BigDecimal getTotalDeduction(Connection conn) throws SQLException
	{
		return SQL.getBigDecimal(conn,
			" SELECT SUM(AmountPaid) "
			+ " FROM CHSC_PAYMENT_DEDUCTION "
			+ " WHERE DBID = " + quote(conn, getDBID()) + " AND PaymentID = " + getPaymentID()
			);
	}

	/**
	 * Computes check amount − linked amounts paid + deductions − amounts this payment forwarded
	 * elsewhere (matched by FowardPayment keys) + amounts forwarded into it. Example: 1000 − 900 +
	 * 50 − 30 + 20 = 140. coalesce turns a missing set of rows into 0, and only saved rows count.
	 */
	public BigDecimal getFowardedBalance(Connection conn) throws SQLException
	{
		return SQL.getBigDecimal(conn,
			" SELECT pmt.CheckAmount "
			+ " - coalesce((SELECT SUM(AmountPaid) "
			+ "   FROM CHSC_PAYMENTLINK link "
			+ "   WHERE pmt.DBID = link.DBID "
			+ "   AND pmt.PaymentID = link.PaymentID "
			+ " ), 0) "
			+ " + coalesce((SELECT SUM(AmountPaid) "
			+ "   FROM CHSC_PAYMENT_DEDUCTION dd "
			+ "   WHERE pmt.DBID = dd.DBID "
			+ "   AND pmt.PaymentID = dd.PaymentID "
			+ " ), 0) "
			+ " - coalesce((SELECT SUM(AmountUsed) "
			+ "   FROM CHSC_PAYMENTFOWARD fwd "
			+ "   WHERE pmt.DBID = fwd.FowardPaymentDBID "
			+ "   AND pmt.PaymentID = fwd.FowardPaymentID "
			+ " ), 0) "
			+ " + coalesce((SELECT SUM(AmountUsed) "
			+ "   FROM CHSC_PAYMENTFOWARD fwd "
			+ "   WHERE pmt.DBID = fwd.DBID "
			+ "   AND pmt.PaymentID = fwd.PaymentID "
			+ " ), 0) "
			+ " FROM CHSC_PAYMENT pmt "
			+ " WHERE DBID = " + quote(getDBID()) + " AND PaymentID = " + getPaymentID()
			);
	}
	/**
	 * Sums the in-memory links' cash discounts and skips null links and null amounts; getRowCount
	 * loads the links if needed.
	 */
	public BigDecimal getTotalCashDiscount(Connection conn) throws SQLException
	{
		BigDecimal bd = Constants.bd0;
		for (int nIndex = 0; nIndex < getRowCount(); nIndex++)
		{
			CHSC_PAYMENTLINK l = getLine(nIndex);
			if (l != null)
			{
				BigDecimal bdComm = l.getCashDiscount();
				if (bdComm != null)
					bd = bd.add(bdComm);
			}
		}
		return bd;
	}

	/**
	 * Same traversal as the cash total, over the miscellaneous discount of each link.
	 */
	public BigDecimal getTotalMiscDiscount(Connection conn) throws SQLException
	{
		BigDecimal bd = Constants.bd0;
		for (int nIndex = 0; nIndex < getRowCount(); nIndex++)
		{
			CHSC_PAYMENTLINK l = getLine(nIndex);
			if (l != null)
			{
				BigDecimal bdComm = l.getMiscDiscount();
				if (bdComm != null)
					bd = bd.add(bdComm);
			}
		}
		return bd;
	}

	// returns the overage ratio
	public double getOverageRatio(Connection conn) throws SQLException
	{
		ResultSet res = conn.createStatement().executeQuery("SELECT SUM(AgencyTotalCommission), "
														  + "SUM(AgencyTotalOverage) "
														  + " FROM CHSC_PO po, CHSC_INVOICE inv, CHSC_PAYMENTLINK link "
														  + " WHERE link.paymentid = " + getPaymentID()
														  + " AND link.dbid = " + quote(getDBID())

														  + " AND link.InvoiceDBID = inv.DBID "
														  + " AND link.InvoiceID = inv.InvoiceID "
														  + " AND inv.ParentType = " + 2
														  + " AND inv.ParentDBID = po.DBID "
														  + " AND inv.ParentID = po.POID "
														  );
		if (res.next())
		{
			double nCommission = res.getDouble(1);
			double nOverage = res.getDouble(2);
			double nTotal = nCommission + nOverage;
			close(res);
			if (nTotal == 0.0)
				return 0.0;
			else
				return nOverage / nTotal;
		}
		else
		{
			close(res);
			return 0.0;
		}
	}


	/**
	 * Sums AmountPaid over the loaded links, skipping null amounts, so unsaved edits in the table
	 * are reflected.
	 */
	public BigDecimal getTotalCommission()
	{
		BigDecimal bd = Constants.bd0;
		for (int nIndex = 0; nIndex < getRowCount(); nIndex++)
		{
			CHSC_PAYMENTLINK l = getLine(nIndex);
			if (l != null)
			{
				BigDecimal bdComm = l.getAmountPaid();
				if (bdComm != null)
					bd = bd.add(bdComm);
			}
		}
		return bd;
	}



	/**
	 * Draws a new PaymentID from the sequence and copies it, along with the user's DBID, into both
	 * the row fields and the key fields, so insert and later updates address the same row. Both
	 * the create and update stamps come from database time, and the method starts an empty link
	 * list and marks the record new and dirty.
	 */
	void init(UserContext context) throws SQLException
	{
		// The pink background marks invoices that are disputed but unresolved in getValueAt; the
		// field initialisers have already created cewRed when this runs.
		cewRed.setRendererBG(Color.pink);

		Connection conn = context.getAnyConnection();

		this.context = context;
		Sequence seq = new Sequence(conn, "CHSC_PAYMENT", "CHSC_SQL_SEQUENCE");
		Date     today = getDBTime(conn);

		clear(conn);

		nPaymentID = seq.getNextValue (true);

		strDBID              = context .getDBID       ();
		nKeyPaymentID         = nPaymentID;
		strKeyDBID            = strDBID;
		dateUpdateDate        = today;
		strUpdateUserID       = context .getUserID     ();
		dateCreateDate        = today;
		strCreateUserID       = context .getUserID     ();
		strPaymentType       = "Check";

		vLines =  new Vector();

		bNew   = true;
		bDirty = true;
	}
	/**
	 * The new link starts clean, so it does not mark the payment dirty by itself. A negative index
	 * appends; otherwise Vector.insertElementAt places the link there and throws when the index is
	 * greater than the size.
	 */
	public CHSC_PAYMENTLINK addLine(int nIndex) throws SQLException
	{
		CHSC_PAYMENTLINK l = new CHSC_PAYMENTLINK(this);
		l.setDirty(false);
		if (vLines == null)
			vLines = new Vector();
		if (nIndex >= 0)
			vLines.insertElementAt(l, nIndex);
		else
			vLines.add(l);
		fireListeners();
		return l;
	}

	// this is used for a new payment
	public CHSC_PAYMENT(UserContext context, CHSC_MANUFACTURERS mfg, boolean bCommissionPayment)
			throws SQLException
	{
		context.getAnyConnection();
		init(context);

		setManufacturerID(mfg.getManufacturerID());
		if (bCommissionPayment)
			setBuySell("N");
		else
		{
			setBuySell("V");
			try
			{
				String strDefaultType = context.getGlobalPreferences(null).get(
						"DEFAULT_PAYMENT_TYPE", "");
				if (!NString.isBlank(strDefaultType))
					setPaymentType(strDefaultType);
			}
			catch (Exception ex)
			{
				Debug.getInstance().log(ex);
			}
		}


		CHSC_INVOICE[] inv = CHSC_INVOICE_Factory.getInstance().getInvoices(
				context,
				getPaymentTypeCode(),
				mfg.getManufacturerID(),
				null,
				false,
				getInvoiceStartDate(),
				getInvoiceEndDate());
		for (int nIndex = 0; nIndex < inv.length; nIndex++)
			vLines.addElement(new CHSC_PAYMENTLINK(context, this, inv[nIndex]));
	}

	/**
	 * Resell payment for a customer: BuySell becomes "Y", the default payment type is applied the
	 * same way, and the customer's non-closed invoices in the date range become the initial links.
	 */
	public CHSC_PAYMENT(UserContext context, CHSC_DISTRIBUTORS dist) throws SQLException
	{
		context.getAnyConnection();
		init(context);

		setDistributorID(dist.getDistributorID());
		setBuySell("Y");
		try
		{
			String strDefaultType = context.getGlobalPreferences(null).get("DEFAULT_PAYMENT_TYPE", "");
			if (!NString.isBlank(strDefaultType))
				setPaymentType(strDefaultType);
		}
		catch (Exception ex)
		{
			Debug.getInstance().log(ex);
		}
		CHSC_INVOICE[] inv = CHSC_INVOICE_Factory.getInstance().getInvoices(
				context,
				getPaymentTypeCode(),
				null,
				dist.getDistributorID(),
				false,
				getInvoiceStartDate(),
				getInvoiceEndDate());
		for (int nIndex = 0; nIndex < inv.length; nIndex++)
			vLines.addElement(new CHSC_PAYMENTLINK(context, this, inv[nIndex]));
	}



	// adds the matching invoices that are not yet linked to this payment
	public void scanForNewInoices(UserContext context,
								  boolean bShowClosed,
								  boolean bUseDates)
			throws SQLException
	{
		// The size is captured before adding, so each returned invoice is compared only with the
		// links present on entry. The manufacturer or the customer is used depending on isSell,
		// and with bUseDates false the date limits are passed as null.
		int nLength = vLines.size();
		CHSC_INVOICE[] inv;
		if (bUseDates)
			inv = CHSC_INVOICE_Factory.getInstance().getInvoices(
					context,
					getPaymentTypeCode(),
					isSell() ? null : getManufacturerID(),
					isSell() ? getDistributorID() : null,
					bShowClosed,
					getInvoiceStartDate(),
					getInvoiceEndDate());
		else
			inv = CHSC_INVOICE_Factory.getInstance().getInvoices(
					context,
					getPaymentTypeCode(),
					isSell() ? null : getManufacturerID(),
					isSell() ? getDistributorID() : null,
					bShowClosed,
					null,
					null);
		for (int nIndex = 0; nIndex < inv.length; nIndex++)
		{
			boolean bAdd = true;
			for (int nScan = 0; nScan < nLength; nScan++)
			{
				CHSC_PAYMENTLINK link = (CHSC_PAYMENTLINK) vLines.get(nScan);
				if (link.getInvoiceDBID().equals(inv[nIndex].getDBID())
						&& link.getInvoiceID() == inv[nIndex].getInvoiceID())
				{
					bAdd = false;
					break;
				}
			}

			if (bAdd)
				vLines.addElement(new CHSC_PAYMENTLINK(context, this, inv[nIndex]));
		}
		fireListeners();
	}


	public void scanForUnpaidInvoices(UserContext context)
			throws SQLException
	{
		// Both manufacturer and customer IDs are passed, with the sell and vendor flags telling
		// the factory which one applies; an invoice is added only if it is not already linked and
		// its status is not marked closed.
		int nLength = vLines.size();
		CHSC_INVOICE[] inv = CHSC_INVOICE_Factory.getInstance().getUnpaidInvoices(
				context,
				"",
				getManufacturerID(),
				getDistributorID(),
				true,
				isSell(),
				isVendorPayment());
		for (int nIndex = 0; nIndex < inv.length; nIndex++)
		{
			boolean bAdd = true;
			for (int nScan = 0; nScan < nLength; nScan++)
			{
				CHSC_PAYMENTLINK link = (CHSC_PAYMENTLINK) vLines.get(nScan);
				if (link.getInvoiceDBID().equals(inv[nIndex].getDBID())
						&& link.getInvoiceID() == inv[nIndex].getInvoiceID())
				{
					bAdd = false;
					break;
				}
			}

			// we need to exclude any closed invoices
			CHSC_INVOICE_STATUS status = CHSC_INVOICE_STATUS.getByCode(
					context.getAnyConnection(),
					inv[nIndex].getStatus());
			if (status != null && StringExtras.isEqualNULL(status.getClosed(), "Y"))
				bAdd = false;

			if (bAdd)
				vLines.addElement(new CHSC_PAYMENTLINK(context, this, inv[nIndex]));
		}
		fireListeners();
	}


	/**
	 * Clearing the flag also clears it on every link, loading the links first if needed; setting
	 * it to true marks only the header.
	 */
	public void setDirty(boolean b)
	{
		if (! b)
		{
			for (int nIndex = 0; nIndex < getRowCount(); nIndex++)
				getLine(nIndex).setDirty(b);
		}
		super.setDirty(b);
	}



	/**
	 * A sell invoice makes this a resell payment for the invoice's customer; otherwise only the
	 * manufacturer is set, and BuySell keeps whatever value init left. The date received is copied
	 * from the invoice's create date.
	 */
	public CHSC_PAYMENT(UserContext context, CHSC_INVOICE inv) throws SQLException
	{
		context.getAnyConnection();

		init(context);
		if (inv.isSell())
		{
			setDistributorID(inv.getDistributorID());
			setBuySell("Y");
		}
		else
		{
			setManufacturerID(inv.getManufacturerID());
		}
		setDateReceived(inv.getCreateDate());
		vLines.addElement(new CHSC_PAYMENTLINK(context, this, inv));
	}




	/**
	 * Wraps an existing row without calling init, so no new ID is drawn and the links stay
	 * unloaded until getRowCount runs.
	 */
	public CHSC_PAYMENT(UserContext context, ResultSet res) throws SQLException
	{
		this.context = context;
		set(res);
	}


	/**
	 * The order is fetched only when getParentType equals CHSC_PO.PARENT_TYPE; otherwise the
	 * result is null.
	 */
	public CHSC_PO getPO(UserContext context) throws SQLException
	{
		if (getParentType() == CHSC_PO.PARENT_TYPE)
		{
			return CHSC_PO_Factory.getInstance().getPO(
					context,
					getParentDBID(),
					getParentID());
		}
		return null;
	}

	//---------------------------------------------------------------------------
	// Removes the Nth line item from this payment
	public void removeLine(int nLineNo)
	{
		// The payment is marked dirty even when the index is out of range and nothing is removed.
		bDirty = true;

		if (vLines != null)
		if (nLineNo >= 0)
		if (nLineNo <  vLines.size())
		{
			vLines.remove(nLineNo);
			fireListeners();
		}
	}


	public void removeLine(CHSC_INVOICELINE line)
	{
		bDirty = true;

		if (vLines != null)
		{
			// Vector.remove(Object) removes the first element equal to the argument, and listeners
			// fire whether or not anything matched.
			vLines.remove(line);
			fireListeners();
		}
	}

	//===========================================================================
	// Interface Method ... HeaderRecord
	public void insert(Connection conn) throws SQLException
	{
		// The header row is written first, then the links are inserted through the context's
		// connection.
		super.insert(conn);

		insertLines(context);
	}

	//---------------------------------------------------------------------------
	// inserts the payment lines and, when posting, closes invoices and orders
	void insertLines(UserContext context) throws SQLException
	{
		// Both closed statuses are read up front, so a missing status (null) simply skips the
		// matching close step later.
		Connection conn = context.getAnyConnection();

		// get auto-close statuses
		CHSC_INVOICE_STATUS statusInvoiceClosed = CHSC_INVOICE_STATUS.getAutoClosedStatuse(conn);
		CHSC_PO_STATUS statusOrderClosed = CHSC_PO_STATUS.getClosedStatus(conn);


		if (vLines != null)
		{

			// insert all lines that have a close or paid indication set
			for (int nIndex = 0; nIndex < vLines.size(); nIndex++)
			{
				CHSC_PAYMENTLINK l = (CHSC_PAYMENTLINK) vLines.get(nIndex);

				// In the web build every link is stored; otherwise a link is stored only when it
				// has a non-zero amount paid or a close flag set. For example, a link with 0.00
				// paid and both close flags "N" is not written.
				if (DBLogin.isWEB())
				{
					l.insert(conn);
					l.setDirty(false);
				}
				else
				if (l.getAmountPaid() != null && l.getAmountPaid().doubleValue() != 0.0
					|| StringExtras.isEqualNULL(l.getCloseInvoice(), "Y")
					|| StringExtras.isEqualNULL(l.getClosePO(), "Y"))
				{
					l.insert(conn);
					l.setDirty(false);
				}

				// update linked invoices too ...
				if (l.getInvoice(context) != null
					&& l.getInvoice(context).isDirty())
				{
					// Loading the invoice's lines before saving matches the order loading used for
					// the purchase order below.
					l.getInvoice(context).getRowCount();
					l.getInvoice(context).save(conn);
				}

			}

			// Posting branch: it stamps the posted date, closes the flagged invoices and orders,
			// and rebuilds the deduction adjustments.
			if (bPostAndClose)
			{
				setPostedDate(getDBTime(conn));

				// Vendor payments never close invoices or orders, even when the flags are set.
				if (! isVendorPayment())
				{
					for (int nIndex = 0; nIndex < vLines.size(); nIndex++)
					{
						CHSC_PAYMENTLINK l = (CHSC_PAYMENTLINK) vLines.get(nIndex);
						if (l.isCloseInvoiceSet()
								&& l.getInvoice(context) != null)
						{
							if (statusInvoiceClosed != null)
							{
								// Dropping the cached invoice forces a fresh read, so the closed
								// status is applied to the current stored row.
								l.invoiceCache = null;
								l.getInvoice(context).getRowCount();
								l.getInvoice(context).setStatus(statusInvoiceClosed.getStatusID());
								l.getInvoice(context).save(conn);
							}
						}
						if (l.isClosePOSet() && l.getInvoice(context) != null
								&& l.getInvoice(context).getPO(context) != null)
						{
							CHSC_PO po = l.getInvoice(context).getPO(context);
							po.getRowCount(); // load lines
							po.setCloseCommissions("Y");

							// close invoicing once the order is fully invoiced
							BigDecimal bdSell = po.getTotalSellPrice();
							BigDecimal bdInvoiced = po.getInvoicePrice(context);
							// Example: sell 1000.00 and invoiced 1000.00 give compareTo 0, so
							// invoicing closes; with 900.00 invoiced it stays open unless it was
							// already "Y". The order's status becomes closed only when close
							// invoicing ends up "Y".
							if (bdSell != null && bdInvoiced != null
									&& bdInvoiced.compareTo(bdSell) >= 0)
								po.setCloseInvoicing("Y");

							if (StringExtras.compareNULL(po.getCloseInvoicing(),
										                 "Y") == 0)
								po.setStatus(statusOrderClosed.getStatusID());


							po.save(conn);
							// Each order closure is committed on its own, so orders closed earlier
							// in the loop stay committed if a later step throws.
							context.commit();
						}
					}
				}

				// transfer deductions to accounts so the deduction shows up on reports
				CHSC_PAYMENT_DEDUCTION[] ded = CHSC_PAYMENT_DEDUCTION.getPaymentDeductions(context, getDBID(), getPaymentID());
				if (ded != null && bDoCreate)
				{
					// an update puts the invoices in again and creates duplicates
					// so delete all previous
					Statement stmt = conn.createStatement();
					// Any adjustments left by an earlier posting of this payment are removed
					// first, so rebuilding them does not duplicate rows.
					stmt.execute("DELETE FROM CHSC_ACCOUNTADJUSTMENT "
								 + " WHERE ParentType = " + CHSC_PAYMENT.PARENT_TYPE
								 + " AND ParentDBID = " + quote(getDBID())
								 + " AND ParentID = " + getPaymentID()
								 );
					stmt.close();

					for (int nIndex = 0; nIndex < ded.length; nIndex++)
					{
						// Blank deductions and deductions without an account are skipped, since an
						// adjustment needs an account.
						if (!ded[nIndex].isBlank()
								&& ! StringExtras.isBlankNULL(ded[nIndex].getAccountID()))
						{
							// add the account adjustment
							CHSC_ACCOUNTADJUSTMENT adj = new CHSC_ACCOUNTADJUSTMENT(
									context,
									ded[nIndex].getAccountID());
							adj.setDescription(ded[nIndex].getDescription());
							adj.setTotalPrice(ded[nIndex].getAmountPaid());
							// The adjustment takes effect on the payment's received date and
							// points back to this payment through its parent type, DBID and ID.
							adj.setEffectiveDate(getDateReceived());
							adj.setPONumber(ded[nIndex].getPONumber());
							adj.setInvoiceNumber(ded[nIndex].getInvoiceNumber());

							adj.setParentType(CHSC_PAYMENT.PARENT_TYPE);
							adj.setParentDBID(getDBID());
							adj.setParentID(getPaymentID());

							adj.save(conn);
						}
					}
					bDoCreate = false;
				}

				// Disarming here means a second save of the same object does not repeat the
				// closing steps.
				bPostAndClose = false;
			}
			else
			{
				// if we didn't just do a post, go ahead and save any invoice
				// that changed
				for (int nIndex = 0; nIndex < vLines.size(); nIndex++)
				{
					// Uses invoiceCache directly, so only invoices already fetched are considered
					// and none are read from the database here.
					CHSC_PAYMENTLINK l = (CHSC_PAYMENTLINK) vLines.get(nIndex);

					// update linked invoices too ...
					if (l.invoiceCache != null
						&& l.invoiceCache.isDirty())
						l.invoiceCache.save(conn);
				}
			}

		}
	}


	//---------------------------------------------------------------------------
	// deletes the payment lines
	void deleteLines(Connection conn)
		throws SQLException
	{
		// The update stamps are set here because update calls this before writing the header.
		dateUpdateDate  = getDBTime(conn);
		strUpdateUserID = context.getUserID();


		Statement  stmt = conn.createStatement();
		// Rows are matched by the key fields, which address the row as stored even if the visible
		// ID fields were changed.
		String strQuery = "DELETE FROM CHSC_PAYMENTLINK "
						+ " WHERE PAYMENTID = "   + quote(nKeyPaymentID)
						+ " AND DBID = " + quote(strKeyDBID);
		stmt.execute(strQuery);
		strQuery = "DELETE FROM CHSC_PAYMENTLINK "
			 + " WHERE PAYMENTID = "   + quote(nKeyPaymentID)
			 + " AND DBID = " + quote(strKeyDBID);
		stmt.execute(strQuery);
	}

	//---------------------------------------------------------------------------
	// deletes the payment with its lines
	public void delete(Connection conn) throws SQLException
	{
		// Links go first, then the header. The commit comes before the delete log, so the delete
		// stands even if writing the log throws an SQLException, which is ignored.
		deleteLines(conn);

		super.delete(conn);

		try
		{
			conn.commit();
			CHSC_DELETE_LOG log = new CHSC_DELETE_LOG(this);
			log.save(conn);
		}
		catch (SQLException ex)
		{
			//couldn't write a local log, not a serious problem
		}

		// The change is reported to the sync trigger only after the delete and its log attempt.
		SyncTrigger.getInstance().didChange(
				conn,
				"CHSC_Payment",
				getDBID(),
				getPaymentID(),
				0,
				1000,
				3);
	}

	//===========================================================================
	// Interface Method ... HeaderRecord
	public void update(Connection conn) throws SQLException
	{
		// Every stored link is deleted and the set in memory is reinserted, so a link removed from
		// vLines disappears from the database. The header is updated a second time so the posted
		// date that insertLines sets during posting reaches the row.
		deleteLines(conn);

		setUpdateDate(getDBTime(conn));
		super.update(conn);
		insertLines(context);

		super.update(conn);
	}


	//===========================================================================
	// Interface Method ... HeaderRecord
	public void save(Connection conn) throws SQLException
	{
		// After the inherited save finishes, the change is reported to the sync trigger.
		super.save(conn);
		SyncTrigger.getInstance().didChange(
				conn,
				"CHSC_Payment",
				getDBID(),
				getPaymentID(),
				0,
				1000,
				2);
	}



	//===========================================================================
	// A static function to load the result of a query into payment records
	public static CHSC_PAYMENT[] loadObjects(UserContext context, String strQuery)
			throws SQLException
	{
		// The try-with-resources block closes both the statement and the result set, and an empty
		// result gives an empty array.
		try (Statement stmt = context.getAnyConnection().createStatement();
				ResultSet res = stmt.executeQuery(strQuery))
		{
			ArrayList v = new ArrayList();

			while (res.next())
			{
				v.add(new CHSC_PAYMENT(context, res));
			}

			CHSC_PAYMENT[] a = new CHSC_PAYMENT[v.size()];
			for (int nIndex = 0; nIndex < v.size(); nIndex++)
			{
				a[nIndex] = (CHSC_PAYMENT) v.get(nIndex);
			}
			return a;
		}
	}




	/**
	 * <p>Description: queries only for the IDs (DBID, PaymentID)
	 * and reloads each payment by its key</p>
	 *
	 */
	public static CHSC_PAYMENT[] loadObjectsFromIDs(UserContext context, String strQuery)
				throws SQLException
	{
		try (Statement stmt = context.getAnyConnection().createStatement();
				ResultSet res   = stmt.executeQuery(strQuery))
		{
			ArrayList v = new ArrayList();

			while (res.next())
			{
				String strDBID      = res.getString(1);
				int    nPaymentID = res.getInt(2);

				CHSC_PAYMENT p = getPayment(context, strDBID, nPaymentID);
				v.add(p);
			}

			CHSC_PAYMENT[] a = new CHSC_PAYMENT[v.size()];
			for (int nIndex = 0; nIndex < v.size(); nIndex++)
				a[nIndex] = (CHSC_PAYMENT) v.get(nIndex);
			return a;
		}
	}


	/**
	 * Filled on the first call and returned unchanged afterwards; nothing in this class clears it,
	 * so links added later are not reflected.
	 */
	CHSC_INVOICE[] inv = null;
	public CHSC_INVOICE[] getInvoices(UserContext context) throws SQLException
	{
		if (inv == null)
			inv = CHSC_INVOICE_Factory.getInstance().getInvoicesForPayment(context, this);
		return inv;
	}

	//===========================================================================
	public static CHSC_PAYMENT[] getForDays(UserContext context, int nDays, boolean bMeOnly) throws SQLException
	{
		Connection conn = context.getAnyConnection();
		// Setting HOUR and AM_PM to 0 gives midnight today before the days are subtracted. For
		// example, nDays 7 returns payments created after midnight seven days ago, and the
		// comparison is strict.
		Calendar cal = Calendar.getInstance();
		cal.set(Calendar.HOUR, 0);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MILLISECOND, 0);
		cal.set(Calendar.AM_PM, 0);
		cal.add(Calendar.DAY_OF_YEAR, -nDays);

		String strQuery = "SELECT " + getSelectListS()
						+ " FROM CHSC_PAYMENT "
						+ " WHERE CREATEDATE > " + quote(conn, cal.getTime());

		if (bMeOnly)
		{
			String strUserID   = context.getUserID();
			strQuery += " AND CREATEUSERID = " + quote(conn, strUserID);
		}

		strQuery += " ORDER BY CREATEDATE desc ";

		return loadObjects(context, strQuery);
	}



	public String getBatchDBID()
	{
		// A blank batch DBID falls back to the payment's own DBID.
		if (StringExtras.isBlankNULL(super.getBatchDBID()))
			return getDBID();
		else
			return super.getBatchDBID();
	}


	/**
	 * Payments of one batch, matched by batch ID and DBID, newest first.
	 */
	public static CHSC_PAYMENT[] getForBatch(UserContext context, String strDBID, int nBatchID) throws SQLException
	{
		Connection conn = context.getAnyConnection();

		String strQuery = "SELECT " + getSelectListS()
						+ " FROM CHSC_PAYMENT "
						+ " WHERE BATCHID = " + nBatchID
						+ " AND DBID = " + quote(conn, strDBID);

		strQuery += " ORDER BY CREATEDATE desc ";

		return loadObjects(context, strQuery);
	}


	//===========================================================================
	public static CHSC_PAYMENT[] getLastN(UserContext context, int n) throws SQLException
	{
		Connection conn = context.getAnyConnection();
		Statement stmt = conn.createStatement();
		Calendar cal = Calendar.getInstance();
		cal.set(Calendar.HOUR, 0);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MILLISECOND, 0);
		cal.set(Calendar.AM_PM, 0);

		// we will read 3 months of records and pull out those that match
		// the specified user ID ... and break when we have n records
		cal.add(Calendar.MONTH, -3);
		String strQuery = "SELECT " + getSelectListS()
						+ " FROM CHSC_PAYMENT "
						+ " WHERE UPDATEDATE > " + quote(conn, cal.getTime());
		String strUserID   = context.getUserID();
		strQuery += " AND UPDATEUSERID = " + quote(conn, strUserID);
		strQuery += " ORDER BY UPDATEDATE desc ";
		ResultSet res = stmt.executeQuery(strQuery);

		Vector v = new Vector();
		while (res.next() && v.size() < n)
			v.add(new CHSC_PAYMENT(context,  res));
		close(res, true);

		CHSC_PAYMENT a[] = new CHSC_PAYMENT[v.size()];
		for (int nIndex = 0; nIndex < v.size(); nIndex++)
			a[nIndex] = (CHSC_PAYMENT) v.get(nIndex);
		return a;
	}


	public boolean isEqual(CHSC_PAYMENT pmt)
	{
		// Identity is the pair DBID and PaymentID, regardless of any other field.
		return StringExtras.isEqualNULL(pmt.getDBID(), getDBID())
				&& pmt.getPaymentID() == getPaymentID();
	}


	public static CHSC_PAYMENT[] getPostedWithDifference(UserContext context, CHSC_PAYMENT pmt, CHSC_DISTRIBUTORS dist)
	throws SQLException
	{
		// Selects posted payments whose remaining balance, computed with the same formula as
		// getFowardedBalance, is above zero.
		String strQuery = "SELECT " + getSelectListS()
			+ " FROM CHSC_PAYMENT pmt "
			+ " WHERE POSTED = 'Y' "
			+ " AND pmt.CheckAmount "
			+ " - coalesce((SELECT SUM(AmountPaid) "
			+ "   FROM CHSC_PAYMENTLINK link "
			+ "   WHERE pmt.DBID = link.DBID "
			+ "   AND pmt.PaymentID = link.PaymentID "
			+ " ), 0) "
			+ " + coalesce((SELECT SUM(AmountPaid) "
			+ "   FROM CHSC_PAYMENT_DEDUCTION dd "
			+ "   WHERE pmt.DBID = dd.DBID "
			+ "   AND pmt.PaymentID = dd.PaymentID "
			+ " ), 0) "
			+ " - coalesce((SELECT SUM(AmountUsed) "
			+ "   FROM CHSC_PAYMENTFOWARD fwd "
			+ "   WHERE pmt.DBID = fwd.FowardPaymentDBID "
			+ "   AND pmt.PaymentID = fwd.FowardPaymentID "
			+ " ), 0) "
			+ " + coalesce((SELECT SUM(AmountUsed) "
			+ "   FROM CHSC_PAYMENTFOWARD fwd "
			+ "   WHERE pmt.DBID = fwd.DBID "
			+ "   AND pmt.PaymentID = fwd.PaymentID "
			+ " ), 0) "
			+ "> 0 "
			;

		// With a payment given, results share its customer (for sell) or manufacturer and its
		// BuySell type; a blank BuySell matches both null and "N".
		if (pmt != null)
		{
			if (pmt.isSell())
				strQuery += " AND DistributorID = "  + quote(pmt.getDistributorID());
			else
				strQuery += " AND ManufacturerID = "  + quote(pmt.getManufacturerID());
			if (pmt.isCommissioned())
				strQuery += " AND (BuySell IS NULL OR BuySell = 'N') ";
			else if (pmt.isSell())
				strQuery += " AND BuySell = 'Y' ";
			else if (pmt.isVendorPayment())
				strQuery += " AND BuySell = 'V' ";
		}

		// A customer can be given along with a payment, and both conditions then apply together.
		if (dist != null)
		{
			strQuery += " AND DistributorID = "  + quote(dist.getDistributorID());
			strQuery += " AND BuySell = 'Y' ";
		}


		return loadObjects(context, strQuery);
	}


	// returns all posted payments
	public static CHSC_PAYMENT[] getPosted(UserContext context) throws SQLException
	{
		// Every posted payment in the table, most recently updated first.
		String strQuery = "SELECT " + getSelectListS()
			+ " FROM CHSC_PAYMENT "
			+ " WHERE POSTED = 'Y' ";
		strQuery += " ORDER BY UPDATEDATE desc ";
		return loadObjects(context, strQuery);
	}
	// returns all unposted payments
	public static CHSC_PAYMENT[] getUnposted(UserContext context) throws SQLException
	{
		// Unposted means Posted is null or any value other than "Y".
		String strQuery = "SELECT " + getSelectListS()
			+ " FROM CHSC_PAYMENT "
			+ " WHERE (POSTED is NULL OR POSTED <> 'Y') ";
		strQuery += " ORDER BY UPDATEDATE desc ";
		return loadObjects(context, strQuery);
	}
	public static CHSC_PAYMENT[] getUnpostedResell(UserContext context, String strDistributorID)
		throws SQLException
	{
		// Unposted resell payments for one customer, most recently updated first.
		String strQuery = "SELECT " + getSelectListS()
			+ " FROM CHSC_PAYMENT "
			+ " WHERE (POSTED is NULL OR POSTED <> 'Y') "
			+ " AND BuySell = 'Y' "
			+ " AND DistributorID = " + quote(strDistributorID);
		strQuery += " ORDER BY UPDATEDATE desc ";
		return loadObjects(context, strQuery);
	}


	public static CHSC_PAYMENT[] getForMonths(UserContext context, int nMonths, boolean bMeOnly)
			throws SQLException
	{
		Connection conn = context.getAnyConnection();
		Calendar cal = Calendar.getInstance();
		cal.set(Calendar.HOUR, 0);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MILLISECOND, 0);
		cal.set(Calendar.AM_PM, 0);
		// Same midnight reset as getForDays, then nMonths whole months are subtracted.
		cal.add(Calendar.MONTH, -nMonths);
		String strQuery = "SELECT " + getSelectListS()
						+ " FROM CHSC_PAYMENT "
						+ " WHERE CREATEDATE > " + quote(conn, cal.getTime());
		if (bMeOnly)
		{
			String strUserID   = context.getUserID();
			strQuery += " AND CREATEUSERID = " + quote(conn, strUserID);
		}
		strQuery += " ORDER BY CREATEDATE desc ";
		return loadObjects(context, strQuery);
	}

	public static CHSC_PAYMENT getPayment(UserContext context, String strKeyDBID, int nKeyPaymentID)
								throws SQLException
	{
		Connection conn = context.getAnyConnection();

		// A null return means no row has this key.
		ResultSet res = getMatchingRowsR(conn, strKeyDBID, nKeyPaymentID);
		CHSC_PAYMENT pmt = null;
		// will only return 0 or 1 record, so we don't need a vector
		if (res.next())
			pmt = new CHSC_PAYMENT(context, res);
		close(res);

		return pmt;
	}



	public static CHSC_PAYMENT[] getAllRows(UserContext context, boolean bMeOnly)
		throws SQLException
	{
		Connection conn = context.getAnyConnection();
		// strWHERE switches to AND once a condition is added, so further filters can be appended
		// after the user filter.
		String strWHERE = " WHERE ";

		String strQuery = "SELECT " + getSelectListS()
						+ " FROM CHSC_PAYMENT";

		if (bMeOnly)
		{
			String strUserID   = context.getUserID();
			strQuery += strWHERE + " CREATEUSERID = " + quote(conn, strUserID);
			strWHERE = " AND ";
		}

		strQuery += " ORDER BY UPDATEDATE desc ";

		return loadObjects(context, strQuery);
	}


	// returns records for the entire year ... from Jan 1 of the current year through today
	public static CHSC_PAYMENT[] getThisYear(UserContext context, boolean bMeOnly) throws SQLException
	{
		Connection conn = context.getAnyConnection();
		String strQuery = "SELECT " + getSelectListS()
						+ " FROM CHSC_PAYMENT";
		Calendar cal = Calendar.getInstance();
		// Month 0 and day 1 with the time cleared give midnight on January 1 of the current year,
		// and the comparison is inclusive.
		cal.set(Calendar.MONTH, 0);
		cal.set(Calendar.DATE, 1);
		cal.set(Calendar.HOUR, 0);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MILLISECOND, 0);
		cal.set(Calendar.AM_PM, 0);
		strQuery += " WHERE CREATEDATE >= " + quote(conn, cal.getTime());

		if (bMeOnly)
		{
			String strUserID   = context.getUserID();
			strQuery += " AND CREATEUSERID = " + quote(conn, strUserID);
		}

		strQuery += " ORDER BY UPDATEDATE desc ";

		return loadObjects(context, strQuery);
	}

	public static CHSC_PAYMENT[] getMatchingPayments(
			UserContext context,
			String strCheckNumber,
			String strManufacturerID,
			Date   dateStart,
			Date   dateEnd)
		throws SQLException
	{
		Connection conn = context.getAnyConnection();

		Quote q = Quote.getInstance(conn);
		// The check number uses the driver's LIKE form inside linguistic comparison, which the
		// finally block ends even when loading fails. Blank or null filters are omitted, so with
		// no filters every payment is returned.
		q.startLiguisticCompare(conn);

		String strQuery = "SELECT " + getSelectListS()
						+ " FROM CHSC_PAYMENT " ;

		String strAND = " WHERE ";
		if (!StringExtras.isBlankNULL(strCheckNumber))
		{
			strQuery += strAND + " CHECKNUMBER "
							   + q.getLIKE() + q.quote(strCheckNumber);
			strAND = " AND ";
		}
		if (!StringExtras.isBlankNULL(strManufacturerID))
		{
			strQuery += strAND + " MANUFACTURERID = " + q.quote(strManufacturerID);
			strAND = " AND ";
		}
		if (dateStart != null)
		{
			strQuery += strAND + " CREATEDATE >= " + q.quote(dateStart);
			strAND = " AND ";
		}
		if (dateEnd != null)
		{
			strQuery += strAND + " CREATEDATE <= " + q.quote(dateEnd);
			strAND = " AND ";
		}

		strQuery += " ORDER BY UPDATEDATE desc, CHECKNUMBER";

		try
		{
			return loadObjects(context, strQuery);
		} finally
		{
			q.endLiguisticCompare(conn);
		}
	}

	public static CHSC_PAYMENT[] getPaymentsWithInvoice(UserContext context, String strDBID, int nInvoiceID)
			throws SQLException
	{
		Connection conn = context.getAnyConnection();
		conn.createStatement();

		// aliasSelectList prefixes the columns with pmt for the correlated count. A payment is
		// returned once even if it has several links to the same invoice, ordered by date
		// received.
		String strQuery = "SELECT " + aliasSelectList(getSelectListS(), "pmt")
			+ " FROM CHSC_PAYMENT pmt "
			+ " WHERE (SELECT COUNT(*) FROM CHSC_PAYMENTLINK link "
			+ " WHERE pmt.DBID = link.DBID "
			+ " AND pmt.PAYMENTID = link.PAYMENTID "
			+ " AND link.INVOICEDBID = " + quote(strDBID)
			+ " AND link.INVOICEID = " + nInvoiceID + " ) > 0 "
			+ " ORDER BY pmt.DateReceived ";

		return loadObjects(context, strQuery);
	}

	
	
	/**
	 * Returns the resale payments of one customer, either posted or unposted.
	 * 
	 * @param context
	 * @param strDistributorId
	 * @param bPosted
	 * @return
	 * @throws SQLException
	 */
	public static CHSC_PAYMENT[] getPaymentsForCustomer(UserContext context, String strDistributorId, boolean bPosted)
			throws SQLException
	{
		context.getAnyConnection();
		
		// With bPosted true only "Y" rows match; with false, rows whose Posted is null or any
		// value other than "Y" match.
		String strPosted = bPosted?"Y":"N";
		String strQuery = "SELECT " + getSelectListS()
		+ " FROM CHSC_PAYMENT pmt"
		+ " WHERE DISTRIBUTORID = " + quote(strDistributorId)
		+ " AND BUYSELL = 'Y'"
		+ (bPosted ? " AND POSTED = " + quote(strPosted) : " AND (POSTED is NULL OR POSTED <> 'Y')");

		return loadObjects(context, strQuery);
	}
	
	
	
	//===========================================================================
	// Returns the rows matching a Given Primary Key
	public static CHSC_PAYMENT[] getMatchingRows(UserContext context, String strKeyDBID, int nKeyPaymentID)
									throws SQLException
	{
		Connection conn = context.getAnyConnection();

		// Same lookup as getPayment, returned as an array of zero or one element.
		ResultSet res = getMatchingRowsR(conn, strKeyDBID, nKeyPaymentID);
		Vector v = new Vector();
		// will only return 0 or 1 record, but we code it this way anyway
		while (res.next())
			v.add(new CHSC_PAYMENT(context, res));
		close(res);

		CHSC_PAYMENT a[] = new CHSC_PAYMENT[v.size()];
		for (int nIndex = 0; nIndex < v.size(); nIndex++)
			a[nIndex] = (CHSC_PAYMENT) v.get(nIndex);
		return a;
	}

	public boolean isLocked()
	{
		// Payments never report a lock, and setLock does nothing.
		return false;
	}


	public void setLock(Connection conn, boolean b) throws SQLException
	{
	}

	//===========================================================================
	// Interface Method ... TableModel
	public int getRowCount()
	{
		// The links are loaded on first use. A failure prints the stack trace, returns 0 and
		// leaves vLines null, so the next call tries again.
		try
		{
			if (vLines == null)
				vLines = CHSC_PAYMENTLINK.getLinks(context.getAnyConnection(), this);
			return vLines.size();
		}
		catch (SQLException ex)
		{
			ex.printStackTrace();
			return 0;
		}
	}
	//===========================================================================
	// Interface Method ... TableModel
	public int getColumnCount()
	{
		return nCols;
	}

	/**
	 * Each constant is the table's column index, and nCols must stay one more than the highest
	 * index for getColumnCount.
	 */
	public static final int COL_AMOUNT_PAID			= 0;
	public static final int COL_INVOICE				= 1;
	public static final int COL_MFG_ORDER			= 2;
	public static final int COL_CLOSE_INV			= 3;
	public static final int COL_RELATED_ORDER		= 4;
	public static final int COL_CLOSE_ORD			= 5;
	public static final int COL_INVOICE_DATE		= 6;
	public static final int COL_PO_DATE				= 7;

	public static final int COL_DUE_DATE			= 8;
	public static final int COL_DISPUTED			= 9;
	public static final int COL_DISPUTED_NOTES		= 10;
	public static final int COL_RESOLVED			= 11;
	public static final int COL_ACCOUNT	    		= 12;
	public static final int COL_DISTRIBUTORID		= 13;
	public static final int COL_REPS				= 14;

	public static final int COL_MANUFACTURERID		= 15;
	public static final int COL_CASHDISCOUNT		= 16;
	public static final int COL_MISCDISCOUNT		= 17;
	public static final int COL_DESCRIPTION			= 18;
	public static final int COL_TOTALCREDIT			= 19;

	public static final int nCols					= 20;

	//===========================================================================
	// Interface Method ... TableModel
	public String getColumnName(int nCol)
	{
		switch (nCol)
		{
		case COL_AMOUNT_PAID:			return "Paid";
		case COL_INVOICE:				return "Invoice#";
		case COL_MFG_ORDER:				return "MFG Order#";
		case COL_CLOSE_INV:				return "Close Inv.";
		case COL_RELATED_ORDER:			return "Order";
		case COL_CLOSE_ORD:				return "Close Ord.";
		case COL_INVOICE_DATE:			return "Inv Date";
		case COL_PO_DATE:				return "PO Date";
		case COL_DUE_DATE:				return "Due Date";
		case COL_DISPUTED:				return "Disputed";
		case COL_DISPUTED_NOTES:		return "Dispute Notes";
		case COL_RESOLVED:				return "Resolved";
		case COL_ACCOUNT:				return "Account";
		case COL_DISTRIBUTORID:			return "Customer";
		case COL_REPS:					return "Reps";
		case COL_MANUFACTURERID:		return "MFG";

		case COL_CASHDISCOUNT:			return "CashDisc";
		case COL_MISCDISCOUNT:			return "MiscDisc";
		case COL_DESCRIPTION:			return "Notes";
		case COL_TOTALCREDIT:			return "TotalCredit";


		}

		// Any index without a named column shows as "P" followed by the number.
		return "P" + nCol;
	}


	public Class getColumnClass(int nCol)
	{
		// The editor classes returned here drive which renderer and editor the table picks for a
		// column; an unknown index gives null.
		switch (nCol)
		{
		case COL_AMOUNT_PAID:			return CurrencyEditor.class;
		case COL_INVOICE:				return TextEditor.class;
		case COL_MFG_ORDER:				return TextEditor.class;
		case COL_CLOSE_INV:				return Boolean.class;
		case COL_RELATED_ORDER:			return TextEditor.class;
		case COL_CLOSE_ORD:				return Boolean.class;
		case COL_INVOICE_DATE:			return DateEditor.class;
		case COL_PO_DATE:				return DateEditor.class;
		case COL_DUE_DATE:				return DateEditor.class;
		case COL_DISPUTED:				return Boolean.class;
		case COL_DISPUTED_NOTES:		return LargeTextEditor.class;
		case COL_RESOLVED:				return Boolean.class;

		case COL_ACCOUNT:				return TextEditor.class;
		case COL_DISTRIBUTORID:			return TextEditor.class;
		case COL_REPS:					return TextEditor.class;
		case COL_MANUFACTURERID:		return TextEditor.class;

		case COL_CASHDISCOUNT:			return CurrencyEditor.class;
		case COL_MISCDISCOUNT:			return CurrencyEditor.class;

		case COL_DESCRIPTION:			return TextEditor.class;
		case COL_TOTALCREDIT:			return CurrencyEditor.class;


		}	return null;
	}


	//===========================================================================
	// Interface Method ... TableModel
	public boolean isCellEditable(int nRow, int nCol)
	{
		switch (nCol)
		{
		// The payment's own amounts, close flags and notes lock once posted; the dispute columns
		// stay editable because setValueAt writes them to the invoice.
		case COL_AMOUNT_PAID:		return true & ! isPosted();
		case COL_INVOICE:			return false;
		case COL_MFG_ORDER:			return false;
		case COL_CLOSE_INV:			return true & ! isPosted();
		case COL_RELATED_ORDER:		return false;
		case COL_CLOSE_ORD:			return true & ! isPosted();
		case COL_INVOICE_DATE:		return false;
		case COL_PO_DATE:			return false;
		case COL_DUE_DATE:			return false;
		case COL_DISPUTED:			return true;
		case COL_DISPUTED_NOTES:	return true;
		case COL_RESOLVED:			return true;
		case COL_ACCOUNT:			return false;
		case COL_DISTRIBUTORID:		return false;
		case COL_REPS:				return false;
		case COL_MANUFACTURERID:	return false;

		case COL_CASHDISCOUNT:		return true & ! isPosted();
		case COL_MISCDISCOUNT:		return true & ! isPosted();

		case COL_DESCRIPTION:		return true & ! isPosted();
		case COL_TOTALCREDIT:		return false;
		}
		return false;
	}

	public CHSC_PAYMENTLINK getLine(int nRow)
	{
		// Out-of-range rows give null instead of throwing, which lets the total loops skip them.
		if (nRow >= 0 && nRow < vLines.size())
			return (CHSC_PAYMENTLINK) vLines.get(nRow);
		return null;
	}

	public void reloadInvoice(int nRow)
	{
		CHSC_PAYMENTLINK l = (CHSC_PAYMENTLINK) vLines.get(nRow);
		l.reloadInvoice();
	}


	/**
	 * One warning object of each kind is shared by every cell, so each call resets its value and
	 * tooltip before returning it.
	 */
	ColorableEditorWarning cew = new ColorableEditorWarning();
	ColorableEditorWarning cewRed = new ColorableEditorWarning();
	//===========================================================================
	// Interface Method ... TableModel
	public Object getValueAt(int nRow, int nCol)
	{
		try
		{
			context.getAnyConnection();
			CHSC_PAYMENTLINK l = (CHSC_PAYMENTLINK) vLines.get(nRow);
			switch (nCol)
			{
				case COL_AMOUNT_PAID:		return l.getAmountPaid();
				// A disputed, unresolved invoice takes precedence and shows on pink with up to 80
				// characters of the dispute notes. Next, a non-sell invoice whose order has line
				// accounts and whose expected payment is null or zero shows the $0.00 warning;
				// otherwise the plain invoice number is returned.
				case COL_INVOICE:
				{
					if (l.getInvoice(context) != null)
					{
						CHSC_INVOICE inv = l.getInvoice(context);
						BigDecimal bd = inv.getExpectedPayment(context);
						if (l == null)
							return null;
						else if (inv.isDisputed() && ! inv.isResolved())
						{
							cewRed.setValue(inv.getInvoiceNumber());
							cewRed.setToolTipText("Dispute: " + StringExtras.left(inv.getDisputedNotes(), 80));
							return cewRed;
						}
						else if (!isSell() && inv.getPO(context) != null && inv.getPO(context).hasLineAccounts()
								 && (bd == null || bd.doubleValue() == 0.0))
						{
							cew.setValue(inv.getInvoiceNumber());
							cew.setToolTipText("$0.00 Invoice: Will not be able to create Account, Territory, Location or Department reports.");
							return cew;
						}
						return inv.getInvoiceNumber();
					}
					else
						return null;
				}
				case COL_MFG_ORDER:			if (l.getInvoice(context) != null) return l.getInvoice(context).getMFGOrder();
											return null;
				case COL_CLOSE_INV:			return l.isCloseInvoiceSet();
				case COL_RELATED_ORDER:		if (l.getInvoice(context) != null) return l.getInvoice(context).getRelatedOrder();
											return null;
				case COL_CLOSE_ORD:			return l.isClosePOSet();
				case COL_INVOICE_DATE:		if (l.getInvoice(context) != null)  return l.getInvoice(context).getInvoiceDate();
											return null;
				case COL_PO_DATE:			if (l.getInvoice(context) != null
												&& l.getInvoice(context).getPO(context) != null)
												return l.getInvoice(context).getPO(context).getEntryDate();
											return null;
				case COL_DUE_DATE:			if (l.getInvoice(context) != null) return l.getInvoice(context).getDueDate();
											return null;
				case COL_DISPUTED:			if (l.getInvoice(context) != null) return l.getInvoice(context).getDisputed() != null && l.getInvoice(context).getDisputed().equals("Y");
											return null;
				case COL_DISPUTED_NOTES:	if (l.getInvoice(context) != null) return l.getInvoice(context).getDisputedNotes();
											return null;
				case COL_RESOLVED:			if (l.getInvoice(context) != null) return l.getInvoice(context).getResolved() != null && l.getInvoice(context).getResolved().equals("Y");
											return null;
				case COL_ACCOUNT:			return l.getAccountNumber(context);
				// A link whose invoice cannot be fetched shows "*** ERR ***" in the customer and
				// manufacturer columns.
				case COL_DISTRIBUTORID:		if (l.getInvoice(context) == null)
												return "*** ERR ***";
											else
												return CHSC_DISTRIBUTORS_Factory.getInstance().getDistributorName(
														context,
														l.getInvoice(context).getDistributorID());
				case COL_REPS:				return l.getSplits();
				case COL_MANUFACTURERID:	if (l.getInvoice(context) == null)
												return "*** ERR ***";
											else
												return CHSC_MANUFACTURERS_Factory.getInstance().getManufacturerName(
														context,
														l.getInvoice(context).getManufacturerID());
				case COL_CASHDISCOUNT:		return l.getCashDiscount();
				case COL_MISCDISCOUNT:		return l.getMiscDiscount();


				case COL_DESCRIPTION:		return l.getNotes();
				case COL_TOTALCREDIT:		return l.getAmountCredited();

			}
		}
		catch (Exception ex)
		{
			// Any failure while reading a cell is logged and the cell shows empty.
			ixraren.util.Debug.log(ex);
		}
		return null;
	}


	//===========================================================================
	// Interface Method ... TableModel
	public void setValueAt(Object aValue, int nRow, int nCol)
	{
		CHSC_PAYMENTLINK l = (CHSC_PAYMENTLINK) vLines.get(nRow);
		try
		{
			switch (nCol)
			{
				// Null amounts are ignored, so clearing a currency cell keeps the old value.
				case COL_AMOUNT_PAID:		if (aValue != null) l.setAmountPaid((BigDecimal) aValue); break;
				case COL_CLOSE_INV:			if (aValue instanceof Boolean)
											{
												Boolean bb = (Boolean) aValue;
												l.setCloseInvoice(bb.booleanValue() ? "Y" : "N");
											}
											break;

				case COL_CLOSE_ORD:			if (aValue instanceof Boolean)
											{
												Boolean bb = (Boolean) aValue;
												l.setClosePO(bb.booleanValue() ? "Y" : "N");
											}
											break;

				// The disputed amount is set to what is due now on the invoice before the flag
				// itself changes.
				case COL_DISPUTED:			if (l.getInvoice(context) != null)
											{
												Boolean bb = (Boolean) aValue;
												l.getInvoice(context).setDisputedAmount(
														l.getInvoiceDueNow(context, true)
														 );


												l.getInvoice(context).setDisputed(bb.booleanValue() ? "Y" : "N");


											}
											break;
				case COL_DISPUTED_NOTES:	if (l.getInvoice(context) != null)
												l.getInvoice(context).setDisputedNotes((String) aValue);
											break;
				case COL_RESOLVED:			if (l.getInvoice(context) != null)
											{
												Boolean bb = (Boolean) aValue;
												// The unboxing throws on a null value; the catch
												// below absorbs that as it does every other failure,
												// and listeners still fire.
												if (bb)
												{
													l.getInvoice(context).setResolutionNotes(
															context,
															"Y", "Resolved from payment editor");
												}
												else
													l.getInvoice(context).setResolutionNotes(
															context,
															"N", "");
											}
											break;
				case COL_CASHDISCOUNT:		if (aValue != null) l.setCashDiscount((BigDecimal) aValue); break;
				case COL_MISCDISCOUNT:		if (aValue != null) l.setMiscDiscount((BigDecimal) aValue); break;

				case COL_DESCRIPTION:		if (aValue != null) l.setNotes((String) aValue); break;
			}
		}
		catch (Exception ex)
		{
		}
		// A whole-table event fires after every edit, including edits that failed.
		fireListeners();
	}

	//===========================================================================
	// Interface Method ... TableModel
	Vector vListeners = new Vector();
	public void addTableModelListener(TableModelListener l)
	{
		vListeners.add(l);
	}

	// Interface Method ... TableModel
	public void removeTableModelListener(TableModelListener l)
	{
		vListeners.remove(l);
	}

	public void fireListeners()
	{
		// Builds one whole-table event and hands it to each listener in turn.
		if (! vListeners.isEmpty())
		{
			TableModelEvent e = new TableModelEvent(this);
			for (int nIndex = 0; nIndex < vListeners.size(); nIndex++)
			{
				TableModelListener tml = (TableModelListener) vListeners.get(nIndex);
				tml.tableChanged(e);
			}
		}
	}

	public void fireListeners(int nRow, int nCol)
	{
		if (! vListeners.isEmpty())
		{
			// Builds an event that covers only the given row and column.
			TableModelEvent e = new TableModelEvent(this, nRow, nRow, nCol);
			for (int nIndex = 0; nIndex < vListeners.size(); nIndex++)
			{
				TableModelListener tml = (TableModelListener) vListeners.get(nIndex);
				tml.tableChanged(e);
			}
		}
	}


	//===========================================================================


	//---------------------------------------------------------------------------
	// Interface Method ... IAttachmentFactory
	public ArrayList<IAttachment> getAttachments(UserContext context) throws SQLException
	{
		// Attachments are looked up by this payment's DBID and PaymentID.
		return CHSC_PAYMENT_ATTACHMENTS.getPaymentAttachments(context, getDBID(), getPaymentID());
	}

	//---------------------------------------------------------------------------
	// Interface Method ... IAttachmentFactory
	public IAttachment newAttachment(UserContext context) throws SQLException
	{
		// The new attachment is tied to this payment.
		return new CHSC_PAYMENT_ATTACHMENTS(context, this);
	}

	//---------------------------------------------------------------------------
	// Interface Method ... IAttachmentFactory
	public boolean isNewAttachmentReady()
	{
		return true;
	}

	public int getRow(String strSearch) throws SQLException
	{
		// Returns the first row whose invoice isSimilar to the search text, or -1 when none
		// matches; links without an invoice are skipped.
		int nReturn = -1;
		for (int nIndex = 0; nIndex < getRowCount(); nIndex++)
		{
			CHSC_PAYMENTLINK link = getLine(nIndex);
			CHSC_INVOICE invoice = link.getInvoice(context);
			if (invoice != null && invoice.isSimilar(strSearch))
			{
				nReturn = nIndex;
				break;
			}
		}
		return nReturn;
	}

	//---------------------------------------------------------------------------
	// finds the invoice matching the search among the lines, otherwise in the
	// database, adding a line for an invoice found there
	public CHSC_INVOICE getInvoice(String strSearch) throws SQLException
	{
		CHSC_INVOICE invoiceReturn = null;
		if (!StringExtras.isBlankNULL(strSearch))
		{
			Date startDate = null;
			// With the preference on, the database search reaches back only to the start of the
			// day two years ago.
			if (CHSC_PREFERENCES.getPreference("LIMIT_INVOICES_TO_2_YEARS_IN_PMT", false))
			{
				// limit the search to 2 years
				startDate = DateUtil.getDateNYearsAgo(context.getDBTime(), 2);
				startDate = DateUtil.getStartOfDay(startDate);
			}


			// The preference is inverted, so showing only open invoices means bShowClosed is
			// false.
			boolean bShowClosed = ! CHSC_PREFERENCES.getPreference(
					"SHOW_ONLY_OPEN_INVOICES_IN_PMTS", false);

			// The text is uppercased before both the line scan and the exact comparison below.
			strSearch = strSearch.toUpperCase();
			for (int nIndex = 0; nIndex < getRowCount(); nIndex++)
			{
				CHSC_PAYMENTLINK link = getLine(nIndex);
				CHSC_INVOICE invoice = link.getInvoice(context);
				if (invoice != null && invoice.isSimilar(strSearch))
				{
					invoiceReturn = invoice;
					break;
				}
			}

			if (invoiceReturn == null)
				// in the normal case we arrive here and scan for this invoice in the entire database
				// we scan by distributor or manufacturer id
			{
				CHSC_INVOICE[] invoices = CHSC_INVOICE_Factory.getInstance().getMatchingInvoices(
						context, strSearch,
						null,
						getDistributorID(),
						getManufacturerID(),
						startDate,
						null, 
						bShowClosed);
				// if we have no invoices for this number, try the related distributors or manufacturers
				if (invoices.length == 0)
				{
					if (isSell())
					{
						Iterator iterator = CHSC_DISTRIBUTORS_Factory.getInstance()
							.getRelatedDistributors(context, getDistributorID()).iterator();
						while (iterator.hasNext())
						{
							CHSC_DISTRIBUTORS dist = (CHSC_DISTRIBUTORS) iterator.next();
							invoices = CHSC_INVOICE_Factory.getInstance().getMatchingInvoices(
									context, strSearch,
									null,
									dist.getDistributorID(),
									null,
									startDate,
									null, 
									bShowClosed);
							if (invoices.length > 0)
								break;
						}
					}
					else
					{
						Iterator iterator = CHSC_MANUFACTURERS_Factory.getInstance()
							.getRelatedManufacturers(context, getManufacturerID()).iterator();
						while (iterator.hasNext())
						{
							CHSC_MANUFACTURERS mfg = (CHSC_MANUFACTURERS)iterator.next();
							invoices = CHSC_INVOICE_Factory.getInstance().getMatchingInvoices(
									context, strSearch,
									null,
									null,
									mfg.getManufacturerID(),
									startDate,
									null, 
									bShowClosed);
							if (invoices.length > 0)
								break;
						}
					}
				}

				// search for the invoice that matches ... usually it is the first element
				int nInvoice = -1;
				// A single result is taken as-is. With several results, the last one whose ltrim0
				// invoice number equals the search is used; for example, a search of 123 against
				// 1234 and 123 picks the second. With no exact match nothing is linked.
				if (invoices.length == 1)
					nInvoice = 0;
				else
				{
					for (int nIndex = 0; nIndex < invoices.length; nIndex++)
					{
						String strInvoice = StringExtras.ltrim0(invoices[nIndex].getInvoiceNumber());
						if (strSearch.equals(strInvoice))
						{
							nInvoice = nIndex;
						}
					}
				}

				if (nInvoice >= 0)
				{
					// If the invoice is already linked, the link's own invoice object is returned,
					// so later edits go to the instance the table shows.
					for (int nIndex = 0; nIndex < getRowCount(); nIndex++)
					{
						CHSC_PAYMENTLINK link = getLine(nIndex);
						CHSC_INVOICE invoice = link.getInvoice(context);
						if (invoice != null && invoices[nInvoice] != null
							&& StringExtras.isEqualNULL(
								invoices[nInvoice].getDBID(),
								invoice.getDBID())
								&& invoices[nInvoice].getInvoiceID() == invoice.getInvoiceID())
							invoiceReturn = invoice;
					}
					if (invoiceReturn == null)
					{
						// An invoice that is not yet linked gets a new link appended.
						invoiceReturn = invoices[nInvoice];
						CHSC_PAYMENTLINK link = new CHSC_PAYMENTLINK(context, this, invoiceReturn);
						vLines.addElement(link);
					}

					fireListeners();
				}
			}
		}
		return invoiceReturn;
	}


	// counts the lines whose invoice could not be found
	public int getInvoiceNotFoundCount(UserContext context) throws SQLException
	{
		// Counts the links whose invoice cannot be found, loading the links first if needed.
		int nCount = 0;
		for (int nIndex = 0; nIndex < getRowCount(); nIndex++)
		{
			if (getLine(nIndex).invoiceNotFound(context))
				nCount++;
		}
		return nCount;
	}
}
