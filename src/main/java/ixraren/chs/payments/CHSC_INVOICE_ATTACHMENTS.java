/*
 * Wraps one row of the CHSC_INVOICE_ATTACHMENTS table as an IAttachment whose parent is an
 * invoice, keyed by DBID, InvoiceID and AttachmentID. Static finders build SQL, run it on the
 * context's connection and turn each result row into an instance through the ResultSet
 * constructor, which keeps the context for later blob reads. Attachment bytes and files pass
 * through AttachmentAttributes helpers on the way in and out. A file taken from the blob is cached
 * in fileAttachment until a new byte array replaces it. insert and update stamp the database time,
 * and all three write methods then report the change to SyncTrigger.
 */
package ixraren.chs.payments;

import ingen.oasis.core.attachments.AttachmentAttributes;
import ingen.oasis.interapp.supervisor.SyncTrigger;
import ingen.oasis.swing.attachments.IAttachment;

import ixraren.chs.UserContext;
import ixraren.chs.contacts.CHSC_CONTACTS;
import ixraren.chs.data._CHSC_INVOICE_ATTACHMENTS;
import ixraren.chs.supervisor.CHSC_DISTRIBUTORS;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS;
import ixraren.sql.SQL;
import ixraren.util.StringExtras;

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

public class CHSC_INVOICE_ATTACHMENTS extends _CHSC_INVOICE_ATTACHMENTS implements IAttachment
{
    /**
     * Context given at construction; the no-argument getAttachment reads and commits through it.
     */
    UserContext context;

    public String getType()
    {
        // The type is worked out by AttachmentAttributes from this record each time it is asked
        // for.
        AttachmentAttributes aa = new AttachmentAttributes(this);
        return aa.getType();
    }

    /**
     * Loads the fields from the row res is currently on; the caller moves res and closes it.
     */
    CHSC_INVOICE_ATTACHMENTS(UserContext context, ResultSet res) throws SQLException
    {
        this.context = context;
        set(res);
    }
    
    /**
     * Asks the database for the length of the Attachment blob of this row's three-part key, so the
     * size is known without downloading the bytes. The dialect-specific length function comes from
     * Quote. The context passed in is used here, not the stored field.
     */
    public int getSize(UserContext context) 
    {
        Quote q = Quote.getInstance(context.getAnyConnection());
        return SQL.getInt(context.getAnyConnection(),
                " SELECT " +
                    q.fnBlobLength("Attachment") +
                " FROM CHSC_INVOICE_ATTACHMENTS " +
                " WHERE DBID = " + quote(getDBID()) +
                " AND INVOICEID = " + getInvoiceID() +
                " AND ATTACHMENTID = " + getAttachmentID());
    }

    /**
     * Finds an attachment of one invoice by file name through the dialect's LIKE operator, so any
     * wildcard characters in strFile act as a pattern. Rows whose Attachment blob is NULL are
     * skipped, only the first matching row is used, and null comes back when none match.
     */
    public static CHSC_INVOICE_ATTACHMENTS getSpecializationAttachment(UserContext context, String strDBID, 
    		int nInvoiceID, String strFile) throws SQLException
    {
    	CHSC_INVOICE_ATTACHMENTS att = null;

        Connection conn = context.getAnyConnection();
    	Statement stmt = conn.createStatement();
    	Quote q = Quote.getInstance(conn);
        // Linguistic comparison is switched on before the query runs and switched off again only
        // after the result set is closed.
        q.startLiguisticCompare(conn);
        String strQuery = "SELECT " + getSelectListS() +
        				  " FROM CHSC_INVOICE_ATTACHMENTS " +
        				  " WHERE DBID = " + q.quote(strDBID) +
        				  " AND INVOICEID = " + q.quote(nInvoiceID) +
        				  " AND FILENAME " + q.getLIKE() + q.quote(strFile) +
        				  " AND ATTACHMENT IS NOT NULL";
        ResultSet res = stmt.executeQuery(strQuery);
    	if (res.next())
        {
	        att = new CHSC_INVOICE_ATTACHMENTS(context, res);
        }
        close(res);
        q.endLiguisticCompare(conn);
    	return att;
    }
    
    /**
     * Builds a new, unsaved attachment for inv: clears all fields, copies the invoice's DBID and
     * InvoiceID as the parent key, takes the AttachmentID from the Attachment sequence, and stamps
     * create and update time from the database clock with the context user. Nothing is written
     * until insert or save is called.
     */
    public CHSC_INVOICE_ATTACHMENTS(UserContext context, CHSC_INVOICE inv) throws SQLException
    {
    	this.context = context;
    	
        Connection conn = context.getAnyConnection();
        Sequence seq = new Sequence(conn, "Attachment", "CHSC_SQL_SEQUENCE");

    	clear(conn);
    	setDBID(inv.getDBID());
    	setInvoiceID(inv.getInvoiceID());
    	// The AttachmentID comes from the shared sequence, not from a count of the invoice's
    	// existing attachments.
    	setAttachmentID(seq.getNextValue(true));
    	setUpdateDate(this.getDBTime(conn));
    	setUpdateUserID(context.getUserID());
    	setCreateDate(this.getDBTime(conn));
    	setCreateUserID(context.getUserID());
    }

    /**
     * Looks up one attachment by its full key. The loop keeps the last row read, so null means no
     * row matched.
     */
    public static CHSC_INVOICE_ATTACHMENTS getAttachment(UserContext context,
    	String strDBID,
    	int nKeyInvoiceID,
    	int nKeyAttachmentID ) throws SQLException
    {
    	Connection conn = context.getAnyConnection();
        CHSC_INVOICE_ATTACHMENTS att = null;
        ResultSet res = getMatchingRowsR(
            conn,
    		strDBID,
    		nKeyInvoiceID,
    		nKeyAttachmentID );
        while (res.next())
        {
	        att = new CHSC_INVOICE_ATTACHMENTS(context, res);
        }
        close(res);
        return att;
    }

    /**
     * Returns every attachment of one invoice in the order the database yields them; an empty list
     * when the invoice has none.
     */
    public static ArrayList<IAttachment> getInvoiceAttachments(UserContext context, String strDBID,
    	int nKeyInvoiceID ) throws SQLException
    {
    	Connection conn = context.getAnyConnection();
        Statement stmt = conn.createStatement();
        
        String strQuery =
            "SELECT " + getSelectListS() +
            " FROM CHSC_INVOICE_ATTACHMENTS " +
            " WHERE INVOICEID = " + quote(nKeyInvoiceID) +
            " AND DBID = " + quote(strDBID);
        
        ResultSet res = stmt.executeQuery(strQuery);
        ArrayList<IAttachment> list = new ArrayList<IAttachment>();
        while (res.next())
	        list.add(new CHSC_INVOICE_ATTACHMENTS(context, res));
        close(res);
        return list;
    }
    
    /**
     * With both dates set, the filter keeps CreateDate from dateStart to dateEnd, both included, so
     * dateStart is the lower bound and dateEnd the upper. If either date is null, no date filter is applied.
     */
    public static ArrayList<IAttachment> getInvoiceAttachments(UserContext context, CHSC_CONTACTS cnt, 
    		Date dateStart, Date dateEnd) throws SQLException
    {
    	Connection conn = context.getAnyConnection();
        Statement stmt = conn.createStatement();
        
        String strQuery = "";
        // A date filter needs both bounds; a single null bound drops the filter entirely. Both
        // branches sort by CreateDate, oldest first.
        if ((dateStart != null) && (dateEnd != null))
        {
	        // The contact is matched on both ContactDBID and ContactID.
	        strQuery =
	            "SELECT " + getSelectListS() +
	            " FROM CHSC_INVOICE_ATTACHMENTS " +
	            " WHERE ContactDBID = " + quote(cnt.getDBID()) +
	            " AND ContactID = " + cnt.getContactID() +
	            " AND CreateDate >= " + quote(conn, dateStart) +
	            " AND CreateDate <= " + quote(conn, dateEnd) + 
	            " ORDER BY CreateDate";
        }
        else
        	strQuery =
	            "SELECT " + getSelectListS() +
	            " FROM CHSC_INVOICE_ATTACHMENTS " +
	            " WHERE ContactDBID = " + quote(cnt.getDBID()) +
	            " AND ContactID = " + cnt.getContactID() +
	            " ORDER BY CreateDate";
        
        ResultSet res = stmt.executeQuery(strQuery);
        ArrayList<IAttachment> list = new ArrayList<IAttachment>();
        while (res.next())
	        list.add(new CHSC_INVOICE_ATTACHMENTS(context, res));
        close(res);

        return list;
    }
    
    /**
     * Same date rule as the contact overload: dateStart is the lower bound, dateEnd the upper, and
     * both must be non-null to filter.
     */
    public static ArrayList<IAttachment> getInvoiceAttachments(UserContext context, CHSC_DISTRIBUTORS dist, 
    		Date dateStart, Date dateEnd) throws SQLException
    {
    	Connection conn = context.getAnyConnection();
        Statement stmt = conn.createStatement();
        
        String strQuery = "";
        // Only DistributorID is matched here, with no DBID column, unlike the contact overload.
        if ((dateStart != null) && (dateEnd != null))
	        strQuery =
	            "SELECT " + getSelectListS() +
	            " FROM CHSC_INVOICE_ATTACHMENTS " +
	            " WHERE DistributorID = " + quote(dist.getDistributorID()) +
	            " AND CreateDate >= " + quote(conn, dateStart) +
	            " AND CreateDate <= " + quote(conn, dateEnd) + 
	            " ORDER BY CreateDate";
        else
	        strQuery =
	            "SELECT " + getSelectListS() +
	            " FROM CHSC_INVOICE_ATTACHMENTS " +
	            " WHERE DistributorID = " + quote(dist.getDistributorID()) +
	            " ORDER BY CreateDate";
        
        ResultSet res = stmt.executeQuery(strQuery);
        ArrayList<IAttachment> list = new ArrayList<IAttachment>();
        while (res.next())
	        list.add(new CHSC_INVOICE_ATTACHMENTS(context, res));
        close(res);

        return list;
    }
    
    /**
     * Same date rule as the contact overload: dateStart is the lower bound, dateEnd the upper, and
     * both must be non-null to filter.
     */
    public static ArrayList<IAttachment> getInvoiceAttachments(UserContext context, CHSC_MANUFACTURERS mfg, 
    		Date dateStart, Date dateEnd) throws SQLException
    {
    	Connection conn = context.getAnyConnection();
        Statement stmt = conn.createStatement();
        
        String strQuery = "";
        // Only ManufacturerID is matched here, with no DBID column, unlike the contact overload.
        if ((dateStart != null) && (dateEnd != null))
	        strQuery =
	            "SELECT " + getSelectListS() +
	            " FROM CHSC_INVOICE_ATTACHMENTS " +
	            " WHERE ManufacturerID = " + quote(mfg.getManufacturerID()) +
	            " AND CreateDate >= " + quote(conn, dateStart) +
	            " AND CreateDate <= " + quote(conn, dateEnd) + 
	            " ORDER BY CreateDate";
        else
	        strQuery =
	            "SELECT " + getSelectListS() +
	            " FROM CHSC_INVOICE_ATTACHMENTS " +
	            " WHERE ManufacturerID = " + quote(mfg.getManufacturerID()) +
	            " ORDER BY CreateDate";
        
        ResultSet res = stmt.executeQuery(strQuery);
        ArrayList<IAttachment> list = new ArrayList<IAttachment>();
        while (res.next())
	        list.add(new CHSC_INVOICE_ATTACHMENTS(context, res));
        close(res);

        return list;
    }

    /**
     * Runs any query the caller built and returns its rows as instances. The query's select list
     * must yield the columns that set(res) reads, as getSelectListS or getSelectListS2 do. An
     * empty result gives a zero-length array.
     */
    public static CHSC_INVOICE_ATTACHMENTS[] loadObjects(
            UserContext context,
            String strQuery)
            throws SQLException
    {
        Statement stmt = context.getAnyConnection().createStatement();

        ResultSet res = stmt.executeQuery(strQuery);
        ArrayList<IAttachment> list = new ArrayList<IAttachment>();
        while (res.next())
        {
            list.add(new CHSC_INVOICE_ATTACHMENTS(context, res));
        }
        close(res);

        CHSC_INVOICE_ATTACHMENTS[] result = new CHSC_INVOICE_ATTACHMENTS[list.size()];
        // The cast cannot fail, since only CHSC_INVOICE_ATTACHMENTS objects were added to the
        // list.
        for (int nIndex = 0; nIndex < list.size(); nIndex++)
            result[nIndex] = (CHSC_INVOICE_ATTACHMENTS) list.get(nIndex);
        return result;
    }

    public String getAttachedTo()
    {
        return "Invoice";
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
     * A record counts as having an attachment only with a non-blank file name and blob data; a
     * name of only spaces gives false even when blob data is present.
     */
    public boolean hasAttachment()
    {
        if ((getFileName() == null) || (getFileName().trim().length() == 0))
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

    /**
     * Bytes go through setAttachmentHelper before being stored in the blob. The cached file is
     * dropped so getAttachmentFile rebuilds it from the new data instead of returning the old
     * file.
     */
    public void setAttachment(byte[] bytes)
    {
        AttachmentAttributes aa = new AttachmentAttributes(this);
        super.setAttachment(aa.setAttachmentHelper(bytes));
        fileAttachment = null;
    }

    /**
     * Reads through the stored context, then calls commit on that context before returning the
     * bytes.
     */
    public byte[] getAttachment() throws Exception
    {
        byte[] bytes = getAttachment(context);
        context.commit();
        return bytes;
    }

    public byte[] getAttachment(UserContext context) throws Exception
    {
        return getAttachment(context.getAnyConnection());
    }

    /**
     * Fetches the raw blob through the superclass and returns it only after getAttachmentHelper
     * has processed it.
     */
    public byte[] getAttachment(Connection conn) throws Exception
    {
        byte[] bytes = super.getAttachment(conn);
        AttachmentAttributes aa = new AttachmentAttributes(this);
        return aa.getAttachmentHelper(bytes);
    }

    /**
     * Stores the helper's output for the file as the blob and remembers the file itself, so
     * getAttachmentFile hands back this same file while it still exists on disk.
     */
    public void setAttachment(File file)
    {
        AttachmentAttributes aa = new AttachmentAttributes(this);
        super.setAttachment(aa.setAttachmentHelper(file));
        fileAttachment = file;
    }

    /**
     * Cached attachment file; set by setAttachment(File) and getAttachmentFile, cleared by
     * setAttachment(byte[]).
     */
    File fileAttachment = null;

    /**
     * Returns the cached file while it still exists. Otherwise writes the blob to a temp file
     * named after getFileName, runs it through getAttachmentHelper and caches the result, so a
     * deleted temp file is rebuilt on the next call.
     */
    public File getAttachmentFile(Connection conn) throws Exception
    {
        if ((fileAttachment == null) || (!fileAttachment.exists()))
        {
            File file = TempFile.createTempFile(getFileName());
            file = super.getAttachmentFile(conn, file.getAbsolutePath());
            AttachmentAttributes aa = new AttachmentAttributes(this);
            fileAttachment = aa.getAttachmentHelper(file);
        }
        return fileAttachment;
    }

    /**
     * Only ReminderDBID is checked; a null or empty value means no reminder whatever ReminderID
     * holds.
     */
    public boolean hasReminder()
    {
        if ((getReminderDBID() == null) || (getReminderDBID().length() == 0))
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

    public java.util.Date getUpdateDate()
    {
        return super.getUpdateDate();
    }

    public void setUpdateDate(java.util.Date date)
    {
        super.setUpdateDate(date);
    }

    public int getParentType()
    {
        return 4;
    }
    
    /**
     * The parent is the owning invoice, identified by this row's DBID and InvoiceID.
     */
    public String getParentDBID()
    {
        return getDBID();
    }
    
    public int getParentID()
    {
        return getInvoiceID();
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
     * Invoice attachments carry no amounts, so this and the next two getters return null.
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

    /**
     * UpdateDate is set from the database clock before the write. SyncTrigger is then told about
     * the new row with operation code 1; if super.insert throws, no change is reported.
     */
    public void insert(Connection conn) throws SQLException
    {
        setUpdateDate(getDBTime(conn));
        super.insert(conn);
        SyncTrigger.getInstance().didChange(conn, "CHSC_INVOICE_ATTACHMENTS", getDBID(),
                getInvoiceID(), getAttachmentID(),
                3000, 1);
    }

    /**
     * Same order as insert: stamp UpdateDate, write, then report with operation code 2 only if the
     * write succeeded.
     */
    public void update(Connection conn) throws SQLException
    {
        setUpdateDate(getDBTime(conn));
        super.update(conn);
        SyncTrigger.getInstance().didChange(conn, "CHSC_INVOICE_ATTACHMENTS", getDBID(),
                getInvoiceID(), getAttachmentID(),
                3000, 2);
    }

    /**
     * No date is stamped on delete; the change is reported with operation code 3 after the row is
     * removed.
     */
    public void delete(Connection conn) throws SQLException
    {
        super.delete(conn);
        SyncTrigger.getInstance().didChange(conn, "CHSC_INVOICE_ATTACHMENTS", getDBID(),
                getInvoiceID(), getAttachmentID(), 3000,
                3);
    }

    /**
     * Lists the tagged attachments of one invoice without their blob data. TagKey must sort after
     * a single space, which drops NULL keys, and keys matching the LIKE pattern are left out.
     */
    public static CHSC_INVOICE_ATTACHMENTS[] getKeys(
    	UserContext context,
		String strKeyDBID,
		int nKeyInvoiceID) throws SQLException
    {
        Quote q = Quote.getInstance(context.getAnyConnection());
        String strQuery =
            "SELECT " + getSelectListS2() +
            " FROM CHSC_INVOICE_ATTACHMENTS " +
            " WHERE DBID = " + q.quote(strKeyDBID) +
            " AND INVOICEID = " + q.quote(nKeyInvoiceID) +
            " AND TagKey > ' ' " +
			" AND TagKey NOT " + q.getLIKE() + " '[%]Z%[%]'";
	    // endLiguisticCompare runs in finally, so it is called whether loadObjects returns or
	    // throws.
	    try
	    {
		    return loadObjects(context, strQuery);
	    }
	    finally
	    {
	        q.endLiguisticCompare(context.getAnyConnection());
	    }
	}

    // Select list with the attachment blob column replaced by NULL
    public static String getSelectListS2()
	{
		// The match needs the exact text ,ATTACHMENT, in the base list. If the column came first
		// or last, or were spelt another way, nothing would be replaced and the blob would still
		// be selected.
		return  StringExtras.replace(_CHSC_INVOICE_ATTACHMENTS.getSelectListS(), ",ATTACHMENT,", ",NULL,");
	}

}
