/*
 * Replacement written from this project's callers: the rows and columns that a repeating
 * section of a print template walks through.
 */
package ixraren.print.templates;

import ixraren.print.Styles;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Set;
import java.util.Vector;

import javax.swing.table.TableModel;

/**
 * A table of rows with named columns (the headers), plus named values for the whole table
 * (group labels, subtotals). set(...) writes into the current row, which is the row added last
 * unless a sort or removal moved it. A template section that names this table prints one band
 * per row; a field's data name is looked up first as a column header of the row, then among the
 * table's named values.
 */
public class DynamicTable {

    /** One row: its cell values, plus which cells print bold. */
    public static class Row {
        public Object[] strData;
        Set<Integer> bold = null;

        public Row(int nCols) {
            strData = new Object[nCols];
        }

        public Row(Object[] data) {
            strData = data;
        }

        public Object get(int nCol) {
            if (nCol < 0 || nCol >= strData.length)
                return null;
            return strData[nCol];
        }

        public boolean isBold(int nCol) {
            return bold != null && bold.contains(nCol);
        }
    }

    String[] headers;
    Vector<Row> rows = new Vector<Row>();
    Hashtable<String, Object> data = new Hashtable<String, Object>();
    int nCurrent = -1;

    public DynamicTable(int nCols) {
        headers = new String[nCols];
    }

    /** Columns and rows of a table model; the headers are its column names. */
    public DynamicTable(TableModel model) {
        headers = new String[model.getColumnCount()];
        for (int nCol = 0; nCol < headers.length; nCol++)
            headers[nCol] = model.getColumnName(nCol);
        for (int nRow = 0; nRow < model.getRowCount(); nRow++) {
            addRow();
            for (int nCol = 0; nCol < headers.length; nCol++)
                set(nCol, model.getValueAt(nRow, nCol));
        }
    }

    /** Same columns and headers as proto, with no rows and no named values. */
    public DynamicTable(DynamicTable proto) {
        headers = proto.headers.clone();
    }

    // ------------------------------------------------------------------ columns

    public void setHeader(int nCol, String str) {
        if (nCol >= headers.length)
            grow(nCol + 1);
        headers[nCol] = str;
    }

    public String getHeader(int nCol) {
        return headers[nCol];
    }

    public int getColumnCount() {
        return headers.length;
    }

    /** Index of the column with this header (case ignored), or -1. */
    public int getColumnByName(String str) {
        if (str == null)
            return -1;
        for (int nCol = 0; nCol < headers.length; nCol++)
            if (str.equals(headers[nCol]))
                return nCol;
        for (int nCol = 0; nCol < headers.length; nCol++)
            if (str.equalsIgnoreCase(headers[nCol]))
                return nCol;
        return -1;
    }

    void grow(int nCols) {
        String[] h = new String[nCols];
        System.arraycopy(headers, 0, h, 0, headers.length);
        headers = h;
        for (Row row : rows) {
            if (row.strData.length < nCols) {
                Object[] o = new Object[nCols];
                System.arraycopy(row.strData, 0, o, 0, row.strData.length);
                row.strData = o;
            }
        }
    }

    // ------------------------------------------------------------------ rows

    public void addRow() {
        rows.add(new Row(headers.length));
        nCurrent = rows.size() - 1;
    }

    /** Adds a row with every cell preset to str (e.g. "" or "$0"). */
    public void addRow(String strFill) {
        addRow();
        Object[] o = rows.get(nCurrent).strData;
        for (int nCol = 0; nCol < o.length; nCol++)
            o[nCol] = strFill;
    }

    /** Adds a row holding a copy of these values. */
    public void addRow(Object[] values) {
        addRow();
        Object[] o = rows.get(nCurrent).strData;
        if (values != null)
            System.arraycopy(values, 0, o, 0, Math.min(values.length, o.length));
    }

    public void set(int nCol, Object value) {
        if (nCurrent < 0)
            addRow();
        Row row = rows.get(nCurrent);
        if (nCol >= row.strData.length)
            grow(nCol + 1);
        row.strData[nCol] = value;
    }

    public void set(String strHeader, Object value) {
        int nCol = getColumnByName(strHeader);
        if (nCol < 0) {
            nCol = headers.length;
            setHeader(nCol, strHeader);
        }
        set(nCol, value);
    }

    public Object get(int nCol) {
        if (nCurrent < 0)
            return null;
        return rows.get(nCurrent).get(nCol);
    }

    public Object get(String strHeader) {
        return get(getColumnByName(strHeader));
    }

    public int getRowCount() {
        return rows.size();
    }

    public Object[] getRow(int nRow) {
        return rows.get(nRow).strData;
    }

    public Object getValueAt(int nRow, int nCol) {
        if (nRow < 0 || nRow >= rows.size())
            return null;
        return rows.get(nRow).get(nCol);
    }

    public Object[] getCurrentRow() {
        if (nCurrent < 0 || nCurrent >= rows.size())
            return null;
        return rows.get(nCurrent).strData;
    }

    public void removeCurrentRow() {
        if (nCurrent < 0 || nCurrent >= rows.size())
            return;
        rows.remove(nCurrent);
        nCurrent = rows.size() - 1;
    }

    /** Marks a cell of the current row to print bold. */
    public void setBold(int nCol) {
        if (nCurrent < 0)
            return;
        Row row = rows.get(nCurrent);
        if (row.bold == null)
            row.bold = new HashSet<Integer>();
        row.bold.add(nCol);
    }

    public boolean isBold(int nRow, int nCol) {
        return rows.get(nRow).isBold(nCol);
    }

    /** Blanks every cell that shows a zero amount ("0", "$0.00", "0%", "0.00" ...). */
    public void clearZeros() {
        for (Row row : rows) {
            for (int nCol = 0; nCol < row.strData.length; nCol++) {
                Object o = row.strData[nCol];
                if (o instanceof String) {
                    String s = ((String) o).replace("$", "").replace("%", "").replace(",", "")
                            .replace("(", "").replace(")", "").trim();
                    if (s.length() > 0 && s.matches("[-+]?[0.]+") && s.matches(".*0.*"))
                        row.strData[nCol] = "";
                } else if (o instanceof BigDecimal && ((BigDecimal) o).signum() == 0) {
                    row.strData[nCol] = "";
                } else if (o instanceof Number && ((Number) o).doubleValue() == 0) {
                    row.strData[nCol] = "";
                }
            }
        }
    }

    // ------------------------------------------------------------------ named values

    public void setData(String strName, Object value) {
        if (strName == null)
            return;
        if (value == null)
            data.remove(strName);
        else
            data.put(strName, value);
    }

    public Object getData(String strName) {
        if (strName == null)
            return null;
        return data.get(strName);
    }

    // ------------------------------------------------------------------ sorting

    public void sort(int nCol) {
        sort(nCol, true);
    }

    public void sort(String strHeader) {
        sort(getColumnByName(strHeader), true);
    }

    public void sort(String strHeader, boolean bAscending) {
        sort(getColumnByName(strHeader), bAscending);
    }

    /**
     * Sorts by one column: numbers and amounts ("$1,200.00", "15%") by value, dates by date, the
     * rest by text with case ignored. Blank cells come first.
     */
    public void sort(int nCol, boolean bAscending) {
        if (nCol < 0)
            return;
        final int col = nCol;
        final int dir = bAscending ? 1 : -1;
        sort(new Comparator<Row>() {
            public int compare(Row r1, Row r2) {
                return dir * compareValues(r1.get(col), r2.get(col));
            }
        });
    }

    /** Sorts by one column as plain text (case ignored). */
    public void sortABC(int nCol, boolean bAscending) {
        if (nCol < 0)
            return;
        final int col = nCol;
        final int dir = bAscending ? 1 : -1;
        sort(new Comparator<Row>() {
            public int compare(Row r1, Row r2) {
                return dir * text(r1.get(col)).compareToIgnoreCase(text(r2.get(col)));
            }
        });
    }

    /** Sorts the rows with a comparator that receives DynamicTable.Row objects. */
    @SuppressWarnings({ "rawtypes", "unchecked" })
    public void sort(Comparator comp) {
        ArrayList<Row> list = new ArrayList<Row>(rows);
        Collections.sort(list, comp);
        rows.clear();
        rows.addAll(list);
        nCurrent = rows.size() - 1;
    }

    static String text(Object o) {
        if (o == null)
            return "";
        if (o instanceof Date)
            return Styles.getInstance().SDFormat((Date) o);
        return o.toString();
    }

    static BigDecimal number(Object o) {
        if (o instanceof BigDecimal)
            return (BigDecimal) o;
        if (o instanceof Number)
            return new BigDecimal(o.toString());
        if (!(o instanceof String))
            return null;
        String s = ((String) o).trim();
        if (s.length() == 0)
            return null;
        boolean neg = s.startsWith("(") && s.endsWith(")");
        s = s.replace("$", "").replace("%", "").replace(",", "").replace("(", "").replace(")", "").trim();
        try {
            BigDecimal b = new BigDecimal(s);
            return neg ? b.negate() : b;
        } catch (Exception ex) {
            return null;
        }
    }

    static int compareValues(Object o1, Object o2) {
        String s1 = text(o1), s2 = text(o2);
        boolean b1 = s1.trim().length() == 0, b2 = s2.trim().length() == 0;
        if (b1 || b2)
            return b1 == b2 ? 0 : (b1 ? -1 : 1);
        BigDecimal n1 = number(o1), n2 = number(o2);
        if (n1 != null && n2 != null)
            return n1.compareTo(n2);
        if (o1 instanceof Date && o2 instanceof Date)
            return ((Date) o1).compareTo((Date) o2);
        Date d1 = Styles.getInstance().DParse(s1), d2 = Styles.getInstance().DParse(s2);
        if (d1 != null && d2 != null)
            return d1.compareTo(d2);
        return s1.compareToIgnoreCase(s2);
    }

    public String toString() {
        return "DynamicTable[" + headers.length + " columns, " + rows.size() + " rows]";
    }
}
