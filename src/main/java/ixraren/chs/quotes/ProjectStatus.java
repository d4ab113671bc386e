/*
 * Builds a one-document project-status print for either a quote or a purchase order, depending on
 * which constructor was used. Each constructor creates a ProjectStatusModel, whose DynamicTable is
 * created on first use by sort or by the document builders and then reused, so a sort done before
 * printing carries into the output. getDocuments fills the document (loaded from ProjectStatus.xml
 * or OrderStatus.xml unless one was supplied) with territory, header, footer, ship-to and table
 * data. print then sends it to an explicit Printer if one is set, otherwise through PrinterJob.
 */
package ixraren.chs.quotes;

import ixraren.chs.UserContext;
import ixraren.chs.orders.CHSC_PO;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS_Factory;
import ixraren.chs.supervisor.CHSC_TERRITORY;
import ixraren.chs.swing.PrinterJob;
import ixraren.print.Styles;
import ixraren.print.templates.DataMarker;
import ixraren.print.templates.Document;
import ixraren.print.templates.DynamicTable;
import ixraren.print.templates.Printer;
import ixraren.sql.DBObject;
import ixraren.util.StringExtras;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Date;
import java.util.Vector;

public class ProjectStatus
{
  //
  //  Renders the project status of a quote or a purchase order.  The rows come from a
  //  ProjectStatusModel as a DynamicTable, which is placed into the "ProjectStatus.xml" or
  //  "OrderStatus.xml" document along with the territory, header, footer and ship-to data.
  //  The DynamicTable can be sorted by column number before printing.
  //
  Styles                styles      = Styles.getInstance();
  //
  String                strPrinter;
  /**
   * When left null, print goes through PrinterJob instead, which is also the only path that can
   * save an attachment or hide popups.
   */
  Printer               printer     = null;
  DataMarker            marker      = null;
  /**
   * Stays null until setDocument or the first getDocuments call, after which the same document is
   * refilled on each later call.
   */
  Document              doc         = null;
  //
  UserContext           context;
  Component             cmp;
  //
  ProjectStatusModel    psm;
  DynamicTable          dt;
  //
  CHSC_QUOTE            quote       = null;
  /**
   * Only one of quote and po is set; a non-null quote selects the quote layout in getDocuments.
   */
  CHSC_PO               po          = null;
  boolean               bSuppressCanceledItem = false;
  /**
   * Only read by print's PrinterJob path, where it passes the quote as the attachment owner; on a
   * purchase-order report quote is null, so nothing is passed either way.
   */
  boolean               bSaveAttachment = false;
  boolean               bHidePopUps     = false;
  public void setSuppressCanceledItem(boolean b)
  {
    bSuppressCanceledItem = b;
  }

  public void setSaveAttachment(boolean b)
  {
    bSaveAttachment = b;
  }

  public void setDocument(Document doc)
  {
    this.doc  = doc;
  }

  public void setManufacturers(ArrayList<String> al)
  {
    // The model always exists by now because every constructor creates it, so this writes straight
    // into its list.
    psm.alManufacturers = al;
  }

  public ProjectStatus(Component cmp, UserContext context, CHSC_QUOTE quo)
      throws Exception
  {
    // A null dateLast is handed on to the model unchanged.
    this(cmp, context, quo, null);
  }
  public ProjectStatus(Component cmp, UserContext context, CHSC_QUOTE quo, Date dateLast)
      throws Exception
  {
    this.cmp      = cmp;
    this.context  = context;
    quote         = quo;
    psm           = new ProjectStatusModel(context, quo, dateLast);
  }


  /**  the marker is passed to the document as "FieldMarker"
   */
  public void setMarker(DataMarker marker)
  {
    this.marker = marker;
  }

  public void setPrinter(Printer printer)
  {
    this.printer = printer;
  }

  public void setPrinter(String strPrinter)
  {
    this.strPrinter = strPrinter;
  }


  public ProjectStatus(Component cmp, UserContext context, CHSC_PO po, boolean bSuppressCanceledItem)
      throws Exception
  {
    this(cmp, context, po, bSuppressCanceledItem, null);
  }
  public ProjectStatus(Component cmp, UserContext context, CHSC_PO po, boolean bSuppressCanceledItem, Date dateLast)
      throws Exception
  {
    this.cmp            = cmp;
    this.context        = context;
    this.po             = po;
    psm = new ProjectStatusModel(context, po, bSuppressCanceledItem, dateLast);
  }


  /**
   * Multi-key choices apply plain sorts one after another; for example, choosing column 5 sorts by
   * column 7 and then by column 5, and 11 sorts by 5, 6, then 11.
   */
  public void sort(int nSortCol)
  {
    if (dt == null)
    { //  create a dynamic table if needed
      dt = psm.getDynamicTable();
    }
    //
    if (nSortCol == 5)
    { //  manufacturer - first level, others - alphabetical
      dt.sort(7);
      dt.sort(5);
    }
    else if (nSortCol == 6)
    { //  manufacturer - first level, akpha -
      dt.sort(5);
      dt.sort(6);
    }                     else if (nSortCol == 11)
    { //  all action columns now
      dt.sort(5);
      dt.sort(6);
      dt.sort(11);
    }
    else
    { //  straight sort
      dt.sort(nSortCol);
    }
  }


  /**
   *  print method, uses the Printer if one is set, otherwise prints through PrinterJob
   */
  public void print() throws Exception
	{
    getDocuments();
    // An explicit Printer takes precedence, and bSaveAttachment and bHidePopUps play no part on
    // this path.
    if (printer != null)
    {
      doc.print(printer);
    }
    else
    { //  note strPrinter in this case can be null
      PrinterJob.print(context, cmp, strPrinter, bSaveAttachment ? quote : null, doc, false,
                       bHidePopUps);
    }
  }


  /**
   *  get a Document object to use in any "printing enviroment" as the case
   */
  public Vector getDocuments() throws Exception
	{
    // quote is null only when a purchase-order constructor was used.
    if (quote != null)
    {
      printQuoteI();
    }
    else
    {
      printPOI();
    }
    // Always one element, the same doc field that print uses.
    Vector  v = new Vector();
    v.add(doc);
    //
    return v;
  }
  //
  void printQuoteI() throws Exception
	{
    if (dt == null)
    { //  create a dynamic table if needed
      dt = psm.getDynamicTable();
    }
    if (doc == null)
    { //  create a doc if needed
      doc = ingen.oasis.documents.Document.getDocumentOld(context, "ProjectStatus.xml");
    }
    // Passed as is, so it is null unless setMarker was called first.
    doc.setData("FieldMarker",  marker);
    //
    CHSC_TERRITORY trtyUse = context.getAssignedTerritory();
    // The territory that created the quote replaces the user's assigned one when the workgroup
    // preference is "Y" or nothing is assigned; if that lookup returns null, the assigned
    // territory is kept.
    if (context.getGlobalPreferences(null).get("WORKGROUP_TRANSACTION", "N").equals("Y") || trtyUse == null)
    {
      CHSC_TERRITORY  trty = CHSC_TERRITORY.getTerritory(context, quote.getCreateTerritoryID());
      if (trty != null)
      {
        trtyUse = trty;
      }
    }
    //  put it into the doc
		doc.setData("today",  styles.DFormat(DBObject.getDBTime(null)));
    doc.setData("user", context.getUser());
    doc.setData("territory", trtyUse);
    doc.setData("OutputFooter", trtyUse.getOutputFooter());
    doc.setData("OutputHeader", trtyUse.getOutputHeader());
    //
    String  strProject = quote.getCleanJobName(true);
    // Number IDs are turned into strings by appending an empty string.
    doc.setData("QuoteID",  quote.getQuoteID() + "");
    doc.setData("QuoteDBID",  quote.getDBID() + "");
    doc.setData("ProjectName",  strProject);
    doc.setData("QuoNum", quote.getQuoteNumber());
    doc.setData("TABLES", dt);
    //
    doc.setData("Customer",  psm.getDistributor());
    //
    doc.setData("ShipName",  psm.getShipName());
    doc.setData("ShipLine1",  psm.getShipLine1());
    doc.setData("ShipLine2",  psm.getShipLine2());
    doc.setData("ShipCity",  psm.getShipCity());
    doc.setData("ShipState",  psm.getShipState());
    doc.setData("ShipZip",  psm.getShipZip());

  }


  void printPOI() throws Exception
	{
    if (dt == null)
    { //  create a dynamic table if needed
      dt = psm.getDynamicTable();
    }
    if (doc == null)
    { //  create a doc if needed
      // As with the quote layout, a document supplied through setDocument is used instead of this
      // template.
      doc = ingen.oasis.documents.Document.getDocumentOld(context, "OrderStatus.xml");
    }
    CHSC_TERRITORY trtyUse = context.getAssignedTerritory();
    // Same territory rule as for quotes, using the territory that created the purchase order.
    if (context.getGlobalPreferences(null).get("WORKGROUP_TRANSACTION", "N").equals("Y") || trtyUse == null)
    {
      CHSC_TERRITORY  trty = CHSC_TERRITORY.getTerritory(context, po.getCreateTerritoryID());
      if (trty != null)
      {
        trtyUse = trty;
      }
    }
    //
    doc.setData("FieldMarker",  marker);
    doc.setData("today",  styles.DFormat(DBObject.getDBTime(null)));
    doc.setData("user", context.getUser());
    doc.setData("territory", trtyUse);
    doc.setData("OutputFooter", trtyUse.getOutputFooter());
    doc.setData("OutputHeader", trtyUse.getOutputHeader());
    //
    if (po.getParentType() == CHSC_QUOTE.PARENT_TYPE)
    { //  the PO comes from a quote
      doc.setData("QuoteID",  po.getParentID() + "");
      doc.setData("QuoteDBID",  po.getParentDBID() + "");
    }
    String  strProject = po.getProject();
    // For example, "Main St - Initial Phase" becomes "Main St"; both suffixes are removed wherever
    // they appear.
    strProject = StringExtras.replace(strProject, " - Initial Phase", "");
    strProject = StringExtras.replace(strProject, " - Initial Bid", "");
    //
    //  use the PO name as the project name
    doc.setData("ProjectName",  strProject);
    doc.setData("PONumber",  po.getPONumber());
    doc.setData("EndUserPO",  po.getEndCustomerPONumber());
    doc.setData("po",  po);
    //
    doc.setData("TABLES", dt);
    //
    //
    doc.setData("Customer",  psm.getDistributor());
    //
    doc.setData("ShipName",  psm.getShipName());
    // ShipCO is only filled for purchase orders; the quote layout sets no such field.
    doc.setData("ShipCO",  psm.getShipCO());
    doc.setData("ShipLine1",  psm.getShipLine1());
    doc.setData("ShipLine2",  psm.getShipLine2());
    doc.setData("ShipCity",  psm.getShipCity());
    doc.setData("ShipState",  psm.getShipState());
    doc.setData("ShipZip",  psm.getShipZip());
    //
    if (po.isCommissioned())
    {
      // The logo is only added for commissioned orders whose manufacturer is found.
      CHSC_MANUFACTURERS mfg = CHSC_MANUFACTURERS_Factory.getInstance().getManufacturer(context, po.getManufacturerID());
      if (mfg != null)
      {
        doc.setData("ManufacturerLOGO", mfg.getLogo());
      }
    }
  }


  public void setHidePopups(boolean b)
  {
    // Only takes effect on the PrinterJob path in print.
    bHidePopUps = b;
  }

}
