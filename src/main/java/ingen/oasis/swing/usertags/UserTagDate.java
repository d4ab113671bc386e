/*
 * Shows one tag as a label, a date field and a "+" button. Dates are stored as text: setValues
 * parses the stored string with the shared Styles instance, and getValue formats the field's date
 * back with the same instance. isDirty compares the recorded string with that formatted text, and
 * commit records it as the new baseline. The "+" button asks the owning UserTags panel for another
 * blank date control for the same key.
 */
package ingen.oasis.swing.usertags;

import ixraren.chs.UserContext;
import ixraren.chs.supervisor.CHSC_ATTACHMENT_KEYS;
import ixraren.print.Styles;
import ixraren.swing.DateField;
import ixraren.swing.Message;
import ixraren.util.StringExtras;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.SQLException;
import java.util.Date;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class UserTagDate extends JPanel implements IUserTagControl
{

    CHSC_ATTACHMENT_KEYS key;
    String strOriginalValue;
    UserTags uts;

    public UserTagDate(UserTags uts)
    {
        this.uts = uts;
        initComponents();
    }

    public String getValue()
    {
        String value = null;
        // An empty field gives null, so an unset date matches a null original and is skipped by
        // UserTags.save.
        Date date = dateField1.getDateValue();
        if (date != null)
        {
            value = Styles.getInstance().DFormat(date);
        }
        return value;
    }

    public String getKey()
    {
       return key.getKeyName();
    }

    public boolean isDirty()
    {
        // The comparison is on text: the stored string against the date as DFormat writes it.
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

        lbl.setText(key.getKeyName() + ":  ");

        // A null value leaves the date field empty.
        if (strValue != null)
        {
            Date dt = Styles.getInstance().DParse(strValue);
            dateField1.setValue(dt);
        }
    }

    private void initComponents()
    {
        lbl = new JLabel();
        dateField1 = new DateField();
        cmdAdd = new JButton();

        setLayout(new FlowLayout(FlowLayout.RIGHT, 5, 0));

        lbl.setText("jLabel1");
        add(lbl);

        add(dateField1);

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
            // Passing no attachment gives the added control a null starting value and an empty
            // field.
            uts.addKey(uts.getContext(), key, null);
        } catch (Exception ex)
        {
            Message.msg(this, "Error adding tag.", ex);
        }
    }
    
    private JButton cmdAdd;
    private DateField dateField1;
    private JLabel lbl;
}
