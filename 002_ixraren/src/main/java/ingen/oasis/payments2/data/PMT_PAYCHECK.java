package ingen.oasis.payments2.data;

import ixraren.chs.data._PMT_PAYCHECK;

import java.sql.ResultSet;
import java.sql.SQLException;

public class PMT_PAYCHECK extends _PMT_PAYCHECK
{
    public PMT_PAYCHECK() throws SQLException
    {
    }

    public PMT_PAYCHECK(ResultSet res) throws SQLException
    {
        set(res);
    }
}
