/*
 * Maps attachments of a user to and from URIs of the form "userattachment:<encoded user
 * ID>:0:<attachment ID>". They are flagged as an attachment type, not a transaction type. The user
 * ID takes the DBID slot and the third part is 0 for URIs built from records. getDBO loads the
 * attachment from the DBID and ID2.
 */
package ingen.oasis.interapp.objects.types;

import ingen.oasis.interapp.objects.DBOToken;

import ixraren.chs.data._CHSC_USER_ATTACHMENTS;

public class CHSC_USER_ATTACHMENTS extends IOasisObjectType
{
    @Override
    public boolean isAttachmentType()
    { return true; }

    @Override
    public boolean isTransactionType ()
    { return false; }

    @Override
    public boolean isThisType(ixraren.sql.DBObject dbo)
    { return (dbo instanceof _CHSC_USER_ATTACHMENTS); }

    /**
     * Shares the users' parent-type constant, tying the attachment to the user type's value.
     */
    @Override
    public int getParentType ()
    { return ixraren.chs.supervisor.CHSC_USERS.PARENT_TYPE; }

    @Override
    public String getURIType()
    { return "userattachment"; }

    @Override
    public String getURI (ixraren.sql.DBObject dbo)
    {
        _CHSC_USER_ATTACHMENTS oo = (_CHSC_USER_ATTACHMENTS)dbo;
        // Attachment 2 gives "userattachment:<encoded user ID>:0:2".
        return getURIType()+":"+cleanTextDataAndEncode(oo.getUserID())+":"+0+":"+oo.getAttachmentID();
    }
    @Override
    public String getURI (String strDBID, int nID, int nSubID)
    { return getURIType()+":"+cleanTextDataAndEncode(strDBID)+":"+nID+":"+nSubID; }

    @Override
    public ixraren.sql.DBObject getDBO (ixraren.chs.UserContext context, DBOToken t)
    throws java.sql.SQLException
    {
        // ID1 is not passed, which matches the constant 0 that getURI writes in its place.
        return ixraren.chs.supervisor.CHSC_USER_ATTACHMENTS.getAttachment(
            context, t.getDBID(), t.getID2());
    }
}
