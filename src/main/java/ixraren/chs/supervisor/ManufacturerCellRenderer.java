/*
 * Renders manufacturer cells as text. A CHSC_MANUFACTURERS value shows its own toString, while any
 * other value is treated as a key, looked up through the factory once and cached in hash for later
 * paints.
 */
package ixraren.chs.supervisor;

import ixraren.chs.UserContext;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.util.Hashtable;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.border.LineBorder;
import javax.swing.table.DefaultTableCellRenderer;

public class ManufacturerCellRenderer extends DefaultTableCellRenderer {
	UserContext context;
	/**
	 * Maps a cell's raw key to the manufacturer's display text. Entries are never removed, so
	 * later paints reuse the first lookup.
	 */
	Hashtable hash = new Hashtable();
	JLabel lbl = new JLabel();
	JLabel lblB = new JLabel();

	public ManufacturerCellRenderer(UserContext context) {
		this.context = context;
		lblB.setBorder(new LineBorder(Color.blue));
		try {
			lbl.setFont(new Font("Serif", Font.PLAIN, 12));
			lblB.setFont(new Font("Serif", Font.PLAIN, 12));
		} catch (Exception ex) {ex.printStackTrace();}
	}
	
	public Component getTableCellRendererComponent(
			JTable table, 
			Object value, 
			boolean isSelected, 
			boolean hasFocus, 
			int row, 
			int column) {
		// A null key or a failed lookup throws inside the try and is swallowed, so str keeps the
		// raw key, and an empty label is shown when the key is null.
		String str = (value instanceof CHSC_MANUFACTURERS) ? null : (String) value;
		try { 
			if (value instanceof CHSC_MANUFACTURERS) {
				CHSC_MANUFACTURERS mfg = (CHSC_MANUFACTURERS) value;
				str = mfg.toString();
			} else {
				if (hash.get(str) != null) {
					str = (String) hash.get(str);
				} else {
					CHSC_MANUFACTURERS mfg = CHSC_MANUFACTURERS_Factory.getInstance().getManufacturer(context, str);
					hash.put(str, mfg.toString());
					str = mfg.toString();
				}
			}
		} catch (Exception ex) {}
		if (str == null) {
			lbl.setText("");
		} else {
			lbl.setText(str);
		}
		// Both labels are shared across all cells, so each branch resets the colors it relies on.
		// A selected, focused cell gets the blue-bordered label.
		if (isSelected) {
			if (hasFocus) {
				lblB.setText(lbl.getText());
				return lblB;
			}
			lbl.setBackground(table.getSelectionBackground());
			lbl.setForeground(table.getSelectionForeground());
			lbl.setOpaque(true);
		} else {
			if (table.isCellEditable(row, column)) {
				lbl.setBackground(Color.white);
				lbl.setForeground(Color.black);
				lbl.setOpaque(false);
			} else {
				lbl.setBackground(Color.lightGray);
				lbl.setForeground(Color.black);
				lbl.setOpaque(true);
			}
		}
		return lbl;
	}
}
