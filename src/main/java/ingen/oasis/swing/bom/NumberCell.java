/*
 * Right-aligned cell that shows a record field as a number: BDMath.convert turns the text into a
 * BigDecimal, which NFormat then formats.
 */
package ingen.oasis.swing.bom;

import ixraren.math.BDMath;
import ixraren.print.Styles;

import java.math.BigDecimal;

public class NumberCell extends TextCell
    {
    public NumberCell()
        {
        setHorizontalAlignment(RIGHT);
        }
    public void dataUpdate()
        {
        BigDecimal bd = BDMath.convert(dbo.get(strField));
        setText(Styles.getInstance().NFormat(bd));
        }
    }
