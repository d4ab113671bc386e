/*
 * A right-aligned six-column text field that shows its value formatted by Styles.CFormat, in red
 * when negative and black otherwise.
 */
package ingen.oasis.swing.dc;

import ixraren.math.BDMath;
import ixraren.print.Styles;

import java.awt.Color;
import java.math.BigDecimal;

public class LabeledCurrencyField extends LabeledTextField
  {
  public LabeledCurrencyField()
    {
    super(false);
    setRightAlignment();
    setColumns(6);
    }

  public void setValueI(String str)
    {
    BigDecimal bd = BDMath.convert(str);
    // A value BDMath.convert cannot turn into a number counts as non-negative and shows black.
    if (bd == null || bd.doubleValue() >= 0)
      setForeground(Color.black);
    else
      setForeground(Color.red);
    super.setValueI(Styles.getInstance().CFormat(bd));
    }

  }
