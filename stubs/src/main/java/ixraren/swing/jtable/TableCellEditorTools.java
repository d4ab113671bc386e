/*
 * Replacement written from this project's callers.
 */
package ixraren.swing.jtable;

import java.awt.event.MouseEvent;
import java.util.EventObject;

import javax.swing.JTable;

/**
 * Rules shared by the cell editors.
 */
public class TableCellEditorTools
{
  /**
   * A mouse starts editing only on a double-click; keys and other events start it at once.
   */
  public static boolean isCellEditable(JTable table, EventObject anEvent)
  {
    if (anEvent instanceof MouseEvent)
    {
      MouseEvent me = (MouseEvent) anEvent;
      if (me.getClickCount() >= 2)
      {
        if (table != null)
          table.requestFocus();
        return true;
      }
      return false;
    }
    return true;
  }
}
