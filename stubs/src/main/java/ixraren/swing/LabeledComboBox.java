// Replacement written from this project's callers: a caption followed by a combo box, laid out
// right-aligned in a transparent panel. Subclasses fill the combo (getCMB).
package ixraren.swing;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionListener;
import java.awt.event.ItemListener;

import javax.swing.ComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.ListCellRenderer;

public class LabeledComboBox extends JPanel
{
	protected JLabel lbl = new JLabel();
	protected JComboBox cmb = new JComboBox();
	JPanel pnl = new JPanel();
	BorderLayout layoutPNL = new BorderLayout();
	FlowLayout layout = new FlowLayout();

	public LabeledComboBox()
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
	}

	public JComboBox getCMB()
	{
		return cmb;
	}

	public JLabel getLabel()
	{
		return lbl;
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

	/** Fixed width of the combo box. */
	public void setValueWidth(int n)
	{
		Dimension d = cmb.getPreferredSize();
		cmb.setPreferredSize(new Dimension(n, d.height));
	}

	public void setModel(ComboBoxModel m)
	{
		cmb.setModel(m);
	}

	public ComboBoxModel getModel()
	{
		return cmb.getModel();
	}

	public void setRenderer(ListCellRenderer r)
	{
		cmb.setRenderer(r);
	}

	public void addItem(Object o)
	{
		cmb.addItem(o);
	}

	public void removeAllItems()
	{
		cmb.removeAllItems();
	}

	public int getItemCount()
	{
		return cmb.getItemCount();
	}

	public Object getItemAt(int n)
	{
		return cmb.getItemAt(n);
	}

	public Object getSelectedItem()
	{
		return cmb.getSelectedItem();
	}

	public void setSelectedItem(Object o)
	{
		cmb.setSelectedItem(o);
	}

	public int getSelectedIndex()
	{
		return cmb.getSelectedIndex();
	}

	public void setSelectedIndex(int n)
	{
		if(n < cmb.getItemCount())
			cmb.setSelectedIndex(n);
	}

	/** The selected entry (null when none). */
	public Object getValue()
	{
		return cmb.getSelectedItem();
	}

	/**
	 * Selects the entry showing the given text, or the given entry itself; nothing when no entry
	 * matches. Subclasses holding rows match a row or its ID.
	 */
	public void setValue(Object obj)
	{
		if(obj == null)
			return;
		if(!(obj instanceof String))
		{
			for(int nIndex = 0; nIndex < cmb.getItemCount(); nIndex++)
			{
				if(obj.equals(cmb.getItemAt(nIndex)))
				{
					cmb.setSelectedIndex(nIndex);
					return;
				}
			}
			return;
		}
		String str = (String) obj;
		for(int nIndex = 0; nIndex < cmb.getItemCount(); nIndex++)
		{
			Object o = cmb.getItemAt(nIndex);
			if(o != null && str.equals(o.toString()))
			{
				cmb.setSelectedIndex(nIndex);
				return;
			}
		}
		for(int nIndex = 0; nIndex < cmb.getItemCount(); nIndex++)
		{
			Object o = cmb.getItemAt(nIndex);
			if(o != null && str.trim().equalsIgnoreCase(o.toString().trim()))
			{
				cmb.setSelectedIndex(nIndex);
				return;
			}
		}
		if(cmb.isEditable())
			cmb.setSelectedItem(str);
	}

	/** As setValue, for callers holding the text of a saved selection. */
	public void setValueString(String str)
	{
		setValue(str);
	}

	public void setEditable(boolean b)
	{
		cmb.setEditable(b);
	}

	public void setEnabled(boolean b)
	{
		super.setEnabled(b);
		if(cmb != null)
			cmb.setEnabled(b);
	}

	public void setFont(Font f)
	{
		super.setFont(f);
		if(cmb != null)
			cmb.setFont(f);
		if(lbl != null)
			lbl.setFont(f);
	}

	public void setToolTipText(String str)
	{
		super.setToolTipText(str);
		if(cmb != null)
			cmb.setToolTipText(str);
	}

	public void setMaximumRowCount(int n)
	{
		cmb.setMaximumRowCount(n);
	}

	public void addActionListener(ActionListener l)
	{
		cmb.addActionListener(l);
	}

	public void removeActionListener(ActionListener l)
	{
		cmb.removeActionListener(l);
	}

	public void addItemListener(ItemListener l)
	{
		cmb.addItemListener(l);
	}

	public void requestFocus()
	{
		if(cmb != null)
			cmb.requestFocus();
	}
}
