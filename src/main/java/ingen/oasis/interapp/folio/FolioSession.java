/*
 * Gives one shared session object whose access check answers false for every context, so anything
 * gated on it stays off.
 */
package ingen.oasis.interapp.folio;

import ixraren.chs.UserContext;

/**
 * The session with the maker's search service, which backs the global search. That service is not
 * available to this program, so no user has access and the global search stays hidden.
 */
public class FolioSession
{
    static FolioSession one = new FolioSession();

    public static FolioSession getInstance()
    {
        return one;
    }

    /**
     * Whether the context's user may use the service; answered without waiting on the network.
     */
    public boolean hasAccessAsync(UserContext context)
    {
        // The context is not examined, so a null one is accepted.
        return false;
    }
}
