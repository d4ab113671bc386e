/*
 * Rule action that assigns an attachment category. configure lists all categories from the
 * database, lets the user pick one and stores its name in a Configuration document;
 * alterAttachment later looks that name up again and sets the matching category ID on the
 * attachment's attributes.
 */
package ingen.oasis.swing.attachments.rules.actions;

import ingen.oasis.swing.attachments.rules.IAction;
import ingen.oasis.swing.attachments.rules.Subject;

import ixraren.chs.UserContext;
import ixraren.chs.supervisor.CHSC_ATTACHMENT_CATEGORY;
import ixraren.swing.Message;
import ixraren.swing.SelectOne;
import ixraren.util.Debug;
import ixraren.util.StringExtras;

import java.awt.Component;

import norian.xml.doc.IXMLNode;

public class SetCategory implements IAction
{
	public String getName()
	{
		return "SetCategory";
	}

	public void alterAttachment(IXMLNode node,Subject s)
	{
		// The category is stored by name, so it is resolved to an ID only when the action runs.
		String	str=node.getNodeValueAtPath("Category");
		
		if(str!=null)
		{
			try
			{
				CHSC_ATTACHMENT_CATEGORY	c=CHSC_ATTACHMENT_CATEGORY.getCategoryByName(s.getContext().getAnyConnection(),str);
				
				// An unknown name leaves the category as it was.
				if(c!=null)
				{
					s.getAttachmentAttributes().setCategoryID(c.getCategoryID());
				}
			}
			catch(Exception ex)
			{
				Debug.log(ex);
			}
		}
	}

	public String configure(Component cmp, UserContext context, String strXML)
	{
		String	strReturn=strXML;
		try
		{
			CHSC_ATTACHMENT_CATEGORY[]	categories=CHSC_ATTACHMENT_CATEGORY.getAllRows(context.getAnyConnection());
			
			Object	o=SelectOne.activate(cmp,"Select Category",400,300,categories);
			// Null means no category was picked; strXML is then returned as passed in.
			if(o!=null)
			{
				strReturn="<Configuration>";
				
				CHSC_ATTACHMENT_CATEGORY	category=(CHSC_ATTACHMENT_CATEGORY)o;
				
				strReturn+="<Category>"+category.getCategoryName()+"</Category>";
				
				strReturn+="</Configuration>";
			}
		}
		catch(Exception ex)
		{
			Message.msg(cmp,"Error configuring color action",ex);
		}
		return strReturn;
	}

	public String getConfigDescription(String strXML)
	{
		String	str=strXML;

		if(str!=null)
		{
			str=StringExtras.replaceAll(str,"<Configuration>","");
			str=StringExtras.replaceAll(str,"</Configuration>","");
			// A stored Configuration naming Invoices is shown as "Invoices,".
			str=StringExtras.replaceAll(str,"</Category>",",");
			str=StringExtras.replaceAll(str,"<Category>","");
		}
		return str;		
	}
}
