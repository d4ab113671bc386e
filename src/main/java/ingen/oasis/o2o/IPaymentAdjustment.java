/*
 * Describes one payment adjustment as a String description and a BigDecimal amount paid.
 */
package ingen.oasis.o2o;

import java.math.BigDecimal;

public interface IPaymentAdjustment {
public String 		getDecription();
public void			setDescription( String description );
	
public BigDecimal 		getAmountPaid();
public void				setAmountPaid(BigDecimal amountPaid);

}
