/*
 * Lets callers of IDeductionAdder add a payment deduction as a new row of a DBTableModel.
 */
package ixraren.chs.payments;

import ingen.oasis.payments2.interapp.IDeductionAdder;

import ixraren.sql.DBTableModel;

import java.math.BigDecimal;
import java.sql.SQLException;

public class DeductionAdder implements IDeductionAdder {

	DBTableModel model;

	public DeductionAdder (DBTableModel model) {
		this.model = model;
	}

	public void addAdjustment (
	String strInvoice,
	String strPONumber,
	String strDescription, 
	BigDecimal bdAmount
	) 
	throws SQLException 
	{
		// The model must create CHSC_PAYMENT_DEDUCTION rows, or this cast fails. Listeners fire
		// only after all four fields are set.
		CHSC_PAYMENT_DEDUCTION ded=(CHSC_PAYMENT_DEDUCTION)model.addRow(-1);
		ded.setDescription(strDescription);
		ded.setAmountPaid(bdAmount);
		ded.setPONumber(strPONumber);
		ded.setInvoiceNumber(strInvoice);
		model.fireListeners();
	}
}
