/*
 * Filters report transactions by a list of allowed values held as formatted text. The constructor
 * runs each raw value through the field's formatValue. isSelected formats the transaction's value
 * the same way and tests membership, so a match depends on both sides formatting identically. An
 * optional SQL template is returned with "$T" replaced by the caller's table alias.
 */
package ingen.oasis.interapp.reports;

import ixraren.chs.UserContext;
import ixraren.util.StringExtras;

import java.util.ArrayList;

public class BasicFilter implements IFilter
{
	/*=========================================================================
	 * Members
	 */
	IField fld;
	ArrayList<String> alSValues = new ArrayList<String>();
	String strSQL;
	/**
	 * Passing an empty list means formatValue is never called with the null context. The already
	 * formatted strings are then copied, and the field and SQL template are shared with the
	 * original.
	 */
	public IFilter cloneFilter() throws Exception {BasicFilter bf=new BasicFilter(null,fld,new ArrayList(),strSQL); bf.alSValues.addAll(alSValues); return bf; }
	public boolean isEmpty() {return alSValues.isEmpty();}
	/**
	 * Returns null when there are no values; values A and B give "Name IN A, B".
	 */
	public String getVisual()
	{
		String strR = null;
		for (String strValue : alSValues)
		{
			if (strR==null) strR=fld.getName()+" IN ";
			else strR=strR+", ";
			strR=strR+strValue;
		}
		return strR;
	}
	/*=========================================================================
	 * Constructor
	 */
	public BasicFilter(UserContext context, IField fld, ArrayList alValues, String strSQL) throws Exception
	{
		this.fld=fld;
		this.strSQL=strSQL;
		for (Object oValue : alValues ) alSValues.add(fld.formatValue(context,oValue));
	}
	/*=========================================================================
	 * Methods
	 */
	public String getSQLFilter(String strTableAlias)
	{
		return StringExtras.replaceAll(strSQL,"$T",strTableAlias);
	}
	public boolean isCalculation() { return true; }
	public boolean isSQL() { return !StringExtras.isBlankNULL(strSQL); }
	public boolean isSelected(UserContext context, Object oTransaction) throws Exception
	{
		boolean bFound=false;
		Object oValue=fld.getValue(context,oTransaction);
		String str=fld.formatValue(context,oValue);
		bFound=alSValues.contains(str);
		return bFound;
	}
	/**
	 * Only merges with a filter on the same field instance (reference equality). Values are
	 * toggled: this {A,B} merged with {B,C} becomes {A,C}. The result is true even if the list
	 * ends up empty.
	 */
	public boolean merge(IFilter f)
	{
		boolean bMerged = false;
		if (f instanceof BasicFilter)
		{
			BasicFilter bf=(BasicFilter)f;
			if (fld==bf.fld)
			{
				// values of the other filter are toggled: new ones added, existing ones removed
				for (String str : bf.alSValues)
				{
					if (!alSValues.contains(str))
					{
						alSValues.add(str);
					}
					else
					{
						alSValues.remove(str);
					}
				}
				bMerged=true;
			}               
		}
		return bMerged;
	}
}//class BasicFilter
