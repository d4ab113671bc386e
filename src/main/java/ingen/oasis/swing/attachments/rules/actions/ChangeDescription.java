/*
 * Rule action that rewrites an attachment's description from a pattern. configure opens the shared
 * pattern dialog and stores the result as a Configuration document holding one Pattern element.
 * alterAttachment later reads that Pattern, splits the attachment's file name into base name and
 * extension, expands the placeholder tokens and stores the text as the new description.
 * getConfigDescription turns the stored XML back into a short display string.
 */
package ingen.oasis.swing.attachments.rules.actions;

import ingen.oasis.swing.attachments.rules.IAction;
import ingen.oasis.swing.attachments.rules.Subject;

import ixraren.chs.UserContext;
import ixraren.swing.Message;
import ixraren.util.Debug;
import ixraren.util.StringExtras;

import java.awt.Component;

import norian.util.NString;
import norian.xml.doc.DocReader;
import norian.xml.doc.IXMLNode;
import norian.xml.io.Util;

public class ChangeDescription implements IAction
{
	public String getName()
	{
		return "ChangeDescription";
	}

	public void alterAttachment(IXMLNode node, Subject s)
	{
		// With no Pattern node the attachment is left alone, and a blank file name below skips the
		// change too, so the description is only rewritten for attachments that have a name.
		String	strPattern=node.getNodeValueAtPath("Pattern");
		
		if(strPattern!=null)
		{
			try
			{
				String	strOriginalFileName=s.getAttachment().getFileName();
				
				if(!NString.blank(strOriginalFileName))
				{
					// The last dot-separated piece is the extension and the rest, rejoined with
					// dots, is the base name: if tokenize gives [report, v2, pdf], base is
					// report.v2 and extension is pdf, while a name with no dot gives the whole
					// name as base and an empty extension.
					String[] strs=NString.tokenize(strOriginalFileName,".");
					
					String	strFileName="";
					if(strs.length>0)
					{
						strFileName=strs[0];
						
						for(int nIndex=1;nIndex<strs.length-1;nIndex++)
						{
							strFileName+="."+strs[nIndex];
						}
					}
					String	strExtension="";
					if(strs.length>1)
					{
						strExtension=strs[strs.length-1];
					}

					String	strNewFileName=strPattern;

					strNewFileName=NString.replace(strNewFileName,"%initials%",s.getContext().getUser().getInitials());
					strNewFileName=NString.replace(strNewFileName,"%userid%",s.getContext().getUserID());
					strNewFileName=NString.replace(strNewFileName,"%filename%",strFileName);
					strNewFileName=NString.replace(strNewFileName,"%ext%",strExtension);
					strNewFileName=NString.replace(strNewFileName,"%original%",strOriginalFileName);
					// %description% is expanded last, so token-like text inside the old
					// description is copied as is rather than expanded.
					strNewFileName=NString.replace(strNewFileName,"%description%",s.getAttachment().getDescription());

					s.getAttachment().setDescription(strNewFileName);
				}
			}
			catch(Exception ex)
			{
				// setDescription is the last step, so any failure leaves the old description in
				// place.
				Debug.log(ex);
			}
		}
	}

	public String configure(Component cmp, UserContext context, String strXML)
	{
		// Returned as passed in if anything throws before the XML is rebuilt.
		String	strReturn=strXML;
		
		try
		{
			String	strPatternOriginal=null;
			if(strXML!=null)
			{
				IXMLNode	node=DocReader.getInstance().parse(strXML,false);
				strPatternOriginal=node.getNodeValueAtPath("Pattern");
			}
			// With no stored XML or a blank pattern the dialog opens on %description%, which
			// expands to the current description unchanged.
			if(NString.blank(strPatternOriginal))
			{
				strPatternOriginal="%description%";	
			}
		
			String	strPattern=ChangeFileName_config.activate(cmp,"Change Description",strPatternOriginal);
			
			// A null from the dialog means it was cancelled; the existing or default pattern is
			// then written back, so the result is still a full Configuration document.
			if(strPattern!=null)
			{
				strPatternOriginal=Util.convertAttributeRawValueToXML(strPattern);	
			}
			strReturn="<Configuration>";
			strReturn+="<Pattern>"+strPatternOriginal+"</Pattern>";
			strReturn+="</Configuration>";
		}
		catch(Exception ex)
		{
			Message.msg(cmp,"Error configuring Change file name action",ex);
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
			// Closing tags become commas, so a stored Configuration holding the pattern
			// %description% is shown as "%description%,".
			str=StringExtras.replaceAll(str,"</Pattern>",",");
			str=StringExtras.replaceAll(str,"<Pattern>","");
		}
		return str;		
	}
}
