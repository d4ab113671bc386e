/*
 * Builds and runs a grouped summary query over purchase orders, their lines, invoices and
 * payments, then hands out each result row wrapped in a Row. Callers configure it through setters
 * and addCondition, call update to assemble and execute the SQL, read rows with next until it
 * returns null, and then call close. Row and column headings, their joins and the filter text all
 * come from Column and Source objects, which receive this generator and can read its flags and
 * date column while producing their SQL. Whether per-account split rows are joined depends on
 * bAgency, which getFilter and update can clear as a side effect, so the query text is chosen only
 * after the filter is built. getPOs reuses the same filters to list the matching POs themselves.
 */
package ixraren.chs.reports.summary;

import ingen.oasis.core.session.ISecurityConstants;
import ixraren.chs.UserContext;
import ixraren.chs.orders.CHSC_PO;
import ixraren.chs.orders.CHSC_PO_Factory;
import ixraren.chs.reports.summary.columns.AccountColumn;
import ixraren.sql.DBObject;
import ixraren.util.StringExtras;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashSet;
import java.util.Iterator;

import norian.sql.Quote;
import norian.util.NString;

public class Generator {
    UserContext context;
    /**
     * True means totals are taken without a join to CHSC_POSPLIT; getFilter and update set it
     * false when an AccountColumn is used or the user lacks view-all report access, and nothing in
     * this class sets it back to true, so one instance keeps the split form for all its later
     * calls.
     */
    boolean bAgency = true;

    /**
     * Heading expressions and their joins are spliced into the SELECT, GROUP BY and ORDER BY text;
     * update replaces them from colRow and colColumn when those are set.
     */
    String strRowHeadings = "po.ManufacturerID";
    String strColumnHeadings = "Month(po.EntryDate)";
    String strRowJoin = "";
    String strColumnJoin = "";
    /**
     * Raw set of Column conditions; a Column already present by equals is not added twice, and
     * iteration order is unspecified, which only changes the order of the AND terms.
     */
    HashSet hConditions = new HashSet();

    String strFilter = "";

    /**
     * Result of the last update; next reads from it and close releases it.
     */
    ResultSet res;
    Source source = null;
    boolean bGetInvoiced = false;
    boolean bGetPaid = false;
    /**
     * Date column used for the year grouping and readable by Column and Source objects; it stays
     * null until update runs.
     */
    String strDateColumn = null;
    Column colRow = null;
    Column colColumn = null;
    /**
     * Set by update when invoices or payments are reported; usePOFilter returns its inverse for
     * Column and Source code to consult.
     */
    boolean bNoPOFilter = false;

    public void setPaidMarginOnly(boolean paidMarginOnly) {
        bPaidMarginOnly = paidMarginOnly;
    }

    public boolean getPaidMarginOnly() {
        return bPaidMarginOnly;
    }

    public boolean usePOFilter() {
        return !bNoPOFilter;
    }

    /**
     * Read only by getAllQuery when payments are reported, where it makes BuySell POs count the
     * markup share of each payment instead of the full amount.
     */
    boolean bPaidMarginOnly = false;
    boolean bShowTransmitted = false;

    public void setShowTransmitted(boolean showTransmitted) {
        bShowTransmitted = showTransmitted;
    }

    public boolean getShowTransmitted() {
        return bShowTransmitted;
    }

    /**
     * With bShowTransmitted set there is no restriction, otherwise only transmitted POs pass;
     * either form is a full condition that sits right after WHERE, so the queries append AND terms
     * to it.
     */
    public String getTranmittedFilter() {
        if (bShowTransmitted) return " 1=1 ";
        return " po.Transmitted = 'Y' ";
    }

    public Generator(UserContext context) {
        this.context = context;
        // The initial month expression is replaced with the one Quote builds for this connection's
        // database.
        Quote quote = Quote.getInstance(context.getAnyConnection());
        strColumnHeadings=quote.wrapGetMonth("po.EntryDate");
    }


    public void setGetInvoiced(boolean invoiced) {
        bGetInvoiced = invoiced;
    }

    public boolean getGetInvoiced() {
        return bGetInvoiced;
    }

    public String getDateColumn() {
        return strDateColumn;
    }

    public void setGetPaid(boolean paid) {
        bGetPaid = paid;
        // The payment join refers to the invoice alias, so asking for payments also turns on the
        // invoice join.
        if(bGetPaid) setGetInvoiced(true);
    }

    public boolean getGetPaid() {
        return bGetPaid;
    }

    /**
     * Takes effect at the next update, which reads the column's expression and join.
     */
    public void setRowHeadings(Column col) {
        colRow = col;
    }

    public Column getRowHeadings() {
        return colRow;
    }

    public void setColumnHeadings(Column col) {
        colColumn = col;
    }

    public Column getColumnHeadings() {
        return colColumn;
    }


    /**
     * The source is asked for its filter on every getFilter call, with this generator passed in.
     */
    public void setSource(Source source) {
        this.source = source;
    }

    /**
     * Raw SQL text placed first in getFilter's result, joined to the other terms with AND.
     */
    public void setFilter(String filter) {
        strFilter = filter;
    }

    public void addCondition(Column col) {
        hConditions.add(col);
    }

    /**
     * Joins the caller's filter, the source's filter, each condition's non-blank filter and, for
     * users without view-all report access, a restriction to POs where the user is CSR, quoter or
     * account holder. strAND stays empty until a term has been written. Example: blank filter,
     * source giving A and one condition giving B produce "A AND B". The result has no leading AND,
     * so callers add one before appending it.
     */
    public String getFilter() {
        String filter = strFilter;
        String strAND = "";
        if(!StringExtras.isBlankNULL(filter)) strAND = " AND ";

        if (source != null) {
            String strSourceFilter = source.getFilter(this);
            if (strSourceFilter != null) {
                filter = filter + strAND + strSourceFilter;
                strAND = " AND ";
            }
        }
        Iterator iterator = hConditions.iterator();
        while (iterator.hasNext()) {
            Column col = (Column) iterator.next();
            String strThis = col.getFilter(this);
            if (!StringExtras.isBlankNULL(strThis)) {
                // An account condition needs the split alias, so the split form of the query is
                // chosen.
                if (col instanceof AccountColumn) bAgency = false;
                filter = filter + strAND + strThis;
                strAND = " AND ";
            }
        }

        // The restriction compares against getAccountIDColumn, which names the split alias, so
        // bAgency is cleared to make the query include that join.
        if (!context.hasAccess(ISecurityConstants.nAppReports, ISecurityConstants.nModeViewAll)) {
            filter = filter + strAND
                    + "(po.CSRUserID = " + DBObject.quote(context.getUserID())
                    + " OR po.QuoterUserID = " + DBObject.quote(context.getUserID())
                    + " OR " + getAccountIDColumn() + " = " + DBObject.quote(context.getUserID())
                    + ")";
            bAgency = false;
            strAND = " AND ";
        }

        return filter;
    }

    /**
     * Lists the distinct POs matching the same filters as the summary and loads them through the
     * PO factory. getFilter runs before the bAgency test, so an account condition or the access
     * restriction already selects the split form. strRowJoin and strColumnJoin are empty until
     * update fills them, so heading joins appear here only after update has run.
     */
    public CHSC_PO[] getPOs() throws SQLException {
        String strMFGJoin = " LEFT OUTER JOIN CHSC_MANUFACTURERS mfg " +
                " ON mfg.ManufacturerID = line.ManufacturerID ";

        context.getAnyConnection().createStatement();

        String strFilter = getFilter();

        if (!StringExtras.isBlankNULL(strFilter)) strFilter = " AND " +
                strFilter;

        // Invoices are matched to the PO by ParentDBID and ParentID together with a fixed
        // ParentType.
        String strInvoiceJoin = "";
        if (bGetInvoiced) {
            strInvoiceJoin = "LEFT OUTER JOIN CHSC_INVOICE invoice " +
                    " ON invoice.ParentType = 2 AND invoice.ParentDBID = po.DBID " +
                    " AND invoice.ParentID = po.POID ";
        }

        String strPaymentJoin = "";
        // Only posted payments fill the pmt columns; being an outer join, links to unposted
        // payments still keep their rows with pmt values null.
        if (bGetPaid) {
            strPaymentJoin = "LEFT OUTER JOIN CHSC_PaymentLink link " +
                    " ON invoice.DBID = link.InvoiceDBID " +
                    " AND invoice.InvoiceID = link.InvoiceID " +
                    "LEFT OUTER JOIN CHSC_Payment pmt " +
                    " ON pmt.DBID = link.DBID " +
                    " AND pmt.PaymentID = link.PaymentID " +
                    " AND pmt.Posted = 'Y' ";
        }

        String strQuery;
        // Both forms keep only lines whose QuantityCode is null or in the listed codes; the split
        // form adds the CHSC_POSPLIT join so account terms in the filter can refer to split.
        if (bAgency)
            strQuery =
                    " SELECT DISTINCT PO.DBID, PO.POID " +
                            " FROM CHSC_PO po  JOIN CHSC_POLINE line " +
                            " ON po.DBID = line.DBID " +
                            " AND po.POID = line.POID " +
                            strMFGJoin + strInvoiceJoin + strPaymentJoin +
                            strRowJoin + strColumnJoin +
                            " WHERE  " +
                            getTranmittedFilter() +
                            " AND (line.QuantityCode is null " +
                            "OR line.QuantityCode in ('', ' ','V','L', '0', '4')) " +
                            strFilter;
        else
            strQuery =
                    " SELECT DISTINCT PO.DBID, PO.POID " +
                            " FROM CHSC_PO po  JOIN CHSC_POLINE line " +
                            " ON po.DBID = line.DBID " +
                            " AND po.POID = line.POID " +
                            " LEFT OUTER JOIN CHSC_POSPLIT split " +
                            " ON po.DBID = split.DBID " +
                            " AND po.POID = split.POID " +
                            strMFGJoin + strInvoiceJoin + strPaymentJoin +
                            strRowJoin + strColumnJoin +
                            " WHERE  " +
                            getTranmittedFilter() +
                            " AND (line.QuantityCode is null OR " +
                            "line.QuantityCode in ('', ' ','V','L', '0', '4')) " +
                            strFilter;

        return CHSC_PO_Factory.getInstance().loadObjectsFromIDs(context, strQuery);
    }

    /**
     * Human-readable text of the restriction that getFilter adds under the same access check.
     */
    public String getSecurityFilter() {
        if (!context.hasAccess(ISecurityConstants.nAppReports, ISecurityConstants.nModeViewAll))
            return "Limit to " + context.getUserID() + " as CSR, Quoter, or Sales";
        return "Limit - none";
    }

    /**
     * With invoices or payments the summary query has no line join, so only the split account can
     * be used; otherwise a non-blank line account wins. Example: line.AccountID "A1 " trims to
     * "A1" and is used, while an all-space account trims to '' and split.AccountID is used.
     */
    public String getAccountIDColumn() {
        if (bGetInvoiced || bGetPaid) return " split.AccountID ";
        return " (CASE WHEN RTRIM(line.AccountID) > '' THEN line.AccountID " +
                "ELSE split.AccountID END) ";
    }

    /**
     * Example: source text S and conditions giving P and Q produce "S. P AND Q"; conditions with
     * blank text are skipped.
     */
    public String getParameters() {
        String parameters = "";
        if (source != null) parameters = source.toString() + ". ";
        String strAND = "";
        Iterator iterator = hConditions.iterator();
        while (iterator.hasNext()) {
            Column col = (Column) iterator.next();
            String strThis = col.getParameters();
            if (!StringExtras.isBlankNULL(strThis)) {
                parameters = parameters + strAND + strThis;
                strAND = " AND ";
            }
        }
        return parameters;
    }

    /**
     * Must run before next. It fixes the date column and the no-PO-filter flag first, because the
     * Column and Source objects asked afterwards for columns, joins and filters may read them
     * through this generator.
     */
    public void update(Connection conn) throws SQLException {

        strDateColumn = "po.EntryDate";
        bNoPOFilter = false;
        if (bGetInvoiced) {
            strDateColumn = "invoice.InvoiceDate";
            bNoPOFilter = true;
        }
        // Checked after invoices, so payments take precedence: with both flags set, years are
        // grouped by payment date.
        if (bGetPaid) {
            strDateColumn = "pmt.DateReceived";
            bNoPOFilter = true;
        }
        // Headings are fetched before getFilter, and an account heading clears bAgency so the
        // chosen query joins the splits.
        if (colRow != null) {
            strRowHeadings = colRow.getColumn(this);
            strRowJoin = colRow.getJoin(this);
            if (colRow instanceof AccountColumn) bAgency = false;
        }
        if (colColumn != null) {
            strColumnHeadings = colColumn.getColumn(this);
            strColumnJoin = colColumn.getJoin(this);
            if (colColumn instanceof AccountColumn) bAgency = false;
        }

        String strFilter = getFilter();

        if (!StringExtras.isBlankNULL(strFilter)) strFilter = " AND " +
                strFilter;

        String strQuery = "";
        // Without invoices or payments the line-level query is used, otherwise the PO-total query.
        if (!bGetInvoiced && !bGetPaid)
            strQuery = getPOOnlyQuery(strFilter);
        else
            strQuery = getAllQuery(strFilter);

        // getAllQuery puts the constants '' and 1 where getPOOnlyQuery returns QuantityCode and
        // the released ratio, keeping both layouts aligned. These replacements drop the constants
        // from GROUP BY and wrap them in MAX in the SELECT, leaving values and positions
        // unchanged. Example: the tail ",    '',    1  ORDER BY" becomes " ORDER BY ", and " 1,"
        // becomes " MAX(1),".
        strQuery = NString.replaceAll(strQuery, ",    '',    1  ORDER BY", " ORDER BY ");
        strQuery = NString.replaceAll(strQuery, " 1,", " MAX(1),");
        strQuery = NString.replaceAll(strQuery, " '',", " MAX(''),");

        // The result set stays open for next until close releases it.
        res = conn.createStatement().executeQuery(strQuery);

    }

    /**
     * Get a query that only looks at POs. Used when:
     *   - invoices aren't wanted
     *   - paids aren't wanted
     */
    String getPOOnlyQuery(String strFilter) {
        // Builds a line-level query: each line adds its quantity, divided by the unit quantity
        // count when one is found, times price and agency percentages, summed per year, headings,
        // release status, quantity code and released ratio. Example for a non-BuySell line with
        // quantity 10, no unit entry, AgencySalesPercentage 50, NetPrice 20 and no overage: .01 *
        // 10 / 1 * 50 * 20 = 100 in the sales column.
        Quote quote = Quote.getDefault();

        // Manufacturer is joined per line here, while getAllQuery joins it on the PO.
        String strMFGJoin = " LEFT OUTER JOIN CHSC_MANUFACTURERS mfg " +
                " ON mfg.ManufacturerID = line.ManufacturerID ";

        // A filter naming the dist alias needs the distributor join, and the contains check keeps
        // it from being added twice. It is appended to the strRowJoin field, so getPOs and later
        // calls keep it until update assigns a new row join from colRow.
        if (
                strFilter != null &&
                        strFilter.contains("dist.") &&
                        !strRowJoin.contains("CHSC_DISTRIBUTORS")
                ) {
            strRowJoin += " LEFT OUTER JOIN CHSC_DISTRIBUTORS dist " +
                    " ON dist.DistributorID = po.DistributorID ";
        }

        // POs with DataVersion below 270000 use all their lines; others only lines whose
        // SplitLineUID is 0. A Quantity of 0 gives a released ratio of 1, which avoids dividing by
        // zero.
        String strQuery1;
        // Commission is per unit: a '$' CommissionPD takes line.Commission as an amount, any other
        // value as a percent of NetPrice. Example: Commission 5, NetPrice 20, quantity 10,
        // AgencyCommissionPercentage 100 give .01 * 10 * 100 * (5 * 20 / 100) = 10. BuySell 'Y'
        // lines feed the markup column and add 0 to commission and overage. The split form also
        // groups by account and counts a line in full when it has its own account, otherwise
        // PercentOfCommission of it under each split.
        if (bAgency)
            strQuery1 =
                    " SELECT   " + quote.wrapGetYear(getDateColumn()) + ",   " + strRowHeadings +
                            ",    " + strColumnHeadings +
                            ",    po.ReleaseStatus,    line.QuantityCode,    " +
                            "CASE line.Quantity WHEN 0 THEN 1 ELSE line.Released / line.Quantity END,    " +
                            "SUM(.01 * " +
                            "line.Quantity / COALESCE(uq.Count,1) * " +
                            "po.AgencySalesPercentage * " +
                            "(CASE po.BuySell WHEN 'Y' THEN (COALESCE(line.Markup,0)) ELSE (COALESCE(line.NetPrice,0)+COALESCE(line.Overage,0)) END)),    " +
                            "SUM(CASE po.BuySell WHEN 'Y' THEN 0 ELSE " +
                            "(.01 * line.Quantity / COALESCE(uq.Count,1) * po.AgencyCommissionPercentage * " +
                            "CASE line.CommissionPD WHEN '$' THEN line.Commission ELSE line.Commission * line.NetPrice / 100 END) END),    " +
                            "SUM(CASE po.BuySell WHEN 'Y' THEN 0 ELSE " +
                            "(.01* line.Quantity / COALESCE(uq.Count,1) * " +
                            "po.AgencyOveragePercentage * " +
                            "line.Overage * COALESCE(line.OveragePercent,100) / 100) END),    " +
                            "SUM(CASE po.BuySell WHEN 'Y' THEN " +
                            "CASE line.Markup WHEN 0 THEN 0 ELSE " +
                            "(1.00 * line.Quantity / COALESCE(uq.Count,1) * " +
                            "line.Markup) END " +
                            "ELSE 0 END),    COUNT(DISTINCT po.POID)  " +
                            "FROM CHSC_PO po  " +
                            "JOIN CHSC_POLINE line  ON po.DBID = line.DBID  AND po.POID = line.POID " +
                            " AND (po.DataVersion < " + 270000 +
                            "     OR line.SplitLineUID = 0) " +
                            "LEFT OUTER JOIN CHSC_UNIT_QUANTITY uq " +
                            " ON line.UnitQuantity = uq.Code " +
                            strMFGJoin + strRowJoin + strColumnJoin +
                            " WHERE  " +
                            getTranmittedFilter() +
                            " AND (line.QuantityCode is null OR line.QuantityCode in ('', ' ','V','L', '0', '4')) " +
                            strFilter +
                            " GROUP BY   " + quote.wrapGetYear(getDateColumn()) +
                            ",   " + strRowHeadings + ",    " + strColumnHeadings +
                            ",    po.ReleaseStatus,    line.QuantityCode,    " +
                            "CASE line.Quantity WHEN 0 THEN 1 ELSE line.Released / line.Quantity END  " +
                            "ORDER BY    " + strRowHeadings + ",    " + strColumnHeadings + " ";
        else
            strQuery1 =
                    " SELECT   " + quote.wrapGetYear(getDateColumn()) +
                            ",   CASE WHEN RTRIM(line.AccountID) > '' " +
                            "THEN line.AccountID ELSE split.AccountID " +
                            "END,    " + strRowHeadings +
                            ",    " + strColumnHeadings +
                            ",    po.ReleaseStatus,    line.QuantityCode," +
                            "    CASE line.Quantity WHEN 0 THEN 1 " +
                            "ELSE 1.00*line.Released / line.Quantity END,    " +
                            "SUM(line.Quantity / " +
                            "COALESCE(uq.Count,1) * po.AgencySalesPercentage / " +
                            "100.0 " +
                            "* (CASE po.BuySell WHEN 'Y' THEN " +
                            "COALESCE(line.Markup,0) ELSE " +
                            "COALESCE(line.NetPrice,0)+" +
                            "COALESCE(line.Overage,0) END) " +
                            "* CASE WHEN RTRIM(line.AccountID) > '' " +
                            "THEN 1 ELSE split.PercentOfCommission / 100 END),    " +
                            "SUM(CASE po.BuySell WHEN 'Y' THEN 0 ELSE " +
                            "(line.Quantity / COALESCE(uq.Count,1) * " +
                            "po.AgencyCommissionPercentage / 100.0 " +
                            "* CASE line.CommissionPD WHEN '$' " +
                            "THEN line.Commission ELSE " +
                            "line.Commission * line.NetPrice / 100 END) " +
                            "* CASE WHEN RTRIM(line.AccountID) > '' " +
                            "THEN 1 ELSE split.PercentOfCommission / 100 END END),    " +
                            "SUM(CASE po.BuySell WHEN 'Y' THEN 0 ELSE " +
                            "(line.Quantity / COALESCE(uq.Count,1) * " +
                            "po.AgencyOveragePercentage / 100.0 * line.Overage * COALESCE(line.OveragePercent,100) / 100 " +
                            "* CASE WHEN RTRIM(line.AccountID) > '' " +
                            "THEN 1 ELSE split.PercentOfCommission / 100 END) END),    " +
                            "SUM(CASE po.BuySell WHEN 'Y' THEN " +
                            "CASE line.Markup WHEN 0 THEN 0 ELSE " +
                            "(line.Quantity / COALESCE(uq.Count,1) * line.Markup " +
                            "* CASE WHEN RTRIM(line.AccountID) > '' " +
                            "THEN 1 ELSE split.PercentOfCommission / 100 END) " +
                            "END ELSE 0 END),    COUNT(DISTINCT po.POID)  " +
                            "FROM CHSC_PO po  " +
                            "JOIN CHSC_POLINE line " +
                            " ON po.DBID = line.DBID " +
                            " AND po.POID = line.POID " +
                            " AND (po.DataVersion < " + 270000 +
                            "     OR line.SplitLineUID = 0) " +
                            "LEFT OUTER JOIN CHSC_UNIT_QUANTITY uq " +
                            " ON line.UnitQuantity = uq.Code " +
                            " LEFT OUTER JOIN CHSC_POSPLIT split " +
                            " ON po.DBID = split.DBID " +
                            " AND po.POID = split.POID " +
                            strMFGJoin + strRowJoin + strColumnJoin +
                            " WHERE  " +
                            getTranmittedFilter() +
                            " AND (line.QuantityCode is null OR " +
                            "line.QuantityCode in ('', ' ','V','L', '0', '4')) " +
                            strFilter +
                            " GROUP BY   " + quote.wrapGetYear(getDateColumn()) +
                            ",   CASE WHEN RTRIM(line.AccountID) > '' " +
                            "THEN line.AccountID ELSE split.AccountID END,    " +
                            strRowHeadings + ",    " + strColumnHeadings + ",    po.ReleaseStatus,    line.QuantityCode," +
                            "    CASE line.Quantity WHEN 0 THEN 1 ELSE 1.00*line.Released / line.Quantity END  " +
                            "ORDER BY    " + strRowHeadings + ",    " + strColumnHeadings + " ";

        // The finished SQL is written to standard output each time this runs.
        System.out.println(strQuery1);

        return strQuery1;
    }

    /**
     * get a query that goes at all the invoices and all the payments
     *   - bGetInvoiced
     *       this will cause invoice info to be retrieved
     *   - bGetPaid
     *       this will cause payment info to be retrieved
     */
    String getAllQuery(String strFilter) {
        // Works from PO totals instead of lines, so there is no line or unit-quantity join, and
        // POs with a non-blank ResellPONumber are left out. The added term begins with AND, which
        // fits after the WHERE 1=1 below. Invoice and payment sums follow the PO count, invoice
        // first, so their result positions depend on those two flags.
        String strInvoiceColumn = "";
        String strInvoiceJoin = "";
        Quote quote = Quote.getDefault();

        strFilter += " AND (po.ResellPONumber IS NULL OR RTRIM(po.ResellPONumber) = '')";

        // In the split form each invoice total is scaled by the split's share. Example: TotalPrice
        // 500 with a 40 percent split adds 200 for that account.
        if (bGetInvoiced) {
            if (bAgency)
                strInvoiceColumn = ", SUM(invoice.TotalPrice) ";
            else
                strInvoiceColumn = ", SUM(invoice.TotalPrice * split.PercentOfCommission/100) ";
            strInvoiceJoin =
                    "LEFT OUTER JOIN CHSC_INVOICE invoice " +
                            " ON invoice.ParentType = 2 AND invoice.ParentDBID = po.DBID " +
                            " AND invoice.ParentID = po.POID ";
        }

        String strPaymentColumn = "";
        String strPaymentJoin = "";

        if (bGetPaid) {
            if (bAgency) {
                if (bPaidMarginOnly)
                    strPaymentColumn = ", SUM(CASE po.BuySell WHEN 'Y' THEN " +
                            "CASE po.AgencyTotalMarkup+po.AgencyTotalPrice WHEN 0 THEN 0 ELSE " +
                            "(link.AmountPaid-(SELECT SUM(NetPrice) FROM CHSC_INVOICELINE " +
                            "WHERE DBID=invoice.DBID AND InvoiceID=invoice.InvoiceID AND QuantityCode IN ('T', 'F', 'D', 'M', 'R'))) " +
                            "* po.AgencyTotalMarkup / (po.AgencyTotalMarkup+po.AgencyTotalPrice) " +
                            "END ELSE link.AmountPaid END) ";
                else
                    strPaymentColumn = ", SUM(link.AmountPaid) ";
            } else {
                strPaymentColumn = ", SUM(link.AmountPaid * split.PercentOfCommission/100) ";
                if (bPaidMarginOnly)
                    strPaymentColumn = ", SUM((CASE po.BuySell WHEN 'Y' THEN " +
                            "CASE po.AgencyTotalMarkup+po.AgencyTotalPrice WHEN 0 THEN 0 ELSE " +
                            "(link.AmountPaid-(SELECT SUM(NetPrice) FROM CHSC_INVOICELINE " +
                            "WHERE DBID=invoice.DBID AND InvoiceID=invoice.InvoiceID AND QuantityCode IN ('T', 'F', 'D', 'M', 'R'))) " +
                            "* po.AgencyTotalMarkup / (po.AgencyTotalMarkup+po.AgencyTotalPrice) " +
                            "END ELSE link.AmountPaid END)  * split.PercentOfCommission/100) ";
                else
                    strPaymentColumn = ", SUM(link.AmountPaid * split.PercentOfCommission/100) ";
            }

            strPaymentJoin =
                    "LEFT OUTER JOIN CHSC_PaymentLink link " +
                            " ON invoice.DBID = link.InvoiceDBID " +
                            " AND invoice.InvoiceID = link.InvoiceID " +
                            "LEFT OUTER JOIN CHSC_Payment pmt " +
                            " ON pmt.DBID = link.DBID " +
                            " AND pmt.PaymentID = link.PaymentID " +
                            " AND pmt.Posted = 'Y' ";

        }

        // Joined on the PO's ManufacturerID, since this query has no line alias.
        String strManufacturerJoin = " LEFT OUTER JOIN CHSC_MANUFACTURERS mfg " +
                " ON po.ManufacturerID = mfg.ManufacturerID ";

        String strQuery2;
        // Unlike getPOOnlyQuery, both forms also order by year. The split form adds
        // split.AccountID after the year and scales every total by PercentOfCommission; a PO
        // without split rows keeps one row whose split values are null, so its scaled amounts are
        // null.
        if (bAgency)
            strQuery2 =
                    " SELECT   " + quote.wrapGetYear(getDateColumn()) +
                            ",   " + strRowHeadings + ",    " + strColumnHeadings +
                            ",    po.ReleaseStatus,    '',    1,    " +
                            "SUM(CASE po.BuySell WHEN 'Y' THEN po.AgencyTotalMarkup ELSE po.AgencyTotalPrice END),    " +
                            "SUM(CASE po.BuySell WHEN 'Y' THEN 0 ELSE po.AgencyTotalCommission END),    " +
                            "SUM(CASE po.BuySell WHEN 'Y' THEN 0 ELSE po.AgencyTotalOverage END),    " +
                            "SUM(CASE po.BuySell WHEN 'Y' THEN po.AgencyTotalMarkup ELSE 0 END),    " +
                            "COUNT(DISTINCT po.POID) " +
                            strInvoiceColumn + strPaymentColumn +
                            " FROM CHSC_PO po " +
                            strInvoiceJoin + strPaymentJoin +
                            strManufacturerJoin +
                            strRowJoin + strColumnJoin +
                            " WHERE 1=1 " + strFilter +
                            " GROUP BY   " + quote.wrapGetYear(getDateColumn()) +
                            ",   " + strRowHeadings + ",    " + strColumnHeadings +
                            ",    po.ReleaseStatus,    '',    1  ORDER BY   " +
                            quote.wrapGetYear(getDateColumn()) + ",   " + strRowHeadings +
                            ",    " + strColumnHeadings + " ";
        else
            strQuery2 =
                    " SELECT   " + quote.wrapGetYear(getDateColumn()) +
                            ",   split.AccountID,    " + strRowHeadings +
                            ",    " + strColumnHeadings +
                            ",    po.ReleaseStatus,    '',    1,    " +
                            "SUM(CASE po.BuySell " +
                            "WHEN 'Y' THEN po.AgencyTotalMarkup * " +
                            "split.PercentOfCommission / 100 ELSE " +
                            "po.AgencyTotalPrice * " +
                            "split.PercentOfCommission / 100 END),    " +
                            "SUM(CASE po.BuySell WHEN 'Y' THEN 0 ELSE " +
                            "po.AgencyTotalCommission * " +
                            "split.PercentOfCommission / 100 END),    " +
                            "SUM(CASE po.BuySell WHEN 'Y' THEN 0 ELSE " +
                            "po.AgencyTotalOverage * " +
                            "split.PercentOfCommission / 100 END),    " +
                            "SUM(CASE po.BuySell WHEN 'Y' THEN " +
                            "po.AgencyTotalMarkup * " +
                            "split.PercentOfCommission / 100 ELSE 0 END),    " +
                            "COUNT(DISTINCT po.POID) " + strInvoiceColumn + strPaymentColumn +
                            " FROM CHSC_PO po " +
                            " LEFT OUTER JOIN CHSC_POSPLIT split " +
                            " ON po.DBID = split.DBID " +
                            " AND po.POID = split.POID " +
                            strInvoiceJoin + strPaymentJoin +
                            strManufacturerJoin +
                            strRowJoin + strColumnJoin +
                            " WHERE 1=1 " + strFilter +
                            " GROUP BY   " + quote.wrapGetYear(getDateColumn()) +
                            ",   split.AccountID,    " + strRowHeadings +
                            ",    " + strColumnHeadings + ",    po.ReleaseStatus," +
                            "    '',    1" +
                            "  ORDER BY   " + quote.wrapGetYear(getDateColumn()) +
                            ",   " + strRowHeadings +
                            ",    " + strColumnHeadings + " ";

        return strQuery2;

    }

    /**
     * Releases the result set from the last update.
     */
    public void close() throws SQLException {
        DBObject.close(res);
    }

    /**
     * Returns a Row built over this generator for the current result row, or null once rows run
     * out; res is null before update, so update must run first.
     */
    public Row next() throws SQLException {
        if (res.next()) return new Row(this);
        return null;
    }
}
