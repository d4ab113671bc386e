/*
 * A participant row. The ResultSet constructor passes the current row to the base class, which
 * fills the fields.
 */
package ingen.oasis.conversations.data;

import ixraren.chs.data._CONVERSATION_PARTICIPANT;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * A row of CONVERSATION_PARTICIPANT.
 */
public class CONVERSATION_PARTICIPANT extends _CONVERSATION_PARTICIPANT
{
    public CONVERSATION_PARTICIPANT() throws SQLException
    {
    }

    public CONVERSATION_PARTICIPANT(ResultSet res) throws SQLException
    {
        super(res);
    }
}
