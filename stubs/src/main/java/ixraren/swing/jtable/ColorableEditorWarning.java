/*
 * Replacement written from this project's callers.
 */
package ixraren.swing.jtable;

import java.awt.Color;
import java.awt.Font;

import javax.swing.border.Border;

/**
 * Cell value that marks a cell with a warning: a background colour (yellow unless set), an
 * optional foreground colour and a tooltip. The same background is used whether the cell is
 * editable or not.
 */
public class ColorableEditorWarning implements ColorableEditorMarker
{
  Object o = null;
  String strToolTip = null;
  Color colorBG = Color.yellow;
  Color colorFG = null;

  public ColorableEditorWarning()
  {
  }

  public ColorableEditorWarning(Object oValue)
  {
    o = oValue;
  }

  public ColorableEditorWarning(Object oValue, String strToolTip)
  {
    o = oValue;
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

  public String getToolTipText()
  {
    return strToolTip;
  }

  public void setToolTipText(String strToolTip)
  {
    this.strToolTip = strToolTip;
  }

  public Color getRendererFG()
  {
    return colorFG;
  }

  public void setRendererFG(Color c)
  {
    colorFG = c;
  }

  public Color getRendererBG(boolean bEditable)
  {
    return colorBG;
  }

  public void setRendererBG(Color c)
  {
    colorBG = c;
  }

  public Font getRendererFont()
  {
    return null;
  }

  public Border getBorder()
  {
    return null;
  }

  public String toString()
  {
    if (o == null)
      return "";
    return o.toString();
  }
}
