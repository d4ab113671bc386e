/*
 * Maps territory attachments to and from URIs of the form "workgroupattachment:<encoded territory
 * ID>:0:<attachment ID>". They are flagged as an attachment type, not a transaction type. The
 * territory ID takes the DBID slot and the third part is 0 for URIs built from records. getDBO
 * uses the DBID and ID2 only.
 */
package ingen.oasis.interapp.objects.types;

import ingen.oasis.interapp.objects.DBOToken;

import ixraren.chs.data._CHSC_TERRITORY_ATTACHMENTS;

public class CHSC_TERRITORY_ATTACHMENTS extends IOasisObjectType
{
    @Override
    public boolean isAttachmentType()
    { return true; }

    @Override
    public boolean isTransactionType ()
    { return false; }

    @Override
    public boolean isThisType(ixraren.sql.DBObject dbo)
    { return (dbo instanceof _CHSC_TERRITORY_ATTACHMENTS); }

    /**
     * Shares the territory class's parent-type constant with the territory type.
     */
    @Override
    public int getParentType ()
    { return ixraren.chs.supervisor.CHSC_TERRITORY.PARENT_TYPE; }

    @Override
    public String getURIType()
    { return "workgroupattachment"; }

    @Override
    public String getURI (ixraren.sql.DBObject dbo)
    {
        _CHSC_TERRITORY_ATTACHMENTS oo = (_CHSC_TERRITORY_ATTACHMENTS)dbo;
        // Attachment 6 gives "workgroupattachment:<encoded territory ID>:0:6".
        return getURIType()+":"+cleanTextDataAndEncode(oo.getTerritoryID())+":"+0+":"+oo.getAttachmentID();
    }
    @Override
    public String getURI (String strDBID, int nID, int nSubID)
    { return getURIType()+":"+cleanTextDataAndEncode(strDBID)+":"+nID+":"+nSubID; }

    @Override
    public ixraren.sql.DBObject getDBO (ixraren.chs.UserContext context, DBOToken t)
    throws java.sql.SQLException
    {
        // ID1 is left out because getURI always writes 0 there. The DBID is passed without a '%'
        // decoding step.
        return ixraren.chs.supervisor.CHSC_TERRITORY_ATTACHMENTS.getAttachment(
            context, t.getDBID(), t.getID2());
    }
}
