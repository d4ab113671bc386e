/*
 * Maps one row of PAT_INVOICE_PREDICTION onto typed fields and moves it between Java and the
 * database. A row is loaded with set(ResultSet), which reads columns by the DB_COL_* positions,
 * and is written back with insert, update or delete, each wrapped in the pre/post hooks. Fields
 * can be read and written through typed accessors, by case-insensitive column name or by 1-based
 * column index; the name and index writers both go through the typed setters, which raise bDirty
 * only on a real change. DBID and InvoiceID together form the row filter, taken from a key
 * snapshot that set(ResultSet), insert and update refresh, so update and delete need one of those
 * to have run first. Static helpers return open ResultSets of every row or of rows matching a key,
 * ready for set(ResultSet).
 */
package ixraren.chs.data;

import ixraren.sql.DBObject;
import ixraren.util.StringExtras;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.Date;

/**
 * Abstract, so rows are handled through subclasses; bNew, bDirty, the pre/post hooks and helpers
 * such as quote, getD2S and testLenAndSet are not declared here and come from DBObject.
 */
public abstract class _PAT_INVOICE_PREDICTION extends DBObject {

/**
 * Positions are 1-based and follow the select list order, so the same number is the ResultSet
 * column index in set(ResultSet) and the parameter index in insert and update; reordering the list
 * without renumbering would bind values to the wrong columns.
 */
public static final int DB_COL_DBID = 1;
public static final int DB_COL_InvoiceID = 2;
public static final int DB_COL_UpdateDate = 3;
public static final int DB_COL_Closed = 4;
public static final int DB_COL_PATSalesCredit = 5;
public static final int DB_COL_PATEarnings = 6;
public static final int DB_COL_PATPaymentDate = 7;
public static final int DB_COL_FirstPaymentDate = 8;
public static final int DB_COL_PaymentDiffDays = 9;
public static final int DB_COL_AuditState = 10;

/*
	Primary Key fields as last loaded, inserted or updated; used in the
	WHERE filter so that a primary key on the table can be changed.
*/
protected  String strKeyDBID;
/**
 * The key fields change only in set(ResultSet), insert and update. After setDBID or setInvoiceID, update
 * still targets the row that was loaded, inserted or updated, and then moves it to the new key.
 */
protected  int nKeyInvoiceID;

/* Persistent fields */
protected  String strDBID;
/**
 * The int fields cannot hold SQL NULL, so a NULL InvoiceID or PaymentDiffDays reads as 0 through
 * ResultSet.getInt and is written back as 0.
 */
protected  int nInvoiceID;
protected  Date dateUpdateDate;
protected  String strClosed;
protected  BigDecimal bdPATSalesCredit;
protected  BigDecimal bdPATEarnings;
protected  Date datePATPaymentDate;
protected  Date dateFirstPaymentDate;
protected  int nPaymentDiffDays;
protected  String strAuditState;

public _PAT_INVOICE_PREDICTION (ResultSet res) throws SQLException {
   set(res);
}

/**
 * Resets values with a null Connection, so the three date fields come from getDBTime(null); the
 * key snapshot stays at its defaults (null DBID, InvoiceID 0) until insert or set(ResultSet).
 */
public _PAT_INVOICE_PREDICTION () throws SQLException {
	clear(null);
	clearKeys(null);
}

/**
 * Names match case-insensitively, so "invoiceid" and "INVOICEID" both hit; ints come back through
 * string concatenation (InvoiceID 0 gives "0", never null), money through BigDecimal.toString,
 * dates through getD2S. An unknown name returns null, and a null name throws NullPointerException
 * because compareToIgnoreCase is called on it.
 */
public String get(String s) {
 if (s.compareToIgnoreCase("DBID") == 0)		{ return strDBID; }
 if (s.compareToIgnoreCase("InvoiceID") == 0)		{ return ""+nInvoiceID; }
 if (s.compareToIgnoreCase("UpdateDate") == 0)		{ return getD2S(dateUpdateDate); }
 if (s.compareToIgnoreCase("Closed") == 0)		{ return strClosed; }
 if (s.compareToIgnoreCase("PATSalesCredit") == 0)		{ return (bdPATSalesCredit==null)? null: bdPATSalesCredit.toString(); }
 if (s.compareToIgnoreCase("PATEarnings") == 0)		{ return (bdPATEarnings==null)? null: bdPATEarnings.toString(); }
 if (s.compareToIgnoreCase("PATPaymentDate") == 0)		{ return getD2S(datePATPaymentDate); }
 if (s.compareToIgnoreCase("FirstPaymentDate") == 0)		{ return getD2S(dateFirstPaymentDate); }
 if (s.compareToIgnoreCase("PaymentDiffDays") == 0)		{ return ""+nPaymentDiffDays; }
 if (s.compareToIgnoreCase("AuditState") == 0)		{ return strAuditState; }

return null;
 }


/**
 * The tests are separate ifs, not else-if, but the names are distinct so at most one setter runs;
 * an unknown name changes nothing.
 */
public void setByName(String s, String strValue) {
 if (s.compareToIgnoreCase("DBID") == 0) {  setDBID(strValue); }
 if (s.compareToIgnoreCase("InvoiceID") == 0) {  setInvoiceID(intOrZero(strValue)); }
 if (s.compareToIgnoreCase("UpdateDate") == 0) {  setUpdateDate(getS2D(strValue)); }
 if (s.compareToIgnoreCase("Closed") == 0) {  setClosed(strValue); }
 if (s.compareToIgnoreCase("PATSalesCredit") == 0) {  setPATSalesCredit(bdOrZero(strValue)); }
 if (s.compareToIgnoreCase("PATEarnings") == 0) {  setPATEarnings(bdOrZero(strValue)); }
 if (s.compareToIgnoreCase("PATPaymentDate") == 0) {  setPATPaymentDate(getS2D(strValue)); }
 if (s.compareToIgnoreCase("FirstPaymentDate") == 0) {  setFirstPaymentDate(getS2D(strValue)); }
 if (s.compareToIgnoreCase("PaymentDiffDays") == 0) {  setPaymentDiffDays(intOrZero(strValue)); }
 if (s.compareToIgnoreCase("AuditState") == 0) {  setAuditState(strValue); }
 }

/**
 * Same mapping as get(String) but keyed by the DB_COL constants and routed through the getters; an
 * index outside 1..10 returns null.
 */
public String get(int index) {
 if (index == DB_COL_DBID )		{ return getDBID(); }
 if (index == DB_COL_InvoiceID )		{ return ""+getInvoiceID(); }
 if (index == DB_COL_UpdateDate )		{ return getD2S(getUpdateDate()); }
 if (index == DB_COL_Closed )		{ return getClosed(); }
 if (index == DB_COL_PATSalesCredit )		{ return (getPATSalesCredit()==null)? null: getPATSalesCredit().toString(); }
 if (index == DB_COL_PATEarnings )		{ return (getPATEarnings()==null)? null: getPATEarnings().toString(); }
 if (index == DB_COL_PATPaymentDate )		{ return getD2S(getPATPaymentDate()); }
 if (index == DB_COL_FirstPaymentDate )		{ return getD2S(getFirstPaymentDate()); }
 if (index == DB_COL_PaymentDiffDays )		{ return ""+getPaymentDiffDays(); }
 if (index == DB_COL_AuditState )		{ return getAuditState(); }

return null;
 }

/**
 * Gives the text width the setters enforce (DBID 32, Closed and AuditState 1) or the total digits
 * of the money columns (12, the precision handed to doBDRounding); -1 marks columns with no length
 * here and any unknown index.
 */
public int getFieldLength(int index) {
 if (index == DB_COL_DBID )		{ return 32; }
 if (index == DB_COL_InvoiceID )		{ return -1; }
 if (index == DB_COL_UpdateDate )		{ return -1; }
 if (index == DB_COL_Closed )		{ return 1; }
 if (index == DB_COL_PATSalesCredit )		{ return 12; }
 if (index == DB_COL_PATEarnings )		{ return 12; }
 if (index == DB_COL_PATPaymentDate )		{ return -1; }
 if (index == DB_COL_FirstPaymentDate )		{ return -1; }
 if (index == DB_COL_PaymentDiffDays )		{ return -1; }
 if (index == DB_COL_AuditState )		{ return 1; }

return -1;
 }

/**
 * Name-keyed twin of getFieldLength(int); both tables must change together when a column changes.
 */
public int getFieldLength(String s) {
 if (s.compareToIgnoreCase("DBID") == 0)	{ return 32; }
 if (s.compareToIgnoreCase("InvoiceID") == 0)	{ return -1; }
 if (s.compareToIgnoreCase("UpdateDate") == 0)	{ return -1; }
 if (s.compareToIgnoreCase("Closed") == 0)	{ return 1; }
 if (s.compareToIgnoreCase("PATSalesCredit") == 0)	{ return 12; }
 if (s.compareToIgnoreCase("PATEarnings") == 0)	{ return 12; }
 if (s.compareToIgnoreCase("PATPaymentDate") == 0)	{ return -1; }
 if (s.compareToIgnoreCase("FirstPaymentDate") == 0)	{ return -1; }
 if (s.compareToIgnoreCase("PaymentDiffDays") == 0)	{ return -1; }
 if (s.compareToIgnoreCase("AuditState") == 0)	{ return 1; }

return -1;
 }

/**
 * Index-keyed counterpart of setByName; an index outside 1..10 is ignored.
 */
public void set(int index, String strValue) {
 if (index == DB_COL_DBID )		{  setDBID(strValue); }
 if (index == DB_COL_InvoiceID )		{  setInvoiceID(intOrZero(strValue)); }
 if (index == DB_COL_UpdateDate )		{  setUpdateDate(getS2D(strValue)); }
 if (index == DB_COL_Closed )		{  setClosed(strValue); }
 if (index == DB_COL_PATSalesCredit )		{  setPATSalesCredit(bdOrZero(strValue)); }
 if (index == DB_COL_PATEarnings )		{  setPATEarnings(bdOrZero(strValue)); }
 if (index == DB_COL_PATPaymentDate )		{  setPATPaymentDate(getS2D(strValue)); }
 if (index == DB_COL_FirstPaymentDate )		{  setFirstPaymentDate(getS2D(strValue)); }
 if (index == DB_COL_PaymentDiffDays )		{  setPaymentDiffDays(intOrZero(strValue)); }
 if (index == DB_COL_AuditState )		{  setAuditState(strValue); }
 }

public String getSelectList () {
	return getSelectListS();
}

/**
 * The column order here defines the DB_COL numbering that set(ResultSet) reads by; insert and
 * update repeat the same list in their own strings.
 */
public static String getSelectListS () {
	return conditionSelectListS(
"DBID,INVOICEID,UPDATEDATE,CLOSED,PATSALESCREDIT,PATEARNINGS,PATPAYMENTDATE,FIRSTPAYMENTDATE,PAYMENTDIFFDAYS,AUDITSTATE"
);
}

/**
 * The instance form is what insert, update and delete call; the static form serves the static row
 * queries, which have no object.
 */
public String getTableName () {
	return "PAT_INVOICE_PREDICTION";
}

public static String getTableNameS () {
	return "PAT_INVOICE_PREDICTION";
}

/**
 * The key snapshots are not touched, so a cleared object keeps pointing at the last loaded, inserted or updated row for
 * update and delete.
 */
public void clear(Connection conn) throws SQLException {

	// bDirty is left as it was, and each date field takes its own getDBTime call.
	bNew = true;
	strDBID="";
	nInvoiceID=0;
	dateUpdateDate = getDBTime(conn);
	strClosed="";
	bdPATSalesCredit=BigDecimal.ZERO;
	bdPATEarnings=BigDecimal.ZERO;
	datePATPaymentDate = getDBTime(conn);
	dateFirstPaymentDate = getDBTime(conn);
	nPaymentDiffDays=0;
	strAuditState="";
}

/**
 * Resets only the two key columns and bNew, leaving the other persistent fields and the key
 * snapshot unchanged.
 */
public void clearKeys(Connection conn) throws SQLException {
	bNew = true;
	strDBID="";
	nInvoiceID=0;
}

/**
 * Columns are read by position, so the ResultSet must come from a query in getSelectListS order,
 * such as getAllRowsR or getMatchingRowsR; the loaded row is marked neither new nor dirty.
 */
public void set(ResultSet res) throws SQLException {
	bNew = false;
	bDirty = false;
	strDBID=res.getString(DB_COL_DBID);
	// Trailing blanks are stripped from text columns, so a stored "Y " reads as "Y"; a NULL column
	// stays null.
	if(strDBID != null) {
		strDBID = StringExtras.rtrim(strDBID);
	}
	nInvoiceID=res.getInt(DB_COL_InvoiceID);
	dateUpdateDate=res.getTimestamp(DB_COL_UpdateDate);
	strClosed=res.getString(DB_COL_Closed);
	if(strClosed != null) {
		strClosed = StringExtras.rtrim(strClosed);
	}
	// getBigDecimal and getTimestamp give null for SQL NULL, unlike getInt, which gives 0.
	bdPATSalesCredit=res.getBigDecimal(DB_COL_PATSalesCredit);
	bdPATEarnings=res.getBigDecimal(DB_COL_PATEarnings);
	datePATPaymentDate=res.getTimestamp(DB_COL_PATPaymentDate);
	dateFirstPaymentDate=res.getTimestamp(DB_COL_FirstPaymentDate);
	nPaymentDiffDays=res.getInt(DB_COL_PaymentDiffDays);
	strAuditState=res.getString(DB_COL_AuditState);
	if(strAuditState != null) {
		strAuditState = StringExtras.rtrim(strAuditState);
	}
	// A row whose DBID is NULL leaves strKeyDBID null here, and that null is what getWhereFilter
	// later passes to quote.
	strKeyDBID=strDBID;
	nKeyInvoiceID=nInvoiceID;
}

/**
 * Copies the ten persistent fields only; bNew, bDirty and the key snapshot keep this object's
 * values, and the Date and BigDecimal references are shared with obj, so mutating a shared Date
 * through one object shows in the other.
 */
public void copyAll(_PAT_INVOICE_PREDICTION obj) {
	strDBID=obj.strDBID;
	nInvoiceID=obj.nInvoiceID;
	dateUpdateDate=obj.dateUpdateDate;
	strClosed=obj.strClosed;
	bdPATSalesCredit=obj.bdPATSalesCredit;
	bdPATEarnings=obj.bdPATEarnings;
	datePATPaymentDate=obj.datePATPaymentDate;
	dateFirstPaymentDate=obj.dateFirstPaymentDate;
	nPaymentDiffDays=obj.nPaymentDiffDays;
	strAuditState=obj.strAuditState;
}

/**
 * preInsert runs before the SQL is built and postInsert only after a successful execute; if
 * execute throws, try-with-resources closes the statement and the key snapshot and flags stay as
 * they were.
 */
public void insert(Connection conn) throws SQLException {
	preInsert(conn);

	String strQuery = "INSERT INTO " + getTableName() + "("+ conditionSelectListS(
"DBID,INVOICEID,UPDATEDATE,CLOSED,PATSALESCREDIT,PATEARNINGS,PATPAYMENTDATE,FIRSTPAYMENTDATE,PAYMENTDIFFDAYS,AUDITSTATE"
) +")"+"VALUES(?,?,?,?,?,?,?,?,?,?)";
	try (PreparedStatement stmt = conn.prepareStatement(strQuery)) {


		stmt.setString(DB_COL_DBID, strDBID);
		stmt.setInt(DB_COL_InvoiceID, nInvoiceID);
		// The Date is converted to a Timestamp by its millisecond value; a null date binds SQL
		// NULL.
		stmt.setTimestamp(DB_COL_UpdateDate, (dateUpdateDate == null) ? null : new Timestamp(dateUpdateDate.getTime()));
		stmt.setString(DB_COL_Closed, strClosed);
		// Both money values go through doBDRounding with 12 and 2, the same 12 reported by
		// getFieldLength.
		stmt.setBigDecimal(DB_COL_PATSalesCredit, doBDRounding("PATSalesCredit", bdPATSalesCredit, 12, 2 ));
		stmt.setBigDecimal(DB_COL_PATEarnings, doBDRounding("PATEarnings", bdPATEarnings, 12, 2 ));
		stmt.setTimestamp(DB_COL_PATPaymentDate, (datePATPaymentDate == null) ? null : new Timestamp(datePATPaymentDate.getTime()));
		stmt.setTimestamp(DB_COL_FirstPaymentDate, (dateFirstPaymentDate == null) ? null : new Timestamp(dateFirstPaymentDate.getTime()));
		stmt.setInt(DB_COL_PaymentDiffDays, nPaymentDiffDays);
		stmt.setString(DB_COL_AuditState, strAuditState);

		stmt.execute();
	}

	// From here on update and delete address the row just inserted.
	strKeyDBID=strDBID;
	nKeyInvoiceID=nInvoiceID;

	bDirty = false;
	bNew = false;
	postInsert(conn);
}

/**
 * Example: a row loaded with DBID "A" and InvoiceID 7, then setInvoiceID(8), writes INVOICEID = 8
 * while the WHERE filter still names "A" and 7; the snapshot then becomes "A" and 8, so a second
 * update finds the moved row.
 */
public void update(Connection conn) throws SQLException {

preUpdate(conn);
	// All ten columns are written, not just changed ones, and bDirty is not checked, so an
	// unchanged object still issues the UPDATE.
	String strQuery = "UPDATE " + getTableName() + " SET "+ conditionSelectListS(
"DBID=?,INVOICEID=?,UPDATEDATE=?,CLOSED=?,PATSALESCREDIT=?,PATEARNINGS=?,PATPAYMENTDATE=?,FIRSTPAYMENTDATE=?,PAYMENTDIFFDAYS=?,AUDITSTATE=? "
) +getWhereFilter(conn);
	// The bindings must match the SET list order. The key snapshot is refreshed after a
	// successful execute.
	try (PreparedStatement stmt = conn.prepareStatement(strQuery)) {


		stmt.setString(DB_COL_DBID, strDBID);
		stmt.setInt(DB_COL_InvoiceID, nInvoiceID);
		stmt.setTimestamp(DB_COL_UpdateDate, (dateUpdateDate == null) ? null : new Timestamp(dateUpdateDate.getTime()));
		stmt.setString(DB_COL_Closed, strClosed);
		stmt.setBigDecimal(DB_COL_PATSalesCredit, doBDRounding("PATSalesCredit", bdPATSalesCredit, 12, 2 ));
		stmt.setBigDecimal(DB_COL_PATEarnings, doBDRounding("PATEarnings", bdPATEarnings, 12, 2 ));
		stmt.setTimestamp(DB_COL_PATPaymentDate, (datePATPaymentDate == null) ? null : new Timestamp(datePATPaymentDate.getTime()));
		stmt.setTimestamp(DB_COL_FirstPaymentDate, (dateFirstPaymentDate == null) ? null : new Timestamp(dateFirstPaymentDate.getTime()));
		stmt.setInt(DB_COL_PaymentDiffDays, nPaymentDiffDays);
		stmt.setString(DB_COL_AuditState, strAuditState);

		stmt.execute();
	
		bDirty = false;
		strKeyDBID = strDBID;
		nKeyInvoiceID = nInvoiceID;
	}

	postUpdate(conn);
}

/**
 * Built from the key snapshot, not the current fields, with both values passed through quote and
 * inlined into the SQL text.
 */
public String getWhereFilter(Connection conn) {

	String strQuery = " WHERE DBID = " + quote(conn, strKeyDBID)+
				" AND InvoiceID = " + quote(conn, nKeyInvoiceID);
	return strQuery;
}

/**
 * Deletes by the key snapshot and clears bDirty; the snapshot and bNew are left unchanged, so the
 * object still describes the deleted row.
 */
public void delete(Connection conn) throws SQLException {
	preDelete(conn);
	// A plain Statement is enough here because getWhereFilter has already inlined the values.
	String strQuery = "DELETE FROM " + getTableName() + getWhereFilter(conn);
	try (Statement stmt = conn.createStatement()) {
		stmt.execute(strQuery);

	}
	bDirty = false;
	postDelete(conn);
}

public  String getDBID ()
{ return strDBID; }

public  int getInvoiceID ()
{ return nInvoiceID; }

public  Date getUpdateDate ()
{ return dateUpdateDate; }

public  String getClosed ()
{ return strClosed; }

public  BigDecimal getPATSalesCredit ()
{ return bdPATSalesCredit; }

public  BigDecimal getPATEarnings ()
{ return bdPATEarnings; }

public  Date getPATPaymentDate ()
{ return datePATPaymentDate; }

public  Date getFirstPaymentDate ()
{ return dateFirstPaymentDate; }

public  int getPaymentDiffDays ()
{ return nPaymentDiffDays; }

public  String getAuditState ()
{ return strAuditState; }

/**
 * Each setter assigns and raises bDirty only when isChange or != reports a difference; text
 * setters pass through testLenAndSet with the widths that getFieldLength reports.
 */
public  void setDBID (String strDBID)
{ if(isChange(this.strDBID, strDBID)){this.strDBID = testLenAndSet(strDBID, 32); bDirty = true;} }

public  void setInvoiceID (int nInvoiceID)
{ if(this.nInvoiceID != nInvoiceID) { this.nInvoiceID = nInvoiceID; bDirty = true; } }

public  void setUpdateDate (Date dateUpdateDate)
{ if(isChange(this.dateUpdateDate, dateUpdateDate)){this.dateUpdateDate = dateUpdateDate; bDirty = true;} }

public  void setClosed (String strClosed)
{ if(isChange(this.strClosed, strClosed)){this.strClosed = testLenAndSet(strClosed, 1); bDirty = true;} }

public  void setPATSalesCredit (BigDecimal bdPATSalesCredit)
{ if(isChange(this.bdPATSalesCredit, bdPATSalesCredit)){this.bdPATSalesCredit = bdPATSalesCredit; bDirty = true;} }

public  void setPATEarnings (BigDecimal bdPATEarnings)
{ if(isChange(this.bdPATEarnings, bdPATEarnings)){this.bdPATEarnings = bdPATEarnings; bDirty = true;} }

public  void setPATPaymentDate (Date datePATPaymentDate)
{ if(isChange(this.datePATPaymentDate, datePATPaymentDate)){this.datePATPaymentDate = datePATPaymentDate; bDirty = true;} }

public  void setFirstPaymentDate (Date dateFirstPaymentDate)
{ if(isChange(this.dateFirstPaymentDate, dateFirstPaymentDate)){this.dateFirstPaymentDate = dateFirstPaymentDate; bDirty = true;} }

public  void setPaymentDiffDays (int nPaymentDiffDays)
{ if(this.nPaymentDiffDays != nPaymentDiffDays) { this.nPaymentDiffDays = nPaymentDiffDays; bDirty = true; } }

public  void setAuditState (String strAuditState)
{ if(isChange(this.strAuditState, strAuditState)){this.strAuditState = testLenAndSet(strAuditState, 1); bDirty = true;} }

/**
 * The caller owns the returned ResultSet; closing it also closes its Statement
 * (closeOnCompletion).
 */
public static ResultSet getAllRowsR (Connection conn) throws SQLException {
	Statement stmt = conn.createStatement();
	stmt.closeOnCompletion();
	String strQuery = "SELECT " + getSelectListS() + " FROM " + getTableNameS();
	try {
		return stmt.executeQuery(strQuery);
	} catch (SQLException e) {
		// If the query fails no ResultSet exists to close the Statement, so it is closed here
		// before the exception is rethrown.
		stmt.close();
		throw e;
	}
}

/**
 * A null DBID drops that condition, but InvoiceID is always filtered, so passing 0 matches only
 * rows whose InvoiceID is 0. Example: ("X", 5) gives WHERE DBID = quoted "X" AND InvoiceID =
 * quoted 5; (null, 5) gives only the InvoiceID condition.
 */
public static ResultSet getMatchingRowsR (Connection conn, String strDBID, int nInvoiceID) throws SQLException {
		String strQuery;
		String strWhere = " WHERE ";
		strQuery = "SELECT " + getSelectListS() + " FROM " + getTableNameS();
		// After the DBID clause the joiner becomes " AND ", so the InvoiceID condition chains onto
		// it instead of opening a second WHERE.
		if (strDBID   != null)
		{
			strQuery += strWhere + " DBID = " + quote(conn, strDBID);
			strWhere = " AND ";
		}
		strQuery += 	strWhere + " InvoiceID = " + quote(conn, nInvoiceID);
		strWhere = " AND ";
		// The Statement is left open until the caller closes the ResultSet.
		Statement stmt = conn.createStatement();
		stmt.closeOnCompletion();
		try {
			return stmt.executeQuery(strQuery);
		} catch (SQLException e) {
			// No ResultSet was handed out, so the Statement is closed here, as in getAllRowsR.
			stmt.close();
			throw e;
		}
	}
}
