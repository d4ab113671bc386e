/*
 * Replacement written from this project's callers: options of a new connection (the names the
 * server shows for it).
 */
package norian.sql;

public class RawConnect_options
{
	String strApplicationName;
	String strConnectionName;

	public void setApplicationName(String str)
	{
		strApplicationName = str;
	}

	public String getApplicationName()
	{
		return strConnectionName == null ? strApplicationName : strApplicationName == null ? strConnectionName : strApplicationName + " - " + strConnectionName;
	}

	public void setConnectionName(String str)
	{
		strConnectionName = str;
	}

}
