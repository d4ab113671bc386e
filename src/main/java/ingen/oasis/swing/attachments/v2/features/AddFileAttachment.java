/*
 * A feature action that lets the user pick several files and attaches each one to the attachments
 * panel that triggered it, refreshing the panel after each file. It runs only when the action's
 * first database object is an attachment factory.
 */
package ingen.oasis.swing.attachments.v2.features;

import ingen.oasis.core.FeatureAction;
import ingen.oasis.core.FeatureWrapper;
import ingen.oasis.swing.attachments.IAttachmentFactory;
import ingen.oasis.swing.attachments.v2.AttachmentsPanel;

import ixraren.sql.DBObject;
import ixraren.util.Debug;

import java.io.File;

import javax.swing.JFileChooser;

/**
 * Attaches one or more files chosen by the user to a list of attachments
 * 
 */
public class AddFileAttachment extends FeatureWrapper
{
	public AddFileAttachment()
	{
		super( "ingen.oasis.swing.attachments.v2.features.AddFileAttachment",
			"Attach File", "1.0", "Attach File", "o5:file_document" );
	}

	public void action( FeatureAction action )
	{
		try
		{
			DBObject dbo = action.getDBO( 0 );
			if( dbo instanceof IAttachmentFactory )
			{
				JFileChooser fc = new JFileChooser();
				fc.setDialogTitle( "Select file(s) to attach" );
				fc.setMultiSelectionEnabled( true );
				// Files are attached only when the dialog result is approval; otherwise nothing
				// is attached.
				if( fc.showOpenDialog( action.getComponent() ) != JFileChooser.APPROVE_OPTION )
					return;
				
				File[] files = fc.getSelectedFiles();
				if( files != null && files.length > 0 )
				{
					for( File file : files )
					{
						if( file != null )
						{
							// If the component is not an AttachmentsPanel, this cast throws. Like
							// every failure in this method, that exception is only logged.
							AttachmentsPanel pnl = ( AttachmentsPanel ) action.getComponent();
							// Each file's own name is passed for both name arguments.
							pnl.attachFile( file, file.getName(), file.getName(), true );
							pnl.refresh();
						}
					}
				}
			}
		}
		catch( Exception ex )
		{
			Debug.log( ex );
		}
	}
}
