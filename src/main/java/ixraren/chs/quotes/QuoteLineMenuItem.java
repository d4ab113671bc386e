/*
 * Custom-painted popup menu entry that shows either a quote line (part number plus three
 * right-aligned prices) or a manufacturer (display ID and name) in fixed pixel columns. The inner
 * UI class replaces the item's look: paintMenuItem picks the layout from the runtime type of the
 * wrapped object, and drawText and drawDollar each repaint the background from their column to the
 * right edge before drawing black text. The highlight colour comes from the outer item's armed
 * state.
 */
package ixraren.chs.quotes;

import ixraren.chs.supervisor.CHSC_MANUFACTURERS;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.math.BigDecimal;
import java.text.NumberFormat;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.plaf.basic.BasicMenuItemUI;

public class QuoteLineMenuItem extends JMenuItem {
	Object oME;

	/**
	 * oME must be non-null because toString is called on it; the label text is only used by the
	 * default UI, while the custom painter reads oME directly.
	 */
	public QuoteLineMenuItem(Object oME) {
		super(oME.toString());
		this.oME = oME;
		setUI(new QuoteLineMenuItemUI());
	}

	public class QuoteLineMenuItemUI extends BasicMenuItemUI {
		final static int STD_Y = 10;
		final static int PART_X = 5;
		/**
		 * These three are right edges of the price columns, not left edges; the part and
		 * manufacturer X values are left edges.
		 */
		final static int DIST_PRICE_X = 265;
		final static int LEVEL2_X = 330;
		final static int LEVEL3_X = 395;
		final static int MFG_X = 5;
		final static int MFG_NAME_X = 100;

		/**
		 * The same 400x15 size is returned as minimum, preferred and maximum, so every entry has
		 * one fixed height and the fill rectangles cover exactly one row.
		 */
		Dimension d = new Dimension(400, 15);
		Color cNormal = new Color(250, 250, 240);
		Color cSelected = new Color(230, 230, 220);
		Font f = new Font(null, Font.PLAIN, 10);

		protected void paintMenuItem(Graphics g, JComponent c, Icon checkIcon, Icon arrowIcon, Color background, Color foreground, int defaultTextIconGap) {
			g.setFont(f);
			if (isArmed())
				g.setColor(cSelected);
			else
				g.setColor(cNormal);
			// Only the left margin strip is cleared here; each column draw clears its own area.
			g.fillRect(0, 0, PART_X, d.height);
			if (oME instanceof CHSC_QUOTELINE) {
				CHSC_QUOTELINE line = (CHSC_QUOTELINE) oME;
				drawText(g, PART_X, line.getPartNumber());
				drawDollar(g, DIST_PRICE_X, line.getDistributorPrice());
				drawDollar(g, LEVEL2_X, line.getLevel2());
				drawDollar(g, LEVEL3_X, line.getLevel3());
			} else if (oME instanceof CHSC_MANUFACTURERS) {
				CHSC_MANUFACTURERS mfg = (CHSC_MANUFACTURERS) oME;
				drawText(g, MFG_X, mfg.getDisplayID());
				drawText(g, MFG_NAME_X, mfg.getManufacturerName());
			}
		}

		void drawText(Graphics g, int nX, String strText) {
			if (isArmed())
				g.setColor(cSelected);
			else
				g.setColor(cNormal);
			// Clears from nX to the right edge; since columns are drawn left to right, text
			// running past the next column is covered by that column's fill.
			g.fillRect(nX, 0, d.width - nX, d.height);
			g.setColor(Color.black);
			int nY = STD_Y;
			g.drawString(strText, nX, nY);
		}

		// nX is the right edge; the amount is drawn right-aligned to it
		void drawDollar(Graphics g, int nX, BigDecimal bdPrice) {
			if (bdPrice != null) {
				NumberFormat nf = NumberFormat.getCurrencyInstance();
				String strText = nf.format(bdPrice.doubleValue());
				// Shifts left by the formatted width: with nX 330 and a string 40 pixels wide,
				// drawing starts at 290. A null price draws nothing and leaves the background
				// untouched.
				nX -= g.getFontMetrics().stringWidth(strText);
				if (isArmed())
					g.setColor(cSelected);
				else
					g.setColor(cNormal);
				g.fillRect(nX, 0, d.width - nX, d.height);
				g.setColor(Color.black);
				int nY = STD_Y;
				g.drawString(strText, nX, nY);
			}
		}

		public Dimension getMaximumSize(JComponent c) {
			return d;
		}

		public Dimension getMinimumSize(JComponent c) {
			return d;
		}

		public Dimension getPreferredSize(JComponent c) {
			return d;
		}

	}
}
