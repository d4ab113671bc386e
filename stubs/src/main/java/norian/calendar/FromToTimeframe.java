// Replacement written from this project's callers (the original library is not available).
package norian.calendar;

import java.awt.FlowLayout;
import java.sql.Connection;
import java.util.Date;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Chooser of a time frame: a caption, then a "from" and a "to" box. Each box offers the named
 * periods of FromToTimeframe_data (Today, Last Week, This Month ...) and takes a typed date
 * (yyyy-MM-dd or MM/dd/yyyy); an empty box leaves that end open. The values are the texts that
 * FromToTimeframe_data reads.
 */
public class FromToTimeframe extends JPanel
{
	JLabel lblCaption = new JLabel();
	JComboBox<String> cmbFrom = new JComboBox<String>();
	JLabel lblTo = new JLabel(" to ");
	JComboBox<String> cmbTo = new JComboBox<String>();

	public FromToTimeframe()
	{
		FlowLayout layout = new FlowLayout(FlowLayout.LEFT, 0, 0);
		setLayout(layout);
		setOpaque(false);
		for (JComboBox<String> cmb : new JComboBox[] {cmbFrom, cmbTo})
		{
			cmb.setEditable(true);
			cmb.addItem("");
			for (String str : FromToTimeframe_data.PERIODS)
				cmb.addItem(str);
			cmb.setSelectedItem("");
		}
		add(lblCaption);
		add(cmbFrom);
		add(lblTo);
		add(cmbTo);
	}

	public void setCaption(String str)
	{
		lblCaption.setText(str);
	}

	public String getCaption()
	{
		return lblCaption.getText();
	}

	/** Sets both ends; null or "-" leaves an end open. */
	public void setValue(String strFrom, String strTo)
	{
		cmbFrom.setSelectedItem(FromToTimeframe_data.clean(strFrom));
		cmbTo.setSelectedItem(FromToTimeframe_data.clean(strTo));
	}

	public String getValueFrom()
	{
		return value(cmbFrom);
	}

	public String getValueTo()
	{
		return value(cmbTo);
	}

	static String value(JComboBox<String> cmb)
	{
		Object o = cmb.getSelectedItem();
		return o == null ? "" : o.toString().trim();
	}

	FromToTimeframe_data getData()
	{
		FromToTimeframe_data data = new FromToTimeframe_data();
		data.parseFrom(getValueFrom());
		data.parseTo(getValueTo());
		return data;
	}

	/** The SQL condition for strField (see FromToTimeframe_data.getQuery); null when both ends are open. */
	public String getQuery(Connection conn, String strField, Date dateNow)
	{
		FromToTimeframe_data data = getData();
		if (data.isOpen())
			return null;
		return data.getQuery(conn, strField, dateNow);
	}

	/** The first moment of the time frame; null when the from end is open. */
	public Date getStartDate(Date dateNow)
	{
		return getData().getStartDate(dateNow);
	}

	/** The last moment of the time frame; null when the to end is open. */
	public Date getEndDate(Date dateNow)
	{
		return getData().getEndDate(dateNow);
	}

	public void requestFocus()
	{
		cmbFrom.requestFocus();
	}
}
