package ingen.oasis.interapp.background;

import ingen.oasis.main.OASISFrame;

import ixraren.chs.UserContext;

/**
 * Global OASIS background processing queue.
 * 
 * 
 *
 */
public class Queue
{
	/**
	 * Only PRIORITY_ATTACHMENT is routed separately; any other value goes to the routine
	 * initiator.
	 */
	public static int PRIORITY_ROUTINE = 0;
	public static int PRIORITY_ATTACHMENT = 1;
	
	Initiator iRoutine;
	Initiator iAttachment;
	
	/**
	 * Created on the first getInstance call. Contexts passed on later calls are ignored once it
	 * exists.
	 */
	static Queue one;
	
	/**
	 * Retrieve the singleton instance of the queue.
	 * 
	 * @param context <code>UserContext</code> that will be used
	 * for the background queue.
	 * @return Background queue singleton instance.
	 */
	public static Queue getInstance (UserContext context)
	{
		if (one == null)
			one = new Queue(context);
		return one;
	}
	
	/**
	 * Construct new instance.  This should never
	 * be called.  Use <code>getInstance</code> instead.
	 * @param context <code>UserContext</code> to use
	 * for background processing.
	 *
	 */
	public Queue (UserContext context)
	{
		// The monitor comes from the main frame if one exists; otherwise tasks run without status
		// output.
		IMonitor mon = null;
		OASISFrame frame = OASISFrame.getInstance(null);
		if (frame != null)
			mon = frame.getBackgroundMonitor();
		// Two initiators, each with its own worker thread, so attachment tasks never wait behind
		// routine ones.
		iRoutine = new Initiator(context, mon);
		iAttachment = new Initiator(context, mon);
	}
	
	/**
	 * Retrieve the total number of tasks to perform.
	 * @return Tasks to perform.
	 */
	public int getTotalTaskCount ()
	{
		return iRoutine.getTotalTaskCount() + iAttachment.getTotalTaskCount();
	}
	
	/**
	 * Submit a task.  <code>Queue</code> has two queues on which
	 * tasks run.  Attachment priority tasks are run on a separate
	 * thread.
	 * 
	 * @param task <code>ITask</code> to submit to the queue.
	 * @param nPriority Priority of the task.
	 * @param o Any object that should be passed to the task
	 * when it runs.
	 */
	public void submit(ITask task, int nPriority, Object o)
	{
		// -1 means run once, though a run that throws is still put back on the queue.
		submit(task, nPriority, o, -1);
	}
	
	/**
	 * Submit a task that should run repeatedly.  When
	 * complete, it will be resubmitted to the queue
	 * if nMinutes is greater than zero.
	 * 
	 * @param task <code>ITask</code> to submit to the queue.
	 * @param nPriority Priority of the task.
	 * @param o Any object that should be passed to the task
	 * when it runs.
	 * @param nMinutes Resubmit interval in minutes.
	 */
	public void submit(ITask task, int nPriority, Object o, int nMinutes)
	{
		if (nPriority == PRIORITY_ATTACHMENT)
			iAttachment.submit(task, nPriority, o, nMinutes);
		else
			iRoutine.submit(task, nPriority, o, nMinutes);
	}
}
