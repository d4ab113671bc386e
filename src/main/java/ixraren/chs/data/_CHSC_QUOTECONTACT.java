/*
 * Holds one quote-contact row as ten typed fields and moves it between JDBC and those fields.
 * set(ResultSet) loads a row, insert, update and delete write one, and the static getAllRowsR and
 * getMatchingRowsR return ResultSets for set to read. The DB_COL_ constants serve as both
 * ResultSet column indexes and PreparedStatement parameter indexes, so they must follow the column
 * order used in getSelectListS and insert. Callers can also read and write fields by name or
 * position as strings, with int columns converted through intOrZero. The setters raise bDirty only
 * on a real change.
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
 * Maps one CHSC_QUOTECONTACT row. The strKey* fields hold the row's identity as last loaded,
 * inserted or updated. They are kept apart from the editable DBID, QuoteID and Sequence so that update and
 * delete still find the stored row after those columns are changed.
 */
public abstract class _CHSC_QUOTECONTACT extends DBObject
{
   /**
    * Positions 1 to 10 follow the column list in getSelectListS; for example DB_COL_Role = 4 reads
    * the fourth selected column in set(ResultSet) and binds the fourth ? in insert and update, so
    * reordering one side without the other shifts values into the wrong columns.
    */
   public static final int DB_COL_DBID = 1;
   public static final int DB_COL_QuoteID = 2;
   public static final int DB_COL_Sequence = 3;
   public static final int DB_COL_Role = 4;
   public static final int DB_COL_DistributorID = 5;
   public static final int DB_COL_FreeFormDescription = 6;
   public static final int DB_COL_ContactDBID = 7;
   public static final int DB_COL_ContactID = 8;
   public static final int DB_COL_ResposibleUserID = 9;
   /**
    * The spelling ResposibleUserID matches the column name RESPOSIBLEUSERID in the SQL strings and
    * the name accepted by get and setByName, so it must stay the same in all of them.
    */
   public static final int DB_COL_Influence = 10;

   /**
    * Snapshot of the key, taken only in set(ResultSet) and after a successful insert or update. It stays
    * null on an object built with the no-argument constructor until one of those runs.
    */
   protected String strKeyDBID;

   protected int nKeyQuoteID;

   protected int nKeySequence;

   protected String strDBID;

   protected int nQuoteID;

   protected int nSequence;

   protected String strRole;

   protected String strDistributorID;

   protected String strFreeFormDescription;

   protected String strContactDBID;

   protected int nContactID;

   protected String strResposibleUserID;

   protected int nInfluence;


   /**
    * Loads from the current row of res, so the caller must already have positioned the cursor,
    * e.g. with next(); the result is not new, not dirty, and its key snapshot equals the loaded
    * key.
    */
   public _CHSC_QUOTECONTACT (ResultSet res) throws SQLException
   {
      this.set(res);
   }

   /**
    * Starts a new object with every column set to "" or 0 and bNew true, while strKeyDBID stays
    * null and the int key snapshot stays 0 until set, insert or update runs.
    */
   public _CHSC_QUOTECONTACT () throws SQLException
   {
      this.clear(null);
      this.clearKeys(null);
   }

   /**
    * Matches name without regard to case; "quoteid" returns nQuoteID as a decimal string, such as
    * "0" for a cleared object. An unknown name returns null, and a null name throws
    * NullPointerException from compareToIgnoreCase. String columns come back as stored, which may
    * be null after loading a SQL NULL.
    */
   public String get (String name)
   {
      if (0 == name.compareToIgnoreCase("DBID"))
         return strDBID ;
      else
      if (0 == name.compareToIgnoreCase("QuoteID"))
         return "" + nQuoteID ;
      else
      if (0 == name.compareToIgnoreCase("Sequence"))
         return "" + nSequence ;
      else
      if (0 == name.compareToIgnoreCase("Role"))
         return strRole ;
      else
      if (0 == name.compareToIgnoreCase("DistributorID"))
         return strDistributorID ;
      else
      if (0 == name.compareToIgnoreCase("FreeFormDescription"))
         return strFreeFormDescription ;
      else
      if (0 == name.compareToIgnoreCase("ContactDBID"))
         return strContactDBID ;
      else
      if (0 == name.compareToIgnoreCase("ContactID"))
         return "" + nContactID ;
      else
      if (0 == name.compareToIgnoreCase("ResposibleUserID"))
         return strResposibleUserID ;
      else
      if (0 == name.compareToIgnoreCase("Influence"))
         return "" + nInfluence ;
      else
         return null;
   }

   /**
    * The checks are separate ifs rather than an else chain, but the names differ, so at most one
    * matches and an unknown name changes nothing. Int columns pass through intOrZero first, and
    * every path goes through a setter, so bDirty and the length limits apply.
    */
   public void setByName (String name, String strValue)
   {
      if (0 == name.compareToIgnoreCase("DBID"))
         setDBID ( strValue );
      if (0 == name.compareToIgnoreCase("QuoteID"))
         setQuoteID ( intOrZero ( strValue ) );
      if (0 == name.compareToIgnoreCase("Sequence"))
         setSequence ( intOrZero ( strValue ) );
      if (0 == name.compareToIgnoreCase("Role"))
         setRole ( strValue );
      if (0 == name.compareToIgnoreCase("DistributorID"))
         setDistributorID ( strValue );
      if (0 == name.compareToIgnoreCase("FreeFormDescription"))
         setFreeFormDescription ( strValue );
      if (0 == name.compareToIgnoreCase("ContactDBID"))
         setContactDBID ( strValue );
      if (0 == name.compareToIgnoreCase("ContactID"))
         setContactID ( intOrZero ( strValue ) );
      if (0 == name.compareToIgnoreCase("ResposibleUserID"))
         setResposibleUserID ( strValue );
      if (0 == name.compareToIgnoreCase("Influence"))
         setInfluence ( intOrZero ( strValue ) );
   }

   /**
    * Gives the same values as get(String) but chooses them by DB_COL_ position and reads them
    * through the getters; a position outside 1 to 10 returns null.
    */
   public String get ( int column )
   {
      if ( column == DB_COL_DBID )
         return  getDBID ();
      if ( column == DB_COL_QuoteID )
         return  "" + getQuoteID ();
      if ( column == DB_COL_Sequence )
         return  "" + getSequence ();
      if ( column == DB_COL_Role )
         return  getRole ();
      if ( column == DB_COL_DistributorID )
         return  getDistributorID ();
      if ( column == DB_COL_FreeFormDescription )
         return  getFreeFormDescription ();
      if ( column == DB_COL_ContactDBID )
         return  getContactDBID ();
      if ( column == DB_COL_ContactID )
         return  "" + getContactID ();
      if ( column == DB_COL_ResposibleUserID )
         return  getResposibleUserID ();
      if ( column == DB_COL_Influence )
         return  "" + getInfluence ();
      return null;
   }

   /**
    * Returns the character limit the matching setter passes to testLenAndSet (32 or 255); -1 marks
    * both int columns and unknown positions, so the result alone cannot tell those cases apart.
    */
   public int getFieldLength ( int column )
   {
      if ( column == DB_COL_DBID )
         return  32;
      if ( column == DB_COL_QuoteID )
         return  -1;
      if ( column == DB_COL_Sequence )
         return  -1;
      if ( column == DB_COL_Role )
         return  32;
      if ( column == DB_COL_DistributorID )
         return  32;
      if ( column == DB_COL_FreeFormDescription )
         return  255;
      if ( column == DB_COL_ContactDBID )
         return  32;
      if ( column == DB_COL_ContactID )
         return  -1;
      if ( column == DB_COL_ResposibleUserID )
         return  32;
      if ( column == DB_COL_Influence )
         return  -1;
      return -1;
   }

   /**
    * Must stay in step with getFieldLength(int) and the setters, so changing a limit means editing
    * all three places; a null name throws from compareToIgnoreCase.
    */
   public int getFieldLength ( String name )
   {
      if (0 == name.compareToIgnoreCase("DBID"))
         return  32;
      if (0 == name.compareToIgnoreCase("QuoteID"))
         return  -1;
      if (0 == name.compareToIgnoreCase("Sequence"))
         return  -1;
      if (0 == name.compareToIgnoreCase("Role"))
         return  32;
      if (0 == name.compareToIgnoreCase("DistributorID"))
         return  32;
      if (0 == name.compareToIgnoreCase("FreeFormDescription"))
         return  255;
      if (0 == name.compareToIgnoreCase("ContactDBID"))
         return  32;
      if (0 == name.compareToIgnoreCase("ContactID"))
         return  -1;
      if (0 == name.compareToIgnoreCase("ResposibleUserID"))
         return  32;
      if (0 == name.compareToIgnoreCase("Influence"))
         return  -1;
      return -1;
   }

   /**
    * Position-based form of setByName; a column outside 1 to 10 is ignored.
    */
   public void set (int column, String strValue)
   {
      if ( column == DB_COL_DBID )
         setDBID ( strValue );
      if ( column == DB_COL_QuoteID )
         setQuoteID ( intOrZero ( strValue ) );
      if ( column == DB_COL_Sequence )
         setSequence ( intOrZero ( strValue ) );
      if ( column == DB_COL_Role )
         setRole ( strValue );
      if ( column == DB_COL_DistributorID )
         setDistributorID ( strValue );
      if ( column == DB_COL_FreeFormDescription )
         setFreeFormDescription ( strValue );
      if ( column == DB_COL_ContactDBID )
         setContactDBID ( strValue );
      if ( column == DB_COL_ContactID )
         setContactID ( intOrZero ( strValue ) );
      if ( column == DB_COL_ResposibleUserID )
         setResposibleUserID ( strValue );
      if ( column == DB_COL_Influence )
         setInfluence ( intOrZero ( strValue ) );

   }

   /**
    * The instance form delegates to the static one, so code holding a DBObject reference and code
    * with no instance build the same query text.
    */
   public String getSelectList ()
   {
      return getSelectListS();
   }

   public static String getSelectListS ()
   {
      // The column order here must match the DB_COL_ values, because set(ResultSet) reads by
      // position.
      return DBObject.conditionSelectListS ( "DBID,QUOTEID,SEQUENCE,ROLE,DISTRIBUTORID,FREEFORMDESCRIPTION,CONTACTDBID,CONTACTID,RESPOSIBLEUSERID,INFLUENCE" );
   }

   public String getTableName ()
   {
      return getTableNameS();
   }

   public static String getTableNameS ()
   {
      String myTableName = "CHSC_QUOTECONTACT";
      return myTableName;
   }

   /**
    * Resets only the column fields and bNew; the strKey* snapshot and bDirty keep their values, so
    * an object loaded and then cleared still addresses its old row in update and delete.
    */
   public void clear (Connection conn) throws SQLException
   {
      bNew = true;
      strDBID = "";
      nQuoteID = 0;
      nSequence = 0;
      strRole = "";
      strDistributorID = "";
      strFreeFormDescription = "";
      strContactDBID = "";
      nContactID = 0;
      strResposibleUserID = "";
      nInfluence = 0;
   }

   /**
    * Resets the three key columns and marks the object new, leaving the other columns and the
    * strKey* snapshot as they are.
    */
   public void clearKeys (Connection conn) throws SQLException
   {
      bNew = true;
      strDBID = "";
      nQuoteID = 0;
      nSequence = 0;
   }

   /**
    * Reads by column position, so res must come from a query whose select list is getSelectListS,
    * such as getAllRowsR or getMatchingRowsR. Fields are assigned directly, not through the
    * setters, which is why bDirty is cleared here and no length limit is applied.
    */
   public void set (ResultSet res) throws SQLException
   {
      bNew = false;
      bDirty = false;

      strDBID = res.getString (DB_COL_DBID);
      // Only non-null strings go through StringExtras.rtrim, so a SQL NULL stays null; getInt
      // turns a SQL NULL into 0, so the int columns cannot show that a value was missing.
      if ( strDBID != null ) { strDBID =  StringExtras.rtrim ( strDBID ); }
      nQuoteID = res.getInt (DB_COL_QuoteID);
      nSequence = res.getInt (DB_COL_Sequence);
      strRole = res.getString (DB_COL_Role);
      if ( strRole != null ) { strRole =  StringExtras.rtrim ( strRole ); }
      strDistributorID = res.getString (DB_COL_DistributorID);
      if ( strDistributorID != null ) { strDistributorID =  StringExtras.rtrim ( strDistributorID ); }
      strFreeFormDescription = res.getString (DB_COL_FreeFormDescription);
      if ( strFreeFormDescription != null ) { strFreeFormDescription =  StringExtras.rtrim ( strFreeFormDescription ); }
      strContactDBID = res.getString (DB_COL_ContactDBID);
      if ( strContactDBID != null ) { strContactDBID =  StringExtras.rtrim ( strContactDBID ); }
      nContactID = res.getInt (DB_COL_ContactID);
      strResposibleUserID = res.getString (DB_COL_ResposibleUserID);
      if ( strResposibleUserID != null ) { strResposibleUserID =  StringExtras.rtrim ( strResposibleUserID ); }
      nInfluence = res.getInt (DB_COL_Influence);

      // The snapshot is taken after all fields are read, so it equals the key just loaded; update
      // and delete use it to find this row.
      strKeyDBID = strDBID;
      nKeyQuoteID = nQuoteID;
      nKeySequence = nSequence;
   }

   /**
    * Copies the ten column values straight into the fields, bypassing the setters, so bDirty, bNew
    * and this object's strKey* snapshot are left untouched; a later update therefore writes obj's
    * values into the row this object was loaded from.
    */
   public void copyAll (_CHSC_QUOTECONTACT obj)
   {
      strDBID = obj.strDBID;
      nQuoteID = obj.nQuoteID;
      nSequence = obj.nSequence;
      strRole = obj.strRole;
      strDistributorID = obj.strDistributorID;
      strFreeFormDescription = obj.strFreeFormDescription;
      strContactDBID = obj.strContactDBID;
      nContactID = obj.nContactID;
      strResposibleUserID = obj.strResposibleUserID;
      nInfluence = obj.nInfluence;

   }

   /**
    * Binds all ten fields, null strings included, in DB_COL_ order. If execute throws,
    * try-with-resources closes the statement and the exception leaves before the snapshot and
    * flags change and before postInsert runs, so the object stays new.
    */
   public void insert ( Connection conn) throws SQLException
   {
      preInsert( conn );
      String strQuery = "INSERT INTO " + getTableName () + "(" + DBObject.conditionSelectListS ( "DBID,QUOTEID,SEQUENCE,ROLE,DISTRIBUTORID,FREEFORMDESCRIPTION,CONTACTDBID,CONTACTID,RESPOSIBLEUSERID,INFLUENCE" ) + ")VALUES(?,?,?,?,?,?,?,?,?,?)";
      try ( PreparedStatement stmt = conn.prepareStatement ( strQuery ) )
      {
         stmt.setString (DB_COL_DBID, strDBID);
         stmt.setInt (DB_COL_QuoteID, nQuoteID);
         stmt.setInt (DB_COL_Sequence, nSequence);
         stmt.setString (DB_COL_Role, strRole);
         stmt.setString (DB_COL_DistributorID, strDistributorID);
         stmt.setString (DB_COL_FreeFormDescription, strFreeFormDescription);
         stmt.setString (DB_COL_ContactDBID, strContactDBID);
         stmt.setInt (DB_COL_ContactID, nContactID);
         stmt.setString (DB_COL_ResposibleUserID, strResposibleUserID);
         stmt.setInt (DB_COL_Influence, nInfluence);

         stmt.execute ();
      }
      // The snapshot is taken from the values just written, so a following update or delete finds
      // the inserted row.
      strKeyDBID = strDBID;
      nKeyQuoteID = nQuoteID;
      nKeySequence = nSequence;
      bDirty = false;
      bNew = false;
      postInsert( conn );
   }

   /**
    * SET rewrites every column, including the key columns, while the WHERE clause from
    * getWhereFilter still uses the previous key snapshot. For example, a row loaded with QuoteID 5
    * and then given setQuoteID(6) is found by QuoteID = 5 and written with 6. bNew is not changed
    * here.
    */
   public void update (Connection conn) throws SQLException
   {
      preUpdate( conn );
      String strQuery = "UPDATE " + getTableName () + " SET " + DBObject.conditionSelectListS ( "DBID=?,QUOTEID=?,SEQUENCE=?,ROLE=?,DISTRIBUTORID=?,FREEFORMDESCRIPTION=?,CONTACTDBID=?,CONTACTID=?,RESPOSIBLEUSERID=?,INFLUENCE=? " ) + getWhereFilter ( conn );
      try ( PreparedStatement stmt = conn.prepareStatement ( strQuery ) )
      {
         stmt.setString (DB_COL_DBID, strDBID);
         stmt.setInt (DB_COL_QuoteID, nQuoteID);
         stmt.setInt (DB_COL_Sequence, nSequence);
         stmt.setString (DB_COL_Role, strRole);
         stmt.setString (DB_COL_DistributorID, strDistributorID);
         stmt.setString (DB_COL_FreeFormDescription, strFreeFormDescription);
         stmt.setString (DB_COL_ContactDBID, strContactDBID);
         stmt.setInt (DB_COL_ContactID, nContactID);
         stmt.setString (DB_COL_ResposibleUserID, strResposibleUserID);
         stmt.setInt (DB_COL_Influence, nInfluence);

         stmt.execute ();
         // Runs only if execute succeeded; the new key becomes the snapshot, so the next update or
         // delete addresses the row under its changed key.
         bDirty = false;
         strKeyDBID = strDBID;
         nKeyQuoteID = nQuoteID;
         nKeySequence = nSequence;
      }
      postUpdate ( conn );
   }

   /**
    * Values are placed in the SQL text through DBObject.quote rather than bound as parameters, so
    * update can append this filter to a statement whose ? markers all belong to SET.
    */
   public String getWhereFilter (Connection conn)
   {
      String strQuery = " WHERE DBID = " + DBObject.quote ( conn,  strKeyDBID )
                        +" AND QuoteID = " + DBObject.quote ( conn,  nKeyQuoteID )
                        +" AND Sequence = " + DBObject.quote ( conn,  nKeySequence );
      return strQuery;
   }

   /**
    * Deletes by the key snapshot, not by the current fields. Afterwards bNew stays false and the
    * snapshot is kept, so the object still refers to the deleted key.
    */
   public void delete (Connection conn) throws SQLException
   {
      preDelete( conn );
      String strQuery = "DELETE FROM " + getTableName() + getWhereFilter( conn );
      try ( Statement stmt = conn.createStatement() )
      {
         stmt.execute( strQuery );
      }
      bDirty = false;
      postDelete( conn );
   }

   public String getDBID ()
   {
      return strDBID;
   }

   public int getQuoteID ()
   {
      return nQuoteID;
   }

   public int getSequence ()
   {
      return nSequence;
   }

   public String getRole ()
   {
      return strRole;
   }

   public String getDistributorID ()
   {
      return strDistributorID;
   }

   public String getFreeFormDescription ()
   {
      return strFreeFormDescription;
   }

   public String getContactDBID ()
   {
      return strContactDBID;
   }

   public int getContactID ()
   {
      return nContactID;
   }

   public String getResposibleUserID ()
   {
      return strResposibleUserID;
   }

   public int getInfluence ()
   {
      return nInfluence;
   }

   /**
    * Shared pattern for the string setters: bDirty is raised only when isChange reports a
    * difference, and the stored string is whatever testLenAndSet returns for the same limit
    * getFieldLength reports (32 here).
    */
   public void setDBID ( String strDBID )
   {
      if ( isChange ( this.strDBID, strDBID ) )
      {
         this.strDBID = DBObject.testLenAndSet(strDBID,32);
         bDirty = true;
      }
   }

   /**
    * The int setters compare with != directly, so setting the same number leaves bDirty unchanged.
    */
   public void setQuoteID ( int nQuoteID )
   {
      if ( this.nQuoteID != nQuoteID )
      {
         this.nQuoteID = nQuoteID;
         bDirty = true;
      }
   }

   public void setSequence ( int nSequence )
   {
      if ( this.nSequence != nSequence )
      {
         this.nSequence = nSequence;
         bDirty = true;
      }
   }

   public void setRole ( String strRole )
   {
      if ( isChange ( this.strRole, strRole ) )
      {
         this.strRole = DBObject.testLenAndSet(strRole,32);
         bDirty = true;
      }
   }

   public void setDistributorID ( String strDistributorID )
   {
      if ( isChange ( this.strDistributorID, strDistributorID ) )
      {
         this.strDistributorID = DBObject.testLenAndSet(strDistributorID,32);
         bDirty = true;
      }
   }

   /**
    * This is the only 255-character column; the other string columns use 32.
    */
   public void setFreeFormDescription ( String strFreeFormDescription )
   {
      if ( isChange ( this.strFreeFormDescription, strFreeFormDescription ) )
      {
         this.strFreeFormDescription = DBObject.testLenAndSet(strFreeFormDescription,255);
         bDirty = true;
      }
   }

   public void setContactDBID ( String strContactDBID )
   {
      if ( isChange ( this.strContactDBID, strContactDBID ) )
      {
         this.strContactDBID = DBObject.testLenAndSet(strContactDBID,32);
         bDirty = true;
      }
   }

   public void setContactID ( int nContactID )
   {
      if ( this.nContactID != nContactID )
      {
         this.nContactID = nContactID;
         bDirty = true;
      }
   }

   public void setResposibleUserID ( String strResposibleUserID )
   {
      if ( isChange ( this.strResposibleUserID, strResposibleUserID ) )
      {
         this.strResposibleUserID = DBObject.testLenAndSet(strResposibleUserID,32);
         bDirty = true;
      }
   }

   public void setInfluence ( int nInfluence )
   {
      if ( this.nInfluence != nInfluence )
      {
         this.nInfluence = nInfluence;
         bDirty = true;
      }
   }


   public static ResultSet getAllRowsR (Connection conn) throws SQLException
   {
      // The Statement stays open because closing it would also close the returned ResultSet.
      // It closes when the caller closes the ResultSet.
      Statement stmt = conn.createStatement ();
      stmt.closeOnCompletion();
      String strQuery = "SELECT " + getSelectListS() + " FROM " + getTableNameS();
      try
      {
         return stmt.executeQuery (strQuery);
      }
      catch (SQLException e)
      {
         // Closed here because no ResultSet was returned, so closeOnCompletion would never take
         // effect; the original exception is then rethrown.
         stmt.close();
         throw e;
      }
   }

   /**
    * A null strDBID drops the DBID condition, but QuoteID and Sequence are always added, so
    * passing 0 matches only rows that store 0. For example, null, 7, 2 gives WHERE QuoteID =
    * (quoted 7) AND Sequence = (quoted 2). Switching strWhere to " AND " after each condition
    * joins the next one correctly whether or not DBID was included.
    */
   public static ResultSet getMatchingRowsR ( Connection conn, String strDBID, int nQuoteID, int nSequence ) throws SQLException
   {
      String strWhere = " WHERE ";
      String strQuery = "SELECT " + getSelectListS() + " FROM " + getTableNameS();
      if ( strDBID != null )
      {
         strQuery += strWhere + " DBID = " + DBObject.quote ( conn ,strDBID ); strWhere = " AND ";
      }
      strQuery += strWhere + " QuoteID = " + DBObject.quote ( conn ,nQuoteID ); strWhere = " AND ";
      strQuery += strWhere + " Sequence = " + DBObject.quote ( conn ,nSequence ); strWhere = " AND ";
      // Follows the same lifetime rule as getAllRowsR: the statement closes with the returned
      // ResultSet, or in the catch below if the query fails.
      Statement stmt = conn.createStatement ();
      stmt.closeOnCompletion();
      try
      {
         return stmt.executeQuery (strQuery);
      }
      catch (SQLException e)
      {
         stmt.close();
         throw e;
      }
   }

}
