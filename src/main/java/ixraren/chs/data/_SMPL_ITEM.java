/*
 * Maps one row of the SMPL_ITEM table onto typed fields and moves it between Java and a JDBC
 * connection. Rows come in through set(ResultSet), for example from the static getAllRowsR or
 * getMatchingRowsR queries. They are edited through the typed setters, or through get, set and
 * setByName, which convert to and from text by column name or DB_COL index, and they go out
 * through insert, update or delete. Each setter raises bDirty only on a real change, and insert,
 * update and set(ResultSet) refresh the key snapshot that getWhereFilter uses to find the stored
 * row. Each write is wrapped in the inherited pre and post hooks: the pre hook runs before the SQL
 * is built, and the post hook runs only after the statement has succeeded.
 */
package ixraren.chs.data;

import ixraren.sql.DBObject;
import ixraren.util.StringExtras;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.Date;

/**
 * Abstract base for one SMPL_ITEM row, whose key is the pair DBID and SampleKitID. Each instance
 * holds the current column values plus a snapshot of the key as last loaded, inserted or updated
 * (strKeyDBID, nKeySampleKitID). bNew and bDirty track whether the row is stored and whether it
 * has changed since then.
 */
abstract public class _SMPL_ITEM extends DBObject
{

	/**
	 * Column positions 1 to 35. Each constant serves as the column index read by set(ResultSet),
	 * as the parameter index bound in insert and update, and as the position of that column in the
	 * lists written out in getSelectListS, insert and update. The same numbers key get(int),
	 * set(int, String) and getFieldLength(int). Reordering or adding a column means changing every
	 * one of those lists and both placeholder sets together; otherwise values land in the wrong
	 * column.
	 */
	public static final int DB_COL_DBID             =  1;
	public static final int DB_COL_SampleKitID      =  2;
	public static final int DB_COL_TAG              =  3;
	public static final int DB_COL_Status           =  4;
	public static final int DB_COL_NextCheckout     =  5;
	public static final int DB_COL_ManufacturerID   =  6;
	public static final int DB_COL_PartNumber       =  7;
	public static final int DB_COL_Description      =  8;
	public static final int DB_COL_ReturnByDate     =  9;
	public static final int DB_COL_SampleType       = 10;
	public static final int DB_COL_Picture          = 11;
	public static final int DB_COL_Condition        = 12;
	public static final int DB_COL_ReorderPoint     = 13;
	public static final int DB_COL_DateReceived     = 14;
	public static final int DB_COL_SCAC             = 15;
	public static final int DB_COL_TrackingNumber   = 16;
	public static final int DB_COL_DateReturned     = 17;
	public static final int DB_COL_ReturnSCAC       = 18;
	public static final int DB_COL_ReturnTrackingNumber =      19;
	public static final int DB_COL_ProductURL       = 20;
	public static final int DB_COL_Notes            = 21;
	public static final int DB_COL_ParentType       = 22;
	public static final int DB_COL_ParentDBID       = 23;
	public static final int DB_COL_ParentID         = 24;
	public static final int DB_COL_LocationID       = 25;
	public static final int DB_COL_BinLocationDBID  = 26;
	public static final int DB_COL_BinLocationID    = 27;
	public static final int DB_COL_DroppedDistributorID =      28;
	public static final int DB_COL_DroppedContactDBID   =      29;
	public static final int DB_COL_DroppedContactID     =      30;
	public static final int DB_COL_SalesUserID      = 31;
	public static final int DB_COL_CreateUserID     = 32;
	public static final int DB_COL_CreateDate       = 33;
	public static final int DB_COL_UpdateUserID     = 34;
	public static final int DB_COL_UpdateDate       = 35;

	/**
	 * Key values as the row was last loaded, inserted or updated. They are kept apart from strDBID and
	 * nSampleKitID so that getWhereFilter still finds the stored row after the key setters have
	 * changed the current values.
	 */
	protected String   strKeyDBID;
	protected int      nKeySampleKitID;
	/**
	 * Current column values, edited through the setters and written by insert and update. clear
	 * puts empty strings, zeros and getDBTime results here. set(ResultSet) can leave string and
	 * date fields null when the column holds SQL NULL.
	 */
	protected String   strDBID;
	protected int      nSampleKitID;
	protected String   strTAG;
	protected int      nStatus;
	protected int      nNextCheckout;
	protected String   strManufacturerID;
	protected String   strPartNumber;
	protected String   strDescription;
	protected Date     dateReturnByDate;
	protected String   strSampleType;
	/**
	 * The picture bytes live only here: get, set(int, String) and setByName never touch them. They
	 * change only through setPicture, copyAll, set(ResultSet) and clear.
	 */
	protected byte[]   bytePicture;
	protected int      nCondition;
	protected int      nReorderPoint;
	protected Date     dateDateReceived;
	protected String   strSCAC;
	protected String   strTrackingNumber;
	protected Date     dateDateReturned;
	protected String   strReturnSCAC;
	protected String   strReturnTrackingNumber;
	protected String   strProductURL;
	protected String   strNotes;
	protected int      nParentType;
	protected String   strParentDBID;
	protected int      nParentID;
	protected String   strLocationID;
	protected String   strBinLocationDBID;
	protected int      nBinLocationID;
	protected String   strDroppedDistributorID;
	protected String   strDroppedContactDBID;
	protected int      nDroppedContactID;
	protected String   strSalesUserID;
	protected String   strCreateUserID;
	protected Date     dateCreateDate;
	protected String   strUpdateUserID;
	protected Date     dateUpdateDate;

	/**
	 * Builds the object from the current row of res, so res must already be positioned on a row
	 * with its columns ordered as in getSelectListS. The key snapshot is taken from that row, so
	 * update and delete work at once.
	 */
	public _SMPL_ITEM(ResultSet res) throws SQLException
	{
		set(res);
	}

	/**
	 * Starts a new, unsaved row. strKeyDBID and nKeySampleKitID keep their Java defaults, null and
	 * 0, until insert or set(ResultSet) fills them, because neither clear nor clearKeys touches
	 * the snapshot.
	 */
	public _SMPL_ITEM() throws SQLException
	{
		// A null connection is passed, so all five default dates come from getDBTime called
		// without a connection.
		clear(null);
		clearKeys(null);
	}

	/**
	 * Returns a column as text, matching the name without regard to case, so "status" and "STATUS"
	 * both reach the Status branch. Integers are turned into text by string concatenation (nStatus
	 * 7 gives "7"), and dates go through getD2S. A null fieldName throws NullPointerException at
	 * the first compareToIgnoreCase.
	 */
	public String get(String fieldName)
	{
		// The branches follow the DB_COL numbering, and the first matching name returns at once,
		// so the later comparisons are skipped.
		if      (fieldName.compareToIgnoreCase("DBID") == 0)                   return strDBID;
		else if (fieldName.compareToIgnoreCase("SampleKitID") == 0)            return ""       + nSampleKitID;
		else if (fieldName.compareToIgnoreCase("TAG") == 0)                    return strTAG;
		else if (fieldName.compareToIgnoreCase("Status") == 0)                 return ""       + nStatus;
		else if (fieldName.compareToIgnoreCase("NextCheckout") == 0)           return ""       + nNextCheckout;
		else if (fieldName.compareToIgnoreCase("ManufacturerID") == 0)         return strManufacturerID;
		else if (fieldName.compareToIgnoreCase("PartNumber") == 0)             return strPartNumber;
		else if (fieldName.compareToIgnoreCase("Description") == 0)            return strDescription;
		else if (fieldName.compareToIgnoreCase("ReturnByDate") == 0)           return getD2S(dateReturnByDate);
		else if (fieldName.compareToIgnoreCase("SampleType") == 0)             return strSampleType;
		else if (fieldName.compareToIgnoreCase("Picture") == 0)                return null;
		else if (fieldName.compareToIgnoreCase("Condition") == 0)              return ""       + nCondition;
		else if (fieldName.compareToIgnoreCase("ReorderPoint") == 0)           return ""       + nReorderPoint;
		else if (fieldName.compareToIgnoreCase("DateReceived") == 0)           return getD2S(dateDateReceived);
		else if (fieldName.compareToIgnoreCase("SCAC") == 0)                   return strSCAC;
		else if (fieldName.compareToIgnoreCase("TrackingNumber") == 0)         return strTrackingNumber;
		else if (fieldName.compareToIgnoreCase("DateReturned") == 0)           return getD2S(dateDateReturned);
		else if (fieldName.compareToIgnoreCase("ReturnSCAC") == 0)             return strReturnSCAC;
		else if (fieldName.compareToIgnoreCase("ReturnTrackingNumber") == 0)   return strReturnTrackingNumber;
		else if (fieldName.compareToIgnoreCase("ProductURL") == 0)             return strProductURL;
		else if (fieldName.compareToIgnoreCase("Notes") == 0)                  return strNotes;
		else if (fieldName.compareToIgnoreCase("ParentType") == 0)             return ""       + nParentType;
		else if (fieldName.compareToIgnoreCase("ParentDBID") == 0)             return strParentDBID;
		else if (fieldName.compareToIgnoreCase("ParentID") == 0)               return ""       + nParentID;
		else if (fieldName.compareToIgnoreCase("LocationID") == 0)             return strLocationID;
		else if (fieldName.compareToIgnoreCase("BinLocationDBID") == 0)        return strBinLocationDBID;
		else if (fieldName.compareToIgnoreCase("BinLocationID") == 0)          return ""       + nBinLocationID;
		else if (fieldName.compareToIgnoreCase("DroppedDistributorID") == 0)   return strDroppedDistributorID;
		else if (fieldName.compareToIgnoreCase("DroppedContactDBID") == 0)     return strDroppedContactDBID;
		else if (fieldName.compareToIgnoreCase("DroppedContactID") == 0)       return ""       + nDroppedContactID;
		else if (fieldName.compareToIgnoreCase("SalesUserID") == 0)            return strSalesUserID;
		else if (fieldName.compareToIgnoreCase("CreateUserID") == 0)           return strCreateUserID;
		else if (fieldName.compareToIgnoreCase("CreateDate") == 0)             return getD2S(dateCreateDate);
		else if (fieldName.compareToIgnoreCase("UpdateUserID") == 0)           return strUpdateUserID;
		else if (fieldName.compareToIgnoreCase("UpdateDate") == 0)             return getD2S(dateUpdateDate);

		// Reached for any name not listed above. The caller cannot tell this apart from a string
		// column that holds null.
		return null;
	}

	/**
	 * Text-keyed counterpart of set(int, String), with the same conversions. The tests are
	 * separate if statements, so the 34 names are compared in turn on each call. The names differ
	 * even ignoring case, so at most one setter runs. Picture and unknown names change nothing.
	 */
	public void setByName(String fieldName, String value)
	{
		// Key columns go through the same setters as every other column. They change the current
		// values and bDirty, while the key snapshot stays as it is until the next insert or
		// update.
		if      (fieldName.compareToIgnoreCase("DBID") == 0)                   setDBID(value);
		if      (fieldName.compareToIgnoreCase("SampleKitID") == 0)            setSampleKitID(intOrZero(value));
		if      (fieldName.compareToIgnoreCase("TAG") == 0)                    setTAG(value);
		if      (fieldName.compareToIgnoreCase("Status") == 0)                 setStatus(intOrZero(value));
		if      (fieldName.compareToIgnoreCase("NextCheckout") == 0)           setNextCheckout(intOrZero(value));
		if      (fieldName.compareToIgnoreCase("ManufacturerID") == 0)         setManufacturerID(value);
		if      (fieldName.compareToIgnoreCase("PartNumber") == 0)             setPartNumber(value);
		if      (fieldName.compareToIgnoreCase("Description") == 0)            setDescription(value);
		// Date text goes through getS2D before it reaches the typed setter, so the parsing rules
		// are those of getS2D.
		if      (fieldName.compareToIgnoreCase("ReturnByDate") == 0)           setReturnByDate(getS2D(value));
		if      (fieldName.compareToIgnoreCase("SampleType") == 0)             setSampleType(value);
		if      (fieldName.compareToIgnoreCase("Condition") == 0)              setCondition(intOrZero(value));
		if      (fieldName.compareToIgnoreCase("ReorderPoint") == 0)           setReorderPoint(intOrZero(value));
		if      (fieldName.compareToIgnoreCase("DateReceived") == 0)           setDateReceived(getS2D(value));
		if      (fieldName.compareToIgnoreCase("SCAC") == 0)                   setSCAC(value);
		if      (fieldName.compareToIgnoreCase("TrackingNumber") == 0)         setTrackingNumber(value);
		if      (fieldName.compareToIgnoreCase("DateReturned") == 0)           setDateReturned(getS2D(value));
		if      (fieldName.compareToIgnoreCase("ReturnSCAC") == 0)             setReturnSCAC(value);
		if      (fieldName.compareToIgnoreCase("ReturnTrackingNumber") == 0)   setReturnTrackingNumber(value);
		if      (fieldName.compareToIgnoreCase("ProductURL") == 0)             setProductURL(value);
		if      (fieldName.compareToIgnoreCase("Notes") == 0)                  setNotes(value);
		if      (fieldName.compareToIgnoreCase("ParentType") == 0)             setParentType(intOrZero(value));
		if      (fieldName.compareToIgnoreCase("ParentDBID") == 0)             setParentDBID(value);
		if      (fieldName.compareToIgnoreCase("ParentID") == 0)               setParentID(intOrZero(value));
		if      (fieldName.compareToIgnoreCase("LocationID") == 0)             setLocationID(value);
		if      (fieldName.compareToIgnoreCase("BinLocationDBID") == 0)        setBinLocationDBID(value);
		if      (fieldName.compareToIgnoreCase("BinLocationID") == 0)          setBinLocationID(intOrZero(value));
		if      (fieldName.compareToIgnoreCase("DroppedDistributorID") == 0)   setDroppedDistributorID(value);
		if      (fieldName.compareToIgnoreCase("DroppedContactDBID") == 0)     setDroppedContactDBID(value);
		if      (fieldName.compareToIgnoreCase("DroppedContactID") == 0)       setDroppedContactID(intOrZero(value));
		if      (fieldName.compareToIgnoreCase("SalesUserID") == 0)            setSalesUserID(value);
		if      (fieldName.compareToIgnoreCase("CreateUserID") == 0)           setCreateUserID(value);
		if      (fieldName.compareToIgnoreCase("CreateDate") == 0)             setCreateDate(getS2D(value));
		if      (fieldName.compareToIgnoreCase("UpdateUserID") == 0)           setUpdateUserID(value);
		if      (fieldName.compareToIgnoreCase("UpdateDate") == 0)             setUpdateDate(getS2D(value));
	}

	/**
	 * Indexes are the DB_COL constants; Picture has no text form and returns null, as do
	 * indexes outside 1 to 35.
	 */
	public String get(int index) 
	{
		// Each branch calls the public getter rather than reading the field, so a subclass that
		// overrides a getter also changes what get(int) returns for that column.
		if      (index == DB_COL_DBID) return getDBID();
		else if (index == DB_COL_SampleKitID) return ""       + getSampleKitID();
		else if (index == DB_COL_TAG) return getTAG();
		else if (index == DB_COL_Status) return ""       + getStatus();
		else if (index == DB_COL_NextCheckout) return ""       + getNextCheckout();
		else if (index == DB_COL_ManufacturerID) return getManufacturerID();
		else if (index == DB_COL_PartNumber) return getPartNumber();
		else if (index == DB_COL_Description) return getDescription();
		else if (index == DB_COL_ReturnByDate) return getD2S(getReturnByDate());
		else if (index == DB_COL_SampleType) return getSampleType();
		else if (index == DB_COL_Condition) return ""     + getCondition();
		else if (index == DB_COL_ReorderPoint) return ""     + getReorderPoint();
		else if (index == DB_COL_DateReceived) return getD2S(getDateReceived());
		else if (index == DB_COL_SCAC) return getSCAC();
		else if (index == DB_COL_TrackingNumber) return getTrackingNumber();
		else if (index == DB_COL_DateReturned) return getD2S(getDateReturned());
		else if (index == DB_COL_ReturnSCAC) return getReturnSCAC();
		else if (index == DB_COL_ReturnTrackingNumber) return getReturnTrackingNumber();
		else if (index == DB_COL_ProductURL) return getProductURL();
		else if (index == DB_COL_Notes) return getNotes();
		else if (index == DB_COL_ParentType) return ""     + getParentType();
		else if (index == DB_COL_ParentDBID) return getParentDBID();
		else if (index == DB_COL_ParentID) return ""     + getParentID();
		else if (index == DB_COL_LocationID) return getLocationID();
		else if (index == DB_COL_BinLocationDBID) return getBinLocationDBID();
		else if (index == DB_COL_BinLocationID) return ""     + getBinLocationID();
		else if (index == DB_COL_DroppedDistributorID) return getDroppedDistributorID();
		else if (index == DB_COL_DroppedContactDBID) return getDroppedContactDBID();
		else if (index == DB_COL_DroppedContactID) return ""     + getDroppedContactID();
		else if (index == DB_COL_SalesUserID) return getSalesUserID();
		else if (index == DB_COL_CreateUserID) return getCreateUserID();
		else if (index == DB_COL_CreateDate) return getD2S(getCreateDate());
		else if (index == DB_COL_UpdateUserID) return getUpdateUserID();
		else if (index == DB_COL_UpdateDate) return getD2S(getUpdateDate());

		return null;
	}


	/**
	 * Gives the maximum text length of a column. It returns -1 for numeric and date columns, the
	 * picture, Notes, and any unknown index. The positive values match the limits the setters pass
	 * to testLenAndSet, for example 256 for PartNumber in both places. This table must stay in
	 * step with getFieldLength(String) and with those setters.
	 */
	public int getFieldLength(int index) 
	{

		if      (index == DB_COL_DBID) return 32; 
		else if (index == DB_COL_SampleKitID) return -1; 
		else if (index == DB_COL_TAG) return 32; 
		else if (index == DB_COL_Status) return -1; 
		else if (index == DB_COL_NextCheckout) return -1; 
		else if (index == DB_COL_ManufacturerID) return 32; 
		else if (index == DB_COL_PartNumber) return 256; 
		else if (index == DB_COL_Description) return 256; 
		else if (index == DB_COL_ReturnByDate) return -1; 
		else if (index == DB_COL_SampleType) return 1; 
		else if (index == DB_COL_Picture) return -1; 
		else if (index == DB_COL_Condition) return -1; 
		else if (index == DB_COL_ReorderPoint) return -1; 
		else if (index == DB_COL_DateReceived) return -1; 
		else if (index == DB_COL_SCAC) return 32; 
		else if (index == DB_COL_TrackingNumber) return 64; 
		else if (index == DB_COL_DateReturned) return -1; 
		else if (index == DB_COL_ReturnSCAC) return 32; 
		else if (index == DB_COL_ReturnTrackingNumber) return 64; 
		else if (index == DB_COL_ProductURL) return 256; 
		else if (index == DB_COL_Notes) return -1; 
		else if (index == DB_COL_ParentType) return -1; 
		else if (index == DB_COL_ParentDBID) return 32; 
		else if (index == DB_COL_ParentID) return -1; 
		else if (index == DB_COL_LocationID) return 32; 
		else if (index == DB_COL_BinLocationDBID) return 32; 
		else if (index == DB_COL_BinLocationID) return -1; 
		else if (index == DB_COL_DroppedDistributorID) return 32; 
		else if (index == DB_COL_DroppedContactDBID) return 32; 
		else if (index == DB_COL_DroppedContactID) return -1; 
		else if (index == DB_COL_SalesUserID) return 32; 
		else if (index == DB_COL_CreateUserID) return 32; 
		else if (index == DB_COL_CreateDate) return -1; 
		else if (index == DB_COL_UpdateUserID) return 32; 
		else if (index == DB_COL_UpdateDate) return -1; 

		// Index 0, negative indexes and anything above 35 fall through to -1, which cannot be told
		// apart from an unlimited column.
		return -1;
	}

	/**
	 * The same table keyed by column name, ignoring case. "sampletype" returns 1, the limit
	 * setSampleType passes on, and a null name throws NullPointerException.
	 */
	public int getFieldLength(String fieldName)
	{
		if      (fieldName.compareToIgnoreCase("DBID") == 0)                   return 32;
		else if (fieldName.compareToIgnoreCase("SampleKitID") == 0)            return -1;
		else if (fieldName.compareToIgnoreCase("TAG") == 0)                    return 32;
		else if (fieldName.compareToIgnoreCase("Status") == 0)                 return -1;
		else if (fieldName.compareToIgnoreCase("NextCheckout") == 0)           return -1;
		else if (fieldName.compareToIgnoreCase("ManufacturerID") == 0)         return 32;
		else if (fieldName.compareToIgnoreCase("PartNumber") == 0)             return 256;
		else if (fieldName.compareToIgnoreCase("Description") == 0)            return 256;
		else if (fieldName.compareToIgnoreCase("ReturnByDate") == 0)           return -1;
		else if (fieldName.compareToIgnoreCase("SampleType") == 0)             return 1;
		else if (fieldName.compareToIgnoreCase("Picture") == 0)                return -1;
		else if (fieldName.compareToIgnoreCase("Condition") == 0)              return -1;
		else if (fieldName.compareToIgnoreCase("ReorderPoint") == 0)           return -1;
		else if (fieldName.compareToIgnoreCase("DateReceived") == 0)           return -1;
		else if (fieldName.compareToIgnoreCase("SCAC") == 0)                   return 32;
		else if (fieldName.compareToIgnoreCase("TrackingNumber") == 0)         return 64;
		else if (fieldName.compareToIgnoreCase("DateReturned") == 0)           return -1;
		else if (fieldName.compareToIgnoreCase("ReturnSCAC") == 0)             return 32;
		else if (fieldName.compareToIgnoreCase("ReturnTrackingNumber") == 0)   return 64;
		else if (fieldName.compareToIgnoreCase("ProductURL") == 0)             return 256;
		else if (fieldName.compareToIgnoreCase("Notes") == 0)                  return -1;
		else if (fieldName.compareToIgnoreCase("ParentType") == 0)             return -1;
		else if (fieldName.compareToIgnoreCase("ParentDBID") == 0)             return 32;
		else if (fieldName.compareToIgnoreCase("ParentID") == 0)               return -1;
		else if (fieldName.compareToIgnoreCase("LocationID") == 0)             return 32;
		else if (fieldName.compareToIgnoreCase("BinLocationDBID") == 0)        return 32;
		else if (fieldName.compareToIgnoreCase("BinLocationID") == 0)          return -1;
		else if (fieldName.compareToIgnoreCase("DroppedDistributorID") == 0)   return 32;
		else if (fieldName.compareToIgnoreCase("DroppedContactDBID") == 0)     return 32;
		else if (fieldName.compareToIgnoreCase("DroppedContactID") == 0)       return -1;
		else if (fieldName.compareToIgnoreCase("SalesUserID") == 0)            return 32;
		else if (fieldName.compareToIgnoreCase("CreateUserID") == 0)           return 32;
		else if (fieldName.compareToIgnoreCase("CreateDate") == 0)             return -1;
		else if (fieldName.compareToIgnoreCase("UpdateUserID") == 0)           return 32;
		else if (fieldName.compareToIgnoreCase("UpdateDate") == 0)             return -1;

		// Unknown names get -1 as well, just like unlimited columns.
		return -1;
	}

	/**
	 * Uses the same numbering as get(int); Picture cannot be set here. Numeric text goes through
	 * intOrZero and dates through getS2D. Any index outside 1 to 35 is ignored.
	 */
	public void set(int index, String value) 
	{
		// Like get(int), each branch calls the public setter, so length limits, change detection
		// and bDirty behave exactly as for direct calls. For example, set(DB_COL_SampleKitID,
		// "12") ends in setSampleKitID(intOrZero("12")).
		if      (index == DB_COL_DBID) setDBID(value);
		else if (index == DB_COL_SampleKitID) setSampleKitID(intOrZero(value));
		else if (index == DB_COL_TAG) setTAG(value);
		else if (index == DB_COL_Status) setStatus(intOrZero(value));
		else if (index == DB_COL_NextCheckout) setNextCheckout(intOrZero(value));
		else if (index == DB_COL_ManufacturerID) setManufacturerID(value);
		else if (index == DB_COL_PartNumber) setPartNumber(value);
		else if (index == DB_COL_Description) setDescription(value);
		else if (index == DB_COL_ReturnByDate) setReturnByDate(getS2D(value));
		else if (index == DB_COL_SampleType) setSampleType(value);
		else if (index == DB_COL_Condition) setCondition(intOrZero(value));
		else if (index == DB_COL_ReorderPoint) setReorderPoint(intOrZero(value));
		else if (index == DB_COL_DateReceived) setDateReceived(getS2D(value));
		else if (index == DB_COL_SCAC) setSCAC(value);
		else if (index == DB_COL_TrackingNumber) setTrackingNumber(value);
		else if (index == DB_COL_DateReturned) setDateReturned(getS2D(value));
		else if (index == DB_COL_ReturnSCAC) setReturnSCAC(value);
		else if (index == DB_COL_ReturnTrackingNumber) setReturnTrackingNumber(value);
		else if (index == DB_COL_ProductURL) setProductURL(value);
		else if (index == DB_COL_Notes) setNotes(value);
		else if (index == DB_COL_ParentType) setParentType(intOrZero(value));
		else if (index == DB_COL_ParentDBID) setParentDBID(value);
		else if (index == DB_COL_ParentID) setParentID(intOrZero(value));
		else if (index == DB_COL_LocationID) setLocationID(value);
		else if (index == DB_COL_BinLocationDBID) setBinLocationDBID(value);
		else if (index == DB_COL_BinLocationID) setBinLocationID(intOrZero(value));
		else if (index == DB_COL_DroppedDistributorID) setDroppedDistributorID(value);
		else if (index == DB_COL_DroppedContactDBID) setDroppedContactDBID(value);
		else if (index == DB_COL_DroppedContactID) setDroppedContactID(intOrZero(value));
		else if (index == DB_COL_SalesUserID) setSalesUserID(value);
		else if (index == DB_COL_CreateUserID) setCreateUserID(value);
		else if (index == DB_COL_CreateDate) setCreateDate(getS2D(value));
		else if (index == DB_COL_UpdateUserID) setUpdateUserID(value);
		else if (index == DB_COL_UpdateDate) setUpdateDate(getS2D(value));

	}

	/**
	 * The instance form returns the same list as the static one, so reads through the static
	 * queries and through an instance share one column order.
	 */
	public String getSelectList()
	{
		return getSelectListS();
	}

	static public String getSelectListS()
	{
		// set(ResultSet) relies on this column order when it reads columns 1 to 35 by index.
		// insert and update spell out the same list separately, so all three must be edited
		// together.
		return conditionSelectListS("DBID,SAMPLEKITID,TAG,STATUS,NEXTCHECKOUT,MANUFACTURERID,PARTNUMBER,DESCRIPTION,RETURNBYDATE,SAMPLETYPE,PICTURE,CONDITION,REORDERPOINT,DATERECEIVED,SCAC,TRACKINGNUMBER,DATERETURNED,RETURNSCAC,RETURNTRACKINGNUMBER,PRODUCTURL,NOTES,PARENTTYPE,PARENTDBID,PARENTID,LOCATIONID,BINLOCATIONDBID,BINLOCATIONID,DROPPEDDISTRIBUTORID,DROPPEDCONTACTDBID,DROPPEDCONTACTID,SALESUSERID,CREATEUSERID,CREATEDATE,UPDATEUSERID,UPDATEDATE");
	}

	/**
	 * Used by insert, update and delete, while getTableNameS serves the static queries. The two
	 * literals must agree for reads and writes to reach the same table.
	 */
	public String getTableName()
	{
		return "SMPL_ITEM";
	}

	static public String getTableNameS()
	{
		return "SMPL_ITEM";
	}

	/**
	 * Resets every column value to a default and marks the object new, but leaves bDirty and the
	 * key snapshot alone. Strings become empty rather than null, integers become 0, and each date
	 * field gets its own getDBTime(conn) call.
	 */
	public void clear(Connection conn) throws SQLException
	{

		bNew                   = true;
		strDBID                = "";
		nSampleKitID           = 0;
		strTAG                 = "";
		nStatus                = 0;
		nNextCheckout          = 0;
		strManufacturerID      = "";
		strPartNumber          = "";
		strDescription         = "";
		// getDBTime receives whatever connection was given to clear; the no-argument constructor
		// passes null.
		dateReturnByDate       = getDBTime(conn);
		strSampleType          = "";
		// The picture is set to an empty array rather than null, so insert binds zero bytes for a
		// fresh row.
		bytePicture            = new byte[0];
		nCondition             = 0;
		nReorderPoint          = 0;
		dateDateReceived       = getDBTime(conn);
		strSCAC                = "";
		strTrackingNumber      = "";
		dateDateReturned       = getDBTime(conn);
		strReturnSCAC          = "";
		strReturnTrackingNumber = "";
		strProductURL          = "";
		strNotes               = "";
		nParentType            = 0;
		strParentDBID          = "";
		nParentID              = 0;
		strLocationID          = "";
		strBinLocationDBID     = "";
		nBinLocationID         = 0;
		strDroppedDistributorID = "";
		strDroppedContactDBID  = "";
		nDroppedContactID      = 0;
		strSalesUserID         = "";
		strCreateUserID        = "";
		dateCreateDate         = getDBTime(conn);
		strUpdateUserID        = "";
		dateUpdateDate         = getDBTime(conn);
	}

	/**
	 * Resets only the current key pair and bNew. strKeyDBID and nKeySampleKitID are left as they
	 * are, so a later update or delete still targets the row the snapshot names.
	 */
	public void clearKeys(Connection conn) throws SQLException
	{
		bNew                   = true;
		strDBID                = "";
		nSampleKitID           = 0;
	}

	/**
	 * Loads every column by position from the current row of res, then records the key snapshot.
	 * The row must come from a query whose columns follow getSelectListS, as the queries from
	 * getAllRowsR and getMatchingRowsR do.
	 */
	public void set(ResultSet res) throws SQLException
	{
		// The flags are set before any column is read. If a read on res throws partway, the object
		// stays marked stored and clean, holding some fields from the new row and some from
		// before.
		bNew                   = false;
		bDirty                 = false;
		// getString returns null for SQL NULL, hence the null check before each rtrim. Such fields
		// stay null here, unlike the empty strings that clear uses.
		strDBID                = res.getString(DB_COL_DBID);
		if (strDBID != null) strDBID = StringExtras.rtrim(strDBID);
		// getInt yields 0 for SQL NULL, so after loading, a NULL integer column cannot be told
		// apart from a stored 0.
		nSampleKitID           = res.getInt(DB_COL_SampleKitID);
		strTAG                 = res.getString(DB_COL_TAG);
		if (strTAG != null) strTAG = StringExtras.rtrim(strTAG);
		nStatus                = res.getInt(DB_COL_Status);
		nNextCheckout          = res.getInt(DB_COL_NextCheckout);
		strManufacturerID      = res.getString(DB_COL_ManufacturerID);
		if (strManufacturerID != null) strManufacturerID = StringExtras.rtrim(strManufacturerID);
		strPartNumber          = res.getString(DB_COL_PartNumber);
		if (strPartNumber != null) strPartNumber = StringExtras.rtrim(strPartNumber);
		strDescription         = res.getString(DB_COL_Description);
		if (strDescription != null) strDescription = StringExtras.rtrim(strDescription);
		// getTimestamp gives null for SQL NULL. The Timestamp object itself becomes the Date field
		// and reaches callers through the getters.
		dateReturnByDate       = res.getTimestamp(DB_COL_ReturnByDate);
		strSampleType          = res.getString(DB_COL_SampleType);
		if (strSampleType != null) strSampleType = StringExtras.rtrim(strSampleType);
		bytePicture            = getBLOB(res, DB_COL_Picture);
		nCondition             = res.getInt(DB_COL_Condition);
		nReorderPoint          = res.getInt(DB_COL_ReorderPoint);
		dateDateReceived       = res.getTimestamp(DB_COL_DateReceived);
		strSCAC                = res.getString(DB_COL_SCAC);
		if (strSCAC != null) strSCAC = StringExtras.rtrim(strSCAC);
		strTrackingNumber      = res.getString(DB_COL_TrackingNumber);
		if (strTrackingNumber != null) strTrackingNumber = StringExtras.rtrim(strTrackingNumber);
		dateDateReturned       = res.getTimestamp(DB_COL_DateReturned);
		strReturnSCAC          = res.getString(DB_COL_ReturnSCAC);
		if (strReturnSCAC != null) strReturnSCAC = StringExtras.rtrim(strReturnSCAC);
		strReturnTrackingNumber = res.getString(DB_COL_ReturnTrackingNumber);
		if (strReturnTrackingNumber != null) strReturnTrackingNumber = StringExtras.rtrim(strReturnTrackingNumber);
		strProductURL          = res.getString(DB_COL_ProductURL);
		if (strProductURL != null) strProductURL = StringExtras.rtrim(strProductURL);
		strNotes               = res.getString(DB_COL_Notes);
		if (strNotes != null) strNotes = StringExtras.rtrim(strNotes);
		nParentType            = res.getInt(DB_COL_ParentType);
		strParentDBID          = res.getString(DB_COL_ParentDBID);
		if (strParentDBID != null) strParentDBID = StringExtras.rtrim(strParentDBID);
		nParentID              = res.getInt(DB_COL_ParentID);
		strLocationID          = res.getString(DB_COL_LocationID);
		if (strLocationID != null) strLocationID = StringExtras.rtrim(strLocationID);
		strBinLocationDBID     = res.getString(DB_COL_BinLocationDBID);
		if (strBinLocationDBID != null) strBinLocationDBID = StringExtras.rtrim(strBinLocationDBID);
		nBinLocationID         = res.getInt(DB_COL_BinLocationID);
		strDroppedDistributorID = res.getString(DB_COL_DroppedDistributorID);
		if (strDroppedDistributorID != null) strDroppedDistributorID = StringExtras.rtrim(strDroppedDistributorID);
		strDroppedContactDBID  = res.getString(DB_COL_DroppedContactDBID);
		if (strDroppedContactDBID != null) strDroppedContactDBID = StringExtras.rtrim(strDroppedContactDBID);
		nDroppedContactID      = res.getInt(DB_COL_DroppedContactID);
		strSalesUserID         = res.getString(DB_COL_SalesUserID);
		if (strSalesUserID != null) strSalesUserID = StringExtras.rtrim(strSalesUserID);
		strCreateUserID        = res.getString(DB_COL_CreateUserID);
		if (strCreateUserID != null) strCreateUserID = StringExtras.rtrim(strCreateUserID);
		dateCreateDate         = res.getTimestamp(DB_COL_CreateDate);
		strUpdateUserID        = res.getString(DB_COL_UpdateUserID);
		if (strUpdateUserID != null) strUpdateUserID = StringExtras.rtrim(strUpdateUserID);
		dateUpdateDate         = res.getTimestamp(DB_COL_UpdateDate);
		// The snapshot is taken last, after rtrim, so getWhereFilter later matches the trimmed
		// DBID exactly as it was loaded.
		strKeyDBID             = strDBID;
		nKeySampleKitID        = nSampleKitID;
	}

	/**
	 * Copies the 35 column values from obj but not bNew, bDirty or the key snapshot, so this
	 * object still updates or deletes its own stored row. Calling update after copyAll writes
	 * obj's values, including its key, over that row. The setters are bypassed, so bDirty is not
	 * raised and no length limits are applied.
	 */
	public void copyAll(_SMPL_ITEM obj)
	{
		strDBID                = obj.strDBID;
		nSampleKitID           = obj.nSampleKitID;
		strTAG                 = obj.strTAG;
		nStatus                = obj.nStatus;
		nNextCheckout          = obj.nNextCheckout;
		strManufacturerID      = obj.strManufacturerID;
		strPartNumber          = obj.strPartNumber;
		strDescription         = obj.strDescription;
		dateReturnByDate       = obj.dateReturnByDate;
		strSampleType          = obj.strSampleType;
		// Only the reference is copied, so both objects share one picture array and the same Date
		// objects. Changing an array's contents through one object shows in the other.
		bytePicture            = obj.bytePicture;
		nCondition             = obj.nCondition;
		nReorderPoint          = obj.nReorderPoint;
		dateDateReceived       = obj.dateDateReceived;
		strSCAC                = obj.strSCAC;
		strTrackingNumber      = obj.strTrackingNumber;
		dateDateReturned       = obj.dateDateReturned;
		strReturnSCAC          = obj.strReturnSCAC;
		strReturnTrackingNumber = obj.strReturnTrackingNumber;
		strProductURL          = obj.strProductURL;
		strNotes               = obj.strNotes;
		nParentType            = obj.nParentType;
		strParentDBID          = obj.strParentDBID;
		nParentID              = obj.nParentID;
		strLocationID          = obj.strLocationID;
		strBinLocationDBID     = obj.strBinLocationDBID;
		nBinLocationID         = obj.nBinLocationID;
		strDroppedDistributorID = obj.strDroppedDistributorID;
		strDroppedContactDBID  = obj.strDroppedContactDBID;
		nDroppedContactID      = obj.nDroppedContactID;
		strSalesUserID         = obj.strSalesUserID;
		strCreateUserID        = obj.strCreateUserID;
		dateCreateDate         = obj.dateCreateDate;
		strUpdateUserID        = obj.strUpdateUserID;
		dateUpdateDate         = obj.dateUpdateDate;
	}

	/**
	 * Writes a new row with all 35 columns, then records the inserted key as the snapshot.
	 * preInsert runs before the SQL is built, so field changes it makes are included. postInsert
	 * runs only after execute succeeds and after the flags have been updated.
	 */
	public void insert(Connection conn) throws SQLException
	{
		preInsert(conn);

		// The column list and the placeholders both have 35 entries in DB_COL order. The setX
		// calls below fill the question marks, using the DB_COL constants as parameter indexes.
		String strQuery = "INSERT INTO "+ getTableName() +"("+conditionSelectListS("DBID,SAMPLEKITID,TAG,STATUS,NEXTCHECKOUT,MANUFACTURERID,PARTNUMBER,DESCRIPTION,RETURNBYDATE,SAMPLETYPE,PICTURE,CONDITION,REORDERPOINT,DATERECEIVED,SCAC,TRACKINGNUMBER,DATERETURNED,RETURNSCAC,RETURNTRACKINGNUMBER,PRODUCTURL,NOTES,PARENTTYPE,PARENTDBID,PARENTID,LOCATIONID,BINLOCATIONDBID,BINLOCATIONID,DROPPEDDISTRIBUTORID,DROPPEDCONTACTDBID,DROPPEDCONTACTID,SALESUSERID,CREATEUSERID,CREATEDATE,UPDATEUSERID,UPDATEDATE")+")VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

		// try-with-resources closes the statement whether execute succeeds or throws. On a throw,
		// the snapshot and flag updates below are not reached, and the object stays new.
		try (PreparedStatement stmt = conn.prepareStatement(strQuery))
		{
			stmt.setString(DB_COL_DBID, strDBID);
			stmt.setInt(DB_COL_SampleKitID, nSampleKitID);
			stmt.setString(DB_COL_TAG, strTAG);
			stmt.setInt(DB_COL_Status, nStatus);
			stmt.setInt(DB_COL_NextCheckout, nNextCheckout);
			stmt.setString(DB_COL_ManufacturerID, strManufacturerID);
			stmt.setString(DB_COL_PartNumber, strPartNumber);
			stmt.setString(DB_COL_Description, strDescription);
			// Each java.util.Date is converted to java.sql.Timestamp by its millisecond value, and
			// a null date is bound as SQL NULL.
			stmt.setTimestamp(DB_COL_ReturnByDate,(dateReturnByDate == null)?null:new Timestamp(dateReturnByDate.getTime()));
			stmt.setString(DB_COL_SampleType, strSampleType);
			// setBytes sends the whole array; for an object fresh from clear this is an empty
			// array.
			stmt.setBytes(DB_COL_Picture,bytePicture);
			stmt.setInt(DB_COL_Condition, nCondition);
			stmt.setInt(DB_COL_ReorderPoint, nReorderPoint);
			stmt.setTimestamp(DB_COL_DateReceived,(dateDateReceived == null)?null:new Timestamp(dateDateReceived.getTime()));
			stmt.setString(DB_COL_SCAC, strSCAC);
			stmt.setString(DB_COL_TrackingNumber, strTrackingNumber);
			stmt.setTimestamp(DB_COL_DateReturned,(dateDateReturned == null)?null:new Timestamp(dateDateReturned.getTime()));
			stmt.setString(DB_COL_ReturnSCAC, strReturnSCAC);
			stmt.setString(DB_COL_ReturnTrackingNumber, strReturnTrackingNumber);
			stmt.setString(DB_COL_ProductURL, strProductURL);
			stmt.setString(DB_COL_Notes, strNotes);
			stmt.setInt(DB_COL_ParentType, nParentType);
			stmt.setString(DB_COL_ParentDBID, strParentDBID);
			stmt.setInt(DB_COL_ParentID, nParentID);
			stmt.setString(DB_COL_LocationID, strLocationID);
			stmt.setString(DB_COL_BinLocationDBID, strBinLocationDBID);
			stmt.setInt(DB_COL_BinLocationID, nBinLocationID);
			stmt.setString(DB_COL_DroppedDistributorID, strDroppedDistributorID);
			stmt.setString(DB_COL_DroppedContactDBID, strDroppedContactDBID);
			stmt.setInt(DB_COL_DroppedContactID, nDroppedContactID);
			stmt.setString(DB_COL_SalesUserID, strSalesUserID);
			stmt.setString(DB_COL_CreateUserID, strCreateUserID);
			stmt.setTimestamp(DB_COL_CreateDate,(dateCreateDate == null)?null:new Timestamp(dateCreateDate.getTime()));
			stmt.setString(DB_COL_UpdateUserID, strUpdateUserID);
			stmt.setTimestamp(DB_COL_UpdateDate,(dateUpdateDate == null)?null:new Timestamp(dateUpdateDate.getTime()));
			stmt.execute();
		}

		// From here on, getWhereFilter points at the row just inserted, for example DBID "A" with
		// SampleKitID 3.
		strKeyDBID             = strDBID;
		nKeySampleKitID        = nSampleKitID;
		bDirty                 = false;
		bNew                   = false;

		postInsert(conn);
	}

	/**
	 * Overwrites all 35 columns of the stored row, whether or not bDirty is set. The row is found
	 * through the key snapshot, so the key itself can change. With snapshot ("A", 3) and
	 * setSampleKitID(4), the statement sets SAMPLEKITID to 4 on the row matching DBID "A" and
	 * SampleKitID 3, and the snapshot then becomes ("A", 4).
	 */
	public void update(Connection conn) throws SQLException
	{
		preUpdate(conn);
		// Only the SET list has placeholders, numbered 1 to 35 by the DB_COL constants.
		// getWhereFilter builds the WHERE part as literal text, so it needs no parameter bindings.
		String strQuery = "UPDATE "+ getTableName() +" SET "+conditionSelectListS("DBID=?,SAMPLEKITID=?,TAG=?,STATUS=?,NEXTCHECKOUT=?,MANUFACTURERID=?,PARTNUMBER=?,DESCRIPTION=?,RETURNBYDATE=?,SAMPLETYPE=?,PICTURE=?,CONDITION=?,REORDERPOINT=?,DATERECEIVED=?,SCAC=?,TRACKINGNUMBER=?,DATERETURNED=?,RETURNSCAC=?,RETURNTRACKINGNUMBER=?,PRODUCTURL=?,NOTES=?,PARENTTYPE=?,PARENTDBID=?,PARENTID=?,LOCATIONID=?,BINLOCATIONDBID=?,BINLOCATIONID=?,DROPPEDDISTRIBUTORID=?,DROPPEDCONTACTDBID=?,DROPPEDCONTACTID=?,SALESUSERID=?,CREATEUSERID=?,CREATEDATE=?,UPDATEUSERID=?,UPDATEDATE=? ")+getWhereFilter(conn);

		try (PreparedStatement stmt = conn.prepareStatement(strQuery))
		{
			stmt.setString(DB_COL_DBID, strDBID);
			stmt.setInt(DB_COL_SampleKitID, nSampleKitID);
			stmt.setString(DB_COL_TAG, strTAG);
			stmt.setInt(DB_COL_Status, nStatus);
			stmt.setInt(DB_COL_NextCheckout, nNextCheckout);
			stmt.setString(DB_COL_ManufacturerID, strManufacturerID);
			stmt.setString(DB_COL_PartNumber, strPartNumber);
			stmt.setString(DB_COL_Description, strDescription);
			stmt.setTimestamp(DB_COL_ReturnByDate,(dateReturnByDate == null)?null:new Timestamp(dateReturnByDate.getTime()));
			stmt.setString(DB_COL_SampleType, strSampleType);
			stmt.setBytes(DB_COL_Picture,bytePicture);
			stmt.setInt(DB_COL_Condition, nCondition);
			stmt.setInt(DB_COL_ReorderPoint, nReorderPoint);
			stmt.setTimestamp(DB_COL_DateReceived,(dateDateReceived == null)?null:new Timestamp(dateDateReceived.getTime()));
			stmt.setString(DB_COL_SCAC, strSCAC);
			stmt.setString(DB_COL_TrackingNumber, strTrackingNumber);
			stmt.setTimestamp(DB_COL_DateReturned,(dateDateReturned == null)?null:new Timestamp(dateDateReturned.getTime()));
			stmt.setString(DB_COL_ReturnSCAC, strReturnSCAC);
			stmt.setString(DB_COL_ReturnTrackingNumber, strReturnTrackingNumber);
			stmt.setString(DB_COL_ProductURL, strProductURL);
			stmt.setString(DB_COL_Notes, strNotes);
			stmt.setInt(DB_COL_ParentType, nParentType);
			stmt.setString(DB_COL_ParentDBID, strParentDBID);
			stmt.setInt(DB_COL_ParentID, nParentID);
			stmt.setString(DB_COL_LocationID, strLocationID);
			stmt.setString(DB_COL_BinLocationDBID, strBinLocationDBID);
			stmt.setInt(DB_COL_BinLocationID, nBinLocationID);
			stmt.setString(DB_COL_DroppedDistributorID, strDroppedDistributorID);
			stmt.setString(DB_COL_DroppedContactDBID, strDroppedContactDBID);
			stmt.setInt(DB_COL_DroppedContactID, nDroppedContactID);
			stmt.setString(DB_COL_SalesUserID, strSalesUserID);
			stmt.setString(DB_COL_CreateUserID, strCreateUserID);
			stmt.setTimestamp(DB_COL_CreateDate,(dateCreateDate == null)?null:new Timestamp(dateCreateDate.getTime()));
			stmt.setString(DB_COL_UpdateUserID, strUpdateUserID);
			stmt.setTimestamp(DB_COL_UpdateDate,(dateUpdateDate == null)?null:new Timestamp(dateUpdateDate.getTime()));
			stmt.execute();
			// These lines sit inside the try, after execute, so a failed update leaves bDirty set
			// and the old snapshot in place for another attempt.
			bDirty = false;
			strKeyDBID = strDBID;
			nKeySampleKitID = nSampleKitID;
		}

		// postUpdate is skipped when the statement fails, because the exception leaves the method
		// first.
		postUpdate(conn);
	}

	/**
	 * Builds the row filter from the snapshot, not from the current key values, passing each part
	 * through quote with the connection. For an object from the no-argument constructor, the
	 * snapshot still holds null and 0 until insert or set(ResultSet) has run.
	 */
	public String getWhereFilter(Connection conn)
	{
		String strQuery = " WHERE DBID = "+quote(conn,strKeyDBID)+" AND SampleKitID = "+quote(conn,nKeySampleKitID);
		return strQuery;
	}

	/**
	 * Removes the row the key snapshot names, without looking at the current field values.
	 * preDelete runs first, and postDelete runs only after the statement succeeds.
	 */
	public void delete(Connection conn) throws SQLException
	{
		preDelete(conn);
		// The filter is literal text, so a plain Statement is used here, unlike insert and update,
		// which bind parameters.
		String strQuery = "DELETE FROM "+ getTableName() + getWhereFilter(conn);

		// try-with-resources closes the Statement even when execute throws. In that case bDirty
		// keeps its value and postDelete does not run.
		try (Statement stmt = conn.createStatement())
		{
			stmt.execute(strQuery);
		}
		// Only bDirty is reset; bNew and the snapshot keep their values.
		bDirty = false;

		postDelete(conn);
	}

	/**
	 * The getters hand out the stored references. The picture array and the Date objects are the
	 * ones held in the fields, so changing them in place bypasses the setters and bDirty.
	 */
	public String getDBID()                   { return strDBID;                   }
	public int    getSampleKitID()            { return nSampleKitID;              }
	public String getTAG()                    { return strTAG;                    }
	public int    getStatus()                 { return nStatus;                   }
	public int    getNextCheckout()           { return nNextCheckout;             }
	public String getManufacturerID()         { return strManufacturerID;         }
	public String getPartNumber()             { return strPartNumber;             }
	public String getDescription()            { return strDescription;            }
	public Date   getReturnByDate()           { return dateReturnByDate;          }
	public String getSampleType()             { return strSampleType;             }
	public byte[] getPicture()                { return bytePicture;               }
	public int    getCondition()              { return nCondition;                }
	public int    getReorderPoint()           { return nReorderPoint;             }
	public Date   getDateReceived()           { return dateDateReceived;          }
	public String getSCAC()                   { return strSCAC;                   }
	public String getTrackingNumber()         { return strTrackingNumber;         }
	public Date   getDateReturned()           { return dateDateReturned;          }
	public String getReturnSCAC()             { return strReturnSCAC;             }
	public String getReturnTrackingNumber()   { return strReturnTrackingNumber;   }
	public String getProductURL()             { return strProductURL;             }
	public String getNotes()                  { return strNotes;                  }
	public int    getParentType()             { return nParentType;               }
	public String getParentDBID()             { return strParentDBID;             }
	public int    getParentID()               { return nParentID;                 }
	public String getLocationID()             { return strLocationID;             }
	public String getBinLocationDBID()        { return strBinLocationDBID;        }
	public int    getBinLocationID()          { return nBinLocationID;            }
	public String getDroppedDistributorID()   { return strDroppedDistributorID;   }
	public String getDroppedContactDBID()     { return strDroppedContactDBID;     }
	public int    getDroppedContactID()       { return nDroppedContactID;         }
	public String getSalesUserID()            { return strSalesUserID;            }
	public String getCreateUserID()           { return strCreateUserID;           }
	public Date   getCreateDate()             { return dateCreateDate;            }
	public String getUpdateUserID()           { return strUpdateUserID;           }
	public Date   getUpdateDate()             { return dateUpdateDate;            }

	/**
	 * Each setter compares the new value with the current one and, only on a change, stores it and
	 * raises bDirty, so setting the same value again leaves a clean object clean. String setters
	 * pass the value through testLenAndSet with the limit getFieldLength reports for that column.
	 * Int setters compare with !=, and object setters use isChange.
	 */
	public void setDBID(String strDBID)
	{
		if (isChange(this.strDBID, strDBID)) { this.strDBID = testLenAndSet(strDBID,32); bDirty = true; }
	}

	/**
	 * Changing a key value marks the object dirty but leaves strKeyDBID and nKeySampleKitID alone,
	 * so the next update still finds the row under its old key.
	 */
	public void setSampleKitID(int nSampleKitID)
	{
		if (this.nSampleKitID != nSampleKitID) { this.nSampleKitID = nSampleKitID; bDirty = true; }
	}

	public void setTAG(String strTAG)
	{
		if (isChange(this.strTAG, strTAG)) { this.strTAG = testLenAndSet(strTAG,32); bDirty = true; }
	}

	public void setStatus(int nStatus)
	{
		if (this.nStatus != nStatus) { this.nStatus = nStatus; bDirty = true; }
	}

	public void setNextCheckout(int nNextCheckout)
	{
		if (this.nNextCheckout != nNextCheckout) { this.nNextCheckout = nNextCheckout; bDirty = true; }
	}

	public void setManufacturerID(String strManufacturerID)
	{
		if (isChange(this.strManufacturerID, strManufacturerID)) { this.strManufacturerID = testLenAndSet(strManufacturerID,32); bDirty = true; }
	}

	public void setPartNumber(String strPartNumber)
	{
		if (isChange(this.strPartNumber, strPartNumber)) { this.strPartNumber = testLenAndSet(strPartNumber,256); bDirty = true; }
	}

	public void setDescription(String strDescription)
	{
		if (isChange(this.strDescription, strDescription)) { this.strDescription = testLenAndSet(strDescription,256); bDirty = true; }
	}

	public void setReturnByDate(Date dateReturnByDate)
	{
		// Date setters store the given reference without going through testLenAndSet, so the
		// caller's Date object becomes the field.
		if (isChange(this.dateReturnByDate, dateReturnByDate)) { this.dateReturnByDate = dateReturnByDate; bDirty = true; }
	}

	public void setSampleType(String strSampleType)
	{
		if (isChange(this.strSampleType, strSampleType)) { this.strSampleType = testLenAndSet(strSampleType,1); bDirty = true; }
	}

	/**
	 * The array itself is stored, so later edits to the caller's array reach this object without
	 * raising bDirty.
	 */
	public void setPicture(byte[] bytePicture)
	{
		if (isChange(this.bytePicture, bytePicture)) { this.bytePicture = bytePicture; bDirty = true; }
	}

	public void setCondition(int nCondition)
	{
		if (this.nCondition != nCondition) { this.nCondition = nCondition; bDirty = true; }
	}

	public void setReorderPoint(int nReorderPoint)
	{
		if (this.nReorderPoint != nReorderPoint) { this.nReorderPoint = nReorderPoint; bDirty = true; }
	}

	public void setDateReceived(Date dateDateReceived)
	{
		if (isChange(this.dateDateReceived, dateDateReceived)) { this.dateDateReceived = dateDateReceived; bDirty = true; }
	}

	public void setSCAC(String strSCAC)
	{
		if (isChange(this.strSCAC, strSCAC)) { this.strSCAC = testLenAndSet(strSCAC,32); bDirty = true; }
	}

	public void setTrackingNumber(String strTrackingNumber)
	{
		if (isChange(this.strTrackingNumber, strTrackingNumber)) { this.strTrackingNumber = testLenAndSet(strTrackingNumber,64); bDirty = true; }
	}

	public void setDateReturned(Date dateDateReturned)
	{
		if (isChange(this.dateDateReturned, dateDateReturned)) { this.dateDateReturned = dateDateReturned; bDirty = true; }
	}

	public void setReturnSCAC(String strReturnSCAC)
	{
		if (isChange(this.strReturnSCAC, strReturnSCAC)) { this.strReturnSCAC = testLenAndSet(strReturnSCAC,32); bDirty = true; }
	}

	public void setReturnTrackingNumber(String strReturnTrackingNumber)
	{
		if (isChange(this.strReturnTrackingNumber, strReturnTrackingNumber)) { this.strReturnTrackingNumber = testLenAndSet(strReturnTrackingNumber,64); bDirty = true; }
	}

	public void setProductURL(String strProductURL)
	{
		if (isChange(this.strProductURL, strProductURL)) { this.strProductURL = testLenAndSet(strProductURL,256); bDirty = true; }
	}

	public void setNotes(String strNotes)
	{
		// Notes passes -1, matching the -1 that getFieldLength reports for this column.
		if (isChange(this.strNotes, strNotes)) { this.strNotes = testLenAndSet(strNotes,-1); bDirty = true; }
	}

	public void setParentType(int nParentType)
	{
		if (this.nParentType != nParentType) { this.nParentType = nParentType; bDirty = true; }
	}

	public void setParentDBID(String strParentDBID)
	{
		if (isChange(this.strParentDBID, strParentDBID)) { this.strParentDBID = testLenAndSet(strParentDBID,32); bDirty = true; }
	}

	public void setParentID(int nParentID)
	{
		if (this.nParentID != nParentID) { this.nParentID = nParentID; bDirty = true; }
	}

	public void setLocationID(String strLocationID)
	{
		if (isChange(this.strLocationID, strLocationID)) { this.strLocationID = testLenAndSet(strLocationID,32); bDirty = true; }
	}

	public void setBinLocationDBID(String strBinLocationDBID)
	{
		if (isChange(this.strBinLocationDBID, strBinLocationDBID)) { this.strBinLocationDBID = testLenAndSet(strBinLocationDBID,32); bDirty = true; }
	}

	public void setBinLocationID(int nBinLocationID)
	{
		if (this.nBinLocationID != nBinLocationID) { this.nBinLocationID = nBinLocationID; bDirty = true; }
	}

	public void setDroppedDistributorID(String strDroppedDistributorID)
	{
		if (isChange(this.strDroppedDistributorID, strDroppedDistributorID)) { this.strDroppedDistributorID = testLenAndSet(strDroppedDistributorID,32); bDirty = true; }
	}

	public void setDroppedContactDBID(String strDroppedContactDBID)
	{
		if (isChange(this.strDroppedContactDBID, strDroppedContactDBID)) { this.strDroppedContactDBID = testLenAndSet(strDroppedContactDBID,32); bDirty = true; }
	}

	public void setDroppedContactID(int nDroppedContactID)
	{
		if (this.nDroppedContactID != nDroppedContactID) { this.nDroppedContactID = nDroppedContactID; bDirty = true; }
	}

	public void setSalesUserID(String strSalesUserID)
	{
		if (isChange(this.strSalesUserID, strSalesUserID)) { this.strSalesUserID = testLenAndSet(strSalesUserID,32); bDirty = true; }
	}

	public void setCreateUserID(String strCreateUserID)
	{
		if (isChange(this.strCreateUserID, strCreateUserID)) { this.strCreateUserID = testLenAndSet(strCreateUserID,32); bDirty = true; }
	}

	public void setCreateDate(Date dateCreateDate)
	{
		if (isChange(this.dateCreateDate, dateCreateDate)) { this.dateCreateDate = dateCreateDate; bDirty = true; }
	}

	public void setUpdateUserID(String strUpdateUserID)
	{
		if (isChange(this.strUpdateUserID, strUpdateUserID)) { this.strUpdateUserID = testLenAndSet(strUpdateUserID,32); bDirty = true; }
	}

	public void setUpdateDate(Date dateUpdateDate)
	{
		if (isChange(this.dateUpdateDate, dateUpdateDate)) { this.dateUpdateDate = dateUpdateDate; bDirty = true; }
	}



	/**
	 * The Statement is not closed here because the returned ResultSet depends on it. Closing the
	 * ResultSet, which closes both, is left to the caller.
	 */
	static public ResultSet getAllRowsR(Connection conn) throws SQLException
	{
		Statement stmt = conn.createStatement();
		// closeOnCompletion makes the Statement close itself once the ResultSet it produced is
		// closed. This is what lets the method hand back the ResultSet without leaving the
		// Statement open.
		stmt.closeOnCompletion();
		// The columns follow getSelectListS, so each returned row can go straight to
		// set(ResultSet) or to a constructor taking a ResultSet.
		String strQuery = "SELECT "+getSelectListS()+" FROM "+  getTableNameS();
		try
		{
			// executeQuery either returns the open ResultSet, which from then on governs when the
			// Statement closes, or throws into the catch below.
			return stmt.executeQuery(strQuery);
		}
		catch (SQLException e)
		{
			// On failure there is no ResultSet to close, so the Statement is closed here before
			// the exception is rethrown unchanged.
			stmt.close();
			throw e;
		}
	}

	/**
	 * Selects rows by key. strDBID may be null to match any DBID, but SampleKitID is always
	 * filtered, so a value of 0 matches kit 0 only.
	 */
	static public ResultSet getMatchingRowsR(Connection conn, String strDBID, int nSampleKitID)         throws SQLException
	{
		String strWhere = " WHERE ";


		String strQuery = "SELECT "+getSelectListS()+" FROM "+  getTableNameS();

		// The first condition added uses " WHERE " and switches strWhere to " AND ". With ("X",
		// 5), the text ends with " WHERE  DBID = " plus quote of "X", then " AND  SampleKitID = "
		// plus quote of 5. With (null, 5), only the SampleKitID condition follows WHERE.
		if (strDBID != null) { strQuery += (strWhere + " DBID = "+quote(conn, strDBID));  strWhere = " AND "; }
		strQuery        += (strWhere + " SampleKitID = "+quote(conn, nSampleKitID)); strWhere = " AND ";

		// As in getAllRowsR, the Statement stays open for the returned ResultSet until that is
		// closed.
		Statement stmt = conn.createStatement();
		stmt.closeOnCompletion();
		try
		{
			return stmt.executeQuery(strQuery);
		}
		catch (SQLException e)
		{
			stmt.close();
			throw e;
		}
	}

}
