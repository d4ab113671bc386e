/*
 * Presents an array of CHSC_QUOTE records as a read-only Swing table of 46 columns indexed by the
 * COL_ constants. getValueAt maps each column to a quote getter or a derived value. It also stores
 * the row's UserContext in a shared field that getConnection and the purchase-order helpers read,
 * so those helpers depend on getValueAt setting it first. Order totals, commissions and PO numbers
 * are summed or joined from matching CHSC_PO rows and cached per quote in Hashtables. Listeners
 * are kept in a Vector, and fireListeners notifies them all with one event.
 */
package ixraren.chs.quotes;

import ixraren.chs.UserContext;
import ixraren.chs.orders.CHSC_PO;
import ixraren.chs.orders.CHSC_PO_Factory;
import ixraren.chs.supervisor.CHSC_USERS;
import ixraren.math.Constants;
import ixraren.sql.DBObject;
import ixraren.swing.jtable.CurrencyEditor;
import ixraren.swing.jtable.DateEditor;
import ixraren.swing.jtable.IntegerEditor;
import ixraren.swing.jtable.TextEditor;

import java.math.BigDecimal;
import java.sql.Connection;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

@SuppressWarnings("serial")
public class DBTableModel extends ixraren.sql.DBTableModel
{
	/**
	 * Column indexes run from 0 to 45 with no gaps. getColumnName, getColumnClass and getValueAt
	 * switch on these same values, so adding a column means updating all three and COLS.
	 */
	public static final int COL_DBID					= 0;
	public static final int COL_QuoteID					= 1;
	public static final int COL_QuoteNumber				= 2;
	public static final int COL_QuoteYear				= 3;
	public static final int COL_QuoteType				= 4;
	public static final int COL_Project					= 5;
	public static final int COL_Location				= 6;
	public static final int COL_QuoteOverage			= 7;
	public static final int COL_QuoteTotal				= 8;
	public static final int COL_QuoteLocked				= 9;
	public static final int COL_CustomerID				= 10;
	public static final int COL_Status					= 11;
	public static final int COL_InternalNotes			= 12;
	public static final int COL_Remarks					= 13;
	public static final int COL_QuoteNotes				= 14;
	public static final int COL_BidDate					= 15;
	public static final int COL_ExpirationDate			= 16;
	public static final int COL_ShipName				= 17;
	public static final int COL_ShipLine1				= 18;
	public static final int COL_ShipLine2				= 19;
	public static final int COL_ShipCity				= 20;
	public static final int COL_ShipState				= 21;
	public static final int COL_ShipZip					= 22;
	public static final int COL_ShipMark				= 23;
	public static final int COL_BillName				= 24;
	public static final int COL_BillLine1				= 25;
	public static final int COL_BillLine2				= 26;
	public static final int COL_BillCity				= 27;
	public static final int COL_BillState				= 28;
	public static final int COL_BillZip					= 29;
	public static final int COL_CreateDate				= 30;
	public static final int COL_CreateUser				= 31;
	public static final int COL_UpdateDate				= 32;
	public static final int COL_UpdateUser				= 33;
	public static final int COL_Specialization 			= 34;
	public static final int COL_LockedBy				= 35;
	public static final int COL_QuoteCommission			= 36;
	public static final int COL_OrderTotal				= 37;
	public static final int COL_OrderCommission			= 38;
	public static final int COL_PONumbers				= 39;
	public static final int COL_CreateTerritoryID		= 40;
	public static final int COL_BidName					= 41;
	public static final int COL_Quoter					= 42;
	public static final int COL_Accounts				= 43;
	public static final int COL_FileCode 				= 44;
	public static final int COL_FileDate 				= 45;
	
	/**
	 * Must be one past the highest COL_ index, because getColumnCount returns it.
	 */
	public static final int COLS						= 46;
	
	/**
	 * Holds one quote per table row. getRowCount treats null as an empty table, but the other
	 * accessors index into the array without that check.
	 */
	CHSC_QUOTE data[] = null;

	/**
	 * Returns the row's quote with no bounds check, so nRow must lie in 0..getRowCount()-1.
	 */
	public DBObject getRowDBObject(int nRow)
	{
		return data[nRow];
	}

	public DBTableModel(CHSC_QUOTE[] data)
	{
		super();
		this.data = data;
	}
	
	public int getRowCount()
	{
		if(data==null)
			return 0;
		return data.length;
	}
	
	public int getColumnCount()
	{
		return COLS;
	}
	
	/**
	 * Any index outside 0..45 falls through the switch and gives null. The header text differs
	 * from the constant name for PO Numbers and Bid.
	 */
	public String getColumnName(int column)
	{
		switch(column)
		{
			case COL_DBID:				return "DBID";
			case COL_QuoteID:			return "QuoteID";
			case COL_QuoteNumber:		return "QuoteNumber";
			case COL_QuoteYear:			return "QuoteYear";
			case COL_QuoteType:			return "QuoteType";
			case COL_Project:			return "Project";
			case COL_Location:			return "Location";
			case COL_QuoteOverage:		return "QuoteOverage";
			case COL_QuoteTotal:		return "QuoteTotal";
			case COL_QuoteLocked:		return "QuoteLocked";
			case COL_CustomerID:		return "CustomerID";
			case COL_Status:			return "Status";
			case COL_InternalNotes:		return "InternalNotes";
			case COL_Remarks:			return "Remarks";
			case COL_QuoteNotes:		return "QuoteNotes";
			case COL_BidDate:			return "BidDate";
			case COL_ExpirationDate:	return "ExpirationDate";
			case COL_ShipName:			return "ShipName";
			case COL_ShipLine1:			return "ShipLine1";
			case COL_ShipLine2:			return "ShipLine2";
			case COL_ShipCity:			return "ShipCity";
			case COL_ShipState:			return "ShipState";
			case COL_ShipZip:			return "ShipZip";
			case COL_ShipMark:			return "ShipMark";
			case COL_BillName:			return "BillName";
			case COL_BillLine1:			return "BillLine1";
			case COL_BillLine2:			return "BillLine2";
			case COL_BillCity:			return "BillCity";
			case COL_BillState:			return "BillState";
			case COL_BillZip:			return "BillZip";
			case COL_CreateDate:		return "CreateDate";
			case COL_CreateUser:		return "CreateUser";
			case COL_UpdateDate:		return "UpdateDate";
			case COL_UpdateUser:		return "UpdateUser";
			case COL_Specialization:	return "Specialization";
			case COL_LockedBy:			return "LockedBy";
			case COL_QuoteCommission:	return "QuoteCommission";
			case COL_OrderTotal:		return "OrderTotal";
			case COL_OrderCommission:	return "OrderCommission";
			case COL_PONumbers:			return "PO Numbers";
			case COL_CreateTerritoryID:	return "CreateTerritoryID";
			case COL_BidName:			return "Bid";
			case COL_Quoter:			return "Quoter";
			case COL_Accounts:			return "Accounts";
			case COL_FileCode:			return "FileCode";
			case COL_FileDate:			return "FileDate";
		}
		return null;
	}

	/**
	 * Returns the jtable editor class for a column, not the class of its value. Money columns get
	 * CurrencyEditor, dates get DateEditor, QuoteID gets IntegerEditor and the rest get
	 * TextEditor; unknown indexes give null.
	 */
	public Class getColumnClass(int column)
	{
		switch(column)
		{
			case COL_DBID:				return TextEditor.class;
			case COL_QuoteID:			return IntegerEditor.class;
			case COL_QuoteNumber:		return TextEditor.class;
			case COL_QuoteYear:			return TextEditor.class;
			case COL_QuoteType:			return TextEditor.class;
			case COL_Project:			return TextEditor.class;
			case COL_Location:			return TextEditor.class;
			case COL_QuoteOverage:		return CurrencyEditor.class;
			case COL_QuoteTotal:		return CurrencyEditor.class;
			case COL_QuoteLocked:		return TextEditor.class;
			case COL_CustomerID:		return TextEditor.class;
			case COL_Status:			return TextEditor.class;
			case COL_InternalNotes:		return TextEditor.class;
			case COL_Remarks:			return TextEditor.class;
			case COL_QuoteNotes:		return TextEditor.class;
			case COL_BidDate:			return DateEditor.class;
			case COL_ExpirationDate:	return DateEditor.class;
			case COL_ShipName:			return TextEditor.class;
			case COL_ShipLine1:			return TextEditor.class;
			case COL_ShipLine2:			return TextEditor.class;
			case COL_ShipCity:			return TextEditor.class;
			case COL_ShipState:			return TextEditor.class;
			case COL_ShipZip:			return TextEditor.class;
			case COL_ShipMark:			return TextEditor.class;
			case COL_BillName:			return TextEditor.class;
			case COL_BillLine1:			return TextEditor.class;
			case COL_BillLine2:			return TextEditor.class;
			case COL_BillCity:			return TextEditor.class;
			case COL_BillState:			return TextEditor.class;
			case COL_BillZip:			return TextEditor.class;
			case COL_CreateDate:		return DateEditor.class;
			case COL_CreateUser:		return TextEditor.class;
			case COL_UpdateDate:		return DateEditor.class;
			case COL_UpdateUser:		return TextEditor.class;
			case COL_Specialization:	return TextEditor.class;
			case COL_LockedBy:			return TextEditor.class;
			case COL_QuoteCommission:	return CurrencyEditor.class;
			case COL_OrderTotal:		return CurrencyEditor.class;
			case COL_OrderCommission:	return CurrencyEditor.class;
			case COL_PONumbers:			return TextEditor.class;
			case COL_CreateTerritoryID:	return TextEditor.class;
			case COL_BidName:			return TextEditor.class;
			case COL_Quoter:			return TextEditor.class;
			case COL_Accounts:			return TextEditor.class;
			case COL_FileCode:			return TextEditor.class;
			case COL_FileDate:			return DateEditor.class;
		}
		return null;
	}

	/**
	 * Every cell is read-only, which is why setValueAt below does nothing.
	 */
	public boolean isCellEditable(int row, int column)
	{
		return false;
	}

	/**
	 * Set from the most recently read row in getValueAt. It stays null until the first getValueAt
	 * call, and before then getConnection throws a NullPointerException.
	 */
	UserContext context = null;
	
	/**
	 * The PO helpers discard this result. Their call only serves to raise an exception when no
	 * context is set, and their catch blocks absorb it.
	 */
	protected Connection getConnection()
	{
		return context.getAnyConnection();
	}
	
	/**
	 * Any exception thrown while building a value is swallowed and the cell gets null, so a failed
	 * lookup appears as an empty cell.
	 */
	public Object getValueAt(int row, int column)
	{
		CHSC_QUOTE data = this.data[row];
		try
		{
			// Must run before the switch, because the Quoter, Accounts and PO-based columns read
			// this shared field rather than the row's own context.
			context = data.getContext();
			switch(column)
			{
				case COL_DBID:				return data.getDBID();				
				case COL_QuoteID:			return new BigDecimal(data.getQuoteID());				
				case COL_QuoteNumber:		return data.getFullQuoteNumber();				
				case COL_QuoteYear:			return data.getQuoteYear();				
				// A null type or a daily quote gives Daily, a project quote or project bid gives
				// Project, and anything else falls back to Daily.
				case COL_QuoteType:			
				{
					if(data.getQuoteType()==null || data.isDailyQuote())
						return "Daily";
					if(data.isProjectQuote()==true)
						return "Project";
					if(data.isProjectBid()==true)
						return "Project";
					return"Daily";
				}
				case COL_Project:			return data.getProject();				
				case COL_Location:			return data.getLocation();				
				case COL_QuoteOverage:		return data.getTotalOverageDollars(CHSC_QUOTE.COL2_DISTRIBUTOR_PRICE);				
				case COL_QuoteTotal:		return data.getTotalPrice(CHSC_QUOTE.COL2_DISTRIBUTOR_PRICE);				
				case COL_QuoteLocked:		return data.getQuoteLocked();				
				// Daily quotes show their single distributor ID. Other quotes join every non-null
				// quote distributor's ID; for example, A and B give "A, B", and no distributors
				// give null.
				case COL_CustomerID:
				{
					if(data.isDailyQuote())
						return data.getDistributorID();
					CHSC_QUOTEDISTRIBUTOR[] dist = CHSC_QUOTEDISTRIBUTOR.getQuoteDistributors(data.getContext(), data);
					String str = null;
					for(CHSC_QUOTEDISTRIBUTOR c : dist)
					{
						if(c!=null)
						{
							if(str==null)
								str = c.getDistributorID();
							else
								str += ", "+c.getDistributorID();
						}
					}
					return str;
				}				
				// The cell holds the status object looked up by code, not the raw code.
				case COL_Status:			return CHSC_QUOTE_STATUS.getByCode(data.getStatus());				
				case COL_InternalNotes:		return data.getInternalNotes();				
				case COL_Remarks:			return data.getRemarks();				
				case COL_QuoteNotes:		return data.getQuoteNotes();				
				case COL_BidDate:			return data.getBidDate();				
				case COL_ExpirationDate:	return data.getExpirationDate();				
				case COL_ShipName:			return data.getShipName();				
				case COL_ShipLine1:			return data.getShipLine1();				
				case COL_ShipLine2:			return data.getShipLine2();				
				case COL_ShipCity:			return data.getShipCity();				
				case COL_ShipState:			return data.getShipState();				
				case COL_ShipZip:			return data.getShipZip();				
				case COL_ShipMark:			return data.getShipMark();				
				case COL_BillName:			return data.getBillName();				
				case COL_BillLine1:			return data.getBillLine1();				
				case COL_BillLine2:			return data.getBillLine2();				
				case COL_BillCity:			return data.getBillCity();				
				case COL_BillState:			return data.getBillState();				
				case COL_BillZip:			return data.getBillZip();				
				case COL_CreateDate:		return data.getCreateDate();				
				case COL_CreateUser:		return data.getCreateUser();				
				case COL_UpdateDate:		return data.getUpdateDate();				
				case COL_UpdateUser:		return data.getUpdateUser();				
				case COL_Specialization:	return data.getSpecialization();				
				case COL_LockedBy:			return data.getLockedBy();				
				case COL_QuoteCommission:	return data.getTotalCommission(CHSC_QUOTE.COL2_DISTRIBUTOR_PRICE);				
				// These three columns query purchase orders and cache the result per quote; see
				// the helpers below.
				case COL_OrderTotal:		return getPOTotalPrice(data);	
				case COL_OrderCommission:	return getPOTotalCommission(data);	
				case COL_PONumbers:			return getPONumbers(data);	
				case COL_CreateTerritoryID:	return data.getCreateTerritoryID();	
				case COL_BidName:			return data.getBidName();	
				
				// Shows the user's full name, or the raw quoter user ID when no user is found.
				case COL_Quoter:
				{
					CHSC_USERS u = CHSC_USERS.getUser(context, data.getQuoterUserID());
					if(u==null)
						return data.getQuoterUserID();
					return u.getFullName();
					
				}
				case COL_Accounts:
					return data.getRepSplitsString( context );
				case COL_FileCode:			return data.getFiledAt();				
				case COL_FileDate:			return data.getFiledOn();				
			}
		}
		catch(Exception ex)
		{
			
		}
		return null;
	}
	
	public void setValueAt(
		Object value,
		int row,
		int column)
	{
	}

	/**
	 * Raw Vector of registered listeners in registration order. Duplicates are allowed, and each
	 * copy is notified.
	 */
	Vector vListeners = new Vector();

	public void addTableModelListener(TableModelListener l)
	{
		vListeners.add(l);
	}

	public void removeTableModelListener(TableModelListener l)
	{
		vListeners.remove( l );
	}

	/**
	 * Builds a single TableModelEvent with only a source, which Swing reads as all rows changed,
	 * and sends it to each listener in order. No event is built when nothing is registered.
	 */
	public void fireListeners()
	{
		if(vListeners.size()>0)
		{
			TableModelEvent e = new TableModelEvent( this );
			for(int nIndex=0;nIndex<vListeners.size();nIndex++)
			{
				TableModelListener tml = (TableModelListener)vListeners.get(nIndex);
				tml.tableChanged(e);
			}
		}
	}
	
	/**
	 * Cache from quote to its summed PO total price. Entries are added but nothing here removes
	 * them, so a cached quote keeps its first computed value.
	 */
	Hashtable hPOTotalPrice = new Hashtable();
	/**
	 * Sums getTotalPrice over the purchase orders matching the quote's DBID and quote ID; for
	 * example, orders of 100 and 50 give 150, which is then cached. No orders give zero. On an
	 * exception it returns the sum reached so far without caching it, so the next call queries
	 * again.
	 */
	BigDecimal getPOTotalPrice(
		CHSC_QUOTE row )
	{
		BigDecimal bd = (BigDecimal)hPOTotalPrice.get(row);
		if(bd==null)
		{
			try
			{
				bd = Constants.bd0;
				getConnection();
			
				CHSC_PO[] pos = 
					CHSC_PO_Factory
						.getInstance()
						.getMatchingRows(
							context,
							1,
							row.getDBID(),
							row.getQuoteID());
				for(int nIndex=0;nIndex<pos.length;nIndex++)
				{
					bd=bd.add(pos[nIndex].getTotalPrice());
				}
				hPOTotalPrice.put(row, bd);
			}
			catch(Exception ex)
			{
				// NOP
			}
		}
		return bd;
	}
	
	Hashtable hPOTotalCommission = new Hashtable();
	/**
	 * Same lookup as getPOTotalPrice, but sums getTotalCommission, with the same caching and the
	 * same zero or partial-sum results.
	 */
	BigDecimal getPOTotalCommission(
		CHSC_QUOTE row)
	{
		BigDecimal bd = (BigDecimal)hPOTotalCommission.get(row);
		if(bd==null)
		{
			try
			{
				bd = Constants.bd0;
				getConnection();
			
				CHSC_PO[] pos = 
					CHSC_PO_Factory
						.getInstance()
						.getMatchingRows(
							context,
							1,
							row.getDBID(),
							row.getQuoteID());
				for(int nIndex=0;nIndex<pos.length;nIndex++)
				{
					bd=bd.add(pos[nIndex].getTotalCommission());
				}
				hPOTotalCommission.put(row, bd);
			}
			catch(Exception ex)
			{
				// NOP
			}
		}
		return bd;
	}
	
	/**
	 * Cache from quote to its comma-joined PO numbers, filled by getPONumbers.
	 */
	Hashtable hPONumbers = new Hashtable();
	/**
	 * Joins PO numbers with ", " in the order returned; for example, 101 and 102 give "101, 102".
	 * With no orders str stays null, and Hashtable rejects a null value, so put throws, the catch
	 * absorbs it, and null is returned with the query rerun on every call. Other failures return
	 * whatever was joined so far, uncached.
	 */
	String getPONumbers(
		CHSC_QUOTE row)
	{
		String str = (String)hPONumbers.get(row);
		if(str==null)
		{
			try
			{
				getConnection();
			
				CHSC_PO[] pos = 
					CHSC_PO_Factory
						.getInstance()
						.getMatchingRows(
							context,
							1,
							row.getDBID(),
							row.getQuoteID());
				for(int nIndex=0;nIndex<pos.length;nIndex++)
				{
					// The first PO starts from an empty string, and each later one is preceded by
					// the separator.
					if(str!=null)
						str += ", ";
					else
						str = "";
					str+=pos[nIndex].getPONumber();
				}
				hPONumbers.put(row, str);
			}
			catch(Exception ex)
			{
				// NOP
			}
		}
		return str;
	}
}
