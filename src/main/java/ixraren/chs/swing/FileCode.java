/*
 * A Swing control that holds a file code in a text field and a filing date, and binds both to a
 * CHSC_PO when the bound object is one. setValues() loads the PO's filed-at code and filed-on date
 * through set(), and getValues() writes the text field and stored date back. set() updates the
 * label, the field and the date together, and replaces a "#" in the code with the next value of a
 * database sequence. Losing focus on the text field runs set() again with the current time, so a
 * code that is typed in is stamped with the time of entry.
 */
package ixraren.chs.swing;

import ingen.oasis.swing.dc.ControlFactory;
import ingen.oasis.swing.dc.IControl;

import ixraren.chs.DBLogin;
import ixraren.chs.orders.CHSC_PO;
import ixraren.sql.DBObject;
import ixraren.util.StringExtras;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.sql.Connection;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import norian.sql.query.Sequence;

public class FileCode
	extends JPanel implements IControl
{
	ControlFactory cf;
	/**
	 * The bound object from bind(). getValues() and setValues() act only when it is a CHSC_PO and
	 * otherwise do nothing.
	 */
	DBObject dbo;

	public void adjust()
	{
	}

	public Object doFind(String strFind, int nP, Object o)
	{
		return null;
	}

	public void bind(DBObject dbo)
	{
		this.dbo = dbo;
	}

	/**
	 * Reads the current code but keeps no result. Only getValues() writes to the bound PO.
	 */
	public void commit()
	{
		getValue();
	}

	public String getValue()
	{
		return getFileCode();
	}

	public void getValues()
	{
		if(dbo instanceof CHSC_PO)
		{
			CHSC_PO po = (CHSC_PO)dbo;
			po.setFiledAt(getFileCode());
			po.setFiledOn(getFileDate());
		}
	}

	public boolean isDataValid()
	{
		return true;
	}

	public void setControlFactory(ControlFactory cf)
	{
		this.cf = cf;
	}

	public void setEditable(int n)
	{
	}

	public void setValues()
	{
		if(dbo instanceof CHSC_PO)
		{
			CHSC_PO po = (CHSC_PO)dbo;
			setValues(po.getFiledAt(), po.getFiledOn());
		}
	}

	public void setup(String strCaption, String strFieldName)
	{
	}

	/**
	 * Formats the date in the label as two-digit month, two-digit day and four-digit year. The
	 * field is static, so every instance shares one formatter.
	 */
	public static SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");
	/**
	 * The filing date shown in the label. It is null whenever the field has been cleared.
	 */
	Date date = null;

	boolean bWasSet = false;
	public void setValues(String strFileCode, Date date)
	{
		// True only when setValues() received both a non-blank code and a date.
		bWasSet = !StringExtras.isBlankNULL(strFileCode) && date != null;
		set(strFileCode, date);
	}
	/**
	 * Returns true only when the control was loaded without a complete value and now has both text
	 * and a date. A control that was loaded with a value reports false, even after edits.
	 */
	public boolean wasSet()
	{
		if(!bWasSet)
			if(!StringExtras.isBlankNULL(tfFileCode.getText()) && date != null)
				return true;
		return false;
	}

	/**
	 * Both the code and the date must be present. Otherwise the label reverts to "File Code:" and
	 * the field and date are cleared.
	 */
	void set(String strFileCode, Date date)
	{
		if(!StringExtras.isBlankNULL(strFileCode) && date != null)
		{
			// a "#" in the code is replaced by the next value of the FileCode sequence
			if(strFileCode.indexOf("#") >= 0)
			{
				try
				{
					// Gets the next number from the sequence. For example, "PO-#" with a next
					// value of 42 becomes "PO-42". A value of zero or less leaves the "#" in
					// place.
					Connection conn = DBLogin.getAnyConnection();
					Sequence seq = new Sequence(conn, "FileCode",
						"CHSC_SQL_SEQUENCE");
					int nNext = seq.getNextValue(true);
					if(nNext > 0)
					{
						strFileCode = StringExtras.replace(strFileCode, "#", "" + nNext);
						strFileCode = StringExtras.removeChar(strFileCode, '#');
					}
					// Commits, so the sequence step is kept. Any exception here is ignored and the
					// code is shown as it stands.
					DBLogin.getAnyConnection().commit();
				}
				catch(Exception e)
				{
				}
			}
			lblFileCode.setText("Filed " + sdf.format(date) + ":  ");
			tfFileCode.setText(strFileCode);
			this.date = date;
		}
		else
		{
			lblFileCode.setText("File Code:  ");
			tfFileCode.setText("");
			this.date = null;
		}
	}

	public String getFileCode()
	{
		return tfFileCode.getText();
	}
	public Date getFileDate()
	{
		return date;
	}

	FlowLayout flowLayout1 = new FlowLayout();
	JLabel lblFileCode = new JLabel();
	JTextField tfFileCode = new JTextField();
	JButton cmdFileCode = new JButton();

	public FileCode()
	{
		try
		{
			jbInit();
			// The button is laid out in jbInit() but stays hidden.
			cmdFileCode.setVisible(false);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	private void jbInit()
		throws Exception
	{
		lblFileCode.setText("File Code:  ");
		flowLayout1.setAlignment(FlowLayout.RIGHT);
		flowLayout1.setHgap(0);
		flowLayout1.setVgap(0);
		this.setLayout(flowLayout1);
		tfFileCode.setText("");
		tfFileCode.setColumns(10);
		tfFileCode.addFocusListener(new FocusAdapter()
		{
			public void focusLost(FocusEvent e)
			{
				tfFileCode_focusLost(e);
			}
		});
		cmdFileCode.setPreferredSize(new Dimension(21, 21));
		cmdFileCode.setMargin(new Insets(0, 0, 0, 0));
		cmdFileCode.setText("...");
		this.add(lblFileCode, null);
		this.add(tfFileCode, null);
		this.add(cmdFileCode, null);
	}

	/**
	 * Applies the typed text with the current date. A blank field resets the label and clears the
	 * date. A "#" still present draws a fresh sequence number.
	 */
	void tfFileCode_focusLost(FocusEvent e)
	{
		set(tfFileCode.getText(), new Date());
	}

	public void setParameters(String strParameters)
	{
	}
	public void setCaption(String str)
	{
	}
}
