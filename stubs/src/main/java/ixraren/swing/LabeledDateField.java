// Replacement written from this project's callers: a caption followed by a date field.
package ixraren.swing;

import java.util.Date;

public class LabeledDateField extends LabeledField
{
	public LabeledDateField()
	{
		super(new DateField());
		tf.setColumns(8);
	}

	DateField getField()
	{
		return (DateField)tf;
	}

	public Date getDateValue()
	{
		return getField().getDateValue();
	}

	public void setValue(Date dt)
	{
		getField().setValue(dt);
	}

	public void setValue(String str)
	{
		getField().setValue(str);
	}

	public String getValue()
	{
		return Field.formatDate(getField().getDateValue());
	}

	public void setAllowNull(boolean b)
	{
		getField().setAllowNull(b);
	}

	public boolean getAllowNull()
	{
		return getField().getAllowNull();
	}

	public void setYearWindow(int n)
	{
		getField().setYearWindow(n);
	}
}
