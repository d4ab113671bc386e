// Replacement written from this project's callers: a panel to choose a font (family, style,
// size) with a preview.
package ixraren.swing;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GraphicsEnvironment;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class FontChooser extends JPanel
{
	static final String[] astrStyles = { "Plain", "Bold", "Italic", "Bold Italic" };
	static final Integer[] anSizes = { 6, 7, 8, 9, 10, 11, 12, 13, 14, 16, 18, 20, 24, 28, 32, 36 };

	JComboBox cmbFamily = new JComboBox();
	JComboBox cmbStyle = new JComboBox(astrStyles);
	JComboBox cmbSize = new JComboBox(anSizes);
	JLabel lblPreview = new JLabel("AaBbYyZz 0123456789");

	public FontChooser()
	{
		String[] astrFamilies;
		try
		{
			astrFamilies = GraphicsEnvironment.getLocalGraphicsEnvironment().getAvailableFontFamilyNames();
		}
		catch(Throwable t)
		{
			astrFamilies = new String[] { Font.DIALOG, Font.SANS_SERIF, Font.SERIF, Font.MONOSPACED };
		}
		for(String str : astrFamilies)
			cmbFamily.addItem(str);
		cmbSize.setEditable(true);
		setOpaque(false);
		setLayout(new BorderLayout());
		JPanel pnl = new JPanel(new FlowLayout(FlowLayout.LEFT));
		pnl.setOpaque(false);
		pnl.add(cmbFamily);
		pnl.add(cmbStyle);
		pnl.add(cmbSize);
		add(pnl, BorderLayout.NORTH);
		add(lblPreview, BorderLayout.CENTER);
		java.awt.event.ActionListener al = e -> lblPreview.setFont(getSelectedFont());
		cmbFamily.addActionListener(al);
		cmbStyle.addActionListener(al);
		cmbSize.addActionListener(al);
		setSelectedFont(new Font(Font.DIALOG, Font.PLAIN, 12));
	}

	public Font getSelectedFont()
	{
		Object oFamily = cmbFamily.getSelectedItem();
		int nStyle = Math.max(0, cmbStyle.getSelectedIndex());
		int nSize = 12;
		Object oSize = cmbSize.getSelectedItem();
		try
		{
			nSize = Integer.parseInt(String.valueOf(oSize).trim());
		}
		catch(NumberFormatException ex)
		{
		}
		return new Font(oFamily == null ? Font.DIALOG : oFamily.toString(), nStyle, nSize);
	}

	public void setSelectedFont(Font f)
	{
		if(f == null)
			return;
		cmbFamily.setSelectedItem(f.getFamily());
		cmbStyle.setSelectedIndex(f.getStyle() & 3);
		cmbSize.setSelectedItem(Integer.valueOf(f.getSize()));
		lblPreview.setFont(f);
	}
}
