/*
 * Prints the quote in the flavor's form to a PDF in the temp directory. The file path is appended
 * to the PDF2 printer prefix, and both the print Data and the PrinterJob use that printer string.
 * The flavor's Document fills vDocuments, and the job prints them and closes before the file is
 * returned.
 */
package ingen.oasis.quotes2.print;

import ingen.oasis.interapp.quotes.IQuoteTransactionSet;
import ingen.oasis.quotes2.print.flavors.IPrintFlavor;

import ixraren.chs.UserContext;
import ixraren.chs.quotes.CHSC_QUOTE;
import ixraren.chs.quotes.printrenderer.Data;
import ixraren.chs.quotes.printrenderer.Document;
import ixraren.chs.swing.PrinterJob;

import java.io.File;
import java.util.Vector;

import norian.io.FileName;
import norian.io.TempFile;

/**
 * The quote printed in the flavor's form as a PDF file.
 */
public class SendMessageAttachment_PDFExcel extends SendMessageAttachment
{
    public SendMessageAttachment_PDFExcel(UserContext context, IQuoteTransactionSet qts, CHSC_QUOTE quote, IPrintFlavor flavor,
                                          String strPrinter, Vector vSelected, String strDisplayID, String strOptions)
    {
        super(context, qts, quote, flavor, strPrinter, vSelected, strDisplayID, strOptions);
    }

    protected String getExtension()
    {
        return "pdf";
    }

    protected String getDefaultContentType()
    {
        return "application/pdf";
    }

    protected File makeFile() throws Exception
    {
        File file = new File(TempFile.getTempDirectory(), FileName.zapBadCharacters(getSubject()));
        // The path after the prefix tells the printer job where to write the PDF.
        String strFilePrinter = PrinterJob.PDF2 + file.getAbsolutePath();
        // A null options string is passed on as empty.
        Data data = new Data(null, context, quote, strFilePrinter, vSelected, strOptions == null ? "" : strOptions);
        // the quote distributor it is sent to, as the print renderer sets up each recipient; an RFQ has none
        if (data.getToCount() > 0)
            data.setupTo(0);
        Vector vDocuments = new Vector();
        PrinterJob job = new PrinterJob(context, null, strFilePrinter);
        job.setLaunch(false);
        job.setFrontAndBack(false);
        Document doc = flavor.getDocument(vDocuments, data);
        // buildDocuments must run before print, which sends what it put into vDocuments;
        // closePrinter runs before the file is handed back.
        doc.buildDocuments(job);
        job.print(vDocuments);
        job.closePrinter();
        return file;
    }
}
