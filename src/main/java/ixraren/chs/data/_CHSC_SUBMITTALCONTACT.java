/*
 * Maps one CHSC_SUBMITTALCONTACT row onto ten column fields plus a separate snapshot of its three
 * key columns. Values arrive through set(ResultSet) or the typed setters, which the name- and
 * number-based string setters dispatch to. They leave through insert, update and delete, which
 * build SQL and wrap it in the pre/post hooks inherited from DBObject. Setters raise bDirty only
 * on a real change, while set(ResultSet), insert and update clear it and copy the current keys
 * into the snapshot that getWhereFilter reads. The static row queries return open result sets that
 * use the same select list.
 */
package ixraren.chs.data;

import ixraren.sql.DBObject;
import ixraren.util.StringExtras;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * Row object for one CHSC_SUBMITTALCONTACT record, keyed by DBID, SubmittalID and Sequence. It
 * keeps current column values apart from the key values it was loaded, inserted or updated with, so the key
 * columns can be changed and still written back to the same row.
 */
public abstract class _CHSC_SUBMITTALCONTACT extends DBObject
{
	/**
	 * These numbers serve as 1-based ResultSet column indexes in set(ResultSet) and as
	 * PreparedStatement parameter indexes in insert and update, so they must stay in the same
	 * order as the column lists in getSelectListS, the INSERT column list and the UPDATE SET list.
	 */
	public static final int DB_COL_DBID = 1;
	public static final int DB_COL_SubmittalID = 2;
	public static final int DB_COL_Sequence = 3;
	public static final int DB_COL_Role = 4;
	public static final int DB_COL_DistributorID = 5;
	public static final int DB_COL_FreeFormDescription = 6;
	public static final int DB_COL_ContactDBID = 7;
	public static final int DB_COL_ContactID = 8;
	public static final int DB_COL_ResposibleUserID = 9;
	public static final int DB_COL_Influence = 10;
	/**
	 * Key snapshot fields are assigned only by set(ResultSet), insert and update; getWhereFilter uses
	 * them, never the current values.
	 */
	protected String strKeyDBID;
	protected int nKeySubmittalID;
	protected int nKeySequence;
	/**
	 * Current values; the three key fields here may differ from the snapshot until the next insert
	 * or update copies them across.
	 */
	protected String strDBID;
	protected int nSubmittalID;
	protected int nSequence;
	protected String strRole;
	protected String strDistributorID;
	protected String strFreeFormDescription;
	protected String strContactDBID;
	protected int nContactID;
	protected String strResposibleUserID;
	protected int nInfluence;

/**
*this is the generated constructor that takes a ResultSet object
*
*@param res a {@code ResultSet} object
*@exception SQLException 
*/
	public _CHSC_SUBMITTALCONTACT(ResultSet res) throws SQLException
	{
		set(res);
	}

/**
*this is the generated default constructor
*
*@exception SQLException 
*/
	public _CHSC_SUBMITTALCONTACT() throws SQLException
	{
		// Neither call touches the snapshot fields, so a new object's snapshot stays at the Java
		// defaults of null and 0 until insert or set(ResultSet) assigns it.
		clear(null);
		clearKeys(null);
	}

/**
*gets a column value as a string by column name, or null for an unknown name
*
*/
	public String get(String name)
	{
		// Matching ignores case, and a null name throws NullPointerException on the first
		// comparison; integer columns become decimal text by concatenation, so nSequence 3 returns
		// "3".
		if (name.compareToIgnoreCase("DBID") == 0) return strDBID;
		if (name.compareToIgnoreCase("SubmittalID") == 0) return "" + nSubmittalID;
		if (name.compareToIgnoreCase("Sequence") == 0) return "" + nSequence;
		if (name.compareToIgnoreCase("Role") == 0) return strRole;
		if (name.compareToIgnoreCase("DistributorID") == 0) return strDistributorID;
		if (name.compareToIgnoreCase("FreeFormDescription") == 0) return strFreeFormDescription;
		if (name.compareToIgnoreCase("ContactDBID") == 0) return strContactDBID;
		if (name.compareToIgnoreCase("ContactID") == 0) return "" + nContactID;
		if (name.compareToIgnoreCase("ResposibleUserID") == 0) return strResposibleUserID;
		if (name.compareToIgnoreCase("Influence") == 0) return "" + nInfluence;
		return null;
	}

/**
*sets a column value from a string by column name
*
*@param strValue the new value; numeric columns use zero when it is not a number
*/
	public void setByName(String name, String strValue) 
	{
		// No branch returns, so every comparison runs, but the names are distinct and at most one
		// matches; an unknown name changes nothing, and going through the typed setters keeps
		// change tracking and length limits in force.
		if (name.compareToIgnoreCase("DBID") == 0) setDBID(strValue);
		if (name.compareToIgnoreCase("SubmittalID") == 0) setSubmittalID(intOrZero(strValue));
		if (name.compareToIgnoreCase("Sequence") == 0) setSequence(intOrZero(strValue));
		if (name.compareToIgnoreCase("Role") == 0) setRole(strValue);
		if (name.compareToIgnoreCase("DistributorID") == 0) setDistributorID(strValue);
		if (name.compareToIgnoreCase("FreeFormDescription") == 0) setFreeFormDescription(strValue);
		if (name.compareToIgnoreCase("ContactDBID") == 0) setContactDBID(strValue);
		if (name.compareToIgnoreCase("ContactID") == 0) setContactID(intOrZero(strValue));
		if (name.compareToIgnoreCase("ResposibleUserID") == 0) setResposibleUserID(strValue);
		if (name.compareToIgnoreCase("Influence") == 0) setInfluence(intOrZero(strValue));
	}

/**
*gets a column value as a string by column number, or null for an unknown number
*
*/
	public String get(int index)
	{
		// Reads through the getters rather than the fields, so a subclass overriding a getter also
		// changes what this returns.
		if(index == DB_COL_DBID) return getDBID();
		if(index == DB_COL_SubmittalID) return "" + getSubmittalID();
		if(index == DB_COL_Sequence) return "" + getSequence();
		if(index == DB_COL_Role) return getRole();
		if(index == DB_COL_DistributorID) return getDistributorID();
		if(index == DB_COL_FreeFormDescription) return getFreeFormDescription();
		if(index == DB_COL_ContactDBID) return getContactDBID();
		if(index == DB_COL_ContactID) return "" + getContactID();
		if(index == DB_COL_ResposibleUserID) return getResposibleUserID();
		if(index == DB_COL_Influence) return "" + getInfluence();
		return null;
	}

/**
*gets the maximum length of a column by number, -1 when it has none
*
*/
	public int getFieldLength(int index)
	{
		// The 32 and 255 limits are the same lengths the string setters pass to testLenAndSet, and
		// -1 marks the integer columns; this method and the name-based one must be kept in step.
		if(index == DB_COL_DBID) return 32;
		if(index == DB_COL_SubmittalID) return -1;
		if(index == DB_COL_Sequence) return -1;
		if(index == DB_COL_Role) return 32;
		if(index == DB_COL_DistributorID) return 32;
		if(index == DB_COL_FreeFormDescription) return 255;
		if(index == DB_COL_ContactDBID) return 32;
		if(index == DB_COL_ContactID) return -1;
		if(index == DB_COL_ResposibleUserID) return 32;
		if(index == DB_COL_Influence) return -1;
		return -1;
	}

/**
*gets the maximum length of a column by name, -1 when it has none
*
*/
	public int getFieldLength(String name)
	{
		if (name.compareToIgnoreCase("DBID") == 0) return 32;
		if (name.compareToIgnoreCase("SubmittalID") == 0) return -1;
		if (name.compareToIgnoreCase("Sequence") == 0) return -1;
		if (name.compareToIgnoreCase("Role") == 0) return 32;
		if (name.compareToIgnoreCase("DistributorID") == 0) return 32;
		if (name.compareToIgnoreCase("FreeFormDescription") == 0) return 255;
		if (name.compareToIgnoreCase("ContactDBID") == 0) return 32;
		if (name.compareToIgnoreCase("ContactID") == 0) return -1;
		if (name.compareToIgnoreCase("ResposibleUserID") == 0) return 32;
		if (name.compareToIgnoreCase("Influence") == 0) return -1;
		return -1;
	}

/**
*sets a column value from a string by column number
*
*@param strValue the new value; numeric columns use zero when it is not a number
*/
	public void set(int index, String strValue) 
	{
		// Same dispatch as setByName but keyed by the DB_COL numbers; an index outside 1 to 10
		// changes nothing.
		if(index == DB_COL_DBID) setDBID(strValue);
		if(index == DB_COL_SubmittalID) setSubmittalID(intOrZero(strValue));
		if(index == DB_COL_Sequence) setSequence(intOrZero(strValue));
		if(index == DB_COL_Role) setRole(strValue);
		if(index == DB_COL_DistributorID) setDistributorID(strValue);
		if(index == DB_COL_FreeFormDescription) setFreeFormDescription(strValue);
		if(index == DB_COL_ContactDBID) setContactDBID(strValue);
		if(index == DB_COL_ContactID) setContactID(intOrZero(strValue));
		if(index == DB_COL_ResposibleUserID) setResposibleUserID(strValue);
		if(index == DB_COL_Influence) setInfluence(intOrZero(strValue));
	}


	public String getSelectList()
	{
		return getSelectListS();
	}

	public static String getSelectListS()
	{
		// The order of this list fixes the positions set(ResultSet) reads by number, so it must
		// match the DB_COL constants.
		return conditionSelectListS("DBID,SUBMITTALID,SEQUENCE,ROLE,DISTRIBUTORID,FREEFORMDESCRIPTION,CONTACTDBID,CONTACTID,RESPOSIBLEUSERID,INFLUENCE");
	}

	public String getTableName()
	{
		return "CHSC_SUBMITTALCONTACT";
	}

	public static String getTableNameS()
	{
		return "CHSC_SUBMITTALCONTACT";
	}

	public void clear(Connection conn) throws SQLException
	{
		// Only bNew is reset; bDirty keeps whatever value it had.
		bNew = true;
		strDBID = "";
		nSubmittalID = 0;
		nSequence = 0;
		strRole = "";
		strDistributorID = "";
		strFreeFormDescription = "";
		strContactDBID = "";
		nContactID = 0;
		strResposibleUserID = "";
		nInfluence = 0;
	}

	public void clearKeys(Connection conn) throws SQLException
	{
		bNew = true;
		strDBID = "";
		nSubmittalID = 0;
		nSequence = 0;
	}

/**
*loads this _CHSC_SUBMITTALCONTACT object from the current row and remembers its keys
*
*@param res the result set must have all columns from the table
*@exception SQLException 
*/
	public void set(ResultSet res) throws SQLException
	{
		// Fields are assigned directly rather than through the setters, so bDirty ends false after
		// the load; string columns that are not SQL NULL are right-trimmed, so a padded "ABC   "
		// becomes "ABC", while a NULL string stays null and a NULL integer reads as 0 under JDBC
		// getInt.
		bNew = false;
		bDirty = false;
		strDBID = res.getString(DB_COL_DBID);
		if( strDBID != null ) strDBID = StringExtras.rtrim(strDBID);
		nSubmittalID = res.getInt(DB_COL_SubmittalID);
		nSequence = res.getInt(DB_COL_Sequence);
		strRole = res.getString(DB_COL_Role);
		if( strRole != null ) strRole = StringExtras.rtrim(strRole);
		strDistributorID = res.getString(DB_COL_DistributorID);
		if( strDistributorID != null ) strDistributorID = StringExtras.rtrim(strDistributorID);
		strFreeFormDescription = res.getString(DB_COL_FreeFormDescription);
		if( strFreeFormDescription != null ) strFreeFormDescription = StringExtras.rtrim(strFreeFormDescription);
		strContactDBID = res.getString(DB_COL_ContactDBID);
		if( strContactDBID != null ) strContactDBID = StringExtras.rtrim(strContactDBID);
		nContactID = res.getInt(DB_COL_ContactID);
		strResposibleUserID = res.getString(DB_COL_ResposibleUserID);
		if( strResposibleUserID != null ) strResposibleUserID = StringExtras.rtrim(strResposibleUserID);
		nInfluence = res.getInt(DB_COL_Influence);
		// The snapshot is taken from the trimmed values just loaded, so later update and delete
		// filter on exactly what the fields held after loading.
		strKeyDBID = strDBID;
		nKeySubmittalID = nSubmittalID;
		nKeySequence = nSequence;
	}

	/**
	 * Copies only the ten column values; the snapshot keys, bNew and bDirty stay as they were, so
	 * a following update still targets the row this object was loaded or saved as.
	 */
	public void copyAll(_CHSC_SUBMITTALCONTACT obj)
	{
		strDBID = obj.strDBID;
		nSubmittalID = obj.nSubmittalID;
		nSequence = obj.nSequence;
		strRole = obj.strRole;
		strDistributorID = obj.strDistributorID;
		strFreeFormDescription = obj.strFreeFormDescription;
		strContactDBID = obj.strContactDBID;
		nContactID = obj.nContactID;
		strResposibleUserID = obj.strResposibleUserID;
		nInfluence = obj.nInfluence;
	}

	public void insert(Connection conn) throws SQLException
	{
		preInsert(conn);
		String strQuery;
		// Ten placeholders, one per DB_COL number from 1 to 10, filled below in that order.
		strQuery = "INSERT INTO " +getTableName()+"("+conditionSelectListS("DBID,SUBMITTALID,SEQUENCE,ROLE,DISTRIBUTORID,FREEFORMDESCRIPTION,CONTACTDBID,CONTACTID,RESPOSIBLEUSERID,INFLUENCE")+ ")VALUES(?,?,?,?,?,?,?,?,?,?)";
		try (PreparedStatement stmt = conn.prepareStatement(strQuery)) {
			stmt.setString(DB_COL_DBID,  strDBID);
			stmt.setInt(DB_COL_SubmittalID,  nSubmittalID);
			stmt.setInt(DB_COL_Sequence,  nSequence);
			stmt.setString(DB_COL_Role,  strRole);
			stmt.setString(DB_COL_DistributorID,  strDistributorID);
			stmt.setString(DB_COL_FreeFormDescription,  strFreeFormDescription);
			stmt.setString(DB_COL_ContactDBID,  strContactDBID);
			stmt.setInt(DB_COL_ContactID,  nContactID);
			stmt.setString(DB_COL_ResposibleUserID,  strResposibleUserID);
			stmt.setInt(DB_COL_Influence,  nInfluence);
		stmt.execute();
		}
		// Reached only if execute did not throw; on failure the snapshot, bDirty and bNew keep
		// their old values and postInsert is not called.
		strKeyDBID = strDBID;
		nKeySubmittalID = nSubmittalID;
		nKeySequence = nSequence;
		bDirty = false;
		bNew = false;
		postInsert(conn);
	}

	public void update(Connection conn) throws SQLException
	{
		preUpdate(conn);
		String strQuery;
		// The SET list writes every column including the keys, while the WHERE clause uses the old
		// snapshot; for a row loaded with Sequence 2 and then setSequence(5), this moves that row
		// to Sequence 5, and the snapshot becomes 5 afterwards.
		strQuery = "UPDATE " + getTableName() + " SET "+conditionSelectListS("DBID=?,SUBMITTALID=?,SEQUENCE=?,ROLE=?,DISTRIBUTORID=?,FREEFORMDESCRIPTION=?,CONTACTDBID=?,CONTACTID=?,RESPOSIBLEUSERID=?,INFLUENCE=? ") +getWhereFilter(conn);
		try (PreparedStatement stmt = conn.prepareStatement(strQuery)) {
			stmt.setString(DB_COL_DBID,  strDBID);
			stmt.setInt(DB_COL_SubmittalID,  nSubmittalID);
			stmt.setInt(DB_COL_Sequence,  nSequence);
			stmt.setString(DB_COL_Role,  strRole);
			stmt.setString(DB_COL_DistributorID,  strDistributorID);
			stmt.setString(DB_COL_FreeFormDescription,  strFreeFormDescription);
			stmt.setString(DB_COL_ContactDBID,  strContactDBID);
			stmt.setInt(DB_COL_ContactID,  nContactID);
			stmt.setString(DB_COL_ResposibleUserID,  strResposibleUserID);
			stmt.setInt(DB_COL_Influence,  nInfluence);
		stmt.execute();
		// Inside the try block, so bDirty and the snapshot change only after a successful execute,
		// and postUpdate runs once the statement is closed.
		bDirty = false;
		strKeyDBID = strDBID;
		nKeySubmittalID = nSubmittalID;
		nKeySequence = nSequence;
		}
		postUpdate(conn);
	}

	public String getWhereFilter(Connection conn)
	{
		// Built from the snapshot keys, so it addresses the row as last loaded, inserted or updated.
		String strQuery = " WHERE DBID = " + quote(conn, strKeyDBID)
		+ " AND SubmittalID = " + quote(conn, nKeySubmittalID)
		+ " AND Sequence = " + quote(conn, nKeySequence);
		return strQuery;
	}

	public void delete(Connection conn) throws SQLException
	{
		preDelete(conn);
		// Uses the snapshot keys inlined through quote into a plain Statement; afterwards bDirty
		// is cleared but bNew is left unchanged.
		String strQuery = "DELETE FROM " + getTableName() + getWhereFilter(conn);
		try (Statement stmt = conn.createStatement()) {
		stmt.execute(strQuery);
		}
		bDirty = false;
		postDelete(conn);
	}

	public String getDBID()
	{
		return strDBID;
	}

	public int getSubmittalID()
	{
		return nSubmittalID;
	}

	public int getSequence()
	{
		return nSequence;
	}

	public String getRole()
	{
		return strRole;
	}

	public String getDistributorID()
	{
		return strDistributorID;
	}

	public String getFreeFormDescription()
	{
		return strFreeFormDescription;
	}

	public String getContactDBID()
	{
		return strContactDBID;
	}

	public int getContactID()
	{
		return nContactID;
	}

	public String getResposibleUserID()
	{
		return strResposibleUserID;
	}

	public int getInfluence()
	{
		return nInfluence;
	}

	public void setDBID(String strDBID)
	{
		// When isChange reports no change, bDirty is left alone; the 32 passed here matches
		// getFieldLength for DBID.
		if(isChange(this.strDBID, strDBID))
		{
			this.strDBID = testLenAndSet(strDBID, 32);
			bDirty = true;
		}
	}

	public void setSubmittalID(int nSubmittalID)
	{
		// Integer setters compare with != directly; assigning the current value leaves bDirty
		// untouched.
		if( this.nSubmittalID != nSubmittalID )
		{
			this.nSubmittalID = nSubmittalID;
			bDirty = true;
		}
	}

	public void setSequence(int nSequence)
	{
		if( this.nSequence != nSequence )
		{
			this.nSequence = nSequence;
			bDirty = true;
		}
	}

	public void setRole(String strRole)
	{
		if(isChange(this.strRole, strRole))
		{
			this.strRole = testLenAndSet(strRole, 32);
			bDirty = true;
		}
	}

	public void setDistributorID(String strDistributorID)
	{
		if(isChange(this.strDistributorID, strDistributorID))
		{
			this.strDistributorID = testLenAndSet(strDistributorID, 32);
			bDirty = true;
		}
	}

	public void setFreeFormDescription(String strFreeFormDescription)
	{
		if(isChange(this.strFreeFormDescription, strFreeFormDescription))
		{
			this.strFreeFormDescription = testLenAndSet(strFreeFormDescription, 255);
			bDirty = true;
		}
	}

	public void setContactDBID(String strContactDBID)
	{
		if(isChange(this.strContactDBID, strContactDBID))
		{
			this.strContactDBID = testLenAndSet(strContactDBID, 32);
			bDirty = true;
		}
	}

	public void setContactID(int nContactID)
	{
		if( this.nContactID != nContactID )
		{
			this.nContactID = nContactID;
			bDirty = true;
		}
	}

	public void setResposibleUserID(String strResposibleUserID)
	{
		if(isChange(this.strResposibleUserID, strResposibleUserID))
		{
			this.strResposibleUserID = testLenAndSet(strResposibleUserID, 32);
			bDirty = true;
		}
	}

	public void setInfluence(int nInfluence)
	{
		if( this.nInfluence != nInfluence )
		{
			this.nInfluence = nInfluence;
			bDirty = true;
		}
	}

	public static ResultSet getAllRowsR(Connection conn) throws SQLException
	{
		// The Statement is not closed here; the caller owns the returned ResultSet, and closing
		// it closes the Statement.
		Statement stmt = conn.createStatement();
		stmt.closeOnCompletion();
		String strQuery = "SELECT " + getSelectListS() + " FROM " + getTableNameS();
		try
		{
			return stmt.executeQuery(strQuery);
		}
		catch (SQLException e)
		{
			// The statement is closed here because no ResultSet exists whose closing would close
			// it.
			stmt.close();
			throw e;
		}
	}

	public static ResultSet getMatchingRowsR(Connection conn
	, String strDBID
	, int nSubmittalID
	, int nSequence
	) throws SQLException
	{
		String strWhere;
		strWhere = " WHERE ";
		String strQuery = "SELECT " + getSelectListS() + " FROM " + getTableNameS();
		// Only the DBID filter is optional; SubmittalID and Sequence are always filtered, so
		// passing 0 matches only rows whose value is 0, and (null, 7, 1) yields WHERE SubmittalID
		// = 7 AND Sequence = 1 as quoted by quote.
		if(strDBID != null)
		{
			strQuery += strWhere + " DBID = " + quote(conn, strDBID);
			strWhere = " AND ";
		}
		strQuery +=  strWhere + " SubmittalID = " + quote(conn, nSubmittalID);
		strWhere = " AND ";
		strQuery +=  strWhere + " Sequence = " + quote(conn, nSequence);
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
