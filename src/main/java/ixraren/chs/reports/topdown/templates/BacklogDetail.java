/*
 * Produces the backlog detail report as one print document. It narrows the filter by the chosen
 * time frame and fills the TopdownPOListing template with header data. The Backlog generator then
 * writes sorted order rows into it, and the document is returned only when that generator reports
 * data.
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

public class BacklogDetail extends PODetail {
  public BacklogDetail(UserContext context) { 
      super(context);
      setReportName("Backlog Detail");
  }
  
  public ImageIcon getReportImage() { return Icon.get("TopdownDetail.jpg"); }
  public String getReportDescription() {
    return
        "Backlog Detail\n";
  }
  public Vector getDocuments(Vector vTotals) throws Exception {
    Filter filter = getFilter();
    // The time frame is added only when the full filter panel is in use and a value was chosen, so
    // simple-filter mode keeps the filter as it is.
    if (!bSimpleFilterOnly && !fvTimeframe.isEmpty()) filter.addCommonFilter(fvTimeframe);

    resetStatus();
    setStatus("Initializing");

    Vector vDocs = new Vector();
    Document doc = getDocument("TopdownPOListing.xml");
    doc.setData("ReportTitle", getTitle());
    doc.setData("today", Styles.getInstance().DFormat(DBObject.getDBTime(null)));
    doc.setData("user", context.getUser());
    doc.setData("territory", context.getAssignedTerritory());
    doc.setData("OutputFooter", context.getAssignedTerritory().getOutputFooter());
    doc.setData("OutputHeader", context.getAssignedTerritory().getOutputHeader());
    doc.setData("Group", getFilter().getDisplayableGroupBy());
    doc.setData("Filter",  getFilter().getDisplayable());
    doc.setData("ReportPage", "Y");

    Backlog backlog = new Backlog(context);
    //for a detail, need to estimate the total tranaction count
    int nTransactionCount = backlog.estimateCounts(filter);
    setTransactionCount(nTransactionCount);
    
    // Index 0 of the direction box is passed as true.
    backlog.setSort(cmbField.getSelectedIndex(), cmbUpDown.getSelectedIndex() == 0);
    setStatus("Processing Orders");
    // The third argument is true here and false in the summary, and the earnings check box
    // supplies the last one.
    boolean bHasData = backlog.getDynamicTableTransactions(filter, column, true, doc, this, cbEarnings.isSelected());
    if (bHasData) vDocs.add(doc);

    setStatus("Done.");
    return vDocs;
  }
}
