/*
 * Order-side row contract extended with access to the underlying quote-line record.
 */
package ingen.oasis.interapp.quotes;

import ingen.oasis.interapp.orders.ITransactionSetRow;

import ixraren.chs.data._CHSC_QUOTELINE;

public interface IQuoteTransactionSetPORow extends ITransactionSetRow {
	public _CHSC_QUOTELINE getQuoteLine();
}
