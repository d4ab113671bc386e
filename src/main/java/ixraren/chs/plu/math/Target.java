/*
 * Maps a column word, case-insensitively, to one of four Part columns. It then writes a BigDecimal
 * into that column at the level fixed when the Target was built.
 */
package ixraren.chs.plu.math;

import ingen.oasis.interapp.plu.Part;

import java.math.BigDecimal;

public class Target {

  /**
   * Marks a word that matched no case, null included, so isValid returns false.
   */
  static final int UNKNOWN = -1000;
  static final int COL_PRICE = 1;
  static final int COL_COST = 2;
  static final int COL_COMMISSION = 3;
  static final int COL_OVERAGE_SPLIT = 4;

  int nTarget = UNKNOWN;
  int nLevel;

  public Target(String str, int nLevel) {
    this.nLevel = nLevel;

    // A null word leaves nTarget at UNKNOWN; "p", "Price" and "PRICE" all select the price column.
    if (str != null) {
      switch (str.toUpperCase()) {
        case "P":
        case "PRICE":
          nTarget = COL_PRICE;
          break;
        case "COST":
          nTarget = COL_COST;
          break;
        case "COMM":
        case "COMMISSION":
          nTarget = COL_COMMISSION;
          break;
        case "OVER":
        case "OVERAGE":
        case "OVERAGESPLIT":
          nTarget = COL_OVERAGE_SPLIT;
          break;
      }
    }
  }

  public boolean isValid() {
    return (nTarget != UNKNOWN);
  }

  /**
   * When nTarget is UNKNOWN, no case matches and the Part is left unchanged, so callers should
   * check isValid first.
   */
  public void setValue(Part data, BigDecimal bd) {
    switch (nTarget) {
      case COL_PRICE:
        data.setPriceAtLevel(nLevel, bd);
        break;
      case COL_COST:
        data.setCostAtLevel(nLevel, bd);
        break;
      case COL_COMMISSION:
        data.setCommissionAtLevel(nLevel, bd);
        break;
      case COL_OVERAGE_SPLIT:
        data.setOverageSplitAtLevel(nLevel, bd);
        break;
    }
  }

}
