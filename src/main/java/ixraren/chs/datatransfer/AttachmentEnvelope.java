/*
 * Wraps a stored attachment as an envelope: the constructor takes codes from the file name's
 * extension and parses the attachment's bytes into transactions, and saving writes the envelope's
 * XML back into the attachment and stores it through the database.
 */
package ixraren.chs.datatransfer;

import ingen.oasis.swing.attachments.IAttachment;

import ixraren.chs.UserContext;
import ixraren.sql.DBObject;

import java.sql.Connection;

/**
 * An envelope kept in an attachment: the transactions are read from the attachment's contents,
 * and the attachment's file name gives sender and receiver. saveAttachment (and save) write the
 * envelope back into the attachment.
 */
public class AttachmentEnvelope extends Envelope
{
    /**
     * Left null by a null constructor argument, in which case nothing is parsed and save does
     * nothing.
     */
    IAttachment att;

    /**
     * An attachment without contents (a new one) gives an empty envelope.
     */
    public AttachmentEnvelope(UserContext context, IAttachment att) throws Exception
    {
        this.context = context;
        this.att = att;
        if (att != null)
        {
            String strName = att.getFileName();
            // Only the text after the last dot is used, so "a.b.xyz" passes "xyz"; a name without
            // a dot leaves the codes unset.
            if (strName != null && strName.lastIndexOf('.') >= 0)
                setExtCodes(strName.substring(strName.lastIndexOf('.') + 1));
            parse(att.getAttachment());
        }
    }

    public IAttachment getAttachment()
    {
        return att;
    }

    /**
     * Marks every transaction of the envelope as applied (in memory; saveAttachment stores it).
     */
    public void markApplied()
    {
        for (int nIndex = 0; nIndex < getCount(); nIndex++)
            getTransaction(nIndex).markApplied();
    }

    /**
     * Puts the envelope's XML into the attachment and saves the attachment; the caller commits.
     */
    public void saveAttachment(Connection conn) throws Exception
    {
        // The bytes use the platform's default charset, and the attachment must also be a DBObject
        // or the cast throws.
        att.setAttachment(getXML().getBytes());
        ((DBObject) att).save(conn);
    }

    /**
     * Saves into the attachment and commits.
     */
    public void save() throws Exception
    {
        // Without an attachment or a context nothing is written or committed.
        if (att != null && context != null)
        {
            saveAttachment(context.getAnyConnection());
            // Reached only if saveAttachment threw nothing.
            context.commit();
        }
    }
}
