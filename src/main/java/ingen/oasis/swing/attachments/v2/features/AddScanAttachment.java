package ingen.oasis.swing.attachments.v2.features;

import ingen.oasis.core.FeatureAction;
import ingen.oasis.core.FeatureWrapper;
import ingen.oasis.swing.attachments.v2.AttachmentsPanel;

import ixraren.swing.Message;

import java.io.File;

/**
 * Feature entry for attaching a scanned document to a list of attachments
 * 
 */
public class AddScanAttachment extends FeatureWrapper
{
	public AddScanAttachment()
	{
		super( "ingen.oasis.swing.attachments.v2.features.AddScanAttachment",
			"Attach Scan", "1.0", "Attach Scan", "o5:flatbed_scanner" );
	}

	public void action( FeatureAction action )
	{
		try
		{
			// Actions from any other component are ignored.
			if( action.getComponent() instanceof AttachmentsPanel == false )
			{
				return;
			}
			AttachmentsPanel pnl = ( AttachmentsPanel ) action.getComponent();
			if( pnl.data.getFactory().isNewAttachmentReady() == true )
			{
				// The scanned page arrives as a file and is attached like any other file
				File file = Scanner.scan( pnl );
				if( file != null )
				{
					pnl.attachFile( file, file.getName(), file.getName(), true );
					pnl.refresh();
				}
			}
			else
			{
				// Shown only when the factory reports it cannot take new attachments yet.
				Message.msg( pnl, "Unable to create attachment",
					"Please save the the currently open window before adding attachments." );
			}
		}
		catch( Exception ex )
		{
			Message.msg( null, "Error scanning attachment", ex );
		}
	}
}
