/*
 * Represents one payment batch header and also acts as the Swing table model for the batch's
 * adjustment lines and as a factory for batch attachments. The adjustment lines are held in vLines
 * and loaded lazily the first time the table model, getTotalAdjustments or addLine needs them.
 * Table edits change those line objects in memory and notify the registered listeners. update then
 * deletes the stored adjustment rows and re-inserts the current lines, numbered by their position.
 * The static finders build SELECT statements and wrap each returned row through loadObjects, while
 * the payment totals are read once per instance and cached.
 */
package ixraren.chs.payments;

import ingen.oasis.interapp.supervisor.SyncTrigger;
import ingen.oasis.swing.attachments.IAttachment;
import ingen.oasis.swing.attachments.IAttachmentFactory;

import ixraren.chs.DBLogin;
import ixraren.chs.UserContext;
import ixraren.chs.data._CHSC_BATCH;
import ixraren.chs.dba.CHSC_DELETE_LOG;
import ixraren.chs.dba.HeaderRecord;
import ixraren.chs.dba.LineRecord;
import ixraren.math.Constants;
import ixraren.sql.DBObject;
import ixraren.sql.SQL;
import ixraren.swing.jtable.CurrencyEditor;
import ixraren.swing.jtable.TextEditor;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableModel;

import norian.sql.query.Sequence;

public class CHSC_BATCH extends _CHSC_BATCH implements HeaderRecord, TableModel, IAttachmentFactory
{

	/**
	 * Used by loadObjects, getLastN and getBatch to wrap the current result-set row; vLines stays
	 * null here, so lines are loaded on first use.
	 */
	CHSC_BATCH(UserContext context, ResultSet res)
		throws SQLException
	{
		this.context = context;
		set(res);
	}

	/**
	 * Type code reported by getMyType; since getParentType and getParentID return 0, a batch acts
	 * as a top-level record with no parent.
	 */
	public static final int PARENT_TYPE = 10;

	public int getMyID()
	{
		return getBatchID();
	}

	public int getMyType()
	{
		return PARENT_TYPE;
	}

	public int getParentType()
	{
		return 0;
	}

	public String getParentDBID()
	{
		return null;
	}

	public int getParentID()
	{
		return 0;
	}

	public LineRecord getLineRecord( int nIndex )
	{
		return null;
	}

	public String toString()
	{
		return getBatchCode();
	}

	/** Gets the batch amount less the adjustments
	 */
	public BigDecimal getExpectedBalance(Connection conn)
		throws SQLException
	{
		// Returns null when the amount or the adjustments are null; getTotalPayments falls back to
		// zero, so it does not produce the null itself.
		BigDecimal bdTotal = getAmount();

		BigDecimal bdPayments = getTotalPayments(conn);
		BigDecimal bdAdjustments = getTotalAdjustments();

		if (bdTotal != null && bdPayments != null && bdAdjustments != null)
			return bdTotal.subtract( bdAdjustments );

		return null;
	}

	public BigDecimal getDifference(Connection conn)
		throws SQLException
	{
		// Example: amount 1000, adjustments 50 and payments 900 give 1000 - 50 - 900 = 50 still to
		// be covered by checks.
		BigDecimal bdTotal = getAmount();

		BigDecimal bdPayments = getTotalPayments(conn);
		BigDecimal bdAdjustments = getTotalAdjustments();

		if (bdTotal != null && bdPayments != null && bdAdjustments != null)
			return bdTotal.subtract( bdAdjustments ).subtract( bdPayments );

		return null;
	}


	/**
	 * Cache for getTotalPayments, where null means not fetched yet; once set it is never refreshed
	 * for this instance, so payments added later are not reflected.
	 */
	BigDecimal bdAmountPaid = null;

	/** Gets the total of the check amounts in this batch
	 */
	public BigDecimal getTotalPayments(Connection conn)
		throws SQLException
	{
		if (bdAmountPaid == null)
		{
			// SUM yields null when the batch has no payment rows, hence the fallback to zero; the
			// commit that follows also commits any pending work on the caller's connection.
			bdAmountPaid = SQL.getBigDecimal( conn, "SELECT SUM(CheckAmount) FROM CHSC_PAYMENT WHERE BATCHID = " + getBatchID());
			
			if (bdAmountPaid == null) 
				bdAmountPaid = Constants.bd0;
			conn.commit();
		}
		
		return bdAmountPaid;
	}
	
	/**
	 * Cache for getTotalPaymentCredit, with the same fetch-once rule as bdAmountPaid.
	 */
	BigDecimal bdAmountPaidCredit = null;

	/** Gets the total amount paid through the payment links of this batch
	 */
	public BigDecimal getTotalPaymentCredit(Connection conn)
		throws SQLException
	{
		if (bdAmountPaidCredit == null)
		{
			// Sums the amounts applied through every link of every payment in this batch; for
			// example, links of 30 and 70 give 100.
			bdAmountPaidCredit = SQL.getBigDecimal( conn, 
				"SELECT SUM(AMOUNTPAID) FROM CHSC_PAYMENT pmt, CHSC_PAYMENTLINK link WHERE pmt.PAYMENTID = link.PAYMENTID AND pmt.BATCHID = " + getBatchID());
			
			if (bdAmountPaidCredit == null) 
				bdAmountPaidCredit = Constants.bd0;
			conn.commit();
		}
		
		return bdAmountPaidCredit;
	}

	
	
	/** Gets the sum of the adjustment amounts
	 */
	public BigDecimal getTotalAdjustments()
	{
		// loads the lines if they are not loaded yet
		getRowCount();
		// vLines is still null only when the lazy load threw; null lines and null amounts are
		// skipped, so amounts 10, null and 5 give 15.
		if (vLines != null)
		{
			BigDecimal bd = Constants.bd0;
			for (int nIndex = 0; nIndex < vLines.size(); nIndex++)
			{
				CHSC_BATCHADJUSTMENT l = (CHSC_BATCHADJUSTMENT)vLines.get(nIndex);
				if (l != null)
				{
					BigDecimal bdComm = l.getAmount();
					if (bdComm != null)
						bd = bd.add( bdComm );
				}
			}
			return bd;
		}
		return null;
	}

	/**
	 * Set by both constructors; setPosted reads the database time through it.
	 */
	UserContext context = null;

	/**
	 * True when the header or any loaded line is dirty; lines that were never loaded count as
	 * clean.
	 */
	public boolean isDirty()
	{
		boolean bReturn = false; 

		if (super.isDirty())
		{
			bReturn = true;
		}
		else
		{
			if (vLines != null)
				for (int nIndex = 0; nIndex < vLines.size(); nIndex++)
				{
					CHSC_BATCHADJUSTMENT line = (CHSC_BATCHADJUSTMENT)vLines.get(nIndex);
					if (line.isDirty())
					{
						bReturn = true;
						break;
					}
				}
		}

		return bReturn;
	}

	/**
	 * Null until loaded; the vector order is the display order and becomes the stored line numbers
	 * on insert or update.
	 */
	Vector vLines = null;
	/**
	 * Per-instance counter for new lines that starts at 0 regardless of the loaded lines; insert
	 * and update renumber every line anyway.
	 */
	int nLastLineNumber = 0;

	public Vector getLines(Connection conn) throws SQLException
	{
		return CHSC_BATCHADJUSTMENT.getBatchAdjustments(conn, this);
	}

	/**
	 * A row of 0 or more inserts the line at that position, and a negative row appends it; the
	 * line starts clean, so a new blank row alone does not make isDirty true.
	 */
	public CHSC_BATCHADJUSTMENT addLine(int nRow)
		throws SQLException
	{
		CHSC_BATCHADJUSTMENT l = new CHSC_BATCHADJUSTMENT(this);
		l.setDirty(false);
		l.setLineNumber(++nLastLineNumber);
		if (vLines == null)
			vLines = getLines( DBLogin.getAnyConnection() );
		if (nRow >= 0)
			vLines.insertElementAt(l, nRow);
		else
			vLines.add(l);
		fireListeners();
		return l;
	}

	/**
	 * Column indexes are mutable; a negative index skips that column's width in adjustColumns and
	 * its name in getColumnName.
	 */
	public int COL_DESCRIPTION = 0;
	public int COL_AMOUNT = 1;
	int nCols = 2;

	/**
	 * The columns are rebuilt from this model before the widths are set, so the widths land on the
	 * new columns.
	 */
	public void adjustColumns(JTable table)
	{
		if (table != null)
		{
			table.setModel(this);
			table.createDefaultColumnsFromModel();
			if (COL_DESCRIPTION > -1)
				table.getColumnModel().getColumn(COL_DESCRIPTION).setPreferredWidth(200);
			if (COL_AMOUNT > -1)
				table.getColumnModel().getColumn(COL_AMOUNT).setPreferredWidth(60);

		}
	}

	/**
	 * Creates a new batch with the next sequence id and database-time stamps; the empty line
	 * vector means no load from the database, and bNew and bDirty mark it for saving.
	 */
	public CHSC_BATCH(UserContext context)
		throws SQLException
	{
		this.context = context;

		Connection connection = context.getAnyConnection();
		Sequence seq = new Sequence(connection, "CHSC_BATCH", "CHSC_SQL_SEQUENCE");

		Date today = getDBTime(connection);

		// Runs before the fields are stamped, so the cleared defaults do not overwrite the id,
		// user and dates set below.
		clear(connection);
		
		//
		// clear cached arrays
		//
		
		batchAll = null;

		nBatchID = seq.getNextValue(true);
		strDBID = context.getDBID();
		dateCreateDate = today;
		strCreateUserID = context.getUserID();
		dateUpdateDate = today;
		strUpdateUserID = context.getUserID();

		vLines = new Vector();

		bNew = true;
		bDirty = true;
	}

	/**
	 * Only an exact "Y" counts as posted; getUnposted treats 'N', blank or null as unposted.
	 */
	public boolean isPosted()
	{
		return getPosted() != null && getPosted().equals("Y");
	}

	/**
	 * The batch is marked dirty even when the lines were never loaded or the row is out of range
	 * and nothing is removed.
	 */
	public void removeLine(int nRow)
	{
		bDirty = true;
		if (vLines == null)
			return;

		if (nRow >= 0 && nRow < vLines.size())
		{
			vLines.remove(nRow);
			fireListeners();
		}
	}

	public void removeLine(CHSC_BATCHADJUSTMENT l)
	{
		bDirty = true;
		if (vLines == null)
			return;

		vLines.remove(l);
		fireListeners();

	}

	/**
	 * The header is inserted first, then each line is renumbered from 0 by its position, which
	 * overrides the numbers set by addLine.
	 */
	public void insert(Connection conn)
		throws SQLException
	{
		super.insert(conn);
		if (vLines != null)
			for (int nIndex = 0; nIndex < vLines.size(); nIndex++)
			{
				CHSC_BATCHADJUSTMENT l = (CHSC_BATCHADJUSTMENT)vLines.get(nIndex);
				l.setLineNumber(nIndex);
				l.insert( conn );
			}
	}

	/**
	 * Removes every stored adjustment row of this batch; update relies on this to replace them
	 * with the in-memory lines.
	 */
	void deleteLines( Connection conn )
		throws SQLException
	{
		Statement stmt = conn.createStatement();
		String strQuery = "DELETE FROM CHSC_BATCHADJUSTMENT "
			+ " WHERE BATCHID = " + quote( getBatchID());
		stmt.execute( strQuery );
		strQuery = "DELETE FROM CHSC_BATCHADJUSTMENT "
			+ " WHERE BATCHID = " + quote( getBatchID());
		stmt.execute( strQuery );
	}

	/**
	 * The lines are deleted before the header, then a delete-log record is saved and the change is
	 * signalled on the same connection with 3 as the last argument, where save passes 2.
	 */
	public void delete( Connection conn )
		throws SQLException
	{
		deleteLines( conn );
		super.delete( conn );
		CHSC_DELETE_LOG log = new CHSC_DELETE_LOG(this);
		log.save(conn);
		SyncTrigger.getInstance().didChange(conn, "CHSC_BATCH", getDBID(), getBatchID(), 0, 1000, 3);
	}

	public void save(Connection conn)
			throws SQLException
	{
		super.save(conn);
		SyncTrigger.getInstance().didChange(conn, "CHSC_BATCH", getDBID(), getBatchID(), 0, 1000, 2);
	}

	/**
	 * Replaces the stored lines with the current vector; for example, after removing the middle of
	 * three lines, the remaining two are stored as 0 and 1. No commit or rollback happens here, so
	 * transaction control stays with the caller.
	 */
	public void update( Connection conn )
		throws SQLException
	{
		deleteLines( conn );
		setUpdateDate( getDBTime( conn ));
		super.update( conn );

		if (vLines != null)
			for (int nIndex = 0; nIndex < vLines.size(); nIndex++)
			{
				CHSC_BATCHADJUSTMENT l = (CHSC_BATCHADJUSTMENT)vLines.get(nIndex);
				l.setLineNumber(nIndex);
				l.insert( conn );
			}
	}


	public static CHSC_BATCH[] loadObjects( UserContext context, String strQuery )
		throws SQLException
	{
		ResultSet res = context.getAnyConnection().createStatement().executeQuery(strQuery);
		return loadObjects(context, res);
	}

	/**
	 * Keeps the result-set order, wraps each row, then closes the result set before copying into
	 * an array; an empty result gives an empty array.
	 */
	public static CHSC_BATCH[] loadObjects( UserContext context, ResultSet res )
		throws SQLException
	{
		Vector v = new Vector();
		while (res.next())
			v.add(new CHSC_BATCH( context, res ));
		close(res, true);

		CHSC_BATCH a[] = new CHSC_BATCH[v.size()];
		for (int nIndex  = 0; nIndex < v.size(); nIndex++)
			a[nIndex] = (CHSC_BATCH)v.get(nIndex);
		return a;
	}

	///////////////////////////////
	// Special objects

	private static CHSC_BATCH batchAll[] = null;

	public static CHSC_BATCH[] getAllRows(UserContext context)
		throws SQLException
	{
		if (batchAll == null)
			batchAll = getAllRows( context, false );
		return batchAll;
	}
	
	/**
	 * Lists batches that are 'N', blank after trimming, or null in POSTED, with the newest created
	 * first.
	 */
	public static CHSC_BATCH[] getUnposted(UserContext context)
		throws SQLException
	{

		String strWHERE = " WHERE ";
		Statement stmt = context.getAnyConnection().createStatement();
		String strQuery = "SELECT " + getSelectListS() 
			+ " FROM CHSC_BATCH WHERE (POSTED = 'N' OR RTRIM(POSTED) = '' OR POSTED IS NULL) ";
	
		strQuery += " ORDER BY CREATEDATE desc, BATCHCODE ";
		return loadObjects( context, stmt.executeQuery(strQuery) );
	}


	/**
	 * When bMeOnly is true, the list is limited to batches created by the context's user.
	 */
	public static CHSC_BATCH[] getAllRows(UserContext context, boolean bMeOnly)
		throws SQLException
	{

		String strWHERE = " WHERE ";
		Statement stmt = context.getAnyConnection().createStatement();
		String strQuery = "SELECT " + getSelectListS() + " FROM CHSC_BATCH";
		if (bMeOnly)
		{
			String strUserID = context.getUserID();
			strQuery += strWHERE + " CREATEUSERID = "
				+ DBObject.quote(context.getAnyConnection(), strUserID);
			strWHERE = " AND ";
		}

		strQuery += " ORDER BY CREATEDATE desc, BATCHCODE ";
		return loadObjects( context, stmt.executeQuery(strQuery) );
	}

	/**
	 * The calendar is moved to 1 January of the current year; setting both HOUR and AM_PM to 0
	 * gives midnight, and >= includes batches created at that instant.
	 */
	public static CHSC_BATCH[] getThisYear(UserContext context, boolean bMeOnly)
		throws SQLException
	{
		Connection conn = context.getAnyConnection();
		Statement stmt = conn.createStatement();
		String strQuery = "SELECT " + getSelectListS() + " FROM CHSC_BATCH";

		Calendar cal = Calendar.getInstance();
		cal.set(Calendar.MONTH, Calendar.JANUARY );
		cal.set(Calendar.DAY_OF_MONTH, 1);
		cal.set(Calendar.HOUR, 0);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MILLISECOND, 0);
		cal.set(Calendar.AM_PM, 0);

		strQuery += " WHERE CREATEDATE >= " + quote( conn, cal.getTime());
		if (bMeOnly)
		{
			String strUserID = context.getUserID();
			strQuery += " AND CREATEUSERID = "
				+ DBObject.quote(conn, strUserID);
		}

		strQuery += " ORDER BY CREATEDATE desc, BATCHCODE ";
		return loadObjects( context, stmt.executeQuery(strQuery) );
	}

	/**
	 * Batches created strictly after midnight nDays ago; for example, nDays 7 on the 10th keeps
	 * those after 00:00 on the 3rd. Unlike the other finders, this one sorts by batch code first.
	 */
	public static CHSC_BATCH[] getForDays(UserContext context, int nDays, boolean bMeOnly)
		throws SQLException
	{
		Connection conn = context.getAnyConnection();
		Statement stmt = conn.createStatement();

		Calendar cal = Calendar.getInstance();
		cal.set(Calendar.HOUR, 0);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MILLISECOND, 0);
		cal.set(Calendar.AM_PM, 0);
		cal.add(Calendar.DAY_OF_YEAR, -nDays);

		String strQuery = "SELECT " + getSelectListS() + " FROM CHSC_BATCH "
			+ " WHERE CREATEDATE > " + quote(conn, cal.getTime());

		if (bMeOnly)
		{
			String strUserID = context.getUserID();
			strQuery += " AND CREATEUSERID = "
				+ DBObject.quote(conn, strUserID);
		}

		strQuery += " ORDER BY BATCHCODE, CREATEDATE desc ";
		return loadObjects( context, stmt.executeQuery(strQuery) );
	}



	/**
	 * Batches this user updated within the last three months, newest update first; reading stops
	 * once n have been collected, so an n of 0 or less gives an empty array.
	 */
	public static CHSC_BATCH[] getLastN(UserContext context, int n)
		throws SQLException
	{
		Connection conn = context.getAnyConnection();
		Statement stmt = conn.createStatement();

		Calendar cal = Calendar.getInstance();
		cal.set(Calendar.HOUR, 0);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MILLISECOND, 0);
		cal.set(Calendar.AM_PM, 0);
		cal.add(Calendar.MONTH, -3);

		String strQuery = "SELECT " + getSelectListS() + " FROM CHSC_BATCH "
			+ " WHERE UPDATEDATE > " + quote(conn, cal.getTime());

		String strUserID = context.getUserID();
		strQuery += " AND UPDATEUSERID = "
			+ DBObject.quote(conn, strUserID);

		strQuery += " ORDER BY UPDATEDATE desc, BATCHCODE ";
		ResultSet res = stmt.executeQuery(strQuery);
		Vector v = new Vector();
		while (res.next() && v.size() < n)
			v.add( new CHSC_BATCH(context, res));
		close(res, true);

		CHSC_BATCH[] a = new CHSC_BATCH[ v.size()];
		for (int nIndex = 0; nIndex < v.size(); nIndex++)
			a[nIndex] = (CHSC_BATCH)v.get(nIndex);
		return a;
	}

	/**
	 * Like getForDays, but the cutoff is nMonths calendar months back from today's midnight.
	 */
	public static CHSC_BATCH[] getForMonths(UserContext context, int nMonths, boolean bMeOnly)
		throws SQLException
	{
		Connection conn = context.getAnyConnection();
		Statement stmt = conn.createStatement();

		Calendar cal = Calendar.getInstance();
		cal.set(Calendar.HOUR, 0);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MILLISECOND, 0);
		cal.set(Calendar.AM_PM, 0);
		cal.add(Calendar.MONTH, -nMonths);
		String strQuery = "SELECT " + getSelectListS() + " FROM CHSC_BATCH "
			+ " WHERE CREATEDATE > " + quote(conn, cal.getTime());

		if (bMeOnly)
		{
			String strUserID = context.getUserID();
			strQuery += " AND CREATEUSERID = "
				+ DBObject.quote(conn, strUserID);
		}

		strQuery += " ORDER BY CREATEDATE desc, BATCHCODE ";
		return loadObjects( context, stmt.executeQuery(strQuery) );
	}


	/**
	 * Returns the first matching row, or null when nothing matches.
	 */
	public static CHSC_BATCH getBatch(UserContext context, String strTerritoryID, int nKeyInvoiceID)
		throws SQLException
	{
		ResultSet res = getMatchingRowsR(context.getAnyConnection(), strTerritoryID, nKeyInvoiceID);

		CHSC_BATCH inv = null;

		if (res.next())
			inv = new CHSC_BATCH( context, res );

		close(res);

		return inv;
	}



	/**
	 * setLock does nothing and isLocked reports false, so a batch never appears locked.
	 */
	public void setLock(Connection conn, boolean b) throws SQLException
	{
	}

	public boolean isLocked()
	{
		return false;
	}

	/**
	 * The posted date is stamped with database time on every call, whatever the value.
	 */
	public void setPosted(String str) 
	{
		super.setPosted(str);
		setPostedDate( context.getDBTime() );
	}	
	
	// Table model
	public int getRowCount()
	{
		try
		{
			if (vLines == null)
			{
				vLines = CHSC_BATCHADJUSTMENT.getBatchAdjustments( DBLogin.getAnyConnection(), this );
			}
			return vLines.size();
		}
		catch (SQLException ex)
		{
		}
		return 0;
	}

	public int getColumnCount()
	{
		return nCols;
	}

	public String getColumnName(int nCol)
	{
		String str = "";
		if (nCol == COL_DESCRIPTION)
			str = "Description";
		else if (nCol == COL_AMOUNT)
			str = "Amount";
		return str;
	}

	/**
	 * The editor classes are reported for known columns, and any other column reports String.
	 */
	public Class getColumnClass(int nCol)
	{
		if (nCol == COL_DESCRIPTION)
			return TextEditor.class;
		if (nCol == COL_AMOUNT)
			return CurrencyEditor.class;
		

		return String.class;
	}

	public boolean isCellEditable(int nRow, int nCol)
	{
		return true;
	}

	/**
	 * The bounds are checked, but vLines must already be loaded.
	 */
	public CHSC_BATCHADJUSTMENT getLine(int nRow)
	{
		if (nRow >= 0 && nRow < vLines.size())
			return (CHSC_BATCHADJUSTMENT)vLines.get(nRow);
		return null;

	}

	/**
	 * No bounds check is done; this relies on the table asking only for rows below getRowCount.
	 */
	public Object getValueAt(int nRow, int nCol)
	{

		CHSC_BATCHADJUSTMENT l = (CHSC_BATCHADJUSTMENT)vLines.get(nRow);
		if (nCol == COL_DESCRIPTION)
			return l.getDescription();
		if (nCol == COL_AMOUNT)
			return l.getAmount();


		return "";
	}

	/**
	 * Editing the last row appends a blank line, so there is always an empty row to type into; for
	 * example, an edit to row 2 of 3 adds row 3. Any exception, such as a wrong value type, is
	 * swallowed and listeners are still notified.
	 */
	public void setValueAt(Object aValue, int nRow, int nCol)
	{
		CHSC_BATCHADJUSTMENT l = (CHSC_BATCHADJUSTMENT)vLines.get(nRow);
		try
		{
			if (nCol == COL_DESCRIPTION)
				l.setDescription( (String)aValue);
			else if (nCol == COL_AMOUNT)
				l.setAmount((BigDecimal)aValue);


			if (nRow + 1 == getRowCount())
			{
				addLine(-1);
			}
		}
		catch (Exception ex)
		{

		}
		fireListeners(nRow, nCol);

	}

	////////////////////////
	// listeners

	Vector vListeners = new Vector();

	public void addTableModelListener(TableModelListener tml)
	{
		vListeners.add(tml);
	}

	public void removeTableModelListener(TableModelListener tml)
	{
		vListeners.remove(tml);
	}

	/**
	 * Sends a whole-table change event, used after rows are added or removed.
	 */
	void fireListeners()
	{
		if (vListeners.size() > 0)
		{
			TableModelEvent e = new TableModelEvent(this);
			for (int nIndex = 0; nIndex < vListeners.size(); nIndex++)
			{
				TableModelListener tml = (TableModelListener)vListeners.get(nIndex);
				tml.tableChanged(e);
			}
		}
	}

	/**
	 * Sends an event for a single cell, used after setValueAt.
	 */
	void fireListeners(int nRow, int nCol)
	{
		if (vListeners.size() > 0)
		{
			TableModelEvent e = new TableModelEvent(this, nRow, nRow, nCol);

			for (int nIndex = 0; nIndex < vListeners.size(); nIndex++)
			{
				TableModelListener tml = (TableModelListener)vListeners.get(nIndex);
				tml.tableChanged(e);
			}
		}
	}
		////////////////////////////////
		// attachments

		public ArrayList<IAttachment> getAttachments(UserContext context) throws SQLException
		{
			// Loads the attachments stored for this batch id.
			return CHSC_BATCH_ATTACHMENTS.getBatchAttachments(context, getBatchID());
		}

		public IAttachment newAttachment(UserContext context) throws SQLException
		{
			return new CHSC_BATCH_ATTACHMENTS(context, this);
		}

		/**
		 * Always true, so an attachment can be added at any time.
		 */
		public boolean isNewAttachmentReady()
		{
			return true;
		}


}
