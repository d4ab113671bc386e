/*
 * Replacement written from this project's callers.
 */
package ixraren.swing.jtable;

import java.awt.Color;
import java.awt.Component;
import java.math.BigDecimal;

import javax.swing.JTable;

/**
 * Money cell for debits (deductions, charges): like CurrencyEditor, but negative amounts are
 * shown in red.
 */
public class DebitCurrencyEditor extends CurrencyEditor
{
  public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
  {
    Component cmp = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
    BigDecimal bd = CellFormat.toBigDecimal(TableCellRendererCF.getValue(value));
    if (!isSelected && bd != null && bd.signum() < 0)
      cmp.setForeground(Color.red);
    return cmp;
  }
}
