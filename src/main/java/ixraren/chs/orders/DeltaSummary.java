/*
 * Keeps running totals of order-line deltas. Each of the 24 BigDecimal fields mirrors one getter
 * on CHSC_POLINE_DELTA, split evenly into a release group and a hold group. Each group holds
 * commission, overage, overage split, net price, buy price, markup and sell price, plus territory
 * versions of all but buy price and markup. A summary starts from either constructor, add then
 * sums further deltas field by field through BDMath.add, and the getters read the totals back.
 * Adding a figure means touching the field list, the copying constructor, add and a getter.
 */
package ixraren.chs.orders;

import java.math.BigDecimal;

import norian.math.BDMath;

public class DeltaSummary {
  
  /**
   * Release totals: twelve figures, five of which have a territory counterpart. Fields are
   * package-private, so classes in this package can read or overwrite them without going through
   * the getters.
   */
  BigDecimal bdDeltaReleaseCommission;
  BigDecimal bdDeltaReleaseTerritoryCommission;
  BigDecimal bdDeltaReleaseOverage;
  BigDecimal bdDeltaReleaseTerritoryOverage;
  BigDecimal bdDeltaReleaseOverageSplit;
  BigDecimal bdDeltaReleaseTerritoryOverageSplit;
  BigDecimal bdDeltaReleaseNetPrice;
  BigDecimal bdDeltaReleaseTerritoryNetPrice;
  BigDecimal bdDeltaReleaseBuyPrice;
  BigDecimal bdDeltaReleaseMarkup;
  BigDecimal bdDeltaReleaseSellPrice;
  BigDecimal bdDeltaReleaseTerritorySellPrice;
  /**
   * Hold totals, laid out in the same order as the release group so each hold field lines up with
   * its release twin.
   */
  BigDecimal bdDeltaHoldCommission;
  BigDecimal bdDeltaHoldTerritoryCommission;
  BigDecimal bdDeltaHoldOverage;
  BigDecimal bdDeltaHoldTerritoryOverage;
  BigDecimal bdDeltaHoldOverageSplit;
  BigDecimal bdDeltaHoldTerritoryOverageSplit;
  BigDecimal bdDeltaHoldNetPrice;
  BigDecimal bdDeltaHoldTerritoryNetPrice;
  BigDecimal bdDeltaHoldBuyPrice;
  BigDecimal bdDeltaHoldMarkup;
  BigDecimal bdDeltaHoldSellPrice;
  BigDecimal bdDeltaHoldTerritorySellPrice;

  /**
   * Leaves every total null. The first add then passes null left operands to BDMath.add, so the
   * result of that first sum depends on how BDMath treats null.
   */
  public DeltaSummary() {
  }
  /**
   * Seeds each total with the delta's own value, so a summary built from one line equals that
   * line. A null delta throws NullPointerException on the first getter call.
   */
  public DeltaSummary(CHSC_POLINE_DELTA delta) {
    bdDeltaReleaseCommission = delta.getDeltaReleaseCommission();
    bdDeltaReleaseTerritoryCommission = delta.getDeltaReleaseTerritoryCommission();
    bdDeltaReleaseOverage = delta.getDeltaReleaseOverage();
    bdDeltaReleaseTerritoryOverage = delta.getDeltaReleaseTerritoryOverage();
    bdDeltaReleaseOverageSplit = delta.getDeltaReleaseOverageSplit();
    bdDeltaReleaseTerritoryOverageSplit = delta.getDeltaReleaseTerritoryOverageSplit();
    bdDeltaReleaseNetPrice = delta.getDeltaReleaseNetPrice();
    bdDeltaReleaseTerritoryNetPrice = delta.getDeltaReleaseTerritoryNetPrice();
    bdDeltaReleaseBuyPrice = delta.getDeltaReleaseBuyPrice();
    bdDeltaReleaseMarkup = delta.getDeltaReleaseMarkup();
    bdDeltaReleaseSellPrice = delta.getDeltaReleaseSellPrice();
    bdDeltaReleaseTerritorySellPrice = delta.getDeltaReleaseTerritorySellPrice();
    bdDeltaHoldCommission = delta.getDeltaHoldCommission();
    bdDeltaHoldTerritoryCommission = delta.getDeltaHoldTerritoryCommission();
    bdDeltaHoldOverage = delta.getDeltaHoldOverage();
    bdDeltaHoldTerritoryOverage = delta.getDeltaHoldTerritoryOverage();
    bdDeltaHoldOverageSplit = delta.getDeltaHoldOverageSplit();
    bdDeltaHoldTerritoryOverageSplit = delta.getDeltaHoldTerritoryOverageSplit();
    bdDeltaHoldNetPrice = delta.getDeltaHoldNetPrice();
    bdDeltaHoldTerritoryNetPrice = delta.getDeltaHoldTerritoryNetPrice();
    bdDeltaHoldBuyPrice = delta.getDeltaHoldBuyPrice();
    bdDeltaHoldMarkup = delta.getDeltaHoldMarkup();
    bdDeltaHoldSellPrice = delta.getDeltaHoldSellPrice();
    bdDeltaHoldTerritorySellPrice = delta.getDeltaHoldTerritorySellPrice();
  }
  /**
   * Folds one more line into the totals, replacing each field with BDMath.add(current, incoming)
   * since BigDecimal is immutable. If BDMath.add returns the plain sum, a release commission of
   * 10.00 from the constructor plus an add carrying 2.50 gives 12.50. Adding the same delta twice
   * counts it twice, because nothing records which lines were already summed.
   */
  public void add(CHSC_POLINE_DELTA delta) {
    bdDeltaReleaseCommission =  BDMath.add(bdDeltaReleaseCommission, delta.getDeltaReleaseCommission());
    bdDeltaReleaseTerritoryCommission =  BDMath.add(bdDeltaReleaseTerritoryCommission, delta.getDeltaReleaseTerritoryCommission());
    bdDeltaReleaseOverage =  BDMath.add(bdDeltaReleaseOverage, delta.getDeltaReleaseOverage());
    bdDeltaReleaseTerritoryOverage =  BDMath.add(bdDeltaReleaseTerritoryOverage, delta.getDeltaReleaseTerritoryOverage());
    bdDeltaReleaseOverageSplit =  BDMath.add(bdDeltaReleaseOverageSplit, delta.getDeltaReleaseOverageSplit());
    bdDeltaReleaseTerritoryOverageSplit =  BDMath.add(bdDeltaReleaseTerritoryOverageSplit, delta.getDeltaReleaseTerritoryOverageSplit());
    bdDeltaReleaseNetPrice =  BDMath.add(bdDeltaReleaseNetPrice, delta.getDeltaReleaseNetPrice());
    bdDeltaReleaseTerritoryNetPrice =  BDMath.add(bdDeltaReleaseTerritoryNetPrice, delta.getDeltaReleaseTerritoryNetPrice());
    bdDeltaReleaseBuyPrice =  BDMath.add(bdDeltaReleaseBuyPrice, delta.getDeltaReleaseBuyPrice());
    bdDeltaReleaseMarkup =  BDMath.add(bdDeltaReleaseMarkup, delta.getDeltaReleaseMarkup());
    bdDeltaReleaseSellPrice =  BDMath.add(bdDeltaReleaseSellPrice, delta.getDeltaReleaseSellPrice());
    bdDeltaReleaseTerritorySellPrice =  BDMath.add(bdDeltaReleaseTerritorySellPrice, delta.getDeltaReleaseTerritorySellPrice());
    // Hold fields are summed in the same order as the release fields above.
    bdDeltaHoldCommission =  BDMath.add(bdDeltaHoldCommission, delta.getDeltaHoldCommission());
    bdDeltaHoldTerritoryCommission =  BDMath.add(bdDeltaHoldTerritoryCommission, delta.getDeltaHoldTerritoryCommission());
    bdDeltaHoldOverage =  BDMath.add(bdDeltaHoldOverage, delta.getDeltaHoldOverage());
    bdDeltaHoldTerritoryOverage =  BDMath.add(bdDeltaHoldTerritoryOverage, delta.getDeltaHoldTerritoryOverage());
    bdDeltaHoldOverageSplit =  BDMath.add(bdDeltaHoldOverageSplit, delta.getDeltaHoldOverageSplit());
    bdDeltaHoldTerritoryOverageSplit =  BDMath.add(bdDeltaHoldTerritoryOverageSplit, delta.getDeltaHoldTerritoryOverageSplit());
    bdDeltaHoldNetPrice =  BDMath.add(bdDeltaHoldNetPrice, delta.getDeltaHoldNetPrice());
    bdDeltaHoldTerritoryNetPrice =  BDMath.add(bdDeltaHoldTerritoryNetPrice, delta.getDeltaHoldTerritoryNetPrice());
    bdDeltaHoldBuyPrice =  BDMath.add(bdDeltaHoldBuyPrice, delta.getDeltaHoldBuyPrice());
    bdDeltaHoldMarkup =  BDMath.add(bdDeltaHoldMarkup, delta.getDeltaHoldMarkup());
    bdDeltaHoldSellPrice =  BDMath.add(bdDeltaHoldSellPrice, delta.getDeltaHoldSellPrice());
    bdDeltaHoldTerritorySellPrice =  BDMath.add(bdDeltaHoldTerritorySellPrice, delta.getDeltaHoldTerritorySellPrice());
  }
  /**
   * Getters return the stored reference. Because BigDecimal is immutable, callers cannot change a
   * total through it. A total is still null if the no-argument constructor was used and add never
   * ran.
   */
  public BigDecimal getDeltaReleaseCommission() {
    return bdDeltaReleaseCommission;
  }
  public BigDecimal getDeltaReleaseTerritoryCommission() {
    return bdDeltaReleaseTerritoryCommission;
  }
  public BigDecimal getDeltaReleaseOverage() {
    return bdDeltaReleaseOverage;
  }
  public BigDecimal getDeltaReleaseTerritoryOverage() {
    return bdDeltaReleaseTerritoryOverage;
  }
  public BigDecimal getDeltaReleaseOverageSplit() {
    return bdDeltaReleaseOverageSplit;
  }
  public BigDecimal getDeltaReleaseTerritoryOverageSplit() {
    return bdDeltaReleaseTerritoryOverageSplit;
  }
  public BigDecimal getDeltaReleaseNetPrice() {
    return bdDeltaReleaseNetPrice;
  }
  public BigDecimal getDeltaReleaseTerritoryNetPrice() {
    return bdDeltaReleaseTerritoryNetPrice;
  }
  public BigDecimal getDeltaReleaseBuyPrice() {
    return bdDeltaReleaseBuyPrice;
  }
  public BigDecimal getDeltaReleaseMarkup() {
    return bdDeltaReleaseMarkup;
  }
  public BigDecimal getDeltaReleaseSellPrice() {
    return bdDeltaReleaseSellPrice;
  }
  public BigDecimal getDeltaReleaseTerritorySellPrice() {
    return bdDeltaReleaseTerritorySellPrice;
  }
  /**
   * Hold getters mirror the release getters one for one.
   */
  public BigDecimal getDeltaHoldCommission() {
    return bdDeltaHoldCommission;
  }
  public BigDecimal getDeltaHoldTerritoryCommission() {
    return bdDeltaHoldTerritoryCommission;
  }
  public BigDecimal getDeltaHoldOverage() {
    return bdDeltaHoldOverage;
  }
  public BigDecimal getDeltaHoldTerritoryOverage() {
    return bdDeltaHoldTerritoryOverage;
  }
  public BigDecimal getDeltaHoldOverageSplit() {
    return bdDeltaHoldOverageSplit;
  }
  public BigDecimal getDeltaHoldTerritoryOverageSplit() {
    return bdDeltaHoldTerritoryOverageSplit;
  }
  public BigDecimal getDeltaHoldNetPrice() {
    return bdDeltaHoldNetPrice;
  }
  public BigDecimal getDeltaHoldTerritoryNetPrice() {
    return bdDeltaHoldTerritoryNetPrice;
  }
  public BigDecimal getDeltaHoldBuyPrice() {
    return bdDeltaHoldBuyPrice;
  }
  public BigDecimal getDeltaHoldMarkup() {
    return bdDeltaHoldMarkup;
  }
  public BigDecimal getDeltaHoldSellPrice() {
    return bdDeltaHoldSellPrice;
  }
  public BigDecimal getDeltaHoldTerritorySellPrice() {
    return bdDeltaHoldTerritorySellPrice;
  }
}
