/*
 * Builds the close-and-file report. It finds unfiled quotes whose orders are all closed, and
 * unfiled closed orders that have no matching quote. Both searches can be narrowed by project text
 * and a timeframe, and the results print in one print job. Callers set filters through the setters
 * and then call print, which runs printQuotes and/or printPOs according to the two flags. Both
 * query methods read the same filter fields and the context obtained in the constructor.
 */
package ixraren.chs.reports.standard;

import ixraren.chs.UserContext;
import ixraren.chs.UserLogin;
import ixraren.chs.orders.CHSC_PO;
import ixraren.chs.orders.CHSC_PO_Factory;
import ixraren.chs.quotes.CHSC_QUOTE;
import ixraren.chs.quotes.CHSC_QUOTE_Factory;
import ixraren.chs.swing.PrinterJob;
import ixraren.print.templates.Document;
import ixraren.util.StringExtras;

import java.awt.Component;
import java.sql.Connection;
import java.util.Vector;

import norian.calendar.FromToTimeframe_data;
import norian.sql.Quote;
import ingen.oasis.core.session.ISecurityConstants;

public class CloseProjectsAndOrders {
	
	public void setProject(String strProject_) {
		strProject=strProject_;
	}
	/**
	 * Passed on to POListing as its parent component.
	 */
	Component cmp;
	String strTimeframeFrom=null;
	String strTimeframeTo=null;
	
	UserContext context;
	String strPrinter;
	
	String strProject;
	
	/**
	 * Both parts of the report run unless turned off with setPOs or setQuotes.
	 */
	boolean bPOs=true;
	boolean bQuotes=true;
	
	public CloseProjectsAndOrders(Component cmp_, String strPrinter_) throws Exception {
		cmp=cmp_;
		strPrinter=strPrinter_;
		// The context is acquired with read access for the orders application, and a failure here
		// propagates out of the constructor.
		context=UserLogin.getContext(null,ISecurityConstants.nAppOrders,ISecurityConstants.nModeRead);
	}
	
	public void setTimeframe(String strTimeframeFrom_, String strTimeframeTo_) {
		strTimeframeFrom=strTimeframeFrom_;
		strTimeframeTo=strTimeframeTo_;
	}
	
	public void setPOs(boolean b) {
		bPOs=b;
	}
	public void setQuotes(boolean b) {
		bQuotes=b;
	}
	
	public Document printQuotes() throws Exception {
		Connection conn=context.getAnyConnection();
		
        Quote q=Quote.getInstance(conn);
		
		q.startLiguisticCompare(conn);
		{
	        // po1 must find at least one closed order for the quote and po2 must find no order
	        // that is not closed. A quote with order A closed and order B open is therefore
	        // excluded, because po2 matches B. DISTINCT collapses the repeated rows produced when
	        // several closed orders match po1.
	        String strQuery=
				" SELECT DISTINCT "+CHSC_QUOTE.aliasSelectList(CHSC_QUOTE.getSelectListS(),"quote")+
				" FROM CHSC_QUOTE quote "+
				" LEFT OUTER JOIN CHSC_PO po1 "+
				" ON po1.ParentDBID = quote.DBID "+
				" AND po1.ParentID = quote.QuoteID "+
				" AND po1.Status IN (SELECT StatusID FROM CHSC_PO_STATUS WHERE Closed = 'Y') "+
				" LEFT OUTER JOIN CHSC_PO po2 "+
				" ON po2.ParentDBID = quote.DBID "+
				" AND po2.ParentID = quote.QuoteID "+
				" AND po2.Status NOT IN (SELECT StatusID FROM CHSC_PO_STATUS WHERE Closed = 'Y') "+
				" WHERE (quote.FiledAt is null or RTRIM(quote.FiledAt) = '') "+ 
				" AND po1.POID IS NOT NULL "+
				" AND po2.POID IS NULL ";
			
			// strParameters only builds the readable filter description shown on the report, and
			// it starts empty when no filter is set.
			String strParameters="";
			
			if (!StringExtras.isBlankNULL(strProject)) {
				// The project filter is a contains match: project North becomes a LIKE on %North%
				// through the driver's LIKE keyword and quoting.
				strQuery+=" AND quote.Project "+q.getLIKE()+q.quote("%"+strProject+"%");
				strParameters+=" Project like "+strProject+"  ";
			}
			// The timeframe is applied only when the from value is non-empty. The to value is
			// parsed as given, and the condition is built relative to the database time.
			if (strTimeframeFrom!=null && strTimeframeFrom.length()>0) {
				FromToTimeframe_data data
					=new FromToTimeframe_data();
				data.parseFrom(strTimeframeFrom);
				data.parseTo(strTimeframeTo);
				// Quotes are filtered on bid date, while printPOs filters orders on entry date.
				strQuery+=" AND "+data.getQuery(conn,"quote.BidDate",context.getDBTime());
				
				strParameters+="Timeframe: "+strTimeframeFrom+" to "+strTimeframeTo;
			}
		
	    	CHSC_QUOTE quotes[]=CHSC_QUOTE_Factory.getInstance().loadObjects(
	    			context,strQuery);
		
	    	
			// Linguistic compare stays on from before the query is built until the rows are
			// loaded, and it is switched off before the report is rendered.
			q.endLiguisticCompare(conn);
    		QuoteMasterReport rpt=new QuoteMasterReport(strPrinter,"Projects to File",quotes,strParameters); 	
    		return rpt.printDoc();
	    
		}
	}
	
	public Vector printPOs() throws Exception {
		Connection conn=context.getAnyConnection();
		
        Quote q=Quote.getInstance(conn);
		
		q.startLiguisticCompare(conn);
		
		{
			// "quote.QuoteID IS NULL" keeps only orders with no matching quote. "Status IN" accepts
			// any of the closed statuses the subquery returns.
			String strQuery=
				" SELECT "+CHSC_PO.aliasSelectList(CHSC_PO.getSelectListS(),"po")+
				" FROM CHSC_PO po "+
				" LEFT OUTER JOIN CHSC_QUOTE quote "+
				" ON po.ParentDBID = quote.DBID "+
				" AND po.ParentID = quote.QuoteID "+
				" WHERE (po.FiledAt is null or RTRIM(po.FiledAt) = '') "+ 
				" AND po.Status IN (SELECT StatusID FROM CHSC_PO_STATUS WHERE Closed = 'Y') "+
				" AND quote.QuoteID IS NULL ";
				
			String strParameters="";
			
			if (!StringExtras.isBlankNULL(strProject)) {
				strQuery+=" AND po.Project "+q.getLIKE()+q.quote("%"+strProject+"%");
				strParameters+="Project like "+strProject+"  ";
			}
			if (strTimeframeFrom!=null && strTimeframeFrom.length()>0) {
				FromToTimeframe_data data
					=new FromToTimeframe_data();
				data.parseFrom(strTimeframeFrom);
				data.parseTo(strTimeframeTo);
				strQuery+=" AND "+data.getQuery(conn,"po.EntryDate",context.getDBTime());
				
				strParameters+="Timeframe: "+strTimeframeFrom+" to "+strTimeframeTo;
			}
			CHSC_PO pos[]=CHSC_PO_Factory.getInstance().loadObjects(context,strQuery);
			
			
			
			q.endLiguisticCompare(conn);
			// The listing takes the loaded orders and the filter text; its title is set before the
			// pages are produced.
			POListing rpt=new POListing(cmp,context,null,strPrinter,strParameters,pos,0,-1,null,null);
			rpt.setTitle("Closed Orders to File");
			return rpt.printV();
		}
	}
	
	
	/**
	 * The quote report contributes one Document and the order listing contributes a Vector of
	 * pages, so quotes print ahead of orders. With both flags off, an empty vector is still handed
	 * to PrinterJob.
	 */
	public void print() throws Exception{
		Vector v=new Vector();
		if (bQuotes) {
			v.add(printQuotes());
		}
		if (bPOs) {
			v.addAll(printPOs());
		}
		PrinterJob.print(context,null,strPrinter,v,false);
	}
}
