/*
 * Find panel for sample items that builds a query over SMPL_ITEM from its criteria components and
 * loads the matching items from that query.
 */
package ingen.oasis.samples;

import ingen.oasis.core.FindPanel;

import ixraren.chs.UserContext;
import ixraren.chs.samples.SMPL_ITEM;
import ixraren.sql.DBObject;

import java.sql.SQLException;

public class SamplesFindPanel extends FindPanel
{
	public SamplesFindPanel() {
		super("SamplesFindPanel_Configuration.xml", new SamplesFindPanelComponents());
	}

	public DBObject[] doFind(UserContext context) throws SQLException
	{
		String strQuery = getQuery(context);
		SMPL_ITEM[] items = SMPL_ITEM.loadObjectsFromIDs(context, strQuery);
		
		return (DBObject[])items;
	}

	public String getSelectList(UserContext context, String strAlias)
	{
		// DBID and SampleKitID together identify an item, as the checkout subqueries also match on
		// both; with alias itm this yields " DISTINCT itm.DBID, itm.SampleKitID ".
		return " DISTINCT " + strAlias + ".DBID, " + strAlias + ".SampleKitID ";
	}

	public String getQuery(UserContext context) throws SQLException
	{
		return getQuery(context, "SMPL_ITEM", "itm").getQuery();
	}

	public String getSecurityFilter(UserContext context, String strCorrelation, String strConjunction, String strQuery) throws SQLException
	{
		return null;
	}
}
