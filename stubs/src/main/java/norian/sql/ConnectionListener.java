/*
 * Replacement written from this project's callers: told about trouble with a pooled connection.
 */
package norian.sql;

import java.sql.Connection;

public interface ConnectionListener
{
	/** A lost connection that is being opened again. */
	int RECONNECTING = 1;

	void action(int nAction, Connection conn);
}
