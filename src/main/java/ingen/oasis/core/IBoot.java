package ingen.oasis.core;

/**
 * This interface is used by classes at application boot time to register their features.
 */
public interface IBoot {

	/**
	 * Registers the features of this class.
	 * @param bs Boot Sequence instance registering all features.
	 */
	public abstract void registerFeatures(BootSequence bs);

}
