/*
 * Shows a modal dialog for editing an attachment's description, note and show-on-web flag, plus a
 * logo image when the attachment is a CHSC_DISTRIBUTOR_ATTACHMENTS. The static validate method
 * builds the dialog under the window that owns the given component and copies the attachment's
 * values into the fields. It then shows the dialog and blocks until OK or Cancel disposes it.
 * cmdOk_actionPerformed writes the edited values back into that same attachment object and sets
 * bReturn, which validate then returns.
 */
package ingen.oasis.swing.attachments.old;

import ingen.oasis.core.attachments.AttachmentAttributes;
import ingen.oasis.swing.attachments.IAttachment;

import ixraren.chs.supervisor.CHSC_DISTRIBUTOR_ATTACHMENTS;
import ixraren.swing.GUI;
import ixraren.swing.LabeledField;
import ixraren.swing.MiniImageEditor;
import ixraren.util.Debug;
import ixraren.util.JPEG;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import norian.pdf.Convert;

public class AttachmentPanel_FileDrop extends JDialog
{
	IAttachment	att;
	/**
	 * Read by validate after the modal dialog closes. Only OK sets it true, so Cancel, Escape or
	 * closing the window frame leaves it false.
	 */
	boolean		bReturn = false;
	JLabel jLabel1 = new JLabel();
	JPanel jPanel1 = new JPanel();
	JButton cmdOk = new JButton();
	JButton cmdCancel = new JButton();
	FlowLayout flowLayout1 = new FlowLayout();
	JPanel jPanel2 = new JPanel();
	Box box1;
	LabeledField tfDescription = new LabeledField();
	JCheckBox cbShowOnWeb = new JCheckBox();
	BorderLayout borderLayout1 = new BorderLayout();
	JPanel jPanel3 = new JPanel();
	GridLayout gridLayout1 = new GridLayout();
	JScrollPane jScrollPane1 = new JScrollPane();
	JTextArea ta = new JTextArea();
	JLabel jLabel2 = new JLabel();
	JPanel pnlWWWExpanded = new JPanel();
	BorderLayout borderLayout8 = new BorderLayout();
	MiniImageEditor pnlTitleEditor = new MiniImageEditor();
	JPanel jPanel13 = new JPanel();
	JLabel jLabel17 = new JLabel();
	
	/**
	 * Returns true only if the user pressed OK, and the changes are written straight into att. An
	 * enclosing JDialog is preferred over a JFrame as owner. When cmp has neither, no dialog is
	 * made and false is returned without touching att.
	 */
	public static boolean validate ( Component cmp, IAttachment att )
	{
		boolean b = false;
		AttachmentPanel_FileDrop	dlg = null;
		if ( GUI.locateJDialog(cmp) != null )
			dlg = new AttachmentPanel_FileDrop(GUI.locateJDialog(cmp));
		else if ( GUI.locateJFrame(cmp) != null )
			dlg = new AttachmentPanel_FileDrop(GUI.locateJFrame(cmp));
		if (dlg != null) {
			dlg.att = att;
			dlg.tfDescription.setValue(att.getDescription());
			dlg.ta.setText(att.getNote());
			if(att instanceof CHSC_DISTRIBUTOR_ATTACHMENTS)
			{
				CHSC_DISTRIBUTOR_ATTACHMENTS	datt = (CHSC_DISTRIBUTOR_ATTACHMENTS)att;
				// A new distributor attachment gets its icon now: the attachment data is converted
				// to an image and encoded as JPEG. If conversion fails, the error is logged and
				// the existing icon is shown instead.
				if(datt.isNew())
				{
					try
					{
						Image				image = Convert.convertToImage(datt.getAttachment(), 0.5);
						datt.setAttachmentIcon(JPEG.createJPEG(image));
					}
					catch(Exception ex)
					{
						Debug.log(ex);
					}
				}
				dlg.pnlTitleEditor.setImage(datt.getAttachmentIcon());
				// The generated icon is already stored on datt, so clearing the dirty flag means
				// OK only rewrites the icon when the user edits it in the editor.
				dlg.pnlTitleEditor.setDirty(false);
			}
			else
			{
				// Other attachment types have no icon, so the whole logo panel on the east side is
				// hidden.
				dlg.pnlWWWExpanded.setVisible(false);
			}
				
			
			AttachmentAttributes	aa = new AttachmentAttributes(att);
			dlg.cbShowOnWeb.setSelected(aa.showOnWeb());
			if(aa.isWWWViewed())
				dlg.cbShowOnWeb.setText(dlg.cbShowOnWeb.getText() + " (Viewed)");
			dlg.pack();
			GUI.centerWindowOnWindow(dlg,cmp);
			// The dialog is modal, so this call blocks until it is disposed; only then is bReturn
			// read.
			dlg.setVisible(true);
			b = dlg.bReturn;
		}
		return b;
	}

	/**
	 * Both constructors do the same setup for their owner type. A failure in jbInit is printed,
	 * and the partly built dialog is still returned.
	 */
	public AttachmentPanel_FileDrop(JDialog dlg)
	{
		super(dlg);
		try
		{
			jbInit();
			pnlTitleEditor.setImageSize(new Dimension(100,100));
			// Pressing Enter triggers OK, and cmdCancel is handed to GUI.addESCListener for the
			// Escape key.
			getRootPane().setDefaultButton(cmdOk); 
			GUI.addESCListener(this,cmdCancel);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	public AttachmentPanel_FileDrop(JFrame dlg)
	{
		super(dlg);
		try
		{
			jbInit();
			pnlTitleEditor.setImageSize(new Dimension(100,100));
			getRootPane().setDefaultButton(cmdOk); 
			GUI.addESCListener(this,cmdCancel);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Lays out a heading north and the buttons south. The centre holds a three-row grid
	 * (description, show-on-web box, Notes label) above the scrolling note area, and the logo
	 * editor sits east. The dialog is set modal here, which validate relies on.
	 */
	private void jbInit() throws Exception
	{
		box1 = Box.createVerticalBox();
		jLabel1.setText("Add attachment to selected transaction");
		this.setModal(true);
		this.setResizable(true);
		this.setTitle("Add Attachment");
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
		jPanel2.setLayout(borderLayout1);
		tfDescription.setCaption("    Description:  ");
		tfDescription.setColumns(40);
		cbShowOnWeb.setText("Show on Web");
		jPanel3.setLayout(gridLayout1);
		gridLayout1.setRows(3);
		jLabel2.setText("Notes");
		ta.setRows(5);
		jPanel13.setLayout(borderLayout8);
		jPanel13.setBorder(BorderFactory.createEtchedBorder());
		jLabel17.setText("Logo:");
		this.getContentPane().add(jLabel1, BorderLayout.NORTH);
		this.getContentPane().add(jPanel1, BorderLayout.SOUTH);
		jPanel1.add(cmdOk, null);
		jPanel1.add(cmdCancel, null);
		this.getContentPane().add(jPanel2, BorderLayout.CENTER);
		jPanel2.add(box1, BorderLayout.CENTER);
		box1.add(jScrollPane1, null);
		jScrollPane1.setViewportView(ta);
		jPanel2.add(jPanel3, BorderLayout.NORTH);
		jPanel3.add(tfDescription, null);
		jPanel3.add(cbShowOnWeb, null);
		jPanel3.add(jLabel2, null);
		this.getContentPane().add(pnlWWWExpanded, BorderLayout.EAST);
		pnlWWWExpanded.add(jPanel13, null);
		jPanel13.add(jLabel17, BorderLayout.NORTH);
		jPanel13.add(pnlTitleEditor, BorderLayout.CENTER);
	}
	
	/**
	 * Writes the description and note, then the show-on-web flag through a fresh
	 * AttachmentAttributes wrapper. The icon is written only when the editor reports changes.
	 * Nothing is saved to a database here.
	 */
	void cmdOk_actionPerformed(ActionEvent e)
	{
		att.setDescription(tfDescription.getValue());
		att.setNote(ta.getText());

		AttachmentAttributes	aa = new AttachmentAttributes(att);
		aa.setShowOnWeb(cbShowOnWeb.isSelected());
		
		if(att instanceof CHSC_DISTRIBUTOR_ATTACHMENTS && pnlTitleEditor.isDirty())
		{
			CHSC_DISTRIBUTOR_ATTACHMENTS	datt = (CHSC_DISTRIBUTOR_ATTACHMENTS)att;
			datt.setAttachmentIcon(pnlTitleEditor.getImageAsJPEG());
		}

		bReturn = true;
		this.dispose();
	}

	void cmdCancel_actionPerformed(ActionEvent e)
	{
		bReturn = false;
		this.dispose();
	}

	void this_windowOpened(WindowEvent e)
	{
		tfDescription.requestFocus();
	}
}
