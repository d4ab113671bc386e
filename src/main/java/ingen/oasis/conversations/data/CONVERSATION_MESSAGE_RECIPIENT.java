/*
 * A recipient row, one per delivered participant of a message. The ResultSet constructor passes
 * the current row to the base class.
 */
package ingen.oasis.conversations.data;

import ixraren.chs.data._CONVERSATION_MESSAGE_RECIPIENT;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * A row of CONVERSATION_MESSAGE_RECIPIENT.
 */
public class CONVERSATION_MESSAGE_RECIPIENT extends _CONVERSATION_MESSAGE_RECIPIENT
{
    public CONVERSATION_MESSAGE_RECIPIENT() throws SQLException
    {
    }

    public CONVERSATION_MESSAGE_RECIPIENT(ResultSet res) throws SQLException
    {
        super(res);
    }
}
