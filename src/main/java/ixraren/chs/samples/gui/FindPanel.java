/*
 * Builds the criteria tab of the sample item search and turns its inputs into SQL. One "Basic" tab
 * holds a vertical box with the quoter, manufacturer and customer selectors, above a three-row
 * grid with part number and entry timeframe. getFilter joins one condition per filled-in input
 * with AND, against a table alias the caller gives. doFind wraps that filter in a SELECT on
 * SMPL_ITEM under the alias ck, so both must use the same alias. getXML and setXML save and
 * restore the timeframe, customer, manufacturer and part number inputs under matching keys, and
 * reset clears those same inputs.
 */
package ixraren.chs.samples.gui;

import ixraren.chs.UserContext;
import ixraren.chs.samples.SMPL_ITEM;
import ixraren.chs.swing.MultiSelectorDistributor;
import ixraren.chs.swing.MultiSelectorManufacturer;
import ixraren.chs.swing.MultiSelectorUser;
import ixraren.sql.DBObject;
import ixraren.swing.LabeledField;
import ixraren.util.PreferencesXML;
import ixraren.util.StringExtras;

import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.sql.SQLException;

import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import norian.calendar.FromToTimeframe;
import norian.calendar.FromToTimeframe_data;

public class FindPanel extends ixraren.chs.swing.FindPanel {
 /**
  * Sends focus to the part number field; Find calls this when its window opens.
  */
 public void requestFocus() {
  tfPartNumber.requestFocus();
 }
 /**
  * Hiding the timeframe control does not stop getFilter from using its value.
  */
 public void setTimeframeVisible(boolean b) {
  cmbTimeframe.setVisible(b);
 }
 public boolean getTimegrameVisible() {
  return cmbTimeframe.isVisible();
 }
 
 public FindPanel() {
  try {
   jbInit();
  } catch (Exception e) {
   e.printStackTrace();
  }
 }
 
 JPanel pnlCommon=new JPanel();
 FlowLayout flowLayout2 = new FlowLayout();
 
 GridLayout gridLayout1 = new GridLayout();
 FromToTimeframe cmbTimeframe=new FromToTimeframe();
 JPanel jPanel2 = new JPanel();
 ButtonGroup bg=new ButtonGroup();
 LabeledField tfPartNumber = new LabeledField();
 Box box1;
 MultiSelectorUser multiQuoter=new MultiSelectorUser();
 MultiSelectorManufacturer multiManufacturer=new MultiSelectorManufacturer();
 MultiSelectorDistributor multiCustomer=new MultiSelectorDistributor();

 private void jbInit() throws Exception {
  box1 = Box.createVerticalBox();
  pnlCommon.setLayout(flowLayout2);
  // Find sets this back to TOP after building the panel.
  setTabPlacement(JTabbedPane.RIGHT);
  gridLayout1.setRows(3);
  cmbTimeframe.setCaption("Entry Timeframe:  ");
  jPanel2.setLayout(gridLayout1);
  flowLayout2.setAlignment(FlowLayout.LEFT);
  tfPartNumber.setCaption("Part Number:  ");
  multiQuoter.setCaption("Quoter:  ");
  multiManufacturer.setCaption("Manufacturer:  ");
  multiCustomer.setCaption("Customers:  ");
  
  jPanel2.add(tfPartNumber, null);
  jPanel2.add(cmbTimeframe, null);
  box1.add(multiQuoter, null);
  box1.add(multiManufacturer, null);
  box1.add(multiCustomer, null);
  pnlCommon.add(box1, null);
  // The part number and timeframe grid goes last in the box, below the three selectors.
  box1.add(jPanel2, null);
  add(pnlCommon, "Basic");
 }
 public void setTimeframe(String strFrom, String strTo) {
  cmbTimeframe.setValue(strFrom, strTo);
 }

 public String getTimeframeFrom() {
  return cmbTimeframe.getValueFrom();
 }
 public String getTimeframeTo() {
  return cmbTimeframe.getValueTo();
 }
 public String getFilter(UserContext context, String strAlias) {
  // Each block below appends one condition. strAnd stays empty until the first one, so the result
  // never begins with AND. Example with alias ck, part number ABC and one manufacturer M1: "
  // ck.PartNumber = <quoted ABC> AND  ck.MANUFACTURERID IN (<quoted M1>)".
  String strPartNumber=tfPartNumber.getValue().trim();
  String strTimeframeFrom=cmbTimeframe.getValueFrom();
  String strTimeframeTo=cmbTimeframe.getValueTo();
  String strAnd="";
  String strFilter="";
  if (!StringExtras.isBlankNULL(strPartNumber)) {
   strFilter+=strAnd+" "+strAlias+".PartNumber = "+DBObject.quote(strPartNumber);
   strAnd=" AND ";
  }
  // The timeframe counts only when a start value is set. The parsed from/to range becomes a
  // condition on the alias's CreateDate, and the database's current time is passed along to build
  // it.
  if (strTimeframeFrom.length()>0) {
   FromToTimeframe_data data=new FromToTimeframe_data();
   data.parseFrom(strTimeframeFrom);
   data.parseTo(strTimeframeTo);
  
    strFilter+=strAnd+data.getQuery(context.getAnyConnection(), strAlias+".CreateDate", context.getDBTime());
    strAnd=" AND ";
  }
  if (multiManufacturer.getCount()>0) {
   strFilter+=strAnd+" "+strAlias+".MANUFACTURERID IN (";
   // IDs are joined with commas, so two manufacturers give IN (<M1>,<M2>).
   for(int nIndex=0; nIndex<multiManufacturer.getCount(); nIndex++) {
    if (nIndex>0) strFilter+=",";
    strFilter+=DBObject.quote(multiManufacturer.getManufacturer(nIndex).getManufacturerID());
   }
   strFilter+=")";
   strAnd=" AND ";
  }
  if (multiCustomer.getCount()>0) {
   // An item passes when at least one SMPL_ITEM_SHOWNTO row for the same DBID and SampleKitID
   // names one of the selected distributors. The "))" below ends the IN list and the subquery, and
   // " > 0 )" closes the outer parenthesis.
   strFilter+=strAnd+"((SELECT COUNT(*) FROM SMPL_ITEM_SHOWNTO shown " +
                           " WHERE shown.DBID = "+strAlias+".DBID " +
                           " AND shown.SampleKitID = "+strAlias+".SampleKitID " +
                           " AND shown.DistributorID IN (";
   for(int nIndex=0; nIndex<multiCustomer.getCount(); nIndex++) {
    if (nIndex>0) strFilter+=",";
    strFilter+=DBObject.quote(multiCustomer.getDistributor(nIndex).getDistributorID());
   }
   strFilter+="))";
                          
   strFilter+=" > 0 )";
   strAnd=" AND ";
  }
  // Same shape as the customer test, but it counts SMPL_ITEM_CHECKOUT rows that have a DateIn and
  // belong to one of the selected users.
  if (multiQuoter.getCount()>0) {
   // inner alias must differ from the outer one so the subquery stays correlated
   strFilter+=strAnd+"((SELECT COUNT(*) FROM SMPL_ITEM_CHECKOUT ckout " +
                           " WHERE ckout.DBID = "+strAlias+".DBID " +
                           " AND ckout.SampleKitID = "+strAlias+".SampleKitID " +
                           " AND ckout.DateIn IS NOT NULL " +
                           " AND ckout.UserID IN (";
   for(int nIndex=0; nIndex<multiQuoter.getCount(); nIndex++) {
    if (nIndex>0) strFilter+=",";
    strFilter+=DBObject.quote(multiQuoter.getUser(nIndex).getUserID());
   }
   strFilter+="))";
                          
   strFilter+=" > 0 )";
   strAnd=" AND ";
  }
  // Empty when no input is filled in.
  return strFilter;
 }
 public SMPL_ITEM[] doFind(UserContext context) throws SQLException {
  String strQuery="SELECT "+SMPL_ITEM.getSelectListS()+" FROM SMPL_ITEM ck ";
  String strFilter=getFilter(context, "ck");
  // With no criteria there is no WHERE clause, and every SMPL_ITEM row is loaded, ordered by
  // SampleKitID.
  if (!StringExtras.isBlankNULL(strFilter)) strFilter=" WHERE "+strFilter;
  strQuery+=strFilter+" ORDER BY SampleKitID ";
  return SMPL_ITEM.loadObjects(context, strQuery);
 }

 public String getVisualParameters(UserContext context) {
  // Returns the raw condition text with alias ck, the same text doFind puts after WHERE.
  return getFilter(context, "ck");
 }
 public String getXML() {
  // The keys written here must match those read in setXML.
  PreferencesXML xml=new PreferencesXML();
  xml.set("cmbTimeframe", cmbTimeframe);
  xml.set("multiCustomer", multiCustomer.getPreferences());
  xml.set("multiManufacturer", multiManufacturer.getPreferences());
  xml.set("tfPartNumber", tfPartNumber.getTF());
  return xml.getXML();
 }
 public void setXML(String strXML) {
  // Reads back the same keys that getXML writes.
  PreferencesXML xml=new PreferencesXML(strXML);
  xml.get("cmbTimeframe", cmbTimeframe);
  multiCustomer.setPreferences(xml.get("multiCustomer"));
  multiManufacturer.setPreferences(xml.get("multiManufacturer"));
  xml.get("tfPartNumber", tfPartNumber.getTF());
 }

 public void reset() {
  // Empty from and to values mean getFilter adds no timeframe condition.
  cmbTimeframe.setValue("", "");
  multiCustomer.reset();
  multiManufacturer.reset();
  tfPartNumber.setValue("");
 }
}
