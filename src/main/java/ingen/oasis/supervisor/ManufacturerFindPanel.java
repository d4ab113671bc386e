/*
 * Manufacturer search panel whose fields come from ManufacturerFindPanelComponents and the named
 * configuration file. doFind builds the SQL through the inherited getQuery over CHSC_MANUFACTURERS
 * aliased mfg, orders it by name, and loads the matching manufacturers from the IDs in the first
 * column.
 */
package ingen.oasis.supervisor;

import ingen.oasis.core.FindPanel;

import ixraren.chs.UserContext;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS_Factory;
import ixraren.sql.DBObject;

import java.sql.SQLException;

/**
 * Search panel of manufacturers (table CHSC_MANUFACTURERS, alias mfg), as the manufacturers label and phone book
 * reports show it on their "Select" tab.
 */
public class ManufacturerFindPanel extends FindPanel
{
    public ManufacturerFindPanel()
    {
        super("ManufacturerFindPanel_Configuration.xml", new ManufacturerFindPanelComponents());
    }

    public DBObject[] doFind(UserContext context) throws SQLException
    {
        // Goes through this class's getQuery, so the rows come back in name order.
        return CHSC_MANUFACTURERS_Factory.getInstance().loadObjectsFromID(context, getQuery(context));
    }

    /**
     * loadObjectsFromID reads the ManufacturerID from the first column.
     */
    public String getSelectList(UserContext context, String strAlias)
    {
        // DISTINCT keeps a manufacturer matched through several workgroup rows to one row.
        // ManufacturerName is selected so that the ORDER BY on it is allowed alongside DISTINCT.
        return " DISTINCT " + strAlias + ".ManufacturerID, " + strAlias + ".ManufacturerName ";
    }

    public String getQuery(UserContext context) throws SQLException
    {
        // The alias "mfg" must match the one named in the ORDER BY that is appended here.
        return getQuery(context, "CHSC_MANUFACTURERS", "mfg").getQuery() + " ORDER BY mfg.ManufacturerName ";
    }

    public String getSecurityFilter(UserContext context, String strCorrelation, String strConjunction, String strQuery) throws SQLException
    {
        // Supplies no security filter of its own for the manufacturer query.
        return null;
    }
}
