/*
 * Applies an Action to purchase order lines reached through an OrderNavigator, either by editing
 * existing lines or by adding a new line to an order. process picks a path from the action code,
 * and every edit or add path ends in setLine, which copies quantities, descriptive fields and
 * per-unit prices from the action onto the line. A shared instance lives in a static field:
 * getProcessor creates one on first use and setProcessor can replace it, for example with a
 * subclass overriding the protected steps.
 */
package ingen.oasis.quotes.orders;

import ixraren.chs.orders.CHSC_PO;
import ixraren.chs.orders.CHSC_POLINE;
import ixraren.chs.plu.CHSC_UNIT_QUANTITY;
import ixraren.chs.plu.Util;
import ixraren.chs.quotes.CHSC_QUOTELINE;
import ixraren.math.BDMath;
import ixraren.math.Constants;
import ixraren.util.StringExtras;

import java.math.BigDecimal;
import java.sql.SQLException;

public class ActionProcessor {
  static ActionProcessor ap = null;

  public static ActionProcessor getProcessor() {
    if (ap == null) {
      ap = new ActionProcessor();
    }
    return ap;
  }

  public static void setProcessor(ActionProcessor apP) {
    ap = apP;
  }

  public int eval(Action act) {
    return -1;
  }

  /**
   * ACTION_ADD, ACTION_DEDUCT and ACTION_CHANGE all take the simple-change path. Any other code does nothing.
   */
  public void process(OrderNavigator pon, Action act) throws SQLException {
    switch (act.getAction()) {
      case Action.ACTION_ADD_NEW:
        processAddNew(pon, act);
        break;
      case Action.ACTION_ADD:
        processSimpleChange(pon, act);
        break;
      case Action.ACTION_DEDUCT:
        processSimpleChange(pon, act);
        break;
      case Action.ACTION_CANCEL:
        processCancel(pon, act);
        break;
      case Action.ACTION_CHANGE:
        processSimpleChange(pon, act);
        break;
    }
  }

  /**
   * Only PO lines with a positive quantity are touched; each is fetched for update through the
   * navigator and both its released and ordered quantities are forced to zero.
   */
  protected void processCancel(OrderNavigator pon, Action act) throws SQLException {
    for (CHSC_POLINE line : act.getPOLines()) {
      if (line.getQuantity() > 0) {
        CHSC_POLINE lineUpdate = pon.getLineForUpdate(line);
        lineUpdate.setReleasedForce(0);
        lineUpdate.setQuantityForce(0);
      }
    }
  }

  /**
   * Reads only the first quote line and the first PO line, so both lists must be non-empty or
   * get(0) throws. For example, with request PO "B" while the line sits on PO "A", a quoted
   * quantity of 10 against a PO quantity of 6 and similar parts, a new line is added; otherwise
   * the existing line is edited.
   */
  protected void processSimpleChange(OrderNavigator pon, Action act) throws SQLException {
    boolean bAddNew = false;
    CHSC_QUOTELINE lineQ = act.getQuoteLines().get(0);
    CHSC_POLINE linePO = act.getPOLines().get(0);
    String strRequestPONumber = pon.getRequestPONumber(act.getQResell(), act.getQManufacturerID());
    if (!StringExtras.isBlankNULL(strRequestPONumber)
        && !linePO.getPO().getPONumber().equalsIgnoreCase(strRequestPONumber)) {
      if ((act.getQQuantity() > act.getPOQuantity())
          && Util.isSimilar(act.getQPart(), linePO.getPartNumber())) {
        bAddNew = true;
      }
    }
    if (bAddNew) {
      processAddNew(pon, act);
    } else {
      // setLine writes to the instance returned by getLineForUpdate, not to the one held in the
      // action.
      linePO = pon.getLineForUpdate(linePO);
      setLine(act, linePO);

    }
  }

  /**
   * The first true flag in the order lot, overage, drawings, rebate, charge picks the quantity
   * code; if none is true, no code is set here. setLine may still overwrite it with "I" or "N".
   */
  protected void processAddNew(OrderNavigator pon, Action act) throws SQLException {
    CHSC_PO po = pon.getOrderForAdd(act.getQResell(), act.getQManufacturerID());
    CHSC_POLINE line = po.addLine(-1);
    if (act.getAsLotLine()) {
      line.setQuantityCode(CHSC_PO.QTYS_LOT);
    } else if (act.getAsOverageLine()) {
      line.setQuantityCode(CHSC_PO.QTYS_OVERAGE);
    } else if (act.getAsDrawingsLine()) {
      line.setQuantityCode(CHSC_PO.QTYS_DRAWINGS);
    } else if (act.getAsRebateLine()) {
      line.setQuantityCode(CHSC_PO.QTYS_REBATE);
    } else if (act.getAsChargeLine()) {
      line.setQuantityCode(CHSC_PO.QTYS_CHARGE);
    }
    setLine(act, line);
  }

  protected void setLine(Action act, CHSC_POLINE line) {
    // nQuantity is written to the line, while nQQuantity is the divisor for every per-unit price
    // below.
    int nQuantity, nQQuantity = act.getQQuantity();
    boolean bSetHold = false;
    CHSC_UNIT_QUANTITY uq = null;
    if (act.getUQ() != null) {
      uq = CHSC_UNIT_QUANTITY.getByCode(act.getUQ());
    }
    // Only an existing order that is on hold gets this flag; released is then reset to zero after
    // the quantity is written.
    if (!line.getPO().isNewOrder() && line.getPO().isHoldOrder()) {
      bSetHold = true;
    }
    // Lot and overage lines hold a single unit and their totals are divided by one, so the unit
    // price is the whole total.
    if (act.getAsLotLine() || act.getAsOverageLine()) {
      nQuantity = 1;
      nQQuantity = 1;
    } else {
      nQuantity = act.getQQuantity(line.getPO());
    }
    // Clamped before the quantity changes so released never exceeds it: released 8 with a new
    // quantity of 5 becomes 5.
    if (line.getReleased() > nQuantity) {
      line.setReleased(nQuantity);
    }
    line.setQuantity(nQuantity);
    line.setFixtureType(act.getQType());
    line.setManufacturerID(act.getQManufacturerID());
    line.setPartNumber(act.getQPart());
    line.setMFGQuote(act.getQMFGQuote());
    line.setLineNote(act.getQNote());
    line.setDescription(act.getQDescription());
    line.setBuildAttributes(act.getQBuildAttributes());
    if (bSetHold) {
      line.setReleased(0);
    }
    // "I" takes precedence over "N"; when neither applies, the code from processAddNew stays.
    if (act.isQuoteINote()) {
      line.setQuantityCode("I");
    } else if (act.isQuoteNote()) {
      line.setQuantityCode("N");
    }
    if (act.getQuoteLines().size() > 0) {
      line.setLineINote(act.getQuoteLines().get(0).getLineINote());
      line.setFinish(act.getQuoteLines().get(0).getFinish());
      line.setVoltage(act.getQuoteLines().get(0).getVoltage());
    }
    line.setMFGPrice(getUnitPrice(act.getQTotalMFGPrice(), nQQuantity, uq));
    if (uq != null) {
      line.setUnitQuantity(uq.getCode());
    }
    if (!act.getQResell()) {
      line.setNetPrice(getUnitPrice(act.getQTotalNet(), nQQuantity, uq));
      // With no overage, the level commission and its PD value are set; otherwise only the
      // overageable commission is set and commission PD keeps its old value.
      if ((act.getQTotalOverage() == null) || (act.getQTotalOverage().doubleValue() == 0)) {
        line.setCommission(act.getLevelCommission());
        line.setCommissionPD(act.getLevelCommissionPD());
      } else {
        line.setCommission(act.getOverageableCommission());
      }
      line.setOverage(getUnitPrice(act.getQTotalOverage(), nQQuantity, uq));
      if (act.getQLineCount() > 0) {
        line.setOveragePercent(act.getQuoteLines().get(0).getOveragePercent());
      } else {
        // The ratio comes back with four decimals and is scaled to a percent: split 25 over
        // overage 200 gives 0.1250, stored as 12.5000.
        line.setOveragePercent(getPercentage(act.getQTotalOverageSplit(),
            act.getQTotalOverage()).multiply(Constants.bd100));
      }
      line.setMarkup(Constants.bd0);
    } else {
      // For a resell overage line only the markup changes, set to overage plus margin as whole
      // totals, not divided per unit.
      if (line.isOverage()) {
        line.setMarkup(
            BDMath.add(act.getQTotalOverage(), act.getQTotalMargin())
        );
      } else {
        line.setNetPrice(getUnitPrice(act.getQTotalNet(), nQQuantity, uq));
        if ((act.getQTotalOverage() == null) || (act.getQTotalOverage().doubleValue() == 0)) {
          line.setCommission(act.getLevelCommission());
        } else {
          line.setCommission(act.getOverageableCommission());
        }
        line.setOverage(getUnitPrice(act.getQTotalOverage(), nQQuantity, uq));
        if (act.getQLineCount() > 0) {
          line.setOveragePercent(act.getQuoteLines().get(0).getOveragePercent());
        } else {
          line.setOveragePercent(getPercentage(act.getQTotalOverageSplit(),
              act.getQTotalOverage()).multiply(Constants.bd100));
        }
        // When net covers cost, or either is null, overage is added to the cost basis. Cost 80,
        // overage 10, net 100 and quantity 2 give a buy price of 45.00.
        if ((act.getQTotalNet() == null) ||
            (act.getQTotalCost() == null) ||
            (act.getQTotalNet().compareTo(act.getQTotalCost()) >= 0)) {
          line.setBuyPrice(getUnitPrice(BDMath.add(act.getQTotalCost(),
              act.getQTotalOverage()), nQQuantity, uq));
        } else {
          line.setBuyPrice(getUnitPrice(act.getQTotalCost(), nQQuantity, uq));
        }
        line.setMarkup(getUnitPrice(act.getQTotalMargin(), nQQuantity, uq));
      }
    }
    // A parent link is set only when exactly one quote line feeds this PO line.
    if (act.getQuoteLines().size() == 1) {
      line.setParentLineUID(act.getQuoteLines().get(0).getLineUID());
    }
  }

  /**
   * Returns bd1 / bd2 to four decimals, rounded half-up, or zero when either is null or bd2 is
   * zero; 1 / 3 gives 0.3333.
   */
  protected BigDecimal getPercentage(BigDecimal bd1, BigDecimal bd2) {
    BigDecimal bdRC;
    if ((bd1 == null) || (bd2 == null) || (bd2.doubleValue() == 0)) {
      bdRC = Constants.bd0;
    } else {
      bdRC = bd1.divide(bd2, 4, BigDecimal.ROUND_HALF_UP);
    }
    return bdRC;
  }

  /**
   * A null total or zero count yields zero. Otherwise a unit-quantity count other than one
   * multiplies the total first, then the result is divided by n to two decimals, half-up: total
   * 120, n 4 and count 12 give 360.00, and without uq, 30.00.
   */
  protected BigDecimal getUnitPrice(BigDecimal bd, int n, CHSC_UNIT_QUANTITY uq) {
    BigDecimal bdRC;
    if ((bd == null) || (n == 0)) {
      bdRC = Constants.bd0;
    } else {
      if ((uq != null) &&
          (bd != null) &&
          (uq.getCount() != 1)
          ) {
        bd = bd.multiply(new BigDecimal(uq.getCount()));
      }
      bdRC = bd.divide(new BigDecimal(n), 2, BigDecimal.ROUND_HALF_UP);
    }
    return bdRC;
  }
}
