/*
 * Replacement written from this project's callers: a scrolling JTable over a table model
 * (mostly a DBTableModel) seen through a ProjectionModel (the columns shown, their order, kept
 * in the preferences), with click-to-sort, type-to-find, and DBTableListeners told when a row
 * is clicked (with the click count: callers select on 1 and open on 2) or Enter is pressed.
 * Column classes that are cell editors/renderers (ixraren.swing.jtable.*Editor) are made and
 * used for their columns.
 */
package ixraren.sql;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.dnd.DropTarget;
import java.awt.event.ActionEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.RowSorter;
import javax.swing.SortOrder;
import javax.swing.Timer;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;
import javax.swing.table.TableRowSorter;

import ixraren.swing.jtable.ComboEditorListener;
import ixraren.swing.jtable.ProjectionModel;

public class IntegratedTable extends JPanel
{
	protected JTable table;
	protected JScrollPane scroll;
	protected TableModel model;
	protected ProjectionModel pm;
	protected TableRowSorter<TableModel> sorter;
	protected ArrayList<DBTableListener> alListeners = new ArrayList<>();
	protected ComboEditorListener comboListener;
	protected boolean bClickToSort = true;
	protected boolean bNoInitialSort = false;
	protected boolean bTypeAndFind = true;
	protected String strFind = "";
	protected long lLastKey = 0;

	public IntegratedTable()
	{
		super(new BorderLayout());
		table = new JTable();
		table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		table.setFillsViewportHeight(true);
		table.setSurrendersFocusOnKeystroke(true);
		scroll = new JScrollPane(table);
		add(scroll, BorderLayout.CENTER);

		table.addMouseListener(new MouseAdapter()
		{
			@Override
			public void mouseClicked(MouseEvent e)
			{
				int nRow = table.rowAtPoint(e.getPoint());
				if (nRow >= 0)
					fireAction(nRow, e.getClickCount());
			}
		});
		table.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), "integratedAction");
		table.getActionMap().put("integratedAction", new AbstractAction()
		{
			@Override
			public void actionPerformed(ActionEvent e)
			{
				int nRow = table.getSelectedRow();
				if (nRow >= 0)
					fireAction(nRow, 1);
			}
		});
		table.addKeyListener(new KeyAdapter()
		{
			@Override
			public void keyTyped(KeyEvent e)
			{
				typed(e);
			}
		});
	}

	// ----- model

	public void setModel(TableModel model)
	{
		this.model = model;
		pm = new ProjectionModel(model);
		table.setModel(pm);
		sorter = new TableRowSorter<>(pm);
		sorter.setSortsOnUpdates(false);
		table.setRowSorter(bClickToSort ? sorter : null);
		installEditors();
		rightSize();
	}

	public TableModel getModel()
	{
		return model;
	}

	public ProjectionModel getProjectionModel()
	{
		return pm;
	}

	public JTable getTable()
	{
		return table;
	}

	/** Renderers and editors of the column classes that are such (made once per class). */
	protected void installEditors()
	{
		Map<Class<?>, Object> mapMade = new HashMap<>();
		for (int nCol = 0; nCol < pm.getColumnCount(); nCol++)
		{
			Class<?> cls = pm.getColumnClass(nCol);
			if (cls == null || !(TableCellEditor.class.isAssignableFrom(cls) || TableCellRenderer.class.isAssignableFrom(cls)))
				continue;
			Object o = mapMade.get(cls);
			if (o == null && !mapMade.containsKey(cls))
			{
				try
				{
					o = cls.getDeclaredConstructor().newInstance();
				}
				catch (Exception | LinkageError ex)
				{
					o = null;
				}
				mapMade.put(cls, o);
			}
			if (o == null)
				continue;
			if (o instanceof TableCellEditor)
				table.setDefaultEditor(cls, (TableCellEditor)o);
			if (o instanceof TableCellRenderer)
				table.setDefaultRenderer(cls, (TableCellRenderer)o);
		}
	}

	/** Column widths fitted to the captions and the first rows' values. */
	public void rightSize()
	{
		if (pm == null)
			return;
		for (int nCol = 0; nCol < table.getColumnCount(); nCol++)
		{
			TableColumn tc = table.getColumnModel().getColumn(nCol);
			int nWidth = getFontMetrics(table.getFont()).stringWidth(String.valueOf(tc.getHeaderValue())) + 16;
			for (int nRow = 0; nRow < Math.min(table.getRowCount(), 50); nRow++)
			{
				Object o = table.getValueAt(nRow, nCol);
				if (o != null)
					nWidth = Math.max(nWidth, getFontMetrics(table.getFont()).stringWidth(o.toString()) + 8);
			}
			tc.setPreferredWidth(Math.min(nWidth, 400));
		}
	}

	// ----- rows

	/** The model row (of the wrapped model) of a view row. */
	public int getModelRow(int nViewRow)
	{
		if (nViewRow < 0 || nViewRow >= table.getRowCount())
			return -1;
		return table.convertRowIndexToModel(nViewRow);
	}

	/** The view row of a model row (-1 when not shown). */
	public int getTableRow(int nModelRow)
	{
		if (nModelRow < 0 || nModelRow >= pm.getRowCount())
			return -1;
		return table.convertRowIndexToView(nModelRow);
	}

	/** The selected view row (-1 for none). */
	public int getSelectedRow()
	{
		return table.getSelectedRow();
	}

	public int[] getSelectedRows()
	{
		return table.getSelectedRows();
	}

	public int[] getSelectedModelRows()
	{
		int[] an = table.getSelectedRows();
		for (int n = 0; n < an.length; n++)
			an[n] = table.convertRowIndexToModel(an[n]);
		return an;
	}

	/** Selects and shows a view row. */
	public void setSelectedRow(int nRow)
	{
		if (nRow < 0 || nRow >= table.getRowCount())
		{
			table.clearSelection();
			return;
		}
		table.setRowSelectionInterval(nRow, nRow);
		table.scrollRectToVisible(table.getCellRect(nRow, 0, true));
	}

	protected DBObject getDBObject(int nModelRow)
	{
		if (nModelRow < 0)
			return null;
		if (model instanceof DBTableInterface)
			return ((DBTableInterface)model).getRowDBObject(nModelRow);
		return null;
	}

	public DBObject getSelectedDBObject()
	{
		return getDBObject(getModelRow(table.getSelectedRow()));
	}

	public DBObject[] getSelectedDBObjects()
	{
		List<DBObject> al = new ArrayList<>();
		for (int nRow : getSelectedModelRows())
		{
			DBObject dbo = getDBObject(nRow);
			if (dbo != null)
				al.add(dbo);
		}
		return al.toArray(new DBObject[al.size()]);
	}

	public Object getValueAt(int nViewRow, int nViewCol)
	{
		return table.getValueAt(nViewRow, nViewCol);
	}

	/** Starts editing a cell (view row, view column) and shows it. */
	public void setDetailCell(int nRow, int nCol)
	{
		if (nRow < 0 || nRow >= table.getRowCount() || nCol < 0 || nCol >= table.getColumnCount())
			return;
		setSelectedRow(nRow);
		table.setColumnSelectionInterval(nCol, nCol);
		table.editCellAt(nRow, nCol);
		table.requestFocusInWindow();
	}

	/** Ends an edit in progress, keeping its value. */
	public void stopEditing()
	{
		if (table.isEditing() && table.getCellEditor() != null)
			table.getCellEditor().stopCellEditing();
	}

	/** Flashes the selected row once so the eye finds it. */
	public void flashSelectedRow()
	{
		final Color colorOld = table.getSelectionBackground();
		table.setSelectionBackground(Color.YELLOW);
		Timer timer = new Timer(400, e -> table.setSelectionBackground(colorOld));
		timer.setRepeats(false);
		timer.start();
	}

	// ----- sorting

	public void setClickToSort(boolean b)
	{
		bClickToSort = b;
		if (sorter != null)
			table.setRowSorter(b ? sorter : null);
	}

	public void setNoInitialSort(boolean b)
	{
		bNoInitialSort = b;
	}

	public void sortOnColumn(int nCol)
	{
		if (sorter == null || nCol < 0 || nCol >= pm.getColumnCount())
			return;
		if (table.getRowSorter() == null)
			table.setRowSorter(sorter);
		List<RowSorter.SortKey> al = new ArrayList<>();
		al.add(new RowSorter.SortKey(nCol, SortOrder.ASCENDING));
		sorter.setSortKeys(al);
	}

	/** Sorts again on the current keys (after the rows changed). */
	public void sort()
	{
		if (sorter != null)
			sorter.sort();
	}

	// ----- listeners

	public void addActionListener(DBTableListener listener)
	{
		alListeners.add(listener);
	}

	public void removeActionListener(DBTableListener listener)
	{
		alListeners.remove(listener);
	}

	protected void fireAction(int nViewRow, int nCount)
	{
		int nRow = getModelRow(nViewRow);
		DBTableModel dbtm = model instanceof DBTableModel ? (DBTableModel)model : null;
		for (DBTableListener l : new ArrayList<>(alListeners))
			l.action(dbtm, nRow, nCount);
	}

	public void setComboListener(ComboEditorListener listener)
	{
		comboListener = listener;
	}

	public ComboEditorListener getComboListener()
	{
		return comboListener;
	}

	@Override
	public synchronized void addMouseListener(MouseListener l)
	{
		if (table == null)
			super.addMouseListener(l);
		else
			table.addMouseListener(l);
	}

	@Override
	public synchronized void setDropTarget(DropTarget dt)
	{
		super.setDropTarget(dt);
		if (table != null && dt != null)
			table.setDropTarget(new DropTarget(table, dt.getDefaultActions(), null));
	}

	// ----- type and find: typed characters select the next row whose first column starts so

	public void setTypeAndFind(boolean b)
	{
		bTypeAndFind = b;
	}

	protected void typed(KeyEvent e)
	{
		if (!bTypeAndFind || table.isEditing() || pm == null || pm.getColumnCount() == 0)
			return;
		char c = e.getKeyChar();
		if (Character.isISOControl(c))
			return;
		long lNow = System.currentTimeMillis();
		strFind = (lNow - lLastKey > 1000 ? "" : strFind) + Character.toUpperCase(c);
		lLastKey = lNow;
		int nCol = Math.max(table.getSelectedColumn(), 0);
		for (int nRow = 0; nRow < table.getRowCount(); nRow++)
		{
			Object o = table.getValueAt(nRow, nCol);
			if (o != null && o.toString().toUpperCase().startsWith(strFind))
			{
				setSelectedRow(nRow);
				e.consume();
				return;
			}
		}
	}

	// ----- preferences (shown columns and their order)

	public void loadPreferences(String strKey, String strDefault)
	{
		if (pm != null)
			pm.loadPreferences(strKey, strDefault);
	}

	public void savePreferences(String strKey)
	{
		if (pm != null)
			pm.savePreferences(strKey);
	}

	public String getPreferences()
	{
		return pm == null ? null : pm.getPreferences();
	}

	public void setPreferences(String strPreferences)
	{
		if (pm != null)
			pm.setPreferences(strPreferences);
	}

	/** Lets the user pick the columns shown. */
	public void configure(Component cmp, String strTitle)
	{
		if (pm != null)
			pm.configure(cmp, strTitle);
	}

	@Override
	public void requestFocus()
	{
		table.requestFocus();
	}

	@Override
	public void setEnabled(boolean b)
	{
		super.setEnabled(b);
		table.setEnabled(b);
	}

	@Override
	public void setBackground(Color c)
	{
		super.setBackground(c);
		if (table != null)
			table.setBackground(c);
	}
}
