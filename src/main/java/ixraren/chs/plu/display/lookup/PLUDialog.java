/*
 * A modal part lookup. activate builds the dialog on the dialog or frame around the caller, fills
 * its ItemList with a price list model and the starting part number, and runs a first search
 * before showing it. Each letter, digit or Backspace typed in the text field searches again
 * through find, which asks the model to locate the text for the manufacturer and highlights a row.
 * Choosing a row in the list stores it in chosen and disposes the dialog, and activate then wraps
 * that item's part in a one-element array.
 */
package ixraren.chs.plu.display.lookup;

import ingen.oasis.interapp.plu.Item;
import ingen.oasis.interapp.plu.Part;

import ixraren.chs.UserContext;
import ixraren.chs.plu.display.DefaultConfiguredListModel;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS;
import ixraren.sql.DBObject;
import ixraren.swing.GUI;
import ixraren.swing.Message;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JPanel;

/**
 * The part lookup: the catalog/part search of ItemList over a manufacturer's price list. Typing
 * narrows the list; Ok (or Enter) takes the highlighted part.
 */
public class PLUDialog extends JDialog {

	ItemList items = new ItemList();
	JButton cmdOk = new JButton("Ok");
	JButton cmdCancel = new JButton("Cancel");
	DefaultConfiguredListModel model;
	CHSC_MANUFACTURERS mfg;
	/**
	 * Set only by the list's action listener, so it stays null when the dialog is closed by Cancel
	 * or the window and activate returns null.
	 */
	Item chosen;

	/**
	 * The chosen part, or null when cancelled or the manufacturer is not on file.
	 */
	public static Part[] activate(Component cmp, UserContext context, DBObject dbo, CHSC_MANUFACTURERS mfg, String strPartNumber, boolean bForQuotes) {
		PLUDialog dlg = null;
		// An enclosing dialog is preferred over an enclosing frame as the owner of the modal
		// lookup.
		if (GUI.locateJDialog(cmp) != null)
			dlg = new PLUDialog(GUI.locateJDialog(cmp));
		else if (GUI.locateJFrame(cmp) != null)
			dlg = new PLUDialog(GUI.locateJFrame(cmp));
		if (dlg == null || mfg == null)
			return null;
		try {
			dlg.mfg = mfg;
			dlg.model = new DefaultConfiguredListModel(context, dbo, bForQuotes);
			dlg.items.list.setModel(dlg.model);
			dlg.items.tf.setText(strPartNumber == null ? "" : strPartNumber);
			dlg.find();
			dlg.setTitle("Parts of " + mfg.getManufacturerName());
			dlg.setSize(500, 400);
			GUI.centerWindowOnWindow(dlg, cmp);
			// The dialog is modal, so this call returns only after it is disposed, and chosen is
			// read afterwards.
			dlg.setVisible(true);
			if (dlg.chosen != null)
				return new Part[] {dlg.chosen.getPart()};
		}
		catch (Exception ex) {
			Message.msg(cmp, "Error looking up the part", ex);
		}
		return null;
	}

	public PLUDialog(JDialog dlg) {
		super(dlg, true);
		jbInit();
	}

	public PLUDialog(JFrame frm) {
		super(frm, true);
		jbInit();
	}

	void jbInit() {
		JPanel pnlButtons = new JPanel(new FlowLayout(FlowLayout.LEFT));
		pnlButtons.add(cmdOk);
		pnlButtons.add(cmdCancel);
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(items, BorderLayout.CENTER);
		getContentPane().add(pnlButtons, BorderLayout.SOUTH);
		items.list.addActionListener(e -> {
			chosen = (Item) ((JList) e.getSource()).getSelectedValue();
			dispose();
		});
		items.tf.addKeyListener(new KeyAdapter() {
			@Override
			public void keyReleased(KeyEvent e) {
				if (Character.isLetterOrDigit(e.getKeyChar()) || e.getKeyCode() == KeyEvent.VK_BACK_SPACE)
					find();
			}
		});
		cmdOk.addActionListener(e -> items.list.acceptSelected());
		cmdCancel.addActionListener(e -> dispose());
	}

	/**
	 * Shows the parts that start like the text and highlights the best match.
	 */
	void find() {
		try {
			int nLocation = model.locate(mfg, items.tf.getText());
			items.setVisible(true);
			// A negative location selects the first row instead: if locate gives -1 and there are
			// five rows, row 0 is highlighted, while an empty list selects nothing.
			if (model.getSize() > 0)
				items.list.select(Math.max(nLocation, 0));
		}
		catch (Exception ex) {
			Message.msg(this, "Error looking up the part", ex);
		}
	}
}
