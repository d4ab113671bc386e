// Replacement written from this project's callers (the original library is not available).
package norian.xml.io;

/** XML text helpers. */
public class Util
{
	/**
	 * str made safe as XML text or as an attribute value: &amp; &lt; &gt; &quot; and &apos; are
	 * written as entities; characters XML cannot hold are dropped. "" for null.
	 */
	public static String convertAttributeRawValueToXML(String str)
	{
		if (str == null)
			return "";
		StringBuilder sb = new StringBuilder(str.length() + 16);
		for (int i = 0; i < str.length(); i++)
		{
			char c = str.charAt(i);
			switch (c)
			{
				case '&': sb.append("&amp;"); break;
				case '<': sb.append("&lt;"); break;
				case '>': sb.append("&gt;"); break;
				case '"': sb.append("&quot;"); break;
				case '\'': sb.append("&apos;"); break;
				case '\r': sb.append("&#13;"); break;
				default:
					if (c < 0x20 && c != '\t' && c != '\n')
						break;
					if (c == 0xFFFE || c == 0xFFFF)
						break;
					sb.append(c);
			}
		}
		return sb.toString();
	}
}
