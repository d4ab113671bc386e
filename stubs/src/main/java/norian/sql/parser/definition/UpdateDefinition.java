/*
 * Replacement written from this project's callers: an UPDATE statement of a schema script.
 */
package norian.sql.parser.definition;

public class UpdateDefinition
{
	final String strTableName;
	final String strStatement;

	public UpdateDefinition(String strTableName, String strStatement)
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
