/*
 * Derives the overhead and net profit of one sale from its cost, profit and sell amounts and a
 * buy/sell company's resell overhead percentage, and exposes every value through getters.
 */
package ixraren.chs.supervisor;

import ixraren.math.Constants;

import java.math.BigDecimal;

public class NetEarnings {
	BigDecimal bdCost;
	BigDecimal bdProfit;

	BigDecimal bdNetProfit;
	BigDecimal bdOverhead;
	BigDecimal bdOverheadPercent;

	BigDecimal bdSell;

	public BigDecimal getCost() {return bdCost;}
	public BigDecimal getProfit() {return bdProfit;}
	public BigDecimal getNetProfit() {return bdNetProfit;}
	public BigDecimal getOverhead() {return bdOverhead;}
	public BigDecimal getOverheadPercent() {return bdOverheadPercent;}
	public BigDecimal getSell() {return bdSell;}

	public NetEarnings(CHSC_BUYSELL_COMPANY co, BigDecimal bdCost, BigDecimal bdProfit, BigDecimal bdSell) {
		this.bdCost = bdCost;
		this.bdProfit = bdProfit;
		this.bdSell = bdSell;
		bdOverheadPercent = co.getResellOverhead();
		// A null or zero percentage means no overhead, so net profit equals profit.
		if (bdOverheadPercent == null || bdOverheadPercent.doubleValue() == 0.0) { 
			bdNetProfit = bdProfit;
			bdOverhead = Constants.bd0;
		} else {
			// The company's code picks the overhead base: null or "N" uses sell, "C" uses cost,
			// and "Y" uses profit. Example: a sell of 200.00 at 5.0 percent gives 1000.000 / 100 =
			// 10.000, keeping the product's scale with half-up rounding.
			if (co == null || co.getOverheadFromGrossSale() == null) {
				bdOverhead = bdSell.multiply(bdOverheadPercent).divide(Constants.bd100, BigDecimal.ROUND_HALF_UP);
			} else if(co.getOverheadFromGrossSale().equals("C")) {
				bdOverhead = bdCost.multiply(bdOverheadPercent).divide(Constants.bd100, BigDecimal.ROUND_HALF_UP);
			} else if(co.getOverheadFromGrossSale().equals("N")) {
				bdOverhead = bdSell.multiply(bdOverheadPercent).divide(Constants.bd100, BigDecimal.ROUND_HALF_UP);
			} else if(co.getOverheadFromGrossSale().equals("Y")) {
				bdOverhead = bdProfit.multiply(bdOverheadPercent).divide(Constants.bd100, BigDecimal.ROUND_HALF_UP);
			}
			bdNetProfit = bdProfit.subtract(bdOverhead);
		}
	}
}
