/*
 * Presents an invoice's lines as a six-column Swing table over the CHSC_INVOICE passed in, which
 * holds all the data, so the model keeps no rows of its own. Reads go straight to the invoice's
 * lines. Every row change is followed by a full table refresh, and every cell write is also
 * followed by invoice.recalculate().
 */
package ingen.oasis.invoices.editor;

import ixraren.chs.payments.CHSC_INVOICE;
import ixraren.chs.payments.CHSC_INVOICELINE;
import ixraren.swing.jtable.ComboTextEditor;
import ixraren.swing.jtable.CurrencyEditor;
import ixraren.swing.jtable.TextEditor;

import java.math.BigDecimal;
import java.sql.SQLException;

import javax.swing.table.AbstractTableModel;

/**
 * The lines of the invoice being edited. The quantity column takes a number or a line code
 * (InvoiceQuantityDrop offers the codes); every edit recalculates the invoice.
 */
public class InvoiceEditor_LineModel extends AbstractTableModel
{
	public static final int COL_QUANTITY    = 0;
	public static final int COL_PARTNUMBER  = 1;
	public static final int COL_DESCRIPTION = 2;
	public static final int COL_TYPE        = 3;
	public static final int COL_NETPRICE    = 4;
	public static final int COL_TOTAL       = 5;

	/**
	 * The index of a name here is its column number, so this order must match the COL_ constants
	 * that getValueAt and setValueAt switch on.
	 */
	static final String[] astrNames = {"Qty", "Part Number", "Description", "Type", "Net Price", "Total"};
	/**
	 * The column classes are editor classes rather than the types of the values the cells return,
	 * one per column in the same order as the names.
	 */
	static final Class<?>[] aclsColumns = {ComboTextEditor.class, TextEditor.class, TextEditor.class,
		TextEditor.class, CurrencyEditor.class, CurrencyEditor.class};

	CHSC_INVOICE invoice;

	public InvoiceEditor_LineModel(CHSC_INVOICE invoice)
	{
		this.invoice = invoice;
	}

	/**
	 * A new line before nRow, or at the end when nRow is -1.
	 */
	public void addRow(int nRow) throws SQLException
	{
		invoice.addLine(nRow);
		// The whole table is refreshed because every row after the inserted one moves down.
		fireTableDataChanged();
	}

	public void removeRow(int nRow)
	{
		invoice.removeLine(nRow);
		fireTableDataChanged();
	}

	public int getRowCount()
	{
		return invoice.getRowCount();
	}

	public int getColumnCount()
	{
		return astrNames.length;
	}

	public String getColumnName(int nCol)
	{
		return astrNames[nCol];
	}

	public Class<?> getColumnClass(int nCol)
	{
		return aclsColumns[nCol];
	}

	public boolean isCellEditable(int nRow, int nCol)
	{
		// Total is the one column the user cannot type into; it is shown from getTotalPrice.
		return nCol != COL_TOTAL;
	}

	public Object getValueAt(int nRow, int nCol)
	{
		CHSC_INVOICELINE line = invoice.getLine(nRow);
		// A row with no line shows as an empty cell rather than failing.
		if (line == null)
			return null;
		switch (nCol)
		{
			case COL_QUANTITY    : return line.getQuantityOrCode();
			case COL_PARTNUMBER  : return line.getPartNumber();
			case COL_DESCRIPTION : return line.getDescription();
			case COL_TYPE        : return line.getType();
			case COL_NETPRICE    : return line.getNetPrice();
			case COL_TOTAL       : return line.getTotalPrice();
		}
		return null;
	}

	public void setValueAt(Object oValue, int nRow, int nCol)
	{
		CHSC_INVOICELINE line = invoice.getLine(nRow);
		if (line == null)
			return;
		// Null becomes an empty string and text is trimmed, so " 5 " is read as the quantity 5.
		String str = oValue == null ? "" : oValue.toString().trim();
		switch (nCol)
		{
			case COL_QUANTITY    :
				// A number is a quantity. Only other text goes in as a line code: as a code, "2", "3"
				// and "4" would turn the line into drawings, rebate and charge lines.
				try
				{
					line.setQuantity(new BigDecimal(str));
				}
				catch (NumberFormatException ex)
				{
					// Empty text also lands here because new BigDecimal("") throws
					// NumberFormatException, so clearing the cell stores an empty code rather than
					// a zero quantity.
					line.setQuantity(str);
				}
				break;
			case COL_PARTNUMBER  : line.setPartNumber(str); break;
			case COL_DESCRIPTION : line.setDescription(str); break;
			case COL_TYPE        : line.setType(str); break;
			case COL_NETPRICE    :
				// the money editor gives a BigDecimal, or null when emptied; other text is no price
				if (oValue == null || oValue instanceof BigDecimal)
					line.setNetPrice((BigDecimal) oValue);
				break;
		}
		// This runs for every column, even when a net price was ignored. The whole table is then
		// refreshed so that values recalculated outside the edited cell are redrawn.
		invoice.recalculate();
		fireTableDataChanged();
	}
}
