/*
 * Replacement written from this project's callers: only the members they use.
 * One set of preferences: string values by name, loaded from and saved through a PreferencesIO
 * (by default the name="value" file), with helpers that store the state of Swing controls and
 * window bounds. Changes since the last load are tracked so that an IO keeping rows (the
 * database) writes only those.
 */
package ixraren.util;

import java.awt.Window;
import java.util.HashSet;
import java.util.Hashtable;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JSpinner;
import javax.swing.JToggleButton;
import javax.swing.text.JTextComponent;

public class PreferencesObject {
	protected Hashtable hash = new Hashtable();
	protected HashSet hsDelete = new HashSet();
	protected Hashtable hashNew = new Hashtable();
	protected String strFileName = "preferences";
	protected PreferencesIO io = null;

	public PreferencesObject() {
	}

	public synchronized void setIO(PreferencesIO io) {
		this.io = io;
	}

	public synchronized PreferencesIO getIO() {
		if (io != null)
			return io;
		PreferencesIO ioFile = new PreferencesIO();
		ioFile.setFileName(strFileName);
		return ioFile;
	}

	public synchronized void setFileName(String strFileName) {
		this.strFileName = strFileName;
	}

	public synchronized String getFileName() {
		return strFileName;
	}

	/**
	 * Returns a copy, so changes to it do not reach the store.
	 */
	public synchronized Hashtable getHashtable() {
		return (Hashtable) hash.clone();
	}

	public synchronized void reset() {
		hash.clear();
		hsDelete.clear();
		hashNew.clear();
	}

	/**
	 * Replaces every value with what the IO holds.
	 */
	public synchronized void load() {
		reset();
		getIO().load(hash);
	}

	/**
	 * Writes the changes since the last load or save through the IO.
	 */
	public synchronized void save() {
		getIO().save((HashSet) hsDelete.clone(), (Hashtable) hashNew.clone(), (Hashtable) hash.clone());
		hsDelete.clear();
		hashNew.clear();
	}

	public synchronized void clear(String strName) {
		if (hash.remove(strName) != null)
			hsDelete.add(strName);
		hashNew.remove(strName);
	}

	/**
	 * A null value removes the name.
	 */
	public synchronized void set(String strName, String strValue) {
		if (strName == null)
			return;
		if (strValue == null) {
			clear(strName);
			return;
		}
		if (!strValue.equals(hash.get(strName))) {
			hash.put(strName, strValue);
			hashNew.put(strName, strValue);
			hsDelete.remove(strName);
		}
	}

	public synchronized String get(String strName) {
		if (strName == null)
			return null;
		Object o = hash.get(strName);
		return o == null ? null : o.toString();
	}

	public String get(String strName, String strDefault) {
		String str = get(strName);
		return str == null ? strDefault : str;
	}

	public void set(String strName, int n) {
		set(strName, Integer.toString(n));
	}

	/**
	 * A missing or non-numeric value gives the default.
	 */
	public int get(String strName, int nDefault) {
		String str = get(strName);
		if (str == null)
			return nDefault;
		try {
			return Integer.parseInt(str.trim());
		} catch (Exception ex) {
			return nDefault;
		}
	}

	public void set(String strName, double d) {
		set(strName, Double.toString(d));
	}

	public double get(String strName, double dDefault) {
		String str = get(strName);
		if (str == null)
			return dDefault;
		try {
			return Double.parseDouble(str.trim());
		} catch (Exception ex) {
			return dDefault;
		}
	}

	/**
	 * Stored as "Y" or "N".
	 */
	public void set(String strName, boolean b) {
		set(strName, b ? "Y" : "N");
	}

	/**
	 * "Y" is true and "N" false; anything else gives the default.
	 */
	public boolean get(String strName, boolean bDefault) {
		String str = get(strName);
		if (str == null)
			return bDefault;
		str = str.trim();
		if (str.equalsIgnoreCase("Y") || str.equalsIgnoreCase("true"))
			return true;
		if (str.equalsIgnoreCase("N") || str.equalsIgnoreCase("false"))
			return false;
		return bDefault;
	}

	/** Check boxes, radio buttons and toggle buttons are stored as "Y" or "N". */
	public void set(String strName, JToggleButton tb) {
		set(strName, tb.isSelected());
	}

	/** An unstored button keeps the state its screen gave it. */
	public void get(String strName, JToggleButton tb) {
		tb.setSelected(get(strName, tb.isSelected()));
	}

	public void get(String strName, JToggleButton tb, boolean bDefault) {
		tb.setSelected(get(strName, bDefault));
	}

	public void set(String strName, JCheckBox cb) {
		set(strName, cb.isSelected());
	}

	public void get(String strName, JCheckBox cb) {
		cb.setSelected(get(strName, cb.isSelected()));
	}

	public void get(String strName, JCheckBox cb, boolean bDefault) {
		cb.setSelected(get(strName, bDefault));
	}

	/** The selected item's text; no selection removes the name. */
	public void set(String strName, JComboBox cmb) {
		Object o = cmb.getSelectedItem();
		set(strName, o == null ? null : o.toString());
	}

	/** Selects the item whose text matches; otherwise the selection is unchanged. */
	public void get(String strName, JComboBox cmb) {
		String str = get(strName);
		if (str == null)
			return;
		for (int nIndex = 0; nIndex < cmb.getItemCount(); nIndex++) {
			Object o = cmb.getItemAt(nIndex);
			if (o != null && o.toString().equals(str)) {
				cmb.setSelectedIndex(nIndex);
				return;
			}
		}
	}

	/** A spinner holding a number is stored as an integer. */
	public void set(String strName, JSpinner spin) {
		Object o = spin.getValue();
		if (o instanceof Number)
			set(strName, ((Number) o).intValue());
		else
			set(strName, o == null ? null : o.toString());
	}

	public void get(String strName, JSpinner spin, int nDefault) {
		try {
			spin.setValue(Integer.valueOf(get(strName, nDefault)));
		} catch (IllegalArgumentException ex) {
			// the value is outside the spinner's model
		}
	}

	/**
	 * A window's bounds as four integers: the name plus ".Width", ".Height", ".X" and ".Y".
	 */
	public void set(String strName, Window w) {
		set(strName + ".Width", w.getWidth());
		set(strName + ".Height", w.getHeight());
		set(strName + ".X", w.getX());
		set(strName + ".Y", w.getY());
	}

	/**
	 * Restores the bounds stored by set; missing values keep the window's current ones.
	 */
	public void get(String strName, Window w) {
		w.setSize(get(strName + ".Width", w.getWidth()), get(strName + ".Height", w.getHeight()));
		w.setLocation(get(strName + ".X", w.getX()), get(strName + ".Y", w.getY()));
	}

	/**
	 * Any other control: its value as text, found by its kind (buttons "Y"/"N", combo boxes the
	 * selected item, text components the text, spinners the number) or, for composite controls,
	 * through their getValueFrom/getValueTo pair ("from:to"), their getValue/setValue(String),
	 * or the combo box or text field they wrap (getCMB, getTF). Null when none applies.
	 */
	static String valueOf(Object o) {
		try {
			if (o == null)
				return null;
			if (o instanceof Boolean)
				return ((Boolean) o).booleanValue() ? "Y" : "N";
			if (o instanceof Number || o instanceof CharSequence)
				return o.toString();
			if (o instanceof JToggleButton)
				return ((JToggleButton) o).isSelected() ? "Y" : "N";
			if (o instanceof JComboBox) {
				Object oSel = ((JComboBox) o).getSelectedItem();
				return oSel == null ? null : oSel.toString();
			}
			if (o instanceof JTextComponent)
				return ((JTextComponent) o).getText();
			if (o instanceof JSpinner) {
				Object oV = ((JSpinner) o).getValue();
				return oV instanceof Number ? Integer.toString(((Number) oV).intValue()) : String.valueOf(oV);
			}
			Class<?> c = o.getClass();
			java.lang.reflect.Method mFrom = method(c, "getValueFrom");
			java.lang.reflect.Method mTo = method(c, "getValueTo");
			if (mFrom != null && mTo != null && method(c, "setValue", String.class, String.class) != null) {
				Object oFrom = mFrom.invoke(o);
				Object oTo = mTo.invoke(o);
				return (oFrom == null ? "" : oFrom) + ":" + (oTo == null ? "" : oTo);
			}
			java.lang.reflect.Method mGet = method(c, "getValue");
			if (mGet != null && method(c, "setValue", String.class) != null) {
				Object oV = mGet.invoke(o);
				return oV == null ? null : oV.toString();
			}
			for (String strWrapped : new String[] { "getCMB", "getTF", "getTextField" }) {
				java.lang.reflect.Method m = method(c, strWrapped);
				if (m != null)
					return valueOf(m.invoke(o));
			}
		} catch (Exception ex) {
			Debug.log(ex);
		}
		return null;
	}

	/**
	 * Puts a value written by valueOf back into the control; null leaves it as it is.
	 */
	static void apply(Object o, String str) {
		if (o == null || str == null)
			return;
		try {
			if (o instanceof JToggleButton) {
				((JToggleButton) o).setSelected(str.equalsIgnoreCase("Y") || str.equalsIgnoreCase("true"));
				return;
			}
			if (o instanceof JComboBox) {
				JComboBox cmb = (JComboBox) o;
				for (int nIndex = 0; nIndex < cmb.getItemCount(); nIndex++) {
					Object oItem = cmb.getItemAt(nIndex);
					if (oItem != null && oItem.toString().equals(str)) {
						cmb.setSelectedIndex(nIndex);
						return;
					}
				}
				if (cmb.isEditable())
					cmb.setSelectedItem(str);
				return;
			}
			if (o instanceof JTextComponent) {
				((JTextComponent) o).setText(str);
				return;
			}
			if (o instanceof JSpinner) {
				((JSpinner) o).setValue(Integer.valueOf(str.trim()));
				return;
			}
			Class<?> c = o.getClass();
			java.lang.reflect.Method mSet2 = method(c, "setValue", String.class, String.class);
			if (mSet2 != null && method(c, "getValueFrom") != null) {
				int n = str.indexOf(':');
				String strFrom = n < 0 ? str : str.substring(0, n);
				String strTo = n < 0 ? "" : str.substring(n + 1);
				mSet2.invoke(o, strFrom.length() == 0 ? null : strFrom, strTo.length() == 0 ? null : strTo);
				return;
			}
			java.lang.reflect.Method mSet = method(c, "setValue", String.class);
			if (mSet != null && method(c, "getValue") != null) {
				mSet.invoke(o, str);
				return;
			}
			for (String strWrapped : new String[] { "getCMB", "getTF", "getTextField" }) {
				java.lang.reflect.Method m = method(c, strWrapped);
				if (m != null) {
					apply(m.invoke(o), str);
					return;
				}
			}
		} catch (Exception ex) {
			Debug.log(ex);
		}
	}

	static java.lang.reflect.Method method(Class<?> c, String strName, Class<?>... params) {
		try {
			java.lang.reflect.Method m = c.getMethod(strName, params);
			return m.getReturnType() == void.class && strName.startsWith("get") ? null : m;
		} catch (NoSuchMethodException ex) {
			return null;
		}
	}

	/**
	 * Stores any other control's value (see valueOf); a control with no value removes the name.
	 */
	public void set(String strName, Object o) {
		set(strName, valueOf(o));
	}

	/**
	 * Restores a value stored by set(String, Object); a missing value leaves the control as it
	 * is.
	 */
	public void get(String strName, Object o) {
		apply(o, get(strName));
	}
}
