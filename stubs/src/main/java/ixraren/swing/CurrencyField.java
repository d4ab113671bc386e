// Replacement written from this project's callers: a right-aligned money field ("1,234.56").
package ixraren.swing;

import java.awt.Color;
import java.awt.event.FocusEvent;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

import javax.swing.JTextField;

public class CurrencyField extends Field
{
	boolean bAllowNull = false;
	int nDecimals = 2;

	public CurrencyField()
	{
		super();
		setHorizontalAlignment(JTextField.RIGHT);
		setColumns(8);
	}

	/** The value, or null when the field is blank and null is allowed (else zero). */
	public BigDecimal getBigDecimalValue()
	{
		BigDecimal bd = parseNumber(getText());
		if(bd == null)
			return bAllowNull ? null : BigDecimal.ZERO.setScale(nDecimals);
		return bd;
	}

	public void setValue(BigDecimal bd)
	{
		if(bd == null)
		{
			setText(bAllowNull ? "" : format(BigDecimal.ZERO));
			setForeground(Color.black);
			return;
		}
		setText(format(bd));
		setForeground(bd.signum() < 0 ? Color.red : Color.black);
	}

	public void setValue(double d)
	{
		setValue(BigDecimal.valueOf(d));
	}

	public void setValue(String str)
	{
		BigDecimal bd = parseNumber(str);
		if(bd == null && str != null && str.trim().length() > 0)
			setText(str);
		else
			setValue(bd);
	}

	public String getValue()
	{
		BigDecimal bd = getBigDecimalValue();
		return bd == null ? "" : bd.toPlainString();
	}

	public void setAllowNull(boolean b)
	{
		bAllowNull = b;
	}

	public boolean getAllowNull()
	{
		return bAllowNull;
	}

	String format(BigDecimal bd)
	{
		StringBuilder sb = new StringBuilder("#,##0");
		if(nDecimals > 0)
		{
			sb.append('.');
			for(int n = 0; n < nDecimals; n++)
				sb.append('0');
		}
		return new DecimalFormat(sb.toString()).format(bd.setScale(nDecimals, RoundingMode.HALF_UP));
	}

	void this_focusLost(FocusEvent e)
	{
		if(!e.isTemporary())
		{
			BigDecimal bd = parseNumber(getText());
			if(bd != null || !bAllowNull)
				setValue(bd);
		}
	}
}
