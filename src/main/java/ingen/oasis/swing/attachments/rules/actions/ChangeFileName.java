/*
 * Rule action that renames an attachment from a pattern. configure edits the pattern in the shared
 * dialog and stores it as a Configuration document with one Pattern element; alterAttachment reads
 * it back, splits the current file name into base and extension, expands the tokens and sets the
 * result as the new file name. getConfigDescription strips the XML tags for display.
 */
package ingen.oasis.swing.attachments.rules.actions;

import ingen.oasis.swing.attachments.rules.IAction;
import ingen.oasis.swing.attachments.rules.Subject;

import ixraren.chs.UserContext;
import ixraren.swing.Message;
import ixraren.util.Debug;
import ixraren.util.Internet;
import ixraren.util.StringExtras;

import java.awt.Component;

import norian.util.NString;
import norian.xml.doc.DocReader;
import norian.xml.doc.IXMLNode;
import norian.xml.io.Util;

public class ChangeFileName implements IAction
{
	public String getName()
	{
		return "ChangeFileName";
	}

	public void alterAttachment(IXMLNode node, Subject s)
	{
		// Without a Pattern node nothing changes; a blank file name is skipped as well.
		String	strPattern=node.getNodeValueAtPath("Pattern");
		
		if(strPattern!=null)
		{
			try
			{
				String	strOriginalFileName=s.getAttachment().getFileName();
				
				if(!NString.blank(strOriginalFileName))
				{
					// The last dot-separated piece becomes the extension and the earlier pieces,
					// rejoined with dots, the base: tokens [a, b, pdf] give base a.b and extension
					// pdf; a single token gives that token as base and an empty extension.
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
					// Only these five tokens are expanded; any other %...% text stays literal in
					// the new name.
					strNewFileName=NString.replace(strNewFileName,"%description%",s.getAttachment().getDescription());

					s.getAttachment().setFileName(strNewFileName);
					
					System.out.println("Changed file name from " + strOriginalFileName + " to " + strNewFileName);
				}
			}
			catch(Exception ex)
			{
				// setFileName comes after every expansion, so a failure leaves the name as it was.
				Debug.log(ex);
			}
		}
	}

	public String configure(Component cmp, UserContext context, String strXML)
	{
		String	strReturn=strXML;
		
		try
		{
			String	strPatternOriginal=null;
			if(strXML!=null)
			{
				IXMLNode	node=DocReader.getInstance().parse(strXML,false);
				strPatternOriginal=node.getNodeValueAtPath("Pattern");
			}
			if(NString.blank(strPatternOriginal))
			{
				// The default rebuilds the current name: a.b.pdf stays a.b.pdf, but readme becomes
				// "readme." because the extension is empty.
				strPatternOriginal="%filename%.%ext%";	
			}
		
			String	strPattern=ChangeFileName_config.activate(cmp,"Change File Name",strPatternOriginal);
			
			if(strPattern!=null)
			{
				// The dialog returns raw text, which is escaped here before being placed inside
				// the Pattern element.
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
			str=StringExtras.replaceAll(str,"</Pattern>",",");
			str=StringExtras.replaceAll(str,"<Pattern>","");
			// Applied after the tags are stripped, so it works only on the pattern text and the
			// trailing comma.
			str=Internet.denormalize(str);
		}
		return str;		
	}
}
