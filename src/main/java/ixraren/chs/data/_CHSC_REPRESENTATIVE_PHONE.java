/*
 * Maps rows of CHSC_REPRESENTATIVE_PHONE to and from a DBObject subclass that holds one field per
 * column, with name-based and index-based accessors for generic callers. Rows come in through the
 * ResultSet constructor or set(ResultSet), which read columns by position in the order of
 * getSelectListS. Edits go through setters that mark the row dirty, and insert, update and delete
 * write back through JDBC between pre and post hooks from the base class. The bNew and bDirty
 * flags live in the base class and are reset after each successful write. The static getAllRowsR
 * and getMatchingRowsR return open result sets that the caller must close.
 */
package ixraren.chs.data;

import ixraren.sql.DBObject;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * Row mapper for CHSC_REPRESENTATIVE_PHONE. A row is identified by RepresentativeID plus Sequence.
 * The strKey and nKey fields keep that pair as it was last read, inserted or updated, so a row whose key
 * fields were edited can still be found.
 */
public abstract class _CHSC_REPRESENTATIVE_PHONE extends DBObject
{
	/**
	 * Column positions in getSelectListS order; they serve as ResultSet indexes in set and as
	 * parameter indexes in insert and update, so adding a column means keeping all of these lists
	 * in step.
	 */
	public static final int DB_COL_RepresentativeID = 1;
	public static final int DB_COL_Sequence = 2;
	public static final int DB_COL_Kind = 3;
	public static final int DB_COL_PhoneNumber = 4;
	public static final int DB_COL_Extension = 5;

	/**
	 * Key snapshot read by getWhereFilter; only set, insert and update advance it, so setter edits
	 * change the row's values but not which row update or delete targets.
	 */
	protected String strKeyRepresentativeID;
	protected int nKeySequence;

	protected String strRepresentativeID;
	protected int nSequence;
	protected String strKind;
	protected String strPhoneNumber;
	protected String strExtension;

	public _CHSC_REPRESENTATIVE_PHONE(ResultSet res) throws SQLException
	{
		set(res);
	}

	public _CHSC_REPRESENTATIVE_PHONE() throws SQLException
	{
		clear(null);
		clearKeys(null);
	}

	/**
	 * Names match case-insensitively; Sequence comes back as decimal text, so 7 gives "7", and an
	 * unknown name gives null.
	 */
	public String get(String name)
	{
		if(name.compareToIgnoreCase("RepresentativeID") == 0) return strRepresentativeID;
		if(name.compareToIgnoreCase("Sequence") == 0) {return ""+nSequence;}
		if(name.compareToIgnoreCase("Kind") == 0) return strKind;
		if(name.compareToIgnoreCase("PhoneNumber") == 0) return strPhoneNumber;
		if(name.compareToIgnoreCase("Extension") == 0) return strExtension;
		return null;
	}

	public void setByName(String name, String value)
	{
		// Every test runs with no early exit, so an unknown name changes nothing; Sequence text
		// passes through intOrZero before setSequence.
		if(name.compareToIgnoreCase("RepresentativeID") == 0) setRepresentativeID(value);
		if(name.compareToIgnoreCase("Sequence") == 0) {setSequence(intOrZero(value));}
		if(name.compareToIgnoreCase("Kind") == 0) setKind(value);
		if(name.compareToIgnoreCase("PhoneNumber") == 0) setPhoneNumber(value);
		if(name.compareToIgnoreCase("Extension") == 0) setExtension(value);
	}

	public String get(int column)
	{
		if(column == DB_COL_RepresentativeID) {return getRepresentativeID();}
		if(column == DB_COL_Sequence) {return ""+getSequence();}
		if(column == DB_COL_Kind) {return getKind();}
		if(column == DB_COL_PhoneNumber) {return getPhoneNumber();}
		if(column == DB_COL_Extension) {return getExtension();}
		return null;
	}

	/**
	 * The lengths equal the limits the setters pass to testLenAndSet; -1 marks the integer
	 * Sequence column and any unknown column.
	 */
	public int getFieldLength(int column)
	{
		if(column == DB_COL_RepresentativeID) {return 32;}
		if(column == DB_COL_Sequence) {return -1;}
		if(column == DB_COL_Kind) {return 32;}
		if(column == DB_COL_PhoneNumber) {return 255;}
		if(column == DB_COL_Extension) {return 10;}
		return -1;
	}

	public int getFieldLength(String name)
	{
		if(name.compareToIgnoreCase("RepresentativeID") == 0) {return 32;}
		if(name.compareToIgnoreCase("Sequence") == 0) {return -1;}
		if(name.compareToIgnoreCase("Kind") == 0) {return 32;}
		if(name.compareToIgnoreCase("PhoneNumber") == 0) {return 255;}
		if(name.compareToIgnoreCase("Extension") == 0) {return 10;}
		return -1;
	}

	/**
	 * Column-number twin of setByName; a number outside 1..5 is ignored.
	 */
	public void set(int column, String value)
	{
		if(column == DB_COL_RepresentativeID) setRepresentativeID(value);
		if(column == DB_COL_Sequence) {setSequence(intOrZero(value));}
		if(column == DB_COL_Kind) setKind(value);
		if(column == DB_COL_PhoneNumber) setPhoneNumber(value);
		if(column == DB_COL_Extension) setExtension(value);
	}

	public String getSelectList()
	{
		return getSelectListS();
	}

	/**
	 * Static so that the static query methods can use it without an instance; like every column
	 * list here, it goes through conditionSelectListS.
	 */
	public static String getSelectListS()
	{
		return conditionSelectListS("REPRESENTATIVEID,SEQUENCE,KIND,PHONENUMBER,EXTENSION");
	}

	public String getTableName()
	{
		return getTableNameS();
	}

	public static String getTableNameS()
	{
		return "CHSC_REPRESENTATIVE_PHONE";
	}

	public void clear(Connection conn) throws SQLException
	{
		bNew = true;
		strRepresentativeID = "";
		nSequence = 0;
		strKind = "";
		strPhoneNumber = "";
		strExtension = "";
	}

	public void clearKeys(Connection conn) throws SQLException
	{
		bNew = true;
		strRepresentativeID = "";
		nSequence = 0;
	}

	/**
	 * Reads by position, so res must carry the five columns in getSelectListS order. Non-null
	 * strings are right-trimmed, so "R1   " becomes "R1". SQL NULL stays null for strings and
	 * reads as 0 for Sequence under JDBC getInt. The key snapshot is taken last, so later edits
	 * can still locate this row.
	 */
	public void set(ResultSet res) throws SQLException
	{
		bNew = false;
		bDirty = false;
		strRepresentativeID = res.getString(DB_COL_RepresentativeID);
		if(strRepresentativeID != null) strRepresentativeID = ixraren.util.StringExtras.rtrim(strRepresentativeID);
		nSequence = res.getInt(DB_COL_Sequence);
		strKind = res.getString(DB_COL_Kind);
		if(strKind != null) strKind = ixraren.util.StringExtras.rtrim(strKind);
		strPhoneNumber = res.getString(DB_COL_PhoneNumber);
		if(strPhoneNumber != null) strPhoneNumber = ixraren.util.StringExtras.rtrim(strPhoneNumber);
		strExtension = res.getString(DB_COL_Extension);
		if(strExtension != null) strExtension = ixraren.util.StringExtras.rtrim(strExtension);
		strKeyRepresentativeID = strRepresentativeID;
		nKeySequence = nSequence;
	}

	/**
	 * Copies only column values; the key snapshot and flags stay this object's own, so a later
	 * update writes other's values onto the row this object was read from.
	 */
	public void copyAll(_CHSC_REPRESENTATIVE_PHONE other)
	{
		strRepresentativeID = other.strRepresentativeID;
		nSequence = other.nSequence;
		strKind = other.strKind;
		strPhoneNumber = other.strPhoneNumber;
		strExtension = other.strExtension;
	}

	public void insert(Connection conn) throws SQLException
	{
		preInsert(conn);
		String strQuery = "INSERT INTO " + getTableName() + "(" + conditionSelectListS("REPRESENTATIVEID,SEQUENCE,KIND,PHONENUMBER,EXTENSION") + ")VALUES(?,?,?,?,?)";
		try(PreparedStatement stmt = conn.prepareStatement(strQuery))
		{
			stmt.setString(DB_COL_RepresentativeID,strRepresentativeID);
			stmt.setInt(DB_COL_Sequence,nSequence);
			stmt.setString(DB_COL_Kind,strKind);
			stmt.setString(DB_COL_PhoneNumber,strPhoneNumber);
			stmt.setString(DB_COL_Extension,strExtension);
			// If execute throws, the snapshot and flag updates below are skipped, and so is
			// postInsert.
			stmt.execute();
		}
		// After success the snapshot equals the inserted key, so a later update or delete finds
		// this row.
		strKeyRepresentativeID = strRepresentativeID;
		nKeySequence = nSequence;
		bDirty = false;
		bNew = false;
		postInsert(conn);
	}

	public void update(Connection conn) throws SQLException
	{
		preUpdate(conn);
		// The WHERE clause uses the old snapshot, so a key edit moves the row: read as ("R1",2),
		// then setSequence(3), then update matches Sequence = 2 and stores 3, and the snapshot
		// becomes 3.
		String strQuery = "UPDATE " + getTableName() + " SET " + conditionSelectListS("REPRESENTATIVEID=?,SEQUENCE=?,KIND=?,PHONENUMBER=?,EXTENSION=? ") + getWhereFilter(conn);
		try(PreparedStatement stmt = conn.prepareStatement(strQuery))
		{
			stmt.setString(DB_COL_RepresentativeID,strRepresentativeID);
			stmt.setInt(DB_COL_Sequence,nSequence);
			stmt.setString(DB_COL_Kind,strKind);
			stmt.setString(DB_COL_PhoneNumber,strPhoneNumber);
			stmt.setString(DB_COL_Extension,strExtension);
			stmt.execute();
			bDirty = false;
			strKeyRepresentativeID = strRepresentativeID;
			nKeySequence = nSequence;
		}
		postUpdate(conn);
	}

	public String getWhereFilter(Connection conn)
	{
		// Key values are inlined as literals through quote rather than bound as parameters.
		String strQuery = " WHERE RepresentativeID = " + quote(conn,strKeyRepresentativeID) + " AND Sequence = " + quote(conn,nKeySequence);
		return strQuery;
	}

	/**
	 * Deletes by the key snapshot; bNew stays false afterwards.
	 */
	public void delete(Connection conn) throws SQLException
	{
		preDelete(conn);
		String strQuery = "DELETE FROM " + getTableName() + getWhereFilter(conn);
		try(Statement stmt = conn.createStatement())
		{
			stmt.execute(strQuery);
		}
		bDirty = false;
		postDelete(conn);
	}

	public String getRepresentativeID() {return strRepresentativeID;}
	public int getSequence() {return nSequence;}
	public String getKind() {return strKind;}
	public String getPhoneNumber() {return strPhoneNumber;}
	public String getExtension() {return strExtension;}

	/**
	 * Each string setter stores only when isChange reports a difference, passing the value through
	 * testLenAndSet with that column's limit from getFieldLength; an equal value leaves bDirty
	 * untouched.
	 */
	public void setRepresentativeID(String strRepresentativeID)
	{
		if(isChange(this.strRepresentativeID,strRepresentativeID))
		{
			this.strRepresentativeID = testLenAndSet(strRepresentativeID,32);
			bDirty = true;
		}
	}

	/**
	 * An int compare replaces isChange here, and no length limit applies.
	 */
	public void setSequence(int nSequence)
	{
		if(this.nSequence != nSequence)
		{
			this.nSequence = nSequence;
			bDirty = true;
		}
	}

	public void setKind(String strKind)
	{
		if(isChange(this.strKind,strKind))
		{
			this.strKind = testLenAndSet(strKind,32);
			bDirty = true;
		}
	}

	public void setPhoneNumber(String strPhoneNumber)
	{
		if(isChange(this.strPhoneNumber,strPhoneNumber))
		{
			this.strPhoneNumber = testLenAndSet(strPhoneNumber,255);
			bDirty = true;
		}
	}

	public void setExtension(String strExtension)
	{
		if(isChange(this.strExtension,strExtension))
		{
			this.strExtension = testLenAndSet(strExtension,10);
			bDirty = true;
		}
	}

	/**
	 * closeOnCompletion ties the Statement to the returned ResultSet, so the caller must close
	 * that ResultSet; if the query fails, the Statement is closed here before the exception is
	 * rethrown.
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
	}

	/**
	 * A null RepresentativeID drops that filter, but Sequence is always filtered on. The Statement
	 * stays open because closing it would close the returned ResultSet, and closes with it.
	 */
	public static ResultSet getMatchingRowsR(Connection conn, String strRepresentativeID, int nSequence) throws SQLException
	{
		String strWhere = " WHERE ";
		String strQuery = "SELECT " + getSelectListS() + " FROM " + getTableNameS();
		// strWhere starts as " WHERE " and becomes " AND " once a clause is added, so with a null
		// ID and Sequence 2 the query ends " WHERE  Sequence = " followed by quote(conn,2).
		if(strRepresentativeID != null)
		{
			strQuery += strWhere + " RepresentativeID = " + quote(conn,strRepresentativeID);
			strWhere = " AND ";
		}
		strQuery += strWhere + " Sequence = " + quote(conn,nSequence);
		strWhere = " AND ";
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
