/*
 * Maps quote attachment records to and from four-part text URIs and gives the shared type base
 * their flags: an attachment type, not a transaction type. getURI builds "quoteattachment:<encoded
 * DBID>:<quote ID>:<attachment ID>". getDBO loads the record again from a token's DBID, ID1 and
 * ID2.
 */
package ingen.oasis.interapp.objects.types;

import ingen.oasis.interapp.objects.DBOToken;

import ixraren.chs.data._CHSC_QUOTE_ATTACHMENTS;

public class CHSC_QUOTE_ATTACHMENTS extends IOasisObjectType
{
    @Override
    public boolean isAttachmentType()
    { return true; }

    @Override
    public boolean isTransactionType ()
    { return false; }

    @Override
    public boolean isThisType(ixraren.sql.DBObject dbo)
    { return (dbo instanceof _CHSC_QUOTE_ATTACHMENTS); }

    /**
     * Returns the parent-type constant declared by the quote class, the same value the quote type
     * reports.
     */
    @Override
    public int getParentType ()
    { return ixraren.chs.quotes.CHSC_QUOTE.PARENT_TYPE; }

    @Override
    public String getURIType()
    { return "quoteattachment"; }

    @Override
    public String getURI (ixraren.sql.DBObject dbo)
    {
        _CHSC_QUOTE_ATTACHMENTS oo = (_CHSC_QUOTE_ATTACHMENTS)dbo;
        // Quote 5 with attachment 2 gives "quoteattachment:<encoded DBID>:5:2". Only the DBID goes
        // through trimming and encoding.
        return getURIType()+":"+cleanTextDataAndEncode(oo.getDBID())+":"+oo.getQuoteID()+":"+oo.getAttachmentID();
    }
    @Override
    public String getURI (String strDBID, int nID, int nSubID)
    { return getURIType()+":"+cleanTextDataAndEncode(strDBID)+":"+nID+":"+nSubID; }

    /**
     * Passes the user context itself, with ID1 and ID2 as the quote and attachment IDs.
     */
    @Override
    public ixraren.sql.DBObject getDBO (ixraren.chs.UserContext context, DBOToken t)
    throws java.sql.SQLException
    { return ixraren.chs.quotes.CHSC_QUOTE_ATTACHMENTS.getAttachment(context, t.getDBID(), t.getID1(), t.getID2()); }
}
