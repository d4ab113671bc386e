/*
 * Maps submittal records to and from "submittal:<encoded DBID>:<submittal ID>" URIs and flags them
 * as a transaction type, not an attachment type. getDBO loads a submittal through the submittal
 * factory's shared instance, using the token's DBID and ID1.
 */
package ingen.oasis.interapp.objects.types;

import ingen.oasis.interapp.objects.DBOToken;

import ixraren.chs.data._CHSC_SUBMITTAL;

public class CHSC_SUBMITTAL extends IOasisObjectType
{
    @Override
    public boolean isAttachmentType()
    { return false; }

    @Override
    public boolean isTransactionType ()
    { return true; }

    @Override
    public boolean isThisType(ixraren.sql.DBObject dbo)
    { return (dbo instanceof _CHSC_SUBMITTAL); }

    @Override
    public int getParentType ()
    { return ixraren.chs.submittals.CHSC_SUBMITTAL.PARENT_TYPE; }

    @Override
    public String getURIType()
    { return "submittal"; }

    @Override
    public String getURI (ixraren.sql.DBObject dbo)
    {
        _CHSC_SUBMITTAL oo = (_CHSC_SUBMITTAL)dbo;
        // Submittal 17 gives "submittal:<encoded DBID>:17".
        return getURIType()+":"+cleanTextDataAndEncode(oo.getDBID())+":"+oo.getSubmittalID();
    }
    /**
     * nSubID is ignored, so the string has the same three parts as the record-based form.
     */
    @Override
    public String getURI (String strDBID, int nID, int nSubID)
    { return getURIType()+":"+cleanTextDataAndEncode(strDBID)+":"+nID; }

    /**
     * Only DBID and ID1 reach the factory. A token's ID2 has no effect.
     */
    @Override
    public ixraren.sql.DBObject getDBO (ixraren.chs.UserContext context, DBOToken t)
    throws java.sql.SQLException
    { return ixraren.chs.submittals.CHSC_SUBMITTAL_Factory.getInstance().getSubmittal(context, t.getDBID(), t.getID1()); }
}
