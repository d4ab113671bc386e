/*
 * Print styles with a Y/N format for booleans and a currency format that falls back to "$0.00".
 */
package ingen.oasis.reports;

import ixraren.print.Styles;
import ixraren.util.StringExtras;

import java.math.BigDecimal;

public class StyleExtension extends Styles {
	public static StyleExtension getInstance() {
		return new StyleExtension();
	}

	public String YNFormat(boolean b) {
		if (b)
			return "Y";
		return "N";
	}

	public String CFormat(BigDecimal value) {
		String ret = super.CFormat(value);
		// When the base format gives null or blank, for example for a missing value, the result is
		// "$0.00".
		if (StringExtras.isBlankNULL(ret))
			ret = "$0.00";
		return ret;
	}
}
