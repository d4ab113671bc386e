// Replacement written from this project's callers (the original library is not available).
package norian.pref;

import java.util.ArrayList;

/**
 * The source of preference areas. The program installs its one implementation with setFactory;
 * getInstance hands it out. Object mappers added here are found by getMapper for an object of their
 * kind.
 */
public abstract class Preferences
{
	static Preferences factory;

	ArrayList<IObjectMapper> alMappers = new ArrayList<IObjectMapper>();

	public static void setFactory(Preferences pref)
	{
		factory = pref;
	}

	public static Preferences getInstance()
	{
		return factory;
	}

	public void addMapper(IObjectMapper iom)
	{
		alMappers.add(iom);
	}

	/** The first mapper that takes the object's kind, or null. */
	public IObjectMapper getMapper(Object o)
	{
		for (IObjectMapper iom : alMappers)
			if (iom.isMyKind(o))
				return iom;
		return null;
	}

	/** The area str of user strUser (null: the current user). */
	public abstract IArea getArea(String strUser, String str) throws Exception;
}
