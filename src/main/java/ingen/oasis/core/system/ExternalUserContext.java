package ingen.oasis.core.system;

import ixraren.chs.UserContext;

/**
 * A UserContext of someone from outside the agency (a contact logged in through the web). The
 * security validator grants such a context only the EXTERNAL=CONTACT access expression.
 */
public interface ExternalUserContext extends UserContext
{
}
