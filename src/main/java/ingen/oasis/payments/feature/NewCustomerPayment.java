/*
 * Menu feature that starts a new payment in the payment editor with code 2 and gives the feature
 * base an image file name as its last argument.
 */
package ingen.oasis.payments.feature;

import ingen.oasis.core.FeatureAction;
import ingen.oasis.core.FeatureWrapper;

import ixraren.chs.payments.PaymentEditor;

public class NewCustomerPayment extends FeatureWrapper{
	/**
	 * Constructor
	 */
	public NewCustomerPayment() {
		super("ingen.oasis.payments.feature.NewCustomerPayment","New Customer Payment","1.0","","NewResell.gif");
	}

	@Override
	public void action(FeatureAction action) {
		PaymentEditor.newPayment(action.getComponent(), 2);
	}


}
