/*
 * Wraps one row of the CHSC_IMAGE table: its key, its placement on a page (offset, scale,
 * orientation, page number) and its image bytes, which may be raster data or a PDF. The static
 * query methods build SQL, run it through loadObjects and turn each row into an instance with
 * set(ResultSet), which leaves the bytes null so getFullImage(UserContext) can fetch them later.
 * getAWTImage renders the bytes into a cached AWT image at a chosen density, and the size, scale
 * and max methods feed drawImage from it. Saving writes the row and the bytes separately through
 * the pre/post insert and update hooks, with byteImageSave holding the bytes in between. Insert,
 * update, save and delete each report the change to SyncTrigger.
 */
package ixraren.chs.submittals;

import ingen.oasis.interapp.supervisor.SyncTrigger;
import ixraren.chs.UserContext;
import ixraren.chs.UserLogin;
import ixraren.chs.data._CHSC_IMAGE;
import ixraren.chs.dba.CHSC_DELETE_LOG;
import ixraren.chs.plu.Util;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS_Factory;
import ixraren.swing.GUI;
import ixraren.swing.Message;
import ixraren.util.Debug;
import ixraren.util.JPEG;
import ixraren.util.StringExtras;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.image.ImageObserver;
import java.awt.image.RenderedImage;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.Vector;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;
import javax.swing.tree.TreeNode;

import norian.io.TempFile;
import norian.pdf.Convert;
import norian.sql.Quote;
import norian.sql.query.Sequence;
import norian.util.NString;

/** Image data of a cut sheet page, stored in the CHSC_IMAGE table and drawn in GUIs.
	The image bytes are loaded lazily; call dispose() to release the cached image data.
*/
public class CHSC_IMAGE extends _CHSC_IMAGE implements TreeNode, ImageObserver, ImageDataView
{

	/**
	 * When bWait is true the caller blocks on this object's monitor; otherwise every thread
	 * waiting on it is woken. The method is synchronized so that both calls are legal, and any
	 * exception, including an interrupt, is swallowed so a waiter simply returns.
	 */
	public synchronized void waitOrNotify(boolean bWait)
	{
		try {
			if (bWait)
				wait();
			else
				notifyAll();
		} catch (Exception e) {
		}
	}
	
	public boolean set(Image image) throws Exception
	{
		File fileTemp = TempFile.createTempFile("scanned", ".jpg");
		boolean bSuccess = false;
		try {
			// The width and height calls are made only for their side effect; their values are not
			// used.
			image.getWidth(null);
			image.getHeight(null);

			// The cast requires a RenderedImage. The JPEG is written to a temp file and read back
			// through set(File), which replaces the stored bytes and clears the caches.
			ImageIO.write((RenderedImage)image, "jpg", fileTemp);
			set(fileTemp);
			bSuccess = true;

		} catch (IllegalArgumentException iae) {
			// ImageIO.write reports a null image with IllegalArgumentException; that case returns
			// false instead of throwing.
			Debug.log("Conversion Failed");
		}
		return bSuccess;
	}

	/**
	 * Copies the key, the placement fields and the identifying fields from the other image.
	 * byteFullImage is reset to null, so the bytes load lazily by the copied key.
	 */
	public void set(CHSC_IMAGE image)
	{
		context = image.context;
		strKeyDBID = image.getDBID();
		nKeyImageID = image.getImageID();
		nImageY = image.getImageY();
		nImageX = image.getImageX();
		byteFullImage = null;
		nImageID = image.getImageID();
		strManufacturerID = image.getManufacturerID();
		strSectionID = image.getSectionID();
		strDBID = image.getDBID();
		strLandscape = image.getLandscape();
		bdImageScale = image.getImageScale();
		dateCreateDate = image.getCreateDate();
		strCreateUser = image.getCreateUser();
		strCatalogID = image.getCatalogID();
		strPageID = image.getPageID(); 
		strURL = image.getURL();
		strSignature = image.getSignature();
		nPageNumber = image.getPageNumber();
	}

	public boolean isActiveFlagSet()
	{
		// A null or blank ACTIVE value counts as active, as does 'Y'; any other value, such as
		// 'N', means archived.
		return StringExtras.isBlankNULL(getActive()) || StringExtras.isEqualNULL(getActive(), "Y");
	}

	public boolean isArchived()
	{
		return !isActiveFlagSet();
	}

	public String getPageID()
	{
		return NString.trim(super.getPageID());
	}
	public String getPNMask()
	{
		return NString.trim(super.getPNMask());
	}

	public boolean isWarning(UserContext context) throws SQLException
	{
		return isWarning(context, getManufacturerID(), getCreateDate());
	}

	/**
	 * True when the manufacturer is unknown, the create date is missing, or the sheet was created
	 * before now minus the manufacturer's cut sheet warning months. Example: with 12 months, a
	 * sheet created 13 months ago warns and one created 11 months ago does not.
	 */
	public static boolean isWarning(UserContext context, String strManufacturerID, Date dateCreate) throws SQLException
	{
		boolean bResult = false;

		//warning age from the manufacturer settings
		CHSC_MANUFACTURERS mfg = CHSC_MANUFACTURERS_Factory.getInstance().getManufacturer(context, strManufacturerID);
		if (mfg == null || dateCreate==null) {
			bResult = true;	
		} else {
			Calendar cal = Calendar.getInstance();
			cal.add(Calendar.MONTH, -mfg.getCutSheetWarning());
			if (dateCreate.before(cal.getTime()))
				bResult = true;	
		}
		return bResult;
	}

	public boolean isArchivedNT()
	{
		// Any exception from the age-based check is logged and swallowed, so a failed manufacturer
		// lookup leaves the result false.
		boolean bArchived = isArchived();
		if (!bArchived) {
			try {
				bArchived = isVirtualArchived(context);
			} catch (Exception ex) {
				Debug.log(ex);
			}
		}
		return bArchived;
	}


	public boolean isVirtualArchived(UserContext context) throws SQLException
	{
		return isVirtualArchived(context, getManufacturerID(), getCreateDate());
	}

	/**
	 * Same rule as isWarning but with the cut sheet archive period. A missing manufacturer or
	 * create date counts as archived.
	 */
	public static boolean isVirtualArchived(UserContext context, String strManufacturerID, Date dateCreate) throws SQLException
	{
		boolean bArchived = false;

		//virtual archive from manufacturer date
		CHSC_MANUFACTURERS mfg = CHSC_MANUFACTURERS_Factory.getInstance().getManufacturer(context, strManufacturerID);
		if (mfg == null || dateCreate==null) {
			bArchived = true;	
		} else {
			Calendar cal = Calendar.getInstance();
			cal.add(Calendar.MONTH, -mfg.getCutSheetArchive());
			if (dateCreate.before(cal.getTime()))
				bArchived = true;	
		}
		return bArchived;
	}


	/**
	 * Context used by toString, isArchivedNT and delete; set by the constructors and copied by
	 * set(CHSC_IMAGE).
	 */
	UserContext context;

	public static final int PARENT_TYPE=25;
	
	/**
	 * Tree parent, assigned only by the getMatchingRows overload that takes a parent; null
	 * otherwise.
	 */
	TreeNode parent = null;

	public CHSC_IMAGE(CHSC_IMAGE image) throws SQLException
	{
		set(image);
	}

	public CHSC_IMAGE(UserContext context, CHSC_SECTION sec) throws SQLException
	{
		this(context, sec.getManufacturerID(), sec.getCatalogID(), sec.getSectionID());
	}

	/**
	 * Builds an unsaved image: bNew and bDirty mark it as new and changed, and the image ID comes
	 * from the sequence object built above. nKeyImageID stays -1, so a lazy byte fetch on this
	 * object matches no row.
	 */
	public CHSC_IMAGE(UserContext context, String strManufacturerID, String strCatalogID, String strSectionID) throws SQLException
	{
		Sequence seq = new Sequence(context.getAnyConnection(), "CHSC_IMAGE", "CHSC_SQL_SEQUENCE");
		bNew = true;
		bDirty = true;
		this.context = context;
		strKeyDBID = context.getDBID();
		nKeyImageID = -1;
		nImageY = 0;
		nImageX = 0;
		byteFullImage = null;
		setDBID(context.getDBID());
		setImageID(seq.getNextValue(false));
		setCreateDate(context.getDBTime());
		setCreateUser(context.getUserID());
		nPageNumber = 1;

		this.strManufacturerID = strManufacturerID;
		this.strSectionID = strSectionID;
		//strDBID set above
		strLandscape = PORTRAIT;
		bdImageScale = new BigDecimal(1.0);
		this.strCatalogID = strCatalogID;
		strPageID = "new";
	}

	public String toString()
	{
		// Tree label: page ID and page number, then the first status that applies among archived
		// flag, virtual archive and warning age, or else the orientation code. If a lookup throws,
		// the label stops after the page number.
		String strText = strPageID + "  pg " + nPageNumber;
		try {
			if (!isActiveFlagSet()) {
				strText += " ARCHIVED!";
			} else {
				if (isVirtualArchived(context)) {
					strText += " (Virtual Archived)";
				} else {
					if  (isWarning(context)) {
						strText += " (Old)";
					} else {
						strText += " - " + getLandscape();
					}
				}
			}
		} catch (Exception e) {
		}

		return strText;
	}

	public void drawImage(Graphics g, boolean bFast, int nLeft, int nTop)
	{
		Image img = getImage(bFast);
		// Draws at the stored offset from (nLeft, nTop), stretched to the scaled size, with this
		// object as observer.
		g.drawImage(img, nLeft+getImageX() , nTop+getImageY(), getImageWidth(), getImageHeight(), this);
	}

	/**
	 * bFast chooses density 1.0 over 2.0 through getAWTImage. A failure prints the stack trace and
	 * gives null, which drawImage passes on to Graphics.
	 */
	public Image getImage(boolean bFast)
	{
		try {
			return getAWTImage(bFast);
		} catch (Exception ex) {
			ex.printStackTrace();
		} 
		return null;
	}

	public int getImageY()
	{
		return nImageY;
	}

	public int getImageX()
	{
		return nImageX;
	}

	/**
	 * Density of the cached image. getAWTImage rerenders when a different density is asked for,
	 * and the size methods reuse this value so they match the cache instead of forcing a new
	 * render.
	 */
	double nDensity = 1.0;

	public int getActualImageHeight()
	{
		int nHeight = 0;
		// When JPEG.getSize returns a size, those header dimensions are used as they are and
		// nothing is rendered.
		Dimension d = JPEG.getSize(getFullImage());
		if (d == null) {
			//use awt implementation if not jpeg
			try {
				Image image = getAWTImage(nDensity);
				if (image != null) {
					// A PDF, or any image at a density other than 1.0, was rendered at scale times
					// density, so dividing recovers the unscaled size; otherwise it is unscaled.
					// Example: PDF at scale 0.5, density 1.0, rendered height 396 gives 792.
					double nMultiplier = (isPDF() || nDensity != 1.0) ? getImageScale().doubleValue() * nDensity : 1.0;
					nHeight = (int)(image.getHeight(this) / nMultiplier);
				}
			} catch (Exception ex) {
				Debug.log(ex);
			}
		} else {
			 nHeight = d.height;
		}
		return nHeight;
	}

	public int getImageHeight()
	{	
		// Displayed height is the unscaled height times IMAGESCALE and needs a non-null scale.
		// Example: 792 at scale 0.5 gives 396.
		return (int)(getActualImageHeight() * getImageScale().doubleValue());
	}

	/**
	 * Same approach as getActualImageHeight, but exceptions from rendering are dropped without
	 * logging and leave the width at 0.
	 */
	public int getActualImageWidth()
	{
		int nWidth = 0;
		Dimension d = JPEG.getSize(getFullImage());
		if (d == null) {
			//use awt implementation if not jpeg
			try {
				Image image = getAWTImage(nDensity);
				if (image != null) {
					double nMultiplier = (isPDF() || nDensity != 1.0) ? (getImageScale().doubleValue()) * nDensity : 1.0;
					nWidth = (int)(image.getWidth(this) / nMultiplier);
				}
			} catch (Exception e) {
			}
		} else {
			 nWidth = d.width;
		}
		return nWidth;
	}

	/**
	 * Cached rendered image for the current scale and nDensity. It is flushed and nulled whenever
	 * the bytes or the scale change, so the next getAWTImage rebuilds it.
	 */
	Image image = null;

	public void setImageScale(BigDecimal bd)
	{
		// A PDF or a resized raster is rendered at the scale, so the cached image must be dropped
		// when the scale changes.
		if (image != null) {
			image.flush();
			image = null;
		}
		super.setImageScale(bd);
	}

	public int getImageWidth()
	{
		return (int)(getActualImageWidth() * getImageScale().doubleValue());
	}

	public boolean isFront()
	{
		return true;
	}
	
	public boolean isOption()
	{
		return false;
	}

	public void setLandscape(String strLandscape)
	{
		// 'N' is mapped to the portrait code before storing, so this setter never stores 'N'.
		if (strLandscape != null && strLandscape.equals("N"))
			strLandscape = PORTRAIT;
		super.setLandscape(strLandscape);
	}

	public boolean isLandscape()
	{
		// Only the code 'Y' counts as landscape; the call needs a non-null landscape value.
		return getLandscape().equals(LANDSCAPE);
	}

	public void setPageID(String strPageID)
	{
		// Page IDs are stored trimmed and in upper case, and PNMASK is recomputed from the same
		// value with Util.normalizePart, which the prefix search in getMatchingRows matches
		// against. A null argument throws.
		strPageID = strPageID.trim().toUpperCase();
		super.setPageID(strPageID);
		super.setPNMask(Util.normalizePart(strPageID));
	}

	/**
	 * This setter and the three below accept a value and ignore it; the matching getters return
	 * the fixed text IMAGE.
	 */
	public void setType(String strTypeString)
	{
	}

	public void setPartNumber(String strTypeString)
	{
	}

	public void setDescription(String strTypeString)
	{
	}

	public void setNotes(String strTypeString)
	{
	}

	public String getType()
	{
		return "IMAGE";
	}

	public String getPartNumber()
	{
		return "IMAGE";
	}

	public String getDescription()
	{
		return "IMAGE";
	}

	public String getNotes()
	{
		return "IMAGE";
	}

	public String getSubmittalFooter()
	{
		// Taken from the global login context, not from this object's context.
		return UserLogin.getContext().getSubmittalTag();
	}

	public static final String LANDSCAPE = "Y";
	public static final String PORTRAIT = "C";

	/**
	 * Example: a 600x800 image on a 612x792 page gives scale 792/800 = 0.99, width 594 and X
	 * offset (612-594)/2 = 9. Nothing changes when the height is 0.
	 */
	public void maxVertically(int nPhysicalWidth, int nPhysicalHeight)
	{
		//scale to the full height and center horizontally, based on the unscaled image size
		int nActualImageWidth = getActualImageWidth();
		int nActualImageHeight = getActualImageHeight();

		if (nActualImageHeight>0.0001) {
			double nImageScale = (double)nPhysicalHeight/(double)nActualImageHeight;

			int nWidth = (int)(nActualImageWidth*nImageScale);
			// setImageScale also flushes the cached image, so the next draw renders at the new
			// scale.
			setImageScale(new BigDecimal(nImageScale));
			setImageY(0);
			setImageX((nPhysicalWidth-nWidth)/2);
		}
	}

	/**
	 * Example: an 800x600 image on a 612x792 page gives scale 612/800 = 0.765, height 459 and Y
	 * offset (792-459)/2 = 166. Nothing changes when the width is 0.
	 */
	public void maxHorizontally(int nPhysicalWidth, int nPhysicalHeight)
	{
		//scale to the full width and center vertically, based on the unscaled image size
		int nActualImageWidth = getActualImageWidth();
		int nActualImageHeight = getActualImageHeight();

		if (nActualImageWidth>0.0001) {
			double nImageScale = (double)nPhysicalWidth/(double)nActualImageWidth;

			int nHeight = (int)(nActualImageHeight*nImageScale);
			setImageScale(new BigDecimal(nImageScale));
			setImageX(0);
			setImageY((nPhysicalHeight-nHeight)/2);
		}
	}

	/**
	 * Images are leaves in the tree: they allow no children, count zero, return null for
	 * children() and getChildAt, and give -1 from getIndex.
	 */
	public Enumeration children()
	{
		return null;
	}

	public boolean getAllowsChildren()
	{
		return false;
	}

	public TreeNode getChildAt(int nChild)
	{
		return null;
	}

	public int getChildCount()
	{
		return 0;
	}

	public int getIndex(TreeNode node)
	{
		return -1;
	}

	public TreeNode getParent()
	{
		return parent;
	}

	public boolean isLeaf()
	{
		return true;
	}
	
	/**
	 * Holds the real bytes while the row is written with a one-byte placeholder; setFullImage also
	 * stores pending bytes here for postUpdate.
	 */
	byte[] byteImageSave = null;

	/**
	 * Puts a one-byte placeholder in place of the image, so the row write carries no full image.
	 * postInsert then passes the saved bytes to updateImage for the FULLIMAGE column of the row
	 * keyed by DBID and IMAGEID.
	 */
	public void preInsert(Connection conn) throws SQLException
	{
		byteImageSave = getFullImage();
		// super.setFullImage is used here so the placeholder leaves bUpdateImage and byteImageSave
		// untouched.
		super.setFullImage(new byte[1]);
	}

	public void postInsert(Connection conn) throws SQLException
	{
		if (byteImageSave != null) {
			updateImage(conn, byteImageSave, "CHSC_IMAGE", "FULLIMAGE",
				"DBID = " + quote(getDBID()) + " AND IMAGEID = " + getImageID());
		}
		// Puts the saved bytes back in memory; when none were saved, the bytes stay null.
		super.setFullImage(byteImageSave);
	}

	/**
	 * Same swap as preInsert. update() in this class calls postUpdate only when setFullImage has
	 * run since the last update, using the bytes it stored in byteImageSave.
	 */
	public void preUpdate(Connection conn) throws SQLException
	{
		byteImageSave = getFullImage();
		super.setFullImage(new byte[1]);
	}

	public void postUpdate(Connection conn) throws SQLException
	{
		if (byteImageSave != null) {
			updateImage(conn, byteImageSave, "CHSC_IMAGE", "FULLIMAGE",
				"DBID = " + quote(getDBID()) + " AND IMAGEID = " + getImageID());
		}
		super.setFullImage(byteImageSave);
	}

	public CHSC_IMAGE(UserContext context, ResultSet res) throws SQLException
	{
		this.context = context;
		set(res);
	}

	public void set(File file) throws IOException
	{
		// dispose runs first and clears the caches; the bytes are replaced right after.
		dispose();
		FileInputStream in = new FileInputStream(file);
		byte[] byteImage = new byte[in.available()];
		in.read(byteImage);
		// Going through setFullImage marks the bytes so the next update writes them to FULLIMAGE.
		setFullImage(byteImage);
		in.close();
		// The icon and the rendered image are cleared again, because both were built from the old
		// bytes.
		ii = null;
		if (image != null) {
			image.flush();
			image = null;
		}
	}

	/**
	 * Writes the stored bytes unchanged, so a PDF page is saved as a PDF.
	 */
	public void get(File file) throws IOException
	{
		FileOutputStream out = new FileOutputStream(file);
		out.write(getFullImage());
		out.close();
	}

	/**
	 * Columns are read by position and must follow the order of getSelectListS2. Strings are
	 * trimmed, and the key fields are set from the loaded DBID and IMAGEID so a later update
	 * targets this row. The bytes are left null for lazy loading.
	 */
	public void set(ResultSet res) throws SQLException
	{
		bNew = false;
		bDirty = false;
		nImageY = res.getInt(1);
		nImageX = res.getInt(2);
		nImageID = res.getInt(3);

		strManufacturerID = res.getString(4); if (strManufacturerID != null) strManufacturerID = strManufacturerID.trim();
		strSectionID = res.getString(5); if (strSectionID != null) strSectionID = strSectionID.trim();
		strDBID = res.getString(6); if (strDBID != null) strDBID = strDBID.trim();
		strLandscape = res.getString(7); if (strLandscape != null) strLandscape = strLandscape.trim();
		bdImageScale = res.getBigDecimal(8);
		dateCreateDate = res.getTimestamp(9);
		strCreateUser = res.getString(10); if (strCreateUser != null) strCreateUser = strCreateUser.trim();
		strCatalogID = res.getString(11); if (strCatalogID != null) strCatalogID = strCatalogID.trim();
		strPageID = res.getString(12); if (strPageID != null) strPageID = strPageID.trim();
		strURL = res.getString(13); if (strURL != null) strURL = strURL.trim();
		strSignature = res.getString(14); if (strSignature != null) strSignature = strSignature.trim();
		nPageNumber = res.getInt(15);
		strActive = res.getString(16); if (strActive != null) strActive = strActive.trim();
		nKeyImageID = nImageID;
		strKeyDBID = strDBID;
		byteFullImage = null;
	}

	/**
	 * Runs any SELECT that returns the getSelectListS2 columns in order. An empty result gives an
	 * empty array.
	 */
	public static CHSC_IMAGE[] loadObjects(UserContext context, String strQuery) throws SQLException
	{
		CHSC_IMAGE[] nodes;

		try (Statement stmt = context.getAnyConnection().createStatement();
			 ResultSet res = stmt.executeQuery(strQuery);) {
			Vector vNodes = new Vector();
			while (res.next()) {
				CHSC_IMAGE node = new CHSC_IMAGE(context, res);
				vNodes.add(node);
			}

			close(res);

		
			nodes = new CHSC_IMAGE[vNodes.size()];

			for (int nIndex=0; nIndex < vNodes.size(); nIndex++) {
				nodes[nIndex] = (CHSC_IMAGE)vNodes.get(nIndex);
			
			}
		
			res.close();
		
		}

		return nodes;
	}

	public static String getSelectListS2()
	{
		// This column order is what set(ResultSet) reads as positions 1 to 16. FULLIMAGE is left
		// out, so a listing query does not carry the image bytes.
		return "IMAGEY,IMAGEX,IMAGEID,MANUFACTURERID,SECTIONID,DBID,LANDSCAPE,IMAGESCALE,CREATEDATE,CREATEUSER,CATALOGID," + 
			"PAGEID, URL,SIGNATURE,PAGENUMBER, ACTIVE";
	}

	/**
	 * Returns null when no row has this key.
	 */
	public static CHSC_IMAGE getMatchingRows(UserContext context, String strKeyDBID, int nKeyImageID) throws SQLException
	{
		CHSC_IMAGE node = null;

		String strQuery = 
			"SELECT " + getSelectListS2() +
			" FROM CHSC_IMAGE" +
			" WHERE IMAGEID = " + quote(nKeyImageID) +
			" AND DBID = " + quote(strKeyDBID);

		try (Statement stmt = context.getAnyConnection().createStatement();
			ResultSet res = stmt.executeQuery(strQuery);) {

			if (res.next()) {
				node = new CHSC_IMAGE(context, res);
				node.context = context;
			}
		}
		return node;
		
	}

	/**
	 * Prefix search on the normalized part mask that leaves out rows whose ACTIVE is 'N'. The
	 * linguistic compare is started before the query and ended in finally, even when the query
	 * fails.
	 */
	public static CHSC_IMAGE[] getMatchingRows(UserContext context, String strKeyManufacturerID, String strKeyPageID) throws SQLException
	{
		Quote q = Quote.getInstance(context.getAnyConnection());

		q.startLiguisticCompare(context.getAnyConnection());

		String strQuery = 
			" SELECT " + getSelectListS2() +
			" FROM CHSC_IMAGE" +
			" WHERE MANUFACTURERID = " + q.quote(strKeyManufacturerID) +
			" AND PNMask " + q.getLIKE() + q.quote(Util.normalizePart(strKeyPageID) + "%") +
			" AND (Active IS NULL OR Active <> 'N') " +
			" ORDER BY PAGEID, PAGENUMBER, CREATEDATE DESC ";

		try {
			return loadObjects(context, strQuery);
		} finally {
			q.endLiguisticCompare(context.getAnyConnection());
		}
	}

	/**
	 * With bActiveOnly, only rows created after the manufacturer's archive cutoff and not flagged
	 * 'N' are kept. Example: with a 24-month archive period, only sheets from the last two years
	 * remain. For an unknown manufacturer, the cutoff date passed to quote is null.
	 */
	public static CHSC_IMAGE[] getByPartNumber(UserContext context, String strManufacturerID, String strPartNumber, boolean bActiveOnly) throws SQLException
	{
		String strQuery = 
			" SELECT " + getSelectListS2() +
			" FROM CHSC_IMAGE" +
			" WHERE MANUFACTURERID = " + quote(strManufacturerID) +
			" AND PAGEID = " + quote(strPartNumber);

		if (bActiveOnly) {
			Date dateDT = null;
			CHSC_MANUFACTURERS mfg = CHSC_MANUFACTURERS_Factory.getInstance().getManufacturer(context, strManufacturerID);
			if (mfg != null) {
				Calendar cal = Calendar.getInstance();
				cal.add(Calendar.MONTH, -mfg.getCutSheetArchive());
				dateDT = cal.getTime();
			}

			strQuery += " AND CreateDate > " + quote(context.getAnyConnection(), dateDT);
			strQuery += " AND (Active IS NULL OR Active <> 'N') ";
		}

		strQuery += " ORDER BY PAGEID, PAGENUMBER, CREATEDATE DESC ";
		return loadObjects(context, strQuery);
	}

	/**
	 * Exact signature match within the manufacturer, archived rows included; the results are
	 * ordered by page, then page number, newest first.
	 */
	public static CHSC_IMAGE[] getBySignature(UserContext context, String strManufacturerID, String strSignature) throws SQLException
	{
		String strQuery = 
			" SELECT " + getSelectListS2() +
			" FROM CHSC_IMAGE" +
			" WHERE MANUFACTURERID = " + quote(strManufacturerID) +
			" AND Signature = " + quote(strSignature);

		strQuery += " ORDER BY PAGEID, PAGENUMBER, CREATEDATE DESC ";
		return loadObjects(context, strQuery);
	}

	/**
	 * Exact URL match within the manufacturer, archived rows included, in the same order as
	 * getBySignature.
	 */
	public static CHSC_IMAGE[] getByURL(UserContext context, String strManufacturerID, String strURL) throws SQLException
	{
		String strQuery = 
			" SELECT " + getSelectListS2() +
			" FROM CHSC_IMAGE" +
			" WHERE MANUFACTURERID = " + quote(strManufacturerID) +
			" AND url = " + quote(strURL);

		strQuery += " ORDER BY PAGEID, PAGENUMBER, CREATEDATE DESC ";
		return loadObjects(context, strQuery);
	}

	/**
	 * Exact match on all four keys. Each result gets the given tree parent so that getParent
	 * returns it.
	 */
	public static CHSC_IMAGE[] getMatchingRows(TreeNode parent, UserContext context, String strKeyManufacturerID, String strKeyCatalogID, String strKeySectionID, String strKeyPageID) throws SQLException
	{
		String strQuery = 
			" SELECT " + getSelectListS2() +
			" FROM CHSC_IMAGE WHERE MANUFACTURERID = " + quote(strKeyManufacturerID)  +
			" AND CATALOGID = " + quote(strKeyCatalogID) +
			" AND SECTIONID = " + quote(strKeySectionID) +
			" AND PAGEID = " + quote(strKeyPageID) +
			" ORDER BY PAGENUMBER, CREATEDATE DESC ";

		CHSC_IMAGE[] ret = loadObjects(context, strQuery);
		for (int nIndex = 0; nIndex < ret.length; nIndex++) {
			ret[nIndex].parent = parent;
		}
		return ret;
	}

	/**
	 * Three cases: active with time applied keeps rows newer than the archive cutoff whose ACTIVE
	 * is NULL, empty, blank or 'Y'; active with bIgnoreTime adds no filter and returns every row;
	 * inactive returns only rows flagged 'N'.
	 */
	public static CHSC_IMAGE[] getImageSet(UserContext context, String strKeyManufacturerID, String strKeyCatalogID, String strKeySectionID, String strKeyPageID, boolean bActive, boolean bIgnoreTime) throws SQLException
	{
		String strQuery = 
			" SELECT " + getSelectListS2() +
			" FROM CHSC_IMAGE WHERE MANUFACTURERID = " + quote(strKeyManufacturerID)  +
			" AND CATALOGID = " + quote(strKeyCatalogID) +
			" AND SECTIONID = " + quote(strKeySectionID) +
			" AND PAGEID = " + quote(strKeyPageID);

		if (bActive) {
			if (!bIgnoreTime) {
				Date dateDT = null;
				CHSC_MANUFACTURERS mfg = CHSC_MANUFACTURERS_Factory.getInstance().getManufacturer(context, strKeyManufacturerID);
				if (mfg != null) {
					Calendar cal = Calendar.getInstance();
					cal.add(Calendar.MONTH, -mfg.getCutSheetArchive());
					dateDT = cal.getTime();
				}

				strQuery += " AND CreateDate > " + quote(context.getAnyConnection(), dateDT);
				strQuery += " AND (Active IS NULL OR Active IN ('', ' ', 'Y')) ";
			}
		} else {
			strQuery += " AND Active = 'N' ";
		}

		strQuery += " ORDER BY PAGENUMBER, CREATEDATE DESC ";

		return loadObjects(context, strQuery);
	}


	/**
	 * After the base delete, removes every CHSC_HIMAGE row whose image no longer exists, then
	 * every highlight whose history image is gone. The order matters because the second sweep
	 * depends on rows removed by the first. Both sweeps cover the whole tables, not just this
	 * image.
	 */
	public void delete(Connection conn) throws SQLException 
	{
		super.delete(conn);
		try (Statement stmt = conn.createStatement()) {
			String strQuery = 
				" DELETE FROM CHSC_HIMAGE " + 
				" WHERE (  SELECT COUNT(*) " +
				" FROM CHSC_IMAGE " + 
				" WHERE CHSC_HIMAGE.ImageDBID = CHSC_IMAGE.DBID " + 
				" AND CHSC_HIMAGE.ImageID = CHSC_IMAGE.ImageID  ) = 0 ";
			stmt.execute(strQuery);

			//remove highlights left without a history image
			strQuery = 
				" DELETE FROM CHSC_HIMAGEHIGHLIGHT " +
				" WHERE (  SELECT COUNT(*) " +
				" FROM CHSC_HIMAGE " +
				" WHERE CHSC_HIMAGE.DBID = CHSC_HIMAGEHIGHLIGHT.DBID " +
				" AND CHSC_HIMAGE.HImageID = CHSC_HIMAGEHIGHLIGHT.HImageID ) = 0";
			stmt.execute(strQuery);
		}

		try {
			// An SQLException while writing the delete log is ignored, so the delete still
			// completes and the change is still reported.
			CHSC_DELETE_LOG log = new CHSC_DELETE_LOG(context, this);
			log.save(conn);
		} catch (SQLException e) {
		}

		// The last argument differs by operation: 1 from insert, 2 from update and save, and 3
		// here.
		SyncTrigger.getInstance().didChange(conn, "CHSC_IMAGE", getDBID(), getImageID(), 0, 2500, 3);

	}

	public void insert(Connection conn) throws SQLException 
	{
		super.insert(conn);
		SyncTrigger.getInstance().didChange(conn, "CHSC_IMAGE", getDBID(), getImageID(), 0, 2500, 1);
	}

	/**
	 * Writes every column except FULLIMAGE and finds the row by the loaded or last saved key, so a
	 * changed DBID or IMAGEID moves the row. The key fields are then advanced to the new values.
	 */
	public void update(Connection conn) throws SQLException 
	{
		// PNMASK is recomputed from the page ID the same way setPageID does; the stored mask is
		// used only when the page ID is null.
		String strQuery = "UPDATE " + getTableName() + " SET " + 
			" IMAGEY= " + quote(nImageY) + 
			",IMAGEX= " + quote(nImageX) +
			",IMAGEID= " + quote(nImageID) +
			",MANUFACTURERID= " + quote(strManufacturerID) +
			",SECTIONID= " + quote(strSectionID) +
			",DBID= " + quote(strDBID) +
			",LANDSCAPE= " + quote(strLandscape) +
			",IMAGESCALE= " + quote(bdImageScale) +
			",CREATEDATE= " + quote(conn, dateCreateDate) +
			",CREATEUSER= " + quote(strCreateUser) +
			",CATALOGID= " + quote(strCatalogID) +
			",PAGEID= " + quote(strPageID) +
			",URL= " + quote(strURL) +
			",SIGNATURE= " + quote(strSignature) +
			",PAGENUMBER= " + quote(nPageNumber) +
			",PNMASK= " + quote(strPageID != null ? Util.normalizePart(strPageID.trim().toUpperCase()) : strPNMask) +
			",ACTIVE= " + quote(strActive) +
			" WHERE DBID = " + quote(strKeyDBID) +
			" AND IMAGEID = " + quote(nKeyImageID);
		try (Statement stmt = conn.createStatement()) {
			stmt.execute(strQuery);
		}
		strKeyDBID = strDBID;
		nKeyImageID = nImageID;
		// The bytes are written only when setFullImage has run since the last update; the flag is
		// then cleared.
		if (bUpdateImage) {
			postUpdate(conn);
		}
		bUpdateImage = false;
		bDirty = false;
		SyncTrigger.getInstance().didChange(conn, "CHSC_IMAGE", getDBID(), getImageID(), 0, 2500, 2);
	}

	boolean bUpdateImage = false;

	/**
	 * Marks the bytes for the next update and keeps the same array reference in byteImageSave for
	 * postUpdate.
	 */
	public void setFullImage(byte[] byteFullImage)
	{
		bUpdateImage = true;
		byteImageSave = byteFullImage;
		super.setFullImage(byteFullImage);
	}

	/**
	 * Queries FULLIMAGE by the stored key only when no bytes are held, so a dirty in-memory image
	 * is returned as it is. A missing row leaves the result null; an error is reported through
	 * Message.msg and also returns null.
	 */
	public byte[] getFullImage(UserContext context)
	{
		if (byteFullImage == null) {

			String strQuery = 
				"--cache tables=CHSC_IMAGE;forever\n" + 
				"SELECT FULLIMAGE" +
				" FROM CHSC_IMAGE" +
				" WHERE IMAGEID = " + quote(nKeyImageID) +
				" AND DBID = " + quote(strKeyDBID);

			try (Statement stmt = context.getAnyConnection().createStatement();
				ResultSet res = stmt.executeQuery(strQuery)) {

				if (res.next()) {
					byteFullImage = getBLOB(res, 1);
				}
			} catch (Exception e) {
				Message.msg(null, "Could not load image", e);
			}
		}
		return byteFullImage;
	}

	ImageIcon ii = null;

	/**
	 * Builds the icon once from the bytes and makes its image the cached AWT image. nDensity is
	 * not changed, so getAWTImage at the current density returns that image as it is.
	 */
	public ImageIcon getImageIcon()
	{
		if (ii == null && getFullImage() != null){
			if (image != null) {
				image.flush();
				image = null;
			}
			ii = new ImageIcon(getFullImage());
			image = ii.getImage();
		}
		return ii;
	}

	public boolean isPDF()
	{
		//starts with "%PDF-"
		byte[] bytesPDF = getFullImage();
		// Data of 10 bytes or fewer is never treated as a PDF.
		return bytesPDF != null && bytesPDF.length > 10 &&
			   bytesPDF[0] == 0x25 &&
			   bytesPDF[1] == 0x50 &&
			   bytesPDF[2] == 0x44 &&
			   bytesPDF[3] == 0x46 &&
			   bytesPDF[4] == 0x2D;
	}

	public Image getAWTImage(boolean bFast) throws Exception
	{
		if (bFast)
			return getAWTImage(1.0);
		return getAWTImage(2.0);
	}

	/**
	 * Rerenders only when there are bytes and either nothing is cached or the density differs; a
	 * changed scale is handled by setImageScale dropping the cache. The multiplier is scale times
	 * density, so scale 0.5 at density 2.0 gives 1.0.
	 */
	public Image getAWTImage(double nDensity) throws Exception
	{
		if (getFullImage() != null && (image == null || this.nDensity != nDensity)) {

			double nScale = 1.0;
			if (getImageScale() != null)
				nScale = getImageScale().doubleValue();

			double nMultiplier = nScale * nDensity;

			if (isPDF()) {//if pdf then convert
				image = Convert.convertToImage(getFullImage(), nMultiplier);
				if (StringExtras.isEqualNULL(getLandscape(), "N")) {
					System.out.println("ERROR: JPEDAL IMAGE");
				}
			} else {
				byte[] byteImage = getFullImage();
				image = Toolkit.getDefaultToolkit().createImage(byteImage);
		
				// Raster images at density 1.0 keep their natural size, and drawImage stretches
				// them. Other densities are resized by the multiplier: 600x800 at scale 0.75 and
				// density 2.0 becomes 900x1200.
				if (nDensity != 1.0) {
					Dimension d = JPEG.getSize(byteImage);
					if (d == null) {
						// When the header gives no size, GUI.waitForImage is called before width
						// and height are read from the AWT image.
						GUI.waitForImage(image);
						d = new Dimension(image.getWidth(this), image.getHeight(this));
					}
					int nHeight = (int)(d.height * nMultiplier);
					int nWidth = (int)(d.width * nMultiplier);
					Image imageDelete = image;
					image = image.getScaledInstance(nWidth, nHeight, Image.SCALE_FAST);
					// The unscaled source is flushed once the scaled instance replaces it.
					imageDelete.flush();
				}
			}
			GUI.waitForImage(image);

			// The density is recorded only after rendering succeeds, so an exception leaves the
			// old value in place.
			this.nDensity = nDensity;
		}
		return image;
	}

	//release the cached image data
	public void dispose()
	{
		// Clears the icon and the rendered image. Bytes are dropped only on objects that are not
		// dirty, since the bytes of a dirty object have not been written yet.
		ii = null;
		if (image != null) {
			image.flush();
			image = null;
		}
		//keep dirty items
		if (!bDirty)
			byteFullImage = null;
		System.gc();
	}

	public Vector getHighlights()
	{
		return null;
	}

	/**
	 * Returning true tells AWT to keep sending loading updates; nothing is repainted here.
	 */
	public boolean imageUpdate(Image img, int infoflags, int x, int y, int width, int height)
	{
		return true;
	}

	public void save(Connection conn) throws SQLException
	{
		super.save(conn);
		// Reports with the same code as update, after the base save has finished.
		SyncTrigger.getInstance().didChange(conn, "CHSC_IMAGE", getDBID(), getImageID(), 0, 2500, 2);
	}

}
