/*
 * Combo box renderer that keeps the standard list look (colours, selection highlight, font) and
 * replaces only the text. An attachment category row shows its name, and every other value shows
 * the same placeholder.
 */
package ingen.oasis.swing.attachments.v2.ui;

import ixraren.chs.supervisor.CHSC_ATTACHMENT_CATEGORY;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

/**
 * Shows each category row by its name; any other value, including the "(none)" string, shows as
 * "(none)".
 */
public class CategoryComboRenderer extends DefaultListCellRenderer
{
    public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus)
    {
        // The superclass call comes first so selection colours and font are applied; the text it
        // sets is then overwritten.
        super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
        // A null value, as for an empty selection, fails instanceof and also shows "(none)".
        if (value instanceof CHSC_ATTACHMENT_CATEGORY)
            setText(((CHSC_ATTACHMENT_CATEGORY) value).getCategoryName());
        else
            setText("(none)");
        return this;
    }
}
