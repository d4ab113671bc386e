package ingen.oasis.main;

import java.util.ArrayList;
import java.util.List;

/**
 * The CacheRegistry is a global place that keeps
 * every Cache instance so they can all be cleared at once.
 * 
 * Usage: Each Cache adds itself on construction.
 * 		A cache that is no longer used should remove itself.
 * 
 */
public class CacheRegistry {
	static CacheRegistry one = null;
    private List<Cache> al = new ArrayList<Cache>();
    
    public static CacheRegistry getInstance() {
    	if (one == null) {
    		one = new CacheRegistry();
    	}
    	
    	return one;
    }
    /**
     * Register the instance.
     * Even if the item is already registered it should be registered again.
     * @param cache
     */
    public synchronized void addInstance(Cache cache) {
    	// Copy-on-write, so a cache created from inside clearAll goes to a new list instead of
    	// disturbing the loop. Duplicates are kept.
    	List<Cache> alT = new ArrayList<Cache>(al);
    	alT.add(cache);
    	al = alT;
    }

    /**
     * Clear a registered instance from the Registry
     * @param cache
     */
    public synchronized void removeInstance(Cache cache) {
    	List<Cache> alT = new ArrayList<Cache>(al);
    	// Removes one occurrence, matched by identity because Cache does not override equals.
    	alT.remove(cache);
    	al = alT;
    }
    
    public synchronized void clearAll() {
		for (Cache c : al) {
			c.clear();
		}
    }
}
