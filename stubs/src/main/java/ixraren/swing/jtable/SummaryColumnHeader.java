/*
 * Replacement written from this project's callers.
 */
package ixraren.swing.jtable;

import java.awt.Component;
import java.math.BigDecimal;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

/**
 * Column header renderer that shows, under the column name, the total of the column when its
 * cells hold numbers.
 */
public class SummaryColumnHeader implements TableCellRenderer
{
  public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
  {
    JLabel lbl = new JLabel();
    lbl.setHorizontalAlignment(SwingConstants.CENTER);
    lbl.setOpaque(true);
    lbl.setBorder(UIManager.getBorder("TableHeader.cellBorder"));
    if (table != null && table.getTableHeader() != null)
    {
      lbl.setFont(table.getTableHeader().getFont());
      lbl.setBackground(table.getTableHeader().getBackground());
      lbl.setForeground(table.getTableHeader().getForeground());
    }
    String strName = (value == null) ? "" : value.toString();
    String strTotal = "&nbsp;";
    if (table != null && column >= 0)
    {
      BigDecimal bd = getTotal(table.getModel(), table.convertColumnIndexToModel(column));
      if (bd != null)
        strTotal = CellFormat.formatNumber(bd, 2, 4, true);
    }
    lbl.setText("<html><center>" + escape(strName) + "<br>" + strTotal + "</center></html>");
    return lbl;
  }

  static String escape(String str)
  {
    return str.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
  }

  /**
   * @return the sum of the column, or null when no cell holds a number
   */
  static BigDecimal getTotal(TableModel model, int nCol)
  {
    if (model == null || nCol < 0)
      return null;
    BigDecimal bdTotal = null;
    for (int nRow = 0; nRow < model.getRowCount(); nRow++)
    {
      Object o = TableCellRendererCF.getValue(model.getValueAt(nRow, nCol));
      if (o instanceof Number)
      {
        BigDecimal bd = CellFormat.toBigDecimal(o);
        if (bd != null)
          bdTotal = (bdTotal == null) ? bd : bdTotal.add(bd);
      }
    }
    return bdTotal;
  }
}
