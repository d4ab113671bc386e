/*
 * Maps attachments of a representative to and from URIs of the form
 * "representativeattachment:<encoded representative ID>:0:<attachment ID>". They are flagged as an
 * attachment type, not a transaction type. The representative ID sits in the DBID slot, and the
 * third part is always 0 when the URI is built from a record.
 */
package ingen.oasis.interapp.objects.types;

import ingen.oasis.interapp.objects.DBOToken;

import ixraren.chs.data._CHSC_REPRESENTATIVE_ATTACHMENTS;

public class CHSC_REPRESENTATIVE_ATTACHMENTS extends IOasisObjectType
{
    @Override
    public boolean isAttachmentType()
    { return true; }

    @Override
    public boolean isTransactionType ()
    { return false; }

    @Override
    public boolean isThisType(ixraren.sql.DBObject dbo)
    { return (dbo instanceof _CHSC_REPRESENTATIVE_ATTACHMENTS); }

    /**
     * Uses the representatives' parent-type constant, the same value the representative type
     * returns.
     */
    @Override
    public int getParentType ()
    { return ixraren.chs.supervisor.CHSC_REPRESENTATIVES.PARENT_TYPE; }

    @Override
    public String getURIType()
    { return "representativeattachment"; }

    @Override
    public String getURI (ixraren.sql.DBObject dbo)
    {
        _CHSC_REPRESENTATIVE_ATTACHMENTS oo = (_CHSC_REPRESENTATIVE_ATTACHMENTS)dbo;
        // Attachment 4 gives "representativeattachment:<encoded representative ID>:0:4".
        return getURIType()+":"+cleanTextDataAndEncode(oo.getRepresentativeID())+":"+0+":"+oo.getAttachmentID();
    }
    @Override
    public String getURI (String strDBID, int nID, int nSubID)
    { return getURIType()+":"+cleanTextDataAndEncode(strDBID)+":"+nID+":"+nSubID; }

    @Override
    public ixraren.sql.DBObject getDBO (ixraren.chs.UserContext context, DBOToken t)
    throws java.sql.SQLException
    {
        // ID1 is not passed, which matches the constant 0 that getURI writes in that position. The
        // token's DBID goes to the lookup without any '%' check.
        return ixraren.chs.supervisor.CHSC_REPRESENTATIVE_ATTACHMENTS.getAttachment(
            context, t.getDBID(), t.getID2());
    }
}
