/*
 * Base for report fields whose values are Currency amounts. Display formatting uses the currency
 * symbol, while sorting converts to the default currency. Totals and merges add amounts together.
 * Splitting and grouping are refused, and the filter UI offers no choices. compareValues returns
 * the second value minus the first, and it accepts Currency or parseable strings. getQuantity
 * derives a row's effective quantity for quote rows.
 */
package ingen.oasis.interapp.reports;

import ingen.oasis.core.MainFontAdjust;
import ingen.oasis.interapp.quotes.IQuoteTransactionSetRow;

import ixraren.chs.UserContext;
import ixraren.chs.orders.CHSC_POLINE_DELTA;
import ixraren.math.BDMath;
import ixraren.math.Currency;
import ixraren.print.Styles;

import java.awt.FlowLayout;
import java.awt.Font;
import java.math.BigDecimal;
import java.util.ArrayList;

import javax.swing.JLabel;
import javax.swing.JPanel;

public abstract class CurrencyField extends AbstractIField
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
	public Object getExampleValue() { return new Currency(new BigDecimal(100)); }
		
	public int getDefaultJustification() { return 1; }
	public int getDefaultWidth() { return 55; }
		
	/**
	 * Null and non-Currency values both format as "", so in a BasicFilter they all match the same
	 * empty entry.
	 */
	public String formatValue(UserContext context, Object oValue) throws Exception
	{
		if (oValue==null) return "";
		else if (oValue instanceof Currency)
		{
			Currency c=(Currency)oValue;
			return c.formatSymbol();
		}
		else return "";
	}
	public String formatShortValue(UserContext context, Object oValue) throws Exception
	{
		if (oValue==null) return "";
		else if (oValue instanceof Currency)
		{
			Currency c=(Currency)oValue;
			return c.formatSymbol();
		}
		else return "";
	}
	/**
	 * Unlike formatValue, sorting uses the amount in the default currency, and non-Currency values
	 * fall back to their String.valueOf text.
	 */
	public String formatSortValue(UserContext context, Object oValue) throws Exception
	{
		if (oValue==null) return "";
		else if (oValue instanceof Currency)
		{
			Currency c=(Currency)oValue;
			BigDecimal bd=c.get(Currency.getDefaultCurrency());
			return Styles.getInstance().CFormat(bd);
		}
		else return String.valueOf(oValue);
	}

	/**
	 * Both arguments are cast without a check, so a non-Currency argument throws
	 * ClassCastException. If one side is null, the other is returned as the same object; if both
	 * are null, the result is null. Otherwise the sum is built in a fresh Currency.
	 */
	public Object add(Object o1, Object o2)
	{
		Currency c1=(Currency)o1;
		Currency c2=(Currency)o2;
		if (c1==null) return c2;
		else if (c2==null) return c1;
		else
		{
			Currency cc = new Currency();
			cc.add(c1);
			cc.add(c2);
			return cc;
		}
	}
	/**
	 * Merging rows therefore sums their amounts.
	 */
	public Object merge(Object o1, Object o2) { return add(o1,o2); }
	public boolean canSplit() { return false; }
	public boolean canGroup() { return false; }
	
	/**
	 * canSplit is false, so this always throws; the three-argument overload ignores the parent
	 * split and throws the same way.
	 */
	public  ISplit[] getSplitList(UserContext context, Object oTransaction)	throws Exception
	{
		throw new UnsupportedOperationException("Can't split values for field "+getName());
	}
	
	public  ISplit[] getSplitList(UserContext context, Object oTransaction, ISplit parentSplit) throws Exception
	{
		return getSplitList(context, oTransaction);
	}
				
	/**
	 * Position delta rows give null. A null value gives a Currency with a null amount. A
	 * BigDecimal is wrapped and passed once more through this method. A Currency under a
	 * PercentageSplit is scaled by getPercentOf, and under a ValueSplit the split computes the
	 * value. Other split types or value types throw.
	 */
	public Object getSplitValue(UserContext context, Object oTransaction, Object oValue, ISplit split) throws Exception
	{
		if (oTransaction instanceof CHSC_POLINE_DELTA)
		{
			return null;
		}
		else
		{
			Currency curVal=null;
			if (oValue==null)
			{
				BigDecimal bd=null;
				curVal = new Currency(bd);
			}
			else  if (oValue instanceof BigDecimal) curVal = (Currency)getSplitValue(context, oTransaction, new Currency((BigDecimal)oValue), split);
				else if (oValue instanceof Currency)
				{
					curVal = (Currency)oValue;
					if (split instanceof PercentageSplit)
					{
						PercentageSplit pSplit = (PercentageSplit)split;
						curVal = curVal.getPercentOf(pSplit.getPercentage());
					}
					else if (split instanceof ValueSplit)
					{
						ValueSplit vs = (ValueSplit)split;
						curVal=(Currency)vs.getSplitValue(context,this,oTransaction,oValue,split);
					}
					else throw new UnsupportedOperationException("Requested split operation not supported");
				}
				else throw new UnsupportedOperationException("Requested value to split not supported");
			return curVal;
		}
	}
	/**
	 * Only quote rows yield a quantity. Kit components, kit lamps and accessories are multiplied
	 * by their kit's quantity; for example, a kit quantity of 3 and a row quantity of 2 give 6.
	 * The result is null when the row has no kit. A plain part uses its own quantity, and any
	 * other source gives null.
	 */
	public BigDecimal getQuantity(Object oSource)
	{
		BigDecimal bdQty = null;
		if (oSource instanceof IQuoteTransactionSetRow)
		{
			IQuoteTransactionSetRow row = (IQuoteTransactionSetRow)oSource;
			if (row.isKitComponentOnly() || row.isKitComponentOrLamp(true) || row.isAcc())
			{
				IQuoteTransactionSetRow kit = row.getKit();
				if (kit!=null)
				{
					bdQty = BDMath.multiply(kit.getQuantity(),row.getQuantity());
				}
			}
			else if (row.isPart())
			{
				bdQty = row.getQuantity();
			}
		}
		return bdQty;
	}
	/**
	 * Built with no SQL template, so this filter is evaluated only in memory through isSelected.
	 */
	public IFilter getFilter(UserContext context, ArrayList al) throws Exception
	{
		return new BasicFilter(context,this,al,null);
	}
	/**
	 * The panel has only a bold name label and fixed text, with no input controls; its font size
	 * follows the application's main font adjustment.
	 */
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
	/**
	 * Returns a single placeholder string rather than real filter values.
	 */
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
	/**
	 * A saved filter round-trips through text: saving formats with the currency symbol, and
	 * loading parses it back with translateValue.
	 */
	public String setSavedFilterValue(UserContext context, Object oVal) throws Exception
	{ return formatValue(context,oVal); }
	
	public Object getSavedFilterValue(UserContext context, String strVal) throws Exception
	{ return translateValue(strVal); }
	
	public boolean evaluatesFilter() { return false; }
	public boolean isInFilter(UserContext context, Object oValue, ArrayList alValues) { return false;}
	public String getSpecializedHint() { return ""; }
	public boolean evaluatesSplit() { return false; }
	public String getReportSectionType() { return ""; }
	public int getSpecialFont() { return -1; }
	
	/**
	 * Returns oValue2 minus oValue1 as Currency. If both are null, the result has a null amount.
	 * If only oValue1 is null, oValue2 is returned as given or parsed from text. If only oValue2
	 * is null, the result is zero minus oValue1, so 10 gives -10. For example, "10" and a Currency
	 * of 25 give 15. Values that are neither Currency nor String count as a null amount.
	 */
	public Object compareValues(Object oValue1, Object oValue2 )
{
	if (oValue1==null && oValue2==null)
	{
		BigDecimal bd = null;
		return new Currency(bd);
	}
	if (oValue1==null)
	{
		if(oValue2 instanceof Currency)
		{
			return oValue2;
		}
		else if (oValue2 instanceof String)
			{
			BigDecimal bd = Currency.parseString((String)oValue2);
			return new Currency(bd);
			}
		else
		{
			BigDecimal bd=null;
			return new Currency(bd);
		}			
	}//oValue1 is null
	if (oValue2==null)
	{
		Currency curValue2 = new Currency(BigDecimal.ZERO);
		if(oValue1 instanceof Currency)
		{
			curValue2.subtract((Currency)oValue1);
			return curValue2;
		}
		else if (oValue1 instanceof String)
		{
			BigDecimal bd = Currency.parseString((String)oValue1);
			curValue2.subtract(new Currency(bd));
			return curValue2;
		}
		else
		{
			BigDecimal bd=null;
			return new Currency(bd);
		}
	}//else if oValue2 is null
	Currency curValue1 ;
	Currency curValue2 ;
	BigDecimal bd=null;
	curValue1 = new Currency(bd);
	curValue2 = new Currency(bd);
	
	
	if(oValue1 instanceof Currency)
	{
		curValue1 = (Currency)oValue1;
	}
	else if (oValue1 instanceof String)
		{
		bd=Currency.parseString((String)oValue1);
		curValue1 = new Currency(bd);
		}
	else
		{
		bd=null;
		curValue1 = new Currency(bd);
		}
	if(oValue2 instanceof Currency)
	{
		// Copying oValue2 into a new Currency means the in-place subtract below changes the copy,
		// not the caller's object.
		curValue2 = new Currency();
		curValue2.add((Currency)oValue2);
	}
	else if (oValue2 instanceof String)
		{
		bd=Currency.parseString((String)oValue2);
		curValue2 = new Currency(bd);
		}
	else
		{
		bd=null;
		curValue2 = new Currency(bd);
		}
	curValue2.subtract(curValue1);
	return curValue2;
}
/**
 * Null gives a Currency with a null amount. Any other value is cast to String, so non-text input
 * throws ClassCastException.
 */
public Object translateValue(Object oValue)
{
	if (oValue==null)
	{
		BigDecimal bd=null;
		return new Currency(bd);
	}
	BigDecimal bd = Currency.parseString((String)oValue);
	return new Currency(bd);
}
public boolean isInternalUseOnly() { return false; }
}//class CurrencyField
