/*
 * Declares one callback that a download or import calls once for each deduction it finds; an
 * implementation may fail with SQLException while adding it.
 */
package ingen.oasis.payments2.interapp;

import java.math.BigDecimal;
import java.sql.SQLException;

/**
 * Takes the deductions (adjustments) found while a payment is downloaded or imported, one at a
 * time, into the payment being edited.
 */
public interface IDeductionAdder
{
	public void addAdjustment(String strInvoice, String strPONumber, String strDescription, BigDecimal bdAmount)
		throws SQLException;
}
