/*
 * Maps the interapp customer editor calls onto DistributorEditor. A new customer opens its create
 * form, and an existing one is opened by its customer ID, both over the given parent component.
 */
package ingen.oasis.supervisor;

import ixraren.chs.supervisor.DistributorEditor;

import java.awt.Component;

/**
 * Hands the customer editor to the other applications (ingen.oasis.interapp.supervisor.CustomerEditor).
 * Registered by ingen.oasis.supervisor.Boot.
 */
public class CustomerEditor extends ingen.oasis.interapp.supervisor.CustomerEditor
{
    public void newCustomer(Component parent)
    {
        DistributorEditor.createNew(parent);
    }

    public void editCustomer(Component parent, String strCustomerID)
    {
        DistributorEditor.edit(parent, strCustomerID);
    }
}
