/*
 * Holds the license rows that are valid for the database's software version, keyed by tag name,
 * plus virtual keys added at runtime, and answers feature checks against both. init must run
 * before getInstance, which returns null until then.
 */
package ingen.oasis.core.session;

import ixraren.chs.CHSC_SOFTWARE;
import ixraren.chs.CHSC_SOFTWARE_LICENSES;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.HashSet;

import norian.util.NString;

public class FeatureLicenseKeys
{
	static FeatureLicenseKeys one;

	CHSC_SOFTWARE software;
	HashMap<String, CHSC_SOFTWARE_LICENSES> hm = new HashMap<>();
	HashSet<String> hsVirtualKeys = new HashSet<>();
	
	public static void init(Connection conn) throws SQLException
	{
		if (one == null)
		{
			// have them boot up in usable state
			one = new FeatureLicenseKeys(conn);
		}
	}
	
	public static FeatureLicenseKeys getInstance()
	{
		return one;
	}
	
	private FeatureLicenseKeys(Connection conn) throws SQLException
	{
		software = CHSC_SOFTWARE.getVersion(conn);
		for (CHSC_SOFTWARE_LICENSES l : CHSC_SOFTWARE_LICENSES.getAllRows(conn))
		{
			if (l.isValid(software))
			{
				// Rows sharing a tag name replace one another, so the last valid row wins.
				hm.put(l.getTagName(), l);						
			}
		}
	}
	
	public String getDBID()
	{
		return software.getDatabaseID();
	}
	
	public String getLicensedTo()
	{
		return software.getLIC_TO();
	}
	
	public boolean haveFeatureKey(String str)
	{
		boolean b = false;
		// A NAME=VALUE query needs exactly one '=': the row's value must equal VALUE, otherwise
		// the exact string is looked up among the virtual keys. Queries such as 'A=B=C' or 'A='
		// yield false.
		if (str.contains("="))
		{
			final String[] astr = str.split("=");
			if (astr.length == 2)
			{
				CHSC_SOFTWARE_LICENSES s = hm.get(astr[0]);
				if (s != null)
					b = NString.equals(s.getTagValue(), astr[1]);
				if (!b)
					b = hsVirtualKeys.contains(str);
			}
		}
		else
		{
			CHSC_SOFTWARE_LICENSES s = hm.get(str);
			if (s != null)
				b = true;
			else
				b = hsVirtualKeys.contains(str);
		}
		return b;
	}
	
	public void addVirtualFeatureKey(String str)
	{
		// Adding 'X=Y' also registers 'X', so both haveFeatureKey("X") and haveFeatureKey("X=Y")
		// succeed.
		final String[] astr = str.split("=");
		if (astr.length == 2)
		{
			hsVirtualKeys.add(astr[0]);
		}
		hsVirtualKeys.add(str);
	}
	
	public String getTagValue(String str)
	{
		String strR = null;
		CHSC_SOFTWARE_LICENSES l = hm.get(str);
		if (l != null)
			strR = l.getTagValue();
		return strR;
	}
	
	public Integer getLicencseNumber(String str)
	{
		Integer i = null;
		CHSC_SOFTWARE_LICENSES l = hm.get(str);
		if (l != null)
			i = l.getLicenseNumber();
		return i;
	}
	
}
