/*
 * One selectable filter row: a checkbox showing the display name, together with a separate value
 * that is used for matching and reporting.
 */
package ingen.oasis.swing.attachments.v2.filters;

import java.awt.FlowLayout;
import java.awt.event.MouseListener;

import javax.swing.JCheckBox;
import javax.swing.JPanel;

public class Filter extends JPanel
{
	private String strValue;
	private JCheckBox chk;

	public Filter(String strName, String strValue, MouseListener listener)
	{
		this.strValue = strValue;

		this.setLayout(new FlowLayout(FlowLayout.LEFT,0,0));

		chk = new JCheckBox(strName);
		// Clicks are reported to the listener with the checkbox, not this panel, as the event
		// source.
		chk.addMouseListener(listener);

		this.add(chk);
	}

	public void setSelected(boolean b)
	{
		chk.setSelected(b);
	}
	public boolean isSelected()
	{
		return chk.isSelected();
	}
	public String getValue()
	{
		return this.strValue;
	}
}
