/*
 * A keyed cache whose size limit is chosen from PerformanceManager when it is built, and which
 * registers itself with CacheRegistry so that all caches can be cleared together. Keys are trimmed
 * and upper-cased, so " abc" and "ABC" share one entry, and a null key means the empty key. Under
 * the fast setting no map is made, so every get returns null and puts are dropped. clear(),
 * whether called directly or through an ACTION_CLEAR event, also notifies the registered
 * listeners.
 */
package ingen.oasis.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashMap;

public class Cache<V> implements ActionListener {
    public static final String ACTION_CLEAR = "Clear";

	/**
	 * Entry limits: adding one key past the limit empties the whole map, for example the 1001st
	 * distinct key under NORMAL_LEVEL.
	 */
	static final int SLOW_LEVEL = 1000000;
	static final int NORMAL_LEVEL = 1000;
	static final int FAST_LEVEL = 0;
	/**
	 * One hour in milliseconds.
	 */
	static final long AUTO_FLUSH_INTERVAL = 1000 * 60 * 60;
	
	static boolean bAutoFlush = false;
	Object oReference;
    private HashMap<String, V> hm = null;
	int nFloodLevel;
	int nHit = 0;
	int nFail = 0;
	long nLastFlush = 0;
	ArrayList<ActionListener> vListeners = new ArrayList<ActionListener>();

	public static void setAutoFlush(boolean b) {
		bAutoFlush = b;
	}
	
	public static boolean isAutoFlush() {
		return bAutoFlush;
	}

	private synchronized void autoFlush() {
		if (bAutoFlush) {
			long nNow = System.currentTimeMillis();
			
			long nDiff = nNow - nLastFlush;
			
			// Since nLastFlush starts at 0, the first get, put or remove after auto flush is
			// switched on clears the cache; after that it clears once more than an hour has passed
			// since the last clear().
			if (nDiff > AUTO_FLUSH_INTERVAL) {
				clear();
			}
		}
	}
	
	/**
	 * Listeners are fired when clear() is called.
	 * @param l
	 */
    public void addActionListener(ActionListener l) {
        vListeners.add(l);
    }
    public void removeActionListener(ActionListener l) {
        vListeners.remove(l);
    }

    /**
     * Handle events
     * ACTION_CLEAR
     * causes the cache to clear itself
     */
    @Override
    public void actionPerformed(ActionEvent e) {
    	if (e.getActionCommand().equals(ACTION_CLEAR)) {
    		clear();
    	}
    }

    /**
     * Fire the listeners.
     * @param strCommand
     */
    void fireListeners(String strCommand) {
    	ActionEvent ae = new ActionEvent(this, 0, strCommand);
        // Listeners run on the calling thread while clear() still holds this cache's lock.
        for (ActionListener l : vListeners) {
            l.actionPerformed(ae);
        }
    }

    
	public Cache(Object oReference) {
		this.oReference = oReference;
		
		if (PerformanceManager.isSlow()) {
			nFloodLevel = SLOW_LEVEL;
		} else if (PerformanceManager.isFast()) {
			nFloodLevel = FAST_LEVEL;
		} else {
			nFloodLevel = NORMAL_LEVEL;
		}

		// If the flood level is 0 then no caching will be done.
		// In this case we don't have to create the cache
		if (nFloodLevel > 0) {
			this.hm = new HashMap<String, V>();
		}
		
		CacheRegistry.getInstance().addInstance(this);
	}
	
	public synchronized int getCurrentLevel() {
		if (hm == null) {
			return 0;
		}
		
		return hm.size();
	}
	
	public synchronized V get(String strKey) {
		autoFlush();
		
		if (hm == null) {
			return null;
		}
		
		if (strKey == null) {
			strKey = "";
		} else {
			strKey = strKey.trim().toUpperCase();
		}
		
		V v = hm.get(strKey);
		
		if (v == null) {
			// A key stored with a null value also counts as a miss.
			nFail++;
		} else {
			nHit++;
		}
		
		return v;
	}

	public synchronized void put(String strKey, V v) {
		autoFlush();
		
		if (hm != null) {
			if (strKey == null) {
				strKey = "";
			} else {
				strKey = strKey.trim().toUpperCase();
			}
			
			hm.put(strKey, v);
			// This overflow reset calls hm.clear(), not clear(), so no listeners fire and
			// nLastFlush is unchanged.
			if (hm != null && hm.size() > nFloodLevel) {
				hm.clear();
			}
		}
	}
	
	public synchronized void remove(String strKey) {
		autoFlush();
		
		if (hm != null) {
			if (strKey == null) {
				strKey = "";
			} else {
				strKey = strKey.trim().toUpperCase();
			}
			
			hm.remove(strKey);
		}
	}
	
    /**
     * Clear the the cache and fire any listeners
     */
    public synchronized void clear() {
		if (hm != null) {
			hm.clear();
		}
        fireListeners(ACTION_CLEAR);
        nLastFlush = System.currentTimeMillis();
    }
}
