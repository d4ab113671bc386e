/*
 * Keeps one contact's preferences for one area, keyed by database ID, contact ID and area name, in
 * a map that the constructor fills. Reads come only from that map. Each set updates the cached row
 * and, when it is dirty, saves it inside its own transaction opened from the UserContext. Values
 * are stored as strings, with booleans as "Y" or "N". Mapping whole objects is not supported here:
 * setWM and getWM do nothing.
 */
package ingen.oasis.core.preferences;

import ixraren.chs.CHSC_PREFERENCES;
import ixraren.chs.UserContext;

import java.util.ArrayList;
import java.util.HashMap;

import norian.pref.IArea;

public class ContactArea implements IArea {

	UserContext									context;
	String										strDBID;
	int											nContactID;
	String										strArea;
	HashMap<String, CHSC_CONTACT_PREFERENCES>	h = new HashMap<>();

	public ContactArea(UserContext context, String strDBID, int nContactID, String strArea)
		throws Exception
	{
		this.context = context;
		this.strDBID = strDBID;
		this.nContactID = nContactID;
		this.strArea = strArea;

		// Loads on any connection from the context without an explicit transaction or commit.
		ArrayList<CHSC_CONTACT_PREFERENCES>	al =
			CHSC_CONTACT_PREFERENCES.getSystemPrefrerences(context.getAnyConnection(), strDBID, nContactID, strArea);

		for (CHSC_CONTACT_PREFERENCES p : al)
			h.put(p.getVarName(), p);
	}

	public void set(String strKey, String strValue) throws Exception {
		CHSC_CONTACT_PREFERENCES p = h.get(strKey);
		if (p == null) {
			p = new CHSC_CONTACT_PREFERENCES(strDBID, nContactID, strArea, strKey);
			// Cached before saving, so get returns the new value even if the save fails.
			h.put(strKey, p);
		}
		p.setVarValue(strValue);
		if (p.isDirty()) {
			// The transaction context is closed by try-with-resources. If save throws, commit is
			// skipped and the exception reaches the caller.
			try (UserContext contextT = context.startTransaction()) {
				p.save(contextT.getAnyConnection());
				contextT.commit();
			}
		}
	}

	public String get(String strKey, String strDefault) throws Exception {
		// Reads come from the cached contact rows in the map.
		CHSC_CONTACT_PREFERENCES p = h.get(strKey);
		if (p == null)
			return strDefault;
		return p.getVarValue();
	}

	@Override
	public void set(String strKey, int nValue) throws Exception {
		set(strKey, nValue + "");
	}

	@Override
	public int get(String strKey, int nDefault) throws Exception {
		// The default is passed in as text, so a missing key parses back to nDefault.
		return norian.math.Integer.parse(get(strKey, nDefault + ""));
	}

	public void set(String strKey, long nValue) throws Exception {
		set(strKey, nValue + "");
	}

	public long get(String strKey, long nDefault) throws Exception {
		try {
			// Unparsable stored text gives back nDefault.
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
		// Only an exact "Y" is true.
		return ((str != null) && str.equals("Y"));
	}

	/**
	 * Does nothing, so object state is neither saved nor restored for contact areas.
	 */
	public void setWM(String str, Object o) throws Exception {
	}

	public void getWM(String str, Object o) throws Exception {
	}

}
