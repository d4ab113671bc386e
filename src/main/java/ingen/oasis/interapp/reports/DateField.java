/*
 * Base for report fields whose values are dates. Display uses the date format, sorting uses a
 * separate sort format, and non-Date values fall back to their text. Dates cannot be totalled or
 * given a quantity, and merging keeps one value rather than combining them. Splitting puts the
 * whole date into a single full-weight split. Filters use the shared value-list BasicFilter with
 * no selectable choices in the UI. Text is parsed back to dates by translateValue and
 * compareValues.
 */
package ingen.oasis.interapp.reports;

import ingen.oasis.core.MainFontAdjust;

import ixraren.chs.UserContext;
import ixraren.print.Styles;
import ixraren.sql.DBObject;

import java.awt.FlowLayout;
import java.awt.Font;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;

import javax.swing.JLabel;
import javax.swing.JPanel;

import norian.util.NString;

public abstract class DateField extends AbstractIField
{
	/*=========================================================================
	 * Members
	 */
	public static final String strNoFilterDefined="No filter values available";
	/*=========================================================================
	 * Methods
	 */		
	public String getDisplayName() { return getName(); } 
	public String getColumnName() { return getName(); }
	public Object getExampleValue() { return DBObject.getDBTime(null); }
		
	public int getDefaultJustification() { return 0; }
	public int getDefaultWidth() { return 60; }
		
	/**
	 * Non-Date values such as strings are shown as-is, so a BasicFilter compares dates and strings
	 * by their displayed text.
	 */
	public String formatValue(UserContext context, Object oValue) throws Exception
	{
		if (oValue==null) return "";
		else if (oValue instanceof Date)
		{
			return Styles.getInstance().DFormat((Date)oValue);
		}
		else return String.valueOf(oValue);
	}
	public String formatShortValue(UserContext context, Object oValue) throws Exception
	{ return formatValue(context,oValue); }
	/**
	 * Sorting uses a separate sort format instead of the display format, so display changes do not
	 * alter ordering.
	 */
	public String formatSortValue(UserContext context, Object oValue) throws Exception
	{
		if (oValue==null) return "";
		else if (oValue instanceof Date)
		{
			return Styles.getInstance().SDFormat((Date)oValue);
		}
		else return String.valueOf(oValue);
	}
	/**
	 * Not totalable, so add always throws.
	 */
	public boolean isTotalable() { return false; }
	public Object add(Object oValue1, Object oValue2) { throw new UnsupportedOperationException("Can't total values for field "+getName()); }
	/**
	 * Keeps the first non-blank value. When both are set, the first wins even if they differ.
	 * A null value counts as blank text.
	 */
	public Object merge(Object oValue1, Object oValue2)
	{
		String strValue1=(oValue1==null) ? "" : String.valueOf(oValue1);
		String strValue2=(oValue2==null) ? "" : String.valueOf(oValue2);
		// Blankness is judged on String.valueOf text, so a non-null object whose text is blank
		// counts as blank. The equal-values branch returns the same value as the final branch.
		if (NString.blank(strValue1) && NString.blank(strValue2)) return oValue1;
		else if (NString.blank(strValue1)) return oValue2;
		else if (NString.blank(strValue2)) return oValue1;
		else if (NString.equals(strValue1,strValue2)) return oValue1;
		else return oValue1;
	}
	/**
	 * Dates carry no quantity, so any call throws.
	 */
	public BigDecimal getQuantity(Object oSource) { throw new UnsupportedOperationException("Quantity is not associated with values for field "+getName()); }
	public boolean canSplit() { return true; }
	public boolean canGroup() { return false; }
		
	/**
	 * A date is not divided: it yields one PercentageSplit at 1.0 carrying the transaction's own
	 * value, and getSplitValue passes values through unchanged. The overload with a parent split
	 * ignores that split.
	 */
	public ISplit[] getSplitList(UserContext context, Object oTransaction) throws Exception
	{
		PercentageSplit split = new PercentageSplit(this,getValue(context,oTransaction));
		double percentage = 1.0;
		split.setPercentage(percentage);
		ISplit[] arrISplits = new ISplit[1];
		arrISplits[0]=split;
		return arrISplits;
	}
		
	public ISplit[] getSplitList(UserContext context, Object oTransaction, ISplit parentSplit) throws Exception
	{
		return getSplitList(context,oTransaction);
	}
		
	public Object getSplitValue(UserContext context, Object oTransaction, Object oValue, ISplit split) throws Exception
	{
		return oValue;
	}
	/**
	 * Filters use the shared value-list BasicFilter, matching on the text from formatValue.
	 */
	public IFilter getFilter(UserContext context, ArrayList al) throws Exception
	{
		return new BasicFilter(context,this,al,null);
	}
	public JPanel getFilterPanel(UserContext context, ArrayList al) throws Exception
	{
		JPanel pnl = new JPanel();
		pnl.setLayout(new FlowLayout(FlowLayout.LEFT));
		JLabel lblFieldName = new JLabel();
		lblFieldName.setFont(new Font("SansSerif", Font.BOLD, 12+MainFontAdjust.getMainFontAdjust()));
		lblFieldName.setText(getName()+": ");
		JLabel lbl = new JLabel();
		lbl.setText("No filter available for this field");
		pnl.add(lblFieldName);
		pnl.add(lbl);
		return pnl;
	}
	public ArrayList getFilterList(UserContext context, JPanel pnl) throws Exception
	{
		ArrayList<Object> al = new ArrayList<Object>();
		al.add(strNoFilterDefined);
		return al;
	}
	public String getVisualFilter(UserContext context, JPanel pnl) throws Exception
	{
		return getName()+"  No filter selected";
	}
	public String setSavedFilterValue(UserContext context, Object oVal) throws Exception
	{ return formatValue(context,oVal); }
	
	public Object getSavedFilterValue(UserContext context, String strVal) throws Exception
	{ return translateValue(strVal);  }
	
	public boolean evaluatesFilter() { return false; }
	public boolean isInFilter(UserContext context, Object oValue, ArrayList alValues) { return false;}
	public String getSpecializedHint() { return "ssf=date"; }
	public boolean evaluatesSplit() { return false; }
	public String getReportSectionType() { return ""; }
	public int getSpecialFont() { return -1; }
	
	/**
	 * Both arguments are cast to String, so non-text input throws ClassCastException. Every branch
	 * that returns a date parses oValue2, and oValue1 never contributes to the result. A blank
	 * oValue2 gives null.
	 */
	public Object compareValues(Object oValue1, Object oValue2 )
	{
		Date date = null;
		if (NString.blank((String)oValue1) && NString.blank((String)oValue2)) return date;
		else if (NString.blank((String)oValue1))
		{
			date = Styles.getInstance().DParse( (String)oValue2 );
			return date;
		}
		else if (NString.blank((String)oValue2)) return date;
		else if (NString.equals((String)oValue1,(String)oValue2))
			{
			date = Styles.getInstance().DParse( (String)oValue2 );
			return date;
			}
		else 
		{
			date = Styles.getInstance().DParse( (String)oValue2 );
			return date;
		}
	}
	/**
	 * Blank text gives null, and anything else is parsed with the display date format; non-String
	 * input throws ClassCastException on the cast.
	 */
	public Object translateValue(Object oValue)
	{
		Date date = null;
		if (NString.blank((String)oValue))
		{
			return date;
		}
		date = Styles.getInstance().DParse((String)oValue); 
		return date;
	}
	public boolean isInternalUseOnly() { return false; }

}//class DateField
