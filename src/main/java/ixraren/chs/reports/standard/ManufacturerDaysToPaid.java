/*
 * Builds and prints a report of how many days each manufacturer or distributor took to pay,
 * measured from invoice date to payment received date. The constructor stores the title, printer
 * and timeframe strings and gets a read-mode user context. print then uses that context's
 * connection to run one aggregate query, adds one table row per manufacturer/distributor group,
 * and sends the template document to the printer. The date arithmetic in the query is written
 * differently for each database type, while the joins, filters and grouping stay the same.
 */
package ixraren.chs.reports.standard;

import ixraren.chs.UserContext;
import ixraren.chs.UserLogin;
import ixraren.chs.supervisor.CHSC_DISTRIBUTORS;
import ixraren.chs.supervisor.CHSC_DISTRIBUTORS_Factory;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS_Factory;
import ixraren.chs.swing.PrinterJob;
import ixraren.math.Constants;
import ixraren.print.Styles;
import ixraren.print.templates.Document;
import ixraren.print.templates.DynamicTable;
import ixraren.sql.DBObject;
import ixraren.util.StringExtras;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.ResultSet;
import java.text.NumberFormat;

import norian.calendar.FromToTimeframe_data;
import norian.sql.RawConnect;
import ingen.oasis.core.session.ISecurityConstants;

public class ManufacturerDaysToPaid
{
	Styles styles = Styles.getInstance();

	/**
	 * Column indexes into the DynamicTable; they must stay within 0 to COLS-1 and match the
	 * headers set in print.
	 */
	public static final int COL_Company		= 0;
	public static final int COL_Min			= 1;
	public static final int COL_Max			= 2;
	public static final int COL_Avg			= 3;
	public static final int COL_Variance	= 4;

	public static final int COLS			= 5;

	String strTitle;
	String strPrinter;
	UserContext context;
	CHSC_DISTRIBUTORS[] dists;
	/**
	 * Timeframe bounds as typed in the dialog; a blank start means no date filter is added to the
	 * query.
	 */
	String strStart	= "";
	String strEnd	= "";
	BigDecimal bdQuoteTotal = Constants.bd0;

	public ManufacturerDaysToPaid(
		String strTitle,
		String strPrinter,
		String strStart,
		String strEnd)
		throws Exception
	{
		this.strPrinter = strPrinter;
		this.strTitle = strTitle;
		this.dists = dists;
		this.strStart = strStart;
		this.strEnd = strEnd;

		// This context is fetched once and later supplies the connection, user, territory and
		// template lookup in print.
		context = UserLogin.getContext(null, ISecurityConstants.nAppProjects, ISecurityConstants.nModeRead);
	}
	//-------------------------------------------------------------------------
	public void print()
		throws Exception
	{
		Connection conn = context.getAnyConnection();

		Document doc = ingen.oasis.documents.Document.getDocumentOld(context, "ManufacturerDaysToPaid.xml");
		doc.setData("today", styles.DFormat(DBObject.getDBTime(null)));
		doc.setData("user", context.getUser());
		doc.setData("territory", context.getAssignedTerritory());
		doc.setData("OutputFooter", context.getAssignedTerritory().getOutputFooter());
		doc.setData("OutputHeader", context.getAssignedTerritory().getOutputHeader());
		doc.setData("Parameters", "Timeframe: " + strStart + " to " + strEnd);
		doc.setData("Title", strTitle);

		//.................................................

		String strQuery = " SELECT ";
		// The IDs are trimmed the same way in SELECT, GROUP BY and ORDER BY, so IDs that differ
		// only by padding fall into one group; the three expressions have to stay identical.
		strQuery += " trim(PMT.MANUFACTURERID), ";
		strQuery += " trim(PMT.DISTRIBUTORID), ";

		// SQL Server needs DATEDIFF to get the difference in days
		if (RawConnect.getInstance().isType("SQLServer", conn))
		{
			strQuery += " MIN(DATEDIFF(day, inv.InvoiceDate, pmt.DateReceived)), ";
			strQuery += " MAX(DATEDIFF(day, inv.InvoiceDate, pmt.DateReceived)), ";
			// DATEDIFF yields whole days, so the cast to FLOAT keeps the average from being
			// truncated to an integer.
			strQuery += " AVG(CAST(DATEDIFF(day, inv.InvoiceDate, pmt.DateReceived) AS FLOAT)), ";

			// fnSTDDEV returns this database's standard-deviation expression; it becomes the sixth
			// column, which is squared into the variance below.
			strQuery += DBObject.fnSTDDEV(conn, "DATEDIFF(day, inv.InvoiceDate, pmt.DateReceived)");
		}
		else if (RawConnect.getInstance().isType("PostgreSQL", conn))
		{
			// PostgreSQL subtracts timestamps to an interval; dates subtract to a number of days
			strQuery += " MIN(CAST(pmt.DateReceived AS DATE) - CAST(inv.InvoiceDate AS DATE)), ";
			strQuery += " MAX(CAST(pmt.DateReceived AS DATE) - CAST(inv.InvoiceDate AS DATE)), ";
			strQuery += " AVG(CAST(pmt.DateReceived AS DATE) - CAST(inv.InvoiceDate AS DATE)), ";

			strQuery += DBObject.fnSTDDEV(conn, "CAST(pmt.DateReceived AS DATE) - CAST(inv.InvoiceDate AS DATE)");
		}
		else
		{
			// Here the date difference itself is aggregated, so its unit is whatever this database
			// returns when subtracting two dates.
			strQuery += " MIN(pmt.DateReceived - inv.InvoiceDate), ";
			strQuery += " MAX(pmt.DateReceived - inv.InvoiceDate), ";
			strQuery += " AVG(pmt.DateReceived - inv.InvoiceDate), ";

			strQuery += DBObject.fnSTDDEV(conn, "pmt.DateReceived - inv.InvoiceDate");
		}

		strQuery += " FROM ";
		strQuery += "CHSC_INVOICE inv, ";
		strQuery += "CHSC_PAYMENTLINK link, ";
		strQuery += "CHSC_PAYMENT pmt ";
		strQuery += " WHERE ";
		// Each payment link joins one invoice to one payment by both DBID and ID, so an invoice
		// settled by several payments contributes one interval per payment.
		strQuery += "inv.DBID = link.InvoiceDBID ";
		strQuery += " AND inv.InvoiceID = link.InvoiceID ";
		strQuery += " AND pmt.DBID = link.DBID ";
		strQuery += " AND pmt.PaymentID = link.PaymentID ";

		// Payments received at or before the invoice date are dropped, so every counted interval
		// is positive, e.g. an invoice on the 1st paid on the 11th counts as 10 days.
		strQuery += " AND inv.InvoiceDate < pmt.DateReceived ";

		// The timeframe filters on invoice date, and strEnd is only used when strStart is
		// non-blank; FromToTimeframe_data turns the pair into a SQL condition relative to the
		// database's current time.
		if (!StringExtras.isBlankNULL(strStart))
		{
			FromToTimeframe_data data = new FromToTimeframe_data();
			data.parseFrom(strStart);
			data.parseTo(strEnd);

			strQuery += " AND " + data.getQuery(conn, "inv.InvoiceDate", context.getDBTime());
		}

		strQuery += " GROUP BY ";
		strQuery += "trim(PMT.MANUFACTURERID), ";
		strQuery += "trim(PMT.DISTRIBUTORID) ";

		strQuery += " ORDER BY ";
		strQuery += "trim(PMT.MANUFACTURERID), ";
		strQuery += "trim(PMT.DISTRIBUTORID) ";

		//.................................................

		DynamicTable dt = new DynamicTable(COLS);
		dt.setHeader(COL_Company, "Company");
		dt.setHeader(COL_Min, "Min");
		dt.setHeader(COL_Max, "Max");
		dt.setHeader(COL_Avg, "Average");
		dt.setHeader(COL_Variance, "Variance");
		doc.setData("TABLES", dt);

		NumberFormat nf = NumberFormat.getInstance();
		// At most two decimals are printed, so an average of 3.333 days shows as 3.33.
		nf.setMaximumFractionDigits(2);

		// Columns are read by position, so their order must match the SELECT list: manufacturer,
		// distributor, min, max, average, standard deviation.
		ResultSet res = conn.createStatement().executeQuery(strQuery);
		while (res.next())
		{
			String strManufacturerID= res.getString(1);
			String strDistributorID	= res.getString(2);
			// getDouble returns 0 for a SQL NULL, so a group whose standard deviation comes back
			// NULL prints a variance of 0.
			double nMin 			= res.getDouble(3);
			double nMax 			= res.getDouble(4);
			double nAvg 			= res.getDouble(5);
			double nStdDev 			= res.getDouble(6);
			// Variance is derived by squaring the standard deviation, e.g. a deviation of 2.5 days
			// prints as 6.25.
			double nVariance		= nStdDev * nStdDev;
			// When both IDs are present, the distributor name, set second, replaces the
			// manufacturer name; when neither is present, the Company cell stays empty.
			String strCompany = "";

			if (!StringExtras.isBlankNULL(strManufacturerID))
			{
				CHSC_MANUFACTURERS mfg =
					CHSC_MANUFACTURERS_Factory.getInstance().getManufacturer(context, strManufacturerID);
				// An ID with no matching record is printed as the trimmed ID itself.
				if (mfg != null)
					strManufacturerID = mfg.getManufacturerName();
				strCompany = strManufacturerID;
			}
			if (!StringExtras.isBlankNULL(strDistributorID))
			{
				CHSC_DISTRIBUTORS dist =
					CHSC_DISTRIBUTORS_Factory.getInstance().getDistributor(context, strDistributorID);
				if (dist != null)
					strDistributorID = dist.getDistributorName();
				strCompany = strDistributorID;
			}

			dt.addRow("");
			dt.set(COL_Company, strCompany);
			dt.set(COL_Min, nf.format(nMin));
			dt.set(COL_Max, nf.format(nMax));
			dt.set(COL_Avg, nf.format(nAvg));
			dt.set(COL_Variance, nf.format(nVariance));
		}

		//.................................................
		PrinterJob.print(context, null, strPrinter, doc, false);
	}
}
