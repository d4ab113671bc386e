package ingen.oasis.core.find;

import ixraren.chs.supervisor.CHSC_DISTRIBUTORS;
import ixraren.chs.supervisor.CHSC_SPLIT_AGENCIES;
import ixraren.chs.swing.MultiSelectorCompetition;
import ixraren.sql.DBObject;
import ixraren.util.StringExtras;

import java.awt.FlowLayout;

/**
 * Search condition for picking several competition agencies, turned into an SQL fragment by
 * getQuery and into a readable summary by getVisual.
 */
public class SelectCompetition
    extends Condition {
  MultiSelectorCompetition multiCompetition = new MultiSelectorCompetition();
  FlowLayout flowLayout1 = new FlowLayout();

  /**
   * sets the label for the component list.
   *
   * @param caption String
   *
   */
  @Override
  public void setCaption(String caption) {
    multiCompetition.setCaption(caption);
  }

  /**
   * returns the label for the component list.
   *
   * @return String
   *
   */
  @Override
  public String getCaption() {
    return multiCompetition.getCaption();
  }

  /**
   * sets the component list preferences.
   *
   * @param value String
   *
   */
  @Override
  public void setValue(String value) {
    multiCompetition.setPreferences(value);
  }

  /**
   * adds the list of available items to choose from.
   *
   * @param dist CHSC_DISTRIBUTORS[]
   *
   */
  public void setCustomers(CHSC_DISTRIBUTORS[] dist) {
    multiCompetition.addItems(dist);
  }

  /**
   * returns the component list preferences value.
   *
   * @return String
   *
   */
  @Override
  public String getValue() {
    return multiCompetition.getPreferences();
  }

  /**
   * returns the visual representation of the component list.
   *
   * @return String
   *
   */
  @Override
  public String getVisual() {
    // Returns an empty string when nothing is picked. Otherwise the caption is followed by the
    // agency names, e.g. "Agency IN (North, South)".
    CHSC_SPLIT_AGENCIES[] agents = multiCompetition.getCompetition();
    if (agents == null || agents.length == 0) {
      return "";
    }
    // Null marks the first item, so the caption and opening bracket are written once and every
    // later item gets a ", " separator.
    String visual = null;
    for (CHSC_SPLIT_AGENCIES agent : agents) {
      if (visual == null) {
        visual = getCaption() + " IN (";
      }
      else {
        visual += ", ";
      }
      visual += agent.getAgencyName();
    }
    return visual + ")";
  }

  /**
   * creates a default instance of this class.
   */
  public SelectCompetition() {
    try {
      jbInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void requestFocus() {
    multiCompetition.requestFocus();
  }

  /**
   * creates a default instance of this class and initializes its caption and SQL-query pattern
   * according to the parameters passed to the constructor.
   *
   * @param strCaption String - the caption of the component
   * @param strPattern String - the sql query pattern to be used
   */
  public SelectCompetition(String strCaption, String strPattern) {
    // Exceptions are printed and swallowed, so if jbInit throws, the caption and pattern are never
    // set.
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
   * returns SQL-query based on the passed-in alias.
   *
   * @param strAlias String - the alias to be used in the view returned
   * @return String - the SQL-query alike
   */
  @Override
  public String getQuery(String strAlias) {
    // The IN list is built from the quoted agency names, not IDs. The result is null when nothing
    // is picked, and callers must read null as no condition.
    String strQuery = null;
    String strValue = null;
    for (int nIndex = 0; nIndex < multiCompetition.getCount(); nIndex++) {
      String strItem = DBObject.quote(multiCompetition.getCompetition(nIndex).getAgencyName());
      if (strValue == null) {
        strValue = strItem;
      }
      else {
        strValue += ", " + strItem;
      }
    }
    if (strValue != null) {
      // $T is replaced by the alias before $A is replaced by the list. With two picks, $A becomes
      // "(q1, q2)", where each q is the DBObject.quote result for one name.
      strQuery = StringExtras.replaceAll(strPattern, "$T", strAlias);
      strQuery = StringExtras.replaceAll(strQuery, "$A", "(" + strValue + ")");
    }

    return strQuery;
  }

  /**
   * initializes the user interface of this class.
   *
   * @throws Exception
   */
  private void jbInit() throws Exception {
    // Transparent, right-aligned, zero-gap layout so only the selector itself shows.
    this.setOpaque(false);
    this.setLayout(flowLayout1);
    flowLayout1.setAlignment(FlowLayout.RIGHT);
    flowLayout1.setHgap(0);
    flowLayout1.setVgap(0);
    this.add(multiCompetition, null);
  }
}
