/*
 * A find panel over orders: the configuration file and OrderFindPanelComponents supply the
 * conditions, getQuery builds SQL over CHSC_PO with alias po, and doFind loads the POs whose keys
 * that query returns.
 */
package ingen.oasis.orders;

import ingen.oasis.core.FindPanel;

import ixraren.chs.UserContext;
import ixraren.chs.orders.CHSC_PO_Factory;
import ixraren.sql.DBObject;

import java.sql.SQLException;

/**
 * Search panel of orders (table CHSC_PO, alias po), as the order and payment reports show it on
 * their "Select" tab. The reports fill its Timeframe and Sales Account from their own controls.
 */
public class OrderFindPanel extends FindPanel
{
    public OrderFindPanel()
    {
        super("OrderFindPanel_Configuration.xml", new OrderFindPanelComponents());
    }

    public DBObject[] doFind(UserContext context) throws SQLException
    {
        // The query selects keys only, and the factory loads each PO from them.
        return CHSC_PO_Factory.getInstance().loadObjectsFromIDs(context, getQuery(context));
    }

    /**
     * loadObjectsFromIDs reads DBID and POID from the first two columns.
     */
    public String getSelectList(UserContext context, String strAlias)
    {
        // DISTINCT keeps one row per PO key.
        return " DISTINCT " + strAlias + ".DBID, " + strAlias + ".POID ";
    }

    public String getQuery(UserContext context) throws SQLException
    {
        return getQuery(context, "CHSC_PO", "po").getQuery();
    }

    public String getSecurityFilter(UserContext context, String strCorrelation, String strConjunction, String strQuery) throws SQLException
    {
        // Orders add no security condition of their own, whatever the arguments.
        return null;
    }
}
