/*
 * Prints the delete-log report. print() builds a WHERE clause from an optional user list, an
 * optional timeframe and an optional transaction type. It then loads the matching CHSC_DELETE_LOG
 * rows, lays them out in a ten-column table and sends the DeleteLog.xml template to the printer.
 * All filters are fixed at construction, and only the title can be changed afterwards.
 */
package ixraren.chs.reports.standard;

import ixraren.chs.UserContext;
import ixraren.chs.UserLogin;
import ixraren.chs.dba.CHSC_DELETE_LOG;
import ixraren.chs.dba.DBObjectNavigator;
import ixraren.chs.supervisor.CHSC_USERS;
import ixraren.chs.swing.PrinterJob;
import ixraren.math.Constants;
import ixraren.print.Styles;
import ixraren.print.templates.Document;
import ixraren.print.templates.DynamicTable;
import ixraren.sql.DBObject;
import ixraren.util.StringExtras;

import java.math.BigDecimal;

import norian.calendar.FromToTimeframe_data;
import ingen.oasis.core.session.ISecurityConstants;

public class DeleteLog {

	Styles styles = Styles.getInstance();

	public static final int COL_TYPE = 0;
	public static final int COL_DBID = 1;
	public static final int COL_TransactionID = 2;
	public static final int COL_Description = 3;
	public static final int COL_CreateUser = 4;
	public static final int COL_CreateDate = 5;
	public static final int COL_UpdateUser = 6;
	public static final int COL_UpdateDate = 7;
	public static final int COL_DeleteUser = 8;
	public static final int COL_DeleteDate = 9;
	/**
	 * The COL_* constants are column indexes 0 to 9, and COLS is their count, used to size the
	 * table.
	 */
	public static final int COLS = 10;

	String strTitle;
	String strPrinter;
	UserContext context;
	CHSC_USERS[] users;
	String strStart = "";
	String strEnd = "";
	/**
	 * -1, like any value not above zero, means no transaction-type filter.
	 */
	int nType = -1;
	BigDecimal bdQuoteTotal = Constants.bd0;

	public void setTitle(String title) {
		strTitle = title;
	}

	public DeleteLog(String strTitle, String strPrinter, int nType,
			CHSC_USERS[] users, String strStart, String strEnd)
			throws Exception {
		this.strPrinter = strPrinter;
		this.strTitle = strTitle;
		this.users = users;
		this.strStart = strStart;
		this.strEnd = strEnd;
		this.nType = nType;
		// Takes the session context for the projects application in read mode. This can throw if
		// no context is available.
		context = UserLogin.getContext(null, ISecurityConstants.nAppProjects, ISecurityConstants.nModeRead);
	}

	public void print() throws Exception {

		// Build the WHERE clause from the selected users, timeframe and type
		String strFilter = "";
		// The first clause added gets " WHERE " and every later clause switches the joiner to "
		// AND ". For example, users A and B plus type 3 give " WHERE  DELETEUSERID IN (<A>,<B>)
		// AND  TransactionType = 3".
		String strAND = " WHERE ";

		// A null or empty user array leaves deletions by every user in scope.
		if (users != null && users.length > 0) {
			strFilter += strAND + " DELETEUSERID IN (";
			for (int nUser = 0; nUser < users.length; nUser++) {
				if (nUser > 0)
					strFilter += ",";
				// Each user ID goes through DBObject.quote before it is placed in the IN list.
				strFilter += DBObject.quote(users[nUser].getUserID());
			}
			strFilter += ")";
			strAND = " AND ";
		}

		// The timeframe filter depends only on the start value. The end value is parsed whenever a
		// start is present, even if the end is blank.
		if (!StringExtras.isBlankNULL(strStart)) {
			FromToTimeframe_data data = new FromToTimeframe_data();
			data.parseFrom(strStart);
			data.parseTo(strEnd);
			// The condition on DELETEDATE comes from the parsed range, evaluated against the
			// database time held by the context.
			strFilter += strAND
					+ data.getQuery(context.getAnyConnection(),
							"DELETEDATE", context.getDBTime());
			strAND = " AND ";
		}

		if (nType > 0) {
			strFilter += strAND + " TransactionType = " + nType;
			strAND = " AND ";
		}

		// With no filters set, strFilter is empty and every delete-log row is selected.
		String strQuery = "SELECT " + CHSC_DELETE_LOG.getSelectListS()
				+ " FROM CHSC_DELETE_LOG " + strFilter;

		Document doc = ingen.oasis.documents.Document.getDocumentOld(context, "DeleteLog.xml");
		doc.setData("today", styles.DFormat(DBObject.getDBTime(null)));
		doc.setData("user", context.getUser());
		doc.setData("territory", context.getAssignedTerritory());
		doc.setData("OutputFooter", context.getAssignedTerritory()
				.getOutputFooter());
		doc.setData("OutputHeader", context.getAssignedTerritory()
				.getOutputHeader());
		// The report shows the raw WHERE-clause text as its parameter description.
		doc.setData("Parameters", strFilter);
		doc.setData("Title", strTitle);

		DynamicTable dt = new DynamicTable(COLS);
		dt.setHeader(COL_TYPE, "TYPE");
		dt.setHeader(COL_DBID, "DBID");
		dt.setHeader(COL_TransactionID, "TransactionID");
		dt.setHeader(COL_Description, "Description");
		dt.setHeader(COL_CreateUser, "CreateUser");
		dt.setHeader(COL_CreateDate, "CreateDate");
		dt.setHeader(COL_UpdateUser, "UpdateUser");
		dt.setHeader(COL_UpdateDate, "UpdateDate");
		dt.setHeader(COL_DeleteUser, "DeleteUser");
		dt.setHeader(COL_DeleteDate, "DeleteDate");

		CHSC_DELETE_LOG[] logs = CHSC_DELETE_LOG.loadObjects(context
				.getAnyConnection(), strQuery);
		for (int nIndex = 0; nIndex < logs.length; nIndex++) {
			dt.addRow("");
			dt.set(COL_TYPE, DBObjectNavigator.getTypeString(logs[nIndex]
					.getTransactionType()));
			dt.set(COL_DBID, logs[nIndex].getTransactionDBID());
			// The string concatenation turns the transaction ID into text for the cell.
			dt.set(COL_TransactionID, "" + logs[nIndex].getTransactionID());
			dt.set(COL_Description, logs[nIndex].getDescription());
			dt.set(COL_CreateUser, logs[nIndex].getCreateUserID());
			dt.set(COL_CreateDate, styles
					.DFormat(logs[nIndex].getCreateDate()));
			dt.set(COL_UpdateUser, logs[nIndex].getUpdateUserID());
			dt.set(COL_UpdateDate, styles
					.DFormat(logs[nIndex].getUpdateDate()));
			dt.set(COL_DeleteUser, logs[nIndex].getDeleteUserID());
			dt.set(COL_DeleteDate, styles
					.DFormat(logs[nIndex].getDeleteDate()));
		}

		doc.setData("TABLES", dt);
		PrinterJob.print(context, null, strPrinter, doc, false);
	}

}
