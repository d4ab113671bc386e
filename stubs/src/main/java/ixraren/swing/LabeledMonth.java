// Replacement written from this project's callers: a caption and a combo of the months. Months
// count 1 (January) to 12; 0 is "no month" when setAllowNoSelection(true) adds a blank entry.
package ixraren.swing;

import java.text.DateFormatSymbols;
import java.util.Calendar;

public class LabeledMonth extends LabeledComboBox
{
	boolean bAllowNoSelection = false;

	public LabeledMonth()
	{
		super();
		fill();
		setMonth(Calendar.getInstance().get(Calendar.MONTH) + 1);
	}

	void fill()
	{
		String[] astrMonths = new DateFormatSymbols().getMonths();
		Object[] ao = new Object[12];
		for(int nIndex = 0; nIndex < 12; nIndex++)
			ao[nIndex] = astrMonths[nIndex];
		if(bAllowNoSelection)
			getCMB().setModel(new JComboBoxArrayModel("", ao));
		else
			getCMB().setModel(new JComboBoxArrayModel(ao));
	}

	/** A blank entry ahead of January, meaning no month (getMonth 0). */
	public void setAllowNoSelection(boolean b)
	{
		if(b == bAllowNoSelection)
			return;
		int nMonth = getMonth();
		bAllowNoSelection = b;
		fill();
		setMonth(nMonth);
	}

	public boolean getAllowNoSelection()
	{
		return bAllowNoSelection;
	}

	/** 1..12, or 0 when no month is selected. */
	public int getMonth()
	{
		int n = getCMB().getSelectedIndex();
		if(n < 0)
			return 0;
		return bAllowNoSelection ? n : n + 1;
	}

	/** 1..12; 0 (or out of range) selects no month where allowed, else January. */
	public void setMonth(int nMonth)
	{
		if(nMonth < 1 || nMonth > 12)
			getCMB().setSelectedIndex(0);
		else
			getCMB().setSelectedIndex(bAllowNoSelection ? nMonth : nMonth - 1);
	}
}
