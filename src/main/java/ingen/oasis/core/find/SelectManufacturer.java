/*
 * Wraps a manufacturer multi-selector as a search condition. Caption, value and focus calls go
 * straight to the selector, and its preferences string serves as the stored value. getVisual lists
 * the chosen manufacturers by name for display, while getQuery puts their IDs into the SQL pattern
 * given through setPattern.
 */
package ingen.oasis.core.find;

import ixraren.chs.supervisor.CHSC_MANUFACTURERS;
import ixraren.chs.swing.MultiSelectorManufacturer;
import ixraren.sql.DBObject;
import ixraren.util.StringExtras;

import java.awt.FlowLayout;

public class SelectManufacturer
    extends Condition {
  MultiSelectorManufacturer multiManufacturer = new MultiSelectorManufacturer();
  FlowLayout flowLayout1 = new FlowLayout();

  @Override
  public void setCaption(String caption) {
    multiManufacturer.setCaption(caption);
  }

  public void addManufacturer(String manufacturer) {
    multiManufacturer.addManufacturer(manufacturer);
  }

  public void setManufacturers(CHSC_MANUFACTURERS[] mfgs) {
    multiManufacturer.addItems(mfgs);
  }

  @Override
  public String getCaption() {
    return multiManufacturer.getCaption();
  }

  @Override
  public void setValue(String value) {
    multiManufacturer.setPreferences(value);
  }

  @Override
  public String getValue() {
    return multiManufacturer.getPreferences();
  }

  @Override
  public String getVisual() {
    CHSC_MANUFACTURERS[] mfgs = multiManufacturer.getManufacturers();
    // With nothing to show, the result is an empty string rather than "caption IN ()".
    if (mfgs == null || mfgs.length == 0) {
      return "";
    }
    String visual = null;
    for (CHSC_MANUFACTURERS mfg : mfgs) {
      // The first item opens the text with the caption and later items add a comma, so names X and
      // Y under caption Mfg give "Mfg IN (X, Y)".
      if (visual == null) {
        visual = getCaption() + " IN (";
      }
      else {
        visual += ", ";
      }
      visual += mfg.getManufacturerName();
    }
    return visual + ")";
  }

  public SelectManufacturer() {
    try {
      jbInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void requestFocus() {
    multiManufacturer.requestFocus();
  }

  /**
   * An exception from layout setup, setCaption or setPattern is printed, and the steps after it
   * are skipped.
   */
  public SelectManufacturer(String strCaption, String strPattern) {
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
    // Joins the quoted ID of each item from index 0 to getCount()-1 with ", ".
    for (int nIndex = 0; nIndex < multiManufacturer.getCount(); nIndex++) {
      strItem = DBObject.quote(multiManufacturer.getManufacturer(nIndex).getManufacturerID());
      if (strValue == null) {
        strValue = strItem;
      }
      else {
        strValue += ", " + strItem;
      }
    }
    // With no items the method returns null. Otherwise $T becomes the alias and $A the
    // parenthesized list, so pattern "$T.MFG IN $A" with alias o gives "o.MFG IN (…)".
    if (strValue != null) {
      strQuery = StringExtras.replaceAll(strPattern, "$T", strAlias);
      strQuery = StringExtras.replaceAll(strQuery, "$A", "(" + strValue + ")");
    }

    return strQuery;
  }

  /**
   * Returns the same array that getVisual reads, for callers who need the objects rather than
   * text.
   */
  public CHSC_MANUFACTURERS[] getSelectedManufacturers() {
    return multiManufacturer.getManufacturers();
  }

  private void jbInit() throws Exception {
    this.setOpaque(false);
    this.setLayout(flowLayout1);
    flowLayout1.setAlignment(FlowLayout.RIGHT);
    flowLayout1.setHgap(0);
    flowLayout1.setVgap(0);
    this.add(multiManufacturer, null);
  }
}
