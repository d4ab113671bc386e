/*
 * Defines the search fields for report lookup as SQL clause templates that contain $-tokens. The
 * "My Reports Only" field matches reports the current user created or can reach through
 * CHSC_REPORTUSERACCESS; for that it adds a join on both key columns.
 */
package ingen.oasis.reports;

import ingen.oasis.core.FindPanelComponents;
import ingen.oasis.core.find.Join;

import ixraren.chs.UserContext;
import ixraren.chs.UserLogin;
import ixraren.chs.reports.CHSC_REPORT;

public class ReportsFindPanelComponents extends FindPanelComponents {
	public ReportsFindPanelComponents() {
		Join jAccount = new Join("CHSC_REPORTUSERACCESS", "acc", "rpt.DBID = acc.DBID AND rpt.ReportID = acc.ReportID",
				1);

		// The user ID is read once when the components are built and is quoted into the clause as
		// a literal.
		UserContext context = UserLogin.getContext();
		addTextField("Report", "$T.ShortName like $L");
		addYNField("My Reports Only", "($T.CreateUserID = "
				+ CHSC_REPORT.quote(context.getUserID()) + " OR acc.UserID = "
				+ CHSC_REPORT.quote(context.getUserID()) + ") AND 1=1",
				jAccount);
		addNumberField("ReportID", "$T.ReportID = $V");
		addDateRange("Update Date", "$C", "$T.UpdateDate");
		addDateRange("Create Date", "$C", "$T.CreateDate");
		addUserField("Create User ID", "$T.CreateUserID IN $A");
		addUserField("Update User ID", "$T.UpdateUserID IN $A");
	}
}
