/*
 * Models one line of an order and keeps its quantities, prices and earnings consistent with the
 * owning CHSC_PO held in the po field. The quantity code sorts each line into a kind, such as
 * part, overage, lot, charge, freight, note or RMA. setQuantityCode writes those codes, and the
 * is... predicates read them to decide which setter rules and which price formulas apply. Many
 * setters consult po for sell or buy mode, the current action, transmission state and preferences,
 * so po must be attached before those setters run. Per-unit values become line totals through
 * getNetQuantity. createDelta saves the difference between the current totals and the sum of
 * earlier deltas, so the saved deltas add up to the present totals.
 */
package ixraren.chs.orders;

import ingen.oasis.interapp.plu.Part;

import ixraren.chs.UserContext;
import ixraren.chs.data._CHSC_MANUFACTURERS;
import ixraren.chs.data._CHSC_POLINE;
import ixraren.chs.dba.DBLineNavigator;
import ixraren.chs.dba.LineRecord;
import ixraren.chs.inventory.CHSC_WHSE_INVENTORY;
import ixraren.chs.payments.CHSC_INVOICELINE;
import ixraren.chs.plu.CHSC_PART_QUANTITY;
import ixraren.chs.plu.CHSC_UNIT_QUANTITY;
import ixraren.chs.quotes.CHSC_QUOTE;
import ixraren.chs.quotes.CHSC_QUOTELINE;
import ixraren.chs.supervisor.CHSC_ACCOUNT;
import ixraren.chs.supervisor.CHSC_ACCOUNT_Factory;
import ixraren.chs.supervisor.CHSC_CURRENCY;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS_Factory;
import ixraren.math.BDMath;
import ixraren.math.Constants;
import ixraren.print.Styles;
import ixraren.sql.SQL;
import ixraren.util.Debug;
import ixraren.util.StringExtras;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Vector;

import norian.util.DateUtil;
import norian.util.NString;

/**
 *<b>Order line item</b>. <p>
 * The line number attribute is kept for compatibility, but it is NOT a proper reference
 * to a line item. <b>USE LINEUID FOR REFERENCE TO A LINE WITHIN AN ORDER.</b> <p>
 */

public class CHSC_POLINE extends _CHSC_POLINE implements LineRecord
{
  /**
   * getMyType returns 2, the same parent type that getBackOrdered matches in pick.ParentType when
   * it looks up this line's picks.
   */
  public int getMyID() { return getPOID(); }
  public int getMyType() { return 2; }

	/** exposed member: NORMAL */
	public static final int ACTION_NORMAL = 0;
	/** exposed member: CHANGE */
	public static final int ACTION_CHANGE = 1;
	/** exposed member: SPLIT */ 
	public static final int ACTION_SPLIT = 3;

  /**
   * Unlike isLot, which reads quantity code "L", this checks for a part line entered through entry
   * system CHSC_PO.ESYSTEM_PO whose part number is "LOT" or "LOT PRICE".
   */
  public boolean is1LOT()
  {
  	return isPart() && getEntrySystem() == CHSC_PO.ESYSTEM_PO && (StringExtras.isEqualNULL(getPartNumber(),"LOT") || StringExtras.isEqualNULL(getPartNumber(),"LOT PRICE"));
  }

  /**
   * The position is asked from the order by LineUID on each call, so it follows reordering or
   * removal of other lines while the UID stays fixed.
   */
  public int getLineOffset()
  {
  	return po.getLineNumberByUID(getLineUID());
  }

  /**
   * Only the stored value "Y" counts as true; null or any other value reads as false.
   */
  public boolean isManualShipmentsOnly()
	{
		return StringExtras.isEqualNULL(getManualShipmentsOnly(),"Y");
	}

  public void setManualShipmentsOnly(boolean b)
	{
		setManualShipmentsOnly(b ? "Y" : "N");
	}

  /**
   * Cache for getCountOnHand; setPartNumber resets it to null when the part number changes, so the
   * next call queries the warehouse again.
   */
  BigDecimal bdLocal = null;
  /**
   * Available stock is on-hand minus reserved for this manufacturer and part, e.g. 50 on hand and
   * 12 reserved give 38, and a larger reserve gives a negative result. The value is computed on
   * the first call and reused after that, so the connection argument is used only while the cache
   * is empty.
   */
  public BigDecimal getCountOnHand(Connection c) throws SQLException
  {
		if (bdLocal == null)
		{
			int nCountOnReserve, nCountOnHand, nWarehouseKind;


			// Sell orders look in warehouse kind 2, all other orders in kind 1.
			nWarehouseKind = getPO().isSell() ? 2 : 1;
			nCountOnHand = CHSC_WHSE_INVENTORY.getCountOnHand(c,nWarehouseKind,getManufacturerID(),getPartNumber());
	  	nCountOnReserve = CHSC_WHSE_INVENTORY.getCountOnReserve(c,nWarehouseKind,getManufacturerID(),getPartNumber());
			bdLocal = new BigDecimal(nCountOnHand-nCountOnReserve);
		}
    return bdLocal;
	}

	public int getBackOrdered()
	{
	  // Sums NeededCount over pick lines tied to this order (parent type 2, DBID, POID) and this
	  // line's LineUID, counting only picks whose status is the one flagged TriggerOnBackorder =
	  // 'Y'; the DBID string goes through quote, while POID and LineUID are ints.
	  String strQuery = " SELECT SUM(line.NeededCount) FROM CHSC_WHSE_PICK pick, CHSC_WHSE_PICKLINE line " +
	  " WHERE pick.DBID = line.DBID  AND pick.PickID = line.PickID  AND pick.ParentType = 2" +
	  " AND pick.ParentDBID = " + quote(getDBID()) + " AND pick.ParentID = " + getPOID() + " AND line.ParentLineUID = " + getLineUID() +
	  " AND pick.Status = (SELECT PickStatusID FROM CHSC_PICK_STATUS WHERE TriggerOnBackorder = 'Y') ";
	  int n = SQL.getInt(po.getConnection(),strQuery);
		// A negative sum is reported as zero backordered.
		if(n < 0)
			n = 0;
		return n;
	}


	/**
	 * used by factories or owning object during construction to facilitate maping
	 * between parent and children
	 */
	protected CHSC_PO po = null;
	public CHSC_PO getPO() { return po; }

  /**
   * A child is a split of another line (nonzero SplitLineUID) that is not a change record; change
   * records also carry SplitLineUID, so isSplit alone cannot tell the two apart.
   */
  public boolean isChild()
	{
		return (getSplitLineUID() != 0 && getLineAction() != ACTION_CHANGE);
	}

  public boolean isSplit()
	{
		return (getSplitLineUID() != 0);
	}

  /**
   * Scans all lines of the order for one whose SplitLineUID points back at this line, leaving out
   * RMA lines and change records, so only a real split child counts.
   */
  public boolean wasSplit()
	{
		CHSC_POLINE lineSplit;


		// Without this guard a line with LineUID 0 would match every unsplit line, since those all
		// carry SplitLineUID 0.
		if(getLineUID() != 0)
			for(int nIndex = 0; nIndex < po.getRowCount(); nIndex++)
			{
				lineSplit = po.getLine(nIndex);
				if(!lineSplit.isRMA() && lineSplit.getSplitLineUID() == getLineUID() && !lineSplit.isChange())
					return true;
			}
		return false;
	}

	public boolean wasTransmitted()
	{
		return (getOriginalTransmitDate() != null);
	}

	public void copyAll(CHSC_POLINE line)
	{
		int nUID;


		// The UID is saved before super.copyAll overwrites it and restored afterwards, so the copy
		// keeps this line's identity within its own order.
		nUID = super.getLineUID();
		super.copyAll(line);

		super.setLineUID(nUID);
  	// The order keys are rebound to the owning order and the action reset to normal, so a line
  	// copied from another order, or from a change or split line, lands here as a plain line.
  	this.setDBID(po.getDBID());
	  this.setPOID(po.getPOID());
	  this.setLineAction(CHSC_POLINE.ACTION_NORMAL);
	}



	public void setPartQuantity(String str) {
		// Null clears the code; a code that CHSC_PART_QUANTITY.getByCode does not find leaves the
		// current value in place, and a found one is stored in the enumeration's own form.
		if(str == null)
			super.setPartQuantity(null);
		else
		{
			// seek out the part quantity and make sure it is part of an enumeration

			CHSC_PART_QUANTITY uq = CHSC_PART_QUANTITY.getByCode(po.getConnection(), str);
			if(uq != null) {
				super.setPartQuantity(uq.getCode());
			}
		}
	}

	public void setUnitQuantity(String str) {
		// Same rule as setPartQuantity, but the lookup needs no connection.
		if(str == null)
			super.setUnitQuantity(null);
		else
		{
			// seek out the unit quantity and make sure it is part of an enumeration
			CHSC_UNIT_QUANTITY uq = CHSC_UNIT_QUANTITY.getByCode(str);
			if(uq != null){
				super.setUnitQuantity(uq.getCode());
			}
		}
	}

  public boolean isPart()
  {
  	String str = getQuantityCode();
  	// A blank, null, single-space or "0" code marks a part line, so a cancelled part line (code
  	// "0") still counts as a part.
  	return str == null || str.length() == 0 || str.equals(" ") || str.equals("0");
  }

  public boolean isReleased()
	{
  	boolean b = false;


		String str = getQuantityCode();
		// Code "0" and every special code give false; only a plain part code can be released, and
		// then only when the released count is above zero.
		if (NString.equals(str,"0"))
			b = false;
		else if(str == null || str.length() == 0 || str.equals(" "))
			b = getReleased() > 0;

		return b;
	}

	/**
	 * Counterpart of isReleased: a plain part code with nothing released; cancelled and special
	 * lines are neither released nor held.
	 */
	public boolean isHold()
	{
  	boolean b = false;


		String str = getQuantityCode();
		if (NString.equals(str,"0"))
			b = false;
		else if(str == null || str.length() == 0 || str.equals(" "))
			b = getReleased() == 0;

		return b;
	}

	/**
	 * Each predicate from here on tests one of the single-letter or digit codes that
	 * setQuantityCode stores; a null code matches none of them.
	 */
	public boolean isOverage()
	{
		String str = getQuantityCode();
		return str != null && str.equals("V");
	}

	public boolean isDeposit()
	{
		String str = getQuantityCode();
		return str != null && str.equals("D");
	}

	public boolean isFreight()
	{
		String str = getQuantityCode();
		return str != null && str.equals("F");
	}

	public boolean isMisc()
	{
		String str = getQuantityCode();
		return str != null && str.equals("M");
	}

	public boolean isLot()
	{
		String str = getQuantityCode();
		return str != null && str.equals("L");
	}

	public boolean isCancelled()
	{
		boolean bCanceled;


		// A blank line is never reported as cancelled.
		if(isBlank())
			bCanceled = false;
		else if(isLot() || isCharge() || isOverage() || isCharge())
		{
			// Lot, charge and overage lines have no quantity to zero, so they count as cancelled
			// when net price, overage and markup are all zero or null; a nonzero dollar commission
			// keeps them alive, e.g. net 0, overage null, markup 0 and commission 5 with PD "$"
			// give false.
			bCanceled = isZero(getNetPrice()) && isZero(getOverage()) && isZero(getMarkup());
			if(bCanceled && getCommissionPD() != null && getCommissionPD().equals("$"))
				if(!isZero(getCommission()))
					bCanceled = false;
		}
		else
		{
			String str = getQuantityCode();
			// The && binds first: cancelled means code "0", or a part line whose quantity is 0.
			bCanceled = str != null && str.equals("0") ||
									isPart() && getQuantity() == 0;
		}
		return bCanceled;
	}

	boolean isZero(BigDecimal bd)
	{
		// Null counts as zero, and the comparison goes through doubleValue, so 0, 0.00 and 0.0000
		// all match.
		return (bd == null || bd.doubleValue() == 0);
	}

	public boolean isRMA()
	{
		// RMA lines carry code "R", which setQuantityCode writes only for child lines.
		String str = getQuantityCode();
		return str != null && str.equals("R");
	}

	public boolean isRGA()
	{
		String str = getQuantityCode();
		return str != null && str.equals("R");
	}

  public boolean isRMA_Adjustment()
  {
  	String str = getQuantityCode();
  	return str != null && str.equals("A");
  }

	public boolean isBlankLine()
	{
		String str = getQuantityCode();
		return str != null && str.equals("B");
	}

	public boolean isNote()
	{
		String str = getQuantityCode();
		return str != null && str.equals("N");
	}

	public boolean isRebate()
	{
		String str = getQuantityCode();
		return str != null && str.equals("3");
	}

	public boolean isDrawings()
	{
		String str = getQuantityCode();
		return str != null && str.equals("2");
	}

	public boolean isCharge()
	{
		String str = getQuantityCode();
		return str != null && str.equals("4");
	}

	public boolean isINote()
	{
		String str = getQuantityCode();
		return str != null && str.equals("I");
	}

	public boolean isHideFromWeb()
	{
		return NString.equals(getHideFromWeb(),"Y");
	}

	public boolean isChange()
	{
		return getLineAction() == ACTION_CHANGE;
	}

	public boolean isBeingChanged()
	{
		boolean bBeingChanged = false;

		// A change record is never itself being changed; for other lines the order is scanned for
		// a change record whose SplitLineUID points at this line, stopping at the first one.
		if(!isChange())
			for(int nIndex = 0; nIndex < po.getRowCount(); nIndex++)
				if(po.getLine(nIndex).getSplitLineUID() == getLineUID())
					if(po.getLine(nIndex).isChange())
					{
						bBeingChanged = true;
  					break;
					}

  	return bBeingChanged;
	}
	//--------------------------------------------------------------------------------------------
	/**
	 * determines if the part is zero cost
	 *
	 *@return <b>true</b> when the part line has a zero net price
	 */

	public boolean isZeroCost()
	{
		// Non-part lines are never zero cost, and a null net price does not count as zero here,
		// unlike isZero.
		if(isPart())
			return getNetPrice() != null && getNetPrice().doubleValue() == 0;
		return false;
	}

	public boolean isBrokenCarton()
	{
		// Example: quantity 25 with a standard carton of 12 leaves 25 % 12 = 1, so the carton is
		// broken, while 24 would not be. The carton is truncated to int, and a zero or missing
		// carton never reports a broken carton.
		if(isPart() && getStandardCarton() != null && getQuantity() > 0 && getStandardCarton().intValue() > 0)
			if(getQuantity() % getStandardCarton().intValue() != 0)
				return true;
		return false;
	}

	/** normalizes a typed quantity code and sets up the matching special line */
	@Override
	public void setQuantityCode(String str){
		// Null is ignored. Input is uppercased and matched on an exact code or a prefix, e.g.
		// "OVERAGE" becomes V, "FREIGHT" becomes F and "CANCEL" becomes 0. Input that matches no
		// branch, a blank included, leaves the stored code unchanged. Most branches skip child
		// lines, while the R branch applies only to them.
		if(str != null)
		{
			str = str.toUpperCase();
			// Sell orders name the overage line "Profit" and drop its manufacturer through the
			// base setter; other orders name it "Overage". Commissions and prices are zeroed, and
			// quantity and released are set to 1.
			if((str.equals("V") || str.startsWith("OV")) && !isChild())
			{
				super.setQuantityCode("V");
				if(po.isSell())
					super.setPartNumber("Profit");
				else
					super.setPartNumber("Overage");
				super.setQuantity(1);
				super.setReleased(1);
				super.setWHSECommission(Constants.bd0);
				super.setCommission(Constants.bd0);
				super.setCommissionPD("$");
				super.setNetPrice(Constants.bd0);
				super.setBuyPrice(Constants.bd0);
				if(po.isSell())
					super.setManufacturerID(null);
			}
			// Rebate lines (code 3) exist only on sell orders; on other orders "3" matches nothing
			// and leaves the code unchanged.
			if(str.equals("3") && !isChild() && po.isSell())
			{
				super.setQuantityCode("3");
				super.setPartNumber("REBATE");
				super.setQuantity(1);
				super.setReleased(1);
			}

			if(str.equals("2") && !isChild() )
			{
				super.setQuantityCode("2");
				super.setPartNumber("DRAWINGS");
				super.setQuantity(1);
				super.setReleased(1);
			}

			if(str.equals("4") && !isChild() )
			{
				super.setQuantityCode("4");
				super.setPartNumber("CHARGE");
				super.setQuantity(1);
				super.setReleased(1);
			}

			// Deposits are likewise limited to sell orders, with commissions and prices zeroed.
			if((str.equals("D") || str.startsWith("DE")) && !isChild() && po.isSell() )
			{
				super.setQuantityCode("D");
				super.setPartNumber("Deposit");
				super.setQuantity(1);
				super.setOverage(Constants.bd0);
				super.setWHSECommission(Constants.bd0);
				super.setCommission(Constants.bd0);
				super.setCommissionPD("$");
				super.setNetPrice(Constants.bd0);
				super.setBuyPrice(Constants.bd0);
			}
			if((str.equals("F") || str.startsWith("FR")) && !isChild())
			{
				super.setQuantityCode("F");
				super.setPartNumber("Freight");
				super.setQuantity(1);
			}
			if((str.equals("0") || str.startsWith("CANCEL")) && !isChild())
			{
				super.setQuantityCode("0");
			}
			// Entering "1" turns a cancelled line back into a plain part line (code " "); on a
			// line that is not cancelled it changes nothing.
			if(str.equals("1"))
				if(isCancelled())
					{
					super.setQuantityCode(" ");
					}
			if(str.equals("M") || str.startsWith("MI"))
			{
				if(!isChild())
				{
					super.setQuantityCode("M");
					super.setPartNumber("Misc");
					super.setQuantity(1);
				}
			}
			else if(str.equals("L") || str.startsWith("LOT"))
			{
				if(!isChild())
				{
					super.setQuantityCode("L");
					super.setPartNumber("Lot");
					super.setQuantity(1);
				}
			}
			else if(str.equals("N") || str.startsWith("N"))
			{
				// Note lines carry no prices: overage, commissions and prices are set to null,
				// while blank lines (B) further down get zeros instead.
				if(!isChild())
				{
					super.setQuantityCode("N");
					super.setQuantity(1);
					super.setOverage(null);
					super.setWHSECommission(null);
					super.setCommission(null);
					super.setCommissionPD("$");
					super.setNetPrice(null);
					super.setBuyPrice(null);
				}
			}
			else if(str.equals("I") || str.startsWith("I"))
			{
				if(!isChild())
				{
					super.setQuantityCode("I");
					super.setQuantity(1);
					super.setOverage(null);
					super.setWHSECommission(null);
					super.setCommission(null);
					super.setCommissionPD("$");
					super.setNetPrice(null);
					super.setBuyPrice(null);
				}
			}
			else if(str.equals("B") || str.startsWith("BL"))
			{
				if(!isChild())
				{
					super.setQuantityCode("B");
					super.setQuantity(1);
					super.setOverage(Constants.bd0);
					super.setWHSECommission(Constants.bd0);
					super.setCommission(Constants.bd0);
					super.setCommissionPD("$");
					super.setNetPrice(Constants.bd0);
					super.setBuyPrice(Constants.bd0);
				}
			}
			else if(str.equals("R") || str.startsWith("RMA") || str.startsWith("RMA"))
			{
				// The RMA code is taken only by child lines, which start with quantity 0 and
				// fixture type "RMA".
				if(isChild())
				{
					super.setQuantityCode("R");
					super.setQuantity(0);
					super.setFixtureType("RMA");
				}
			}
		}
	}

	/**
	 * Stores the net price without calling updateBuyPrice, for package callers that must not
	 * trigger a buy price recalculation.
	 */
	void setNetPriceI(BigDecimal bd)
	{
		super.setNetPrice(bd);
	}

	/** sets the net price and recalculates the buy price */
	@Override
	public void setNetPrice(BigDecimal bd){
		if(!po.isSell())
			if(isPart())
				if(!po.isTransmitted()){
				}
		// The net price is stored first because updateBuyPrice reads it back through getNetPrice.
		super.setNetPrice(bd);
		updateBuyPrice();
	}

	protected void updateBuyPrice()
	{
		BigDecimal bd;
  		// The buy price starts as net plus overage. When that sum is null nothing is written, and
  		// commissioned orders are skipped entirely.
  		bd = BDMath.add(getNetPrice(),getOverage());

		// lock for PO's originating from Mfg's with currency, convert Base to Mfg Currency, perform landing conversion
		// and return back to base currency
		if(bd != null)
		{
			if(!getPO().isCommissioned())
			{
				try
				{
					// When the manufacturer has a positive standard landing and a known currency,
					// the amount goes through currency conversion and the landing factor, e.g.
					// 12.0000 divided by 1.25 gives 9.6000, and times landing 1.10 gives 10.56 at
					// 2 places. Without a landing or a currency the plain sum is stored.
					CHSC_MANUFACTURERS mfg = CHSC_MANUFACTURERS_Factory.getInstance().getManufacturer(po.context,getManufacturerID());
					if(mfg!=null)
					{
						if(mfg.getStdLanding() != null && mfg.getStdLanding().doubleValue() > 0)
						{
							CHSC_CURRENCY currency = CHSC_CURRENCY.getByCode(mfg.getCurrency());
							if(currency != null)
							{
								bd = bd.setScale(4, BigDecimal.ROUND_HALF_UP);
								// The second argument of divide is a rounding mode, not a scale.
								// The quotient keeps the 4 places set just above.
								bd = bd.divide(currency.getConversion(),BigDecimal.ROUND_HALF_UP);
								bd = BDMath.multiply(bd,mfg.getStdLanding()).setScale(2,BigDecimal.ROUND_HALF_UP);
							}
						}
					}
					// This is the class's own setBuyPrice, which on sell orders writes net price
					// or overage back only through the base setters, so setNetPrice is not entered
					// again.
					setBuyPrice(bd);
				}
				catch(SQLException ex)
				{
					// A failed manufacturer lookup is logged, and the buy price is left as it was.
					Debug.log(ex);
				}
			}
		}
	}

    /** sets the overage and, on sell orders, recalculates the buy price */
  @Override
	public void setOverage(BigDecimal bd){
		super.setOverage(bd);
		// On sell orders a new overage recalculates the buy price only when the order's data
		// version is at least 270000; at lower versions the value is just stored.
		if(po.getDataVersion() >= 270000)
			if(po.isSell())
				updateBuyPrice();
	}
	
  /** overage, lot and charge lines cannot take source hint 3; note lines ignore the source hint */
	@Override
	public void setSourceHint(int n)
	{
			if(isOverage() || isLot() || isCharge() || isCharge())
			{
				if(n != 3)
					super.setSourceHint(n);
			}
			else if(!(isNote() || isINote()))
				super.setSourceHint(n);

	}

  public void setQuantity(Object o)
  {
		// A string first goes through setQuantityCode, with a blank mapped to " ", and then, when
		// the original string parses as an integer, through setQuantity(int). For example "LOT"
		// sets the lot code and the failed parse is swallowed, while "12" leaves the code
		// unchanged and sets quantity 12.
		if(o instanceof String)
		{
			String str = (String)o;
			if(NString.blank(str))
				str = " ";
			setQuantityCode(str);

			try
			{
				// The original object is parsed, not str, so surrounding spaces make the parse
				// fail silently.
				setQuantity(Integer.parseInt((String)o));
			}
			catch(Exception e) {}
		}
		if(o instanceof BigDecimal)
		{
			BigDecimal bd = (BigDecimal) o;
			// A BigDecimal is truncated by intValue, e.g. 7.9 becomes 7.
			setQuantity(bd.intValue());
		}
  }

	/**
	 * determines the net part count of a line item or object
	 */
	public BigDecimal getNetQuantity(BigDecimal bdQuantity){
		// Converts a count into units of the line's unit quantity by dividing by that unit's count
		// at 10 decimal places, e.g. 250 with a unit count of 100 gives 2.5000000000. A null unit
		// code, an unknown code, or a count of zero or less returns the quantity unchanged, and a
		// null quantity returns null.
		BigDecimal nUNIT = null;

		if(bdQuantity != null){
			if(getUnitQuantity() == null)
			{
				nUNIT = bdQuantity;
			}
			else
			{
				CHSC_UNIT_QUANTITY uq;
				uq = CHSC_UNIT_QUANTITY.getByCode(getUnitQuantity());
				if(uq != null && uq.getCount() > 0){
					nUNIT = bdQuantity.divide(new BigDecimal(uq.getCount()),10,BigDecimal.ROUND_HALF_UP);
				}
				else
				{
					nUNIT = bdQuantity;
				}
			}
		}
		return nUNIT;
	}

	/** calculates the extended line price for a quantity */
	public BigDecimal getTotalPriceForce(int nQuantity){
		// The per-unit amount is net price plus overage, or either one alone when the other is
		// null. Only part and RMA adjustment lines multiply by the net quantity, e.g. net 4,
		// overage 1 and quantity 10 with no unit quantity give 50. Lot, charge, overage, misc,
		// freight and RMA lines return the per-line amount. Other kinds give zero, and a priced
		// kind with neither price set gives null.
		BigDecimal bd;

		if(isPart() || isLot() || isCharge() || isOverage() || isMisc() || isFreight() || isRMA() || isRMA_Adjustment()){
			bd = getNetPrice();
			if(getOverage() != null)
				if(bd == null)
					bd = getOverage();
				else
					bd = bd.add(getOverage());
			if(bd != null && (isPart()|| isRMA_Adjustment()))
			{
				bd = bd.multiply(getNetQuantity(new BigDecimal(nQuantity)));
			}
		}
		else
			bd = Constants.bd0;
		return bd;
	}

	public BigDecimal getTotalNetPrice(){
		return getTotalNetPriceForce(getQuantity());
	}

	public BigDecimal getTotalNetPriceForce(int nQty){
		// Net price only, without overage; unlike getTotalPriceForce, RMA lines are multiplied by
		// quantity here too, and a null price totals zero.
		BigDecimal bd = getNetPrice();

		if(bd != null && (isPart()|| isRMA() || isRMA_Adjustment()))
		{
			bd = bd.multiply(getNetQuantity(new BigDecimal(nQty)));
		}
		return (bd == null) ? Constants.bd0 : bd;
	}

	public int getQuantity(){
		// Note and internal note lines report quantity 0 whatever is stored, so every total built
		// on getQuantity leaves them out.
		return (isNote() || isINote()) ? 0 : super.getQuantity();
	}
	public Date getReleasedDate(){
		// The release date is hidden while nothing is released.
		return (getReleased() > 0) ? super.getReleasedDate(): null;
	}

  public BigDecimal getTotalBuyPrice(){
		return getTotalBuyPriceForce(getQuantity());
  }

  public BigDecimal getTotalBuyPriceForce(int nQty){
		BigDecimal bd;

		// Cancelled lines total zero. Otherwise the buy price from getBuyPrice, which falls back
		// to net plus overage, is multiplied for part, RMA and RMA adjustment lines.
		if(isCancelled())
			bd = Constants.bd0;
		else
		{
			bd = getBuyPrice();

			if(bd != null && (isPart() || isRMA() || isRMA_Adjustment()))
			{
				bd = bd.multiply(getNetQuantity(new BigDecimal(nQty)));
			}
		}

		if(bd == null)
			bd = Constants.bd0;
		return bd;
  }

  public BigDecimal getTotalVendorPrice(){
		return getTotalVendorPriceForce(getQuantity());
  }

  public BigDecimal getTotalVendorPriceForce(int nQty){
		// The vendor price (net plus overage, see getVendorPrice) is multiplied the same way, and
		// null totals zero.
		BigDecimal bd = getVendorPrice();

		if(bd != null && (isPart() || isRMA() || isRMA_Adjustment()))
			bd = bd.multiply(getNetQuantity(new BigDecimal(nQty)));
		return (bd == null) ? Constants.bd0 : bd;
  }
    /** calculates the extended line price for the line quantity */
	public BigDecimal getTotalPrice(){
		BigDecimal bd = null;

		if(isRMA())
		{
		}
		// Change records contribute zero to this total.
		if(!isChange())
			bd = getTotalPriceForce(getQuantity());

		return (bd == null) ? Constants.bd0 : bd;
	}

  /** calculates the total commission for a quantity */
	public BigDecimal getTotalCommissionForce(int nQuantity){
		BigDecimal bdExtendedPrice,bdT = null;


		// With no commission the result is null.
		if(getCommission() != null){
			// A dollar commission is per unit and multiplies the raw quantity, not the
			// unit-adjusted one, for any line kind.
			if(getCommissionPD() != null && getCommissionPD().equals("$"))
			{
				bdT = getCommission().multiply(new BigDecimal(nQuantity));
			}
			else
			{
				// A percent commission applies to part, lot, charge and RMA adjustment lines;
				// overage, misc and freight lines pass this check but get nothing from the inner
				// test, so they return null.
				if(isPart() || isLot() || isCharge() || isOverage() || isMisc() || isFreight() || isRMA_Adjustment())
				{
					bdExtendedPrice = null;

					if(getNetPrice() != null)
					{
						if(isPart() || isRMA_Adjustment())
						{
							// Part and RMA adjustment lines extend the price by the unit-adjusted
							// quantity; for lot and charge lines the net price is already the line
							// amount.
							bdExtendedPrice = getNetPrice().multiply(getNetQuantity(new BigDecimal(nQuantity)));
						}
						else
							bdExtendedPrice = getNetPrice();
					}

					if(bdExtendedPrice != null)
					{
						if(isPart() || isLot() || isCharge() || isRMA_Adjustment())
						{
							// Commission and warehouse commission are each taken on the extended
							// price, scaled by Constants.bdP100, and then added.
							bdT = bdExtendedPrice.multiply(getCommission()).multiply(Constants.bdP100);
							if(getWHSECommission() != null)
								bdT = norian.math.BDMath.add(bdT,bdExtendedPrice.multiply(getWHSECommission()).multiply(Constants.bdP100));
						}
					}
				}
			}
		}
		return bdT;
	}

	/** calculates the commission of a cancelled line */
	public BigDecimal getTotalCanceledCommission(){
		BigDecimal bdExtendedPrice,bdT = null;


		// Mirrors getTotalCommissionForce, but only for cancelled lines and with the stored
		// quantity field nQuantity in place of a quantity argument; lines that are not cancelled
		// return null.
		if(getCommission() != null)
			if(isCancelled())
			{
				if(getCommissionPD() != null && getCommissionPD().equals("$"))
					bdT = getCommission().multiply(new BigDecimal(nQuantity));
				else
				{
					bdExtendedPrice = null;

					if(getNetPrice() != null)
					{
						if(isPart() || isRMA_Adjustment())
						{
							bdExtendedPrice = getNetPrice().multiply(getNetQuantity(new BigDecimal(nQuantity)));
						}
						else
							bdExtendedPrice = getNetPrice();
					}

					if(bdExtendedPrice != null)
					{
						if(isPart() || isLot() || isCharge() || isRMA_Adjustment())
						{
							bdT = bdExtendedPrice.multiply(getCommission()).multiply(Constants.bdP100);
							if(getWHSECommission() != null)
								bdT = norian.math.BDMath.add(bdT,bdExtendedPrice.multiply(getWHSECommission()).multiply(Constants.bdP100));
						}
					}
				}
			}
		return bdT;
	}

	/** sum of commission, overage split and markup */
	public BigDecimal getTotalEarnings()
	{
		// Missing parts are skipped, so the sum is zero rather than null when all three are
		// missing.
		BigDecimal bd = Constants.bd0,bdT;


		bdT = getTotalCommission();
		if(bdT != null)
			bd = bd.add(bdT);

		bdT = getTotalOverageSplit();
		if(bdT != null)
			bd = bd.add(bdT);

		bdT = getTotalMarkup();
		if(bdT != null)
			bd = bd.add(bdT);
		return bd;
	}

	/** sum of commission, overage split and markup for a quantity */
	public BigDecimal getTotalEarningsForce(int nQty)
	{
		BigDecimal bd = Constants.bd0,bdT;


		bdT = getTotalCommissionForce(nQty);
		if(bdT != null)
			bd = bd.add(bdT);

		bdT = getTotalOverageSplitForce(nQty);
		if(bdT != null)
			bd = bd.add(bdT);

		bdT = getTotalMarkupForce(nQty);
		if(bdT != null)
			bd = bd.add(bdT);
		return bd;
	}

	/** sum of cancelled commission, overage split and markup */
	public BigDecimal getTotalCanceledEarnings()
	{
		BigDecimal bd = Constants.bd0,bdT;


		bdT = getTotalCanceledCommission();
		if(bdT != null)
			bd = bd.add(bdT);

		bdT = getTotalCanceledOverageSplit();
		if(bdT != null)
			bd = bd.add(bdT);

		bdT = getTotalCanceledMarkup();
		if(bdT != null)
			bd = bd.add(bdT);
		return bd;
	}

	/** calculates agency earnings incuding commission and overage split as well as markup */
	public BigDecimal getTotalAgencyEarnings()
	{
		BigDecimal bd = Constants.bd0,bdT;

		// The agency share of commission is commission times the order's agency commission
		// percentage over 100, keeping the scale of the product, e.g. 40.00 at 25 gives 1000.00 /
		// 100 = 10.00.
		bdT = getTotalCommission();
		// A missing commission becomes zero, so the commission share is skipped only when the
		// order has no agency commission percentage.
		bdT = (bdT == null) ? Constants.bd0 : bdT;
		if(bdT != null)
			if(po.getAgencyCommissionPercentage() != null)
			{
				// The second argument is the rounding mode, not a scale.
				bdT = bdT.multiply(po.getAgencyCommissionPercentage()).divide(Constants.bd100,BigDecimal.ROUND_HALF_UP);
				bd = bd.add(bdT);
			}

		// The overage split is shared by the agency overage percentage the same way, while markup
		// is added in full.
		bdT = getTotalOverageSplit();
		if(bdT != null)
			if(po.getAgencyOveragePercentage() != null)
			{
				bdT = bdT.multiply(po.getAgencyOveragePercentage()).divide(Constants.bd100,BigDecimal.ROUND_HALF_UP);
				bd = bd.add(bdT);
			}

		bdT = getTotalMarkup();
		if(bdT != null)
			bd = bd.add(bdT);
		return bd;
	}

	/**
	 * commission of one unit in dollars
	 */
	public BigDecimal getCommissionDollars()
	{
		BigDecimal bd = null;


		// Per-unit commission: a dollar commission is returned as is, and a percentage is applied
		// to the net price for part, lot, charge and RMA adjustment lines; a null commission gives
		// null.
		if(getCommission() != null)
		{
			if(getCommissionPD() != null && getCommissionPD().equals("$"))
			{
				bd = getCommission();
			}
			else
			{
				if(getNetPrice() != null)
				{
					if(isPart())
					{
						bd = getNetPrice();
					}
					else
						bd = getNetPrice();
				}

				if(bd != null)
				{
					if(isPart() || isLot() || isCharge() || isRMA_Adjustment())
					{
						bd = bd.multiply(getCommission()).multiply(Constants.bdP100);
					}
				}
			}
		}
		return bd;
	}

	/** on sell orders the buy price is also pushed into the net price or overage, unless the manufacturer uses landed currency pricing */
	public void setBuyPrice(BigDecimal bd){
		// On sell orders the buy price is stored and, when hard linked, pushed back into the
		// price. With a nonzero overage and a net price, the overage becomes buy minus net, e.g.
		// net 10, overage 2 and buy 15 make overage 5. Otherwise the net price becomes the buy
		// price.
		if(po.isSell())
		{
			super.setBuyPrice(bd);

			// A manufacturer with a positive standard landing and a known currency breaks the hard
			// link, so a landed buy price is not written back into net price or overage.
			boolean bHardLink = true;

			try
			{
				CHSC_MANUFACTURERS mfg = CHSC_MANUFACTURERS_Factory.getInstance().getManufacturer(po.context,getManufacturerID());
				// lock for PO's originating from Mfg's with currency, convert Base to Mfg Currency, perform landing conversion
				// and return back to base currency
				if(mfg!=null)
				{
					if(mfg.getStdLanding() != null && mfg.getStdLanding().doubleValue() > 0)
					{
						CHSC_CURRENCY currency = CHSC_CURRENCY.getByCode(mfg.getCurrency());
						if(currency != null)
							bHardLink = false;
					}
				}
			}
			catch(SQLException ex)
			{
				Debug.log(ex);
			}

			if(bHardLink)
			{
				if(getOverage() != null && getOverage().doubleValue() != 0 && getNetPrice() != null){
					super.setOverage(bd.subtract(getNetPrice()));
				} else {
					super.setNetPrice(bd);
				}
			}
			super.setBuyPrice(bd);
		}
		else if(po.isBuy()){
			super.setBuyPrice(bd);
		} else {
			super.setBuyPrice(bd);
			setSellPrice(bd);
		}
	}

	public void setSellPrice(BigDecimal bd)
	{
		if(isPart())
			if(!po.isTransmitted()){
			}
		// On sell orders the sell price is kept as markup over buy price, e.g. sell 13 over buy 10
		// stores markup 3; nothing changes if either is null.
		if(po.isSell())
		{
			if(bd != null && getBuyPrice() != null)
				setMarkup(bd.subtract(getBuyPrice()));
		}
		else
		{
			if(bd != null)
			{
				// Elsewhere the sell price reshapes net price and overage for part, lot and charge
				// lines that have a net price. Below net it replaces the net price and zeroes
				// overage; otherwise the excess becomes overage, e.g. net 10 and sell 12 give
				// overage 2. Other lines simply take it as net price.
				if(getNetPrice() != null && (isPart() || isLot() || isCharge()))
				{
					if(bd.compareTo(getNetPrice()) < 0)
					{
						super.setNetPrice(bd);
						super.setOverage(Constants.bd0);
					}
					else
						setOverage(bd.subtract(getNetPrice()));
				}
				else
					super.setNetPrice(bd);
			}
		}
	}

	public BigDecimal getSellPrice() {
		// Sell orders build the sell price as buy plus markup; other orders report the vendor
		// price.
		return po.isSell() ? BDMath.add(getBuyPrice(), getMarkup()) : getVendorPrice();
	}

	/** getter Method calculates buy price when line item is consumated. */
	public BigDecimal getBuyPrice(){
		BigDecimal bd;

		// Consolidation orders always derive the buy price from net plus overage and ignore the
		// stored value; other orders use the stored value and fall back to that sum when it is
		// null.
		if(getPO().isConsolidation()){
			bd = BDMath.add(getNetPrice(),getOverage());
		}
		else
			bd = super.getBuyPrice();

		if(bd == null)
			bd = BDMath.add(getNetPrice(),getOverage());
		return bd;
	}

	/** javabean getter: markup, only present on sell orders */
	public BigDecimal getMarkup(){
		// Non-sell orders report zero markup whatever is stored.
		if(po.isSell())
			return super.getMarkup();
		else
			return Constants.bd0;
	}

	/**
	 * does percent calculation off of buy price plus ovaerage
	 *   or *.x for difference of what should be already calculated in total
	 */
	public void setMarkup(String str)
	{
	  // A "%" entry works on a base of net plus overage: the markup is that base divided by a
	  // divisor built from 100 minus the percentage, rounded half-even to 2 places, less the base.
	  // Spaces, + and - are stripped first, so "-20%" and "20%" act alike.
	  if(str.contains("%"))
	  {
	  	BigDecimal bdT = Constants.bd0;


	  	bdT = (getNetPrice() == null) ? bdT : bdT.add(getNetPrice());
	  	bdT = (getOverage() == null) ? bdT : bdT.add(getOverage());

			// do percent change
	  	BigDecimal bdOperand = new BigDecimal(StringExtras.removeChars(str,"% -+"));

			bdOperand = Constants.bd100.subtract(bdOperand).multiply(Constants.bdP100);

			setMarkup(Constants.bd0);
			setMarkup(bdT.divide(bdOperand,2,BigDecimal.ROUND_HALF_EVEN).subtract(bdT));
	  }
	  else if(str.contains("*"))
	  {
	  	BigDecimal bdT = Constants.bd0;


	  	bdT = (getNetPrice() == null) ? bdT : bdT.add(getNetPrice());
	  	bdT = (getOverage() == null) ? bdT : bdT.add(getOverage());

			// do multiplier change
	  	BigDecimal bdOperand = new BigDecimal(StringExtras.removeChars(str,"* -+"));

			// A "*" entry applies a multiplier to the same base, e.g. base 80 with "*1.25" gives
			// 100 - 80 = 20. Any other text is a plain amount converted by CHSC_PO.convertToBD.
			setMarkup(Constants.bd0);
			setMarkup(bdT.multiply(bdOperand).subtract(bdT));
	  }
	  else
	  {
	  	// simple number
	  	setMarkup(CHSC_PO.convertToBD(str));
	  }
	}

	// Javabean setter for markup
	public void setMarkup(BigDecimal bd){
		// Non-sell orders have their markup forced to zero.
		if(po.isSell())
			super.setMarkup(bd);
		else
			super.setMarkup(Constants.bd0);
	}

	/** business rule expressed by this method : what is price had to each vendor */
	public BigDecimal getVendorPrice(){
		// Net plus overage, either one alone when the other is null, and null when both are.
		BigDecimal bd;

		bd = getNetPrice();

		if(bd == null)
			bd = getOverage();
		else if(getOverage() != null)
			bd = bd.add(getOverage());
		return bd;
	}

	/**
	 * total sell price of the line
	 */
	public BigDecimal getTotalSellPrice(){
		BigDecimal bd = null;

		if(isRMA())
		{
		}
		// Change records give null here rather than the zero that getTotalPrice returns.
		if(!isChange())
			bd = getTotalSellPriceForce(getQuantity());
		return bd;
	}

	/**
	 * sell price of the quantity still on hold
	 */
	public BigDecimal getTotalSellPriceOnHold(){
		BigDecimal bd = null;

		// The held quantity is quantity minus released; RMA, change and cancelled lines return
		// null.
		if(!isRMA())
			if(!isChange() && !isCancelled())
				bd = getTotalSellPriceForce(getQuantity()-getReleased());
		return bd;
	}

	public BigDecimal getTotalSellPriceReleased(){
		BigDecimal bd = null;

		if(!isRMA())
			if(!isChange() && !isCancelled())
				bd = getTotalSellPriceForce(getReleased());
		return bd;
	}

	public BigDecimal getTotalNetPriceReleased(){
		BigDecimal bd = null;
		if(!isRMA()){
			if(!isChange() && !isCancelled()){
				bd = getTotalNetPriceForce(getReleased());
			}
		}
		return bd;
	}


	/**
	 * total sell price for a quantity; cancelled lines are zero
	 */
	public BigDecimal getTotalSellPriceForce(int nQuantity)
	{
		BigDecimal bd;


		// Cancelled lines total zero. Commissioned orders price from net plus overage, others from
		// getBuyPrice, and sell orders add markup. Part, RMA and RMA adjustment lines multiply by
		// the unit-adjusted quantity, e.g. buy 10, markup 3 and quantity 5 give 65.
		if(isCancelled())
			bd = Constants.bd0;
		else
		{
			if(po.isCommissioned())
			{
				bd = getNetPrice();
	    	if(getOverage() != null)
					if(bd == null)
						bd = getOverage();
	    	else
	    		bd = bd.add(getOverage());
			}
			else
				bd = getBuyPrice();

			if(po.isSell())
				if(getMarkup() != null)
					if(bd == null)
						bd = getMarkup();
					else
						bd = bd.add(getMarkup());
			if(bd != null && (isPart()|| isRMA() || isRMA_Adjustment()))
			{
				bd = bd.multiply(getNetQuantity(new BigDecimal(nQuantity)));
			}
		}
		return bd;
	}

	/** sell price of a cancelled line; zero when the line is not cancelled */
	public BigDecimal getTotalCanceledSellPrice()
	{
		BigDecimal bd;


		// Priced like getTotalSellPriceForce, but only for cancelled lines, and multiplied by the
		// stored quantity field nQuantity for every line kind; lines that are not cancelled total
		// zero.
		if(!isCancelled())
			bd = Constants.bd0;
		else
		{
			if(po.isCommissioned())
			{
				bd = getNetPrice();
	    	if(getOverage() != null)
					if(bd == null)
						bd = getOverage();
	    	else
	    		bd = bd.add(getOverage());
			}
			else
				bd = getBuyPrice();

			if(po.isSell())
				if(getMarkup() != null)
					if(bd == null)
						bd = getMarkup();
					else
						bd = bd.add(getMarkup());
			if(bd != null)
				if(isCancelled())
					bd = bd.multiply(getNetQuantity(new BigDecimal(nQuantity)));
		}
		return bd;
	}

	/** sell price of the quantity released since the last release */
	public BigDecimal getTotalReleasedNOWSellPrice()
	{
		BigDecimal bd = null;


		// Counts only units released since the last release, e.g. released 8 after a last release
		// of 5 prices 3 units. The price is net plus overage rather than the buy price, plus
		// markup on sell orders.
		if(!isRMA())
			if(!isChange() && !isCancelled())
			{
	    	bd = getNetPrice();
	    	if(getOverage() != null)
					if(bd == null)
						bd = getOverage();
	    	else
	    		bd = bd.add(getOverage());


				if(po.isSell())
					if(getMarkup() != null)
						if(bd == null)
							bd = getMarkup();
						else
							bd = bd.add(getMarkup());
				if(bd != null)
				{
					if(isPart() || isRMA_Adjustment())
					{
						bd = bd.multiply(getNetQuantity(new BigDecimal(getReleased()-getLastRelease())));
					}
				}
			}
		return bd;
	}

	/** accumulates total commission for a line Item by line quantity */
	public BigDecimal getTotalCommission(){
		BigDecimal bd = null;

		// RMA and change lines give null.
		if(!isRMA() && !isChange())
    	bd = getTotalCommissionForce(getQuantity());
		return bd;
	}

  //----------------------------------------------------------------------------------------------
	/**
	 * total overage is a per quantity based pricing for part lines
	 */

	public BigDecimal getTotalOverage()
	{
		BigDecimal bd;


		bd = Constants.bd0;
		if(isRMA())
		{
		}
		// Change records give zero.
		if(!isChange())
			bd = getTotalOverageForce(getQuantity());
		return bd;
	}

	public BigDecimal getTotalOverageForce(int nQty)
	{
		BigDecimal bd = getOverage();


		// Only part and RMA adjustment lines scale overage by quantity; other kinds keep it per
		// line.
		if(bd != null && (isPart()|| isRMA_Adjustment()))
			bd = bd.multiply(getNetQuantity(new BigDecimal(nQty)));
		return bd;
	}

	public BigDecimal getTotalCanceledOverage()
	{
		BigDecimal bd = getOverage();


		// Cancelled lines multiply overage by the stored quantity field; other lines return the
		// plain per-unit overage.
		if(bd != null)
			if(isCancelled())
				bd = bd.multiply(new BigDecimal(nQuantity));
		return bd;
	}

	public BigDecimal getTotalOverageSplit()
	{
		// The split is the total overage scaled by the overage percent and Constants.bdP100; a
		// null percent leaves the full overage.
		BigDecimal bd = getTotalOverage();


		if(bd != null)
			if(getOveragePercent() != null)
			{
				bd = bd.multiply(getOveragePercent()).multiply(Constants.bdP100);
			}
		return bd;
	}

	public BigDecimal getTotalCanceledOverageSplit()
	{
		BigDecimal bd = getTotalCanceledOverage();


		if(bd != null)
			if(getOveragePercent() != null)
			{
				bd = bd.multiply(getOveragePercent()).multiply(Constants.bdP100);
			}
		return bd;
	}

	public BigDecimal getTotalOverageSplitForce(int nQty)
	{
		BigDecimal bd = getTotalOverageForce(nQty);


		if(bd != null)
			if(getOveragePercent() != null)
			{
				bd = bd.multiply(getOveragePercent()).multiply(Constants.bdP100);
			}
		return bd;
	}

	public BigDecimal getOverageSplit()
	{
		// Per-unit form of the overage split, with no quantity involved.
		BigDecimal bd = getOverage();


		if(bd != null)
			if(getOveragePercent() != null)
			{
				bd = bd.multiply(getOveragePercent()).multiply(Constants.bdP100);
			}
		return bd;
	}

  //----------------------------------------------------------------------------------------------
	/**
	 * total markup is per quantity for part, rebate and RMA adjustment lines,
	 * otherwise per line
	 */

	public BigDecimal getTotalMarkup()
	{
		BigDecimal bd = Constants.bd0;
		if(isRMA())
		{
		}
		if(!isChange())
			bd = getTotalMarkupForce(getQuantity());
		return bd;
	}

	public BigDecimal getTotalMarkupForce(int nQty)
	{
		BigDecimal bd = getMarkup();


		if(bd != null && (isPart() || isRebate() || isRMA_Adjustment()))
			bd = bd.multiply(getNetQuantity(new BigDecimal(nQty)));
		return bd;
	}

	public BigDecimal getTotalCanceledMarkup()
	{
		BigDecimal bd = getMarkup();


		if(bd != null)
			if(isCancelled())
				bd = bd.multiply(getNetQuantity(new BigDecimal(nQuantity)));
		return bd;
	}


	//----------------------------------------------------------------------------------------------

	public BigDecimal getTotalWeight()
	{
		// Weight uses the unit-adjusted quantity for every line kind, and is null when no unit
		// weight is set.
		BigDecimal bd = getUnitWeight();
		if(bd != null)
			bd = bd.multiply(getNetQuantity(new BigDecimal(getQuantity())));
		return bd;
	}

	//----------------------------------------------------------------------------------------------

	public void set(Part part) throws SQLException
	{
		if(part != null)
		{
			BigDecimal bdTCost;
			// The sell price is read before any field changes, so on sell orders it can be applied
			// again after the net price is replaced by cost.
			BigDecimal bdTRS = getSellPrice();
			BigDecimal bdCost = part.getCost();
			setManufacturerID(part.getManufacturerID());
			// With preference PART_USE_MFGPART set to "Y", a non-blank brand from the part
			// replaces the manufacturer set just above.
			if(po.getGlobalPreference("PART_USE_MFGPART","N").equals("Y") &&
				!StringExtras.isBlankNULL(part.getMFGBrand()))
					setManufacturerID(part.getMFGBrand());
			setPartNumber(part.getPartNumber());
			setDescription(part.getDescription());
			setType(part.getType());
			setPartQuantity(part.getPartQuantity());
			if(part.getOverageSplit() != null && part.getOverageSplit().doubleValue() > 0)
		  		setOveragePercent(part.getOverageSplit());
	  	// A positive level hint takes price, commission and cost from that level, and a positive
	  	// level cost replaces the base cost used at the end.
	  	if(part.getLevelHint() > 0)
	  	{
				super.setPriceLevel(part.getLevelHint());
	  		setNetPrice(part.getPriceAtLevel(part.getLevelHint()));
				super.setMFGQuote("");
	  		super.setCommission(part.getCommissionAtLevel(part.getLevelHint()));
	    	super.setCommissionPD("%");
				bdTCost = part.getCostAtLevel(part.getLevelHint());
				if(bdTCost != null && bdTCost.doubleValue()>0)
					bdCost = bdTCost;
			}
			else
			{
				// Without a level hint, the part's O price, quote and commission are used only
				// when that price is positive.
				BigDecimal bdOP = part.getOPrice();
				if(bdOP != null && bdOP.doubleValue()>0)
				{
					setNetPrice(part.getOPrice());
		      super.setMFGQuote(part.getOQuote());
		      super.setCommission(part.getOCommission());
		      super.setCommissionPD("%");
				}
			}

			setUnitQuantity(part.getUnitQuantity());
			setUnitWeight(part.getUnitWeight());
			setStandardCarton(part.getStandardCarton());
			// When the overageable price is positive and below the net price, the difference moves
			// into overage with the O commission, e.g. net 120 and overageable 100 give overage 20
			// and net 100.
			if(part.getOverageablePrice() != null && getNetPrice() != null)
				if(part.getOverageablePrice().doubleValue() > 0)
			{
				if(part.getOverageablePrice().compareTo(getNetPrice()) < 0)
				{
					super.setOverage(getNetPrice().subtract(part.getOverageablePrice()));
					setNetPrice(part.getOverageablePrice());
		      super.setCommission(part.getOCommission());
		      super.setCommissionPD("%");
				}
			}

			if(po.isSell())
			{
				// On sell orders with a positive part cost, the net price becomes the cost and the
				// earlier sell price is applied again, which setSellPrice turns into markup over
				// the resulting buy price.
				if(part.getCost() != null && part.getCost().doubleValue() > 0)
				{
					setNetPrice(bdCost);
					setSellPrice(bdTRS);
				}
			}
		}
	}

	@Override
	public void setOveragePercent(BigDecimal bd){
		// Null stores zero; values outside 0 to 100, e.g. 150, are ignored and the old percent
		// kept.
		if(bd == null)
			super.setOveragePercent(Constants.bd0);
		else {
			double n = bd.doubleValue();
			if(n >= 0 && n <= 100)
				super.setOveragePercent(bd);
		}
	}

	@Override
	public void setCommission(BigDecimal bd){
		// Through this setter overage lines get commission 0 as a percentage; for other lines a
		// null value is ignored.
		if(isOverage()){
			super.setCommissionPD("%");
			super.setCommission(BigDecimal.ZERO);
		} else if(bd != null)
			super.setCommission(bd);
	}

	public void setCommsissionWithPD(String str)
	{
		try
		{
			// Overage lines get 0 percent whatever text is entered.
			if(isOverage())
			{
		  	super.setCommissionPD("%");
		  	super.setCommission(BigDecimal.ZERO);
			}
			else
			{
				// A "$" marks a dollar commission, e.g. "$5" stores 5 with PD "$". Otherwise the
				// value is a percentage, "%" optional, accepted when its integer part is between
				// -100 and 100, e.g. "12.5" stores 12.5 percent and "150" is ignored. Unparsable
				// or null input is swallowed by the catch.
				if(str.indexOf('$') >= 0) {
					super.setCommissionPD("$");
					super.setCommission(new BigDecimal(StringExtras.removeChar(str,'$')));
				} else {
					BigDecimal bd = new BigDecimal(StringExtras.removeChar(str,'%'));
					if(bd.intValue() >= -100 && bd.intValue() <= 100)
					{
		      	super.setCommissionPD("%");
		      	super.setCommission(bd);
					}
				}
			}
		}
		catch(Exception e)
		{
		}
	}

	public String getCommissionWithPD()
	{
		if(getCommission() == null)
			return null;
		// Percentages are stored in percent points, so 12.5 is divided by 100 before percent
		// formatting; a dollar commission uses currency formatting.
		return (StringExtras.isBlankNULL(getCommissionPD()) || getCommissionPD().equals("%")) ?
				Styles.getInstance().P2Format(getCommission().doubleValue()/100) : Styles.getInstance().CFormat(getCommission());
	}

	/**
	 * copies a quote line into this order line using the pricing of the given column
	 *
	 *@param part <i>CHSC_QUOTELINE</i> quote line to copy from
	 *@param nCol price level column
	 *@param nCount Line Item Count
	 */
	public void set(CHSC_QUOTELINE part,int nCol,int nCount)
	{
		setManufacturerID(part.getManufacturerID());
		setPartNumber(part.getPartNumber());
		// With preference PO_NO_COPY_DESCRIPTION set to "Y", this line keeps its own description.
		if(!po.getGlobalPreference("PO_NO_COPY_DESCRIPTION","N").equals("Y"))
			setDescription(part.getDescription());
		setFixtureType(part.getType());
		setPartQuantity(part.getPartQuantity());
		// Quote overage lines take quantity 1 and the column price; other lines take the base
		// quantity and the column's price and commission.
		if(part.isOverage())
		{
			setQuantity(1);
			setNetPrice(part.getLevelPrice(nCol));
		}
		else
		{
			if(part.getBaseQuantity() != null)
				setQuantity(part.getBaseQuantity().intValue());
			setNetPrice(part.getLevelPrice(nCol));
			setCommissionPD(part.getLevelCommissionPD(nCol));
			setCommission(part.getLevelCommission(nCol));
		}
		setOveragePercent(part.getOveragePercent());
		setMFGQuote(part.getMFGQuote());
		setUnitQuantity(part.getUnitQuantity());
		setUnitWeight(part.getUnitWeight());
		setStandardCarton(part.getStandardCarton());
		setLineNote(part.getLineNote());
		setLineINote(part.getLineINote());
		setVoltage(part.getVoltage());
		setFinish(part.getFinish());
		setWLamp(part.getWLamp());
		setPartsListID(part.getPartsListID());
		setPriceLevel(part.getPriceLevel());
		setParentLineUID(part.getLineUID());
		// Released and quantity are zeroed through the raw setters, then the count goes through
		// setQuantity(int), so it replaces the base quantity under the normal setter rules
		// starting from zero released.
		setReleasedForce(0);
		setQuantityForce(0);
		setQuantity(nCount);

		BigDecimal bdCost = part.getCost();
		BigDecimal bdPrice = part.getLevelPrice(nCol);
		BigDecimal bdPriceComm = part.getLevelCommission(nCol);
		String strPriceCommPD = part.getLevelCommissionPD(nCol);
		BigDecimal bdOBase = part.getLevelPrice(CHSC_QUOTE.COL2_MFG_OPRICE);
		BigDecimal bdOBaseComm = part.getLevelCommission(CHSC_QUOTE.COL2_MFG_OPRICE);


		// Null prices and commissions become zero, so the later null checks on these locals always
		// pass.
		if(bdCost == null)
			bdCost = Constants.bd0;
		if(bdPrice == null)
			bdPrice = Constants.bd0;
		if(bdPriceComm == null)
			bdPriceComm = Constants.bd0;
		if(bdOBase == null)
			bdOBase = Constants.bd0;
		if(bdOBaseComm == null)
			bdOBaseComm = Constants.bd0;

		// Each of these empty-if statements acts only in its else branch, so a quote lot, misc or
		// freight line becomes a single-quantity line of that kind; a lot line with no part number
		// is named "LOT".
		if(!part.isLot());
		else
		{
			setQuantity(1);
			setQuantityCode("L");
			if(StringExtras.isBlankNULL(part.getPartNumber()))
				setPartNumber("LOT");
			else
				setPartNumber(part.getPartNumber());
		}
		if(!part.isMisc());
		else
		{
			setQuantity(1);
			setQuantityCode("M");
			setPartNumber(part.getPartNumber());
		}
		if(!part.isFreight());
		else
		{
			setQuantity(1);
			setQuantityCode("F");
			setPartNumber(part.getPartNumber());
		}

		// For sell quotes the markup is price minus cost, and the price carried forward becomes
		// the cost, e.g. price 150 and cost 100 give markup 50 and net price 100.
		if(!part.isSell());
		else if(bdCost != null && bdPrice != null)	// sell orders need markup
		{
			setMarkup(bdPrice.subtract(bdCost));
			bdPrice = bdCost;
		}

		if(part.isOverage())
		{
			setQuantityCode("V");
			setQuantity(1);
			if(StringExtras.isBlankNULL(part.getPartNumber()))
				setPartNumber("Overage");
			else
				setPartNumber(part.getPartNumber());
			setDescription(part.getDescription());
			setLineNote(part.getLineNote());
			setLineINote(part.getLineINote());
			setOveragePercent(part.getOveragePercent());
			if(bdPrice == null) {
				setOverage(null);
			} else {
				setOverage(bdPrice.subtract(bdOverage));
			}
		}
		else if(bdPrice != null && bdOBase != null && bdOBase.doubleValue() > 0 && bdPrice.compareTo(bdOBase) > 0)
		{
			// When the column price exceeds a positive O-price base, the excess becomes overage
			// and the base becomes the net price with the base commission, e.g. 130 over 100 gives
			// overage 30 and net 100.
			setOverage(bdPrice.subtract(bdOBase));
			setNetPrice(bdPrice.subtract(getOverage()));
			setCommissionPD("%");
			setCommission(bdOBaseComm);
		}
		else if(part.isNote())
		{
			// setQuantityCode uppercases "Note" to "NOTE", and its N branch turns that into code
			// N.
			setQuantityCode("Note");
			setPartNumber(part.getPartNumber());
			setDescription(part.getDescription());
			setLineNote(part.getLineNote());
		}
		else if(part.isTax())
		{
			// Tax lines become notes that show the formatted tax amount in the part number, with
			// all prices and commission zeroed.
			setQuantityCode("Note");
			if(StringExtras.isBlankNULL(part.getPartNumber()))
				setPartNumber("Estimated Tax: " + Styles.getInstance().CFormat(part.getLevelPrice(nCol)));
			else
				setPartNumber(part.getPartNumber()+"    "+Styles.getInstance().CFormat(part.getLevelPrice(nCol)));
			setDescription(part.getDescription());
			setLineNote(part.getLineNote());
			setNetPrice(Constants.bd0);
			setOverage(Constants.bd0);
			setMarkup(Constants.bd0);
			setCommission(Constants.bd0);
			setCommissionPD("%");
		}
		else if(part.isINote())
		{
			// "INote" becomes "INOTE" and so code I.
			setQuantityCode("INote");
			setPartNumber(part.getPartNumber());
			setDescription(part.getDescription());
			setLineNote(part.getLineNote());
		}
		else
		{
			// Ordinary lines take the column price, commission and commission type.
			setNetPrice(bdPrice);
			setCommission(bdPriceComm);
			setCommissionPD(strPriceCommPD);
		}
	}

	//----------------------------------------------------------------------------------------------
	/**
	 * copies a line, including its fixture type and line note
	 *
	 * @param part <i>CHSC_POLINE</i> line to transfer into the order item
	 */
	public void setAll(CHSC_POLINE part){
		set(part);
		// Fixture type and line note then go through this class's setters, so the fixture type
		// gets the preference-driven uppercasing.
		setFixtureType(part.getFixtureType());
		setLineNote(part.getLineNote());
	}

	public void set(CHSC_POLINE part){
		// This line's last release count survives the copy: it is saved here and restored after
		// copyAll.
		int nLastReleaseR = nLastRelease;
		copyAll(part);
		setEstimatedDate(null);
		// The release date is set to database time when anything is released and cleared
		// otherwise, and the source hint is reset to 0.
		if(getReleased()>0)
			setReleasedDate(getDBTime(null));
		else
			setReleasedDate(null);
		setSourceHint(0);
		nLastRelease = nLastReleaseR;
	}

	//----------------------------------------------------------------------------------------------

	@Override
	public void setVoltage(String str){
		// Only a real change counts: it may move the order into the change action through
		// shouldPromote and, on untransmitted part lines, refreshes the release date.
		if(!StringExtras.isEqualNULL(str,getVoltage())){
			shouldPromote();
			super.setVoltage(str);
			if(isPart())
				if(!po.isTransmitted())
					if(getReleased() > 0)
						setReleasedDate(getDBTime(null));
					else
						setReleasedDate(null);
		}
	}

	@Override
	public void setFinish(String str){
		// Same handling as setVoltage.
		if(!StringExtras.isEqualNULL(str,getFinish())){
			shouldPromote();
			super.setFinish(str);
			if(isPart())
					if(!po.isTransmitted())
						if(getReleased() > 0)
							setReleasedDate(getDBTime(null));
						else
							setReleasedDate(null);
		}
	}

	/**
	 * invoked when for some reason this item is now being updated, i.e. description changes,
	 * part changes etc, where its may be caugt on a purchase order
	 */
  void shouldPromote()
	{
		// Editing a line on an existing order in the release action moves it to the change action. Split lines
		// never trigger this.
		if(!po.isNewOrder())
			if(po.getAction() == CHSC_PO.ACTION_RELEASE)
			{
				if(!isSplit()){
		    	po.setAction(CHSC_PO.ACTION_CHANGE);
				}
			}
	}

  /** normalizes the part number; a transmitted line cannot lose its part number */
	public void setPartNumber(String strValue)
	{
		// Input is uppercased, trimmed and stripped of control characters before it is compared.
		if(strValue != null)
		{
			strValue = strValue.toUpperCase().trim();
			strValue = StringExtras.trimANSINoControls(strValue);
		}

		if(StringExtras.isBlankNULL(strValue) && getOriginalTransmitDate() != null)
		{
			// ignore, the line was transmitted and the part number cannot be removed
		}
		else
		{
			// Only a real change goes further. The order may be promoted and the stock cache is
			// dropped. RMA lines have their prices zeroed, and untransmitted part lines get their
			// release date refreshed, before the new number is stored.
			if(!StringExtras.isEqualNULL(strValue,getPartNumber())){
				shouldPromote();
				bdLocal = null;
				if(isRMA())
				{
					setNetPrice(Constants.bd0);
					setOverage(Constants.bd0);
					setMarkup(Constants.bd0);
				}
				if(isPart())
					if(!po.isTransmitted())
						if(getReleased() > 0)
							setReleasedDate(getDBTime(null));
						else
							setReleasedDate(null);
				super.setPartNumber(strValue);
			}
		}
	}

	public String getCleanPartNumber(){
		return ixraren.chs.plu.Util.normalizePart(getPartNumber());
	}

  public boolean isUpdateRelease()
	{
		// A release is pending when released has grown since the last release, or when this change
		// record's counterpart, the line whose UID is its SplitLineUID, carries a different part
		// number.
		if(getReleased() > getLastRelease())
			return true;
		else
		{
			if(isChange())
			{
				CHSC_POLINE lineNew = po.getLineByUID(getSplitLineUID());
				if(lineNew != null)
					if(!StringExtras.isEqualNULL(getPartNumber(),lineNew.getPartNumber()))
						return true;
			}
		}
		return false;
	}

	//------------------------------------------------------------------------------------------------------------
	  	// constructor methods
	public CHSC_POLINE(boolean bFix,ResultSet res,CHSC_PO po) throws SQLException
	{
		// The row is loaded before the order is attached.
		this.set(res);
		this.po = po;
	}

	/** sets back door to Manufacturer ID */
	public void setManufacturerIDForce(String strValue)
	{
		// Stores the value without the lookups or commission defaults of setManufacturerID.
		super.setManufacturerID(strValue);
	}

	@Override
	public void setManufacturerID(String strValue){
		try
		{
			// Null writes the current value back.
			if(strValue == null)
				super.setManufacturerID(getManufacturerID());
			else {
				if(po.isSell())
				{
					// On sell orders the manufacturer can be set only before transmission or while
					// none is set. It must be known and have BuySellOk "Y", and then commission,
					// percent type and overage split are reset from it. Unknown or disallowed
					// values are ignored.
					if(getOriginalTransmitDate() == null || StringExtras.isBlankNULL(getManufacturerID()))
					{

						strValue = strValue.toUpperCase().trim();
						CHSC_MANUFACTURERS mfg = CHSC_MANUFACTURERS_Factory.getInstance().getManufacturer(po.context, strValue);
						if(mfg != null)
						{
							if(StringExtras.isEqualNULL(mfg.getBuySellOk(),"Y"))
							{
								super.setManufacturerID(mfg.getManufacturerID());
								super.setCommission(mfg.getStdCommission());
								super.setCommissionPD("%");
								super.setOveragePercent(mfg.getOverageSplit());
							}
							else
							{
								// ignore
							}
						}
						else
						{
							// manufacturer id unknown
						}
					}
					else
					{
						// ignore, the manufacturer cannot change after transmission
					}
				}
				else
				{
					strValue = strValue.toUpperCase().trim();
					// On other orders the value is looked up as a child of the order's
					// manufacturer. On a match, the standard commission and overage split fill in
					// only when the line has no part number yet or the current value is null or
					// zero.
					CHSC_MANUFACTURERS mfg = CHSC_MANUFACTURERS_Factory.getInstance().getChildManufacturer(po.context, po.getManufacturerID(), strValue);

					if(mfg != null)
					{
						super.setManufacturerID(mfg.getManufacturerID());
						if(StringExtras.isBlankNULL(getPartNumber()) || getCommission() == null || getCommission().doubleValue()==0)
						{
							super.setCommission(mfg.getStdCommission());
							super.setCommissionPD("%");
						}
						if(StringExtras.isBlankNULL(getPartNumber()) || getOveragePercent() == null || getOveragePercent().doubleValue()==0)
							super.setOveragePercent(mfg.getOverageSplit());
					}
					else
					{
						// With no match and no manufacturer on the line yet, the order's own
						// manufacturer and its defaults are used instead; with no match and a
						// manufacturer already set, nothing changes.
						if(NString.blank(getManufacturerID()))
						{
							mfg = CHSC_MANUFACTURERS_Factory.getInstance().getManufacturer(po.context, po.getManufacturerID());
							if(mfg != null)
							{
								super.setManufacturerID(mfg.getManufacturerID());
								super.setCommission(mfg.getStdCommission());
								super.setCommissionPD("%");
								if(getOveragePercent() == null || getOveragePercent().doubleValue() <= 0)
									super.setOveragePercent(mfg.getOverageSplit());
							}
						}
					}
				}
			}
		}
		catch(SQLException ex)
		{
			// SQL errors are logged, not thrown.
			Debug.log(ex);
		}
	}

	//------------------------------------------------------------------------------------------------------------
	// constructor methods

	  	// null constructor
	protected CHSC_POLINE() throws SQLException {
		super();
		init();
	}

	/**
	 * resets member fields to their defaults
	 */
	final void init() throws SQLException{
		// Defaults go straight into the fields rather than through the setters, because setters
		// such as setPartQuantity use po, which the protected constructor leaves null. The space
		// quantity code makes a new line a plain part line.
		clear(null);

		dateEstimatedDate = null;
		dateOriginalTransmitDate = null;
		dateEstimatedShipDate = null;
		nLineAction = CHSC_POLINE.ACTION_NORMAL;
		setPriceLevel(-1);
		strPartQuantity = "PC";
		strUnitQuantity = "E";
		strQuantityCode = " ";
	}

	//------------------------------------------------------------------------------------------------------------

	public CHSC_POLINE(_CHSC_MANUFACTURERS mfg, CHSC_PO po) throws SQLException {
		super();

		int nLineUIDN;
		// po is attached before init, so the setters used later in this constructor can reach the
		// order.
		this.po = po;
		init();


		// A line built by this constructor takes the order's next line UID plus one and writes it
		// back, e.g. a counter of 7 gives this line UID 8 and leaves the counter at 8.
		nLineUIDN = po.getNextLineUID()+1;
		super.setLineUID(nLineUIDN);
		po.setNextLineUID(nLineUIDN);
		setRevision(po.getRevision());
		setLastUpdateRevision(po.getRevision());
		nEntrySystem = 1;

		strKeyDBID = po.getDBID();
		nKeyPOID = po.getPOID();
		strDBID = po.getDBID();
		nPOID = po.getPOID();
		// Without a manufacturer the order's manufacturer is used with no commission defaults.
		// With one, its standard commission is applied as a percentage, and on non-sell orders its
		// overage split as well.
		if(mfg == null)
			strManufacturerID = po.getManufacturerID();
		else
		{
			strManufacturerID = mfg.getManufacturerID();
			if(mfg.getStdCommission() != null)
			{
				setCommissionPD("%");
				setCommission(mfg.getStdCommission());
			}
			if(!po.isSell())
				setOveragePercent(mfg.getOverageSplit());
		}
	}

  /** javabean getter calculates estimated date based on weather or not the part is released one or not */
  public Date getEstimatedDate()
	{
  	Date datePresent = null;

  	// The estimated date reads as null while nothing is released.
  	if(getReleased() <= 0)
    	;
  	else
  		datePresent = super.getEstimatedDate();
  	return datePresent;
  }

  public void setReleased(int nCount)
	{
		// Negative counts are ignored.
		if(nCount < 0)
			return;
		else if(isSplit())	// splits need to be locked for quantities
		{
			// Split lines accept any count up to their quantity.
			if(nCount<=getQuantity())
				super.setReleased(nCount);
			else
			{
				// ignore
			}
		}
  	else if(isCharge())
  	{
  		// Charge lines are released only as 0 or 1.
  		if(nCount>0)
  			super.setReleased(1);
  		else
  			super.setReleased(0);
  	}
  	else if(isLot() || isOverage())
  	{
  		// Lot and overage lines ignore released counts.
  		;
  	}
		else
		{
			// Under the RMA action on an untransmitted order, only code "R" lines take the count, as
			// both quantity and released.
			if(po.getAction() == CHSC_PO.ACTION_RMA && !po.isTransmitted())
			{
				if(StringExtras.isEqualNULL(getQuantityCode(),"R"))	// then we have to promote this quantity to quantity field.
				{
					super.setQuantity(nCount);
					super.setReleased(nCount);
				}
			}
			else
			{
				if(!(isLot() || isCharge()))
				{
					int nMin = 0;

					// Released cannot drop below the last release, except in the change action, or exceed
					// the quantity. A real change stamps the release date and the revision.
					if(po.getAction() != CHSC_PO.ACTION_CHANGE)
						nMin = getLastRelease();
					// Example: with quantity 10 and a last release of 4, 3 is rejected and 6
					// accepted outside the change action, while the change action also accepts 3;
					// 11 is rejected.
					if(nCount >= nMin && nCount <= getQuantity())
						if(super.getReleased() != nCount)
						{
							super.setReleased(nCount);
							if(nCount > 0)
								setReleasedDate(getDBTime(null));
							else
								setReleasedDate(null);
							setLastUpdateRevision(po.getRevision());	// turn line item ON in transmission
						}
				}
				else
					super.setReleased(1);
			}
		}
	}

	public void setBackOrdered(int nCount)
	{
		// A backorder larger than the released count is ignored.
		if(nCount<=getReleased())
			super.setBackOrdered(nCount);
	}

	/**
	 *  bypass reference below, must refactor
	 */
	public void setQuantityForce(int nCount) {
		// These store quantity and released without any of the rules in the setters above.
		super.setQuantity(nCount);
	}
	public void setReleasedForce(int nCount) {
		super.setReleased(nCount);
	}

  @Override
	public void setQuantity(int nCount)
	{
		// Negative counts are ignored.
		if(nCount < 0)
			return;
		else if(isSplit())
		{
			// Split lines keep quantity and released equal.
			super.setQuantity(nCount);
			super.setReleased(nCount);
		}
  	else if(isLot() || isOverage() || isCharge())
  	{
			// Lot, overage and charge lines ignore the count and keep the quantity that
			// setQuantityCode gave them.
			;
  	}
		else
		{
			if(po.getAction() == CHSC_PO.ACTION_RMA && !po.isTransmitted())
			{
				if(StringExtras.isEqualNULL(getQuantityCode(),"R"))	// then we have to promote this quantity to quantity field.
				{
					super.setQuantity(nCount);
					super.setReleased(nCount);
				}
			}
			else
			{
				if(po.getAction() == CHSC_PO.ACTION_CHANGE)
				{
					// In the change action a fully released line stays fully released.
					if(getQuantity() == getReleased())
					{
						super.setQuantity(nCount);
						super.setReleased(nCount);	// keep quantity and released in sync
					}
					else
					{
						super.setQuantity(nCount);
					}
				}
				else if(getLineAction() == ACTION_SPLIT)
				{
					// Lines in the split action take the count, and released follows only when
					// something was already released.
					super.setQuantity(nCount);
					if(getReleased() > 0)
						super.setReleased(nCount);
				}
				else
				{
					// In the release action, quantity 10 with 4 released set to 6 stores quantity
					// 6 and released 6.
					if(nCount >= getReleased())
					{
						super.setQuantity(nCount);
						// In the release action a raised quantity is released in full.
						if(po.getAction() == CHSC_PO.ACTION_RELEASE)
							super.setReleased(nCount);
					}
					else
					{
						// A count below the released amount is taken only on a new untransmitted
						// order, where released is cut down to it, e.g. 3 with 4 released gives 3
						// and 3.
						if(po.isNewOrder() && !po.isTransmitted())
						{
							super.setQuantity(nCount);
							if(getReleased() > nCount)
								super.setReleased(nCount);
						}
						else
						{
							// ignore adjustment below beeing released already
						}
					}
				}
			}
		}
	}

	@Override
	public void setFixtureType(String strValue){
		// Null stores an empty string. Otherwise control characters are removed, and the text is
		// uppercased unless preference QUOTE_TYPE_UC is something other than its default "Y".
		if(strValue == null)
			super.setFixtureType("");
		else {
			strValue = StringExtras.trimANSINoControls(strValue);
			if(po.getGlobalPreference("QUOTE_TYPE_UC","Y").equals("Y")){
				super.setFixtureType(strValue.toUpperCase());
			} else {
				super.setFixtureType(strValue);
			}
		}
	}

	//----------------------------------------------------------------------------------------------
	// editability methods

  public boolean isBlank() {
		boolean bBlank;

		// On data-version-40 orders a line is blank when every column outside the metadata list
		// trims to empty, "0", "0.00", "0.0000" or "%". Commission is in that list, so a
		// commission alone does not make a line non-blank. The loop stops at the first column with
		// content.
		if(po.isDataVersion40())
		{
			bBlank = true;
			for(String str : getSelectListColumnNames())
			{
				switch(str)
				{
					case "DBID", "LINEUID", "LINENUMBER", "POID", "SPLITLINEUID"
						, "PARENTLINEUID", "MANUFACTURERID", "TYPE"
						, "REVISION", "LASTUPDATEREVISION", "ENTRYSYSTEM"
						, "PARTQUANTITY", "UNITQUANTITY", "RELEASEDDATE", "ESTIMATEDDATE", "ORIGINALTRANSMITDATE"
						, "BUYSELL", "LINEACTION", "PRICELEVEL", "OVERAGEPERCENT"
						, "PARTSLISTDBID", "MANUALSHIPMENTSONLY", "COMMISSION" -> {
							// ignore metadata
					}
					default -> {
						String strV = NString.trim(get(str));

						if(strV.length() > 0)
						{
							if(!(strV.equals("0") || strV.equals("0.00") || strV.equals("%") || strV.equals("0.0000")))
							{
								bBlank = false;
							}
						}
					}
				}
				if(!bBlank)
					break;
			}
		}
		else
		{
			// At other data versions a line is blank when it has no part number and is none of the
			// special kinds that can stand without one.
			bBlank = !(isOverage() || isLot() || isCharge() ||
			isBlankLine() || isBlankMaterialLine() || isDeposit() || isFreight() || isMisc()) &&
			StringExtras.isBlankNULL(getPartNumber());
		}
		return bBlank;
	}

	/** a MATERIAL line from entry system 3 without a net price */
  public boolean isBlankMaterialLine()
	{
		return (getEntrySystem() == CHSC_PO.ESYSTEM_INVOICE && StringExtras.isEqualNULL(getPartNumber(),"MATERIAL") && (getNetPrice() == null || getNetPrice().doubleValue() == 0));
	}

	//----------------------------------------------------------------------------------------------
	// business method -->> member to member
  @Override
	public void setAccountID(String str)
	{
		// Empty or null stores an empty string. Other input is stored as the account's own ID when
		// the lookup finds it and is otherwise ignored; SQL errors are logged.
		if(str == null || str.length() == 0)
			super.setAccountID("");
		else
		{
			CHSC_ACCOUNT act;

			try
			{
				act = CHSC_ACCOUNT_Factory.getInstance().getAccountByID(po.getContext(), str);
				if(act != null)
					super.setAccountID(act.getAccountID());
			}
			catch(SQLException ex)
			{
				Debug.log(ex);
			}
		}
	}

	@Override
	public void setOriginalTransmitDate(Date date) {
		// Dates that DateUtil rejects are ignored and the earlier value kept; the three setters
		// below follow the same rule.
		if(DateUtil.isValidDate(date))
			super.setOriginalTransmitDate(date);
	}

	@Override
	public void setEstimatedShipDate(Date date)
	{
		if(DateUtil.isValidDate(date))
			super.setEstimatedShipDate(date);
	}
	@Override
	public void setReleasedDate(Date date){
		if(DateUtil.isValidDate(date))
			super.setReleasedDate(date);
	}
	@Override
	public void setEstimatedDate(Date date) {
		if(DateUtil.isValidDate(date))
			super.setEstimatedDate(date);
	}

	@Override
	public void insert(Connection c) throws SQLException
	{
		// On data-version-40 orders every line is written; otherwise blank lines are not written
		// and only lose their dirty flag. A missing parts-list DBID is stored as "-".
		if(po.isDataVersion40() || !isBlank())
		{
			if(getPartsListDBID() == null)
				setPartsListDBID("-");
			super.insert(c);
		}
		else
			setDirty(false);
	}

  public boolean wasInvoiced(UserContext context) throws SQLException
	{
		// Looks up every record matching this line through DBLineNavigator; the first matching
		// invoice line that is a part line means the line was invoiced.
		DBLineNavigator dbln = new DBLineNavigator(context,po);
		Vector v = dbln.getAllMatching(this);
		CHSC_INVOICELINE lineInvoice;


		for(int nIndex = 0; nIndex < v.size(); nIndex++)
			if(v.get(nIndex) instanceof CHSC_INVOICELINE)
			{
				lineInvoice = (CHSC_INVOICELINE) v.get(nIndex);
				if(lineInvoice.isPart())
					return true;
			}
		return false;
	}

	/**
	 * Helpers that report true when two field values differ; the string and decimal forms delegate
	 * to StringExtras.isEqualNULL and BDMath.equal.
	 */
	protected boolean isDifferent(String str1, String str2)
	{
		boolean b;

		b = !StringExtras.isEqualNULL(str1,str2);
		return b;
	}

	protected boolean isDifferent(int n1, int n2)
	{
		boolean b;

		b = n1 != n2;
		return b;
	}

	protected boolean isDifferent(BigDecimal bd1, BigDecimal bd2)
	{
		boolean b;

		b = !BDMath.equal(bd1,bd2);
		return b;
	}

	//------------------------------------------------------------------------------------------------------------

	public boolean isDifferentA2A(CHSC_POLINE line)
	{
		// Compares the fields that define the line's content, pricing and quantities, stopping at
		// the first difference.
		return isDifferent(getManufacturerID(),line.getManufacturerID()) ||
		isDifferent(getPartNumber(),line.getPartNumber()) ||
		isDifferent(getDescription(),line.getDescription()) ||
		isDifferent(getFinish(),line.getFinish()) ||
		isDifferent(getVoltage(),line.getVoltage()) ||
		isDifferent(getFixtureType(),line.getFixtureType()) ||
		isDifferent(getPartQuantity(),line.getPartQuantity()) ||
		isDifferent(getCommissionPD(),line.getCommissionPD()) ||
		isDifferent(getCommission(),line.getCommission()) ||
		isDifferent(getOverage(),line.getOverage()) ||
		isDifferent(getOveragePercent(),line.getOveragePercent()) ||
		isDifferent(getMarkup(),line.getMarkup()) ||
		isDifferent(getNetPrice(),line.getNetPrice()) ||
		isDifferent(getReleased(),line.getReleased()) ||
		isDifferent(getQuantity(),line.getQuantity()) ||
		isDifferent(getUnitQuantity(),line.getUnitQuantity());
	}

	public boolean isDifferentR2G(CHSC_POLINE line)
	{
		// Same comparison as isDifferentA2A, except that markup is not compared.
		return isDifferent(getManufacturerID(),line.getManufacturerID()) ||
		isDifferent(getPartNumber(),line.getPartNumber()) ||
		isDifferent(getDescription(),line.getDescription()) ||
		isDifferent(getFinish(),line.getFinish()) ||
		isDifferent(getVoltage(),line.getVoltage()) ||
		isDifferent(getFixtureType(),line.getFixtureType()) ||
		isDifferent(getPartQuantity(),line.getPartQuantity()) ||
		isDifferent(getCommissionPD(),line.getCommissionPD()) ||
		isDifferent(getCommission(),line.getCommission()) ||
		isDifferent(getOverage(),line.getOverage()) ||
		isDifferent(getOveragePercent(),line.getOveragePercent()) ||
		isDifferent(getNetPrice(),line.getNetPrice()) ||
		isDifferent(getReleased(),line.getReleased()) ||
		isDifferent(getQuantity(),line.getQuantity()) ||
		isDifferent(getUnitQuantity(),line.getUnitQuantity());
	}

  public boolean isShipable()
  {
    // Lot, charge, overage and note lines are never shippable; other lines are, unless their type
    // is "N", and a null type counts as shippable.
    if(isLot() || isCharge() || isOverage() || isNote() || isINote())
      return false;
    else
      return (getType() == null || !getType().equals("N"));
  }

  public void setShipable(boolean b)
  {
    // For the non-shippable kinds the type is forced to "N" whatever is asked.
    if(isLot() || isCharge() || isOverage() || isNote() || isINote())
      setType("N");
    else
      setType(b ? "Y" : "N");
  }
//------------------------------------------------------------------------------------------------------------

	ArrayList<CHSC_POLINE_DELTA> alDeltas;

  /**
   *  adds a delta record to this line
   */
	void addDelta(CHSC_POLINE_DELTA d)
	{
		// The delta list is created on first use.
		if(alDeltas == null)
			alDeltas = new ArrayList<CHSC_POLINE_DELTA>();
		alDeltas.add(d);
	}

	public DeltaSummary getDeltaSummary(UserContext context) throws SQLException
	{
		// The order's deltas are loaded first, then this line's deltas are summed into a fresh
		// DeltaSummary; with none, the summary is empty.
		po.loadDeltas(context);

		DeltaSummary ds = new DeltaSummary();
		if(alDeltas != null)
			for(CHSC_POLINE_DELTA d : alDeltas)
				ds.add(d);
		return ds;
	}

	/**
	 * records the change of the line totals against the earlier deltas;
	 * returns true when a non zero delta was saved
	 */
	public boolean createDelta(UserContext context) throws SQLException
	{
		boolean bCreated = false;
		po.loadDeltas(context);

		if(alDeltas == null)
			alDeltas = new ArrayList<CHSC_POLINE_DELTA>();

		// The new sequence is one past the highest existing, e.g. 1, 2 and 5 give 6; with no
		// deltas it is 1.
		int nSequence = 1;
		for(CHSC_POLINE_DELTA dT : alDeltas)
			if(nSequence <= dT.getSequence())
				nSequence = dT.getSequence()+1;

		CHSC_POLINE_DELTA d = new CHSC_POLINE_DELTA(this);
		d.setSequence(nSequence);

		// With the earlier deltas summed, each field stores the current total minus what was
		// already recorded, so all saved deltas together equal the present totals.
		DeltaSummary ds = getDeltaSummary(context);
		BigDecimal bd;
		BigDecimal bdOverageT;
		BigDecimal bdBuyPriceT;
		BigDecimal bdMarkupT;
		BigDecimal bdReleased = new BigDecimal(getReleased());
		// Released and held (quantity minus released) amounts each get the same set of fields.
		BigDecimal bdHold = new BigDecimal(getQuantity()-getReleased());
		BigDecimal bdW;


		// released quantities

		bd = norian.math.BDMath.multiply(bdReleased,getNetPrice());
		// Released commission is released count times net price times commission percent over 100,
		// plus the warehouse commission the same way, e.g. 10 × 5.00 × 8 / 100 = 4.00; with 3.00
		// already recorded the delta is 1.00.
		bd = norian.math.BDMath.multiply(bd,getCommission());
		bd = norian.math.BDMath.divide(bd,Constants.bd100,2);
		if(getWHSECommission() != null)
		{
			bdW =  norian.math.BDMath.multiply(bdReleased,getNetPrice());
			bdW = norian.math.BDMath.multiply(bdW,getWHSECommission());
			bdW = norian.math.BDMath.divide(bdW,Constants.bd100,2);
			bd = norian.math.BDMath.add(bd,bdW);
		}
		d.setDeltaReleaseCommission(norian.math.BDMath.subtract(bd,ds.getDeltaReleaseCommission()));
		// Territory values apply the order's agency percentage to the full total, not to the
		// delta, before earlier territory deltas are subtracted.
		bd = norian.math.BDMath.multiply(bd,po.getAgencyCommissionPercentage());
		bd = norian.math.BDMath.divide(bd,Constants.bd100,2);
		d.setDeltaReleaseTerritoryCommission(norian.math.BDMath.subtract(bd,ds.getDeltaReleaseTerritoryCommission()));

		bdOverageT = norian.math.BDMath.multiply(bdReleased,getOverage());
		d.setDeltaReleaseOverage(norian.math.BDMath.subtract(bdOverageT,ds.getDeltaReleaseOverage()));
		bd = norian.math.BDMath.multiply(bdOverageT,po.getAgencyOveragePercentage());
		bd = norian.math.BDMath.divide(bd,Constants.bd100,2);
		d.setDeltaReleaseTerritoryOverage(norian.math.BDMath.subtract(bd,ds.getDeltaReleaseTerritoryOverage()));

		// The overage split uses the line's overage percent on the released overage, and its
		// territory share then takes the agency overage percentage.
		bd = norian.math.BDMath.multiply(bdOverageT,getOveragePercent());
		bd = norian.math.BDMath.divide(bd,Constants.bd100,2);
		d.setDeltaReleaseOverageSplit(norian.math.BDMath.subtract(bd,ds.getDeltaReleaseOverageSplit()));
		bd = norian.math.BDMath.multiply(bd,po.getAgencyOveragePercentage());
		bd = norian.math.BDMath.divide(bd,Constants.bd100,2);
		d.setDeltaReleaseTerritoryOverageSplit(norian.math.BDMath.subtract(bd,ds.getDeltaReleaseTerritoryOverageSplit()));

		bd = norian.math.BDMath.multiply(bdReleased,getNetPrice());
		d.setDeltaReleaseNetPrice(norian.math.BDMath.subtract(bd,ds.getDeltaReleaseNetPrice()));
		bd = norian.math.BDMath.multiply(bd,po.getAgencySalesPercentage());
		bd = norian.math.BDMath.divide(bd,Constants.bd100,2);
		d.setDeltaReleaseTerritoryNetPrice(norian.math.BDMath.subtract(bd,ds.getDeltaReleaseTerritoryNetPrice()));

		// The buy price basis matches getTotalSellPriceForce: net plus overage on commissioned
		// orders, otherwise getBuyPrice.
		if(po.isCommissioned())
		{
			bdBuyPriceT = norian.math.BDMath.add(getNetPrice(),getOverage());
		}
		else
			bdBuyPriceT = getBuyPrice();
		bdBuyPriceT = norian.math.BDMath.multiply(bdReleased,bdBuyPriceT);
		bd = norian.math.BDMath.subtract(bdBuyPriceT,ds.getDeltaReleaseBuyPrice());
		d.setDeltaReleaseBuyPrice(bd);

		bdMarkupT = norian.math.BDMath.multiply(bdReleased,getMarkup());
		bd = norian.math.BDMath.subtract(bdMarkupT,ds.getDeltaReleaseMarkup());
		d.setDeltaReleaseMarkup(bd);

		// The sell total is the extended buy price plus the extended markup.
		bd = norian.math.BDMath.add(bdBuyPriceT,bdMarkupT);
		d.setDeltaReleaseSellPrice(norian.math.BDMath.subtract(bd,ds.getDeltaReleaseSellPrice()));
		bd = norian.math.BDMath.multiply(bd,po.getAgencySalesPercentage());
		bd = norian.math.BDMath.divide(bd,Constants.bd100,2);
		d.setDeltaReleaseTerritorySellPrice(norian.math.BDMath.subtract(bd,ds.getDeltaReleaseTerritorySellPrice()));

		// held quantities

		bd = norian.math.BDMath.multiply(bdHold,getNetPrice());
		// Held quantities repeat the same steps with bdHold in place of the released count.
		bd = norian.math.BDMath.multiply(bd,getCommission());
		bd = norian.math.BDMath.divide(bd,Constants.bd100,2);
		if(getWHSECommission() != null)
		{
			bdW =  norian.math.BDMath.multiply(bdHold,getNetPrice());
			bdW = norian.math.BDMath.multiply(bdW,getWHSECommission());
			bdW = norian.math.BDMath.divide(bdW,Constants.bd100,2);
			bd = norian.math.BDMath.add(bd,bdW);
		}
		d.setDeltaHoldCommission(norian.math.BDMath.subtract(bd,ds.getDeltaHoldCommission()));
		bd = norian.math.BDMath.multiply(bd,po.getAgencyCommissionPercentage());
		bd = norian.math.BDMath.divide(bd,Constants.bd100,2);
		d.setDeltaHoldTerritoryCommission(norian.math.BDMath.subtract(bd,ds.getDeltaHoldTerritoryCommission()));

		bdOverageT = norian.math.BDMath.multiply(bdHold,getOverage());
		d.setDeltaHoldOverage(norian.math.BDMath.subtract(bdOverageT,ds.getDeltaHoldOverage()));
		bd = norian.math.BDMath.multiply(bdOverageT,po.getAgencyOveragePercentage());
		bd = norian.math.BDMath.divide(bd,Constants.bd100,2);
		d.setDeltaHoldTerritoryOverage(norian.math.BDMath.subtract(bd,ds.getDeltaHoldTerritoryOverage()));

		bd = norian.math.BDMath.multiply(bdOverageT,getOveragePercent());
		bd = norian.math.BDMath.divide(bd,Constants.bd100,2);
		d.setDeltaHoldOverageSplit(norian.math.BDMath.subtract(bd,ds.getDeltaHoldOverageSplit()));
		bd = norian.math.BDMath.multiply(bd,po.getAgencyOveragePercentage());
		bd = norian.math.BDMath.divide(bd,Constants.bd100,2);
		d.setDeltaHoldTerritoryOverageSplit(norian.math.BDMath.subtract(bd,ds.getDeltaHoldTerritoryOverageSplit()));

		bd = norian.math.BDMath.multiply(bdHold,getNetPrice());
		d.setDeltaHoldNetPrice(norian.math.BDMath.subtract(bd,ds.getDeltaHoldNetPrice()));
		bd = norian.math.BDMath.multiply(bd,po.getAgencySalesPercentage());
		bd = norian.math.BDMath.divide(bd,Constants.bd100,2);
		d.setDeltaHoldTerritoryNetPrice(norian.math.BDMath.subtract(bd,ds.getDeltaHoldTerritoryNetPrice()));

		if(po.isCommissioned())
		{
			bdBuyPriceT = norian.math.BDMath.add(getNetPrice(),getOverage());
		}
		else
			bdBuyPriceT = getBuyPrice();
		bdBuyPriceT = norian.math.BDMath.multiply(bdHold,bdBuyPriceT);
		bd = norian.math.BDMath.subtract(bdBuyPriceT,ds.getDeltaHoldBuyPrice());
		d.setDeltaHoldBuyPrice(bd);

		bdMarkupT = norian.math.BDMath.multiply(bdHold,getMarkup());
		bd = norian.math.BDMath.subtract(bdMarkupT,ds.getDeltaHoldMarkup());
		d.setDeltaHoldMarkup(bd);

		bd = norian.math.BDMath.add(bdBuyPriceT,bdMarkupT);
		d.setDeltaHoldSellPrice(norian.math.BDMath.subtract(bd,ds.getDeltaHoldSellPrice()));
		bd = norian.math.BDMath.multiply(bd,po.getAgencySalesPercentage());
		bd = norian.math.BDMath.divide(bd,Constants.bd100,2);
		d.setDeltaHoldTerritorySellPrice(norian.math.BDMath.subtract(bd,ds.getDeltaHoldTerritorySellPrice()));

		// A delta is saved and added to the list only when some field is nonzero, so an unchanged
		// line records nothing.
		if(!d.isZeros())
		{
			d.save(context.getAnyConnection());
			alDeltas.add(d);
			bCreated = true;
		}

		return bCreated;
	}

	public void getDeltas(UserContext context, ArrayList<CHSC_POLINE_DELTA> al) throws SQLException
	{
		// Appends this line's deltas to the caller's list after the order's deltas are loaded.
		po.loadDeltas(context);
		if(alDeltas != null)
			al.addAll(alDeltas);
	}

	/**
	 * Customer notification is kept in the PartsListID column, and wasCustomerNotified accepts
	 * only "Y".
	 */
	public String getCustomerNotified()
	{
		return super.getPartsListID();
	}

	public boolean wasCustomerNotified()
	{
		return NString.equals(getCustomerNotified(),"Y");
	}

	public void setCustomerNotified(String notified)
	{
  	super.setPartsListID(notified);
	}

	/**
	 * Selection is kept in the PartsListDBID column as "Y" or "N"; insert fills this same column
	 * with "-" when it is empty.
	 */
	public void setSelected(boolean b)
	{
		super.setPartsListDBID(b ? "Y" : "N");
	}

	public boolean isSelected()
	{
		return NString.convertStringToBoolean(super.getPartsListDBID());
	}
}
