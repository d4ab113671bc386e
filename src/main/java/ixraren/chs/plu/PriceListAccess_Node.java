/*
 * One row of the price-list assignment panel: labels naming a workgroup, or all of them, and an
 * application (quotes, orders or both), plus a combo of the manufacturer's parts lists. setValues
 * fixes the row's scope, fills the combo and preselects the first list that a stored assignment
 * matches. save later writes workgroup assignment rows for that scope. A null territory or null
 * application widens the scope to every workgroup or to both applications.
 */
package ixraren.chs.plu;

import ixraren.chs.UserContext;
import ixraren.chs.supervisor.CHSC_MANUFACTURER_PARTS_LIST;
import ixraren.chs.supervisor.CHSC_MANUFACTURER_PARTS_LIST_WORKGROUP;
import ixraren.chs.supervisor.CHSC_TERRITORY;
import ixraren.swing.JComboBoxArrayModel;

import java.awt.FlowLayout;
import java.awt.Font;
import java.sql.SQLException;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class PriceListAccess_Node extends JPanel {

	/**
	 * Application values a row can take, also shown as its label; null means both.
	 */
	public static final String QUOTES = "Quotes";
	public static final String ORDERS = "Orders";
	
	CHSC_TERRITORY trty;
	String strApplication;

	/**
	 * Saves the list selected in this node for its workgroup, or for
	 * every given workgroup when the node has none.
	 */
	public void save(UserContext context, CHSC_TERRITORY trtys[]) throws SQLException {
		
		// Any selected entry that is not a parts list leaves list null, and then nothing is
		// written.
		CHSC_MANUFACTURER_PARTS_LIST list = null;
		if (cmb.getSelectedItem() instanceof CHSC_MANUFACTURER_PARTS_LIST) {
			list = (CHSC_MANUFACTURER_PARTS_LIST)cmb.getSelectedItem();
		}
		
		if (list != null) {
			if (trty != null) {
				save(context, trty, list);
			} else {
				for (CHSC_TERRITORY trty : trtys) {
					save(context, trty, list);
				}
			}
		}
		
	}

	/**
	 * Writes one assignment row per application in scope, tagged "Q" or "O", each saved through
	 * its own call to context.getAnyConnection(). Example: ORDERS writes only the "O" row; null
	 * writes both, so an all-workgroups row over 4 territories writes 8 rows.
	 */
	public void save(UserContext context, CHSC_TERRITORY trty, CHSC_MANUFACTURER_PARTS_LIST list) throws SQLException {
	
		if (strApplication == null || strApplication.equals(QUOTES)) {
			
			CHSC_MANUFACTURER_PARTS_LIST_WORKGROUP wg =
				new CHSC_MANUFACTURER_PARTS_LIST_WORKGROUP(context);
			
			wg.setDBID(list.getDBID());
			wg.setPartsListIDN(list.getPartsListIDN());
			wg.setWorkgroupID(trty.getTerritoryID());
			wg.setApplication("Q");

			wg.save(context.getAnyConnection());
			
		}
		
		if (strApplication == null || strApplication.equals(ORDERS)) {

			CHSC_MANUFACTURER_PARTS_LIST_WORKGROUP wg =
				new CHSC_MANUFACTURER_PARTS_LIST_WORKGROUP(context);
			
			wg.setDBID(list.getDBID());
			wg.setPartsListIDN(list.getPartsListIDN());
			wg.setWorkgroupID(trty.getTerritoryID());
			wg.setApplication("O");

			wg.save(context.getAnyConnection());
			
		}	
	
	}

	/**
	 * Sets the row's scope and labels, replaces the placeholder combo model with the given lists,
	 * then preselects from wgs. If no list matches, the combo keeps the new model's default
	 * selection.
	 */
	public void setValues(CHSC_TERRITORY trty, String strApplication,
			CHSC_MANUFACTURER_PARTS_LIST aLists[], CHSC_MANUFACTURER_PARTS_LIST_WORKGROUP wgs[]) {
		
		this.trty = trty;
		this.strApplication = strApplication;
		
		if (trty == null) {
			lblWorkgroup.setText("All Workgroups  ");
		} else {
			lblWorkgroup.setText(trty.getTerritoryID() + " - " + trty.getDescription() + "  ");
		}

		if (strApplication == null) {
			lblApplication.setText("Quotes and Orders");
		} else {
			lblApplication.setText(strApplication);
		}
		
		cmb.setModel(new JComboBoxArrayModel("", aLists));
		
		selectList(aLists, wgs);
	}

	/**
	 * Selects the first list, in aLists order, that has a matching assignment.
	 */
	void selectList(CHSC_MANUFACTURER_PARTS_LIST aLists[], CHSC_MANUFACTURER_PARTS_LIST_WORKGROUP wgs[]) {
		for (CHSC_MANUFACTURER_PARTS_LIST list : aLists) {
			if (isMatch(list, wgs)) {
				cmb.setSelectedItem(list);
				break;
			}
		}
	}

	/**
	 * True when some assignment has the list's DBID and PartsListIDN, an application this row
	 * covers and a workgroup this row covers; a null application or territory accepts any.
	 * Example: a Quotes row for T1 matches an assignment for T1 with isQuotes true, but not one
	 * for T2.
	 */
	public boolean isMatch(CHSC_MANUFACTURER_PARTS_LIST list, CHSC_MANUFACTURER_PARTS_LIST_WORKGROUP wgs[]) {
		boolean bMatch = false;		
		for (CHSC_MANUFACTURER_PARTS_LIST_WORKGROUP wg : wgs) {
			if (wg.getDBID().equals(list.getDBID()) && 
					wg.getPartsListIDN() == list.getPartsListIDN()) {
				if (strApplication == null || 
						(strApplication.equals(QUOTES) && wg.isQuotes()) ||
						(strApplication.equals(ORDERS) && wg.isOrders())) {
					if (trty == null || trty.getTerritoryID().equals(wg.getWorkgroupID())) {
						bMatch = true;
						break;
					}
				}
			}
		}
		return bMatch;
	}

	public PriceListAccess_Node() {
		initComponents();
	}
	private JComboBox cmb;
	private JLabel lblApplication;
	private JLabel lblWorkgroup;

	private void initComponents() {
        lblWorkgroup = new JLabel();
        lblApplication = new JLabel();
        cmb = new JComboBox();

        setLayout(new FlowLayout(FlowLayout.RIGHT));

        lblWorkgroup.setFont(new Font("Tahoma", Font.BOLD, 12));
        lblWorkgroup.setText("Workgroup");
        add(lblWorkgroup);

        lblApplication.setFont(new Font("Tahoma", Font.BOLD, 12));
        lblApplication.setText("Quotes/Orders");
        add(lblApplication);

        // Placeholder items, replaced when setValues installs the real model.
        cmb.setModel(new DefaultComboBoxModel(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        add(cmb);
    }
}
