/*
 * Cell value wrapper for an editable table: it carries a value, an optional tooltip and a
 * background color, plus a border and font that a renderer reads through ColorableEditorMarker.
 * toString gives the value's text, or "" when the value is null.
 */
package ixraren.chs.swing;

import ixraren.swing.jtable.ColorableEditorMarker;

import java.awt.Color;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.border.Border;

public class CEWNormal implements ColorableEditorMarker
{
  Object o = null;
  String strToolTip = null;
  Color color = null;
  /**
   * Matte border arguments are top, left, bottom, right: a 2-pixel top and 1-pixel left line in
   * dark gray, with none on the other sides.
   */
  Border border = BorderFactory.createMatteBorder(2, 1, 0, 0, Color.darkGray);

  public Border getBorder()
  {
    return border;
  }

  public void setRendererBG(Color c)
  {
    this.color = c;
  }

  public String getToolTipText()
  {
    return strToolTip;
  }

  public String toString()
  {
    if (getValue() == null)
      return "";
    return getValue().toString();
  }

  public CEWNormal()
  {
  }

  public CEWNormal(Object oValue)
  {
    o = oValue;
  }

  public CEWNormal(Object oValue, String strToolTip)
  {
    o = oValue;
    this.strToolTip = strToolTip;
  }

  public void setToolTipText(String strToolTip)
  {
    this.strToolTip = strToolTip;
  }

  public Object getValue()
  {
    return o;
  }

  public void setValue(Object o)
  {
    this.o = o;
  }

  public Color getRendererFG()
  {
    return Color.black;
  }

  /**
   * The color set through setRendererBG is returned only for editable cells; otherwise null is
   * returned.
   */
  public Color getRendererBG(boolean bEditable)
  {
    if (bEditable)
      return color;
    return null;
  }
  /**
   * Package-visible so subclasses can swap in their own font from their constructors.
   */
  Font font = new Font("Serif", Font.PLAIN, 12);

  public Font getRendererFont()
  {
    return font;
  }
}
