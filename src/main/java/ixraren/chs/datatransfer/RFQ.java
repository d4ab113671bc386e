/*
 * Represents a request-for-quote transaction in the data-transfer layer, adding RFQ header fields
 * and a link to a quote record on top of the purchase-order behaviour it inherits. Header values
 * come in from XML through processAdditionalTags and go back out through addAdditionalTags, and
 * both must use the same tag names. Line items are produced as RFQLine objects. The linked quote
 * is loaded lazily by getQuote and cached in instance state that getOASISStatus, getDisplayNotes
 * and addCopy all reuse. Output paths include filling a print template through setData, building a
 * standalone HTML page through getHTML, and saving the transaction as an XML attachment on the
 * quote.
 */
package ixraren.chs.datatransfer;

import ingen.oasis.interapp.attachments.Saver;
import ingen.oasis.interapp.quotes.QuoteEditor;
import ingen.oasis.swing.attachments.IAttachment;

import ixraren.chs.UserContext;
import ixraren.chs.orders.CHSC_PO;
import ixraren.chs.orders.CHSC_PO_ATTACHMENTS;
import ixraren.chs.quotes.CHSC_QUOTE;
import ixraren.chs.quotes.CHSC_QUOTE_ATTACHMENTS;
import ixraren.chs.quotes.CHSC_QUOTE_Factory;
import ixraren.print.templates.Document;
import ixraren.sql.DBObject;
import ixraren.util.Internet;
import ixraren.util.StringExtras;

import java.awt.Component;
import java.math.BigDecimal;
import java.sql.SQLException;
import java.util.Date;

import org.w3c.dom.Node;

public class RFQ extends PO
{
    /**
     * Cached quote found by getQuote; it stays null when no quote ID is set or the lookup found
     * nothing.
     */
    CHSC_QUOTE quote = null;
    /**
     * One-shot guard for getQuote. It is cleared before the lookup runs, so the database is
     * consulted at most once per object, even if that lookup throws or returns null.
     */
    boolean bTryLoad = true;
    
    /**
     * Returns the cached quote, loading it only on the first call from strQuoteDBID and bdQuoteID.
     * Setting the quote ID after the first call does not trigger a new lookup, because bTryLoad is
     * already false.
     */
    public CHSC_QUOTE getQuote(UserContext context) throws SQLException
    {
        if (bTryLoad)
        {
            bTryLoad = false;
            
            if ((bdQuoteID != null) && (bdQuoteID != null))
            {
                // intValue drops any fractional part of the BigDecimal id, so an id of 12.0 looks
                // up quote 12.
                quote = CHSC_QUOTE_Factory.getInstance().getQuote(context, strQuoteDBID, bdQuoteID.intValue());
            }
        }
                
        return quote;
    }
    
    
    /**
     * RFQs have no suggested purchase orders; callers reaching this through the inherited
     * interface get an UnsupportedOperationException instead of an empty array.
     */
    public CHSC_PO[] getSuggestedPOs(UserContext context) throws SQLException
    {
        throw new UnsupportedOperationException("Not supported on RFQ transaction");
    }
    
    
    
    
     /**
      * Maps the quote lookup to a status label: "Found" when getQuote returns a quote, "Quote not
      * found" when it returns null, and "Unknown" when the lookup throws SQLException.
      */
     public String getOASISStatus(UserContext context)
     {
         try
         {
            if (getQuote(context) != null)
            {
                return "Found";
            }
            
            return "Quote not found";
         }
         catch(SQLException ex)
         {
            return "Unknown";
         }
     }
    
    
   
    

    
    
    /**
     * Appends text to the RFQ notes with a blank-line separator; a blank or null adder changes
     * nothing.
     */
    public void addRFQNotes(String strAdder)
    {
        if (!StringExtras.isBlankNULL(strAdder))
        {  
            // Example: notes "Call back" plus adder "Rush" gives "Call back  \n\nRush". With null
            // or blank notes the result is just "Rush", because the old value is first replaced by
            // an empty string.
            if (!StringExtras.isBlankNULL(strRFQNotes))
            {
                strRFQNotes += "  \n\n";
            }
            else
            {
                strRFQNotes = "";
            }
      
            strRFQNotes += strAdder;
        }
    }
            
    
    /**
     * RFQ header fields. Each is read and written as its own XML tag in processAdditionalTags and
     * addAdditionalTags, and most are compared in isHeaderEqual.
     */
    String strRFQNumber;
    /**
     * Together with bdQuoteID, identifies the linked quote; getQuote and openOASISTransaction both
     * pass this pair on.
     */
    String strQuoteDBID;
    BigDecimal bdQuoteID;
    Date dateRFQ;
    Date dateExpires;
    String strRFQNotes;
    String strResponse;
    
    /**
     * Builds the display note only when bScan is true and no note exists yet. Otherwise it returns
     * whatever is stored, which may be null when bScan is false.
     */
    public String getDisplayNotes(boolean bScan)
    {
        if ((strDisplayNotes == null) && bScan)
        {
            // Any exception is swallowed, leaving strDisplayNotes null so a later scan call tries
            // again. When the failure came from the quote lookup, getQuote does not retry, so that
            // second attempt yields the not-found text.
            try
            {
                if (getQuote(context) == null)
                {
                    strDisplayNotes = "Quote not found in OASIS";
                }
                else
                {
                    // Reads the field quote directly, which the getQuote call in the branch above
                    // has just filled.
                    strDisplayNotes = "For " + quote.getFullQuoteNumber() + " - " + quote.getProject();
                }
            }
            catch(Exception e)
            {
            }
        }
        
        return strDisplayNotes;
    }
    

    
    /**
     * Header equality covers the RFQ number, both dates, the notes and the response, plus the
     * inherited header check. The quote DB id and quote id are not compared, so RFQs that differ
     * only in their linked quote compare equal.
     */
    public boolean isHeaderEqual(RFQ po)
    {
        return (  Util.isEqual(strRFQNumber, po.strRFQNumber) &&
                  Util.isEqual(dateRFQ, po.dateRFQ) &&
                  Util.isEqual(dateExpires, po.dateExpires) &&
                  Util.isEqual(strRFQNotes, po.strRFQNotes) &&
                  Util.isEqual(strResponse, po.strResponse) &&
                  super.isHeaderEqual(po));
    }
    
    
    
    /**
     * Builds an identity string from the RFQ number, every line's part number and the total price,
     * with no separators between the three sections.
     */
    public String getKey()
    {
        String str = "";
        
        str += "RFQ: " + getRFQNumber();
        str += "Parts: ";
        
        for(int n = 0; n < getLineCount(); n++)
        {
            // Commas go between part numbers, never before the first one. Each line contributes
            // one entry, even when its part number is blanked.
            if (n != 0) str += ",";
                POLine l = getLine(n);
            str += StringExtras.blankNULL(l.getPartNumber());
            
        }
        
        str += "Price: " + getTotalPrice();
        
        return str;
    }
    
    public String toString()
    {
        return "RFQ: " + getRFQNumber();
    }
    
    /**
     * Creates an empty RFQ for the given user context; the RFQ header fields start null.
     */
    public RFQ(UserContext context) 
    {
        super(context);
    }
    
    
    
          
    public RFQ(UserContext context, Node nodeP)
    {
        super(context, nodeP);
    }
    
    
    
    /**
     * Handles tags outside the inherited set. Names match case-insensitively, so "rfqnumber" and
     * "RFQNUMBER" both set the RFQ number, and unrecognised names are ignored. The current value
     * of each field is passed to Util.get along with the node.
     */
    void processAdditionalTags(String strName, Node node)
    {

        if (strName.compareToIgnoreCase("QUOTEDBID") == 0)
        {
            setQuoteDBID(Util.get(node, getQuoteDBID()));
        }
        else if (strName.compareToIgnoreCase("QUOTEID") == 0)
        {
            setQuoteID(Util.get(node, getQuoteID()));
        }
        else if (strName.compareToIgnoreCase("RFQNUMBER") == 0)
        {
            setRFQNumber(Util.get(node, getRFQNumber()));
        }
        else if (strName.compareToIgnoreCase("RFQDATE") == 0)
        {
            setRFQDate(Util.get(node, getRFQDate()));
        }
        else if (strName.compareToIgnoreCase("RFQNOTES") == 0)
        {
            setRFQNotes(Util.get(node, getRFQNotes()));
        }
        else if (strName.compareToIgnoreCase("EXPIRESDATE") == 0)
        {
            setExpiresDate(Util.get(node, getExpiresDate()));
        }
        else if (strName.compareToIgnoreCase("RESPONSE") == 0)
        {
            setResponse(Util.get(node, getResponse()));
        }
        
    }
    
    public void setRFQNumber(String str)
    {
        strRFQNumber = str;
    }
           
    public String getRFQNumber()
    {
        return strRFQNumber;
    }
    
    public String getQuoteDBID()
    {
        return strQuoteDBID;
    }
    
    public void setQuoteDBID(String str)
    {
        strQuoteDBID = str;
    }
    
    public BigDecimal getQuoteID()
    {
        return bdQuoteID;
    }
    
    public void setQuoteID(BigDecimal bd)
    {
        bdQuoteID = bd;
    }
    
    
    public Date getRFQDate()
    {
        return dateRFQ;
    }
    
    public void setRFQDate(Date date)
    {
        dateRFQ = date;
    }
    
    
    public Date getExpiresDate()
    {
        return dateExpires;
    }
    
    public void setExpiresDate(Date date)
    {
        dateExpires = date;
    }
    
    public String getRFQNotes()
    {
        return strRFQNotes;
    }
    
    public void setRFQNotes(String str)
    {
        strRFQNotes = str;
    }
    
    public String getResponse()
    {
        return strResponse;
    }
    
    public void setResponse(String str)
    {
        strResponse = str;
    }
    
    
    String getTransactionTag()
    {
        return "RFQ";
    }
    
    
    
    
    
    /**
     * Lines parsed from XML become RFQLine objects bound to this RFQ.
     */
    POLine newLine(Node node)
    {
        return new RFQLine(this, node);
    }
    
    
    /**
     * Creates a blank RFQLine, inserts it at index n through addLine and returns it so the caller
     * can fill it in.
     */
    public POLine newLine(int n)
    {
        RFQLine line = new RFQLine(this);
        
        addLine(n, (POLine) line);
        
        return line;
    }
    
          
    
    /**
     * Writes the RFQ header as tags with the same names processAdditionalTags reads, so a value
     * written here is read back on the next parse. Renaming a tag on only one side would lose that
     * field.
     */
    void addAdditionalTags(StringBuffer sb)
    {
        Util.addTag(sb, "QUOTEDBID", strQuoteDBID);
        Util.addTag(sb, "QUOTEID", bdQuoteID);
        Util.addTag(sb, "RFQNUMBER", strRFQNumber);
        Util.addTag(sb, "RFQDATE", dateRFQ);
        Util.addTag(sb, "EXPIRESDATE", dateExpires);
        Util.addTag(sb, "RFQNOTES", strRFQNotes);
        Util.addTag(sb, "RESPONSE", strResponse);
    }
    
    
     /**
      * Picks the print template: a blank or null override falls back to DT_QuotePrint.xml,
      * otherwise the override name is loaded.
      */
     public Document getEmptyDocument(UserContext context, String strOverRideXML) throws Exception
     {
         if (StringExtras.isBlankNULL(strOverRideXML))
         {
            return ingen.oasis.documents.Document.getDocumentOld(context, "DT_QuotePrint.xml");
         }
         else
         {
             return ingen.oasis.documents.Document.getDocumentOld(context, strOverRideXML);
         }
     }
    
    
    
     /**
      * Fills the template with the inherited fields first, then the RFQ header with dates
      * formatted through styles.DFormat, and finally a title chosen by isResponse.
      */
     public void setData(UserContext context, Document doc, boolean bIncludeProfit) throws Exception
     {
         super.setData(context, doc, bIncludeProfit);

         doc.setData("RFQNumber", strRFQNumber);
         doc.setData("RFQDate", styles.DFormat(dateRFQ));
         doc.setData("ExpiresDate", styles.DFormat(dateExpires));
         doc.setData("RFQNotes", strRFQNotes);
         doc.setData("Response", strResponse);
         
         if (isResponse())
         {
             doc.setData("Title", "RFQ Response");
             
         }
         else
         {
             doc.setData("TITLE", "RFQ Request");
         }
     }
     
     /**
      * True when the response flag is "Y" or is blank or null, so an RFQ with no response value is
      * treated as a response. Any other value, such as "N", makes it a request.
      */
     public boolean isResponse()
     {
         return (StringExtras.isEqualNULL(strResponse, "Y") ||
                StringExtras.isBlankNULL(strResponse));
     }

     public String getTypeName()
     {
        return "RFQ";
     }
     
     
     /**
      * Builds a standalone HTML page in this order: headings with the RFQ and PO numbers, an
      * address table, terms and dates, optional remarks, the line table, totals and optional
      * notes.
      */
     public String getHTML(boolean bIncludeProfit)
     {
         StringBuffer sb = new StringBuffer();
         
         sb.append("<html>\n");
      

sb.append("<head>\n");

sb.append("<title>" + getRFQNumber() + "</title>\n");

sb.append("<style>\n");
sb.append("<!--\n");
sb.append(" /* Style Definitions */\n");
sb.append(" p.MsoNormal, li.MsoNormal, div.MsoNormal\n");
sb.append("\t{margin:0in;\n");
sb.append("\tmargin-bottom:.0001pt;\n");
sb.append("\tfont-size:12.0pt;\n");
sb.append("\tfont-family:\"Times New Roman\";}\n");
sb.append("@page Section1\n");
sb.append("\t{size:8.5in 11.0in;\n");
sb.append("\tmargin:1.0in 1.25in 1.0in 1.25in;}\n");
sb.append("div.Section1\n");
sb.append("\t{page:Section1;}\n");
sb.append("-->\n");
sb.append("</style>\n");

sb.append("</head>\n");

sb.append("<body lang=EN-US>\n");

sb.append("<div class=Section1>\n");

sb.append("<p class=MsoNormal style='text-autospace:none'><b><span style='font-size:18.0pt;font-family:Arial'>" + Internet.normalize(getManufacturerName()) + " " + getTypeName()+ " " + getRFQNumber() + "</span></b></p>\n");
sb.append("<p class=MsoNormal style='text-autospace:none'><b><span style='font-size:18.0pt;font-family:Arial'>" + Internet.normalize(getManufacturerName()) + " PO# " + getPONumber() + "</span></b></p>\n");
sb.append("<p class=MsoNormal style='text-autospace:none'><span style='font-family:Arial'>JobName: " + Internet.normalize(getProject()) + "</span></p>\n");
sb.append("<p class=MsoNormal style='text-autospace:none'><span style='font-family:Arial'>SO Number: " + Internet.normalize(getSONumber()) + "</span></p>\n");

sb.append("<table class=MsoTableGrid border=1 cellspacing=0 cellpadding=0");
sb.append(" style='border-collapse:collapse;border:none'>\n");
sb.append(" <tr>\n");
sb.append("  <td width=197 valign=top style='width:2.05in;border:solid windowtext 1.0pt;");
sb.append("padding:0in 5.4pt 0in 5.4pt'>\n");

        // Address roles 1, 2 and 3 fill the three cells left to right. A missing address leaves
        // its cell empty, so the table keeps three columns.
        Address addr;

         addr = getAddressByRole(1);
         
         if (addr != null)
         {
             sb.append(addr.getHTML());
         }
         
sb.append("  </td>\n");
sb.append("  <td width=197 valign=top style='width:2.05in;border:solid windowtext 1.0pt;");
sb.append("border-left:none;padding:0in 5.4pt 0in 5.4pt'>\n");

         addr = getAddressByRole(2);
         
         if (addr != null)
         {
             sb.append(addr.getHTML());
         }

sb.append("  </td>\n");
sb.append("  <td width=197 valign=top style='width:2.05in;border:solid windowtext 1.0pt;");
sb.append("border-left:none;padding:0in 5.4pt 0in 5.4pt'>\n");

         addr = getAddressByRole(3);
         
         if (addr != null)
         {
             sb.append(addr.getHTML());
         }
         
sb.append("  </td>\n");
sb.append(" </tr>\n");
sb.append("</table>\n");

sb.append("<p class=MsoNormal style='text-autospace:none'><span style='font-family:Arial'>&nbsp;</span></p>\n");

sb.append("<table class=MsoTableGrid border=0 cellspacing=0 cellpadding=0");
sb.append(" style='border-collapse:collapse'>\n");
sb.append(" <tr>\n");
sb.append("  <td width=295 valign=top style='width:221.4pt;padding:0in 5.4pt 0in 5.4pt'>\n");

sb.append("  <p class=MsoNormal style='text-autospace:none'><span style='font-family:Arial'>Freight Terms: " + getFreightAllowed() + "</span></p>\n");
sb.append("  <p class=MsoNormal style='text-autospace:none'><span style='font-family:Arial'>CSR: " + Internet.normalize(getCSRUserID()) + "</span></p>\n");

sb.append("  </td>\n");
sb.append("  <td width=295 valign=top style='width:221.4pt;padding:0in 5.4pt 0in 5.4pt'>\n");
sb.append("  <p class=MsoNormal style='text-autospace:none'><span style='font-family:Arial'>Entry Date: " + styles.DFormat(getEntryDate()) +"</span></p>\n");
sb.append("  <p class=MsoNormal style='text-autospace:none'><span style='font-family:Arial'>Received: " + styles.DFormat(getReceivedDate()) + "</span></p>\n");
sb.append("  <p class=MsoNormal style='text-autospace:none'><span style='font-family:Arial'>Quoter: " + Internet.normalize(getQuoterUserID()) + "</span></p>\n");
sb.append("  </td>\n");
sb.append(" </tr>\n");
sb.append("</table>\n");

          
sb.append("<p class=MsoNormal style='text-autospace:none'><span style='font-family:Arial'>&nbsp;</span></p>\n");
          
          // The remarks paragraph appears only when remarks are non-blank.
          if (!StringExtras.isBlankNULL(getRemarks()))
          {
sb.append("<p class=MsoNormal style='text-autospace:none'><b><span style='font-family:Arial'>Remarks: " + Internet.normalize(getRemarks()) + "</span></b></p>\n");
             
          }
          

// Header row of the line table: six columns always, plus commission, total-overage and total-due
// columns when bIncludeProfit is true.
sb.append("<table class=MsoTableGrid border=1 cellspacing=0 cellpadding=0");
sb.append(" style='border-collapse:collapse;border:none'>\n");
sb.append(" <tr>\n");
sb.append("  <td width=34 valign=bottom style='width:25.8pt;border-top:solid windowtext 1.0pt;");
sb.append("border-left:none;border-bottom:none;border-right:solid windowtext 1.0pt;");
sb.append("padding:0in 5.4pt 0in 5.4pt'>\n");
sb.append("  <p class=MsoNormal align=center style='text-align:center;text-autospace:none'><b><span");
sb.append(" style='font-size:8.0pt;font-family:Arial'>Qty</span></b></p>\n");
sb.append("  </td>\n");
sb.append("  <td width=48 valign=bottom style='width:.5in;border-top:solid windowtext 1.0pt;");
sb.append("border-left:none;border-bottom:none;border-right:solid windowtext 1.0pt;");
sb.append("padding:0in 5.4pt 0in 5.4pt'>\n");
sb.append("  <p class=MsoNormal align=center style='text-align:center;text-autospace:none'><b><span");
sb.append(" style='font-size:8.0pt;font-family:Arial'>Type</span></b></p>\n");
sb.append("  </td>\n");
sb.append("  <td width=192 valign=bottom style='width:2.0in;border-top:solid windowtext 1.0pt;");
sb.append("border-left:none;border-bottom:none;border-right:solid windowtext 1.0pt;");
sb.append("padding:0in 5.4pt 0in 5.4pt'>\n");
sb.append("  <p class=MsoNormal style='text-autospace:none'><b><span style='font-size:8.0pt;");
sb.append("font-family:Arial'>Part</span></b></p>\n");
sb.append("  </td>\n");
sb.append("  <td width=47 valign=bottom style='width:35.55pt;border-top:solid windowtext 1.0pt;");
sb.append("border-left:none;border-bottom:none;border-right:solid windowtext 1.0pt;");
sb.append("padding:0in 5.4pt 0in 5.4pt'>\n");
sb.append("  <p class=MsoNormal style='text-autospace:none'><b><span style='font-size:8.0pt;");
sb.append("font-family:Arial'>Quote</span></b></p>\n");
sb.append("  </td>\n");
sb.append("  <td width=67 valign=bottom style='width:.7in;border-top:solid windowtext 1.0pt;");
sb.append("border-left:none;border-bottom:none;border-right:solid windowtext 1.0pt;");
sb.append("padding:0in 5.4pt 0in 5.4pt'>\n");
sb.append("  <p class=MsoNormal align=right style='text-align:right;text-autospace:none'><b><span");
sb.append(" style='font-size:8.0pt;font-family:Arial'>Sell</span></b></p>\n");

sb.append("  <p class=MsoNormal align=right style='text-align:right;text-autospace:none'><b><span");
sb.append(" style='font-size:8.0pt;font-family:Arial'>Price</span></b></p>\n");
sb.append("  </td>\n");

sb.append("  <td width=67 valign=bottom style='width:50.45pt;border-top:solid windowtext 1.0pt;");
sb.append("border-left:none;border-bottom:none;border-right:solid windowtext 1.0pt;");
sb.append("padding:0in 5.4pt 0in 5.4pt'>\n");
sb.append("  <p class=MsoNormal align=right style='text-align:right;text-autospace:none'><b><span");
sb.append(" style='font-size:8.0pt;font-family:Arial'>Extended</span></b></p>\n");
sb.append("  </td>\n");

if (bIncludeProfit)
{
sb.append("  <td width=67 valign=bottom style='width:50.45pt;border-top:solid windowtext 1.0pt;");
sb.append("border-left:none;border-bottom:none;border-right:solid windowtext 1.0pt;");
sb.append("padding:0in 5.4pt 0in 5.4pt'>\n");
sb.append("  <p class=MsoNormal align=right style='text-align:right;text-autospace:none'><b><span");
sb.append(" style='font-size:8.0pt;font-family:Arial'>Comm $</span></b></p>\n");
sb.append("  </td>\n");

sb.append("  <td width=67 valign=bottom style='width:50.45pt;border-top:solid windowtext 1.0pt;");
sb.append("border-left:none;border-bottom:none;border-right:solid windowtext 1.0pt;");
sb.append("padding:0in 5.4pt 0in 5.4pt'>\n");
sb.append("  <p class=MsoNormal align=right style='text-align:right;text-autospace:none'><b><span");
sb.append(" style='font-size:8.0pt;font-family:Arial'>Total</span></b></p>\n");
sb.append("  <p class=MsoNormal align=right style='text-align:right;text-autospace:none'><b><span");
sb.append(" style='font-size:8.0pt;font-family:Arial'>Overage</span></b></p>\n");
sb.append("  </td>\n");

sb.append("  <td width=67 valign=bottom style='width:50.45pt;border-top:solid windowtext 1.0pt;");
sb.append("border-left:none;border-bottom:none;border-right:solid windowtext 1.0pt;");
sb.append("padding:0in 5.4pt 0in 5.4pt'>\n");
sb.append("  <p class=MsoNormal align=right style='text-align:right;text-autospace:none'><b><span");
sb.append(" style='font-size:8.0pt;font-family:Arial'>Total Due</span></b></p>\n");
sb.append("  <p class=MsoNormal align=right style='text-align:right;text-autospace:none'><b><span");
sb.append(" style='font-size:8.0pt;font-family:Arial'>Agency</span></b></p>\n");
sb.append("  </td>\n");
}

sb.append(" </tr>\n");

         

          
          // Each line renders its own row with the same bIncludeProfit flag, so each row's cells
          // match the header's column count.
          for (int nIndex = 0; nIndex < getLineCount(); nIndex ++)
          {
             sb.append(getLine(nIndex).getHTML(bIncludeProfit));
          }
                   
         

sb.append("</table>\n");

              
         
sb.append("<p class=MsoNormal style='text-autospace:none'><b><span style='font-family:Arial'>&nbsp;</span></b></p>\n");
// The price total is always shown; earnings appear only when profit data is requested.
sb.append("<p class=MsoNormal style='text-autospace:none'><b><span style='font-family:Arial'>Total: " + styles.CFormat(getTotalPrice()) + "</span></b></p>\n");

if (bIncludeProfit)
{
    sb.append("<p class=MsoNormal style='text-autospace:none'><b><span style='font-family:Arial'>Earnings: " + styles.CFormat(getTotalEarnings()) + "</span></b></p>\n");
         
}
         
         // The notes section, preceded by a spacer paragraph, appears only when the RFQ notes are
         // non-blank.
         if (!StringExtras.isBlankNULL(getRFQNotes()))
         {
sb.append("<p class=MsoNormal style='text-autospace:none'><b><span style='font-family:Arial'>&nbsp;</span></b></p>\n");
sb.append("<p class=MsoNormal style='text-autospace:none'><b><span style='font-family:Arial'>Notes:</span></b></p>\n");
sb.append("<p class=MsoNormal style='text-autospace:none'><span style='font-family:Arial'>\n");
  sb.append(Internet.normalize(getRFQNotes()));
sb.append("</span></p>\n");
            
         }
         
sb.append("</div>\n");

sb.append("</body>\n");

sb.append("</html>\n");

         return sb.toString();
     }
    
     public boolean create(Component cmp, UserContext context) throws Exception
     {
         throw new UnsupportedOperationException("Method create() not yet implemented.");
     }
     
     
         /**
          * Stores this RFQ inside an XML envelope attached to the linked quote, then commits.
          * Returns false without touching the database when no quote is found.
          */
         public boolean addCopy(UserContext context, Envelope envOld) throws Exception
         {
             boolean bAdded = false;
             
             CHSC_QUOTE quote = getQuote(context);
             
             if (quote != null)
             {
                 IAttachment att;
                 // The attachment name is "RFQ." plus the old envelope's extension, so an
                 // extension of "xml" gives "RFQ.xml". That name is used to find an existing
                 // attachment on the quote, giving one attachment per extension.
                 String strFile = "RFQ." + envOld.getExt();
                 
                 att = CHSC_QUOTE_ATTACHMENTS.getSpecializationAttachment(context, quote.getDBID(),
                                                                                  quote.getQuoteID(), strFile);
                 AttachmentEnvelope env;
                 
                 if (att == null)
                 {
                     // A new attachment is created with no content; its body is set below from the
                     // envelope XML.
                     att = Saver.getInstance().createAttachment(null,
                                                                                       context, 
                                                                                       quote, 
                                                                                       "OMTA-RFQ", 
                                                                                       strFile, 
                                                                                       strFile,
                                                                                       (byte[]) null);
                             
                     env = new AttachmentEnvelope(context, att);
                   
                     // Only a brand-new envelope takes its from and to values from envOld; an
                     // existing attachment keeps the values its envelope already holds.
                     env.setFrom(envOld.nFrom);
                     env.setTo(envOld.nTo);
                 }
                 else
                 {
                     env = new AttachmentEnvelope(context, att);
                 }

                 
                 
                 // This transaction is added to the envelope through the no-duplicate path before
                 // the envelope is serialized.
                 env.addTransactionNoDuplicate(this);
                 
                 // The attachment content is replaced with the full envelope XML, and the
                 // description and update user are set to fixed values. The save is then committed
                 // on the context.
                 att.setAttachment(env.getXML().getBytes());
                 att.setDescription("RFQ");
                 att.setUpdateUserID("OASIS");
                 ((DBObject) att).save(context.getAnyConnection());
                 context.commit();
                 bAdded = true;
             }
             
             
             return bAdded;
         }
     
     
         
      /**
       * Opens the quote editor for the linked quote, passing the DB id and the quote id truncated
       * by intValue. Does nothing when no quote ID is set.
       */
      public void openOASISTransaction(Component cmp, UserContext context) throws Exception
      {
          if (getQuoteID() != null)
          {
             QuoteEditor.getInstance().editQuote(cmp, context, getQuoteDBID(), getQuoteID().intValue());
          }
       
      }
      
      
      public DBObject getDBO(UserContext context) throws SQLException
      {
          DBObject dbo = null;
          
          
          
          CHSC_PO[] pos = getSuggestedPOs(context);
          
          if ((pos != null) && (pos.length == 1))
          {
              dbo = pos[0];
          }
          
          return dbo;
      }
      
      
}
