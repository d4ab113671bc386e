/*
 * Declares what each object type implements: two classification flags, a parent-type number, a URI
 * prefix, two ways to build a colon-separated URI, and a way to load a record from a parsed token.
 * The shared helper trims a text ID and then URL-encodes it. Every subclass shown passes its
 * string ID through that helper before putting it in a URI.
 */
package ingen.oasis.interapp.objects.types;

import ingen.oasis.interapp.objects.DBOToken;

public abstract class IOasisObjectType
{
// =============================================================================
    /* ABSTRACT METHODS -- each object type will need to implement these */
    public abstract boolean isAttachmentType ();
    public abstract boolean isTransactionType ();

    /**
     * Subclasses answer this with an instanceof test against one data class.
     */
    public abstract boolean isThisType (ixraren.sql.DBObject dbo);

    public abstract int getParentType ();
    public abstract String getURIType ();

    public abstract String getURI (ixraren.sql.DBObject dbo);
    /**
     * Builds the same format from raw parts. Three-part types ignore nSubID.
     */
    public abstract String getURI (String strDBID, int nID, int nSubID);

    /**
     * Loads the record again from the token. Each subclass chooses which of DBID, ID1 and ID2 it
     * uses.
     */
    public abstract ixraren.sql.DBObject getDBO (ixraren.chs.UserContext context, DBOToken t)
    throws java.sql.SQLException;
// =============================================================================
    protected String cleanTextDataAndEncode (String str)
    { return norian.util.Internet.url_encode(norian.util.NString.trim(str)); }
// =============================================================================
}
