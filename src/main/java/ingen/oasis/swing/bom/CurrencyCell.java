/*
 * Right-aligned cell that shows a record field as currency: BDMath.convert turns the text into a
 * BigDecimal, which CFormat then formats.
 */
package ingen.oasis.swing.bom;

import ixraren.math.BDMath;
import ixraren.print.Styles;

import java.math.BigDecimal;

public class CurrencyCell extends TextCell
    {
    public CurrencyCell()
        {
        setHorizontalAlignment(RIGHT);
        }
    public void dataUpdate()
        {
        BigDecimal bd = BDMath.convert(dbo.get(strField));
        setText(Styles.getInstance().CFormat(bd));
        }
    }
