/*
 * Prints an email message by first asking the user for a printer and then filling the
 * "Message.xml" document template with the message's addresses, subject, body, dates and
 * attachment names. The template is rendered into a temporary PDF, which is sent to the chosen
 * print job. Each attachment held as a file whose name ends in ".pdf" (in any case) is then
 * printed on the same job.
 */
package ingen.oasis.swing.sm;

import ixraren.chs.UserContext;
import ixraren.print.Styles;
import ixraren.print.templates.Document;
import ixraren.print.templates.JPDFPrinter;
import ixraren.util.Internet;

import java.awt.Component;
import java.awt.print.PrinterJob;
import java.io.File;
import java.util.Date;

import norian.email.IMessage;
import norian.email.IMessageItem;
import norian.email.Util;
import norian.io.RWFile;
import norian.io.TempFile;
import norian.pdf.PDFPrinter;

public class PrintMessage extends ingen.oasis.interapp.messaging.PrintMessage {

    @Override
    public void print(UserContext context, Component cmp, IMessage msg) throws Exception {
        Styles styles = Styles.getInstance();

        PrinterJob job = PrinterJob.getPrinterJob();
        job.setJobName("Print Message");
        // If the user cancels the print dialog, nothing is rendered or printed.
        if (job.printDialog() == false) {
            return;
        }

        File fileT = TempFile.createTempFile("SendMessage", ".pdf");
        JPDFPrinter printer = new JPDFPrinter(fileT);
        Document doc = ingen.oasis.documents.Document.getDocument(context, this, "Message.xml");

        doc.setData("today", styles.DFormat(new Date()));
        doc.setData("From", "" + msg.getFromAddress());
        doc.setData("To", Util.getAddressList(msg.getToList()));
        doc.setData("CC", Util.getAddressList(msg.getCCList()));
        doc.setData("BCC", Util.getAddressList(msg.getBCCList()));
        doc.setData("Method", "");
        doc.setData("MethodInstance", "");
        doc.setData("Subject", msg.getSubject());
        String strMSG = null;
        // The body may come back as a string or as a file to read. Any other type leaves the
        // Message field null. Text containing "<html" or "<HTML" is converted to plain text before
        // it is placed in the template.
        Object omsg = msg.getContent(false);
        if (omsg instanceof String) {
            strMSG = (String) omsg;
        } else if (omsg instanceof File) {
            File f = (File) omsg;
            strMSG = RWFile.readString(f);
        }
        if (strMSG != null && (strMSG.indexOf("<html") >= 0 || strMSG.indexOf("<HTML") >= 0)) {
            strMSG = Internet.toText(strMSG);
        }
        doc.setData("Message", strMSG);
        doc.setData("Sent", styles.DFormat(msg.getDateSent()));
        doc.setData("Received", styles.DFormat(msg.getDateReceived()));
        // The received date wins over the sent date. A message with neither is shown as "Not
        // sent".
        if (msg.getDateReceived() != null) {
            doc.setData("Status", "Recieved: " + styles.DFormat(msg.getDateReceived()));
        } else if (msg.getDateSent() != null) {
            doc.setData("Status", "Sent: " + styles.DFormat(msg.getDateSent()));
        } else {
            doc.setData("Status", "Not sent");
        }
        // Joins the attachment subjects with ", ", for example "a.pdf, notes". It stays null when
        // the message has no items.
        String strAttachments = null;
        for (IMessageItem imi : msg.getItems()) {
            if (strAttachments == null) {
                strAttachments = "";
            } else {
                strAttachments += ", ";
            }
            strAttachments += imi.getSubject();
        }

        doc.setData("Attachments", strAttachments);
        doc.print(printer);
        printer.save();
        PDFPrinter.printFile(job, fileT.getCanonicalPath());

        for (IMessageItem imi : msg.getItems()) {
            if (imi.getContent(false) instanceof File) {
                File f = (File) imi.getContent(false);
                if (f.getName().toUpperCase().endsWith(".PDF")) {
                    PDFPrinter.printFile(job, f.getCanonicalPath());
                }
            }
        }
    }
}
