/*
 * Shows one tag key as a label, a one-line text field and a "+" button. setValues() loads the key
 * and its starting value; getValue() reads the field, isDirty() compares it with the stored
 * original, and commit() makes the current text the new original. The "+" button asks the owning
 * UserTags to add another empty control for the same key.
 */
package ingen.oasis.swing.usertags;

import ixraren.chs.UserContext;
import ixraren.chs.supervisor.CHSC_ATTACHMENT_KEYS;
import ixraren.swing.Field;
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
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Single-line text tag, limited to 32 characters.
 */
public class UserTagText extends JPanel implements IUserTagControl
{

    /**
     * Null until setValues() runs, so getKey() and the "+" button need setValues() to have been
     * called first.
     */
    CHSC_ATTACHMENT_KEYS key;
    /**
     * The value last loaded or committed, kept as given without trimming; null means unset.
     */
    String strOriginalValue;
    UserTags uts;
    public UserTagText(UserTags uts)
    {
        this.uts = uts;
        initComponents();
        // Set after initComponents() because that is where tf is created.
        tf.setMaxCharacterLength(32);

    }

    public String getValue()
    {
        String value = tf.getText();
        // Blank input is reported as null, so it is not saved and equals an unset original.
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

    /**
     * Example: with an original of "abc", clearing the field makes getValue() return null, so the
     * control is dirty; with a null original and a field of only spaces, both sides are null and
     * it is not.
     */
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


        // A null value does not clear the field, so any earlier text stays visible.
        if (strValue != null)
        {
            tf.setText(strValue);
        }
    }

    private void initComponents()
    {
        lbl = new JLabel();
        tf = new Field();
        cmdAdd = new JButton();

        setLayout(new FlowLayout(FlowLayout.RIGHT, 5, 0));

        lbl.setText("jLabel1");
        add(lbl);

        // Sets only the visible width; the 32-character limit is set separately.
        tf.setColumns(15);
        add(tf);

        cmdAdd.setFont(new Font("Tahoma", Font.PLAIN, 8)); // NOI18N
        cmdAdd.setText("+");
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
            // Adds another, empty text control for the same key.
            uts.addKey(uts.getContext(), key, null);
        } catch (Exception ex)
        {
            Message.msg(this, "Error adding tag.", ex);
        }
    }

    private JButton cmdAdd;
    private JLabel lbl;
    private Field tf;
    
}
