/*
 * Replacement written from this project's callers: reads a schema script (OASIS.sql and the
 * dba/*.sql upgrade scripts) statement by statement and tells an IHandler what each one is.
 *
 * Script form: "--" starts a comment line; a statement ends at a line holding only GO or at a
 * ";" that ends a line (outside quotes); directive lines "ON ERROR ..." and "VERSION ..." stand
 * alone. Types are written CHAR/VARCHAR(n), INT, NUMERIC(p,s), DATETIME, IMAGE, TEXT.
 */
package norian.sql.parser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import norian.sql.parser.definition.ColumnDefinition;
import norian.sql.parser.definition.DeleteDefinition;
import norian.sql.parser.definition.InsertDefinition;
import norian.sql.parser.definition.TableDefinition;
import norian.sql.parser.definition.UpdateDefinition;

public class Parser
{
	/** One piece of a script: a statement, or a GO / ON ERROR / VERSION line. */
	public static class Item
	{
		public static final int STATEMENT = 0, GO = 1, ON_ERROR = 2, VERSION = 3;
		public final int nKind;
		public final String strText;

		Item(int nKind, String strText)
		{
			this.nKind = nKind;
			this.strText = strText;
		}
	}

	final IHandler handler;

	public Parser(IHandler handler)
	{
		this.handler = handler;
	}

	/** Reads the whole script, telling the handler about each piece in order. */
	public void parse(Reader reader) throws Exception
	{
		for (Item item : split(reader))
		{
			switch (item.nKind)
			{
				case Item.GO:
					handler.evaluateGO();
					break;
				case Item.ON_ERROR:
					handler.evaluateOnError(item.strText);
					break;
				case Item.VERSION:
					handler.evaluateVersion(item.strText);
					break;
				default:
					evaluate(item.strText);
			}
		}
	}

	static final Pattern P_TABLE = Pattern.compile("^\\s*CREATE\\s+TABLE\\s+(\"?[\\w.]+\"?)\\s*\\((.*)\\)\\s*$", Pattern.CASE_INSENSITIVE | Pattern.DOTALL);
	static final Pattern P_INSERT = Pattern.compile("^\\s*INSERT\\s+INTO\\s+(\"?[\\w.]+\"?)", Pattern.CASE_INSENSITIVE);
	static final Pattern P_UPDATE = Pattern.compile("^\\s*UPDATE\\s+(\"?[\\w.]+\"?)", Pattern.CASE_INSENSITIVE);
	static final Pattern P_DELETE = Pattern.compile("^\\s*DELETE\\s+(?:FROM\\s+)?(\"?[\\w.]+\"?)", Pattern.CASE_INSENSITIVE);

	void evaluate(String strStatement) throws Exception
	{
		Matcher m = P_TABLE.matcher(strStatement);
		if (m.matches())
		{
			handler.evaluateTable(parseTable(m.group(1), m.group(2), strStatement));
			return;
		}
		m = P_INSERT.matcher(strStatement);
		if (m.find())
		{
			handler.evaluateInsert(new InsertDefinition(unquote(m.group(1)), strStatement));
			return;
		}
		m = P_UPDATE.matcher(strStatement);
		if (m.find())
		{
			handler.evaluateUpdate(new UpdateDefinition(unquote(m.group(1)), strStatement));
			return;
		}
		m = P_DELETE.matcher(strStatement);
		if (m.find())
			handler.evaluateDelete(new DeleteDefinition(unquote(m.group(1)), strStatement));
	}

	static String unquote(String str)
	{
		str = str.trim();
		if (str.length() >= 2 && str.startsWith("\"") && str.endsWith("\""))
			return str.substring(1, str.length() - 1);
		return str;
	}

	static final Pattern P_COLUMN = Pattern.compile("^(\"[^\"]+\"|\\w+)\\s+(\\w+)(?:\\s*\\(\\s*(\\d+)\\s*(?:,\\s*(-?\\d+)\\s*)?\\))?(.*)$", Pattern.DOTALL);

	/** The definition of a CREATE TABLE with the text between its outer parentheses. */
	public static TableDefinition parseTable(String strTable, String strBody, String strStatement)
	{
		List<ColumnDefinition> alColumns = new ArrayList<>();
		for (String strPart : splitTopLevel(strBody))
		{
			strPart = strPart.trim();
			if (strPart.length() == 0)
				continue;
			if (strPart.toUpperCase().matches("^(CONSTRAINT|PRIMARY|UNIQUE|FOREIGN|CHECK)\\b.*"))
				continue;
			Matcher m = P_COLUMN.matcher(strPart);
			if (!m.matches())
				continue;
			int nLength = m.group(3) == null ? -1 : Integer.parseInt(m.group(3));
			int nScale = m.group(4) == null ? -1 : Integer.parseInt(m.group(4));
			alColumns.add(new ColumnDefinition(unquote(m.group(1)), m.group(2).toUpperCase(), nLength, nScale));
		}
		return new TableDefinition(unquote(strTable), alColumns, strStatement);
	}

	/** The parts of a list split at the commas that are not inside parentheses or quotes. */
	static List<String> splitTopLevel(String str)
	{
		List<String> al = new ArrayList<>();
		int nDepth = 0;
		boolean bQuote = false;
		StringBuilder sb = new StringBuilder();
		for (int n = 0; n < str.length(); n++)
		{
			char c = str.charAt(n);
			if (c == '\'')
				bQuote = !bQuote;
			else if (!bQuote && c == '(')
				nDepth++;
			else if (!bQuote && c == ')')
				nDepth--;
			else if (!bQuote && nDepth == 0 && c == ',')
			{
				al.add(sb.toString());
				sb.setLength(0);
				continue;
			}
			sb.append(c);
		}
		al.add(sb.toString());
		return al;
	}

	/** The script cut into its pieces (statements without their GO or ";"). */
	public static List<Item> split(Reader reader) throws IOException
	{
		List<Item> al = new ArrayList<>();
		BufferedReader br = new BufferedReader(reader);
		StringBuilder sb = new StringBuilder();
		boolean bQuote = false;
		String strLine;
		while ((strLine = br.readLine()) != null)
		{
			String strTrim = strLine.trim();
			if (!bQuote)
			{
				if (strTrim.startsWith("--") || (sb.length() == 0 && strTrim.length() == 0))
					continue;
				if (strTrim.equalsIgnoreCase("GO"))
				{
					addStatement(al, sb);
					al.add(new Item(Item.GO, "GO"));
					continue;
				}
				if (sb.length() == 0 && strTrim.toUpperCase().startsWith("ON ERROR"))
				{
					al.add(new Item(Item.ON_ERROR, strTrim.substring(8).trim()));
					continue;
				}
				if (sb.length() == 0 && strTrim.toUpperCase().matches("^VERSION\\s+.*"))
				{
					al.add(new Item(Item.VERSION, strTrim.substring(7).trim()));
					continue;
				}
			}
			for (int n = 0; n < strLine.length(); n++)
				if (strLine.charAt(n) == '\'')
					bQuote = !bQuote;
			if (!bQuote && strTrim.endsWith(";"))
			{
				sb.append(strLine, 0, strLine.lastIndexOf(';'));
				addStatement(al, sb);
				continue;
			}
			sb.append(strLine).append('\n');
		}
		addStatement(al, sb);
		return al;
	}

	static void addStatement(List<Item> al, StringBuilder sb)
	{
		String str = sb.toString().trim();
		sb.setLength(0);
		if (str.length() > 0)
			al.add(new Item(Item.STATEMENT, str));
	}
}
