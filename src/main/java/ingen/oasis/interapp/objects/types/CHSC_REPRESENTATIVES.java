/*
 * Maps representative records to and from URIs of the form "representative:<encoded representative
 * ID>:0". The second part holds the representative's own ID, not a database ID, and records always
 * get 0 in the numeric part. getDBO reads that ID back from the token's DBID field, undoes the
 * encoding if it is present, and loads the record through the representatives factory.
 */
package ingen.oasis.interapp.objects.types;

import ingen.oasis.interapp.objects.DBOToken;

import ixraren.chs.data._CHSC_REPRESENTATIVES;

public class CHSC_REPRESENTATIVES extends IOasisObjectType
{
    @Override
    public boolean isAttachmentType()
    { return false; }

    @Override
    public boolean isTransactionType ()
    { return true; }

    @Override
    public boolean isThisType(ixraren.sql.DBObject dbo)
    { return (dbo instanceof _CHSC_REPRESENTATIVES); }

    @Override
    public int getParentType ()
    { return ixraren.chs.supervisor.CHSC_REPRESENTATIVES.PARENT_TYPE; }

    @Override
    public String getURIType()
    { return "representative"; }

    @Override
    public String getURI (ixraren.sql.DBObject dbo)
    {
        _CHSC_REPRESENTATIVES oo = (_CHSC_REPRESENTATIVES)dbo;
        // The trailing 0 only fills the numeric slot. The lookup in getDBO uses the representative
        // ID alone.
        return getURIType()+":"+cleanTextDataAndEncode(oo.getRepresentativeID())+":"+0;
    }
    @Override
    public String getURI (String strDBID, int nID, int nSubID)
    { return getURIType()+":"+cleanTextDataAndEncode(strDBID)+":"+nID; }

    @Override
    public ixraren.sql.DBObject getDBO (ixraren.chs.UserContext context, DBOToken t)
    throws java.sql.SQLException
    {
        String strRepID = t.getDBID();
        // A '%' shows that getURI's encoding changed the ID, so it is decoded before the lookup.
        // IDs with no '%' pass through unchanged.
        if (strRepID.contains("%")) { strRepID = norian.util.Internet.url_decode(strRepID); }
        return ixraren.chs.supervisor.CHSC_REPRESENTATIVES_Factory.getInstance().
            getRepresentative(context, strRepID);
    }
}
