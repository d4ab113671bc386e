package ingen.oasis.core.exceptions;

/**
 * The Class HardStop.
 */
public class HardStop extends Exception {
	
	/**
	 * Instantiates a new hard stop.
	 * @param strMessage the message
	 */
	public HardStop(final String strMessage) {
		// Checked exception carrying only a message; callers must catch or declare it.
		super(strMessage);
	}
}
