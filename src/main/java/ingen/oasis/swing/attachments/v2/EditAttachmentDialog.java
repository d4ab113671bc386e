/*
 * A modal dialog for editing an attachment's description, notes, customer, manufacturer, contact,
 * category, color and the show-on-web and shortcut flags, and for choosing extra archive files to
 * attach one by one. Callers go through activate or validate: each finds the parent's frame,
 * builds the dialog, calls setValues to copy the attachment into the controls, then sizes, focuses
 * and shows it. validate reads bReturn once the modal dialog closes. When another attachment on
 * the parent panel has the same description, a panel offers replace, rename or nothing, and
 * updateDescription and getSuggestedFileName build the renamed text. On OK, save writes the
 * controls back into the attachment, queues background tasks for file content and for each checked
 * extra file, and updates the parent panel.
 */
package ingen.oasis.swing.attachments.v2;

import ingen.oasis.core.attachments.AttachmentAttributes;
import ingen.oasis.core.session.ISecurityConstants;
import ingen.oasis.interapp.attachments.Saver;
import ingen.oasis.interapp.background.Queue;
import ingen.oasis.swing.attachments.IAttachment;
import ingen.oasis.swing.attachments.IAttachmentPanel;
import ingen.oasis.swing.attachments.v2.util.AttachmentBGTask;
import ingen.oasis.swing.dc.IControlConstants;

import ixraren.chs.UserContext;
import ixraren.chs.UserLogin;
import ixraren.chs.contacts.CHSC_CONTACTS;
import ixraren.chs.contacts.CHSC_CONTACTS_Factory;
import ixraren.chs.supervisor.CHSC_DISTRIBUTORS;
import ixraren.io.archive.IArchiveFile;
import ixraren.sql.DBObject;
import ixraren.swing.GUI;
import ixraren.swing.Message;
import ixraren.util.Debug;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileInputStream;
import java.util.List;

import norian.util.NString;

public class EditAttachmentDialog extends javax.swing.JDialog {

	/**
	 * Stored by setValues. Used for the transaction that loads the combos, for the contact lookup
	 * and for the access checks in save.
	 */
	private UserContext context;
	/**
	 * Set by setValues. save, updateDescription and the duplicate checks all read it, so setValues
	 * must run first.
	 */
	private IAttachment attachment;
	/**
	 * Set by isAlreadyAttached to the first other attachment with the same description. save
	 * removes it from the parent panel when Replace is chosen.
	 */
	private IAttachment duplicate;
	/**
	 * The name put into the description by Rename, or null when none is applied. updateDescription
	 * uses it to undo the rename.
	 */
	private String strDuplicate=null;
	private IAttachmentPanel pnlParent;
	/**
	 * Read by validate after the modal dialog closes. Only the OK path sets it, and only when save
	 * returned true.
	 */
	private boolean bReturn=false;
	/**
	 * The file being attached, or null. It decides whether the shortcut option shows and whether
	 * save queues a background upload.
	 */
	File file;
	/** Creates new form EditAttachmentDialog */
	public EditAttachmentDialog(javax.swing.JFrame frm) {
		super(frm);
		initComponents();
		// Enter triggers OK and Escape triggers Cancel, so the keyboard closes the dialog through
		// the same handlers as the buttons.
		this.getRootPane().setDefaultButton(cmdSave);
		GUI.addESCListener(this,cmdCancel);
	}

	/** Creates new form EditAttachmentDialog */
	public EditAttachmentDialog(javax.swing.JDialog frm) {
		super(frm);
		initComponents();
		this.getRootPane().setDefaultButton(cmdSave);
		GUI.addESCListener(this,cmdCancel);
	}

	/**
	 * Copies the attachment into the controls and must be called before the dialog is shown. A
	 * non-empty list adds a second tab with one selectable row per archive file. Exceptions inside
	 * the transaction block are only logged, so a failure there can leave the combos, duplicate
	 * panel or extra tab partly set up.
	 */
	public void setValues(UserContext context,
						  IAttachmentPanel pnlParent,
						  IAttachment att,
						  File file,
						  List<IArchiveFile> list) {
		this.context = context;
		this.attachment = att;
		this.file = file;
		this.pnlParent = pnlParent;
		txtCustomer.setCaption("Customer");
		txtManufacturer.setCaption("Manufacturer");
		txtCustomer.setShowOrderEntryNotes(false);
		txtManufacturer.setShowOrderEntryNotes(false);

		txtDescription.setText(att.getDescription());
		txtDescription.selectAll();
		txtDescription.setEnabled(true);
		txtDescription.setEditable(IControlConstants.ALWAYS_EDITABLE);
		txtDescription.colapseLayout();
		txtNotes.setText(att.getNote());
		txtCustomer.setDistributorID(att.getDistributorID());
		txtCustomer.setEnablePopup(false);
		txtCustomer.setShowOrderEntryNotes(false);
		txtManufacturer.setManufacturerID(att.getManufacturerID());
		txtManufacturer.setEnablePopup(false);
		txtManufacturer.setShowOrderEntryNotes(false);
		txtContact.setValues(att.getContactID(), att.getContactDBID());
		// Picking a contact fills in the customer or manufacturer from that contact through
		// updatedContact.
		txtContact.addValueChangeHandler(new ActionListener(){
			@Override
			public void actionPerformed(ActionEvent e) {
				updatedContact();
			}
		});
		AttachmentAttributes aa = new AttachmentAttributes(attachment);
		// A flag that is already set stays visible and checked. Otherwise the checkbox only
		// appears for CHSC_DISTRIBUTORS attachments.
		if (aa.showOnWeb()) {
			chkShowOnWeb.setVisible(true);
			chkShowOnWeb.setSelected(aa.showOnWeb());
		} else {
			chkShowOnWeb.setVisible(att instanceof CHSC_DISTRIBUTORS);
		}
		// The cast requires every attachment passed in to also be a DBObject. isNew limits the
		// shortcut option to unsaved file attachments that come with a file.
		DBObject dbo = (DBObject)att;
		cbAsShortcut.setVisible(aa.isFile() && dbo.isNew() && file!=null);
		// For a directory the shortcut box is checked and disabled, so the user cannot turn it
		// off.
		if (file!=null && file.isDirectory()) {
			cbAsShortcut.setSelected(true);
			cbAsShortcut.setEnabled(false);
		}
		
		// try-with-resources closes the transaction context as soon as the combos and the notes
		// combo are loaded.
		try ( UserContext contextL = context.startTransaction())
		{
			cbCategory.setValues(contextL, aa.getCategoryID());
			cbColor.setValues(contextL, aa.getColorID());
			// isAlreadyAttached also fills the duplicate field. With no duplicate the whole
			// replace/rename/nothing panel is removed, so the default Nothing choice stays in
			// effect.
			boolean bDuplicate = isAlreadyAttached();
			if (!bDuplicate)
				pnlTop.remove(pnlDuplicate);
			txtDescription.setClipPath("ingen.oasis.swing.attachments.v2.EditAttachmentDialog.txtDescription");
			qcNotes.setPath(contextL,txtNotes,"ingen.oasis.swing.attachments.v2.EditAttachmentDialog.txtNotes");
			
			// Each row added here is read back by saveEmailAttachments. revalidate is needed
			// because the rows are added after pack laid out the dialog.
			if (list!=null && !list.isEmpty()) {
				jTabbedPane1.add("Email Attachments", pnlMailAttachments);
				int nCount = 0;
				for (IArchiveFile arf : list) {
					pnlArchiveFiles.add(new EditAttachmentDialog_AdditionalAtt(arf));
					nCount++;
				}
				pnlArchiveFiles.revalidate();
			}


		} catch(Exception ex){
			Debug.log(ex);
		}
	}

	/**
	 * Rename computes the suggested name once and reuses it. Any other choice restores the
	 * attachment's description when the field still holds the suggested name; otherwise it removes
	 * " " + strDuplicate from the part before the last dot and keeps the extension. Either way it
	 * clears the cached name.
	 */
	public void updateDescription() {
		String strDesc = txtDescription.getText();
		// The suggested name is cached, so switching back to Rename reuses it instead of scanning
		// the attachments again.
		if (rbRename.isSelected()) {
			if (strDuplicate==null) {
				strDuplicate  = getSuggestedFileName();
			}
			txtDescription.setText(strDuplicate);
		} else if (strDuplicate!=null && strDesc.equals(strDuplicate)) {
			txtDescription.setText(attachment.getDescription());
			strDuplicate = null;
		} else if (strDesc.contains(".")) {
			String strDescName = strDesc.substring(0, strDesc.lastIndexOf("."));
			String strDescExt = strDesc.substring(strDesc.lastIndexOf("."), strDesc.length());
			// Example: description "memo extra.txt" with strDuplicate "extra" gives name "memo
			// extra", which becomes "memo", and the result is "memo.txt".
			strDescName = strDescName.replace(" " + strDuplicate, "");
			txtDescription.setText(strDescName+strDescExt);
			strDuplicate = null;
		} else {
			strDesc = strDesc.replace(" "+strDuplicate, "");
			txtDescription.setText(strDesc);
			strDuplicate = null;
		}

	}

	/**
	 * Copies the controls into the attachment, queues content loading and reports success to
	 * cmdSaveActionPerformed. The field values are written before the access check, so a refusal
	 * returns false with the attachment object already changed but nothing queued for extra files.
	 */
	public boolean save() throws Exception {
		// Rename changes the stored file name only for new attachments. It runs first so the
		// shortcut test below sees the final name.
		if (rbRename.isSelected() && ((DBObject)attachment).isNew()) {
			attachment.setFileName(getSuggestedFileName());
		}

		attachment.setNote(txtNotes.getText());
		attachment.setDescription(txtDescription.getText());
		attachment.setDistributorID(txtCustomer.getDistributorID());
		attachment.setManufacturerID(txtManufacturer.getManufacturerID());
		attachment.setContactID(txtContact.getContactID());
		attachment.setContactDBID(txtContact.getContactDBID());
		// As a shortcut, the file name becomes "[LNK]" plus the absolute path and the bytes are
		// cleared, so no content upload is queued below.
		if (cbAsShortcut.isVisible() && cbAsShortcut.isSelected() && file!=null && attachment.getFileName()!=null && !attachment.getFileName().startsWith("[LNK]")) {
			attachment.setFileName("[LNK]"+file.getAbsolutePath());
			attachment.setAttachment((byte[])null);
		}
		// Content not yet held by the attachment is read in the background by an AttachmentBGTask.
		// The task is queued at attachment priority under the login context, not the dialog's
		// context.
		if (file!=null && !attachment.hasAttachment() && !attachment.getFileName().startsWith("[LNK]")) {
			UserContext context = UserLogin.getContext();
			Queue.getInstance(context).submit(new AttachmentBGTask(pnlParent,attachment,file,false),Queue.PRIORITY_ATTACHMENT,null);
		}
		// Show on Web, category and color are stored through AttachmentAttributes. The category
		// and color IDs are also passed on to the extra files.
		AttachmentAttributes aa = new AttachmentAttributes(attachment);
		aa.setShowOnWeb(chkShowOnWeb.isSelected());
		int nCategoryID = cbCategory.getSelectedCategoryID();
		aa.setCategoryID(nCategoryID);
		int nColorID = cbColor.getSelectedColorID();
		aa.setColorID(nColorID);
		// Replace needs update rights in the reminders application. After the attachment is
		// updated, the duplicate is removed from the parent panel before the refresh.
		if (rbReplace.isSelected()) {
			if (this.context.hasAccess(ISecurityConstants.nAppReminders, ISecurityConstants.nModeUpdate)) {
				saveEmailAttachments(nCategoryID, nColorID);
				pnlParent.update(attachment);

				if(rbReplace.isSelected()) {
					pnlParent.remove(false, duplicate);
				}
				pnlParent.refresh();
				return true;
			} else {
				Message.msg(this, "Can't update attachment", "" +
						"Invalid security settings or access to application denied. Please contact your " +
						"OASIS administrator for requesting rights to delete attachments.");
				return false;
			}

		} else {
			// Rename and Nothing need create rights instead, and leave the duplicate in place.
			if (this.context.hasAccess(ISecurityConstants.nAppReminders, ISecurityConstants.nModeCreate)) {
				saveEmailAttachments(nCategoryID, nColorID);
				pnlParent.update(attachment);
				pnlParent.refresh();
				return true;
			} else {
				Message.msg(this,
						"Can't create attachment", "" +
								"Invalid security settings or access to application denied. Please contact your " +
								"OASIS administrator for requesting rights to delete attachments.");
				return false;
			}
		}
	}

	/**
	 * Creates one new attachment for each checked row. Each gets the row's description, a cleaned
	 * file name, the content file's last-modified time as its create date, and the given category
	 * and color. An AttachmentBGTask then reads the opened stream. Any exception stops the loop
	 * and is logged, and rows queued before it stay queued.
	 */
	private void saveEmailAttachments(int nCategoryID, int nColorID) {
		try {
			if (pnlArchiveFiles.getComponents()!=null && pnlArchiveFiles.getComponents().length>0) {
				for (java.awt.Component cmp : pnlArchiveFiles.getComponents()) {
					if (cmp instanceof EditAttachmentDialog_AdditionalAtt) {
						EditAttachmentDialog_AdditionalAtt mailAtt = (EditAttachmentDialog_AdditionalAtt)cmp;
						if(mailAtt.isSelected()) {
							FileInputStream in = new FileInputStream(mailAtt.getFile().getContentFile());
							String strFileName = mailAtt.getFileName();
							// Example: "[2]scan.pdf.tmp" becomes "_2_scan.pdf". Every ".tmp" in
							// the name is removed, not only a trailing one.
							strFileName = strFileName.replace('[', '_').replace(']', '_').replace(".tmp","");
							IAttachment att = Saver.getInstance().createAttachment(this,
									this.context,
									this.pnlParent.getAttachmentFactory(),
									"AttachFile",
									mailAtt.getDescription(),
									strFileName,
									(byte[])null);
							att.setCreateDate(new java.util.Date(mailAtt.getFile().getContentFile().lastModified()));
							AttachmentAttributes aa = new AttachmentAttributes(att);
							aa.setCategoryID(nCategoryID);
							aa.setColorID(nColorID);
							UserContext context = UserLogin.getContext();
							Queue.getInstance(context).submit(new AttachmentBGTask(pnlParent,att,in),Queue.PRIORITY_ATTACHMENT,null);
						}
					}
				}
			}
		} catch(Exception ex) {
			Debug.log(ex);
		}
	}

	public void selectContact() {

	}

	/**
	 * Looks the contact up by ID and database ID. A distributor ID takes precedence over a
	 * manufacturer ID, and a contact with only a representative ID changes nothing.
	 */
	public void updatedContact() {

		try {
			CHSC_CONTACTS contact = CHSC_CONTACTS_Factory.getInstance().getContact(context, txtContact.getContactDBID(), txtContact.getContactID());
			if (contact!=null && !NString.blank(contact.getDistributorID()))
				txtCustomer.setDistributorID(contact.getDistributorID());
			else if (contact!=null && !NString.blank(contact.getManufacturerID()))
				txtManufacturer.setManufacturerID(contact.getManufacturerID());
			else if (contact!=null && !NString.blank(contact.getRepresentativeID())) {
			}
		} catch (Exception ex){
			Debug.log(ex);
		}

	}

	/**
	 * This method is called from within the constructor to initialize the form.
	 */
	// <editor-fold defaultstate="collapsed" desc="Generated Code">
	private void initComponents() {
		// Builds the layout. pnlMailAttachments is built here but only becomes a tab when
		// setValues receives a non-empty list.
		bgDuplicate = new javax.swing.ButtonGroup();
		pnlMailAttachments = new javax.swing.JPanel();
		jPanel13 = new javax.swing.JPanel();
		jScrollPane2 = new javax.swing.JScrollPane();
		jPanel15 = new javax.swing.JPanel();
		pnlArchiveFiles = new javax.swing.JPanel();
		jPanel14 = new javax.swing.JPanel();
		jLabel5 = new javax.swing.JLabel();
		jTabbedPane1 = new javax.swing.JTabbedPane();
		jPanel11 = new javax.swing.JPanel();
		jPanel1 = new javax.swing.JPanel();
		jScrollPane1 = new javax.swing.JScrollPane();
		txtNotes = new javax.swing.JTextArea();
		jPanel2 = new javax.swing.JPanel();
		jLabel2 = new javax.swing.JLabel();
		qcNotes = new ixraren.chs.swing.NoteCombo();
		pnlTop = new javax.swing.JPanel();
		jPanel10 = new javax.swing.JPanel();
		txtDescription = new ingen.oasis.swing.dc.LabeledTextFieldRepeatEntry(false);
		pnlDuplicate = new javax.swing.JPanel();
		lblDuplicate = new javax.swing.JLabel();
		pnlDuplicateButtons = new javax.swing.JPanel();
		rbReplace = new javax.swing.JRadioButton();
		rbRename = new javax.swing.JRadioButton();
		rbNothing = new javax.swing.JRadioButton();
		jPanel6 = new javax.swing.JPanel();
		jPanel3 = new javax.swing.JPanel();
		jPanel4 = new javax.swing.JPanel();
		jPanel12 = new javax.swing.JPanel();
		chkShowOnWeb = new javax.swing.JCheckBox();
		cbAsShortcut = new javax.swing.JCheckBox();
		jPanel8 = new javax.swing.JPanel();
		jLabel3 = new javax.swing.JLabel();
		cbCategory = new ingen.oasis.swing.attachments.v2.ui.CategoryComboBox();
		jPanel9 = new javax.swing.JPanel();
		jLabel4 = new javax.swing.JLabel();
		cbColor = new ingen.oasis.swing.attachments.v2.ui.ColorComboBox();
		jPanel5 = new javax.swing.JPanel();
		txtCustomer = new ingen.oasis.swing.dc.LabeledCustomer();
		txtManufacturer = new ingen.oasis.swing.dc.LabeledManufacturer();
		txtContact = new ingen.oasis.swing.dc.LabeledContact();
		jPanel7 = new javax.swing.JPanel();
		cmdSave = new javax.swing.JButton();
		cmdCancel = new javax.swing.JButton();

		pnlMailAttachments.setLayout(new java.awt.BorderLayout());

		jPanel13.setLayout(new java.awt.BorderLayout());

		jPanel15.setLayout(new java.awt.BorderLayout());

		pnlArchiveFiles.setLayout(new javax.swing.BoxLayout(pnlArchiveFiles, javax.swing.BoxLayout.PAGE_AXIS));
		jPanel15.add(pnlArchiveFiles, java.awt.BorderLayout.NORTH);

		jScrollPane2.setViewportView(jPanel15);

		jPanel13.add(jScrollPane2, java.awt.BorderLayout.CENTER);

		pnlMailAttachments.add(jPanel13, java.awt.BorderLayout.CENTER);

		jPanel14.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT));

		jLabel5.setText("Select attachments to add individually:");
		jPanel14.add(jLabel5);

		pnlMailAttachments.add(jPanel14, java.awt.BorderLayout.NORTH);

		setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
		// Being modal, setVisible in activate and validate blocks until the dialog is disposed,
		// which is why validate can read bReturn right after it.
		setTitle("Edit Attachment");
		setModal(true);

		jPanel11.setLayout(new java.awt.BorderLayout());

		jPanel1.setLayout(new java.awt.BorderLayout());

		txtNotes.setColumns(20);
		txtNotes.setRows(5);
		jScrollPane1.setViewportView(txtNotes);

		jPanel1.add(jScrollPane1, java.awt.BorderLayout.CENTER);

		jPanel2.setLayout(new java.awt.BorderLayout());

		jLabel2.setText("Notes:");
		jPanel2.add(jLabel2, java.awt.BorderLayout.WEST);
		jPanel2.add(qcNotes, java.awt.BorderLayout.EAST);

		jPanel1.add(jPanel2, java.awt.BorderLayout.NORTH);

		jPanel11.add(jPanel1, java.awt.BorderLayout.CENTER);

		pnlTop.setLayout(new java.awt.BorderLayout());

		jPanel10.setLayout(new java.awt.BorderLayout());

		txtDescription.setCaption("Description");
		txtDescription.setColumns(40);
		txtDescription.setEnabled(true);
		txtDescription.setParameters("<Not Set>");
		jPanel10.add(txtDescription, java.awt.BorderLayout.CENTER);

		pnlTop.add(jPanel10, java.awt.BorderLayout.NORTH);

		pnlDuplicate.setLayout(new java.awt.BorderLayout());

		lblDuplicate.setForeground(new java.awt.Color(204, 0, 0));
		lblDuplicate.setText("The file you are attaching already exists on this transaction. How would you like to attach the file?");
		pnlDuplicate.add(lblDuplicate, java.awt.BorderLayout.NORTH);

		pnlDuplicateButtons.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT));

		bgDuplicate.add(rbReplace);
		rbReplace.setText("Replace existing attachment");
		rbReplace.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				rbReplaceActionPerformed(evt);
			}
		});
		pnlDuplicateButtons.add(rbReplace);

		bgDuplicate.add(rbRename);
		rbRename.setText("Rename this attachment");
		rbRename.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				rbRenameActionPerformed(evt);
			}
		});
		pnlDuplicateButtons.add(rbRename);

		bgDuplicate.add(rbNothing);
		// Nothing is the default, so a dialog whose duplicate panel was removed saves through the
		// create branch of save.
		rbNothing.setSelected(true);
		rbNothing.setText("Don't rename anything");
		rbNothing.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				rbNothingActionPerformed(evt);
			}
		});
		pnlDuplicateButtons.add(rbNothing);

		pnlDuplicate.add(pnlDuplicateButtons, java.awt.BorderLayout.CENTER);

		pnlTop.add(pnlDuplicate, java.awt.BorderLayout.CENTER);

		jPanel11.add(pnlTop, java.awt.BorderLayout.NORTH);

		jPanel6.setLayout(new java.awt.BorderLayout());

		jPanel3.setLayout(new java.awt.BorderLayout());

		jPanel4.setLayout(new javax.swing.BoxLayout(jPanel4, javax.swing.BoxLayout.PAGE_AXIS));

		jPanel12.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.CENTER, 5, 2));

		chkShowOnWeb.setText("Show on Web");
		jPanel12.add(chkShowOnWeb);

		cbAsShortcut.setText("as Shortcut");
		jPanel12.add(cbAsShortcut);

		jPanel4.add(jPanel12);

		jPanel8.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT));

		jLabel3.setText("Category:");
		jPanel8.add(jLabel3);
		jPanel8.add(cbCategory);

		jPanel4.add(jPanel8);

		jPanel9.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT));

		jLabel4.setText("Color:");
		jPanel9.add(jLabel4);
		jPanel9.add(cbColor);

		jPanel4.add(jPanel9);

		jPanel3.add(jPanel4, java.awt.BorderLayout.WEST);

		jPanel5.setLayout(new javax.swing.BoxLayout(jPanel5, javax.swing.BoxLayout.PAGE_AXIS));
		jPanel5.add(txtCustomer);
		jPanel5.add(txtManufacturer);
		jPanel5.add(txtContact);

		jPanel3.add(jPanel5, java.awt.BorderLayout.CENTER);

		jPanel6.add(jPanel3, java.awt.BorderLayout.CENTER);

		jPanel11.add(jPanel6, java.awt.BorderLayout.SOUTH);

		jTabbedPane1.addTab("Attach File", jPanel11);

		getContentPane().add(jTabbedPane1, java.awt.BorderLayout.CENTER);

		jPanel7.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT));

		cmdSave.setText("OK");
		cmdSave.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				cmdSaveActionPerformed(evt);
			}
		});
		jPanel7.add(cmdSave);

		cmdCancel.setText("Cancel");
		cmdCancel.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				cmdCancelActionPerformed(evt);
			}
		});
		jPanel7.add(cmdCancel);

		getContentPane().add(jPanel7, java.awt.BorderLayout.SOUTH);

		pack();
	}// </editor-fold>//GEN-END:initComponents

	/**
	 * Cancel leaves the result false so validate reports no change.
	 */
	private void cmdCancelActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_cmdCancelActionPerformed
		dispose();
		bReturn = false;
	}//GEN-LAST:event_cmdCancelActionPerformed

	/**
	 * A false result still closes the dialog with bReturn false. An exception shows a message and
	 * leaves the dialog open for another try.
	 */
	private void cmdSaveActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_cmdSaveActionPerformed

		try {
			if(save()) {
				dispose();
				bReturn = true;
			} else {
				dispose();
			}
		} catch(Exception ex) {
			Message.msg(this, "Error loading attachment", ex);
		}
	}//GEN-LAST:event_cmdSaveActionPerformed

	/**
	 * All three duplicate choices run updateDescription, which reads the newly selected button to
	 * decide what text to show.
	 */
	private void rbRenameActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_rbRenameActionPerformed
		updateDescription();
	}//GEN-LAST:event_rbRenameActionPerformed

	private void rbReplaceActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_rbReplaceActionPerformed
		updateDescription();
	}//GEN-LAST:event_rbReplaceActionPerformed

	private void rbNothingActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_rbNothingActionPerformed
		updateDescription();
	}//GEN-LAST:event_rbNothingActionPerformed

	/**
	 * Shows the dialog for the parent's attachment without reporting the result. It passes no
	 * archive list, so no extra tab appears.
	 */
	public static void activate(
			UserContext context,
			IAttachmentPanel pnlParent,
			IAttachment att,
			File file) {
		EditAttachmentDialog dlg = null;
		java.awt.Component cmp = null;
		if (pnlParent instanceof java.awt.Component)
			cmp = (java.awt.Component)pnlParent;
		if (GUI.locateJFrame(cmp)!=null)
			dlg = new EditAttachmentDialog(GUI.locateJFrame(cmp));
		else if (GUI.locateJDialog(cmp)!=null)
			dlg = new EditAttachmentDialog(GUI.locateJFrame(cmp));
		if (dlg!=null) {
			dlg.setValues(
				context,
				pnlParent,
				att,
				file,
				null);
			// Scales a 700 by 400 size by the duplicate label's width over 650. A width of 650
			// gives 700 by 400, and a width of 975 gives 1050 by 600.
			double r = ((double)dlg.lblDuplicate.getWidth()/650);
			dlg.setSize((int)(700*r), (int)(400*r));
			GUI.centerWindowOnWindow(dlg,cmp);
			// Focus and selection are requested before the blocking setVisible call, so typing
			// replaces the whole description.
			dlg.focus();
			dlg.setVisible(true);
		}
	}

	public void focus( ) {
		this.txtDescription.requestFocusInWindow();
		this.txtDescription.selectAll();
	}

	/**
	 * Same as the four-argument form with no archive list.
	 */
	public static boolean validate(
			AttachmentsPanel pnlParent,
			IAttachment att,
			File file) {
		return validate(pnlParent, att,file, (List<IArchiveFile>)null);
	}

	/**
	 * Returns true only when the user pressed OK and save succeeded. If no parent frame is found,
	 * no dialog is shown and the result is false. The context comes from the parent panel's data.
	 */
	public static boolean validate(
			AttachmentsPanel pnlParent,
			IAttachment att,
			File file,
			List<IArchiveFile> list) {
		boolean bReturn = false;
		EditAttachmentDialog dlg = null;
		java.awt.Component cmp = null;
		if (pnlParent instanceof java.awt.Component)
			cmp = (java.awt.Component)pnlParent;
		if (GUI.locateJFrame(cmp)!=null)
			dlg = new EditAttachmentDialog(GUI.locateJFrame(cmp));
		else if (GUI.locateJDialog(cmp)!=null)
			dlg = new EditAttachmentDialog(GUI.locateJFrame(cmp));
		if (dlg!=null) {
			dlg.setValues(
				pnlParent.data.getContext(),
				pnlParent,
				att,
				file, list);
			double r = ((double)dlg.lblDuplicate.getWidth()/650);
			dlg.setSize((int)(700*r), (int)(400*r));
			GUI.centerWindowOnWindow(dlg,cmp);
			dlg.focus();
			dlg.setVisible(true);

			// This line runs only after the modal dialog is closed, so it sees the value set by
			// the OK or Cancel handler.
			bReturn = dlg.bReturn;
		}
		return bReturn;
	}

	/**
	 * Compares the attachment's description with each attachment the parent panel lists, skipping
	 * entries with the same attachment ID. It stops at the first match and keeps it in duplicate.
	 * Returns false when no attachment is set.
	 */
	public boolean isAlreadyAttached() {
		if (this.attachment!=null) {
			String strFile = attachment.getDescription();
			for (IAttachment att : this.pnlParent.getShowAllAttachments(true)) {
				if (NString.equals(att.getDescription(), strFile) && att.getAttachmentID()!=this.attachment.getAttachmentID()) {
					duplicate = att;
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Starts from the attachment's file name and walks the parent's attachments once. Each other
	 * attachment whose description equals the current candidate moves the candidate to the
	 * description with " (n)" before its extension, and n then grows. Example: "report.pdf" with
	 * entries "report.pdf" then "report (2).pdf" gives "report (2).pdf" and then "report (3).pdf".
	 * A candidate matching only an earlier entry is not checked again.
	 */
	public String getSuggestedFileName() {
		int nDuplicate = 2;
		if (this.attachment!=null) {
			String strFile = attachment.getFileName();
			for (IAttachment att : this.pnlParent.getShowAllAttachments(true)) {
				if (NString.equals(att.getDescription(), strFile) && att.getAttachmentID()!=this.attachment.getAttachmentID()) {
						String strDesc = attachment.getDescription();
						if (strDesc.contains(".")) {
							String strDesc1 = strDesc.substring(0, strDesc.lastIndexOf("."));
							String strDesc2 = strDesc.substring(strDesc.lastIndexOf("."),strDesc.length());
							strFile = strDesc1 + " (" + nDuplicate + ")" + strDesc2;
						} else {
							strFile = strDesc + " (" + nDuplicate + ")";
						}
						nDuplicate++;

				}
			}
			return strFile;
		}
		// With no attachment set there is no name to suggest.
		return null;
	}
	// Variables declaration - do not modify//GEN-BEGIN:variables
	private javax.swing.ButtonGroup bgDuplicate;
	private javax.swing.JCheckBox cbAsShortcut;
	private ingen.oasis.swing.attachments.v2.ui.CategoryComboBox cbCategory;
	private ingen.oasis.swing.attachments.v2.ui.ColorComboBox cbColor;
	private javax.swing.JCheckBox chkShowOnWeb;
	private javax.swing.JButton cmdCancel;
	private javax.swing.JButton cmdSave;
	private javax.swing.JLabel jLabel2;
	private javax.swing.JLabel jLabel3;
	private javax.swing.JLabel jLabel4;
	private javax.swing.JLabel jLabel5;
	private javax.swing.JPanel jPanel1;
	private javax.swing.JPanel jPanel10;
	private javax.swing.JPanel jPanel11;
	private javax.swing.JPanel jPanel12;
	private javax.swing.JPanel jPanel13;
	private javax.swing.JPanel jPanel14;
	private javax.swing.JPanel jPanel15;
	private javax.swing.JPanel jPanel2;
	private javax.swing.JPanel jPanel3;
	private javax.swing.JPanel jPanel4;
	private javax.swing.JPanel jPanel5;
	private javax.swing.JPanel jPanel6;
	private javax.swing.JPanel jPanel7;
	private javax.swing.JPanel jPanel8;
	private javax.swing.JPanel jPanel9;
	private javax.swing.JScrollPane jScrollPane1;
	private javax.swing.JScrollPane jScrollPane2;
	private javax.swing.JTabbedPane jTabbedPane1;
	private javax.swing.JLabel lblDuplicate;
	/**
	 * Holds one EditAttachmentDialog_AdditionalAtt row per archive file, stacked vertically.
	 * saveEmailAttachments scans it for checked rows.
	 */
	private javax.swing.JPanel pnlArchiveFiles;
	/**
	 * Removed from pnlTop by setValues when no duplicate exists.
	 */
	private javax.swing.JPanel pnlDuplicate;
	private javax.swing.JPanel pnlDuplicateButtons;
	private javax.swing.JPanel pnlMailAttachments;
	private javax.swing.JPanel pnlTop;
	private ixraren.chs.swing.NoteCombo qcNotes;
	private javax.swing.JRadioButton rbNothing;
	private javax.swing.JRadioButton rbRename;
	private javax.swing.JRadioButton rbReplace;
	private ingen.oasis.swing.dc.LabeledContact txtContact;
	private ingen.oasis.swing.dc.LabeledCustomer txtCustomer;
	private ingen.oasis.swing.dc.LabeledTextFieldRepeatEntry txtDescription;
	private ingen.oasis.swing.dc.LabeledManufacturer txtManufacturer;
	private javax.swing.JTextArea txtNotes;
	// End of variables declaration//GEN-END:variables

}
