/*
 * Shows a dialog that gathers options for a materials-shipping report: printer, title, ship-date
 * range, whether to pull invoice and shipment data, a resell view and per-line material detail. On
 * Ok it builds one SQL query, reads the rows in PO-key order and fills a DynamicTable plus grand
 * totals into a print template, then prints it. The query's column order and the positional reads
 * in print are coupled, so the two must change together. Options are restored from Preferences
 * after the widgets get their defaults, and they are saved again only after a print succeeds.
 */
package ixraren.chs.reports.standard;

import ixraren.chs.UserContext;
import ixraren.chs.UserLogin;
import ixraren.chs.orders.CHSC_PO;
import ixraren.chs.orders.CHSC_PO_Factory;
import ixraren.chs.supervisor.CHSC_DISTRIBUTORS_Factory;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS_Factory;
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
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.ResultSet;
import java.util.Date;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

import norian.calendar.FromToTimeframe;
import norian.calendar.FromToTimeframe_data;
import ingen.oasis.core.session.ISecurityConstants;

/**
 * Holds the option widgets as package fields, which the Ok handler reads directly when it starts a
 * print.
 */
public class MaterialsShipping_dialog extends JDialog
{
    // Columns
    static public final int GCOL_PO = 0;
    static public final int GCOL_POTotalPrice = 1;
    static public final int GCOL_POSalesBalance = 2;
    static public final int GCOL_ESD = 3;
    static public final int GCOL_InvoiceNumber = 4;
    static public final int GCOL_InvoiceDate = 5;
    static public final int GCOL_MFGOrder = 6;
    static public final int GCOL_ScheduleDate = 7;
    static public final int GCOL_ShipDate = 8;
    static public final int GCOL_Manufacturer = 9;
    static public final int GCOL_Customer = 10;
    static public final int GCOL_Material = 11;        // dynamic table
    /**
     * Column count for the main DynamicTable; the GCOL indexes are used only for headers, while
     * print fills cells by the header names.
     */
    static public final int GCOLS = 12;

    // Material columns
    static public final int MCOL_Quantity = 0;
    static public final int MCOL_Type = 1;
    static public final int MCOL_PartNumber = 2;
    static public final int MCOL_ESD = 3;
    /**
     * Column count for the per-PO material sub-table, whose cells print fills by these MCOL
     * indexes.
     */
    static public final int MCOLS = 4;

    JPanel jPanel1 = new JPanel();
    FlowLayout flowLayout1 = new FlowLayout();
    JButton cmdCancel = new JButton();
    JButton cmdOk = new JButton();
    GridLayout gridLayout1 = new GridLayout();
    JPanel jPanel2 = new JPanel();
    PrinterSelector cmbPrinter = new PrinterSelector();
    JPanel jPanel3 = new JPanel();
    JLabel jLabel1 = new JLabel();
    FromToTimeframe cmbShipDates = new FromToTimeframe();
    JCheckBox cbShipments = new JCheckBox();
    JCheckBox cbInvoiced = new JCheckBox();
    JCheckBox cbResell = new JCheckBox();
    LabeledField tfTitle = new LabeledField();
    JCheckBox cbShowMaterial = new JCheckBox();
    /**
     * The owner is looked up first as a dialog and then as a frame; if neither is found, nothing
     * is shown. setValues runs after the constructor, so saved preferences override the defaults
     * set in jbInit.
     */
    public static void activate( Component cmp) {
        MaterialsShipping_dialog dlg = null;
        if( (GUI.locateJDialog(cmp)) != null) dlg = new MaterialsShipping_dialog(GUI.locateJDialog(cmp));
        else if( (GUI.locateJFrame( cmp)) != null) dlg = new MaterialsShipping_dialog( GUI.locateJFrame(cmp));
        if( dlg != null) {
            dlg.pack();
            dlg.setValues();
            GUI.centerWindowOnWindow( dlg, cmp);
            dlg.setVisible( true);
        }
    }
    /**
     * These keys must match the ones written in cmdOk_actionPerformed, or the saved choices will
     * not be restored.
     */
    void setValues()
    {
        Preferences.get( "ixraren.chs.reports.standard.MaterialsShipping_dialog.cbInvoiced", cbInvoiced);
        Preferences.get( "ixraren.chs.reports.standard.MaterialsShipping_dialog.cbResell", cbResell);
        Preferences.get( "ixraren.chs.reports.standard.MaterialsShipping_dialog.cbShipments", cbShipments);
        Preferences.get( "ixraren.chs.reports.standard.MaterialsShipping_dialog.cbShowMaterial", cbShowMaterial);
        Preferences.get( "ixraren.chs.reports.standard.MaterialsShipping_dialog.cmbShipDates", cmbShipDates);
    }
    /**
     * Any exception from jbInit is only printed, so the dialog is still created even if its layout
     * is incomplete.
     */
    public MaterialsShipping_dialog(JDialog dlg) {
        super( dlg);
        try {
            jbInit();
        } catch(Exception e) {e.printStackTrace();}
    }
    public MaterialsShipping_dialog( JFrame dlg) {
        super( dlg);
        try {
            jbInit();
        } catch(Exception e) {e.printStackTrace();}
    }
    /**
     * jPanel3 gets seven components in order: printer, title, date range and four checkboxes.
     */
    private void jbInit() throws Exception	{
        jPanel1.setLayout(flowLayout1);
        flowLayout1.setAlignment(FlowLayout.LEFT);
        cmdCancel.setText("Cancel");
        cmdCancel.addActionListener(new java.awt.event.ActionListener()
        {public void actionPerformed(ActionEvent e) {
				cmdCancel_actionPerformed(e);
			}
        });
        cmdOk.setText("Ok");
        cmdOk.addActionListener(new java.awt.event.ActionListener()
        {public void actionPerformed(ActionEvent e) {
				cmdOk_actionPerformed(e);
			}
        });
      // Seven rows gives each of the seven components added to jPanel3 its own row.
      gridLayout1.setRows( 7);
      jPanel3.setLayout(gridLayout1);
        jLabel1.setText("Materials shipping during ....");
        cmbShipDates.setCaption("Shipping During:  ");
        // Both sources start out selected; setValues may later replace these defaults with stored
        // choices.
        cbShipments.setSelected(true);
        cbShipments.setText("From shipments");
        cbInvoiced.setSelected(true);
        cbInvoiced.setText("From Invoices");
        cbResell.setText("Resell view");
        tfTitle.setCaption("Title:  ");
        tfTitle.setValue("Materials Shipping");
        tfTitle.setColumns( 25);
        this.setTitle("Materials Shipping");
        cbShowMaterial.setText("Show Material (not just PO number)");
        jPanel1.add(cmdOk, null);
        jPanel1.add(cmdCancel, null);
        this.getContentPane().add(jPanel2, BorderLayout.CENTER);
        jPanel2.add(jPanel3, null);
        jPanel3.add(cmbPrinter, null);
        jPanel3.add(tfTitle, null);
        jPanel3.add(cmbShipDates, null);
        this.getContentPane().add(jLabel1, BorderLayout.NORTH);
        this.getContentPane().add(jPanel1,  BorderLayout.SOUTH);
        jPanel3.add(cbShipments, null);
        jPanel3.add(cbInvoiced, null);
        jPanel3.add(cbResell, null);
        jPanel3.add(cbShowMaterial, null);
    }

    void cmdCancel_actionPerformed(ActionEvent e)
    {
        dispose();
    }
    /**
     * A null printer leaves the dialog open and does nothing. If print throws, the error is shown,
     * the dialog stays open and the preferences are not saved.
     */
    void cmdOk_actionPerformed(ActionEvent e)
    {
        try {
            String strPrinter = cmbPrinter.getPrinter( this);
            if( strPrinter != null) {
                // The context is requested for the orders application in read mode, and the date
                // range is passed as the raw from and to strings.
                print( strPrinter, UserLogin.getContext( this, ISecurityConstants.nAppOrders, ISecurityConstants.nModeRead ),
                    tfTitle.getValue(), cmbShipDates.getValueFrom(), cmbShipDates.getValueTo(),
                    cbShipments.isSelected(), cbInvoiced.isSelected(),
                    cbResell.isSelected(), cbShowMaterial.isSelected());
                dispose();
                // Save the stored preferences
                Preferences.set( "ixraren.chs.reports.standard.MaterialsShipping_dialog.cbInvoiced", cbInvoiced);
                Preferences.set( "ixraren.chs.reports.standard.MaterialsShipping_dialog.cbResell", cbResell);
                Preferences.set( "ixraren.chs.reports.standard.MaterialsShipping_dialog.cbShipments", cbShipments);
                Preferences.set( "ixraren.chs.reports.standard.MaterialsShipping_dialog.cbShowMaterial", cbShowMaterial);
                Preferences.set( "ixraren.chs.reports.standard.MaterialsShipping_dialog.cmbShipDates", cmbShipDates);
            }
        } catch( Exception ex) { Message.msg( this, "Est. Shipping Report Error", ex);}
    }

    /**
     * Returns a SELECT whose 11 columns always sit at fixed positions, with NULL placeholders when
     * an option is off, so print can read by index. For example, with bResell false, bItems false
     * and both sources on, the columns are DBID, POID, NULL, NULL, NULL, ESD, InvoiceNumber,
     * InvoiceDate, MFGOrder, ScheduleDate, DateShipped.
     */
    String getQuery( Connection conn, String strFrom, String strTo,
        boolean bFromShipments, boolean bFromInvoices, boolean bResell, boolean bItems)
    {
        // DISTINCT merges rows that come out identical, such as several invoice or shipment lines
        // carrying the same values for one PO line.
        String strQuery = " SELECT DISTINCT ";

        // PO key columns (parent PO when reselling)
        if( bResell)
            strQuery += "  po.ParentDBID, po.ParentID, ";
        else
            strQuery += "  po.DBID, po.POID, ";

        // These are material columns
        if( bItems)
            strQuery += "  line.Quantity, line.FixtureType, line.PartNumber, ";
        else strQuery += "  NULL, NULL, NULL, ";

        // Casting to DATE drops the time part, so lines that differ only by time collapse under
        // DISTINCT.
        strQuery += "  CAST( line.EstimatedShipDate AS DATE), ";

        // If from invoices, include invoice columns
        if( bFromInvoices) strQuery += "  inv.InvoiceNumber, inv.InvoiceDate, ";
        else strQuery += "  NULL, NULL, ";

        // If from shipments, include shipment columns
        if( bFromShipments) strQuery += "  shipLine.MFGOrder, shipLine.ScheduleDate, shipLine.DateShipped ";
        else strQuery += "  NULL, NULL, NULL ";

        // The inner join means a PO with no lines never appears in the report.
        strQuery += " FROM CHSC_PO po " +
            " JOIN CHSC_POLINE line " +
            "  ON po.DBID = line.DBID " +
            "  AND po.POID = line.POID ";

        // Invoice lines are inner-joined to their invoice inside parentheses and then left-joined
        // as a unit. A PO line with no matching invoice line still appears, with NULL invoice
        // columns. Only invoices with ParentType 2 whose parent key is this PO are matched.
        if( bFromInvoices) strQuery += " LEFT OUTER JOIN (CHSC_INVOICE inv " +
            " JOIN CHSC_INVOICELINE invLine " +
            "  ON invLine.DBID = inv.DBID " +
            "  AND invLine.InvoiceID = inv.InvoiceID) " +
            "  ON inv.ParentType = 2 " +
            "  AND inv.ParentDBID = po.DBID " +
            "  AND inv.ParentID = po.POID " +
            "  AND invLine.ParentLineUID = line.LineUID ";

        // A shipment is matched to the PO, and a shipment line to the specific PO line by LineUID.
        // When nothing matches, the shipment columns come back NULL.
        if( bFromShipments) strQuery += " LEFT OUTER JOIN CHSC_SHIPMENT ship " +
            "  ON ship.ParentType = 2 " +
            "  AND ship.ParentDBID = po.DBID " +
            "  AND ship.ParentID = po.POID " +
            " LEFT OUTER JOIN CHSC_SHIPMENTLINE shipLine " +
            "  ON shipLine.DBID = ship.DBID " +
            "  AND shipLine.ShipmentID = ship.ShipmentID " +
            "  AND shipLine.ParentLineUID = line.LineUID ";

        // Keeps only rows with Released above zero and PO lines whose QuantityCode is NULL or
        // blank after a database-specific trim.
        strQuery += " WHERE Released > 0 " +
            "  AND (line.QuantityCode is NULL OR " +
            DBObject.fnTrim( conn, "line.QuantityCode") + " = '') ";

        // NULL keeps rows that have no shipment line; a matched shipment line with any other
        // DateType removes the row entirely.
        if( bFromShipments) strQuery += "  AND (shipLine.DateType IS NULL OR shipLine.DateType IN (0,1)) ";

        // The date filter is added only when a from value is given; the to value is parsed in that
        // case too. The current database time is passed to data.getQuery.
        if( !StringExtras.isBlankNULL( strFrom))
        {
            FromToTimeframe_data data = new FromToTimeframe_data();
            data.parseFrom( strFrom);
            data.parseTo( strTo);
            strQuery += " AND " + data.getQuery( conn, "line.EstimatedShipDate", DBObject.getDBTime( conn));
        }
        // Resell mode keeps only POs with a positive ParentID and keys them by the parent. Sorting
        // by the key puts each PO's rows next to each other, which print relies on to detect when
        // a new PO starts.
        if( bResell) {
            strQuery += " AND po.ParentID > 0 ";
            strQuery += "  ORDER BY po.ParentDBID, po.ParentID ";
        } else strQuery += "  ORDER BY po.DBID, po.POID ";
        return strQuery;
    }
    /**
     * A fresh sub-table is created for each PO; print adds one row per PO line.
     */
    DynamicTable getMaterialTable() {
        DynamicTable dt = new DynamicTable( MCOLS);
        dt.setHeader( MCOL_Quantity, "Quantity");
        dt.setHeader( MCOL_Type, "Type");
        dt.setHeader( MCOL_PartNumber, "PartNumber");
        dt.setHeader( MCOL_ESD, "ESD");
        return dt;
    }
    void print( String strPrinter, UserContext context,
        String strTitle, String strFrom, String strTo,
        boolean bFromShipments, boolean bFromInvoices,
        boolean bResell, boolean bItems)
        throws Exception
    {
        Styles styles = Styles.getInstance();
        // The template is loaded by name; the Resell or Manufacturer flag set below tells it which
        // variant to render.
        Document doc = ingen.oasis.documents.Document.getDocumentOld( context, "MaterialsShipping.xml");
        doc.setData( "Title", strTitle);
        doc.setData( "today", styles.DFormat( DBObject.getDBTime( null)));
        doc.setData( "user", context.getUser());
        doc.setData( "territory", context.getAssignedTerritory());
        doc.setData( "OutputFooter", context.getAssignedTerritory().getOutputFooter());
        doc.setData( "OutputHeader", context.getAssignedTerritory().getOutputHeader());
        doc.setData( "Parameters", "Dates " + strFrom + " - " + strTo);
        if( bResell) doc.setData( "Resell", "Y");
        else doc.setData( "Manufacturer", "Y");

        Connection conn = context.getAnyConnection();
        String strQuery = getQuery( conn, strFrom, strTo, bFromShipments, bFromInvoices, bResell, bItems);
        ResultSet res = conn.createStatement().executeQuery( strQuery);
        // Grand totals start at zero and grow once per distinct PO that is kept.
        BigDecimal bdGT_POTotalPrice = Constants.bd0;
        BigDecimal bdGT_POSalesBalance = Constants.bd0;
        DynamicTable dt = new DynamicTable( GCOLS);
        dt.setHeader( GCOL_PO, "PO");
        dt.setHeader( GCOL_POTotalPrice, "POTotalPrice");
        dt.setHeader( GCOL_POSalesBalance, "POSalesBalance");
        dt.setHeader( GCOL_ESD, "ESD");
        dt.setHeader( GCOL_InvoiceNumber, "InvoiceNumber");
        dt.setHeader( GCOL_InvoiceDate, "InvoiceDate");
        dt.setHeader( GCOL_MFGOrder, "MFGOrder");
        dt.setHeader( GCOL_ScheduleDate, "ScheduleDate");
        dt.setHeader( GCOL_ShipDate, "ShipDate");
        dt.setHeader( GCOL_Manufacturer, "Manufacturer");
        dt.setHeader( GCOL_Customer, "Customer");
        dt.setHeader( GCOL_Material, "Material");
        CHSC_PO po;
        CHSC_PO poLast = null;
        DynamicTable dtMaterial = null;

        while( res.next()) {
            // read columns
            String strDBID = res.getString( 1);
            int nPOID = res.getInt( 2);
            // JDBC's getInt returns 0 for SQL NULL, so nQuantity is 0 when material columns were
            // not selected.
            int nQuantity = res.getInt( 3);
            String strType = res.getString( 4);
            String strPartNumber = res.getString( 5);
            Date dateESD = res.getDate( 6);
            String strInvoiceNumber = res.getString( 7);
            Date dateInvoiceDate = res.getDate( 8);
            String strMFGOrder = res.getString( 9);
            Date dateScheduleDate = res.getDate( 10);
            Date dateShipDate = res.getDate( 11);

            // If not the same as the last PO, fetch po
            if( poLast == null || !poLast.getDBID().equals( strDBID)
                || poLast.getPOID() != nPOID)
            {
                dtMaterial = null;
                po = CHSC_PO_Factory.getInstance().getPO( context, strDBID, nPOID);
                poLast = po;
                if( po == null) continue;                // Should never happen;
                // A PO whose isSell flag differs from the requested view is skipped, so it adds
                // neither a row nor totals.
                if( bResell != po.isSell()) continue;               // Make sure that this is the correct resell status
                    // sales stuff
                BigDecimal bdTotalPrice = po.getTotalSellPrice();
                BigDecimal bdInvoicePrice = po.getInvoicePrice( context);
                // The balance is the total sell price minus the invoiced amount; for example, 1200
                // - 450 gives 750, and 1200 and 750 are added to the grand totals.
                BigDecimal bdPOSalesBalance = bdTotalPrice.subtract(bdInvoicePrice);
                bdGT_POTotalPrice = bdGT_POTotalPrice.add( bdTotalPrice);
                bdGT_POSalesBalance = bdGT_POSalesBalance.add( bdPOSalesBalance);

                // Now, add a row in the main table
                dt.addRow();
                // Once a 1001st row is added, its PO cell gets the limit message and the loop
                // stops. The totals have already been updated for that PO at this point.
                if( dt.getRowCount() > 1000) {
                    dt.set( "PO", "LIMIT - More than 1000 entries");
                    break;
                }

                // String keys must match the header names set above, for example "PO" and
                // "Customer".
                dt.set( "PO", po);
                dt.set( "Customer", CHSC_DISTRIBUTORS_Factory.getInstance().getDistributor( context, po.getDistributorID()));
                dt.set( "Manufacturer", CHSC_MANUFACTURERS_Factory.getInstance().getManufacturer( context, po.getManufacturerID()));
                dt.set( "POTotalPrice", styles.CFormat( bdTotalPrice));
                dt.set( "POSalesBalance", styles.CFormat( bdPOSalesBalance));

                // Invoice and shipment values come only from each PO's first row; the PO's later
                // rows add material rows and nothing else.
                dt.set( "InvoiceNumber", strInvoiceNumber);
                dt.set( "InvoiceDate", styles.DFormat( dateInvoiceDate));
                dt.set( "MFGOrder", strMFGOrder);
                dt.set( "ScheduleDate", styles.DFormat( dateScheduleDate));
                dt.set( "ShipDate", styles.DFormat( dateShipDate));

                // With material shown, each line's ESD goes in its own sub-row and the main ESD
                // cell is blank; otherwise the main row shows the first row's ESD.
                if( bItems) {
                    // Item table and column
                    dtMaterial = getMaterialTable();
                    dt.set( "Material", dtMaterial);
                    dtMaterial.addRow();
                    dtMaterial.set( MCOL_Quantity, "" + nQuantity);
                    dtMaterial.set( MCOL_Type, strType);
                    dtMaterial.set( MCOL_PartNumber, strPartNumber);
                    dtMaterial.set( MCOL_ESD, styles.DFormat( dateESD));

                    // ESD is shown per material row instead
                    dt.set( "ESD", "");
                } else                // Else estimated shipping date column
                    dt.set( "ESD", styles.DFormat( dateESD));
            } else { // else poLast == po
                // dtMaterial is null when items are off or the PO was skipped, so those rows add
                // nothing.
                if( dtMaterial != null && bItems) {
                    dtMaterial.addRow();
                    dtMaterial.set( MCOL_Quantity, "" + nQuantity);
                    dtMaterial.set( MCOL_Type, strType);
                    dtMaterial.set( MCOL_PartNumber, strPartNumber);
                    dtMaterial.set( MCOL_ESD, styles.DFormat( dateESD));
                }
            }
        }

        // Totals are written after the loop, so they also reflect a run that was cut short by the
        // 1000-row limit.
        doc.setData( "GT_POTotalPrice", styles.CFormat( bdGT_POTotalPrice));
        doc.setData( "GT_POSalesBalance", styles.CFormat( bdGT_POSalesBalance));

        doc.setData( "TABLE", dt);

        // Output goes to the printer name returned by the selector in cmdOk_actionPerformed.
        PrinterJob.print( context, this, strPrinter, doc, false);
    }
}
