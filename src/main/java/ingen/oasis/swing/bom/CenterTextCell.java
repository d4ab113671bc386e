/*
 * Shows a record field's raw text, centered; dataUpdate rereads dbo by strField.
 */
package ingen.oasis.swing.bom;

public class CenterTextCell extends TextCell
    {
    public CenterTextCell()
        {
        super.setHorizontalAlignment(CENTER);
        }
    public void dataUpdate()
        {
        setText(dbo.get(strField));
        }

    }
