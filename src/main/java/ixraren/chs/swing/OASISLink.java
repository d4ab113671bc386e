/*
 * Turns record references into colon-separated link strings such as "quote:DB1:42" and, when such
 * a link is clicked in HTML, parses it back and opens the matching editor or dialog. createLink
 * and createURL build the strings, with adorn and getString encoding and decoding the DBID field.
 * hyperlinkUpdate debounces clicks and hands each accepted one to a Runner thread. The Runner
 * recovers the link text, tries launchI (which calls the static launch) and then localLaunch, and
 * swaps an "[opening]" marker for "[opened]" in the document. getObject parses the same format
 * into a record without opening any UI, and a second launch overload opens editors from a numeric
 * type code.
 */
package ixraren.chs.swing;

import ingen.oasis.core.session.ISecurityConstants;
import ingen.oasis.home.HomePanel;
import ingen.oasis.interapp.calendar.EventEditor;
import ingen.oasis.interapp.invoices.InvoiceEditor;
import ingen.oasis.interapp.messaging.SendMessage;
import ingen.oasis.interapp.orders.OrderEditor;
import ingen.oasis.interapp.quotes.QuoteEditor;
import ingen.oasis.interapp.submittals.SubmittalEditor;
import ingen.oasis.interapp.supervisor.CustomerEditor;
import ingen.oasis.interapp.supervisor.ManufacturerEditor;
import ingen.oasis.interapp.supervisor.RepresentativeEditor;
import ingen.oasis.swing.attachments.IAttachmentFactory;

import ixraren.chs.DBLogin;
import ixraren.chs.Frame;
import ixraren.chs.UserContext;
import ixraren.chs.UserLogin;
import ixraren.chs.contacts.CHSC_CONTACTS;
import ixraren.chs.contacts.CHSC_CONTACTS_Factory;
import ixraren.chs.contacts.CHSC_CONTACT_ATTACHMENTS;
import ixraren.chs.contacts.CHSC_REMINDER;
import ixraren.chs.contacts.ContactEditor;
import ixraren.chs.data._CHSC_BATCH;
import ixraren.chs.data._CHSC_CONTACTS;
import ixraren.chs.data._CHSC_CONTACT_ATTACHMENTS;
import ixraren.chs.data._CHSC_DISTRIBUTORS;
import ixraren.chs.data._CHSC_INVOICE;
import ixraren.chs.data._CHSC_INVOICE_ATTACHMENTS;
import ixraren.chs.data._CHSC_MANUFACTURERS;
import ixraren.chs.data._CHSC_PAYMENT;
import ixraren.chs.data._CHSC_PO;
import ixraren.chs.data._CHSC_PO_ATTACHMENTS;
import ixraren.chs.data._CHSC_PROJECT;
import ixraren.chs.data._CHSC_PROJECTBIDPACKAGE;
import ixraren.chs.data._CHSC_QUOTE;
import ixraren.chs.data._CHSC_QUOTE_ATTACHMENTS;
import ixraren.chs.data._CHSC_REMINDER;
import ixraren.chs.data._CHSC_REPORT;
import ixraren.chs.data._CHSC_REPRESENTATIVES;
import ixraren.chs.data._CHSC_SHIPMENT;
import ixraren.chs.data._CHSC_SUBMITTAL;
import ixraren.chs.data._CHSC_SUBMITTAL_ATTACHMENTS;
import ixraren.chs.data._CHSC_TERRITORY;
import ixraren.chs.data._CHSC_WAREHOUSE;
import ixraren.chs.data._CHSC_WHSE_AUDIT;
import ixraren.chs.data._CHSC_WHSE_PICK;
import ixraren.chs.data._CHSC_WHSE_RECEIVED;
import ixraren.chs.data._CHSC_WHSE_TRANSFER;
import ixraren.chs.data._MSG_MESSAGE;
import ixraren.chs.data._SCH_ITEM;
import ixraren.chs.data._SMPL_ITEM;
import ixraren.chs.dba.DBObjectNavigator;
import ixraren.chs.inventory.AuditEditor;
import ixraren.chs.inventory.DeliveryEditor;
import ixraren.chs.inventory.PickEditor;
import ixraren.chs.inventory.TransferEditor;
import ixraren.chs.inventory.WarehouseEditor;
import ixraren.chs.messaging.MSG_MESSAGE;
import ixraren.chs.orders.CHSC_PO_ATTACHMENTS;
import ixraren.chs.orders.CHSC_PO_Factory;
import ixraren.chs.payments.BatchEditor;
import ixraren.chs.payments.CHSC_BATCH;
import ixraren.chs.payments.CHSC_INVOICE_ATTACHMENTS;
import ixraren.chs.payments.CHSC_INVOICE_Factory;
import ixraren.chs.payments.CHSC_PAYMENT;
import ixraren.chs.payments.PaymentEditor;
import ixraren.chs.quotes.CHSC_QUOTE_ATTACHMENTS;
import ixraren.chs.quotes.CHSC_QUOTE_Factory;
import ixraren.chs.reports.ReportPicker;
import ixraren.chs.samples.gui.Editor;
import ixraren.chs.shipments.CHSC_SHIPMENT_Factory;
import ixraren.chs.submittals.CHSC_SUBMITTAL_ATTACHMENTS;
import ixraren.chs.submittals.CHSC_SUBMITTAL_Factory;
import ixraren.chs.supervisor.CHSC_DISTRIBUTORS;
import ixraren.chs.supervisor.CHSC_DISTRIBUTORS_Factory;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS_Factory;
import ixraren.chs.supervisor.CHSC_REPRESENTATIVES;
import ixraren.chs.supervisor.CHSC_REPRESENTATIVES_Factory;
import ixraren.sql.DBObject;
import ixraren.swing.GUI;
import ixraren.swing.Message;
import ixraren.util.Debug;
import ixraren.util.StringExtras;

import java.awt.Component;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.StringTokenizer;

import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

/**
 * This handles clicking a link in some HTML.
 */
public class OASISLink
implements HyperlinkListener
{
	/**
	 * Each value is the first colon-separated token of a link; createURL writes the same literals
	 * and launch and getObject compare against them, so a change here must be made on both sides.
	 */
	public static final String TYPE_QUOTE = "quote";
	public static final String TYPE_QUOTE_ATTACHMENT = "quoteattachment";
	public static final String TYPE_PO = "po";
	public static final String TYPE_PO_ATTACHMENT = "poattachment";
	public static final String TYPE_SUBMITTAL = "submittal";
	public static final String TYPE_SUBMITTAL_ATTACHMENT = "submittalattachment";
	public static final String TYPE_INVOICE = "invoice";
	public static final String TYPE_INVOICE_ATTACHMENT = "invoiceattachment";
	public static final String TYPE_PAYMENT = "payment";
	public static final String TYPE_CONTACT = "contact";
	public static final String TYPE_CONTACT_ATTACHMENT = "contactattachment";
	public static final String TYPE_REMINDER = "reminder";
	public static final String TYPE_MANUFACTURER = "manufacturer";
	public static final String TYPE_DISTRIBUTOR = "distributor";
	public static final String TYPE_REPRESENTATIVE = "representative";
	public static final String TYPE_BATCH = "batch";
	public static final String TYPE_REPORT = "report";
	public static final String TYPE_PROJECT = "project";
	public static final String TYPE_WORKGROUP = "workgroup";
	public static final String TYPE_WAREHOUSE = "warehouse";
	public static final String TYPE_WHSE_AUDIT = "audit";
	public static final String TYPE_WHSE_PICK = "pick";
	public static final String TYPE_WHSE_RECEIVED = "received";
	public static final String TYPE_WHSE_TRANSFER = "transfer";

	/**
	 * These link prefixes do not follow the record class names: sample kit items use "kit",
	 * schedule items "event" and messages "message".
	 */
	public static final String TYPE_SMPL_ITEM = "kit";
	public static final String TYPE_SCH_ITEM = "event";
	public static final String TYPE_MESSAGE = "message";

	/**
	 * Marker text added after a clicked link while it opens, then replaced by the second marker;
	 * the Runner removes exactly strOpening.length() characters, so the two must stay in step.
	 */
	static final String strOpening = "[opening]";
	static final String strOpened = "[opened]";

	/**
	 * Parent component given to every editor and dialog; when it is a HomePanel it also receives
	 * the loading text.
	 */
	Component cmp = null;
	/**
	 * When true, the opening and opened markers are written into the clicked link's document; when
	 * false the document is left untouched.
	 */
	boolean bShowAction = true;
	public void setShowAction(boolean b)
	{
		bShowAction = b;
	}

	/**
	 * Returns a complete HTML anchor whose href is the createURL string and whose text is the
	 * display name from DBObjectNavigator; a null record gives an empty string, so callers can
	 * concatenate the result unconditionally.
	 */
	public static String createLink(UserContext context, DBObject obj)
	{
		if (obj == null)
		{
			return "";
		}

		String strName = DBObjectNavigator.getDisplayName(context, obj);

		String strLink = createURL(obj);

		return "<A HREF=\"" + strLink + "\">" + strName + "</A>";
	}

	// Encodes a DBID so it survives tokenizing; getString reverses this
	static String adorn(String strDBID)
	{
		// A null DBID is written as the literal "null", which getString turns back into null.
		if (strDBID == null)
		{
			return "null";
		}
		
		// StringTokenizer merges adjacent delimiters, so an empty field as in "quote::42" would
		// vanish and the ID would be read as the DBID. Any DBID shorter than two characters is
		// written as "___", which getString reads back as an empty string; "quote:___:42" parses
		// as DBID "" and ID 42.
		if (strDBID.length () < 2)
		{
			return "___";
		}
		
		return strDBID;
	}
	
	/**
	 * Builds "type:DBID:ID" (or "type:DBID:ID:attachmentID" for attachments) from the first
	 * instanceof branch that matches, so the branch order decides which prefix a record gets when
	 * more than one type applies.
	 */
	public static String createURL(DBObject obj)
	{
		if (obj == null)
		{
			return "";
		}
		
		_CHSC_QUOTE oo;
		String strURL = "";

		if (obj instanceof _CHSC_QUOTE)
		{
			oo = (_CHSC_QUOTE) obj;
			// The DBID goes through adorn so it always occupies exactly one token when parsed.
			strURL = "quote:" + adorn(oo.getDBID()) + ":" + oo.getQuoteID();
		}
		else if (obj instanceof _CHSC_QUOTE_ATTACHMENTS)
		{
			_CHSC_QUOTE_ATTACHMENTS ooo = (_CHSC_QUOTE_ATTACHMENTS) obj;
			strURL = "quoteattachment:" + adorn(ooo.getDBID()) + ":" + ooo.getQuoteID() + ":"
			+ ooo.getAttachmentID();
		}
		else if (obj instanceof _CHSC_PO)
		{
			_CHSC_PO ooo = (_CHSC_PO) obj;
			strURL = "po:" + adorn(ooo.getDBID()) + ":" + ooo.getPOID();
		}
		else if (obj instanceof _CHSC_PO_ATTACHMENTS)
		{
			_CHSC_PO_ATTACHMENTS ooo = (_CHSC_PO_ATTACHMENTS) obj;
			strURL = "poattachment:" + adorn(ooo.getDBID()) + ":" + ooo.getPOID() + ":"
			+ ooo.getAttachmentID();
		}
		else if (obj instanceof _CHSC_SHIPMENT)
		{
			_CHSC_SHIPMENT ooo = (_CHSC_SHIPMENT) obj;
			strURL = "shipment:" + adorn(ooo.getDBID()) + ":" + ooo.getShipmentID();
		}
		else if (obj instanceof _CHSC_REMINDER)
		{
			_CHSC_REMINDER ooo = (_CHSC_REMINDER) obj;
			strURL = "reminder:" + adorn(ooo.getDBID()) + ":" + ooo.getReminderID();
		}
		else if (obj instanceof _CHSC_CONTACTS)
		{
			_CHSC_CONTACTS ooo = (_CHSC_CONTACTS) obj;
			strURL = "contact:" + adorn(ooo.getDBID()) + ":" + ooo.getContactID();
		}
		else if (obj instanceof _CHSC_CONTACT_ATTACHMENTS)
		{
			_CHSC_CONTACT_ATTACHMENTS ooo = (_CHSC_CONTACT_ATTACHMENTS) obj;
			strURL = "contactattachment:" + adorn(ooo.getDBID()) + ":" + ooo.getContactID() + ":"
			+ ooo.getAttachmentID();
		}
		else if (obj instanceof _CHSC_PAYMENT)
		{
			_CHSC_PAYMENT ooo = (_CHSC_PAYMENT) obj;
			strURL = "payment:" + adorn(ooo.getDBID()) + ":" + ooo.getPaymentID();
		}
		else if (obj instanceof _CHSC_INVOICE)
		{
			_CHSC_INVOICE ooo = (_CHSC_INVOICE) obj;
			strURL = "invoice:" + adorn(ooo.getDBID()) + ":" + ooo.getInvoiceID();
		}
		else if (obj instanceof _CHSC_INVOICE_ATTACHMENTS)
		{
			_CHSC_INVOICE_ATTACHMENTS ooo = (_CHSC_INVOICE_ATTACHMENTS) obj;
			strURL = "invoiceattachment:" + adorn(ooo.getDBID()) + ":" + ooo.getInvoiceID() + ":"
			+ ooo.getAttachmentID();
		}
		else if (obj instanceof _CHSC_SUBMITTAL)
		{
			_CHSC_SUBMITTAL ooo = (_CHSC_SUBMITTAL) obj;
			strURL = "submittal:" + adorn(ooo.getDBID()) + ":" + ooo.getSubmittalID();
		}
		else if (obj instanceof _CHSC_SUBMITTAL_ATTACHMENTS)
		{
			_CHSC_SUBMITTAL_ATTACHMENTS ooo = (_CHSC_SUBMITTAL_ATTACHMENTS) obj;
			strURL = "submittalattachment:" + adorn(ooo.getDBID()) + ":" + ooo.getSubmittalID() + ":"
			+ ooo.getAttachmentID();
		}
		else if (obj instanceof _CHSC_DISTRIBUTORS)
		{
			// Distributors, representatives, manufacturers, warehouses and workgroups carry only
			// their ID with no DBID field; launch reads that single token through getString and
			// passes it where the others pass a DBID.
			_CHSC_DISTRIBUTORS ooo = (_CHSC_DISTRIBUTORS) obj;
			strURL = "distributor:" + ooo.getDistributorID();
		}
		else if (obj instanceof _CHSC_REPRESENTATIVES)
		{
			_CHSC_REPRESENTATIVES ooo = (_CHSC_REPRESENTATIVES) obj;
			strURL = "representative:" + ooo.getRepresentativeID();
		}
		else if (obj instanceof _CHSC_MANUFACTURERS)
		{
			_CHSC_MANUFACTURERS ooo = (_CHSC_MANUFACTURERS) obj;
			strURL = "manufacturer:" + ooo.getManufacturerID();
		}
		else if (obj instanceof _CHSC_BATCH)
		{
			// From this branch on the result is returned directly instead of being stored in
			// strURL; the string produced is the same either way.
			_CHSC_BATCH ooo = (_CHSC_BATCH) obj;
			return "batch:" + adorn(ooo.getDBID()) + ":" + ooo.getBatchID();
		}
		else if (obj instanceof _CHSC_REPORT)
		{
			_CHSC_REPORT ooo = (_CHSC_REPORT) obj;
			return "report:" + adorn(ooo.getDBID()) + ":" + ooo.getReportID();
		}
		else if (obj instanceof _CHSC_PROJECT)
		{
			_CHSC_PROJECT ooo = (_CHSC_PROJECT) obj;
			return "project:" + adorn(ooo.getDBID()) + ":" + ooo.getProjectID();
		}
		else if (obj instanceof _CHSC_PROJECTBIDPACKAGE)
		{
			_CHSC_PROJECTBIDPACKAGE ooo = (_CHSC_PROJECTBIDPACKAGE) obj;
			// A bid package reuses the "project" prefix and adds the package ID as a fourth field,
			// which launch reads as the optional bid ID of the project branch.
			return "project:" + adorn(ooo.getDBID()) + ":" + ooo.getProjectID () + ":" + ooo.getPackageID();
		}
		else if (obj instanceof _CHSC_WAREHOUSE)
		{
			_CHSC_WAREHOUSE ooo = (_CHSC_WAREHOUSE) obj;
			return "warehouse:" + ooo.getWarehouseID();
		}
		else if (obj instanceof _CHSC_WHSE_AUDIT)
		{
			_CHSC_WHSE_AUDIT ooo = (_CHSC_WHSE_AUDIT) obj;
			return "audit:" + adorn(ooo.getDBID()) + ":" + ooo.getAuditID();
		}
		else if (obj instanceof _CHSC_WHSE_PICK)
		{
			_CHSC_WHSE_PICK ooo = (_CHSC_WHSE_PICK) obj;
			return "pick:" + adorn(ooo.getDBID()) + ":" + ooo.getPickID();
		}
		else if (obj instanceof _CHSC_WHSE_RECEIVED)
		{
			_CHSC_WHSE_RECEIVED ooo = (_CHSC_WHSE_RECEIVED) obj;
			return "received:" + adorn(ooo.getDBID()) + ":" + ooo.getReceivedID();
		}
		else if (obj instanceof _CHSC_WHSE_TRANSFER)
		{
			_CHSC_WHSE_TRANSFER ooo = (_CHSC_WHSE_TRANSFER) obj;
			return "transfer:" + adorn(ooo.getDBID()) + ":" + ooo.getTransferID();
		}
		else if (obj instanceof _SMPL_ITEM)
		{
			_SMPL_ITEM ooo = (_SMPL_ITEM) obj;
			return	"kit:" + adorn(ooo.getDBID()) + ":" + ooo.getSampleKitID();
		}
		else if (obj instanceof _SCH_ITEM)
		{
			_SCH_ITEM ooo = (_SCH_ITEM) obj;
			return	"event:" + adorn(ooo.getDBID()) + ":" + ooo.getScheduleID();
		}
		else if (obj instanceof _MSG_MESSAGE)
		{
			_MSG_MESSAGE ooo = (_MSG_MESSAGE) obj;
			return	"message:" + adorn(ooo.getDBID()) + ":" + ooo.getMessageID();
		}
		else if (obj instanceof _CHSC_TERRITORY)
		{
			_CHSC_TERRITORY ooo = (_CHSC_TERRITORY) obj;
			return	"workgroup:" + ooo.getTerritoryID ();
		}
		
		// A record matching no branch yields an empty string.
		return strURL;
	}

	/**
	 * Prefixes a normal link with "sm", so a contact becomes "sm:contact:DB1:5"; launch reads the
	 * second token as a subtype and opens a new message instead of the record's editor.
	 */
	public static String createURLForSendMessage(DBObject obj)
	{
		String strURL = createURL(obj);
		return "sm:" + strURL;
	}

	/**
	 * The component is kept for the listener's lifetime and used as the parent of every launched
	 * window.
	 */
	public OASISLink(Component cmp)
	{
		this.cmp = cmp;
	}

	/**
	 * Called by the Runner after both launch attempts with their combined result; empty here so
	 * that subclasses can react by overriding it.
	 */
	public void didLaunch(boolean bWasLaunched)
	{
	}

	/**
	 * Carries out one accepted click on a background thread, so the editor lookup and any database
	 * work do not block the event thread that delivered the hyperlink event.
	 */
	class Runner implements Runnable
	{
		HyperlinkEvent e;

		Runner(HyperlinkEvent e)
		{
			this.e = e;
		}

		public void run()
		{
			// The wait cursor and the HomePanel loading text set here are cleared again further
			// down, after the launch attempts return.
			Frame.setWaitCursor();

			if (cmp instanceof HomePanel)
			{
				HomePanel home = (HomePanel) cmp;
				home.setLoading("Open " + e.getDescription());
			}

			// The description holds the raw href text, which is the link string itself when the
			// href is not a parseable URL. When it is null, a substitute "path?query" string is
			// built from the event's URL below.
			String strURL = e.getDescription();

			if (strURL == null)
			{
				// For a form submission the submitted data come from the getData method of
				// javax.swing.text.html.FormSubmitEvent, reached by reflection; any failure there
				// is swallowed and strURL stays null.
				if (e.getClass().getName().equals("javax.swing.text.html.FormSubmitEvent"))
				{
					try
					{
						Method method = e.getClass().getMethod("getData");

						if (method != null)
						{
							URL url = e.getURL();

							if (url != null)
							{
								// blankNULL turns missing form data into an empty string, so a
								// path of "/x" with no data gives "/x?".
								strURL = url.getPath() + "?" + StringExtras.blankNULL((String) method.invoke(e));
							}
						}
					}
					catch (Exception ex)
					{
					}
				}
				else
				{
					URL url = e.getURL();
					if (url != null)
					{
						strURL = url.getPath() + "?" + StringExtras.blankNULL(url.getQuery());
					}
				}

			}

			// The overridable launchI is tried first; localLaunch is consulted only when it
			// reports false, so a subclass can handle link types that launch does not know.
			boolean bLaunched = launchI(cmp, strURL);

			if (!bLaunched)
			{
				bLaunched = localLaunch(cmp, strURL);
			}

			didLaunch(bLaunched);

			if (cmp instanceof HomePanel)
			{
				HomePanel home = (HomePanel) cmp;
				home.setLoading(null);
				if (strURL.startsWith("reminder"))
				{
				}
			}

			Frame.setDefaultCursor();

			// Swaps the "[opening]" marker for "[opened]" by deleting the last strOpening.length()
			// characters before the element's end offset and then inserting the new text at the
			// end offset; a failure is only logged.
			if (bShowAction)
			{
				try
				{
					e.getSourceElement().getDocument().remove(
							e.getSourceElement().getEndOffset()-strOpening.length(), strOpening.length());
					e.getSourceElement().getDocument().insertString(e.getSourceElement().getEndOffset(), strOpened, null);
				}
				catch (Exception ex)
				{
					Debug.log(ex);
				}
			}
		}
	}

	/**
	 * Time of the most recent ACTIVATED event in milliseconds, or -1 before the first one; it is
	 * updated on every activation, including ignored ones.
	 */
	long nLastTime = -1;

	 // Part of interface
	public void hyperlinkUpdate(HyperlinkEvent e)
	{
		// Only ACTIVATED events are handled; entered and exited events are ignored.
		if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED)
		{
			long nThisTime = System.currentTimeMillis();
			// With clicks at 1000, 1200 and 1450 ms, the second is ignored (200 ms gap) and so is
			// the third (250 ms since the second), because the stored time moves on even for
			// ignored clicks; a burst of fast clicks therefore opens at most one editor.
			long nDiffTime = nThisTime - nLastTime;

			nLastTime = nThisTime;

			// Ignore repeated activations within 300 ms
			if ((nLastTime == -1) || (nDiffTime > 300))
			{
				// The marker is inserted on the calling thread before the Runner starts, so it
				// appears at once, and it is this text that the Runner later removes.
				if (bShowAction)
				{
					try
					{
						e.getSourceElement().getDocument().insertString(e.getSourceElement().getEndOffset(), strOpening, null);
					}
					catch (Exception ex)
					{
						Debug.log(ex);
					}
				}

				// A new thread is started per accepted click; nothing limits or joins these
				// threads.
				Runner run = new Runner(e);
				Thread th = new Thread(run);
				th.start();
			}
		}
	}

	/**
	 * Fallback for links that launchI did not open; this version handles nothing and returns
	 * false.
	 */
	public boolean localLaunch(Component cmp, String strLink)
	{
		return false;
	}

	/**
	 * Throws NoSuchElementException when the token is missing and NumberFormatException when it is
	 * not an integer; callers rely on the surrounding catch or, for the optional bid ID, a local
	 * one.
	 */
	static int getInt(StringTokenizer st)
	{
		return Integer.parseInt(st.nextToken());
	}

	/**
	 * Reverses adorn: "null" becomes null, "___" becomes an empty string and anything else is
	 * returned as written. It throws NoSuchElementException when no token is left.
	 */
	public static String getString(StringTokenizer st)
	{
		String str = st.nextToken();
		if (str == null)
		{
			return null;
		}
		if (str.equals("null"))
		{
			return null;
		}
		if (str.equals("___"))
		{
			return "";
		}
		return str;
	}

	/**
	 * Instance entry point used by the Runner; it delegates to the static launch and exists so
	 * subclasses can override it.
	 */
	public boolean launchI(Component cmp, String strLink)
	{
		return launch(cmp, strLink);
	}

	/**
	 * Parses a link the way launch does but returns the record from its factory without opening
	 * any UI. Only the quote, submittal, PO, shipment, invoice, payment, batch, reminder and the
	 * four attachment types are read; any other prefix, or any parse or lookup error (logged),
	 * yields null.
	 */
	public static DBObject getObject(UserContext context, String strLink)
	{
		DBObject dbo = null;
		try
		{
			// The tokenizer splits on ":" only, so the type comes first, then the DBID, the record
			// ID and, for attachments, the attachment ID.
			StringTokenizer st = new StringTokenizer(strLink, ":");
			String strType = st.nextToken();

			if (strType.equals("quote"))
			{
				String strDBID = getString(st);
				int nID = getInt(st);

				dbo = CHSC_QUOTE_Factory.getInstance().getQuote(context, strDBID, nID);
			}
			else if (strType.equals("quoteattachment"))
			{
				String strDBID = getString(st);
				int nID = getInt(st);

				int nAttachmentID = getInt(st);

				dbo = CHSC_QUOTE_ATTACHMENTS.getAttachment(context, strDBID, nID, nAttachmentID);
			}
			else if (strType.equals("submittal"))
			{
				String strDBID = getString(st);
				int nID = getInt(st);

				dbo = CHSC_SUBMITTAL_Factory.getInstance().getSubmittal(context, strDBID, nID);
			}
			else if (strType.equals("po"))
			{
				String strDBID = getString(st);
				int nID = getInt(st);

				dbo = CHSC_PO_Factory.getInstance().getPO(context, strDBID, nID);
			}
			else if (strType.equals("poattachment"))
			{
				String strDBID = getString(st);
				int nID = getInt(st);

				int nAttachmentID = getInt(st);

				dbo = CHSC_PO_ATTACHMENTS.getAttachment(context, strDBID, nID, nAttachmentID);
			}
			else if (strType.equals("invoiceattachment"))
			{
				String strDBID = getString(st);
				int nID = getInt(st);

				int nAttachmentID = getInt(st);

				dbo = CHSC_INVOICE_ATTACHMENTS.getAttachment(context, strDBID, nID, nAttachmentID);
			}
			else if (strType.equals("contactattachment"))
			{
				String strDBID = getString(st);
				int nID = getInt(st);

				int nAttachmentID = getInt(st);

				dbo = CHSC_CONTACT_ATTACHMENTS.getAttachment(context, strDBID, nID, nAttachmentID);
			}
			else if (strType.equals("submittalattachment"))
			{
				String strDBID = getString(st);
				int nID = getInt(st);

				int nAttachmentID = getInt(st);

				dbo = CHSC_SUBMITTAL_ATTACHMENTS.getAttachment(context, strDBID, nID, nAttachmentID);
			}
			else if (strType.equals("shipment"))
			{
				String strDBID = getString(st);
				int nID = getInt(st);

				dbo = CHSC_SHIPMENT_Factory.getInstance().getShipment(context, strDBID, nID);
			}
			else if (strType.equals("invoice"))
			{
				String strDBID = getString(st);
				int nID = getInt(st);

				dbo = CHSC_INVOICE_Factory.getInstance().getInvoice(context, strDBID, nID);
			}
			else if (strType.equals("payment"))
			{
				String strDBID = getString(st);
				int nID = getInt(st);

				dbo = CHSC_PAYMENT.getPayment(context, strDBID, nID);
			}
			else if (strType.equals(TYPE_BATCH))
			{
				String strDBID = getString(st);
				int nID = getInt(st);

				dbo = CHSC_BATCH.getBatch(context, strDBID, nID);
			}
			else if (strType.equals("reminder"))
			{
				String strDBID = getString(st);
				int nID = getInt(st);

				// Reminders are looked up through a connection taken from the context instead of
				// the context itself.
				dbo = CHSC_REMINDER.getReminder(context.getAnyConnection(), strDBID, nID);
			}
		}

		catch (Exception t)
		{
			Debug.log(t);
		}

		return dbo;
	}

	/**
	 * Opens the editor named by the link's first token and returns true when it reached an editor
	 * or dialog. Parse errors, failed lookups and exceptions from the editors are caught and
	 * logged, so the caller only sees false. Unknown prefixes also return false.
	 */
	public static boolean launch(Component cmp, String strLink)
	{
		boolean bLaunched = false;
		GUI.setWaitCursors(cmp);
		// The transaction context is opened for the whole dispatch and closed automatically when
		// the try block exits, whether or not a branch throws.
		try (UserContext contextT = UserLogin.getContext().startTransaction())
		{
			StringTokenizer st = new StringTokenizer(strLink, ":");
			String strType = st.nextToken();

			if (strType.equals("quote"))
			{
				String strDBID = getString(st);
				int nID = getInt(st);
				// Only the quote branch checks read access on the transaction context before
				// opening; the other branches obtain a context from UserLogin.getContext for their
				// own application and mode.
				contextT.tryAccess(ISecurityConstants.nAppQuotes, ISecurityConstants.nModeRead);
				QuoteEditor.getInstance().editQuote(cmp, contextT, strDBID, nID);
				bLaunched = true;
			}
			else if (strType.equals("submittal"))
			{
				String strDBID = getString(st);
				int nID = getInt(st);

				// Unlike most other branches, this one and the warehouse branch leave bLaunched
				// false after opening the editor, so the Runner also calls localLaunch for them.
				SubmittalEditor.getInstance().editSubmittal(cmp, UserLogin.getContext(cmp, ISecurityConstants.nAppSubmittals, ISecurityConstants.nModeRead), strDBID, nID);
			}
			else if (strType.equals("po"))
			{
				String strDBID = getString(st);
				int nID = getInt(st);

				OrderEditor.getInstance().editPO(cmp, UserLogin.getContext(cmp, ISecurityConstants.nAppOrders, ISecurityConstants.nModeRead), strDBID, nID);
				bLaunched = true;
			}
			else if (strType.equals("shipment"))
			{
				String strDBID = getString(st);
				int nID = getInt(st);

				// A shipment link does not open an editor; the shipment is loaded and passed to
				// the print dialog when found. bLaunched becomes true even when the shipment is
				// missing.
				ixraren.chs.shipments.CHSC_SHIPMENT ship = ixraren.chs.shipments.CHSC_SHIPMENT_Factory.getInstance().getShipment(UserLogin.getContext(cmp, ISecurityConstants.nAppOrders, ISecurityConstants.nModeRead), strDBID, nID);
				if (ship != null)
					ixraren.chs.shipments.ShipmentPrint_dialog.print(cmp, ship);
				bLaunched = true;
			}
			else if (strType.equals("invoice"))
			{
				String strDBID = getString(st);
				int nID = getInt(st);

				// Invoice errors are shown to the user with their exception instead of reaching
				// the outer catch, and the link still counts as launched.
				try
				{
					InvoiceEditor.getInstance().editInvoice(cmp, UserLogin.getContext(), strDBID, nID);
				}
				catch (Exception ex)
				{
					Message.msg(cmp, "Error opening invoice", ex);
				}
				bLaunched = true;
			}
			else if (strType.equals("payment"))
			{
				String strDBID = getString(st);
				int nID = getInt(st);
		
				// Payment, batch and report editors take only the parent and the two IDs and
				// obtain any context themselves.
				PaymentEditor.edit(cmp, strDBID, nID);
				bLaunched = true;
			}
			else if (strType.equals("batch"))
			{
				String strDBID = getString(st);
				int nID = getInt(st);
	
				BatchEditor.edit(cmp, strDBID, nID);
				bLaunched = true;
			}
			else if (strType.equals("report"))
			{
				String strDBID = getString(st);
				int nID = getInt(st);
				ReportPicker.edit(cmp, strDBID, nID);
				bLaunched = true;
			}
			else if (strType.equals(TYPE_PROJECT))
			{
				String strDBID = getString(st);
				int nID = getInt(st);
				// Stays -1 when the link has no fourth field: "project:DB1:7" opens phase 7 with
				// no bid package, while "project:DB1:7:3" opens bid package 3. The empty catch
				// absorbs the NoSuchElementException from the missing token.
				int nBidID = -1;
				
				// The bid package ID is optional
				try
				{
					nBidID = getInt(st);
				}
				catch (Exception e)
				{					
				}
				UserContext context = UserLogin.getContext(cmp, ISecurityConstants.nAppQuotes, ISecurityConstants.nModeRead);
				QuoteEditor.getInstance().editPhase(cmp, context, strDBID, nID, nBidID);
				bLaunched = true;
			}
			else if (strType.equals("reminder"))
			{
				String strDBID = getString(st);
				int nID = getInt(st);
	
				CHSC_REMINDER reminder = CHSC_REMINDER.getReminder(DBLogin.getConnection(cmp, 16, 2), strDBID, nID);
				// A missing reminder shows a message and leaves bLaunched false.
				if (reminder == null)
				{
					Message.msg(cmp, "Reminder not found.");
				}
				else
				{
					ReminderEditor.edit(cmp, null, reminder);
					bLaunched = true;
				}
			}
			else if (strType.equals(TYPE_CONTACT))
			{
				String strDBID = getString(st);
				int nID = getInt(st);
	
				CHSC_CONTACTS cnts = CHSC_CONTACTS_Factory.getInstance().getContact(UserLogin.getContext(cmp, ISecurityConstants.nAppReminders, ISecurityConstants.nModeRead), strDBID, nID);
				if (cnts == null)
				{
					Message.msg(cmp, "Contact not found.");
				}
				else
				{
					ContactEditor.edit(cmp, cnts);
					bLaunched = true;
				}
			}
			else if (strType.equals(TYPE_MANUFACTURER))
			{
				// Manufacturer, distributor and representative links carry a single ID token,
				// which is read as strDBID and used to look the record up before its ID is passed
				// to the editor.
				String strDBID = getString(st);
	
				CHSC_MANUFACTURERS mfg = CHSC_MANUFACTURERS_Factory.getInstance().getManufacturer(UserLogin.getContext(
					cmp, ISecurityConstants.nAppManufacturers, ISecurityConstants.nModeRead), strDBID);
				if (mfg == null)
				{
					Message.msg(cmp, "Manufacturer not found.");
				}
				else
				{
					ManufacturerEditor.getInstance().editManufacturer(cmp, mfg.getManufacturerID());
					bLaunched = true;
				}
			}
			else if (strType.equals(TYPE_DISTRIBUTOR))
			{
				String strDBID = getString(st);
	
				CHSC_DISTRIBUTORS dist = CHSC_DISTRIBUTORS_Factory.getInstance().getDistributor(UserLogin.getContext(cmp, ISecurityConstants.nAppCustomers, ISecurityConstants.nModeRead), strDBID);
				
				if (dist == null)
				{
					Message.msg(cmp, "Customer not found.");
				}
				else
				{
					CustomerEditor.getInstance().editCustomer(cmp, dist.getDistributorID());
					bLaunched = true;
				}
			}
			else if (strType.equals(TYPE_REPRESENTATIVE))
			{
				String strDBID = getString(st);
	
				CHSC_REPRESENTATIVES dist = CHSC_REPRESENTATIVES_Factory.getInstance().getRepresentative(UserLogin.getContext(cmp, ISecurityConstants.nAppCustomers, ISecurityConstants.nModeRead), strDBID);
		
				if (dist == null)
				{
					Message.msg(cmp, "Representative not found.");
				}
				else
				{
					RepresentativeEditor.getInstance().editRepresentative(cmp, dist.getRepresentativeID ());
					bLaunched = true;
				}
			}
			else if (strType.equals (TYPE_WAREHOUSE))
			{
				String strDBID = getString(st);
			
				WarehouseEditor.edit(cmp, strDBID);
			}
			else if (strType.equals (TYPE_WHSE_AUDIT))
			{
				String strDBID = getString(st);
				int nID = getInt(st);
			
				AuditEditor.edit(cmp, strDBID, nID);
				bLaunched = true;
			}
			else if (strType.equals (TYPE_WHSE_PICK))
			{
				String strDBID = getString(st);
				int nID = getInt(st);
				
				PickEditor.edit(cmp, strDBID, nID);
				bLaunched = true;
			}
			else if (strType.equals (TYPE_WHSE_RECEIVED))
			{
				String strDBID = getString(st);
				int nID = getInt(st);
	
				DeliveryEditor.edit(cmp, strDBID, nID);
				bLaunched = true;
			}
			else if (strType.equals (TYPE_WHSE_TRANSFER))
			{
				String strDBID = getString(st);
				int nID = getInt(st);
	
				TransferEditor.edit(cmp, strDBID, nID);
				bLaunched = true;
			}
			else if (strType.equals(TYPE_SMPL_ITEM))
			{
				String strDBID = getString(st);
				int nID = getInt(st);
	
				Editor.edit(cmp, strDBID, nID);
				bLaunched = true;
			}
			else if (strType.equals(TYPE_SCH_ITEM))
			{
				String strDBID = getString(st);
				int nID = getInt(st);
	
				EventEditor.getInstance().edit(cmp, UserLogin.getContext(cmp, ISecurityConstants.nAppCalendar, ISecurityConstants.nModeRead), strDBID, nID);
				bLaunched = true;
			}
			else if (strType.equals(TYPE_MESSAGE))
			{
				String strDBID = getString(st);
				int nID = getInt(st);
	
				// Opening a message uses the in-box context with nModeAny rather than a read mode.
				UserContext context = UserLogin.getContext(cmp, ISecurityConstants.nAppInBox, ISecurityConstants.nModeAny);
				MSG_MESSAGE msg = MSG_MESSAGE.getMessage(context, strDBID, nID);
				// The message is shown only when it and its raw body exist; otherwise nothing is
				// displayed and false is returned. The raw bytes are decoded with the platform
				// default charset.
				if ((msg != null) && (msg.getMessageRaw() != null))
				{
					SendMessage.getInstance().showMessage(cmp, true, context, null, msg, new String(msg.getMessageRaw()));
					bLaunched = true;
				}
			}
			else if (strType.equals("sm"))
			{
				IAttachmentFactory attFactory = null;
				CHSC_CONTACTS cnt;
	
				// The token after "sm" is the type of the record the new message concerns,
				// followed by that record's DBID and ID as written by createURL.
				String strSubType = getString(st);
	
				// This create-mode context is shared by the composed message and the send call,
				// while the contact itself is looked up with a separate read-mode context.
				UserContext context = UserLogin.getContext(cmp, ISecurityConstants.nAppReminders, ISecurityConstants.nModeCreate);
	
				String strEmail = null;
				String strSubject = null;
	
				ingen.oasis.interapp.messaging.Message xml = null;
	
				// Only contacts are supported: the contact acts as the attachment factory and is
				// added as the first recipient. For any other subtype, the factory and message
				// stay null and the send dialog still opens.
				if (strSubType.equals(TYPE_CONTACT))
				{
					String strDBID = getString(st);
					int nContactID = getInt(st);
	
					cnt = CHSC_CONTACTS_Factory.getInstance().getContact(UserLogin.getContext(cmp, ISecurityConstants.nAppReminders, ISecurityConstants.nModeRead), strDBID, nContactID);
	
					attFactory = cnt;
	
					xml = new ingen.oasis.interapp.messaging.Message(context, attFactory);
					xml.addTo(cnt);
				}
	
				SendMessage.getInstance().sendMessage(cmp, true, context, null, attFactory, xml);
				bLaunched = true;
			}
		}
		catch (Exception t)
		{
			Debug.log(t);
		}

		// Cursors are reset after the catch, so they are restored both after a successful launch
		// and after a logged exception.
		GUI.setDefaultCursors(cmp);
		return bLaunched;
	}

	/**
	 * Opens an editor from a numeric type code of DBObjectNavigator instead of a link string,
	 * using the same editors and access contexts as the matching link branches. It returns true
	 * when an editor was reached; a shipment code or any unlisted code returns false, and
	 * exceptions are logged rather than thrown.
	 */
	public static boolean launch(Component cmp, int nParentType, String strDBID, int nID)
	{
		boolean bLaunched = false;
		GUI.setWaitCursors(cmp);

		try
		{
			// Each code selects one editor. The quote, submittal, PO and event codes match the
			// branches of the link-based launch.
			if (nParentType == DBObjectNavigator.TYPE_QUOTE)
			{
				UserContext context = UserLogin.getContext(cmp, ISecurityConstants.nAppQuotes, ISecurityConstants.nModeRead);
				QuoteEditor.getInstance().editQuote(cmp, context, strDBID, nID);

				bLaunched = true;
			}
			else if (nParentType == DBObjectNavigator.TYPE_SUBMITTAL)
			{
				SubmittalEditor.getInstance().editSubmittal(cmp, UserLogin.getContext(cmp, ISecurityConstants.nAppSubmittals, ISecurityConstants.nModeRead), strDBID, nID);
				bLaunched = true;
			}
			else if (nParentType == DBObjectNavigator.TYPE_PO)
			{
				OrderEditor.getInstance().editPO(cmp, UserLogin.getContext(cmp, ISecurityConstants.nAppOrders, ISecurityConstants.nModeRead), strDBID, nID);
				bLaunched = true;
			}
			else if (nParentType == DBObjectNavigator.TYPE_SHIPMENT)
			{
			}
			else if (nParentType == DBObjectNavigator.TYPE_INVOICE)
			{
				// As in the link version, an invoice error is reported to the user and still
				// counts as launched.
				try
				{
					InvoiceEditor.getInstance().editInvoice(cmp, UserLogin.getContext(), strDBID, nID);
				}
				catch (Exception ex)
				{
					Message.msg(cmp, "Error opening invoice", ex);
				}
				bLaunched = true;
			}
			else if (nParentType == DBObjectNavigator.TYPE_PAYMENT)
			{
				PaymentEditor.edit(cmp, strDBID, nID);
				bLaunched = true;
			}
			else if (nParentType == DBObjectNavigator.TYPE_BATCH)
			{
				BatchEditor.edit(cmp, strDBID, nID);
				bLaunched = true;
			}
			else if (nParentType == DBObjectNavigator.TYPE_REPORT)
			{
				ReportPicker.edit(cmp, strDBID, nID);
				bLaunched = true;
			}
			else if (nParentType == DBObjectNavigator.TYPE_CONTACT)
			{
				CHSC_CONTACTS cnts = CHSC_CONTACTS_Factory.getInstance().getContact(UserLogin.getContext(cmp, ISecurityConstants.nAppReminders, ISecurityConstants.nModeRead), strDBID, nID);

				if (cnts == null)
				{
					Message.msg(cmp, "Contact not found.");
				}
				else
				{
					ContactEditor.edit(cmp, cnts);
					bLaunched = true;
				}
			}
			else if (nParentType == DBObjectNavigator.TYPE_MANUFACTURER)
			{
				CHSC_MANUFACTURERS mfg = CHSC_MANUFACTURERS_Factory.getInstance().getManufacturer(UserLogin.getContext(
					cmp, ISecurityConstants.nAppManufacturers, ISecurityConstants.nModeRead), strDBID);

				if (mfg == null)
				{
					Message.msg(cmp, "Manufacturer not found.");
				}
				else
				{
					ManufacturerEditor.getInstance().editManufacturer(cmp, mfg.getManufacturerID());
					bLaunched = true;
				}
			}
			else if (nParentType == DBObjectNavigator.TYPE_DISTRIBUTOR)
			{
				CHSC_DISTRIBUTORS dist = CHSC_DISTRIBUTORS_Factory.getInstance().getDistributor(UserLogin.getContext(cmp, ISecurityConstants.nAppCustomers, ISecurityConstants.nModeRead), strDBID);
				
				if (dist == null)
				{
					// The not-found text here differs from the link-based branch, which reports
					// "Customer not found." for the same lookup.
					Message.msg(cmp, "Distributor not found.");
				}
				else
				{
					CustomerEditor.getInstance().editCustomer(cmp, dist.getDistributorID());
					bLaunched = true;
				}
			}
			else if (nParentType == DBObjectNavigator.TYPE_REPRESENTATIVE)
			{
				CHSC_REPRESENTATIVES dist = CHSC_REPRESENTATIVES_Factory.getInstance().getRepresentative(UserLogin.getContext(cmp, ISecurityConstants.nAppCustomers, ISecurityConstants.nModeRead), strDBID);
		
				if (dist == null)
				{
					Message.msg(cmp, "Representative not found.");
				}
				else
				{
					RepresentativeEditor.getInstance().editRepresentative(cmp, dist.getRepresentativeID ());
					bLaunched = true;
				}
			}
			else if (nParentType == DBObjectNavigator.TYPE_SMPL_ITEM)
			{
				ixraren.chs.samples.gui.Editor.edit(cmp, strDBID, nID);
				bLaunched = true;
			}
			else if (nParentType == DBObjectNavigator.TYPE_SCH_ITEM)
			{
				EventEditor.getInstance().edit(cmp, UserLogin.getContext(cmp, ISecurityConstants.nAppCalendar, ISecurityConstants.nModeRead), strDBID, nID);
				bLaunched = true;
			}
		}

		catch (Exception t)
		{
			// Any exception from a lookup or an editor ends up here and is only logged, so the
			// method returns whatever bLaunched held when the exception was thrown.
			Debug.log(t);
		}

		GUI.setDefaultCursors(cmp);
		return bLaunched;
	}
}
