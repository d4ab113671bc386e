/*
 * Builds and prints a follow-up assignments listing with one document and table per followed user,
 * or a single shared one when grouping is off. print fetches either the user's own follow-ups or
 * all assigned ones and fills a row for each. getTable creates a template document and table the
 * first time a key is seen and caches it. Tables are then sorted, and all collected documents are
 * sent to PrinterJob. The setters must be called before print. ht and v are never cleared, so a
 * second print on the same instance reuses the existing tables and documents.
 */
package ixraren.chs.reports.standard;

import ixraren.chs.UserContext;
import ixraren.chs.projects.CHSC_PROJECT;
import ixraren.chs.projects.CHSC_PROJECTBIDFOLLOWUP;
import ixraren.chs.projects.CHSC_PROJECTBIDPACKAGE;
import ixraren.chs.quotes.CHSC_QUOTE;
import ixraren.chs.quotes.CHSC_QUOTE_Factory;
import ixraren.chs.quotes.CHSC_QUOTE_STATUS;
import ixraren.chs.supervisor.CHSC_DISTRIBUTORS_Factory;
import ixraren.chs.supervisor.CHSC_USERS;
import ixraren.chs.swing.PrinterJob;
import ixraren.print.Styles;
import ixraren.print.templates.Document;
import ixraren.print.templates.DynamicTable;
import ixraren.sql.DBObject;

import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class FollowupAssignments {
	Styles styles=Styles.getInstance();
	/**
	 * Column indexes into the DynamicTable; COLS, which is 6, sizes the table.
	 */
	public static final int 	COL_Project=0,COL_ProjectPhase=1,COL_Customer=2,COL_AssignedTo=3,COL_Notes=4,COL_Status=5,COLS=6;
	/**
	 * Printer used when setPrinter is never called.
	 */
	String strPrinter="swing:";
	boolean bMeOnly=true,bBySales=true;
	UserContext context=null;
  	public void setPrinter(String strPrinter) {
		this.strPrinter=strPrinter;
	}
	public void setMeOnly(boolean b) {
		bMeOnly=b;
	}
	public void setBySales(boolean b) {
		bBySales=b;
	}
	public FollowupAssignments(UserContext context) throws Exception {
		this.context=context;
	}
	
	/**
	 * ht maps the grouping key to its table. v holds the documents in creation order and is the
	 * list handed to PrinterJob.
	 */
	Hashtable ht=new Hashtable();
	Vector v=new Vector();
	/**
	 * Returns the cached table for strSales, or loads the FollowupAssignments.xml template, fills
	 * its header data and attaches a new table under "TABLE". When grouping is off the key is "",
	 * and that is also what is passed to getUserFullName for the FollowUser field.
	 */
	DynamicTable getTable(String strSales) throws Exception {
		DynamicTable dt=(DynamicTable)ht.get(strSales);
		if(dt!=null)
			return dt;
		Date now=DBObject.getDBTime(null);
		Document doc = ingen.oasis.documents.Document.getDocumentOld(context, "FollowupAssignments.xml");
		v.add(doc);
		doc.setData("Title", "Follow-up Assignments");
		doc.setData("today", styles.DFormat(now));
		doc.setData("user", context.getUser());
		doc.setData("FollowUser", CHSC_USERS.getUserFullName(context,strSales));
		doc.setData("territory", context.getAssignedTerritory());
	
		doc.setData("OutputFooter", context.getAssignedTerritory().getOutputFooter());
		doc.setData("OutputHeader", context.getAssignedTerritory().getOutputHeader());
		dt=new DynamicTable(COLS);
		dt.setHeader(COL_Project, 		"Project");
		dt.setHeader(COL_ProjectPhase, 	"ProjectPhase");
		dt.setHeader(COL_Customer, 		"Customer");
		dt.setHeader(COL_AssignedTo, 	"AssignedTo");
		dt.setHeader(COL_Notes, 		"Notes");
		dt.setHeader(COL_Status,		"Status");
		doc.setData("TABLE", dt);
		ht.put(strSales, dt);
		return dt;
	}
	
	public void print() throws Exception {
		// bMeOnly picks getMyFollowups; otherwise getAssignedFollowups.
		CHSC_PROJECTBIDFOLLOWUP[] follows=null;
		if(bMeOnly)
			follows=CHSC_PROJECTBIDFOLLOWUP.getMyFollowups(context);
		else
			follows=CHSC_PROJECTBIDFOLLOWUP.getAssignedFollowups(context);
		for(int nIndex=0;nIndex<follows.length;nIndex++) {
			// With bBySales off, every follow-up uses the key "", so all rows land in one
			// document.
			String strSales=null;
			if(bBySales)
				strSales=follows[nIndex].getFollowedUserID();
			else
				strSales="";
			DynamicTable dt=getTable(strSales);
			
			CHSC_PROJECT proj=CHSC_PROJECT.getProject(
						context, 
						follows[nIndex].getDBID(), 
						follows[nIndex].getProjectID());
			CHSC_PROJECTBIDPACKAGE pack=CHSC_PROJECTBIDPACKAGE.getProjectBid(
					context.getAnyConnection(), 
					follows[nIndex].getDBID(),
					follows[nIndex].getProjectID(),
					follows[nIndex].getPackageID());
			
			// The skip happens before addRow, so a follow-up whose project or package is not found
			// leaves no empty row.
			if(proj==null || pack==null)
				continue;
			
			dt.addRow();
			String strThis=follows[nIndex].getDBID()+":"+follows[nIndex].getProjectID()+":"+follows[nIndex].getPackageID();
			dt.set(COL_Project,proj.getProjectName());
			dt.set(COL_ProjectPhase,pack.getPackageName());
			dt.set(COL_Customer, CHSC_DISTRIBUTORS_Factory.getInstance().getDistributorName(context,follows[nIndex].getDistributorID()));
			dt.set(COL_AssignedTo,CHSC_USERS.getUserFullName(context, follows[nIndex].getFollowedUserID()));
			dt.set(COL_Notes, follows[nIndex].getFollowupNotes());
			// Every open quote found for the package writes its status into the same cell, so the
			// last open one wins. Quotes with an unknown or closed status are ignored. If there
			// are none, the Status cell is left unset.
			CHSC_QUOTE[] quotes = CHSC_QUOTE_Factory.getInstance().getMatchingQuotes(context,
					12, 
					pack.getDBID(), 
					pack.getProjectID(), 
					pack.getPackageID());
			for(int nQuote=0;nQuote<quotes.length;nQuote++) {
				CHSC_QUOTE_STATUS status=CHSC_QUOTE_STATUS.getByCode(quotes[nQuote].getStatus());
				if(status==null ||status.isClosed())
					continue;
				dt.set(COL_Status,status.getName());
			}
		}

		Enumeration e=ht.elements();
		while(e.hasMoreElements()) {
			DynamicTable dt=(DynamicTable)e.nextElement();
			// Each table is sorted by status first and then by project.
			dt.sort(COL_Status);
			dt.sort(COL_Project);
		}
		
		// Sends all documents in v to the chosen printer in one job.
		PrinterJob.print(context, null, strPrinter, v, false);
	}
	
}
