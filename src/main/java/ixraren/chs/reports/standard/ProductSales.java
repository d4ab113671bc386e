/*
 * Shows a dialog that collects options for a product sales report and prints it: a printer, a
 * title, an entry-date range, a part pattern, manufacturers, customers, a find filter and a
 * grouping choice. Saved preferences fill the controls when the dialog opens, and they are stored
 * again only after a print finishes without an exception. Ok leads to print, which builds an
 * aggregate SQL query with getQuery and runs it. Each result row goes into a per-group
 * DynamicTable from getMaterialTable, while running grand totals are kept. The hTables and vTables
 * fields hold those tables between getMaterialTable and the document handed to PrinterJob.
 */
package ixraren.chs.reports.standard;

import ingen.oasis.core.FindPanel;
import ingen.oasis.core.session.ISecurityConstants;
import ingen.oasis.interapp.orders.Find;

import ixraren.chs.UserContext;
import ixraren.chs.UserLogin;
import ixraren.chs.supervisor.CHSC_DISTRIBUTORS;
import ixraren.chs.supervisor.CHSC_DISTRIBUTORS_Factory;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS_Factory;
import ixraren.chs.swing.MultiSelectorDistributor;
import ixraren.chs.swing.MultiSelectorManufacturer;
import ixraren.chs.swing.PrinterJob;
import ixraren.chs.swing.PrinterSelector;
import ixraren.math.Constants;
import ixraren.print.Styles;
import ixraren.print.templates.Document;
import ixraren.print.templates.DynamicTable;
import ixraren.sql.DBObject;
import ixraren.swing.GUI;
import ixraren.swing.LabeledField;
import ixraren.swing.Message;
import ixraren.util.Preferences;
import ixraren.util.StringExtras;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTabbedPane;

import norian.calendar.FromToTimeframe;
import norian.calendar.FromToTimeframe_data;
import norian.sql.Quote;

/**
Dialog that prints a product sales report, grouped by the selected criteria.<BR>
*/
public class ProductSales extends JDialog
{       
    /**
     * Opens the dialog only when the current user may create reports. The dialog is parented to
     * the enclosing JDialog if there is one, else to the enclosing JFrame; with neither, nothing
     * is shown. setValues runs after pack and before the dialog becomes visible, so the restored
     * values appear on first display.
     */
    static public void activate(Component cmp)
    {
	UserContext context = UserLogin.getContext();
	if (context.hasAccess(ISecurityConstants.nAppReports, ISecurityConstants.nModeCreate))
	{
	    ProductSales dlg=null;
	    if (GUI.locateJDialog(cmp) != null)
	    {
		dlg = new ProductSales(GUI.locateJDialog(cmp));
	    }
	    else if (GUI.locateJFrame(cmp) != null)
	    {
		dlg = new ProductSales(GUI.locateJFrame(cmp));
	    }
	    if (dlg != null)
	    {
		dlg.pack();
		dlg.setValues();
		GUI.centerWindowOnWindow(dlg, cmp);
		dlg.setVisible(true);
	    }
	}
    }

    /**
     * Restores the last used choices under keys shared with cmdOk_actionPerformed. The entry-date
     * control reads the cmbShipDates key. The overloads that take a control are passed the control
     * itself rather than returning a value.
     */
    void setValues()
    {
	cmbManufacturer.setPreferences(Preferences.get(
	     "ixraren.chs.reports.standard.ProductSales.cmbManufacturer", ""));
	cmbCustomer.setPreferences(Preferences.get(
	     "ixraren.chs.reports.standard.ProductSales.cmbCustomer", ""));
	Preferences.get(
	     "ixraren.chs.reports.standard.ProductSales.cmbShipDates",
	     cmbEntryDate);
	tfFixture.setValue(Preferences.get(
	     "ixraren.chs.reports.standard.ProductSales.tfFixture", ""));
	Preferences.get(
	     "ixraren.chs.reports.standard.ProductSales.rbNone",
	     rbNone);
	Preferences.get(
	     "ixraren.chs.reports.standard.ProductSales.rbSortDST", rbSortDST1);
	Preferences.get(
	     "ixraren.chs.reports.standard.ProductSales.rbSortMFG", rbSortMFG1);
	Preferences.get(
	     "ixraren.chs.reports.standard.ProductSales.rbSortProject", rbSortProject1);
    }

    public ProductSales(JDialog dlg)
    {
	super(dlg);
	try
	{
	    jbInit();
	    this.getRootPane().setDefaultButton(cmdOk);                
	}
	catch (Exception e)
	{
	    e.printStackTrace();
	}
    }

    /**
     * Maps the selected grouping radio button to the code used by getQuery and getMaterialTable: 0
     * manufacturer, 1 customer, 2 project. "Not used" gives -1, which both of those methods treat
     * through their default branch.
     */
    public int getSort1()
    {
	if ( rbSortMFG1.isSelected() )
	    return 0;
	else if ( rbSortDST1.isSelected() )
	    return 1;
	else if ( rbSortProject1.isSelected() )
	    return 2;
	else
	    return -1;
    }

    public ProductSales(JFrame dlg)
    {
	super(dlg);
	try
	{
	    jbInit();
	    this.getRootPane().setDefaultButton(cmdOk);                
	}
	catch (Exception e)
	{
	    e.printStackTrace();
	}
    }

    /**
     * Builds the three tabs General, Grouping and Select, with Ok and Cancel below them. The
     * ButtonGroup at the end makes the four grouping buttons mutually exclusive, with "Not used"
     * selected at start.
     */
    private void jbInit() throws Exception
    {
	box1 = Box.createVerticalBox();
	jPanel1.setLayout(flowLayout1);
	flowLayout1.setAlignment(FlowLayout.LEFT);
	cmdCancel.setText("Cancel");
	cmdCancel.addActionListener(new java.awt.event.ActionListener()
	     { public void actionPerformed(ActionEvent e)
    {
	cmdCancel_actionPerformed(e);
    }
	     });
	cmdOk.setText("Ok");
	cmdOk.addActionListener(new java.awt.event.ActionListener()
	     { public void actionPerformed(ActionEvent e)
    {
	cmdOk_actionPerformed(e);
    }
	     });
	this.setTitle("Product Sales");
	cmbEntryDate.setCaption("Entry Date:  ");
	tfTitle.setCaption("Title:  ");
	tfTitle.setValue("Product Sales");
	tfTitle.setColumns(25);
	jPanel3.setLayout(gridLayout1);
	jPanel4.setLayout(gridLayout2);
	cmbManufacturer.setCaption("Manufacturer:  ");
	gridLayout2.setRows(2);
	cmbCustomer.setCaption("Customer:  ");
	tfFixture.setColumns(25);
	tfFixture.setCaption("Part (pattern): ");
	pnlGeneral.setLayout(flowLayout2);
	gridLayout1.setRows(5);
	rbSortDST1.setText("Customer");
	rbSortProject1.setSelected(false);
	rbSortProject1.setText("Project Name");
	flowLayout5.setAlignment(FlowLayout.LEFT);
	rbSortMFG1.setSelected(false);
	rbSortMFG1.setText("Manufacturer");
	rbNone.setSelected(true);
	rbNone.setText("Not used");
	gridLayout4.setRows(4);
	jPanel5.setLayout(flowLayout5);
	jPanel7.setBorder(BorderFactory.createEtchedBorder());
	jPanel7.setPreferredSize(new Dimension(150, 119));
	jPanel7.setLayout(gridLayout4);
	jPanel1.add(cmdOk, null);
	jPanel1.add(cmdCancel, null);
	getContentPane().add(jTabbedPane1, BorderLayout.CENTER);
	jTabbedPane1.add(pnlGeneral, "General");
	pnlGeneral.add(box1, null);
	box1.add(jPanel3, null);
	jPanel3.add(cmbPrinter, null);
	jPanel3.add(tfTitle, null);
	jPanel3.add(cmbEntryDate, null);
	jPanel3.add(tfFixture, null);
	box1.add(jPanel4, null);
	jPanel4.add(cmbManufacturer, null);
	jPanel4.add(cmbCustomer, null);
	jTabbedPane1.add(jPanel5, "Grouping");
	jPanel7.add(rbNone, null);
	jPanel7.add(rbSortProject1, null);
	jPanel7.add(rbSortMFG1, null);
	jPanel7.add(rbSortDST1, null);
	jTabbedPane1.add(pnlSelect, "Select");
	jPanel5.add(jPanel7, null);
	getContentPane().add(jPanel1, BorderLayout.SOUTH);
	// Without this group, several grouping buttons could be selected at once, and getSort1 would
	// silently favour the manufacturer button.
	bg.add(rbNone);
	bg.add(rbSortProject1);
	bg.add(rbSortMFG1);
	bg.add(rbSortDST1);
    }

    void cmdCancel_actionPerformed(ActionEvent e)
    {
	this.dispose();
    }

    /**
     * A null printer skips the whole print and leaves the dialog open. The filter is requested for
     * alias "po", the alias getQuery gives CHSC_PO. print always receives false for bByClass, so
     * rows are grouped by part number.
     */
    void cmdOk_actionPerformed(ActionEvent e)
    {
	try
	{
	    String strPrinter = cmbPrinter.getPrinter(this);
	    if (strPrinter != null)
	    {

		UserContext context = UserLogin.getContext( this, ISecurityConstants.nAppOrders, ISecurityConstants.nModeRead );
		String strFilter=pnlSelect.getFilterOnly(context, "po");

		print(strPrinter,
				context,
				tfTitle.getValue(),
				strFilter,
				cmbEntryDate.getValueFrom(),
				cmbEntryDate.getValueTo(),
				cmbManufacturer.getManufacturers(),
				cmbCustomer.getDistributors(),
				tfFixture.getValue(),
				getSort1(),
				false
		);

		// The dialog is disposed before the preferences are written. An exception thrown by print
		// jumps to the catch, so a failed report leaves the previous preferences unchanged.
		this.dispose();
		//
		// Preferences
		// 
		Preferences.set(
		     "ixraren.chs.reports.standard.ProductSales.cmbCustomer",
				cmbCustomer.getPreferences());

		Preferences.set(
		     "ixraren.chs.reports.standard.ProductSales.cmbManufacturer",
				cmbManufacturer.getPreferences());

		Preferences.set("ixraren.chs.reports.standard.ProductSales.cmbShipDates",
		     cmbEntryDate);
		Preferences.set(
		     "ixraren.chs.reports.standard.ProductSales.tfFixture",
		     tfFixture.getValue());
		Preferences.set("ixraren.chs.reports.standard.ProductSales.rbNone",
		     rbNone);
		Preferences.set(
		     "ixraren.chs.reports.standard.ProductSales.rbSortDST", rbSortDST1);
		Preferences.set(
		     "ixraren.chs.reports.standard.ProductSales.rbSortMFG", rbSortMFG1);
		Preferences.set(
		     "ixraren.chs.reports.standard.ProductSales.rbSortProject", rbSortProject1);
	    }
	}
	catch (Exception ex)
	{
	    Message.msg(this, "Est. Shipping Report Error", ex);
	}
    }

    /**
     * Returns one SQL statement whose columns match what print reads by position: 1 group key, 2
     * part number (or class), 3 summed quantity, 4 to 6 min, average and max unit price, 7 an
     * empty description.
     */
    String getQuery(Connection conn,
     String strFilter,
     String strFrom, String strTo,
     CHSC_MANUFACTURERS       mfgs[],
     CHSC_DISTRIBUTORS        dists[],
     String           strFixturePattern, int nGrouping, boolean bByClass)
    {
	String strGrouping;

	// The same grouping text is used in SELECT, GROUP BY and ORDER BY, which keeps the three in
	// step. For example, nGrouping 1 with bByClass false gives "po.DistributorID,
	// line.PartNumber". An unknown code such as -1 falls back to manufacturer.
	switch(nGrouping)
	{
            case 0: strGrouping = "po.ManufacturerID, "; break;
            case 1: strGrouping = "po.DistributorID, "; break;
            case 2: strGrouping = "po.Project, "; break;
            default:strGrouping = "po.ManufacturerID, "; break;
	}


	if (bByClass)
	{
	    strGrouping += "COALESCE(d.MFGClassID, line.PartNumber)";
	}
	else
	{
	    strGrouping += "line.PartNumber";

	}
	// Unit price is NetPrice + Overage + Markup with each null counted as 0. For example, NetPrice
	// 10, Overage null and Markup 2 give 12 before MIN, AVG and MAX are taken over the lines of a
	// group.
	String strQuery=
	 " SELECT    " + strGrouping +
	 ",   SUM(line.Quantity)," +
	 "   MIN(COALESCE(line.NetPrice,0) + COALESCE(line.Overage,0) + COALESCE(line.Markup,0))," +
	 "   AVG(COALESCE(line.NetPrice,0) + COALESCE(line.Overage,0) + COALESCE(line.Markup,0))," +
	 "   MAX(COALESCE(line.NetPrice,0) + COALESCE(line.Overage,0) + COALESCE(line.Markup,0))," +
	 "   '' FROM CHSC_PO po " +
	 " JOIN CHSC_POLINE line " +
	 "   ON po.DBID = line.DBID " +
	 "   AND po.POID = line.POID ";

	// Only released orders are counted, and only lines whose QuantityCode is null or trims to
	// empty.
	strQuery += " WHERE Released > 0 " +
	 "   AND (line.QuantityCode is NULL OR " +
	 DBObject.fnTrim(conn, "line.QuantityCode") + " = '') ";

	// The from and to strings are parsed into a range on po.EntryDate, relative to the database's
	// current time.
	FromToTimeframe_data data = new FromToTimeframe_data();
	data.parseFrom(strFrom);
	data.parseTo(strTo);
	strQuery +=	" AND " + data.getQuery(conn, "po.EntryDate", DBObject.getDBTime(conn));


	if (!StringExtras.isBlankNULL(strFixturePattern) )
	{
	    // A user "*" wildcard becomes SQL "%", so the pattern AB* matches part numbers starting
	    // with AB. The LIKE keyword comes from the connection's Quote instance.
	    strQuery += " AND line.PartNumber " + Quote.getInstance(conn).getLIKE() + DBObject.quote(strFixturePattern.replace('*', '%'));
	}

	// Builds an IN list of quoted manufacturer IDs joined by ", ". A null or empty array adds no
	// manufacturer condition, so all manufacturers are included.
	if (mfgs != null && mfgs.length > 0)
	{
	    String strList=null;
	    for(int mfgIndex=0; mfgIndex<mfgs.length; mfgIndex++)
	    {
		if (strList==null)
		{
		    strList = DBObject.quote(mfgs[mfgIndex].getManufacturerID());
		}
		else
		{
		    strList += ", " + DBObject.quote(mfgs[mfgIndex].getManufacturerID());
		}

	    }
	    strQuery += " AND po.ManufacturerID in (" + strList + ")";
	}

	// Same IN-list construction for customers. With no selection, no customer condition is added.
	if (dists != null && dists.length > 0)
	{
	    String strList=null;
	    for(int distIndex=0; distIndex<dists.length; distIndex++)
	    {
		if (strList==null)
		{
		    strList = DBObject.quote(dists[distIndex].getDistributorID());
		}
		else
		{
		    strList += ", " + DBObject.quote(dists[distIndex].getDistributorID());
		}
	    }
	    strQuery += " AND po.DistributorID in (" + strList + ")";
	}
        
	if (!StringExtras.isBlankNULL(strFilter))
	{
	    strQuery +=	" AND "+strFilter;
	}
        
	strQuery += "GROUP BY " + strGrouping + " ";

	strQuery += "ORDER BY " + strGrouping + " ";


	return strQuery;
    }

    /**
     * Maps a group key to its table so that rows of the same group share one table.
     */
    Hashtable hTables = new Hashtable();


    /**
     * Column positions inside each report table. They differ from the query's column order, where
     * the group and part number come first.
     */
    public static final int MCOL_Quantity = 0;
    public static final int MCOL_PartNumber = 1;
    public static final int MCOL_MIN = 2;
    public static final int MCOL_AVG = 3;
    public static final int MCOL_MAX = 4;
    public static final int MCOL_Description = 5;

    public static final int MCOLS = MCOL_Description + 1;

    /**
     * The same tables as hTables, in first-seen order; this vector is what the document prints as
     * TABLE.
     */
    Vector vTables = new Vector();

    /**
     * Returns the table for a group, creating it on first sight. A null group key is stored as
     * "(none)". Because the query orders by group, each group's rows arrive together. For example,
     * keys M1, M1, M2 produce two tables in the order M1, M2.
     */
    DynamicTable getMaterialTable(UserContext context, int nGrouping, String strGroup) throws SQLException
    {
	if (strGroup==null)
	{
	    strGroup = "(none)";
	}

	DynamicTable dt = (DynamicTable)hTables.get(strGroup);
	if (dt==null)
	{
	    dt = new DynamicTable(MCOLS);
	    hTables.put(strGroup, dt);
	    vTables.add(dt);
	    // The heading comes from a manufacturer or distributor name lookup for codes 0 and 1, and
	    // is the raw project for code 2. For -1 the heading is empty, even though the query
	    // grouped by manufacturer.
	    switch(nGrouping)
	    {
	      case 0:  dt.setData("Group", CHSC_MANUFACTURERS_Factory.getInstance().getManufacturerName(context, strGroup));break;
	      case 1:  dt.setData("Group", CHSC_DISTRIBUTORS_Factory.getInstance().getDistributorName(context, strGroup));break;
	      case 2:  dt.setData("Group", strGroup);break;
	      default: dt.setData("Group", "");break;
	    }
	    dt.setHeader(MCOL_Quantity, "Quantity");
	    dt.setHeader(MCOL_PartNumber, "PartNumber");
	    dt.setHeader(MCOL_MIN, "MIN");
	    dt.setHeader(MCOL_AVG, "AVG");
	    dt.setHeader(MCOL_MAX, "MAX");
	    dt.setHeader(MCOL_Description, "Description");
	}
	return dt;
    }
    /**
     * Adds two values while treating null as absent: if one is null the other is returned, and if
     * both are null the result is null.
     */
    BigDecimal add(BigDecimal bd1, BigDecimal bd2)
    {
	if ( bd1 == null )
	{
	    return bd2;
	}
	else if ( bd2 == null )
	{
	    return bd1;
	}
	else
	{
	    return bd1.add(bd2);
	}
    }

    void print(String    strPrinter,
     UserContext context,
     String      strTitle,
     String      strFilter,
     String      strFrom,
     String      strTo,
     CHSC_MANUFACTURERS       mfgs[],
     CHSC_DISTRIBUTORS        dists[],
     String           strFixturePattern,
     int         nGrouping,
     boolean        bByClass)
     throws Exception
    {

	Styles styles = Styles.getInstance();
	
	// Loads the ProductSales.xml template through the user's context and fills its header fields
	// before any data is read.
	Document doc = ingen.oasis.documents.Document.getDocumentOld(context, "ProductSales.xml" );

	doc.setData("Title",    strTitle);
	doc.setData("today",    styles.DFormat(DBObject.getDBTime(null)));
	doc.setData("user",     context.getUser());
	doc.setData("territory", context.getAssignedTerritory());
	doc.setData("OutputFooter", context.getAssignedTerritory().getOutputFooter());
	doc.setData("OutputHeader", context.getAssignedTerritory().getOutputHeader());
	doc.setData("Parameters","Dates " + strFrom + " - " + strTo);




	Connection conn = context.getAnyConnection();
	// Linguistic comparison is switched on before the query runs and switched off after the rows
	// are read.
	Quote.getInstance(conn).startLiguisticCompare(conn);

	String strQuery = getQuery(conn, strFilter, strFrom, strTo,
			mfgs,
			dists,
			strFixturePattern,
			nGrouping,
			bByClass);
	// Grand totals are plain sums of each row's MIN, AVG and MAX across every group, not weighted
	// by quantity. Rows with AVG 10 and 20 give GT_AVG 30.
	BigDecimal bdGT_MIN = Constants.bd0;
	BigDecimal bdGT_AVG = Constants.bd0;
	BigDecimal bdGT_MAX = Constants.bd0;

	try (Statement stmt = conn.createStatement();
	     ResultSet res = stmt.executeQuery(strQuery))
	{
	while(res.next())
	{
	    String strGroup = res.getString(1);


	    String strPartNumber = res.getString(2);
	    // Columns are read by position, so this order must match the SELECT in getQuery.
	    int    nQuantity    = res.getInt(3);
	    BigDecimal bdMIN    = res.getBigDecimal(4);
	    BigDecimal bdAVG    = res.getBigDecimal(5);
	    BigDecimal bdMAX    = res.getBigDecimal(6);
	    String strDescription = res.getString(7);

	    DynamicTable dt = getMaterialTable(context, nGrouping, strGroup);
	    dt.addRow();
	    dt.set(MCOL_Quantity, "" + nQuantity);
	    dt.set(MCOL_PartNumber, strPartNumber);
	    dt.set(MCOL_MIN, styles.CFormat(bdMIN));
	    dt.set(MCOL_AVG, styles.CFormat(bdAVG));
	    dt.set(MCOL_MAX, styles.CFormat(bdMAX));
	    dt.set(MCOL_Description, strDescription);

	    bdGT_MIN = add(bdGT_MIN, bdMIN);
	    bdGT_AVG = add(bdGT_AVG, bdAVG);
	    bdGT_MAX = add(bdGT_MAX, bdMAX);
	}
	}

	Quote.getInstance(conn).endLiguisticCompare(conn);

	doc.setData("GT_MIN", styles.CFormat(bdGT_MIN));
	doc.setData("GT_AVG", styles.CFormat(bdGT_AVG));
	doc.setData("GT_MAX", styles.CFormat(bdGT_MAX));
	// Passes the table vector itself, so the tables appear in the order their groups first
	// arrived.
	doc.setData("TABLE", vTables);

	PrinterJob.print(context, this, strPrinter, doc, false);
    }
    JPanel jPanel1 = new JPanel();
    FlowLayout flowLayout1 = new FlowLayout();
    JButton cmdCancel = new JButton();
    JButton cmdOk = new JButton();
    Box box1;
    /**
     * Entry-date range; its from and to strings become the query's date condition and the
     * document's Parameters line.
     */
    FromToTimeframe cmbEntryDate=new FromToTimeframe();
    LabeledField tfTitle = new LabeledField();
    PrinterSelector cmbPrinter = new PrinterSelector();
    JPanel jPanel3 = new JPanel();
    JPanel jPanel4 = new JPanel();
    GridLayout gridLayout2 = new GridLayout();
    MultiSelectorManufacturer cmbManufacturer=new MultiSelectorManufacturer();
    MultiSelectorDistributor cmbCustomer=new MultiSelectorDistributor();
    /**
     * Part number pattern, in which "*" acts as a wildcard.
     */
    LabeledField tfFixture = new LabeledField();
    JTabbedPane jTabbedPane1 = new JTabbedPane();
    JPanel pnlGeneral = new JPanel();
    GridLayout gridLayout1 = new GridLayout();
    FlowLayout flowLayout2 = new FlowLayout();
    JRadioButton rbSortDST1 = new JRadioButton();
    JRadioButton rbSortProject1 = new JRadioButton();
    FlowLayout flowLayout5 = new FlowLayout();
    JRadioButton rbSortMFG1 = new JRadioButton();
    JRadioButton rbNone = new JRadioButton();
    GridLayout gridLayout4 = new GridLayout();
    JPanel jPanel5 = new JPanel();
    JPanel jPanel7 = new JPanel();
    ButtonGroup bg = new ButtonGroup();  
    /**
     * Supplies the extra order filter read in cmdOk_actionPerformed.
     */
    FindPanel pnlSelect = Find.getInstance().newFindPanel();
   
}
