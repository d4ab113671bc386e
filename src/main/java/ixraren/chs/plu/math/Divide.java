/*
 * Divides left by right to 4 decimal places, rounding half up, so 10/3 gives 3.3333; it gives null
 * for a null input or a zero divisor.
 */
package ixraren.chs.plu.math;

import java.math.BigDecimal;

public class Divide implements Operator {
	public Divide() {}
	public BigDecimal compute(BigDecimal bdLHS, BigDecimal bdRHS) {
		BigDecimal bd;
		if (bdLHS == null || bdRHS == null || bdRHS.doubleValue() == 0)
			bd = null;  
		else
			bd = bdLHS.divide(bdRHS, 4, BigDecimal.ROUND_HALF_UP);
		return bd;
	}
}
