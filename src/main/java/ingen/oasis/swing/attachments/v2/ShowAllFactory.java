/*
 * Wraps another attachment factory. Listing returns a copy of a fixed list supplied by the caller,
 * while creating attachments and the readiness check go to the wrapped factory.
 * getTransactionFactory exposes the wrapped factory so callers can create records directly through
 * it.
 */
package ingen.oasis.swing.attachments.v2;

import ingen.oasis.swing.attachments.IAttachment;
import ingen.oasis.swing.attachments.IAttachmentFactory;

import ixraren.chs.UserContext;

import java.sql.SQLException;
import java.util.ArrayList;

/**
 * Shows a fixed list of attachments while creating new ones through the
 * wrapped transaction factory.
 */
public class ShowAllFactory implements IAttachmentFactory
{

	private IAttachmentFactory factoryTS;
	private ArrayList<IAttachment> al;

	public ShowAllFactory( IAttachmentFactory factory, ArrayList<IAttachment> al )
	{
		this.factoryTS = factory;
		setAllAttachments( al );
	}

	public void setAllAttachments( ArrayList<IAttachment> al )
	{
		// The list is copied, so later changes to the caller's list are not seen here. A null list
		// makes the ArrayList constructor throw.
		this.al = new ArrayList<IAttachment>( al );
	}

	@Override
	public ArrayList<IAttachment> getAttachments( UserContext context )
		throws SQLException
	{
		// Returns a fresh copy on each call, so callers cannot change the held list.
		return new ArrayList<IAttachment>( al );
	}

	@Override
	public IAttachment newAttachment( UserContext context )
		throws SQLException
	{
		return factoryTS.newAttachment( context );

	}

	public IAttachmentFactory getTransactionFactory()
	{
		return factoryTS;
	}

	@Override
	public boolean isNewAttachmentReady()
	{
		return factoryTS.isNewAttachmentReady();
	}

}
