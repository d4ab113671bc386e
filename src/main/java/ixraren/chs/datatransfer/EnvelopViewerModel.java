/*
 * Adapts an Envelope to a Swing table without copying it: every row count and cell is read from
 * the envelope on demand, so the table always shows the envelope's current list. Column classes
 * are editor classes, such as CurrencyEditor for the total, and are used to choose how each column
 * is shown. setValueAt ignores every edit, so rows change only through remove. remove updates the
 * envelope first and then fires one whole-table event to the listeners registered on this model.
 */
package ixraren.chs.datatransfer;

import ixraren.swing.jtable.CurrencyEditor;
import ixraren.swing.jtable.DateEditor;
import ixraren.swing.jtable.TextEditor;
import ixraren.util.StringExtras;

import java.util.Vector;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableModel;

/**
 * Read-only table model with one row per transaction in the envelope; the COL_* constants are the
 * column indexes. RFQEnvelopViewerModel replaces the columns for RFQs.
 */
public class EnvelopViewerModel implements TableModel
{
    public static final int COL_CUSTOMER     = 0;
    public static final int COL_CITYSTATE    = 1;
    public static final int COL_PROJECT      = 2;
    public static final int COL_MANUFACTURER = 3;
    public static final int COL_TRANSACTION  = 4;
    public static final int COL_NOTE         = 5;
    public static final int COL_TOTAL        = 6;
    public static final int COL_RECEIVED     = 7;

    public static final int COLS = 8;

    /**
     * The envelope is held by reference and is shared. Transactions added or removed directly on
     * it reach the table only after fireListeners is called.
     */
    Envelope env;

    public EnvelopViewerModel(Envelope env)
    {
        this.env = env;
    }

    /**
     * Returns the editor class of each column, for example CurrencyEditor for COL_TOTAL and
     * DateEditor for COL_RECEIVED. An index outside 0..7 gives null.
     */
    public Class getColumnClass(int nCol)
    {
        switch (nCol)
        {
            case COL_TOTAL:
                return CurrencyEditor.class;
            case COL_RECEIVED:
                return DateEditor.class;
            case COL_CUSTOMER:
            case COL_CITYSTATE:
            case COL_PROJECT:
            case COL_MANUFACTURER:
            case COL_TRANSACTION:
            case COL_NOTE:
                return TextEditor.class;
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
            case COL_CUSTOMER:
                return "Customer";
            case COL_CITYSTATE:
                return "City/State";
            case COL_PROJECT:
                return "Project";
            case COL_MANUFACTURER:
                return "Manufacturer";
            case COL_TRANSACTION:
                return "Transaction";
            case COL_NOTE:
                return "Notes";
            case COL_TOTAL:
                return "Total";
            case COL_RECEIVED:
                return "Date Received";
        }
        return null;
    }

    /**
     * Read from the envelope on every call, so after a change only fireListeners is needed for the
     * table to pick up the new count.
     */
    public int getRowCount()
    {
        return env.getCount();
    }

    /**
     * Listeners are told after the removal so they re-read the row count from the envelope.
     */
    public void remove(Transaction tx)
    {
        env.removeTransaction(tx);
        fireListeners();
    }

    public Object getValueAt(int nRow, int nCol)
    {
        // nRow goes straight to the envelope's vector, so an index at or past getCount throws
        // ArrayIndexOutOfBoundsException.
        Transaction tx = env.getTransaction(nRow);
        switch (nCol)
        {
            case COL_CUSTOMER:
                return tx.getCustomerName();
            case COL_CITYSTATE:
                return tx.getCustomerCityState();
            case COL_PROJECT:
                return tx.getProject();
            case COL_MANUFACTURER:
                return tx.getManufacturerName();
            case COL_TRANSACTION:
                // The Transaction column shows the transaction's key, the same key
                // Envelope.addTransactionNoDuplicate uses to replace duplicates.
                return tx.getKey();
            case COL_NOTE:
                // a download's non-blank reason is shown instead of its notes; notes are asked
                // for without scanning, so repaints do not query the database
                if (tx instanceof TX_DOWNLOAD)
                {
                    TX_DOWNLOAD txd = (TX_DOWNLOAD) tx;
                    if (!StringExtras.isBlankNULL(txd.getReason()))
                        return txd.getReason();
                }
                return tx.getDisplayNotes(false);
            case COL_TOTAL:
                return tx.getTotalPrice();
            case COL_RECEIVED:
                return tx.getReceivedDate();
        }
        return null;
    }

    /**
     * Every cell is read-only.
     */
    public boolean isCellEditable(int rowIndex, int columnIndex)
    {
        return false;
    }

    public void setValueAt(Object aValue, int rowIndex, int columnIndex)
    {
        // No Editing
    }

    /**
     * Listeners are called in the order they registered. A listener added twice is called twice,
     * and removeTableModelListener drops only its first occurrence.
     */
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
     * True only while fireListeners is walking the listeners.
     */
    boolean bInFire = false;

    /**
     * A listener that fires again from tableChanged is ignored rather than recursing.
     */
    public void fireListeners()
    {
        if (!bInFire)
        {
            bInFire = true;
            // An event built with only a source tells the table that every row changed and that
            // the row count may have changed, which covers a removed row.
            TableModelEvent e = new TableModelEvent(this);
            for (int nIndex = 0; nIndex < vListeners.size(); nIndex++)
                ((TableModelListener) vListeners.get(nIndex)).tableChanged(e);
            bInFire = false;
        }
    }
}
