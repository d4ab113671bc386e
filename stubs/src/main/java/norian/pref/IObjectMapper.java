// Replacement written from this project's callers (the original library is not available).
package norian.pref;

/**
 * Stores an object of one kind (e.g. a window's bounds) in an area under several keys, and reads it
 * back onto the object.
 */
public interface IObjectMapper
{
	public boolean isMyKind(Object o);
	public void set(IArea area, String str, Object o) throws Exception;
	public void get(IArea area, String str, Object o) throws Exception;
}
