/*
 * Builds a tabbed search panel for projects and turns what the user enters into SQL. The Basic,
 * More and Advanced tabs collect text patterns, two date ranges, checkboxes, a rank, eight
 * multi-selectors and free-form condition rows. getFilter reads all of these widgets and writes a
 * WHERE fragment over a caller-given alias for CHSC_PROJECT. Most criteria become "(SELECT
 * COUNT(*) ...) > 0" tests against related quote and bid-package tables, and doFind wraps that
 * fragment with the security filter and loads the matching projects. getVisualParameters reads the
 * same widgets to build a readable summary, getXML and setXML save and restore them, and reset
 * clears them. The constructor must finish building the widgets and the condition model before any
 * of these methods run.
 */
package ixraren.chs.projects;

import ixraren.chs.DBLogin;
import ixraren.chs.UserContext;
import ixraren.chs.quotes.CHSC_QUOTE_STATUS;
import ixraren.chs.specialization.Specialization;
import ixraren.chs.supervisor.CHSC_DISTRIBUTORS;
import ixraren.chs.swing.MultiSelectorAccount;
import ixraren.chs.swing.MultiSelectorDistributor;
import ixraren.chs.swing.MultiSelectorManufacturer;
import ixraren.chs.swing.MultiSelectorUser;
import ixraren.chs.swing.MultiSelectorWorkgroup;
import ixraren.sql.DBObject;
import ixraren.sql.IntegratedTable;
import ixraren.swing.LabeledComboBox;
import ixraren.swing.LabeledField;
import ixraren.util.Debug;
import ixraren.util.PreferencesXML;
import ixraren.util.StringExtras;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.sql.Connection;
import java.sql.SQLException;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;

import norian.calendar.FromToTimeframe;
import norian.calendar.FromToTimeframe_data;
import norian.sql.Quote;
import norian.swing.images.Icon;

/**
 * Uses the inherited setTabPlacement and add(component, title) calls to lay the three criteria
 * panels out as tabs on the right.
 */
public class FindPanel extends ixraren.chs.swing.FindPanel {


  /**
   * Has no widget of its own and is changed only through setActiveOnly. When true, getFilter keeps
   * only projects with at least one bid package whose Active is 'Y', and the summary says "Active
   * Only". getXML does not store it and reset does not clear it.
   */
  boolean bActiveOnly = false;

  /**
   * Takes effect on the next call to getFilter or getVisualParameters; nothing is re-queried here.
   */
  public void setActiveOnly(boolean active){
    bActiveOnly = active;
  }

  /**
   * Each entry has five cells: table name, field name, a third cell, a description and a final
   * null. The third cell is "CustomerID" only on the DistributorID rows and null elsewhere, and
   * only the first CHSC_QUOTE row has a description. Entries are passed whole to the Row
   * constructor. New Advanced rows always start from entry 0, CHSC_PROJECT.DBID. The array is
   * static, so every panel instance shares it.
   */
  static Object[][] conditions = {

    // CHSC_PROJECT
    {"CHSC_PROJECT", "DBID", null, "", null},
    {"CHSC_PROJECT", "ProjectID", null, "", null},
    {"CHSC_PROJECT", "ProjectName", null, "", null},
    {"CHSC_PROJECT", "Location", null, "", null},
    {"CHSC_PROJECT", "LocationState", null, "", null},
    {"CHSC_PROJECT", "Active", null, "", null},
    {"CHSC_PROJECT", "Notes", null, "", null},
    {"CHSC_PROJECT", "NextBidNumber", null, "", null},
    {"CHSC_PROJECT", "LockedBy", null, "", null},
    {"CHSC_PROJECT", "CreateTerritoryID", null, "", null},
    {"CHSC_PROJECT", "CreateUserID", null, "", null},
    {"CHSC_PROJECT", "CreateDate", null, "", null},
    {"CHSC_PROJECT", "UpdateUserID", null, "", null},
    {"CHSC_PROJECT", "UpdateDate", null, "", null},

 // CHSC_PROJECTBIDPACKAGE
    {"CHSC_PROJECTBIDPACKAGE", "SpecifiedProject", null, "", null},
    {"CHSC_PROJECTBIDPACKAGE", "PackageName", null, "", null},
    {"CHSC_PROJECTBIDPACKAGE", "Owner", null, "", null},
    {"CHSC_PROJECTBIDPACKAGE", "Active", null, "", null},
    {"CHSC_PROJECTBIDPACKAGE", "StartDate", null, "", null},
    {"CHSC_PROJECTBIDPACKAGE", "CompletionDate", null, "", null},
    {"CHSC_PROJECTBIDPACKAGE", "Valuation", null, "", null},
    {"CHSC_PROJECTBIDPACKAGE", "GCAwarded", null, "", null},
    {"CHSC_PROJECTBIDPACKAGE", "GCDistributorID", null, "", null},
    {"CHSC_PROJECTBIDPACKAGE", "GCContactDBID", null, "", null},
    {"CHSC_PROJECTBIDPACKAGE", "GCContactID", null, "", null},
    {"CHSC_PROJECTBIDPACKAGE", "ECAwarded", null, "", null},
    {"CHSC_PROJECTBIDPACKAGE", "ECDistributorID", null, "", null},
    {"CHSC_PROJECTBIDPACKAGE", "ECContactDBID", null, "", null},
    {"CHSC_PROJECTBIDPACKAGE", "ECContactID", null, "", null},
    {"CHSC_PROJECTBIDPACKAGE", "LowDistributorID", null, "", null},
    {"CHSC_PROJECTBIDPACKAGE", "Followed1UserID", null, "", null},
    {"CHSC_PROJECTBIDPACKAGE", "Followed2UserID", null, "", null},
    {"CHSC_PROJECTBIDPACKAGE", "Followed3UserID", null, "", null},
    {"CHSC_PROJECTBIDPACKAGE", "Notes", null, "", null},

   // CHSC_PROJECTBIDFOLLOWUP
    {"CHSC_PROJECTBIDFOLLOWUP", "DistributorID", "CustomerID", "", null},
    {"CHSC_PROJECTBIDFOLLOWUP", "ContactDBID", null, "", null},
    {"CHSC_PROJECTBIDFOLLOWUP", "ContactID", null, "", null},
    {"CHSC_PROJECTBIDFOLLOWUP", "FreeFormATT", null, "", null},
    {"CHSC_PROJECTBIDFOLLOWUP", "LastUpdate", null, "", null},
    {"CHSC_PROJECTBIDFOLLOWUP", "Committed", null, "", null},

    // CHSC_PROJECT_ATTACHMENTS
 {"CHSC_PROJECT_ATTACHMENTS", "Description", null, "", null},
 {"CHSC_PROJECT_ATTACHMENTS", "Note", null, "", null},
 {"CHSC_PROJECT_ATTACHMENTS", "FileName", null, "", null},
 {"CHSC_PROJECT_ATTACHMENTS", "Attachment", null, "", null},
 {"CHSC_PROJECT_ATTACHMENTS", "TagKey", null, "", null},
 {"CHSC_PROJECT_ATTACHMENTS", "TagValue", null, "", null},
 {"CHSC_PROJECT_ATTACHMENTS", "ReminderDBID", null, "", null},
 {"CHSC_PROJECT_ATTACHMENTS", "ReminderID", null, "", null},
 {"CHSC_PROJECT_ATTACHMENTS", "ManufacturerID", null, "", null},
 {"CHSC_PROJECT_ATTACHMENTS", "DistributorID", "CustomerID", "", null},
 {"CHSC_PROJECT_ATTACHMENTS", "ContactDBID", null, "", null},
 {"CHSC_PROJECT_ATTACHMENTS", "ContactID", null, "", null},


    {"CHSC_QUOTE", "DBID", null, "Create database ID", null},
       {"CHSC_QUOTE", "QuoteID", null, "", null},
       {"CHSC_QUOTE", "QuoteNumber", null, "", null},
       {"CHSC_QUOTE", "QuoteYear", null, "", null},
       {"CHSC_QUOTE", "QuoteType", null, "", null},
       {"CHSC_QUOTE", "Project", null, "", null},
       {"CHSC_QUOTE", "BidName", null, "", null},
       {"CHSC_QUOTE", "Location", null, "", null},
       {"CHSC_QUOTE", "LocationState", null, "", null},
       {"CHSC_QUOTE", "QuoteLocked", null, "", null},
       {"CHSC_QUOTE", "DistributorID", "CustomerID", "", null},
       {"CHSC_QUOTE", "ATTContactDBID", null, "", null},
       {"CHSC_QUOTE", "ATTContactID", null, "", null},
       {"CHSC_QUOTE", "Status", null, "", null},
       {"CHSC_QUOTE", "InternalNotes", null, "", null},
       {"CHSC_QUOTE", "Remarks", null, "", null},
       {"CHSC_QUOTE", "QuoteNotes", null, "", null},
       {"CHSC_QUOTE", "BidDate", null, "", null},
       {"CHSC_QUOTE", "ExpirationDate", null, "", null},
       {"CHSC_QUOTE", "ShipName", null, "", null},
       {"CHSC_QUOTE", "ShipLine1", null, "", null},
       {"CHSC_QUOTE", "ShipLine2", null, "", null},
       {"CHSC_QUOTE", "ShipCity", null, "", null},
       {"CHSC_QUOTE", "ShipState", null, "", null},
       {"CHSC_QUOTE", "ShipZip", null, "", null},
       {"CHSC_QUOTE", "ShipCounty", null, "", null},

       {"CHSC_QUOTE", "ShipCountry", null, "", null},
       {"CHSC_QUOTE", "ShipMark", null, "", null},
       {"CHSC_QUOTE", "ShipCallAhead", null, "", null},
       {"CHSC_QUOTE", "BillName", null, "", null},
       {"CHSC_QUOTE", "BillLine1", null, "", null},
       {"CHSC_QUOTE", "BillLine2", null, "", null},
       {"CHSC_QUOTE", "BillCity", null, "", null},
       {"CHSC_QUOTE", "BillState", null, "", null},
       {"CHSC_QUOTE", "BillZip", null, "", null},
       {"CHSC_QUOTE", "BillCounty", null, "", null},
       {"CHSC_QUOTE", "BillCountry", null, "", null},
       {"CHSC_QUOTE", "QuoterUserID", null, "", null},
       {"CHSC_QUOTE", "CreateTerritoryID", null, "", null},
       {"CHSC_QUOTE", "CreateDate", null, "", null},
       {"CHSC_QUOTE", "CreateUser", null, "", null},
       {"CHSC_QUOTE", "UpdateDate", null, "", null},
       {"CHSC_QUOTE", "UpdateUser", null, "", null},
       {"CHSC_QUOTE", "ParentType", null, "", null},
       {"CHSC_QUOTE", "ParentDBID", null, "", null},
       {"CHSC_QUOTE", "ParentID", null, "", null},
       {"CHSC_QUOTE", "ParentSubID", null, "", null},
       {"CHSC_QUOTE", "Specialization", null, "", null},
       {"CHSC_QUOTE", "NextLineUID", null, "", null},
       {"CHSC_QUOTE", "AutoSplitCalc", null, "", null},
       {"CHSC_QUOTE", "LockedBy", null, "", null},
       {"CHSC_QUOTE", "Layout", null, "", null},



  };

  /**
   * Returns the shared static array itself, not a copy, so a caller that edits it changes the
   * choices for every instance.
   */
  public Object[][] getConditions(){
    return conditions;
  }

  /**
   * Holds the Advanced condition rows shown in table. It stays null until the constructor assigns
   * it after jbInit, and getFilter, getVisualParameters, getXML and reset all read it.
   */
  ixraren.chs.swing.FindPanel.Model model = null;

  JPanel pnlCommon = new JPanel();
  JPanel pnlAdvanced = new JPanel();
  BorderLayout borderLayout1 = new BorderLayout();
  JPanel jPanel1 = new JPanel();
  /**
   * Created in jbInit as a vertical Box that stacks the Basic grid above the rank combo.
   */
  Box box1;
  JPanel jPanel2 = new JPanel();
  LabeledField tfProject = new LabeledField();
  GridLayout gridLayout1 = new GridLayout();
  /**
   * Displays the model's rows. Its selected row index is what cmdDeleteRow_actionPerformed
   * removes.
   */
  IntegratedTable table = new IntegratedTable();
  BorderLayout borderLayout2 = new BorderLayout();
  JButton cmdInsertRow = new JButton();
  JButton cmdDeleteRow = new JButton();
  FlowLayout flowLayout1 = new FlowLayout();
  JPanel jPanel3 = new JPanel();
  JLabel jLabel1 = new JLabel();
  LabeledField tfQuoteNumber = new LabeledField();
  JPanel jPanel4 = new JPanel();
  MultiSelectorAccount multiAccount = new MultiSelectorAccount();
  MultiSelectorUser multiQuoter = new MultiSelectorUser();
  MultiSelectorWorkgroup multiWorkgroup = new MultiSelectorWorkgroup();
  GridLayout gridLayout2 = new GridLayout();
  MultiSelectorManufacturer multiManufacturer = new MultiSelectorManufacturer();
  JPanel jPanel5 = new JPanel();
  MultiSelectorDistributor multiCustomer = new MultiSelectorDistributor();
  LabeledField tfPartNumber = new LabeledField();
  /**
   * Bid-date range. getFilter applies it to sp.BidDate on the project's child quotes.
   */
  FromToTimeframe cmbTimeframe = new FromToTimeframe();
  /**
   * Matched in getFilter against CHSC_QuoteContact.DISTRIBUTORID. multiContractor uses the same
   * selector type but is matched against a different table.
   */
  MultiSelectorDistributor multiSpecifier = new MultiSelectorDistributor();
  MultiSelectorDistributor multiContractor = new MultiSelectorDistributor();
  JCheckBox cbSpecRegistration = new JCheckBox();
  JCheckBox cbBidBoard = new JCheckBox();
  /**
   * Plain JTextField read with getText(), unlike the LabeledField inputs. Its caption comes from
   * jLabel13 in jPanel13.
   */
  JTextField tfLocationState = new JTextField();
  JLabel jLabel13 = new JLabel();
  JPanel jPanel13 = new JPanel();
  JTextField tfLocation = new JTextField();
  FlowLayout flowLayout8 = new FlowLayout();
  /**
   * Users chosen here are matched against ResposibleUserID on the quote contacts.
   */
  MultiSelectorUser multiAssignedTo = new MultiSelectorUser();
  /**
   * Update-date range. Unlike the bid-date range, getFilter applies it to the project row itself.
   */
  FromToTimeframe cmbUpdateDate = new FromToTimeframe();
  /**
   * Matched in getFilter against the bid packages. getXML does not save it and reset does not
   * clear it.
   */
  LabeledField tfExternalCode = new LabeledField();
  /**
   * Its model is loaded from the database in the constructor. getVisualParameters treats index 0
   * as "no rank", while getFilter checks whether the selected item is a CHSC_PROJECTRANK.
   */
  LabeledComboBox cmbRank = new LabeledComboBox();

  /**
   * Sends focus to the project name field, the first field on the Basic tab.
   */
  public void requestFocus() {
    tfProject.requestFocus();
  }

  /**
   * The order matters: jbInit builds and places the widgets, then the model is created and
   * attached to the table. The panel registers itself as the table's combo listener, and last the
   * rank choices are loaded over a database connection. Any exception is logged and swallowed. If
   * the exception happens before the model is assigned, the panel is left with a null model.
   */
  public FindPanel() {
    try {
      jbInit();
      model = new ixraren.chs.swing.FindPanel.Model();
      table.setModel(model);
      table.setComboListener(this);
      cmbRank.setModel(CHSC_PROJECTRANK.getNewModel(DBLogin.getAnyConnection()));
    }
    catch (Exception ex) {
      Debug.log(ex);
    }
  }

  /**
   * Returns the customers chosen in the More tab's customer selector.
   */
  public CHSC_DISTRIBUTORS[] getCustomers() {
    return multiCustomer.getDistributors();
  }

  /**
   * Only sets captions, sizes, listeners and layout, and places children into the three tabs. The
   * Basic grid holds the project, update date, location row, quote, external code, part number and
   * timeframe inputs plus the checkboxes.
   */
  private void jbInit() throws Exception  {
    box1 = Box.createVerticalBox();
    pnlCommon.setLayout(borderLayout1);
    tfProject.setCaption("Project:  ");
    tfProject.setColumns(25);
    jPanel2.setLayout(gridLayout1);
    // Nine rows fit the nine Basic children when cbSpecRegistration is shown. In distributor mode
    // there are eight and the last cell stays empty.
    gridLayout1.setRows(9);
    pnlAdvanced.setLayout(borderLayout2);
    // The insert and delete buttons are pinned to 23x23 through minimum, preferred and maximum
    // size, so the toolbar layout cannot stretch them.
    cmdInsertRow.setMaximumSize(new Dimension(23, 23));
    cmdInsertRow.setMinimumSize(new Dimension(23, 23));
    cmdInsertRow.setPreferredSize(new Dimension(23, 23));
    cmdInsertRow.setToolTipText("Insert new line");
    cmdInsertRow.setIcon(Icon.getIcon(24, "o5:add_row"));
    cmdInsertRow.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        cmdInsertRow_actionPerformed(e);
      }
    });
    cmdDeleteRow.setMaximumSize(new Dimension(23, 23));
    cmdDeleteRow.setMinimumSize(new Dimension(23, 23));
    cmdDeleteRow.setPreferredSize(new Dimension(23, 23));
    cmdDeleteRow.setToolTipText("Delete line");
    cmdDeleteRow.setIcon(Icon.getIcon(24, "o5:delete_row"));
    cmdDeleteRow.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        cmdDeleteRow_actionPerformed(e);
      }
    });
    flowLayout1.setVgap(0);
    flowLayout1.setHgap(0);
    flowLayout1.setAlignment(FlowLayout.LEFT);
    jPanel3.setLayout(flowLayout1);
    jLabel1.setText("Add or remove condition:  ");
    // Puts the tab strip on the right side of the panel.
    setTabPlacement(JTabbedPane.RIGHT);
    table.setPreferredSize(new Dimension(100, 100));
    tfQuoteNumber.setCaption("Quote:  ");
    tfQuoteNumber.setColumns(25);
    multiAccount.setCaption("Account:  ");
    multiQuoter.setCaption("Quoter:  ");
    multiWorkgroup.setCaption("Workgroup:  ");
    // Eight rows match the eight selectors added to jPanel5 below.
    gridLayout2.setRows(8);
    multiManufacturer.setCaption("Manufacturer:  ");
    jPanel5.setLayout(gridLayout2);
    multiCustomer.setCaption("Customers:  ");
    tfPartNumber.setCaption("Part Number:  ");
    tfPartNumber.setColumns(25);
    cmbTimeframe.setCaption("Timeframe:  ");
    multiSpecifier.setCaption("Specifiers:  ");
    multiContractor.setCaption("Contractor:  " );
    cbSpecRegistration.setText("Spec. Registration");
    cbBidBoard.setText("Bid Board");
    // Wires only focusGained. The two focusLost handlers at the end are never registered here.
    tfLocationState.addFocusListener(new java.awt.event.FocusAdapter() {
      public void focusGained(FocusEvent e) {
        tfLocationState_focusGained(e);
      }
    });
    tfLocationState.setColumns(4);
    jLabel13.setForeground(SystemColor.windowText);
    jLabel13.setText("Location:  ");
    jPanel13.setLayout(flowLayout8);
    tfLocation.setColumns(21);
    tfLocation.addFocusListener(new java.awt.event.FocusAdapter() {
      public void focusGained(FocusEvent e) {
        tfLocation_focusGained(e);
      }
    });
    flowLayout8.setAlignment(FlowLayout.RIGHT);
    flowLayout8.setHgap(0);
    flowLayout8.setVgap(0);
    multiAssignedTo.setCaption("Customer Assigned To:  ");
    cmbUpdateDate.setCaption("Update Date:  ");
    tfExternalCode.setColumns(25);
    tfExternalCode.setCaption("External Code:  ");
    cmbRank.setCaption("Rank:  ");
    // Tabs appear in this add order: Basic, More, Advanced.
    add(pnlCommon,  "Basic");
    add(jPanel4, "More");
    jPanel4.add(jPanel5, null);
    jPanel5.add(multiManufacturer, null);
    jPanel5.add(multiQuoter, null);
    jPanel5.add(multiAccount, null);
    jPanel5.add(multiCustomer, null);
    jPanel5.add(multiContractor, null);
    jPanel5.add(multiSpecifier, null);
    jPanel5.add(multiAssignedTo, null);
    jPanel5.add(multiWorkgroup, null);
    add(pnlAdvanced, "Advanced");
    pnlCommon.add(jPanel1,  BorderLayout.CENTER);
    jPanel1.add(box1, null);
    box1.add(jPanel2, null);
    jPanel2.add(tfProject, null);
    jPanel2.add(cmbUpdateDate, null);
    jPanel2.add(jPanel13, null);
    jPanel13.add(jLabel13, null);
    jPanel13.add(tfLocation, null);
    jPanel13.add(tfLocationState, null);
    jPanel2.add(tfQuoteNumber, null);
    jPanel2.add(tfExternalCode, null);
    jPanel2.add(tfPartNumber, null);
    jPanel2.add(cmbTimeframe, null);
    // The spec-registration checkbox is hidden when the application runs as a distributor.
    // getFilter, getXML and setXML still read it, so it still counts if setXML restores it as
    // selected.
    if(!Specialization.getApplication().isDistributor()) jPanel2.add(cbSpecRegistration, null);
    jPanel2.add(cbBidBoard, null);
    // The rank combo sits in box1 below the grid, not in a grid cell.
    box1.add(cmbRank, null);
    // The Advanced tab puts the condition table in the center and the label with the two buttons
    // along the top.
    pnlAdvanced.add(table,  BorderLayout.CENTER);
    pnlAdvanced.add(jPanel3,  BorderLayout.NORTH);
    jPanel3.add(jLabel1, null);
    jPanel3.add(cmdInsertRow, null);
    jPanel3.add(cmdDeleteRow, null);

  }

  /**
   * Appends a row built from the first conditions entry. The user then changes its table, field,
   * operator and value in the table.
   */
  void cmdInsertRow_actionPerformed(ActionEvent e) {
    model.addRow(new ixraren.chs.swing.FindPanel.Row(conditions[0]));
  }

  /**
   * Builds the same default row as the insert button, from conditions[0], without adding it to the
   * model.
   */
  public ixraren.chs.swing.FindPanel.Row getNewRow() {
    return new ixraren.chs.swing.FindPanel.Row(conditions[0]);
  }

  /**
   * Passes the two strings straight to the bid-date timeframe widget. They must be in whatever
   * form FromToTimeframe accepts, and setValue("", "") clears it as reset does.
   */
  public void setTimeframe(String strFrom, String strTo) {
      cmbTimeframe.setValue(strFrom, strTo);
  }

  public String getTimeframeFrom() {
      return cmbTimeframe.getValueFrom();
  }

  public String getTimeframeTo() {
      return cmbTimeframe.getValueTo();
  }

  /**
   * getSelectedRow() returns -1 when nothing is selected, so the click then does nothing.
   */
  void cmdDeleteRow_actionPerformed(ActionEvent e) {
    if (table.getSelectedRow() >= 0)
      model.removeRow(table.getSelectedRow());
  }

  // Human-readable description of the current search criteria
  public String getVisualParameters(UserContext context){

    // The Quote instance is used only for its LIKE keyword and value quoting. Each clause is
    // appended after strAnd, which is empty before the first clause and " AND " after it. Field
    // names here are plain labels, not alias-qualified, and an untouched panel returns an empty
    // string.
    Quote q = Quote.getInstance(context.getAnyConnection());

    String strProject = tfProject.getValue().trim();
    String strLocation = tfLocation.getText().trim();
    String strLocationState = tfLocationState.getText().trim();

    String strQuoteNumber = tfQuoteNumber.getValue().trim();
    String strExternalNumber = tfExternalCode.getValue().trim();

    String strPartNumber = tfPartNumber.getValue().trim();
    String strTimeframeFrom = cmbTimeframe.getValueFrom();
    String strTimeframeTo = cmbTimeframe.getValueTo();
    String strUpdateFrom = cmbUpdateDate.getValueFrom();
    String strUpdateTo = cmbUpdateDate.getValueTo();

    String strAnd = "";
    String strFilter = "";

    // '*' becomes the SQL wildcard and the value is wrapped in '%'. For example, "ab*c" is shown
    // as a LIKE on "%ab%c%".
    if (strProject.length() > 0) {
      strFilter = strFilter + strAnd
          + " Project Name, phase or alias " + q.getLIKE() + q.quote("%" + strProject.replace('*', '%') + "%");
      strAnd = " AND ";
    }

    // Mirrors the bActiveOnly flag set through setActiveOnly; it has no widget on the panel.
    if (bActiveOnly) {
      strFilter = strFilter + strAnd
           + " Active Only ";
      strAnd = " AND ";
    }

    if (strLocation.length() > 0) {
      strFilter = strFilter + strAnd
           + " Location " + q.getLIKE() + q.quote("%" + strLocation.replace('*', '%') + "%");
      strAnd = " AND ";
    }

    if (strLocationState.length() > 0) {
      strFilter = strFilter + strAnd
           + " State " + q.getLIKE() + q.quote("%" + strLocationState.replace('*', '%') + "%");
      strAnd = " AND ";
    }

     // Only the From value decides whether the range is shown; the To value is printed as is, even
     // when empty.
     if (strTimeframeFrom.length() > 0) {
      strFilter = strFilter + strAnd
           + " BidDate Between (" + strTimeframeFrom + " and " + strTimeframeTo + ")";
      strAnd = " AND ";
    }

    // The update-date range follows the same rule: only From decides, and To is printed as is.
    if (strUpdateFrom.length() > 0) {
      strFilter = strFilter + strAnd
           + " UpdateDate Between (" + strUpdateFrom + " and " + strUpdateTo + ")";
      strAnd = " AND ";
    }

    // Unlike getFilter, the quote number is not wrapped in '%' here. The summary shows only the
    // typed pattern, with '*' turned into '%'.
    if (strQuoteNumber.length() > 0) {
      strFilter = strFilter + strAnd
          + " QuoteNumber " + q.getLIKE() + q.quote(strQuoteNumber.replace('*', '%'));
      strAnd = " AND ";
    }

    if (strExternalNumber.length() > 0) {
      strFilter = strFilter + strAnd
          + " ExternalNumber " + q.getLIKE() + q.quote(strExternalNumber.replace('*', '%'));
      strAnd = " AND ";
    }

     // The part number is wrapped in '%' on both sides, the same way getFilter matches it.
     if (strPartNumber.length() > 0) {
      strFilter = strFilter + strAnd
           + " Line.PartNumber "
           + q.getLIKE() + q.quote("%" + strPartNumber.replace('*', '%') + "%");
      strAnd = " AND ";
    }

    // Selected manufacturer IDs are quoted one by one and joined with commas inside IN (...). A
    // comma goes before every item except the first, so two selections give ('A','B') in the
    // quoting form q uses.
    if (multiManufacturer.getCount() > 0) {
      strFilter = strFilter + strAnd + " AND Line.MANUFACTURERID IN (";
      for (int nIndex=0; nIndex<multiManufacturer.getCount(); nIndex++) {
        if (nIndex > 0)
          strFilter = strFilter + ",";
        strFilter = strFilter + q.quote(multiManufacturer.getManufacturer(nIndex).getManufacturerID());
      }
      strFilter = strFilter + ")";
      strAnd = " AND ";
    }

    // Customers are listed the same comma-joined way, under the label CustomerID.
    if (multiCustomer.getCount() > 0) {
      strFilter = strFilter + strAnd + " CustomerID IN (";
      for (int nIndex=0; nIndex<multiCustomer.getCount(); nIndex++) {
        if (nIndex > 0)
          strFilter = strFilter + ",";
        strFilter = strFilter + q.quote(multiCustomer.getDistributor(nIndex).getDistributorID());
      }
      strFilter = strFilter + ")";
      strAnd = " AND ";
    }

    // Contractors are listed the same way, under the label ContractorID.
    if (multiContractor.getCount() > 0) {
      strFilter = strFilter + strAnd + " ContractorID IN (";
      for(int nIndex=0; nIndex<multiContractor.getCount();nIndex++){
        if(nIndex>0) strFilter += ",";
        strFilter += q.quote(multiContractor.getDistributor(nIndex).getDistributorID());
      }
      strFilter += ")";
      strAnd = " AND ";
    }

    // Lists user IDs, since this selector holds users rather than distributors.
    if (multiAssignedTo.getCount() > 0) {
      strFilter = strFilter + strAnd + " ASSIGNED TO (";
      for(int nIndex=0; nIndex<multiAssignedTo.getCount();nIndex++){
        if (nIndex > 0)
          strFilter = strFilter + ",";
        strFilter = strFilter + q.quote(multiAssignedTo.getUser(nIndex).getUserID());
      }
      strFilter = strFilter + ")";
      strAnd = " AND ";
    }

    // Builds the IN list in its own string before adding the label. The result has the same shape
    // as the other lists.
    if (multiSpecifier.getCount() > 0) {
      String strIDs = " IN (";
      for (int nIndex=0; nIndex<multiSpecifier.getCount(); nIndex++) {
        if (nIndex > 0)
          strIDs = strIDs + ",";
        strIDs = strIDs + q.quote(multiSpecifier.getDistributor(nIndex).getDistributorID());
      }
      strIDs = strIDs + ")";
      strFilter = strFilter + strAnd + " SpecifierID " + strIDs;
      strAnd = " AND ";
    }

    // Quoters are listed as user IDs under QuoterUserID.
    if (multiQuoter.getCount() > 0) {
      strFilter = strFilter + strAnd + " QuoterUserID IN (";
      for (int nIndex=0; nIndex<multiQuoter.getCount(); nIndex++) {
        if (nIndex > 0)
          strFilter = strFilter + ",";
        strFilter = strFilter + q.quote(multiQuoter.getUser(nIndex).getUserID());
      }
      strFilter = strFilter + ")";
      strAnd = " AND ";
    }

    // Workgroups are listed by their territory IDs under CreateTerritoryID.
    if (multiWorkgroup.getCount() > 0) {
      strFilter = strFilter + strAnd + " CreateTerritoryID IN (";
      for (int nIndex=0; nIndex<multiWorkgroup.getCount(); nIndex++) {
        if (nIndex > 0)
          strFilter = strFilter + ",";
        strFilter = strFilter + q.quote(multiWorkgroup.getWorkgroup(nIndex).getTerritoryID());
      }
      strFilter = strFilter + ")";
      strAnd = " AND ";
    }

    // Accounts are listed by their account IDs.
    if (multiAccount.getCount() > 0) {
      strFilter = strFilter + strAnd + " AND sp.AccountID IN (";
      for (int nIndex=0; nIndex<multiAccount.getCount(); nIndex++) {
        if (nIndex > 0)
          strFilter = strFilter + ",";
        strFilter = strFilter + q.quote(multiAccount.getAccount(nIndex).getAccountID());
      }
      strFilter = strFilter + ")";
      strAnd = " AND ";
    }

    // Index 0 is skipped as "no rank". Any other choice is shown through the selected item's
    // string form.
    if(cmbRank.getSelectedIndex()>0){
      strFilter+= strAnd + " Rank is " + cmbRank.getSelectedItem();
      strAnd = " AND ";
    }

    // Every Advanced row is printed as table.field, then its condition text, then its quoted
    // value, whatever table it names. getFilter, by contrast, only handles the table names it
    // knows.
    for (int nIndex=0; nIndex<model.getRowCount(); nIndex++) {
      ixraren.chs.swing.FindPanel.Row row = model.getRow(nIndex);
      String strTable = row.getTable();
      strFilter = strFilter + strAnd +
        strTable + "." + row.getField() + row.getConditionSQL() + q.quote(row.getValue());
      strAnd = " AND ";
    }
    return strFilter;
  }

  // SQL WHERE condition for projects; quote criteria match projects having a quote with ParentType 12
  public String getFilter(String strAlias){
    // strAlias must be the alias the caller gave CHSC_PROJECT, because every subquery is tied to
    // the outer row through strAlias.DBID and strAlias.ProjectID. Conditions are joined with " AND
    // ", and an untouched panel gives an empty string. The connection also supplies the database
    // time for the date ranges.
    Connection conn = DBLogin.getAnyConnection();
    Quote q = Quote.getInstance(conn);

    String strProject = tfProject.getValue().trim();
    String strLocation = tfLocation.getText().trim();
    String strLocationState = tfLocationState.getText().trim();

    String strQuoteNumber = tfQuoteNumber.getValue().trim();
    String strExternalNumber = tfExternalCode.getValue().trim();

    String strPartNumber = tfPartNumber.getValue().trim();
    String strTimeframeFrom = cmbTimeframe.getValueFrom();
    String strTimeframeTo = cmbTimeframe.getValueTo();
    String strUpdateFrom = cmbUpdateDate.getValueFrom();
    String strUpdateTo = cmbUpdateDate.getValueTo();

    String strAnd = "";
    String strFilter = "";

    // The typed text matches if it is found in the project name, in any bid package's PackageName,
    // or in any CHSC_PROJECT_ALIAS ProjectName for the same DBID and ProjectID. The outer
    // parentheses keep the two ORs from mixing with later ANDs. For example, "main st" is tested
    // as '%main st%' in all three places.
    if (strProject.length() > 0) {
      strFilter = strFilter + strAnd + " ( " + strAlias + ".ProjectName " + q.getLIKE() + q.quote("%" + strProject.replace('*', '%') + "%");
      strFilter = strFilter + "OR((SELECT COUNT(*) FROM CHSC_PROJECTBIDPACKAGE sp  WHERE sp.DBID = "+strAlias+".DBID  AND sp.ProjectID = "+strAlias+".ProjectID  AND sp.PackageName "+q.getLIKE() + q.quote("%" + strProject.replace('*', '%') + "%")+") > 0 )";
      strFilter = strFilter + " OR ((SELECT COUNT(*) FROM CHSC_PROJECT_ALIAS alias  WHERE alias.DBID = "+strAlias+".DBID  AND alias.ProjectID = "+strAlias+".ProjectID  AND alias.ProjectName "+q.getLIKE() + q.quote("%" + strProject.replace('*', '%') + "%")+") > 0 ))";

      strAnd = " AND ";
    }

    // Keeps projects that have at least one child quote of ParentType 12 with SpecRegistration
    // 'Y'. When a closed status is defined, quotes in that status are excluded. The unqualified
    // Status refers to the subquery's only table, sp.
    if (cbSpecRegistration.isSelected()) {
        strFilter = strFilter + strAnd
          + "((SELECT COUNT(*) FROM CHSC_QUOTE sp "
          + " WHERE sp.ParentDBID = " + strAlias + ".DBID "
          + " AND sp.ParentID = " + strAlias + ".ProjectID "
          + " AND sp.ParentType = " + 12
          + " AND sp.SpecRegistration = 'Y' ";
          // getClosed() may return null. In that case quotes are counted whatever their status.
          CHSC_QUOTE_STATUS st = CHSC_QUOTE_STATUS.getClosed();
          if(st!=null)
            strFilter+=" AND Status <> " +st.getQuoteStatusID();
          strFilter+=")";
        strFilter+=" > 0 )";
      strAnd = " AND ";
    }

    // The subquery is closed on a separate line, but it is a plain count of active bid packages
    // for the project.
    if (bActiveOnly) {
        strFilter=strFilter + strAnd
          + "((SELECT COUNT(*) FROM CHSC_PROJECTBIDPACKAGE sp "
          + " WHERE sp.DBID = " + strAlias + ".DBID "
          + " AND sp.ProjectID = " + strAlias + ".ProjectID "
          + " AND sp.Active = 'Y' ";
          strFilter+=")";
        strFilter+=" > 0 )";
      strAnd = " AND ";
    }

    // Built the same way as the spec-registration test but on BidBoard = 'Y', again leaving out
    // closed quotes when a closed status exists.
    if (cbBidBoard.isSelected()) {
        strFilter = strFilter + strAnd
          + "((SELECT COUNT(*) FROM CHSC_QUOTE sp "
          + " WHERE sp.ParentDBID = " + strAlias + ".DBID "
          + " AND sp.ParentID = " + strAlias + ".ProjectID "
          + " AND sp.ParentType = " + 12
          + " AND sp.BidBoard = 'Y' ";
          CHSC_QUOTE_STATUS st = CHSC_QUOTE_STATUS.getClosed();
          if(st!=null)
            strFilter+=" AND Status <> " +st.getQuoteStatusID();
          strFilter+=")";
        strFilter+=" > 0 )";
      strAnd = " AND ";
    }

    // The location is matched on the child quotes' Location column, not on the project's own
    // Location.
    if (strLocation.length() > 0) {
      strFilter = strFilter + strAnd
        + "((SELECT COUNT(*) FROM CHSC_QUOTE sp "
          + " WHERE sp.ParentDBID = " + strAlias + ".DBID "
          + " AND sp.ParentID = " + strAlias + ".ProjectID "
          + " AND sp.ParentType = " + 12
          + " AND sp.Location " + q.getLIKE() + q.quote("%" + strLocation.replace('*', '%') + "%") + ") > 0 )";
      strAnd = " AND ";
    }

    // The state is matched on the quotes' LocationState, with the same '*' to '%' rewrite and '%'
    // wrapping.
    if (strLocationState.length() > 0) {
      strFilter = strFilter + strAnd
         + "((SELECT COUNT(*) FROM CHSC_QUOTE sp "
          + " WHERE sp.ParentDBID = " + strAlias + ".DBID "
          + " AND sp.ParentID = " + strAlias + ".ProjectID "
          + " AND sp.ParentType = " + 12
          + " AND sp.LocationState " + q.getLIKE() + q.quote("%" + strLocationState.replace('*', '%') + "%") + ") > 0 )";
      strAnd = " AND ";
    }

    // FromToTimeframe_data parses the two strings. getQuery then writes the range test on
    // sp.BidDate, using the database's current time so relative ranges are resolved on the server
    // clock.
    if (strTimeframeFrom.length() > 0) {

      FromToTimeframe_data data = new FromToTimeframe_data();
      data.parseFrom(strTimeframeFrom);
      data.parseTo(strTimeframeTo);

      strFilter = strFilter + strAnd
             + "((SELECT COUNT(*) FROM CHSC_QUOTE sp "
              + " WHERE sp.ParentDBID = " + strAlias + ".DBID "
              + " AND sp.ParentID = " + strAlias + ".ProjectID "
              + " AND sp.ParentType = " + 12
           + " AND " + data.getQuery(conn,  "sp.BidDate", DBObject.getDBTime(conn)) + ") > 0 )";
      strAnd = " AND ";
    }

    // The update date is the project's own, so it filters the outer row directly.
    if (strUpdateFrom.length() > 0) {
      FromToTimeframe_data data = new FromToTimeframe_data();
      data.parseFrom(strUpdateFrom);
      data.parseTo(strUpdateTo);
      strFilter = strFilter + strAnd + data.getQuery(conn, strAlias + ".UpdateDate", DBObject.getDBTime(conn));
      strAnd = " AND ";
    }

    // The quote number is wrapped in '%' here, so a partial number such as "123" matches any quote
    // number containing it.
    if (strQuoteNumber.length() > 0) {
      strFilter = strFilter + strAnd
       + "((SELECT COUNT(*) FROM CHSC_QUOTE sp "
          + " WHERE sp.ParentDBID = " + strAlias + ".DBID "
          + " AND sp.ParentID = " + strAlias + ".ProjectID "
          + " AND sp.ParentType = " + 12
          + " AND sp.QuoteNumber "
          + q.getLIKE() + q.quote("%" + strQuoteNumber.replace('*', '%') + "%") + ") > 0 )";
      strAnd = " AND ";
    }

    // The external code is matched against the bid packages of the project, not against its
    // quotes.
    if (strExternalNumber.length() > 0) {
      strFilter = strFilter + strAnd
          + "((SELECT COUNT(*) FROM CHSC_PROJECTBIDPACKAGE sp "
          + " WHERE sp.DBID = " + strAlias + ".DBID "
          + " AND sp.ProjectID = " + strAlias + ".ProjectID "
          + " AND sp.ExternalProjectNubmer "
          + q.getLIKE() + q.quote("%" + strExternalNumber.replace('*', '%') + "%") + ") > 0 )";
      strAnd = " AND ";
    }

    // Joins each child quote to its lines on DBID and QuoteID. A project then passes if any line
    // of any of its ParentType 12 quotes has a matching PartNumber.
    if (strPartNumber.length() > 0) {
      strFilter = strFilter + strAnd
            + "((SELECT COUNT(*) FROM CHSC_QUOTE sp, CHSC_QUOTELINE line "
          + " WHERE sp.ParentDBID = " + strAlias + ".DBID "
          + " AND sp.ParentID = " + strAlias + ".ProjectID "
          + " AND sp.ParentType = " + 12
          + " AND sp.DBID = line.DBID "
          + " AND sp.QuoteID = line.QuoteID "
          + " AND line.PartNumber "
          + q.getLIKE() + q.quote("%" + strPartNumber.replace('*', '%') + "%") + ") > 0 )";
      strAnd = " AND ";
    }

    // Uses the same quote-to-line join as the part number test. A project passes when any line's
    // MANUFACTURERID is in the chosen list.
    if (multiManufacturer.getCount() > 0) {
      strFilter = strFilter + strAnd
            + "((SELECT COUNT(*) FROM CHSC_QUOTE sp, CHSC_QUOTELINE line "
          +" WHERE sp.ParentDBID = " + strAlias + ".DBID "
          + " AND sp.ParentID = " + strAlias + ".ProjectID "
          + " AND sp.ParentType = " + 12
          + " AND sp.DBID = line.DBID "
          + " AND sp.QuoteID = line.QuoteID "
          + " AND line.MANUFACTURERID IN (";
      for (int nIndex=0; nIndex<multiManufacturer.getCount(); nIndex++) {
        if (nIndex > 0)
          strFilter = strFilter + ",";
        strFilter = strFilter + q.quote(multiManufacturer.getManufacturer(nIndex).getManufacturerID());
      }
      strFilter = strFilter + "))>0)";
      strAnd = " AND ";
    }

   // The SQL alias q names CHSC_QUOTE inside the subquery, while the q.quote(...) calls in the
   // loop use the Java Quote variable. These are two unrelated things that share a name.
   if (multiCustomer.getCount() > 0) {
      strFilter = strFilter + strAnd
            + "((SELECT COUNT(*) FROM CHSC_QUOTE q, CHSC_QUOTEDISTRIBUTOR sp "
           +" WHERE q.ParentDBID = " + strAlias + ".DBID "
          + " AND q.ParentID = " + strAlias + ".ProjectID "
          + " AND q.ParentType = " + 12
          + " AND sp.DBID = q.DBID "
          + " AND sp.QuoteID = q.QuoteID "
          + " AND sp.DISTRIBUTORID IN (";
      for (int nIndex=0; nIndex<multiCustomer.getCount(); nIndex++) {
        if (nIndex > 0)
          strFilter = strFilter + ",";
        strFilter = strFilter + q.quote(multiCustomer.getDistributor(nIndex).getDistributorID());
      }
      strFilter += ")) > 0 )";
      strAnd = " AND ";
    }

   // Contractors are matched on DistributorID2 of the quote's CHSC_QuoteDistributorSupplyer rows,
   // joined on DBID and QuoteID.
   if (multiContractor.getCount() > 0){

     strFilter = strFilter + strAnd
           + "((SELECT COUNT(*) FROM CHSC_QUOTE q, CHSC_QuoteDistributorSupplyer sp "
          +" WHERE q.ParentDBID = " + strAlias + ".DBID "
          + " AND q.ParentID = " + strAlias + ".ProjectID "
          + " AND q.ParentType = " + 12
          + " AND sp.DBID = q.DBID "
          + " AND sp.QuoteID = q.QuoteID "
          + " AND sp.DistributorID2 IN (";
     for(int nIndex =0;nIndex<multiContractor.getCount(); nIndex++){
       if(nIndex>0) strFilter+=",";
       strFilter +=q.quote(multiContractor.getDistributor(nIndex).getDistributorID());
     }

     strFilter+=")) > 0 )";
      strAnd = " AND ";
    }

   // The IN list is built first and then dropped in after sp.DISTRIBUTORID. A project passes when
   // any contact row of its quotes names one of the chosen specifiers.
   if (multiSpecifier.getCount() > 0) {

      String strIDs = " IN (";
      for (int nIndex=0; nIndex<multiSpecifier.getCount(); nIndex++) {
        if (nIndex > 0)
          strIDs = strIDs + ",";
        strIDs = strIDs + q.quote(multiSpecifier.getDistributor(nIndex).getDistributorID());
      }
      strIDs = strIDs + ")";
      strFilter = strFilter + strAnd
           + "((SELECT COUNT(*) FROM CHSC_QUOTE q, CHSC_QuoteContact sp "
          +" WHERE q.ParentDBID = " + strAlias + ".DBID "
          + " AND q.ParentID = " + strAlias + ".ProjectID "
          + " AND q.ParentType = " + 12
          + " AND sp.DBID = q.DBID "
          + " AND sp.QuoteID = q.QuoteID "
          + " AND sp.DISTRIBUTORID "
          + strIDs
             + ") > 0 )";
      strAnd = " AND ";
    }

   // Uses the same quote-contact join as the specifier test but compares ResposibleUserID with the
   // chosen user IDs. The two tests may be satisfied by different contact rows.
   if (multiAssignedTo.getCount() > 0) {

      String strIDs = " IN (";
      for (int nIndex=0; nIndex<multiAssignedTo.getCount(); nIndex++) {
        if (nIndex > 0)
          strIDs = strIDs + ",";
        strIDs = strIDs + q.quote(multiAssignedTo.getUser(nIndex).getUserID());
      }
      strIDs = strIDs + ")";
      strFilter = strFilter + strAnd
            + "((SELECT COUNT(*) FROM CHSC_QUOTE q, CHSC_QuoteContact sp "
          + " WHERE q.ParentDBID = " + strAlias + ".DBID "
          + " AND q.ParentID = " + strAlias + ".ProjectID "
          + " AND q.ParentType = " + 12
          + " AND sp.DBID = q.DBID "
          + " AND sp.QuoteID = q.QuoteID "
          + " AND sp.ResposibleUserID "
          + strIDs
              + ") > 0 )";
      strAnd = " AND ";
    }

    // Quoter user IDs are compared directly with the child quote's QuoterUserID.
    if (multiQuoter.getCount() > 0) {
      strFilter = strFilter + strAnd
          + "((SELECT COUNT(*) FROM CHSC_QUOTE sp "
          + " WHERE sp.ParentDBID = " + strAlias + ".DBID "
          + " AND sp.ParentID = " + strAlias + ".ProjectID "
          + " AND sp.ParentType = " + 12
          + " AND sp.QuoterUserID IN (";
      for (int nIndex=0; nIndex<multiQuoter.getCount(); nIndex++) {
        if (nIndex > 0)
          strFilter = strFilter + ",";
        strFilter = strFilter + q.quote(multiQuoter.getUser(nIndex).getUserID());
      }
      strFilter = strFilter + ")) > 0 )";
      strAnd = " AND ";
    }

    // Workgroup territory IDs are compared with the quote's CreateTerritoryID.
    if (multiWorkgroup.getCount() > 0) {
      strFilter = strFilter + strAnd
        + "((SELECT COUNT(*) FROM CHSC_QUOTE sp "
          + " WHERE sp.ParentDBID = " + strAlias + ".DBID "
          + " AND sp.ParentID = " + strAlias + ".ProjectID "
          + " AND sp.ParentType = " + 12
          + " AND sp.CreateTerritoryID IN (";
      for (int nIndex=0; nIndex<multiWorkgroup.getCount(); nIndex++) {
        if (nIndex > 0)
          strFilter = strFilter + ",";
        strFilter = strFilter + q.quote(multiWorkgroup.getWorkgroup(nIndex).getTerritoryID());
      }
      strFilter = strFilter + ")) > 0 )";

      strAnd = " AND ";
    }

    // Accounts are matched through the quote's CHSC_QUOTESPLIT rows, joined on DBID and QUOTEID.
    if (multiAccount.getCount() > 0) {
      strFilter = strFilter + strAnd
       + "((SELECT COUNT(*) FROM CHSC_QUOTE q, CHSC_QUOTESPLIT sp "
          + " WHERE q.ParentDBID = " + strAlias + ".DBID "
          + " AND q.ParentID = " + strAlias + ".ProjectID "
          + " AND q.ParentType = " + 12
          + " AND sp.DBID = q.DBID "
          + " AND sp.QUOTEID = q.QUOTEID "
          + " AND sp.AccountID IN (";
      for (int nIndex=0; nIndex<multiAccount.getCount(); nIndex++) {
        if (nIndex > 0)
          strFilter = strFilter + ",";
        strFilter = strFilter + q.quote(multiAccount.getAccount(nIndex).getAccountID());
      }
      strFilter = strFilter + ")) > 0 )";

      strAnd = " AND ";
    }

    // The instanceof test skips an empty or non-rank selection. The rank ID is written unquoted
    // against the bid packages' ProjectRank.
    if(cmbRank.getSelectedItem() instanceof CHSC_PROJECTRANK){
      CHSC_PROJECTRANK rank = (CHSC_PROJECTRANK)cmbRank.getSelectedItem();
      strFilter+=strAnd + "(SELECT COUNT(*) FROM CHSC_PROJECTBIDPACKAGE sp  WHERE sp.DBID = "+strAlias+".DBID  AND sp.ProjectID = "+strAlias+".ProjectID  AND sp.ProjectRank = "+rank.getProjectRankID()+") > 0 ";
      strAnd = " AND ";
    }

    // Each Advanced row is dispatched by its table name. CHSC_PROJECT rows filter the outer alias
    // directly. CHSC_QUOTE rows go through the ParentDBID, ParentID and ParentType link. The other
    // known tables are tested in subqueries joined on that table's DBID and ProjectID. A row whose
    // table matches no branch adds nothing, and strAnd is left unchanged.
    for (int nIndex=0; nIndex<model.getRowCount(); nIndex++) {
      ixraren.chs.swing.FindPanel.Row row = model.getRow(nIndex);
      String strTable = row.getTable();
      if(strTable.equals("CHSC_PROJECT")){
        strFilter+=strAnd + strAlias + "."+row.getField() + row.getConditionSQL()+q.quote(row.getValue());
        strAnd = " AND ";
      }
      if(strTable.equals("CHSC_QUOTE")){
        strFilter+=strAnd + "((SELECT COUNT(*) FROM CHSC_QUOTE sp "
        + " WHERE sp.ParentDBID = " + strAlias + ".DBID "
        + " AND sp.ParentID = " + strAlias + ".ProjectID "
        + " AND sp.ParentType = " + 12
        + " AND sp."+row.getField() + row.getConditionSQL()+q.quote(row.getValue())+ ") > 0 )";
        strAnd = " AND ";
      }

      if(strTable.equals("CHSC_PROJECTBIDPACKAGE")){
        strFilter+=strAnd + "((SELECT COUNT(*) FROM CHSC_PROJECTBIDPACKAGE sp  WHERE sp.DBID = "+strAlias+".DBID  AND sp.ProjectID = "+strAlias+".ProjectID "
        + " AND sp."+row.getField() + row.getConditionSQL()+q.quote(row.getValue())+ ") > 0 )";
        strAnd = " AND ";
      }

      if(strTable.equals("CHSC_PROJECTBIDFOLLOWUP")){
        strFilter+=strAnd + "((SELECT COUNT(*) FROM CHSC_PROJECTBIDFOLLOWUP sp  WHERE sp.DBID = "+strAlias+".DBID  AND sp.ProjectID = "+strAlias+".ProjectID "
        + " AND sp."+row.getField() + row.getConditionSQL()+q.quote(row.getValue())+ ") > 0 )";
        strAnd = " AND ";
      }

      if(strTable.equals("CHSC_PROJECT_ATTACHMENTS")){
        strFilter+=strAnd + "((SELECT COUNT(*) FROM CHSC_PROJECT_ATTACHMENTS sp  WHERE sp.DBID = "+strAlias+".DBID  AND sp.ProjectID = "+strAlias+".ProjectID "
        + " AND sp."+row.getField() + row.getConditionSQL()+q.quote(row.getValue())+ ") > 0 )";
        strAnd = " AND ";
      }

      if(strTable.equals("CHSC_QUOTEDISTRIBUTORSUPPLYER")){
        strFilter+=strAnd + "((SELECT COUNT(*) FROM CHSC_QUOTEDISTRIBUTORSUPPLYER sp  WHERE sp.DBID = "+strAlias+".DBID  AND sp.ProjectID = "+strAlias+".ProjectID "
        + " AND sp."+row.getField() + row.getConditionSQL()+q.quote(row.getValue())+ ") > 0 )";
        strAnd = " AND ";
      }

      if(strTable.equals("CHSC_QUOTEDISTRIBUTOR")){
        strFilter+=strAnd + "((SELECT COUNT(*) FROM CHSC_QUOTEDISTRIBUTOR sp  WHERE sp.DBID = "+strAlias+".DBID  AND sp.ProjectID = "+strAlias+".ProjectID "
        + " AND sp."+row.getField() + row.getConditionSQL()+q.quote(row.getValue())+ ") > 0 )";
        strAnd = " AND ";
      }

      if(strTable.equals("CHSC_QUOTELINEQUANTITY")){
        strFilter+=strAnd + "((SELECT COUNT(*) FROM CHSC_QUOTELINEQUANTITY sp  WHERE sp.DBID = "+strAlias+".DBID  AND sp.ProjectID = "+strAlias+".ProjectID "
        + " AND sp."+row.getField() + row.getConditionSQL()+q.quote(row.getValue())+ ") > 0 )";
        strAnd = " AND ";
      }

      if(strTable.equals("CHSC_QUOTESPLIT")){
        strFilter+=strAnd + "((SELECT COUNT(*) FROM CHSC_QUOTESPLIT sp  WHERE sp.DBID = "+strAlias+".DBID  AND sp.ProjectID = "+strAlias+".ProjectID "
        + " AND sp."+row.getField() + row.getConditionSQL()+q.quote(row.getValue())+ ") > 0 )";
        strAnd = " AND ";
      }

      if(strTable.equals("CHSC_QUOTE_ATTACHMENTS")){
        strFilter+=strAnd + "((SELECT COUNT(*) FROM CHSC_QUOTE_ATTACHMENTS sp  WHERE sp.DBID = "+strAlias+".DBID  AND sp.ProjectID = "+strAlias+".ProjectID "
        + " AND sp."+row.getField() + row.getConditionSQL()+q.quote(row.getValue())+ ") > 0 )";
        strAnd = " AND ";
      }

    }
    return strFilter;
  }

  /**
   * Wraps the query between startLiguisticCompare and endLiguisticCompare on the context's
   * connection. The projects table gets the alias "quote", and that same alias is passed to
   * getFilter and the security filter. Results are ordered by ProjectName, and the context is
   * committed before the linguistic compare is ended.
   */
  public CHSC_PROJECT[] doFind (UserContext context)   throws SQLException {

      Quote.getInstance(context.getAnyConnection()).startLiguisticCompare(context.getAnyConnection());

      String strQuery = "SELECT " + CHSC_PROJECT.getSelectListS() + " FROM CHSC_PROJECT quote ";
      String strFilter = getFilter("quote");
      // The security filter is joined with " AND " after an existing WHERE clause, and adds its
      // own " WHERE " when the filter is blank.
      if (!StringExtras.isBlankNULL(strFilter)) {
        strQuery = CHSC_PROJECT.getSecurityFilter(context, "quote", " AND ", strQuery + " WHERE " + strFilter);
      } else {
        strQuery = CHSC_PROJECT.getSecurityFilter(context, "quote", " WHERE ", strQuery);
      }
      strQuery += " ORDER BY ProjectName ";
      CHSC_PROJECT []projects = CHSC_PROJECT.loadObjects(context, strQuery);

      context.commit();
      Quote.getInstance(context.getAnyConnection()).endLiguisticCompare(context.getAnyConnection());

      return projects;
  }

  /**
   * Each widget is stored under a fixed key that setXML reads back. The quoter selector uses the
   * key "multiCSR". The condition rows are stored through the inherited getPreferences.
   * tfExternalCode, multiContractor and bActiveOnly are not written.
   */
  public String getXML(){
    PreferencesXML xml = new PreferencesXML();
    xml.set("tfProject", tfProject.getTF());
    xml.set("tfLocation", tfLocation);
    xml.set("tfLocationState", tfLocationState);
    xml.set("tfQuoteNumber", tfQuoteNumber.getTF());
    xml.set("tfPartNumber", tfPartNumber.getTF());
    xml.set("cmbTimeframe", cmbTimeframe);
    xml.set("cmbUpdateDate", cmbUpdateDate);
    xml.set("cbSpecRegistration",cbSpecRegistration);
    xml.set("cbBidBoard",cbBidBoard);
    xml.set("cmbRank", cmbRank.getCMB());

    xml.set("multiCustomer", multiCustomer.getPreferences());
    xml.set("multiSpecifier", multiSpecifier.getPreferences());
    xml.set("multiManufacturer", multiManufacturer.getPreferences());
    xml.set("multiCSR", multiQuoter.getPreferences());
    xml.set("multiAccount", multiAccount.getPreferences());
    xml.set("multiAssignedTo", multiAssignedTo.getPreferences());
    xml.set("multiWorkgroup", multiWorkgroup.getPreferences());

    xml.set("model", getPreferences(model));
    return xml.getXML();
  }

  /**
   * Reads the same keys getXML writes, including "multiCSR" for the quoter selector. Any key
   * change must be made in both methods.
   */
  public void setXML(String xmlText){
    PreferencesXML xml = new PreferencesXML(xmlText);
    xml.get("tfProject", tfProject.getTF());
    xml.get("tfLocation", tfLocation);
    xml.get("tfLocationState", tfLocationState);

    xml.get("tfQuoteNumber", tfQuoteNumber.getTF());
    xml.get("tfPartNumber", tfPartNumber.getTF());
    xml.get("cmbTimeframe", cmbTimeframe);
    xml.get("cmbUpdateDate", cmbUpdateDate);
    xml.get("cbSpecRegistration",cbSpecRegistration);
    xml.get("cbBidBoard",cbBidBoard);
    xml.get("cmbRank", cmbRank.getCMB());

    multiCustomer.setPreferences(xml.get("multiCustomer"));
    multiManufacturer.setPreferences(xml.get("multiManufacturer"));
    multiQuoter.setPreferences(xml.get("multiCSR"));
    multiAccount.setPreferences(xml.get("multiAccount"));
    multiSpecifier.setPreferences(xml.get("multiSpecifier"));
    multiAssignedTo.setPreferences(xml.get("multiAssignedTo"));
    multiWorkgroup.setPreferences(xml.get("multiWorkgroup"));
    setPreferences(model, xml.get("model"));
  }

  /**
   * Clears the text fields, the timeframe and update date, six of the multi-selectors and the
   * Advanced rows.
   */
  public void reset() {
    // Leaves the rank combo, both checkboxes, tfExternalCode, multiContractor, multiAssignedTo and
    // bActiveOnly as they are. model.reset() empties the Advanced table.
    tfProject.setValue("");
    tfLocation.setText("");
    tfLocationState.setText("");
    tfQuoteNumber.setValue("");
    tfPartNumber.setValue("");
    cmbTimeframe.setValue("", "");
    cmbUpdateDate.setValue("", "");
    multiCustomer.reset();
    multiManufacturer.reset();
    multiQuoter.reset();
    multiWorkgroup.reset();
    multiAccount.reset();
    multiSpecifier.reset();
    model.reset();
  }

         /**
          * Registered in jbInit as the focus-gained handler for the state field; its body is
          * empty.
          */
         void tfLocationState_focusGained(FocusEvent e) {

         }

         /**
          * Not registered with any listener in jbInit, so it is never called from this class.
          */
         void tfLocationState_focusLost(FocusEvent e) {

         }

  /**
   * Registered in jbInit as the focus-gained handler for the location field; its body is empty.
   */
  void tfLocation_focusGained(FocusEvent e) {

  }

  /**
   * Not registered with any listener in jbInit, so it is never called from this class.
   */
  void tfLocation_focusLost(FocusEvent e) {

  }

}
