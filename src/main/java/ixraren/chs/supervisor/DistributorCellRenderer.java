/*
 * Shows a distributor's display text in a table cell, caching each cell value's string against the
 * text so a value seen before skips the factory lookup. Two labels are shared across every cell:
 * lbl for ordinary cells and lblB, with a blue border, for the selected cell that has focus. Each
 * call rewrites the shared label's text and colors before returning it.
 */
package ixraren.chs.supervisor;

import ixraren.chs.UserLogin;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.util.Hashtable;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.border.LineBorder;
import javax.swing.table.DefaultTableCellRenderer;

public class DistributorCellRenderer extends DefaultTableCellRenderer {
	/**
	 * Keyed by the cell value's string form and never cleared, so it grows by one entry per
	 * distinct value; Hashtable rejects a null key, so a null value throws inside the try below.
	 */
	Hashtable hash = new Hashtable();

    JLabel lbl = new JLabel();
    JLabel lblB = new JLabel();

	public DistributorCellRenderer() {
	    lblB.setBorder(new LineBorder(Color.blue));
	    try {
	        lbl.setFont(new java.awt.Font("Serif", Font.PLAIN,12));
	        lblB.setFont(new java.awt.Font("Serif", Font.PLAIN,12));
	    } catch (Exception ex) {
	        ex.printStackTrace();
	    }
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, 
    		boolean hasFocus, int row, int column) {
		// If the lookup below fails, including a factory returning null, the exception is
		// swallowed and the raw value string is shown instead.
		String str = (value == null) ? null : value.toString();

        try {
    		if (value instanceof CHSC_DISTRIBUTORS) {
    		    CHSC_DISTRIBUTORS dist = (CHSC_DISTRIBUTORS)value;
                hash.put(str, dist.toString());
    		    str = dist.toString();
    		} else if (hash.get(str)!=null) {
    		    str = (String)hash.get(str);
    		} else {
    		    CHSC_DISTRIBUTORS dist = CHSC_DISTRIBUTORS_Factory.getInstance().getDistributor(
						UserLogin.getContext(), str);
                hash.put(str, dist.toString());
    		    str = dist.toString();
    		}
        } catch (Exception ex) {
        }
		if (str==null) lbl.setText(""); else lbl.setText(str);

    	// lblB only gets its text copied; its colors are never set here.
    	if (isSelected) {
    		if (hasFocus) {
    	        lblB.setText(lbl.getText());
    			return lblB;
    		}

    		lbl.setBackground(table.getSelectionBackground());
    		lbl.setForeground(table.getSelectionForeground());
    		lbl.setOpaque(true);
    	} else {
    		// Editable cells are left transparent so the table background shows through, while
    		// read-only cells are painted light gray.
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
