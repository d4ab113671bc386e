/*
 * Presents the transactions of an Envelope as a read-only, seven-column Swing table, one row per
 * transaction in envelope order. No cell values are stored here: every call to getValueAt reads
 * env.getTransaction(row) again, so the table always shows the envelope's current contents.
 * remove() deletes a transaction from the envelope and then notifies the model's own listeners
 * with a whole-table change event, so attached tables re-read every row.
 */
package ixraren.chs.datatransfer;

import ixraren.swing.jtable.DateEditor;
import ixraren.swing.jtable.TextEditor;
import ixraren.util.StringExtras;

import java.util.Vector;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableModel;

public class RFQEnvelopViewerModel extends EnvelopViewerModel implements TableModel
 {

	// Public Variables
	public static final int COL_REPRESENTATIVE	= 0;
	public static final int	COL_PROJECT			= 1;
	public static final int	COL_MANUFACTURER	= 2;
	public static final int	COL_TRANSACTION		= 3;
	public static final int	COL_NOTE			= 4;
	public static final int	COL_BID_DATE		= 5;
	public static final int	COL_DATE_RECEIVED	= 6;

	/**
	 * Must equal the number of COL_ constants above, because the switches below return null for
	 * any index at or beyond it.
	 */
	public static final int	COLS				= 7;

	public RFQEnvelopViewerModel(Envelope env)
	 {
		super(env);
	 }

	/**
	 * Reports editor classes rather than value types: the two date columns give DateEditor, the
	 * rest TextEditor, and an index outside 0..6 gives null.
	 */
	public Class getColumnClass(int nCol)
	 {
		switch (nCol)
		 {
			case COL_REPRESENTATIVE: // Representative
				return TextEditor.class;
			case COL_PROJECT: // Project
				return TextEditor.class;
			case COL_MANUFACTURER:
				return TextEditor.class;
			case COL_TRANSACTION:
				return TextEditor.class;
			case COL_NOTE:
				return TextEditor.class;
			case COL_BID_DATE:
				return DateEditor.class;
			case COL_DATE_RECEIVED:
				return DateEditor.class;
		 }
		return null;
	 }

	public int getColumnCount()
	 {
		return COLS;
	 }

	public String getColumnName(int nCol)
	 {
		switch (nCol)
		 {
			case COL_REPRESENTATIVE:
				return "Representative";
			case COL_PROJECT:
				return "Project";
			case COL_MANUFACTURER:
				return "Manufacturer";
			case COL_TRANSACTION:
				return "Transaction";
			case COL_NOTE:
				return "Notes";
			case COL_BID_DATE:
				return "Bid Date";
			case COL_DATE_RECEIVED:
				return "Date Received";
		 }
		return null;
	 }

	public int getRowCount()
	 {
		// Row indexes passed to getValueAt go straight to env.getTransaction, so rows follow the
		// envelope's own ordering.
		return env.getCount();
	 }
	 
	public void remove(Transaction tx)
	 {
		env.removeTransaction(tx);
		fireListeners();
	 }

	public Object getValueAt(int nRow, int nCol)
	 {
		 switch (nCol)
			{
				case COL_REPRESENTATIVE:
					return env.getTransaction(nRow).getCustomerName();
				case COL_PROJECT:
					return env.getTransaction(nRow).getProject();
				case COL_MANUFACTURER:
					return env.getTransaction(nRow).getManufacturerName();
				case COL_TRANSACTION:
					return env.getTransaction(nRow).getKey();
				case COL_NOTE:
					// For a download transaction, a non-blank reason takes the place of the notes;
					// otherwise notes are requested with false, so no scan is asked for while
					// rendering.
					if (env.getTransaction(nRow) instanceof TX_DOWNLOAD)
                    {
                        TX_DOWNLOAD tx = (TX_DOWNLOAD) env.getTransaction(nRow);
                        if (!StringExtras.isBlankNULL(tx.getReason()))
                            return tx.getReason();
                    }
					return env.getTransaction(nRow).getDisplayNotes(false);
				case COL_BID_DATE:
					return env.getTransaction(nRow).getEntryDate();
				case COL_DATE_RECEIVED:
					return env.getTransaction(nRow).getReceivedDate();
			}
		 return null;
	 }

	/**
	 * Every cell is read-only, so setValueAt below does nothing.
	 */
	public boolean isCellEditable(int rowIndex, int columnIndex)
	 {
		return false;
	 }

	public void setValueAt(Object aValue, int rowIndex, int columnIndex)
	 {
		// No Editing
	 }

	Vector vListeners = new Vector();

	public void addTableModelListener(TableModelListener l)
	 {
		vListeners.add(l);
	 }

	public void removeTableModelListener(TableModelListener l)
	 {
		vListeners.remove(l);
	 }

	/**
	 * Guards fireListeners against re-entry: a listener that triggers another fire from inside
	 * tableChanged is ignored instead of recursing.
	 */
	boolean bInFire = false;

	public void fireListeners()
	 {
		if (!bInFire)
		 {
			bInFire = true;
			if (vListeners.size() > 0)
			 {
				// A single event built with only the source marks the whole table as changed, and
				// the same event object goes to every listener.
				TableModelEvent e = new TableModelEvent(this);
				for (int nIndex = 0; nIndex < vListeners.size(); nIndex++)
				 {
					TableModelListener tml = (TableModelListener) vListeners.get(nIndex);
					tml.tableChanged(e);
				 }
			 }
			bInFire = false;
		 }
	 }
 }
