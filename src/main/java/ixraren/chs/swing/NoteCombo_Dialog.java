/*
 * Shows a modal dialog for keeping named text snippets ("clips") in the database under a path,
 * each owned by the current user or global. The static activate method builds the dialog on the
 * nearest owning dialog or frame. It loads the path's user and global clips into the list model,
 * puts the passed text in the editor, and blocks until the dialog closes. Selecting a list entry
 * copies it into the fields, insert saves the editor text under the typed name, and remove deletes
 * the selected clip. Every database change is committed through the shared UserContext.
 */
package ixraren.chs.swing;

import ingen.oasis.core.MainFontAdjust;

import ixraren.chs.UserContext;
import ixraren.swing.GUI;
import ixraren.swing.Message;
import ixraren.util.StringExtras;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.SQLException;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextField;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import norian.swing.images.Icon;

public class NoteCombo_Dialog extends JDialog {
	/**
	 * Read by activate once the modal dialog has closed; it stays null unless
	 * cmbOk_actionPerformed sets it.
	 */
	String strSelected=null;  // return value
	UserContext context;
	/**
	 * Path the clips were loaded from and that new clips are created under.
	 */
	String strPath;
	/**
	 * Holds the CHSC_NOTE_CLIP entries shown in list; insert and remove change it together with
	 * the database so the list matches what was saved.
	 */
	DefaultListModel model;
	
	// return selected note or null if cancelled
	public static String activate(Component cmp, UserContext con, String strPath, String strClip) {
		
		NoteCombo_Dialog dlg = null;
		// An owning dialog is preferred over a frame; when neither is found no dialog is built and
		// null is returned.
		if (GUI.locateJDialog(cmp)!=null) dlg = new NoteCombo_Dialog(GUI.locateJDialog(cmp));
		else if (GUI.locateJFrame(cmp)!=null) dlg = new NoteCombo_Dialog(GUI.locateJFrame(cmp));
		if (dlg!=null) {
			try {
				// context and strPath must be set before setVisible, because the button handlers
				// read them while the modal dialog is open.
				dlg.context = con;
				dlg.strPath = strPath;
				// load the list with the user and global notes in the given path
				CHSC_NOTE_CLIP[] clips = CHSC_NOTE_CLIP.getPathUserAndGlobalNotes(con.getAnyConnection(), strPath, con.getUserID());
				dlg.model = new DefaultListModel();
				for (int nIndex=0; nIndex<clips.length; nIndex++) dlg.model.addElement(clips[nIndex]);
				// Installs a fresh model on each activation; insert and remove work on this field,
				// not on the list's previous model.
				dlg.list.setModel(dlg.model);
				dlg.ta.setText(strClip);
				MainFontAdjust.setSize(dlg, 400, 300);
				GUI.centerWindowOnWindow(dlg, cmp);
				// The dialog is modal (set in jbInit), so this call blocks until dispose runs and
				// the return below reads the state left at close.
				dlg.setVisible(true);
				return dlg.strSelected;
			} catch (SQLException ex) {
				// A failed load reports the error and returns null without ever showing the
				// dialog.
				Message.msg(cmp, "Database Error", ex);
				return null;
			}
		} else return null;
	}
	
	/**
	 * Any exception from jbInit is only printed, which leaves the dialog partly built.
	 */
	public NoteCombo_Dialog(JDialog dlg) {
		super(dlg);
		try {
			jbInit();
		} catch(Exception e) {
			e.printStackTrace();
		}
	}

	public NoteCombo_Dialog(JFrame dlg) {
		super(dlg);
		try {
			jbInit();
		} catch(Exception e) {
			e.printStackTrace();
		}
	}

	JPanel jPanel1 = new JPanel();
	JButton cmbCancel = new JButton();
	FlowLayout flowLayout1 = new FlowLayout();
	JSplitPane jSplitPane1 = new JSplitPane();
	JScrollPane jScrollPane1 = new JScrollPane();
	JEditorPane ta = new JEditorPane();
	JScrollPane jScrollPane2 = new JScrollPane();
	JList list = new JList();
	JPanel jPanel2 = new JPanel();
	JButton cmdRemove = new JButton();
	FlowLayout flowLayout2 = new FlowLayout();
	JButton cmdInsert = new JButton();
	JTextField tfName = new JTextField();
	JCheckBox cbUser = new JCheckBox();

	/**
	 * Wires the buttons and the list to their handlers and lays out three areas: the name field,
	 * insert, remove and User checkbox on top, the editor (left) and clip list (right) in a split
	 * pane, and Close at the bottom.
	 */
	private void jbInit() throws Exception {

		cmbCancel.setText("Close");
		cmbCancel.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				cmbCancel_actionPerformed(e);
			}
		});
		jPanel1.setLayout(flowLayout1);
		flowLayout1.setAlignment(FlowLayout.LEFT);
		ta.setPreferredSize(new Dimension(70, 17));
		ta.setText("");
		cmdRemove.setMargin(new Insets(0, 0, 0, 0));
		cmdRemove.setRequestFocusEnabled(false);
		cmdRemove.setToolTipText("Remove");
		// Icon size grows with the main font adjustment; for example an adjustment of 4 requests
		// size 28.
		cmdRemove.setIcon(Icon.getIcon(24+MainFontAdjust.getMainFontAdjust(), "o5:delete_row"));
		cmdRemove.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				cmdRemove_actionPerformed(e);
			}
		});
		jPanel2.setLayout(flowLayout2);
		flowLayout2.setAlignment(FlowLayout.RIGHT);
		flowLayout2.setHgap(0);
		flowLayout2.setVgap(0);
		cmdInsert.setMargin(new Insets(0, 0, 0, 0));
		cmdInsert.setIcon(Icon.getIcon(24+MainFontAdjust.getMainFontAdjust(), "o5:add_row"));
		cmdInsert.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				cmdInsert_actionPerformed(e);
			}
		});
		cmdInsert.setToolTipText("Add (remember)");
		cmdInsert.setRequestFocusEnabled(false);
		tfName.setColumns(20);
		// User starts checked, so a new clip is owned by the current user unless the box is
		// cleared.
		cbUser.setSelected(true);
		cbUser.setText("User");
		this.setModal(true);
		this.setTitle("Note Clipboard ...");
		list.addListSelectionListener(new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent e) {
				list_valueChanged(e);
			}
		});
		jScrollPane2.setPreferredSize(new Dimension(50, 132));
		jScrollPane1.setPreferredSize(MainFontAdjust.getDimension(250, 21));
		this.getContentPane().add(jPanel1, BorderLayout.SOUTH);
		jPanel1.add(cmbCancel, null);
		this.getContentPane().add(jSplitPane1, BorderLayout.CENTER);
		jSplitPane1.add(jScrollPane1, JSplitPane.LEFT);
		jScrollPane1.setViewportView(ta);
		jSplitPane1.add(jScrollPane2, JSplitPane.RIGHT);
		jScrollPane2.setViewportView(list);
		this.getContentPane().add(jPanel2, BorderLayout.NORTH);
		jPanel2.add(tfName, null);
		jPanel2.add(cmdInsert, null);
		jPanel2.add(cmdRemove, null);
		jPanel2.add(cbUser, null);
	}

	void cmdInsert_actionPerformed(ActionEvent e) {
		// Both the name field and the editor must be non-blank; otherwise a message explains what
		// to fill in.
		if (!StringExtras.isBlankNULL(tfName.getText()) && !StringExtras.isBlankNULL(ta.getText())) {
			try {
				CHSC_NOTE_CLIP note = null;
				boolean bUpdated=false;
				// check if this name has been used before
				String strName = tfName.getText().trim();
				if (strName.length()==0) return; // abort on blank name
				// The scan does not stop at the first match, so every entry whose name equals the
				// trimmed name is overwritten with the editor text.
				for (int nIndex=0; nIndex<model.getSize(); nIndex++) {
					CHSC_NOTE_CLIP noteTemp = (CHSC_NOTE_CLIP)model.get(nIndex);
					if (StringExtras.isEqualNULL(noteTemp.getName(), strName)) {
						// we are using an existing name, so just update it
						noteTemp.setNotes(ta.getText());
						noteTemp.setUpdateDate(CHSC_NOTE_CLIP.getDBTime(context.getAnyConnection()));
						noteTemp.setUpdateUserID(context.getUserID());
						// Ownership follows the checkbox at save time, so an existing clip can
						// move between the user and the __GLOBAL owner.
						noteTemp.setUserID(cbUser.isSelected()? context.getUserID() : "__GLOBAL");
						// save is tried first and update is used when save throws SQLException; an
						// exception from update reaches the outer catch and is shown to the user.
						try {
							noteTemp.save(context.getAnyConnection());
						} catch (SQLException ex) {
							noteTemp.update(context.getAnyConnection());
						}
						bUpdated=true;
					}
				}
				// One commit covers all the updated entries.
				if (bUpdated) context.commit();
				if (!bUpdated) {
					// create a new clip
					CHSC_NOTE_CLIP noteTemp = new CHSC_NOTE_CLIP(context, strPath, cbUser.isSelected()? context.getUserID() : "__GLOBAL", strName, ta.getText());
					try {
						noteTemp.save(context.getAnyConnection());
					} catch (SQLException ex) {
						noteTemp.update(context.getAnyConnection());
					}
					context.commit();
					// Only a new clip is appended; updated clips are the same objects already in
					// the model.
					model.addElement(noteTemp);
					bUpdated=true;
				}
			} catch (SQLException ex) {
				Message.msg(this, "Database Error", ex);
			}
		} else {
			Message.msg(this, "Blank field", "Must enter a 'short name' (in the field at the top of the screen) and " +
				"the related text in the larger text area.");
		}
	}

	/**
	 * Does nothing unless a clip is selected; the entry leaves the model only after delete and
	 * commit succeed, so a failure leaves the list unchanged.
	 */
	void cmdRemove_actionPerformed(ActionEvent e) {
		if (list.getSelectedValue() instanceof CHSC_NOTE_CLIP) {
			try {
				CHSC_NOTE_CLIP note = (CHSC_NOTE_CLIP)list.getSelectedValue();
				note.delete(context.getAnyConnection());
				context.commit();
				model.removeElement(note);
			} catch (SQLException ex) {
				Message.msg(this, "Database Error", ex);
			}
		}
	}

	/**
	 * Hands the trimmed editor text to activate and closes; blank text leaves the dialog open.
	 */
	void cmbOk_actionPerformed(ActionEvent e) {
		String str = ta.getText().trim();
		if (str.length()>0) {
			strSelected=str;
			dispose();
		}
	}

	void cmbCancel_actionPerformed(ActionEvent e) {
		dispose();
	}

	/**
	 * Copying the selected clip into the fields means pressing insert afterwards overwrites that
	 * clip by name; a global clip clears User.
	 */
	void list_valueChanged(ListSelectionEvent e) {
		if (list.getSelectedValue() instanceof CHSC_NOTE_CLIP) {
			CHSC_NOTE_CLIP note = (CHSC_NOTE_CLIP)list.getSelectedValue();
			tfName.setText(note.getName());
			ta.setText(note.getNotes());
			cbUser.setSelected(!note.isGlobal());
		}
	}

}
