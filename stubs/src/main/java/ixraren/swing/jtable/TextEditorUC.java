/*
 * Replacement written from this project's callers.
 */
package ixraren.swing.jtable;

/**
 * Text cell whose input is upper-cased.
 */
public class TextEditorUC extends TextEditor
{
  public TextEditorUC()
  {
    doc.setUCase(true);
  }

  protected Object parse(String strText, Object oOriginal)
  {
    return (strText == null) ? null : strText.toUpperCase();
  }
}
