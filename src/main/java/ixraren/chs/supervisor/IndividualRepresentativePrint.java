/*
 * Prints one representative. The constructor stores the representative and the printer name and
 * gets a read-mode context for any application. print() fills the RepresentativePrint.xml template
 * with the date, user, territory header and footer and the representative's own fields, then hands
 * that single document to PrinterJob.
 */
package ixraren.chs.supervisor;

import ixraren.chs.UserContext;
import ixraren.chs.UserLogin;
import ixraren.chs.shipments.CHSC_SHIPMENT;
import ixraren.chs.swing.PrinterJob;
import ixraren.print.Styles;
import ixraren.print.templates.Document;
import ixraren.sql.DBObject;

import java.awt.Component;
import ingen.oasis.core.session.ISecurityConstants;

public class IndividualRepresentativePrint
{
    Styles styles = Styles.getInstance();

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
    
    UserContext context;
    
    CHSC_SHIPMENT ship;
    
    Component cmp;

    CHSC_REPRESENTATIVES rep = null;
    
    String strTitle = null;

    public IndividualRepresentativePrint(CHSC_REPRESENTATIVES reps, String strPrinter) throws Exception
    {        
        this.strPrinter = strPrinter;
        this.rep = reps;
        cmp = cmp;
        context = UserLogin.getContext(null, ISecurityConstants.nAppAny, ISecurityConstants.nModeRead);
    }

    public void print() throws Exception
    {
        Document doc = ingen.oasis.documents.Document.getDocumentOld(context, "RepresentativePrint.xml");
        // The date here is formatted with DFormatTime, not DFormat as in the manufacturer print.
        doc.setData("today", styles.DFormatTime(DBObject.getDBTime(null)));
        doc.setData("user", context.getUser());
        
        doc.setData("territory", context.getAssignedTerritory());

        doc.setData("OutputFooter", context.getAssignedTerritory().getOutputFooter());
        doc.setData("OutputHeader", context.getAssignedTerritory().getOutputHeader());
        
        doc.setData("rep", rep);

        doc.setData("ID", rep.getRepresentativeID());
        doc.setData("Phone", rep.getPhoneNumber());
        doc.setData("Fax", rep.getFAXNumber());
        doc.setData("Email", rep.getEMail());
        
        doc.setData("Active", rep.getActive());
        doc.setData("RepType", rep.getMyType());
        // Parent is set from the stored parent ID even when that ID is null, unlike the
        // manufacturer print, which omits a missing parent.
        doc.setData("Parent", rep.getParentID());
        
        // Unlike the manufacturer print, this passes a single Document rather than a Vector.
        PrinterJob.print(context, cmp, strPrinter, doc, false);
    }


}
