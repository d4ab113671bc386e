/*
 * Reads the running Java version from system properties and reduces it to a major number. It marks
 * the panel good for 8 or above and as needing action below 8, showing the full runtime version
 * text.
 */
package ingen.oasis.core.optimizer;

import norian.util.NString;

public class JVMVersion extends OptimizeIT {
    public JVMVersion() {
        setTitle("JVM Version");
        setDescription("This is the 'low level' software running OASIS");
        clearSuggestion();
    }

    @Override
    public void run() {
        String version;
        String strVersion;
                
        /*
         * Get the JVM major version, falling back to the specification
         * version when java.version is blank.
         */
        
        version = System.getProperty("java.version");
        
        if (NString.blank(version)) {
            version = System.getProperty("java.specification.version");
        }
        
        strVersion = System.getProperty("java.runtime.version");

        // Legacy "1.x" strings keep the digit after "1.", so "1.8.0_292" becomes "8". Otherwise
        // the zero-length regionMatches succeeds for any string of two or more characters, so
        // "11.0.2" is cut to "11".
        if (version.startsWith("1.")) {
            version = version.substring(2, 3);
        } else if (version.regionMatches(2, ".", 0, 0)) {
            version = version.substring(0, 2);
        }

        int dbVersion = Integer.parseInt(version);
        
        if (dbVersion >= 8) {
            setGood("Current", "Current JDK is up to date. Version: " + strVersion);
            setSuggestion("W877D5", "");
        } else if (dbVersion < 8) {
            setAction("Out of date", "Current JVM/JDK is out of date. Version: " + strVersion);
            setSuggestion("W877D5", "");
        } else {
            setFail("Unknown", "Unknown / unsupported JVM/JDK! Version: " + strVersion);
            setSuggestion("W877D5", "");
        }
    }
}
