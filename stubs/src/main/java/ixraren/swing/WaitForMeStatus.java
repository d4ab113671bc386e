// Replacement written from this project's callers: the work that WaitForMe runs while it shows
// its progress window.
package ixraren.swing;

public interface WaitForMeStatus extends Runnable
{
	/** Does the work; progress goes to the monitor given by setMonitor. */
	public void run();

	/** Called before run with the monitor that shows progress. */
	public void setMonitor(WaitForMeMonitor mon);

	/** Asked when the user presses Cancel; true when the work agreed to stop. */
	public boolean cancel();
}
