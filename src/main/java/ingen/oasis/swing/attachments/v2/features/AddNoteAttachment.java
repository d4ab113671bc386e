/*
 * A feature action that creates a note through AttachmentNoteEditor and adds it to the attachments
 * panel that triggered it. Checks run in order: the component must be an AttachmentsPanel, the
 * user must pass the access check, and the panel's factory must be ready for new attachments.
 */
package ingen.oasis.swing.attachments.v2.features;

import ingen.oasis.core.FeatureAction;
import ingen.oasis.core.FeatureWrapper;
import ingen.oasis.core.session.ISecurityConstants;
import ingen.oasis.swing.attachments.IAttachment;
import ingen.oasis.swing.attachments.v2.AttachmentNoteEditor;
import ingen.oasis.swing.attachments.v2.AttachmentsPanel;

import ixraren.swing.Message;

/**
 * Attaches a new note to a list of attachments
 * 
 */
public class AddNoteAttachment extends FeatureWrapper
{
	public AddNoteAttachment()
	{
		super( "ingen.oasis.swing.attachments.v2.features.AddNoteAttachment",
			"Attach Note", "1.0", "Attach Note", "o5a:NotesApp" );
	}

	public void action( FeatureAction action )
	{
		try
		{
			if( action.getComponent() instanceof AttachmentsPanel == false )
			{
				return;
			}
			AttachmentsPanel pnl = ( AttachmentsPanel ) action.getComponent();
			// Access is tested against the reminders application in read mode, the same test the
			// e-mail feature uses.
			if( pnl.data.getContext().hasAccess( ISecurityConstants.nAppReminders, ISecurityConstants.nModeRead ) == true )
			{
				if( pnl.data.getFactory().isNewAttachmentReady() == true )
				{

					IAttachment att = AttachmentNoteEditor.newNote(
						action.getComponent(), pnl.data.getContext(),
						pnl.data.getFactory() );
					// A null note adds nothing, and the panel is refreshed only after an add.
					if( att != null )
					{
						pnl.add( att );
						pnl.refresh();
					}
				}
				else
				{
					Message.msg( pnl, "Unable to create attachment",
						"Please save the the currently open window before adding attachments." );
				}

			}
			else
			{
				Message.msg( pnl, "Can't create attachment",
					"Invalid security settings or access to application denied. Please contact your OASIS administrator for requesting rights to create attachments." );
			}
		}
		catch( Exception ex )
		{
			Message.msg( null, "Error creating note", ex );
		}
	}
}
