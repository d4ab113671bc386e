// Replacement written from this project's callers (the original library is not available).
package norian.math;

import java.math.BigDecimal;
import java.math.RoundingMode;

/** Null-tolerant BigDecimal arithmetic: a null operand counts as zero. */
public class BDMath
{
	static BigDecimal z(BigDecimal bd)
	{
		return bd == null ? BigDecimal.ZERO : bd;
	}

	public static BigDecimal add(BigDecimal a, BigDecimal b)
	{
		return z(a).add(z(b));
	}

	public static BigDecimal subtract(BigDecimal a, BigDecimal b)
	{
		return z(a).subtract(z(b));
	}

	public static BigDecimal multiply(BigDecimal a, BigDecimal b)
	{
		return z(a).multiply(z(b));
	}

	/** The product rounded half-up to nScale places. */
	public static BigDecimal multiply(BigDecimal a, BigDecimal b, int nScale)
	{
		return multiply(a, b).setScale(nScale, RoundingMode.HALF_UP);
	}

	/** The quotient rounded half-up to nScale places; dividing by zero gives zero. */
	public static BigDecimal divide(BigDecimal a, BigDecimal b, int nScale)
	{
		if (isZero(b))
			return BigDecimal.ZERO.setScale(nScale);
		return z(a).divide(b, nScale, RoundingMode.HALF_UP);
	}

	/** True for zero and null. */
	public static boolean isZero(BigDecimal bd)
	{
		return bd == null || bd.signum() == 0;
	}

	/** True when both have the same value, whatever their scale. */
	public static boolean equal(BigDecimal a, BigDecimal b)
	{
		return z(a).compareTo(z(b)) == 0;
	}

	/**
	 * Text to a number. Currency signs, thousands separators and blanks are dropped, and a value
	 * in parentheses is negative. Blank or unreadable text gives null.
	 */
	public static BigDecimal convert(String str)
	{
		if (str == null)
			return null;
		StringBuilder sb = new StringBuilder();
		boolean bNegative = false;
		for (char c : str.trim().toCharArray())
		{
			if (c == '$' || c == ',' || Character.isWhitespace(c))
				continue;
			if (c == '(' || c == ')')
			{
				bNegative = true;
				continue;
			}
			sb.append(c);
		}
		if (sb.length() == 0)
			return null;
		try
		{
			BigDecimal bd = new BigDecimal(sb.toString());
			return bNegative ? bd.negate() : bd;
		}
		catch (NumberFormatException ex)
		{
			return null;
		}
	}
}
