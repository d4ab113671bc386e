// Replacement written from this project's callers (the original library is not available).
package norian.math;

import java.math.BigDecimal;
import java.util.concurrent.ThreadLocalRandom;

/** int helpers that do not throw. */
public class Integer
{
	/**
	 * The whole number in str (blanks and thousands separators ignored, a decimal part cut off);
	 * 0 when str is null, blank or no number.
	 */
	public static int parse(String str)
	{
		if (str == null)
			return 0;
		String s = str.trim().replace(",", "");
		if (s.length() == 0)
			return 0;
		try
		{
			return java.lang.Integer.parseInt(s);
		}
		catch (NumberFormatException ex)
		{
		}
		try
		{
			return new BigDecimal(s).intValue();
		}
		catch (NumberFormatException ex)
		{
			return 0;
		}
	}

	/** A random non-negative int. */
	public static int getRandomNumber()
	{
		return ThreadLocalRandom.current().nextInt(java.lang.Integer.MAX_VALUE);
	}
}
