/*
 * Maps one row of the CHSC_HIGHLIGHT table to an object and back, as an abstract base that
 * subclasses extend and that builds on DBObject's hooks, flags and quoting helpers. A row is read
 * by set(ResultSet), changed through typed setters or the by-name and by-index accessors, and
 * written with insert, update or delete. Every setter sets bDirty only when the value really
 * changes. set(ResultSet), insert and update copy the five key columns into a separate key
 * snapshot, which getWhereFilter uses to find the stored row. The static getAllRowsR and
 * getMatchingRowsR return open ResultSets whose columns line up with set(ResultSet).
 */
package ixraren.chs.data;

import ixraren.sql.DBObject;
import ixraren.util.StringExtras;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public abstract class _CHSC_HIGHLIGHT extends DBObject {
  /**
   * Column positions 1 to 28 have three uses: ResultSet column indexes in set(ResultSet),
   * PreparedStatement parameter indexes in insert and update, and selectors for get(int), set(int,
   * String) and getFieldLength(int). Each use holds only while these numbers match the column
   * order in getSelectListS and in the insert and update column lists, so a column added or moved
   * must change all of them together.
   */
  public static final int DB_COL_DBID = 1;
  public static final int DB_COL_SubmittalID = 2;
  public static final int DB_COL_SetNumber = 3;
  public static final int DB_COL_PageNumber = 4;
  public static final int DB_COL_HighlightSequence = 5;
  public static final int DB_COL_ObjectID = 6;
  public static final int DB_COL_PosX = 7;
  public static final int DB_COL_PosY = 8;
  public static final int DB_COL_Width = 9;
  public static final int DB_COL_Height = 10;
  public static final int DB_COL_ColorR = 11;
  public static final int DB_COL_ColorG = 12;
  public static final int DB_COL_ColorB = 13;
  public static final int DB_COL_ColorA = 14;
  public static final int DB_COL_Border = 15;
  public static final int DB_COL_BorderColorR = 16;
  public static final int DB_COL_BorderColorG = 17;
  public static final int DB_COL_BorderColorB = 18;
  public static final int DB_COL_BorderColorA = 19;
  public static final int DB_COL_TextValue = 20;
  public static final int DB_COL_Font = 21;
  public static final int DB_COL_FontStyle = 22;
  public static final int DB_COL_FontSize = 23;
  public static final int DB_COL_FontColorR = 24;
  public static final int DB_COL_FontColorG = 25;
  public static final int DB_COL_FontColorB = 26;
  public static final int DB_COL_HJustification = 27;
  public static final int DB_COL_VJustification = 28;
  // Key values as last loaded, inserted or updated; used to locate the row in updates and deletes.
  protected String strKeyDBID; 
  protected int nKeySubmittalID; 
  protected int nKeySetNumber; 
  protected int nKeyPageNumber; 
  protected int nKeyHighlightSequence; 
  /**
   * Current values, edited by the setters and written by insert and update. DBID, SubmittalID,
   * SetNumber, PageNumber and HighlightSequence make up the row key. getWhereFilter reads the
   * snapshot copy of that key, not these fields.
   */
  protected String strDBID;
  protected int nSubmittalID;
  protected int nSetNumber;
  protected int nPageNumber;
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
  /**
   * clear sets the two string fields to "", but after set(ResultSet) either one can be null when
   * the column holds SQL NULL.
   */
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
   * Builds the object from the row the ResultSet is positioned on. The columns must come in
   * getSelectListS order, as they do in the results of getAllRowsR and getMatchingRowsR. The new
   * object counts as stored and clean.
   */
  public _CHSC_HIGHLIGHT(ResultSet res) throws SQLException {
    set(res);
  }
  /**
   * Builds a blank row for insert: clear zeroes every value and sets bNew, then clearKeys resets
   * the key values again. Neither call touches the strKey and nKey snapshot, and clear ignores its
   * null connection.
   */
  public _CHSC_HIGHLIGHT() throws SQLException {
    clear(null);
    clearKeys(null);
  }
  /**
   * Looks up a value by column name, ignoring case, so "posx" and "PosX" both match. Int fields
   * come back as decimal text, for example 42 gives "42", while strings come back as stored and
   * may be null. An unknown name returns null, and a null name throws NullPointerException at the
   * first comparison.
   */
  public String get(String fieldName) {
    if(fieldName.compareToIgnoreCase("DBID") == 0) {
      return strDBID;
    }
    if(fieldName.compareToIgnoreCase("SubmittalID") == 0) {
      return ""+nSubmittalID;
    }
    if(fieldName.compareToIgnoreCase("SetNumber") == 0) {
      return ""+nSetNumber;
    }
    if(fieldName.compareToIgnoreCase("PageNumber") == 0) {
      return ""+nPageNumber;
    }
    if(fieldName.compareToIgnoreCase("HighlightSequence") == 0) {
      return ""+nHighlightSequence;
    }
    if(fieldName.compareToIgnoreCase("ObjectID") == 0) {
      return ""+nObjectID;
    }
    if(fieldName.compareToIgnoreCase("PosX") == 0) {
      return ""+nPosX;
    }
    if(fieldName.compareToIgnoreCase("PosY") == 0) {
      return ""+nPosY;
    }
    if(fieldName.compareToIgnoreCase("Width") == 0) {
      return ""+nWidth;
    }
    if(fieldName.compareToIgnoreCase("Height") == 0) {
      return ""+nHeight;
    }
    if(fieldName.compareToIgnoreCase("ColorR") == 0) {
      return ""+nColorR;
    }
    if(fieldName.compareToIgnoreCase("ColorG") == 0) {
      return ""+nColorG;
    }
    if(fieldName.compareToIgnoreCase("ColorB") == 0) {
      return ""+nColorB;
    }
    if(fieldName.compareToIgnoreCase("ColorA") == 0) {
      return ""+nColorA;
    }
    if(fieldName.compareToIgnoreCase("Border") == 0) {
      return ""+nBorder;
    }
    if(fieldName.compareToIgnoreCase("BorderColorR") == 0) {
      return ""+nBorderColorR;
    }
    if(fieldName.compareToIgnoreCase("BorderColorG") == 0) {
      return ""+nBorderColorG;
    }
    if(fieldName.compareToIgnoreCase("BorderColorB") == 0) {
      return ""+nBorderColorB;
    }
    if(fieldName.compareToIgnoreCase("BorderColorA") == 0) {
      return ""+nBorderColorA;
    }
    if(fieldName.compareToIgnoreCase("TextValue") == 0) {
      return strTextValue;
    }
    if(fieldName.compareToIgnoreCase("Font") == 0) {
      return strFont;
    }
    if(fieldName.compareToIgnoreCase("FontStyle") == 0) {
      return ""+nFontStyle;
    }
    if(fieldName.compareToIgnoreCase("FontSize") == 0) {
      return ""+nFontSize;
    }
    if(fieldName.compareToIgnoreCase("FontColorR") == 0) {
      return ""+nFontColorR;
    }
    if(fieldName.compareToIgnoreCase("FontColorG") == 0) {
      return ""+nFontColorG;
    }
    if(fieldName.compareToIgnoreCase("FontColorB") == 0) {
      return ""+nFontColorB;
    }
    if(fieldName.compareToIgnoreCase("HJustification") == 0) {
      return ""+nHJustification;
    }
    if(fieldName.compareToIgnoreCase("VJustification") == 0) {
      return ""+nVJustification;
    }
    return null;
  }
  /**
   * Sets a value by column name, ignoring case. No branch returns early, but each branch compares
   * the whole name, so "Font" never matches "FontStyle" and at most one setter runs. An unknown
   * name changes nothing. Numeric text goes through intOrZero before the typed setter, so the
   * dirty check and length limits apply as they do for direct calls.
   */
  public void setByName(String fieldName, String strValue) {
    if(fieldName.compareToIgnoreCase("DBID") == 0) {
      setDBID(strValue);
    }
    if(fieldName.compareToIgnoreCase("SubmittalID") == 0) {
      setSubmittalID(intOrZero(strValue));
    }
    if(fieldName.compareToIgnoreCase("SetNumber") == 0) {
      setSetNumber(intOrZero(strValue));
    }
    if(fieldName.compareToIgnoreCase("PageNumber") == 0) {
      setPageNumber(intOrZero(strValue));
    }
    if(fieldName.compareToIgnoreCase("HighlightSequence") == 0) {
      setHighlightSequence(intOrZero(strValue));
    }
    if(fieldName.compareToIgnoreCase("ObjectID") == 0) {
      setObjectID(intOrZero(strValue));
    }
    if(fieldName.compareToIgnoreCase("PosX") == 0) {
      setPosX(intOrZero(strValue));
    }
    if(fieldName.compareToIgnoreCase("PosY") == 0) {
      setPosY(intOrZero(strValue));
    }
    if(fieldName.compareToIgnoreCase("Width") == 0) {
      setWidth(intOrZero(strValue));
    }
    if(fieldName.compareToIgnoreCase("Height") == 0) {
      setHeight(intOrZero(strValue));
    }
    if(fieldName.compareToIgnoreCase("ColorR") == 0) {
      setColorR(intOrZero(strValue));
    }
    if(fieldName.compareToIgnoreCase("ColorG") == 0) {
      setColorG(intOrZero(strValue));
    }
    if(fieldName.compareToIgnoreCase("ColorB") == 0) {
      setColorB(intOrZero(strValue));
    }
    if(fieldName.compareToIgnoreCase("ColorA") == 0) {
      setColorA(intOrZero(strValue));
    }
    if(fieldName.compareToIgnoreCase("Border") == 0) {
      setBorder(intOrZero(strValue));
    }
    if(fieldName.compareToIgnoreCase("BorderColorR") == 0) {
      setBorderColorR(intOrZero(strValue));
    }
    if(fieldName.compareToIgnoreCase("BorderColorG") == 0) {
      setBorderColorG(intOrZero(strValue));
    }
    if(fieldName.compareToIgnoreCase("BorderColorB") == 0) {
      setBorderColorB(intOrZero(strValue));
    }
    if(fieldName.compareToIgnoreCase("BorderColorA") == 0) {
      setBorderColorA(intOrZero(strValue));
    }
    if(fieldName.compareToIgnoreCase("TextValue") == 0) {
      setTextValue(strValue);
    }
    if(fieldName.compareToIgnoreCase("Font") == 0) {
      setFont(strValue);
    }
    if(fieldName.compareToIgnoreCase("FontStyle") == 0) {
      setFontStyle(intOrZero(strValue));
    }
    if(fieldName.compareToIgnoreCase("FontSize") == 0) {
      setFontSize(intOrZero(strValue));
    }
    if(fieldName.compareToIgnoreCase("FontColorR") == 0) {
      setFontColorR(intOrZero(strValue));
    }
    if(fieldName.compareToIgnoreCase("FontColorG") == 0) {
      setFontColorG(intOrZero(strValue));
    }
    if(fieldName.compareToIgnoreCase("FontColorB") == 0) {
      setFontColorB(intOrZero(strValue));
    }
    if(fieldName.compareToIgnoreCase("HJustification") == 0) {
      setHJustification(intOrZero(strValue));
    }
    if(fieldName.compareToIgnoreCase("VJustification") == 0) {
      setVJustification(intOrZero(strValue));
    }
  }
  /**
   * The index form of get(String). It reads through the public getters rather than the fields, so
   * getter overrides in a subclass affect its result. Any index outside 1 to 28 returns null.
   */
  public String get(int fieldIndex) {
    if(fieldIndex == DB_COL_DBID) {
      return getDBID();
    }
    if(fieldIndex == DB_COL_SubmittalID) {
      return ""+getSubmittalID();
    }
    if(fieldIndex == DB_COL_SetNumber) {
      return ""+getSetNumber();
    }
    if(fieldIndex == DB_COL_PageNumber) {
      return ""+getPageNumber();
    }
    if(fieldIndex == DB_COL_HighlightSequence) {
      return ""+getHighlightSequence();
    }
    if(fieldIndex == DB_COL_ObjectID) {
      return ""+getObjectID();
    }
    if(fieldIndex == DB_COL_PosX) {
      return ""+getPosX();
    }
    if(fieldIndex == DB_COL_PosY) {
      return ""+getPosY();
    }
    if(fieldIndex == DB_COL_Width) {
      return ""+getWidth();
    }
    if(fieldIndex == DB_COL_Height) {
      return ""+getHeight();
    }
    if(fieldIndex == DB_COL_ColorR) {
      return ""+getColorR();
    }
    if(fieldIndex == DB_COL_ColorG) {
      return ""+getColorG();
    }
    if(fieldIndex == DB_COL_ColorB) {
      return ""+getColorB();
    }
    if(fieldIndex == DB_COL_ColorA) {
      return ""+getColorA();
    }
    if(fieldIndex == DB_COL_Border) {
      return ""+getBorder();
    }
    if(fieldIndex == DB_COL_BorderColorR) {
      return ""+getBorderColorR();
    }
    if(fieldIndex == DB_COL_BorderColorG) {
      return ""+getBorderColorG();
    }
    if(fieldIndex == DB_COL_BorderColorB) {
      return ""+getBorderColorB();
    }
    if(fieldIndex == DB_COL_BorderColorA) {
      return ""+getBorderColorA();
    }
    if(fieldIndex == DB_COL_TextValue) {
      return getTextValue();
    }
    if(fieldIndex == DB_COL_Font) {
      return getFont();
    }
    if(fieldIndex == DB_COL_FontStyle) {
      return ""+getFontStyle();
    }
    if(fieldIndex == DB_COL_FontSize) {
      return ""+getFontSize();
    }
    if(fieldIndex == DB_COL_FontColorR) {
      return ""+getFontColorR();
    }
    if(fieldIndex == DB_COL_FontColorG) {
      return ""+getFontColorG();
    }
    if(fieldIndex == DB_COL_FontColorB) {
      return ""+getFontColorB();
    }
    if(fieldIndex == DB_COL_HJustification) {
      return ""+getHJustification();
    }
    if(fieldIndex == DB_COL_VJustification) {
      return ""+getVJustification();
    }
    return null;
  }
  /**
   * Gives the maximum length enforced for a column: 32 for DBID and 128 for Font. Every other
   * column, and any unknown index, gives -1. These numbers match the limits that setDBID and
   * setFont pass to testLenAndSet.
   */
  public int getFieldLength(int fieldIndex) {
    if(fieldIndex == DB_COL_DBID) {
      return 32;
    }
    if(fieldIndex == DB_COL_SubmittalID) {
      return -1;
    }
    if(fieldIndex == DB_COL_SetNumber) {
      return -1;
    }
    if(fieldIndex == DB_COL_PageNumber) {
      return -1;
    }
    if(fieldIndex == DB_COL_HighlightSequence) {
      return -1;
    }
    if(fieldIndex == DB_COL_ObjectID) {
      return -1;
    }
    if(fieldIndex == DB_COL_PosX) {
      return -1;
    }
    if(fieldIndex == DB_COL_PosY) {
      return -1;
    }
    if(fieldIndex == DB_COL_Width) {
      return -1;
    }
    if(fieldIndex == DB_COL_Height) {
      return -1;
    }
    if(fieldIndex == DB_COL_ColorR) {
      return -1;
    }
    if(fieldIndex == DB_COL_ColorG) {
      return -1;
    }
    if(fieldIndex == DB_COL_ColorB) {
      return -1;
    }
    if(fieldIndex == DB_COL_ColorA) {
      return -1;
    }
    if(fieldIndex == DB_COL_Border) {
      return -1;
    }
    if(fieldIndex == DB_COL_BorderColorR) {
      return -1;
    }
    if(fieldIndex == DB_COL_BorderColorG) {
      return -1;
    }
    if(fieldIndex == DB_COL_BorderColorB) {
      return -1;
    }
    if(fieldIndex == DB_COL_BorderColorA) {
      return -1;
    }
    if(fieldIndex == DB_COL_TextValue) {
      return -1;
    }
    if(fieldIndex == DB_COL_Font) {
      return 128;
    }
    if(fieldIndex == DB_COL_FontStyle) {
      return -1;
    }
    if(fieldIndex == DB_COL_FontSize) {
      return -1;
    }
    if(fieldIndex == DB_COL_FontColorR) {
      return -1;
    }
    if(fieldIndex == DB_COL_FontColorG) {
      return -1;
    }
    if(fieldIndex == DB_COL_FontColorB) {
      return -1;
    }
    if(fieldIndex == DB_COL_HJustification) {
      return -1;
    }
    if(fieldIndex == DB_COL_VJustification) {
      return -1;
    }
    return -1;
  }
  /**
   * The by-name form of getFieldLength(int), with the same case-insensitive matching as
   * get(String). Names that match no column also return -1, so -1 alone cannot tell a real
   * unlimited column from a typo.
   */
  public int getFieldLength(String fieldName) {
    if(fieldName.compareToIgnoreCase("DBID") == 0) {
      return 32;
    }
    if(fieldName.compareToIgnoreCase("SubmittalID") == 0) {
      return -1;
    }
    if(fieldName.compareToIgnoreCase("SetNumber") == 0) {
      return -1;
    }
    if(fieldName.compareToIgnoreCase("PageNumber") == 0) {
      return -1;
    }
    if(fieldName.compareToIgnoreCase("HighlightSequence") == 0) {
      return -1;
    }
    if(fieldName.compareToIgnoreCase("ObjectID") == 0) {
      return -1;
    }
    if(fieldName.compareToIgnoreCase("PosX") == 0) {
      return -1;
    }
    if(fieldName.compareToIgnoreCase("PosY") == 0) {
      return -1;
    }
    if(fieldName.compareToIgnoreCase("Width") == 0) {
      return -1;
    }
    if(fieldName.compareToIgnoreCase("Height") == 0) {
      return -1;
    }
    if(fieldName.compareToIgnoreCase("ColorR") == 0) {
      return -1;
    }
    if(fieldName.compareToIgnoreCase("ColorG") == 0) {
      return -1;
    }
    if(fieldName.compareToIgnoreCase("ColorB") == 0) {
      return -1;
    }
    if(fieldName.compareToIgnoreCase("ColorA") == 0) {
      return -1;
    }
    if(fieldName.compareToIgnoreCase("Border") == 0) {
      return -1;
    }
    if(fieldName.compareToIgnoreCase("BorderColorR") == 0) {
      return -1;
    }
    if(fieldName.compareToIgnoreCase("BorderColorG") == 0) {
      return -1;
    }
    if(fieldName.compareToIgnoreCase("BorderColorB") == 0) {
      return -1;
    }
    if(fieldName.compareToIgnoreCase("BorderColorA") == 0) {
      return -1;
    }
    if(fieldName.compareToIgnoreCase("TextValue") == 0) {
      return -1;
    }
    if(fieldName.compareToIgnoreCase("Font") == 0) {
      return 128;
    }
    if(fieldName.compareToIgnoreCase("FontStyle") == 0) {
      return -1;
    }
    if(fieldName.compareToIgnoreCase("FontSize") == 0) {
      return -1;
    }
    if(fieldName.compareToIgnoreCase("FontColorR") == 0) {
      return -1;
    }
    if(fieldName.compareToIgnoreCase("FontColorG") == 0) {
      return -1;
    }
    if(fieldName.compareToIgnoreCase("FontColorB") == 0) {
      return -1;
    }
    if(fieldName.compareToIgnoreCase("HJustification") == 0) {
      return -1;
    }
    if(fieldName.compareToIgnoreCase("VJustification") == 0) {
      return -1;
    }
    return -1;
  }
  /**
   * The index form of setByName. Only the branch equal to fieldIndex runs, and an index outside 1
   * to 28 is ignored without error.
   */
  public void set(int fieldIndex, String strValue) {
    if(fieldIndex == DB_COL_DBID) {
      setDBID(strValue);
    }
    if(fieldIndex == DB_COL_SubmittalID) {
      setSubmittalID(intOrZero(strValue));
    }
    if(fieldIndex == DB_COL_SetNumber) {
      setSetNumber(intOrZero(strValue));
    }
    if(fieldIndex == DB_COL_PageNumber) {
      setPageNumber(intOrZero(strValue));
    }
    if(fieldIndex == DB_COL_HighlightSequence) {
      setHighlightSequence(intOrZero(strValue));
    }
    if(fieldIndex == DB_COL_ObjectID) {
      setObjectID(intOrZero(strValue));
    }
    if(fieldIndex == DB_COL_PosX) {
      setPosX(intOrZero(strValue));
    }
    if(fieldIndex == DB_COL_PosY) {
      setPosY(intOrZero(strValue));
    }
    if(fieldIndex == DB_COL_Width) {
      setWidth(intOrZero(strValue));
    }
    if(fieldIndex == DB_COL_Height) {
      setHeight(intOrZero(strValue));
    }
    if(fieldIndex == DB_COL_ColorR) {
      setColorR(intOrZero(strValue));
    }
    if(fieldIndex == DB_COL_ColorG) {
      setColorG(intOrZero(strValue));
    }
    if(fieldIndex == DB_COL_ColorB) {
      setColorB(intOrZero(strValue));
    }
    if(fieldIndex == DB_COL_ColorA) {
      setColorA(intOrZero(strValue));
    }
    if(fieldIndex == DB_COL_Border) {
      setBorder(intOrZero(strValue));
    }
    if(fieldIndex == DB_COL_BorderColorR) {
      setBorderColorR(intOrZero(strValue));
    }
    if(fieldIndex == DB_COL_BorderColorG) {
      setBorderColorG(intOrZero(strValue));
    }
    if(fieldIndex == DB_COL_BorderColorB) {
      setBorderColorB(intOrZero(strValue));
    }
    if(fieldIndex == DB_COL_BorderColorA) {
      setBorderColorA(intOrZero(strValue));
    }
    if(fieldIndex == DB_COL_TextValue) {
      setTextValue(strValue);
    }
    if(fieldIndex == DB_COL_Font) {
      setFont(strValue);
    }
    if(fieldIndex == DB_COL_FontStyle) {
      setFontStyle(intOrZero(strValue));
    }
    if(fieldIndex == DB_COL_FontSize) {
      setFontSize(intOrZero(strValue));
    }
    if(fieldIndex == DB_COL_FontColorR) {
      setFontColorR(intOrZero(strValue));
    }
    if(fieldIndex == DB_COL_FontColorG) {
      setFontColorG(intOrZero(strValue));
    }
    if(fieldIndex == DB_COL_FontColorB) {
      setFontColorB(intOrZero(strValue));
    }
    if(fieldIndex == DB_COL_HJustification) {
      setHJustification(intOrZero(strValue));
    }
    if(fieldIndex == DB_COL_VJustification) {
      setVJustification(intOrZero(strValue));
    }
  }
  /**
   * Instance access to the static select list, so code holding a DBObject can ask for the columns
   * without knowing the concrete class.
   */
  public String getSelectList() {
    return getSelectListS();
  }
  /**
   * The column order here is the contract behind the DB_COL constants, because set(ResultSet)
   * reads each column by its position. The raw list passes through conditionSelectListS, as the
   * insert and update column lists do.
   */
  public static String getSelectListS() {
    return conditionSelectListS("DBID,SUBMITTALID,SETNUMBER,PAGENUMBER,HIGHLIGHTSEQUENCE,OBJECTID,POSX,POSY,WIDTH,HEIGHT,COLORR,COLORG,COLORB,COLORA,BORDER,BORDERCOLORR,BORDERCOLORG,BORDERCOLORB,BORDERCOLORA,TEXTVALUE,FONT,FONTSTYLE,FONTSIZE,FONTCOLORR,FONTCOLORG,FONTCOLORB,HJUSTIFICATION,VJUSTIFICATION");
  }
  /**
   * insert, update and delete build their SQL with this overridable method. The static
   * getTableNameS below serves the static queries, which run with no instance.
   */
  public String getTableName() {
    return "CHSC_HIGHLIGHT";
  }
  public static String getTableNameS() {
    return "CHSC_HIGHLIGHT";
  }
  /**
   * Resets every value to 0 or "" and marks the object new. bDirty and the key snapshot keep their
   * values, so a cleared object that had been loaded still aims update and delete at the old row.
   */
  public void clear(Connection conn) throws SQLException {
    bNew = true;
    strDBID = "";
    nSubmittalID = 0;
    nSetNumber = 0;
    nPageNumber = 0;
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
   * Resets only the five key values and sets bNew. The other columns and the strKey and nKey
   * snapshot are left as they are.
   */
  public void clearKeys(Connection conn) throws SQLException {
    bNew = true;
    strDBID = "";
    nSubmittalID = 0;
    nSetNumber = 0;
    nPageNumber = 0;
    nHighlightSequence = 0;
  }
  /**
   * Loads the current ResultSet row and marks the object as stored and unchanged.
   */
  public void set(ResultSet res) throws SQLException {
    bNew = false;
    bDirty = false;
    // getString returns null for SQL NULL, so rtrim runs only on non-null strings. DBID, TextValue
    // and Font each follow this pattern.
    strDBID = res.getString(DB_COL_DBID);
    if(strDBID != null)
      strDBID = StringExtras.rtrim(strDBID);
    // Under JDBC, getInt returns 0 for SQL NULL, so a NULL column and a stored 0 load the same
    // way.
    nSubmittalID = res.getInt(DB_COL_SubmittalID);
    nSetNumber = res.getInt(DB_COL_SetNumber);
    nPageNumber = res.getInt(DB_COL_PageNumber);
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
    if(strTextValue != null)
      strTextValue = StringExtras.rtrim(strTextValue);
    strFont = res.getString(DB_COL_Font);
    if(strFont != null)
      strFont = StringExtras.rtrim(strFont);
    nFontStyle = res.getInt(DB_COL_FontStyle);
    nFontSize = res.getInt(DB_COL_FontSize);
    nFontColorR = res.getInt(DB_COL_FontColorR);
    nFontColorG = res.getInt(DB_COL_FontColorG);
    nFontColorB = res.getInt(DB_COL_FontColorB);
    nHJustification = res.getInt(DB_COL_HJustification);
    nVJustification = res.getInt(DB_COL_VJustification);
    // Takes the key snapshot from the values just loaded. Later updates and deletes use it to find
    // this row even after the key setters change the current values.
    strKeyDBID = strDBID;
    nKeySubmittalID = nSubmittalID;
    nKeySetNumber = nSetNumber;
    nKeyPageNumber = nPageNumber;
    nKeyHighlightSequence = nHighlightSequence;
  }
  /**
   * Copies all 28 column values, but not bNew, bDirty or the key snapshot. Saving this object
   * afterwards still targets its own row, not obj's. String fields share references, which is
   * harmless because Java strings are immutable.
   */
  public void copyAll(_CHSC_HIGHLIGHT obj) {
    strDBID = obj.strDBID;
    nSubmittalID = obj.nSubmittalID;
    nSetNumber = obj.nSetNumber;
    nPageNumber = obj.nPageNumber;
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
   * preInsert runs before the SQL is built and postInsert only after a successful insert. If
   * execute throws, the exception leaves before the key snapshot and flags are changed, so the
   * object stays new and dirty.
   */
  public void insert(Connection conn) throws SQLException {
    preInsert(conn);
    // The columns appear in DB_COL order, so each constant can act as its own parameter index:
    // DBID goes to ? number 1 and VJustification to ? number 28.
    String strQuery = 
    "INSERT INTO "+getTableName()+"("+conditionSelectListS("DBID,SUBMITTALID,SETNUMBER,PAGENUMBER,HIGHLIGHTSEQUENCE,OBJECTID,POSX,POSY,WIDTH,HEIGHT,COLORR,COLORG,COLORB,COLORA,BORDER,BORDERCOLORR,BORDERCOLORG,BORDERCOLORB,BORDERCOLORA,TEXTVALUE,FONT,FONTSTYLE,FONTSIZE,FONTCOLORR,FONTCOLORG,FONTCOLORB,HJUSTIFICATION,VJUSTIFICATION")+")VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    try(PreparedStatement stmt = conn.prepareStatement(strQuery)) {
      stmt.setString(DB_COL_DBID, strDBID);
      stmt.setInt(DB_COL_SubmittalID, nSubmittalID);
      stmt.setInt(DB_COL_SetNumber, nSetNumber);
      stmt.setInt(DB_COL_PageNumber, nPageNumber);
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
    // After a successful insert the stored key becomes the current key, so a later update or
    // delete finds the new row.
    strKeyDBID = strDBID;
    nKeySubmittalID = nSubmittalID;
    nKeySetNumber = nSetNumber;
    nKeyPageNumber = nPageNumber;
    nKeyHighlightSequence = nHighlightSequence;
    bDirty = false;
    bNew = false;
    postInsert(conn);
  }
  /**
   * Writes all 28 columns, key columns included, whether or not each one changed. The row is found
   * through getWhereFilter's old key snapshot. Example: after loading a row with PageNumber 3 and
   * calling setPageNumber(4), the SET clause writes 4 and the WHERE clause still matches 3. bNew
   * is left unchanged, and the number of affected rows is not checked.
   */
  public void update(Connection conn) throws SQLException {
    preUpdate(conn);
    // The trailing space after the last "=?" keeps it apart from getWhereFilter's " WHERE". The
    // filter's values are inlined, so the only placeholders are the 28 in the SET list.
    String strQuery = "UPDATE "+getTableName()+" SET "+conditionSelectListS("DBID=?,SUBMITTALID=?,SETNUMBER=?,PAGENUMBER=?,HIGHLIGHTSEQUENCE=?,OBJECTID=?,POSX=?,POSY=?,WIDTH=?,HEIGHT=?,COLORR=?,COLORG=?,COLORB=?,COLORA=?,BORDER=?,BORDERCOLORR=?,BORDERCOLORG=?,BORDERCOLORB=?,BORDERCOLORA=?,TEXTVALUE=?,FONT=?,FONTSTYLE=?,FONTSIZE=?,FONTCOLORR=?,FONTCOLORG=?,FONTCOLORB=?,HJUSTIFICATION=?,VJUSTIFICATION=? ")+getWhereFilter(conn);
    try(PreparedStatement stmt = conn.prepareStatement(strQuery)) {
      stmt.setString(DB_COL_DBID, strDBID);
      stmt.setInt(DB_COL_SubmittalID, nSubmittalID);
      stmt.setInt(DB_COL_SetNumber, nSetNumber);
      stmt.setInt(DB_COL_PageNumber, nPageNumber);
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
      // The snapshot moves to the new key only after execute succeeds, so a failed update leaves
      // the old key in place for a retry.
      bDirty = false;
      strKeyDBID = strDBID;
      nKeySubmittalID = nSubmittalID;
      nKeySetNumber = nSetNumber;
      nKeyPageNumber = nPageNumber;
      nKeyHighlightSequence = nHighlightSequence;
    }
    postUpdate(conn);
  }
  /**
   * Builds the WHERE clause from the key snapshot (strKeyDBID and the nKey fields), not from the
   * current values. Because of this, update can rewrite the key columns in its SET list and still
   * find the row that was loaded, inserted or updated. Values are inlined through quote rather than bound
   * as parameters, so the filter can be appended to any statement.
   */
  public String getWhereFilter(Connection conn) {
    String strQuery = 
    " WHERE DBID = "+quote(conn, strKeyDBID)+" AND SubmittalID = "+quote(conn, nKeySubmittalID)+" AND SetNumber = "+quote(conn, nKeySetNumber)+" AND PageNumber = "+quote(conn, nKeyPageNumber)+" AND HighlightSequence = "+quote(conn, nKeyHighlightSequence);
    return strQuery;
  }
  /**
   * Deletes the row found by the key snapshot, not by the current values. Because the filter is
   * already inlined text, a plain Statement is enough. preDelete runs first and postDelete only
   * after success.
   */
  public void delete(Connection conn) throws SQLException {
    preDelete(conn);
    String strQuery = "DELETE FROM "+getTableName()+getWhereFilter(conn);
    try(Statement stmt = conn.createStatement()) {
      stmt.execute(strQuery);
    }
    // Only bDirty is cleared. bNew and the key snapshot stay as they were after the delete.
    bDirty = false;
    postDelete(conn);
  }
  public String getDBID() {
    return strDBID;
  }
  public int getSubmittalID() {
    return nSubmittalID;
  }
  public int getSetNumber() {
    return nSetNumber;
  }
  public int getPageNumber() {
    return nPageNumber;
  }
  public int getHighlightSequence() {
    return nHighlightSequence;
  }
  public int getObjectID() {
    return nObjectID;
  }
  public int getPosX() {
    return nPosX;
  }
  public int getPosY() {
    return nPosY;
  }
  public int getWidth() {
    return nWidth;
  }
  public int getHeight() {
    return nHeight;
  }
  public int getColorR() {
    return nColorR;
  }
  public int getColorG() {
    return nColorG;
  }
  public int getColorB() {
    return nColorB;
  }
  public int getColorA() {
    return nColorA;
  }
  public int getBorder() {
    return nBorder;
  }
  public int getBorderColorR() {
    return nBorderColorR;
  }
  public int getBorderColorG() {
    return nBorderColorG;
  }
  public int getBorderColorB() {
    return nBorderColorB;
  }
  public int getBorderColorA() {
    return nBorderColorA;
  }
  public String getTextValue() {
    return strTextValue;
  }
  public String getFont() {
    return strFont;
  }
  public int getFontStyle() {
    return nFontStyle;
  }
  public int getFontSize() {
    return nFontSize;
  }
  public int getFontColorR() {
    return nFontColorR;
  }
  public int getFontColorG() {
    return nFontColorG;
  }
  public int getFontColorB() {
    return nFontColorB;
  }
  public int getHJustification() {
    return nHJustification;
  }
  public int getVJustification() {
    return nVJustification;
  }
  /**
   * isChange decides whether the value differs, and only then is the new value stored and the
   * object marked dirty. testLenAndSet applies the 32 limit that getFieldLength reports for DBID.
   * Setting the same DBID again leaves bDirty as it was.
   */
  public void setDBID(String strDBID) {
    if(isChange(this.strDBID, strDBID)) {
      this.strDBID = testLenAndSet(strDBID, 32);
      bDirty = true;
    }
  }
  /**
   * Each int setter follows this pattern: a plain != check, then store and mark dirty. Passing the
   * current value, for example 5 when nSubmittalID is already 5, leaves bDirty untouched.
   */
  public void setSubmittalID(int nSubmittalID) {
    if(this.nSubmittalID != nSubmittalID) {
      this.nSubmittalID = nSubmittalID;
      bDirty = true;
    }
  }
  public void setSetNumber(int nSetNumber) {
    if(this.nSetNumber != nSetNumber) {
      this.nSetNumber = nSetNumber;
      bDirty = true;
    }
  }
  public void setPageNumber(int nPageNumber) {
    if(this.nPageNumber != nPageNumber) {
      this.nPageNumber = nPageNumber;
      bDirty = true;
    }
  }
  public void setHighlightSequence(int nHighlightSequence) {
    if(this.nHighlightSequence != nHighlightSequence) {
      this.nHighlightSequence = nHighlightSequence;
      bDirty = true;
    }
  }
  public void setObjectID(int nObjectID) {
    if(this.nObjectID != nObjectID) {
      this.nObjectID = nObjectID;
      bDirty = true;
    }
  }
  public void setPosX(int nPosX) {
    if(this.nPosX != nPosX) {
      this.nPosX = nPosX;
      bDirty = true;
    }
  }
  public void setPosY(int nPosY) {
    if(this.nPosY != nPosY) {
      this.nPosY = nPosY;
      bDirty = true;
    }
  }
  public void setWidth(int nWidth) {
    if(this.nWidth != nWidth) {
      this.nWidth = nWidth;
      bDirty = true;
    }
  }
  public void setHeight(int nHeight) {
    if(this.nHeight != nHeight) {
      this.nHeight = nHeight;
      bDirty = true;
    }
  }
  public void setColorR(int nColorR) {
    if(this.nColorR != nColorR) {
      this.nColorR = nColorR;
      bDirty = true;
    }
  }
  public void setColorG(int nColorG) {
    if(this.nColorG != nColorG) {
      this.nColorG = nColorG;
      bDirty = true;
    }
  }
  public void setColorB(int nColorB) {
    if(this.nColorB != nColorB) {
      this.nColorB = nColorB;
      bDirty = true;
    }
  }
  public void setColorA(int nColorA) {
    if(this.nColorA != nColorA) {
      this.nColorA = nColorA;
      bDirty = true;
    }
  }
  public void setBorder(int nBorder) {
    if(this.nBorder != nBorder) {
      this.nBorder = nBorder;
      bDirty = true;
    }
  }
  public void setBorderColorR(int nBorderColorR) {
    if(this.nBorderColorR != nBorderColorR) {
      this.nBorderColorR = nBorderColorR;
      bDirty = true;
    }
  }
  public void setBorderColorG(int nBorderColorG) {
    if(this.nBorderColorG != nBorderColorG) {
      this.nBorderColorG = nBorderColorG;
      bDirty = true;
    }
  }
  public void setBorderColorB(int nBorderColorB) {
    if(this.nBorderColorB != nBorderColorB) {
      this.nBorderColorB = nBorderColorB;
      bDirty = true;
    }
  }
  public void setBorderColorA(int nBorderColorA) {
    if(this.nBorderColorA != nBorderColorA) {
      this.nBorderColorA = nBorderColorA;
      bDirty = true;
    }
  }
  /**
   * testLenAndSet gets -1 here, matching getFieldLength for TextValue.
   */
  public void setTextValue(String strTextValue) {
    if(isChange(this.strTextValue, strTextValue)) {
      this.strTextValue = testLenAndSet(strTextValue, -1);
      bDirty = true;
    }
  }
  /**
   * The 128 passed here is the same limit getFieldLength reports for Font, so both must change
   * together.
   */
  public void setFont(String strFont) {
    if(isChange(this.strFont, strFont)) {
      this.strFont = testLenAndSet(strFont, 128);
      bDirty = true;
    }
  }
  public void setFontStyle(int nFontStyle) {
    if(this.nFontStyle != nFontStyle) {
      this.nFontStyle = nFontStyle;
      bDirty = true;
    }
  }
  public void setFontSize(int nFontSize) {
    if(this.nFontSize != nFontSize) {
      this.nFontSize = nFontSize;
      bDirty = true;
    }
  }
  public void setFontColorR(int nFontColorR) {
    if(this.nFontColorR != nFontColorR) {
      this.nFontColorR = nFontColorR;
      bDirty = true;
    }
  }
  public void setFontColorG(int nFontColorG) {
    if(this.nFontColorG != nFontColorG) {
      this.nFontColorG = nFontColorG;
      bDirty = true;
    }
  }
  public void setFontColorB(int nFontColorB) {
    if(this.nFontColorB != nFontColorB) {
      this.nFontColorB = nFontColorB;
      bDirty = true;
    }
  }
  public void setHJustification(int nHJustification) {
    if(this.nHJustification != nHJustification) {
      this.nHJustification = nHJustification;
      bDirty = true;
    }
  }
  public void setVJustification(int nVJustification) {
    if(this.nVJustification != nVJustification) {
      this.nVJustification = nVJustification;
      bDirty = true;
    }
  }
  /**
   * The Statement is left open on purpose. Under JDBC, closing a Statement also closes its
   * ResultSet. Closing the ResultSet also closes the Statement (closeOnCompletion).
   */
  public static ResultSet getAllRowsR(Connection conn) throws SQLException {
    Statement stmt = conn.createStatement();
    stmt.closeOnCompletion();
    String strQuery = "SELECT "+getSelectListS()+" FROM "+getTableNameS();
    // When executeQuery throws there is no ResultSet whose closing would close the Statement, so
    // the catch closes it before rethrowing.
    try {
      return stmt.executeQuery(strQuery);
    } catch (SQLException e) {
      stmt.close();
      throw e;
    }
  }
  /**
   * Finds rows by key. A null strDBID drops the DBID condition, but the four int keys are always
   * included, so 0 matches only stored 0 and cannot act as a wildcard. The caller owns the
   * returned ResultSet and must close it, which also closes the Statement.
   */
  public static ResultSet getMatchingRowsR(Connection conn, String strDBID, int nSubmittalID, int nSetNumber, int nPageNumber, int nHighlightSequence) throws SQLException {
    String strWhere = " WHERE ";
    String strQuery = "SELECT "+getSelectListS()+" FROM "+getTableNameS();
    // strWhere starts as " WHERE " and becomes " AND " after the first condition is added. With a
    // null strDBID, SubmittalID becomes the first condition and gets the WHERE keyword, and
    // SetNumber and the later keys are joined with AND.
    if(strDBID != null) {
      strQuery += strWhere+" DBID = "+quote(conn, strDBID); strWhere = " AND ";
    }
    // These values go through quote into the SQL text rather than being bound as parameters, like
    // the filter in getWhereFilter.
    strQuery += strWhere+" SubmittalID = "+quote(conn, nSubmittalID); strWhere = " AND ";
    strQuery += strWhere+" SetNumber = "+quote(conn, nSetNumber); strWhere = " AND ";
    strQuery += strWhere+" PageNumber = "+quote(conn, nPageNumber); strWhere = " AND ";
    strQuery += strWhere+" HighlightSequence = "+quote(conn, nHighlightSequence); strWhere = " AND ";
    // Closing the returned ResultSet also closes this Statement (closeOnCompletion).
    Statement stmt = conn.createStatement();
    stmt.closeOnCompletion();
    // As in getAllRowsR, a failed executeQuery closes the Statement here, since no ResultSet
    // exists that would close it.
    try {
      return stmt.executeQuery(strQuery);
    } catch (SQLException e) {
      stmt.close();
      throw e;
    }
  }
}
