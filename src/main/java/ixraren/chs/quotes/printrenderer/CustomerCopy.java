/*
 * Builds the customer-facing quote printout. buildDocuments picks a portrait or landscape template
 * and fills the header data. It then walks every quote line into a BOM table while keeping a
 * running price total, blanks zero-dollar price cells, and sets the totals and an optional lamp
 * summary table. Which lines print depends on the option filter mode, the selected manufacturers
 * and customer visibility, and the running total replaces the quote total only when some line's
 * manufacturer is not selected. getLampTable forces part details on in the shared Data while it
 * runs and groups lamp lines into LampSummary rows.
 */
package ixraren.chs.quotes.printrenderer;

import ingen.oasis.core.exceptions.HardStop;
import ingen.oasis.interapp.print.PrintDataRegistry;
import ingen.oasis.interapp.print.PrintEvent;
import ingen.oasis.interapp.print.PrintListenerRegistry;

import ixraren.chs.contacts.CHSC_CONTACTS;
import ixraren.chs.quotes.CHSC_QUOTEDISTRIBUTOR;
import ixraren.chs.quotes.CHSC_QUOTELINE;
import ixraren.chs.quotes.DistributorTableModelCounts;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS_Factory;
import ixraren.chs.swing.PrinterJob;
import ixraren.math.Constants;
import ixraren.print.templates.DynamicTable;
import ixraren.util.StringExtras;

import java.math.BigDecimal;
import java.util.Hashtable;
import java.util.Vector;

import norian.math.BDMath;

public class CustomerCopy extends Document {

  //********************************************************************************
  //===== Constructor
  //********************************************************************************
  public CustomerCopy(Vector vDocuments, Data data) throws Exception {
    super(vDocuments, data);
  }

  //********************************************************************************
  //===== Methods implementation of Document
  //********************************************************************************
  public String getDocumentName() {
    return "CustomerCopy";
  }

  public void buildDocuments(PrinterJob job) throws Exception {
    DistributorTableModelCounts counts = data.getCounts();
    if(data.isLandscape()) newDocument("QuoteCustomerCopyLandscape.xml");
    else newDocument("QuoteCustomerCopy.xml");
    if(data.isDraftOnly()) {
      doc.setWatermark("DRAFT ONLY");
    }
    // Print data is looked up under the key "QUOTE_CUSTOMER_COPY" for this quote and distributor
    // and handed to the template as "IPD".
    doc.setData("IPD", PrintDataRegistry.getPrintData(data.getContext(), "QUOTE_CUSTOMER_COPY", null, quote, data.getDistributor()));

    // A contact addresses the job to that person at the distributor; without one it goes to the
    // distributor alone, and with neither the job destination is left as it was.
    if(data.getContact() != null) {
      job.setTo(data.getDistributor(), data.getContact().getDBID(), data.getContact().getContactID());
    } else if(data.getDistributor() != null) {
      job.setTo(data.getDistributor());
    }
    // QuotedTo is set to null first so the key is always present, even when counts is null.
    doc.setData("QuotedTo", null);
    if(counts != null) doc.setData("QuotedTo", counts.getQuotedToName());

    //===== Set the QUOTEDISTRIBUTOR and the SOLDCONTACT in the document
    CHSC_QUOTEDISTRIBUTOR qd = data.getQuoteDistributor();
    CHSC_CONTACTS         cnt = data.getContact();
    doc.setData("QuoteDistributor", qd);
    // Distributor notes and the sold contact are set only when a quote distributor exists, so a
    // contact without one is never printed as SoldContact.
    if(qd != null) {
      doc.setData("DistributorNotes", qd.getQuoteNotes());
      if(cnt != null) doc.setData("SoldContact", cnt.getFullName());
    }
    doc.setData("Specifiers", data.getSpecifiers(false));

    DynamicTable         dt = getNewTable();
    CHSC_QUOTELINE     line = null;
    // With no quote distributor, lamps default to included; the same flag drives the recalculation
    // and the kit component expansion below.
    boolean       bIncludeLamps = qd == null ? true : qd.includeLamps();
    quote.recalculate(null, counts, bIncludeLamps);

    // bInHide carries over from line to line; in the older filter mode only option lines change
    // it, so ordinary lines after a hidden or won option stay hidden until the next option line.
    // bPTotal notes that some line's manufacturer was not selected, and bPTotalBad notes a kit
    // that mixes manufacturers.
    boolean      bInHide = false;
    BigDecimal     bdPTotal = Constants.bd0;
    boolean        bPTotal = false;
    boolean     bPTotalBad = false;
    for(int nIdx = 0; nIdx < quote.getRowCount(); nIdx++) {
      line = quote.getLine(nIdx);
      // In the new option filter mode every line, option or not, is shown only when
      // data.isOptionSelected accepts it.
      if(data.getNewOptionFilter()) {
        if(line.isOptionAny()) {
          if(data.isOptionSelected(line)) {
            bInHide = (!data.isOptionSelected(line));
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
        if(line.isOptionAny()) {
          if(line.isOptionHidden() || line.isOptionWon()) {
            bInHide = true;
          } else {
            bInHide = false;
          }
        }
      }

      if(data.isSelectedMFG(line.getManufacturerID())) {
        // Hidden lines are skipped. A line that passes the option filter but is not
        // customer-visible still adds to the total when it is a lot line, priced at quantity 1
        // with the markup, without getting a row.
        if((bInHide) || (!data.isCustomerVisible(line, false))) {
          if(!bInHide) {
           if(line.isLot()) {
            BigDecimal bd = line.getTotalPrice(data.getLevel(), Constants.bd1, data.getMarkup());
            if(bd != null) {
             bdPTotal = bdPTotal.add(bd);
            } // if(bd != null)
            continue;
           } // if(line.isLot())
          } // if(!bInHide)
          continue;
        } // if((bInHide) || (!data.isCustomerVisible(line, false)))

        // copyData writes the row and returns its price; overage lines are then re-priced using
        // the quantity from data.getCount.
        BigDecimal bd = copyData(dt, line);

        if (line.isOverage()) {
         bd = line.getTotalPrice(data.getLevel(), data.getCount(line), data.getMarkup());
        }

        if(bd != null) {
          // Any kit component whose manufacturer differs from the kit's own sets bPTotalBad; the
          // kit price itself is added to the total only when data.bPartDetails is false.
          if(line.isKit()) {
            // kit line, flag the total as bad if any component is not the kit MFG
            CHSC_QUOTELINE qls[] = line.getComponents(bIncludeLamps).toArray(new CHSC_QUOTELINE[0]);
            for(int nQLIdx = 0; nQLIdx < qls.length; nQLIdx++) {
              if(!StringExtras.isEqualNULL(qls[nQLIdx].getManufacturerID(), line.getManufacturerID())) bPTotalBad = true;
            }
            if(!data.bPartDetails) bdPTotal = bdPTotal.add(bd);
          } else {
            bdPTotal = bdPTotal.add(bd);
          }
        } // if(bd != null)
      } else { // if(data.isSelectedMFG(line.getManufacturerID()))
        // A line from an unselected manufacturer is neither printed nor totalled, but it marks the
        // total as filtered, so bdPTotal later replaces the full quote total.
        bPTotal = true;
      } // if(data.isSelectedMFG(line.getManufacturerID()))
    }
    endOption(dt, null);
    doc.setData("BOM", dt);
    // A negative index from getColumnByName means the table has no such column, and that column is
    // skipped; cells that render exactly as "$0.00" are blanked.
    int nColPrice = dt.getColumnByName("Price");
    int nColExtPrice = dt.getColumnByName("ExtPrice");
    for (int nRow =0; nRow < dt.getRowCount(); nRow++){
       if(nColPrice>=0){
          Object o = dt.getValueAt(nRow, nColPrice) ;
           if( o instanceof String ){
              String str = (String)o ;
              if(str.equals("$0.00")){
                 dt.getRow(nRow)[nColPrice]="";
              }
           }
        }
        if(nColExtPrice>=0){
          Object o = dt.getValueAt(nRow, nColExtPrice) ;
           if( o instanceof String ){
              String str = (String)o ;
              if(str.equals("$0.00")){
                 dt.getRow(nRow)[nColExtPrice]="";
              }
           }
        }
    }
    // Totals appear only on lot-net or office copies.
    if(data.isLotNet() || data.isOfficeCopy()) {
     doc.setData("HDRTotalPrice", "Total:");
     BigDecimal bdGTotal = null;
     // The filtered total is refused with a HardStop when a mixed-manufacturer kit was seen or the
     // quote has lines with no manufacturer, because those prices cannot be split by manufacturer.
     if(bPTotal) {
      bdGTotal = bdPTotal;
      if (bPTotalBad)
       throw new HardStop("Unable to filter the quote by a manufacturer AND have kits AND not show components where each kit has more than one manufacturer.");
      if (quote.hasUnassigned(data.getContext()))
       throw new HardStop("Unable to filter the quote by a manufacturer one or more items is not assigned a manufacturer. (Unassigned profit or overage line?)");
     } else if (quote.hasOptions() && data.isLotNet() && data.getNewOptionFilter()){
                // Calculate the 'new option' total on Lot Net printed quotes.
      bdGTotal = Constants.bd0;
      // Sums, at the data's level, every line the new option filter selects, skipping
      // kit-component-only lines; for example, selected lines at 100 and 50 plus a component-only
      // line at 20 give 150.
      for(int idx=0; idx < quote.getRowCount(); idx++) {
       line = quote.getLine(idx);
       if(data.getNewOptionFilter()){
        if(line.isOptionAny()){
         if(data.isOptionSelected(line)){
          if(!line.isKitComponentOnly())
           bdGTotal = BDMath.add(bdGTotal, line.getTotalPrice(data.getLevel()));
         }
        } else {
         if(data.isOptionSelected(line)){
          if(!line.isKitComponentOnly()) {
           bdGTotal = BDMath.add(bdGTotal, line.getTotalPrice(data.getLevel()));
          }
         }
        }
       }
      }
    String test = bdGTotal+"";
    System.out.println(test);
     } 
     else bdGTotal = quote.getTotalPrice(data.getLevel(), qd, counts, 1);
     // Whichever branch chose bdGTotal, it is formatted by styles.CFormat; the tax estimate below
     // is computed from the same value.
     doc.setData("TotalPrice", styles.CFormat(bdGTotal));
     if(data.showTotalTax()) {
      doc.setData("TaxEstimate", getTaxEstimateTotal(-1, bdGTotal));
     }
     // Extended values 1 to 4 price the second total column at levels 18, 22, 25 and 28; any other
     // value leaves TotalColumn2 unset.
     switch(data.getExtendedValue()) {
      case 1: doc.setData("TotalColumn2", styles.CFormat(quote.getTotalPrice(18, qd, counts, 1))); break;
      case 2: doc.setData("TotalColumn2", styles.CFormat(quote.getTotalPrice(22, qd, counts, 1))); break;
      case 3: doc.setData("TotalColumn2", styles.CFormat(quote.getTotalPrice(25, qd, counts, 1))); break;
      case 4: doc.setData("TotalColumn2", styles.CFormat(quote.getTotalPrice(28, qd, counts, 1))); break;
     }
    }
    // getLampTable returns null unless the data enables both lamps and the lamp table, in which
    // case LampBOM is not set.
    if(bIncludeLamps) {
      DynamicTable dtLamps = getLampTable();
      if(dtLamps != null) doc.setData("LampBOM", dtLamps);
    }
    // Listeners are notified before SalesUsers is set, so a listener sees the document without
    // that key.
    PrintEvent evt = new PrintEvent("QuoteCustomerCopy", null, quote, doc);
    PrintListenerRegistry.getInstance().fireDocumentCreated(evt);
    vDocuments.addElement(doc);

    doc.setData("SalesUsers", getSalesUsers());

  }

  //********************************************************************************
  //===== Class
  //********************************************************************************
  public class LampSummary {
    BigDecimal bdQuantity;
    String strDisplayID;
    String strPartNumber;
    boolean bSpare;
    
    public LampSummary(BigDecimal bd, String strSD, String strPN, boolean bSpares) {
      bdQuantity = bd;
      strDisplayID = strSD;
      strPartNumber = strPN;
      bSpare = bSpares;
    }
    public void add(BigDecimal bd) {
      bdQuantity = ixraren.math.BDMath.add(bdQuantity, bd);
    }
    public void addRow(DynamicTable dt) { // add the columns
      dt.addRow();
      dt.set(0, styles.NFormat(bdQuantity)); // qty
      dt.set(2, strDisplayID);
      dt.set(3, strPartNumber);
      if(bSpare) dt.set(1, "SPARES"); else dt.set(1, "");
    }
  }
  
  /**
   * Recalculates the quote with the data's lamp setting and, when both lamps and the lamp table
   * are enabled, returns a table of summed lamp quantities; otherwise it returns null. Part
   * details are switched on for the duration and set back to the saved value before returning.
   */
  DynamicTable getLampTable() throws Exception {
    boolean           bShowDetials = false;
    DynamicTable dt          = null;
    Hashtable    h           = new Hashtable();
    int          nIdx0 = 0;
    if(data.includeLamps() && data.isLampTable()) {
      CHSC_QUOTELINE    line     = null;
      boolean    bPartDetailsSave = data.bPartDetails;
      data.setPartDetails(true);
      dt = getNewTable();
      BigDecimal       bd       = null;
      boolean          bInHide  = false;
      quote.recalculate(null, data.getCounts(), data.includeLamps());
      for(nIdx0 = 0; nIdx0 < quote.getRowCount(); nIdx0++) {
        line = quote.getLine(nIdx0);
        // Hiding here always follows the older rule (hidden or won options hide the lines after
        // them), whatever the new option filter setting.
        if(line.isOptionAny()) {
          if(line.isOptionHidden() || line.isOptionWon()) {
            bInHide = true;
          } else {
            bInHide = false;
          }
        }
        if(!bInHide) {
          if(!data.isCustomerVisible(line, true)) continue;
          if(!line.isLamp(data.includeLamps())) continue;
          // The lamp quantity is the kit base quantity times the line base quantity; for example,
          // a kit base of 4 and a lamp base of 2 give 8. A lamp with no kit counts as zero.
          if(line.getKit() == null) bd = BigDecimal.ZERO;
          else bd = ixraren.math.BDMath.multiply(line.getKit().getBaseQuantity(), line.getBaseQuantity());
          String strDisplayID = CHSC_MANUFACTURERS_Factory.getInstance().getManufacturerDisplayID(data.getContext(), line.getManufacturerID());

          if(bShowDetials) {
            dt.addRow();
            dt.set(56, styles.NFormat(line.getBaseQuantity())); // base qty
            dt.set( 0, styles.NFormat(bd));                     // qty
            dt.set( 1, line.getType());                         // type
            dt.set( 2, strDisplayID);                           // mfg
            dt.set( 3, line.getPartNumber());                   // part#
            dt.set(67, line.getSpecdPartNumber());              // specd part#
          } else {
            String strType = line.getType();
            if(strType == null) strType = "";
            // Spares are detected by "SPARE" anywhere in the type, ignoring case, so spare and
            // non-spare lamps with the same part number get separate keys such as "ABC:L100:true"
            // and "ABC:L100:false".
            boolean bSpares = strType.toUpperCase().contains("SPARE");
            String  strKey  = strDisplayID+":"+line.getPartNumber()+":"+bSpares;
            LampSummary sum = (LampSummary)h.get(strKey);
            if(sum == null) {
              sum = new LampSummary(bd, strDisplayID, line.getPartNumber(), bSpares);
              h.put(strKey, sum);
            } else {
              sum.add(bd);
            }
          } // if(bShowDetials)
        } // if !bInHide
      } // for(nIdx0 = 0; nIdx0 < quote.getRowCount(); nIdx0++) {

      // output the summary rows, if not showing details
      if(!bShowDetials) {
        // Summary rows are written in the key order returned by getAndSortKeys, and keys begin
        // with the manufacturer display ID.
        String[] as = ixraren.util.Hashtable.getAndSortKeys(h);
        for(nIdx0=0; nIdx0<as.length; nIdx0++) {
          LampSummary sum = (LampSummary)h.get(as[nIdx0]);
          sum.addRow(dt);
        } // for
      }
      endOption(dt, null);
      data.setPartDetails(bPartDetailsSave);
    } // if(data.includeLamps() && data.isLampTable())
    return dt;
  }
}
