/*
 * Customer search panel whose fields come from CustomerFindPanelComponents and the named
 * configuration file. doFind builds the SQL through the inherited getQuery over CHSC_DISTRIBUTORS
 * aliased dist, orders it by name, and loads the matching distributors from the IDs in the first
 * column.
 */
package ingen.oasis.supervisor;

import ingen.oasis.core.FindPanel;

import ixraren.chs.UserContext;
import ixraren.chs.supervisor.CHSC_DISTRIBUTORS_Factory;
import ixraren.sql.DBObject;

import java.sql.SQLException;

/**
 * Search panel of customers (table CHSC_DISTRIBUTORS, alias dist), as the customers label and phone book
 * reports show it on their "Select" tab.
 */
public class CustomerFindPanel extends FindPanel
{
    public CustomerFindPanel()
    {
        super("CustomerFindPanel_Configuration.xml", new CustomerFindPanelComponents());
    }

    public DBObject[] doFind(UserContext context) throws SQLException
    {
        // Goes through this class's getQuery, so the rows come back in name order.
        return CHSC_DISTRIBUTORS_Factory.getInstance().loadObjectsFromID(context, getQuery(context));
    }

    /**
     * loadObjectsFromID reads the DistributorID from the first column.
     */
    public String getSelectList(UserContext context, String strAlias)
    {
        // DISTINCT keeps a customer matched through several workgroup rows to one row.
        // DistributorName is selected so that the ORDER BY on it is allowed alongside DISTINCT.
        return " DISTINCT " + strAlias + ".DistributorID, " + strAlias + ".DistributorName ";
    }

    public String getQuery(UserContext context) throws SQLException
    {
        // The alias "dist" must match the one named in the ORDER BY that is appended here.
        return getQuery(context, "CHSC_DISTRIBUTORS", "dist").getQuery() + " ORDER BY dist.DistributorName ";
    }

    public String getSecurityFilter(UserContext context, String strCorrelation, String strConjunction, String strQuery) throws SQLException
    {
        // Supplies no security filter of its own for the customer query.
        return null;
    }
}
