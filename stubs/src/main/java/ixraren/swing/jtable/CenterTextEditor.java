/*
 * Replacement written from this project's callers.
 */
package ixraren.swing.jtable;

import javax.swing.SwingConstants;

/**
 * Text cell centred.
 */
public class CenterTextEditor extends TextEditor
{
  protected int getAlignment()
  {
    return SwingConstants.CENTER;
  }
}
