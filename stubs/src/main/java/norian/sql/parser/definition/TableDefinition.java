/*
 * Replacement written from this project's callers: a CREATE TABLE statement of a schema script.
 */
package norian.sql.parser.definition;

import java.util.ArrayList;
import java.util.List;

public class TableDefinition
{
	final String strTableName;
	final List<ColumnDefinition> alColumns;
	final String strStatement;

	public TableDefinition(String strTableName, List<ColumnDefinition> alColumns, String strStatement)
	{
		this.strTableName = strTableName;
		this.alColumns = new ArrayList<>(alColumns);
		this.strStatement = strStatement;
	}

	public String getTableName()
	{
		return strTableName;
	}

	/** The columns in the order of the statement. */
	public List<ColumnDefinition> getColumns()
	{
		return alColumns;
	}

	public String getStatement()
	{
		return strStatement;
	}
}
