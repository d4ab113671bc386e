/*
 * Offers a labeled combo box of output targets for a report and turns the choice into a target
 * string for whoever prints or produces it. The constructor lists installed print services, unless
 * the NOPRINTERDRIVERS preference is Y (its default), followed by fixed entries. setHardcopyOnly,
 * noPreview and noHardcopy narrow that list. The last choice is restored from and saved to
 * preferences under a changeable tag. getPrinter builds a default title from the editor owning the
 * passed component, asks for a file name for file targets, and returns a prefix such as printer:,
 * swing: or file:pdf: followed by details.
 */
package ixraren.chs.swing;

import ingen.oasis.interapp.orders.ITransactionSet;
import ingen.oasis.interapp.quotes.IQuoteTransactionSet;
import ingen.oasis.invoices.TransactionSet;
import ingen.oasis.invoices.editor.InvoiceEditor;
import ingen.oasis.orders.editor.OrderEditor;
import ingen.oasis.projects2.editor.bid.ProjectEditorBid;
import ingen.oasis.quotes2.editor.IAnyEditor;

import ixraren.chs.CHSC_PREFERENCES;
import ixraren.chs.DBLogin;
import ixraren.swing.LabeledComboBox;
import ixraren.util.Preferences;

import java.awt.Component;
import java.io.File;
import java.io.FileOutputStream;

import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.swing.DefaultComboBoxModel;

import norian.util.Debug;
import norian.util.NString;

public class PrinterSelector extends LabeledComboBox {
	
	/**
	 * Static, so the component last passed to getPrinter is shared by every selector.
	 */
	static Component cmp=null;
	static File file=null;
	static FileOutputStream os=null;
	
	static String strWasPrinter=null;
	static boolean bHardcopy=false;
	
	DefaultComboBoxModel model = new DefaultComboBoxModel();
	
	public PrinterSelector() {
		super();
		setCaption("Output to:  ");
		// Print services are looked up only when the preference holds something other than Y; an
		// unset preference defaults to Y and skips them.
		if (!CHSC_PREFERENCES.getPreference("NOPRINTERDRIVERS", "Y").equals("Y")) {
			PrintService[] ps =  PrintServiceLookup.lookupPrintServices(null, null);
			// Each service appears as "Printer " plus its name, a prefix that getPrinter strips
			// again.
			for (int nIndex=0; nIndex<ps.length; nIndex++) model.addElement("Printer "+ps[nIndex].getName());
		}
		model.addElement("Local Printer");
		model.addElement("Print Preview");
		model.addElement("PDF File");
		// HTML and XML appear only when the database ID is GENERAL TEST.
		if (DBLogin.getDBIDStatic().equals("GENERAL TEST")) {
			model.addElement("HTML File");    // hide these options from normal users
			model.addElement("XML File");
		}
		model.addElement("Microsoft Excel");
		model.addElement("Microsoft Excel XLSX");
		model.addElement("Send Message");
		model.addElement("Send Message (Excel)");
		// Restores the saved choice, then repeats it after setModel so the restore is also made
		// against the newly installed model.
		Preferences.get(strTag, getCMB());
		setModel(model);
		Preferences.get(strTag, getCMB());
	}

	public void setHardcopyOnly() {
		// Replaces the list with local printer and file targets only; named printers, preview and
		// messaging are left out.
		model = new DefaultComboBoxModel();
		model.addElement("Local Printer");
		model.addElement("PDF File");
		if (DBLogin.getDBIDStatic().equals("GENERAL TEST")) {
			model.addElement("HTML File");    // hide these options from normal users
			model.addElement("XML File");
		}
		model.addElement("Microsoft Excel");
		model.addElement("Microsoft Excel XLSX");
		Preferences.get(strTag, getCMB());
		setModel(model);
		Preferences.get(strTag, getCMB());
	}
	
	/**
	 * Preference key for the remembered choice; field initializers run before the constructor
	 * body, so the constructor already reads LastPrinter.
	 */
	String strTag="LastPrinter";
	/**
	 * A new tag restores the choice saved under that key at once; getPrinter later saves under
	 * whichever tag is current.
	 */
	public void setTag(String str) {
		strTag=str;
		Preferences.get(strTag, getCMB());
	}

	public String getTag() {
		return strTag;
	}

	public void noPreview() {
		// Removing an entry that is absent has no effect, so both names can be tried whichever
		// list is installed.
		model.removeElement("Print Preview");
		model.removeElement("Swing Preview");
	}
	
	/**
	 * Leaves Print Preview as the only, selected entry.
	 */
	public void noHardcopy() {
		model.removeAllElements();
		model.addElement("Print Preview");
		model.setSelectedItem("Print Preview");
	}
	
	/**
	 * True for either messaging entry; no selection gives false.
	 */
	public boolean isSendMessage() {
		String str = (String)getSelectedItem();
		if (str==null) return false;
		if (str.equals("Send Message") || str.equals("Send Message (Excel)")) return true;
		else return false;
	}
	
	// returns the identifier to be used when printing/producing
	public String getPrinter(Component cmp) {
		String str = (String)getSelectedItem();
		// The choice is saved before the target is worked out, so it is remembered even if a file
		// dialog is cancelled.
		Preferences.set(strTag, getCMB());

		// determine the job title used as the default file name
		PrinterSelector.cmp = cmp;
		String strTitle = "Untitled";
		// Bid and quote editors give the clean job name plus full quote number, order editors the
		// referenced PO number, invoice editors the invoice number; any other parent keeps
		// Untitled.
		if (PrinterSelector.cmp.getParent() instanceof ProjectEditorBid) {
			ProjectEditorBid bid = (ProjectEditorBid)PrinterSelector.cmp.getParent();
			IQuoteTransactionSet tset = bid.getTransactionSet();
			strTitle = tset.getCleanJobName(true);
			strTitle = strTitle + " " + tset.getFullQuoteNumber(); 
		} else if (PrinterSelector.cmp.getParent() instanceof IAnyEditor) {
			IAnyEditor ed = (IAnyEditor)PrinterSelector.cmp.getParent();
			IQuoteTransactionSet tset = ed.getSelectedQuoteTransactionSet();
			if (tset!=null) {
				strTitle = tset.getCleanJobName(false);
				strTitle = strTitle + " " + tset.getFullQuoteNumber(); 
			} else {
				Debug.getInstance().log("OASIS_thin_V271\\src\\istad\\chs\\swing\\PrinterSelector.getPrinter()-->  No transaction set selected for printing.");
			}
		} else if (PrinterSelector.cmp.getParent() instanceof OrderEditor) {
			OrderEditor ed = (OrderEditor)PrinterSelector.cmp.getParent();
			ITransactionSet tset = ed.getTransactionSet();
			strTitle = tset.getReferencedPO().getPONumber();
		} else if (PrinterSelector.cmp.getParent() instanceof InvoiceEditor) {
			InvoiceEditor ed = (InvoiceEditor)PrinterSelector.cmp.getParent();
			TransactionSet tset = ed.getTransactionSet();
			strTitle = tset.getReferencedInvoice().getInvoiceNumber();
		}
		// A blank result from any of those sources falls back to Untitled.
		if (NString.blank(strTitle)) strTitle = "Untitled";
		
		// generate the identifier based on the selection
		if (str.equals("Local Printer")) {
			return "printer:";
		} else if (str.startsWith("Printer ")) {
			// Strips the 8-character "Printer " prefix, so "Printer Office" yields printer:Office.
			return "printer:"+str.substring(8);
		} else if (str.equals("Print Preview")) {
			return "swing:";
		} else if (str.equals("Swing Preview")) {
			return "swing:";
		} else if (str.equals("HTML File")) {
			// File targets open a save dialog with the title as the default name; a null result
			// (cancel) falls through to the final return.
			String strFile = ingen.oasis.core.util.File.getFileName(cmp, "Save HTML file", strTitle, ".htm");
			if (strFile!=null) return "file:html:"+strFile;
		} else if (str.equals("XML File")) {
			String strFile = ingen.oasis.core.util.File.getFileName(cmp, "Save XML file", strTitle, ".xml");
			if (strFile!=null) return "file:xml:"+strFile;
		} else if (str.equals("PDF File")) {
			String strFile = ingen.oasis.core.util.File.getFileName(cmp, "Save PDF file", strTitle, ".pdf");
			if (strFile!=null) return "file:pdf:"+strFile;
		} else if (str.equals("PCL Printer")) {
			return "pclprinter:";
		} else if (str.equals("PDF Printer")) {
			return "pdfprinter:";
		} else if (str.equals("Postscript Printer")) {
			return "psprinter:";
		} else if (str.equals("Microsoft Excel")) {
			String strFile = ingen.oasis.core.util.File.getFileName(cmp, "Save Excel file", strTitle, ".xls");
			if (strFile!=null) return "file:excel:"+strFile;
		} else if (str.equals("Microsoft Excel XLSX")) {
			String strFile = ingen.oasis.core.util.File.getFileName(cmp, "Save Excel file", strTitle, ".xlsx");
			if (strFile!=null) return "file:excelxlsx:"+strFile;
		} else if (str.equals("Send Message")) {
			return "SendMessage:";
		} else if (str.equals("Send Message (Excel)")) {
			return "SendMessageEXCEL:";
		}
		// Null means no target: either an unmatched entry or a cancelled file dialog.
		return null;
	}
	
	public boolean isPreviewOnly() {
		String str = (String)getSelectedItem();
		// Both preview names count as preview-only.
		if (str.equals("Print Preview")) return true;
		if (str.equals("Swing Preview")) return true;
		else return false;
	}
	
}
