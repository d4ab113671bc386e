/*
 * Replacement written from this project's callers: a Swing table model over rows (DBObjects).
 * Each column shows one field of the row, by its generated column number (get(int)/set(int,..)),
 * and names the editor class the table uses for it (setColumnClass). Edits go into the rows;
 * save writes new and changed rows and deletes removed ones. A factory makes the blank row that
 * addRow(-1) appends (and, with setAutoAdd, the next one when the last row is filled in).
 */
package ixraren.sql;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;

import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableColumn;

public class DBTableModel extends AbstractTableModel implements DBTableInterface
{
	/** A column of the model: caption, field number of the row, editor class, editable. */
	public static class Column extends TableColumn
	{
		String strName;
		int nField;
		boolean bEditable;
		Class<?> clsColumn = String.class;

		public Column(String strName, int nField, boolean bEditable)
		{
			this.strName = strName;
			this.nField = nField;
			this.bEditable = bEditable;
			setHeaderValue(strName);
			setIdentifier(strName);
		}

		public String getName()
		{
			return strName;
		}

		public int getField()
		{
			return nField;
		}

		public boolean isEditable()
		{
			return bEditable;
		}

		public void setEditable(boolean b)
		{
			bEditable = b;
		}

		/** The editor (and renderer) class of the column, e.g. ixraren.swing.jtable.TextEditor. */
		public void setColumnClass(Class<?> cls)
		{
			clsColumn = cls;
		}

		public Class<?> getColumnClass()
		{
			return clsColumn;
		}
	}

	protected ArrayList<DBObject> alRows = new ArrayList<>();
	protected ArrayList<DBObject> alRemoved = new ArrayList<>();
	protected ArrayList<Column> alColumns = new ArrayList<>();
	protected DBObjectFactory factory;
	protected Object oFactoryUser;
	protected boolean bEditable = false;
	protected boolean bAutoAdd = false;
	protected boolean bDirty = false;
	protected String strContent;

	public DBTableModel()
	{
	}

	public DBTableModel(DBObject[] data)
	{
		setData(data);
	}

	public DBTableModel(DBObject[] data, String strContent)
	{
		this(data);
		this.strContent = strContent;
	}

	/** The rows replaced (the array itself is not kept). */
	public void setData(DBObject[] data)
	{
		alRows = new ArrayList<>();
		alRemoved = new ArrayList<>();
		if (data != null)
			for (DBObject dbo : data)
				alRows.add(dbo);
		fireListeners();
	}

	public String getContent()
	{
		return strContent;
	}

	// ----- columns

	/** A column showing field nField of the rows; returned so its editor class can be set. */
	public Column addColumn(String strName, int nField, boolean bEditable)
	{
		Column col = new Column(strName, nField, bEditable);
		col.setModelIndex(alColumns.size());
		alColumns.add(col);
		fireTableStructureChanged();
		return col;
	}

	/** A column that is editable when the model is. */
	public Column addColumn(String strName, int nField)
	{
		return addColumn(strName, nField, true);
	}

	public Column getColumn(int nCol)
	{
		return alColumns.get(nCol);
	}

	// ----- settings

	public void setEditable(boolean b)
	{
		bEditable = b;
	}

	public boolean isEditable()
	{
		return bEditable;
	}

	public void setAutoAdd(boolean b)
	{
		bAutoAdd = b;
	}

	public void setFactory(DBObjectFactory factory)
	{
		this.factory = factory;
	}

	public void setFactory(DBObjectFactory factory, Object oUser)
	{
		this.factory = factory;
		this.oFactoryUser = oUser;
	}

	public DBObjectFactory getFactory()
	{
		return factory;
	}

	// ----- rows

	@Override
	public DBObject getRowDBObject(int nRow)
	{
		if (nRow < 0 || nRow >= alRows.size())
			return null;
		return alRows.get(nRow);
	}

	/** A blank row from the factory inserted at nRow (-1: appended); null without a factory. */
	public DBObject addRow(int nRow)
	{
		if (factory == null)
			return null;
		DBObject dbo = factory.newDBObject(oFactoryUser);
		if (dbo == null)
			return null;
		addRow(nRow, dbo);
		return dbo;
	}

	/** The row inserted at nRow (-1 or past the end: appended). */
	public void addRow(int nRow, DBObject dbo)
	{
		if (nRow < 0 || nRow > alRows.size())
			nRow = alRows.size();
		alRows.add(nRow, dbo);
		fireTableRowsInserted(nRow, nRow);
	}

	/** Takes the row out and gives it back (null when nRow is no row); a stored row is deleted by the next save. */
	public DBObject removeRow(int nRow)
	{
		if (nRow < 0 || nRow >= alRows.size())
			return null;
		DBObject dbo = alRows.remove(nRow);
		if (dbo != null && !dbo.isNew())
			alRemoved.add(dbo);
		bDirty = true;
		fireTableRowsDeleted(nRow, nRow);
		return dbo;
	}

	public void removeRow(DBObject dbo)
	{
		for (int n = 0; n < alRows.size(); n++)
			if (alRows.get(n) == dbo)
			{
				removeRow(n);
				return;
			}
	}

	public DBObject[] getRows()
	{
		return alRows.toArray(new DBObject[alRows.size()]);
	}

	/** True when a row is changed or removed since the last save: a row that save would write. */
	public boolean isDirty()
	{
		if (bDirty)
			return true;
		for (int n = 0; n < getRowCount(); n++)
		{
			DBObject dbo = getRowDBObject(n);
			if (dbo != null && dbo.isDirty() && !(dbo.isNew() && dbo.isBlank()))
				return true;
		}
		return false;
	}

	/**
	 * Deletes removed rows, inserts new rows that were filled in and updates changed ones. A new
	 * row nobody typed into, or one its class calls blank (isBlank), is not saved.
	 */
	@Override
	public void save(Connection conn) throws SQLException
	{
		for (DBObject dbo : alRemoved)
			dbo.delete(conn);
		alRemoved.clear();
		for (int n = 0; n < getRowCount(); n++)
		{
			DBObject dbo = getRowDBObject(n);
			if (dbo != null && dbo.isDirty() && !(dbo.isNew() && dbo.isBlank()))
				dbo.save(conn);
		}
		bDirty = false;
	}

	@Override
	public int getFieldLength(int nRow, int nCol)
	{
		DBObject dbo = getRowDBObject(nRow);
		if (dbo == null || nCol < 0 || nCol >= alColumns.size())
			return -1;
		return dbo.getFieldLength(alColumns.get(nCol).nField);
	}

	/** Tells every listener that the whole table changed. */
	public void fireListeners()
	{
		fireTableDataChanged();
	}

	// ----- TableModel

	@Override
	public int getRowCount()
	{
		return alRows.size();
	}

	@Override
	public int getColumnCount()
	{
		return alColumns.size();
	}

	@Override
	public String getColumnName(int nCol)
	{
		return alColumns.get(nCol).strName;
	}

	@Override
	public Class getColumnClass(int nCol)
	{
		return alColumns.get(nCol).clsColumn;
	}

	@Override
	public boolean isCellEditable(int nRow, int nCol)
	{
		return bEditable && alColumns.get(nCol).bEditable;
	}

	@Override
	public Object getValueAt(int nRow, int nCol)
	{
		DBObject dbo = getRowDBObject(nRow);
		if (dbo == null)
			return null;
		return dbo.get(alColumns.get(nCol).nField);
	}

	@Override
	public void setValueAt(Object oValue, int nRow, int nCol)
	{
		DBObject dbo = getRowDBObject(nRow);
		if (dbo == null)
			return;
		String strValue;
		if (oValue == null)
			strValue = null;
		else if (oValue instanceof java.util.Date)
			strValue = DBObject.getD2S_s((java.util.Date)oValue);
		else
			strValue = oValue.toString();
		dbo.set(alColumns.get(nCol).nField, strValue);
		fireTableRowsUpdated(nRow, nRow);
		if (bAutoAdd && nRow == getRowCount() - 1 && dbo.isDirty())
			addRow(-1);
	}
}
