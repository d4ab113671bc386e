// Replacement written from this project's callers: where work running under WaitForMe reports
// its progress. The WaitForMe window is one; batch runs pass their own that logs.
package ixraren.swing;

import java.awt.Component;

public interface WaitForMeMonitor
{
	/** Percent done (0..100) and what is being done now. */
	public void setStatus(int nPercent, String strStatus);

	/** Longer text below the status. */
	public void setComments(String strComments);

	/** The window showing the progress (null when there is none). */
	public Component getComponent();

	/** Short notice of the current step; by default shown as the comments. */
	public default void setNotification(String strNotification)
	{
		setComments(strNotification);
	}
}
