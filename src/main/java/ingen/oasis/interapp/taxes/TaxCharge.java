/*
 * Pairs a tax account with its calculated amount; the amount stays null until setTaxAmount is
 * called.
 */
package ingen.oasis.interapp.taxes;

import java.math.BigDecimal;

public class TaxCharge {
	TaxAccount ta;
	BigDecimal bdAmount;

	public TaxCharge(TaxAccount ta) {
		this.ta = ta;
	}
	
	public TaxAccount getTaxAccount() {
		return ta;
	}
	
	public void setTaxAmount(BigDecimal bdTaxAmount) {
		bdAmount = bdTaxAmount;
	}

	public BigDecimal getTaxAmount() {
		return bdAmount;		
	}
}
