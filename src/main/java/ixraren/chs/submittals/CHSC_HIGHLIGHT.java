/*
 * Represents one highlight on a submittal page and converts between its stored integer attributes
 * and the AWT Color and Font objects used to draw it. Instances come from three places: database
 * rows loaded by getMatchingRows, a new highlight at a point whose styling comes from Preferences,
 * or a copy of another IDVHighlight. In every case the key fields are taken from the owning
 * CHSC_PAGE. The Color and Font getters build their objects lazily and cache them. The object
 * setters overwrite the cache, copy the components back into the fields and set bDirty.
 */
package ixraren.chs.submittals;

import ixraren.chs.data._CHSC_HIGHLIGHT;
import ixraren.util.Preferences;

import java.awt.Color;
import java.awt.Font;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

public class CHSC_HIGHLIGHT extends _CHSC_HIGHLIGHT  implements IDVHighlight {

	CHSC_PAGE page = null;
	/**
	 * Takes every field from the current row of res through set; the caller advances the cursor.
	 */
	CHSC_HIGHLIGHT (CHSC_PAGE page, ResultSet res) throws SQLException {
		this.page = page;
		set (res);
	}

	@Override
	public void setTextValue (String strTextValue) {
		// A null value stays null, and any other value is trimmed before it is stored, so the
		// colon parsers below see no outer spaces.
		if (strTextValue == null) {
			super.setTextValue (null);
		} else {
			super.setTextValue (strTextValue.trim ());
		}
	}
	/**
	 * Returns the first colon-separated token of the text value, e.g. "A:3:B:desc" gives "A". A
	 * null or empty text makes the tokenizer throw, and the catch turns that into "".
	 */
	public String getCode () {
		try {
			StringTokenizer st = new StringTokenizer (getTextValue (),":");
			return st.nextToken ();
		} catch (Exception ex) {
			return "";
		}
	}
	/**
	 * Returns the second token as an int, e.g. 3 for "A:3:B:desc". StringTokenizer skips empty
	 * tokens, so "A::B" parses "B", fails and yields 0. A missing or non-numeric token also yields
	 * 0.
	 */
	public int getSegment () {
		try {
			StringTokenizer st = new StringTokenizer (getTextValue (),":");
			st.nextToken ();
			return Integer.parseInt (st.nextToken ());
		} catch (Exception ex) {
			return 0;
		}
	}
	/**
	 * Returns the third token ("B" in "A:3:B:desc"), or "" when fewer than three tokens exist.
	 */
	public String getPartSegment () {
		try {
			StringTokenizer st = new StringTokenizer (getTextValue (),":");
			st.nextToken ();
			st.nextToken ();
			return st.nextToken ();
		} catch (Exception ex) {
			return "";
		}
	}
	/**
	 * Returns the fourth token ("desc" in "A:3:B:desc"). Further colons split the description, so
	 * only its first piece is returned.
	 */
	public String getPartSegmentDescription () {
		try {
			StringTokenizer st = new StringTokenizer (getTextValue (),":");
			st.nextToken ();
			st.nextToken ();
			st.nextToken ();
			return st.nextToken ();
		} catch (Exception ex) {
			return "";
		}
	}

	/** Used to construct a Highlight
	 */
	CHSC_HIGHLIGHT (CHSC_PAGE page, int nX, int nY) throws SQLException {
		this.page = page;

		setSubmittalID (page.getSubmittalID ());
		setDBID (page.getDBID ());
		setPageNumber (page.getPageNumber ());
		setSetNumber (page.getSetNumber ());
		// Key fields come from the page. Every style value is read from Preferences under its own
		// key, with the literal as the second argument, and the box starts 1 by 1 at the given
		// point.
		setHighlightSequence (-1);
		setPosX (nX);
		setPosY (nY);
		setWidth (1);
		setHeight (1);
		setColorR (Preferences.get ("ixraren.chs.submittals.CHSC_HIGHLIGHT.ColorR",255));
		setColorG (Preferences.get ("ixraren.chs.submittals.CHSC_HIGHLIGHT.ColorG",255));
		setColorB (Preferences.get ("ixraren.chs.submittals.CHSC_HIGHLIGHT.ColorB",0));
		setColorA (Preferences.get ("ixraren.chs.submittals.CHSC_HIGHLIGHT.ColorA",100));
		setTextValue ("");
		setFont (Preferences.get ("ixraren.chs.submittals.CHSC_HIGHLIGHT.Font","sansserif"));
		setFontStyle (Preferences.get ("ixraren.chs.submittals.CHSC_HIGHLIGHT.FontStyle",0));
		setFontSize (Preferences.get ("ixraren.chs.submittals.CHSC_HIGHLIGHT.FontSize",10));
		setFontColorR (Preferences.get ("ixraren.chs.submittals.CHSC_HIGHLIGHT.FontColorR",0));
		setFontColorG (Preferences.get ("ixraren.chs.submittals.CHSC_HIGHLIGHT.FontColorG",0));
		setFontColorB (Preferences.get ("ixraren.chs.submittals.CHSC_HIGHLIGHT.FontColorB",0));
		setHJustification (Preferences.get ("ixraren.chs.submittals.CHSC_HIGHLIGHT.HJustification",0));
		setVJustification (Preferences.get ("ixraren.chs.submittals.CHSC_HIGHLIGHT.VJustification",0));
		setBorderColorR (Preferences.get ("ixraren.chs.submittals.CHSC_HIGHLIGHT.BorderColorR",255));
		setBorderColorG (Preferences.get ("ixraren.chs.submittals.CHSC_HIGHLIGHT.BorderColorG",255));
		setBorderColorB (Preferences.get ("ixraren.chs.submittals.CHSC_HIGHLIGHT.BorderColorB",0));
		setBorder (Preferences.get ("ixraren.chs.submittals.CHSC_HIGHLIGHT.Border",0));

	}



	/** Used to construct a Highlight
	 */
	CHSC_HIGHLIGHT (CHSC_PAGE page, boolean bSourceIsFront, IDVHighlight h) throws SQLException {
		this.page = page;

		setSubmittalID (page.getSubmittalID ());
		setDBID (page.getDBID ());
		setPageNumber (page.getPageNumber ());
		setSetNumber (page.getSetNumber ());
		// Only the key fields come from the page. Everything else, including the object ID, is
		// copied from h.
		setHighlightSequence (-1);

		setObjectID (h.getObjectID ());
		setPosX (h.getPosX ());
		setPosY (h.getPosY ());
		setWidth (h.getWidth ());
		setHeight(h.getHeight ());
		setColorR (h.getColorR ());
		setColorG (h.getColorG ());
		setColorB (h.getColorB ());
		setColorA (h.getColorA ());
		setTextValue (h.getTextValue ());
		setFont (h.getFont ());
		setFontStyle (h.getFontStyle ());
		setFontSize (h.getFontSize ());
		setFontColorR (h.getFontColorR ());
		setFontColorG (h.getFontColorG ());
		setFontColorB (h.getFontColorB ());
		setHJustification (h.getHJustification ());
		setVJustification (h.getVJustification ());
		setBorder (h.getBorder ());
		setBorderColorR (h.getBorderColorR ());
		setBorderColorG (h.getBorderColorG ());
		setBorderColorB (h.getBorderColorB ());
	}

	Color color = null;
	@Override
	public Color getColor () {
		// Built once and reused. The red, green and blue fields are clamped and written back, but
		// later direct changes to these fields are not seen until setColor replaces the cache.
		if (color == null) {
			nColorR = fixRange (nColorR);
			nColorG = fixRange (nColorG);
			nColorB = fixRange (nColorB);
			color = new Color (nColorR,nColorG,nColorB,nColorA);
		}
		return color;
	}

	Color colorBorder = null;
	@Override
	public Color getBorderColor () {
		// Same caching and clamping as getColor, but the border colour is opaque because no alpha
		// value is used.
		if (colorBorder == null) {
			nBorderColorR = fixRange (nBorderColorR);
			nBorderColorG = fixRange (nBorderColorG);
			nBorderColorB = fixRange (nBorderColorB);
			colorBorder = new Color (nBorderColorR,nBorderColorG,nBorderColorB);
		}
		return colorBorder;
	}

	/**
	 * Clamps a colour component into 0..255, e.g. -5 becomes 0 and 300 becomes 255.
	 */
	int fixRange (int n) {
		if (n < 0) {
			n = 0;
		} else if (n > 255) {
			n = 255;
		}
		return n;
	}

	@Override
	public void setColor (Color c) {
		// A null argument only clears the cache, so the next getColor rebuilds the colour from the
		// existing fields.
		color = c;
		if (c != null) {
			nColorR = c.getRed ();
			nColorB = c.getBlue ();
			nColorG = c.getGreen ();
			nColorA = c.getAlpha ();
			bDirty = true;
		}
	}

	@Override
	public void setBorderColor (Color c) {
		colorBorder = c;
		if (c != null) {
			nBorderColorR = c.getRed ();
			nBorderColorB = c.getBlue ();
			nBorderColorG = c.getGreen ();
			bDirty = true;
		}
	}

	Color colorFont = null;

	@Override
	public Color getFontColor () {
		// Unlike the other colour getters, this one applies no clamping before constructing the
		// Color.
		if (colorFont == null) {
			colorFont = new Color (nFontColorR, nFontColorG, nFontColorB);
		}
		return colorFont;
	}

	@Override
	public void setFontColor (Color c) {
		colorFont = c;
		if (c != null) {
			nFontColorR = c.getRed ();
			nFontColorB = c.getBlue ();
			nFontColorG = c.getGreen ();
			bDirty = true;
		}
	}


	Font font = null;
	double nDensity = -1;
	@Override
	public Font getFontObject (double nDensity) {
		// The point size is scaled by density and truncated, e.g. size 10 at density 1.25 gives
		// 12.
		if (font == null || nDensity != this.nDensity) {
			font = new Font (strFont,nFontStyle,(int)(nFontSize*nDensity));
		}
		return font;
	}
	@Override
	public void setFontObject (Font f) {
		// Passing null clears the cache, so the next call to getFontObject rebuilds the font from
		// the stored name, style and size.
		font = f;
		if (f != null) {
			strFont = f.getFontName ();
			nFontStyle = f.getStyle ();
			nFontSize = f.getSize ();
			bDirty = true;
		}
	}


	@Override
	public int getPosY () {
		return nPosY;
	}

	@Override
	public int getPosX () {
		return nPosX;
	}

	@Override
	public void setPosY (int nPosY) {
		this.nPosY = nPosY;
		bDirty = true;
	}

	@Override
	public void setPosX (int nPosX) {
		this.nPosX = nPosX;
		bDirty = true;
	}

	static public List<IDVHighlight> getMatchingRows (Connection conn, CHSC_PAGE page, String strKeyDBID, int nKeySubmittalID, int nKeySetNumber, int nKeyPageNumber) throws SQLException {
		// Selects the highlights whose DBID, submittal, set and page numbers all match. Each key
		// is passed through quote before it is added to the WHERE clause.
		String strQuery = "SELECT " + _CHSC_HIGHLIGHT.getSelectListS () + " FROM CHSC_HIGHLIGHT " +
		" WHERE DBID = " + quote (strKeyDBID) + " AND SUBMITTALID = " + quote (nKeySubmittalID) + " AND SETNUMBER = " + quote (nKeySetNumber) + " AND PAGENUMBER = " + quote (nKeyPageNumber);
		List<IDVHighlight> v = new ArrayList<> ();
		// Each row becomes a highlight that is bound to the given page. The statement and the
		// result set are closed even when a row fails to load.
		try (Statement stmt = conn.createStatement ()) {try (ResultSet res = stmt.executeQuery (strQuery)) {while (res.next ()) {v.add (new CHSC_HIGHLIGHT (page,res));}}}
		return v;
	}

}
