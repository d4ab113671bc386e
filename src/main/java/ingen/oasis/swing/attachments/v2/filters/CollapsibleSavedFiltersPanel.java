/*
 * Lists saved filters under a "Save Filter" button that asks the parent FiltersPanel to save the
 * current selection. Each map entry becomes a SavedFilter built from its integer key and its
 * value; loadFilters and addFilter let those rows pass XML back to the parent and let new rows
 * appear without a rebuild.
 */
package ingen.oasis.swing.attachments.v2.filters;

import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;

import javax.swing.JButton;
import javax.swing.JPanel;

public class CollapsibleSavedFiltersPanel extends CollapsibleFilterPanel
{
	public CollapsibleSavedFiltersPanel(FiltersPanel pnlParent, String strLabel, HashMap<String, String> hmFilters, boolean bCollapsed)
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

		// The button row takes the first slot that the base class fills with the "all" entry.
		JPanel pnl = new JPanel();
		pnl.setLayout(new FlowLayout(FlowLayout.LEFT,0,0));
			JButton btnSave = new JButton("Save Filter");
			btnSave.addActionListener(new ActionListener() {

				public void actionPerformed(ActionEvent e) {
					pnlParent.saveFilter();
				}
			});
			pnl.add(btnSave);
		pnlItems.add(pnl);


		if (hmFilters != null)
		{
			for (String strKey : hmFilters.keySet())
			{
				// Every key must parse as an int, or NumberFormatException is thrown while
				// building the panel.
				SavedFilter filter = new SavedFilter(this, Integer.parseInt(strKey), hmFilters.get(strKey));

				pnlItems.add(filter);
			}
		}
	}

	public void loadFilters(String strXML)
	{
		pnlParent.loadFilters(strXML);
	}

	public void addFilter(SavedFilter filter)
	{
		pnlItems.add(filter);

		// Forces a new layout so the appended row shows up straight away.
		pnlItems.invalidate();
		pnlItems.validate();
	}
}
