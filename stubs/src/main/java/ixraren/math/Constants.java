/*
 * Replacement written from this project's callers: only the members they use.
 * BigDecimal constants the money arithmetic shares.
 */
package ixraren.math;

import java.math.BigDecimal;

public class Constants {
	public static final BigDecimal bd0 = new BigDecimal("0");
	public static final BigDecimal bd1 = new BigDecimal("1");
	public static final BigDecimal bd100 = new BigDecimal("100");
	/** One hundredth: multiplying by it turns a percentage into a ratio. */
	public static final BigDecimal bdP100 = new BigDecimal("0.01");
}
