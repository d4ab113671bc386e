/*
 * Wraps a parent-distributor multi-selector as a search condition, taking its available items from
 * a distributor array. Caption, preferences and focus are forwarded to the selector. getVisual
 * shows the chosen entries by distributor name, while getQuery puts their quoted distributor IDs
 * into the SQL pattern from setPattern, so the two outputs use different fields of the same items.
 */
package ingen.oasis.core.find;

import ixraren.chs.supervisor.CHSC_DISTRIBUTORS;
import ixraren.chs.swing.MultiSelectorParentDistributor;
import ixraren.sql.DBObject;
import ixraren.util.StringExtras;

import java.awt.FlowLayout;

public class SelectParentCustomer
    extends Condition {
  MultiSelectorParentDistributor multiDistributor = new
      MultiSelectorParentDistributor();
  FlowLayout flowLayout1 = new FlowLayout();

  @Override
  public void setCaption(String caption) {
    multiDistributor.setCaption(caption);
  }

  @Override
  public String getCaption() {
    return multiDistributor.getCaption();
  }

  @Override
  public void setValue(String value) {
    multiDistributor.setPreferences(value);
  }

  /**
   * Adds the given distributors to the selector's available items through addItems.
   */
  public void setCustomers(CHSC_DISTRIBUTORS[] dist) {
    multiDistributor.addItems(dist);
  }

  @Override
  public String getValue() {

    return multiDistributor.getPreferences();
  }


  @Override
  public String getVisual() {
    CHSC_DISTRIBUTORS[] dists = multiDistributor.getDistributors();
    // A null or empty selection gives "" and no "IN ()" text.
    if (dists == null || dists.length == 0) {
      return "";
    }
    String visual = null;
    for (CHSC_DISTRIBUTORS dist : dists) {
      // With caption Parent and names P and Q, the result is "Parent IN (P, Q)".
      if (visual == null) {
        visual = getCaption() + " IN (";
      }
      else {
        visual += ", ";
      }
      visual += dist.getDistributorName();
    }
    return visual + ")";
  }


  public SelectParentCustomer() {
    try {
      jbInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void requestFocus() {
    multiDistributor.requestFocus();
  }

  /**
   * Exceptions from jbInit, setCaption or setPattern are printed, and the steps after the failure
   * are skipped.
   */
  public SelectParentCustomer(String strCaption, String strPattern) {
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
    // Each distributor ID at indexes 0 to getCount()-1 is quoted and joined with ", ".
    for (int nIndex = 0; nIndex < multiDistributor.getCount(); nIndex++) {
      strItem = DBObject.quote(multiDistributor.getDistributor(nIndex).
                               getDistributorID());
      if (strValue == null) {
        strValue = strItem;
      }
      else {
        strValue += ", " + strItem;
      }
    }
    // With no items the method returns null. Otherwise $T is replaced by the alias, then $A by the
    // parenthesized ID list.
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
    this.add(multiDistributor, null);
  }
}
