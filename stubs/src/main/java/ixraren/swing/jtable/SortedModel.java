/*
 * Replacement written from this project's callers.
 */
package ixraren.swing.jtable;

import java.util.Arrays;
import java.util.Comparator;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;

/**
 * A view of another table model with its rows sorted on one column. Until a sort column is
 * chosen the rows keep the wrapped model's order.
 */
public class SortedModel extends AbstractTableModel implements TableModelListener
{
  TableModel model;
  Integer[] nRows = new Integer[0];
  int nSortColumn = -1;
  boolean bAscending = true;

  public SortedModel(TableModel model)
  {
    this.model = model;
    model.addTableModelListener(this);
    reindex();
  }

  public TableModel getModel()
  {
    return model;
  }

  public int getSortColumn()
  {
    return nSortColumn;
  }

  /**
   * Sorts on a column of the wrapped model; -1 restores the wrapped model's order.
   */
  public void sort(int nCol, boolean bAscending)
  {
    this.nSortColumn = nCol;
    this.bAscending = bAscending;
    reindex();
    fireTableDataChanged();
  }

  /**
   * @return the wrapped model's row shown at nRow, or -1
   */
  public int getModelRow(int nRow)
  {
    if (nRow < 0 || nRow >= nRows.length)
      return (nRow >= 0 && nRow < model.getRowCount()) ? nRow : -1;
    return nRows[nRow].intValue();
  }

  void reindex()
  {
    int nCount = model.getRowCount();
    Integer[] n = new Integer[nCount];
    for (int nIndex = 0; nIndex < nCount; nIndex++)
      n[nIndex] = Integer.valueOf(nIndex);
    if (nSortColumn >= 0 && nSortColumn < model.getColumnCount())
    {
      final int nCol = nSortColumn;
      final int nSign = bAscending ? 1 : -1;
      Arrays.sort(n, new Comparator()
      {
        public int compare(Object o1, Object o2)
        {
          Object v1 = TableCellRendererCF.getValue(model.getValueAt(((Integer) o1).intValue(), nCol));
          Object v2 = TableCellRendererCF.getValue(model.getValueAt(((Integer) o2).intValue(), nCol));
          return nSign * compareValues(v1, v2);
        }
      });
    }
    nRows = n;
  }

  static int compareValues(Object v1, Object v2)
  {
    if (v1 == null || "".equals(v1))
      return (v2 == null || "".equals(v2)) ? 0 : -1;
    if (v2 == null || "".equals(v2))
      return 1;
    if (v1 instanceof Comparable && v1.getClass().isInstance(v2))
    {
      try
      {
        return ((Comparable) v1).compareTo(v2);
      }
      catch (Exception ex)
      {
      }
    }
    return v1.toString().compareToIgnoreCase(v2.toString());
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
    int n = getModelRow(nRow);
    return n >= 0 && model.isCellEditable(n, nCol);
  }

  public Object getValueAt(int nRow, int nCol)
  {
    int n = getModelRow(nRow);
    return (n < 0) ? null : model.getValueAt(n, nCol);
  }

  public void setValueAt(Object aValue, int nRow, int nCol)
  {
    int n = getModelRow(nRow);
    if (n >= 0)
      model.setValueAt(aValue, n, nCol);
  }

  public void tableChanged(TableModelEvent e)
  {
    if (e.getFirstRow() == TableModelEvent.HEADER_ROW)
    {
      nSortColumn = -1;
      reindex();
      fireTableStructureChanged();
      return;
    }
    boolean bRowsChanged = (e.getType() != TableModelEvent.UPDATE) || nRows.length != model.getRowCount();
    if (bRowsChanged || nSortColumn >= 0)
    {
      reindex();
      fireTableDataChanged();
    }
    else
    {
      fireTableChanged(new TableModelEvent(this, e.getFirstRow(), e.getLastRow(), e.getColumn(), e.getType()));
    }
  }
}
