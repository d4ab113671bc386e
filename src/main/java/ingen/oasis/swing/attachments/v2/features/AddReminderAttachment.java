/*
 * A feature action that creates an empty attachment named NewReminder through Saver, opens a
 * reminder editor on it, and adds it to the panel when a reminder comes back. It checks only that
 * the factory is ready, not the user's access.
 */
package ingen.oasis.swing.attachments.v2.features;

import ingen.oasis.core.FeatureAction;
import ingen.oasis.core.FeatureWrapper;
import ingen.oasis.interapp.attachments.Saver;
import ingen.oasis.swing.attachments.IAttachment;
import ingen.oasis.swing.attachments.v2.AttachmentsPanel;

import ixraren.chs.contacts.CHSC_REMINDER;
import ixraren.chs.swing.ReminderEditor;
import ixraren.swing.Message;

/**
 * Attaches a new reminder to a list of attachments
 * 
 */
public class AddReminderAttachment extends FeatureWrapper
{
	public AddReminderAttachment()
	{
		super( "ingen.oasis.swing.attachments.v2.features.AddReminderAttachment",
			"Attach Reminder", "1.0", "Attach Reminder", "o5a:RemindersApp" );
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
			if( pnl.data.getFactory().isNewAttachmentReady() == true )
			{

				// The attachment is created with null content before the editor opens, so that it
				// can be passed to ReminderEditor.newReminder.
				IAttachment att = Saver.getInstance().createAttachment(
					action.getComponent(), pnl.data.getContext(),
					pnl.data.getFactory(), "NewReminder", null, null,
					( byte[] ) null );
				CHSC_REMINDER reminder = ReminderEditor.newReminder( pnl, att );
				// The panel shows the attachment only when the editor returns a reminder.
				if( reminder != null )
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
		catch( Exception ex )
		{
			Message.msg( null, "Error creating reminder", ex );
		}
	}
}
