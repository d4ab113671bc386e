/*
 * Collects submittal-form choices for a quote or purchase order held in a Transaction, then prints
 * the chosen forms or mails them as one attached file. setup looks at the transaction's object to
 * preset the customer selector and two specifier selectors. It also fills the Bill of Material tab
 * with option groups and items built from the non-blank rows. When Print is pressed, print builds
 * one Document per checked form and fills it through setData, plus setTransmittal and the getData
 * table where the form needs them. It then sends the documents to a local printer, or renders them
 * to a temporary PDF or Excel file and attaches that file to a message. The tx and context fields
 * and the Swing widgets are read again at print time, so edits made in the dialog after setup are
 * what get printed.
 */
package ingen.oasis.core.feature.forms;

import ingen.oasis.interapp.messaging.SendMessage;
import ingen.oasis.swing.attachments.IAttachmentFactory;

import ixraren.chs.UserContext;
import ixraren.chs.contacts.CHSC_CONTACTS;
import ixraren.chs.contacts.CHSC_CONTACTS_Factory;
import ixraren.chs.orders.CHSC_PO;
import ixraren.chs.orders.CHSC_POCONTACT;
import ixraren.chs.quotes.CHSC_QUOTE;
import ixraren.chs.quotes.CHSC_QUOTECONTACT;
import ixraren.chs.quotes.CHSC_QUOTEDISTRIBUTOR;
import ixraren.chs.quotes.CHSC_QUOTE_Factory;
import ixraren.chs.supervisor.CHSC_DISTRIBUTORS;
import ixraren.chs.supervisor.CHSC_DISTRIBUTORS_Factory;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS_Factory;
import ixraren.chs.supervisor.CHSC_TERRITORY;
import ixraren.chs.swing.LabeledBusinessSelector;
import ixraren.chs.swing.PrinterJob;
import ixraren.chs.swing.PrinterSelector;
import ixraren.math.Intenger;
import ixraren.print.Styles;
import ixraren.print.templates.Document;
import ixraren.print.templates.DynamicTable;
import ixraren.swing.GUI;
import ixraren.swing.LabeledDateField;
import ixraren.swing.Message;
import ixraren.util.Debug;
import ixraren.util.Preferences;
import ixraren.util.StringExtras;

import java.awt.Component;
import java.io.File;
import java.util.Date;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import norian.email.IAddress;
import norian.io.TempFile;

/**
 * Modal dialog whose widgets are all built by initComponents; activate is the usual way to create,
 * fill and show it.
 */
public class PrintSubmittalForms_dialog extends JDialog {

	/**
	 * The transaction whose object (a CHSC_QUOTE or CHSC_PO) and rows drive setup, setData,
	 * getData and the mail path; any other object type leaves the selectors empty and keeps the
	 * default file name "SubmittalForms".
	 */
	private Transaction tx;
	/**
	 * Passed to every factory lookup, to template loading, to PrinterJob and to the outgoing
	 * message.
	 */
	private UserContext context;

	/**
	 * Creates new form PrintSubmittalForms_dialog
	 */
	public PrintSubmittalForms_dialog(JFrame cmpParent, UserContext context, Transaction tx) {
		super(cmpParent);

		// Must run before anything else here, because every widget field is null until
		// initComponents creates it.
		initComponents();

		// Sets the Bill of Material list to scroll 16 pixels per wheel or arrow step.
		jScrollPane1.getVerticalScrollBar().setUnitIncrement(16);

		// The three selectors are, in order, the customer, specifier 1 and specifier 2; each may
		// hold a contact, and each distributor is cleared here so that setup alone decides what is
		// preset.
		labeledBusinessSelector1.setAllowContact(true);
		labeledBusinessSelector1.setColumns(15);
		labeledBusinessSelector1.setRole("Customer");
		labeledBusinessSelector1.setDistributorID(null);
		labeledBusinessSelector2.setAllowContact(true);
		labeledBusinessSelector2.setColumns(15);
		labeledBusinessSelector2.setRole("Specifier 1");
		labeledBusinessSelector2.setDistributorID(null);
		labeledBusinessSelector3.setAllowContact(true);
		labeledBusinessSelector3.setColumns(15);
		labeledBusinessSelector3.setRole("Specifier 2");
		labeledBusinessSelector3.setDistributorID(null);

		// Stored after the widgets are built; nothing in the constructor reads them, but setup and
		// print both do.
		this.tx = tx;
		this.context = context;

	} // public PrintSubmittalForms_dialog(JFrame cmpParent, UserContext context, Transaction tx)

	// ==================================================================================================
	public void setup() {

		// Each distributor/contact pair feeds one selector; a pair stays null when the data is
		// missing or a lookup throws, which leaves that selector blank.
		CHSC_DISTRIBUTORS dist = null;
		CHSC_CONTACTS contact = null;
		CHSC_DISTRIBUTORS dist1 = null;
		CHSC_CONTACTS contact1 = null;
		CHSC_DISTRIBUTORS dist2 = null;
		CHSC_CONTACTS contact2 = null;
		// For a quote, the customer is the first quote distributor flagged as winner, and its
		// contact is taken at index 0; if no distributor wins, the customer selector stays empty.
		if (tx.getObject() instanceof CHSC_QUOTE) {
			CHSC_QUOTE quote = (CHSC_QUOTE) tx.getObject();
			try {
				CHSC_QUOTEDISTRIBUTOR[] dists = CHSC_QUOTEDISTRIBUTOR.getQuoteDistributors(context, quote);
				if (dists != null) {
					for (CHSC_QUOTEDISTRIBUTOR qd : dists) {
						if (qd.isWinner()) {
							dist = CHSC_DISTRIBUTORS_Factory.getInstance().getDistributor(context, qd.getDistributorID());
							contact = qd.getContact(context, 0);
							break;
						}
					}
				}

				// Only the first two quote contacts are used, as specifier 1 and 2; with three
				// contacts, conts[2] is ignored, and with one contact specifier 2 stays blank.
				CHSC_QUOTECONTACT[] conts = CHSC_QUOTECONTACT.getQuoteContacts(context.getAnyConnection(), quote.getDBID(), quote.getQuoteID());
				if (conts != null && conts.length > 0) {
					dist1 = CHSC_DISTRIBUTORS_Factory.getInstance().getDistributor(context, conts[0].getDistributorID());
					contact1 = CHSC_CONTACTS_Factory.getInstance().getContact(context, conts[0].getContactDBID(), conts[0].getContactID());
				}

				if (conts != null && conts.length > 1) {
					dist2 = CHSC_DISTRIBUTORS_Factory.getInstance().getDistributor(context, conts[1].getDistributorID());
					contact2 = CHSC_CONTACTS_Factory.getInstance().getContact(context, conts[1].getContactDBID(), conts[1].getContactID());
				}

			} catch (Exception ex) {
				// One catch covers every lookup, so values found before an exception are kept and
				// later ones stay null; for example, a failure on the second contact still keeps
				// the customer and specifier 1.
				Debug.log(ex);
			}

		} else if (tx.getObject() instanceof CHSC_PO) {
			// For an order, the customer comes straight from the PO's distributor and its DST
			// contact IDs, with no winner check.
			CHSC_PO po = (CHSC_PO) tx.getObject();

			try {

				dist = CHSC_DISTRIBUTORS_Factory.getInstance().getDistributor(context, po.getDistributorID());
				contact = CHSC_CONTACTS_Factory.getInstance().getContact(context, po.getDSTContactDBID(), po.getDSTContactID());

				// Specifiers follow the same first-two-contacts rule as for a quote.
				CHSC_POCONTACT[] conts = CHSC_POCONTACT.getPOContacts(context.getAnyConnection(), po.getDBID(), po.getPOID());
				if (conts != null && conts.length > 0) {
					dist1 = CHSC_DISTRIBUTORS_Factory.getInstance().getDistributor(context, conts[0].getDistributorID());
					contact1 = CHSC_CONTACTS_Factory.getInstance().getContact(context, conts[0].getContactDBID(), conts[0].getContactID());
				}

				if (conts != null && conts.length > 1) {
					dist2 = CHSC_DISTRIBUTORS_Factory.getInstance().getDistributor(context, conts[1].getDistributorID());
					contact2 = CHSC_CONTACTS_Factory.getInstance().getContact(context, conts[1].getContactDBID(), conts[1].getContactID());
				}

			} catch (Exception ex) {
				Debug.log(ex);
			}
		}

		Date dtToday = new Date();
		// The submittal date defaults to today each time setup runs.
		labeledDateField1.setValue(dtToday);

		// A selector value is set only when its lookup produced a record, and the distributor is
		// set before the contact.
		if (dist != null) {
			labeledBusinessSelector1.setDistributorID(dist.getDistributorID());
		}

		if (contact != null) {
			labeledBusinessSelector1.setContact(contact.getDBID(), contact.getContactID());
		}

		if (dist1 != null) {
			labeledBusinessSelector2.setDistributorID(dist1.getDistributorID());
		}

		if (contact1 != null) {
			labeledBusinessSelector2.setContact(contact1.getDBID(), contact1.getContactID());
		}

		if (dist2 != null) {
			labeledBusinessSelector3.setDistributorID(dist2.getDistributorID());
		}

		if (contact2 != null) {
			labeledBusinessSelector3.setContact(contact2.getDBID(), contact2.getContactID());
		}

		TransactionRow line;
		PrintSubmittalForms_dialog_option option = null;
		// Builds the BOM list in row order: an option row starts a new group, and every other
		// non-blank row joins the current group. Example: rows [item A, option X, item B, blank]
		// give a "bom" group holding A, then a spacer, then group X holding B; the blank row adds
		// nothing.
		for (int nIndex = 0; nIndex < tx.getRowCount(); nIndex++) {
			line = tx.getRow(nIndex);

			if (!line.isBlank()) {

				if (line.isOption()) {
					if (option != null) {
						// The spacer goes only between groups, never before the first one.
						pnlContent.add(new JLabel("  "));
					}
					option = new PrintSubmittalForms_dialog_option(line);
					pnlContent.add(option);
				} else {
					// Creates the default "bom" group when items appear before any option row.
					option = getOption(option);
					option.addItem(new PrintSubmittalForms_dialog_item(line, true));
				} // if else (line.isOption())

			} // if (!line.isBlank())

		} // for (int nIndex = 0; nIndex < tx.getRowCount(); nIndex++)

		// Components are added after pack, so the panel is revalidated to lay out the new rows
		// inside the scroll pane.
		pnlOuter.invalidate();
		pnlOuter.validate();

	} // public void setup()

	// ==================================================================================================
	public boolean print() {

		// Returns true only after a local print that is not preview-only; cmdPrintActionPerformed
		// closes the dialog only in that case. Documents are appended in a fixed order: cover
		// letter, transmittal, submittal letter.
		Vector<Document> vDocs = new Vector<Document>();

		Document doc;
		if (chkCover.isSelected()) {
			// Each form is loaded from its named template, and then setData fills in the shared
			// header fields.
			doc = getDocument("QuickCoverLetter.xml");
			doc = setData(doc);

			vDocs.add(doc);
		}

		if (chkTransmittal.isSelected()) {
			doc = getDocument("QuickTransmittal.xml");
			doc = setData(doc);
			// The transmittal also gets the checkbox marks; getData is called once per document,
			// so each document gets its own table under "TABLES".
			doc = setTransmittal(doc);
			doc.setData("TABLES", getData());

			vDocs.add(doc);
		}

		if (chkLetter.isSelected()) {
			doc = getDocument("QuickSubmittalLetter.xml");
			doc = setData(doc);
			doc.setData("TABLES", getData());

			vDocs.add(doc);
		}

		// With no form checked, the user is told and print returns false, so the dialog stays
		// open.
		if (vDocs.size() <= 0) {
			Message.msg(this, "Nothing to print!", "Your request resulted in no data being sent to the printer. Please select a print option and try again.");

		} else {

			String strPrinter = printerSelector1.getPrinter(this);

			// A null printer name ends print with no output and leaves the dialog open.
			if (strPrinter == null) {
				return false;
			}

			// PrinterJob.isSendMessage picks between local printing and the attach-and-send path.
			if (!PrinterJob.isSendMessage(strPrinter)) {
				// Just print locally
				try {
					PrinterJob.print(this, context, strPrinter, vDocs, false);
					// Preview-only returns false so the dialog stays open for a real print.
					if (printerSelector1.isPreviewOnly()) {
						return false;
					}

					return true;

				} catch (Exception ex) {
					// Print errors are shown to the user, and execution falls through to return
					// false.
					Message.msg(this, "Error printing submittals", ex);
				}

			} else {
				try {
					// The subject and file name come from the object. Example: PO number 1234
					// gives the subject "RE: PO#1234" and the file "1234.pdf"; a quote uses its
					// project name for both.
					IAttachmentFactory dbo = null;
					String strSubject = "";
					String strFileName = "SubmittalForms";
					if (tx.getObject() instanceof CHSC_PO) {
						CHSC_PO po = (CHSC_PO) tx.getObject();
						dbo = po;
						strSubject = "RE: PO#" + po.getPONumber();
						strFileName = po.getPONumber();

					} else if (tx.getObject() instanceof CHSC_QUOTE) {
						CHSC_QUOTE quote = (CHSC_QUOTE) tx.getObject();
						dbo = quote;
						strSubject = "RE: Job: " + quote.getProject();
						strFileName = quote.getProject();
					}

					ingen.oasis.interapp.messaging.Message msg = new ingen.oasis.interapp.messaging.Message(context, dbo);

					IAddress addr = null;
					// The recipient is the customer contact if one is chosen, otherwise the
					// customer distributor; with neither, no To address is added.
					if (labeledBusinessSelector1.getContact() != null) {
						msg.addTo(labeledBusinessSelector1.getContact());

					} else if (labeledBusinessSelector1.getDistributor() != null) {
						msg.addTo(labeledBusinessSelector1.getDistributor());
					}

					msg.setFrom(context.getUser());

					// The body is empty unless the stored signature preference is non-blank, in
					// which case it is two newlines followed by the signature.
					String strSignature = Preferences.get("ixraren_swing_Message_Signature");

					String strMessage = "";

					if (!StringExtras.isBlankNULL(strSignature)) {
						strMessage += "\n\n" + strSignature;
					}

					msg.setContent("text/plain", strMessage);

					msg.setSubject(strSubject);

					String strTPrinter;

					File fileTemp;
					// An Excel printer renders to a temporary .xls through a "file:excel:"
					// destination; any other printer renders to a temporary PDF through
					// "file:pdf:".
					if (PrinterJob.isExcel(strPrinter)) {
						fileTemp = TempFile.createTempFile(strFileName + ".xls");
						strTPrinter = "file:excel:" + fileTemp.getAbsolutePath();

					} else {
						fileTemp = TempFile.createTempFile(strFileName + ".pdf");
						strTPrinter = "file:pdf:" + fileTemp.getAbsolutePath();

					}
					File file = fileTemp;

					// Launching and front-and-back printing are turned off for the file render,
					// and the file is attached only after closePrinter has run.
					PrinterJob job = new PrinterJob(context, this, strTPrinter);
					job.setLaunch(false);
					job.setFrontAndBack(false);
					job.print(vDocs);
					job.closePrinter();

					msg.addItem().setContent(null, file);

					// After the message is handed to SendMessage, execution reaches the final
					// return false, so the dialog stays open.
					SendMessage.getInstance().sendMessage(this, true, context, null, dbo, msg);

				} catch (Exception ex) {
					// Failures on this path are only logged; the user sees no message from here.
					Debug.log(ex);
				}
			}
		}

		return false;

	} // public boolean print()

	// ==================================================================================================
	public Document getDocument(String strXML) {

		// Returns null if loading the named template throws; the exception is logged.
		Document doc = null;

		try {
			doc = ingen.oasis.documents.Document.getDocument(context, this, strXML);
		} catch (Exception ex) {
			Debug.log(ex);
		}

		return doc;

	} // public Document getDocument(String strXML)

	// ==================================================================================================
	public Document setData(Document doc) {

		// Fills the header fields every form shares. Territory, project, location, state and bid
		// date come from the transaction object, and the people come from the selectors.
		ixraren.chs.supervisor.CHSC_TERRITORY trty = null;
		String strProject = null;
		String strLocation = null;
		String strLocationState = null;
		String strBidDate = null;

		if (tx.getObject() instanceof CHSC_QUOTE) {
			CHSC_QUOTE quote = (CHSC_QUOTE) tx.getObject();

			if (quote != null) {
				try {
					// For a quote, all values come from the quote itself; a lookup exception
					// leaves the values not yet read as null.
					trty = ixraren.chs.supervisor.CHSC_TERRITORY.getTerritory(context, quote.getCreateTerritoryID());

					strProject = quote.getProject();
					strLocation = quote.getLocation();
					strLocationState = quote.getLocationState();
					// The bid date is formatted with Styles DFormat only when present and stays
					// null otherwise.
					if (quote.getBidDate() != null) {
						strBidDate = Styles.getInstance().DFormat(quote.getBidDate());
					}

				} catch (Exception ex) {
					Debug.log(ex);
				}
			}

		} else if (tx.getObject() instanceof CHSC_PO) {
			CHSC_PO po = (CHSC_PO) tx.getObject();

			if (po != null) {
				try {
					trty = CHSC_TERRITORY.getTerritory(context, po.getCreateTerritoryID());

					// For an order, location, state and bid date are filled only when the PO's
					// parent is a quote; otherwise they stay null.
					strProject = po.getProject();

					// the order was created from a quote
					if (po.getParentType() == CHSC_QUOTE.PARENT_TYPE) {
						CHSC_QUOTE quote = ixraren.chs.quotes.CHSC_QUOTE_Factory.getInstance().getQuote(context, po.getParentDBID(), po.getParentID());

						if (quote != null) {
							strLocation = quote.getLocation();
							strLocationState = quote.getLocationState();
							if (quote.getBidDate() != null) {
								strBidDate = Styles.getInstance().DFormat(quote.getBidDate());
							}
						}
					}

				} catch (Exception ex) {
					Debug.log(ex);
				}
			}
		}

		// The selectors are read here at print time, so picks made after setup are used; the
		// specifier keys receive only the distributor, not the contact.
		doc.setData("Territory", trty);
		doc.setData("ProjectName", strProject);
		doc.setData("Customer", labeledBusinessSelector1.getDistributor());
		// OutputFooter is null when no territory was found.
		doc.setData("OutputFooter", trty != null ? trty.getOutputFooter() : null);
		doc.setData("Location", strLocation);
		doc.setData("LocationState", strLocationState);
		doc.setData("Contact", labeledBusinessSelector1.getContact());
		doc.setData("Specifier1", labeledBusinessSelector2.getDistributor());
		doc.setData("Specifier2", labeledBusinessSelector3.getDistributor());
		doc.setData("BidDate", strBidDate);
		// The submittal date is formatted the same way as the bid date.
		doc.setData("SubmitedOn", Styles.getInstance().DFormat(labeledDateField1.getDateValue()));
		doc.setData("Remarks", txtRemarks.getText());
		doc.setData("Notes", txtNotes.getText());

		return doc;
	}

	/**
	 * Each checkbox becomes "X" when checked and an empty string otherwise; the two "Other" fields
	 * and Copies pass their raw text.
	 */
	public Document setTransmittal(Document doc) {

		// Attached
		doc.setData("AttachedDrawings", chkDrawings.isSelected() ? "X" : "");
		doc.setData("AttachedSpecifications", chkSpecifications.isSelected() ? "X" : "");
		doc.setData("AttachedPrints", chkPrints.isSelected() ? "X" : "");
		doc.setData("AttachedInformation", chkInformation.isSelected() ? "X" : "");
		doc.setData("AttachedPlans", chkPlans.isSelected() ? "X" : "");
		doc.setData("AttachedSubmittals", chkSubmittals.isSelected() ? "X" : "");
		doc.setData("AttachedOther", txtOtherAttached.getText());

		// For
		doc.setData("ForPriorApproval", chkPriorApproval.isSelected() ? "X" : "");
		doc.setData("ForResubmittalForApproval", chkResubmittal.isSelected() ? "X" : "");
		doc.setData("ForRecord", chkRecord.isSelected() ? "X" : "");
		doc.setData("ForApproval", chkApproval.isSelected() ? "X" : "");
		doc.setData("ForCorrections", chkCorrections.isSelected() ? "X" : "");
		doc.setData("ForBidsDueOn", chkBidsDueOn.isSelected() ? "X" : "");
		doc.setData("ForApprovalAsSubmitted", chkApprovalSubmitted.isSelected() ? "X" : "");
		doc.setData("ForYourUse", chkYourUse.isSelected() ? "X" : "");
		doc.setData("ForOther", txtOtherFor.getText());
		doc.setData("ForApprovalAsNoted", chkApprovalNoted.isSelected() ? "X" : "");
		doc.setData("ForReviewAndComment", chkReview.isSelected() ? "X" : "");

		// Copies
		doc.setData("Copies", txtCopies.getText());

		return doc;

	}

	// ==================================================================================================
	public DynamicTable getData() {

		boolean bShowQTY, bHideDesc;

		bShowQTY = chkShowQTY.isSelected();
		bHideDesc = chkHideDesc.isSelected();

		// The eight columns must stay in the same order as the array indexes in getRow; change
		// both together.
		DynamicTable dtData = new DynamicTable(8);

		dtData.setHeader(0, "QTY");
		dtData.setHeader(1, "TYPE");
		dtData.setHeader(2, "MFG");
		dtData.setHeader(3, "PART");
		dtData.setHeader(4, "DESCRIPTION");
		dtData.setHeader(5, "LINENOTE");
		dtData.setHeader(6, "__LINETYPE__");
		dtData.setHeader(7, "Manufacturer");

		// Walks the BOM list in display order. A top-level item adds its row when selected. A
		// selected option group adds its own row (if it has one), then each of its selected items.
		// An unselected group adds nothing, even when its items are checked.
		for (Component cmp : pnlContent.getComponents()) {
			if (cmp instanceof PrintSubmittalForms_dialog_item) {
				PrintSubmittalForms_dialog_item item = (PrintSubmittalForms_dialog_item) cmp;

				if (item.isSelected()) {
					TransactionRow row = item.getTransactionRow();

					dtData.addRow(getRow(row));
				} // if (item.isSelected

			} else if (cmp instanceof PrintSubmittalForms_dialog_option) {
				PrintSubmittalForms_dialog_option option = (PrintSubmittalForms_dialog_option) cmp;

				if (option.isSelected()) {
					if (option.getTransactionRow() != null) {
						dtData.addRow(getRow(option.getTransactionRow()));
					}

					for (PrintSubmittalForms_dialog_item item : option.getSelectedRows()) {
						TransactionRow row = item.getTransactionRow();

						dtData.addRow(getRow(row));

					} // for (PrintSubmittalForms_dialog_item item : option.getSelectedRows())

				} // if (option.isSelected())

			} // if (cmp instanceof PrintSubmittalForms_dialog_item)

		} // for (Component cmp : pnlContent.getComponents())

		// QTYHeader is blank unless Show Quantities is checked, which lets the template drop the
		// heading.
		String strQTYHeader = "";
		if (bShowQTY) {
			strQTYHeader = "QTY";
		}

		dtData.setData("QTYHeader", strQTYHeader);

		return dtData;

	} // public DynamicTable getData()

	// ==================================================================================================
	public Object[] getRow(TransactionRow row) {
		// Builds one table row. QTY (index 0) and description (index 4) become empty strings when
		// the matching option hides them.
		Object[] obj = new Object[8];

		if (chkShowQTY.isSelected()) {
			obj[0] = row.getQTY();

		} else {
			obj[0] = "";

		}

		obj[1] = row.getType();
		obj[2] = row.getMFG();
		obj[3] = row.getPart();

		if (chkHideDesc.isSelected()) {
			obj[4] = "";

		} else {
			obj[4] = row.getDescription();

		}

		obj[5] = row.getNote();

		// Line type is "O" for the three option codes, "N" for "Note", and "P" otherwise,
		// including a blank or null code; for example, "Option Win" gives "O".
		String strLineType = "P";

		if (!StringExtras.isBlankNULL(row.getCode())) {
			if (row.getCode().equals("Option")
					|| row.getCode().equals("Option Win")
					|| row.getCode().equals("Option Pending")) {
				strLineType = "O";
			} else if (row.getCode().equals("Note")) {
				strLineType = "N";
			}
		}

		obj[6] = strLineType;
		// Column 7 starts as the raw MFG value and is replaced by the manufacturer record when the
		// lookup finds one; a failed lookup is logged and the raw value is kept, and a null MFG
		// leaves column 7 null.
		if (row.getMFG() != null) {
			obj[7] = row.getMFG();
			try {
				CHSC_MANUFACTURERS mfg = ixraren.chs.supervisor.CHSC_MANUFACTURERS_Factory.getInstance().getManufacturer(context, row.getMFG());
				if (mfg != null) {
					obj[7] = mfg;
				}
			} catch (Exception ex) {
				Debug.log(ex);
			}
		}

		return obj;

	} // public Object[] getRow(TransactionRow row)

	// ==================================================================================================
	public PrintSubmittalForms_dialog_option getOption(PrintSubmittalForms_dialog_option option) {

		// Returns the given group, or creates a "bom" group and appends it to the list when none
		// exists yet; setup keeps the returned group, so only one default group is made before the
		// first option row.
		if (option == null) {
			option = new PrintSubmittalForms_dialog_option("bom");
			pnlContent.add(option);
		}

		return option;

	} // public PrintSubmittalForms_dialog_option getOption(PrintSubmittalForms_dialog_option option)

	// ==================================================================================================
	// Component Initialization Code
	private JCheckBox chkApproval;

	private JCheckBox chkApprovalNoted;

	private JCheckBox chkApprovalSubmitted;

	private JCheckBox chkBidsDueOn;

	private JCheckBox chkCorrections;

	/**
	 * This box and chkTransmittal and chkLetter decide which documents print includes.
	 */
	private JCheckBox chkCover;

	private JCheckBox chkDrawings;

	/**
	 * Read by getRow for every row to blank the description column.
	 */
	private JCheckBox chkHideDesc;

	private JCheckBox chkInformation;

	private JCheckBox chkLetter;

	private JCheckBox chkPlans;

	private JCheckBox chkPrints;

	private JCheckBox chkPriorApproval;

	private JCheckBox chkRecord;

	private JCheckBox chkResubmittal;

	private JCheckBox chkReview;

	/**
	 * Read by getData for the QTYHeader and by getRow for every row's quantity.
	 */
	private JCheckBox chkShowQTY;

	private JCheckBox chkSpecifications;

	private JCheckBox chkSubmittals;
	private JCheckBox chkTransmittal;
	private JCheckBox chkYourUse;
	private JButton cmdCancel;
	private JButton cmdPrint;

	private JLabel jLabel1;

	private JLabel jLabel2;

	private JLabel jLabel3;

	private JLabel jLabel4;

	private JLabel jLabel5;

	private JPanel jPanel1;
	private JPanel jPanel10;
	private JPanel jPanel11;
	private JPanel jPanel12;
	private JPanel jPanel14;
	private JPanel jPanel15;
	private JPanel jPanel16;
	private JPanel jPanel2;
	private JPanel jPanel3;
	private JPanel jPanel4;
	private JPanel jPanel5;
	private JPanel jPanel6;
	private JPanel jPanel7;
	private JPanel jPanel8;
	private JPanel jPanel9;

	private JScrollPane jScrollPane1;

	private JScrollPane jScrollPane2;
	/**
	 * In order: the customer, specifier 1 and specifier 2 selectors; the roles and column width
	 * are set in the constructor.
	 */
	private LabeledBusinessSelector labeledBusinessSelector1;
	private LabeledBusinessSelector labeledBusinessSelector2;
	private LabeledBusinessSelector labeledBusinessSelector3;
	private LabeledDateField labeledDateField1;

	private JLabel lblCopiesDesc;

	private JLabel lblCopiesLabel;

	private JPanel pnlBOM;

	/**
	 * Vertical list of option groups, items and spacers; getData reads its children in this order.
	 */
	private JPanel pnlContent;
	private JPanel pnlGeneral;
	private JPanel pnlOuter;

	private JTabbedPane pnlTabs;

	private JPanel pnlTransmittal;

	/**
	 * Supplies the printer name and the preview-only flag that print acts on.
	 */
	private PrinterSelector printerSelector1;

	private JTextField txtCopies;

	private JTextArea txtNotes;

	private JTextField txtOtherAttached;

	private JTextField txtOtherFor;

	private JTextField txtRemarks;

	/**
	 * Lays out the printer selector at the top, Print and Cancel at the bottom, and four tabs:
	 * General, Bill of Material, Transmittal and Notes.
	 */
	private void initComponents() {// GEN-BEGIN:initComponents
		jPanel1 = new JPanel();
		printerSelector1 = new PrinterSelector();
		jPanel3 = new JPanel();
		cmdPrint = new JButton();
		cmdCancel = new JButton();
		pnlTabs = new JTabbedPane();
		pnlGeneral = new JPanel();
		jPanel16 = new JPanel();
		jPanel14 = new JPanel();
		jPanel5 = new JPanel();
		chkCover = new JCheckBox();
		chkTransmittal = new JCheckBox();
		chkLetter = new JCheckBox();
		jPanel6 = new JPanel();
		chkShowQTY = new JCheckBox();
		chkHideDesc = new JCheckBox();
		jPanel15 = new JPanel();
		labeledDateField1 = new LabeledDateField();
		labeledBusinessSelector1 = new LabeledBusinessSelector();
		labeledBusinessSelector2 = new LabeledBusinessSelector();
		labeledBusinessSelector3 = new LabeledBusinessSelector();
		pnlBOM = new JPanel();
		jScrollPane1 = new JScrollPane();
		pnlOuter = new JPanel();
		pnlContent = new JPanel();
		pnlTransmittal = new JPanel();
		jPanel7 = new JPanel();
		chkDrawings = new JCheckBox();
		chkSpecifications = new JCheckBox();
		jPanel10 = new JPanel();
		jLabel1 = new JLabel();
		txtOtherAttached = new JTextField();
		chkPrints = new JCheckBox();
		chkInformation = new JCheckBox();
		jLabel2 = new JLabel();
		chkPlans = new JCheckBox();
		chkSubmittals = new JCheckBox();
		jPanel8 = new JPanel();
		chkPriorApproval = new JCheckBox();
		chkResubmittal = new JCheckBox();
		chkRecord = new JCheckBox();
		chkApproval = new JCheckBox();
		chkCorrections = new JCheckBox();
		chkBidsDueOn = new JCheckBox();
		chkApprovalSubmitted = new JCheckBox();
		chkYourUse = new JCheckBox();
		jPanel11 = new JPanel();
		jLabel3 = new JLabel();
		txtOtherFor = new JTextField();
		chkApprovalNoted = new JCheckBox();
		chkReview = new JCheckBox();
		jPanel9 = new JPanel();
		lblCopiesLabel = new JLabel();
		txtCopies = new JTextField();
		lblCopiesDesc = new JLabel();
		jPanel2 = new JPanel();
		jPanel4 = new JPanel();
		jLabel4 = new JLabel();
		jScrollPane2 = new JScrollPane();
		txtNotes = new JTextArea();
		jPanel12 = new JPanel();
		jLabel5 = new JLabel();
		txtRemarks = new JTextField();

		setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
		setTitle("Print Submittal Forms");
		// Modal, so setVisible in activate blocks until the dialog is disposed.
		setModal(true);
		jPanel1.setPreferredSize(new java.awt.Dimension(569, 40));
		jPanel1.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT));

		jPanel1.add(printerSelector1);

		getContentPane().add(jPanel1, java.awt.BorderLayout.NORTH);

		jPanel3.setPreferredSize(new java.awt.Dimension(400, 40));
		jPanel3.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT));

		cmdPrint.setText("Print");
		cmdPrint.addActionListener(new java.awt.event.ActionListener() {
			@Override
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				cmdPrintActionPerformed(evt);
			}
		});

		jPanel3.add(cmdPrint);

		cmdCancel.setText("Cancel");
		cmdCancel.addActionListener(new java.awt.event.ActionListener() {
			@Override
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				cmdCancelActionPerformed(evt);
			}
		});

		jPanel3.add(cmdCancel);

		getContentPane().add(jPanel3, java.awt.BorderLayout.PAGE_END);

		pnlGeneral.setLayout(new javax.swing.BoxLayout(pnlGeneral, javax.swing.BoxLayout.Y_AXIS));

		jPanel16.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT));

		jPanel5.setBorder(javax.swing.BorderFactory.createTitledBorder("Include"));
		jPanel5.setPreferredSize(new java.awt.Dimension(172, 127));
		jPanel5.setLayout(new javax.swing.BoxLayout(jPanel5, javax.swing.BoxLayout.Y_AXIS));

		chkCover.setText("Cover letter (title page)");
		jPanel5.add(chkCover);

		chkTransmittal.setText("Transmittal");
		jPanel5.add(chkTransmittal);

		chkLetter.setText("Submittal Letter");
		jPanel5.add(chkLetter);

		jPanel14.add(jPanel5);

		jPanel6.setBorder(javax.swing.BorderFactory.createTitledBorder("Options"));
		jPanel6.setPreferredSize(new java.awt.Dimension(172, 127));
		jPanel6.setLayout(new javax.swing.BoxLayout(jPanel6, javax.swing.BoxLayout.Y_AXIS));

		chkShowQTY.setText("Show Quantities");
		jPanel6.add(chkShowQTY);

		chkHideDesc.setText("Hide Descriptions");
		jPanel6.add(chkHideDesc);

		jPanel14.add(jPanel6);

		jPanel16.add(jPanel14);

		pnlGeneral.add(jPanel16);

		jPanel15.setLayout(new javax.swing.BoxLayout(jPanel15, javax.swing.BoxLayout.Y_AXIS));

		labeledDateField1.setCaption("Submittal Date: ");
		jPanel15.add(labeledDateField1);

		jPanel15.add(labeledBusinessSelector1);

		jPanel15.add(labeledBusinessSelector2);

		jPanel15.add(labeledBusinessSelector3);

		pnlGeneral.add(jPanel15);

		pnlTabs.addTab("General", pnlGeneral);

		pnlBOM.setLayout(new java.awt.BorderLayout());

		// The list sits inside a left-aligned FlowLayout panel, which keeps it at its preferred
		// width instead of stretching it across the viewport.
		pnlOuter.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT));

		pnlContent.setLayout(new javax.swing.BoxLayout(pnlContent, javax.swing.BoxLayout.Y_AXIS));

		pnlOuter.add(pnlContent);

		jScrollPane1.setViewportView(pnlOuter);

		pnlBOM.add(jScrollPane1, java.awt.BorderLayout.CENTER);

		pnlTabs.addTab("Bill of Material", pnlBOM);

		pnlTransmittal.setLayout(new javax.swing.BoxLayout(pnlTransmittal, javax.swing.BoxLayout.Y_AXIS));

		jPanel7.setBorder(javax.swing.BorderFactory.createTitledBorder("Attached"));
		jPanel7.setPreferredSize(new java.awt.Dimension(575, 107));
		// Eight components fill a 3x3 grid row by row; the empty jLabel2 holds the third cell of
		// row two, so Plans and Submittals start row three.
		jPanel7.setLayout(new java.awt.GridLayout(3, 3));

		chkDrawings.setText("Drawings");
		jPanel7.add(chkDrawings);

		chkSpecifications.setText("Specifications");
		jPanel7.add(chkSpecifications);

		jPanel10.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 5, 0));

		jLabel1.setText("Other:");
		jPanel10.add(jLabel1);

		txtOtherAttached.setColumns(12);
		jPanel10.add(txtOtherAttached);

		jPanel7.add(jPanel10);

		chkPrints.setText("Prints");
		jPanel7.add(chkPrints);

		chkInformation.setText("Information");
		jPanel7.add(chkInformation);

		jPanel7.add(jLabel2);

		chkPlans.setText("Plans");
		jPanel7.add(chkPlans);

		chkSubmittals.setText("Submittals");
		jPanel7.add(chkSubmittals);

		pnlTransmittal.add(jPanel7);

		jPanel8.setBorder(javax.swing.BorderFactory.createTitledBorder("For"));
		jPanel8.setPreferredSize(new java.awt.Dimension(575, 120));
		// Eleven components fill the 4x3 grid row by row, leaving the last cell empty.
		jPanel8.setLayout(new java.awt.GridLayout(4, 3));

		chkPriorApproval.setText("Prior Approval");
		jPanel8.add(chkPriorApproval);

		chkResubmittal.setText("Resubmittal for Approval");
		jPanel8.add(chkResubmittal);

		chkRecord.setText("Record");
		jPanel8.add(chkRecord);

		chkApproval.setText("Approval");
		jPanel8.add(chkApproval);

		chkCorrections.setText("Corrections");
		jPanel8.add(chkCorrections);

		chkBidsDueOn.setText("Bids Due On");
		jPanel8.add(chkBidsDueOn);

		chkApprovalSubmitted.setText("Approval as Submitted");
		jPanel8.add(chkApprovalSubmitted);

		chkYourUse.setText("Your Use");
		jPanel8.add(chkYourUse);

		jPanel11.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 5, 0));

		jLabel3.setText("Other:");
		jPanel11.add(jLabel3);

		txtOtherFor.setColumns(12);
		jPanel11.add(txtOtherFor);

		jPanel8.add(jPanel11);

		chkApprovalNoted.setText("Approval as Noted");
		jPanel8.add(chkApprovalNoted);

		chkReview.setText("Review and Comment");
		jPanel8.add(chkReview);

		pnlTransmittal.add(jPanel8);

		jPanel9.setBorder(javax.swing.BorderFactory.createTitledBorder("Copies"));
		jPanel9.setPreferredSize(new java.awt.Dimension(575, 50));
		jPanel9.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT));

		lblCopiesLabel.setText("Copies:");
		jPanel9.add(lblCopiesLabel);

		txtCopies.setColumns(12);
		// Selects all the text on focus. On focus loss, the parsed value is clamped at zero and
		// written back; for example, "-3" becomes "0".
		txtCopies.addFocusListener(new java.awt.event.FocusAdapter() {
			@Override
			public void focusGained(java.awt.event.FocusEvent evt) {
				txtCopies.selectAll();
			}

			@Override
			public void focusLost(java.awt.event.FocusEvent evt) {
				int n = Intenger.parse(txtCopies.getText());

				if (n < 0) {
					n = 0;
				}

				txtCopies.setText("" + n);
			}
		});

		jPanel9.add(txtCopies);

		lblCopiesDesc.setText("(prints on the transmittal only -- does not affect printing)");
		jPanel9.add(lblCopiesDesc);

		pnlTransmittal.add(jPanel9);

		pnlTabs.addTab("Transmittal", pnlTransmittal);

		jPanel2.setLayout(new java.awt.BorderLayout());

		jPanel4.setLayout(new java.awt.BorderLayout());

		jLabel4.setText("Notes:");
		jPanel4.add(jLabel4, java.awt.BorderLayout.PAGE_START);

		txtNotes.setColumns(20);
		txtNotes.setRows(5);
		jScrollPane2.setViewportView(txtNotes);

		jPanel4.add(jScrollPane2, java.awt.BorderLayout.CENTER);

		jPanel2.add(jPanel4, java.awt.BorderLayout.CENTER);

		jPanel12.setPreferredSize(new java.awt.Dimension(300, 40));
		jPanel12.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT));

		jLabel5.setText("Remarks:");
		jPanel12.add(jLabel5);

		txtRemarks.setColumns(45);
		jPanel12.add(txtRemarks);

		jPanel2.add(jPanel12, java.awt.BorderLayout.NORTH);

		pnlTabs.addTab("Notes", jPanel2);

		getContentPane().add(pnlTabs, java.awt.BorderLayout.CENTER);

		// Sizes the dialog before setup adds the BOM rows; setup revalidates for those rows.
		pack();
	}// GEN-END:initComponents

	/**
	 * Cancel closes the dialog without printing.
	 */
	private void cmdCancelActionPerformed(java.awt.event.ActionEvent evt) {// GEN-FIRST:event_cmdCancelActionPerformed
		dispose();
	}// GEN-LAST:event_cmdCancelActionPerformed

	private void cmdPrintActionPerformed(java.awt.event.ActionEvent evt) {// GEN-FIRST:event_cmdPrintActionPerformed
		// The dialog closes only when print reports a finished local print.
		if (print()) {
			dispose();
		}
	}// GEN-LAST:event_cmdPrintActionPerformed

	/**
	 * Builds the dialog with the frame found around cmp as its owner, runs setup before showing it
	 * so the selectors and BOM are filled, then centers it over cmp. Because the dialog is modal,
	 * this call returns only after it closes.
	 */
	public static void activate(UserContext context, Component cmp, Transaction tx) {
		PrintSubmittalForms_dialog dlg = null;

		if (GUI.locateJFrame(cmp) != null) {
			dlg = new PrintSubmittalForms_dialog(GUI.locateJFrame(cmp), context, tx);

		} else if (GUI.locateJDialog(cmp) != null) {
			dlg = new PrintSubmittalForms_dialog(GUI.locateJFrame(cmp), context, tx);

		}

		// When no frame or dialog is found around cmp, nothing is shown.
		if (dlg != null) {
			dlg.setup();
			GUI.centerWindowOnWindow(dlg, cmp);

			dlg.setVisible(true);

		}

	} // public static void activate(UserContext context, Component cmp, Transaction tx)

}
