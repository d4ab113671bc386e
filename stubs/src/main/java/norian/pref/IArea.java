// Replacement written from this project's callers (the original library is not available).
package norian.pref;

/**
 * One area of stored preferences (a user's, a session's, the global ones ...): typed values by key,
 * each get taking the value to return when the key is absent. setWM/getWM store and restore an
 * object through the IObjectMapper registered for its kind.
 */
public interface IArea
{
	public void set(String strKey, String strValue) throws Exception;
	public String get(String strKey, String strDefault) throws Exception;
	public void set(String strKey, int nValue) throws Exception;
	public int get(String strKey, int nDefault) throws Exception;
	public void set(String strKey, long nValue) throws Exception;
	public long get(String strKey, long nDefault) throws Exception;
	public void set(String strKey, float nValue) throws Exception;
	public float get(String strKey, float nDefault) throws Exception;
	public void set(String strKey, boolean bValue) throws Exception;
	public boolean get(String strKey, boolean bDefault) throws Exception;
	public void setWM(String str, Object o) throws Exception;
	public void getWM(String str, Object o) throws Exception;
}
