package ixraren.chs.samples.gui;

import ingen.oasis.swing.attachments.AttachmentPanelFactory;
import ingen.oasis.swing.attachments.IAttachmentPanel;

import ixraren.chs.UserContext;
import ixraren.chs.samples.SMPL_ITEM;
import ixraren.chs.supervisor.LabeledTerritorySelector;
import ixraren.chs.swing.LabeledBusinessSelector;
import ixraren.swing.GUI;
import ixraren.swing.LabeledField;
import ixraren.swing.LabeledNumberField;
import ixraren.swing.Message;
import ixraren.swing.MiniImageEditor;
import ixraren.swing.Question;
import ixraren.util.StringExtras;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.math.BigDecimal;
import java.sql.SQLException;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

/**
 * Modal dialog that edits one catalog-type SMPL_ITEM. While item is null the kit has not been
 * created yet; the first save asks the user, then creates it.
 */
public class CatalogEditor extends JDialog {
	/**
	 * Tag shown when kit is not saved
	 */
	final static String INIT_TAG = "Save to assign kit number.";
	/**
	 * The user context this catalog editor is running within
	 */
	UserContext context = null;
	/**
	 * The sample item being edited
	 */
	SMPL_ITEM item = null;
	FlowLayout flowLayout3 = new FlowLayout();
	JPanel jPanel10 = new JPanel();
	JButton cmdCancel = new JButton();
	JButton cmdOk = new JButton();
	Border border1;
	TitledBorder titledBorder1;
	Border border2;
	TitledBorder titledBorder2;
	Border border3;
	TitledBorder titledBorder3;
	Border border4;
	TitledBorder titledBorder4;
	Border border5;
	TitledBorder titledBorder5;
	Border border6;
	TitledBorder titledBorder6;
	JTabbedPane jTabbedPane1 = new JTabbedPane();
	JPanel jPanel2 = new JPanel();
	Box box1;
	JPanel jPanel1 = new JPanel();
	JPanel pnlPicture = new JPanel();
	MiniImageEditor pnlPictureEditor = new MiniImageEditor();
	BorderLayout borderLayout1 = new BorderLayout();
	JScrollPane jScrollPane1 = new JScrollPane();
	JTextArea taNotes = new JTextArea();
	JPanel jPanel5 = new JPanel();
	FlowLayout flowLayout1 = new FlowLayout();
	LabeledField tfPartNumber = new LabeledField();
	GridLayout gridLayout3 = new GridLayout();
	JPanel pnlControl = new JPanel();
	LabeledBusinessSelector tfMFG = new LabeledBusinessSelector();
	FlowLayout flowLayout2 = new FlowLayout();
	LabeledNumberField cmbCondition = new LabeledNumberField();
	JLabel lblCheckedout = new JLabel();
	JButton cmdPrint = new JButton();
	JMenuBar mbar = new JMenuBar();
	JMenu jMenu1 = new JMenu();
	JMenuItem miSave = new JMenuItem();
	JMenuItem miPrintLabel = new JMenuItem();
	JMenuItem miClose = new JMenuItem();
	/**
	 * The sample kit number (tag) field
	 */
	LabeledField tfKitNumber = new LabeledField();
	/**
	 * The current supervisor territory selector
	 */
	LabeledTerritorySelector cmbWorkgroup = new LabeledTerritorySelector();
	/**
	 * Attachment manager panel
	 */
	IAttachmentPanel pnlAttachments = null;
	/**
	 * Get the identifier for this window type
	 * @return String
	 */
	public String getFrameID() {
		return "CatalogEditor";
	}

	/**
	 * Create a new catalog editor owned by the dialog or frame containing <em>cmp</em>, if any
	 * @param cmp Component
	 * @return CatalogEditor
	 */
	public static CatalogEditor newWindow(Component cmp) {
		// A dialog owner is tried before a frame owner. With neither, the editor opens with no
		// owner.
		CatalogEditor dlg = null;
		//Locate the owning window
		if (GUI.locateJDialog(cmp) != null)
			dlg = new CatalogEditor(GUI.locateJDialog(cmp));
		else if (GUI.locateJFrame(cmp) != null)
			dlg = new CatalogEditor(GUI.locateJFrame(cmp));
		else
			dlg = new CatalogEditor();
		return dlg;
	}
	/**
	 * Update the display to represent the sample kit being edited
	 * @param item SMPL_ITEM
	 */
	void setValues(UserContext context,SMPL_ITEM item) {
		this.context 	= context;
		this.item 		= item;
		// For a catalog the condition value holds the count on hand. item must not be null here.
		cmbCondition.setValue(new BigDecimal(item.getCondition()));
		cmbWorkgroup.setValue(item.getLocationID());
		tfMFG.setManufacturerID(item.getManufacturerID());
		taNotes.setText(item.getNotes());
		tfPartNumber.setValue(item.getPartNumber());
		pnlPictureEditor.setImage(item.getPicture());
		// Loading the image must not count as an edit. Otherwise getValues would re-encode the
		// picture on every save or close check.
		pnlPictureEditor.setDirty(false);
		//Sample kit number
		if(item.getSampleKitID()>0)
			tfKitNumber.setValue(item.getTAG());
		try {
			//Create the attachment panels
			pnlAttachments = AttachmentPanelFactory.getInstance().newPanel();
			pnlAttachments.setup(context,jTabbedPane1, item,false);
			jTabbedPane1.addTab("Attachments", (Component)pnlAttachments);
		} catch (SQLException ex) {
			// The editor still opens, without an Attachments tab. pnlAttachments may already be
			// assigned if setup threw.
			Message.msg(this,"Error starting editor", ex);
		}
		updateState(); //Update the UI state
	}

	/**
	 * Save the UI values into the current sample object
	 * @throws SQLException
	 */
	void getValues() throws SQLException {
		// Copies every UI field over the item. Needs a non-null item and context.
		item.setLocationID(cmbWorkgroup.getTerritoryID());
		// The sample type is always forced to "C", so anything saved from this editor is a catalog
		// entry. It is set before the count, which SMPL_ITEM.setCondition clamps for samples only.
		item.setSampleType("C");
		item.setCondition(cmbCondition.getIntValue());
		item.setManufacturerID(tfMFG.getManufacturerID());
		item.setNotes(taNotes.getText());
		item.setPartNumber(tfPartNumber.getValue());
		// The field text becomes the TAG. save() replaces the INIT_TAG placeholder before this
		// runs.
		item.setTAG(tfKitNumber.getValue());
		// The picture is only re-encoded as JPEG when it was edited, so an untouched picture
		// leaves the item clean.
		if(pnlPictureEditor.isDirty())
			item.setPicture(pnlPictureEditor.getImageAsJPEG());
		// The update user is stamped after all setters, so the dirty check covers every field.
		if(item.isDirty())
			item.setUpdateUserID(context.getUserID());

	}

	/**
	 * Update the UI state
	 */
	void updateState() {
		// This overwrites the "Available" text set in jbInit.
		lblCheckedout.setText("***");
		// The placeholder stays until an item exists.
		if(item==null)
			tfKitNumber.setValue(INIT_TAG);
		else
			tfKitNumber.setValue(item.getTAG());
	}

	/**
	 * Initialize the UI fields
	 */
	void init() {
		// The picture area is fixed at 128x128.
		pnlPictureEditor.setImageSize(new Dimension(128,128));
		updateState();
	}

	/**
	 * Create a new instance of CatalogEditor
	 * @param dlg JDialog
	 */
	public CatalogEditor(JDialog dlg) {
		super(dlg);
		try {
			// Layout failures are only printed, and the dialog is still returned.
			jbInit();
			init();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Create a new instance of CatalogEditor
	 * @param dlg JFrame
	 */
	public CatalogEditor(JFrame dlg) {
		super(dlg);
		try {
			jbInit();
			init();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Create a new instance of CatalogEditor
	 */
	public CatalogEditor() {
		try {
			jbInit();
			init();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Layout and initialize this JDialog and all of its contents
	 * @throws Exception
	 */
	private void jbInit() throws Exception {
		border1 = BorderFactory.createEtchedBorder(Color.white,new Color(148, 145, 140));
		titledBorder1 = new TitledBorder(border1,"Shipment Received");
		border2 = BorderFactory.createEtchedBorder(Color.white,new Color(148, 145, 140));
		titledBorder2 = new TitledBorder(border2,"Control Information");
		border3 = BorderFactory.createEtchedBorder(Color.white,new Color(148, 145, 140));
		titledBorder3 = new TitledBorder(border3,"Checkout and Return");
		border4 = BorderFactory.createEtchedBorder(Color.white,new Color(148, 145, 140));
		titledBorder4 = new TitledBorder(border4,"Control Information");
		border5 = BorderFactory.createEtchedBorder(Color.white,new Color(148, 145, 140));
		titledBorder5 = new TitledBorder(border5,"Return Information");
		border6 = BorderFactory.createEtchedBorder(Color.white,new Color(148, 145, 140));
		titledBorder6 = new TitledBorder(border6,"Picture");
		box1 = Box.createHorizontalBox();
		jPanel10.setLayout(flowLayout3);
		flowLayout3.setAlignment(FlowLayout.LEFT);
		cmdCancel.setText("Cancel");
		cmdCancel.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				cmdCancel_actionPerformed(e);
			}
		});
		cmdOk.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(ActionEvent e) {
				cmdOk_actionPerformed(e);
			}
		});
		cmdOk.setText("Save and Close");
		// Closing goes through this_windowClosing and closeWindow, so the save prompt runs. Only
		// closeWindow disposes the window.
		this.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
		this.setJMenuBar(mbar);
		// setVisible blocks the caller until the editor is disposed.
		this.setModal(true);
		this.setTitle("Catalog Editor");
		this.addWindowListener(new java.awt.event.WindowAdapter() {

			public void windowClosing(WindowEvent e) {
				this_windowClosing(e);
			}

			public void windowOpened(WindowEvent e) {
				this_windowOpened(e);
			}
		});
		pnlPicture.setBorder(titledBorder6);
		pnlPicture.setLayout(borderLayout1);
		jPanel5.setLayout(flowLayout1);
		flowLayout1.setAlignment(FlowLayout.LEFT);
		flowLayout1.setHgap(0);
		flowLayout1.setVgap(0);
		tfPartNumber.setCaption("Description:  ");
		tfPartNumber.setColumns(24);
		gridLayout3.setHgap(0);
		// The grid has 8 rows but 6 components, which leaves spare rows.
		gridLayout3.setRows(8);
		pnlControl.setLayout(gridLayout3);
		pnlControl.setBorder(null);
		tfMFG.setAllowContact(true);
		tfMFG.setColumns(13);
		tfMFG.setRole("Manufacturer");
		jPanel2.setInputVerifier(null);
		jPanel2.setLayout(flowLayout2);
		flowLayout2.setAlignment(FlowLayout.LEFT);
		cmbCondition.setCaption("Catalog count (on hand):  ");
		cmbCondition.setColumns(14);
		lblCheckedout.setText("Available");
		cmdPrint.setText("Print Label");
		cmdPrint.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(ActionEvent e) {
				cmdPrint_actionPerformed(e);
			}
		});
		jMenu1.setText("File");
		miSave.setText("Save");
		miSave.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(ActionEvent e) {
				miSave_actionPerformed(e);
			}
		});
		miPrintLabel.setText("Print Label");
		miPrintLabel.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(ActionEvent e) {
				miPrintLabel_actionPerformed(e);
			}
		});
		miClose.setText("Close");
		miClose.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(ActionEvent e) {
				miClose_actionPerformed(e);
			}
		});
		tfKitNumber.setCaption("Kit Number:  ");
		tfKitNumber.setColumns(14);
		cmbWorkgroup.setCaption("Workgroup:  ");
		jPanel10.add(cmdOk, null);
		jPanel10.add(cmdCancel, null);
		jPanel10.add(cmdPrint,null);
		this.getContentPane().add(jPanel5, BorderLayout.NORTH);
		this.getContentPane().add(jTabbedPane1, BorderLayout.WEST);
		jTabbedPane1.add(jPanel2, "General");
		jPanel2.add(box1, null);
		jTabbedPane1.add(jScrollPane1, "Notes");
		jScrollPane1.setViewportView(taNotes);
		box1.add(pnlControl, null);
		box1.add(jPanel1, null);
		jPanel1.add(pnlPicture, null);
		pnlPicture.add(pnlPictureEditor, BorderLayout.CENTER);
		pnlControl.add(tfMFG, null);
		pnlControl.add(tfPartNumber, null);
		this.getContentPane().add(jPanel10, BorderLayout.SOUTH);
		pnlControl.add(cmbCondition, null);
		pnlControl.add(tfKitNumber,null);
		pnlControl.add(cmbWorkgroup,null);
		pnlControl.add(lblCheckedout, null);
		mbar.add(jMenu1);
		jMenu1.add(miSave);
		jMenu1.add(miPrintLabel);
		jMenu1.addSeparator();
		jMenu1.addSeparator();
		jMenu1.add(miClose);
	}

	public boolean isDataValid() {
		boolean bOk = true;
		// Checks the item rather than the field, so getValues must run first. Needs a non-null
		// item.
		if (StringExtras.isBlankNULL(item.getPartNumber())) {
			bOk = false;
			Message.msg(this, "Blank description", "Must have a description of catalog.");
		}
		return bOk;
	}
	/**
	 * Validate and persist any data (attachments as well)
	 */
	boolean save() {
		try {
			//If the item has not been created yet, do so here
			if (item == null) {
				//Trap the create value
				String strRC = Question.question(this,
												 "Create catalog?",
												 "Discard changes now or create and save new catalog?\n\nYES - Create\n",
												 "Create",
												 "Cancel");
				// Any other answer, including a dismissed dialog, leaves item null. Nothing is
				// stored and save still returns true, so Save and Close then reaches the prompt in
				// closeWindow.
				if (strRC != null && strRC.equals("Create")) {
					item = new SMPL_ITEM(context);
					// Swaps the placeholder for the new item's TAG so getValues does not store the
					// prompt text.
					if(tfKitNumber.getValue().equals(INIT_TAG))
						tfKitNumber.setValue(item.getTAG());
				}
			}
			//*********
			//Save the item if available
			//*********
			if (item != null) {
				getValues(); //Get the values from the UI
				// Validation only runs when something changed. Invalid data shows a message, is
				// not written, and save returns false.
				if (item.isDirty()) {
					if (!this.isDataValid())
						return false;
					item.save(context.getAnyConnection());
					// The save is committed immediately.
					context.commit();
				}
			}

			//Save the attachments
			if (pnlAttachments != null && pnlAttachments.isDirty()) {
				pnlAttachments.save();
			}
			return true;
		}
		catch (Exception ex) {
			// Returning false keeps the editor open after Save and Close.
			Message.msg(this, "Error saving catalog", ex);
			return false;
		}
	}

	/**
	 * Determine if any part of the editor has been modified
	 * @return boolean
	 */
	boolean isDirty() throws SQLException {
		//True if the item has not been created
		if (item == null)
			return true;

		//Retrieve the values from the UI
		getValues();

		//Return true if either the item has been modified, or attachments have been added or removed
		return item.isDirty() || (pnlAttachments != null && pnlAttachments.isDirty());
	}
	/**
	 * Close the editor
	 */
	void closeWindow() { //Verify they want to save first
		try {
			// isDirty copies the UI into item, so even a discarded close leaves the edited values
			// in the object.
			if(isDirty()) {
				int nRC = Question.question(this,"Save changes",
											"Save changes now?\n\nYES - Save\nNO - discard changes.",Question.YES | Question.NO | Question.CANCEL);
				// Yes saves and closes only if the save succeeds, and No discards. Any other answer
				// keeps the editor open.
				if(nRC==Question.YES) {
					if(save())
						dispose();
				}
				else
					if(nRC==Question.NO) {
						this.dispose();
					}
			}
			else
				this.dispose();
		} catch (Exception ex) {
			Message.msg(this,"Error closing catalog editor",ex);
		}
	}

	void cmdCancel_actionPerformed(ActionEvent e) {
		this.closeWindow();
	}

	void cmdOk_actionPerformed(ActionEvent e) {
		// After a successful save, closeWindow normally finds nothing dirty and closes without
		// asking.
		if(save())
			closeWindow();
	}


	void this_windowClosing(WindowEvent e) {
		this.closeWindow();
	}

	void cmdPrint_actionPerformed(ActionEvent e) {
		// item is null until the first save creates it.
		PrintKitLabels.activate(this,item);
	}

	void miSave_actionPerformed(ActionEvent e) {
		save();
	}

	void miPrintLabel_actionPerformed(ActionEvent e) {
		PrintKitLabels.activate(this,item);
	}

	void miClose_actionPerformed(ActionEvent e) {
		closeWindow();
	}

	void this_windowOpened(WindowEvent e) {
		tfMFG.requestFocus();
	}

	void cbReturned_actionPerformed(ActionEvent e) {
		this.updateState();
	}

}
