/*
 * Shows a modal dialog for writing or editing a text note with a description, and copies the
 * result into or out of an IAttachment. The static entry points newNote and showNote build the
 * dialog on the enclosing dialog or frame, load values with setValues, block on setVisible, then
 * read nReturn to decide whether to copy the text back with getValues. For existing notes,
 * showNote can also save the attachment and commit through the UserContext. Printing fills a
 * "Note.xml" document template with the description and notes and sends it to the printer picked
 * in the button bar.
 */
package ingen.oasis.swing.attachments.v2;

import ingen.oasis.core.MainFontAdjust;
import ingen.oasis.core.session.ISecurityConstants;
import ingen.oasis.interapp.attachments.Saver;
import ingen.oasis.swing.attachments.IAttachment;
import ingen.oasis.swing.attachments.IAttachmentFactory;

import ixraren.chs.UserContext;
import ixraren.chs.UserLogin;
import ixraren.chs.swing.NoteCombo;
import ixraren.chs.swing.PrinterJob;
import ixraren.chs.swing.PrinterSelector;
import ixraren.print.templates.Document;
import ixraren.sql.DBObject;
import ixraren.swing.DialogButtonReturn;
import ixraren.swing.GUI;
import ixraren.swing.Message;
import ixraren.util.Debug;
import ixraren.util.StringExtras;

import java.awt.Component;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Modal note editor. Callers open it with setVisible and then read nReturn; only OK makes them keep
 * the edited text.
 */
public class AttachmentNoteEditor extends JDialog implements DialogButtonReturn
{

	/**
	 * Stored by setValues but not read anywhere in this class.
	 */
	private Component pnlParent; 
	/**
	 * Set by setValues for the note combos; printNote overwrites it with its own reminders read
	 * context before printing.
	 */
	private UserContext context;
	// 8 = cancelled, 1 = ok, 2 = save
	private int nReturn = CANCEL;

	/**
	 * Sizes the dialog through MainFontAdjust so it scales with the font setting, unlike the
	 * JDialog constructor, which uses a fixed 600 by 500.
	 */
	public AttachmentNoteEditor(JFrame parent) 
	{
		super( parent);
		initComponents();
		getRootPane().setDefaultButton( cmdOK);
		setSize( MainFontAdjust.getDimension( 600, 500));
		GUI.centerWindowOnWindow( this, parent);
		GUI.addCopyPasteMenu( txtDescription);
		GUI.addCopyPasteMenu( taNotes);
	}


	public AttachmentNoteEditor(JDialog parent)
	{
		super( parent);
		initComponents();
		getRootPane().setDefaultButton( cmdOK);
		setSize( 600, 500);
		GUI.centerWindowOnWindow( this, parent);
		GUI.addCopyPasteMenu( txtDescription);
		GUI.addCopyPasteMenu( taNotes);
	}


	/**
	 * Binds each NoteCombo to its text component under a fixed key string; if binding fails the
	 * error is only logged and the dialog stays usable without the combos.
	 */
	public void setValues( UserContext context, Component parent)
	{

		this.context = context;
		pnlParent = parent;
		GUI.addCopyPasteMenu( txtDescription);
		GUI.addCopyPasteMenu( taNotes);
		try
		{
			noteCombo1.setPath( context, txtDescription, "ingen.oasis.swing.attachments.v2.AttachmentNoteEditor.txtDescription");
			noteCombo2.setPath( context, taNotes, "ingen.oasis.swing.attachments.v2.AttachmentNoteEditor.taNotes");
		}
		catch( Exception ex)
		{
			Debug.log( ex);
		}
	}


	/**
	 * Fills the fields from an existing attachment; a null attach leaves both fields as they are.
	 */
	public void setValues( UserContext context, Component parent, IAttachment attach) throws Exception
	{
		setValues( context, parent);
		if ( attach != null)
		{
			txtDescription.setText( attach.getDescription());
			txtDescription.setCaretPosition( 0);
			// blankNULL guards against a null note, but stored attachment bytes replace it when
			// present, decoded with the platform default charset.
			String str = StringExtras.blankNULL( attach.getNote());
			if ( attach.getAttachment() != null)
			{
				  // the attachment content takes precedence and is edited as text
				str = new String( attach.getAttachment());
			}
			taNotes.setText( str);
			taNotes.setCaretPosition( 0);
		}
	}
	
	/**
	 * Runs updateText first, so the description is stored as typed while the notes are stored
	 * after cleaning, both as default charset bytes and as the note string.
	 */
	public void getValues( IAttachment attach)
	{
		updateText();
		attach.setDescription( txtDescription.getText());
		attach.setAttachment( taNotes.getText().getBytes());
		attach.setNote( taNotes.getText());

	}

	/**
	 * When getPrinter returns null nothing is printed; any failure is reported to the user instead
	 * of being thrown.
	 */
	public void printNote()
	{
		try
		{
			String strPrinter = cmbPrinter.getPrinter( this);
			if ( strPrinter != null)
			{
				context = UserLogin.getContext( null, ISecurityConstants.nAppReminders, ISecurityConstants.nModeRead);
				Document doc = ingen.oasis.documents.Document.getDocumentOld( context, "Note.xml");
				// The template's "Text" field gets the description, a blank line, then the notes.
				String str =	txtDescription.getText() + "\n\n" +
								taNotes.getText();
				doc.setData( "Text", str);
				PrinterJob.print( context, this,	strPrinter,	doc, false);
			}
		}
		catch ( Exception ex)
		{
			Message.msg( this, "Error printing notes", ex);
		}
	}


	/**
	* This method is called from within the constructor to
	* initialize the form.
	*/
	@SuppressWarnings( "unchecked")
	private void initComponents()
	{
		jPanel1 = new JPanel();
		jScrollPane1 = new JScrollPane();
		taNotes = new JTextArea();
		jPanel2 = new JPanel();
		jPanel5 = new JPanel();
		noteCombo2 = new NoteCombo();
		jPanel6 = new JPanel();
		jPanel7 = new JPanel();
		jLabel1 = new JLabel();
		noteCombo1 = new NoteCombo();
		jScrollPane2 = new JScrollPane();
		txtDescription = new JTextArea();
		jPanel4 = new JPanel();
		jPanel8 = new JPanel();
		jPanel3 = new JPanel();
		cmdOK = new JButton();
		cmdCancel = new JButton();
		cmdPrint = new JButton();
		cmbPrinter = new PrinterSelector();

		// With DISPOSE_ON_CLOSE, closing the window leaves nReturn at CANCEL, the same as pressing
		// Cancel.
		setDefaultCloseOperation( javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
		setTitle( "Edit Note");
		// Modality is what makes setVisible(true) block in newNote and showNote until a button
		// calls dispose, so nReturn is final when they read it.
		setModal( true);
		addWindowListener( new java.awt.event.WindowAdapter()
		{
			public void windowOpened( java.awt.event.WindowEvent evt)
			{
				opened( evt);
			}
		});

		jPanel1.setLayout( new java.awt.BorderLayout());

		taNotes.setLineWrap( true);
		taNotes.setWrapStyleWord( true);
		jScrollPane1.setViewportView( taNotes);

		jPanel1.add( jScrollPane1, java.awt.BorderLayout.CENTER);

		getContentPane().add( jPanel1, java.awt.BorderLayout.CENTER);

		jPanel2.setLayout( new java.awt.BorderLayout());

		jPanel5.setLayout( new java.awt.FlowLayout( java.awt.FlowLayout.RIGHT, 0, 0));

		noteCombo2.setFocusable( false);
		jPanel5.add( noteCombo2);

		jPanel2.add( jPanel5, java.awt.BorderLayout.SOUTH);

		jPanel6.setLayout( new java.awt.BorderLayout());

		jPanel7.setLayout( new java.awt.FlowLayout( java.awt.FlowLayout.LEFT));

		jLabel1.setText( "Description:");
		jPanel7.add( jLabel1);

		jPanel6.add( jPanel7, java.awt.BorderLayout.WEST);

		noteCombo1.setFocusable( false);
		jPanel6.add( noteCombo1, java.awt.BorderLayout.CENTER);

		jPanel2.add( jPanel6, java.awt.BorderLayout.NORTH);

		txtDescription.setRows( 2);
		jScrollPane2.setViewportView( txtDescription);

		jPanel2.add( jScrollPane2, java.awt.BorderLayout.CENTER);
		jPanel2.add( jPanel4, java.awt.BorderLayout.WEST);
		jPanel2.add( jPanel8, java.awt.BorderLayout.EAST);

		// The top area holds the description label and combo, the two-row description field, and
		// the notes combo below it; the notes area fills the centre.
		getContentPane().add( jPanel2, java.awt.BorderLayout.PAGE_START);

		jPanel3.setPreferredSize( new java.awt.Dimension( 549, 40));
		jPanel3.setLayout( new java.awt.FlowLayout( java.awt.FlowLayout.LEFT));

		cmdOK.setText( "Ok");
		cmdOK.addActionListener( new java.awt.event.ActionListener()
		{
			public void actionPerformed( java.awt.event.ActionEvent evt)
			{
				cmdOKActionPerformed( evt);
			}
		});

		jPanel3.add( cmdOK);

		cmdCancel.setText( "Cancel");
		cmdCancel.addActionListener( new java.awt.event.ActionListener()
		{
			public void actionPerformed( java.awt.event.ActionEvent evt)
			{
				cmdCancelActionPerformed( evt);
			}
		});

		jPanel3.add( cmdCancel);

		cmdPrint.setText( "Print");
		cmdPrint.addActionListener( new java.awt.event.ActionListener()
		{
			public void actionPerformed( java.awt.event.ActionEvent evt)
			{
				cmdPrintActionPerformed( evt);
			}
		});

		jPanel3.add( cmdPrint);

		jPanel3.add( cmbPrinter);

		getContentPane().add( jPanel3, java.awt.BorderLayout.PAGE_END);

		pack();
	}


    private void cmdCancelActionPerformed( java.awt.event.ActionEvent evt)
    {
		nReturn = CANCEL;
		dispose();
    }

    private void cmdOKActionPerformed( java.awt.event.ActionEvent evt)
    {
		nReturn = OK;
		dispose();
    }

	/**
	 * Printing closes the dialog without setting nReturn, so callers see CANCEL and keep no edits.
	 */
	private void cmdPrintActionPerformed( java.awt.event.ActionEvent evt)
    {
		printNote();
		dispose();
    }

    /**
     * Focus is requested once the window is open, because a component that is not yet showing
     * cannot take focus.
     */
    private void opened( java.awt.event.WindowEvent evt)
    {
		txtDescription.requestFocus();
    }


	/**
	 * If the parent sits in both a dialog and a frame, the frame check runs second and wins.
	 */
	public static IAttachment newNote( Component parent, UserContext context, IAttachmentFactory f)
	{
		AttachmentNoteEditor ane = null;
		if ( GUI.locateJDialog( parent) != null)
		{
			ane = new AttachmentNoteEditor( GUI.locateJDialog( parent));
		}
		if ( GUI.locateJFrame( parent) != null)
		{
			ane = new AttachmentNoteEditor( GUI.locateJFrame( parent));
		}
		if ( ane != null)
		{
				// must be a new note
			ane.taNotes.setText( "");

			ane.setValues( context, parent);
			ane.setVisible( true);
		}
		
		try
		{
			if ( ane.nReturn == OK)
			{
				// A new attachment is created only on acceptance; the empty byte content is then
				// overwritten by getValues.
				IAttachment att = Saver.getInstance().createAttachment( null, context, f, "AttachNote", "", "[Note]", (byte[])null);
				ane.getValues( att);
				return att;
			}
			else if ( ane.nReturn == 2)
			{
				IAttachment att = Saver.getInstance().createAttachment( null, context, f, "AttachNote", "", "[Note]", (byte[])null);
				ane.getValues( att);
				return att;
			}
		}
		catch ( Exception ex)
		{
			Debug.log( ex);
			return null;
		}
		return null;
	}



	/**
	 * Edits att in place; with bSave set, the attachment is saved and committed only if getValues
	 * actually made it dirty, so unchanged notes cause no database write.
	 */
	public static void showNote( Component parent, UserContext context, IAttachment att, IAttachmentFactory f, boolean bSave)
	{
		AttachmentNoteEditor ane = null;
		if ( GUI.locateJDialog( parent) != null)
		{
			ane = new AttachmentNoteEditor( GUI.locateJDialog( parent));
		}
		if ( GUI.locateJFrame( parent) != null)
		{
			ane = new AttachmentNoteEditor( GUI.locateJFrame( parent));
		}
		if ( ane != null)
		{
			try
			{
					// existing note to be edited
				ane.setValues( context, parent, att);
				ane.setVisible( true);

				// att must also be a DBObject, since the dirty check and save go through this
				// cast.
				DBObject dbo = (DBObject)att;

				if ( ane.nReturn == OK)
				{
					ane.getValues( att);
					if ( bSave && dbo.isDirty())
					{
						dbo.save( context.getAnyConnection());
						context.commit();
					}
				}
				else if ( ane.nReturn == 2)
				{
					ane.getValues( att);
						//update save db if required (if data actually changed)
					if ( bSave && dbo.isDirty())
					{
						dbo.save( context.getAnyConnection());
						context.commit();
					}
				}
			}
			catch ( Exception ex)
			{
				// Load, save and commit errors are shown to the user rather than thrown.
				Message.msg( parent, "Error showing note", ex);
			}
		}
	}

	// replaces control characters other than newline with spaces
	void updateText()
	{
		// Example: "a\tb\r\nc" becomes "a b \nc", since tab and carriage return are not space
		// separators and are not above 32, while newline is kept.
		StringBuffer sb = new StringBuffer();
		String str = taNotes.getText();
		for ( int nIndex=0; nIndex<str.length(); nIndex++)
		{
			char ch = str.charAt( nIndex);
			if ( Character.isLetterOrDigit( ch))
			{
				sb.append( ch);
			}
			else if ( ch == '\n')
			{
				sb.append( ch);
			}
			else if ( Character.isSpaceChar( ch))
			{
				sb.append( ch);
			}
			else if ( ch > (char)32)
			{
				sb.append( ch);
			}
			else
			{
				sb.append( (char)32);
			}
		}
		// Writes the cleaned text back into the field, so getValues reads the cleaned version.
		taNotes.setText( sb.toString());
		taNotes.setCaretPosition( 0);
	}


    private PrinterSelector cmbPrinter;
    private JButton cmdCancel;
    private JButton cmdOK;
    private JButton cmdPrint;
    private JLabel jLabel1;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JPanel jPanel4;
    private JPanel jPanel5;
    private JPanel jPanel6;
    private JPanel jPanel7;
    private JPanel jPanel8;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private NoteCombo noteCombo1;
    private NoteCombo noteCombo2;
    private JTextArea taNotes;
    private JTextArea txtDescription;

}
