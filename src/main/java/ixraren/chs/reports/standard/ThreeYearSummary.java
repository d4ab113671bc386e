/*
 * Prints a table comparing one chosen value across three consecutive years, with one table row per
 * row heading. setYear must run before print, because print builds its SQL and column headers from
 * the three year strings. print configures a Generator with a year-and-status filter plus the
 * caller's filter, then reads rows and merges them per year and trimmed heading. It fills a
 * four-column DynamicTable sorted by heading, sets a total for each year, and sends the
 * "ThreeYearSummary.xml" document to PrinterJob.
 */
package ixraren.chs.reports.standard;

import ixraren.chs.UserContext;
import ixraren.chs.reports.summary.Generator;
import ixraren.chs.reports.summary.Row;
import ixraren.chs.swing.PrinterJob;
import ixraren.print.templates.Document;
import ixraren.print.templates.DynamicTable;
import ixraren.sql.DBObject;
import ixraren.util.Date;

import java.awt.Component;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import norian.sql.RawConnect;
import norian.sql.raw.kind.OracleQuote;
import norian.util.NString;

public class ThreeYearSummary extends Summary_Base {
  /**
   * These are the column indexes in the DynamicTable: heading first, then the newest to the oldest
   * year. COLS is the column count.
   */
  public static final int   COL_RowHeading
                                            =0;
  public static final int   COL_Col1
                                            =1;
  public static final int   COL_Col2
                                            =2;
  public static final int   COL_Col3
                                            =3;
  public static final int   COLS
                                            =4;
  /**
   * print creates a new Generator each time it is called.
   */
  Generator                 gen;

  int                       nYear1;
  int                       nYear2;
  int                       nYear3;

  String                    strYear1;
  String                    strYear2;
  String                    strYear3;


  public ThreeYearSummary(Component cmp, UserContext cont,String strPrinter) throws Exception {
    super(cmp,cont,strPrinter);
  }


  /**
   * Post-decrement stores the current value before lowering it. For example, passing 10 sets
   * nYear1 to 10, nYear2 to 9 and nYear3 to 8, with matching strings "10", "9" and "8".
   */
  public void setYear(int year) {
    strYear1                                =""+year;
    nYear1                                  =year--;
    strYear2                                =""+year;
    nYear2                                  =year--;
    strYear3                                =""+year;
    nYear3                                  =year;
  }


  public void print() throws Exception {
    gen                                     =new Generator(context);
    gen.setRowHeadings(getRowHeaders());
    gen.setSource(getSource());
    String                strFilter         =getFilter();

    // A blank filter becomes empty. Otherwise it gets a leading " AND " so it can be appended
    // after the fixed conditions.
    if (NString.isBlank(strFilter))
                                            strFilter="";
    else
                                            strFilter=" AND "+strFilter;
    // On Oracle the year is extracted through the OracleQuote wrapper, and on other databases
    // through Year(). Both branches keep only the three years and exclude ReleaseStatus 'C'.
    if (RawConnect.getInstance().isType("Oracle",context.getAnyConnection())
      ) {
      String            strYearOracle     =OracleQuote.getInstance(context.getAnyConnection()).wrapGetYear("po.EntryDate");
      gen.setFilter(      strYearOracle+         " in ("+strYear1+","+strYear2+","+strYear3+") AND po.ReleaseStatus<>'C'"+strFilter);
    }
    else
                                            gen.setFilter(" Year(po.EntryDate) in ("+strYear1+","+strYear2+","+strYear3+") AND po.ReleaseStatus<>'C'"+strFilter);
    gen.update(context.getAnyConnection());
    Document              doc
                                            =ingen.oasis.documents.Document.getDocumentOld(context,"ThreeYearSummary.xml");
    doc.setData(                            "today",    styles.DFormat(DBObject.getDBTime(null)));
    doc.setData(                            "user",     context.getUser());
    doc.setData(                            "territory",context.getAssignedTerritory());
    doc.setData(                            "OutputFooter",context.getAssignedTerritory().getOutputFooter());
    doc.setData(                            "OutputHeader",context.getAssignedTerritory().getOutputHeader());
    doc.setData(                            "Title",    strTitle);
    doc.setData(                            "RowHeadings",getRowHeaders().getName());
    // The month name comes from the inherited nMonth and the year from nYear1, the newest of the
    // three.
    doc.setData(                            "Parameters",Date.getMonthName(nMonth)+" "+nYear1+"  "+gen.getParameters()+" "+getPrintableAccountFilter());
    Vector                vTables
                                            =new Vector();
    DynamicTable          dt
                                            =new DynamicTable(COLS);

    vTables.addElement(                     dt);
    dt.setHeader(                           COL_RowHeading,"RowHeading");
    dt.setHeader(                           COL_Col1,   "Col1");
    dt.setData("Col1Header",                strYear1);
    dt.setHeader(                           COL_Col2,   "Col2");
    dt.setData("Col2Header",                strYear2);
    dt.setHeader(                           COL_Col3,   "Col3");
    dt.setData("Col3Header",                strYear3);

    // There is one map per year, keyed by trimmed heading. hKeys collects every heading seen, and
    // each rowYear accumulates all of its year's rows for the totals line.
    Hashtable             hYear1
                                            =new Hashtable();
    Hashtable             hYear2
                                            =new Hashtable();
    Hashtable             hYear3
                                            =new Hashtable();
    HashSet               hKeys
                                            =new HashSet();
    Row                   rowYear1
                                            =new Row();
    Row                   rowYear2
                                            =new Row();
    Row                   rowYear3
                                            =new Row();
    // A heading is recorded before the year check. Each row is merged through the inherited add
    // with the entry already stored for its heading, which is null the first time.
    for (                 Row row=gen.next();row!=null;row=gen.next()) {
      String              strHeading        =row.getRowHeading();

      strHeading                            =NString.trim(strHeading);
      hKeys.                                add(strHeading);

      if                  (row.getYear()==nYear1) {
        Row               rowTemp           =(Row)hYear1.get(strHeading);

        hYear1.            put(                strHeading, add(rowTemp,row));
        rowYear1.          add(                row);
      }

      if                  (row.getYear()==nYear2) {
        Row               rowTemp           =(Row)hYear2.get(strHeading);

        hYear2.            put(                strHeading, add(rowTemp,row));
        rowYear2.          add(                row);
      }

      if                  (row.getYear()==nYear3) {
        Row               rowTemp           =(Row)hYear3.get(strHeading);

        hYear3.            put(                strHeading, add(rowTemp,row));
        rowYear3.          add(                row);
      }
    }
    Iterator              i
                                            =hKeys.iterator();

    // Adds one table row per distinct heading. A year with no data for that heading leaves its
    // cell unset.
    while                 (i.hasNext()) {
      dt.                   addRow();
      String              strKey            =(String)i.next();
      Row                 row1              =(Row)hYear1.get(strKey);
      Row                 row2              =(Row)hYear2.get(strKey);
      Row                 row3              =(Row)hYear3.get(strKey);

      dt.set(               COL_RowHeading, getRowHeaderName(strKey));
      if                  (row1!=null)
                                            dt.  set(COL_Col1,styles.CFormatND(row1.getValue(getDataN())));
      if                  (row2!=null)
                                            dt.  set(COL_Col2,styles.CFormatND(row2.getValue(getDataN())));
      if                  (row3!=null)
                                            dt.  set(COL_Col3,styles.CFormatND(row3.getValue(getDataN())));
    }
    // Sorts by column 0, the heading, because HashSet iteration order does not follow the
    // headings.
    dt.                                     sort(0);
    // Each total comes from its year's accumulator, using the same data index getDataN as the
    // cells.
    doc.setData(                            "Col1Totals",styles.CFormatND(rowYear1.getValue(getDataN())));
    doc.setData(                            "Col2Totals",styles.CFormatND(rowYear2.getValue(getDataN())));
    doc.setData(                            "Col3Totals",styles.CFormatND(rowYear3.getValue(getDataN())));
    // vTables holds only dt. It is copied into an array because the document's "Tables" entry
    // takes a DynamicTable array.
    DynamicTable[]        dts=new DynamicTable[vTables.size()];
    for                   (int nIndex=0;nIndex<dts.length;nIndex++) {
      dts[nIndex]                           =(DynamicTable)vTables.get(nIndex);
    }
    doc.                                    setData("Tables",dts);
    PrinterJob.print(                   context,cmp,strPrinter,doc,false);
  }
}
