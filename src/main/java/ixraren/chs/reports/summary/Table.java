/*
 * Builds a read-only Swing table model by pivoting the generator's rows: each distinct row heading
 * becomes a table row and each distinct column heading a table column, and rows that share a cell
 * are merged through Row.add. The constructor reads the generator to its end and then closes it.
 * Cells sit in one hash keyed by column and row index, nMap turns sorted column positions back
 * into stored indexes, and nShow chooses the measure every cell and total displays.
 */
package ixraren.chs.reports.summary;

import ixraren.math.Constants;
import ixraren.print.Styles;
import ixraren.swing.jtable.RightTextEditor;
import ixraren.swing.jtable.TextEditor;
import ixraren.util.StringExtras;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.swing.event.TableModelListener;
import javax.swing.table.TableModel;

import norian.util.NString;

public class Table implements TableModel {
  Generator gen;
  String[] strColumns;
  int[] nMap;
  int nRowCount = 0, nColumnCount = 0;
  /**
   * Multiplier that packs a row index and a column index into one hash key; keys stay distinct
   * only while there are fewer than 65536 columns.
   */
  public static final int SPLIT = 0x10000;
  Hashtable hData = new Hashtable();
  Styles styles = Styles.getInstance();
  boolean bND = false;
  public static final int COL_NAME = 0;
  public static final int COL_TOTAL = -1;

  public void setNoDecimals(boolean b) {
    bND = b;
  }

  public static final int SHOW_SALES = 1;
  public static final int SHOW_COMMISSION = 2;
  public static final int SHOW_OVERAGE = 3;
  public static final int SHOW_MARKUP = 4;
  public static final int SHOW_EARNINGS = 5;
  public static final int SHOW_COUNT = 6;
  public static final int SHOW_INVOICED = 7;
  public static final int SHOW_PAID = 8;
  int nShow = SHOW_SALES;

  public void setShow(int n) {
    nShow = n;
  }

  public Table(Generator gen) throws SQLException {
    this.gen = gen;

    Hashtable hColumns = new Hashtable();
    Hashtable hRows = new Hashtable();

    Row row = gen.next();

    for (; row != null; row = gen.next()) {
      String strRow = row.getRowHeading();

      if (strRow == null)
        strRow = "";

      // Row indexes are given out from 1 in the order headings first appear, and a null heading is
      // grouped with the empty heading.
      Integer iRow = (Integer) hRows.get(strRow);

      if (iRow == null) {
        nRowCount++;
        iRow = nRowCount;
        hRows.put(strRow, iRow);
      }

      Integer iColumn = (Integer) hColumns.get(StringExtras.blankNULL(row.getColumnHeading()));

      if (iColumn == null) {
        // Column indexes start at 0 in order of first appearance; these stored indexes are what
        // nMap later points to.
        iColumn = nColumnCount++;
        hColumns.put(StringExtras.blankNULL(row.getColumnHeading()), iColumn);
      }

      // For example, stored column index 2 of the second row heading gives key 2 + 65536 × 1 =
      // 65538, the same key getValueAtBD builds from zero-based row 1.
      Integer iKey = iColumn + SPLIT * (iRow - 1);
      Row rowOld = (Row) hData.get(iKey);

      if (rowOld == null) {
        hData.put(iKey, row);
      }
      else {
        // The first Row stored for a cell is kept and accumulates every later row for that cell.
        rowOld.add(row);
      }
    }

    nMap = new int[hColumns.size()];
    strColumns = new String[hColumns.size()];
    int n = 0;

    for (Enumeration e = hColumns.keys(); e.hasMoreElements(); ) {
      strColumns[n++] = (String) e.nextElement();
    }

    // Sorting is numeric only when every non-blank heading parses as an integer, so such headings
    // order 9 before 10 rather than as text.
    if (isNumericArray()) {
      Arrays.sort(strColumns, new Comparator<String>(){
        public int compare(String o1, String o2) {
          // Blank headings count as -1 and so sort ahead of non-negative numbers.
          int n1 = -1;
          int n2 = -1;

          if (!NString.blank(o1))
            n1 = Integer.valueOf(o1);

          if (!NString.blank(o2))
            n2 = Integer.valueOf(o2);

          if (n1 > n2)
            return 1;

          if (n1 == n2)
            return 0;

          return -1;
        }
      });
    } else {
      Arrays.sort(strColumns);
    }

    // nMap[i] is the stored column index of the heading at sorted position i.
    for (int nI = 0; nI < strColumns.length; nI++)
      nMap[nI] = ( (Integer) hColumns.get(strColumns[nI])).intValue();

    gen.close();
  }

  public boolean isNumericArray() {
    if (strColumns != null && strColumns.length > 0) {
      for (String col : strColumns)
        if (!NString.blank(col)) {
          try {
            Integer.parseInt(col);
          } catch (NumberFormatException e) {
            return false;
          }
        }

      return true;
    }

    return false;
  }

  public int getRowCount() {
    return nRowCount;
  }

  public int getColumnCount() {
    return nColumnCount + 1;
  }

  public String getColumnName(int nColumn) {
    if (nColumn == COL_TOTAL)
      return "Total";

    if (nColumn == COL_NAME)
      return "RH";

    // Data columns are 1-based, so column 1 shows the first sorted heading.
    return strColumns[nColumn - 1];
  }

  public String getMappedColumnName(int nColumn) {
    if (nColumn == COL_TOTAL)
      return "Total";

    if (nColumn == COL_NAME)
      return "RH";

    // Headings are translated through the generator's heading map when there is one; otherwise the
    // raw heading is returned.
    if (gen != null && gen.getColumnHeadings() != null)
      return gen.getColumnHeadings().map(strColumns[nColumn - 1]);

    return strColumns[nColumn - 1];
  }

  public Class getColumnClass(int columnIndex) {
    if (columnIndex == COL_NAME)
      return TextEditor.class;

    return RightTextEditor.class;
  }

  public boolean isCellEditable(int row, int column) {
    return false;
  }

  public BigDecimal getValueAtBD(int nRow, int nColumn) {
    BigDecimal bd = null;

    // The total column sums every data column of the row through this same method, skipping empty
    // cells, and is zero for a row with no data.
    if (nColumn == COL_TOTAL) {
      bd = Constants.bd0;

      for (int nColT = 1; nColT < this.getColumnCount(); nColT++) {
        BigDecimal bdCell = getValueAtBD(nRow, nColT);

        if (bdCell != null)
          bd = bd.add(bdCell);
      }
    }
    else {
      if (nColumn != COL_NAME) {
        Integer iKey = nMap[nColumn - 1] + SPLIT * nRow;
        Row rowOld = (Row) hData.get(iKey);

        // A cell with no data yields null rather than zero, as does the name column.
        if (rowOld == null)
          return null;

        switch (nShow) {
          case SHOW_COMMISSION:
            bd = rowOld.getCommission();
            break;

          case SHOW_EARNINGS:
            bd = rowOld.getEarnings();
            break;

          case SHOW_OVERAGE:
            bd = rowOld.getOverage();
            break;

          case SHOW_MARKUP:
            bd = rowOld.getMarkup();
            break;

          case SHOW_COUNT:
            bd = rowOld.getCount();
            break;

          case SHOW_INVOICED:
            bd = rowOld.getInvoiced();
            break;

          case SHOW_PAID:
            bd = rowOld.getPaid();
            break;

          default:
            bd = rowOld.getSales();
            break;
        }
      }
    }

    return bd;
  }

  public Object getValueAt(int nRow, int nColumn) {
    if (nColumn == COL_NAME) {
      Row rowOld = null;
      int nColT = 0;

      // The heading is taken from the first stored cell of this row, scanning raw column indexes;
      // "+" is shown only when the row has no stored cell.
      for (; rowOld == null && nColT <= this.getColumnCount(); nColT++) {
        Integer iKey = nColT + SPLIT * nRow;
        rowOld = (Row) hData.get(iKey);
      }

      if (rowOld != null)
        return rowOld.getRowHeading();

      return "+";
    }
    else {
      // Counts use styles.NFormat; all other measures use CFormat, or CFormatND after
      // setNoDecimals(true).
      if (nShow == SHOW_COUNT) {
        return styles.NFormat(getValueAtBD(nRow, nColumn));
      }
      else {
        if (bND)
          return styles.CFormatND(getValueAtBD(nRow, nColumn));
        else
          return styles.CFormat(getValueAtBD(nRow, nColumn));
      }
    }
  }

  /**
   * Sums the column over every row, skipping empty cells, so the result is a formatted zero rather
   * than null; passing COL_TOTAL gives the grand total.
   */
  public String getTotalFormatted(int nColumn) {
    if (nColumn == COL_NAME)
      return null;

    BigDecimal bd = Constants.bd0;

    for (int nRow = 0; nRow < getRowCount(); nRow++) {
      bd = add(bd, getValueAtBD(nRow, nColumn));
    }

    if (nShow == SHOW_COUNT) {
      return styles.NFormat(bd);
    }
    else {
      if (bND)
        return styles.CFormatND(bd);
      else
        return styles.CFormat(bd);
    }
  }

  BigDecimal add(BigDecimal bdA, BigDecimal bdB) {
    if (bdA == null) {
      return bdB;
    }

    if (bdB == null) {
      return bdA;
    }

    return bdA.add(bdB);
  }

  /**
   * The model never changes after construction, so edits are ignored and listeners are not kept.
   */
  public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
  }

  public void addTableModelListener(TableModelListener l) {
  }

  public void removeTableModelListener(TableModelListener l) {
  }
}
