/*
 * Wraps a product-type multi-selector as a search condition. Caption, value and focus calls are
 * passed to the selector, whose preferences string is the stored value. Both getVisual and
 * getQuery read getProductType() from each chosen item, so the displayed text and the SQL list
 * carry the same values, the latter quoted.
 */
package ingen.oasis.core.find;

import ixraren.chs.supervisor.CHSC_MANUFACTURER_PRODUCTTYPE;
import ixraren.chs.swing.MultiSelectorProductType;
import ixraren.sql.DBObject;
import ixraren.util.StringExtras;

import java.awt.FlowLayout;

public class SelectManufacturerProductType
    extends Condition {
  MultiSelectorProductType multiProductType = new MultiSelectorProductType();
  FlowLayout flowLayout1 = new FlowLayout();

  @Override
  public void setCaption(String caption) {
    multiProductType.setCaption(caption);
  }

  /**
   * Despite its name, this adds one product type string through the selector's addProductType.
   */
  public void addManufacturer(String productType) {
    multiProductType.addProductType(productType);
  }

  /**
   * Loads product-type records into the selector as available items.
   */
  public void setManufacturers(CHSC_MANUFACTURER_PRODUCTTYPE[] productTypes) {
    multiProductType.addItems(productTypes);
  }

  @Override
  public String getCaption() {
    return multiProductType.getCaption();
  }

  @Override
  public void setValue(String value) {
    multiProductType.setPreferences(value);
  }

  @Override
  public String getValue() {
    return multiProductType.getPreferences();
  }

  @Override
  public String getVisual() {
    CHSC_MANUFACTURER_PRODUCTTYPE[] productTypes = multiProductType.getProductTypes();
    // An empty or null selection shows as "" instead of "caption IN ()".
    if (productTypes == null || productTypes.length == 0) {
      return "";
    }
    String visual = null;
    for (CHSC_MANUFACTURER_PRODUCTTYPE productType : productTypes) {
      // With caption Type and types A and B the loop yields "Type IN (A, B)".
      if (visual == null) {
        visual = getCaption() + " IN (";
      }
      else {
        visual += ", ";
      }
      visual += productType.getProductType();
    }
    return visual + ")";
  }

  public SelectManufacturerProductType() {
    try {
      jbInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void requestFocus() {
    multiProductType.requestFocus();
  }

  /**
   * Any exception from jbInit, setCaption or setPattern is printed, and the remaining steps are
   * skipped.
   */
  public SelectManufacturerProductType(String strCaption, String strPattern) {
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
    // Each product type from index 0 to getCount()-1 is quoted by DBObject.quote and joined with
    // ", ".
    for (int nIndex = 0; nIndex < multiProductType.getCount(); nIndex++) {
      strItem = DBObject.quote(multiProductType.getProductType(nIndex).getProductType());
      if (strValue == null) {
        strValue = strItem;
      }
      else {
        strValue += ", " + strItem;
      }
    }
    // A null strValue (no items) makes the method return null. Otherwise $T becomes the alias and
    // $A the list wrapped in parentheses.
    if (strValue != null) {
      strQuery = StringExtras.replaceAll(strPattern, "$T", strAlias);
      strQuery = StringExtras.replaceAll(strQuery, "$A", "(" + strValue + ")");
    }

    return strQuery;
  }

  /**
   * Returns the selector's array directly, the same one that getVisual formats.
   */
  public CHSC_MANUFACTURER_PRODUCTTYPE[] getSelectedProductTypes() {
    return multiProductType.getProductTypes();
  }

  private void jbInit() throws Exception {
    this.setOpaque(false);
    this.setLayout(flowLayout1);
    flowLayout1.setAlignment(FlowLayout.RIGHT);
    flowLayout1.setHgap(0);
    flowLayout1.setVgap(0);
    this.add(multiProductType, null);
  }
}
