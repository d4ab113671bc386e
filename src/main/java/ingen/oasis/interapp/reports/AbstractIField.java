/*
 * Base for report fields that supplies lookups for the owning transaction set of three document
 * kinds: orders, invoices and quotes. Each public getter accepts either a set or one of its rows.
 * For a row, it returns the set that the row reports through getTransactionSet. Any other object
 * gives null, so a field can call all three getters on the same source and use whichever one
 * succeeds. Subclasses inherit a null materialized list unless they override it.
 */
package ingen.oasis.interapp.reports;

import ingen.oasis.interapp.orders.ITransactionSet;
import ingen.oasis.interapp.orders.ITransactionSetRow;
import ingen.oasis.interapp.quotes.IQuoteTransactionSet;
import ingen.oasis.interapp.quotes.IQuoteTransactionSetRow;
import ingen.oasis.invoices.TransactionSet;
import ingen.oasis.invoices.TransactionSetRow;

import ixraren.chs.UserContext;

import java.util.ArrayList;

public abstract class AbstractIField implements IField
{
		/**
		 * Default is null; fields that expand into several sub-fields override this.
		 */
		public ArrayList<IField> getMaterializedList(UserContext context) {return null;}
		/**
		 * Null input also yields null, since instanceof is false for null. For example, an order
		 * row passed in returns its parent ITransactionSet, while an invoice row returns null
		 * here.
		 */
		public ITransactionSet getOrderITransactionSet(Object O)
		{

                if(!( isITransactionSet(O) || isITransactionSetRow(O) ) ) return null;
                return (isITransactionSet(O) ? (ITransactionSet)O : getITransactionSetFromITransactionSetRow(O));
        }//getOrderITransactionSet()
        private boolean isITransactionSet(Object O){ return O instanceof ITransactionSet; }
        private boolean isITransactionSetRow(Object O) { return O instanceof ITransactionSetRow; }
        private ITransactionSet getITransactionSetFromITransactionSetRow(Object O){ return ((ITransactionSetRow)O).getTransactionSet(); }
        /**
         * The set test runs before the row test, so an object that is both is returned as itself
         * rather than through its parent.
         */
        public TransactionSet getInvoiceTransactionSet(Object O)
		{

                if(!(isInvoiceTransactionSet(O) || isInvoiceTransactionSetRow(O)) ) return null;
                return (isInvoiceTransactionSet(O) ? (TransactionSet) O : getInvoiceTransactionSetFromInvoiceTransactionSetRow((TransactionSetRow) O));

        }//getInvoiceTransactionSet()
        private boolean isInvoiceTransactionSet(Object O) { return O instanceof TransactionSet; }
        private boolean isInvoiceTransactionSetRow(Object O){ return O instanceof TransactionSetRow; }
        /**
         * Gives the row's invoice TransactionSet.
         */
        private TransactionSet getInvoiceTransactionSetFromInvoiceTransactionSetRow(TransactionSetRow O) { return O.getTransactionSet();  }


		/**
		 * Same resolution for quotes. A quote row yields the set it belongs to, and a quote set is
		 * returned unchanged.
		 */
		public IQuoteTransactionSet getIQuoteTransactionSet(Object O)
		{
        		if(!(isIQuoteTransactionSet(O) || isIQuoteTransactionSetRow(O)) ) return null;
                return (isIQuoteTransactionSet(O) ? (IQuoteTransactionSet)O : getIQuoteTransactionSetFromIQuoteTransactionSetRow((IQuoteTransactionSetRow)O));

        }//getIQuoteTransactionSet()
        private boolean isIQuoteTransactionSet(Object O) { return O instanceof IQuoteTransactionSet; }
        private boolean isIQuoteTransactionSetRow(Object O) { return O instanceof IQuoteTransactionSetRow; }

        private IQuoteTransactionSet getIQuoteTransactionSetFromIQuoteTransactionSetRow(IQuoteTransactionSetRow O)
		{
                return O.getTransactionSet();
        }//getIQuoteTransactionSetFromIQuoteTransactionSetRow()

}//class AbstractIField
