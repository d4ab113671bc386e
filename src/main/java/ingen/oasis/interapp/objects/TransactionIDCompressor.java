/*
 * Encodes a database ID and a transaction number into a short string of the form
 * 1:shorthand:number, with both numbers in base 36, and decodes such strings back. The
 * DBID-to-shorthand table is read once from the DBIDs.csv classpath resource when the shared
 * instance is built. compress requires the DBID to be in that table. decompressDBID and
 * decompressTXID both require the leading version field to be 1.
 */
package ingen.oasis.interapp.objects;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;

import norian.util.Debug;
import norian.util.NString;

public class TransactionIDCompressor
{
	static TransactionIDCompressor one;
	/**
	 * If construction fails, the exception propagates and the field stays null, so the next call
	 * tries to load the table again.
	 */
	public static TransactionIDCompressor getInstance() throws TXCompressException
	{
		if (one == null) { one = new TransactionIDCompressor(); }
		return one;
	}

	HashMap<String, Integer> hmDBIDInteger = new HashMap<String, Integer>();
	HashMap<Integer, String> hmIntegerDBID = new HashMap<Integer, String>();
	/**
	 * Digit alphabet for base 36; decoding accepts only these uppercase characters.
	 */
	char[] achNumbers = {'0','1','2','3','4','5','6','7','8','9','A','B','C','D','E','F','G','H','I','J','K','L','M','N','O','P','Q','R','S','T','U','V','W','X','Y','Z'};
	int nNumbersCount = achNumbers.length;

	private TransactionIDCompressor() throws TXCompressException
	{
		// A missing resource also ends up in the catch below and is reported as a failed
		// initialization.
		try (InputStream is = TransactionIDCompressor.class.getResourceAsStream("DBIDs.csv"); BufferedReader bis = new BufferedReader(new InputStreamReader(is)))
		{
			for (String strLine = bis.readLine(); strLine != null; strLine = bis.readLine())
			{
				// Skips the header line. Any line without exactly two comma-separated fields is
				// ignored, and a repeated DBID or shorthand overwrites the earlier mapping.
				if (strLine.equals("DBID,Shorthand")) { continue; }
				String[] astr = NString.splitBy(strLine,',');
				if (astr.length == 2)
				{
					String strDBID = astr[0];
					int nShorthand = norian.math.Integer.parse(astr[1]);
					hmDBIDInteger.put(strDBID,nShorthand);
					hmIntegerDBID.put(nShorthand,strDBID);
				}
			}
		}
		catch (Exception ex)
		{
			Debug.getInstance().log(ex);
			throw new TXCompressException("Failed to initialize",ex);
		}
	}

	public String compress(String strDBID, int nTXID) throws TXCompressException
	{
		// Example: a DBID with shorthand 5 and transaction 1000 gives 1:5:RS.
		return "1:"+compressNumber(compressDBID(strDBID))+":"+compressNumber(nTXID);
	}

	int compressDBID(String strDBID) throws TXCompressException
	{
		Integer i = hmDBIDInteger.get(strDBID);
		if (i == null) { throw new TXCompressException("Unknown DBID "+strDBID); }
		return i.intValue();
	}

	/**
	 * Collects base-36 digits least significant first in the buffer, then appends them in reverse.
	 * For 1000 the remainders are 28 (S) then 27 (R), giving RS. Ten slots exceed the six digits
	 * the largest int needs, and a negative value yields an empty string.
	 */
	String compressNumber(int nValue)
	{
		StringBuilder sb = new StringBuilder();
		char[] achValue = new char[10];
		if (nValue == 0)
		{
			sb.append(achNumbers[0]);
		}
		else
		{
			int n = nValue;
			int nDigitCount = 0;
			while (n > 0)
			{
				int nDigit = n % nNumbersCount;
				n /= nNumbersCount;

				achValue[nDigitCount++] = achNumbers[nDigit];
			}
			while (nDigitCount > 0)
			{
				nDigitCount--;
				sb.append(achValue[nDigitCount]);
			}
		}
		return sb.toString();
	}
	/**
	 * Accumulates digits left to right: R gives 27, then 27 times 36 plus 28 for S gives 1000.
	 */
	int decompressNumber(String str) throws TXCompressException
	{
		 int n = 0;

		 for (char ch : str.toCharArray())
		 {
			 int nDigit = -1;
			 for (int nT=0; nT<achNumbers.length; nT++)
			 {
				 if (ch == achNumbers[nT]) { nDigit = nT;}
			 }
			 if (nDigit < 0) { throw new TXCompressException("Bad number digit: " + ch); }
			 n *= nNumbersCount;
			 n += nDigit;
		 }
		 return n;
	}

	public String decompressDBID(String str) throws TXCompressException
	{
		String strDBID = null;
		String[] astr = NString.splitBy(str,':');
		if (astr.length >= 3)
		{
			if (!astr[0].equals("1")) { throw new TXCompressException("Unknown version "+astr[0]); }
			int nShorthand = decompressNumber(astr[1]);
			// An unknown shorthand returns null rather than throwing.
			strDBID = hmIntegerDBID.get(nShorthand);
		}
		else
		{
			throw new TXCompressException("Bad transaction signature");
		}
		return strDBID;
	}

	public int decompressTXID(String str) throws TXCompressException
	{
		int n = -1;
		// Only the third field is read; any fields after it are ignored.
		String[] astr = NString.splitBy(str,':');
		if (astr.length >= 3)
		{
			if (!astr[0].equals("1")) { throw new TXCompressException("Unknown version "+astr[0]); }
			n = decompressNumber(astr[2]);
		}
		else
		{
			throw new TXCompressException("Bad transaction signature");
		}
		return n;
	}



}
