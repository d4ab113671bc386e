// Replacement written from this project's callers: a date entry field (MM/dd/yyyy); blank is
// null when allowed. Its value is the Date itself, so it is a text field of its own rather than a
// Field (whose value is text).
package ixraren.swing;

import java.awt.Color;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.util.Date;

import javax.swing.JTextField;

public class DateField extends JTextField
{
	boolean bAllowNull = true;
	int nYearWindow = 0;

	public DateField()
	{
		super();
		setColumns(8);
		addFocusListener(new FocusAdapter()
		{
			public void focusGained(FocusEvent e)
			{
				if(isEditable())
					selectAll();
			}
			public void focusLost(FocusEvent e)
			{
				this_focusLost(e);
			}
		});
	}

	public Date getDateValue()
	{
		Date dt = Field.parseDate(getText());
		if(dt == null && !bAllowNull)
			dt = new Date();
		return dt;
	}

	public void setValue(Date dt)
	{
		if(dt == null && !bAllowNull)
			dt = new Date();
		setText(Field.formatDate(dt));
	}

	public void setValue(String str)
	{
		Date dt = Field.parseDate(str);
		if(dt != null)
			setValue(dt);
		else
			setText(str == null ? "" : str);
	}

	/** The date itself (a Date), null when blank. */
	public Object getValue()
	{
		return getDateValue();
	}

	public void setAllowNull(boolean b)
	{
		bAllowNull = b;
	}

	public boolean getAllowNull()
	{
		return bAllowNull;
	}

	/** Years a typed date may lie away from today before it is shown as suspect (0 = no check). */
	public void setYearWindow(int n)
	{
		nYearWindow = n;
	}

	void this_focusLost(FocusEvent e)
	{
		if(e.isTemporary())
			return;
		Date dt = Field.parseDate(getText());
		if(dt != null)
			setText(Field.formatDate(dt));
		boolean bSuspect = getText().trim().length() > 0 && dt == null;
		if(dt != null && nYearWindow > 0)
		{
			java.util.Calendar cal = java.util.Calendar.getInstance();
			int nNow = cal.get(java.util.Calendar.YEAR);
			cal.setTime(dt);
			bSuspect = Math.abs(cal.get(java.util.Calendar.YEAR) - nNow) > nYearWindow;
		}
		setForeground(bSuspect ? Color.red : Color.black);
	}
}
