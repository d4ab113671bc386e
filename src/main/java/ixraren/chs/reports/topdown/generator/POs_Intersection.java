/*
 * Scales one purchase order's contribution to a top-down report cell in the same way as the
 * invoice intersection, with special handling of aggregate filters on the row's own column.
 * setTransaction must run after the row column is set and before any key or value call, since it
 * stores the order and computes bdFilterRatio from the filter values. The other methods combine
 * that ratio with the row and column ratios, and they expose the row key in strRowValue only
 * during each call.
 */
package ixraren.chs.reports.topdown.generator;

import ixraren.chs.orders.CHSC_PO;
import ixraren.chs.reports.topdown.Element;
import ixraren.chs.reports.topdown.Filter;
import ixraren.chs.reports.topdown.FilterValue;
import ixraren.chs.reports.topdown.Intersection;
import ixraren.math.Constants;
import ixraren.sql.DBObject;

import java.math.BigDecimal;
import java.util.HashSet;
import java.util.Vector;

public class POs_Intersection extends Intersection {

  CHSC_PO po;

  public POs_Intersection (Filter filter) {
    super(filter);
  }

  public void setTransaction(DBObject obj) {
    bCalculatingRatio = true;
    po = (CHSC_PO)obj;

    Vector   vAggregateFilter;
    BigDecimal bdRatio;
    FilterValue  fv;
    int      nIndex;

    vAggregateFilter = filter.getAggregateFilter();
    // calculate filter ratio
    bdFilterRatio = Constants.bd1;
    if (vAggregateFilter.size()>0) {
      for (nIndex=0; nIndex<vAggregateFilter.size(); nIndex++) {
        fv = (FilterValue)vAggregateFilter.get(nIndex);
        bdRatio = fv.getRatio(po, this);
        // A filter counts as on the row column when colRow is an instance of the filter column's
        // class. With colRow null that test is false and every ratio is multiplied in. Filters on
        // the row column (0.3) and on another column (0.5) give 0.5. A row-column ratio of 0 or
        // null forces zero and stops the loop.
        if (fv.getColumn().getClass().isInstance(colRow)) {
          if ((bdRatio!=null) && (bdRatio.doubleValue()>0)) {
            continue;   // if filter is same column as filtered by 1 ratio does not apply
          }
          else {    // if filter is same column as filtered by and there is no ratio, no rows made
            bdFilterRatio = BigDecimal.ZERO;
            break;
          }
        }
        bdFilterRatio = bdFilterRatio.multiply(bdRatio);
      }
    }
    bCalculatingRatio = false;
  }

  public HashSet getRowKeys () {
    HashSet hs = this.colRow.getKeys (this.po, this);
    hs = getIntersection (colRow, hs);
    return hs;
  }

  public HashSet getColumnKeys () {
    HashSet hs = this.colColumn.getKeys (this.po, this);
    hs = getIntersection (colColumn, hs);
    return hs;
  }

  public BigDecimal getRatio(String strRow) {
    strRowValue = strRow;
    BigDecimal bd = colRow.getRatio(po, strRow, this);
    if (filter.getFilterValues())
      bd = bd.multiply(bdFilterRatio);
    strRowValue = null;
    return bd;
  }

  public Element getValue(String strRow) {
    strRowValue = strRow;
    Element element = colRow.getValue(po, strRow, this);
    if (filter.getFilterValues()) {
      element.ratio(bdFilterRatio);
    }
    strRowValue = null;
    return element;
  }

  public Element getValue(String strRow, String strColumn) {
    strRowValue = strRow;
    Element element = colRow.getValue(po, strRow, this);
    BigDecimal bdColumn;
    bdColumn = colColumn.getRatio(po, strColumn, this);
    if (filter.getFilterValues())
      bdColumn = bdColumn.multiply(bdFilterRatio);
    element.ratio(bdColumn);
    strRowValue = null;
    return element;
  }
}
