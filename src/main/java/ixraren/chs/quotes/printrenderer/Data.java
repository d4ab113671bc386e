/*
 * Holds the options and recipient state for one quote printout and answers the renderer's
 * questions about what to show and how to price it. The constructor sorts the objects in vParms
 * into a contact, recipients, selected manufacturers and selected option lines, then reads keyword
 * flags and the print type out of strParms. For each recipient the caller picks an index below
 * getToCount() and calls setupTo, which sets the distributor or representative, DR code, price
 * level, quantity counts and contact that later calls such as getCount, getQuoteDistributor and
 * getTaxCalculator read. Markup, visibility and tax results therefore depend on which recipient
 * was set up last.
 */
package ixraren.chs.quotes.printrenderer;

import ingen.oasis.interapp.supervisor.CORHack;
import ingen.oasis.interapp.taxes.Calculator;
import ingen.oasis.interapp.taxes.TaxAccounts;
import ingen.oasis.quotes2.data.QUOTELINE;

import ixraren.chs.UserContext;
import ixraren.chs.contacts.CHSC_CONTACTS;
import ixraren.chs.contacts.CHSC_CONTACTS_FAKE;
import ixraren.chs.contacts.CHSC_CONTACTS_Factory;
import ixraren.chs.plu.CHSC_UNIT_QUANTITY;
import ixraren.chs.quotes.CHSC_QUOTE;
import ixraren.chs.quotes.CHSC_QUOTECONTACT;
import ixraren.chs.quotes.CHSC_QUOTEDISTRIBUTOR;
import ixraren.chs.quotes.CHSC_QUOTEDISTRIBUTORCONTACT;
import ixraren.chs.quotes.CHSC_QUOTEDISTRIBUTORSUPPLYER;
import ixraren.chs.quotes.CHSC_QUOTELINE;
import ixraren.chs.quotes.CHSC_QUOTEMANUFACTURER;
import ixraren.chs.quotes.CHSC_QUOTESPLIT;
import ixraren.chs.quotes.DistributorTableModelCounts;
import ixraren.chs.specialization.Specialization;
import ixraren.chs.supervisor.CHSC_BUYSELL_COMPANY;
import ixraren.chs.supervisor.CHSC_DISTRIBUTORS;
import ixraren.chs.supervisor.CHSC_DISTRIBUTORS_Factory;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS_Factory;
import ixraren.chs.supervisor.CHSC_REPRESENTATIVES;
import ixraren.chs.supervisor.CHSC_REPRESENTATIVES_Factory;
import ixraren.chs.supervisor.CHSC_USERS;
import ixraren.chs.swing.PrinterJob;
import ixraren.math.BDMath;
import ixraren.math.Constants;
import ixraren.sql.DBObject;
import ixraren.util.StringExtras;

import java.awt.Component;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Vector;

import norian.util.NString;

public class Data {
  UserContext context;
  Component cmp;
  CHSC_QUOTE quote;

  /**
   * DR code of the current recipient; setupTo sets it, and getQuoteDistributor compares the cached
   * quote distributor against it.
   */
  String strDRCode = "";
  CHSC_DISTRIBUTORS dist = null;
  CHSC_REPRESENTATIVES rep = null;
  CHSC_MANUFACTURERS mfg = null;
  CHSC_QUOTEDISTRIBUTOR qd = null;
  CHSC_CONTACTS cnt = null;

  /**
   * Per-line quantities for the current recipient; while it is null, getCount and getCountWB fall
   * back to each line's base quantity.
   */
  DistributorTableModelCounts counts = null;

  /**
   * Raw parameter objects; the constructor copies recipients into vTo and selected manufacturers
   * into vMFGs, in the order they appear.
   */
  Vector vParms = null;
  Vector vTo = new Vector();
  /**
   * Display ID of the first manufacturer found in vParms; it stays null when none was passed.
   */
  String strFirstMFG = null;
  Vector vMFGs = new Vector();

  String strEndCustomerID = "";
  Calculator calcTax;
  boolean bNewOptionFilter = false;

  /**
   * Option lines passed in vParms; when empty, isOptionSelected treats every option as selected.
   */
  Vector<QUOTELINE> vOptions = new Vector<QUOTELINE>();
  String strParms;
  public String getParmsS() { return strParms; }
  public Vector getParmsV() { return vParms; }

  /**
   * Price level, 18 by default; the constructor and setupTo set it to 18, 22, 25, 28 or a value
   * from the quote distributor's price level.
   */
  int nLevel = 18;
  String strPrinter;
  boolean bLotNet = false;
  boolean bHideParts = false;
  boolean bHideManufacturer = false;
  boolean bExtendedPrice = false;
  boolean bUnitPrice = false;
  boolean bMFGGroup = false;
  boolean bSubtotals = false;
  boolean bPartDetails = false;  /* Show Parts of Kits? */
  boolean bPartDetailPricing = false;  /* Show/Hide Sub Part Prices? */
  boolean bShowQuantity = true;
  boolean bDraftOnly = false;
  boolean bLandscape = false;
  boolean bLegal = false;
  boolean bSuppressZeros = false;
  boolean bNoParts = false;
  boolean bHideDescription = false;
  boolean bHideNotes = false;
  boolean bShowOBase = true;  // Original Base Printout
  boolean bHideQuantity = false;

  /**
   * One of the TYPE_ constants, or 0 when strParms names no print type.
   */
  int nPrintType = 0;
  String strStamp = null;
  boolean bShowMFGTerms = false;
  boolean bShowMFGTotals = false;
  boolean bIncludeBid = false;
  boolean bLampTable = false;
  boolean bShowLots = false;
  boolean bCreateDataTransfer = false;
  boolean bShowTotalTax = false;
  boolean bShowSubtotalTax = false;
  boolean bNoPopups = false;

  /**
   * Read once per instance, when the object is built.
   */
  boolean bIsRep = Specialization.getApplication().isRep();

  public static final int TYPE_BOM = 1;
  public static final int TYPE_CUSTOMER_COPY = 2;
  public static final int TYPE_MFG_BREAKOUT = 3;
  public static final int TYPE_MFG_PRICE_REQUEST = 4;
  public static final int TYPE_OFFICE_COPY = 5;
  public static final int TYPE_SPECIFICATION_REGISTRATION = 6;

  /**
   * Which price column the extended price uses; EXT_EXTENDED unless strParms holds an EXTDCOL_
   * keyword.
   */
  int nExtendedValue = EXT_EXTENDED;
  public static final int EXT_EXTENDED = 0;
  public static final int EXT_SELL = 1;
  public static final int EXT_LEVEL1 = 2;
  public static final int EXT_LEVEL2 = 3;
  public static final int EXT_LEVEL3 = 4;
  public boolean extendedIsExtended() { return nExtendedValue == EXT_EXTENDED; }
  public boolean extendedIsSell() { return nExtendedValue == EXT_SELL; }
  public boolean extendedIsLevel1() { return nExtendedValue == EXT_LEVEL1; }
  public boolean extendedIsLevel2() { return nExtendedValue == EXT_LEVEL2; }
  public boolean extendedIsLevel3() { return nExtendedValue == EXT_LEVEL3; }
  public boolean createDataTransfer() { return bCreateDataTransfer; }
  public void setCreateDataTransfer(boolean b) { bCreateDataTransfer = b; }
  public boolean isBOM() { return nPrintType == TYPE_BOM; }
  public boolean isCustomerCopy() { return nPrintType == TYPE_CUSTOMER_COPY; }
  public boolean isBreakoutCopy() { return nPrintType == TYPE_MFG_BREAKOUT; }
  public boolean isRFQ() { return nPrintType == TYPE_MFG_PRICE_REQUEST; }
  public boolean isOfficeCopy() { return nPrintType == TYPE_OFFICE_COPY; }
  public boolean isSpecRegistration() { return nPrintType == TYPE_SPECIFICATION_REGISTRATION; }
  public boolean showFinishVoltage() {
    // True unless the quote's global preference is set to something other than "Y"; the default
    // "Y" applies when the preference is absent.
    return quote.getGlobalPreference("SHOW_FINISH_VOLTAGE", "Y").equals("Y");
  }
  public boolean isNoPopups() { return bNoPopups; }

  public Data(Component cmp, UserContext context,
              CHSC_QUOTE quote, String strPrinter, Vector vParms, String strParms) throws Exception {
    this.context = context;
    this.vParms = vParms;
    this.strPrinter = strPrinter;
    this.strParms = strParms;
    this.cmp = cmp;
    this.quote = quote;

    // vParms may be null, in which case there are no recipients, manufacturers or options and
    // isSelectedMFG and isOptionSelected accept everything.
    if (vParms != null) {
      for (int nIndex=0 ; nIndex < vParms.size() ; nIndex++) {
        // When several contact entries are given, the last one that resolves wins.
        if (vParms.get(nIndex) instanceof CHSC_CONTACTS)
          cnt = (CHSC_CONTACTS)vParms.get(nIndex);
        else if (vParms.get(nIndex) instanceof CHSC_QUOTEDISTRIBUTORCONTACT) {
          CHSC_QUOTEDISTRIBUTORCONTACT qdc = (CHSC_QUOTEDISTRIBUTORCONTACT)vParms.get(nIndex);
          // A quote distributor contact is looked up only when it has a positive contact ID and a
          // database ID.
          if ((qdc.getContactID() > 0) && (qdc.getContactDBID() != null)) {
            cnt = CHSC_CONTACTS_Factory.getInstance().getContact(
              context, qdc.getContactDBID(), qdc.getContactID());
          }
        }
        else if ((vParms.get(nIndex) instanceof CHSC_DISTRIBUTORS) ||
                 (vParms.get(nIndex) instanceof CHSC_QUOTEDISTRIBUTOR) ||
                 (vParms.get(nIndex) instanceof CHSC_REPRESENTATIVES) ||
                 (vParms.get(nIndex) instanceof CHSC_QUOTEDISTRIBUTORSUPPLYER)) {
          // All four recipient kinds share vTo, so setupTo must tell them apart again with
          // instanceof.
          vTo.add(vParms.get(nIndex));
        }
        else if (vParms.get(nIndex) instanceof CHSC_QUOTEMANUFACTURER) {
          vMFGs.add(vParms.get(nIndex));
          // Only the first manufacturer's display ID is looked up; later ones are only collected.
          if (strFirstMFG == null) {
            CHSC_QUOTEMANUFACTURER qm = (CHSC_QUOTEMANUFACTURER)vParms.get(nIndex);
            strFirstMFG = CHSC_MANUFACTURERS_Factory.getInstance().getManufacturerDisplayID(
              context, qm.getManufacturerID());
          }
        }
        else if (vParms.get(nIndex) instanceof QUOTELINE) {
          vOptions.add((QUOTELINE)vParms.get(nIndex));
        }
      }
    }

    // strParms must be non-null. Matching is by substring, so keywords may appear anywhere and in
    // any order, and the first matching level in this chain wins; with no LEVEL keyword nLevel
    // stays 18.
    if (strParms.indexOf("LEVELSell Price") >= 0)
      nLevel = 18;
    else if (strParms.indexOf("LEVELLevel 1") >= 0)
      nLevel = 22;
    else if (strParms.indexOf("LEVELLevel 2") >= 0)
      nLevel = 25;
    else if (strParms.indexOf("LEVELLevel 3") >= 0)
      nLevel = 28;

    // An EXTDCOL_ keyword both turns on the extended price column and picks its price source;
    // "EXTENDED PRICE" below turns on the column without changing the source.
    if (strParms.indexOf("EXTDCOL_SellPrice") >= 0) {
      bExtendedPrice = true;
      nExtendedValue = EXT_SELL;
    }
    else if (strParms.indexOf("EXTDCOL_Level1") >= 0) {
      bExtendedPrice = true;
      nExtendedValue = EXT_LEVEL1;
    }
    else if (strParms.indexOf("EXTDCOL_Level2") >= 0) {
      bExtendedPrice = true;
      nExtendedValue = EXT_LEVEL2;
    }
    else if (strParms.indexOf("EXTDCOL_Level3") >= 0) {
      bExtendedPrice = true;
      nExtendedValue = EXT_LEVEL3;
    }

    // Each flag is switched on independently by its keyword; none of these steps turns a flag off,
    // which only the print type blocks below do.
    if (strParms.indexOf("MFG TERMS:") >= 0) bShowMFGTerms = true;
    if (strParms.indexOf("MFG TOTALS:") >= 0) bShowMFGTotals = true;
    if (strParms.indexOf("LOTNET") >= 0) bLotNet = true;
    if (strParms.indexOf("HIDE PARTS") >= 0) bHideParts = true;
    if (strParms.indexOf("NO PARTS") >= 0) bNoParts = true;
    if (strParms.indexOf("HIDE MFGS") >= 0) bHideManufacturer = true;
    if (strParms.indexOf("LAMP TABLE") >= 0) bLampTable = true;
    if (strParms.indexOf("SHOW LOTS") >= 0) bShowLots = true;
    if (strParms.indexOf("SHOW TOTAL TAX") >= 0) bShowTotalTax = true;
    if (strParms.indexOf("SHOW SUBTOTAL TAX") >= 0) bShowSubtotalTax = true;
    if (strParms.indexOf("EXTENDED PRICE") >= 0) bExtendedPrice = true;
    if (strParms.indexOf("LEGAL") >= 0) bLegal = true;
    if (strParms.indexOf("UNIT PRICE") >= 0) bUnitPrice = true;
    if (strParms.indexOf("LANDSCAPE") >= 0) bLandscape = true;
    if (strParms.indexOf("MFG GROUP") >= 0) bMFGGroup = true;
    if (strParms.indexOf("SUBTOTALS") >= 0) bSubtotals = true;
    if (strParms.indexOf("PART DETAILS") >= 0) { bPartDetails = true; }
    if (strParms.indexOf("PART DETAIL PRICING") >= 0) { bPartDetailPricing = true; }
    if (strParms.indexOf("SUPPRESS ZEROS") >= 0) bSuppressZeros = true;
    if (strParms.indexOf("HIDE DESCRIPTION") >= 0) { bHideDescription = true; }
    if (strParms.indexOf("HIDE NOTES") >= 0) { bHideNotes = true; }
    if (strParms.indexOf("HIDE OBASE") >= 0) { bShowOBase = false; }
    if (strParms.indexOf("HIDE QUANTITY") >= 0) { bHideQuantity = true; }
    // A preview printer forces draft mode even without the DRAFT: keyword.
    if ((strParms.indexOf("DRAFT:") >= 0) || PrinterJob.isPreview(strPrinter))
      bDraftOnly = true;
    if (strParms.indexOf("SHOW BID NAME:") >= 0) bIncludeBid = true;
    if (strParms.indexOf("NOPOPUPS") >= 0)
      bNoPopups = true;

    // The print type blocks run after the flag keywords so they can override them; an office copy
    // turns on prices, quantities, parts, manufacturers and bid name whatever the earlier keywords
    // asked for.
    if (strParms.indexOf("OFFICE COPY") >= 0) {
      this.nPrintType = TYPE_OFFICE_COPY;
      bExtendedPrice = true;
      bShowQuantity = true;
      bLotNet = false;
      bUnitPrice = true;
      bHideParts = false;
      bHideManufacturer = false;
      bMFGGroup = false;
      bNoParts = false;
      bSuppressZeros = false;
      bIncludeBid = true;
    }
    else if (strParms.indexOf("DISTRIBUTOR COPY") >= 0) {
      // Within a distributor copy, BILLOFMATERIAL beats MFG GROUP; a bill of material hides
      // quantities unless SHOWQUANTITY is also present.
      if (strParms.indexOf("BILLOFMATERIAL") >= 0) {
        if (strParms.indexOf("SHOWQUANTITY") < 0) bShowQuantity = false;
        this.nPrintType = TYPE_BOM;
      }
      else if (strParms.indexOf("MFG GROUP") >= 0) {
        // A manufacturer breakout always shows kit parts with their prices.
        this.nPrintType = TYPE_MFG_BREAKOUT;
        bPartDetails = true;
        bPartDetailPricing = true;
      }
      else
        this.nPrintType = TYPE_CUSTOMER_COPY;
    }
    else if (strParms.indexOf("MFG PRICE REQUEST:") >= 0) {
      int nEnd;
      this.nPrintType = TYPE_MFG_PRICE_REQUEST;
      // Unit prices print on a price request unless BLANK UNIT PRICE: is present.
      if (strParms.indexOf("BLANK UNIT PRICE:") < 0)
        bUnitPrice = true;
      // The stamp is everything after the first ":STAMP:" up to the end of strParms, so for "MFG
      // PRICE REQUEST::STAMP:ABC" it is "ABC".
      if ((nEnd=strParms.indexOf(":STAMP:")) >= 0) {
        strStamp = strParms.substring(
          strParms.indexOf(":STAMP:")+":STAMP:".length());
      }
    }
    else if (strParms.indexOf("SPECIFICATION REGISTRATION:") >= 0) {
      int nEnd;
      this.nPrintType = TYPE_SPECIFICATION_REGISTRATION;
      // Unlike the price request branch, this one also clears bUnitPrice when BLANK UNIT PRICE: is
      // present, overriding a UNIT PRICE keyword.
      if (strParms.indexOf("BLANK UNIT PRICE:") < 0)
        bUnitPrice = true;
      else
        bUnitPrice = false;
      if ((nEnd=strParms.indexOf(":STAMP:")) < 0) {
        nEnd = strParms.length();
      }
      else {
        strStamp = strParms.substring(
          strParms.indexOf(":STAMP:")+":STAMP:".length());
      }
    }
  }

  /**
   * Loads the quote's selected distributor and supplier pair and builds counts from the
   * distributor ID and second distributor ID, passing null for whichever is missing; setupTo later
   * replaces both qd and counts.
   */
  public void setSelectedQuoteDistributor() throws SQLException {
    this.qd = CHSC_QUOTEDISTRIBUTOR.getSelectedQuoteDistributor(context, quote);
    CHSC_QUOTEDISTRIBUTORSUPPLYER qds =
      CHSC_QUOTEDISTRIBUTORSUPPLYER.getSelectedQuoteDistributor(
        context.getAnyConnection(), quote.getDBID(), quote.getQuoteID());
    counts = new DistributorTableModelCounts(
      context.getAnyConnection(), quote, (qd == null)? null : qd.getDistributorID(),
      (qds == null)? null : qds.getDistributorID2());
  }

  public void setComponent(Component cmp) {
    this.cmp = cmp;
  }

  public CHSC_QUOTE getQuote() { return quote; }

  /**
   * Returns a price multiplier from the quote distributor's markup, or null when there is no
   * markup, it is zero or less, or it is exactly 100. A value under 2 is used as the multiplier
   * itself, so 1.15 gives 1.15. Anything else is read as a margin percent: 20 gives
   * 1/((100-20)/100) = 1.25.
   */
  BigDecimal getMarkup() {
    BigDecimal bd = null;
    if (qd != null && qd.getMarkup() != null) {
      double dMarkup = qd.getMarkup().doubleValue();
      if (dMarkup <= 0) bd = null;
      else if (dMarkup == 100) bd = null;
      else if (dMarkup < 2) bd = qd.getMarkup();
      else bd = new BigDecimal(1/((100-qd.getMarkup().doubleValue())/100));
    }
    return bd;
  }

  /**
   * Applies getMarkup to a price; the price is returned unchanged when there is no markup or the
   * price is null.
   */
  BigDecimal getMarkup(BigDecimal bd) {
    BigDecimal bdMK = getMarkup();
    if (bdMK != null && bd != null) {
      bd = bd.multiply(bdMK);
    }
    return bd;
  }

  /**
   * Computes an extended price: null quantity gives null; otherwise the quantity is divided by the
   * unit-of-quantity count and the marked-up unit price, rounded to two places, is multiplied by
   * it. For a unit count of 100, quantity 250, price 10.00 and markup 1.25: 250/100 = 2.5000,
   * 10.00 × 1.25 = 12.50, result 31.25.
   */
  BigDecimal getMarkupQuantity(BigDecimal bdUnitPrice, BigDecimal bdQuantity, String strUQ) {
    BigDecimal bdPrice;
    if (bdQuantity == null) bdPrice = null;
    else {
      bdPrice = bdUnitPrice;
      BigDecimal bdMK = getMarkup();

      CHSC_UNIT_QUANTITY uq = CHSC_UNIT_QUANTITY.getByCode(strUQ);
      // Codes with no unit-of-quantity entry or a count of zero or less leave the quantity as
      // given, which also avoids dividing by zero.
      if (uq != null && uq.getCount() > 0) {
        bdQuantity = bdQuantity.divide(new BigDecimal(uq.getCount()), 4, BigDecimal.ROUND_HALF_EVEN);
      }
      if (bdMK != null && bdPrice != null)
        bdPrice = bdPrice.multiply(bdMK).setScale(2, BigDecimal.ROUND_HALF_EVEN);
      bdPrice = BDMath.multiply(bdPrice, bdQuantity);
    }

    return bdPrice;
  }

  /**
   * With no quote distributor, lamps are included.
   */
  boolean includeLamps() { return (qd == null)? true : qd.includeLamps(); }

  /**
   * Joins each commission split with an account ID and a commission percent as initials/percent,
   * comma separated, for example "AB/60,CD/40"; the percent is truncated to an integer. Returns
   * null when no split qualifies.
   */
  public String getReps() throws SQLException {
    String str = null;
    CHSC_QUOTESPLIT[] splits = CHSC_QUOTESPLIT.getAllForQuote(context, quote.getDBID(), quote.getQuoteID());
    for (int nIndex = 0 ; nIndex < splits.length ; nIndex++) {
      if (splits[nIndex].getAccountID() != null && splits[nIndex].getAccountID().length() > 0 &&
          splits[nIndex].getPercentOfCommission() != null) {
        if (str == null) str = ""; else str += ",";
        str += getInitials(splits[nIndex].getAccountID()) + "/" +
               splits[nIndex].getPercentOfCommission().intValue();
      }
    }
    return str;
  }

  /**
   * Falls back to the account ID itself when no user is found for it.
   */
  public String getInitials(String strAccountID) throws SQLException {
    CHSC_USERS user = CHSC_USERS.getUser(context, strAccountID);
    if (user != null) strAccountID = user.getInitials();
    return strAccountID;
  }

  CHSC_BUYSELL_COMPANY co = null;
  /**
   * Loads the resell company once and caches it in co. Only when a BSID is set but finds no
   * company does it fall back to the default company for the quote's creating territory; a null
   * result is not cached, so the next call queries again.
   */
  CHSC_BUYSELL_COMPANY getResellCompany() throws SQLException {
    if (co == null) {
      co = CHSC_BUYSELL_COMPANY.getACompany(context, quote.getBSID());
      if (co == null && quote.getBSID() != null) {
        co = CHSC_BUYSELL_COMPANY.getDefaultCompany(context, quote.getCreateTerritoryID());
      }
    }
    return co;
  }

  /**
   * Lists the quote's contacts as "Role: name", skipping contacts without a free-form description
   * or role and those whose role is Rep or a configured direct or indirect customer role. Returns
   * null when none qualify.
   */
  String getSpecifiers(boolean bUnderscore) throws Exception {
    String str = null;

    CHSC_QUOTECONTACT[] contacts = CHSC_QUOTECONTACT.getQuoteContacts(
      context.getAnyConnection(), quote.getDBID(), quote.getQuoteID());
    for (int nIndex=0 ; nIndex < contacts.length ; nIndex++) {
      if (contacts[nIndex].getFreeFormDescription() == null ||
          contacts[nIndex].getFreeFormDescription().trim().length() <= 0 ||
          contacts[nIndex].getRole() == null ||
          (contacts[nIndex].getRole().equals("Rep")) ||
          (contacts[nIndex].getRole().equals(Specialization.getApplication().getDirectCustomerConfigured(context))) ||
          (contacts[nIndex].getRole().equals(Specialization.getApplication().getIndirectCustomerConfigured(context)))) {
        continue;
      }

      // The distributor's name is preferred over the free-form description when the contact's
      // distributor ID resolves.
      CHSC_DISTRIBUTORS dist = CHSC_DISTRIBUTORS_Factory.getInstance().getDistributor(
        context, contacts[nIndex].getDistributorID());

      // Entries are separated by newlines, or by six spaces in underscore mode.
      if (str == null)
        str =  "";
      else if (bUnderscore)
        str += "      ";
      else
        str += "\n";
      str += contacts[nIndex].getRole() + ": ";

      if (dist != null) str += dist.getDistributorName(); else str += contacts[nIndex].getFreeFormDescription();

      // In underscore mode the responsible user's initials are appended in parentheses, and every
      // space in the whole string built so far, separators included, becomes an underscore, so
      // "Engineer: X Ltd" becomes "Engineer:_X_Ltd".
      if (bUnderscore) {
        if (!StringExtras.isBlankNULL(contacts[nIndex].getResposibleUserID())) {
          String strI = getInitials(contacts[nIndex].getResposibleUserID());
          if (!StringExtras.isBlankNULL(strI)) str += " (" + strI + ")";
        }
        str = str.replace(' ', '_');
      }
    } // end-for

    return str;
  }

  public boolean showQuantity() { return bShowQuantity; }
  public boolean hideManufacturer() { return bHideManufacturer; }
  public void setHideManufacturer(boolean b) { this.bHideManufacturer = b; }
  public boolean hideParts() { return bHideParts; }
  public void setHideParts(boolean b) { this.bHideParts = b; }
  public void setShowUnitPrice(boolean b) { this.bUnitPrice = b; }
  public boolean showUnitPrice() { return bUnitPrice; }
  public void setShowExtendedPrice(boolean b) { this.bExtendedPrice = b; }
  public boolean showExtendedPrice() { return bExtendedPrice; }
  public boolean showLots() { return bShowLots; }
  public boolean showTotalTax() { return bShowTotalTax; }
  public boolean showSubtotalTax() { return bShowSubtotalTax; }
  /**
   * Hiding parts overrides both part detail settings.
   */
  public boolean showPartDetails() { return (bPartDetails && !bHideParts); }
  public void setPartDetails(boolean b) { this.bPartDetails = b; }
  public boolean showPartDetailPricing() { return (bPartDetailPricing && !bHideParts); }
  public int getExtendedValue() { return nExtendedValue; }

  /**
   * Quantity of a line for the current recipient; without counts it is the line's base quantity,
   * and a null line gives zero.
   */
  BigDecimal getCount(CHSC_QUOTELINE line) {
    if (counts != null)
      return counts.getCount(line);
    else if (line == null)
      return Constants.bd0;
    else
      return line.getBaseQuantity();
  }
  /**
   * Same fallback as getCount, but reads counts.getCountWB when counts is set.
   */
  BigDecimal getCountWB(CHSC_QUOTELINE line) {
    if (counts != null)
      return counts.getCountWB(line);
    else if (line == null)
      return Constants.bd0;
    else
      return line.getBaseQuantity();
  }

  public boolean suppressZeros() { return bSuppressZeros; }
  public boolean showSubtotals() { return bSubtotals; }
  public void setShowSubtotals(boolean b) { this.bSubtotals = b; }
  public boolean isRep() { return bIsRep; }
  public int getLevel() { return nLevel; }
  public boolean isNoParts() { return bNoParts; }
  public void setNoParts(boolean b) { this.bNoParts = b; }

  /**
   * Returns the cached quote distributor, reloading it by strDRCode when none is cached, when its
   * distributor ID differs from strDRCode, or when it has a representative and its DR code differs
   * from strDRCode.
   */
  public CHSC_QUOTEDISTRIBUTOR getQuoteDistributor() throws SQLException {
    if (this.qd == null
        || (this.qd.getDistributorID() != null &&
            !StringExtras.isEqualNULL(this.qd.getDistributorID(), this.strDRCode))
        || (this.qd.getRepresentativeID() != null &&
            !StringExtras.isEqualNULL(this.qd.getDRCode(), this.strDRCode)))
      this.qd = CHSC_QUOTEDISTRIBUTOR.getQuoteDistributor(context.getAnyConnection(), quote, strDRCode);

    return this.qd;
  }

  public Connection getConnection() { return context.getAnyConnection(); }
  public UserContext getContext() { return context; }
  public boolean hideDescription() { return bHideDescription; }
  public void setHideDescription(boolean b) { this.bHideDescription = b; }
  public boolean hideNotes() { return bHideNotes; }
  public void setHideNotes(boolean b) { this.bHideNotes = b; }
  public boolean showOBase() { return bShowOBase; }
  public void setShowOBase(boolean b) { this.bShowOBase = b; }
  public boolean hideQuantity() { return bHideQuantity; }
  public void setHideQuantity(boolean b) { this.bHideQuantity = b; }
  public String getEndCustomerID() { return strEndCustomerID; }
  public boolean includeBid() { return bIncludeBid; }
  public CHSC_DISTRIBUTORS getDistributor() { return dist; }
  public CHSC_REPRESENTATIVES getRepresentative() { return rep; }
  public String getStamp() { return strStamp; }
  public boolean isDraftOnly() { return bDraftOnly; }
  public CHSC_MANUFACTURERS getManufacturer() { return mfg; }
  public CHSC_CONTACTS getContact() { return cnt; }
  public boolean showMFGTerms() { return bShowMFGTerms; }
  public boolean showMFGTotals() { return bShowMFGTotals; }
  public DistributorTableModelCounts getCounts() { return counts; }
  public boolean isLandscape() { return bLandscape; }
  public boolean isLotNet() { return bLotNet; }

  public int getSelectedMFGCount() { return vMFGs.size(); }
  /**
   * Besides returning the n-th selected manufacturer, loads its manufacturer record into mfg,
   * which getManufacturer then returns; with no selected manufacturers it returns null and leaves
   * mfg as it was.
   */
  public CHSC_QUOTEMANUFACTURER getSelectedMFG(int n) throws SQLException {
    CHSC_QUOTEMANUFACTURER qm = null;
    if (vMFGs.size() > 0) {
      qm = (CHSC_QUOTEMANUFACTURER)vMFGs.get(n);
      mfg = CHSC_MANUFACTURERS_Factory.getInstance().getManufacturer(context, qm.getManufacturerID());
    }
    return qm;
  }

  public int getToCount() { return (vTo==null)? 0 : vTo.size(); }

  public DBObject getTo(int n) {
    return (DBObject)vTo.get(n);
  }

  /**
   * Makes recipient n current; call it before rendering for that recipient. The end customer and
   * representative are cleared first so values from the previous recipient do not carry over.
   */
  public void setupTo(int n) throws SQLException {
    String strDistributorID = null, strRepresentativeID = null;
    DBObject dbo = getTo(n);
    strEndCustomerID = "";
    rep = null;

    if (dbo instanceof CHSC_DISTRIBUTORS) {
      this.dist = (CHSC_DISTRIBUTORS)dbo;
      strDistributorID = dist.getDistributorID();
      // A distributor or representative given directly always prints at level 18. Quote
      // distributors use their own price level.
      this.nLevel = 18;
    }
    else if (dbo instanceof CHSC_REPRESENTATIVES) {
      this.dist = null;
      this.rep = (CHSC_REPRESENTATIVES)dbo;
      strRepresentativeID = rep.getRepresentativeID();
      this.nLevel = 18;
    }
    else if (dbo instanceof CHSC_QUOTEDISTRIBUTOR) {
      this.dist = null;
      // A quote distributor recipient also becomes the cached qd, so getMarkup, includeLamps and
      // the lot price check below use it.
      qd = (CHSC_QUOTEDISTRIBUTOR)dbo;
      strDistributorID = qd.getDistributorID();
      strRepresentativeID = qd.getRepresentativeID();
      strDRCode = qd.getDRCode();
      this.nLevel = CHSC_QUOTE.getColumnFromPriceLevel(qd.getPriceLevel());
    }
    else if (dbo instanceof CHSC_QUOTEDISTRIBUTORSUPPLYER) {
      this.dist = null;
      CHSC_QUOTEDISTRIBUTORSUPPLYER qds = (CHSC_QUOTEDISTRIBUTORSUPPLYER)dbo;
      strDRCode = qds.getDistributorID1();

      this.qd = CHSC_QUOTEDISTRIBUTOR.getQuoteDistributor(context.getAnyConnection(), quote, strDRCode);
      strDistributorID = this.qd.getDistributorID();
      strRepresentativeID = this.qd.getRepresentativeID();
      strEndCustomerID = qds.getDistributorID2();
      this.nLevel = CHSC_QUOTE.getColumnFromPriceLevel(qd.getPriceLevel());
    }

    // The DR code is derived from the distributor ID when there is one, otherwise from the
    // representative ID; the distributor or representative record is loaded only if the branch
    // above did not already set it.
    if (!StringExtras.isBlankNULL(strDistributorID)) {
      strDRCode = CORHack.getCodeFromDistributorID(strDistributorID);
      if (this.dist == null)
        dist = CHSC_DISTRIBUTORS_Factory.getInstance().getDistributor(context, strDistributorID);
    }
    else if (!StringExtras.isBlankNULL(strRepresentativeID)) {
      strDRCode = CORHack.getCodeFromRepresentativeID(strRepresentativeID);
      // A representative given directly is held already; any other is loaded here.
      if (rep == null)
        rep = CHSC_REPRESENTATIVES_Factory.getInstance().getRepresentative(context, strRepresentativeID);
    }

    // Counts are rebuilt for every recipient, so getCount and getCountWB reflect this recipient's
    // DR code and end customer.
    counts = new DistributorTableModelCounts(
      context.getAnyConnection(), quote, strDRCode, strEndCustomerID);

    // A CHSC_CONTACTS_FAKE contact replaces the distributor with a new record with a blank ID,
    // filled from the contact's company name and work address, so the printout addresses the
    // contact's company.
    if (cnt instanceof CHSC_CONTACTS_FAKE) {
      cnt.setDistributorID("");
      dist = CHSC_DISTRIBUTORS_Factory.getInstance().newCHSC_DISTRIBUTORS(context);
      dist.setDistributorID("");
      dist.setDistributorName(cnt.getCompanyName());
      dist.setSoldName(cnt.getCompanyName());
      dist.setSoldLine1(cnt.getWorkLine1());
      dist.setSoldLine2(cnt.getWorkLine2());
      dist.setSoldCity(cnt.getWorkCity());
      dist.setSoldState(cnt.getWorkState());
      dist.setSoldZip(cnt.getWorkZip());
      dist.setSoldCounty(cnt.getWorkCounty());
      dist.setSoldCountry(cnt.getWorkCountry());
    }
    else if (cnt == null) {
      cnt = null;
      CHSC_QUOTEDISTRIBUTORCONTACT[] qdc = CHSC_QUOTEDISTRIBUTORCONTACT.getMatchingRows(
        context.getAnyConnection(), quote.getDBID(), quote.getQuoteID(), strDRCode);
      if (qdc.length > 0)
        cnt = qdc[0].getContact(context);
    }

    /* Suppress price info if Lot Price not zero */
    if (qd != null && qd.getLotPrice() != null && qd.getLotPrice().doubleValue() != 0) {
      this.bExtendedPrice = false;
      this.bUnitPrice = false;
    }
  }

  /* Are we printing this manufacturer? */
  public boolean isSelectedMFG(Object o) {
    // With no selected manufacturers every manufacturer prints. A String is matched against
    // manufacturer IDs; any other object matches when any selected manufacturer is a resell one.
    if (vMFGs.isEmpty()) return true;
    for (int nIndex=0 ; nIndex < vMFGs.size() ; ++nIndex) {
      CHSC_QUOTEMANUFACTURER qm = (CHSC_QUOTEMANUFACTURER)vMFGs.get(nIndex);
      if (o instanceof String) {
        String str = (String)o;
        if (qm.getManufacturerID().equals(str)) return true;
      }
      else if (qm.isResell()) return true;
    }
    return false;
  }

  /* Are we printing this manufacturer? */
  public CHSC_QUOTEMANUFACTURER getSelectedMFG(Object o) {
    // For a String, returns the first selected manufacturer with that ID; for any other object,
    // returns the last resell manufacturer in the list; null when nothing matches or none are
    // selected.
    CHSC_QUOTEMANUFACTURER qmSelected = null;
    if (vMFGs.size() > 0) {
      for (int nIndex=0 ; nIndex < vMFGs.size() ; ++nIndex) {
        CHSC_QUOTEMANUFACTURER qm = (CHSC_QUOTEMANUFACTURER)vMFGs.get(nIndex);
        if (o instanceof String) {
          String str = (String)o;
          if (qm.getManufacturerID().equals(str)) {
            qmSelected = qm;
            break;
          }
        }
        else if (qm.isResell()) qmSelected = qm;
      }
    }
    return qmSelected;
  }

  public boolean isLampTable() {
    return bLampTable;
  }

  public boolean isLegal() { return bLegal; }
  public int getPrintType() { return nPrintType; }

  /**
   * Creates the tax calculator once, using the quote's location when all four ship-to fields are
   * blank and the ship-to address otherwise, with the current distributor as it is at that moment.
   */
  public Calculator getTaxCalculator(int nReferenceLine) throws SQLException {
    if (calcTax == null) {
      if (StringExtras.isBlankNULL(quote.getShipCity()) &&
          StringExtras.isBlankNULL(quote.getShipState()) &&
          StringExtras.isBlankNULL(quote.getShipZip()) &&
          StringExtras.isBlankNULL(quote.getShipCountry()))
        calcTax = TaxAccounts.getInstance(context).newCalculator(context,
          dist, quote.getLocation(), quote.getLocationState(), quote.getShipZip(), quote.getShipCountry());
      else
        calcTax = TaxAccounts.getInstance(context).newCalculator(context,
          dist, quote.getShipCity(), quote.getShipState(), quote.getShipZip(), quote.getShipCountry());
    }

    // The cached calculator is recalculated on every call for the given reference line, marked
    // exempt when the quote has a non-blank tax exemption number.
    if (calcTax != null) {
      calcTax.calculate(new TaxableBOM(this, nReferenceLine),
        !NString.isBlank(quote.getTaxExemptionNumber()));
    }
    return calcTax;
  }

  /**
   * Decides if a line prints on the customer's copy; the first matching case in this chain
   * decides, so the order of the tests matters.
   */
  public boolean isCustomerVisible(CHSC_QUOTELINE line, boolean bForceExplodeKitsAndLamps) {
    boolean b = false;

    // Blank lines fall through with b still false.
    if (line.isBlank()) ;
    else if (line.isINote())
      b = false;
    else if (line.isRepLot())
      b = false;
    else if (line.isLot())
      b = showLots();
    else if (line.isNote() || line.isNoQuote() ||
             line.isBlankLine() || line.isBreakLine()) b = true;
    else if (line.isAcc() || line.isKitComponentOrLamp(includeLamps())) {
      // Accessories, kit components and included lamps print only when part details are shown or
      // forced, the line has a count and its kit has a count, and the kit count times the line
      // count is non-zero unless zeros are allowed. For kit count 2 and line count 3 the product
      // is 6 and the line prints; a zero product with suppressZeros hides it.
      if ((showPartDetails() || bForceExplodeKitsAndLamps) && getCount(line) != null) {
        CHSC_QUOTELINE lineKit = line.getKit();
        if (lineKit != null && getCount(lineKit) != null && (getCount(lineKit).doubleValue() * getCount(line).doubleValue() != 0 ||
            !suppressZeros())) b = true;
        else b = false;
      }
      else b = false;
    }
    else if (showPartDetails() &&
             (line.isMisc() || line.isFreight() || line.isCourtesyQuote() ||
              line.isTax() || line.isAdder())) b = true;
    else if (suppressZeros() && (getCount(line) == null || getCount(line).doubleValue() == 0)) {
      if (line.isOverage()) b = true;
      else if (line.isOptionAny()) b = true;
      else if (showSubtotals() && line.isSubtotal()) b = true;
    }
    else if (line.isLamp(true) && !includeLamps()) b = false;
    else b = true;

    return b;
  }

  /**
   * The Boolean must be non-null, since it is unboxed here.
   */
  public void setNewOptionFilter(Boolean b) {
    this.bNewOptionFilter = b.booleanValue();
  }

  public boolean getNewOptionFilter() {
    return this.bNewOptionFilter;
  }

  /**
   * With no option lines passed in, every option counts as selected; otherwise a line matches when
   * its line UID equals that of any passed option.
   */
  public boolean isOptionSelected(CHSC_QUOTELINE o) {
    if (vOptions.isEmpty()) return true;

    int nID = o.getLineUID();
    for (QUOTELINE ql : vOptions) {
      if (ql.getLineUID() == nID) return true;
    }

    return false;
  }
}
