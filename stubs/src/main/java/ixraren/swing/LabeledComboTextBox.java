// Replacement written from this project's callers: a caption followed by an editable combo box;
// the value is the text typed or picked.
package ixraren.swing;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionListener;
import java.awt.event.FocusListener;

import javax.swing.ComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class LabeledComboTextBox extends JPanel
{
	protected JLabel lbl = new JLabel();
	protected ComboTextBox cmb = new ComboTextBox();
	JPanel pnl = new JPanel();
	BorderLayout layoutPNL = new BorderLayout();
	FlowLayout layout = new FlowLayout();

	public LabeledComboTextBox()
	{
		setOpaque(false);
		layout.setAlignment(FlowLayout.RIGHT);
		layout.setHgap(0);
		layout.setVgap(0);
		setLayout(layout);
		pnl.setOpaque(false);
		pnl.setLayout(layoutPNL);
		pnl.add(cmb, BorderLayout.CENTER);
		pnl.add(lbl, BorderLayout.WEST);
		add(pnl);
		GUI.addCopyPasteMenu(cmb.getTF());
	}

	public JComboBox getCMB()
	{
		return cmb;
	}

	public JTextField getTF()
	{
		return cmb.getTF();
	}

	public void setCaption(String str)
	{
		lbl.setText(str);
	}

	public String getCaption()
	{
		return lbl.getText();
	}

	public void setCaptionWidth(int n)
	{
		Dimension d = lbl.getPreferredSize();
		lbl.setPreferredSize(new Dimension(n, d.height));
	}

	public void setColumns(int n)
	{
		cmb.setColumns(n);
		cmb.setPreferredSize(null);
		Dimension d = cmb.getPreferredSize();
		Dimension dTF = cmb.getTF().getPreferredSize();
		cmb.setPreferredSize(new Dimension(dTF.width + 24, d.height));
		revalidate();
	}

	public void setModel(ComboBoxModel m)
	{
		String str = getValue();
		cmb.setModel(m);
		// A new list must not wipe what was typed.
		setValue(str);
	}

	public ComboBoxModel getModel()
	{
		return cmb.getModel();
	}

	public void addItem(Object o)
	{
		cmb.addItem(o);
	}

	/**
	 * The entry of the list whose text is the one in the field (the object picked), else the
	 * typed text itself; an empty field picks nothing.
	 */
	public Object getSelectedItem()
	{
		String str = getValue();
		if(str.length() == 0)
			return str;
		Object o = cmb.getSelectedItem();
		// the combo itself selects the typed text when its field is left: that is no entry
		if(o != null && !(o instanceof String) && str.equals(o.toString()))
			return o;
		ComboBoxModel m = cmb.getModel();
		for(int nIndex = 0; nIndex < m.getSize(); nIndex++)
		{
			Object e = m.getElementAt(nIndex);
			if(e != null && str.equals(e.toString()))
				return e;
		}
		return str;
	}

	public void setSelectedItem(Object o)
	{
		cmb.setSelectedItem(o);
	}

	public String getValue()
	{
		return cmb.getValue();
	}

	public void setValue(String str)
	{
		cmb.setValue(str);
	}

	public void setEnabled(boolean b)
	{
		super.setEnabled(b);
		if(cmb != null)
			cmb.setEnabled(b);
	}

	public void setEditable(boolean b)
	{
		cmb.getTF().setEditable(b);
	}

	public void setFont(Font f)
	{
		super.setFont(f);
		if(cmb != null)
			cmb.setFont(f);
		if(lbl != null)
			lbl.setFont(f);
	}

	public void addActionListener(ActionListener l)
	{
		cmb.addActionListener(l);
	}

	/**
	 * The box has the focus when its text field has it: callers refresh the boxes that depend
	 * on this one when it is left.
	 */
	public synchronized void addFocusListener(FocusListener l)
	{
		if(cmb == null)
			super.addFocusListener(l);
		else
			cmb.getTF().addFocusListener(l);
	}

	public void requestFocus()
	{
		if(cmb != null)
			cmb.getTF().requestFocus();
	}
}
