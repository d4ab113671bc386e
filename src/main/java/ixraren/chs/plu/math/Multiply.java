package ixraren.chs.plu.math;

import ixraren.math.Constants;

import java.math.BigDecimal;

public class Multiply implements Operator {
	public Multiply() {}
	public BigDecimal compute(BigDecimal bdLHS, BigDecimal bdRHS) {
		BigDecimal bd;
		if (bdLHS == null || bdRHS == null) 
			bd = null;  
		else {
			double dRHS = bdRHS.doubleValue();
			// The second argument of divide is a rounding mode (half-up), and the result
			// keeps the product's scale, e.g. 50 × 150 / 100 = 75.
			if (dRHS >= 100.0) 
				// percentage
				bd = bdLHS.multiply(bdRHS).divide(Constants.bd100, BigDecimal.ROUND_HALF_UP);
			else if (dRHS >= 2.0) {
				// inverse percentage
				BigDecimal bdTemp = Constants.bd100.subtract(bdRHS).multiply(Constants.bdP100);
				bd = bdLHS.divide(bdTemp, 2, BigDecimal.ROUND_HALF_EVEN);
			} else 
				// simple multiplication
				bd = bdRHS.multiply(bdLHS);
		}  
		return bd;
	}

}
