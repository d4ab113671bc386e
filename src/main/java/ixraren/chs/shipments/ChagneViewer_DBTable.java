/*
 * Serves a shipment line and its recorded changes to a Swing table as a fixed ten-column grid that
 * cannot be edited. The column constants tie the three switch methods together, so a header name,
 * an editor class and a value all refer to the same index. In getValueAt each column reads the
 * same getter either from the line itself or from one of its changes. The model keeps only the
 * line reference and asks it again on every call, so the row count and the cell values follow the
 * line's state at the moment the table reads them.
 */
package ixraren.chs.shipments;

import ixraren.swing.jtable.DateEditor;
import ixraren.swing.jtable.RightTextEditor;
import ixraren.swing.jtable.TextEditor;

import java.math.BigDecimal;

import javax.swing.event.TableModelListener;
import javax.swing.table.TableModel;

/**
 * Read-only view of a shipment line's change history. Row 0 shows the line's current values. Row r
 * shows line.getChange(r-1). For example, a line with 3 changes gives 4 rows.
 */
public class ChagneViewer_DBTable implements TableModel
{
  public static final int COL_Notified = 0;
  public static final int COL_Quantity = 1;
  public static final int COL_DateType = 2;
  public static final int COL_MFGOrder = 3;
  public static final int COL_MFGWhse = 4;
  public static final int COL_FreightType = 5;
  public static final int COL_Carrier = 6;
  public static final int COL_Pro =7;
  public static final int COL_Date = 8;
  public static final int COL_Transit = 9;
  /**
   * COLS is the count given to the table, so it must stay one above the highest index. A new
   * column also needs a case in getColumnName, getColumnClass and getValueAt.
   */
  public static final int COLS = 10;

  /**
   * Must not be null, because getRowCount and getValueAt call it without a check.
   */
  CHSC_SHIPMENTLINE line;

  public ChagneViewer_DBTable(CHSC_SHIPMENTLINE line)
  {
    this.line = line;
  }

  public int getRowCount()
  {
    // The added 1 is the current-values row, so a line with no changes still shows one row.
    return line.getChangeCount()+1;
  }

  public int getColumnCount()
  {
    return COLS;
  }

  public String getColumnName(int nCol)
  {
    switch(nCol) {
      case COL_Notified:  return "Notified";
      case COL_Quantity:  return "Qty";
      case COL_Pro:       return "Pro";
      case COL_Transit:   return "Transit";
      case COL_DateType:  return "DateType";
      case COL_MFGOrder:  return "MFGOrder";
      case COL_MFGWhse:   return "Warehouse";
      case COL_FreightType: return "FreightType";
      case COL_Carrier:   return "Carrier";
      case COL_Date:      return "Date";
      // An index outside the ten columns gets an empty header instead of an exception.
      default: return "";
    }
  }

  /**
   * Returns editor classes, not the types of the values that getValueAt returns.
   */
  public Class getColumnClass(int nCol)
  {
    switch(nCol) {
      case COL_Notified:    return DateEditor.class;
      case COL_Quantity:    return RightTextEditor.class;
      case COL_Transit:     return RightTextEditor.class;
      case COL_MFGOrder:    return TextEditor.class;
      case COL_DateType:    return TextEditor.class;
      case COL_MFGWhse:     return TextEditor.class;
      case COL_FreightType: return TextEditor.class;
      case COL_Carrier:     return TextEditor.class;
      case COL_Pro:         return TextEditor.class;
      case COL_Date:        return DateEditor.class;
      default: return String.class;
    }
  }

  /**
   * No cell can be edited, so the table never starts any of the editors that getColumnClass names.
   */
  public boolean isCellEditable(int nRow, int nCol)
  {
    return false;
  }

  public Object getValueAt(int nRow, int nCol)
  {
    // Every column except Transit tests nRow == 0 for the current values. Any other row reads
    // change nRow-1, so row 1 reads change 0.
    switch(nCol) {
      case COL_Quantity:
        // The quantity is turned into text by joining it to an empty string. For example, 12
        // shipped shows as "12".
        if(nRow == 0)
          return ""+line.getQuantityShipped();
        else
          return ""+line.getChange(nRow-1).getQuantityShipped();
      case COL_Notified:
        if(nRow == 0)
          return line.getUpdateDate();
        else
          return line.getChange(nRow-1).getUpdateDate();
      case COL_Pro:
        if(nRow == 0)
          return line.getProNumber();
        else
          return line.getChange(nRow-1).getProNumber();
      // Transit always shows the current line's transit time, on history rows as well.
      case COL_Transit:
        return new BigDecimal(line.getTransitTime());
      case COL_MFGOrder:
        if(nRow == 0)
          return line.getMFGOrder();
        else
          return line.getChange(nRow-1).getMFGOrder();
      case COL_DateType:
        if(nRow == 0)
          return line.getDateTypeS();
        else
          return line.getChange(nRow-1).getDateTypeS();
      case COL_MFGWhse:
        if(nRow == 0)
          return line.getMFGWHSEID();
        else
          return line.getChange(nRow-1).getMFGWHSEID();
      case COL_FreightType:
        if(nRow == 0)
          return line.getFreightType();
        else
          return line.getChange(nRow-1).getFreightType();
      case COL_Carrier:
        if(nRow == 0)
          return line.getSCAC();
        else
          return line.getChange(nRow-1).getSCAC();
      // The date shown depends on the date type. Type 1 shows the schedule date and type 2 the
      // shipped date. Type 0, or any other value, shows null.
      case COL_Date:
        if(nRow == 0) {
          switch(line.getDateType()) {
            case CHSC_SHIPMENTLINE.ACKNOWLEDGE: return null;
            case CHSC_SHIPMENTLINE.SCHEDULED: return line.getScheduleDate();
            case CHSC_SHIPMENTLINE.ACTUAL: return line.getDateShipped();
          }
        }else {
          switch(line.getChange(nRow-1).getDateType()) {
            case CHSC_SHIPMENTLINE.ACKNOWLEDGE: return null;
            case CHSC_SHIPMENTLINE.SCHEDULED: return line.getChange(nRow-1).getScheduleDate();
            case CHSC_SHIPMENTLINE.ACTUAL: return line.getChange(nRow-1).getDateShipped();
          }
        }
        return null;
      default:
        return String.class;
    }
  }

  /**
   * Left empty because isCellEditable always returns false.
   */
  public void setValueAt(Object aValue, int rowIndex, int columnIndex)
  {
  }

  /**
   * Listeners are not kept, so this model never sends change events.
   */
  public void addTableModelListener(TableModelListener l)
  {
  }

  /**
   * There is nothing to remove, because addTableModelListener keeps no listener.
   */
  public void removeTableModelListener(TableModelListener l)
  {
  }
}
