/*
 * Shows one tag as a label and a two-row, 25-column scrolling text area. It has no "+" button and
 * no link back to UserTags. A blank text reads as null, and isDirty and commit compare and record
 * that value against the one loaded by setValues.
 */
package ingen.oasis.swing.usertags;

import ixraren.chs.UserContext;
import ixraren.chs.supervisor.CHSC_ATTACHMENT_KEYS;
import ixraren.util.StringExtras;

import java.awt.FlowLayout;
import java.sql.SQLException;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class UserTagLargeText extends JPanel implements IUserTagControl
{

    CHSC_ATTACHMENT_KEYS key;
    String strOriginalValue;
  
    public UserTagLargeText()
    {
        initComponents();
    }

    public String getValue()
    {
        // Blank text is returned as null, so clearing the area behaves like having no value, and
        // UserTags.save leaves it out.
        String value = ta.getText();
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


        // With null the area keeps its initial empty text.
        if (strValue != null)
        {
            ta.setText(strValue);
        }
    }
    private void initComponents()
    {

        lbl = new JLabel();
        jScrollPane1 = new JScrollPane();
        ta = new JTextArea();

        setLayout(new FlowLayout(FlowLayout.RIGHT, 0, 0));

        lbl.setText("jLabel1");
        add(lbl);

        ta.setColumns(25);
        ta.setRows(2);
        jScrollPane1.setViewportView(ta);

        add(jScrollPane1);
    }


    private JScrollPane jScrollPane1;
    private JLabel lbl;
    private JTextArea ta;
    
}
