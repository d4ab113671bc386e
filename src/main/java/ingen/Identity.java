package ingen;

/**
 * Provides the boot loader version.
 */
public class Identity {
	/**
	 * Provide version.
	 *
	 * @param arg command line parameters
	 * @return version
	 *
	 */
	public static String getVersion(String[] arg) {
		// Returns a fixed string; the command line parameters are ignored.
		return "OASIS BOOT LOADER V3.1";
	}
}
