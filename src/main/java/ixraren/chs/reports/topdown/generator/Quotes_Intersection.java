/*
 * Binds a quote to the top-down report's columns. setTransaction must be called for each quote
 * before keys or values are read; it stores the quote and the product of the aggregate filter
 * ratios. Unlike the payment variant, it passes itself into the column and filter-value calls. Its
 * two-key getValue applies the column ratio whether or not filter values are enabled.
 */
package ixraren.chs.reports.topdown.generator;

import ixraren.chs.quotes.CHSC_QUOTE;
import ixraren.chs.reports.topdown.Element;
import ixraren.chs.reports.topdown.Filter;
import ixraren.chs.reports.topdown.FilterValue;
import ixraren.chs.reports.topdown.Intersection;
import ixraren.math.Constants;
import ixraren.sql.DBObject;

import java.math.BigDecimal;
import java.util.HashSet;
import java.util.Vector;

public class Quotes_Intersection extends Intersection
{
	
	//---------------------------------------------------------
	CHSC_QUOTE quote;
	
	//---------------------------------------------------------
	public Quotes_Intersection(Filter filter)
	{
		super(filter);
	}
	
	
	//---------------------------------------------------------
	@Override
	public void setTransaction(DBObject obj)
	{
		// NOTE: bCalculatingRatio is set while the aggregate filter ratios are computed
		bCalculatingRatio = true;
		quote = (CHSC_QUOTE)obj;
		Vector vAggregateFilter = filter.getAggregateFilter();
		// Reset for every quote so one quote's ratio never carries into the next; with no
		// aggregate filter it stays 1, and a single filter value of 0.25 yields 0.25.
		bdFilterRatio = Constants.bd1;
		if (vAggregateFilter.size() > 0)
		{
			for (int nIndex = 0; nIndex < vAggregateFilter.size(); nIndex++)
			{
				FilterValue fv = (FilterValue)vAggregateFilter.get(nIndex);
				bdFilterRatio = bdFilterRatio.multiply(fv.getRatio(quote, this));
			}
		}
		
		bCalculatingRatio = false;
	}
	
	
	//------------------------------------------------------------------------------
	@Override
	public HashSet getRowKeys()
	{
		// Raw keys from the row column are narrowed by getIntersection against colRow before the
		// caller iterates them; getColumnKeys does the same with colColumn.
		HashSet hs = colRow.getKeys(quote, this);
		hs = getIntersection(colRow, hs);
		return hs;
	}
	
	//------------------------------------------------------------------------------
	@Override
	public HashSet getColumnKeys()
	{
		HashSet hs = colColumn.getKeys(quote, this);
		hs = getIntersection(colColumn, hs);
		return hs;
	}
	
	
	//-----------------------------------------------------------------
	@Override
	public BigDecimal getRatio(String strRow)
	{
		// strRowValue is set before the column call, which receives this intersection, and is
		// cleared afterwards, so it is non-null only while the call runs.
		strRowValue = strRow;
		BigDecimal bd = colRow.getRatio(quote, strRow, this);
		if (filter.getFilterValues())
		{
			bd = bd.multiply(bdFilterRatio);
		}
		strRowValue = null;
		return bd;
	}
	
	//-----------------------------------------------------------------
	@Override
	public Element getValue(String strRow)
	{
		strRowValue = strRow;
		Element element = colRow.getValue(quote, strRow, this);
		if (filter.getFilterValues())
		{
			element.ratio(bdFilterRatio);
		}
		strRowValue = null;
		return element;
	}

	//-----------------------------------------------------------------
	@Override
	public Element getValue(String strRow, String strColumn)
	{
		strRowValue = strRow;
		Element element = colRow.getValue(quote, strRow, this);
		// The cell is scaled by column ratio times filter ratio, e.g. 0.5 × 0.4 = 0.2. Without
		// filter values only the column ratio applies.
		BigDecimal bdColumn = colColumn.getRatio(quote, strColumn, this);
		if (filter.getFilterValues())
		{
			bdColumn = bdColumn.multiply(bdFilterRatio);
		}
		element.ratio(bdColumn);
		strRowValue = null;
		return element;
	}

}
