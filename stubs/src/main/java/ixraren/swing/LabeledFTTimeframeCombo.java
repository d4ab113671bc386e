// Replacement written from this project's callers: a caption followed by a from/to time frame
// chooser (norian.calendar.FromToTimeframe); the value is its from and to text.
package ixraren.swing;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

import norian.calendar.FromToTimeframe;

public class LabeledFTTimeframeCombo extends JPanel
{
	protected JLabel lbl = new JLabel();
	protected FromToTimeframe ft = new FromToTimeframe();
	JPanel pnl = new JPanel();
	BorderLayout layoutPNL = new BorderLayout();
	FlowLayout layout = new FlowLayout();

	public LabeledFTTimeframeCombo()
	{
		setOpaque(false);
		layout.setAlignment(FlowLayout.RIGHT);
		layout.setHgap(0);
		layout.setVgap(0);
		setLayout(layout);
		pnl.setOpaque(false);
		pnl.setLayout(layoutPNL);
		if((Object)ft instanceof Component)
			pnl.add((Component)(Object)ft, BorderLayout.CENTER);
		pnl.add(lbl, BorderLayout.WEST);
		add(pnl);
	}

	public FromToTimeframe getFT()
	{
		return ft;
	}

	public void setCaption(String str)
	{
		lbl.setText(str);
	}

	public String getCaption()
	{
		return lbl.getText();
	}

	public String getValueFrom()
	{
		return ft.getValueFrom();
	}

	public String getValueTo()
	{
		return ft.getValueTo();
	}

	public void setValue(String strFrom, String strTo)
	{
		ft.setValue(strFrom, strTo);
	}
}
