/*
 * Receives what was found and done for one downloaded file: the quote, PO or invoice records it
 * matched, and flags for mapping, applying, attaching and copying.
 */
package ingen.oasis.o2o;

import ixraren.chs.orders.CHSC_PO;
import ixraren.chs.payments.CHSC_INVOICE;
import ixraren.chs.quotes.CHSC_QUOTE;

public interface ITraceDocument
{
	public void foundQuote(CHSC_QUOTE quote);
	
	public void foundPO(CHSC_PO po);
	
	public void foundInvoice(CHSC_INVOICE invoice);

	public void setMapResults();

	public void setDidApply(boolean bDidApply);
	
	public void setDidAttach(boolean bDidAttach);
	
	public void setAddedToDownloadFolder(boolean bCopied);

}
