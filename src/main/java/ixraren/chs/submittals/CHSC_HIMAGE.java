/*
 * Models one row of the CHSC_HIMAGE table: a pre-highlighted page that points to a CHSC_IMAGE and
 * owns an ordered list of CHSC_HIMAGEHIGHLIGHT rows. The public constructors create a new row with
 * a fresh sequence ID, either blank, copied from another page with its highlights duplicated, or
 * taken from an image. The ResultSet constructor wraps a row that already exists. The image and
 * the highlight list are loaded lazily on first use, and the image-related getters delegate to the
 * loaded CHSC_IMAGE. insert and update write the row, then write the highlights with a sequence
 * equal to their list position, and insert, update and delete each notify SyncTrigger. The object
 * also serves as a leaf TreeNode whose parent is set only by the TreeNode-taking query.
 */
package ixraren.chs.submittals;

import ixraren.chs.UserContext;
import ixraren.chs.UserLogin;
import ixraren.chs.data._CHSC_HIMAGE;
import ixraren.chs.dba.CHSC_DELETE_LOG;
import ixraren.chs.plu.Util;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS_Factory;
import ixraren.swing.Message;
import ixraren.util.StringExtras;

import java.awt.Graphics;
import java.awt.Image;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.List;

import javax.swing.tree.TreeNode;

import norian.sql.Quote;
import norian.sql.query.Sequence;
import norian.util.NString;

/**
 * Handles the CHSC_HIMAGE table
 */

public class CHSC_HIMAGE extends _CHSC_HIMAGE implements TreeNode, IDVPage
{
  public static final int      PARENT_TYPE    = 26;
  /**
   * init stamps this value onto each newly created row through setDataVersion.
   */
  public static final int      DATAVERSION_NOW = 271001;

  /**
   * Cached image, null until loadImage succeeds; dispose releases it and nulls it, so the next
   * image access reloads it.
   */
  CHSC_IMAGE image = null;
  TreeNode parent = null;

  /**
   * Highlights in drawing order; null means not yet loaded, and getHighlights then fetches them.
   * The blank and copy constructors set a list, but the image-based constructor leaves it null, so
   * its first getHighlights call queries by the new ID.
   */
  List<IDVHighlight> vHighlights = null;
  int        nSmartMax = 0;
  String     strResultant = "";
  /**
   * Kept so the lazy image and highlight loads can reach a connection long after construction.
   */
  UserContext context;

  ////////////////////////////////////////////////////////////////////////////

  void init(UserContext context) throws SQLException {
    this.context = context;
    Connection conn = context.getAnyConnection();

    setDataVersion(DATAVERSION_NOW);

    Sequence seq = new Sequence(conn, "CHSC_HIMAGE", "CHSC_SQL_SEQUENCE");

    // The creation date comes from the database clock rather than the client clock.
    Date today = getDBTime(conn);

    // clear runs before the fields below are assigned, so anything it resets cannot overwrite
    // them.
    clear(conn);

    nHImageID = seq.getNextValue(true);
    strDBID = context.getDBID();
    strCreateUser = context.getUserID();
    dateCreateDate = today;
    // The key fields mirror the new identity, because deleteHighlights, update and delete locate
    // the stored row through strKeyDBID and nKeyHImageID.
    strKeyDBID = strDBID;
    nKeyHImageID = nHImageID;

    bNew = true;
    bDirty = true;
  }

  ////////////////////////////////////////////////////////////////////////////

  public boolean isActive() {
    return (StringExtras.isBlankNULL(getActive()) ||
            StringExtras.isEqualNULL(getActive(), "Y"));
  }

  /**
   * Trimmed so that callers and toString do not see surrounding spaces in the stored value.
   */
  @Override
  public String getPageID() { return NString.trim(super.getPageID()); }
  @Override
  public String getPNMask() { return NString.trim(super.getPNMask()); }

  ////////////////////////////////////////////////////////////////////////////

  public CHSC_HIMAGE(UserContext context, String strManufacturerID, String strCatalogID, String strSectionID) throws SQLException {
    this.context = context;
    init(context);

    vHighlights = new ArrayList<IDVHighlight>();

    this.strManufacturerID = strManufacturerID;
    this.strCatalogID = strCatalogID;
    this.strSectionID = strSectionID;

    nImageY = 0;
    nImageX = 0;
    nImageID = 0;
    strImageDBID = "";
    bdImageScale = new BigDecimal(0.0);

    bDirty = true;
  }

  ////////////////////////////////////////////////////////////////////////////

  public CHSC_HIMAGE(UserContext context, IDVPage ppage, String strManufacturerID, String strCatalogID, String strSectionID) throws SQLException {
    this.context = context;
    init(context);

    this.strManufacturerID = strManufacturerID;
    this.strCatalogID = strCatalogID;
    this.strSectionID = strSectionID;

    nImageY = ppage.getImageY();
    nImageX = ppage.getImageX();
    nImageID = ppage.getImageID();
    strImageDBID = ppage.getImageDBID();
    bdImageScale = ppage.getImageScale();
    // Assigned raw here, then set again through setPageID in the branch below, which also
    // uppercases, trims and derives PNMask.
    strPageID = ppage.getPartNumber();
    nPageNumber = ppage.getPageNumber();

    bDirty = true;


    // A CHSC_PAGE supplies its ID through getPartNumber, while a CHSC_HIMAGE source supplies it
    // through getPageID.
    if ( ppage instanceof CHSC_PAGE ) {
      List<IDVHighlight> v = ppage.getHighlights();
      vHighlights = new ArrayList<IDVHighlight>();
      setPageID(ppage.getPartNumber());

      CHSC_HIMAGEHIGHLIGHT hNew;

      for ( int nIndex = 0; nIndex < v.size(); nIndex++ ) {
        hNew = new CHSC_HIMAGEHIGHLIGHT(this, (CHSC_HIGHLIGHT)v.get(nIndex));
        vHighlights.add(hNew);
      }
    }
    else {
      List<IDVHighlight> v = ppage.getHighlights();
      vHighlights = new ArrayList<IDVHighlight>();
      setPageID(((CHSC_HIMAGE)ppage).getPageID());

      CHSC_HIMAGEHIGHLIGHT hNew;

      for ( int nIndex = 0; nIndex < v.size(); nIndex++ ) {
        hNew = new CHSC_HIMAGEHIGHLIGHT(this, (CHSC_HIMAGEHIGHLIGHT)v.get(nIndex));
        vHighlights.add(hNew);
      }
    }
  }

  ////////////////////////////////////////////////////////////////////////////

  public CHSC_HIMAGE(UserContext context, CHSC_IMAGE image, String strManufacturerID, String strCatalogID, String strSectionID) throws SQLException {
    this.context = context;
    init(context);

    this.strManufacturerID = strManufacturerID;
    this.strCatalogID = strCatalogID;
    this.strSectionID = strSectionID;

    nImageY = image.getImageY();
    nImageX = image.getImageX();
    nImageID = image.getImageID();
    strImageDBID = image.getDBID();
    bdImageScale = image.getImageScale();
    // Assigned directly, so none of the trimming, uppercasing or PNMask derivation that setPageID
    // performs happens here.
    strPageID = image.getPageID();
    nPageNumber = image.getPageNumber();

    bDirty = true;
  }

  ////////////////////////////////////////////////////////////////////////////

  CHSC_HIMAGE(UserContext context, ResultSet res) throws SQLException {
    this.context = context;
    set(res);
  }

  ////////////////////////////////////////////////////////////////////////////

  @Override
  public IDVHighlight getNewHighlight(int x, int y) {
    try {
      bDirty = true;
      CHSC_HIMAGEHIGHLIGHT h = new CHSC_HIMAGEHIGHLIGHT(this, x, y);
      getHighlights().add(h);
      return h;
    }
    catch (SQLException ex) {
    }

    return null;
  }

  @Override
  public IDVHighlight getNewHighlight(IDVHighlight h) {
    try {
      bDirty = true;
      CHSC_HIMAGEHIGHLIGHT hNew = new CHSC_HIMAGEHIGHLIGHT(this, h);
      getHighlights().add(hNew);
      return hNew;
    }
    catch (SQLException ex) {
    }

    return null;
  }

  @Override
  public String toString() {
    if (isActive())
      return getPageID() + "  pg " + nPageNumber;
    return getPageID() + "  pg " + nPageNumber+ " (Archived)";
  }

  @Override
  public void deleteHighlight(IDVHighlight h) {
    getHighlights().remove(h);
    bDirty = true;
  }

  @Override
  public void deleteHighlights() {
    getHighlights().clear();
    bDirty = true;
  }

  ////////////////////////////////////////////////////////////////////////////
  // TreeNode stuff

  @Override
  public Enumeration children() {
    return null;
  }

  @Override
  public boolean getAllowsChildren() {
    return false;
  }

  @Override
  public TreeNode getChildAt(int nChild) {
    return null;
  }

  @Override
  public int getChildCount() {
    return 0;
  }

  @Override
  public int getIndex(TreeNode node) {
    return -1;
  }

  @Override
  public TreeNode getParent() {
    return parent;
  }

  @Override
  public boolean isLeaf() {
    return true;
  }

  ////////////////////////////////////////////////////////////////////////////
// Database stuff

  @Override
  public void insert(Connection conn) throws SQLException {
    super.insert(conn);

    if (vHighlights != null) {
      CHSC_HIMAGEHIGHLIGHT h;
      for (int nIndex = 0; nIndex < vHighlights.size(); nIndex++) {
        h = (CHSC_HIMAGEHIGHLIGHT) vHighlights.get(nIndex);
        h.setDBID(getDBID());
        h.setHImageID(getHImageID());
        h.setHighlightSequence(nIndex);
        h.insert(conn);
      }
    }
    ingen.oasis.interapp.supervisor.SyncTrigger.getInstance().didChange(conn, "CHSC_HIMAGE", getDBID(), getHImageID(), 0, 1000, 1);

  }

  /**
   * Removes every stored highlight row under the key fields, so it targets the row as it was
   * loaded or created.
   */
  void deleteHighlights(Connection conn) throws SQLException {
    try (Statement stmt = conn.createStatement()) {
      String strQuery = "DELETE FROM CHSC_HIMAGEHIGHLIGHT "+
                  " WHERE DBID = " + quote(strKeyDBID) + " "+
                  "AND HIMAGEID = " + quote(nKeyHImageID);
      stmt.execute(strQuery);
    }
  }
  @Override
  public void delete(Connection conn) throws SQLException {
    // The child highlight rows are deleted before the parent row.
    deleteHighlights(conn);
    super.delete(conn);
    // A failure to write the delete log is ignored, so the deletion and the sync notification
    // still go ahead.
    try {
      CHSC_DELETE_LOG log = new CHSC_DELETE_LOG(this);
      log.save(conn);
    }
    catch (SQLException e) { }
    ingen.oasis.interapp.supervisor.SyncTrigger.getInstance().didChange(conn, "CHSC_HIMAGE", getDBID(), getHImageID(), 0, 1000, 3);
  }

  @Override
  public void update(Connection conn) throws SQLException {
    // Loading the highlights before the database copies are removed keeps update from erasing
    // stored highlights that were never read. A null list means the load failed, so the update is
    // refused.
    if (getHighlights() == null)
      throw new SQLException("Could not load highlights");
    // Highlights are replaced wholesale: all stored rows are deleted, then the current list is
    // reinserted with fresh sequence numbers.
    deleteHighlights(conn);

    super.update(conn);

    if (vHighlights != null) {
      CHSC_HIMAGEHIGHLIGHT h;
      for (int nIndex = 0; nIndex < vHighlights.size(); nIndex++) {
        h = (CHSC_HIMAGEHIGHLIGHT) vHighlights.get(nIndex);
        h.setDBID(getDBID());
        h.setHImageID(getHImageID());
        h.setHighlightSequence(nIndex);
        h.insert(conn);
      }
    }

    ingen.oasis.interapp.supervisor.SyncTrigger.getInstance().didChange(conn, "CHSC_HIMAGE", getDBID(), getHImageID(), 0, 1000, 2);
  }

  /**
   * Requires an exact match on all four keys, orders by page number then creation date, and
   * attaches each result to the given tree parent.
   */
  public static CHSC_HIMAGE[]  getMatchingRows(TreeNode parent, UserContext context, String strKeyManufacturerID, String strKeyCatalogID, String strKeySectionID, String strKeyPageID) throws SQLException {
    String strQuery = "SELECT " + getSelectListS() + " " +
                "FROM CHSC_HIMAGE " +
                "WHERE MANUFACTURERID = " + quote(strKeyManufacturerID) + " " +
                "AND CATALOGID = " + quote(strKeyCatalogID) + " " +
                "AND SECTIONID = " + quote(strKeySectionID) + " " +
                "AND PAGEID = " + quote(strKeyPageID) + " " +
                "ORDER BY PAGENUMBER, CREATEDATE ";
    CHSC_HIMAGE[] ret = loadObjects(context, strQuery);
    for ( CHSC_HIMAGE r : ret ) r.parent = parent;

    return ret;
  }

  /**
   * Blank catalog, section or page keys drop that filter. With bActive, rows must be active and
   * must reference an active CHSC_IMAGE created after a cutoff. Without it, only rows with Active
   * = 'N' are returned.
   */
  public static CHSC_HIMAGE[] getImageSet(UserContext context, String strKeyManufacturerID, String strKeyCatalogID, String strKeySectionID, String strKeyPageID, boolean bActive) throws SQLException {
    String strQuery = "SELECT " + getSelectListS() + " " +
                      "FROM CHSC_HIMAGE " +
                      "WHERE MANUFACTURERID = " + quote(strKeyManufacturerID);

    if ( !StringExtras.isBlankNULL(strKeyCatalogID) )
      strQuery += " AND CATALOGID = " + quote(strKeyCatalogID);
    if ( !StringExtras.isBlankNULL(strKeySectionID) )
      strQuery += " AND SECTIONID = " + quote(strKeySectionID);
    if ( !StringExtras.isBlankNULL(strKeyPageID) )
      strQuery += " AND PAGEID = " + quote(strKeyPageID);

    if ( bActive ) {
      Date dateDT = null;
      CHSC_MANUFACTURERS mfg = CHSC_MANUFACTURERS_Factory.getInstance().getManufacturer(context, strKeyManufacturerID);
      if (mfg != null) {
        Calendar cal = Calendar.getInstance();
        // Cutoff = now minus the manufacturer's cut-sheet archive months. For example, a value of
        // 12 keeps only images created within the last twelve months.
        cal.add(Calendar.MONTH, -mfg.getCutSheetArchive());
        dateDT = cal.getTime();
      }
      strQuery = strQuery + " AND (Active IS NULL OR Active IN ('', ' ', 'Y')) ";
      strQuery = strQuery + "AND (\n" +
                            "  SELECT COUNT(*)  \n" +
                            "  FROM CHSC_IMAGE  \n" +
                            "  WHERE CHSC_IMAGE.DBID = CHSC_HIMAGE.ImageDBID  \n" +
                            "  AND CHSC_IMAGE.ImageID = CHSC_HIMAGE.ImageID  \n" +
                            "  AND (CHSC_IMAGE.Active IS NULL OR Active <> 'N')  \n" +
                            "  AND CHSC_IMAGE.CreateDate > " + quote(context.getAnyConnection(),
                                                                     dateDT) + " " +
                            ") > 0 ";
    }
    else
      strQuery = strQuery + " AND Active = 'N' ";

    // Within each page number, the newest rows come first.
    strQuery = strQuery + " ORDER BY PAGENUMBER, CREATEDATE DESC ";
    return loadObjects(context, strQuery);
  }

  /**
   * Chooses one of four queries: a prefix LIKE on the normalized PNMask when bApxMatch is set;
   * otherwise an exact active-only match when bActiveOnly is set; otherwise every row of the
   * manufacturer when strKeyPageID is null; otherwise an exact PNMask match with no activity
   * filter.
   */
  public static CHSC_HIMAGE[] getMatchingRows(UserContext context, String strKeyManufacturerID, String strKeyPageID, boolean bApxMatch, boolean bActiveOnly) throws SQLException {
    String strQuery;
    Date dateDT = null;
    Quote q = Quote.getInstance(context.getAnyConnection());
    q.startLiguisticCompare(context.getAnyConnection());

    CHSC_MANUFACTURERS mfg = CHSC_MANUFACTURERS_Factory.getInstance().getManufacturer(context, strKeyManufacturerID);
    if (mfg != null) {
      Calendar cal = Calendar.getInstance();
      cal.add(Calendar.MONTH, -mfg.getCutSheetArchive());
      dateDT = cal.getTime();
    }

    String andactive = " AND (Active IS NULL OR Active <> 'N') ";

    // Keeps rows whose referenced image still exists, and also rows with no image at all (ImageID
    // 0).
    String tailend = " AND ((SELECT COUNT(*)  "+
                          "FROM CHSC_IMAGE  "+
                          "WHERE CHSC_IMAGE.DBID = CHSC_HIMAGE.ImageDBID  "+
                          "AND CHSC_IMAGE.ImageID = CHSC_HIMAGE.ImageID  "+
                          ") > 0  OR  "+
                          "CHSC_HIMAGE.ImageID = 0) ";

    if (bApxMatch)
      strQuery = "SELECT " + getSelectListS() + " FROM CHSC_HIMAGE "+
          "WHERE MANUFACTURERID = " +  q.quote(strKeyManufacturerID) + " " +
          "AND PNMask " + q.getLIKE() + q.quote(Util.normalizePart(strKeyPageID) + "%") +
          andactive +
          tailend +
          "ORDER BY PAGEID, PAGENUMBER, CREATEDATE DESC ";
    else if(bActiveOnly)
      strQuery = "SELECT " + getSelectListS() + " FROM CHSC_HIMAGE WHERE "+
          "MANUFACTURERID = " +  q.quote(strKeyManufacturerID) + " " +
          "AND PNMask = " + q.quote(Util.normalizePart(strKeyPageID)) +
          andactive +
          tailend +
          "ORDER BY PAGEID, PAGENUMBER, CREATEDATE DESC ";
    else if(strKeyPageID == null)
      strQuery = "SELECT " + getSelectListS() + " FROM CHSC_HIMAGE WHERE "+
          "MANUFACTURERID = " +  q.quote(strKeyManufacturerID) + " "+
          "ORDER BY PAGEID, PAGENUMBER, CREATEDATE DESC ";


    else
      strQuery = "SELECT " + getSelectListS() + " FROM CHSC_HIMAGE WHERE "+
          "MANUFACTURERID = " +  q.quote(strKeyManufacturerID) + " "+
          "AND PNMask = " + q.quote(Util.normalizePart(strKeyPageID)) + " "+
          "ORDER BY PAGEID, PAGENUMBER, CREATEDATE DESC ";

// The finally block ends the linguistic comparison started above even when the query throws.
try {
    return loadObjects(context, strQuery);
}
finally {
  q.endLiguisticCompare(context.getAnyConnection());
}
  }

///////////////////////////////////////////////////////////

  public static CHSC_HIMAGE[] getForImage(UserContext context, String strImageDBID, int nImageID) throws SQLException {
    String strQuery = "SELECT " + getSelectListS() + " "+
                  "FROM CHSC_HIMAGE WHERE ImageDBID = " + quote(strImageDBID) + " "+
                  "AND ImageID = " + nImageID;
    return loadObjects(context, strQuery);
  }

  public static CHSC_HIMAGE[] getMatchingRows(UserContext context, String strKeyDBID, int nKeyHImageID) throws SQLException {
    String strQuery = "SELECT " + getSelectListS() + " "+
                  "FROM CHSC_HIMAGE WHERE DBID = " + quote(strKeyDBID) + " "+
                  "AND HIMAGEID = " + quote(nKeyHImageID);
    return loadObjects(context, strQuery);
  }

  /**
   * Runs the given SQL as-is and wraps each row. An empty result gives an empty array, and the
   * statement and result set are closed even on failure.
   */
  public static CHSC_HIMAGE[] loadObjects(UserContext context, String strQuery) throws SQLException {
    ArrayList v = new ArrayList();
    try (Statement stmt = context.getAnyConnection().createStatement();
        ResultSet res = stmt.executeQuery(strQuery)) {
      while ( res.next() ) {
        v.add(new CHSC_HIMAGE(context, res));
      }
    }
    CHSC_HIMAGE[] a = new CHSC_HIMAGE[v.size()];
    for ( int nIndex = 0; nIndex < v.size(); nIndex++ ) {
      a[nIndex] = (CHSC_HIMAGE)v.get(nIndex);
    }
    return a;
  }

  /**
   * Returns the row with this key, or null when none exists.
   */
  public static CHSC_HIMAGE getHImage(UserContext context, String strKeyDBID, int nKeyHImageID) throws SQLException {
    CHSC_HIMAGE image = null;

    String strQuery = "SELECT " + getSelectListS() + " "+
                  "FROM CHSC_HIMAGE WHERE DBID = " + quote(strKeyDBID) + " "+
                  "AND HIMAGEID = " + quote(nKeyHImageID);

    try (Statement stmt = context.getAnyConnection().createStatement();
        ResultSet res = stmt.executeQuery(strQuery)) {
      if ( res.next() )
        image = new CHSC_HIMAGE(context, res);
    }
    return image;
  }

  ////////////////////////////////////////////////////////////////////////////

  void loadImage() {
    if (image == null) {
      try {
        try (UserContext contextT = context.startTransaction()) {
          image = CHSC_IMAGE.getMatchingRows(contextT, getImageDBID(), getImageID());
        }
      }
      catch (Exception ex) {
        Message.msg(null, "Could not load image", ex);
      }
    }
  }

  /**
   * Like the getters below, it does nothing when the image cannot be loaded; the getters return
   * -1, null or false in that case.
   */
  @Override
  public void drawImage(Graphics g, boolean bFast, int nLeft, int nTop) {
    loadImage();
    if (image != null)
      image.drawImage(g, bFast, nLeft, nTop);
  }

  public CHSC_IMAGE getCHSCImage() {
    loadImage();
    return image;
  }

  @Override
  public byte[] getFullImage(UserContext context) {
    loadImage();
    if (image != null)
      return image.getFullImage(context);
    return null;
  }

  @Override
  public Image getAWTImage(double n) throws Exception {
    loadImage();
    if (image != null)
      return image.getAWTImage(n);
    return null;
  }

  @Override
  public int getImageX() {
    loadImage();
    if (image != null)
      return image.getImageX();
    return -1;
  }

  @Override
  public int getImageY() {
    loadImage();
    if (image != null)
      return image.getImageY();
    return -1;
  }

  @Override
  public int getImageHeight() {
    loadImage();
    if (image != null)
      return image.getImageHeight();
    return -1;
  }

  @Override
  public int getImageWidth() {
    loadImage();
    if (image != null)
      return image.getImageWidth();
    return -1;
  }

  @Override
  public void dispose() {
    if (vHighlights != null) {
    }

    if (image != null) {
      image.dispose();
      image = null;
    }
  }

  @Override
  public boolean isFront() {
    return true;
  }

  @Override
  public boolean isOption() {
    return false;
  }

  @Override
  public boolean isLandscape() {
    loadImage();
    if (image != null)
      return image.isLandscape();
    return false;
  }

  ////////////////////////

  @Override
  public void setPageID(String str) {
    str = str.trim().toUpperCase();
    super.setPageID(str);
    super.setPNMask(Util.normalizePart(str));
  }

  /**
   * This setter and the three that follow ignore their argument, so these IDVPage fields cannot be
   * changed on this type.
   */
  @Override
  public void setType(String strTypeString) {
  }

  @Override
  public void setPartNumber(String strTypeString) {
  }

  @Override
  public void setDescription(String strTypeString) {
  }

  @Override
  public void setNotes(String strTypeString) {
  }

  @Override
  public String getType() { return ""; }

  /**
   * Returns the stored page ID untrimmed, unlike getPageID.
   */
  @Override
  public String getPartNumber() { return super.getPageID(); }

  @Override
  public String getDescription() { return "Pre-highlighted image"; }

  @Override
  public String getNotes() { return "..."; }

  ////////////////////////

  public String getSubmittalFooter() {
    return UserLogin.getContext().getSubmittalTag();
  }

  /**
   * Calls getHighlights first so that the list is loaded before it is counted.
   */
  public int getHighlightCount() {
    getHighlights();
    return vHighlights.size();
  }

  public CHSC_HIMAGEHIGHLIGHT getHighlight(int n) {
    getHighlights();
    return (CHSC_HIMAGEHIGHLIGHT) vHighlights.get(n);
  }

  @Override
  public List<IDVHighlight> getHighlights() {
    if ( vHighlights == null ) {
      try {
        vHighlights = CHSC_HIMAGEHIGHLIGHT.getMatchingRows(context.getAnyConnection(), this, getDBID(), getHImageID());
      }
      catch (SQLException ex) {
        Message.msg(null, "Could not load highlights", ex);
      }
    }
    return vHighlights;
  }

}
