/*
 * CEWNormal variant whose constructors replace the parent's defaults with a 10-point font and a
 * 1-pixel light-gray top and left border. Values and tooltips are stored the same way as in the
 * parent.
 */
package ixraren.chs.swing;

import java.awt.Color;
import java.awt.Font;

import javax.swing.BorderFactory;

public class CEWSplit extends CEWNormal
{
  public CEWSplit()
  {
    font = new Font("Serif", Font.PLAIN, 10);
    border = BorderFactory.createMatteBorder(1, 1, 0, 0, Color.lightGray);
  }

  public CEWSplit(Object oValue)
  {
    font = new Font("Serif", Font.PLAIN, 10);
    border = BorderFactory.createMatteBorder(1, 1, 0, 0, Color.lightGray);
    o = oValue;
  }

  public CEWSplit(Object oValue, String strToolTip)
  {
    border = BorderFactory.createMatteBorder(1, 1, 0, 0, Color.lightGray);
    font = new Font("Serif", Font.PLAIN, 10);
    o = oValue;
    this.strToolTip = strToolTip;
  }

}
