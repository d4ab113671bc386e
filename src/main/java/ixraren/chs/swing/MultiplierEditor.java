/*
 * Edits and renders decimal table cells as right-aligned text with exactly four fraction digits,
 * acting as a table's cell editor, renderer and key listener at once. Editing starts in
 * getTableCellEditorComponent, which binds the table and listens to its keys. Enter, losing focus
 * or stopCellEditing then notify the registered CellEditorListeners, detach the key listener and
 * hand focus back to the table. getCellEditorValue turns the text back into a BigDecimal, or null
 * when the text does not parse in full.
 */
package ixraren.chs.swing;

import ixraren.swing.jtable.TableCellRendererCF;

import java.awt.Component;
import java.awt.Font;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParsePosition;
import java.util.EventObject;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

public class MultiplierEditor extends JTextField implements TableCellEditor, TableCellRenderer, KeyListener
{
	/**
	 * CellEditorListeners registered by the table, notified in registration order.
	 */
	Vector vListeners = new Vector();
	NumberFormat nf = NumberFormat.getNumberInstance();
	/**
	 * Last table passed to either component method; several methods dereference it, so one of
	 * those must run first.
	 */
	JTable table = null;
	public MultiplierEditor()
	{
		// Minimum and maximum are both four, so 1.5 is shown as 1.5000, with the locale's
		// separators.
		nf.setMaximumFractionDigits(4);
		nf.setMinimumFractionDigits(4);
		// With this set, parse returns a BigDecimal rather than a Long or a Double.
		if (nf instanceof DecimalFormat)
			((DecimalFormat) nf).setParseBigDecimal(true);

		try
		{
			jbInit();
			setHorizontalAlignment(SwingConstants.RIGHT);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	int nCol;
	public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column)
	{
		this.table = table;

		// The key listener on the table lets Enter commit; every stop or cancel path removes it
		// again.
		table.addKeyListener(this);

		nCol = column;

		setValue(value);

		// The whole text is selected so that typing replaces the old value.
		setSelectionStart(0);
		int n = getText().length();
		if (n > 0)
			setSelectionEnd(n);

		Font font = TableCellRendererCF.getFont(value);
		if (font != null) setFont(font);

		return this;
	}
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
	{
		this.table = table;

		JLabel lbl = TableCellRendererCF.getLabel(table, row, column, isSelected, hasFocus, value);

		// The label comes from the shared renderer helper before the value is unwrapped; anything
		// but a BigDecimal shows the error text.
		value = TableCellRendererCF.getValue(value);
		if (value == null)
		{
			lbl.setText("");
		}
		else
		{
			if (value instanceof BigDecimal)
			{
				BigDecimal bd = (BigDecimal) value;
				lbl.setText(nf.format(bd.doubleValue()));
			}
			else
			{
				lbl.setText("*** ERROR ***");
			}
		}
		lbl.setHorizontalAlignment(SwingConstants.RIGHT);

		return lbl;
	}
	public void setValue(Object value)
	{
		if (value == null)
		{
			setText("");
		}
		else
		{
			if (value instanceof BigDecimal)
			{
				BigDecimal bd = (BigDecimal) value;
				setText(nf.format(bd.doubleValue()));
			}
			else
			{
				setText("*** ERROR ***");
			}
		}
	}
	public void addCellEditorListener(CellEditorListener listener)
	{
		// Needs the table bound by getTableCellEditorComponent.
		table.requestFocus();
		vListeners.add(listener);
	}
	public void cancelCellEditing()
	{
		fireCanceledListeners();
	}
	public Object getCellEditorValue()
	{
		try
		{
			// Parses the field text with the display format. Empty or unparsable text yields null.
			String text = getText();
			ParsePosition pos = new ParsePosition(0);
			Number n = nf.parse(text, pos);
			// The parse position must reach the end, so trailing text such as 12abc gives null
			// instead of 12.
			if (n == null || pos.getIndex() != text.length())
				return null;
			// The string path covers a format that is not a DecimalFormat.
			return (n instanceof BigDecimal) ? n : new BigDecimal(n.toString());
		}
		catch(Exception ex)
		{
			return null;
		}
	}
	public boolean isCellEditable(EventObject anEvent)
	{
		if (anEvent instanceof MouseEvent)
		{
			MouseEvent me = (MouseEvent) anEvent;
			// A mouse needs a double click to start editing; key and other events start it at
			// once.
			if (me.getClickCount() >= 2)
			{
				if (table != null)
					table.requestFocus();
				return true;
			}

			return false;
		}
		else
		{
			return true;
		}
	}
	public void removeCellEditorListener(CellEditorListener listener)
	{
		vListeners.remove(listener);

		table.removeKeyListener(this);
	}
	public boolean shouldSelectCell(EventObject anEvent)
	{
		return true;
	}
	public boolean stopCellEditing()
	{
		fireStoppedListeners();

		return true;
	}
	private void jbInit() throws Exception
	{
		addFocusListener(
        	new java.awt.event.FocusAdapter()
            {
				public void focusLost(FocusEvent e)
				{
					// Leaving the field commits the edit, just as Enter does.
					this_focusLost(e);
				}
			});
	}
	void fireCanceledListeners()
	{
		ChangeEvent ev = new ChangeEvent(this);
		for(int nIndex = 0; nIndex < vListeners.size(); nIndex++)
		{
			CellEditorListener listener = (CellEditorListener) vListeners.get(nIndex);
			listener.editingCanceled(ev);
		}

		table.removeKeyListener(this);
	}
	void fireStoppedListeners()
	{
		ChangeEvent ev = new ChangeEvent(this);
		for(int nIndex = 0; nIndex < vListeners.size(); nIndex++)
		{
			CellEditorListener listener = (CellEditorListener) vListeners.get(nIndex);
			listener.editingStopped(ev);
		}

		table.removeKeyListener(this);

		table.requestFocus();
	}
	void this_focusLost(FocusEvent e)
	{
		fireStoppedListeners();
	}
	public void keyPressed(KeyEvent e)
	{
		// Enter commits the edit and moves on like Tab
		if (e.getKeyCode() == KeyEvent.VK_ENTER)
		{
			stopCellEditing();
			// Changing the key code instead of consuming the event lets later handling of the same
			// event, such as the table's key bindings, act as if Tab was pressed.
			e.setKeyCode(KeyEvent.VK_TAB);
		}
	}
	public void keyReleased(KeyEvent e)
	{
	}
	public void keyTyped(KeyEvent e)
	{
	}
}
