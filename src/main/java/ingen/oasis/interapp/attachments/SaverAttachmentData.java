/*
 * Carries everything needed to build and store one attachment so the work can run on the
 * background queue. The setters fill the fields, and submit records the user context and queues
 * the task. When the queue runs the task, run builds the attachment through Saver, applies the
 * note and any non-blank distributor, manufacturer and contact IDs, saves it and notifies Saver's
 * listeners. All setters must be called before submit, because run reads the fields only when the
 * queue executes it.
 */
package ingen.oasis.interapp.attachments;

import ingen.oasis.interapp.background.IMonitor;
import ingen.oasis.interapp.background.ITask;
import ingen.oasis.interapp.background.Queue;
import ingen.oasis.swing.attachments.IAttachment;
import ingen.oasis.swing.attachments.IAttachmentFactory;

import ixraren.chs.UserContext;
import ixraren.sql.DBObject;
import ixraren.util.StringExtras;

import java.awt.Component;
import java.io.File;

/**
 * Creates an attachment object in the background thread
 * One will be created for each queued attachment
 */
public class SaverAttachmentData implements ITask
{
	Component cmp;
	IAttachmentFactory fact;
	String strSource;
	String strDescription;
	String strFileName;
	String strDistributorID;
	String strManufacturerID;
	String strContactDBID;
	String strNote;
	/**
	 * Applied only when strContactDBID is non-blank.
	 */
	int nContactID;
	UserContext context;
	/**
	 * If both a file and bytes are set, run uses the file and ignores the bytes.
	 */
	File fileAttachment;
	byte[] bytesAttachment;

	@Override
	public String getTaskName()
	{
		return "Save attachment";
	}
	
	public void setCompnent(Component cmp)
	{
		this.cmp=cmp;
	}
	
	public void setFactory(IAttachmentFactory fact)
	{
		this.fact=fact;
	}
	
	public void setSource(String strSource)
	{
		this.strSource=strSource;
	}
	
	public void setDescription(String strDescription)
	{
		this.strDescription=strDescription;
	}
	
	public void setNote(String strNote)
	{
		this.strNote=strNote;
	}
	
	public void setFileName(String strFileName)
	{
		this.strFileName=strFileName;
	}
	
	public void setDistributorID(String strDistributorID)
	{
		this.strDistributorID=strDistributorID;
	}
	
	public void setManufacturerID(String strManufacturerID)
	{
		this.strManufacturerID=strManufacturerID;
	}
	
	/**
	 * Associate this attachment to the given contact
	 * @param strContactDBID
	 * @param nContactID
	 */
	public void setContact(String strContactDBID, int nContactID)
	{
		this.strContactDBID=strContactDBID;
		this.nContactID=nContactID;
	}
	
	/**
	 * Set the file that holds the object
	 * @param fileAttachment
	 */
	public void setAttachment(File fileAttachment)
	{
		this.fileAttachment=fileAttachment;
	}
	
	/**
	 * Set the binary object
	 * @param bytesAttachment
	 */
	public void setAttachment(byte[] bytesAttachment)
	{
		this.bytesAttachment=bytesAttachment;
	}
	
	/**
	 * Add the background job to the queue
	 * @param context
	 */
	public void submit(UserContext context)
	{
		// The context is stored before queueing because run clones this stored context rather than
		// using the one the queue passes in.
		this.context=context;
		Queue.getInstance(context).submit(this, Queue.PRIORITY_ATTACHMENT, null);
	}
	
	public UserContext getContext()
	{
		return this.context;
	}

	@Override
	public void run(UserContext context, IMonitor mon, Object obj) throws Exception
	{
		// The clone gives the background work its own connection, and try-with-resources closes it
		// after the save, or when an exception is thrown.
		try (UserContext contextT=this.getContext().cloneNewConnection())
		{
			IAttachment att;
			if (mon!=null)
				mon.setNotification("Building attachment for "+strDescription);
			if (fileAttachment!=null)
				att=Saver.getInstance().createAttachment(cmp, contextT, fact, strSource, strDescription, strFileName, fileAttachment);
			else
				att=Saver.getInstance().createAttachment(cmp, contextT, fact, strSource, strDescription, strFileName, bytesAttachment);
			att.setNote(strNote);
			// A null or blank ID leaves the attachment's own value unchanged.
			if (!StringExtras.isBlankNULL(strDistributorID))
				att.setDistributorID(strDistributorID);
			if (!StringExtras.isBlankNULL(strManufacturerID))
				att.setManufacturerID(strManufacturerID);
			if (!StringExtras.isBlankNULL(strContactDBID))
			{
				att.setContactDBID(strContactDBID);
				att.setContactID(nContactID);
			}
			DBObject dbo = (DBObject) att;
			if (mon!=null)
				mon.setNotification("Saving attachment for "+strDescription);
			dbo.save(contextT.getAnyConnection());
			// Listeners are notified on the queue's thread, after the save has finished.
			Saver.getInstance().callSaverListeners(att);
		}
	}
}
