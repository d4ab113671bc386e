package ingen.oasis.interapp.print;

import java.awt.Component;

public interface IPrintListener
{
	/**
	 * Listeners return this when the event is not theirs. PrintListenerRegistry then asks the next
	 * listener, and if none takes it the result becomes SHOWN_OK.
	 */
	public static final int SHOWN_NOT_THIS_LISTENER = 0;
	public static final int SHOWN_OK = 1;
	public static final int SHOWN_CANCEL = 2;
	/**
	 * Any value other than SHOWN_NOT_THIS_LISTENER stops the search, so later listeners never see
	 * the dialog request.
	 */
	public static final int SHOWN_ERR = 3;
	
	/**
	 * Called just before a document is opened, giving the listener
	 * a chance to prompt the user for additional data.
	 * 
	 * @param parent Component to use as the parent for any dialog that must be shown
	 * @param e PrintEvent containing all necessary data
	 * @return one of the SHOWN_ constants
	 */
	public int showCustomDialog(Component parent, PrintEvent e);

	/**
	 * The created document is passed in after all custom data definitions
	 * have been added and after it has been initialized with the database
	 * object. At this point the document contains everything it will 
	 * eventually contain so this event is a chance to do just about anything
	 * with the document you want.
	 * 
	 * @param e PrintEvent containing all necessary data
	 */
	public void documentCreated(PrintEvent e);
}
