// Replacement written from this project's callers: a right-aligned percent field. Values are in
// percent units (12.5 shows as "12.50%").
package ixraren.swing;

import java.math.BigDecimal;

public class PercentField extends CurrencyField
{
	public PercentField()
	{
		super();
		setColumns(6);
	}

	String format(BigDecimal bd)
	{
		return super.format(bd) + "%";
	}
}
