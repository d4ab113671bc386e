/*
 * Builds and prints a pricing check report for one quote, putting each qualifying quote line's
 * stored prices and commissions next to the values returned by a price-list lookup for the same
 * manufacturer and part number. The constructor opens a read-mode user context and loads the
 * quote. print() then fills the "CheckPricing.xml" template, and getNewTable supplies both the
 * column headers and the caption strings. For each line, copyData appends a row of the quote's own
 * values and then a second row that holds either the price-list values or a message saying why
 * there are none. When a price-list value differs from the quote's value, it goes into a parallel
 * Bold column instead of the plain one.
 */
package ixraren.chs.reports.standard;

import ingen.oasis.core.session.ISecurityConstants;
import ingen.oasis.interapp.plu.Part;
import ingen.oasis.interapp.plu.PriceList;
import ingen.oasis.interapp.plu.PriceListContext;

import ixraren.chs.UserContext;
import ixraren.chs.UserLogin;
import ixraren.chs.plu.CHSC_MANUFACTURER_PARTS_LIST;
import ixraren.chs.quotes.CHSC_QUOTE;
import ixraren.chs.quotes.CHSC_QUOTELINE;
import ixraren.chs.quotes.CHSC_QUOTE_Factory;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS_Factory;
import ixraren.chs.swing.PrinterJob;
import ixraren.print.Styles;
import ixraren.print.templates.Document;
import ixraren.print.templates.DynamicTable;
import ixraren.util.StringExtras;

import java.awt.Component;
import java.math.BigDecimal;

/**
 * Create it with a quote identity, then call print(); each print() call builds a new document and
 * table from the quote loaded in the constructor.
 */
public class CheckPricing
{
    /**
     * Shared formatter used for every quantity, currency and percent string that is written into
     * the table.
     */
    Styles          styles      = Styles.getInstance();
    String          strPrinter;
    /**
     * Set in the constructor and used by print() and copyData for the template, manufacturer,
     * parts list and price-list lookups.
     */
    UserContext     context     = null;
    /**
     * Loaded once by the constructor; print() walks its rows, and its identity is passed to
     * PrinterJob.
     */
    CHSC_QUOTE      quote       = null;
    /**
     * Passed unchanged to PrinterJob.print as the component to print from.
     */
    Component       cmp         = null;

    /**
     * Column indexes into the DynamicTable; indexes 0 to 30 hold plain values and must stay unique
     * and below COLS.
     */
    public final static int COL_QTY                 = 0;
    public final static int COL_Type                = 1;
    public final static int COL_MFG                 = 2;
    public final static int COL_Part                = 3;
    public final static int COL_Price               = 4;
    public final static int COL_UQ                  = 5;
    public final static int COL_ExtPrice            = 6;
    public final static int COL_LineNote            = 7;
    public final static int COL_TargetPrice         = 8;
    public final static int COL_Description         = 9;
    public final static int COL_SubtotalRHDR        = 10;   
    public final static int COL_SubtotalAmount      = 11;
    public final static int COL_SubtotalPart        = 12;
    public final static int COL_SubtotalDescription = 13;
    public final static int COL_Book                = 14;
    public final static int COL_OBase               = 15;
    public final static int COL_OBaseComm           = 16;
    public final static int COL_Base                = 17;
    public final static int COL_BaseComm            = 18;
    public final static int COL_OverageSplit        = 19;
    public final static int COL_SellPrice           = 20;
    public final static int COL_SellComm            = 21;
    public final static int COL_Lev1                = 22;
    public final static int COL_Lev1Comm            = 23;
    public final static int COL_Lev2                = 24;
    public final static int COL_Lev2Comm            = 25;
    public final static int COL_Lev3                = 26;
    public final static int COL_Lev3Comm            = 27;
    public final static int COL_Resell              = 28;
    public final static int COL_Cost                = 29;
    public final static int COL_MFGQuote            = 30;
    /**
     * Indexes 31 to 47 are the Bold twins of columns 14 to 30. copyData writes a price-list value
     * into the Bold twin only when it differs from the quote line's value, so for each field a
     * "From PLU" row fills at most one of the two.
     */
    public final static int COL_BoldBook            = 31;
    public final static int COL_BoldOBase           = 32;
    public final static int COL_BoldOBaseComm       = 33;
    public final static int COL_BoldBase            = 34;
    public final static int COL_BoldBaseComm        = 35;
    public final static int COL_BoldOverageSplit    = 36;
    public final static int COL_BoldSellPrice       = 37;
    public final static int COL_BoldSellComm        = 38;
    public final static int COL_BoldLev1            = 39;
    public final static int COL_BoldLev1Comm        = 40;
    public final static int COL_BoldLev2            = 41;
    public final static int COL_BoldLev2Comm        = 42;
    public final static int COL_BoldLev3            = 43;
    public final static int COL_BoldLev3Comm        = 44;
    public final static int COL_BoldResell          = 45;
    public final static int COL_BoldCost            = 46;
    public final static int COL_BoldMFGQuote        = 47;
    
    /**
     * Column count passed to the DynamicTable constructor, so it must be one more than the highest
     * index (47 + 1 = 48); adding a column means raising it.
     */
    public final static int COLS                    = 48;
    
    /**
     * Constructor
     */
    public CheckPricing(Component cmp, String strPrinter, String strQuoteDBID, int nQuoteID) throws Exception
    {
        this.strPrinter = strPrinter;
        this.cmp = cmp;
        // The context is opened in read mode, and every later lookup in this class goes through
        // it; a failure here or in getQuote is thrown out of the constructor.
        context = UserLogin.getContext(null, ISecurityConstants.nAppShipments, ISecurityConstants.nModeRead);
        
        quote = CHSC_QUOTE_Factory.getInstance().getQuote(context, strQuoteDBID, nQuoteID);
    }

    /**
     * Initializes list of column for a report
     */
    DynamicTable getNewTable(Document doc) throws Exception
    {
        // The table width comes from COLS, so every COL_ index used by copyData must be below 48.
        DynamicTable dt = new DynamicTable(COLS);
        
        // For the first ten columns, the caption string is stored in the document under a Header
        // key and, separately, the same column gets a header name in the table.
        doc.setData("HeaderQTY", "QTY");
        dt.setHeader (COL_QTY                , "QTY");
        
        doc.setData("HeaderType", "Type");
        dt.setHeader (COL_Type                 , "Type");
        
        doc.setData("HeaderMFG", "MFG");
        dt.setHeader (COL_MFG                 , "MFG");
        
        doc.setData("HeaderPart", "Part");
        dt.setHeader (COL_Part                 , "Part");
        
        doc.setData("HeaderPrice", "Price");
        dt.setHeader (COL_Price                , "Price");
        
        doc.setData("HeaderUQ", "UQ");
        dt.setHeader (COL_UQ                   , "UQ");
        
        doc.setData("HeaderExtPrice", "ExtPrice");
        dt.setHeader (COL_ExtPrice             , "ExtPrice");
        
        doc.setData("HeaderNote", "Note");
        // The document caption key is "HeaderNote", while the table header name for this column is
        // "LineNote"; the two names are set independently.
        dt.setHeader (COL_LineNote             , "LineNote");
        
        doc.setData("HeaderTargetPrice", "Target");
        dt.setHeader (COL_TargetPrice          , "TargetPrice");
        
        doc.setData("HeaderDescription", "Description");
        dt.setHeader (COL_Description          , "Description");
        
        // The remaining columns get table header names only; captions for some of them are added
        // to the document below, and the subtotal, MFGQuote, overage, resell, cost and Bold
        // columns get no caption key.
        dt.setHeader (COL_SubtotalRHDR           , "SubtotalRHDR");
        dt.setHeader (COL_SubtotalAmount         , "SubtotalAmount");
        dt.setHeader (COL_SubtotalPart           , "SubtotalPart");
        dt.setHeader (COL_SubtotalDescription    , "SubtotalDescription");
        dt.setHeader (COL_MFGQuote               , "MFGQuote");
        dt.setHeader (COL_Book                   , "Book");
        dt.setHeader (COL_OBase                  , "OBase");
        dt.setHeader (COL_OBaseComm              , "OBaseComm");
        dt.setHeader (COL_Base                   , "Base");
        dt.setHeader (COL_BaseComm               , "BaseComm");
        dt.setHeader (COL_OverageSplit           , "OverageSplit");
        dt.setHeader (COL_SellPrice              , "SellPrice");
        dt.setHeader (COL_SellComm               , "SellComm");
        dt.setHeader (COL_Lev1                   , "Lev1");
        dt.setHeader (COL_Lev1Comm               , "Lev1Comm");
        dt.setHeader (COL_Lev2                   , "Lev2");
        dt.setHeader (COL_Lev2Comm               , "Lev2Comm");
        dt.setHeader (COL_Lev3                   , "Lev3");
        dt.setHeader (COL_Lev3Comm               , "Lev3Comm");
        dt.setHeader (COL_Resell                 , "Resell");
        dt.setHeader (COL_Cost                   , "Cost");
        dt.setHeader (COL_BoldMFGQuote           , "BoldMFGQuote");
        dt.setHeader (COL_BoldBook               , "BoldBook");
        dt.setHeader (COL_BoldOBase              , "BoldOBase");
        dt.setHeader (COL_BoldOBaseComm          , "BoldOBaseComm");
        dt.setHeader (COL_BoldBase               , "BoldBase");
        dt.setHeader (COL_BoldBaseComm           , "BoldBaseComm");
        dt.setHeader (COL_BoldOverageSplit       , "BoldOverageSplit");
        dt.setHeader (COL_BoldSellPrice          , "BoldSellPrice");
        dt.setHeader (COL_BoldSellComm           , "BoldSellComm");
        dt.setHeader (COL_BoldLev1               , "BoldLev1");
        dt.setHeader (COL_BoldLev1Comm           , "BoldLev1Comm");
        dt.setHeader (COL_BoldLev2               , "BoldLev2");
        dt.setHeader (COL_BoldLev2Comm           , "BoldLev2Comm");
        dt.setHeader (COL_BoldLev3               , "BoldLev3");
        dt.setHeader (COL_BoldLev3Comm           , "BoldLev3Comm");
        dt.setHeader (COL_BoldResell             , "BoldResell");
        dt.setHeader (COL_BoldCost               , "BoldCost");
        
        // Caption strings for the level columns; each commission column's caption is its price
        // caption with a "%" suffix.
        doc.setData ("HeaderBook"            , "Book");
        doc.setData ("HeaderOBase"           , "OBase");
        doc.setData ("HeaderOBaseComm"       , "OBase%");
        doc.setData ("HeaderBase"            , "Base");
        doc.setData ("HeaderBaseComm"        , "Base%");
        doc.setData ("HeaderSellPrice"       , "Sell");
        doc.setData ("HeaderSellPriceComm"   , "Sell%");
        doc.setData ("HeaderLev1"            , "Lev1");
        doc.setData ("HeaderLev1Comm"        , "Lev1%");
        doc.setData ("HeaderLev2"            , "Lev2");
        doc.setData ("HeaderLev2Comm"        , "Lev2%");
        doc.setData ("HeaderLev3"            , "Lev3");
        doc.setData ("HeaderLev3Comm"        , "Lev3%");
        
        return dt;
    }
    
    /**
     * Builds  report data and prints
     */
    public void print() throws Exception
    {
        // Loads the report template through the context; the rest of print() fills named data
        // slots on this document.
        Document doc = ingen.oasis.documents.Document.getDocumentOld(context, "CheckPricing.xml");

        doc.setData("ProjectName", quote.getCleanJobName(true));
        doc.setData("quote", quote);
        
        // getNewTable needs the document because it writes the header captions into it, so it must
        // run after the template is loaded.
        DynamicTable dt = getNewTable(doc);
        
        for (int nRow = 0; nRow < quote.getRowCount(); nRow++)
        {
            CHSC_QUOTELINE line = quote.getLine(nRow);
            // Only lines that are parts, accessories, or kit components or lamps produce rows;
            // every other line is skipped, so its copyData branches are not reached from here.
            if (line.isPart() || line.isAcc() || line.isKitComponentOrLamp(true))
                copyData(dt, line);
        }
        
        // The table is attached under "BOM" only after every line has been copied.
        doc.setData("BOM", dt);
        
        PrinterJob.print(context, cmp, strPrinter, quote, doc, false);
    }
    
    /**
     * copies data from selected row to a report line 
     */
    @SuppressWarnings("deprecation")
	void copyData(DynamicTable dt, CHSC_QUOTELINE line) throws Exception
    {
         BigDecimal bdCount = null;
         String sMFG = line.getManufacturerID();
         
        // Each call starts with this row of the quote line's own values; further down, one more
        // row is always appended for the price-list result or a message.
        dt.addRow("");
        // Subtotal and option lines fill only the subtotal columns and leave the quantity, type,
        // MFG and part columns empty.
        if (line.isSubtotal() || line.isOptionAny())
        {
            // The first matching test picks the label; an option line that matches none of the
            // specific option tests leaves COL_SubtotalRHDR unset.
            if (line.isSubtotal())
                dt.set (COL_SubtotalRHDR, "Subtotal");
            else if (line.isOption())
                dt.set (COL_SubtotalRHDR, "Option");
            else if (line.isOptionWon())
                dt.set (COL_SubtotalRHDR, "Win Option");
            else if (line.isOptionPending())
                dt.set (COL_SubtotalRHDR, "Pending Option");
            else if (line.isOptionAbandoned())
                dt.set (COL_SubtotalRHDR, "Abandoned Option");
            else if (line.isOptionLost())
                dt.set (COL_SubtotalRHDR, "Lost Option");
            
            // A blank or null part number is replaced by a fixed "SUBTOTAL" or "OPTION" label, so
            // the column is never left empty.
            if (StringExtras.isBlankNULL(line.getPartNumber()))
            {
                if (line.isSubtotal())
                    dt.set (COL_SubtotalPart           , "SUBTOTAL");
                else
                    dt.set (COL_SubtotalPart           , "OPTION");
            }
            else
                dt.set (COL_SubtotalPart           , line.getPartNumber());
            
            dt.set (COL_SubtotalDescription    , line.getDescription());
        }
        else 
        {
            // The first matching line kind wins. Special kinds put a label in the QTY column
            // instead of a number; only the final branch fills the quantity, line note, target
            // price and description.
            if (line.isNote())
            {
                dt.set (COL_QTY             , "Note");
                dt.set (COL_Part            , line.getPartNumber());
                dt.set (COL_Type            , line.getType());
            }
            else if (line.isFreight())
            {
                dt.set (COL_QTY             , "Freight");
                dt.set (COL_Part            , line.getPartNumber());
                dt.set (COL_Type            , line.getType());
            }
            else if (line.isMisc())
            {
                dt.set (COL_QTY             , "Misc");
                dt.set (COL_Part            , line.getPartNumber());
                dt.set (COL_Type            , line.getType());
            }
            else if (line.isBlankLine())
            {
                dt.set (COL_QTY             , "");
                dt.set (COL_Part            , line.getPartNumber());
            }
            else if (line.isINote())
            {
                dt.set (COL_QTY             , "Int Note");
                dt.set (COL_Part            , line.getPartNumber());
            }
            else if (line.isNoQuote())
            {
                dt.set (COL_QTY             , "No Quote");
                // No Quote and Overage lines show the manufacturer's display ID from the factory,
                // while the regular branch below writes the raw manufacturer ID.
                dt.set (COL_MFG     , CHSC_MANUFACTURERS_Factory.getInstance().getManufacturerDisplayID(context, line.getManufacturerID()));
                dt.set (COL_Part            , line.getPartNumber());
                dt.set (COL_Type            , line.getType());
            }
            else if (line.isOverage())
            {
                dt.set (COL_QTY             , "Overage");
                dt.set (COL_MFG     , CHSC_MANUFACTURERS_Factory.getInstance().getManufacturerDisplayID(context, line.getManufacturerID()));
                dt.set (COL_Part            , line.getPartNumber());
            }
            else
            {
                // Regular part line: the quantity comes from getBaseQuantity, and the target price
                // is the manufacturer's target price formatted as currency.
                dt.set (COL_QTY     , styles.NFormat(line.getBaseQuantity()));
                dt.set (COL_Type    , line.getType());
                dt.set (COL_MFG     , line.getManufacturerID());
                dt.set (COL_Part              , line.getPartNumber());
                dt.set (COL_LineNote          , line.getLineNote());
                dt.set (COL_TargetPrice       , styles.CFormat(line.getMFGTargetPrice()));
                dt.set (COL_Description       , line.getDescription());
            }
        }
        
        // This block runs for every line whatever branch was taken above. Each level index is
        // passed to getLevelPrice as it stands, and the price is formatted as currency.
        dt.set (COL_MFGQuote          , line.getMFGQuote());
        dt.set (COL_Book              , styles.CFormat(line.getLevelPrice(9)));
        dt.set (COL_OBase             , styles.CFormat(line.getLevelPrice(11)));
        // Commission columns are written without formatting. Indexes 11 and 13 come from
        // getLevelCommissionWithPD, and indexes 18, 22, 25 and 28 come from getCommissionOverage,
        // all with the flag true.
        dt.set (COL_OBaseComm         , line.getLevelCommissionWithPD(true, 11));
        dt.set (COL_Base              , styles.CFormat(line.getLevelPrice(13)));
        dt.set (COL_BaseComm          , line.getLevelCommissionWithPD(true, 13));
        dt.set (COL_SellPrice         , styles.CFormat(line.getLevelPrice(18)));
        dt.set (COL_SellComm          , line.getCommissionOverage(true, 18));
        dt.set (COL_Lev1              , styles.CFormat(line.getLevelPrice(22)));
        dt.set (COL_Lev1Comm          , line.getCommissionOverage(true, 22));
        dt.set (COL_Lev2              , styles.CFormat(line.getLevelPrice(25)));
        dt.set (COL_Lev2Comm          , line.getCommissionOverage(true, 25));
        dt.set (COL_Lev3              , styles.CFormat(line.getLevelPrice(28)));
        dt.set (COL_Lev3Comm          , line.getCommissionOverage(true, 28));
        dt.set (COL_OverageSplit      , styles.PFormat(line.getOveragePercent()));
        dt.set (COL_Cost              , "Cost");
            
        // Cost appears only on sell lines and is blank otherwise; this replaces the "Cost" text
        // written just before.
        if (line.isSell())
            dt.set (COL_Cost          , styles.CFormat(line.getCost()));
        else
            dt.set (COL_Cost          , "");
        
        
        // The manufacturer and its quotes parts list are looked up again for every line, using the
        // context's assigned territory.
        CHSC_MANUFACTURERS mfg = CHSC_MANUFACTURERS_Factory.getInstance().getManufacturer(context, line.getManufacturerID()); 
        CHSC_MANUFACTURER_PARTS_LIST list = CHSC_MANUFACTURER_PARTS_LIST.getQuotesPartsList(context, mfg, null, context.getAssignedTerritoryID());
        
        // With no parts list, the second row carries only a message in the Part column and no
        // price-list lookup happens.
        if (list == null)
        {
            dt.addRow();
            dt.set (COL_Part            , "No parts list found");
        }
        else
        {
            // The price-list context is tied to the line's quote and manufacturer before getPart
            // looks up the line's part number.
            PriceListContext plc = new PriceListContext(context);
            plc.setDBO(line.getQuote());
            plc.setManufacturerID(line.getManufacturerID());
            plc.setStandardWaitTime();
        
            Part part = PriceList.getInstance().getPart(plc, line.getPartNumber());
            // Commit is called on the context right after the price-list lookup returns, before
            // the result is used.
            context.commit();

            // A missing part gives a second row holding only the "Part not found" message.
            if (part == null)
            {
                dt.addRow();
                dt.set (COL_Part            , "Part not found");
            }
            else
            {
                // "From PLU" row: each block below compares the quote line's value with the part's
                // value and writes the part's value to exactly one column. For example, a line
                // base price of 12.50 against a part base price of 12.5 compares equal and goes to
                // COL_Base, while 13.00 would go to COL_BoldBase.
                dt.addRow("");
                dt.set (COL_Part            , "From PLU");
                
                // MFGQuote is compared as a string through the String overload of isDiff.
                if (isDiff(line.getMFGQuote(), part.getMFGQuote()))
                    dt.set (COL_BoldMFGQuote          , part.getMFGQuote());
                else
                    dt.set (COL_MFGQuote              , part.getMFGQuote());
                
                if (isDiff(line.getBookPrice(), part.getBookPrice()))
                    dt.set (COL_BoldBook              , styles.CFormat(part.getBookPrice()));
                else
                    dt.set (COL_Book                  , styles.CFormat(part.getBookPrice()));
               
                // The line's level-11 price is compared against the part's overageable price, and
                // the level-11 commission against the part's overageable commission.
                if (isDiff(line.getLevelPrice(11), part.getOverageablePrice()))
                    dt.set (COL_BoldOBase             , styles.CFormat(part.getOverageablePrice()));  
                else
                    dt.set (COL_OBase                 , styles.CFormat(part.getOverageablePrice()));
                
                if (isDiff(line.getLevelCommission(11), part.getOverageableCommission()))
                    dt.set (COL_BoldOBaseComm         , styles.PFormat100(part.getOverageableCommission()));
                else
                    dt.set (COL_OBaseComm             , styles.PFormat100(part.getOverageableCommission()));
                
                // The line's MFG price and MFG commission are checked against the part's base
                // price and base commission.
                if (isDiff(line.getMFGPrice(), part.getBasePrice()))
                    dt.set (COL_BoldBase              , styles.CFormat(part.getBasePrice()));
                else
                    dt.set (COL_Base                  , styles.CFormat(part.getBasePrice()));
            
                if (isDiff(line.getMFGCommission(), part.getBaseCommission()))
                    dt.set (COL_BoldBaseComm          , styles.PFormat100(part.getBaseCommission()));
                else
                    dt.set (COL_BaseComm              , styles.PFormat100(part.getBaseCommission()));
                
                // The line's distributor price and commission are checked against the part's
                // QPrice and QCommission.
                if (isDiff(line.getDistributorPrice(), part.getQPrice()))
                    dt.set (COL_BoldSellPrice         , styles.CFormat(part.getQPrice()));
                else
                    dt.set (COL_SellPrice             , styles.CFormat(part.getQPrice()));
                    
                if (isDiff(line.getDistributorCommission(), part.getQCommission()))
                    dt.set (COL_BoldSellComm          , styles.PFormat100(part.getQCommission()));
                else
                    dt.set (COL_SellComm              , styles.PFormat100(part.getQCommission()));
                
                // Each level column is filled only when the line's value is non-null and non-zero.
                // All three levels are compared against the same QPrice or QCommission, so a line
                // whose Level2 is null leaves both Lev2 columns empty in this row.
                if (!isBlank(line.getLevel1()))
                {
                    if (isDiff(line.getLevel1(), part.getQPrice()))
                        dt.set (COL_BoldLev1              , styles.CFormat(part.getQPrice()));
                    else
                        dt.set (COL_Lev1                  , styles.CFormat(part.getQPrice()));
                }
                
                if (!isBlank(line.getLevel1Commission()))
                {
                    if (isDiff(line.getLevel1Commission(), part.getQCommission()))
                        dt.set (COL_BoldLev1Comm          , styles.PFormat100(part.getQCommission()));
                    else
                        dt.set (COL_Lev1Comm              , styles.PFormat100(part.getQCommission()));
                }
                        
                if (!isBlank(line.getLevel2()))
                {
                    if (isDiff(line.getLevel2(), part.getQPrice()))
                        dt.set (COL_BoldLev2              , styles.CFormat(part.getQPrice()));
                    else
                        dt.set (COL_Lev2                  , styles.CFormat(part.getQPrice()));
                }
                
                if (!isBlank(line.getLevel2Commission()))
                {
                    if (isDiff(line.getLevel2Commission(), part.getQCommission()))
                        dt.set (COL_BoldLev2Comm          , styles.PFormat100(part.getQCommission()));
                    else
                        dt.set (COL_Lev2Comm              , styles.PFormat100(part.getQCommission()));
                }
                
                if (!isBlank(line.getLevel3()))
                {
                    if (isDiff(line.getLevel3(), part.getQPrice()))
                        dt.set (COL_BoldLev3              , styles.CFormat(part.getQPrice()));
                    else
                        dt.set (COL_Lev3                  , styles.CFormat(part.getQPrice()));
                }
                
                if (!isBlank(line.getLevel3Commission()))
                {
                    if (isDiff(line.getLevel3Commission(), part.getQCommission()))
                        dt.set (COL_BoldLev3Comm          , styles.PFormat100(part.getQCommission()));
                    else
                        dt.set (COL_Lev3Comm              , styles.PFormat100(part.getQCommission()));
                }
            
                // A non-null, non-zero split on the part wins; otherwise the manufacturer's split
                // is used. For example, a part split of 0 with a manufacturer split of 0.10 gives
                // 0.10.
                BigDecimal bdOverage = null;
                if (part.getOverageSplit() != null && part.getOverageSplit().doubleValue() != 0)
                    bdOverage = part.getOverageSplit();
                else
                    bdOverage = mfg.getOverageSplit();
                        
                // The chosen split is compared with the line's overage percent and formatted with
                // PFormat100, whereas the first row used PFormat on the line's value.
                if (isDiff(bdOverage, line.getOveragePercent()))
                    dt.set (COL_BoldOverageSplit     , styles.PFormat100(bdOverage));
                else
                    dt.set (COL_OverageSplit          , styles.PFormat100(bdOverage));
                
                // Cost is cleared first so it stays blank for non-sell lines, and on sell lines it
                // is filled in only when the cost matches.
                dt.set (COL_Cost                  , "");
                if (line.isSell())
                {                
                    if (isDiff(line.getCost(), part.getCost()))
                        dt.set (COL_BoldCost          , styles.CFormat(part.getCost()));
                    else
                        dt.set (COL_Cost              , styles.CFormat(part.getCost()));
                }
                        
                part = null;
            }
        }
    }

    /**
     * checks for null and zero
     */
    boolean isBlank(BigDecimal bd)
    {
        // Null and zero both count as blank, and the test uses doubleValue, so 0.00 is blank too.
        return (bd == null || bd.doubleValue() == 0);
    }

    /**
     * checks both values for differences
     */
    boolean isDiff(String str1, String str2)
    {
        // Delegates equality, including any null handling, to StringExtras.isEqualNULL and negates
        // the result.
        return !StringExtras.isEqualNULL(str1, str2);
    }

    /**
     * checks both values for differences
     */
    boolean isDiff(BigDecimal bd1, BigDecimal bd2)
    {
        // Exactly one null counts as a difference, and two nulls count as equal. Otherwise
        // compareTo ignores scale, so 1.50 and 1.5 compare equal and give false.
        if (bd1 != null && bd2 == null)
            return true;
        
        if (bd1 == null && bd2 != null)
            return true;

        if (bd1 == null && bd2 == null)
            return false;
        
        return (bd1.compareTo(bd2) != 0);
    }
}
