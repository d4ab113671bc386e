/*
 * Replacement written from this project's callers.
 */
package ixraren.swing.jtable;

import java.util.HashMap;
import java.util.HashSet;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;

/**
 * A view of another table model that keeps the values of its "fixed" columns once read, so
 * slow models are asked for each of those cells only once. Columns that are not fixed are read
 * from the wrapped model every time. The cache is dropped whenever the wrapped model changes.
 */
public class RowCacheScheduleModel extends AbstractTableModel implements TableModelListener
{
  static final Object NULL = new Object();

  TableModel model;
  HashSet hsFixed = new HashSet();
  HashMap hCache = new HashMap();

  public RowCacheScheduleModel(TableModel model)
  {
    this.model = model;
    model.addTableModelListener(this);
  }

  public TableModel getModel()
  {
    return model;
  }

  /**
   * Makes every column of the wrapped model fixed.
   */
  public void setAllFixedColumns()
  {
    hsFixed.clear();
    for (int nCol = 0; nCol < model.getColumnCount(); nCol++)
      hsFixed.add(Integer.valueOf(nCol));
    hCache.clear();
  }

  /**
   * The column is read from the wrapped model every time.
   */
  public void removeFixedColumn(int nCol)
  {
    hsFixed.remove(Integer.valueOf(nCol));
    hCache.clear();
  }

  public boolean isFixedColumn(int nCol)
  {
    return hsFixed.contains(Integer.valueOf(nCol));
  }

  public int getRowCount()
  {
    return model.getRowCount();
  }

  public int getColumnCount()
  {
    return model.getColumnCount();
  }

  public String getColumnName(int nCol)
  {
    return model.getColumnName(nCol);
  }

  public Class getColumnClass(int nCol)
  {
    return model.getColumnClass(nCol);
  }

  public boolean isCellEditable(int nRow, int nCol)
  {
    return model.isCellEditable(nRow, nCol);
  }

  public Object getValueAt(int nRow, int nCol)
  {
    if (!isFixedColumn(nCol))
      return model.getValueAt(nRow, nCol);
    Long key = Long.valueOf(((long) nRow << 32) | (nCol & 0xffffffffL));
    Object o = hCache.get(key);
    if (o == null)
    {
      o = model.getValueAt(nRow, nCol);
      hCache.put(key, (o == null) ? NULL : o);
      return o;
    }
    return (o == NULL) ? null : o;
  }

  public void setValueAt(Object aValue, int nRow, int nCol)
  {
    model.setValueAt(aValue, nRow, nCol);
  }

  public void tableChanged(TableModelEvent e)
  {
    hCache.clear();
    if (e.getFirstRow() == TableModelEvent.HEADER_ROW)
      fireTableStructureChanged();
    else
      fireTableChanged(new TableModelEvent(this, e.getFirstRow(), e.getLastRow(), e.getColumn(), e.getType()));
  }
}
