// Replacement written from this project's callers: a caption and a combo of years, from ten
// years back to next year (a year set from outside that range is added).
package ixraren.swing;

import java.util.Calendar;

import javax.swing.DefaultComboBoxModel;

public class LabeledYear extends LabeledComboBox
{
	public LabeledYear()
	{
		super();
		int nNow = Calendar.getInstance().get(Calendar.YEAR);
		DefaultComboBoxModel m = new DefaultComboBoxModel();
		for(int nYear = nNow + 1; nYear >= nNow - 10; nYear--)
			m.addElement(Integer.valueOf(nYear));
		getCMB().setModel(m);
		setYear(nNow);
	}

	/** The selected year (this year when none). */
	public int getYear()
	{
		Object o = getCMB().getSelectedItem();
		if(o instanceof Integer)
			return ((Integer)o).intValue();
		if(o != null)
		{
			try
			{
				return Integer.parseInt(o.toString().trim());
			}
			catch(NumberFormatException ex)
			{
			}
		}
		return Calendar.getInstance().get(Calendar.YEAR);
	}

	public void setYear(int nYear)
	{
		DefaultComboBoxModel m = (DefaultComboBoxModel)getCMB().getModel();
		Integer i = Integer.valueOf(nYear);
		if(m.getIndexOf(i) < 0)
		{
			// Keep the list in descending order.
			int nPos = 0;
			while(nPos < m.getSize() && ((Integer)m.getElementAt(nPos)).intValue() > nYear)
				nPos++;
			m.insertElementAt(i, nPos);
		}
		m.setSelectedItem(i);
	}

	public String getValue()
	{
		return Integer.toString(getYear());
	}

	public void setValue(String str)
	{
		try
		{
			setYear(Integer.parseInt(str.trim()));
		}
		catch(Exception ex)
		{
		}
	}
}
