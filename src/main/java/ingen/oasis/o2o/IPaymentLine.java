/*
 * Pairs an invoice number String with a BigDecimal amount paid on one payment line.
 */
package ingen.oasis.o2o;

import java.math.BigDecimal;

public interface IPaymentLine {
public String 			getInvoiceNumber();
public void				setInvoiceNumber( String number );
	
public BigDecimal 		getAmountPaid();
public void				setAmountPaid(BigDecimal amountPaid);
	
}
