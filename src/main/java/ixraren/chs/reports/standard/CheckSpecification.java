/*
 * Prints a specification check report for a quote, comparing each quoted part with what matching
 * submittals list for the same quote line. print() loads the "CheckSpecification.xml" template,
 * fills header data, and builds one seven-column table per matching submittal. Each table holds
 * one row per part, accessory, or kit component or lamp line, pairing the quoted manufacturer and
 * part number with the submittal page's values and a note column that flags mismatches or a
 * missing page.
 */
package ixraren.chs.reports.standard;

import ixraren.chs.UserContext;
import ixraren.chs.UserLogin;
import ixraren.chs.quotes.CHSC_QUOTE;
import ixraren.chs.quotes.CHSC_QUOTELINE;
import ixraren.chs.quotes.CHSC_QUOTE_Factory;
import ixraren.chs.submittals.CHSC_PAGE;
import ixraren.chs.submittals.CHSC_SUBMITTAL;
import ixraren.chs.submittals.CHSC_SUBMITTAL_Factory;
import ixraren.chs.swing.PrinterJob;
import ixraren.print.Styles;
import ixraren.print.templates.Document;
import ixraren.print.templates.DynamicTable;
import ixraren.sql.DBObject;
import ixraren.util.StringExtras;

import java.awt.Component;
import java.util.Vector;
import ingen.oasis.core.session.ISecurityConstants;

public class CheckSpecification
{
    Styles          styles      = Styles.getInstance();
    String          strPrinter;
    UserContext     context     = null;
    CHSC_QUOTE      quote       = null;
    Component       cmp         = null;

    /**
     * Constructor
     */
    public CheckSpecification(Component cmp, String strPrinter, String strQuoteDBID, int nQuoteID) throws Exception
    {
        this.strPrinter = strPrinter;
        this.cmp = cmp;
        // The context is opened in read mode for the quotes application and is used for the
        // template, quote and submittal lookups.
        context = UserLogin.getContext(null, ISecurityConstants.nAppQuotes, ISecurityConstants.nModeRead);
        
        quote = CHSC_QUOTE_Factory.getInstance().getQuote(context, strQuoteDBID, nQuoteID);
    }

    /**
     * Initializes list of column for a report
     */
    DynamicTable getNewTable()
    {
        // Columns 0 to 3 hold the quote line's values, 4 and 5 hold the submittal page's
        // manufacturer and part number, and 6 holds the mismatch note.
        DynamicTable dt = new DynamicTable(7);
        
        dt.setHeader (0, "Qty");
        dt.setHeader (1, "Type");
        dt.setHeader (2, "MFGQuoted");
        dt.setHeader (3, "Quoted");
        dt.setHeader (4, "MFGSpecified");
        dt.setHeader (5, "Specified");
        dt.setHeader (6, "Note");
        
        return dt;
    }
    
    /**
     * Builds  report data and prints
     */
    public void print() throws Exception
    {
        Document doc = ingen.oasis.documents.Document.getDocumentOld(context, "CheckSpecification.xml");

        // The print date comes from the database time and is formatted the same way as the bid
        // date.
        doc.setData("today", styles.DFormat(DBObject.getDBTime(null)));
        doc.setData("ProjectName", quote.getCleanJobName(true));
        doc.setData("BidDate", styles.DFormat(quote.getBidDate()));
        doc.setData("quote", quote);
        
        // The list is stored under "BOM" before being filled, and print() adds one table per
        // submittal to it.
        Vector v = new Vector();
        doc.setData("BOM", v);
        
        CHSC_SUBMITTAL subs[] = CHSC_SUBMITTAL_Factory.getInstance().getMatchingSubmittals(context, 1, quote.getDBID(), quote.getQuoteID());
        
        // With no matching submittals, "BOM" keeps an empty list and the report shows only the "No
        // Submittal Found" note.
        if (subs.length == 0)
            doc.setData("Notes", "No Submittal Found");
        
        for (int nIndex = 0; nIndex < subs.length; nIndex++)
        {
            DynamicTable dt = getNewTable();
            v.add(dt);
            dt.setData("SpecificationName", subs[nIndex].getProject());
            dt.setData("SpecificationCreated", styles.DFormat(subs[nIndex].getCreateDate()));
            
            // Every submittal's table repeats the full set of qualifying quote lines, so a quote
            // with two submittals lists each line twice.
            for (int nRow = 0; nRow < quote.getRowCount(); nRow++)
            {
                CHSC_QUOTELINE line = quote.getLine(nRow);
                if (line.isPart() || line.isAcc() || line.isKitComponentOrLamp(true))
                {                    
                    dt.addRow("");
                    dt.set (0, styles.NFormat(line.getBaseQuantity()));
                    dt.set (1, line.getType());
                    dt.set (2, line.getManufacturerID());
                    dt.set (3, line.getPartNumber());
                    
                    // The page is matched by the quote line's UID; when none is found, columns 4
                    // and 5 stay empty.
                    CHSC_PAGE page = subs[nIndex].getLineByParentUID(line.getLineUID());
                    if (page == null)
                        dt.set (6, "Not Submitted");
                    else
                    {
                        dt.set (4, page.getManufacturerID());
                        dt.set (5, page.getPartNumber());

                        // The manufacturer is checked first, so when both differ only "MFGs
                        // Different" is shown; when both match, the note stays empty.
                        if (!StringExtras.isEqualNULL(line.getManufacturerID(), page.getManufacturerID()))
                            dt.set (6, "MFGs Different");
                        else if (!StringExtras.isEqualNULL(line.getPartNumber(), page.getPartNumber()))
                            dt.set (6, "Part# Different");
                    }
                }
            }
        }
        
        PrinterJob.print(context, cmp, strPrinter, quote, doc, false);
    }
}
