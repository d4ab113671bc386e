/*
 * Holds one globally registered find-panel factory; getInstance returns null until setInstance
 * runs.
 */
package ingen.oasis.interapp.orders;

import ingen.oasis.core.FindPanel;

public abstract class Find {

    static Find fact = null;

    public static Find getInstance() {
        return fact;
    }

    public static void setInstance(Find newfact) {
        fact = newfact;
    }

    public abstract FindPanel newFindPanel();
}
