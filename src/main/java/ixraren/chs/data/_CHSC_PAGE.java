/*
 * Holds one row of the CHSC_PAGE table as typed fields and moves it to and from the database over
 * JDBC. Reads fill every field from a ResultSet by column position, in the order given by
 * getSelectListS, and snapshot the four key fields into separate key copies. Setters raise the
 * inherited bDirty flag only when a value actually changes. Generic accessors reach the same
 * fields by case-insensitive name or by DB_COL_ index. insert, update and delete build SQL with
 * that same column order, and update and delete locate the row through getWhereFilter, which reads
 * the key copies rather than the current key fields.
 */
package ixraren.chs.data;

import ixraren.sql.DBObject;
import ixraren.util.StringExtras;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * Abstract base for the row object; bNew and bDirty come from DBObject, as do the helper calls
 * used throughout (intOrZero, bdOrZero, testLenAndSet, isChange, quote, getBLOB, the pre/post
 * hooks).
 */
public abstract class _CHSC_PAGE extends DBObject {
	/**
	 * Column constants are 1-based positions that must match the column order in getSelectListS
	 * and in the insert and update lists, because set(ResultSet) reads and the statements bind by
	 * these same literal numbers; reordering a column means changing all of them together.
	 */
	public static final int DB_COL_DBID = 1;
	public static final int DB_COL_SubmittalID = 2;
	public static final int DB_COL_SetNumber = 3;
	public static final int DB_COL_PageNumber = 4;
	public static final int DB_COL_LineUID = 5;
	public static final int DB_COL_ParentLineUID = 6;
	public static final int DB_COL_ImageDBID = 7;
	public static final int DB_COL_ImageID = 8;
	public static final int DB_COL_ImageX = 9;
	public static final int DB_COL_ImageY = 10;
	public static final int DB_COL_ImageScale = 11;
	public static final int DB_COL_ParentType = 12;
	public static final int DB_COL_ParentDBID = 13;
	public static final int DB_COL_ParentID = 14;
	public static final int DB_COL_AttachmentID = 15;
	public static final int DB_COL_AttachmentPage = 16;
	public static final int DB_COL_Quantity = 17;
	public static final int DB_COL_Type = 18;
	public static final int DB_COL_ManufacturerID = 19;
	public static final int DB_COL_PartNumber = 20;
	public static final int DB_COL_Description = 21;
	public static final int DB_COL_Notes = 22;
	public static final int DB_COL_LeadTime = 23;
	public static final int DB_COL_ActionCode = 24;
	public static final int DB_COL_Voltage = 25;
	public static final int DB_COL_Finish = 26;
	public static final int DB_COL_WLamp = 27;
	public static final int DB_COL_Thumbnail = 28;
	public static final int DB_COL_SpecifierStatus = 29;
	/**
	 * Key copies record the primary key as it was when the row was last loaded or inserted;
	 * getWhereFilter uses these, so changing DBID, SubmittalID, SetNumber or PageNumber through
	 * setters and then calling update rewrites the key of the originally loaded row instead of
	 * looking for a row with the new key.
	 */
	protected String strKeyDBID;
	protected int nKeySubmittalID;
	protected int nKeySetNumber;
	protected int nKeyPageNumber;
	/**
	 * Current values; clear starts text fields as "" but set(ResultSet) stores whatever getString
	 * returns, so a SQL NULL column leaves the field null.
	 */
	protected String strDBID;
	protected int nSubmittalID;
	protected int nSetNumber;
	protected int nPageNumber;
	protected int nLineUID;
	protected int nParentLineUID;
	protected String strImageDBID;
	protected int nImageID;
	protected int nImageX;
	protected int nImageY;
	/**
	 * Can be null after set(ResultSet), since getBigDecimal yields null for a SQL NULL; get(name)
	 * and get(index) both check for that before calling toString.
	 */
	protected BigDecimal bdImageScale;
	protected int nParentType;
	protected String strParentDBID;
	protected int nParentID;
	protected int nAttachmentID;
	protected int nAttachmentPage;
	protected int nQuantity;
	protected String strType;
	protected String strManufacturerID;
	protected String strPartNumber;
	protected String strDescription;
	protected String strNotes;
	protected String strLeadTime;
	protected int nActionCode;
	protected String strVoltage;
	protected String strFinish;
	protected String strWLamp;
	/**
	 * Loaded through getBLOB and written with setBytes; it has no text form, so get, set and
	 * setByName leave it out.
	 */
	protected byte[] byteThumbnail;
	protected int nSpecifierStatus;

	/**
	 * The ResultSet must already be positioned on a row whose columns follow getSelectListS order;
	 * the loaded object is marked neither new nor dirty.
	 */
	public _CHSC_PAGE( final ResultSet res ) throws SQLException {
		this.set(res);
	}

	/**
	 * Builds a blank object marked new; both calls receive a null connection, which the bodies of
	 * clear and clearKeys never read.
	 */
	public _CHSC_PAGE( ) throws SQLException {
		this.clear(null);
		this.clearKeys(null);
	}

	/**
	 * Looks up a field by case-insensitive name and renders integers with string concatenation, so
	 * nQuantity 12 becomes "12"; text fields come back as stored and may be null; an unknown name
	 * returns null, and a null name throws NullPointerException from compareToIgnoreCase.
	 */
	public String get( String name ) {
		if (0 == name.compareToIgnoreCase("DBID"))
			return strDBID;
		if (0 == name.compareToIgnoreCase("SubmittalID"))
			return ""+nSubmittalID;
		if (0 == name.compareToIgnoreCase("SetNumber"))
			return ""+nSetNumber;
		if (0 == name.compareToIgnoreCase("PageNumber"))
			return ""+nPageNumber;
		if (0 == name.compareToIgnoreCase("LineUID"))
			return ""+nLineUID;
		if (0 == name.compareToIgnoreCase("ParentLineUID"))
			return ""+nParentLineUID;
		if (0 == name.compareToIgnoreCase("ImageDBID"))
			return strImageDBID;
		if (0 == name.compareToIgnoreCase("ImageID"))
			return ""+nImageID;
		if (0 == name.compareToIgnoreCase("ImageX"))
			return ""+nImageX;
		if (0 == name.compareToIgnoreCase("ImageY"))
			return ""+nImageY;
		// The null check is needed because a SQL NULL scale leaves the field null after loading.
		if (0 == name.compareToIgnoreCase("ImageScale"))
			return (bdImageScale == null) ? null : bdImageScale.toString();
		if (0 == name.compareToIgnoreCase("ParentType"))
			return ""+nParentType;
		if (0 == name.compareToIgnoreCase("ParentDBID"))
			return strParentDBID;
		if (0 == name.compareToIgnoreCase("ParentID"))
			return ""+nParentID;
		if (0 == name.compareToIgnoreCase("AttachmentID"))
			return ""+nAttachmentID;
		if (0 == name.compareToIgnoreCase("AttachmentPage"))
			return ""+nAttachmentPage;
		if (0 == name.compareToIgnoreCase("Quantity"))
			return ""+nQuantity;
		if (0 == name.compareToIgnoreCase("Type"))
			return strType;
		if (0 == name.compareToIgnoreCase("ManufacturerID"))
			return strManufacturerID;
		if (0 == name.compareToIgnoreCase("PartNumber"))
			return strPartNumber;
		if (0 == name.compareToIgnoreCase("Description"))
			return strDescription;
		if (0 == name.compareToIgnoreCase("Notes"))
			return strNotes;
		if (0 == name.compareToIgnoreCase("LeadTime"))
			return strLeadTime;
		if (0 == name.compareToIgnoreCase("ActionCode"))
			return ""+nActionCode;
		if (0 == name.compareToIgnoreCase("Voltage"))
			return strVoltage;
		if (0 == name.compareToIgnoreCase("Finish"))
			return strFinish;
		if (0 == name.compareToIgnoreCase("WLamp"))
			return strWLamp;
		// The thumbnail always answers null here; callers needing the bytes use getThumbnail.
		if (0 == name.compareToIgnoreCase("Thumbnail"))
			return null; // byteThumbnail
		if (0 == name.compareToIgnoreCase("SpecifierStatus"))
			return ""+nSpecifierStatus;
		return null;
	}

	/**
	* set a variable based off its text name
	*/
	public void setByName( final String name, final String strValue ) {
		// Each test is a separate if with no else, so a match is followed by the remaining
		// comparisons, none of which can also match; unknown names and Thumbnail change nothing,
		// and numeric text goes through intOrZero or bdOrZero before reaching the setter so the
		// dirty check applies.
		if (0 == name.compareToIgnoreCase("DBID")) {
			this.setDBID(strValue);
		}
		if (0 == name.compareToIgnoreCase("SubmittalID")) {
			this.setSubmittalID(intOrZero(strValue));
		}
		if (0 == name.compareToIgnoreCase("SetNumber")) {
			this.setSetNumber(intOrZero(strValue));
		}
		if (0 == name.compareToIgnoreCase("PageNumber")) {
			this.setPageNumber(intOrZero(strValue));
		}
		if (0 == name.compareToIgnoreCase("LineUID")) {
			this.setLineUID(intOrZero(strValue));
		}
		if (0 == name.compareToIgnoreCase("ParentLineUID")) {
			this.setParentLineUID(intOrZero(strValue));
		}
		if (0 == name.compareToIgnoreCase("ImageDBID")) {
			this.setImageDBID(strValue);
		}
		if (0 == name.compareToIgnoreCase("ImageID")) {
			this.setImageID(intOrZero(strValue));
		}
		if (0 == name.compareToIgnoreCase("ImageX")) {
			this.setImageX(intOrZero(strValue));
		}
		if (0 == name.compareToIgnoreCase("ImageY")) {
			this.setImageY(intOrZero(strValue));
		}
		if (0 == name.compareToIgnoreCase("ImageScale")) {
			this.setImageScale(bdOrZero(strValue));
		}
		if (0 == name.compareToIgnoreCase("ParentType")) {
			this.setParentType(intOrZero(strValue));
		}
		if (0 == name.compareToIgnoreCase("ParentDBID")) {
			this.setParentDBID(strValue);
		}
		if (0 == name.compareToIgnoreCase("ParentID")) {
			this.setParentID(intOrZero(strValue));
		}
		if (0 == name.compareToIgnoreCase("AttachmentID")) {
			this.setAttachmentID(intOrZero(strValue));
		}
		if (0 == name.compareToIgnoreCase("AttachmentPage")) {
			this.setAttachmentPage(intOrZero(strValue));
		}
		if (0 == name.compareToIgnoreCase("Quantity")) {
			this.setQuantity(intOrZero(strValue));
		}
		if (0 == name.compareToIgnoreCase("Type")) {
			this.setType(strValue);
		}
		if (0 == name.compareToIgnoreCase("ManufacturerID")) {
			this.setManufacturerID(strValue);
		}
		if (0 == name.compareToIgnoreCase("PartNumber")) {
			this.setPartNumber(strValue);
		}
		if (0 == name.compareToIgnoreCase("Description")) {
			this.setDescription(strValue);
		}
		if (0 == name.compareToIgnoreCase("Notes")) {
			this.setNotes(strValue);
		}
		if (0 == name.compareToIgnoreCase("LeadTime")) {
			this.setLeadTime(strValue);
		}
		if (0 == name.compareToIgnoreCase("ActionCode")) {
			this.setActionCode(intOrZero(strValue));
		}
		if (0 == name.compareToIgnoreCase("Voltage")) {
			this.setVoltage(strValue);
		}
		if (0 == name.compareToIgnoreCase("Finish")) {
			this.setFinish(strValue);
		}
		if (0 == name.compareToIgnoreCase("WLamp")) {
			this.setWLamp(strValue);
		}
		if (0 == name.compareToIgnoreCase("SpecifierStatus")) {
			this.setSpecifierStatus(intOrZero(strValue));
		}
	}

	/**
	 * Index counterpart of get(name), going through the getters; index 28 (thumbnail) and any
	 * position outside 1 to 29, such as 0 or 30, return null.
	 */
	public String get( final int index ) {
		if (index == DB_COL_DBID)
			return this.getDBID();
		if (index == DB_COL_SubmittalID)
			return ""+this.getSubmittalID();
		if (index == DB_COL_SetNumber)
			return ""+this.getSetNumber();
		if (index == DB_COL_PageNumber)
			return ""+this.getPageNumber();
		if (index == DB_COL_LineUID)
			return ""+this.getLineUID();
		if (index == DB_COL_ParentLineUID)
			return ""+this.getParentLineUID();
		if (index == DB_COL_ImageDBID)
			return this.getImageDBID();
		if (index == DB_COL_ImageID)
			return ""+this.getImageID();
		if (index == DB_COL_ImageX)
			return ""+this.getImageX();
		if (index == DB_COL_ImageY)
			return ""+this.getImageY();
		if (index == DB_COL_ImageScale)
			return (this.getImageScale() == null) ? null : this.getImageScale().toString();
		if (index == DB_COL_ParentType)
			return ""+this.getParentType();
		if (index == DB_COL_ParentDBID)
			return this.getParentDBID();
		if (index == DB_COL_ParentID)
			return ""+this.getParentID();
		if (index == DB_COL_AttachmentID)
			return ""+this.getAttachmentID();
		if (index == DB_COL_AttachmentPage)
			return ""+this.getAttachmentPage();
		if (index == DB_COL_Quantity)
			return ""+this.getQuantity();
		if (index == DB_COL_Type)
			return this.getType();
		if (index == DB_COL_ManufacturerID)
			return this.getManufacturerID();
		if (index == DB_COL_PartNumber)
			return this.getPartNumber();
		if (index == DB_COL_Description)
			return this.getDescription();
		if (index == DB_COL_Notes)
			return this.getNotes();
		if (index == DB_COL_LeadTime)
			return this.getLeadTime();
		if (index == DB_COL_ActionCode)
			return ""+this.getActionCode();
		if (index == DB_COL_Voltage)
			return this.getVoltage();
		if (index == DB_COL_Finish)
			return this.getFinish();
		if (index == DB_COL_WLamp)
			return this.getWLamp();
		// the thumbnail column is skipped here
		if (index == DB_COL_SpecifierStatus)
			return ""+this.getSpecifierStatus();
		return null;
	}

	/**
	 * Reports each column's length limit, and these numbers match the limits the setters pass to
	 * testLenAndSet, e.g. 256 for PartNumber; -1 covers numeric columns, the thumbnail and the
	 * unbounded Description and Notes, and any unknown index also gives -1.
	 */
	public int getFieldLength( final int index ) {
		if( index == DB_COL_DBID )
			return 32;
		if( index == DB_COL_SubmittalID )
			return -1;
		if( index == DB_COL_SetNumber )
			return -1;
		if( index == DB_COL_PageNumber )
			return -1;
		if( index == DB_COL_LineUID )
			return -1;
		if( index == DB_COL_ParentLineUID )
			return -1;
		if( index == DB_COL_ImageDBID )
			return 32;
		if( index == DB_COL_ImageID )
			return -1;
		if( index == DB_COL_ImageX )
			return -1;
		if( index == DB_COL_ImageY )
			return -1;
		// The 6 here matches the first numeric argument insert and update pass to doBDRounding for
		// this column.
		if( index == DB_COL_ImageScale )
			return 6;
		if( index == DB_COL_ParentType )
			return -1;
		if( index == DB_COL_ParentDBID )
			return 32;
		if( index == DB_COL_ParentID )
			return -1;
		if( index == DB_COL_AttachmentID )
			return -1;
		if( index == DB_COL_AttachmentPage )
			return -1;
		if( index == DB_COL_Quantity )
			return -1;
		if( index == DB_COL_Type )
			return 32;
		if( index == DB_COL_ManufacturerID )
			return 32;
		if( index == DB_COL_PartNumber )
			return 256;
		if( index == DB_COL_Description )
			return -1;
		if( index == DB_COL_Notes )
			return -1;
		if( index == DB_COL_LeadTime )
			return 32;
		if( index == DB_COL_ActionCode )
			return -1;
		if( index == DB_COL_Voltage )
			return 32;
		if( index == DB_COL_Finish )
			return 32;
		if( index == DB_COL_WLamp )
			return 32;
		if( index == DB_COL_Thumbnail )
			return -1; // byteThumbnail
		if( index == DB_COL_SpecifierStatus )
			return -1;
		return -1;
	}

	/**
	 * Name-keyed copy of the index version; both, and the setters, must change together when a
	 * limit changes, and an unknown name gives -1.
	 */
	public int getFieldLength( final String name ) {
		if( 0 == name.compareToIgnoreCase("DBID") )
			return 32;
		if( 0 == name.compareToIgnoreCase("SubmittalID") )
			return -1;
		if( 0 == name.compareToIgnoreCase("SetNumber") )
			return -1;
		if( 0 == name.compareToIgnoreCase("PageNumber") )
			return -1;
		if( 0 == name.compareToIgnoreCase("LineUID") )
			return -1;
		if( 0 == name.compareToIgnoreCase("ParentLineUID") )
			return -1;
		if( 0 == name.compareToIgnoreCase("ImageDBID") )
			return 32;
		if( 0 == name.compareToIgnoreCase("ImageID") )
			return -1;
		if( 0 == name.compareToIgnoreCase("ImageX") )
			return -1;
		if( 0 == name.compareToIgnoreCase("ImageY") )
			return -1;
		if( 0 == name.compareToIgnoreCase("ImageScale") )
			return 6;
		if( 0 == name.compareToIgnoreCase("ParentType") )
			return -1;
		if( 0 == name.compareToIgnoreCase("ParentDBID") )
			return 32;
		if( 0 == name.compareToIgnoreCase("ParentID") )
			return -1;
		if( 0 == name.compareToIgnoreCase("AttachmentID") )
			return -1;
		if( 0 == name.compareToIgnoreCase("AttachmentPage") )
			return -1;
		if( 0 == name.compareToIgnoreCase("Quantity") )
			return -1;
		if( 0 == name.compareToIgnoreCase("Type") )
			return 32;
		if( 0 == name.compareToIgnoreCase("ManufacturerID") )
			return 32;
		if( 0 == name.compareToIgnoreCase("PartNumber") )
			return 256;
		if( 0 == name.compareToIgnoreCase("Description") )
			return -1;
		if( 0 == name.compareToIgnoreCase("Notes") )
			return -1;
		if( 0 == name.compareToIgnoreCase("LeadTime") )
			return 32;
		if( 0 == name.compareToIgnoreCase("ActionCode") )
			return -1;
		if( 0 == name.compareToIgnoreCase("Voltage") )
			return 32;
		if( 0 == name.compareToIgnoreCase("Finish") )
			return 32;
		if( 0 == name.compareToIgnoreCase("WLamp") )
			return 32;
		if( 0 == name.compareToIgnoreCase("Thumbnail") )
			return -1; // byteThumbnail
		if( 0 == name.compareToIgnoreCase("SpecifierStatus") )
			return -1;
		return -1;
	}

	/**
	 * Index counterpart of setByName; position 28 and out-of-range indexes are ignored silently.
	 */
	public void set( final int index, final String strValue ) {
		if (index == DB_COL_DBID)
			this.setDBID(strValue);
		if (index == DB_COL_SubmittalID)
			this.setSubmittalID(intOrZero(strValue));
		if (index == DB_COL_SetNumber)
			this.setSetNumber(intOrZero(strValue));
		if (index == DB_COL_PageNumber)
			this.setPageNumber(intOrZero(strValue));
		if (index == DB_COL_LineUID)
			this.setLineUID(intOrZero(strValue));
		if (index == DB_COL_ParentLineUID)
			this.setParentLineUID(intOrZero(strValue));
		if (index == DB_COL_ImageDBID)
			this.setImageDBID(strValue);
		if (index == DB_COL_ImageID)
			this.setImageID(intOrZero(strValue));
		if (index == DB_COL_ImageX)
			this.setImageX(intOrZero(strValue));
		if (index == DB_COL_ImageY)
			this.setImageY(intOrZero(strValue));
		if (index == DB_COL_ImageScale)
			this.setImageScale(bdOrZero(strValue));
		if (index == DB_COL_ParentType)
			this.setParentType(intOrZero(strValue));
		if (index == DB_COL_ParentDBID)
			this.setParentDBID(strValue);
		if (index == DB_COL_ParentID)
			this.setParentID(intOrZero(strValue));
		if (index == DB_COL_AttachmentID)
			this.setAttachmentID(intOrZero(strValue));
		if (index == DB_COL_AttachmentPage)
			this.setAttachmentPage(intOrZero(strValue));
		if (index == DB_COL_Quantity)
			this.setQuantity(intOrZero(strValue));
		if (index == DB_COL_Type)
			this.setType(strValue);
		if (index == DB_COL_ManufacturerID)
			this.setManufacturerID(strValue);
		if (index == DB_COL_PartNumber)
			this.setPartNumber(strValue);
		if (index == DB_COL_Description)
			this.setDescription(strValue);
		if (index == DB_COL_Notes)
			this.setNotes(strValue);
		if (index == DB_COL_LeadTime)
			this.setLeadTime(strValue);
		if (index == DB_COL_ActionCode)
			this.setActionCode(intOrZero(strValue));
		if (index == DB_COL_Voltage)
			this.setVoltage(strValue);
		if (index == DB_COL_Finish)
			this.setFinish(strValue);
		if (index == DB_COL_WLamp)
			this.setWLamp(strValue);
		// the thumbnail column is skipped here
		if (index == DB_COL_SpecifierStatus)
			this.setSpecifierStatus(intOrZero(strValue));
	}

	/**
	 * Instance wrapper so code holding a DBObject reference gets this table's column list.
	 */
	public String getSelectList( ) {
		return getSelectListS();
	}

	/**
	 * The column order here is the contract for set(ResultSet), which reads positions 1 to 29; any
	 * query whose rows are passed to set must use this list.
	 */
	public static String getSelectListS( ) {
		return conditionSelectListS( "DBID,SUBMITTALID,SETNUMBER,PAGENUMBER,LINEUID,PARENTLINEUID,"
			+ "IMAGEDBID,IMAGEID,IMAGEX,IMAGEY,IMAGESCALE,PARENTTYPE,PARENTDBID,PARENTID,ATTACHMENTID,"
			+ "ATTACHMENTPAGE,QUANTITY,TYPE,MANUFACTURERID,PARTNUMBER,DESCRIPTION,NOTES,LEADTIME,"
			+ "ACTIONCODE,VOLTAGE,FINISH,WLAMP,THUMBNAIL,SPECIFIERSTATUS");
	}

	public String getTableName( ) {
		return "CHSC_PAGE";
	}

	public static String getTableNameS( ) {
		return "CHSC_PAGE";
	}

	/**
	 * Resets every field to an empty default and marks the object new, giving "" for text, 0 for
	 * numbers, BigDecimal.ZERO for the scale and an empty array for the thumbnail; bDirty and the
	 * key copies are left as they were.
	 */
	public void clear( final Connection conn ) throws SQLException {
		bNew = true;
		strDBID = "";
		nSubmittalID = 0;
		nSetNumber = 0;
		nPageNumber = 0;
		nLineUID = 0;
		nParentLineUID = 0;
		strImageDBID = "";
		nImageID = 0;
		nImageX = 0;
		nImageY = 0;
		bdImageScale = BigDecimal.ZERO;
		nParentType = 0;
		strParentDBID = "";
		nParentID = 0;
		nAttachmentID = 0;
		nAttachmentPage = 0;
		nQuantity = 0;
		strType = "";
		strManufacturerID = "";
		strPartNumber = "";
		strDescription = "";
		strNotes = "";
		strLeadTime = "";
		nActionCode = 0;
		strVoltage = "";
		strFinish = "";
		strWLamp = "";
		byteThumbnail = new byte[ 0 ];
		nSpecifierStatus = 0;
	}

	/**
	* clear primary key fields
	*/
	public void clearKeys( final Connection conn ) throws SQLException {
		// Resets only the four current key fields; the key copies used by getWhereFilter stay
		// unchanged.
		bNew = true;
		strDBID = "";
		nSubmittalID = 0;
		nSetNumber = 0;
		nPageNumber = 0;
	}

	/**
	* retrieve a new value for this object from a ResultSet object
	*/
	public void set( final ResultSet res ) throws SQLException {
		// Marks the object loaded and clean before reading, then fills fields strictly by
		// position; getInt returns 0 for a SQL NULL integer, so a NULL and a stored 0 look the
		// same afterwards.
		bNew = false;
		bDirty = false;
		strDBID = res.getString(1);
		// The null check keeps rtrim from receiving a NULL column value; the same pattern repeats
		// for each text column.
		if (strDBID != null)
			strDBID = StringExtras.rtrim( strDBID );
		nSubmittalID = res.getInt(2);
		nSetNumber = res.getInt(3);
		nPageNumber = res.getInt(4);
		nLineUID = res.getInt(5);
		nParentLineUID = res.getInt(6);
		strImageDBID = res.getString(7);
		if (strImageDBID != null)
			strImageDBID = StringExtras.rtrim( strImageDBID );
		nImageID = res.getInt(8);
		nImageX = res.getInt(9);
		nImageY = res.getInt(10);
		bdImageScale = res.getBigDecimal(11);
		nParentType = res.getInt(12);
		strParentDBID = res.getString(13);
		if (strParentDBID != null)
			strParentDBID = StringExtras.rtrim( strParentDBID );
		nParentID = res.getInt(14);
		nAttachmentID = res.getInt(15);
		nAttachmentPage = res.getInt(16);
		nQuantity = res.getInt(17);
		strType = res.getString(18);
		if (strType != null)
			strType = StringExtras.rtrim( strType );
		strManufacturerID = res.getString(19);
		if (strManufacturerID != null)
			strManufacturerID = StringExtras.rtrim( strManufacturerID );
		strPartNumber = res.getString(20);
		if (strPartNumber != null)
			strPartNumber = StringExtras.rtrim( strPartNumber );
		strDescription = res.getString(21);
		if (strDescription != null)
			strDescription = StringExtras.rtrim( strDescription );
		strNotes = res.getString(22);
		if (strNotes != null)
			strNotes = StringExtras.rtrim( strNotes );
		strLeadTime = res.getString(23);
		if (strLeadTime != null)
			strLeadTime = StringExtras.rtrim( strLeadTime );
		nActionCode = res.getInt(24);
		strVoltage = res.getString(25);
		if (strVoltage != null)
			strVoltage = StringExtras.rtrim( strVoltage );
		strFinish = res.getString(26);
		if (strFinish != null)
			strFinish = StringExtras.rtrim( strFinish );
		strWLamp = res.getString(27);
		if (strWLamp != null)
			strWLamp = StringExtras.rtrim( strWLamp );
		// The thumbnail is read through getBLOB, not getBytes.
		byteThumbnail = getBLOB(res, 28);
		nSpecifierStatus = res.getInt(29);
		// Key copies are taken after loading so that later setter changes do not alter which row
		// update and delete target.
		strKeyDBID = strDBID;
		nKeySubmittalID = nSubmittalID;
		nKeySetNumber = nSetNumber;
		nKeyPageNumber = nPageNumber;
	}

	/**
	* copy all field values from another object
	*/
	public void copyAll( final _CHSC_PAGE obj ) {
		// Copies current values only; key copies, bNew and bDirty are not touched, and
		// bdImageScale and byteThumbnail end up sharing the same objects with obj, so changing the
		// array contents affects both.
		strDBID = obj.strDBID;
		nSubmittalID = obj.nSubmittalID;
		nSetNumber = obj.nSetNumber;
		nPageNumber = obj.nPageNumber;
		nLineUID = obj.nLineUID;
		nParentLineUID = obj.nParentLineUID;
		strImageDBID = obj.strImageDBID;
		nImageID = obj.nImageID;
		nImageX = obj.nImageX;
		nImageY = obj.nImageY;
		bdImageScale = obj.bdImageScale;
		nParentType = obj.nParentType;
		strParentDBID = obj.strParentDBID;
		nParentID = obj.nParentID;
		nAttachmentID = obj.nAttachmentID;
		nAttachmentPage = obj.nAttachmentPage;
		nQuantity = obj.nQuantity;
		strType = obj.strType;
		strManufacturerID = obj.strManufacturerID;
		strPartNumber = obj.strPartNumber;
		strDescription = obj.strDescription;
		strNotes = obj.strNotes;
		strLeadTime = obj.strLeadTime;
		nActionCode = obj.nActionCode;
		strVoltage = obj.strVoltage;
		strFinish = obj.strFinish;
		strWLamp = obj.strWLamp;
		byteThumbnail = obj.byteThumbnail;
		nSpecifierStatus = obj.nSpecifierStatus;
	}

	/**
	 * Runs preInsert, binds all 29 values, and only after execute returns updates the key copies,
	 * clears both flags and runs postInsert; if execute throws, the flags and key copies keep
	 * their earlier values and postInsert is skipped.
	 */
	public void insert( final Connection conn ) throws SQLException {
		preInsert(conn);
		// This column list repeats getSelectListS and must stay in the same order as the bind
		// positions below.
		String strQuery = "INSERT INTO " + getTableName() + "" +
			"(" + conditionSelectListS( "DBID,SUBMITTALID,SETNUMBER,PAGENUMBER,LINEUID,PARENTLINEUID,"
				+ "IMAGEDBID,IMAGEID,IMAGEX,IMAGEY,IMAGESCALE,PARENTTYPE,PARENTDBID,PARENTID,ATTACHMENTID,"
				+ "ATTACHMENTPAGE,QUANTITY,TYPE,MANUFACTURERID,PARTNUMBER,DESCRIPTION,NOTES,LEADTIME,"
				+ "ACTIONCODE,VOLTAGE,FINISH,WLAMP,THUMBNAIL,SPECIFIERSTATUS") + ")" +
			"VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
		try (PreparedStatement stmt = conn.prepareStatement(strQuery)) {
			stmt.setString( 1, strDBID );
			stmt.setInt( 2, nSubmittalID );
			stmt.setInt( 3, nSetNumber );
			stmt.setInt( 4, nPageNumber );
			stmt.setInt( 5, nLineUID );
			stmt.setInt( 6, nParentLineUID );
			stmt.setString( 7, strImageDBID );
			stmt.setInt( 8, nImageID );
			stmt.setInt( 9, nImageX );
			stmt.setInt( 10, nImageY );
			// The scale is passed through doBDRounding with 6 and 4 before binding; the same call
			// appears in update.
			stmt.setBigDecimal( 11, doBDRounding("ImageScale", bdImageScale, 6, 4) );
			stmt.setInt( 12, nParentType );
			stmt.setString( 13, strParentDBID );
			stmt.setInt( 14, nParentID );
			stmt.setInt( 15, nAttachmentID );
			stmt.setInt( 16, nAttachmentPage );
			stmt.setInt( 17, nQuantity );
			stmt.setString( 18, strType );
			stmt.setString( 19, strManufacturerID );
			stmt.setString( 20, strPartNumber );
			stmt.setString( 21, strDescription );
			stmt.setString( 22, strNotes );
			stmt.setString( 23, strLeadTime );
			stmt.setInt( 24, nActionCode );
			stmt.setString( 25, strVoltage );
			stmt.setString( 26, strFinish );
			stmt.setString( 27, strWLamp );
			stmt.setBytes( 28, byteThumbnail );
			stmt.setInt( 29, nSpecifierStatus );
			stmt.execute();
		}
		strKeyDBID = strDBID;
		nKeySubmittalID = nSubmittalID;
		nKeySetNumber = nSetNumber;
		nKeyPageNumber = nPageNumber;
		bDirty = false;
		bNew = false;
		postInsert(conn);
	}

	/**
	 * Runs preUpdate, then sets all 29 columns, keys included, for the row matched by the key
	 * copies; the key copies are not refreshed here, so after a key change a second update still
	 * filters on the values from the last load or insert.
	 */
	public void update( final Connection conn ) throws SQLException {
		preUpdate(conn);
		String strQuery = "UPDATE " + getTableName() + " SET "
			+ conditionSelectListS( "DBID=?,SUBMITTALID=?,SETNUMBER=?,PAGENUMBER=?,LINEUID=?,PARENTLINEUID=?,"
				+ "IMAGEDBID=?,IMAGEID=?,IMAGEX=?,IMAGEY=?,IMAGESCALE=?,PARENTTYPE=?,PARENTDBID=?,PARENTID=?,"
				+ "ATTACHMENTID=?,ATTACHMENTPAGE=?,QUANTITY=?,TYPE=?,MANUFACTURERID=?,PARTNUMBER=?,DESCRIPTION=?,NOTES=?,"
				+ "LEADTIME=?,ACTIONCODE=?,VOLTAGE=?,FINISH=?,WLAMP=?,THUMBNAIL=?,SPECIFIERSTATUS=? ")
			+ getWhereFilter(conn);
		try (PreparedStatement stmt = conn.prepareStatement(strQuery)) {
			stmt.setString( 1, strDBID );
			stmt.setInt( 2, nSubmittalID );
			stmt.setInt( 3, nSetNumber );
			stmt.setInt( 4, nPageNumber );
			stmt.setInt( 5, nLineUID );
			stmt.setInt( 6, nParentLineUID );
			stmt.setString( 7, strImageDBID );
			stmt.setInt( 8, nImageID );
			stmt.setInt( 9, nImageX );
			stmt.setInt( 10, nImageY );
			stmt.setBigDecimal( 11, doBDRounding("ImageScale", bdImageScale, 6, 4) );
			stmt.setInt( 12, nParentType );
			stmt.setString( 13, strParentDBID );
			stmt.setInt( 14, nParentID );
			stmt.setInt( 15, nAttachmentID );
			stmt.setInt( 16, nAttachmentPage );
			stmt.setInt( 17, nQuantity );
			stmt.setString( 18, strType );
			stmt.setString( 19, strManufacturerID );
			stmt.setString( 20, strPartNumber );
			stmt.setString( 21, strDescription );
			stmt.setString( 22, strNotes );
			stmt.setString( 23, strLeadTime );
			stmt.setInt( 24, nActionCode );
			stmt.setString( 25, strVoltage );
			stmt.setString( 26, strFinish );
			stmt.setString( 27, strWLamp );
			stmt.setBytes( 28, byteThumbnail );
			stmt.setInt( 29, nSpecifierStatus );
			stmt.execute();
			// Cleared inside the try, so it stays set if execute throws, and postUpdate is then
			// skipped.
			bDirty = false;
		}
		postUpdate(conn);
	}

	/**
	 * Builds the filter from the four key copies with each value passed through quote, integers
	 * included; the leading space lets callers append it directly after the table name or SET
	 * list, e.g. key copies "A1", 5, 2, 7 give " WHERE DBID = " plus quote of "A1", then " AND
	 * SubmittalID = " plus quote of 5, and so on.
	 */
	public String getWhereFilter( final Connection conn ) {
		String strQuery = " WHERE DBID = "
			+ quote(conn, strKeyDBID)
			+" AND SubmittalID = "
			+ quote(conn, nKeySubmittalID)
			+" AND SetNumber = "
			+ quote(conn, nKeySetNumber)
			+" AND PageNumber = "
			+ quote(conn, nKeyPageNumber)
			+"";
		return strQuery;
	}

	/**
	 * Uses a plain Statement because the key values are already inlined by getWhereFilter; bNew is
	 * left as it was, and postDelete runs only if the DELETE succeeds.
	 */
	public void delete( final Connection conn ) throws SQLException {
		preDelete(conn);
		String strQuery = "DELETE FROM " + getTableName() + getWhereFilter(conn);
		try (Statement stmt = conn.createStatement()) {
			stmt.execute(strQuery);
		}
		bDirty = false;
		postDelete(conn);
	}

	public String getDBID( ) {
		return strDBID;
	}

	public int getSubmittalID( ) {
		return nSubmittalID;
	}

	public int getSetNumber( ) {
		return nSetNumber;
	}

	public int getPageNumber( ) {
		return nPageNumber;
	}

	public int getLineUID( ) {
		return nLineUID;
	}

	public int getParentLineUID( ) {
		return nParentLineUID;
	}

	public String getImageDBID( ) {
		return strImageDBID;
	}

	public int getImageID( ) {
		return nImageID;
	}

	public int getImageX( ) {
		return nImageX;
	}

	public int getImageY( ) {
		return nImageY;
	}

	/**
	 * May return null after loading a row whose scale column is NULL.
	 */
	public BigDecimal getImageScale( ) {
		return bdImageScale;
	}

	public int getParentType( ) {
		return nParentType;
	}

	public String getParentDBID( ) {
		return strParentDBID;
	}

	public int getParentID( ) {
		return nParentID;
	}

	public int getAttachmentID( ) {
		return nAttachmentID;
	}

	public int getAttachmentPage( ) {
		return nAttachmentPage;
	}

	public int getQuantity( ) {
		return nQuantity;
	}

	public String getType( ) {
		return strType;
	}

	public String getManufacturerID( ) {
		return strManufacturerID;
	}

	public String getPartNumber( ) {
		return strPartNumber;
	}

	public String getDescription( ) {
		return strDescription;
	}

	public String getNotes( ) {
		return strNotes;
	}

	public String getLeadTime( ) {
		return strLeadTime;
	}

	public int getActionCode( ) {
		return nActionCode;
	}

	public String getVoltage( ) {
		return strVoltage;
	}

	public String getFinish( ) {
		return strFinish;
	}

	public String getWLamp( ) {
		return strWLamp;
	}

	/**
	 * Returns the stored array itself, so a caller that changes its bytes changes this object's
	 * thumbnail without setting bDirty.
	 */
	public byte[] getThumbnail( ) {
		return byteThumbnail;
	}

	public int getSpecifierStatus( ) {
		return nSpecifierStatus;
	}

	/**
	 * Writes only when isChange reports a difference, storing the result of testLenAndSet with the
	 * same 32 reported by getFieldLength; assigning an unchanged value keeps a clean object clean.
	 */
	public void setDBID( final String strDBID ) {
		if( isChange(this.strDBID, strDBID) ) {
			this.strDBID = testLenAndSet( strDBID, 32 );
			bDirty = true;
		}
	}

	/**
	 * Integer setters compare with plain inequality, so only a different number marks the object
	 * dirty.
	 */
	public void setSubmittalID( final int nSubmittalID ) {
		if( this.nSubmittalID != nSubmittalID ) {
			this.nSubmittalID = nSubmittalID;
			bDirty = true;
		}
	}

	public void setSetNumber( final int nSetNumber ) {
		if( this.nSetNumber != nSetNumber ) {
			this.nSetNumber = nSetNumber;
			bDirty = true;
		}
	}

	public void setPageNumber( final int nPageNumber ) {
		if( this.nPageNumber != nPageNumber ) {
			this.nPageNumber = nPageNumber;
			bDirty = true;
		}
	}

	public void setLineUID( final int nLineUID ) {
		if( this.nLineUID != nLineUID ) {
			this.nLineUID = nLineUID;
			bDirty = true;
		}
	}

	public void setParentLineUID( final int nParentLineUID ) {
		if( this.nParentLineUID != nParentLineUID ) {
			this.nParentLineUID = nParentLineUID;
			bDirty = true;
		}
	}

	public void setImageDBID( final String strImageDBID ) {
		if( isChange(this.strImageDBID, strImageDBID) ) {
			this.strImageDBID = testLenAndSet( strImageDBID, 32 );
			bDirty = true;
		}
	}

	public void setImageID( final int nImageID ) {
		if( this.nImageID != nImageID ) {
			this.nImageID = nImageID;
			bDirty = true;
		}
	}

	public void setImageX( final int nImageX ) {
		if( this.nImageX != nImageX ) {
			this.nImageX = nImageX;
			bDirty = true;
		}
	}

	public void setImageY( final int nImageY ) {
		if( this.nImageY != nImageY ) {
			this.nImageY = nImageY;
			bDirty = true;
		}
	}

	/**
	 * No length test here; the value is stored as given and rounded through doBDRounding only when
	 * insert or update binds it.
	 */
	public void setImageScale( final BigDecimal bdImageScale ) {
		if( isChange(this.bdImageScale, bdImageScale) ) {
			this.bdImageScale=bdImageScale;
			bDirty = true;
		}
	}

	public void setParentType( final int nParentType ) {
		if( this.nParentType != nParentType ) {
			this.nParentType = nParentType;
			bDirty = true;
		}
	}

	public void setParentDBID( final String strParentDBID ) {
		if( isChange(this.strParentDBID, strParentDBID) ) {
			this.strParentDBID = testLenAndSet( strParentDBID, 32 );
			bDirty = true;
		}
	}

	public void setParentID( final int nParentID ) {
		if( this.nParentID != nParentID ) {
			this.nParentID = nParentID;
			bDirty = true;
		}
	}

	public void setAttachmentID( final int nAttachmentID ) {
		if( this.nAttachmentID != nAttachmentID ) {
			this.nAttachmentID = nAttachmentID;
			bDirty = true;
		}
	}

	public void setAttachmentPage( final int nAttachmentPage ) {
		if( this.nAttachmentPage != nAttachmentPage ) {
			this.nAttachmentPage = nAttachmentPage;
			bDirty = true;
		}
	}

	public void setQuantity( final int nQuantity ) {
		if( this.nQuantity != nQuantity ) {
			this.nQuantity = nQuantity;
			bDirty = true;
		}
	}

	public void setType( final String strType ) {
		if( isChange(this.strType, strType) ) {
			this.strType = testLenAndSet( strType, 32 );
			bDirty = true;
		}
	}

	public void setManufacturerID( final String strManufacturerID ) {
		if( isChange(this.strManufacturerID, strManufacturerID) ) {
			this.strManufacturerID = testLenAndSet( strManufacturerID, 32 );
			bDirty = true;
		}
	}

	/**
	 * PartNumber is the one text column with a 256 limit; getFieldLength reports the same number.
	 */
	public void setPartNumber( final String strPartNumber ) {
		if( isChange(this.strPartNumber, strPartNumber) ) {
			this.strPartNumber = testLenAndSet( strPartNumber, 256 );
			bDirty = true;
		}
	}

	public void setDescription( final String strDescription ) {
		if( isChange(this.strDescription, strDescription) ) {
			// -1 is passed as the limit, matching the -1 getFieldLength reports for Description;
			// Notes below does the same.
			this.strDescription = testLenAndSet( strDescription, -1 );
			bDirty = true;
		}
	}

	public void setNotes( final String strNotes ) {
		if( isChange(this.strNotes, strNotes) ) {
			this.strNotes = testLenAndSet( strNotes, -1 );
			bDirty = true;
		}
	}

	public void setLeadTime( final String strLeadTime ) {
		if( isChange(this.strLeadTime, strLeadTime) ) {
			this.strLeadTime = testLenAndSet( strLeadTime, 32 );
			bDirty = true;
		}
	}

	public void setActionCode( final int nActionCode ) {
		if( this.nActionCode != nActionCode ) {
			this.nActionCode = nActionCode;
			bDirty = true;
		}
	}

	public void setVoltage( final String strVoltage ) {
		if( isChange(this.strVoltage, strVoltage) ) {
			this.strVoltage = testLenAndSet( strVoltage, 32 );
			bDirty = true;
		}
	}

	public void setFinish( final String strFinish ) {
		if( isChange(this.strFinish, strFinish) ) {
			this.strFinish = testLenAndSet( strFinish, 32 );
			bDirty = true;
		}
	}

	public void setWLamp( final String strWLamp ) {
		if( isChange(this.strWLamp, strWLamp) ) {
			this.strWLamp = testLenAndSet( strWLamp, 32 );
			bDirty = true;
		}
	}

	/**
	 * Stores the caller's array reference, so later changes to that array alter the thumbnail
	 * without going through this setter.
	 */
	public void setThumbnail( final byte[] byteThumbnail ) {
		if( isChange(this.byteThumbnail, byteThumbnail) ) {
			this.byteThumbnail = byteThumbnail;
			bDirty = true;
		}
	}

	public void setSpecifierStatus( final int nSpecifierStatus ) {
		if( this.nSpecifierStatus != nSpecifierStatus ) {
			this.nSpecifierStatus = nSpecifierStatus;
			bDirty = true;
		}
	}

	/**
	 * Returns every row in getSelectListS order, ready for set(ResultSet); the caller owns the
	 * ResultSet and must close it.
	 */
	public static ResultSet getAllRowsR( final Connection conn ) throws SQLException {
		// The Statement is not closed here. Closing the ResultSet closes it too, through
		// closeOnCompletion.
		Statement stmt = conn.createStatement();
		// With closeOnCompletion, closing the returned ResultSet also closes this Statement.
		stmt.closeOnCompletion();
		String strQuery = "SELECT "+ getSelectListS() +" FROM "+ getTableNameS();
		try {
			return stmt.executeQuery(strQuery);
		} catch (SQLException e) {
			// When the query fails the Statement is closed before rethrowing, since no ResultSet
			// exists for the caller to close.
			stmt.close();
			throw e;
		}
	}

	/**
	* Retrieve a ResultSet object that contains all row(s) matching the
	* input query fields. The caller is responsible for closing the
	* ResultSet and its parent Statement object.
	* A null DBID disables the filter on that field; the integer key
	* fields are always matched exactly.
	*
	* @param conn connection to an open database
	* @param strDBIDQuery primary key -- unique row identifier
	* @param nSubmittalIDQuery
	* @param nSetNumberQuery
	* @param nPageNumberQuery
	* @return a record set that contains zero to many rows
	*/
	public static ResultSet getMatchingRowsR( final Connection conn,
			final String strDBIDQuery, final int nSubmittalIDQuery,
			final int nSetNumberQuery, final int nPageNumberQuery ) throws SQLException {
		// strWhere begins as " WHERE " and becomes " AND " after the first clause; because the
		// SubmittalID clause is always appended, the null-DBID case still yields a valid filter,
		// e.g. null, 10, 1, 3 gives "WHERE SubmittalID = quote(10) AND SetNumber = quote(1) AND
		// PageNumber = quote(3)".
		String strWhere = " WHERE ";
		String strQuery = "SELECT "+ getSelectListS() +" FROM "+ getTableNameS();
		if (strDBIDQuery != null) {
			strQuery = strQuery + strWhere + " DBID = " + quote(conn, strDBIDQuery);
			strWhere = " AND ";
		}
		strQuery = strQuery + strWhere + " SubmittalID = " + quote(conn, nSubmittalIDQuery);
		strWhere = " AND ";
		strQuery = strQuery + strWhere + " SetNumber = " + quote(conn, nSetNumberQuery);
		strWhere = " AND ";
		strQuery = strQuery + strWhere + " PageNumber = " + quote(conn, nPageNumberQuery);
		strWhere = " AND ";
		// The Statement is created only after the query text is complete, and closeOnCompletion
		// ties its lifetime to the returned ResultSet as in getAllRowsR.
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
