/*
 * Rule action that sets an attachment's note from a pattern. configure edits the pattern in the
 * shared dialog and saves it as a Configuration document with one Pattern element; alterAttachment
 * reads that Pattern, splits the attachment's file name into base and extension, expands the
 * tokens and writes the text as the note. getConfigDescription strips the tags for display.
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

public class ChangeNote implements IAction
{
	public String getName()
	{
		return "ChangeNote";
	}

	public void alterAttachment(IXMLNode node, Subject s)
	{
		// No Pattern node, or a blank file name below, leaves the note unchanged.
		String	strPattern=node.getNodeValueAtPath("Pattern");
		
		if(strPattern!=null)
		{
			try
			{
				String	strOriginalFileName=s.getAttachment().getFileName();
				
				if(!NString.blank(strOriginalFileName))
				{
					// The final dot-separated piece is taken as the extension and the rest, joined
					// with dots, as the base: [scan, 01, tif] gives base scan.01 and extension
					// tif; with one token the extension is empty.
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
					// %original% inserts the full file name including its dots, e.g. scan.01.tif.
					strNewFileName=NString.replace(strNewFileName,"%original%",strOriginalFileName);
					// Expanded last, so tokens written inside the description are not expanded
					// again.
					strNewFileName=NString.replace(strNewFileName,"%description%",s.getAttachment().getDescription());

					s.getAttachment().setNote(strNewFileName);
				}
			}
			catch(Exception ex)
			{
				// setNote is the last step, so any failure leaves the note as it was.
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
				// The default %original% copies the full file name into the note.
				strPatternOriginal="%original%";	
			}
		
			String	strPattern=ChangeFileName_config.activate(cmp,"Change Note",strPatternOriginal);
			
			// Null means the dialog was cancelled; the stored or default pattern is then written
			// back unchanged.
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
			Message.msg(cmp,"Error configuring Change note action",ex);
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
			// A stored Configuration holding %original% is shown as "%original%,".
			str=StringExtras.replaceAll(str,"</Pattern>",",");
			str=StringExtras.replaceAll(str,"<Pattern>","");
		}
		return str;		
	}
}
