/*
 * Menu feature that starts a vendor sample payment through its own editor method rather than the
 * coded newPayment call used by the other new-payment features.
 */
package ingen.oasis.payments.feature;

import ingen.oasis.core.FeatureAction;
import ingen.oasis.core.FeatureWrapper;

import ixraren.chs.payments.PaymentEditor;

public class NewVendorSamplePayment extends FeatureWrapper{
	/**
	 * Constructor
	 */
	public NewVendorSamplePayment() {
		super("ingen.oasis.payments.feature.NewVendorSamplePayment","New Vendor Sample Payment","1.0","",null);
		}

	@Override
	public void action(FeatureAction action) {
		PaymentEditor.newVendorSamplePayment(action.getComponent());
	}
}
