package ingen.oasis.swing.dc;

import ixraren.math.BDMath;
import ixraren.print.Styles;

import java.awt.Color;
import java.math.BigDecimal;

/**
 * Makes a line item. It's a label followed by a percent; negative values are shown in red. 
 */
public class LabeledPercentField extends LabeledTextField
{
    public LabeledPercentField()
    {
        super(false); 
        setRightAlignment(); 
		// Five columns, one fewer than the number and $/% fields.
		setColumns(5); 
    }
	public void setValueI(String strValue) {
		BigDecimal bd = BDMath.convert(strValue); 
		// An empty or unparseable value counts as non-negative and shows black.
		boolean b = ((bd == null) ? true : (bd.doubleValue() >= 0)); 
		if(b) {
			this.setForeground(Color.black); 
		} else {
			this.setForeground(Color.red);
		}
		super.setValueI(Styles.getInstance().P2Format100(bd)); 
	}	
}
