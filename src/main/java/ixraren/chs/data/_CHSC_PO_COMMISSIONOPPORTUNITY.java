/*
 * Holds one CHSC_PO_COMMISSIONOPPORTUNITY row of eight columns, identified by DBID, POID and
 * OpportunityID. It reads the row from a ResultSet, writes it through PreparedStatements, and
 * exposes every column through name-based and position-based get and set. update and delete find
 * their row through a key snapshot taken at the last read, insert or update, not through the
 * current field values. The DB_COL positions double as ResultSet and parameter indexes, which ties
 * them to the column order in the select, INSERT and UPDATE lists. Writes run between DBObject's
 * pre and post hooks.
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
 * Subclasses inherit the SQL plumbing. This class supplies the column list, the key snapshot, and
 * the change tracking through bDirty and bNew.
 */
public abstract class _CHSC_PO_COMMISSIONOPPORTUNITY extends DBObject {
   /**
    * Positions 1 to 8 match the order of getSelectListS, so set(ResultSet) can read by index.
    */
   public final static int DB_COL_DBID = 1;
   public final static int DB_COL_POID = 2;
   public final static int DB_COL_OpportunityID = 3;
   public final static int DB_COL_SalesPercent = 4;
   public final static int DB_COL_CommissionPercent = 5;
   public final static int DB_COL_OveragePercent = 6;
   public final static int DB_COL_ThisAgency = 7;
   public final static int DB_COL_OtherAgency = 8;
   /**
    * Only getWhereFilter reads these three, so a key edit does not take effect in the database
    * until update writes it.
    */
   protected String strKeyDBID;
   protected int nKeyPOID;
   protected String strKeyOpportunityID;
   protected String strDBID;
   protected int nPOID;
   protected String strOpportunityID;
   protected java.math.BigDecimal bdSalesPercent;
   protected java.math.BigDecimal bdCommissionPercent;
   protected java.math.BigDecimal bdOveragePercent;
   /**
    * Setter limits are 1 character for ThisAgency and 255 for OtherAgency, the same values
    * getFieldLength reports.
    */
   protected String strThisAgency;
   protected String strOtherAgency;
   public _CHSC_PO_COMMISSIONOPPORTUNITY(ResultSet res) throws java.sql.SQLException {
      set(res);
   }
   /**
    * Every field starts non-null ("", 0 or zero), so a fresh object inserts no NULLs. The key
    * snapshot stays null until set(ResultSet), insert or update fills it.
    */
   public _CHSC_PO_COMMISSIONOPPORTUNITY() throws java.sql.SQLException {
      clear(null);
      clearKeys(null);
   }
   /**
    * The three key names sit in one chain and the other columns in a second; a key match returns
    * before the second chain runs. The match ignores case. Unknown names give null, as do
    * percentages read from SQL NULL.
    */
   public String get(String strName) {
      if (strName.compareToIgnoreCase("DBID") == 0) {
         return strDBID;
      } else if (strName.compareToIgnoreCase("POID") == 0) {
         return nPOID + "";
      } else if (strName.compareToIgnoreCase("OpportunityID") == 0) {
         return strOpportunityID;
      }
      if (strName.compareToIgnoreCase("SalesPercent") == 0) {
         return bdSalesPercent == null ? null : bdSalesPercent.toString();
      } else if (strName.compareToIgnoreCase("CommissionPercent") == 0) {
         return bdCommissionPercent == null ? null : bdCommissionPercent.toString();
      } else if (strName.compareToIgnoreCase("OveragePercent") == 0) {
         return bdOveragePercent == null ? null : bdOveragePercent.toString();
      } else if (strName.compareToIgnoreCase("ThisAgency") == 0) {
         return strThisAgency;
      } else if (strName.compareToIgnoreCase("OtherAgency") == 0) {
         return strOtherAgency;
      }
      return null;
   }
   /**
    * The key names are independent ifs and the rest form one else-if chain. Since the names
    * differ, at most one setter runs, and an unknown name changes nothing. Numeric text goes
    * through intOrZero or bdOrZero first.
    */
   public void setByName(String strName, String strValue) {
      if (strName.compareToIgnoreCase("DBID") == 0) {
         setDBID(strValue);
      }
      if (strName.compareToIgnoreCase("POID") == 0) {
         setPOID(intOrZero(strValue));
      }
      if (strName.compareToIgnoreCase("OpportunityID") == 0) {
         setOpportunityID(strValue);
      }
      if (strName.compareToIgnoreCase("SalesPercent") == 0) {
         setSalesPercent(bdOrZero(strValue));
      } else if (strName.compareToIgnoreCase("CommissionPercent") == 0) {
         setCommissionPercent(bdOrZero(strValue));
      } else if (strName.compareToIgnoreCase("OveragePercent") == 0) {
         setOveragePercent(bdOrZero(strValue));
      } else if (strName.compareToIgnoreCase("ThisAgency") == 0) {
         setThisAgency(strValue);
      } else if (strName.compareToIgnoreCase("OtherAgency") == 0) {
         setOtherAgency(strValue);
      }
   }
   /**
    * One chain covers positions 1 to 8; anything else gives null. BigDecimal values are returned
    * through toString, so their scale is kept (2.50 stays "2.50").
    */
   public String get(int nIdx) {
      if (nIdx == DB_COL_DBID) {
         return getDBID();
      } else if (nIdx == DB_COL_POID) {
         return getPOID() + "";
      } else if (nIdx == DB_COL_OpportunityID) {
         return getOpportunityID();
      } else if (nIdx == DB_COL_SalesPercent) {
         return getSalesPercent() == null ? null : getSalesPercent().toString();
      } else if (nIdx == DB_COL_CommissionPercent) {
         return getCommissionPercent() == null ? null : getCommissionPercent().toString();
      } else if (nIdx == DB_COL_OveragePercent) {
         return getOveragePercent() == null ? null : getOveragePercent().toString();
      } else if (nIdx == DB_COL_ThisAgency) {
         return getThisAgency();
      } else if (nIdx == DB_COL_OtherAgency) {
         return getOtherAgency();
      }
      return null;
   }
   /**
    * IDs report 32, percentages 5, ThisAgency 1 and OtherAgency 255. POID and unknown positions
    * give -1, meaning no length applies.
    */
   public int getFieldLength(int nIdx) {
      if (nIdx == DB_COL_DBID) {return 32;}
      if (nIdx == DB_COL_POID) {return -1;}
      if (nIdx == DB_COL_OpportunityID) {return 32;}
      if (nIdx == DB_COL_SalesPercent) {return 5;}
      if (nIdx == DB_COL_CommissionPercent) {return 5;}
      if (nIdx == DB_COL_OveragePercent) {return 5;}
      if (nIdx == DB_COL_ThisAgency) {return 1;}
      if (nIdx == DB_COL_OtherAgency) {return 255;}
      return -1;
   }
   public int getFieldLength(String strName) {
      if (strName.compareToIgnoreCase("DBID") == 0) {return 32;}
      if (strName.compareToIgnoreCase("POID") == 0) {return -1;}
      if (strName.compareToIgnoreCase("OpportunityID") == 0) {return 32;}
      if (strName.compareToIgnoreCase("SalesPercent") == 0) {return 5;}
      if (strName.compareToIgnoreCase("CommissionPercent") == 0) {return 5;}
      if (strName.compareToIgnoreCase("OveragePercent") == 0) {return 5;}
      if (strName.compareToIgnoreCase("ThisAgency") == 0) {return 1;}
      if (strName.compareToIgnoreCase("OtherAgency") == 0) {return 255;}
      return -1;
   }
   /**
    * Each position is checked separately, and positions outside 1 to 8 are ignored. The
    * conversions match setByName.
    */
   public void set(int nIdx, String strValue) {
      if (nIdx == DB_COL_DBID) {
         setDBID(strValue);
      }
      if (nIdx == DB_COL_POID) {
         setPOID(intOrZero(strValue));
      }
      if (nIdx == DB_COL_OpportunityID) {
         setOpportunityID(strValue);
      }
      if (nIdx == DB_COL_SalesPercent) {
         setSalesPercent(bdOrZero(strValue));
      }
      if (nIdx == DB_COL_CommissionPercent) {
         setCommissionPercent(bdOrZero(strValue));
      }
      if (nIdx == DB_COL_OveragePercent) {
         setOveragePercent(bdOrZero(strValue));
      }
      if (nIdx == DB_COL_ThisAgency) {
         setThisAgency(strValue);
      }
      if (nIdx == DB_COL_OtherAgency) {
         setOtherAgency(strValue);
      }
   }
   public String getSelectList() {
      return getSelectListS();
   }
   public static String getSelectListS() {
      return conditionSelectListS("DBID,POID,OPPORTUNITYID,SALESPERCENT,COMMISSIONPERCENT,OVERAGEPERCENT,THISAGENCY,OTHERAGENCY");
   }
   public String getTableName() {
      return "CHSC_PO_COMMISSIONOPPORTUNITY";
   }
   public static String getTableNameS() {
      return "CHSC_PO_COMMISSIONOPPORTUNITY";
   }
   /**
    * Sets all eight data fields to non-null defaults and bNew to true, leaving bDirty and the key
    * snapshot untouched. conn is not read.
    */
   public void clear(Connection conn) throws java.sql.SQLException {
      bNew = true;
      strDBID = "";
      nPOID = 0;
      strOpportunityID = "";
      bdSalesPercent = BigDecimal.ZERO;
      bdCommissionPercent = BigDecimal.ZERO;
      bdOveragePercent = BigDecimal.ZERO;
      strThisAgency = "";
      strOtherAgency = "";
   }
   /**
    * Touches only the three current key fields, not the strKey and nKey snapshot. Percentages and
    * agency strings keep their values.
    */
   public void clearKeys(Connection conn) throws java.sql.SQLException {
      bNew = true;
      strDBID = "";
      nPOID = 0;
      strOpportunityID = "";
   }
   /**
    * Four string columns are right-trimmed when non-null. Per JDBC, the three percentages come
    * back null for SQL NULL and POID comes back as 0, so later readers must handle null
    * percentages.
    */
   public void set(ResultSet res) throws java.sql.SQLException {
      bNew = false;
      bDirty = false;
      strDBID = res.getString(DB_COL_DBID);
      if (strDBID != null) {
         strDBID = StringExtras.rtrim(strDBID);
      }
      nPOID = res.getInt(DB_COL_POID);
      strOpportunityID = res.getString(DB_COL_OpportunityID);
      if (strOpportunityID != null) {
         strOpportunityID = StringExtras.rtrim(strOpportunityID);
      }
      bdSalesPercent = res.getBigDecimal(DB_COL_SalesPercent);
      bdCommissionPercent = res.getBigDecimal(DB_COL_CommissionPercent);
      bdOveragePercent = res.getBigDecimal(DB_COL_OveragePercent);
      strThisAgency = res.getString(DB_COL_ThisAgency);
      if (strThisAgency != null) {
         strThisAgency = StringExtras.rtrim(strThisAgency);
      }
      strOtherAgency = res.getString(DB_COL_OtherAgency);
      if (strOtherAgency != null) {
         strOtherAgency = StringExtras.rtrim(strOtherAgency);
      }
      // The snapshot takes the trimmed values, so getWhereFilter compares them, not the raw padded
      // ones.
      strKeyDBID = strDBID;
      nKeyPOID = nPOID;
      strKeyOpportunityID = strOpportunityID;
   }
   /**
    * Copies all eight data fields but not the snapshot or flags. A following update therefore
    * rewrites this object's original row with the copied values.
    */
   public void copyAll(_CHSC_PO_COMMISSIONOPPORTUNITY obj) {
      strDBID = obj.strDBID;
      nPOID = obj.nPOID;
      strOpportunityID = obj.strOpportunityID;
      bdSalesPercent = obj.bdSalesPercent;
      bdCommissionPercent = obj.bdCommissionPercent;
      bdOveragePercent = obj.bdOveragePercent;
      strThisAgency = obj.strThisAgency;
      strOtherAgency = obj.strOtherAgency;
   }
   public void insert(Connection conn) throws java.sql.SQLException {
      preInsert(conn);
      String strQuery;
      // The column order matches DB_COL, so the constants below serve as parameter positions.
      strQuery = "INSERT INTO " + getTableName() + "(" + conditionSelectListS("DBID,POID,OPPORTUNITYID,SALESPERCENT,COMMISSIONPERCENT,OVERAGEPERCENT,THISAGENCY,OTHERAGENCY") + ")VALUES(?,?,?,?,?,?,?,?)";
      try (PreparedStatement stmt = conn.prepareStatement(strQuery)) {
         stmt.setString(DB_COL_DBID, strDBID);
         stmt.setInt(DB_COL_POID, nPOID);
         stmt.setString(DB_COL_OpportunityID, strOpportunityID);
         // Each percentage is rounded at bind time only. The 5 passed matches the length
         // getFieldLength reports for these columns.
         stmt.setBigDecimal(DB_COL_SalesPercent, doBDRounding("SalesPercent", bdSalesPercent, 5, 2));
         stmt.setBigDecimal(DB_COL_CommissionPercent, doBDRounding("CommissionPercent", bdCommissionPercent, 5, 2));
         stmt.setBigDecimal(DB_COL_OveragePercent, doBDRounding("OveragePercent", bdOveragePercent, 5, 2));
         // The agency strings are bound as held. Their length limits apply only in the setters,
         // not here.
         stmt.setString(DB_COL_ThisAgency, strThisAgency);
         stmt.setString(DB_COL_OtherAgency, strOtherAgency);
         stmt.execute();
      }
      // Skipped if execute throws, along with postInsert, so a failed insert keeps bNew true.
      strKeyDBID = strDBID;
      nKeyPOID = nPOID;
      strKeyOpportunityID = strOpportunityID;
      bDirty = false;
      bNew = false;
      postInsert(conn);
   }
    
   public void update(Connection conn) throws java.sql.SQLException {
      preUpdate(conn);
      String strQuery;
      // The filter is built from the old snapshot before the new values are bound. Changing
      // OpportunityID from "A1" to "B2" updates the row keyed "A1" to "B2", and the snapshot then
      // becomes "B2".
      strQuery = "UPDATE " + getTableName() + " SET " + conditionSelectListS("DBID=?,POID=?,OPPORTUNITYID=?,SALESPERCENT=?,COMMISSIONPERCENT=?,OVERAGEPERCENT=?,THISAGENCY=?,OTHERAGENCY=? ") + getWhereFilter(conn);
      try (PreparedStatement stmt = conn.prepareStatement(strQuery)) {
         stmt.setString(DB_COL_DBID, strDBID);
         stmt.setInt(DB_COL_POID, nPOID);
         stmt.setString(DB_COL_OpportunityID, strOpportunityID);
         stmt.setBigDecimal(DB_COL_SalesPercent, doBDRounding("SalesPercent", bdSalesPercent, 5, 2));
         stmt.setBigDecimal(DB_COL_CommissionPercent, doBDRounding("CommissionPercent", bdCommissionPercent, 5, 2));
         stmt.setBigDecimal(DB_COL_OveragePercent, doBDRounding("OveragePercent", bdOveragePercent, 5, 2));
         stmt.setString(DB_COL_ThisAgency, strThisAgency);
         stmt.setString(DB_COL_OtherAgency, strOtherAgency);
         stmt.execute();
         // These run only after execute returns normally, so a failed update keeps the old
         // snapshot and bDirty, and postUpdate is skipped.
         bDirty = false;
         strKeyDBID = strDBID;
         nKeyPOID = nPOID;
         strKeyOpportunityID = strOpportunityID;
      }
      postUpdate(conn);
   }
   public String getWhereFilter(Connection conn) {
      String strQuery;
        
      // Uses the key snapshot, not the current fields. A successful update refreshes the snapshot.
      strQuery = " WHERE DBID = " + quote(conn, strKeyDBID) + " AND POID = " + quote(conn, nKeyPOID) + " AND OpportunityID = " + quote(conn, strKeyOpportunityID);
      return strQuery;
   }
   public void delete(Connection conn) throws java.sql.SQLException {
      preDelete(conn);
      String strQuery;
      // The filter comes from the snapshot, so deleting after an unsaved key edit still removes
      // the stored row.
      strQuery = "DELETE FROM " + getTableName() + getWhereFilter(conn);
      try (Statement stmt = conn.createStatement()) {
         stmt.execute(strQuery);
      }
	 // Only bDirty changes; bNew and the snapshot keep their values after the delete.
	 bDirty = false;
      postDelete(conn);
   }
   public String getDBID() {
      return strDBID;
   }
   public int getPOID() {
      return nPOID;
   }
   public String getOpportunityID() {
      return strOpportunityID;
   }
   public java.math.BigDecimal getSalesPercent() {
      return bdSalesPercent;
   }
   public java.math.BigDecimal getCommissionPercent() {
      return bdCommissionPercent;
   }
   public java.math.BigDecimal getOveragePercent() {
      return bdOveragePercent;
   }
   public String getThisAgency() {
      return strThisAgency;
   }
   public String getOtherAgency() {
      return strOtherAgency;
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
   public void setOpportunityID(String strOpportunityID) {
      if (isChange(this.strOpportunityID, strOpportunityID)) {
         this.strOpportunityID = testLenAndSet(strOpportunityID, 32);
         bDirty = true;
      }
   }
   /**
    * No rounding or bounds check happens here. A null passed in stays null until doBDRounding sees
    * it at write time.
    */
   public void setSalesPercent(java.math.BigDecimal bdSalesPercent) {
      if (isChange(this.bdSalesPercent, bdSalesPercent)) {
         this.bdSalesPercent = bdSalesPercent;
         bDirty = true;
      }
   }
   public void setCommissionPercent(java.math.BigDecimal bdCommissionPercent) {
      if (isChange(this.bdCommissionPercent, bdCommissionPercent)) {
         this.bdCommissionPercent = bdCommissionPercent;
         bDirty = true;
      }
   }
   public void setOveragePercent(java.math.BigDecimal bdOveragePercent) {
      if (isChange(this.bdOveragePercent, bdOveragePercent)) {
         this.bdOveragePercent = bdOveragePercent;
         bDirty = true;
      }
   }
   public void setThisAgency(String strThisAgency) {
      if (isChange(this.strThisAgency, strThisAgency)) {
         this.strThisAgency = testLenAndSet(strThisAgency, 1);
         bDirty = true;
      }
   }
   public void setOtherAgency(String strOtherAgency) {
      if (isChange(this.strOtherAgency, strOtherAgency)) {
         this.strOtherAgency = testLenAndSet(strOtherAgency, 255);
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
         // A failed executeQuery leaves no ResultSet whose completion would close the Statement,
         // so it is closed here and the exception rethrown.
         stmt.close();
         throw e;
      }
   }
   /**
    * A null DBID or OpportunityID leaves that column out of the filter, while POID is always
    * included. (null, 7, null) selects every row with POID 7. Values are inlined with quote.
    */
   public static ResultSet getMatchingRowsR(Connection conn, String strDBID, int nPOID, String strOpportunityID) throws java.sql.SQLException {
      String strWhere = " WHERE ";
      String strQuery;
      strQuery = "SELECT " + getSelectListS() + " FROM " + getTableNameS();
      if (strDBID != null) {
         strQuery = strQuery + strWhere + " DBID = " + quote(conn, strDBID);
         strWhere = " AND ";
      }
      strQuery = strQuery + strWhere + " POID = " + quote(conn, nPOID);
      strWhere = " AND ";
      if (strOpportunityID != null) {
         strQuery = strQuery + strWhere + " OpportunityID = " + quote(conn, strOpportunityID);
         strWhere = " AND ";
      }
      // The Statement closes along with the ResultSet it returns, or in the catch if the query
      // fails.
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
