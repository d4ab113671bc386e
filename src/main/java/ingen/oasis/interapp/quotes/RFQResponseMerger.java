package ingen.oasis.interapp.quotes;

import ixraren.chs.UserContext;
import ixraren.swing.Message;

import java.awt.Component;

/**
 * A factory for getting an instance of the RFQResponseMerger.
 * Use this to merge RFQ responses into a quote.
 */
public class RFQResponseMerger  {
	/**
	 * Shared instance, created lazily. setFactory installs a replacement, and null brings back the
	 * default on the next getInstance.
	 */
	static RFQResponseMerger fact;
	public static void setFactory(RFQResponseMerger f) {
		fact=f;
	}
	public static RFQResponseMerger getInstance() {
		if (null==fact)
			fact=new RFQResponseMerger();
		return fact;
	}
	
	public void merge(Component cmp,UserContext context,IQuoteTransactionSet qts) {
		Message.msg(cmp,"Quotes not installed","Quotes/Projects application not installed properly.");
	}
}
