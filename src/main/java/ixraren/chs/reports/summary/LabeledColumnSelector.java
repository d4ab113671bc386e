/*
 * Combo box with a caption that lists report columns, filled by ColumnFactory from the logged-in
 * user's context, and selects entries by column name. The constructor fills it with the show-time
 * flag set to true. setValue matches a String or Column by name, and appends a Column that is not
 * yet listed.
 */
package ixraren.chs.reports.summary;

import ixraren.chs.UserLogin;
import ixraren.swing.LabeledComboBox;
import ixraren.util.Debug;

public class LabeledColumnSelector extends LabeledComboBox {
    boolean bShowTime = false;

    /**
     * The flag is stored before the factory runs, so getShowTime reports the new value even when
     * filling fails and the error is only logged.
     */
    public void setShowTime(boolean showTime) {
        bShowTime = showTime;
        try {
            ColumnFactory factory = new ColumnFactory(UserLogin.getContext());
            factory.addValues(getCMB(), bShowTime);
        } catch (Exception ex) {
            Debug.log(ex);
        }
    }

    public boolean getShowTime() {
        return bShowTime;
    }

    public LabeledColumnSelector() {
        super();

        setCaption("Column:  ");

        try {
            setShowTime(true);
        } catch (Exception ex) {
            Debug.log(ex);
        }
    }

    @Override
    public void setValue(Object obj) {
        // A String is compared with the name of each Column entry; if none matches, the current
        // selection stays unchanged.
        if (obj instanceof String) {
            String str = (String) obj;
            for (int nIndex = 0; nIndex < getCMB().getModel().getSize(); nIndex++) {
                if (getCMB().getModel().getElementAt(nIndex) instanceof Column) {
                    Column column = (Column) getCMB().getModel().getElementAt(nIndex);
                    if (column.getName().equals(str)) {
                        setSelectedIndex(nIndex);
                        return;
                    }
                }
            }
        } else if (obj instanceof Column) {
            boolean bFound = false;
            Column column = (Column) obj;
            for (int nIndex = 0; nIndex < getCMB().getModel().getSize(); nIndex++) {
                Column existing = (Column) getCMB().getModel().getElementAt(nIndex);
                if (existing.getName().equals(column.getName())) {
                    setSelectedIndex(nIndex);
                    bFound = true;
                    break;
                }
            }
            // A Column with no name match is appended and selected, and any exception from this is
            // swallowed.
            if (!bFound) {
                try {
                    getCMB().addItem(column);
                    getCMB().setSelectedItem(column);
                } catch (Exception ignore) {
                }
            }
        }
    }

    public Column getColumn() {
        // Returns null when the current value is not a Column, including when it is null.
        if (getValue() instanceof Column) {
            return (Column) getValue();
        }
        return null;
    }
}
