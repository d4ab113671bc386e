package ingen.oasis.interapp.background;

import ixraren.chs.UserContext;

/**
 * Defines a task which can be submitted to the OASIS
 * <code>Queue</code>.
 * 
 *
 */
public interface ITask
{
	/**
	 * Retrieve a description of this <code>ITask</code>.
	 * Used for display purposes.
	 * @return Description of task.
	 */
	String getTaskName();
	
	/**
	 * This method performs the work of the task.  It
	 * is called from within the <code>run</code> method of
	 * the <code>Queue</code> thread.
	 * 
	 * @param context <code>UserContext</code> to be used. This will be provided
	 * by the caller.
	 * @param mon Monitor to use for displaying status and errors to the user.
	 * @param passed User defined object.
	 * @throws Exception If an exception is thrown here, processing will continue
	 * with the next item in the queue.
	 */
	void run(UserContext context, IMonitor mon, Object passed)
		throws Exception;
}
