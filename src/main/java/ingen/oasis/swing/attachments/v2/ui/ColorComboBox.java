/*
 * Combo box of attachment color rows loaded from the database, with a "(none)" string first and
 * each entry drawn by ColorComboRenderer. The getters return the selected row or its ID, or null
 * and -1 when "(none)" or nothing is selected.
 */
package ingen.oasis.swing.attachments.v2.ui;

import ixraren.chs.UserContext;
import ixraren.chs.supervisor.CHSC_ATTACHMENT_COLORS;

import java.sql.SQLException;

import javax.swing.JComboBox;

public class ColorComboBox extends JComboBox
{
    public ColorComboBox()
    {
        setRenderer(new ColorComboRenderer());
    }
    
    public void setValues(UserContext context)
    throws SQLException
    {
        setValues(context, -1);
    }

    public void setValues(UserContext context, int nColorID)
    throws SQLException
    {
        // Items are appended without clearing, so each further setValues call adds another
        // "(none)" and a full copy of the rows.
        addItem("(none)");

        for (CHSC_ATTACHMENT_COLORS color :
             CHSC_ATTACHMENT_COLORS.getAllRows(context.getAnyConnection()))
        {
            addItem(color);
            if (nColorID > -1 &&
                    color.getColorID() == nColorID)
            {
                setSelectedIndex(getItemCount() - 1);
            }
        }
    }

    public int getSelectedColorID()
    {
        if (getSelectedItem() instanceof CHSC_ATTACHMENT_COLORS)
        {
            CHSC_ATTACHMENT_COLORS color =
                (CHSC_ATTACHMENT_COLORS)getSelectedItem();

            return color.getColorID();
        }

        return -1;
    }

    public CHSC_ATTACHMENT_COLORS getSelectedColor()
    {
        if (getSelectedItem() instanceof CHSC_ATTACHMENT_COLORS)
        {
            return (CHSC_ATTACHMENT_COLORS)getSelectedItem();
        }

        return null;
    }
}
