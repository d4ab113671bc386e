/*
 * Replacement written from this project's callers: only the members they use.
 * Settings held as XML text (a saved search, report or layout): named string values, read from
 * and written to the text of ixraren.util.Hashtable.getXML, with helpers for Swing controls.
 */
package ixraren.util;

import javax.swing.JCheckBox;
import javax.swing.JRadioButton;
import javax.swing.text.JTextComponent;

public class PreferencesXML {
	java.util.Hashtable<String, String> hash = new java.util.Hashtable<String, String>();

	public PreferencesXML() {
	}

	/**
	 * Starts from the values in strXML; null or unreadable text starts empty.
	 */
	public PreferencesXML(String strXML) {
		Hashtable.getXML(hash, strXML);
	}

	public String getXML() {
		return Hashtable.getXML(hash);
	}

	/** A null value removes the name. */
	public void set(String strName, String strValue) {
		if (strName == null)
			return;
		if (strValue == null)
			hash.remove(strName);
		else
			hash.put(strName, strValue);
	}

	public String get(String strName) {
		return strName == null ? null : hash.get(strName);
	}

	public String get(String strName, String strDefault) {
		String str = get(strName);
		return str == null ? strDefault : str;
	}

	public void set(String strName, boolean b) {
		set(strName, b ? "Y" : "N");
	}

	/** "Y" is true and "N" false; anything else gives the default. */
	public boolean get(String strName, boolean bDefault) {
		String str = get(strName);
		if ("Y".equalsIgnoreCase(str) || "true".equalsIgnoreCase(str))
			return true;
		if ("N".equalsIgnoreCase(str) || "false".equalsIgnoreCase(str))
			return false;
		return bDefault;
	}

	public void set(String strName, JCheckBox cb) {
		set(strName, cb.isSelected());
	}

	/** A missing value leaves the box as it is. */
	public void get(String strName, JCheckBox cb) {
		cb.setSelected(get(strName, cb.isSelected()));
	}

	public void set(String strName, JRadioButton rb) {
		set(strName, rb.isSelected());
	}

	/** A missing value leaves the button as it is. */
	public void get(String strName, JRadioButton rb) {
		rb.setSelected(get(strName, rb.isSelected()));
	}

	public void set(String strName, JTextComponent tf) {
		set(strName, tf.getText());
	}

	/** A missing value leaves the text as it is. */
	public void get(String strName, JTextComponent tf) {
		String str = get(strName);
		if (str != null)
			tf.setText(str);
	}

	/** Any other control, as PreferencesObject.set(String, Object) stores it. */
	public void set(String strName, Object o) {
		set(strName, PreferencesObject.valueOf(o));
	}

	/** A missing value leaves the control as it is. */
	public void get(String strName, Object o) {
		PreferencesObject.apply(o, get(strName));
	}
}
