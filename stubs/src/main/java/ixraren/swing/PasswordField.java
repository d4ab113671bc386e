// Replacement written from this project's callers: a password entry field.
package ixraren.swing;

import javax.swing.JPasswordField;

public class PasswordField extends JPasswordField
{
	public PasswordField()
	{
		super();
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
