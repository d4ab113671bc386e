/*
 * Maps one row of the CHSC_QUOTELINE table, 69 columns, onto typed fields and moves it to and from
 * JDBC. Rows come in through set(ResultSet), either from the ResultSet constructor or from the
 * results of getAllRowsR and getMatchingRowsR. They are changed through the typed setters or the
 * string-keyed setByName and set(int, String), all of which mark bDirty. They are written back
 * with insert or update and removed with delete, and each write sits between the matching pre and
 * post hook. The DB_COL_ constants serve at once as ResultSet column positions and statement
 * parameter positions, so every column list in the class must keep the same order.
 */
package ixraren.chs.data;

import ixraren.sql.DBObject;
import ixraren.util.StringExtras;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.Date;

/**
 * Abstract, so instances come from subclasses. The bNew and bDirty flags and the helpers called
 * here without qualification (quote, isChange, testLenAndSet, doBDRounding and the others) are
 * inherited from DBObject. Every per-column dispatcher below (get, setByName, set, getFieldLength,
 * clear, set(ResultSet), copyAll, insert, update) lists the same 69 columns, so adding or removing
 * a column means editing each of them.
 */
public abstract class _CHSC_QUOTELINE extends DBObject 
{
  /**
   * Numbering starts at 1 to match JDBC's 1-based indexes. Each value is the column's position in
   * the getSelectListS list, in the insert column list and in the update SET list. For example,
   * DB_COL_QuoteID = 2 reads the second selected column, QUOTEID, in set(ResultSet) and binds the
   * second ? in both insert and update.
   */
  public static final int DB_COL_DBID  =  1 ;
  /**
   * QuoteID and LineNumber, together with DBID above, are the three columns that getWhereFilter
   * and getMatchingRowsR filter on. They are also the only columns that clearKeys resets.
   */
  public static final int DB_COL_QuoteID  =  2 ;
  public static final int DB_COL_LineNumber  =  3 ;
  public static final int DB_COL_LineUID  =  4 ;
  public static final int DB_COL_ParentLineUID  =  5 ;
  public static final int DB_COL_BaseQuantity  =  6 ;
  public static final int DB_COL_QuantityCode  =  7 ;
  public static final int DB_COL_Type  =  8 ;
  public static final int DB_COL_ManufacturerID  =  9 ;
  public static final int DB_COL_BuySell  =  10 ;
  public static final int DB_COL_FontStyle  =  11 ;
  public static final int DB_COL_PartNumber  =  12 ;
  public static final int DB_COL_Description  =  13 ;
  public static final int DB_COL_PartType  =  14 ;
  public static final int DB_COL_PartQuantity  =  15 ;
  public static final int DB_COL_SpecifierStatus  =  16 ;
  public static final int DB_COL_BookPrice  =  17 ;
  public static final int DB_COL_MFGOPrice  =  18 ;
  public static final int DB_COL_MFGOCommissionPD  =  19 ;
  public static final int DB_COL_MFGOCommission  =  20 ;
  public static final int DB_COL_MFGQuote  =  21 ;
  public static final int DB_COL_MFGQuoteExpirationDate  =  22 ;
  /**
   * This is the only date column. In their null branch, insert and update bind it by the literal
   * 22 rather than by this constant, so renumbering it also means changing those two literals.
   */
  public static final int DB_COL_MFGPrice  =  23 ;
  public static final int DB_COL_MFGTargetPrice  =  24 ;
  public static final int DB_COL_MFGCommissionPD  =  25 ;
  public static final int DB_COL_MFGCommission  =  26 ;
  public static final int DB_COL_DistributorFormula  =  27 ;
  public static final int DB_COL_DistributorPrice  =  28 ;
  public static final int DB_COL_DistributorCommissionPD  =  29 ;
  public static final int DB_COL_DistributorCommission  =  30 ;
  public static final int DB_COL_OveragePercent  =  31 ;
  public static final int DB_COL_Level1Formula  =  32 ;
  public static final int DB_COL_Level1  =  33 ;
  public static final int DB_COL_Level1CommissionPD  =  34 ;
  public static final int DB_COL_Level1Commission  =  35 ;
  public static final int DB_COL_Level2Formula  =  36 ;
  public static final int DB_COL_Level2  =  37 ;
  public static final int DB_COL_Level2CommissionPD  =  38 ;
  public static final int DB_COL_Level2Commission  =  39 ;
  public static final int DB_COL_Level3Formula  =  40 ;
  public static final int DB_COL_Level3  =  41 ;
  public static final int DB_COL_Level3CommissionPD  =  42 ;
  public static final int DB_COL_Level3Commission  =  43 ;
  public static final int DB_COL_Cost  =  44 ;
  public static final int DB_COL_LandedCost  =  45 ;
  public static final int DB_COL_AccountID  =  46 ;
  public static final int DB_COL_UnitQuantity  =  47 ;
  public static final int DB_COL_UnitWeight  =  48 ;
  public static final int DB_COL_StandardCarton  =  49 ;
  public static final int DB_COL_LineNote  =  50 ;
  public static final int DB_COL_LineINote  =  51 ;
  public static final int DB_COL_Voltage  =  52 ;
  public static final int DB_COL_Finish  =  53 ;
  public static final int DB_COL_WLamp  =  54 ;
  public static final int DB_COL_LotLink  =  55 ;
  public static final int DB_COL_Rep1Estimate  =  56 ;
  public static final int DB_COL_Rep2Estimate  =  57 ;
  public static final int DB_COL_Rep3Estimate  =  58 ;
  public static final int DB_COL_Rep4Estimate  =  59 ;
  public static final int DB_COL_Rep5Estimate  =  60 ;
  public static final int DB_COL_PartsListDBID  =  61 ;
  public static final int DB_COL_PartsListID  =  62 ;
  public static final int DB_COL_PriceLevel  =  63 ;
  public static final int DB_COL_WorkHourEstimate  =  64 ;
  public static final int DB_COL_SpecdManufacturerID  =  65 ;
  public static final int DB_COL_SpecdPartNumber  =  66 ;
  public static final int DB_COL_SpecdNOTES  =  67 ;
  public static final int DB_COL_BuildAttributes  =  68 ;
  /**
   * 69 is the highest index, and it equals the count of ? placeholders in the insert statement and
   * of =? pairs in the update SET list. A new column needs constant 70 plus matching entries in
   * every list and dispatcher.
   */
  public static final int DB_COL_LeadTime  =  69 ;




  /**
   * Copies of the key as it was last loaded, inserted or updated. They are kept apart from strDBID,
   * nQuoteID and nLineNumber so that the WHERE clause of update and delete still names the stored
   * row after the key fields have been changed in memory. Setters never touch them.
   */
  protected String  strKeyDBID ;
  protected int  nKeyQuoteID ;
  protected int  nKeyLineNumber ;

  /**
   * Part of the row key. It is capped at 32 characters by setDBID and reported as 32 by
   * getFieldLength. It is "" after clear and right-trimmed when loaded from a row.
   */
  protected String  strDBID ;
  /**
   * For this and the other int fields, set(ResultSet) uses ResultSet.getInt, which yields 0 for
   * SQL NULL. A NULL column and a stored zero therefore look the same in memory and are written
   * back as 0.
   */
  protected int  nQuoteID ;
  protected int  nLineNumber ;
  protected int  nLineUID ;
  protected int  nParentLineUID ;
  /**
   * This and the other BigDecimal fields start at BigDecimal.ZERO after clear, but they can be
   * null after set(ResultSet) reads a NULL column. For that reason the get methods test for null
   * before calling toString.
   */
  protected BigDecimal  bdBaseQuantity ;
  protected String  strQuantityCode ;
  protected String  strType ;
  protected String  strManufacturerID ;
  protected String  strBuySell ;
  protected int  nFontStyle ;
  protected String  strPartNumber ;
  protected String  strDescription ;
  protected String  strPartType ;
  protected String  strPartQuantity ;
  protected int  nSpecifierStatus ;
  protected BigDecimal  bdBookPrice ;
  protected BigDecimal  bdMFGOPrice ;
  /**
   * Each of the four CommissionPD strings is capped at one character and sits next to a BigDecimal
   * commission that is written with precision 10 and scale 2.
   */
  protected String  strMFGOCommissionPD ;
  protected BigDecimal  bdMFGOCommission ;
  protected String  strMFGQuote ;
  /**
   * The only Date field. clear fills it from getDBTime(conn), while set(ResultSet) stores the
   * java.sql.Timestamp from the row, or null for a NULL column. insert and update bind null as SQL
   * NULL.
   */
  protected Date  dateMFGQuoteExpirationDate ;
  protected BigDecimal  bdMFGPrice ;
  protected BigDecimal  bdMFGTargetPrice ;
  protected String  strMFGCommissionPD ;
  protected BigDecimal  bdMFGCommission ;
  /**
   * The Formula strings are each capped at 32 characters. Their matching price fields
   * (DistributorPrice, Level1 to Level3) are written with precision 14 and scale 4.
   */
  protected String  strDistributorFormula ;
  protected BigDecimal  bdDistributorPrice ;
  protected String  strDistributorCommissionPD ;
  protected BigDecimal  bdDistributorCommission ;
  protected BigDecimal  bdOveragePercent ;
  protected String  strLevel1Formula ;
  protected BigDecimal  bdLevel1 ;
  protected String  strLevel1CommissionPD ;
  protected BigDecimal  bdLevel1Commission ;
  protected String  strLevel2Formula ;
  protected BigDecimal  bdLevel2 ;
  protected String  strLevel2CommissionPD ;
  protected BigDecimal  bdLevel2Commission ;
  protected String  strLevel3Formula ;
  protected BigDecimal  bdLevel3 ;
  protected String  strLevel3CommissionPD ;
  protected BigDecimal  bdLevel3Commission ;
  protected BigDecimal  bdCost ;
  protected BigDecimal  bdLandedCost ;
  protected String  strAccountID ;
  protected String  strUnitQuantity ;
  protected BigDecimal  bdUnitWeight ;
  protected BigDecimal  bdStandardCarton ;
  /**
   * LineNote and LineINote have length -1 in both the setters and getFieldLength, so testLenAndSet
   * is given -1 for them.
   */
  protected String  strLineNote ;
  protected String  strLineINote ;
  protected String  strVoltage ;
  protected String  strFinish ;
  protected String  strWLamp ;
  protected String  strLotLink ;
  /**
   * The five Rep estimates are strings capped at 8 characters each, not numbers. setByName and
   * set(int, String) pass them through unconverted.
   */
  protected String  strRep1Estimate ;
  protected String  strRep2Estimate ;
  protected String  strRep3Estimate ;
  protected String  strRep4Estimate ;
  protected String  strRep5Estimate ;
  protected String  strPartsListDBID ;
  protected String  strPartsListID ;
  protected int  nPriceLevel ;
  /**
   * Written with precision 7 and scale 2 in insert and update, which is the narrowest of the
   * BigDecimal columns after OveragePercent's 5.
   */
  protected BigDecimal  bdWorkHourEstimate ;
  protected String  strSpecdManufacturerID ;
  protected String  strSpecdPartNumber ;
  protected String  strSpecdNOTES ;
  /**
   * BuildAttributes has no length cap (-1), like Description and the two line notes.
   */
  protected String  strBuildAttributes ;
  protected String  strLeadTime ;


  /**
   * Loads the row the cursor is on right now, so the caller must already have positioned it, for
   * example with next(). Columns are read by position, so the ResultSet must come from a query
   * built on getSelectListS, such as getAllRowsR or getMatchingRowsR. The object starts with bNew
   * false and its key copies taken from the row.
   */
  public _CHSC_QUOTELINE( ResultSet res ) throws SQLException
  {
    set( res ) ;

  }

  /**
   * Builds a blank row for insert. clear(null) sets every field, and clearKeys(null) then resets
   * the three key fields that clear has already blanked and sets bNew again. Passing null means
   * getDBTime receives no connection for the expiration date.
   */
  public _CHSC_QUOTELINE() throws SQLException
  {
    clear(null) ;
    clearKeys(null);
  }

  // Values are now already rtrim()ed
  public String get( String strName )
  {
    // Walks a chain of case-insensitive whole-string comparisons and returns the first match, so
    // "quoteid" and "QUOTEID" both reach nQuoteID while "Level1" does not match "Level1Formula".
    // It reads the fields directly, not the getters. A null strName throws NullPointerException
    // from compareToIgnoreCase.
    if (strName.compareToIgnoreCase("DBID") == 0)
      return strDBID ;
    // Int fields are turned into text by string concatenation, so nQuoteID 42 gives "42". These
    // branches never return null, and a value that came from a NULL column shows as "0".
    if (strName.compareToIgnoreCase("QuoteID") == 0)
      return ("" + nQuoteID) ;
    if (strName.compareToIgnoreCase("LineNumber") == 0)
      return ("" + nLineNumber) ;
    if (strName.compareToIgnoreCase("LineUID") == 0)
      return ("" + nLineUID) ;
    if (strName.compareToIgnoreCase("ParentLineUID") == 0)
      return ("" + nParentLineUID) ;
    // A null BigDecimal stays null. Otherwise BigDecimal.toString keeps the scale, so 12.50 gives
    // "12.50", and it can use exponent form: new BigDecimal("1E+3") gives "1E+3", not "1000".
    if (strName.compareToIgnoreCase("BaseQuantity") == 0)
      return (bdBaseQuantity == null ? null : "" + bdBaseQuantity.toString() );
    if (strName.compareToIgnoreCase("QuantityCode") == 0)
      return strQuantityCode ;
    if (strName.compareToIgnoreCase("Type") == 0)
      return strType ;
    if (strName.compareToIgnoreCase("ManufacturerID") == 0)
      return strManufacturerID ;
    if (strName.compareToIgnoreCase("BuySell") == 0)
      return strBuySell ;
    if (strName.compareToIgnoreCase("FontStyle") == 0)
      return ("" + nFontStyle) ;
    if (strName.compareToIgnoreCase("PartNumber") == 0)
      return strPartNumber ;
    if (strName.compareToIgnoreCase("Description") == 0)
      return strDescription ;
    if (strName.compareToIgnoreCase("PartType") == 0)
      return strPartType ;
    if (strName.compareToIgnoreCase("PartQuantity") == 0)
      return strPartQuantity ;
    if (strName.compareToIgnoreCase("SpecifierStatus") == 0)
      return ("" + nSpecifierStatus) ;
    if (strName.compareToIgnoreCase("BookPrice") == 0)
      return (bdBookPrice == null ? null : "" + bdBookPrice.toString() );
    if (strName.compareToIgnoreCase("MFGOPrice") == 0)
      return (bdMFGOPrice == null ? null : "" + bdMFGOPrice.toString() );
    if (strName.compareToIgnoreCase("MFGOCommissionPD") == 0)
      return strMFGOCommissionPD ;
    if (strName.compareToIgnoreCase("MFGOCommission") == 0)
      return (bdMFGOCommission == null ? null : "" + bdMFGOCommission.toString() );
    if (strName.compareToIgnoreCase("MFGQuote") == 0)
      return strMFGQuote ;
    // The date goes through the inherited getD2S, the counterpart of the getS2D call that
    // setByName uses on the same column name.
    if (strName.compareToIgnoreCase("MFGQuoteExpirationDate") == 0)
      return getD2S(dateMFGQuoteExpirationDate) ;
    if (strName.compareToIgnoreCase("MFGPrice") == 0)
      return (bdMFGPrice == null ? null : "" + bdMFGPrice.toString() );
    if (strName.compareToIgnoreCase("MFGTargetPrice") == 0)
      return (bdMFGTargetPrice == null ? null : "" + bdMFGTargetPrice.toString() );
    if (strName.compareToIgnoreCase("MFGCommissionPD") == 0)
      return strMFGCommissionPD ;
    if (strName.compareToIgnoreCase("MFGCommission") == 0)
      return (bdMFGCommission == null ? null : "" + bdMFGCommission.toString() );
    if (strName.compareToIgnoreCase("DistributorFormula") == 0)
      return strDistributorFormula ;
    if (strName.compareToIgnoreCase("DistributorPrice") == 0)
      return (bdDistributorPrice == null ? null : "" + bdDistributorPrice.toString() );
    if (strName.compareToIgnoreCase("DistributorCommissionPD") == 0)
      return strDistributorCommissionPD ;
    if (strName.compareToIgnoreCase("DistributorCommission") == 0)
      return (bdDistributorCommission == null ? null : "" + bdDistributorCommission.toString() );
    if (strName.compareToIgnoreCase("OveragePercent") == 0)
      return (bdOveragePercent == null ? null : "" + bdOveragePercent.toString() );
    if (strName.compareToIgnoreCase("Level1Formula") == 0)
      return strLevel1Formula ;
    if (strName.compareToIgnoreCase("Level1") == 0)
      return (bdLevel1 == null ? null : "" + bdLevel1.toString() );
    if (strName.compareToIgnoreCase("Level1CommissionPD") == 0)
      return strLevel1CommissionPD ;
    if (strName.compareToIgnoreCase("Level1Commission") == 0)
      return (bdLevel1Commission == null ? null : "" + bdLevel1Commission.toString() );
    if (strName.compareToIgnoreCase("Level2Formula") == 0)
      return strLevel2Formula ;
    if (strName.compareToIgnoreCase("Level2") == 0)
      return (bdLevel2 == null ? null : "" + bdLevel2.toString() );
    if (strName.compareToIgnoreCase("Level2CommissionPD") == 0)
      return strLevel2CommissionPD ;
    if (strName.compareToIgnoreCase("Level2Commission") == 0)
      return (bdLevel2Commission == null ? null : "" + bdLevel2Commission.toString() );
    if (strName.compareToIgnoreCase("Level3Formula") == 0)
      return strLevel3Formula ;
    if (strName.compareToIgnoreCase("Level3") == 0)
      return (bdLevel3 == null ? null : "" + bdLevel3.toString() );
    if (strName.compareToIgnoreCase("Level3CommissionPD") == 0)
      return strLevel3CommissionPD ;
    if (strName.compareToIgnoreCase("Level3Commission") == 0)
      return (bdLevel3Commission == null ? null : "" + bdLevel3Commission.toString() );
    if (strName.compareToIgnoreCase("Cost") == 0)
      return (bdCost == null ? null : "" + bdCost.toString() );
    if (strName.compareToIgnoreCase("LandedCost") == 0)
      return (bdLandedCost == null ? null : "" + bdLandedCost.toString() );
    if (strName.compareToIgnoreCase("AccountID") == 0)
      return strAccountID ;
    if (strName.compareToIgnoreCase("UnitQuantity") == 0)
      return strUnitQuantity ;
    if (strName.compareToIgnoreCase("UnitWeight") == 0)
      return (bdUnitWeight == null ? null : "" + bdUnitWeight.toString() );
    if (strName.compareToIgnoreCase("StandardCarton") == 0)
      return (bdStandardCarton == null ? null : "" + bdStandardCarton.toString() );
    if (strName.compareToIgnoreCase("LineNote") == 0)
      return strLineNote ;
    if (strName.compareToIgnoreCase("LineINote") == 0)
      return strLineINote ;
    if (strName.compareToIgnoreCase("Voltage") == 0)
      return strVoltage ;
    if (strName.compareToIgnoreCase("Finish") == 0)
      return strFinish ;
    if (strName.compareToIgnoreCase("WLamp") == 0)
      return strWLamp ;
    if (strName.compareToIgnoreCase("LotLink") == 0)
      return strLotLink ;
    if (strName.compareToIgnoreCase("Rep1Estimate") == 0)
      return strRep1Estimate ;
    if (strName.compareToIgnoreCase("Rep2Estimate") == 0)
      return strRep2Estimate ;
    if (strName.compareToIgnoreCase("Rep3Estimate") == 0)
      return strRep3Estimate ;
    if (strName.compareToIgnoreCase("Rep4Estimate") == 0)
      return strRep4Estimate ;
    if (strName.compareToIgnoreCase("Rep5Estimate") == 0)
      return strRep5Estimate ;
    if (strName.compareToIgnoreCase("PartsListDBID") == 0)
      return strPartsListDBID ;
    if (strName.compareToIgnoreCase("PartsListID") == 0)
      return strPartsListID ;
    if (strName.compareToIgnoreCase("PriceLevel") == 0)
      return ("" + nPriceLevel) ;
    if (strName.compareToIgnoreCase("WorkHourEstimate") == 0)
      return (bdWorkHourEstimate == null ? null : "" + bdWorkHourEstimate.toString() );
    if (strName.compareToIgnoreCase("SpecdManufacturerID") == 0)
      return strSpecdManufacturerID ;
    if (strName.compareToIgnoreCase("SpecdPartNumber") == 0)
      return strSpecdPartNumber ;
    if (strName.compareToIgnoreCase("SpecdNOTES") == 0)
      return strSpecdNOTES ;
    if (strName.compareToIgnoreCase("BuildAttributes") == 0)
      return strBuildAttributes ;
    if (strName.compareToIgnoreCase("LeadTime") == 0)
      return strLeadTime ;

    // Reached for any name that matches no column. Callers cannot tell this null from a matched
    // String or BigDecimal field that holds null.
    return null ;
  }

  public void setByName( String strName, String strValue)
  {
    // Every if is tested and none returns early, so each call runs all 69 comparisons. Since no
    // two names are equal ignoring case, at most one setter fires. The value goes through the
    // typed setter, so the isChange test, length handling and bDirty marking all apply. An unknown
    // name changes nothing and reports nothing.
    if (strName.compareToIgnoreCase("DBID") == 0)
      setDBID(strValue) ;
    // Int columns are converted by the inherited intOrZero before the setter runs, so the setter's
    // != comparison sees the converted int, not the text.
    if (strName.compareToIgnoreCase("QuoteID") == 0)
      setQuoteID(intOrZero(strValue)) ;
    if (strName.compareToIgnoreCase("LineNumber") == 0)
      setLineNumber(intOrZero(strValue)) ;
    if (strName.compareToIgnoreCase("LineUID") == 0)
      setLineUID(intOrZero(strValue)) ;
    if (strName.compareToIgnoreCase("ParentLineUID") == 0)
      setParentLineUID(intOrZero(strValue)) ;
    // BigDecimal columns are converted by the inherited bdOrZero. The setter then stores the
    // result without any precision check, which is applied only by doBDRounding when the row is
    // written.
    if (strName.compareToIgnoreCase("BaseQuantity") == 0)
      setBaseQuantity(bdOrZero(strValue)) ;
    if (strName.compareToIgnoreCase("QuantityCode") == 0)
      setQuantityCode(strValue) ;
    if (strName.compareToIgnoreCase("Type") == 0)
      setType(strValue) ;
    if (strName.compareToIgnoreCase("ManufacturerID") == 0)
      setManufacturerID(strValue) ;
    if (strName.compareToIgnoreCase("BuySell") == 0)
      setBuySell(strValue) ;
    if (strName.compareToIgnoreCase("FontStyle") == 0)
      setFontStyle(intOrZero(strValue)) ;
    if (strName.compareToIgnoreCase("PartNumber") == 0)
      setPartNumber(strValue) ;
    if (strName.compareToIgnoreCase("Description") == 0)
      setDescription(strValue) ;
    if (strName.compareToIgnoreCase("PartType") == 0)
      setPartType(strValue) ;
    if (strName.compareToIgnoreCase("PartQuantity") == 0)
      setPartQuantity(strValue) ;
    if (strName.compareToIgnoreCase("SpecifierStatus") == 0)
      setSpecifierStatus(intOrZero(strValue)) ;
    if (strName.compareToIgnoreCase("BookPrice") == 0)
      setBookPrice(bdOrZero(strValue)) ;
    if (strName.compareToIgnoreCase("MFGOPrice") == 0)
      setMFGOPrice(bdOrZero(strValue)) ;
    if (strName.compareToIgnoreCase("MFGOCommissionPD") == 0)
      setMFGOCommissionPD(strValue) ;
    if (strName.compareToIgnoreCase("MFGOCommission") == 0)
      setMFGOCommission(bdOrZero(strValue)) ;
    if (strName.compareToIgnoreCase("MFGQuote") == 0)
      setMFGQuote(strValue) ;
    // The text is turned into a Date by getS2D, the reverse of the getD2S used by
    // get("MFGQuoteExpirationDate").
    if (strName.compareToIgnoreCase("MFGQuoteExpirationDate") == 0)
      setMFGQuoteExpirationDate(getS2D(strValue)) ;
    if (strName.compareToIgnoreCase("MFGPrice") == 0)
      setMFGPrice(bdOrZero(strValue)) ;
    if (strName.compareToIgnoreCase("MFGTargetPrice") == 0)
      setMFGTargetPrice(bdOrZero(strValue)) ;
    if (strName.compareToIgnoreCase("MFGCommissionPD") == 0)
      setMFGCommissionPD(strValue) ;
    if (strName.compareToIgnoreCase("MFGCommission") == 0)
      setMFGCommission(bdOrZero(strValue)) ;
    if (strName.compareToIgnoreCase("DistributorFormula") == 0)
      setDistributorFormula(strValue) ;
    if (strName.compareToIgnoreCase("DistributorPrice") == 0)
      setDistributorPrice(bdOrZero(strValue)) ;
    if (strName.compareToIgnoreCase("DistributorCommissionPD") == 0)
      setDistributorCommissionPD(strValue) ;
    if (strName.compareToIgnoreCase("DistributorCommission") == 0)
      setDistributorCommission(bdOrZero(strValue)) ;
    if (strName.compareToIgnoreCase("OveragePercent") == 0)
      setOveragePercent(bdOrZero(strValue)) ;
    if (strName.compareToIgnoreCase("Level1Formula") == 0)
      setLevel1Formula(strValue) ;
    if (strName.compareToIgnoreCase("Level1") == 0)
      setLevel1(bdOrZero(strValue)) ;
    if (strName.compareToIgnoreCase("Level1CommissionPD") == 0)
      setLevel1CommissionPD(strValue) ;
    if (strName.compareToIgnoreCase("Level1Commission") == 0)
      setLevel1Commission(bdOrZero(strValue)) ;
    if (strName.compareToIgnoreCase("Level2Formula") == 0)
      setLevel2Formula(strValue) ;
    if (strName.compareToIgnoreCase("Level2") == 0)
      setLevel2(bdOrZero(strValue)) ;
    if (strName.compareToIgnoreCase("Level2CommissionPD") == 0)
      setLevel2CommissionPD(strValue) ;
    if (strName.compareToIgnoreCase("Level2Commission") == 0)
      setLevel2Commission(bdOrZero(strValue)) ;
    if (strName.compareToIgnoreCase("Level3Formula") == 0)
      setLevel3Formula(strValue) ;
    if (strName.compareToIgnoreCase("Level3") == 0)
      setLevel3(bdOrZero(strValue)) ;
    if (strName.compareToIgnoreCase("Level3CommissionPD") == 0)
      setLevel3CommissionPD(strValue) ;
    if (strName.compareToIgnoreCase("Level3Commission") == 0)
      setLevel3Commission(bdOrZero(strValue)) ;
    if (strName.compareToIgnoreCase("Cost") == 0)
      setCost(bdOrZero(strValue)) ;
    if (strName.compareToIgnoreCase("LandedCost") == 0)
      setLandedCost(bdOrZero(strValue)) ;
    if (strName.compareToIgnoreCase("AccountID") == 0)
      setAccountID(strValue) ;
    if (strName.compareToIgnoreCase("UnitQuantity") == 0)
      setUnitQuantity(strValue) ;
    if (strName.compareToIgnoreCase("UnitWeight") == 0)
      setUnitWeight(bdOrZero(strValue)) ;
    if (strName.compareToIgnoreCase("StandardCarton") == 0)
      setStandardCarton(bdOrZero(strValue)) ;
    if (strName.compareToIgnoreCase("LineNote") == 0)
      setLineNote(strValue) ;
    if (strName.compareToIgnoreCase("LineINote") == 0)
      setLineINote(strValue) ;
    if (strName.compareToIgnoreCase("Voltage") == 0)
      setVoltage(strValue) ;
    if (strName.compareToIgnoreCase("Finish") == 0)
      setFinish(strValue) ;
    if (strName.compareToIgnoreCase("WLamp") == 0)
      setWLamp(strValue) ;
    if (strName.compareToIgnoreCase("LotLink") == 0)
      setLotLink(strValue) ;
    if (strName.compareToIgnoreCase("Rep1Estimate") == 0)
      setRep1Estimate(strValue) ;
    if (strName.compareToIgnoreCase("Rep2Estimate") == 0)
      setRep2Estimate(strValue) ;
    if (strName.compareToIgnoreCase("Rep3Estimate") == 0)
      setRep3Estimate(strValue) ;
    if (strName.compareToIgnoreCase("Rep4Estimate") == 0)
      setRep4Estimate(strValue) ;
    if (strName.compareToIgnoreCase("Rep5Estimate") == 0)
      setRep5Estimate(strValue) ;
    if (strName.compareToIgnoreCase("PartsListDBID") == 0)
      setPartsListDBID(strValue) ;
    if (strName.compareToIgnoreCase("PartsListID") == 0)
      setPartsListID(strValue) ;
    if (strName.compareToIgnoreCase("PriceLevel") == 0)
      setPriceLevel(intOrZero(strValue)) ;
    if (strName.compareToIgnoreCase("WorkHourEstimate") == 0)
      setWorkHourEstimate(bdOrZero(strValue)) ;
    if (strName.compareToIgnoreCase("SpecdManufacturerID") == 0)
      setSpecdManufacturerID(strValue) ;
    if (strName.compareToIgnoreCase("SpecdPartNumber") == 0)
      setSpecdPartNumber(strValue) ;
    if (strName.compareToIgnoreCase("SpecdNOTES") == 0)
      setSpecdNOTES(strValue) ;
    if (strName.compareToIgnoreCase("BuildAttributes") == 0)
      setBuildAttributes(strValue) ;
    if (strName.compareToIgnoreCase("LeadTime") == 0)
      setLeadTime(strValue) ;
  }

  // Get by colnum
  public String get( int n )
  {

    // Unlike get(String), this version calls the getters, so a subclass that overrides a getter
    // changes what is returned here but not what get(String) returns. Any n outside 1 to 69, such
    // as 0, 70 or a negative value, falls through to null.
    if (n ==DB_COL_DBID)
      return getDBID() ;
    if (n ==DB_COL_QuoteID)
      return ("" + getQuoteID()) ;
    if (n ==DB_COL_LineNumber)
      return ("" + getLineNumber()) ;
    if (n ==DB_COL_LineUID)
      return ("" + getLineUID()) ;
    if (n ==DB_COL_ParentLineUID)
      return ("" + getParentLineUID()) ;
    // Calls the getter twice, once for the null test and once for the text, so a getter override
    // must return the same value on both calls.
    if (n ==DB_COL_BaseQuantity)
      return (getBaseQuantity() == null ? null : "" + getBaseQuantity().toString() );
    if (n ==DB_COL_QuantityCode)
      return getQuantityCode() ;
    if (n ==DB_COL_Type)
      return getType() ;
    if (n ==DB_COL_ManufacturerID)
      return getManufacturerID() ;
    if (n ==DB_COL_BuySell)
      return getBuySell() ;
    if (n ==DB_COL_FontStyle)
      return ("" + getFontStyle()) ;
    if (n ==DB_COL_PartNumber)
      return getPartNumber() ;
    if (n ==DB_COL_Description)
      return getDescription() ;
    if (n ==DB_COL_PartType)
      return getPartType() ;
    if (n ==DB_COL_PartQuantity)
      return getPartQuantity() ;
    if (n ==DB_COL_SpecifierStatus)
      return ("" + getSpecifierStatus()) ;
    if (n ==DB_COL_BookPrice)
      return (getBookPrice() == null ? null : "" + getBookPrice().toString() );
    if (n ==DB_COL_MFGOPrice)
      return (getMFGOPrice() == null ? null : "" + getMFGOPrice().toString() );
    if (n ==DB_COL_MFGOCommissionPD)
      return getMFGOCommissionPD() ;
    if (n ==DB_COL_MFGOCommission)
      return (getMFGOCommission() == null ? null : "" + getMFGOCommission().toString() );
    if (n ==DB_COL_MFGQuote)
      return getMFGQuote() ;
    // Formats the date with getD2S, the same formatting that get(String) applies to the field
    // directly.
    if (n ==DB_COL_MFGQuoteExpirationDate)
      return getD2S(getMFGQuoteExpirationDate()) ;
    if (n ==DB_COL_MFGPrice)
      return (getMFGPrice() == null ? null : "" + getMFGPrice().toString() );
    if (n ==DB_COL_MFGTargetPrice)
      return (getMFGTargetPrice() == null ? null : "" + getMFGTargetPrice().toString() );
    if (n ==DB_COL_MFGCommissionPD)
      return getMFGCommissionPD() ;
    if (n ==DB_COL_MFGCommission)
      return (getMFGCommission() == null ? null : "" + getMFGCommission().toString() );
    if (n ==DB_COL_DistributorFormula)
      return getDistributorFormula() ;
    if (n ==DB_COL_DistributorPrice)
      return (getDistributorPrice() == null ? null : "" + getDistributorPrice().toString() );
    if (n ==DB_COL_DistributorCommissionPD)
      return getDistributorCommissionPD() ;
    if (n ==DB_COL_DistributorCommission)
      return (getDistributorCommission() == null ? null : "" + getDistributorCommission().toString() );
    if (n ==DB_COL_OveragePercent)
      return (getOveragePercent() == null ? null : "" + getOveragePercent().toString() );
    if (n ==DB_COL_Level1Formula)
      return getLevel1Formula() ;
    if (n ==DB_COL_Level1)
      return (getLevel1() == null ? null : "" + getLevel1().toString() );
    if (n ==DB_COL_Level1CommissionPD)
      return getLevel1CommissionPD() ;
    if (n ==DB_COL_Level1Commission)
      return (getLevel1Commission() == null ? null : "" + getLevel1Commission().toString() );
    if (n ==DB_COL_Level2Formula)
      return getLevel2Formula() ;
    if (n ==DB_COL_Level2)
      return (getLevel2() == null ? null : "" + getLevel2().toString() );
    if (n ==DB_COL_Level2CommissionPD)
      return getLevel2CommissionPD() ;
    if (n ==DB_COL_Level2Commission)
      return (getLevel2Commission() == null ? null : "" + getLevel2Commission().toString() );
    if (n ==DB_COL_Level3Formula)
      return getLevel3Formula() ;
    if (n ==DB_COL_Level3)
      return (getLevel3() == null ? null : "" + getLevel3().toString() );
    if (n ==DB_COL_Level3CommissionPD)
      return getLevel3CommissionPD() ;
    if (n ==DB_COL_Level3Commission)
      return (getLevel3Commission() == null ? null : "" + getLevel3Commission().toString() );
    if (n ==DB_COL_Cost)
      return (getCost() == null ? null : "" + getCost().toString() );
    if (n ==DB_COL_LandedCost)
      return (getLandedCost() == null ? null : "" + getLandedCost().toString() );
    if (n ==DB_COL_AccountID)
      return getAccountID() ;
    if (n ==DB_COL_UnitQuantity)
      return getUnitQuantity() ;
    if (n ==DB_COL_UnitWeight)
      return (getUnitWeight() == null ? null : "" + getUnitWeight().toString() );
    if (n ==DB_COL_StandardCarton)
      return (getStandardCarton() == null ? null : "" + getStandardCarton().toString() );
    if (n ==DB_COL_LineNote)
      return getLineNote() ;
    if (n ==DB_COL_LineINote)
      return getLineINote() ;
    if (n ==DB_COL_Voltage)
      return getVoltage() ;
    if (n ==DB_COL_Finish)
      return getFinish() ;
    if (n ==DB_COL_WLamp)
      return getWLamp() ;
    if (n ==DB_COL_LotLink)
      return getLotLink() ;
    if (n ==DB_COL_Rep1Estimate)
      return getRep1Estimate() ;
    if (n ==DB_COL_Rep2Estimate)
      return getRep2Estimate() ;
    if (n ==DB_COL_Rep3Estimate)
      return getRep3Estimate() ;
    if (n ==DB_COL_Rep4Estimate)
      return getRep4Estimate() ;
    if (n ==DB_COL_Rep5Estimate)
      return getRep5Estimate() ;
    if (n ==DB_COL_PartsListDBID)
      return getPartsListDBID() ;
    if (n ==DB_COL_PartsListID)
      return getPartsListID() ;
    if (n ==DB_COL_PriceLevel)
      return ("" + getPriceLevel()) ;
    if (n ==DB_COL_WorkHourEstimate)
      return (getWorkHourEstimate() == null ? null : "" + getWorkHourEstimate().toString() );
    if (n ==DB_COL_SpecdManufacturerID)
      return getSpecdManufacturerID() ;
    if (n ==DB_COL_SpecdPartNumber)
      return getSpecdPartNumber() ;
    if (n ==DB_COL_SpecdNOTES)
      return getSpecdNOTES() ;
    if (n ==DB_COL_BuildAttributes)
      return getBuildAttributes() ;
    if (n ==DB_COL_LeadTime)
      return getLeadTime() ;

    // Null for an index outside the constants. Callers looping from 1 to DB_COL_LeadTime never
    // reach this for lack of a match.
    return null ;
  } ;

 /*
  This represents the field length for the column.  A -1 represents
  a text field or some other field where the length of the column
  is virtually limitless
  */
  public int getFieldLength( int n )
  {

    // For string columns, each length equals the maximum that the matching setter passes to
    // testLenAndSet (PartNumber 256, Rep1Estimate 8). For BigDecimal columns, it equals the
    // precision passed to doBDRounding in insert and update (BookPrice 14, OveragePercent 5). Int
    // and date columns also return -1, as does any unknown n, so -1 alone does not mean a text
    // column.
    if (n ==DB_COL_DBID)
      return 32 ;
    // The four int columns have no character width, so they share the -1 used for unbounded text.
    if (n ==DB_COL_QuoteID)
      return -1 ;
    if (n ==DB_COL_LineNumber)
      return -1 ;
    if (n ==DB_COL_LineUID)
      return -1 ;
    if (n ==DB_COL_ParentLineUID)
      return -1 ;
    // 12 is the same number insert and update pass to doBDRounding as BaseQuantity's precision,
    // with scale 2.
    if (n ==DB_COL_BaseQuantity)
      return 12 ;
    if (n ==DB_COL_QuantityCode)
      return 1 ;
    if (n ==DB_COL_Type)
      return 32 ;
    if (n ==DB_COL_ManufacturerID)
      return 32 ;
    if (n ==DB_COL_BuySell)
      return 1 ;
    if (n ==DB_COL_FontStyle)
      return -1 ;
    if (n ==DB_COL_PartNumber)
      return 256 ;
    if (n ==DB_COL_Description)
      return -1 ;
    if (n ==DB_COL_PartType)
      return 1 ;
    if (n ==DB_COL_PartQuantity)
      return 3 ;
    if (n ==DB_COL_SpecifierStatus)
      return -1 ;
    if (n ==DB_COL_BookPrice)
      return 14 ;
    if (n ==DB_COL_MFGOPrice)
      return 14 ;
    if (n ==DB_COL_MFGOCommissionPD)
      return 1 ;
    if (n ==DB_COL_MFGOCommission)
      return 10 ;
    if (n ==DB_COL_MFGQuote)
      return 32 ;
    if (n ==DB_COL_MFGQuoteExpirationDate)
      return -1 ;
    if (n ==DB_COL_MFGPrice)
      return 14 ;
    if (n ==DB_COL_MFGTargetPrice)
      return 14 ;
    if (n ==DB_COL_MFGCommissionPD)
      return 1 ;
    if (n ==DB_COL_MFGCommission)
      return 10 ;
    if (n ==DB_COL_DistributorFormula)
      return 32 ;
    if (n ==DB_COL_DistributorPrice)
      return 14 ;
    if (n ==DB_COL_DistributorCommissionPD)
      return 1 ;
    if (n ==DB_COL_DistributorCommission)
      return 10 ;
    // 5 matches the precision OveragePercent gets in doBDRounding, with scale 2, so 123.45 uses
    // all five digits.
    if (n ==DB_COL_OveragePercent)
      return 5 ;
    if (n ==DB_COL_Level1Formula)
      return 32 ;
    if (n ==DB_COL_Level1)
      return 14 ;
    if (n ==DB_COL_Level1CommissionPD)
      return 1 ;
    if (n ==DB_COL_Level1Commission)
      return 10 ;
    if (n ==DB_COL_Level2Formula)
      return 32 ;
    if (n ==DB_COL_Level2)
      return 14 ;
    if (n ==DB_COL_Level2CommissionPD)
      return 1 ;
    if (n ==DB_COL_Level2Commission)
      return 10 ;
    if (n ==DB_COL_Level3Formula)
      return 32 ;
    if (n ==DB_COL_Level3)
      return 14 ;
    if (n ==DB_COL_Level3CommissionPD)
      return 1 ;
    if (n ==DB_COL_Level3Commission)
      return 10 ;
    if (n ==DB_COL_Cost)
      return 10 ;
    if (n ==DB_COL_LandedCost)
      return 10 ;
    if (n ==DB_COL_AccountID)
      return 32 ;
    if (n ==DB_COL_UnitQuantity)
      return 1 ;
    if (n ==DB_COL_UnitWeight)
      return 10 ;
    if (n ==DB_COL_StandardCarton)
      return 10 ;
    if (n ==DB_COL_LineNote)
      return -1 ;
    if (n ==DB_COL_LineINote)
      return -1 ;
    if (n ==DB_COL_Voltage)
      return 32 ;
    if (n ==DB_COL_Finish)
      return 32 ;
    if (n ==DB_COL_WLamp)
      return 32 ;
    if (n ==DB_COL_LotLink)
      return 32 ;
    if (n ==DB_COL_Rep1Estimate)
      return 8 ;
    if (n ==DB_COL_Rep2Estimate)
      return 8 ;
    if (n ==DB_COL_Rep3Estimate)
      return 8 ;
    if (n ==DB_COL_Rep4Estimate)
      return 8 ;
    if (n ==DB_COL_Rep5Estimate)
      return 8 ;
    if (n ==DB_COL_PartsListDBID)
      return 32 ;
    if (n ==DB_COL_PartsListID)
      return 32 ;
    if (n ==DB_COL_PriceLevel)
      return -1 ;
    // 7 matches WorkHourEstimate's precision in doBDRounding, with scale 2, which leaves five
    // digits before the point.
    if (n ==DB_COL_WorkHourEstimate)
      return 7 ;
    if (n ==DB_COL_SpecdManufacturerID)
      return 32 ;
    if (n ==DB_COL_SpecdPartNumber)
      return 256 ;
    if (n ==DB_COL_SpecdNOTES)
      return 256 ;
    if (n ==DB_COL_BuildAttributes)
      return -1 ;
    if (n ==DB_COL_LeadTime)
      return 32 ;

    // The fallback is the same -1 used for unbounded columns, so a bad index cannot be told from a
    // column without a limit.
    return -1 ;
  } ;

 /*
  This represents the field length for the column by the named column.  A -1 represents
  a text field or some other field where the length of the column
  is virtually limitless
  */
  public int getFieldLength( String strName )
  {

    // Holds the same table as the index version, keyed by case-insensitive name. The two must be
    // kept equal to each other and to the lengths in the setters. A null strName throws
    // NullPointerException.
    if (strName.compareToIgnoreCase("DBID") == 0)
      return 32 ;
    if (strName.compareToIgnoreCase("QuoteID") == 0)
      return -1 ;
    if (strName.compareToIgnoreCase("LineNumber") == 0)
      return -1 ;
    if (strName.compareToIgnoreCase("LineUID") == 0)
      return -1 ;
    if (strName.compareToIgnoreCase("ParentLineUID") == 0)
      return -1 ;
    if (strName.compareToIgnoreCase("BaseQuantity") == 0)
      return 12 ;
    if (strName.compareToIgnoreCase("QuantityCode") == 0)
      return 1 ;
    if (strName.compareToIgnoreCase("Type") == 0)
      return 32 ;
    if (strName.compareToIgnoreCase("ManufacturerID") == 0)
      return 32 ;
    if (strName.compareToIgnoreCase("BuySell") == 0)
      return 1 ;
    if (strName.compareToIgnoreCase("FontStyle") == 0)
      return -1 ;
    if (strName.compareToIgnoreCase("PartNumber") == 0)
      return 256 ;
    if (strName.compareToIgnoreCase("Description") == 0)
      return -1 ;
    if (strName.compareToIgnoreCase("PartType") == 0)
      return 1 ;
    if (strName.compareToIgnoreCase("PartQuantity") == 0)
      return 3 ;
    if (strName.compareToIgnoreCase("SpecifierStatus") == 0)
      return -1 ;
    if (strName.compareToIgnoreCase("BookPrice") == 0)
      return 14 ;
    if (strName.compareToIgnoreCase("MFGOPrice") == 0)
      return 14 ;
    if (strName.compareToIgnoreCase("MFGOCommissionPD") == 0)
      return 1 ;
    if (strName.compareToIgnoreCase("MFGOCommission") == 0)
      return 10 ;
    if (strName.compareToIgnoreCase("MFGQuote") == 0)
      return 32 ;
    if (strName.compareToIgnoreCase("MFGQuoteExpirationDate") == 0)
      return -1 ;
    if (strName.compareToIgnoreCase("MFGPrice") == 0)
      return 14 ;
    if (strName.compareToIgnoreCase("MFGTargetPrice") == 0)
      return 14 ;
    if (strName.compareToIgnoreCase("MFGCommissionPD") == 0)
      return 1 ;
    if (strName.compareToIgnoreCase("MFGCommission") == 0)
      return 10 ;
    if (strName.compareToIgnoreCase("DistributorFormula") == 0)
      return 32 ;
    if (strName.compareToIgnoreCase("DistributorPrice") == 0)
      return 14 ;
    if (strName.compareToIgnoreCase("DistributorCommissionPD") == 0)
      return 1 ;
    if (strName.compareToIgnoreCase("DistributorCommission") == 0)
      return 10 ;
    if (strName.compareToIgnoreCase("OveragePercent") == 0)
      return 5 ;
    if (strName.compareToIgnoreCase("Level1Formula") == 0)
      return 32 ;
    if (strName.compareToIgnoreCase("Level1") == 0)
      return 14 ;
    if (strName.compareToIgnoreCase("Level1CommissionPD") == 0)
      return 1 ;
    if (strName.compareToIgnoreCase("Level1Commission") == 0)
      return 10 ;
    if (strName.compareToIgnoreCase("Level2Formula") == 0)
      return 32 ;
    if (strName.compareToIgnoreCase("Level2") == 0)
      return 14 ;
    if (strName.compareToIgnoreCase("Level2CommissionPD") == 0)
      return 1 ;
    if (strName.compareToIgnoreCase("Level2Commission") == 0)
      return 10 ;
    if (strName.compareToIgnoreCase("Level3Formula") == 0)
      return 32 ;
    if (strName.compareToIgnoreCase("Level3") == 0)
      return 14 ;
    if (strName.compareToIgnoreCase("Level3CommissionPD") == 0)
      return 1 ;
    if (strName.compareToIgnoreCase("Level3Commission") == 0)
      return 10 ;
    if (strName.compareToIgnoreCase("Cost") == 0)
      return 10 ;
    if (strName.compareToIgnoreCase("LandedCost") == 0)
      return 10 ;
    if (strName.compareToIgnoreCase("AccountID") == 0)
      return 32 ;
    if (strName.compareToIgnoreCase("UnitQuantity") == 0)
      return 1 ;
    if (strName.compareToIgnoreCase("UnitWeight") == 0)
      return 10 ;
    if (strName.compareToIgnoreCase("StandardCarton") == 0)
      return 10 ;
    if (strName.compareToIgnoreCase("LineNote") == 0)
      return -1 ;
    if (strName.compareToIgnoreCase("LineINote") == 0)
      return -1 ;
    if (strName.compareToIgnoreCase("Voltage") == 0)
      return 32 ;
    if (strName.compareToIgnoreCase("Finish") == 0)
      return 32 ;
    if (strName.compareToIgnoreCase("WLamp") == 0)
      return 32 ;
    if (strName.compareToIgnoreCase("LotLink") == 0)
      return 32 ;
    if (strName.compareToIgnoreCase("Rep1Estimate") == 0)
      return 8 ;
    if (strName.compareToIgnoreCase("Rep2Estimate") == 0)
      return 8 ;
    if (strName.compareToIgnoreCase("Rep3Estimate") == 0)
      return 8 ;
    if (strName.compareToIgnoreCase("Rep4Estimate") == 0)
      return 8 ;
    if (strName.compareToIgnoreCase("Rep5Estimate") == 0)
      return 8 ;
    if (strName.compareToIgnoreCase("PartsListDBID") == 0)
      return 32 ;
    if (strName.compareToIgnoreCase("PartsListID") == 0)
      return 32 ;
    if (strName.compareToIgnoreCase("PriceLevel") == 0)
      return -1 ;
    if (strName.compareToIgnoreCase("WorkHourEstimate") == 0)
      return 7 ;
    if (strName.compareToIgnoreCase("SpecdManufacturerID") == 0)
      return 32 ;
    if (strName.compareToIgnoreCase("SpecdPartNumber") == 0)
      return 256 ;
    if (strName.compareToIgnoreCase("SpecdNOTES") == 0)
      return 256 ;
    if (strName.compareToIgnoreCase("BuildAttributes") == 0)
      return -1 ;
    if (strName.compareToIgnoreCase("LeadTime") == 0)
      return 32 ;

    // An unknown name returns -1, as the index version does for an unknown index.
    return -1 ;
  } ;

  public void set( int n, String strValue )
  {

    // The index twin of setByName. It converts text the same way per column, uses the same setters
    // and is also a no-op for an unknown index. Paired with get(int), it lets callers copy a row
    // column by column over 1 to 69.
    if (n ==DB_COL_DBID)
      setDBID(strValue) ;
    if (n ==DB_COL_QuoteID)
      setQuoteID(intOrZero(strValue)) ;
    if (n ==DB_COL_LineNumber)
      setLineNumber(intOrZero(strValue)) ;
    if (n ==DB_COL_LineUID)
      setLineUID(intOrZero(strValue)) ;
    if (n ==DB_COL_ParentLineUID)
      setParentLineUID(intOrZero(strValue)) ;
    if (n ==DB_COL_BaseQuantity)
      setBaseQuantity(bdOrZero(strValue)) ;
    if (n ==DB_COL_QuantityCode)
      setQuantityCode(strValue) ;
    if (n ==DB_COL_Type)
      setType(strValue) ;
    if (n ==DB_COL_ManufacturerID)
      setManufacturerID(strValue) ;
    if (n ==DB_COL_BuySell)
      setBuySell(strValue) ;
    if (n ==DB_COL_FontStyle)
      setFontStyle(intOrZero(strValue)) ;
    if (n ==DB_COL_PartNumber)
      setPartNumber(strValue) ;
    if (n ==DB_COL_Description)
      setDescription(strValue) ;
    if (n ==DB_COL_PartType)
      setPartType(strValue) ;
    if (n ==DB_COL_PartQuantity)
      setPartQuantity(strValue) ;
    if (n ==DB_COL_SpecifierStatus)
      setSpecifierStatus(intOrZero(strValue)) ;
    if (n ==DB_COL_BookPrice)
      setBookPrice(bdOrZero(strValue)) ;
    if (n ==DB_COL_MFGOPrice)
      setMFGOPrice(bdOrZero(strValue)) ;
    if (n ==DB_COL_MFGOCommissionPD)
      setMFGOCommissionPD(strValue) ;
    if (n ==DB_COL_MFGOCommission)
      setMFGOCommission(bdOrZero(strValue)) ;
    if (n ==DB_COL_MFGQuote)
      setMFGQuote(strValue) ;
    if (n ==DB_COL_MFGQuoteExpirationDate)
      setMFGQuoteExpirationDate(getS2D(strValue)) ;
    if (n ==DB_COL_MFGPrice)
      setMFGPrice(bdOrZero(strValue)) ;
    if (n ==DB_COL_MFGTargetPrice)
      setMFGTargetPrice(bdOrZero(strValue)) ;
    if (n ==DB_COL_MFGCommissionPD)
      setMFGCommissionPD(strValue) ;
    if (n ==DB_COL_MFGCommission)
      setMFGCommission(bdOrZero(strValue)) ;
    if (n ==DB_COL_DistributorFormula)
      setDistributorFormula(strValue) ;
    if (n ==DB_COL_DistributorPrice)
      setDistributorPrice(bdOrZero(strValue)) ;
    if (n ==DB_COL_DistributorCommissionPD)
      setDistributorCommissionPD(strValue) ;
    if (n ==DB_COL_DistributorCommission)
      setDistributorCommission(bdOrZero(strValue)) ;
    if (n ==DB_COL_OveragePercent)
      setOveragePercent(bdOrZero(strValue)) ;
    if (n ==DB_COL_Level1Formula)
      setLevel1Formula(strValue) ;
    if (n ==DB_COL_Level1)
      setLevel1(bdOrZero(strValue)) ;
    if (n ==DB_COL_Level1CommissionPD)
      setLevel1CommissionPD(strValue) ;
    if (n ==DB_COL_Level1Commission)
      setLevel1Commission(bdOrZero(strValue)) ;
    if (n ==DB_COL_Level2Formula)
      setLevel2Formula(strValue) ;
    if (n ==DB_COL_Level2)
      setLevel2(bdOrZero(strValue)) ;
    if (n ==DB_COL_Level2CommissionPD)
      setLevel2CommissionPD(strValue) ;
    if (n ==DB_COL_Level2Commission)
      setLevel2Commission(bdOrZero(strValue)) ;
    if (n ==DB_COL_Level3Formula)
      setLevel3Formula(strValue) ;
    if (n ==DB_COL_Level3)
      setLevel3(bdOrZero(strValue)) ;
    if (n ==DB_COL_Level3CommissionPD)
      setLevel3CommissionPD(strValue) ;
    if (n ==DB_COL_Level3Commission)
      setLevel3Commission(bdOrZero(strValue)) ;
    if (n ==DB_COL_Cost)
      setCost(bdOrZero(strValue)) ;
    if (n ==DB_COL_LandedCost)
      setLandedCost(bdOrZero(strValue)) ;
    if (n ==DB_COL_AccountID)
      setAccountID(strValue) ;
    if (n ==DB_COL_UnitQuantity)
      setUnitQuantity(strValue) ;
    if (n ==DB_COL_UnitWeight)
      setUnitWeight(bdOrZero(strValue)) ;
    if (n ==DB_COL_StandardCarton)
      setStandardCarton(bdOrZero(strValue)) ;
    if (n ==DB_COL_LineNote)
      setLineNote(strValue) ;
    if (n ==DB_COL_LineINote)
      setLineINote(strValue) ;
    if (n ==DB_COL_Voltage)
      setVoltage(strValue) ;
    if (n ==DB_COL_Finish)
      setFinish(strValue) ;
    if (n ==DB_COL_WLamp)
      setWLamp(strValue) ;
    if (n ==DB_COL_LotLink)
      setLotLink(strValue) ;
    if (n ==DB_COL_Rep1Estimate)
      setRep1Estimate(strValue) ;
    if (n ==DB_COL_Rep2Estimate)
      setRep2Estimate(strValue) ;
    if (n ==DB_COL_Rep3Estimate)
      setRep3Estimate(strValue) ;
    if (n ==DB_COL_Rep4Estimate)
      setRep4Estimate(strValue) ;
    if (n ==DB_COL_Rep5Estimate)
      setRep5Estimate(strValue) ;
    if (n ==DB_COL_PartsListDBID)
      setPartsListDBID(strValue) ;
    if (n ==DB_COL_PartsListID)
      setPartsListID(strValue) ;
    if (n ==DB_COL_PriceLevel)
      setPriceLevel(intOrZero(strValue)) ;
    if (n ==DB_COL_WorkHourEstimate)
      setWorkHourEstimate(bdOrZero(strValue)) ;
    if (n ==DB_COL_SpecdManufacturerID)
      setSpecdManufacturerID(strValue) ;
    if (n ==DB_COL_SpecdPartNumber)
      setSpecdPartNumber(strValue) ;
    if (n ==DB_COL_SpecdNOTES)
      setSpecdNOTES(strValue) ;
    if (n ==DB_COL_BuildAttributes)
      setBuildAttributes(strValue) ;
    if (n ==DB_COL_LeadTime)
      setLeadTime(strValue) ;

  }

  /**
   * The instance method delegates to the static one, so code holding an object and code holding
   * only the class get the same list and hence the same column positions.
   */
  public String getSelectList()
  {
      return getSelectListS() ;
  }

  public static String getSelectListS()
  {
      // The column order in this literal is what gives each DB_COL_ constant its meaning in
      // set(ResultSet). The insert method repeats the same literal, and update repeats it with =?
      // after each name, so all three must change together.
      return conditionSelectListS("DBID,QUOTEID,LINENUMBER,LINEUID,PARENTLINEUID,BASEQUANTITY,QUANTITYCODE,TYPE,MANUFACTURERID,BUYSELL,FONTSTYLE,PARTNUMBER,DESCRIPTION,PARTTYPE,PARTQUANTITY,SPECIFIERSTATUS,BOOKPRICE,MFGOPRICE,MFGOCOMMISSIONPD,MFGOCOMMISSION,MFGQUOTE,MFGQUOTEEXPIRATIONDATE,MFGPRICE,MFGTARGETPRICE,MFGCOMMISSIONPD,MFGCOMMISSION,DISTRIBUTORFORMULA,DISTRIBUTORPRICE,DISTRIBUTORCOMMISSIONPD,DISTRIBUTORCOMMISSION,OVERAGEPERCENT,LEVEL1FORMULA,LEVEL1,LEVEL1COMMISSIONPD,LEVEL1COMMISSION,LEVEL2FORMULA,LEVEL2,LEVEL2COMMISSIONPD,LEVEL2COMMISSION,LEVEL3FORMULA,LEVEL3,LEVEL3COMMISSIONPD,LEVEL3COMMISSION,COST,LANDEDCOST,ACCOUNTID,UNITQUANTITY,UNITWEIGHT,STANDARDCARTON,LINENOTE,LINEINOTE,VOLTAGE,FINISH,WLAMP,LOTLINK,REP1ESTIMATE,REP2ESTIMATE,REP3ESTIMATE,REP4ESTIMATE,REP5ESTIMATE,PARTSLISTDBID,PARTSLISTID,PRICELEVEL,WORKHOURESTIMATE,SPECDMANUFACTURERID,SPECDPARTNUMBER,SPECDNOTES,BUILDATTRIBUTES,LEADTIME") ;
  }

  public String getTableName()
  {
      // Must equal the literal in getTableNameS. Instance writes use this one, while getAllRowsR
      // and getMatchingRowsR use the static one.
      return "CHSC_QUOTELINE" ;
  }

  public static String getTableNameS()
  {
      return "CHSC_QUOTELINE" ;
  }

 /*
  * Clears all values of primitive data fields to the "agreed upon"
  * blank or NULL state.
  *
  * If passed a non-null connection, will attempt to obtain the Db
  * server's time to load into datetime stamps in the class.
  */
  public void clear( Connection conn )
    throws SQLException
  {
    // Marks the object as new but leaves bDirty and the key copies as they were. After clearing a
    // loaded object, update and delete still aim at the row it was loaded from, and bDirty may
    // still be true from earlier edits.
    bNew = true ;

    // Blanks are non-null: "" for strings, 0 for ints and BigDecimal.ZERO for decimals. A freshly
    // cleared object can therefore have every String and BigDecimal getter dereferenced, which is
    // not true after set(ResultSet).
    strDBID = "" ;
    nQuoteID = 0 ;
    nLineNumber = 0 ;
    nLineUID = 0 ;
    nParentLineUID = 0 ;
    bdBaseQuantity = BigDecimal.ZERO ;
    strQuantityCode = "" ;
    strType = "" ;
    strManufacturerID = "" ;
    strBuySell = "" ;
    nFontStyle = 0 ;
    strPartNumber = "" ;
    strDescription = "" ;
    strPartType = "" ;
    strPartQuantity = "" ;
    nSpecifierStatus = 0 ;
    bdBookPrice = BigDecimal.ZERO ;
    bdMFGOPrice = BigDecimal.ZERO ;
    strMFGOCommissionPD = "" ;
    bdMFGOCommission = BigDecimal.ZERO ;
    strMFGQuote = "" ;
    // The only assignment here that uses conn, and so the only one that depends on whether a
    // connection was passed.
    dateMFGQuoteExpirationDate = getDBTime(conn) ;
    bdMFGPrice = BigDecimal.ZERO ;
    bdMFGTargetPrice = BigDecimal.ZERO ;
    strMFGCommissionPD = "" ;
    bdMFGCommission = BigDecimal.ZERO ;
    strDistributorFormula = "" ;
    bdDistributorPrice = BigDecimal.ZERO ;
    strDistributorCommissionPD = "" ;
    bdDistributorCommission = BigDecimal.ZERO ;
    bdOveragePercent = BigDecimal.ZERO ;
    strLevel1Formula = "" ;
    bdLevel1 = BigDecimal.ZERO ;
    strLevel1CommissionPD = "" ;
    bdLevel1Commission = BigDecimal.ZERO ;
    strLevel2Formula = "" ;
    bdLevel2 = BigDecimal.ZERO ;
    strLevel2CommissionPD = "" ;
    bdLevel2Commission = BigDecimal.ZERO ;
    strLevel3Formula = "" ;
    bdLevel3 = BigDecimal.ZERO ;
    strLevel3CommissionPD = "" ;
    bdLevel3Commission = BigDecimal.ZERO ;
    bdCost = BigDecimal.ZERO ;
    bdLandedCost = BigDecimal.ZERO ;
    strAccountID = "" ;
    strUnitQuantity = "" ;
    bdUnitWeight = BigDecimal.ZERO ;
    bdStandardCarton = BigDecimal.ZERO ;
    strLineNote = "" ;
    strLineINote = "" ;
    strVoltage = "" ;
    strFinish = "" ;
    strWLamp = "" ;
    strLotLink = "" ;
    strRep1Estimate = "" ;
    strRep2Estimate = "" ;
    strRep3Estimate = "" ;
    strRep4Estimate = "" ;
    strRep5Estimate = "" ;
    strPartsListDBID = "" ;
    strPartsListID = "" ;
    nPriceLevel = 0 ;
    bdWorkHourEstimate = BigDecimal.ZERO ;
    strSpecdManufacturerID = "" ;
    strSpecdPartNumber = "" ;
    strSpecdNOTES = "" ;
    strBuildAttributes = "" ;
    strLeadTime = "" ;

  }

 /*
  * Clears only the primary key fields to the "agreed upon"
  * blank or NULL state.
  */
  public void clearKeys( Connection conn )
    throws SQLException
  {

    // Resets only the three key fields and bNew. All other fields keep their values, so a loaded
    // row can be given new key values and written with insert. bDirty and the key copies are not
    // touched.
    bNew = true ;

    strDBID = "" ;
    nQuoteID = 0 ;
    nLineNumber = 0 ;
  }

 /*
  * Loads all values of the object from the contents of the
  * current row of a resultset
  */
  public void set( ResultSet res )
    throws SQLException
  {

    // Both flags are cleared before any column is read. If a read throws partway, the object is
    // left with the flags cleared and only some fields replaced.
    bNew = false ;
    bDirty = false ;

    // Each string is right-trimmed only when not null, so a NULL column stays null rather than
    // becoming "". Values stored through setters are not trimmed; they pass through testLenAndSet
    // instead.
    strDBID = res.getString(DB_COL_DBID) ;
    if (strDBID != null)
      strDBID = StringExtras.rtrim( strDBID ) ;
    // getInt yields 0 for SQL NULL, so these int fields are never null and a missing value cannot
    // be told from 0.
    nQuoteID = res.getInt(DB_COL_QuoteID) ;
    nLineNumber = res.getInt(DB_COL_LineNumber) ;
    nLineUID = res.getInt(DB_COL_LineUID) ;
    nParentLineUID = res.getInt(DB_COL_ParentLineUID) ;
    // getBigDecimal yields null for SQL NULL, unlike the BigDecimal.ZERO that clear uses, so a
    // getter on a loaded object may return null.
    bdBaseQuantity = res.getBigDecimal(DB_COL_BaseQuantity) ;
    strQuantityCode = res.getString(DB_COL_QuantityCode) ;
    if (strQuantityCode != null)
      strQuantityCode = StringExtras.rtrim( strQuantityCode ) ;
    strType = res.getString(DB_COL_Type) ;
    if (strType != null)
      strType = StringExtras.rtrim( strType ) ;
    strManufacturerID = res.getString(DB_COL_ManufacturerID) ;
    if (strManufacturerID != null)
      strManufacturerID = StringExtras.rtrim( strManufacturerID ) ;
    strBuySell = res.getString(DB_COL_BuySell) ;
    if (strBuySell != null)
      strBuySell = StringExtras.rtrim( strBuySell ) ;
    nFontStyle = res.getInt(DB_COL_FontStyle) ;
    strPartNumber = res.getString(DB_COL_PartNumber) ;
    if (strPartNumber != null)
      strPartNumber = StringExtras.rtrim( strPartNumber ) ;
    strDescription = res.getString(DB_COL_Description) ;
    if (strDescription != null)
      strDescription = StringExtras.rtrim( strDescription ) ;
    strPartType = res.getString(DB_COL_PartType) ;
    if (strPartType != null)
      strPartType = StringExtras.rtrim( strPartType ) ;
    strPartQuantity = res.getString(DB_COL_PartQuantity) ;
    if (strPartQuantity != null)
      strPartQuantity = StringExtras.rtrim( strPartQuantity ) ;
    nSpecifierStatus = res.getInt(DB_COL_SpecifierStatus) ;
    bdBookPrice = res.getBigDecimal(DB_COL_BookPrice) ;
    bdMFGOPrice = res.getBigDecimal(DB_COL_MFGOPrice) ;
    strMFGOCommissionPD = res.getString(DB_COL_MFGOCommissionPD) ;
    if (strMFGOCommissionPD != null)
      strMFGOCommissionPD = StringExtras.rtrim( strMFGOCommissionPD ) ;
    bdMFGOCommission = res.getBigDecimal(DB_COL_MFGOCommission) ;
    strMFGQuote = res.getString(DB_COL_MFGQuote) ;
    if (strMFGQuote != null)
      strMFGQuote = StringExtras.rtrim( strMFGQuote ) ;
    // getTimestamp returns a java.sql.Timestamp, a subclass of Date, so the field can hold it
    // directly. A NULL column leaves null.
    dateMFGQuoteExpirationDate = res.getTimestamp(DB_COL_MFGQuoteExpirationDate) ;
    bdMFGPrice = res.getBigDecimal(DB_COL_MFGPrice) ;
    bdMFGTargetPrice = res.getBigDecimal(DB_COL_MFGTargetPrice) ;
    strMFGCommissionPD = res.getString(DB_COL_MFGCommissionPD) ;
    if (strMFGCommissionPD != null)
      strMFGCommissionPD = StringExtras.rtrim( strMFGCommissionPD ) ;
    bdMFGCommission = res.getBigDecimal(DB_COL_MFGCommission) ;
    strDistributorFormula = res.getString(DB_COL_DistributorFormula) ;
    if (strDistributorFormula != null)
      strDistributorFormula = StringExtras.rtrim( strDistributorFormula ) ;
    bdDistributorPrice = res.getBigDecimal(DB_COL_DistributorPrice) ;
    strDistributorCommissionPD = res.getString(DB_COL_DistributorCommissionPD) ;
    if (strDistributorCommissionPD != null)
      strDistributorCommissionPD = StringExtras.rtrim( strDistributorCommissionPD ) ;
    bdDistributorCommission = res.getBigDecimal(DB_COL_DistributorCommission) ;
    bdOveragePercent = res.getBigDecimal(DB_COL_OveragePercent) ;
    strLevel1Formula = res.getString(DB_COL_Level1Formula) ;
    if (strLevel1Formula != null)
      strLevel1Formula = StringExtras.rtrim( strLevel1Formula ) ;
    bdLevel1 = res.getBigDecimal(DB_COL_Level1) ;
    strLevel1CommissionPD = res.getString(DB_COL_Level1CommissionPD) ;
    if (strLevel1CommissionPD != null)
      strLevel1CommissionPD = StringExtras.rtrim( strLevel1CommissionPD ) ;
    bdLevel1Commission = res.getBigDecimal(DB_COL_Level1Commission) ;
    strLevel2Formula = res.getString(DB_COL_Level2Formula) ;
    if (strLevel2Formula != null)
      strLevel2Formula = StringExtras.rtrim( strLevel2Formula ) ;
    bdLevel2 = res.getBigDecimal(DB_COL_Level2) ;
    strLevel2CommissionPD = res.getString(DB_COL_Level2CommissionPD) ;
    if (strLevel2CommissionPD != null)
      strLevel2CommissionPD = StringExtras.rtrim( strLevel2CommissionPD ) ;
    bdLevel2Commission = res.getBigDecimal(DB_COL_Level2Commission) ;
    strLevel3Formula = res.getString(DB_COL_Level3Formula) ;
    if (strLevel3Formula != null)
      strLevel3Formula = StringExtras.rtrim( strLevel3Formula ) ;
    bdLevel3 = res.getBigDecimal(DB_COL_Level3) ;
    strLevel3CommissionPD = res.getString(DB_COL_Level3CommissionPD) ;
    if (strLevel3CommissionPD != null)
      strLevel3CommissionPD = StringExtras.rtrim( strLevel3CommissionPD ) ;
    bdLevel3Commission = res.getBigDecimal(DB_COL_Level3Commission) ;
    bdCost = res.getBigDecimal(DB_COL_Cost) ;
    bdLandedCost = res.getBigDecimal(DB_COL_LandedCost) ;
    strAccountID = res.getString(DB_COL_AccountID) ;
    if (strAccountID != null)
      strAccountID = StringExtras.rtrim( strAccountID ) ;
    strUnitQuantity = res.getString(DB_COL_UnitQuantity) ;
    if (strUnitQuantity != null)
      strUnitQuantity = StringExtras.rtrim( strUnitQuantity ) ;
    bdUnitWeight = res.getBigDecimal(DB_COL_UnitWeight) ;
    bdStandardCarton = res.getBigDecimal(DB_COL_StandardCarton) ;
    strLineNote = res.getString(DB_COL_LineNote) ;
    if (strLineNote != null)
      strLineNote = StringExtras.rtrim( strLineNote ) ;
    strLineINote = res.getString(DB_COL_LineINote) ;
    if (strLineINote != null)
      strLineINote = StringExtras.rtrim( strLineINote ) ;
    strVoltage = res.getString(DB_COL_Voltage) ;
    if (strVoltage != null)
      strVoltage = StringExtras.rtrim( strVoltage ) ;
    strFinish = res.getString(DB_COL_Finish) ;
    if (strFinish != null)
      strFinish = StringExtras.rtrim( strFinish ) ;
    strWLamp = res.getString(DB_COL_WLamp) ;
    if (strWLamp != null)
      strWLamp = StringExtras.rtrim( strWLamp ) ;
    strLotLink = res.getString(DB_COL_LotLink) ;
    if (strLotLink != null)
      strLotLink = StringExtras.rtrim( strLotLink ) ;
    strRep1Estimate = res.getString(DB_COL_Rep1Estimate) ;
    if (strRep1Estimate != null)
      strRep1Estimate = StringExtras.rtrim( strRep1Estimate ) ;
    strRep2Estimate = res.getString(DB_COL_Rep2Estimate) ;
    if (strRep2Estimate != null)
      strRep2Estimate = StringExtras.rtrim( strRep2Estimate ) ;
    strRep3Estimate = res.getString(DB_COL_Rep3Estimate) ;
    if (strRep3Estimate != null)
      strRep3Estimate = StringExtras.rtrim( strRep3Estimate ) ;
    strRep4Estimate = res.getString(DB_COL_Rep4Estimate) ;
    if (strRep4Estimate != null)
      strRep4Estimate = StringExtras.rtrim( strRep4Estimate ) ;
    strRep5Estimate = res.getString(DB_COL_Rep5Estimate) ;
    if (strRep5Estimate != null)
      strRep5Estimate = StringExtras.rtrim( strRep5Estimate ) ;
    strPartsListDBID = res.getString(DB_COL_PartsListDBID) ;
    if (strPartsListDBID != null)
      strPartsListDBID = StringExtras.rtrim( strPartsListDBID ) ;
    strPartsListID = res.getString(DB_COL_PartsListID) ;
    if (strPartsListID != null)
      strPartsListID = StringExtras.rtrim( strPartsListID ) ;
    nPriceLevel = res.getInt(DB_COL_PriceLevel) ;
    bdWorkHourEstimate = res.getBigDecimal(DB_COL_WorkHourEstimate) ;
    strSpecdManufacturerID = res.getString(DB_COL_SpecdManufacturerID) ;
    if (strSpecdManufacturerID != null)
      strSpecdManufacturerID = StringExtras.rtrim( strSpecdManufacturerID ) ;
    strSpecdPartNumber = res.getString(DB_COL_SpecdPartNumber) ;
    if (strSpecdPartNumber != null)
      strSpecdPartNumber = StringExtras.rtrim( strSpecdPartNumber ) ;
    strSpecdNOTES = res.getString(DB_COL_SpecdNOTES) ;
    if (strSpecdNOTES != null)
      strSpecdNOTES = StringExtras.rtrim( strSpecdNOTES ) ;
    strBuildAttributes = res.getString(DB_COL_BuildAttributes) ;
    if (strBuildAttributes != null)
      strBuildAttributes = StringExtras.rtrim( strBuildAttributes ) ;
    strLeadTime = res.getString(DB_COL_LeadTime) ;
    if (strLeadTime != null)
      strLeadTime = StringExtras.rtrim( strLeadTime ) ;

    // The key copies are taken after trimming, so the WHERE built by getWhereFilter uses the
    // trimmed DBID. For example, a stored "AB  " loads as "AB", and the filter then names "AB".
    strKeyDBID = strDBID ;
    nKeyQuoteID = nQuoteID ;
    nKeyLineNumber = nLineNumber ;
  }

 /*
  * Loads values of the object and its primitive fields from the contents
  * of an already loaded object and its contents.
  */
  public void copyAll(  _CHSC_QUOTELINE obj )
  {

    // Copies references, not deep copies. Strings and BigDecimals cannot be changed, so sharing
    // them has no effect, but the Date is mutable and both objects then hold the same instance.
    // Fields are assigned directly, so no setter runs and bDirty is not set. bNew, bDirty and the
    // key copies are not copied, so update or delete on this object still target its own stored
    // row.
    strDBID = obj.strDBID ;
    nQuoteID = obj.nQuoteID ;
    nLineNumber = obj.nLineNumber ;
    nLineUID = obj.nLineUID ;
    nParentLineUID = obj.nParentLineUID ;
    bdBaseQuantity = obj.bdBaseQuantity ;
    strQuantityCode = obj.strQuantityCode ;
    strType = obj.strType ;
    strManufacturerID = obj.strManufacturerID ;
    strBuySell = obj.strBuySell ;
    nFontStyle = obj.nFontStyle ;
    strPartNumber = obj.strPartNumber ;
    strDescription = obj.strDescription ;
    strPartType = obj.strPartType ;
    strPartQuantity = obj.strPartQuantity ;
    nSpecifierStatus = obj.nSpecifierStatus ;
    bdBookPrice = obj.bdBookPrice ;
    bdMFGOPrice = obj.bdMFGOPrice ;
    strMFGOCommissionPD = obj.strMFGOCommissionPD ;
    bdMFGOCommission = obj.bdMFGOCommission ;
    strMFGQuote = obj.strMFGQuote ;
    dateMFGQuoteExpirationDate = obj.dateMFGQuoteExpirationDate ;
    bdMFGPrice = obj.bdMFGPrice ;
    bdMFGTargetPrice = obj.bdMFGTargetPrice ;
    strMFGCommissionPD = obj.strMFGCommissionPD ;
    bdMFGCommission = obj.bdMFGCommission ;
    strDistributorFormula = obj.strDistributorFormula ;
    bdDistributorPrice = obj.bdDistributorPrice ;
    strDistributorCommissionPD = obj.strDistributorCommissionPD ;
    bdDistributorCommission = obj.bdDistributorCommission ;
    bdOveragePercent = obj.bdOveragePercent ;
    strLevel1Formula = obj.strLevel1Formula ;
    bdLevel1 = obj.bdLevel1 ;
    strLevel1CommissionPD = obj.strLevel1CommissionPD ;
    bdLevel1Commission = obj.bdLevel1Commission ;
    strLevel2Formula = obj.strLevel2Formula ;
    bdLevel2 = obj.bdLevel2 ;
    strLevel2CommissionPD = obj.strLevel2CommissionPD ;
    bdLevel2Commission = obj.bdLevel2Commission ;
    strLevel3Formula = obj.strLevel3Formula ;
    bdLevel3 = obj.bdLevel3 ;
    strLevel3CommissionPD = obj.strLevel3CommissionPD ;
    bdLevel3Commission = obj.bdLevel3Commission ;
    bdCost = obj.bdCost ;
    bdLandedCost = obj.bdLandedCost ;
    strAccountID = obj.strAccountID ;
    strUnitQuantity = obj.strUnitQuantity ;
    bdUnitWeight = obj.bdUnitWeight ;
    bdStandardCarton = obj.bdStandardCarton ;
    strLineNote = obj.strLineNote ;
    strLineINote = obj.strLineINote ;
    strVoltage = obj.strVoltage ;
    strFinish = obj.strFinish ;
    strWLamp = obj.strWLamp ;
    strLotLink = obj.strLotLink ;
    strRep1Estimate = obj.strRep1Estimate ;
    strRep2Estimate = obj.strRep2Estimate ;
    strRep3Estimate = obj.strRep3Estimate ;
    strRep4Estimate = obj.strRep4Estimate ;
    strRep5Estimate = obj.strRep5Estimate ;
    strPartsListDBID = obj.strPartsListDBID ;
    strPartsListID = obj.strPartsListID ;
    nPriceLevel = obj.nPriceLevel ;
    bdWorkHourEstimate = obj.bdWorkHourEstimate ;
    strSpecdManufacturerID = obj.strSpecdManufacturerID ;
    strSpecdPartNumber = obj.strSpecdPartNumber ;
    strSpecdNOTES = obj.strSpecdNOTES ;
    strBuildAttributes = obj.strBuildAttributes ;
    strLeadTime = obj.strLeadTime ;
  }

  /**
   * preInsert runs before the SQL is built and the values are bound, so any field values it sets
   * are the ones written.
   */
  public void insert( Connection conn )
    throws SQLException
  {
    preInsert( conn ) ;

    // Column list and values list must have the same length. The placeholders are six groups of
    // ten, then eight, then one: 69, which equals DB_COL_LeadTime.
    String strQuery =
      "INSERT INTO " +
      getTableName() +
      "(" +
    conditionSelectListS("DBID,QUOTEID,LINENUMBER,LINEUID,PARENTLINEUID,BASEQUANTITY,QUANTITYCODE,TYPE,MANUFACTURERID,BUYSELL,FONTSTYLE,PARTNUMBER,DESCRIPTION,PARTTYPE,PARTQUANTITY,SPECIFIERSTATUS,BOOKPRICE,MFGOPRICE,MFGOCOMMISSIONPD,MFGOCOMMISSION,MFGQUOTE,MFGQUOTEEXPIRATIONDATE,MFGPRICE,MFGTARGETPRICE,MFGCOMMISSIONPD,MFGCOMMISSION,DISTRIBUTORFORMULA,DISTRIBUTORPRICE,DISTRIBUTORCOMMISSIONPD,DISTRIBUTORCOMMISSION,OVERAGEPERCENT,LEVEL1FORMULA,LEVEL1,LEVEL1COMMISSIONPD,LEVEL1COMMISSION,LEVEL2FORMULA,LEVEL2,LEVEL2COMMISSIONPD,LEVEL2COMMISSION,LEVEL3FORMULA,LEVEL3,LEVEL3COMMISSIONPD,LEVEL3COMMISSION,COST,LANDEDCOST,ACCOUNTID,UNITQUANTITY,UNITWEIGHT,STANDARDCARTON,LINENOTE,LINEINOTE,VOLTAGE,FINISH,WLAMP,LOTLINK,REP1ESTIMATE,REP2ESTIMATE,REP3ESTIMATE,REP4ESTIMATE,REP5ESTIMATE,PARTSLISTDBID,PARTSLISTID,PRICELEVEL,WORKHOURESTIMATE,SPECDMANUFACTURERID,SPECDPARTNUMBER,SPECDNOTES,BUILDATTRIBUTES,LEADTIME") +
      ")" +
      "VALUES(" +
      "?,?,?,?,?,?,?,?,?,?," +
      "?,?,?,?,?,?,?,?,?,?," +
      "?,?,?,?,?,?,?,?,?,?," +
      "?,?,?,?,?,?,?,?,?,?," +
      "?,?,?,?,?,?,?,?,?,?," +
      "?,?,?,?,?,?,?,?,?,?," +
      "?,?,?,?,?,?,?,?," +
      "?" +
      ")" ;

    try (PreparedStatement stmt = conn.prepareStatement( strQuery )) 
    {
       // Each value is bound at the index given by its DB_COL_ constant. This is correct only
       // because the insert column list follows the order of the constants.
       stmt.setString(  DB_COL_DBID,   strDBID ) ;
       stmt.setInt(  DB_COL_QuoteID,   nQuoteID ) ;
       stmt.setInt(  DB_COL_LineNumber,   nLineNumber ) ;
       stmt.setInt(  DB_COL_LineUID,   nLineUID ) ;
       stmt.setInt(  DB_COL_ParentLineUID,   nParentLineUID ) ;
       // Every BigDecimal passes through doBDRounding with its column name, a precision equal to
       // getFieldLength and a scale: 2 for quantities, commissions, costs and weights, and 4 for
       // prices.
       stmt.setBigDecimal(  DB_COL_BaseQuantity,   doBDRounding("BaseQuantity", bdBaseQuantity, 12, 2)) ;
       stmt.setString(  DB_COL_QuantityCode,   strQuantityCode ) ;
       stmt.setString(  DB_COL_Type,   strType ) ;
       stmt.setString(  DB_COL_ManufacturerID,   strManufacturerID ) ;
       stmt.setString(  DB_COL_BuySell,   strBuySell ) ;
       stmt.setInt(  DB_COL_FontStyle,   nFontStyle ) ;
       stmt.setString(  DB_COL_PartNumber,   strPartNumber ) ;
       stmt.setString(  DB_COL_Description,   strDescription ) ;
       stmt.setString(  DB_COL_PartType,   strPartType ) ;
       stmt.setString(  DB_COL_PartQuantity,   strPartQuantity ) ;
       stmt.setInt(  DB_COL_SpecifierStatus,   nSpecifierStatus ) ;
       stmt.setBigDecimal(  DB_COL_BookPrice,   doBDRounding("BookPrice", bdBookPrice, 14, 4)) ;
       stmt.setBigDecimal(  DB_COL_MFGOPrice,   doBDRounding("MFGOPrice", bdMFGOPrice, 14, 4)) ;
       stmt.setString(  DB_COL_MFGOCommissionPD,   strMFGOCommissionPD ) ;
       stmt.setBigDecimal(  DB_COL_MFGOCommission,   doBDRounding("MFGOCommission", bdMFGOCommission, 10, 2)) ;
       stmt.setString(  DB_COL_MFGQuote,   strMFGQuote ) ;
      // A null date is bound as SQL NULL at 22, the same index as DB_COL_MFGQuoteExpirationDate.
      // Otherwise it is rebuilt as a java.sql.Timestamp from its epoch milliseconds, because
      // setTimestamp accepts only that type.
      if (dateMFGQuoteExpirationDate == null)
         stmt.setTimestamp( 22, null) ;
      else
         stmt.setTimestamp( DB_COL_MFGQuoteExpirationDate, new Timestamp(dateMFGQuoteExpirationDate.getTime()) ) ;
       stmt.setBigDecimal(  DB_COL_MFGPrice,   doBDRounding("MFGPrice", bdMFGPrice, 14, 4)) ;
       stmt.setBigDecimal(  DB_COL_MFGTargetPrice,   doBDRounding("MFGTargetPrice", bdMFGTargetPrice, 14, 4)) ;
       stmt.setString(  DB_COL_MFGCommissionPD,   strMFGCommissionPD ) ;
       stmt.setBigDecimal(  DB_COL_MFGCommission,   doBDRounding("MFGCommission", bdMFGCommission, 10, 2)) ;
       stmt.setString(  DB_COL_DistributorFormula,   strDistributorFormula ) ;
       stmt.setBigDecimal(  DB_COL_DistributorPrice,   doBDRounding("DistributorPrice", bdDistributorPrice, 14, 4)) ;
       stmt.setString(  DB_COL_DistributorCommissionPD,   strDistributorCommissionPD ) ;
       stmt.setBigDecimal(  DB_COL_DistributorCommission,   doBDRounding("DistributorCommission", bdDistributorCommission, 10, 2)) ;
       stmt.setBigDecimal(  DB_COL_OveragePercent,   doBDRounding("OveragePercent", bdOveragePercent, 5, 2)) ;
       stmt.setString(  DB_COL_Level1Formula,   strLevel1Formula ) ;
       stmt.setBigDecimal(  DB_COL_Level1,   doBDRounding("Level1", bdLevel1, 14, 4)) ;
       stmt.setString(  DB_COL_Level1CommissionPD,   strLevel1CommissionPD ) ;
       stmt.setBigDecimal(  DB_COL_Level1Commission,   doBDRounding("Level1Commission", bdLevel1Commission, 10, 2)) ;
       stmt.setString(  DB_COL_Level2Formula,   strLevel2Formula ) ;
       stmt.setBigDecimal(  DB_COL_Level2,   doBDRounding("Level2", bdLevel2, 14, 4)) ;
       stmt.setString(  DB_COL_Level2CommissionPD,   strLevel2CommissionPD ) ;
       stmt.setBigDecimal(  DB_COL_Level2Commission,   doBDRounding("Level2Commission", bdLevel2Commission, 10, 2)) ;
       stmt.setString(  DB_COL_Level3Formula,   strLevel3Formula ) ;
       stmt.setBigDecimal(  DB_COL_Level3,   doBDRounding("Level3", bdLevel3, 14, 4)) ;
       stmt.setString(  DB_COL_Level3CommissionPD,   strLevel3CommissionPD ) ;
       stmt.setBigDecimal(  DB_COL_Level3Commission,   doBDRounding("Level3Commission", bdLevel3Commission, 10, 2)) ;
       stmt.setBigDecimal(  DB_COL_Cost,   doBDRounding("Cost", bdCost, 10, 2)) ;
       stmt.setBigDecimal(  DB_COL_LandedCost,   doBDRounding("LandedCost", bdLandedCost, 10, 2)) ;
       stmt.setString(  DB_COL_AccountID,   strAccountID ) ;
       stmt.setString(  DB_COL_UnitQuantity,   strUnitQuantity ) ;
       stmt.setBigDecimal(  DB_COL_UnitWeight,   doBDRounding("UnitWeight", bdUnitWeight, 10, 2)) ;
       stmt.setBigDecimal(  DB_COL_StandardCarton,   doBDRounding("StandardCarton", bdStandardCarton, 10, -1)) ;
       stmt.setString(  DB_COL_LineNote,   strLineNote ) ;
       stmt.setString(  DB_COL_LineINote,   strLineINote ) ;
       stmt.setString(  DB_COL_Voltage,   strVoltage ) ;
       stmt.setString(  DB_COL_Finish,   strFinish ) ;
       stmt.setString(  DB_COL_WLamp,   strWLamp ) ;
       stmt.setString(  DB_COL_LotLink,   strLotLink ) ;
       stmt.setString(  DB_COL_Rep1Estimate,   strRep1Estimate ) ;
       stmt.setString(  DB_COL_Rep2Estimate,   strRep2Estimate ) ;
       stmt.setString(  DB_COL_Rep3Estimate,   strRep3Estimate ) ;
       stmt.setString(  DB_COL_Rep4Estimate,   strRep4Estimate ) ;
       stmt.setString(  DB_COL_Rep5Estimate,   strRep5Estimate ) ;
       stmt.setString(  DB_COL_PartsListDBID,   strPartsListDBID ) ;
       stmt.setString(  DB_COL_PartsListID,   strPartsListID ) ;
       stmt.setInt(  DB_COL_PriceLevel,   nPriceLevel ) ;
       stmt.setBigDecimal(  DB_COL_WorkHourEstimate,   doBDRounding("WorkHourEstimate", bdWorkHourEstimate, 7, 2)) ;
       stmt.setString(  DB_COL_SpecdManufacturerID,   strSpecdManufacturerID ) ;
       stmt.setString(  DB_COL_SpecdPartNumber,   strSpecdPartNumber ) ;
       stmt.setString(  DB_COL_SpecdNOTES,   strSpecdNOTES ) ;
       stmt.setString(  DB_COL_BuildAttributes,   strBuildAttributes ) ;
       stmt.setString(  DB_COL_LeadTime,   strLeadTime ) ;

      // The boolean result of execute is not read. A failure surfaces only as the SQLException,
      // and try-with-resources closes the statement either way.
      stmt.execute( ) ;
    }

    // Runs only if execute did not throw. On failure, the key copies, bNew, bDirty and the skipped
    // postInsert all stay as they were, so a retry still starts as an insert.
    strKeyDBID = strDBID ;
    nKeyQuoteID = nQuoteID ;
    nKeyLineNumber = nLineNumber ;

    bDirty = false ;
    bNew = false ;

    // postInsert runs last, when the key copies already match the inserted keys and the flags
    // report a stored, unchanged row.
    postInsert( conn ) ;

  }

  public void update( Connection conn )
    throws SQLException
  {

    // preUpdate runs before getWhereFilter is called, so the key copies it sees are still those of
    // the stored row.
    preUpdate( conn ) ;

    // The SET list has 69 =? pairs in constant order. The appended WHERE holds its values inline
    // through quote and adds no placeholders, so parameter indexes 1 to 69 line up with the
    // constants.
    String strQuery =
      "UPDATE " +
      getTableName() +
      " SET " +
    conditionSelectListS("DBID=?,QUOTEID=?,LINENUMBER=?,LINEUID=?,PARENTLINEUID=?,BASEQUANTITY=?,QUANTITYCODE=?,TYPE=?,MANUFACTURERID=?,BUYSELL=?,FONTSTYLE=?,PARTNUMBER=?,DESCRIPTION=?,PARTTYPE=?,PARTQUANTITY=?,SPECIFIERSTATUS=?,BOOKPRICE=?,MFGOPRICE=?,MFGOCOMMISSIONPD=?,MFGOCOMMISSION=?,MFGQUOTE=?,MFGQUOTEEXPIRATIONDATE=?,MFGPRICE=?,MFGTARGETPRICE=?,MFGCOMMISSIONPD=?,MFGCOMMISSION=?,DISTRIBUTORFORMULA=?,DISTRIBUTORPRICE=?,DISTRIBUTORCOMMISSIONPD=?,DISTRIBUTORCOMMISSION=?,OVERAGEPERCENT=?,LEVEL1FORMULA=?,LEVEL1=?,LEVEL1COMMISSIONPD=?,LEVEL1COMMISSION=?,LEVEL2FORMULA=?,LEVEL2=?,LEVEL2COMMISSIONPD=?,LEVEL2COMMISSION=?,LEVEL3FORMULA=?,LEVEL3=?,LEVEL3COMMISSIONPD=?,LEVEL3COMMISSION=?,COST=?,LANDEDCOST=?,ACCOUNTID=?,UNITQUANTITY=?,UNITWEIGHT=?,STANDARDCARTON=?,LINENOTE=?,LINEINOTE=?,VOLTAGE=?,FINISH=?,WLAMP=?,LOTLINK=?,REP1ESTIMATE=?,REP2ESTIMATE=?,REP3ESTIMATE=?,REP4ESTIMATE=?,REP5ESTIMATE=?,PARTSLISTDBID=?,PARTSLISTID=?,PRICELEVEL=?,WORKHOURESTIMATE=?,SPECDMANUFACTURERID=?,SPECDPARTNUMBER=?,SPECDNOTES=?,BUILDATTRIBUTES=?,LEADTIME=? ") +
      getWhereFilter( conn) ;

    try (PreparedStatement stmt = conn.prepareStatement( strQuery )) 
    {

      // The key columns are rebound from their current values like every other column. For
      // example, after loading QuoteID 5 and calling setQuoteID(6), this writes QUOTEID = 6 to the
      // row whose QuoteID is 5, and the key copies then become 6.
      stmt.setString(  DB_COL_DBID,   strDBID ) ;
      stmt.setInt(  DB_COL_QuoteID,   nQuoteID ) ;
      stmt.setInt(  DB_COL_LineNumber,   nLineNumber ) ;
      stmt.setInt(  DB_COL_LineUID,   nLineUID ) ;
      stmt.setInt(  DB_COL_ParentLineUID,   nParentLineUID ) ;
      stmt.setBigDecimal(  DB_COL_BaseQuantity,   doBDRounding("BaseQuantity", bdBaseQuantity, 12, 2)) ;
      stmt.setString(  DB_COL_QuantityCode,   strQuantityCode ) ;
      stmt.setString(  DB_COL_Type,   strType ) ;
      stmt.setString(  DB_COL_ManufacturerID,   strManufacturerID ) ;
      stmt.setString(  DB_COL_BuySell,   strBuySell ) ;
      stmt.setInt(  DB_COL_FontStyle,   nFontStyle ) ;
      stmt.setString(  DB_COL_PartNumber,   strPartNumber ) ;
      stmt.setString(  DB_COL_Description,   strDescription ) ;
      stmt.setString(  DB_COL_PartType,   strPartType ) ;
      stmt.setString(  DB_COL_PartQuantity,   strPartQuantity ) ;
      stmt.setInt(  DB_COL_SpecifierStatus,   nSpecifierStatus ) ;
      stmt.setBigDecimal(  DB_COL_BookPrice,   doBDRounding("BookPrice", bdBookPrice, 14, 4)) ;
      stmt.setBigDecimal(  DB_COL_MFGOPrice,   doBDRounding("MFGOPrice", bdMFGOPrice, 14, 4)) ;
      stmt.setString(  DB_COL_MFGOCommissionPD,   strMFGOCommissionPD ) ;
      stmt.setBigDecimal(  DB_COL_MFGOCommission,   doBDRounding("MFGOCommission", bdMFGOCommission, 10, 2)) ;
      stmt.setString(  DB_COL_MFGQuote,   strMFGQuote ) ;
      // Handles a null date the same way as insert: literal index 22, SQL NULL for null, and a
      // Timestamp built from getTime otherwise.
      if (dateMFGQuoteExpirationDate == null)
         stmt.setTimestamp( 22, null) ;
      else
         stmt.setTimestamp( DB_COL_MFGQuoteExpirationDate, new Timestamp(dateMFGQuoteExpirationDate.getTime()) ) ;
      stmt.setBigDecimal(  DB_COL_MFGPrice,   doBDRounding("MFGPrice", bdMFGPrice, 14, 4)) ;
      stmt.setBigDecimal(  DB_COL_MFGTargetPrice,   doBDRounding("MFGTargetPrice", bdMFGTargetPrice, 14, 4)) ;
      stmt.setString(  DB_COL_MFGCommissionPD,   strMFGCommissionPD ) ;
      stmt.setBigDecimal(  DB_COL_MFGCommission,   doBDRounding("MFGCommission", bdMFGCommission, 10, 2)) ;
      stmt.setString(  DB_COL_DistributorFormula,   strDistributorFormula ) ;
      stmt.setBigDecimal(  DB_COL_DistributorPrice,   doBDRounding("DistributorPrice", bdDistributorPrice, 14, 4)) ;
      stmt.setString(  DB_COL_DistributorCommissionPD,   strDistributorCommissionPD ) ;
      stmt.setBigDecimal(  DB_COL_DistributorCommission,   doBDRounding("DistributorCommission", bdDistributorCommission, 10, 2)) ;
      stmt.setBigDecimal(  DB_COL_OveragePercent,   doBDRounding("OveragePercent", bdOveragePercent, 5, 2)) ;
      stmt.setString(  DB_COL_Level1Formula,   strLevel1Formula ) ;
      stmt.setBigDecimal(  DB_COL_Level1,   doBDRounding("Level1", bdLevel1, 14, 4)) ;
      stmt.setString(  DB_COL_Level1CommissionPD,   strLevel1CommissionPD ) ;
      stmt.setBigDecimal(  DB_COL_Level1Commission,   doBDRounding("Level1Commission", bdLevel1Commission, 10, 2)) ;
      stmt.setString(  DB_COL_Level2Formula,   strLevel2Formula ) ;
      stmt.setBigDecimal(  DB_COL_Level2,   doBDRounding("Level2", bdLevel2, 14, 4)) ;
      stmt.setString(  DB_COL_Level2CommissionPD,   strLevel2CommissionPD ) ;
      stmt.setBigDecimal(  DB_COL_Level2Commission,   doBDRounding("Level2Commission", bdLevel2Commission, 10, 2)) ;
      stmt.setString(  DB_COL_Level3Formula,   strLevel3Formula ) ;
      stmt.setBigDecimal(  DB_COL_Level3,   doBDRounding("Level3", bdLevel3, 14, 4)) ;
      stmt.setString(  DB_COL_Level3CommissionPD,   strLevel3CommissionPD ) ;
      stmt.setBigDecimal(  DB_COL_Level3Commission,   doBDRounding("Level3Commission", bdLevel3Commission, 10, 2)) ;
      stmt.setBigDecimal(  DB_COL_Cost,   doBDRounding("Cost", bdCost, 10, 2)) ;
      stmt.setBigDecimal(  DB_COL_LandedCost,   doBDRounding("LandedCost", bdLandedCost, 10, 2)) ;
      stmt.setString(  DB_COL_AccountID,   strAccountID ) ;
      stmt.setString(  DB_COL_UnitQuantity,   strUnitQuantity ) ;
      stmt.setBigDecimal(  DB_COL_UnitWeight,   doBDRounding("UnitWeight", bdUnitWeight, 10, 2)) ;
      stmt.setBigDecimal(  DB_COL_StandardCarton,   doBDRounding("StandardCarton", bdStandardCarton, 10, -1)) ;
      stmt.setString(  DB_COL_LineNote,   strLineNote ) ;
      stmt.setString(  DB_COL_LineINote,   strLineINote ) ;
      stmt.setString(  DB_COL_Voltage,   strVoltage ) ;
      stmt.setString(  DB_COL_Finish,   strFinish ) ;
      stmt.setString(  DB_COL_WLamp,   strWLamp ) ;
      stmt.setString(  DB_COL_LotLink,   strLotLink ) ;
      stmt.setString(  DB_COL_Rep1Estimate,   strRep1Estimate ) ;
      stmt.setString(  DB_COL_Rep2Estimate,   strRep2Estimate ) ;
      stmt.setString(  DB_COL_Rep3Estimate,   strRep3Estimate ) ;
      stmt.setString(  DB_COL_Rep4Estimate,   strRep4Estimate ) ;
      stmt.setString(  DB_COL_Rep5Estimate,   strRep5Estimate ) ;
      stmt.setString(  DB_COL_PartsListDBID,   strPartsListDBID ) ;
      stmt.setString(  DB_COL_PartsListID,   strPartsListID ) ;
      stmt.setInt(  DB_COL_PriceLevel,   nPriceLevel ) ;
      stmt.setBigDecimal(  DB_COL_WorkHourEstimate,   doBDRounding("WorkHourEstimate", bdWorkHourEstimate, 7, 2)) ;
      stmt.setString(  DB_COL_SpecdManufacturerID,   strSpecdManufacturerID ) ;
      stmt.setString(  DB_COL_SpecdPartNumber,   strSpecdPartNumber ) ;
      stmt.setString(  DB_COL_SpecdNOTES,   strSpecdNOTES ) ;
      stmt.setString(  DB_COL_BuildAttributes,   strBuildAttributes ) ;
      stmt.setString(  DB_COL_LeadTime,   strLeadTime ) ;

      // The update count is not read, so a WHERE that matches no row still completes normally,
      // clears bDirty and refreshes the key copies. If execute throws, the next lines are skipped
      // and bDirty stays set.
      stmt.execute( ) ;
      bDirty = false ;
      strKeyDBID = strDBID ;
      nKeyQuoteID = nQuoteID ;
      nKeyLineNumber = nLineNumber ;
    }

    // Runs only after the SET succeeded and the key copies were refreshed. It is outside the try
    // block, so the statement has already been closed.
    postUpdate( conn ) ;

  }

 /*
  * Return the where filter for the current key values.  We use the
  * key values to identify the object once the object has been
  * loaded.
  */
  public String getWhereFilter(Connection conn)
  {
      String strQuery ;

      // The filter is built from the key copies strKeyDBID, nKeyQuoteID and nKeyLineNumber, not
      // from the current fields. That lets update rewrite DBID, QuoteID or LineNumber and still
      // reach the row that was loaded, inserted or updated. The key copies are assigned only in set(ResultSet), in insert and in update. On an object built with the no-arg constructor they still
      // hold the Java defaults, null and 0, until one of those runs. Values are placed into the
      // text through quote, so the resulting clause carries no placeholders of its own.
      strQuery =
        " WHERE DBID = " +
          quote( conn, strKeyDBID ) +
        " AND QuoteID = " +
          quote( conn, nKeyQuoteID ) +
        " AND LineNumber = " +
          quote( conn, nKeyLineNumber)
      ;


      return strQuery ;
  }

  public void delete(Connection conn)
    throws SQLException
  {

    // preDelete runs before the filter is built. A plain Statement is enough because
    // getWhereFilter already holds the quoted key values and has no parameters to bind.
    preDelete(conn) ;

    String strQuery =
      "DELETE FROM "
      + getTableName()
      + getWhereFilter( conn);
    try (Statement stmt = conn.createStatement()) 
    {
        stmt.execute( strQuery ) ;
    }

    // Only bDirty is reset. bNew stays false and the key copies still hold the deleted keys, so a
    // later update on this object names the same keys.
    bDirty = false ;

    // postDelete is reached only when execute did not throw.
    postDelete(conn) ;

  }

  /**
   * Returns the current DBID, which can differ from the key copy that update and delete use once
   * setDBID has run and no write has followed.
   */
  public String getDBID(){
    return strDBID;
  } 

  /**
   * Returns 0 both for a stored zero and for a QUOTEID that was NULL when loaded.
   */
  public int getQuoteID(){
    return nQuoteID;
  } 

  public int getLineNumber(){
    return nLineNumber;
  } 

  public int getLineUID(){
    return nLineUID;
  } 

  public int getParentLineUID(){
    return nParentLineUID;
  } 

  /**
   * May return null after loading a NULL column, even though clear and the no-arg constructor
   * leave BigDecimal.ZERO.
   */
  public BigDecimal getBaseQuantity(){
    return bdBaseQuantity;
  } 

  public String getQuantityCode(){
    return strQuantityCode;
  } 

  public String getType(){
    return strType;
  } 

  public String getManufacturerID(){
    return strManufacturerID;
  } 

  public String getBuySell(){
    return strBuySell;
  } 

  public int getFontStyle(){
    return nFontStyle;
  } 

  public String getPartNumber(){
    return strPartNumber;
  } 

  public String getDescription(){
    return strDescription;
  } 

  public String getPartType(){
    return strPartType;
  } 

  public String getPartQuantity(){
    return strPartQuantity;
  } 

  public int getSpecifierStatus(){
    return nSpecifierStatus;
  } 

  public BigDecimal getBookPrice(){
    return bdBookPrice;
  } 

  public BigDecimal getMFGOPrice(){
    return bdMFGOPrice;
  } 

  public String getMFGOCommissionPD(){
    return strMFGOCommissionPD;
  } 

  public BigDecimal getMFGOCommission(){
    return bdMFGOCommission;
  } 

  public String getMFGQuote(){
    return strMFGQuote;
  } 

  /**
   * Returns the stored Date itself, not a copy. Changing it through the returned reference alters
   * this object without going through the setter, so bDirty is not set.
   */
  public Date getMFGQuoteExpirationDate(){
    return dateMFGQuoteExpirationDate;
  } 

  public BigDecimal getMFGPrice(){
    return bdMFGPrice;
  } 

  public BigDecimal getMFGTargetPrice(){
    return bdMFGTargetPrice;
  } 

  public String getMFGCommissionPD(){
    return strMFGCommissionPD;
  } 

  public BigDecimal getMFGCommission(){
    return bdMFGCommission;
  } 

  public String getDistributorFormula(){
    return strDistributorFormula;
  } 

  public BigDecimal getDistributorPrice(){
    return bdDistributorPrice;
  } 

  public String getDistributorCommissionPD(){
    return strDistributorCommissionPD;
  } 

  public BigDecimal getDistributorCommission(){
    return bdDistributorCommission;
  } 

  public BigDecimal getOveragePercent(){
    return bdOveragePercent;
  } 

  public String getLevel1Formula(){
    return strLevel1Formula;
  } 

  public BigDecimal getLevel1(){
    return bdLevel1;
  } 

  public String getLevel1CommissionPD(){
    return strLevel1CommissionPD;
  } 

  public BigDecimal getLevel1Commission(){
    return bdLevel1Commission;
  } 

  public String getLevel2Formula(){
    return strLevel2Formula;
  } 

  public BigDecimal getLevel2(){
    return bdLevel2;
  } 

  public String getLevel2CommissionPD(){
    return strLevel2CommissionPD;
  } 

  public BigDecimal getLevel2Commission(){
    return bdLevel2Commission;
  } 

  public String getLevel3Formula(){
    return strLevel3Formula;
  } 

  public BigDecimal getLevel3(){
    return bdLevel3;
  } 

  public String getLevel3CommissionPD(){
    return strLevel3CommissionPD;
  } 

  public BigDecimal getLevel3Commission(){
    return bdLevel3Commission;
  } 

  public BigDecimal getCost(){
    return bdCost;
  } 

  public BigDecimal getLandedCost(){
    return bdLandedCost;
  } 

  public String getAccountID(){
    return strAccountID;
  } 

  public String getUnitQuantity(){
    return strUnitQuantity;
  } 

  public BigDecimal getUnitWeight(){
    return bdUnitWeight;
  } 

  public BigDecimal getStandardCarton(){
    return bdStandardCarton;
  } 

  public String getLineNote(){
    return strLineNote;
  } 

  public String getLineINote(){
    return strLineINote;
  } 

  public String getVoltage(){
    return strVoltage;
  } 

  public String getFinish(){
    return strFinish;
  } 

  public String getWLamp(){
    return strWLamp;
  } 

  public String getLotLink(){
    return strLotLink;
  } 

  public String getRep1Estimate(){
    return strRep1Estimate;
  } 

  public String getRep2Estimate(){
    return strRep2Estimate;
  } 

  public String getRep3Estimate(){
    return strRep3Estimate;
  } 

  public String getRep4Estimate(){
    return strRep4Estimate;
  } 

  public String getRep5Estimate(){
    return strRep5Estimate;
  } 

  public String getPartsListDBID(){
    return strPartsListDBID;
  } 

  public String getPartsListID(){
    return strPartsListID;
  } 

  public int getPriceLevel(){
    return nPriceLevel;
  } 

  public BigDecimal getWorkHourEstimate(){
    return bdWorkHourEstimate;
  } 

  public String getSpecdManufacturerID(){
    return strSpecdManufacturerID;
  } 

  public String getSpecdPartNumber(){
    return strSpecdPartNumber;
  } 

  public String getSpecdNOTES(){
    return strSpecdNOTES;
  } 

  public String getBuildAttributes(){
    return strBuildAttributes;
  } 

  public String getLeadTime(){
    return strLeadTime;
  } 

  /**
   * The field is assigned and bDirty set only when isChange reports a difference. Setting the same
   * value again leaves bDirty as it was. The new value passes through testLenAndSet with 32, the
   * length getFieldLength reports for DBID.
   */
  public void setDBID( String strDBID )
  {
    if (isChange( this.strDBID, strDBID ) )
    {
      this.strDBID = testLenAndSet( strDBID, 32);
      bDirty = true ;
    }
  }
  /**
   * Int setters compare with != directly instead of calling isChange. For example, setQuoteID(5)
   * on a field already holding 5 changes nothing.
   */
  public void setQuoteID( int nQuoteID )
  {
    if (this.nQuoteID != nQuoteID )
    {
     this.nQuoteID = nQuoteID;
      bDirty = true ;
    }
  }
  public void setLineNumber( int nLineNumber )
  {
    if (this.nLineNumber != nLineNumber )
    {
     this.nLineNumber = nLineNumber;
      bDirty = true ;
    }
  }
  public void setLineUID( int nLineUID )
  {
    if (this.nLineUID != nLineUID )
    {
     this.nLineUID = nLineUID;
      bDirty = true ;
    }
  }
  public void setParentLineUID( int nParentLineUID )
  {
    if (this.nParentLineUID != nParentLineUID )
    {
     this.nParentLineUID = nParentLineUID;
      bDirty = true ;
    }
  }
  /**
   * BigDecimal setters store the value as given, with no length or scale handling. Precision 12
   * and scale 2 are applied only when insert or update passes it through doBDRounding.
   */
  public void setBaseQuantity( BigDecimal bdBaseQuantity )
  {
    if (isChange( this.bdBaseQuantity, bdBaseQuantity ) )
    {
      this.bdBaseQuantity = bdBaseQuantity;
      bDirty = true ;
    }
  }
  public void setQuantityCode( String strQuantityCode )
  {
    if (isChange( this.strQuantityCode, strQuantityCode ) )
    {
      // The limit passed is 1, matching getFieldLength for QuantityCode. The same one-character
      // limit applies to BuySell, PartType, UnitQuantity and the four CommissionPD fields.
      this.strQuantityCode = testLenAndSet( strQuantityCode, 1);
      bDirty = true ;
    }
  }
  public void setType( String strType )
  {
    if (isChange( this.strType, strType ) )
    {
      this.strType = testLenAndSet( strType, 32);
      bDirty = true ;
    }
  }
  public void setManufacturerID( String strManufacturerID )
  {
    if (isChange( this.strManufacturerID, strManufacturerID ) )
    {
      this.strManufacturerID = testLenAndSet( strManufacturerID, 32);
      bDirty = true ;
    }
  }
  public void setBuySell( String strBuySell )
  {
    if (isChange( this.strBuySell, strBuySell ) )
    {
      this.strBuySell = testLenAndSet( strBuySell, 1);
      bDirty = true ;
    }
  }
  public void setFontStyle( int nFontStyle )
  {
    if (this.nFontStyle != nFontStyle )
    {
     this.nFontStyle = nFontStyle;
      bDirty = true ;
    }
  }
  public void setPartNumber( String strPartNumber )
  {
    if (isChange( this.strPartNumber, strPartNumber ) )
    {
      this.strPartNumber = testLenAndSet( strPartNumber, 256);
      bDirty = true ;
    }
  }
  public void setDescription( String strDescription )
  {
    if (isChange( this.strDescription, strDescription ) )
    {
      // -1 is passed as the limit here, the same value getFieldLength reports for Description.
      this.strDescription = testLenAndSet( strDescription, -1);
      bDirty = true ;
    }
  }
  public void setPartType( String strPartType )
  {
    if (isChange( this.strPartType, strPartType ) )
    {
      this.strPartType = testLenAndSet( strPartType, 1);
      bDirty = true ;
    }
  }
  public void setPartQuantity( String strPartQuantity )
  {
    if (isChange( this.strPartQuantity, strPartQuantity ) )
    {
      // The limit is 3, the only three-character column in the table.
      this.strPartQuantity = testLenAndSet( strPartQuantity, 3);
      bDirty = true ;
    }
  }
  public void setSpecifierStatus( int nSpecifierStatus )
  {
    if (this.nSpecifierStatus != nSpecifierStatus )
    {
     this.nSpecifierStatus = nSpecifierStatus;
      bDirty = true ;
    }
  }
  public void setBookPrice( BigDecimal bdBookPrice )
  {
    if (isChange( this.bdBookPrice, bdBookPrice ) )
    {
      this.bdBookPrice = bdBookPrice;
      bDirty = true ;
    }
  }
  public void setMFGOPrice( BigDecimal bdMFGOPrice )
  {
    if (isChange( this.bdMFGOPrice, bdMFGOPrice ) )
    {
      this.bdMFGOPrice = bdMFGOPrice;
      bDirty = true ;
    }
  }
  public void setMFGOCommissionPD( String strMFGOCommissionPD )
  {
    if (isChange( this.strMFGOCommissionPD, strMFGOCommissionPD ) )
    {
      this.strMFGOCommissionPD = testLenAndSet( strMFGOCommissionPD, 1);
      bDirty = true ;
    }
  }
  public void setMFGOCommission( BigDecimal bdMFGOCommission )
  {
    if (isChange( this.bdMFGOCommission, bdMFGOCommission ) )
    {
      this.bdMFGOCommission = bdMFGOCommission;
      bDirty = true ;
    }
  }
  public void setMFGQuote( String strMFGQuote )
  {
    if (isChange( this.strMFGQuote, strMFGQuote ) )
    {
      this.strMFGQuote = testLenAndSet( strMFGQuote, 32);
      bDirty = true ;
    }
  }
  public void setMFGQuoteExpirationDate( Date dateMFGQuoteExpirationDate )
  {
    if (isChange( this.dateMFGQuoteExpirationDate, dateMFGQuoteExpirationDate ) )
    {
      // Stores the caller's Date reference, so later changes the caller makes to that Date show up
      // in this object.
      this.dateMFGQuoteExpirationDate = dateMFGQuoteExpirationDate;
      bDirty = true ;
    }
  }
  public void setMFGPrice( BigDecimal bdMFGPrice )
  {
    if (isChange( this.bdMFGPrice, bdMFGPrice ) )
    {
      this.bdMFGPrice = bdMFGPrice;
      bDirty = true ;
    }
  }
  public void setMFGTargetPrice( BigDecimal bdMFGTargetPrice )
  {
    if (isChange( this.bdMFGTargetPrice, bdMFGTargetPrice ) )
    {
      this.bdMFGTargetPrice = bdMFGTargetPrice;
      bDirty = true ;
    }
  }
  public void setMFGCommissionPD( String strMFGCommissionPD )
  {
    if (isChange( this.strMFGCommissionPD, strMFGCommissionPD ) )
    {
      this.strMFGCommissionPD = testLenAndSet( strMFGCommissionPD, 1);
      bDirty = true ;
    }
  }
  public void setMFGCommission( BigDecimal bdMFGCommission )
  {
    if (isChange( this.bdMFGCommission, bdMFGCommission ) )
    {
      this.bdMFGCommission = bdMFGCommission;
      bDirty = true ;
    }
  }
  public void setDistributorFormula( String strDistributorFormula )
  {
    if (isChange( this.strDistributorFormula, strDistributorFormula ) )
    {
      this.strDistributorFormula = testLenAndSet( strDistributorFormula, 32);
      bDirty = true ;
    }
  }
  public void setDistributorPrice( BigDecimal bdDistributorPrice )
  {
    if (isChange( this.bdDistributorPrice, bdDistributorPrice ) )
    {
      this.bdDistributorPrice = bdDistributorPrice;
      bDirty = true ;
    }
  }
  public void setDistributorCommissionPD( String strDistributorCommissionPD )
  {
    if (isChange( this.strDistributorCommissionPD, strDistributorCommissionPD ) )
    {
      this.strDistributorCommissionPD = testLenAndSet( strDistributorCommissionPD, 1);
      bDirty = true ;
    }
  }
  public void setDistributorCommission( BigDecimal bdDistributorCommission )
  {
    if (isChange( this.bdDistributorCommission, bdDistributorCommission ) )
    {
      this.bdDistributorCommission = bdDistributorCommission;
      bDirty = true ;
    }
  }
  public void setOveragePercent( BigDecimal bdOveragePercent )
  {
    if (isChange( this.bdOveragePercent, bdOveragePercent ) )
    {
      this.bdOveragePercent = bdOveragePercent;
      bDirty = true ;
    }
  }
  public void setLevel1Formula( String strLevel1Formula )
  {
    if (isChange( this.strLevel1Formula, strLevel1Formula ) )
    {
      this.strLevel1Formula = testLenAndSet( strLevel1Formula, 32);
      bDirty = true ;
    }
  }
  public void setLevel1( BigDecimal bdLevel1 )
  {
    if (isChange( this.bdLevel1, bdLevel1 ) )
    {
      this.bdLevel1 = bdLevel1;
      bDirty = true ;
    }
  }
  public void setLevel1CommissionPD( String strLevel1CommissionPD )
  {
    if (isChange( this.strLevel1CommissionPD, strLevel1CommissionPD ) )
    {
      this.strLevel1CommissionPD = testLenAndSet( strLevel1CommissionPD, 1);
      bDirty = true ;
    }
  }
  public void setLevel1Commission( BigDecimal bdLevel1Commission )
  {
    if (isChange( this.bdLevel1Commission, bdLevel1Commission ) )
    {
      this.bdLevel1Commission = bdLevel1Commission;
      bDirty = true ;
    }
  }
  public void setLevel2Formula( String strLevel2Formula )
  {
    if (isChange( this.strLevel2Formula, strLevel2Formula ) )
    {
      this.strLevel2Formula = testLenAndSet( strLevel2Formula, 32);
      bDirty = true ;
    }
  }
  public void setLevel2( BigDecimal bdLevel2 )
  {
    if (isChange( this.bdLevel2, bdLevel2 ) )
    {
      this.bdLevel2 = bdLevel2;
      bDirty = true ;
    }
  }
  public void setLevel2CommissionPD( String strLevel2CommissionPD )
  {
    if (isChange( this.strLevel2CommissionPD, strLevel2CommissionPD ) )
    {
      this.strLevel2CommissionPD = testLenAndSet( strLevel2CommissionPD, 1);
      bDirty = true ;
    }
  }
  public void setLevel2Commission( BigDecimal bdLevel2Commission )
  {
    if (isChange( this.bdLevel2Commission, bdLevel2Commission ) )
    {
      this.bdLevel2Commission = bdLevel2Commission;
      bDirty = true ;
    }
  }
  public void setLevel3Formula( String strLevel3Formula )
  {
    if (isChange( this.strLevel3Formula, strLevel3Formula ) )
    {
      this.strLevel3Formula = testLenAndSet( strLevel3Formula, 32);
      bDirty = true ;
    }
  }
  public void setLevel3( BigDecimal bdLevel3 )
  {
    if (isChange( this.bdLevel3, bdLevel3 ) )
    {
      this.bdLevel3 = bdLevel3;
      bDirty = true ;
    }
  }
  public void setLevel3CommissionPD( String strLevel3CommissionPD )
  {
    if (isChange( this.strLevel3CommissionPD, strLevel3CommissionPD ) )
    {
      this.strLevel3CommissionPD = testLenAndSet( strLevel3CommissionPD, 1);
      bDirty = true ;
    }
  }
  public void setLevel3Commission( BigDecimal bdLevel3Commission )
  {
    if (isChange( this.bdLevel3Commission, bdLevel3Commission ) )
    {
      this.bdLevel3Commission = bdLevel3Commission;
      bDirty = true ;
    }
  }
  public void setCost( BigDecimal bdCost )
  {
    if (isChange( this.bdCost, bdCost ) )
    {
      this.bdCost = bdCost;
      bDirty = true ;
    }
  }
  public void setLandedCost( BigDecimal bdLandedCost )
  {
    if (isChange( this.bdLandedCost, bdLandedCost ) )
    {
      this.bdLandedCost = bdLandedCost;
      bDirty = true ;
    }
  }
  public void setAccountID( String strAccountID )
  {
    if (isChange( this.strAccountID, strAccountID ) )
    {
      this.strAccountID = testLenAndSet( strAccountID, 32);
      bDirty = true ;
    }
  }
  public void setUnitQuantity( String strUnitQuantity )
  {
    if (isChange( this.strUnitQuantity, strUnitQuantity ) )
    {
      this.strUnitQuantity = testLenAndSet( strUnitQuantity, 1);
      bDirty = true ;
    }
  }
  public void setUnitWeight( BigDecimal bdUnitWeight )
  {
    if (isChange( this.bdUnitWeight, bdUnitWeight ) )
    {
      this.bdUnitWeight = bdUnitWeight;
      bDirty = true ;
    }
  }
  public void setStandardCarton( BigDecimal bdStandardCarton )
  {
    if (isChange( this.bdStandardCarton, bdStandardCarton ) )
    {
      this.bdStandardCarton = bdStandardCarton;
      bDirty = true ;
    }
  }
  public void setLineNote( String strLineNote )
  {
    if (isChange( this.strLineNote, strLineNote ) )
    {
      this.strLineNote = testLenAndSet( strLineNote, -1);
      bDirty = true ;
    }
  }
  public void setLineINote( String strLineINote )
  {
    if (isChange( this.strLineINote, strLineINote ) )
    {
      this.strLineINote = testLenAndSet( strLineINote, -1);
      bDirty = true ;
    }
  }
  public void setVoltage( String strVoltage )
  {
    if (isChange( this.strVoltage, strVoltage ) )
    {
      this.strVoltage = testLenAndSet( strVoltage, 32);
      bDirty = true ;
    }
  }
  public void setFinish( String strFinish )
  {
    if (isChange( this.strFinish, strFinish ) )
    {
      this.strFinish = testLenAndSet( strFinish, 32);
      bDirty = true ;
    }
  }
  public void setWLamp( String strWLamp )
  {
    if (isChange( this.strWLamp, strWLamp ) )
    {
      this.strWLamp = testLenAndSet( strWLamp, 32);
      bDirty = true ;
    }
  }
  public void setLotLink( String strLotLink )
  {
    if (isChange( this.strLotLink, strLotLink ) )
    {
      this.strLotLink = testLenAndSet( strLotLink, 32);
      bDirty = true ;
    }
  }
  public void setRep1Estimate( String strRep1Estimate )
  {
    if (isChange( this.strRep1Estimate, strRep1Estimate ) )
    {
      // 8 matches getFieldLength for each of the five Rep estimate columns, and all five setters
      // use it.
      this.strRep1Estimate = testLenAndSet( strRep1Estimate, 8);
      bDirty = true ;
    }
  }
  public void setRep2Estimate( String strRep2Estimate )
  {
    if (isChange( this.strRep2Estimate, strRep2Estimate ) )
    {
      this.strRep2Estimate = testLenAndSet( strRep2Estimate, 8);
      bDirty = true ;
    }
  }
  public void setRep3Estimate( String strRep3Estimate )
  {
    if (isChange( this.strRep3Estimate, strRep3Estimate ) )
    {
      this.strRep3Estimate = testLenAndSet( strRep3Estimate, 8);
      bDirty = true ;
    }
  }
  public void setRep4Estimate( String strRep4Estimate )
  {
    if (isChange( this.strRep4Estimate, strRep4Estimate ) )
    {
      this.strRep4Estimate = testLenAndSet( strRep4Estimate, 8);
      bDirty = true ;
    }
  }
  public void setRep5Estimate( String strRep5Estimate )
  {
    if (isChange( this.strRep5Estimate, strRep5Estimate ) )
    {
      this.strRep5Estimate = testLenAndSet( strRep5Estimate, 8);
      bDirty = true ;
    }
  }
  public void setPartsListDBID( String strPartsListDBID )
  {
    if (isChange( this.strPartsListDBID, strPartsListDBID ) )
    {
      this.strPartsListDBID = testLenAndSet( strPartsListDBID, 32);
      bDirty = true ;
    }
  }
  public void setPartsListID( String strPartsListID )
  {
    if (isChange( this.strPartsListID, strPartsListID ) )
    {
      this.strPartsListID = testLenAndSet( strPartsListID, 32);
      bDirty = true ;
    }
  }
  public void setPriceLevel( int nPriceLevel )
  {
    if (this.nPriceLevel != nPriceLevel )
    {
     this.nPriceLevel = nPriceLevel;
      bDirty = true ;
    }
  }
  public void setWorkHourEstimate( BigDecimal bdWorkHourEstimate )
  {
    if (isChange( this.bdWorkHourEstimate, bdWorkHourEstimate ) )
    {
      this.bdWorkHourEstimate = bdWorkHourEstimate;
      bDirty = true ;
    }
  }
  public void setSpecdManufacturerID( String strSpecdManufacturerID )
  {
    if (isChange( this.strSpecdManufacturerID, strSpecdManufacturerID ) )
    {
      this.strSpecdManufacturerID = testLenAndSet( strSpecdManufacturerID, 32);
      bDirty = true ;
    }
  }
  public void setSpecdPartNumber( String strSpecdPartNumber )
  {
    if (isChange( this.strSpecdPartNumber, strSpecdPartNumber ) )
    {
      this.strSpecdPartNumber = testLenAndSet( strSpecdPartNumber, 256);
      bDirty = true ;
    }
  }
  public void setSpecdNOTES( String strSpecdNOTES )
  {
    if (isChange( this.strSpecdNOTES, strSpecdNOTES ) )
    {
      this.strSpecdNOTES = testLenAndSet( strSpecdNOTES, 256);
      bDirty = true ;
    }
  }
  public void setBuildAttributes( String strBuildAttributes )
  {
    if (isChange( this.strBuildAttributes, strBuildAttributes ) )
    {
      // -1 is passed as the limit, matching getFieldLength for BuildAttributes.
      this.strBuildAttributes = testLenAndSet( strBuildAttributes, -1);
      bDirty = true ;
    }
  }
  public void setLeadTime( String strLeadTime )
  {
    if (isChange( this.strLeadTime, strLeadTime ) )
    {
      this.strLeadTime = testLenAndSet( strLeadTime, 32);
      bDirty = true ;
    }
  }

  /**
   * Rows come back in no set order, since the query has no ORDER BY. The caller owns the returned
   * ResultSet. Its Statement stays open and closes with the ResultSet (closeOnCompletion).
   */
  public static ResultSet
    getAllRowsR(Connection conn)
    throws  SQLException
  {
    // The statement is created before the query text is built. Once executeQuery returns,
    // closeOnCompletion ties its lifetime to the ResultSet handed back.
    Statement stmt = conn.createStatement() ;
    stmt.closeOnCompletion() ;
    // Uses the same select list that set(ResultSet) reads by position, so each row can be passed
    // straight to the ResultSet constructor.
    String strQuery = "SELECT " +
          getSelectListS() +
          " FROM " + getTableNameS() ;

    try
    {
      return stmt.executeQuery( strQuery ) ;
    }
    catch (SQLException e)
    {
      // When executeQuery throws there is no ResultSet to trigger closeOnCompletion, so the
      // statement is closed here and the same exception is rethrown.
      stmt.close();
      throw e;
    }
  }

  public static ResultSet getMatchingRowsR
                                      ( Connection conn,
                 String strDBID ,
                 int nQuoteID ,
                 int nLineNumber 
                  )
    throws  SQLException
{
    // strWhere begins as " WHERE " and becomes " AND " after the first condition, so whichever
    // condition comes first is introduced by WHERE.
    String strWhere = " WHERE " ;
    String strQuery = "SELECT " +
          getSelectListS() +
          " FROM " + getTableNameS()  ;

           // A null strDBID drops the DBID condition, which widens the match to every row with the
           // given QuoteID and LineNumber.
           if (strDBID != null)
           {
               strQuery += strWhere + " DBID = " + DBObject.quote(conn, strDBID ) ;
               strWhere = " AND " ;
           }
        // QuoteID and LineNumber are ints and so are always included. For example, strDBID null
        // with 7 and 3 yields SELECT ... FROM CHSC_QUOTELINE WHERE QuoteID = (7 quoted) AND
        // LineNumber = (3 quoted).
        strQuery += strWhere + " QuoteID = " + DBObject.quote(conn, nQuoteID ) ;
           strWhere = " AND " ;
        strQuery += strWhere + " LineNumber = " + DBObject.quote(conn, nLineNumber ) ;
           strWhere = " AND " ;
    // Closing the returned ResultSet also closes this Statement (closeOnCompletion).
    Statement stmt = conn.createStatement() ;
    stmt.closeOnCompletion() ;
    try
    {
      // As in getAllRowsR, a successful query passes the statement's closing to the ResultSet, and
      // a failure closes it in the catch before rethrowing.
      return stmt.executeQuery( strQuery ) ;
    }
    catch (SQLException e)
    {
      stmt.close();
      throw e;
    }

  }


}
