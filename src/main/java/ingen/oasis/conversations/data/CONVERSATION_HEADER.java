/*
 * The ResultSet constructor passes the current row to the base class, which fills the fields.
 */
package ingen.oasis.conversations.data;

import ixraren.chs.data._CONVERSATION_HEADER;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * A row of CONVERSATION_HEADER.
 */
public class CONVERSATION_HEADER extends _CONVERSATION_HEADER
{
    public CONVERSATION_HEADER() throws SQLException
    {
    }

    public CONVERSATION_HEADER(ResultSet res) throws SQLException
    {
        super(res);
    }
}
