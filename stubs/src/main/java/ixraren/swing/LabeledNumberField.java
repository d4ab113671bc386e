// Replacement written from this project's callers: a caption followed by a right-aligned number
// field.
package ixraren.swing;

import java.math.BigDecimal;

import javax.swing.JTextField;

public class LabeledNumberField extends LabeledField
{
	public LabeledNumberField()
	{
		super(new Field());
		tf.setHorizontalAlignment(JTextField.RIGHT);
		tf.setColumns(6);
	}

	/** The number typed, or null when the field is blank or holds no number. */
	public BigDecimal getBigDecimalValue()
	{
		return Field.parseNumber(tf.getText());
	}

	/** The whole number typed; 0 when blank. */
	public int getIntValue()
	{
		BigDecimal bd = getBigDecimalValue();
		return bd == null ? 0 : bd.intValue();
	}

	public void setValue(BigDecimal bd)
	{
		setValue(bd == null ? "" : bd.toPlainString());
	}

	public void setValue(int n)
	{
		setValue(Integer.toString(n));
	}
}
