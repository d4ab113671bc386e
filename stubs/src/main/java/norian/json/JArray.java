// Replacement written from this project's callers (the original library is not available).
package norian.json;

import java.util.ArrayList;

/** A JSON array. */
public class JArray
{
	final ArrayList<Object> al = new ArrayList<Object>();

	public JArray()
	{
	}

	void addValue(Object o)
	{
		al.add(o);
	}

	public void add(JObject jo)
	{
		al.add(jo);
	}

	public int getSize()
	{
		return al.size();
	}

	public boolean isEmpty()
	{
		return al.isEmpty();
	}

	/** The entry at n when it is an object; null otherwise. */
	public JObject getObject(int n)
	{
		Object o = al.get(n);
		return (o instanceof JObject) ? (JObject)o : null;
	}

	/** The entry at n as text (a number or boolean as written in JSON). */
	public String getString(int n)
	{
		return JSONText.asString(al.get(n));
	}

	public String getJSON()
	{
		StringBuilder sb = new StringBuilder();
		write(sb);
		return sb.toString();
	}

	void write(StringBuilder sb)
	{
		sb.append('[');
		for (int i = 0; i < al.size(); i++)
		{
			if (i > 0)
				sb.append(',');
			JSONText.write(sb, al.get(i));
		}
		sb.append(']');
	}

	public String toString()
	{
		return getJSON();
	}
}
