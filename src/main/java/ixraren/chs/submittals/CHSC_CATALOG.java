/*
 * Catalog row keyed by manufacturer ID and catalog ID, built on the generated _CHSC_CATALOG base.
 * Changes cascade to dependent rows: update moves matching sections and CHSC_IMAGE/CHSC_HIMAGE
 * rows to the current IDs, and delete removes them. Insert, update and delete each report the
 * change to the supervisor SyncTrigger. The static lookups turn query results into objects through
 * the ResultSet constructor, and equality and hashing use both IDs.
 */
package ixraren.chs.submittals;

import ixraren.chs.data._CHSC_CATALOG;
import ixraren.util.StringExtras;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

import norian.util.NString;

/**
* OASIS CHSC_CATALOG table class.
*/

public class CHSC_CATALOG extends _CHSC_CATALOG
{

/**
 * Display text of catalog ID and description.
 */
public String toString()
{
  return strCatalogID + " - " + StringExtras.blankNULL(strDescription);
}

/**
 * Null becomes empty and outer blanks are dropped, so " A12 " is stored as "A12".
 */
public void setCatalogID(String strCatalogID)
{
   if(strCatalogID == null)
      strCatalogID = "";
   super.setCatalogID(strCatalogID.trim());
}


  /**
   * Two catalogs are equal when both the manufacturer ID and the catalog ID match, with nulls
   * compared by isEqualNULL.
   */
  public boolean equals(Object o)
  {
    if(o instanceof CHSC_CATALOG)
    {
      CHSC_CATALOG cat = (CHSC_CATALOG)o;

      return(StringExtras.isEqualNULL(cat.getManufacturerID(), getManufacturerID()) &&
             StringExtras.isEqualNULL(cat.getCatalogID(), getCatalogID()));
    }

    return false;
  }


  /**
   * Hashes a joined string such as "M1 - A12", with a null ID replaced by blank.
   */
  public int hashCode()
  {
    return (StringExtras.blankNULL(getManufacturerID()) + " - " + StringExtras.blankNULL(getCatalogID())).hashCode();
  }

  public void insert(Connection conn) throws SQLException
  {
      super.insert(conn);

      // Tells the supervisor's SyncTrigger that CHSC_CATALOG changed for this manufacturer. update
      // and delete pass the same numeric arguments.
      ingen.oasis.interapp.supervisor.SyncTrigger.getInstance().didChange(conn, "CHSC_CATALOG",
                            getManufacturerID(),
                            0, 0,
                            2500,
                            2);
  }

  /**
   * Also trims on read, whatever path stored the value.
   */
  public String getCatalogID()
  {
     return NString.trim(super.getCatalogID());
  }

  /**
   * Order matters here. Dependents are found by the stored strKey values and rewritten with the
   * current IDs, then the catalog row itself is updated, and only then are the sync notices sent.
   */
  public void update(Connection conn) throws SQLException
  {


       // update the catalog field for sections on cascade

       CHSC_SECTION[] sections = CHSC_SECTION.getMatchingRows(conn,
                                        strKeyManufacturerID,
                                        strKeyCatalogID,
                                        null);

        for(CHSC_SECTION s : sections)
        {
          // Sections take the new catalog and manufacturer ID, as the images do.
          s.setManufacturerID(getManufacturerID());
          s.setCatalogID(strCatalogID);
          s.save(conn);
        }

        // The filter uses the stored key values, so it selects image rows still under the old IDs.
        String strFilter = " CATALOGID = " + quote(conn, strKeyCatalogID) + " AND ManufacturerID = " + quote(conn, strKeyManufacturerID);


        SyncTrigger st = new SyncTrigger();
        // This runs before the UPDATE statements, while the rows still carry the keys that
        // strFilter selects.
        st.addMatching(conn, strFilter);


        // try-with-resources closes the statement even if either UPDATE throws.
        try (Statement stmt = conn.createStatement())
        {
          stmt.execute("UPDATE CHSC_IMAGE  SET " +
                        "CATALOGID = " + quote(conn, getCatalogID()) +",  "+
                        "ManufacturerID = " + quote(conn, getManufacturerID()) +
                        " WHERE " + strFilter);
          stmt.execute("UPDATE CHSC_HIMAGE  SET " +
                        "CATALOGID = " + quote(conn, getCatalogID()) +",  "+
                        "ManufacturerID = " + quote(conn, getManufacturerID()) +
                        " WHERE " + strFilter);
        }

        super.update(conn);

        ingen.oasis.interapp.supervisor.SyncTrigger.getInstance().didChange(conn, "CHSC_CATALOG",
                            getManufacturerID(),
                            0, 0,
                            2500,
                            2);
        // Runs last, after the catalog row and its images already hold the new IDs.
        st.triggerUpdate(conn);
  }

  /**
   * Dependents go first: the sections, then the image rows, then the catalog row itself.
   */
  public void delete(Connection conn) throws SQLException
  {

        // delete the sections on cascade

        CHSC_SECTION[] sections = CHSC_SECTION.getMatchingRows(conn,
                                        strKeyManufacturerID,
                                        strKeyCatalogID,
                                        null);

        for(CHSC_SECTION s : sections)
        {
          s.setCatalogID(strCatalogID);
          s.delete(conn);
        }

        String strFilter = " CATALOGID = " + quote(conn, strKeyCatalogID) + " AND ManufacturerID = " + quote(conn, strKeyManufacturerID);

        SyncTrigger st = new SyncTrigger();
        // Matching rows are recorded before the DELETE statements remove them; triggerDelete at
        // the end acts on that record.
        st.addMatching(conn, strFilter);

        try (Statement stmt = conn.createStatement())
        {
          stmt.execute("DELETE FROM CHSC_IMAGE  WHERE " + strFilter);
          stmt.execute("DELETE FROM CHSC_HIMAGE  WHERE " + strFilter);
        }

        super.delete(conn);

        ingen.oasis.interapp.supervisor.SyncTrigger.getInstance().didChange(conn, "CHSC_CATALOG",
                            getManufacturerID(),
                            0, 0,
                            2500,
                            2);

        st.triggerDelete(conn);

    }

  /**
   * A new catalog starts with an empty description and with PubDate set from getDBTime(null).
   */
  public CHSC_CATALOG(String strManufacturerID, String strCatalogID) throws SQLException
  {
    setManufacturerID(strManufacturerID);
    setCatalogID(strCatalogID);

    setDescription("");

    setPubDate(getDBTime(null));
  }

  CHSC_CATALOG(ResultSet res) throws SQLException
  {
    set(res);
  }

  // public static methods

  public static CHSC_CATALOG getCatalog(Connection conn,
                 String strKeyManufacturerID,
                 String strKeyCatalogID) throws SQLException
  {
    // If several rows match, the last one read wins. No match gives null.
    ResultSet res = getMatchingRowsR(conn,
                                     strKeyManufacturerID,
                                     strKeyCatalogID);
    CHSC_CATALOG node = null;
    while(res.next())
    {
      node = new CHSC_CATALOG(res);
    }

    close(res);

    return node;
  }

    public static CHSC_CATALOG[] getMatchingRows(Connection conn,
                 String strKeyManufacturerID,
                 String strKeyCatalogID) throws SQLException
  {
    ResultSet res = getMatchingRowsR(conn,
                                     strKeyManufacturerID,
                                     strKeyCatalogID);
    // Rows are gathered in a Vector and then copied to a typed array, so no match gives a
    // zero-length array.
    Vector v = new Vector();

    while(res.next())
    {
      CHSC_CATALOG node = new CHSC_CATALOG(res);
      v.add(node);
    }

    close(res);

    CHSC_CATALOG[] result = new CHSC_CATALOG[v.size()];

    for(int nIndex = 0; nIndex < v.size(); nIndex++)
      result[nIndex] = (CHSC_CATALOG) v.get(nIndex);

    return result;
  }
}
