/*
 * Presents an array of manifest index rows as a three-column table model: revision, a Ready/Not
 * Ready status, and an editable active flag. Edits write straight into the array elements, so the
 * caller sees the changes in the objects it passed in. Turning one row on clears the flag on every
 * other row, then tells all registered listeners that the whole table changed.
 */
package ixraren.chs.software;

import ixraren.swing.jtable.CheckEditor;
import ixraren.swing.jtable.TextEditor;

import java.util.Vector;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableModel;

public class Configure_IndexModel implements TableModel
	{
	public static final int COL_REVISION =0;
	public static final int COL_STATUS =1;
	public static final int COL_ACTIVE =2;
	public static final int COLS =3;
	
	
	INGEN_MANIFEST_INDEX []versions;
	
	public Configure_IndexModel(INGEN_MANIFEST_INDEX [] versions)
		{
		this.versions =versions;
		}

	@Override
	public int getRowCount()
		{
		return versions.length;
		}

	@Override
	public int getColumnCount()
		{
		return COLS;
		}

	@Override
	public String getColumnName(int nCol)
		{
		switch (nCol)
			{
			case COL_REVISION:return "Revision";
			case COL_STATUS: return "Status";
			case COL_ACTIVE: return "Active";
			}
		return "";
		}

	/**
	 * Returns editor classes rather than value types for the three known columns, and String.class
	 * for any other index.
	 */
	@Override
	public Class getColumnClass(int nCol)
		{
		switch (nCol)
			{
			case COL_REVISION: return TextEditor.class;
			case COL_STATUS: return TextEditor.class;
			case COL_ACTIVE: return CheckEditor.class;
			}
		return String.class;
		}

	/**
	 * Only the Active cell can be edited, and only on a row whose index reports ready; every other
	 * cell is read-only.
	 */
	@Override
	public boolean isCellEditable(int nRow, int nCol)
		{
		switch (nCol)
			{
			case COL_REVISION: return false;
			case COL_STATUS: return false;
			case COL_ACTIVE: return versions[nRow].isReady();
			}
		return false;
		}

	@Override
	public Object getValueAt(int nRow, int nCol)
		{
		switch (nCol)
			{
			case COL_REVISION: return versions[nRow].getVersionRelease();
			case COL_STATUS: return versions[nRow].isReady() ? "Ready" : "Not Ready";
			case COL_ACTIVE: return versions[nRow].getActiveRelease(); 
			}
		return "";
		}

	/**
	 * Only the Active column is handled, and only a true value does anything. Unchecking is
	 * ignored, so a row loses its flag only when another row is turned on.
	 */
	@Override
	public void setValueAt(Object object, int nRow, int nCol)
		{
		switch (nCol)
			{
			case COL_ACTIVE: // set the active release
				Boolean b =(Boolean)object;
				if (b)
					{
					versions[nRow].setActiveRelease("Y");
					// Other rows are cleared only if this row reports active after getting "Y".
					// Otherwise their flags are left as they were, though listeners are still
					// notified.
					if (versions[nRow].isActive())
						{
						for (int nIndex =0; nIndex <versions.length; ++nIndex)
							{
							if (nRow != nIndex)
								versions[nIndex].setActiveRelease("N");
							}
						}
					fireListeners();
					}
				break;
			}
		}

	/**
	 * The event is built from the model alone, so it covers every row and views redraw the whole
	 * table.
	 */
	void fireListeners()
		{
		TableModelEvent tme =new TableModelEvent(this);
		for (TableModelListener tml: vTML)
			tml.tableChanged(tme);
		}
	
	Vector<TableModelListener> vTML =new Vector<TableModelListener>();
	
	@Override
	public void addTableModelListener(TableModelListener l)
		{
		vTML.add(l);
		}

	@Override
	public void removeTableModelListener(TableModelListener l)
		{
		vTML.remove(l);
		}

	}
