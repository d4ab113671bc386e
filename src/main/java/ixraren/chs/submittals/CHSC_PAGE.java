/*
 * Models one page of a submittal: its stored row fields, an image that is loaded on first use, and
 * a list of highlights. Constructors fill the key fields and the data fields, then take the next
 * line UID from the owning submittal's page counter. Image getters call loadImage first and fall
 * back to null, -1 or false when no image can be had. getHighlights fills the highlight list on
 * first call. insert and update write the page row and then rewrite every highlight with sequences
 * that follow list order.
 */
package ixraren.chs.submittals;

import ixraren.chs.UserContext;
import ixraren.chs.data._CHSC_PAGE;
import ixraren.chs.dba.LineRecord;
import ixraren.chs.quotes.CHSC_QUOTE_SPECIFIER_STATUS;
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
import java.util.List;
import java.util.Vector;

import norian.util.Debug;
import norian.util.NString;

public class CHSC_PAGE extends _CHSC_PAGE implements LineRecord, IDVPage
{

	/**
	 * Codes zero and above are for ordinary lines; the negative codes mark options, notes, blanks,
	 * CQ lines and BOM-only lines, and are tested by isOption, isCQ and isBOMOnly.
	 */
	public static final int ACTION_MATCH = 0;
	public static final int ACTION_MANUAL_ADD = 1;
	public static final int ACTION_APROX_ADD = 2;
	public static final int ACTION_MODIFIED = 3;
	public static final int ACTION_FOLIO = 4;
	public static final int ACTION_OPTION = -1;
	public static final int ACTION_NOTE = -2;
	public static final int ACTION_BLANK = -3;
	public static final int ACTION_CQ = -4;
	public static final int ACTION_BOM_ONLY = -5;

	/**
	 * Marker stored in the image DBID. With it, hasImage is true even when the image ID is 0.
	 */
	final static String TEMPLATE = "TEMPLATE";

	/**
	 * Owning submittal. Several methods read its context, page UID counter, front-and-back flag
	 * and data version, so it must be set before they run.
	 */
	CHSC_SUBMITTAL submittal = null;
	CHSC_IMAGE image = null;
	/**
	 * Stays null until getHighlights loads it or a constructor fills it. While it is null, update
	 * leaves the stored highlights in place.
	 */
	List<IDVHighlight> vHighlights = null;
	int nSmartMax = 0;

	String strResultant = "";

	@Override
	public int getMyID()
	{
		return getSubmittalID();
	}

	@Override
	public int getMyType()
	{
		return 3;
	}

	public CHSC_SUBMITTAL getSubmittal()
	{
		return submittal;
	}

	@Override
	public String getPageID()
	{
		return getPartNumber();
	}

	@Override
	public void setPageID(String pageID)
	{
		setPartNumber(pageID);
	}

	/**
	 * Trims and upper-cases the part number, so setPageID and every constructor path that calls
	 * this setter store the part number in that form.
	 */
	@Override
	public void setPartNumber(String partNumber)
	{
		// Always Upcase Part Number
		partNumber = NString.trim(partNumber).toUpperCase();
		super.setPartNumber(partNumber);
	}

	/**
	 * Copies another page of the same submittal, keys included, and marks the copy dirty.
	 * Highlights are not copied and are loaded later through getHighlights.
	 */
	public CHSC_PAGE(CHSC_PAGE page) throws SQLException
	{
		submittal = page.submittal;

		strKeyDBID = page.getDBID();
		nKeySubmittalID = page.getSubmittalID();
		nKeySetNumber = page.getSetNumber();
		nKeyPageNumber = page.getPageNumber();

		strDBID = page.getDBID();
		nSubmittalID = page.getSubmittalID();
		nSetNumber = page.getSetNumber();
		nPageNumber = page.getPageNumber();
		nImageY = page.getImageY();
		nImageX = page.getImageX();
		strType = page.getType();
		strPartNumber = page.getPartNumber();
		strDescription = page.getDescription();
		strNotes = page.getNotes();
		nImageID = page.getImageID();
		strImageDBID = page.getImageDBID();
		nSubmittalID = nKeySubmittalID;
		strDBID = strKeyDBID;
		nPageNumber = nKeyPageNumber;
		bdImageScale = page.getImageScale();
		submittal = page.submittal;

		bNew = page.isNew();
		// Get our line UID
		int nLineUIDT = submittal.getNextPageUID() + 1;
		setLineUID(nLineUIDT);
		submittal.setNextPageUID(nLineUIDT + 1);

		bDirty = true;
	}

	@Override
	public void setType(String type)
	{
		// A null type is stored as an empty string. Otherwise the global preference QUOTE_TYPE_UC
		// decides whether the type is upper-cased, and it defaults to "Y" when the preference is
		// unset.
		if (type == null)
			super.setType("");
		else
		{
			try (UserContext context = submittal.getContext().startTransaction())
			{
				if (context.getGlobalPreferences(null).get("QUOTE_TYPE_UC", "Y").equals("Y"))
					super.setType(type.toUpperCase());
				else
					super.setType(type);
			}
			catch (Exception ex)
			{
				// If the context or preference lookup fails, the error is only logged and the type
				// is left unchanged.
				Debug.getInstance().log(ex);
			}
		}
	}

	public boolean hasImage()
	{
		return getImageID() > 0 || getAttachmentID() > 0 || isTemplate();
	}

	public boolean isTemplate()
	{
		return getImageDBID() != null && getImageDBID().equals(TEMPLATE);
	}

	public boolean isBOMOnly()
	{
		return getActionCode() == ACTION_BOM_ONLY;
	}

	public void setTemplate()
	{
		setImageID(0);
		setImageDBID(TEMPLATE);
	}

	/**
	 * Stores the value as given, with none of the lookup or case changes done by
	 * setManufacturerID.
	 */
	public void setManufacturerIDForce(String manufacturerID)
	{
		super.setManufacturerID(manufacturerID);
	}

	@Override
	public void setManufacturerID(String manufacturerID)
	{
		try
		{
			// A null argument writes the current value back, so the manufacturer stays as it was.
			if (manufacturerID == null)
				super.setManufacturerID(getManufacturerID());
			else
			{
				// CQ lines take the upper-cased value without checking it against the manufacturer
				// table.
				if (isCQ())
					super.setManufacturerID(manufacturerID.toUpperCase());
				else
				{
					manufacturerID = manufacturerID.toUpperCase().trim();

					// The value is looked up first as a manufacturer ID and then as a display ID,
					// and the found record's real ID is stored. If neither lookup matches, or the
					// lookup throws, the old value stays.
					CHSC_MANUFACTURERS mfg = CHSC_MANUFACTURERS_Factory.getInstance().getManufacturer(submittal.context, manufacturerID);
					if (mfg == null)
						mfg = CHSC_MANUFACTURERS_Factory.getInstance().getManufacturerByDisplayID(submittal.context, manufacturerID);
					if (mfg != null)
						super.setManufacturerID(mfg.getManufacturerID());
				}
			}
		}
		catch (SQLException ex)
		{
			ixraren.util.Debug.log(ex);
		}

	}

	public void setSpecifierStatus(String specifierStatusName)
	{
		// An unknown status name stores 0.
		CHSC_QUOTE_SPECIFIER_STATUS status = CHSC_QUOTE_SPECIFIER_STATUS.getByName(specifierStatusName);
		if (status != null)
			super.setSpecifierStatus(status.getSStatusID());
		else
			super.setSpecifierStatus(0);
	}

	public CHSC_PAGE(CHSC_SUBMITTAL submittal, int nSetNumber, int nPageNumber) throws SQLException
	{
		//Primary Keys
		this.submittal = submittal;
		strKeyDBID = submittal.getDBID();
		nKeySubmittalID = submittal.getSubmittalID();
		nKeySetNumber = nSetNumber;
		nKeyPageNumber = nPageNumber;

		// Default Values
		strDBID = submittal.getDBID();
		nSubmittalID = submittal.getSubmittalID();
		this.nSetNumber = nSetNumber;
		this.nPageNumber = nPageNumber;
		nImageY = 0;
		nImageX = 0;
		strType = "";
		strPartNumber = "";
		strDescription = "";
		strNotes = "";
		nImageID = 0;
		strImageDBID = "";
		nSubmittalID = nKeySubmittalID;
		strDBID = strKeyDBID;
		this.nPageNumber = nKeyPageNumber;
		bdImageScale = new BigDecimal(0.0);

		this.submittal = submittal;

		// Get our line UID
		int nLineUIDT = submittal.getNextPageUID();
		setLineUID(nLineUIDT);
		submittal.setNextPageUID(nLineUIDT + 1);

		bDirty = true;
	}

	/**
	 * Builds a page in this submittal from any page source, with new keys and a fresh line UID.
	 * When the source is a CHSC_PAGE, getImageX and getImageY go through its overrides below,
	 * which load its image and return -1 when it has none.
	 */
	public CHSC_PAGE(CHSC_SUBMITTAL submittal, IDVPage page, int nSetNumber, int nPageNumber) throws SQLException
	{
		//Primary Keys
		this.submittal = submittal;
		strKeyDBID = submittal.getDBID();
		nKeySubmittalID = submittal.getSubmittalID();
		nKeySetNumber = nSetNumber;
		nKeyPageNumber = nPageNumber;

		// Key Values
		strDBID = submittal.getDBID();
		nSubmittalID = submittal.getSubmittalID();
		this.nSetNumber = nSetNumber;
		this.nPageNumber = nPageNumber;

		// Copied data
		nImageY = page.getImageY();
		nImageX = page.getImageX();
		strType = page.getType();
		strPartNumber = page.getPartNumber();
		strDescription = page.getDescription();
		strNotes = page.getNotes();
		nImageID = page.getImageID();
		strImageDBID = page.getImageDBID();
		nSubmittalID = nKeySubmittalID;
		strDBID = strKeyDBID;
		this.nPageNumber = nKeyPageNumber;
		bdImageScale = page.getImageScale();
		this.submittal = submittal;

		// Get our line UID
		int nLineUIDT = submittal.getNextPageUID();
		setLineUID(nLineUIDT);
		submittal.setNextPageUID(nLineUIDT + 1);

		bDirty = true;

		// Highlights are copied using the source page's front flag. A CHSC_PAGE source must hold
		// CHSC_HIGHLIGHT items, and any other source must hold CHSC_HIMAGEHIGHLIGHT items, or the
		// cast throws ClassCastException.
		if (page instanceof CHSC_PAGE)
		{
			List<IDVHighlight> highlights = page.getHighlights();
			vHighlights = new ArrayList<IDVHighlight>();
			for (int nIndex = 0; nIndex < highlights.size(); nIndex++)
			{
				CHSC_HIGHLIGHT hNew = new CHSC_HIGHLIGHT(this,
						page.isFront(), (CHSC_HIGHLIGHT) highlights.get(nIndex));
				vHighlights.add(hNew);
			}
		}
		else
		{
			List<IDVHighlight> highlights = page.getHighlights();
			vHighlights = new ArrayList<IDVHighlight>();
			for (int nIndex = 0; nIndex < highlights.size(); nIndex++)
			{
				CHSC_HIGHLIGHT hNew = new CHSC_HIGHLIGHT(this,
						page.isFront(), (CHSC_HIMAGEHIGHLIGHT) highlights.get(nIndex));
				vHighlights.add(hNew);
			}
		}
	}

	/**
	 * Builds a page from a catalog image. The part number comes from the image's page ID, and
	 * type, description and notes are not set here.
	 */
	public CHSC_PAGE(CHSC_SUBMITTAL submittal, CHSC_IMAGE image, int nSetNumber, int nPageNumber) throws SQLException
	{
		//Primary Keys
		this.submittal = submittal;
		strKeyDBID = submittal.getDBID();
		nKeySubmittalID = submittal.getSubmittalID();
		nKeySetNumber = nSetNumber;
		nKeyPageNumber = nPageNumber;

		// Key Values
		strDBID = submittal.getDBID();
		nSubmittalID = submittal.getSubmittalID();
		this.nSetNumber = nSetNumber;
		this.nPageNumber = nPageNumber;

		// Copied data
		nImageY = image.getImageY();
		nImageX = image.getImageX();
		strPartNumber = image.getPageID();
		nImageID = image.getImageID();
		strImageDBID = image.getDBID();
		nSubmittalID = nKeySubmittalID;
		strDBID = strKeyDBID;
		this.nPageNumber = nPageNumber;
		bdImageScale = image.getImageScale();

		// Get our line UID
		int nLineUIDT = submittal.getNextPageUID();
		setLineUID(nLineUIDT);
		submittal.setNextPageUID(nLineUIDT + 1);

		// Starting with an empty list means getHighlights does not query the database for this
		// unsaved page.
		vHighlights = new ArrayList<IDVHighlight>();

		bDirty = true;
	}

	//Constructor
	CHSC_PAGE(ResultSet res, CHSC_SUBMITTAL submittal) throws SQLException
	{
		set(res);
		this.submittal = submittal;
	}

	@Override
	public IDVHighlight getNewHighlight(int x, int y)
	{
		// Loads the list first if needed. The page is marked dirty even when creation fails and
		// null is returned.
		bDirty = true;
		try
		{
			CHSC_HIGHLIGHT h = new CHSC_HIGHLIGHT(this, x, y);
			getHighlights().add(h);
			return h;
		}
		catch (SQLException ex)
		{
			return null;
		}
	}

	@Override
	public IDVHighlight getNewHighlight(IDVHighlight h)
	{
		try
		{
			bDirty = true;
			CHSC_HIGHLIGHT hNew = new CHSC_HIGHLIGHT(this, isFront(), h);
			getHighlights().add(hNew);
			return hNew;
		}
		catch (SQLException ex)
		{
			return null;
		}
	}

	@Override
	public String toString()
	{
		return getPartNumber();
	}

	public boolean isPriorApproval()
	{
		CHSC_QUOTE_SPECIFIER_STATUS status = CHSC_QUOTE_SPECIFIER_STATUS.getOnPriorApproval();
		// Returns false when no prior-approval status is defined.
		if (status != null)
			return getSpecifierStatus() == status.getSStatusID();
		else
			return false;
	}

	@Override
	public void deleteHighlight(IDVHighlight h)
	{
		getHighlights().remove(h);
		bDirty = true;
	}

	@Override
	public void deleteHighlights()
	{
		getHighlights().clear();
		bDirty = true;
	}

	/**
	 * After the page row is written, each highlight is stamped with this page's DBID, set number
	 * and page number, and its sequence is set to its list index. For example, three highlights
	 * get sequences 0, 1 and 2.
	 */
	public void insert(Connection conn) throws SQLException
	{
		super.insert(conn);
		if (vHighlights != null)
		{
			for (int nIndex = 0; nIndex < vHighlights.size(); nIndex++)
			{
				CHSC_HIGHLIGHT h = (CHSC_HIGHLIGHT) vHighlights.get(nIndex);
				h.setDBID(getDBID());
				h.setSetNumber(getSetNumber());
				h.setPageNumber(getPageNumber());
				h.setHighlightSequence(nIndex);
				h.insert(conn);
			}
		}
	}

	void deleteFromKeys(Connection conn) throws SQLException
	{
		// Copies the current values into the key fields so that the delete, including its
		// highlight delete, matches the row as it stands now.
		strKeyDBID = getDBID();
		nKeySubmittalID = getSubmittalID();
		nKeySetNumber = getSetNumber();
		nKeyPageNumber = getPageNumber();

		delete(conn);
	}

	/**
	 * The delete filters on the key fields, meaning the set and page number the row was last
	 * stored under. When bForce is false, nothing is deleted unless the list is loaded, because
	 * otherwise update would remove highlights that it does not write back.
	 */
	void deleteHighlights(Connection conn, boolean bForce) throws SQLException
	{
		if (bForce || vHighlights != null)
		{

			try (Statement stmt = conn.createStatement())
			{
				String strQuery = "DELETE FROM CHSC_HIGHLIGHT ";
				strQuery += " WHERE ";
				strQuery += "DBID = " + quote(strKeyDBID) + " AND SUBMITTALID = " + quote(nKeySubmittalID) + " AND SETNUMBER = " + quote(nKeySetNumber) + " AND PAGENUMBER = " + quote(nKeyPageNumber);
				stmt.execute(strQuery);
			}
		}
	}

	public void delete(Connection conn) throws SQLException
	{
		// Forced, so the stored highlights are removed even if they were never loaded into memory.
		deleteHighlights(conn, true);
		super.delete(conn);
	}

	public void update(Connection conn) throws SQLException
	{
		// Old highlight rows are cleared under the old keys, and then the whole in-memory list is
		// reinserted, so a renumbered page keeps its highlights.
		deleteHighlights(conn, false);
		super.update(conn);
		if (vHighlights != null)
		{
			for (int nIndex = 0; nIndex < vHighlights.size(); nIndex++)
			{
				CHSC_HIGHLIGHT h = (CHSC_HIGHLIGHT) vHighlights.get(nIndex);
				h.setDBID(getDBID());
				h.setSetNumber(getSetNumber());
				h.setPageNumber(getPageNumber());
				h.setHighlightSequence(nIndex);
				h.insert(conn);
			}
		}
		// Moves the key fields to the current set and page number, so that a later highlight
		// delete matches the rows just written.
		nKeySetNumber = nSetNumber;
		nKeyPageNumber = nPageNumber;
	}

	/**
	 * Returns null when no row matches. Only the first matching row is used.
	 */
	public static CHSC_PAGE getPage(Connection conn, CHSC_SUBMITTAL submittal, String strKeyDBID, int nKeySubmittalID, int nKeySetNumber, int nKeyPageNumber) throws SQLException
	{
		CHSC_PAGE page = null;
		ResultSet res = getMatchingRowsR(conn, strKeyDBID, nKeySubmittalID, nKeySetNumber, nKeyPageNumber);
		if (res.next())
		{
			page = new CHSC_PAGE(res, submittal);
		}
		close(res);
		return page;
	}

	public static CHSC_PAGE[] getMatchingRows(Connection conn, CHSC_SUBMITTAL submittal, String strKeyDBID, int nKeySubmittalID) throws SQLException
	{
		Vector rows = new Vector();
		String strWhere = " WHERE DBID = " + quote(strKeyDBID) + " AND SUBMITTALID = " + quote(nKeySubmittalID);
		// Pages come back sorted by set number and then by page number.
		String strQuery = "SELECT " + getSelectListS() + " FROM CHSC_PAGE" + strWhere + " ORDER BY SetNumber, PageNumber ";

		try (Statement stmt = conn.createStatement(); ResultSet res = stmt.executeQuery(strQuery))
		{
			while (res.next())
			{
				rows.add(new CHSC_PAGE(res, submittal));
			}
		}
		CHSC_PAGE pages[] = new CHSC_PAGE[rows.size()];
		for (int nIndex = 0; nIndex < rows.size(); nIndex++)
		{
			pages[nIndex] = (CHSC_PAGE) rows.get(nIndex);
			pages[nIndex].submittal = submittal;
		}
		return pages;
	}

	/**
	 * Loads the image once and caches it. On failure a message is shown and image stays null, so
	 * the next call tries again.
	 */
	void loadImage()
	{
		if (image == null)
		{
			try (UserContext contextT = submittal.getContext().startTransaction())
			{
				image = CHSC_IMAGE.getMatchingRows(contextT, getImageDBID(), getImageID());
			}
			catch (Exception ex)
			{
				Message.msg(null, "Could not load image", ex);
			}
		}
	}

	@Override
	public void drawImage(Graphics g, boolean bFast, int nLeft, int nTop)
	{
		loadImage();

		if (image != null)
			image.drawImage(g, bFast, nLeft, nTop);
	}

	public CHSC_IMAGE getCHSCImage()
	{
		loadImage();
		return image;
	}

	@Override
	public Image getAWTImage(double scale) throws Exception
	{
		loadImage();
		if (image != null)
			return image.getAWTImage(scale);
		return null;
	}

	@Override
	public byte[] getFullImage(UserContext context)
	{
		loadImage();
		if (image != null)
			return image.getFullImage(context);
		return null;
	}

	@Override
	public int getImageX()
	{
		loadImage();
		if (image != null)
			return image.getImageX();
		return -1;
	}

	@Override
	public int getImageY()
	{
		loadImage();
		if (image != null)
			return image.getImageY();
		return -1;
	}

	@Override
	public int getImageHeight()
	{
		loadImage();
		if (image != null)
			return image.getImageHeight();
		return -1;
	}

	@Override
	public int getImageWidth()
	{
		loadImage();
		if (image != null)
			return image.getImageWidth();
		return -1;
	}

	@Override
	public void dispose()
	{
		// Releases the cached image. The next image getter loads it again.
		if (image != null)
		{
			image.dispose();
			image = null;
		}
	}

	public boolean isBlank()
	{
		// On data version 40 a page is never blank. Otherwise it is blank only when it has no
		// image ID, a zero quantity, and a blank type, manufacturer and part number.
		if (submittal.isDataVersion40())
			return false;
		return getImageID() == 0 && getQuantity() == 0 && StringExtras.isBlankNULL(getType()) && StringExtras.isBlankNULL(getManufacturerID()) && StringExtras.isBlankNULL(getPartNumber());
	}

	@Override
	public boolean isFront()
	{
		// With front-and-back printing, odd page numbers are fronts: page 3 gives 3 % 2 = 1, so it
		// is a front, and page 4 is a back. Without it, every page is a front.
		if (submittal.getFrontAndBack().equals("Y"))
		{
			return (getPageNumber() % 2) == 1;
		}
		else
			return true;
	}

	@Override
	public boolean isLandscape()
	{
		loadImage();
		if (image != null)
			return image.isLandscape();
		return false;
	}

	@Override
	public boolean isOption()
	{
		return getActionCode() == ACTION_OPTION;
	}

	public boolean isCQ()
	{
		return getActionCode() == ACTION_CQ;
	}

	/**
	 * Loads the highlights if needed. If that load failed, the list is still null.
	 */
	public int getHighlightCount()
	{
		getHighlights();
		return vHighlights.size();
	}

	public CHSC_HIGHLIGHT getHighlight(int n)
	{
		getHighlights();
		return (CHSC_HIGHLIGHT) vHighlights.get(n);
	}

	@Override
	public List<IDVHighlight> getHighlights()
	{
		// A new page starts with an empty list and makes no query. Otherwise the highlights are
		// read for this page's current keys. If the read fails, a message is shown and the list
		// stays null, so a later call tries again.
		if (vHighlights == null)
		{
			try
			{
				if (isNew())
					vHighlights = new ArrayList<IDVHighlight>();
				else
					vHighlights = CHSC_HIGHLIGHT.getMatchingRows(submittal.getContext().getAnyConnection(), this, getDBID(), getSubmittalID(), getSetNumber(), getPageNumber());
			}
			catch (SQLException ex)
			{
				Message.msg(null, "Could not load highlights", ex);
			}
		}

		return vHighlights;
	}
}
