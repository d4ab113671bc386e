/*
 * Declares the data an attachment carries: its identity and type, what it is attached to,
 * descriptive text, stored content as bytes or as a file, an optional reminder, audit users and
 * dates, a tag key and value, manufacturer, distributor and contact links, and money amounts.
 * Content can be read through a JDBC connection, through a user context, or with no argument, so
 * each implementation decides where the bytes come from. In AttachmentOpener, getAttachmentFile
 * supplies the temp file that is opened, and getFileName gives the name used when that file ends
 * in .bin or when message XML has to be saved raw.
 */
package ingen.oasis.swing.attachments;

import ixraren.chs.UserContext;

import java.io.File;
import java.math.BigDecimal;
import java.sql.Connection;
import java.util.Date;

public interface IAttachment
{
    public String getType();
    public String getAttachedTo();

    public String getDBID();
    public int getAttachmentID();
	public String getDescription();
    public void setDescription(String strDescription);

    public String getNote();
    public void setNote(String strNote);

    public boolean hasAttachment();
	public String getFileName();
	public void setFileName(String strFileName);
	/**
	 * AttachmentOpener takes a null result to mean there is no file to open.
	 */
	public File getAttachmentFile(Connection con) throws Exception;
	public void setAttachment(File file);
    public byte[] getAttachment(UserContext context) throws Exception;
    /**
     * AttachmentOpener reports a null result as a damaged attachment.
     */
    public byte[] getAttachment() throws Exception;
    public void setAttachment(byte[] data);

    public boolean hasReminder();
    public String getReminderDBID();
    public void setReminderDBID(String strReminderDBID);

    public int getReminderID();
    public void setReminderID(int nReminderID);

    public String getUpdateUserID();
    public void setUpdateUserID(String strUserID);

    public Date getUpdateDate();
    public void setUpdateDate(Date date);

    public String getCreateUserID();
    public void setCreateUserID(String strCreateUserID);

    public Date getCreateDate();
    public void setCreateDate(Date date);

    /**
     * @return the type of the parent object
     */
    public int getParentType();

    public String getParentDBID();
    public int getParentID();

    public String getTagKey();
    public void setTagKey(String strKey);
    public String getTagValue();
    public void setTagValue(String strValue);

    public String getManufacturerID();
    public void setManufacturerID(String strMfdID);

    public String getDistributorID();
    public  void setDistributorID(String strDistributorID);

    public String getContactDBID();
    public void setContactDBID(String strContactDBID);

    public int getContactID();
    public void setContactID(int nContactID);


    /**
     * @return some IAttachment might be associated with an Equipment,
     * which has Sales and Commission data.
     */
    public BigDecimal getSales();
    public BigDecimal getCommission();
    public BigDecimal getAmountPaid();

    /**
     * @return the size of the attachment
     */
    public int getSize(UserContext context);
}
