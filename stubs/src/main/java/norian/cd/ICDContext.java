// Replacement written from this project's callers (the original library is not available).
package norian.cd;

import java.sql.Connection;

/** A user context's hold on its database. */
public interface ICDContext
{
	public Connection getConnection();
}
