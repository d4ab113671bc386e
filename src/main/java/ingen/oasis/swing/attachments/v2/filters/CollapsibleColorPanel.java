/*
 * Builds a filter list whose entries each show a coloured swatch next to the checkbox. Each map
 * value is read as "name:R,G,B"; for example "Red:255,0,0" gives the label "Red", the colour
 * (255,0,0) and the map key as the filter value.
 */
package ingen.oasis.swing.attachments.v2.filters;

import java.awt.Color;
import java.util.HashMap;

public class CollapsibleColorPanel extends CollapsibleFilterPanel
{
	public CollapsibleColorPanel(FiltersPanel pnlParent, String strLabel, HashMap<String, String> hmFilters, boolean bCollapsed)
	{
		super(pnlParent, strLabel, hmFilters, bCollapsed);
	}

	/**
	 * sets/updates the filters
	 * @param hmFilters
	 */
	public void setFilters(HashMap<String, String> hmFilters)
	{
		pnlItems.removeAll();

		// The "*all*" entry is always added first and checked, matching what the base class
		// expects of the first item.
		Filter filterAll = new Filter("**any**", "*all*", this);
		filterAll.setSelected(true);
		pnlItems.add(filterAll);

		if (hmFilters != null)
		{
			for (String strKey : hmFilters.keySet())
			{
				String strValue = hmFilters.get(strKey);

				String strName = "";
				Color color = null;

				String[] strArr = strValue.split(":");
				// A value without a colon leaves the name empty and the colour null.
				if (strArr != null && strArr.length > 1)
				{
					strName = strArr[0];
					String strColor = strArr[1];

					// Fewer than three comma parts throw an index exception, and non-numeric parts
					// throw NumberFormatException.
					String[] strColors = strColor.split(",");
					if (strColors != null)
					{
						String strR = strColors[0];
						String strG = strColors[1];
						String strB = strColors[2];

						int nR = Integer.valueOf(strR);
						int nG = Integer.valueOf(strG);
						int nB = Integer.valueOf(strB);

						color = new Color(nR, nG, nB);
					}

				}

				pnlItems.add(new ColorFilter(strName, strKey, color, this));
			}
		}
	}

}
