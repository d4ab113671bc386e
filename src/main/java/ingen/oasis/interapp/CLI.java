/*
 * Maps command handles to class names and runs a registered class's static main method
 * reflectively.
 */
package ingen.oasis.interapp;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Hashtable;

import norian.util.Debug;

public class CLI {

    static Hashtable<String, String> h = new Hashtable<>();

    public static void addCLI( String strHandle, String strClass ) {
        // Handles are trimmed and upper-cased both here and on lookup, so " report " and "REPORT"
        // name the same entry; adding a handle again replaces its class.
        h.put( strHandle.trim().toUpperCase(), strClass );
    }

    // Runs the static main() of the class registered for the handle
    public static boolean run( String strHandle, String[] strArgs ) throws Exception {
        boolean bRun = false;
        String strClass = h.get( strHandle.trim().toUpperCase() );
        if (strClass != null) {
            Class c = Class.forName( strClass );
            if (c != null) {
                // Looks up main(String[]) declared on the class itself; if it is absent,
                // NoSuchMethodException propagates to the caller.
                Method m = c.getDeclaredMethod( "main", new Class[]{new String[]{}.getClass()} );
                try {
                    m.invoke( null, (Object)strArgs );
                } catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException ex) {
                    Debug.getInstance().log( "Error invoking: " + strClass + ".main();" );
                }
                // Set once main was found and invoked, even when the invocation threw and the
                // error was only logged.
                bRun = true;
            }
        }
        return bRun;
    }

}
