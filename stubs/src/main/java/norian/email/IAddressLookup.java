// Replacement written from this project's callers (ingen.oasis.swing.sm.AddressLookup).
package norian.email;

import java.awt.Component;
import java.util.ArrayList;

/**
 * Finds addresses for a message editor.
 */
public interface IAddressLookup
{
    /** Lets the user pick addresses; an empty list when nothing was picked. */
    public ArrayList<IAddress> getAddress(Component cmp) throws Exception;

    /** Addresses whose names start with the text typed so far. */
    public ArrayList<IAddress> getAddressLike(Component cmp, String strStartsWith) throws Exception;
}
