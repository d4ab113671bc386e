/*
 * Keeps one shared Specialization, created on first getApplication call unless set() supplied one
 * earlier, and loads the preferences file after logging its name.
 */
package ixraren.chs;

import ixraren.util.Debug;
import ixraren.util.Preferences;

public class Specialization
	{
	static Specialization specApplication = null;
	public static void set(Specialization s) {specApplication = s;}
	public static Specialization getApplication()
		{
		if (specApplication == null)
			specApplication = new Specialization();
		return specApplication;
		}
	public void loadPreferences()
		{
		Debug.log("Loading preferences file " + Preferences.getFileName());
		Preferences.load();
		}
	}
