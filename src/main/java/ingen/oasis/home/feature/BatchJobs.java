/*
 * Registers a feature under its own class name whose action opens the batch job list, passing the
 * component the action came from.
 */
package ingen.oasis.home.feature;

import ingen.oasis.core.FeatureAction;
import ingen.oasis.core.FeatureWrapper;

/**
 * The batch jobs, their schedules and their cycles' output.
 */
public class BatchJobs extends FeatureWrapper {

    public BatchJobs() {
        super( "ingen.oasis.home.feature.BatchJobs", "Batch Jobs...", "1.0", "The batch jobs, their schedules and their cycles' output.", null );
    }

    @Override
    public void action( FeatureAction action ) {
        ingen.oasis.batch.ShowBatchJobs.activate(action.getComponent());
    }

}
