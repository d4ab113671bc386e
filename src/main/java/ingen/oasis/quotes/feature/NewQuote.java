/*
 * Menu feature that asks the installed QuoteEditor for a new project quote, with a wait cursor
 * shown meanwhile.
 */
package ingen.oasis.quotes.feature;

import ingen.oasis.core.FeatureAction;
import ingen.oasis.core.FeatureWrapper;
import ingen.oasis.interapp.quotes.QuoteEditor;

import ixraren.chs.Frame;
import ixraren.swing.Message;

/**
 * Opens a new project quote in the quote editor. Boot drops it when PROJECTS_ONLY is "Y".
 */
public class NewQuote extends FeatureWrapper {
    public NewQuote() {
        super("ingen.oasis.quotes.feature.NewQuote", "New Quote", "1.0", "Creates a new project quote", "o5:add");
    }

    @Override
    public void action(FeatureAction action) {
        // Any Exception is caught and shown, so the default cursor is set again below whether or
        // not the quote opened.
        Frame.setWaitCursor();
        try {
            QuoteEditor.getInstance().newProjectQuote(action.getComponent());
        }
        catch (Exception ex) {
            Message.msg(action.getComponent(), "Error creating quote", ex);
        }
        Frame.setDefaultCursor();
    }
}
