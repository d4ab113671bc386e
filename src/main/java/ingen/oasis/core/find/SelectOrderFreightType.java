/*
 * Wraps an order freight-type multi-selector as a search condition. Caption, stored preferences
 * and focus are all forwarded to the selector, held in the field multiPOStatus. getQuery quotes
 * each freight type and substitutes it into the SQL pattern given through setPattern.
 */
package ingen.oasis.core.find;

import ixraren.chs.orders.MultiOrderFreightType;
import ixraren.sql.DBObject;
import ixraren.util.StringExtras;

import java.awt.FlowLayout;

public class SelectOrderFreightType
    extends Condition {
  MultiOrderFreightType multiPOStatus = new MultiOrderFreightType();
  FlowLayout flowLayout1 = new FlowLayout();
  @Override
  public void setCaption(String caption) {
    multiPOStatus.setCaption(caption);
  }

  @Override
  public String getCaption() {
    return multiPOStatus.getCaption();
  }

  @Override
  public void setValue(String value) {
    multiPOStatus.setPreferences(value);
  }

  @Override
  public String getValue() {

    return multiPOStatus.getPreferences();
  }

  public SelectOrderFreightType() {
    try {
      jbInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void requestFocus() {
    multiPOStatus.requestFocus();
  }

  /**
   * An exception from jbInit, setCaption or setPattern is printed, and the steps after it do not
   * run.
   */
  public SelectOrderFreightType(String strCaption, String strPattern) {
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
    // Each index below getCount() gives a freight type through
    // getFreightTypeType(nIndex).getFreightType(), which is quoted and joined with ", ".
    for (int nIndex = 0; nIndex < multiPOStatus.getCount(); nIndex++) {
      strItem = DBObject.quote(multiPOStatus.getFreightTypeType(nIndex).getFreightType());
      if (strValue == null) {
        strValue = strItem;
      }
      else {
        strValue += ", " + strItem;
      }
    }
    // With zero items the result is null. Otherwise, with pattern "$T.FT IN $A", alias h and two
    // types, the result is "h.FT IN (…, …)".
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
    this.add(multiPOStatus, null);
  }
}
