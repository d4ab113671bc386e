/*
 * Replacement written from this project's callers.
 */
package ixraren.swing.jmenu;

import java.awt.Component;
import java.awt.KeyboardFocusManager;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.JMenuItem;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.text.JTextComponent;

import ixraren.swing.jtable.TableCopyPaste;

/**
 * Edit menu item "Paste" (paste, Ctrl+V) for a window: acts on the text field or table that has
 * the keyboard focus.
 */
public class Paste extends JMenuItem implements ActionListener
{
  Component cmpOwner;

  public Paste(Component cmpOwner)
  {
    super("Paste");
    this.cmpOwner = cmpOwner;
    setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_V, Toolkit.getDefaultToolkit().getMenuShortcutKeyMaskEx()));
    addActionListener(this);
  }

  public void actionPerformed(ActionEvent e)
  {
    Component cmp = KeyboardFocusManager.getCurrentKeyboardFocusManager().getPermanentFocusOwner();
    if (cmp instanceof JTextComponent)
    {
      ((JTextComponent) cmp).paste();
    }
    else if (cmp instanceof JTable)
    {
      JTable table = (JTable) cmp;
      TableCopyPaste.paste(table);
    }
  }
}
