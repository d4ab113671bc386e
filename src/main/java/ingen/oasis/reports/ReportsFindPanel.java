/*
 * Sets up the report search used by ReportsFind. The field layout comes from
 * ReportsFindPanelComponents and the configuration file. The search query is built on table
 * CHSC_REPORT with alias rpt, selecting distinct DBID/ReportID pairs. doFind loads CHSC_REPORT
 * objects from those pairs through the factory, with linguistic comparison switched on for the
 * lookup.
 */
package ingen.oasis.reports;

import ingen.oasis.core.FindPanel;

import ixraren.chs.UserContext;
import ixraren.chs.reports.CHSC_REPORT;
import ixraren.chs.reports.CHSC_REPORT_Factory;
import ixraren.sql.DBObject;

import java.sql.Connection;
import java.sql.SQLException;

import norian.sql.Quote;

public class ReportsFindPanel extends FindPanel {

	public ReportsFindPanel() {
		super("ReportsFindPanel_Configuration.xml",
				new ReportsFindPanelComponents());
	}

	/**
	 * Gets the select list
	 * 
	 * @param context
	 *            Context
	 * @param strAlias
	 *            Alias for main table
	 * @return Select list to use
	 */
	public String getSelectList(UserContext context, String strAlias) {
		// DISTINCT removes duplicate key pairs that the user-access join can produce when several
		// access rows match one report.
		return " DISTINCT " + strAlias + ".DBID, " + strAlias + ".ReportID ";
	}

	/**
	 * Called for the dialog to perform the find
	 * 
	 * @return Values found through search
	 */
	public DBObject[] doFind(UserContext context) throws SQLException {
		String strQuery = getQuery(context);
		// the lookup runs with linguistic comparison turned on
		Connection conn = context.getAnyConnection();
		// Linguistic comparison is turned on and off on the same connection, so the load must also
		// go through a connection from this context.
		Quote q = Quote.getInstance(conn);
		q.startLiguisticCompare(conn);
		CHSC_REPORT[] reports = CHSC_REPORT_Factory.getInstance()
				.loadObjectsFromIDs(context, strQuery);
		q.endLiguisticCompare(conn);
		return reports;
	}

	/**
	 * Called by the dialog to get the query
	 * 
	 * @return valid query
	 */
	public String getQuery(UserContext context) throws SQLException {
		// The alias rpt must match the "rpt." prefix in the join condition defined in
		// ReportsFindPanelComponents.
		return getQuery(context, "CHSC_REPORT",  "rpt").getQuery();
	}

	/**
	 * Gets the security filtering for this user.
	 * 
	 * @param context
	 *            Context
	 * @param strCorrelation
	 *            Correlation for finishing
	 * @param strConjunction
	 *            Conjunction for finishing
	 * @param strQuery
	 *            Query being filtered
	 * @return security filter to use or null if none is needed
	 */
	public String getSecurityFilter(UserContext context, String strCorrelation,
			String strConjunction, String strQuery) throws SQLException {
		// Null means no security filter is added, so every matching report is returned.
		return null;
	}
}
