/*
 * Maps one row of table CHSC_PROJECTROLERANK (ROLE, RANKID, INFLUENCE) onto fields of a DBObject
 * subclass, with Role and RankID together acting as the row's key. Rows come in through the
 * ResultSet constructor or set(ResultSet), or start empty through the no-arg constructor. Values
 * change through the setters, which raise bDirty, and go back out through insert, update and
 * delete, each wrapped in the pre and post hooks. The strKey fields remember where the stored row
 * is, so update and delete still find it after key columns change. The static getAllRowsR and
 * getMatchingRowsR return open ResultSets whose rows feed set(ResultSet).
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
* Table CHSC_PROJECTROLERANK
* Column ROLE char(32)
* Column RANKID int
* Column INFLUENCE int
*/
public abstract class _CHSC_PROJECTROLERANK extends DBObject
{
   /**
    * Positions 1 to 3 follow the order of getSelectListS, so they are also the JDBC column indexes
    * that set(ResultSet) reads and the index accepted by get(int), set(int, String) and
    * getFieldLength(int).
    */
   public static final int DB_COL_Role = 1;
   public static final int DB_COL_RankID = 2;
   public static final int DB_COL_Influence = 3;
   // Key values as last read from or written to the database
   protected String strKeyRole;
   /**
    * Together with strKeyRole, this is what getWhereFilter puts in the WHERE clause, so changing
    * Role or RankID through a setter does not retarget update or delete until a write succeeds.
    */
   protected int nKeyRankID;
   // Current column values
   protected String strRole;
   protected int nRankID;
   protected int nInfluence;

   // Constructor
   public _CHSC_PROJECTROLERANK(ResultSet res) throws SQLException
   {
      set(res);
   }

   // Constructor
   public _CHSC_PROJECTROLERANK() throws SQLException
   {
      clear(null);
      clearKeys(null);
   }

   // Get a Column by name
   public String get(String name) 
   {
      // Names match regardless of case, so "rankid" finds RankID; int columns come back as decimal
      // text, e.g. RankID 7 gives "7" and 0 gives "0", while an unknown name gives null and a null
      // name throws NullPointerException.
      if (name.compareToIgnoreCase("Role")== 0 ) return strRole; 
      if (name.compareToIgnoreCase("RankID")== 0 ) return "" + nRankID; 
      if (name.compareToIgnoreCase("Influence")== 0 ) return "" + nInfluence; 
      return null;
   }

   // Set a Column by name
   public void setByName(String name, String strValue)
   {
      if (name.compareToIgnoreCase("Role")== 0 ) setRole(strValue);
      // The tests are independent with no else, and a name matching none is ignored; numeric text
      // goes through intOrZero before reaching the setter's change check.
      if (name.compareToIgnoreCase("RankID")== 0 ) setRankID(intOrZero(strValue));
      if (name.compareToIgnoreCase("Influence")== 0 ) setInfluence(intOrZero(strValue));
   }

   // Get a Column by index
   public String get(int index) 
   {
      if (index == DB_COL_Role) return getRole();
      if (index == DB_COL_RankID) return "" + getRankID();
      if (index == DB_COL_Influence) return "" + getInfluence();
      return null;
   }

   // Get the field length for a Column by index
   public int getFieldLength(int index) 
   {
      // Only the char(32) Role column has a length; both int columns and any index outside 1 to 3
      // give -1.
      if (index == DB_COL_Role) return 32;
      if (index == DB_COL_RankID) return -1;
      if (index == DB_COL_Influence) return -1;
      return -1;
   }

   // Get the field length for a Column by name
   public int getFieldLength(String name) 
   {
      if (name.compareToIgnoreCase("Role")== 0 ) return 32; 
      if (name.compareToIgnoreCase("RankID")== 0 ) return -1; 
      if (name.compareToIgnoreCase("Influence")== 0 ) return -1; 
      return -1;
   }

   // Set a Column by index
   public void set(int index, String strValue)
   {
      if (index == DB_COL_Role) setRole(strValue);
      if (index == DB_COL_RankID) setRankID(intOrZero(strValue));
      if (index == DB_COL_Influence) setInfluence(intOrZero(strValue));
   }

   // Get the select list for this class
   public String getSelectList()
   {
      return getSelectListS();
   }

   // Get the select list for this class
   static public String getSelectListS()
   {
      return conditionSelectListS("ROLE,RANKID,INFLUENCE");
   }

   // Get the name of the table
   public String getTableName()
   {
      return getTableNameS();
   }

   // Get the name of the table
   static public String getTableNameS()
   {
      return "CHSC_PROJECTROLERANK";
   }

   public void clear(Connection conn) throws SQLException
   {
      // The connection argument is not read here, which lets the no-arg constructor pass null.
      bNew                               = true;
      strRole                            = "";
      nRankID                            = 0;
      nInfluence                         = 0;
   }

   public void clearKeys(Connection conn) throws SQLException
   {
      // Resets bNew and the current Role and RankID values, leaving Influence and the strKey
      // fields as they are.
      bNew                               = true;
      strRole                            = "";
      nRankID                            = 0;
   }

   // Set the values for a single row result set member
   public void set(ResultSet res) throws SQLException
   {
      // Columns must arrive in the order ROLE, RANKID, INFLUENCE, and the ResultSet must already
      // be on a row; a SQL NULL in RANKID or INFLUENCE reads as 0 through getInt, while a NULL
      // ROLE stays null and skips StringExtras.rtrim.
      int nColPos = 1;
      bNew = false;
      bDirty = false;
      strRole = res.getString(nColPos++);
      if( strRole != null )
         strRole = StringExtras.rtrim(strRole);
      nRankID = res.getInt(nColPos++);
      nInfluence = res.getInt(nColPos++);
      // Snapshotting the keys from the loaded values lets a later update or delete find this row
      // even after setRole or setRankID changes the current values.
      strKeyRole                         = strRole;
      nKeyRankID                         = nRankID;
   }

   // Copy everything from another object
   public void copyAll(_CHSC_PROJECTROLERANK obj)
   {
      // Only current column values are copied; the keys, bNew and bDirty keep this object's own
      // state, so a following update still targets this object's stored row.
      strRole                            = obj.strRole;
      nRankID                            = obj.nRankID;
      nInfluence                         = obj.nInfluence;
   }

   // Insert this row in the database
   public void insert(Connection conn) throws SQLException
   {
      preInsert(conn);
      int nColPos = 1;
      String strQuery = "INSERT INTO " + getTableName() + "(" +
                        conditionSelectListS("ROLE,RANKID,INFLUENCE") + ")" +
                        "VALUES(?,?,?)";
      try (PreparedStatement stmt = conn.prepareStatement(strQuery))
      {
         stmt.setString(nColPos++,strRole);
         stmt.setInt(nColPos++,nRankID);
         stmt.setInt(nColPos++,nInfluence);
         stmt.execute();
      }
      // Reached only if execute returned; on an exception, try-with-resources closes the
      // statement, the exception propagates, and keys, flags and postInsert stay untouched.
      strKeyRole                         = strRole;
      nKeyRankID                         = nRankID;
      bDirty = false;
      bNew = false;
      postInsert(conn);
   }


   // Update this row
   public void update(Connection conn) throws SQLException
   {
      preUpdate(conn);
      int nColPos = 1;
      // getWhereFilter runs while the strKey fields still hold the old key, so a row loaded with
      // Role "A" and then given Role "B" is written with ROLE bound to "B" under a WHERE that
      // matches Role "A".
      String strQuery = "UPDATE " + getTableName() + " SET " +
                        conditionSelectListS("ROLE=?,RANKID=?,INFLUENCE=? ") +
                        getWhereFilter(conn);
      try (PreparedStatement stmt = conn.prepareStatement(strQuery))
      {
         stmt.setString(nColPos++,strRole);
         stmt.setInt(nColPos++,nRankID);
         stmt.setInt(nColPos++,nInfluence);
         stmt.execute();
         // Moving the keys to the new values only after a successful execute keeps the next update
         // or delete pointed at the row as it now exists.
         strKeyRole                         = strRole;
         nKeyRankID                         = nRankID;
         bDirty = false;
      }
      postUpdate(conn);
   }

   // Get the where clause selecting this row by its key
   public String getWhereFilter(Connection conn)
   {
      String strQuery = " WHERE Role = " + quote(conn, strKeyRole) +
                        " AND RankID = " + quote(conn, nKeyRankID);
      return strQuery;
   }


   public void delete(Connection conn) throws SQLException
   {
      preDelete(conn);
      // The WHERE text is built from the stored keys, not the current values, and the key values
      // are already in the SQL string, so a plain Statement runs it.
      String strQuery = "DELETE FROM " + getTableName() + getWhereFilter(conn);
      try (Statement stmt = conn.createStatement())
      {
         stmt.execute(strQuery);
      }
      bDirty = false;
      postDelete(conn);
   }

   public String getRole()
   {
      return strRole;
   }


   public int getRankID()
   {
      return nRankID;
   }


   public int getInfluence()
   {
      return nInfluence;
   }

   public void setRole(String strRole)
   {
      // bDirty is raised only when isChange reports a difference; the stored value is whatever
      // testLenAndSet returns for the limit 32 of the char(32) column.
      if( isChange(this.strRole, strRole) == true )
      {
         this.strRole = testLenAndSet(strRole, 32);
         bDirty = true;
      }
   }

   public void setRankID(int nRankID)
   {
      // Assigning the same number leaves bDirty as it was.
      if(this.nRankID != nRankID)
      {
         this.nRankID = nRankID;
         bDirty = true;
      }
   }

   public void setInfluence(int nInfluence)
   {
      if(this.nInfluence != nInfluence)
      {
         this.nInfluence = nInfluence;
         bDirty = true;
      }
   }

   static public ResultSet getAllRowsR(Connection conn) throws SQLException
   {
      // The Statement stays open here, because closing it would also close the returned ResultSet.
      // It closes when the caller closes the ResultSet.
      Statement stmt = conn.createStatement();
      stmt.closeOnCompletion();
      String strQuery = "SELECT " + getSelectListS() + " FROM " + getTableNameS();
      try
      {
         return stmt.executeQuery(strQuery);
      }
      catch (SQLException e)
      {
         // On the failure path no ResultSet exists to trigger closeOnCompletion, so the statement
         // is closed here before rethrowing.
         stmt.close();
         throw e;
      }
   }

   /**
    * The Role filter is skipped when strRole is null, but RankID is always filtered because an int
    * cannot be null; e.g. (null, 5) gives a query ending in "WHERE  RankID = " plus quote(conn,
    * 5). The caller owns the returned ResultSet and must close it.
    */
   static public ResultSet getMatchingRowsR(Connection conn, String strRole, int nRankID) throws SQLException
   {
      String strWhere = " WHERE ";
      String strQuery = "SELECT " + getSelectListS() + " FROM " + getTableNameS();
      if( strRole != null) 
      {
         strQuery += strWhere + " Role = " + quote(conn, strRole); 
         strWhere = " AND ";
      }
      strQuery += strWhere + " RankID = " + quote(conn, nRankID); 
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

} // _CHSC_PROJECTROLERANK
