/*
 * Asks the registered IOrderRoutines which orders an O2O document refers to, through one shared
 * instance from getInstance, and turns every failure into an SQLException for its callers.
 */
package ingen.oasis.orders.o2o.routines;

import ingen.oasis.o2o.IDocument;
import ingen.oasis.o2o.IOrderRoutines;
import ingen.oasis.o2o.Routines;

import ixraren.chs.UserContext;
import ixraren.chs.orders.CHSC_PO;

import java.sql.SQLException;

/**
 * Finds the orders an incoming O2O document is about, through the order routines registered with
 * Routines.
 */
public class Locate
{
    static Locate one = new Locate();

    public static Locate getInstance()
    {
        return one;
    }

    /**
     * The matching orders; empty when none match.
     */
    public CHSC_PO[] locate(UserContext context, IDocument doc) throws SQLException
    {
        IOrderRoutines routines = Routines.getOrderRoutines();
        if (routines == null)
            throw new SQLException("No order routines registered");
        try
        {
            CHSC_PO[] pos = routines.locate(context, doc);
            // A null answer from the routines becomes an empty array, so callers can loop over the
            // result without a null check.
            return pos == null ? new CHSC_PO[0] : pos;
        }
        catch (SQLException ex)
        {
            // This is already an SQLException, so it is rethrown as it is rather than wrapped a
            // second time.
            throw ex;
        }
        catch (Exception ex)
        {
            throw new SQLException(ex);
        }
    }
}
