/*
 * Replacement written from this project's callers: limits of the database behind a connection.
 */
package ixraren.sql.database;

import java.sql.Connection;

public class Properties
{
	static final Properties DEFAULT = new Properties(8000);
	static final Properties SYBASE = new Properties(128);

	final int nMaxPatternLength;

	Properties(int nMaxPatternLength)
	{
		this.nMaxPatternLength = nMaxPatternLength;
	}

	public static Properties get(Connection conn)
	{
		if (norian.sql.raw.RawConnect.getInstance().isType("Sybase", conn))
			return SYBASE;
		return DEFAULT;
	}

	/** The longest LIKE pattern the database takes. */
	public int getMaxPatternLength()
	{
		return nMaxPatternLength;
	}
}
