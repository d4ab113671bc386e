/*
 * Maps one CHSC_POSPLIT row to fields, loads it from a ResultSet, and writes it back through JDBC,
 * with each column also reachable by name or by position. The static query methods return
 * ResultSets for set(ResultSet), and insert, update and delete each run between the DBObject pre
 * and post hooks. The DB_COL numbers serve as both ResultSet column indexes and statement
 * parameter indexes, so they must follow the column order of the select, INSERT and UPDATE lists.
 * The setters set bDirty when a value changes.
 */
package ixraren.chs.data;

import ixraren.sql.DBObject;
import ixraren.util.StringExtras;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;

/**
 * Row object for table CHSC_POSPLIT. A row is identified by DBID, POID and AccountID together. The
 * strKey and nKey fields hold that key as it was last read, inserted or updated, and update and delete find
 * the row by it.
 */
public abstract class _CHSC_POSPLIT extends DBObject {
   /**
    * Positions 1 to 4 follow the order in getSelectListS, which lets set(ResultSet) read by index.
    */
   public final static int DB_COL_DBID = 1;
   public final static int DB_COL_POID = 2;
   public final static int DB_COL_AccountID = 3;
   public final static int DB_COL_PercentOfCommission = 4;
   /**
    * Only getWhereFilter reads these three, so they alone decide which row update and delete
    * touch.
    */
   protected String strKeyDBID;
   protected int nKeyPOID;
   protected String strKeyAccountID;
   protected String strDBID;
   protected int nPOID;
   protected String strAccountID;
   protected java.math.BigDecimal bdPercentOfCommission;
   public _CHSC_POSPLIT(ResultSet res) throws java.sql.SQLException {
      set(res);
   }
   /**
    * Fields start as "", 0 and zero rather than null. The key snapshot stays null until
    * set(ResultSet), insert or update fills it.
    */
   public _CHSC_POSPLIT() throws java.sql.SQLException {
      clear(null);
      clearKeys(null);
   }
   /**
    * The name match ignores case, so "poid" works too, and POID comes back as a decimal string (7
    * gives "7"). Unknown names give null, as does a percentage left null by a SQL NULL.
    */
   public String get(String strName) {
      if (strName.compareToIgnoreCase("DBID") == 0) {
         return strDBID;
      } else if (strName.compareToIgnoreCase("POID") == 0) {
         return nPOID + "";
      } else if (strName.compareToIgnoreCase("AccountID") == 0) {
         return strAccountID;
      }
      if (strName.compareToIgnoreCase("PercentOfCommission") == 0) {
         return bdPercentOfCommission == null ? null : bdPercentOfCommission.toString();
      }
      return null;
   }
   /**
    * Each name is tested on its own, so an unknown name changes nothing. POID text passes through
    * intOrZero and the percentage through bdOrZero before the setter, so the setter's change check
    * still decides bDirty.
    */
   public void setByName(String strName, String strValue) {
      if (strName.compareToIgnoreCase("DBID") == 0) {
         setDBID(strValue);
      }
      if (strName.compareToIgnoreCase("POID") == 0) {
         setPOID(intOrZero(strValue));
      }
      if (strName.compareToIgnoreCase("AccountID") == 0) {
         setAccountID(strValue);
      }
      if (strName.compareToIgnoreCase("PercentOfCommission") == 0) {
         setPercentOfCommission(bdOrZero(strValue));
      }
   }
   /**
    * Returns the same values as get(String), keyed by DB_COL position; positions outside 1 to 4
    * give null.
    */
   public String get(int nIdx) {
      if (nIdx == DB_COL_DBID) {
         return getDBID();
      } else if (nIdx == DB_COL_POID) {
         return getPOID() + "";
      } else if (nIdx == DB_COL_AccountID) {
         return getAccountID();
      }
      if (nIdx == DB_COL_PercentOfCommission) {
         return getPercentOfCommission() == null ? null : getPercentOfCommission().toString();
      }
      return null;
   }
   /**
    * String columns report the same 32 their setters pass to testLenAndSet. The percentage reports
    * 5, the first number insert and update pass to doBDRounding. POID and unknown positions give
    * -1.
    */
   public int getFieldLength(int nIdx) {
      if (nIdx == DB_COL_DBID) {return 32;}
      if (nIdx == DB_COL_POID) {return -1;}
      if (nIdx == DB_COL_AccountID) {return 32;}
      if (nIdx == DB_COL_PercentOfCommission) {return 5;}
      return -1;
   }
   public int getFieldLength(String strName) {
      if (strName.compareToIgnoreCase("DBID") == 0) {return 32;}
      if (strName.compareToIgnoreCase("POID") == 0) {return -1;}
      if (strName.compareToIgnoreCase("AccountID") == 0) {return 32;}
      if (strName.compareToIgnoreCase("PercentOfCommission") == 0) {return 5;}
      return -1;
   }
   /**
    * Uses the same conversions as setByName, by position; positions outside 1 to 4 are ignored.
    */
   public void set(int nIdx, String strValue) {
      if (nIdx == DB_COL_DBID) {
         setDBID(strValue);
      }
      if (nIdx == DB_COL_POID) {
         setPOID(intOrZero(strValue));
      }
      if (nIdx == DB_COL_AccountID) {
         setAccountID(strValue);
      }
      if (nIdx == DB_COL_PercentOfCommission) {
         setPercentOfCommission(bdOrZero(strValue));
      }
   }
   public String getSelectList() {
      return getSelectListS();
   }
   public static String getSelectListS() {
      return conditionSelectListS("DBID,POID,ACCOUNTID,PERCENTOFCOMMISSION");
   }
   public String getTableName() {
      return "CHSC_POSPLIT";
   }
   public static String getTableNameS() {
      return "CHSC_POSPLIT";
   }
   /**
    * Marks the object new and resets the data fields, but bDirty and the key snapshot keep their
    * values. conn is not read here, which is why the constructor can pass null.
    */
   public void clear(Connection conn) throws java.sql.SQLException {
      bNew = true;
      strDBID = "";
      nPOID = 0;
      strAccountID = "";
      bdPercentOfCommission = BigDecimal.ZERO;
   }
   /**
    * Resets the current key fields, not the strKey and nKey snapshot, and leaves the percentage
    * alone.
    */
   public void clearKeys(Connection conn) throws java.sql.SQLException {
      bNew = true;
      strDBID = "";
      nPOID = 0;
      strAccountID = "";
   }
   /**
    * Columns are read by position, so the ResultSet must come from a query built on
    * getSelectListS. Under JDBC, a SQL NULL POID reads as 0 and a NULL percentage as null. The
    * null checks keep NULL strings away from rtrim.
    */
   public void set(ResultSet res) throws java.sql.SQLException {
      bNew = false;
      bDirty = false;
      strDBID = res.getString(DB_COL_DBID);
      if (strDBID != null) {
         strDBID = StringExtras.rtrim(strDBID);
      }
      nPOID = res.getInt(DB_COL_POID);
      strAccountID = res.getString(DB_COL_AccountID);
      if (strAccountID != null) {
         strAccountID = StringExtras.rtrim(strAccountID);
      }
      bdPercentOfCommission = res.getBigDecimal(DB_COL_PercentOfCommission);
      strKeyDBID = strDBID;
      nKeyPOID = nPOID;
      strKeyAccountID = strAccountID;
   }
   /**
    * Copies the four data fields only, so this object keeps its own key snapshot and flags, and a
    * later update still targets this object's original row.
    */
   public void copyAll(_CHSC_POSPLIT obj) {
      strDBID = obj.strDBID;
      nPOID = obj.nPOID;
      strAccountID = obj.strAccountID;
      bdPercentOfCommission = obj.bdPercentOfCommission;
   }
   public void insert(Connection conn) throws java.sql.SQLException {
      preInsert(conn);
      String strQuery;
      // The column list follows the DB_COL order, so those constants double as the parameter
      // indexes below.
      strQuery = "INSERT INTO " + getTableName() + "(" + conditionSelectListS("DBID,POID,ACCOUNTID,PERCENTOFCOMMISSION") + ")VALUES(?,?,?,?)";
      try (PreparedStatement stmt = conn.prepareStatement(strQuery)) {
         stmt.setString(DB_COL_DBID, strDBID);
         stmt.setInt(DB_COL_POID, nPOID);
         stmt.setString(DB_COL_AccountID, strAccountID);
         stmt.setBigDecimal(DB_COL_PercentOfCommission, doBDRounding("PercentOfCommission", bdPercentOfCommission, 5, 2));
         stmt.execute();
      }
      // Reached only when execute returns normally. A failed insert leaves the snapshot and flags
      // unchanged and skips postInsert.
      strKeyDBID = strDBID;
      nKeyPOID = nPOID;
      strKeyAccountID = strAccountID;
      bDirty = false;
      bNew = false;
      postInsert(conn);
   }
    
   public void update(Connection conn) throws java.sql.SQLException {
      preUpdate(conn);
      String strQuery;
      // The WHERE text comes from the old key snapshot, so changing a key moves the row. With
      // snapshot POID 7 and nPOID 9, the row where POID is 7 gets POID 9, and the snapshot then
      // becomes 9.
      strQuery = "UPDATE " + getTableName() + " SET " + conditionSelectListS("DBID=?,POID=?,ACCOUNTID=?,PERCENTOFCOMMISSION=? ") + getWhereFilter(conn);
      try (PreparedStatement stmt = conn.prepareStatement(strQuery)) {
         stmt.setString(DB_COL_DBID, strDBID);
         stmt.setInt(DB_COL_POID, nPOID);
         stmt.setString(DB_COL_AccountID, strAccountID);
         stmt.setBigDecimal(DB_COL_PercentOfCommission, doBDRounding("PercentOfCommission", bdPercentOfCommission, 5, 2));
         stmt.execute();
         bDirty = false;
      }
      strKeyDBID = strDBID;
      nKeyPOID = nPOID;
      strKeyAccountID = strAccountID;
      postUpdate(conn);
   }
   public String getWhereFilter(Connection conn) {
      String strQuery;
        
      // Uses the key snapshot, not the current fields. Update refreshes the snapshot once it succeeds.
      strQuery = " WHERE DBID = " + quote(conn, strKeyDBID) + " AND POID = " + quote(conn, nKeyPOID) + " AND AccountID = " + quote(conn, strKeyAccountID);
      return strQuery;
   }
   public void delete(Connection conn) throws java.sql.SQLException {
      preDelete(conn);
      String strQuery;
      strQuery = "DELETE FROM " + getTableName() + getWhereFilter(conn);
      try (Statement stmt = conn.createStatement()) {
         stmt.execute(strQuery);
      }
	 // Only bDirty is reset here; bNew and the key snapshot keep their values.
	 bDirty = false;
      postDelete(conn);
   }
   public String getDBID() {
      return strDBID;
   }
   public int getPOID() {
      return nPOID;
   }
   public String getAccountID() {
      return strAccountID;
   }
   public java.math.BigDecimal getPercentOfCommission() {
      return bdPercentOfCommission;
   }
   public void setDBID(String strDBID) {
      if (isChange(this.strDBID, strDBID)) {
         this.strDBID = testLenAndSet(strDBID, 32);
         bDirty = true;
      }
   }
   public void setPOID(int nPOID) {
      if (this.nPOID != nPOID) {
         this.nPOID = nPOID;
         bDirty = true;
      }
   }
   public void setAccountID(String strAccountID) {
      if (isChange(this.strAccountID, strAccountID)) {
         this.strAccountID = testLenAndSet(strAccountID, 32);
         bDirty = true;
      }
   }
   /**
    * No length check or rounding here; rounding happens only when insert or update binds the
    * value.
    */
   public void setPercentOfCommission(java.math.BigDecimal bdPercentOfCommission) {
      if (isChange(this.bdPercentOfCommission, bdPercentOfCommission)) {
         this.bdPercentOfCommission = bdPercentOfCommission;
         bDirty = true;
      }
   }
   /**
    * The Statement is not closed here. It stays open with the returned ResultSet, and closes
    * with it (closeOnCompletion).
    */
   public static ResultSet getAllRowsR(Connection conn) throws java.sql.SQLException {
      Statement stmt = conn.createStatement();
      stmt.closeOnCompletion();
      String strQuery;
      strQuery = "SELECT " + getSelectListS() + " FROM " + getTableNameS();
      try {
         return stmt.executeQuery(strQuery);
      } catch (java.sql.SQLException e) {
         // When executeQuery fails, no ResultSet exists for closeOnCompletion to act on, so the
         // Statement is closed here before rethrowing.
         stmt.close();
         throw e;
      }
   }
   /**
    * A null DBID or AccountID drops that column from the filter. POID, a primitive, is always
    * filtered. For example, (null, 7, null) filters on POID alone and can return several rows.
    * Values are inlined through quote, not bound as parameters.
    */
   public static ResultSet getMatchingRowsR(Connection conn, String strDBID, int nPOID, String strAccountID) throws java.sql.SQLException {
      String strWhere = " WHERE ";
      String strQuery;
      strQuery = "SELECT " + getSelectListS() + " FROM " + getTableNameS();
      if (strDBID != null) {
         strQuery = strQuery + strWhere + " DBID = " + quote(conn, strDBID);
         strWhere = " AND ";
      }
      strQuery = strQuery + strWhere + " POID = " + quote(conn, nPOID);
      strWhere = " AND ";
      if (strAccountID != null) {
         strQuery = strQuery + strWhere + " AccountID = " + quote(conn, strAccountID);
         strWhere = " AND ";
      }
      Statement stmt = conn.createStatement();
      stmt.closeOnCompletion();
      try {
         return stmt.executeQuery(strQuery);
      } catch (java.sql.SQLException e) {
         stmt.close();
         throw e;
      }
   }
}
