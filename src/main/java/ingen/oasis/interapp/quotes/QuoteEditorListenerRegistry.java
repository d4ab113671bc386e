package ingen.oasis.interapp.quotes;

import java.awt.Component;
import java.util.ArrayList;

/**
 * Provides a list of external packages attached to the QuoteEditor using QuoteEditorListener.
 * It allows an external package to add a listener to the registry.  The QuoteEditor will fire 
 * events to the registry.  The registry fires events to the external event listeners and will
 * collect consensus from all the listeners, following the rule, if any listener responds as false then
 * false will be returned to the QuoteEditor.  Each listeners events will only be called if the listener
 * before it returned true.
 *
 */
public class QuoteEditorListenerRegistry 
{
	static QuoteEditorListenerRegistry one=null;  

	/**
	 * Listeners run in registration order. A listener added twice is called twice, and
	 * removeListener drops only its first copy.
	 */
	ArrayList<QuoteEditorListener> v=new ArrayList<QuoteEditorListener>();

	public static QuoteEditorListenerRegistry getInstance()
	{
		if(null==one)
		{
			one=new QuoteEditorListenerRegistry();
		}

		return (one);
	}

	public void addListener(QuoteEditorListener l)
	{
		v.add(l);	
	}
	
	public void removeListener(QuoteEditorListener l)
	{
		v.remove(l);	
	}

	public boolean isDataValid(Component comp,IQuoteTransactionSet qts)
	{
		// With no listeners registered the answer stays true.
		boolean b=true;
		
		for(QuoteEditorListener l:v)
		{
			// Each answer replaces b. The first false ends the loop, so later listeners are not
			// asked.
			b=l.isDataValid(comp,qts);
			if(!b)
			{
				break;
			}
		}	
		
		return b;
	} // isDataValid
	
	public boolean okToPrint(Component comp,String strType,IQuoteTransactionSet qts)
	{
		boolean b=true;
		
		for(QuoteEditorListener l:v)
		{
			b=l.okToPrint(comp,strType,qts);
			if(!b)
			{
				break;
			}
		}	
		
		return b;
	} // okToPrint
	
}
