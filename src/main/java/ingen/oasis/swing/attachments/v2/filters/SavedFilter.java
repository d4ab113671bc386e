/*
 * Shows one saved filter as a blue, hand-cursor label inside a CollapsibleSavedFiltersPanel. A
 * right click opens a menu, and any other button passes the filter's XML to the parent's
 * loadFilters. The menu toggles this filter as the default, stored under a preference keyed by the
 * filters prefix, or deletes it. Deleting removes its ID from the shared comma-separated ID list
 * and removes the panel from the parent's items.
 */
package ingen.oasis.swing.attachments.v2.filters;

import ixraren.chs.CHSC_PREFERENCES;
import ixraren.swing.Question;
import ixraren.util.Preferences;
import ixraren.util.StringExtras;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Hashtable;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;

import norian.swing.images.Icon;

public class SavedFilter extends JPanel {

	private CollapsibleSavedFiltersPanel pnlParent;
	private String strXML;
	private int nID;
	private Hashtable<String, String> htValues;
	private JLabel lbl;

	public SavedFilter(CollapsibleSavedFiltersPanel pnlParent, int nID, String strXML) {
		this.pnlParent = pnlParent;
		this.strXML = strXML;
		this.nID = nID;
		setLayout(new FlowLayout(FlowLayout.LEFT,0,0));
		lbl = new JLabel("");
		lbl.setCursor(new Cursor(Cursor.HAND_CURSOR));
		lbl.setForeground(Color.blue);
		lbl.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				if (e.getButton() == MouseEvent.BUTTON3)
					showPopup(e);
				else
					SavedFilter.this.pnlParent.loadFilters(SavedFilter.this.strXML);
			}
		});
		add(lbl);
		setValues(strXML);
	}

	/**
	 * Parses the XML into htValues and shows its "Name" entry. A blank or missing name keeps the
	 * current text, which starts empty.
	 */
	public void setValues(String strXML) {
		htValues = new Hashtable<String, String>();
		ixraren.util.Hashtable.getXML(htValues, strXML);

		String strName = htValues.get("Name");
		if (!StringExtras.isBlankNULL(strName))
			lbl.setText(strName);

		this.invalidate();
		this.validate();
	}

	public void showPopup(MouseEvent e) {
		JPopupMenu menu = new JPopupMenu();

		JCheckBoxMenuItem miDefault = new JCheckBoxMenuItem("Default");
		// The key is built from the filters prefix, so prefix P gives
		// "attachments.v2.PDefaultFilter". -1 means no default is set, so the box is ticked only
		// when this ID is the default.
		int nDefault = Preferences.get("attachments.v2." + pnlParent.pnlParent.strFiltersPrefix + "DefaultFilter", -1);
		if (nDefault > -1 && nDefault == nID)
			miDefault.setSelected(true);

		miDefault.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// The preference is read again at click time: if this ID is already the default it
				// is cleared, otherwise it is set, but only for positive IDs.
				int nDefault = Preferences.get("attachments.v2." + pnlParent.pnlParent.strFiltersPrefix + "DefaultFilter", -1);
				if (nDefault > -1 && nDefault == nID) {
					Preferences.clear("attachments.v2." + pnlParent.pnlParent.strFiltersPrefix + "DefaultFilter");
				} else {
					if (nID > 0) {
						Preferences.set("attachments.v2." + pnlParent.pnlParent.strFiltersPrefix + "DefaultFilter", nID);
					}
				}
			}
		});

		JMenuItem miDelete = new JMenuItem("Delete Filter", Icon.getIcon(24, "o5:delete"));
		miDelete.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// Only YES deletes; NO and CANCEL leave everything unchanged.
				int nAnswer = Question.question(pnlParent, "Delete Filter", "Delete the saved filter?\n\n" + lbl.getText() , Question.YES | Question.NO | Question.CANCEL);

				if (nAnswer == Question.YES) {
					String strNewIDs = "";
					String strIDs = CHSC_PREFERENCES.getPreference("attachments.v2.FilterIDs", null);
					if (!StringExtras.isBlankNULL(strIDs)) {
						// Rebuilds the list without this ID, so "3,7,9" with ID 7 becomes "3,9".
						// Integer.parseInt throws on any non-numeric entry.
						String[] strArr = strIDs.split(",");
						for (String id : strArr) {
							if (Integer.parseInt(id) != nID) {
								if (!StringExtras.isBlankNULL(strNewIDs))
									strNewIDs += ",";
								strNewIDs += id;
							}
						}
					}

					CHSC_PREFERENCES.setPreference("attachments.v2.FilterIDs", strNewIDs);
					// After the panel is removed from the items, the outer filters panel is
					// invalidated and validated so the list lays out again without it.
					pnlParent.pnlItems.remove(SavedFilter.this);
					pnlParent.pnlParent.invalidate();
					pnlParent.pnlParent.validate();

				}
			}
		});

		menu.add(miDefault);
		menu.add(miDelete);
		menu.show(lbl, e.getX(), e.getY());
	}

}
