/*
 * A filter row that adds a 12 by 12 black-bordered swatch after the checkbox, filled with the
 * given colour.
 */
package ingen.oasis.swing.attachments.v2.filters;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.MouseListener;

import javax.swing.JLabel;
import javax.swing.border.LineBorder;

public class ColorFilter extends Filter
{
	public ColorFilter(String strName, String strValue, Color color, MouseListener listener)
	{
		super(strName, strValue, listener);

		JLabel lbl = new JLabel();
			lbl.setPreferredSize(new Dimension(12,12));
			lbl.setBorder(new LineBorder(Color.black, 1));
			lbl.setBackground(color);
			// Without opacity the label does not paint its background, so the colour would not
			// show.
			lbl.setOpaque(true);

		this.add(lbl);
	}
}
