// Replacement written from this project's callers (the original library is not available).
package norian.util;

import java.util.LinkedList;

/**
 * A work queue run by a fixed number of named worker threads. Work added before or after start is
 * run in the order added. With auto stop the workers end once the queue is empty (a later start
 * begins new ones); without it they wait for more work.
 */
public class ThreadBottle
{
	final String strName;
	final int nThreads;
	final LinkedList<Runnable> llInput = new LinkedList<Runnable>();
	boolean bAutoStop = true;
	int nRunningThreads = 0;
	int nBusy = 0;

	public ThreadBottle(String strName, int nThreads)
	{
		this.strName = strName;
		this.nThreads = Math.max(1, nThreads);
	}

	public synchronized void setAutoStop(boolean b)
	{
		bAutoStop = b;
		notifyAll();
	}

	public synchronized void add(Runnable r)
	{
		llInput.add(r);
		notifyAll();
	}

	/** Work waiting to be run. */
	public synchronized int getInputSize()
	{
		return llInput.size();
	}

	/** Forgets the work that has not begun yet. */
	public synchronized void dropAllPendingWork()
	{
		llInput.clear();
		notifyAll();
	}

	/** Starts the worker threads that are not running yet. */
	public synchronized void start()
	{
		while (nRunningThreads < nThreads)
		{
			nRunningThreads++;
			Thread t = new Thread(this::work, strName + "-" + nRunningThreads);
			t.setDaemon(!bAutoStop);
			t.start();
		}
	}

	/** Blocks until the queue is empty and no work is running. */
	public synchronized void waitAllDone() throws InterruptedException
	{
		while (!llInput.isEmpty() || nBusy > 0)
			wait();
	}

	void work()
	{
		while (true)
		{
			Runnable r;
			synchronized (this)
			{
				while (llInput.isEmpty())
				{
					if (bAutoStop)
					{
						nRunningThreads--;
						notifyAll();
						return;
					}
					try
					{
						wait();
					}
					catch (InterruptedException ex)
					{
						nRunningThreads--;
						return;
					}
				}
				r = llInput.removeFirst();
				nBusy++;
			}
			try
			{
				r.run();
			}
			catch (Throwable ex)
			{
				Debug.getInstance().log(ex);
			}
			finally
			{
				synchronized (this)
				{
					nBusy--;
					notifyAll();
				}
			}
		}
	}
}
