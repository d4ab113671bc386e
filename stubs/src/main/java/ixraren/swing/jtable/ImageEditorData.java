/*
 * Replacement written from this project's callers.
 */
package ixraren.swing.jtable;

import javax.swing.ImageIcon;

/**
 * Value of an ImageEditor cell: an image and the text that stands for it (tooltip, copying,
 * sorting).
 */
public class ImageEditorData
{
  ImageIcon icon = null;
  String strAltText = null;

  public ImageEditorData()
  {
  }

  public ImageEditorData(ImageIcon icon, String strAltText)
  {
    this.icon = icon;
    this.strAltText = strAltText;
  }

  public ImageIcon getValue()
  {
    return icon;
  }

  public void setValue(ImageIcon icon)
  {
    this.icon = icon;
  }

  public String getAltText()
  {
    return strAltText;
  }

  public void setAltText(String str)
  {
    strAltText = str;
  }

  public String toString()
  {
    return (strAltText == null) ? "" : strAltText;
  }
}
