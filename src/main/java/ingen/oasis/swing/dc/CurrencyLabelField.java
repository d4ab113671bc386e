/*
 * Shows a DBObject column as read-only currency text. setValues turns the stored string into a
 * number with BDMath.convert and formats it with Styles' CFormat. getValues only reloads the
 * display, so nothing is ever written to the record, and setEditable has no effect.
 */
package ingen.oasis.swing.dc;

import ixraren.math.BDMath;
import ixraren.print.Styles;
import ixraren.sql.DBObject;

import java.awt.FlowLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class CurrencyLabelField extends JPanel implements IControl {
    ControlFactory cf;

    DBObject dbo;
    String strFieldName;

    JLabel field = new JLabel();

    FlowLayout layout = new FlowLayout();

    JLabel lbl = new JLabel();

    public Object doFind(String strFind, int c, Object obj)
    {
        return null;
    }

    public String getValue()
    {
        // Returns the formatted text as displayed, not the raw column value.
        return field.getText();
    }

    public void setEditable(int n)
    {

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
        setValues();
    }

    public void setValues()
    {
        if (dbo != null) {
            String str = dbo.get(strFieldName);
            field.setText(Styles.getInstance().CFormat(BDMath.convert(str)));
        }
    }

    public void getValues()
    {
        // Writes nothing back; it reloads the label so the display follows the record.
        setValues();
    }

    public boolean isDataValid()
    {
        return true;
    }

    public void setCaption(String str)
    {
        // The caption is prefixed with three spaces.
        lbl.setText("   "+str);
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

    public CurrencyLabelField()
    {
        // A single right-aligned label with no gaps fills the panel.
        layout.setAlignment(FlowLayout.RIGHT);
        layout.setHgap(0);
        layout.setVgap(0);
        setLayout(layout);
        add(field);
    }

    public void setControlFactory(ControlFactory cf)
    {
        this.cf = cf;
    }

    public void adjust()
    {
        // Requires a factory to be set first, since the font comes from it.
        field.setFont(cf.getFont());
    }

    public void setParameters(String strParameters)
    {
    }
}
