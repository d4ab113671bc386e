/*
 * Holds one highlight box on a page image as a row of the CHSC_HIMAGEHIGHLIGHT table, with its
 * position, size, fill, border and font colours, font and a text value. The text value is read as
 * colon-separated fields: a code, a segment number, a part segment and its description. Colour and
 * font objects are built lazily from the stored integer fields and cached. Setters update both the
 * cache and the fields and set bDirty. getMatchingRows loads every row for one page image and
 * links each to that page.
 */
package ixraren.chs.submittals;

import ixraren.chs.data._CHSC_HIMAGEHIGHLIGHT;
import ixraren.util.Preferences;

import java.awt.Color;
import java.awt.Font;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.StringTokenizer;
import java.util.Vector;

public class CHSC_HIMAGEHIGHLIGHT extends _CHSC_HIMAGEHIGHLIGHT implements IDVHighlight
{	CHSC_HIMAGE page = null;
	
	/**
	 * Copies the columns of the current row through the inherited set(res); the caller positions
	 * the cursor.
	 */
	CHSC_HIMAGEHIGHLIGHT(CHSC_HIMAGE page, ResultSet res) throws SQLException
	{	this.page = page;
		set(res);
	}
	
	/**
	 * Returns the first token, so "A1:3:X:Pipe" gives "A1". Null text throws inside the tokenizer
	 * and empty text has no token, and both give "".
	 */
	public String getCode()
	{	try
		{	StringTokenizer st = new StringTokenizer ( getTextValue(), ":");
			return st.nextToken();
		}
		catch (Exception ex)
		{	return "";
		}
	}
	/**
	 * Kept only in memory; no constructor sets it, so it stays null until setDebugText is called.
	 */
	String strDebugText;
	public void setDebugText(String str)
	{	strDebugText = str;
	}
	public String getDebugText()
	{	return strDebugText;
	}
	/**
	 * Trimming removes whitespace only at the ends of the whole string, not around each
	 * colon-separated field.
	 */
	public void setTextValue(String strTextValue)
	{	if(strTextValue == null)
			super.setTextValue(null);
		else
			super.setTextValue(strTextValue.trim());
	}
	/**
	 * Parses the second token, so "A1:3:X" gives 3. A missing or non-numeric token gives 0.
	 * StringTokenizer skips empty fields, so "A1::3" also gives 3.
	 */
	public int getSegment()
	{	try
		{	StringTokenizer st = new StringTokenizer ( getTextValue(), ":");
			st.nextToken();
			return Integer.parseInt(st.nextToken());
		}
		catch (Exception ex)
		{	return 0;
		}
	}
	
	public String getPartSegment()
	{	try
		{	StringTokenizer st = new StringTokenizer ( getTextValue(), ":");
			st.nextToken();
			st.nextToken();
			return st.nextToken();
		}
		catch (Exception ex)
		{	return "";
		}
	}
	/**
	 * The fourth token ends at the next colon, so "A1:3:X:Pipe:run" gives "Pipe".
	 */
	public String getPartSegmentDescription()
	{	try
		{	StringTokenizer st = new StringTokenizer ( getTextValue(), ":");
			st.nextToken();
			st.nextToken();
			st.nextToken();
			return st.nextToken();
		}
		catch (Exception ex)
		{	return "";
		}
	}
	
	/**
	 * Builds a new 1x1 highlight at a clicked point on the page. Each style value comes from
	 * Preferences, with the literal second argument as the fallback. The default fill is yellow
	 * with alpha 100 of 255.
	 */
	CHSC_HIMAGEHIGHLIGHT(CHSC_HIMAGE page, int nX, int nY) throws SQLException
	{	this.page = page;
		
		setDBID(page.getDBID());
		setHImageID(page.getHImageID());
		setHighlightSequence(-1);
		setPosX(nX);
		setPosY(nY);
		setWidth(1);
		setHeight(1);

		setColorR(Preferences.get("ixraren.chs.submittals.CHSC_HIGHLIGHT.ColorR", 255));
		setColorG(Preferences.get("ixraren.chs.submittals.CHSC_HIGHLIGHT.ColorG", 255));
		setColorB(Preferences.get("ixraren.chs.submittals.CHSC_HIGHLIGHT.ColorB", 0));
		setColorA(Preferences.get("ixraren.chs.submittals.CHSC_HIGHLIGHT.ColorA", 100));
		
		setTextValue("");
		setFont(Preferences.get("ixraren.chs.submittals.CHSC_HIGHLIGHT.Font", "sansserif"));
		setFontStyle(Preferences.get("ixraren.chs.submittals.CHSC_HIGHLIGHT.FontStyle", 0));
		setFontSize(Preferences.get("ixraren.chs.submittals.CHSC_HIGHLIGHT.FontSize", 10));
		setFontColorR(Preferences.get("ixraren.chs.submittals.CHSC_HIGHLIGHT.FontColorR", 0));
		setFontColorG(Preferences.get("ixraren.chs.submittals.CHSC_HIGHLIGHT.FontColorG", 0));
		setFontColorB(Preferences.get("ixraren.chs.submittals.CHSC_HIGHLIGHT.FontColorB", 0));
		setHJustification(Preferences.get("ixraren.chs.submittals.CHSC_HIGHLIGHT.HJustification", 0));
		setVJustification(Preferences.get("ixraren.chs.submittals.CHSC_HIGHLIGHT.VJustification", 0));
		setBorderColorR(Preferences.get("ixraren.chs.submittals.CHSC_HIGHLIGHT.BorderColorR", 255));
		setBorderColorG(Preferences.get("ixraren.chs.submittals.CHSC_HIGHLIGHT.BorderColorG", 255));
		setBorderColorB(Preferences.get("ixraren.chs.submittals.CHSC_HIGHLIGHT.BorderColorB", 0));
		setBorder(Preferences.get("ixraren.chs.submittals.CHSC_HIGHLIGHT.Border", 0));		
	}
	
	/**
	 * Copies every field of another highlight, including its object ID. DBID and image ID come
	 * from the target page instead, and the sequence is reset to -1.
	 */
	CHSC_HIMAGEHIGHLIGHT(CHSC_HIMAGE page, IDVHighlight h) throws SQLException
	{	this.page = page;
		
		setObjectID(h.getObjectID());
		setDBID(page.getDBID());
		setHImageID(page.getHImageID());
		setHighlightSequence(-1);
		setPosX(h.getPosX());
		setPosY(h.getPosY());
		setWidth(h.getWidth());
		setHeight(h.getHeight());

		setColorR(h.getColorR());
		setColorG(h.getColorG());
		setColorB(h.getColorB());
		setColorA(h.getColorA());
		
		setTextValue(h.getTextValue());
		setFont(h.getFont());
		setFontStyle(h.getFontStyle());
		setFontSize(h.getFontSize());
		setFontColorR(h.getFontColorR());
		setFontColorG(h.getFontColorG());
		setFontColorB(h.getFontColorB());
		setHJustification(h.getHJustification());
		setVJustification(h.getVJustification());
		setBorder(h.getBorder());
		setBorderColorR(h.getBorderColorR());
		setBorderColorG(h.getBorderColorG());
		setBorderColorB(h.getBorderColorB());
	}
	
	/**
	 * Built only when null, so fill changes must go through setColor for later calls to return the
	 * new colour.
	 */
	Color color = null;
	public Color getColor()
	{	if(color == null)
			color = new Color(nColorR, nColorG, nColorB, nColorA);
		return color;
	}
	Color colorBorder = null;
	public Color getBorderColor()
	{	if(colorBorder == null)
			colorBorder = new Color(nBorderColorR, nBorderColorG, nBorderColorB);
		return colorBorder;
	}
	/**
	 * A null colour throws here, while setBorderColor ignores null.
	 */
	public void setColor(Color c) 
	{	color = c;
		nColorR = c.getRed();
		nColorB = c.getBlue();
		nColorG = c.getGreen();
		nColorA = c.getAlpha();
		bDirty = true;
	}
	public void setBorderColor(Color c) 
	{	if(c != null)
		{	colorBorder = c;
			nBorderColorR = c.getRed();
			nBorderColorB = c.getBlue();
			nBorderColorG = c.getGreen();
			bDirty = true;
		}
	}
	
	Color colorFont = null;
	public Color getFontColor()
	{	if(colorFont == null)
			colorFont = new Color(nFontColorR, nFontColorG, nFontColorB);
		return colorFont;
	}
	public void setFontColor(Color c)
	{	colorFont = c;
		nFontColorR = c.getRed();
		nFontColorB = c.getBlue();
		nFontColorG = c.getGreen();
		bDirty = true;
	}
	Font font = null;
	double nDensity = -1;

	/**
	 * The point size is scaled by density and truncated, so size 10 at density 1.25 gives 12.
	 */
	public Font getFontObject(double nDensity)
	{	if ( font==null || nDensity != this.nDensity )
			font = new Font(strFont, nFontStyle, (int)(nFontSize*nDensity));
		return font;
	}
	/**
	 * Stores the face name and unscaled size, which getFontObject later multiplies by density.
	 */
	public void setFontObject(Font f)
	{	font = f;
		strFont = f.getFontName();
		nFontStyle = f.getStyle();
		nFontSize = f.getSize();	
		bDirty = true;
	}
	
	public int getPosY() 
	{	return nPosY;
	}
	public int getPosX() 
	{	return nPosX;
	}
	public void setPosY(int nPosY) 
	{	this.nPosY = nPosY;
		bDirty = true;
	}
	public void setPosX(int nPosX) 
	{	this.nPosX = nPosX;
		bDirty = true;
	}	

	/**
	 * Returns an empty Vector when no row matches. The statement and result set close even when
	 * reading a row fails.
	 */
	public static Vector getMatchingRows( Connection conn,
													    CHSC_HIMAGE page,
														String  strKeyDBID, 
														int     nKeyHImageID 
														) throws java.sql.SQLException 
	{		String strQuery = 	
			"SELECT " + getSelectListS() +
			" FROM CHSC_HIMAGEHIGHLIGHT " +
			" WHERE DBID = " + quote(strKeyDBID) +
			" AND HIMAGEID = " + quote(nKeyHImageID);
			Vector v = new Vector();
			try(	Statement stmt = conn.createStatement();
					ResultSet res = stmt.executeQuery(strQuery);			
			)
			{	while ( res.next() )
						v.add( new CHSC_HIMAGEHIGHLIGHT(page, res) );
			}
			return v;
	}

}
