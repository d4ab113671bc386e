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
 * Edit menu item "Copy" (copy, Ctrl+C) for a window: acts on the text field or table that has
 * the keyboard focus.
 */
public class Copy extends JMenuItem implements ActionListener
{
  Component cmpOwner;

  public Copy(Component cmpOwner)
  {
    super("Copy");
    this.cmpOwner = cmpOwner;
    setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_C, Toolkit.getDefaultToolkit().getMenuShortcutKeyMaskEx()));
    addActionListener(this);
  }

  public void actionPerformed(ActionEvent e)
  {
    Component cmp = KeyboardFocusManager.getCurrentKeyboardFocusManager().getPermanentFocusOwner();
    if (cmp instanceof JTextComponent)
    {
      ((JTextComponent) cmp).copy();
    }
    else if (cmp instanceof JTable)
    {
      JTable table = (JTable) cmp;
      TableCopyPaste.copy(table);
    }
  }
}
