/*
 * Wraps a received RFQ document as a Transaction so it can be listed, printed, exported and
 * matched against quotes already stored. Matching runs through getQuotes, which asks the quote
 * routines to locate quotes for the RFQ. compareTransactions, getDisplayNotes, getDBO, locateQuote
 * and openOASISTransaction all build on that lookup, and locateQuote narrows several hits using
 * the RFQ reference held in each quote's specialization string. addCopy with bResetApplied true
 * updates the single located quote from the RFQ. The applied flag lives only in this object, and
 * display notes are cached once they have been computed.
 */
package ixraren.chs.datatransfer;

import ingen.oasis.interapp.quotes.QuoteEditor;
import ingen.oasis.o2o.IRFQ;
import ingen.oasis.o2o.IRFQLine;
import ingen.oasis.o2o.Messages;
import ingen.oasis.o2o.Routines;
import ingen.oasis.quotes2.o2o.actions.CreateQuoteFromRFQ_dialog;
import ingen.oasis.swing.attachments.IAttachment;

import ixraren.chs.UserContext;
import ixraren.chs.orders.CHSC_PO;
import ixraren.chs.quotes.CHSC_QUOTE;
import ixraren.math.Constants;
import ixraren.print.templates.Document;
import ixraren.sql.DBObject;
import ixraren.util.StringExtras;

import java.awt.Component;
import java.math.BigDecimal;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.StringTokenizer;

import norian.math.BDMath;
import norian.util.Debug;
import norian.util.NString;

public class RFQEnvelope implements Transaction
 {
	UserContext context;
	IRFQ		rfqDoc;
	/**
	 * Set to "Y" by markApplied and otherwise null; isApplied tests for exactly "Y".
	 */
	String		strApplied;
	BigDecimal	bdTotalPrice;

	public RFQEnvelope(UserContext context, IRFQ rfq, String strMessage)
	 {
		this.context = context;
		rfqDoc = rfq;
		// A non-null message seeds the cached notes, so getDisplayNotes returns it unchanged and
		// never computes a status.
		strDisplayNotes = strMessage;
	 }
	 
	public boolean addCopy(UserContext context, Envelope envOld, CHSC_PO po, boolean bResetApplied)
		throws Exception
	{
		return false;
	}
	 
	public boolean addCopy(UserContext context, Envelope envOld, CHSC_QUOTE quote, boolean bResetApplied)
		throws Exception
	{
		// When an attachment is created it is saved on the context's connection and committed
		// before true is returned; a null attachment returns false without a commit.
		IAttachment att = Routines.addDocumentAsAttchment(context, quote, rfqDoc, false);
		if (att != null)
		{
			((DBObject) att).save(context.getAnyConnection());
			context.commit();
			return true;
		}
		return false;
	}
	 
	public boolean addCopy(UserContext context, Envelope envOld, boolean bResetApplied) throws Exception
	 {
        boolean bAdded = false;
        // Without a reset the copy counts as added and no quote is touched.
        if (!bResetApplied)
            bAdded = true;
        else
        {
            // try and locate quote
            CHSC_QUOTE quote = locateQuote();
            if (quote != null)
                bAdded = Routines.getQuoteRoutines().updateQuoteFromRFQ(null, context, new Messages(), rfqDoc, quote);
            else
            {
                // The raw lookup is repeated only so the log can tell several ambiguous hits apart
                // from none; in either case false is returned.
                CHSC_QUOTE[] quotes = this.getQuotes();
                if (quotes != null && quotes.length > 1)
                    Debug.getInstance().log("Found " + quotes.length + " Quotes with Quote# " + rfqDoc.getMyQuoteNumber());
		        else
		            Debug.getInstance().log("RFQ Envelope Processing:  No quote found to update for Quotes with Quote# " + rfqDoc.getMyQuoteNumber());
            }
        }
        return bAdded;
	 }
	
	
	public boolean autoApply(UserContext context) throws Exception
	 {
		return false;
	 }
	 
	public String compareTransactions(UserContext context) throws SQLException
	 {
		CHSC_QUOTE[] quotes = getQuotes();
		if (quotes == null || quotes.length == 0)
			return "Quote Not in OASIS";
		else if (quotes.length > 1)
			return "Quote Matched '" + quotes.length + "' transactions in OASIS.";
		else
			return "Quote found in OASIS";
	 }

	private CHSC_QUOTE[] getQuotes() throws SQLException
	 {
		try
		 {
			// Any failure from the lookup is rethrown wrapped in a SQLException, so callers deal
			// with one checked exception type.
			return Routines.getQuoteRoutines().locate(context, rfqDoc);
		 }
		catch (Exception e)
		 {
			throw new SQLException(e);
		 }
	 }

	public boolean create(Component cmp, UserContext context) throws Exception
	 {
		return CreateQuoteFromRFQ_dialog.activate(cmp, context, rfqDoc);
	 }
	 
	 
	public String getCustomerName()
	 {
		String str = "";
		if (rfqDoc.getFrom() != null)
			str = rfqDoc.getFrom().getName();
		return str;
	 }
	 
	public String getCustomerCityState()
	 {
		return null;
	 }
	 
	String strDisplayNotes = null;
	public String getDisplayNotes(boolean bScan)
	 {
		// Computed once and then cached, so a later markApplied is not reflected. If the result is
		// still null, because the transaction is not applied and bScan is false or because the
		// lookup failed, the next call tries again. For example, three hits give "Quote in OASIS
		// (3 Matches)" and an empty array gives "Quote not found in OASIS".
		if (strDisplayNotes == null)
		{
		  	try
			 {
				if (isApplied())
					strDisplayNotes = "APPLIED";
				else if (bScan)
				 {
					CHSC_QUOTE[] quotes = getQuotes();
					if (quotes != null && quotes.length == 1)
						strDisplayNotes = "Quote in OASIS (Exact)";
					else if (quotes != null)
					 {
						int nCount = quotes.length;
						if (nCount > 0)
							strDisplayNotes = "Quote in OASIS (" + nCount + " Matches)";
						else
							strDisplayNotes = "Quote not found in OASIS";
					 }
					else
						strDisplayNotes = "Quote not found in OASIS";
				 }
			 }
			catch (Exception ex)
			 {
				// On failure the notes stay null, and null is returned.
				ixraren.util.Debug.log(ex);
			 }
		}
		return strDisplayNotes;
	 }


	public Document getDocument(UserContext context, boolean bIncludeProfit) throws Exception
	 {
		return Routines.getDocumentFactory().getPrinterDocument(context, rfqDoc, true);
	 }
	
	public String getHTML(boolean bIncludeProfit)
	 {
		return null;
	 }
	
	public Date getInvoiceDate()
	 {
		return null;
	 }
	
	public String getInvoiceNumber()
	 {
		return null;
	 }
	 
	public Object getItem(String str)
	 {
		Object o = null;
		try
		 {
			StringTokenizer tok = new StringTokenizer(str, ":");
			if (tok.countTokens() == 1)
				Integer.parseInt(tok.nextToken());
			else if (tok.countTokens() == 2)
			 {
				Integer.parseInt(tok.nextToken());
				Integer.parseInt(tok.nextToken());
			 }
			switch (tok.countTokens())
			 {
				default:
					break;
			 }
		 }
		catch (Exception ex)
		 {
		 }
		 return o;
	 }
	 
	/**
	 * Builds "Rep: <from name> MFG: <manufacturer ID> Quote: <quote number>"; a missing sender or
	 * recipient drops its part, so the key can start with a space.
	 */
	public String getKey()
	 {
		String str = "";
		if (rfqDoc.getFrom() != null)
			str += "Rep: " + rfqDoc.getFrom().getName();
		if (rfqDoc.getTo() != null)
			str += " MFG: " + rfqDoc.getTo().getManufacturerID();
		str += " Quote: " + rfqDoc.getMyQuoteNumber();
		return str;
	 }
	 
	public String getManufacturerName()
	 {
		return (rfqDoc.getTo() == null ? "" : rfqDoc.getTo().getManufacturerID()); }

	/**
	 * Finds the line by identity (==) rather than equals and returns its index as text, for
	 * example "2"; an object that is not a line gives "".
	 */
	public String getNavID(Object o)
	 {
		String str = "";
		for (int nIndex = 0; nIndex < rfqDoc.getLines().size(); nIndex++)
		 {
			IRFQLine line = rfqDoc.getLines().get(nIndex);
			if (line == o)
			 {
				str = "" + nIndex;
				break;
			 }
		 }
		return str;
	 }
	
	
	public Date getReceivedDate()
	 {
		return rfqDoc.getDocumentDate();
	 }

	public String getSONumber()
	 {
		return rfqDoc.getMyQuoteNumber();
	 }

	public BigDecimal getTotalFreight()
	 {
		return Constants.bd0;
	 }

	public String getXML(boolean bIncludeProfit)
	 {
		return Routines.getDocumentFactory().getXML(rfqDoc);
	 }

	public boolean isApplied()
	 {
		return StringExtras.isEqualNULL(strApplied, "Y");
	 }

	public void markApplied()
	 {
		strApplied = "Y";
	 }

	public void openOASISTransaction(Component cmp, UserContext context) throws SQLException
	 {
		// The editor opens only for an unambiguous quote; editor failures are wrapped in
		// SQLException, and no match is only logged.
		CHSC_QUOTE quote = locateQuote();
		if (quote != null)
		{
		    try
			 {
				QuoteEditor.getInstance().editQuote(cmp, context, quote.getDBID(), quote.getQuoteID());
			 }
			catch (Exception ex)
			 {
				throw new SQLException(ex);
			 }
		}
		else
		    Debug.getInstance().log("RFQ Envelope Processing:  No quote found to open for Quotes with Quote# " + rfqDoc.getMyQuoteNumber());
	 }

	/**
	 * A single raw hit is returned directly. Several hits are filtered by the RFQ reference in
	 * each quote's specialization, and a quote is returned only if exactly one passes; otherwise
	 * the result is null.
	 */
	public CHSC_QUOTE locateQuote() throws SQLException
	{
		CHSC_QUOTE[] quotes = getQuotes();
		CHSC_QUOTE quote = null;
		
		if (quotes != null && quotes.length > 0 )
		{
		    if (quotes.length == 1)
			    quote = quotes[0];
			else
			{
			    
			    ArrayList<CHSC_QUOTE> alMatchingQuotes = new ArrayList<CHSC_QUOTE>();
			    for (int nQuoteIndex = 0; nQuoteIndex < quotes.length; nQuoteIndex++)
	            {
	                CHSC_QUOTE checkQuote = quotes[nQuoteIndex];
	                if (checkQuote != null)
	                {
	                    String strSpecDBID = "";
	                    String strSpecQuoteID = "";
	                    String strQuoteSpec = checkQuote.getSpecialization();
	                    // For example, if the tokens come out as [X, RFQ, DB1, 42], RFQ is at
	                    // index 1 and index 3 lies within the four tokens, so the database ID is
	                    // "DB1" and the quote ID is "42".
	                    if (!NString.isBlank(strQuoteSpec) && strQuoteSpec.contains("RFQ:"))
	                    {
	                        String[] arrSpecValues = NString.tokenize(strQuoteSpec, ":");
	                        int nRFQIndex = -1;
	                        for (int nSpecIndex = 0; nSpecIndex < arrSpecValues.length; nSpecIndex++)
	                        {
	                            String strSpecValue = arrSpecValues[nSpecIndex];
	                            if (NString.equals(strSpecValue, "RFQ"))
	                            {
	                                nRFQIndex = nSpecIndex;
	                                break;
	                            }
	                        }
	                        
	                        if (nRFQIndex != -1)
	                        {
	                            // Both values after the RFQ token must exist; otherwise the IDs
	                            // stay "".
	                            int nBoundsCheck = nRFQIndex + 2;
	                            if (nBoundsCheck < arrSpecValues.length)
	                            {
	                                strSpecDBID = arrSpecValues[nRFQIndex + 1];
	                                strSpecQuoteID = arrSpecValues[nRFQIndex + 2];
	                            }
	                        }
	                    }
	                    
	                    // Both the database ID and the numeric quote ID must match the RFQ's own
	                    // quote reference; the IDs are compared as numbers, so "42" and "42.0"
	                    // count as equal.
	                    if (NString.equals(strSpecDBID, rfqDoc.getMyQuoteDBID()) && BDMath.equal(new BigDecimal(strSpecQuoteID), rfqDoc.getMyQuoteID()))
	                        alMatchingQuotes.add(checkQuote);
	                }
	            }
			    
			    if (!alMatchingQuotes.isEmpty())
			    {
			        // Two or more matches leave the quote null rather than choosing one.
			        if (alMatchingQuotes.size() == 1)
			            quote = alMatchingQuotes.get(0);
			    }
			}
		}
		return quote;
	}
	
	
	/**
	 * Unlike locateQuote, this does not narrow multiple hits; only a single raw hit is returned.
	 */
	public DBObject getDBO(UserContext context) throws SQLException
	 {
		DBObject dbo = null;

		CHSC_QUOTE[] quotes = getQuotes();
		if (quotes != null && quotes.length == 1)
			dbo = quotes[0];
		return dbo;
	 }
	
	public byte[] getBytes()
 	 {
 		// String.getBytes() encodes with the platform default charset.
 		return getXML(true).getBytes();
 	 }

	public String getRaw()
	 {
	 	return (rfqDoc == null ? null : rfqDoc.getRaw());
	 }
	 
	public Date getEntryDate()
	 {
		// The viewer shows this bid date under its Bid Date column.
		return rfqDoc.getBidDate();
	 }
	 
	public String getPONumber()
	 {
		return "";
	 }

	public String getProject()
	 {
		return rfqDoc.getProjectName();
	 }
	 
	public BigDecimal getTotalPrice()
	 {
		return Constants.bd0;
	 }

	public String toString()
	 {
		return getKey();
	 }
}
