/*
 * Fills the "Reminder.xml" document template with one reminder's data and prints it. The
 * constructor only stores the reminder, the printer name and a parent component. print() gets its
 * own read-mode reminders context and passes the filled document and the component to PrinterJob's
 * static print. printO4 takes the context from its caller and drives a PrinterJob instance with
 * two-sided, quiet and launch all switched off. Both methods set the same template keys, including
 * a "Re" line chosen by the type of record the reminder is attached to.
 */
package ixraren.chs.swing;

import ixraren.chs.UserContext;
import ixraren.chs.UserLogin;
import ixraren.chs.contacts.CHSC_REMINDER;
import ixraren.chs.orders.CHSC_PO;
import ixraren.chs.payments.CHSC_INVOICE;
import ixraren.chs.projects.CHSC_PROJECT;
import ixraren.chs.quotes.CHSC_QUOTE;
import ixraren.print.Styles;
import ixraren.print.templates.Document;
import ixraren.sql.DBObject;

import java.awt.Component;
import java.io.File;
import ingen.oasis.core.session.ISecurityConstants;

public class ReminderPrintRenderer
{
    Component cmp;
    String strPrinter;
    Styles styles = Styles.getInstance();
    UserContext context;

    /**
     * The reminder being printed; both print methods read it from this field rather than taking it
     * as a parameter.
     */
    CHSC_REMINDER msg;


    public ReminderPrintRenderer(Component cmp, String strPrinter, CHSC_REMINDER msg)
    {
        this.msg = msg;
        this.cmp = cmp;
        this.strPrinter = strPrinter;
    }

    public void print() throws Exception
    {
        // The context is fetched again on each call and kept in the field; the "Territory", header
        // and footer values below all come from its assigned territory.
        this.context = UserLogin.getContext(null, ISecurityConstants.nAppReminders, ISecurityConstants.nModeRead);
        Document doc = ingen.oasis.documents.Document.getDocumentOld(context, "Reminder.xml");
        CHSC_REMINDER msg = this.msg;
        DBObject dbo = CHSC_REMINDER.getObjectAttachedTo(context, this.msg);

        doc.setData("today", styles.DFormat(DBObject.getDBTime(null)));
        doc.setData("user", context.getUser());
        doc.setData("Territory", context.getAssignedTerritory());
        doc.setData("OutputFooter", context.getAssignedTerritory().getOutputFooter());
        doc.setData("OutputHeader", context.getAssignedTerritory().getOutputHeader());
        doc.setData("Created", styles.DFormat(this.msg.getCreateDate()));
        doc.setData("Attachment", this.msg);

        // Only these four record types produce a "Re" entry; for any other type, or null,
        // instanceof fails and the key is never set. A quote is labelled "Project: " followed by
        // its project value, not by a quote number.
        if(dbo instanceof CHSC_PROJECT)
        {
            CHSC_PROJECT proj = (CHSC_PROJECT)dbo;
            doc.setData("Re", "Project: " + proj.getProjectName());
        }
        else if(dbo instanceof CHSC_QUOTE)
        {
            CHSC_QUOTE quote = (CHSC_QUOTE)dbo;
            doc.setData("Re", "Project: " + quote.getProject());
        }
        else if(dbo instanceof CHSC_PO)
        {
            CHSC_PO po = (CHSC_PO)dbo;
            doc.setData("Re", "Order: " + po.getPONumber());
        }
        else if(dbo instanceof CHSC_INVOICE)
        {
            CHSC_INVOICE inv = (CHSC_INVOICE)dbo;
            // For example, invoice number 1234 with related order 77 gives "Invoice: 1234 for PO:
            // 77".
            doc.setData("Re", "Invoice: " + inv.getInvoiceNumber() + " for PO: " + inv.getRelatedOrder());
        }

        doc.setData("To", this.msg.getForUserID());
        doc.setData("From", this.msg.getCreateUserID());


        PrinterJob.print(this.context, cmp, strPrinter, doc, false);
    }

    public void printO4(UserContext context, File file) throws Exception
    {
        Document doc = ingen.oasis.documents.Document.getDocumentOld(context, "Reminder.xml");
        CHSC_REMINDER msg = this.msg;
        DBObject dbo = CHSC_REMINDER.getObjectAttachedTo(context, this.msg);

        // Unlike print(), the date comes from the supplied context's database time.
        doc.setData("today", styles.DFormat(context.getDBTime()));
        doc.setData("user", context.getUser());
        doc.setData("Territory", context.getAssignedTerritory());
        doc.setData("OutputFooter", context.getAssignedTerritory().getOutputFooter());
        doc.setData("OutputHeader", context.getAssignedTerritory().getOutputHeader());
        doc.setData("Created", styles.DFormat(this.msg.getCreateDate()));
        doc.setData("Attachment", this.msg);

        if(dbo instanceof CHSC_PROJECT)
        {
            CHSC_PROJECT proj = (CHSC_PROJECT)dbo;
            doc.setData("Re", "Project: " + proj.getProjectName());
        }
        else if(dbo instanceof CHSC_QUOTE)
        {
            CHSC_QUOTE quote = (CHSC_QUOTE)dbo;
            doc.setData("Re", "Project: " + quote.getProject());
        }
        else if(dbo instanceof CHSC_PO)
        {
            CHSC_PO po = (CHSC_PO)dbo;
            doc.setData("Re", "Order: " + po.getPONumber());
        }
        else if(dbo instanceof CHSC_INVOICE)
        {
            CHSC_INVOICE inv = (CHSC_INVOICE)dbo;
            doc.setData("Re", "Invoice: " + inv.getInvoiceNumber() + " for PO: " + inv.getRelatedOrder());
        }

        doc.setData("To", this.msg.getForUserID());
        doc.setData("From", this.msg.getCreateUserID());


        // No component is passed here. The options must be set before print(doc), and
        // closePrinter() must come after it.
        PrinterJob job = new PrinterJob(context, null, strPrinter);
        job.setFrontAndBack(false);
        job.setQuiet(true);
        job.setLaunch(false);
        job.print(doc);
        job.closePrinter();
    }
}
