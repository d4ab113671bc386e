/*
 * Wraps the table that links a workgroup to a manufacturer price list and records which
 * application the link serves, quotes or orders. Callers mostly reach it through
 * getWorkgroupApplication, which queries the joined price-list rows, picks one row and keeps the
 * result in a static cache keyed by workgroup, manufacturer and application. Each instance lazily
 * loads its price list through the DBID and PartsListIDN keys and exposes the list as a virtual
 * column. The list can be read through get and written through set. Saving or deleting clears the
 * static cache so later lookups query the database again.
 */
package ixraren.chs.supervisor;

import ingen.oasis.interapp.supervisor.SyncTrigger;

import ixraren.chs.UserContext;
import ixraren.chs.data._CHSC_MANUFACTURER_PARTS_LIST_WORKGROUP;
import ixraren.util.StringExtras;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Date;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

public class CHSC_MANUFACTURER_PARTS_LIST_WORKGROUP
  extends _CHSC_MANUFACTURER_PARTS_LIST_WORKGROUP
{
  /**
   * Holds results of getWorkgroupApplication under the key "workgroup:manufacturer:application".
   * Each entry is a one-element array, or an empty array when no row matched. Empty results are
   * cached too, so a miss is not queried again until the cache is cleared.
   */
  static Hashtable<String, CHSC_MANUFACTURER_PARTS_LIST_WORKGROUP[]> hCache=
    new Hashtable<String, CHSC_MANUFACTURER_PARTS_LIST_WORKGROUP[]>();

  public static void clearCache()
  {
    hCache.clear();
  }
  public static final String QUOTES="Q";
  public static final String ORDERS="O";

  public boolean isQuotes()
  {
    return StringExtras.isEqualNULL(getApplication(), QUOTES);
  }

  public boolean isOrders()
  {
    return StringExtras.isEqualNULL(getApplication(), ORDERS);
  }

  /**
   * A negative column number that the base column range does not use, so get and set can treat the
   * price list as an extra column.
   */
  final public static int FCOL_PRICE_LIST=-1;

  /**
   * Kept from the constructor so that get can load the price list without a context argument.
   */
  UserContext context;
  /**
   * For FCOL_PRICE_LIST, returns the name of the active price list. It returns null when no list
   * matches the keys or when loading throws. All other columns go to the base class.
   */
  public String get(int nCol)
  {
    switch (nCol)
    {
      case FCOL_PRICE_LIST:
        try
        {
          CHSC_MANUFACTURER_PARTS_LIST list=getActiveList(context);
          if (list==null)
          {
            return null;
          }
          return list.getName();
        }
        catch (Exception e)
        {
          return null;
        }

      default:
        return super.get(nCol);
    }
  }


  /**
   * For FCOL_PRICE_LIST, the value is read as "DBID:PartsListIDN". For example, "A:42" sets DBID
   * "A" and PartsListIDN 42. A blank value sets DBID to null and PartsListIDN to -1.
   */
  public void set(int nCol, String value)
  {
    switch (nCol)
    {
      case FCOL_PRICE_LIST:
        try
        {
          // Drops the loaded list so the next getActiveList call loads it again from the new keys.
          list=null;
          if (StringExtras.isBlankNULL(value))
          {
            setDBID(null);
            setPartsListIDN(-1);
          }
          else
          {
            StringTokenizer st=new StringTokenizer(value, ":");
            String strDBID=st.nextToken();
            // If the second token is missing or is not an integer, this throws before either
            // setter runs. The exception is swallowed, so both keys keep their old values.
            int nPartsListIDN=Integer.parseInt(st.nextToken());
            setDBID(strDBID);
            setPartsListIDN(nPartsListIDN);
          }
        }
        catch (Exception e)
        {
        }
        break;

      default:
        super.set(nCol, value);
        break;
    }
  }

  /**
   * The price list loaded for the current DBID and PartsListIDN. It is null until the first
   * getActiveList call, and set resets it to null.
   */
  CHSC_MANUFACTURER_PARTS_LIST list=null;

  /**
   * Loads the list at most once per key change. Later calls return the same object until set
   * resets the field.
   */
  public CHSC_MANUFACTURER_PARTS_LIST getActiveList(UserContext context)
    throws SQLException
  {
    if (list==null)
    {
      list=CHSC_MANUFACTURER_PARTS_LIST.getList(context, getDBID(),
        getPartsListIDN());
    }
    return list;
  }

  public CHSC_MANUFACTURER_PARTS_LIST_WORKGROUP(
    UserContext context)
    throws SQLException
  {
    this.context=context;
    clear(null);
  }

  /**
   * True only for a record not yet stored whose workgroup or DBID is blank.
   */
  public boolean isBlank()
  {
    return isNew() && isBlankI();
  }

  public boolean isBlankI()
  {
    return
      StringExtras.isBlankNULL(getWorkgroupID())
      ||
      StringExtras.isBlankNULL(getDBID());
  }

  /**
   * Clears the lookup cache and deletes the row. It then reports a change to the price list
   * identified by this row's keys, using the same connection.
   */
  public void deleteAndTriggerList(Connection conn)
    throws SQLException
  {
    hCache.clear();
    super.delete(conn);
    SyncTrigger.getInstance().didChange(
      conn,
      "CHSC_MANUFACTURER_PARTS_LIST",
      getDBID(),
      getPartsListIDN(),
      0,
      3100,
      2);
  }

  /**
   * A record whose workgroup or DBID is blank is deleted instead of saved, so blanking either
   * field removes the link.
   */
  public void save(Connection conn) throws SQLException
  {
    hCache.clear();
    if (isBlankI())
    {
      delete(conn);
    }
    else
    {
      super.save(conn);
    }
  }

  CHSC_MANUFACTURER_PARTS_LIST_WORKGROUP(
    UserContext context,
    java.sql.ResultSet res)
    throws  java.sql.SQLException
  {
    this.context=context;
    set(res);
  }


  /**
   * Loads every workgroup row for the given price list keys and passes null for the other two key
   * arguments.
   */
  public static CHSC_MANUFACTURER_PARTS_LIST_WORKGROUP[] getForPriceList(
    UserContext context,
    java.lang.String strKeyDBID,
    int nKeyPartsListIDN)
    throws  java.sql.SQLException
  {
    java.sql.ResultSet res=
      getMatchingRowsR(context.getAnyConnection(),
      strKeyDBID,
      nKeyPartsListIDN,
      null,
      null);
    java.util.Vector items=new java.util.Vector();
    while (res.next())
      items.add(new CHSC_MANUFACTURER_PARTS_LIST_WORKGROUP(context, res));
    close(res);

    CHSC_MANUFACTURER_PARTS_LIST_WORKGROUP[] result=
      new CHSC_MANUFACTURER_PARTS_LIST_WORKGROUP[items.size()];
    for (int nIndex=0;
         nIndex < items.size();
         nIndex++
      )
    {
      result[nIndex]=
        (CHSC_MANUFACTURER_PARTS_LIST_WORKGROUP) items.get(nIndex);
    }
    return result;
  }

  public static CHSC_MANUFACTURER_PARTS_LIST_WORKGROUP[] getForManufacturer(
    UserContext context,
    String strManufacturer
    )
    throws SQLException
  {
    String strQuery=
      " SELECT " +
      aliasSelectList(getSelectListS(), "wg") +
      " FROM CHSC_MANUFACTURER_PARTS_LIST_WORKGROUP wg, "+
      "CHSC_Manufacturer_Parts_List list " +
      " WHERE wg.DBID = list.DBID "+
      " AND wg.PartsListIDN = list.PartsListIDN "+
      " AND list.ManufacturerID = " +
      quote(strManufacturer);

    return loadObjects(context, strQuery);
  }

  public static CHSC_MANUFACTURER_PARTS_LIST_WORKGROUP[] loadObjects(
    UserContext context,
    String strQuery
    ) throws SQLException
  {
    // Each row is built with the ResultSet constructor, so the query must return the columns that
    // set(res) reads.
    ResultSet res=context.getAnyConnection().createStatement().executeQuery(
      strQuery);

    Vector items=new Vector();
    while (res.next())
    { // for ea. row
      items.add(new CHSC_MANUFACTURER_PARTS_LIST_WORKGROUP(
        context, res));
    }
    close(res);

    CHSC_MANUFACTURER_PARTS_LIST_WORKGROUP[] result=
      new CHSC_MANUFACTURER_PARTS_LIST_WORKGROUP[items.size()];
    for (int nIndex=0;
         nIndex < items.size();
         nIndex++
      )
    {
      result[nIndex]=(CHSC_MANUFACTURER_PARTS_LIST_WORKGROUP)
        items.get(nIndex);
    }
    return result;
  }

  // See if this workgroup has a price list for this Mfg.

  public static CHSC_MANUFACTURER_PARTS_LIST_WORKGROUP getWorkgroupApplication(
    UserContext context,
    String strWorkgroupID,
    String strManufacturer,
    boolean bForQuotes)
    throws SQLException
  {
    // Maps the flag onto the same codes as QUOTES and ORDERS.
    String strApplication;
    if (bForQuotes)
    {
      strApplication="Q";
    }
    else
    {
      strApplication="O";
    }
    return getWorkgroupApplication(context, strWorkgroupID, strManufacturer,
      strApplication);
  }

  public static CHSC_MANUFACTURER_PARTS_LIST_WORKGROUP getWorkgroupApplication(
    UserContext context,
    String strWorkgroupID,
    String strManufacturer,
    String strApplication)
    throws SQLException
  {
    // A blank workgroup or application still forms a distinct key, for example "::O". In that case
    // the query below leaves out that filter.
    String strKey=strWorkgroupID+":"+strManufacturer+":"+strApplication;
    CHSC_MANUFACTURER_PARTS_LIST_WORKGROUP[] wgs=
      hCache.get(strKey);
    if (wgs==null)
    {
      String strQuery=
        " SELECT " +
        aliasSelectList(getSelectListS(), "wg")+
        ", list.EFFECTIVESTART EFFECTIVESTART"+
        ", list.EFFECTIVEEND EFFECTIVEEND "+
        " FROM CHSC_MANUFACTURER_PARTS_LIST_WORKGROUP wg, " +
        "CHSC_Manufacturer_Parts_List list " +
        " WHERE wg.DBID = list.DBID " +
        " AND wg.PartsListIDN = list.PartsListIDN " +
        " AND list.ManufacturerID = " +
        quote(strManufacturer);

      if (!StringExtras.isBlankNULL(strWorkgroupID))
      {
        strQuery+=
          " AND wg.WorkgroupID = " +
          quote(strWorkgroupID);
      }
      if (!StringExtras.isBlankNULL(strApplication)) {
        strQuery+=
          " AND wg.Application = " +
          quote(strApplication);
        }
        // Rows come back with the latest end date first, which matters for the selection in the
        // loop.
        strQuery+=" ORDER BY list.EFFECTIVEEND DESC ";

      CHSC_MANUFACTURER_PARTS_LIST_WORKGROUP wg=null;
      Date
        now=context.getDBTime(),
        dateStart=null,
        dateEnd=null,
        dateStartT,
        dateEndT;
      try (Statement st=context.getAnyConnection().createStatement();
        ResultSet res=st.executeQuery(strQuery);)
      {
        while (res.next())
        {
          dateStartT=res.getDate("EFFECTIVESTART");
          dateEndT=res.getDate("EFFECTIVEEND");
          // The first row is taken as a fallback whether or not it is in effect.
          if (wg==null)
          {
            wg=new CHSC_MANUFACTURER_PARTS_LIST_WORKGROUP(context, res);
            dateStart=dateStartT;
            dateEnd=dateEndT;
            continue;
          }
          // a list that is in effect now replaces the one found before
          if (
            (dateStartT==null || dateStartT.before(now)) &&
              (dateEndT==null || dateEndT.after(now))
            )
          {
            // Every later row that is in effect now replaces the current pick. For example,
            // suppose the ends fall in 90 days, 30 days and 10 days ago, and the first two have
            // already started. The first row is taken, then the second replaces it, and the third
            // is skipped, so the list ending in 30 days is returned.
            wg=new CHSC_MANUFACTURER_PARTS_LIST_WORKGROUP(context, res);
            dateStart=dateStartT;
            dateEnd=dateEndT;
            continue;
          }
        }
      }
      if (wg!=null)
      {
        wgs=new CHSC_MANUFACTURER_PARTS_LIST_WORKGROUP[1];
        wgs[0]=wg;
      }
      else
      {
        wgs=new CHSC_MANUFACTURER_PARTS_LIST_WORKGROUP[0];
      }
      hCache.put(strKey, wgs);
    }
    // Both a cached empty array and a fresh miss return null.
    if ( (wgs==null)||(wgs.length==0) )
    {
      return null;
    }
    return wgs[0];
  }
}
