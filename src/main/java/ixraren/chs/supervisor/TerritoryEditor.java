/*
 * A Swing frame edits one CHSC_TERRITORY record, shown to users as a workgroup. It covers
 * identity, location, department, footer text and logo images, the mailing address and phones, the
 * order-entry split table and default resell company, quote and order terms, web logos and
 * messages, and optionally attachments. The static openers build the frame, get a UserContext,
 * load a record through setValues and then call setVisibleIfUnique. The constructor loads the
 * location and department lists once, and their array positions double as combo box indexes for
 * setValues and getValues. Ok saves in one transaction, while Cancel or closing the window copies
 * the controls back and asks about saving only if the record reports itself dirty.
 */
package ixraren.chs.supervisor;

import ingen.oasis.core.session.ISecurityConstants;
import ingen.oasis.images.Icon;
import ingen.oasis.swing.attachments.AttachmentPanelFactory;
import ingen.oasis.swing.attachments.IAttachmentPanel;

import ixraren.chs.Frame;
import ixraren.chs.NoAccessException;
import ixraren.chs.UserContext;
import ixraren.chs.UserLogin;
import ixraren.chs.swing.AddressEditor;
import ixraren.swing.GUI;
import ixraren.swing.JComboBoxArrayModel;
import ixraren.swing.LabeledComboBox;
import ixraren.swing.LabeledField;
import ixraren.swing.Message;
import ixraren.swing.MiniImageEditor;
import ixraren.swing.Question;
import ixraren.util.StringExtras;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.sql.Connection;
import java.sql.SQLException;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

public class TerritoryEditor extends Frame 
{
	/**
	 * Filled by the constructor, which builds cmbLocationID's model straight from this array, so
	 * setValues and getValues treat a combo index as an index into this array; depts works the
	 * same way with cmbDepartmentID.
	 */
	CHSC_LOCATION[] locs = null;
	CHSC_DEPARTMENT[] depts = null;
	/** Why the constructor could not fill locs, depts and their combos; setValues throws it on. */
	Exception exInit = null;
	/**
	 * The record being edited; it stays null until setValues runs.
	 */
	CHSC_TERRITORY trty = null;
	/**
	 * Stays null unless the user can read reminders; save skips it when null.
	 */
	IAttachmentPanel pnlAttachments = null;
	
	/**
	 * A record whose ID is EAST yields TerritoryEditor:EAST; before setValues the suffix is empty.
	 */
	@Override
	public String getFrameID()
	{   String str = trty == null ? "" : trty.getTerritoryID(); 
		return "TerritoryEditor:" + str;
	}
	
	JButton cmdOk = new JButton();
	JPanel jPanel10 = new JPanel();
	JButton cmdCancel = new JButton();
	FlowLayout flowLayout3 = new FlowLayout();
	JTabbedPane tabs = new JTabbedPane();
	LabeledField tfDescription = new LabeledField();
	JPanel jPanel6 = new JPanel();
	JPanel jPanel2 = new JPanel();
	JPanel pnlGeneral = new JPanel();
	LabeledComboBox cmbDepartmentID = new LabeledComboBox();
	JPanel pnlDetails = new JPanel();
	LabeledComboBox cmbLocationID = new LabeledComboBox();
	GridLayout gridLayout1 = new GridLayout();
	Box box2;
	Box box1;
	LabeledField tfTerritoryID = new LabeledField();
	JTabbedPane tabsTerms = new JTabbedPane();
	JPanel jPanel3 = new JPanel();
	JPanel jPanel1 = new JPanel();
	JPanel jPanel7 = new JPanel();
	JScrollPane spQuotes = new JScrollPane();
	JTextArea taQuotes = new JTextArea();
	BorderLayout borderLayout3 = new BorderLayout();
	JLabel jLabel3 = new JLabel();
	JScrollPane spOrders = new JScrollPane();
	JTextArea taOrders = new JTextArea();
	BorderLayout borderLayout4 = new BorderLayout();
	JLabel jLabel4 = new JLabel();
	BorderLayout borderLayout5 = new BorderLayout();
	JLabel jLabel5 = new JLabel();
	JPanel pnlOrderEntry = new JPanel();
	/**
	 * setValues replaces its model on each call with a leading "(default)" entry followed by the
	 * companies; picking "(default)" makes getValues store a null default BSID.
	 */
	JComboBox cmbBSID = new JComboBox();
	/**
	 * Loaded by setValues and saved by save on the same connection as the territory row.
	 */
	CHSC_TERRITORYSPLIT_TABLE tableAccount = new CHSC_TERRITORYSPLIT_TABLE();
	BorderLayout borderLayout6 = new BorderLayout();
	Box box3;
	MiniImageEditor pnlTitleEditor = new MiniImageEditor();
	JLabel jLabel1 = new JLabel();
	BorderLayout borderLayout1 = new BorderLayout();
	JPanel jPanel5 = new JPanel();
	LabeledField tfFooter = new LabeledField();
	JPanel jPanel4 = new JPanel();
	MiniImageEditor pnlFooterEditor = new MiniImageEditor();
	JLabel jLabel2 = new JLabel();
	BorderLayout borderLayout2 = new BorderLayout();
	FlowLayout flowLayout1 = new FlowLayout();
	Box box4;
	AddressEditor pnlMailAddress = new AddressEditor();
	Box box5;
	/**
	 * Set up read-only when the user lacks update access, and saved after the territory row and
	 * the split table.
	 */
	PhonePanel pnlPhone = new PhonePanel();
	FlowLayout flowLayout2 = new FlowLayout();
	JPanel pnlContactInformation = new JPanel();
	JPanel jPanel9 = new JPanel();
	JPanel jPanel11 = new JPanel();
	Box box6;
	JPanel jPanel13 = new JPanel();
	JPanel jPanel12 = new JPanel();
	GridLayout gridLayout2 = new GridLayout();
	JPanel jPanel16 = new JPanel();
	JPanel jPanel17 = new JPanel();
	BorderLayout borderLayout7 = new BorderLayout();
	BorderLayout borderLayout10 = new BorderLayout();
	JLabel jLabel6 = new JLabel();
	JLabel jLabel9 = new JLabel();
	JScrollPane jScrollPane1 = new JScrollPane();
	JScrollPane jScrollPane2 = new JScrollPane();
	JTextArea taUserTerms = new JTextArea();
	JTextArea taHomeMessage = new JTextArea();
	Box box7;
	BorderLayout borderLayout8 = new BorderLayout();
	MiniImageEditor pnlLoginLogo = new MiniImageEditor();
	JPanel jPanel14 = new JPanel();
	JLabel jLabel7 = new JLabel();
	JLabel jLabel8 = new JLabel();
	BorderLayout borderLayout9 = new BorderLayout();
	MiniImageEditor pnlWebLogo = new MiniImageEditor();
	JPanel jPanel15 = new JPanel();
	
	/**
	 * If comp has no enclosing JFrame, nothing is built and no message is shown. A create-mode
	 * context is requested; an SQLException or NoAccessException is reported in a message and no
	 * window appears.
	 */
	public static void createNew(Component comp)
	{
		TerritoryEditor ed = null;
		if (GUI.locateJFrame(comp) != null) {
			ed = new TerritoryEditor(GUI.locateJFrame(comp));
		}
		if (ed != null) { 
			try {
				UserContext context = UserLogin.getContext(comp, ISecurityConstants.nAppLDT, ISecurityConstants.nModeCreate);
				CHSC_TERRITORY trtyNew = new CHSC_TERRITORY(context);
				ed.setValues(context, trtyNew);
				ed.setVisibleIfUnique();
			}
			catch (SQLException ex) {	Message.msg(comp, "Could not start territory editor", ex); }
			catch (NoAccessException nae) { Message.msg(comp, "Could not start territory editor", nae); }
		}
	}
	
	/**
	 * Works like createNew, except that the new record is built from trty through CHSC_TERRITORY's
	 * two-argument constructor, and that new object is what the editor loads and later saves.
	 */
	public static void createNewLike(Component comp, CHSC_TERRITORY trty)
	{
		TerritoryEditor ed = null;
		if (GUI.locateJFrame(comp) != null) {
			ed = new TerritoryEditor(GUI.locateJFrame(comp));
		}
		if (ed != null) { 
			try {
				UserContext context = UserLogin.getContext(comp, ISecurityConstants.nAppLDT, ISecurityConstants.nModeCreate);
				CHSC_TERRITORY trtyNew = new CHSC_TERRITORY(context, trty);
				ed.setValues(context, trtyNew);
				ed.setVisibleIfUnique();
			}
			catch (SQLException ex) {	Message.msg(comp, "Could not start territory editor", ex); }
			catch (NoAccessException nae) { Message.msg(comp, "Could not start territory editor", nae); }
		}
	}
	
	/**
	 * Asks only for read access, loads the row by ID inside a transaction, and reports any
	 * exception, including a failed lookup, in a message.
	 */
	public static void edit(Component comp, String strTerritoryID)
	{
		TerritoryEditor ed = null;
		if (GUI.locateJFrame(comp) != null) {
			ed = new TerritoryEditor(GUI.locateJFrame(comp));
		}
		if (ed != null) { 
			try {
				UserContext context = UserLogin.getContext(comp, ISecurityConstants.nAppLDT, ISecurityConstants.nModeRead);
				// The try-with-resources closes contextT once setValues and setVisibleIfUnique
				// have returned, so the window is already loaded and shown by then.
				try (UserContext contextT = context.startTransaction()) {
					CHSC_TERRITORY trty = CHSC_TERRITORY.getTerritory(contextT, strTerritoryID);
					ed.setValues(contextT, trty);
					ed.setVisibleIfUnique();
				}
			}
			catch (Exception ex) {	Message.msg(comp, "Could not start territory editor", ex); }
		}
	}
	
	/**
	 * The constructor only prints failures and keeps them in exInit, so a caller still receives a
	 * frame whose lists and combo boxes may not be filled in; setValues then refuses to load it.
	 */
	public TerritoryEditor(JFrame frm)
	{
		// This call sits outside the try, so anything it throws is not kept in exInit and leaves
		// the constructor.
		setIconImage(Icon.getIcon(32, "o5a:WorkgroupsApp").getImage());
	    try {
			jbInit();
			// Each image editor gets a fixed target size in pixels; the small footer logo and the
			// web logo share 216 by 54.
			pnlFooterEditor.setImageSize(new Dimension(216, 54));
			pnlTitleEditor.setImageSize(new Dimension(504, 72));
			pnlWebLogo.setImageSize(new Dimension(216, 54));
			pnlLoginLogo.setImageSize(new Dimension(284, 211));
			
			// This read-mode context serves only to load the two lookup lists; saving asks for its
			// own update-mode context.
			UserContext context = UserLogin.getContext(this, ISecurityConstants.nAppLDT, ISecurityConstants.nModeRead);
			Connection conn = context.getAnyConnection();
			locs = CHSC_LOCATION.getAllRows(conn);
			depts = CHSC_DEPARTMENT.getAllRows(conn);
			
			// Index 0 is selected first, so a record whose location is null or matches no row
			// still shows the first location, and getValues then saves that row's ID.
			cmbLocationID.setModel(new JComboBoxArrayModel(locs));
			cmbLocationID.setSelectedIndex(0);
			cmbDepartmentID.setModel(new JComboBoxArrayModel(depts));
			cmbDepartmentID.setSelectedIndex(0);
			setSize(650, 480);
			GUI.centerWindowOnWindow(this, frm);
		}
		catch(Exception e) {
		   e.printStackTrace();
		   exInit = e;
		}
	}
	/**
	 * Builds the component tree with the tabs General, Contact Information, Order Entry, Terms and
	 * Web, plus the Ok and Cancel buttons along the south edge; setValues may add an Attachments
	 * tab later.
	 */
	private void jbInit() throws Exception
	{
		box2 = Box.createHorizontalBox();
		box1 = Box.createVerticalBox();
		box3 = Box.createVerticalBox();
		box4 = Box.createVerticalBox();
		box5 = Box.createHorizontalBox();
		box6 = Box.createHorizontalBox();
		box7 = Box.createVerticalBox();
		jPanel10.setLayout(flowLayout3);
		cmdOk.addActionListener(new ActionListener() 
		{
			public void actionPerformed(ActionEvent e)
			{
				cmdOk_actionPerformed(e);
			}
		});
		cmdOk.setText("Ok");
		// The close box then does nothing by itself, so closing always goes through
		// this_windowClosing and CMDCloseWindow, which decide whether to save, discard or stay
		// open.
		setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
		this.setTitle("Edit Workgroup");
		this.addWindowListener(new WindowAdapter() 
		{
			public void windowOpened(WindowEvent e)
			{
				this_windowOpened(e);
			}
			public void windowClosing(WindowEvent e)
			{
				this_windowClosing(e);
			}
		});
		cmdCancel.addActionListener(new ActionListener() 
		{
			public void actionPerformed(ActionEvent e)
			{
				cmdCancel_actionPerformed(e);
			}
		});
		cmdCancel.setText("Cancel");
		flowLayout3.setAlignment(FlowLayout.LEFT);
		tfDescription.setCaption("Description:  ");
		cmbDepartmentID.setCaption("Department ID:  ");
		pnlDetails.setLayout(gridLayout1);
		cmbLocationID.setCaption("Location ID:  ");
		// Five rows in one column, one for each of the five fields added to pnlDetails below.
		gridLayout1.setRows(5);
		gridLayout1.setColumns(1);
		tfTerritoryID.setColumns(10);
		tfTerritoryID.setCaption("Workgroup ID:  ");
        // The Quotes and Orders tabs of the Terms tab sit on the right edge.
        tabsTerms.setTabPlacement(JTabbedPane.RIGHT);
		taQuotes.setText("jTextArea1");
		taQuotes.setLineWrap(true);
		taQuotes.setWrapStyleWord(true);
		jPanel1.setLayout(borderLayout3);
		jLabel3.setText("The following text will print on quotes:");
		taOrders.setText("jTextArea2");
		taOrders.setLineWrap(true);
		taOrders.setWrapStyleWord(true);
		jPanel7.setLayout(borderLayout4);
		jLabel4.setText("The following text will print on Orders:");
		jLabel5.setText("The following text will print on Invoices:");
		pnlOrderEntry.setLayout(borderLayout6);
		jLabel1.setText("Large Logo:");
		jPanel5.setLayout(borderLayout1);
		jPanel5.setBorder(BorderFactory.createEtchedBorder());
		tfFooter.setCaption("Output Footer:  ");
		tfFooter.setColumns(20);
		jPanel4.setLayout(borderLayout2);
		jPanel4.setBorder(BorderFactory.createEtchedBorder());
		jLabel2.setText("Small Logo:");
		pnlGeneral.setLayout(flowLayout1);
		flowLayout1.setAlignment(FlowLayout.LEFT);
		pnlMailAddress.setDescription("Mail Address:");
		flowLayout2.setAlignment(FlowLayout.LEFT);
		pnlContactInformation.setLayout(flowLayout2);
		jPanel12.setLayout(gridLayout2);
		gridLayout2.setRows(3);
		jPanel17.setBorder(BorderFactory.createEtchedBorder());
		jPanel17.setLayout(borderLayout7);
		jPanel16.setBorder(BorderFactory.createEtchedBorder());
		jPanel16.setLayout(borderLayout10);
		jLabel6.setText("User Terms:");
		jLabel9.setText("Home Message:");
		taUserTerms.setText("");
		taUserTerms.setWrapStyleWord(false);
		jPanel14.setLayout(borderLayout8);
		jPanel14.setBorder(BorderFactory.createEtchedBorder());
		jLabel7.setText("Login Logo:");
		jLabel8.setText("Web Logo:");
		jPanel15.setLayout(borderLayout9);
		jPanel15.setBorder(BorderFactory.createEtchedBorder());
		// Equal minimum, maximum and preferred sizes keep the web logo panel at 250 by 150 inside
		// its vertical Box, which would otherwise let it stretch up to its maximum size.
		jPanel15.setMaximumSize(new Dimension(250, 150));
		jPanel15.setMinimumSize(new Dimension(250, 150));
		jPanel15.setOpaque(true);
		jPanel15.setPreferredSize(new Dimension(250, 150));
		taHomeMessage.setLineWrap(false);
		taHomeMessage.setWrapStyleWord(false);
		jScrollPane2.setPreferredSize(new Dimension(300, 150));
		jScrollPane1.setPreferredSize(new Dimension(300, 150));
		jPanel10.add(cmdOk, null);
        jPanel10.add(cmdCancel, null);
		getContentPane().add(tabs, BorderLayout.CENTER);
		tabs.add(pnlGeneral, "General");
		tabs.add(pnlContactInformation, "Contact Information");
		pnlGeneral.add(box1, null);
		pnlDetails.add(tfTerritoryID, null);
		pnlDetails.add(cmbLocationID, null);
		pnlDetails.add(cmbDepartmentID, null);
		pnlDetails.add(tfDescription, null);
		pnlDetails.add(tfFooter, null);
		jPanel3.add(box3, null);
		box3.add(jPanel5, null);
		jPanel5.add(jLabel1, BorderLayout.NORTH);
		jPanel5.add(pnlTitleEditor,  BorderLayout.CENTER);
		box3.add(jPanel4, null);
		jPanel4.add(jLabel2,  BorderLayout.NORTH);
		jPanel4.add(pnlFooterEditor,  BorderLayout.CENTER);
		box2.add(jPanel2, null);
		box2.add(jPanel6, null);
		jPanel2.add(pnlDetails, null);
		box1.add(box2, null);
		box1.add(jPanel3, null);
		this.getContentPane().add(jPanel10,  BorderLayout.SOUTH);
		tabs.add(pnlOrderEntry, "Order Entry");
		tabs.add(tabsTerms, "Terms");
		tabsTerms.add(jPanel1, "Quotes");
		jPanel1.add(spQuotes,  BorderLayout.CENTER);
		jPanel1.add(jLabel3, BorderLayout.NORTH);
		spQuotes.setViewportView(taQuotes);
		tabsTerms.add(jPanel7, "Orders");
		jPanel7.add(spOrders,  BorderLayout.CENTER);
		jPanel7.add(jLabel4, BorderLayout.NORTH);
		spOrders.setViewportView(taOrders);
		tabs.add(jPanel11, "Web");
		jPanel11.add(box6, null);
		// The resell company chooser sits right-aligned below the split table on the Order Entry
		// tab.
		JPanel pnlBSID = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		pnlBSID.add(new JLabel("Default Resell Company for Workgroup: "));
		pnlBSID.add(cmbBSID);
		pnlOrderEntry.add(pnlBSID, BorderLayout.SOUTH);
		pnlOrderEntry.add(tableAccount, BorderLayout.CENTER);
		box4.add(pnlMailAddress, null);
		box5.add(jPanel9, null);
		box5.add(pnlPhone, null);
		jPanel9.add(box4, null);
		pnlContactInformation.add(box5, null);
		box6.add(jPanel13, null);
		jPanel13.add(box7, null);
		box7.add(jPanel14, null);
		jPanel14.add(jLabel7, BorderLayout.NORTH);
		jPanel14.add(pnlLoginLogo, BorderLayout.CENTER);
		box7.add(jPanel15, null);
		jPanel15.add(jLabel8, BorderLayout.NORTH);
		jPanel15.add(pnlWebLogo, BorderLayout.CENTER);
		box6.add(jPanel12, null);
		jPanel12.add(jPanel16, null);
		jPanel16.add(jLabel9, BorderLayout.NORTH);
		jPanel16.add(jScrollPane2, BorderLayout.CENTER);
		jScrollPane2.setViewportView(taHomeMessage);
		jPanel12.add(jPanel17, null);
		jPanel17.add(jLabel6, BorderLayout.NORTH);
		jPanel17.add(jScrollPane1, BorderLayout.CENTER);
		jScrollPane1.setViewportView(taUserTerms);
	}

	/**
	 * Saves without asking; save disposes the window only after a successful commit.
	 */
	void cmdOk_actionPerformed(ActionEvent e)
	{
		save();
	}

	/**
	 * Loads trty into every control. This must run before the window is shown, because getValues
	 * and getFrameID read this.trty. If the constructor failed, its failure is thrown here, and the
	 * opener reports it and shows nothing.
	 */
	void setValues(UserContext context, CHSC_TERRITORY trty) throws SQLException
	{
		if (exInit != null)
			throw new SQLException(exInit.getMessage(), exInit);
		// Assigned first, so getValues and getFrameID see the record even if a later step here
		// throws.
		this.trty = trty;
		tfTerritoryID.setValue(trty.getTerritoryID());
		tfDescription.setValue(trty.getDescription());
		tfFooter.setValue(trty.getSubmittalTag());
		pnlFooterEditor.setImage(trty.getOutputFooter());
		// Clearing the dirty flag after loading keeps a loaded image from counting as an edit;
		// getValues writes an image back, re-encoded as JPEG, only when its editor is dirty.
		pnlFooterEditor.setDirty(false);
		pnlTitleEditor.setImage(trty.getOutputHeader());
		pnlTitleEditor.setDirty(false);
		pnlWebLogo.setImage(trty.getWebLogo());
		pnlWebLogo.setDirty(false);
		pnlLoginLogo.setImage(trty.getWebLoginLogo());
		pnlLoginLogo.setDirty(false);
	    taHomeMessage.setText(trty.getWebMessage());
		taUserTerms.setText(trty.getWebTerms());
		taQuotes.setText(trty.getQuoteTerms());
		taOrders.setText(trty.getOrderTerms());
		// The address is copied field by field, and getValues copies the same eight fields back.
		pnlMailAddress.setName(trty.getMailName());
		pnlMailAddress.setLine1(trty.getMailLine1());
		pnlMailAddress.setLine2(trty.getMailLine2());
		pnlMailAddress.setCity(trty.getMailCity());
		pnlMailAddress.setState(trty.getMailState());
		pnlMailAddress.setZipCode(trty.getMailZip());
		pnlMailAddress.setCounty(trty.getMailCounty());
		pnlMailAddress.setCountry(trty.getMailCountry());
		// The company list is read fresh with the caller's context. The loop skips the "(default)"
		// entry through the instanceof test, stops at the first company whose BSID matches, and
		// leaves the selection unchanged if none matches.
		CHSC_BUYSELL_COMPANY[] bsids = CHSC_BUYSELL_COMPANY.getAllRows(context);
		cmbBSID.setModel(new JComboBoxArrayModel("(default)", bsids));
		for (int nIndex=0; nIndex<cmbBSID.getItemCount(); nIndex++) {
			if (cmbBSID.getItemAt(nIndex) instanceof CHSC_BUYSELL_COMPANY) {
				CHSC_BUYSELL_COMPANY bsid = (CHSC_BUYSELL_COMPANY)cmbBSID.getItemAt(nIndex);
				if (StringExtras.isEqualNULL(bsid.getBSID(), trty.getDefaultBSID())) {
					cmbBSID.setSelectedIndex(nIndex);
					break;
				}
			}
		}
		// With locs holding A, B and C and a record location of B, index 1 is selected; a null
		// location leaves the constructor's choice of index 0.
		if (trty.getLocationID() != null) {
		    for (int nIndex=0; nIndex<locs.length; nIndex++) {
			    if (StringExtras.isEqualNULL(locs[nIndex].getLocationID(), trty.getLocationID())) {
				    cmbLocationID.setSelectedIndex(nIndex);
				    break;
			    }
		    }
		}
		// The department combo is reset to index 0 before the search, while the location combo
		// relies on the constructor's selection.
		cmbDepartmentID.setSelectedIndex(0);
		if (trty.getDepartmentID() != null) {
		    for (int nIndex=0; nIndex<depts.length; nIndex++) {
			    if (StringExtras.isEqualNULL(depts[nIndex].getDepartmentID(), trty.getDepartmentID())) {
				    cmbDepartmentID.setSelectedIndex(nIndex);
				    break;
			    }
		    }
		}
		tableAccount.setValues(context, trty);
		// The phone panel turns read-only when the user lacks update access to this application.
		pnlPhone.setup(context, trty, !UserLogin.hasAccess(ISecurityConstants.nAppLDT, ISecurityConstants.nModeUpdate));
		// A new attachment panel and tab are created on each call, and only for users who can read
		// reminders.
		if (UserLogin.hasAccess(ISecurityConstants.nAppReminders, ISecurityConstants.nModeRead)) {
			pnlAttachments = AttachmentPanelFactory.getInstance().newPanel();
			pnlAttachments.setup(context, tabs, trty, false);
			tabs.add((Component)pnlAttachments, "Attachments");
		}
	}

	/**
	 * Copies every control back into trty without touching the database. save calls it before
	 * writing, and CMDCloseWindow calls it so that trty.isDirty reflects unsaved edits.
	 */
	void getValues()
	{
 		// The ID is upper-cased and then trimmed, so " north " becomes "NORTH".
 		trty.setTerritoryID(tfTerritoryID.getValue().toUpperCase().trim());
		trty.setDescription(tfDescription.getValue());
		trty.setSubmittalTag(tfFooter.getValue());
		// The selected combo index is used directly as an index into locs and depts, which relies
		// on the models built from those same arrays in the constructor.
		trty.setLocationID(locs[cmbLocationID.getSelectedIndex()].getLocationID());
		trty.setDepartmentID(depts[cmbDepartmentID.getSelectedIndex()].getDepartmentID());
        trty.setQuoteTerms(taQuotes.getText());
        trty.setOrderTerms(taOrders.getText());
        // Images are replaced only when their editor is dirty, so an untouched logo keeps its
        // stored bytes instead of being re-encoded.
        if (pnlWebLogo.isDirty())
        	trty.setWebLogo(pnlWebLogo.getImageAsJPEG());
        if (pnlLoginLogo.isDirty())
        	trty.setWebLoginLogo(pnlLoginLogo.getImageAsJPEG());
        trty.setWebMessage(taHomeMessage.getText());
        trty.setWebTerms(taUserTerms.getText());
		trty.setMailName(pnlMailAddress.getName());
		trty.setMailLine1(pnlMailAddress.getLine1());
		trty.setMailLine2(pnlMailAddress.getLine2());
		trty.setMailCity(pnlMailAddress.getCity());
		trty.setMailState(pnlMailAddress.getState());
		trty.setMailZip(pnlMailAddress.getZipCode());
		trty.setMailCounty(pnlMailAddress.getCounty());
		trty.setMailCountry(pnlMailAddress.getCountry());
		// The "(default)" entry is not a company, so choosing it clears the default BSID.
		if (cmbBSID.getSelectedItem() instanceof CHSC_BUYSELL_COMPANY) {
			CHSC_BUYSELL_COMPANY bsid = (CHSC_BUYSELL_COMPANY)cmbBSID.getSelectedItem();
			trty.setDefaultBSID(bsid.getBSID());
		} else {
			trty.setDefaultBSID(null);
		}
        if (pnlFooterEditor.isDirty())
        	trty.setOutputFooter(pnlFooterEditor.getImageAsJPEG());
        if (pnlTitleEditor.isDirty())
        	trty.setOutputHeader(pnlTitleEditor.getImageAsJPEG());
	}
	
	/**
	 * Runs in one update-mode transaction: copy the controls back, stamp the time and user, save
	 * the territory and split rows on one connection, save phones and attachments, then commit.
	 * Any exception is shown as a message and the window stays open with the user's edits.
	 */
	void save()
	{
		try (UserContext context = UserLogin.getContext(this, ISecurityConstants.nAppLDT, ISecurityConstants.nModeUpdate).startTransaction())
		{
			Connection conn = context.getAnyConnection();
			getValues();
			// The update time comes from the database through the context, not from the local
			// clock.
			trty.setUpdateDate(context.getDBTime());
			trty.setUpdateUserID(context.getUserID());
			trty.save(conn);
			tableAccount.save(conn);
			pnlPhone.save();
			if (pnlAttachments != null)
				pnlAttachments.save();
			// Commit comes before dispose, so a failure anywhere earlier skips both, and the
			// editor remains open for another try.
			conn.commit();
			dispose();
		}
		catch (Exception ex) 
		{
			Message.msg(this, "Could not save territory information", ex);
		}
	}
	
	void cmdCancel_actionPerformed(ActionEvent e)
	{
		CMDCloseWindow();
	}
	
	/**
	 * Yes saves, and the window closes only if the save succeeds. No disposes and discards the
	 * edits. Any other answer, such as Cancel, leaves the window open. getValues runs first, so
	 * the edits are already in trty even when the user answers No.
	 */
	void CMDCloseWindow()
	{
		getValues();
		if (trty.isDirty()) {
			// 14 asks yes/no/cancel; 2 is yes, 4 is no
			int nReturn = Question.question(this, "Closing territory editor.", "Save changes?", Question.YES | Question.NO | Question.CANCEL);
			if (nReturn == Question.YES) 
				save();
			else if (nReturn == Question.NO)
				dispose();
		} else 
			dispose();
	}
	
	/**
	 * toFront is deferred with invokeLater so that it runs after the open event has been handled,
	 * which brings the editor above its parent frame.
	 */
	void this_windowOpened(WindowEvent e)
	{
		SwingUtilities.invokeLater(new Runnable() { 
			public void run() { 
				TerritoryEditor.this.toFront();
			}
		});
	}

	/**
	 * The close box takes the same path as Cancel.
	 */
	void this_windowClosing(WindowEvent e)
	{
		CMDCloseWindow();
	}
}
