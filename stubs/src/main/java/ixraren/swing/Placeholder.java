// Replacement written from this project's callers: the hint text an empty entry field shows in
// grey (the login dialog's "User Name" and "Password"), shared by Field and PasswordField.
package ixraren.swing;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.RenderingHints;

import javax.swing.UIManager;
import javax.swing.text.JTextComponent;

class Placeholder
{
	/** Draws str where the text would stand, while the field is empty. */
	static void paint(JTextComponent tc, Graphics g, String str)
	{
		if (str == null || str.length() == 0 || tc.getDocument().getLength() > 0)
			return;
		Graphics2D g2 = (Graphics2D) g.create();
		g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
		g2.setColor(UIManager.getColor("TextField.inactiveForeground") != null
				? UIManager.getColor("TextField.inactiveForeground") : java.awt.Color.GRAY);
		g2.setFont(tc.getFont());
		Insets insets = tc.getInsets();
		int nHeight = tc.getHeight() - insets.top - insets.bottom;
		int nY = insets.top + (nHeight - g2.getFontMetrics().getHeight()) / 2 + g2.getFontMetrics().getAscent();
		g2.drawString(str, insets.left, nY);
		g2.dispose();
	}
}
