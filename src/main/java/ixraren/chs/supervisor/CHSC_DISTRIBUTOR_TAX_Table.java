package ixraren.chs.supervisor;

import ingen.oasis.interapp.taxes.TaxAccount;
import ingen.oasis.interapp.taxes.TaxAccounts;

import ixraren.chs.UserContext;
import ixraren.swing.jtable.ComboTextEditor;
import ixraren.swing.jtable.PercentEditor;
import ixraren.swing.jtable.TextEditor;
import ixraren.util.Debug;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableModel;

/**
 * Similar to the CHSC_DISTRIBUTOR_TAX class in most respects, this model manages
 * the individual taxes (via a table model) for the user interface elements
 * of the JTable model control set.
 *
 */
public class CHSC_DISTRIBUTOR_TAX_Table implements TableModel
{
	/**
	 * Column containing the Account number
	 */
	public static final int COL_ACCOUNT = 0;
	/**
	 * Column containing exemption
	 */
	public static final int COL_LICENSE = 1;
	/**
	 * Column containing percent
	 */
	public static final int COL_PERCENT = 2;
	/**
	 * Column containing freight tax
	 */
	public static final int COL_TAX_FREIGHT = 3;

	/**
	 * This must equal the number of COL_ constants; the column switches cover 0 through 3.
	 */
	public static final int COLS  = 4;
	/**
	 * Distributor for which we are getting tax data.
	 */
	CHSC_DISTRIBUTORS dist;
	/**
	 * Vector if "CHSC_DISTRIBUTOR_TAX"s
	 */
	Vector v;
	/**
	 * Flag indicating if the control should be editable
	 */
	boolean setEditable = true;
	/**
	 * Constructor for CHSC_DISTRIBUTOR_TAX_Table.
	 *
	 * @param context usercontext used for jdbc and internal stuff.
	 * @param dist Distributor for which we are getting taxes/accounts
	 * @throws SQLException is an internal SQL problem occurs.
	 */
	public CHSC_DISTRIBUTOR_TAX_Table(UserContext context, CHSC_DISTRIBUTORS dist) throws SQLException
	{
		this.dist = dist;
		v = CHSC_DISTRIBUTOR_TAX.getDistributorAccountsV(context, dist.getDistributorID());
		// A distributor with no accounts still gets one blank row to type into; blank rows are
		// never saved.
		if (v.size() == 0)
		{
			addRow(-1);
		}
	}
	/**
	 * Return the individual taxable accounts associated with a distributor.
	 *
	 * @param index row number (starting from zero)
	 * @return line item as a CHSC_DISTRIBUTOR_TAX object.
	 */
	public CHSC_DISTRIBUTOR_TAX getLine(int index)
	{
		return (CHSC_DISTRIBUTOR_TAX) v.get(index);
	}
	/**
	 * addRow operation appends a row containing nothing.
	 * @param index ignored; the row is always appended at the end
	 */
	public void addRow(int index)
	{
		try	{
			// New rows take their context from the distributor. If the constructor throws, no row
			// is added, but listeners are still notified.
			v.add(new CHSC_DISTRIBUTOR_TAX(dist.getContext(),dist));
		} catch (SQLException ex) { }
		fireListeners();
	}
	/**
	 * Mutator. Set the Editable property of this table.
	 * @param bve boolean indicating if this control is to be editable
	 */
	public void setEditable(boolean bve)
	{
		setEditable = bve;
	}
	/**
	 * Accessor. Get the Editable property of this table.
	 * @return boolean value indicating if this control is editable
	 */
	public boolean isEditable()
	{
		return setEditable;
	}
	/**
	 * removeRow will remove a given row from the list.
	 *
	 * @param index row number (starting from zero)
	 */
	public void removeRow(int index)
	{
		v.remove(index);
		fireListeners();
	}
	/**
	 * Remove Object (of type CHSC_DISTRIBUTOR_TAX) from the list.
	 * @param o object to remove
	 */
	public void remove(Object o)
	{
		v.remove(o);
		fireListeners();
	}
	/**
	 * "isDirty" indicates if any of the rows in this table are dirty (i.e.
	 * requiring a save operation to update/insert/delete the database). This
	 * operation will skip over blank/empty rows in the dirty test.
	 * @return boolean true if we must do a SQL server operation other than "select".
	 */
	public boolean isDirty()
	{
		for (int nIndex = 0; nIndex < v.size(); nIndex++)
		{
			CHSC_DISTRIBUTOR_TAX tax = (CHSC_DISTRIBUTOR_TAX) v.get(nIndex);
			// Blank rows are skipped, so the trailing empty entry row never makes the table dirty.
			if (!tax.isBlank() && tax.isDirty())
			{
				return true;
			}
		}
		return false;
	}
	/**
	 * Saving this table will result in a "delete where" operation to
	 * delete all rows for this distributor. Thereafter, all non-blank rows
	 * will get inserted.
	 *
	 * @param conn is the connection for the save operation.
	 * @throws SQLException
	 */
	public void save(Connection conn)
		throws SQLException
	{
		// Save replaces rather than merges: every row for the distributor is deleted, then each
		// non-blank row is inserted. Rows removed from the list therefore disappear from the
		// database.
		Statement stmt = conn.createStatement();
		stmt.execute("DELETE FROM CHSC_DISTRIBUTOR_TAX" +
			" WHERE DistributorID=" + CHSC_DISTRIBUTOR_TAX.quote(conn, dist.getDistributorID()));
		for (int nIndex = 0; nIndex < v.size(); nIndex++)
		{
			CHSC_DISTRIBUTOR_TAX tax = (CHSC_DISTRIBUTOR_TAX) v.get(nIndex);
			if (!tax.isBlank())
			{
				// The ID is set again from the distributor before insert, so every inserted row
				// carries its current ID.
				tax.setDistributorID(dist.getDistributorID());
				tax.insert(conn);
			}
		}
	}
	/**
	 * Returns the number of rows in the Table.
	 *
	 *	@return row count
	 */
	@Override
	public int getRowCount()	{
		return (v.size());
	}
	/**
	 * Returns the number of columns (in the Table).
	 *	@return column count for this Table
	 */
	@Override
	public int getColumnCount()	{
		return (COLS);
	}
	/**
	 * Return the name of a column
	 *
	 *	@param	columnIndex	indicates the column
	 *	@return column name for this Table, or null for an unknown column
	 */
	@Override
	public String getColumnName(int columnIndex) {
		switch (columnIndex)
		{
			case COL_ACCOUNT:		return "Account";
			case COL_LICENSE:		return "Exempt Lic";
			case COL_PERCENT:		return "% of Sale";
			case COL_TAX_FREIGHT:	return "Tax Freight";
			default:	return null;
		}
	}
	/**
	 * WYSIWYG: Return column class type
	 *
	 * @param columnIndex column for which you solicit datatype info
	 * @return class to indicate the editor control or the cell renderer.
	 */
 	@Override
	public Class getColumnClass(int columnIndex) {
		switch (columnIndex)
		{
			case COL_ACCOUNT:		return ComboTextEditor.class;
			case COL_LICENSE:		return TextEditor.class;
			case COL_PERCENT:		return PercentEditor.class;
			case COL_TAX_FREIGHT:	return TextEditor.class;
		}
		return null;
	}
	/**
	 * Return is cell is editable
	 *
	 *	@param	  rowIndex	indicates the row
	 *	@param	columnIndex	indicates the column
	 *
	 *		@return true/false
	 */
 	@Override
	public  boolean  isCellEditable(int rowIndex, int columnIndex) {
		// Percent and freight come from the selected tax account and cannot be edited here.
		if (isEditable())
		{
			switch (columnIndex)
			{
				case COL_ACCOUNT:			return true;
				case COL_LICENSE:			return true;
				case COL_PERCENT:			return false; // val indicated is calculated
				case COL_TAX_FREIGHT:		return false; // from selected account
				default:					return false;
			}
		}
		else
		{
			return false;
		}
	}

	/**
	 * Get the value of the cell (performing any intermediate)
	 * operations required to reslve the final values from any tables.
	 *
	 * @param rowIndex row to get value for
	 * @param columnIndex column to get value for
	 * @return value for row and column
	 */
	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		Object value = null;
		// rowIndex must be within 0 to getRowCount() - 1.
		CHSC_DISTRIBUTOR_TAX tax = (CHSC_DISTRIBUTOR_TAX) v.get(rowIndex);
		try
		{
			switch (columnIndex)
			{
				case COL_ACCOUNT: 		value = tax.getAccountID(); 	break;
				case COL_LICENSE:		value = tax.getExemptionLicense();	break;
				case COL_PERCENT:
				{
					// Percent and freight are looked up in TaxAccounts on every call and stay null
					// for a blank or unknown account. The context is committed after each lookup,
					// whether or not an account matched.
					UserContext context = dist.getContext();
					TaxAccount acct = TaxAccounts.getInstance(context).getByAccountID(context, tax.getAccountID());
					if (acct!= null)
					{
						value = acct.getTaxRate();
					}
					context.commit();
				}
				break;
				case COL_TAX_FREIGHT:
				{
					UserContext context = dist.getContext();
					TaxAccount acct = TaxAccounts.getInstance(context).getByAccountID(context, tax.getAccountID());
					if (acct!= null)
					{
						// Freight is shown as "Y" or "N", not as a Boolean.
						value = acct.isTaxFreight() ? "Y" : "N";
					}
					context.commit();
				}
				break;
			}
		}
		catch (SQLException ex)
		{
			Debug.log(ex);
		}
		return value;
	}

	/**
	* Specify the value of a cell
	* @param aValue
	* @param rowIndex row of cell
	* @param columnIndex column of cell
	*/
	@Override
	public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
		CHSC_DISTRIBUTOR_TAX cost = (CHSC_DISTRIBUTOR_TAX) v.get(rowIndex);
		switch (columnIndex)
		{
			case COL_ACCOUNT:				cost.setAccountID(((String) aValue));	break;
			case COL_LICENSE:	 			cost.setExemptionLicense(((String) aValue));	break;
		}
		// Any edit to the last row appends a new blank row, so there is always one empty row at
		// the end for new entries.
		if (rowIndex >= v.size() - 1)
		{
			addRow(-1);
		}
	}

	//------------------------------------------------------------------
	// Table Model listeners
	//------------------------------------------------------------------
	/**
	 * vListeners is the list of listeners associated
	 * with this table model.
	 */
	Vector vListeners = new Vector();
	/**
	 * Add a listener to the list
	 * @param l table model listener to add to list
	 */
	@Override
	public void addTableModelListener(TableModelListener l) {
		vListeners.add(l);
	}
	/**
	 * Remove listener from the list
	 */
	@Override
	public void removeTableModelListener(TableModelListener l) {
		vListeners.remove(l);
	}
	/**
	 * Notify listeners of a change
	 */
	void fireListeners()
	{
		// The event is built with only a source, which Swing treats as "all rows changed", so
		// listeners redraw the whole table.
		if (vListeners.size() > 0)
		{
			TableModelEvent e = new TableModelEvent(this);
			for (int nIndex = 0; nIndex < vListeners.size(); nIndex++)
			{
				TableModelListener tml = (TableModelListener) vListeners.get(nIndex);
				tml.tableChanged(e);
			}
		}
	}

}
