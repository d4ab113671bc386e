/*
 * A labeled check box that mirrors one DBObject column, storing "Y" when ticked and "N" when not.
 * bind attaches the record and loads it through setValues. A user toggle (via the change
 * listener), focus loss and commit all write back through getValues, which calls the owning
 * ControlFactory's fireAction with the caption whenever the stored text changes. Because of that
 * call, a factory must be set before a differing value is written. Editability follows the
 * IControlConstants states remembered in nEditable.
 */
package ingen.oasis.swing.dc;

import ixraren.sql.DBObject;
import ixraren.util.StringExtras;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class CheckBoxField extends JPanel implements IControl {
    ControlFactory cf;

    DBObject dbo;
    String strFieldName;

    JCheckBox field = new JCheckBox();
    JPanel pnl = new JPanel();
    BorderLayout layoutPNL = new BorderLayout();

    FlowLayout layout = new FlowLayout();

    JLabel lbl = new JLabel();

    /**
     * Last editability state accepted by setEditable; it starts as EDITABLE, so plain enable and
     * disable requests work until a pinning state arrives.
     */
    int nEditable = EDITABLE;

    public Object doFind(String strFind, int c, Object obj)
    {
        return null;
    }

    public String getValue()
    {
        // Yields "true" or "false", not the "Y"/"N" text kept in the record.
        return "" + field.isSelected();
    }

    public void setSelected(boolean b)
    {
        field.setSelected(b);
    }

    public boolean isSelected()
    {
        return field.isSelected();
    }

    public DBObject getDBO()
    {
        return dbo;
    }

    /**
     * NEVER_EDITABLE and ALWAYS_EDITABLE pin the state, and FORCE_EDITABLE enables the box without
     * recording anything. EDITABLE and NOT_EDITABLE only apply while the remembered state is one
     * of those two. Example: after NEVER_EDITABLE, setEditable(EDITABLE) leaves the box disabled;
     * FORCE_EDITABLE then enables it, and a later NOT_EDITABLE is ignored, so it stays enabled.
     */
    public void setEditable(int n) {
        if (n == NEVER_EDITABLE) {
            // stop it from accepting focus
            // stop it from reacting
            field.setEnabled(false);
            nEditable = n;
        }
        else if (n == ALWAYS_EDITABLE) {
            field.setEnabled(true);
            nEditable = n;
        }
        else if (n == FORCE_EDITABLE) {
            field.setEnabled(true);
        }
        else {
            if (nEditable == EDITABLE || nEditable == NOT_EDITABLE) {
                field.setEnabled(n == EDITABLE);
                nEditable = n;
            }
        }
    }

    public void setFocusable(boolean b) {
        field.setFocusable(b);
    }

    public void setup(String strCaption, String strFieldName)
    {
        this.strFieldName = strFieldName;
        setCaption(strCaption);
    }

    public void bind(DBObject dbo)
    {
        this.dbo = dbo;
        setValues();
    }

    public void commit()
    {
        getValues();
        // Writing first and then reloading leaves the box showing whatever the record holds after
        // the write.
        setValues();
    }

    public void setValues()
    {
        if (dbo != null) {
            String str = dbo.get(strFieldName);
            // Only an exact "Y" ticks the box; null, "N", "y" or any other text clears it.
            field.setSelected(str == null? false : (str.equals("Y")));
        }
    }

    public void getValues()
    {
        if (dbo != null) {
            String strOld = dbo.get(strFieldName);
            // strOld is read before the write so that the comparison sees the value as it was
            // before this call.
            dbo.setByName(strFieldName, field.isSelected()? "Y": "N");
            // A difference in the text is enough to fire. Example: the stored value is null and
            // the box is clear, so "N" is written; null differs from "N", so listeners hear about
            // it even though the box looks unchanged.
            if (!StringExtras.isEqualNULL(strOld, dbo.get(strFieldName))) {
                cf.fireAction(this, getCaption());
            }
        }
    }

    public boolean isDataValid()
    {
        return true;
    }

    public void setCaption(String str)
    {
        // The caption gains ":  ", so "Active" becomes "Active:  ", and that padded text is what
        // getCaption returns and fireAction receives.
        lbl.setText(str+":  ");
    }

    public String getCaption()
    {
        return lbl.getText();
    }

    public void setText(String str)
    {
        field.setText(str);
    }

    public String getText()
    {
        return field.getText();
    }

    public CheckBoxField()
    {
        // The box fills the centre of the inner panel with its label to the west; the outer
        // FlowLayout right-aligns that pair with no gaps.
        field.setMargin(new Insets(0,0,0,0));
        layout.setAlignment(FlowLayout.RIGHT);
        layout.setHgap(0);
        layout.setVgap(0);
        setLayout(layout);

        pnl.setLayout(layoutPNL);
        pnl.add(field, BorderLayout.CENTER);
        pnl.add(lbl, BorderLayout.WEST);

        add(pnl);

        // A selection change made by setValues also lands here, but only a selection that differs
        // from the stored value is written back to the DBObject.
        field.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent e) {
                if (dbo != null && field.isSelected() != "Y".equals(dbo.get(strFieldName))) {
                    getValues();
                }
            }
        });
        field.addFocusListener(new FocusAdapter() {
                public void focusGained(FocusEvent e)           {
                    this_focusGained(e);
                }
                public void focusLost(FocusEvent e) {
                    this_focusLost(e);
                }
            });
        // All three panels are transparent, so the parent's background shows through.
        setOpaque(false);
        field.setOpaque(false);
        pnl.setOpaque(false);
    }

    public void setControlFactory(ControlFactory cf)
    {
        this.cf = cf;
    }

    public ControlFactory getControlFactory(){
        return cf;
    }

    public void adjust()
    {
        // Requires a factory to be set first, since the font comes from it.
        field.setFont(cf.getFont());
    }
    void this_focusGained(FocusEvent e) {
    }

    /**
     * Leaving the box saves and reloads it, the same steps as commit.
     */
    void this_focusLost(FocusEvent e) {
        getValues();
        setValues();
    }

    public void setParameters(String strParameters)
    {

    }

}
