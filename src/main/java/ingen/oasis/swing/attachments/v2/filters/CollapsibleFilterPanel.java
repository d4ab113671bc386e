/*
 * Shows a clickable title bar above a vertical list of checkbox filters, the first of which is an
 * "*all*" entry. Clicking the title toggles the visibility of the list, and clicking a checkbox
 * routes through mouseClicked to filter, which keeps the "all" entry and the specific entries
 * mutually exclusive before asking the parent FiltersPanel to refilter. getFilters reports the
 * checked values, or null when "all" is checked.
 */
package ingen.oasis.swing.attachments.v2.filters;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JToolBar;

import norian.swing.images.Icon;

/**
 * Creates a panel with a title bar which can collapse/expand to contain filter items
 *
 */
public class CollapsibleFilterPanel extends JPanel implements MouseListener
{
	/**
	 * Notified after every selection change; must be set before a checkbox is clicked.
	 */
	FiltersPanel pnlParent;
	private boolean bCollapsed;
	private JLabel lblTitle;
	/**
	 * Holds the Filter rows; subclasses fill it in their own setFilters.
	 */
	JPanel pnlItems;
	private JToolBar tbTop;


	/** Creates new form CollapsibleFilterPanel */
	public CollapsibleFilterPanel()
	{
		initComponents();
	}
	public CollapsibleFilterPanel(FiltersPanel pnlParent, String strLabel, HashMap<String, String> hmFilters, boolean bCollapsed)
	{
		initComponents();

		this.pnlParent = pnlParent;

		setTitle(strLabel);
		// setFilters is overridable, so a subclass's version runs here; the parent is already
		// assigned at this point, and setCollapsed follows so the visibility applies to the new
		// rows.
		setFilters(hmFilters);
		setCollapsed(bCollapsed);
	}

	private void initComponents() {//GEN-BEGIN:initComponents
		tbTop = new JToolBar();
		lblTitle = new JLabel();
		pnlItems = new JPanel();

		setMinimumSize(new Dimension(150, 15));
		setRequestFocusEnabled(false);
		setLayout(new BorderLayout());

		tbTop.setMinimumSize(new Dimension(136, 16));
		tbTop.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent evt) {
				tbTopMouseClicked(evt);
			}
		}
		);
		lblTitle.setIcon(Icon.getIcon(24, "o5:folder"));
		lblTitle.setText("Label");
		lblTitle.setMaximumSize(null);
		lblTitle.setMinimumSize(null);
		lblTitle.setPreferredSize(null);
		tbTop.add(lblTitle);

		add(tbTop, BorderLayout.NORTH);

		pnlItems.setLayout(new BoxLayout(pnlItems, BoxLayout.PAGE_AXIS));
		add(pnlItems, BorderLayout.CENTER);
	}//GEN-END:initComponents

	private void tbTopMouseClicked(MouseEvent evt) {//GEN-FIRST:event_tbTopMouseClicked
		setCollapsed(!bCollapsed);
	}//GEN-LAST:event_tbTopMouseClicked

	public void setTitle(String strLabel)
	{
		lblTitle.setText(strLabel);
	}

	/**
	 * Checks the first entry whose value equals the given one and, only if such an entry was
	 * found, unchecks the "all" entry seen before it in the list.
	 */
	public void setSelected(String strValue)
	{
		if (strValue != null)
		{
			boolean bFound = false;
			Filter filterShowAll = null;

			for (Component cmp : pnlItems.getComponents())
			{

				if (cmp instanceof Filter)
				{
					Filter filter = (Filter)cmp;

					if (filter.getValue().equals(strValue))
					{
						filter.setSelected(true);
						bFound = true;
						break;
					}
					else if (filter.getValue().contains("*all*"))
					{
						filterShowAll = filter;
					}
				}
			}
			// The "all" entry is only remembered if it comes before the match, which holds when it
			// is added first as setFilters does.
			if (bFound && filterShowAll != null)
			{
				filterShowAll.setSelected(false);
			}
		}
	}

	/**
	 * sets/updates the filters
	 * @param hmFilters
	 */
	public void setFilters(HashMap<String, String> hmFilters)
	{
		pnlItems.removeAll();

		Filter filterAll = new Filter("**any**", "*all*", this);
		filterAll.setSelected(true);
		pnlItems.add(filterAll);

		if (hmFilters != null)
		{
			for (String strKey : hmFilters.keySet())
			{
				// The map value becomes the checkbox label and the key becomes the filter value.
				Filter filter = new Filter(hmFilters.get(strKey), strKey, this);

				pnlItems.add(filter);
			}
		}
	}

	/**
	 * Returns null to mean no restriction when the "all" entry is checked, otherwise the values of
	 * the checked entries, which may be an empty list.
	 */
	public ArrayList<String> getFilters()
	{
		ArrayList<String> alFilters = new ArrayList<String>();

		for (Component cmp : pnlItems.getComponents())
		{
			if (cmp instanceof Filter)
			{
				Filter filter = (Filter)cmp;
				if (filter.getValue().contains("*all*") && filter.isSelected())
				{
					alFilters = null;
					break;
				}
				else if (filter.isSelected())
				{
					alFilters.add(filter.getValue());
				}
			}
		}

		return alFilters;
	}

	/**
	 * Resets to the default state: only entries whose value contains "*all*" end up checked.
	 */
	public void clearFilters()
	{
		for (Component cmp : pnlItems.getComponents())
		{
			if (cmp instanceof Filter)
			{
				Filter filter = (Filter)cmp;
				if (filter.getValue().contains("*all*"))
				{
					filter.setSelected(true);
				}
				else
				{
					filter.setSelected(false);
				}
			}
		}
	}

	/**
	 * Collapse or expand the filter list
	 * @param bCollapsed
	 */
	public void setCollapsed(boolean bCollapsed)
	{
		// A true argument sets the open.gif icon and makes every row visible; false hides the rows
		// and shows closed.gif.
		this.bCollapsed = bCollapsed;

		String strImage = "closed.gif";
		if (bCollapsed)
		{
			strImage = "open.gif";
		}

		this.lblTitle.setIcon(ixraren.chs.Icon.get(strImage));

		for (Component cmp : pnlItems.getComponents())
		{
			cmp.setVisible(bCollapsed);
		}
	}

	public boolean isCollapsed()
	{
		return bCollapsed;
	}

	/**
	 * Reacts to a click: if the "**any**" box was clicked, every other entry is unchecked;
	 * otherwise the "all" entry is unchecked and the scan stops at the first checked specific
	 * entry. For example, unchecking the last checked specific entry leaves nothing checked, so
	 * the first row is checked again.
	 */
	public void filter(Object source)
	{
		boolean bShowAll = false;
		boolean bNoneSelected = true;

		JCheckBox chk = null;

		if (source instanceof JCheckBox)
		{
			chk = (JCheckBox)source;
			if (chk != null && chk.getText().equals("**any**"))
			{
				bShowAll = true;
			}
		}
		
		for (Component cmp : pnlItems.getComponents())
		{
			if (cmp instanceof Filter)
			{
				Filter filter = (Filter)cmp;
				if (filter.getValue().contains("*all*"))
				{
					filter.setSelected(bShowAll);
					if (bShowAll)
					{
						bNoneSelected = false;
					}
				}
				else
				{
					if (bShowAll)
					{
						filter.setSelected(false);
					}
					else if (filter.isSelected())
					{
						bNoneSelected = false;
						break;
					}
				}
			}

		}

		/* If nothing is selected pick the first entry (all) */
		if (bNoneSelected)
		{
			// Relies on the first row being a Filter, namely the "all" entry that setFilters adds
			// first.
			Filter filter = (Filter)pnlItems.getComponent(0);
			filter.setSelected(true);
		}


		pnlParent.filter();
	}

	/** MouseListener */
	public void mouseClicked(MouseEvent e) {
		// Each Filter's checkbox registers this panel as its listener, so the source here is that
		// JCheckBox.
		this.filter(e.getSource());
	}

	public void mouseEntered(MouseEvent e) {
	}

	public void mouseExited(MouseEvent e) {
	}

	public void mousePressed(MouseEvent e) {
	}

	public void mouseReleased(MouseEvent e) {
	}

}
