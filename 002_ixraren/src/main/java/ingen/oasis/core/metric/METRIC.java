package ingen.oasis.core.metric;

import ixraren.chs.data._METRIC;

import java.sql.ResultSet;
import java.sql.SQLException;

public class METRIC extends _METRIC
{
    public METRIC() throws SQLException
    {
    }

    public METRIC(ResultSet res) throws SQLException
    {
        set(res);
    }
}
