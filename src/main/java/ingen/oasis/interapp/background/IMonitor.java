package ingen.oasis.interapp.background;

/**
 * Status sink for background work. An empty string is sent once a queue drains.
 */
public interface IMonitor
{
	/**
	 * Set the notification to be displayed in the status bar.
	 * @param str Current notification.
	 */
	void setNotification(String str);
}
