/*
 * Stores one user's preferences for one area as OASIS_PREFERENCES rows. The constructor loads
 * every row for the user and area into a map keyed by variable name. After that, each get reads
 * only the map. Each set creates a row object when the key is new, sets its value, and saves and
 * commits only when the row reports itself dirty. Typed overloads turn values into strings, with
 * booleans stored as "Y" or "N". setWM and getWM hand whole objects to the mapper that Preferences
 * supplies for them.
 */
package ingen.oasis.core.preferences;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;

import norian.pref.IArea;
import norian.pref.IObjectMapper;

public class Area implements IArea {

	Preferences				pref;
	String						strUserID;
	String						strArea;
	HashMap<String, OASIS_PREFERENCES>	h = new HashMap<>();

	public Area(Preferences pref, String strUserID, String strArea) throws SQLException
	{
		this.pref = pref;
		this.strUserID = strUserID;
		this.strArea = strArea;
		
		Connection						conn = pref.getConnection();
		ArrayList<OASIS_PREFERENCES>	al = OASIS_PREFERENCES.getSystemPrefrerences(conn, strUserID, strArea);
		
		for (OASIS_PREFERENCES p : al)
			h.put(p.getVarName(), p);
		
		// Commits on the shared connection so the read does not leave a transaction open.
		conn.commit();
	}

	public void set(String strKey, String strValue) throws Exception {
		OASIS_PREFERENCES p = h.get(strKey);
		if (p == null) {
			p = new OASIS_PREFERENCES(strUserID, strArea, strKey);
			// The new row goes into the map before saving, so a later get sees the value even if
			// the save throws.
			h.put(strKey, p);
		}
		p.setVarValue(strValue);
		if (p.isDirty()) {
			p.save(pref.getConnection());
			pref.getConnection().commit();
		}
	}

	public String get(String strKey, String strDefault) throws Exception {
		OASIS_PREFERENCES p = h.get(strKey);
		// A stored null value is returned as null, not as the default.
		return p == null ? strDefault : p.getVarValue(); 
	}
	
	@Override
	public void set(String strKey, int nValue) throws Exception {
		set(strKey, nValue + "");
	}

	@Override
	public int get(String strKey, int nDefault) throws Exception {
		// The default is passed in as a string, so a missing key parses back to nDefault.
		return norian.math.Integer.parse(get(strKey, nDefault + ""));
	}

	public void set(String strKey, long nValue) throws Exception {
		set(strKey, nValue + "");
	}

	public long get(String strKey, long nDefault) throws Exception {
		try {
			// A stored text that is not a number, such as "abc", falls back to nDefault.
			return Long.parseLong(get(strKey, nDefault + ""));
		}
		catch (Exception ex) {
			return nDefault;
		}
	}

	public void set(String strKey, float nValue) throws Exception {
		set(strKey, nValue + "");
	}

	public float get(String strKey, float nDefault) throws Exception {
		try {
			return Float.parseFloat(get(strKey, nDefault + ""));
		}
		catch (Exception ex) {
			return nDefault;
		}
	}

	public void set(String strKey, boolean bValue) throws Exception {
		set(strKey, (bValue ? "Y" : "N"));
	}

	@Override
	public boolean get(String strKey, boolean b) throws Exception {
		String str = get(strKey, (b ? "Y" : "N"));
		// Only an exact "Y" reads as true. For example, "y" or "true" gives false. A missing key
		// gives the encoded default.
		return ((str != null) && str.equals("Y"));
	}

	public void setWM(String str, Object o) throws Exception {
		// If Preferences has no mapper for this object's type, nothing is stored.
		IObjectMapper iom = pref.getMapper(o);
		if (iom != null)
			iom.set(this, str, o);
	}

	public void getWM(String str, Object o) throws Exception {
		IObjectMapper iom = pref.getMapper(o);
		if (iom != null)
			iom.get(this, str, o);
	}

}
