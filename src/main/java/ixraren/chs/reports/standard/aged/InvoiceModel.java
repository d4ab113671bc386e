/*
 * Base class for the aged-report models. Subclasses implement queryDatabase to fetch rows and send
 * them through getTable, which keeps one Table per ID in a map. Every table is given the same
 * grand Totals, built from the same Parameters. getOrderedByNameTables then returns the tables
 * that hold data, sorted by heading.
 */
package ixraren.chs.reports.standard.aged;

import ixraren.chs.UserContext;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import norian.util.NString;

public abstract class InvoiceModel
{
	Parameters parameters;
	HashMap<String, Table> hm = new HashMap<String, Table>();
	Totals totalsGrand;
	
	public Parameters getParameters()
	{
		return parameters;
	}

	
	public InvoiceModel(Parameters parameters)
	{
		this.parameters = parameters;
		totalsGrand = new Totals(parameters);
	}
	
	protected Table getTable(String strID, String strName, String strPhoneNumber)
	{
		// Name and phone are used only the first time an ID appears; later calls with that ID
		// return the existing Table unchanged.
		Table t = hm.get(strID);
		if (t == null)
		{
			t = new Table(parameters, totalsGrand, strName, strPhoneNumber);
			hm.put(strID, t);
		}
		return t;
	}

	public abstract void queryDatabase(UserContext context) throws SQLException;
	

	public List<Table> getOrderedByNameTables()
	{
		ArrayList<Table> al = new ArrayList<Table>();
		for (Object obj : hm.values())
		{
			Table t = (Table)obj;
			if (t.hasData())
			{
				al.add(t);						
			}
		}
		
		al.sort(new Comparator<Table>()
			{
				public int compare(Table o1, Table o2)
				{
					return NString.compare(o1.getHeading(), o2.getHeading());					
				}
			});
		
		return al;
	}
	
	
	
	public Totals getGrandTotals()
	{
		return totalsGrand;				
	}	
	
}
