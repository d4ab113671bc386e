package ingen.oasis.swing.dc;

import ixraren.math.BDMath;
import ixraren.print.Styles;

import java.awt.Color;
import java.math.BigDecimal;

/**
 * Makes a line item. It's a label followed by a signed number; negative values are shown in red. 
 */
public class LabeledNumberField extends LabeledTextField
{
    public LabeledNumberField()
    {
        super(false); 
        setRightAlignment(); 
		setColumns(6); 
    }
	public void setValueI(String strValue) {
		BigDecimal bd = BDMath.convert(strValue); 
		// An empty or unparseable value counts as non-negative, so it shows black, like zero.
		boolean b = ((bd == null) ? true : (bd.doubleValue() >= 0)); 
		if(b) {
			this.setForeground(Color.black); 
		} 
		else {
			this.setForeground(Color.red);
		}
		// The number is formatted before it reaches the text field.
		super.setValueI(Styles.getInstance().NFormat(bd)); 
	}	
}
