package ixraren.chs.reports.topdown;

import ixraren.sql.DBObject;
import ixraren.util.StringExtras;

import java.math.BigDecimal;
import java.util.HashSet;
import java.util.Iterator;

/*
This is the intersection of a particular row and column model

Column:     2001 Security   -->  x y z
Row:        Year -> Month   -->  a b c d
                               e f g h
                               i j k l

The FilterValues are used to filter this result further.

 */
public abstract class Intersection
{
    protected Filter filter;
    protected Column colRow;
    protected String strRowValue;
    protected Column colColumn;
    protected BigDecimal bdFilterRatio;
    protected boolean      bCalculatingRatio = false;

    public Intersection(Filter filter) {    this.filter = filter;   }
    public abstract void setTransaction(DBObject order);

    public boolean getFilterValues() {  return filter.getFilterValues(); }
    public FilterValue getYearFilterValue() {   return filter.getYearFilterValue();   }
    /**
     * While a ratio is being computed, no column counts as already filtered, so every filter value
     * is applied.
     */
    public boolean isFilteredAlready(Column col)    {   return !bCalculatingRatio && filter.isFilteredAlready(col);  }

    public void setColumn(Column col) {  colColumn = col;      }
    public void setRow(Column col)    {  colRow = col;         }
    public Column getRow()            {  return colRow;        }

    public boolean okToAdd()
    {
        // When filter values apply, bdFilterRatio must already be set, and a zero ratio excludes
        // the transaction.
        if (filter.getFilterValues())
            return bdFilterRatio.doubleValue() != 0;
        else
            return true;
    }

    public BigDecimal   getFilterRatio()            {  return bdFilterRatio;    }

    public HashSet getValues(String strFieldName)
    {
        // The column of this intersection takes priority: its field yields only the current row
        // value.
        if (colColumn != null && strRowValue != null && StringExtras.isEqualNULL(colColumn.getName(), strFieldName)) {
            HashSet hs = new HashSet();
            hs.add(strRowValue);
            return hs;
        }

        java.util.Vector vAggregateFilter = filter.getAggregateFilter();
        for (int nIndex = 0; nIndex < vAggregateFilter.size(); nIndex++) {
            FilterValue fv = (FilterValue)vAggregateFilter.get(nIndex);
            if (StringExtras.isEqualNULL(fv.col.getName(), strFieldName)) {
                return fv.hs;
            }
        }
        // null means the field is neither this intersection's column nor filtered.
        return null;
    }

    //
    // given the values for this field return the selections
    // from the filter value.  The search is done exhaustively
    // so this function is time consuming for large values.
    //
    public HashSet getIntersection(Column col, HashSet hsValues)
    {
        boolean bFoundCol = false;
        java.util.Vector vAggregateFilter = filter.getAggregateFilter();
        HashSet hsReturn = new HashSet();

        // Each filter value is checked against every value, so the cost grows with filters times
        // values.
        for (int nIndex = 0; nIndex < vAggregateFilter.size(); nIndex++) {
            FilterValue fv = (FilterValue)vAggregateFilter.get(nIndex);
            if (StringExtras.isEqualNULL(fv.col.getName(), col.getName())) {
                // The first filter value on this column adds by union, and later ones narrow by
                // intersection. For example, values {A,B,C} with filters {A,B} then {B,C} give
                // {B}.
                if (bFoundCol) {
                    //fill it Intersection style
                    for (Iterator i = hsValues.iterator(); i.hasNext(); ) {
                        Object o = i.next();
                        if (!fv.contains(o))
                            hsReturn.remove(o);
                    }
                } else {
                    //fill via union
                    for (Iterator i = hsValues.iterator(); i.hasNext(); ) {
                        Object o = i.next();
                        if (fv.contains(o))
                            hsReturn.add(o);
                    }
                }
                bFoundCol = true;
            }
        }

        //this is value x all = value
        if (!bFoundCol)
            hsReturn.addAll(hsValues);

        return hsReturn;
    }

    public abstract HashSet getRowKeys();
    public abstract HashSet getColumnKeys();
	public abstract BigDecimal getRatio(String strColumnModelKey);
	public abstract Element getValue(String strRowUniqueKey);
	public abstract Element getValue(String strRowModelKey, String strColumnModelKey);

}
