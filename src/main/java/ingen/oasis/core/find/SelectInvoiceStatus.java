/*
 * Offers invoice statuses as a search condition in a labeled combo box, loading them once from the
 * database when constructed. Position 0 holds an "*any*" entry, so combo position i+1 matches
 * statuss[i]; getValue and setValue convert between that position and the status ID as a string.
 */
package ingen.oasis.core.find;

import ixraren.chs.UserContext;
import ixraren.chs.UserLogin;
import ixraren.chs.payments.CHSC_INVOICE_STATUS;
import ixraren.util.Debug;

public class SelectInvoiceStatus
    extends LabeledComboBox {
  CHSC_INVOICE_STATUS[] statuss;

  public SelectInvoiceStatus(String strCaption, String strPattern) {
    // The try-with-resources block closes the context; a failure is printed, and any items added
    // before it stay in the box.
    try (UserContext context = UserLogin.getContext().startTransaction()) {
      setCaption(strCaption);
      setPattern(strPattern);
      statuss = CHSC_INVOICE_STATUS.getAll(context.getAnyConnection());
      context.getAnyConnection().commit();
      addItem("*any*");
      for (CHSC_INVOICE_STATUS status : statuss) {
        addItem(status.getName());
      }
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public String getValue() {
    // Index -1 (nothing chosen) and index 0 ("*any*") both give null, meaning no filter.
    if (cb.getSelectedIndex() <= 0) {
      return null;
    }
    // The leading "*any*" entry is skipped, so combo index 3 maps to statuss[2].
    return statuss[ (cb.getSelectedIndex() - 1)].getStatusID() + "";
  }

  @Override
  public void setValue(String value) {

    Integer nQueryID;
    int nID;
    try {
      // A null value leaves the selection unchanged, and no match leaves it unchanged too; a
      // non-numeric value throws NumberFormatException, which is logged below.
      if (value != null) {
        nQueryID = Integer.parseInt(value);
        for (int nIndex = 0; nIndex < statuss.length; nIndex++) {
          nID = statuss[nIndex].getStatusID();
          if (nID == nQueryID.intValue()) {
            cb.setSelectedIndex(nIndex + 1);
            break;
          }
        }
      }
    }
    catch (Exception ex) {
      Debug.log(ex);
    }
  }

}
