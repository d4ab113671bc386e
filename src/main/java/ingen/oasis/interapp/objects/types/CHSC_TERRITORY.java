/*
 * Maps territory records to and from URIs that begin with "workgroup", not the class name, in the
 * form "workgroup:<encoded territory ID>:0". The territory's own ID takes the DBID slot and the
 * numeric part is always 0 for URIs built from records. getDBO reads that ID back and decodes it
 * if needed before the lookup.
 */
package ingen.oasis.interapp.objects.types;

import ingen.oasis.interapp.objects.DBOToken;

import ixraren.chs.data._CHSC_TERRITORY;

public class CHSC_TERRITORY extends IOasisObjectType
{
    @Override
    public boolean isAttachmentType()
    { return false; }

    @Override
    public boolean isTransactionType ()
    { return true; }

    @Override
    public boolean isThisType(ixraren.sql.DBObject dbo)
    { return (dbo instanceof _CHSC_TERRITORY); }

    @Override
    public int getParentType ()
    { return ixraren.chs.supervisor.CHSC_TERRITORY.PARENT_TYPE; }

    /**
     * This prefix is what tells a territory URI apart from other types' URIs, so changing it
     * affects any URI already stored or sent.
     */
    @Override
    public String getURIType()
    { return "workgroup"; }

    @Override
    public String getURI (ixraren.sql.DBObject dbo)
    {
        _CHSC_TERRITORY oo = (_CHSC_TERRITORY)dbo;
        // The trailing 0 only fills the numeric slot. getDBO ignores ID1.
        return getURIType()+":"+cleanTextDataAndEncode(oo.getTerritoryID())+":"+0;
    }
    @Override
    public String getURI (String strDBID, int nID, int nSubID)
    { return getURIType()+":"+cleanTextDataAndEncode(strDBID)+":"+nID; }

    @Override
    public ixraren.sql.DBObject getDBO (ixraren.chs.UserContext context, DBOToken t)
    throws java.sql.SQLException
    {
        String strTerritoryID = t.getDBID();
        // A '%' shows that getURI's encoding changed the ID, so it is decoded first. IDs with no
        // '%' go to the lookup unchanged.
        if (strTerritoryID.contains("%")) { strTerritoryID = norian.util.Internet.url_decode(strTerritoryID); }
        return ixraren.chs.supervisor.CHSC_TERRITORY.getTerritory(context, strTerritoryID);
    }
}
