/*
 * Carries everything a price lookup needs: the user context, the territory, the manufacturer,
 * either a customer or a representative, quote or order mode, a wait policy with a callback, and
 * the resolved price list and accounts. setDBO fills the IDs from an order, a quote or one of
 * their lines. getPriceList then lazily resolves the workgroup price list and its accounts through
 * identifyList. The level methods pick which price level of a part to use, from the accounts and
 * the list's O-path or Q-path columns. The default wait time and the sync-notified flag are
 * static, so every context shares them.
 */
package ingen.oasis.interapp.plu;

import ingen.oasis.quotes2.data.QUOTELINE;

import ixraren.chs.UserContext;
import ixraren.chs.data._CHSC_PO;
import ixraren.chs.data._CHSC_QUOTE;
import ixraren.chs.oasis.OASISTray;
import ixraren.chs.orders.CHSC_POLINE;
import ixraren.chs.quotes.CHSC_QUOTELINE;
import ixraren.chs.supervisor.CHSC_DISTRIBUTORACCOUNTS;
import ixraren.chs.supervisor.CHSC_DISTRIBUTORS;
import ixraren.chs.supervisor.CHSC_DISTRIBUTORS_Factory;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS_Factory;
import ixraren.chs.supervisor.CHSC_MANUFACTURER_PARTS_LIST;
import ixraren.chs.supervisor.CHSC_MANUFACTURER_PARTS_LIST_WORKGROUP;
import ixraren.chs.supervisor.CHSC_REPRESENTATIVEACCOUNTS;
import ixraren.chs.supervisor.CHSC_REPRESENTATIVES;
import ixraren.chs.supervisor.CHSC_REPRESENTATIVES_Factory;
import ixraren.math.BDMath;
import ixraren.sql.DBObject;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import norian.util.Debug;
import norian.util.NString;

public class PriceListContext {

	/**
	 * These negative codes are stored in the wait time to choose a policy instead of a duration;
	 * positive wait values are milliseconds.
	 */
	public static final int NO_WAIT_DIRTY_OK = -1;
	public static final int BACKGROUND_UPDATE_ONLY = -2;
	public static final int BLOCKING_OK = -3;
	/**
	 * A shared default where -1 means not yet loaded, so the first context built with a live
	 * connection reads PLC_STD_WAIT from the global preferences.
	 */
	private static int nSTD_WAIT_TIME = -1;

	/**
	 * Set a custom default wait time (for all PLC contexts)
	 */
	public static void setDefaultWaitTime(int nWaitTime) {
		// Zero and negative values are ignored, so a sentinel code can never become the default.
		if (nWaitTime > 0) {
			nSTD_WAIT_TIME = nWaitTime;
		}
	}

	/**
	 * Get the current default wait time.
	 */
	public static int getDefaultWaitTime() {
		// Falls back to 1000 ms while the value is unset, or when the preferences stored a
		// non-positive number.
		if (nSTD_WAIT_TIME <= 0) {
			return 1000;
		}
		return nSTD_WAIT_TIME;
	}
	/**
	 * Static, so one flag is shared by all contexts.
	 */
	static boolean bSyncNotified = false;
	UserContext context;
	String strManufacturerID;
	String strDistributorID;
	String strRepresentativeID;
	String strTerritoryID;
	DBObject dboReference;
	boolean bForQuotes;
	SyncCallback sc;
	/**
	 * Holds milliseconds or one of the negative codes, and stays 0 until a wait setter runs.
	 */
	long nWaitTimeN;
	/** Active price list */
	CHSC_MANUFACTURER_PARTS_LIST list = null;
	CHSC_DISTRIBUTORACCOUNTS accountCustomer = null;
	CHSC_REPRESENTATIVEACCOUNTS accountRepresentative = null;
	/** Detect remote call? */
	boolean bDidRemoteCall = false;

	/**
	 * Copies field references, so the copy shares the same context, record, callback, list and
	 * account objects; the message log and the remote-call flag start fresh.
	 */
	public PriceListContext(PriceListContext plc) {
		context = plc.context;
		strManufacturerID = plc.strManufacturerID;
		strDistributorID = plc.strDistributorID;
		strRepresentativeID = plc.strRepresentativeID;
		strTerritoryID = plc.strTerritoryID;
		dboReference = plc.dboReference;
		bForQuotes = plc.bForQuotes;
		sc = plc.sc;
		nWaitTimeN = plc.nWaitTimeN;
		list = plc.list;
		accountCustomer = plc.accountCustomer;
		accountRepresentative = plc.accountRepresentative;
	}

	/**
	 * Primary key (for debugging)
	 */
	public String getPrimaryKeyDisplay() {
		return "W=" + strTerritoryID + ", M=" + strManufacturerID + ", C=" + strDistributorID
			+ ", R=" + strRepresentativeID + ", " + (bForQuotes ? "Quotes" : "Orders");
	}

	public PriceListContext(UserContext context) {
		this.context = context;
		// Preferences are read only while the shared default is unset and a connection exists; if
		// reading fails, the value stays -1 and the next context tries again.
		if (nSTD_WAIT_TIME < 0 && context != null && context.getAnyConnection() != null) {
			try {
				nSTD_WAIT_TIME = context.getGlobalPreferences(null).get("PLC_STD_WAIT", 1000);//1 second default
			}
			catch (Exception e) {
				Debug.getInstance().log(e);
			}
		}
		if (context != null) {
			// Starts from the user's assigned territory; setDBO may replace it.
			setTerritoryID(context.getAssignedTerritoryID());
		}
	}

	public UserContext getContext() {
		return context;
	}

	public void setContext(UserContext context) {
		this.context = context;
	}

	public String getManufacturerID() {
		return strManufacturerID;
	}

	public CHSC_MANUFACTURERS getManufacturer() throws SQLException {
		CHSC_MANUFACTURERS mfg = null;
		// A blank ID returns null without opening a transaction; the lookup runs in a short
		// transaction closed by try-with-resources, and any failure is rethrown as an
		// SQLException.
		if (!NString.isBlank(getManufacturerID())) {
			try (UserContext contextT = getContext().startTransaction()) {
				mfg = CHSC_MANUFACTURERS_Factory.getInstance().getManufacturer(contextT, getManufacturerID());
			}
			catch (Exception e) {
				throw new SQLException(e);
			}
		}
		return mfg;
	}

	public void setManufacturerID(String manufacturerID) throws IllegalStateException {
		// The manufacturer selects the price list, so it is frozen once a list has been resolved
		// or set.
		if (list != null) {
			throw new IllegalStateException("Unable to set/reset manufacturer after price list is set");
		}
		strManufacturerID = manufacturerID;
	}

	public String getCustomerID() {
		return strDistributorID;
	}

	public CHSC_DISTRIBUTORS getDistributor() throws Exception {
		CHSC_DISTRIBUTORS dist = null;
		if (!NString.isBlank(getCustomerID())) {
			try (UserContext contextT = getContext().startTransaction()) {
				dist = CHSC_DISTRIBUTORS_Factory.getInstance().getDistributor(contextT, getCustomerID());
			}
		}
		return dist;
	}

	public void setCustomerID(String customerID) {
		strDistributorID = customerID;
		// Customer and representative are exclusive: setting one clears the other, as
		// setRepresentativeID does in reverse.
		strRepresentativeID = null;//not valid
	}

	public String getRepresentativeID() {
		return strRepresentativeID;
	}

	public CHSC_REPRESENTATIVES getRepresentative() throws Exception {
		CHSC_REPRESENTATIVES rep = null;
		if (!NString.isBlank(getRepresentativeID())) {
			try (UserContext contextT = getContext().startTransaction()) {
				rep = CHSC_REPRESENTATIVES_Factory.getInstance().getRepresentative(contextT, getRepresentativeID());
			}
		}
		return rep;
	}

	public void setRepresentativeID(String representativeID) {
		strDistributorID = null;//not valid
		strRepresentativeID = representativeID;
	}

	public String getTerritoryID() {
		return strTerritoryID;
	}

	public final void setTerritoryID(String territoryID) {
		this.strTerritoryID = territoryID;
	}

	public void setDBO(DBObject dbo) {
		dboReference = dbo;
		// Each instanceof check runs independently. Orders take the manufacturer and customer from
		// the PO, quotes clear the customer and representative, and every case takes the territory
		// that created the parent record. A record of any other type only changes dboReference.
		if (dbo instanceof _CHSC_PO) {
			_CHSC_PO po = (_CHSC_PO) dbo;
			bForQuotes = false;
			this.strManufacturerID = po.getManufacturerID();
			this.strDistributorID = po.getDistributorID();
			this.strRepresentativeID = null;
			this.strTerritoryID = po.getCreateTerritoryID();
		}
		if (dbo instanceof CHSC_POLINE) {
			CHSC_POLINE line = (CHSC_POLINE) dbo;
			bForQuotes = false;
			this.strManufacturerID = line.getManufacturerID();
			this.strDistributorID = line.getPO().getDistributorID();
			this.strRepresentativeID = null;
			this.strTerritoryID = line.getPO().getCreateTerritoryID();
		}
		if (dbo instanceof _CHSC_QUOTE) {
			_CHSC_QUOTE quote = (_CHSC_QUOTE) dbo;
			bForQuotes = true;
			this.strManufacturerID = null;
			this.strDistributorID = null;
			this.strRepresentativeID = null;
			this.strTerritoryID = quote.getCreateTerritoryID();
		}
		if (dbo instanceof CHSC_QUOTELINE) {
			CHSC_QUOTELINE line = (CHSC_QUOTELINE) dbo;
			bForQuotes = true;
			this.strManufacturerID = line.getManufacturerID();
			this.strDistributorID = null;
			this.strRepresentativeID = null;
			this.strTerritoryID = line.getQuote().getCreateTerritoryID();
		}
		// Widening to Object lets this instanceof and cast compile however QUOTELINE relates to
		// DBObject.
		if ((Object) dbo instanceof QUOTELINE) {
			QUOTELINE line = (QUOTELINE) (Object) dbo;
			bForQuotes = true;
			this.strManufacturerID = line.getManufacturerID();
			this.strDistributorID = null;
			this.strRepresentativeID = null;
			this.strTerritoryID = line.getQuote().getCreateTerritoryID();
		}
	}

	public DBObject getDBO() {
		return dboReference;
	}

	/**
	 * nWaitTime uses the same units and negative codes as the other wait setters.
	 */
	public void setCallback(SyncCallback sc, long nWaitTime) {
		this.sc = sc;
		this.nWaitTimeN = nWaitTime;
	}

	/**
	 * If you call this method the wait time will be the default wait time (PLC_STD_WAIT from global preferences).
	 *
	 * @see getDefaultWaitTime
	 */
	public void setStandardWaitTime() {
		this.nWaitTimeN = getDefaultWaitTime();
	}

	public void setWaitTimeInSeconds(int nSeconds) {
		// Converts to milliseconds, so 3 seconds gives 3000.
		this.nWaitTimeN = 1000 * nSeconds;
	}

	/**
	 * Set when no wait should occur.  Note that if you do not call
	 * setCallback, the default is a 0 wait time.
	 */
	public void setNoWaitDirtyOk() {
		this.nWaitTimeN = NO_WAIT_DIRTY_OK;
	}

	public boolean isNoWaitDirtyOk() {
		return (nWaitTimeN == NO_WAIT_DIRTY_OK);
	}

	/**
	 * Mark blocking as acceptable while waiting for pricing.
	 */
	public void setBlockingOk() {
		this.nWaitTimeN = BLOCKING_OK;
	}

	public boolean isBlockingOk() {
		return (nWaitTimeN == BLOCKING_OK);
	}

	/**
	 * Mark a price list as requiring background updates only.
	 */
	public void setBackgroundUpdateOnly() {
		this.nWaitTimeN = BACKGROUND_UPDATE_ONLY;
	}

	public boolean isBackgroundUpdateOnly() {
		return (nWaitTimeN == BACKGROUND_UPDATE_ONLY);
	}

	public long getWaitTime() {
		return nWaitTimeN;
	}

	public SyncCallback getCallback() {
		return sc;
	}
	List<String> al;

	/**
	 * A null entry switches logging on by creating the list, so getMessages returns a list instead
	 * of null from then on.
	 */
	public void startLogging() {
		addMessage(null);
	}

	public synchronized void addMessage(String message) {
		if (al == null) {
			al = new ArrayList<>();
		}
		al.add(message);
	}

	/**
	 * Returns a snapshot copy taken under the same lock as addMessage, or null if logging never
	 * started.
	 */
	public synchronized List<String> getMessages() {
		if (al == null) {
			return null;
		}
		return new ArrayList<>(al);
	}

	public void setForQuotes(boolean forQuotes) {
		bForQuotes = forQuotes;
	}

	public boolean isForQuotes() {
		return bForQuotes;
	}

	public void setPriceList(CHSC_MANUFACTURER_PARTS_LIST list) {
		this.list = list;
	}

	/**
	 * Finds the workgroup list for this territory, manufacturer and mode; when none applies, the
	 * list and accounts stay unchanged. An account is fetched only when its customer or
	 * representative record exists, and getDistributor and getRepresentative each open their own
	 * transaction.
	 */
	public void identifyList() throws Exception {
		try (UserContext contextT = getContext().startTransaction()) {
			CHSC_MANUFACTURER_PARTS_LIST_WORKGROUP plw = CHSC_MANUFACTURER_PARTS_LIST_WORKGROUP.getWorkgroupApplication(contextT,
				getTerritoryID(), getManufacturerID(), isForQuotes());
			if (plw != null) {
				list = CHSC_MANUFACTURER_PARTS_LIST.getList(contextT, plw.getDBID(), plw.getPartsListIDN());
				setPriceList(list);

				//Customer
				if (this.getDistributor() != null) {
					CHSC_DISTRIBUTORACCOUNTS acct = CHSC_DISTRIBUTORACCOUNTS.getAccount(contextT, this.getCustomerID(), this.getManufacturerID());
					setCustomerAccount(acct);
				}

				//Rep
				if (this.getRepresentative() != null) {
					CHSC_REPRESENTATIVEACCOUNTS acct = CHSC_REPRESENTATIVEACCOUNTS.getAccount(contextT, this.getRepresentativeID(), this.getManufacturerID());
					setRepresentativeAccount(acct);
				}
			}
		}
	}

	public CHSC_MANUFACTURER_PARTS_LIST getPriceList() {
		//cover lazy evaluation
		if (list == null) {
			try {
				identifyList();
			}
			catch (Exception e) {
				ixraren.util.Debug.log(e);
			}
		}
		return list;
	}

	public void setCustomerAccount(CHSC_DISTRIBUTORACCOUNTS account) {
		accountCustomer = account;
	}

	public CHSC_DISTRIBUTORACCOUNTS getCustomerAccount() {
		return accountCustomer;
	}

	public void setRepresentativeAccount(CHSC_REPRESENTATIVEACCOUNTS account) {
		accountRepresentative = account;
	}

	public CHSC_REPRESENTATIVEACCOUNTS getRepresentativeAccount() {
		return accountRepresentative;
	}

	public int getPriceLevel() {
		int nLevel;
		// The customer account wins over the representative account; with neither, the level is 0.
		if (accountCustomer != null) {
			nLevel = accountCustomer.getDiscountLevel();
		} else if (accountRepresentative != null) {
			nLevel = accountRepresentative.getDiscountLevel();
		} else {
			if (this.bForQuotes) {
				nLevel = 0;
			} else {
				nLevel = 0;
			}
		}
		return nLevel;
	}

	public boolean hasAccount() {
		return (accountCustomer != null || accountRepresentative != null);
	}

	public int getDiscountLevel() {
		int n = 0;
		// Unlike getPriceLevel, the representative level overrides the customer level when both
		// accounts are set.
		if (accountCustomer != null) {
			n = accountCustomer.getDiscountLevel();
		}
		if (accountRepresentative != null) {
			n = accountRepresentative.getDiscountLevel();
		}
		return n;
	}

	/**
	 * Notify of "congestion"
	 */
	public void syncNotify() {
		bSyncNotified = true;
		if (!bSyncNotified) {
			bSyncNotified = true;
			OASISTray.showInformation("Updating pricing", "Updating pricing while you work! Continue working and return the item(s) you are working with in a few minutes - pricing will be ready ...");
		}
	}

	/**
	 * During the execution of this action was there a call to a remote price list?
	 *
	 * @return TRUE if a remote call was made.
	 */
	public boolean didRemoteCall() {
		return bDidRemoteCall;
	}

	public void setDidRemoteCall(boolean remoteCall) {
		this.bDidRemoteCall = remoteCall;
	}

	public void updateLevelHint(Part part) {
		// Stores the result of getLevelHint on the part.
		part.setLevelHint(getLevelHint(part));
	}

	/**
	 * Get level hint - referenced in update of part
	 */
	public int getLevelHint(Part part) {
		// Loads the list first, because the column walk below needs it.
		getPriceList(); //ensure loaded
		// -5 is returned when the part has no exception cost or price and neither account is set.
		int nLevelHint = -5;
		// A part with an exception cost or price gets -1, unless a representative account
		// overrides it at the end.
		if (BDMath.isZero(part.getExceptionCost()) && BDMath.isZero(part.getExceptionPrice())) {

			/* Customer Intro */
			if (this.getCustomerAccount() != null) {
				nLevelHint = getCustomerAccount().getDiscountLevel();
				if (nLevelHint == 0) {
					nLevelHint = 0; //default level
				}
				// When the part has no cost or price at the customer level, or that level is -1,
				// O-path columns 0 to 14 are walked to find another level.
				if ((BDMath.isZero(part.getCostAtLevel(nLevelHint))
					&& BDMath.isZero(part.getPriceAtLevel(nLevelHint)))
					|| (nLevelHint == -1)) { //default level price
					//try to get something in order: -1 (reverse) and then if not 0 go down
					boolean bFoundLevel = false;
					if (this.getPriceList() != null) {
						// With a hint of -1, the first column whose level is not -1 is taken.
						// Otherwise, once the customer's level is seen, the next non-negative
						// level with a nonzero cost or price is taken. Example: columns at levels
						// 2, 5 and 7, hint 5, no price at 5 and a price at 7 gives 7.
						for (int nIndex = 0; nIndex < 15; ++nIndex) {
							int nLevelT = getPriceList().getLevelForOPathColumn(nIndex);
							if (nLevelT == nLevelHint) {
								bFoundLevel = true;
							} else if (nLevelHint == -1) { //take first option
								nLevelHint = nLevelT;
								bFoundLevel = true;
							} else {
								if (bFoundLevel && nLevelT >= 0) //second time around we take any price
								{
									if ((!BDMath.isZero(part.getCostAtLevel(nLevelT)))
										|| (!BDMath.isZero(part.getPriceAtLevel(nLevelT)))) {
										nLevelHint = nLevelT;
										break;
									}
								}
							}
						}
					} else {
						System.out.println("INACTIVE PRICE LIST FOR " + part.getPartNumber());
					}
				}
				// Still -1 here only if no usable column was found, so it falls back to level 0.
				if (nLevelHint == -1) {
					nLevelHint = 0; //default level
				}
			}
		} else {
			nLevelHint = -1; //absolute cost conf
		}
		/* Rep (overrides) */
		if (this.getRepresentativeAccount() != null) {
			nLevelHint = getRepresentativeAccount().getDiscountLevel();
		}
		return nLevelHint;
	}

	public int getOPriceLevel(Part part) {
		// Reads the field directly, so lazy loading is not triggered.
		if (list == null) {
			return 0; //soft fail! Should have been checked out earlier.
		}
		BigDecimal bd = null;
		/* exception price takes precedence */
		bd = part.getExceptionPrice();
		if (!this.isZero(bd)) {
			return -1;
		}
		bd = part.getMultiplier();
		if (!this.isZero(bd)) { //returns a valid price
			return -2;
		}
		//get valid level(s) from account and path
		int nStart = !this.hasAccount() ? 0 : this.getDiscountLevel();
		return getPriceLevelFromOPath(part, nStart);
	}

	public int getQPriceLevel(Part part) {
		if (list == null) {
			return 0; //soft fail! Should have been checked out earlier.
		}
		return getPriceLevelFromQPath(part);
	}

	public int getPriceLevelFromOPath(Part part) {
		// A start of 15 finds a column price only if some O-path column maps to level 15;
		// otherwise only the account level can match.
		return getPriceLevelFromOPath(part, 15);
	}

	boolean isZero(BigDecimal bd) {

		// Null and values strictly between -0.009 and 0.009 count as zero, compared as float.
		if (bd != null) {
			if (bd.floatValue() > -0.009 && bd.floatValue() < 0.009) {
				return true;
			} else {
				return false;
			}
		} else {
			return true;
		}
	}

	public int getPriceLevelFromOPath(Part part, int nStart) {
		//check in order of what? scaled prices? or BEST price, top-down?
		if (this.hasAccount() && this.getDiscountLevel() >= 0) {
			if (!this.isZero(part.getPriceAtLevel(this.getDiscountLevel()))) {
				return this.getDiscountLevel();
			}
		}
		if (list != null) {
			boolean bFound = false;
			//for scaled price lists (discount off list)
			if (nStart == -1) {
				nStart = -2; //technically price does not apply to this list
				bFound = true;
			}
			// Columns 1 to 14 are checked in order, and column 0 is skipped. Once the start
			// level's column is met, the first level with a nonzero price is returned. Example:
			// levels 0, 2 and 4 with start 2 and a price only at 4 gives 4.
			for (int nIndex = 1; nIndex < 15; ++nIndex) {
				int nLevel = list.getLevelForOPathColumn(nIndex);
				if (nLevel == nStart) {
					bFound = true;
				}
				if (bFound) { //only price high enough will be available
					if (!this.isZero(part.getPriceAtLevel(nLevel))) {
						return nLevel;
					}
				}
			}
		}
		// 0 serves both as the level-0 result and as the not-found result.
		return 0; //failed to find any price
	}

	public int getPriceLevelFromQPath(Part part) {
		if (list != null) {
			// There is no start level here: the first Q-path column from 1 to 14 with a nonzero
			// price or cost wins, and -3 means none was found or no list is loaded.
			for (int nIndex = 1; nIndex < 15; ++nIndex) {
				int nLevel = list.getLevelForQPathColumn(nIndex);

				if (!this.isZero(part.getPriceAtLevel(nLevel)) || !this.isZero(part.getCostAtLevel(nLevel))) {
					return nLevel;
				}
			}
		}
		return -3;
	}
}
