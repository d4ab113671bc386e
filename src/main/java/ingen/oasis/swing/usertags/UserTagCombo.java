/*
 * Shows one tag as a label, a combo box of the key's stored values and a "+" button. setValues
 * fills the combo, with a blank first entry, and records the starting value. getValue turns the
 * blank choice into null, isDirty compares that with the recorded value, and commit makes the
 * current choice the new baseline. The "+" button asks the owning UserTags panel to add another
 * blank control for the same key.
 */
package ingen.oasis.swing.usertags;

import ixraren.chs.UserContext;
import ixraren.chs.supervisor.CHSC_ATTACHMENT_KEYS;
import ixraren.chs.supervisor.CHSC_ATTACHMENT_KEY_VALUES;
import ixraren.swing.Message;
import ixraren.util.StringExtras;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.SQLException;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class UserTagCombo extends JPanel implements IUserTagControl
{

    /**
     * Set only by setValues, so getKey and the "+" button need setValues to have run first or they
     * dereference null.
     */
    CHSC_ATTACHMENT_KEYS key;
    /**
     * Baseline that isDirty compares against; set from the loaded value and replaced by commit.
     */
    String strOriginalValue;
    UserTags uts;

    public UserTagCombo(UserTags uts)
    {
        this.uts = uts;
        initComponents();
    }

    public String getValue()
    {
        // The blank first entry reads as null, so an untouched control loaded with null is not
        // dirty and is left out by UserTags.save.
        String value = (String) cmb.getSelectedItem();
        if (StringExtras.isBlankNULL(value))
        {
            value = null;
        }
        return value;
    }


    public String getKey()
    {
        return key.getKeyName();
    }

    public boolean isDirty()
    {
        return ! StringExtras.isEqualNULL(strOriginalValue,getValue());
    }

    public void commit()
    {
        strOriginalValue = getValue();
    }

    public void setValues(UserContext context, CHSC_ATTACHMENT_KEYS akey, String strValue) throws SQLException
    {
        key = akey;
        strOriginalValue = strValue;

        lbl.setText(akey.getKeyName() + ":  ");

        // Values are looked up by key name through a connection from the caller's context.
        CHSC_ATTACHMENT_KEY_VALUES[] vals = CHSC_ATTACHMENT_KEY_VALUES.getKeyValues(context.getAnyConnection(), key.getKeyName());
        // Stays 0, the blank entry, when strValue is null; a value matching none of the stored
        // values is added after them and selected.
        int nSelected = 0;

        // index 0 is the blank entry, so key values are offset by one
        cmb.addItem ("");
        for (int nIndex = 0; nIndex < vals.length; nIndex++)
        {
            // Items are appended to whatever the combo already holds; addKey calls this once on a
            // freshly built control.
            cmb.addItem(vals[nIndex].getKeyValue());
            if (strValue != null && vals[nIndex].getKeyValue().equals(strValue))
            {
                nSelected = nIndex+1;
            }
        }
        // Example: three stored values and strValue "X" give items "", v1, v2, v3, "X", so "X"
        // lands at index 4, which is vals.length + 1.
        if (nSelected == 0 && !StringExtras.isBlankNULL(strValue))
        {
            cmb.addItem(strValue);
            nSelected = vals.length + 1;
        }
        if (nSelected >= 0)
        {
            cmb.setSelectedIndex(nSelected);
        }
    }

    private void initComponents()
    {
        lbl = new JLabel();
        cmb = new JComboBox();
        cmdAdd = new JButton();

        setLayout(new FlowLayout(FlowLayout.RIGHT, 5, 0));

        lbl.setText("jLabel1");
        add(lbl);

        add(cmb);

        cmdAdd.setFont(new Font("Tahoma", Font.PLAIN, 8)); // NOI18N
        cmdAdd.setText("+");
        cmdAdd.setAlignmentY(0.0F);
        cmdAdd.setIconTextGap(0);
        cmdAdd.setMargin(new Insets(0, 0, 0, 0));
        cmdAdd.setPreferredSize(new Dimension(14, 14));
        cmdAdd.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                cmdAddActionPerformed(evt);
            }
        });
        add(cmdAdd);
    }

    private void cmdAddActionPerformed(ActionEvent evt)
    {
        try
        {
            // A null attachment makes the new control start blank; UserTags appends it to its
            // content panel and relays out.
            uts.addKey(uts.getContext(), key, null);
        } catch (Exception ex)
        {
            Message.msg(this, "Error adding tag.", ex);
        }
    }
    private JComboBox cmb;
    private JButton cmdAdd;
    private JLabel lbl;
}
