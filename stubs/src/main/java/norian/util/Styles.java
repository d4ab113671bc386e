// Replacement written from this project's callers (the original library is not available).
package norian.util;

import java.text.SimpleDateFormat;

/** Display formats shared by the program. */
public class Styles
{
	static Styles instance = new Styles();

	public static Styles getInstance()
	{
		return instance;
	}

	/** A date as the program shows it, e.g. 03/15/2024; "" for null. */
	public String DFormat(java.util.Date d)
	{
		if (d == null)
			return "";
		return new SimpleDateFormat("MM/dd/yyyy").format(d);
	}
}
