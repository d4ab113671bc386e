/*
 * Builds a printable customer list. The constructor stores the parent component, printer name and
 * customer array, and fetches a read-mode user context. print then fills a document template with
 * header data and one dynamic table, and sends it to the printer. Only customers whose active flag
 * equals "Y" get a row. Each row holds address, phone, tax, sales and term fields, plus the
 * default contact's name, notes and email, looked up per customer through the contacts factory.
 * The same context serves the template load, the contact lookups and the print job.
 */
package ixraren.chs.supervisor;

import ixraren.chs.UserContext;
import ixraren.chs.UserLogin;
import ixraren.chs.contacts.CHSC_CONTACTS;
import ixraren.chs.contacts.CHSC_CONTACTS_Factory;
import ixraren.chs.swing.PrinterJob;
import ixraren.print.Styles;
import ixraren.print.templates.Document;
import ixraren.print.templates.DynamicTable;
import ixraren.sql.DBObject;

import java.awt.Component;
import java.util.Vector;
import ingen.oasis.core.session.ISecurityConstants;

/**
 * Renders the list of active customers with date, user and territory.
 */
public class CustomerPrintRenderer {

    //constants containing column IDs
    static final int COL_Customer = 0;
    /**
     * Each index names one slot of a table row, and print uses the same constant for the header
     * and for the value. The indices must stay distinct and run from 0 to COLS minus 1.
     */
    static final int COL_BillName = 1;
    static final int COL_BillLine1 = 2;
    static final int COL_BillLine2 = 3;
    static final int COL_BillCityStZip = 4;
    static final int COL_BillCity = 5;
    static final int COL_BillState = 6;
    static final int COL_BillZip = 7;
    static final int COL_ShipName = 8;
    static final int COL_ShipLine1 = 9;
    static final int COL_ShipLine2 = 10;
    static final int COL_ShipCityStZip = 11;
    static final int COL_ShipCity = 12;
    static final int COL_ShipState = 13;
    static final int COL_ShipZip = 14;
    static final int COL_Phone = 15;
    static final int COL_Fax = 16;
    static final int COL_SoldName = 17;
    static final int COL_SoldLine1 = 18;
    static final int COL_SoldLine2 = 19;
    static final int COL_SoldCityStZip = 20;
    static final int COL_SoldCity = 21;
    static final int COL_SoldState = 22;
    static final int COL_SoldZip = 23;
    static final int COL_Role = 24;
    static final int COL_ParentCompany = 25;
    static final int COL_TaxID = 26;
    static final int COL_TaxStatus = 27;
    static final int COL_SalesUserID = 28;
    static final int COL_Terms = 29;
    static final int COL_BuySellOK = 30;
    static final int COL_CustomerRank = 31;
    static final int COL_Contact = 32;
    static final int COL_Notes = 33;
    static final int COL_Email = 34;
    /**
     * Column count, one past the highest index 34, used to size the DynamicTable. A new column
     * needs the next free index, with COLS raised by one.
     */
    static final int COLS = 35;

    /**
     * Shared formatting helper; print uses only its date formatter, for the "today" value.
     */
    Styles styles = Styles.getInstance();

    /**
     * The printer name and the parent component below are stored only to be passed on to
     * PrinterJob.print.
     */
    String strPrinter;

    UserContext context;

    Component cmp;

    //customers is an array of customers to render
    CHSC_DISTRIBUTORS[] custs = null;

    /**
     * The context is resolved here, in read mode for the customers application, so a login or
     * access failure throws from the constructor before print can run. The array is kept by
     * reference.
     */
    public CustomerPrintRenderer(Component cmp, String strPrinter,
                                 CHSC_DISTRIBUTORS[] custs) throws Exception {
        this.strPrinter = strPrinter;
        this.custs = custs;
        this.cmp = cmp;

        context = UserLogin.getContext(null, ISecurityConstants.nAppCustomers, ISecurityConstants.nModeRead);
    }

    /**
     * Prints the customer list using a dynamic table.
     * @throws Exception
     */
    public void print() throws Exception {
        // The template is loaded by name through the context. The setData calls below fill it with
        // header values, and the "Tables" key carries the table array built further down.
        Document doc = ingen.oasis.documents.Document.getDocumentOld(context, "CustomerListPrintOneLine.xml");

        // print date
        doc.setData("today", styles.DFormat(DBObject.getDBTime(null)));
        doc.setData("user", context.getUser());
        doc.setData("territory", context.getAssignedTerritory());

        // print territory header and footer
        doc.setData("OutputFooter", context.getAssignedTerritory().getOutputFooter());
        doc.setData("OutputHeader", context.getAssignedTerritory().getOutputHeader());
        // Collects the dynamic tables. This method adds exactly one, and at the end it copies the
        // tables into an array for setData("Tables").
        Vector vTables = new Vector();

        /** Define the column headers for the Dynamic Table
         */

        DynamicTable dt = new DynamicTable(COLS);
        vTables.addElement(dt);

        // Header texts use the same constants as the set calls below, so each header sits above
        // its value.
        dt.setHeader(COL_Customer, "Customer");
        dt.setHeader(COL_BillName, "BillName");
        dt.setHeader(COL_BillLine1, "BillLine1");
        dt.setHeader(COL_BillLine2, "BillLine2");
        dt.setHeader(COL_BillCityStZip, "BillCityStZip");
        dt.setHeader(COL_BillCity, "BillCity");
        dt.setHeader(COL_BillState, "BillState");
        dt.setHeader(COL_BillZip, "BillZip");
        dt.setHeader(COL_ShipName, "ShipName");
        dt.setHeader(COL_ShipLine1, "ShipLine1");
        dt.setHeader(COL_ShipLine2, "ShipLine2");
        dt.setHeader(COL_ShipCityStZip, "ShipCityStZip");
        dt.setHeader(COL_ShipCity, "ShipCity");
        dt.setHeader(COL_ShipState, "ShipState");
        dt.setHeader(COL_ShipZip, "ShipZip");
        dt.setHeader(COL_Phone, "Phone");
        dt.setHeader(COL_Fax, "Fax");
        dt.setHeader(COL_SoldName, "SoldName");
        dt.setHeader(COL_SoldLine1, "SoldLine1");
        dt.setHeader(COL_SoldLine2, "SoldLine2");
        dt.setHeader(COL_SoldCityStZip, "SoldCityStZip");
        dt.setHeader(COL_SoldCity, "SoldCity");
        dt.setHeader(COL_SoldState, "SoldState");
        dt.setHeader(COL_SoldZip, "SoldZip");
        dt.setHeader(COL_Role, "Role");
        dt.setHeader(COL_ParentCompany, "ParentCompany");
        dt.setHeader(COL_TaxID, "TaxID");
        dt.setHeader(COL_TaxStatus, "TaxStatus");
        dt.setHeader(COL_SalesUserID, "SalesUserID");
        dt.setHeader(COL_Terms, "Terms");
        dt.setHeader(COL_BuySellOK, "BuySellOK");
        dt.setHeader(COL_CustomerRank, "CustomerRank");
        dt.setHeader(COL_Contact, "Contact");
        dt.setHeader(COL_Notes, "Notes");
        dt.setHeader(COL_Email, "Email");

        // Walks every customer in the array and skips inactive ones. When no customer is active,
        // the table has headers but no rows.
        int nRow = 0;
        for (nRow = 0; nRow < custs.length; nRow++) {
            CHSC_DISTRIBUTORS cust = custs[nRow];
            if (cust.getActive().equals("Y")) {
                // A row is added only for an active customer, and every set call for that customer
                // comes after this addRow and before the next one.
                dt.addRow();

                //populate the dynamic table one column at a time
                dt.set(COL_Customer, cust.getDisplayID() + "  -  " + cust.getDistributorName());
                dt.set(COL_BillName, cust.getBillName());
                dt.set(COL_BillLine1, cust.getBillLine1());
                dt.set(COL_BillLine2, cust.getBillLine2());
                // Combined city line, with two spaces after the city and three after the state:
                // city Springfield, state IL and zip 62701 give "Springfield  IL   62701". Ship
                // and sold lines follow the same pattern.
                dt.set(COL_BillCityStZip, cust.getBillCity() + "  " + cust.getBillState() + "   " + cust.getBillZip());
                dt.set(COL_BillCity, cust.getBillCity());
                dt.set(COL_BillState, cust.getBillState());
                dt.set(COL_BillZip, cust.getBillZip());
                dt.set(COL_ShipName, cust.getShipName());
                dt.set(COL_ShipLine1, cust.getShipLine1());
                dt.set(COL_ShipLine2, cust.getShipLine2());
                dt.set(COL_ShipCityStZip, cust.getShipCity() + "  " + cust.getShipState() + "   " + cust.getShipZip());
                dt.set(COL_ShipCity, cust.getShipCity());
                dt.set(COL_ShipState, cust.getShipState());
                dt.set(COL_ShipZip, cust.getShipZip());
                dt.set(COL_Phone, cust.getPhoneNumber());
                dt.set(COL_Fax, cust.getFAXNumber());
                dt.set(COL_SoldName, cust.getSoldName());
                dt.set(COL_SoldLine1, cust.getSoldLine1());
                dt.set(COL_SoldLine2, cust.getSoldLine2());
                dt.set(COL_SoldCityStZip, cust.getSoldCity() + "  " + cust.getSoldState() + "   " + cust.getSoldZip());
                dt.set(COL_SoldCity, cust.getSoldCity());
                dt.set(COL_SoldState, cust.getSoldState());
                dt.set(COL_SoldZip, cust.getSoldZip());
                dt.set(COL_Role, cust.getRole());
                dt.set(COL_ParentCompany, cust.getParentCompany());
                dt.set(COL_TaxID, cust.getTaxID());
                dt.set(COL_TaxStatus, cust.getTaxStatus());
                dt.set(COL_SalesUserID, cust.getSalesUserID());
                dt.set(COL_Terms, cust.getTermText());
                dt.set(COL_BuySellOK, cust.getBuySellOk());
                // Prepending an empty string turns the rank into text; a rank of 3 becomes "3".
                dt.set(COL_CustomerRank, "" + cust.getCustomerRank());

                // One lookup per active customer, keyed by the default contact's database ID and
                // contact ID, so the number of lookups grows with the number of active customers.
                CHSC_CONTACTS cnt = CHSC_CONTACTS_Factory.getInstance().getContact(context,
                        cust.getDefaultContactDBID(),
                        cust.getDefaultContactID());
                // A customer without a default contact leaves these three columns empty.
                if (cnt != null) {
                    dt.set(COL_Contact, cnt.getFullName());
                    dt.set(COL_Notes, cnt.getNotes());
                    dt.set(COL_Email, cnt.getEMailAddress());
                }
            }
        }

        // Copies the collected tables in insertion order; here this gives a one-element array
        // holding dt.
        DynamicTable[] dts = new DynamicTable[vTables.size()];

        for (int nIndex = 0; nIndex < dts.length; nIndex++) {
            dts[nIndex] = (DynamicTable) vTables.get(nIndex);
        }

        doc.setData("Tables", dts);

        // Passes the filled document to the print job with the context, parent component and
        // printer name taken from the constructor.
        PrinterJob.print(context, cmp, strPrinter, doc, false);
    }

}
