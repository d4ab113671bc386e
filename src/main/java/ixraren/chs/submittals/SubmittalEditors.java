/*
 * Routes every submittal request to SubmittalEditorFrame. The newSubmittal overloads wrap the
 * CHSC_SUBMITTAL constructor (blank, or from a quote, a PO or another submittal) in a Callable,
 * and open runs it under one error handler. editSubmittal opens a given object or one read through
 * CHSC_SUBMITTAL_Factory. printOneItem looks up the CHSC_IMAGE pages and resolves a printer, then
 * fills the SubmittalCutSheet.xml template once per page and sends every page through one
 * PrinterJob. The two windowless overrides only throw UnsupportedOperationException.
 */
package ixraren.chs.submittals;

import ingen.oasis.interapp.submittals.SubmittalEditor;

import ixraren.chs.UserContext;
import ixraren.chs.orders.CHSC_PO;
import ixraren.chs.quotes.CHSC_QUOTE;
import ixraren.chs.swing.PrinterJob;
import ixraren.chs.swing.QuickPrint;
import ixraren.print.templates.Document;
import ixraren.print.templates.XMLDocument;
import ixraren.swing.Message;
import ixraren.util.StringExtras;

import java.awt.Component;
import java.io.InputStream;
import java.util.concurrent.Callable;

import norian.json.JObject;

/**
 * The submittal editor the program reaches through SubmittalEditor.getInstance(): opens
 * SubmittalEditorFrame on a new or stored submittal and prints one catalog item's cut sheet.
 * Registered by ixraren.chs.submittals.Boot.
 */
public class SubmittalEditors extends SubmittalEditor
{
	public void newSubmittal(Component parent, UserContext context)
	{
		// The constructor is deferred inside a Callable so that an exception it throws reaches the
		// catch in open and is shown as a message instead of leaving this method.
		open(parent, context, () -> new CHSC_SUBMITTAL(context));
	}

	public void newSubmittal(Component parent, UserContext context, CHSC_QUOTE quote)
	{
		open(parent, context, () -> new CHSC_SUBMITTAL(context, quote));
	}

	public void newSubmittal(Component parent, UserContext context, CHSC_PO po)
	{
		open(parent, context, () -> new CHSC_SUBMITTAL(context, po));
	}

	public void newSubmittal(Component parent, UserContext context, CHSC_SUBMITTAL submittal)
	{
		open(parent, context, () -> new CHSC_SUBMITTAL(context, submittal));
	}

	/**
	 * Opens the new submittal made; a failure shows a message.
	 */
	static void open(Component parent, UserContext context, Callable<CHSC_SUBMITTAL> submittal)
	{
		try
		{
			// call() runs inside the try, so the frame opens only when building the submittal
			// succeeded.
			SubmittalEditorFrame.open(context, submittal.call());
		}
		catch (Exception ex)
		{
			Message.msg(parent, "Error creating submittal", ex);
		}
	}

	public void editSubmittal(Component parent, UserContext context, CHSC_SUBMITTAL submittal)
	{
		// The object is opened as given, with no lookup and no error handling of its own.
		SubmittalEditorFrame.open(context, submittal);
	}

	public void editSubmittal(Component parent, UserContext context, String strSubmittalID, int nSubmittalSubID)
	{
		// Callers pass the submittal's DBID and SubmittalID.
		try
		{
			CHSC_SUBMITTAL submittal = CHSC_SUBMITTAL_Factory.getInstance().getSubmittal(context, strSubmittalID, nSubmittalSubID);
			// A null from the factory means no stored submittal matched the two keys; the user
			// gets a message instead of an empty editor.
			if (submittal == null)
				Message.msg(parent, "Submittal not found.");
			else
				SubmittalEditorFrame.open(context, submittal);
		}
		catch (Exception ex)
		{
			Message.msg(parent, "Error opening submittal", ex);
		}
	}

	/**
	 * Prints the cut sheet images (CHSC_IMAGE) stored for the manufacturer's part number, one page
	 * each, through the program's PrinterJob. The caller passes the heading, the manufacturer ID,
	 * the catalog, the part number and the printer string; a blank printer is asked for.
	 */
	public void printOneItem(Component parent, UserContext context, String strItemID, String strOrderID, String strLineID, String strPrinterName, String strFormat)
	{
		try
		{
			CHSC_IMAGE[] images = CHSC_IMAGE.getByPartNumber(context, strOrderID, strPrinterName, false);
			// An empty result returns before any printer is chosen, so the user is never prompted
			// when there is nothing to print.
			if (images.length == 0)
			{
				Message.msg(parent, "No cut sheet found for " + strPrinterName + ".");
				return;
			}
			// strFormat carries the printer string. QuickPrint is asked only when it is blank, and
			// a null from QuickPrint ends the call without creating a job.
			String strPrinter = strFormat;
			if (StringExtras.isBlankNULL(strPrinter))
				strPrinter = QuickPrint.activate(parent, "Print Cut Sheet");
			if (strPrinter == null)
				return;
			PrinterJob job = new PrinterJob(context, parent, strPrinter);
			for (CHSC_IMAGE image : images)
			{
				Document doc;
				// The template is parsed anew for each image, so each page starts from a fresh
				// Document whose data is not carried over from the previous page; only the first
				// document the parse returns is used.
				try (InputStream in = getClass().getResourceAsStream("SubmittalCutSheet.xml"))
				{
					doc = XMLDocument.parse(in)[0];
				}
				doc.setData("Title", strItemID);
				doc.setData("ManufacturerID", image.getManufacturerID());
				doc.setData("PartNumber", image.getPageID());
				// getFullImage is called for its effect on image before getAWTImage reads it; its
				// return value is not kept.
				image.getFullImage(context);
				doc.setData("Image", image.getAWTImage(false));
				job.print(doc);
			}
			// The printer is closed once, after the loop, so all pages go into one job; an
			// exception partway skips this and lands in the message below.
			job.closePrinter();
		}
		catch (Exception ex)
		{
			Message.msg(parent, "Error printing cut sheet", ex);
		}
	}

	public void scanFullCatalog(UserContext context, CHSC_SUBMITTAL submittal)
	{
		// Calling this always throws.
		throw new UnsupportedOperationException("scanFullCatalog is not called by the program");
	}

	public JObject printOneItem(UserContext context, String strItemID, String strOrderID, String strLineID, String strPrinterName, String strFormat)
	{
		// Calling this always throws.
		throw new UnsupportedOperationException("printOneItem without a window is not called by the program");
	}
}
