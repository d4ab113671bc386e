// Replacement written from this project's callers: a "Spell" button tied to a text component;
// pressing it spell checks the component's text (SpellCheck) and writes the corrections back.
package ixraren.util;

import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.text.JTextComponent;

public class SpellCheckButton extends JButton
{
	JTextComponent tc = null;

	public SpellCheckButton()
	{
		super("Spell");
		setToolTipText("Check spelling");
		addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				this_actionPerformed(e);
			}
		});
	}

	/** The text component this button checks. */
	public void set(JTextComponent tc)
	{
		this.tc = tc;
	}

	void this_actionPerformed(ActionEvent e)
	{
		if(tc == null)
			return;
		String str = SpellCheck.activate(this, tc.getText());
		if(str != null && tc.isEditable() && !str.equals(tc.getText()))
			tc.setText(str);
	}
}
