/*
 * Maps one row of the CHSC_PROJECTBIDFOLLOWUP table onto fields of a DBObject subclass, with
 * fifteen columns reachable by 1-based index constant, by case-insensitive name, or by typed
 * getters and setters. Rows arrive through set(ResultSet) or the two static queries, whose select
 * list follows the same column order as the index constants. insert and update bind every column
 * at those same indexes. update and delete find the row through the four saved key copies rather
 * than the current key values. Setters raise bDirty only on a real change, and each write runs
 * between its pre and post hook.
 */
package ixraren.chs.data;

import ixraren.sql.DBObject;
import ixraren.util.StringExtras;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public abstract class _CHSC_PROJECTBIDFOLLOWUP extends DBObject
{
	/**
	 * These indexes serve both as ResultSet column positions in set(ResultSet) and as
	 * PreparedStatement parameter positions in insert and update. They must match the column order
	 * in getSelectListS, the INSERT column list and the UPDATE SET list, so a new column goes at
	 * the same position in all of them.
	 */
	public static final int DB_COL_DBID = 1;
	public static final int DB_COL_ProjectID = 2;
	public static final int DB_COL_PackageID = 3;
	public static final int DB_COL_DistributorID = 4;
	public static final int DB_COL_ContactDBID = 5;
	public static final int DB_COL_ContactID = 6;
	public static final int DB_COL_FreeFormATT = 7;
	public static final int DB_COL_SubmittedOn = 8;
	public static final int DB_COL_SubmittedToContactDBID = 9;
	public static final int DB_COL_SubmittedToContactID = 10;
	public static final int DB_COL_SubmittalReturnedOn = 11;
	public static final int DB_COL_FollowedUserID = 12;
	public static final int DB_COL_FollowupNotes = 13;
	public static final int DB_COL_LastUpdate = 14;
	public static final int DB_COL_Committed = 15;

// key values of the row as last loaded, inserted or updated, used to locate it on update and delete
protected String strKeyDBID;
protected int nKeyProjectID;
protected int nKeyPackageID;
protected String strKeyDistributorID;

/**
 * Current values. After set(ResultSet), an SQL NULL leaves a string or date field null and an int
 * field 0, because ResultSet.getInt returns 0 for NULL.
 */
protected String strDBID;
protected int nProjectID;
protected int nPackageID;
protected String strDistributorID;
protected String strContactDBID;
protected int nContactID;
protected String strFreeFormATT;
protected java.util.Date dateSubmittedOn;
protected String strSubmittedToContactDBID;
protected int nSubmittedToContactID;
protected java.util.Date dateSubmittalReturnedOn;
protected String strFollowedUserID;
protected String strFollowupNotes;
protected java.util.Date dateLastUpdate;
protected String strCommitted;


/**
 * The ResultSet must already be positioned on a row, and its columns must follow getSelectListS
 * order, because set reads by index.
 */
public _CHSC_PROJECTBIDFOLLOWUP(ResultSet res) throws SQLException { set(res);	}

/**
 * Dates start from getDBTime with no connection. The saved key copies stay null until
 * set(ResultSet), insert or update.
 */
public _CHSC_PROJECTBIDFOLLOWUP() throws SQLException   {  clear(null); clearKeys(null);  }

/**
 * Matching ignores case, and the first matching name returns. Int fields become text through
 * concatenation, so ProjectID 42 gives "42". An unknown name returns null, and a null strName
 * throws NullPointerException. Fields are read directly here, while get(int) goes through the
 * getters.
 */
public String get(String strName)
{
	if(strName.compareToIgnoreCase("DBID") == 0) return strDBID;
	if(strName.compareToIgnoreCase("ProjectID") == 0) return ""+nProjectID;
	if(strName.compareToIgnoreCase("PackageID") == 0) return ""+nPackageID;
	if(strName.compareToIgnoreCase("DistributorID") == 0) return strDistributorID;
	if(strName.compareToIgnoreCase("ContactDBID") == 0) return strContactDBID;
	if(strName.compareToIgnoreCase("ContactID") == 0) return ""+nContactID;
	if(strName.compareToIgnoreCase("FreeFormATT") == 0) return strFreeFormATT;
	if(strName.compareToIgnoreCase("SubmittedOn") == 0) return getD2S(dateSubmittedOn);
	if(strName.compareToIgnoreCase("SubmittedToContactDBID") == 0) return strSubmittedToContactDBID;
	if(strName.compareToIgnoreCase("SubmittedToContactID") == 0) return ""+nSubmittedToContactID;
	if(strName.compareToIgnoreCase("SubmittalReturnedOn") == 0) return getD2S(dateSubmittalReturnedOn);
	if(strName.compareToIgnoreCase("FollowedUserID") == 0) return strFollowedUserID;
	if(strName.compareToIgnoreCase("FollowupNotes") == 0) return strFollowupNotes;
	if(strName.compareToIgnoreCase("LastUpdate") == 0) return getD2S(dateLastUpdate);
	if(strName.compareToIgnoreCase("Committed") == 0) return strCommitted;
	return null;
}//get

/**
 * Each if is tested, but the names are distinct, so at most one setter runs, and an unknown name
 * changes nothing. Numeric text goes through intOrZero and dates through getS2D before the setter
 * runs, so the setter's change check, length handling and bDirty flag still apply.
 */
public void setByName(String strName, String strValue)
{
	if(strName.compareToIgnoreCase("DBID") == 0) setDBID(strValue);
	if(strName.compareToIgnoreCase("ProjectID") == 0) setProjectID(intOrZero(strValue));
	if(strName.compareToIgnoreCase("PackageID") == 0) setPackageID(intOrZero(strValue));
	if(strName.compareToIgnoreCase("DistributorID") == 0) setDistributorID(strValue);
	if(strName.compareToIgnoreCase("ContactDBID") == 0) setContactDBID(strValue);
	if(strName.compareToIgnoreCase("ContactID") == 0) setContactID(intOrZero(strValue));
	if(strName.compareToIgnoreCase("FreeFormATT") == 0) setFreeFormATT(strValue);
	if(strName.compareToIgnoreCase("SubmittedOn") == 0) setSubmittedOn(getS2D(strValue));
	if(strName.compareToIgnoreCase("SubmittedToContactDBID") == 0) setSubmittedToContactDBID(strValue);
	if(strName.compareToIgnoreCase("SubmittedToContactID") == 0) setSubmittedToContactID(intOrZero(strValue));
	if(strName.compareToIgnoreCase("SubmittalReturnedOn") == 0) setSubmittalReturnedOn(getS2D(strValue));
	if(strName.compareToIgnoreCase("FollowedUserID") == 0) setFollowedUserID(strValue);
	if(strName.compareToIgnoreCase("FollowupNotes") == 0) setFollowupNotes(strValue);
	if(strName.compareToIgnoreCase("LastUpdate") == 0) setLastUpdate(getS2D(strValue));
	if(strName.compareToIgnoreCase("Committed") == 0) setCommitted(strValue);
}//setByName

/**
 * Same lookup as get(String) but keyed by DB_COL index and read through the getters. An index
 * outside 1..15 returns null.
 */
public String get(int nMember)
{
	if(nMember == DB_COL_DBID) return getDBID();
	if(nMember == DB_COL_ProjectID) return ""+getProjectID();
	if(nMember == DB_COL_PackageID) return ""+getPackageID();
	if(nMember == DB_COL_DistributorID) return getDistributorID();
	if(nMember == DB_COL_ContactDBID) return getContactDBID();
	if(nMember == DB_COL_ContactID) return ""+getContactID();
	if(nMember == DB_COL_FreeFormATT) return getFreeFormATT();
	if(nMember == DB_COL_SubmittedOn) return getD2S(getSubmittedOn());
	if(nMember == DB_COL_SubmittedToContactDBID) return getSubmittedToContactDBID();
	if(nMember == DB_COL_SubmittedToContactID) return ""+getSubmittedToContactID();
	if(nMember == DB_COL_SubmittalReturnedOn) return getD2S(getSubmittalReturnedOn());
	if(nMember == DB_COL_FollowedUserID) return getFollowedUserID();
	if(nMember == DB_COL_FollowupNotes) return getFollowupNotes();
	if(nMember == DB_COL_LastUpdate) return getD2S(getLastUpdate());
	if(nMember == DB_COL_Committed) return getCommitted();
	return null;
}//get

/**
 * Character columns return the same widths the setters pass to testLenAndSet, for example 2048 for
 * FollowupNotes and 1 for Committed. Numeric, date and unknown columns give -1. This table, the
 * name-based one below and the setters must stay in step.
 */
public int getFieldLength(int nMember)
{
	if(nMember == DB_COL_DBID) return 32;
	if(nMember == DB_COL_ProjectID) return -1;
	if(nMember == DB_COL_PackageID) return -1;
	if(nMember == DB_COL_DistributorID) return 32;
	if(nMember == DB_COL_ContactDBID) return 32;
	if(nMember == DB_COL_ContactID) return -1;
	if(nMember == DB_COL_FreeFormATT) return 255;
	if(nMember == DB_COL_SubmittedOn) return -1;
	if(nMember == DB_COL_SubmittedToContactDBID) return 32;
	if(nMember == DB_COL_SubmittedToContactID) return -1;
	if(nMember == DB_COL_SubmittalReturnedOn) return -1;
	if(nMember == DB_COL_FollowedUserID) return 32;
	if(nMember == DB_COL_FollowupNotes) return 2048;
	if(nMember == DB_COL_LastUpdate) return -1;
	if(nMember == DB_COL_Committed) return 1;
	return -1;
}//getFieldLength

/**
 * Name-keyed copy of the width table above, with case-insensitive matching. An unmatched name
 * gives -1.
 */
public int getFieldLength(String strName)
{
	if(strName.compareToIgnoreCase("DBID") == 0) return 32;
	if(strName.compareToIgnoreCase("ProjectID") == 0) return -1;
	if(strName.compareToIgnoreCase("PackageID") == 0) return -1;
	if(strName.compareToIgnoreCase("DistributorID") == 0) return 32;
	if(strName.compareToIgnoreCase("ContactDBID") == 0) return 32;
	if(strName.compareToIgnoreCase("ContactID") == 0) return -1;
	if(strName.compareToIgnoreCase("FreeFormATT") == 0) return 255;
	if(strName.compareToIgnoreCase("SubmittedOn") == 0) return -1;
	if(strName.compareToIgnoreCase("SubmittedToContactDBID") == 0) return 32;
	if(strName.compareToIgnoreCase("SubmittedToContactID") == 0) return -1;
	if(strName.compareToIgnoreCase("SubmittalReturnedOn") == 0) return -1;
	if(strName.compareToIgnoreCase("FollowedUserID") == 0) return 32;
	if(strName.compareToIgnoreCase("FollowupNotes") == 0) return 2048;
	if(strName.compareToIgnoreCase("LastUpdate") == 0) return -1;
	if(strName.compareToIgnoreCase("Committed") == 0) return 1;
	return -1;
}//getFieldLength

/**
 * Index-keyed twin of setByName with the same conversions. An index outside 1..15 is ignored.
 */
public void set(int nMember, String strValue)
{
	if(nMember == DB_COL_DBID) setDBID(strValue);
	if(nMember == DB_COL_ProjectID) setProjectID(intOrZero(strValue));
	if(nMember == DB_COL_PackageID) setPackageID(intOrZero(strValue));
	if(nMember == DB_COL_DistributorID) setDistributorID(strValue);
	if(nMember == DB_COL_ContactDBID) setContactDBID(strValue);
	if(nMember == DB_COL_ContactID) setContactID(intOrZero(strValue));
	if(nMember == DB_COL_FreeFormATT) setFreeFormATT(strValue);
	if(nMember == DB_COL_SubmittedOn) setSubmittedOn(getS2D(strValue));
	if(nMember == DB_COL_SubmittedToContactDBID) setSubmittedToContactDBID(strValue);
	if(nMember == DB_COL_SubmittedToContactID) setSubmittedToContactID(intOrZero(strValue));
	if(nMember == DB_COL_SubmittalReturnedOn) setSubmittalReturnedOn(getS2D(strValue));
	if(nMember == DB_COL_FollowedUserID) setFollowedUserID(strValue);
	if(nMember == DB_COL_FollowupNotes) setFollowupNotes(strValue);
	if(nMember == DB_COL_LastUpdate) setLastUpdate(getS2D(strValue));
	if(nMember == DB_COL_Committed) setCommitted(strValue);
}//set

/**
 * Delegates to the static list so both forms always agree.
 */
public String getSelectList()
{
	return getSelectListS();
}//getSelectList

/**
 * The column order here fixes the indexes read in set(ResultSet). The list passes through
 * conditionSelectListS before use.
 */
public static String getSelectListS()
{
	return conditionSelectListS("DBID,PROJECTID,PACKAGEID,DISTRIBUTORID,CONTACTDBID,CONTACTID,FREEFORMATT,SUBMITTEDON,SUBMITTEDTOCONTACTDBID,SUBMITTEDTOCONTACTID,SUBMITTALRETURNEDON,FOLLOWEDUSERID,FOLLOWUPNOTES,LASTUPDATE,COMMITTED");
}//getSelectListS


/**
 * insert, update and delete use this instance form, while the static queries use getTableNameS, so
 * the two literals must stay identical.
 */
public String getTableName() 
{
	return "CHSC_PROJECTBIDFOLLOWUP";
} //getTableName

public static String getTableNameS() 
{
	return "CHSC_PROJECTBIDFOLLOWUP";
} //getTableNameS

/**
 * Resets every value to its default: empty strings, zero ints, and each date from its own
 * getDBTime(conn) call. It marks the object new, but it changes neither bDirty nor the saved key
 * copies.
 */
public void clear(Connection conn) throws SQLException
{
 	bNew = true;
	strDBID = "";
	nProjectID = 0;
	nPackageID = 0;
	strDistributorID = "";
	strContactDBID = "";
	nContactID = 0;
	strFreeFormATT = "";
	dateSubmittedOn = getDBTime(conn);
	strSubmittedToContactDBID = "";
	nSubmittedToContactID = 0;
	dateSubmittalReturnedOn = getDBTime(conn);
	strFollowedUserID = "";
	strFollowupNotes = "";
	dateLastUpdate = getDBTime(conn);
	strCommitted = "";

}//clear

/**
 * Despite its name, this resets the four current key fields, not the strKey/nKey copies, which
 * keep whatever they held. bDirty is left alone.
 */
public void clearKeys(Connection conn) throws SQLException
{
	bNew = true;

	strDBID = "";
	nProjectID = 0;
	nPackageID = 0;
	strDistributorID = "";
}//clearKeys

/**
 * Marks the object as loaded and clean, then reads each column by index. Non-null strings pass
 * through StringExtras.rtrim, while timestamps are stored as returned.
 */
public void set(ResultSet res) throws SQLException
{
	bNew = false;
	bDirty = false;
	strDBID = res.getString(DB_COL_DBID); if(strDBID != null) strDBID = StringExtras.rtrim(strDBID);
	nProjectID = res.getInt(DB_COL_ProjectID);
	nPackageID = res.getInt(DB_COL_PackageID);
	strDistributorID = res.getString(DB_COL_DistributorID); if(strDistributorID != null) strDistributorID = StringExtras.rtrim(strDistributorID);
	strContactDBID = res.getString(DB_COL_ContactDBID); if(strContactDBID != null) strContactDBID = StringExtras.rtrim(strContactDBID);
	nContactID = res.getInt(DB_COL_ContactID);
	strFreeFormATT = res.getString(DB_COL_FreeFormATT); if(strFreeFormATT != null) strFreeFormATT = StringExtras.rtrim(strFreeFormATT);
	dateSubmittedOn = res.getTimestamp(DB_COL_SubmittedOn);
	strSubmittedToContactDBID = res.getString(DB_COL_SubmittedToContactDBID); if(strSubmittedToContactDBID != null) strSubmittedToContactDBID = StringExtras.rtrim(strSubmittedToContactDBID);
	nSubmittedToContactID = res.getInt(DB_COL_SubmittedToContactID);
	dateSubmittalReturnedOn = res.getTimestamp(DB_COL_SubmittalReturnedOn);
	strFollowedUserID = res.getString(DB_COL_FollowedUserID); if(strFollowedUserID != null) strFollowedUserID = StringExtras.rtrim(strFollowedUserID);
	strFollowupNotes = res.getString(DB_COL_FollowupNotes); if(strFollowupNotes != null) strFollowupNotes = StringExtras.rtrim(strFollowupNotes);
	dateLastUpdate = res.getTimestamp(DB_COL_LastUpdate);
	strCommitted = res.getString(DB_COL_Committed); if(strCommitted != null) strCommitted = StringExtras.rtrim(strCommitted);

 	// Captures the loaded keys so that a later update or delete still targets this row even after
 	// the key setters change the current values.
 	strKeyDBID = strDBID;
	nKeyProjectID = nProjectID;
	nKeyPackageID = nPackageID;
	strKeyDistributorID = strDistributorID;
}//set

/**
 * Copies the fifteen values only; bNew, bDirty and the key copies keep this object's own state. A
 * later update therefore still targets the row this object last saved. Date fields end up sharing
 * the same mutable java.util.Date instances as obj.
 */
public void copyAll(_CHSC_PROJECTBIDFOLLOWUP obj)
{
	strDBID = obj.strDBID;
	nProjectID = obj.nProjectID;
	nPackageID = obj.nPackageID;
	strDistributorID = obj.strDistributorID;
	strContactDBID = obj.strContactDBID;
	nContactID = obj.nContactID;
	strFreeFormATT = obj.strFreeFormATT;
	dateSubmittedOn = obj.dateSubmittedOn;
	strSubmittedToContactDBID = obj.strSubmittedToContactDBID;
	nSubmittedToContactID = obj.nSubmittedToContactID;
	dateSubmittalReturnedOn = obj.dateSubmittalReturnedOn;
	strFollowedUserID = obj.strFollowedUserID;
	strFollowupNotes = obj.strFollowupNotes;
	dateLastUpdate = obj.dateLastUpdate;
	strCommitted = obj.strCommitted;
}//copyAll


/**
 * preInsert runs before the query text is built. Dates are converted to java.sql.Timestamp, and a
 * null date is bound as SQL NULL. If execute throws, the key copies and flags stay as they were
 * and postInsert does not run.
 */
public void insert(Connection conn) throws SQLException
{
	preInsert(conn);
	String strQuery = "INSERT INTO " + getTableName() + "("+ conditionSelectListS("DBID,PROJECTID,PACKAGEID,DISTRIBUTORID,CONTACTDBID,CONTACTID,FREEFORMATT,SUBMITTEDON,SUBMITTEDTOCONTACTDBID,SUBMITTEDTOCONTACTID,SUBMITTALRETURNEDON,FOLLOWEDUSERID,FOLLOWUPNOTES,LASTUPDATE,COMMITTED") + ")"+
		"VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
	try ( PreparedStatement stmt = conn.prepareStatement(strQuery) )
	{	stmt.setString(DB_COL_DBID,strDBID);
		stmt.setInt(DB_COL_ProjectID,nProjectID);
		stmt.setInt(DB_COL_PackageID,nPackageID);
		stmt.setString(DB_COL_DistributorID,strDistributorID);
		stmt.setString(DB_COL_ContactDBID,strContactDBID);
		stmt.setInt(DB_COL_ContactID,nContactID);
		stmt.setString(DB_COL_FreeFormATT,strFreeFormATT);
		stmt.setTimestamp(DB_COL_SubmittedOn,dateSubmittedOn==null?null:new java.sql.Timestamp(dateSubmittedOn.getTime()));
		stmt.setString(DB_COL_SubmittedToContactDBID,strSubmittedToContactDBID);
		stmt.setInt(DB_COL_SubmittedToContactID,nSubmittedToContactID);
		stmt.setTimestamp(DB_COL_SubmittalReturnedOn,dateSubmittalReturnedOn==null?null:new java.sql.Timestamp(dateSubmittalReturnedOn.getTime()));
		stmt.setString(DB_COL_FollowedUserID,strFollowedUserID);
		stmt.setString(DB_COL_FollowupNotes,strFollowupNotes);
		stmt.setTimestamp(DB_COL_LastUpdate,dateLastUpdate==null?null:new java.sql.Timestamp(dateLastUpdate.getTime()));
		stmt.setString(DB_COL_Committed,strCommitted);
		stmt.execute();
	}

	// Saving the just-inserted keys lets an update or delete that follows, even after key setters,
	// still find this new row.
	strKeyDBID = strDBID;
	nKeyProjectID = nProjectID;
	nKeyPackageID = nPackageID;
	strKeyDistributorID = strDistributorID;

	bDirty = false;
	bNew = false;
	postInsert(conn);
}//insert

/**
 * Writes all fifteen columns whether or not bDirty is set, key columns included, so a key can be
 * changed. For example, a row loaded with DistributorID "A" and then given setDistributorID("B")
 * is written with DISTRIBUTORID set to "B" in a WHERE built from "A". Afterwards the copy holds
 * "B". bNew is not touched.
 */
public void update(Connection conn) throws SQLException
{
	preUpdate(conn);
	String strQuery = "UPDATE " + getTableName() + " SET "+ conditionSelectListS("DBID=?,PROJECTID=?,PACKAGEID=?,DISTRIBUTORID=?,CONTACTDBID=?,CONTACTID=?,FREEFORMATT=?,SUBMITTEDON=?,SUBMITTEDTOCONTACTDBID=?,SUBMITTEDTOCONTACTID=?,SUBMITTALRETURNEDON=?,FOLLOWEDUSERID=?,FOLLOWUPNOTES=?,LASTUPDATE=?,COMMITTED=? ") + getWhereFilter(conn);
	try ( PreparedStatement stmt = conn.prepareStatement(strQuery) )
	{	stmt.setString(DB_COL_DBID,strDBID);
		stmt.setInt(DB_COL_ProjectID,nProjectID);
		stmt.setInt(DB_COL_PackageID,nPackageID);
		stmt.setString(DB_COL_DistributorID,strDistributorID);
		stmt.setString(DB_COL_ContactDBID,strContactDBID);
		stmt.setInt(DB_COL_ContactID,nContactID);
		stmt.setString(DB_COL_FreeFormATT,strFreeFormATT);
		stmt.setTimestamp(DB_COL_SubmittedOn,dateSubmittedOn==null?null:new java.sql.Timestamp(dateSubmittedOn.getTime()));
		stmt.setString(DB_COL_SubmittedToContactDBID,strSubmittedToContactDBID);
		stmt.setInt(DB_COL_SubmittedToContactID,nSubmittedToContactID);
		stmt.setTimestamp(DB_COL_SubmittalReturnedOn,dateSubmittalReturnedOn==null?null:new java.sql.Timestamp(dateSubmittalReturnedOn.getTime()));
		stmt.setString(DB_COL_FollowedUserID,strFollowedUserID);
		stmt.setString(DB_COL_FollowupNotes,strFollowupNotes);
		stmt.setTimestamp(DB_COL_LastUpdate,dateLastUpdate==null?null:new java.sql.Timestamp(dateLastUpdate.getTime()));
		stmt.setString(DB_COL_Committed,strCommitted);
		stmt.execute();
		// These run only after execute succeeds, so a failed update keeps the old key copies and
		// the dirty flag.
		bDirty = false;
		strKeyDBID = strDBID;
		nKeyProjectID = nProjectID;
		nKeyPackageID = nPackageID;
		strKeyDistributorID = strDistributorID;
	}
	postUpdate(conn);
}//update

/**
 * Built as literal text through quote from the saved key copies, not from the current values.
 * Shared by update and delete, so the ? placeholders in update appear only in its SET list.
 */
public String getWhereFilter(Connection conn)
{
	String strQuery = " WHERE DBID = " + quote(conn,strKeyDBID) + " AND ProjectID = " + quote(conn,nKeyProjectID) + " AND PackageID = " + quote(conn,nKeyPackageID) + " AND DistributorID = " + quote(conn,strKeyDistributorID);
 	return strQuery;
} //getWhereFilter

public void delete(Connection conn) throws SQLException
{
	preDelete(conn);
	// Uses the saved key copies, so the row deleted is the one last loaded, inserted or updated. bNew is
	// not changed.
	String strQuery = "DELETE FROM " + getTableName() + getWhereFilter(conn);
	// try-with-resources closes the Statement whether or not execute throws.
	try (	Statement stmt = conn.createStatement() ) {	stmt.execute(strQuery);	}
	bDirty = false;
	postDelete(conn);
}//delete



/**
 * Getters return the stored references. Changing a returned Date in place alters this object
 * without going through a setter, so bDirty is not raised.
 */
public String getDBID(){ return strDBID; }
 public int getProjectID(){ return nProjectID; }
 public int getPackageID(){ return nPackageID; }
 public String getDistributorID(){ return strDistributorID; }
 public String getContactDBID(){ return strContactDBID; }
 public int getContactID(){ return nContactID; }
 public String getFreeFormATT(){ return strFreeFormATT; }
 public java.util.Date  getSubmittedOn(){ return dateSubmittedOn; }
 public String getSubmittedToContactDBID(){ return strSubmittedToContactDBID; }
 public int getSubmittedToContactID(){ return nSubmittedToContactID; }
 public java.util.Date  getSubmittalReturnedOn(){ return dateSubmittalReturnedOn; }
 public String getFollowedUserID(){ return strFollowedUserID; }
 public String getFollowupNotes(){ return strFollowupNotes; }
 public java.util.Date  getLastUpdate(){ return dateLastUpdate; }
 public String getCommitted(){ return strCommitted; }

/**
 * Each setter stores and raises bDirty only when isChange (strings, dates) or != (ints) reports a
 * difference. Setting the same value leaves bDirty as it was. Strings are stored through
 * testLenAndSet with the width that getFieldLength reports; dates are stored as the same instance.
 */
public void setDBID(String  v){ if(isChange(strDBID,v)) { strDBID = testLenAndSet(v,32); bDirty = true; }}
 public void setProjectID(int  v){ if(nProjectID != v) { nProjectID = v; bDirty = true; }}
 public void setPackageID(int  v){ if(nPackageID != v) { nPackageID = v; bDirty = true; }}
 public void setDistributorID(String  v){ if(isChange(strDistributorID,v)) { strDistributorID = testLenAndSet(v,32); bDirty = true; }}
 public void setContactDBID(String  v){ if(isChange(strContactDBID,v)) { strContactDBID = testLenAndSet(v,32); bDirty = true; }}
 public void setContactID(int  v){ if(nContactID != v) { nContactID = v; bDirty = true; }}
 public void setFreeFormATT(String  v){ if(isChange(strFreeFormATT,v)) { strFreeFormATT = testLenAndSet(v,255); bDirty = true; }}
 public void setSubmittedOn(java.util.Date  v){ if(isChange(dateSubmittedOn,v)) { dateSubmittedOn = v; bDirty = true; }}
 public void setSubmittedToContactDBID(String  v){ if(isChange(strSubmittedToContactDBID,v)) { strSubmittedToContactDBID = testLenAndSet(v,32); bDirty = true; }}
 public void setSubmittedToContactID(int  v){ if(nSubmittedToContactID != v) { nSubmittedToContactID = v; bDirty = true; }}
 public void setSubmittalReturnedOn(java.util.Date  v){ if(isChange(dateSubmittalReturnedOn,v)) { dateSubmittalReturnedOn = v; bDirty = true; }}
 public void setFollowedUserID(String  v){ if(isChange(strFollowedUserID,v)) { strFollowedUserID = testLenAndSet(v,32); bDirty = true; }}
 public void setFollowupNotes(String  v){ if(isChange(strFollowupNotes,v)) { strFollowupNotes = testLenAndSet(v,2048); bDirty = true; }}
 public void setLastUpdate(java.util.Date  v){ if(isChange(dateLastUpdate,v)) { dateLastUpdate = v; bDirty = true; }}
 public void setCommitted(String  v){ if(isChange(strCommitted,v)) { strCommitted = testLenAndSet(v,1); bDirty = true; }}

 /**
  * The Statement stays open with closeOnCompletion, so the caller must close the returned
  * ResultSet, which then closes the Statement. On a query failure the Statement is closed here and
  * the exception is rethrown. Rows come in getSelectListS order, ready for the ResultSet
  * constructor or set(ResultSet).
  */
 public static ResultSet getAllRowsR(Connection conn) throws SQLException 
 {
	Statement stmt = conn.createStatement(); 
	stmt.closeOnCompletion();
	String strQuery = "SELECT " + getSelectListS() + " FROM " + getTableNameS();
	try
	{
		return stmt.executeQuery(strQuery); 
	}
	catch (SQLException e)
	{
		stmt.close();
		throw e;
	}
 }//getAllRowsR
 
/**
 * A null strDBID or strDistributorID drops that condition, but ProjectID and PackageID are always
 * filtered, even when 0. For example, (null, 7, 3, null) yields a WHERE on ProjectID 7 AND
 * PackageID 3 only.
 */
public static ResultSet getMatchingRowsR(Connection conn,String strDBID,int nProjectID,int nPackageID,String strDistributorID) throws SQLException
{
	// strWhere starts as " WHERE " and becomes " AND " after the first condition, so each appended
	// clause gets the right joiner.
	String strWhere = " WHERE ";
	String strQuery = "SELECT " + getSelectListS() + " FROM " + getTableNameS();
	if(strDBID != null)
	{
		strQuery += strWhere + " DBID = " + quote(conn,strDBID);
		strWhere = " AND ";
	}

	strQuery += strWhere + " ProjectID = " + quote(conn,nProjectID); strWhere = " AND ";
	strQuery += strWhere + " PackageID = " + quote(conn,nPackageID); strWhere = " AND ";

	if(strDistributorID != null)
	{
		strQuery += strWhere + " DistributorID = " + quote(conn,strDistributorID);
		strWhere = " AND ";
	}

	// Same Statement handling as getAllRowsR: the caller closes the ResultSet, and the Statement
	// is closed here only when the query throws.
	Statement stmt = conn.createStatement();
	stmt.closeOnCompletion();
	try
	{
		return stmt.executeQuery(strQuery);
	}
	catch (SQLException e)
	{
		stmt.close();
		throw e;
	}
}//getMatchingRowsR

}//_CHSC_PROJECTBIDFOLLOWUP
