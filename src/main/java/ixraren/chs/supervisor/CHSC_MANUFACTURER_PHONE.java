/*
 * Wraps manufacturer phone rows, each holding a kind and a number. Instances come either from a
 * manufacturer, which gives the key for a new row, or from a result row. The static finders load
 * phones by primary key, by manufacturer, or by manufacturer and kind.
 */
package ixraren.chs.supervisor;

import ingen.oasis.interapp.supervisor.IPhone;

import ixraren.chs.data._CHSC_MANUFACTURER_PHONE;
import ixraren.util.StringExtras;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;

import norian.sql.Quote;

public class CHSC_MANUFACTURER_PHONE
  extends _CHSC_MANUFACTURER_PHONE implements IPhone
{
  /**
   * Starts an empty record that belongs to the given manufacturer.
   */
  CHSC_MANUFACTURER_PHONE(CHSC_MANUFACTURERS mfg) throws SQLException
  {
    clear(null);
    setManufacturerID(mfg.getManufacturerID());
  }


  CHSC_MANUFACTURER_PHONE(java.sql.ResultSet res)
    throws  java.sql.SQLException
  {
    set(res);
  }

  /**
   * A phone with no number or no kind counts as blank.
   */
  public boolean isBlank()
  {
    return StringExtras.isBlankNULL(getPhoneNumber()) ||
      StringExtras.isBlankNULL(getKind());
  }

  /**
   * Return all rows from table CHSC_MANUFACTURER_PHONE
   * that match the primary key columns
   */
  static public CHSC_MANUFACTURER_PHONE[] getMatchingRows(Connection conn,
    String
      strKeyManufacturerID,
    int nKeySequence) throws SQLException
  {
    // Collected as IPhone and cast back to CHSC_MANUFACTURER_PHONE. This works because only this
    // class's instances are added.
    ResultSet res=getMatchingRowsR(conn, strKeyManufacturerID,
      nKeySequence);
    ArrayList<IPhone> items=new ArrayList<IPhone>();
    while (res.next())
    {
      items.add(new CHSC_MANUFACTURER_PHONE(res));
    }
    close(res);

    CHSC_MANUFACTURER_PHONE[] result=
      new CHSC_MANUFACTURER_PHONE[items.size()];
    for (int nIndex=0; nIndex<items.size(); nIndex++)
      result[nIndex]=(CHSC_MANUFACTURER_PHONE) items.get(nIndex);
    return result;
  }


  /**
   * Returns every phone row for the manufacturer as an IPhone list. Unlike the other finders, it
   * does not copy the rows into an array.
   */
  public static ArrayList<IPhone> getManufacturerPhoneNumbers(
    Connection conn, CHSC_MANUFACTURERS mfg) throws SQLException
  {
    Statement stmt=conn.createStatement();
    // The first line is an SQL comment naming the table. It ends in a newline so that the SELECT
    // starts on its own line.
    String strQuery=
      "--cache tables=CHSC_MANUFACTURER_PHONE\n" +
      "SELECT " + getSelectListS() +
      " FROM CHSC_MANUFACTURER_PHONE WHERE MANUFACTURERID = " +
      quote(mfg.getManufacturerID());
    ResultSet res=stmt.executeQuery(strQuery);
    ArrayList<IPhone> items=new ArrayList<IPhone>();
    while (res.next())
    { // for ea. row
      items.add(new CHSC_MANUFACTURER_PHONE(res));
    }
    close(res);
    return items;
  }

  public String getKind()
  {
    return super.getKind();
  }

  public String getPhoneNumber()
  {
    return super.getPhoneNumber();
  }

  public static CHSC_MANUFACTURER_PHONE[] getManufacturerPhoneByKind(
    Connection conn, CHSC_MANUFACTURERS mfg, String strKind)
    throws SQLException
  {
    Quote quoter=Quote.getInstance(conn);
    // Linguistic compare is started before the query and ended after the rows are read, so it
    // covers the Kind match.
    quoter.startLiguisticCompare(conn);

      Statement stmt=conn.createStatement();
      String strQuery=
        "--cache tables=CHSC_MANUFACTURER_PHONE\n" +
        "SELECT " + getSelectListS() +
        " FROM CHSC_MANUFACTURER_PHONE WHERE MANUFACTURERID = " +
        quoter.quote(mfg.getManufacturerID()) +
        " AND Kind " + quoter.getLIKE() + quoter.quote(strKind);
      ResultSet res=stmt.executeQuery(strQuery);

    ArrayList<IPhone> items=new ArrayList<IPhone>();
    while (res.next())
    { // for ea. row
      items.add(new CHSC_MANUFACTURER_PHONE(res));
    }
    close(res);

    quoter.endLiguisticCompare(conn);

    CHSC_MANUFACTURER_PHONE[] result=
      new CHSC_MANUFACTURER_PHONE[items.size()];
    for (int nIndex=0; nIndex<items.size(); nIndex++)
      result[nIndex]=(CHSC_MANUFACTURER_PHONE) items.get(nIndex);
    return result;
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
   * Each of the three length getters returns the base class's field length at a fixed field
   * position.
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
}
