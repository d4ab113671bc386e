// Replacement written from this project's callers: a caption followed by a percent field
// (values in percent units).
package ixraren.swing;

public class LabeledPercentField extends LabeledCurrencyField
{
	public LabeledPercentField()
	{
		super(new PercentField());
		tf.setColumns(6);
	}
}
