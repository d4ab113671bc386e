/*
 * One shared instance reads a conversation header by DBID and conversation ID. It uses the
 * context's connection, which stays open, and closes the statement and result set after the read.
 */
package ingen.oasis.conversations.data;

import ixraren.chs.UserContext;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Reads conversation headers.
 */
public class CONVERSATION_HEADER_Factory
{
    /**
     * Created when the class loads. The class holds no state, so a single instance serves every
     * caller.
     */
    static CONVERSATION_HEADER_Factory one = new CONVERSATION_HEADER_Factory();

    public static CONVERSATION_HEADER_Factory getInstance()
    {
        return one;
    }

    /**
     * Null when no such conversation exists.
     */
    public CONVERSATION_HEADER getConversation(UserContext context, String strDBID, int nConversationID) throws SQLException
    {
        Connection conn = context.getAnyConnection();
        try (PreparedStatement stmt = conn.prepareStatement("SELECT " + CONVERSATION_HEADER.getSelectListS() +
                " FROM CONVERSATION_HEADER WHERE DBID = ? AND CONVERSATIONID = ?"))
        {
            stmt.setString(1, strDBID);
            stmt.setInt(2, nConversationID);
            try (ResultSet res = stmt.executeQuery())
            {
                // Only the first matching row is used.
                return res.next() ? new CONVERSATION_HEADER(res) : null;
            }
        }
    }
}
