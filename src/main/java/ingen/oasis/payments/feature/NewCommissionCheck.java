/*
 * Menu feature that starts a new payment in the payment editor with code 1; the customer and
 * vendor features pass 2 and 3.
 */
package ingen.oasis.payments.feature;

import ingen.oasis.core.FeatureAction;
import ingen.oasis.core.FeatureWrapper;

import ixraren.chs.payments.PaymentEditor;

public class NewCommissionCheck extends FeatureWrapper{
	/**
	 * Constructor
	 */
	public NewCommissionCheck() {
		super("ingen.oasis.payments.feature.NewCommissionCheck","New Commission Check","1.0","","o5:add");
	}

	@Override
	public void action(FeatureAction action) {
		PaymentEditor.newPayment(action.getComponent(), 1);
	}


}
