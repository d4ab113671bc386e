/*
 * Opens pages by loading the DefaultFrame class through this class's loader and invoking its main
 * method with the page string; setInstance can swap in another singleton.
 */
package ingen.oasis.interapp;

import ixraren.swing.Message;

import java.awt.Component;
import java.lang.reflect.Method;

public class Launcher {

    static Launcher one;

    public static Launcher getInstance() {
        if ( one == null ) {
            one = new Launcher();
        }
        return one;
    }

    public static void setInstance( Launcher l ) {
        one = l;
    }

    public void openPage( String str ) {
        openPage( null, str );
    }

    // Opens the page by calling DefaultFrame.main() reflectively with the page as its only argument
    public void openPage( Component cmp, String str ) {
        try {
            Class c = getClass().getClassLoader().loadClass( "ingen.oasis.core.awi.swing.DefaultFrame" );
            for (Method m : c.getDeclaredMethods()) {
                if (m.getName().equals( "main" )) {
                    // The receiver is null, so main must be static. The args array is wrapped in
                    // Object[] so it arrives as the single String[] parameter instead of being
                    // spread as varargs.
                    Object o = null;
                    String [] args = new String[1];
                    args[0] = str;
                    m.invoke( o, new Object[]{args} );
                }
            }
        } catch (Exception ex) {
            // Any failure, including a missing class or an exception thrown by main, is shown in a
            // dialog with no parent.
            Message.msg( null, "Error launching O4", ex );
        }
    }

}
