/*
 * Runs one report search off the caller's thread and pushes the results into an IPanelListing;
 * Find.doSearch builds it and wraps it in its own Thread. run opens a transaction from the panel's
 * context, checks read access to reports, picks results by nSearch, commits, and then calls
 * setData on the panel. Any exception is shown as a message over the panel. The SRCH_FIND_REPORTS
 * branch reads the owning Find's report field and check box, so Find.init must have created them
 * first.
 */
package ingen.oasis.reports.feature;

import ingen.oasis.core.IPanelListing;
import ingen.oasis.core.session.ISecurityConstants;
import ingen.oasis.reports.ReportsFind;

import ixraren.chs.UserContext;
import ixraren.chs.reports.CHSC_REPORT;
import ixraren.chs.reports.CHSC_REPORT_Factory;
import ixraren.sql.DBObject;
import ixraren.swing.Message;
import ixraren.util.Preferences;

import java.awt.Component;

import norian.util.NString;

public class Find_Thread implements Runnable
{
	// Class members
	public static final int SRCH_NONE = -1;
	public static final int SRCH_FIND = 0;
	public static final int SRCH_FIND_REPORTS = 1;
	
	Thread th;
	IPanelListing pnl;	// Component that is making the call (Component that will box the results)
	Find find;			// Feature that did the search
	int nSearch;		// SRCH_* value
	String strSearchQuery = null;

	// ///////////////-----------------------///////////////////
	// Find_Thread - Find constructor
	// ///////////////-----------------------///////////////////

	public Find_Thread(Find find, IPanelListing pnl, int nSearch)
	{
		this.find = find;
		this.pnl = pnl;
		this.nSearch = nSearch;
	}

	// ///////////////-----------------------///////////////////
	// Find_Thread - start
	// ///////////////-----------------------///////////////////

	public void start()
	{
		// The isRunning guard keeps a second call from starting another thread while the first is
		// still alive.
		if (!isRunning())
		{
			th = new Thread(this);
			th.start();
		}
	}

	// ///////////////-----------------------///////////////////
	// Find_Thread - stop
	// ///////////////-----------------------///////////////////

	public void stop()
	{

	}

	// ///////////////-----------------------///////////////////
	// Find_Thread - isRunning
	// ///////////////-----------------------///////////////////

	public boolean isRunning()
	{
		if (th != null)
			return th.isAlive();
		else
			return false;
	}

	// ///////////////-----------------------///////////////////
	// Find_Thread - run
	// ///////////////-----------------------///////////////////

	public void run()
	{

		try (UserContext context = pnl.getContext().startTransaction())
		{
			context.tryAccess(ISecurityConstants.nAppReports, ISecurityConstants.nModeRead);

			DBObject[] dbos = null;
			String strContent = null;
			switch (nSearch)
			{
			case SRCH_FIND:
				// The panel is cast to Component here and in the catch block, so pnl must also be
				// a Component.
				dbos = ReportsFind.activate((Component) pnl);
				strContent = "Showing search results";
				break;
			case SRCH_FIND_REPORTS:
				// '*' in the report field works as a wildcard; the text is matched as a prefix
				String strJob = find.tfReport.getValue().trim();
				if (!NString.isBlank(strJob))
				{
					// Every '*' becomes the SQL wildcard '%' and one '%' is appended, so "ab*c"
					// turns into "ab%c%"; a blank entry is passed on unchanged.
					strJob = strJob.replace('*', '%') + "%";
				}
				dbos = CHSC_REPORT_Factory.getInstance().getReports(context,strJob,!find.chMeOnly.isSelected() ,false);
				
				Preferences.set("ingen.oasis.reports.feature.Find.chMeOnly", find.chMeOnly.isSelected());
				break;
			// Any other value, including SRCH_NONE, yields an empty report list.
			default:
				dbos = new CHSC_REPORT[0];
				strContent = "Showing search results";
				break;
			}
			context.commit();
			// A null result from a branch is treated as an error: the panel gets an empty array
			// and the caption "Error".
			if (dbos == null)
			{	// Error
				dbos = new CHSC_REPORT[0];
				pnl.setData(dbos, "Error");
			}
			else
			{
				// For SRCH_FIND_REPORTS strContent is still null at this point.
				pnl.setData(dbos, strContent);
			}
		}
		catch (Exception ex)
		{
			Message.msg((Component) pnl, "Report Search Error", ex);
		}
	}
}
