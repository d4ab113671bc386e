/*
 * Replacement written from this project's callers: a table model whose rows are DBObjects.
 */
package ixraren.sql;

import java.sql.Connection;
import java.sql.SQLException;

public interface DBTableInterface
{
	DBObject getRowDBObject(int nRow);

	/** Length limit of the cell's column, -1 for none. */
	int getFieldLength(int nRow, int nCol);

	void save(Connection conn) throws SQLException;
}
