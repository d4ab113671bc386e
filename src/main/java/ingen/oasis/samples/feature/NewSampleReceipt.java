/*
 * Feature wrapper whose action shows the wait cursor, has Editor open a new sample receipt for the
 * triggering component, and then restores the default cursor.
 */
package ingen.oasis.samples.feature;

import ingen.oasis.core.FeatureAction;
import ingen.oasis.core.FeatureWrapper;

import ixraren.chs.Frame;
import ixraren.chs.samples.gui.Editor;

public class NewSampleReceipt extends FeatureWrapper {
    public NewSampleReceipt() {
        super("ingen.oasis.samples.feature.NewSampleReceipt",
              "New Sample Receipt", "1.0", "Creates a new sample item", "o5:add");
    }

    public void action(FeatureAction param) {
        Frame.setWaitCursor();

        Editor.newReceipt(param.getComponent());

        Frame.setDefaultCursor();
    }
}
