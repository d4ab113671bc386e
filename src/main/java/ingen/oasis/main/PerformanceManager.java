package ingen.oasis.main;

import norian.util.Debug;

/**
 * This class will control what features are enabled or disabled. It will also provide infor like an isFast and isSlow
 * method to aid in preventing bad CPU performance. This class is used to aid in setting common things that should be 
 * affected by the speed dial in the cache management screen such as object cache policy, tooltips, and other CPU hungry pig 
 * features.
 * 
 * This is a simple class 
 */
public class PerformanceManager {

	static final int NORMAL = 0;
	static final int SLOW = -1;
	static final int FAST = 1;

	/**
	 * Starts as NORMAL. The three states exclude each other, and the last setter called wins.
	 */
	static int nPerformance = NORMAL;
	
	public static void setNormal(){
		nPerformance = NORMAL;
		Debug.getInstance().log("CACHE ON - normal");
	}

	public static void setSlow(){
		nPerformance = SLOW;
		Debug.getInstance().log("CACHE ON - slow");
	}

	public static void setFast(){
		nPerformance = FAST;
		// Fast is the only state that logs the cache as off.
		Debug.getInstance().log("CACHE OFF");
	}

	/**
	 * @return the fast
	 */
	public static boolean isFast() {
		return nPerformance == FAST;
	}

	/**
	 * @return the normal
	 */
	public static boolean isNormal() {
		return nPerformance == NORMAL;
	}

	/**
	 * @return the slow
	 */
	public static boolean isSlow() {
		return nPerformance == SLOW;
	}	
}
