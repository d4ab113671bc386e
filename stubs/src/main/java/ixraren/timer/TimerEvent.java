/*
 * Replacement written from this project's callers: only the members they use.
 * Work a Timer runs on each of its ticks.
 */
package ixraren.timer;

import java.util.Calendar;

public interface TimerEvent {
	/**
	 * Called on the timer's thread with the time of the tick and the tick's number (1 for the
	 * first).
	 */
	void tick(Calendar calendar, int nTick);
}
