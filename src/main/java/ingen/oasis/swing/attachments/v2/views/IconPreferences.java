/*
 * Modal dialog that edits how the attachment icon view looks: four show flags and an icon size,
 * stored through Preferences under the string keys below. activate finds an owning dialog or
 * frame, builds the dialog, and calls setValues to load the stored values into the controls and
 * record the IconViewPanel to update. Ok runs save, which writes the controls back, persists them,
 * refreshes that panel and closes; Cancel only closes. The static size checks let IconViewPanel
 * size its icons from whatever size was last saved.
 */
package ingen.oasis.swing.attachments.v2.views;

import ixraren.swing.GUI;
import ixraren.util.Preferences;

import javax.swing.BoxLayout;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class IconPreferences extends JDialog {
	/**
	 * Set by setValues and used by save, so save needs setValues to have run first.
	 */
	private IconViewPanel parent;

	// Preference Strings
	public static final String strShowMFG = "ingen.oasis.attachments.view.ShowMFG";
	/**
	 * IconViewPanel.refresh reads these same keys as booleans, defaulting to false when nothing is
	 * stored.
	 */
	public static final String strShowCustomer = "ingen.oasis.attachments.view.ShowCustomer";
	public static final String strShowNotes = "ingen.oasis.attachments.view.ShowNotes";
	public static final String strShowIDs = "ingen.oasis.attachments.view.ShowIDs";
	public static final String strIconSize = "ingen.oasis.attachments.view.IconSize";

	// Size Constants
	public static final int SIZE_SMALL = 0;
	/**
	 * The size values double as combo indexes: 0, 1 and 2 match "Small", "Medium" and "Large" in
	 * the model built by initComponents, so the index is stored and restored unchanged.
	 */
	public static final int SIZE_MEDIUM = 1;
	public static final int SIZE_LARGE = 2;

	/**
	 * Each check rereads the stored index, with medium as the default. A stored value outside 0..2
	 * makes all three false, and IconViewPanel then falls back to its medium dimensions.
	 */
	public static boolean isSmall() {
		// Get the size
		int nSize = Preferences.get(strIconSize, SIZE_MEDIUM);
		return (nSize == SIZE_SMALL);
	}

	public static boolean isMedium() {
		// Get the size
		int nSize = Preferences.get(strIconSize, SIZE_MEDIUM);
		return (nSize == SIZE_MEDIUM);
	}

	public static boolean isLarge() {
		// Get the size
		int nSize = Preferences.get(strIconSize, SIZE_MEDIUM);
		return (nSize == SIZE_LARGE);
	}

	/**
	 * The two constructors differ only in owner type; activate picks one based on what encloses
	 * the panel.
	 */
	public IconPreferences(JFrame parent) {
		super(parent);
		initComponents();
	}

	public IconPreferences(JDialog parent) {
		super(parent);
		initComponents();
	}

	public void setValues(IconViewPanel cmpParent) {
		this.parent = cmpParent;
		// Get Preferences
		Preferences.get(strShowMFG, chkShowMFG);
		Preferences.get(strShowCustomer, chkShowCustomer);
		Preferences.get(strShowNotes, chkShowNotes);
		Preferences.get(strShowIDs, chkShowIDs);
		// Get the size
		int nSize = Preferences.get(strIconSize, SIZE_MEDIUM);
		// JComboBox.setSelectedIndex throws IllegalArgumentException for an index below -1 or past
		// the last item, so a stored size outside 0..2 fails here.
		cmbIconSize.setSelectedIndex(nSize);
	}

	public void save() {
		// Put Preferences
		Preferences.set(strShowMFG, chkShowMFG);
		Preferences.set(strShowCustomer, chkShowCustomer);
		Preferences.set(strShowNotes, chkShowNotes);
		Preferences.set(strShowIDs, chkShowIDs);
		// Saves the combo index as the size, e.g. choosing "Large" stores 2, which isLarge then
		// reports as true.
		Preferences.set(strIconSize, cmbIconSize.getSelectedIndex());
		// Save the settings
		Preferences.save();
		// Refresh the parent
		parent.refresh();
		// Close
		dispose();
	}

	/* Auto-Generated Definition */
	@SuppressWarnings("javadoc")
	private JPanel jPanel1;
	@SuppressWarnings("javadoc")
	private JPanel jPanel2;
	@SuppressWarnings("javadoc")
	private JPanel jPanel3;
	@SuppressWarnings("javadoc")
	private JLabel jLabel1;
	@SuppressWarnings("javadoc")
	private JCheckBox chkShowCustomer;
	@SuppressWarnings("javadoc")
	private JCheckBox chkShowMFG;
	@SuppressWarnings("javadoc")
	private JCheckBox chkShowNotes;
	@SuppressWarnings("javadoc")
	private JButton cmdOk;
	@SuppressWarnings("javadoc")
	private JButton cmdCancel;
	@SuppressWarnings("javadoc")
	private JCheckBox chkShowIDs;
	@SuppressWarnings("javadoc")
	private JPanel jPanel4;
	@SuppressWarnings("javadoc")
	private JPanel jPanel5;
	@SuppressWarnings("javadoc")
	private JPanel jPanel6;
	@SuppressWarnings("javadoc")
	private JLabel jLabel2;
	@SuppressWarnings("javadoc")
	private JComboBox cmbIconSize;
	/* End Auto-Generated Definition */
	private void initComponents() {
		jPanel1 = new JPanel();
		jPanel4 = new JPanel();
		chkShowCustomer = new JCheckBox();
		chkShowMFG = new JCheckBox();
		chkShowNotes = new JCheckBox();
		jPanel5 = new JPanel();
		chkShowIDs = new JCheckBox();
		jPanel6 = new JPanel();
		jLabel2 = new JLabel();
		cmbIconSize = new JComboBox<>();
		jPanel2 = new JPanel();
		jLabel1 = new JLabel();
		jPanel3 = new JPanel();
		cmdOk = new JButton();
		cmdCancel = new JButton();

		setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
		setTitle("Preferences");
		// Being modal, setVisible in activate blocks until Ok, Cancel or the window close disposes
		// the dialog.
		setModal(true);
		jPanel1.setLayout(new BoxLayout(jPanel1, BoxLayout.PAGE_AXIS));

		jPanel4.setPreferredSize(new java.awt.Dimension(400, 30));
		chkShowCustomer.setText("Show Customer");
		jPanel4.add(chkShowCustomer);
		chkShowMFG.setText("Show MFG");
		jPanel4.add(chkShowMFG);
		chkShowNotes.setText("Show Notes");
		jPanel4.add(chkShowNotes);
		jPanel1.add(jPanel4);

		jPanel5.setPreferredSize(new java.awt.Dimension(400, 30));
		chkShowIDs.setText("Show IDs instead of names");
		jPanel5.add(chkShowIDs);
		jPanel1.add(jPanel5);

		jLabel2.setText("Icon Size:");
		jPanel6.add(jLabel2);
		// The item order must stay in step with the size constants, because the index is what gets
		// saved.
		cmbIconSize.setModel(new DefaultComboBoxModel<String>(new String[]{"Small", "Medium", "Large"}));
		jPanel6.add(cmbIconSize);
		jPanel1.add(jPanel6);

		getContentPane().add(jPanel1, java.awt.BorderLayout.CENTER);

		jPanel2.setPreferredSize(new java.awt.Dimension(400, 30));
		jPanel2.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT));
		jLabel1.setText("Choose items to show on attachments in icon view (unselected items will show in the tooltip)");
		jPanel2.add(jLabel1);
		getContentPane().add(jPanel2, java.awt.BorderLayout.PAGE_START);

		jPanel3.setPreferredSize(new java.awt.Dimension(400, 40));
		jPanel3.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT));
		cmdOk.setText("Ok");
		cmdOk.addActionListener(new java.awt.event.ActionListener() {
			@Override
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				cmdOkActionPerformed(evt);
			}
		});
		jPanel3.add(cmdOk);
		cmdCancel.setText("Cancel");
		cmdCancel.addActionListener(new java.awt.event.ActionListener() {
			@Override
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				cmdCancelActionPerformed(evt);
			}
		});
		jPanel3.add(cmdCancel);
		getContentPane().add(jPanel3, java.awt.BorderLayout.PAGE_END);
		pack();
	}

	@SuppressWarnings("javadoc")
	private void cmdOkActionPerformed(java.awt.event.ActionEvent evt) {
		save();
	}

	@SuppressWarnings("javadoc")
	private void cmdCancelActionPerformed(java.awt.event.ActionEvent evt) {
		dispose();
	}

	/**
	 * Activate the preferences dialog and save if it is saved
	 * @param cmpParent Parent to use for modal and dialog; cannot be null
	 */
	public static void activate(IconViewPanel cmpParent) {
		IconPreferences pref = null;

		// If both a dialog and a frame are found, the frame check runs second and its dialog
		// replaces the first. If neither is found, pref stays null and nothing is shown.
		if (GUI.locateJDialog(cmpParent) != null) pref = new IconPreferences(GUI.locateJDialog(cmpParent));
		if (GUI.locateJFrame(cmpParent) != null) pref = new IconPreferences(GUI.locateJFrame(cmpParent));

		if (pref != null) {
			pref.setValues(cmpParent);
			// Because the dialog is modal, this call returns only after it has been closed.
			pref.setVisible(true);
		}
	}
}
