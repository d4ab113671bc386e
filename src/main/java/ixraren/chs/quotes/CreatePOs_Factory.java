/*
 * Checks a quote before purchase orders are created from it, and looks up existing open POs.
 * create calls isReady and, only if it passes, hands the quote to CreatePOs.activate. isReady
 * reports each problem in a message dialog and may save changes to the quote or its manufacturer
 * rows while checking. A single shared instance comes from getInstance; setFactory lets another
 * instance, such as a subclass, take its place.
 */
package ixraren.chs.quotes;

import ingen.oasis.core.session.ISecurityConstants;
import ingen.oasis.interapp.quotes.QuoteEditor;
import ingen.oasis.quotes.orders.CreatePOs;

import ixraren.chs.DBLogin;
import ixraren.chs.UserContext;
import ixraren.chs.UserLogin;
import ixraren.chs.orders.CHSC_PO;
import ixraren.sql.SQL;
import ixraren.swing.Message;
import ixraren.swing.Question;

import java.awt.Component;
import java.util.HashSet;

import norian.util.NString;

public class CreatePOs_Factory {
	static CreatePOs_Factory fact=null;
	public static void setFactory(CreatePOs_Factory factory) {
		fact=factory;
	}
	public static CreatePOs_Factory getInstance() {
		// The default instance is created only when none was set, so setFactory must run before
		// the first getInstance call to take effect.
		if (fact==null)
			fact = new CreatePOs_Factory();
		return fact;
	}

	
	public boolean isReady(UserContext context, Component cmp, CHSC_QUOTE quote) throws Exception {
		boolean bOk=true;

		// An inactive quote stops all further checks and reopens the quote editor.
		if (quote.isInactiveState()) {
			Message.msg(cmp, "Inactive quote.","Quote is inactive. Action canceled.");
			QuoteEditor.getInstance().editQuote(cmp,context,quote.getDBID(),quote.getQuoteID());	
			bOk=false;
			return bOk;
		}

		
		if (quote.hasRepLine(true)) {
			Message.msg(cmp, "Found REP line.","All rep lines must be converted to LOT lines before continuing.");
			bOk=false;
		}
		CHSC_QUOTEMANUFACTURER[] qms = CHSC_QUOTEMANUFACTURER.getQuoteManufacturers(context.getAnyConnection(), quote.getDBID(), quote.getQuoteID());
		for(CHSC_QUOTEMANUFACTURER qm : qms) {
			// This collects the distinct line-level MFG quote numbers for lines of this
			// manufacturer whose sell flag matches the manufacturer row's resell flag.
			HashSet<String> hs = new HashSet<String>();
			for(int nIndex=0; nIndex<quote.getRowCount(); nIndex++) {
				CHSC_QUOTELINE line = quote.getLine(nIndex);
				if (NString.equals(line.getManufacturerID(),qm.getManufacturerID())&&
					(qm.isResell()==line.isSell())&&
					(!NString.blank(line.getMFGQuote()))) {
					hs.add(line.getMFGQuote());
				}
			}
			if (NString.blank(qm.getMFGQuote())) {
				// Exactly one distinct number is copied to the blank manufacturer row and saved.
				// Several numbers only give a warning and do not block.
				if (hs.size()==1) {
					for(String mfgQuote : hs) {
						qm.setMFGQuote(mfgQuote);
					}
					qm.save(context.getAnyConnection());
				} else if (hs.size()>0) {
					Message.msg(cmp,"WARNING: MIXED MANUFACTURER QUOTE NUMBERS!","Found multiple and different quote numbers for manufactuer '"+qm.getManufacturerID()+"'.");
				}
			} else {
				if ((hs.size()>0)&&(!hs.contains(qm.getMFGQuote()))) {
					Message.msg(cmp,"Manufacturer quote number in manufacturer's tab does not match lines.","Manufactuer '"+qm.getManufacturerID()
						+"' quote number in manufacturer's tab of the project/quote is not the same as the line level 'MFG Quote' column.");
					// This mismatch, and the unassigned-money check below, block only when the
					// QUOTE_ERRORS_BLOCK preference is "Y", which is also its default.
					if (quote.getGlobalPreference("QUOTE_ERRORS_BLOCK","Y").equals("Y"))	
						bOk=false;
				}
			}
		}
		CHSC_QUOTELINE lineFU = quote.getFirstUnassigned(context);
		if (lineFU!=null) {
			String strMessage = "Money unassigned! ";
			strMessage += "Found on line " +(lineFU.getLineNumber()+1);
			if (!NString.blank(lineFU.getType()))
				strMessage+= " fixture type "+lineFU.getType();
			strMessage += ". ";
			strMessage += "Please return to the quote parts tab and assign all rows with overage and lot to a manufacturer. OASIS will then be able to properly process orders from this quote.";
			Message.msg(cmp,"Money unassigned!",strMessage);
			if (quote.getGlobalPreference("QUOTE_ERRORS_BLOCK","Y").equals("Y"))	
				bOk=false;
		}
		if (quote.hasNegativeOverage()) {
			// Negative overage only warns; bOk is not changed.
			Message.msg(cmp,"Negative Overage!","Overage line is negative. Consider revising.");
		}
		// The options prompt is shown only if every check above passed.
		if ((bOk)&&(quote.hasOptions())&&(!quote.hasOptionsWon())) {
			int nReturn=Question.question(cmp,"Found options on quote, but no winning options:","Would you like to mark all option(s) 'Won' now?\n\n- Press 'Yes' to mark all options won, createing order(s) for parts in all options.\n- Press 'No' to create order from parts listed before the first option.\n- Press 'Cancel' to return to quote.", Question.YES | Question.NO | Question.CANCEL);
			switch(nReturn) {
				case Question.YES:
				{
					quote.getRowCount();
					for(int nIndex=0; nIndex<quote.getRowCount(); nIndex++) {
						CHSC_QUOTELINE line = quote.getLine(nIndex);
						// Only option lines get quantity code "W"; the save uses a connection
						// obtained from DBLogin, not the context's connection.
						if (line.isOption())
							line.setQuantityCode("W");
					}
					quote.save(DBLogin.getConnection(cmp, 512, 4));
				}break;
				// "No" falls through with bOk unchanged, so POs are created without marking
				// options won.
				case Question.CANCEL:{
					bOk=false;
				}break;
			}		
			
		}
		return bOk;
	}
		
	public boolean create(Component cmp, String strFrameReference, CHSC_QUOTE quote) {
		boolean bOk=false;
		try {
			// The context is requested for the quotes application in update mode, and any
			// exception is shown to the user, so the method returns false instead of throwing.
			UserContext context = UserLogin.getContext(cmp, ISecurityConstants.nAppQuotes, ISecurityConstants.nModeUpdate);
			

			if (isReady(context,cmp, quote))
				bOk=CreatePOs.activate(cmp, context, strFrameReference, quote);
		} catch(Exception ex)  {
			Message.msg(cmp,"Error creating POs from Quote",ex);
		}
		return bOk;
	}


	public boolean hasExistingPOs(UserContext context, CHSC_QUOTE quote, boolean bResell,String strDistributorID,String strManufacturerID, String strPONumber) {
		String strManufacturerSQL="";
		// For non-resell POs the match is by manufacturer; for resell POs any PO with BUYSELL 'Y'
		// matches, whatever its manufacturer.
		if (!bResell)
			strManufacturerSQL=" AND MANUFACTURERID = "+CHSC_PO.quote(strManufacturerID);
		else
			strManufacturerSQL=" AND BUYSELL = 'Y' ";
		String strQuery;
		// A daily quote uses its own distributor ID and ignores the strDistributorID argument; the
		// PO number is upper-cased before comparing. POs in a closed status are not counted.
		if (quote.isDailyQuote()) {
			strQuery = 	"SELECT COUNT(*) "+
				" FROM CHSC_PO "+ 
				" WHERE PONUMBER ="+CHSC_PO.quote(strPONumber.toUpperCase())+strManufacturerSQL+
				" AND DISTRIBUTORID = "+CHSC_PO.quote(quote.getDistributorID())+
				" AND Status NOT IN (SELECT StatusID FROM CHSC_PO_STATUS WHERE Closed = 'Y') ";
		}else { 
			strQuery = 	"SELECT COUNT(*) "+
				" FROM CHSC_PO "+ 
				" WHERE PONUMBER ="+CHSC_PO.quote(strPONumber.toUpperCase())+strManufacturerSQL+
				" AND DISTRIBUTORID = "+CHSC_PO.quote(strDistributorID)+
				" AND Status NOT IN (SELECT StatusID FROM CHSC_PO_STATUS WHERE Closed = 'Y') ";
		}
		int nCount = SQL.getInt(context.getAnyConnection(), strQuery);
		return nCount>0;
	}
	
	
	public String getExistingPONumber(UserContext context, CHSC_QUOTE quote, boolean bResell,String strDistributorID,String strManufacturerID) {
		String strManufacturerSQL="";
		if (!bResell)
			strManufacturerSQL=" AND MANUFACTURERID = "+CHSC_PO.quote(strManufacturerID);
		else
			strManufacturerSQL=" AND BUYSELL = 'Y' ";
		String strQuery;
		if (quote.isDailyQuote()) {
			// Only POs whose parent is this quote are matched, with the same manufacturer,
			// distributor and closed-status filters as hasExistingPOs; the value comes from
			// SQL.getString.
			strQuery = 	"SELECT PONumber "+
			" FROM CHSC_PO "+ 
			" WHERE ParentType = 1"+
			" AND ParentDBID = "+CHSC_QUOTE.quote(quote.getDBID())+
			" AND ParentID = "+quote.getQuoteID()+strManufacturerSQL+
			" AND DISTRIBUTORID = "+CHSC_PO.quote(quote.getDistributorID())+
			" AND Status NOT IN (SELECT StatusID FROM CHSC_PO_STATUS WHERE Closed = 'Y') ";
		}else { 
			strQuery = 	"SELECT PONumber "+
				" FROM CHSC_PO "+ 
				" WHERE ParentType = 1"+
				" AND ParentDBID = "+CHSC_QUOTE.quote(quote.getDBID())+
				" AND ParentID = "+quote.getQuoteID()+strManufacturerSQL+
				" AND DISTRIBUTORID = "+CHSC_PO.quote(strDistributorID)+
				" AND Status NOT IN (SELECT StatusID FROM CHSC_PO_STATUS WHERE Closed = 'Y') ";
		}
		return SQL.getString(context.getAnyConnection(), strQuery);
	}	
	
}
