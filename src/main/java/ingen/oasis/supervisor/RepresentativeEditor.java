/*
 * Maps the interapp representative editor calls onto the supervisor RepresentativeEditor. A new
 * representative opens its create form, and an existing one is opened by its ID, both over the
 * parent component.
 */
package ingen.oasis.supervisor;

import java.awt.Component;

/**
 * Hands the representative editor to the other applications
 * (ingen.oasis.interapp.supervisor.RepresentativeEditor). Registered by ingen.oasis.supervisor.Boot.
 */
public class RepresentativeEditor extends ingen.oasis.interapp.supervisor.RepresentativeEditor
{
    public void newRepresentative(Component parent)
    {
        ixraren.chs.supervisor.RepresentativeEditor.createNew(parent);
    }

    public void editRepresentative(Component parent, String strRepresentativeID)
    {
        ixraren.chs.supervisor.RepresentativeEditor.edit(parent, strRepresentativeID);
    }
}
