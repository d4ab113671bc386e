/*
 * A menu item that paints its own row for a distributor or a manufacturer, with the name at the
 * left and the city and state at fixed positions. The background is tinted and darkens while the
 * item is armed. The inner UI delegate replaces standard menu item painting and reports one fixed
 * size, scaled by MainFontAdjust. An object of any other type gets only the left strip filled.
 */
package ixraren.chs.swing;

import ingen.oasis.core.MainFontAdjust;

import ixraren.chs.supervisor.CHSC_DISTRIBUTORS;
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

public class LabeledBusinessSelectorMenuItem
	extends JMenuItem
{
	/**
	 * The business object. Its type decides which city and state getters are painted.
	 */
	Object oME;
	String strName;
	public LabeledBusinessSelectorMenuItem(String strText, Object o)
	{
		super(strText);
		strName = strText;
		oME = o;
		setUI(new LabeledBusinessSelectorMenuItemUI());
	}

	public class LabeledBusinessSelectorMenuItemUI
		extends BasicMenuItemUI
	{
		/**
		 * Every offset and size passes through MainFontAdjust.getRatio(), so the layout scales
		 * with the font adjustment. STD_Y is the text baseline.
		 */
		final int STD_Y = MainFontAdjust.getRatio(10);
		final int PART_X = MainFontAdjust.getRatio(5);
		final int DIST_PRICE_X = MainFontAdjust.getRatio(265);
		final int LEVEL2_X = MainFontAdjust.getRatio(330);
		final int LEVEL3_X = MainFontAdjust.getRatio(395);
		final int MFG_X = MainFontAdjust.getRatio(5);
		final int MFG_NAME_X = MainFontAdjust.getRatio(100);
		Dimension d
			= new Dimension(MainFontAdjust.getRatio(400), MainFontAdjust.getRatio(15));
		Color cNormal = new Color(250, 250, 240);
		Color cSelected = new Color(230, 230, 220);
		Font font = new Font(null, Font.PLAIN, 10 + MainFontAdjust.getMainFontAdjust());

		/**
		 * Ignores the icons and the passed colours. Each drawText() call fills from its x position
		 * to the right edge before drawing, so a long name that reaches DIST_PRICE_X is covered by
		 * the city's background.
		 */
		protected void paintMenuItem(Graphics g,
			JComponent c, Icon checkIcon, Icon arrowIcon,
			Color background, Color foreground,
			int defaultTextIconGap)
		{
			g.setFont(font);
			if(isArmed())
				g.setColor(cSelected);
			else 	g.setColor(cNormal);
			g.fillRect(0, 0, PART_X, d.height);

			if(oME instanceof CHSC_DISTRIBUTORS)
			{
				CHSC_DISTRIBUTORS dist = (CHSC_DISTRIBUTORS)oME;
				drawText(g, PART_X, strName);
				drawText(g, DIST_PRICE_X, dist.getSoldCity());
				drawText(g, LEVEL2_X, dist.getSoldState());
			} else if(oME instanceof CHSC_MANUFACTURERS)
			{
				CHSC_MANUFACTURERS mfg = (CHSC_MANUFACTURERS)oME;
				drawText(g, PART_X, strName);
				drawText(g, DIST_PRICE_X, mfg.getMailCity());
				drawText(g, LEVEL2_X, mfg.getMailState());
			}
		}

		/**
		 * A null string is drawn as empty text.
		 */
		void drawText(Graphics g, int n, String str)
		{
			if(isArmed())
				g.setColor(cSelected);
			else 	g.setColor(cNormal);
			g.fillRect(n, 0, d.width - n, d.height);
			g.setColor(Color.black);
			g.drawString(str == null ? "" : str, n, STD_Y);
		}

		/**
		 * Right-aligns the amount so it ends at n. For example, an amount 40 pixels wide at n =
		 * 265 starts at 225. It uses the default locale's currency format.
		 */
		void drawDollar(Graphics g, int n, BigDecimal bd)
		{
			if(bd != null)
			{
				NumberFormat nf = NumberFormat.getCurrencyInstance();
				String str = nf.format(bd.doubleValue());
				int nLabel = n - g.getFontMetrics().stringWidth(str);
				if(isArmed())
					g.setColor(cSelected);
				else 	g.setColor(cNormal);
				g.fillRect(nLabel, 0, d.width - nLabel, d.height);
				g.setColor(Color.black);
				g.drawString(str, nLabel, STD_Y);
			}
		}

		/**
		 * The same Dimension object is returned for the minimum, preferred and maximum sizes.
		 */
		public Dimension getMaximumSize(JComponent c)
		{
			return d;
		}

		public Dimension getMinimumSize(JComponent c)
		{
			return d;
		}

		public Dimension getPreferredSize(JComponent c)
		{
			return d;
		}
	}
}
