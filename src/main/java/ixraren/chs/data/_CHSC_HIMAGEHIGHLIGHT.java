package ixraren.chs.data;

import ixraren.sql.DBObject;
import ixraren.util.StringExtras;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * Row object for table CHSC_HIMAGEHIGHLIGHT, keyed by DBID, HImageID and HighlightSequence. It
 * keeps the current column values, a separate snapshot of the stored key, and the bNew and bDirty
 * flags inherited from DBObject.
 */
public abstract class _CHSC_HIMAGEHIGHLIGHT extends DBObject
{
  /** CHSC_HIMAGEHIGHLIGHT.DBID*/
  public static final int DB_COL_DBID = 1;
  /** CHSC_HIMAGEHIGHLIGHT.HImageID*/
  public static final int DB_COL_HImageID = 2;
  /** CHSC_HIMAGEHIGHLIGHT.HighlightSequence*/
  public static final int DB_COL_HighlightSequence = 3;
  /** CHSC_HIMAGEHIGHLIGHT.ObjectID*/
  public static final int DB_COL_ObjectID = 4;
  /** CHSC_HIMAGEHIGHLIGHT.PosX*/
  public static final int DB_COL_PosX = 5;
  /** CHSC_HIMAGEHIGHLIGHT.PosY*/
  public static final int DB_COL_PosY = 6;
  /** CHSC_HIMAGEHIGHLIGHT.Width*/
  public static final int DB_COL_Width = 7;
  /** CHSC_HIMAGEHIGHLIGHT.Height*/
  public static final int DB_COL_Height = 8;
  /** CHSC_HIMAGEHIGHLIGHT.ColorR*/
  public static final int DB_COL_ColorR = 9;
  /** CHSC_HIMAGEHIGHLIGHT.ColorG*/
  public static final int DB_COL_ColorG = 10;
  /** CHSC_HIMAGEHIGHLIGHT.ColorB*/
  public static final int DB_COL_ColorB = 11;
  /** CHSC_HIMAGEHIGHLIGHT.ColorA*/
  public static final int DB_COL_ColorA = 12;
  /** CHSC_HIMAGEHIGHLIGHT.Border*/
  public static final int DB_COL_Border = 13;
  /** CHSC_HIMAGEHIGHLIGHT.BorderColorR*/
  public static final int DB_COL_BorderColorR = 14;
  /** CHSC_HIMAGEHIGHLIGHT.BorderColorG*/
  public static final int DB_COL_BorderColorG = 15;
  /** CHSC_HIMAGEHIGHLIGHT.BorderColorB*/
  public static final int DB_COL_BorderColorB = 16;
  /** CHSC_HIMAGEHIGHLIGHT.BorderColorA*/
  public static final int DB_COL_BorderColorA = 17;
  /** CHSC_HIMAGEHIGHLIGHT.TextValue*/
  public static final int DB_COL_TextValue = 18;
  /** CHSC_HIMAGEHIGHLIGHT.Font*/
  public static final int DB_COL_Font = 19;
  /** CHSC_HIMAGEHIGHLIGHT.FontStyle*/
  public static final int DB_COL_FontStyle = 20;
  /** CHSC_HIMAGEHIGHLIGHT.FontSize*/
  public static final int DB_COL_FontSize = 21;
  /** CHSC_HIMAGEHIGHLIGHT.FontColorR*/
  public static final int DB_COL_FontColorR = 22;
  /** CHSC_HIMAGEHIGHLIGHT.FontColorG*/
  public static final int DB_COL_FontColorG = 23;
  /** CHSC_HIMAGEHIGHLIGHT.FontColorB*/
  public static final int DB_COL_FontColorB = 24;
  /** CHSC_HIMAGEHIGHLIGHT.HJustification*/
  public static final int DB_COL_HJustification = 25;
  /** CHSC_HIMAGEHIGHLIGHT.VJustification*/
  public static final int DB_COL_VJustification = 26;
  

  /**
   * Key variables for Primary KEY in table CHSC_HIMAGEHIGHLIGHT
   */
  protected String strKeyDBID;
  /**
   * These key fields hold the primary key as last read by set(ResultSet) or written by insert or update, and
   * getWhereFilter builds its filter from them rather than from the current member values. Neither
   * clear nor clearKeys touches them, so a new object keeps their Java defaults (null, 0, 0) until
   * one of those calls.
   */
  protected int nKeyHImageID;
  protected int nKeyHighlightSequence;


  /**
   * Member variables for table CHSC_HIMAGEHIGHLIGHT
   */
  protected String strDBID;
  protected int nHImageID;
  protected int nHighlightSequence;
  protected int nObjectID;
  protected int nPosX;
  protected int nPosY;
  protected int nWidth;
  protected int nHeight;
  protected int nColorR;
  protected int nColorG;
  protected int nColorB;
  protected int nColorA;
  protected int nBorder;
  protected int nBorderColorR;
  protected int nBorderColorG;
  protected int nBorderColorB;
  protected int nBorderColorA;
  protected String strTextValue;
  protected String strFont;
  protected int nFontStyle;
  protected int nFontSize;
  protected int nFontColorR;
  protected int nFontColorG;
  protected int nFontColorB;
  protected int nHJustification;
  protected int nVJustification;

  
/**
 * Instantiate an object and set object variables the data from a row.
 * @param res a ResultSet (result of a query) of the record to be assigned.
 * @return void
 */
public _CHSC_HIMAGEHIGHLIGHT(ResultSet res)
    throws SQLException
{
  set(res);
}

/**
 * Instantiate an empty object.
 * @param void
 * @return void
 */
public _CHSC_HIMAGEHIGHLIGHT()
    throws SQLException
{
  // clear already resets the key member fields; clearKeys repeats that and sets bNew again.
  clear(null);
  clearKeys(null);
}

/**
 * Get a value from an object.
 * @param strFieldName the database column name (or member variable name).
 * @return String the value set to.
 */
public String get(String strFieldName)
{
  // Names match case-insensitively, so both the column names used in the SQL and the DB_COL_*
  // suffixes work. A null name throws NullPointerException. Numeric values come back as decimal
  // text, for example "12" for a PosX of 12; string fields come back as stored and may be null
  // after loading a NULL column.
  if (strFieldName.compareToIgnoreCase("DBID") == 0) return (strDBID);
  if (strFieldName.compareToIgnoreCase("HImageID") == 0) return (""+nHImageID);
  if (strFieldName.compareToIgnoreCase("HighlightSequence") == 0) return (""+nHighlightSequence);
  if (strFieldName.compareToIgnoreCase("ObjectID") == 0) return (""+nObjectID);
  if (strFieldName.compareToIgnoreCase("PosX") == 0) return (""+nPosX);
  if (strFieldName.compareToIgnoreCase("PosY") == 0) return (""+nPosY);
  if (strFieldName.compareToIgnoreCase("Width") == 0) return (""+nWidth);
  if (strFieldName.compareToIgnoreCase("Height") == 0) return (""+nHeight);
  if (strFieldName.compareToIgnoreCase("ColorR") == 0) return (""+nColorR);
  if (strFieldName.compareToIgnoreCase("ColorG") == 0) return (""+nColorG);
  if (strFieldName.compareToIgnoreCase("ColorB") == 0) return (""+nColorB);
  if (strFieldName.compareToIgnoreCase("ColorA") == 0) return (""+nColorA);
  if (strFieldName.compareToIgnoreCase("Border") == 0) return (""+nBorder);
  if (strFieldName.compareToIgnoreCase("BorderColorR") == 0) return (""+nBorderColorR);
  if (strFieldName.compareToIgnoreCase("BorderColorG") == 0) return (""+nBorderColorG);
  if (strFieldName.compareToIgnoreCase("BorderColorB") == 0) return (""+nBorderColorB);
  if (strFieldName.compareToIgnoreCase("BorderColorA") == 0) return (""+nBorderColorA);
  if (strFieldName.compareToIgnoreCase("TextValue") == 0) return (strTextValue);
  if (strFieldName.compareToIgnoreCase("Font") == 0) return (strFont);
  if (strFieldName.compareToIgnoreCase("FontStyle") == 0) return (""+nFontStyle);
  if (strFieldName.compareToIgnoreCase("FontSize") == 0) return (""+nFontSize);
  if (strFieldName.compareToIgnoreCase("FontColorR") == 0) return (""+nFontColorR);
  if (strFieldName.compareToIgnoreCase("FontColorG") == 0) return (""+nFontColorG);
  if (strFieldName.compareToIgnoreCase("FontColorB") == 0) return (""+nFontColorB);
  if (strFieldName.compareToIgnoreCase("HJustification") == 0) return (""+nHJustification);
  if (strFieldName.compareToIgnoreCase("VJustification") == 0) return (""+nVJustification);
  // An unknown name returns null, the same value a NULL string column gives, so callers cannot
  // tell the two apart here.
  return (null);
}

/**
 * Set a variable to a string value member variable given the database column name.
 * @param strFieldName the column name
 * @param strValue the string value to set the member variable to
 */
public void setByName(String strFieldName, String strValue)
{
  // Each test runs even after a match, but the names are distinct, so at most one setter is
  // called; an unknown name changes nothing. Numeric columns convert the text with intOrZero
  // before the setter, and the setter raises bDirty only when the value differs.
  if (strFieldName.compareToIgnoreCase("DBID") == 0) setDBID(strValue);
  if (strFieldName.compareToIgnoreCase("HImageID") == 0) setHImageID(intOrZero(strValue));
  if (strFieldName.compareToIgnoreCase("HighlightSequence") == 0) setHighlightSequence(intOrZero(strValue));
  if (strFieldName.compareToIgnoreCase("ObjectID") == 0) setObjectID(intOrZero(strValue));
  if (strFieldName.compareToIgnoreCase("PosX") == 0) setPosX(intOrZero(strValue));
  if (strFieldName.compareToIgnoreCase("PosY") == 0) setPosY(intOrZero(strValue));
  if (strFieldName.compareToIgnoreCase("Width") == 0) setWidth(intOrZero(strValue));
  if (strFieldName.compareToIgnoreCase("Height") == 0) setHeight(intOrZero(strValue));
  if (strFieldName.compareToIgnoreCase("ColorR") == 0) setColorR(intOrZero(strValue));
  if (strFieldName.compareToIgnoreCase("ColorG") == 0) setColorG(intOrZero(strValue));
  if (strFieldName.compareToIgnoreCase("ColorB") == 0) setColorB(intOrZero(strValue));
  if (strFieldName.compareToIgnoreCase("ColorA") == 0) setColorA(intOrZero(strValue));
  if (strFieldName.compareToIgnoreCase("Border") == 0) setBorder(intOrZero(strValue));
  if (strFieldName.compareToIgnoreCase("BorderColorR") == 0) setBorderColorR(intOrZero(strValue));
  if (strFieldName.compareToIgnoreCase("BorderColorG") == 0) setBorderColorG(intOrZero(strValue));
  if (strFieldName.compareToIgnoreCase("BorderColorB") == 0) setBorderColorB(intOrZero(strValue));
  if (strFieldName.compareToIgnoreCase("BorderColorA") == 0) setBorderColorA(intOrZero(strValue));
  if (strFieldName.compareToIgnoreCase("TextValue") == 0) setTextValue(strValue);
  if (strFieldName.compareToIgnoreCase("Font") == 0) setFont(strValue);
  if (strFieldName.compareToIgnoreCase("FontStyle") == 0) setFontStyle(intOrZero(strValue));
  if (strFieldName.compareToIgnoreCase("FontSize") == 0) setFontSize(intOrZero(strValue));
  if (strFieldName.compareToIgnoreCase("FontColorR") == 0) setFontColorR(intOrZero(strValue));
  if (strFieldName.compareToIgnoreCase("FontColorG") == 0) setFontColorG(intOrZero(strValue));
  if (strFieldName.compareToIgnoreCase("FontColorB") == 0) setFontColorB(intOrZero(strValue));
  if (strFieldName.compareToIgnoreCase("HJustification") == 0) setHJustification(intOrZero(strValue));
  if (strFieldName.compareToIgnoreCase("VJustification") == 0) setVJustification(intOrZero(strValue));
}

/**
 * Get a value from an object given an ordinal position.
 * @param nFieldIndex the database column position to get (or member variable position).
 * @return String the value set to.
 */
public String get(int nFieldIndex)
{
  // Positions follow the DB_COL_* constants, 1 to 26; any other value returns null.
  if (nFieldIndex == DB_COL_DBID) return (getDBID());
  if (nFieldIndex == DB_COL_HImageID) return (""+getHImageID());
  if (nFieldIndex == DB_COL_HighlightSequence) return (""+getHighlightSequence());
  if (nFieldIndex == DB_COL_ObjectID) return (""+getObjectID());
  if (nFieldIndex == DB_COL_PosX) return (""+getPosX());
  if (nFieldIndex == DB_COL_PosY) return (""+getPosY());
  if (nFieldIndex == DB_COL_Width) return (""+getWidth());
  if (nFieldIndex == DB_COL_Height) return (""+getHeight());
  if (nFieldIndex == DB_COL_ColorR) return (""+getColorR());
  if (nFieldIndex == DB_COL_ColorG) return (""+getColorG());
  if (nFieldIndex == DB_COL_ColorB) return (""+getColorB());
  if (nFieldIndex == DB_COL_ColorA) return (""+getColorA());
  if (nFieldIndex == DB_COL_Border) return (""+getBorder());
  if (nFieldIndex == DB_COL_BorderColorR) return (""+getBorderColorR());
  if (nFieldIndex == DB_COL_BorderColorG) return (""+getBorderColorG());
  if (nFieldIndex == DB_COL_BorderColorB) return (""+getBorderColorB());
  if (nFieldIndex == DB_COL_BorderColorA) return (""+getBorderColorA());
  if (nFieldIndex == DB_COL_TextValue) return (getTextValue());
  if (nFieldIndex == DB_COL_Font) return (getFont());
  if (nFieldIndex == DB_COL_FontStyle) return (""+getFontStyle());
  if (nFieldIndex == DB_COL_FontSize) return (""+getFontSize());
  if (nFieldIndex == DB_COL_FontColorR) return (""+getFontColorR());
  if (nFieldIndex == DB_COL_FontColorG) return (""+getFontColorG());
  if (nFieldIndex == DB_COL_FontColorB) return (""+getFontColorB());
  if (nFieldIndex == DB_COL_HJustification) return (""+getHJustification());
  if (nFieldIndex == DB_COL_VJustification) return (""+getVJustification());
  return (null);
}

/**
 * Get the length of a string value field given its ordinal position.
 * @param nFieldIndex the column position to get the length of
 * @return int the length.
 */
public int getFieldLength(int nFieldIndex)
{
  // These lengths must agree with the limits the setters pass to testLenAndSet: 32 for DBID, 128
  // for Font and -1 for TextValue. Numeric columns have no length and also report -1.
  if (nFieldIndex == DB_COL_DBID) return 32;
  if (nFieldIndex == DB_COL_HImageID) return -1;
  if (nFieldIndex == DB_COL_HighlightSequence) return -1;
  if (nFieldIndex == DB_COL_ObjectID) return -1;
  if (nFieldIndex == DB_COL_PosX) return -1;
  if (nFieldIndex == DB_COL_PosY) return -1;
  if (nFieldIndex == DB_COL_Width) return -1;
  if (nFieldIndex == DB_COL_Height) return -1;
  if (nFieldIndex == DB_COL_ColorR) return -1;
  if (nFieldIndex == DB_COL_ColorG) return -1;
  if (nFieldIndex == DB_COL_ColorB) return -1;
  if (nFieldIndex == DB_COL_ColorA) return -1;
  if (nFieldIndex == DB_COL_Border) return -1;
  if (nFieldIndex == DB_COL_BorderColorR) return -1;
  if (nFieldIndex == DB_COL_BorderColorG) return -1;
  if (nFieldIndex == DB_COL_BorderColorB) return -1;
  if (nFieldIndex == DB_COL_BorderColorA) return -1;
  if (nFieldIndex == DB_COL_TextValue) return -1;
  if (nFieldIndex == DB_COL_Font) return 128;
  if (nFieldIndex == DB_COL_FontStyle) return -1;
  if (nFieldIndex == DB_COL_FontSize) return -1;
  if (nFieldIndex == DB_COL_FontColorR) return -1;
  if (nFieldIndex == DB_COL_FontColorG) return -1;
  if (nFieldIndex == DB_COL_FontColorB) return -1;
  if (nFieldIndex == DB_COL_HJustification) return -1;
  if (nFieldIndex == DB_COL_VJustification) return -1;

  // An index outside 1 to 26 also yields -1, the same as a numeric or unlimited column.
  return -1;
}

/**
 * Get the length of a string value field given the database column name.
 * @param strFieldName the column name to get the length of
 * @return int the length.
 */
public int getFieldLength(String strFieldName)
{
  if (strFieldName.compareToIgnoreCase("DBID") == 0) return 32;
  if (strFieldName.compareToIgnoreCase("HImageID") == 0) return -1;
  if (strFieldName.compareToIgnoreCase("HighlightSequence") == 0) return -1;
  if (strFieldName.compareToIgnoreCase("ObjectID") == 0) return -1;
  if (strFieldName.compareToIgnoreCase("PosX") == 0) return -1;
  if (strFieldName.compareToIgnoreCase("PosY") == 0) return -1;
  if (strFieldName.compareToIgnoreCase("Width") == 0) return -1;
  if (strFieldName.compareToIgnoreCase("Height") == 0) return -1;
  if (strFieldName.compareToIgnoreCase("ColorR") == 0) return -1;
  if (strFieldName.compareToIgnoreCase("ColorG") == 0) return -1;
  if (strFieldName.compareToIgnoreCase("ColorB") == 0) return -1;
  if (strFieldName.compareToIgnoreCase("ColorA") == 0) return -1;
  if (strFieldName.compareToIgnoreCase("Border") == 0) return -1;
  if (strFieldName.compareToIgnoreCase("BorderColorR") == 0) return -1;
  if (strFieldName.compareToIgnoreCase("BorderColorG") == 0) return -1;
  if (strFieldName.compareToIgnoreCase("BorderColorB") == 0) return -1;
  if (strFieldName.compareToIgnoreCase("BorderColorA") == 0) return -1;
  if (strFieldName.compareToIgnoreCase("TextValue") == 0) return -1;
  if (strFieldName.compareToIgnoreCase("Font") == 0) return 128;
  if (strFieldName.compareToIgnoreCase("FontStyle") == 0) return -1;
  if (strFieldName.compareToIgnoreCase("FontSize") == 0) return -1;
  if (strFieldName.compareToIgnoreCase("FontColorR") == 0) return -1;
  if (strFieldName.compareToIgnoreCase("FontColorG") == 0) return -1;
  if (strFieldName.compareToIgnoreCase("FontColorB") == 0) return -1;
  if (strFieldName.compareToIgnoreCase("HJustification") == 0) return -1;
  if (strFieldName.compareToIgnoreCase("VJustification") == 0) return -1;

  // An unknown name also yields -1; a null name throws NullPointerException at the first
  // comparison.
  return -1;
}

/**
 * Set a member variable given an ordinal position in DB columns and a String value.
 * Calls the setter for the column at that position.
 * @param nFieldIndex the column number from [1,...)
 * @param strValue the value to set
 * @return void
 */
public void set(int nFieldIndex, String strValue)
{
  // Same mapping as setByName but by position; a position outside 1 to 26 changes nothing.
  if (nFieldIndex == DB_COL_DBID) setDBID(strValue);
  if (nFieldIndex == DB_COL_HImageID) setHImageID(intOrZero(strValue));
  if (nFieldIndex == DB_COL_HighlightSequence) setHighlightSequence(intOrZero(strValue));
  if (nFieldIndex == DB_COL_ObjectID) setObjectID(intOrZero(strValue));
  if (nFieldIndex == DB_COL_PosX) setPosX(intOrZero(strValue));
  if (nFieldIndex == DB_COL_PosY) setPosY(intOrZero(strValue));
  if (nFieldIndex == DB_COL_Width) setWidth(intOrZero(strValue));
  if (nFieldIndex == DB_COL_Height) setHeight(intOrZero(strValue));
  if (nFieldIndex == DB_COL_ColorR) setColorR(intOrZero(strValue));
  if (nFieldIndex == DB_COL_ColorG) setColorG(intOrZero(strValue));
  if (nFieldIndex == DB_COL_ColorB) setColorB(intOrZero(strValue));
  if (nFieldIndex == DB_COL_ColorA) setColorA(intOrZero(strValue));
  if (nFieldIndex == DB_COL_Border) setBorder(intOrZero(strValue));
  if (nFieldIndex == DB_COL_BorderColorR) setBorderColorR(intOrZero(strValue));
  if (nFieldIndex == DB_COL_BorderColorG) setBorderColorG(intOrZero(strValue));
  if (nFieldIndex == DB_COL_BorderColorB) setBorderColorB(intOrZero(strValue));
  if (nFieldIndex == DB_COL_BorderColorA) setBorderColorA(intOrZero(strValue));
  if (nFieldIndex == DB_COL_TextValue) setTextValue(strValue);
  if (nFieldIndex == DB_COL_Font) setFont(strValue);
  if (nFieldIndex == DB_COL_FontStyle) setFontStyle(intOrZero(strValue));
  if (nFieldIndex == DB_COL_FontSize) setFontSize(intOrZero(strValue));
  if (nFieldIndex == DB_COL_FontColorR) setFontColorR(intOrZero(strValue));
  if (nFieldIndex == DB_COL_FontColorG) setFontColorG(intOrZero(strValue));
  if (nFieldIndex == DB_COL_FontColorB) setFontColorB(intOrZero(strValue));
  if (nFieldIndex == DB_COL_HJustification) setHJustification(intOrZero(strValue));
  if (nFieldIndex == DB_COL_VJustification) setVJustification(intOrZero(strValue));
}

/**
 * Return a comma separated list of DB fields, without the table name prepended.
 * @return String formatted list of DB fields for an SQL query
 */
public String getSelectList() {
  return getSelectListS();
}

public static String getSelectListS() {
  // Column order here must match the DB_COL_* constants, because set(ResultSet) reads by position;
  // for example TEXTVALUE is the 18th entry and DB_COL_TextValue is 18. Adding a column means
  // changing the constant, this list, the insert and update lists, and both sets of bind indexes
  // together.
  return conditionSelectListS("DBID,"
      + "HIMAGEID,"
      + "HIGHLIGHTSEQUENCE,"
      + "OBJECTID,"
      + "POSX,"
      + "POSY,"
      + "WIDTH,"
      + "HEIGHT,"
      + "COLORR,"
      + "COLORG,"
      + "COLORB,"
      + "COLORA,"
      + "BORDER,"
      + "BORDERCOLORR,"
      + "BORDERCOLORG,"
      + "BORDERCOLORB,"
      + "BORDERCOLORA,"
      + "TEXTVALUE,"
      + "FONT,"
      + "FONTSTYLE,"
      + "FONTSIZE,"
      + "FONTCOLORR,"
      + "FONTCOLORG,"
      + "FONTCOLORB,"
      + "HJUSTIFICATION,"
      + "VJUSTIFICATION");
}

/**
 * Get a DB table name.
 * @return String the DB table name.
 */
public String getTableName() {
  return getTableNameS();
}

public static String getTableNameS() {
  return "CHSC_HIMAGEHIGHLIGHT";
}

/**
 * Clear any object variables, and clear the key back to an insertable state.
 * @param DataBaseConnection a DB connection
 * @return void
 */
public void clear(Connection conn) throws SQLException
{
  // Strings are reset to empty text rather than null and numbers to 0; bDirty is left as it was.
  bNew = true;
  strDBID = "";
  nHImageID = 0;
  nHighlightSequence = 0;
  nObjectID = 0;
  nPosX = 0;
  nPosY = 0;
  nWidth = 0;
  nHeight = 0;
  nColorR = 0;
  nColorG = 0;
  nColorB = 0;
  nColorA = 0;
  nBorder = 0;
  nBorderColorR = 0;
  nBorderColorG = 0;
  nBorderColorB = 0;
  nBorderColorA = 0;
  strTextValue = "";
  strFont = "";
  nFontStyle = 0;
  nFontSize = 0;
  nFontColorR = 0;
  nFontColorG = 0;
  nFontColorB = 0;
  nHJustification = 0;
  nVJustification = 0;
}

/**
 * Clear keys.
 * @param DataBaseConnection a DB connection
 * @return void
 */
public void clearKeys(Connection conn) throws SQLException {
  // Only bNew and the three key member fields are reset.
  bNew = true;
  strDBID = "";
  nHImageID = 0;
  nHighlightSequence = 0;
}

/**
 * Set an object and its key from a row.
 * @param ResultSet a DB resultset
 * @return void
 */
public void set(ResultSet res)
  throws SQLException
{
  // The ResultSet must come from a query built with getSelectListS, since every column is read by
  // position. bNew and bDirty are cleared first so the loaded row counts as stored and unchanged.
  // getInt yields 0 for SQL NULL, so a NULL numeric column loads as 0, while getString yields
  // null, so the string fields may end up null.
  bNew = false;
  bDirty = false;
  strDBID = res.getString(DB_COL_DBID);
  // StringExtras.rtrim is applied only to non-null values; a NULL DBID stays null here and in the
  // key snapshot.
  if (strDBID != null) strDBID = StringExtras.rtrim(strDBID);
  nHImageID = res.getInt(DB_COL_HImageID);
  nHighlightSequence = res.getInt(DB_COL_HighlightSequence);
  nObjectID = res.getInt(DB_COL_ObjectID);
  nPosX = res.getInt(DB_COL_PosX);
  nPosY = res.getInt(DB_COL_PosY);
  nWidth = res.getInt(DB_COL_Width);
  nHeight = res.getInt(DB_COL_Height);
  nColorR = res.getInt(DB_COL_ColorR);
  nColorG = res.getInt(DB_COL_ColorG);
  nColorB = res.getInt(DB_COL_ColorB);
  nColorA = res.getInt(DB_COL_ColorA);
  nBorder = res.getInt(DB_COL_Border);
  nBorderColorR = res.getInt(DB_COL_BorderColorR);
  nBorderColorG = res.getInt(DB_COL_BorderColorG);
  nBorderColorB = res.getInt(DB_COL_BorderColorB);
  nBorderColorA = res.getInt(DB_COL_BorderColorA);
  strTextValue = res.getString(DB_COL_TextValue);
  if (strTextValue != null) strTextValue = StringExtras.rtrim(strTextValue);
  strFont = res.getString(DB_COL_Font);
  if (strFont != null) strFont = StringExtras.rtrim(strFont);
  nFontStyle = res.getInt(DB_COL_FontStyle);
  nFontSize = res.getInt(DB_COL_FontSize);
  nFontColorR = res.getInt(DB_COL_FontColorR);
  nFontColorG = res.getInt(DB_COL_FontColorG);
  nFontColorB = res.getInt(DB_COL_FontColorB);
  nHJustification = res.getInt(DB_COL_HJustification);
  nVJustification = res.getInt(DB_COL_VJustification);
  // Snapshot the key only after all columns are read, so the WHERE filter of later update or
  // delete calls matches the row as loaded even if setDBID, setHImageID or setHighlightSequence
  // change the member values afterwards.
  strKeyDBID = strDBID;
  nKeyHImageID = nHImageID;
  nKeyHighlightSequence = nHighlightSequence;
}

/**
 * Copy all member field variables from another object.
 * @param _CHSC_HIMAGEHIGHLIGHT db object
 * @return void
 */
public void copyAll(_CHSC_HIMAGEHIGHLIGHT obj)
{
  // Only data members are copied. The key snapshot, bNew and bDirty are left as they were, and the
  // setters are bypassed, so no length limit is applied and bDirty is not raised.
  strDBID = obj.strDBID;
  nHImageID = obj.nHImageID;
  nHighlightSequence = obj.nHighlightSequence;
  nObjectID = obj.nObjectID;
  nPosX = obj.nPosX;
  nPosY = obj.nPosY;
  nWidth = obj.nWidth;
  nHeight = obj.nHeight;
  nColorR = obj.nColorR;
  nColorG = obj.nColorG;
  nColorB = obj.nColorB;
  nColorA = obj.nColorA;
  nBorder = obj.nBorder;
  nBorderColorR = obj.nBorderColorR;
  nBorderColorG = obj.nBorderColorG;
  nBorderColorB = obj.nBorderColorB;
  nBorderColorA = obj.nBorderColorA;
  strTextValue = obj.strTextValue;
  strFont = obj.strFont;
  nFontStyle = obj.nFontStyle;
  nFontSize = obj.nFontSize;
  nFontColorR = obj.nFontColorR;
  nFontColorG = obj.nFontColorG;
  nFontColorB = obj.nFontColorB;
  nHJustification = obj.nHJustification;
  nVJustification = obj.nVJustification;
}

/**
 * Insert the current row of the DBObject to the DB.
 *
 * @param void
 * @return void
 */
public void insert(Connection conn)
    throws SQLException {
  // preInsert runs before any value is bound, so fields it changes are the ones written.
  preInsert(conn);
  String strQuery = "INSERT INTO " + getTableName() + "(" + conditionSelectListS("DBID,"
      + "HIMAGEID,"
      + "HIGHLIGHTSEQUENCE,"
      + "OBJECTID,"
      + "POSX,"
      + "POSY,"
      + "WIDTH,"
      + "HEIGHT,"
      + "COLORR,"
      + "COLORG,"
      + "COLORB,"
      + "COLORA,"
      + "BORDER,"
      + "BORDERCOLORR,"
      + "BORDERCOLORG,"
      + "BORDERCOLORB,"
      + "BORDERCOLORA,"
      + "TEXTVALUE,"
      + "FONT,"
      + "FONTSTYLE,"
      + "FONTSIZE,"
      + "FONTCOLORR,"
      + "FONTCOLORG,"
      + "FONTCOLORB,"
      + "HJUSTIFICATION,"
      + "VJUSTIFICATION")+")VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  // Bind indexes follow the column list above and equal the DB_COL_* constants, for example 19 for
  // FONT.
  try(PreparedStatement stmt = conn.prepareStatement(strQuery)){
    stmt.setString(DB_COL_DBID, strDBID);
    stmt.setInt(DB_COL_HImageID, nHImageID);
    stmt.setInt(DB_COL_HighlightSequence, nHighlightSequence);
    stmt.setInt(DB_COL_ObjectID, nObjectID);
    stmt.setInt(DB_COL_PosX, nPosX);
    stmt.setInt(DB_COL_PosY, nPosY);
    stmt.setInt(DB_COL_Width, nWidth);
    stmt.setInt(DB_COL_Height, nHeight);
    stmt.setInt(DB_COL_ColorR, nColorR);
    stmt.setInt(DB_COL_ColorG, nColorG);
    stmt.setInt(DB_COL_ColorB, nColorB);
    stmt.setInt(DB_COL_ColorA, nColorA);
    stmt.setInt(DB_COL_Border, nBorder);
    stmt.setInt(DB_COL_BorderColorR, nBorderColorR);
    stmt.setInt(DB_COL_BorderColorG, nBorderColorG);
    stmt.setInt(DB_COL_BorderColorB, nBorderColorB);
    stmt.setInt(DB_COL_BorderColorA, nBorderColorA);
    stmt.setString(DB_COL_TextValue, strTextValue);
    stmt.setString(DB_COL_Font, strFont);
    stmt.setInt(DB_COL_FontStyle, nFontStyle);
    stmt.setInt(DB_COL_FontSize, nFontSize);
    stmt.setInt(DB_COL_FontColorR, nFontColorR);
    stmt.setInt(DB_COL_FontColorG, nFontColorG);
    stmt.setInt(DB_COL_FontColorB, nFontColorB);
    stmt.setInt(DB_COL_HJustification, nHJustification);
    stmt.setInt(DB_COL_VJustification, nVJustification);
    stmt.execute();
  }
  // The key snapshot and flags change only after execute returns; if it throws, the object stays
  // new, keeps its old key and postInsert is not called.
  strKeyDBID = strDBID;
  nKeyHImageID = nHImageID;
  nKeyHighlightSequence = nHighlightSequence;
  bDirty = false;
  bNew = false;
  postInsert(conn);
}

/**
 * Update the current row of the DBObject to the DB.
 *
 * @param void
 * @return void
 */
public void update(Connection conn)
    throws SQLException {
  preUpdate(conn);
  // The SET list includes the three key columns, so an update can move the row to a new key while
  // the WHERE filter still names the key held in strKeyDBID, nKeyHImageID and
  // nKeyHighlightSequence. The space after the last placeholder separates it from the filter.
  String strQuery = "UPDATE " + getTableName() + " SET "+ conditionSelectListS("DBID=?,"
      + "HIMAGEID=?,"
      + "HIGHLIGHTSEQUENCE=?,"
      + "OBJECTID=?,"
      + "POSX=?,"
      + "POSY=?,"
      + "WIDTH=?,"
      + "HEIGHT=?,"
      + "COLORR=?,"
      + "COLORG=?,"
      + "COLORB=?,"
      + "COLORA=?,"
      + "BORDER=?,"
      + "BORDERCOLORR=?,"
      + "BORDERCOLORG=?,"
      + "BORDERCOLORB=?,"
      + "BORDERCOLORA=?,"
      + "TEXTVALUE=?,"
      + "FONT=?,"
      + "FONTSTYLE=?,"
      + "FONTSIZE=?,"
      + "FONTCOLORR=?,"
      + "FONTCOLORG=?,"
      + "FONTCOLORB=?,"
      + "HJUSTIFICATION=?,"
      + "VJUSTIFICATION=? ")
      + getWhereFilter(conn);
  try(PreparedStatement stmt = conn.prepareStatement(strQuery)){
    stmt.setString(DB_COL_DBID, strDBID);
    stmt.setInt(DB_COL_HImageID, nHImageID);
    stmt.setInt(DB_COL_HighlightSequence, nHighlightSequence);
    stmt.setInt(DB_COL_ObjectID, nObjectID);
    stmt.setInt(DB_COL_PosX, nPosX);
    stmt.setInt(DB_COL_PosY, nPosY);
    stmt.setInt(DB_COL_Width, nWidth);
    stmt.setInt(DB_COL_Height, nHeight);
    stmt.setInt(DB_COL_ColorR, nColorR);
    stmt.setInt(DB_COL_ColorG, nColorG);
    stmt.setInt(DB_COL_ColorB, nColorB);
    stmt.setInt(DB_COL_ColorA, nColorA);
    stmt.setInt(DB_COL_Border, nBorder);
    stmt.setInt(DB_COL_BorderColorR, nBorderColorR);
    stmt.setInt(DB_COL_BorderColorG, nBorderColorG);
    stmt.setInt(DB_COL_BorderColorB, nBorderColorB);
    stmt.setInt(DB_COL_BorderColorA, nBorderColorA);
    stmt.setString(DB_COL_TextValue, strTextValue);
    stmt.setString(DB_COL_Font, strFont);
    stmt.setInt(DB_COL_FontStyle, nFontStyle);
    stmt.setInt(DB_COL_FontSize, nFontSize);
    stmt.setInt(DB_COL_FontColorR, nFontColorR);
    stmt.setInt(DB_COL_FontColorG, nFontColorG);
    stmt.setInt(DB_COL_FontColorB, nFontColorB);
    stmt.setInt(DB_COL_HJustification, nHJustification);
    stmt.setInt(DB_COL_VJustification, nVJustification);
    stmt.execute();
    // bDirty is cleared only when execute returns normally; postUpdate runs after the statement is
    // closed.
    bDirty = false;
    strKeyDBID = strDBID;
    nKeyHImageID = nHImageID;
    nKeyHighlightSequence = nHighlightSequence;
  }
  postUpdate(conn);
}

/**
 * Generate the filter for the current key for update or delete
 *
 * @return string the filter
 */
public String getWhereFilter(Connection conn) {
  // Key values are embedded through quote rather than bound, so the 26 placeholders of update stay
  // numbered 1 to 26 and the same filter also serves delete, which runs a plain Statement.
  String strQuery = " WHERE " + "DBID = " + quote(conn, strKeyDBID) + " AND HImageID = " + quote(conn, nKeyHImageID) + " AND HighlightSequence = " + quote(conn, nKeyHighlightSequence);
  return strQuery;
}

/**
 * Delete from the current key.
 *
 * @param void
 * @return void
 */
public void delete(Connection conn)
    throws SQLException {
  preDelete(conn);
  // The filter comes from the key snapshot, not the current members. bNew is left unchanged, and
  // the Statement is closed before postDelete runs.
  String strQuery = "DELETE FROM " + getTableName() + getWhereFilter(conn);
  try(Statement stmt = conn.createStatement()){
    stmt.execute(strQuery);
  }
  bDirty = false;
  postDelete(conn);
}

/**
 * Get DBID
 * @return strDBID
 */
public String getDBID()
{
  return strDBID;
}

/**
 * Get HImageID
 * @return nHImageID
 */
public int getHImageID()
{
  return nHImageID;
}

/**
 * Get HighlightSequence
 * @return nHighlightSequence
 */
public int getHighlightSequence()
{
  return nHighlightSequence;
}

/**
 * Get ObjectID
 * @return nObjectID
 */
public int getObjectID()
{
  return nObjectID;
}

/**
 * Get PosX
 * @return nPosX
 */
public int getPosX()
{
  return nPosX;
}

/**
 * Get PosY
 * @return nPosY
 */
public int getPosY()
{
  return nPosY;
}

/**
 * Get Width
 * @return nWidth
 */
public int getWidth()
{
  return nWidth;
}

/**
 * Get Height
 * @return nHeight
 */
public int getHeight()
{
  return nHeight;
}

/**
 * Get ColorR
 * @return nColorR
 */
public int getColorR()
{
  return nColorR;
}

/**
 * Get ColorG
 * @return nColorG
 */
public int getColorG()
{
  return nColorG;
}

/**
 * Get ColorB
 * @return nColorB
 */
public int getColorB()
{
  return nColorB;
}

/**
 * Get ColorA
 * @return nColorA
 */
public int getColorA()
{
  return nColorA;
}

/**
 * Get Border
 * @return nBorder
 */
public int getBorder()
{
  return nBorder;
}

/**
 * Get BorderColorR
 * @return nBorderColorR
 */
public int getBorderColorR()
{
  return nBorderColorR;
}

/**
 * Get BorderColorG
 * @return nBorderColorG
 */
public int getBorderColorG()
{
  return nBorderColorG;
}

/**
 * Get BorderColorB
 * @return nBorderColorB
 */
public int getBorderColorB()
{
  return nBorderColorB;
}

/**
 * Get BorderColorA
 * @return nBorderColorA
 */
public int getBorderColorA()
{
  return nBorderColorA;
}

/**
 * Get TextValue
 * @return strTextValue
 */
public String getTextValue()
{
  return strTextValue;
}

/**
 * Get Font
 * @return strFont
 */
public String getFont()
{
  return strFont;
}

/**
 * Get FontStyle
 * @return nFontStyle
 */
public int getFontStyle()
{
  return nFontStyle;
}

/**
 * Get FontSize
 * @return nFontSize
 */
public int getFontSize()
{
  return nFontSize;
}

/**
 * Get FontColorR
 * @return nFontColorR
 */
public int getFontColorR()
{
  return nFontColorR;
}

/**
 * Get FontColorG
 * @return nFontColorG
 */
public int getFontColorG()
{
  return nFontColorG;
}

/**
 * Get FontColorB
 * @return nFontColorB
 */
public int getFontColorB()
{
  return nFontColorB;
}

/**
 * Get HJustification
 * @return nHJustification
 */
public int getHJustification()
{
  return nHJustification;
}

/**
 * Get VJustification
 * @return nVJustification
 */
public int getVJustification()
{
  return nVJustification;
}

/**
 * Set DBID
 * @return void
 */
public void setDBID(String strDBID)
{
  // bDirty is raised only when isChange reports a difference, so setting the same value again
  // keeps the object clean. The limit 32 matches getFieldLength for DBID.
  if (isChange(this.strDBID,  strDBID)) { this.strDBID = testLenAndSet(strDBID, 32); bDirty = true; }
}

/**
 * Set HImageID
 * @return void
 */
public void setHImageID(int nHImageID)
{
  // Numeric setters all follow one pattern: assign and raise bDirty only when the value differs.
  if (this.nHImageID != nHImageID) { this.nHImageID = nHImageID; bDirty = true; }
}

/**
 * Set HighlightSequence
 * @return void
 */
public void setHighlightSequence(int nHighlightSequence)
{
  if (this.nHighlightSequence != nHighlightSequence) { this.nHighlightSequence = nHighlightSequence; bDirty = true; }
}

/**
 * Set ObjectID
 * @return void
 */
public void setObjectID(int nObjectID)
{
  if (this.nObjectID != nObjectID) { this.nObjectID = nObjectID; bDirty = true; }
}

/**
 * Set PosX
 * @return void
 */
public void setPosX(int nPosX)
{
  if (this.nPosX != nPosX) { this.nPosX = nPosX; bDirty = true; }
}

/**
 * Set PosY
 * @return void
 */
public void setPosY(int nPosY)
{
  if (this.nPosY != nPosY) { this.nPosY = nPosY; bDirty = true; }
}

/**
 * Set Width
 * @return void
 */
public void setWidth(int nWidth)
{
  if (this.nWidth != nWidth) { this.nWidth = nWidth; bDirty = true; }
}

/**
 * Set Height
 * @return void
 */
public void setHeight(int nHeight)
{
  if (this.nHeight != nHeight) { this.nHeight = nHeight; bDirty = true; }
}

/**
 * Set ColorR
 * @return void
 */
public void setColorR(int nColorR)
{
  if (this.nColorR != nColorR) { this.nColorR = nColorR; bDirty = true; }
}

/**
 * Set ColorG
 * @return void
 */
public void setColorG(int nColorG)
{
  if (this.nColorG != nColorG) { this.nColorG = nColorG; bDirty = true; }
}

/**
 * Set ColorB
 * @return void
 */
public void setColorB(int nColorB)
{
  if (this.nColorB != nColorB) { this.nColorB = nColorB; bDirty = true; }
}

/**
 * Set ColorA
 * @return void
 */
public void setColorA(int nColorA)
{
  if (this.nColorA != nColorA) { this.nColorA = nColorA; bDirty = true; }
}

/**
 * Set Border
 * @return void
 */
public void setBorder(int nBorder)
{
  if (this.nBorder != nBorder) { this.nBorder = nBorder; bDirty = true; }
}

/**
 * Set BorderColorR
 * @return void
 */
public void setBorderColorR(int nBorderColorR)
{
  if (this.nBorderColorR != nBorderColorR) { this.nBorderColorR = nBorderColorR; bDirty = true; }
}

/**
 * Set BorderColorG
 * @return void
 */
public void setBorderColorG(int nBorderColorG)
{
  if (this.nBorderColorG != nBorderColorG) { this.nBorderColorG = nBorderColorG; bDirty = true; }
}

/**
 * Set BorderColorB
 * @return void
 */
public void setBorderColorB(int nBorderColorB)
{
  if (this.nBorderColorB != nBorderColorB) { this.nBorderColorB = nBorderColorB; bDirty = true; }
}

/**
 * Set BorderColorA
 * @return void
 */
public void setBorderColorA(int nBorderColorA)
{
  if (this.nBorderColorA != nBorderColorA) { this.nBorderColorA = nBorderColorA; bDirty = true; }
}

/**
 * Set TextValue
 * @return void
 */
public void setTextValue(String strTextValue)
{
  // -1 is passed as the limit, matching getFieldLength for TextValue.
  if (isChange(this.strTextValue,  strTextValue)) { this.strTextValue = testLenAndSet(strTextValue, -1); bDirty = true; }
}

/**
 * Set Font
 * @return void
 */
public void setFont(String strFont)
{
  // The limit 128 matches getFieldLength for Font.
  if (isChange(this.strFont,  strFont)) { this.strFont = testLenAndSet(strFont, 128); bDirty = true; }
}

/**
 * Set FontStyle
 * @return void
 */
public void setFontStyle(int nFontStyle)
{
  if (this.nFontStyle != nFontStyle) { this.nFontStyle = nFontStyle; bDirty = true; }
}

/**
 * Set FontSize
 * @return void
 */
public void setFontSize(int nFontSize)
{
  if (this.nFontSize != nFontSize) { this.nFontSize = nFontSize; bDirty = true; }
}

/**
 * Set FontColorR
 * @return void
 */
public void setFontColorR(int nFontColorR)
{
  if (this.nFontColorR != nFontColorR) { this.nFontColorR = nFontColorR; bDirty = true; }
}

/**
 * Set FontColorG
 * @return void
 */
public void setFontColorG(int nFontColorG)
{
  if (this.nFontColorG != nFontColorG) { this.nFontColorG = nFontColorG; bDirty = true; }
}

/**
 * Set FontColorB
 * @return void
 */
public void setFontColorB(int nFontColorB)
{
  if (this.nFontColorB != nFontColorB) { this.nFontColorB = nFontColorB; bDirty = true; }
}

/**
 * Set HJustification
 * @return void
 */
public void setHJustification(int nHJustification)
{
  if (this.nHJustification != nHJustification) { this.nHJustification = nHJustification; bDirty = true; }
}

/**
 * Set VJustification
 * @return void
 */
public void setVJustification(int nVJustification)
{
  if (this.nVJustification != nVJustification) { this.nVJustification = nVJustification; bDirty = true; }
}

/**
 * Returns a static result set of all rows of the DB.
 * @param Connection a DB connection
 * @return ResultSet a ResultSet.
 * @throws SQLException
 */
public static ResultSet getAllRowsR(Connection conn)
    throws SQLException {
  // The Statement is not closed here because closing it would close the returned ResultSet;
  // closing the ResultSet also closes it (closeOnCompletion). Rows come back
  // in no set order.
  Statement stmt = conn.createStatement();
  stmt.closeOnCompletion();
  String strQuery = "SELECT " + getSelectListS() + " FROM " + getTableNameS();
  try {
    return stmt.executeQuery(strQuery);
  } catch (SQLException e) {
    stmt.close();
    throw e;
  }
}

/**
 * Returns a static result set of matching rows of the DB.
 * @param conn A connection to a DB
 * @return ResultSet a ResultSet of matching rows.
 * @throws SQLException
 */
public static ResultSet getMatchingRowsR(Connection conn, String strDBID, int nHImageID, int nHighlightSequence)
    throws SQLException {
  String strWhere = " WHERE ";
  String strQuery = "SELECT " + getSelectListS() + " FROM " + getTableNameS();
  // A null strDBID drops the DBID condition, but the two numeric keys are always filtered, so 0
  // matches only rows stored with 0. For example strDBID null, nHImageID 7 and nHighlightSequence
  // 3 filter on HImageID and HighlightSequence only. The caller owns the returned ResultSet;
  // closing it also closes its Statement.
  if (strDBID != null) {
    strQuery += strWhere + " DBID = " + quote(conn, strDBID);
    strWhere = " AND ";
  }
  strQuery += strWhere + " HImageID = " + quote(conn, nHImageID);
  strWhere = " AND ";
  strQuery += strWhere + " HighlightSequence = " + quote(conn, nHighlightSequence);
  strWhere = " AND ";
  Statement stmt = conn.createStatement();
  stmt.closeOnCompletion();
  try {
    return stmt.executeQuery(strQuery);
  } catch (SQLException e) {
    stmt.close();
    throw e;
  }
}

}
