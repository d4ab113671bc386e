package ixraren.chs.inventory;

import ingen.oasis.interapp.orders.ITransactionSet;

import ixraren.chs.UserContext;

import java.awt.Component;

/**
 * Replaceable hook that lets an application add its own processing of picks.
 */
public class Specialization {
    /**
     * Return codes of process.
     */
    public static final int PROCESS_NONE = 0;
    public static final int PROCESS_GOOD = 1;
    public static final int PROCESS_STOP = 2;


    static Specialization specApplication = null;

    public static void set(Specialization specApplicationP) {
        specApplication = specApplicationP;
    }

    /**
     * A default instance is created lazily when none was set, so set(null) falls back to the
     * default on the next call.
     */
    public static Specialization getApplication() {
        if (specApplication == null ) specApplication = new Specialization();
        return specApplication;
    }


    // by default, nothing can be processed.
    public boolean canProcess(ITransactionSet set, UserContext context, CHSC_WHSE_PICK pick) {
        return false;
    }

    // Process the pick
    public int process(Component cmp, ITransactionSet set, UserContext context,
                       CHSC_WHSE_PICK pick) {
        // by default, we do not accept the application.
        return PROCESS_NONE;
    }
}
