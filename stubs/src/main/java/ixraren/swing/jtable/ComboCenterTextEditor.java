/*
 * Replacement written from this project's callers.
 */
package ixraren.swing.jtable;

import javax.swing.SwingConstants;

/**
 * ComboTextEditor with its text centred.
 */
public class ComboCenterTextEditor extends ComboTextEditor
{
  public ComboCenterTextEditor()
  {
    super();
  }

  public ComboCenterTextEditor(ComboEditorListener l)
  {
    super(l);
  }

  protected int getAlignment()
  {
    return SwingConstants.CENTER;
  }
}
