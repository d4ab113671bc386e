/*
 * Maps the interapp manufacturer editor calls onto the supervisor ManufacturerEditor. A new
 * manufacturer opens its create form, and an existing one is opened by its ID, both over the
 * parent component.
 */
package ingen.oasis.supervisor;

import java.awt.Component;

/**
 * Hands the manufacturer editor to the other applications
 * (ingen.oasis.interapp.supervisor.ManufacturerEditor). Registered by ingen.oasis.supervisor.Boot.
 */
public class ManufacturerEditor extends ingen.oasis.interapp.supervisor.ManufacturerEditor
{
    public void newManufacturer(Component parent)
    {
        ixraren.chs.supervisor.ManufacturerEditor.createNew(parent);
    }

    public void editManufacturer(Component parent, String strManufacturerID)
    {
        ixraren.chs.supervisor.ManufacturerEditor.edit(parent, strManufacturerID);
    }
}
