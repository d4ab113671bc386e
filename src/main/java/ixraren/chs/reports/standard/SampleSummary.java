/*
 * Shows sample-item checkout activity in a dialog, as an HTML table grouped by customer,
 * manufacturer or user, either as counts or as per-checkout detail. Pressing Update builds SQL
 * from the chosen grouping, the timeframe and three sets of selected IDs, runs it on the user
 * context's connection, and renders the rows into the text pane. Each summary row is a link;
 * clicking it toggles that ID in the matching set, and the radio-button labels echo the sets.
 * Those sets narrow the next Update, and Reset empties them. The context is assigned only in
 * activate, and every query needs it.
 */
package ixraren.chs.reports.standard;

import ixraren.chs.UserContext;
import ixraren.chs.UserLogin;
import ixraren.chs.samples.SMPL_ITEM;
import ixraren.chs.samples.SMPL_ITEM_CHECKOUT;
import ixraren.print.Styles;
import ixraren.sql.DBObject;
import ixraren.swing.GUI;
import ixraren.swing.Message;
import ixraren.swing.PrintableTextPane;
import ixraren.util.StringExtras;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashSet;
import java.util.Iterator;

import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;

import norian.calendar.FromToTimeframe;
import norian.calendar.FromToTimeframe_data;
import ingen.oasis.core.session.ISecurityConstants;

public class SampleSummary extends JDialog {

  /**
   * Created in each constructor and bound to the pane, so clicks on links in the generated HTML
   * reach localLaunch.
   */
  OASISLink link;

  /**
   * Supplies the database connection and database time that every query and object lookup here
   * uses.
   */
  UserContext context;

  Styles styles = Styles.getInstance();

  String strUserID;

  ButtonGroup bg = new ButtonGroup();

  JPanel jPanel1 = new JPanel();

  Box box1;

  JPanel jPanel4 = new JPanel();

  FromToTimeframe cmbTimeframe = new FromToTimeframe();

  GridLayout gridLayout2 = new GridLayout();

  FlowLayout flowLayout2 = new FlowLayout();

  JPanel jPanel5 = new JPanel();

  JPanel jPanel6 = new JPanel();

  FlowLayout flowLayout1 = new FlowLayout();

  JScrollPane jScrollPane1 = new JScrollPane();

  PrintableTextPane ta = new PrintableTextPane();

  /**
   * Distributor IDs picked by clicking summary links; when non-empty, getFilter restricts results
   * to checkouts shown to one of them.
   */
  HashSet hDistributorID = new HashSet();

  /**
   * Manufacturer IDs picked by clicking links; when non-empty, getFilter adds an
   * item.ManufacturerID IN list.
   */
  HashSet hManufacturerID = new HashSet();

  /**
   * User IDs picked by clicking links; when non-empty, getFilter adds a ck.UserID IN list.
   */
  HashSet hUserID = new HashSet();

  GridLayout gridLayout1 = new GridLayout();

  JPanel jPanel3 = new JPanel();

  GridLayout gridLayout3 = new GridLayout();

  JRadioButton rbByUser = new JRadioButton();

  JRadioButton rbByManufacturer = new JRadioButton();

  JRadioButton rbByCustomer = new JRadioButton();

  JCheckBox cbDetail = new JCheckBox();

  JButton cmdUpdate = new JButton();

  JButton cmdReset = new JButton();

  JButton cmdPrint = new JButton();

  /**
   * Joins the DBObject.quote form of each element with ", ", in HashSet iteration order rather
   * than click order. An empty set returns null rather than an empty string, which updateRB relies
   * on to choose the bare label.
   */
  String unroll(HashSet hs) {
    String strList = null;

    Iterator i = hs.iterator();

    while (i.hasNext())
    {
      if (strList == null)
        strList = "";
      else
        strList = strList + ", ";

      strList = strList + DBObject.quote((String) i.next());
    }

    return strList;
  }

  /**
   * Rewrites all three radio-button labels from the current ID sets, so the user can see which
   * filters the next Update will apply.
   */
  void updateRB() {
    String strDistributorIDs = unroll(hDistributorID);

    if (strDistributorIDs == null)
      rbByCustomer.setText("By Customer");
    else
      rbByCustomer.setText("By Customer: " + strDistributorIDs);

    String strManufacturerIDs = unroll(hManufacturerID);

    if (strManufacturerIDs == null)
      rbByManufacturer.setText("By Manufacturer");
    else
      rbByManufacturer.setText("By Manufacturer: " + strManufacturerIDs);

    String strUserIDs = unroll(hUserID);

    if (strUserIDs == null)
      rbByUser.setText("By User");
    else
      rbByUser.setText("By User: " + strUserIDs);
  }

  /**
   * Link handler that turns clicks in the report into filter changes instead of opening anything.
   */
  public class OASISLink extends ixraren.chs.swing.OASISLink {
    OASISLink(Component cmp, PrintableTextPane ta) {
      super(cmp);

      ta.addHyperlinkListener(this);

      // Passes false to setShowAction.
      setShowAction(false);
    }

    /**
     * Splits the href at ":" into a prefix and an ID, matching the prefix:id form that
     * updateSummary writes. A matching prefix toggles the ID: a second click on the same link
     * removes it again. An unknown prefix changes no set, but the labels are still refreshed.
     * Returns true for every link.
     */
    public boolean localLaunch(Component cmp, String strLink) {
      String strL = StringExtras.splitL(strLink, ":");
      String strR = StringExtras.splitR(strLink, ":");

      if (strL.equals("DistributorID"))
      {
        if (hDistributorID.contains(strR))
          hDistributorID.remove(strR);
        else
          hDistributorID.add(strR);
      }

      if (strL.equals("ManufacturerID"))
      {
        if (hManufacturerID.contains(strR))
          hManufacturerID.remove(strR);
        else
          hManufacturerID.add(strR);
      }

      if (strL.equals("UserID"))
      {
        if (hUserID.contains(strR))
          hUserID.remove(strR);
        else
          hUserID.add(strR);
      }

      updateRB();

      return true;
    }
  }

  /**
   * Opens the dialog owned by the nearest enclosing dialog, or else frame, of comp. It fetches a
   * context for the samples application in report mode, then sizes and centres the window before
   * showing it. Any exception is reported through Message.
   */
  public static void activate(Component comp, String strUserID) {
    SampleSummary prt = null;

    if (GUI.locateJDialog(comp) != null)
      prt = new SampleSummary(GUI.locateJDialog(comp));
    else
      if (GUI.locateJFrame(comp) != null)
        prt = new SampleSummary(GUI.locateJFrame(comp));

    try {
      // Must happen before the dialog is shown, because update reads context as soon as the user
      // presses Update.
      prt.context = UserLogin.getContext(comp, ISecurityConstants.nAppSamples, ISecurityConstants.nModeReport);
      prt.pack();
      // The fixed 500x400 size replaces whatever pack computed, so the window opens at the same
      // size each time.
      prt.setSize(500, 400);
      GUI.centerWindowOnWindow(prt, comp);

      // Stored on the dialog.
      prt.strUserID = strUserID;

      prt.setVisible(true);
    }
    catch (Exception ex) {
      Message.msg(comp, "Error printing kit labels", ex);
    }
  }

  /**
   * Builds the components, then attaches the link handler to the pane. A failure in either step is
   * only printed, so the dialog may still appear.
   */
  public SampleSummary(JFrame frm) {
    super(frm);

    try {
      jbInit();

      link = new OASISLink(this, ta);
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Same as the frame-owned constructor, for when the caller sits inside another dialog.
   */
  public SampleSummary(JDialog frm) {
    super(frm);

    try {
      jbInit();

      link = new OASISLink(this, ta);
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   *  Component initialization
   */
  private void jbInit() throws Exception {
    // Lays out a top row holding the Update/Print/Reset column, the timeframe with the detail
    // checkbox, and the three grouping radios. The report pane fills the scrollable centre.
    box1 = Box.createHorizontalBox();
    flowLayout1.setAlignment(FlowLayout.LEFT);

    jPanel1.setLayout(flowLayout1);
    setDefaultCloseOperation(DISPOSE_ON_CLOSE);
    setTitle("Sample Summary");

    jPanel4.setLayout(gridLayout2);
    cmbTimeframe.setCaption("Timeframe:  ");
    gridLayout2.setRows(2);

    flowLayout2.setHgap(0);
    flowLayout2.setVgap(0);
    jPanel5.setLayout(flowLayout2);

    ta.setEditable(false);

    // Placeholder text, replaced by the first Update.
    ta.setText("Press update to refresh view");

    jPanel6.setLayout(gridLayout1);
    gridLayout1.setRows(3);

    jPanel3.setLayout(gridLayout3);
    gridLayout3.setRows(3);
    rbByUser.setText("By User");

    rbByManufacturer.setText("By Manufacturer");

    // Starts with Customer selected; the shared button group then keeps exactly one of the three
    // grouping radios selected.
    rbByCustomer.setSelected(true);
    rbByCustomer.setText("By Customer");

    cbDetail.setText("Show detail");

    cmdUpdate.setMargin(new Insets(0, 0, 0, 0));
    cmdUpdate.setText("Update");
    cmdUpdate.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        cmdUpdate_actionPerformed(e);
      }
    });

    cmdReset.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        cmdReset_actionPerformed(e);
      }
    });

    cmdReset.setText("Reset");
    cmdReset.setMargin(new Insets(0, 0, 0, 0));

    cmdPrint.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        cmdPrint_actionPerformed(e);
      }
    });

    cmdPrint.setText("Print");
    cmdPrint.setMargin(new Insets(0, 0, 0, 0));
    box1.add(jPanel6, null);
    getContentPane().add(jPanel1, BorderLayout.NORTH);
    jPanel1.add(box1, null);
    box1.add(jPanel4, null);
    jPanel4.add(cmbTimeframe, null);
    jPanel4.add(jPanel5, null);
    jPanel5.add(cbDetail, null);
    box1.add(jPanel3, null);
    jPanel3.add(rbByUser, null);
    jPanel3.add(rbByManufacturer, null);
    jPanel3.add(rbByCustomer, null);
    getContentPane().add(jScrollPane1, BorderLayout.CENTER);
    jScrollPane1.setViewportView(ta);
    bg.add(rbByUser);
    bg.add(rbByManufacturer);
    bg.add(rbByCustomer);
    jPanel6.add(cmdUpdate, null);
    jPanel6.add(cmdPrint, null);
    jPanel6.add(cmdReset, null);
  }

  /**
   * Wraps update so that any SQL or lookup failure becomes a message box instead of escaping the
   * event thread.
   */
  void cmdUpdate_actionPerformed(ActionEvent e) {
    try {
      update();
    }
    catch (Exception ex) {
      Message.msg(this, "Error updating sample summary", ex);
    }
  }

  /**
   * Returns extra conditions, each beginning with AND, to be appended after a query's fixed join
   * conditions; with no timeframe and empty sets it returns "". Pass bFold true only when the
   * caller's query already joins SMPL_ITEM_SHOWNTO as shown, so the distributor test can use that
   * alias directly. With false, it uses a correlated subquery that checks whether any shown row
   * for the same checkout matches.
   */
  String getFilter(boolean bFold) {
    String strTimeframeFrom = cmbTimeframe.getValueFrom();
    String strTimeframeTo = cmbTimeframe.getValueTo();

    String strFilter = "";

    // The timeframe applies only when a from value is present; the to value is parsed alongside it
    // whether or not it is filled.
    if (strTimeframeFrom.length() > 0)
    {
      FromToTimeframe_data data = new FromToTimeframe_data();
      data.parseFrom(strTimeframeFrom);
      data.parseTo(strTimeframeTo);

      // FromToTimeframe_data turns the parsed range into a condition on ck.DateOut, using the
      // connection and the database's current time.
      strFilter +=
              " AND "
                  + data.getQuery(context.getAnyConnection(), "ck.DateOut",
                      context.getDBTime());
    }

    if (hDistributorID.size() > 0)
    {
      String strList = null;

      Iterator i = hDistributorID.iterator();

      while (i.hasNext())
      {
        if (strList == null)
          strList = "";
        else
          strList = strList + ", ";

        strList = strList + DBObject.quote((String) i.next());
      }

      // Example: with IDs A and B and bFold true, this appends " AND shown.DistributorID IN
      // (quote(A), quote(B)) ".
      if (bFold)
        strFilter += " AND shown.DistributorID IN (" + strList + ") ";
      else
        strFilter +=
                "AND ((SELECT COUNT(*) "
                    + "FROM SMPL_ITEM_SHOWNTO shown "
                    + " WHERE shown.DBID = ck.DBID "
                    + " AND shown.SampleKitID = ck.SampleKitID "
                    + " AND shown.CheckoutID = ck.CheckoutID "
                    + " AND shown.DistributorID IN (" + strList + ")) > 0) ";
    }

    if (hManufacturerID.size() > 0)
    {
      // Builds the quoted, comma-separated list inline; bFirst suppresses the separator before the
      // first ID.
      strFilter += "AND item.ManufacturerID IN (";

      boolean bFirst = true;

      Iterator i = hManufacturerID.iterator();

      while (i.hasNext())
      {
        if (bFirst)
          bFirst = false;
        else
          strFilter += ", ";

        strFilter += DBObject.quote((String) i.next());
      }

      strFilter += ") ";
    }

    if (hUserID.size() > 0)
    {
      strFilter += "AND ck.UserID IN (";

      boolean bFirst = true;

      Iterator i = hUserID.iterator();

      while (i.hasNext())
      {
        if (bFirst)
          bFirst = false;
        else
          strFilter += ", ";

        strFilter += DBObject.quote((String) i.next());
      }

      strFilter += ") ";
    }

    return strFilter;
  }

  /**
   * Writes a heading and an open table with one row per group: a link whose href is prefix:id and
   * a count. The prefix is one of the three that localLaunch recognises, so clicking a row toggles
   * that ID as a filter. The table is closed by update, not here.
   */
  void updateSummary(StringBuffer sb) throws SQLException {
    String strQuery = "";
    String strPrefix = "";

    if (rbByCustomer.isSelected())
    {
      strPrefix = "DistributorID";
      sb.append("<H1>Activity by Customer</H1>");
      sb.append("<table>\n");
      sb.append("<TR>");
      sb.append("<TH>Customer</TH>");
      sb.append("<TH>Count</TH>");
      sb.append("</TR>\n");
      // The count is taken over shown rows, so a checkout shown to two distributors adds one to
      // each of their counts.
      strQuery =
              " SELECT dist.DistributorID, dist.DistributorName, COUNT(*) "
                  + "   FROM SMPL_ITEM item, SMPL_ITEM_CHECKOUT ck, SMPL_ITEM_SHOWNTO shown, CHSC_DISTRIBUTORS dist "
                  + "  WHERE item.DBID = ck.DBID "
                  + "   AND item.SampleKitID = ck.SampleKitID "
                  + "   AND shown.DBID = ck.DBID "
                  + "   AND shown.SampleKitID = ck.SampleKitID "
                  + "   AND shown.CheckoutID = ck.CheckoutID "
                  + "   AND shown.DistributorID = dist.DistributorID   "
                  + getFilter(true)
                  + " GROUP BY dist.DistributorID, dist.DistributorName "
                  + " ORDER BY dist.DistributorName ";
    }
    else
      if (rbByManufacturer.isSelected())
      {
        // Joins only items, checkouts and manufacturers, so getFilter(false) must reach the
        // distributor table through its subquery.
        strPrefix = "ManufacturerID";
        sb.append("<H1>Activity by Manufacturer</H1>\n");
        sb.append("<table>\n");
        sb.append("<TR>");
        sb.append("<TH>Manufacturer</TH>");
        sb.append("<TH>Count</TH>");
        sb.append("</TR>\n");
        strQuery =
                " SELECT mfg.ManufacturerID, mfg.ManufacturerName, COUNT(*) "
                    + " FROM SMPL_ITEM item, SMPL_ITEM_CHECKOUT ck, CHSC_MANUFACTURERS mfg "
                    + " WHERE item.DBID = ck.DBID "
                    + " AND item.SampleKitID = ck.SampleKitID "
                    + " AND item.ManufacturerID = mfg.ManufacturerID "
                    + getFilter(false)
                    + " GROUP BY mfg.ManufacturerID, mfg.ManufacturerName "
                    + " ORDER BY mfg.ManufacturerName ";
      }
      else
        if (rbByUser.isSelected())
        {
          strPrefix = "UserID";
          sb.append("<H1>Activity by User</H1>\n");
          sb.append("<table>\n");
          sb.append("<TR>");
          sb.append("<TH>User</TH>");
          sb.append("<TH>Count</TH>");
          sb.append("</TR>\n");
          // Joins first and last name with + in SQL and groups and orders by that expression, so
          // the name column and the sort agree.
          strQuery =
                  " SELECT u.UserID, u.FirstName + ' ' + u.LastName, COUNT(*) "
                      + " FROM SMPL_ITEM item, SMPL_ITEM_CHECKOUT ck, CHSC_USERS u"
                      + " WHERE item.DBID = ck.DBID "
                      + " AND item.SampleKitID = ck.SampleKitID "
                      + " AND ck.UserID = u.UserID " + getFilter(false)
                      + " GROUP BY u.UserID, u.FirstName + ' ' + u.LastName "
                      + " ORDER BY u.FirstName + ' ' + u.LastName ";
        }

    ResultSet res = context.getAnyConnection().createStatement().executeQuery(
        strQuery);

    while (res.next())
    {
      sb.append("<TR>\n");
      sb.append("<TD>");
      // The first column (the ID) goes into the href, and the second (the display name) becomes
      // the link text.
      sb.append("<a href=\"" + strPrefix + ":" + res.getString(1) + "\">");
      sb.append(res.getString(2));
      sb.append("</a>");
      sb.append("</TD>\n");

      sb.append("<TD align=right>");
      sb.append(res.getString(3));
      sb.append("</TD>\n");
      sb.append("</TR>\n");
    }

    DBObject.close(res);
  }

  /**
   * Lists each checkout under a bold name row for its group, with part number and out and in
   * dates. Rows are ordered by name, so each group's rows arrive together and a single change test
   * on the name is enough to start a new group. Each row loads its SMPL_ITEM and
   * SMPL_ITEM_CHECKOUT to get the displayed values.
   */
  void updateDetail(StringBuffer sb) throws SQLException {
    Connection conn = context.getAnyConnection();

    String strQuery = "";

    if (rbByCustomer.isSelected())
    {
      sb.append("<H1>Detailed Activity by Customer</H1>");
      sb.append("<table>\n");
      sb.append("<TR>");
      sb.append("<TH>Item</TH>");
      sb.append("<TH>Out</TH>");
      sb.append("<TH>In</TH>");
      sb.append("</TR>\n");
      // Groups by every selected column, which collapses duplicate rows that the shown join would
      // produce for the same distributor and checkout.
      strQuery =
              " SELECT dist.DistributorName, ck.DBID, ck.SampleKitID, ck.CheckoutID, ck.DateOut, ck.DateIn "
                  + " FROM SMPL_ITEM item, SMPL_ITEM_CHECKOUT ck, SMPL_ITEM_SHOWNTO shown, CHSC_DISTRIBUTORS dist "
                  + "  WHERE item.DBID = ck.DBID "
                  + "   AND item.SampleKitID = ck.SampleKitID "
                  + "   AND shown.DBID = ck.DBID "
                  + "   AND shown.SampleKitID = ck.SampleKitID "
                  + "   AND shown.CheckoutID = ck.CheckoutID "
                  + "   AND shown.DistributorID = dist.DistributorID   "
                  + getFilter(true)
                  + " GROUP BY dist.DistributorName, ck.DBID, ck.SampleKitID, ck.CheckoutID, ck.DateOut, ck.DateIn "
                  + " ORDER BY dist.DistributorName ";
    }
    else
      if (rbByManufacturer.isSelected())
      {
        sb.append("<H1>Detailed Activity by Manufacturer</H1>\n");
        sb.append("<table>\n");
        sb.append("<TR>");
        sb.append("<TH>Item</TH>");
        sb.append("<TH>Out</TH>");
        sb.append("<TH>In</TH>");
        sb.append("</TR>\n");
        strQuery =
                " SELECT mfg.ManufacturerName, ck.DBID, ck.SampleKitID, ck.CheckoutID, ck.DateOut, ck.DateIn "
                    + " FROM SMPL_ITEM item, SMPL_ITEM_CHECKOUT ck, CHSC_MANUFACTURERS mfg "
                    + " WHERE item.DBID = ck.DBID "
                    + " AND item.SampleKitID = ck.SampleKitID "
                    + " AND item.ManufacturerID = mfg.ManufacturerID "
                    + getFilter(false)
                    + " GROUP BY mfg.ManufacturerName, ck.DBID, ck.SampleKitID, ck.CheckoutID, ck.DateOut, ck.DateIn "
                    + " ORDER BY mfg.ManufacturerName ";
      }
      else
        if (rbByUser.isSelected())
        {
          sb.append("<H1>Detailed Activity by User</H1>\n");
          sb.append("<table>\n");
          sb.append("<TR>");
          sb.append("<TH>Item</TH>");
          sb.append("<TH>Out</TH>");
          sb.append("<TH>In</TH>");
          sb.append("</TR>\n");
          strQuery =
                  " SELECT u.FirstName + ' ' + u.LastName, ck.DBID, ck.SampleKitID, ck.CheckoutID, ck.DateOut, ck.DateIn "
                      + " FROM SMPL_ITEM item, SMPL_ITEM_CHECKOUT ck, CHSC_USERS u"
                      + " WHERE item.DBID = ck.DBID "
                      + " AND item.SampleKitID = ck.SampleKitID "
                      + " AND ck.UserID = u.UserID " + getFilter(false)
                      + " GROUP BY u.FirstName + ' ' + u.LastName, ck.DBID, ck.SampleKitID, ck.CheckoutID, ck.DateOut, ck.DateIn "
                      + " ORDER BY u.FirstName + ' ' + u.LastName ";
        }

    ResultSet res = conn.createStatement().executeQuery(strQuery);

    // Holds the name of the current group; null before the first row, so the first row always
    // writes a header.
    String strLastName = null;

    while (res.next())
    {
      String strName = res.getString(1);
      String strDBID = res.getString(2);
      int nSampleKitID = res.getInt(3);
      int nCheckoutID = res.getInt(4);

      // Two extra lookups per result row, one for the item and one for the checkout, both keyed on
      // the columns the query returned.
      SMPL_ITEM item = SMPL_ITEM.getSampleKit(context, strDBID, nSampleKitID);
      SMPL_ITEM_CHECKOUT ck = SMPL_ITEM_CHECKOUT.getCheckout(conn, item,
          nCheckoutID);

      // isEqualNULL is used so a null name is compared without throwing.
      if (!StringExtras.isEqualNULL(strName, strLastName))
      {
        // Writes an empty row as a separator between groups, but not before the first one.
        if (strLastName != null)
        {
          sb.append("<TR>\n");
          sb.append("</TR>\n");
        }

        sb.append("<TR>\n");
        sb.append("<TD><B>");
        sb.append(strName);
        sb.append("</B></TD>\n");
        sb.append("</TR>\n");

        strLastName = strName;
      }

      sb.append("<TR>\n");
      sb.append("<TD>");
      sb.append(item.getPartNumber());
      sb.append("</TD>\n");

      sb.append("<TD align=right>");
      sb.append(styles.DFormat(ck.getDateOut()));
      sb.append("</TD>\n");

      sb.append("<TD align=right>");
      sb.append(styles.DFormat(ck.getDateIn()));
      sb.append("</TD>\n");
      sb.append("</TR>\n");
    }

    DBObject.close(res);
  }

  /**
   * Wraps the report in an HTML page and chooses detail or summary from the checkbox. Both
   * builders leave the table open, so it is closed here before the page is put into the pane.
   */
  void update() throws SQLException {
    StringBuffer sb = new StringBuffer();

    sb.append("<HTML>\n");
    sb.append("<HEAD></HEAD>\n");
    sb.append("<BODY bgcolor=\"#E3DBE3\" alink=\"#000099\" link=\"#000099\" vlink=\"#cc0000\">\n");

    if (cbDetail.isSelected())
      updateDetail(sb);
    else
      updateSummary(sb);

    sb.append("</table>\n");

    sb.append("</BODY>\n");
    sb.append("</HTML>\n");

    ta.setHTML(sb.toString());
  }

  /**
   * Clears every filter and relabels the radios; the displayed report is unchanged until Update is
   * pressed again.
   */
  void cmdReset_actionPerformed(ActionEvent e) {
    hDistributorID.clear();
    hManufacturerID.clear();
    hUserID.clear();

    updateRB();
  }

  /**
   * Prints the report as it is currently shown in the pane.
   */
  void cmdPrint_actionPerformed(ActionEvent e) {
    ta.printToPrinter();
  }
}
