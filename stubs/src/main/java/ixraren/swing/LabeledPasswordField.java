// Replacement written from this project's callers: a caption followed by a password field.
package ixraren.swing;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionListener;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;

public class LabeledPasswordField extends JPanel
{
	protected JLabel lbl = new JLabel();
	protected PasswordField tf = new PasswordField();
	JPanel pnl = new JPanel();
	BorderLayout layoutPNL = new BorderLayout();
	FlowLayout layout = new FlowLayout();

	public LabeledPasswordField()
	{
		setOpaque(false);
		layout.setAlignment(FlowLayout.RIGHT);
		layout.setHgap(0);
		layout.setVgap(0);
		setLayout(layout);
		pnl.setOpaque(false);
		pnl.setLayout(layoutPNL);
		pnl.add(tf, BorderLayout.CENTER);
		pnl.add(lbl, BorderLayout.WEST);
		add(pnl);
		tf.setColumns(10);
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

	public String getValue()
	{
		return tf.getValue();
	}

	public void setValue(String str)
	{
		tf.setValue(str);
	}

	public void setColumns(int n)
	{
		tf.setColumns(n);
		revalidate();
	}

	public JPasswordField getTF()
	{
		return tf;
	}

	public void setEnabled(boolean b)
	{
		super.setEnabled(b);
		if(tf != null)
			tf.setEnabled(b);
	}

	public void setEditable(boolean b)
	{
		tf.setEditable(b);
	}

	public void addActionListener(ActionListener l)
	{
		tf.addActionListener(l);
	}

	public void requestFocus()
	{
		if(tf != null)
			tf.requestFocus();
	}
}
