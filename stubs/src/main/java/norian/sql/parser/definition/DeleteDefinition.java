/*
 * Replacement written from this project's callers: a DELETE statement of a schema script.
 */
package norian.sql.parser.definition;

public class DeleteDefinition
{
	final String strTableName;
	final String strStatement;

	public DeleteDefinition(String strTableName, String strStatement)
	{
		this.strTableName = strTableName;
		this.strStatement = strStatement;
	}

	public String getTableName()
	{
		return strTableName;
	}

	/** The statement as written in the script. */
	public String getStatement()
	{
		return strStatement;
	}
}
