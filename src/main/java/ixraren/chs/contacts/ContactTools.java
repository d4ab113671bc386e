/*
 * Makes a contact letter. The bytes of the "Letter.doc" template are copied into a temp file. A
 * temp script is then written that opens that file through an ActiveX automation object, replaces
 * each brace placeholder with territory, licensee, contact or user values, and saves it. The
 * script is then launched. Any failure is reported to the user and not rethrown.
 */
package ixraren.chs.contacts;

import ixraren.chs.DBLogin;
import ixraren.chs.UserContext;
import ixraren.chs.UserLogin;
import ixraren.chs.documents.DocumentFactory;
import ixraren.chs.supervisor.CHSC_TERRITORY;
import ixraren.sql.DBObject;
import ixraren.swing.Message;
import ixraren.util.OpenFile;
import ixraren.util.StringExtras;

import java.awt.Component;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;

import norian.io.TempFile;
import ingen.oasis.core.session.ISecurityConstants;

/**
 *	Different tools and functions that are used by others within this package.
 */
public class ContactTools
{
	/**
	 * Create a new document to letter a contact
	 */
	public static File CreateLetter(Component cmp, CHSC_CONTACTS cnts)
	{
		File file = null;
		
		try
		{
			DBObject.getDBTime(null);
			
			// Opens the context for the contacts application in read mode; the template and the
			// sender's territory come from it.
			UserContext context = UserLogin.getContext(cmp, ISecurityConstants.nAppContacts, ISecurityConstants.nModeRead);
			
			// The territory supplies the sender block ({MailLine1} through {MailFax}); if it is
			// null, the first getter throws and the catch reports it.
			CHSC_TERRITORY trty = context.getAssignedTerritory();
			
			// The document path is fixed here, so the script written below can point at it.
			file = TempFile.createTempFile("Letter", ".doc");
			
			FileOutputStream fo = new FileOutputStream(file);

			fo.write(DocumentFactory.getBytes(context, "Letter.doc"));

			fo.close();
			
			// The path goes through the same escaping as the field values because it sits inside a
			// quoted script literal.
			String strPath = StringExtras.escapeChars(file.getCanonicalPath());
			
			
			File fileScript = TempFile.createTempFile("script", ".js");

			fo = new FileOutputStream(fileScript);

			// Script text is buffered in the PrintWriter, so it must be closed before the script
			// is launched or the file may be incomplete.
			PrintWriter pw = new PrintWriter(fo);
			
			// Field values are escaped so they stay inside the script's string literals
			pw.println("// Start Word and get existing Word template.");
			pw.println("var oWRD = new ActiveXObject(\"Word.Application\");");
			pw.println("oWRD.Visible = true;");
			// Every later Find.Execute call acts on this opened document and searches it for the
			// literal placeholder text in the first argument.
			pw.println("oWRD.Documents.Open(\""+strPath+"\", 0, 0, 0, \"\", \"\", 0, \"\",\"\", 0);");
			pw.println("oWRD.Selection.Find.Replacement.ClearFormatting();");
			pw.println("oWRD.Selection.Find.Execute(\"{CompanyName}\", 0, 0, 0, 0, 0, 1, 1, 0, \""+StringExtras.escapeChars(StringExtras.blankNULL(DBLogin.getLicensedTo()))+"\", 2, 0, 0, 0, 0);");
			pw.println("oWRD.Selection.Find.Execute(\"{MailLine1}\", 0, 0, 0, 0, 0, 1, 1, 0, \""+StringExtras.escapeChars(StringExtras.blankNULL(trty.getMailLine1()))+"\", 2, 0, 0, 0, 0);");
			pw.println("oWRD.Selection.Find.Execute(\"{MailLine2}\", 0, 0, 0, 0, 0, 1, 1, 0, \""+StringExtras.escapeChars(StringExtras.blankNULL(trty.getMailLine2()))+"\", 2, 0, 0, 0, 0);");
			pw.println("oWRD.Selection.Find.Execute(\"{MailCity}\", 0, 0, 0, 0, 0, 1, 1, 0, \""+StringExtras.escapeChars(StringExtras.blankNULL(trty.getMailCity()))+"\", 2, 0, 0, 0, 0);");
			pw.println("oWRD.Selection.Find.Execute(\"{MailState}\", 0, 0, 0, 0, 0, 1, 1, 0, \""+StringExtras.escapeChars(StringExtras.blankNULL(trty.getMailState()))+"\", 2, 0, 0, 0, 0);");
			pw.println("oWRD.Selection.Find.Execute(\"{MailZip}\", 0, 0, 0, 0, 0, 1, 1, 0, \""+StringExtras.escapeChars(StringExtras.blankNULL(trty.getMailZip()))+"\", 2, 0, 0, 0, 0);");
			pw.println("oWRD.Selection.Find.Execute(\"{MailPhone}\", 0, 0, 0, 0, 0, 1, 1, 0, \""+StringExtras.escapeChars(StringExtras.blankNULL(trty.getPhoneNumber()))+"\", 2, 0, 0, 0, 0);");
			pw.println("oWRD.Selection.Find.Execute(\"{MailFax}\", 0, 0, 0, 0, 0, 1, 1, 0, \""+StringExtras.escapeChars(StringExtras.blankNULL(trty.getFAXNumber()))+"\", 2, 0, 0, 0, 0);");
			
			// {Date} gets the contact's update date rather than the current time.
			pw.println("oWRD.Selection.Find.Execute(\"{Date}\", 0, 0, 0, 0, 0, 1, 1, 0, \""+cnts.getUpdateDate()+"\", 2, 0, 0, 0, 0);");
			pw.println("oWRD.Selection.Find.Execute(\"{ContactWorkLine1}\", 0, 0, 0, 0, 0, 1, 1, 0, \""+StringExtras.escapeChars(StringExtras.blankNULL(cnts.getWorkLine1()))+"\", 2, 0, 0, 0, 0);");
			pw.println("oWRD.Selection.Find.Execute(\"{ContactWorkLine2}\", 0, 0, 0, 0, 0, 1, 1, 0, \""+StringExtras.escapeChars(StringExtras.blankNULL(cnts.getWorkLine2()))+"\", 2, 0, 0, 0, 0);");
			pw.println("oWRD.Selection.Find.Execute(\"{ContactWorkCity}\", 0, 0, 0, 0, 0, 1, 1, 0, \""+StringExtras.escapeChars(StringExtras.blankNULL(cnts.getWorkCity()))+"\", 2, 0, 0, 0, 0);");
			pw.println("oWRD.Selection.Find.Execute(\"{ContactWorkState}\", 0, 0, 0, 0, 0, 1, 1, 0, \""+StringExtras.escapeChars(StringExtras.blankNULL(cnts.getWorkState()))+"\", 2, 0, 0, 0, 0);");
			pw.println("oWRD.Selection.Find.Execute(\"{ContactWorkZip}\", 0, 0, 0, 0, 0, 1, 1, 0, \""+StringExtras.escapeChars(StringExtras.blankNULL(cnts.getWorkZip()))+"\", 2, 0, 0, 0, 0);");
			
			// {ContactName} receives only the first name.
			pw.println("oWRD.Selection.Find.Execute(\"{ContactName}\", 0, 0, 0, 0, 0, 1, 1, 0, \""+StringExtras.escapeChars(StringExtras.blankNULL(cnts.getFirstName()))+"\", 2, 0, 0, 0, 0);");
			pw.println("oWRD.Selection.Find.Execute(\"{UserName}\", 0, 0, 0, 0, 0, 1, 1, 0, \""+UserLogin.getUserName(null			)+"\", 2, 0, 0, 0, 0);");
			

			file.getCanonicalPath();
			
			// Saving comes after all replacements, so the saved document holds the substituted
			// text.
			pw.println("oWRD.ActiveDocument.Save();");
			
			pw.close();
			
			fo.close();
			
			// The script is run by its absolute path through OpenFile with the same parent
			// component.
			OpenFile.getInstance().openWait(cmp, fileScript.getAbsolutePath());
		}
		catch (Exception ex)
		{
			// I/O errors, template lookup errors and a missing territory all end up here. The user
			// sees a message and the method still returns.
			Message.msg(cmp, "Error printing contact", ex);
		}

		
		// This is null if the failure came before the temp document was created. Otherwise it is
		// the document file, even when later steps failed.
		return file;
	}
	

}
