/*
 * Menu feature that starts a new payment in the payment editor with code 3, next to the commission
 * and customer features that pass 1 and 2.
 */
package ingen.oasis.payments.feature;

import ingen.oasis.core.FeatureAction;
import ingen.oasis.core.FeatureWrapper;

import ixraren.chs.payments.PaymentEditor;

public class NewVendorPayment extends FeatureWrapper{
	/**
	 * Constructor
	 */
	public NewVendorPayment() {
		super("ingen.oasis.payments.feature.NewVendorPayment","New Vendor Payment","1.0","",null);
	}
	@Override
	public void action(FeatureAction action) {
		PaymentEditor.newPayment(action.getComponent(), 3);
	}


}
