/*
 * Holds one globally registered editor that opens existing purchase orders and starts new
 * commissioned or resell orders, optionally from a quote. getInstance returns null until
 * setInstance runs.
 */
package ingen.oasis.interapp.orders;

import ixraren.chs.UserContext;
import ixraren.chs.orders.CHSC_PO;
import ixraren.chs.quotes.CHSC_QUOTE;

import java.awt.Component;

import javax.swing.JFrame;

public abstract class OrderEditor {
    static OrderEditor fact;

    static public OrderEditor getInstance() {
        return fact;
    }

    static public void setInstance(OrderEditor instance) {
        fact = instance;
    }

    /**
     * This is instance state, not static, so it belongs to whichever editor is registered. Only
     * the initializer and setOpeningEditor write it.
     */
    private boolean bOpeningEditor = false;

    public boolean getOpeningEditor() {
        return bOpeningEditor;
    }

    public void setOpeningEditor(boolean b) {
        bOpeningEditor = b;
    }

    public abstract JFrame editPO(Component source, UserContext context, String poDisplayID, int expectedPrevLockID);

    public abstract JFrame editPO(Component source, UserContext context, CHSC_PO po);

    public abstract void newCommissionedPO(Component source, UserContext context);

    public abstract void newCommissionedPOWithModel(Component source, UserContext context, CHSC_QUOTE quote);

    public abstract void newResellPOWithModel(Component source, UserContext context, CHSC_QUOTE quote);

    public abstract void newResellPO(Component source, UserContext context);
}
