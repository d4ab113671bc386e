/*
 * Modal dialog that prints a chosen number of mailing labels carrying the address of one workgroup
 * territory. activate opens it over the nearest enclosing dialog or frame. When the dialog opens,
 * and whenever the template changes, the count spinner is filled with that template's label count.
 * The Skip button stores in nSkip how many leading labels to leave blank, and Ok passes that to
 * the LabelPrintRenderer before adding the labels in the style picked by the radio buttons. The
 * title depends on whether the running application is a distributor.
 */
package ixraren.chs.supervisor;

import ixraren.chs.UserContext;
import ixraren.chs.UserLogin;
import ixraren.chs.documents.labels.LabelPrintRenderer;
import ixraren.chs.documents.labels.LabeledLabelTemplateSelector;
import ixraren.chs.specialization.Specialization;
import ixraren.chs.swing.PrinterSelector;
import ixraren.swing.GUI;
import ixraren.swing.Message;
import ixraren.swing.StartingLabelSelector;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSpinner;
import ingen.oasis.core.session.ISecurityConstants;

/**
 *  | +-- UserContext
 *  | +-- Message
 *  | +-- LabelPrintRenderer
 *  | +-- GUI
 *  | +-- LabeledTerritorySelector
 *  | +-- LabeledLabelTemplateSelector
 *  | +-- Specialization
 *  | +-- PrinterSelector
 *  | +-- StartingLabelSelector
 *  | +-- UserLogin
 */
public class PrintAgencyLabels extends JDialog {
	/**
	 * Number of label positions left blank at the start of the sheet; set by the Skip button and
	 * read when Ok prints.
	 */
	int nSkip = 0;

	JLabel jLabel1 = new JLabel();
	JPanel jPanel1 = new JPanel();
	JButton cmdOk = new JButton();
	JButton cmdCancel = new JButton();
	FlowLayout flowLayout1 = new FlowLayout();
	JPanel jPanel2 = new JPanel();
	JPanel jPanel3 = new JPanel();
	GridLayout gridLayout1 = new GridLayout();
	PrinterSelector cmbPrinter = new PrinterSelector();
	LabeledLabelTemplateSelector cmbTemplate = new LabeledLabelTemplateSelector();
	JPanel jPanel4 = new JPanel();
	JRadioButton rbLogo = new JRadioButton();
	JRadioButton rbFrom = new JRadioButton();
	JRadioButton rbTo = new JRadioButton();
	ButtonGroup bg = new ButtonGroup();
	FlowLayout flowLayout2 = new FlowLayout();
	LabeledTerritorySelector cmbTerritory = new LabeledTerritorySelector();
	JPanel jPanel5 = new JPanel();
	JLabel jLabel2 = new JLabel();
	FlowLayout flowLayout3 = new FlowLayout();
	JSpinner spPages = new JSpinner();
	FlowLayout flowLayout4 = new FlowLayout();
	JPanel jPanel6 = new JPanel();
	JButton cmbSkip = new JButton();

	/**
	 * Prefers an enclosing JDialog as the owner, then a JFrame; because the dialog is modal,
	 * setVisible blocks until it is closed.
	 */
	public static void activate(Component comp)
	{
		PrintAgencyLabels prt = null;
		if (GUI.locateJDialog(comp) != null) {
			prt = new PrintAgencyLabels(GUI.locateJDialog(comp));
		} else if (GUI.locateJFrame(comp) != null) {
			prt = new PrintAgencyLabels(GUI.locateJFrame(comp));
		}
		prt.pack();
		GUI.centerWindowOnWindow(prt, comp);
		prt.setVisible(true);
	}

	public PrintAgencyLabels(JFrame frm)
	{
		super(frm);

		try {
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * @exclude **/
	public PrintAgencyLabels(JDialog frm)
	{
		super(frm);

		try {
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * @exclude **/
	private void jbInit() throws Exception
	{
		jLabel1.setText("Label details");
		setModal(true);
		if (Specialization.getApplication().isDistributor()) {
			this.setTitle("Print Mailing Labels");
		} else {
			this.setTitle("Print Agency Labels");
		}
		this.addWindowListener(new WindowAdapter() {
			public void windowOpened(WindowEvent e) {
				this_windowOpened(e);
			}
		});
		cmdOk.setText("Ok");
		cmdOk.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				cmdOk_actionPerformed(e);
			}
		});
		cmdCancel.setText("Cancel");
		cmdCancel.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				cmdCancel_actionPerformed(e);
			}
		});
		jPanel1.setLayout(flowLayout1);
		flowLayout1.setAlignment(FlowLayout.LEFT);
 
		jPanel3.setLayout(gridLayout1);
		// The grid stacks the selector rows added further down, one per row, in the order they are
		// added.
		gridLayout1.setRows(7);
		// Logo style is the default choice when the dialog opens.
		rbLogo.setSelected(true);
		rbLogo.setText("From with Logo");
		rbFrom.setText("From");
		rbTo.setText("To");
		jPanel4.setLayout(flowLayout2);
		flowLayout2.setHgap(0);
		flowLayout2.setVgap(0);
		cmbTerritory.setCaption("Workgroup:  ");
		jLabel2.setText("Label Count:  ");
		jPanel5.setLayout(flowLayout3);
		flowLayout3.setAlignment(FlowLayout.RIGHT);
		flowLayout3.setHgap(0);
		flowLayout3.setVgap(0);
		cmbTemplate.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				cmbTemplate_actionPerformed(e);
			}
		});
		spPages.setPreferredSize(new Dimension(50, 24));
		flowLayout4.setVgap(0);
		flowLayout4.setHgap(0);
		flowLayout4.setAlignment(FlowLayout.RIGHT);
		jPanel6.setLayout(flowLayout4);
		cmbSkip.setText("Skip ...");
		cmbSkip.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				cmbSkip_actionPerformed(e);
			}
		});
		this.getContentPane().add(jLabel1, BorderLayout.NORTH);
		this.getContentPane().add(jPanel1, BorderLayout.SOUTH);
		jPanel1.add(cmdOk, null);
		jPanel1.add(cmdCancel, null);
		this.getContentPane().add(jPanel2, BorderLayout.CENTER);
		jPanel2.add(jPanel3, null);
		jPanel3.add(cmbPrinter, null);
		jPanel3.add(cmbTerritory, null);
		jPanel3.add(cmbTemplate, null);
		jPanel3.add(jPanel4, null);
		jPanel4.add(rbLogo, null);
		jPanel4.add(rbFrom, null);
		jPanel4.add(rbTo, null);
		jPanel3.add(jPanel5, null);
		jPanel5.add(jLabel2, null);
		jPanel5.add(spPages, null);
		jPanel3.add(jPanel6, null);
		jPanel6.add(cmbSkip, null);
		// Grouping the buttons makes the style choice exclusive, so only one branch of the style
		// test in cmdOk_actionPerformed applies.
		bg.add(rbLogo);
		bg.add(rbFrom);
		bg.add(rbTo);
	}

	void cmdCancel_actionPerformed(ActionEvent e)
	{
		dispose();
	}

	void cmdOk_actionPerformed(ActionEvent e)
	{
		try {
			// getPrinter may return null, and no workgroup may be selected; in either case nothing
			// is printed, yet the dialog still closes at dispose below.
			String strPrinter = cmbPrinter.getPrinter(this);
			if (strPrinter != null && cmbTerritory.getSelectedIndex() >= 0) {
				UserContext context = UserLogin.getContext(this, ISecurityConstants.nAppAny, ISecurityConstants.nModeAny);
				CHSC_TERRITORY trty = cmbTerritory.getTerritory();
				// The territory is fetched again by its ID through the login context, so the
				// labels use the address as loaded now rather than the object held by the
				// selector.
				trty = CHSC_TERRITORY.getTerritory(context, trty.getTerritoryID());
				// The spinner holds the label count; for example, a value of 30 adds 30 labels,
				// all in the same style.
				Integer n = (Integer) spPages.getValue();
				LabelPrintRenderer lpr = new LabelPrintRenderer(context, strPrinter, cmbTemplate.getTemplate());
				// Blank positions are skipped before any label is added, so printing starts after
				// them.
				lpr.skip(nSkip);
				for (int nIndex = 0; nIndex < n.intValue(); nIndex++) {
					if (rbLogo.isSelected()) {
						// Logo labels use the territory's output footer as their heading; the last
						// address line joins city, state and zip with single spaces.
						lpr.addLogoLabel( 
							trty.getOutputFooter(),
							trty.getMailName(), trty.getMailLine1(), trty.getMailLine2(),
							trty.getMailCity() + " " + trty.getMailState() + " " + trty.getMailZip(),
							null,
							trty
						);
					} else if (rbFrom.isSelected()) {
						lpr.addLabel(
							"From:",
							trty.getMailName(), trty.getMailLine1(), trty.getMailLine2(),
							trty.getMailCity() + " " + trty.getMailState() + " " + trty.getMailZip(),
							null,
							trty
						);
					} else if (rbTo.isSelected()) {
						lpr.addLabel(
							"To:",
							trty.getMailName(), trty.getMailLine1(), trty.getMailLine2(),
							trty.getMailCity() + " " + trty.getMailState() + " " + trty.getMailZip(),
							null,
							trty
						);
					}
				}
				// close finishes the print job; an exception anywhere above skips dispose, so the
				// dialog stays open behind the error message.
				lpr.close(this);
			}
			dispose();
		} catch (Exception ex) {
			Message.msg(this, "Error", ex);
		}
	}

	void cmbTemplate_actionPerformed(ActionEvent e)
	{
		// Resets the count to the new template's label count, replacing any value the user typed.
		spPages.setValue(cmbTemplate.getLabelCount());
	}

	void this_windowOpened(WindowEvent e)
	{
		// Fills the count when the dialog first appears, using the template selected at that
		// moment.
		spPages.setValue(cmbTemplate.getLabelCount());
	}

	void cmbSkip_actionPerformed(ActionEvent e)
	{
		// The first template entry opens the starting-label selector with one set of arguments,
		// and any other entry with another.
		if (cmbTemplate.getSelectedIndex() == 0) {
			nSkip = StartingLabelSelector.activate(this, 10, 3);
		} else {
			nSkip = StartingLabelSelector.activate(this, 5, 2);
		}
		// The selector's result becomes a count of labels to skip by subtracting one: picking 4
		// gives nSkip 3, while 1 or 0 gives 0.
		if (nSkip > 0) { nSkip--; }
		if (nSkip > 0) {
			// The button caption shows the count, e.g. "Skip 3 labels", or "Skip no labels" when
			// the count is zero.
			cmbSkip.setLabel("Skip " + nSkip + " labels");
		} else {
			cmbSkip.setLabel("Skip no labels");
		}
	}
}
