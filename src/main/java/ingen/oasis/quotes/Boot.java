/*
 * Registers the quotes module at startup: it installs this module's implementations into shared
 * factory slots, then loads feature definitions from a Boot.xml resource. If the global
 * PROJECTS_ONLY preference is "Y", it then removes the two new-quote features from the registry.
 */
package ingen.oasis.quotes;

import ingen.oasis.core.BootSequence;
import ingen.oasis.core.FeatureRegistry;
import ingen.oasis.core.IBoot;
import ingen.oasis.quotes.editor.QuoteEditors;
import ingen.oasis.quotes.share.EDIMapFactory;
import ingen.oasis.quotes2.QuoteTransactionSet_Factory;
import ingen.oasis.quotes2.QuoteTransactionSets;
import ingen.oasis.quotes2.rfqresponse.RFQResponseMergers;

import ixraren.chs.UserContext;

import java.net.URL;

import norian.util.Debug;

public class Boot implements IBoot {

    @Override
    public void registerFeatures(BootSequence bs) {
        System.out.println("Loading quotes 270 ....");
        // The four implementations are installed before readXML runs, so they are in place by the
        // time the XML is read.
        ingen.oasis.interapp.quotes.EDIMapFactory.setInstance(new EDIMapFactory());
        ingen.oasis.interapp.quotes.QuoteEditor.setInstance(new QuoteEditors());
        QuoteTransactionSet_Factory.setInstance(new QuoteTransactionSets());
        ingen.oasis.interapp.quotes.RFQResponseMerger.setFactory(new RFQResponseMergers());
        URL url = getClass().getResource("Boot.xml");
        bs.readXML(url);
        // Try-with-resources closes the transaction context. Any exception is only logged, and
        // boot goes on with both features still registered.
        try(UserContext context = bs.getContext().startTransaction()) {
            // Defaults to "N" when unset. Only an exact "Y" removes the features, so "y" or "yes"
            // leaves them.
            if(context.getGlobalPreferences(null).get("PROJECTS_ONLY", "N").equals("Y")) {
                FeatureRegistry.getInstance().removeFeature("ingen.oasis.quotes.feature.NewQuote");
                FeatureRegistry.getInstance().removeFeature("ingen.oasis.quotes.feature.NewDailyQuote");
            }
        } catch(Exception ex) {
            Debug.getInstance().log(ex);
        }
    }
}
