/*
 * Shared entry point for building payments from result rows and for finding which work groups a
 * payment touches. getWorkgroups walks from the payment to its invoices and from each invoice to
 * its purchase order, collecting each order's create-territory ID.
 */
package ixraren.chs.payments;

import ixraren.chs.UserContext;
import ixraren.chs.orders.CHSC_PO;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import norian.util.Debug;

public class CHSC_PAYMENT_FACTORY {
	static CHSC_PAYMENT_FACTORY fact;
    String strOmitStatus = null;
    String strOmitType = null;

	/**
	 * Creates the shared instance on first call and returns that same instance afterwards.
	 */
	public static CHSC_PAYMENT_FACTORY getInstance() {
		if( fact == null ) {
			fact = new CHSC_PAYMENT_FACTORY();
		}
		return fact;
	}
	public CHSC_PAYMENT newCHSC_PO( UserContext context, ResultSet res ) throws java.sql.SQLException {
		return new CHSC_PAYMENT( context, res );
	}


	/**
	 * paymentId must parse as an integer, or NumberFormatException reaches the caller. Returns
	 * null when the payment is missing or a query fails; otherwise a list without duplicates in no
	 * set order, and invoices without a purchase order add nothing.
	 */
	public List<String> getWorkgroups(UserContext context, String paymentDbId, String paymentId) {
		try {
			final CHSC_PAYMENT payment = CHSC_PAYMENT.getPayment(context, paymentDbId, Integer.parseInt(paymentId));
			if (payment == null) {
				return null;
			}
			final Set<String> workGroups = new HashSet<>();

			final CHSC_INVOICE[] invoices = payment.getInvoices(context);
			if (invoices != null) {
				for (final CHSC_INVOICE invoice : invoices) {
					final CHSC_PO po = invoice.getPO(context);
					if (po != null) {
						workGroups.add(po.getCreateTerritoryID());
					}
				}
			}

			return new ArrayList<>(workGroups);
		} catch (SQLException ex) {
			Debug.getInstance().log(ex);
			return null;
		}
	}
}
