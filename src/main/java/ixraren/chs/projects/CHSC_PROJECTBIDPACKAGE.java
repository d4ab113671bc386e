/*
 * Represents one bid package (phase) of a project on top of the generated _CHSC_PROJECTBIDPACKAGE
 * base, and acts as the attachment factory for it. Negative virtual column numbers expose fields
 * of the package's latest bid quote. getLastBid picks that quote once from the quotes filed under
 * the project parent type and caches it on the object. Static loaders build packages from SQL,
 * either directly from full rows or by reading key triples and loading each package separately.
 * Each insert, update and delete through this class is followed by a SyncTrigger change
 * notification for the package's keys.
 */
package ixraren.chs.projects;

import ingen.oasis.interapp.supervisor.SyncTrigger;
import ingen.oasis.swing.attachments.IAttachment;
import ingen.oasis.swing.attachments.IAttachmentFactory;

import ixraren.chs.UserContext;
import ixraren.chs.UserLogin;
import ixraren.chs.data._CHSC_PROJECTBIDPACKAGE;
import ixraren.chs.quotes.CHSC_QUOTE;
import ixraren.chs.quotes.CHSC_QUOTE_Factory;
import ixraren.chs.quotes.CHSC_QUOTE_STATUS;
import ixraren.util.Date;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Vector;

import norian.sql.query.Sequence;

public class CHSC_PROJECTBIDPACKAGE extends _CHSC_PROJECTBIDPACKAGE implements IAttachmentFactory
{
    /**
     * Virtual column numbers read by both get methods; each maps to a field of the cached last bid
     * quote.
     */
    public static final int FAKE_COL_LastBid = -1;
    public static final int FAKE_COL_LastQuote = -2;
    public static final int FAKE_COL_LastBidQuoter = -3;
    public static final int FAKE_COL_LastBidStatus = -4;
    public static final int FAKE_COL_LastBidDate = -5;
    public static final int FAKE_COL_LastLostTo = -6;
    public static final int FAKE_COL_FileCode = -7;
    public static final int FAKE_COL_FiledOn = -8;
    public static final int FAKE_COL_UpdateUserID = -9;
    public static final int FAKE_COL_UpdateDate = -10;

    public String toString()
    {
        return getPackageName();
    }

    /**
     * Create an Initial Phase for attachment to a project
     * @param proj Project
     * @param context User context
     * @throws Exception
     */
    public CHSC_PROJECTBIDPACKAGE(CHSC_PROJECT proj, UserContext context)
        throws Exception
    {
        // The new package ID comes from a database sequence, so the object has its full key as
        // soon as it is constructed.
        Sequence seq = new Sequence(context.getAnyConnection(), "CHSC_PROJECT", "CHSC_SQL_SEQUENCE");
        setDBID(proj.getDBID());
        setProjectID(proj.getProjectID());
        setPackageID( seq.getNextValue(true) );
        setPackageName("Initial Phase");

        // A new package starts active, takes its specified flag from the DEFAULT_SPECIFIED global
        // preference ('N' when unset), and has no start or completion date.
        setActive("Y");
        String strSpecified = context.getGlobalPreferences(null).get("DEFAULT_SPECIFIED", "N");
        setSpecifiedProject(strSpecified);
        dateCompletionDate = null;
        dateStartDate      = null;
    }

    /**
     * Only an explicit 'Y' counts as specified; null or any other value means not specified.
     */
    public boolean isSpecified()
    {
        return (getSpecifiedProject() != null && getSpecifiedProject().equals("Y"));
    }

    /**
     * Unlike isSpecified, a null Active value counts as active; only a non-null value other than
     * 'Y' makes the package inactive.
     */
    public boolean isActive()
    {
        return (getActive() == null ||getActive().equals("Y"));
    }

    /**
     * Used by the loaders; reads the current row of the result set.
     */
    CHSC_PROJECTBIDPACKAGE(ResultSet res) throws SQLException
    {
        set(res);
    }

    /**
     * Creates a quote through the factory and links it to this package: DBID as parent DBID,
     * project ID as parent ID and package ID as sub ID.
     */
    public CHSC_QUOTE addQuote(UserContext context)
    throws SQLException
    {
        CHSC_QUOTE quote = CHSC_QUOTE_Factory.getInstance().newCHSC_QUOTE(context);
        quote.setProjectBid();
        // Uses the same parent type that getLastBid passes to its lookup, so quotes created
        // here are found there.
        quote.setParentType(CHSC_PROJECT.PARENT_TYPE);
        quote.setParentDBID(getDBID());
        quote.setParentID(getProjectID());
        quote.setParentSubID(getPackageID());
        return quote;
    }
    /**
     * Links the quote the same way as the single-argument version, but the factory starts from
     * quoteOld with the copy-customers flag. When quoteOld is not null, its create territory and
     * bid board are copied as well.
     */
    public CHSC_QUOTE addQuote(UserContext context, CHSC_QUOTE quoteOld, boolean bCopyCustomers)
    throws SQLException
    {
        CHSC_QUOTE quote = CHSC_QUOTE_Factory.getInstance().newCHSC_QUOTE(context, quoteOld, null, bCopyCustomers);
        quote.setProjectBid();
        quote.setParentType(CHSC_PROJECT.PARENT_TYPE);
        quote.setParentDBID(getDBID());
        quote.setParentID(getProjectID());
        quote.setParentSubID(getPackageID());
        if (quoteOld != null) {
            quote.setCreateTerritoryID(quoteOld.getCreateTerritoryID());
            quote.setBidBoard(quoteOld.getBidBoard());
        }
        return quote;
    }



    /**
     * Runs a full-row query and returns the packages in result order. CHSC_PROJECTVERTICAL.init
     * runs on the connection first, as in the other loaders. Try-with-resources closes the
     * statement and result set even when reading fails.
     */
    public static Vector loadObjectsV(Connection conn, String strQuery)
            throws SQLException
    {
        CHSC_PROJECTVERTICAL.init(conn);

        try (
             Statement stmt = conn.createStatement();
             ResultSet res = stmt.executeQuery(strQuery);
        )


        {
            Vector list = new Vector();
            while( res.next() )
            {
                list.add(new CHSC_PROJECTBIDPACKAGE(res));
            }
            return list;
        }
    }

    /**
     * Array form of loadObjectsV, with the same initialisation and closing.
     */
    public static CHSC_PROJECTBIDPACKAGE[] loadObjects(Connection conn, String strQuery)
            throws SQLException
    {
        CHSC_PROJECTVERTICAL.init(conn);

        try (         Statement stmt = conn.createStatement();
                      ResultSet res = stmt.executeQuery(strQuery);
        )
        {
            ArrayList list = new ArrayList();
            while( res.next() )
            {
                list.add(new CHSC_PROJECTBIDPACKAGE(res));
            }
            CHSC_PROJECTBIDPACKAGE[] rows = new CHSC_PROJECTBIDPACKAGE[list.size()];
            for( int nIndex = 0; nIndex < list.size(); nIndex++ )
            {
                rows[ nIndex ] = (CHSC_PROJECTBIDPACKAGE) list.get(nIndex);
            }
            return rows;
        }
    }

    /**
     * The query must return DBID, project ID and package ID as its first three columns. Each
     * triple costs one more query through getProjectBid. Triples whose package no longer loads are
     * skipped, so the array may be shorter than the result set.
     */
    public static CHSC_PROJECTBIDPACKAGE[] loadObjectsFromIDs(Connection conn, String strQuery)
            throws SQLException
    {
        CHSC_PROJECTVERTICAL.init(conn);

        try (         Statement stmt = conn.createStatement();
                      ResultSet res = stmt.executeQuery(strQuery);
        )
        {
            ArrayList<CHSC_PROJECTBIDPACKAGE> list = new ArrayList<CHSC_PROJECTBIDPACKAGE>();
            CHSC_PROJECTBIDPACKAGE pack;
            String strDBID;
            int nProjectID;
            int nPackageID;

            while (res.next()) {
                strDBID = res.getString(1);
                nProjectID = res.getInt(2);
                nPackageID = res.getInt(3);
                pack = CHSC_PROJECTBIDPACKAGE.getProjectBid(conn, strDBID, nProjectID, nPackageID);
                if (pack != null) {
                    list.add(pack);
                }
            }
            CHSC_PROJECTBIDPACKAGE[] rows = new CHSC_PROJECTBIDPACKAGE[list.size()];
            for (int nIndex = 0; nIndex < list.size(); nIndex++) {
                rows[nIndex] = list.get(nIndex);
            }
            return rows;
        }
    }



    /**
     * Real columns go to the generated getter. For virtual columns, the last bid is looked up with
     * the logged-in context from UserLogin and the matching quote field is returned. The context
     * is then committed, even for an unknown negative number. The value stays null when there is
     * no last bid or the field is null, and a swallowed SQLException also yields null.
     */
    public String get(int col)
    {
        String      value = null;

        try
        {
            if (col < 0) {

                UserContext context = UserLogin.getContext();
                switch (col) {
                    case FAKE_COL_UpdateDate :
                        if (getLastBid(context) != null) {
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                            if (quoteLastBid.getUpdateDate() != null) {
                                value = sdf.format(quoteLastBid.getUpdateDate() );
                            }
                        }
                    break;
                    case FAKE_COL_UpdateUserID :
                        if (getLastBid(context) != null) {
                            value = quoteLastBid.getUpdateUser();
                        }
                    break;
                    // Filed-on formats the bid date, so it returns the same text as the last bid
                    // date column.
                    case FAKE_COL_FiledOn :
                        if (getLastBid(context) != null) {
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                            if (quoteLastBid.getBidDate() != null) {
                                value = sdf.format(quoteLastBid.getBidDate() );
                            }
                        }
                    break;
                    case FAKE_COL_FileCode :
                        if (getLastBid(context) != null) {
                            value = quoteLastBid.getFiledAt();
                        }
                    break;
                    case FAKE_COL_LastLostTo :
                        if (getLastBid(context) != null) {
                            value = quoteLastBid.getLostTo();
                        }
                    break;
                    case FAKE_COL_LastBidDate :
                        if (getLastBid(context) != null) {
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                            if (quoteLastBid.getBidDate() != null) {
                                value = sdf.format(quoteLastBid.getBidDate() );
                            }
                        }
                    break;
                    case FAKE_COL_LastBidStatus :
                        if (getLastBid(context) != null) {
                            // Concatenating with an empty string turns whatever getByCode returns
                            // into text, so a null result becomes the string 'null' rather than
                            // null.
                            value = ""+CHSC_QUOTE_STATUS.getByCode(quoteLastBid.getStatus());
                        }
                    break;
                    case FAKE_COL_LastBidQuoter :
                        if (getLastBid(context) != null) {
                            value = quoteLastBid.getQuoterUserID();
                        }
                    break;
                    case FAKE_COL_LastQuote :
                        if (getLastBid(context) != null) {
                            value = quoteLastBid.getQuoteNumber();
                        }
                    break;
                    case FAKE_COL_LastBid :
                        if (getLastBid(context) != null) {
                            value = quoteLastBid.getBidName();
                        }
                    break;
                }
                // Commit runs on every virtual column path that does not throw.
                context.commit();
            }
            else
            {
                value = super.get(col);
            }
        }
        catch (SQLException e) {
        }
        return value;
    }
    /**
     * Same mapping as get(int), but the caller's context is used for the quote lookup and the
     * commit instead of the logged-in one; real columns ignore the context.
     */
    public String get(UserContext context, int col)
    {
        String      value = null;

        try
        {
            if (col < 0) {

                switch (col) {
                    case FAKE_COL_UpdateDate :
                        if (getLastBid(context) != null) {
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                            if (quoteLastBid.getUpdateDate() != null) {
                                value = sdf.format(quoteLastBid.getUpdateDate() );
                            }
                        }
                    break;
                    case FAKE_COL_UpdateUserID :
                        if (getLastBid(context) != null) {
                            value = quoteLastBid.getUpdateUser();
                        }
                    break;
                    case FAKE_COL_FiledOn :
                        if (getLastBid(context) != null) {
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                            if (quoteLastBid.getBidDate() != null) {
                                value = sdf.format(quoteLastBid.getBidDate() );
                            }
                        }
                    break;
                    case FAKE_COL_FileCode :
                        if (getLastBid(context) != null) {
                            value = quoteLastBid.getFiledAt();
                        }
                    break;
                    case FAKE_COL_LastLostTo :
                        if (getLastBid(context) != null) {
                            value = quoteLastBid.getLostTo();
                        }
                    break;
                    case FAKE_COL_LastBidDate :
                        if (getLastBid(context) != null) {
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                            if (quoteLastBid.getBidDate() != null) {
                                value = sdf.format(quoteLastBid.getBidDate() );
                            }
                        }
                    break;
                    case FAKE_COL_LastBidStatus :
                        if (getLastBid(context) != null) {
                            value = ""+CHSC_QUOTE_STATUS.getByCode(quoteLastBid.getStatus());
                        }
                    break;
                    case FAKE_COL_LastBidQuoter :
                        if (getLastBid(context) != null) {
                            value = quoteLastBid.getQuoterUserID();
                        }
                    break;
                    case FAKE_COL_LastQuote :
                        if (getLastBid(context) != null) {
                            value = quoteLastBid.getQuoteNumber();
                        }
                    break;
                    case FAKE_COL_LastBid :
                        if (getLastBid(context) != null) {
                            value = quoteLastBid.getBidName();
                        }
                    break;
                }
                context.commit();
            }
            else
            {
                value = super.get(col);
            }
        }
        catch (SQLException e) {
        }
        return value;
    }


    /**
     * Cached result of getLastBid. bInitTry stays true only until the first lookup, so a package
     * with no quotes is not queried again.
     */
    CHSC_QUOTE quoteLastBid = null;
    boolean bInitTry = true;

    /**
     * Chooses among the quotes matched on the project parent type and this package's three keys,
     * starting from the first. Each later quote not in an inactive state replaces the current
     * choice, so the last non-inactive one wins. An inactive quote replaces it only when the
     * current choice is also inactive, both bid dates exist and Date.compareTo of new against
     * current is positive. Example: [Q0 inactive, Q1 inactive with the greater bid date, Q2
     * active] picks Q1, then Q2; [Q0 active, Q1 inactive] keeps Q0. The result, null included, is
     * cached for the object's lifetime.
     */
    public CHSC_QUOTE getLastBid(UserContext context)
    throws SQLException
    {
        if (quoteLastBid == null && bInitTry) {
            CHSC_QUOTE[] quotes = CHSC_QUOTE_Factory.getInstance().getMatchingQuotes(context, CHSC_PROJECT.PARENT_TYPE, getDBID(), getProjectID(), getPackageID());
            if (quotes != null && quotes.length > 0) {
                quoteLastBid = quotes[0];
                for (int nIndex = 1; nIndex < quotes.length; nIndex++) {
                    if (! quotes[nIndex].isInactiveState()) {
                        quoteLastBid = quotes[nIndex];
                    }
                    else if (quoteLastBid.isInactiveState() && quoteLastBid.getBidDate() != null && quotes[nIndex].getBidDate() != null) {
                        if (Date.compareTo(quotes[nIndex].getBidDate(), quoteLastBid.getBidDate()) > 0) {
                            quoteLastBid = quotes[nIndex];
                        }
                    }
                }
            }
            bInitTry = false;
        }
        return quoteLastBid;
    }

    /**
     * All packages of one project, in whatever order the database returns them.
     */
    public static Vector getProjectBidPackages(Connection conn, String strKeyDBID, int nKeyProjectID)
            throws SQLException
    {
        String strQuery = "SELECT "+ _CHSC_PROJECTBIDPACKAGE.getSelectListS() +
                " FROM CHSC_PROJECTBIDPACKAGE  WHERE DBID = "+ quote(strKeyDBID) +" AND PROJECTID = "+ quote(nKeyProjectID) +"";
        return loadObjectsV(conn, strQuery);
    }
    /**
     * Same rows as getProjectBidPackages, sorted by package name.
     */
    public static Vector getProjectBidsByName(Connection conn, String strKeyDBID, int nKeyProjectID)
            throws SQLException
    {
        String strQuery = "SELECT "+ _CHSC_PROJECTBIDPACKAGE.getSelectListS() +
                " FROM CHSC_PROJECTBIDPACKAGE  WHERE DBID = "+ quote(strKeyDBID) +" AND PROJECTID = "+ quote(nKeyProjectID) +
                " ORDER BY PackageName";
        return loadObjectsV(conn, strQuery);
    }
    /**
     * Collects distinct keys of packages that have a follow-up assigned to the current user. The
     * join goes through the project on DBID and project ID and matches the follow-up's package ID.
     * The project security filter for alias pack then narrows the keys before each package is
     * loaded by key.
     */
    public static CHSC_PROJECTBIDPACKAGE[] getFollowed(UserContext context)
    throws SQLException
    {
        Connection conn = context.getAnyConnection();

        String strQuery = "SELECT DISTINCT pack.DBID, pack.ProjectID, pack.PackageID " +
                " FROM CHSC_PROJECTBIDPACKAGE pack, CHSC_PROJECT p, CHSC_ProjectBidFollowup bid " +
                " WHERE p.DBID = bid.DBID " +
                " AND p.ProjectID = bid.ProjectID " +
                " AND p.DBID = pack.DBID " +
                " AND p.ProjectID = pack.ProjectID " +
                " AND bid.PackageID = pack.PackageID " +
                " AND FollowedUserID = " + quote(conn, context.getUserID());
        strQuery = CHSC_PROJECT.getSecurityFilter(context, "pack", " AND ", strQuery);
        return loadObjectsFromIDs(conn, strQuery);
    }
    /**
     * Loads a single phase by its keys.
     * @param conn JDBC connection
     * @param strKeyDBID DBID
     * @param nKeyProjectID Project
     * @param nBid Phase
     * @return Data
     * @throws SQLException
     */
    public static CHSC_PROJECTBIDPACKAGE getProjectBid(Connection conn, String strKeyDBID, int nKeyProjectID, int nBid)
            throws SQLException
    {
        CHSC_PROJECTBIDPACKAGE ret = null;
        Statement stmt = conn.createStatement();
        String strQuery = "SELECT "+ _CHSC_PROJECTBIDPACKAGE.getSelectListS() +
                " FROM CHSC_PROJECTBIDPACKAGE  WHERE DBID = "+ quote(strKeyDBID) +" AND PROJECTID = "+ quote(nKeyProjectID) +
                " AND PACKAGEID = "+ quote(nBid);
        ResultSet res = stmt.executeQuery(strQuery);
        ArrayList       list = new ArrayList();
        // If more than one row matches, the last one read is returned; no match returns null.
        while (res.next() )
        {
            ret = new CHSC_PROJECTBIDPACKAGE(res);
        }
        close(res);
        return ret;
    }

    /**
     * Attachments are looked up by this package's three keys.
     */
    public ArrayList<IAttachment> getAttachments(UserContext context)
    throws SQLException
    {
        return CHSC_PROJECT_ATTACHMENTS.getAttachments(context, getDBID(), getProjectID(), getPackageID());
    }
    public IAttachment newAttachment(UserContext context)
    throws SQLException
    {
        return new CHSC_PROJECT_ATTACHMENTS(context, this);
    }
    /**
     * Always reports ready, so this package places no precondition on adding an attachment.
     */
    public boolean isNewAttachmentReady()
    {
        return true;
    }
    
    /**
     * The notification runs only after the base update returns, so a write that throws
     * SQLException sends none. Insert and delete follow the same order, each with its own final
     * argument.
     */
    @Override
    public void update(Connection conn) throws SQLException {
        super.update(conn);
        SyncTrigger.getInstance().didChange(conn, "CHSC_PROJECTBIDPACKAGE", getDBID(), getProjectID(), getPackageID(), 1000, 2);
    }

    @Override
     public void insert(Connection conn) throws java.sql.SQLException {

         super.insert(conn);
         SyncTrigger.getInstance().didChange(conn, "CHSC_PROJECTBIDPACKAGE", getDBID(), getProjectID(), getPackageID(), 1000, 1);
     }    
    @Override
     public void delete(Connection conn) throws java.sql.SQLException {
         super.delete(conn);
         SyncTrigger.getInstance().didChange(conn, "CHSC_PROJECTBIDPACKAGE", getDBID(), getProjectID(), getPackageID(), 1000, 3);
     }







    /**
     * Reads only the already cached last bid and does not call getLastBid. It returns null until
     * some other call has loaded a quote; the caught NullPointerException covers that empty cache.
     */
    public String getVertical() {
        String rtn = null;
        try {
            rtn = quoteLastBid.getVerticalMarket();
        } catch (NullPointerException e) {}
        return rtn;
    }


}
