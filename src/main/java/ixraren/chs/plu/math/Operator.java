package ixraren.chs.plu.math;

import java.math.BigDecimal;

/**
 * Divide and Multiply both return null when either input is null.
 */
public interface Operator {
	
	/**
	 * perform some sort of binary operation
	 * @param bdLHS left-hand value
	 * @param bdRHS right-hand value
	 * @return can return null to block a calculation
	 */
	BigDecimal compute(BigDecimal bdLHS, BigDecimal bdRHS);
}
