/*
 * Builds and prints a shipment document from the "ShippingPrint.xml" template. The constructor
 * only stores the parent component, printer name, shipment and history flag; print() does all the
 * work. It fills named data slots with user and territory details, manufacturer details, shipment
 * header fields, and a twelve-column table of shipment lines. When the flag is set, each line is
 * followed by its change history. The finished document goes to PrinterJob.
 */
package ixraren.chs.shipments;

import ixraren.chs.UserContext;
import ixraren.chs.UserLogin;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS_Factory;
import ixraren.chs.swing.PrinterJob;
import ixraren.print.Styles;
import ixraren.print.templates.Document;
import ixraren.print.templates.DynamicTable;
import ixraren.sql.DBObject;

import java.awt.Component;

public class ShipmentPrint {

    /**
     * Shared formatter whose DFormat turns today's date, the create date and the line dates into
     * the text placed in the document.
     */
    Styles styles = Styles.getInstance();
    String strPrinter;
    CHSC_SHIPMENT ship;
    Component cmp;
    /**
     * When true, each shipment line in the table is followed by one row for each of its changes.
     */
    boolean bShowChanges;

    /**
     * Does no work beyond storing its arguments, although it declares Exception; every failure
     * surfaces from print().
     */
    public ShipmentPrint(Component cmp, String strPrinter, CHSC_SHIPMENT ship, boolean bShowChanges) throws Exception {
        this.ship = ship;
        this.cmp = cmp;
        this.strPrinter = strPrinter;
        this.bShowChanges = bShowChanges;
    }

    /**
     * Exceptions propagate to the caller; ShipmentPrint_dialog catches them and shows "Could not
     * render print".
     */
    public void print() throws Exception {
        UserContext context = UserLogin.getContext();
        Document doc = ingen.oasis.documents.Document.getDocumentOld(context, "ShippingPrint.xml");

        // The print date comes from DBObject.getDBTime rather than the local clock.
        doc.setData("today", styles.DFormat(DBObject.getDBTime(null)));
        doc.setData("user", context.getUser());
        doc.setData("territory", context.getAssignedTerritory());
        doc.setData("OutputFooter", context.getAssignedTerritory().getOutputFooter());
        doc.setData("OutputHeader", context.getAssignedTerritory().getOutputHeader());

        // The same shipment is exposed under both "Ship" and "shipment", so the template can use
        // either name.
        doc.setData("Ship", ship);
        doc.setData("shipment", ship);

        CHSC_MANUFACTURERS mfg = CHSC_MANUFACTURERS_Factory.getInstance()
                .getManufacturer(context, ship.getManufacturerID());

        // With no manufacturer found, MFGLogo, Manufacturer, phone and fax are never set, and the
        // template gets no value for them.
        if (mfg != null) {
            doc.setData("MFGLogo", mfg.getLogo());
            doc.setData("Manufacturer", mfg);
            doc.setData("phone", mfg.getPhoneNumber());
            doc.setData("fax", mfg.getFAXNumber());
        }

        // Concatenating with "" turns the numeric id into text.
        doc.setData("ShipID", "" + ship.getShipmentID());
        doc.setData("Cost", ship.getCost());
        doc.setData("AckNumber", ship.getAckNumber());
        doc.setData("RelatedOrder", ship.getRelatedOrder());
        doc.setData("CreateDate", styles.DFormat(ship.getCreateDate()));
        doc.setData("CallAhead", ship.getShipCallAhead());
        doc.setData("Mark", ship.getShipMark());
        doc.setData("notes", ship.getNotes());

        // Twelve columns, indexed 0 to 11; a new column needs a larger count here, a header, and a
        // set call in both row loops.
        DynamicTable dt = new DynamicTable(12);
        dt.setHeader(0, "Part Number");
        dt.setHeader(1, "Description");
        dt.setHeader(2, "Quantity Shipped");
        dt.setHeader(3, "Note");
        dt.setHeader(4, "DateShipped");
        dt.setHeader(5, "MfgOrder");
        dt.setHeader(6, "ProNum");
        dt.setHeader(7, "EstDateRec");
        dt.setHeader(8, "FreightType");
        dt.setHeader(9, "SCAC");
        dt.setHeader(10, "Warehouse");
        // Line type column: "N" for a shipment line, "C" for a change history row
        dt.setHeader(11, "__LINETYPE__");

        // Each addRow starts a row, and the following set calls fill its columns by index.
        // Example: two lines, the first with three changes and the flag on, give row types N, C,
        // C, C, N; with the flag off, N, N.
        for (int nRow = 0; nRow < ship.getRowCount(); nRow++) {
            CHSC_SHIPMENTLINE line = ship.getLine(nRow);
            dt.addRow();
            dt.set(0, line.getPartNumber());
            dt.set(1, line.getDescription());
            dt.set(2, "" + line.getQuantityShipped());
            dt.set(3, line.getLineNote());
            dt.set(4, styles.DFormat(line.getDateShipped()));
            dt.set(5, line.getMFGOrder());
            dt.set(6, line.getProNumber());
            dt.set(7, styles.DFormat(line.getESTRecvDateT()));
            dt.set(8, line.getFreightType());
            dt.set(9, line.getSCAC());
            dt.set(10, line.getMFGWHSEID());
            dt.set(11, "N");

            if (bShowChanges) {
                for (int nChange = 0; nChange < line.getChangeCount(); nChange++) {
                    CHSC_SHIPMENTLINE_HISTORY change = line.getChange(nChange);
                    dt.addRow();
                    dt.set(0, change.getPartNumber());
                    dt.set(1, change.getDescription());
                    dt.set(2, "" + change.getQuantityShipped());
                    dt.set(3, change.getLineNote());
                    dt.set(4, styles.DFormat(change.getDateShipped()));
                    dt.set(5, change.getMFGOrder());
                    dt.set(6, change.getProNumber());
                    // History rows leave EstDateRec blank because no estimated receive date is
                    // read from the change.
                    dt.set(7, "");
                    dt.set(8, change.getFreightType());
                    dt.set(9, change.getSCAC());
                    dt.set(10, change.getMFGWHSEID());
                    dt.set(11, "C");
                }
            }
        }

        // The whole table, including history rows, is handed over under the key "Tables".
        doc.setData("Tables", dt);

        // The parent component, chosen printer name, shipment and filled document are passed
        // together to do the actual output.
        PrinterJob.print(context, cmp, strPrinter, ship, doc, false);
    }

}
