package ingen.oasis.core.awi.data;

import ixraren.chs.data._OSW_SESSION_CONTACT_HIT;

import java.sql.ResultSet;
import java.sql.SQLException;

public class OSW_SESSION_CONTACT_HIT extends _OSW_SESSION_CONTACT_HIT
{
    public OSW_SESSION_CONTACT_HIT() throws SQLException
    {
    }

    public OSW_SESSION_CONTACT_HIT(ResultSet res) throws SQLException
    {
        set(res);
    }
}
