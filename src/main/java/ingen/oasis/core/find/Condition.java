package ingen.oasis.core.find;

import ixraren.sql.DBObject;
import ixraren.util.StringExtras;

import javax.swing.JPanel;

/**
 * Base for one search field. Subclasses supply the widget and override getValue, since the base
 * getValue always returns null and would yield no query.
 */
public class Condition extends JPanel {
	String strPattern;
	String strCaption;
	Join join = null;
	/**
	 * Create a condition
	 */
	public Condition() {
		setOpaque(false);
	}	
	/**
	 * Set the search pattern
	 *
	 * $T - table alias
	 * $V - value
	 * $L - Like value
	 * $WCL - Like value, but using real wildcards and not *
	 */
	public void setPattern(String pattern) {
		strPattern = pattern;
	}
	/**
	 * Get the search pattern
	 */
	public String getField() {
		return strPattern;
	}
	/**
	 * Set the caption of the condition field
	 */
	public void setCaption(String caption) {
		strCaption = caption;
	}	
	/**
	 * Get the caption of the condition field
	 */
	public String getCaption() {
		return strCaption;
	}	
	/**
	 * Set the value of the condition field
	 */
	public void setValue(String value) {		
	}	
	/**
	 * Get the value of the condition field
	 */
	public String getValue() {
		return null;
	}		
	public Join getJoin() {
		return join;
	}
	public void setJoin(Join join) {
		this.join = join;
	}
	/**
	 * Returns null when the value is blank, so this field adds no condition. Example: value "ab*c"
	 * puts a quoted "ab%c%" for $L, a quoted "ab%c" for $WCL and a quoted "ab*c" for $V.
	 */
	public String getQuery(String strAlias) {		
		String strQuery = null;		
		String strValue = getValue();		
		if (!StringExtras.isBlankNULL(strValue)) {
			String strSoftLike = getConditionSoftLikeValue(strValue);
			String strWildCardLike = getConditionWildCardLikeValue(strValue);
			strQuery = StringExtras.replaceAll(strPattern, "$T", strAlias);
			strQuery = StringExtras.replaceAll(strQuery, "$WCL", DBObject.quote(strWildCardLike));
			strQuery = StringExtras.replaceAll(strQuery, "$L", DBObject.quote(strSoftLike));
			strQuery = StringExtras.replaceAll(strQuery, "$V", DBObject.quote(strValue));
			return strQuery;
		}		
		return strQuery;
	}
	/**
		We convert * to % and append % to the end
	*/
	public String getConditionSoftLikeValue(String strValue) {
		// "A*B" becomes "A%B%", so it is always a prefix match.
		return strValue.replace('*', '%') + "%";
	}
	/**
	 We use only * wildcards as %'s
	*/
	public String getConditionWildCardLikeValue(String strValue) {
		// "A*B" becomes "A%B" with no trailing %, so it matches exactly unless the user typed *.
		return strValue.replace('*', '%');
	}
	public String getVisual() {
		String strQuery = null;		
		String strCaption = getCaption();
		String strValue = getValue();
		if (strCaption != null && !StringExtras.isBlankNULL(strValue)) {
			// List values lose their tags: "<ITEM>a</ITEM><ITEM>b</ITEM>" shows as "a, b, ".
			strValue = StringExtras.replaceAll(strValue, "<ITEM>", "");
			strValue = StringExtras.replaceAll(strValue, "</ITEM>", ", ");			
			strQuery = strCaption + " = " + DBObject.quote(strValue);
		}
		return strQuery;
	}	
	public String getVisualWithNulls() {
		String strQuery = null;		
		String strCaption = getCaption();
		String strValue = getValue();
		// Unlike getVisual, a blank value is still shown.
		if (strCaption != null) {
			strValue = StringExtras.replaceAll(strValue, "<ITEM>", "");
			strValue = StringExtras.replaceAll(strValue, "</ITEM>", ", ");			
			strQuery = strCaption + " = " + DBObject.quote(strValue);
		}
		return strQuery;
	}	
}
