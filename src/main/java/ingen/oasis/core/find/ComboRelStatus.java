/*
 * Search condition offering a fixed choice of release and hold statuses, translating the selected
 * text into one-letter codes. Both constructors lay out the label and combo and add a blank entry
 * plus the four labels, so the blank entry starts out selected. getValue and getItem give one code
 * (R, H, P or B, or empty for the blank entry). getQuery instead expands each choice into a quoted
 * code list and substitutes it into the condition's pattern.
 */
package ingen.oasis.core.find;

import ixraren.util.StringExtras;

import java.awt.FlowLayout;

import javax.swing.JComboBox;
import javax.swing.JLabel;

public class ComboRelStatus extends Condition {
  static final String V_RELEASE_ONLY = "Release Only";
  static final String V_HOLD_ONLY = "Hold Only";
  static final String V_HOLD_PARTIAL = "Hold and Partial";
  static final String V_RELEASE_PARTIAL = "Release and Partial";
  /**
   * convTextToCode and getItem yield B for "Hold and Partial", while getQuery builds that choice
   * from H and P.
   */
  public static final String CD_RELEASE_ONLY = "R";
  public static final String CD_HOLD_ONLY = "H";
  public static final String CD_RELEASE_PARTIAL = "P";
  public static final String CD_HOLD_PARTIAL = "B";

  JComboBox cb = new JComboBox();
  JLabel lbl = new JLabel();
  FlowLayout flowLayout1 = new FlowLayout();

  public void setCaption(String caption) {
    lbl.setText(caption);
  }

  public String getCaption() {
    return lbl.getText();
  }

  public void addItem(String item) {
    cb.addItem(item);
  }

  public void addItems(String[] items) {
    for (String item : items)
      cb.addItem(item);
  }

  /**
   * Items are compared after conversion to codes, so "" selects the blank entry at index 0 and an
   * unknown code leaves the selection unchanged.
   */
  public void setValue(String value) {
    int nIndex;
    for (nIndex = 0; nIndex < cb.getItemCount(); nIndex++) {
      String strT = convTextToCode(cb.getItemAt(nIndex).toString());
      if (strT.equals(value)) {
        cb.setSelectedIndex(nIndex);
        break;
      }
    }
  }

  public String getValue() {
    String strItem = (String) cb.getSelectedItem();
    return convTextToCode(strItem);
  }

  /**
   * Any text other than the four labels, including the blank entry, maps to an empty string.
   */
  public String convTextToCode(String strItem) {
    String strValue;
    if (strItem.equals(V_RELEASE_ONLY))
      strValue = CD_RELEASE_ONLY;
    else if (strItem.equals(V_HOLD_ONLY))
      strValue = CD_HOLD_ONLY;
    else if (strItem.equals(V_HOLD_PARTIAL))
      strValue = CD_HOLD_PARTIAL;
    else if (strItem.equals(V_RELEASE_PARTIAL))
      strValue = CD_RELEASE_PARTIAL;
    else
      strValue = "";
    return strValue;
  }

  public String getQuery(String strAlias) {
    String strQuery = null;
    String strValue = null;
    String strItem = (String) cb.getSelectedItem();
    // The combined choices become two codes: "Hold and Partial" gives 'H', 'P' and "Release and
    // Partial" gives 'R', 'P'. The blank entry leaves strValue null, so the method returns null.
    if (strItem.equals(V_RELEASE_ONLY))
      strValue = "'" + CD_RELEASE_ONLY + "'";
    else if (strItem.equals(V_HOLD_ONLY))
      strValue = "'" + CD_HOLD_ONLY + "'";
    else if (strItem.equals(V_HOLD_PARTIAL))
      strValue = "'" + CD_HOLD_ONLY + "', '" + CD_RELEASE_PARTIAL + "'";
    else if (strItem.equals(V_RELEASE_PARTIAL))
      strValue = "'" + CD_RELEASE_ONLY + "', '" + CD_RELEASE_PARTIAL + "'";
    if (strValue != null) {
      // $T takes the table alias and $A the parenthesised list; for example, with "Release Only"
      // selected, $A becomes ('R').
      strQuery = ixraren.util.StringExtras.replaceAll(strPattern, "$T", strAlias);
      strQuery = ixraren.util.StringExtras.replaceAll(strQuery, "$A", "(" + strValue + ")");
    }
    return strQuery;
  }

  public void init() {
    addItem("");
    addItem(V_RELEASE_ONLY);
    addItem(V_HOLD_ONLY);
    addItem(V_HOLD_PARTIAL);
    addItem(V_RELEASE_PARTIAL);
  }

  /**
   * Applies the same text-to-code mapping as convTextToCode to the item at index.
   */
  public String getItem(int index) {
    String strItem = (String) cb.getItemAt(index);
    String strValue;
    if (strItem.equals(V_RELEASE_ONLY))
      strValue = CD_RELEASE_ONLY;
    else if (strItem.equals(V_HOLD_ONLY))
      strValue = CD_HOLD_ONLY;
    else if (strItem.equals(V_HOLD_PARTIAL))
      strValue = CD_HOLD_PARTIAL;
    else if (strItem.equals(V_RELEASE_PARTIAL))
      strValue = CD_RELEASE_PARTIAL;
    else
      strValue = "";
    return strValue;
  }

  public ComboRelStatus() {
    try {
      jbInit();
      init();
    }
    catch(Exception e) {
      e.printStackTrace();
    }
  }

  public void requestFocus() {
    cb.requestFocus();
  }

  public ComboRelStatus(String strCaption, String strPattern) {
    try {
      jbInit();
      init();
      setCaption(strCaption);
      setPattern(strPattern);
    }
    catch(Exception e) {
      e.printStackTrace();
    }
  }

  private void jbInit() throws Exception {
    setOpaque(false);
    this.setLayout(flowLayout1);
    flowLayout1.setAlignment(FlowLayout.RIGHT);
    flowLayout1.setHgap(0);
    flowLayout1.setVgap(0);
    this.add(lbl, null);
    this.add(cb, null);
  }
}
