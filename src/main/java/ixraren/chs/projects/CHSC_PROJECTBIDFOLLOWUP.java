/*
 * Wraps one bid follow-up row, keyed by DBID, project, package and distributor, on top of the
 * generated _CHSC_PROJECTBIDFOLLOWUP base. Three negative virtual column numbers let table-style
 * callers use the same get and set as for real columns to read a distributor display name, a
 * contact name and the followed user. The two names are looked up lazily through factories and
 * cached on the object. Static loaders run a query, build one object per result row through the
 * package-private ResultSet constructor and return arrays. Follow-up notes depend on the followed
 * user, so the user must be set before the notes.
 */
package ixraren.chs.projects;

import ixraren.chs.UserContext;
import ixraren.chs.contacts.CHSC_CONTACTS;
import ixraren.chs.contacts.CHSC_CONTACTS_Factory;
import ixraren.chs.data._CHSC_PROJECTBIDFOLLOWUP;
import ixraren.chs.supervisor.CHSC_DISTRIBUTORS_Factory;
import ixraren.chs.supervisor.CHSC_USERS;
import ixraren.util.StringExtras;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CHSC_PROJECTBIDFOLLOWUP extends _CHSC_PROJECTBIDFOLLOWUP
{
    /**
     * Session context passed to every factory and user lookup; both constructors set it and
     * nothing in this class replaces it.
     */
    UserContext            context;

    /**
     * Cached distributor display name; null means it has not been computed yet.
     */
    String strName = null;
    /**
     * Negative virtual column numbers are handled here before any other number falls through to
     * the base class's get and set.
     */
    public static final int VCOL_DISTRIBUTOR = -1;
    public static final int VCOL_CONTACT = -2;
    public static final int VCOL_FollowedUser = -3;
    /**
     * Virtual columns return derived values; every other column number goes to the generated
     * getter.
     */
    public String get(int col)
    {
        switch(col)
        {
            case VCOL_DISTRIBUTOR :
                return getDistributorName();
            case VCOL_CONTACT :
                return getContactName();
            case VCOL_FollowedUser :
                return getFollowedUserID();
        }
        return super.get(col);
    }
    /**
     * Writes to the two name columns are dropped. Writing the followed-user column either clears
     * it, or resolves the typed value to a known user and stores that user's ID. An unknown user
     * (lookup returns null) or any exception leaves the current value unchanged.
     */
    public void set(int col,String value)
    {
        switch(col)
        {
            case VCOL_DISTRIBUTOR :
            case VCOL_CONTACT :
                return;
            case VCOL_FollowedUser :
                try
                {
                    if ( (StringExtras.isBlankNULL(value) ) )
                    {
                        // The user is cleared first, so setFollowupNotes then sees a blank user
                        // and empties the notes in any case.
                        setFollowedUserID("");
                        setFollowupNotes("");
                    }
                    else
                    {
                        // fully-qualify the user ID...
                        CHSC_USERS user = CHSC_USERS.getUser(context, value);
                        if (user != null) {
                            setFollowedUserID(user.getUserID() );
                        }
                    }
                }
                catch (Exception e){}
                break;
            default :
                super.set(col,value);
        }
    }
    /**
     * Notes can only exist while a user is assigned. With a blank or null followed user ID, any
     * value is replaced by an empty string, so callers must set the followed user before the
     * notes.
     */
    public void setFollowupNotes(String value)
    {
        if((StringExtras.isBlankNULL(getFollowedUserID()) ))
        {
            super.setFollowupNotes("");
        }
        else
        {
            super.setFollowupNotes(value);
        }
    }
    public String toString()
    {
        return getDistributorName();
    }
    /**
     * Computed once and cached. The factory lookup supplies the name, any exception falls back to
     * the raw distributor ID, and ' (Committed)' is appended when Committed is exactly 'Y'. The
     * cache is never cleared, so later changes to the distributor ID or committed flag do not
     * change the returned text. Example: distributor ID 'D12' with a failing lookup and Committed
     * 'Y' yields 'D12 (Committed)'.
     */
    public String getDistributorName()
    {
        if( strName == null )
        {
            try
            {
                strName =
                  CHSC_DISTRIBUTORS_Factory.getInstance().getDistributorName(context, getDistributorID());
            }
            catch (Exception ex1)
            {
                strName = getDistributorID();
            }
            if (getCommitted() != null && getCommitted().equals("Y"))
            {
                strName += " (Committed)";
            }
        }
        return strName;
    }

    String strContactName = null;
    /**
     * Lazily resolves the submitted-to contact. A found contact caches its full name and a failed
     * lookup caches an empty string. A null contact leaves the cache null, so the method returns
     * null and retries the lookup on the next call.
     */
    public String getContactName()
    {
        if (strContactName == null)
        {
            try
            {
                CHSC_CONTACTS cnts =
                    CHSC_CONTACTS_Factory.getInstance().
                          getContact(context, getSubmittedToContactDBID(), getSubmittedToContactID());
                if (cnts != null)
                {
                    strContactName = cnts.getFullName();
                }
            }
            catch (Exception ex1)
            {
                strContactName = "";
            }
        }
        return strContactName;
    }
    /**
     * Builds a follow-up for a distributor on the given package. clear(null) resets all fields
     * first, then the package's three keys and the distributor ID are copied in and both submittal
     * dates are nulled.
     */
    public CHSC_PROJECTBIDFOLLOWUP(UserContext context,CHSC_PROJECTBIDPACKAGE bid,String strDistributorID)
                throws SQLException
    {
        this.context = context;

        clear(null);
        setDBID(bid.getDBID());
        setProjectID(bid.getProjectID());
        setPackageID(bid.getPackageID());
        setDistributorID(strDistributorID);
        setSubmittalReturnedOn(null);
        setSubmittedOn(null);
    }
    /**
     * Used by the static loaders; the result set must already be positioned on a row.
     */
    CHSC_PROJECTBIDFOLLOWUP(UserContext context, ResultSet res) throws SQLException
    {
        this.context = context;
        set(res);
    }
    public static CHSC_PROJECTBIDFOLLOWUP[] getAllRows(UserContext context)
            throws SQLException
    {
        ResultSet res = _CHSC_PROJECTBIDFOLLOWUP.getAllRowsR(context.getAnyConnection());
        Vector list = new Vector();
        while( res.next() )
        {
            list.add(new CHSC_PROJECTBIDFOLLOWUP(context, res));
        }
        // The result set is closed only after every row has been turned into an object.
        _CHSC_PROJECTBIDFOLLOWUP.close(res);
        CHSC_PROJECTBIDFOLLOWUP[] rows = new CHSC_PROJECTBIDFOLLOWUP[list.size()];
        for( int nIndex = 0; nIndex < list.size(); nIndex++ )
        {
            rows[ nIndex ] = (CHSC_PROJECTBIDFOLLOWUP) list.get(nIndex);
        }
        return rows;
    }
    /**
     * Follow-ups of one package, passing null for the distributor key to the generated matching
     * query.
     */
    public static CHSC_PROJECTBIDFOLLOWUP[] getBidFollowups(UserContext context,String strKeyDBID,int nKeyProjectID,int nKeyPackageID)
            throws SQLException
    {
        ResultSet res = _CHSC_PROJECTBIDFOLLOWUP.getMatchingRowsR(context.getAnyConnection(),strKeyDBID,nKeyProjectID,nKeyPackageID,null);
        Vector list = new Vector();
        while( res.next() )
        {
            list.add(new CHSC_PROJECTBIDFOLLOWUP(context, res));
        }
        _CHSC_PROJECTBIDFOLLOWUP.close(res);
        CHSC_PROJECTBIDFOLLOWUP[] rows = new CHSC_PROJECTBIDFOLLOWUP[list.size()];
        for( int nIndex = 0; nIndex < list.size(); nIndex++ )
        {
            rows[ nIndex ] = (CHSC_PROJECTBIDFOLLOWUP) list.get(nIndex);
        }
        return rows;
    }
    /**
     * Selects rows whose followed user ID, with trailing blanks trimmed, sorts above a single
     * space, ordered by the package keys.
     */
    public static CHSC_PROJECTBIDFOLLOWUP[] getAssignedFollowups(UserContext context)
            throws SQLException
    {
        String strQuery = "SELECT "+ _CHSC_PROJECTBIDFOLLOWUP.getSelectListS() +
                " FROM CHSC_PROJECTBIDFOLLOWUP  WHERE RTRIM(FollowedUserID) > ' ' " +
                " ORDER BY DBID, ProjectID, PackageID ";
        ResultSet res = context.getAnyConnection().createStatement().executeQuery(strQuery);
        Vector list = new Vector();
        while( res.next() )
        {
            list.add(new CHSC_PROJECTBIDFOLLOWUP(context, res));
        }
        _CHSC_PROJECTBIDFOLLOWUP.close(res);
        CHSC_PROJECTBIDFOLLOWUP[] rows = new CHSC_PROJECTBIDFOLLOWUP[list.size()];
        for( int nIndex = 0; nIndex < list.size(); nIndex++ )
        {
            rows[ nIndex ] = (CHSC_PROJECTBIDFOLLOWUP) list.get(nIndex);
        }
        return rows;
    }
    public static CHSC_PROJECTBIDFOLLOWUP[] getMyFollowups(UserContext context)
            throws SQLException
    {
        // A null DBID skips the package filter, so the -1 project and package values are never
        // used.
        return getMyFollowups(context, null, -1, -1);
    }
    public static CHSC_PROJECTBIDFOLLOWUP[] getMyFollowups(UserContext context, String strKeyDBID, int nKeyProjectID, int nKeyPackageID)
            throws SQLException
    {
        String strQuery = "SELECT "+ _CHSC_PROJECTBIDFOLLOWUP.getSelectListS() +
                " FROM CHSC_PROJECTBIDFOLLOWUP  WHERE FollowedUserID = " +
                                            _CHSC_PROJECTBIDFOLLOWUP.quote(context.getUserID());
        // The package filter is added only for a non-blank DBID, and the project and package
        // numbers are then used as given. Example: DBID 'A', project 5, package 7 appends the
        // quoted DBID plus ' AND ProjectID = 5 AND PackageID = 7'.
        if(! StringExtras.isBlankNULL(strKeyDBID) )
        {
            strQuery += " AND DBID = " +
                            _CHSC_PROJECTBIDFOLLOWUP.quote(strKeyDBID) +
                        " AND ProjectID = " +
                            nKeyProjectID +
                        " AND PackageID = " +
                            nKeyPackageID;
        }
        strQuery += " ORDER BY DBID, ProjectID, PackageID ";
        ResultSet res = context.getAnyConnection().createStatement().executeQuery(strQuery);
        Vector list = new Vector();
        while( res.next() )
        {
            list.add(new CHSC_PROJECTBIDFOLLOWUP(context, res));
        }
        _CHSC_PROJECTBIDFOLLOWUP.close(res);
        CHSC_PROJECTBIDFOLLOWUP[] rows = new CHSC_PROJECTBIDFOLLOWUP[list.size()];
        for( int nIndex = 0; nIndex < list.size(); nIndex++ )
        {
            rows[ nIndex ] = (CHSC_PROJECTBIDFOLLOWUP) list.get(nIndex);
        }
        return rows;
    }

    /**
     * Returns the last row read for the full key, or null when none matches.
     */
    public static CHSC_PROJECTBIDFOLLOWUP getBidFollowup(UserContext context,String strKeyDBID,int nKeyProjectID,int nKeyPackageID, String strDistributorID )
            throws SQLException
    {
        CHSC_PROJECTBIDFOLLOWUP ret = null;
        ResultSet res = _CHSC_PROJECTBIDFOLLOWUP.getMatchingRowsR(
                        context.getAnyConnection(),strKeyDBID,nKeyProjectID,nKeyPackageID,strDistributorID);
        Vector list = new Vector();
        while( res.next() )
        {
            ret = (new CHSC_PROJECTBIDFOLLOWUP(context, res));
        }
        _CHSC_PROJECTBIDFOLLOWUP.close(res);
        return ret;
    }
}
