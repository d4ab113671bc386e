// Replacement written from this project's callers (the original library is not available).
package norian.jltc.cache;

/**
 * The local cache of query results. It holds the directory where cached connection data is kept;
 * null (the default) means no cache.
 */
public class Cache
{
	static Cache instance = new Cache();

	String strConnectionCacheDirectory;

	public static Cache getInstance()
	{
		return instance;
	}

	public synchronized void setConnectionCacheDirectory(String str)
	{
		strConnectionCacheDirectory = str;
	}

	public synchronized String getConnectionCacheDirectory()
	{
		return strConnectionCacheDirectory;
	}
}
