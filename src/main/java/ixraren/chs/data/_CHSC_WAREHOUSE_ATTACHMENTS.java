/*
 * Maps one row of CHSC_WAREHOUSE_ATTACHMENTS to typed fields and back. A row either arrives
 * through set(ResultSet), which reads columns by position in getSelectListS order, or is built
 * field by field through setters that compare, length-check and set bDirty. insert and update bind
 * the current fields into prepared statements, then save the attachment BLOBField and call the
 * post hooks. update and delete find the row through getWhereFilter and the remembered key fields.
 * Generic get and set by name or DB_COL index convert between strings and the typed fields. The
 * static queries return open ResultSets whose rows fit the ResultSet constructor.
 */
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
 * Row object for table CHSC_WAREHOUSE_ATTACHMENTS, keyed by WarehouseID plus AttachmentID. The
 * ATTACHMENT column never goes through the INSERT or UPDATE statements; blobAttachment saves it
 * after them.
 */
public abstract class _CHSC_WAREHOUSE_ATTACHMENTS extends DBObject
{
	/**
	 * 1-based positions in getSelectListS order, which set(ResultSet) reads. get(int) and
	 * set(int,String) use this numbering too.
	 */
	public static final int DB_COL_WarehouseID=1;
	/**
	 * Each value here must equal the column's 1-based place in the getSelectListS string;
	 * inserting a column in that list shifts every later constant.
	 */
	public static final int DB_COL_AttachmentID=2;
	public static final int DB_COL_Description=3;
	public static final int DB_COL_Note=4;
	public static final int DB_COL_FileName=5;
	public static final int DB_COL_Attachment=6;
	public static final int DB_COL_TagKey=7;
	public static final int DB_COL_TagValue=8;
	public static final int DB_COL_ReminderDBID=9;
	public static final int DB_COL_ReminderID=10;
	public static final int DB_COL_ManufacturerID=11;
	public static final int DB_COL_DistributorID=12;
	public static final int DB_COL_ContactDBID=13;
	public static final int DB_COL_ContactID=14;
	public static final int DB_COL_UpdateUserID=15;
	public static final int DB_COL_UpdateDate=16;
	public static final int DB_COL_CreateUserID=17;
	public static final int DB_COL_CreateDate=18;

	/**
	 * Key as last loaded, inserted or updated. getWhereFilter uses these, not the current values, so a
	 * changed WarehouseID or AttachmentID moves the existing row to the new key on update.
	 */
	protected String strKeyWarehouseID;
	protected int nKeyAttachmentID;

	/**
	 * Current column values, bound in this order by insert and update; in a fresh object the two
	 * key fields above start as null and 0 until set(ResultSet) or insert fills them.
	 */
	protected String strWarehouseID;
	protected int nAttachmentID;
	protected String strDescription;
	protected String strNote;
	protected String strFileName;
	/**
	 * Built with this row as owner and the column name; clear() replaces it with a new BLOBField,
	 * and copyAll can make it another object's instance.
	 */
	protected BLOBField blobAttachment=new BLOBField(this,"Attachment");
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
	 * The row must list its columns in getSelectListS order, since set(ResultSet) reads them by
	 * position.
	 */
	public _CHSC_WAREHOUSE_ATTACHMENTS(ResultSet res)  throws SQLException
	{
		set(res);
	}

	/**
	 * Gives a blank row: clear(null) and clearKeys(null) pass no connection, so both dates take
	 * whatever getDBTime returns for null.
	 */
	public _CHSC_WAREHOUSE_ATTACHMENTS(
		) throws SQLException
	{
		clear(null);
		// Repeats the key value resets that clear already made; neither call touches
		// strKeyWarehouseID or nKeyAttachmentID.
		clearKeys(null);
	}

	/**
	 * Names match case-insensitively. Attachment always gives null; its bytes come only from
	 * getAttachment(conn). Int fields give "0" when unset.
	 */
	public String get(String name)
	{
		if(name.compareToIgnoreCase("WarehouseID")==0) return strWarehouseID;
		// The int is turned into text by concatenation, so an AttachmentID of 3 gives "3" and an
		// unset one gives "0", never null.
		if(name.compareToIgnoreCase("AttachmentID")==0) return ""+nAttachmentID;
		if(name.compareToIgnoreCase("Description")==0) return strDescription;
		if(name.compareToIgnoreCase("Note")==0) return strNote;
		if(name.compareToIgnoreCase("FileName")==0) return strFileName;
		if(name.compareToIgnoreCase("Attachment")==0) return null;
		if(name.compareToIgnoreCase("TagKey")==0) return strTagKey;
		if(name.compareToIgnoreCase("TagValue")==0) return strTagValue;
		if(name.compareToIgnoreCase("ReminderDBID")==0) return strReminderDBID;
		if(name.compareToIgnoreCase("ReminderID")==0) return ""+nReminderID;
		if(name.compareToIgnoreCase("ManufacturerID")==0) return strManufacturerID;
		if(name.compareToIgnoreCase("DistributorID")==0) return strDistributorID;
		if(name.compareToIgnoreCase("ContactDBID")==0) return strContactDBID;
		if(name.compareToIgnoreCase("ContactID")==0) return ""+nContactID;
		if(name.compareToIgnoreCase("UpdateUserID")==0) return strUpdateUserID;
		// Dates go out through getD2S; setByName reads them back with getS2D, so the two formats
		// must stay in step.
		if(name.compareToIgnoreCase("UpdateDate")==0) return getD2S(dateUpdateDate);
		if(name.compareToIgnoreCase("CreateUserID")==0) return strCreateUserID;
		if(name.compareToIgnoreCase("CreateDate")==0) return getD2S(dateCreateDate);
		return null;
	}

	/**
	 * Unknown names and Attachment are ignored. The names are distinct, so at most one setter
	 * runs.
	 */
	public void setByName(String name, String strValue)
	{
		// Every branch goes through the public setter, so change detection, bDirty and the
		// testLenAndSet limits apply here, unlike in set(ResultSet) and copyAll.
		if(name.compareToIgnoreCase("WarehouseID")==0) setWarehouseID(strValue);
		// The three int columns take their text through intOrZero before reaching the int setter.
		if(name.compareToIgnoreCase("AttachmentID")==0) setAttachmentID(intOrZero(strValue));
		if(name.compareToIgnoreCase("Description")==0) setDescription(strValue);
		if(name.compareToIgnoreCase("Note")==0) setNote(strValue);
		if(name.compareToIgnoreCase("FileName")==0) setFileName(strValue);
		if(name.compareToIgnoreCase("TagKey")==0) setTagKey(strValue);
		if(name.compareToIgnoreCase("TagValue")==0) setTagValue(strValue);
		if(name.compareToIgnoreCase("ReminderDBID")==0) setReminderDBID(strValue);
		if(name.compareToIgnoreCase("ReminderID")==0) setReminderID(intOrZero(strValue));
		if(name.compareToIgnoreCase("ManufacturerID")==0) setManufacturerID(strValue);
		if(name.compareToIgnoreCase("DistributorID")==0) setDistributorID(strValue);
		if(name.compareToIgnoreCase("ContactDBID")==0) setContactDBID(strValue);
		if(name.compareToIgnoreCase("ContactID")==0) setContactID(intOrZero(strValue));
		if(name.compareToIgnoreCase("UpdateUserID")==0) setUpdateUserID(strValue);
		if(name.compareToIgnoreCase("UpdateDate")==0) setUpdateDate(getS2D(strValue));
		if(name.compareToIgnoreCase("CreateUserID")==0) setCreateUserID(strValue);
		if(name.compareToIgnoreCase("CreateDate")==0) setCreateDate(getS2D(strValue));
	}

	/**
	 * Indexes here follow the DB_COL constants: 7 is TagKey and 18 is CreateDate. Attachment (6)
	 * has no string form, so it and anything outside 1 to 18 give null.
	 */
	public String get(int index)
	{
		// Delegates to the getters rather than reading fields, so an overriding getter in a
		// subclass also changes what get(int) returns.
		if(index==DB_COL_WarehouseID) return getWarehouseID();
		if(index==DB_COL_AttachmentID) return ""+getAttachmentID();
		if(index==DB_COL_Description) return getDescription();
		if(index==DB_COL_Note) return getNote();
		if(index==DB_COL_FileName) return getFileName();
		if(index==DB_COL_TagKey) return getTagKey();
		if(index==DB_COL_TagValue) return getTagValue();
		if(index==DB_COL_ReminderDBID) return getReminderDBID();
		if(index==DB_COL_ReminderID) return ""+getReminderID();
		if(index==DB_COL_ManufacturerID) return getManufacturerID();
		if(index==DB_COL_DistributorID) return getDistributorID();
		if(index==DB_COL_ContactDBID) return getContactDBID();
		if(index==DB_COL_ContactID) return ""+getContactID();
		if(index==DB_COL_UpdateUserID) return getUpdateUserID();
		if(index==DB_COL_UpdateDate) return getD2S(getUpdateDate());
		if(index==DB_COL_CreateUserID) return getCreateUserID();
		if(index==DB_COL_CreateDate) return getD2S(getCreateDate());
		return null;
	}

	/**
	 * Indexes follow the DB_COL constants, with Attachment at 6, like get(int). -1 marks
	 * numeric, date, Note and Attachment columns, the same -1 that setNote passes to
	 * testLenAndSet.
	 */
	public int getFieldLength(int index)
	{
		// The 32 and 255 limits must match those the setters pass to testLenAndSet and those in
		// getFieldLength(String); all three places change together.
		if(index==DB_COL_WarehouseID) return 32;
		if(index==DB_COL_AttachmentID) return (-1);
		if(index==DB_COL_Description) return 255;
		if(index==DB_COL_Note) return (-1);
		if(index==DB_COL_FileName) return 255;
		if(index==DB_COL_Attachment) return (-1);
		if(index==DB_COL_TagKey) return 32;
		if(index==DB_COL_TagValue) return 32;
		if(index==DB_COL_ReminderDBID) return 32;
		if(index==DB_COL_ReminderID) return (-1);
		if(index==DB_COL_ManufacturerID) return 32;
		if(index==DB_COL_DistributorID) return 32;
		if(index==DB_COL_ContactDBID) return 32;
		if(index==DB_COL_ContactID) return (-1);
		if(index==DB_COL_UpdateUserID) return 32;
		if(index==DB_COL_UpdateDate) return (-1);
		if(index==DB_COL_CreateUserID) return 32;
		if(index==DB_COL_CreateDate) return (-1);
		return (-1);
	}

	/**
	 * Unknown names also give -1, so a caller cannot tell an unknown name from a column with no
	 * length limit.
	 */
	public int getFieldLength(String name)
	{
		if(name.compareToIgnoreCase("WarehouseID")==0) return 32;
		if(name.compareToIgnoreCase("AttachmentID")==0) return (-1);
		if(name.compareToIgnoreCase("Description")==0) return 255;
		if(name.compareToIgnoreCase("Note")==0) return (-1);
		if(name.compareToIgnoreCase("FileName")==0) return 255;
		if(name.compareToIgnoreCase("Attachment")==0) return (-1);
		if(name.compareToIgnoreCase("TagKey")==0) return 32;
		if(name.compareToIgnoreCase("TagValue")==0) return 32;
		if(name.compareToIgnoreCase("ReminderDBID")==0) return 32;
		if(name.compareToIgnoreCase("ReminderID")==0) return (-1);
		if(name.compareToIgnoreCase("ManufacturerID")==0) return 32;
		if(name.compareToIgnoreCase("DistributorID")==0) return 32;
		if(name.compareToIgnoreCase("ContactDBID")==0) return 32;
		if(name.compareToIgnoreCase("ContactID")==0) return (-1);
		if(name.compareToIgnoreCase("UpdateUserID")==0) return 32;
		if(name.compareToIgnoreCase("UpdateDate")==0) return (-1);
		if(name.compareToIgnoreCase("CreateUserID")==0) return 32;
		if(name.compareToIgnoreCase("CreateDate")==0) return (-1);
		return (-1);
	}

	/**
	 * Same DB_COL numbering as get(int); Attachment cannot be set here. Other indexes change nothing.
	 */
	public void set(int index, String strValue)
	{
		// Mirrors setByName branch for branch, keyed by DB_COL number instead of name.
		if(index==DB_COL_WarehouseID) setWarehouseID(strValue);
		if(index==DB_COL_AttachmentID) setAttachmentID(intOrZero(strValue));
		if(index==DB_COL_Description) setDescription(strValue);
		if(index==DB_COL_Note) setNote(strValue);
		if(index==DB_COL_FileName) setFileName(strValue);
		if(index==DB_COL_TagKey) setTagKey(strValue);
		if(index==DB_COL_TagValue) setTagValue(strValue);
		if(index==DB_COL_ReminderDBID) setReminderDBID(strValue);
		if(index==DB_COL_ReminderID) setReminderID(intOrZero(strValue));
		if(index==DB_COL_ManufacturerID) setManufacturerID(strValue);
		if(index==DB_COL_DistributorID) setDistributorID(strValue);
		if(index==DB_COL_ContactDBID) setContactDBID(strValue);
		if(index==DB_COL_ContactID) setContactID(intOrZero(strValue));
		if(index==DB_COL_UpdateUserID) setUpdateUserID(strValue);
		if(index==DB_COL_UpdateDate) setUpdateDate(getS2D(strValue));
		if(index==DB_COL_CreateUserID) setCreateUserID(strValue);
		if(index==DB_COL_CreateDate) setCreateDate(getS2D(strValue));
	}

	public String getSelectList() { return getSelectListS(); }
	public static String getSelectListS()
	{
		// ATTACHMENT stays in the select list at position 6 so the DB_COL numbering holds, even
		// though set(ResultSet) skips its value; the same conditionSelectListS wrapping is used
		// for the insert and update column lists.
		return conditionSelectListS("WAREHOUSEID,ATTACHMENTID,DESCRIPTION,NOTE,FILENAME,ATTACHMENT,TAGKEY,TAGVALUE,REMINDERDBID,REMINDERID,MANUFACTURERID,DISTRIBUTORID,CONTACTDBID,CONTACTID,UPDATEUSERID,UPDATEDATE,CREATEUSERID,CREATEDATE");
	}

	public String getTableName() { return getTableNameS(); }
	public static String getTableNameS()
	{
		// Used both by the instance statements through getTableName and by the static queries
		// through getTableNameS.
		return "CHSC_WAREHOUSE_ATTACHMENTS";
	}

	/**
	 * Strings become "", never null, unlike set(ResultSet), which keeps SQL NULLs. Both dates take
	 * getDBTime(conn). bDirty and the strKey/nKey fields are left as they were.
	 */
	public void clear(Connection conn) throws SQLException
	{
		// Marks the object as not yet stored; set(ResultSet) and a completed insert set bNew back
		// to false.
		bNew=true;
		strWarehouseID="";
		nAttachmentID=0;
		strDescription="";
		strNote="";
		strFileName="";
		// A new BLOBField drops whatever setAttachment gave the old one, so attachment data set
		// before clear is not saved.
		blobAttachment=new BLOBField(this,"Attachment");
		strTagKey="";
		strTagValue="";
		strReminderDBID="";
		nReminderID=0;
		strManufacturerID="";
		strDistributorID="";
		strContactDBID="";
		nContactID=0;
		strUpdateUserID="";
		// Both dates come from getDBTime(conn), which here may receive the null connection passed
		// by the no-arg constructor.
		dateUpdateDate=getDBTime(conn);
		strCreateUserID="";
		dateCreateDate=getDBTime(conn);
	}

	/**
	 * Resets only the two key value fields. strKeyWarehouseID and nKeyAttachmentID keep their old
	 * contents.
	 */
	public void clearKeys(Connection conn) throws SQLException
	{
		bNew=true;
		strWarehouseID="";
		nAttachmentID=0;
	}

	/**
	 * Reads by position, so any change to getSelectListS order must be mirrored here. Trailing
	 * whitespace is trimmed from strings. A NULL int column reads as 0.
	 */
	public void set(ResultSet rs) throws SQLException
	{
		// A freshly loaded row matches the database, so it starts clean and not new.
		bNew=false;
		bDirty=false;
		int n=1;
		// SQL NULL stays null here; for non-null text rtrim strips padding, so a CHAR(32) value
		// "W1" followed by 30 spaces becomes "W1".
		strWarehouseID=rs.getString(n++);
		if(strWarehouseID!=null) strWarehouseID=StringExtras.rtrim(strWarehouseID);
		nAttachmentID=rs.getInt(n++);
		strDescription=rs.getString(n++);
		if(strDescription!=null) strDescription=StringExtras.rtrim(strDescription);
		strNote=rs.getString(n++);
		if(strNote!=null) strNote=StringExtras.rtrim(strNote);
		strFileName=rs.getString(n++);
		if(strFileName!=null) strFileName=StringExtras.rtrim(strFileName);
		n++; // ATTACHMENT column is read on demand through blobAttachment
		strTagKey=rs.getString(n++);
		if(strTagKey!=null) strTagKey=StringExtras.rtrim(strTagKey);
		strTagValue=rs.getString(n++);
		if(strTagValue!=null) strTagValue=StringExtras.rtrim(strTagValue);
		strReminderDBID=rs.getString(n++);
		if(strReminderDBID!=null) strReminderDBID=StringExtras.rtrim(strReminderDBID);
		nReminderID=rs.getInt(n++);
		strManufacturerID=rs.getString(n++);
		if(strManufacturerID!=null) strManufacturerID=StringExtras.rtrim(strManufacturerID);
		strDistributorID=rs.getString(n++);
		if(strDistributorID!=null) strDistributorID=StringExtras.rtrim(strDistributorID);
		strContactDBID=rs.getString(n++);
		if(strContactDBID!=null) strContactDBID=StringExtras.rtrim(strContactDBID);
		nContactID=rs.getInt(n++);
		strUpdateUserID=rs.getString(n++);
		if(strUpdateUserID!=null) strUpdateUserID=StringExtras.rtrim(strUpdateUserID);
		// getTimestamp gives a Timestamp, which is a Date subclass, and null for a NULL column.
		dateUpdateDate=rs.getTimestamp(n++);
		strCreateUserID=rs.getString(n++);
		if(strCreateUserID!=null) strCreateUserID=StringExtras.rtrim(strCreateUserID);
		dateCreateDate=rs.getTimestamp(n++);

		// Captures the loaded key for later update and delete filters.
		strKeyWarehouseID=strWarehouseID;
		nKeyAttachmentID=nAttachmentID;
	}

	/**
	 * bNew, bDirty and the key fields are not copied. blobAttachment is shared, not copied, and
	 * that BLOBField was built with the other object as its owner.
	 */
	public void copyAll(_CHSC_WAREHOUSE_ATTACHMENTS other)
	{
		// Plain field assignments bypass the setters, so no testLenAndSet check runs and the Date
		// objects are shared with the other row rather than duplicated.
		strWarehouseID=other.strWarehouseID;
		nAttachmentID=other.nAttachmentID;
		strDescription=other.strDescription;
		strNote=other.strNote;
		strFileName=other.strFileName;
		blobAttachment=other.blobAttachment;
		strTagKey=other.strTagKey;
		strTagValue=other.strTagValue;
		strReminderDBID=other.strReminderDBID;
		nReminderID=other.nReminderID;
		strManufacturerID=other.strManufacturerID;
		strDistributorID=other.strDistributorID;
		strContactDBID=other.strContactDBID;
		nContactID=other.nContactID;
		strUpdateUserID=other.strUpdateUserID;
		dateUpdateDate=other.dateUpdateDate;
		strCreateUserID=other.strCreateUserID;
		dateCreateDate=other.dateCreateDate;
	}

	/**
	 * Order: preInsert, the INSERT, key capture, attachment save, flag reset, postInsert. If the
	 * INSERT throws, nothing after it runs, so keys, bNew and bDirty keep their old values.
	 */
	public void insert(Connection conn) throws SQLException
	{
		preInsert(conn);

		String strQuery;

		// ATTACHMENT is left out, so 17 columns meet 17 placeholders. The binding order below must
		// match this list.
		strQuery="INSERT INTO "+getTableName()+"("+conditionSelectListS("WAREHOUSEID,ATTACHMENTID,DESCRIPTION,NOTE,FILENAME,TAGKEY,TAGVALUE,REMINDERDBID,REMINDERID,MANUFACTURERID,DISTRIBUTORID,CONTACTDBID,CONTACTID,UPDATEUSERID,UPDATEDATE,CREATEUSERID,CREATEDATE")+")"+"VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
		// try-with-resources closes the statement whether execute succeeds or throws.
		try (PreparedStatement stmt=conn.prepareStatement(strQuery)) {
			int nIndex=1;
			stmt.setString(nIndex++,strWarehouseID);
			// Int columns are bound with setInt, so an unset int is stored as 0, never as NULL.
			stmt.setInt(nIndex++,nAttachmentID);
			stmt.setString(nIndex++,strDescription);
			stmt.setString(nIndex++,strNote);
			stmt.setString(nIndex++,strFileName);
			stmt.setString(nIndex++,strTagKey);
			stmt.setString(nIndex++,strTagValue);
			stmt.setString(nIndex++,strReminderDBID);
			stmt.setInt(nIndex++,nReminderID);
			stmt.setString(nIndex++,strManufacturerID);
			stmt.setString(nIndex++,strDistributorID);
			stmt.setString(nIndex++,strContactDBID);
			stmt.setInt(nIndex++,nContactID);
			stmt.setString(nIndex++,strUpdateUserID);
			// A null date is bound as SQL NULL.
			stmt.setTimestamp(nIndex++,dateUpdateDate==null?null:new Timestamp(dateUpdateDate.getTime()));
			stmt.setString(nIndex++,strCreateUserID);
			stmt.setTimestamp(nIndex++,dateCreateDate==null?null:new Timestamp(dateCreateDate.getTime()));
			stmt.execute();
		}

		// The key fields are set before blobAttachment.save and postInsert run. Both then see the
		// inserted row's key.
		strKeyWarehouseID=strWarehouseID;
		nKeyAttachmentID=nAttachmentID;
		// If this save throws, the row has already been inserted but bNew and bDirty stay
		// unchanged and postInsert does not run.
		blobAttachment.save(conn);
		bDirty=false;
		bNew=false;
		postInsert(conn);
	}

	/**
	 * Order: preUpdate, the UPDATE filtered by the old key, key capture, attachment save,
	 * postUpdate. If the UPDATE throws, bDirty stays true and the key fields still name the stored
	 * row, so a retry targets the same row.
	 */
	public void update(Connection conn) throws SQLException
	{
		preUpdate(conn);

		String strQuery;
		String strValues;

		// Same column order as the insert list. The trailing space separates it from " WHERE".
		strValues="WAREHOUSEID=?,ATTACHMENTID=?,DESCRIPTION=?,NOTE=?,FILENAME=?,TAGKEY=?,TAGVALUE=?,REMINDERDBID=?,REMINDERID=?,MANUFACTURERID=?,DISTRIBUTORID=?,CONTACTDBID=?,CONTACTID=?,UPDATEUSERID=?,UPDATEDATE=?,CREATEUSERID=?,CREATEDATE=? ";
		// The key in the WHERE text is inlined through quote, not bound, so the 17 placeholders
		// cover only the SET list and bind from index 1.
		strQuery="UPDATE "+getTableName()+" SET "+conditionSelectListS(strValues)+getWhereFilter(conn);
		try (PreparedStatement stmt=conn.prepareStatement(strQuery)) {
			int nIndex=1;
			stmt.setString(nIndex++,strWarehouseID);
			stmt.setInt(nIndex++,nAttachmentID);
			stmt.setString(nIndex++,strDescription);
			stmt.setString(nIndex++,strNote);
			stmt.setString(nIndex++,strFileName);
			stmt.setString(nIndex++,strTagKey);
			stmt.setString(nIndex++,strTagValue);
			stmt.setString(nIndex++,strReminderDBID);
			stmt.setInt(nIndex++,nReminderID);
			stmt.setString(nIndex++,strManufacturerID);
			stmt.setString(nIndex++,strDistributorID);
			stmt.setString(nIndex++,strContactDBID);
			stmt.setInt(nIndex++,nContactID);
			stmt.setString(nIndex++,strUpdateUserID);
			stmt.setTimestamp(nIndex++,dateUpdateDate==null?null:new Timestamp(dateUpdateDate.getTime()));
			stmt.setString(nIndex++,strCreateUserID);
			stmt.setTimestamp(nIndex++,dateCreateDate==null?null:new Timestamp(dateCreateDate.getTime()));
			stmt.execute();
			// bDirty clears only once the statement has executed. It clears before the attachment
			// is saved.
			bDirty=false;
		}

		// Moves the key to the new values; if AttachmentID was changed from 3 to 4, the WHERE
		// above used 3 and later updates and deletes use 4.
		strKeyWarehouseID=strWarehouseID;
		nKeyAttachmentID=nAttachmentID;
		// Runs after bDirty has been cleared, so a failure here leaves the row updated and marked
		// clean with the attachment unsaved and postUpdate skipped.
		blobAttachment.save(conn);
		postUpdate(conn);
	}

	/**
	 * Built from the key as last loaded, inserted or updated. A row never loaded or inserted filters on
	 * whatever those fields hold.
	 */
	public String getWhereFilter(Connection conn)
	{
		// The leading space lets the filter append directly to the table name in delete and to the
		// SET list in update; both key values go through quote(conn, ...), one for the string and
		// one for the int.
		String strQuery=" WHERE "
			+"WarehouseID = "+quote(conn,strKeyWarehouseID)+" AND "
			+"AttachmentID = "+quote(conn,nKeyAttachmentID);
		return strQuery;
	}

	/**
	 * bNew is not changed here.
	 */
	public void delete(Connection conn) throws SQLException
	{
		// A plain Statement is enough because the only values are already inlined by
		// getWhereFilter; postDelete runs only if the DELETE succeeds.
		preDelete(conn);

		String strQuery;

		strQuery="DELETE FROM "+getTableName()+getWhereFilter(conn);
		// The statement is closed even when execute throws, and in that case bDirty keeps its
		// value.
		try (Statement stmt=conn.createStatement()) {
			stmt.execute(strQuery);
		}
		bDirty=false;

		postDelete(conn);
	}

	public String getWarehouseID()
	{
		return this.strWarehouseID;
	}

	public int getAttachmentID()
	{
		return this.nAttachmentID;
	}

	public String getDescription()
	{
		return this.strDescription;
	}

	public String getNote()
	{
		return this.strNote;
	}

	public String getFileName()
	{
		return this.strFileName;
	}

	/**
	 * Bytes come from blobAttachment through the given connection, not from the loaded row.
	 */
	public byte[] getAttachment(Connection conn) throws Exception
	{
		return blobAttachment.getBytes(conn);
	}

	/**
	 * The strFileName parameter hides the field of the same name, so the caller's argument, not
	 * the stored FileName column, reaches getFile.
	 */
	public File getAttachmentFile(Connection conn,String strFileName) throws Exception
	{
		return blobAttachment.getFile(conn,strFileName);
	}

	public String getTagKey()
	{
		return this.strTagKey;
	}

	public String getTagValue()
	{
		return this.strTagValue;
	}

	public String getReminderDBID()
	{
		return this.strReminderDBID;
	}

	public int getReminderID()
	{
		return this.nReminderID;
	}

	public String getManufacturerID()
	{
		return this.strManufacturerID;
	}

	public String getDistributorID()
	{
		return this.strDistributorID;
	}

	public String getContactDBID()
	{
		return this.strContactDBID;
	}

	public int getContactID()
	{
		return this.nContactID;
	}

	public String getUpdateUserID()
	{
		return this.strUpdateUserID;
	}

	public Date getUpdateDate()
	{
		return this.dateUpdateDate;
	}

	public String getCreateUserID()
	{
		return this.strCreateUserID;
	}

	public Date getCreateDate()
	{
		return this.dateCreateDate;
	}

	public void setWarehouseID(String strNewWarehouseID)
	{
		// Only a real change, as isChange decides, assigns and marks dirty; the value passes
		// through testLenAndSet with the same 32 that getFieldLength reports.
		if(isChange(this.strWarehouseID,strNewWarehouseID))
		{
			this.strWarehouseID=testLenAndSet(strNewWarehouseID,32);
			bDirty=true;
		}
	}

	public void setAttachmentID(int nNewAttachmentID)
	{
		// Int setters compare with != and apply no length check.
		if(this.nAttachmentID!=nNewAttachmentID)
		{
			this.nAttachmentID=nNewAttachmentID;
			bDirty=true;
		}
	}

	public void setDescription(String strNewDescription)
	{
		if(isChange(this.strDescription,strNewDescription))
		{
			this.strDescription=testLenAndSet(strNewDescription,255);
			bDirty=true;
		}
	}

	public void setNote(String strNewNote)
	{
		if(isChange(this.strNote,strNewNote))
		{
			// Note has no length limit, hence -1 here as in getFieldLength.
			this.strNote=testLenAndSet(strNewNote,(-1));
			bDirty=true;
		}
	}

	public void setFileName(String strNewFileName)
	{
		if(isChange(this.strFileName,strNewFileName))
		{
			this.strFileName=testLenAndSet(strNewFileName,255);
			bDirty=true;
		}
	}

	/**
	 * Always marks the row dirty, even when the bytes are identical.
	 */
	public void setAttachment(byte[] byteArr)
	{
		blobAttachment.set(byteArr);
		bDirty=true;
	}

	public void setAttachment(File file)
	{
		// The File variant likewise marks dirty on every call; the file's contents reach the
		// database only when blobAttachment.save runs in insert or update.
		blobAttachment.set(file);
		bDirty=true;
	}

	public void setTagKey(String strNewTagKey)
	{
		if(isChange(this.strTagKey,strNewTagKey))
		{
			this.strTagKey=testLenAndSet(strNewTagKey,32);
			bDirty=true;
		}
	}

	public void setTagValue(String strNewTagValue)
	{
		if(isChange(this.strTagValue,strNewTagValue))
		{
			this.strTagValue=testLenAndSet(strNewTagValue,32);
			bDirty=true;
		}
	}

	public void setReminderDBID(String strNewReminderDBID)
	{
		if(isChange(this.strReminderDBID,strNewReminderDBID))
		{
			this.strReminderDBID=testLenAndSet(strNewReminderDBID,32);
			bDirty=true;
		}
	}

	public void setReminderID(int nNewReminderID)
	{
		if(this.nReminderID!=nNewReminderID)
		{
			this.nReminderID=nNewReminderID;
			bDirty=true;
		}
	}

	public void setManufacturerID(String strNewManufacturerID)
	{
		if(isChange(this.strManufacturerID,strNewManufacturerID))
		{
			this.strManufacturerID=testLenAndSet(strNewManufacturerID,32);
			bDirty=true;
		}
	}

	public void setDistributorID(String strNewDistributorID)
	{
		if(isChange(this.strDistributorID,strNewDistributorID))
		{
			this.strDistributorID=testLenAndSet(strNewDistributorID,32);
			bDirty=true;
		}
	}

	public void setContactDBID(String strNewContactDBID)
	{
		if(isChange(this.strContactDBID,strNewContactDBID))
		{
			this.strContactDBID=testLenAndSet(strNewContactDBID,32);
			bDirty=true;
		}
	}

	public void setContactID(int nNewContactID)
	{
		if(this.nContactID!=nNewContactID)
		{
			this.nContactID=nNewContactID;
			bDirty=true;
		}
	}

	public void setUpdateUserID(String strNewUpdateUserID)
	{
		if(isChange(this.strUpdateUserID,strNewUpdateUserID))
		{
			this.strUpdateUserID=testLenAndSet(strNewUpdateUserID,32);
			bDirty=true;
		}
	}

	/**
	 * No length check, unlike the string setters.
	 */
	public void setUpdateDate(Date dateNewUpdateDate)
	{
		// The Date overload of isChange decides whether this counts as a change.
		if(isChange(this.dateUpdateDate,dateNewUpdateDate))
		{
			this.dateUpdateDate=dateNewUpdateDate;
			bDirty=true;
		}
	}

	public void setCreateUserID(String strNewCreateUserID)
	{
		if(isChange(this.strCreateUserID,strNewCreateUserID))
		{
			this.strCreateUserID=testLenAndSet(strNewCreateUserID,32);
			bDirty=true;
		}
	}

	public void setCreateDate(Date dateNewCreateDate)
	{
		if(isChange(this.dateCreateDate,dateNewCreateDate))
		{
			this.dateCreateDate=dateNewCreateDate;
			bDirty=true;
		}
	}

	/**
	 * The caller owns the returned ResultSet; closing it also closes its Statement.
	 */
	public static ResultSet getAllRowsR(Connection conn) throws SQLException
	{
		Statement stmt=conn.createStatement();
		// With closeOnCompletion the statement closes once the returned ResultSet is closed.
		stmt.closeOnCompletion();
		String strQuery="SELECT "+getSelectListS()+" FROM "+getTableNameS();
		try
		{
			return stmt.executeQuery(strQuery);
		}
		catch (SQLException e)
		{
			// When executeQuery throws there is no ResultSet to trigger closeOnCompletion, so the
			// statement is closed here before the exception is rethrown.
			stmt.close();
			throw e;
		}
	}

	/**
	 * A null strWarehouseID drops that condition, so every row with that AttachmentID matches.
	 * AttachmentID is always filtered. The caller must close the returned ResultSet, which closes
	 * its Statement.
	 */
	public static ResultSet getMatchingRowsR(
		Connection conn,
		String strWarehouseID,
		int nAttachmentID
		) throws SQLException
	{
		String strWhere=" WHERE ";
		String strQuery="SELECT "+getSelectListS()+" FROM "+getTableNameS();
		// strWhere starts as " WHERE " and becomes " AND " after the first condition, so (conn,
		// "W1", 3) yields WHERE WarehouseID = ... AND AttachmentID = ..., and a null warehouse
		// yields only WHERE AttachmentID = ....
		if(strWarehouseID!=null) { strQuery=strQuery+strWhere+" WarehouseID = "+quote(conn,strWarehouseID); strWhere=" AND "; }
		strQuery=strQuery+strWhere+" AttachmentID = "+quote(conn,nAttachmentID); strWhere=" AND ";
		// The statement is created only after the query text is built; the close on failure below
		// follows the same pattern as getAllRowsR.
		Statement stmt=conn.createStatement();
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
