// Replacement written from this project's callers: an editable combo box for typing a value,
// whose drop-down (a model that looks at getValue, as ComboBoxManufacturer's does) lists matches
// for the text typed so far.
package ixraren.swing;

import java.awt.Component;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.ComboBoxEditor;
import javax.swing.JComboBox;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

public class ComboTextBox extends JComboBox
{
	public ComboTextBox()
	{
		super();
		setEditable(true);
		getTF().addKeyListener(new KeyAdapter()
		{
			public void keyReleased(KeyEvent e)
			{
				this_keyReleased(e);
			}
		});
	}

	/** The text field the value is typed in. */
	public JTextField getTF()
	{
		ComboBoxEditor ed = getEditor();
		Component c = ed == null ? null : ed.getEditorComponent();
		if(c instanceof JTextField)
			return (JTextField)c;
		return new JTextField();
	}

	/** The typed text. */
	public String getValue()
	{
		return getTF().getText();
	}

	public void setValue(String str)
	{
		getTF().setText(str == null ? "" : str);
	}

	public void setColumns(int n)
	{
		getTF().setColumns(n);
	}

	/** Re-opens the drop-down after each typed character so the model can offer new matches. */
	void this_keyReleased(KeyEvent e)
	{
		int nCode = e.getKeyCode();
		if(nCode == KeyEvent.VK_ENTER || nCode == KeyEvent.VK_ESCAPE || nCode == KeyEvent.VK_UP
			|| nCode == KeyEvent.VK_DOWN || nCode == KeyEvent.VK_TAB || e.isActionKey())
			return;
		if(!isShowing())
			return;
		final String str = getValue();
		final int nCaret = getTF().getCaretPosition();
		SwingUtilities.invokeLater(new Runnable()
		{
			public void run()
			{
				hidePopup();
				if(str.length() > 0 && getModel().getSize() > 0)
					showPopup();
				// Showing the list must not replace what is being typed.
				if(!str.equals(getValue()))
					setValue(str);
				getTF().setCaretPosition(Math.min(nCaret, getValue().length()));
			}
		});
	}
}
