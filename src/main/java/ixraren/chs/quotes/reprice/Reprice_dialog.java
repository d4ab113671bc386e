/*
 * Builds a modal dialog for refreshing pricing from a price lookup. It offers a choice between
 * project and customer-specific pricing, a scrollable area headed Select Customer, and check boxes
 * naming the price columns to update. The constructor does all the work through initComponents,
 * which creates every component, wires the buttons and radio buttons to private handlers, lays
 * them out and packs the window. Ok and Cancel sit in a strip at the bottom, and everything else
 * is stacked vertically in the centre.
 */
package ixraren.chs.quotes.reprice;

import java.awt.FlowLayout;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;

public class Reprice_dialog extends JDialog {

	public Reprice_dialog() {
		initComponents();
	}

	private void initComponents() {
		bg = new ButtonGroup();
		jPanel1 = new JPanel();
		cmdOk = new JButton();
		cmdCancel = new JButton();
		jPanel2 = new JPanel();
		jPanel5 = new JPanel();
		rbProject = new JRadioButton();
		rbCustomer = new JRadioButton();
		pnlCustomers = new JPanel();
		jScrollPane1 = new JScrollPane();
		pnlScrollCustomers = new JPanel();
		pnlStandard = new JPanel();
		jPanel3 = new JPanel();
		cbBook = new JCheckBox();
		cbOBase = new JCheckBox();
		cbBase = new JCheckBox();
		cbCost = new JCheckBox();
		jPanel4 = new JPanel();
		cbSell = new JCheckBox();
		cbLevel1 = new JCheckBox();
		cbLevel2 = new JCheckBox();
		cbLevel3 = new JCheckBox();
		jLabel1 = new JLabel();
		cbClear = new JCheckBox();

		// Closing from the title bar releases the window, the same outcome as Cancel.
		setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
		setTitle("Update pricing from Price Lookup");
		// Being modal, the dialog blocks input to the application's other windows until it is
		// disposed.
		setModal(true);
		jPanel1.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT));

		cmdOk.setText("Ok");
		cmdOk.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				cmdOkActionPerformed(evt);
			}
		});

		jPanel1.add(cmdOk);

		cmdCancel.setText("Cancel");
		cmdCancel.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				cmdCancelActionPerformed(evt);
			}
		});

		jPanel1.add(cmdCancel);

		// A JDialog content pane uses a BorderLayout by default, so PAGE_END pins the button strip
		// to the bottom edge.
		getContentPane().add(jPanel1, java.awt.BorderLayout.PAGE_END);

		// Children of jPanel2 stack top to bottom in the order added below: the radio row, then
		// the customer panel, then the column panel.
		jPanel2.setLayout(new BoxLayout(jPanel2,BoxLayout.Y_AXIS));

		// Sharing bg makes the two radio buttons exclusive; nothing here selects either one, so
		// both start cleared.
		bg.add(rbProject);
		rbProject.setText("Project pricing");
		rbProject.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				rbProjectActionPerformed(evt);
			}
		});

		jPanel5.add(rbProject);

		bg.add(rbCustomer);
		rbCustomer.setText("Customer Specific Pricing");
		rbCustomer.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				rbCustomerActionPerformed(evt);
			}
		});

		jPanel5.add(rbCustomer);

		jPanel2.add(jPanel5);

		pnlCustomers.setBorder(BorderFactory.createTitledBorder("Select Customer"));
		// BoxLayout may stretch a child up to its maximum size, so this caps the customer panel at
		// 500 by 500 pixels.
		pnlCustomers.setMaximumSize(new java.awt.Dimension(500, 500));
		pnlCustomers.setLayout(new java.awt.BorderLayout());

		// Rows placed in pnlScrollCustomers stack vertically, and the surrounding scroll pane
		// scrolls them once they outgrow the visible area.
		pnlScrollCustomers.setLayout(new BoxLayout(pnlScrollCustomers,BoxLayout.Y_AXIS));

		jScrollPane1.setViewportView(pnlScrollCustomers);

		pnlCustomers.add(jScrollPane1, java.awt.BorderLayout.CENTER);

		jPanel2.add(pnlCustomers);

		pnlStandard.setBorder(BorderFactory.createTitledBorder("Update column(s)"));
		// GridLayout(4, 0) fixes four rows and derives the column count from the children; exactly
		// four follow, so each takes a full row: the Book to Cost boxes, the Sell and Level boxes,
		// the note, and the clear-formulas box.
		pnlStandard.setLayout(new java.awt.GridLayout(4, 0));

		jPanel3.setLayout(new FlowLayout(java.awt.FlowLayout.LEFT));

		cbBook.setText("Book");
		jPanel3.add(cbBook);

		cbOBase.setText("OBase");
		jPanel3.add(cbOBase);

		cbBase.setText("Base");
		jPanel3.add(cbBase);

		cbCost.setText("Cost");
		jPanel3.add(cbCost);

		pnlStandard.add(jPanel3);

		jPanel4.setLayout(new FlowLayout(java.awt.FlowLayout.LEFT));

		// Sell is the only column box that starts checked.
		cbSell.setSelected(true);
		cbSell.setText("Sell");
		jPanel4.add(cbSell);

		cbLevel1.setText("Level 1");
		jPanel4.add(cbLevel1);

		cbLevel2.setText("Level 2");
		jPanel4.add(cbLevel2);

		cbLevel3.setText("Level 3");
		jPanel4.add(cbLevel3);

		pnlStandard.add(jPanel4);

		jLabel1.setText("Note: updating Sell, L1-L3 will reset any formulas");
		pnlStandard.add(jLabel1);

		cbClear.setText("Always clear formulas");
		pnlStandard.add(cbClear);

		jPanel2.add(pnlStandard);

		getContentPane().add(jPanel2, java.awt.BorderLayout.CENTER);

		// pack sizes the window to the preferred sizes of its contents, so it has to come after
		// every component has been added.
		pack();
	}

	private ButtonGroup bg;
	private JCheckBox cbBase;
	private JCheckBox cbBook;
	private JCheckBox cbClear;
	private JCheckBox cbCost;
	private JCheckBox cbLevel1;
	private JCheckBox cbLevel2;
	private JCheckBox cbLevel3;
	private JCheckBox cbOBase;
	private JCheckBox cbSell;
	private JButton cmdCancel;
	private JButton cmdOk;
	private JLabel jLabel1;
	private JPanel jPanel1;
	private JPanel jPanel2;
	private JPanel jPanel3;
	private JPanel jPanel4;
	private JPanel jPanel5;
	private JScrollPane jScrollPane1;
	private JPanel pnlCustomers;
	private JPanel pnlScrollCustomers;
	private JPanel pnlStandard;
	private JRadioButton rbCustomer;
	private JRadioButton rbProject;
	// End of variables declaration

	private void cmdCancelActionPerformed(java.awt.event.ActionEvent evt) {
		dispose();
	}

	private void rbCustomerActionPerformed(ActionEvent evt) {
	}

	private void rbProjectActionPerformed(ActionEvent evt) {
	}

	private void cmdOkActionPerformed(ActionEvent evt) {
	}
}
