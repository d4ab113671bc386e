/*
 * Creates, looks up and caches representative records. Each list query is built as SQL text and
 * passed to loadObjects, which keys a static cache by that exact text. A repeated query is
 * answered from the cache while its entry is present; clearCache, which the record's write methods
 * call, empties it together with the workgroup and account caches. Single-record lookups are list
 * queries that expect exactly one row. The pattern, manufacturer and state searches wrap their
 * query in a linguistic-compare mode on the connection and end it in a finally block. The factory
 * itself is a replaceable singleton.
 */
package ixraren.chs.supervisor;

import ingen.oasis.main.Cache;

import ixraren.chs.UserContext;
import ixraren.sql.SQL;
import ixraren.util.StringExtras;

import java.awt.event.ActionListener;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Vector;

import norian.sql.Quote;

public class CHSC_REPRESENTATIVES_Factory
{
  /**
   * The shared instance. It is null until the first getInstance or setFactory call.
   */
  static CHSC_REPRESENTATIVES_Factory fact;
  /**
   * Static, so every factory instance shares it, including one installed by setFactory. It maps
   * query text to result arrays.
   */
  static Cache<CHSC_REPRESENTATIVES[]> cache = new Cache<CHSC_REPRESENTATIVES[]>(CHSC_REPRESENTATIVES_Factory.class);
  //-----------------------------------------------------------------------------
  public static CHSC_REPRESENTATIVES_Factory getInstance()
  {
    // Created lazily on the first call.
    if (fact==null)
    {
      fact = new CHSC_REPRESENTATIVES_Factory();
    }
    return fact;
  }
  //-----------------------------------------------------------------------------
  public static void setFactory(CHSC_REPRESENTATIVES_Factory fact)
  {
    // Replaces the instance that getInstance returns. Passing null makes the next getInstance
    // build a fresh default factory.
    CHSC_REPRESENTATIVES_Factory.fact = fact;
  }
  //-----------------------------------------------------------------------------
  public void clearCache()
  {
    // Besides the representative entries, the workgroup and account caches are emptied too.
    cache.clear();
    CHSC_REPRESENTATIVEWORKGROUP.cache.clear();
    CHSC_REPRESENTATIVEACCOUNTS.cache.clear();
  }
  //---------------------------------------------------------------------------
  public void addCacheActionListener(ActionListener l)
  {
    // Listeners are registered on the shared static cache.
    cache.addActionListener(l);
  }
  //-----------------------------------------------------------------------------
  public CHSC_REPRESENTATIVES newCHSC_REPRESENTATIVES(UserContext context) throws SQLException
  {
    // Construction goes through these methods, so a factory installed by setFactory can override
    // how records are built.
    return new CHSC_REPRESENTATIVES(context);
  }
  //-----------------------------------------------------------------------------
  public CHSC_REPRESENTATIVES newCHSC_REPRESENTATIVES(UserContext context,ResultSet res)  throws SQLException
  {
    return new CHSC_REPRESENTATIVES(context,res);
  }
  //-----------------------------------------------------------------------------
  public CHSC_REPRESENTATIVES[] getRepresentatives(UserContext context, boolean bShowActiveOnly) throws SQLException
  {
    String strQuery;
    // Without the active filter every row is listed. The two variants produce different query text
    // and are therefore cached separately.
    strQuery = "SELECT "+ CHSC_REPRESENTATIVES.getSelectListS()+
               " FROM CHSC_REPRESENTATIVES ";
    if (bShowActiveOnly)
      strQuery+=
              " WHERE ACTIVE IN ('"+CHSC_REPRESENTATIVES.ACTIVE_ACTIVE+"')";

    strQuery+=   " ORDER BY REPRESENTATIVENAME ";
    return loadObjects(context,strQuery);
  }
  //-----------------------------------------------------------------------------
  public CHSC_REPRESENTATIVES[] loadObjects(UserContext context, String strQuery) throws SQLException
  {
    // A cache hit returns the stored array without touching the database. On a miss, each row
    // becomes a record bound to context, in the query's order, and the array is stored. This
    // includes an empty array when nothing matched, so an empty answer is reused too. The select
    // list must supply the columns the record constructor reads, which is why the callers build it
    // from getSelectListS.
    CHSC_REPRESENTATIVES[] reps = cache.get(strQuery);
    if (reps==null)
    {
      Statement stmt = context.getAnyConnection().createStatement();
      ResultSet res;
      res = stmt.executeQuery(strQuery);
      int nIndex=0;
      Vector list = new Vector();
      while (res.next())
      {
        CHSC_REPRESENTATIVES node = new CHSC_REPRESENTATIVES(context, res);
        list.add(node);
      }
      // Close the result set
      CHSC_REPRESENTATIVES.close(res);
  
      // Copies the rows into a typed array, since the cache holds arrays.
      reps = new CHSC_REPRESENTATIVES[list.size()];
      for (nIndex=0;nIndex<list.size();nIndex++)
      {
        reps[nIndex] = (CHSC_REPRESENTATIVES)list.get(nIndex);
      }
      cache.put(strQuery, reps);
    }
    return reps;
  }
  //***************************************************************************
  public CHSC_REPRESENTATIVES[] loadObjectsFromID(UserContext context, String strQuery)
      throws SQLException
  {
    // This query only has to return representative IDs in its first column. Each ID is resolved
    // through getRepresentative, which has its own per-ID cache entry. An ID that is blank, or
    // that does not match exactly one record, adds a null element, so the array can hold nulls.
    CHSC_REPRESENTATIVES[] reps = cache.get(strQuery);
    if (reps == null)
    {
      Connection conn = context.getAnyConnection();
      Quote q = Quote.getInstance(conn);
      try (Statement stmt = context.getAnyConnection().createStatement(); ResultSet res = stmt.executeQuery(strQuery))
      {
        String strDistributorID;
        ArrayList list = new ArrayList();
        while (res.next())
        {
          strDistributorID = res.getString(1);
          list.add(getRepresentative(context, strDistributorID));
        }
        reps = new CHSC_REPRESENTATIVES[list.size()];
        for (int nIndex=0;nIndex<list.size();nIndex++)
        {
          reps[nIndex] = (CHSC_REPRESENTATIVES)list.get(nIndex);
        }
        cache.put(strQuery, reps);
      }
      q.endLiguisticCompare(conn);
    }
    return reps;
  }
  //---------------------------------------------------------------------------
  public boolean isValidRepresentative(Connection conn, String strRepresentativeID)
  {
    int count;
  
    // True only for exactly one matching row. Zero rows, or more than one, give false.
    count = SQL.getInt(conn,
      "SELECT COUNT(*) as Value "+
      " FROM CHSC_REPRESENTATIVES "+
      " WHERE REPRESENTATIVEID = "+CHSC_REPRESENTATIVES.quote(conn,strRepresentativeID));
    return (count == 1);
  }
  //-----------------------------------------------------------------------------
  public CHSC_REPRESENTATIVES[] getRepresentatives(UserContext context, String strPattern, boolean bShowActiveOnly) throws SQLException
  {
    String strQuery;
    Quote q = Quote.getInstance(context.getAnyConnection());
    // Linguistic mode is switched on before the query is built and switched off in the finally
    // below, even on a cache hit or an exception.
    q.startLiguisticCompare(context.getAnyConnection());

    strQuery = "SELECT "+ CHSC_REPRESENTATIVES.getSelectListS()+
               " FROM CHSC_REPRESENTATIVES ";
    // WHERE 1=1 lets each optional condition start with AND.
    strQuery += " WHERE 1=1 ";
    if (!StringExtras.isBlankNULL(strPattern))
    {
      // A '*' in the pattern becomes SQL '%', so "SM*" becomes LIKE 'SM%' and is tested against
      // both the name and the display ID. A blank or null pattern adds no filter.
      strQuery += " AND (REPRESENTATIVENAME "+q.getLIKE()+q.quote(strPattern.replace('*','%'))+
                  " OR DISPLAYID "+q.getLIKE()+q.quote(strPattern.replace('*','%'))+")";
    }
    if (bShowActiveOnly)
    {
      strQuery+=" AND ACTIVE IN ('"+CHSC_REPRESENTATIVES.ACTIVE_ACTIVE+"') ";
    }
    strQuery+=" ORDER BY REPRESENTATIVENAME ";
    try
    {
      return loadObjects(context,strQuery);
    }
    finally
    {
      q.endLiguisticCompare(context.getAnyConnection());
    }
  }
  //*****************************************************************************
  public CHSC_REPRESENTATIVES getRepresentative(UserContext context, String strRepresentativeID) throws SQLException
  {
    return getRepresentative(context, strRepresentativeID, false);
  }
  /**
   * A blank or null ID returns null without running a query. Zero matches, or several, also give
   * null.
   */
  public CHSC_REPRESENTATIVES getRepresentative(UserContext context, String strRepresentativeID, boolean bAutoCommit) throws SQLException
  {
    CHSC_REPRESENTATIVES rep=null;
    if (!StringExtras.isBlankNULL(strRepresentativeID))
    {
      String strQuery = "SELECT " + CHSC_REPRESENTATIVES.getSelectListS() +
                        " FROM CHSC_REPRESENTATIVES " +
                        " WHERE RepresentativeID = " + CHSC_REPRESENTATIVES.quote(strRepresentativeID);
      CHSC_REPRESENTATIVES[] reps = loadObjects(context, strQuery);
      if (reps.length==1)
      {
        rep=reps[0];
      }
    }
    return rep;
  }
  //-----------------------------------------------------------------------------
  public CHSC_REPRESENTATIVES getRepresentativeByDisplayID(UserContext context, String strRepresentativeID)
      throws SQLException
  {
    // Same rules as getRepresentative, but the lookup is by display ID.
    CHSC_REPRESENTATIVES rep=null;
    if (!StringExtras.isBlankNULL(strRepresentativeID))
    {
      String strQuery = "SELECT " + CHSC_REPRESENTATIVES.getSelectListS() +
                        " FROM CHSC_REPRESENTATIVES " +
                        " WHERE DisplayID = " + CHSC_REPRESENTATIVES.quote(strRepresentativeID);
      CHSC_REPRESENTATIVES[] reps = loadObjects(context, strQuery);
      if (reps.length==1)
      {
        rep=reps[0];
      }
    }
    return rep;
  }

  //*****************************************************************************
  public CHSC_REPRESENTATIVES[] getRepresentativesByPhoneKind(UserContext context, String strKind, String strPhone)
      throws SQLException
  {
    // Returns every representative that has a contact entry of the given kind and value. A
    // representative appears once for each matching entry.
    String strQuery;
    strQuery = "SELECT " + CHSC_REPRESENTATIVES.aliasSelectList(
                           CHSC_REPRESENTATIVES.getSelectListS(),"c") +
               " FROM CHSC_REPRESENTATIVES c, CHSC_REPRESENTATIVE_Phone p " +
               " WHERE c.RepresentativeID = p.RepresentativeID " +
               " AND p.Kind = " + CHSC_REPRESENTATIVES.quote(strKind) +
               " AND p.PhoneNumber = " + CHSC_REPRESENTATIVES.quote(strPhone);
    return loadObjects(context, strQuery);
  }
  //*****************************************************************************
  public CHSC_REPRESENTATIVES getRepresentativeByDBID(Connection conn, String strDBID)
      throws SQLException
  {
    // Finds the representative whose 'DBID' contact entry equals strDBID, taking the first row if
    // several match, and returns null when none does. This bypasses the cache and builds the
    // record with no UserContext, so call setContext on it before using methods that need one.
    CHSC_REPRESENTATIVES rep=null;
    String strQuery;
    strQuery = "SELECT " + CHSC_REPRESENTATIVES.aliasSelectList(
                           CHSC_REPRESENTATIVES.getSelectListS(),"c") +
               " FROM CHSC_REPRESENTATIVES c, CHSC_REPRESENTATIVE_Phone p " +
               " WHERE c.RepresentativeID = p.RepresentativeID " +
               " AND p.Kind = 'DBID' AND p.PhoneNumber = " + CHSC_REPRESENTATIVES.quote(strDBID);
    try (Statement stmt = conn.createStatement(); ResultSet rset = stmt.executeQuery(strQuery))
    {
      if (rset.next())
      {
        rep = new CHSC_REPRESENTATIVES(null, rset);
      }
    }
    return rep;
  }

  //-----------------------------------------------------------------------------
  public CHSC_REPRESENTATIVES getRepresentativeByName(UserContext context, String strName) throws SQLException
  {
    // Same single-match rule as getRepresentative, but the lookup is by exact representative name.
    CHSC_REPRESENTATIVES rep=null;
    if (!StringExtras.isBlankNULL(strName))
    {
      String strQuery = "SELECT " + CHSC_REPRESENTATIVES.getSelectListS() +
                        " FROM CHSC_REPRESENTATIVES " +
                        " WHERE RepresentativeName = " + CHSC_REPRESENTATIVES.quote(strName);
      CHSC_REPRESENTATIVES[] reps = loadObjects(context, strQuery);
      if (reps.length==1)
      {
        rep=reps[0];
      }
    }
    return rep;
  }
  //-----------------------------------------------------------------------------
  public String getRepresentativeName(UserContext context, String strRepresentativeID) throws SQLException
  {
    // Falls back to the input. An unknown ID such as "X9" comes back as "X9", and a null ID comes
    // back as null.
    CHSC_REPRESENTATIVES rep;
    rep = getRepresentative(context, strRepresentativeID);
    if (rep!=null)
      strRepresentativeID=rep.getRepresentativeName();
    return strRepresentativeID;
  }
  //-----------------------------------------------------------------------------
  public String getRepresentativeDisplayID(UserContext context, String strRepresentativeID) throws SQLException
  {
    return getRepresentativeDisplayID(context, strRepresentativeID, false);
  }
  //-----------------------------------------------------------------------------
  public String getRepresentativeDisplayID(UserContext context, String strRepresentativeID, boolean bAutoCommit) throws SQLException
  {
    // Same fallback as getRepresentativeName, returning the display ID when the representative is
    // found.
    CHSC_REPRESENTATIVES rep;
    rep = getRepresentative(context, strRepresentativeID, bAutoCommit);
    if (rep!=null)
      strRepresentativeID=rep.getDisplayID();
    return strRepresentativeID;
  }
  //-----------------------------------------------------------------------------
  public String getSecurityFilter(UserContext context,  String strCorrelation, String strConjunction, String strQuery)
  {
    // Returns strQuery unchanged.
    return strQuery;
  }
  //---------------------------------------------------------------------------
  public CHSC_REPRESENTATIVES[] getManufacturersByPhoneKind(UserContext context, String strKind, String strPhone)
      throws SQLException
  {
    // Builds the same query text as getRepresentativesByPhoneKind, so both methods share one cache
    // entry for the same kind and value.
    String strQuery;
    strQuery = "SELECT " + CHSC_REPRESENTATIVES.aliasSelectList(
                           CHSC_REPRESENTATIVES.getSelectListS(),"c") +
               " FROM CHSC_REPRESENTATIVES c, CHSC_REPRESENTATIVE_Phone p " +
               " WHERE c.RepresentativeID = p.RepresentativeID " +
               " AND p.Kind = " + CHSC_REPRESENTATIVES.quote(strKind) +
               " AND p.PhoneNumber = " + CHSC_REPRESENTATIVES.quote(strPhone);
    return loadObjects(context, strQuery);
  }
  //---------------------------------------------------------------------------
  public CHSC_REPRESENTATIVES[] getRepByMFGID(UserContext context, String strMFGID) throws SQLException
  {
    // Matches account rows whose manufacturer ID is LIKE strMFGID as given, without the '*'
    // translation of the pattern search, so a caller who wants wildcards passes '%'. A
    // representative is returned once for each matching account row.
    String strQuery;
    Quote q = Quote.getInstance(context.getAnyConnection());
    q.startLiguisticCompare(context.getAnyConnection());
    strQuery = "SELECT " + CHSC_REPRESENTATIVES.aliasSelectList(
                           CHSC_REPRESENTATIVES.getSelectListS(), "c") +
               " FROM CHSC_REPRESENTATIVES c, CHSC_REPRESENTATIVEACCOUNTS"+
               " a WHERE c.RepresentativeID = a.RepresentativeID "+
               " AND a.ManufacturerID "+
               q.getLIKE()+q.quote(strMFGID);
    try
    {
      return loadObjects(context,strQuery);
    }
    finally
    {
      q.endLiguisticCompare(context.getAnyConnection());
    }
  }
  //---------------------------------------------------------------------------
  public CHSC_REPRESENTATIVES[] getRepByState(UserContext context, String strState)
      throws SQLException
  {
    // Matches when either the bill state or the mail state is LIKE strState. There is no active
    // filter and no ordering clause.
    String strQuery;
    Quote q = Quote.getInstance(context.getAnyConnection());
    q.startLiguisticCompare(context.getAnyConnection());
    strQuery = "SELECT " + CHSC_REPRESENTATIVES.aliasSelectList(
                           CHSC_REPRESENTATIVES.getSelectListS(), "c") +
               " FROM CHSC_REPRESENTATIVES c WHERE c.BILLSTATE "+
               q.getLIKE()+q.quote(strState)+
               " OR c.MAILSTATE "+
               q.getLIKE()+q.quote(strState);
    try
    {
      return loadObjects(context,strQuery);
    }
    finally
    {
      q.endLiguisticCompare(context.getAnyConnection());
    }
  }
}
//-----------------------------------------------------------------------------
