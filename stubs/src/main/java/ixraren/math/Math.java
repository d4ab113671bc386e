/*
 * Replacement written from this project's callers: only the members they use.
 */
package ixraren.math;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class Math {

	/**
	 * Rounds to a multiple of 0.5: away from zero (2.1 gives 2.5, 2.5 stays), or toward zero
	 * when bDown is set (2.4 gives 2.0).
	 */
	public static double round5(double d, boolean bDown) {
		BigDecimal bd = BigDecimal.valueOf(d).multiply(BigDecimal.valueOf(2));
		bd = bd.setScale(0, bDown ? RoundingMode.DOWN : RoundingMode.UP);
		return bd.doubleValue() / 2;
	}
}
