/*
 * Replacement written from this project's callers: only the members they use.
 * The program's preferences: one process-wide PreferencesObject. Until setIO names another
 * place, they are kept in the name="value" file set by setFileName (the file the boot loader's
 * Preferences also reads).
 */
package ixraren.util;

import java.awt.Window;
import java.util.Hashtable;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JSpinner;
import javax.swing.JToggleButton;

public class Preferences {
	static PreferencesObject prefs = new PreferencesObject();

	public static void setIO(PreferencesIO io) {
		prefs.setIO(io);
	}

	public static PreferencesIO getIO() {
		return prefs.getIO();
	}

	public static void setFileName(String strFileName) {
		prefs.setFileName(strFileName);
	}

	public static String getFileName() {
		return prefs.getFileName();
	}

	public static Hashtable getHashtable() {
		return prefs.getHashtable();
	}

	public static void reset() {
		prefs.reset();
	}

	public static void load() {
		prefs.load();
	}

	public static void save() {
		prefs.save();
	}

	public static void clear(String strName) {
		prefs.clear(strName);
	}

	public static void set(String strName, String strValue) {
		prefs.set(strName, strValue);
	}

	public static String get(String strName) {
		return prefs.get(strName);
	}

	public static String get(String strName, String strDefault) {
		return prefs.get(strName, strDefault);
	}

	public static void set(String strName, int n) {
		prefs.set(strName, n);
	}

	public static int get(String strName, int nDefault) {
		return prefs.get(strName, nDefault);
	}

	public static void set(String strName, double d) {
		prefs.set(strName, d);
	}

	public static double get(String strName, double dDefault) {
		return prefs.get(strName, dDefault);
	}

	public static void set(String strName, boolean b) {
		prefs.set(strName, b);
	}

	public static boolean get(String strName, boolean bDefault) {
		return prefs.get(strName, bDefault);
	}

	public static void set(String strName, JToggleButton tb) {
		prefs.set(strName, tb);
	}

	public static void get(String strName, JToggleButton tb) {
		prefs.get(strName, tb);
	}

	public static void get(String strName, JToggleButton tb, boolean bDefault) {
		prefs.get(strName, tb, bDefault);
	}

	public static void set(String strName, JCheckBox cb) {
		prefs.set(strName, cb);
	}

	public static void get(String strName, JCheckBox cb) {
		prefs.get(strName, cb);
	}

	public static void get(String strName, JCheckBox cb, boolean bDefault) {
		prefs.get(strName, cb, bDefault);
	}

	public static void set(String strName, JComboBox cmb) {
		prefs.set(strName, cmb);
	}

	public static void get(String strName, JComboBox cmb) {
		prefs.get(strName, cmb);
	}

	public static void set(String strName, JSpinner spin) {
		prefs.set(strName, spin);
	}

	public static void get(String strName, JSpinner spin, int nDefault) {
		prefs.get(strName, spin, nDefault);
	}

	public static void set(String strName, Window w) {
		prefs.set(strName, w);
	}

	public static void get(String strName, Window w) {
		prefs.get(strName, w);
	}

	public static void set(String strName, Object o) {
		prefs.set(strName, o);
	}

	public static void get(String strName, Object o) {
		prefs.get(strName, o);
	}
}
