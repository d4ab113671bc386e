// Replacement written from this project's callers: the plain text field of the screens, with an
// optional length limit; the typed fields (currency, date, percent) build on it.
package ixraren.swing;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JTextField;
import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;

public class Field extends JTextField
{
	int nMaxCharacterLength = 0;
	String strPlaceholder = null;

	public Field()
	{
		super();
		((AbstractDocument)getDocument()).setDocumentFilter(new LengthFilter());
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

	/** 0 (the default) allows any length. */
	public void setMaxCharacterLength(int n)
	{
		nMaxCharacterLength = n;
	}

	public int getMaxCharacterLength()
	{
		return nMaxCharacterLength;
	}

	/** Grey hint text shown while the field is empty. */
	public void setPlaceholder(String str)
	{
		strPlaceholder = str;
		repaint();
	}

	protected void paintComponent(java.awt.Graphics g)
	{
		super.paintComponent(g);
		Placeholder.paint(this, g, strPlaceholder);
	}

	public String getValue()
	{
		return getText();
	}

	public void setValue(String str)
	{
		setText(str == null ? "" : str);
	}

	/** The text read as a date, or null when it is blank or no date. */
	public Date getDateValue()
	{
		return parseDate(getText());
	}

	/** Typed fields reformat their text here. */
	void this_focusLost(FocusEvent e)
	{
	}

	class LengthFilter extends DocumentFilter
	{
		public void insertString(FilterBypass fb, int offset, String str, AttributeSet attr) throws BadLocationException
		{
			replace(fb, offset, 0, str, attr);
		}

		public void replace(FilterBypass fb, int offset, int length, String str, AttributeSet attrs) throws BadLocationException
		{
			if(str != null && nMaxCharacterLength > 0)
			{
				int nRoom = nMaxCharacterLength - (fb.getDocument().getLength() - length);
				if(nRoom <= 0)
					str = "";
				else if(str.length() > nRoom)
					str = str.substring(0, nRoom);
			}
			super.replace(fb, offset, length, str, attrs);
		}
	}

	/*=========================================================================
	 * Parsing shared by the typed fields
	 */

	static final java.util.regex.Pattern patMDY = java.util.regex.Pattern.compile("(\\d{1,2})[/.-](\\d{1,2})(?:[/.-](\\d{2}|\\d{4}))?");
	static final java.util.regex.Pattern patYMD = java.util.regex.Pattern.compile("(\\d{4})[/.-](\\d{1,2})[/.-](\\d{1,2})");
	static final java.util.regex.Pattern patDigits = java.util.regex.Pattern.compile("(\\d{2})(\\d{2})(\\d{2}|\\d{4})");

	/**
	 * Reads a date the way users type it: 12/31/2024, 12/31/24, 12-31-24, 12/31 (this year),
	 * 2024-12-31, 123124 or 12312024. Two-digit years fall within 80 years back and 20 ahead.
	 * Null when blank or no valid date.
	 */
	static Date parseDate(String str)
	{
		if(str == null)
			return null;
		str = str.trim();
		if(str.length() == 0)
			return null;
		int nYear = -1, nMonth, nDay;
		java.util.regex.Matcher m;
		if((m = patYMD.matcher(str)).matches())
		{
			nYear = Integer.parseInt(m.group(1));
			nMonth = Integer.parseInt(m.group(2));
			nDay = Integer.parseInt(m.group(3));
		}
		else if((m = patMDY.matcher(str)).matches() || (m = patDigits.matcher(str)).matches())
		{
			nMonth = Integer.parseInt(m.group(1));
			nDay = Integer.parseInt(m.group(2));
			String strYear = m.group(3);
			if(strYear != null)
			{
				nYear = Integer.parseInt(strYear);
				if(strYear.length() == 2)
				{
					int nNow = java.util.Calendar.getInstance().get(java.util.Calendar.YEAR);
					nYear += (nNow / 100) * 100;
					if(nYear > nNow + 20)
						nYear -= 100;
					else if(nYear <= nNow - 80)
						nYear += 100;
				}
			}
		}
		else
			return null;
		java.util.Calendar cal = java.util.Calendar.getInstance();
		cal.clear();
		cal.setLenient(false);
		if(nYear < 0)
			nYear = java.util.Calendar.getInstance().get(java.util.Calendar.YEAR);
		try
		{
			cal.set(nYear, nMonth - 1, nDay);
			return cal.getTime();
		}
		catch(Exception ex)
		{
			return null;
		}
	}

	static String formatDate(Date dt)
	{
		if(dt == null)
			return "";
		return new SimpleDateFormat("MM/dd/yyyy").format(dt);
	}

	/** Reads a number, ignoring $ , % and blanks; (12.00) and trailing minus count as negative. */
	static BigDecimal parseNumber(String str)
	{
		if(str == null)
			return null;
		StringBuilder sb = new StringBuilder();
		boolean bNegative = false;
		for(char c : str.toCharArray())
		{
			if(Character.isDigit(c) || c == '.')
				sb.append(c);
			else if(c == '-' || c == '(')
				bNegative = true;
			else if(c == 'e' || c == 'E')
				sb.append(c);
		}
		if(sb.length() == 0)
			return null;
		try
		{
			BigDecimal bd = new BigDecimal(sb.toString());
			return bNegative ? bd.negate() : bd;
		}
		catch(NumberFormatException ex)
		{
			return null;
		}
	}

	static BigDecimal toBigDecimal(Object o)
	{
		if(o == null)
			return null;
		if(o instanceof BigDecimal)
			return (BigDecimal)o;
		if(o instanceof Number)
			return new BigDecimal(o.toString());
		return parseNumber(o.toString());
	}
}
