/*
 * Wraps a CHSC_WHSE_RECEIVED_ATTACHMENTS row as an IAttachment belonging to a received delivery,
 * and keeps the UserContext used later to read the blob. Records come from getReceivedAttachments
 * or getAttachment, or are created from a CHSC_WHSE_RECEIVED with an ID from the Attachment
 * sequence. Bytes and files pass through AttachmentAttributes helpers on both write and read. A
 * file that is set or fetched is cached in fileAttachment. insert, update and delete each call the
 * base operation first and then report the change to SyncTrigger.
 */
package ixraren.chs.inventory;

import ingen.oasis.core.attachments.AttachmentAttributes;
import ingen.oasis.interapp.supervisor.SyncTrigger;
import ingen.oasis.swing.attachments.IAttachment;

import ixraren.chs.UserContext;
import ixraren.chs.data._CHSC_WHSE_RECEIVED_ATTACHMENTS;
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

public class CHSC_WHSE_RECEIVED_ATTACHMENTS  extends _CHSC_WHSE_RECEIVED_ATTACHMENTS implements IAttachment
{
	/**
	 * Set by both constructors; the no-argument getAttachment reads and commits through this
	 * context.
	 */
	UserContext context;
        @Override   
         public String getType(){
             // A new AttachmentAttributes is built over this record on every call, so the type
             // follows the current field values.
             AttachmentAttributes aa = new AttachmentAttributes(this);
             return aa.getType();
        }

	CHSC_WHSE_RECEIVED_ATTACHMENTS(UserContext context, ResultSet res) throws SQLException
	{
                this.context = context;
		set(res);
	}

        public static ArrayList<IAttachment> getReceivedAttachments(UserContext context, String strDBID, int ReceivedID) throws SQLException
        {
                Connection conn = context.getAnyConnection();
                Statement stmt = conn.createStatement();
                // The DBID goes through the inherited quote helper, while the int received ID is
                // appended as is.
                String strQuery = "SELECT "+ getSelectListS() + " FROM CHSC_WHSE_RECEIVED_ATTACHMENTS " +
                       " WHERE DBID = " + quote(strDBID) +
                       " AND RECEIVEDID = " + ReceivedID;
                ResultSet res = stmt.executeQuery(strQuery);
                ArrayList<IAttachment> attachments = new ArrayList<IAttachment>();
                while(res.next())
                {
                        attachments.add(new CHSC_WHSE_RECEIVED_ATTACHMENTS(context, res));
                }
                // The list is empty, not null, when the delivery has no attachments.
                close(res);
                return attachments;
        }
  
        public int getSize(UserContext context)
        {
                // fnBlobLength supplies the database's blob-length expression for the Attachment
                // column. The row is selected by all three key columns through the context
                // argument, not the stored field.
                Quote q = Quote.getInstance(context.getAnyConnection());
                return SQL.getInt(context.getAnyConnection()," SELECT " + q.fnBlobLength("Attachment") + " FROM CHSC_WHSE_RECEIVED_ATTACHMENTS " + 
                       " WHERE DBID = " + quote(getDBID()) +
                       " AND RECEIVEDID = " + getReceivedID() +
                       " AND ATTACHMENTID = " + this.getAttachmentID());
        }

        public CHSC_WHSE_RECEIVED_ATTACHMENTS(UserContext context, CHSC_WHSE_RECEIVED rcv) throws SQLException
	{
                this.context = context;
                Connection conn = context.getAnyConnection();

                // The next value of the Attachment sequence, kept in CHSC_SQL_SEQUENCE, becomes
                // this record's attachment ID.
                Sequence seq = new Sequence(conn, "Attachment", "CHSC_SQL_SEQUENCE");
 
		// Clears before the keys and audit fields are set. Create and update dates come from two
		// separate database-time reads.
		clear(conn);
		setDBID(rcv.getDBID());
                setReceivedID(rcv.getReceivedID());
                setAttachmentID(seq.getNextValue(true));
                setUpdateDate(getDBTime(conn));
                setUpdateUserID(context.getUserID());
                setCreateDate(getDBTime(conn));
                setCreateUserID(context.getUserID());
}


    public static CHSC_WHSE_RECEIVED_ATTACHMENTS getAttachment(UserContext user, int nKeyReceivedID, String strKeyDBID, int nKeyAttachmentID) throws SQLException
	{
		CHSC_WHSE_RECEIVED_ATTACHMENTS att = null;
		// The base query takes the keys in the order received ID, DBID, attachment ID. Only the
		// first row is wrapped, and null is returned when none match.
		ResultSet res = getMatchingRowsR(user.getAnyConnection(), nKeyReceivedID, strKeyDBID,nKeyAttachmentID);
		ArrayList items = new ArrayList();
		if (res.next())
		{
			att = new CHSC_WHSE_RECEIVED_ATTACHMENTS(user, res);
			
		}
		close(res);
		return att ;
	}

	/*
     * interface IAttachment
	 */
	public String getAttachedTo()
	{
		return "Delivery";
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

	public boolean hasAttachment()
	{
		// An attachment counts as present only if the file name is non-blank and the blob reports
		// data.
		if (getFileName() == null || getFileName().trim().length() == 0)
			return false;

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

	public void setAttachment(byte[] bytes)
	{
		AttachmentAttributes aa = new AttachmentAttributes(this);
		// Bytes are stored after passing through setAttachmentHelper. The cached file is dropped,
		// so the next getAttachmentFile call reloads from the database instead of returning stale
		// content.
		super.setAttachment(aa.setAttachmentHelper(bytes));
        fileAttachment = null;
	}

	public byte[] getAttachment() throws Exception
	{
		// After the read, the stored context is committed, which ends whatever work that context
		// had open.
		byte[] bytes = getAttachment(context);
		context.commit();
		return bytes;
	}

	public byte[] getAttachment(UserContext context) throws Exception
	{
		return getAttachment(context.getAnyConnection());
	}

	public byte[] getAttachment(Connection conn) throws Exception
	{
		byte[] bytes = super.getAttachment(conn);
		AttachmentAttributes aa = new AttachmentAttributes(this);
		// The raw blob bytes are passed through getAttachmentHelper, the read-side counterpart of
		// setAttachment(byte[]).
		return aa.getAttachmentHelper(bytes);
	}

	public void setAttachment(File file)
	{
		AttachmentAttributes aa = new AttachmentAttributes(this);
		super.setAttachment(aa.setAttachmentHelper(file));
		// The file is cached so getAttachmentFile can return it without a database read while it
		// still exists.
		fileAttachment = file;
	}

	File fileAttachment = null;

	public File getAttachmentFile(Connection conn) throws Exception
	{
		// When nothing is cached or the cached file was deleted, a temp file named after
		// getFileName is created. The base class then writes the blob to that path, and the
		// helper's result is cached.
		if (fileAttachment == null || !fileAttachment.exists())
		{
			File file = TempFile.createTempFile(getFileName());
			file = super.getAttachmentFile(conn, file.getAbsolutePath());
			AttachmentAttributes aa = new AttachmentAttributes(this);
			fileAttachment = aa.getAttachmentHelper(file);
		}
		return fileAttachment;
	}

	public boolean hasReminder()
	{
        // Only the reminder DBID decides this; the reminder ID is not checked.
        if (getReminderDBID() == null || getReminderDBID().length() == 0)
			return false;
        
		return true;
	}

	public String getReminderDBID()
	{
		return super.getReminderDBID();
	}

	public void setReminderDBID(String reminderDBID)
	{
		super.setReminderDBID(reminderDBID);
	}

	public int getReminderID()
	{
		return super.getReminderID();
	}

	public void setReminderID(int reminderID)
	{
		super.setReminderID(reminderID);
	}


	public String getUpdateUserID()
	{
		return super.getUpdateUserID();
	}

	public void setUpdateUserID(String updateUserID)
	{
		super.setUpdateUserID(updateUserID);
	}

	public Date getUpdateDate()
	{
		return super.getUpdateDate();
	}

	public void setUpdateDate(Date updateDate)
	{
		super.setUpdateDate(updateDate);
	}

	public int getParentType() 
    {
        // The parent type is a fixed 18, while the parent DBID and parent ID come from this
        // record's DBID and received ID.
        return 18;
    }

    public String getParentDBID()
	{
		return this.getDBID();
	}

	public int	getParentID()
	{
		return this.getReceivedID();
	}

	public String getTagKey()
	{
		return super.getTagKey();
	}

	public void setTagKey(String tagKey)
	{
		super.setTagKey(tagKey);
	}

	public String getTagValue()
	{
		return super.getTagValue();
	}

	public void setTagValue(String tagValue)
	{
		super.setTagValue(tagValue);
	}

    /**
     * These amounts do not apply to delivery attachments and are always null.
     */
    public BigDecimal getSales() {return null;}
    public BigDecimal getCommission() {return null;}
    public BigDecimal getAmountPaid() {return null;}

    public void update(Connection conn) throws SQLException
	{
		// The update date is refreshed from database time before the base update, so the stored
		// row carries it.
		this.setUpdateDate(this.getDBTime(conn));
		super.update(conn);
		// The sync notice names table CHSC_WHSE_RECEIVED with this record's keys. Its last
		// argument is 2 here, 3 in delete and 1 in insert.
		SyncTrigger.getInstance().didChange(conn, "CHSC_WHSE_RECEIVED", getDBID(), getReceivedID(), getAttachmentID(), 3000, 2);
	}

	public void delete(Connection conn) throws SQLException
	{
		super.delete(conn);
    	// Notifies only after the base delete succeeds, using the keys still held in memory.
    	SyncTrigger.getInstance().didChange(conn, "CHSC_WHSE_RECEIVED", getDBID(), getReceivedID(), getAttachmentID(), 3000, 3);
	}

	public void insert(Connection conn) throws SQLException
	{
		super.insert(conn);
		SyncTrigger.getInstance().didChange(conn, "CHSC_WHSE_RECEIVED", getDBID(), getReceivedID(), getAttachmentID(), 3000, 1);
	}
}
