/*
 * Replacement written from this project's callers.
 */
package ixraren.swing.jtable;

import javax.swing.ComboBoxModel;
import javax.swing.JMenuItem;

/**
 * What a combo cell editor (ComboEditor, ComboTextEditor) asks the screen that owns the table.
 * Columns are columns of the table's model (after any ProjectionModel), rows its rows.
 */
public interface ComboEditorListener
{
  /**
   * @return the milliseconds to wait after editing starts before the popup list appears, or -1
   *         never to show it
   */
  int getPopupDelay(int nCol);

  /**
   * @param strCurrent the text in the cell
   * @return the items to choose from, or null when the column has none
   */
  ComboBoxModel getModel(int nCol, int nRow, String strCurrent);

  /**
   * @return the text stored in the cell when item o is chosen
   */
  String selected(int nCol, int nRow, Object o);

  /**
   * @param strFilter the text typed so far
   * @return the popup entry offered for item o, or null to leave it out
   */
  JMenuItem createMenuItem(int nCol, int nRow, Object o, String strFilter);
}
