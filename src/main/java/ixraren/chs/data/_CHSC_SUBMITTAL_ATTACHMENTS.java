package ixraren.chs.data;

import ixraren.sql.BLOBField;
import ixraren.sql.DBObject;
import ixraren.util.StringExtras;

import java.io.File;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.Date;

/**
 * Row object for the CHSC_SUBMITTAL_ATTACHMENTS table. It keeps each column in a field, plus a
 * second copy of the three key columns (SubmittalID, DBID, AttachmentID) taken when the row was
 * last read, inserted or updated. update and delete locate the row by that copy, so a setter can change a
 * key column without losing the stored row.
 */
public abstract class _CHSC_SUBMITTAL_ATTACHMENTS extends DBObject
{
	


	/**
	 * These numbers are the column positions in getSelectListS, including ATTACHMENT at 7.
	 * set(ResultSet), getFieldLength(int), get(int) and set(int, String) use this numbering.
	 */
	public static final int	DB_COL_SubmittalID	= 1;
	public static final int	DB_COL_DBID	= 2;
	public static final int	DB_COL_AttachmentID	= 3;
	public static final int	DB_COL_Description	= 4;
	public static final int	DB_COL_Note	= 5;
	public static final int	DB_COL_FileName	= 6;
	public static final int	DB_COL_Attachment	= 7;
	public static final int	DB_COL_TagKey	= 8;
	public static final int	DB_COL_TagValue	= 9;
	public static final int	DB_COL_ReminderDBID	= 10;
	public static final int	DB_COL_ReminderID	= 11;
	public static final int	DB_COL_ManufacturerID	= 12;
	public static final int	DB_COL_DistributorID	= 13;
	public static final int	DB_COL_ContactDBID	= 14;
	public static final int	DB_COL_ContactID	= 15;
	public static final int	DB_COL_UpdateUserID	= 16;
	public static final int	DB_COL_UpdateDate	= 17;
	public static final int	DB_COL_CreateUserID	= 18;
	public static final int	DB_COL_CreateDate	= 19;
	
	/**
	 * Key values as stored in the database. Only set(ResultSet), insert and update assign them, and
	 * getWhereFilter reads them.
	 */
	protected int nKeySubmittalID; 
	protected String strKeyDBID; 
	protected int nKeyAttachmentID; 
	protected int nSubmittalID; 
	protected String strDBID; 
	protected int nAttachmentID; 
	protected String strDescription; 
	protected String strNote; 
	protected String strFileName; 
	protected BLOBField blobAttachment; 
	protected String strTagKey; 
	protected String strTagValue; 
	protected String strReminderDBID; 
	protected int nReminderID; 
	protected String strManufacturerID; 
	protected String strDistributorID; 
	protected String strContactDBID; 
	protected int nContactID; 
	protected String strUpdateUserID; 
	protected Date dateUpdateDate; 
	protected String strCreateUserID; 
	protected Date dateCreateDate; 


	
	/**
	* The constructor.
	*/
	public _CHSC_SUBMITTAL_ATTACHMENTS(ResultSet res)	throws SQLException
	{
		super();
		// The BLOB field must exist before set(res) runs, because set(res) never creates it.
		blobAttachment = new BLOBField(this, "Attachment");
		set(res);
	}	
	
	/**
	* The constructor.
	*/
	public _CHSC_SUBMITTAL_ATTACHMENTS()	throws SQLException
	{
		super();
		blobAttachment = new BLOBField(this, "Attachment");
		// clear(null) passes a null connection to getDBTime for both date defaults.
		clear(null);
		clearKeys(null);
		
	}	
	
	
	/**
	* Get the value for a column given its name.
	*/
	public String get(String strColumnName)
	{
		// A null column name throws NullPointerException. Unknown names return null. Int columns
		// come back as decimal text, so an unset id reads as "0".
		if ( strColumnName.compareToIgnoreCase("SubmittalID") == 0) return ""+nSubmittalID;
		if ( strColumnName.compareToIgnoreCase("DBID") == 0) return strDBID;
		if ( strColumnName.compareToIgnoreCase("AttachmentID") == 0) return ""+nAttachmentID;
		if ( strColumnName.compareToIgnoreCase("Description") == 0) return strDescription;
		if ( strColumnName.compareToIgnoreCase("Note") == 0) return strNote;
		if ( strColumnName.compareToIgnoreCase("FileName") == 0) return strFileName;
		// Attachment has no text form. Use getAttachment or getAttachmentFile instead.
		if ( strColumnName.compareToIgnoreCase("Attachment") == 0) return null;
		if ( strColumnName.compareToIgnoreCase("TagKey") == 0) return strTagKey;
		if ( strColumnName.compareToIgnoreCase("TagValue") == 0) return strTagValue;
		if ( strColumnName.compareToIgnoreCase("ReminderDBID") == 0) return strReminderDBID;
		if ( strColumnName.compareToIgnoreCase("ReminderID") == 0) return ""+nReminderID;
		if ( strColumnName.compareToIgnoreCase("ManufacturerID") == 0) return strManufacturerID;
		if ( strColumnName.compareToIgnoreCase("DistributorID") == 0) return strDistributorID;
		if ( strColumnName.compareToIgnoreCase("ContactDBID") == 0) return strContactDBID;
		if ( strColumnName.compareToIgnoreCase("ContactID") == 0) return ""+nContactID;
		if ( strColumnName.compareToIgnoreCase("UpdateUserID") == 0) return strUpdateUserID;
		if ( strColumnName.compareToIgnoreCase("UpdateDate") == 0) return getD2S(dateUpdateDate);
		if ( strColumnName.compareToIgnoreCase("CreateUserID") == 0) return strCreateUserID;
		if ( strColumnName.compareToIgnoreCase("CreateDate") == 0) return getD2S(dateCreateDate);
		
		return null;
	}
	
	/**
	* Set the value for a column given its name.
	*/
	public void setByName(String strColumnName, String strValue)
	{
		// Attachment and unknown names are ignored here. Int columns pass through intOrZero, and
		// the dates through getS2D.
		if ( strColumnName.compareToIgnoreCase("SubmittalID") == 0) setSubmittalID(intOrZero(strValue));
		if ( strColumnName.compareToIgnoreCase("DBID") == 0) setDBID(strValue);
		if ( strColumnName.compareToIgnoreCase("AttachmentID") == 0) setAttachmentID(intOrZero(strValue));
		if ( strColumnName.compareToIgnoreCase("Description") == 0) setDescription(strValue);
		if ( strColumnName.compareToIgnoreCase("Note") == 0) setNote(strValue);
		if ( strColumnName.compareToIgnoreCase("FileName") == 0) setFileName(strValue);
		if ( strColumnName.compareToIgnoreCase("TagKey") == 0) setTagKey(strValue);
		if ( strColumnName.compareToIgnoreCase("TagValue") == 0) setTagValue(strValue);
		if ( strColumnName.compareToIgnoreCase("ReminderDBID") == 0) setReminderDBID(strValue);
		if ( strColumnName.compareToIgnoreCase("ReminderID") == 0) setReminderID(intOrZero(strValue));
		if ( strColumnName.compareToIgnoreCase("ManufacturerID") == 0) setManufacturerID(strValue);
		if ( strColumnName.compareToIgnoreCase("DistributorID") == 0) setDistributorID(strValue);
		if ( strColumnName.compareToIgnoreCase("ContactDBID") == 0) setContactDBID(strValue);
		if ( strColumnName.compareToIgnoreCase("ContactID") == 0) setContactID(intOrZero(strValue));
		if ( strColumnName.compareToIgnoreCase("UpdateUserID") == 0) setUpdateUserID(strValue);
		if ( strColumnName.compareToIgnoreCase("UpdateDate") == 0) setUpdateDate(getS2D(strValue));
		if ( strColumnName.compareToIgnoreCase("CreateUserID") == 0) setCreateUserID(strValue);
		if ( strColumnName.compareToIgnoreCase("CreateDate") == 0) setCreateDate(getS2D(strValue));
			
	}
	
 	/**
 	* Get the value for a column given its position.
 	*/
 	public String get(int nColumnPos)
	{
		// Positions here follow the DB_COL_ constants, so 8 is TagKey and 19 is CreateDate. 7, the
		// Attachment column, has no string form, so it and any other position return null.
		if (nColumnPos == DB_COL_SubmittalID) return ""+getSubmittalID();
		if (nColumnPos == DB_COL_DBID) return getDBID();
		if (nColumnPos == DB_COL_AttachmentID) return ""+getAttachmentID();
		if (nColumnPos == DB_COL_Description) return getDescription();
		if (nColumnPos == DB_COL_Note) return getNote();
		if (nColumnPos == DB_COL_FileName) return getFileName();
		if (nColumnPos == DB_COL_TagKey) return getTagKey();
		if (nColumnPos == DB_COL_TagValue) return getTagValue();
		if (nColumnPos == DB_COL_ReminderDBID) return getReminderDBID();
		if (nColumnPos == DB_COL_ReminderID) return ""+getReminderID();
		if (nColumnPos == DB_COL_ManufacturerID) return getManufacturerID();
		if (nColumnPos == DB_COL_DistributorID) return getDistributorID();
		if (nColumnPos == DB_COL_ContactDBID) return getContactDBID();
		if (nColumnPos == DB_COL_ContactID) return ""+getContactID();
		if (nColumnPos == DB_COL_UpdateUserID) return getUpdateUserID();
		if (nColumnPos == DB_COL_UpdateDate) return getD2S(getUpdateDate());
		if (nColumnPos == DB_COL_CreateUserID) return getCreateUserID();
		if (nColumnPos == DB_COL_CreateDate) return getD2S(getCreateDate());

		return null;
	}
	
	/**
	* Get the field length for the column, -1 if it has no limit. 
	*/
	public int getFieldLength(int nColumnPos)
	{
		// Positions here follow the DB_COL_ constants (1 to 19, with 7 as Attachment). The limits
		// match the testLenAndSet lengths used by the string setters.
		if (nColumnPos == DB_COL_SubmittalID) return -1;
		if (nColumnPos == DB_COL_DBID) return 32;
		if (nColumnPos == DB_COL_AttachmentID) return -1;
		if (nColumnPos == DB_COL_Description) return 255;
		if (nColumnPos == DB_COL_Note) return -1;
		if (nColumnPos == DB_COL_FileName) return 255;
		if (nColumnPos == DB_COL_Attachment) return -1;
		if (nColumnPos == DB_COL_TagKey) return 32;
		if (nColumnPos == DB_COL_TagValue) return 32;
		if (nColumnPos == DB_COL_ReminderDBID) return 32;
		if (nColumnPos == DB_COL_ReminderID) return -1;
		if (nColumnPos == DB_COL_ManufacturerID) return 32;
		if (nColumnPos == DB_COL_DistributorID) return 32;
		if (nColumnPos == DB_COL_ContactDBID) return 32;
		if (nColumnPos == DB_COL_ContactID) return -1;
		if (nColumnPos == DB_COL_UpdateUserID) return 32;
		if (nColumnPos == DB_COL_UpdateDate) return -1;
		if (nColumnPos == DB_COL_CreateUserID) return 32;
		if (nColumnPos == DB_COL_CreateDate) return -1;
		return -1;
	}
	/**
	* Get the field length for the column, -1 if it has no limit. 
	*/
	public int getFieldLength(String strColumnName)
	{
		if (strColumnName.compareToIgnoreCase("SubmittalID") == 0) return -1;
		if (strColumnName.compareToIgnoreCase("DBID") == 0) return 32;
		if (strColumnName.compareToIgnoreCase("AttachmentID") == 0) return -1;
		if (strColumnName.compareToIgnoreCase("Description") == 0) return 255;
		if (strColumnName.compareToIgnoreCase("Note") == 0) return -1;
		if (strColumnName.compareToIgnoreCase("FileName") == 0) return 255;
		if (strColumnName.compareToIgnoreCase("Attachment") == 0) return -1;
		if (strColumnName.compareToIgnoreCase("TagKey") == 0) return 32;
		if (strColumnName.compareToIgnoreCase("TagValue") == 0) return 32;
		if (strColumnName.compareToIgnoreCase("ReminderDBID") == 0) return 32;
		if (strColumnName.compareToIgnoreCase("ReminderID") == 0) return -1;
		if (strColumnName.compareToIgnoreCase("ManufacturerID") == 0) return 32;
		if (strColumnName.compareToIgnoreCase("DistributorID") == 0) return 32;
		if (strColumnName.compareToIgnoreCase("ContactDBID") == 0) return 32;
		if (strColumnName.compareToIgnoreCase("ContactID") == 0) return -1;
		if (strColumnName.compareToIgnoreCase("UpdateUserID") == 0) return 32;
		if (strColumnName.compareToIgnoreCase("UpdateDate") == 0) return -1;
		if (strColumnName.compareToIgnoreCase("CreateUserID") == 0) return 32;
		if (strColumnName.compareToIgnoreCase("CreateDate") == 0) return -1;
		return -1;
	}	


	/**
	* Set the values of a column given its position & a string representing the value to set.
	*/
	public void set(int nColumnPos, String strValue)
	{
		// Same DB_COL_ numbering as get(int); Attachment cannot be set here. Positions outside 1
		// to 19 are ignored.
		if (nColumnPos == DB_COL_SubmittalID) setSubmittalID(intOrZero(strValue));
		if (nColumnPos == DB_COL_DBID) setDBID(strValue);
		if (nColumnPos == DB_COL_AttachmentID) setAttachmentID(intOrZero(strValue));
		if (nColumnPos == DB_COL_Description) setDescription(strValue);
		if (nColumnPos == DB_COL_Note) setNote(strValue);
		if (nColumnPos == DB_COL_FileName) setFileName(strValue);
		if (nColumnPos == DB_COL_TagKey) setTagKey(strValue);
		if (nColumnPos == DB_COL_TagValue) setTagValue(strValue);
		if (nColumnPos == DB_COL_ReminderDBID) setReminderDBID(strValue);
		if (nColumnPos == DB_COL_ReminderID) setReminderID(intOrZero(strValue));
		if (nColumnPos == DB_COL_ManufacturerID) setManufacturerID(strValue);
		if (nColumnPos == DB_COL_DistributorID) setDistributorID(strValue);
		if (nColumnPos == DB_COL_ContactDBID) setContactDBID(strValue);
		if (nColumnPos == DB_COL_ContactID) setContactID(intOrZero(strValue));
		if (nColumnPos == DB_COL_UpdateUserID) setUpdateUserID(strValue);
		if (nColumnPos == DB_COL_UpdateDate) setUpdateDate(getS2D(strValue));
		if (nColumnPos == DB_COL_CreateUserID) setCreateUserID(strValue);
		if (nColumnPos == DB_COL_CreateDate) setCreateDate(getS2D(strValue));
	}	



	/**
	* Compose the select list for the query. 
	*/
	public String getSelectList()
	{
		return getSelectListS();
	}
	/**
	* Compose the select list for the query. 
	*/
	static public String getSelectListS()
	{
		// Column order here must match the indexes read in set(ResultSet). If you reorder or
		// insert a column, every res.getXxx index shifts.
		return conditionSelectListS("SUBMITTALID,DBID,ATTACHMENTID,DESCRIPTION,NOTE,FILENAME,ATTACHMENT,TAGKEY,TAGVALUE,REMINDERDBID,REMINDERID,MANUFACTURERID,DISTRIBUTORID,CONTACTDBID,CONTACTID,UPDATEUSERID,UPDATEDATE,CREATEUSERID,CREATEDATE");
	}
	
	/**
	* Get the table name for the database object. 
	*/
	public String getTableName()
	{
		return getTableNameS();
	}
	/**
	* Get the table name for the database object. 
	*/
	static public String getTableNameS()
	{
		return "CHSC_SUBMITTAL_ATTACHMENTS";
	}


	/**
	* Clear the fields.  This is used when a resultset is empty.
	*/
	public void clear(Connection conn) throws SQLException
	{
		// Only the working fields are reset. The key copies and bDirty keep their values. A fresh
		// BLOBField replaces the old one, so attachment bytes set before this call are not written
		// by a later save.
		bNew = true;
		nSubmittalID = 0;
		strDBID = "";
		nAttachmentID = 0;
		strDescription = "";
		strNote = "";
		strFileName = "";
		blobAttachment = new BLOBField(this, "Attachment");
		strTagKey = "";
		strTagValue = "";
		strReminderDBID = "";
		nReminderID = 0;
		strManufacturerID = "";
		strDistributorID = "";
		strContactDBID = "";
		nContactID = 0;
		strUpdateUserID = "";
		// Both dates default to getDBTime(conn), not null.
		dateUpdateDate = getDBTime(conn);
		strCreateUserID = "";
		dateCreateDate = getDBTime(conn);
	}
	
	/**clear the keys fields fields.  This is used when a resultset is empty. */
	public void clearKeys(Connection conn) throws SQLException
	{
		// This resets the working key columns only. The nKey/strKey copies used by getWhereFilter
		// keep their old values.
		bNew = true;
		nSubmittalID = 0;
		strDBID = "";
		nAttachmentID = 0;
	}



	/**
	* set the fields from the resultset.
	*/
	public void set(ResultSet res)	throws SQLException
	{
		// The result set must already be positioned on a row. The object counts as stored and
		// unchanged afterwards.
		bNew = false;
		bDirty = false;
		// For SQL NULL, getInt returns 0, so a missing int id cannot be told apart from 0.
		nSubmittalID = res.getInt(DB_COL_SubmittalID);
		strDBID = res.getString(DB_COL_DBID);
		// Null strings stay null. Only non-null values go through rtrim.
		if (strDBID != null) strDBID = StringExtras.rtrim(strDBID);
		nAttachmentID = res.getInt(DB_COL_AttachmentID);
		strDescription = res.getString(DB_COL_Description);
		if (strDescription != null) strDescription = StringExtras.rtrim(strDescription);
		strNote = res.getString(DB_COL_Note);
		if (strNote != null) strNote = StringExtras.rtrim(strNote);
		strFileName = res.getString(DB_COL_FileName);
		if (strFileName != null) strFileName = StringExtras.rtrim(strFileName);
		// column 7 (Attachment) is read through the BLOB field
		strTagKey = res.getString(DB_COL_TagKey);
		if (strTagKey != null) strTagKey = StringExtras.rtrim(strTagKey);
		strTagValue = res.getString(DB_COL_TagValue);
		if (strTagValue != null) strTagValue = StringExtras.rtrim(strTagValue);
		strReminderDBID = res.getString(DB_COL_ReminderDBID);
		if (strReminderDBID != null) strReminderDBID = StringExtras.rtrim(strReminderDBID);
		nReminderID = res.getInt(DB_COL_ReminderID);
		strManufacturerID = res.getString(DB_COL_ManufacturerID);
		if (strManufacturerID != null) strManufacturerID = StringExtras.rtrim(strManufacturerID);
		strDistributorID = res.getString(DB_COL_DistributorID);
		if (strDistributorID != null) strDistributorID = StringExtras.rtrim(strDistributorID);
		strContactDBID = res.getString(DB_COL_ContactDBID);
		if (strContactDBID != null) strContactDBID = StringExtras.rtrim(strContactDBID);
		nContactID = res.getInt(DB_COL_ContactID);
		strUpdateUserID = res.getString(DB_COL_UpdateUserID);
		if (strUpdateUserID != null) strUpdateUserID = StringExtras.rtrim(strUpdateUserID);
		dateUpdateDate = res.getTimestamp(DB_COL_UpdateDate);
		strCreateUserID = res.getString(DB_COL_CreateUserID);
		if (strCreateUserID != null) strCreateUserID = StringExtras.rtrim(strCreateUserID);
		dateCreateDate = res.getTimestamp(DB_COL_CreateDate);

		// copy the key fields into their variables
		nKeySubmittalID = nSubmittalID;
		// Record the loaded key so later update/delete target this row, even if the key setters
		// change the working fields.
		strKeyDBID = strDBID;
		nKeyAttachmentID = nAttachmentID;

	}

	
	/**
	* Copy the fields to this object from another object.
	*/
	public void copyAll(_CHSC_SUBMITTAL_ATTACHMENTS obj) 
	{
		// Field references are copied as-is. Both objects then share the same BLOBField and the
		// same Date instances. The key copies, bNew and bDirty are not copied.
		nSubmittalID = obj.nSubmittalID;
		strDBID = obj.strDBID;
		nAttachmentID = obj.nAttachmentID;
		strDescription = obj.strDescription;
		strNote = obj.strNote;
		strFileName = obj.strFileName;
		blobAttachment = obj.blobAttachment;
		strTagKey = obj.strTagKey;
		strTagValue = obj.strTagValue;
		strReminderDBID = obj.strReminderDBID;
		nReminderID = obj.nReminderID;
		strManufacturerID = obj.strManufacturerID;
		strDistributorID = obj.strDistributorID;
		strContactDBID = obj.strContactDBID;
		nContactID = obj.nContactID;
		strUpdateUserID = obj.strUpdateUserID;
		dateUpdateDate = obj.dateUpdateDate;
		strCreateUserID = obj.strCreateUserID;
		dateCreateDate = obj.dateCreateDate;
	}

	/**
	* insert the current row into the data set.
	*/
	public void insert(Connection conn) throws SQLException
	{
		// ATTACHMENT is left out of the INSERT column list and written afterwards through
		// blobAttachment.save. So the 18 placeholders cover every column except the BLOB.
		preInsert(conn);
		String strQuery = "INSERT INTO " + getTableName() + "(" + 
			conditionSelectListS("SUBMITTALID,DBID,ATTACHMENTID,DESCRIPTION,NOTE,FILENAME,TAGKEY,TAGVALUE,REMINDERDBID,REMINDERID,MANUFACTURERID,DISTRIBUTORID,CONTACTDBID,CONTACTID,UPDATEUSERID,UPDATEDATE,CREATEUSERID,CREATEDATE") + ")VALUES(" +
			"?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?"+
			")";
		try (PreparedStatement stmt = conn.prepareStatement(strQuery))
		{
			// Parameter indexes follow the column list above, not the DB_COL_ constants. From
			// TagKey onward they are one lower because ATTACHMENT is missing.
			stmt.setInt(1, nSubmittalID ); 
			stmt.setString(2, strDBID ); 
			stmt.setInt(3, nAttachmentID ); 
			stmt.setString(4, strDescription ); 
			stmt.setString(5, strNote ); 
			stmt.setString(6, strFileName ); 
			stmt.setString(7, strTagKey ); 
			stmt.setString(8, strTagValue ); 
			stmt.setString(9, strReminderDBID ); 
			stmt.setInt(10, nReminderID ); 
			stmt.setString(11, strManufacturerID ); 
			stmt.setString(12, strDistributorID ); 
			stmt.setString(13, strContactDBID ); 
			stmt.setInt(14, nContactID ); 
			stmt.setString(15, strUpdateUserID ); 
			// A null date is bound as SQL NULL. Otherwise the millisecond value goes through
			// unchanged as a Timestamp.
			stmt.setTimestamp(16, dateUpdateDate == null ? null : new Timestamp(dateUpdateDate.getTime())); 
			stmt.setString(17, strCreateUserID ); 
			stmt.setTimestamp(18, dateCreateDate == null ? null : new Timestamp(dateCreateDate.getTime())); 
			stmt.execute();
		}
		// The key copies are refreshed before the BLOB save and postInsert, so both run with the
		// inserted row's keys.
		nKeySubmittalID = nSubmittalID;
		strKeyDBID = strDBID;
		nKeyAttachmentID = nAttachmentID;

		blobAttachment.save(conn);

		bDirty = false;
		bNew = false;
		postInsert(conn);
	}
	
	/**
	* Update the current row.
	*/
	public void update(Connection conn) throws SQLException
	{
		preUpdate(conn);
		// The SET list also writes the three key columns, while the WHERE clause uses the stored
		// key copies. Changing a key setter therefore moves the existing row to the new key.
		String strQuery = "UPDATE " + getTableName() + " SET " +
			conditionSelectListS("SUBMITTALID=?,DBID=?,ATTACHMENTID=?,DESCRIPTION=?,NOTE=?,FILENAME=?,TAGKEY=?,TAGVALUE=?,REMINDERDBID=?,REMINDERID=?,MANUFACTURERID=?,DISTRIBUTORID=?,CONTACTDBID=?,CONTACTID=?,UPDATEUSERID=?,UPDATEDATE=?,CREATEUSERID=?,CREATEDATE=? ")
			+ getWhereFilter(conn);

		try (PreparedStatement stmt = conn.prepareStatement(strQuery))
		{
			stmt.setInt(1, nSubmittalID ); 
			stmt.setString(2, strDBID ); 
			stmt.setInt(3, nAttachmentID ); 
			stmt.setString(4, strDescription ); 
			stmt.setString(5, strNote ); 
			stmt.setString(6, strFileName ); 
			stmt.setString(7, strTagKey ); 
			stmt.setString(8, strTagValue ); 
			stmt.setString(9, strReminderDBID ); 
			stmt.setInt(10, nReminderID ); 
			stmt.setString(11, strManufacturerID ); 
			stmt.setString(12, strDistributorID ); 
			stmt.setString(13, strContactDBID ); 
			stmt.setInt(14, nContactID ); 
			stmt.setString(15, strUpdateUserID ); 
			stmt.setTimestamp(16, dateUpdateDate == null ? null : new Timestamp(dateUpdateDate.getTime())); 
			stmt.setString(17, strCreateUserID ); 
			stmt.setTimestamp(18, dateCreateDate == null ? null : new Timestamp(dateCreateDate.getTime())); 
			stmt.execute();

			// bDirty is cleared only if execute returns. An SQLException leaves the object dirty
			// and skips the BLOB save and postUpdate.
			bDirty = false;
			nKeySubmittalID = nSubmittalID;
			strKeyDBID = strDBID;
			nKeyAttachmentID = nAttachmentID;
		}
		
		// The BLOB is saved in a separate step after the row UPDATE, not inside the same
		// statement.
		blobAttachment.save(conn);
		postUpdate(conn);
	}
	/**
	* Get the filter for the current row.
	*/
	public String getWhereFilter(Connection conn)
	{
		// Key values are inlined through quote(conn, ...) rather than bound as parameters. The
		// filter always matches on all three stored keys, never on the working fields.
		String strQuery = " WHERE SubmittalID = " + quote(conn, nKeySubmittalID) + " AND DBID = " + quote(conn, strKeyDBID) + " AND AttachmentID = " + quote(conn, nKeyAttachmentID)
		;
		return strQuery;
	}
	/**
	* Delete the current row
	*/
	public void delete(Connection conn) throws SQLException
	{
		preDelete(conn);
		// The row is chosen by the stored key copies. bNew is left false afterwards, and no BLOB
		// step runs here.
		String strQuery = "DELETE FROM " + getTableName() + getWhereFilter(conn) ;
		try (Statement stmt = conn.createStatement())
		{
			stmt.execute(strQuery);
		}
		bDirty = false;
		postDelete(conn);
	}
	

	/** 
	* Return the value from the field:  SubmittalID  
	* Field description:  The key to the Submittal
	*/
	public int getSubmittalID()
	{

		return nSubmittalID;
	}


	/** 
	* Return the value from the field:  DBID  
	* Field size is 32
	* Field description:  The unique identifier for the database 
	*/
	public String getDBID()
	{

		return strDBID;
	}


	/** 
	* Return the value from the field:  AttachmentID  
	* Field description:  The identifier of this attachment with the list of Attachments for this Submittal
	*/
	public int getAttachmentID()
	{

		return nAttachmentID;
	}


	/** 
	* Return the value from the field:  Description  
	* Field size is 255
	* Field description:  The description of the attachment
	*/
	public String getDescription()
	{

		return strDescription;
	}


	/** 
	* Return the value from the field:  Note  
	* Field description:  A note to the attachment
	*/
	public String getNote()
	{

		return strNote;
	}


	/** 
	* Return the value from the field:  FileName  
	* Field size is 255
	* Field description:  The name of the file
	*/
	public String getFileName()
	{

		return strFileName;
	}


	/** 
	* Access to the attachment blob field of the object 
	*/
	public byte[] getAttachment(Connection conn)	throws Exception
	{
		// The bytes are fetched through the connection given here, not from the row loaded by
		// set(ResultSet).
		return blobAttachment.getBytes(conn);
	}
	/** 
	* Access to the attachment blob field of the object 
	*/
	public File getAttachmentFile(Connection conn, String strPath)	throws Exception
	{
		return blobAttachment.getFile(conn, strPath);
	}
	


	/** 
	* Return the value from the field:  TagKey  
	* Field size is 32
	* Field description:  The key by which external systems tag the data
	*/
	public String getTagKey()
	{

		return strTagKey;
	}


	/** 
	* Return the value from the field:  TagValue  
	* Field size is 32
	* Field description:  The value of the tag by which external systems tag the data
	*/
	public String getTagValue()
	{

		return strTagValue;
	}


	/** 
	* Return the value from the field:  ReminderDBID  
	* Field size is 32
	* Field description:  The key to the Reminder that may be associated with this Attachment
	*/
	public String getReminderDBID()
	{

		return strReminderDBID;
	}


	/** 
	* Return the value from the field:  ReminderID  
	* Field description:  The key to the Reminder that may be associated with this Attachment
	*/
	public int getReminderID()
	{

		return nReminderID;
	}


	/** 
	* Return the value from the field:  ManufacturerID  
	* Field size is 32
	* Field description:  The key to the Manufacturer this Submittal is intended for
	*/
	public String getManufacturerID()
	{

		return strManufacturerID;
	}


	/** 
	* Return the value from the field:  DistributorID  
	* Field size is 32
	* Field description:  The key to the Distributor this Submittal is intended for
	*/
	public String getDistributorID()
	{

		return strDistributorID;
	}


	/** 
	* Return the value from the field:  ContactDBID  
	* Field size is 32
	* Field description:  The key to the Contact this Submittal belongs to
	*/
	public String getContactDBID()
	{

		return strContactDBID;
	}


	/** 
	* Return the value from the field:  ContactID  
	* Field description:  The key to the Contact this Submittal belongs to
	*/
	public int getContactID()
	{

		return nContactID;
	}


	/** 
	* Return the value from the field:  UpdateUserID  
	* Field size is 32
	* Field description:  The key to the User who last Updated this row.
	*/
	public String getUpdateUserID()
	{

		return strUpdateUserID;
	}


	/** 
	* Return the value from the field:  UpdateDate  
	* Field description:  The date-time this object was last updated
	*/
	public Date getUpdateDate()
	{

		return dateUpdateDate;
	}


	/** 
	* Return the value from the field:  CreateUserID  
	* Field size is 32
	* Field description:  The key to the User who created this row.
	*/
	public String getCreateUserID()
	{

		return strCreateUserID;
	}


	/** 
	* Return the value from the field:  CreateDate  
	* Field description:  The date-time this object was created
	*/
	public Date getCreateDate()
	{

		return dateCreateDate;
	}


	/** 
	* Set the value of the field:  SubmittalID  
	* Field description:  The key to the Submittal
	*/
	public void setSubmittalID(int nSubmittalID)
	{

		// bDirty only goes up when the value actually differs. Setting the same value leaves a
		// clean object clean.
		if ( this.nSubmittalID != nSubmittalID )
		{
			this.nSubmittalID = nSubmittalID;
			bDirty = true;
		}
	}


	/** 
	* Set the value of the field:  DBID  
	* Field size is 32
	* Field description:  The unique identifier for the database 
	*/
	public void setDBID(String strDBID)
	{

		if (isChange(this.strDBID , strDBID ))
		{
			// The limit of 32 matches getFieldLength("DBID").
			this.strDBID = testLenAndSet (strDBID, 32 );
			bDirty = true;
		}
	}


	/** 
	* Set the value of the field:  AttachmentID  
	* Field description:  The identifier of this attachment with the list of Attachments for this Submittal
	*/
	public void setAttachmentID(int nAttachmentID)
	{

		if ( this.nAttachmentID != nAttachmentID )
		{
			this.nAttachmentID = nAttachmentID;
			bDirty = true;
		}
	}


	/** 
	* Set the value of the field:  Description  
	* Field size is 255
	* Field description:  The description of the attachment
	*/
	public void setDescription(String strDescription)
	{

		if (isChange(this.strDescription , strDescription ))
		{
			this.strDescription = testLenAndSet (strDescription, 255 );
			bDirty = true;
		}
	}


	/** 
	* Set the value of the field:  Note  
	* Field description:  A note to the attachment
	*/
	public void setNote(String strNote)
	{

		if (isChange(this.strNote , strNote ))
		{
			// -1 passes no length limit, in line with getFieldLength("Note").
			this.strNote = testLenAndSet (strNote, -1 );
			bDirty = true;
		}
	}


	/** 
	* Set the value of the field:  FileName  
	* Field size is 255
	* Field description:  The name of the file
	*/
	public void setFileName(String strFileName)
	{

		if (isChange(this.strFileName , strFileName ))
		{
			this.strFileName = testLenAndSet (strFileName, 255 );
			bDirty = true;
		}
	}


	/** 
	* Set the field value these binary bytes.  
	*/
	public void setAttachment(byte[] bytes)
	{
		// Unlike the column setters, this marks the object dirty without comparing old and new
		// content.
		blobAttachment.set(bytes );
		bDirty = true;
	}
	/** 
	* Set the field value from this file.  
	*/
	public void setAttachment(File file)
	{
		blobAttachment.set(file );
		bDirty = true;
	}


	/** 
	* Set the value of the field:  TagKey  
	* Field size is 32
	* Field description:  The key by which external systems tag the data
	*/
	public void setTagKey(String strTagKey)
	{

		if (isChange(this.strTagKey , strTagKey ))
		{
			this.strTagKey = testLenAndSet (strTagKey, 32 );
			bDirty = true;
		}
	}


	/** 
	* Set the value of the field:  TagValue  
	* Field size is 32
	* Field description:  The value of the tag by which external systems tag the data
	*/
	public void setTagValue(String strTagValue)
	{

		if (isChange(this.strTagValue , strTagValue ))
		{
			this.strTagValue = testLenAndSet (strTagValue, 32 );
			bDirty = true;
		}
	}


	/** 
	* Set the value of the field:  ReminderDBID  
	* Field size is 32
	* Field description:  The key to the Reminder that may be associated with this Attachment
	*/
	public void setReminderDBID(String strReminderDBID)
	{

		if (isChange(this.strReminderDBID , strReminderDBID ))
		{
			this.strReminderDBID = testLenAndSet (strReminderDBID, 32 );
			bDirty = true;
		}
	}


	/** 
	* Set the value of the field:  ReminderID  
	* Field description:  The key to the Reminder that may be associated with this Attachment
	*/
	public void setReminderID(int nReminderID)
	{

		if ( this.nReminderID != nReminderID )
		{
			this.nReminderID = nReminderID;
			bDirty = true;
		}
	}


	/** 
	* Set the value of the field:  ManufacturerID  
	* Field size is 32
	* Field description:  The key to the Manufacturer this Submittal is intended for
	*/
	public void setManufacturerID(String strManufacturerID)
	{

		if (isChange(this.strManufacturerID , strManufacturerID ))
		{
			this.strManufacturerID = testLenAndSet (strManufacturerID, 32 );
			bDirty = true;
		}
	}


	/** 
	* Set the value of the field:  DistributorID  
	* Field size is 32
	* Field description:  The key to the Distributor this Submittal is intended for
	*/
	public void setDistributorID(String strDistributorID)
	{

		if (isChange(this.strDistributorID , strDistributorID ))
		{
			this.strDistributorID = testLenAndSet (strDistributorID, 32 );
			bDirty = true;
		}
	}


	/** 
	* Set the value of the field:  ContactDBID  
	* Field size is 32
	* Field description:  The key to the Contact this Submittal belongs to
	*/
	public void setContactDBID(String strContactDBID)
	{

		if (isChange(this.strContactDBID , strContactDBID ))
		{
			this.strContactDBID = testLenAndSet (strContactDBID, 32 );
			bDirty = true;
		}
	}


	/** 
	* Set the value of the field:  ContactID  
	* Field description:  The key to the Contact this Submittal belongs to
	*/
	public void setContactID(int nContactID)
	{

		if ( this.nContactID != nContactID )
		{
			this.nContactID = nContactID;
			bDirty = true;
		}
	}


	/** 
	* Set the value of the field:  UpdateUserID  
	* Field size is 32
	* Field description:  The key to the User who last Updated this row.
	*/
	public void setUpdateUserID(String strUpdateUserID)
	{

		if (isChange(this.strUpdateUserID , strUpdateUserID ))
		{
			this.strUpdateUserID = testLenAndSet (strUpdateUserID, 32 );
			bDirty = true;
		}
	}


	/** 
	* Set the value of the field:  UpdateDate  
	* Field description:  The date-time this object was last updated
	*/
	public void setUpdateDate(Date dateUpdateDate)
	{

		if (isChange(this.dateUpdateDate , dateUpdateDate ))
		{
			this.dateUpdateDate = dateUpdateDate;
			bDirty = true;
		}
	}


	/** 
	* Set the value of the field:  CreateUserID  
	* Field size is 32
	* Field description:  The key to the User who created this row.
	*/
	public void setCreateUserID(String strCreateUserID)
	{

		if (isChange(this.strCreateUserID , strCreateUserID ))
		{
			this.strCreateUserID = testLenAndSet (strCreateUserID, 32 );
			bDirty = true;
		}
	}


	/** 
	* Set the value of the field:  CreateDate  
	* Field description:  The date-time this object was created
	*/
	public void setCreateDate(Date dateCreateDate)
	{

		if (isChange(this.dateCreateDate , dateCreateDate ))
		{
			this.dateCreateDate = dateCreateDate;
			bDirty = true;
		}
	}


	/** 
	* Return all rows from the database table.
	*/
	public static ResultSet getAllRowsR(Connection conn)	throws SQLException
	{
		// The Statement is not closed here because the returned ResultSet depends on it. Closing the
		// ResultSet closes it through closeOnCompletion.
		Statement stmt = conn.createStatement();
		stmt.closeOnCompletion();
		String strQuery = "SELECT " + getSelectListS() + " FROM " + getTableNameS();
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

	/** 
	* Return all rows from the database table matching the filter fields.
	*/
	public static ResultSet getMatchingRowsR(Connection conn, int nSubmittalID, String strDBID, int nAttachmentID)	throws SQLException
	{
		// SubmittalID and AttachmentID always filter, so passing 0 matches only rows whose id is
		// 0. Only DBID can be left out, by passing null.
		String strWhere = " WHERE ";
		String strQuery = "SELECT " + getSelectListS() + " FROM " + getTableNameS();
		strQuery += strWhere + " SubmittalID = " + quote(conn, nSubmittalID); 
		strWhere = " AND ";
		if (strDBID != null)
		{
			strQuery += strWhere + " DBID = " + quote(conn, strDBID); 
			strWhere = " AND ";
		}
		strQuery += strWhere + " AttachmentID = " + quote(conn, nAttachmentID); 
		strWhere = " AND ";
		// As in getAllRowsR, closing the ResultSet also closes its Statement.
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
