/*
 * Adapts a payment record to the top-down report's row and column keys. setTransaction must run
 * first for each payment: it stores the payment and computes the product of the aggregate filter
 * ratios. The key and value methods then read that stored payment. Raw keys from the configured
 * columns are narrowed by getIntersection. Values are multiplied by the filter ratio only when the
 * filter reports filter values as enabled.
 */
package ixraren.chs.reports.topdown.generator;

import ixraren.chs.payments.CHSC_PAYMENT;
import ixraren.chs.reports.topdown.Element;
import ixraren.chs.reports.topdown.Filter;
import ixraren.chs.reports.topdown.FilterValue;
import ixraren.chs.reports.topdown.Intersection;
import ixraren.math.Constants;
import ixraren.sql.DBObject;

import java.math.BigDecimal;
import java.util.HashSet;
import java.util.Vector;

public class Payments_Intersection extends Intersection
{

	//---------------------------------------------------------
	CHSC_PAYMENT po;
	
	//---------------------------------------------------------
	public Payments_Intersection(Filter filter)
	{
		super(filter);
	}
	
	
	//---------------------------------------------------------
	@Override
	public void setTransaction(DBObject obj)
	{
		// NOTE: bCalculatingRatio is set while the aggregate filter ratios are computed
		bCalculatingRatio = true;
		po = (CHSC_PAYMENT)obj;
		Vector vAggregateFilter = filter.getAggregateFilter();
		// Starting at one means an empty aggregate filter leaves the ratio at 1, while two filter
		// values of 0.5 and 0.8 multiply to 0.4.
		bdFilterRatio = Constants.bd1;
		if (vAggregateFilter.size() > 0)
		{
			for (int nIndex = 0; nIndex < vAggregateFilter.size(); nIndex++)
			{
				FilterValue fv = (FilterValue)vAggregateFilter.get(nIndex);
				bdFilterRatio = bdFilterRatio.multiply(fv.getRatio(filter, po));
			}
		}
		
		bCalculatingRatio = false;
	}
	
	
	//------------------------------------------------------------------------------
	@Override
	public HashSet getRowKeys()
	{
		// getIntersection narrows the row column's raw keys for this payment before callers
		// iterate them; getColumnKeys does the same against colColumn.
		HashSet hs = colRow.getKeys(filter, po);
		hs = getIntersection(colRow, hs);
		return hs;
	}
	
	//------------------------------------------------------------------------------
	@Override
	public HashSet getColumnKeys()
	{
		HashSet hs = colColumn.getKeys(filter, po);
		hs = getIntersection(colColumn, hs);
		return hs;
	}
	
	
	//-----------------------------------------------------------------
	@Override
	public BigDecimal getRatio(String strRow)
	{
		// strRowValue holds the row being evaluated only for the length of this call and is
		// cleared before returning.
		strRowValue = strRow;
		BigDecimal bd = colRow.getRatio(filter, po, strRow);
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
		Element element = colRow.getValue(filter, po, strRow);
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
		Element element = colRow.getValue(filter, po, strRow);
		// The column ratio is applied only inside this branch, so with filter values off the
		// element carries the row value without any column scaling.
		if (filter.getFilterValues())
		{
			BigDecimal bdColumn = colColumn.getRatio(filter, po, strColumn);
			bdColumn = bdColumn.multiply(bdFilterRatio);
			element.ratio(bdColumn);
		}
		strRowValue = null;
		return element;
	}

}
