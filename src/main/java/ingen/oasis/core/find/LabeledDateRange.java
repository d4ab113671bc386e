/*
 * A from/to date search condition built on a FromToTimeframe widget. Its value is the two ends
 * joined by a colon, and getQuery asks the widget for a date condition on the configured column,
 * measured against the database's current time, then places it into the pattern. Unlike the base
 * class, getField returns the column name rather than the pattern, and the pattern takes $C for
 * the condition and $T for the alias.
 */
package ingen.oasis.core.find;

import ixraren.chs.DBLogin;
import ixraren.chs.UserContext;
import ixraren.chs.UserLogin;
import ixraren.sql.DBObject;
import ixraren.util.StringExtras;

import java.awt.FlowLayout;
import java.sql.Connection;
import java.util.Date;

import norian.calendar.FromToTimeframe;
import norian.util.Debug;

public class LabeledDateRange extends Condition {
	String strField;
	FlowLayout flowLayout1 = new FlowLayout();
	FromToTimeframe tfField = new FromToTimeframe();
	public void setField(String field) {
		strField = field;
	}
	public String getField() {
		return strField;
	}		
	public void setTimeframe(String strFrom, String strTo) {		
		tfField.setValue(strFrom, strTo);
	}
	public void setCaption(String caption) {
		tfField.setCaption(caption);
	}
	public String getCaption() {
		return tfField.getCaption();
	}	
	public void setValue(String value) {
		// Expects "from:to"; example "a:b" sets from a and to b. Text without a colon gives one
		// part and leaves the range unchanged, and parts after the second are ignored.
		String [] strs = value.split(":");
		if (strs != null && strs.length > 1)
			tfField.setValue(strs[0], strs[1]);
	}		
	public void setValues(String from, String to) {
		tfField.setValue(from, to);
	}
	public String getValueFrom() {
		return tfField.getValueFrom();
	}
	public String getValueTo() {
		return tfField.getValueTo();
	}
	public String getValue() {
		return tfField.getValueFrom() + ":" + tfField.getValueTo();
	}
	public String getQuery(String strAlias) {
		String strQuery = null;
		// The context is opened in try-with-resources so it is closed whether or not the lookup
		// succeeds; the reference date comes from the database rather than the local clock.
		try (UserContext context = UserLogin.getContext().startTransaction()) {
			Connection conn = DBLogin.getAnyConnection();
			Date date = DBObject.getDBTime(conn);
			String strCondition = tfField.getQuery(conn, strField, date);			
			// A null from the widget means there is no range to apply, and the method returns
			// null.
			if (strCondition != null) {
				strQuery = StringExtras.replaceAll(strPattern, "$C", strCondition);
				strQuery = StringExtras.replaceAll(strQuery, "$T", strAlias);			
			}
		}
		catch (Exception ex) {
			// Any failure is logged and leaves strQuery null, so this condition drops out of the
			// search.
			Debug.getInstance().log(ex);
		}
		return strQuery;
	}	
	public LabeledDateRange() {
		try {
			jbInit();
		}
		catch(Exception e) {
			e.printStackTrace();
		}
	}
	public void requestFocus() {
		tfField.requestFocus();
	}	
	public LabeledDateRange(String strCaption, String strPattern, String strField) {
		try {
			jbInit();
			setCaption(strCaption);
			setPattern(strPattern);
			setField(strField);
		}
		catch(Exception e) {
			e.printStackTrace();
		}
	}	
	private void jbInit() throws Exception {				
		setOpaque(false);
		this.setLayout(flowLayout1);
		flowLayout1.setAlignment(FlowLayout.RIGHT);
		flowLayout1.setHgap(0);
		flowLayout1.setVgap(0);
		this.add(tfField, null);		
	}
	public String getVisual() {
		String strQuery = null;		
		String strCaption = getCaption();
		String strValue = getValue();
		if (strValue != null) {
			// Only reveal if not empty (you can save as -:-)
			if (strValue.equals("-:-") || strValue.trim().equals(":"))
				strValue = null;
		}
		// Both empty forms were turned into null above, so only a range with some content appears,
		// quoted after the caption.
		if (strCaption != null && !StringExtras.isBlankNULL(strValue)) {
			strQuery = strCaption + " = " + DBObject.quote(strValue);
		}
		return strQuery;
	}			
}
