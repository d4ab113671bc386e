package ingen.oasis.configurator.data;

import ixraren.chs.data._CFG_SERIES;

import java.sql.ResultSet;
import java.sql.SQLException;

public class CFG_SERIES extends _CFG_SERIES
{
    public CFG_SERIES() throws SQLException
    {
    }

    public CFG_SERIES(ResultSet res) throws SQLException
    {
        set(res);
    }
}
