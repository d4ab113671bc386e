// Replacement written from this project's callers (the original library is not available).
package norian.io;

/** File name helpers. */
public class FileName
{
	/**
	 * str usable as a file name on any system: path separators, the characters Windows refuses
	 * (: * ? " < > |) and control characters become '_'; trailing dots and blanks are dropped.
	 */
	public static String zapBadCharacters(String str)
	{
		if (str == null)
			return null;
		StringBuilder sb = new StringBuilder(str.length());
		for (int i = 0; i < str.length(); i++)
		{
			char c = str.charAt(i);
			if (c < ' ' || "/\\:*?\"<>|".indexOf(c) >= 0)
				sb.append('_');
			else
				sb.append(c);
		}
		int n = sb.length();
		while (n > 0 && (sb.charAt(n - 1) == '.' || sb.charAt(n - 1) == ' '))
			n--;
		sb.setLength(n);
		return sb.toString();
	}
}
