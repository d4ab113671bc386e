/*
 * Holds one submitted background task with its priority, user object and resubmit interval, plus
 * run-state fields that isStartable reads to decide whether the task may run again.
 */
package ingen.oasis.interapp.background;

import java.util.Date;

class Queue_record
{
	ITask task;
	int nPriority;
	Object o;
	int nMinutes;
	boolean bRunning = false;
	Date dateStarted;
	long lLastRun = 0;
	int nRunCount = 0;
	
	Queue_record (ITask task, int nPriority, Object o, int nMinutes)
	{
		this.task = task;
		this.nPriority = nPriority;
		this.o = o;
		this.nMinutes = nMinutes;
	}

	public ITask getTask ()
	{
		return task;
	}
	
	public int getPriority ()
	{
		return nPriority;
	}
	
	public Object getUserObject ()
	{
		return o;
	}
	
	public int getResubmitMinutes ()
	{
		return nMinutes;
	}
	
	/**
	 * Starting records the start time as a Date, and stopping records the finish time in
	 * milliseconds; isStartable measures the interval from that finish time.
	 */
	public void setRunning (boolean b)
	{
		bRunning = b;
		if (b)
			dateStarted = new Date();
		else
			lLastRun = System.currentTimeMillis();
	}
	
	public boolean isRunning ()
	{
		return bRunning;
	}
	
	public boolean isStartable ()
	{
		boolean bRun = false;
		if (!isRunning())
		{
			// A record with a non-positive interval, or one that has never run, is startable at
			// once.
			if (nMinutes <= 0 || nRunCount == 0)
				bRun = true;
			else
			{
				long lNow = System.currentTimeMillis();
				long lDiff = (lNow - lLastRun) / 1000;
				int nDiffMinutes = (int) (lDiff / 60);
				// Whole minutes are truncated and the test is strict: with nMinutes 5, 360 seconds
				// since the last run gives 6 minutes and the record is startable, but 300 seconds
				// gives exactly 5 and it is not.
				if (nMinutes < nDiffMinutes)
					bRun = true;
			}
		}
		return bRun;
	}
}
