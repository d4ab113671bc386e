/*
 * Maps conversation header records to and from URIs of the form "conversation:<encoded
 * DBID>:<conversation ID>". They are flagged as a transaction type, not an attachment type. getDBO
 * loads a header through the conversation header factory's shared instance, using the token's DBID
 * and ID1.
 */
package ingen.oasis.interapp.objects.types;

import ingen.oasis.conversations.data.CONVERSATION_HEADER_Factory;
import ingen.oasis.interapp.objects.DBOToken;

import ixraren.chs.data._CONVERSATION_HEADER;

public class CONVERSATION_HEADER extends IOasisObjectType
{
    @Override
    public boolean isAttachmentType()
    { return false; }

    @Override
    public boolean isTransactionType ()
    { return true; }

    @Override
    public boolean isThisType(ixraren.sql.DBObject dbo)
    { return (dbo instanceof _CONVERSATION_HEADER); }

    /**
     * Returns the literal 30, the same value the conversation participant type returns.
     */
    @Override
    public int getParentType ()
    { return 30; }

    @Override
    public String getURIType()
    { return "conversation"; }

    @Override
    public String getURI (ixraren.sql.DBObject dbo)
    {
        _CONVERSATION_HEADER oo = (_CONVERSATION_HEADER)dbo;
        // Conversation 8 gives "conversation:<encoded DBID>:8".
        return getURIType()+":"+cleanTextDataAndEncode(oo.getDBID())+":"+oo.getConversationID();
    }
    /**
     * nSubID is ignored, so this keeps the three-part form that getURI(dbo) builds.
     */
    @Override
    public String getURI (String strDBID, int nID, int nSubID)
    { return getURIType()+":"+cleanTextDataAndEncode(strDBID)+":"+nID; }

    /**
     * Only DBID and ID1 reach the factory.
     */
    @Override
    public ixraren.sql.DBObject getDBO (ixraren.chs.UserContext context, DBOToken t)
    throws java.sql.SQLException
    { return CONVERSATION_HEADER_Factory.getInstance().getConversation(context, t.getDBID(), t.getID1()); }
}
