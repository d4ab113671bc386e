/*
 * Holds one globally registered object whose abstract checks prepare new or quote-converted
 * purchase orders and validate them. getInstance returns null until setFactory runs.
 */
package ingen.oasis.interapp.orders;

import ixraren.chs.UserContext;
import ixraren.chs.orders.CHSC_PO;
import ixraren.chs.quotes.CHSC_QUOTE;

import java.awt.Component;

import norian.json.JObject;

public abstract class Order {
    static Order fact;
    static public Order getInstance() {
        return fact;
    }
    static public void setFactory(Order theFactory) {
        fact = theFactory;
    }

    public abstract boolean prepNewPO(Component source, ITransactionSet ts);
    public abstract void prepConvertedPO(Component source, CHSC_QUOTE q, CHSC_PO po);
    public abstract boolean isDataValid(Component source, CHSC_PO po, ITransactionSet ts);
    /**
     * This is the only check that takes a UserContext and a JObject instead of a Component, and it
     * may throw any Exception.
     */
    public abstract boolean isDataValidO4(UserContext context, CHSC_PO po, ITransactionSet ts, JObject o) throws Exception;
    public abstract boolean validate(Component source, CHSC_QUOTE q);
}
