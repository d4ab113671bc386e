/*
 * Presents one manufacturer price-list row as a Part, reading row fields from data and list-wide
 * settings (level-to-column mappings, level quotes, pricing notes, manufacturer) from list.
 * Prices, costs, commissions, quotes and overage splits are keyed by a level number: 0 is book, 1
 * to 15 are the row's level columns, and negative codes pick derived sources (-1 exception, -2
 * multiplier, -4 O price, -5 base/Q price, -6 cost). The O path and the Q path each resolve a
 * level, and the O/Q getters then dispatch to the per-level accessors. getCommission, getOverage
 * and getPrice interpolate between the two levels the list marks as base-calc and overageable.
 */
package ingen.oasis.interapp.plu;

import ingen.oasis.interapp.inventory.Inventory;

import ixraren.chs.UserContext;
import ixraren.chs.data._CHSC_DISTRIBUTORACCOUNTS;
import ixraren.chs.data._CHSC_DISTRIBUTORS;
import ixraren.chs.data._CHSC_REPRESENTATIVEACCOUNTS;
import ixraren.chs.data._CHSC_REPRESENTATIVES;
import ixraren.chs.supervisor.CHSC_MANUFACTURERMULTIPLIEREX;
import ixraren.chs.supervisor.CHSC_MANUFACTURERPARTSLISTDATA;
import ixraren.chs.supervisor.CHSC_MANUFACTURERPARTSLISTEX;
import ixraren.chs.supervisor.CHSC_MANUFACTURER_PARTS_LIST;
import ixraren.math.BDMath;
import ixraren.math.Constants;
import ixraren.sql.DBObject;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Date;

public class PartWrap implements Part
  {
  //
  //====================================================================
  // Instance Vars
  int nHint = -1;
  /**
   * Price list the row belongs to; a null list makes both level resolvers return 0 at once.
   */
  CHSC_MANUFACTURER_PARTS_LIST list;
  /**
   * The row itself; every per-level price, cost, commission and overage split is read from and
   * written to it.
   */
  CHSC_MANUFACTURERPARTSLISTDATA data;
  /**
   * Optional multiplier record; a non-zero multiplier on it sends the O path to level -2 and
   * supplies that level's quote and commission.
   */
  CHSC_MANUFACTURERMULTIPLIEREX mult;
  /**
   * Exception record, read only for its MFG quote when the resolved level is -1.
   */
  CHSC_MANUFACTURERPARTSLISTEX ex;

  //
  //====================================================================
  // Distribution Info
  _CHSC_DISTRIBUTORS dist = null;
  /**
   * Either account makes hasAccount true and supplies the discount level that the O path tries
   * first.
   */
  _CHSC_DISTRIBUTORACCOUNTS da = null;
  _CHSC_REPRESENTATIVES rep = null;
  _CHSC_REPRESENTATIVEACCOUNTS ra = null;


  //
  //====================================================================
  // Constructor
  public PartWrap(CHSC_MANUFACTURER_PARTS_LIST list, CHSC_MANUFACTURERPARTSLISTDATA data)
    {
    this.list = list;
    this.data = data;
    }

  //
  //====================================================================
  // Part Data
  public String getManufacturerID()
    {
    return list.getManufacturerID();
    }
  public String getPartNumber()
    {
    return data.getPartNumber();
    }
  public String getDescription()
    {
    return data.getDescription();
    }
  public String getPartQuantity()
    {
    return data.getPartQuantity();
    }
  public String getUnitQuantity()
    {
    return data.getUnitQuantity();
    }
  public String getSKU()
    {
    return data.getSKU();
    }
  public String getStock()
    {
    return data.getStock();
    }
  public String getUPC()
    {
    return data.getUPC();
    }
  public String getMFGPart()
    {
    return data.getMFGPartNumber();
    }
  public String getLeadTime()
    {
    return data.getLeadTimeT();
    }
  public BigDecimal getOverageSplit()
    {
    return data.getOverageSplit();
    }
  public BigDecimal getUnitWeight()
    {
    return data.getUnitWeight();
    }
  public BigDecimal getStandardCarton()
    {
    return data.getStandardCarton();
    }
  public BigDecimal getExceptionCost()
    {
    return null;
    }
  public BigDecimal getWorkHourEstimate()
    {
    return data.getWorkHourEstimate();
    }
  public BigDecimal getCost()
    {
    return data.getExpense();
    }
  public BigDecimal getBookPrice()
    {
    return data.getBookPrice();
    }
  public BigDecimal getBookComm()
    {
    return data.getBookCommission();
    }
  public BigDecimal getExceptionPrice()
    {
    return null;
    }
  public String getSubstitutionNotes()
    {
    return data.getSubstitutionNotes();
    }
  public BigDecimal getExceptionCommission()
    {
    return null;
    }
  public Date getEffectiveEnd()
    {
    return data.getEffectiveEnd();
    }
  public Date getRequeryGrayDate()
    {
    return data.getRequeryGrayDate();
    }
  public Date getExceptionRequeryGrayDate()
    {
    return null;
    }
  public Date getItemEffectiveEnd()
    {
    return data.getEffectiveEnd();
    }
  public Date getExceptionEffectiveEnd()
    {
    return null;
    }
  public String getMFGQuote()
    {
    return data.getMFGQuote();
    }
  public String getMFGBrand()
    {
    return data.getMFGBrand();
    }
  public String getAdderCodes()
    {
    return data.getAdderCodes();
    }
  public String getBuildAttributes()
    {
    // Adder codes double as build attributes only when they carry the "!build=" prefix; otherwise
    // null.
    if((data.getAdderCodes() != null) && data.getAdderCodes().startsWith("!build="))
      return data.getAdderCodes();
    return null;
    }
  public void hintQuoteLookup()
    {
    throw new UnsupportedOperationException("Not supported yet.");
    }
  public String getType()
    {
    return data.getType();
    }
  public int getLevelHint()
    {
    // Stored and returned as given, starting at -1; no pricing method here reads it.
    return nHint;
    }
  public void setLevelHint(int level)
    {
    nHint = level;
    }

  //
  //--------------------------------------------------------------------
  // IsZero
  boolean isZero(BigDecimal bd)
    {
    // Null counts as zero, and so does anything inside ±0.009 compared as float, so 0.005 is zero
    // but 0.01 is not.
    if(bd == null)
      return true;
    if(bd.floatValue() > -0.009 && bd.floatValue() < 0.009)
      return true;
    return false;
    }

  //
  //--------------------------------------------------------------------
  // Multiplier Data
  public BigDecimal getMultiplier()
    {
    BigDecimal bd = null;
    // Null when no multiplier record is attached.
    if(mult != null)
      bd = mult.getMultiplier();
    return bd;
    }

  //
  //--------------------------------------------------------------------
  //
  public boolean hasAccount()
    {
    boolean bRet = false;
    if(da != null || ra != null)
      bRet = true;
    return bRet;
    }
  public int getDiscountLevel()
    {
    int n = 0;
    if(da != null)
      n = da.getDiscountLevel();
    // The representative account is read last, so its level wins when both accounts are set; with
    // neither, 0 is returned.
    if(ra != null)
      n = ra.getDiscountLevel();
    return n;
    }
  public String getIFDistributorID()
    {
    String str = null;
    if(dist != null)
      str = dist.getDistributorID();
    return str;
    }

  //
  //--------------------------------------------------------------------
  // Path Info
  public int getOPriceLevel()
    {
    // Order of precedence: a non-zero exception price gives -1, then a non-zero multiplier gives
    // -2, and only then is the O path scanned, starting from the account's discount level or from
    // 0 without an account.
    if(list == null)
      return 0;
    BigDecimal bd = getExceptionPrice();
    if(!isZero(bd))
      return -1;
    bd = getMultiplier();
    if(!isZero(bd))
      return -2;
    return getPriceLevelFromOPath(hasAccount() ? getDiscountLevel() : 0);
    }
  public int getQPriceLevel()
    {
    // The Q path ignores exception, multiplier and accounts and goes straight to the column scan.
    if(list == null)
      return 0;
    return getPriceLevelFromQPath();
    }

  //--------------------------------------------------------------------
  //
  //
  public BigDecimal getPriceAtLevel(int level)
    {
    BigDecimal bd = null;

    // Negative codes route to derived prices: -6 the row's expense, -5 the Q-path price, -4 the
    // O-path price; any level outside -6, -5, -4 and 0 to 15 yields null.
    switch(level)
      {
      case -6:
        bd = getCost();
        break;
      case -5:
        bd = getBasePrice();
        break;
      case -4:
        bd = getOPrice();
        break;


      case 0:
        bd = data.getBookPrice(); break;
      case 1:
        bd = data.getLevel1Price(); break;
      case 2:
        bd = data.getLevel2Price(); break;
      case 3:
        bd = data.getLevel3Price(); break;
      case 4:
        bd = data.getLevel4Price(); break;
      case 5:
        bd = data.getLevel5Price(); break;
      case 6:
        bd = data.getLevel6Price(); break;
      case 7:
        bd = data.getLevel7Price(); break;
      case 8:
        bd = data.getLevel8Price(); break;
      case 9:
        bd = data.getLevel9Price(); break;
      case 10:
        bd = data.getLevel10Price(); break;
      case 11:
        bd = data.getLevel11Price(); break;
      case 12:
        bd = data.getLevel12Price(); break;
      case 13:
        bd = data.getLevel13Price(); break;
      case 14:
        bd = data.getLevel14Price(); break;
      case 15:
        bd = data.getLevel15Price(); break;

      default:
        break;
      }
    return bd;
    }
  public String getQuoteAtLevel(int level)
    {
    String str = null;
    // Cost (-6) and book (0) have no level quote and give null; every other level, including
    // unmapped ones, is asked of the list.
    switch(level)
      {
      case -6:
      case 0:
        break;
      case -4:
        str = getOQuote();
        break;
      case -5:
        str = getBaseQuote();
        break;
      default:
        str = list.getLevelMFGQuote(level); break;
      }
    return str;
    }

  public int getPriceLevelFromOPath()
    {
    // Starting at 15 means the scan accepts nothing until it reaches a column mapped to level 15.
    return getPriceLevelFromOPath(15);
    }
  public int getPriceLevelFromOPath(int nStart)
    {
    // An account's discount level is used directly when the row has a non-zero price there, before
    // any column is looked at.
    if(hasAccount() && getDiscountLevel()>=0)
      {
      if(!isZero(getPriceAtLevel(getDiscountLevel())))
        return getDiscountLevel();
      }

    if(list != null)
      {
      boolean bFound = false;
      // A start of -1 turns acceptance on from the first column.
      if(nStart == -1)
        {
        nStart = -2;
        bFound = true;
        }
      // Columns 1 to 14 are walked in order; from the column whose level equals nStart onward, the
      // first level with a non-zero price wins. Example: columns mapping to 3, 0, 5 with nStart 0
      // skip level 3, return 0 if its price is non-zero, else 5 if that is non-zero. If nStart
      // never appears, the result is 0.
      for(int nIndex=1;nIndex<15;nIndex++)
        {
        int nLevel = list.getLevelForOPathColumn(nIndex);
        if(nLevel == nStart)
          bFound = true;
        if(bFound)
          if(!isZero(getPriceAtLevel(nLevel)))
            return nLevel;
        }
      }

    return 0;
    }

  public int getPriceLevelFromQPath()
    {
    if(list != null)
      {
      // First Q-path column whose level has a non-zero price or a non-zero cost wins, so a level
      // with only a cost still counts.
      for(int nIndex=1;nIndex<15;nIndex++)
        {
        int nLevel = list.getLevelForQPathColumn(nIndex);
        if(!isZero(getPriceAtLevel(nLevel)) || !isZero(getCostAtLevel(nLevel)))
          return nLevel;
        }
      }


    // -3 matches no case in the price, cost, commission or overage-split accessors, so they all
    // return null for it.
    return -3;
    }

  public BigDecimal getOPrice()
    {
    BigDecimal bd = null;
    int nLevel = getOPriceLevel();
    switch(nLevel)
      {
      case -1:
        bd = getExceptionPrice();
        break;
      case -2:
        // Multiplier scales book price, e.g. 0.60 × 50.00 = 30.00.
        bd = getMultiplier().multiply(getBookPrice());
        break;
      default:
        bd = getPriceAtLevel(nLevel);
        break;
      }
    return bd;
    }
  public BigDecimal getQPrice()
    {
    BigDecimal bd = null;
    int nLevel = getQPriceLevel();
    switch(nLevel)
      {
      case -1:
        bd = getExceptionPrice();
        break;
      case -2:
        bd = getMultiplier().multiply(getBookPrice());
        break;
      default:
        bd = getPriceAtLevel(nLevel);
        break;
      }
    return bd;
    }

  //
  //--------------------------------------------------------------------
  // Quotes
  public String getOQuote()
    {
    String str = null;
    // Book level uses the row's own quote, exception and multiplier levels use their records'
    // quotes (null when the record is absent), -5 and -4 give an empty string, and the rest come
    // from the list.
    switch(getOPriceLevel())
      {
      case 0:
        str = getMFGQuote();
        break;
      case -1:
        str = ex == null ? null : ex.getMFGQuote();
        break;
      case -6:
      case -2:
        str = mult == null ? null : mult.getMFGQuote();
        break;
      case -5:
        str = "";
        break;
      case -4:
        str = "";
        break;
      default:
        str = list.getLevelMFGQuote(getOPriceLevel());
      }
    return str;
    }
  public String getQQuote()
    {
    String str = null;
    switch(getQPriceLevel())
      {
      case 0:
        str = getMFGQuote();
        break;
      case -1:
        str = ex == null ? null : ex.getMFGQuote();
        break;
      case -2:
        str = mult == null ? null : mult.getMFGQuote();
        break;
      default:
        str = list.getLevelMFGQuote(getQPriceLevel());
      }
    return str;
    }

  //
  //--------------------------------------------------------------------
  // Base Price Info
  public BigDecimal getBaseCommission() throws SQLException
    {
    // Base values are the Q-path values under another name.
    return getQCommission();
    }
  public BigDecimal getBaseOverageSplit() throws SQLException
    {
    return getQOverageSplit();
    }
  public BigDecimal getBaseCost()
    {
    return getQCost();
    }
  public BigDecimal getBasePrice()
    {
    return getQPrice();
    }
  public String getBaseQuote()
    {
    return getQQuote();
    }

  public BigDecimal getOverageableCommission() throws SQLException
    {
    // The list names which level is overageable; that level's commission is returned.
    return getCommissionAtLevel(list.getLevelWithCode(CHSC_MANUFACTURER_PARTS_LIST.CODE_OVERAGEABLE));
    }
  public BigDecimal getOverageablePrice()
    {
    return getPriceAtLevel(list.getLevelWithCode(CHSC_MANUFACTURER_PARTS_LIST.CODE_OVERAGEABLE));
    }
  public BigDecimal getAALPrice()
    {
    return getPriceAtLevel(list.getLevelWithCode(CHSC_MANUFACTURER_PARTS_LIST.CODE_BASE_CALC));
    }
  public BigDecimal getAALCommission() throws SQLException
    {
    return getCommissionAtLevel(list.getLevelWithCode(CHSC_MANUFACTURER_PARTS_LIST.CODE_BASE_CALC));
    }

  //
  //--------------------------------------------------------------------
  // Return Commission
  public BigDecimal getOCommission() throws SQLException
    {
    BigDecimal bd;
    int nLevel = getOPriceLevel();
    // Only the multiplier and exception levels fall through to the standard-commission fallback
    // below; -5 and numbered levels return the per-level value as is.
    switch(nLevel)
      {
      case -5:
        return getBaseCommission();
      case -4:
        return getOCommission();
      case -2:
        bd = (mult == null) ? null : mult.getCommission();
        break;
      case -1:
        bd = getExceptionCommission();
        break;
      default:
        return getCommissionAtLevel(nLevel);
      }
    // A missing or zero commission from the multiplier or exception source is replaced by the
    // manufacturer's standard commission when list and manufacturer are present.
    if((bd == null || bd.doubleValue() == 0.0) &&
       list != null && list.getManufacturer(list.getContext()) != null)
      bd = list.getManufacturer(list.getContext()).getStdCommission();
    return bd;
    }
  public BigDecimal getOPriceCost()
    {
    BigDecimal bd = null;
    int nLevel = getOPriceLevel();
    // Multiplier and -4 levels carry no cost and give null; -5 returns the row's expense directly.
    switch(nLevel)
      {
      case -4:
      case -2:
        break;
      case -1:
        bd = getExceptionCost();
        break;
      case -5:
        return getCost();
      default:
        return getCostAtLevel(nLevel);
      }
    return bd;
    }

  public BigDecimal getQCommission() throws SQLException
    {
    BigDecimal bd;
    int nLevel = getQPriceLevel();
    switch(nLevel)
      {
      case -1:
        bd = getExceptionCommission();
        break;
      case -2:
        bd = (mult == null) ? null : mult.getCommission();
        break;
      default:
        return getCommissionAtLevel(nLevel);
      }
    // Same fallback as the O path: zero or missing becomes the manufacturer's standard commission.
    if((bd == null || bd.doubleValue() == 0.0) &&
       list != null && list.getManufacturer(list.getContext()) != null)
      bd = list.getManufacturer(list.getContext()).getStdCommission();
    return bd;
    }


  //
  //--------------------------------------------------------------------
  // Overage Splits
  public BigDecimal getQOverageSplit() throws SQLException
    {
    BigDecimal bd = null;
    int nLevel = getQPriceLevel();
    // Overage split of whichever level the Q path resolves; -3 gives null.
    return getOverageSplitAtLevel(nLevel);
    }

  public BigDecimal getQCost()
    {
    BigDecimal bd = null;
    int nLevel = getQPriceLevel();
    // Multiplier level has no cost and gives null.
    switch(nLevel)
      {
      case -2:
        break;
      case -1:
        bd = getExceptionCost();
        break;
      default:
        return getCostAtLevel(nLevel);
      }
    return bd;
    }

  //
  //--------------------------------------------------------------------
  // Level Accessors
  public BigDecimal getCommissionAtLevel(int level) throws SQLException
    {
    BigDecimal bd = null;
    switch(level)
      {
      case 0:
        // Book commission counts only when non-zero; otherwise the manufacturer's standard
        // commission, or Constants.bd0 when list or manufacturer is unavailable.
        if(getBookComm() != null && getBookComm().doubleValue() != 0.0)
          bd = getBookComm();
        else
          bd = list == null || list.getManufacturer(list.getContext()) == null ? Constants.bd0 : list.getManufacturer(list.getContext()).getStdCommission();
        break;
      case 1:
        bd = data.getLevel1Commission(); break;
      case 2:
        bd = data.getLevel2Commission(); break;
      case 3:
        bd = data.getLevel3Commission(); break;
      case 4:
        bd = data.getLevel4Commission(); break;
      case 5:
        bd = data.getLevel5Commission(); break;
      case 6:
        bd = data.getLevel6Commission(); break;
      case 7:
        bd = data.getLevel7Commission(); break;
      case 8:
        bd = data.getLevel8Commission(); break;
      case 9:
        bd = data.getLevel9Commission(); break;
      case 10:
        bd = data.getLevel10Commission(); break;
      case 11:
        bd = data.getLevel11Commission(); break;
      case 12:
        bd = data.getLevel12Commission(); break;
      case 13:
        bd = data.getLevel13Commission(); break;
      case 14:
        bd = data.getLevel14Commission(); break;
      case 15:
        bd = data.getLevel15Commission(); break;

      // -5 and -4 delegate to the Q-path and O-path commissions.
      case -5:
        return getBaseCommission();
      case -4:
        return getOCommission();


      default:
        break;
      }
    return bd;
    }
  public BigDecimal getCostAtLevel(int level)
    {
    BigDecimal bd = null;
    switch(level)
      {
      case 0:
        // A zero book cost is reported as null, matching how numbered levels look when empty.
        if(getCost() != null && getCost().doubleValue() != 0.0)
          bd = getCost();
        else
          bd = null;
        break;

      case 1:
        bd = data.getLevel1Cost(); break;
      case 2:
        bd = data.getLevel2Cost(); break;
      case 3:
        bd = data.getLevel3Cost(); break;
      case 4:
        bd = data.getLevel4Cost(); break;
      case 5:
        bd = data.getLevel5Cost(); break;
      case 6:
        bd = data.getLevel6Cost(); break;
      case 7:
        bd = data.getLevel7Cost(); break;
      case 8:
        bd = data.getLevel8Cost(); break;
      case 9:
        bd = data.getLevel9Cost(); break;
      case 10:
        bd = data.getLevel10Cost(); break;
      case 11:
        bd = data.getLevel11Cost(); break;
      case 12:
        bd = data.getLevel12Cost(); break;
      case 13:
        bd = data.getLevel13Cost(); break;
      case 14:
        bd = data.getLevel14Cost(); break;
      case 15:
        bd = data.getLevel15Cost(); break;

      // Unlike level 0, -5 returns the expense even when it is zero.
      case -5:
        return getCost();
      default:
        break;
      }
    return bd;
    }
  public BigDecimal getOverageSplitAtLevel(int level)
    {
    BigDecimal bd = null;
    switch(level)
      {
      case 0:
        // Zero or missing split at book level is returned as null.
        if(getOverageSplit() != null && getOverageSplit().doubleValue() != 0.0)
          bd = getOverageSplit();
        break;

      case 1:
        bd = data.getLevel1OverSplit(); break;
      case 2:
        bd = data.getLevel2OverSplit(); break;
      case 3:
        bd = data.getLevel3OverSplit(); break;
      case 4:
        bd = data.getLevel4OverSplit(); break;
      case 5:
        bd = data.getLevel5OverSplit(); break;
      case 6:
        bd = data.getLevel6OverSplit(); break;
      case 7:
        bd = data.getLevel7OverSplit(); break;
      case 8:
        bd = data.getLevel8OverSplit(); break;
      case 9:
        bd = data.getLevel9OverSplit(); break;
      case 10:
        bd = data.getLevel10OverSplit(); break;
      case 11:
        bd = data.getLevel11OverSplit(); break;
      case 12:
        bd = data.getLevel12OverSplit(); break;
      case 13:
        bd = data.getLevel13OverSplit(); break;
      case 14:
        bd = data.getLevel14OverSplit(); break;
      case 15:
        bd = data.getLevel15OverSplit(); break;


      // -5 returns the row's split unfiltered, zero included.
      case -5:
        return getOverageSplit();
      default:
        break;
      }
    return bd;
    }

  //
  //--------------------------------------------------------------------
  // Notes Accessors
  public String getPricingNotes(int level)
    {
    // Derived and book levels get fixed labels; numbered and unknown levels take the list's own
    // notes.
    switch(level)
      {
      case -5:
        return "Base";
      case -4:
        return "Overageable";
      case -2:
        return "MULTIPLIER";
      case -1:
        return "EXCEPTION";
      case 0:
        return "Book Price";

      default:
        return list.getPricingNotes(level);
      }
    }
  public String getOPricingNotes()
    {
    return getPricingNotes(getOPriceLevel());
    }
  public String getQPricingNotes()
    {
    return getPricingNotes(getQPriceLevel());
    }

  //
  //--------------------------------------------------------------------
  // Cached inventory count
  BigDecimal bdLocal = null;
  public BigDecimal getCountOnHand(UserContext context) throws SQLException
    {
    // Counted once per wrapper and cached, so later calls return the first count whatever context
    // they pass.
    if(bdLocal == null)
      {
      int nCount = Inventory.getInstance().getAvailableToPromise(context, 0,
                      null, getManufacturerID(), getPartNumber());
      bdLocal = new BigDecimal(nCount);
      }
    return bdLocal;
    }

  //
  //--------------------------------------------------------------------
  //
  public boolean canInfer()
    {
    int nBaseLevel = list.getLevelWithCode(CHSC_MANUFACTURER_PARTS_LIST.CODE_BASE_CALC);
    int nOverageable = list.getLevelWithCode(CHSC_MANUFACTURER_PARTS_LIST.CODE_OVERAGEABLE);
    // Negative results mean the list does not mark that level; both levels and both non-zero
    // prices are needed for the interpolation methods below.
    if(nBaseLevel<0||nOverageable<0)
      return false;
    if(BDMath.isZero(getPriceAtLevel(nBaseLevel)) || BDMath.isZero(getPriceAtLevel(nOverageable)))
      return false;
    return true;
    }



  //--------------------------------------------------------------------
  //
  public BigDecimal getCommission(BigDecimal bdPrice) throws SQLException
    {
    BigDecimal bdComm = null;
    int nBaseLevel = list.getLevelWithCode(CHSC_MANUFACTURER_PARTS_LIST.CODE_BASE_CALC);
    int nOverageable = list.getLevelWithCode(CHSC_MANUFACTURER_PARTS_LIST.CODE_OVERAGEABLE);
    // Without both marked levels there is nothing to interpolate between.
    if(nBaseLevel<0||nOverageable<0)
      return null;

    // Commissions are stored as percentages and divided by 100 here; bdPrice and the prices and
    // commissions at both levels must be non-null, since doubleValue is called on each.
    double nPrice = bdPrice.doubleValue();
    double nBP = getPriceAtLevel(nBaseLevel).doubleValue();
    double nBC = getCommissionAtLevel(nBaseLevel).doubleValue()/100.;
    double nOP = getPriceAtLevel(nOverageable).doubleValue();
    double nOC = getCommissionAtLevel(nOverageable).doubleValue()/100.;
    double nComm = 0;

    // Linear between the two points. Example: base 100.00 at 5%, overageable 200.00 at 10%; price
    // 150 gives (50 × 0.05 / 100) + 0.05 = 0.075, returned as 7.50. Below 100 gives 0.00; 200 or
    // more gives 10.00.
    if(nPrice < nBP)
      nComm = 0;
    else if(nPrice < nOP)
      nComm = (nPrice-nBP)*(nOC-nBC)/(nOP-nBP) + nBC;
    else
      nComm = nOC;

    // Back to percent, rounded half-up to two decimals.
    bdComm = new BigDecimal(nComm*100.).setScale(2, BigDecimal.ROUND_HALF_UP);
    return bdComm;
    }

  //--------------------------------------------------------------------
  //
  public BigDecimal getOverage(BigDecimal bdPrice) throws SQLException
    {
    BigDecimal bdOver = null;
    int nBaseLevel = list.getLevelWithCode(CHSC_MANUFACTURER_PARTS_LIST.CODE_BASE_CALC);
    int nOverageable = list.getLevelWithCode(CHSC_MANUFACTURER_PARTS_LIST.CODE_OVERAGEABLE);
    if(nBaseLevel<0||nOverageable<0)
      return null;

    double nPrice = bdPrice.doubleValue();
    double nBP = getPriceAtLevel(nBaseLevel).doubleValue();
    double nBC = getCommissionAtLevel(nBaseLevel).doubleValue()/100.;
    double nOP = getPriceAtLevel(nOverageable).doubleValue();
    double nOC = getCommissionAtLevel(nOverageable).doubleValue()/100.;
    double nOver = 0;

    // Overage is only the part of the price above the overageable price; e.g. 250 against 200
    // gives 50.00, and anything below 200 gives 0.
    if(nPrice < nBP)
      nOver = 0;
    else if(nPrice < nOP)
      nOver = 0;
    else
      {
      nOver = nPrice - nOP;
      }

    bdOver = new BigDecimal(nOver).setScale(2, BigDecimal.ROUND_HALF_UP);
    return bdOver;
    }

  //--------------------------------------------------------------------
  //
  public BigDecimal getFinalOverageSplit() throws SQLException
    {
    BigDecimal bdS = getOverageSplit();
    // Falls back from the row's split to the manufacturer's when not positive, and to zero when
    // neither is positive.
    if(bdS == null || bdS.doubleValue() <= 0.0)
      bdS = list.getManufacturer(list.getContext()).getOverageSplit();
    if(bdS == null || bdS.doubleValue() <= 0.0)
      bdS = Constants.bd0;
    return bdS;
    }

  //--------------------------------------------------------------------
  //
  public BigDecimal getPrice(BigDecimal bdComm) throws SQLException
    {
    BigDecimal bdPrice = null;
    int nBaseLevel = list.getLevelWithCode(CHSC_MANUFACTURER_PARTS_LIST.CODE_BASE_CALC);
    int nOverageable = list.getLevelWithCode(CHSC_MANUFACTURER_PARTS_LIST.CODE_OVERAGEABLE);
    if(nBaseLevel<0||nOverageable<0)
      return null;

    // Inverse of getCommission: takes a commission percentage and returns the price that earns it.
    double nComm = bdComm.doubleValue()/100.;
    double nBP = getPriceAtLevel(nBaseLevel).doubleValue();
    double nBC = getCommissionAtLevel(nBaseLevel).doubleValue()/100.;
    double nOP = getPriceAtLevel(nOverageable).doubleValue();
    double nOC = getCommissionAtLevel(nOverageable).doubleValue()/100.;
    double nPrice = 0;

    // Below the base commission no price earns it, so 0 is returned.
    if(nComm < nBC)
      nPrice = 0;
    else if(nComm == nOC && nOC == nBC)
      nPrice = nBP;
    else if(nComm <= nOC)
      nPrice = (nComm-nBC)*(nOP-nBP)/(nOC-nBC) + nBP;
    else
      {
      // Above the overageable commission, the price is solved from comm = (OC × OP + OS × (P −
      // OP)) / P, where the overage earns the split rate. Example: OP 200, OC 10%, split 50%, comm
      // 12% gives 200 × (−0.40) / (−0.38) = 210.53.
      BigDecimal bdS = getFinalOverageSplit();
      double nOS = bdS.doubleValue()/100.0;

      // nP = nOP * (nOC - nS) / (nComm - nS)
      nPrice = nOP * (nOC-nOS)/(nComm-nOS);
      }

    bdPrice = new BigDecimal(nPrice).setScale(2, BigDecimal.ROUND_HALF_UP);
    return bdPrice;
    }

  //--------------------------------------------------------------------
  //
  public boolean isOutOfDate(Connection conn)
    {
    // Compares the row's end date with the database's clock from conn, not the local clock; no end
    // date means never out of date.
    if(data.getEffectiveEnd() != null && data.getEffectiveEnd().before(DBObject.getDBTime(conn)))
      return true;
    return false;
    }

  public String getMFGClassID()
    {
    throw new UnsupportedOperationException("Not supported yet.");
    }

  public String getProgram()
    {
    throw new UnsupportedOperationException("Not supported yet.");
    }

  public String getMFGWarehouse()
    {
    throw new UnsupportedOperationException("Not supported yet.");
    }


  /**
   * Setters write straight into the row; levels are resolved again on every call, so new values
   * affect the next O or Q lookup.
   */
  public void setPriceAtLevel(int nLevel, BigDecimal bd)
    {
    data.setPriceAtLevel(nLevel, bd);
    }
  public void setCostAtLevel(int nLevel, BigDecimal bd)
    {
    data.setCostAtLevel(nLevel, bd);
    }
  public void setCommissionAtLevel(int nLevel, BigDecimal bd)
    {
    data.setCommissionAtLevel(nLevel, bd);
    }
  public void setOverageSplitAtLevel(int nLevel, BigDecimal bd)
    {
    data.setOverageSplitAtLevel(nLevel, bd);
    }

  }
