/*
 * Menu feature that asks the installed QuoteEditor for a new daily quote, with a wait cursor shown
 * meanwhile.
 */
package ingen.oasis.quotes.feature;

import ingen.oasis.core.FeatureAction;
import ingen.oasis.core.FeatureWrapper;
import ingen.oasis.interapp.quotes.QuoteEditor;

import ixraren.chs.Frame;
import ixraren.swing.Message;

/**
 * Opens a new daily quote in the quote editor. Boot drops it when PROJECTS_ONLY is "Y".
 */
public class NewDailyQuote extends FeatureWrapper {
    public NewDailyQuote() {
        super("ingen.oasis.quotes.feature.NewDailyQuote", "New Daily Quote", "1.0", "Creates a new daily quote", "o5:add");
    }

    @Override
    public void action(FeatureAction action) {
        // The wait cursor is reset after the try/catch, so any Exception from the editor is shown
        // as a message and the cursor still returns to default.
        Frame.setWaitCursor();
        try {
            QuoteEditor.getInstance().newDailyQuote(action.getComponent());
        }
        catch (Exception ex) {
            Message.msg(action.getComponent(), "Error creating daily quote", ex);
        }
        Frame.setDefaultCursor();
    }
}
