/*
 * Maps conversation messages to and from four-part URIs that begin with "cm". The conversation ID
 * and message ID follow the encoded DBID. Messages are flagged as both an attachment and a
 * transaction type. getDBO loads a message through the message factory's shared instance, using
 * the DBID and both IDs from the token.
 */
package ingen.oasis.interapp.objects.types;

import ingen.oasis.conversations.data.CONVERSATION_MESSAGE_Factory;
import ingen.oasis.interapp.objects.DBOToken;

import ixraren.chs.data._CONVERSATION_MESSAGE;

public class CONVERSATION_MESSAGE extends IOasisObjectType
{
    @Override
    public boolean isAttachmentType()
    { return true; }

    @Override
    public boolean isTransactionType ()
    { return true; }

    @Override
    public boolean isThisType(ixraren.sql.DBObject dbo)
    { return (dbo instanceof _CONVERSATION_MESSAGE); }

    /**
     * Returns the literal 31. The header and participant types return 30.
     */
    @Override
    public int getParentType ()
    { return 31; }

    /**
     * Uses the short prefix "cm", so any check that reads the prefix must match this exact text.
     */
    @Override
    public String getURIType()
    { return "cm"; }

    @Override
    public String getURI (ixraren.sql.DBObject dbo)
    {
        // Conversation 8 with message 3 gives "cm:<encoded DBID>:8:3".
        _CONVERSATION_MESSAGE oo = (_CONVERSATION_MESSAGE)dbo;
        return getURIType()+":"+cleanTextDataAndEncode(oo.getDBID())+":"+oo.getConversationID()+":"+oo.getMessageID();
    }
    /**
     * Builds the same four-part string from raw parts. A DBID that has only spaces at its ends is
     * trimmed before encoding.
     */
    @Override
    public String getURI (String strDBID, int nID, int nSubID)
    { return getURIType()+":"+cleanTextDataAndEncode(strDBID)+":"+nID+":"+nSubID; }

    /**
     * ID1 and ID2 are the conversation and message IDs that getURI writes.
     */
    @Override
    public ixraren.sql.DBObject getDBO (ixraren.chs.UserContext context, DBOToken t)
    throws java.sql.SQLException
    { return CONVERSATION_MESSAGE_Factory.getInstance().getMessage(context, t.getDBID(), t.getID1(), t.getID2()); }
}
