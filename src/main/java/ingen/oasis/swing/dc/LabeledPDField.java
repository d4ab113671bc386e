package ingen.oasis.swing.dc;

import ixraren.math.BDMath;
import ixraren.print.Styles;
import ixraren.util.StringExtras;

import java.awt.Color;
import java.math.BigDecimal;

/**
 * Makes a line item. It's a labeled field, with a $ or % sign in the right position.
 */
public class LabeledPDField extends LabeledTextField
{
	String strOld = null; 
	
	/**
	 * The companion column named field + "PD" holds "%" or "$", and a missing one means "$".
	 * Example: value 5 with "%" gives "5 %", otherwise "$5".
	 */
	String getCurrentFieldStringValue() {
		String strValue = getDBO().get(getFieldName()); 
		String strPD = getDBO().get(getFieldName() + "PD"); 
		String strRC = null;
		if(strPD == null)
			strPD = "$"; 
		if(strPD.equals("%"))
			strRC = strValue + " %"; 
		else
			strRC = "$" + strValue; 
		return strRC;    
	}
	
	
    public LabeledPDField()
    {
        super(false); 
        setRightAlignment(); 
		setColumns(6); 
    }
	public void setValueI(String strValue) {
		BigDecimal bd = BDMath.convert(strValue); 
		boolean b = ((bd == null) ? true : (bd.doubleValue() >= 0)); 
		if(b) {
			this.setForeground(Color.black); 
		}
		else {
			this.setForeground(Color.red); 
		}
		// The format is chosen from whether the text contains "%", not from the PD column.
		if(strValue != null && strValue.indexOf("%") >= 0)
			super.setValueI(Styles.getInstance().PFormat100(bd));
		else
			super.setValueI(Styles.getInstance().CFormat(bd)); 
	}	
	public void getValues() {
		if(getDBO() == null) {
			if(cf != null) {
				cf.fireAction(this, getFieldName()); 
			}
		}
		else {
			String strNew = StringExtras.blankNULL(getValue());
			// strOld is set only in setValues, so a change is written only when it differs from
			// the last loaded text and a control factory is set.
			if((cf != null) && !StringExtras.isEqualNULL(strOld, strNew)) {
				// they're different values, and there is an object to listen.
				// First set the appropriate dollar/percent sign.
				getDBO().setByName(getFieldName() + "PD", (strNew.indexOf("%") >= 0) ? "%" : "$");
				// next set the value of the field name. 
				BigDecimal bdNew = BDMath.convert(strNew);
				getDBO().setByName(getFieldName(), (bdNew == null) ? "" : "" + bdNew); 
				cf.fireAction(this, getFieldName()); 
			}
		}
	}
	public void setValues() {
		if (getDBO() != null) {
			String str = getCurrentFieldStringValue(); 
			setValueI(str); 
			this.selectAll(); 
			// The old value is taken from the formatted text shown, so getValues compares
			// formatted text with formatted text.
			strOld = getValue(); 
		}
	}
}
