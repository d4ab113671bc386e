/*
 * A modal dialog loads the user's home screen, bid board, dispute, messaging and table display
 * settings into Swing controls, lets the user edit them, and writes them back when Ok is pressed.
 * activate builds the dialog on the nearest owning window. The constructor runs jbInit to build
 * the component tree, then setupSpinner to set spinner ranges and fill the look-and-feel and
 * header combos. setValues then loads stored values into the controls before the dialog is shown.
 * Ok writes to three stores: the shared Preferences keys, the look-and-feel and font-adjust
 * entries in the file at strPreferencesPath, and the TableCellRendererCF font and colours. It also
 * sets the static cache flag so that stylePhoneNumbers rereads its setting on its next call.
 */
package ingen.oasis.home;

import ingen.oasis.core.SystemIntalizer;
import ingen.oasis.core.session.ISecurityConstants;

import ixraren.chs.CHSC_PREFERENCES;
import ixraren.chs.UserLogin;
import ixraren.chs.reports.summary.ColumnFactory;
import ixraren.swing.FontChooser;
import ixraren.swing.GUI;
import ixraren.swing.LabeledComboBox;
import ixraren.swing.jtable.TableCellRendererCF;
import ixraren.util.Preferences;
import ixraren.util.PreferencesIO;
import ixraren.util.PreferencesObject;
import ixraren.util.StringExtras;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Hashtable;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JColorChooser;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSpinner;
import javax.swing.JTabbedPane;
import javax.swing.SpinnerNumberModel;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

/**
 * The static phone-number cache below is shared by every instance and by callers that never open
 * the dialog; the instance fields at the end of the class belong to one dialog.
 */
public class HomePreferences extends JDialog {
  /**
   * While true, the next stylePhoneNumbers call rereads the stored setting; readCache clears it
   * and cmdOk_actionPerformed sets it again.
   */
  static boolean bReadCache = true;
  /**
   * Holds false until the first read; after that it mirrors STYLE_PHONE_NUMBERS, which is read
   * with "Y" passed alongside the key.
   */
  static boolean bStylePhoneNumbers = false;
  /**
   * Path of the settings file used by PreferencesObject and PreferencesIO; it must be set before
   * setupSpinner, which reads the look-and-feel entry from it.
   */
  String strPreferencesPath;

  /**
   * Reads the setting only while the flag is set, then clears the flag so later calls reuse the
   * cached value.
   */
  static void readCache() {
    if (bReadCache) {
      // The comparison is exact and case-sensitive: "Y" gives true, while "N", "y" or any other
      // text gives false.
      bStylePhoneNumbers = CHSC_PREFERENCES.getPreference("STYLE_PHONE_NUMBERS", "Y").equals("Y");
      bReadCache = false;
    }
  }

	/**
	 * Lazily loads and returns the cached flag; after Ok in this dialog, the next call reloads it.
	 */
	public static boolean stylePhoneNumbers() {
    if (bReadCache) {
      readCache();
    }
    return bStylePhoneNumbers;
  }

  /**
   * Prefers an enclosing JDialog over a JFrame as owner; if the component has neither, no dialog
   * is built and the call returns quietly.
   */
  public static void activate(Component cmp) throws Exception {
    HomePreferences dlg = null;

    if (GUI.locateJDialog(cmp) != null) {
      dlg = new HomePreferences(GUI.locateJDialog(cmp));
    } else if(GUI.locateJFrame(cmp) != null) {
      dlg = new HomePreferences(GUI.locateJFrame(cmp));
    }
    if (dlg != null) {
      // Values are loaded after construction, because setupSpinner replaces the spinner models and
      // combo contents, which would discard values applied earlier. pack follows so the layout
      // reflects loaded state such as cbSumPOs visibility.
      dlg.setValues();
      dlg.pack();
      GUI.centerWindowOnWindow(dlg, cmp);
      // The dialog is modal, so this call blocks until Ok or Cancel disposes it.
      dlg.setVisible(true);
    }
  }

  /**
   * Copies every stored setting into its control, derives the Show Bid Board checkbox from the
   * stored radio flags, reads the main font adjustment straight from the settings file, then syncs
   * enablement, the table samples and security-based visibility.
   */
  void setValues() throws Exception {
    strPreferencesPath = SystemIntalizer.getPreferencesPath();

    Preferences.get("ixraren.chs.oasis.Home.sumPOs", cbSumPOs, true); //calculate po totals
    //retrieve last row header and column header columns
    Preferences.get("ixraren.chs.oasis.Home.cmbColumnHeaders", cmbColumnHeaders.getCMB());
    Preferences.get("ixraren.chs.oasis.Home.cmbRowHeaders", cmbRowHeaders.getCMB());

    //get values for the what to show tab
    Preferences.get("ixraren.chs.oasis.Home.getProjects", cbProjects, true);
    Preferences.get("ixraren.chs.oasis.Home.getQuotes", cbQuotes, true);
    Preferences.get("ixraren.chs.oasis.Home.getSubmittals", cbSubmittals, true);
    Preferences.get("ixraren.chs.oasis.Home.getOrders", cbOrders, true);
    Preferences.get("ixraren.chs.oasis.Home.getInvoices", cbInvoices, true);
    Preferences.get("ixraren.chs.oasis.Home.getPayments", cbPayments, true);
    Preferences.get("ixraren.chs.oasis.Home.getShipments", cbShipments, true);
    Preferences.get("ixraren.chs.oasis.Home.getPicks", cbPicks, true);
    Preferences.get("ixraren.chs.oasis.Home.getDeliveries", cbDeliveries, true);
    // spin accepts 1 to 100 and spinFont -5 to 50, as set up in setupSpinner.
    Preferences.get("ixraren.chs.oasis.Home.Show", spin, 5);
    Preferences.get("ixraren.chs.oasis.Home.Size", spinFont, -2);

    //get the bid board settings
    boolean bMyBidsI  = Preferences.get("ixraren.chs.oasis.Home.rbMyBids", false);
    Preferences.get("ixraren.chs.oasis.Home.cbBidDate", cbBidDate, false);
    Preferences.get("ixraren.chs.oasis.Home.rbMyBids", rbMyBids, true);
    Preferences.get("ixraren.chs.oasis.Home.rbMyWorkgroup", rbMyWorkgroup, false);
    Preferences.get("ixraren.chs.oasis.Home.rbAllBids", rbAllBids, false);
    Preferences.get("ingen.oasis.home.HomePanel.showBidBoardLoc", chkShowLocations, false);
    // cmdOk_actionPerformed writes all three radio flags as false when the bid board is off. Any
    // stored true therefore means it was on. For example, stored false, false, false leaves the
    // checkbox unticked, and a stored workgroup true ticks it.
    if (bMyBidsI || rbMyWorkgroup.isSelected() || rbAllBids.isSelected()) {
      cbShowBidBoard.setSelected(true);
    } else {
      cbShowBidBoard.setSelected(false);
    }

    //set dispute settings
    Preferences.get("ixraren.chs.oasis.Home.cbHideDisputeNotes", cbHideDisputeNotes, false);
    Preferences.get("ixraren.chs.oasis.Home.cbHideDisputes", cbHideDisputes, false);
    Preferences.get("ixraren.chs.oasis.Home.cbShowAllProblems", cbShowAllProblems, false);
    Preferences.get("messaging.Notification.Show", cbShowMessagePopups, true);

    Preferences.get("SHOW_O4", cbO4, false);

    //get settings for font size
    Hashtable hash = new Hashtable();
    PreferencesIO io = new PreferencesIO();
    io.setFileName(strPreferencesPath);
    io.load(hash);
    // The adjustment is stored as text. A missing key gives 0. Text such as "3" becomes 3. Text
    // that is not an integer, such as "abc", throws inside the try and also falls back to 0.
    String str = (String) hash.get("MainFontAdjust");
    if (str != null) {
      try {
        int n = Integer.valueOf(str).intValue();
        spinMainFont.setValue(n);
      } catch (Exception ex) {
        spinMainFont.setValue(0);
      }
    } else {
      spinMainFont.setValue(0);
    }

    // Runs after the checkbox is set, so the radios and the sort option are enabled only when the
    // bid board is shown.
    updateBB();
    setGUISamples();
    //hide po totals based on security
    cbSumPOs.setVisible(UserLogin.hasAccess(ISecurityConstants.nAppOASIS, ISecurityConstants.nModeUpdate));
  }

  /**
   * Enables or disables the bid date option and the three scope radios together, following the
   * Show Bid Board checkbox; it runs on load and on every click of that checkbox.
   */
  void updateBB() {
    cbBidDate.setEnabled(cbShowBidBoard.isSelected());
    rbMyBids.setEnabled(cbShowBidBoard.isSelected());
    rbMyWorkgroup.setEnabled(cbShowBidBoard.isSelected());
    rbAllBids.setEnabled(cbShowBidBoard.isSelected());
  }

  /**
   * Copies the renderer's current font and four row colours into the previews. Colour picks change
   * only these previews until Ok pushes them back.
   */
  void setGUISamples() {
    fc.setSelectedFont(TableCellRendererCF.getFont());
    pnlColorSample.setBackground(TableCellRendererCF.getRO1());
    pnlColorSample1.setBackground(TableCellRendererCF.getRO2());
    pnlColorSample2.setBackground(TableCellRendererCF.getRW1());
    pnlColorSample3.setBackground(TableCellRendererCF.getRW2());
  }

  /**
   * Exceptions during construction are printed and swallowed, so a dialog may still be returned
   * with partly built or unfilled controls.
   */
  public HomePreferences(JFrame frm) {
    super(frm);
    try {
      jbInit();
      // Assigned before setupSpinner because that method opens the settings file at this path to
      // find the stored look and feel.
      strPreferencesPath = SystemIntalizer.getPreferencesPath();
      setupSpinner();
    }
    catch(Exception e) {
      e.printStackTrace();
    }
  }

  public HomePreferences(JDialog frm) {
    super(frm);
    try {
      jbInit();
      strPreferencesPath = SystemIntalizer.getPreferencesPath();
      setupSpinner();
    }
    catch(Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Installs spinner models, fills the look-and-feel combo from the installed list, and fills both
   * header combos from ColumnFactory; it depends on strPreferencesPath already being set.
   */
  void setupSpinner() {
    Integer value = 1;
    Integer min   = 1;
    Integer max   = 100;
    Integer step  = 1;
    // Rows shown: start 1, range 1 to 100, step 1.
    SpinnerNumberModel model = new SpinnerNumberModel(value, min, max, step);
    spin.setModel(model);
    Integer valueB = 1;
    Integer minB   = -5;
    Integer maxB   = 50;
    Integer stepB  = 1;
    // Home font size: start 1, range -5 to 50, so it can shrink as well as grow the font.
    SpinnerNumberModel modelB = new SpinnerNumberModel(valueB, minB, maxB, stepB);
    spinFont.setModel(modelB);
    
    Integer valueC = 0;
    Integer minC   = 0;
    Integer maxC   = 100;
    Integer stepC  = 1;
    // Main font adjustment: start 0, range 0 to 100.
    SpinnerNumberModel modelC = new SpinnerNumberModel(valueC, minC, maxC, stepC);
    spinMainFont.setModel(modelC);

    PreferencesObject po = new PreferencesObject();
    po.setFileName(strPreferencesPath);
    po.load();
    String strLF = po.get("UILF");

    // If the stored class name matches no installed look and feel, the first entry (index 0) stays
    // selected.
    int nSelected = 0;
    lafi = UIManager.getInstalledLookAndFeels();
    if (lafi != null) {
      // Combo items are added in the same order as lafi, so a combo index maps straight back to
      // lafi in cmdOk_actionPerformed. With three installed entries and a stored match on the
      // third, nSelected ends at 2.
      for (int nIndex = 0; nIndex < lafi.length; nIndex++) {
        miLookAndFeel.getCMB().addItem(lafi[nIndex].getName());
        if (StringExtras.isEqualNULL(strLF, lafi[nIndex].getClassName())) {
          nSelected = nIndex;
        }
      }
      miLookAndFeel.setSelectedIndex(nSelected);
    }
    //setup the row and column header combo boxes
    cmbColumnHeaders.setModel(new DefaultComboBoxModel());
    cmbRowHeaders.setModel(new DefaultComboBoxModel());
    ColumnFactory fact = new ColumnFactory(UserLogin.getContext());
    fact.addValues(cmbRowHeaders.getCMB(), true);
    // The column combo receives the same items, in the same order, as the row combo, so both offer
    // identical choices.
    for (int nIndex = 0; nIndex < cmbRowHeaders.getCMB().getItemCount(); nIndex++) {
      cmbColumnHeaders.addItem(cmbRowHeaders.getCMB().getItemAt(nIndex));
    }
    //check security
    GUI.setEnabled(pnlCalculate, UserLogin.hasAccess(ISecurityConstants.nAppOASIS, ISecurityConstants.nModeReport));
  }

  /**
   * Builds the full component tree and wires button listeners to the handler methods; it loads no
   * stored values. The Show checkboxes and rbMyBids start selected, and setValues later overwrites
   * them.
   */
  private void jbInit() throws Exception {
    box1 = Box.createVerticalBox();
    box2 = Box.createVerticalBox();
    border1 = BorderFactory.createEtchedBorder(Color.white,new Color(148, 145, 140));
    border7 = BorderFactory.createEtchedBorder(Color.white,new Color(148, 145, 140));
    titledBorder2 = new TitledBorder(border7,"Overall \'Look and Feel\'");
    border8 = BorderFactory.createEtchedBorder(Color.white,new Color(148, 145, 140));
    titledBorder3 = new TitledBorder(border8,"Tables and Listings");
    border9 = BorderFactory.createEtchedBorder(Color.white,new Color(148, 145, 140));
    titledBorder4 = new TitledBorder(border9,"Home screen font size");
    border10 = BorderFactory.createEtchedBorder(Color.white,new Color(148, 145, 140));
    titledBorder5 = new TitledBorder(border10,"Adjust system font size");
    box3 = Box.createVerticalBox();
    // Closing the window disposes it without saving, the same as Cancel.
    this.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
    this.setModal(true);
    this.setResizable(false);

    this.setTitle("Home Preferences:");
    cmdCancel.setText("Cancel");
    cmdCancel.addActionListener(new ActionListener() {

      public void actionPerformed(ActionEvent e) {
        cmdCancel_actionPerformed(e);
      }
    });
    cmdOk.setText("Ok");
    cmdOk.addActionListener(new ActionListener() {

      public void actionPerformed(ActionEvent e) {
        cmdOk_actionPerformed(e);
      }
    });
    jPanel2.setLayout(flowLayout1);
    flowLayout1.setAlignment(FlowLayout.LEFT);
    flowLayout1.setHgap(5);
    flowLayout1.setVgap(5);
    cbSubmittals.setSelected(true);
    cbSubmittals.setText("Submittals");
    cbDeliveries.setSelected(true);
    cbDeliveries.setText("Deliveries");
    cbPicks.setSelected(true);
    cbPicks.setText("Picks");
    pnlCalculate.setLayout(borderLayout1);
    pnlCalculate.setBorder(BorderFactory.createEtchedBorder());
    cbSumPOs.setSelected(true);
    cbSumPOs.setText("PO Totals This Week");
    jLabel3.setText("Show Last ");
    jPanel3.setLayout(gridLayout1);
    gridLayout1.setRows(5);
    gridLayout1.setColumns(2);
    jLabel2.setText("Calculate ...");
    cbOrders.setSelected(true);
    cbOrders.setText("Orders");
    cbInvoices.setSelected(true);
    cbInvoices.setText("Invoices");
    jPanel6.setLayout(gridLayout2);
    cbProjects.setSelected(true);
    cbProjects.setText("Projects");
    cbShipments.setSelected(true);
    cbShipments.setText("Shipments");
    gridLayout2.setColumns(2);
    gridLayout2.setRows(5);
    jPanel5.setBorder(BorderFactory.createEtchedBorder());
    jPanel5.setLayout(borderLayout2);
    cbQuotes.setSelected(true);
    cbQuotes.setText("Quotes");
    cbPayments.setSelected(true);
    cbPayments.setText("Payments");
    jLabel4.setText("Other Items");
    jPanel7.setBorder(BorderFactory.createEtchedBorder());
    jPanel7.setLayout(borderLayout3);
    jPanel10.setLayout(flowLayout2);
    flowLayout2.setAlignment(FlowLayout.LEFT);
    flowLayout2.setHgap(0);
    flowLayout2.setVgap(0);
    spin.setPreferredSize(new Dimension(42, 24));
    pnlShow.setLayout(flowLayout3);
    flowLayout3.setAlignment(FlowLayout.LEFT);
    pnlDisplay.setLayout(flowLayout4);
    flowLayout4.setAlignment(FlowLayout.LEFT);
    miLookAndFeel.setBorder(null);
    miLookAndFeel.setCaption("Look and Feel:  ");
    jPanel1.setBorder(titledBorder2);
    jPanel1.setLayout(flowLayout6);
    flowLayout5.setVgap(0);
    flowLayout5.setHgap(0);
    flowLayout5.setAlignment(FlowLayout.LEFT);
    pnlFont.setLayout(flowLayout5);
    jLabel1.setForeground(Color.black);
    jLabel1.setMaximumSize(new Dimension(75, 17));
    jLabel1.setMinimumSize(new Dimension(75, 17));
    jLabel1.setPreferredSize(new Dimension(75, 17));
    jLabel1.setText("Font:");
    flowLayout6.setAlignment(FlowLayout.RIGHT);
    jPanel11.setLayout(gridLayout4);
    jPanel11.setBorder(titledBorder3);
    gridLayout4.setRows(5);
    flowLayout7.setVgap(0);
    flowLayout7.setHgap(0);
    flowLayout7.setAlignment(FlowLayout.LEFT);
    cmdColor.addActionListener(new ActionListener() {

      public void actionPerformed(ActionEvent e) {
        cmdColor_actionPerformed(e);
      }
    });
    cmdColor.setText("...");
    cmdColor.setMargin(new Insets(0, 0, 0, 0));
    cmdColor.setPreferredSize(new Dimension(21, 21));
    pnlColorSample.setBorder(BorderFactory.createEtchedBorder());
    pnlColorSample.setMaximumSize(new Dimension(30, 30));
    pnlColorSample.setMinimumSize(new Dimension(30, 30));
    pnlColorSample.setPreferredSize(new Dimension(30, 30));
    pnlColor.setLayout(flowLayout7);
    jLabel5.setText("  Read Only Row1:  ");
    jLabel5.setPreferredSize(new Dimension(100, 17));
    jLabel5.setMinimumSize(new Dimension(100, 17));
    jLabel5.setMaximumSize(new Dimension(100, 17));
    jLabel5.setForeground(Color.black);
    jPanel12.setLayout(flowLayout8);
    flowLayout8.setHgap(0);
    flowLayout8.setVgap(0);
    cmdColor1.addActionListener(new ActionListener() {

      public void actionPerformed(ActionEvent e) {
        cmdColor1_actionPerformed(e);
      }
    });
    cmdColor1.setText("...");
    cmdColor1.setMargin(new Insets(0, 0, 0, 0));
    cmdColor1.setPreferredSize(new Dimension(21, 21));
    pnlColorSample1.setBorder(BorderFactory.createEtchedBorder());
    pnlColorSample1.setMaximumSize(new Dimension(30, 30));
    pnlColorSample1.setMinimumSize(new Dimension(30, 30));
    pnlColorSample1.setPreferredSize(new Dimension(30, 30));
    pnlColor1.setLayout(flowLayout10);
    flowLayout9.setHgap(0);
    flowLayout9.setVgap(0);
    flowLayout10.setVgap(0);
    flowLayout10.setHgap(0);
    flowLayout10.setAlignment(FlowLayout.LEFT);
    jLabel6.setText("  Read Only Row2:  ");
    jLabel6.setPreferredSize(new Dimension(100, 17));
    jLabel6.setToolTipText("");
    jLabel6.setMinimumSize(new Dimension(100, 17));
    jLabel6.setMaximumSize(new Dimension(100, 17));
    jLabel6.setForeground(Color.black);
    jPanel13.setLayout(flowLayout9);
    cmdColor2.addActionListener(new ActionListener() {

      public void actionPerformed(ActionEvent e) {
        cmdColor2_actionPerformed(e);
      }
    });
    cmdColor2.setText("...");
    cmdColor2.setMargin(new Insets(0, 0, 0, 0));
    cmdColor2.setPreferredSize(new Dimension(21, 21));
    pnlColorSample2.setBorder(BorderFactory.createEtchedBorder());
    pnlColorSample2.setMaximumSize(new Dimension(30, 30));
    pnlColorSample2.setMinimumSize(new Dimension(30, 30));
    pnlColorSample2.setPreferredSize(new Dimension(30, 30));
    pnlColor2.setLayout(flowLayout12);
    flowLayout11.setHgap(0);
    flowLayout11.setVgap(0);
    flowLayout12.setVgap(0);
    flowLayout12.setHgap(0);
    flowLayout12.setAlignment(FlowLayout.LEFT);
    jLabel7.setText("  Editable Row1:  ");
    jLabel7.setPreferredSize(new Dimension(100, 17));
    jLabel7.setMinimumSize(new Dimension(100, 17));
    jLabel7.setMaximumSize(new Dimension(100, 17));
    jLabel7.setForeground(Color.black);
    jPanel14.setLayout(flowLayout11);
    cmdColor3.addActionListener(new ActionListener() {

      public void actionPerformed(ActionEvent e) {
        cmdColor3_actionPerformed(e);
      }
    });
    cmdColor3.setText("...");
    cmdColor3.setMargin(new Insets(0, 0, 0, 0));
    cmdColor3.setPreferredSize(new Dimension(21, 21));
    pnlColorSample3.setBorder(BorderFactory.createEtchedBorder());
    pnlColorSample3.setMaximumSize(new Dimension(30, 30));
    pnlColorSample3.setMinimumSize(new Dimension(30, 30));
    pnlColorSample3.setPreferredSize(new Dimension(30, 30));
    pnlColor3.setLayout(flowLayout14);
    flowLayout13.setHgap(0);
    flowLayout13.setVgap(0);
    flowLayout14.setVgap(0);
    flowLayout14.setHgap(0);
    flowLayout14.setAlignment(FlowLayout.LEFT);
    jLabel8.setText("  Editable Row2:  ");
    jLabel8.setPreferredSize(new Dimension(100, 17));
    jLabel8.setMinimumSize(new Dimension(100, 17));
    jLabel8.setMaximumSize(new Dimension(100, 17));
    jLabel8.setForeground(Color.black);
    jPanel15.setLayout(flowLayout13);
    cmdReset.setText("Reset");
    cmdReset.addActionListener(new ActionListener() {

      public void actionPerformed(ActionEvent e) {
        cmdReset_actionPerformed(e);
      }
    });
    jPanel16.setLayout(flowLayout15);
    flowLayout15.setAlignment(FlowLayout.RIGHT);
    spinFont.setPreferredSize(new Dimension(42, 24));
    spinMainFont.setPreferredSize(new Dimension(42, 24));
    jLabel9.setText("Font Size");
    jLabel10.setText("Main Font Size");
    jPanel17.setLayout(flowLayout16);
    flowLayout16.setAlignment(FlowLayout.RIGHT);
    jPanel17.setBorder(titledBorder4);
    flowLayout21.setAlignment(FlowLayout.RIGHT);
    jPanel22.setBorder(titledBorder5);
    jPanel22.setLayout(flowLayout21);
    cmbColumnHeaders.setCaption("  Columns:  ");
    cmbColumnHeaders.setCaptionWidth(60);
    cmbRowHeaders.setCaption("      Rows:  ");
    cmbRowHeaders.setCaptionWidth(60);
    cbShowMessagePopups.setText("Show message popups from other users");
    jPanel4.setLayout(flowLayout17);
    pnlProblems.setLayout(flowProblems);
    cbHideDisputes.setText("Hide Disputes");
    flowLayout17.setAlignment(FlowLayout.LEFT);
    flowLayout17.setHgap(0);
    flowLayout17.setVgap(0);
    flowProblems.setAlignment(FlowLayout.LEFT);
    flowProblems.setHgap(0);
    flowProblems.setVgap(0);
    cbHideDisputeNotes.setText("Hide dispute notes");
    rbAllBids.setText("Entire Bid Board");
    rbMyWorkgroup.setText("My Workgroup");
    rbMyBids.setSelected(true);
    rbMyBids.setText("My Bids Only");
    jPanel18.setLayout(flowLayout18);
    flowLayout18.setAlignment(FlowLayout.LEFT);
    flowLayout18.setHgap(0);
    flowLayout18.setVgap(0);
    cbShowAllProblems.setText("Show All Problem Orders (Company Wide)");
    jPanel20.setLayout(flowLayout19);
    pnlShowMessagePopups.setLayout(new FlowLayout(FlowLayout.LEFT,0,0));
    jPanel21.setLayout(flowLayout20);
    flowLayout19.setAlignment(FlowLayout.LEFT);
    flowLayout19.setHgap(0);
    flowLayout19.setVgap(0);
    flowLayout20.setAlignment(FlowLayout.LEFT);
    flowLayout20.setHgap(0);
    flowLayout20.setVgap(0);
    jPanel19.setLayout(borderLayout4);
    cbShowBidBoard.setText("Show Bid Board");
    cbShowBidBoard.addActionListener(new ActionListener() {

      public void actionPerformed(ActionEvent e) {
        cbShowBidBoard_actionPerformed(e);
      }
    });
    cbBidDate.setText("Sort by Bid Date");
    chkShowLocations.setText("Show Bid Board Locations");
    // Buttons sit in the south row, and the tabbed pane fills the centre with the Show and Display
    // tabs added below.
    this.getContentPane().add(jPanel2, BorderLayout.SOUTH);
    jPanel2.add(cmdOk, null);
    jPanel2.add(cmdCancel, null);
    // On the Show tab, box1 stacks the item checkboxes with the row count and calculation panel,
    // followed by the other-items panel.
    pnlShow.add(box1, null);
    box1.add(jPanel9, null);

    pnlCalculate.add(jPanel3, BorderLayout.CENTER);
    jPanel3.add(cbSumPOs, null);
    jPanel3.add(cmbColumnHeaders, null);
    jPanel3.add(cmbRowHeaders, null);
    pnlCalculate.add(jLabel2, BorderLayout.NORTH);

    jPanel9.add(jPanel5, null);
    jPanel5.add(jPanel6, BorderLayout.CENTER);
    jPanel6.add(cbProjects, null);
    jPanel6.add(cbOrders, null);
    jPanel6.add(cbQuotes, null);
    jPanel6.add(cbInvoices, null);
    jPanel6.add(cbSubmittals, null);
    jPanel6.add(cbPayments, null);
    jPanel6.add(cbShipments, null);
    jPanel6.add(cbPicks, null);
    jPanel6.add(cbDeliveries, null);
    jPanel5.add(jPanel10, BorderLayout.NORTH);
    jPanel10.add(jLabel3, null);
    jPanel10.add(spin, null);
    box1.add(jPanel7, null);
    jPanel7.add(jLabel4, BorderLayout.NORTH);
    jPanel7.add(box3, BorderLayout.CENTER);
    jPanel19.add(jPanel8, BorderLayout.CENTER);
    jPanel8.add(rbAllBids, null);
    jPanel8.add(rbMyWorkgroup, null);
    jPanel8.add(rbMyBids, null);
    
    flowBidBoard.setHgap(5);
    flowBidBoard.setVgap(5);
    pnlBidBoard.setLayout(flowBidBoard);
    pnlBidBoard.add(cbShowBidBoard);
    pnlBidBoard.add(cbBidDate);
    pnlBidBoard.add(chkShowLocations);
    // The bid board row is placed above the radio panel, so the checkbox that enables the radios
    // appears first.
    jPanel19.add(pnlBidBoard, BorderLayout.NORTH);
    box3.add(jPanel18, null);
    box3.add(jPanel19, null);
    box3.add(jPanel4, null); 
    jPanel4.add(cbHideDisputeNotes, null);
    jPanel4.add(cbHideDisputes, null);
    pnlProblems.add(cbShowAllProblems, null);
    box3.add(jPanel20, null);
    box3.add(jPanel21, null);
    pnlShowMessagePopups.add(cbShowMessagePopups, null);
    box3.add(pnlShowMessagePopups,  null);

    box3.add(pnlProblems, null);
    
    jPanel9.add(pnlCalculate, null);
    this.getContentPane().add(jTabbedPane1, BorderLayout.CENTER);
    jTabbedPane1.add(pnlShow, "Show");
    jTabbedPane1.add(pnlDisplay, "Display");
    // On the Display tab, box2 stacks the main font size, the home font size, the look and feel,
    // the table colours and font, then the Reset and Show O4 row.
    pnlDisplay.add(box2, null);

    jPanel1.add(miLookAndFeel, null);
    box2.add(jPanel22, null);
    jPanel22.add(jLabel10, null);
    jPanel22.add(spinMainFont, null);
    box2.add(jPanel17, null);
    jPanel17.add(jLabel9, null);
    jPanel17.add(spinFont, null);
    jPanel16.add(cmdReset, null);
    jPanel16.add(cbO4, null);
    box2.add(jPanel1, null);
    box2.add(jPanel11, null);
    box2.add(jPanel16, null);

    pnlColor.add(jLabel5, null);
    pnlColor.add(jPanel12, null);
    jPanel12.add(pnlColorSample, null);
    jPanel12.add(cmdColor, null);
    pnlColor1.add(jLabel6, null);
    pnlColor1.add(jPanel13, null);
    jPanel13.add(pnlColorSample1, null);
    jPanel13.add(cmdColor1, null);
    pnlColor2.add(jLabel7, null);
    pnlColor2.add(jPanel14, null);
    jPanel14.add(pnlColorSample2, null);
    jPanel14.add(cmdColor2, null);
    pnlColor3.add(jLabel8, null);
    pnlColor3.add(jPanel15, null);
    jPanel15.add(pnlColorSample3, null);
    jPanel15.add(cmdColor3, null);
    jPanel11.add(pnlColor, null);

    jPanel11.add(pnlColor1, null);
    jPanel11.add(pnlColor2, null);
    jPanel11.add(pnlColor3, null);
    jPanel11.add(pnlFont, null);
    pnlFont.add(jLabel1, null);
    pnlFont.add(fc, null);
    // The button group keeps at most one of the three scope radios selected, which setValues
    // relies on when it loads them one after another.
    bgBidBoard.add(rbAllBids);
    bgBidBoard.add(rbMyWorkgroup);
    bgBidBoard.add(rbMyBids);
  }

  /**
   * Writes nothing: look-and-feel, colour and font picks made in the dialog are dropped. A Reset
   * already pressed has changed the renderer and is not undone.
   */
  void cmdCancel_actionPerformed(ActionEvent e) {
    dispose();
  }

  /**
   * Saves in a fixed order: look and feel first, then Preferences keys, renderer settings, the
   * font adjustment in the file, and finally the Preferences batch save before disposing.
   */
  void cmdOk_actionPerformed(ActionEvent e) {
    if (lafi != null) {
      PreferencesObject po = new PreferencesObject();
      po.setFileName(strPreferencesPath);
      po.load();
      // The combo index picks the matching entry in lafi, because setupSpinner filled both in the
      // same order.
      po.set("UILF", lafi[miLookAndFeel.getSelectedIndex()].getClassName());
      try {
        String strLF = po.get("UILF");
        if (!StringExtras.isBlankNULL(strLF)) {
          // The new look and feel is applied before the file is saved. If setLookAndFeel throws,
          // the save is skipped, so the file keeps its earlier entry, and the exception is
          // swallowed.
          UIManager.setLookAndFeel(strLF);
        }
        po.save();
      } catch (Exception ex) {
      }
    }
    Preferences.set("ixraren.chs.oasis.Home.sumPOs", cbSumPOs); //calculate po totals
//column headers
    Preferences.set("ixraren.chs.oasis.Home.cmbColumnHeaders", cmbColumnHeaders.getCMB());
    Preferences.set("ixraren.chs.oasis.Home.cmbRowHeaders", cmbRowHeaders.getCMB());
//save the settings for what to show
    Preferences.set("ixraren.chs.oasis.Home.getProjects", cbProjects);
    Preferences.set("ixraren.chs.oasis.Home.getQuotes", cbQuotes);
    Preferences.set("ixraren.chs.oasis.Home.getSubmittals", cbSubmittals);
    Preferences.set("ixraren.chs.oasis.Home.getOrders", cbOrders);
    Preferences.set("ixraren.chs.oasis.Home.getInvoices", cbInvoices);
    Preferences.set("ixraren.chs.oasis.Home.getPayments", cbPayments);
    Preferences.set("ixraren.chs.oasis.Home.getShipments", cbShipments);
    Preferences.set("ixraren.chs.oasis.Home.getPicks", cbPicks);
    Preferences.set("ixraren.chs.oasis.Home.getDeliveries", cbDeliveries);
    Preferences.set("ixraren.chs.oasis.Home.Show", spin);
    Preferences.set("ixraren.chs.oasis.Home.Size", spinFont);
    //save settings for the bid board    
    if (cbShowBidBoard.isSelected()) {
      Preferences.set("ixraren.chs.oasis.Home.cbBidDate",cbBidDate);
      Preferences.set("ingen.oasis.home.HomePanel.showBidBoardLoc", chkShowLocations);
      Preferences.set("ixraren.chs.oasis.Home.rbMyBids", rbMyBids);
      Preferences.set("ixraren.chs.oasis.Home.rbMyWorkgroup", rbMyWorkgroup);
      Preferences.set("ixraren.chs.oasis.Home.rbAllBids", rbAllBids);
    } else {
      Preferences.set("ixraren.chs.oasis.Home.cbBidDate", false);
      Preferences.set("ixraren.chs.oasis.Home.rbMyBids",false);
      Preferences.set("ixraren.chs.oasis.Home.rbMyWorkgroup",false);
      Preferences.set("ixraren.chs.oasis.Home.rbAllBids", false);
    }
    //do the dispute stuff
    Preferences.set("ixraren.chs.oasis.Home.cbHideDisputeNotes", cbHideDisputeNotes);
    Preferences.set("ixraren.chs.oasis.Home.cbHideDisputes", cbHideDisputes);
    Preferences.set("ixraren.chs.oasis.Home.cbShowAllProblems", cbShowAllProblems);
    Preferences.set("messaging.Notification.Show", cbShowMessagePopups.isSelected());
    Preferences.set("SHOW_O4", cbO4.isSelected());
    // Pushes the preview font and colours into the renderer and persists them, so Reset or colour
    // picks take effect only here.
    TableCellRendererCF.setFont(fc.getSelectedFont());
    TableCellRendererCF.setRO1(pnlColorSample.getBackground());
    TableCellRendererCF.setRO2(pnlColorSample1.getBackground());
    TableCellRendererCF.setRW1(pnlColorSample2.getBackground());
    TableCellRendererCF.setRW2(pnlColorSample3.getBackground());
    TableCellRendererCF.savePreferences();

    //save settings for font size
    Hashtable hash = new Hashtable();
    PreferencesIO io = new PreferencesIO();
    io.setFileName(strPreferencesPath);
    io.load(hash);
    // The spinner value becomes text, for example 3 becomes "3", which setValues parses back with
    // Integer.valueOf.
    hash.put("MainFontAdjust", String.valueOf(spinMainFont.getValue()));
    io.save(hash);

    //force the cached values to be reloaded
    bReadCache = true;
    // Persists every Preferences.set above in one call.
    Preferences.save();

    dispose();
  }
  /**
   * Shows a modal colour chooser and returns its colour once that dialog closes. Ok only hides
   * the dialog; Cancel restores the starting colour and then hides it.
   */
  Color changeColor(String strCaption, Color c) {
    final JColorChooser jcc = new JColorChooser();
    final Color cInitial = c;
    ActionListener lstnr = new ActionListener() {

      public void actionPerformed(ActionEvent e) {
        dlgColorChooser.hide();
      }
    };
    ActionListener lstnrCancel = new ActionListener() {

      public void actionPerformed(ActionEvent e) {
        jcc.setColor(cInitial);
        dlgColorChooser.hide();
      }
    };
    // The chooser opens on the current sample colour; because the dialog is modal, getColor runs
    // only after Ok or Cancel hides it.
    jcc.setColor(c);
    dlgColorChooser = JColorChooser.createDialog(this, strCaption, true, jcc, lstnr, lstnrCancel);
    GUI.centerWindowOnScreen(dlgColorChooser);
    dlgColorChooser.setVisible(true);
    return jcc.getColor();
  }

  /**
   * Each colour button passes its sample's background in and writes the result back. Because
   * Cancel restores the starting colour, a cancelled pick sets the same colour again.
   */
  void cmdColor_actionPerformed(ActionEvent e) {
    Color c = changeColor("Select Highlight Color", pnlColorSample.getBackground());
    pnlColorSample.setBackground(c);
  }

  void cmdColor1_actionPerformed(ActionEvent e) {
    Color c = changeColor("Select Highlight Color", pnlColorSample1.getBackground());
    pnlColorSample1.setBackground(c);
  }

  void cmdColor2_actionPerformed(ActionEvent e) {
    Color c = changeColor("Select Highlight Color", pnlColorSample2.getBackground());
    pnlColorSample2.setBackground(c);
  }

  void cmdColor3_actionPerformed(ActionEvent e) {
    Color c = changeColor("Select Highlight Color", pnlColorSample3.getBackground());
    pnlColorSample3.setBackground(c);
  }

  /**
   * Resets the renderer at once, not at Ok, and then refreshes the previews from the reset values.
   */
  void cmdReset_actionPerformed(ActionEvent e) {
    TableCellRendererCF.reset();
    setGUISamples();
  }

  /**
   * Keeps the sort option and scope radios enabled only while the bid board is ticked.
   */
  void cbShowBidBoard_actionPerformed(ActionEvent e) {
    updateBB();
  }

  /**
   * Set on each changeColor call and read only by its close listeners.
   */
  JDialog dlgColorChooser = null;
  /**
   * The installed look-and-feel list in combo order; it stays null until setupSpinner runs, and
   * cmdOk_actionPerformed saves a look and feel only when it is set.
   */
  UIManager.LookAndFeelInfo[] lafi = null;

  JTabbedPane jTabbedPane1 = new JTabbedPane();
  JPanel pnlDisplay = new JPanel();
  FlowLayout flowLayout3 = new FlowLayout();
  Box box2;
  JPanel jPanel1 = new JPanel();
  JPanel jPanel11 = new JPanel();
  FlowLayout flowLayout4 = new FlowLayout();
  /**
   * Look-and-feel picker, filled by setupSpinner and read by index in cmdOk_actionPerformed.
   */
  LabeledComboBox miLookAndFeel = new LabeledComboBox();
  Border border1;
  TitledBorder titledBorder1;
  Border border2;
  Border border3;
  Border border4;
  Border border5;
  FlowLayout flowLayout5 = new FlowLayout();
  JPanel pnlFont = new JPanel();
  /**
   * Table font preview, loaded from and saved to TableCellRendererCF.
   */
  FontChooser fc = new FontChooser();
  JLabel jLabel1 = new JLabel();
  FlowLayout flowLayout6 = new FlowLayout();
  Border border6;
  Border border7;
  TitledBorder titledBorder2;
  Border border8;
  TitledBorder titledBorder3;
  GridLayout gridLayout4 = new GridLayout();
  FlowLayout flowLayout7 = new FlowLayout();
  JButton cmdColor = new JButton();
  /**
   * Preview for the first read-only row colour; its background is the value saved to the renderer
   * on Ok.
   */
  JPanel pnlColorSample = new JPanel();
  JPanel pnlColor = new JPanel();
  JLabel jLabel5 = new JLabel();
  JPanel jPanel12 = new JPanel();
  FlowLayout flowLayout8 = new FlowLayout();
  JButton cmdColor1 = new JButton();
  /**
   * Preview for the second read-only row colour, saved through setRO2.
   */
  JPanel pnlColorSample1 = new JPanel();
  JPanel pnlColor1 = new JPanel();
  FlowLayout flowLayout9 = new FlowLayout();
  FlowLayout flowLayout10 = new FlowLayout();
  JLabel jLabel6 = new JLabel();
  JPanel jPanel13 = new JPanel();
  JButton cmdColor2 = new JButton();
  /**
   * Preview for the first editable row colour, saved through setRW1.
   */
  JPanel pnlColorSample2 = new JPanel();
  JPanel pnlColor2 = new JPanel();
  FlowLayout flowLayout11 = new FlowLayout();
  FlowLayout flowLayout12 = new FlowLayout();
  JLabel jLabel7 = new JLabel();
  JPanel jPanel14 = new JPanel();
  JButton cmdColor3 = new JButton();
  /**
   * Preview for the second editable row colour, saved through setRW2.
   */
  JPanel pnlColorSample3 = new JPanel();
  JPanel pnlColor3 = new JPanel();
  FlowLayout flowLayout13 = new FlowLayout();
  FlowLayout flowLayout14 = new FlowLayout();
  JLabel jLabel8 = new JLabel();
  JPanel jPanel15 = new JPanel();
  JPanel jPanel16 = new JPanel();
  JPanel jPanel22 = new JPanel();
  JButton cmdReset = new JButton();
  /**
   * Stored under SHOW_O4 as a plain boolean.
   */
  JCheckBox cbO4 = new JCheckBox("Show O4");
  FlowLayout flowLayout15 = new FlowLayout();
  JPanel jPanel17 = new JPanel();
  /**
   * Home font size, range -5 to 50 once setupSpinner has run.
   */
  JSpinner spinFont = new JSpinner();
  /**
   * Main font adjustment, kept in the settings file under MainFontAdjust instead of Preferences.
   */
  JSpinner spinMainFont = new JSpinner();
  JLabel jLabel9 = new JLabel();
  JLabel jLabel10 = new JLabel();
  FlowLayout flowLayout16 = new FlowLayout();
  FlowLayout flowLayout21 = new FlowLayout();
  Border border9;
  Border border10;
  TitledBorder titledBorder4;
  TitledBorder titledBorder5;
  JPanel pnlShow = new JPanel();
  JPanel jPanel2 = new JPanel();
  JButton cmdCancel = new JButton();
  JButton cmdOk = new JButton();
  FlowLayout flowLayout1 = new FlowLayout();
  Box box1;
  JPanel jPanel9 = new JPanel();
  JCheckBox cbSubmittals = new JCheckBox();
  JCheckBox cbDeliveries = new JCheckBox();
  JCheckBox cbPicks = new JCheckBox();
  BorderLayout borderLayout2 = new BorderLayout();
  JPanel pnlCalculate = new JPanel();
  JCheckBox cbSumPOs = new JCheckBox();
  JLabel jLabel3 = new JLabel();
  JPanel jPanel3 = new JPanel();
  GridLayout gridLayout1 = new GridLayout();
  JLabel jLabel2 = new JLabel();
  JCheckBox cbOrders = new JCheckBox();
  JCheckBox cbInvoices = new JCheckBox();
  JPanel jPanel6 = new JPanel();
  JCheckBox cbProjects = new JCheckBox();
  JCheckBox cbShipments = new JCheckBox();
  GridLayout gridLayout2 = new GridLayout();
  JPanel jPanel5 = new JPanel();
  JCheckBox cbQuotes = new JCheckBox();
  JCheckBox cbPayments = new JCheckBox();
  BorderLayout borderLayout1 = new BorderLayout();
  JLabel jLabel4 = new JLabel();
  BorderLayout borderLayout3 = new BorderLayout();
  JPanel jPanel7 = new JPanel();
  JPanel jPanel10 = new JPanel();
  FlowLayout flowLayout2 = new FlowLayout();
  /**
   * Number of items shown, range 1 to 100 once setupSpinner has run.
   */
  JSpinner spin = new JSpinner();
  /**
   * Column header choice; it holds the same items as cmbRowHeaders.
   */
  LabeledComboBox cmbColumnHeaders = new LabeledComboBox();
  LabeledComboBox cmbRowHeaders = new LabeledComboBox();
  /**
   * Groups the three scope radios so that selecting one clears the others.
   */
  ButtonGroup bgBidBoard = new ButtonGroup();
  Box box3;
  /**
   * Stored under the messaging key as a plain boolean, not as a component.
   */
  JCheckBox cbShowMessagePopups = new JCheckBox();
  /**
   * Locations flag; it is saved only while the bid board is ticked.
   */
  JCheckBox chkShowLocations = new JCheckBox();
  JPanel jPanel4 = new JPanel();
  JPanel pnlProblems = new JPanel();
  JCheckBox cbHideDisputes = new JCheckBox();
  FlowLayout flowLayout17 = new FlowLayout();
  FlowLayout flowProblems = new FlowLayout();
  JCheckBox cbHideDisputeNotes = new JCheckBox();
  JPanel jPanel19 = new JPanel();
  JPanel jPanel8 = new JPanel();
  JCheckBox cbBidDate = new JCheckBox();
  JRadioButton rbAllBids = new JRadioButton();
  JRadioButton rbMyWorkgroup = new JRadioButton();
  JRadioButton rbMyBids = new JRadioButton();
  JPanel jPanel18 = new JPanel();
  FlowLayout flowLayout18 = new FlowLayout();
  JPanel jPanel20 = new JPanel();
  JPanel jPanel21 = new JPanel();
  JPanel pnlShowMessagePopups = new JPanel();
  FlowLayout flowLayout19 = new FlowLayout();
  FlowLayout flowLayout20 = new FlowLayout();
  BorderLayout borderLayout4 = new BorderLayout();
  /**
   * Never stored itself; setValues derives it from the three radio flags each time the dialog
   * opens.
   */
  JCheckBox cbShowBidBoard = new JCheckBox();
  JCheckBox cbShowAllProblems = new JCheckBox();
  JPanel pnlBidBoard = new JPanel();
  FlowLayout flowBidBoard = new FlowLayout();
}
