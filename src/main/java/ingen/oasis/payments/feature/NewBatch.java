/*
 * Menu feature whose action opens a new batch in the batch editor, passing the component the
 * action came from.
 */
package ingen.oasis.payments.feature;

import ingen.oasis.core.FeatureAction;
import ingen.oasis.core.FeatureWrapper;

import ixraren.chs.payments.BatchEditor;

public class NewBatch extends FeatureWrapper{
	public NewBatch() {
		super("ingen.oasis.payments.feature.NewBatch","New Batch","1.0","",null);
	}
	@Override
	public void action(FeatureAction action) {
		BatchEditor.newBatch(action.getComponent());
	}

}
