/*
 * Builds a price request for the selected manufacturers. The constructor forces description,
 * manufacturer and part columns visible in the shared Data. buildDocuments resolves the addressee
 * and attention from the selected quote manufacturers, then copies the matching quote lines into a
 * BOM table. It records each copied line in alLines for getQuoteLines.
 */
package ixraren.chs.quotes.printrenderer;

import ixraren.chs.UserContext;
import ixraren.chs.contacts.CHSC_CONTACTS;
import ixraren.chs.contacts.CHSC_CONTACTS_Factory;
import ixraren.chs.quotes.CHSC_QUOTELINE;
import ixraren.chs.quotes.CHSC_QUOTEMANUFACTURER;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS_Factory;
import ixraren.chs.swing.PrinterJob;
import ixraren.math.BDMath;
import ixraren.print.templates.DynamicTable;
import ixraren.util.StringExtras;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Vector;

public class RFQ extends Document {

  //********************************************************************************
  //===== Internal Variables
  //********************************************************************************
  static boolean bInSend = false;
  
  /**
   * Filled only by buildDocuments, in table order, including any option line printed ahead of its
   * first shown line.
   */
  ArrayList<CHSC_QUOTELINE> alLines = new ArrayList<CHSC_QUOTELINE>();
  public ArrayList<CHSC_QUOTELINE> getQuoteLines() {
	  return alLines;
  }

  //********************************************************************************
  //===== Constructor
  //********************************************************************************
  public RFQ(Vector vDocuments, Data data) throws Exception {
    super(vDocuments, data);
    //============================================
    // Initialize the data.
    // the following settings don't make sense for
    // an RFQ document printout.
    data.setHideDescription(false);
    data.setHideManufacturer(false);
    data.setHideParts(false);
  }

  //********************************************************************************
  //===== Methods implementation of Document
  //********************************************************************************
  public String getDocumentName() {
    return "RFQ";
  }

  public void buildDocuments(PrinterJob job) throws Exception {
	UserContext context = data.getContext();
    data.getConnection();

    newDocument("QuoteMFGPriceRequest.xml");
    if(data.getContact() != null) {
      job.setTo(data.getDistributor(), data.getContact().getDBID(), data.getContact().getContactID());
    } else if(data.getDistributor() != null) {
      job.setTo(data.getDistributor());
    }

    //===== Put the quotemanufacturers in the hashset
    HashSet                   hs = new HashSet();
    CHSC_QUOTEMANUFACTURER    qm = null;
    CHSC_CONTACTS            cnt = null;
    CHSC_MANUFACTURERS        mfg = null;
    String            strAttention = null;
    // For each selected manufacturer, attention comes from the quote's contact, else the
    // manufacturer's quoter contact, else the free-form ATT text unless it equals the manufacturer
    // name. These variables are overwritten on each pass, so Attention and Manufacturer reflect
    // the last selected manufacturer. Upper-cased IDs in hs make the line match case-insensitive.
    for(int nIndex = 0; nIndex < data.getSelectedMFGCount(); nIndex++) {
      strAttention = null;
      qm = data.getSelectedMFG(nIndex);
      hs.add(qm.getManufacturerID().toUpperCase());
      doc.setData("QuoteManufacturer", qm);
      mfg = CHSC_MANUFACTURERS_Factory.getInstance().getManufacturer(context, qm.getManufacturerID());
      cnt = CHSC_CONTACTS_Factory.getInstance().getContact(context, qm.getContactDBID(), qm.getContactID());
      if(cnt != null) {
        strAttention = cnt.getFullName();
        // With an explicit contact, the manufacturer is re-read from the contact's own
        // manufacturer ID rather than the quote manufacturer's.
        mfg = CHSC_MANUFACTURERS_Factory.getInstance().getManufacturer(context, cnt.getManufacturerID());
        job.setTo(mfg, cnt.getDBID(), cnt.getContactID());
      } else if(mfg != null) {
    	cnt = CHSC_CONTACTS_Factory.getInstance().getContact(context, mfg.getQuoterContactDBID(), mfg.getQuoterContactID());
        if(cnt != null) {
          strAttention = cnt.getFullName();
          job.setTo(mfg, cnt.getDBID(), cnt.getContactID());
        } else if(!StringExtras.isBlankNULL(qm.getFreeFormATT()) &&
                  !qm.getFreeFormATT().trim().equals(mfg.getManufacturerName().trim())) {
          strAttention = qm.getFreeFormATT();
        }
      }
    }
    // After the per-contact calls, the job is finally addressed to the last manufacturer resolved
    // in the loop.
    job.setTo(mfg);
    doc.setData("Attention", strAttention);
    doc.setData("Manufacturer", mfg);
    doc.setData("Specifiers", data.getSpecifiers(true));

    // Each option category is enabled by its marker text appearing in the parameter string.
    boolean bQuoteOptions   = data.getParmsS().contains("QUOTE_OPTIONS:");
    boolean bWinOptions     = data.getParmsS().contains("WINNING_OPTIONS:");
    boolean bPendingOptions = data.getParmsS().contains("PENDING_OPTIONS:");

    DynamicTable     dt = getNewTable();
    CHSC_QUOTELINE line = null;
    CHSC_QUOTELINE lineOption = null;
    boolean        bInHide   = false;
    
    for(int nIndex = 0; nIndex < quote.getRowCount(); nIndex++) {
      line = quote.getLine(nIndex);
      if(data.getNewOptionFilter()) {
        if(line.isOptionAny()) {
         if(data.isOptionSelected(line)) {
          bInHide = false;
         } else {
          bInHide = true;
         }
        } else {
         if(data.isOptionSelected(line)) {
          bInHide = false;
         } else {
          bInHide = true;
         }
        }
      } else {
        // In the older mode an option line decides, by its kind, whether the following lines show,
        // and lineOption remembers it so it is printed once, just before the first following line
        // that passes every filter.
        if(line.isOptionAny()) {
          lineOption = line;
          if(line.isOption()) {
            bInHide = !bQuoteOptions;
          } else if(line.isOptionHidden()) {
            bInHide = !bPendingOptions;
          } else if(line.isOptionWon()) {
            bInHide = !bWinOptions;
          } else {
            bInHide = false;
          }
        }
      }

      if (bInHide) continue;
      // Lines without a manufacturer or from an unselected manufacturer are skipped, as are kinds
      // other than parts, accessories, kit components or lamps, notes and drawings.
      if (line.getManufacturerID()==null) continue;
      if (!hs.contains(line.getManufacturerID().toUpperCase())) continue;
      if(!(line.isPart() || line.isAcc() || line.isKitComponentOrLamp(true) || line.isNote() || line.isDrawings())) continue;
      BigDecimal bd  = data.getCount(line);
      // Accessory and kit component quantities are multiplied by the parent kit's base quantity;
      // for example, a count of 3 in a kit with base 2 gives 6. With no kit or no base quantity
      // the result is null.
      if (line.isAcc() || line.isKitComponentOrLamp(true)) {
        CHSC_QUOTELINE lineKit = line.getKit();
        if(lineKit == null || lineKit.getBaseQuantity() == null) {
          bd = null;
        } else {
          bd = BDMath.multiply(bd, lineKit.getBaseQuantity());
        }
      }
      // A null or zero quantity drops the line only when zeros are suppressed.
      if ((bd == null || bd.doubleValue() == 0.0) && data.suppressZeros()) continue;
      if (lineOption !=null) {
    	copyData(dt, lineOption);
    	alLines.add(lineOption);
    	lineOption =null;
      }
      copyData(dt, line);
      alLines.add(line);
    }

    endOption(dt, null);
    doc.setData("BOM", dt);
    vDocuments.addElement(doc);
  }
}
