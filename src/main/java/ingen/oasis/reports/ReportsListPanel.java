/*
 * Lists reports in a table and handles its commands. Find replaces the rows with ReportsFind
 * results, and Refresh runs the "Refresh" implementation of the registered Find feature. Open and
 * Print act on the first selected report. Delete asks for confirmation, deletes every selected
 * report, and then refreshes.
 */
package ingen.oasis.reports;

import ingen.oasis.core.FeatureAction;
import ingen.oasis.core.FeatureRegistry;
import ingen.oasis.core.PanelListing;
import ingen.oasis.core.session.ISecurityConstants;

import ixraren.chs.Frame;
import ixraren.chs.UserContext;
import ixraren.chs.reports.CHSC_REPORT;
import ixraren.chs.reports.EditOrPrintReport;
import ixraren.chs.reports.ReportPicker;
import ixraren.chs.swing.QuickPrint;
import ixraren.sql.DBObject;
import ixraren.swing.Message;
import ixraren.swing.Question;

import java.sql.SQLException;

public class ReportsListPanel extends PanelListing {
	public ReportsListPanel() {
		super("ReportsListPanel_Configuration.xml");
	}

	public void setData(DBObject[] dbos, String strContent) {
		// Wraps the objects in the read-only column model, so the columns shown are the ones
		// ReportsListPanel_TableModel defines.
		setData(new ReportsListPanel_TableModel(this.getContext(), dbos),
				strContent);
	}

	/**
	 * open - Double-click/Open button
	 */
	public void CMDOpen() {
		Frame.setWaitCursor();
		// Only the first selected row is opened, even when several are selected.
		CHSC_REPORT report = (CHSC_REPORT) this.getSelected()[0];
		if (report != null) {
			EditOrPrintReport.activate(this, report);
		}
		// The cursor is reset after EditOrPrintReport.activate returns.
		Frame.setDefaultCursor();
	}

	/**
	 * Do a find operation - by default, just launch ReportsFind and replace the
	 * data in the table when it returns
	 */
	public void CMDFind() {
		// When the find is cancelled, activate returns null and that null is passed on as the new
		// data.
		setData(ReportsFind.activate(this), "Showing search results");
	}

	/**
	 * delete - delete the selected Reports if the user has access
	 */
	public void CMDDelete() {

		UserContext context = getContext();

		// Without delete access nothing happens: no prompt and no refresh.
		if (context.hasAccess(ISecurityConstants.nAppReports, ISecurityConstants.nModeDelete)) {

			try {
				int nReturn;
				String strReports = null;
				// Builds a comma-separated list of quoted names; for reports A and B it produces
				// 'A', 'B'.
				for (Object o : this.getSelected()) {
					CHSC_REPORT report = (CHSC_REPORT) o;
					if (strReports == null) {
						strReports = "";
					} else {
						strReports += ", ";
					}
					strReports += "'" + report.getShortName() + "'";
				}
				nReturn = Question.question(this, "Delete Selected Reports?",
						"Ok to delete report " + strReports + "?",
						Question.YES | Question.NO | Question.CANCEL);
				// Only YES deletes; NO and CANCEL close the prompt without changes.
				if (nReturn == Question.YES) {
					for (Object o : this.getSelected()) {
						CHSC_REPORT report = (CHSC_REPORT) o;
						// Each report is deleted on its own. If one fails, the loop stops there
						// and reports already deleted stay deleted.
						report.delete(context.getAnyConnection());
					}
				}
			} catch (SQLException ex) {
				Message.msg(this, "Could not delete report.", ex);
			}
			// reload the listing
			CMDRefresh();
		} // end if user has permission to delete
	}

	/**
	 * Refresh - Redo the find operation
	 */
	public void CMDRefresh() {
		Frame.setWaitCursor();
		FeatureAction action = new FeatureAction(null, this, this, "Refresh");
		// The refresh is delegated to the Find feature's "Refresh" implementation, with this panel
		// as the action's target.
		FeatureRegistry.getInstance()
				.getFeature("ingen.oasis.reports.feature.Find")
				.getImplementation("Refresh").action(action);
		Frame.setDefaultCursor();
	}

	/**
	 * Print - print a Report if possible - if Enter is pressed or button
	 * clicked
	 */
	public void CMDPrint() {
		CHSC_REPORT report = (CHSC_REPORT) this.getSelected()[0];
		if (report != null) {
			// QuickPrint returns the chosen printer, or null when cancelled, in which case nothing
			// prints.
			String strPrinter = QuickPrint.activate(this,
					"Print report '" + report.getShortName() + "'");
			if (strPrinter != null) {
				ReportPicker.print(this.getContext(), this, strPrinter, report);
			}
		}
	}

	protected boolean hasReportsAccess() {
		return getContext().hasAccess(ISecurityConstants.nAppReports, ISecurityConstants.nModeReport);
	}

	protected boolean hasAdminAccess() {
		return getContext().hasAccess(ISecurityConstants.nAppReports, ISecurityConstants.nModeAdmin);
	}
}
