/*
 * Decides which database columns are suppressed, using the comma- or semicolon-separated list
 * stored under LOCAL_ONLY_DB_FIELDS in CHSC_PREFERENCES. The constructor reads and splits that
 * list once, and isSuppressedField answers by set lookups, matching either a bare column name in
 * any table or a TABLE.COLUMN entry for one table.
 */
package ixraren.chs;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.HashSet;

import norian.sql.SQL;
import norian.sql.xmls.IFieldFilter;
import norian.util.NString;

public class DBAFieldFilter implements IFieldFilter {
  
  HashSet<String> hsFieldInAllTables = new HashSet<String>();
  HashSet<String> hsFieldInOneTable = new HashSet<String>();
  
  static DBAFieldFilter one;
  
  /**
   * Builds the shared instance on the first call only; later calls ignore conn and return the same
   * filter.
   */
  public static DBAFieldFilter getInstance(Connection conn) throws SQLException {
    if (one == null)
      one = new DBAFieldFilter(conn);
    
    return one;
  }
  
  public DBAFieldFilter(Connection conn) throws SQLException {
    String strLOCAL_ONLY_DB_FIELDS = SQL.getString(conn, "SELECT VarValue "
        + " FROM CHSC_PREFERENCES "
        + " WHERE VarName = 'LOCAL_ONLY_DB_FIELDS'");
    
    strLOCAL_ONLY_DB_FIELDS = NString.removeChars(strLOCAL_ONLY_DB_FIELDS, " ");
    
    if (strLOCAL_ONLY_DB_FIELDS != null) {
      // Example: "notes; Orders.memo" loses its spaces and becomes NOTES for all tables and
      // ORDERS.MEMO for one table.
      for (String strExpression : NString.tokenize(strLOCAL_ONLY_DB_FIELDS, ",;")) {
        strExpression = strExpression.toUpperCase();
        if (strExpression.contains(".")) {
          hsFieldInOneTable.add(strExpression);
        } else {
          hsFieldInAllTables.add(strExpression);
        }
      }
    }
  }
  
  public boolean isSuppressedField(String strTableName, String strFieldName) {
    
    strTableName = strTableName.trim().toUpperCase();
    strFieldName = strFieldName.trim().toUpperCase();
    
    boolean bSuppressed = hsFieldInAllTables.contains(strFieldName);
    
    if (!bSuppressed) {
      bSuppressed = hsFieldInOneTable.contains(strTableName + "." + strFieldName);
    }
    
    return bSuppressed;
  }
}
