// Replacement written from this project's callers: a caption followed by a money field.
package ixraren.swing;

import java.math.BigDecimal;

public class LabeledCurrencyField extends LabeledField
{
	public LabeledCurrencyField()
	{
		super(new CurrencyField());
		tf.setColumns(8);
	}

	LabeledCurrencyField(CurrencyField field)
	{
		super(field);
	}

	CurrencyField getField()
	{
		return (CurrencyField)tf;
	}

	public BigDecimal getBigDecimalValue()
	{
		return getField().getBigDecimalValue();
	}

	public void setValue(BigDecimal bd)
	{
		getField().setValue(bd);
	}

	public void setValue(double d)
	{
		getField().setValue(d);
	}

	public void setValue(String str)
	{
		getField().setValue(str);
	}

	public String getValue()
	{
		return getField().getValue();
	}

	public void setAllowNull(boolean b)
	{
		getField().setAllowNull(b);
	}
}
