/*
 * Describes one column of a RowLayout: its name, used by the cell factory; its width and minimum
 * width; its visibility; the font; and the layout it belongs to. The constructors store the width
 * as given, while setWidth and setMinWidth keep the width at or above the minimum, which is 1
 * unless set otherwise.
 */
package ingen.oasis.swing.bom;

import ingen.oasis.core.MainFontAdjust;

import java.awt.Font;

public class RowLayoutColumn
{
  RowLayout layout;
  String strName;
  int nWidth;
  int nMinWidth = 1;
  Font font = new java.awt.Font("Dialog", 0, 12 + MainFontAdjust.getMainFontAdjust());
  boolean bVisible;
  
  public RowLayoutColumn( RowLayout layout, String strName, int nWidth, boolean bVisible )
  {
    this.layout = layout;
    this.strName = strName;
    this.nWidth = nWidth;
    this.bVisible = bVisible;
  }

  public RowLayoutColumn( RowLayout layout, String strName, int nWidth, boolean bVisible, int nMinWidth )
  {
    this.layout = layout;
    this.strName = strName;
    this.nWidth = nWidth;
    this.bVisible = bVisible;
    this.nMinWidth = nMinWidth;
  }

  /**
   * Raising the minimum also raises a smaller current width; for example, width 40 with
   * setMinWidth(60) becomes 60.
   */
  public void setMinWidth( int n )
  {
    nMinWidth = n;
    if( nWidth < nMinWidth )
      nWidth = n;
  }

  public RowLayout getLayout()
  {
    return layout;
  }
  
  public void setVisble( boolean b )
  {
    bVisible = b;
  }
  
  public boolean getVisible()
  {
    return bVisible;
  }
  
  public String getName()
  {
    return strName;
  }
  
  public Font getFont()
  {
    return font;
  }

  public void setFont( Font font )
  {
    this.font = font;
  }

  public int getWidth()
  {
    return nWidth;
  }
  
  /**
   * Widths below the minimum are clamped up; with the default minimum of 1, setWidth(0) stores 1.
   */
  public void setWidth( int n )
  {
    if( n < nMinWidth )
      n = nMinWidth;
    nWidth = n;
  }
}
