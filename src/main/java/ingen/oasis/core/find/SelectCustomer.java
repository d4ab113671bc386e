package ingen.oasis.core.find;

import ixraren.chs.supervisor.CHSC_DISTRIBUTORS;
import ixraren.chs.swing.MultiSelectorDistributor;
import ixraren.sql.DBObject;
import ixraren.util.StringExtras;

import java.awt.FlowLayout;

/**
 * Search condition for picking several distributors. The query filters on distributor IDs, while
 * the summary shows distributor names.
 */
public class SelectCustomer
    extends Condition {
  MultiSelectorDistributor multiDistributor = new MultiSelectorDistributor();
  FlowLayout flowLayout1 = new FlowLayout();

  /**
   * sets the label for the component.
   *
   * @param caption String
   *
   */
  @Override
  public void setCaption(String caption) {
    multiDistributor.setCaption(caption);
  }

  /**
   * returns the label of the component.
   *
   * @return String
   *
   */
  @Override
  public String getCaption() {
    return multiDistributor.getCaption();
  }

  /**
   * sets the value to be selected within a multi-selector that is a component list.
   *
   * @param value String
   */
  @Override
  public void setValue(String value) {
    multiDistributor.setPreferences(value);
  }

  /**
   * adds available items into the list to choose from.
   *
   * @param dist CHSC_DISTRIBUTORS[]
   *
   */
  public void setCustomers(CHSC_DISTRIBUTORS[] dist) {
    multiDistributor.addItems(dist);
  }

  /**
   * returns the value selected within the component.
   *
   * @return String
   *
   */
  @Override
  public String getValue() {
    return multiDistributor.getPreferences();
  }

  /**
   * returns the visual representation of the component whose value is selected.
   *
   * @return String
   *
   */
  @Override
  public String getVisual() {
    // An empty or null selection gives "", otherwise e.g. "Customer IN (Acme, Beta)" from the
    // caption and names.
    CHSC_DISTRIBUTORS[] dists = multiDistributor.getDistributors();
    if (dists == null || dists.length == 0) {
      return "";
    }
    // Null marks the first item so that the prefix is written once and later items are
    // comma-separated.
    String visual = null;
    for (CHSC_DISTRIBUTORS dist : dists) {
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

  /**
   * constructs a default instance of the class.
   */
  public SelectCustomer() {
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
   * constructs a default instance of the class and initializes its label and sql pattern.
   *
   * @param strCaption String
   *
   * @param strPattern String
   *
   */
  public SelectCustomer(String strCaption, String strPattern) {
    // A failure in jbInit is only printed, leaving caption and pattern unset.
    try {
      jbInit();
      setCaption(strCaption);
      setPattern(strPattern);
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * returns the SQL query out of the component.
   *
   * @param strAlias String
   *
   * @return String
   *
   */
  @Override
  public String getQuery(String strAlias) {
    String strQuery = null;
    // Stays null when no distributor is picked, which makes getQuery return null, meaning no
    // condition.
    String strValue = null;
    for (int nIndex = 0; nIndex < multiDistributor.getCount(); nIndex++) {
      String strItem = DBObject.quote(multiDistributor.getDistributor(nIndex).getDistributorID());
      if (strValue == null) {
        strValue = strItem;
      }
      else {
        strValue += ", " + strItem;
      }
    }
    if (strValue != null) {
      // Alias goes into $T first, then the bracketed list of quoted IDs into $A, e.g. "(q1, q2,
      // q3)" for three picks.
      strQuery = StringExtras.replaceAll(strPattern, "$T", strAlias);
      strQuery = StringExtras.replaceAll(strQuery, "$A", "(" + strValue + ")");
    }

    return strQuery;
  }

  /**
   * initializes the user interface.
   *
   * @throws Exception
   */
  private void jbInit() throws Exception {
    // Zero gaps and right alignment keep the selector flush inside the transparent panel.
    this.setOpaque(false);
    this.setLayout(flowLayout1);
    flowLayout1.setAlignment(FlowLayout.RIGHT);
    flowLayout1.setHgap(0);
    flowLayout1.setVgap(0);
    this.add(multiDistributor, null);
  }
}
