/*
 * Rule action that assigns an attachment color. configure lists every color row, lets the user
 * pick one and stores its name in a Configuration document; alterAttachment resolves that name
 * again through the subject's connection and sets the matching color ID on the attachment's
 * attributes.
 */
package ingen.oasis.swing.attachments.rules.actions;

import ingen.oasis.swing.attachments.rules.IAction;
import ingen.oasis.swing.attachments.rules.Subject;

import ixraren.chs.UserContext;
import ixraren.chs.supervisor.CHSC_ATTACHMENT_COLORS;
import ixraren.swing.Message;
import ixraren.swing.SelectOne;
import ixraren.util.Debug;
import ixraren.util.StringExtras;

import java.awt.Component;

import norian.xml.doc.IXMLNode;

public class SetColor implements IAction
{
	public String getName()
	{
		return "SetColor";
	}

	public void alterAttachment(IXMLNode node,Subject s)
	{
		// Colors are saved by name and mapped to an ID only when the action runs.
		String	str=node.getNodeValueAtPath("Color");
		
		if(str!=null)
		{
			try
			{
				CHSC_ATTACHMENT_COLORS	c=CHSC_ATTACHMENT_COLORS.getColorByName(s.getContext().getAnyConnection(),str);
				
				// A name with no matching row leaves the color unchanged.
				if(c!=null)
				{
					s.getAttachmentAttributes().setColorID(c.getColorID());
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
			CHSC_ATTACHMENT_COLORS[]	colors=CHSC_ATTACHMENT_COLORS.getAllRows(context.getAnyConnection());
			
			Object	o=SelectOne.activate(cmp,"Select color",400,300,colors);
			// Null means nothing was chosen, and strXML is returned as passed in.
			if(o!=null)
			{
				strReturn="<Configuration>";
				
				CHSC_ATTACHMENT_COLORS	color=(CHSC_ATTACHMENT_COLORS)o;
				
				strReturn+="<Color>"+color.getColorName()+"</Color>";
				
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
			// A stored Configuration naming Red reads "Red," for display.
			str=StringExtras.replaceAll(str,"</Color>",",");
			str=StringExtras.replaceAll(str,"<Color>","");
		}
		return str;		
	}
}
