/*
 * Turns a filled InvoiceModel into a printed aged report. setModel must run before print, because
 * print reads the Parameters that setModel takes from the model. print chooses a template, sets
 * flags and header data, converts the model's non-empty tables, sorted by name, into
 * DynamicTables, lets the grand totals write into the document and sends it to the printer.
 */
package ixraren.chs.reports.standard.aged;

import ixraren.chs.UserContext;
import ixraren.chs.swing.PrinterJob;
import ixraren.print.Styles;
import ixraren.print.templates.DynamicTable;
import ixraren.sql.DBObject;

import java.util.List;

/**
 * Prints the aged invoices report from an InvoiceModel and its Parameters.
 */
public class Document
{
	Styles styles = Styles.getInstance();
	InvoiceModel model;
	
	Parameters parameters;

	public void setModel(InvoiceModel model)
	{
		this.model = model;
		parameters = model.getParameters();
	}

	public void print(UserContext context, String strPrinter) throws Exception
	{
		ixraren.print.templates.Document doc = null;
		if (parameters.getReport() == null)
		{ 						
			doc = ingen.oasis.documents.Document.getDocumentOld(context, "AgedInvoices.xml"); 	
		}
		else
		{
			// A template from the selected report is preferred; if that returns null, it falls
			// back to the same default used when no report is set.
			doc = parameters.getReport().getDocument(context, "AgedInvoices.xml");
			if (doc == null)
			{
				doc = ingen.oasis.documents.Document.getDocumentOld(context, "AgedInvoices.xml");						
			}										 		
		}

		if (parameters.isShowDetail())
		{
			if (parameters.isMultiPage())
			{
				// The MP and SP flags are only set when detail is shown, so with detail off the
				// document carries neither.
				doc.setData("MP", "Y");			
			}
			else
			{
				doc.setData("SP", "Y");			
			}
			
		}


		if (parameters.isAgedInvoice())
		{
			doc.setData("ReportType", "Aged Invoices (by Invoice Date)");
		}
		else
		{
			doc.setData("ReportType", "Aged Commissions (by Comm Due Date)");
		}

		doc.setData("today", styles.DFormat(
				DBObject.getDBTime(null)));		
		doc.setData("user", context.getUser());
		doc.setData("territory", context.getAssignedTerritory());
		doc.setData("OutputFooter", context.getAssignedTerritory().getOutputFooter()); 		
		doc.setData("OutputHeader", context.getAssignedTerritory().getOutputHeader());
		doc.setData("Title", parameters.getTitle());
		
		// Example: from "01/01", to "03/31" and visual "Manufacturers in ( M1)" give "01/01 to
		// 03/31   Manufacturers in ( M1)".
		doc.setData("Parameters", parameters.getFrom() + " to " + parameters.getTo() +
				"   " + parameters.getVisual());		
							
		List<Table> alTables = model.getOrderedByNameTables();
		DynamicTable[] dts = new DynamicTable[alTables.size()];		

		for (int nIndex = 0; nIndex < dts.length; nIndex++)
		{							
			dts[nIndex] = alTables.get(nIndex).getDynamicTable();							
		}
		
		if (parameters.isShowDetail())
		{
			doc.setData("ShowDetail", "Y");
			doc.setData("DetailTables", dts);				
		}
		if (parameters.isShowTotals())
		{
			doc.setData("ShowTotals", "Y");
			doc.setData("TotalTables", dts);				
		}
		// The same DynamicTable array is always set under Tables, and also under DetailTables and
		// TotalTables when those options are on, so every section reads the same table objects.
		doc.setData("Tables", dts);
		
		model.getGrandTotals()
			.updateGrandTotals(doc);
			
		PrinterJob.print(context, null,strPrinter,doc,false); 			

	}
	
}
