/*
 * Builds a read-only Swing table model that lists the parts a warehouse should order. update fills
 * a shared row vector in two passes. The first adds reorder-point rows for parts whose real
 * on-hand count is below their reorder-at level. The second adds backorder rows that total the
 * needed counts of backordered pick lines per manufacturer and part. For resell warehouses, addRow
 * also looks up a cost and a matching commission in the manufacturer's ordering parts list. update
 * clears the vector first and notifies listeners once, at the end.
 */
package ixraren.chs.inventory;

import ixraren.chs.UserContext;
import ixraren.chs.supervisor.CHSC_MANUFACTURERPARTSLISTDATA;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS_Factory;
import ixraren.chs.supervisor.CHSC_MANUFACTURER_PARTS_LIST;
import ixraren.util.StringExtras;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class CanReorder_DBTable implements javax.swing.table.TableModel
{
	/**
	 * One output line; cost and commission stay null unless addRow finds them for a resell
	 * warehouse.
	 */
	public class Row
	{
		String strManufacturer;
		String strPartNumber;
		BigDecimal bdCost;
		BigDecimal bdCommission;
		BigDecimal bdQuantity;
		String strType;
	}
	/**
	 * Rows are kept in insertion order, with reorder-point rows before backorder rows; an
	 * out-of-range position throws from Vector.get.
	 */
	public Row getRow( int nRow )
	{
		return( (Row) v.get( nRow ) );
	}

	UserContext context;
	public CanReorder_DBTable( UserContext context )
	{
		this.context = context;
	}

	// --------------------------------------------------------------------------
	Vector v = new Vector();
	/**
	 * A blank or null manufacturer ID means all manufacturers; otherwise only that manufacturer's
	 * parts are kept. A SQLException partway through leaves the vector partly filled and listeners
	 * unnotified.
	 */
	public void update( CHSC_WAREHOUSE whse, String strManufacturerID ) throws SQLException
	{
		// Clearing first means each call replaces the previous results rather than appending to
		// them.
		v.clear();

		CHSC_WHSE_REORDER [] reorder = CHSC_WHSE_REORDER.getForWarehouse( context.getAnyConnection(), whse.getWarehouseID() );
		for( int nIndex = 0; nIndex < reorder.length; nIndex ++ )
		{
			if( StringExtras.isBlankNULL( strManufacturerID )
			||  StringExtras.isEqualNULL( strManufacturerID, reorder[ nIndex ].getManufacturerID() ) )
			{
				int nWarehouseKind;
				// This inventory kind goes to the on-hand count lookup: 2 for resell warehouses, 1
				// otherwise.
				if( whse.isResell() )
					nWarehouseKind = 2;
				else
					nWarehouseKind = 1;
				int nCount = CHSC_WHSE_INVENTORY.getRealCountOnHand(
					context.getAnyConnection(),
					nWarehouseKind,
					reorder[ nIndex ].getManufacturerID(),
					reorder[ nIndex ].getPartNumber() );
				// The test is strictly below the reorder-at level, so a count equal to it does not
				// trigger an order.
				if( nCount < reorder[ nIndex ].getReorderAt() )
				{
					int nAdd = reorder[ nIndex ].getReorderUnits();
					// A zero or negative unit size would keep the loop below from ever advancing,
					// so it is treated as 1.
					if( nAdd <= 0 )
						nAdd = 1;
					// order in whole reorder units until the reorder-to level is reached
					int nOrder;
					// Steps up in whole units until count plus order reaches reorder-to. For
					// example, count 3, reorder-to 10 and units 4 give 0, 4, 8, stopping at 8
					// because 3+8=11. If reorder-to is at or below the count, nOrder stays 0 and a
					// zero-quantity row is still added.
					for( nOrder = 0; nCount + nOrder < reorder[ nIndex ].getReorderTo(); nOrder += nAdd )
						;

					// Resell here is read from the "Y" flag through getResell, separately from the
					// isResell call that chose the inventory kind.
					addRow(
							"Reorder Point",
							StringExtras.isEqualNULL( whse.getResell(), "Y" ),
							reorder[ nIndex ].getManufacturerID(),
							reorder[ nIndex ].getPartNumber(), nOrder );
				}
			}
		}
		// Maps "manufacturer:part" to a running total, so each part yields one backorder row
		// however many pick lines need it.
		Hashtable hBackorders = new Hashtable();
		CHSC_WHSE_PICK [] picks = CHSC_WHSE_PICK.getBackorders( context, whse.getWarehouseID(), strManufacturerID );
		for( int nIndex = 0; nIndex < picks.length; nIndex ++ )
		{
			CHSC_WHSE_PICK pick = picks[ nIndex ];
			// The manufacturer filter is tested on the pick header; every line of a matching pick
			// is then counted.
			if( StringExtras.isBlankNULL( strManufacturerID )
			||  StringExtras.isEqualNULL( strManufacturerID, picks[ nIndex ].getManufacturerID() ) )
				for( int nRow = 0; nRow < pick.getRowCount(); nRow ++ )
				{
					// create an entry keyed by manufacturer and part number
					CHSC_WHSE_PICKLINE line = pick.getLine( nRow );
					String strKey = line.getManufacturerID() +
						":";
					strKey += line.getPartNumber();
					BackorderEntry be = (BackorderEntry) hBackorders.get( strKey );
					if( be == null )
					{
						be = new BackorderEntry( line.getManufacturerID(), line.getPartNumber() );
						hBackorders.put( strKey, be );
					}
					// keep totals of the number "needed"
					be.nQuantity += line.getNeededCount();
				}
		}
		// Add a row for each backordered part.
		Enumeration e = hBackorders.keys();
		// Hashtable enumeration order is unspecified, so backorder rows come in no fixed order. A
		// part can appear both here and as a reorder-point row.
		while( e.hasMoreElements() )
		{
			String strPart = (String) e.nextElement();
			BackorderEntry b = (BackorderEntry)hBackorders.get( strPart );

			addRow( "Backorder", StringExtras.isEqualNULL( whse.getResell(), "Y" ), b.strManufacturerID, b.strPart, b.nQuantity );
		}
		// A single event after both passes tells listeners that the whole table changed.
		fireListeners();
	}

	/**
	 * The row is appended before its lookups run, so a SQLException from the parts lookup leaves a
	 * row in the vector with only its basic fields set.
	 */
	void addRow( String strType, boolean bIsResell, String strManufacturerID, String strPartNumber, int nQuantity ) throws SQLException
	{
		Row row = new Row();
		v.addElement( row );

		row.strManufacturer = strManufacturerID;
		row.strPartNumber = strPartNumber;
		row.strType = strType;
		row.bdCommission = null;
		row.bdCost = null;
		row.bdQuantity = new BigDecimal( nQuantity );

		if( bIsResell )
		{
			// Finds the parts list the manufacturer orders from, then the part within it; if the
			// part is missing or has no expense, cost and commission stay null.
			CHSC_MANUFACTURERS mfg = CHSC_MANUFACTURERS_Factory.getInstance().getManufacturer( context, strManufacturerID );
			CHSC_MANUFACTURER_PARTS_LIST list = CHSC_MANUFACTURER_PARTS_LIST.getList(
				context,
				mfg.getOrdersPartsListDBID( context ),
				mfg.getOrdersPartsListIDN( context ) );
			CHSC_MANUFACTURERPARTSLISTDATA part =
				CHSC_MANUFACTURERPARTSLISTDATA.getOnePart(
					context.getAnyConnection(),
					list,
					strPartNumber );
			if( part != null
			&&  part.getExpense() != null )
			{
				// Commission comes from the first of levels 1 to 15 whose price equals the
				// expense. For example, expense 12.50 matching a level 3 price of 12.5 yields the
				// level 3 commission, because isEqual ignores scale. With no match, commission
				// stays null.
				row.bdCost = part.getExpense();
				// Figure out commission
				if( isEqual( part.getExpense(), part.getLevel1Price() ) )
					row.bdCommission = part.getLevel1Commission();
				else if( isEqual( part.getExpense(), part.getLevel2Price() ) )
					row.bdCommission = part.getLevel2Commission();
				else if( isEqual( part.getExpense(), part.getLevel3Price() ) )
					row.bdCommission = part.getLevel3Commission();
				else if( isEqual( part.getExpense(), part.getLevel4Price() ) )
					row.bdCommission = part.getLevel4Commission();
				else if( isEqual( part.getExpense(), part.getLevel5Price() ) )
					row.bdCommission = part.getLevel5Commission();
				else if( isEqual( part.getExpense(), part.getLevel6Price() ) )
					row.bdCommission = part.getLevel6Commission();
				else if( isEqual( part.getExpense(), part.getLevel7Price() ) )
					row.bdCommission = part.getLevel7Commission();
				else if( isEqual( part.getExpense(), part.getLevel8Price() ) )
					row.bdCommission = part.getLevel8Commission();
				else if( isEqual( part.getExpense(), part.getLevel9Price() ) )
					row.bdCommission = part.getLevel9Commission();
				else if( isEqual( part.getExpense(), part.getLevel10Price() ) )
					row.bdCommission = part.getLevel10Commission();
				else if( isEqual( part.getExpense(), part.getLevel11Price() ) )
					row.bdCommission = part.getLevel11Commission();
				else if( isEqual( part.getExpense(), part.getLevel12Price() ) )
					row.bdCommission = part.getLevel12Commission();
				else if( isEqual( part.getExpense(), part.getLevel13Price() ) )
					row.bdCommission = part.getLevel13Commission();
				else if( isEqual( part.getExpense(), part.getLevel14Price() ) )
					row.bdCommission = part.getLevel14Commission();
				else if( isEqual( part.getExpense(), part.getLevel15Price() ) )
					row.bdCommission = part.getLevel15Commission();
			}
		}
	}

	/**
	 * Compares with compareTo, so 2.0 and 2.00 count as equal, unlike BigDecimal.equals; a null on
	 * either side gives false.
	 */
	boolean isEqual( BigDecimal bd1, BigDecimal bd2 )
	{
		if( bd1 == null
		||  bd2 == null )
			return( false );
		else
			return( bd1.compareTo( bd2 ) == 0 );
	}

	// --------------------------------------------------------------------------
	public int getRowCount()
	{
		return( v.size() );
	}

	/**
	 * These indexes are shared by getColumnName, getColumnClass and getValueAt, and COLS must stay
	 * one past the highest index.
	 */
	public static final int COL_Quantity = 0;
	public static final int COL_Manufacturer = 1;
	public static final int COL_PartNumber = 2;
	public static final int COL_Cost = 3;
	public static final int COL_Commission = 4;
	public static final int COL_Type = 5;
	public static final int COLS = 6;
	public int getColumnCount()
	{
		return( COLS );
	}

	public String getColumnName( int nCol )
	{
		switch( nCol )
		{
		case COL_Quantity:
			return( "Quantity" );
		case COL_Manufacturer:
			return( "MFG" );
		case COL_PartNumber:
			return( "Part" );
		case COL_Cost:
			return( "Cost" );
		case COL_Commission:
			return( "Comm" );
		case COL_Type:
			return( "Type" );
		default:
			return( "" );
		}
	}

	/**
	 * Each column reports an editor class from the ixraren jtable package as its column class;
	 * indexes outside 0 to 5 give null.
	 */
	public Class getColumnClass( int nCol )
	{
		switch( nCol )
		{
		case COL_Quantity:
			return( ixraren.swing.jtable.NumberEditor.class );
		case COL_Manufacturer:
			return( ixraren.swing.jtable.TextEditor.class );
		case COL_Cost:
			return( ixraren.swing.jtable.CurrencyEditor.class );
		case COL_Commission:
			return( ixraren.swing.jtable.PercentEditor.class );
		case COL_PartNumber:
			return( ixraren.swing.jtable.TextEditor.class );
		case COL_Type:
			return( ixraren.swing.jtable.TextEditor.class );
		default:
			return( null );
		}
	}

	/**
	 * Every cell is read-only, so a JTable never starts an edit that would reach setValueAt's
	 * empty body.
	 */
	public boolean isCellEditable( int nRow, int nCol )
	{
		return( false );
	}

	/**
	 * Cost and commission may be null for non-resell rows or for parts with no match.
	 */
	public Object getValueAt( int nRow, int nCol )
	{
		Row row = (Row)v.get( nRow );
		switch( nCol )
		{
		case COL_Quantity:
			return( row.bdQuantity );
		case COL_Manufacturer:
			return( row.strManufacturer );
		case COL_PartNumber:
			return( row.strPartNumber );
		case COL_Cost:
			return( row.bdCost );
		case COL_Commission:
			return( row.bdCommission );
		case COL_Type:
			return( row.strType );
		default:
			return( null );
		}
	}

	public void setValueAt( Object value, int nRow, int nCol )
	{
	}

	// --------------------------------------------------------------------------
	Vector vListeners = new Vector();
	public void addTableModelListener( javax.swing.event.TableModelListener l )
	{
		vListeners.add( l );
	}

	// --------------------------------------------------------------------------
	public void removeTableModelListener( javax.swing.event.TableModelListener l )
	{
		vListeners.remove( l );
	}

	// --------------------------------------------------------------------------
	public void fireListeners()
	{
		// An event built from the source alone signals that all row data may have changed, so
		// views reload every row.
		if( vListeners.size() > 0 )
		{
			javax.swing.event.TableModelEvent e =
				new javax.swing.event.TableModelEvent( this );
			for( int nIndex = 0; nIndex < vListeners.size(); nIndex++ )
			{
				javax.swing.event.TableModelListener tml =
					(javax.swing.event.TableModelListener) vListeners.get( nIndex );
				tml.tableChanged( e );
			}
		}
	}
}
