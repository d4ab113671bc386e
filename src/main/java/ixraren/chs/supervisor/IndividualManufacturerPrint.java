/*
 * Prints a one-page summary for each manufacturer. Each constructor stores the printer name and
 * the manufacturers, then gets a read-mode user context for the manufacturers application, which
 * every later query uses. print() calls getDocument once per manufacturer, in array order, and
 * sends the whole batch to PrinterJob in one call. getDocument fills the ManufacturerPrint.xml
 * template with the territory header and footer, the manufacturer's own fields, three
 * DynamicTables (distributor accounts, contacts and opportunities) and one KEY_ entry per
 * attachment key.
 */
package ixraren.chs.supervisor;

import ixraren.chs.UserContext;
import ixraren.chs.UserLogin;
import ixraren.chs.contacts.CHSC_CONTACTS;
import ixraren.chs.contacts.CHSC_CONTACTS_Factory;
import ixraren.chs.shipments.CHSC_SHIPMENT;
import ixraren.chs.swing.PrinterJob;
import ixraren.print.Styles;
import ixraren.print.templates.Document;
import ixraren.print.templates.DynamicTable;
import ixraren.sql.DBObject;
import ixraren.util.StringExtras;

import java.awt.Component;
import java.util.Vector;
import ingen.oasis.core.session.ISecurityConstants;

public class IndividualManufacturerPrint
{
    Styles styles = Styles.getInstance();

    /**
     * These are column indexes into the contacts table built by getDocument, and COLCS is that
     * table's column count. Adding a column means giving it an index below COLCS and raising COLCS
     * to match. EXT is the last column even though it is filled right after Phone.
     */
    public static final int COLC_Title = 0;
    
    public static final int COLC_Name = 1;
    
    public static final int COLC_Position = 2;
    
    public static final int COLC_Phone = 3;
    
    public static final int COLC_Mobile = 4;
    
    public static final int COLC_FAX = 5;
    
    public static final int COLC_EMail = 6;
    
    public static final int COLC_EXT = 7;
    
    public static final int COLCS = 8;

    String strPrinter;
    
    /**
     * Obtained once in the constructor and reused for every template load and query, so all
     * manufacturers in one print run see the same user and territory.
     */
    UserContext context;
    
    CHSC_SHIPMENT ship;
    
    Component cmp;

    CHSC_MANUFACTURERS[] mfgs = null;
    
    String strTitle = null;

    public IndividualManufacturerPrint(CHSC_MANUFACTURERS[] mfgs, String strPrinter) throws Exception
    {        
        this.strPrinter = strPrinter;
        this.mfgs = mfgs;
        cmp = cmp;
        context = UserLogin.getContext(null, ISecurityConstants.nAppManufacturers, ISecurityConstants.nModeRead);
    }

    /**
     * Accepts a generic array, such as a table selection, and casts each element. An element that
     * is not a CHSC_MANUFACTURERS makes the cast throw ClassCastException before any context is
     * obtained.
     */
    public IndividualManufacturerPrint(DBObject[] objs, String strPrinter) throws Exception
    {        
        this.strPrinter = strPrinter;
        mfgs = new CHSC_MANUFACTURERS[objs.length];
        for( int nIndex = 0; nIndex < mfgs.length; nIndex++ )
            mfgs[nIndex] = (CHSC_MANUFACTURERS)objs[nIndex];
        cmp = cmp;
        context = UserLogin.getContext(null, ISecurityConstants.nAppManufacturers, ISecurityConstants.nModeRead);
    }

    /**
     * Builds the document for one manufacturer but does not print it; print() calls it for each
     * element of mfgs.
     */
    Document getDocument(CHSC_MANUFACTURERS mfg) throws Exception
    {
        Document doc = ingen.oasis.documents.Document.getDocumentOld(context, "ManufacturerPrint.xml");
        doc.setData("today", styles.DFormat(DBObject.getDBTime(null)));
        doc.setData("user", context.getUser());
        
        doc.setData("territory", context.getAssignedTerritory());

        doc.setData("OutputFooter", context.getAssignedTerritory().getOutputFooter());
        doc.setData("OutputHeader", context.getAssignedTerritory().getOutputHeader());
        
        doc.setData("MFGLogo", mfg.getLogo());
        
        doc.setData("mfg", mfg);

        doc.setData("ID", mfg.getManufacturerID());
        doc.setData("Phone", mfg.getPhoneNumber());
        doc.setData("Fax", mfg.getFAXNumber());
        doc.setData("Email", mfg.getEMail());
        
        // When the manufacturer has no parent company, no Parent entry is set at all.
        if( mfg.getParentCompany() != null )
            doc.setData("Parent", mfg.getParentCompany());
        
        doc.setData("Active", mfg.getActive());
        doc.setData("AcctReq", mfg.getAccountRequired());
        doc.setData("Comm", mfg.getStdCommission());
        doc.setData("Allowance", mfg.getAllowanceType());
        doc.setData("AllowAmt", mfg.getAllowanceAmount());
        doc.setData("AllowWeight", mfg.getAllowanceWeight());
        doc.setData("Terms", mfg.getQuotedTerms());
        doc.setData("Notes", mfg.getOrderEntryNotes());

        // The accounts table has one row per distributor account of this manufacturer. Its first
        // column joins the distributor ID and name with three spaces, so ID D12 and name Central
        // give "D12   Central".
        DynamicTable dtAccounts = new DynamicTable(3);
        dtAccounts.setHeader(0, "Customer");
        dtAccounts.setHeader(1, "AccountNumber");
        dtAccounts.setHeader(2, "Stocking");
        CHSC_DISTRIBUTORACCOUNTS[] accts = CHSC_DISTRIBUTORACCOUNTS.getManufacturerAccounts(context, mfg.getManufacturerID() );
        for( int nAccts = 0; nAccts < accts.length; nAccts++ )
        {
            CHSC_DISTRIBUTORS d = CHSC_DISTRIBUTORS_Factory.getInstance().getDistributor(context, accts[nAccts].getDistributorID());
            // Accounts whose distributor lookup returns null are skipped, so the table can hold
            // fewer rows than accts.
            if( d != null )
            {
                dtAccounts.addRow();
                dtAccounts.set(0, accts[nAccts].getDistributorID() + "   " + d.getDistributorName());
                dtAccounts.set(1, accts[nAccts].getAccountNumber());
                dtAccounts.set(2, accts[nAccts].getStocking());
            }
        }
        doc.setData("Accounts", dtAccounts);

        DynamicTable dtContacts = new DynamicTable(COLCS);
        dtContacts.setHeader(COLC_Title, "Title");
        dtContacts.setHeader(COLC_Name, "Name");
        dtContacts.setHeader(COLC_Position, "Position");
        dtContacts.setHeader(COLC_Phone, "Phone");
        dtContacts.setHeader(COLC_Mobile, "Mobile");
        dtContacts.setHeader(COLC_FAX, "FAX");
        dtContacts.setHeader(COLC_EMail, "E-Mail");
        dtContacts.setHeader(COLC_EXT, "EXT");
        
        CHSC_CONTACTS[] users = CHSC_CONTACTS_Factory.getInstance().getManufacturerContacts(context, mfg.getManufacturerID(), false);

        for( int nPerson = 0; nPerson < users.length; nPerson++ )
        {
            dtContacts.addRow();
            dtContacts.set(COLC_Title, users[nPerson].getTitle());
            dtContacts.set(COLC_Name, users[nPerson].getFullName());
            // Position shows the contact's role and falls back to the department when the role is
            // null or blank.
            if( !StringExtras.isBlankNULL(users[nPerson].getRole()) )
                dtContacts.set(COLC_Position, users[nPerson].getRole());
            else 
                dtContacts.set(COLC_Position, users[nPerson].getDepartment());
            dtContacts.set(COLC_Phone, users[nPerson].getPhoneNumber());
            dtContacts.set(COLC_EXT, users[nPerson].getPhoneNumberExt());
            dtContacts.set(COLC_Mobile, users[nPerson].getMobile());
            dtContacts.set(COLC_FAX, users[nPerson].getFAXNumber());
            dtContacts.set(COLC_EMail, users[nPerson].getEMailAddress());
        }
        doc.setData("Contacts", dtContacts);

        // Opportunities are read through one of the context's connections rather than through the
        // context itself. Each percentage goes through Styles.P2Format100 before it is placed in
        // the table.
        CHSC_MANUFACTURER_OPPORTUNITY[] opps = CHSC_MANUFACTURER_OPPORTUNITY.getForManufacturer(context.getAnyConnection(), mfg.getManufacturerID() );

        DynamicTable dtOpportunities = new DynamicTable(4);
        dtOpportunities.setHeader(0, "Name");
        dtOpportunities.setHeader(1, "Sell");
        dtOpportunities.setHeader(2, "Commission");
        dtOpportunities.setHeader(3, "Overage");

        for( int nIndex = 0; nIndex < opps.length; nIndex++ )
        {
            dtOpportunities.addRow();
            dtOpportunities.set(0, opps[nIndex].getOpportunityID());
            dtOpportunities.set(1, styles.P2Format100(opps[nIndex].getSalesPercent()));
            dtOpportunities.set(2, styles.P2Format100(opps[nIndex].getCommissionPercent()));
            dtOpportunities.set(3, styles.P2Format100(opps[nIndex].getOveragePercent()));
        }
        doc.setData("Opportunities", dtOpportunities);

        // attachment keys: the note wins over the tag value when present
        CHSC_MANUFACTURER_ATTACHMENTS[] atts = CHSC_MANUFACTURER_ATTACHMENTS.getKeys(context, mfg.getManufacturerID());
        // Each attachment becomes a template entry named KEY_ plus its tag key. For example, tag
        // key LOGO with note "see file" sets KEY_LOGO to "see file".
        for( int nIndex = 0; nIndex < atts.length; nIndex++ )
            if( !StringExtras.isBlankNULL(atts[nIndex].getNote()) )
                doc.setData("KEY_" + atts[nIndex].getTagKey(), atts[nIndex].getNote());
            else
                doc.setData("KEY_" + atts[nIndex].getTagKey(), atts[nIndex].getTagValue());
            
        return doc;
    }

    public void print() throws Exception
    {
        // All documents are built before PrinterJob is called, so an exception in any getDocument
        // call stops the run before anything is sent to the printer. With an empty mfgs, an empty
        // Vector is passed.
        Vector v = new Vector();
        for( int nIndex = 0; nIndex < mfgs.length; nIndex++ )
        {
            Document doc = getDocument(mfgs[nIndex]);
            v.add(doc);
        }

        PrinterJob.print(context, cmp, strPrinter, v, false);
    }


}
