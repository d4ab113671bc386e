/*
 * Writes the flavor's O2O XML for the quote, selection and options to a temp file named after the
 * subject. The file becomes the attachment content, with type text/xml and extension omta.
 */
package ingen.oasis.quotes2.print;

import ingen.oasis.interapp.quotes.IQuoteTransactionSet;
import ingen.oasis.quotes2.print.flavors.IPrintFlavor;

import ixraren.chs.UserContext;
import ixraren.chs.quotes.CHSC_QUOTE;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Vector;

import norian.io.FileName;
import norian.io.TempFile;

/**
 * The quote as an O2O document in the flavor (RFQ request or quote response), an .omta file the
 * receiver's system can read in.
 */
public class SendMessageAttachment_O2O extends SendMessageAttachment
{
    public SendMessageAttachment_O2O(UserContext context, IQuoteTransactionSet qts, CHSC_QUOTE quote, IPrintFlavor flavor,
                                     String strPrinter, Vector vSelected, String strDisplayID, String strOptions)
    {
        super(context, qts, quote, flavor, strPrinter, vSelected, strDisplayID, strOptions);
    }

    protected String getExtension()
    {
        return "omta";
    }

    protected String getDefaultContentType()
    {
        return "text/xml";
    }

    protected File makeFile() throws Exception
    {
        String strXML = flavor.getO2OXML(context, quote, vSelected, strOptions);
        // Bad characters are stripped from the subject, so the name on disk can differ from
        // getSubject; a file with the same name in the temp directory is overwritten.
        File file = new File(TempFile.getTempDirectory(), FileName.zapBadCharacters(getSubject()));
        try (FileOutputStream fos = new FileOutputStream(file))
        {
            // Always encoded as UTF-8 rather than the platform default.
            fos.write(strXML.getBytes("UTF-8"));
        }
        return file;
    }
}
