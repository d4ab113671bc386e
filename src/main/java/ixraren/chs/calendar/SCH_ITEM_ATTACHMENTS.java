/*
 * Wraps one attachment row of a schedule item, keyed by DBID, ScheduleID and AttachmentID, and
 * exposes it through the IAttachment interface. A record is either built fresh from a SCH_ITEM,
 * which takes a new id from a sequence and gets create and update stamps, or loaded from a
 * ResultSet by the static finders. Bytes and files pass through AttachmentAttributes helpers on
 * the way in and out. A file that is set or fetched is kept in fileAttachment for reuse. Insert,
 * update and delete each report to SyncTrigger after the superclass has written the row.
 */
package ixraren.chs.calendar;

import ingen.oasis.core.attachments.AttachmentAttributes;
import ingen.oasis.interapp.supervisor.SyncTrigger;
import ingen.oasis.swing.attachments.IAttachment;

import ixraren.chs.UserContext;
import ixraren.chs.data._SCH_ITEM_ATTACHMENTS;
import ixraren.sql.SQL;

import java.io.File;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Date;

import norian.io.TempFile;
import norian.sql.Quote;
import norian.sql.query.Sequence;

public class
		SCH_ITEM_ATTACHMENTS
extends
		_SCH_ITEM_ATTACHMENTS
implements
		IAttachment
{
	/**
	 * A new AttachmentAttributes is built over this record on each call, so the type reflects the
	 * record's current fields.
	 */
	public String getType()
	{
		AttachmentAttributes attributes =
				new AttachmentAttributes(this);
		return attributes.getType();
	}
	/**
	 * Set by both constructors that take a context; the no-argument getAttachment reads through it
	 * and then commits it.
	 */
	UserContext context;
	SCH_ITEM_ATTACHMENTS(UserContext context , ResultSet res)
			throws SQLException
	{
		this.context = context;
		set(res);
	}
	public String getContactDBID()
	{
		return getDBID();
	}
	public void setContactDBID(String dbid)
	{
		setDBID(dbid);
	}
	/**
	 * Uses the context passed in, not the field. The blob-length SQL function comes from the
	 * connection's Quote instance. DBID is quoted, while ScheduleID and AttachmentID are
	 * concatenated as bare numbers.
	 */
	public int getSize(UserContext context)
	{
		Quote quoter = Quote.getInstance(context.getAnyConnection());
		return SQL.getInt(context.getAnyConnection() , " SELECT "
				+ quoter.fnBlobLength("Attachment")
				+ " FROM SCH_ITEM_ATTACHMENTS "
		                                            + " WHERE DBID = " + quote(getDBID()) + " AND SCHEDULEID = "
		                                            + getScheduleID() + " AND ATTACHMENTID = "
		                                            + getAttachmentID());
	}
	//~	Constructors ..........................................................

	/** Creates a new instance of SCH_ITEM_ATTACHMENTS */
	public SCH_ITEM_ATTACHMENTS(UserContext context , SCH_ITEM item)
			throws SQLException
	{
		this.context = context;
		Connection conn = context.getAnyConnection();
		// Ids come from the "Attachment" counter in CHSC_SQL_SEQUENCE, so each new attachment gets
		// its own AttachmentID under the item's DBID and ScheduleID.
		Sequence seq = new Sequence(conn , "Attachment" , "CHSC_SQL_SEQUENCE");

		clear(conn);

		// The new row shares the parent item's DBID and ScheduleID, which tie it to that item.
		setDBID(item.getDBID());
		setScheduleID(item.getScheduleID());
		setAttachmentID(seq.getNextValue(true));

		// Auto-stamp
		setUpdateDate(getDBTime(conn));
		setUpdateUserID(context.getUserID());

		setCreateDate(getDBTime(conn));
		setCreateUserID(context.getUserID());
	}

	/**
	 * Loads by the three key values using the context's connection. The loop keeps the last row
	 * read, and no match returns null.
	 */
	public static SCH_ITEM_ATTACHMENTS getAttachment(UserContext context ,
	                                                 Connection conn , String strKeyDBID , int nKeySCHEDULEID ,
	                                                 int nKeyAttachmentID) throws SQLException
	{
		SCH_ITEM_ATTACHMENTS att = null;
		ResultSet res = getMatchingRowsR(context.getAnyConnection() ,
		                                 strKeyDBID , nKeySCHEDULEID , nKeyAttachmentID);
		while(res.next())
		{
			att = new SCH_ITEM_ATTACHMENTS(context , res);
		}

		close(res);

		return att;
	}

	//~	Methods ...............................................................
	public static ArrayList<IAttachment> getItemAttachments(UserContext context ,
	                                                        String strKeyDBID , int nKeySCHEDULEID)
			throws SQLException
	{
		Connection
		                         conn = context.getAnyConnection();

		                         Statement
		                         stmt = conn.createStatement();

		                         String strQuery;

		                         // Selects every attachment with the given DBID and ScheduleID; no
		                         // match gives an empty list.
		                         strQuery = "SELECT " + getSelectListS()
		                         + " FROM SCH_ITEM_ATTACHMENTS "
		                                            + " WHERE DBID = " + quote(strKeyDBID)
		                                            + " AND SCHEDULEID = "
		                                            + quote(nKeySCHEDULEID);

		ResultSet res = stmt.executeQuery(strQuery);
		ArrayList<IAttachment> list = new ArrayList<IAttachment>();

		while(res.next())
		{
			list.add(new SCH_ITEM_ATTACHMENTS(context , res));
		}

		close(res);
		return list;
	}
	public String getAttachedTo()
	{
		return "Contact";
	}
	public String getDescription()
	{
		return super.getDescription();
	}
	public void setDescription(String description)
	{
		super.setDescription(description);
	}
	public String getNote()
	{
		return super.getNote();
	}
	public void setNote(String note)
	{
		super.setNote(note);
	}
	/**
	 * A null or blank file name answers false without looking at the blob; otherwise
	 * blobAttachment decides.
	 */
	public boolean hasAttachment()
	{
		if (getFileName() == null || getFileName().trim().length() == 0)
			return false;
		else
			return blobAttachment.hasData();
	}
	public String getFileName()
	{
		return super.getFileName();
	}
	public void setFileName(String fileName)
	{
		super.setFileName(fileName);
	}
	/**
	 * Bytes are run through setAttachmentHelper before being stored. The cached file is dropped so
	 * getAttachmentFile cannot return a file that no longer matches the bytes.
	 */
	public void setAttachment(byte[] bytes)
	{
		AttachmentAttributes attributes =
				new AttachmentAttributes(this);
		super.setAttachment(attributes.setAttachmentHelper(bytes));
		this.fileAttachment = null;
	}
	/**
	 * Reads through the stored context and commits that context before returning the bytes.
	 */
	public byte[] getAttachment()
			throws Exception
	{
		byte[] bytes = getAttachment(this.context);
		context.commit();
		return bytes;
	}
	public byte[] getAttachment(UserContext context)
			throws Exception
	{
		return getAttachment(context.getAnyConnection());
	}
	public byte[] getAttachment(Connection conn)
			throws Exception
	{
		// The raw stored bytes are passed back through getAttachmentHelper, mirroring what
		// setAttachment did on the way in.
		byte[] bytes = super.getAttachment(conn);
		AttachmentAttributes attributes =
				new AttachmentAttributes(this);
		return attributes.getAttachmentHelper(bytes);
	}
	public void setAttachment(File file)
	{
		AttachmentAttributes attributes =
				new AttachmentAttributes(this);
		super.setAttachment(attributes.setAttachmentHelper(file));
		// Keeping the file lets getAttachmentFile return it directly, without a database read, for
		// as long as it exists on disk.
		this.fileAttachment = file;
	}
	File fileAttachment = null;
	/**
	 * If the cached file still exists it is returned. Otherwise a temp file named after
	 * getFileName is created, the superclass writes the blob to its path, and the helper's result
	 * is cached and returned.
	 */
	public File getAttachmentFile(Connection conn)
			throws Exception
	{
		if (fileAttachment != null && fileAttachment.exists())
		{
			return fileAttachment;
		}
		File file = TempFile.createTempFile(getFileName());
		file = super.getAttachmentFile(conn , file.getAbsolutePath());
		AttachmentAttributes attributes =
				new AttachmentAttributes(this);
		this.fileAttachment = attributes.getAttachmentHelper(file);
		return this.fileAttachment;
	}
	public boolean hasReminder()
	{
		// Both parts are needed: a null reminder DBID or a reminder ID of 0 means no reminder.
		if (getReminderDBID() == null || getReminderID() == 0)
			return false;
		else
			return true;
	}
	public String getReminderDBID()
	{
		return super.getReminderDBID();
	}
	public void setReminderDBID(String dbid)
	{
		super.setReminderDBID(dbid);
	}
	public int getReminderID()
	{
		return super.getReminderID();
	}
	public void setReminderID(int id)
	{
		super.setReminderID(id);
	}
	public String getUpdateUserID()
	{
		return super.getUpdateUserID();
	}
	public void setUpdateUserID(String userID)
	{
		super.setUpdateUserID(userID);
	}
	public Date getUpdateDate()
	{
		return super.getUpdateDate();
	}
	public void setUpdateDate(Date date)
	{
		super.setUpdateDate(date);
	}
	public int getParentType()
	{
		// The parent is the schedule item, so its type comes from SCH_ITEM and its id is this
		// row's ScheduleID.
		return SCH_ITEM.PARENT_TYPE;
	}
	public String getParentDBID()
	{
		return getDBID();
	}
	public int getParentID()
	{
		return getScheduleID();
	}
	public String getTagKey()
	{
		return super.getTagKey();
	}
	public void setTagKey(String key)
	{
		super.setTagKey(key);
	}
	public String getTagValue()
	{
		return super.getTagValue();
	}
	public void setTagValue(String value)
	{
		super.setTagValue(value);
	}
	/**
	 * These three amounts always return null for schedule attachments.
	 */
	public BigDecimal getSales()
	{
		return null;
	}
	public BigDecimal getCommission()
	{
		return null;
	}
	public BigDecimal getAmountPaid()
	{
		return null;
	}
@Override
public void update(Connection conn) throws SQLException {
	// The update date is refreshed from database time just before the write; the update user is
	// left as it is.
	setUpdateDate(getDBTime(conn));
	super.update(conn);
	// Category 3000 is the same for every change to this table; the last argument is 1 for insert,
	// 2 for update and 3 for delete.
	SyncTrigger.getInstance().didChange(conn, "SCH_ITEM_ATTACHMENTS", getDBID(), getScheduleID(), getAttachmentID(), 3000, 2);
}
@Override
public void delete(Connection conn) throws SQLException {
	super.delete(conn);
	SyncTrigger.getInstance().didChange(conn, "SCH_ITEM_ATTACHMENTS", getDBID(), getScheduleID(), getAttachmentID(), 3000, 3);
}
@Override
public void insert(Connection conn) throws SQLException {
	super.insert(conn);
	SyncTrigger.getInstance().didChange(conn, "SCH_ITEM_ATTACHMENTS", getDBID(), getScheduleID(), getAttachmentID(), 3000, 1);
}
}
