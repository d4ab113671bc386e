/*
 * Stores the influence that a project role has for each customer rank, keyed by role and rank ID.
 * The static methods read every row, the rows for one role, the distinct roles, or the single row
 * or influence for a role and rank pair. Two helpers translate rank IDs "1" to "5" into letters A,
 * B, C, D, U and back. insert, save and delete each notify SyncTrigger after the superclass writes
 * the row.
 */
package ixraren.chs.projects;

import ingen.oasis.interapp.supervisor.SyncTrigger;

import ixraren.chs.data._CHSC_PROJECTROLERANK;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Vector;

/** influence of a role per customer rank */
public class CHSC_PROJECTROLERANK extends _CHSC_PROJECTROLERANK
  {
  /** must construct from a resultset */
  CHSC_PROJECTROLERANK(ResultSet res) throws SQLException   {set(res);}    
  /** default constructor */
  public CHSC_PROJECTROLERANK() throws SQLException  {}  
  /** selects CHSC_PROJECTROLERANK all rows        */
  public static CHSC_PROJECTROLERANK[] getAllRows(Connection conn) throws SQLException
    {
      // Loads every row through the superclass query and copies them into an array after reading
      // finishes.
      final ResultSet res = CHSC_PROJECTROLERANK.getAllRowsR(conn);
      final Vector list = new Vector();
      while (res.next())
          list.add(new CHSC_PROJECTROLERANK(res));
      close(res);
      final CHSC_PROJECTROLERANK[] rows = new CHSC_PROJECTROLERANK[list.size()];
      for (int nIndex=0;nIndex<list.size();nIndex++)
          rows[nIndex] = (CHSC_PROJECTROLERANK)list.get(nIndex);
      return rows;
    }  
  
  /** gets influence, zero if there is no row. */
  public static int getInfluence(Connection conn, String strKeyRole, int nKeyRankID) throws SQLException
    {
      // Reads only the first matching row, and the influence stays 0 when the role and rank pair
      // has no row.
      int influence = 0;   
      ResultSet res = getMatchingRowsR(conn, strKeyRole, nKeyRankID);  
      if (res.next()) {
        CHSC_PROJECTROLERANK obj = new CHSC_PROJECTROLERANK(res);
        influence = obj.getInfluence();
      }
      CHSC_PROJECTROLERANK.close(res);  
      return influence;
    }
  /** gets influence or null. */
  public static CHSC_PROJECTROLERANK getInfluenceForRoleAndRank(Connection conn, String strKeyRole, int nKeyRankID) throws SQLException
  {
    // Unlike getInfluence, this returns null, not zero, when no row exists, so callers can tell
    // "absent" from an influence of 0.
    CHSC_PROJECTROLERANK obj = null;
    ResultSet res = getMatchingRowsR(conn, strKeyRole, nKeyRankID);
    if (res.next())
    {
      obj = new CHSC_PROJECTROLERANK(res);
    }
    CHSC_PROJECTROLERANK.close(res);
    return obj;
  }
  
  public static String[] getAllDistinctRoles(Connection conn) throws SQLException {
    final java.sql.Statement stmt= conn.createStatement();
    // Returns each distinct ROLE value once, so a role stored for several ranks appears a single
    // time.
    final String strQuery="SELECT DISTINCT ROLE FROM "+getTableNameS()+";";
    final java.sql.ResultSet res=stmt.executeQuery(strQuery);
    final ArrayList arrList= new ArrayList();
   
    while (res.next()){
      arrList.add(res.getString(1));
    }
    close(res);
    final String[] roles = new String[arrList.size()];
    for(int nIndex=0; nIndex<arrList.size();nIndex++){
      roles[nIndex]=arrList.get(nIndex).toString();
    }
    return roles;
  }  
  
  public static CHSC_PROJECTROLERANK[] getAllRowsForRole(Connection conn, String role) throws SQLException {
    final java.sql.Statement stmt= conn.createStatement();
    // The role is passed through quote before it is put into the SQL text.
    final String strQuery="SELECT "+getSelectListS()+" FROM "+getTableNameS()+" WHERE role = "+quote(conn, role);
    final java.sql.ResultSet res=stmt.executeQuery(strQuery);
    final Vector list= new Vector();
  
    while (res.next()){
      list.add(new CHSC_PROJECTROLERANK(res));
    }
    close(res);
    final CHSC_PROJECTROLERANK[] rows = new CHSC_PROJECTROLERANK[list.size()];
    for(int nIndex=0; nIndex<list.size();nIndex++){
      rows[nIndex]=(CHSC_PROJECTROLERANK) list.get(nIndex); 
    }
    return rows;
  }    
  
    
  /** get alphabet character for given rankID */
  public static String getAlphabetCharacterForRankId(String rankId)
    {
      // IDs outside "1" to "5" are returned unchanged, so "7" gives "7". Note that "5" maps to
      // "U", not "E".
      String result= rankId;
      switch (rankId)
      {        
        case "1":
          result="A";
          break;
        case "2":
          result="B";
          break;
        case "3":
          result="C";
          break;
        case "4":
          result="D";
          break;
        case "5":
          result="U";
          break;

      }
      return result;
    }  
  
  /** get rankID for alphabet character  */
  public static int getRankIdForAlphabetCharacter(String alphabetCharacter)
  {
  // Starts at 1, so an unmatched or lower-case letter such as "a" or "X" yields 1, the same as
  // "A".
  int rankId = 1;
    switch (alphabetCharacter)
    {
      case "A": 
        rankId = 1;
        break;
      case "B":
        rankId = 2;
        break;
      case "C":
        rankId = 3;
        break;
      case "D":
        rankId = 4;
        break;
      case "U":
        rankId = 5;
        break;

    }
    
    return rankId;
  }     
  @Override
  public void insert(java.sql.Connection conn) throws SQLException
  {
    // SyncTrigger is notified with the role and rank ID as keys. The last argument is 1 here, 2 in
    // save and 3 in delete.
    super.insert(conn);
    SyncTrigger.getInstance().didChange(conn,"CHSC_PROJECTROLERANK",getRole(),getRankID(),0,
        2000,
        1);
  }
  @Override
  public void save(java.sql.Connection conn) throws SQLException
  {
    super.save(conn);
    SyncTrigger.getInstance().didChange(conn,"CHSC_PROJECTROLERANK",getRole(),getRankID(),0,
        2000,
        2);
  }@Override
  public void delete(Connection conn)
      throws SQLException
  {
    super.delete(conn);
    SyncTrigger.getInstance().didChange(conn,"CHSC_PROJECTROLERANK",getRole(),getRankID(),0, 
      2000,
      3);
  }  
}
