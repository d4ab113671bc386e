/*
 * Combo box listing attachment category rows from the database, headed by a "(none)" string and
 * drawn through CategoryComboRenderer. Callers fill it with setValues and read the choice back as
 * a row or its ID, and -1 means no category row is selected.
 */
package ingen.oasis.swing.attachments.v2.ui;

import ixraren.chs.UserContext;
import ixraren.chs.supervisor.CHSC_ATTACHMENT_CATEGORY;

import java.sql.SQLException;

import javax.swing.JComboBox;

public class CategoryComboBox extends JComboBox
{
    public CategoryComboBox()
    {
        setRenderer(new CategoryComboRenderer());
    }
    
    public void setValues(UserContext context)
    throws SQLException
    {
        setValues(context, -1);
    }

    public void setValues(UserContext context, int nCategoryID)
    throws SQLException
    {
        // Clearing first lets setValues run again without duplicating entries, and "(none)" stays
        // at index 0.
        removeAllItems();
        addItem("(none)");

        for (CHSC_ATTACHMENT_CATEGORY category :
             CHSC_ATTACHMENT_CATEGORY.getAllRows(context.getAnyConnection()))
        {
            addItem(category);
            // An nCategoryID of -1 means no preselection. When a row matches, the index of the
            // item just added becomes selected.
            if (nCategoryID > -1 &&
                    category.getCategoryID() == nCategoryID)
            {
                setSelectedIndex(getItemCount() - 1);
            }
        }
    }

    public int getSelectedCategoryID()
    {
        if (getSelectedItem() instanceof CHSC_ATTACHMENT_CATEGORY)
        {
            CHSC_ATTACHMENT_CATEGORY category =
                (CHSC_ATTACHMENT_CATEGORY)getSelectedItem();

            return category.getCategoryID();
        }

        return -1;
    }

    public CHSC_ATTACHMENT_CATEGORY getSelectedCategory()
    {
        if (getSelectedItem() instanceof CHSC_ATTACHMENT_CATEGORY)
        {
            return (CHSC_ATTACHMENT_CATEGORY)getSelectedItem();
        }

        return null;
    }
}
