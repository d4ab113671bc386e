/*
 * Replacement written from this project's callers: only the members they use.
 * Null-tolerant BigDecimal arithmetic: a null operand counts as zero.
 */
package ixraren.math;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class BDMath {

	static BigDecimal z(BigDecimal bd) {
		return bd == null ? Constants.bd0 : bd;
	}

	public static BigDecimal add(BigDecimal a, BigDecimal b) {
		return z(a).add(z(b));
	}

	public static BigDecimal add(BigDecimal a, BigDecimal b, BigDecimal c) {
		return z(a).add(z(b)).add(z(c));
	}

	public static BigDecimal add(BigDecimal a, BigDecimal b, BigDecimal c, BigDecimal d) {
		return z(a).add(z(b)).add(z(c)).add(z(d));
	}

	/**
	 * The sum rounded half-up to nScale places.
	 */
	public static BigDecimal add(BigDecimal a, BigDecimal b, int nScale) {
		return add(a, b).setScale(nScale, RoundingMode.HALF_UP);
	}

	public static BigDecimal subtract(BigDecimal a, BigDecimal b) {
		return z(a).subtract(z(b));
	}

	public static BigDecimal subtract(BigDecimal a, BigDecimal b, BigDecimal c, BigDecimal d) {
		return z(a).subtract(z(b)).subtract(z(c)).subtract(z(d));
	}

	public static BigDecimal multiply(BigDecimal a, BigDecimal b) {
		return z(a).multiply(z(b));
	}

	/**
	 * The product rounded half-up to nScale places.
	 */
	public static BigDecimal multiply(BigDecimal a, BigDecimal b, int nScale) {
		return multiply(a, b).setScale(nScale, RoundingMode.HALF_UP);
	}

	/**
	 * The quotient rounded half-up to nScale places; dividing by zero gives zero.
	 */
	public static BigDecimal divide(BigDecimal a, BigDecimal b, int nScale) {
		if (isZero(b))
			return Constants.bd0.setScale(nScale);
		return z(a).divide(b, nScale, RoundingMode.HALF_UP);
	}

	public static boolean isZero(BigDecimal bd) {
		return bd == null || bd.signum() == 0;
	}

	public static boolean equal(BigDecimal a, BigDecimal b) {
		return z(a).compareTo(z(b)) == 0;
	}

	public static boolean notEqual(BigDecimal a, BigDecimal b) {
		return !equal(a, b);
	}

	/**
	 * Compares both values rounded half-up to nScale places.
	 */
	public static boolean notEqual(BigDecimal a, BigDecimal b, int nScale) {
		return z(a).setScale(nScale, RoundingMode.HALF_UP).compareTo(z(b).setScale(nScale, RoundingMode.HALF_UP)) != 0;
	}

	public static boolean greaterThan(BigDecimal a, BigDecimal b) {
		return z(a).compareTo(z(b)) > 0;
	}

	public static boolean greaterThanEqual(BigDecimal a, BigDecimal b) {
		return z(a).compareTo(z(b)) >= 0;
	}

	public static boolean lessThanEqual(BigDecimal a, BigDecimal b) {
		return z(a).compareTo(z(b)) <= 0;
	}

	/**
	 * Text to a number. Currency and percent signs, thousands separators and blanks are dropped
	 * ("5%" gives 5: percentages are kept as hundreds), and a value in parentheses is negative.
	 * Blank or unreadable text gives null.
	 */
	public static BigDecimal convert(String str) {
		if (str == null)
			return null;
		StringBuilder sb = new StringBuilder();
		boolean bNegative = false;
		for (char c : str.trim().toCharArray()) {
			if (c == '$' || c == ',' || c == '%' || Character.isWhitespace(c))
				continue;
			if (c == '(' || c == ')') {
				bNegative = true;
				continue;
			}
			sb.append(c);
		}
		if (sb.length() == 0)
			return null;
		try {
			BigDecimal bd = new BigDecimal(sb.toString());
			return bNegative ? bd.negate() : bd;
		} catch (NumberFormatException ex) {
			return null;
		}
	}

	public static BigDecimal convert(String str, BigDecimal bdDefault) {
		BigDecimal bd = convert(str);
		return bd == null ? bdDefault : bd;
	}
}
