/*
 * One shared instance reads one participant by DBID, conversation ID and sequence number, the
 * position the participant was given when the conversation was stored. It uses the context's
 * connection and leaves it open. Only the statement and result set are closed.
 */
package ingen.oasis.conversations.data;

import ixraren.chs.UserContext;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Reads the participants of conversations.
 */
public class CONVERSATION_PARTICIPANT_Factory
{
    /**
     * Created when the class loads. The class has no state, so callers share this instance.
     */
    static CONVERSATION_PARTICIPANT_Factory one = new CONVERSATION_PARTICIPANT_Factory();

    public static CONVERSATION_PARTICIPANT_Factory getInstance()
    {
        return one;
    }

    /**
     * Null when no such participant exists.
     */
    public CONVERSATION_PARTICIPANT get(UserContext context, String strDBID, int nConversationID, int nSequenceID) throws SQLException
    {
        Connection conn = context.getAnyConnection();
        try (PreparedStatement stmt = conn.prepareStatement("SELECT " + CONVERSATION_PARTICIPANT.getSelectListS() +
                " FROM CONVERSATION_PARTICIPANT WHERE DBID = ? AND CONVERSATIONID = ? AND SEQUENCEID = ?"))
        {
            stmt.setString(1, strDBID);
            stmt.setInt(2, nConversationID);
            stmt.setInt(3, nSequenceID);
            try (ResultSet res = stmt.executeQuery())
            {
                // Only the first matching row is used.
                return res.next() ? new CONVERSATION_PARTICIPANT(res) : null;
            }
        }
    }
}
