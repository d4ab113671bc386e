/*
 * Menu feature that opens the summary report viewer titled for the user's own order summaries,
 * with a wait cursor while it opens and a message box if opening throws.
 */
package ingen.oasis.home.feature;

import ingen.oasis.core.FeatureAction;
import ingen.oasis.core.FeatureWrapper;

import ixraren.chs.Frame;
import ixraren.chs.reports.summary.SummaryViewer;
import ixraren.swing.Message;

public class MyOrderSummaryReport extends FeatureWrapper {

    public MyOrderSummaryReport() {
        super( "ingen.oasis.home.feature.MyOrderSummaryReport", "My Order Summary Report", "1.0", "", null );
    }

    @Override
    public void action( FeatureAction action ) {
        Frame.setWaitCursor();
        try {
            SummaryViewer.activate( action.getComponent(), "My Order Summary Reports" );
        } catch (Exception ex) {
            Message.msg( action.getComponent(), "Could not create new reminder.", ex );
        }
        // Reached after both success and a caught exception, so the cursor is restored either way.
        Frame.setDefaultCursor();
    }

}
