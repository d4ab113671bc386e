package ingen.oasis.core;

/**
 * This interface defines a single feature, it is uniquely identified by its key and is versioned.
 */
public interface IFeature {
	
	/**
	 * 
	 * @return The key used to uniquely identify this feature
	 */
	public String getKey();

	/**
	 * 
	 * @return The version of this feature
	 */
	public String getVersion();
	
	/**
	 * Returns one of the registered implementations for this feature
	 * @param sAppKey Key specifying which application the feature is being requested for
	 * @return An implementation instance for the specified application
	 */
	public IFeatureImplementation getImplementation(String sAppKey);
}
