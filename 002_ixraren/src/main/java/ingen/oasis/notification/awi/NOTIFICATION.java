package ingen.oasis.notification.awi;

import ixraren.chs.data._NOTIFICATION;

import java.sql.ResultSet;
import java.sql.SQLException;

public class NOTIFICATION extends _NOTIFICATION
{
    public NOTIFICATION() throws SQLException
    {
    }

    public NOTIFICATION(ResultSet res) throws SQLException
    {
        set(res);
    }
}
