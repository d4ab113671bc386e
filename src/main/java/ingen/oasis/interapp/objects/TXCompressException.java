package ingen.oasis.interapp.objects;

/**
 * Checked failure raised while loading, encoding or decoding compressed transaction IDs.
 */
public class TXCompressException extends Exception
{
	public TXCompressException(String str) { super(str); }
	public TXCompressException(String str, Throwable th) { super(str,th); }
}
