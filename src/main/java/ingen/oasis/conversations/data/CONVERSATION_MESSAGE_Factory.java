/*
 * One shared instance reads a single message by DBID, conversation ID and message ID. It uses the
 * context's connection, leaves it open, and closes the statement and result set once the row has
 * been read.
 */
package ingen.oasis.conversations.data;

import ixraren.chs.UserContext;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Reads the messages of conversations.
 */
public class CONVERSATION_MESSAGE_Factory
{
    /**
     * Created when the class loads. The class has no state, so callers share this instance.
     */
    static CONVERSATION_MESSAGE_Factory one = new CONVERSATION_MESSAGE_Factory();

    public static CONVERSATION_MESSAGE_Factory getInstance()
    {
        return one;
    }

    /**
     * Null when no such message exists.
     */
    public CONVERSATION_MESSAGE getMessage(UserContext context, String strDBID, int nConversationID, int nMessageID) throws SQLException
    {
        Connection conn = context.getAnyConnection();
        try (PreparedStatement stmt = conn.prepareStatement("SELECT " + CONVERSATION_MESSAGE.getSelectListS() +
                " FROM CONVERSATION_MESSAGE WHERE DBID = ? AND CONVERSATIONID = ? AND MESSAGEID = ?"))
        {
            stmt.setString(1, strDBID);
            stmt.setInt(2, nConversationID);
            stmt.setInt(3, nMessageID);
            try (ResultSet res = stmt.executeQuery())
            {
                // Only the first matching row is used.
                return res.next() ? new CONVERSATION_MESSAGE(res) : null;
            }
        }
    }
}
