/*
 * Collects label rows into a 13-column DynamicTable bound to a label template and prints them. The
 * constructor loads the template and attaches the table as LABELS; callers then add logo or text
 * labels and blank slots in sheet order, and close sorts the rows and sends the document to the
 * printer.
 */
package ixraren.chs.documents.labels;

import ixraren.chs.UserContext;
import ixraren.chs.documents.DocumentFactory;
import ixraren.chs.swing.PrinterJob;
import ixraren.print.templates.Document;
import ixraren.print.templates.DynamicTable;
import ixraren.sql.DBObject;
import ixraren.util.StringExtras;

import java.awt.Component;

public class LabelPrintRenderer 
{
	
	UserContext context;
	String strPrinter;
	Document doc;
	DynamicTable dt;
	boolean bRaw = false;
	
	public LabelPrintRenderer(UserContext context, String strPrinter, String strTemplate) throws Exception
	{
		this.context = context;
		this.strPrinter = strPrinter;
		// Any error from the plain name is swallowed so that the labels/ path is tried; an error
		// there propagates.
		try{
			doc = DocumentFactory.getDocument(context,strTemplate+".xml");
		}catch(Exception ex){}
		// Fall back to the template in the labels folder
		if(doc == null)
			doc = DocumentFactory.getDocument(context,"labels/"+strTemplate+".xml");
		// In RawData mode blank address lines keep their position instead of being collapsed.
		bRaw = strTemplate.equals("RawData");
		dt = new DynamicTable(13);
		dt.setHeader(0,"Logo");
		dt.setHeader(1,"LogoName");
		dt.setHeader(2,"LogoLine1");
		dt.setHeader(3,"LogoLine2");
		dt.setHeader(4,"LogoLine3");
		dt.setHeader(5,"LogoLine4");
		dt.setHeader(6,"TF");
		dt.setHeader(7,"TFName");
		dt.setHeader(8,"TFLine1");
		dt.setHeader(9,"TFLine2");
		dt.setHeader(10,"TFLine3");
		dt.setHeader(11,"TFLine4");
		dt.setHeader(12,"DBO");
		doc.setData("LABELS",dt);
	}
	
	public void addLogoLabel(byte[] byteLogo, String strName, String strLine1,
			String strLine2, String strLine3, String strLine4, DBObject dbo)
	{
		dt.addRow();
		dt.set("Logo",byteLogo);
		dt.set("LogoName",strName);
		int n=1;
		// Non-blank lines are packed upward: with lines A, blank, C, D, normal mode sets
		// LogoLine1..3 to A, C, D, while raw mode sets LogoLine1..4 to A, empty, C, D.
		if(!StringExtras.isBlankNULL(strLine1))
		{
			dt.set("LogoLine"+n,strLine1);
			n++;
		}else if(bRaw){
			dt.set("LogoLine"+n,"");
			n++;
		}
		if(!StringExtras.isBlankNULL(strLine2))
		{
			dt.set("LogoLine"+n,strLine2);
			n++;
		}else if(bRaw){
			dt.set("LogoLine"+n,"");
			n++;
		}
		if(!StringExtras.isBlankNULL(strLine3))
		{
			dt.set("LogoLine"+n,strLine3);
			n++;
		}else if(bRaw){
			dt.set("LogoLine"+n,"");
			n++;
		}
		// The fourth line is written to the next free slot whether blank or not; n is at most 4,
		// so the column exists.
		dt.set("LogoLine"+n,strLine4);
		dt.set("DBO",dbo);
	}
	
	public void addLabel(String strTF, String strName, String strLine1,
			String strLine2, String strLine3, String strLine4, DBObject dbo)
	{
		dt.addRow();
		dt.set("TF",strTF);
		dt.set("TFName",strName);
		int n=1;
		// Same packing as addLogoLabel, but filling the TF columns and leaving the logo columns
		// unset.
		if(!StringExtras.isBlankNULL(strLine1))
		{
			dt.set("TFLine"+n,strLine1);
			n++;
		}else if(bRaw){
			dt.set("TFLine"+n,"");
			n++;
		}
		if(!StringExtras.isBlankNULL(strLine2))
		{
			dt.set("TFLine"+n,strLine2);
			n++;
		}else if(bRaw){
			dt.set("TFLine"+n,"");
			n++;
		}
		if(!StringExtras.isBlankNULL(strLine3))
		{
			dt.set("TFLine"+n,strLine3);
			n++;
		}else if(bRaw){
			dt.set("TFLine"+n,"");
			n++;
		}
		dt.set("TFLine"+n,strLine4);
		dt.set("DBO",dbo);
	}
	
	public void skip(int n)
	{
		// Adds n blank rows; zero or negative n adds none.
		for(int nIndex=0; nIndex<n; nIndex++)
			dt.addRow("");
	}
	
	public void close(Component cmp) throws Exception
	{
		// Columns 7 and 1 are TFName and LogoName, sorted in that order.
		dt.sort(7);
		dt.sort(1);
		PrinterJob.print(cmp, context, strPrinter, doc, false);
	}

}
