/*
 * Maps one row of the OSW_SESSION_CONTACT_HIT table onto fields and builds the SQL to read,
 * insert, update and delete it. Columns can be read or written by case-insensitive name or by the
 * 1-based column constants. Rows arrive through set(ResultSet), and insert and update bind
 * parameters with the same constants. So the constant values, the column lists and the placeholder
 * order must all change together. The four key columns are copied into the key snapshot after a
 * read, insert or update, and getWhereFilter builds its WHERE clause from that snapshot. Setters
 * raise the inherited bDirty flag when they detect a change, and bNew marks a row that has not
 * been read or inserted.
 */
package ixraren.chs.data;

import ixraren.sql.DBObject;
import ixraren.util.StringExtras;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Date;

public abstract class _OSW_SESSION_CONTACT_HIT extends DBObject
{
  /**
   * Each constant is both the ResultSet column index read by set(ResultSet) and the
   * PreparedStatement parameter index bound by insert and update, so it must equal the column's
   * position in the select list and in the placeholder lists.
   */
  public static final int DB_COL_ContactDBID = 1;
  public static final int DB_COL_ContactID = 2;
  public static final int DB_COL_SessionID = 3;
  public static final int DB_COL_SequenceID = 4;
  public static final int DB_COL_ResourceKind = 5;
  public static final int DB_COL_ResourceID = 6;
  public static final int DB_COL_PageURL = 7;
  public static final int DB_COL_HitDate = 8;
  public static final int DB_COL_Status = 9;

	/**
	 * Key snapshot taken when a row is read, inserted or updated. Setters never touch it, so after a key
	 * column changes, update() still targets the row under its old key.
	 */
	protected String		strKeyContactDBID;
	protected int		    nKeyContactID;
	protected int		    nKeySessionID;
	protected int		    nKeySequenceID;
	protected String		strContactDBID;
	protected int		    nContactID;
	protected int		    nSessionID;
	protected int		    nSequenceID;
	protected String		strResourceKind;
	protected String		strResourceID;
	protected String		strPageURL;
	/**
	 * clear() fills this from getDBTime, so a freshly cleared row carries that time rather than
	 * null.
	 */
	protected Date		    dateHitDate;
	protected String		strStatus;


  /**
   * res must already be on a row whose columns come in getSelectListS order, because set reads
   * them by position.
   */
  public _OSW_SESSION_CONTACT_HIT(ResultSet res) throws SQLException
  {
    set(res);
  }

  /**
   * Both clears run without a connection, so the default HitDate is whatever getDBTime gives for
   * null; the key snapshot is not set here, leaving its string field null and its ints 0.
   */
  public _OSW_SESSION_CONTACT_HIT() throws SQLException
  {
    clear(null);
    clearKeys(null);
  }

  /**
   * Matches the name case-insensitively and returns ints as decimal text, e.g. a ContactID of 42
   * gives "42". An unknown name gives null, and a null name throws NullPointerException on the
   * first compare.
   */
  public String get(String idx)
  {
  	if (idx.compareToIgnoreCase("ContactDBID") == 0)
	  return strContactDBID;
  	if (idx.compareToIgnoreCase("ContactID") == 0)
	  return "" + nContactID;
  	if (idx.compareToIgnoreCase("SessionID") == 0)
	  return "" + nSessionID;
  	if (idx.compareToIgnoreCase("SequenceID") == 0)
	  return "" + nSequenceID;
  	if (idx.compareToIgnoreCase("ResourceKind") == 0)
	  return strResourceKind;
  	if (idx.compareToIgnoreCase("ResourceID") == 0)
	  return strResourceID;
  	if (idx.compareToIgnoreCase("PageURL") == 0)
	  return strPageURL;
  	if (idx.compareToIgnoreCase("HitDate") == 0)
	  return getD2S(dateHitDate);
  	if (idx.compareToIgnoreCase("Status") == 0)
	  return strStatus;
    return null;
  }

  /**
   * Every test runs with no early return, but the names are distinct, so at most one setter fires.
   * Numbers go through intOrZero and the date through getS2D. Going through the setters means the
   * change detection and length checks still apply, and an unknown name is silently ignored.
   */
  public void setByName(String idx, String toSet)
  {

  	if (idx.compareToIgnoreCase("ContactDBID") == 0)
	  setContactDBID(toSet);
  	if (idx.compareToIgnoreCase("ContactID") == 0)
	  setContactID(intOrZero(toSet));
  	if (idx.compareToIgnoreCase("SessionID") == 0)
	  setSessionID(intOrZero(toSet));
  	if (idx.compareToIgnoreCase("SequenceID") == 0)
	  setSequenceID(intOrZero(toSet));
  	if (idx.compareToIgnoreCase("ResourceKind") == 0)
	  setResourceKind(toSet);
  	if (idx.compareToIgnoreCase("ResourceID") == 0)
	  setResourceID(toSet);
  	if (idx.compareToIgnoreCase("PageURL") == 0)
	  setPageURL(toSet);
  	if (idx.compareToIgnoreCase("HitDate") == 0)
	  setHitDate(getS2D(toSet));
  	if (idx.compareToIgnoreCase("Status") == 0)
	  setStatus(toSet);

  }

  /**
   * Positional twin of get(String), but it reads through the getters, so a subclass that overrides
   * a getter changes what is returned here. An index outside 1 to 9 gives null.
   */
  public String get(int idx)
  {
    if(idx == DB_COL_ContactDBID)
	  return getContactDBID();
    if(idx == DB_COL_ContactID)
	  return "" + getContactID();
    if(idx == DB_COL_SessionID)
	  return "" + getSessionID();
    if(idx == DB_COL_SequenceID)
	  return "" + getSequenceID();
    if(idx == DB_COL_ResourceKind)
	  return getResourceKind();
    if(idx == DB_COL_ResourceID)
	  return getResourceID();
    if(idx == DB_COL_PageURL)
	  return getPageURL();
    if(idx == DB_COL_HitDate)
	  return getD2S(getHitDate());
    if(idx == DB_COL_Status)
	  return getStatus();

    return null;
  }

  /**
   * The lengths are the same limits the setters pass to testLenAndSet. Numeric and date columns
   * give -1, but so does an unknown index, so a caller cannot tell the two apart.
   */
  public int getFieldLength(int idx)
  {
    if(idx == DB_COL_ContactDBID)
	  return 32;
    if(idx == DB_COL_ContactID)
	  return -1;
    if(idx == DB_COL_SessionID)
	  return -1;
    if(idx == DB_COL_SequenceID)
	  return -1;
    if(idx == DB_COL_ResourceKind)
	  return 1;
    if(idx == DB_COL_ResourceID)
	  return 128;
    if(idx == DB_COL_PageURL)
	  return 2048;
    if(idx == DB_COL_HitDate)
	  return -1;
    if(idx == DB_COL_Status)
	  return 32;

    return -1;
  }

  /**
   * Name-keyed twin of getFieldLength(int), with the same values and the same -1 for unknown
   * names.
   */
  public int getFieldLength(String idx)
  {
  	if (idx.compareToIgnoreCase("ContactDBID") == 0)
	  return 32;
  	if (idx.compareToIgnoreCase("ContactID") == 0)
	  return -1;
  	if (idx.compareToIgnoreCase("SessionID") == 0)
	  return -1;
  	if (idx.compareToIgnoreCase("SequenceID") == 0)
	  return -1;
  	if (idx.compareToIgnoreCase("ResourceKind") == 0)
	  return 1;
  	if (idx.compareToIgnoreCase("ResourceID") == 0)
	  return 128;
  	if (idx.compareToIgnoreCase("PageURL") == 0)
	  return 2048;
  	if (idx.compareToIgnoreCase("HitDate") == 0)
	  return -1;
  	if (idx.compareToIgnoreCase("Status") == 0)
	  return 32;
    return -1;
  }

  /**
   * Positional twin of setByName; an index outside 1 to 9 changes nothing.
   */
  public void set(int idx, String toSet)
  {
    if(idx == DB_COL_ContactDBID)
	  setContactDBID(toSet);
    if(idx == DB_COL_ContactID)
	  setContactID(intOrZero(toSet));
    if(idx == DB_COL_SessionID)
	  setSessionID(intOrZero(toSet));
    if(idx == DB_COL_SequenceID)
	  setSequenceID(intOrZero(toSet));
    if(idx == DB_COL_ResourceKind)
	  setResourceKind(toSet);
    if(idx == DB_COL_ResourceID)
	  setResourceID(toSet);
    if(idx == DB_COL_PageURL)
	  setPageURL(toSet);
    if(idx == DB_COL_HitDate)
	  setHitDate(getS2D(toSet));
    if(idx == DB_COL_Status)
	  setStatus(toSet);

  }

  public String getSelectList()
  {
    return getSelectListS();
  }

  /**
   * The order of names in this list fixes the positions that set(ResultSet) reads, and so the
   * DB_COL_ constants.
   */
  static public String getSelectListS()
  {
    return conditionSelectListS("CONTACTDBID,CONTACTID,SESSIONID,SEQUENCEID,RESOURCEKIND,RESOURCEID,PAGEURL,HITDATE,STATUS");
  }

  public String getTableName()
  {
    return "OSW_SESSION_CONTACT_HIT";
  }

  static public String getTableNameS()
  {
    return "OSW_SESSION_CONTACT_HIT";
  }

  /**
   * Resets every column, including the keys, and marks the row new. It leaves bDirty and the key
   * snapshot as they were. The connection is used only to fetch the default HitDate.
   */
  public void clear(Connection c) throws SQLException
  {
	bNew = true;
	strContactDBID    = "";
	nContactID        = 0;
	nSessionID        = 0;
	nSequenceID       = 0;
	strResourceKind   = "";
	strResourceID     = "";
	strPageURL        = "";
	dateHitDate       = getDBTime(c);
	strStatus         = "";

  }
  
  /**
   * Resets only the four key columns, not their snapshot, and never uses the connection.
   */
  public void clearKeys(Connection c) throws SQLException
  {
	bNew = true;
	strContactDBID    = "";
	nContactID        = 0;
	nSessionID        = 0;
	nSequenceID       = 0;

  }
  
  /**
   * Marks the row as existing and unmodified before loading it. Each string column is
   * right-trimmed only when non-null, so a SQL NULL stays null, while getInt turns a NULL key into
   * 0.
   */
  public void set(ResultSet res) throws SQLException
  {
	bNew = false;
	bDirty = false;

    strContactDBID    = res.getString(DB_COL_ContactDBID);
    if ( strContactDBID != null )
    	strContactDBID = StringExtras.rtrim(strContactDBID);

    nContactID        = res.getInt(DB_COL_ContactID);
    nSessionID        = res.getInt(DB_COL_SessionID);
    nSequenceID       = res.getInt(DB_COL_SequenceID);
    strResourceKind   = res.getString(DB_COL_ResourceKind);
    if ( strResourceKind != null )
    	strResourceKind = StringExtras.rtrim(strResourceKind);

    strResourceID     = res.getString(DB_COL_ResourceID);
    if ( strResourceID != null )
    	strResourceID = StringExtras.rtrim(strResourceID);

    strPageURL        = res.getString(DB_COL_PageURL);
    if ( strPageURL != null )
    	strPageURL = StringExtras.rtrim(strPageURL);

    dateHitDate       = res.getTimestamp(DB_COL_HitDate);
    strStatus         = res.getString(DB_COL_Status);
    if ( strStatus != null )
    	strStatus = StringExtras.rtrim(strStatus);


	// Taken last so that a later update or delete targets the row exactly as it was read.
	strKeyContactDBID     = strContactDBID;
	nKeyContactID         = nContactID;
	nKeySessionID         = nSessionID;
	nKeySequenceID        = nSequenceID;

  }
  
  /**
   * Assigns the fields directly, bypassing the setters, so no length check runs and bDirty is not
   * raised. bNew and the key snapshot are left alone, and the Date object is shared with obj, not
   * copied.
   */
  public void copyAll(_OSW_SESSION_CONTACT_HIT   obj)
  {
	strContactDBID    = obj.strContactDBID;
	nContactID        = obj.nContactID;
	nSessionID        = obj.nSessionID;
	nSequenceID       = obj.nSequenceID;
	strResourceKind   = obj.strResourceKind;
	strResourceID     = obj.strResourceID;
	strPageURL        = obj.strPageURL;
	dateHitDate       = obj.dateHitDate;
	strStatus         = obj.strStatus;

  }
  
  /**
   * Runs preInsert, the insert, then the snapshot and flag reset, then postInsert. If execute
   * throws, the flags and snapshot stay as they were and postInsert does not run.
   */
  public void insert(Connection c) throws SQLException
  {
  	preInsert(c);
  	
	// The nine placeholders follow the same column order as the constants used to bind them below.
	String strQuery = "INSERT INTO " + getTableName() + "(" + conditionSelectListS("CONTACTDBID,CONTACTID,SESSIONID,SEQUENCEID,RESOURCEKIND,RESOURCEID,PAGEURL,HITDATE,STATUS") + ")" + "VALUES(?,?,?,?,?,?,?,?,?)";
	try (PreparedStatement stmt = c.prepareStatement(strQuery))
	{
		stmt.setString(DB_COL_ContactDBID,strContactDBID);
		stmt.setInt(DB_COL_ContactID,nContactID);
		stmt.setInt(DB_COL_SessionID,nSessionID);
		stmt.setInt(DB_COL_SequenceID,nSequenceID);
		stmt.setString(DB_COL_ResourceKind,strResourceKind);
		stmt.setString(DB_COL_ResourceID,strResourceID);
		stmt.setString(DB_COL_PageURL,strPageURL);
		// The java.util.Date is turned into a Timestamp with the same millisecond value, and a
		// null date is bound as SQL NULL.
		stmt.setTimestamp(DB_COL_HitDate, (dateHitDate == null ? null:new java.sql.Timestamp(dateHitDate.getTime())));
		stmt.setString(DB_COL_Status,strStatus);
		stmt.execute();
	}

    strKeyContactDBID     = strContactDBID;
    nKeyContactID         = nContactID;
    nKeySessionID         = nSessionID;
    nKeySequenceID        = nSequenceID;
	bDirty = false;
    bNew = false;

    postInsert(c);
  }

  /**
   * The WHERE clause uses the old key snapshot, so a row whose key columns were changed by the
   * setters is still found. Afterwards the snapshot moves to the new key values. bNew is left
   * unchanged.
   */
  public void update(Connection c) throws SQLException
  {
  	preUpdate(c);
  	
	String strQuery = "UPDATE " + getTableName() + " SET " + conditionSelectListS("CONTACTDBID=?,CONTACTID=?,SESSIONID=?,SEQUENCEID=?,RESOURCEKIND=?,RESOURCEID=?,PAGEURL=?,HITDATE=?,STATUS=? ") + getWhereFilter(c);

	try (PreparedStatement stmt = c.prepareStatement(strQuery))
	{
		stmt.setString(DB_COL_ContactDBID,strContactDBID);
		stmt.setInt(DB_COL_ContactID,nContactID);
		stmt.setInt(DB_COL_SessionID,nSessionID);
		stmt.setInt(DB_COL_SequenceID,nSequenceID);
		stmt.setString(DB_COL_ResourceKind,strResourceKind);
		stmt.setString(DB_COL_ResourceID,strResourceID);
		stmt.setString(DB_COL_PageURL,strPageURL);
		stmt.setTimestamp(DB_COL_HitDate, (dateHitDate == null ? null:new java.sql.Timestamp(dateHitDate.getTime())));
		stmt.setString(DB_COL_Status,strStatus);
		stmt.execute();
		// Cleared inside the try, so it only resets once execute returns without throwing.
		bDirty = false;
	}
    strKeyContactDBID     = strContactDBID;
    nKeyContactID         = nContactID;
    nKeySessionID         = nSessionID;
    nKeySequenceID        = nSequenceID;
    postUpdate(c);
  }

  /**
   * The key values are inlined through quote rather than bound as parameters, and they come from
   * the snapshot, not the current fields. For example, a snapshot of ("AB", 1, 2, 3) yields four
   * equality tests joined by AND, one per key column.
   */
  public String getWhereFilter(Connection c)
  {
	String strQuery = " WHERE " +
																							 						  "ContactDBID = " + quote (c,strKeyContactDBID) + " AND " + 
																												  "ContactID = " + quote (c,nKeyContactID) + " AND " + 
																												  "SessionID = " + quote (c,nKeySessionID) + " AND " + 
																												  "SequenceID = " + quote (c,nKeySequenceID) ;
	return strQuery;
  }
  
  /**
   * Deletes the row under the snapshot key and clears bDirty. bNew, the fields and the snapshot
   * are kept, so the object still describes the deleted row.
   */
  public void delete(Connection c) throws SQLException
  {
  	preDelete(c);
  	
	String strQuery = "DELETE FROM " + getTableName() + this.getWhereFilter(c); 
	try (Statement stmt = c.createStatement())
	{
		stmt.execute(strQuery);
	}
	bDirty = false;
    postDelete(c);
  }

	public  		String		getContactDBID()		                            { return this.strContactDBID; };
	public  		int		getContactID()		                                { return this.nContactID; };
	public  		int		getSessionID()		                                { return this.nSessionID; };
	public  		int		getSequenceID()		                                { return this.nSequenceID; };
	public  		String		getResourceKind()		                            { return this.strResourceKind; };
	public  		String		getResourceID()		                                { return this.strResourceID; };
	public  		String		getPageURL()		                                { return this.strPageURL; };
	public  		Date		getHitDate()		                                { return this.dateHitDate; };
	public  		String		getStatus()		                                    { return this.strStatus; };


	/**
	 * The string setters only assign and raise bDirty when isChange reports a difference. Each
	 * passes the same limit that getFieldLength reports for its column.
	 */
	public  		void		setContactDBID( String	strContactDBID )           { 
		if ( isChange(this.strContactDBID, strContactDBID)  ) { 
			this.strContactDBID = testLenAndSet(strContactDBID,	32); 
			bDirty = true; 
		}
	};
	/**
	 * The int setters compare with != directly, so setting the same number leaves bDirty
	 * untouched.
	 */
	public  		void		setContactID( int nContactID )                         { 
		if ( this.nContactID != nContactID ) { 
			this.nContactID = nContactID; 
			bDirty = true; 
		}
	};
	public  		void		setSessionID( int nSessionID )                         { 
		if ( this.nSessionID != nSessionID ) { 
			this.nSessionID = nSessionID; 
			bDirty = true; 
		}
	};
	public  		void		setSequenceID( int nSequenceID )                       { 
		if ( this.nSequenceID != nSequenceID ) { 
			this.nSequenceID = nSequenceID; 
			bDirty = true; 
		}
	};
	public  		void		setResourceKind( String	strResourceKind )           { 
		if ( isChange(this.strResourceKind, strResourceKind)  ) { 
			this.strResourceKind = testLenAndSet(strResourceKind,	1); 
			bDirty = true; 
		}
	};
	public  		void		setResourceID( String	strResourceID )               { 
		if ( isChange(this.strResourceID, strResourceID)  ) { 
			this.strResourceID = testLenAndSet(strResourceID,	128); 
			bDirty = true; 
		}
	};
	public  		void		setPageURL( String	strPageURL )                         { 
		if ( isChange(this.strPageURL, strPageURL)  ) { 
			this.strPageURL = testLenAndSet(strPageURL,	2048); 
			bDirty = true; 
		}
	};
	/**
	 * No length check applies to the date; the reference is stored as given.
	 */
	public  		void		setHitDate( Date	dateHitDate )                               { 
		if ( isChange(this.dateHitDate, dateHitDate)  ) { 
			this.dateHitDate = dateHitDate; 
			bDirty = true; 
		}
	};
	public  		void		setStatus( String	strStatus )                             { 
		if ( isChange(this.strStatus, strStatus)  ) { 
			this.strStatus = testLenAndSet(strStatus,	32); 
			bDirty = true; 
		}
	};

 /**
  * closeOnCompletion ties the statement's life to the returned ResultSet, so the caller must close
  * the ResultSet. If the query fails, the statement is closed here before the exception is
  * rethrown.
  */
 static public ResultSet getAllRowsR(Connection c) throws SQLException
 {
    Statement stmt = c.createStatement();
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
  * Only ContactDBID can be left out, by passing null; the three int keys are always filtered, so 0
  * matches only rows holding 0. For example, (null, 5, 7, 1) filters on ContactID, SessionID and
  * SequenceID alone, and its first condition gets the WHERE prefix.
  */
 static public ResultSet getMatchingRowsR(Connection c,    String	strContactDBID,int nContactID,int nSessionID,int nSequenceID) throws SQLException
 {
 	String	strWhere = " WHERE ";    
   String strQuery = "SELECT " + getSelectListS() + " FROM " + getTableNameS();

	if (strContactDBID != null)
	{
		strQuery +=  strWhere +     " ContactDBID = " + quote (c,strContactDBID) ;
		strWhere = " AND ";
	} 
	strQuery +=  strWhere +     " ContactID = " + quote (c,nContactID) ;
	strWhere = " AND ";
	strQuery +=  strWhere +     " SessionID = " + quote (c,nSessionID) ;
	strWhere = " AND ";
	strQuery +=  strWhere +     " SequenceID = " + quote (c,nSequenceID) ;
	strWhere = " AND ";
    // The statement follows the same closing rule as in getAllRowsR: it closes with its ResultSet,
    // or here if the query throws.
    Statement stmt = c.createStatement();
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
