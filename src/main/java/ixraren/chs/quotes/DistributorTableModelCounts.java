/*
 * Holds one quote's per-line quantities for a pair of distributor IDs, keyed by CHSC_QUOTELINE in
 * the Hashtable h. The public constructor loads existing CHSC_QUOTELINEQUANTITY rows from the
 * database. reset and set fill h from the quote's base quantities or from another instance.
 * getCount and the setCount overloads read and edit entries, while isDirty, save and delete act on
 * every stored entry. The second ID is what getQuotedTo returns, and "(direct)" is its
 * placeholder.
 */
package ixraren.chs.quotes;

import ixraren.chs.supervisor.CHSC_DISTRIBUTORS_Factory;
import ixraren.math.Constants;
import ixraren.util.Debug;
import ixraren.util.StringExtras;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Hashtable;

public class DistributorTableModelCounts
{
	CHSC_QUOTE quote;
	String strDistributorID1;
	String strDistributorID2;
	/**
	 * Maps each quote line to its quantity record; when read, a line without an entry falls back
	 * to the line's base quantity.
	 */
	Hashtable h = new Hashtable();
	
	public String toString()
	{
		return "Counts";
	}

	public String getQuotedTo()
	{
		return strDistributorID2;
	}

	public String getQuotedToName()
	{
		try
		{
			// The "(direct)" placeholder has no distributor name, so it shows as empty. A failed
			// lookup is logged and the raw ID is shown instead.
			if(StringExtras.isEqualNULL(strDistributorID2, "(direct)"))
				return "";
			return CHSC_DISTRIBUTORS_Factory.getInstance().getDistributorName(
				quote.context, strDistributorID2 );
		}
		catch(Exception ex)
		{
			Debug.log(ex);
			return strDistributorID2;
		}
	}
	
	public String getMyCustomerID()
	{
		return strDistributorID1;
	}

	public DistributorTableModelCounts(
		Connection conn,
		CHSC_QUOTE quote,
		String strDistributorID1,
		String strDistributorID2)
		throws SQLException
	{
		this.quote = quote;
		this.strDistributorID1 = strDistributorID1;
		this.strDistributorID2 = strDistributorID2;
		// When isBlankNULL holds for the second ID, it is replaced by "(direct)" before the query,
		// so both the query and later saves use the placeholder.
		if(StringExtras.isBlankNULL(this.strDistributorID2))
			this.strDistributorID2 = "(direct)";

		CHSC_QUOTELINEQUANTITY qlqs[] = 
			CHSC_QUOTELINEQUANTITY.getQuoteQuantities(
				conn,
				quote.getDBID(),
				quote.getQuoteID(),
				strDistributorID1,
				strDistributorID2);
		// Each loaded row is attached to its line through setCount, which drops rows whose line
		// UID is not found in the quote.
		for(int nIndex=0;nIndex<qlqs.length;nIndex++)
		{
			setCount( quote, qlqs[nIndex] );
		}
	}		

	/**
	 * Loads nothing, and turns a null second ID into an empty string rather than "(direct)";
	 * getName treats the two alike.
	 */
	DistributorTableModelCounts(
		CHSC_QUOTE quote,
		String strDistributorID1,
		String strDistributorID2 )
	{
		this.quote = quote;
		if(strDistributorID2==null)
			strDistributorID2 = "";
		this.strDistributorID1 = strDistributorID1;
		this.strDistributorID2 = strDistributorID2;
	}		
	
	/**
	 * Replaces every line's entry with a new record at the line's base quantity, discarding
	 * earlier edits.
	 */
	public void reset()
		throws SQLException
	{
		for( int nIndex=0; nIndex<quote.getRowCount(); nIndex++ )
		{
			CHSC_QUOTELINE line = quote.getLine( nIndex );
			h.put(line, new CHSC_QUOTELINEQUANTITY(line, strDistributorID1, strDistributorID2, line.getBaseQuantity()));
		}
	}
	
	/**
	 * Copies each record from dtmc into a new record relabelled with this instance's distributor
	 * IDs. Lines absent from dtmc keep their current entries.
	 */
	public void set(DistributorTableModelCounts dtmc)
		throws SQLException
	{
		for( Enumeration e = dtmc.h.keys(); e.hasMoreElements(); )
		{
			CHSC_QUOTELINE line = (CHSC_QUOTELINE)e.nextElement();

			CHSC_QUOTELINEQUANTITY qlqOld = (CHSC_QUOTELINEQUANTITY)dtmc.h.get(line);
			CHSC_QUOTELINEQUANTITY qlqNew = new CHSC_QUOTELINEQUANTITY(qlqOld);
			qlqNew.setDistributorID1(strDistributorID1);
			qlqNew.setDistributorID2(strDistributorID2);
			h.put(line, qlqNew);
		}
	}
	
	/**
	 * Computed on the first getName call and reused afterwards.
	 */
	String strName = null;
	public String getName()
	{
		if(strName==null)
		{
			// With no real second ID, the name is the first distributor's display ID; otherwise it
			// reads like "X for Y". Lookup failures fall back to the raw IDs.
			if(strDistributorID2==null || strDistributorID2.length()==0 || strDistributorID2.equals("(direct)"))
			{
				try
				{
					strName = 
						CHSC_DISTRIBUTORS_Factory.getInstance().getDistributorDisplayID(
							quote.context,
							strDistributorID1 );
				}
				catch(Exception ex)
				{
					strName = strDistributorID1;
				}
			}
			else
			{
				try
				{
					strName = 
						CHSC_DISTRIBUTORS_Factory.getInstance().getDistributorDisplayID(
							quote.context,
							strDistributorID1 ) +
							" for " +
							CHSC_DISTRIBUTORS_Factory.getInstance().getDistributorDisplayID(
								quote.context,
								strDistributorID2 );
				}
				catch(Exception ex)
				{
					strName = strDistributorID1 + " for " + strDistributorID2;
				}
			}
		}
		return strName;
	}
	
	/**
	 * A null line gives null. A line with no entry reports its base quantity instead of a stored
	 * one.
	 */
	public BigDecimal getCountWB(CHSC_QUOTELINE line)
	{
		if(line==null)
			return null;
		CHSC_QUOTELINEQUANTITY qlq = (CHSC_QUOTELINEQUANTITY)h.get(line);
		BigDecimal bd;
		if(qlq==null)
		{
			bd = line.getBaseQuantity();
		}
		else
		{
			bd = qlq.getQuantity();
		}
		return bd;
	}
	
	/**
	 * Same as getCountWB, but maps null to zero, so a null line reads as 0.
	 */
	public BigDecimal getCount(CHSC_QUOTELINE line)
	{
		BigDecimal bd = getCountWB(line);
		if(bd==null)
			bd = Constants.bd0;
		return bd;
	}
	
	/**
	 * Also rebinds this instance to the given quote. The record is matched to a line by the UID
	 * held in its line number, and unmatched records are ignored.
	 */
	public void setCount(
		CHSC_QUOTE quote,
		CHSC_QUOTELINEQUANTITY qlq)
	{
		this.quote = quote;
		CHSC_QUOTELINE line = quote.getLineByUID(qlq.getLineNumber());
		if(line!=null)
			h.put(line, qlq);
	}

	/**
	 * Creates a record for a line that has none; if that constructor throws SQLException, nothing
	 * is stored and the count is lost. An existing record is updated in place.
	 */
	public void setCount(
		CHSC_QUOTELINE line,
		BigDecimal nCount)
	{
		CHSC_QUOTELINEQUANTITY qlq = (CHSC_QUOTELINEQUANTITY)h.get(line);
		if(qlq==null)
		{
			try
			{
				qlq =
					new CHSC_QUOTELINEQUANTITY(
						line,
						strDistributorID1,
						strDistributorID2,
						nCount);
				h.put(line, qlq);
				qlq.setQuantity(nCount);
			}
			catch(SQLException ex)
			{
				// NOP
			}
		}
		else
		{
			qlq.setQuantity(nCount);
		}
	}
	
	/**
	 * True when any entry reports dirty; an empty map gives false.
	 */
	public boolean isDirty()
	{
		for(Enumeration e = h.elements(); e.hasMoreElements(); )
		{
			CHSC_QUOTELINEQUANTITY qlq = (CHSC_QUOTELINEQUANTITY)e.nextElement();
			if(qlq.isDirty())
				return true;
		}
		return false;
	}
	
	/**
	 * Relabels each record with this instance's distributor IDs before inserting it, so records
	 * copied from another instance are written under this pair.
	 */
	public void save(Connection conn)
		throws SQLException
	{
		try
		{
			// Each row is committed on its own, so rows saved before a failure stay committed. An
			// SQLException is logged and rethrown.
			for(Enumeration e = h.elements(); e.hasMoreElements(); )
			{
				CHSC_QUOTELINEQUANTITY qlq = (CHSC_QUOTELINEQUANTITY)e.nextElement();
				qlq.setDistributorID1(strDistributorID1);
				qlq.setDistributorID2(strDistributorID2);
				qlq.insert(conn);
				conn.commit();
			}
		}
		catch(SQLException ex)
		{
			Debug.log(ex);
			throw ex;
		}
	}

	/**
	 * Deletes every stored record but issues no commit, unlike save, and h keeps its entries.
	 */
	public void delete(Connection conn)
		throws SQLException
	{
		for(Enumeration e = h.elements(); e.hasMoreElements(); )
		{
			CHSC_QUOTELINEQUANTITY qlq = (CHSC_QUOTELINEQUANTITY)e.nextElement();
			qlq.delete(conn);
		}
	}
}
