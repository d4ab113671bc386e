// Replacement written from this project's callers (the original library is not available).
package norian.json;

import java.math.BigDecimal;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;

/**
 * A JSON object: keys in the order they were set or read. getJSON writes it as compact JSON
 * text; the String constructor reads such text. Getters give null (or 0 / false) for a key that
 * is absent.
 */
public class JObject
{
	final LinkedHashMap<String, Object> h = new LinkedHashMap<String, Object>();

	public JObject()
	{
	}

	/** The object in the JSON text str. */
	public JObject(String str) throws Exception
	{
		Object o = JSONText.parse(str);
		if (!(o instanceof JObject))
			throw new Exception("JSON text is not an object");
		h.putAll(((JObject)o).h);
	}

	void put(String strKey, Object o)
	{
		h.put(strKey, o);
	}

	public void set(String strKey, String strValue)
	{
		h.put(strKey, strValue);
	}

	public void set(String strKey, int nValue)
	{
		h.put(strKey, BigDecimal.valueOf(nValue));
	}

	public void set(String strKey, boolean bValue)
	{
		h.put(strKey, Boolean.valueOf(bValue));
	}

	/** A date is written as text, e.g. 2024-03-15T14:07:00.000-05:00 (getDateForKey reads it back); null as null. */
	public void set(String strKey, Date d)
	{
		h.put(strKey, d == null ? null : new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX").format(d));
	}

	public void set(String strKey, JObject jo)
	{
		h.put(strKey, jo);
	}

	public void set(String strKey, JArray ja)
	{
		h.put(strKey, ja);
	}

	public boolean hasKey(String strKey)
	{
		return h.containsKey(strKey);
	}

	/** The value as text (a number or boolean as written in JSON); null when absent or null. */
	public String getStringForKey(String strKey)
	{
		return JSONText.asString(h.get(strKey));
	}

	/** The value as an int; 0 when absent or not a number. */
	public int getIntegerForKey(String strKey)
	{
		return JSONText.asInt(h.get(strKey));
	}

	/** True for true, and for the texts "true", "Y" and "1". */
	public boolean getBooleanForKey(String strKey)
	{
		Object o = h.get(strKey);
		if (o instanceof Boolean)
			return (Boolean)o;
		if (o instanceof Number)
			return ((Number)o).intValue() != 0;
		if (o instanceof String)
		{
			String s = ((String)o).trim();
			return s.equalsIgnoreCase("true") || s.equalsIgnoreCase("Y") || s.equals("1");
		}
		return false;
	}

	/**
	 * The value as a date: a number is milliseconds since 1970; text may be
	 * yyyy-MM-dd'T'HH:mm:ss(.SSS)(zone), yyyy-MM-dd HH:mm:ss(.SSS), yyyy-MM-dd or MM/dd/yyyy.
	 * null when absent or unreadable.
	 */
	public Date getDateForKey(String strKey)
	{
		Object o = h.get(strKey);
		if (o instanceof Number)
			return new Date(((Number)o).longValue());
		if (!(o instanceof String))
			return null;
		String s = ((String)o).trim();
		if (s.length() == 0)
			return null;
		if (s.matches("-?\\d{10,}"))
			return new Date(Long.parseLong(s));
		String[] astrFormats = {
			"yyyy-MM-dd'T'HH:mm:ss.SSSXXX", "yyyy-MM-dd'T'HH:mm:ssXXX", "yyyy-MM-dd'T'HH:mm:ss.SSS",
			"yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd HH:mm:ss.SSS", "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd",
			"MM/dd/yyyy HH:mm:ss", "MM/dd/yyyy"};
		for (String strFormat : astrFormats)
		{
			SimpleDateFormat sdf = new SimpleDateFormat(strFormat);
			sdf.setLenient(false);
			ParsePosition pp = new ParsePosition(0);
			Date d = sdf.parse(s, pp);
			if (d != null && pp.getIndex() == s.length())
				return d;
		}
		return null;
	}

	/** The array under the key; null when absent or not an array. */
	public JArray getArrayForKey(String strKey)
	{
		Object o = h.get(strKey);
		return (o instanceof JArray) ? (JArray)o : null;
	}

	/** The int at a path of keys through nested objects, separated by '.' or '/' (e.g. "Code"); 0 when absent. */
	public int getIntegerAtPath(String strPath)
	{
		return JSONText.asInt(getAtPath(strPath));
	}

	Object getAtPath(String strPath)
	{
		Object o = this;
		for (String strKey : strPath.split("[./]"))
		{
			if (strKey.length() == 0)
				continue;
			if (!(o instanceof JObject))
				return null;
			o = ((JObject)o).h.get(strKey);
		}
		return o;
	}

	/** The object as compact JSON text. */
	public String getJSON()
	{
		StringBuilder sb = new StringBuilder();
		write(sb);
		return sb.toString();
	}

	void write(StringBuilder sb)
	{
		sb.append('{');
		boolean bFirst = true;
		for (java.util.Map.Entry<String, Object> e : h.entrySet())
		{
			if (!bFirst)
				sb.append(',');
			bFirst = false;
			JSONText.quote(sb, e.getKey());
			sb.append(':');
			JSONText.write(sb, e.getValue());
		}
		sb.append('}');
	}

	public String toString()
	{
		return getJSON();
	}
}
