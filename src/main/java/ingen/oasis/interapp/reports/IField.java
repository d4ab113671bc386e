/*
 * Sets out one reportable field. A value comes from a transaction through getValue, is formatted
 * to text, and may be combined with add. It can be shared out over the ISplit objects that
 * getSplitList returns, and selected on through the IFilter that getFilter builds. The filter
 * methods carry filter values between a list, an editing panel and saved text.
 */
package ingen.oasis.interapp.reports;

import ixraren.chs.UserContext;

import java.math.BigDecimal;
import java.util.ArrayList;

import javax.swing.JPanel;

/**
 * A field a report can show, total, split, group and filter on. getValue reads the field from a
 * transaction (an order, invoice or quote set, or one of its rows); the format methods turn a
 * value into display, short and sort text.
 */
public interface IField
{
  public String getName();

  /**
   * oTransaction is typed Object, so each implementation decides which transaction kinds it
   * accepts.
   */
  public Object getValue(UserContext context, Object oTransaction) throws Exception;

  public ArrayList<IField> getMaterializedList(UserContext context);

  public String getDisplayName();
  public String getColumnName();
  public Object getExampleValue();
  public int getDefaultJustification();
  public int getDefaultWidth();
  public String formatValue(UserContext context, Object oValue) throws Exception;
  public String formatShortValue(UserContext context, Object oValue) throws Exception;
  public String formatSortValue(UserContext context, Object oValue) throws Exception;
  public boolean isTotalable();
  public Object add(Object oValue1, Object oValue2);
  public Object merge(Object oValue1, Object oValue2);
  public BigDecimal getQuantity(Object oSource);
  public boolean canSplit();
  public boolean canGroup();
  public ISplit[] getSplitList(UserContext context, Object oTransaction) throws Exception;
  public ISplit[] getSplitList(UserContext context, Object oTransaction, ISplit parentSplit) throws Exception;
  public Object getSplitValue(UserContext context, Object oTransaction, Object oValue, ISplit split) throws Exception;
  public IFilter getFilter(UserContext context, ArrayList al) throws Exception;
  /**
   * getFilterPanel builds an editing panel from a list of values, and getFilterList reads the list
   * back from that panel.
   */
  public JPanel getFilterPanel(UserContext context, ArrayList al) throws Exception;
  public ArrayList getFilterList(UserContext context, JPanel pnl) throws Exception;
  public String getVisualFilter(UserContext context, JPanel pnl) throws Exception;
  /**
   * Takes a value and returns the text to save; getSavedFilterValue turns that text back into a
   * value.
   */
  public String setSavedFilterValue(UserContext context, Object oVal) throws Exception;
  public Object getSavedFilterValue(UserContext context, String strVal) throws Exception;
  public boolean evaluatesFilter();
  public boolean isInFilter(UserContext context, Object oVal, ArrayList alValues);
  public String getSpecializedHint();
  public boolean evaluatesSplit();
  public String getReportSectionType();
  public int getSpecialFont();
  public Object compareValues(Object oValue1, Object oValue2);
  public Object translateValue(Object oValue);
  public boolean isInternalUseOnly();
}
