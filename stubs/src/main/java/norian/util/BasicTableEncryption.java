// Replacement written from this project's callers (the original library is not available).
package norian.util;

import java.nio.charset.StandardCharsets;

/**
 * The reversible encoding that stored and passed-on passwords use. Callers write the result behind
 * a "$$" prefix (e.g. "$$" + new BasicTableEncryption(17).encrypt(strPassword)); whoever reads such
 * a value strips the prefix and calls decrypt with the same key.
 *
 * The key seeds a table of 256 byte masks. Each UTF-8 byte of the text is masked with the table
 * entry of its position and written as two letters 'A'..'P', so the result is plain ASCII that
 * needs no quoting on a command line or in the preferences file.
 */
public class BasicTableEncryption
{
	final int[] anTable = new int[256];

	public BasicTableEncryption(int nKey)
	{
		long l = (nKey & 0xFFFFFFFFL) * 2654435761L + 0x9E3779B9L;
		for (int i = 0; i < anTable.length; i++)
		{
			l = (l * 6364136223846793005L + 1442695040888963407L);
			anTable[i] = (int)((l >>> 33) & 0xFF);
		}
	}

	public String encrypt(String str) throws Exception
	{
		if (str == null)
			return null;
		byte[] ab = str.getBytes(StandardCharsets.UTF_8);
		StringBuilder sb = new StringBuilder(ab.length * 2);
		for (int i = 0; i < ab.length; i++)
		{
			int n = (ab[i] & 0xFF) ^ anTable[i % anTable.length];
			sb.append((char)('A' + (n >> 4)));
			sb.append((char)('A' + (n & 0x0F)));
		}
		return sb.toString();
	}

	/** The text that encrypt turned into str (without the "$$" prefix). */
	public String decrypt(String str) throws Exception
	{
		if (str == null)
			return null;
		if ((str.length() % 2) != 0)
			throw new IllegalArgumentException("Not an encrypted value");
		byte[] ab = new byte[str.length() / 2];
		for (int i = 0; i < ab.length; i++)
		{
			int nHi = str.charAt(2 * i) - 'A';
			int nLo = str.charAt(2 * i + 1) - 'A';
			if (nHi < 0 || nHi > 15 || nLo < 0 || nLo > 15)
				throw new IllegalArgumentException("Not an encrypted value");
			ab[i] = (byte)(((nHi << 4) | nLo) ^ anTable[i % anTable.length]);
		}
		return new String(ab, StandardCharsets.UTF_8);
	}
}
