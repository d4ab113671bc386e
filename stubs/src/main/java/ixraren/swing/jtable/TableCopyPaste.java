/*
 * Replacement written from this project's callers.
 */
package ixraren.swing.jtable;

import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.KeyStroke;

/**
 * Copy and paste of table cells through the system clipboard, as tab-separated rows (the form
 * spreadsheets use). Made for a table, it adds Copy and Paste to its popup menu and binds
 * Ctrl+C / Ctrl+V.
 */
public class TableCopyPaste implements ActionListener
{
  JTable table;

  public TableCopyPaste(JTable table, JPopupMenu popup)
  {
    this.table = table;
    if (popup != null)
    {
      JMenuItem miCopy = new JMenuItem("Copy");
      miCopy.setActionCommand("Copy");
      miCopy.addActionListener(this);
      JMenuItem miPaste = new JMenuItem("Paste");
      miPaste.setActionCommand("Paste");
      miPaste.addActionListener(this);
      popup.add(miCopy);
      popup.add(miPaste);
    }
    int nMask = Toolkit.getDefaultToolkit().getMenuShortcutKeyMaskEx();
    table.registerKeyboardAction(this, "Copy", KeyStroke.getKeyStroke(KeyEvent.VK_C, nMask), JComponent.WHEN_FOCUSED);
    table.registerKeyboardAction(this, "Paste", KeyStroke.getKeyStroke(KeyEvent.VK_V, nMask), JComponent.WHEN_FOCUSED);
  }

  public void actionPerformed(ActionEvent e)
  {
    if ("Copy".equals(e.getActionCommand()))
      copy(table);
    else if ("Paste".equals(e.getActionCommand()))
      paste(table);
  }

  static Clipboard getClipboard()
  {
    try
    {
      return Toolkit.getDefaultToolkit().getSystemClipboard();
    }
    catch (Exception ex)
    {
      return null;
    }
  }

  static String toText(Object o)
  {
    o = TableCellRendererCF.getValue(o);
    if (o == null)
      return "";
    return o.toString().replace('\t', ' ').replace('\n', ' ').replace('\r', ' ');
  }

  /**
   * @return the selected cells (or all of the selected rows when no column is selected) as
   *         tab-separated lines
   */
  public static String getSelectedText(JTable table)
  {
    int[] nRows = table.getSelectedRows();
    int[] nCols = table.getSelectedColumns();
    if (nCols.length == 0 || !table.getColumnSelectionAllowed())
    {
      nCols = new int[table.getColumnCount()];
      for (int nIndex = 0; nIndex < nCols.length; nIndex++)
        nCols[nIndex] = nIndex;
    }
    StringBuffer sb = new StringBuffer();
    for (int nRow = 0; nRow < nRows.length; nRow++)
    {
      for (int nCol = 0; nCol < nCols.length; nCol++)
      {
        if (nCol > 0)
          sb.append('\t');
        sb.append(toText(table.getValueAt(nRows[nRow], nCols[nCol])));
      }
      sb.append('\n');
    }
    return sb.toString();
  }

  public static void copy(JTable table)
  {
    if (table == null)
      return;
    Clipboard cb = getClipboard();
    if (cb == null)
      return;
    String str = getSelectedText(table);
    StringSelection ss = new StringSelection(str);
    cb.setContents(ss, ss);
  }

  /**
   * Writes the clipboard's tab-separated rows into the table from the selected cell (or the
   * first cell) on, into editable cells only.
   */
  public static void paste(JTable table)
  {
    if (table == null)
      return;
    Clipboard cb = getClipboard();
    if (cb == null)
      return;
    String str;
    try
    {
      str = (String) cb.getData(DataFlavor.stringFlavor);
    }
    catch (Exception ex)
    {
      return;
    }
    if (str == null)
      return;
    if (table.isEditing())
      table.getCellEditor().stopCellEditing();
    int nStartRow = Math.max(table.getSelectedRow(), 0);
    int nStartCol = Math.max(table.getSelectedColumn(), 0);
    if (!table.getColumnSelectionAllowed())
      nStartCol = 0;
    String[] strLines = str.replace("\r\n", "\n").replace('\r', '\n').split("\n");
    for (int nLine = 0; nLine < strLines.length; nLine++)
    {
      int nRow = nStartRow + nLine;
      if (nRow >= table.getRowCount())
        break;
      String[] strCells = strLines[nLine].split("\t", -1);
      for (int nCell = 0; nCell < strCells.length; nCell++)
      {
        int nCol = nStartCol + nCell;
        if (nCol >= table.getColumnCount())
          break;
        if (table.isCellEditable(nRow, nCol))
          table.setValueAt(strCells[nCell], nRow, nCol);
      }
    }
  }

  /**
   * Cleans a number as users type or paste it: drops currency signs, grouping commas, percent
   * signs and blanks; (12.50) or a trailing minus become a leading minus. "$1,234.50" gives
   * "1234.50".
   */
  public static String conditionNumber(String str)
  {
    if (str == null)
      return "";
    StringBuffer sb = new StringBuffer();
    boolean bNegative = false;
    String strTrim = str.trim();
    if (strTrim.startsWith("(") && strTrim.endsWith(")"))
    {
      bNegative = true;
      strTrim = strTrim.substring(1, strTrim.length() - 1);
    }
    if (strTrim.endsWith("-"))
    {
      bNegative = !bNegative;
      strTrim = strTrim.substring(0, strTrim.length() - 1);
    }
    for (int nIndex = 0; nIndex < strTrim.length(); nIndex++)
    {
      char ch = strTrim.charAt(nIndex);
      if (ch == '$' || ch == ',' || ch == '%' || Character.isWhitespace(ch))
        continue;
      sb.append(ch);
    }
    String strResult = sb.toString();
    if (bNegative && strResult.length() > 0)
    {
      if (strResult.startsWith("-"))
        strResult = strResult.substring(1);
      else
        strResult = "-" + strResult;
    }
    return strResult;
  }
}
