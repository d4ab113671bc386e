// Replacement written from this project's callers (the original library is not available).
package norian.util;

import java.util.ArrayList;

/**
 * Command line switches: a switch is one argument, its value the argument after it
 * (e.g. "DBKind PostgreSQL", "-url http://..."). Switch names match without regard to case.
 */
public class CLI
{
	String[] args;

	public CLI(String[] args)
	{
		this.args = args == null ? new String[0] : args;
	}

	/**
	 * Arguments from one line: split at white space; with bQuotes a double-quoted part stays one
	 * argument (without its quotes).
	 */
	public CLI(String strLine, boolean bQuotes)
	{
		ArrayList<String> al = new ArrayList<String>();
		if (strLine != null)
		{
			StringBuilder sb = null;
			boolean bInQuote = false;
			for (int i = 0; i < strLine.length(); i++)
			{
				char c = strLine.charAt(i);
				if (bQuotes && c == '"')
				{
					bInQuote = !bInQuote;
					if (sb == null)
						sb = new StringBuilder();
				}
				else if (Character.isWhitespace(c) && !bInQuote)
				{
					if (sb != null)
						al.add(sb.toString());
					sb = null;
				}
				else
				{
					if (sb == null)
						sb = new StringBuilder();
					sb.append(c);
				}
			}
			if (sb != null)
				al.add(sb.toString());
		}
		this.args = al.toArray(new String[al.size()]);
	}

	/** True when the switch is one of the arguments. */
	public boolean hasBasicSwitch(String strSwitch)
	{
		return indexOf(strSwitch) >= 0;
	}

	/** The argument after the switch; null when the switch is absent or last. */
	public String getNextAfterBasicSwitch(String strSwitch)
	{
		int n = indexOf(strSwitch);
		if (n < 0 || n + 1 >= args.length)
			return null;
		return args[n + 1];
	}

	int indexOf(String strSwitch)
	{
		if (strSwitch == null)
			return -1;
		for (int i = 0; i < args.length; i++)
			if (strSwitch.equalsIgnoreCase(args[i]))
				return i;
		return -1;
	}
}
