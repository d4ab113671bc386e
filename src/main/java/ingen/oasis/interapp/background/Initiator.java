package ingen.oasis.interapp.background;

import ixraren.chs.UserContext;

import java.util.LinkedList;

import norian.util.Debug;

/**
 * Runs submitted tasks one at a time, in submission order, on its own thread. That thread ends
 * when the queue is found empty, or when every waiting record has failed since the last run that
 * succeeded; those stay queued and run again once the next task is submitted.
 */
public class Initiator implements Runnable
{
	IMonitor mon;
	LinkedList<Queue_record> q = new LinkedList<Queue_record>();
	Thread thMe;
	UserContext contextP;
	
	public Initiator (UserContext contextP, IMonitor mon)
	{
		this.contextP = contextP;
		this.mon = mon;
	}
	
	/**
	 * Counts waiting records, plus one while the worker thread is alive for the task it is
	 * running.
	 */
	public int getTotalTaskCount ()
	{
		int n = q.size();
		if (thMe != null && thMe.isAlive())
			n++;
		return n;
	}
	
	/**
	 * Starts a new worker only when none is alive, so at most one thread drains this queue.
	 */
	public synchronized void checkStart ()
	{
		if (thMe == null || !thMe.isAlive())
		{
			thMe = new Thread(this, "Background Task Intiator");
			thMe.start();
		}
	}
	
	public synchronized void submit(ITask task, int nPriority, Object o, int nMinutes)
	{
		q.add(new Queue_record(task, nPriority, o, nMinutes));
		checkStart();		
	}

	public void run ()
	{
		int nFailed = 0;
		for (Queue_record r = getNext(); r != null; r = getNext())
		{
			boolean bRan = runTask(r);
			nFailed = bRan ? 0 : nFailed + 1;
			// Failed runs and records with a positive interval go back to the tail. The loop
			// stops once every record on the queue has failed in a row.
			if (!bRan || r.getResubmitMinutes() > 0)
			{
				synchronized (this)
				{
					q.add(r);
					if (nFailed >= q.size())
					{
						thMe = null;
						break;
					}
				}
			}
		}

		// Clears the status line once nothing is left to run.
		if (mon != null)
			mon.setNotification("");
	}
	
	boolean runTask (Queue_record r)
	{
		boolean bRan = false;
		
		// Each run gets its own connection cloned from the base context. It is closed when the
		// block exits, even on failure.
		try (UserContext context = contextP.cloneNewConnection())
		{
			r.setRunning(true);
			if (mon != null)
				mon.setNotification("Starting: " + r.getTask().getTaskName());
			r.getTask().run(context, mon, r.getUserObject());
			if (mon != null)
				mon.setNotification("Completed: " + r.getTask().getTaskName());			
			bRan = true;
		}
		catch (Exception ex)
		{
			// Exceptions are logged and reported as not run, which puts the record back on the
			// queue.
			Debug.getInstance().log(ex);
		}
		return bRan;
	}
	
	/**
	 * Synchronized with submit so removal and additions from other threads do not interleave.
	 */
	private synchronized Queue_record getNext ()
	{
		Queue_record r = null;
		if (!q.isEmpty())
			r = q.removeFirst();
		else
			thMe = null;
		return r;
	}
}
