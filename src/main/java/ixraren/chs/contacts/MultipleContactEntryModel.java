/*
 * A Swing TableModel holding rows of contact fields typed in by hand, each cell a string in a Row
 * object. Column numbers map to Row fields through the switches in getValueAt and setValueAt, and
 * getColumnName and getColumnChars key on the same constants, so a new column needs a constant, a
 * Row field and a case in each. Every change goes through fireListeners, which sends one
 * whole-table event to each listener. setValueAt also raises the dirty flag, which nothing in this
 * class lowers again.
 */
package ixraren.chs.contacts;

import ixraren.swing.jtable.ComboTextEditor;
import ixraren.swing.jtable.TextEditor;

import java.util.Vector;

import javax.swing.JTable;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

/**
 * Table of new contacts typed in one after another (one Row per contact). The customer and
 * manufacturer columns take IDs picked from lists; every other column is plain text. The model
 * starts with one blank row.
 */
public class MultipleContactEntryModel implements TableModel
{
  /**
   * Column indexes must run from 0 to COLS - 1 with no gaps, because the table asks for each
   * column from 0 up to getColumnCount() - 1.
   */
  public static final int COL_TITLE = 0;
  public static final int COL_FIRSTNAME = 1;
  public static final int COL_MIDDLENAME = 2;
  public static final int COL_LASTNAME = 3;
  public static final int COL_WORKLINE1 = 4;
  public static final int COL_WORKLINE2 = 5;
  public static final int COL_WORKCITY = 6;
  public static final int COL_WORKSTATE = 7;
  public static final int COL_WORKZIP = 8;
  public static final int COL_PHONE = 9;
  public static final int COL_FAX = 10;
  public static final int COL_DISTRIBUTOR = 11;
  public static final int COL_MANUFACTURER = 12;
  public static final int COL_EMAIL = 13;
  public static final int COL_DEPARTMENT = 14;
  public static final int COL_JOBPOSITION = 15;
  public static final int COL_TAG1 = 16;
  public static final int COL_TAG2 = 17;
  public static final int COL_NOTES = 18;
  /**
   * The column count, one more than the highest index; getColumnCount returns it.
   */
  public static final int COLS = 19;

  /**
   * One contact being entered. Values are the text typed, "" when nothing was.
   */
  public static class Row
  {
    /**
     * Every field starts as "", so getValueAt never returns null for a known column.
     */
    public String strTITLE = "";
    public String strFIRSTNAME = "";
    public String strMIDDLENAME = "";
    public String strLASTNAME = "";
    public String strWORKLINE1 = "";
    public String strWORKLINE2 = "";
    public String strWORKCITY = "";
    public String strWORKSTATE = "";
    public String strWORKZIP = "";
    public String strPHONE = "";
    public String strFAX = "";
    public String strDISTRIBUTOR = "";
    public String strMANUFACTURER = "";
    public String strEMAIL = "";
    public String strDEPARTMENT = "";
    public String strJOBPOSITION = "";
    public String strTAG1 = "";
    public String strTAG2 = "";
    public String strNOTES = "";
  }

  /**
   * Rows in display order; an index in this Vector is the table's row index.
   */
  Vector<Row> v = new Vector<Row>();
  /**
   * The listeners the table registers; fireListeners calls each one.
   */
  Vector<TableModelListener> vListeners = new Vector<TableModelListener>();
  /**
   * Raised by setValueAt only; adding or removing a line does not raise it.
   */
  boolean bDirty = false;

  public MultipleContactEntryModel()
  {
    // Starts with one blank row, so a new table always has a line to type into.
    v.add(new Row());
  }

  /**
   * Whether anything was typed since the model was made.
   */
  public boolean isDirty()
  {
    return bDirty;
  }

  public Row getLine(int nRow)
  {
    return v.get(nRow);
  }

  /**
   * Inserts a blank row before nRow; a negative row or one past the end appends.
   */
  public void addLine(int nRow)
  {
    // Example: with 3 rows, addLine(1) puts the blank row at index 1 and moves the old rows 1 and
    // 2 down; addLine(3) and addLine(-1) both append, giving 4 rows.
    if (nRow < 0 || nRow >= v.size())
      v.add(new Row());
    else
      v.add(nRow, new Row());
    fireListeners();
  }

  /**
   * A row outside the table is ignored.
   */
  public void removeLine(int nRow)
  {
    if (nRow >= 0 && nRow < v.size())
    {
      v.remove(nRow);
      // Listeners are told only when a row really went.
      fireListeners();
    }
  }

  /**
   * Sets each column's preferred width from its expected character count.
   */
  public void adjustColumns(JTable table)
  {
    // The width of 'm' is the unit per expected character. Example: at 7 pixels per 'm', the
    // Address column asks for 20 × 7 = 140 pixels.
    int nCharWidth = table.getFontMetrics(table.getFont()).charWidth('m');
    // Stops at the smaller of the model's and the table's column counts, so a table with fewer
    // columns is not overrun.
    for (int nCol = 0; nCol < COLS && nCol < table.getColumnModel().getColumnCount(); nCol++)
    {
      TableColumn col = table.getColumnModel().getColumn(nCol);
      col.setPreferredWidth(getColumnChars(nCol) * nCharWidth);
    }
  }

  int getColumnChars(int nCol)
  {
    switch (nCol)
    {
      case COL_TITLE: return 8;
      case COL_FIRSTNAME: return 12;
      case COL_MIDDLENAME: return 8;
      case COL_LASTNAME: return 12;
      case COL_WORKLINE1: return 20;
      case COL_WORKLINE2: return 15;
      case COL_WORKCITY: return 12;
      case COL_WORKSTATE: return 5;
      case COL_WORKZIP: return 8;
      case COL_PHONE: return 12;
      case COL_FAX: return 12;
      case COL_DISTRIBUTOR: return 10;
      case COL_MANUFACTURER: return 10;
      case COL_EMAIL: return 20;
      case COL_DEPARTMENT: return 10;
      case COL_JOBPOSITION: return 10;
      case COL_TAG1: return 8;
      case COL_TAG2: return 8;
      case COL_NOTES: return 25;
    }
    // Any column not listed falls back to 10 characters.
    return 10;
  }

  public int getRowCount()
  {
    return v.size();
  }

  public int getColumnCount()
  {
    return COLS;
  }

  public String getColumnName(int nCol)
  {
    switch (nCol)
    {
      case COL_TITLE: return "Title";
      case COL_FIRSTNAME: return "First Name";
      case COL_MIDDLENAME: return "Middle";
      case COL_LASTNAME: return "Last Name";
      case COL_WORKLINE1: return "Address";
      case COL_WORKLINE2: return "Address 2";
      case COL_WORKCITY: return "City";
      case COL_WORKSTATE: return "State";
      case COL_WORKZIP: return "Zip";
      case COL_PHONE: return "Phone";
      case COL_FAX: return "Fax";
      case COL_DISTRIBUTOR: return "Customer";
      case COL_MANUFACTURER: return "Manufacturer";
      case COL_EMAIL: return "EMail";
      case COL_DEPARTMENT: return "Department";
      case COL_JOBPOSITION: return "Position";
      case COL_TAG1: return "Tag1";
      case COL_TAG2: return "Tag2";
      case COL_NOTES: return "Notes";
    }
    // An unknown column has no name, so null.
    return null;
  }

  /**
   * Editor classes, as the project's tables use them: the customer and manufacturer columns pick
   * from lists.
   */
  public Class getColumnClass(int nCol)
  {
    if (nCol == COL_DISTRIBUTOR || nCol == COL_MANUFACTURER)
      return ComboTextEditor.class;
    return TextEditor.class;
  }

  public boolean isCellEditable(int nRow, int nCol)
  {
    // Every cell is editable, including the customer and manufacturer columns.
    return true;
  }

  public Object getValueAt(int nRow, int nCol)
  {
    // v.get throws for a row outside the table; an unknown column returns null.
    Row row = v.get(nRow);
    switch (nCol)
    {
      case COL_TITLE: return row.strTITLE;
      case COL_FIRSTNAME: return row.strFIRSTNAME;
      case COL_MIDDLENAME: return row.strMIDDLENAME;
      case COL_LASTNAME: return row.strLASTNAME;
      case COL_WORKLINE1: return row.strWORKLINE1;
      case COL_WORKLINE2: return row.strWORKLINE2;
      case COL_WORKCITY: return row.strWORKCITY;
      case COL_WORKSTATE: return row.strWORKSTATE;
      case COL_WORKZIP: return row.strWORKZIP;
      case COL_PHONE: return row.strPHONE;
      case COL_FAX: return row.strFAX;
      case COL_DISTRIBUTOR: return row.strDISTRIBUTOR;
      case COL_MANUFACTURER: return row.strMANUFACTURER;
      case COL_EMAIL: return row.strEMAIL;
      case COL_DEPARTMENT: return row.strDEPARTMENT;
      case COL_JOBPOSITION: return row.strJOBPOSITION;
      case COL_TAG1: return row.strTAG1;
      case COL_TAG2: return row.strTAG2;
      case COL_NOTES: return row.strNOTES;
    }
    return null;
  }

  public void setValueAt(Object o, int nRow, int nCol)
  {
    Row row = v.get(nRow);
    // A null from an editor becomes "", keeping every Row field non-null; any other object is
    // stored as its toString.
    String str = o == null ? "" : o.toString();
    switch (nCol)
    {
      case COL_TITLE: row.strTITLE = str; break;
      case COL_FIRSTNAME: row.strFIRSTNAME = str; break;
      case COL_MIDDLENAME: row.strMIDDLENAME = str; break;
      case COL_LASTNAME: row.strLASTNAME = str; break;
      case COL_WORKLINE1: row.strWORKLINE1 = str; break;
      case COL_WORKLINE2: row.strWORKLINE2 = str; break;
      case COL_WORKCITY: row.strWORKCITY = str; break;
      case COL_WORKSTATE: row.strWORKSTATE = str; break;
      case COL_WORKZIP: row.strWORKZIP = str; break;
      case COL_PHONE: row.strPHONE = str; break;
      case COL_FAX: row.strFAX = str; break;
      case COL_DISTRIBUTOR: row.strDISTRIBUTOR = str; break;
      case COL_MANUFACTURER: row.strMANUFACTURER = str; break;
      case COL_EMAIL: row.strEMAIL = str; break;
      case COL_DEPARTMENT: row.strDEPARTMENT = str; break;
      case COL_JOBPOSITION: row.strJOBPOSITION = str; break;
      case COL_TAG1: row.strTAG1 = str; break;
      case COL_TAG2: row.strTAG2 = str; break;
      case COL_NOTES: row.strNOTES = str; break;
    }
    // The flag and the event follow every call, even for an unknown column or an unchanged value.
    bDirty = true;
    fireListeners();
  }

  public void addTableModelListener(TableModelListener l)
  {
    vListeners.add(l);
  }

  public void removeTableModelListener(TableModelListener l)
  {
    vListeners.remove(l);
  }

  /**
   * Set only while fireListeners is sending events.
   */
  boolean bInFire = false;

  /**
   * A listener that fires again from tableChanged is ignored rather than recursing.
   */
  public void fireListeners()
  {
    if (!bInFire)
    {
      bInFire = true;
      // One event naming no rows tells listeners the whole table may have changed, so adding and
      // removing lines use the same path as cell edits.
      TableModelEvent e = new TableModelEvent(this);
      for (int nIndex = 0; nIndex < vListeners.size(); nIndex++)
        vListeners.get(nIndex).tableChanged(e);
      bInFire = false;
    }
  }
}
