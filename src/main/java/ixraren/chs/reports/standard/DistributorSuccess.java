/*
 * Builds the printed documents for a quote success report and sends them to a printer. printNow
 * either runs one query over every quote or, for each distributor given, runs the query narrowed
 * to that distributor's quotes. For each query that returns quotes, getDocument sorts each open
 * quote into known or unknown status, agency specified or not, and won or lost. It adds up counts,
 * price totals and how many quotes have note feedback, then fills a template document and, in
 * detail mode, per-category tables through printQuote. print runs printNow behind a wait dialog
 * through the WFMS task, then passes the collected documents to PrinterJob.
 */
package ixraren.chs.reports.standard;

import ingen.oasis.core.session.ISecurityConstants;
import ingen.oasis.swing.attachments.IAttachment;

import ixraren.chs.UserContext;
import ixraren.chs.UserLogin;
import ixraren.chs.projects.CHSC_PROJECTBIDFOLLOWUP;
import ixraren.chs.projects.CHSC_PROJECTBIDPACKAGE;
import ixraren.chs.projects.CHSC_PROJECT_ATTACHMENTS;
import ixraren.chs.quotes.CHSC_QUOTE;
import ixraren.chs.quotes.CHSC_QUOTEDISTRIBUTOR;
import ixraren.chs.quotes.CHSC_QUOTE_Factory;
import ixraren.chs.quotes.CHSC_QUOTE_STATUS;
import ixraren.chs.specialization.Specialization;
import ixraren.chs.supervisor.CHSC_DISTRIBUTORS;
import ixraren.chs.swing.PrinterJob;
import ixraren.math.Constants;
import ixraren.print.Styles;
import ixraren.print.templates.Document;
import ixraren.print.templates.DynamicTable;
import ixraren.sql.DBObject;
import ixraren.swing.Message;
import ixraren.swing.WaitForMe;
import ixraren.swing.WaitForMeMonitor;
import ixraren.swing.WaitForMeStatus;
import ixraren.util.StringExtras;

import java.awt.Component;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.Vector;

import norian.util.NString;

/**
 * setShowStatus and setTitle have effect only if called before print, because printNow reads
 * bShowStatus and strTitle while it fills each document.
 */
public class DistributorSuccess
{
    /**
     * Shared formatter for dates (DFormat), currency (CFormat) and two-number ratios (P2Format),
     * used for every value written into the documents.
     */
    Styles styles = Styles.getInstance();
    /**
     * Null until printNow runs, which replaces it with a fresh Vector holding one Document per
     * query that returned quotes. print hands this same field to PrinterJob.
     */
    Vector vDocuments = null;
    /**
     * Column indices start at 1, so index 0 of each table gets no header and no cell value.
     */
    public static final int COL_Project = 1;
    public static final int COL_Status = 2;
    public static final int COL_Quoter = 3;
    public static final int COL_BidDate = 4;
    public static final int COL_QuoteTotal = 5;
    public static final int COL_LastFeedback = 6;
    public static final int COL_Committed = 7;
    public static final int COL_Quoted = 8;
    /**
     * One more than the highest column index, so newTable builds nine columns to fit indices 1 to
     * 8.
     */
    public static final int COLS = 9;

    Component cmp;
    /**
     * Set only through WFMS.setMonitor and null until then, so every progress update in printNow
     * and getDocument first checks it.
     */
    WaitForMeMonitor mon = null;
    String strTitle;
    String strPrinter;
    UserContext context;

    CHSC_DISTRIBUTORS [] dists;
    /**
     * A null or blank value makes printNow fall back to selecting every CHSC_QUOTE row. Any query
     * given must alias CHSC_QUOTE as "quote", because the distributor clauses printNow appends
     * refer to quote.DBID, quote.QUOTEID and quote.DISTRIBUTORID.
     */
    String strQuery = null;
    /**
     * Only printed as text in the "Parameters" field of each document; nothing here applies it to
     * the query.
     */
    String strFilter = "";

    /**
     * Status lists that decide which bucket a quote falls into. getDocument loops over both arrays
     * by length, so neither may be null once a query returns quotes.
     */
    CHSC_QUOTE_STATUS [] statusKnown = null;
    CHSC_QUOTE_STATUS [] statusUnknown = null;
    /**
     * When false, printQuote adds no rows and getDocument skips the tables and the "Total..."
     * fields, but the summary counts are still filled.
     */
    boolean bDetail = true;
    /**
     * Read by printQuote for each row; when false the Status column stays empty.
     */
    boolean bShowStatus = true;
    public void setShowStatus(boolean show)
    {
        bShowStatus = show;
    }

    public void setTitle(String title)
    {
        strTitle = title;
    }

    /**
     * The user context is fetched here, with read access to the projects application. Every query,
     * template load and print job later uses this one context.
     */
    public DistributorSuccess(Component cmp,String strTitle, String strPrinter, CHSC_DISTRIBUTORS [] dists, String strQuery, String strFilter, CHSC_QUOTE_STATUS [] statusKnown, CHSC_QUOTE_STATUS [] statusUnknown, boolean bDetail) throws Exception
    {
        this.cmp = cmp;
        this.strPrinter = strPrinter;
        this.strTitle = strTitle;
        this.dists = dists;
        this.strQuery = strQuery;
        this.strFilter = strFilter;
        this.statusKnown = statusKnown;
        this.statusUnknown = statusUnknown;
        this.bDetail = bDetail;

        context = UserLogin.getContext(null, ISecurityConstants.nAppProjects, ISecurityConstants.nModeRead);

    }

    /**
     * Builds an empty table with the eight named headers. getDocument calls it eight times, once
     * per category, so no rows are shared between categories.
     */
    DynamicTable newTable()
    {
        DynamicTable dt = new DynamicTable(DistributorSuccess.COLS);
        dt.setHeader(DistributorSuccess.COL_Project, "Project");
        dt.setHeader(DistributorSuccess.COL_Status, "Status");
        dt.setHeader(DistributorSuccess.COL_Quoter, "Quoter");
        dt.setHeader(DistributorSuccess.COL_BidDate, "BidDate");
        dt.setHeader(DistributorSuccess.COL_QuoteTotal, "QuoteTotal");
        dt.setHeader(DistributorSuccess.COL_LastFeedback, "LastFeedback");
        dt.setHeader(DistributorSuccess.COL_Committed, "Committed");
        dt.setHeader(DistributorSuccess.COL_Quoted, "Quoted");
        return dt;
    }

    /**
     * Task given to WaitForMe. Its run builds the documents, and any exception is shown as an
     * error message against cmp instead of reaching the caller of print.
     */
    class WFMS implements WaitForMeStatus
    {
        public void run()
        {
            try
            {
                printNow();
            }catch(Exception ex)
            {
                Message.msg(cmp, "Error", ex);
            }
        }

        /**
         * Returns false to every cancel request. printNow itself never checks for cancellation, so
         * once started it processes every distributor and quote.
         */
        public boolean cancel()
        {
            return false;
        }

        /**
         * Stores the monitor in the outer field so printNow and getDocument can post progress text
         * and percentages.
         */
        public void setMonitor(WaitForMeMonitor monitor)
        {
            mon = monitor;
        }

    }

    /**
     * Activates the wait dialog with a WFMS task, then prints whatever vDocuments holds. The print
     * step relies on printNow having filled vDocuments through that task.
     */
    public void print()
    {
        WaitForMe.activate(cmp, "Creating document.", new WFMS());
        try {
            // Failures while printing are shown to the user and not rethrown, just as WFMS.run
            // handles failures while building.
            PrinterJob.print(context, null, strPrinter, vDocuments, false);
        } catch (Exception ex) {
            Message.msg(cmp, "Error", ex);
        }
    }

    /**
     * Produces one document for the whole query when dists is null or empty, otherwise one
     * document per distributor. A query that matches no quotes adds nothing, so vDocuments may end
     * up with fewer documents than distributors, or none.
     */
    public void printNow() throws Exception
    {
        // Starts a new list on each call, so documents from an earlier run are not printed again.
        vDocuments = new Vector();

        if (dists == null || dists.length == 0)
        {
            String strQuery = this.strQuery;
            if (mon != null)
            {
                mon.setComments("Processing all");
            }
            // With no query given, every quote is selected and the report covers all distributors
            // at once; getDocument is passed a null distributor.
            if (StringExtras.isBlankNULL(strQuery))
                strQuery = "SELECT " + CHSC_QUOTE.getSelectListS() + " FROM CHSC_QUOTE quote";
            Document doc = getDocument(strQuery, null);
            if (doc != null)
                vDocuments.add(doc);
        }
        else
        {
            // Each distributor gets its own copy of the base query, so the clause added for one
            // distributor never carries over to the next.
            for (int nDist = 0; nDist < dists.length; nDist++)
            {
                String strQuery = this.strQuery;
                if (mon != null)
                {
                    mon.setStatus(0, "Processing: " + dists[nDist].getDistributorName());
                }
                if (StringExtras.isBlankNULL(strQuery))
                    strQuery = "SELECT " + CHSC_QUOTE.getSelectListS() + " FROM CHSC_QUOTE quote";

                // Picks the joining keyword by looking for the literal text "WHERE". The default
                // query has none, so it becomes "... FROM CHSC_QUOTE quote WHERE (...)". A query
                // that already filters gets " AND (...)" instead.
                if (strQuery.indexOf("WHERE") > 0) {
                    strQuery += " AND ";
                }
                else {
                    strQuery += " WHERE ";
                }

                // A distributor whose role equals the configured direct-customer role matches a
                // quote if it is the quote's own DISTRIBUTORID or has a CHSC_QUOTEDISTRIBUTOR row
                // for that quote. Any other distributor matches only through a CHSC_QuoteContact
                // row for the quote. The ID is always passed through DBObject.quote before being
                // put into the SQL.
                if (NString.compare(dists[nDist].getRole(),Specialization.getApplication().getDirectCustomerConfigured(context)) == 0) {
                    strQuery += "  (quote.DISTRIBUTORID = " +
                                         DBObject.quote(dists[nDist].
                                                        getDistributorID()) +
                                         " OR ((SELECT COUNT(*) FROM CHSC_QUOTEDISTRIBUTOR sp "
                                         + " WHERE sp.DBID = quote.DBID  " +
                                         "AND sp.QUOTEID = quote.QUOTEID  " +
                                         "AND sp.DISTRIBUTORID = " +
                                         DBObject.quote(dists[nDist].
                                                        getDistributorID()) +
                                         ") > 0 ) )";
                }
                else
                    strQuery += " (  (SELECT COUNT(*) FROM CHSC_QuoteContact qdc "
                              + " WHERE qdc.DBID = quote.DBID  " +
                              "AND qdc.QUOTEID = quote.QUOTEID  "
                              + "AND qdc.DISTRIBUTORID = " +
                              DBObject.quote(dists[nDist].getDistributorID()) +
                              ") > 0 ) ";
                // The distributor is passed along so getDocument can look up per-distributor price
                // level, feedback notes, commitment and contacts.
                Document doc = getDocument(strQuery, dists[nDist]);
                if (doc != null)
                    vDocuments.add(doc);
            }
        }
    }

    /**
     * Returns null when the query matches no quotes. Otherwise it returns a filled template. Every
     * quote is still processed when dist is null, but the per-distributor lookups are skipped.
     */
    Document getDocument(String strQuery, CHSC_DISTRIBUTORS dist) throws Exception
    {
        Document doc = null;
        CHSC_QUOTE [] quotes = CHSC_QUOTE_Factory.getInstance().loadObjectsFromIDs(context, strQuery);
        // Checked before the template is loaded, so an empty result costs no template load and
        // yields no document.
        if (quotes.length > 0)
        {
            doc = ingen.oasis.documents.Document.getDocumentOld(context, "DistributorSuccess.xml");
            doc.setData("today", styles.DFormat(DBObject.getDBTime(null)));
            doc.setData("user", context.getUser());
            doc.setData("territory", context.getAssignedTerritory());
            doc.setData("OutputFooter",context.getAssignedTerritory().getOutputFooter());
            doc.setData("OutputHeader",context.getAssignedTerritory().getOutputHeader());
            doc.setData("Distributor", dist);
            // A null filter prints as "Filter: " with nothing after it.
            doc.setData("Parameters", "Filter: "+(strFilter == null ? "" : strFilter));
            doc.setData("Title", strTitle);
            // Eight categories, each with a quote count, a count of quotes with dated note
            // feedback, a price total and a detail table, kept as parallel local variables with
            // matching names.
            int nAllKnown = 0;
            int nAllUnknown = 0;
            int nSpecifiedWon = 0;
            int nSpecifiedLost = 0;
            int nSpecifiedUnknown = 0;
            int nNotSpecWon = 0;
            int nNotSpecLost = 0;
            int nNotSpecUnknown = 0;

            int nAllKnownFeedback = 0;
            int nAllUnknownFeedback = 0;
            int nSpecifiedWonFeedback = 0;
            int nSpecifiedLostFeedback = 0;
            int nSpecifiedUnknownFeedback = 0;
            int nNotSpecWonFeedback = 0;
            int nNotSpecLostFeedback = 0;
            int nNotSpecUnknownFeedback = 0;

            BigDecimal bdAllKnown = Constants.bd0;
            BigDecimal bdAllUnknown = Constants.bd0;
            BigDecimal bdSpecifiedWon = Constants.bd0;
            BigDecimal bdSpecifiedLost = Constants.bd0;
            BigDecimal bdSpecifiedUnknown = Constants.bd0;
            BigDecimal bdNotSpecWon = Constants.bd0;
            BigDecimal bdNotSpecLost = Constants.bd0;
            BigDecimal bdNotSpecUnknown = Constants.bd0;


            DynamicTable dtAllKnown = newTable();
            DynamicTable dtAllUnknown = newTable();
            DynamicTable dtSpecifiedWon = newTable();
            DynamicTable dtSpecifiedLost = newTable();
            DynamicTable dtSpecifiedUnknown = newTable();
            DynamicTable dtNotSpecWon = newTable();
            DynamicTable dtNotSpecLost = newTable();
            DynamicTable dtNotSpecUnknown = newTable();

            // Each open quote falls into at most two tables: AllKnown plus one specified or
            // not-specified won/lost table, or AllUnknown plus one specified or not-specified
            // unknown table.
            for (int nQuote = 0; nQuote < quotes.length; nQuote++)
            {
                // Percent done uses integer division on the loop index: quote 3 of 8 shows 3*100/8
                // = 37, and the value reaches 100 only in the update after the loop.
                if (mon != null)
                {
                    if (dist == null)
                        mon.setStatus((nQuote * 100)/quotes.length, "Processing All");
                    else
                        mon.setStatus((nQuote * 100)/quotes.length, "Processing: " + dist.getDistributorName());
                }
                //skip if closed
                if (quotes[nQuote].isClosedState())
                {
                    // Closed quotes are left out of every count and total, so they do not appear
                    // in nTotalQuotes.
                    quotes[nQuote] = null;
                    continue;
                }
                // Without a distributor there is no quote-distributor link, so qd stays null for
                // the whole all-quotes report.
                CHSC_QUOTEDISTRIBUTOR qd = null;
                if (dist != null)
                    qd = CHSC_QUOTEDISTRIBUTOR.getQuoteDistributor(context.getAnyConnection(), quotes[nQuote], dist.getDistributorID());
                //get quote price
                int nCol;
                // The link's price level picks the price column. With no link, level 0 is used and
                // the total comes from the base price column.
                if (qd != null)
                    nCol = CHSC_QUOTE.getColumnFromPriceLevel(qd.getPriceLevel());
                else
                    nCol = CHSC_QUOTE.getColumnFromPriceLevel(0);//no quoted price, use base
                BigDecimal bdTotalPrice = Constants.bd0;
                bdTotalPrice = quotes[nQuote].getTotalPrice(nCol, qd, null);
                //get specified
                boolean bSpecified = false;
                Date dateLast = null;
                String strCommitted = "";
                // The quote's parent IDs locate its project bid package. When there is none, the
                // quote counts as not specified, with no feedback date and an empty commitment.
                CHSC_PROJECTBIDPACKAGE pack
                        = CHSC_PROJECTBIDPACKAGE.getProjectBid(context.
                        getAnyConnection(), quotes[nQuote].getParentDBID(),
                                                               quotes[nQuote].
                                                               getParentID(),
                        quotes[nQuote].
                        getParentSubID());
                if (pack != null)
                {
                    bSpecified = pack.isSpecified();
                    ArrayList<IAttachment> v = CHSC_PROJECT_ATTACHMENTS.getAttachments(context,
                        pack.getDBID(),
                        pack.getProjectID(),
                        pack.getPackageID(),"");
                    // Keeps the latest update date among package attachments that carry a
                    // non-blank note. For a distributor report, only attachments recorded for that
                    // distributor count.
                    for (int nAtt = 0; nAtt < v.size(); nAtt++) {
                        CHSC_PROJECT_ATTACHMENTS att = (CHSC_PROJECT_ATTACHMENTS)v.get(nAtt);
                        if (StringExtras.isBlankNULL(att.getNote()))
                            continue;
                        if (dist != null && StringExtras.isEqualNULL(att.getDistributorID(), dist.getDistributorID()) == false)
                            continue;
                        // The first qualifying date seeds dateLast, and a later one replaces it.
                        // With dates in March, January and May, dateLast ends as the May date. A
                        // non-null dateLast is what counts a quote as having feedback.
                        if (dateLast == null)
                            dateLast = att.getUpdateDate();
                        else if (dateLast.compareTo(att.getUpdateDate()) < 0)
                            dateLast = att.getUpdateDate();
                    }
                    // The commitment text comes from the bid follow-up for this distributor and
                    // package, so the all-quotes report always shows it empty.
                    if (dist != null) {
                        CHSC_PROJECTBIDFOLLOWUP pbf = CHSC_PROJECTBIDFOLLOWUP.getBidFollowup(context, pack.getDBID(), pack.getProjectID(),pack.getPackageID(),dist.getDistributorID());
                        if (pbf != null)
                            strCommitted = pbf.getCommitted();
                    }
                }

                //Figure out win state
                CHSC_QUOTE_STATUS statusQuote = CHSC_QUOTE_STATUS.getByCode(quotes[nQuote].getStatus());
                boolean bStatusKnown = false;
                boolean bStatusUnknown = false;
                // Without a distributor, and for distributors outside the direct-customer role, a
                // win comes from the quote status's calculate-as-win flag. For a direct-customer
                // distributor it comes from the link's winner flag, and a quote with no link
                // counts as not won.
                boolean bWon = false;
                if (dist == null) {
                    if (statusQuote != null && statusQuote.isCalculateAsWin())
                        bWon = true;
                }
                else {
                    if (NString.compare(dist.getRole(),Specialization.getApplication().getDirectCustomerConfigured(context)) == 0) {
                        if (qd != null)
                            bWon = qd.isWinner();
                    }
                    else {
                                if (statusQuote != null && statusQuote.isCalculateAsWin())
                                    bWon = true;
                            }
                }
                // Matching is by status ID against each list in turn. A status found in both lists
                // is treated as known, because the unknown branch below is an else. A status in
                // neither list leaves the quote out of all counts and tables.
                for (int nIndex = 0; nIndex < statusKnown.length; nIndex++)
                {
                    if (statusKnown[nIndex].getQuoteStatusID() == quotes[nQuote].getStatus())
                    {
                        bStatusKnown = true;
                        break;
                    }
                }
                for (int nIndex = 0; nIndex < statusUnknown.length; nIndex++)
                {
                    if (statusUnknown[nIndex].getQuoteStatusID() == quotes[nQuote].getStatus())
                    {
                        bStatusUnknown = true;
                        break;
                    }
                }
                // The contact list is filled only when a distributor link exists. Otherwise the
                // Quoted column receives null.
                String strQuoted = null;
                if (qd != null) {
                    strQuoted = qd.getContactListString(context);
                }
                // Known quotes are split by specified and by won or lost. Every known quote that
                // is not won is counted as lost.
                if (bStatusKnown)
                {
                    nAllKnown++;
                    if (dateLast != null)
                        nAllKnownFeedback++;
                    bdAllKnown = bdAllKnown.add(bdTotalPrice);
                    printQuote(dtAllKnown, quotes[nQuote], bdTotalPrice, dateLast, strCommitted, strQuoted);
                    if (bSpecified)
                    {
                        if (bWon)
                        {
                            nSpecifiedWon++;
                            if (dateLast != null)
                                nSpecifiedWonFeedback++;
                            bdSpecifiedWon = bdSpecifiedWon.add(bdTotalPrice);
                            printQuote(dtSpecifiedWon, quotes[nQuote], bdTotalPrice, dateLast, strCommitted, strQuoted);
                        }
                        else {
                            nSpecifiedLost++;
                            if (dateLast != null)
                                nSpecifiedLostFeedback++;
                            bdSpecifiedLost = bdSpecifiedLost.add(bdTotalPrice);
                            printQuote(dtSpecifiedLost, quotes[nQuote], bdTotalPrice, dateLast, strCommitted, strQuoted);
                        }
                    }
                    else
                    {
                        if (bWon)
                        {
                            nNotSpecWon++;
                            if (dateLast != null)
                                nNotSpecWonFeedback++;
                            bdNotSpecWon = bdNotSpecWon.add(bdTotalPrice);
                            printQuote(dtNotSpecWon, quotes[nQuote], bdTotalPrice, dateLast, strCommitted, strQuoted);
                        }
                        else {
                            nNotSpecLost++;
                            if (dateLast != null)
                                nNotSpecLostFeedback++;
                            bdNotSpecLost = bdNotSpecLost.add(bdTotalPrice);
                            printQuote(dtNotSpecLost, quotes[nQuote], bdTotalPrice, dateLast, strCommitted, strQuoted);
                        }
                    }
                }
                else if (bStatusUnknown)
                {
                    // Unknown quotes are split only by specified or not, with no won/lost split,
                    // so they never add to the won or lost totals below.
                    nAllUnknown++;
                    if (dateLast != null)
                        nAllUnknownFeedback++;
                    bdAllUnknown = bdAllUnknown.add(bdTotalPrice);
                    printQuote(dtAllUnknown, quotes[nQuote], bdTotalPrice, dateLast, strCommitted, strQuoted);
                    if (bSpecified)
                    {
                        nSpecifiedUnknown++;
                        if (dateLast != null)
                            nSpecifiedUnknownFeedback++;
                        bdSpecifiedUnknown = bdSpecifiedUnknown.add(bdTotalPrice);
                        printQuote(dtSpecifiedUnknown, quotes[nQuote], bdTotalPrice, dateLast, strCommitted, strQuoted);
                    }
                    else
                    {
                        nNotSpecUnknown++;
                        if (dateLast != null)
                            nNotSpecUnknownFeedback++;
                        bdNotSpecUnknown = bdNotSpecUnknown.add(bdTotalPrice);
                        printQuote(dtNotSpecUnknown, quotes[nQuote], bdTotalPrice, dateLast, strCommitted, strQuoted);
                    }
                }
                // Clears each slot once the quote has been handled, so the array no longer holds
                // it while the rest are processed.
                quotes[nQuote] = null;
            }
            if (mon != null)
            {
                if (dist == null)
                    mon.setStatus(100, "Processing All");
                else
                    mon.setStatus(100, "Processing: " + dist.getDistributorName());
            }
            // Only quotes with a status in one of the two lists count here. For example, 6 known
            // and 4 unknown give 10, and that is the base for the percentage fields.
            int nTotalQuotes = nAllKnown + nAllUnknown;
            if (bDetail)
            {
                // Each table gets its label, total, feedback ratio (feedback count over the
                // table's count), share of nTotalQuotes and count. With 3 of 6 known quotes having
                // feedback, GT_AvgFollowup for AllKnown is formatted from (3, 6).
                doc.setData("Details","Y");
                doc.setData("AllKnown", dtAllKnown);
                dtAllKnown.sort(DistributorSuccess.COL_Quoted);
                dtAllKnown.sort(DistributorSuccess.COL_BidDate);
                dtAllKnown.setData("QuoteType", "Known Status");
                dtAllKnown.setData("GT_QuoteTotal", styles.CFormat(bdAllKnown));
                dtAllKnown.setData("GT_AvgFollowup", styles.P2Format(nAllKnownFeedback, nAllKnown));
                dtAllKnown.setData("Percentage", styles.P2Format(nAllKnown, nTotalQuotes));
                dtAllKnown.setData("Count", ""+nAllKnown);
                doc.setData("AllUnknown", dtAllUnknown);
                dtAllKnown.sort(DistributorSuccess.COL_Quoted);
                dtAllUnknown.sort(DistributorSuccess.COL_BidDate);
                dtAllUnknown.setData("QuoteType", "Unknown Status");
                dtAllUnknown.setData("GT_QuoteTotal", styles.CFormat(bdAllUnknown));
                dtAllUnknown.setData("GT_AvgFollowup", styles.P2Format(nAllUnknownFeedback, nAllUnknown));
                dtAllUnknown.setData("Percentage", styles.P2Format(nAllUnknown, nTotalQuotes));
                dtAllUnknown.setData("Count", ""+nAllUnknown);
                doc.setData("SpecifiedWon", dtSpecifiedWon);
                dtAllKnown.sort(DistributorSuccess.COL_Quoted);
                dtSpecifiedWon.sort(DistributorSuccess.COL_BidDate);
                dtSpecifiedWon.setData("QuoteType", "Agency Specified - Won");
                dtSpecifiedWon.setData("GT_QuoteTotal", styles.CFormat(bdSpecifiedWon));
                dtSpecifiedWon.setData("GT_AvgFollowup", styles.P2Format(nSpecifiedWonFeedback, nSpecifiedWon));
                dtSpecifiedWon.setData("Percentage", styles.P2Format(nSpecifiedWon, nTotalQuotes));
                dtSpecifiedWon.setData("Count", ""+nSpecifiedWon);
                doc.setData("SpecifiedLost", dtSpecifiedLost);
                dtAllKnown.sort(DistributorSuccess.COL_Quoted);
                dtSpecifiedLost.sort(DistributorSuccess.COL_BidDate);
                dtSpecifiedLost.setData("QuoteType", "Agency Specified - Lost");
                dtSpecifiedLost.setData("GT_QuoteTotal", styles.CFormat(bdSpecifiedLost));
                dtSpecifiedLost.setData("GT_AvgFollowup", styles.P2Format(nSpecifiedLostFeedback, nSpecifiedLost));
                dtSpecifiedLost.setData("Percentage", styles.P2Format(nSpecifiedLost, nTotalQuotes));
                dtSpecifiedLost.setData("Count", ""+nSpecifiedLost);
                doc.setData("SpecifiedUnknown", dtSpecifiedUnknown);
                dtAllKnown.sort(DistributorSuccess.COL_Quoted);
                dtSpecifiedUnknown.sort(DistributorSuccess.COL_BidDate);
                dtSpecifiedUnknown.setData("QuoteType", "Agency Specified - Unknown");
                dtSpecifiedUnknown.setData("GT_QuoteTotal", styles.CFormat(bdSpecifiedUnknown));
                dtSpecifiedUnknown.setData("GT_AvgFollowup", styles.P2Format(nSpecifiedUnknownFeedback, nSpecifiedUnknown));
                dtSpecifiedUnknown.setData("Percentage", styles.P2Format(nSpecifiedUnknown, nTotalQuotes));
                dtSpecifiedUnknown.setData("Count", ""+nSpecifiedUnknown);
                doc.setData("NotSpecWon", dtNotSpecWon);
                dtAllKnown.sort(DistributorSuccess.COL_Quoted);
                dtNotSpecWon.sort(DistributorSuccess.COL_BidDate);
                dtNotSpecWon.setData("QuoteType", "Non-Specified - Won");
                dtNotSpecWon.setData("GT_QuoteTotal", styles.CFormat(bdNotSpecWon));
                dtNotSpecWon.setData("GT_AvgFollowup", styles.P2Format(nNotSpecWonFeedback, nNotSpecWon));
                dtNotSpecWon.setData("Percentage", styles.P2Format(nNotSpecWon, nTotalQuotes));
                dtNotSpecWon.setData("Count", ""+nNotSpecWon);
                doc.setData("NotSpecLost", dtNotSpecLost);
                dtAllKnown.sort(DistributorSuccess.COL_Quoted);
                dtNotSpecLost.sort(DistributorSuccess.COL_BidDate);
                dtNotSpecLost.setData("QuoteType", "Non-Specified - Lost");
                dtNotSpecLost.setData("GT_QuoteTotal", styles.CFormat(bdNotSpecLost));
                dtNotSpecLost.setData("GT_AvgFollowup", styles.P2Format(nNotSpecLostFeedback, nNotSpecLost));
                dtNotSpecLost.setData("Percentage", styles.P2Format(nNotSpecLost, nTotalQuotes));
                dtNotSpecLost.setData("Count", ""+nNotSpecLost);
                doc.setData("NotSpecUnknown", dtNotSpecUnknown);
                dtAllKnown.sort(DistributorSuccess.COL_Quoted);
                dtNotSpecUnknown.sort(DistributorSuccess.COL_BidDate);
                dtNotSpecUnknown.setData("QuoteType", "Non-Specified - Unknown");
                dtNotSpecUnknown.setData("GT_QuoteTotal", styles.CFormat(bdNotSpecUnknown));
                dtNotSpecUnknown.setData("GT_AvgFollowup", styles.P2Format(nNotSpecUnknownFeedback, nNotSpecUnknown));
                dtNotSpecUnknown.setData("Percentage", styles.P2Format(nNotSpecUnknown, nTotalQuotes));
                dtNotSpecUnknown.setData("Count", ""+nNotSpecUnknown);

                doc.setData("TotalProjects", ""+nTotalQuotes);
                // The total row is compared with itself, so it is always the whole of
                // nTotalQuotes.
                doc.setData("TotalProjectsPercentage", styles.P2Format(nTotalQuotes, nTotalQuotes));
                doc.setData("TotalProjectsDollar", styles.CFormat(bdAllKnown.add(bdAllUnknown)));
                doc.setData("TotalProjectsAvgFollowup", styles.P2Format(nAllKnownFeedback+nAllUnknownFeedback, nTotalQuotes));


                // The specified and non-specified totals each add their three categories. Their
                // follow-up ratios divide by nTotalQuotes, not by the specified or non-specified
                // count.
                int nTotalSpecified = nSpecifiedWon + nSpecifiedLost + nSpecifiedUnknown;
                doc.setData("TotalSpecified", ""+nTotalSpecified);
                doc.setData("TotalSpecifiedPercentage", styles.P2Format(nTotalSpecified, nTotalQuotes));
                doc.setData("TotalSpecifiedDollar", styles.CFormat(bdSpecifiedWon.add(bdSpecifiedLost).add(bdSpecifiedUnknown)));
                doc.setData("TotalSpecifiedAvgFollowup", styles.P2Format((nSpecifiedWonFeedback+nSpecifiedLostFeedback+nSpecifiedUnknownFeedback), nTotalQuotes));


                int nTotalNonSpecified = nNotSpecWon + nNotSpecLost + nNotSpecUnknown;
                doc.setData("TotalNonSpecified", ""+nTotalNonSpecified);
                doc.setData("TotalNonSpecifiedPercentage", styles.P2Format(nTotalNonSpecified, nTotalQuotes));
                doc.setData("TotalNonSpecifiedDollar", styles.CFormat(bdNotSpecWon.add(bdNotSpecLost).add(bdNotSpecUnknown)));
                doc.setData("TotalNonSpecifiedAvgFollowup", styles.P2Format((nNotSpecWonFeedback+nNotSpecLostFeedback+nNotSpecUnknownFeedback), nTotalQuotes));

                doc.setData("GT_QuoteTotal", styles.CFormat(bdAllKnown.add(bdAllUnknown)));
            }

            // The fields below are set in both detail and summary mode.
            doc.setData("AllKnownCount", ""+nAllKnown);
            doc.setData("AllKnownPercentage", styles.P2Format(nAllKnown, nTotalQuotes));
            doc.setData("AllKnownQuoteTotal", styles.CFormat(bdAllKnown));
            doc.setData("AllKnownAvgFollowup", styles.P2Format(nAllKnownFeedback, nAllKnown));

            doc.setData("AllUnknownCount", ""+nAllUnknown);
            doc.setData("AllUnknownPercentage", styles.P2Format(nAllUnknown, nTotalQuotes));
            doc.setData("AllUnknownQuoteTotal", styles.CFormat(bdAllUnknown));
            doc.setData("AllUnknownAvgFollowup", styles.P2Format(nAllUnknownFeedback, nAllUnknown));

            // Won and lost include only known-status quotes from both the specified and
            // not-specified groups. With 2 specified won and 2 not-specified won out of 10 quotes,
            // AllWonPercentage is formatted from (4, 10).
            int nAllWon = (nSpecifiedWon + nNotSpecWon);
            BigDecimal bdAllWon = bdSpecifiedWon.add(bdNotSpecWon);
            double nAllWonFeedback = (nSpecifiedWonFeedback + nNotSpecWonFeedback);
            doc.setData("AllWonCount", ""+nAllWon);
            doc.setData("AllWonPercentage", styles.P2Format(nAllWon, nTotalQuotes));
            doc.setData("AllWonQuoteTotal", styles.CFormat(bdAllWon));
            doc.setData("AllWonAvgFollowup", styles.P2Format(nAllWonFeedback, nAllWon));

            int nAllLost = (nSpecifiedLost + nNotSpecLost);
            BigDecimal bdAllLost = bdSpecifiedLost.add(bdNotSpecLost);
            double nAllLostFeedback = (nSpecifiedLostFeedback + nNotSpecLostFeedback);
            doc.setData("AllLostCount", ""+nAllLost);
            doc.setData("AllLostPercentage", styles.P2Format(nAllLost, nTotalQuotes));
            doc.setData("AllLostQuoteTotal", styles.CFormat(bdAllLost));
            doc.setData("AllLostAvgFollowup", styles.P2Format(nAllLostFeedback, nAllLost));

            // nAll is always equal to nTotalQuotes, since both add the known and unknown counts.
            int nAll = (nAllKnown + nAllUnknown);
            BigDecimal bdAll = bdAllKnown.add(bdAllUnknown);
            double nAllFeedback = (nAllKnownFeedback + nAllUnknownFeedback);
            doc.setData("AllCount", ""+nAll);
            doc.setData("AllPercentage", styles.P2Format(nAll, nTotalQuotes));
            doc.setData("AllQuoteTotal", styles.CFormat(bdAll));
            doc.setData("AllAvgFollowup", styles.P2Format(nAllFeedback, nAll));

            // Specified percentages use the specified count as their base, not nTotalQuotes. With
            // 2 won, 1 lost and 1 unknown specified quote, SpecifiedWonPercentage is formatted
            // from (2, 4).
            int nSpecifiedKnown = (nSpecifiedWon + nSpecifiedLost);
            int nSpecified = nSpecifiedKnown + nSpecifiedUnknown;
            doc.setData("SpecifiedWonCount", ""+nSpecifiedWon);
            doc.setData("SpecifiedWonPercentage", styles.P2Format(nSpecifiedWon, nSpecified));
            doc.setData("SpecifiedWonQuoteTotal", styles.CFormat(bdSpecifiedWon));
            doc.setData("SpecifiedWonAvgFollowup", styles.P2Format(nSpecifiedWonFeedback, nSpecifiedWon));
            doc.setData("SpecifiedLostCount", ""+nSpecifiedLost);
            doc.setData("SpecifiedLostPercentage", styles.P2Format(nSpecifiedLost, nSpecified));
            doc.setData("SpecifiedLostQuoteTotal", styles.CFormat(bdSpecifiedLost));
            doc.setData("SpecifiedLostAvgFollowup", styles.P2Format(nSpecifiedLostFeedback, nSpecifiedLost));

            BigDecimal bdSpecifiedKnown = bdSpecifiedWon.add(bdSpecifiedLost);
            double nSpecifiedKnownFeedback = (nSpecifiedWonFeedback + nSpecifiedLostFeedback);
            doc.setData("SpecifiedKnownCount", ""+nSpecifiedKnown);
            doc.setData("SpecifiedKnownPercentage", styles.P2Format(nSpecifiedKnown, nSpecified));
            doc.setData("SpecifiedKnownQuoteTotal", styles.CFormat(bdSpecifiedKnown));
            doc.setData("SpecifiedKnownAvgFollowup", styles.P2Format(nSpecifiedKnownFeedback, nSpecifiedKnown));

            doc.setData("SpecifiedUnknownCount", ""+nSpecifiedUnknown);
            doc.setData("SpecifiedUnknownPercentage", styles.P2Format(nSpecifiedUnknown, nSpecified));
            doc.setData("SpecifiedUnknownQuoteTotal", styles.CFormat(bdSpecifiedUnknown));
            doc.setData("SpecifiedUnknownAvgFollowup", styles.P2Format(nSpecifiedUnknownFeedback, nSpecifiedUnknown));

            BigDecimal bdSpecified = bdSpecifiedKnown.add(bdSpecifiedUnknown);
            double nSpecifiedFeedback = (nSpecifiedKnownFeedback + nSpecifiedUnknownFeedback);
            doc.setData("SpecifiedCount", ""+nSpecified);
            // The group total is compared with itself, so it is always the whole group, just as
            // NotSpecPercentage is below.
            doc.setData("SpecifiedPercentage", styles.P2Format(nSpecified, nSpecified));
            doc.setData("SpecifiedQuoteTotal", styles.CFormat(bdSpecified));
            doc.setData("SpecifiedAvgFollowup", styles.P2Format(nSpecifiedFeedback, nSpecified));

            // The not-specified figures follow the same pattern as the specified ones, with
            // nNotSpec as the percentage base for each of its categories.
            int nNotSpecKnown = (nNotSpecWon + nNotSpecLost);
            int nNotSpec = nNotSpecKnown + nNotSpecUnknown;
            doc.setData("NotSpecWonCount", ""+nNotSpecWon);
            doc.setData("NotSpecWonPercentage", styles.P2Format(nNotSpecWon, nNotSpec));
            doc.setData("NotSpecWonQuoteTotal", styles.CFormat(bdNotSpecWon));
            doc.setData("NotSpecWonAvgFollowup", styles.P2Format(nNotSpecWonFeedback, nNotSpecWon));
            doc.setData("NotSpecLostCount", ""+nNotSpecLost);
            doc.setData("NotSpecLostPercentage", styles.P2Format(nNotSpecLost, nNotSpec));
            doc.setData("NotSpecLostQuoteTotal", styles.CFormat(bdNotSpecLost));
            doc.setData("NotSpecLostAvgFollowup", styles.P2Format(nNotSpecLostFeedback, nNotSpecLost));

            BigDecimal bdNotSpecKnown = bdNotSpecWon.add(bdNotSpecLost);
            double nNotSpecKnownFeedback = (nNotSpecWonFeedback + nNotSpecLostFeedback);
            doc.setData("NotSpecKnownCount", ""+nNotSpecKnown);
            doc.setData("NotSpecKnownPercentage", styles.P2Format(nNotSpecKnown, nNotSpec));
            doc.setData("NotSpecKnownQuoteTotal", styles.CFormat(bdNotSpecKnown));
            doc.setData("NotSpecKnownAvgFollowup", styles.P2Format(nNotSpecKnownFeedback, nNotSpecKnown));

            doc.setData("NotSpecUnknownCount", ""+nNotSpecUnknown);
            doc.setData("NotSpecUnknownPercentage", styles.P2Format(nNotSpecUnknown, nNotSpec));
            doc.setData("NotSpecUnknownQuoteTotal", styles.CFormat(bdNotSpecUnknown));
            doc.setData("NotSpecUnknownAvgFollowup", styles.P2Format(nNotSpecUnknownFeedback, nNotSpecUnknown));

            BigDecimal bdNotSpec = bdNotSpecKnown.add(bdNotSpecUnknown);
            double nNotSpecFeedback = (nNotSpecKnownFeedback + nNotSpecUnknownFeedback);
            doc.setData("NotSpecCount", ""+nNotSpec);
            doc.setData("NotSpecPercentage", styles.P2Format(nNotSpec, nNotSpec));
            doc.setData("NotSpecQuoteTotal", styles.CFormat(bdNotSpec));
            doc.setData("NotSpecAvgFollowup", styles.P2Format(nNotSpecFeedback, nNotSpec));
        }
        // Null here means the query matched no quotes, and printNow then adds no document for it.
        return doc;
    }


    /**
     * Does nothing unless bDetail is set. When bShowStatus is off the Status cell is left unset. A
     * status code with no match prints as "null" through the string concatenation.
     */
    void printQuote(DynamicTable dt, CHSC_QUOTE quote, BigDecimal bdTotalPrice, Date date, String strCommitted, String strQuoted) throws Exception
    {
        if (bDetail)
        {
            // The set calls that follow take only a column index, so they fill the row added here.
            dt.addRow("");
            dt.set(DistributorSuccess.COL_Project, quote.getCleanJobName(true));
            if (bShowStatus) {
                CHSC_QUOTE_STATUS status = CHSC_QUOTE_STATUS.getByCode(quote.getStatus());
                dt.set(DistributorSuccess.COL_Status, "" + status);
            }
            dt.set(DistributorSuccess.COL_Quoter, quote.getQuoterUserID());
            dt.set(DistributorSuccess.COL_BidDate, styles.DFormat(quote.getBidDate()));
            dt.set(DistributorSuccess.COL_QuoteTotal, styles.CFormat(bdTotalPrice));
            dt.set(DistributorSuccess.COL_LastFeedback, styles.DFormat(date));
            dt.set(DistributorSuccess.COL_Committed, strCommitted);
            dt.set(DistributorSuccess.COL_Quoted, strQuoted);
        }
    }
}
