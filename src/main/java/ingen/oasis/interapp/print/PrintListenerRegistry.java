/*
 * Keeps one shared, lazily created list of print listeners and passes print events on to them.
 * Document-created events reach every listener in the order they were added, while a dialog
 * request stops at the first listener that claims it.
 */
package ingen.oasis.interapp.print;

import java.awt.Component;
import java.util.Vector;

public class PrintListenerRegistry
{
	private static PrintListenerRegistry one;
	
	public static PrintListenerRegistry getInstance()
	{
		if (one == null) {
			one = new PrintListenerRegistry();
		}
		return one;
	}
	
	Vector<IPrintListener> v = new Vector<IPrintListener>();
	
	public void addListener(IPrintListener l)
	{
		v.add(l);
	}

	public void removeListener(IPrintListener l)
	{
		v.remove(l);
	}
	
	public void fireDocumentCreated(PrintEvent e)
	{
		for (IPrintListener l: v) {
			l.documentCreated(e);
		}
	}
	
	/**
	 * Returns the first result that is not SHOWN_NOT_THIS_LISTENER. When no listener claims the
	 * event, or none is registered, the result becomes SHOWN_OK.
	 */
	public int showCustomDialog(Component cmp, PrintEvent e)
	{
		int n = IPrintListener.SHOWN_NOT_THIS_LISTENER;
		for (IPrintListener l: v) {
			n = l.showCustomDialog(cmp, e);
			if (n != IPrintListener.SHOWN_NOT_THIS_LISTENER) {
				break;
			}
		}
		if (n == IPrintListener.SHOWN_NOT_THIS_LISTENER) {
			n = IPrintListener.SHOWN_OK;
		}
		return n;
	}
}
