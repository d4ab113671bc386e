package ixraren.chs.inventory;

import ingen.oasis.core.attachments.AttachmentAttributes;
import ingen.oasis.interapp.supervisor.SyncTrigger;
import ingen.oasis.swing.attachments.IAttachment;

import ixraren.chs.UserContext;
import ixraren.chs.data._CHSC_WAREHOUSE_ATTACHMENTS;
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

//
//  Attachment
//
//  This is the entity bean for an attachment.
//

public class CHSC_WAREHOUSE_ATTACHMENTS extends _CHSC_WAREHOUSE_ATTACHMENTS
	implements IAttachment
{
	/**
	 * Kept for getAttachment(), which reads through this context and then commits it.
	 */
	UserContext context;

	/**
	* This method returns the value that identifies the type of this particular IAttachment.
	*/

	public String getType() {
		AttachmentAttributes attrs = new AttachmentAttributes (this);
		return attrs.getType();
	}


	public String getDBID()
	{	return getWarehouseID();	} 

	CHSC_WAREHOUSE_ATTACHMENTS(UserContext context, ResultSet res) throws SQLException
	{
		this.context = context;
		set(res);
	}


    /**
     * Asks the database for the blob length without loading the blob. It uses the context passed
     * in, not the stored field.
     */
    public int getSize(UserContext context)
    {
        Quote quoter = Quote.getInstance(context.getAnyConnection());
        return   SQL.getInt(context.getAnyConnection(),
                " SELECT " +
                    quoter.fnBlobLength("Attachment") +
                " FROM CHSC_WAREHOUSE_ATTACHMENTS " +
                " WHERE WAREHOUSEID = " + quote(getWarehouseID())+
               " AND ATTACHMENTID = " + getAttachmentID()            
             );
    }	

	/**
	 * clear runs before the setters so it cannot wipe them. The attachment ID is drawn from the
	 * "Attachment" sequence here, before any insert.
	 */
	public CHSC_WAREHOUSE_ATTACHMENTS(UserContext context, CHSC_WAREHOUSE whse) throws SQLException
	{
		this.context = context;

		Connection dbconn = context.getAnyConnection();
		Sequence seq =
			  new Sequence(dbconn, "Attachment",
			  								"CHSC_SQL_SEQUENCE");
		clear(dbconn);
		
       
       	setWarehouseID(whse.getWarehouseID());
    	setAttachmentID(seq.getNextValue(true));
	    setUpdateDate(getDBTime(dbconn));
		setUpdateUserID(context.getUserID());
		setCreateDate(getDBTime(dbconn));
		setCreateUserID(context.getUserID());
	}


	/**
	 * strKeyManufacturerID is compared with WAREHOUSEID. Returns an empty list when no rows match.
	 */
	public static
	java.util.ArrayList<IAttachment> getWarehouseAttachments(UserContext context, String  strKeyManufacturerID)
		throws SQLException
	{
		Connection dbconn = context.getAnyConnection();

		Statement stmt =  dbconn.createStatement();
	
		String strQuery = "SELECT " + getSelectListS() +
					" FROM CHSC_WAREHOUSE_ATTACHMENTS " +
					" WHERE WAREHOUSEID = " + quote(strKeyManufacturerID);

		
		ResultSet res =
			 stmt.executeQuery(strQuery);
			 

		ArrayList<IAttachment> list = new ArrayList<IAttachment>();
		while (res.next())
		{
			list.add(
				new CHSC_WAREHOUSE_ATTACHMENTS(context, res));
		}
		
		close(res);
		return list;
	}

 	public static
	CHSC_WAREHOUSE_ATTACHMENTS getAttachment(UserContext context, String strKeyWarehouseID, int nKeyAttachmentID)
		throws SQLException
	{
		CHSC_WAREHOUSE_ATTACHMENTS att = null;

		ResultSet res =
			  getMatchingRowsR(context.getAnyConnection(), strKeyWarehouseID, nKeyAttachmentID);

		// Only the first matching row is used. Returns null when none match.
		if (res.next())
		{
			att = new CHSC_WAREHOUSE_ATTACHMENTS(context, res);
		}
		close(res);
		

		return att;
	}					
/////////////////////////////////////////////////////////////////////////

	public String getAttachedTo() {
		return "Warehouse";
	}

	/** Getter for property description.
	* @return Value of property description.
	*
	*/
	public String getDescription() {
		return super.getDescription();
	}

	/** Setter for property description.
	* @param description New value of property description.
	*
	*/
	public void setDescription(java.lang.String description) {
		super.setDescription(description);
	}

	/** Getter for property note.
	* @return Value of property note.
	*
	*/
	public String getNote() {
		return super.getNote();
	}

	/** Setter for property note.
	* @param note New value of property note.
	*
	*/
	public void setNote(java.lang.String note) {
		super.setNote(note);
	}

    /** Tells whether a file name is set and the attachment holds data.
     * @return true if an attachment is present.
     *
     */
    public boolean hasAttachment() {
        // A null or all-blank file name counts as no attachment, and the blob is not checked.
        if (this.getFileName() == null || this.getFileName().trim().length() == 0)
            return false;
        return this.blobAttachment.hasData();
    }

    /** Getter for property fileName.
     * @return Value of property fileName.
     *
     */
    public String getFileName() {
        return super.getFileName();
    }

    /** Setter for property fileName.
     * @param fileName New value of property fileName.
     *
     */
    public void setFileName(java.lang.String fileName) {
        super.setFileName(fileName);
    }

	/** Setter for property attachment.
	* @param attachment New value of property attachment.
	*/
	public void setAttachment(byte[] attachment) {
		// The bytes pass through the attributes helper before storage. Dropping the cached file
		// makes getAttachmentFile rebuild it from the stored data.
		AttachmentAttributes attrs = new AttachmentAttributes (this);
		super.setAttachment(attrs.setAttachmentHelper(attachment));
		this.fileAttachment = null;
	}

	/** Getter for property attachment.
	* @throws Exception.
	* @return Value of property attachment.
	*/
	public byte[] getAttachment() throws Exception {
		// The commit ends whatever transaction the stored context holds, not only this read.
		byte[] r = this.getAttachment(context);
		context.commit();
		return r;
	}

	/** Getter for property attachment.
	* @param context.
	* @throws Exception.
	* @return Value of property attachment.
	*/
	public byte[] getAttachment(UserContext context) throws Exception {
		return this.getAttachment(context.getAnyConnection());
	}

	public byte[] getAttachment(Connection conn) throws Exception {
		byte r[] = super.getAttachment(conn);
		AttachmentAttributes attrs = new AttachmentAttributes (this);
		return attrs.getAttachmentHelper(r);
	}

	/** Setter for property attachment.
	* @param file.
	*/
	public void setAttachment(File file) {
		// The given file becomes the cached copy that getAttachmentFile returns.
		AttachmentAttributes attrs = new AttachmentAttributes (this);
		super.setAttachment(attrs.setAttachmentHelper(file));
		fileAttachment = file;
	}

	File fileAttachment = null;

	/** Getter for property file.
	* @throws Exception.
	* @return Value of property file.
	*/
	public File getAttachmentFile(Connection conn) throws Exception {
		// The cached file is reused while it still exists. Otherwise the blob is written to a temp
		// file named after getFileName, and the helper's result is cached.
		if (fileAttachment == null || !fileAttachment.exists()) {
			File file = TempFile.createTempFile(this.getFileName());
			file = super.getAttachmentFile(conn, file.getAbsolutePath());
			AttachmentAttributes attrs = new AttachmentAttributes (this);
			fileAttachment = attrs.getAttachmentHelper(file);
		}
		return fileAttachment;
	}

	/** Getter for property hasReminder.
	* @return Value of property hasReminder.
	*/
	public boolean hasReminder() {
		if (this.getReminderDBID() == null || this.getReminderDBID().length() == 0)
			return false;
		return true;
	}

	/** Getter for property reminderDBID.
	* @return Value of property reminderDBID.
	*/
	public String getReminderDBID() {
		return super.getReminderDBID();
	}

	/** Setter for property reminderDBID.
	* @param reminderDBID New value of property reminderDBID.
	*
	*/
	public void setReminderDBID(java.lang.String reminderDBID) {
		super.setReminderDBID(reminderDBID);
	}

	/** Getter for property reminderID.
	* @return Value of property reminderID.
	*
	*/
	public int getReminderID() {
		return super.getReminderID();
	}

	/** Setter for property reminderID.
	* @param reminderID New value of property reminderID.
	*
	*/
	public void setReminderID(int reminderID) {
		super.setReminderID(reminderID);
	}


	//------------------------------
	// UpdateUserID.
	//------------------------------

	/** Getter for property UpdateUserID.
	* @return Value of property UpdateUserID.
	*
	*/
	public String getUpdateUserID() {
		return super.getUpdateUserID();
	}

	/** Setter for property UpdateUserID.
	* @param userID New value of property UpdateUserID.
	*
	*/
	public void setUpdateUserID(java.lang.String userID) {
		super.setUpdateUserID(userID);
	}

	//------------------------------
	// UpdateDate.
	//------------------------------

	/** Getter for property UpdateDate.
	* @return Value of property UpdateDate.
	*
	*/
	public Date getUpdateDate() {
		return super.getUpdateDate();
	}

	/** Setter for property UpdateDate.
	* @param date New value of property UpdateDate.
	*
	*/
	public void setUpdateDate(Date date) {
		super.setUpdateDate(date);
	}

	/**
	 * Matches CHSC_WAREHOUSE.PARENT_TYPE. getParentID always returns -1.
	 */
	public int getParentType() { return 15; }

	/** Getter for property parentDBID.
	* @return Value of property parentDBID.
	*
	*/
	public String getParentDBID() {
		return getWarehouseID();
	}

	/** Getter for property parentID.
	* @return Value of property parentID.
	*
	*/
	public int getParentID() {
		return -1;
	}

	/** Getter for property tagKey.
	 * @return Value of property tagKey.
	 *
	 */
	public String getTagKey() {
		return super.getTagKey();
	}

	/** Setter for property tagKey.
	 * @param tagKey New value of property tagKey.
	 *
	 */
	public void setTagKey(java.lang.String tagKey) {
		super.setTagKey(tagKey);
	}

	/** Getter for property tagValue.
	 * @return Value of property tagValue.
	 *
	 */
	public String getTagValue() {
		return super.getTagValue();
	}

	/** Setter for property tagValue.
	 * @param tagValue New value of property tagValue.
	 *
	 */
	public void setTagValue(java.lang.String tagValue) {
		super.setTagValue(tagValue);
	}

	/**
	 * Warehouse attachments carry no amounts, so these are always null.
	 */
	public BigDecimal getSales() { return null; }
	public BigDecimal getCommission() { return null; }
	public BigDecimal getAmountPaid() { return null; }

    public void update(Connection conn)
    throws SQLException
    {
        setUpdateDate(getDBTime(conn));
        super.update(conn);
        // Unlike the warehouse notices, these pass the attachment ID and 3000.
        SyncTrigger.getInstance().didChange(conn, "CHSC_WAREHOUSE_ATTACHMENTS", getWarehouseID(), 0,getAttachmentID(),3000,2);
    }

    public void delete(Connection conn)
    throws SQLException
    {
        super.delete(conn);
        SyncTrigger.getInstance().didChange(conn, "CHSC_WAREHOUSE_ATTACHMENTS", getWarehouseID(), 0,getAttachmentID(),3000,3);
    }

    public void insert(Connection conn)
    throws SQLException
    {
        super.insert(conn);
        SyncTrigger.getInstance().didChange(conn, "CHSC_WAREHOUSE_ATTACHMENTS", getWarehouseID(), 0,getAttachmentID(),3000,1);
    }

}
