/*
 * Decides whether freight on an order is allowed, charged as plus freight, collect, or blocked by
 * a minimum order, and encodes the result as an int: 100 for allowed, 0 to 99 for the percent of
 * the allowance threshold reached, -1 for collect and -2 for below minimum. The inputs are a
 * manufacturer and distributor, which together select a distributor account, an optional buy/sell
 * company, order totals and three forcing flags; the order constructor fills all of them in.
 * Allowance terms come from the company first, then the account, then the manufacturer. The code
 * is recomputed on every query, so setter changes take effect on the next call.
 */
package ixraren.chs.supervisor;

import ixraren.chs.UserContext;
import ixraren.chs.orders.CHSC_PO;
import ixraren.chs.shipments.CHSC_FREIGHT_TYPE;
import ixraren.print.Styles;
import ixraren.util.StringExtras;

import java.math.BigDecimal;
import java.sql.SQLException;

import norian.util.NString;

public class FreightAllowanceLogic {

	/**
	 * Also the result when no allowance terms apply.
	 */
	public static final int CODE_PPND_FORCED = 0;
	public static final int CODE_ALLOWED = 100;
	public static final int CODE_COLLECT = -1;
	public static final int CODE_MINIMUM_ORDER = -2;

	UserContext context;

	CHSC_MANUFACTURERS mfg;
	CHSC_DISTRIBUTORS dist;
	CHSC_BUYSELL_COMPANY co;
	CHSC_DISTRIBUTORACCOUNTS acct;

	BigDecimal bdTotalSellPrice;
	BigDecimal bdTotalNetPrice;
	BigDecimal bdTotalWeight;

	/**
	 * Checked in the order allowed, PPND, collect, so allowed wins if several are set.
	 */
	boolean bForceAllowed = false;
	boolean bForcePPND = false;
	boolean bForceCollect = false;

	public FreightAllowanceLogic(UserContext context) {
		this.context = context;
	}

	public FreightAllowanceLogic(UserContext context, CHSC_MANUFACTURERS mfg) {
		this.context = context;

		this.mfg = mfg;
	}

	public FreightAllowanceLogic(UserContext context, CHSC_PO po) throws SQLException {
		this.context = context;

		// Each of these setters calls updateAccount, so the account is resolved only once both IDs
		// are in.
		this.setManufacturerID(po.getManufacturerID());
		this.setDistributorID(po.getDistributorID());
		if (po.isSell())
			this.setBSID(po.getBSID());

		// The order's freight flag maps "Y", "P" and "C" to the three forcing flags; any other
		// value leaves all false.
		bForceAllowed = NString.equals(po.getFreightAllowed(), "Y");
		bForcePPND = NString.equals(po.getFreightAllowed(), "P");
		bForceCollect = NString.equals(po.getFreightAllowed(), "C");

		bdTotalNetPrice = po.getTotalNetPrice();
		bdTotalSellPrice = po.getTotalSellPrice();
		bdTotalWeight = po.getTotalWeight();

		// we run our will call check
		if(!bForceAllowed && !bForcePPND && !bForceCollect) {
	    	// A will-call freight type forces allowed only when the order itself forced nothing.
	    	CHSC_FREIGHT_TYPE ft = CHSC_FREIGHT_TYPE.getFreightType(context.getAnyConnection(), po.getFreightType());
	    	if(ft!=null && ft.isWillCall()) {
	    		bForceAllowed = true;
	    		bForcePPND = false;
	    	}
		}
	}

	//////////////////////////////////////////
	// set data to calculate with
	public void setManufacturerID(String strManufacturerID) throws SQLException {
		this.mfg = CHSC_MANUFACTURERS_Factory.getInstance().getManufacturer(context, strManufacturerID);
		updateAccount();
	}

	public void setDistributorID(String strDistributorID) throws SQLException {
		this.dist = CHSC_DISTRIBUTORS_Factory.getInstance().getDistributor(context, strDistributorID);
		updateAccount();
	}

	/**
	 * No account refresh is needed because the company does not take part in the account lookup.
	 */
	public void setBSID(String strBSID) throws SQLException {
		this.co = CHSC_BUYSELL_COMPANY.getACompany(context, strBSID);
	}

	/**
	 * The account stays null until both manufacturer and distributor are known.
	 */
	public void updateAccount() throws SQLException {
		if (dist!=null && mfg!=null)
		    acct = CHSC_DISTRIBUTORACCOUNTS.getAccount(context,dist.getDistributorID(),mfg.getManufacturerID());
		else
		    acct = null;
	}

	////////////////////////
	// individual UI helpers
	public boolean isManufacturerAlwaysFreightAllowed() {
		return mfg != null
			&& ((StringExtras.isEqualNULL(mfg.getAllowanceType(), "B")
					|| StringExtras.isEqualNULL(mfg.getAllowanceType(), "A"))
				&& mfg.getAllowanceAmount() != null
				&& mfg.getAllowanceAmount().doubleValue() <= 0) // allowance BY amount set to zero == always allowed
			;
	}

	public boolean isManufacturerNeverFreightAllowed() {
		// A blank type or "N" means the manufacturer never allows freight.
		return mfg != null
			&& (StringExtras.isBlankNULL(mfg.getAllowanceType())
				|| StringExtras.isEqualNULL(mfg.getAllowanceType(), "N"));
	}

	public boolean isManufacturerFreightAllowedSell() {
		return mfg != null
			&& mfg.getAllowanceType()!=null
			&& mfg.getAllowanceType().equals("A"); // by sell amount
	}

	/**
	 * Used by getFreightAllowedCode to choose the sell total for type "A" and the net total
	 * otherwise.
	 */
	public boolean isFreightAllowedSell(String str) {
		return str !=null
			&& str.equals("A"); // by sell amount
	}

	public boolean isManufacturerFreightAllowedNet() {
		return mfg != null
			&& mfg.getAllowanceType()!=null
			&& mfg.getAllowanceType().equals("B"); // by net amount
	}

	public boolean isManufacturerFreightAllowedNet(String str) {
		return str !=null
			&& str.equals("B"); // by net amount
	}

	/**
	 * Built from manufacturer terms only. Any type other than "A", including "W" or "2", takes the
	 * NET branch, and with bExternal that branch returns an empty string and the sell branch uses
	 * the neutral "Allowance:" prefix.
	 */
	public String getManufacturerAllowanceString(boolean bExternal) {
		if (mfg != null && !isManufacturerNeverFreightAllowed()) {
			if (isManufacturerAlwaysFreightAllowed()) {
				return "Freight Allowed";
			} else {
				if (isManufacturerFreightAllowedSell()) {
					if (bExternal) {
						return "Allowance: " + Styles.getInstance().CFormat(mfg.getAllowanceAmount());
					} else {
						return "Allowed from SELL: " + Styles.getInstance().CFormat(mfg.getAllowanceAmount());
					}
				} else {
					if (bExternal) {
						return "";
					} else {
						return "Allowed from NET: " + Styles.getInstance().CFormat(mfg.getAllowanceAmount());
					}
				}
			}
		} else {
			return "Plus Freight";
		}
	}

	/**
	 * Takes the amount from the same company, account, manufacturer chain as
	 * getFreightAllowedCode, but whether it is labeled SELL or NET, always allowed or plus
	 * freight, is decided from the manufacturer alone.
	 */
	public String getAllowanceStringForToolTip() {
	    String strAllowanceType = null;
	    BigDecimal bdAllowanceAmount = null;
	    BigDecimal bdAllowanceWeight = null;

		if (co != null) {
		    strAllowanceType = co.getAllowanceType();
		    bdAllowanceAmount = co.getAllowanceAmount();
		    bdAllowanceWeight = co.getAllowanceWeight();
		} else if (acct!=null && !StringExtras.isBlankNULL(acct.getAllowanceType()) && !acct.getAllowanceType().equals("N")) {
		    strAllowanceType = acct.getAllowanceType();
		    bdAllowanceAmount = acct.getAllowanceAmount();
		    bdAllowanceWeight = acct.getAllowanceWeight();
		} else if (this.mfg!=null) {
		    strAllowanceType = mfg.getAllowanceType();
		    bdAllowanceAmount = mfg.getAllowanceAmount();
		    bdAllowanceWeight = mfg.getAllowanceWeight();
		}

		if (mfg != null && !isManufacturerNeverFreightAllowed()) {
			if (isManufacturerAlwaysFreightAllowed()) {
				return "Freight Allowed";
			} else {
				if (isManufacturerFreightAllowedSell()) {
					return "Allowed from SELL: " + Styles.getInstance().CFormat(bdAllowanceAmount);
				} else {
					return "Allowed from NET: " + Styles.getInstance().CFormat(bdAllowanceAmount);
				}
			}
		} else {
			return "Plus Freight";
		}
	}

	////////////////////////
	// everything else
	public void setForceFreightAllowed(boolean b) {
		this.bForceAllowed = b;
	}

	public void setForcePPND(boolean b) {
		this.bForcePPND = b;
	}

	public void setForceCollect(boolean b) {
		this.bForceCollect = b;
	}

	public void setTotalSellPrice(BigDecimal bd) {
		this.bdTotalSellPrice = bd;
	}

	public void setTotalNetPrice(BigDecimal bd) {
		this.bdTotalNetPrice = bd;
	}

	public void setTotalWeight(BigDecimal bd) {
		this.bdTotalWeight = bd;
	}

	public boolean isForceCollect() {
		return bForceCollect;
	}

	public boolean isForcePPND() {
		return bForcePPND;
	}

	public boolean isForceFreightAllowed() {
		return bForceAllowed;
	}

	public boolean isFreightAllowed() {
		return getFreightAllowedCode() >= 100;
	}

	/**
	 * Covers both forced plus freight (0) and partial progress toward the threshold.
	 */
	public boolean isFreightPPND() {
		int nCode = getFreightAllowedCode();
		return (nCode >= 0 && nCode < 100);
	}

	public boolean isCollect() {
		return getFreightAllowedCode() == CODE_COLLECT;
	}

	public boolean isBelowMinimumOrder() {
		return getFreightAllowedCode() == -2;
	}

	public int getFreightAllowedCode() {
		int nCode = CODE_PPND_FORCED;

		if (bForceAllowed) {
			nCode = CODE_ALLOWED;
		} else if (bForcePPND) {
			nCode = CODE_PPND_FORCED;
		} else if (bForceCollect) {
			nCode = CODE_COLLECT;
		} else {
		    String strAllowanceType = null;
		    BigDecimal bdAllowanceAmount = null;
		    BigDecimal bdAllowanceWeight = null;
		    BigDecimal bdMinimumOrder = null;

			// The minimum order is read only from the account or the manufacturer, so when a
			// company is set no minimum check applies.
			if (co != null) {
			    strAllowanceType = co.getAllowanceType();
			    bdAllowanceAmount = co.getAllowanceAmount();
			    bdAllowanceWeight = co.getAllowanceWeight();
			} else if (acct!=null && !StringExtras.isBlankNULL(acct.getAllowanceType()) && !acct.getAllowanceType().equals("N")) {
			    strAllowanceType = acct.getAllowanceType();
			    bdAllowanceAmount = acct.getAllowanceAmount();
			    bdAllowanceWeight = acct.getAllowanceWeight();
			    bdMinimumOrder = acct.getMinAmount();
			} else if (this.mfg!=null) {
			    strAllowanceType = mfg.getAllowanceType();
			    bdAllowanceAmount = mfg.getAllowanceAmount();
			    bdAllowanceWeight = mfg.getAllowanceWeight();
			    bdMinimumOrder = mfg.getMinAmount();
			}

			BigDecimal bdTotalPrice = null;
			if (isFreightAllowedSell(strAllowanceType)) {
				bdTotalPrice = bdTotalSellPrice;
			} else {
				bdTotalPrice = bdTotalNetPrice;
			}

			// The minimum check runs before any allowance, and a null total counts as below it:
			// with a minimum of 500 and a net total of 450 the code is -2.
			if (bdMinimumOrder != null && (bdTotalPrice == null || bdTotalPrice.compareTo(bdMinimumOrder) < 0)) {
			    nCode = CODE_MINIMUM_ORDER;
			} else if (strAllowanceType == null) {
				nCode = CODE_PPND_FORCED;
			} else if (strAllowanceType.equals("N")) {
				nCode = CODE_PPND_FORCED;
			} else {
				// Type "2" evaluates both amount and weight and keeps the higher code, "W" uses
				// weight alone, and an unknown type letter leaves the code at 0. Example: "2" with
				// amount target 1000 and net 800 gives 80, weight target 500 and weight 500 gives
				// 100, so the result is 100.
				if (strAllowanceType.equals("A")
						|| strAllowanceType.equals("B")
						|| strAllowanceType.equals("2")) {
					nCode = getAllowanceBy(bdAllowanceAmount, bdTotalPrice);
				}
				if (strAllowanceType.equals("W")
						|| strAllowanceType.equals("2")) {
					int nWeightCode = getAllowanceBy(bdAllowanceWeight, bdTotalWeight);
					if (nWeightCode > nCode)
						nCode = nWeightCode;
				}
			}
		}

		return nCode;
	}

	/**
	 * Returns 100 once the amount reaches the target, otherwise the truncated percentage capped at
	 * 99 so a near miss never reads as allowed. It returns 0 when either value is null or the
	 * amount is not positive. Division only happens when 0 < amount < target, so a zero target
	 * never divides. Example: target 1000 and amount 995 give 99.5, which truncates to 99.
	 */
	private int getAllowanceBy(BigDecimal bdTarget, BigDecimal bdAmount) {
		int nCode = CODE_PPND_FORCED;

		if (bdTarget != null && bdAmount != null) {
			if (bdAmount.compareTo(bdTarget) >= 0) {
				nCode = CODE_ALLOWED;
			} else {
				double dAmount = bdAmount.doubleValue();
				if (dAmount > 0) {
					double r = dAmount / bdTarget.doubleValue();
					r *= 100; // so we have percentage value
					nCode = (int) r;
					if (nCode >= 100)
						nCode = 99;
				}
			}
		}

		return nCode;
	}

	public String getFreightAllowedString() {
		String str = "Plus Freight";
		int nCode = getFreightAllowedCode();

		if (nCode == CODE_MINIMUM_ORDER)
			str = "Minimum Order";
		else if (nCode == CODE_COLLECT)
			str = "Collect";
		else if (nCode >= CODE_PPND_FORCED && nCode < CODE_ALLOWED)
			str = "Plus Freight";
		else if (nCode >= CODE_ALLOWED)
			str = "Freight Allowed";

		return str;
	}

	public CHSC_MANUFACTURERS getManufacturer() {
		return mfg;
	}
}
