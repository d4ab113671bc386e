/*
 * Factory for the manufacturer search panel: every call to newFindPanel builds a fresh
 * ManufacturerFindPanel with its own field state.
 */
package ingen.oasis.supervisor;

/**
 * Hands the manufacturers search panel to the reports (ingen.oasis.interapp.supervisor.FindManufacturer).
 * Registered by ingen.oasis.supervisor.Boot.
 */
public class FindManufacturer extends ingen.oasis.interapp.supervisor.FindManufacturer
{
    public ingen.oasis.core.FindPanel newFindPanel()
    {
        return new ManufacturerFindPanel();
    }
}
