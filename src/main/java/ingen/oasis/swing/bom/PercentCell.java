/*
 * Right-aligned cell that shows a record field as a percentage: BDMath.convert turns the text into
 * a BigDecimal, which P2Format then formats.
 */
package ingen.oasis.swing.bom;

import ixraren.math.BDMath;
import ixraren.print.Styles;

import java.math.BigDecimal;

public class PercentCell extends TextCell
    {
    public PercentCell()
        {
        setHorizontalAlignment(RIGHT);
        }
    public void dataUpdate()
        {
        BigDecimal bd = BDMath.convert(dbo.get(strField));
        setText(Styles.getInstance().P2Format(bd));
        }
    }
