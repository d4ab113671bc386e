/*
 * Sends one or more Documents to an output chosen by a prefixed destination string: a Java print
 * service, a Swing view, an HTML, XML, Excel or PDF file, a no-op printer, or a PDF or Excel file
 * attached to an outgoing message. The constructor picks the Printer from the prefix. print(...)
 * feeds documents into it, and also into a second PDF printer when an attachment factory is set
 * and no file has been resolved yet. closePrinter() then runs output(), which saves or closes the
 * printer, opens the result, sends the message and stores the file as an attachment. The static
 * print helpers follow the same order: construct, set front-and-back, print, then close once.
 */
package ixraren.chs.swing;

import ingen.oasis.interapp.attachments.SaverAttachmentData;
import ingen.oasis.interapp.messaging.SendMessage;
import ingen.oasis.swing.attachments.IAttachmentFactory;

import ixraren.chs.DBLogin;
import ixraren.chs.Frame;
import ixraren.chs.UserContext;
import ixraren.chs.UserLogin;
import ixraren.chs.contacts.CHSC_CONTACTS;
import ixraren.chs.contacts.CHSC_CONTACTS_Factory;
import ixraren.chs.orders.CHSC_PO;
import ixraren.chs.quotes.CHSC_QUOTE;
import ixraren.chs.supervisor.CHSC_DISTRIBUTORS;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS;
import ixraren.chs.supervisor.CHSC_USERS;
import ixraren.print.templates.Document;
import ixraren.print.templates.DummyPrinter;
import ixraren.print.templates.ExcelPrinter;
import ixraren.print.templates.ExcelXLSXPrinter;
import ixraren.print.templates.HTMLSimplePrinter;
import ixraren.print.templates.JPDFPrinter;
import ixraren.print.templates.JavaPrinter;
import ixraren.print.templates.Printer;
import ixraren.print.templates.XMLPrinter;
import ixraren.swing.GUI;
import ixraren.swing.Message;
import ixraren.swing.WaitForMe;
import ixraren.swing.WaitForMeMonitor;
import ixraren.swing.WaitForMeStatus;
import ixraren.util.Exceptions;
import ixraren.util.OpenFile;
import ixraren.util.Preferences;
import ixraren.util.StringExtras;

import java.awt.Component;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JFrame;

import norian.email.IMessageItem;
import norian.io.TempFile;

public class PrinterJob
{
	/**
	 * Destination prefixes. File destinations carry a path after the prefix, so
	 * "file:pdf:report.pdf" writes report.pdf. "printer:" may carry a printer name. The message
	 * destinations and preview/swing/none are matched exactly or used without a suffix.
	 */
	public static final String PREVIEW = "preview:";
	public static final String SWING   = "swing:";
	public static final String HTML    = "file:html:";
	public static final String XML     = "file:xml:";
	public static final String PDF     = "file:pdf:";
	public static final String PDF2    = "file:pdf2:";
	public static final String PRINTER = "printer:";
	public static final String EXCEL   = "file:excel:";
	public static final String EXCEL_XLSX   = "file:excelxlsx:";
	public static final String NONE    = "none:";
	public static final String SendMessage_PDF = "SendMessage:";
	public static final String SendMessage_PDF2 = "SendMessage2:";
	public static final String SendMessage_EXCEL = "SendMessageEXCEL:";
	
	/**
	 * Destination string that selects the printer in the constructor, the file in getFile() and
	 * the branch in output(); null leaves printer unset.
	 */
	String strPrinter = "";
	String strAttention = "";
	String strCompany   = "";
	String strEMail     = "";
	String strFAX       = "";
	String strPhone     = "";
	String strRemarks   = "";
	/**
	 * Used as the message subject; the JavaPrinter title receives the value in effect during
	 * construction, which is this initial value.
	 */
	String strSubject   = "OASIS";
	/**
	 * When non-null, output() builds the message from these preferences and the subject instead of
	 * composing signature plus remarks.
	 */
	String strSendMessagePreferences = null;
	
	Component    cmp        = null;

	/**
	 * Second PDF printer that receives the same documents so output() can save a PDF attachment
	 * when the main destination produced no file.
	 */
	Printer          printerLog = null;
	Printer          printer    = null;
	/**
	 * ORed with printer.isActive() after every document; output() overwrites it for the swing and
	 * none destinations.
	 */
	boolean      bPrinted       = false;
	boolean      bHardcopyOnly  = true;				
	boolean      bModalPreview  = true;
	
	/**
	 * Default mode opens a produced file only when the owning component is visible; setLaunch
	 * switches to always or never.
	 */
	static final int LAUNCH_IF_VISIBLE = 0;
	static final int LAUNCH_ALWAYS     = 1;
	static final int LAUNCH_NEVER      = 2;
	int        nLaunch        = LAUNCH_IF_VISIBLE;
	
	/**
	 * Fallback factory for the outgoing message when fact is null; fact alone decides whether an
	 * attachment is stored.
	 */
	IAttachmentFactory factSource = null;
	String strAttachmentSource = "Print";
	IAttachmentFactory fact       = null;
	CHSC_CONTACTS          cnt        = null;
	UserContext       context    = null;
	/**
	 * Description and base file name of the stored attachment; output() stores nothing while it is
	 * null. print(Vector) builds it from JOB_DESCRIPTION_SUFFIX values, and the Excel branches
	 * fall back to the file name.
	 */
	String           strAttachmentFileName = null;
	String strDistributorID  = null;
	String strManufacturerID = null;
	String strRepresentativeID = null;
	boolean bFrontAndBack = true;
	
	PrinterJobProduction runProduction = null;
	
	boolean bQuiet = false;
	public void setQuiet(boolean b)
	{
		bQuiet = b;
	}
	
	public void setModalPreview(boolean b)
	{
		bModalPreview = b;
	}
	public boolean getModalPreview()
	{
		return bModalPreview;
	}

	public void setHardCopyOnlyOnPreview(boolean b)
	{
		bHardcopyOnly = b;
	}
	public boolean isHardCopyOnlyOnPreview()
	{
		return bHardcopyOnly;
	}

	/**
	 * Copies recipient, attachment, production and context settings from another job, but not the
	 * destination, printers, file or flags, so this job keeps its own output target.
	 */
	public void set(PrinterJob job)
	{
		strAttention = job.strAttention;
		strCompany   = job.strCompany;
		strEMail     = job.strEMail;
		strFAX       = job.strFAX;
		strPhone     = job.strPhone;
		strRemarks   = job.strRemarks;
		strSubject   = job.strSubject;
        runProduction = job.runProduction;
		cnt          = job.cnt;
			
		cmp        = job.cmp;
		fact       = job.fact;
		factSource = job.factSource;
		context    = job.context;
		strAttachmentFileName = job.strAttachmentFileName;
	 
		strDistributorID  = job.strDistributorID;
		strRepresentativeID = job.strRepresentativeID;
		strManufacturerID = job.strManufacturerID;
	}
	
	/**
	 * One-shot slot shared by all jobs: the next constructor takes it and clears it, so it applies
	 * to exactly one job.
	 */
	static PrinterJobProduction runNextProduction = null;
	public static void setNextProduction(PrinterJobProduction run)
	{
		runNextProduction = run;
	}
	public void setProduction(PrinterJobProduction run)
	{
		runProduction = run;
	}
	public static boolean isPreview(String strPrinter)
	{
		if(strPrinter==null) return false;

		return 
			strPrinter.equals(PREVIEW) ||
			strPrinter.equals(SWING);
	}
	/**
	 * Same test as isSendMessage: an exact match to one of the three message destinations.
	 */
	public static boolean isTransmitted(String strPrinter)
	{
		return 
			strPrinter.equals(SendMessage_PDF) ||
			strPrinter.equals(SendMessage_PDF2) ||
			strPrinter.equals(SendMessage_EXCEL);
	}
	public static boolean isSendMessage(String strPrinter)
	{
		if(strPrinter==null) return false;

		return 
			strPrinter.equals(SendMessage_PDF) ||
			strPrinter.equals(SendMessage_PDF2) ||
			strPrinter.equals(SendMessage_EXCEL);
	}
	/**
	 * Message destinations are matched exactly, file destinations by prefix because a path
	 * follows; the Excel message destination is not PDF.
	 */
	public static boolean isPDF(String strPrinter)
	{
		if(strPrinter==null) return false;

		return 
			strPrinter.equals(SendMessage_PDF) ||
			strPrinter.equals(SendMessage_PDF2) ||
			strPrinter.startsWith(PDF) ||
			strPrinter.startsWith(PDF2);
	}
	public static boolean isExcel(String strPrinter)
	{
		if(strPrinter==null) return false;

		return 
			strPrinter.equals(SendMessage_EXCEL) ||
			strPrinter.startsWith(EXCEL);
	}

	/**
	 * Switches to the none destination and resolves the file. An already cached file is kept,
	 * otherwise a temp PDF is made. The printer built in the constructor stays in place, and
	 * output() then takes the none branch.
	 */
	public void silence()
	{
		strPrinter = NONE;
		file = getFile();
	}
	
	public PrinterJob(UserContext context,Component cmp,String strPrinter) throws Exception
	{
		this.context = context;
		this.cmp        = cmp;
		this.strPrinter = strPrinter;
		this.context = context;
      
		// Consumes the static slot so a later job does not inherit this production.
		runProduction = runNextProduction;
		runNextProduction = null;

		//------------------------------------------------------------
		//Create printer
		//------------------------------------------------------------
		if (strPrinter != null)
		{
			// Branch order matters because the message destinations share no prefix with the file
			// ones and fall to the later branches: SendMessageEXCEL to Excel, SendMessage2 to
			// JPDFPrinter, SendMessage to the PDF printer.
			if (strPrinter.equals(NONE))
			{
				printer = new DummyPrinter();
			}
			else if(strPrinter.startsWith(PRINTER) || strPrinter.equals(""))
			{
				String strLocalPrinter = null;

				// "printer:" alone leaves the name null, so a default service is used by
				// JavaPrinter; "printer:Office" gives "Office". The empty string takes this branch
				// too.
				if (strPrinter.length() > PRINTER.length())
					strLocalPrinter = strPrinter.substring(PRINTER.length());

				JFrame frm = null;

				// JavaPrinter needs an owner frame: the component itself, the frame owning a
				// dialog, or any application frame when running with a GUI.
				if (cmp instanceof JFrame)
					frm = (JFrame) cmp;
				else if (cmp instanceof JDialog)
					frm = GUI.locateJFrameOwner((JDialog) cmp);

				if (frm == null && DBLogin.isGUI())
					frm = Frame.getAFrame();

				printer = new JavaPrinter(frm, strLocalPrinter, strSubject, false);
			}
			else if (strPrinter.startsWith(SWING))
			{
				ixraren.print.templates.SwingPrinter sw = new ixraren.print.templates.SwingPrinter();
				
				// Zoom comes from a user preference, defaulting to 1.0.
				sw.setZoom(Preferences.get("ixraren.chs.swing.SwingPrinter.zoom",1.0));
				
				printer = sw;
			}
			else if (strPrinter.startsWith(HTML))
			{
				printer = new HTMLSimplePrinter(getFile());
			}
			else if (strPrinter.startsWith(XML))
			{
				printer = new XMLPrinter(getFile());
			}
			else if (strPrinter.startsWith(EXCEL) || strPrinter.startsWith(SendMessage_EXCEL))
			{
				printer = new ExcelPrinter(getFile());
			}
			else if (strPrinter.startsWith(EXCEL_XLSX))
			{
				printer = new ExcelXLSXPrinter(getFile());
			}
			else if (strPrinter.startsWith(PDF2) || strPrinter.startsWith(SendMessage_PDF2))
			{
				printer = new JPDFPrinter(getFile());				
			}
			else if (strPrinter != null && isSendMessage(strPrinter))
			{
				printer = getPDFPrinter(getFile());				
			}
			else
			{
				printer = getPDFPrinter(getFile());				
			}
		}
	}
	
	/**
	 * Also stored for printerLog. A printer is created here only when the constructor left it
	 * null, which happens for a null destination.
	 */
	public void setFrontAndBack(boolean b)
	{
		bFrontAndBack = b;
		if(printer==null)
		{
			try
			{
				printer = getPDFPrinter(getFile());
			}
			catch(Exception ex)
			{
				Message.msg(cmp,"Failed to create file",ex);
			}
		}
		printer.setFrontAndBack(b);
	}
	
	public boolean getFrontAndBack()
	{
		// Reports true before any printer exists.
		if(printer==null) return true;
		return printer.getFrontAndBack();
	}
	
	/**
	 * Runs doc.print inside the WaitForMe progress display, commits the context after printing and
	 * reports errors in a message box. cancel() always returns false, so the work cannot be
	 * cancelled.
	 */
	class WFMS implements WaitForMeStatus
	{
		Document doc;
		public WFMS(Document doc)
		{
			this.doc = doc;
		}
		public void run()
		{
			try
			{
				doc.print(printer);	
				bPrinted |= printer.isActive();

				if (context != null)
					context.commit();
			}
			catch(Exception ex)
			{
				Message.msg(cmp,"Printing error",ex);
			}
		}
		
		public boolean cancel()
		{
			return false;
		}
		public void setMonitor(WaitForMeMonitor mon)
		{
			doc.setMonitor(mon);
		}
	}
	
	/**
	 * Sums getPageCount() over the Document entries only, skipping anything else in the vector.
	 */
	public int getPageCount(Vector v)
	{
		int nJobPageCount = 0;
	
		for(int nIndex=0;nIndex<v.size();nIndex++)
		{
			if(!(v.get(nIndex) instanceof Document)) continue;
			Document doc = (Document)v.get(nIndex);
			
			nJobPageCount += doc.getPageCount();
		}
		return nJobPageCount;
	}
	
	public boolean print(Document doc) throws Exception
	{
		// -1 means no print(Vector) call has set the job total, so a single document uses its own
		// page count as the job total.
		if(nJobPageCount<0)
		{
			nJobPageCount = doc.getNumberOfPages();
		}
		
		if (strPrinter == null || doc == null)
		{
			System.out.println("ERROR: strPrinter=" + strPrinter + ", doc=" + doc);
			Exceptions.printStackTrace();
			return false;
		}
		else
		{
			// JOB_PAGE_COUNT is stored as a string and only when the document has none, so a
			// caller-supplied value wins.
			if(doc.getData("JOB_PAGE_COUNT")==null)
			{
				doc.setData("JOB_PAGE_COUNT", ""+nJobPageCount);
			}
			
			if (printer == null)
			{
				try
				{
					printer = getPDFPrinter(getFile());
				}
				catch (IOException ex)
				{
					Message.msg(cmp, "Failed to create file", ex);
					return false;
				}
			}
				
			// File outputs show a progress dialog unless the document reports status itself or the
			// job is quiet; every other destination prints inline.
			if (strPrinter.startsWith("file:") && doc.getStatusCallback()==null && !bQuiet)
				WaitForMe.activate(cmp,"Creating document.",new WFMS(doc));
			else
			{
				doc.print(printer);
				bPrinted |= printer.isActive();
			}
				
			// file is still null only for destinations that never called getFile(), such as
			// printer: or swing:. Example: printer: with a factory gets a temp PDF log printer on
			// the first document; later documents reuse it because file is now set. If creating it
			// throws IOException, file is cleared and no log is kept.
			if (fact != null && printerLog == null && file == null)
			{
				try
				{
					printerLog = getPDFPrinter(getFile());
					printerLog.setFrontAndBack(bFrontAndBack);
				}
				catch (IOException ex)
				{
					file = null;
				}
			}
				
			if(printerLog != null)
				doc.print(printerLog);
		}
	
		return printer.isActive();
	}
	/**
	 * output() may set bPrinted for the none destination and store the attachment before this
	 * reset, so a DummyPrinter job still saves its attachment but reports false.
	 */
	public boolean closePrinter() throws Exception
	{
		output(cmp, strPrinter, printer);

		if(printer instanceof DummyPrinter)
		{
			bPrinted = false;
		}

		return bPrinted;
	}
	/**
	 * Replaces the component used for dialogs and launching; unlike closePrinter(), a DummyPrinter
	 * result is not reset.
	 */
	public boolean closePrinter(Component cmp) throws Exception
	{
		this.cmp = cmp;
		output(cmp, strPrinter, printer);
		
		return bPrinted;
	}

	public boolean wasPrinted()
	{
		return bPrinted;
	}

	public static void print(Component cmp,UserContext context,String strPrinter,IAttachmentFactory fact,Document doc,boolean bFrontAndBack) throws Exception
	{
		print(context, cmp, strPrinter, fact, doc, bFrontAndBack);
	}
	public static void print(UserContext context,Component cmp,String strPrinter,IAttachmentFactory fact,Document doc,boolean bFrontAndBack) throws Exception
	{
		PrinterJob job = new PrinterJob(context,cmp,strPrinter);
		job.setFrontAndBack(bFrontAndBack);
		job.fact = fact;
		job.print(doc);
		// The subject is set after printing but before closePrinter(), so it still reaches the
		// message built in output(); a PO numbered 1234 gives "PO: 1234".
		if(fact instanceof CHSC_PO)
		{
			CHSC_PO po = (CHSC_PO)fact;
			job.strSubject = "PO: " + po.getPONumber();
		}
		else if(fact instanceof CHSC_QUOTE)
		{
			CHSC_QUOTE quote = (CHSC_QUOTE)fact;
			job.strSubject = "Job: " + quote.getProject();
		}
		job.closePrinter();
	}
	/**
	 * bHidePopup suppresses the progress dialog for file destinations.
	 */
	public static void print(UserContext context,Component cmp,String strPrinter,IAttachmentFactory fact,Document doc,boolean bFrontAndBack,boolean bHidePopup) throws Exception
	{
		PrinterJob job = new PrinterJob(context,cmp,strPrinter);
		job.setQuiet(bHidePopup);
		job.setFrontAndBack(bFrontAndBack);
		job.fact = fact;
		job.print(doc);
		if(fact instanceof CHSC_PO)
		{
			CHSC_PO po = (CHSC_PO)fact;
			job.strSubject = "PO: " + po.getPONumber();
		}
		else if(fact instanceof CHSC_QUOTE)
		{
			CHSC_QUOTE quote = (CHSC_QUOTE)fact;
			job.strSubject = "Job: " + quote.getProject();
		}
		job.closePrinter();
	}

	public static void print(Component cmp,UserContext context,String strPrinter,Document doc,boolean bFrontAndBack) throws Exception
	{
		print(context, cmp, strPrinter, doc, bFrontAndBack);
	}
	public static void print(UserContext context,Component cmp,String strPrinter,Document doc,boolean bFrontAndBack) throws Exception
	{
		PrinterJob job = new PrinterJob(context,cmp,strPrinter);
		job.setFrontAndBack(bFrontAndBack);
		job.print(doc);
		job.closePrinter();
	}
	public PrinterJobProduction getProduction()
	{
		return runProduction;
	}
	public static void print(Component cmp,UserContext context,String strPrinter,Vector v,boolean bFrontAndBack) throws Exception
	{
		print(context, cmp, strPrinter, v, bFrontAndBack);
	}
	public static void print(UserContext context,Component cmp,String strPrinter,Vector v,boolean bFrontAndBack) throws Exception
	{
		PrinterJob job = new PrinterJob(context,cmp,strPrinter);
		job.setFrontAndBack(bFrontAndBack);
		job.print(v);
		job.closePrinter();
	}
	public static void print(Component cmp,UserContext context,String strPrinter,ArrayList<Document> v,boolean bFrontAndBack) throws Exception
	{
		print(context, cmp, strPrinter, v, bFrontAndBack);
	}
	public static void print(UserContext context,Component cmp,String strPrinter,ArrayList<Document> v,boolean bFrontAndBack) throws Exception
	{
		PrinterJob job = new PrinterJob(context,cmp,strPrinter);
		job.setFrontAndBack(bFrontAndBack);
		job.print(v);
		job.closePrinter();
	}

	public boolean print(ArrayList<Document> al) throws Exception
	{
		Vector v = new Vector();
		for(Document doc: al)
		{
			v.add(doc); 
		}
		return print(v);
	}
	/**
	 * Total pages of the current job; -1 until print(Vector) sums it.
	 */
	int nJobPageCount = -1;
	
	/**
	 * The local bPrinted shadows the field, which print(Document) still updates. An empty or null
	 * input returns false and leaves the total at 0.
	 */
	public boolean print(Vector vIn) throws Exception
	{
		boolean bPrinted = false;
		
		Vector v  = new Vector();
		
		if(vIn!=null)
		{
			for(int nIndex=0;nIndex<vIn.size();nIndex++)
			{
				if(!(vIn.get(nIndex) instanceof Document)) continue;
				v.add(vIn.get(nIndex));
			}
		}
				
		// Pages are summed before any printing so every document gets the whole-job total:
		// documents of 2 and 3 pages each get "5".
		nJobPageCount = 0;

		for(int nIndex=0;nIndex<v.size();nIndex++)
		{
			Document doc = (Document)v.get(nIndex);
			nJobPageCount += doc.getNumberOfPages();
		}
		
		for(int nIndex=0;nIndex<v.size();nIndex++)
		{
			Document doc = (Document)v.get(nIndex);
			
			// Suffixes join with "_": documents with suffixes "A" then "B" give "A_B", appended to
			// any name already set.
			if(doc.getData("JOB_DESCRIPTION_SUFFIX")!=null)
			{
				if(strAttachmentFileName==null)
				{
					strAttachmentFileName = doc.getData("JOB_DESCRIPTION_SUFFIX").toString();
				}
				else
				{
					strAttachmentFileName = strAttachmentFileName + "_" + doc.getData("JOB_DESCRIPTION_SUFFIX");
				}
			}
			doc.setData("JOB_DESCRIPTION_SUFFIX",doc.getData("JOB_DESCRIPTION_SUFFIX"));
			
			bPrinted = print(doc);
			// Stops at the first document whose printer reports inactive.
			if(bPrinted==false) break;
		}
	
		return bPrinted;
	}
	
	/**
	 * Resolved once by getFile() and reused by the constructor, print() and output().
	 */
	File file = null;

	/**
	 * Maps the destination to a file: a path after a file prefix, a temp .xls for the Excel
	 * message, and a temp PDF for preview, null, printer:, swing:, none: and the PDF messages. On
	 * IOException a message is shown and file stays null, so the next call tries again.
	 */
	File getFile()
	{
		if (file == null)
		{
			try
			{
				if (strPrinter == null)
					file = TempFile.createTempFile("Message", ".pdf");
				else if (strPrinter.startsWith(PDF))
					file = new File(strPrinter.substring(PDF.length()));
				else if (strPrinter.startsWith(PDF2))
					file = new File(strPrinter.substring(PDF2.length()));
				else if (strPrinter.startsWith(PREVIEW))
					file = TempFile.createTempFile("PDFPreview", ".pdf");
				else if (strPrinter.startsWith(SendMessage_EXCEL))
					file = TempFile.createTempFile("Message", ".xls");
				else if (strPrinter.startsWith(EXCEL))
					file = new File(strPrinter.substring(EXCEL.length()));
				else if (strPrinter.startsWith(EXCEL_XLSX))
					file = new File(strPrinter.substring(EXCEL_XLSX.length()));
				else if (strPrinter.startsWith(HTML))
					file = new File(strPrinter.substring(HTML.length()));
				else if (strPrinter.startsWith(XML))
					file = new File(strPrinter.substring(XML.length()));
				else
					file = TempFile.createTempFile("Message", ".pdf");
			}
			catch (IOException ex)
			{
				Message.msg(cmp, "Failed to create file", ex);
			}
		}

		return file;
	}

	Printer getPDFPrinter(File fileT) throws Exception
	{
		Printer p;
		
		p = new JPDFPrinter(fileT);

		return p;
	}
	
	/**
	 * Once called, the visibility-based default cannot be restored on this job.
	 */
	public void setLaunch(boolean b)
	{
		if (b)
			nLaunch = LAUNCH_ALWAYS;
		else
			nLaunch = LAUNCH_NEVER;
	}
	public boolean isLaunch()
	{
		boolean bLaunch;
		
		switch(nLaunch)
		{
			case LAUNCH_ALWAYS:
				bLaunch = true;
				break;
	
			case LAUNCH_NEVER:
				bLaunch = false;
				break;
	
			default:
				bLaunch = cmp!=null && cmp.isVisible();
		}
		
		return bLaunch;
	}
	
	/**
	 * Commits the context first so the saved output reflects committed data, and again at the end
	 * after the attachment is submitted. The local file shadows the field and stays null for
	 * printer:, swing: and none-free branches until the attachment step.
	 */
	void output(Component cmp,String strPrinter,Printer printer) throws Exception
	{
		if (context != null)
			context.commit();

		File    file = null;
		String strExtension = null;

		int nPageCount = printer.getPagesPrinted();
		// Warns whenever no pages were produced, except for the none destination where empty
		// output is expected.
		if(nPageCount==0 && !strPrinter.equals(NONE))
		{
			Message.msg(cmp,"Nothing to print!","Your request resulted in no data being sent to the printer. Please check the print parameters and try again.");
		}
		
		if(strPrinter.startsWith(PDF) || strPrinter.startsWith(PDF2))
		{
			strExtension = ".pdf";
			file = getFile();
			printer.save();
			// A file is opened only in GUI mode, with at least one page, and when isLaunch()
			// allows it.
			if(ixraren.chs.DBLogin.isGUI() && nPageCount > 0 && isLaunch())
			{
				ixraren.util.OpenFile.getInstance().open(cmp,file.getAbsolutePath());
			}
		}
		else if(strPrinter.startsWith(EXCEL))
		{
			strExtension = ".xls";
			file = getFile();
			((ExcelPrinter)printer).save();
			if(ixraren.chs.DBLogin.isGUI() && nPageCount > 0 && isLaunch())
			{
				ixraren.util.OpenFile.getInstance().open(cmp,file.getAbsolutePath());
			}
			// Excel outputs default the attachment name to the file name when none was set.
			if(strAttachmentFileName==null && file != null)
			{
				strAttachmentFileName = file.getName();
			}
		}
		else if(strPrinter.startsWith(EXCEL_XLSX))
		{
			strExtension = ".xlsx";
			file = getFile();
			((ExcelXLSXPrinter)printer).save();
			if(ixraren.chs.DBLogin.isGUI() && nPageCount > 0 && isLaunch())
			{
				ixraren.util.OpenFile.getInstance().open(cmp,file.getAbsolutePath());
			}
			if(strAttachmentFileName==null && file != null)
			{
				strAttachmentFileName = file.getName();
			}
		}
		else if(strPrinter.startsWith(HTML))
		{
			strExtension = ".htm";
			file = getFile();
			((HTMLSimplePrinter)printer).save();
			if(ixraren.chs.DBLogin.isGUI() && nPageCount > 0 && isLaunch())
			{
				ixraren.util.OpenFile.getInstance().open(cmp,file.getAbsolutePath());
			}
		}
		else if(strPrinter.startsWith(XML))
		{
			strExtension = ".xml";
			file = getFile();
			((XMLPrinter)printer).save();
			if(ixraren.chs.DBLogin.isGUI() && nPageCount > 0 && isLaunch())
			{
				ixraren.util.OpenFile.getInstance().open(cmp,file.getAbsolutePath());
			}
		}
		else if(strPrinter.startsWith(PREVIEW))
		{
			strExtension = ".pdf";
			file = getFile();
			printer.save();

			if(nPageCount > 0)
			{
				System.out.println("not implemented");
				Exceptions.getStackTrace();
				
			}
		}
		else if(isSendMessage(strPrinter))
		{
			if(strPrinter.startsWith(SendMessage_EXCEL))
				strExtension = ".xls";
			else			
				strExtension = ".pdf";
			
			file = getFile();
			if(strPrinter.startsWith(SendMessage_EXCEL))
			{
				printer.save();
			}
			else
			{
				printer.save();
			}

			 
			ingen.oasis.interapp.messaging.Message msg;
			if(strSendMessagePreferences!=null)
			{
				// With preferences, the message is built from them and the subject; otherwise
				// subject, signature and remarks are set directly. Either way the factory is fact,
				// or factSource when fact is null.
				msg = new ingen.oasis.interapp.messaging.Message(context,(fact==null ? factSource : fact),strSendMessagePreferences,strSubject);
			}
			else
			{
				msg = new ingen.oasis.interapp.messaging.Message(context,(fact==null ? factSource : fact));
				msg.setSubject(strSubject);
				String strSignature = ixraren.util.Preferences.get("ixraren_swing_Message_Signature");
				// Content is two newlines, the signature, then the remarks: signature "Regards"
				// and remarks "See attached" give "\n\nRegardsSee attached".
				String strMessage = "";
				if(!StringExtras.isBlankNULL(strSignature))
				{
					strMessage += "\n\n" + strSignature;
				}
				strMessage += strRemarks;
				
				msg.setContent("text/plain",strMessage);
			}
			// The sender is the logged-in user, the recipient the chosen contact if any, and the
			// single item carries the saved file and is shown first.
			CHSC_USERS user = UserLogin.getUser(cmp);
			msg.setFrom(user);
			if(cnt!=null)
				msg.addTo(cnt);
			
			IMessageItem mi = msg.addItem();
			mi.setContent(null,file);

			msg.setIntialViewItem(mi);

			SendMessage.getInstance().sendMessage(cmp,true,context,null,fact,msg);
		}
		else if(strPrinter==null || strPrinter.startsWith(PRINTER) || strPrinter.equals(""))
		{
			((JavaPrinter)printer).close();
		}
		else if(strPrinter!=null && strPrinter.equals(SWING))
		{
			// The on-screen viewer decides whether the job counts as printed.
			bPrinted = SwingPrinter.activate(cmp, strSubject, printer, true, this);
		}
		else if(strPrinter.startsWith(NONE))
		{
			// The none destination always counts as printed and saves both printers, so a silenced
			// job can still produce its attachment.
			bPrinted = true;
			strExtension = ".pdf";
			file = getFile();
			printer.save();
			if(printerLog != null)
				printerLog.save();
		}

		if(fact!=null && bPrinted)
		{
			// For printer: or swing: jobs the local file is still null, so the log printer's PDF
			// is saved to the cached file and attached instead.
			if(file==null && printerLog!=null)
			{
				strExtension = ".pdf";
				file = getFile();
				printerLog.save();
			}

			// The stored name is name plus extension, e.g. "Quote_A" and ".pdf" give
			// "Quote_A.pdf". The contact is linked only when one was chosen.
			if(file!=null && strAttachmentFileName!=null)
			{
				SaverAttachmentData ad = new SaverAttachmentData();
				ad.setCompnent(cmp);
				ad.setFactory(fact);
				ad.setSource(strAttachmentSource);
				ad.setDescription(strAttachmentFileName);
				ad.setFileName(strAttachmentFileName + strExtension);
				ad.setAttachment(file);
				ad.setDistributorID(this.strDistributorID);
				ad.setManufacturerID(this.strManufacturerID);
				

				if(cnt!=null)
				{
					ad.setContact(cnt.getDBID(),cnt.getContactID());
				}

				ad.submit(context);
			}
		}

		if (context != null)
			context.commit();
	}

	/**
	 * Blank or null manufacturer fields are ignored by the setters, so earlier values survive.
	 */
	public void setTo(CHSC_MANUFACTURERS mfg)
	{
		if(mfg!=null)
		{
			setCompany(mfg.getManufacturerName());
			setFAX(mfg.getFAXNumber());
			setPhone(mfg.getPhoneNumber());
			setEMail(mfg.getEMail());
		}
	}
	public CHSC_CONTACTS getToContact()
	{
		return cnt;
	}

	/**
	 * Sets only the contact and its FAX, phone and e-mail; the company set from a manufacturer or
	 * distributor is kept.
	 */
	public void setTo(CHSC_CONTACTS cnt)
	{
		if(cnt!=null)
		{
			this.cnt = cnt;
			setFAX(cnt.getFAXNumber());
			setPhone(cnt.getPhoneNumber());
			setEMail(cnt.getEMailAddress());
		}
	}
	public void setTo(CHSC_DISTRIBUTORS dist)
	{
		if(dist!=null)
		{
			setCompany(dist.getDistributorName());
			setFAX(dist.getFAXNumber());
			setPhone(dist.getPhoneNumber());
			setEMail(dist.getEMail());
		}
	}

	/**
	 * The contact is applied second, so its non-blank details override the manufacturer's.
	 */
	public void setTo(CHSC_MANUFACTURERS mfg,CHSC_CONTACTS cnt)
	{
		setTo(mfg);
		setTo(cnt);
	}
	/**
	 * The contact is looked up with the job's context; if the lookup throws, the manufacturer
	 * details set first remain and the error is dropped.
	 */
	public void setTo(CHSC_MANUFACTURERS mfg,String strDBID,int nContactID)
	{
		setTo(mfg);
		try
		{
			CHSC_CONTACTS cnt = CHSC_CONTACTS_Factory.getInstance().getContact(context,strDBID,nContactID);
			setTo(mfg,cnt);
		}
		catch(Exception ex)
		{
		}
	}
	public void setTo(CHSC_DISTRIBUTORS dist,CHSC_CONTACTS cnt)
	{
		setTo(dist);
		setTo(cnt);
	}
	/**
	 * Same as the manufacturer form: a failed contact lookup leaves the distributor details and is
	 * ignored.
	 */
	public void setTo(CHSC_DISTRIBUTORS dist,String strDBID,int nContactID)
	{
		setTo(dist);
		try
		{
			CHSC_CONTACTS cnt = CHSC_CONTACTS_Factory.getInstance().getContact(context,strDBID,nContactID);
			setTo(dist,cnt);
		}
		catch(Exception ex)
		{
		}
	}

	/**
	 * Null or blank subjects are ignored, so the default "OASIS" stays until a real subject
	 * arrives.
	 */
	public void setSubject(String str)
	{
		if(str!=null && str.trim().length()>0) strSubject = str;
	}
	
	public void setSendMessagePreferences(String str)
	{
		strSendMessagePreferences = str;
	}
	
	public void setCompany(String str)
	{
		if(str!=null && str.trim().length()>0) strCompany = str;
	}
	public void setEMail(String str)
	{
		if(str!=null && str.trim().length()>0) strEMail = str;
	}
	public void setFAX(String str)
	{
		if(str!=null && str.trim().length()>0) strFAX = str;
	}
	public void setPhone(String str)
	{
		if(str!=null && str.trim().length()>0) strPhone = str;
	}
	public void setRemarks(String str)
	{
		if(str!=null && str.trim().length()>0) strRemarks = str;
	}
	/**
	 * Context and factory are always replaced, even with null; source and file name change only
	 * when non-null.
	 */
	public void setAttachmentFactory(UserContext context,String strAttachmentSource,IAttachmentFactory fact,String strAttachmentFileName)
	{
		this.context = context;
		this.fact = fact;
		if(strAttachmentSource!=null) this.strAttachmentSource = strAttachmentSource;
		if(strAttachmentFileName!=null)
		{
			this.strAttachmentFileName = strAttachmentFileName;
		}
	}
	public void setDistributorID(String str)
	{
		this.strDistributorID = str;
	}
	public void setManufacturerID(String str)
	{
		this.strManufacturerID = str;
	}
	
	/**
	 * Looks the contact up with the current context, so the context must be set first; a failed
	 * lookup keeps the previous contact.
	 */
	public void setContact(String str,int n)
	{
		try
		{
			cnt = CHSC_CONTACTS_Factory.getInstance().getContact(context,str,n);
		}
		catch(Exception ex)
		{
		}
	}
	/**
	 * Unlike the other setters, this accepts null and blank values.
	 */
	public void setAttention(String str)
	{
		strAttention = str;
	}
}
