/*
 * Maps one row of table CHSC_PROJECT_ALIAS (DBID, PROJECTID, PROJECTNAME) onto fields of a
 * DBObject subclass, and all three columns together form the row's key. Rows load through the
 * ResultSet constructor or set(ResultSet) or start empty through the no-arg constructor. They
 * change through setters that raise bDirty and are written back through insert, update and delete
 * between the pre and post hooks. Because every column is a key column, any setter change moves
 * the current values away from the strKey snapshot, and update relies on that snapshot to find the
 * stored row. getAllRowsR and getMatchingRowsR return open ResultSets whose rows feed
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

/*
* Table CHSC_PROJECT_ALIAS
* Column DBID char(32)
* Column PROJECTID int
* Column PROJECTNAME char(255)
*/
public abstract class _CHSC_PROJECT_ALIAS extends DBObject
{
   /**
    * Positions 1 to 3 follow the order of getSelectListS, so they are also the JDBC column indexes
    * set(ResultSet) reads and the index for get(int), set(int, String) and getFieldLength(int).
    */
   public static final int DB_COL_DBID = 1;
   public static final int DB_COL_ProjectID = 2;
   public static final int DB_COL_ProjectName = 3;
   // Key values as last read from or written to the database
   protected String strKeyDBID;
   protected int nKeyProjectID;
   /**
    * ProjectName is part of the key too, so getWhereFilter matches on all three snapshot values,
    * including the 255-character name.
    */
   protected String strKeyProjectName;
   // Current column values
   protected String strDBID;
   protected int nProjectID;
   protected String strProjectName;

   // Constructor
   public _CHSC_PROJECT_ALIAS(ResultSet res) throws SQLException
   {
      set(res);
   }

   // Constructor
   public _CHSC_PROJECT_ALIAS() throws SQLException
   {
      clear(null);
      clearKeys(null);
   }

   // Get a Column by name
   public String get(String name) 
   {
      // Names match regardless of case; ProjectID comes back as decimal text, e.g. 12 gives "12",
      // and an unknown name gives null.
      if (name.compareToIgnoreCase("DBID")== 0 ) return strDBID; 
      if (name.compareToIgnoreCase("ProjectID")== 0 ) return "" + nProjectID; 
      if (name.compareToIgnoreCase("ProjectName")== 0 ) return strProjectName; 
      return null;
   }

   // Set a Column by name
   public void setByName(String name, String strValue)
   {
      if (name.compareToIgnoreCase("DBID")== 0 ) setDBID(strValue);
      // Only ProjectID text is converted, through intOrZero; the two string columns pass to their
      // setters as given, and a name matching none is ignored.
      if (name.compareToIgnoreCase("ProjectID")== 0 ) setProjectID(intOrZero(strValue));
      if (name.compareToIgnoreCase("ProjectName")== 0 ) setProjectName(strValue);
   }

   // Get a Column by index
   public String get(int index) 
   {
      if (index == DB_COL_DBID) return getDBID();
      if (index == DB_COL_ProjectID) return "" + getProjectID();
      if (index == DB_COL_ProjectName) return getProjectName();
      return null;
   }

   // Get the field length for a Column by index
   public int getFieldLength(int index) 
   {
      if (index == DB_COL_DBID) return 32;
      if (index == DB_COL_ProjectID) return -1;
      // Lengths follow the header's char(32) and char(255); the int column and any index outside 1
      // to 3 give -1.
      if (index == DB_COL_ProjectName) return 255;
      return -1;
   }

   // Get the field length for a Column by name
   public int getFieldLength(String name) 
   {
      if (name.compareToIgnoreCase("DBID")== 0 ) return 32; 
      if (name.compareToIgnoreCase("ProjectID")== 0 ) return -1; 
      if (name.compareToIgnoreCase("ProjectName")== 0 ) return 255; 
      return -1;
   }

   // Set a Column by index
   public void set(int index, String strValue)
   {
      if (index == DB_COL_DBID) setDBID(strValue);
      if (index == DB_COL_ProjectID) setProjectID(intOrZero(strValue));
      if (index == DB_COL_ProjectName) setProjectName(strValue);
   }

   // Get the select list for this class
   public String getSelectList()
   {
      return getSelectListS();
   }

   // Get the select list for this class
   static public String getSelectListS()
   {
      return conditionSelectListS("DBID,PROJECTID,PROJECTNAME");
   }

   // Get the name of the table
   public String getTableName()
   {
      return getTableNameS();
   }

   // Get the name of the table
   static public String getTableNameS()
   {
      return "CHSC_PROJECT_ALIAS";
   }

   public void clear(Connection conn) throws SQLException
   {
      bNew                               = true;
      strDBID                            = "";
      nProjectID                         = 0;
      strProjectName                     = "";
   }

   public void clearKeys(Connection conn) throws SQLException
   {
      // Since every column is a key column, this resets the same current values as clear, and the
      // strKey fields are left unchanged.
      bNew                               = true;
      strDBID                            = "";
      nProjectID                         = 0;
      strProjectName                     = "";
   }

   // Set the values for a single row result set member
   public void set(ResultSet res) throws SQLException
   {
      int nColPos = 1;
      bNew = false;
      bDirty = false;
      // Columns must arrive in the order DBID, PROJECTID, PROJECTNAME with the ResultSet on a row;
      // both char columns go through StringExtras.rtrim unless NULL, and a NULL PROJECTID reads as
      // 0.
      strDBID = res.getString(nColPos++);
      if( strDBID != null )
         strDBID = StringExtras.rtrim(strDBID);
      nProjectID = res.getInt(nColPos++);
      strProjectName = res.getString(nColPos++);
      if( strProjectName != null )
         strProjectName = StringExtras.rtrim(strProjectName);
      // All three snapshots are taken from the values just loaded, so a later update or delete
      // finds this row even after its setters run.
      strKeyDBID                         = strDBID;
      nKeyProjectID                      = nProjectID;
      strKeyProjectName                  = strProjectName;
   }

   // Copy everything from another object
   public void copyAll(_CHSC_PROJECT_ALIAS obj)
   {
      // Only current column values are copied; keys, bNew and bDirty keep this object's own state.
      strDBID                            = obj.strDBID;
      nProjectID                         = obj.nProjectID;
      strProjectName                     = obj.strProjectName;
   }

   // Insert this row in the database
   public void insert(Connection conn) throws SQLException
   {
      preInsert(conn);
      int nColPos = 1;
      String strQuery = "INSERT INTO " + getTableName() + "(" +
                        conditionSelectListS("DBID,PROJECTID,PROJECTNAME") + ")" +
                        "VALUES(?,?,?)";
      try (PreparedStatement stmt = conn.prepareStatement(strQuery))
      {
         stmt.setString(nColPos++,strDBID);
         stmt.setInt(nColPos++,nProjectID);
         stmt.setString(nColPos++,strProjectName);
         stmt.execute();
      }
      // Reached only if execute returned; an exception closes the statement and leaves keys, flags
      // and postInsert untouched.
      strKeyDBID                         = strDBID;
      nKeyProjectID                      = nProjectID;
      strKeyProjectName                  = strProjectName;
      bDirty = false;
      bNew = false;
      postInsert(conn);
   }


   // Update this row
   public void update(Connection conn) throws SQLException
   {
      preUpdate(conn);
      int nColPos = 1;
      // The WHERE uses the old snapshot, so a row loaded as (D1, 12, "Alpha") and renamed "Beta"
      // is found by all three old values and rewritten with the new name.
      String strQuery = "UPDATE " + getTableName() + " SET " +
                        conditionSelectListS("DBID=?,PROJECTID=?,PROJECTNAME=? ") +
                        getWhereFilter(conn);
      try (PreparedStatement stmt = conn.prepareStatement(strQuery))
      {
         stmt.setString(nColPos++,strDBID);
         stmt.setInt(nColPos++,nProjectID);
         stmt.setString(nColPos++,strProjectName);
         stmt.execute();
         // The key refresh below runs only if execute returned, since an exception leaves the
         // method before reaching it.
         bDirty = false;
      }
      strKeyDBID                         = strDBID;
      nKeyProjectID                      = nProjectID;
      strKeyProjectName                  = strProjectName;
      postUpdate(conn);
   }

   // Get the where clause selecting this row by its key
   public String getWhereFilter(Connection conn)
   {
      // Every condition must hold, so one differing column in the table row, such as a name with
      // different text, means no row matches.
      String strQuery = " WHERE DBID = " + quote(conn, strKeyDBID) +
                        " AND ProjectID = " + quote(conn, nKeyProjectID) +
                        " AND ProjectName = " + quote(conn, strKeyProjectName);
      return strQuery;
   }


   public void delete(Connection conn) throws SQLException
   {
      preDelete(conn);
      // The stored snapshot decides which row goes, not any unsaved changes to the current values.
      String strQuery = "DELETE FROM " + getTableName() + getWhereFilter(conn);
      try (Statement stmt = conn.createStatement())
      {
         stmt.execute(strQuery);
      }
      bDirty = false;
      postDelete(conn);
   }

   public String getDBID()
   {
      return strDBID;
   }


   public int getProjectID()
   {
      return nProjectID;
   }


   public String getProjectName()
   {
      return strProjectName;
   }

   public void setDBID(String strDBID)
   {
      if( isChange(this.strDBID, strDBID) == true )
      {
         // bDirty is raised only when isChange reports a difference; the stored text is whatever
         // testLenAndSet returns for the limit 32.
         this.strDBID = testLenAndSet(strDBID, 32);
         bDirty = true;
      }
   }

   public void setProjectID(int nProjectID)
   {
      if(this.nProjectID != nProjectID)
      {
         this.nProjectID = nProjectID;
         bDirty = true;
      }
   }

   public void setProjectName(String strProjectName)
   {
      if( isChange(this.strProjectName, strProjectName) == true )
      {
         // Same pattern with the limit 255 of the char(255) ProjectName column.
         this.strProjectName = testLenAndSet(strProjectName, 255);
         bDirty = true;
      }
   }

   static public ResultSet getAllRowsR(Connection conn) throws SQLException
   {
      // closeOnCompletion ties the statement's life to the returned ResultSet; the catch below
      // closes it when no ResultSet is produced.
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
    * The DBID and ProjectName filters are skipped when null, but ProjectID is always filtered;
    * e.g. (null, 12, null) gives a query ending in "WHERE  ProjectID = " plus quote(conn, 12), and
    * adding DBID "D1" puts its condition first, joined by AND.
    */
   static public ResultSet getMatchingRowsR(Connection conn, String strDBID, int nProjectID, String strProjectName) throws SQLException
   {
      String strWhere = " WHERE ";
      String strQuery = "SELECT " + getSelectListS() + " FROM " + getTableNameS();
      if( strDBID != null) 
      {
         strQuery += strWhere + " DBID = " + quote(conn, strDBID); 
         strWhere = " AND ";
      }
      strQuery += strWhere + " ProjectID = " + quote(conn, nProjectID); 
      strWhere = " AND ";
      if( strProjectName != null) 
      {
         strQuery += strWhere + " ProjectName = " + quote(conn, strProjectName); 
         strWhere = " AND ";
      }
      // The Statement stays open, because closing it would also close the returned ResultSet. It
      // closes when the caller closes the ResultSet.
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

} // _CHSC_PROJECT_ALIAS
