/*
 * Prints a warehouse audit through a template. The constructor keeps the audit and gets a
 * read-mode inventory user context. setPrinter can name the printer, and print fills the
 * "AuditPrint.xml" document and passes it to PrinterJob. print first sets header values from the
 * context and the audit. It then queries the audit's locations, the counted parts for each
 * location, and the audit's inventory exceptions, turning each set of rows into DynamicTable data
 * under the keys the template reads.
 */
package ixraren.chs.inventory;

import ixraren.chs.UserContext;
import ixraren.chs.UserLogin;
import ixraren.chs.swing.PrinterJob;
import ixraren.print.Styles;
import ixraren.print.templates.Document;
import ixraren.print.templates.DynamicTable;
import ixraren.sql.DBObject;

import java.util.Vector;
import ingen.oasis.core.session.ISecurityConstants;

public class AuditPrint
{
    /**
     * Shared formatter that turns the run date and the audit date into text.
     */
    Styles styles=Styles.getInstance();

    CHSC_WHSE_AUDIT aud;
    /**
     * Printer name passed to PrinterJob; it stays null if setPrinter is not called before print.
     */
    String strPrinter;
    UserContext context=null;

    public AuditPrint(CHSC_WHSE_AUDIT aud) throws Exception
    {
        this.aud=aud;
        // The context is fetched once here and reused by print for the territory, the header and
        // footer text, and the connection for every query.
        context=UserLogin.getContext(null,ISecurityConstants.nAppInventory,ISecurityConstants.nModeRead);
    }

    public void setPrinter(String strPrinter)
    {
        this.strPrinter=strPrinter;
    }

    public void print() throws Exception
    {
        Document doc = ingen.oasis.documents.Document.getDocumentOld(context,"AuditPrint.xml");
        doc.setData("today",styles.DFormat(DBObject.getDBTime(null)) );
        doc.setData("user",UserLogin.getUser(null) );
        doc.setData("territory",context.getAssignedTerritory() );

        doc.setData("OutputFooter",context.getAssignedTerritory().getOutputFooter() );
        doc.setData("OutputHeader",context.getAssignedTerritory().getOutputHeader() );


        doc.setData("AuditNotes",aud.getNotes());
        doc.setData("Description",aud.getDescription());
        doc.setData("DateOfAudit",styles.DFormat(aud.getDateOfAudit()) );

        CHSC_AUDIT_STATUS status=CHSC_AUDIT_STATUS.getByCode(aud.getStatus());

        // fall back to the numeric code when the status is unknown
        String stateName=""+aud.getStatus();

        if (status!=null)
            stateName=status.getName();

        doc.setData("State",stateName);

        // Each location becomes its own five-column table, added in order to a Vector so the
        // template can repeat a section per location; an audit with no locations gives an empty
        // Vector.
        CHSC_WHSE_AUDITLOC audloc[] = CHSC_WHSE_AUDITLOC.getAuditLocations(context.getAnyConnection(),aud.getDBID(),aud.getAuditID());
        Vector v = new Vector();

        for (int nIndex=0;nIndex<audloc.length;nIndex++)
        {
            DynamicTable dt = new DynamicTable(5);
            v.add(dt);

            dt.setData("Warehouse", audloc[nIndex].getWarehouseID() );
            dt.setData("Location", audloc[nIndex].getWLocationID() );
            dt.setHeader(0, "ManufacturerID");
            dt.setHeader(1, "PartNumber"); 
            dt.setHeader(2, "ExpectedCount");
            dt.setHeader(3, "CountOnHand");
            dt.setHeader(4, "Notes");

            // Parts are queried per location using the DBID, audit ID, warehouse and location, so
            // N locations mean N further queries.
            CHSC_WHSE_AUDITLOCPART line[] = CHSC_WHSE_AUDITLOCPART.getAuditParts(context.getAnyConnection(),aud.getDBID(), aud.getAuditID(), audloc[nIndex].getWarehouseID(), audloc[nIndex].getWLocationID() );
            for (int nnIndex=0;nnIndex<line.length;nnIndex++)
            {
                dt.addRow();
                dt.set(0,line[nnIndex].getManufacturerID() );
                dt.set(1,line[nnIndex].getPartNumber() );
                // Counts become text through string concatenation, so an expected count of 12
                // prints as "12".
                dt.set(2,""+line[nnIndex].getExpectedCount() );
                dt.set(3,""+line[nnIndex].getCountOnHand() );
                dt.set(4,line[nnIndex].getNotes() );
            }
        } 
        doc.setData("Locations",v);

        // One six-column table lists every exception for the audit, not one table per location.
        DynamicTable dt = new DynamicTable(6);

        CHSC_WHSE_INVENTORY_EX exceptions[]=CHSC_WHSE_INVENTORY_EX.getExceptionsForAudit(context.getAnyConnection(),aud.getDBID(),aud.getAuditID());
               
        dt.setHeader(0, "WarehouseID");
        dt.setHeader(1, "WLocationID"); 
        dt.setHeader(2, "ManufacturerID");
        dt.setHeader(3, "PartNumber");
        dt.setHeader(4, "Adjustment");
        dt.setHeader(5, "Notes");

        for (int nException=0;nException<exceptions.length;nException++)
        {
            dt.addRow();
            dt.set(0,exceptions[nException].getWarehouseID() );
            dt.set(1,exceptions[nException].getWLocationID() );
            dt.set(2,exceptions[nException].getManufacturerID() );
            dt.set(3,exceptions[nException].getPartNumber() );
            dt.set(4,""+exceptions[nException].getAdjustment() );
            dt.set(5,exceptions[nException].getNotes() );
        }
        doc.setData("Exceptions", dt );

        // Printing starts only after every data key is set, so if any query above throws, nothing
        // is printed.
        PrinterJob.print(context,null,strPrinter,doc,false);

    }
}
