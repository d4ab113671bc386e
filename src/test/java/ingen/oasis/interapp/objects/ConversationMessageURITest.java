package ingen.oasis.interapp.objects;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import ingen.oasis.conversations.data.CONVERSATION_MESSAGE;

import org.junit.jupiter.api.Test;

/** The URI of a conversation message, as getDBO reads it back. */
class ConversationMessageURITest {

    static CONVERSATION_MESSAGE message(int nConversationID, int nMessageID) throws Exception {
        CONVERSATION_MESSAGE msg = new CONVERSATION_MESSAGE();
        msg.setDBID("DB1");
        msg.setConversationID(nConversationID);
        msg.setMessageID(nMessageID);
        return msg;
    }

    /** Two messages of one conversation get their own URIs, each naming its message as ID2. */
    @Test
    void eachMessageOfAConversationHasItsOwnURI() throws Exception {
        String str1 = new URICreator(message(8, 3)).getURI();
        String str2 = new URICreator(message(8, 4)).getURI();
        assertNotEquals(str1, str2);
        DBOToken t = DboTokenUtil.getToken(str2);
        assertEquals(8, t.getID1());
        assertEquals(4, t.getID2());
        // the same URI from the type's number and IDs
        assertEquals(str2, ObjectTypeRegistry.getInstance().getOasisAttachmentObjectType(31).getURI("DB1", 8, 4));
    }
}
