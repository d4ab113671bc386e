/*
 * Wraps an order-status multi-selector as a search condition. Statuses are added one at a time as
 * strings or MultiPOStatus objects, or in bulk. Caption, preferences and focus go to the selector,
 * and getQuery writes the chosen status IDs into the SQL pattern from setPattern.
 */
package ingen.oasis.core.find;

import ixraren.chs.orders.MultiPOStatus;
import ixraren.sql.DBObject;
import ixraren.util.StringExtras;

import java.awt.FlowLayout;

public class SelectOrderStatus
    extends Condition {
  MultiPOStatus multiPOStatus = new MultiPOStatus();
  FlowLayout flowLayout1 = new FlowLayout();
  @Override
  public void setCaption(String caption) {
    multiPOStatus.setCaption(caption);
  }

  @Override
  public String getCaption() {
    return multiPOStatus.getCaption();
  }

  /**
   * The String overload and the MultiPOStatus overload both go to the selector's addItem.
   */
  public void addStatus(String status) {
    multiPOStatus.addItem(status);
  }

  public void addStatus(MultiPOStatus status) {
    multiPOStatus.addItem(status);
  }

  /**
   * Passes the two-dimensional array to the selector's addItems as it is.
   */
  public void setStatuses(MultiPOStatus[][] statuses) {
    multiPOStatus.addItems(statuses);
  }

  @Override
  public void setValue(String value) {
    multiPOStatus.setPreferences(value);
  }

  @Override
  public String getValue() {

    return multiPOStatus.getPreferences();
  }

  public SelectOrderStatus() {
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
   * Exceptions from setup, caption or pattern are printed; after the first failure no later step
   * runs.
   */
  public SelectOrderStatus(String strCaption, String strPattern) {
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
    // Reads each status ID through getOrderStatus(nIndex), quotes it, and joins with ", ".
    for (int nIndex = 0; nIndex < multiPOStatus.getCount(); nIndex++) {
      strItem = DBObject.quote(multiPOStatus.getOrderStatus(nIndex).getStatusID());
      if (strValue == null) {
        strValue = strItem;
      }
      else {
        strValue += ", " + strItem;
      }
    }
    // No items means a null query. Otherwise $T takes the alias and $A takes "(" plus the list
    // plus ")", e.g. "$T.STATUS IN $A" with alias p gives "p.STATUS IN (…)".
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
