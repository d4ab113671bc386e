// Replacement written from this project's callers: a word-wrapping text area with the
// copy/paste menu.
package ixraren.swing;

import javax.swing.JTextArea;

public class TextArea extends JTextArea
{
	public TextArea()
	{
		super();
		setLineWrap(true);
		setWrapStyleWord(true);
		GUI.addCopyPasteMenu(this);
	}

	public String getValue()
	{
		return getText();
	}

	public void setValue(String str)
	{
		setText(str == null ? "" : str);
		setCaretPosition(0);
	}
}
