/*
 * Wraps rows of CHSC_REPRESENTATIVE_PHONE as IPhone objects for a representative. Each static
 * finder runs a query, builds one object per row and closes the result set.
 * getRepresentativePhoneNumbers returns that list as it is; the other finders copy it into a typed
 * array with a cast per element. The length getters report column widths looked up by field
 * position.
 */
package ixraren.chs.supervisor;

import ingen.oasis.interapp.supervisor.IPhone;

import ixraren.chs.data._CHSC_REPRESENTATIVE_PHONE;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;

public class CHSC_REPRESENTATIVE_PHONE extends _CHSC_REPRESENTATIVE_PHONE implements IPhone
  {
  /**
   * Fills the fields from the current row; the caller must already have advanced the cursor.
   */
  CHSC_REPRESENTATIVE_PHONE(ResultSet res)
         throws java.sql.SQLException
    {
    super();
    set(res);
    }
  CHSC_REPRESENTATIVE_PHONE(CHSC_REPRESENTATIVES rep)
         throws java.sql.SQLException
    {
    super();
    // Fields are reset with no connection and then only the representative ID is set. The other
    // fields keep whatever clear gave them.
    clear(null);
    setRepresentativeID(rep.getRepresentativeID());
    }
  public String getKind()
    {
    return super.getKind();
    }
  public String getPhoneNumber()
    {
    return super.getPhoneNumber();
    }
  public void setKind(String kind)
    {
    super.setKind(kind);
    }
  public void setPhoneNumber(String phoneNumber)
    {
    super.setPhoneNumber(phoneNumber);
    }
  /**
   * The field indexes are fixed positions: 3 for Kind, 4 for PhoneNumber, 5 for Extension.
   */
  public int getKindLength()
    {
    return getFieldLength(3);
    }
  public int getPhoneNumberLength()
    {
    return getFieldLength(4);
    }
  public int getExtensionLength()
    {
    return getFieldLength(5);
    }
  public static CHSC_REPRESENTATIVE_PHONE[] getAllRows(Connection conn)
    throws java.sql.SQLException
    {
    // Reads the whole table and returns an empty array when it has no rows.
    ResultSet res = getAllRowsR(conn);
    ArrayList<IPhone> list = new ArrayList<IPhone>();
    while(res.next())
      {
      list.add(new CHSC_REPRESENTATIVE_PHONE(res));
      }
    close(res);
    CHSC_REPRESENTATIVE_PHONE[] array = new CHSC_REPRESENTATIVE_PHONE[list.size()];
    for(int nIndex = 0; nIndex < list.size(); nIndex++)
      {
      array[nIndex] = (CHSC_REPRESENTATIVE_PHONE)list.get(nIndex);
      }
    return array;
    }
  public static CHSC_REPRESENTATIVE_PHONE[] getMatchingRows(Connection conn, String strKeyRepresentativeID, int nKeySequence)
    throws java.sql.SQLException
    {
    // Filters by representative ID and sequence number. The result is an array, which is empty
    // when nothing matches.
    ResultSet res = getMatchingRowsR(conn, strKeyRepresentativeID, nKeySequence);
    ArrayList<IPhone> list = new ArrayList<IPhone>();
    while(res.next())
      {
      list.add(new CHSC_REPRESENTATIVE_PHONE(res));
      }
    close(res);
    CHSC_REPRESENTATIVE_PHONE[] array = new CHSC_REPRESENTATIVE_PHONE[list.size()];
    for(int nIndex = 0; nIndex < list.size(); nIndex++)
      {
      array[nIndex] = (CHSC_REPRESENTATIVE_PHONE)list.get(nIndex);
      }
    return array;
    }
  public static ArrayList<IPhone> getRepresentativePhoneNumbers(Connection conn,
    CHSC_REPRESENTATIVES rep)
    throws java.sql.SQLException
    {
    Statement stmt = conn.createStatement();
    // The representative ID is read from rep, so rep must not be null. The list keeps result-set
    // order and is empty when the representative has no numbers.
    String strQuery = "SELECT " + getSelectListS() +
    " FROM CHSC_REPRESENTATIVE_PHONE" +
    " WHERE REPRESENTATIVEID = " + quote(rep.getRepresentativeID());
    ResultSet res = stmt.executeQuery(strQuery);
    ArrayList<IPhone> list = new ArrayList<IPhone>();
    while(res.next())
      {
      list.add(new CHSC_REPRESENTATIVE_PHONE(res));
      }
    close(res);
    return list;
    }
  public static CHSC_REPRESENTATIVE_PHONE[] getRepresentativePhoneByKind(Connection conn,
    CHSC_REPRESENTATIVES rep, String strKind)
    throws java.sql.SQLException
    {
    Statement stmt = conn.createStatement();
    // Kind is compared with SQL equality on the quoted value. The result is an empty array when
    // the representative has no number of that kind.
    String strQuery = "SELECT " + getSelectListS() +
    " FROM CHSC_REPRESENTATIVE_PHONE" +
    " WHERE REPRESENTATIVEID = " + quote(rep.getRepresentativeID()) +
    " AND Kind = " + quote(strKind);
    ResultSet res = stmt.executeQuery(strQuery);
    ArrayList<IPhone> list = new ArrayList<IPhone>();
    while(res.next())
      {
      list.add(new CHSC_REPRESENTATIVE_PHONE(res));
      }
    close(res);
    CHSC_REPRESENTATIVE_PHONE[] array = new CHSC_REPRESENTATIVE_PHONE[list.size()];
    for(int nIndex = 0; nIndex < list.size(); nIndex++)
      {
      array[nIndex] = (CHSC_REPRESENTATIVE_PHONE)list.get(nIndex);
      }
    return array;
    }
  }
