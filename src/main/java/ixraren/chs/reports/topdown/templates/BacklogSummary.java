/*
 * Produces the backlog summary report. It fills the TopdownBacklogSummary template and lets the
 * Backlog generator write into it through the same steps as the detail report, but with other
 * generator flags. The result vector is empty when the generator reports no data.
 */
package ixraren.chs.reports.topdown.templates;

import ixraren.chs.Icon;
import ixraren.chs.UserContext;
import ixraren.chs.reports.topdown.Filter;
import ixraren.chs.reports.topdown.generator.Backlog;
import ixraren.print.Styles;
import ixraren.print.templates.Document;
import ixraren.sql.DBObject;

import java.util.Vector;

import javax.swing.ImageIcon;

public class BacklogSummary extends PODetail {
  public BacklogSummary(UserContext context) { 
      super(context);
      setReportName("Backlog Summary");
      // The sort controls are hidden, yet the generator still receives whatever the inherited sort
      // boxes currently hold.
      setShowSort(false);
  }
  
  public ImageIcon getReportImage() { return Icon.get("TopdownDetail.jpg"); }
  public String getReportDescription() {
    return
        "Backlog Summary\n";
  }
  public Vector getDocuments(Vector vTotals) throws Exception {
    Filter filter = getFilter();
    if (!bSimpleFilterOnly && !fvTimeframe.isEmpty()) filter.addCommonFilter(fvTimeframe);

    resetStatus();
    setStatus("Initializing");

    Vector vDocs = new Vector();
    Document doc = getDocument("TopdownBacklogSummary.xml");
    doc.setData("ReportTitle", getTitle());
    doc.setData("today", Styles.getInstance().DFormat(DBObject.getDBTime(null)));
    doc.setData("user", context.getUser());
    doc.setData("territory", context.getAssignedTerritory());
    doc.setData("OutputFooter", context.getAssignedTerritory().getOutputFooter());
    doc.setData("OutputHeader", context.getAssignedTerritory().getOutputHeader());
    doc.setData("Group", filter.getDisplayableGroupBy());
    doc.setData("Filter",  filter.getDisplayable());
    doc.setData("ReportPage", "Y");

    Backlog backlog = new Backlog(context);
    // The estimate goes to setTransactionCount before any rows are read.
    int nTransactionCount = backlog.estimateCounts(filter);
    setTransactionCount(nTransactionCount);
    
    backlog.setSort(cmbField.getSelectedIndex(), cmbUpDown.getSelectedIndex() == 0);
    setStatus("Processing Orders");
    // Unlike the detail, this passes false as the third argument and always true as the last, so
    // the earnings check box is ignored here.
    boolean bHasData = backlog.getDynamicTableTransactions(filter, column, false, doc, this, true);
    if (bHasData) vDocs.add(doc);

    setStatus("Done.");
    return vDocs;
  }
}
