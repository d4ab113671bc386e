/*
 * Quick note entry for an attachment view: a text field plus an Add button that turn typed text
 * into a new note attachment. While empty, the field shows the strDefault placeholder in gray
 * italics. setFocus clears the placeholder or puts it back on every focus change. Enter or Add
 * calls addNote, which creates the note through Saver, adds it to the view's attachment panel,
 * refreshes the view and resets the field.
 */
package ingen.oasis.swing.attachments.v2.views;

import ingen.oasis.core.MainFontAdjust;
import ingen.oasis.interapp.attachments.Saver;
import ingen.oasis.swing.attachments.IAttachment;

import ixraren.util.Debug;
import ixraren.util.StringExtras;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.LineBorder;

@SuppressWarnings("serial")
public class QuickNotePanel extends JPanel {

	/**
	 * setFocus treats a field holding exactly this text as empty and clears it. A note typed with
	 * this exact text would be wiped on the next focus change.
	 */
	public String strDefault = "  Quick Note";
	private ViewPanel pnlParent;

	/** Creates new form QuickNotePanel */
	public QuickNotePanel(ViewPanel pnlParent) {
		initComponents();
		// Adjust sizes
		cmdAdd.setPreferredSize(new java.awt.Dimension(40 + MainFontAdjust.getMainFontAdjust(), 20 + MainFontAdjust.getMainFontAdjust()));
		this.setPreferredSize(new java.awt.Dimension(440 + MainFontAdjust.getMainFontAdjust(), 27 + MainFontAdjust.getMainFontAdjust()));
		// Set the font
		cmdAdd.setFont(new Font(cmdAdd.getFont().getFamily(), cmdAdd.getFont().getStyle(), cmdAdd.getFont().getSize() + MainFontAdjust.getMainFontAdjust()));
		// Setup
		setup(pnlParent);
	}

	public void setup(ViewPanel pnlParent) {
		this.pnlParent = pnlParent;
		// Show what is needed
		setFocus();
		// Attach all listeners
		txtNote.addFocusListener(new FocusListener() {
			@Override
			public void focusGained(FocusEvent e) {
				setFocus();
			}

			@Override
			public void focusLost(FocusEvent e) {
				setFocus();
			}
		});
		// This works because components receive key events only if they have focus
		txtNote.addKeyListener(new KeyAdapter() {
			@Override
			public void keyReleased(KeyEvent e) {
				// The enabled state is recomputed on every key release, so deleting all the text
				// disables Add again. Enter adds a note only while Add is enabled.
				cmdAdd.setEnabled(!StringExtras.isBlankNULL(txtNote.getText()));
				if (e.getKeyCode() == KeyEvent.VK_ENTER && cmdAdd.isEnabled()) {
					addNote();
				}
			}
		});
	}

	public void addNote() {
		String strNote = txtNote.getText();
		try {
			IAttachment att = Saver.getInstance().createAttachment(this, pnlParent.getAttachmentPanel().data.getContext(), pnlParent.getAttachmentPanel().data.getFactory(), "AttachNote", strNote, "[Note]", (byte[])null);
			pnlParent.getAttachmentPanel().add(att);
			// If creation fails, the exception is only logged, and the field is still cleared
			// below, so the typed text is lost.
			pnlParent.refresh();
		} catch (Exception ex) {
			Debug.log(ex);
		}
		txtNote.setText("");
		cmdAdd.setEnabled(false);
		// When focus is elsewhere, e.g. after clicking Add, the placeholder returns. If the field
		// kept focus, it stays empty for the next note.
		if (!txtNote.hasFocus()) {
			setFocus();
		}
	}

	/**
	 * Used to make filler text disappear or to replace it if nothing is set
	 */
	public void setFocus() {
		Font textFont = null;
		Color textColor = null;
		Color borderColor = null;
		// The first branch needs non-blank text equal to the placeholder, and the second needs
		// blank text. Any other text leaves all three values null, and they are applied as null
		// below.
		if (!StringExtras.isBlankNULL(txtNote.getText()) && strDefault.equals(txtNote.getText())) {
			txtNote.setText("");
			textFont = new Font(txtNote.getFont().getFamily(), Font.PLAIN, txtNote.getFont().getSize());
			textColor = Color.black;
			borderColor = Color.black;
		} else if (StringExtras.isBlankNULL(txtNote.getText())) {
			txtNote.setText(strDefault);
			textFont = new Font(txtNote.getFont().getFamily(), Font.ITALIC, txtNote.getFont().getSize());
			textColor = Color.gray;
			borderColor = Color.gray;
		}
		// Set things
		txtNote.setBorder(new LineBorder(borderColor));
		txtNote.setFont(textFont);
		txtNote.setForeground(textColor);
	}

	private void initComponents() {
		txtNote = new JTextField();
		cmdAdd = new JButton();

		setPreferredSize(new java.awt.Dimension(440, 27));
		setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 5, 2));

		txtNote.setColumns(35);
		add(txtNote);
		cmdAdd.setFont(new java.awt.Font("Tahoma", 0, 10));
		cmdAdd.setText("Add");
		// Add starts disabled; only the key listener in setup enables it.
		cmdAdd.setEnabled(false);
		cmdAdd.setMargin(new java.awt.Insets(2, 5, 2, 5));
		cmdAdd.setPreferredSize(new java.awt.Dimension(40, 20));
		cmdAdd.addActionListener(new java.awt.event.ActionListener() {
			@Override
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				cmdAddActionPerformed(evt);
			}
		});
		add(cmdAdd);
	}

	@SuppressWarnings("javadoc")
	private void cmdAddActionPerformed(java.awt.event.ActionEvent evt) {
		addNote();
	}

	private JButton cmdAdd;
	private JTextField txtNote;
}
