/*
 * Replacement written from this project's callers.
 */
package ixraren.swing.jtable;

import java.awt.Color;
import java.util.HashMap;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;

/**
 * A view of another table model that marks rows whose key (the values of the key columns taken
 * together) appears more than once: the key cells of such rows show with a warning colour and a
 * "Duplicate" tooltip. Rows with an empty key (e.g. the blank row for new entries) are never
 * duplicates. Everything else passes straight through; models may be nested.
 */
public class DuplicateModel extends AbstractTableModel implements TableModelListener
{
  TableModel model;
  int[] nKeys;
  HashMap hCounts = null;

  public DuplicateModel(TableModel model, int[] nKeys)
  {
    this.model = model;
    this.nKeys = (nKeys == null) ? new int[0] : nKeys;
    model.addTableModelListener(this);
  }

  public TableModel getModel()
  {
    return model;
  }

  String getKey(int nRow)
  {
    StringBuffer sb = new StringBuffer();
    boolean bEmpty = true;
    for (int nIndex = 0; nIndex < nKeys.length; nIndex++)
    {
      Object o = TableCellRendererCF.getValue(model.getValueAt(nRow, nKeys[nIndex]));
      String str = (o == null) ? "" : o.toString().trim();
      if (str.length() > 0)
        bEmpty = false;
      sb.append(str).append('\u0000');
    }
    return bEmpty ? null : sb.toString();
  }

  HashMap getCounts()
  {
    if (hCounts == null)
    {
      HashMap h = new HashMap();
      int nCount = model.getRowCount();
      for (int nRow = 0; nRow < nCount; nRow++)
      {
        String strKey = getKey(nRow);
        if (strKey == null)
          continue;
        Integer n = (Integer) h.get(strKey);
        h.put(strKey, Integer.valueOf(n == null ? 1 : n.intValue() + 1));
      }
      hCounts = h;
    }
    return hCounts;
  }

  /**
   * @return true when another row has the same key as nRow
   */
  public boolean isDuplicate(int nRow)
  {
    if (nKeys.length == 0 || nRow < 0 || nRow >= model.getRowCount())
      return false;
    String strKey = getKey(nRow);
    if (strKey == null)
      return false;
    Integer n = (Integer) getCounts().get(strKey);
    return n != null && n.intValue() > 1;
  }

  boolean isKey(int nCol)
  {
    for (int nIndex = 0; nIndex < nKeys.length; nIndex++)
      if (nKeys[nIndex] == nCol)
        return true;
    return false;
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
    Object o = model.getValueAt(nRow, nCol);
    if (isKey(nCol) && isDuplicate(nRow))
    {
      ColorableEditorWarning cew = new ColorableEditorWarning(TableCellRendererCF.getValue(o), "Duplicate");
      cew.setRendererBG(Color.pink);
      return cew;
    }
    return o;
  }

  public void setValueAt(Object aValue, int nRow, int nCol)
  {
    model.setValueAt(TableCellRendererCF.getValue(aValue), nRow, nCol);
  }

  public void tableChanged(TableModelEvent e)
  {
    hCounts = null;
    if (e.getFirstRow() == TableModelEvent.HEADER_ROW)
    {
      fireTableStructureChanged();
    }
    else if (e.getColumn() == TableModelEvent.ALL_COLUMNS || isKey(e.getColumn()) || e.getType() != TableModelEvent.UPDATE)
    {
      // a key changed: any row may have become (or stopped being) a duplicate
      fireTableDataChanged();
    }
    else
    {
      fireTableChanged(new TableModelEvent(this, e.getFirstRow(), e.getLastRow(), e.getColumn(), e.getType()));
    }
  }
}
