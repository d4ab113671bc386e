/*
 * A read-only Swing table model over an array of reports, with one row per report and nine fixed
 * columns. The column name, column class and cell value for a column all come from switches on the
 * same index. Listeners are kept in a Vector and are notified together by fireListeners.
 */
package ixraren.chs.reports;

import ixraren.sql.DBObject;
import ixraren.swing.jtable.DateEditor;
import ixraren.swing.jtable.IntegerEditor;
import ixraren.swing.jtable.TextEditor;

import java.util.Vector;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

public class DBTableModel extends ixraren.sql.DBTableModel
{
   @Override
   public DBObject getRowDBObject(int pnRow)
   {
      // Returns the report object itself, so callers can work with the row as a database object.
      return data[pnRow];
   }
   /**
    * Must equal the number of cases in the three column switches below; any higher index falls to
    * default and gets null.
    */
   public final static int COLS = 9;
   CHSC_REPORT[] data = null;

   public DBTableModel(CHSC_REPORT[] parData)
   {
      data = parData;
   }

   @Override
   public int getRowCount()
   {
      // A null array is shown as an empty table.
      if (data == null)
      {
         return 0;
      }
      else
      {
         return data.length;
      }
   }

   @Override
   public int getColumnCount()
   {
      return COLS;
   }

   @Override
   public String getColumnName(int nColumn)
   {
      switch (nColumn)
      {
         case 0:
            return "ReportID";
         case 1:
            return "ShortName";
         case 2:
            return "Note";
         case 3:
            return "CodeModule";
         case 4:
            return "Parameters";
         case 5:
            return "CreateUserID";
         case 6:
            return "CreateDate";
         case 7:
            return "UpdateUserID";
         case 8:
            return "UpdateDate";
         default:
            return null;
      }
   }

   @Override
   public Class getColumnClass(int nColumn)
   {
      switch (nColumn)
      {
         case 0:
            return IntegerEditor.class;
         case 1:
            return TextEditor.class;
         case 2:
            return TextEditor.class;
         case 3:
            return TextEditor.class;
         case 4:
            return TextEditor.class;
         case 5:
            return TextEditor.class;
         case 6:
            return DateEditor.class;
         case 7:
            return TextEditor.class;
         case 8:
            return DateEditor.class;
         default:
            return null;
      }
   }

   @Override
   public boolean isCellEditable(int nRow, int nColumn)
   {
      // Every cell is read-only, which is why setValueAt does nothing.
      return false;
   }

   @Override
   public Object getValueAt(int nRow, int nColumn)
   {
      CHSC_REPORT rpt = data[nRow];
      switch (nColumn)
      {
         case 0:
            return rpt.getReportID();
         case 1:
            return rpt.getShortName();
         case 2:
            return rpt.getNote();
         case 3:
            return rpt.getCodeModule();
         case 4:
            return rpt.getParameters();
         case 5:
            return rpt.getCreateUserID();
         case 6:
            return rpt.getCreateDate();
         case 7:
            return rpt.getUpdateUserID();
         case 8:
            return rpt.getUpdateDate();
         default:
            return null;
      }
   }

   @Override
   public void setValueAt(Object aValue, int rowIndex, int columnIndex)
   {
   }
   Vector vListeners = new Vector();

   @Override
   public void addTableModelListener(TableModelListener ptml)
   {
      vListeners.add(ptml);
   }

   @Override
   public void removeTableModelListener(TableModelListener ptml)
   {
      vListeners.remove(ptml);
   }

   @Override
   public void fireListeners()
   {
      if (vListeners.size() > 0)
      {
         // One event is built with only the model as source, which in Swing means all rows may
         // have changed, and it is sent to each listener in the order they were added.
         TableModelEvent e = new TableModelEvent(this);
         for (int nIndex = 0; nIndex < vListeners.size(); nIndex++)
         {
            TableModelListener tml = (TableModelListener) vListeners.get(nIndex);
            tml.tableChanged(e);
         }
      }
   }
}
