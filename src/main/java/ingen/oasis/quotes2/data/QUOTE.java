package ingen.oasis.quotes2.data;

import ixraren.chs.UserContext;
import ixraren.chs.quotes.CHSC_QUOTE;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * A quote row as the O4 quote editor holds it.
 */
public class QUOTE extends CHSC_QUOTE
{
    public QUOTE(UserContext context) throws SQLException
    {
        super(context);
    }

    public QUOTE(UserContext context, ResultSet res) throws SQLException
    {
        super(context, res);
    }
}
