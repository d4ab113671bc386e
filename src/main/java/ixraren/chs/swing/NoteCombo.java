/*
 * Offers a combo of saved note templates for one path, merging the user's own and global ones, and
 * inserts the chosen template at the caret of a bound JTextArea or JEditorPane. setPath binds the
 * target and loads the list. Choosing an entry inserts it and resets the combo to its blank first
 * entry. The copy button opens a dialog with the target's current text and then reloads the list.
 */
package ixraren.chs.swing;

import ingen.oasis.core.MainFontAdjust;

import ixraren.chs.UserContext;
import ixraren.swing.JComboBoxArrayModel;
import ixraren.swing.Message;
import ixraren.util.Debug;
import ixraren.util.Internet;

import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.SQLException;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JEditorPane;
import javax.swing.JPanel;
import javax.swing.JTextArea;

import norian.swing.images.Icon;

public class NoteCombo extends JPanel
{
	/**
	 * Set by setPath; the copy button handler needs it, so setPath must run first.
	 */
	UserContext context;
	String strPath = null;
	/**
	 * Each setPath overload sets one of these; when both are set, the handlers use the text area.
	 */
	JTextArea ta = null;
	JEditorPane te = null;
	JComboBox cmb = new JComboBox();
	FlowLayout flowLayout1 = new FlowLayout();
	JButton cmdCopy = new JButton();

	public void setPath(UserContext context, JTextArea ta, String strPath) throws SQLException
	{
		this.strPath = strPath;
		this.context = context;
		this.ta = ta;

		CHSC_NOTE_CLIP clips[] = CHSC_NOTE_CLIP.getPathUserAndGlobalNotes(context.getAnyConnection(), strPath, context.getUserID());
		// A blank first entry comes before the clips, so index 0 means no template.
		cmb.setModel(new JComboBoxArrayModel("", clips));

		// The context is committed after the read.
		context.commit();
	}
	public void setPath(UserContext context, JEditorPane te, String strPath) throws SQLException
	{
		this.strPath = strPath;
		this.context = context;
		this.te = te;

		CHSC_NOTE_CLIP clips[] = CHSC_NOTE_CLIP.getPathUserAndGlobalNotes(context.getAnyConnection(), strPath, context.getUserID());
		cmb.setModel(new JComboBoxArrayModel("", clips));
	}
	public JComboBox getCMB()
	{
		return cmb;
	}
	public NoteCombo()
	{
		try
		{
			jbInit();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	/**
	 * Only the combo and the button change; the panel's own enabled state is left as it was.
	 */
	public void setEnabled(boolean enabled)
	{
	   	cmb.setEnabled(enabled);
	   	cmdCopy.setEnabled(enabled);
	}
	private void jbInit() throws Exception
	{
		this.setLayout(flowLayout1);
		flowLayout1.setAlignment(FlowLayout.RIGHT);
		flowLayout1.setHgap(0);
		flowLayout1.setVgap(0);
		cmdCopy.setMargin(new Insets(0, 0, 0, 0));
		cmdCopy.setRequestFocusEnabled(false);
		cmdCopy.setToolTipText("Copy Template");
		// Icon size grows with the main font adjustment: 24 with no adjustment, 28 with an
		// adjustment of 4.
		cmdCopy.setIcon(Icon.getIcon(24 + MainFontAdjust.getMainFontAdjust(), "o5:paste_clipboar_notes"));
		cmdCopy.addActionListener(
            new java.awt.event.ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
                    cmdCopy_actionPerformed(e);
                }
            });
		cmb.addActionListener(
            new java.awt.event.ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
                    cmb_actionPerformed(e);
                }
            });
		cmb.setToolTipText("Insert Template");
		this.add(cmb, null);
		this.add(cmdCopy, null);
	}
	void cmdCopy_actionPerformed(ActionEvent e)
	{
		try
		{
			if (ta != null)
			{
				NoteCombo_Dialog.activate(this, context, strPath, ta.getText());
				// The list is reloaded after the dialog so it reflects the clips now stored.
				setPath(context, ta, strPath);
			}
			else
			if (te != null)
			{
				NoteCombo_Dialog.activate(this, context, strPath, te.getText());
				setPath(context, te, strPath);
			}
			else
			{
				NoteCombo_Dialog.activate(this, context, strPath, "");
				setPath(context, ta, strPath);
			}
		}
		catch (SQLException ex)
		{
			Message.msg(this, "Database Error", ex);
		}
	}
	public String getAndResetSelected()
	{
		String notes = null;
		if (cmb.getSelectedItem() instanceof CHSC_NOTE_CLIP)
		{
			CHSC_NOTE_CLIP clip = (CHSC_NOTE_CLIP) cmb.getSelectedItem();
			notes = clip.getNotes();
			// Resetting to the blank entry fires another combo action; getAndResetSelected then
			// returns null, so the insert does not repeat.
			cmb.setSelectedIndex(0);
		}

		return notes;
	}
	public void addActionListener(ActionListener listener)
	{
		cmb.addActionListener(listener);
	}
	public void removeActionListener(ActionListener listener)
	{
		cmb.removeActionListener(listener);
	}
	protected void cmb_actionPerformed(ActionEvent e)
	{
		String notes = getAndResetSelected();
		if (notes == null)
			return;

		// Only one target gets the text, the text area first; with neither bound, the template is
		// dropped.
		if (ta != null)
		{
			// plain text areas get the template without HTML markup
			if (notes.startsWith("<html>"))
				notes = Internet.killTags(notes);

			// Tags are stripped only when the template starts with exactly <html>, case-sensitive;
			// the text goes in at the caret.
			ta.insert(notes, ta.getCaretPosition());
			ta.requestFocus();
		}
		else
		if (te != null)
		{
			try
			{
				// Inserted without attributes; a bad caret offset is logged and nothing is
				// inserted.
				te.getDocument().insertString(te.getCaretPosition(), notes, null);
				te.requestFocus();
			}
			catch(Exception ex)
			{
				Debug.log(ex);
			}
		}
	}
}
