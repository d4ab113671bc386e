/*
 * Maps one row of the CHSC_SUBMITTALSTAMPS table onto twenty typed fields and writes changes back
 * through JDBC. Rows come in either through the ResultSet constructor or set(ResultSet), whose
 * column positions must follow getSelectListS; the static getAllRowsR and getMatchingRowsR produce
 * such result sets. Callers can read and write fields through typed accessors, by column number or
 * by case-insensitive name, and every setter sets the inherited bDirty flag only when the value
 * really changes. insert, update and delete build SQL from the same column order and find the
 * stored row by strKeyStamp, so a row has to be loaded or inserted before update or delete can
 * target it.
 */
package ixraren.chs.data;

import ixraren.sql.DBObject;
import ixraren.util.StringExtras;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * Abstract row class whose bNew and bDirty flags, and helpers such as quote, isChange,
 * testLenAndSet and conditionSelectListS, are inherited from DBObject; this class only sets the
 * flags and calls the helpers.
 */
public abstract class _CHSC_SUBMITTALSTAMPS extends DBObject
 {
	/**
	 * Column positions 1 to 20 serve three roles at once: ResultSet column indexes in
	 * set(ResultSet), PreparedStatement parameter indexes in insert and update, and the keys of
	 * get(int) and set(int, String). They must stay in the same order as the column lists in
	 * getSelectListS, insert and update, e.g. FONT is 13th in each list and DB_COL_Font is 13.
	 */
	public static final int DB_COL_Stamp = 1;
	public static final int DB_COL_StampData = 2;
	public static final int DB_COL_ColorR = 3;
	public static final int DB_COL_ColorG = 4;
	public static final int DB_COL_ColorB = 5;
	public static final int DB_COL_ColorA = 6;
	public static final int DB_COL_Border = 7;
	public static final int DB_COL_BorderColorR = 8;
	public static final int DB_COL_BorderColorG = 9;
	public static final int DB_COL_BorderColorB = 10;
	public static final int DB_COL_BorderColorA = 11;
	public static final int DB_COL_TextValue = 12;
	public static final int DB_COL_Font = 13;
	public static final int DB_COL_FontStyle = 14;
	public static final int DB_COL_FontSize = 15;
	public static final int DB_COL_FontColorR = 16;
	public static final int DB_COL_FontColorG = 17;
	public static final int DB_COL_FontColorB = 18;
	public static final int DB_COL_HJustification = 19;
	public static final int DB_COL_VJustification = 20;

	/**
	 * Key of the stored row as last loaded by set(ResultSet) or written by insert or update. Only those three
	 * methods assign it. clear, clearKeys and copyAll leave it alone, so after the no-argument
	 * constructor it stays null.
	 */
	protected String strKeyStamp;

	/**
	 * Current values of the row, one per column. String fields are "" after clear but can be null
	 * after set(ResultSet) when the column holds SQL NULL.
	 */
	protected String strStamp;
	protected String strStampData;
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
	 * Loads the row at the current cursor position of res; the cursor is not moved, so the caller
	 * must call next() first and must select the columns in getSelectListS order.
	 */
	public _CHSC_SUBMITTALSTAMPS( ResultSet res )
		throws SQLException
    	{
    	super();
    	set( res );
    	}

	/**
	 * Builds an empty object marked new, with strings "" and numbers 0; strKeyStamp stays null
	 * until insert or a load sets it.
	 */
	public _CHSC_SUBMITTALSTAMPS()
		throws SQLException
    	{
    	super();
    	clear( null );
    	clearKeys( null );
    	}

	/**
	 * Case-insensitive lookup by column name. Numeric fields come back as decimal text through
	 * string concatenation, so ColorR 255 returns "255"; string fields are returned as stored,
	 * including null.
	 */
	@Override
    public String get( String name )
    	{
    	if ( name.compareToIgnoreCase( "Stamp" ) == 0 )
    		return strStamp;
    	if ( name.compareToIgnoreCase( "StampData" ) == 0 )
    		return strStampData;
    	if ( name.compareToIgnoreCase( "ColorR" ) == 0 )
    		return "" + nColorR;
    	if ( name.compareToIgnoreCase( "ColorG" ) == 0 )
    		return "" + nColorG;
    	if ( name.compareToIgnoreCase( "ColorB" ) == 0 )
    		return "" + nColorB;
    	if ( name.compareToIgnoreCase( "ColorA" ) == 0 )
    		return "" + nColorA;
    	if ( name.compareToIgnoreCase( "Border" ) == 0 )
    		return "" + nBorder;
    	if ( name.compareToIgnoreCase( "BorderColorR" ) == 0 )
    		return "" + nBorderColorR;
    	if ( name.compareToIgnoreCase( "BorderColorG" ) == 0 )
    		return "" + nBorderColorG;
    	if ( name.compareToIgnoreCase( "BorderColorB" ) == 0 )
    		return "" + nBorderColorB;
    	if ( name.compareToIgnoreCase( "BorderColorA" ) == 0 )
    		return "" + nBorderColorA;
    	if ( name.compareToIgnoreCase( "TextValue" ) == 0 )
    		return strTextValue;
    	if ( name.compareToIgnoreCase( "Font" ) == 0 )
    		return strFont;
    	if ( name.compareToIgnoreCase( "FontStyle" ) == 0 )
    		return "" + nFontStyle;
    	if ( name.compareToIgnoreCase( "FontSize" ) == 0 )
    		return "" + nFontSize;
    	if ( name.compareToIgnoreCase( "FontColorR" ) == 0 )
    		return "" + nFontColorR;
    	if ( name.compareToIgnoreCase( "FontColorG" ) == 0 )
    		return "" + nFontColorG;
    	if ( name.compareToIgnoreCase( "FontColorB" ) == 0 )
    		return "" + nFontColorB;
    	if ( name.compareToIgnoreCase( "HJustification" ) == 0 )
    		return "" + nHJustification;
    	if ( name.compareToIgnoreCase( "VJustification" ) == 0 )
    		return "" + nVJustification;
    	// Any name that matches none of the twenty columns gives null rather than an exception.
    	return null;
    	}

	/**
	 * Routes a named text value to the typed setter, so change detection and bDirty follow the
	 * same rules as direct calls. The branches are separate ifs, but the twenty names are distinct
	 * ignoring case, so at most one fires; an unknown name changes nothing.
	 */
	@Override
    public void setByName( String name, String value )
    	{
    	if ( name.compareToIgnoreCase( "Stamp" ) == 0 )
    		setStamp( value );
    	if ( name.compareToIgnoreCase( "StampData" ) == 0 )
    		setStampData( value );
    	// Numeric columns pass the text through the inherited intOrZero conversion before reaching
    	// the int setter.
    	if ( name.compareToIgnoreCase( "ColorR" ) == 0 )
    		setColorR( intOrZero( value ) );
    	if ( name.compareToIgnoreCase( "ColorG" ) == 0 )
    		setColorG( intOrZero( value ) );
    	if ( name.compareToIgnoreCase( "ColorB" ) == 0 )
    		setColorB( intOrZero( value ) );
    	if ( name.compareToIgnoreCase( "ColorA" ) == 0 )
    		setColorA( intOrZero( value ) );
    	if ( name.compareToIgnoreCase( "Border" ) == 0 )
    		setBorder( intOrZero( value ) );
    	if ( name.compareToIgnoreCase( "BorderColorR" ) == 0 )
    		setBorderColorR( intOrZero( value ) );
    	if ( name.compareToIgnoreCase( "BorderColorG" ) == 0 )
    		setBorderColorG( intOrZero( value ) );
    	if ( name.compareToIgnoreCase( "BorderColorB" ) == 0 )
    		setBorderColorB( intOrZero( value ) );
    	if ( name.compareToIgnoreCase( "BorderColorA" ) == 0 )
    		setBorderColorA( intOrZero( value ) );
    	if ( name.compareToIgnoreCase( "TextValue" ) == 0 )
    		setTextValue( value );
    	if ( name.compareToIgnoreCase( "Font" ) == 0 )
    		setFont( value );
    	if ( name.compareToIgnoreCase( "FontStyle" ) == 0 )
    		setFontStyle( intOrZero( value ) );
    	if ( name.compareToIgnoreCase( "FontSize" ) == 0 )
    		setFontSize( intOrZero( value ) );
    	if ( name.compareToIgnoreCase( "FontColorR" ) == 0 )
    		setFontColorR( intOrZero( value ) );
    	if ( name.compareToIgnoreCase( "FontColorG" ) == 0 )
    		setFontColorG( intOrZero( value ) );
    	if ( name.compareToIgnoreCase( "FontColorB" ) == 0 )
    		setFontColorB( intOrZero( value ) );
    	if ( name.compareToIgnoreCase( "HJustification" ) == 0 )
    		setHJustification( intOrZero( value ) );
    	if ( name.compareToIgnoreCase( "VJustification" ) == 0 )
    		setVJustification( intOrZero( value ) );
    	}

	/**
	 * Same lookup as get(String) but keyed by the DB_COL_ constants; a number outside 1 to 20
	 * returns null.
	 */
	@Override
    public String get( int column )
    	{
    	if ( column == DB_COL_Stamp )
    		return getStamp();
    	if ( column == DB_COL_StampData )
    		return getStampData();
    	if ( column == DB_COL_ColorR )
    		return "" + getColorR();
    	if ( column == DB_COL_ColorG )
    		return "" + getColorG();
    	if ( column == DB_COL_ColorB )
    		return "" + getColorB();
    	if ( column == DB_COL_ColorA )
    		return "" + getColorA();
    	if ( column == DB_COL_Border )
    		return "" + getBorder();
    	if ( column == DB_COL_BorderColorR )
    		return "" + getBorderColorR();
    	if ( column == DB_COL_BorderColorG )
    		return "" + getBorderColorG();
    	if ( column == DB_COL_BorderColorB )
    		return "" + getBorderColorB();
    	if ( column == DB_COL_BorderColorA )
    		return "" + getBorderColorA();
    	if ( column == DB_COL_TextValue )
    		return getTextValue();
    	if ( column == DB_COL_Font )
    		return getFont();
    	if ( column == DB_COL_FontStyle )
    		return "" + getFontStyle();
    	if ( column == DB_COL_FontSize )
    		return "" + getFontSize();
    	if ( column == DB_COL_FontColorR )
    		return "" + getFontColorR();
    	if ( column == DB_COL_FontColorG )
    		return "" + getFontColorG();
    	if ( column == DB_COL_FontColorB )
    		return "" + getFontColorB();
    	if ( column == DB_COL_HJustification )
    		return "" + getHJustification();
    	if ( column == DB_COL_VJustification )
    		return "" + getVJustification();
    	return null;
    	}

	/**
	 * Reports 32 for Stamp and 128 for Font, the same limits that setStamp and setFont pass to
	 * testLenAndSet, and -1 for every other column. If a limit changes, both places have to change
	 * together.
	 */
	@Override
    public int getFieldLength( int column )
    	{
    	if ( column == DB_COL_Stamp )
    		return 32;
    	if ( column == DB_COL_StampData )
    		return -1;
    	if ( column == DB_COL_ColorR )
    		return -1;
    	if ( column == DB_COL_ColorG )
    		return -1;
    	if ( column == DB_COL_ColorB )
    		return -1;
    	if ( column == DB_COL_ColorA )
    		return -1;
    	if ( column == DB_COL_Border )
    		return -1;
    	if ( column == DB_COL_BorderColorR )
    		return -1;
    	if ( column == DB_COL_BorderColorG )
    		return -1;
    	if ( column == DB_COL_BorderColorB )
    		return -1;
    	if ( column == DB_COL_BorderColorA )
    		return -1;
    	if ( column == DB_COL_TextValue )
    		return -1;
    	if ( column == DB_COL_Font )
    		return 128;
    	if ( column == DB_COL_FontStyle )
    		return -1;
    	if ( column == DB_COL_FontSize )
    		return -1;
    	if ( column == DB_COL_FontColorR )
    		return -1;
    	if ( column == DB_COL_FontColorG )
    		return -1;
    	if ( column == DB_COL_FontColorB )
    		return -1;
    	if ( column == DB_COL_HJustification )
    		return -1;
    	if ( column == DB_COL_VJustification )
    		return -1;
    	// Unknown column numbers fall through to the same -1 used for columns with no length given
    	// here.
    	return -1;
    	}

	/**
	 * Name-based twin of getFieldLength(int), matched case-insensitively, with the same 32, 128
	 * and -1 results.
	 */
	@Override
    public int getFieldLength( String name )
    	{
    	if ( name.compareToIgnoreCase( "Stamp" ) == 0 )
    		return 32;
    	if ( name.compareToIgnoreCase( "StampData" ) == 0 )
    		return -1;
    	if ( name.compareToIgnoreCase( "ColorR" ) == 0 )
    		return -1;
    	if ( name.compareToIgnoreCase( "ColorG" ) == 0 )
    		return -1;
    	if ( name.compareToIgnoreCase( "ColorB" ) == 0 )
    		return -1;
    	if ( name.compareToIgnoreCase( "ColorA" ) == 0 )
    		return -1;
    	if ( name.compareToIgnoreCase( "Border" ) == 0 )
    		return -1;
    	if ( name.compareToIgnoreCase( "BorderColorR" ) == 0 )
    		return -1;
    	if ( name.compareToIgnoreCase( "BorderColorG" ) == 0 )
    		return -1;
    	if ( name.compareToIgnoreCase( "BorderColorB" ) == 0 )
    		return -1;
    	if ( name.compareToIgnoreCase( "BorderColorA" ) == 0 )
    		return -1;
    	if ( name.compareToIgnoreCase( "TextValue" ) == 0 )
    		return -1;
    	if ( name.compareToIgnoreCase( "Font" ) == 0 )
    		return 128;
    	if ( name.compareToIgnoreCase( "FontStyle" ) == 0 )
    		return -1;
    	if ( name.compareToIgnoreCase( "FontSize" ) == 0 )
    		return -1;
    	if ( name.compareToIgnoreCase( "FontColorR" ) == 0 )
    		return -1;
    	if ( name.compareToIgnoreCase( "FontColorG" ) == 0 )
    		return -1;
    	if ( name.compareToIgnoreCase( "FontColorB" ) == 0 )
    		return -1;
    	if ( name.compareToIgnoreCase( "HJustification" ) == 0 )
    		return -1;
    	if ( name.compareToIgnoreCase( "VJustification" ) == 0 )
    		return -1;
    	return -1;
    	}

	/**
	 * Column-number twin of setByName; each matched column goes through its typed setter, and
	 * numbers outside 1 to 20 are ignored.
	 */
	@Override
    public void set( int column, String value )
    	{
    	if ( column == DB_COL_Stamp )
    		setStamp( value );
    	if ( column == DB_COL_StampData )
    		setStampData( value );
    	if ( column == DB_COL_ColorR )
    		setColorR( intOrZero( value ) );
    	if ( column == DB_COL_ColorG )
    		setColorG( intOrZero( value ) );
    	if ( column == DB_COL_ColorB )
    		setColorB( intOrZero( value ) );
    	if ( column == DB_COL_ColorA )
    		setColorA( intOrZero( value ) );
    	if ( column == DB_COL_Border )
    		setBorder( intOrZero( value ) );
    	if ( column == DB_COL_BorderColorR )
    		setBorderColorR( intOrZero( value ) );
    	if ( column == DB_COL_BorderColorG )
    		setBorderColorG( intOrZero( value ) );
    	if ( column == DB_COL_BorderColorB )
    		setBorderColorB( intOrZero( value ) );
    	if ( column == DB_COL_BorderColorA )
    		setBorderColorA( intOrZero( value ) );
    	if ( column == DB_COL_TextValue )
    		setTextValue( value );
    	if ( column == DB_COL_Font )
    		setFont( value );
    	if ( column == DB_COL_FontStyle )
    		setFontStyle( intOrZero( value ) );
    	if ( column == DB_COL_FontSize )
    		setFontSize( intOrZero( value ) );
    	if ( column == DB_COL_FontColorR )
    		setFontColorR( intOrZero( value ) );
    	if ( column == DB_COL_FontColorG )
    		setFontColorG( intOrZero( value ) );
    	if ( column == DB_COL_FontColorB )
    		setFontColorB( intOrZero( value ) );
    	if ( column == DB_COL_HJustification )
    		setHJustification( intOrZero( value ) );
    	if ( column == DB_COL_VJustification )
    		setVJustification( intOrZero( value ) );
    	}

	/**
	 * Instance form of getSelectListS, giving the column list used to read rows of this table.
	 */
	@Override
    public String getSelectList()
    	{
    	return getSelectListS();
    	}

	/**
	 * The order of this list fixes which column index set(ResultSet) reads for each field, so it
	 * must match the DB_COL_ constants one to one.
	 */
	public static String getSelectListS()
    	{
		return conditionSelectListS( "STAMP,STAMPDATA,COLORR,COLORG,COLORB,COLORA,BORDER,BORDERCOLORR,BORDERCOLORG,BORDERCOLORB,BORDERCOLORA,TEXTVALUE,FONT,FONTSTYLE,FONTSIZE,FONTCOLORR,FONTCOLORG,FONTCOLORB,HJUSTIFICATION,VJUSTIFICATION" );
    	}

	/**
	 * Table name used by insert, update and delete; getTableNameS gives the same text for the
	 * static queries.
	 */
	@Override
    public String getTableName()
    	{
    	return "CHSC_SUBMITTALSTAMPS";
    	}

	public static String getTableNameS()
    	{
		return "CHSC_SUBMITTALSTAMPS";
    	}

	/**
	 * Resets every column field to "" or 0 and marks the object new. It leaves bDirty and
	 * strKeyStamp as they were, so a cleared object that was loaded earlier still carries the old
	 * key for getWhereFilter.
	 */
	@Override
    public void clear( Connection conn )
		throws SQLException
    	{
    	bNew = true;
    	strStamp = "";
    	strStampData = "";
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
	 * Resets only the key column, Stamp, and marks the object new; the other fields and
	 * strKeyStamp stay unchanged.
	 */
	@Override
    public void clearKeys( Connection conn )
		throws SQLException
    	{
    	bNew = true;
    	strStamp = "";
    	}

	/**
	 * Copies one result row into the fields and marks the object as stored and unchanged. The
	 * setters are bypassed, so bDirty is cleared instead of being raised.
	 */
	@Override
    public void set( ResultSet res )
		throws SQLException
    	{
    	bNew = false;
    	bDirty = false;
    	// Trailing blanks are trimmed from each non-null string column, so a padded "ROUND   "
    	// becomes "ROUND"; a SQL NULL stays null.
    	strStamp = res.getString( DB_COL_Stamp );
    	if ( strStamp != null )
    		strStamp = StringExtras.rtrim( strStamp );
    	strStampData = res.getString( DB_COL_StampData );
    	if ( strStampData != null )
    		strStampData = StringExtras.rtrim( strStampData );
    	// For the int columns JDBC getInt returns 0 when the column is SQL NULL, so a null color
    	// cannot be told apart from 0 here.
    	nColorR = res.getInt( DB_COL_ColorR );
    	nColorG = res.getInt( DB_COL_ColorG );
    	nColorB = res.getInt( DB_COL_ColorB );
    	nColorA = res.getInt( DB_COL_ColorA );
    	nBorder = res.getInt( DB_COL_Border );
    	nBorderColorR = res.getInt( DB_COL_BorderColorR );
    	nBorderColorG = res.getInt( DB_COL_BorderColorG );
    	nBorderColorB = res.getInt( DB_COL_BorderColorB );
    	nBorderColorA = res.getInt( DB_COL_BorderColorA );
    	strTextValue = res.getString( DB_COL_TextValue );
    	if ( strTextValue != null )
    		strTextValue = StringExtras.rtrim( strTextValue );
    	strFont = res.getString( DB_COL_Font );
    	if ( strFont != null )
    		strFont = StringExtras.rtrim( strFont );
    	nFontStyle = res.getInt( DB_COL_FontStyle );
    	nFontSize = res.getInt( DB_COL_FontSize );
    	nFontColorR = res.getInt( DB_COL_FontColorR );
    	nFontColorG = res.getInt( DB_COL_FontColorG );
    	nFontColorB = res.getInt( DB_COL_FontColorB );
    	nHJustification = res.getInt( DB_COL_HJustification );
    	nVJustification = res.getInt( DB_COL_VJustification );
    	// The key is taken from the trimmed Stamp, so later WHERE filters use the trimmed value.
    	strKeyStamp = strStamp;
    	}

	/**
	 * Copies only the twenty column values. strKeyStamp, bNew and bDirty of this object are left
	 * alone, so a later update on it still targets this object's own stored row.
	 */
	public void copyAll( _CHSC_SUBMITTALSTAMPS other )
    	{
    	strStamp = other.strStamp;
    	strStampData = other.strStampData;
    	nColorR = other.nColorR;
    	nColorG = other.nColorG;
    	nColorB = other.nColorB;
    	nColorA = other.nColorA;
    	nBorder = other.nBorder;
    	nBorderColorR = other.nBorderColorR;
    	nBorderColorG = other.nBorderColorG;
    	nBorderColorB = other.nBorderColorB;
    	nBorderColorA = other.nBorderColorA;
    	strTextValue = other.strTextValue;
    	strFont = other.strFont;
    	nFontStyle = other.nFontStyle;
    	nFontSize = other.nFontSize;
    	nFontColorR = other.nFontColorR;
    	nFontColorG = other.nFontColorG;
    	nFontColorB = other.nFontColorB;
    	nHJustification = other.nHJustification;
    	nVJustification = other.nVJustification;
    	}

	/**
	 * Writes the fields as a new row. preInsert runs before the SQL is built and postInsert only
	 * after a successful execute; if execute throws, the flags and key stay as they were and
	 * postInsert is skipped.
	 */
	@Override
    public void insert( Connection conn )
		throws SQLException
    	{
    	preInsert( conn );
    	// The twenty placeholders pair by position with the column list, which is why the DB_COL_
    	// constants can double as parameter indexes.
    	String strQuery =
			"INSERT INTO " + getTableName() + "(" +
				conditionSelectListS( "STAMP,STAMPDATA,COLORR,COLORG,COLORB,COLORA,BORDER,BORDERCOLORR,BORDERCOLORG,BORDERCOLORB,BORDERCOLORA,TEXTVALUE,FONT,FONTSTYLE,FONTSIZE,FONTCOLORR,FONTCOLORG,FONTCOLORB,HJUSTIFICATION,VJUSTIFICATION" ) + 
			")VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    	try ( PreparedStatement stmt = conn.prepareStatement( strQuery ) )
    		{
    		// Strings are bound as they are, including null; numbers are bound as plain ints.
    		stmt.setString( DB_COL_Stamp, strStamp );
    		stmt.setString( DB_COL_StampData, strStampData );
    		stmt.setInt( DB_COL_ColorR, nColorR );
    		stmt.setInt( DB_COL_ColorG, nColorG );
    		stmt.setInt( DB_COL_ColorB, nColorB );
    		stmt.setInt( DB_COL_ColorA, nColorA );
    		stmt.setInt( DB_COL_Border, nBorder );
    		stmt.setInt( DB_COL_BorderColorR, nBorderColorR );
    		stmt.setInt( DB_COL_BorderColorG, nBorderColorG );
    		stmt.setInt( DB_COL_BorderColorB, nBorderColorB );
    		stmt.setInt( DB_COL_BorderColorA, nBorderColorA );
    		stmt.setString( DB_COL_TextValue, strTextValue );
    		stmt.setString( DB_COL_Font, strFont );
    		stmt.setInt( DB_COL_FontStyle, nFontStyle );
    		stmt.setInt( DB_COL_FontSize, nFontSize );
    		stmt.setInt( DB_COL_FontColorR, nFontColorR );
    		stmt.setInt( DB_COL_FontColorG, nFontColorG );
    		stmt.setInt( DB_COL_FontColorB, nFontColorB );
    		stmt.setInt( DB_COL_HJustification, nHJustification );
    		stmt.setInt( DB_COL_VJustification, nVJustification );
    		stmt.execute();
    		}
    	// From here on update and delete find the row by the Stamp just written.
    	strKeyStamp = strStamp;
    	bDirty = false;
    	bNew = false;
    	postInsert( conn );
    	}

	/**
	 * Rewrites all twenty columns of the row found by getWhereFilter, including Stamp itself,
	 * whether or not each field changed; preUpdate runs first and postUpdate last.
	 */
	@Override
    public void update( Connection conn )
		throws SQLException
    	{
    	preUpdate( conn );
    
    	// The trailing space after the last placeholder keeps the column list apart from the WHERE
    	// text that getWhereFilter appends.
    	String strQuery =
			"UPDATE " + getTableName() + " SET " +
			conditionSelectListS( "STAMP=?" 
                                  + ",STAMPDATA=?" 
                                  + ",COLORR=?" 
                                  + ",COLORG=?" 
                                  + ",COLORB=?" 
                                  + ",COLORA=?" 
                                  + ",BORDER=?" 
                                  + ",BORDERCOLORR=?" 
                                  + ",BORDERCOLORG=?" 
                                  + ",BORDERCOLORB=?" 
                                  + ",BORDERCOLORA=?" 
                                  + ",TEXTVALUE=?" 
                                  + ",FONT=?" 
                                  + ",FONTSTYLE=?" 
                                  + ",FONTSIZE=?" 
                                  + ",FONTCOLORR=?" 
                                  + ",FONTCOLORG=?" 
                                  + ",FONTCOLORB=?" 
                                  + ",HJUSTIFICATION=?" 
                                  + ",VJUSTIFICATION=? " ) 
    				+ getWhereFilter( conn );
    	try ( PreparedStatement stmt = conn.prepareStatement( strQuery ) )
    		{
    		// Only the twenty SET placeholders are bound, because the WHERE part carries the key
    		// as a quoted literal rather than a parameter.
    		stmt.setString( DB_COL_Stamp, strStamp );
    		stmt.setString( DB_COL_StampData, strStampData );
    		stmt.setInt( DB_COL_ColorR, nColorR );
    		stmt.setInt( DB_COL_ColorG, nColorG );
    		stmt.setInt( DB_COL_ColorB, nColorB );
    		stmt.setInt( DB_COL_ColorA, nColorA );
    		stmt.setInt( DB_COL_Border, nBorder );
    		stmt.setInt( DB_COL_BorderColorR, nBorderColorR );
    		stmt.setInt( DB_COL_BorderColorG, nBorderColorG );
    		stmt.setInt( DB_COL_BorderColorB, nBorderColorB );
    		stmt.setInt( DB_COL_BorderColorA, nBorderColorA );
    		stmt.setString( DB_COL_TextValue, strTextValue );
    		stmt.setString( DB_COL_Font, strFont );
    		stmt.setInt( DB_COL_FontStyle, nFontStyle );
    		stmt.setInt( DB_COL_FontSize, nFontSize );
    		stmt.setInt( DB_COL_FontColorR, nFontColorR );
    		stmt.setInt( DB_COL_FontColorG, nFontColorG );
    		stmt.setInt( DB_COL_FontColorB, nFontColorB );
    		stmt.setInt( DB_COL_HJustification, nHJustification );
    		stmt.setInt( DB_COL_VJustification, nVJustification );
    		stmt.execute();
    		// bDirty is cleared only after execute succeeds, so a failed update leaves the object
    		// marked dirty. strKeyStamp is refreshed after it.
    		bDirty = false;
    		strKeyStamp = strStamp;
    		}
    	// Unlike insert, update does not set bNew; only bDirty and strKeyStamp are refreshed.
    	postUpdate( conn );
    	}

	/**
	 * Builds the WHERE clause shared by update and delete, with the key placed as a literal
	 * through the inherited quote helper.
	 */
	@Override
    public String getWhereFilter( Connection conn ) 
    	{
    	String strQuery;
    		// The filter uses strKeyStamp, the Stamp value captured when the row was read,
    		// inserted or updated, not the current strStamp. After setStamp, update writes the new Stamp
    		// through STAMP=? but still finds the row by its old key, so the row is renamed in
    		// place instead of a new one being created.
    		strQuery = " WHERE Stamp = " + quote( conn, strKeyStamp );
    	return strQuery;
    	}

	/**
	 * Removes the row that strKeyStamp identifies. A plain Statement suffices because the filter
	 * holds no placeholders.
	 */
	@Override
    public void delete( Connection conn )
		throws SQLException
    	{
    	preDelete( conn );
    	String strQuery = "DELETE FROM " + getTableName() + getWhereFilter( conn );
    	try ( Statement stmt = conn.createStatement() )
    		{
    		stmt.execute( strQuery );
    		}
    	// Only bDirty is cleared; bNew and strKeyStamp keep their values, so the object still
    	// names the removed row.
    	bDirty = false;
    	postDelete( conn );
    	}

	/**
	 * Plain field reads with no conversion; string getters can return null after loading a row
	 * with SQL NULL.
	 */
	public String getStamp()
    	{
    	return strStamp;
    	}

	public String getStampData()
    	{
    	return strStampData;
    	}

	public int getColorR()
    	{
    	return nColorR;
    	}

	public int getColorG()
    	{
    	return nColorG;
    	}

	public int getColorB()
    	{
    	return nColorB;
    	}

	public int getColorA()
    	{
    	return nColorA;
    	}

	public int getBorder()
    	{
    	return nBorder;
    	}

	public int getBorderColorR()
    	{
    	return nBorderColorR;
    	}

	public int getBorderColorG()
    	{
    	return nBorderColorG;
    	}

	public int getBorderColorB()
    	{
    	return nBorderColorB;
    	}

	public int getBorderColorA()
    	{
    	return nBorderColorA;
    	}

	public String getTextValue()
    	{
    	return strTextValue;
    	}

	public String getFont()
    	{
    	return strFont;
    	}

	public int getFontStyle()
    	{
    	return nFontStyle;
    	}

	public int getFontSize()
    	{
    	return nFontSize;
    	}

	public int getFontColorR()
    	{
    	return nFontColorR;
    	}

	public int getFontColorG()
    	{
    	return nFontColorG;
    	}

	public int getFontColorB()
    	{
    	return nFontColorB;
    	}

	public int getHJustification()
    	{
    	return nHJustification;
    	}

	public int getVJustification()
    	{
    	return nVJustification;
    	}

	/**
	 * isChange runs before the assignment, so setting the same Stamp again leaves bDirty
	 * unchanged. The new Stamp does not move strKeyStamp; that only happens after insert or
	 * update.
	 */
	public void setStamp( String strStamp )
    	{
    	if ( isChange( this.strStamp, strStamp ) )
    		{
    		// The stored value is whatever testLenAndSet returns for the 32 limit that
    		// getFieldLength reports for Stamp.
    		this.strStamp = testLenAndSet( strStamp, 32 );
    		bDirty = true;
    		}
    	}

	public void setStampData( String strStampData )
    	{
    	if ( isChange( this.strStampData, strStampData ) )
    		{
    		// StampData passes -1 as its limit, the same value getFieldLength reports for it.
    		this.strStampData = testLenAndSet( strStampData, -1 );
    		bDirty = true;
    		}
    	}

	/**
	 * Each int setter follows this pattern: assign and mark dirty only when the new value differs,
	 * so writing 0 over 0 keeps the object clean.
	 */
	public void setColorR( int nColorR )
    	{
    	if ( this.nColorR != nColorR )
    		{
    		this.nColorR = nColorR;
    		bDirty = true;
    		}
    	}

	public void setColorG( int nColorG )
    	{
    	if ( this.nColorG != nColorG )
    		{
    		this.nColorG = nColorG;
    		bDirty = true;
    		}
    	}

	public void setColorB( int nColorB )
    	{
    	if ( this.nColorB != nColorB )
    		{
    		this.nColorB = nColorB;
    		bDirty = true;
    		}
    	}

	public void setColorA( int nColorA )
    	{
    	if ( this.nColorA != nColorA )
    		{
    		this.nColorA = nColorA;
    		bDirty = true;
    		}
    	}

	public void setBorder( int nBorder )
    	{
    	if ( this.nBorder != nBorder )
    		{
    		this.nBorder = nBorder;
    		bDirty = true;
    		}
    	}

	public void setBorderColorR( int nBorderColorR )
    	{
    	if ( this.nBorderColorR != nBorderColorR )
    		{
    		this.nBorderColorR = nBorderColorR;
    		bDirty = true;
    		}
    	}

	public void setBorderColorG( int nBorderColorG )
    	{
    	if ( this.nBorderColorG != nBorderColorG )
    		{
    		this.nBorderColorG = nBorderColorG;
    		bDirty = true;
    		}
    	}

	public void setBorderColorB( int nBorderColorB )
    	{
    	if ( this.nBorderColorB != nBorderColorB )
    		{
    		this.nBorderColorB = nBorderColorB;
    		bDirty = true;
    		}
    	}

	public void setBorderColorA( int nBorderColorA )
    	{
    	if ( this.nBorderColorA != nBorderColorA )
    		{
    		this.nBorderColorA = nBorderColorA;
    		bDirty = true;
    		}
    	}

	/**
	 * TextValue uses -1 as its limit, matching getFieldLength.
	 */
	public void setTextValue( String strTextValue )
    	{
    	if ( isChange( this.strTextValue, strTextValue ) )
    		{
    		this.strTextValue = testLenAndSet( strTextValue, -1 );
    		bDirty = true;
    		}
    	}

	/**
	 * Font is checked against 128, the limit reported for it by getFieldLength.
	 */
	public void setFont( String strFont )
    	{
    	if ( isChange( this.strFont, strFont ) )
    		{
    		this.strFont = testLenAndSet( strFont, 128 );
    		bDirty = true;
    		}
    	}

	public void setFontStyle( int nFontStyle )
    	{
    	if ( this.nFontStyle != nFontStyle )
    		{
    		this.nFontStyle = nFontStyle;
    		bDirty = true;
    		}
    	}

	public void setFontSize( int nFontSize )
    	{
    	if ( this.nFontSize != nFontSize )
    		{
    		this.nFontSize = nFontSize;
    		bDirty = true;
    		}
    	}

	public void setFontColorR( int nFontColorR )
    	{
    	if ( this.nFontColorR != nFontColorR )
    		{
    		this.nFontColorR = nFontColorR;
    		bDirty = true;
    		}
    	}

	public void setFontColorG( int nFontColorG )
    	{
    	if ( this.nFontColorG != nFontColorG )
    		{
    		this.nFontColorG = nFontColorG;
    		bDirty = true;
    		}
    	}

	public void setFontColorB( int nFontColorB )
    	{
    	if ( this.nFontColorB != nFontColorB )
    		{
    		this.nFontColorB = nFontColorB;
    		bDirty = true;
    		}
    	}

	public void setHJustification( int nHJustification )
    	{
    	if ( this.nHJustification != nHJustification )
    		{
    		this.nHJustification = nHJustification;
    		bDirty = true;
    		}
    	}

	public void setVJustification( int nVJustification )
    	{
    	if ( this.nVJustification != nVJustification )
    		{
    		this.nVJustification = nVJustification;
    		bDirty = true;
    		}
    	}

	/**
	 * Returns every row of the table in getSelectListS order, ready for the ResultSet constructor
	 * or set(ResultSet).
	 */
	public static ResultSet getAllRowsR( Connection conn )
		throws SQLException
    	{
    	Statement stmt;
    	stmt = conn.createStatement();
    	stmt.closeOnCompletion();
    	String strQuery = "SELECT " + getSelectListS() + " FROM " + getTableNameS();
    	// The caller must close the ResultSet, which also closes the statement created here
    	// (closeOnCompletion).
    	try
    	{
    		return stmt.executeQuery( strQuery );
    	}
    	catch (SQLException e)
    	{
    		// If the query fails, the statement is closed here because no ResultSet exists to
    		// close it.
    		stmt.close();
    		throw e;
    	}
    	}

	/**
	 * Selects rows whose Stamp equals strStamp. A null strStamp adds no condition and returns
	 * every row, the same as getAllRowsR.
	 */
	public static ResultSet getMatchingRowsR( Connection conn
				 , String strStamp )
		throws SQLException
    	{
    	String strWhere = " WHERE ";
    	String strQuery = "SELECT " + getSelectListS() + " FROM " + getTableNameS();
    
    	if ( strStamp != null )
    		{
    		// For strStamp "A1" the query ends in " WHERE  Stamp = " plus the result of quote for
    		// "A1"; strWhere then becomes " AND " for any further condition.
    		strQuery += strWhere + " Stamp = " + quote( conn, strStamp );
    		strWhere = " AND ";
    		}
    	Statement stmt;
    	stmt = conn.createStatement();
    	stmt.closeOnCompletion();
    	// The caller owns the returned ResultSet; closing it closes its Statement through
    	// closeOnCompletion.
    	try
    	{
    		return stmt.executeQuery( strQuery );
    	}
    	catch (SQLException e)
    	{
    		// Same cleanup as getAllRowsR: the statement is closed here on failure because no
    		// ResultSet will ever close it.
    		stmt.close();
    		throw e;
    	}
    	}

}
