/*
 * Replacement written from this project's callers: only the members they use.
 * An amount of money, possibly in several currencies at once (one amount per currency code),
 * as report totals add them up. An amount made from null has no value yet.
 */
package ixraren.math;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

public class Currency {
	static String strDefaultCurrency = "USD";

	/** Amount per currency code. */
	TreeMap<String, BigDecimal> amounts = new TreeMap<String, BigDecimal>();

	public Currency() {
	}

	/**
	 * An amount in the default currency; null gives no amount.
	 */
	public Currency(BigDecimal bd) {
		if (bd != null)
			amounts.put(strDefaultCurrency, bd);
	}

	public static String getDefaultCurrency() {
		return strDefaultCurrency;
	}

	/**
	 * Text to an amount: currency signs, thousands separators and blanks are dropped, and
	 * parentheses make it negative. Blank or unreadable text gives null.
	 */
	public static BigDecimal parseString(String str) {
		return BDMath.convert(str);
	}

	/**
	 * The amount in the given currency; zero when there is none.
	 */
	public BigDecimal get(String strCurrency) {
		BigDecimal bd = amounts.get(strCurrency);
		return bd == null ? Constants.bd0 : bd;
	}

	/** Adds the other amount, currency by currency, to this one. */
	public void add(Currency c) {
		if (c == null)
			return;
		for (Map.Entry<String, BigDecimal> e : c.amounts.entrySet())
			amounts.put(e.getKey(), BDMath.add(amounts.get(e.getKey()), e.getValue()));
	}

	/** Subtracts the other amount, currency by currency, from this one. */
	public void subtract(Currency c) {
		if (c == null)
			return;
		for (Map.Entry<String, BigDecimal> e : c.amounts.entrySet())
			amounts.put(e.getKey(), BDMath.subtract(amounts.get(e.getKey()), e.getValue()));
	}

	/**
	 * A new amount scaled by a fraction (1.0 is the whole), kept to the cent.
	 */
	public Currency getPercentOf(double dRatio) {
		Currency c = new Currency();
		BigDecimal bdRatio = new BigDecimal(dRatio);
		for (Map.Entry<String, BigDecimal> e : amounts.entrySet())
			c.amounts.put(e.getKey(), BDMath.multiply(e.getValue(), bdRatio, 2));
		return c;
	}

	static String format(String strCode, BigDecimal bd) {
		NumberFormat nf = NumberFormat.getCurrencyInstance(Locale.US);
		try {
			nf.setCurrency(java.util.Currency.getInstance(strCode));
		} catch (IllegalArgumentException ex) {
			// unknown code: keep the default symbol
		}
		String str = nf.format(bd);
		return strCode.equals(strDefaultCurrency) ? str : strCode + " " + str;
	}

	/**
	 * The amount with its currency symbol, e.g. "$1,234.50"; amounts in other currencies follow
	 * with their code. No amount gives "".
	 */
	public String formatSymbol() {
		StringBuilder sb = new StringBuilder();
		BigDecimal bdDefault = amounts.get(strDefaultCurrency);
		if (bdDefault != null)
			sb.append(format(strDefaultCurrency, bdDefault));
		for (Map.Entry<String, BigDecimal> e : amounts.entrySet()) {
			if (e.getKey().equals(strDefaultCurrency))
				continue;
			if (sb.length() > 0)
				sb.append(" + ");
			sb.append(format(e.getKey(), e.getValue()));
		}
		return sb.toString();
	}

	public String toString() {
		return formatSymbol();
	}
}
