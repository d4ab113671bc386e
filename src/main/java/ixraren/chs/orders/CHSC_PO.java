/*
 * Models a purchase order header whose row fields come from _CHSC_PO and whose lines sit in a
 * lazily loaded list that the query, total and edit methods reach through getRowCount() and
 * getLine(). An order is built from scratch, from a quote, or by copying another order. The quote
 * path filters quote lines by manufacturer, buy/sell mode and won options and nets out quantities
 * already ordered. The build paths then copy contacts, commission splits, agency opportunities and
 * attachment keys into their own tables. Editing follows an action cycle: setAction picks hold,
 * release, change, cancel or RMA and un-transmits the order, while setTransmitted("Y") moves the
 * counters, stamps line release data, prunes change lines and writes history and line deltas.
 * save, insert, update and delete write the header, rewrite the loaded lines and signal
 * SyncTrigger, holding a class-wide lock for the database writes.
 */
package ixraren.chs.orders;

import ingen.oasis.interapp.supervisor.SyncTrigger;
import ingen.oasis.swing.attachments.IAttachment;
import ingen.oasis.swing.attachments.IAttachmentFactory;

import ixraren.chs.UserContext;
import ixraren.chs.contacts.CHSC_CONTACTS;
import ixraren.chs.contacts.CHSC_CONTACTS_Factory;
import ixraren.chs.data._CHSC_MANUFACTURERS;
import ixraren.chs.data._CHSC_PO;
import ixraren.chs.dba.CHSC_DELETE_LOG;
import ixraren.chs.dba.DBLineNavigator;
import ixraren.chs.dba.DBObjectNavigator;
import ixraren.chs.dba.HeaderRecord;
import ixraren.chs.dba.LineRecord;
import ixraren.chs.payments.CHSC_INVOICE;
import ixraren.chs.payments.CHSC_INVOICE_Factory;
import ixraren.chs.payments.CHSC_PAYMENT;
import ixraren.chs.projects.CHSC_PROJECTROLERANK;
import ixraren.chs.quotes.CHSC_QUOTE;
import ixraren.chs.quotes.CHSC_QUOTECONTACT;
import ixraren.chs.quotes.CHSC_QUOTEDISTRIBUTOR;
import ixraren.chs.quotes.CHSC_QUOTEDISTRIBUTORCONTACT;
import ixraren.chs.quotes.CHSC_QUOTEDISTRIBUTORSUPPLYER;
import ixraren.chs.quotes.CHSC_QUOTELINE;
import ixraren.chs.quotes.CHSC_QUOTEMANUFACTURER;
import ixraren.chs.quotes.CHSC_QUOTESPLIT;
import ixraren.chs.quotes.CHSC_QUOTE_ATTACHMENTS;
import ixraren.chs.quotes.CHSC_QUOTE_C;
import ixraren.chs.quotes.CHSC_QUOTE_COMMISSIONOPPORTUNITY;
import ixraren.chs.quotes.CreatePOLineEvent;
import ixraren.chs.quotes.DistributorTableModelCounts;
import ixraren.chs.specialization.event.Broadcaster;
import ixraren.chs.supervisor.CHSC_ACCOUNT;
import ixraren.chs.supervisor.CHSC_ATTACHMENT_KEYS;
import ixraren.chs.supervisor.CHSC_BUYSELL_COMPANY;
import ixraren.chs.supervisor.CHSC_DISTRIBUTORACCOUNTS;
import ixraren.chs.supervisor.CHSC_DISTRIBUTORS;
import ixraren.chs.supervisor.CHSC_DISTRIBUTORS_Factory;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS_Factory;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS_PO_TYPE;
import ixraren.chs.supervisor.CHSC_TERRITORYSPLIT;
import ixraren.chs.supervisor.CHSC_USERS;
import ixraren.chs.supervisor.FreightAllowanceLogic;
import ixraren.math.BDMath;
import ixraren.math.Constants;
import ixraren.print.Styles;
import ixraren.sql.DBObject;
import ixraren.sql.SQL;
import ixraren.util.StringExtras;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.Vector;

import norian.sql.query.Sequence;
import norian.util.Debug;
import norian.util.NString;

/**
 * Implements HeaderRecord so line-based code can reach lines through getLineRecord and identify
 * the header through getMyType and getMyID, and IAttachmentFactory so attachment code can list and
 * create CHSC_PO_ATTACHMENTS rows for this order.
 */
public class CHSC_PO extends _CHSC_PO implements HeaderRecord, IAttachmentFactory
{
	/**
	 * Type code returned by getMyType. The same value is used as ParentType when looking up this
	 * order's invoices, shipments and child orders, and getParentPO compares against it.
	 */
	public static final int PARENT_TYPE = 2;
	/**
	 * hasSplitConversionError only checks records at DATA_VERSION. init stamps DATA_VERSION27, and
	 * save raises any lower version to it. DATA_VERSION_40 is set by setDataVersion40 and changes
	 * how addLine marks dirtiness.
	 */
	public static final int DATA_VERSION = 250009;
	public static final int DATA_VERSION27 = 270000;
	public static final int DATA_VERSION_40 = 400000;

	/**
	 * Values stored in the FreightAllowed column. isForceFreightAllowed matches FRT_ALLOWED and
	 * isForcePrePaidAndAdd matches FRT_PPD_N_ADD. isFreightAutoCalculate accepts a null or blank
	 * value or FRT_COLLECT.
	 */
	public static final String FRT_AUTO_CALC = "N";
	public static final String FRT_ALLOWED = "Y";
	public static final String FRT_PPD_N_ADD = "P";
	public static final String FRT_COLLECT = "C";
	
	/**
	 * getAction maps the one-letter UpdateAction column onto these codes: H hold, R release, X
	 * change, C cancel, G RMA. ACTION_RGA and ACTION_RMA share the value 5, so either name stands
	 * for G. ACTION_NONE is never produced by getAction.
	 */
	public static final int ACTION_READ_ONLY = -1;
	public static final int ACTION_NONE = 0;
	public static final int ACTION_HOLD = 1;
	public static final int ACTION_RELEASE = 2;
	public static final int ACTION_CHANGE = 3;
	public static final int ACTION_CANCEL = 4;
	public static final int ACTION_RGA = 5;
	public static final int ACTION_RMA = 5;
	
	/**
	 * Written to the ReleaseStatus column by save, based on how much of each line has been
	 * released; getReleaseStatusText turns these codes into words.
	 */
	public static final String RELSTAT_RELEASE = "R";
	public static final String RELSTAT_PARTIAL = "P";
	public static final String RELSTAT_HOLD = "H";

	/**
	 * Every database lookup and preference read goes through this. The ResultSet-only constructor
	 * leaves it null, so setContext must be called before lines are loaded or any helper queries
	 * the database.
	 */
	UserContext context;
	
	/**
	 * A null value means the lines have not been loaded yet. getRowCount fills the list, shrink
	 * clears it, and insert and update write lines only when it is non-null.
	 */
	ArrayList<CHSC_POLINE> vLines = null;
	/**
	 * addLine pre-increments this counter, so the first line added to this object gets number 0.
	 * insert and update later overwrite line numbers with list positions anyway.
	 */
	int nLastLineNumber = -1;
	/**
	 * Set to true by setTransmitted when the order moves to transmitted, and reported by
	 * getDidTransmit. Nothing in this class resets it.
	 */
	boolean bDidTransmit = false;
	/**
	 * Running count, across every createDelta call on this object, of lines whose own createDelta
	 * reported a new delta.
	 */
	int nDeltasCreated = 0;
	
	/**
	 * Codes for the BuySell column. isCommissioned treats null, "", " " and N alike, isResell
	 * accepts Y or R, and isConsolidation matches C.
	 */
	public static final String BS_COMMISSIONED = "N";
	public static final String BS_SELL = "Y";
	public static final String BS_BUY = "R";
	public static final String BS_CONSOLIDATION = "C";

	/**
	 * Line quantity codes. In this class RMA lines get R, lot splits get L, and lines copied from
	 * a cancelled state get 1.
	 */
	public static final String QTYS_OVERAGE = "V";
	public static final String QTYS_RMA = "R";
	public static final String QTYS_RMA_ADJUSTMENT = "A";
	public static final String QTYS_LOT = "L";
	public static final String QTYS_BLANK = "B";
	public static final String QTYS_NOTE = "N";
	public static final String QTYS_DEPOSIT = "D";
	public static final String QTYS_FREIGHT = "F";
	public static final String QTYS_MISC = "M";
	public static final String QTYS_INOTE = "I";
	public static final String QTYS_CANCEL = "0";
	public static final String QTYS_UNCANCEL = "1";
	public static final String QTYS_DRAWINGS = "2";
	public static final String QTYS_REBATE = "3";
	public static final String QTYS_CHARGE = "4";

	/**
	 * Entry-system codes stamped on change and split lines. changeLine and dropLineSplits look
	 * only at lines entered through ESYSTEM_PO, while isReselSplitLine looks for lines entered
	 * anywhere else.
	 */
	public static final int ESYSTEM_PO = 1;
	public static final int ESYSTEM_SHIPMENTS = 2;
	public static final int ESYSTEM_INVOICE = 3;
	
	/**
	 * Leaves context null, so setContext must be called before any line access or lookup.
	 */
	public CHSC_PO(ResultSet res) throws SQLException
	{
		super();
		context = null;
		set(res);
	}
	
	public String toString()
	{
		return getPONumber();
	}
	
	public UserContext getContext()
	{
		return context;
	}
	
	public void setContext(UserContext newContext)
	{
		context = newContext;
	}
	
	public Connection getConnection()
	{
		return context.getAnyConnection();
	}
	
	/**
	 * Drops the cached lines. The next getRowCount reloads them from the database, so any line
	 * edits not yet saved are lost.
	 */
	public void shrink()
	{
		vLines = null;
	}
	
	public void setStatus(int nStatus)
	{
		super.setStatus(nStatus);
	}

	public int getMyType()
	{
		return PARENT_TYPE;
	}
	public int getMyID()
	{
		return this.getPOID();
	}

	/**
	 * Reads a global preference and returns the default when the read throws. A null context also
	 * counts, because the resulting NullPointerException is caught and logged. The boolean and int
	 * overloads below follow the same rule.
	 */
	final String getGlobalPreference(String strKey, String strDefault)
	{
		String strValue = strDefault;
		try
		{
			strValue = getContext().getGlobalPreferences(null).get(strKey, strDefault);
		}
		catch(Exception ex)
		{
			Debug.getInstance().log(ex);
		}
		return strValue;
	}

	final boolean getGlobalPreference(String strKey, boolean bDefault)
	{
		boolean bValue = bDefault;
		try
		{
			bValue = getContext().getGlobalPreferences(null).get(strKey, bDefault);
		}
		catch(Exception ex)
		{
			Debug.getInstance().log(ex);
		}
		return bValue;
	}

	final int getGlobalPreference(String strKey, int nDefault)
	{
		int nValue = nDefault;
		try
		{
			nValue = getContext().getGlobalPreferences(null).get(strKey, nDefault);
		}
		catch(Exception ex)
		{
			Debug.getInstance().log(ex);
		}
		return nValue;
	}
	
	public LineRecord getLineRecord(int nRow)
	{
		return getLine(nRow);
	}
	
	/**
	 * Only lines that are not cancelled count, and the scan stops at the first match.
	 */
	public boolean has1LOT()
	{
		boolean bFound = false;
		for (int nIndex = 0; nIndex < getRowCount(); nIndex++)
		{
			CHSC_POLINE line = getLine(nIndex);
			if (line.is1LOT() && !line.isCancelled())
			{
				bFound = true;
				break;
			}
		}
		return bFound;
	}
	
	/**
	 * Starts from isCanceledOrder, which already scans the lines, and then also reports true if
	 * any single line is cancelled.
	 */
	public boolean hasCanceled()
	{
		boolean bFound = this.isCanceledOrder();
		for (int nIndex = 0; nIndex < getRowCount(); nIndex++)
		{
			if (getLine(nIndex).isCancelled())
			{
				bFound = true;
				break;
			}
		}
		return bFound;
	}
	
	public boolean hasReleased()
	{
		boolean bFound = false;
		for (int nIndex = 0; nIndex < getRowCount(); nIndex++)
		{
			if (getLine(nIndex).isReleased())
			{
				bFound = true;
				break;
			}
		}
		return bFound;
	}

	public boolean hasHold()
	{
		boolean bFound = false;
		for (int nIndex = 0; nIndex < getRowCount(); nIndex++)
		{
			if (getLine(nIndex).isHold())
			{
				bFound = true;
				break;
			}
		}
		return bFound;
	}
	
	/**
	 * Runs during save. Lot, overage and charge lines are force-set to released 1 when any line is
	 * released, and to 0 otherwise, so these lines follow the order's release state rather than
	 * their own.
	 */
	void updateLotLineReleased()
	{
		int nLotReleased = 0;
		if (hasReleased())
			nLotReleased = 1;
		for (int nIndex = 0; nIndex < getRowCount(); nIndex++)
		{
			CHSC_POLINE line = getLine(nIndex);
			if (line.isLot() || line.isOverage() || line.isCharge())
			{
				line.setReleasedForce(nLotReleased);
			}
		}
	}

	public BigDecimal getTotalEarnings()
	{
		return getTotalEarnings(2);
	}

	/**
	 * Sums commission, overage split and markup. Each part is rounded line by line at nPrecision
	 * before being summed, and getTotalMarkup returns zero unless this is a sell order.
	 */
	public BigDecimal getTotalEarnings(int nPrecision)
	{
		BigDecimal bd = Constants.bd0;
		BigDecimal bdT = getTotalCommission(nPrecision);
		if (bdT != null)
			bd = bd.add(bdT);
		bdT = getTotalOverageSplit(nPrecision);
		if (bdT != null)
			bd = bd.add(bdT);
		bdT = getTotalMarkup();
		if (bdT != null)
			bd = bd.add(bdT);
		return bd.setScale(nPrecision, RoundingMode.HALF_UP);
	}
	
	/**
	 * A new order (revision 0) moves to revision 1. Otherwise the next revision is one above the
	 * highest revision found in both the history and live tables: history max 3 and live row 5
	 * gives 6. The header is saved with the new revision before the snapshot row is written, and
	 * one commit covers both writes.
	 */
	public void createHistory() throws SQLException
	{
		int nNextRevision = getRevision();
		if (nNextRevision == 0)
		{
			nNextRevision = 1;
		}
		else
		{
			int nH = SQL.getInt(context.getAnyConnection(),
				"SELECT MAX(Revision) "+
				" FROM CHSC_PO_HISTORY "+
				" WHERE DBID = "+quote(getDBID())+" AND POID = "+getPOID());
			int nO = SQL.getInt(context.getAnyConnection(),
				"SELECT MAX(Revision) "+
				" FROM CHSC_PO "+
				" WHERE DBID = "+quote(getDBID())+" AND POID = "+getPOID());
			nNextRevision = nH > nO ? nH : nO;
			nNextRevision++;
		}
		setRevision(nNextRevision);
		save(context.getAnyConnection());
		CHSC_PO_HISTORY history = new CHSC_PO_HISTORY(context, this);
		history.setRevision(nNextRevision);
		history.save(context.getAnyConnection());
		context.commit();
	}
	
	/**
	 * Null, empty, single-space and N all count as commissioned, so an order with no buy/sell code
	 * is treated as commissioned.
	 */
	public boolean isCommissioned()
	{
		return getBuySell() == null || getBuySell().equals(BS_COMMISSIONED) ||
		getBuySell().equals("") || getBuySell().equals(" ");
	}
	
	public boolean isSell()
	{
		return getBuySell() != null && getBuySell().equals(BS_SELL);
	}

	public boolean isResell()
	{
		return getBuySell() != null && (getBuySell().equals(BS_SELL) || getBuySell().equals(BS_BUY));
	}

	public boolean isCloseInvoicing()
	{
		return getCloseInvoicing() != null && getCloseInvoicing().equals("Y");
	}
	
	public boolean isCloseCommissions()
	{
		return getCloseCommissions() != null && getCloseCommissions().equals("Y");
	}
	
	public boolean isShipTogether()
	{
		return getShipTogether() != null && getShipTogether().equals("Y");
	}
	
	/**
	 * isBuyOfResell is an alias for isBuy (code R), and isBuySell is an alias for isSell (code Y).
	 */
	public boolean isBuyOfResell()
	{
		return isBuy();
	}
	
	public boolean isBuySell()
	{
		return isSell();
	}
	
	public boolean isBuy()
	{
		return getBuySell() != null && getBuySell().equals(BS_BUY);
	}

	public boolean isConsolidation()
	{
		return getBuySell() != null && getBuySell().equals(BS_CONSOLIDATION);
	}

	public boolean isHistory()
	{
		return false;
	}
	
	/**
	 * Cancellation wins over any stored code. An unrecognised code is returned unchanged, and null
	 * stays null.
	 */
	public String getReleaseStatusText()
	{
		if (this.isCanceledOrder())
			return "Cancelled";
		if (getReleaseStatus() != null)
		{
			if (getReleaseStatus().equals(RELSTAT_RELEASE))
				return "Release";
			if (getReleaseStatus().equals(RELSTAT_PARTIAL))
				return "Partial";
			if (getReleaseStatus().equals(RELSTAT_HOLD))
				return "Hold";
		}
		return getReleaseStatus();
	}

	public void setTaxExemptionNumber(String strValue)
	{
		super.setTaxExemptionNumber(strValue);
	}
	
	/**
	 * A tax exemption number on the order makes it non-taxable. Otherwise a distributor with tax
	 * status E makes it non-taxable. When no distributor is found, the order is taxable.
	 */
	public boolean isTaxable() throws SQLException
	{
		if (!StringExtras.isBlankNULL(getTaxExemptionNumber()))
			return false;
		
		CHSC_DISTRIBUTORS dist = CHSC_DISTRIBUTORS_Factory.getInstance().getDistributor(context, getDistributorID());
		if (dist != null)
			return !StringExtras.isEqualNULL(dist.getTaxStatus(), "E");
		
		return true;
	}

	/**
	 * History records are read-only. UpdateAction must be exactly one character, so null, empty or
	 * multi-letter values also give ACTION_READ_ONLY, as does any letter not in the switch.
	 */
	public int getAction()
	{
		if (this.isHistory())
			return ACTION_READ_ONLY;
		if (getUpdateAction() == null || getUpdateAction().length() != 1)
			return ACTION_READ_ONLY;
		
		char ch = getUpdateAction().charAt(0);
		switch(ch)
		{
		case 'H': return ACTION_HOLD;
		case 'R': return ACTION_RELEASE;
		case 'X': return ACTION_CHANGE;
		case 'C': return ACTION_CANCEL;
		case 'G': return ACTION_RMA;
		}
		return ACTION_READ_ONLY;
	}
	
	/**
	 * Each handled action first calls setTransmitted("N"). When the order had been transmitted,
	 * that call writes a history revision and line deltas and stamps the action start date, and
	 * the notes and stamp are then cleared. An unknown action code returns before anything
	 * changes.
	 */
	public void setAction(int nAction)
	{
		boolean bWasTransmitted = isTransmitted();
		try
		{
			switch(nAction)
			{
			case ACTION_HOLD:
				setTransmitted("N");
				setUpdateAction("H");
				if (bWasTransmitted)
				{
					setDeltaNotes("");
					setPONotes("");
					setStamp("");
				}
				break;
			case ACTION_RELEASE:
				setTransmitted("N");
				setUpdateAction("R");
				if (bWasTransmitted)
				{
					setDeltaNotes("");
					setPONotes("");
					setStamp("");
				}
				// A release on an order that has already been saved clears the stamp even if the
				// order was never transmitted.
				if (!isNew())
					this.setStamp("");
				break;
			case ACTION_CHANGE:
				setTransmitted("N");
				setUpdateAction("X");
				if (bWasTransmitted)
				{
					setDeltaNotes("");
					setPONotes("");
					setStamp("");
				}
				break;
			case ACTION_CANCEL:
				setTransmitted("N");
				setUpdateAction("C");
				if (bWasTransmitted)
				{
					setDeltaNotes("");
					setPONotes("");
					setStamp("");
				}
				break;
			case ACTION_RMA:
				setTransmitted("N");
				setUpdateAction("G");
				if (bWasTransmitted)
				{
					setDeltaNotes("");
					setPONotes("");
					setStamp("");
				}
				break;
			default:
				return;
			}
			
			// Makes sure the list ends with a blank line. addLine(-1) returns null without adding
			// anything when the order has no manufacturer record and is not a sell order.
			if (getRowCount() == 0)
			{
				this.addLine(-1);
			}
			else if (!getLine(getRowCount() - 1).isBlank())
			{
				this.addLine(-1);
			}
		}
		catch(SQLException ex)
		{
			ixraren.util.Debug.log(ex);
		}
	}

	public boolean isTransmitted()
	{
		return getTransmitted() != null && getTransmitted().equals("Y");
	}

	/**
	 * Does nothing in this class. It is called from setEstimatedDate, pruneRelease and the release
	 * branch of setTransmitted, so on a release it runs twice.
	 */
	public void checkEstimatedDate()
	{
	}
	
	/**
	 * Acts only on the Y-to-N and N-to-Y transitions. Setting the same value again, or null,
	 * changes nothing apart from the admin-mode reset at the end.
	 */
	public void setTransmitted(String strValue)
	{
		boolean bWasTransmitted = isTransmitted();
		// On un-transmit, history and deltas are written while the order still reads as
		// transmitted. This matters because loadDeltas only writes a baseline for a transmitted
		// order. The flag is turned off only afterwards.
		if (isTransmitted() && strValue != null && strValue.equals("N"))
		{
			if (bWasTransmitted)
			{
				try
				{
					createHistory();
					createDelta(context);
				}
				catch(SQLException ex)
				{
					ixraren.util.Debug.log(ex);
				}
			}
			
			super.setTransmitted("N");
			setActionStartDate(getDBTime(null));
		}
		else if (!isTransmitted() && strValue != null && strValue.equals("Y"))
		{
			// On transmit, the flag, date, user and bDidTransmit are set first, because the line
			// loop below copies getTransmitDate into lines that have no original transmit date.
			super.setTransmitted("Y");
			setTransmitDate(getDBTime(null));
			bDidTransmit = true;
			setTransmitUserID(context.getUserID());
			
			for (int nIndex = 0; nIndex < getRowCount(); nIndex++)
			{
				CHSC_POLINE line = getLine(nIndex);
				if (!line.isBlank())
				{
					// Only non-blank lines at the order's current revision receive an original
					// transmit date. Lines from earlier revisions keep theirs.
					if (line.getRevision() != getRevision())
						continue;
					if (line.getOriginalTransmitDate() == null)
						line.setOriginalTransmitDate(getTransmitDate());
				}
			}
			
			// Counters start at -1 (set by initPart). A hold or release at revision 0 or below
			// resets both to 0. A later release adds one, for example release count 1 at revision
			// 2 becomes 2. A change floors at 0 and then adds one, so -1 becomes 1. A cancel adds
			// one with no floor, so -1 becomes 0.
			switch(getAction())
			{
			case ACTION_HOLD:
				if (getRevision() <= 0)
				{
					setReleaseCount(0);
					setChangeCount(0);
				}
				break;
			case ACTION_RELEASE:
				if (getRevision() <= 0)
				{
					setReleaseCount(0);
					setChangeCount(0);
				}
				else
				{
					setReleaseCount(getReleaseCount() + 1);
					if (getChangeCount() < 0)
						setChangeCount(0);
				}
				checkEstimatedDate();
				pruneRelease();
				break;
			case ACTION_RMA:
				setReleaseCount(getReleaseCount() + 1);
				pruneRelease();
				break;
			case ACTION_CHANGE:
				if (getChangeCount() < 0)
					setChangeCount(0);
				setChangeCount(getChangeCount() + 1);
				pruneRelease();
				break;
			case ACTION_CANCEL:
				setChangeCount(getChangeCount() + 1);
				break;
			case ACTION_READ_ONLY:
				break;
			}
			
			// Records what this transmission released. Released 5 against a last release of 3
			// moves the last release to 5 and stamps the release date. Released 2 against 5 on a
			// current-revision line moves it down to 2 with no new date.
			for (int nIndex = 0; nIndex < getRowCount(); nIndex++)
			{
				CHSC_POLINE line = getLine(nIndex);
				if (line.getReleased() > line.getLastRelease())
				{
					line.setLastRelease(line.getReleased());
					line.setReleasedDate(this.getTransmitDate());
				}
				else if (line.getRevision() == getRevision())
				{
					line.setLastRelease(line.getReleased());
				}
			}
			// On a new order's first transmission, createHistory moves revision 0 to 1 and stores
			// the first snapshot.
			if (!bWasTransmitted && isTransmitted() && getRevision() == 0)
			{
				try
				{
					createHistory();
				}
				catch(SQLException ex)
				{
					ixraren.util.Debug.log(ex);
				}
			}
			try
			{
				createDelta(context);
			}
			catch(SQLException ex)
			{
				ixraren.util.Debug.log(ex);
			}
		}
		// Any order that ends up transmitted leaves admin mode, even when this call changed
		// nothing.
		if (this.isTransmitted())
			bAdmin = false;
	}
	
	/**
	 * Walks backwards so that removing a line does not shift lines still to be visited. Removal
	 * goes through removeLine, so isOkToDelete still decides whether each change line actually
	 * goes.
	 */
	void pruneRelease()
	{
		checkEstimatedDate();
		for (int nIndex = getRowCount() - 1; nIndex >= 0; nIndex--)
		{
			CHSC_POLINE line = getLine(nIndex);
			if (line.getLineAction() == CHSC_POLINE.ACTION_CHANGE)
			{
				if (line.isUpdateRelease())
				{
					line.setReleasedDate(getTransmitDate());
					line.setEstimatedDate(this.getEstimatedDate());
				}
				removeLine(nIndex);
			}
		}
	}

	/**
	 * On sell orders, overage lines count without a manufacturer check. Blank, deposit, note and
	 * internal-note lines are ignored. Any other line without a manufacturer fails the check, and
	 * an order with no counted lines also returns false.
	 */
	public boolean allLinesHaveMFGIDs() // CHECK MFGIDs
	{
		int nCount = 0;
		for (int nIndex = 0; nIndex < getRowCount(); nIndex++)
		{
			CHSC_POLINE line = getLine(nIndex);
			if (line.isOverage() && isSell())
			{
				nCount++;
			}
			else if (!line.isBlank() && !line.isDeposit() && !line.isNote() && !line.isINote())
			{
				nCount++;
				if (StringExtras.isBlankNULL(line.getManufacturerID()))
					return false;
			}
		}
		return nCount > 0;
	}

	public boolean isNewOrder()
	{
		return getRevision() <= 0;
	}
	
	/**
	 * An UpdateAction of C is enough. Otherwise split, change, lot, note, internal-note and
	 * overage lines are ignored. The order counts as cancelled only when at least one remaining
	 * line is cancelled and no remaining non-blank line is live. One cancelled part plus one blank
	 * line gives true; only blank lines give false.
	 */
	public boolean isCanceledOrder()
	{
		boolean bIsCancelled = getUpdateAction() != null && getUpdateAction().equals("C");
		if (!bIsCancelled)
		{
			bIsCancelled = true;
			boolean bHasCancelled = false;
			for (int nIndex = 0; nIndex < getRowCount(); nIndex++)
			{
				CHSC_POLINE line = getLine(nIndex);
				if (line.isSplit() || line.isChange() || line.isLot() || line.isNote() || line.isINote() || line.isOverage())
				{
					continue;
				}
				if (line.isCancelled())
					bHasCancelled = true;
				else if (!line.isBlank())
				{
					bIsCancelled = false;
					break;
				}
			}
			if (!bHasCancelled)
				return false;
			return bIsCancelled;
		}
		return bIsCancelled;
	}

	/**
	 * Only ordinary part-like lines count. A line released partly, for example 4 of 10, makes the
	 * result false. Lines with nothing released or everything released both pass, so an order with
	 * nothing released also returns true. save checks isHoldOrder first for that reason.
	 */
	public boolean isReleasedOrder()
	{
		int nCount = getRowCount();
		boolean bFound = false;
		for (int nIndex = 0; nIndex < nCount; nIndex++)
		{
			CHSC_POLINE line = getLine(nIndex);
			if (line.isSplit())
				continue;
			if (line.isBlank() || line.isLot() || line.isOverage() || line.isDeposit() || line.isMisc() || line.isFreight() || line.isRMA() || line.isINote() || line.isCharge() || line.isNote())
				continue;
			if (line.getReleased() > 0 && line.getQuantity() != line.getReleased())
				return false;
			bFound = true;
		}
		return bFound;
	}
	
	/**
	 * The order is lot-priced if the column says Y or any live lot or overage line exists, except
	 * that buy orders are never lot-priced.
	 */
	public String getLotPriceOrder()
	{
		boolean bFound = super.getLotPriceOrder() != null && super.getLotPriceOrder().equals("Y");
		if (!bFound)
			bFound = isLotOrder();
		if (isBuy())
			bFound = false;
		return bFound ? "Y" : "N";
	}

	public boolean isLotOrder()
	{
		int nCount = getRowCount();
		boolean bFound = false;
		for (int nIndex = 0; nIndex < nCount; nIndex++)
		{
			CHSC_POLINE line = getLine(nIndex);
			if (!line.isCancelled() && (line.isLot() || line.isOverage()))
				bFound = true;
		}
		return bFound;
	}

	public boolean isLotPricedOrder()
	{
		return StringExtras.isEqualNULL(getLotPriceOrder(), "Y");
	}

	/**
	 * True when any invoice attached to this order has a lot or overage line. Lookup errors are
	 * logged and give false.
	 */
	public boolean isLotInvoicedOrder()
	{
		try
		{
			CHSC_INVOICE[] invoices = CHSC_INVOICE_Factory.getInstance().getMatchingInvoices(context, CHSC_PO.PARENT_TYPE, getDBID(), getPOID());
			for(CHSC_INVOICE inv : invoices)
			{
				if (inv.hasLotOrOverage())
					return true;
			}
			return false;
		}
		catch(Exception ex)
		{
			ixraren.util.Debug.log(ex);
		}
		return false;
	}

	/**
	 * Uses the same line filter as isReleasedOrder. Any counted line with a released quantity
	 * makes the result false, and at least one counted line is needed for true.
	 */
	public boolean isHoldOrder()
	{
		int nCount = getRowCount();
		boolean bFound = false;
		for (int nIndex = 0; nIndex < nCount; nIndex++)
		{
			CHSC_POLINE line = getLine(nIndex);
			if (line.isSplit())
				continue;
			if (line.isBlank() || line.isLot() || line.isOverage() || line.isDeposit() || line.isFreight() || line.isMisc() || line.isRMA() || line.isCharge() || line.isNote() || line.isINote())
				continue;
			if (line.getReleased() > 0)
				return false;
			bFound = true;
		}
		return bFound;
	}

	/**
	 * Cancelled lines are skipped here too. A line of 10 with 4 released sets both flags, so it
	 * alone makes the order partial. One line fully released plus another with nothing released
	 * also makes it partial.
	 */
	public boolean isPartialRelease()
	{
		int nCount = getRowCount();
		boolean bHasHold = false;
		boolean bHasReleased = false;
		for (int nIndex = 0; nIndex < nCount; nIndex++)
		{
			CHSC_POLINE line = getLine(nIndex);
			if (line.isSplit())
				continue;
			if (line.isBlank() || line.isLot() || line.isOverage() || line.isDeposit() || line.isFreight() || line.isMisc() || line.isRMA() || line.isCancelled() || line.isCharge() || line.isNote() || line.isINote())
				continue;
			if (line.getQuantity() > 0 && line.getReleased() == 0)
				bHasHold = true;
			else if (line.getReleased() > 0)
			{
				bHasReleased = true;
				if (line.getReleased() != line.getQuantity())
					bHasHold = true;
			}
		}
		return bHasHold && bHasReleased;
	}
	
	public boolean isHideFromWeb()
	{
		return NString.equals(getHideFromWeb(), "Y");
	}
	
	/**
	 * An object kept only in memory for specialization code. Nothing in this class saves it.
	 */
	Object oSpecialization = null;
	public void setSpecializationObject(Object o)
	{
		oSpecialization = o;
	}

	public Object getSpecializationObject()
	{
		return oSpecialization;
	}
	
	/**
	 * Takes the next resell PO number from the order's buy/sell company and copies that company's
	 * billing address into both the sold-to and bill-to fields. When no company is found, nothing
	 * changes.
	 */
	void setNewResellPONumber(UserContext context) throws SQLException
	{
		CHSC_BUYSELL_COMPANY company = CHSC_BUYSELL_COMPANY.getACompany(context, getBSID());
		if (company != null)
		{
			this.setPONumber(company.getNextResellPO(context));
			setSoldName(company.getCompanyName());
			setSoldLine1(company.getBillLine1());
			setSoldLine2(company.getBillLine2());
			setSoldCity(company.getBillCity());
			setSoldState(company.getBillState());
			setSoldZip(company.getBillZip());
			setSoldCounty(company.getBillCounty());
			setSoldCountry(company.getBillCountry());
			setBillName(company.getCompanyName());
			setBillLine1(company.getBillLine1());
			setBillLine2(company.getBillLine2());
			setBillCity(company.getBillCity());
			setBillState(company.getBillState());
			setBillZip(company.getBillZip());
			setBillCounty(company.getBillCounty());
			setBillCountry(company.getBillCountry());
		}
	}
	
	/**
	 * The order is dirty if the header is, or if any non-blank line is. Blank lines are ignored so
	 * that the trailing entry row added by setAction does not count. Calling this may load the
	 * lines.
	 */
	public boolean isDirty()
	{
		boolean bReturn = false;
		if (!super.isDirty())
		{
			for (int nIndex = 0; nIndex < getRowCount(); nIndex++)
			{
				CHSC_POLINE line = getLine(nIndex);
				if (!line.isBlank() && line.isDirty())
				{
					bReturn = true;
					return bReturn;
				}
			}
			return bReturn;
		}
		bReturn = true;
		return bReturn;
	}

	/**
	 * Uses the stored agency totals that updateAgencySplits fills during save. Sell orders report
	 * agency markup. Other orders report commission plus overage, with a missing part treated as
	 * absent and a total that is entirely missing treated as zero.
	 */
	public BigDecimal getAgencyEarnings()
	{
		BigDecimal bd;
		if (isSell())
		{
			bd = getAgencyTotalMarkup();
		}
		else
		{
			if (getAgencyTotalCommission() == null)
				bd = getAgencyTotalOverage();
			else if (getAgencyTotalOverage() == null)
				bd = getAgencyTotalCommission();
			else
				bd = getAgencyTotalOverage().add(getAgencyTotalCommission());
			if (bd != null)
				bd = bd.setScale(2, RoundingMode.HALF_UP);
		}
		if (bd == null)
			bd = Constants.bd0;
		return bd.setScale(2, RoundingMode.HALF_UP);
	}
	
	/**
	 * Excludes deposit, split, RMA, cancelled and note lines. getActualBuySellCost sums this total
	 * across child orders.
	 */
	public BigDecimal getTotalPrice()
	{
		BigDecimal bd = Constants.bd0;
		for (int nIndex = 0; nIndex < this.getRowCount(); nIndex++)
		{
			CHSC_POLINE l = this.getLine(nIndex);
			if (l != null && !l.isDeposit() && !l.isSplit() && !l.isRMA() && !l.isCancelled() && !l.isNote())
			{
				BigDecimal bdLine = l.getTotalPrice();
				if (bdLine != null)
					bd = bd.add(bdLine);
			}
		}
		return bd.setScale(2, RoundingMode.HALF_UP);
	}

	/**
	 * Drops deposit, split, RMA, overage and lot lines, then sums each line's held sell price.
	 * getTotalPriceReleased below applies the same filter to released amounts.
	 */
	public BigDecimal getTotalPriceOnHold()
	{
		BigDecimal bd = Constants.bd0;
		for (int nIndex = 0; nIndex < this.getRowCount(); nIndex++)
		{
			CHSC_POLINE l = this.getLine(nIndex);
			if (l != null && !l.isDeposit() && !l.isSplit() && !l.isRMA() && !l.isOverage() && !l.isLot())
			{
				BigDecimal bdLine = l.getTotalSellPriceOnHold();
				if (bdLine != null)
					bd = bd.add(bdLine);
			}
		}
		return bd.setScale(2, RoundingMode.HALF_UP);
	}

	public BigDecimal getTotalPriceReleased()
	{
		BigDecimal bd = Constants.bd0;
		for (int nIndex = 0; nIndex < this.getRowCount(); nIndex++)
		{
			CHSC_POLINE l = this.getLine(nIndex);
			if (l != null && !l.isDeposit() && !l.isSplit() && !l.isRMA() && !l.isOverage() && !l.isLot())
			{
				BigDecimal bdLine = l.getTotalSellPriceReleased();
				if (bdLine != null)
					bd = bd.add(bdLine);
			}
		}
		return bd.setScale(2, RoundingMode.HALF_UP);
	}

	/**
	 * The deposit, freight and misc totals each sum only lines of their own kind, using the line
	 * total price.
	 */
	public BigDecimal getTotalDeposit()
	{
		BigDecimal bd = Constants.bd0;
		for (int nIndex = 0; nIndex < this.getRowCount(); nIndex++)
		{
			CHSC_POLINE l = this.getLine(nIndex);
			if (l != null && l.isDeposit())
			{
				BigDecimal bdLine = l.getTotalPrice();
				if (bdLine != null)
					bd = bd.add(bdLine);
			}
		}
		return bd.setScale(2, RoundingMode.HALF_UP);
	}

	public BigDecimal getTotalFreight()
	{
		BigDecimal bd = Constants.bd0;
		for (int nIndex = 0; nIndex < this.getRowCount(); nIndex++)
		{
			CHSC_POLINE l = this.getLine(nIndex);
			if (l != null && l.isFreight())
			{
				BigDecimal bdLine = l.getTotalPrice();
				if (bdLine != null)
					bd = bd.add(bdLine);
			}
		}
		return bd.setScale(2, RoundingMode.HALF_UP);
	}

	public BigDecimal getTotalMisc()
	{
		BigDecimal bd = Constants.bd0;
		for (int nIndex = 0; nIndex < this.getRowCount(); nIndex++)
		{
			CHSC_POLINE l = this.getLine(nIndex);
			if (l != null && l.isMisc())
			{
				BigDecimal bdLine = l.getTotalPrice();
				if (bdLine != null)
					bd = bd.add(bdLine);
			}
		}
		return bd.setScale(2, RoundingMode.HALF_UP);
	}

	/**
	 * Restricts the buy total to lines whose manufacturer matches the argument by
	 * StringExtras.isEqualNULL. The vendor and sell totals per manufacturer below follow the same
	 * rule.
	 */
	public BigDecimal getTotalBuyPrice(String strManufacturerID)
	{
		BigDecimal bd = Constants.bd0;
		for (int nIndex = 0; nIndex < this.getRowCount(); nIndex++)
		{
			CHSC_POLINE l = this.getLine(nIndex);
			if (l != null && !l.isDeposit() && !l.isSplit() && !l.isRMA() && StringExtras.isEqualNULL(strManufacturerID, l.getManufacturerID()))
			{
				BigDecimal bdLine = l.getTotalBuyPrice();
				if (bdLine != null)
					bd = bd.add(bdLine);
			}
		}
		return bd.setScale(2, RoundingMode.HALF_UP);
	}

	public BigDecimal getTotalBuyPrice()
	{
		BigDecimal bd = Constants.bd0;
		for (int nIndex = 0; nIndex < this.getRowCount(); nIndex++)
		{
			CHSC_POLINE l = this.getLine(nIndex);
			if (l != null && !l.isDeposit() && !l.isSplit() && !l.isRMA())
			{
				BigDecimal bdLine = l.getTotalBuyPrice();
				if (bdLine != null)
					bd = bd.add(bdLine);
			}
		}
		return bd.setScale(2, RoundingMode.HALF_UP);
	}

	public BigDecimal getTotalVendorPrice(String strManufacturerID)
	{
		BigDecimal bd = Constants.bd0;
		for (int nIndex = 0; nIndex < this.getRowCount(); nIndex++)
		{
			CHSC_POLINE l = this.getLine(nIndex);
			if (l != null && !l.isDeposit() && !l.isSplit() && !l.isRMA() && StringExtras.isEqualNULL(strManufacturerID, l.getManufacturerID()))
			{
				BigDecimal bdLine = l.getTotalVendorPrice();
				if (bdLine != null)
					bd = bd.add(bdLine);
			}
		}
		return bd.setScale(2, RoundingMode.HALF_UP);
	}

	/**
	 * A cancelled order yields zero. updateAgencySplits and hasSplitConversionError scale this
	 * total by the agency sales percentage.
	 */
	public BigDecimal getTotalVendorPrice()
	{
		BigDecimal bd = Constants.bd0;
		if (!isCanceledOrder())
		{
			for (int nIndex = 0; nIndex < this.getRowCount(); nIndex++)
			{
				CHSC_POLINE l = this.getLine(nIndex);
				if (l != null && !l.isDeposit() && !l.isSplit() && !l.isRMA() && !l.isCancelled())
				{
					BigDecimal bdLine = l.getTotalVendorPrice();
					if (bdLine != null)
					{
						bd = bd.add(bdLine);
					}
				}
			}
		}
		return bd.setScale(2, RoundingMode.HALF_UP);
	}
	
	/**
	 * Adds every line's weight with no kind filter and no rounding.
	 */
	public BigDecimal getTotalWeight()
	{
		BigDecimal bd = Constants.bd0;
		for (int nIndex = 0; nIndex < this.getRowCount(); nIndex++)
		{
			CHSC_POLINE l = this.getLine(nIndex);
			if (l != null && l.getTotalWeight() != null)
			{
				bd = bd.add(l.getTotalWeight());
			}
		}
		return bd;
	}

	public BigDecimal getTotalCommission()
	{
		return getTotalCommission(2);
	}
	
	/**
	 * Each line is rounded before it is added, so the result can differ from rounding the sum: two
	 * lines of 0.005 at two places give 0.01 each, totalling 0.02 rather than 0.01.
	 */
	public BigDecimal getTotalCommission(int nPrecision)
	{
		BigDecimal bd = Constants.bd0;
		for (int nIndex = 0; nIndex < this.getRowCount(); nIndex++)
		{
			CHSC_POLINE l = this.getLine(nIndex);
			if (l == null || l.isDeposit() || l.isSplit() || l.isRMA() || l.isFreight() || l.isMisc() || l.isCancelled())
				continue;
			BigDecimal bdComm = l.getTotalCommission();
			if (bdComm != null)
			{
				bdComm = bdComm.setScale(nPrecision, RoundingMode.HALF_UP);
				bd = bd.add(bdComm);
			}
		}
		return bd;
	}

	/**
	 * Rebate lines are subtracted: a 100 sell line plus a 10 rebate line gives 90. A cancelled
	 * order yields zero.
	 */
	public BigDecimal getTotalSellPrice()
	{
		BigDecimal bd = Constants.bd0;
		if (!isCanceledOrder())
		{
			for (int nIndex = 0; nIndex < this.getRowCount(); nIndex++)
			{
				CHSC_POLINE l = this.getLine(nIndex);
				if (l == null || l.isDeposit() || l.isSplit() || l.isRMA() || l.isNote() || l.isINote() || l.isCancelled())
					continue;
				BigDecimal bdComm = l.getTotalSellPrice();
				if (bdComm != null && l.isRebate())
					bdComm = bdComm.negate();
				if (bdComm != null)
					bd = bd.add(bdComm);
			}
		}
		return bd.setScale(2, RoundingMode.HALF_UP);
	}

	/**
	 * Yields zero for cancelled orders and for hold orders, where nothing has been released.
	 */
	public BigDecimal getTotalSellPriceReleased()
	{
		BigDecimal bd = Constants.bd0;
		if (!isCanceledOrder() && !isHoldOrder())
		{
			for (int nIndex = 0; nIndex < this.getRowCount(); nIndex++)
			{
				CHSC_POLINE l = this.getLine(nIndex);
				if (l == null || l.isDeposit() || l.isSplit() || l.isRMA() || l.isNote() || l.isINote() || l.isCancelled())
					continue;
				BigDecimal bdComm = l.getTotalSellPriceReleased();
				if (bdComm != null)
					bd = bd.add(bdComm);
			}
		}
		return bd.setScale(2, RoundingMode.HALF_UP);
	}

	public BigDecimal getTotalSellPrice(String strManufacturerID)
	{
		BigDecimal bd = Constants.bd0;
		for (int nIndex = 0; nIndex < this.getRowCount(); nIndex++)
		{
			CHSC_POLINE l = this.getLine(nIndex);
			if (l == null || l.isDeposit() || l.isSplit() || l.isRMA() || StringExtras.isEqualNULL(strManufacturerID, l.getManufacturerID()) == false)
				continue;
			BigDecimal bdComm = l.getTotalSellPrice();
			if (bdComm != null)
				bd = bd.add(bdComm);
		}
		return bd.setScale(2, RoundingMode.HALF_UP);
	}

	public BigDecimal getTotalNetPrice()
	{
		BigDecimal bd = Constants.bd0;
		for (int nIndex = 0; nIndex < this.getRowCount(); nIndex++)
		{
			CHSC_POLINE l = this.getLine(nIndex);
			if (l == null || l.isDeposit() || l.isSplit() || l.isRMA() || l.isCancelled())
				continue;
			BigDecimal bdComm = l.getTotalNetPrice();
			if (bdComm != null)
				bd = bd.add(bdComm);
		}
		return bd.setScale(2, RoundingMode.HALF_UP);
	}

	public BigDecimal getTotalNetPriceReleased()
	{
		BigDecimal bd = Constants.bd0;
		for (int nIndex = 0; nIndex < this.getRowCount(); nIndex++)
		{
			CHSC_POLINE l = this.getLine(nIndex);
			if (l == null || l.isDeposit() || l.isSplit() || l.isRMA())
				continue;
			BigDecimal bdComm = l.getTotalNetPriceReleased();
			if (bdComm != null)
				bd = bd.add(bdComm);
		}
		return bd.setScale(2, RoundingMode.HALF_UP);
	}

	/**
	 * Sums each line's raw overage, rounded per line. getTotalOverageSplit below sums the overage
	 * share instead, and that share is what the earnings and agency totals use.
	 */
	public BigDecimal getTotalOverage()
	{
		BigDecimal bd = Constants.bd0;
		if (!isCanceledOrder())
		{
			for (int nIndex = 0; nIndex < this.getRowCount(); nIndex++)
			{
				CHSC_POLINE l = this.getLine(nIndex);
				if (l == null || l.isDeposit() || l.isSplit() || l.isRMA() || l.isFreight() || l.isMisc() || l.isCancelled())
					continue;
				BigDecimal bdComm = l.getTotalOverage();
				if (bdComm != null)
				{
					bdComm = bdComm.setScale(2, RoundingMode.HALF_UP);
					bd = bd.add(bdComm);
				}
			}
		}
		return bd;
	}

	public BigDecimal getTotalOverageSplit()
	{
		return getTotalOverageSplit(2);
	}
	
	public BigDecimal getTotalOverageSplit(int nPrecision)
	{
		BigDecimal bd = Constants.bd0;
		if (!isCanceledOrder())
		{
			for (int nIndex = 0; nIndex < this.getRowCount(); nIndex++)
			{
				CHSC_POLINE l = this.getLine(nIndex);
				if (l == null || l.isDeposit() || l.isSplit() || l.isRMA() || l.isFreight() || l.isMisc() || l.isCancelled())
					continue;
				BigDecimal bdComm = l.getTotalOverageSplit();
				if (bdComm != null)
				{
					bdComm = bdComm.setScale(nPrecision, RoundingMode.HALF_UP);
					bd = bd.add(bdComm);
				}
			}
		}
		return bd;
	}

	/**
	 * Markup exists only on sell orders. Any other buy/sell mode returns zero without scanning the
	 * lines.
	 */
	public BigDecimal getTotalMarkup()
	{
		if (this.isSell())
		{
			BigDecimal bd = Constants.bd0;
			for (int nIndex = 0; nIndex < this.getRowCount(); nIndex++)
			{
				CHSC_POLINE l = this.getLine(nIndex);
				if (l == null || l.isDeposit() || l.isSplit() || l.isRMA() || l.isFreight() || l.isMisc() || l.isCancelled())
					continue;
				BigDecimal bdComm = l.getTotalMarkup();
				if (bdComm != null)
				{
					bd = bd.add(bdComm);
				}
			}
			return bd.setScale(2, RoundingMode.HALF_UP);
		}
		return Constants.bd0;
	}

	/**
	 * A line with an account adds its full commission only when that account matches. Lines
	 * without an account are pooled, and the pool is shared by the account's PO split percentage.
	 * When the account has no split row, its pooled share is zero.
	 */
	public BigDecimal getTotalCommission(UserContext context, CHSC_ACCOUNT acct) throws SQLException
	{
		BigDecimal bdFull = Constants.bd0;
		BigDecimal bdPartial = Constants.bd0;
		for (int nIndex = 0; nIndex < this.getRowCount(); nIndex++)
		{
			CHSC_POLINE l = this.getLine(nIndex);
			if (l == null || l.isDeposit() || l.isSplit() || l.isRMA() || l.isFreight() || l.isMisc())
				continue;
			
			BigDecimal bdComm = l.getTotalCommission();
			if (bdComm != null)
			{
				if (l.getAccountID() != null && l.getAccountID().trim().length() > 0)
				{
					if (StringExtras.compareNULL(l.getAccountID(), acct.getAccountID()) == 0)
						bdFull = bdFull.add(bdComm);
				}
				else
				{
					bdPartial = bdPartial.add(bdComm);
				}
			}
		}
		CHSC_POSPLIT split = CHSC_POSPLIT.getSplit(context, this.getDBID(), this.getPOID(), acct.getAccountID());
		if (split != null)
		{
			bdPartial = bdPartial.multiply(split.getPercentOfCommission()).multiply(Constants.bdP100);
			bdFull = bdFull.add(bdPartial);
		}
		return bdFull.setScale(2, RoundingMode.HALF_UP);
	}
	
	/**
	 * Same sharing rule as the commission version, but skips cancelled lines, adds the overage
	 * split, and on sell orders also adds each line's markup.
	 */
	public BigDecimal getTotalCommissionAndOverage(UserContext context, CHSC_ACCOUNT acct) throws SQLException
	{
		BigDecimal bdFull = Constants.bd0;
		BigDecimal bdPartial = Constants.bd0;
		for (int nIndex = 0; nIndex < this.getRowCount(); nIndex++)
		{
			CHSC_POLINE l = this.getLine(nIndex);
			if (l == null || l.isCancelled() || l.isDeposit() || l.isSplit() || l.isRMA() || l.isFreight() || l.isMisc())
				continue;
			BigDecimal bdComm = add(l.getTotalCommission(), l.getTotalOverageSplit());
			if (this.isSell())
				bdComm = add(bdComm, l.getMarkup());
			if (l.getAccountID() != null && l.getAccountID().trim().length() > 0)
			{
				if (StringExtras.compareNULL(l.getAccountID(), acct.getAccountID()) == 0)
					bdFull = bdFull.add(bdComm);
			}
			else
				bdPartial = bdPartial.add(bdComm);
		}
		CHSC_POSPLIT split = CHSC_POSPLIT.getSplit(context, this.getDBID(), this.getPOID(), acct.getAccountID());
		if (split != null)
		{
			bdPartial = bdPartial.multiply(split.getPercentOfCommission()).multiply(Constants.bdP100);
			bdFull = bdFull.add(bdPartial);
		}
		return bdFull.setScale(2, RoundingMode.HALF_UP);
	}
	
	/**
	 * Adds two amounts, treating null as missing: both null gives zero, and one null gives the
	 * other.
	 */
	BigDecimal add(BigDecimal bd1, BigDecimal bd2)
	{
		if (bd1 == null)
		{
			if (bd2 == null)
				return Constants.bd0;
			return bd2;
		}
		if (bd2 == null)
			return bd1;
		return bd1.add(bd2);
	}
	
	/**
	 * Total for the whole order, with no account filter and no markup. getAccountProRate divides
	 * by this.
	 */
	public BigDecimal getTotalCommissionAndOverage()
	{
		BigDecimal bdFull = Constants.bd0;
		for (int nIndex = 0; nIndex < this.getRowCount(); nIndex++)
		{
			CHSC_POLINE l = this.getLine(nIndex);
			if (l == null || l.isDeposit() || l.isSplit() || l.isRMA() || l.isFreight() || l.isMisc())
				continue;
			BigDecimal bdComm = add(l.getTotalCommission(), l.getTotalOverageSplit());
			bdFull = bdFull.add(bdComm);
		}
		return bdFull.setScale(2, RoundingMode.HALF_UP);
	}

	/**
	 * A null account gets the full share, 1. When lines carry accounts, the share is the account's
	 * total divided by the order total in double arithmetic: 50 of 200 gives 0.25, and a zero
	 * total gives 0. Otherwise the account's split percentage is used, or 0 when it has none.
	 */
	public BigDecimal getAccountProRate(UserContext context, CHSC_ACCOUNT acct) throws SQLException
	{
		if (acct == null)
			return Constants.bd1;
		if (hasLineAccounts())
		{
			BigDecimal bdTotal = getTotalCommissionAndOverage();
			BigDecimal bdTotalAccount = getTotalCommissionAndOverage(context, acct);
			if (bdTotalAccount != null && bdTotal != null && bdTotal.doubleValue() != 0.0)
			{
				return new BigDecimal(bdTotalAccount.doubleValue() / bdTotal.doubleValue());
			}
			return Constants.bd0;
		}
		CHSC_POSPLIT split = CHSC_POSPLIT.getSplit(context, this.getDBID(), this.getPOID(), acct.getAccountID());
		if (split != null)
			return split.getPercentOfCommission().multiply(Constants.bdP100);
		return Constants.bd0;
	}
	
	public boolean isManualShipmentsOnly()
	{
		return StringExtras.isEqualNULL(getManualShipmentsOnly(), "Y");
	}
	
	public void setManualShipmentsOnly(boolean bValue)
	{
		setManualShipmentsOnly(bValue ? "Y" : "N");
	}
	
	public boolean hasRMALines()
	{
		boolean bFound = false;
		for (int nIndex = 0; nIndex < getRowCount(); nIndex++)
		{
			if (getLine(nIndex).isRMA())
			{
				bFound = true;
				break;
			}
		}
		return bFound;
	}
	
	public boolean hasLineAccounts()
	{
		boolean bFound = false;
		for (int nIndex = 0; nIndex < getRowCount(); nIndex++)
		{
			CHSC_POLINE line = getLine(nIndex);
			if (!line.isCancelled() && !StringExtras.isBlankNULL(line.getAccountID()))
			{
				bFound = true;
				break;
			}
		}
		return bFound;
	}
	
	/**
	 * Only part lines with a nonzero quantity at the current revision are checked, and split lines
	 * are exempt from needing a part number.
	 */
	public boolean hasBlankParts()
	{
		boolean bFound = false;
		for (int nIndex = 0; nIndex < getRowCount(); nIndex++)
		{
			CHSC_POLINE line = getLine(nIndex);
			if (line.isPart())
			{
				if (line.getQuantity() != 0 && getRevision() == line.getRevision())
				{
					if (!line.isSplit() && StringExtras.isBlankNULL(line.getPartNumber()))
					{
						bFound = true;
						break;
					}
				}
			}
		}
		return bFound;
	}
	
	public boolean hasLotOrOverageLine()
	{
		for (int nIndex = 0; nIndex < this.getRowCount(); nIndex++)
		{
			CHSC_POLINE line = getLine(nIndex);
			if (!line.isCancelled() && (line.isLot() || line.isOverage()))
				return true;
		}
		return false;
	}

	/**
	 * Delegates to FreightAllowanceLogic with the stored context. A SQLException is logged and
	 * gives false.
	 */
	public boolean isFreightAllowed(CHSC_MANUFACTURERS mfg)
	{
		try
		{
			return isFreightAllowed(context);
		}
		catch (SQLException ex)
		{
			ixraren.util.Debug.log(ex);
		}
		return false;
	}
	
	public boolean isFreightAllowed(UserContext context) throws SQLException
	{
		FreightAllowanceLogic fal = new FreightAllowanceLogic(context, this);
		return fal.isFreightAllowed();
	}
	
	public boolean isForceFreightAllowed()
	{
		return getFreightAllowed() != null && getFreightAllowed().equals(FRT_ALLOWED);
	}

	public boolean isForcePrePaidAndAdd()
	{
		return getFreightAllowed() != null && getFreightAllowed().equals(FRT_PPD_N_ADD);
	}
	
	/**
	 * True for the collect code, or when the trimmed, upper-cased freight type contains COLLECT,
	 * so "Freight Collect" matches.
	 */
	public boolean isForceCollect()
	{
		boolean bFound = false;
		if (getFreightAllowed() != null && getFreightAllowed().equals(FRT_COLLECT))
			bFound = true;
		if (getFreightType() != null && getFreightType().trim().toUpperCase().contains("COLLECT"))
			bFound = true;
		return bFound;
	}

	public boolean isFreightAutoCalculate()
	{
		return getFreightAllowed() == null || getFreightAllowed().trim().length() == 0 || getFreightAllowed().equals(FRT_COLLECT);
	}
	
	/**
	 * Follows split links up to the root line. When a change line entered through the PO system
	 * already points at the root, the root is returned unchanged. Otherwise a change copy is
	 * inserted at the root's index, ahead of it, and the root is returned, not the copy.
	 */
	public CHSC_POLINE changeLine(int nLineNumber, int nSystem) throws SQLException
	{
		CHSC_POLINE line = this.getLine(nLineNumber);
		if (line != null)
		{
			while(line != null && line.getSplitLineUID() > 0)
			{
				line = this.getLineByUID(line.getSplitLineUID());
			}
		}
		
		for (int nIndex = 0; nIndex < this.getRowCount(); nIndex++)
		{
			CHSC_POLINE lineT = this.getLine(nIndex);
			if (lineT.getSplitLineUID() == line.getLineUID() && lineT.getEntrySystem() == CHSC_PO.ESYSTEM_PO)
				return line;
		}
		
		if (line != null)
		{
			nLineNumber = getLineNumberByUID(line.getLineUID());
			CHSC_POLINE lineChange = addLine(nLineNumber);
			// copyAll would overwrite the new line's UID, so it is saved first and restored
			// afterwards. The copy then points back at the root through SplitLineUID, which is
			// what the search above finds on the next call.
			int nUID = lineChange.getLineUID();
			lineChange.copyAll(line);
			lineChange.setRevision(getRevision());
			lineChange.setLastUpdateRevision(getRevision());
			line.setRevision(getRevision());
			lineChange.setLineAction(1);
			lineChange.setEntrySystem(nSystem);
			lineChange.setLineUID(nUID);

			lineChange.setParentLineUID(line.getParentLineUID());
			lineChange.setSplitLineUID(line.getLineUID());
		}
		
		return line;
	}

	/**
	 * Like changeLine, but it looks for an existing non-RMA change line, returns null when the
	 * starting line does not exist, and returns the change line (new or existing) rather than the
	 * root.
	 */
	public CHSC_POLINE changeLineNew(int nLineNumber, int nSystem) throws SQLException
	{
		CHSC_POLINE line = this.getLine(nLineNumber);
		if (line != null)
		{
			while(line != null && line.getSplitLineUID() > 0)
			{
				line = this.getLineByUID(line.getSplitLineUID());
			}
		}
		if (line == null)
			return null;
		
		for (int nIndex = 0; nIndex < this.getRowCount(); nIndex++)
		{
			CHSC_POLINE lineT = this.getLine(nIndex);
			if (lineT.getSplitLineUID() == line.getLineUID() && lineT.getLineAction() == CHSC_POLINE.ACTION_CHANGE && !lineT.isRMA())
				return getLine(nIndex);
		}
		
		nLineNumber = getLineNumberByUID(line.getLineUID());
		CHSC_POLINE lineChange = addLine(nLineNumber);
		if (lineChange != null)
		{
			int nUID = lineChange.getLineUID();
			lineChange.copyAll(line);
			lineChange.setRevision(getRevision());
			lineChange.setLastUpdateRevision(getRevision());
			line.setRevision(getRevision());
			lineChange.setLineAction(1);
			lineChange.setEntrySystem(nSystem);
			lineChange.setLineUID(nUID);
	
			lineChange.setParentLineUID(line.getParentLineUID());
			lineChange.setSplitLineUID(line.getLineUID());
			lineChange.setEstimatedDate(line.getEstimatedDate());
		}
		
		return lineChange;
	}

	/**
	 * Follows split links up to the root. Split, lot, note, overage and internal-note roots cannot
	 * be split, and the method returns null for them.
	 */
	public CHSC_POLINE splitLine(int nLineNumber, int nSystem) throws SQLException
	{
		CHSC_POLINE line = this.getLine(nLineNumber);
		if (line != null)
		{
			while(line != null && line.getSplitLineUID() > 0)
			{
				line = this.getLineByUID(line.getSplitLineUID());
			}
		}
		if (line != null)
		{
			if (line.isSplit() || line.isLot() || line.isNote() || line.isOverage() || line.isINote())
				line = null;
		}
		if (line != null)
		{
			// Inserted relative to the index requested by the caller, not the root's index.
			// addLine then skips past any run of split lines already at that position.
			CHSC_POLINE lineSplit = addLine(nLineNumber + 1);
			lineSplit.setRevision(getRevision());
			lineSplit.setQuantity(line.getQuantity());
			lineSplit.setUnitQuantity(line.getUnitQuantity());
			lineSplit.setPartQuantity(line.getPartQuantity());
			lineSplit.setCommsissionWithPD(line.getCommissionWithPD());
			lineSplit.setOveragePercent(line.getOveragePercent());
			lineSplit.setSplitLineUID(line.getLineUID());
			lineSplit.setLineAction(3);
			lineSplit.setEntrySystem(nSystem);
			lineSplit.setFixtureType(line.getFixtureType());
			lineSplit.setParentLineUID(line.getParentLineUID());
			lineSplit.setManufacturerID(line.getManufacturerID());
			lineSplit.setReleasedDate(line.getReleasedDate());
			lineSplit.setEstimatedDate(line.getEstimatedDate());
			lineSplit.setManualShipmentsOnly(line.isManualShipmentsOnly());
			// The new split starts fully released at the root's quantity and carries line action
			// 3. The caller is left to adjust the quantity.
			lineSplit.setReleased(line.getQuantity());
			lineSplit.setPartNumber(line.getPartNumber());
			lineSplit.setDescription(line.getDescription());
			// RMA orders do not inherit the original transmit date. An RMA order that has not been
			// transmitted yet also gets quantity code R and the root's prices.
			if (getAction() != ACTION_RMA)
				lineSplit.setOriginalTransmitDate(line.getOriginalTransmitDate());
			if (getAction() == ACTION_RMA && !this.isTransmitted())
			{
				lineSplit.setQuantityCode("R");
				lineSplit.setNetPrice(line.getNetPrice());
				lineSplit.setMarkup(line.getMarkup());
				lineSplit.setOverage(line.getOverage());
				lineSplit.setOveragePercent(line.getOveragePercent());
			}
			
			if (StringExtras.isEqualNULL(line.getCommissionPD(), "%"))
			{
				lineSplit.setCommissionPD("%");
				lineSplit.setCommission(line.getCommission());
			}
			if (line.isLot())
			{
				lineSplit.setQuantityCode("L");
			}
			line = lineSplit;
		}
		return line;
	}

	/**
	 * getAction as written only yields read-only or one of the five editing actions, so lines can
	 * be added whenever the action is not read-only; otherwise the result is null.
	 */
	public CHSC_POLINE addLine(_CHSC_MANUFACTURERS mfg, int n) throws SQLException
	{
		if ((getReleaseCount() == -1 && getAction() != ACTION_READ_ONLY) || getAction() == ACTION_HOLD || getAction() == ACTION_CHANGE || getAction() == ACTION_RMA  || getAction() == ACTION_CANCEL || getAction() == ACTION_RELEASE)
		{
			CHSC_POLINE l = CHSC_POLINE_Factory.getInstance().newCHSC_POLINE(mfg, this);
			// On version-40 data the header is marked dirty. Older data instead marks the new line
			// clean, so it only counts as an edit once it has been changed.
			if (this.isDataVersion40())
				this.setDirty(true);
			else
				l.setDirty(false);
			l.setLineNumber(++nLastLineNumber);
			// loads the lines if needed
			getRowCount();
			// n must be at most the row count; a larger index makes ArrayList.add throw. When the
			// line at n is a split, n moves past the consecutive lines sharing its split UID: with
			// splits of UID 7 at 3, 4 and 5, n of 3 becomes 6.
			if (n >= 0)
			{
				CHSC_POLINE lineRef = getLine(n);
				if (lineRef != null)
				{
					if (lineRef.getSplitLineUID() > 0)
					{
						while(n < getRowCount() && lineRef.getSplitLineUID() == getLine(n).getSplitLineUID())
							n++;
					}
				}
				vLines.add(n, l);
				for (int nRenumber = 0; nRenumber < this.getRowCount(); nRenumber++)
				{
					l.setLineNumber(nRenumber + 1);
				}
			}
			else
			{
				vLines.add(l);
			}
			// Any line added while the order is in RMA action becomes an RMA line.
			if (this.getAction() == ACTION_RMA)
				l.setQuantityCode("R");
			return l;
		}
		return null;
	}
	
	/**
	 * Uses the order's manufacturer record. If that record is missing, only sell orders may add a
	 * line, and they pass a null manufacturer.
	 */
	public CHSC_POLINE addLine(int n) throws SQLException
	{
		CHSC_MANUFACTURERS mfg = CHSC_MANUFACTURERS_Factory.getInstance().getManufacturer(context, getManufacturerID());
		if (mfg == null && !isSell())
			return null;
		return addLine(mfg, n);
	}
	
	/**
	 * Line order matters because insert and update write each line's list position as its line
	 * number. The dirty flag is set even when the index is out of range and nothing moves.
	 */
	public void moveLineUp(int n)
	{
		bDirty = true;
		if (vLines != null && n >= 1 && n < vLines.size())
		{
			CHSC_POLINE line = vLines.remove(n);
			vLines.add(n - 1, line);
		}
	}
	
	public void moveLineDown(int n)
	{
		bDirty = true;
		if (vLines != null && n >= 0 && n < vLines.size() - 1)
		{
			CHSC_POLINE line = vLines.remove(n);
			vLines.add(n + 1, line);
		}
	}

	/**
	 * Matching lines are collected first and removed afterwards, so removing does not disturb the
	 * scan. Only splits of nParentUID entered through the PO system are dropped, never change or
	 * RMA lines, and isOkToDelete is not consulted.
	 */
	public void dropLineSplits(int nParentUID)
	{
		ArrayList<CHSC_POLINE> v = new ArrayList<CHSC_POLINE>();
		for (int nIndex = 0; nIndex < getRowCount(); nIndex++)
		{
			CHSC_POLINE lineHere = getLine(nIndex);
			if (lineHere.getEntrySystem() == ESYSTEM_PO && lineHere.getLineAction() != CHSC_POLINE.ACTION_CHANGE && !lineHere.isRMA())
			{
				if (lineHere.getSplitLineUID() == nParentUID)
				{
					v.add(lineHere);
				}
			}
		}
		for (int nIndex = 0; nIndex < v.size(); nIndex++)
		{
			vLines.remove(v.get(nIndex));
		}
	}
	
	/**
	 * Removes by index without the isOkToDelete check. removeLine below applies that check.
	 */
	public boolean removeLineForce(int n)
	{
		boolean bRemoved = false;
		bDirty = true;
		if (vLines != null && n >= 0 && n < getRowCount())
		{
			vLines.remove(n);
			bRemoved = true;
		}
		return bRemoved;
	}

	public boolean removeLine(int n)
	{
		boolean bRemoved = false;
		bDirty = true;
		if (vLines != null && n >= 0 && n < getRowCount())
		{
			CHSC_POLINE lT = vLines.get(n);
			if (isOkToDelete(lT))
			{
				vLines.remove(n);
				bRemoved = true;
			}
		}
		return bRemoved;
	}

	/**
	 * Lines never transmitted can be deleted, as can split, note and internal-note lines. A
	 * transmitted line can be deleted only if it is a change line, or if the order is a buy order
	 * and not a consolidation.
	 */
	public boolean isOkToDelete(CHSC_POLINE l)
	{
		boolean bOk = false;
		if (l.getOriginalTransmitDate() != null && !l.isSplit() && !l.isNote() && !l.isINote())
		{
			if (l.getLineAction() == CHSC_POLINE.ACTION_CHANGE)
				bOk = true;
			else if (this.isBuy() && !isConsolidation())
			{
				bOk = true;
			}
		}
		else
			bOk = true;
		return bOk;
	}
	
	public boolean removeLine(CHSC_POLINE l)
	{
		boolean bRemoved = false;
		bDirty = true;
		if (vLines != null && isOkToDelete(l))
			bRemoved = vLines.remove(l);
		return bRemoved;
	}

	public boolean removeLineForce(CHSC_POLINE l)
	{
		boolean bRemoved = false;
		bDirty = true;
		if (vLines != null)
			bRemoved = vLines.remove(l);
		return bRemoved;
	}

	/**
	 * Empties the in-memory list. Because the list stays non-null, the next update deletes every
	 * stored line of this order and writes none back.
	 */
	public void zaplinesVERYBAD()
	{
		getRowCount();
		vLines.clear();
		ixraren.util.Debug.log("CHSC_PO::zaplinesVERYBAD() called. Nasty.");
	}
	
	/**
	 * Writes only the update user and date, commits the connection, and bypasses save. No line
	 * rows are rewritten and SyncTrigger is not signalled.
	 */
	public void touch(UserContext context) throws SQLException
	{
		Connection conn = context.getAnyConnection();
		setUpdateUserID(context.getUserID());
		setUpdateDate(getDBTime(conn));
		String strQuery = "UPDATE CHSC_PO "+
			"SET UpdateUserID = "+quote(getUpdateUserID())+", UpdateDate = "+quote(conn, getUpdateDate())+
			" WHERE DBID = "+quote(getDBID())+" AND POID = "+getPOID();
		Statement stmt = conn.createStatement();
		stmt.execute(strQuery);
		conn.commit();
	}

	/**
	 * Starts from the free-form attention text and replaces it with the contact's full name when a
	 * contact reference is set and resolves. getDSTAttention below does the same for the
	 * distributor side.
	 */
	public String getMFGAttention()
	{
		String str = getMFGFreeFormATT();
		try
		{
			CHSC_CONTACTS cnt = null;
			if (getMFGContactDBID() != null && getMFGContactID() > 0)
				cnt = CHSC_CONTACTS_Factory.getInstance().getContact(context, getMFGContactDBID(), getMFGContactID());
			if (cnt != null)
				str = cnt.getFullName();
		}
		catch(SQLException ex)
		{
			ixraren.util.Debug.log(ex);
		}
		return str;
	}

	public String getDSTAttention()
	{
		String str = getDSTFreeFormATT();
		try
		{
			CHSC_CONTACTS cnt = null;
			if (getDSTContactDBID() != null && getDSTContactID() > 0)
				cnt = CHSC_CONTACTS_Factory.getInstance().getContact(context, getDSTContactDBID(), getDSTContactID());
			if (cnt != null)
				str = cnt.getFullName();
		}
		catch(SQLException ex)
		{
			ixraren.util.Debug.log(ex);
		}
		return str;
	}
	
	/**
	 * A new key is drawn from the sequence, and the same DBID is stored as both the current and
	 * the key DBID, so the first update deletes lines under the right key.
	 */
	private void init(UserContext context) throws SQLException
	{
		this.context = context;
		Connection conn = context.getAnyConnection();
		Sequence seq = new Sequence(conn, "CHSC_PO", "CHSC_SQL_SEQUENCE");
		nPOID = seq.getNextValue(true);
		strDBID = context.getDBID();
		strKeyDBID = strDBID;
		setAutoSplitCalc("Y");
		setDataVersion(DATA_VERSION27);
		dateEstimatedDate = null;
		bdAgencyCommissionPercentage = Constants.bd100;
		bdAgencyOveragePercentage = Constants.bd100;
		bdAgencySalesPercentage = Constants.bd100;
		Date today = this.getDBTime(conn);
		this.setSpecialization("");

		// initPart must run before setAction, because it resets UpdateAction and Transmitted to N.
		// With the order not yet transmitted, setAction writes no history.
		initPart();
		if (this.getGlobalPreference("NEW_ORDER_STATUS", "R").equals("H"))
			this.setAction(CHSC_PO.ACTION_HOLD);
		else
			this.setAction(CHSC_PO.ACTION_RELEASE);
		
		CHSC_PO_TYPE type = CHSC_PO_TYPE.getDefault(conn);
		if (type != null)
			setOrderType(type.getOrderType());

		dateUpdateDate = today;
		strUpdateUserID = context.getUserID();
		strCreateTerritoryID = context.getAssignedTerritoryID();
		dateCreateDate = today;
		dateEntryDate = today;
		strCreateUserID = context.getUserID();
		if (context.getUser() != null && context.getUser().getCSR() != null && context.getUser().getCSR().equals("Y"))
			setCSRUserID(context.getUserID());
		// The default buy/sell company is chosen for the territory recorded on the order at
		// creation.
		CHSC_BUYSELL_COMPANY co = CHSC_BUYSELL_COMPANY.getDefaultCompany(context, strCreateTerritoryID);
		if (co != null)
			strBSID = co.getBSID();
	}

	/**
	 * Resets the transmit state for a fresh or copied order. Counters of -1 mark an order never
	 * released or changed, which isChangeOrder relies on, and the order is flagged new and dirty
	 * so save inserts it.
	 */
	private void initPart() throws SQLException
	{
		strTransmitted = "N";
		strUpdateAction = "N";
		dateTransmitDate = null;
		strTransmitUserID = null;
		nChangeCount = -1;
		nReleaseCount = -1;
		nRevision = 0;
		bdAgencySalesPercentage = Constants.bd100;
		bdAgencyCommissionPercentage = Constants.bd100;
		bdAgencyOveragePercentage = Constants.bd100;
		setCSRUserID(strCreateUserID);
		setDoNotShipBefore(null);
		setRequiredOnSite(null);
		bNew = true;
		bDirty = true;
	}

	/**
	 * The distributor path needs a sales user, a positive customer rank, a positive influence for
	 * that role and rank, and a user with an account. That account then gets a 100 percent split,
	 * created or overwritten, while other split rows stay. If the path does not apply, territory
	 * splits are used, and only the distributor path returns true.
	 */
	public boolean createDistributorOrTerritorySplit(UserContext context) throws SQLException
	{
		Connection conn = context.getAnyConnection();
		boolean bFound = false;
		CHSC_DISTRIBUTORS dist = CHSC_DISTRIBUTORS_Factory.getInstance().getDistributor(context, this.getDistributorID());
		if (dist != null && !StringExtras.isBlankNULL(dist.getSalesUserID()) && dist.getCustomerRank() > 0)
		{
			int nInfluence = CHSC_PROJECTROLERANK.getInfluence(conn, dist.getRole(), dist.getCustomerRank());
			if (nInfluence > 0)
			{
				CHSC_USERS user = CHSC_USERS.getUser(context, dist.getSalesUserID());
				if (user != null && !StringExtras.isBlankNULL(user.getAccountID()))
				{
					CHSC_POSPLIT split = CHSC_POSPLIT.getSplit(context, this.getDBID(), this.getPOID(), user.getAccountID());
					if (split == null)
					{
						split = new CHSC_POSPLIT(this);
						split.setAccountID(user.getAccountID());
						bFound = true;
					}
					else
					{
						bFound = true;
					}
					split.setPercentOfCommission(Constants.bd100);
					try
					{
						split.save(conn);
					}
					catch(SQLException ex)
					{
						ixraren.util.Debug.log(ex);
					}
				}
			}
		}
		if (!bFound)
			createSplitsFromUserTerritory(context);
		return bFound;
	}
	
	/**
	 * Adds one split for each territory split account not already on this order. Returns true
	 * whenever the territory has any splits, even if every account was already present.
	 */
	public boolean createSplitsFromUserTerritory(UserContext context) throws SQLException
	{
		boolean bFound = false;
		Connection conn = context.getAnyConnection();
		CHSC_TERRITORYSPLIT[] aSplits = CHSC_TERRITORYSPLIT.getAllForTerritory(conn, context.getAssignedTerritoryID());
		for (int nSplit = 0; nSplit < aSplits.length; nSplit++)
		{
			int nCount = SQL.getInt(conn,
				" SELECT COUNT(*) "+
			" FROM CHSC_POSPLIT "+
			" WHERE DBID = "+quote(getDBID())+" AND POID = "+getPOID()+" AND AccountID = "+quote(aSplits[nSplit].getAccountID()));
			if (nCount == 0)
			{
				CHSC_POSPLIT split = new CHSC_POSPLIT(this, aSplits[nSplit]);
				split.save(conn);
			}
			bFound = true;
		}
		return bFound;
	}
	
	/**
	 * Existing PO splits are deleted only when the quote has splits. Quote splits with a blank
	 * account are skipped, so a quote whose only splits are blank clears the PO splits and returns
	 * false, and the caller then falls back to the distributor or territory split.
	 */
	boolean createSplitsFromQuoteMerge(UserContext context, CHSC_QUOTE_C quote) throws SQLException
	{
		boolean bFound = false;
		CHSC_QUOTESPLIT[] splits = CHSC_QUOTESPLIT.getAllForQuote(context, quote.getDBID(), quote.getQuoteID());
		if (splits.length > 0)
		{
			try(Statement stmt = context.getAnyConnection().createStatement())
			{
				stmt.execute("DELETE FROM CHSC_POSPLIT "+
					" WHERE DBID = "+quote(getDBID())+" AND POID = "+quote(getPOID()));
			}
		}

		for (int nIndex = 0; nIndex < splits.length; nIndex++)
		{
			String str = splits[nIndex].getAccountID();
			if (str == null || str.length() == 0)
				continue;

			CHSC_POSPLIT split = new CHSC_POSPLIT(this);
			split.setAccountID(splits[nIndex].getAccountID());
			split.setPercentOfCommission(splits[nIndex].getPercentOfCommission());
			split.save(context.getAnyConnection());
			bFound = true;
		}
		return bFound;
	}

	/**
	 * A null array changes nothing and returns false. An empty array deletes every split for this
	 * order, commits, and returns true.
	 */
	public boolean clearAndSetNewSplitsForPo(UserContext context, CHSC_POSPLIT[] splits) throws SQLException
	{
		boolean bSuccess = false;
		if(splits != null)
		{
			Connection conn = context.getAnyConnection();
			try(Statement stmt = conn.createStatement())
			{
				String strQuery = "DELETE FROM CHSC_POSPLIT "+
					" WHERE DBID = "+quote(getDBID())+" AND POID = "+quote(getPOID());
				stmt.execute(strQuery);
			}
			for (CHSC_POSPLIT splitToSave : splits)
			{
				String str = splitToSave.getAccountID();
				if (str == null || str.length() == 0)
					continue;

				CHSC_POSPLIT split = new CHSC_POSPLIT(this);
				split.setAccountID(splitToSave.getAccountID());
				split.setPercentOfCommission(splitToSave.getPercentOfCommission());
				split.save(context.getAnyConnection());
			}
			context.commit();
			bSuccess = true;
		}
		return bSuccess;
	}
	
	/**
	 * Returns the first line matching type, manufacturer and part number, or null.
	 */
	public CHSC_POLINE findMatchingLine(String strType, String strManufacturerID, String strPartNumber)
	{
		for (int nIndex = 0; nIndex < getRowCount(); nIndex++)
		{
			CHSC_POLINE line = getLine(nIndex);
			if (StringExtras.isEqualNULL(strType, line.getFixtureType()) && StringExtras.isEqualNULL(strManufacturerID, line.getManufacturerID()) &&
				StringExtras.isEqualNULL(strPartNumber, line.getPartNumber()))
			{
				return line;
			}
		}
		return null;
	}

	/**
	 * Builds an order for one manufacturer from a quote. The later steps read the distributor,
	 * price level and manufacturer data gathered here.
	 */
	public CHSC_PO(UserContext context, CHSC_MANUFACTURERS mfgR, CHSC_QUOTE quote, boolean bBuy) throws SQLException
	{
		this.context = context;
		Connection conn = context.getAnyConnection();

		CHSC_MANUFACTURERS mfgParent = mfgR;
		CHSC_MANUFACTURERS[] mfgChildren = null;
		// For commission orders whose manufacturer combines brands: when it names a different
		// parent that can be loaded, the order goes under the parent and takes lines from the
		// parent's children. Otherwise it acts as the parent itself and takes its own children.
		if (!bBuy && mfgR != null && mfgR.isCombineBrands())
		{
			if (!StringExtras.isBlankNULL(mfgR.getParentCompany()) && !StringExtras.isEqualNULL(mfgR.getManufacturerID(), mfgR.getParentCompany()))
			{
				CHSC_MANUFACTURERS mfgT = CHSC_MANUFACTURERS_Factory.getInstance().getManufacturer(context, mfgR.getParentCompany());
				if (mfgT != null)
				{
					mfgParent = mfgT;
					mfgChildren = CHSC_MANUFACTURERS_Factory.getInstance().getChildManufacturers(context, mfgR.getParentCompany());
				}
			}
			else
			{
				mfgParent = mfgR;
				mfgChildren = CHSC_MANUFACTURERS_Factory.getInstance().getChildManufacturers(context, mfgR.getManufacturerID());
			}
		}
		
		// The manufacturer's CSR contact becomes the order contact only when that contact belongs
		// to the same manufacturer.
		if (mfgParent != null)
		{
			CHSC_CONTACTS cnt = CHSC_CONTACTS_Factory.getInstance().getContact(context, mfgParent.getCSRContactDBID(), mfgParent.getCSRContactID());
			if (cnt != null && StringExtras.isEqualNULL(cnt.getManufacturerID(), mfgParent.getManufacturerID()))
			{
				this.setMFGContactDBID(mfgParent.getCSRContactDBID());
				this.setMFGContactID(mfgParent.getCSRContactID());
			}
		}
		
		CHSC_QUOTEDISTRIBUTORSUPPLYER qds = CHSC_QUOTEDISTRIBUTORSUPPLYER.getSelectedQuoteDistributor(
			conn, quote.getDBID(), quote.getQuoteID());
		CHSC_QUOTEDISTRIBUTOR qd = CHSC_QUOTEDISTRIBUTOR.getSelectedQuoteDistributor(context, quote);
		// A daily quote uses its own distributor. Otherwise the selected quote distributor is
		// used, and with neither the distributor is null.
		CHSC_DISTRIBUTORS dist = (quote.isDailyQuote() || qd != null) ? CHSC_DISTRIBUTORS_Factory.getInstance().getDistributor(context, quote.isDailyQuote() ? quote.getDistributorID() : qd.getDistributorID()) : null;
		DistributorTableModelCounts counts = null;
		boolean bLamp = qd == null ? true : qd.includeLamps();
		// Distributor counts come from the supplier selection (two distributors) or from the
		// single distributor. With neither, counts stay null and quantities fall back to each
		// quote line's base quantity.
		if (qds != null)
		{
			counts = new DistributorTableModelCounts(conn, quote, qds.getDistributorID1(), qds.getDistributorID2());
		}
		else if (dist != null)
		{
			counts = new DistributorTableModelCounts(conn, quote, dist.getDistributorID(), null);
		}

		int nPriceLevel = 0;
		
		// The buy/sell mode is set before init because the blank line added through setAction
		// depends on isSell.
		setBuySell(bBuy ? BS_SELL : BS_COMMISSIONED);
		init(context);
		// Resell orders take freight from the RESELL_DEFAULT_FREIGHT preference: Y means allowed,
		// A means auto-calc, and anything else means prepaid-and-add.
		if (bBuy)
		{
			setLotPriceOrder("Y");
			switch(this.getGlobalPreference("RESELL_DEFAULT_FREIGHT", "N"))
			{
			case "Y":
				setFreightAllowed(CHSC_PO.FRT_ALLOWED);
				break;
			case "A":
				setFreightAllowed(CHSC_PO.FRT_AUTO_CALC);
				break;
			default:
				setFreightAllowed(CHSC_PO.FRT_PPD_N_ADD);
				break;
			}
		}
		
		setBSID(quote.getBSID());
		setManufacturerID(context, mfgParent);
		setDistributorID(context, dist);
		setAutoSplitCalc(quote.getAutoSplitCalc());
		setParentType(CHSC_QUOTE.PARENT_TYPE);
		setParentDBID(quote.getDBID());
		setParentID(quote.getQuoteID());
		setShipName(quote.getShipName());
		setShipLine1(quote.getShipLine1());
		setShipLine2(quote.getShipLine2());
		setShipCity(quote.getShipCity());
		setShipState(quote.getShipState());
		setShipZip(quote.getShipZip());
		setShipCounty(quote.getShipCounty());
		setShipCountry(quote.getShipCountry());
		setShipCallAhead(quote.getShipCallAhead());
		setShipMark(quote.getShipMark());
		setLotPriceOrder(quote.getLotPriceOrder());
		setDoNotShipBefore(quote.getDoNotShipBefore());
		setRequiredOnSite(quote.getRequiredOnSite());
		setCSRUserID(quote.getCSRUserID());
		setPONotes("");

		// Commission opportunities are copied for the parent manufacturer. The other agency's name
		// is kept only on rows not marked as this agency.
		if (mfgParent != null)
		{
			CHSC_QUOTE_COMMISSIONOPPORTUNITY[] splits = CHSC_QUOTE_COMMISSIONOPPORTUNITY.getQuoteOpportunities(
				conn, quote.getDBID(), quote.getQuoteID(), mfgParent.getManufacturerID());
			for (int nIndex = 0; nIndex < splits.length; nIndex++)
			{
				CHSC_PO_COMMISSIONOPPORTUNITY split = new CHSC_PO_COMMISSIONOPPORTUNITY(this);
				split.setOpportunityID(splits[nIndex].getOpportunityID());
				split.setSalesPercent(splits[nIndex].getSalesPercent());
				split.setCommissionPercent(splits[nIndex].getCommissionPercent());
				split.setOveragePercent(splits[nIndex].getOveragePercent());
				split.setThisAgency(splits[nIndex].getThisAgency());
				if (!StringExtras.isEqualNULL(splits[nIndex].getThisAgency(), "Y"))
					split.setOtherAgency(splits[nIndex].getOtherAgency());
				split.save(conn);
			}
		}
		if (!StringExtras.isBlankNULL(quote.getPONotes()))
			setPONotes(quote.getPONotes());

		CHSC_USERS user = CHSC_USERS.getUser(context, quote.getCreateUser());
		if (user != null)
		{
			setQuoterUserID(user.getUserID());
		}

		CHSC_PO_TYPE type = CHSC_PO_TYPE.getProject(conn);
		if (type != null)
			setOrderType(type.getOrderType());
		// The manufacturer's lead time for this order type sets the estimated date to today plus
		// that many days on the local clock; 14 days gives two weeks out.
		if (mfgParent != null)
		{
			CHSC_MANUFACTURERS_PO_TYPE mtype = CHSC_MANUFACTURERS_PO_TYPE.getForManufacturerPOType(conn, strManufacturerID, getOrderType());
			if (mtype != null && mtype.getLeadTime() > 0)
			{
				java.util.Calendar cal = java.util.Calendar.getInstance();
				cal.add(java.util.Calendar.DAY_OF_YEAR, mtype.getLeadTime());
				setEstimatedDate(cal.getTime());
			}
		}
		
		setAgentQuote(quote.getFullQuoteNumber());
		setProject(StringExtras.replace(quote.getProject(), "- Initial Phase", ""));
		setTaxExemptionNumber(quote.getTaxExemptionNumber());
		
		// Daily quotes use price level 0. Otherwise the selected distributor's price level
		// applies, its only contact (when there is exactly one) becomes the distributor contact,
		// the quote's attention contact overrides that, and validateDSTContact clears a contact
		// that does not belong to the distributor.
		if (quote.isDailyQuote())
		{
			nPriceLevel = 0;
		}
		else
		{
			if (qd != null)
			{
				nPriceLevel = qd.getPriceLevel();
				if (qd.getRowCount() == 1)
				{
					CHSC_QUOTEDISTRIBUTORCONTACT qdc = qd.getLine(0);
					setDSTContactDBID(qdc.getContactDBID());
					setDSTContactID(qdc.getContactID());
				}
			}
			
			if (!StringExtras.isBlankNULL(quote.getATTContactDBID()) && quote.getATTContactID() > 0)
			{
				setDSTContactDBID(quote.getATTContactDBID());
				setDSTContactID(quote.getATTContactID());
			}
			validateDSTContact(context);
			try
			{
				// Resell orders read the quote's manufacturer row stored under the resell key,
				// other orders the row for their manufacturer. Its notes are appended on a new
				// line, and its PO number and contact are taken only when it names a contact.
				// Errors here are logged and skipped.
				CHSC_QUOTEMANUFACTURER qm = null;
				if (this.isSell())
				{
					qm = CHSC_QUOTEMANUFACTURER.getQuoteManufacturer(conn, quote.getDBID(), quote.getQuoteID(), "__Resell--");
				}
				else
				{
					qm = CHSC_QUOTEMANUFACTURER.getQuoteManufacturer(conn, quote.getDBID(), quote.getQuoteID(), mfgR.getManufacturerID());
				}
				if (qm != null)
				{
					this.setMFGQuote(qm.getMFGQuote());
					this.setFreightAllowed(qm.getFreightAllowed());
					if (!StringExtras.isBlankNULL(qm.getPONotes()))
						this.setPONotes(this.getPONotes() + "\n" + qm.getPONotes());
					if (qm.getContactID() > 0)
					{
						this.setPONumber(qm.getPONumber());
						this.setMFGContactDBID(qm.getContactDBID());
						this.setMFGContactID(qm.getContactID());
					}
				}
			}
			catch(Exception eignore)
			{
				Debug.getInstance().log(eignore);
			}
		}
		
		DBLineNavigator nav = new DBLineNavigator(context, quote);
		CHSC_QUOTELINE lineOption = null;
		boolean bInHide = false;
		for (int nIndex = 0; nIndex < quote.getRowCount(); nIndex++)
		{
			CHSC_QUOTELINE lineOld = quote.getLine(nIndex);
			boolean bAdd = false;
			// An option header sets whether the lines after it are hidden: shown when the option
			// was won, hidden otherwise. Lines after a lost option are skipped before any other
			// test.
			if (lineOld.isOptionAny())
			{
				lineOption = lineOld;
				if (lineOld.isOptionWon())
					bInHide = false;
				else
					bInHide = true;
			}
			else
			{
				if (lineOption != null && !lineOption.isOptionWon())
					continue;
				// Buy orders take the quote's sell lines that are not kits.
				if (bBuy)
				{
					if (lineOld.isSell() && !lineOld.isKit())
						bAdd = true;
				}
				else
				{
					// Commission orders never take kits. They take the listed line kinds when the
					// line is not a sell line and its manufacturer is the parent, or a child whose
					// own record combines brands.
					if (lineOld.isKit())
					{
						bAdd = false;
					}
					else if (lineOld.isPart() || lineOld.isLot() || lineOld.isFreight() || lineOld.isMisc() || lineOld.isAcc() || lineOld.isNote() || lineOld.isTax() || lineOld.isINote() || lineOld.isOverage() || lineOld.isKitComponentOrLamp(bLamp))
					{
						if (!lineOld.isSell() && lineOld.getManufacturerID() != null)
						{
							if (NString.equals(mfgParent.getManufacturerID(), lineOld.getManufacturerID()))
								bAdd = true;
							else if (mfgChildren != null)
							{
								for(CHSC_MANUFACTURERS mfgChildren1 : mfgChildren)
								{
									if (mfgChildren1.getManufacturerID().equals(lineOld.getManufacturerID()))
									{
										if (mfgChildren1.isCombineBrands())
											bAdd = true;
										break;
									}
								}
							}
						}
					}
				}
			}
			if (bAdd)
			{
				if (bInHide)
					continue;
				
				int nColumn = CHSC_QUOTE.getColumnFromPriceLevel(nPriceLevel);
				int nCount = 0;
				// The quantity starts at the base quantity and is replaced by the distributor
				// count when one exists.
				if (lineOld.getBaseQuantity() != null)
					nCount = lineOld.getBaseQuantity().intValue();
				if (counts != null && counts.getCount(lineOld) != null)
					nCount = counts.getCount(lineOld).intValue();

				// Accessories and kit components use lamps times kits, so 2 lamps in 5 kits gives
				// 10. Without distributor counts both factors stay 0, and the line drops out later
				// unless its kind is exempt.
				if (lineOld.isAcc() || lineOld.isKitComponentOrLamp(bLamp))
				{
					double nLamps = 0.0;
					double nKits = 0.0;
					CHSC_QUOTELINE lineContainer = lineOld.getKit();
					if (counts != null)
					{
						if (counts.getCount(lineOld) != null)
							nLamps = counts.getCount(lineOld).doubleValue();
						else if (lineOld.getBaseQuantity() != null)
							nLamps = lineOld.getBaseQuantity().doubleValue();
						if (lineContainer != null && counts.getCount(lineContainer) != null)
							nKits = counts.getCount(lineContainer).doubleValue();
						else if (lineContainer != null && lineContainer.getBaseQuantity() != null)
							nKits = lineContainer.getBaseQuantity().doubleValue();
					}
					nCount = (int)(nLamps * nKits);
				}

				// Quantities already on earlier orders of the same buy/sell mode that are not
				// cancelled are subtracted: 10 quoted with 6 already ordered leaves 4.
				Vector v = nav.getAllMatching(lineOld);
				
				BigDecimal bdOverage = Constants.bd0;
				for (int nPrevLine = 0; nPrevLine < v.size(); nPrevLine++)
				{
					if (v.get(nPrevLine) instanceof CHSC_POLINE)
					{
						CHSC_POLINE linePrevious = (CHSC_POLINE)v.get(nPrevLine);
						if (this.isSell() == linePrevious.getPO().isSell() && !linePrevious.getPO().isCanceledOrder())
						{
							nCount -= linePrevious.getQuantity();
							if (linePrevious.isOverage())
								bdOverage = bdOverage.add(linePrevious.getOverage());
						}
					}
				}
				
				// A zero quantity is skipped, except for overage, lot, freight, misc, note, tax
				// and internal-note lines, which are added regardless.
				if (nCount != 0 || lineOld.isOverage() || lineOld.isLot() || lineOld.isFreight() || lineOld.isMisc() || lineOld.isNote() || lineOld.isTax() || lineOld.isINote())
				{
					CHSC_POLINE lineMatch = null;
					// When earlier orders hold more than the quote, the negative remainder is
					// applied to a line already added here: a line of 4 with a remainder of -1
					// becomes 3, and its released quantity is capped at the new figure.
					if (nCount < 0)
						lineMatch = this.findMatchingLine(lineOld.getType(), lineOld.getManufacturerID(), lineOld.getPartNumber());
					if (lineMatch != null)
					{
						int nNewQty = lineMatch.getQuantity() + nCount;
						if (lineMatch.getReleased() > nNewQty)
							lineMatch.setReleased(nNewQty);
						lineMatch.setQuantity(nNewQty);
					}
					else
					{
						// New lines are appended under the quote line's own manufacturer and
						// priced from the column for the chosen price level, and listeners are
						// told a PO line was created.
						CHSC_POLINE line = addLine(CHSC_MANUFACTURERS_Factory.getInstance().getManufacturer(context, lineOld.getManufacturerID()), -1);
						line.set(lineOld, nColumn, nCount);
						CreatePOLineEvent cple = new CreatePOLineEvent(line, lineOld, null, "Created");
						Broadcaster.broadcast(cple);
					}
				}
			}
		}
		
		// Walks backwards while removing zero-quantity lines so that indices stay valid. Removal
		// goes through isOkToDelete.
		for (int nIndex = this.getRowCount() - 1; nIndex >= 0; nIndex--)
		{
			if (this.getLine(nIndex).getQuantity() == 0)
				removeLine(nIndex);
		}

		// Contacts, splits, opportunities and attachment keys are copied only after the lines,
		// once the order's manufacturer and distributor are final.
		copySplitsContactsAccounts(context, quote);
		copyKeys(context, quote);
	}
	
	/**
	 * A contact ID of 0 is left alone and returns false. A contact that cannot be found for the
	 * distributor, or that belongs to another distributor, is cleared.
	 */
	public boolean validateDSTContact(UserContext context) throws SQLException
	{
		boolean bGood = false;
		if (this.getDSTContactID() != 0)
		{
			CHSC_CONTACTS cnt = CHSC_CONTACTS_Factory.getInstance().getContactForCustomer(context, getDSTContactDBID(), this.getDSTContactID(), this.getDistributorID());
			if (cnt == null)
			{
				bGood = false;
				this.setDSTContactDBID(null);
				this.setDSTContactID(0);
			}
			else if (StringExtras.isEqualNULL(cnt.getDistributorID(), this.getDistributorID()))
			{
				bGood = true;
			}
			else
			{
				bGood = false;
				this.setDSTContactDBID(null);
				this.setDSTContactID(0);
			}
		}
		return bGood;
	}
	
	/**
	 * Copies only the quote tags whose key is marked for quote-to-PO copy. Errors are logged and
	 * not thrown.
	 */
	public void copyKeys(UserContext context, CHSC_QUOTE_C quote)
	{
		try
		{
			CHSC_QUOTE_ATTACHMENTS[] atts = CHSC_QUOTE_ATTACHMENTS.getKeys(context, quote.getDBID(), quote.getQuoteID());
			for (int nIndex = 0; nIndex < atts.length; nIndex++)
			{
				CHSC_ATTACHMENT_KEYS key = CHSC_ATTACHMENT_KEYS.getKey(context.getAnyConnection(), atts[nIndex].getTagKey());
				if (key != null && key.isQuoteToPOCopy())
				{
					CHSC_PO_ATTACHMENTS att = new CHSC_PO_ATTACHMENTS(context, this);
					att.setTagKey(atts[nIndex].getTagKey());
					att.setTagValue(atts[nIndex].getTagValue());
					att.save(context.getAnyConnection());
				}
			}
		}
		catch(SQLException ex)
		{
			ixraren.util.Debug.log(ex);
		}
	}
	
	/**
	 * Copies the source order's tags whose key is marked as a PO key. Unlike the quote version,
	 * errors propagate to the caller.
	 */
	public void copyKeys(UserContext context, CHSC_PO po) throws SQLException
	{
		CHSC_PO_ATTACHMENTS[] atts = CHSC_PO_ATTACHMENTS.getKeys(context, po.getDBID(), po.getPOID());
		for (int nIndex = 0; nIndex < atts.length; nIndex++)
		{
			CHSC_ATTACHMENT_KEYS key = CHSC_ATTACHMENT_KEYS.getKey(context.getAnyConnection(), atts[nIndex].getTagKey());
			if (key != null && key.isPOKey())
			{
				CHSC_PO_ATTACHMENTS att = new CHSC_PO_ATTACHMENTS(context, this);
				att.setTagKey(atts[nIndex].getTagKey());
				att.setTagValue(atts[nIndex].getTagValue());
				att.save(context.getAnyConnection());
			}
		}
	}
	
	/**
	 * Replaces this order's contacts and splits with the source order's. No commit is made here.
	 */
	public void copySplitsAndAccounts(UserContext context, CHSC_PO po) throws SQLException
	{
		Connection conn = context.getAnyConnection();
		this.setAutoSplitCalc(po.getAutoSplitCalc());

		Statement stmt = conn.createStatement();
		stmt.execute("DELETE FROM CHSC_POCONTACT "+
			" WHERE DBID = "+quote(getDBID())+" AND POID = "+quote(getPOID()));
		stmt.close();
		CHSC_POCONTACT[] contacts = CHSC_POCONTACT.getPOContacts(conn, po.getDBID(), po.getPOID());
		for (int nContact = 0; nContact < contacts.length; nContact++)
		{
			CHSC_POCONTACT contactNew = new CHSC_POCONTACT(this);
			contactNew.setDistributorID(contacts[nContact].getDistributorID());
			contactNew.setContactDBID(contacts[nContact].getContactDBID());
			contactNew.setContactID(contacts[nContact].getContactID());
			contactNew.setFreeFormDescription(contacts[nContact].getFreeFormDescription());
			contactNew.setInfluence(contacts[nContact].getInfluence());
			contactNew.setResposibleUserID(contacts[nContact].getResposibleUserID());
			contactNew.setRole(contacts[nContact].getRole());
			contactNew.setSequence(contacts[nContact].getSequence());
			contactNew.save(conn);
		}

		stmt = conn.createStatement();
		stmt.execute("DELETE FROM CHSC_POSPLIT "+
			" WHERE DBID = "+quote(getDBID())+" AND POID = "+quote(getPOID()));
		stmt.close();
		CHSC_POSPLIT[] aSplit = CHSC_POSPLIT.getAllForPO(context, po);
		for (int nIndex = 0; nIndex < aSplit.length; nIndex++)
		{
			CHSC_POSPLIT split = new CHSC_POSPLIT(this);
			split.setAccountID(aSplit[nIndex].getAccountID());
			split.setPercentOfCommission(aSplit[nIndex].getPercentOfCommission());
			split.save(conn);
		}
	}
	
	/**
	 * Each opportunity row is replaced by ID. Rows marked as this agency that have a commission
	 * percent are summed into the agency sales, commission and overage percentages: rows of 60 and
	 * 40 give 100.
	 */
	public void copySplitsContactsAccounts(UserContext context, CHSC_QUOTE_C quote) throws SQLException
	{
		Connection conn = context.getAnyConnection();
		CHSC_QUOTE_COMMISSIONOPPORTUNITY[] cos = CHSC_QUOTE_COMMISSIONOPPORTUNITY.getQuoteOpportunities(conn, quote.getDBID(), quote.getQuoteID(), this.getManufacturerID());
		BigDecimal bdSales = Constants.bd0;
		BigDecimal bdCommission = Constants.bd0;
		BigDecimal bdOverage = Constants.bd0;
		for (int nIndex = 0; nIndex < cos.length; nIndex++)
		{
			CHSC_PO_COMMISSIONOPPORTUNITY cps = CHSC_PO_COMMISSIONOPPORTUNITY.getPOOpportunity(conn, this.getDBID(), this.getPOID(), cos[nIndex].getOpportunityID());
			if (cps != null)
				cps.delete(conn);
			cps = new CHSC_PO_COMMISSIONOPPORTUNITY(this, cos[nIndex]);
			cps.save(conn);
			if (cps.getCommissionPercent() != null && cps.getThisAgency() != null && cps.getThisAgency().equals("Y"))
			{
				bdSales = BDMath.add(bdSales, cps.getSalesPercent());
				bdCommission = BDMath.add(bdCommission, cps.getCommissionPercent());
				if (bdOverage == null)
					bdOverage = BigDecimal.ZERO;
				bdOverage = BDMath.add(bdOverage, cps.getOveragePercent());
			}
		}
		
		// When nothing was summed, all three percentages default to 100, so an order with no
		// agency rows keeps the full amount.
		if (bdSales.doubleValue() == 0.0 && bdCommission.doubleValue() == 0.0 && bdOverage.doubleValue() == 0.0)
		{
			bdSales = Constants.bd100;
			bdCommission = Constants.bd100;
			bdOverage = Constants.bd100;
		}
		this.setAgencySalesPercentage(bdSales);
		this.setAgencyCommissionPercentage(bdCommission);
		this.setAgencyOveragePercentage(bdOverage);
		CHSC_POCONTACT[] aContacts = CHSC_POCONTACT.getPOContacts(conn, getDBID(), getPOID());
		// Existing contacts are deleted before the quote's contacts are copied. A failure on one
		// contact is logged and the rest still copy.
		for (int nIndex = 0; nIndex < aContacts.length; nIndex++)
		{
			aContacts[nIndex].delete(conn);
		}
		CHSC_QUOTECONTACT[] contacts = CHSC_QUOTECONTACT.getQuoteContacts(conn, quote.getDBID(), quote.getQuoteID());
		for (int nContact = 0; nContact < contacts.length; nContact++)
		{
			try
			{
				CHSC_POCONTACT contactNew = new CHSC_POCONTACT(this);
				contactNew.setDistributorID(contacts[nContact].getDistributorID());
				contactNew.setContactDBID(contacts[nContact].getContactDBID());
				contactNew.setContactID(contacts[nContact].getContactID());
				contactNew.setFreeFormDescription(contacts[nContact].getFreeFormDescription());
				contactNew.setInfluence(contacts[nContact].getInfluence());
				contactNew.setResposibleUserID(contacts[nContact].getResposibleUserID());
				contactNew.setRole(contacts[nContact].getRole());
				contactNew.setSequence(contacts[nContact].getSequence());
				contactNew.save(conn);
			}
			catch(SQLException ex)
			{
				ixraren.util.Debug.log(ex);
			}
		}
		
		if (!createSplitsFromQuoteMerge(context, quote))
		{
			createDistributorOrTerritorySplit(context);
		}
	}

	/**
	 * Copies header fields, contacts and splits from a quote onto this order. Contacts are added
	 * without removing existing ones. The project is set twice, and the value with "- Initial
	 * Phase" removed is the one that remains.
	 */
	public void setSpecifiersAndMore(UserContext context, CHSC_QUOTE quote) throws SQLException
	{
		this.setBSID(quote.getBSID());
		this.setLotPriceOrder(quote.getLotPriceOrder());
		this.setPONotes(quote.getPONotes());
		this.setStamp(quote.getStamp());
		this.setCreateTerritoryID(quote.getCreateTerritoryID());
		this.setParentType(CHSC_QUOTE.PARENT_TYPE);
		this.setParentDBID(quote.getDBID());
		this.setParentID(quote.getQuoteID());
		this.setProject(quote.getProject());
		this.setBidName(quote.getBidName());
		this.setQuoterUserID(quote.getQuoterUserID());
		this.setCSRUserID(quote.getCSRUserID());
		this.setShipName(quote.getShipName());
		this.setShipCO(quote.getShipCO());
		this.setShipLine1(quote.getShipLine1());
		this.setShipLine2(quote.getShipLine2());
		this.setShipCity(quote.getShipCity());
		this.setShipState(quote.getShipState());
		this.setShipZip(quote.getShipZip());
		this.setShipCounty(quote.getShipCounty());
		this.setShipCountry(quote.getShipCountry());
		setShipCallAhead(quote.getShipCallAhead());
		setShipMark(quote.getShipMark());
		setAgentQuote(quote.getFullQuoteNumber());
		setProject(StringExtras.replace(quote.getProject(), "- Initial Phase", ""));
		this.setAutoSplitCalc(quote.getAutoSplitCalc());

		CHSC_QUOTECONTACT[] contacts = CHSC_QUOTECONTACT.getQuoteContacts(context.getAnyConnection(), quote.getDBID(), quote.getQuoteID());
		for (int nContact = 0; nContact < contacts.length; nContact++)
		{
			CHSC_POCONTACT contactNew = new CHSC_POCONTACT(this);
			contactNew.setDistributorID(contacts[nContact].getDistributorID());
			contactNew.setContactDBID(contacts[nContact].getContactDBID());
			contactNew.setContactID(contacts[nContact].getContactID());
			contactNew.setFreeFormDescription(contacts[nContact].getFreeFormDescription());
			contactNew.setInfluence(contacts[nContact].getInfluence());
			contactNew.setResposibleUserID(contacts[nContact].getResposibleUserID());
			contactNew.setRole(contacts[nContact].getRole());
			contactNew.setSequence(contacts[nContact].getSequence());
			contactNew.save(context.getAnyConnection());
		}
		
		if (!createSplitsFromQuoteMerge(context, quote))
		{
			createDistributorOrTerritorySplit(context);
		}
		
		copyKeys(context, quote);
	}

	/**
	 * Copies every field from po but keeps this object's DBID, POID, release status, revision,
	 * delta notes and stamp. The audit fields and UpdateAction are taken from po. initPart resets
	 * transmit state and counters, and marks the order new and dirty.
	 */
	public void copy(CHSC_PO po)
	{
		String strDBID_T = this.getDBID();
		int nPOID_T = this.getPOID();
		Date dateUpdateDate_T = po.dateUpdateDate;
		Date dateCreateDate_T = po.dateCreateDate;
		String strUpdateUserID_T = po.strUpdateUserID;
		String strCreateTerritoryID_T = po.strCreateTerritoryID;
		String strCreateUserID_T = po.strCreateUserID;
		String strReleaseStatus_T = getReleaseStatus();
		getTransmitted();
		int nRevision_T = getRevision();
		String strDeltaNotes_T = getDeltaNotes();
		String strStamp_T = getStamp();
		super.copyAll(po);
		this.setDBID(strDBID_T);
		this.setPOID(nPOID_T);
		String strUpdateAction_T = po.getUpdateAction();
		try
		{
			initPart();
		}
		catch(SQLException ignore) {}
		dateUpdateDate = dateUpdateDate_T;
		strUpdateUserID = strUpdateUserID_T;
		strCreateTerritoryID = strCreateTerritoryID_T;
		dateCreateDate = dateCreateDate_T;
		strCreateUserID = strCreateUserID_T;
		strReleaseStatus = strReleaseStatus_T;
		strUpdateAction = strUpdateAction_T;
		nRevision = nRevision_T;
		strDeltaNotes = strDeltaNotes_T;
		strStamp = strStamp_T;
	}
	
	/**
	 * Copies an order. With no manufacturer it clones the lines. With a manufacturer it builds a
	 * buy or commission order holding only that manufacturer's lines.
	 */
	public CHSC_PO(UserContext context, CHSC_MANUFACTURERS mfg, CHSC_PO po, boolean bCopyLines) throws SQLException
	{
		this.context = context;
		Date today = this.getDBTime(context.getAnyConnection());
		setBuySell(po.getBuySell());
		// The line UID counter comes from the source before init, so copied lines keep UIDs that
		// do not collide.
		setNextLineUID(po.getNextLineUID());
		init(context);
		copy(po);
		setInternalNotes("");
		setFreightType("");
		if (!po.isSell())
			setDistributorID(po.getDistributorID());
		else
		{
			setDSTContactDBID("");
			setDSTContactID(0);
		}
		setSpecialization("");
		
		setParentType(0);
		setParentDBID("");
		setParentID(0);
		setLockedBy("");
		dateCreateDate = today;
		strCreateUserID = context.getUserID();
		dateUpdateDate = today;
		strUpdateUserID = context.getUserID();
		this.strTransmitted = "N";
		dateTransmitDate = null;
		this.dateDoNotShipBefore = null;
		nChangeCount = -1;
		nReleaseCount = -1;
		nRevision = 0;
		nStatus = 0;
		strCloseCommissions = "N";
		strCloseInvoicing = "N";
		strReleaseStatus = "";
		strTransmitUserID = null;
		setTransmitted("N");
		setTransmitDate(null);
		strPONumber = "";
		strUpdateAction = "R";
		dateEntryDate = today;
		this.dateDoNotShipBefore = null;
		this.dateRequiredOnSite = null;
		// The source's lead time carries over: an estimate 10 days after its entry date becomes
		// today plus 10. A zero or negative gap clears the estimate.
		int nDays = (int)ixraren.util.Date.diffDays(po.getEstimatedDate(), po.getEntryDate());
		if (nDays > 0)
		{
			Calendar calEst = Calendar.getInstance();
			calEst.setTime(today);
			calEst.add(Calendar.DAY_OF_YEAR, nDays);
			dateEstimatedDate = calEst.getTime();
		}
		else
			dateEstimatedDate = null;
		
		if (mfg == null)
		{
			if (bCopyLines)
			{
				for (int nIndex = 0; nIndex < po.getRowCount(); nIndex++)
				{
					CHSC_POLINE lineOld = po.getLine(nIndex);
					// RMA, split and cancelled lines are left behind. Copied lines start at the
					// new revision as PO-entered and never-transmitted.
					if (lineOld.isRMA() || lineOld.isSplit() || lineOld.isCancelled())
						continue;
					CHSC_POLINE line = addLine(-1);
					if (line != null)
					{
						line.setAll(lineOld);
						line.setRevision(getRevision());
						line.setLastUpdateRevision(getRevision());
						line.setOriginalTransmitDate(null);
						line.setEntrySystem(ESYSTEM_PO);
						if (line.isCancelled())
							line.setQuantityCode("1");
					}
				}
			}
		}
		else
		{
			// A copy from a sell order becomes a buy order (R); otherwise it is commissioned. It
			// gets a new resell number, keeps the source PO number as its resell reference, and
			// takes the manufacturer's buy/sell account.
			setBuySell(BS_COMMISSIONED);
			if (po.isSell())
				setBuySell(BS_BUY);
			setManufacturerID(context, mfg);
			this.setNewResellPONumber(context);
			setResellPONumber(po.getPONumber());
			setAccountNumber(mfg.getBuySellAccountNumber());
			if (bCopyLines)
			{
				for (int nIndex = 0; nIndex < po.getRowCount(); nIndex++)
				{
					CHSC_POLINE lineOld = po.getLine(nIndex);
					if (lineOld.getManufacturerID().equals(mfg.getManufacturerID()))
					{
						CHSC_POLINE line = addLine(null, -1);
						line.setAll(lineOld);
					}
				}
			}
		}
		
		// Splits, contacts and keys are copied after the lines.
		copySplitsAndAccounts(context, po);
		
		copyKeys(context, po);
	}
	
	public CHSC_PO(UserContext context, CHSC_DISTRIBUTORS dist, CHSC_MANUFACTURERS mfg, boolean bBuy) throws SQLException
	{
		// Starts a blank order, then sets the manufacturer and distributor, which fill contacts,
		// addresses and account data, and then creates splits.
		this(context, bBuy);
		this.setManufacturerID(context, mfg);
		this.setDistributorID(context, dist);
		getCustomerAccount(context, false);
		createDistributorOrTerritorySplit(context);
	}
	
	/**
	 * Returns blank when the Address.UseCO preference is N. Each call opens a short transaction to
	 * read the preference.
	 */
	public String getShipCO()
	{
		String str = super.getShipCO();
		if (context != null)
		{
			try(UserContext contextT = context.startTransaction())
			{
				if (contextT.getGlobalPreferences(null).get("Address.UseCO", "Y").equals("N"))
					str = "";
			}
			catch(Exception ex)
			{
				Debug.getInstance().log(ex);
			}
		}
		return str;
	}
	
	/**
	 * Runs only for new orders unless forced. The account number and quote come from the
	 * distributor's account with this manufacturer. When that record has a blank number, the
	 * parent company's account is tried. Errors are logged.
	 */
	public void getCustomerAccount(UserContext context, boolean bForce) throws SQLException
	{
		if ((isNewOrder() || bForce) && this.getManufacturerID() != null && this.getManufacturerID() != null)
		{
			try
			{
				CHSC_DISTRIBUTORACCOUNTS act = CHSC_DISTRIBUTORACCOUNTS.getAccount(context, getDistributorID(), getManufacturerID());
				if (act != null)
				{
					this.setAccountNumber(act.getAccountNumber());
					this.setMFGQuote(act.getQuote());
				}
				if (act != null && StringExtras.isBlankNULL(act.getAccountNumber()))
				{
					CHSC_MANUFACTURERS mfg = CHSC_MANUFACTURERS_Factory.getInstance().getManufacturer(context, getManufacturerID());
					if (mfg != null)
					{
						CHSC_DISTRIBUTORACCOUNTS actParent = CHSC_DISTRIBUTORACCOUNTS.getAccount(context, getDistributorID(), mfg.getParentCompany());
						if (actParent != null)
						{
							this.setAccountNumber(actParent.getAccountNumber());
							this.setMFGQuote(actParent.getQuote());
						}
					}
				}
			}
			catch(Exception eignore)
			{
				Debug.getInstance().log(eignore);
			}
		}
	}
	
	/**
	 * Looks up the manufacturer and applies it. An unknown ID or a lookup error leaves the order
	 * unchanged.
	 */
	public void setManufacturerID(String strManufacturerID)
	{
		if (strManufacturerID == null)
			super.setManufacturerID(null);
		else
		{
			try
			{
				CHSC_MANUFACTURERS dist = CHSC_MANUFACTURERS_Factory.getInstance().getManufacturer(context, strManufacturerID);
				if (dist != null)
					setManufacturerID(context, dist);
			}
			catch(SQLException ex) {}
		}
	}
	
	/**
	 * Ignored once the order is transmitted, or when the manufacturer does not change. Otherwise
	 * the contact is filled only if none is set, the estimated date follows the lead time, the
	 * account is refreshed, and every line's manufacturer is overwritten.
	 */
	public void setManufacturerID(UserContext context, CHSC_MANUFACTURERS mfg) throws SQLException
	{
		if (!isTransmitted() && mfg != null && !StringExtras.isEqualNULL(getManufacturerID(), mfg.getManufacturerID()))
		{
			super.setManufacturerID(mfg.getManufacturerID());
			if (this.getMFGContactID() == 0)
			{
				CHSC_CONTACTS cnt = CHSC_CONTACTS_Factory.getInstance().getContactForManufacturer(context, mfg.getCSRContactDBID(), mfg.getCSRContactID(), mfg.getManufacturerID());
				if (cnt != null && StringExtras.isEqualNULL(cnt.getManufacturerID(), mfg.getManufacturerID()))
				{
					this.setMFGContactDBID(mfg.getCSRContactDBID());
					this.setMFGContactID(mfg.getCSRContactID());
				}
			}

			setMFGFreeFormATT(mfg.getManufacturerName());
			CHSC_MANUFACTURERS_PO_TYPE mtype = CHSC_MANUFACTURERS_PO_TYPE.getForManufacturerPOType(
				context.getAnyConnection(), strManufacturerID, getOrderType());
			if (mtype != null && mtype.getLeadTime() > 0)
			{
				java.util.Calendar cal = java.util.Calendar.getInstance();
				cal.add(java.util.Calendar.DAY_OF_YEAR, mtype.getLeadTime());
				setEstimatedDate(cal.getTime());
			}
	
			getCustomerAccount(context, false);
			for (int nIndex = 0; nIndex < getRowCount(); nIndex++)
				getLine(nIndex).setManufacturerID(mfg.getManufacturerID());
		}
	}

	public void setDistributorID(String strDistributorID)
	{
		if (strDistributorID == null)
			super.setDistributorID(null);
		else
		{
			try
			{
				CHSC_DISTRIBUTORS dist = CHSC_DISTRIBUTORS_Factory.getInstance().getDistributor(context, strDistributorID);
				if (dist != null)
					setDistributorID(context, dist);
			}
			catch(SQLException ex)
			{
				ixraren.util.Debug.log(ex);
			}
		}
	}
	
	public void setDistributorID(UserContext context, CHSC_DISTRIBUTORS dist) throws SQLException
	{
		// Read before the change: an order with no distributor yet forces getCustomerAccount to
		// refresh the account even when the order is not new.
		boolean bForce = StringExtras.isBlankNULL(getDistributorID());
		if (dist != null)
		{
			if (getDistributorID() != null && getDistributorID().equals(dist.getDistributorID()))
				return;

			super.setDistributorID(dist.getDistributorID());
			setDSTFreeFormATT(dist.getDistributorName());
			// The distributor's default contact is taken and then validated, so one that does not
			// belong to this distributor is cleared.
			setDSTContactDBID(dist.getDefaultContactDBID());
			setDSTContactID(dist.getDefaultContactID());
			validateDSTContact(context);
			
			// Buy orders bill to the buy/sell company. Other orders take the distributor's sold-to
			// and bill-to addresses. In both cases the ship-to address comes from the distributor
			// when no ship name is set or the order has no parent.
			if (isBuy())
			{
				CHSC_BUYSELL_COMPANY buysell = CHSC_BUYSELL_COMPANY.getACompany(context, getBSID());
				if (buysell != null)
				{
					setSoldName(buysell.getCompanyName());
					setSoldLine1(buysell.getBillLine1());
					setSoldLine2(buysell.getBillLine2());
					setSoldCity(buysell.getBillCity());
					setSoldState(buysell.getBillState());
					setSoldZip(buysell.getBillZip());
					setSoldCounty(buysell.getBillCounty());
					setSoldCountry(buysell.getBillCountry());
					setBillName(buysell.getCompanyName());
					setBillLine1(buysell.getBillLine1());
					setBillLine2(buysell.getBillLine2());
					setBillCity(buysell.getBillCity());
					setBillState(buysell.getBillState());
					setBillZip(buysell.getBillZip());
					setBillCounty(buysell.getBillCounty());
					setBillCountry(buysell.getBillCountry());
				}
				if (StringExtras.isBlankNULL(this.getShipName()) || this.getParentID() == 0)
				{
					setShipName(dist.getShipName());
					setShipLine1(dist.getShipLine1());
					setShipLine2(dist.getShipLine2());
					setShipCity(dist.getShipCity());
					setShipState(dist.getShipState());
					setShipZip(dist.getShipZip());
					setShipCounty(dist.getShipCounty());
					setShipCountry(dist.getShipCountry());
				}
			}
			else
			{
				setSoldName(dist.getSoldName());
				setSoldLine1(dist.getSoldLine1());
				setSoldLine2(dist.getSoldLine2());
				setSoldCity(dist.getSoldCity());
				setSoldState(dist.getSoldState());
				setSoldZip(dist.getSoldZip());
				setSoldCounty(dist.getSoldCounty());
				setSoldCountry(dist.getSoldCountry());
				setBillName(dist.getBillName());
				setBillLine1(dist.getBillLine1());
				setBillLine2(dist.getBillLine2());
				setBillCity(dist.getBillCity());
				setBillState(dist.getBillState());
				setBillZip(dist.getBillZip());
				setBillCounty(dist.getBillCounty());
				setBillCountry(dist.getBillCountry());
				if (StringExtras.isBlankNULL(this.getShipName()) || this.getParentID() == 0)
				{
					setShipName(dist.getShipName());
					setShipLine1(dist.getShipLine1());
					setShipLine2(dist.getShipLine2());
					setShipCity(dist.getShipCity());
					setShipState(dist.getShipState());
					setShipZip(dist.getShipZip());
					setShipCounty(dist.getShipCounty());
					setShipCountry(dist.getShipCountry());
				}
			}
			
			getCustomerAccount(context, bForce);
		}
	}
	
	/**
	 * Stores only the context. No POID is drawn and no defaults are set.
	 */
	protected CHSC_PO(UserContext context) throws SQLException
	{
		this.context = context;
	}

	/**
	 * Sell orders take their lot-price and freight defaults from preferences.
	 */
	public CHSC_PO(UserContext context, boolean bBuy) throws SQLException
	{
		this.context = context;
		setBuySell(bBuy ? BS_SELL : BS_COMMISSIONED);
		init(context);
		if (bBuy)
		{
			setLotPriceOrder(this.getGlobalPreference("RESELL_DEFAULT_LOT", "Y"));
			switch(this.getGlobalPreference("RESELL_DEFAULT_FREIGHT", "N"))
			{
			case "Y":
				setFreightAllowed(CHSC_PO.FRT_ALLOWED);
				break;
			case "A":
				setFreightAllowed(CHSC_PO.FRT_AUTO_CALC);
				break;
			default:
				setFreightAllowed(CHSC_PO.FRT_PPD_N_ADD);
				break;
			}
		}
	}
	
	public CHSC_PO(UserContext context, ResultSet res) throws SQLException
	{
		this.context = context;
		set(res);
	}

	/**
	 * Lines are written after the header, numbered by list position, and lines that came from a
	 * split are written with type P. SyncTrigger is signalled after the lock is released.
	 */
	public void insert(Connection conn) throws SQLException
	{
		synchronized(getClass())
		{
			super.insert(conn);
			if (vLines != null)
			{
				for (int nIndex = 0; nIndex < this.getRowCount(); nIndex++)
				{
					CHSC_POLINE l = getLine(nIndex);
					l.setLineNumber(nIndex);
					if (l.wasSplit())
						l.setType("P");
					l.insert(conn);
				}
			}
		}
		SyncTrigger.getInstance().didChange(conn, "CHSC_PO", getDBID(), nPOID, 0, 1000, 1);
	}

	/**
	 * Deletes by the key copies, which still hold the stored identity. When DBID or POID has since
	 * changed, rows under the new identity are also deleted, so reinserted lines do not end up
	 * duplicated.
	 */
	void deleteLines(Connection conn) throws SQLException
	{
		Statement stmt = conn.createStatement();
		String strQuery =
			"DELETE FROM CHSC_POLINE "+
			" WHERE DBID = "+quote(strKeyDBID)+" AND POID = "+quote(nKeyPOID);
		stmt.execute(strQuery);
		stmt.close();
		if (!StringExtras.isEqualNULL(strKeyDBID, strDBID) || nKeyPOID != nPOID)
		{
			stmt = conn.createStatement();
			strQuery =
				"DELETE FROM CHSC_POLINE "+
				" WHERE DBID = "+quote(strDBID)+" AND POID = "+quote(nPOID);
			stmt.execute(strQuery);
			stmt.close();
		}
	}

    /**
     * Removes the lines, the header, history, line history and trigger rows under the stored key.
     * A failure writing the delete log is logged and does not stop the delete.
     */
    public void delete(Connection conn) throws SQLException
	{
		synchronized(getClass())
		{
			deleteLines(conn);
			super.delete(conn);
			try(Statement stmt = conn.createStatement())
			{
				String strQuery = "DELETE FROM CHSC_POLINE_HISTORY "+
					" WHERE DBID = "+quote(strKeyDBID)+" AND POID = "+quote(nKeyPOID);
				stmt.execute(strQuery);
				strQuery = "DELETE FROM CHSC_PO_HISTORY "+
					" WHERE DBID = "+quote(strKeyDBID)+" AND POID = "+quote(nKeyPOID);
				stmt.execute(strQuery);
				strQuery = "DELETE FROM CHSC_PO_TRIGGER "+
					" WHERE DBID = "+quote(strKeyDBID)+" AND POID = "+quote(nKeyPOID);
				stmt.execute(strQuery);
			}
			
			try
			{
				CHSC_DELETE_LOG log = new CHSC_DELETE_LOG(this);
				log.save(conn);
			}
			catch(SQLException ex)
			{
				Debug.getInstance().log(ex);
			}
			
			SyncTrigger.getInstance().didChange(conn, "CHSC_PO", getDBID(), nPOID, 0, 1000, 3);
		}
	}

	/**
	 * Stamps the update user and date, then writes the header. Lines are rewritten only when they
	 * have been loaded, and each line gets its list position and a parts-list DBID of "." when
	 * blank.
	 */
	public void update(Connection conn) throws SQLException
	{
		synchronized(getClass())
		{
			setUpdateUserID(context.getUserID());
			setUpdateDate(getDBTime(conn));
			super.update(conn);
			if (vLines != null)
			{
				deleteLines(conn);
				for (int nIndex = 0; nIndex < this.getRowCount(); nIndex++)
				{
					CHSC_POLINE l = getLine(nIndex);
					l.setLineNumber(nIndex);
					if (l.wasSplit())
						l.setType("P");
					if (StringExtras.isBlankNULL(l.getPartsListDBID()))
						l.setPartsListDBID(".");
					l.insert(conn);
				}
			}
			// The key copies move to the new key only here: deleteLines above still needs the old one.
			strKeyDBID = strDBID;
			// Syncs the key copies with the current identity once the lines have been rewritten.
			nKeyPOID = nPOID;
		}
		SyncTrigger.getInstance().didChange(conn, "CHSC_PO", getDBID(), nPOID, 0, 1000, 2);
	}

	public void setRMANumber(String strValue)
	{
		setRGANumber(strValue);
	}
	
	public String getRMANumber()
	{
		return getRGANumber();
	}
	
	/**
	 * Runs checkEstimatedDate after each change to the estimated date.
	 */
	public void setEstimatedDate(Date date)
	{
		super.setEstimatedDate(date);
		checkEstimatedDate();
	}

	/**
	 * Loads the lines in a short transaction of their own. A failure is logged, the count reads 0,
	 * and the next call tries again.
	 */
	public int getRowCount()
	{
		if (vLines == null)
		{
			try(UserContext newContext = context.startTransaction())
			{
				vLines = CHSC_POLINE_Factory.getInstance().getPOLines(newContext.getAnyConnection(), this);
			}
			catch(Exception ex)
			{
				Debug.getInstance().log(ex);
			}
		}
		return vLines == null ? 0 : vLines.size();
	}
	
	/**
	 * Raises the stored counter to the highest line UID present: a counter of 10 with lines up to
	 * 12 becomes 12.
	 */
	public int getNextLineUID()
	{
		getRowCount();
		for (int nIndex = 0; nIndex < vLines.size(); nIndex++)
		{
			CHSC_POLINE line = vLines.get(nIndex);
			if (super.getNextLineUID() < line.getLineUID())
			{
				System.out.println("BUMP LINEUID: " + getPONumber());
				setNextLineUID(line.getLineUID());
			}
		}
		return super.getNextLineUID();
	}

	/**
	 * Entering admin mode on a transmitted order writes a history revision and deltas, but only on
	 * a false-to-true switch.
	 */
	boolean bAdmin = false;
	public void setAdminMode(boolean bValue)
	{
		if (bValue && !bAdmin && isTransmitted())
		{
			try
			{
				createHistory();
				createDelta(context);
			}
			catch(SQLException ex)
			{
				ixraren.util.Debug.log(ex);
			}
		}
		bAdmin = bValue;
	}

	public boolean isAdminMode()
	{
		return bAdmin;
	}
	
	/**
	 * Out-of-range rows give null instead of throwing, and the lines are loaded first if needed.
	 */
	public CHSC_POLINE getLine(int nRow)
	{
		if (nRow < 0 || nRow >= getRowCount())
			return null;
		return vLines.get(nRow);
	}
	
	/**
	 * Returns the last matching line, since the loop never breaks. getLineByParentUID below
	 * returns the first.
	 */
	public CHSC_POLINE getLineByUID(int nID)
	{
		CHSC_POLINE line = null;
		for (int nIndex = 0; nIndex < getRowCount(); nIndex++)
		{
			CHSC_POLINE lineHere = getLine(nIndex);
			if (lineHere.getLineUID() == nID)
			{
				line = lineHere;
			}
		}
		return line;
	}
	
	public CHSC_POLINE getLineByParentUID(int nID)
	{
		CHSC_POLINE line = null;
		for (int nIndex = 0; nIndex < getRowCount(); nIndex++)
		{
			CHSC_POLINE lineHere = getLine(nIndex);
			if (lineHere.getParentLineUID() == nID)
			{
				line = lineHere;
				break;
			}
		}
		return line;
	}
	
	public CHSC_POLINE[] getLinesByParentUID(int nID)
	{
		ArrayList<CHSC_POLINE> v = new ArrayList<CHSC_POLINE>();
		for (int nIndex = 0; nIndex < getRowCount(); nIndex++)
		{
			CHSC_POLINE lineHere = getLine(nIndex);
			if (lineHere.getParentLineUID() == nID)
				v.add(lineHere);
		}
		CHSC_POLINE[] lines = new CHSC_POLINE[v.size()];
		for (int nIndex = 0; nIndex < lines.length; nIndex++)
		{
			lines[nIndex] = v.get(nIndex);
		}
		return lines;
	}
	
	public CHSC_POLINE[] getSplitLines(int nID)
	{
		ArrayList<CHSC_POLINE> v = new ArrayList<CHSC_POLINE>();
		for (int nIndex = 0; nIndex < getRowCount(); nIndex++)
		{
			CHSC_POLINE lineHere = getLine(nIndex);
			if (lineHere.getSplitLineUID() == nID)
				v.add(lineHere);
		}
		CHSC_POLINE[] lines = new CHSC_POLINE[v.size()];
		for (int nIndex = 0; nIndex < lines.length; nIndex++)
		{
			lines[nIndex] = v.get(nIndex);
		}
		return lines;
	}

	/**
	 * True when some line with this parent UID was entered outside the PO system.
	 */
	public boolean isReselSplitLine(int nParent)
	{
		CHSC_POLINE line = null;
		for (int nIndex = 0; nIndex < getRowCount(); nIndex++)
		{
			CHSC_POLINE lineHere = getLine(nIndex);
			if (lineHere.getParentLineUID() == nParent && lineHere.getEntrySystem() != ESYSTEM_PO)
			{
				line = lineHere;
				break;
			}
		}
		return line != null;
	}
	
	/**
	 * Returns the list index, or -1 when no line has that UID.
	 */
	public int getLineNumberByUID(int nID)
	{
		int nNumber = -1;
		for (int nIndex = 0; nIndex < getRowCount(); nIndex++)
		{
			CHSC_POLINE lineHere = getLine(nIndex);
			if (lineHere.getLineUID() == nID)
			{
				nNumber = nIndex;
				break;
			}
		}
		return nNumber;
	}
	
	/**
	 * Restores the dirty state read before the change, so adjusting the counter alone does not
	 * make the order look edited.
	 */
	public void setNextLineUID(int nValue)
	{
		boolean bDirtyT = isDirty();
		super.setNextLineUID(nValue);
		setDirty(bDirtyT);
	}

	/**
	 * Trims the number and upper-cases it unless MIXED_CASE_PO_NUMBERS is on, then derives the
	 * conditioned number from the result. Null passes through untouched.
	 */
	public void setPONumber(String strValue)
	{
		if (strValue != null)
		{
			strValue = strValue.trim();
			if (!this.getGlobalPreference("MIXED_CASE_PO_NUMBERS", false))
				strValue = strValue.toUpperCase();
		}
		super.setPONumber(strValue);
		super.setConditionedPONumber(Util.conditionPO(strValue));
	}
	
	/**
	 * Null percentages default to 100. The stored agency totals are the order totals scaled by
	 * each percentage through Constants.bdP100, while markup is copied without scaling. Returns
	 * true when any percentage differs from 100: 100, 100 and 50 gives true.
	 */
	public boolean updateAgencySplits()
	{
		if (getAgencySalesPercentage() == null)
			setAgencySalesPercentage(Constants.bd100);
		if (getAgencyCommissionPercentage() == null)
			setAgencyCommissionPercentage(Constants.bd100);
		if (getAgencyOveragePercentage() == null)
			setAgencyOveragePercentage(Constants.bd100);
		super.setAgencyTotalPrice(getTotalVendorPrice().multiply(getAgencySalesPercentage()).multiply(Constants.bdP100));
		super.setAgencyTotalCommission(getTotalCommission().multiply(getAgencyCommissionPercentage()).multiply(Constants.bdP100));
		super.setAgencyTotalOverage(getTotalOverageSplit().multiply(getAgencyOveragePercentage()).multiply(Constants.bdP100));
		super.setAgencyTotalMarkup(getTotalMarkup());
		return getAgencySalesPercentage().doubleValue() != 100.0 ||
			getAgencyCommissionPercentage().doubleValue() != 100.0 ||
			getAgencyOveragePercentage().doubleValue() != 100.0;
	}
	
	/**
	 * Applies only to records at DATA_VERSION. A null or zero sales percentage is reset to 100 as
	 * a side effect, and the stored agency price is then compared with one recomputed and rounded
	 * to two places.
	 */
	public boolean hasSplitConversionError()
	{
		boolean bError = false;
		if (getDataVersion() == DATA_VERSION)
		{
			BigDecimal bdWas = getAgencyTotalPrice();
			if (getAgencySalesPercentage() == null || getAgencySalesPercentage().doubleValue() == 0.0)
				setAgencySalesPercentage(Constants.bd100);
			BigDecimal bdNow = getTotalVendorPrice().multiply(getAgencySalesPercentage()).multiply(Constants.bdP100);
			if (bdNow != null)
				bdNow = bdNow.setScale(2, RoundingMode.HALF_UP);
			bError = BDMath.notEqual(bdWas, bdNow);
		}
		return bError;
	}
	
	/**
	 * Folds the net, overage and markup of each split child into its root and zeroes the child: a
	 * root net of 100 with a child of 20 becomes 120 and 0.
	 */
	public void fixSplitConversionError()
	{
		if (hasSplitConversionError())
		{
			for (int nIndex = 0; nIndex < getRowCount(); nIndex++)
			{
				CHSC_POLINE line = getLine(nIndex);
				if (line.isSplit())
					continue;
				BigDecimal bdNet = line.getNetPrice();
				BigDecimal bdOverage = line.getOverage();
				BigDecimal bdMarkup = line.getMarkup();
				CHSC_POLINE[] lines = getSplitLines(line.getLineUID());
				for (int nChild = 0; nChild < lines.length; nChild++)
				{
					CHSC_POLINE lineSplit = lines[nChild];
					bdNet = BDMath.add(bdNet, lineSplit.getNetPrice());
					bdOverage = BDMath.add(bdOverage, lineSplit.getOverage());
					bdMarkup = BDMath.add(bdMarkup, lineSplit.getMarkup());
					lineSplit.setNetPrice(Constants.bd0);
					lineSplit.setOverage(Constants.bd0);
					lineSplit.setMarkup(Constants.bd0);
				}
				line.setNetPrice(bdNet);
				line.setOverage(bdOverage);
				line.setMarkup(bdMarkup);
			}
		}
	}
	
	/**
	 * Treats a null percentage as 100. Any split below 100 by more than one point in total shows:
	 * 100, 100 and 98.5 sum to 298.5 and give true, while three 100s give false.
	 */
	public boolean hasAgencySplits()
	{
		double dSellSplit = getAgencySalesPercentage() == null ? 100.0 : getAgencySalesPercentage().doubleValue();
		double dOverageSplit = getAgencyOveragePercentage() == null ? 100.0 : getAgencyOveragePercentage().doubleValue();
		double dCommissionSplit = getAgencyCommissionPercentage() == null ? 100.0 : getAgencyCommissionPercentage().doubleValue();
		return dSellSplit + dOverageSplit + dCommissionSplit < 299.0;
	}
	
	public void save(Connection conn) throws SQLException
	{
		// A blank PO number is replaced by a placeholder so that the saved row always carries one.
		if (NString.isBlank(this.getPONumber()))
			this.setPONumber("** CHANGE PO NUMBER **");
		synchronized(getClass())
		{
			if (getDataVersion() < DATA_VERSION27)
			{
				setDataVersion(DATA_VERSION27);
			}
			updateAgencySplits();
			// A transmitted order whose lines are all cancelled is stored with UpdateAction C.
			if (isCanceledOrder() && getAction() != ACTION_CANCEL && this.isTransmitted())
				super.setUpdateAction("C");
			if (StringExtras.isBlankNULL(this.getConditionedPONumber()))
				super.setConditionedPONumber(Util.conditionPO(this.getPONumber()));
			
			// Hold is checked first, because isReleasedOrder also reports true when nothing is
			// released. Anything that is neither hold nor partial is stored as released.
			if (this.isHoldOrder())
				setReleaseStatus(RELSTAT_HOLD);
			else if (this.isPartialRelease())
				setReleaseStatus(RELSTAT_PARTIAL);
			else if (this.isReleasedOrder())
				setReleaseStatus(RELSTAT_RELEASE);
			else
				setReleaseStatus(RELSTAT_RELEASE);
			
			// Lot, overage and charge lines are brought into line with the order's release state
			// before the write.
			updateLotLineReleased();
			
			super.save(conn);
			bNew = false;
			bDirty = false;
		}
		SyncTrigger.getInstance().didChange(conn, "CHSC_PO", getDBID(), nPOID, 0, 1000, 2);
	}
	
	public void setDataVersion40()
	{
		nDataVersion = DATA_VERSION_40;
	}
	
	public boolean isDataVersion40()
	{
		return nDataVersion == DATA_VERSION_40;
	}
	
	/**
	 * Counters stay at -1 until the first transmission sets them, so only an order transmitted at
	 * least once counts as a change order.
	 */
	public boolean isChangeOrder()
	{
		return getReleaseCount() >= 0;
	}
	
	/**
	 * Strips dollar signs from text, so "$12.50" becomes 12.50. Text such as "1,200" or any
	 * non-numeric object gives null.
	 */
	static BigDecimal convertToBD(Object aValue)
	{
		try
		{
			if (aValue instanceof String)
				return new BigDecimal(StringExtras.removeChar((String)aValue, '$'));
			return (BigDecimal)aValue;
		}
		catch(Exception ex)
		{
			return (null);
		}
	}
	
	/**
	 * Sorts case-insensitively by part number and rebuilds the list. Every line needs a non-null
	 * part number, or the comparator throws.
	 */
	public void sortByPartNumber()
	{
		getRowCount();
		CHSC_POLINE[] ao = vLines.toArray(new CHSC_POLINE[0]);
		Arrays.sort(ao, new Comparator()
		{
			public int compare(Object o1, Object o2)
			{
				CHSC_POLINE line1 = (CHSC_POLINE)o1;
				CHSC_POLINE line2 = (CHSC_POLINE)o2;
				return line1.getPartNumber().compareToIgnoreCase(line2.getPartNumber());
			}
			public boolean equals(Object obj)
			{
				return obj == this;
			}
		});
		vLines.clear();
		vLines.addAll(Arrays.asList(ao));
	}
	
	public boolean isLocked()
	{
		return !StringExtras.isBlankNULL(getLockedBy());
	}
	
	/**
	 * Writes LockedBy directly under the stored key and commits, then restores the dirty flag so
	 * that locking does not count as an edit.
	 */
	public void setLock(UserContext context, boolean bValue) throws SQLException
	{
		boolean bLockDirty = isDirty();
		Connection conn = context.getAnyConnection();
		try(Statement stmt = conn.createStatement())
		{
			if (bValue)
			{
				boolean bTemp = isDirty();
				setLockedBy(context.getUserID());
				setDirty(bTemp);
			}
			else
				setLockedBy(null);
			String strQuery = "UPDATE CHSC_PO "+
				" SET LOCKEDBY = "+quote(getLockedBy())+
				" WHERE DBID = "+quote(strKeyDBID)+" AND POID = "+nKeyPOID;
			stmt.execute(strQuery);
		}
		conn.commit();
		setDirty(bLockDirty);
	}
	
	public ArrayList<IAttachment> getAttachments(UserContext context) throws SQLException
	{
		return CHSC_PO_ATTACHMENTS.getPOAttachments(context, getDBID(), getPOID());
	}
	
	public IAttachment newAttachment(UserContext context) throws SQLException
	{
		return new CHSC_PO_ATTACHMENTS(context, this);
	}
	
	public boolean isNewAttachmentReady()
	{
		return true;
	}

	/**
	 * The invoice getters share the figures cached by getInvoiceData.
	 */
	public BigDecimal getInvoicePrice(UserContext context) throws SQLException
	{
		getInvoiceData(context);
		return bdInvoicePrice;
	}
	
	public BigDecimal getCreditPrice(UserContext context) throws SQLException
	{
		getInvoiceData(context);
		return bdCreditPrice;
	}

	public BigDecimal getInvoiceTax(UserContext context) throws SQLException
	{
		getInvoiceData(context);
		return bdTotalTax;
	}

	public BigDecimal getInvoiceFreight(UserContext context) throws SQLException
	{
		getInvoiceData(context);
		return bdTotalFreight;
	}
	
	/**
	 * The sell total minus the invoiced material price.
	 */
	public BigDecimal getPOBalance(UserContext context) throws SQLException
	{
		getInvoiceData(context);
		return getTotalSellPrice().subtract(bdInvoicePrice);
	}
	
	/**
	 * Sell orders owe sell price plus invoice tax and freight, less what has been paid: 1000 plus
	 * 80 plus 20 less 500 gives 600. Other orders owe agency earnings less what has been paid.
	 */
	public BigDecimal getAmountDue(UserContext context) throws SQLException
	{
		BigDecimal bdTotalCommission;
		BigDecimal bdAmountPaid = getAmountPaid(context);
			
		if (isSell())
		{
			bdTotalCommission = BDMath.add(getTotalSellPrice(), getInvoiceTax(context), getInvoiceFreight(context));
		}
		else
			bdTotalCommission = getAgencyEarnings();
		
		if (bdTotalCommission != null)
			bdTotalCommission = bdTotalCommission.subtract(bdAmountPaid);
		
		if (bdTotalCommission != null)
			bdTotalCommission = bdTotalCommission.setScale(2, RoundingMode.HALF_UP);
		else
			bdTotalCommission = Constants.bd0;

		return bdTotalCommission;
	}

	public BigDecimal getAmountPaid(UserContext context) throws SQLException
	{
		getInvoiceData(context);
		return bdTotalPaid;
	}
	
	/**
	 * Recomputed on every call, unlike the cached total paid.
	 */
	public BigDecimal getAmountPaid(UserContext context, CHSC_PAYMENT pmt) throws SQLException
	{
		BigDecimal bd = Constants.bd0;
		CHSC_INVOICE[] invoices = CHSC_INVOICE_Factory.getInstance().getMatchingInvoices(context, CHSC_PO.PARENT_TYPE, getDBID(), getPOID());
		for(CHSC_INVOICE invoice : invoices)
			bd = bd.add(invoice.getAmountPaid(context.getAnyConnection(), pmt));
		return bd;
	}
	
	public String getInvoiceNumbers(UserContext context) throws SQLException
	{
		getInvoiceData(context);
		return strInvoiceNumbers;
	}
	
	CHSC_PO poParent = null;

	/**
	 * Loaded once, and only when the parent is itself a PO.
	 */
	public CHSC_PO getParentPO(UserContext context) throws SQLException
	{
		if (poParent == null && this.getParentType() == CHSC_PO.PARENT_TYPE)
		{
			poParent = CHSC_PO_Factory.getInstance().getPO(context, getParentDBID(), getParentID());
		}
		return poParent;
	}
	
	/**
	 * Sums getTotalPrice over the orders whose parent is this one.
	 */
	public BigDecimal getActualBuySellCost(UserContext context) throws SQLException
	{
		BigDecimal bd = Constants.bd0;
		
		CHSC_PO[] pos = CHSC_PO_Factory.getInstance().getMatchingRows(context, CHSC_PO.PARENT_TYPE, this.getDBID(), this.getPOID());
		for(CHSC_PO po : pos)
			bd = bd.add(po.getTotalPrice());
		
		return bd.setScale(2, RoundingMode.HALF_UP);
	}
	
	public int getInvoiceCount(UserContext context) throws SQLException
	{
		getInvoiceData(context);
		return nInvoices;
	}
	
	public int getCreditCount(UserContext context) throws SQLException
	{
		getInvoiceData(context);
		return nCredits;
	}
	
	BigDecimal bdCreditPrice = null;
	BigDecimal bdInvoicePrice = null;
	BigDecimal bdTotalPaid = null;
	BigDecimal bdTotalTax = null;
	BigDecimal bdTotalFreight = null;
	String strInvoiceNumbers = null;
	int nInvoices = 0;
	int nCredits = 0;
	
	/**
	 * A non-null invoice price marks the figures as loaded, so they are read once per object and
	 * not refreshed. After a SQL error, the partial totals stay cached.
	 */
	void getInvoiceData(UserContext context) throws SQLException
	{
		Connection conn = context.getAnyConnection();
		
		if (bdInvoicePrice == null)
		{
			try
			{
				bdInvoicePrice = Constants.bd0;
				bdTotalPaid = Constants.bd0;
				bdCreditPrice = Constants.bd0;
				bdTotalTax = Constants.bd0;
				bdTotalFreight = Constants.bd0;
				HashSet hs = new HashSet();
				hs.add(DBObjectNavigator.I_TYPE_INVOICE);
				DBObject[] objs = DBObjectNavigator.getChildren(context, hs, this);
				if (objs != null)
				{
					for (DBObject obj : objs)
					{
						CHSC_INVOICE inv = (CHSC_INVOICE)obj;
						// Credits add to the credit total (the total price on sell invoices, the
						// material price otherwise) and to payments. Invoices add material,
						// payments, tax and freight.
						if (inv.isCredit())
						{
							nCredits++;
							if (inv.isSell())
								bdCreditPrice = bdCreditPrice.add(inv.getTotalPrice());
							else
								bdCreditPrice = bdCreditPrice.add(inv.getTotalPriceOfMaterial());
							
							bdTotalPaid = bdTotalPaid.add(inv.getAmountPaid(conn, true));
						}
						else
						{
							nInvoices++;
							bdInvoicePrice = bdInvoicePrice.add(inv.getTotalPriceOfMaterial());
							bdTotalPaid = bdTotalPaid.add(inv.getAmountPaid(conn, true));
							bdTotalTax = bdTotalTax.add(inv.getTotalTax());
							bdTotalFreight = bdTotalFreight.add(inv.getTotalFreight());
						}
						if (strInvoiceNumbers == null)
							strInvoiceNumbers = inv.getInvoiceNumber();
						else
							strInvoiceNumbers += ", " + inv.getInvoiceNumber();
					}
				}
			}
			catch(SQLException ex)
			{
				ixraren.util.Debug.log(ex);
			}
		}
	}
	
	/**
	 * Shows the number the next transmission will store: a change count of -1 with a pending
	 * change prints 1.
	 */
	public int getPrintedChangeCount()
	{
		int nChange = getChangeCount();
		if (nChange < 0)
			nChange = 0;
		if (!isTransmitted() && getAction() == ACTION_CHANGE)
			nChange++;
		return nChange;
	}
	
	/**
	 * Same rule for releases: -1 with a pending release prints 1.
	 */
	public int getPrintedReleaseCount()
	{
		int nRelease = getReleaseCount();
		if (nRelease < 0)
			nRelease = 0;
		if (!isTransmitted() && getAction() == ACTION_RELEASE)
			nRelease++;
		return nRelease;
	}

	/**
	 * Appends the bid name when requested, then strips the phase and bid suffixes.
	 */
	public String getCleanJobName(boolean bIncludeBid)
	{
		String strJob = getProject();
		if (bIncludeBid && getBidName() != null)
			strJob += " - " + getBidName();
		strJob = StringExtras.replace(strJob, "- Initial Phase", "");
		strJob = StringExtras.replace(strJob, "- Initial Bid", "");
		return strJob;
	}

	public void relinkResellPO(UserContext context) throws SQLException
	{
	}
	
	/**
	 * Joins account/percent pairs with commas, and returns a single space when there are no
	 * splits.
	 */
	public String getRepSplitsString(UserContext context) throws SQLException
	{
		String strSplit = " ";
		CHSC_POSPLIT[] spl = CHSC_POSPLIT.getAllForPO(context, this);
		for (int sRow = 0; sRow < spl.length; sRow++)
		{
			if (sRow > 0)
				strSplit += ",";
			else
				strSplit = "";
			strSplit += spl[sRow].getAccountID() + "/" + Styles.getInstance().P2Format100(spl[sRow].getPercentOfCommission());
		}
		return strSplit;
	}
	
	/**
	 * The result keeps a leading space. It is emptied when every row is marked as this agency, and
	 * stays a single space when there are no rows.
	 */
	public String getAgencySplitString(Connection conn) throws SQLException
	{
		String strSplit = " ";
		CHSC_PO_COMMISSIONOPPORTUNITY[] splits = CHSC_PO_COMMISSIONOPPORTUNITY.getPOOpportunities(conn, this.getDBID(), this.getPOID());
		if (splits.length > 0)
		{
			boolean bHaveOther = false;
			for (int nIndex = 0; nIndex < splits.length; nIndex++)
			{
				if (nIndex > 0)
					strSplit += ",  ";
				strSplit += splits[nIndex].getOpportunityID()+"="+splits[nIndex].getOtherAgency() + "/" + splits[nIndex].getSalesPercent();
				if (!StringExtras.isEqualNULL(splits[nIndex].getThisAgency(), "Y"))
					bHaveOther = true;
			}
			if (!bHaveOther)
				strSplit = "";
		}
		return strSplit;
	}

	/**
	 * Returns the distinct, sorted other-agency names joined by commas, or null when there are
	 * none.
	 */
	public String getAgenciesString(Connection conn) throws SQLException
	{
		HashSet<String> h = new HashSet<String>();
		CHSC_PO_COMMISSIONOPPORTUNITY[] splits = CHSC_PO_COMMISSIONOPPORTUNITY.getPOOpportunities(conn, this.getDBID(), this.getPOID());
		if (splits.length > 0)
		{
			for(CHSC_PO_COMMISSIONOPPORTUNITY split : splits)
			{
				if (!NString.isBlank(split.getOtherAgency()))
					h.add(split.getOtherAgency());
			}
		}
		String strR = null;
		for(String str : norian.util.HashSet.getAndSortKeys(h))
		{
			if (strR == null)
				strR = "";
			else
				strR += ", ";
			strR += str;
		}
		return strR;
	}
	
	/**
	 * Matches the literal role Contractor, while getSpecifiers takes its roles from the
	 * specialization.
	 */
	public String getContractor(Connection conn) throws SQLException
	{
		String strContractor = null;
		CHSC_POCONTACT[] cnts = CHSC_POCONTACT.getPOContacts(conn, getDBID(), getPOID());
		for (int nIndex = 0; nIndex < cnts.length; nIndex++)
		{
			if (!StringExtras.isBlankNULL(cnts[nIndex].getFreeFormDescription()) && NString.compare(cnts[nIndex].getRole(), "Contractor") == 0)
			{
				if (strContractor == null)
					strContractor = cnts[nIndex].getFreeFormDescription();
				else
					strContractor += "," + cnts[nIndex].getFreeFormDescription();
			}
		}
		return strContractor;
	}
	
	public String getSpecifiers(Connection conn) throws SQLException
	{
		String strSpecifier = null;
		CHSC_POCONTACT[] cnts = CHSC_POCONTACT.getPOContacts(conn, getDBID(), getPOID());
		String strDistributorRole = ixraren.chs.specialization.Specialization.getApplication().getDirectCustomer();
		String strContractorRole = ixraren.chs.specialization.Specialization.getApplication().getIndirectCustomer();
		for (int nIndex = 0; nIndex < cnts.length; nIndex++)
		{
			if (!StringExtras.isBlankNULL(cnts[nIndex].getFreeFormDescription()) && 
				NString.compare(cnts[nIndex].getRole(), strContractorRole) != 0 && 
				NString.compare(cnts[nIndex].getRole(), strDistributorRole) != 0)
			{
				if (strSpecifier == null)
					strSpecifier = StringExtras.blankNULL(cnts[nIndex].getRole()) + ": " + cnts[nIndex].getFreeFormDescription();
				else
					strSpecifier += ", " + StringExtras.blankNULL(cnts[nIndex].getRole()) + ": " + cnts[nIndex].getFreeFormDescription();
			}
		}
		return strSpecifier;
	}
	
	/**
	 * Cached after the first query, so shipments added later are not picked up by this object.
	 */
	String strSONumbers = null;
	public String getSONumbers(Connection conn) throws SQLException
	{
		if (strSONumbers == null)
		{
			String[] strs = SQL.getStringArray(conn,
				"SELECT DISTINCT MFGOrder "+
				" FROM CHSC_Shipment ship, CHSC_ShipmentLine line "+
				" WHERE ship.DBID = line.DBID "+
				" AND ship.ShipmentID = line.ShipmentID "+
				" AND ship.ParentType = "+CHSC_PO.PARENT_TYPE+
				" AND ship.ParentDBID = "+quote(conn, getDBID())+
				" AND ship.ParentID = "+getPOID());
			strSONumbers = "";
			for (int nIndex = 0; nIndex < strs.length; nIndex++)
			{
				if (nIndex > 0)
					strSONumbers += ", ";
				strSONumbers += strs[nIndex];
			}
		}
		return strSONumbers;
	}
	
	/**
	 * ASO and SPECIFIERLIST are computed here. Keys starting with KEY_ return the attachment tag
	 * named by the rest of the key, so KEY_FOO reads tag FOO. Everything else goes to the
	 * superclass.
	 */
	public String get(String strKey)
	{
		String strR = null;
		if (strKey == null)
			strR = null;
		else if (strKey.equals("ASO"))
		{
			strR = getASO();
		}
		else if (strKey.equals("SPECIFIERLIST"))
		{
			try(UserContext contextT = context.startTransaction())
			{
				strR = this.getSpecifiers(contextT.getAnyConnection());
			}
			catch(Exception ex)
			{
				ixraren.util.Debug.log(ex);
			}
		}
		else if (strKey.startsWith("KEY_"))
		{
			try(UserContext contextT = context.startTransaction())
			{
				CHSC_PO_ATTACHMENTS att = CHSC_PO_ATTACHMENTS.getTagAttachment(contextT, getDBID(), getPOID(), strKey.substring(4, strKey.length()));
				if (att != null)
					strR = att.getTagValue();
			}
			catch(Exception ex)
			{
				ixraren.util.Debug.log(ex);
			}
		}
		else
		{
			strR = super.get(strKey);
		}
		return strR;
	}
	
	/**
	 * Sell orders report their own POID and buy orders their parent ID; other orders report "-".
	 */
	public String getASO()
	{
		if (this.isSell())
			return "" + this.getPOID();
		if (this.isBuy())
			return "" + this.getParentID();
		return "-";
	}
	
	public boolean getDidTransmit()
	{
		return bDidTransmit;
	}
	
	boolean bDeltasLoaded = false;
	/**
	 * Attaches stored deltas to lines by UID and drops any whose line is gone. The loaded flag is
	 * set before the baseline createDelta, which calls back into this method, so that call returns
	 * at once instead of recursing.
	 */
	void loadDeltas(UserContext context) throws SQLException
	{
		if (!bDeltasLoaded)
		{
			ArrayList<CHSC_POLINE_DELTA> al = CHSC_POLINE_DELTA.getForPO(context.getAnyConnection(), strKeyDBID, nKeyPOID);
			for(CHSC_POLINE_DELTA d : al)
			{
				CHSC_POLINE l = this.getLineByUID(d.getLineUID());
				if (l != null)
					l.addDelta(d);
			}
			bDeltasLoaded = true;
			if (al.isEmpty() && this.isTransmitted())
				createDelta(context);
		}
	}
	
	/**
	 * Loads the existing deltas first so each line can compare against them.
	 */
	public void createDelta(UserContext context) throws SQLException
	{
		loadDeltas(context);
		for (int nIndex = 0; nIndex < getRowCount(); nIndex++)
		{
			if (getLine(nIndex).createDelta(context))
				nDeltasCreated++;
		}
	}
	
	public int getDeltasCreated()
	{
		return nDeltasCreated;
	}
	
	/**
	 * A failure on one line is logged and the remaining lines still contribute.
	 */
	public ArrayList<CHSC_POLINE_DELTA> getDeltas(UserContext context)
	{
		ArrayList<CHSC_POLINE_DELTA> al = new ArrayList<CHSC_POLINE_DELTA>();
		for (int nRow = 0; nRow < getRowCount(); nRow++)
		{
			try
			{
				getLine(nRow).getDeltas(context, al);
			}
			catch(SQLException ex)
			{
				ixraren.util.Debug.log(ex);
			}
		}
		return al;
	}

	/**
	 * Notes pass through StringExtras.trimANSI before they are stored.
	 */
	public void setInternalNotes(String strValue)
	{
		strValue = StringExtras.trimANSI(strValue);
		super.setInternalNotes(strValue);
	}
}
