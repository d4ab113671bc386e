/*
 * Replacement written from this project's callers: only the members they use.
 * A percentage kept as numerator and denominator, so that totals of percentages are the ratio
 * of the summed parts rather than a sum of percentages.
 */
package ixraren.math;

import java.math.BigDecimal;

public class PercentTotaller {
	BigDecimal bdNumerator = Constants.bd0;
	BigDecimal bdDenominator = Constants.bd0;

	public PercentTotaller() {
	}

	public PercentTotaller(BigDecimal bdNumerator, BigDecimal bdDenominator) {
		this.bdNumerator = BDMath.z(bdNumerator);
		this.bdDenominator = BDMath.z(bdDenominator);
	}

	public PercentTotaller(PercentTotaller pct) {
		this(pct.bdNumerator, pct.bdDenominator);
	}

	/**
	 * Adds the other's numerator and denominator to this one's.
	 */
	public void add(PercentTotaller pct) {
		if (pct == null)
			return;
		bdNumerator = bdNumerator.add(pct.bdNumerator);
		bdDenominator = bdDenominator.add(pct.bdDenominator);
	}

	/** Scales the numerator by a fraction (1.0 keeps it). */
	public void updateNumeratorByRation(double dRatio) {
		bdNumerator = bdNumerator.multiply(new BigDecimal(dRatio));
	}

	/** Scales the denominator by a fraction (1.0 keeps it). */
	public void updateDenominatorByRation(double dRatio) {
		bdDenominator = bdDenominator.multiply(new BigDecimal(dRatio));
	}
}
