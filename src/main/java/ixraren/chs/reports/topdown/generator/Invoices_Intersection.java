/*
 * Scales one invoice's contribution to a top-down report cell by filter and column ratios.
 * setTransaction must run first for each invoice: it stores the invoice and folds every aggregate
 * filter value's ratio into bdFilterRatio, which the key and value methods then reuse. Those
 * methods put the current row key in strRowValue only while the row and column objects, handed
 * this intersection, compute their results.
 */
package ixraren.chs.reports.topdown.generator;

import ixraren.chs.payments.CHSC_INVOICE;
import ixraren.chs.reports.topdown.Element;
import ixraren.chs.reports.topdown.Filter;
import ixraren.chs.reports.topdown.FilterValue;
import ixraren.chs.reports.topdown.Intersection;
import ixraren.math.Constants;
import ixraren.sql.DBObject;

import java.math.BigDecimal;
import java.util.HashSet;
import java.util.Vector;

public class Invoices_Intersection extends Intersection {

  CHSC_INVOICE invoice;

  public Invoices_Intersection (Filter filter) {
    super(filter);
  }

  public void setTransaction(DBObject obj) {
    // bCalculatingRatio is true only while the aggregate filter ratios below are computed for this
    // invoice.
    bCalculatingRatio = true;
    invoice = (CHSC_INVOICE)obj;

    Vector   vAggregateFilter;
    FilterValue  fv;
    int      nIndex;

    vAggregateFilter = filter.getAggregateFilter();
    // calculate filter ratio
    bdFilterRatio = Constants.bd1;
    if (vAggregateFilter.size()>0) {
      for (nIndex=0; nIndex<vAggregateFilter.size(); nIndex++) {
        fv = (FilterValue)vAggregateFilter.get(nIndex);
        bdFilterRatio = bdFilterRatio.multiply(fv.getRatio(invoice, this));
      }
    }
    bCalculatingRatio = false;
  }

  public HashSet getRowKeys () {
      HashSet hs = this.colRow.getKeys (this.invoice, this);
      hs = getIntersection (colRow, hs);
      return hs;
  }

  public HashSet getColumnKeys () {
      HashSet hs = this.colColumn.getKeys (this.invoice, this);
      hs = getIntersection (colColumn, hs);
      return hs;
  }

  public BigDecimal getRatio(String strRow) {
    strRowValue = strRow;
    BigDecimal bd = colRow.getRatio(invoice, strRow, this);
    if (filter.getFilterValues())
      bd = bd.multiply(bdFilterRatio);
    strRowValue = null;
    return bd;
  }

  public Element getValue(String strRow) {
    strRowValue = strRow;
    Element element = colRow.getValue(invoice, strRow, this);
    if (filter.getFilterValues()) {
      element.ratio(bdFilterRatio);
    }
    strRowValue = null;
    return element;
  }

  /**
   * The row element is scaled by the column ratio, times the filter ratio when filter values are
   * on. A column ratio of 0.5 and a filter ratio of 0.2 give 0.1.
   */
  public Element getValue(String strRow, String strColumn) {
    strRowValue = strRow;
    Element element = colRow.getValue(invoice, strRow, this);
    BigDecimal bdColumn;
    bdColumn = colColumn.getRatio(invoice, strColumn, this);
    if (filter.getFilterValues())
      bdColumn = bdColumn.multiply(bdFilterRatio);
    element.ratio(bdColumn);
    strRowValue = null;
    return element;
  }
}
