/*
 * Keeps a contact's preferences for one session and area, keyed by database ID, contact ID,
 * session ID and area name, in a map filled by reload. Reads come only from that map. Each dirty
 * set is saved and committed in a new transaction. If that save throws SQLException, set reloads
 * the rows from the database, applies the value to the refreshed row, and saves once more in the
 * same transaction. Typed overloads store strings, with booleans as "Y" or "N". setWM and getWM do
 * nothing.
 */
package ingen.oasis.core.preferences;

import ixraren.chs.UserContext;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;

import norian.pref.IArea;

public class ContactSessionArea implements IArea {

	UserContext									context;
	String										strDBID;
	int											nContactID;
	int											nSessionID;
	String										strArea;
	HashMap<String, OSW_SESSION_CONTACT_PREFERENCES>	h = new HashMap<>();

	public ContactSessionArea(UserContext context, String strDBID, int nContactID, int nSessionID, String strArea)
		throws Exception
	{
		this.context = context;
		this.strDBID = strDBID;
		this.nContactID = nContactID;
		this.nSessionID = nSessionID;
		this.strArea = strArea;

		reload();
	}
	
	/**
	 * Final, so a subclass cannot change this method while the constructor is calling it. Rows
	 * read from the database replace the map entries with the same name. Keys that exist only in
	 * the map are kept, because the map is never cleared.
	 */
	final void reload() throws Exception {
		try (UserContext contextT = context.startTransaction()) {
			ArrayList<OSW_SESSION_CONTACT_PREFERENCES> al =
				OSW_SESSION_CONTACT_PREFERENCES.getSessionPrefrerences(contextT.getAnyConnection(), strDBID, nContactID, nSessionID, strArea);
	
			for (OSW_SESSION_CONTACT_PREFERENCES p : al) {
				h.put(p.getVarName(), p);
			}
		}
	}

	public void set(String strKey, String strValue) throws Exception {
		OSW_SESSION_CONTACT_PREFERENCES p = h.get(strKey);
		if (p == null) {
			p = new OSW_SESSION_CONTACT_PREFERENCES(strDBID, nContactID, nSessionID, strArea, strKey);
			h.put(strKey, p);
		}
		p.setVarValue(strValue);
		if (p.isDirty()) {
			try (UserContext contextT = context.startTransaction()) {
				try {
					p.save(contextT.getAnyConnection());
					contextT.commit();
				} catch (SQLException ex) {
					// Reload from the database and retry the save once
					reload();
					// After reload this returns either the fresh database row or, for a key never
					// stored, the same local object put in the map above, so p is not null here.
					p = h.get(strKey);
					p.setVarValue(strValue);
					// The retry runs only once. A second failure propagates, and commit is
					// skipped.
					p.save(contextT.getAnyConnection());
					contextT.commit();
				}
			}
		}
	}

	public String get(String strKey, String strDefault) throws Exception {
		OSW_SESSION_CONTACT_PREFERENCES p = h.get(strKey);
		// A stored null value comes back as null, not as the default.
		return p == null ? strDefault : p.getVarValue();
	}

	@Override
	public void set(String strKey, int nValue) throws Exception {
		set(strKey, nValue + "");
	}

	@Override
	public int get(String strKey, int nDefault) throws Exception {
		return norian.math.Integer.parse(get(strKey, nDefault + ""));
	}

	public void set(String strKey, long nValue) throws Exception {
		set(strKey, nValue + "");
	}

	public long get(String strKey, long nDefault) throws Exception {
		try {
			// Unparsable text falls back to nDefault.
			return Long.parseLong(get(strKey, nDefault + ""));
		} catch (Exception ex) {
			return nDefault;
		}
	}
	
	public void set(String strKey, float nValue) throws Exception {
		set(strKey, nValue + "");
	}

	public float get(String strKey, float nDefault) throws Exception {
		try {
			return Float.parseFloat(get(strKey, nDefault + ""));
		} catch (Exception ex) {
			return nDefault;
		}
	}

	public void set(String strKey, boolean bValue) throws Exception {
		set(strKey, (bValue ? "Y" : "N"));
	}

	@Override
	public boolean get(String strKey, boolean b) throws Exception {
		String str = get(strKey, (b ? "Y" : "N"));
		// Only an exact "Y" is true; for example, "N", "y" or null give false.
		return ((str != null) && str.equals("Y"));
	}
	
	public void setWM(String str, Object o) throws Exception {
	}

	public void getWM(String str, Object o) throws Exception {
	}
}
