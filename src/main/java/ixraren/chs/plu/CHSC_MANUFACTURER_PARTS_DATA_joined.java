/*
 * Holds one row of a manufacturer parts-list data table, joined with its parts list, the
 * distributor's exception row for the part and the distributor's multiplier row for the part's
 * class, and read from a ResultSet by column position. Static finders build the SELECT with
 * getBasicQuery, add filters and an ORDER BY, and wrap each row together with the
 * PriceListContext. That context supplies the parts list, the O and Q price levels, the
 * manufacturer and the customer ID. The pricing getters turn a level number into a price,
 * commission, cost, overage split, quote or note. Book is 0, levels run 1 to 15, and negative
 * codes select cost, base, O price, multiplier or exception. Commission and price inference
 * interpolate between the parts-list levels whose codes are 4 and 1.
 */
package ixraren.chs.plu;

import ingen.oasis.interapp.inventory.Inventory;
import ingen.oasis.interapp.plu.Part;
import ingen.oasis.interapp.plu.PriceListContext;

import ixraren.chs.UserContext;
import ixraren.chs.UserLogin;
import ixraren.math.BDMath;
import ixraren.math.Constants;
import ixraren.print.Styles;
import ixraren.sql.DBObject;
import ixraren.swing.Message;
import ixraren.util.Debug;
import ixraren.util.StringExtras;

import java.awt.Component;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Date;

import norian.sql.Quote;

public class CHSC_MANUFACTURER_PARTS_DATA_joined extends DBObject implements Part {
	/**
	 * Shared formatter; in this class it is only used by get(int) to render the COL_COST column.
	 */
	static final Styles styles =Styles.getInstance();
	/**
	 * Starts at -3, a value that none of the level switches in this class handles, so
	 * getPriceAtLevel(-3) yields null. hintQuoteLookup overwrites it with the current Q level.
	 * Apart from getLevelHint, nothing in this class reads it.
	 */
	int nLevelHint=-3;

	public void setLevelHint(int sLevelHint){ nLevelHint=sLevelHint;}
	public int getLevelHint() { return nLevelHint;}
	public void hintQuoteLookup() {setLevelHint(getQPriceLevel());}

	/**
	 * Source of the parts list, the O and Q levels, the manufacturer and the customer ID. Only the
	 * ResultSet constructor sets it, so an object built from a manufacturer ID and part number
	 * keeps it null, and every method that goes through plc or getPartsListObject needs an object
	 * built from a row.
	 */
	PriceListContext plc=null;
	protected String strManufacturerID;
	protected String strPartNumber;
	protected String strDescription;
	/**
	 * The book price and book commission are level 0 in every level switch below.
	 */
	protected BigDecimal bdBookPrice;
	protected BigDecimal bdBookComm;
	/**
	 * Each level from 1 to 15 has four parallel fields: price, commission, cost and overage split.
	 * set() fills them group by group in that order, and the level-number switches index them.
	 * Adding a level means changing these fields, set, getBasicQuery and every switch together.
	 */
	protected BigDecimal bdLevel1Price;
	protected BigDecimal bdLevel1Commission;
	protected BigDecimal bdLevel1Cost;
	protected BigDecimal bdLevel1OverageSplit;
	protected BigDecimal bdLevel2Price;
	protected BigDecimal bdLevel2Commission;
	protected BigDecimal bdLevel2Cost;
	protected BigDecimal bdLevel2OverageSplit;
	protected BigDecimal bdLevel3Price;
	protected BigDecimal bdLevel3Commission;
	protected BigDecimal bdLevel3Cost;
	protected BigDecimal bdLevel3OverageSplit;
	protected BigDecimal bdLevel4Price;
	protected BigDecimal bdLevel4Commission;
	protected BigDecimal bdLevel4Cost;
	protected BigDecimal bdLevel4OverageSplit;
	protected BigDecimal bdLevel5Price;
	protected BigDecimal bdLevel5Commission;
	protected BigDecimal bdLevel5Cost;
	protected BigDecimal bdLevel5OverageSplit;
	protected BigDecimal bdLevel6Price;
	protected BigDecimal bdLevel6Commission;
	protected BigDecimal bdLevel6Cost;
	protected BigDecimal bdLevel6OverageSplit;
	protected BigDecimal bdLevel7Price;
	protected BigDecimal bdLevel7Commission;
	protected BigDecimal bdLevel7Cost;
	protected BigDecimal bdLevel7OverageSplit;
	protected BigDecimal bdLevel8Price;
	protected BigDecimal bdLevel8Commission;
	protected BigDecimal bdLevel8Cost;
	protected BigDecimal bdLevel8OverageSplit;
	protected BigDecimal bdLevel9Price;
	protected BigDecimal bdLevel9Commission;
	protected BigDecimal bdLevel9Cost;
	protected BigDecimal bdLevel9OverageSplit;
	protected BigDecimal bdLevel10Price;
	protected BigDecimal bdLevel10Commission;
	protected BigDecimal bdLevel10Cost;
	protected BigDecimal bdLevel10OverageSplit;
	protected BigDecimal bdLevel11Price;
	protected BigDecimal bdLevel11Commission;
	protected BigDecimal bdLevel11Cost;
	protected BigDecimal bdLevel11OverageSplit;
	protected BigDecimal bdLevel12Price;
	protected BigDecimal bdLevel12Commission;
	protected BigDecimal bdLevel12Cost;
	protected BigDecimal bdLevel12OverageSplit;
	protected BigDecimal bdLevel13Price;
	protected BigDecimal bdLevel13Commission;
	protected BigDecimal bdLevel13Cost;
	protected BigDecimal bdLevel13OverageSplit;
	protected BigDecimal bdLevel14Price;
	protected BigDecimal bdLevel14Commission;
	protected BigDecimal bdLevel14Cost;
	protected BigDecimal bdLevel14OverageSplit;
	protected BigDecimal bdLevel15Price;
	protected BigDecimal bdLevel15Commission;
	protected BigDecimal bdLevel15Cost;
	protected BigDecimal bdLevel15OverageSplit;
	/**
	 * These come from the left-outer-joined exception table b, keyed by part number and
	 * distributor, so they are null when the distributor has no row for the part.
	 * dateExceptionEffectiveEnd is filled from b.UPDATEDATE.
	 */
	protected BigDecimal bdExceptionPrice;
	protected BigDecimal bdExceptionCommission;
	protected Date dateExceptionEffectiveEnd;
	/**
	 * Filled from the multiplier table c, matched on manufacturer, class ID and distributor. Both
	 * values are null when no such row exists.
	 */
	protected BigDecimal bdMultiplier;
	protected BigDecimal bdMultiplierCommission;
	protected BigDecimal bdStandardCarton;
	protected String strStock;
	protected String strSKU;
	protected String strLeadTime;
	protected String strPartQuantity;
	protected String strUnitQuantity;
	protected String strType;
	protected String strMFGWarehouse;
	protected BigDecimal bdUnitWeight;
	protected String strSubstitutionNotes;
	protected String strMFGClassID;
	protected String strMFGPart;
	protected String strUPC;
	/**
	 * Despite its name, set() fills this field from the list.NAME column of the query.
	 */
	protected String strPartsListDBID;
	protected String strDBID;
	protected int nPartsListIDN;
	/**
	 * The query's CASE returns NULL when EffectiveEnd equals EffectiveStart, so such rows load
	 * with null here. isOutOfDate then never reports them as expired.
	 */
	protected Date dateEffectiveEnd;
	protected Date dateRequeryGrayDate;

	protected String strUpdateUserID;
	protected BigDecimal bdWorkHourEstimate;
	protected String strMFGQuote;
	protected String strMFGBrand;
	protected String strPartEXMFGQuote;
	protected String strMultEXMFGQuote;
	protected String strProgram;
	protected String strShowInPricer;
	protected BigDecimal bdOverageSplit;
	/**
	 * bdCost is read from a.Expense and bdExceptionCost from b.Cost, the last two columns of the
	 * query.
	 */
	protected BigDecimal bdCost;
	protected BigDecimal bdExceptionCost;

		/**
		 * Looks the parts list up through plc on every call, so any object built without plc fails
		 * here.
		 */
		public ixraren.chs.supervisor.CHSC_MANUFACTURER_PARTS_LIST getPartsListObject(){
			return plc.getPriceList();
		}
			public String getManufacturerID(){
				return strManufacturerID;
			}
			public String getPartNumber(){
				return strPartNumber;
			}
			public String getDescription(){
				return strDescription;
			}
			public BigDecimal getBookPrice(){
				return bdBookPrice;
			}
			public BigDecimal getBookComm(){
				return bdBookComm;
			}
			public BigDecimal getLevel1Price(){
				return bdLevel1Price;
			}
			public BigDecimal getLevel2Price(){
				return bdLevel2Price;
			}
			public BigDecimal getLevel3Price(){
				return bdLevel3Price;
			}
			public BigDecimal getLevel4Price(){
				return bdLevel4Price;
			}
			public BigDecimal getLevel5Price(){
				return bdLevel5Price;
			}
			public BigDecimal getLevel6Price(){
				return bdLevel6Price;
			}
			public BigDecimal getLevel7Price(){
				return bdLevel7Price;
			}
			public BigDecimal getLevel8Price(){
				return bdLevel8Price;
			}
			public BigDecimal getLevel9Price(){
				return bdLevel9Price;
			}
			public BigDecimal getLevel10Price(){
				return bdLevel10Price;
			}
			public BigDecimal getLevel11Price(){
				return bdLevel11Price;
			}
			public BigDecimal getLevel12Price(){
				return bdLevel12Price;
			}
			public BigDecimal getLevel13Price(){
				return bdLevel13Price;
			}
			public BigDecimal getLevel14Price(){
				return bdLevel14Price;
			}
			public BigDecimal getLevel15Price(){
				return bdLevel15Price;
			}
			public BigDecimal getLevel1Commission(){
				return bdLevel1Commission;
			}
			public BigDecimal getLevel2Commission(){
				return bdLevel2Commission;
			}
			public BigDecimal getLevel3Commission(){
				return bdLevel3Commission;
			}
			public BigDecimal getLevel4Commission(){
				return bdLevel4Commission;
			}
			public BigDecimal getLevel5Commission(){
				return bdLevel5Commission;
			}
			public BigDecimal getLevel6Commission(){
				return bdLevel6Commission;
			}
			public BigDecimal getLevel7Commission(){
				return bdLevel7Commission;
			}
			public BigDecimal getLevel8Commission(){
				return bdLevel8Commission;
			}
			public BigDecimal getLevel9Commission(){
				return bdLevel9Commission;
			}
			public BigDecimal getLevel10Commission(){
				return bdLevel10Commission;
			}
			public BigDecimal getLevel11Commission(){
				return bdLevel11Commission;
			}
			public BigDecimal getLevel12Commission(){
				return bdLevel12Commission;
			}
			public BigDecimal getLevel13Commission(){
				return bdLevel13Commission;
			}
			public BigDecimal getLevel14Commission(){
				return bdLevel14Commission;
			}
			public BigDecimal getLevel15Commission(){
				return bdLevel15Commission;
			}
			public BigDecimal getLevel1Cost(){
				return bdLevel1Cost;
			}
			public BigDecimal getLevel2Cost(){
				return bdLevel2Cost;
			}
			public BigDecimal getLevel3Cost(){
				return bdLevel3Cost;
			}
			public BigDecimal getLevel4Cost(){
				return bdLevel4Cost;
			}
			public BigDecimal getLevel5Cost(){
				return bdLevel5Cost;
			}
			public BigDecimal getLevel6Cost(){
				return bdLevel6Cost;
			}
			public BigDecimal getLevel7Cost(){
				return bdLevel7Cost;
			}
			public BigDecimal getLevel8Cost(){
				return bdLevel8Cost;
			}
			public BigDecimal getLevel9Cost(){
				return bdLevel9Cost;
			}
			public BigDecimal getLevel10Cost(){
				return bdLevel10Cost;
			}
			public BigDecimal getLevel11Cost(){
				return bdLevel11Cost;
			}
			public BigDecimal getLevel12Cost(){
				return bdLevel12Cost;
			}
			public BigDecimal getLevel13Cost(){
				return bdLevel13Cost;
			}
			public BigDecimal getLevel14Cost(){
				return bdLevel14Cost;
			}
			public BigDecimal getLevel15Cost(){
				return bdLevel15Cost;
			}
			public BigDecimal getLevel1OverageSplit(){
				return bdLevel1OverageSplit;
			}
			public BigDecimal getLevel2OverageSplit(){
				return bdLevel2OverageSplit;
			}
			public BigDecimal getLevel3OverageSplit(){
				return bdLevel3OverageSplit;
			}
			public BigDecimal getLevel4OverageSplit(){
				return bdLevel4OverageSplit;
			}
			public BigDecimal getLevel5OverageSplit(){
				return bdLevel5OverageSplit;
			}
			public BigDecimal getLevel6OverageSplit(){
				return bdLevel6OverageSplit;
			}
			public BigDecimal getLevel7OverageSplit(){
				return bdLevel7OverageSplit;
			}
			public BigDecimal getLevel8OverageSplit(){
				return bdLevel8OverageSplit;
			}
			public BigDecimal getLevel9OverageSplit(){
				return bdLevel9OverageSplit;
			}
			public BigDecimal getLevel10OverageSplit(){
				return bdLevel10OverageSplit;
			}
			public BigDecimal getLevel11OverageSplit(){
				return bdLevel11OverageSplit;
			}
			public BigDecimal getLevel12OverageSplit(){
				return bdLevel12OverageSplit;
			}
			public BigDecimal getLevel13OverageSplit(){
				return bdLevel13OverageSplit;
			}
			public BigDecimal getLevel14OverageSplit(){
				return bdLevel14OverageSplit;
			}
			public BigDecimal getLevel15OverageSplit(){
				return bdLevel15OverageSplit;
			}
			public String getMFGQuote(){
				return strMFGQuote;
			}
			public String getMFGBrand(){
				return strMFGBrand;
			}
			public BigDecimal getExceptionCost(){
				return bdExceptionCost;
			}
			public BigDecimal getExceptionPrice(){
				return bdExceptionPrice;
			}
			public Date getExceptionEffectiveEnd(){
				return dateExceptionEffectiveEnd;
			}
			public Date getRequeryGrayDate(){
				return dateRequeryGrayDate;
			}
			public Date getExceptionRequeryGrayDate(){
				return null;
			}
			public BigDecimal getExceptionCommission(){
				return bdExceptionCommission;
			}
			public String getExceptionQuote(){
				return strPartEXMFGQuote;
			}
			public BigDecimal getMultiplier(){
				return bdMultiplier;
			}
			public BigDecimal getMultiplierCommission(){
				return bdMultiplierCommission;
			}
			public String getMultiplierQuote(){
				return strMultEXMFGQuote;
			}
			public BigDecimal getStandardCarton(){
				return bdStandardCarton;
			}
			public String getStock(){
				return strStock;
			}
			public String getSKU(){
				return strSKU;
			}
			public String getLeadTime(){
				return strLeadTime;
			}
			public String getPartQuantity(){
				return strPartQuantity;
			}
			public String getUnitQuantity(){
				return strUnitQuantity;
			}
			public String getType(){
				return strType;
			}
			public String getMFGWarehouse(){
				return strMFGWarehouse;
			}
			public BigDecimal getUnitWeight(){
				return bdUnitWeight;
			}
			public String getSubstitutionNotes(){
				return strSubstitutionNotes;
			}
			public String getMFGClassID(){
				return strMFGClassID;
			}
			public String getMFGPart(){
				return strMFGPart;
			}
			public String getUPC(){
				return strUPC;
			}
			public String getPartsListDBID(){
				return strPartsListDBID;
			}
			public int getPartsListIDN(){
				return nPartsListIDN;
			}
			public String getDBID(){
				return strDBID;
			}
			public Date getEffectiveEnd(){
				return dateEffectiveEnd;
			}
			/**
			 * Returns the same field as getEffectiveEnd.
			 */
			public Date getItemEffectiveEnd(){
				return dateEffectiveEnd;
			}
			public String getUpdateUserID(){
				return strUpdateUserID;
			}
			public BigDecimal getWorkHourEstimate(){
				return bdWorkHourEstimate;
			}
			public String getProgram(){
				return strProgram;
			}
			public String getShowInPricer(){
				return strShowInPricer;
			}
			public BigDecimal getOverageSplit(){
				return bdOverageSplit;
			}
			public BigDecimal getCost(){
				return bdCost;
			}
			/**
			 * Replaces the part number in memory only. Unlike the constructors and set, it does
			 * not trim the value.
			 */
			public void setFakePartNumber(String strPartNumber) {
				this.strPartNumber=strPartNumber;
			}

			/**
			 * Asks plc for the level on every call, with no caching, so a change in the context
			 * shows up at once in every O-path getter.
			 */
			public int getOPriceLevel(){
				return plc.getOPriceLevel(this);
			}
			public int getQPriceLevel(){
				return plc.getQPriceLevel(this);
			}
			/**
			 * Maps a level to a price. -6 is the cost field, -5 the Q-path price, -4 the O-path
			 * price, 0 the book price, and 1 to 15 the stored level prices. Any other level gives
			 * null, including -1 and -2, which getOPrice and getQPrice resolve before they
			 * delegate here.
			 */
			public BigDecimal getPriceAtLevel(int level) {
				BigDecimal bd=null;
				switch (level) {
					// Because -5 routes to the Q path and -4 to the O path, a level chosen on one
					// path can pull its price from the other path.
					case -6:
						return getCost();
					case -5:
						return getBasePrice();
					case -4:
						return getOPrice();
					case 0:
						bd=getBookPrice();
						break;
					case 1:
						bd=getLevel1Price();
						break;
					case 2:
						bd=getLevel2Price();
						break;
					case 3:
						bd=getLevel3Price();
						break;
					case 4:
						bd=getLevel4Price();
						break;
					case 5:
						bd=getLevel5Price();
						break;
					case 6:
						bd=getLevel6Price();
						break;
					case 7:
						bd=getLevel7Price();
						break;
					case 8:
						bd=getLevel8Price();
						break;
					case 9:
						bd=getLevel9Price();
						break;
					case 10:
						bd=getLevel10Price();
						break;
					case 11:
						bd=getLevel11Price();
						break;
					case 12:
						bd=getLevel12Price();
						break;
					case 13:
						bd=getLevel13Price();
						break;
					case 14:
						bd=getLevel14Price();
						break;
					case 15:
						bd=getLevel15Price();
						break;
				}//switch
				return bd;
			}
			/**
			 * Quote lookup for the same level codes. -6 and 0 give null, -5 gives the Q-path quote
			 * and -4 the O-path quote.
			 */
			public String getQuoteAtLevel(int level) {
				String quote=null;
				switch (level) {
					case -6:
					case 0:
						break;
					case -5:
						quote=getBaseQuote();
						break;
					case -4:
						quote=getOQuote();
					break;
					// Every other level, including -1, -2 and 1 to 15, takes its quote from the
					// parts list's per-level quote.
					default:
						quote=getPartsListObject().getLevelMFGQuote(level);
				}//switch
				return quote;
			}

			/**
			 * At level -2 the price is the multiplier times the book price; for example,
			 * multiplier 0.45 and book 200 give 90. Level -1 returns the exception price
			 * unchanged, and every other level goes through getPriceAtLevel.
			 */
			public BigDecimal getOPrice(){
				int nLevel=getOPriceLevel();
				switch (nLevel) {
					case -2:
						return getMultiplier().multiply(getBookPrice());
					case -1:
						return getExceptionPrice();
					default:
						return getPriceAtLevel(nLevel);
				}
			};

			/**
			 * Same resolution as getOPrice, driven by the Q level from plc.
			 */
			public BigDecimal getQPrice(){
				int nLevel=getQPriceLevel();
				switch (nLevel) {
					case -2:
						return getMultiplier().multiply(getBookPrice());
					case -1:
						return getExceptionPrice();
					default:
						return getPriceAtLevel(nLevel);
				}
			};
			/**
			 * Levels -2 and -6 both return the multiplier quote, -5 and -4 return an empty string,
			 * -1 returns the exception quote and 0 the part's own quote. Levels 1 to 15 ask the
			 * parts list.
			 */
			public String getOQuote(){
				switch (getOPriceLevel()) {
					case -2:
						return getMultiplierQuote();
					case -5:
					case -4:
						return "";
					case -6:
						return getMultiplierQuote();
					case -1:
						return getExceptionQuote();
					case 0:
						return getMFGQuote();
					default:
						return getPartsListObject().getLevelMFGQuote(getOPriceLevel());
				}
			};
			/**
			 * Unlike getOQuote, there are no cases for -4 to -6, so those levels also go to the
			 * parts list's per-level quote.
			 */
			public String getQQuote(){
				switch (getQPriceLevel()) {
					case -2:
						return getMultiplierQuote();
					case -1:
						return getExceptionQuote();
					case 0:
						return getMFGQuote();
					default:
						return getPartsListObject().getLevelMFGQuote(getQPriceLevel());
				}
			};

		/**
		 * The Base getters simply follow the Q path. This is how level -5 in the level switches
		 * resolves to Q values.
		 */
		public BigDecimal getBaseCommission() throws SQLException {
			return getQCommission();
		}
		public BigDecimal getBaseOverageSplit() throws SQLException {
			return getQOverageSplit();
		}
		public BigDecimal getBaseCost(){
			return getQCost();
		}
		public BigDecimal getBasePrice(){
			return getQPrice();
		}
		public String getBaseQuote(){
			return getQQuote();
		}

		/**
		 * The overageable level is the parts-list level whose code is 1, and the AAL level is the
		 * one whose code is 4. The same two levels anchor canInfer, getCommission, getOverage and
		 * getPrice.
		 */
		public BigDecimal getOverageableCommission() throws SQLException{
			return getCommissionAtLevel(getPartsListObject().getLevelWithCode(1));
		}
		public BigDecimal getOverageablePrice(){
			return getPriceAtLevel(getPartsListObject().getLevelWithCode(1));
		}
		public BigDecimal getAALPrice(){
			return getPriceAtLevel(getPartsListObject().getLevelWithCode(4));
		}
		public BigDecimal getAALCommission() throws SQLException{
			return getCommissionAtLevel(getPartsListObject().getLevelWithCode(4));
		}


		/**
		 * Level -5 returns the Q-path commission. Levels -2 and -1 read the multiplier and
		 * exception commissions and fall back as below. All other levels go to
		 * getCommissionAtLevel.
		 */
		public BigDecimal getOCommission() throws SQLException{
			BigDecimal bd=null;
			int nLevel=getOPriceLevel();
			switch (nLevel) {
				case -5:
					return getBaseCommission();
				case -4:
					return getOCommission();
				case -2:
					bd=getMultiplierCommission();
					break;
				case -1:
					bd=getExceptionCommission();
					break;
				default:
					return getCommissionAtLevel(nLevel);
			}
			// This fallback applies only to the multiplier and exception branches. A null or zero
			// value becomes the manufacturer's standard commission when plc has a manufacturer;
			// otherwise the null or zero is returned unchanged.
			if ((bd==null) || (bd.doubleValue()==0)) {
				if (plc.getManufacturer()!=null) {
					bd=plc.getManufacturer().getStdCommission();
				}
			}
			return bd;
		};
		/**
		 * Cost behind the O price. -5 gives the raw cost field, -4 and -2 give null, -1 gives the
		 * exception cost, and every other level goes through getCostAtLevel.
		 */
		public BigDecimal getOPriceCost(){
			BigDecimal bd=null;
			int nLevel=getOPriceLevel();
			switch (nLevel) {
				case -5:
					return getCost();
				case -4:
					return null;
				case -2:
					return null;
				case -1:
					bd=getExceptionCost();
					break;
				default:
					return getCostAtLevel(nLevel);
			}
			return bd;
		};

		/**
		 * Same as getOCommission, with the same standard-commission fallback for -2 and -1. It has
		 * no -5 or -4 cases, so those levels pass to getCommissionAtLevel.
		 */
		public BigDecimal getQCommission() throws SQLException{
			BigDecimal bd=null;
			int nLevel=getQPriceLevel();
			switch (nLevel) {
				case -2:
					bd=getMultiplierCommission();
					break;
				case -1:
					bd=getExceptionCommission();
					break;
				default:
					return getCommissionAtLevel(nLevel);
			}
			if ((bd==null) || (bd.doubleValue()==0)) {
				if (plc.getManufacturer()!=null) {
					bd=plc.getManufacturer().getStdCommission();
				}
			}
			return bd;
		};
		/**
		 * No negative level is special-cased here, so Q levels -1 and -2 yield null from
		 * getOverageSplitAtLevel.
		 */
		public BigDecimal getQOverageSplit() throws SQLException{
			BigDecimal bd=null;
			int nLevel=getQPriceLevel();
			return getOverageSplitAtLevel(nLevel);
		};

		/**
		 * Q level -2 has no cost and returns null, -1 returns the exception cost, and all other
		 * levels are resolved by getCostAtLevel.
		 */
		public BigDecimal getQCost(){
			BigDecimal bd=null;
			int nLevel=getQPriceLevel();
			switch (nLevel) {
				case -2:
					return null;
				case -1:
					bd=getExceptionCost();
					break;
				default:
					return getCostAtLevel(nLevel);
			}
			return bd;
		};

		/**
		 * Commission per level. -5 and -4 route to the Q and O paths, 0 uses the fallback chain
		 * below, 1 to 15 return the stored value with no fallback, and any other level gives null.
		 */
		public BigDecimal getCommissionAtLevel(int level) throws SQLException{
			BigDecimal bd=null;
			switch (level) {
				case -5:
					return getBaseCommission();
				case -4:
					return getOCommission();
				// A book commission that is null or zero falls back to the manufacturer's standard
				// commission, or to Constants.bd0 when plc has no manufacturer. For example, a
				// book commission of 0 with a manufacturer standard of 12 gives 12.
				case 0:
					if ((getBookComm()==null) || (getBookComm().doubleValue()==0)) {
						if (plc.getManufacturer()!=null) {
							bd=plc.getManufacturer().getStdCommission();
						}
						else {
							bd=Constants.bd0;
						}
					}
					else {
						return getBookComm();
					}
					break;
				case 1:
					bd=getLevel1Commission();
					break;
				case 2:
					bd=getLevel2Commission();
					break;
				case 3:
					bd=getLevel3Commission();
					break;
				case 4:
					bd=getLevel4Commission();
					break;
				case 5:
					bd=getLevel5Commission();
					break;
				case 6:
					bd=getLevel6Commission();
					break;
				case 7:
					bd=getLevel7Commission();
					break;
				case 8:
					bd=getLevel8Commission();
					break;
				case 9:
					bd=getLevel9Commission();
					break;
				case 10:
					bd=getLevel10Commission();
					break;
				case 11:
					bd=getLevel11Commission();
					break;
				case 12:
					bd=getLevel12Commission();
					break;
				case 13:
					bd=getLevel13Commission();
					break;
				case 14:
					bd=getLevel14Commission();
					break;
				case 15:
					bd=getLevel15Commission();
					break;
			}//switch
			return bd;
		};
		/**
		 * -5 returns the cost field as stored. Level 0 returns it only when it is non-null and
		 * nonzero, otherwise null. Levels 1 to 15 return the stored level cost, and any other
		 * level gives null.
		 */
		public BigDecimal getCostAtLevel(int level){
			BigDecimal bd=null;
			switch (level) {
				case -5:
					return getCost();
				case 0:
					if ((getCost()!=null) && (getCost().doubleValue()!=0)) {
						return getCost();
					}
					break;
				case 1:
					bd=getLevel1Cost();
					break;
				case 2:
					bd=getLevel2Cost();
					break;
				case 3:
					bd=getLevel3Cost();
					break;
				case 4:
					bd=getLevel4Cost();
					break;
				case 5:
					bd=getLevel5Cost();
					break;
				case 6:
					bd=getLevel6Cost();
					break;
				case 7:
					bd=getLevel7Cost();
					break;
				case 8:
					bd=getLevel8Cost();
					break;
				case 9:
					bd=getLevel9Cost();
					break;
				case 10:
					bd=getLevel10Cost();
					break;
				case 11:
					bd=getLevel11Cost();
					break;
				case 12:
					bd=getLevel12Cost();
					break;
				case 13:
					bd=getLevel13Cost();
					break;
				case 14:
					bd=getLevel14Cost();
					break;
				case 15:
					bd=getLevel15Cost();
					break;
			}//switch
			return bd;
		};
		/**
		 * Follows the same pattern as getCostAtLevel: -5 returns the part's overage split as
		 * stored, 0 returns it only when nonzero, and 1 to 15 return the stored level value.
		 */
		public BigDecimal getOverageSplitAtLevel(int level){
			BigDecimal bd=null;
			switch (level) {
				case -5:
				return getOverageSplit();
				case 0:
				if ((getOverageSplit()!=null) && (getOverageSplit().doubleValue()!=0)) {
					return getOverageSplit();
				}
				break;
				case 1:
				bd=getLevel1OverageSplit();
				break;
				case 2:
				bd=getLevel2OverageSplit();
				break;
				case 3:
				bd=getLevel3OverageSplit();
				break;
				case 4:
				bd=getLevel4OverageSplit();
				break;
				case 5:
				bd=getLevel5OverageSplit();
				break;
				case 6:
				bd=getLevel6OverageSplit();
				break;
				case 7:
				bd=getLevel7OverageSplit();
				break;
				case 8:
				bd=getLevel8OverageSplit();
				break;
				case 9:
				bd=getLevel9OverageSplit();
				break;
				case 10:
				bd=getLevel10OverageSplit();
				break;
				case 11:
				bd=getLevel11OverageSplit();
				break;
				case 12:
				bd=getLevel12OverageSplit();
				break;
				case 13:
				bd=getLevel13OverageSplit();
				break;
				case 14:
				bd=getLevel14OverageSplit();
				break;
				case 15:
				bd=getLevel15OverageSplit();
				break;
			}//switch
			return bd;
		};

			public String getOPricingNotes(){
				return getPricingNotes(getOPriceLevel());
			}
			public String getQPricingNotes(){
				return getPricingNotes(getQPriceLevel());
			}
			/**
			 * Fixed labels cover -5, -4, -2, -1 and 0. Every other level, including 1 to 15, takes
			 * its note text from the parts list.
			 */
			public String getPricingNotes(int level){
				switch (level) {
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
						return getPartsListObject().getPricingNotes(level);
				}//switch
			};
			/**
			 * The message is built only from the substitution notes, so no dialog appears when
			 * they are null or empty. cmp is passed through as the dialog's parent.
			 */
			public void showNotePopups(Component cmp) {
				// show substitution notes, if any, as a dialog
				String strMessage="";
				if ((getSubstitutionNotes()!=null) && (getSubstitutionNotes().length()>0))
					strMessage+="Substitution notes: "+getSubstitutionNotes();
				if (strMessage.length()>0)
					Message.msg(cmp,"Please note the following:",strMessage);
			}

		/**
		 * Trims the part number but not the manufacturer ID. plc stays null, so only the plain
		 * field getters work on an object made this way.
		 */
		public CHSC_MANUFACTURER_PARTS_DATA_joined(
			String strManufacturerID,
			String strPartNumber
		) throws SQLException {
			if (strPartNumber!=null) strPartNumber=strPartNumber.trim();
			this.strManufacturerID=strManufacturerID;
			this.strPartNumber=strPartNumber;
		}
		/**
		 * Reads the row the cursor is on, so the caller must already have moved the cursor with
		 * next(). set does not touch plc, which is why assigning plc afterwards is enough.
		 */
		public CHSC_MANUFACTURER_PARTS_DATA_joined(ResultSet res,PriceListContext plc) throws SQLException {
			set(res);
			this.plc=plc;
		}
		/**
		 * Reads by position starting at column 1. It consumes exactly the 99 columns of
		 * getBasicQuery, in the same order, so inserting or moving a column in the query shifts
		 * every later field.
		 */
		public final void set(ResultSet res) throws SQLException {
			int nCol=1;
				strManufacturerID=res.getString(nCol++);
				if (strManufacturerID!=null) strManufacturerID=strManufacturerID.trim();
				strPartNumber=res.getString(nCol++);
				if (strPartNumber!=null) strPartNumber=strPartNumber.trim();
				strDescription=res.getString(nCol++);
				if (strDescription!=null) strDescription=strDescription.trim();
				// getBigDecimal gives null for SQL NULL, so any unpriced level stays null here
				// rather than zero.
				bdBookPrice=res.getBigDecimal(nCol++);
				bdBookComm=res.getBigDecimal(nCol++);
				bdLevel1Price=res.getBigDecimal(nCol++);
				bdLevel2Price=res.getBigDecimal(nCol++);
				bdLevel3Price=res.getBigDecimal(nCol++);
				bdLevel4Price=res.getBigDecimal(nCol++);
				bdLevel5Price=res.getBigDecimal(nCol++);
				bdLevel6Price=res.getBigDecimal(nCol++);
				bdLevel7Price=res.getBigDecimal(nCol++);
				bdLevel8Price=res.getBigDecimal(nCol++);
				bdLevel9Price=res.getBigDecimal(nCol++);
				bdLevel10Price=res.getBigDecimal(nCol++);
				bdLevel11Price=res.getBigDecimal(nCol++);
				bdLevel12Price=res.getBigDecimal(nCol++);
				bdLevel13Price=res.getBigDecimal(nCol++);
				bdLevel14Price=res.getBigDecimal(nCol++);
				bdLevel15Price=res.getBigDecimal(nCol++);
				bdLevel1Commission=res.getBigDecimal(nCol++);
				bdLevel2Commission=res.getBigDecimal(nCol++);
				bdLevel3Commission=res.getBigDecimal(nCol++);
				bdLevel4Commission=res.getBigDecimal(nCol++);
				bdLevel5Commission=res.getBigDecimal(nCol++);
				bdLevel6Commission=res.getBigDecimal(nCol++);
				bdLevel7Commission=res.getBigDecimal(nCol++);
				bdLevel8Commission=res.getBigDecimal(nCol++);
				bdLevel9Commission=res.getBigDecimal(nCol++);
				bdLevel10Commission=res.getBigDecimal(nCol++);
				bdLevel11Commission=res.getBigDecimal(nCol++);
				bdLevel12Commission=res.getBigDecimal(nCol++);
				bdLevel13Commission=res.getBigDecimal(nCol++);
				bdLevel14Commission=res.getBigDecimal(nCol++);
				bdLevel15Commission=res.getBigDecimal(nCol++);
				bdLevel1Cost=res.getBigDecimal(nCol++);
				bdLevel2Cost=res.getBigDecimal(nCol++);
				bdLevel3Cost=res.getBigDecimal(nCol++);
				bdLevel4Cost=res.getBigDecimal(nCol++);
				bdLevel5Cost=res.getBigDecimal(nCol++);
				bdLevel6Cost=res.getBigDecimal(nCol++);
				bdLevel7Cost=res.getBigDecimal(nCol++);
				bdLevel8Cost=res.getBigDecimal(nCol++);
				bdLevel9Cost=res.getBigDecimal(nCol++);
				bdLevel10Cost=res.getBigDecimal(nCol++);
				bdLevel11Cost=res.getBigDecimal(nCol++);
				bdLevel12Cost=res.getBigDecimal(nCol++);
				bdLevel13Cost=res.getBigDecimal(nCol++);
				bdLevel14Cost=res.getBigDecimal(nCol++);
				bdLevel15Cost=res.getBigDecimal(nCol++);
				bdLevel1OverageSplit=res.getBigDecimal(nCol++);
				bdLevel2OverageSplit=res.getBigDecimal(nCol++);
				bdLevel3OverageSplit=res.getBigDecimal(nCol++);
				bdLevel4OverageSplit=res.getBigDecimal(nCol++);
				bdLevel5OverageSplit=res.getBigDecimal(nCol++);
				bdLevel6OverageSplit=res.getBigDecimal(nCol++);
				bdLevel7OverageSplit=res.getBigDecimal(nCol++);
				bdLevel8OverageSplit=res.getBigDecimal(nCol++);
				bdLevel9OverageSplit=res.getBigDecimal(nCol++);
				bdLevel10OverageSplit=res.getBigDecimal(nCol++);
				bdLevel11OverageSplit=res.getBigDecimal(nCol++);
				bdLevel12OverageSplit=res.getBigDecimal(nCol++);
				bdLevel13OverageSplit=res.getBigDecimal(nCol++);
				bdLevel14OverageSplit=res.getBigDecimal(nCol++);
				bdLevel15OverageSplit=res.getBigDecimal(nCol++);
				bdExceptionPrice=res.getBigDecimal(nCol++);
				bdExceptionCommission=res.getBigDecimal(nCol++);
				dateExceptionEffectiveEnd=res.getDate(nCol++);
				bdMultiplier=res.getBigDecimal(nCol++);
				bdMultiplierCommission=res.getBigDecimal(nCol++);
				bdStandardCarton=res.getBigDecimal(nCol++);
				strStock=res.getString(nCol++);
				strSKU=res.getString(nCol++);
				strLeadTime=res.getString(nCol++);
				// strStock is trimmed only after SKU and lead time have been read. SKU, lead time,
				// DBID, the four quote columns, brand, program and show-in-pricer are stored
				// untrimmed.
				if (strStock!=null) strStock=strStock.trim();
				strPartQuantity=res.getString(nCol++);
				if (strPartQuantity!=null) strPartQuantity=strPartQuantity.trim();
				strUnitQuantity=res.getString(nCol++);
				if (strUnitQuantity!=null) strUnitQuantity=strUnitQuantity.trim();
				strType=res.getString(nCol++);
				if (strType!=null) strType=strType.trim();
				strMFGWarehouse=res.getString(nCol++);
				if (strMFGWarehouse!=null) strMFGWarehouse=strMFGWarehouse.trim();
				bdUnitWeight=res.getBigDecimal(nCol++);
				strSubstitutionNotes=res.getString(nCol++);
				if (strSubstitutionNotes!=null) strSubstitutionNotes=strSubstitutionNotes.trim();
				strMFGClassID=res.getString(nCol++);
				if (strMFGClassID!=null) strMFGClassID=strMFGClassID.trim();
				strMFGPart=res.getString(nCol++);
				if (strMFGPart!=null) strMFGPart=strMFGPart.trim();
				strUPC=res.getString(nCol++);
				if (strUPC!=null) strUPC=strUPC.trim();
				strPartsListDBID=res.getString(nCol++);
				if (strPartsListDBID!=null) strPartsListDBID=strPartsListDBID.trim();
				// These use getTimestamp and so keep the time of day, whereas the exception date
				// above is read with getDate.
				dateEffectiveEnd=res.getTimestamp(nCol++);
				dateRequeryGrayDate=res.getTimestamp(nCol++);
				strUpdateUserID=res.getString(nCol++);
				if (strUpdateUserID!=null) strUpdateUserID=strUpdateUserID.trim();
				bdWorkHourEstimate=res.getBigDecimal(nCol++);
				// getInt gives 0 for SQL NULL, so a missing parts-list number reads as 0.
				nPartsListIDN=res.getInt(nCol++);
				strDBID=res.getString(nCol++);
				strMFGQuote=res.getString(nCol++);
				strMFGBrand=res.getString(nCol++);
				strPartEXMFGQuote=res.getString(nCol++);
				strMultEXMFGQuote=res.getString(nCol++);

			strProgram=res.getString(nCol++);

			strShowInPricer=res.getString(nCol++);

			bdOverageSplit=res.getBigDecimal(nCol++);

			bdCost=res.getBigDecimal(nCol++);

			bdExceptionCost=res.getBigDecimal(nCol++);

			// Marks the freshly loaded row as unchanged.
			super.setDirty(false);
		}

		/**
		 * Loads every row of the context's parts list. There is no part-number or class filter,
		 * and the context's customer ID serves as the distributor key. The list is copied into a
		 * typed array, keeping the part-number order of the query.
		 */
		public static CHSC_MANUFACTURER_PARTS_DATA_joined[] getAllParts(PriceListContext plc) throws SQLException {
			ResultSet res=getMatchingRowsR(plc.getContext().getAnyConnection(),
				plc.getPriceList().getDBID(),plc.getPriceList().getPartsListIDN(),
				plc.getCustomerID(),null,false,null);
			ArrayList v=new ArrayList();
			while (res.next()) {
				v.add(new CHSC_MANUFACTURER_PARTS_DATA_joined(res,plc));
			}
			close(res);
			CHSC_MANUFACTURER_PARTS_DATA_joined[] parts=new CHSC_MANUFACTURER_PARTS_DATA_joined[v.size()];
			for (int nIndex=0;nIndex<parts.length;nIndex++)
				parts[nIndex]=(CHSC_MANUFACTURER_PARTS_DATA_joined)v.get(nIndex);
			return parts;
		}

		/**
		 * Names only the data table, even though the loaded rows come from a join.
		 */
		public String getTableName() {
			return "CHSC_MANUFACTURERPARTSLISTDATA";
		}

		/**
		 * The inner join to the parts list requires a matching list row, while the two left outer
		 * joins keep parts that have no distributor exception or class multiplier. The WHERE
		 * clause limits rows to one DBID and one parts-list number. No ORDER BY is added, so
		 * callers can append AND filters first.
		 */
		public static String getBasicQuery(java.sql.Connection conn,String strKeyDistributorID,
			String strDBID,int nKeyPartsListID) {
			// Select order defines the positional layout that set() reads. The part number is
			// right-trimmed in SQL, and the effective end becomes NULL when it equals the
			// effective start.
			String strQuery="SELECT list.MANUFACTURERID, "+
				"RTRIM(a.PARTNUMBER), "+
				"a.DESCRIPTION, "+
				"a.BOOKPRICE, "+
				"a.BOOKCOMMISSION, "+
				"a.LEVEL1PRICE, "+
				"a.LEVEL2PRICE, "+
				"a.LEVEL3PRICE, "+
				"a.LEVEL4PRICE, "+
				"a.LEVEL5PRICE, "+
				"a.LEVEL6PRICE, "+
				"a.LEVEL7PRICE, "+
				"a.LEVEL8PRICE, "+
				"a.LEVEL9PRICE, "+
				"a.LEVEL10PRICE, "+
				"a.LEVEL11PRICE, "+
				"a.LEVEL12PRICE, "+
				"a.LEVEL13PRICE, "+
				"a.LEVEL14PRICE, "+
				"a.LEVEL15PRICE, "+
				"a.LEVEL1COMMISSION, "+
				"a.LEVEL2COMMISSION, "+
				"a.LEVEL3COMMISSION, "+
				"a.LEVEL4COMMISSION, "+
				"a.LEVEL5COMMISSION, "+
				"a.LEVEL6COMMISSION, "+
				"a.LEVEL7COMMISSION, "+
				"a.LEVEL8COMMISSION, "+
				"a.LEVEL9COMMISSION, "+
				"a.LEVEL10COMMISSION, "+
				"a.LEVEL11COMMISSION, "+
				"a.LEVEL12COMMISSION, "+
				"a.LEVEL13COMMISSION, "+
				"a.LEVEL14COMMISSION, "+
				"a.LEVEL15COMMISSION, "+
				"a.LEVEL1COST, "+
				"a.LEVEL2COST, "+
				"a.LEVEL3COST, "+
				"a.LEVEL4COST, "+
				"a.LEVEL5COST, "+
				"a.LEVEL6COST, "+
				"a.LEVEL7COST, "+
				"a.LEVEL8COST, "+
				"a.LEVEL9COST, "+
				"a.LEVEL10COST, "+
				"a.LEVEL11COST, "+
				"a.LEVEL12COST, "+
				"a.LEVEL13COST, "+
				"a.LEVEL14COST, "+
				"a.LEVEL15COST, "+
				"a.LEVEL1OVERSPLIT, "+
				"a.LEVEL2OVERSPLIT, "+
				"a.LEVEL3OVERSPLIT, "+
				"a.LEVEL4OVERSPLIT, "+
				"a.LEVEL5OVERSPLIT, "+
				"a.LEVEL6OVERSPLIT, "+
				"a.LEVEL7OVERSPLIT, "+
				"a.LEVEL8OVERSPLIT, "+
				"a.LEVEL9OVERSPLIT, "+
				"a.LEVEL10OVERSPLIT, "+
				"a.LEVEL11OVERSPLIT, "+
				"a.LEVEL12OVERSPLIT, "+
				"a.LEVEL13OVERSPLIT, "+
				"a.LEVEL14OVERSPLIT, "+
				"a.LEVEL15OVERSPLIT, "+
				"b.PRICE, "+
				"b.COMMISSION, "+
				"b.UPDATEDATE, "+
				"c.MULTIPLIER, "+
				"c.COMMISSION, "+
				"a.STANDARDCARTON, "+
				"a.STOCK, "+
				"a.SKU, "+
				"a.LEADTIMET, "+
				"a.PARTQUANTITY, "+
				"a.UNITQUANTITY, "+
				"a.Type, "+
				"a.MFGWarehouse, "+
				"a.UNITWEIGHT, "+
				"a.SUBSTITUTIONNOTES, "+
				"a.MFGCLASSID, "+
				"a.MFGPARTNUMBER, "+
				"a.UPC, "+
				"list.NAME, "+
				"(CASE a.EffectiveEnd WHEN a.EffectiveStart THEN NULL ELSE a.EffectiveEnd END), "+
				"a.RequeryGrayDate, "+
				"a.UPDATEUSERID, "+
				"a.WORKHOURESTIMATE, "+
				"a.PARTSLISTIDN, "+
				"a.DBID, "+
				"a.MFGQUOTE, "+
				"a.MFGBRAND, "+
				"b.MFGQUOTE, "+
				"c.MFGQUOTE, "+
				"a.PROGRAM, "+
				"a.SHOWINPRICEBOOK, "+
				"a.OverageSplit, "+
				"a.Expense, "+
				"b.Cost "+


				" FROM CHSC_MANUFACTURERPARTSLISTDATA a "+
				" JOIN CHSC_MANUFACTURER_PARTS_LIST list "+
				"  ON a.DBID = list.DBID "+
				"    AND a.PARTSLISTIDN  = list.PARTSLISTIDN" +
				" LEFT OUTER JOIN CHSC_MANUFACTURERPARTSLISTEX b "+
				"  ON a.DBID = b.DBID "+
				"   AND a.PARTSLISTIDN = b.PARTSLISTIDN "+
				"    AND a.PARTNUMBER = b.PARTNUMBER "+
				"    AND b.DISTRIBUTORID = "+quote(conn,strKeyDistributorID)+
					" LEFT OUTER JOIN CHSC_MANUFACTURERMULTIPLIEREX c "+
				" ON list.MANUFACTURERID = c.MANUFACTURERID "+
				" AND a.MFGCLASSID = c.MFGCLASSID "+
				"  AND c.DISTRIBUTORID = "+quote(conn,strKeyDistributorID)+
					" WHERE  a.DBID = "+quote(conn,strDBID)+
				" AND a.PARTSLISTIDN  = "+nKeyPartsListID;

			return strQuery;
		}
		/**
		 * Returns an open ResultSet that the caller must iterate and close. A null distributor ID
		 * is replaced before it is quoted into both joins.
		 */
		public static ResultSet getMatchingRowsR(java.sql.Connection conn,
			String strDBID,int nKeyPartsListID,String strKeyDistributorID,
			  String strPartNumber,boolean bAproxMatchPartNumber,
				String strClass) throws SQLException {
			Statement stmt = conn.createStatement();
			Quote q=Quote.getInstance(conn);
			if (strKeyDistributorID==null)
				strKeyDistributorID="";
			String strQuery=getBasicQuery(conn,strKeyDistributorID,strDBID,nKeyPartsListID);

			// The approximate match uses LIKE with the pattern exactly as given, so the caller
			// must supply its own wildcards. The other branch compares the part number for
			// equality.
			if (strPartNumber!=null) {
				if (bAproxMatchPartNumber)
					strQuery+=" AND a.PARTNUMBER "+q.getLIKE()+q.quote(strPartNumber);
				else
					strQuery+=" AND a.PARTNUMBER = "+q.quote(strPartNumber);
			}

			// The class ID is right-trimmed on the database side before comparison, so trailing
			// padding in the column does not block a match.
			if (strClass!=null) {
				strQuery+=" AND RTRIM(a.MFGCLASSID) = "+q.quote(strClass);
			}

			// Sorting is appended last, after all filters, because it must follow the WHERE
			// conditions.
			strQuery+=" ORDER BY a.PARTNUMBER";
			return stmt.executeQuery(strQuery);
		}

		/**
		 * The query runs between startLiguisticCompare and endLiguisticCompare, so matching
		 * follows that comparison mode. Rows are wrapped with plc and returned in part-number
		 * order.
		 */
		public static CHSC_MANUFACTURER_PARTS_DATA_joined[] getMatchingRows(PriceListContext plc,
			  String strPartNumber,boolean bAproxMatchPartNumber) throws SQLException {
			Connection conn=plc.getContext().getAnyConnection();
			Quote.getInstance(conn).startLiguisticCompare(conn);
			ResultSet res=getMatchingRowsR(plc.getContext().getAnyConnection(),
				plc.getPriceList().getDBID(),plc.getPriceList().getPartsListIDN(),
				plc.getCustomerID(),strPartNumber,bAproxMatchPartNumber,null);
			ArrayList v=new ArrayList();
			while (res.next()) {
				v.add(new CHSC_MANUFACTURER_PARTS_DATA_joined(res,plc));
			}
			close(res);
			Quote.getInstance(conn).endLiguisticCompare(conn);
			CHSC_MANUFACTURER_PARTS_DATA_joined[] parts=new CHSC_MANUFACTURER_PARTS_DATA_joined[v.size()];
			for (int nIndex=0;nIndex<v.size();nIndex++)
				parts[nIndex]=(CHSC_MANUFACTURER_PARTS_DATA_joined)v.get(nIndex);
			return parts;
		}
		/**
		 * Builds its own query, so it can filter on the normalized part number and the
		 * description. Blank or null filters are skipped entirely.
		 */
		public static CHSC_MANUFACTURER_PARTS_DATA_joined[] getMatchingRows(PriceListContext plc,String strPartNumber,String strDescription) throws SQLException {
			Connection conn=plc.getContext().getAnyConnection();
			Quote q=Quote.getInstance(conn);
			q.startLiguisticCompare(conn);
			String strQuery=getBasicQuery(conn,plc.getCustomerID(),plc.getPriceList().getDBID(),plc.getPriceList().getPartsListIDN());
			// The part number becomes a prefix pattern: '*' turns into '%' and a trailing '%' is
			// added, so "AB*12" searches for "AB%12%".
			if (!StringExtras.isBlankNULL(strPartNumber)) {
				strQuery+=" AND a.PartNumberNORMALIZED "+q.getLIKE()+
					q.quote(strPartNumber.replace('*','%')+"%");
			}
			// The description only has '*' turned into '%', with nothing appended. So "*valve*"
			// matches any description containing valve, while plain "valve" needs the whole
			// description to match.
			if (!StringExtras.isBlankNULL(strDescription)) {
				strQuery+=" AND a.DESCRIPTION "+q.getLIKE()+
					q.quote(strDescription.replace('*','%'));
			}
			strQuery+=" ORDER BY a.PARTNUMBER";
			ArrayList v=new ArrayList();
			ResultSet res=conn.createStatement().executeQuery(strQuery);
			while (res.next()) {
				v.add(new CHSC_MANUFACTURER_PARTS_DATA_joined(res,plc));
			}
			close(res);
			q.endLiguisticCompare(conn);
			CHSC_MANUFACTURER_PARTS_DATA_joined[] parts=new CHSC_MANUFACTURER_PARTS_DATA_joined[v.size()];
			for (int nIndex=0;nIndex<v.size();nIndex++)
				parts[nIndex]=(CHSC_MANUFACTURER_PARTS_DATA_joined)v.get(nIndex);
			return parts;
		}


		/**
		 * Caches the on-hand count after the first getCountOnHand call.
		 */
		BigDecimal bdLocal=null;
		/**
		 * Column indices for get(int). COL_COUNT is the number of columns, 0 through 26.
		 */
		public static final int COL_PART=0;
		public static final int COL_DESCRIPTION=1;
		public static final int COL_PRICE=2;
		public static final int COL_UNIT_QUANTITY=3;
		public static final int COL_STOCK=4;
		public static final int COL_MFG_INV=5;
		public static final int COL_LOCAL_INV=6;
		public static final int COL_LIST=7;
		public static final int COL_LEVEL1=8;
		public static final int COL_LEVEL2=9;
		public static final int COL_LEVEL3=10;
		public static final int COL_LEVEL4=11;
		public static final int COL_LEVEL5=12;
		public static final int COL_LEVEL6=13;
		public static final int COL_LEVEL7=14;
		public static final int COL_LEVEL8=15;
		public static final int COL_LEVEL9=16;
		public static final int COL_LEVEL10=17;
		public static final int COL_LEVEL11=18;
		public static final int COL_LEVEL12=19;
		public static final int COL_LEVEL13=20;
		public static final int COL_LEVEL14=21;
		public static final int COL_LEVEL15=22;
		public static final int COL_NOTES=23;
		public static final int COL_MFGPART=24;
		public static final int COL_UPC=25;
		public static final int COL_COST=26;
		public static final int COL_COUNT=27;

		/**
		 * The inventory lookup runs only while bdLocal is null. Later calls return the cached
		 * count and ignore the context argument.
		 */
		public BigDecimal getCountOnHand(UserContext context) throws SQLException {
			if (bdLocal==null) {
				int nCount=Inventory.getInstance().getAvailableToPromise(context,0,null,getManufacturerID(),getPartNumber());
				bdLocal=new BigDecimal(nCount);
			}
			return bdLocal;
		}
		/**
		 * Uses the part's overage split when it is positive, otherwise the manufacturer's,
		 * otherwise zero. For example, a part value of 0 with a manufacturer value of 40 gives 40,
		 * and null in both gives 0. Negative values are treated like missing ones.
		 */
		public BigDecimal getFinalOverageSplit() throws SQLException{
			BigDecimal bdS=getOverageSplit();
			if ((bdS==null) || (bdS.doubleValue()<=0)) bdS=plc.getManufacturer().getOverageSplit();

			if ((bdS==null) || (bdS.doubleValue()<=0)) bdS=Constants.bd0;
			return bdS;
		}

		/**
		 * True only when both the code-4 and code-1 levels exist in the parts list and neither
		 * level's price is zero for this part. These are the anchors getCommission and getPrice
		 * interpolate between.
		 */
		public boolean canInfer(){
			int nBaseLevel=getPartsListObject().getLevelWithCode(4);
			int nOverageable = getPartsListObject().getLevelWithCode(1);

			if ((nBaseLevel<0) || (nOverageable<0))
				return false;

			if (BDMath.isZero(getPriceAtLevel(nBaseLevel)) || BDMath.isZero(getPriceAtLevel(nOverageable))) {
				return false;
			}
			return true;
		}
			/**
			 * Interpolates a commission percent from a price, with the code-4 level as the base
			 * point and the code-1 level as the overageable point. Returns null when either level
			 * is missing. Example: base 100 at 10% and overageable 200 at 20%. A price of 150
			 * gives (150-100)*(0.20-0.10)/(200-100)+0.10 = 0.15, returned as 15.00; a price of 90
			 * gives 0, and 250 gives 20.00.
			 */
			public BigDecimal getCommission(BigDecimal bdPrice)  throws SQLException {
			BigDecimal bdComm = null;
			int nBaseLevel=getPartsListObject().getLevelWithCode(4);
			int nOverageable = getPartsListObject().getLevelWithCode(1);
			if ((nBaseLevel>=0) && (nOverageable>=0)) {
				double nPrice=bdPrice.doubleValue();
				double nBP=getPriceAtLevel(nBaseLevel).doubleValue();
				double nBC=getCommissionAtLevel(nBaseLevel).doubleValue()/100.0;
				double nOP=getPriceAtLevel(nOverageable).doubleValue();
				double nOC=getCommissionAtLevel(nOverageable).doubleValue()/100.0;
				double nComm;

				// Below the base price no commission is earned. At or above the overageable price
				// the commission stays capped at that level's rate.
				if (nPrice<nBP) {
					nComm=0;
				}
				else if (nPrice<nOP) {
					nComm=(nPrice-nBP)*(nOC-nBC)/(nOP-nBP)+nBC;
				}
				else {
					nComm=nOC;
				}
				// Converts the fraction back to a percent and rounds it half-up to two decimals.
				bdComm=new BigDecimal(nComm*100.0).setScale(2,BigDecimal.ROUND_HALF_UP);
			}
			return bdComm;
		}
		/**
		 * Returns only the amount above the overageable price, rounded to cents. For example,
		 * overageable 200 and price 250 give 50.00, and any price below 200 gives 0. It returns
		 * null when either anchor level is missing.
		 */
		public BigDecimal getOverage(BigDecimal bdPrice)
		throws SQLException{
			BigDecimal bdOver=null;
			int nBaseLevel=getPartsListObject().getLevelWithCode(4);
			int nOverageable = getPartsListObject().getLevelWithCode(1);
			if ((nBaseLevel>=0) && (nOverageable>=0)) {
				double nPrice=bdPrice.doubleValue();
				double nBP=getPriceAtLevel(nBaseLevel).doubleValue();
				double nBC=getCommissionAtLevel(nBaseLevel).doubleValue()/100.0;
				double nOP=getPriceAtLevel(nOverageable).doubleValue();
				double nOC=getCommissionAtLevel(nOverageable).doubleValue()/100.0;
				double nOver;

				if (nPrice<nBP) {
					nOver=0;
				}
				else if (nPrice<nOP) {
					nOver=0;
				}
				else {
					nOver=nPrice-nOP;
				}
				bdOver=new BigDecimal(nOver).setScale(2,BigDecimal.ROUND_HALF_UP);
			}
			return bdOver;
		}
		/**
		 * Inverse of getCommission: it finds the price that yields a given commission percent.
		 * With base 100 at 10% and overageable 200 at 20%, a commission of 15 gives
		 * (0.15-0.10)*(200-100)/(0.20-0.10)+100 = 150.00. A commission below 10 gives 0, and a
		 * missing anchor level gives null.
		 */
		public BigDecimal getPrice(BigDecimal bdComm) throws SQLException{
			BigDecimal bdPrice=null;
			int nBaseLevel=getPartsListObject().getLevelWithCode(4);
			int nOverageable=getPartsListObject().getLevelWithCode(1);
			if ((nBaseLevel>=0) && (nOverageable>=0)) {
				double nComm=bdComm.doubleValue()/100.0;
				double nBP=getPriceAtLevel(nBaseLevel).doubleValue();
				double nBC=getCommissionAtLevel(nBaseLevel).doubleValue()/100.0;
				double nOP=getPriceAtLevel(nOverageable).doubleValue();
				double nOC=getCommissionAtLevel(nOverageable).doubleValue()/100.0;
				double nPrice;

				if (nComm<nBC) {
					nPrice=0;
				}
				else if (nComm==nOC && nOC==nBC) {
					nPrice=nBP;
				}
				else if (nComm<=nOC) {
					nPrice=(nComm-nBC)*(nOP-nBP)/(nOC-nBC)+nBP;
				}
				else {
					//in overage
					BigDecimal bdS=getFinalOverageSplit();
					// Above the overageable rate, the price is solved through the overage split.
					// With overageable 200 at 20%, a split of 50 and a requested 25%, the result
					// is 200*(0.20-0.50)/(0.25-0.50) = 240.00.
					double nOS=bdS.doubleValue()/100.0;
					nPrice=nOP*(nOC-nOS)/(nComm-nOS);
				}
				bdPrice=new BigDecimal(nPrice).setScale(2,BigDecimal.ROUND_HALF_UP);
			}
			return bdPrice;
		}

		public String get(String name){
			return "";
		}
		public void setByName(String name,String value){
		}

		/**
		 * Returns display text for one grid column. Price columns are formatted by the parts list
		 * from price, cost and commission.
		 */
		public String get(int column) {
			try {
			switch (column) {
				case COL_PART:
					return strPartNumber;
				case COL_DESCRIPTION:
					return strDescription;
				case COL_PRICE:
					// The price column shows the O-path price and commission, with the first
					// format flag always false.
					return ""+getPartsListObject().format(false,getOPrice(),getCost(),getOCommission());
				case COL_UNIT_QUANTITY:
					return strUnitQuantity;
				case COL_STOCK:
					return strStock;
				case COL_MFG_INV:
					return null; // not implemented
				case COL_LOCAL_INV:
					// An inventory failure shows as null in this column rather than the empty
					// string used for other errors.
					try {
						Object o=getCountOnHand(UserLogin.getContext());
						return o==null?null:""+o;
					}
					catch (SQLException e) {
						return null;
					}
				case COL_LIST:
					// The book and level columns pass true as the first format flag when the parts
					// list's code for that level is 1, the same code that marks the overageable
					// level.
					return ""+getPartsListObject().format(getPartsListObject().getBookCode()==1,getBookPrice(),getCost(),getBookComm());
				case COL_LEVEL1:
					return ""+getPartsListObject().format(getPartsListObject().getLevel1Code()==1,getLevel1Price(),getLevel1Cost(),getLevel1Commission());
				case COL_LEVEL2:
					return ""+getPartsListObject().format(getPartsListObject().getLevel2Code()==1,getLevel2Price(),getLevel2Cost(),getLevel2Commission());
				case COL_LEVEL3:
					return ""+getPartsListObject().format(getPartsListObject().getLevel3Code()==1,getLevel3Price(),getLevel3Cost(),getLevel3Commission());
				case COL_LEVEL4:
					return ""+getPartsListObject().format(getPartsListObject().getLevel4Code()==1,getLevel4Price(),getLevel4Cost(),getLevel4Commission());
				case COL_LEVEL5:
					return ""+getPartsListObject().format(getPartsListObject().getLevel5Code()==1,getLevel5Price(),getLevel5Cost(),getLevel5Commission());
				case COL_LEVEL6:
					return ""+getPartsListObject().format(getPartsListObject().getLevel6Code()==1,getLevel6Price(),getLevel6Cost(),getLevel6Commission());
				case COL_LEVEL7:
					return ""+getPartsListObject().format(getPartsListObject().getLevel7Code()==1,getLevel7Price(),getLevel7Cost(),getLevel7Commission());
				case COL_LEVEL8:
					return ""+getPartsListObject().format(getPartsListObject().getLevel8Code()==1,getLevel8Price(),getLevel8Cost(),getLevel8Commission());
				case COL_LEVEL9:
					return ""+getPartsListObject().format(getPartsListObject().getLevel9Code()==1,getLevel9Price(),getLevel9Cost(),getLevel9Commission());
				case COL_LEVEL10:
					return ""+getPartsListObject().format(getPartsListObject().getLevel10Code()==1,getLevel10Price(),getLevel10Cost(),getLevel10Commission());
				case COL_LEVEL11:
					return ""+getPartsListObject().format(getPartsListObject().getLevel11Code()==1,getLevel11Price(),getLevel11Cost(),getLevel11Commission());
				case COL_LEVEL12:
					return ""+getPartsListObject().format(getPartsListObject().getLevel12Code()==1,getLevel12Price(),getLevel12Cost(),getLevel12Commission());
				case COL_LEVEL13:
					return ""+getPartsListObject().format(getPartsListObject().getLevel13Code()==1,getLevel13Price(),getLevel13Cost(),getLevel13Commission());
				case COL_LEVEL14:
					return ""+getPartsListObject().format(getPartsListObject().getLevel14Code()==1,getLevel14Price(),getLevel14Cost(),getLevel14Commission());
				case COL_LEVEL15:
					return ""+getPartsListObject().format(getPartsListObject().getLevel15Code()==1,getLevel15Price(),getLevel15Cost(),getLevel15Commission());
				case COL_NOTES:
					return getOPricingNotes();
				case COL_MFGPART:
					return getMFGPart();
				case COL_UPC:
					return getUPC();
					
				// The cost is formatted through the shared Styles instance, not through the parts
				// list.
				case COL_COST:
					return styles.CFormat(getCost());
					
			}//switch
			}
			catch (SQLException ex) {
				// Any SQLException from the price columns is logged and the cell becomes an empty
				// string. Column numbers outside 0 to 26 also give an empty string.
				Debug.log(ex);
			}

			return "";
		}
		public void set(int index,String value) {
		}
		public String getSelectList() {
			return "";
		}


			public void clear(Connection connection) {

			}
				public void clearKeys(Connection connection) {

				}
				public void insert(Connection connection)  {

				}
				public void update(Connection connection) {

				}
			public void delete(Connection connection)  {

			}


			/**
			 * Compares against the database clock from getDBTime, not the local clock. A null end
			 * date never counts as out of date.
			 */
			public boolean isOutOfDate(Connection conn) {
				if (dateEffectiveEnd != null && dateEffectiveEnd.before(getDBTime(conn)))
					return true;
				return false;
			}

			/**
			 * Scans the book price and then levels 1 to 15, keeping the lowest through isLower.
			 * For example, book 100, level 3 at 80 and level 5 at 90 give 80. With book null,
			 * level 1 at 0 and level 2 at 50, level 1 replaces the null, then level 2 replaces the
			 * zero, so the result is 50.
			 */
			public BigDecimal getLowestPrice(){
				BigDecimal bdLow = getBookPrice();

				if (isLower(getLevel1Price(),bdLow))
					bdLow = getLevel1Price();

				if (isLower(getLevel2Price(),bdLow))
					bdLow = getLevel2Price();

				if (isLower(getLevel3Price(),bdLow))
					bdLow = getLevel3Price();

				if (isLower(getLevel4Price(),bdLow))
					bdLow = getLevel4Price();

				if (isLower(getLevel5Price(),bdLow))
					bdLow = getLevel5Price();

				if (isLower(getLevel6Price(),bdLow))
					bdLow = getLevel6Price();

				if (isLower(getLevel7Price(),bdLow))
					bdLow = getLevel7Price();

				if (isLower(getLevel8Price(),bdLow))
					bdLow = getLevel8Price();

				if (isLower(getLevel9Price(),bdLow))
					bdLow = getLevel9Price();

				if (isLower(getLevel10Price(),bdLow))
					bdLow = getLevel10Price();

				if (isLower(getLevel11Price(),bdLow))
					bdLow = getLevel11Price();

				if (isLower(getLevel12Price(),bdLow))
					bdLow = getLevel12Price();

				if (isLower(getLevel13Price(),bdLow))
					bdLow = getLevel13Price();

				if (isLower(getLevel14Price(),bdLow))
					bdLow = getLevel14Price();

				if (isLower(getLevel15Price(),bdLow))
					bdLow = getLevel15Price();

				return bdLow;
			}

			/**
			 * While the current low is null or zero, any test value replaces it, even null or
			 * zero. Otherwise a null or zero test value is ignored, and a nonzero value replaces
			 * the low only when it compares strictly lower.
			 */
			boolean isLower(BigDecimal bdTest,BigDecimal bdLow){
				boolean bIsLower = false;

				if (bdLow==null||bdLow.doubleValue()==0.0)
					bIsLower = true;
				else if (bdTest!=null&&bdTest.doubleValue()!=0.0){
					if (bdTest.compareTo(bdLow)<0)
						bIsLower = true;
				}

				return bIsLower;
			}

			public String getAdderCodes() {
			throw new UnsupportedOperationException("getAdderCodes() not implemented");
			}

			public String getBuildAttributes() {
				return null;
			}

			/**
			 * Writes the in-memory price for level 0 (book) or 1 to 15. Any other level is
			 * ignored.
			 */
			public void setPriceAtLevel(int nLevel, BigDecimal bd) {
					switch(nLevel) {
						case 0:
							bdBookPrice = bd;
							break;
						case 1:
							bdLevel1Price = bd;
							break;
						case 2:
							bdLevel2Price = bd;
							break;
						case 3:
							bdLevel3Price = bd;
							break;
						case 4:
							bdLevel4Price = bd;
							break;
						case 5:
							bdLevel5Price = bd;
							break;
						case 6:
							bdLevel6Price = bd;
							break;
						case 7:
							bdLevel7Price = bd;
							break;
						case 8:
							bdLevel8Price = bd;
							break;
						case 9:
							bdLevel9Price = bd;
							break;
						case 10:
							bdLevel10Price = bd;
							break;
						case 11:
							bdLevel11Price = bd;
							break;
						case 12:
							bdLevel12Price = bd;
							break;
						case 13:
							bdLevel13Price = bd;
							break;
						case 14:
							bdLevel14Price = bd;
							break;
						case 15:
							bdLevel15Price = bd;
							break;
					}
			}

			/**
			 * Writes the in-memory book commission (level 0) or a level 1 to 15 commission. Other
			 * levels are ignored.
			 */
			public void setCommissionAtLevel(int nLevel, BigDecimal bd) {
					switch(nLevel) {
						case 0:
							bdBookComm = bd;
							break;
						case 1:
							bdLevel1Commission = bd;
							break;
						case 2:
							bdLevel2Commission = bd;
							break;
						case 3:
							bdLevel3Commission = bd;
							break;
						case 4:
							bdLevel4Commission = bd;
							break;
						case 5:
							bdLevel5Commission = bd;
							break;
						case 6:
							bdLevel6Commission = bd;
							break;
						case 7:
							bdLevel7Commission = bd;
							break;
						case 8:
							bdLevel8Commission = bd;
							break;
						case 9:
							bdLevel9Commission = bd;
							break;
						case 10:
							bdLevel10Commission = bd;
							break;
						case 11:
							bdLevel11Commission = bd;
							break;
						case 12:
							bdLevel12Commission = bd;
							break;
						case 13:
							bdLevel13Commission = bd;
							break;
						case 14:
							bdLevel14Commission = bd;
							break;
						case 15:
							bdLevel15Commission = bd;
							break;
					}
			}

			/**
			 * Handles only levels 1 to 15. There is no level 0 case, so the cost field read by
			 * getCostAtLevel(0) cannot be changed here.
			 */
			public void setCostAtLevel(int nLevel, BigDecimal bd) {
					switch(nLevel) {
						case 1:
							bdLevel1Cost = bd;
							break;
						case 2:
							bdLevel2Cost = bd;
							break;
						case 3:
							bdLevel3Cost = bd;
							break;
						case 4:
							bdLevel4Cost = bd;
							break;
						case 5:
							bdLevel5Cost = bd;
							break;
						case 6:
							bdLevel6Cost = bd;
							break;
						case 7:
							bdLevel7Cost = bd;
							break;
						case 8:
							bdLevel8Cost = bd;
							break;
						case 9:
							bdLevel9Cost = bd;
							break;
						case 10:
							bdLevel10Cost = bd;
							break;
						case 11:
							bdLevel11Cost = bd;
							break;
						case 12:
							bdLevel12Cost = bd;
							break;
						case 13:
							bdLevel13Cost = bd;
							break;
						case 14:
							bdLevel14Cost = bd;
							break;
						case 15:
							bdLevel15Cost = bd;
							break;
					}
			}

			/**
			 * Like setCostAtLevel, it handles only levels 1 to 15. The part-wide overage split
			 * used at levels 0 and -5 is left untouched.
			 */
			public void setOverageSplitAtLevel(int nLevel, BigDecimal bd) {
					switch(nLevel) {
						case 1:
							bdLevel1OverageSplit = bd;
							break;
						case 2:
							bdLevel2OverageSplit = bd;
							break;
						case 3:
							bdLevel3OverageSplit = bd;
							break;
						case 4:
							bdLevel4OverageSplit = bd;
							break;
						case 5:
							bdLevel5OverageSplit = bd;
							break;
						case 6:
							bdLevel6OverageSplit = bd;
							break;
						case 7:
							bdLevel7OverageSplit = bd;
							break;
						case 8:
							bdLevel8OverageSplit = bd;
							break;
						case 9:
							bdLevel9OverageSplit = bd;
							break;
						case 10:
							bdLevel10OverageSplit = bd;
							break;
						case 11:
							bdLevel11OverageSplit = bd;
							break;
						case 12:
							bdLevel12OverageSplit = bd;
							break;
						case 13:
							bdLevel13OverageSplit = bd;
							break;
						case 14:
							bdLevel14OverageSplit = bd;
							break;
						case 15:
							bdLevel15OverageSplit = bd;
							break;
					}
			}

};
