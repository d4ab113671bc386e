// Replacement written from this project's callers: a password entry field.
package ixraren.swing;

import javax.swing.JPasswordField;

public class PasswordField extends JPasswordField
{
	String strPlaceholder = null;

	public PasswordField()
	{
		super();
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
		return new String(getPassword());
	}

	public void setValue(String str)
	{
		setText(str == null ? "" : str);
	}
}
