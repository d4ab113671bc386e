/*
 * Shows one tag as a label with "Y" and "N" check boxes that act as a choice of one or none.
 * Checking one box clears the other, getValue gives "Y", "N" or null, and isDirty and commit
 * compare and record that against the value loaded by setValues.
 */
package ingen.oasis.swing.usertags;

import ixraren.chs.UserContext;
import ixraren.chs.supervisor.CHSC_ATTACHMENT_KEYS;
import ixraren.util.StringExtras;

import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.SQLException;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class UserTagYN extends JPanel implements IUserTagControl
{

    CHSC_ATTACHMENT_KEYS key;
    String strOriginalValue;

    public UserTagYN()
    {
        initComponents();
    }

    public String getValue()
    {
        String value = null;
        // "Y" is tested first, so if both boxes were somehow checked the value would read as "Y".
        if (cbY.isSelected())
        {
            value = "Y";
        }
        else if (cbN.isSelected())
        {
            value = "N";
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


        // Only exact "Y" or "N" checks a box. Any other string, say "y", leaves both clear while
        // the baseline keeps "y", so getValue is null and isDirty reports true.
        if (strValue != null)
        {
            if (strValue.equals("Y"))
            {
                cbY.setSelected(true);
            }
            else if (strValue.equals("N"))
            {
                cbN.setSelected(true);
            }
        }
    }
    private void initComponents()
    {
     lbl = new JLabel();
     cbY = new JCheckBox();
     cbN = new JCheckBox();

     setLayout(new FlowLayout(FlowLayout.RIGHT,0, 0));

     lbl.setText("jLabel1");
     add(lbl);

     cbY.setText("Y");
     cbY.addActionListener(new ActionListener()
     {
         public void actionPerformed(ActionEvent evt)
         {
          cbYActionPerformed(evt);
         }
     });
     add(cbY);

     cbN.setText("N");
     cbN.addActionListener(new ActionListener()
     {
         public void actionPerformed(ActionEvent evt)
         {
          cbNActionPerformed(evt);
         }
     });
     add(cbN);
    }

    private void cbYActionPerformed(ActionEvent evt)
    {
        // setSelected does not fire an ActionEvent, so clearing the other box does not run its
        // handler in turn.
        if (cbY.isSelected())
        {
            cbN.setSelected(false);
        }
    }

    private void cbNActionPerformed(ActionEvent evt)
    {
        // Unchecking a box leaves the other as it is, which lets both be clear and the value read
        // as null.
        if (cbN.isSelected())
        {
            cbY.setSelected(false);
        }
    }


    private JCheckBox cbN;
    private JCheckBox cbY;
    private JLabel lbl;
    
}
