/*
 * Keeps one shared registry of attachment sources keyed by source name. It builds attachments from
 * bytes or files, stamps them through the registered source, saves them and notifies listeners.
 * createAttachment fills in the description, file name and content before calling stamp, and save
 * then writes the result to the database before calling callSaverListeners. Listener exceptions
 * are logged per listener, so one failing listener does not stop the others.
 */
package ingen.oasis.interapp.attachments;

import ingen.oasis.swing.attachments.IAttachment;
import ingen.oasis.swing.attachments.IAttachmentFactory;

import ixraren.chs.UserContext;
import ixraren.sql.DBObject;

import java.awt.Component;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import norian.util.Debug;

public class Saver
{
	/**
	 * Created on the first getInstance call and reused after that.
	 */
	static Saver one;
	
	/**
	 * Sources are keyed by name; adding a second source under an existing name replaces the first.
	 */
	HashMap<String, IAttachmentSource> hRS=new HashMap<String, IAttachmentSource>();
	ArrayList<ISaverListener> vListeners=new ArrayList<ISaverListener>();
	
	public static Saver getInstance()
	{
		if (one==null)
		{
			one=new Saver();
		}
		return one;
	}
	
	public void addRuleSource(String strSource, IAttachmentSource source)
	{
		hRS.put(strSource, source);
	}
	
	public void removeRuleSource(String strSource)
	{
		hRS.remove(strSource);
	}
	
	public String[] getAttachmentSourceList()
	{
		return norian.util.HashMap.getAndSortKeys(hRS);
	}
	
	public IAttachmentSource getSource(String strSource)
	{
		return hRS.get(strSource);
	}
	
	public boolean stamp(Component cmp, UserContext context, IAttachment att, String strSource, DBObject dbo) throws Exception
	{
		boolean bStamped=false;
		// An unregistered source name leaves the attachment unstamped and returns false instead of
		// failing.
		IAttachmentSource rs=hRS.get(strSource);
		if (rs!=null)
			bStamped=rs.stamp(cmp, context, att, strSource, dbo);
		return bStamped;
	}
	
	public IAttachment createAttachment(Component cmp, UserContext context, IAttachmentFactory fact, String strSource, String strDescription, String strFileName, byte[] bytes) throws Exception
	{
		IAttachment att=fact.newAttachment(context);
		if (att!=null)
		{
			DBObject dbo = null;
			// The factory is handed to the rules as the related record only when it is itself a
			// DBObject; otherwise the rules receive null.
			if (fact instanceof DBObject)
				dbo=(DBObject)fact;
			// A null description falls back to the file name, so "scan.pdf" with no description is
			// described as "scan.pdf".
			if (strDescription==null)
				strDescription=strFileName;
			att.setDescription(strDescription);
			att.setFileName(strFileName);
			if (bytes != null)
				att.setAttachment(bytes);
			stamp(cmp, context, att, strSource, dbo);
		}
		return att;
	}
	public IAttachment createAttachment(Component cmp, UserContext context, IAttachmentFactory fact, String strSource, String strDescription, String strFileName, File file) throws Exception
	{
		// A file that no longer exists fails before any attachment is created. A null file is
		// allowed and gives an attachment without content.
		if (file!=null && !file.exists())
		{
			throw new Exception("SOMEBODY MOVED THE ATTACHMENT! "+file);
		}
		IAttachment att=fact.newAttachment(context);
		if (att!=null)
		{
			DBObject dbo = null;
			if (fact instanceof DBObject)
				dbo=(DBObject)fact;
			if (strDescription==null)
				strDescription=strFileName;
			att.setDescription(strDescription);
			att.setFileName(strFileName);
			// A directory is stored as a link: the file name becomes "[LNK]" plus its absolute
			// path, and the content is cleared.
			if (file!=null)
				if (file.isDirectory())
				{
					att.setFileName("[LNK]"+file.getAbsolutePath());
					att.setAttachment((byte[])null);
				}
				else
					att.setAttachment(file);
				
			stamp(cmp, context, att, strSource, dbo);
		}
		return att;
	}
	
	public boolean save(Component cmp, UserContext context, IAttachmentFactory fact, String strSource, String strDescription, String strFileName, byte[] bytes) throws Exception
	{
		boolean bSaved=false;
		IAttachment att=createAttachment(cmp, context, fact, strSource, strDescription, strFileName, bytes);
		if (att!=null)
		{
			((DBObject)att).save(context.getAnyConnection());
			bSaved=true;
			callSaverListeners(att);
		}
		return bSaved;
	}
	
	public void addListener(ISaverListener listener)
	{
		vListeners.add(listener);
	}
	public void removeListener(ISaverListener listener)
	{
		vListeners.remove(listener);
	}
	public void callSaverListeners(IAttachment att)
	{
		// Listeners are called in the order they were added.
		for (ISaverListener listener : vListeners)
			try
			{
				listener.saved(att);
			}
			catch (Exception ex)
			{
				Debug.getInstance().log(ex);
			}
	}
}
