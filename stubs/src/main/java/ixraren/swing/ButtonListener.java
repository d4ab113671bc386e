// Replacement written from this project's callers: lets Enter (as well as space) press a button
// while it has the focus.
package ixraren.swing;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.AbstractButton;

public class ButtonListener extends KeyAdapter
{
	AbstractButton cmd;

	public ButtonListener(AbstractButton cmd)
	{
		this.cmd = cmd;
		if(cmd != null)
			cmd.addKeyListener(this);
	}

	public void keyPressed(KeyEvent e)
	{
		if(e.getKeyCode() == KeyEvent.VK_ENTER && cmd.isEnabled())
		{
			e.consume();
			cmd.doClick();
		}
	}
}
