/*
 * Feature wrapper whose action shows the wait cursor, has Editor create a new catalog item for the
 * triggering component, then restores the default cursor.
 */
package ingen.oasis.samples.feature;

import ingen.oasis.core.FeatureAction;
import ingen.oasis.core.FeatureWrapper;

import ixraren.chs.Frame;
import ixraren.chs.samples.gui.Editor;

public class NewCatalog extends FeatureWrapper {
    public NewCatalog() {
        super("ingen.oasis.samples.feature.NewCatalog", "New Catalog", "1.0", "Creates a new catalog item", "o5:add");
    }

    public void action(FeatureAction param) {
        Frame.setWaitCursor();
        Editor.newCatalog(param.getComponent());
        Frame.setDefaultCursor();
    }
}
