/*
 * Scales Swing fonts and component sizes by a user-preference point offset. init must run first:
 * it reads the offset into shared static state, enlarges the UIManager default fonts and sets a
 * global UI scale. The other helpers read that same offset to scale integers, dimensions, fonts
 * and explicitly set sizes.
 */
package ingen.oasis.core;

// Scaling is relative to a base font size of 12
public class MainFontAdjust
{

	/**
	 * Stays 0, so every helper leaves values unchanged, until init reads the preference.
	 */
	static int nMainFontAdjust = 0;

	public static void init()
	{
		nMainFontAdjust = ixraren.util.Preferences.get("MainFontAdjust", 0);
		// Only a positive offset rewrites UIManager fonts and the global scale; a negative stored
		// value skips this, yet the helpers below still shrink sizes and fonts.
		if (nMainFontAdjust > 0)
		{
			java.util.Enumeration keys = javax.swing.UIManager.getDefaults().keys();
			while (keys.hasMoreElements())
			{
				Object key = keys.nextElement();
				Object value = javax.swing.UIManager.get(key);
				if ((value != null) && (value instanceof javax.swing.plaf.FontUIResource))
				{
					javax.swing.plaf.FontUIResource fOld = (javax.swing.plaf.FontUIResource)value;
					// Name and style are kept and the size grows by the offset, e.g. 11 pt with
					// offset 2 becomes 13 pt.
					javax.swing.plaf.FontUIResource fNew = new javax.swing.plaf.FontUIResource(fOld.getFontName(), fOld.getStyle(), fOld.getSize() + nMainFontAdjust);
					javax.swing.UIManager.put(key, fNew);
				}
			}

			// Offset 3 gives a scale of 15/12 = 1.25.
			norian.iui.UIScaling.getInstance().setScale((12.0 + nMainFontAdjust) / 12);			
		}
	}


	public static int getMainFontAdjust()
	{
		return nMainFontAdjust;
	}


	public static float getMainFontAdjustRatioFloat()
	{
		return (float)((12.0 + nMainFontAdjust) / 12);
	}

	public static int getRatio(int n)
	{                                                                   
		// Multiplies before dividing so integer truncation happens once: offset 2 and n 100 give
		// 1400/12 = 116.
		return ((12 + nMainFontAdjust) * n) / 12;
	}


	public static void setSize(java.awt.Component cmp, int nWidth, int nHeight)
	{
		cmp.setSize(getRatio(nWidth), getRatio(nHeight));
	}

	public static java.awt.Dimension getDimension(int nWidth, int nHeight)
	{
		return new java.awt.Dimension(getRatio(nWidth), getRatio(nHeight));
	}



	public static void adjustFontAndSize(java.awt.Component cmp)
	{

		// At offset 0 the ratio is exactly 1, so both steps are skipped.
		if (nMainFontAdjust != 0)
		{
			adjustFont(cmp);
			adjustSize(cmp);
		}


	}



	public static void adjustFont(java.awt.Component cmp)
	{

		if (nMainFontAdjust != 0)
		{
			float dR = (float)((12.0 + nMainFontAdjust) / 12);
	
			java.awt.Font f = cmp.getFont();
			// The size is multiplied by the ratio rather than increased by the offset, so a 10 pt
			// font with offset 2 becomes about 11.67 pt.
			f = f.deriveFont(f.getSize() * dR);
			cmp.setFont(f);
		}

	}


	public static void adjustSize(java.awt.Component cmp)
	{

		if (nMainFontAdjust != 0)
		{
			float dR = (float)((12.0 + nMainFontAdjust) / 12);
	
			java.awt.Dimension d = cmp.getPreferredSize();
			// Only an explicitly set preferred size is scaled; a computed one is left for the
			// layout to derive. Unlike adjustSizes, this handles neither minimum or maximum sizes
			// nor children.
			if ((d != null) && (cmp.isPreferredSizeSet()))
			{
				d = new java.awt.Dimension((int)(d.getWidth() * dR), (int)(d.getHeight() * dR));
				cmp.setPreferredSize(d);
			}
		}

	}



	// Scales explicitly set preferred, minimum and maximum sizes of the component and all its children
	public static void adjustSizes(java.awt.Component cmp)
	{
		int nMainFontAdjust = getMainFontAdjust();
		if (nMainFontAdjust != 0)
		{
			float dR = (float)((12 + nMainFontAdjust) / 12.0);

			java.awt.Dimension d = cmp.getPreferredSize();
			if ((d != null) && (cmp.isPreferredSizeSet()))
			{
				d = new java.awt.Dimension((int)(d.getWidth() * dR), (int)(d.getHeight() * dR));
				cmp.setPreferredSize(d);
			}


			d = cmp.getMinimumSize();
			if ((d != null) && (cmp.isMinimumSizeSet()))
			{
				d = new java.awt.Dimension((int)(d.getWidth() * dR), (int)(d.getHeight() * dR));
				cmp.setMinimumSize(d);
			}
			d = cmp.getMaximumSize();
			if ((d != null) && (cmp.isMaximumSizeSet()))
			{
				d = new java.awt.Dimension((int)(d.getWidth() * dR), (int)(d.getHeight() * dR));
				cmp.setMaximumSize(d);
			}

		}

		// Recursion runs for every child whatever the offset, so offset 0 still walks the whole
		// tree without changing it.
		if (cmp instanceof java.awt.Container)
		{
			java.awt.Container ctr = (java.awt.Container)cmp;
			for (java.awt.Component c : ctr.getComponents())
			{
				adjustSizes(c);
			}
		}

	}



}
