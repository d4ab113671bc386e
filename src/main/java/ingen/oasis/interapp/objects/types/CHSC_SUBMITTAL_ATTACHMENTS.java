/*
 * Maps submittal attachments to and from four-part URIs of the form "submittalattachment:<encoded
 * DBID>:<submittal ID>:<attachment ID>". They are flagged as an attachment type, not a transaction
 * type. getDBO loads the attachment from the token's DBID, ID1 and ID2 through a static lookup.
 */
package ingen.oasis.interapp.objects.types;

import ingen.oasis.interapp.objects.DBOToken;

import ixraren.chs.data._CHSC_SUBMITTAL_ATTACHMENTS;

public class CHSC_SUBMITTAL_ATTACHMENTS extends IOasisObjectType
{
    @Override
    public boolean isAttachmentType()
    { return true; }

    @Override
    public boolean isTransactionType ()
    { return false; }

    @Override
    public boolean isThisType(ixraren.sql.DBObject dbo)
    { return (dbo instanceof _CHSC_SUBMITTAL_ATTACHMENTS); }

    /**
     * Returns the submittal class's parent-type constant, the same value the submittal type
     * reports.
     */
    @Override
    public int getParentType ()
    { return ixraren.chs.submittals.CHSC_SUBMITTAL.PARENT_TYPE; }

    @Override
    public String getURIType()
    { return "submittalattachment"; }

    @Override
    public String getURI (ixraren.sql.DBObject dbo)
    {
        _CHSC_SUBMITTAL_ATTACHMENTS oo = (_CHSC_SUBMITTAL_ATTACHMENTS)dbo;
        // Submittal 17 with attachment 3 gives "submittalattachment:<encoded DBID>:17:3".
        return getURIType()+":"+cleanTextDataAndEncode(oo.getDBID())+":"+oo.getSubmittalID()+":"+oo.getAttachmentID();
    }
    @Override
    public String getURI (String strDBID, int nID, int nSubID)
    { return getURIType()+":"+cleanTextDataAndEncode(strDBID)+":"+nID+":"+nSubID; }

    /**
     * ID1 and ID2 go to the lookup in the order getURI writes them: submittal first, then
     * attachment.
     */
    @Override
    public ixraren.sql.DBObject getDBO (ixraren.chs.UserContext context, DBOToken t)
    throws java.sql.SQLException
    { return ixraren.chs.submittals.CHSC_SUBMITTAL_ATTACHMENTS.getAttachment(context, t.getDBID(), t.getID1(), t.getID2()); }
}
