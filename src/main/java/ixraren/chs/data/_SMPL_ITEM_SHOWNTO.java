/*
 * Maps one row of table SMPL_ITEM_SHOWNTO onto fields and reads or writes it through JDBC. Values
 * arrive by set(ResultSet), the name or index setters, or the typed setters, and each change marks
 * bDirty. insert, update and delete build SQL from the same column order. After every load, insert
 * or update, the strKey/nKey copies are refreshed, and getWhereFilter locates the row by them. The
 * static getAllRowsR and getMatchingRowsR return open ResultSets whose rows can be fed back into
 * set(ResultSet).
 */
package ixraren.chs.data;

import ixraren.sql.DBObject;
import ixraren.util.StringExtras;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/* Base class for table SMPL_ITEM_SHOWNTO
*/
public abstract class _SMPL_ITEM_SHOWNTO extends DBObject
{
	/**
	 * One-based column positions, used both as ResultSet column indexes and as PreparedStatement
	 * parameter indexes, so they must stay in the order of the select list and the INSERT column
	 * list.
	 */
	public final static int DB_COL_DBID=1;
	public final static int DB_COL_SampleKitID=2;
	public final static int DB_COL_CheckoutID=3;
	public final static int DB_COL_DistributorID=4;
	public final static int DB_COL_ContactDBID=5;
	public final static int DB_COL_ContactID=6;
	public final static int DB_COL_Comments=7;

	// key values as last loaded, inserted or updated, used to locate the row
	protected String strKeyDBID;
	/**
	 * Each of these mirrors one key column; set(ResultSet), insert and update refresh
	 * them, copyAll does not.
	 */
	protected int nKeySampleKitID;
	protected int nKeyCheckoutID;
	protected String strKeyDistributorID;
	protected String strKeyContactDBID;
	protected int nKeyContactID;
	protected String strDBID;
	protected int nSampleKitID;
	protected int nCheckoutID;
	protected String strDistributorID;
	protected String strContactDBID;
	protected int nContactID;
	protected String strComments;

	/**
	 * Builds the object from the current row of res, which must have been selected with
	 * getSelectListS so positions 1 to 7 match.
	 */
	public _SMPL_ITEM_SHOWNTO(ResultSet res) throws SQLException { set(res); }
	public _SMPL_ITEM_SHOWNTO() throws SQLException
	{
		// clear empties the values and marks the object new; clearKeys then blanks the same
		// key-related value fields again.
		clear(null);
		clearKeys(null);
	}

	public String get(String fieldName)
	{
		// Names match ignoring case, so "dbid" and "DBID" both select this branch; any name not
		// listed falls through to null.
		if(fieldName.compareToIgnoreCase("DBID")==0)
			{ if(strDBID==null) return null; else return strDBID; }
		if(fieldName.compareToIgnoreCase("SampleKitID")==0)
			return ""+nSampleKitID;
		if(fieldName.compareToIgnoreCase("CheckoutID")==0)
			return ""+nCheckoutID;
		if(fieldName.compareToIgnoreCase("DistributorID")==0)
			{ if(strDistributorID==null) return null; else return strDistributorID; }
		if(fieldName.compareToIgnoreCase("ContactDBID")==0)
			{ if(strContactDBID==null) return null; else return strContactDBID; }
		if(fieldName.compareToIgnoreCase("ContactID")==0)
			return ""+nContactID;
		if(fieldName.compareToIgnoreCase("Comments")==0)
			{ if(strComments==null) return null; else return strComments; }

		return null;
	}
	public void setByName(String fieldName,String strValue)
	{
		// The checks are not chained with else, but names are distinct, so at most one setter
		// runs; an unknown name changes nothing.
		if(fieldName.compareToIgnoreCase("DBID")==0)
			setDBID(strValue);
		// Numeric fields pass the text through intOrZero before reaching the setter, which only
		// marks bDirty if the value differs.
		if(fieldName.compareToIgnoreCase("SampleKitID")==0)
			setSampleKitID(intOrZero(strValue));
		if(fieldName.compareToIgnoreCase("CheckoutID")==0)
			setCheckoutID(intOrZero(strValue));
		if(fieldName.compareToIgnoreCase("DistributorID")==0)
			setDistributorID(strValue);
		if(fieldName.compareToIgnoreCase("ContactDBID")==0)
			setContactDBID(strValue);
		if(fieldName.compareToIgnoreCase("ContactID")==0)
			setContactID(intOrZero(strValue));
		if(fieldName.compareToIgnoreCase("Comments")==0)
			setComments(strValue);

	}

	public String get(int index)
	{
		// Indexes outside 1 to 7 return null, the same as an unknown name in get(String).
		if (index == DB_COL_DBID) return getDBID();
		if (index == DB_COL_SampleKitID) return ""+getSampleKitID();
		if (index == DB_COL_CheckoutID) return ""+getCheckoutID();
		if (index == DB_COL_DistributorID) return getDistributorID();
		if (index == DB_COL_ContactDBID) return getContactDBID();
		if (index == DB_COL_ContactID) return ""+getContactID();
		if (index == DB_COL_Comments) return getComments();

		return null;
	}
	
	public int getFieldLength(int index)
	{
		// The three 32-length columns match the limits passed to testLenAndSet in their setters;
		// -1 is returned for numeric columns, Comments and any unknown index.
		if (index == DB_COL_DBID) return 32;
		if (index == DB_COL_SampleKitID) return -1;
		if (index == DB_COL_CheckoutID) return -1;
		if (index == DB_COL_DistributorID) return 32;
		if (index == DB_COL_ContactDBID) return 32;
		if (index == DB_COL_ContactID) return -1;
		if (index == DB_COL_Comments) return -1;
		return -1;
	}
	public int getFieldLength(String fieldName)
	{
		if(fieldName.compareToIgnoreCase("DBID")==0)
			return 32;
		if(fieldName.compareToIgnoreCase("SampleKitID")==0)
			return -1;
		if(fieldName.compareToIgnoreCase("CheckoutID")==0)
			return -1;
		if(fieldName.compareToIgnoreCase("DistributorID")==0)
			return 32;
		if(fieldName.compareToIgnoreCase("ContactDBID")==0)
			return 32;
		if(fieldName.compareToIgnoreCase("ContactID")==0)
			return -1;
		if(fieldName.compareToIgnoreCase("Comments")==0)
			return -1;
		return -1;
	}

	public void set(int index,String strValue)
	{
		if (index == DB_COL_DBID) setDBID(strValue);
		if (index == DB_COL_SampleKitID) setSampleKitID(intOrZero(strValue));
		if (index == DB_COL_CheckoutID) setCheckoutID(intOrZero(strValue));
		if (index == DB_COL_DistributorID) setDistributorID(strValue);
		if (index == DB_COL_ContactDBID) setContactDBID(strValue);
		if (index == DB_COL_ContactID) setContactID(intOrZero(strValue));
		if (index == DB_COL_Comments) setComments(strValue);

		return;
	}

	public String getSelectList()
	{
		return getSelectListS();
	}
	public static String getSelectListS()
	{
		// The column order here defines positions 1 to 7 that set(ResultSet) reads by index.
		return conditionSelectListS("DBID,SAMPLEKITID,CHECKOUTID,DISTRIBUTORID,CONTACTDBID,CONTACTID,COMMENTS");
	}

	public String getTableName()
	{
		return "SMPL_ITEM_SHOWNTO";
	}
	public static String getTableNameS()
	{
		return "SMPL_ITEM_SHOWNTO";
	}


	public void clear(Connection conn) throws SQLException
	{
		// bNew is set so a later save can tell this object has no row yet; key copies are left as
		// they were.
		bNew = true;
		strDBID = "";
		nSampleKitID = 0;
		nCheckoutID = 0;
		strDistributorID = "";
		strContactDBID = "";
		nContactID = 0;
		strComments = "";
	}

	public void clearKeys(Connection conn) throws SQLException
	{
		// Touches the six key-related value fields, not strComments and not the strKey/nKey
		// copies.
		bNew = true;
		strDBID = "";
		nSampleKitID = 0;
		nCheckoutID = 0;
		strDistributorID = "";
		strContactDBID = "";
		nContactID = 0;
	}

	public void set(ResultSet res) throws SQLException
	{
		// A loaded row is not new and matches the database, so both flags are reset before
		// reading.
		bNew = false;
		bDirty = false;
		strDBID = res.getString(DB_COL_DBID);
		if(strDBID!=null) strDBID = StringExtras.rtrim(strDBID);
		// ResultSet.getInt returns 0 for SQL NULL, so a null number cannot be told apart from zero
		// here.
		nSampleKitID = res.getInt(DB_COL_SampleKitID);
		nCheckoutID = res.getInt(DB_COL_CheckoutID);
		strDistributorID = res.getString(DB_COL_DistributorID);
		if(strDistributorID!=null) strDistributorID = StringExtras.rtrim(strDistributorID);
		strContactDBID = res.getString(DB_COL_ContactDBID);
		if(strContactDBID!=null) strContactDBID = StringExtras.rtrim(strContactDBID);
		nContactID = res.getInt(DB_COL_ContactID);
		strComments = res.getString(DB_COL_Comments);
		if(strComments!=null) strComments = StringExtras.rtrim(strComments);
		// Key copies are taken after trimming, so the WHERE filter uses the same trimmed text as
		// the value fields.
		strKeyDBID = strDBID;
		nKeySampleKitID = nSampleKitID;
		nKeyCheckoutID = nCheckoutID;
		strKeyDistributorID = strDistributorID;
		strKeyContactDBID = strContactDBID;
		nKeyContactID = nContactID;
	}

	public void copyAll(_SMPL_ITEM_SHOWNTO obj)
	{
		// Fields are assigned directly, bypassing the setters, so bDirty, bNew and the length
		// limits are not applied.
		strDBID = obj.strDBID;
		nSampleKitID = obj.nSampleKitID;
		nCheckoutID = obj.nCheckoutID;
		strDistributorID = obj.strDistributorID;
		strContactDBID = obj.strContactDBID;
		nContactID = obj.nContactID;
		strComments = obj.strComments;
	}
	public void insert(Connection conn) throws SQLException
	{
		// preInsert runs before the SQL text is built, so it can still change the field values
		// that get bound.
		preInsert(conn);
		String strQuery=
			"INSERT INTO "+getTableName()+"("+
				conditionSelectListS("DBID,SAMPLEKITID,CHECKOUTID,DISTRIBUTORID,CONTACTDBID,CONTACTID,COMMENTS")+
				")VALUES(?,?,?,?,?,?,?)";
			try(PreparedStatement stmt=conn.prepareStatement(strQuery);)
			{
			// Parameter positions reuse the DB_COL constants because the VALUES list follows the
			// same column order.
			stmt.setString(DB_COL_DBID,strDBID);
			stmt.setInt(DB_COL_SampleKitID,nSampleKitID);
			stmt.setInt(DB_COL_CheckoutID,nCheckoutID);
			stmt.setString(DB_COL_DistributorID,strDistributorID);
			stmt.setString(DB_COL_ContactDBID,strContactDBID);
			stmt.setInt(DB_COL_ContactID,nContactID);
			stmt.setString(DB_COL_Comments,strComments);
			stmt.execute();
			}
			// Key copies and flags change only after execute returns; if it throws, the object
			// stays new and postInsert does not run.
			strKeyDBID = strDBID;
			nKeySampleKitID = nSampleKitID;
			nKeyCheckoutID = nCheckoutID;
			strKeyDistributorID = strDistributorID;
			strKeyContactDBID = strContactDBID;
			nKeyContactID = nContactID;
		bDirty = false;
		bNew = false;
		postInsert(conn);
	}

	public void update(Connection conn) throws SQLException
	{
		preUpdate(conn);
		String strQuery=
			"UPDATE "+getTableName()+" SET "+
				conditionSelectListS("DBID=?,SAMPLEKITID=?,CHECKOUTID=?,"+
				"DISTRIBUTORID=?,CONTACTDBID=?,CONTACTID=?,COMMENTS=? ")+
				getWhereFilter(conn);
		try(PreparedStatement stmt=conn.prepareStatement(strQuery);)
		{
			stmt.setString(DB_COL_DBID,strDBID);
			stmt.setInt(DB_COL_SampleKitID,nSampleKitID);
			stmt.setInt(DB_COL_CheckoutID,nCheckoutID);
			stmt.setString(DB_COL_DistributorID,strDistributorID);
			stmt.setString(DB_COL_ContactDBID,strContactDBID);
			stmt.setInt(DB_COL_ContactID,nContactID);
			stmt.setString(DB_COL_Comments,strComments);
			stmt.execute();
			// Flags and key copies are refreshed inside the try, only after execute succeeds; bNew
			// is not changed by update.
			bDirty=false;
			strKeyDBID = strDBID;
			nKeySampleKitID = nSampleKitID;
			nKeyCheckoutID = nCheckoutID;
			strKeyDistributorID = strDistributorID;
			strKeyContactDBID = strContactDBID;
			nKeyContactID = nContactID;
		}
		postUpdate(conn);
	}

	/**
	 * Rows are located by the key copies taken at the last load, insert or update, not the current values,
	 * so an update can change key columns and still find the original row.
	 */
	public String getWhereFilter(Connection conn)
	{
		// Comments is not part of the filter, so every key column must match exactly, including
		// values that are 0 or empty.
		String strQuery = " WHERE DBID = " + quote(conn,strKeyDBID) +
			" AND SampleKitID = " + quote(conn,nKeySampleKitID) +
			" AND CheckoutID = " + quote(conn,nKeyCheckoutID) +
			" AND DistributorID = " + quote(conn,strKeyDistributorID) +
			" AND ContactDBID = " + quote(conn,strKeyContactDBID) +
			" AND ContactID = " + quote(conn,nKeyContactID);
		return strQuery;
	}

	public void delete(Connection conn) throws SQLException
	{
		preDelete(conn);
		// The same key filter as update is used, so a row changed by another setter since loading
		// is still found by its loaded keys.
		String strQuery = "DELETE FROM " + getTableName() +
			getWhereFilter(conn);
		try(Statement stmt = conn.createStatement();)
		{
			stmt.execute(strQuery);
		}
		// bNew is not set here, so the object still reads as not new after its row is deleted.
		bDirty = false;
		postDelete(conn);
	}

	public String getDBID() { return strDBID; }
	public int getSampleKitID() { return nSampleKitID; }
	public int getCheckoutID() { return nCheckoutID; }
	public String getDistributorID() { return strDistributorID; }
	public String getContactDBID() { return strContactDBID; }
	public int getContactID() { return nContactID; }
	public String getComments() { return strComments; }

	public void setDBID(String strDBID)
	{
		// bDirty is raised only when isChange reports a difference, so setting the same value
		// again leaves a clean object clean.
		if(isChange(this.strDBID,strDBID))
		{
			this.strDBID = testLenAndSet(strDBID,32);
			bDirty = true;
			
		}
	}
	public void setSampleKitID(int nSampleKitID)
	{
		if(this.nSampleKitID != nSampleKitID)
		{
			this.nSampleKitID = nSampleKitID;
			bDirty = true;
			
		}
	}
	public void setCheckoutID(int nCheckoutID)
	{
		if(this.nCheckoutID != nCheckoutID)
		{
			this.nCheckoutID = nCheckoutID;
			bDirty = true;
			
		}
	}
	public void setDistributorID(String strDistributorID)
	{
		if(isChange(this.strDistributorID,strDistributorID))
		{
			this.strDistributorID = testLenAndSet(strDistributorID,32);
			bDirty = true;
			
		}
	}
	public void setContactDBID(String strContactDBID)
	{
		if(isChange(this.strContactDBID,strContactDBID))
		{
			this.strContactDBID = testLenAndSet(strContactDBID,32);
			bDirty = true;
			
		}
	}
	public void setContactID(int nContactID)
	{
		if(this.nContactID != nContactID)
		{
			this.nContactID = nContactID;
			bDirty = true;
			
		}
	}
	public void setComments(String strComments)
	{
		if(isChange(this.strComments,strComments))
		{
			// A limit of -1 is passed for Comments, matching getFieldLength, where the other
			// string setters pass 32.
			this.strComments = testLenAndSet(strComments,-1);
			bDirty = true;
			
		}
	}
	/*Method for getting all rows */
	public static ResultSet getAllRowsR(Connection conn)
		throws SQLException
	{
		// The Statement is not closed here because closing it would also close the returned
		// ResultSet; closing the ResultSet closes it.
		Statement stmt = conn.createStatement();
		// With closeOnCompletion the statement closes once the returned ResultSet is closed, so
		// the caller must close that ResultSet.
		stmt.closeOnCompletion();
		String strQuery =
			"SELECT "+getSelectListS()+" FROM "+getTableNameS();
		try
		{
			return stmt.executeQuery(strQuery);
		}
		catch (SQLException e)
		{
			// On failure no ResultSet exists to trigger closeOnCompletion, so the statement is
			// closed here before rethrowing.
			stmt.close();
			throw e;
		}
	}

	/*Method for getting matching rows */
	public static ResultSet getMatchingRowsR(Connection conn,
		String strDBID, int nSampleKitID, int nCheckoutID,
		String strDistributorID, String strContactDBID, int nContactID) 
		throws SQLException
	{
		// strWhere starts as " WHERE " and switches to " AND " after the first condition, so
		// conditions join correctly whichever string arguments are null.
		String strWhere = " WHERE ";
		String strQuery =
			"SELECT "+getSelectListS()+" FROM "+getTableNameS();
		// Null string arguments are left out of the filter, but the numeric ones are always
		// included, so passing 0 matches only rows whose value is 0.
		if(strDBID != null)
		{
			strQuery += strWhere+" DBID = " + quote(conn,strDBID);
			strWhere = " AND ";
		}
		// For example, with strDBID null and nSampleKitID 5 this appends " WHERE  SampleKitID = "
		// plus the quoted 5, and all later conditions use " AND ".
		strQuery += strWhere+" SampleKitID = " + quote(conn,nSampleKitID);
		strWhere = " AND ";
		strQuery += strWhere+" CheckoutID = " + quote(conn,nCheckoutID);
		strWhere = " AND ";
		if(strDistributorID != null)
		{
			strQuery += strWhere+" DistributorID = " + quote(conn,strDistributorID);
			strWhere = " AND ";
		}
		if(strContactDBID != null)
		{
			strQuery += strWhere+" ContactDBID = " + quote(conn,strContactDBID);
			strWhere = " AND ";
		}
		strQuery += strWhere+" ContactID = " + quote(conn,nContactID);
		strWhere = " AND ";
		// The statement is created only after the query text is complete, so a failure while
		// building the text leaves no statement open.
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
	}

}
