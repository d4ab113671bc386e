/*
 * Registers the optimizer as an application feature under its class name, title, version and
 * description; running the feature opens the optimizer dialog positioned relative to the component
 * that triggered it.
 */
package ingen.oasis.core.optimizer;

import ingen.oasis.core.FeatureAction;
import ingen.oasis.core.FeatureWrapper;

/**
 * Feature entry that opens the OASIS Optimizer dialog.
 */
public class OASISOptimizer extends FeatureWrapper {
	public OASISOptimizer() {
		super("ingen.oasis.core.optimizer.OASISOptimizer", "Optimize OASIS!", "1.0", "Review OASIS installation and optimize", null);
	}

	@Override
	public void action(FeatureAction action) {
		OASISOptimizer_dialog.activate(action.getComponent());
	}
}
