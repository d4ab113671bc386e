/*
 * Replacement written from this project's callers.
 */
package ixraren.swing.jtable;

import java.lang.reflect.Method;

import javax.swing.JTable;
import javax.swing.table.TableModel;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.JTextComponent;
import javax.swing.text.PlainDocument;

/**
 * Document of a cell editor's text field. When set to a table cell it caps the text at the
 * field length the table's model gives for that cell (a model method getFieldLength(int row,
 * int column); zero or less, or no such method, means no limit) and can upper-case input.
 */
public class TextValidationDocument extends PlainDocument
{
  JTextComponent field;
  int nFieldLength = -1;
  boolean bUC = false;

  public TextValidationDocument()
  {
  }

  public TextValidationDocument(JTextComponent field)
  {
    this.field = field;
  }

  public void setFieldLength(int n)
  {
    nFieldLength = n;
  }

  public int getFieldLength()
  {
    return nFieldLength;
  }

  public void setUCase(boolean b)
  {
    bUC = b;
  }

  /**
   * Looks up the field length of a view cell, going through the wrapping models to the one
   * holding the data.
   */
  public void setTable(JTable table, int nRow, int nCol)
  {
    nFieldLength = -1;
    if (table == null)
      return;
    try
    {
      TableModel model = table.getModel();
      int nModelCol = table.convertColumnIndexToModel(nCol);
      int nModelRow = nRow;
      try
      {
        nModelRow = table.convertRowIndexToModel(nRow);
      }
      catch (Exception ex)
      {
      }
      nFieldLength = getFieldLength(model, nModelRow, nModelCol);
    }
    catch (Exception ex)
    {
      nFieldLength = -1;
    }
  }

  static int getFieldLength(TableModel model, int nRow, int nCol)
  {
    for (int nDepth = 0; nDepth < 16 && model != null; nDepth++)
    {
      if (model instanceof ProjectionModel)
      {
        ProjectionModel pm = (ProjectionModel) model;
        nCol = pm.getModelColumn(nCol);
        model = pm.getModel();
      }
      else if (model instanceof SortedModel)
      {
        SortedModel sm = (SortedModel) model;
        nRow = sm.getModelRow(nRow);
        model = sm.getModel();
      }
      else if (model instanceof DuplicateModel)
      {
        model = ((DuplicateModel) model).getModel();
      }
      else if (model instanceof RowCacheScheduleModel)
      {
        model = ((RowCacheScheduleModel) model).getModel();
      }
      else
      {
        break;
      }
      if (nCol < 0 || nRow < 0)
        return -1;
    }
    if (model == null)
      return -1;
    try
    {
      Method m = model.getClass().getMethod("getFieldLength", new Class[] { int.class, int.class });
      Object o = m.invoke(model, new Object[] { Integer.valueOf(nRow), Integer.valueOf(nCol) });
      if (o instanceof Number)
        return ((Number) o).intValue();
    }
    catch (Exception ex)
    {
    }
    return -1;
  }

  public void insertString(int offs, String str, AttributeSet attrs)
    throws BadLocationException
  {
    if (str == null)
      return;
    if (bUC)
      str = str.toUpperCase();
    if (nFieldLength > 0)
    {
      int nRoom = nFieldLength - getLength();
      if (nRoom <= 0)
        return;
      if (str.length() > nRoom)
        str = str.substring(0, nRoom);
    }
    super.insertString(offs, str, attrs);
  }
}
