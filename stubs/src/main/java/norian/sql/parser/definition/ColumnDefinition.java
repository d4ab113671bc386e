/*
 * Replacement written from this project's callers: a column of a CREATE TABLE statement.
 */
package norian.sql.parser.definition;

public class ColumnDefinition
{
	final String strColumnName;
	final String strType;
	final int nLength;
	final int nScale;

	public ColumnDefinition(String strColumnName, String strType, int nLength, int nScale)
	{
		this.strColumnName = strColumnName;
		this.strType = strType;
		this.nLength = nLength;
		this.nScale = nScale;
	}

	/** The name as written (without quotes). */
	public String getColumnName()
	{
		return strColumnName;
	}

	/** The type word as the script writes it: VARCHAR, INT, NUMERIC, DATETIME, IMAGE, TEXT ... */
	public String getType()
	{
		return strType;
	}

	/** Length or precision (-1 when none is given). */
	public int getLength()
	{
		return nLength;
	}

	/** Scale of a NUMERIC (-1 when none is given). */
	public int getScale()
	{
		return nScale;
	}
}
