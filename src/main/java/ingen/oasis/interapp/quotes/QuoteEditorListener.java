package ingen.oasis.interapp.quotes;

import java.awt.Component;

/**
 * Hooks called through QuoteEditorListenerRegistry. A false from any listener stops the registry
 * and becomes the overall answer.
 */
public interface QuoteEditorListener 
{
	/*
	 * This function will validated the data within the QuoteTransactionSet.
	 * 
	 * @param	cmp	The parent component.
	 * @param	qts	The QuoteTranactionSet to examine.
	 * 
	 * @return	True if the quote is valid, false if not.
	 */
	public boolean isDataValid(Component cmp,IQuoteTransactionSet qts);
	
	/**
	 * Determines if a quote can be printed.  Will provide interface as to why/why not.
	 * 
	 * @param	strType	The type of print{IChsReportQuote.REPORT_TYPE_*}
	 * @param	qts		The quote transaction set to print.
	 * 
	 * @return	True to print, false to not print
	 */
	public boolean okToPrint(Component cmp,String strType,IQuoteTransactionSet qts);
}
