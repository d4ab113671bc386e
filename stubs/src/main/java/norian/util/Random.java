// Replacement written from this project's callers (the original library is not available).
package norian.util;

import java.security.SecureRandom;

/** Random text, e.g. bearer tokens. */
public class Random
{
	static final String CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
	static final SecureRandom sr = new SecureRandom();

	/** n random letters and digits. */
	public static String getRandomStringOfLength(int n)
	{
		StringBuilder sb = new StringBuilder(n);
		for (int i = 0; i < n; i++)
			sb.append(CHARS.charAt(sr.nextInt(CHARS.length())));
		return sb.toString();
	}
}
