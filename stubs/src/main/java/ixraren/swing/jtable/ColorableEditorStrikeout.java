/*
 * Replacement written from this project's callers.
 */
package ixraren.swing.jtable;

import java.awt.Color;
import java.awt.Font;
import java.awt.font.TextAttribute;
import java.util.HashMap;
import java.util.Map;

/**
 * Cell value drawn with a line through it (e.g. returned items). Keeps the table's colours.
 */
public class ColorableEditorStrikeout extends ColorableEditorWarning
{
  public ColorableEditorStrikeout()
  {
    colorBG = null;
  }

  public ColorableEditorStrikeout(Object oValue)
  {
    this();
    o = oValue;
  }

  public Color getRendererBG(boolean bEditable)
  {
    return colorBG;
  }

  public Font getRendererFont()
  {
    Map attributes = new HashMap();
    attributes.put(TextAttribute.STRIKETHROUGH, TextAttribute.STRIKETHROUGH_ON);
    return TableCellRendererCF.getFont().deriveFont(attributes);
  }
}
