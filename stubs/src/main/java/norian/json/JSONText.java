// Replacement written from this project's callers (the original library is not available).
package norian.json;

import java.math.BigDecimal;

/**
 * JSON text to values and back. Objects become JObject, arrays JArray, strings String, numbers
 * BigDecimal, true/false Boolean, null null. Written text is compact and keeps the key order.
 */
class JSONText
{
	final String str;
	int n = 0;

	JSONText(String str)
	{
		this.str = str;
	}

	static Object parse(String str) throws Exception
	{
		JSONText t = new JSONText(str);
		t.skip();
		Object o = t.value();
		t.skip();
		if (t.n < str.length())
			throw t.error("Unexpected text after the JSON value");
		return o;
	}

	Exception error(String strWhat)
	{
		return new Exception(strWhat + " at position " + n);
	}

	void skip()
	{
		while (n < str.length() && Character.isWhitespace(str.charAt(n)))
			n++;
	}

	char next() throws Exception
	{
		if (n >= str.length())
			throw error("Unexpected end of JSON text");
		return str.charAt(n++);
	}

	Object value() throws Exception
	{
		if (n >= str.length())
			throw error("Unexpected end of JSON text");
		char c = str.charAt(n);
		switch (c)
		{
			case '{':
				return object();
			case '[':
				return array();
			case '"':
				return string();
			case 't':
				word("true");
				return Boolean.TRUE;
			case 'f':
				word("false");
				return Boolean.FALSE;
			case 'n':
				word("null");
				return null;
			default:
				if (c == '-' || (c >= '0' && c <= '9'))
					return number();
				throw error("Unexpected character '" + c + "'");
		}
	}

	void word(String strWord) throws Exception
	{
		if (!str.startsWith(strWord, n))
			throw error("Expected " + strWord);
		n += strWord.length();
	}

	JObject object() throws Exception
	{
		JObject jo = new JObject();
		next(); // {
		skip();
		if (n < str.length() && str.charAt(n) == '}')
		{
			n++;
			return jo;
		}
		while (true)
		{
			skip();
			if (n >= str.length() || str.charAt(n) != '"')
				throw error("Expected a key");
			String strKey = string();
			skip();
			if (next() != ':')
				throw error("Expected ':'");
			skip();
			jo.put(strKey, value());
			skip();
			char c = next();
			if (c == '}')
				return jo;
			if (c != ',')
				throw error("Expected ',' or '}'");
		}
	}

	JArray array() throws Exception
	{
		JArray ja = new JArray();
		next(); // [
		skip();
		if (n < str.length() && str.charAt(n) == ']')
		{
			n++;
			return ja;
		}
		while (true)
		{
			skip();
			ja.addValue(value());
			skip();
			char c = next();
			if (c == ']')
				return ja;
			if (c != ',')
				throw error("Expected ',' or ']'");
		}
	}

	String string() throws Exception
	{
		next(); // "
		StringBuilder sb = new StringBuilder();
		while (true)
		{
			char c = next();
			if (c == '"')
				return sb.toString();
			if (c != '\\')
			{
				sb.append(c);
				continue;
			}
			c = next();
			switch (c)
			{
				case '"': sb.append('"'); break;
				case '\\': sb.append('\\'); break;
				case '/': sb.append('/'); break;
				case 'b': sb.append('\b'); break;
				case 'f': sb.append('\f'); break;
				case 'n': sb.append('\n'); break;
				case 'r': sb.append('\r'); break;
				case 't': sb.append('\t'); break;
				case 'u':
					if (n + 4 > str.length())
						throw error("Bad \\u escape");
					sb.append((char)java.lang.Integer.parseInt(str.substring(n, n + 4), 16));
					n += 4;
					break;
				default:
					throw error("Bad escape \\" + c);
			}
		}
	}

	BigDecimal number() throws Exception
	{
		int nStart = n;
		while (n < str.length() && "+-0123456789.eE".indexOf(str.charAt(n)) >= 0)
			n++;
		try
		{
			return new BigDecimal(str.substring(nStart, n));
		}
		catch (NumberFormatException ex)
		{
			n = nStart;
			throw error("Bad number");
		}
	}

	// -- writing --

	static void write(StringBuilder sb, Object o)
	{
		if (o == null)
			sb.append("null");
		else if (o instanceof JObject)
			((JObject)o).write(sb);
		else if (o instanceof JArray)
			((JArray)o).write(sb);
		else if (o instanceof Boolean)
			sb.append(o.toString());
		else if (o instanceof BigDecimal)
			sb.append(((BigDecimal)o).toString());
		else if (o instanceof Number)
			sb.append(o.toString());
		else
			quote(sb, o.toString());
	}

	static void quote(StringBuilder sb, String s)
	{
		sb.append('"');
		for (int i = 0; i < s.length(); i++)
		{
			char c = s.charAt(i);
			switch (c)
			{
				case '"': sb.append("\\\""); break;
				case '\\': sb.append("\\\\"); break;
				case '\n': sb.append("\\n"); break;
				case '\r': sb.append("\\r"); break;
				case '\t': sb.append("\\t"); break;
				case '\b': sb.append("\\b"); break;
				case '\f': sb.append("\\f"); break;
				default:
					if (c < 0x20)
						sb.append(String.format("\\u%04x", (int)c));
					else
						sb.append(c);
			}
		}
		sb.append('"');
	}

	/** A value as text: strings as they are, other values as their JSON. */
	static String asString(Object o)
	{
		if (o == null)
			return null;
		if (o instanceof String)
			return (String)o;
		if (o instanceof BigDecimal)
			return ((BigDecimal)o).toPlainString();
		StringBuilder sb = new StringBuilder();
		write(sb, o);
		return sb.toString();
	}

	static int asInt(Object o)
	{
		if (o instanceof Number)
			return ((Number)o).intValue();
		if (o instanceof Boolean)
			return ((Boolean)o) ? 1 : 0;
		if (o instanceof String)
			return norian.math.Integer.parse((String)o);
		return 0;
	}
}
