/*
 * Prints a listing of warehouse pick orders for one manufacturer whose creation date falls in a
 * from/to timeframe. The constructor stores the manufacturer and the raw timeframe strings, and
 * setPrinter supplies the printer name. print then loads the matching picks and fills a 14-column
 * table with one row per pick. It attaches that table, with header data, to the
 * PickOrderListing.xml template and sends the result to the printer. setPrinter has to be called
 * before print, because the printer name is only read when the job is sent.
 */
package ixraren.chs.reports.standard;

import ixraren.chs.UserContext;
import ixraren.chs.UserLogin;
import ixraren.chs.inventory.CHSC_PICK_STATUS;
import ixraren.chs.inventory.CHSC_WHSE_PICK;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS;
import ixraren.chs.swing.PrinterJob;
import ixraren.print.Styles;
import ixraren.print.templates.Document;
import ixraren.print.templates.DynamicTable;
import ixraren.sql.DBObject;

import java.sql.Connection;

import norian.calendar.FromToTimeframe_data;
import ingen.oasis.core.session.ISecurityConstants;

public class PickOrderListing
{
    Styles styles = Styles.getInstance();
    /**
     * Printer name handed to PrinterJob.print; it stays null until setPrinter is called.
     */
    String strPrinter;
    /**
     * Raw timeframe text; it is placed on the document unchanged and also parsed into a query
     * condition in print.
     */
    String strFrom;
    String strTo;
    CHSC_MANUFACTURERS mfg;
    UserContext context = null;

    /**Set printer for this object*/
    public void setPrinter(String strPrinter)
    {
        this.strPrinter = strPrinter;
    }

    /**Creates a new instance of this object*/
    public PickOrderListing(CHSC_MANUFACTURERS mfg, String strFrom, String strTo) throws Exception
    {
        this.context = UserLogin.getContext(null, ISecurityConstants.nAppProjects, ISecurityConstants.nModeRead);
        this.mfg = mfg;
        this.strFrom = strFrom;
        this.strTo = strTo;
    }

    /**Print the report
     @throws Exception Thrown if there is an error generating the report*/
    public void print()  throws Exception
    {
        //Get a context
        UserContext context = UserLogin.getContext(null, ISecurityConstants.nAppInventory, ISecurityConstants.nModeRead);

        // One connection serves both for building the date condition and for looking up each
        // pick's status name.
        Connection conn = context.getAnyConnection();
        //Set up document
        Document doc = ingen.oasis.documents.Document.getDocumentOld(context, "PickOrderListing.xml");

        // Header fields for the template; the territory's own header and footer text are passed
        // alongside the territory object itself.
        doc.setData("today",    styles.DFormat(DBObject.getDBTime(null)));
        doc.setData("user",     context.getUser());
        doc.setData("territory", context.getAssignedTerritory());
        doc.setData("OutputFooter",  context.getAssignedTerritory().getOutputFooter());
        doc.setData("OutputHeader", context.getAssignedTerritory().getOutputHeader());
        doc.setData("MFG",      mfg );
        doc.setData("From",     strFrom );
        doc.setData("To",       strTo );

        doc.setData("logo",     mfg.getLogo());
        
        // The width of 14 has to match the headers set below and the highest column index used in
        // the loop, which is 13.
        DynamicTable dt= new DynamicTable(14);

        dt.setHeader(0,  "Pick");
        dt.setHeader(1,  "Manufacturer");
        dt.setHeader(2,  "DateCreated");
        dt.setHeader(3,  "DestinationTime");
        dt.setHeader(4,  "ProNumber");
        dt.setHeader(5,  "Rep(s)");
        dt.setHeader(6,  "Cd");
        dt.setHeader(7,  "TrackingNumber");
        dt.setHeader(8,  "Status");
        dt.setHeader(9,  "RelatedOrder");
        dt.setHeader(10, "FreightType");
        dt.setHeader(11, "Notes");
        dt.setHeader(12, "ShipMark");
        dt.setHeader(13, "Terms");

        //Parse the timeframe.
        FromToTimeframe_data data = new FromToTimeframe_data();
        // The from and to strings are parsed separately, and getQuery later turns them into a
        // condition on CreateDate, with the context's database time passed along.
        data.parseFrom(strFrom);
        data.parseTo(strTo);

        //Find all pick orders inside that timeframe.
        CHSC_WHSE_PICK[] picks = CHSC_WHSE_PICK.loadObjects(context, 
            "SELECT DISTINCT " + CHSC_WHSE_PICK.getSelectListS() +
            " FROM CHSC_WHSE_PICK" +
            " WHERE ManufacturerID = " + DBObject.quote(mfg.getManufacturerID()) +
            " AND " + 
            data.getQuery(conn, "CreateDate", context.getDBTime()) +
            " ORDER BY CreateDate"
            );

        for (int nRow = 0; nRow < picks.length; ++nRow)  //Walk the list of pick orders
        {
            dt.addRow();  //Add a row

            // The "Pick" column shows the pick order's id turned into text.
            dt.set(0,  "" + picks[nRow].getPickID());
            dt.set(1,  picks[nRow].getManufacturerID());
            dt.set(2,  styles.DFormat(picks[nRow].getCreateDate()));
            dt.set(3,  picks[nRow].getD2S(picks[nRow].getCreateDate()));
            dt.set(4,  picks[nRow].getProNumber());
            // Rep splits come from the pick's related purchase order, so each row also loads that
            // order.
            dt.set(5,  picks[nRow].getPO(context).getRepSplitsString(context));
            dt.set(6,  picks[nRow].getFreightType());
            dt.set(7,  picks[nRow].getTrackingNumber());
            // The status is stored as a code and resolved to a name for each row; when no status
            // matches the code, the Status cell is left unset.
            CHSC_PICK_STATUS stat = CHSC_PICK_STATUS.getByCode(conn, picks[nRow].getStatus());
            if (stat != null)
            {
                dt.set(8,  stat.getName());
            }
            dt.set(9,  picks[nRow].getRelatedOrder());
            dt.set(10, picks[nRow].getFreightType());
            dt.set(11, picks[nRow].getNotes());
            dt.set(12, picks[nRow].getShipMark());
            dt.set(13, picks[nRow].getTerms());
        }

        //Finish up doc
        doc.setData("Tables", dt);

        //Print doc
        PrinterJob.print(context, null, strPrinter, doc, false);
    }
}
