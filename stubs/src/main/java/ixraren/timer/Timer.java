/*
 * Replacement written from this project's callers: only the members they use.
 * Runs its events one after another on a daemon thread at a fixed interval. The global timer,
 * which the main program and the session heartbeat add events to, ticks once a minute.
 */
package ixraren.timer;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import ixraren.util.Debug;

public class Timer implements Runnable {
	public static final long GLOBAL_INTERVAL = 60 * 1000L;
	static Timer timerGlobal = null;

	final List<TimerEvent> events = new ArrayList<TimerEvent>();
	final long nInterval;
	Thread thread = null;
	int nTick = 0;

	public Timer(long nIntervalMillis) {
		nInterval = nIntervalMillis;
	}

	public static synchronized Timer getGlobalTimer() {
		if (timerGlobal == null)
			timerGlobal = new Timer(GLOBAL_INTERVAL);
		return timerGlobal;
	}

	/**
	 * Adds the event once (adding it again does nothing) and starts the timer's thread if it is
	 * not running yet. The first tick comes one interval later.
	 */
	public synchronized void addEvent(TimerEvent event) {
		if (event == null)
			return;
		synchronized (events) {
			if (!events.contains(event))
				events.add(event);
		}
		if (thread == null) {
			thread = new Thread(this, "Timer");
			thread.setDaemon(true);
			thread.start();
		}
	}

	public void run() {
		while (true) {
			try {
				Thread.sleep(nInterval);
			} catch (InterruptedException ex) {
				return;
			}
			nTick++;
			List<TimerEvent> list;
			synchronized (events) {
				list = new ArrayList<TimerEvent>(events);
			}
			for (TimerEvent event : list) {
				try {
					event.tick(Calendar.getInstance(), nTick);
				} catch (Throwable t) {
					Debug.log(t);
				}
			}
		}
	}
}
