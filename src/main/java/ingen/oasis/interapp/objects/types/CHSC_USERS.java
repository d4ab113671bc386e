/*
 * Maps user records to and from URIs of the form "user:<encoded user ID>:0" and flags them as a
 * transaction type, not an attachment type. The user's own ID fills the DBID slot, and getDBO
 * looks the user up by that one value.
 */
package ingen.oasis.interapp.objects.types;

import ingen.oasis.interapp.objects.DBOToken;

import ixraren.chs.data._CHSC_USERS;

public class CHSC_USERS extends IOasisObjectType
{
    @Override
    public boolean isAttachmentType()
    { return false; }

    @Override
    public boolean isTransactionType ()
    { return true; }

    @Override
    public boolean isThisType(ixraren.sql.DBObject dbo)
    { return (dbo instanceof _CHSC_USERS); }

    /**
     * Returns the user class's parent-type constant, the same value the user attachment type
     * reports.
     */
    @Override
    public int getParentType ()
    { return ixraren.chs.supervisor.CHSC_USERS.PARENT_TYPE; }

    @Override
    public String getURIType()
    { return "user"; }

    @Override
    public String getURI (ixraren.sql.DBObject dbo)
    {
        _CHSC_USERS oo = (_CHSC_USERS)dbo;
        // The trailing 0 fills the numeric slot, which getDBO never reads.
        return getURIType()+":"+cleanTextDataAndEncode(oo.getUserID())+":"+0;
    }
    @Override
    public String getURI (String strDBID, int nID, int nSubID)
    { return getURIType()+":"+cleanTextDataAndEncode(strDBID)+":"+nID; }

    /**
     * Only the token's DBID is passed. ID1 and ID2 are ignored.
     */
    @Override
    public ixraren.sql.DBObject getDBO (ixraren.chs.UserContext context, DBOToken t)
    throws java.sql.SQLException
    { return ixraren.chs.supervisor.CHSC_USERS.getUser(context, t.getDBID()); }
}
