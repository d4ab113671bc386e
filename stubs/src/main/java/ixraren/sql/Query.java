/*
 * Replacement written from this project's callers: a SELECT put together from its parts (select
 * list, base table with alias, joins, where conditions joined with AND).
 */
package ixraren.sql;

import java.util.ArrayList;

public class Query
{
	String strSelectList = "*";
	String strFrom = "";
	StringBuilder sbJoins = new StringBuilder();
	ArrayList<String> alWhere = new ArrayList<>();

	public void setSelectList(String str)
	{
		strSelectList = str;
	}

	/** The base table: "FROM table alias". */
	public void addFrom(String strTable, String strAlias)
	{
		String str = strAlias == null || strAlias.length() == 0 ? strTable : strTable + " " + strAlias;
		strFrom = strFrom.length() == 0 ? str : strFrom + ", " + str;
	}

	/** Join text as given (e.g. " LEFT JOIN x ON ..."). */
	public void addJoin(String strJoin)
	{
		if (strJoin != null && strJoin.trim().length() > 0)
			sbJoins.append(' ').append(strJoin.trim());
	}

	/** A condition; a leading AND/WHERE is dropped, blank ones are skipped. */
	public void addWhere(String strWhere)
	{
		if (strWhere == null)
			return;
		String str = strWhere.trim();
		String strUpper = str.toUpperCase();
		if (strUpper.startsWith("AND ") || strUpper.startsWith("AND("))
			str = str.substring(3).trim();
		else if (strUpper.startsWith("WHERE ") || strUpper.startsWith("WHERE("))
			str = str.substring(5).trim();
		if (str.length() > 0)
			alWhere.add(str);
	}

	String getFromAndWhere()
	{
		StringBuilder sb = new StringBuilder(" FROM ").append(strFrom).append(sbJoins);
		for (int n = 0; n < alWhere.size(); n++)
			sb.append(n == 0 ? " WHERE (" : " AND (").append(alWhere.get(n)).append(')');
		return sb.toString();
	}

	public String getQuery()
	{
		return "SELECT " + strSelectList + getFromAndWhere();
	}

	/** The number of rows the query finds. */
	public String getCountQuery()
	{
		return "SELECT COUNT(*)" + getFromAndWhere();
	}

	@Override
	public String toString()
	{
		return getQuery();
	}
}
