/*
 * Bundles what a test or action may inspect or change for one attachment: the calling component,
 * user context, attachment, source name and related DBObject.
 */
package ingen.oasis.swing.attachments.rules;

import ingen.oasis.core.attachments.AttachmentAttributes;
import ingen.oasis.swing.attachments.IAttachment;

import ixraren.chs.UserContext;
import ixraren.sql.DBObject;

import java.awt.Component;

public class Subject
{
	Component			cmp;
	UserContext			context;
	IAttachment			att;
	String				strSource;
	DBObject			dbo;
	AttachmentAttributes	aa;

	
	public Subject(Component cmp, UserContext context, IAttachment att, String strSource, DBObject dbo)
	{
		this.cmp = cmp;
		this.context = context;
		this.att = att;
		this.strSource = strSource;
		this.dbo = dbo;
		// Created once here, so every test and action run against this Subject shares the same
		// attributes wrapper.
		aa = new AttachmentAttributes(att);
	}
	
	public Component getComponent()
	{
		return cmp;
	}
	public UserContext getContext()
	{
		return context;
	}
	public IAttachment getAttachment()
	{
		return att;
	}
	
	public String getSource()
	{
		return strSource;
	}
	
	public DBObject getDBO()
	{
		return dbo;
	}
	
	public AttachmentAttributes	getAttachmentAttributes()
	{
		return aa;
	}
}
