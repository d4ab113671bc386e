/*
 * Builds a report as a list of Document objects by splitting the data into every combination of
 * group-by values and letting a subclass produce the documents for each one. getAllDocuments
 * drives a recursion that, at each group-by level, sorts that level's distinct values and adds a
 * FilterValue for each one to a growing list of conditions. At the leaf the conditions go into the
 * shared filter, and the abstract getDocuments(Vector) runs, adding to a totals vector shared by
 * all calls. Progress goes to an optional WaitForMeMonitor through the status and transaction
 * counters.
 */
package ixraren.chs.reports.topdown;

import ixraren.chs.UserContext;
import ixraren.chs.reports.CHSC_REPORT;
import ixraren.chs.reports.ReportControl;
import ixraren.print.templates.Document;
import ixraren.swing.WaitForMeMonitor;

import java.awt.Component;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.ImageIcon;

public abstract class ReportTemplate {

    protected UserContext context;

    WaitForMeMonitor mon = null;

    /**
     * Defaults to 1 so countTransaction can divide before setTransactionCount has been called.
     */
    int nTransactionCount = 1;

    int nTransaction = 0;

    /**
     * Last percentage sent to the monitor; countTransaction only sends a value above it, so
     * progress shown through that path never goes back.
     */
    int nLastShow = 0;

    /**
     * Message repeated with each percentage that countTransaction sends; it is only updated while
     * a monitor is attached.
     */
    String strMessage = "";

    public void setReport(CHSC_REPORT report) {
        this.report = report;
    }

    protected Document getDocument(String strPrimaryKey) throws Exception{
        Document dt = null;
        if( report!=null ){
            dt = report.getDocument(context,strPrimaryKey);
        }
        // Falls back to the older lookup when no report is set or when the report returns null for
        // the key.
        if( dt==null ) dt = ingen.oasis.documents.Document.getDocumentOld(context, strPrimaryKey);
        return dt;
    }

    public abstract void setState(ReportControl obj);

    public abstract void getState(ReportControl obj);

    public abstract void reset();

    public void setGroupBy(GroupBy[] gb) {
        this.gb = gb;
    }

    public GroupBy[] getGroupBy() {
        return gb;
    }

    public void setTitle(String title) {
        strTitle = title;
    }

    public void setReportName(String str) {
        strReportName = str;
    }

    public String getTitle() {
        return strTitle;
    }

    public abstract ImageIcon getReportImage();

    public abstract String getReportDescription();

    public String toString() {
        return strReportName;
    }

    public void setFilter(Filter filter) {
        this.filter = filter;
    }

    public Filter getFilter() {
        return new Filter(filter);
    }

    public Component getReportControls() {
        return null;
    }

    public void resetStatus() {
        nTransactionCount = 1;
        nTransaction = 0;
        nLastShow = 0;
    }

    public void set(WaitForMeMonitor mon) {
        // Counters are cleared before the monitor is attached, so a new run starts from 0 percent.
        resetStatus();
        this.mon = mon;
    }

    public void setStatus(int nPercent, String message) {
        if (mon != null) {
            strMessage = message;
            mon.setStatus(nPercent, message);
            // Recording the percentage keeps countTransaction silent until its own computed value
            // passes it.
            nLastShow = nPercent;
        }
    }

    public void setStatus(String message) {
        if (mon != null) {
            strMessage = message;
            mon.setStatus(nLastShow, message);
            nLastShow = nLastShow;
        }
    }

    public void countTransaction() {
        nTransaction ++;
        if (nTransactionCount > 0) {
            // Integer percentage: 3 of 200 transactions gives 300/200 = 1. With a count of zero or
            // less, only the counter moves.
            int n = (nTransaction * 100) / nTransactionCount;
            if (mon != null)
                if (n > nLastShow) {
                    mon.setStatus(n, strMessage);
                    nLastShow = n;
                }
        }
    }

    public void setTransactionCount(int n) {
        nTransactionCount = n;
    }

    Filter filter = new Filter();

    String strTitle = "Report";

    GroupBy[] gb = null;

    String getCurrentGroupBy = "";

    String strReportName = "Report";

    CHSC_REPORT report = null;   // not required to be set

    public ReportTemplate(String strReportName,UserContext context) {
        this.strReportName = strReportName;
        this.context = context;
    }

    public Vector getAllDocuments() throws Exception {
        // code to group by....
        Vector vBase = new Vector();
        Vector vDocuments = new Vector();
        Vector vTotals = new Vector();
        // Recursion starts at group-by level 0 with no conditions; every leaf call fills vTotals
        // before the totals document is built from it.
        getDocuments(vDocuments, 0, vBase, vTotals);
        // The default getTotalsDocument returns null, so no totals document is added unless a
        // subclass overrides it.
        Document docTotals = getTotalsDocument(vTotals);
        if (docTotals != null) {
            vDocuments.add(docTotals);
        }
        return vDocuments;
    }

    void getDocuments(Vector vDocuments, int nOffset, Vector vBase,
            Vector vTotals) throws Exception {
        // An empty value set at any level means no leaf call below it, so that branch yields no
        // documents.
        if (gb != null && nOffset < gb.length) {
            HashSet hs = gb[nOffset].getValues();
            Object[] values = new Object[hs.size()];
            int nCount = 0;
            for (Iterator it = hs.iterator(); it.hasNext();) {
                values[nCount++] = it.next();
            }
            // The order of the values decides the document order; levels holding {B,A} and {Y,X}
            // give leaf calls A/X, A/Y, B/X, B/Y.
            Arrays.sort(values, new Comparator());
            for (int nValue = 0; nValue < values.length; nValue++) {
                // A copy is made for each value so that sibling values do not share one condition
                // list.
                Vector vGroup = new Vector(vBase);
                GroupBy g = gb[nOffset];
                FilterValue fv = new FilterValue(g.getColumn());
                fv.addValue(values[nValue]);
                vGroup.add(fv);
                getDocuments(vDocuments, nOffset + 1, vGroup, vTotals);
            }
        } else {
            // The shared filter is replaced with this group's conditions before the subclass runs,
            // so getDocuments(Vector) must read the group from the filter.
            filter.setGroupByFilter(vBase);
            if (mon != null) {
                mon.setComments("Processing " + filter.getDisplayableGroupBy());
            }
            Vector vThis = getDocuments(vTotals);
            if (vThis != null) {
                vDocuments.addAll(vThis);
            }
        }
    }

    public abstract Vector getDocuments(Vector vTotals) throws Exception;

    /**
     * Orders group values by their toString text with nulls first, so numbers compare as text:
     * "10" sorts before "9".
     */
    public class Comparator implements java.util.Comparator {

        public int compare(Object o1, Object o2) {
            if (o1 == null && o2 == null)
                return 0;
            if (o1 == null)
                return -1;
            if (o2 == null)
                return 1;
            String text1 = o1.toString();
            String text2 = o2.toString();
            if (text1 == null && text2 == null)
                return 0;
            if (text1 == null)
                return -1;
            if (text2 == null)
                return 1;
            return text1.compareTo(text2);
        }

        public boolean equals(Object object) {
            return false;
        }
    }

    public Document getTotalsDocument(Vector vTotals) throws Exception {
        return null;
    }
}
