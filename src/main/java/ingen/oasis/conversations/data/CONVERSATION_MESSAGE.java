/*
 * A message row. The ResultSet constructor passes the current row to the base class to fill the
 * fields.
 */
package ingen.oasis.conversations.data;

import ixraren.chs.data._CONVERSATION_MESSAGE;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * A row of CONVERSATION_MESSAGE.
 */
public class CONVERSATION_MESSAGE extends _CONVERSATION_MESSAGE
{
    public CONVERSATION_MESSAGE() throws SQLException
    {
    }

    public CONVERSATION_MESSAGE(ResultSet res) throws SQLException
    {
        super(res);
    }
}
