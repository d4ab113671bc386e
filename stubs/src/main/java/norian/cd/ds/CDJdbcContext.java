// Replacement written from this project's callers (the original library is not available).
package norian.cd.ds;

import java.sql.Connection;

import norian.cd.ICDContext;

/** An ICDContext over one JDBC connection. */
public class CDJdbcContext implements ICDContext
{
	final Connection conn;

	public CDJdbcContext(Connection conn)
	{
		this.conn = conn;
	}

	public Connection getConnection()
	{
		return conn;
	}
}
