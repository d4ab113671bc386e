/*
 * Holds everything needed to build one attachment and builds the file only when asked. getContent
 * calls the subclass's makeFile once and keeps the result; setContent can replace both the content
 * and its type. Subclasses supply the extension, the default content type and the file maker.
 * getSubject names the attachment, and the subclasses shown also use it for the temp file name.
 */
package ingen.oasis.quotes2.print;

import ingen.oasis.interapp.quotes.IQuoteTransactionSet;
import ingen.oasis.quotes2.print.flavors.IPrintFlavor;

import ixraren.chs.UserContext;
import ixraren.chs.quotes.CHSC_QUOTE;
import ixraren.util.StringExtras;

import java.io.File;
import java.util.Vector;

import norian.email.IMessageItem;

/**
 * A file attached to a message that shares a quote. The file is made from the quote when the
 * message first asks for the content, in the flavor (RFQ, customer copy, breakout) and for the
 * selection and options given; subclasses say what kind of file it is.
 */
public abstract class SendMessageAttachment implements IMessageItem
{
    protected UserContext context;
    protected IQuoteTransactionSet qts;
    protected CHSC_QUOTE quote;
    protected IPrintFlavor flavor;
    protected String strPrinter;
    protected Vector vSelected;
    protected String strDisplayID;
    protected String strOptions;

    /**
     * Null until setContent; until then getContentType falls back to the subclass default.
     */
    String strContentType = null;
    /**
     * The cached file; setting it to null through setContent makes the next getContent build the
     * file again.
     */
    Object content = null;

    public SendMessageAttachment(UserContext context, IQuoteTransactionSet qts, CHSC_QUOTE quote, IPrintFlavor flavor,
                                 String strPrinter, Vector vSelected, String strDisplayID, String strOptions)
    {
        this.context = context;
        this.qts = qts;
        this.quote = quote;
        this.flavor = flavor;
        this.strPrinter = strPrinter;
        this.vSelected = vSelected;
        this.strDisplayID = strDisplayID;
        this.strOptions = strOptions;
    }

    /**
     * The file name, e.g. "Q1234 ACME RFQ.pdf".
     */
    public String getSubject() throws Exception
    {
        // Trims the joined parts before the extension is added; for example, number Q1234, a blank
        // display ID and flavor RFQ give "Q1234 RFQ.pdf".
        return (quote.getFullQuoteNumber() + " " + (StringExtras.isBlankNULL(strDisplayID) ? "" : strDisplayID + " ") + flavor.getName()).trim()
               + "." + getExtension();
    }

    public String getContentType() throws Exception
    {
        return strContentType != null ? strContentType : getDefaultContentType();
    }

    /**
     * The file, made on first use.
     */
    public Object getContent(boolean bForEdit) throws Exception
    {
        // bForEdit is not read; the first call pays for building the file and later calls reuse
        // it.
        if (content == null)
            content = makeFile();
        return content;
    }

    public void setContent(String strContentType, Object content) throws Exception
    {
        this.strContentType = strContentType;
        this.content = content;
    }

    public boolean isEditable()
    {
        return false;
    }

    protected abstract String getExtension();

    protected abstract String getDefaultContentType();

    protected abstract File makeFile() throws Exception;
}
