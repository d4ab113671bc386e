/*
 * Models one sample-kit or catalog row of the SMPL_ITEM table and provides the queries that load
 * such rows. Every list query builds its SQL through getSelectListS2, which puts NULL in place of
 * the Picture column, and then passes the SQL to loadObjects, loadObjectsUpTo or
 * loadObjectsFromIDs. Each of these loaders builds items with the ResultSet constructor. The
 * picture is read later, on demand, by getPicture through the stored UserContext, and update reads
 * it first so the write carries the real image. Around the row the class links to scheduling
 * (SCH_RESOURCE and SCH_ITEM rows found through PARENT_TYPE), checkouts (open SMPL_ITEM_CHECKOUT
 * rows), attachments, and a SyncTrigger notice after each save or delete.
 */
package ixraren.chs.samples;

import ingen.oasis.core.session.ISecurityConstants;
import ingen.oasis.interapp.calendar.EventEditor;
import ingen.oasis.interapp.supervisor.SyncTrigger;
import ingen.oasis.swing.attachments.IAttachment;
import ingen.oasis.swing.attachments.IAttachmentFactory;

import ixraren.chs.CHSC_PREFERENCES;
import ixraren.chs.UserContext;
import ixraren.chs.UserLogin;
import ixraren.chs.calendar.SCH_ITEM;
import ixraren.chs.calendar.SCH_RESOURCE;
import ixraren.chs.data._SMPL_ITEM;
import ixraren.chs.dba.HeaderRecord;
import ixraren.chs.dba.LineRecord;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS_Factory;
import ixraren.sql.SQL;
import ixraren.swing.Message;
import ixraren.util.StringExtras;

import java.awt.Component;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import norian.sql.Quote;
import norian.sql.RawConnect;
import norian.sql.query.Sequence;
import norian.util.NString;

public class SMPL_ITEM extends _SMPL_ITEM implements HeaderRecord, IAttachmentFactory
{
   /**
    * Value matched against SCH_RESOURCE.ParentType in the schedule subqueries, and also returned
    * by getMyType, so that resources and events can point back to this table.
    */
   public static final int PARENT_TYPE = 20;
   
   /**
    * Stored SampleType codes. isSample and the agency-sample filter also treat a blank or NULL
    * type as a sample.
    */
   public static final String TYPE_AGENCY_SAMPLE = "A";
   public static final String TYPE_PROJECT_SAMPLE = "P";
   public static final String TYPE_CATALOG = "C";

   /**
    * Each filter is a separate power-of-two bit, so callers OR them together and getItems tests
    * each bit with &. For example, FILTER_IN | FILTER_CATALOG is 36.
    */
   public static final int FILTER_OUT = 1;
   public static final int FILTER_SCHEDULED = 2;
   public static final int FILTER_IN = 4;
   public static final int FILTER_AGENCY_SAMPLE = 8;
   public static final int FILTER_PROJECT_SAMPLE = 16;
   public static final int FILTER_CATALOG = 32;
   public static final int FILTER_ACTIVEONLY = 64;

   /**
    * Status codes translated to display text by getSampleStatus.
    */
   public static final int STATUS_IN = 0;
   public static final int STATUS_OUT = 1;
   public static final int STATUS_DROPPED_OFF = 2;
   public static final int STATUS_RETURNED = 3;

   /**
    * Used by getPicture to run its own query. Rows loaded by the static queries get the context
    * passed to the loader, and setContext can replace it.
    */
   UserContext context;
      
  /**
   * Creates a new unsaved kit. The create and update stamps use database time, not the client
   * clock. The SampleKitID comes from the SMPL_ITEM sequence, and the tag joins the right three
   * characters of "000"+DBID with the right six of "000000"+SampleKitID. For example, DBID "7" and
   * kit 42 give "007000042".
   */
  public SMPL_ITEM(UserContext context) throws SQLException
  {
     super();
     this.context = context;
     Connection conn = context.getAnyConnection();
     setCreateDate(getDBTime(conn));
     setCreateUserID(context.getUserID());
     setUpdateDate(getDBTime(conn));
     setUpdateUserID(context.getUserID());
     
     Sequence seq = new Sequence(conn, "SMPL_ITEM", "CHSC_SQL_SEQUENCE");
     setDBID(context.getDBID());
     setSampleKitID(seq.getNextValue(true));
     setTAG(StringExtras.right("000"+getDBID(),3) + StringExtras.right("000000"+getSampleKitID(),6));
  }

   public void setContext(UserContext newContext) {
      context = newContext;
   }

  public boolean isCatalog() {
     return StringExtras.isEqualNULL(getSampleType(), TYPE_CATALOG);
  }

   /**
    * A NULL or blank type counts as a sample, so only a catalog or another unknown code makes this
    * false.
    */
   public boolean isSample() {
      return StringExtras.isBlankNULL(getSampleType())
         || StringExtras.isEqualNULL(getSampleType(), TYPE_AGENCY_SAMPLE)
         || StringExtras.isEqualNULL(getSampleType(), TYPE_PROJECT_SAMPLE);
   }

  /**
   * A negative condition marks a reference-only item.
   */
  public boolean isReferenceOnly() {
     return getCondition() < 0;
  }

  /**
   * An item counts as returned as soon as any non-blank return tracking number is recorded.
   */
  public boolean isReturned() {
     return !StringExtras.isBlankNULL(getReturnTrackingNumber());
  }

   /**
    * Loads items that are due back to the manufacturer and have no
    * return tracking number yet.
    **/
   public static SMPL_ITEM[] getMFGReturns(UserContext context)
      throws SQLException
   {
      Connection conn = context.getAnyConnection();

      // A row qualifies when its return-by date is later than the received date, has already been
      // reached by the database clock, and no tracking number has been recorded yet.
      String strQuery = "SELECT " + SMPL_ITEM.getSelectListS2()
         + " FROM SMPL_ITEM "
         + " WHERE ReturnByDate >  DateReceived";

      // Oracle stores an empty string as NULL, so TRIM(...) IS NULL covers both NULL and blank
      // there. Other databases need an explicit test for NULL and for an empty RTRIM.
      if (RawConnect.getInstance().isType("Oracle", conn)) {
         strQuery += " AND TRIM(ReturnTrackingNumber) IS NULL ";
      }
      else {
         strQuery += " AND (ReturnTrackingNumber IS NULL OR RTRIM(ReturnTrackingNumber) = '') ";
      }   

      strQuery += " AND ReturnByDate <= " + quote(conn, getDBTime(conn))
                + " ORDER BY ReturnByDate";
      
      return loadObjects(context, strQuery);
   }

   /**
    * Pattern search on part number in which '*' is the user's wildcard. For example, "AB*" becomes
    * LIKE 'AB%'. The linguistic compare session is ended in finally, even when the query throws.
    */
   public static SMPL_ITEM[] getByPartNumber(UserContext context, String strPart)
      throws SQLException 
   {
      Quote q = Quote.getInstance(context.getAnyConnection());
      q.startLiguisticCompare(context.getAnyConnection());
      final String strQuery = "SELECT " + SMPL_ITEM.getSelectListS2()
         + " FROM SMPL_ITEM "
         + " WHERE PartNumber " + q.getLIKE() 
         + q.quote(strPart.replace('*', '%'));
      try {
         return loadObjects(context, strQuery);
      } finally {
         q.endLiguisticCompare(context.getAnyConnection());
      }
   }

    /**
     * Same pattern search as getByPartNumber, applied to the Tag column.
     */
    public static SMPL_ITEM[] getByTagNumber(UserContext context, String strPart)
        throws SQLException
    {
        Quote q = Quote.getInstance(context.getAnyConnection());
        q.startLiguisticCompare(context.getAnyConnection());
        final String strQuery = "SELECT " + SMPL_ITEM.getSelectListS2()
                + " FROM SMPL_ITEM "
                + " WHERE Tag " + q.getLIKE()
                + q.quote(strPart.replace('*', '%'));
        try {
            return loadObjects(context, strQuery);
        } finally {
            q.endLiguisticCompare(context.getAnyConnection());
        }
    }

   /**
    * Same pattern search applied to ManufacturerID, so '*' wildcards work here too.
    */
   public static SMPL_ITEM[] getByManufacturer(UserContext context, String manufacturerID)
      throws SQLException 
   {
      Quote q = Quote.getInstance(context.getAnyConnection());
      q.startLiguisticCompare(context.getAnyConnection());
      final String strQuery = "SELECT " + SMPL_ITEM.getSelectListS2()
         + " FROM SMPL_ITEM "
         + " WHERE MANUFACTURERID " + q.getLIKE() 
         + q.quote(manufacturerID.replace('*', '%'));
      try {
         return loadObjects(context, strQuery);
      } finally {
         q.endLiguisticCompare(context.getAnyConnection());
      }
   }

   /**
    * Distinct manufacturer IDs that occur on any kit, sorted. A NULL ID can appear as one entry.
    */
   public static String[] getAllKitManufacturers(Connection conn)
      throws SQLException
   {
      return SQL.getStringArray(conn,
                                " SELECT DISTINCT ManufacturerID "
                                + " FROM SMPL_ITEM "
                                + " ORDER BY ManufacturerID ");
   }

   /**
    * List queries load NULL in place of Picture, so bytePicture is still null here for any row
    * that came from a query. Writing without loading it first would overwrite the stored image. If
    * getPicture could not read the picture, the update is refused.
    */
   public void update(Connection conn) throws SQLException
   {
      if (bytePicture == null) {
         getPicture(); // make sure the picture is loaded before writing
         if (!bLoaded)
            throw new SQLException("Could not load image");
      }
      // Only the update stamp is refreshed. The update user ID is left as it is.
      setUpdateDate(getDBTime(conn));
      super.update(conn);
   }

   /**
    * The SyncTrigger notice is sent only after the base save returns. If the save throws, no
    * change is reported.
    */
   public void save(Connection conn) throws SQLException
   {
      super.save(conn);
      SyncTrigger.getInstance().didChange(conn,
                                  "SMPL_ITEM",
                                  getDBID(),
                                  getSampleKitID(),
                                  0,
                                  1000,
                                  2);
   }

   /**
    * Mirrors save: the base delete runs first, and the notice differs from save's only in its last
    * argument.
    */
   public void delete(Connection conn) throws SQLException {
      super.delete(conn);
      SyncTrigger.getInstance().didChange(conn,
                                  "SMPL_ITEM",
                                  getDBID(),
                                  getSampleKitID(),
                                  0,
                                  1000,
                                  3);
   }
   
   /**
    * Row constructor used by every loader. Unlike the public constructor, it draws no sequence
    * value and sets no stamps. All values come from the current ResultSet row.
    */
   SMPL_ITEM(UserContext context, ResultSet res)
      throws SQLException 
   {
      super();
      this.context = context;
      set(res);
   }

   /**
    * Loads one kit by its two-part key. It returns null when no row matches, and only the first
    * row is used.
    */
   public static SMPL_ITEM getSampleKit(UserContext context, String strKeyDBID, int nKeySampleKitID)
      throws SQLException 
   {
     SMPL_ITEM item = null;

      String strQuery = "SELECT " + SMPL_ITEM.getSelectListS2()
         + " FROM SMPL_ITEM "
         + " WHERE DBID = " + quote(strKeyDBID)
         + " AND SampleKitID = " + nKeySampleKitID;
      ResultSet res = context.getAnyConnection().createStatement().executeQuery(strQuery);
      if (res.next()) {
         item = new SMPL_ITEM(context, res);
      }
      close(res);
      return item;
   }

   /**
    * The TAG > ' ' condition keeps blank or empty tags from matching, so a blank key finds nothing
    * and the method returns null.
    */
   public static SMPL_ITEM getSampleKitByTag(UserContext context, String strKitTag)
         throws SQLException
   {
      SMPL_ITEM item = null;

      final String strQuery = " SELECT " + SMPL_ITEM.getSelectListS2()
              + " FROM SMPL_ITEM "
              + " WHERE TAG = " + quote(strKitTag)
              + " AND TAG > ' ' ";

      ResultSet res = context.getAnyConnection().createStatement().executeQuery(strQuery);
      if (res.next()) {
          item = new SMPL_ITEM(context, res);
      }
      close(res);
      return item;
   }

    /**
     * Like getSampleKitByTag but keyed on PartNumber. When several kits share a part number,
     * whichever row the database returns first is used.
     */
    public static SMPL_ITEM getSampleKitByPartNumber(UserContext context, String strPartNumber) 
            throws SQLException {
         SMPL_ITEM item = null;

         final String strQuery = " SELECT " + SMPL_ITEM.getSelectListS2()
                 + " FROM SMPL_ITEM "
                 + " WHERE PartNumber = " + quote(strPartNumber)
                 + " AND PartNumber > ' ' ";

         ResultSet res = context.getAnyConnection().createStatement().executeQuery(strQuery);
         if (res.next()) {
             item = new SMPL_ITEM(context, res);
         }
         close(res);
         return item;
    }

   /**
    * Kits created within one calendar month before the current database time.
    */
   public static SMPL_ITEM[] getNewKits(UserContext context)
         throws SQLException 
   {
      final Connection conn = context.getAnyConnection();

      Calendar cal = Calendar.getInstance();
      cal.setTime(getDBTime(conn));
      cal.add(Calendar.MONTH, -1);
      final String strQuery = "SELECT " + SMPL_ITEM.getSelectListS2()
         + " FROM SMPL_ITEM  WHERE "
         + " CreateDate > " + quote(conn, cal.getTime());
      
      return loadObjects(context, strQuery);
   }

   public static SMPL_ITEM[] getSamples(UserContext context)
           throws SQLException 
   {
      final Connection conn = context.getAnyConnection();

      String strQuery = "SELECT " + SMPL_ITEM.getSelectListS2()
              + " FROM SMPL_ITEM ";
      
      if (RawConnect.getInstance().isType("Oracle", conn)) {
         strQuery += " WHERE TRIM(SampleType) IS NULL ";
      }
      else {
         strQuery += " WHERE (SampleType IS NULL OR RTRIM(SampleType) = '') ";
      }   
      // The OR joins the blank-type test with the 'A' and 'P' codes, so agency, project and
      // untyped items are all returned.
      strQuery += " OR SampleType IN ('A', 'P')";
      
      return loadObjects(context, strQuery);
   }

   public static SMPL_ITEM[] getScheduledItems(UserContext context)
      throws SQLException 
   {
      final Connection conn = context.getAnyConnection();

      // The correlated subquery walks from a resource owned by this kit (PARENT_TYPE plus the
      // kit's two key columns) through SCH_ITEM_Resource to its events. A kit qualifies when at
      // least one event has not yet ended by database time.
      String strQuery = "SELECT " + SMPL_ITEM.getSelectListS2()
         + " FROM SMPL_ITEM"
         + " WHERE "
         + "(SELECT COUNT(*) "
         + " FROM SCH_RESOURCE r, SCH_ITEM_Resource schr, SCH_ITEM sch "
         + " WHERE r.ParentType = " + PARENT_TYPE
         + " AND r.ParentDBID = SMPL_ITEM.DBID "
         + " AND r.ParentID = SMPL_ITEM.SampleKitID "
         + " AND schr.ResourceDBID = r.DBID "
         + " AND schr.ResourceID = r.ResourceID "
         + " AND sch.DBID = schr.DBID "
         + " AND sch.ScheduleID = schr.ScheduleID "
         + " AND sch.Ending >= " + quote(conn, getDBTime(conn))
         + " ) > 0 ";
      
      return loadObjects(context, strQuery);
   }

   public static SMPL_ITEM[] getAvailableItems(UserContext context)
      throws SQLException 
   {
      // Available means no checkout row for the kit is still open, that is, none has a NULL
      // DateIn. A kit that was never checked out qualifies.
      String strQuery = "SELECT " + SMPL_ITEM.getSelectListS2()
         + " FROM SMPL_ITEM"
         + " WHERE "
         + "(SELECT COUNT(*) "
         + " FROM SMPL_ITEM_CHECKOUT "
         + " WHERE SMPL_ITEM.DBID = SMPL_ITEM_CHECKOUT.DBID "
         + " AND SMPL_ITEM.SampleKitID = SMPL_ITEM_CHECKOUT.SampleKitID "
         + " AND DateIn IS NULL) = 0 ";
      
      return loadObjects(context, strQuery);
   }

    public static SMPL_ITEM[] getCheckedOutItems(UserContext context)
            throws SQLException
    {
        // The inverse of getAvailableItems: at least one checkout row for the kit still has no
        // DateIn.
        String strQuery = "SELECT " + SMPL_ITEM.getSelectListS2()
                + " FROM SMPL_ITEM"
                + " WHERE "
                + "(SELECT COUNT(*) "
                + " FROM SMPL_ITEM_CHECKOUT "
                + " WHERE SMPL_ITEM.DBID = SMPL_ITEM_CHECKOUT.DBID "
                + " AND SMPL_ITEM.SampleKitID = SMPL_ITEM_CHECKOUT.SampleKitID"
                + " AND DateIn IS NULL) > 0 ";

        return loadObjects(context, strQuery);
    }

    public static SMPL_ITEM[] getCatalogs(UserContext context)
          throws SQLException 
   {
      final Connection conn = context.getAnyConnection();

      Calendar cal = Calendar.getInstance();
      cal.setTime(getDBTime(conn));
      cal.add(Calendar.MONTH, -1);
      // Only rows whose type is exactly the catalog code. Blank or NULL types are not catalogs.
      final String strQuery = "SELECT " + SMPL_ITEM.getSelectListS2()
         + " FROM SMPL_ITEM  WHERE "
         + " SampleType = '" + TYPE_CATALOG + "'";
      
      return loadObjects(context, strQuery);
   }

  /**
   * Main loader: runs the query inside a linguistic compare session and turns each row into an
   * item. The try-with-resources block closes the statement and result set. A query with no rows
   * gives a zero-length array, not null.
   */
  public static SMPL_ITEM[] loadObjects(UserContext context,
                                        String strQuery)
    throws SQLException 
    {
        final Connection conn = context.getAnyConnection();
        final Quote q = Quote.getInstance(conn);
        q.startLiguisticCompare(conn);

        SMPL_ITEM[] result;
        try (
                Statement stmt = context.getAnyConnection().createStatement();
                ResultSet res = stmt.executeQuery(strQuery)
        ) {
            ArrayList list = new ArrayList();
            while (res.next()) {
                list.add(new SMPL_ITEM(context, res));
            }
            result = new SMPL_ITEM[list.size()];
            for (int nIndex = 0; nIndex < result.length; nIndex++) {
                result[nIndex] = (SMPL_ITEM) list.get(nIndex);
            }
        }
        q.endLiguisticCompare(conn);
        return result;
    }

    /**
     * Like loadObjects but returns at most resultLimit items as a list. res.next() is tested
     * before the count, so with a limit of 2 and five rows two items are built. A limit of zero or
     * less gives an empty list.
     */
    private static List<SMPL_ITEM> loadObjectsUpTo(UserContext context,
                                     String strQuery,
                                     int resultLimit)
            throws SQLException
    {
        List<SMPL_ITEM> samples = new ArrayList<>();
        final Connection conn = context.getAnyConnection();
        final Quote q = Quote.getInstance(conn);
        q.startLiguisticCompare(conn);

        try (
                Statement stmt = context.getAnyConnection().createStatement();
                ResultSet res = stmt.executeQuery(strQuery)
        ) {
            ArrayList list = new ArrayList();
            for (int rowIdx = 0; res.next() && rowIdx < resultLimit; rowIdx++) {
                samples.add( new SMPL_ITEM(context, res));
            }

            q.endLiguisticCompare(conn);
            return samples;
        }
    }

   /**
    * The query must return DBID in column 1 and SampleKitID in column 2. Each pair is then loaded
    * with a separate getSampleKit query, so a key with no matching row adds a null element to the
    * result.
    */
   public static SMPL_ITEM[] loadObjectsFromIDs(UserContext context,
                                                String strQuery)
      throws SQLException 
   {
      final Connection conn = context.getAnyConnection();
      final Quote q = Quote.getInstance(conn);
      q.startLiguisticCompare(conn);

      SMPL_ITEM[] result;
      try (
              Statement stmt = context.getAnyConnection().createStatement();
              ResultSet res = stmt.executeQuery(strQuery)
      ) {
         ArrayList list = new ArrayList();
         while (res.next()) {
            String strDBID = res.getString(1);
            int nSampleKitID = res.getInt(2);
            SMPL_ITEM item = SMPL_ITEM.getSampleKit(context, strDBID, nSampleKitID);
            list.add(item);
         }
         result = new SMPL_ITEM[list.size()];
         for (int nIndex = 0; nIndex < result.length; nIndex++) {
            result[nIndex] = (SMPL_ITEM) list.get(nIndex);
         }
      }
      q.endLiguisticCompare(conn);
      return result;
   }

    /** loads the latest copy and updates NextCheckout
    **/
  public int getNextCheckout(UserContext context) throws SQLException {
     Connection conn = context.getAnyConnection();
     
     // This no-op update changes nothing but makes the database lock the kit's row. Concurrent
     // callers then read, increment and save NextCheckout one after another until the transaction
     // ends.
     String strUpdate = "UPDATE SMPL_ITEM "
        + " SET DBID = DBID "
        + " WHERE DBID = " + quote(getDBID())
        + " AND SampleKitID = " + getSampleKitID();
     try (Statement stmt = conn.createStatement()) {
        stmt.execute(strUpdate);
     }

     // Reloads a fresh copy after taking the lock, so the increment starts from the stored value
     // and not from this object's copy. For example, a stored 4 becomes 5, which is saved, copied
     // into this object and returned.
     SMPL_ITEM item = getSampleKit(context, getDBID(), getSampleKitID());
     item.setNextCheckout(item.getNextCheckout() + 1);
     item.save(conn);
     setNextCheckout(item.getNextCheckout());
     return item.getNextCheckout();
  }

   /**
    * Replaces PICTURE with NULL instead of removing it, so list queries skip the image data but
    * keep the column count and order that set(res) expects.
    */
   public static String getSelectListS2() {
      String str = getSelectListS();

      str = StringExtras.replace(str, "PICTURE","NULL");
      return str;
   }

  public static SMPL_ITEM[] getMatchingRows(UserContext context,
                                      int nParentType,
                                      String strParentDBID,
                                      int nParentID) 
  throws SQLException
   {
    String strQuery = "SELECT " + SMPL_ITEM.getSelectListS2()
       + " FROM SMPL_ITEM "
      + " WHERE PARENTTYPE = " + nParentType
      + " AND PARENTID = "  + nParentID;
    // A NULL parent DBID needs IS NULL, because = NULL never matches in SQL.
    if (strParentDBID == null)
      strQuery += " AND PARENTDBID is NULL ";
    else
      strQuery += " AND PARENTDBID = " + quote(strParentDBID);
    
    return loadObjects(context, strQuery);
   }

   /**
    * Appends one quoted value to a comma list. The first call, with a null base, yields 'A'. A
    * later call with "" then gives 'A', ''.
    */
   static String addComma(String strBase, String strAdder) {
      if (strBase == null)
         strBase = "";
      else strBase += ", ";

      return strBase + "'" + strAdder + "'";
   }

   public static SMPL_ITEM[] getItems(UserContext context,
                                      String strManufacturer,
                                      String strWorkgroupID,
                                      String strForUserID,
                                      int nFilter)
   throws SQLException 
   {
      final Connection conn = context.getAnyConnection();
      // Each condition is added with strAND, which starts as WHERE and switches to AND after the
      // first, so any subset of conditions gives valid SQL.
      String strAND = " WHERE ";
      String strQuery = "SELECT " + SMPL_ITEM.getSelectListS2()
         + " FROM SMPL_ITEM ";

      if (!NString.isBlank(strManufacturer)) {
         strQuery += strAND + " MANUFACTURERID = " + quote(strManufacturer);
         strAND = " AND ";
      }
      
      String strType = null;
      // An agency-sample filter also admits blank types, and NULL types are matched as blank as
      // well. Agency plus catalog gives IN ('A', '', 'C').
      if ((nFilter & FILTER_AGENCY_SAMPLE) > 0) {
         strType = addComma(strType, TYPE_AGENCY_SAMPLE);
         strType = addComma(strType, "");
      } 
      if ((nFilter & FILTER_PROJECT_SAMPLE) > 0) {
         strType = addComma(strType, TYPE_PROJECT_SAMPLE);
      } 
      if ((nFilter & FILTER_CATALOG) > 0) {
         strType = addComma(strType, TYPE_CATALOG);
      } 

      if (strType != null) {
         // Oracle stores '' as NULL, so blank types need an explicit NULL test there.
         if ((nFilter & FILTER_AGENCY_SAMPLE) > 0 && RawConnect.getInstance().isType("Oracle", conn))
            strQuery += strAND + " (SampleType IN (" + strType + ") OR TRIM(SampleType) IS NULL) ";
         else
            strQuery += strAND + " COALESCE(SampleType, '') IN (" + strType + ") ";
         strAND = " AND ";
      }


      // Active-only keeps kits without a return tracking number, using the same database-specific
      // blank test as getMFGReturns.
      if ((nFilter & FILTER_ACTIVEONLY) > 0) {
        if(RawConnect.getInstance().isType("Oracle", conn))
           strQuery += strAND + " TRIM(ReturnTrackingNumber) IS NULL ";
        else strQuery += strAND + " (ReturnTrackingNumber IS NULL OR RTRIM(ReturnTrackingNumber) = '') ";
        strAND = " AND ";
      } 
      
      if (!NString.isBlank(strWorkgroupID)) {
         strQuery += strAND + " LocationID = " + quote(strWorkgroupID);
         strAND = " AND ";
      }

      boolean bFilterScheduled = (nFilter & FILTER_SCHEDULED) > 0;
      // FILTER_IN and FILTER_OUT each add their own subquery, and both are applied when both bits
      // are set.
      if ((nFilter & FILTER_IN) > 0) {
         strQuery += strAND
            + " (SELECT COUNT(*) "
            + " FROM SMPL_ITEM_CHECKOUT "
            + " WHERE SMPL_ITEM.DBID = SMPL_ITEM_CHECKOUT.DBID "
            + " AND SMPL_ITEM.SampleKitID = SMPL_ITEM_CHECKOUT.SampleKitID "
            + " AND DateIn IS NULL) = 0 ";
         strAND = " AND ";
      }
      
      if ((nFilter & FILTER_OUT) > 0) {
         strQuery += strAND
            + " (SELECT COUNT(*) "
            + " FROM SMPL_ITEM_CHECKOUT "
            + " WHERE SMPL_ITEM.DBID = SMPL_ITEM_CHECKOUT.DBID "
            + " AND SMPL_ITEM.SampleKitID = SMPL_ITEM_CHECKOUT.SampleKitID ";
         // With a user given, FILTER_OUT counts only open checkouts by that user.
         if (strForUserID != null) {
            strQuery += " AND SMPL_ITEM_CHECKOUT.UserID = " + quote(strForUserID);
         }
         strQuery += " AND DateIn IS NULL) > 0 ";
         strAND = " AND ";
      }
      if ((nFilter & FILTER_SCHEDULED) > 0) {
         // With a user given, the schedule subquery also joins SCH_ITEM_FOR, so it counts only
         // current events held for that user. Without one, any event that has not ended counts.
         if (!NString.isBlank(strForUserID)) {
            strQuery += strAND
               + " (SELECT COUNT(*) "
               + " FROM SCH_RESOURCE r, SCH_ITEM_Resource schr, SCH_ITEM sch, SCH_ITEM_FOR schf "
               + " WHERE r.ParentType = " + PARENT_TYPE
               + " AND r.ParentDBID = SMPL_ITEM.DBID "
               + " AND r.ParentID = SMPL_ITEM.SampleKitID "
               + " AND schr.ResourceDBID = r.DBID "
               + " AND schr.ResourceID = r.ResourceID "
               + " AND sch.DBID = schr.DBID "
               + " AND sch.ScheduleID = schr.ScheduleID "
               + " AND sch.Ending >= " + quote(conn, getDBTime(conn))
               + " AND sch.DBID = schf.DBID "
               + " AND sch.ScheduleID = schf.ScheduleID"
               + " AND schf.UserID = " + quote(strForUserID)
               + " ) > 0 ";
         }
         else {
            strQuery += strAND
               + " (SELECT COUNT(*) "
               + " FROM SCH_RESOURCE r, SCH_ITEM_Resource schr, SCH_ITEM sch "
               + " WHERE r.ParentType = " + PARENT_TYPE
               + " AND r.ParentDBID = SMPL_ITEM.DBID "
               + " AND r.ParentID = SMPL_ITEM.SampleKitID "
               + " AND schr.ResourceDBID = r.DBID "
               + " AND schr.ResourceID = r.ResourceID "
               + " AND sch.DBID = schr.DBID "
               + " AND sch.ScheduleID = schr.ScheduleID "
               + " AND sch.Ending >= " + quote(conn, getDBTime(conn))
               + " ) > 0 ";
         }
      }
      
      // The result is always ordered by part number, whatever filters were applied.
      strQuery += " ORDER BY PartNumber ";
      return loadObjects(context, strQuery);
   }

   public SCH_ITEM[] getUpcommingSchedules(Connection conn) throws SQLException {
      // Loads this kit's events that have not ended yet. The SCH_ITEM columns are aliased to "sch"
      // because the join brings in other tables.
      final String strQuery = " SELECT "
         + SCH_ITEM.aliasSelectList(SCH_ITEM.getSelectListS(), "sch")
         + " FROM SCH_ITEM sch, SCH_RESOURCE r, SCH_ITEM_Resource schr "
         + " WHERE r.ParentType = " + PARENT_TYPE
         + " AND r.ParentDBID =  " + quote(getDBID())
         + " AND r.ParentID = " + getSampleKitID()
         + " AND schr.ResourceDBID = r.DBID "
         + " AND schr.ResourceID = r.ResourceID "
         + " AND sch.DBID = schr.DBID "
         + " AND sch.ScheduleID = schr.ScheduleID "
         + " AND sch.Ending >= " + quote(conn, getDBTime(conn));
      
      return SCH_ITEM.loadObjects(conn, strQuery);
   }

   public static SMPL_ITEM[] getAvailable(UserContext context)
         throws SQLException
   {

        // Despite the name, no condition is applied: every kit is returned.
        String strQuery = "SELECT " + SMPL_ITEM.getSelectListS2() + " FROM SMPL_ITEM ";

        return loadObjects(context, strQuery);
   }

    public static List<SMPL_ITEM> getLastUpdated(UserContext userContext, int limit)
            throws Exception
    {
        // Most recently updated kits first, cut to the requested number of rows by
        // loadObjectsUpTo.
        String strQuery = "SELECT " + SMPL_ITEM.getSelectListS2() + " FROM SMPL_ITEM order by UPDATEDATE desc";

        return loadObjectsUpTo(userContext, strQuery, limit);
    }

    public static List<SMPL_ITEM> getByPartNumberOrTag(UserContext userContext, String searchKey, int limit)
            throws SQLException
    {
        // The key is wrapped in % on both sides, so it matches anywhere in the value. For example,
        // "12" becomes '%12%'. '*' is not converted here.
        StringBuilder querySearch = new StringBuilder("%" + searchKey);
        querySearch.append("%");
        final Quote q = Quote.getInstance(userContext.getAnyConnection());
        q.startLiguisticCompare(userContext.getAnyConnection());

        final String strQuery = "SELECT " + SMPL_ITEM.getSelectListS2()
                + " FROM SMPL_ITEM "
                + " where Tag " + q.getLIKE() + q.quote(querySearch.toString())
                + " or PartNumber " + q.getLIKE() + q.quote(querySearch.toString())
                + " order by PartNumber";

        try {
            return loadObjectsUpTo(userContext, strQuery, limit);
        } finally {
            q.endLiguisticCompare(userContext.getAnyConnection());
        }
    }

    public static List<SMPL_ITEM> getByPartNumberOrMFG(UserContext userContext, String searchKey, int limit)
            throws SQLException
    {
        StringBuilder querySearch = new StringBuilder("%" + searchKey);
        querySearch.append("%");
        final Quote q = Quote.getInstance(userContext.getAnyConnection());
        q.startLiguisticCompare(userContext.getAnyConnection());

        // Matches kits whose manufacturer ID or manufacturer name contains the key, plus kits
        // whose part number contains it, with at most limit items returned.
        final String strQuery = "SELECT " + SMPL_ITEM.getSelectListS2()
                + " FROM SMPL_ITEM "
                + " where ManufacturerID in (SELECT ManufacturerID"
                + " FROM CHSC_MANUFACTURERS "
                + " WHERE ManufacturerID " + q.getLIKE() + q.quote(querySearch.toString())
                + " OR ManufacturerName " + q.getLIKE() + q.quote(querySearch.toString())
                + ") OR PartNumber " + q.getLIKE() + q.quote(querySearch.toString())
                + " ORDER BY PartNumber";
        
        try {
            return loadObjectsUpTo(userContext, strQuery, limit);
        } finally {
            q.endLiguisticCompare(userContext.getAnyConnection());
        }
    }

    /**
     * HeaderRecord identity: the type code and kit ID, which together with the DBID identify the
     * kit as a parent record.
     */
    @Override
    public int getMyType() {
        return PARENT_TYPE;
    }

    @Override
    public int getMyID() {
        return getSampleKitID();
    }

    /**
     * A kit has no line records: it reports zero rows and returns null for any index.
     */
    @Override
    public LineRecord getLineRecord(int index) {
        return null;
    }

    @Override
    public int getRowCount() {
        return 0;
    }

    /**
     * Looks for the kit's schedule resource and creates and commits one first if none exists, so
     * the resource persists whether or not the event is saved. It then opens the calendar editor
     * on a new event titled with the manufacturer name and part number. The default length comes
     * from the SAMPLE_DEFAULT_DAYS preference, or 5 when it is not set.
     */
    public void scheduleMe(Component cmp, UserContext context) throws Exception {
        final Connection conn = context.getAnyConnection();

        SCH_RESOURCE res = SCH_RESOURCE.getResource(context, this);
        
        final String strItem = CHSC_MANUFACTURERS_Factory.getInstance().getManufacturerName(context, getManufacturerID())
                + " sample: " + getPartNumber();
        if (res == null) {
            res = new SCH_RESOURCE(context, this);
            res.setKind("SAMPLE");
            res.setName(strItem);
            res.save(conn);
            conn.commit();
        }

        SCH_ITEM itemS = new SCH_ITEM(context);
        itemS.setTitle(strItem);

        EventEditor.getInstance()
                .editWithResourceAndDays(cmp,
                        UserLogin.getContext(cmp, ISecurityConstants.nAppCalendar, ISecurityConstants.nModeRead),
                        itemS, res,
                        CHSC_PREFERENCES.getPreference("SAMPLE_DEFAULT_DAYS", 5));
    }

     /** loaded on demand **/
    boolean bLoaded = false;
    /**
     * Returns null when the row has no picture, when no row matches, or while loading keeps
     * failing. context must be set, because the query runs through it.
     */
    public byte[] getPicture() {
        // The picture is loaded once on demand. bLoaded is set even when no row is found, but not
        // when the query fails, so a failed load is retried; the error is shown to the user.
        if (!bLoaded) {
            try {
                Statement stmt = context.getAnyConnection().createStatement();
                String strQuery = "SELECT Picture" 
                    + " FROM SMPL_ITEM"
                    + " WHERE DBID = " + quote(getDBID())
                    + " AND SampleKitID = " + getSampleKitID();
                ResultSet res = stmt.executeQuery(strQuery);
                if (res.next()) {
                  bytePicture = getBLOB(res, 1);
                }
                close(res);
                bLoaded = true;
            }
            catch (SQLException e) {
               Message.msg(null, "Could not load image", e);
            }
        }

        return bytePicture;
    }

    /**
     * Attachments are keyed by the same DBID and SampleKitID pair that identifies this kit.
     */
    public ArrayList<IAttachment> getAttachments(final UserContext context) throws SQLException {
       return SMPL_ITEM_ATTACHMENTS.getItemAttachments(context, strDBID, nSampleKitID);
    }

    public IAttachment newAttachment(final UserContext context) throws SQLException {
       return new SMPL_ITEM_ATTACHMENTS(context, strDBID, nSampleKitID);
    }

    /**
     * A new attachment can always be created for a kit, since its key is fixed from construction.
     */
    public boolean isNewAttachmentReady() {
       return true;
    }

   /**
    * Keeps condition at 1 or more, and at 10 or less except for catalogs. For example, 0 becomes
    * 1, and 12 becomes 10 on a sample but stays 12 on a catalog.
    */
   public void setCondition(int condition) {

      if (condition < 1)
         condition = 1;
      else if (condition > 10 && !isCatalog())
         condition = 10;
      
      super.setCondition(condition);
   }

   /**
    * Display text for the status code. A code outside the four STATUS_ constants returns null.
    */
   public String getSampleStatus(){
      String str = null;
      switch(getStatus()){
         case STATUS_IN:
            str = "Checked In";
            break;
         case STATUS_OUT:
            str = "Checked Out";
            break;
         case STATUS_DROPPED_OFF:
            str = "Dropped Off";
            break;
         case STATUS_RETURNED:
            str = "Returned";
            break;
      }

      return str;
   }
}
