/*
 * Wraps a purchase-order-type multi-selector as a search condition. Caption, preferences and focus
 * are forwarded to the selector. getQuery quotes each chosen order type and places the list into
 * the SQL pattern set with setPattern, replacing $T with the table alias.
 */
package ingen.oasis.core.find;

import ixraren.chs.orders.MultiPOType;
import ixraren.sql.DBObject;
import ixraren.util.StringExtras;

import java.awt.FlowLayout;

public class SelectPOType
    extends Condition {
  MultiPOType multiSelect = new MultiPOType();
  FlowLayout flowLayout1 = new FlowLayout();

  @Override
  public void setCaption(String caption) {
    multiSelect.setCaption(caption);
  }

  @Override
  public String getCaption() {
    return multiSelect.getCaption();
  }

  @Override
  public void setValue(String value) {
    multiSelect.setPreferences(value);
  }

  @Override
  public String getValue() {

    return multiSelect.getPreferences();
  }

  public SelectPOType() {
    try {
      jbInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void requestFocus() {
    multiSelect.requestFocus();
  }

  /**
   * Any exception from setup, caption or pattern is printed, and later steps are skipped.
   */
  public SelectPOType(String strCaption, String strPattern) {
    try {
      jbInit();
      setCaption(strCaption);
      setPattern(strPattern);
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public String getQuery(String strAlias) {
    String strQuery = null;
    String strValue = null;
    String strItem;
    // For indexes 0 to getCount()-1, getOrderType(nIndex).getOrderType() is quoted and joined with
    // ", ".
    for (int nIndex = 0; nIndex < multiSelect.getCount(); nIndex++) {
      strItem = DBObject.quote(multiSelect.getOrderType(nIndex).getOrderType());
      if (strValue == null) {
        strValue = strItem;
      }
      else {
        strValue += ", " + strItem;
      }
    }
    // Zero items give null instead of a query. With items, alias t and pattern "$T.TYPE IN $A"
    // give "t.TYPE IN (…)".
    if (strValue != null) {
      strQuery = StringExtras.replaceAll(strPattern, "$T", strAlias);
      strQuery = StringExtras.replaceAll(strQuery, "$A", "(" + strValue + ")");
    }

    return strQuery;
  }

  private void jbInit() throws Exception {
    this.setOpaque(false);
    this.setLayout(flowLayout1);
    flowLayout1.setAlignment(FlowLayout.RIGHT);
    flowLayout1.setHgap(0);
    flowLayout1.setVgap(0);
    this.add(multiSelect, null);
  }
}
