/*
 * Maps conversation participants to and from URIs of the form "conversation_participant:<encoded
 * DBID>:<conversation ID>:<sequence ID>". They are flagged as a transaction type, not an
 * attachment type. getDBO loads a participant through the participant factory's shared instance,
 * using the token's DBID, ID1 and ID2.
 */
package ingen.oasis.interapp.objects.types;

import ingen.oasis.conversations.data.CONVERSATION_PARTICIPANT_Factory;
import ingen.oasis.interapp.objects.DBOToken;

import ixraren.chs.data._CONVERSATION_PARTICIPANT;

public class CONVERSATION_PARTICIPANT extends IOasisObjectType
{
    @Override
    public boolean isAttachmentType()
    { return false; }

    @Override
    public boolean isTransactionType ()
    { return true; }

    @Override
    public boolean isThisType(ixraren.sql.DBObject dbo)
    { return (dbo instanceof _CONVERSATION_PARTICIPANT); }

    /**
     * Returns 30, the same parent type as the conversation header.
     */
    @Override
    public int getParentType ()
    { return 30; }

    @Override
    public String getURIType()
    { return "conversation_participant"; }

    @Override
    public String getURI (ixraren.sql.DBObject dbo)
    {
        _CONVERSATION_PARTICIPANT oo = (_CONVERSATION_PARTICIPANT)dbo;
        // Conversation 8, participant sequence 2 gives "conversation_participant:<encoded
        // DBID>:8:2".
        return getURIType()+":"+cleanTextDataAndEncode(oo.getDBID())+":"+oo.getConversationID()+":"+oo.getSequenceID();
    }
    /**
     * Unlike the header type, this keeps nSubID as the fourth part.
     */
    @Override
    public String getURI (String strDBID, int nID, int nSubID)
    { return getURIType()+":"+cleanTextDataAndEncode(strDBID)+":"+nID+":"+nSubID; }

    /**
     * ID1 and ID2 go to the factory as the conversation ID and sequence ID, in the order getURI
     * wrote them.
     */
    @Override
    public ixraren.sql.DBObject getDBO (ixraren.chs.UserContext context, DBOToken t)
    throws java.sql.SQLException
    { return CONVERSATION_PARTICIPANT_Factory.getInstance().get(context, t.getDBID(), t.getID1(), t.getID2()); }
}
