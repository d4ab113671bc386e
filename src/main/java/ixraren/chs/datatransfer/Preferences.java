/*
 * Modal dialog that chooses which fields an IntegratedTable shows and whether the order is shown
 * when a new order is created from a download. activate finds the table's owning dialog or frame,
 * builds the dialog, and loads the current values before showing it. Ok writes the column
 * selection to the table's projection model and the checkbox to stored preferences; Cancel only
 * closes the dialog.
 */
package ixraren.chs.datatransfer;

import ixraren.sql.IntegratedTable;
import ixraren.swing.GUI;
import ixraren.swing.jtable.ProjectionModelPanel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

public class Preferences extends JDialog {
	IntegratedTable table;
	JPanel jPanel1 = new JPanel();
	JButton cmdCancel = new JButton();
	JButton cmdOk = new JButton();
	FlowLayout flowLayout1 = new FlowLayout();
	JTabbedPane jTabbedPane1 = new JTabbedPane();
	JPanel pnlOptions = new JPanel();
	ProjectionModelPanel pnlColumns = new ProjectionModelPanel();
	Border border1;
	TitledBorder titledBorder1;
	Box box1;

	/**
	 * Prefers an enclosing dialog over a frame as the owner; when the table has neither, no dialog
	 * is shown.
	 */
	public static void activate(IntegratedTable table) {
		Preferences dlg = null;
		if (GUI.locateJDialog(table) != null)
			dlg = new Preferences(GUI.locateJDialog(table));
		else if (GUI.locateJFrame(table) != null)
			dlg = new Preferences(GUI.locateJFrame(table));
		if (dlg != null) {
			// The table must be assigned before setValues, which reads its projection model.
			dlg.table = table;
			dlg.pack();
			GUI.centerWindowOnWindow(dlg, table);
			// Because the dialog is modal, setVisible blocks until Ok or Cancel disposes it.
			dlg.setValues();
			dlg.setVisible(true);
		}
	}

	void setValues() {
		pnlColumns.init(table.getProjectionModel(), "Show Fields ...", "Available Fields ...");

		// Defaults to checked when no value has been stored; Ok writes back under this same key.
		cbShowOrder.setSelected(ixraren.util.Preferences.get("ixraren.chs.datatransfer.EnvelopeViewer.cbShowOrder", true));
	}

	/**
	 * Layout failures are printed rather than thrown, so the dialog is still constructed, possibly
	 * incomplete.
	 */
	public Preferences(JDialog dlg) {
		super(dlg);
		try {
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public Preferences(JFrame dlg) {
		super(dlg);
		try {
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	JPanel jPanel3 = new JPanel();
	GridLayout gridLayout2 = new GridLayout();
	JCheckBox cbShowOrder = new JCheckBox();

	/**
	 * Component initialization.
	 * 
	 * @throws Exception
	 */
	private void jbInit() throws Exception {
		border1 = BorderFactory.createEtchedBorder(Color.white, new Color(148, 145, 140));
		titledBorder1 = new TitledBorder(border1, "Show totals for ...");
		box1 = Box.createVerticalBox();
		border2 = BorderFactory.createEmptyBorder();
		titledBorder2 = new TitledBorder(BorderFactory.createEtchedBorder(Color.white, new Color(148, 145, 140)), "Price Lookup");
		setModal(true);
		setTitle("PO Detail Preferences");
		cmdCancel.setText("Cancel");
		cmdCancel.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				cmdCancel_actionPerformed(e);
			}
		});
		cmdOk.setText("Ok");
		cmdOk.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				cmdOk_actionPerformed(e);
			}
		});
		jPanel1.setLayout(flowLayout1);
		flowLayout1.setAlignment(FlowLayout.LEFT);
		jPanel3.setLayout(gridLayout2);
		// Three rows leave spare space, since only one checkbox is added to this panel.
		gridLayout2.setRows(3);
		jPanel3.setBorder(null);
		cbShowOrder.setText("Show order when creating new order from download");
		getContentPane().add(jPanel1, BorderLayout.SOUTH);
		jPanel1.add(cmdOk, null);
		jPanel1.add(cmdCancel, null);
		getContentPane().add(jTabbedPane1, BorderLayout.CENTER);
		jTabbedPane1.add(pnlColumns, "Columns");
		jTabbedPane1.add(pnlOptions, "Options");
		pnlOptions.add(box1, null);
		box1.add(jPanel3, null);
		jPanel3.add(cbShowOrder, null);
	}

	void cmdCancel_actionPerformed(ActionEvent e) {
		dispose();

	}

	/**
	 * Applies the column selection straight to the live table before storing the checkbox under
	 * the key setValues reads.
	 */
	void cmdOk_actionPerformed(ActionEvent e) {
		String[] strNewSelection = pnlColumns.getSelection();
		table.getProjectionModel().setFields(strNewSelection);

		ixraren.util.Preferences.set("ixraren.chs.datatransfer.EnvelopeViewer.cbShowOrder", cbShowOrder);

		dispose();
	}

	Border border2;
	TitledBorder titledBorder2;
}
