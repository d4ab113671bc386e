/*
 * Represents a project header row, keeps its bid packages in a lazily loaded vector, and provides
 * static finders that return projects having matching quotes. Each finder builds SQL over
 * CHSC_PROJECT, uses a COUNT subquery on CHSC_QUOTE rows whose ParentType is 12, appends
 * getSecurityFilter for the current user type, and hands the text to loadObjects, which builds one
 * instance per row. Before writing, insert and update stamp the update date and user. Insert,
 * update and delete then notify SyncTrigger with codes 1, 2 and 3. Location fields are derived on
 * first read from the project's quotes rather than stored values.
 */
package ixraren.chs.projects;

import ingen.oasis.core.session.ISecurityConstants;
import ingen.oasis.interapp.supervisor.SyncTrigger;

import ixraren.chs.UserContext;
import ixraren.chs.data._CHSC_PROJECT;
import ixraren.chs.dba.CHSC_DELETE_LOG;
import ixraren.chs.dba.HeaderRecord;
import ixraren.chs.dba.LineRecord;
import ixraren.chs.quotes.CHSC_QUOTE_STATUS;
import ixraren.util.Debug;
import ixraren.util.StringExtras;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Vector;

import norian.sql.Quote;
import norian.sql.query.Sequence;

public class CHSC_PROJECT extends _CHSC_PROJECT implements HeaderRecord
{
	/**
	 * Marks a project as the parent in CHSC_QUOTE.ParentType. Every quote lookup here matches this
	 * value together with ParentDBID and ParentID.
	 */
	public static final int PARENT_TYPE = 12;
	
    public int getMyID(){ return getProjectID(); }
	/**
	 * Supplies connections, user ID and access rights. It must be set before getLocationData,
	 * getBidCount, update or insert run.
	 */
	UserContext context;
	/**
	 * Stays null until getBidCount loads the packages from the database or addBid creates an empty
	 * vector. Once it is non-null, no reload happens.
	 */
	Vector vBids = null;

	public UserContext getContext() { return context; }
	public void setContext(UserContext context){ this.context = context; }
	
	/**
	 * Cleared by getLocationData before its query runs, so the lookup is attempted at most once
	 * per instance.
	 */
	boolean bFirst = true;
	
	/**
	 * Reads the distinct Location and LocationState pairs of this project's quotes. With one pair,
	 * it copies that pair. With a second pair, for example (Denver, CO) and (Austin, TX), both
	 * fields become "*Various*". With no rows, or on any exception, the fields keep their loaded
	 * values.
	 */
	void getLocationData()
	{
		bFirst = false;
		try
		{
			String strQuery = 
		 		" SELECT DISTINCT Location, LocationState " + 
				" FROM CHSC_QUOTE quote " + 
				" WHERE quote.ParentType = " + CHSC_PROJECT.PARENT_TYPE + 
				" AND quote.ParentDBID = " + quote(getDBID()) + 
				" AND quote.ParentID = " + getProjectID();
			ResultSet res = context.getAnyConnection().createStatement().executeQuery(strQuery);
			if ( res.next() )
			{	
				this.strLocation = res.getString(1);
				this.strLocationState = res.getString(2);
			}
			// More than one distinct location among the quotes
			if ( res.next() )
			{
				this.strLocation = "*Various*";
				this.strLocationState = "*Various*";
			}
			close(res);
		}
		catch ( Exception e )
		{
		}
	}
	
	public String getLocation()
	{
		// The first call to either location getter triggers the quote query. Later calls return
		// the cached fields.
		if ( bFirst )
			getLocationData();
		return super.getLocation();
	}
	
	public String getLocationState()
	{
		if ( bFirst )
			getLocationData();
		return super.getLocationState();
	}

	/**
	 * Joins trimmed alias names with ", ", so "North Wing " and "B" give "North Wing, B". It
	 * returns null rather than "" when there are no aliases, because only the first iteration
	 * initialises the string.
	 */
	public String getAliasList(Connection conn) throws SQLException
	{
		String aliasList = null;
		CHSC_PROJECT_ALIAS[] alias = 
			CHSC_PROJECT_ALIAS.getProjectAliasList(conn, getDBID(), getProjectID());
		
		for (int nIndex = 0; nIndex < alias.length; nIndex++ )
		{
			if ( nIndex == 0 )
				aliasList = "";
			else
				aliasList += ", ";
			aliasList += alias[nIndex].getProjectName().trim();
		}
		return aliasList;
	}
 

	/**
	 * The HeaderRecord methods report type 12 for a project and describe no line records, rows or
	 * parent, returning 0 or null.
	 */
	public int getMyType()
	{
		return CHSC_PROJECT.PARENT_TYPE;
	}
	public LineRecord getLineRecord(int lineIndex)
	{
		return null;
	}
	public int getRowCount()
	{
		return 0;
	}
	public int getParentType()
	{
		return 0;
	}
	public String getParentDBID()
	{
		return null;
	}
	public int getParentID()
	{
		return 0;
	}
	
	/**
	 * Loads the bid packages on the first call and answers from the cached vector afterwards. On
	 * SQLException it logs and reports 0, which leaves the vector null so the next call retries.
	 */
	public int getBidCount()
	{
		try
		{
			if ( vBids == null )
			{
				vBids = CHSC_PROJECTBIDPACKAGE.getProjectBidPackages(context.getAnyConnection(), getDBID(), getProjectID());
			}
			return vBids.size();
		}
		catch ( java.sql.SQLException ex )
		{
			Debug.log(ex);
			return 0;
		}
	}
	
	public void save(Connection conn) throws SQLException
	{
		super.save(conn);
	}
	
	/**
	 * Increments the stored next-bid counter and returns the new value. For example, 4 becomes 5
	 * and 5 is returned. The change stays in memory until the project is saved.
	 */
	public int getNextPackageID()
	{
		int nPackageID = getNextBidNumber() + 1;
		setNextBidNumber(nPackageID);
		return nPackageID;
	}
	
	/**
	 * Deletes every bid package first, then the project row. It then writes a delete-log record
	 * from this object and signals SyncTrigger with change code 3.
	 */
	public void delete(Connection conn) throws SQLException
	{
		for (int nBid = 0; nBid < getBidCount(); nBid++)
			getBid(nBid).delete(conn);
			
		super.delete(conn);
		
		CHSC_DELETE_LOG log = new CHSC_DELETE_LOG(this);
		log.save(conn);
		
		SyncTrigger.getInstance().didChange (
			conn, "CHSC_PROJECT", getDBID(), getProjectID(), 0, 1000, 3);	
	}
	
	public CHSC_PROJECTBIDPACKAGE getBid(int bidIndex)
	{
		return (CHSC_PROJECTBIDPACKAGE)vBids.get(bidIndex);
	}
	
	/**
	 * Appends a new package bound to this project. If packages were never loaded, the vector now
	 * holds only new packages, and getBidCount will not fetch the stored ones.
	 */
	public CHSC_PROJECTBIDPACKAGE addBid(UserContext context) throws Exception	
	{
		if ( vBids == null )
		{
			vBids = new Vector();
		}
		
		CHSC_PROJECTBIDPACKAGE bid = 
            new CHSC_PROJECTBIDPACKAGE(this, context);
		
		vBids.addElement(bid);
		return bid;
	}
	
	/**
	 * A project counts as dirty when its own fields changed or any bid package did. Checking the
	 * packages loads them if needed.
	 */
	public boolean isDirty()
	{
		if ( super.isDirty() )
			return true;
		
		for ( int nBid = 0; nBid < getBidCount(); nBid++ )
			if ( getBid(nBid).isDirty() )
				return true;
		
		return false;
	}
	
	/**
	 * Prepares a brand-new record. It takes the next ProjectID from the CHSC_PROJECT sequence and
	 * stamps create and update dates with database time. User, territory and DBID come from the
	 * context, and the key DBID mirrors DBID so later keyed statements find the row.
	 */
	void init(UserContext context) throws SQLException
	{
		Connection conn = context.getAnyConnection();
		Sequence seq = new Sequence(conn, "CHSC_PROJECT", "CHSC_SQL_SEQUENCE");
		Date today = getDBTime(conn);
		// clear runs before the assignments, so it cannot wipe them.
		clear(conn);
		this.nProjectID = seq.getNextValue(true);
        this.dateUpdateDate = today;
		this.strUpdateUserID = context.getUserID();
		this.strCreateTerritoryID = context.getAssignedTerritoryID();
		this.strDBID = context.getDBID();
		this.dateCreateDate = today;
		this.strCreateUserID = context.getUserID();
		this.strKeyDBID = this.strDBID;
		this.setActive("Y");
		bNew = true;
		bDirty = true;
	}
	
	/**
	 * A new project starts with the default name and one empty bid package.
	 */
	public CHSC_PROJECT( UserContext context ) throws Exception
	{
		super();
		this.context = context;
		init(context);
		super.setProjectName("New Project");	// Default until user has fully defined it.
		CHSC_PROJECTBIDPACKAGE bid = addBid(context);
	}
	
	/**
	 * Creates a new record with its own ID that copies only the name and notes from proj. No bid
	 * packages are copied.
	 */
	public CHSC_PROJECT( UserContext context, CHSC_PROJECT proj) throws SQLException
	{
		super();
		this.context = context;
		init(context);
		super.setProjectName(proj.getProjectName());
		setNotes(proj.getNotes());
	}
	
	/**
	 * Builds an existing project from the current result-set row. It skips init, so no new ID is
	 * drawn.
	 */
	CHSC_PROJECT( UserContext context, ResultSet res ) throws SQLException
	{
		super();
		this.context = context;
		set(res);
	}
    
    /**
     * Appends one condition to strQuery, joined by strConjunction, where strCorrelation is the
     * project table's alias in the outer query. Agency users without view-all access need a quote
     * created in one of their territories. Customer users need a quote whose distributor or
     * supplier row has status 'W' and names their distributor in any of three columns. Other user
     * types get strQuery unchanged.
     */
    public static String getSecurityFilter(
        UserContext context, 
        String strCorrelation,
        String strConjunction,
        String strQuery) 
    {
        Connection conn = context.getAnyConnection();
        if ( context.isAgencyUser() )
        {
			if ( !context.hasAccess(ISecurityConstants.nAppProjects, ISecurityConstants.nModeViewAll) )
			{		
	            strQuery += strConjunction + " (SELECT COUNT(*) " +
	                " FROM CHSC_QUOTE q " +
	                " WHERE " + strCorrelation + ".DBID = q.ParentDBID " +
	                " AND q.ParentType = " + CHSC_PROJECT.PARENT_TYPE +
	                " AND " + strCorrelation + ".ProjectID = q.ParentID " +
	                " AND q.CREATETERRITORYID IN (" + context.getTerritoryIDAccessList() + ")) > 0";
			}
        }
        else if ( context.isCustomerUser() )
        {
	        strQuery += strConjunction +
			    " (  select count(*) " +
				" 	 from chsc_quote FQ " +
				" 	 LEFT OUTER JOIN CHSC_QuoteDistributor AS FQD " +
				" 	 ON FQ.DBID = FQD.DBID " +
				" 	 AND FQ.QuoteID = FQD.QuoteID " +
				" 	 LEFT OUTER JOIN CHSC_QuoteDistributorSupplyer AS FQDS " +
				" 	 ON FQ.DBID = FQDS.DBID " +
				" 	 AND FQ.QuoteID = FQDS.QuoteID " +
				" 	 WHERE " + strCorrelation + ".DBID = FQ.PARENTDBID " + 
                " 	 AND " + strCorrelation + ".PROJECTID = FQ.PARENTID " +
                " 	 AND FQ.ParentType = " + CHSC_PROJECT.PARENT_TYPE +
				" 	 AND  ( " +
				" 	 	   (FQD.Status='W' AND FQD.DistributorID = " + quote(conn, context.getDistributorID()) + ") " + 
				" 	   OR " +
				"          (FQDS.Status='W' AND FQDS.DistributorID1 = " + quote(conn, context.getDistributorID()) + ") " +
				"          OR " +
				"          (FQDS.Status='W' AND FQDS.DistributorID2 = " + quote(conn, context.getDistributorID()) + ") " + 
				" 		 )" + 
				" ) > 0 ";
        }
        else if ( context.isManufacturerUser() )
        {
	        // "2 = 1" is always false, so manufacturer users receive no projects.
	        strQuery += strConjunction + " 2 = 1 ";
        }
        return strQuery;
    }
	
    /**
     * Finds projects having a quote created after midnight nDays ago. bMeOnly limits this to
     * quotes the user quoted or last updated, and a negative nStatus matches any status. For
     * example, nDays 7 run on a Friday uses the previous Friday at 00:00.
     */
    public static CHSC_PROJECT[] getForDays(
		UserContext context, 
		int nDays, 
		boolean bMeOnly,
		int nStatus) 
		throws SQLException
	{
		context.getAnyConnection();		
		Calendar cal = Calendar.getInstance();

		// Setting HOUR to 0 with AM_PM set to AM truncates the cutoff to midnight, so the day
		// count covers whole days.
		cal.set(Calendar.HOUR, 0);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MILLISECOND, 0);
		cal.set(Calendar.AM_PM, 0);
		cal.add(Calendar.DAY_OF_YEAR, -nDays);

		String strQuery = 
			"SELECT " + getSelectListS() + " FROM CHSC_PROJECT " + 
			" WHERE (SELECT COUNT(*) FROM CHSC_QUOTE " +
			" WHERE CHSC_PROJECT.DBID = CHSC_QUOTE.ParentDBID " +
			" AND CHSC_PROJECT.ProjectID = CHSC_QUOTE.ParentID " + 
			" AND CHSC_QUOTE.ParentType = " + CHSC_PROJECT.PARENT_TYPE + 
			" AND CREATEDATE > " + quote(context.getAnyConnection(), cal.getTime());
					
		if ( bMeOnly )
			strQuery = strQuery + 
				" AND (QUOTERUSERID = " + 
				    quote(context.getAnyConnection(), context.getUserID()) + 
				    " OR UPDATEUSER = " + 
				    quote(context.getAnyConnection(), context.getUserID()) + ")";
						
		if ( nStatus >= 0 )
			strQuery = strQuery + " AND STATUS = " + nStatus;
			
		// Closes the COUNT subquery opened in the WHERE clause, before the security filter is
		// added outside it.
		strQuery = strQuery + ") > 0 ";
        
        strQuery = CHSC_PROJECT.getSecurityFilter(context, 
            "CHSC_PROJECT", " AND ", strQuery);
            
		strQuery = strQuery + " ORDER BY PROJECTNAME";
		
		return loadObjects(context, strQuery);
	}
    
    /**
     * Returns projects having a quote the user quoted or last updated since midnight three months
     * ago. The newest projects come first.
     */
    public static CHSC_PROJECT[] getLastN(UserContext context, int count)
        throws SQLException
    {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.HOUR, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        cal.set(Calendar.AM_PM, 0);
        cal.add(Calendar.MONTH, -3);

        String strQuery = "SELECT " + CHSC_PROJECT.getSelectListS() +
            " FROM CHSC_PROJECT" +
            " WHERE (SELECT COUNT(*) FROM CHSC_QUOTE" +
            " WHERE CHSC_PROJECT.DBID = CHSC_QUOTE.ParentDBID" +
            " AND CHSC_PROJECT.ProjectID = CHSC_QUOTE.ParentID" +
            " AND CHSC_QUOTE.ParentType = " + CHSC_PROJECT.PARENT_TYPE +
            " AND (QUOTERUSERID = " + quote(context.getAnyConnection(), context.getUserID()) +
				    " OR UPDATEUSER = " + quote(context.getAnyConnection(), context.getUserID()) + ")" +
			" AND CREATEDATE > " + quote(context.getAnyConnection(), cal.getTime()) + ") > 0 ";
        
        strQuery = CHSC_PROJECT.getSecurityFilter(context, 
            "CHSC_PROJECT", " AND ", strQuery);
    	strQuery = strQuery + " ORDER BY CREATEDATE DESC ";
        
		return loadObjects(context, strQuery);
    }
    
    public static CHSC_PROJECT[] getProjectsWithBidStatus(
    	UserContext context, 
    	CHSC_QUOTE_STATUS status)
    	throws SQLException
    {
		Connection conn = context.getAnyConnection();
		Statement stmt = conn.createStatement();
		// Projects qualify when at least one of their quotes carries the given status ID. The "p"
		// alias is what the security filter correlates against.
		String strQuery = 
	 		" SELECT " + aliasSelectList(getSelectListS(), "p") + " FROM CHSC_PROJECT p" +
			" WHERE (SELECT COUNT(*) " + 
			" FROM CHSC_QUOTE q " +
			" WHERE q.ParentType = " + CHSC_PROJECT.PARENT_TYPE +
			" AND q.ParentDBID = p.DBID " +
			" AND q.ParentID = p.ProjectID " +
			" AND q.Status = " + 
			    quote(conn, status.getQuoteStatusID()) +
			" ) > 0 ";
        
        strQuery = CHSC_PROJECT.getSecurityFilter(context, 
            "p", " AND ", strQuery);
            
     	strQuery += " ORDER BY p.PROJECTNAME ";
		return loadObjects(context, strQuery);
    }
    
    /**
     * Switches the connection to linguistic comparison for the query. It then materialises every
     * row as a project in result order and switches comparison back before returning.
     */
    public static CHSC_PROJECT[] loadObjects(
		UserContext context, 
		String strQuery) 
		throws SQLException
	{
		Connection conn = context.getAnyConnection();
		Quote.getInstance(conn).startLiguisticCompare(conn);
		try (Statement stmt = conn.createStatement();
			ResultSet res = stmt.executeQuery(strQuery)) {
			ArrayList projects = new ArrayList();
			while ( res.next() )
				projects.add(new CHSC_PROJECT( context, res));
			CHSC_PROJECT result[] = new CHSC_PROJECT[projects.size()];
			for ( int nIndex = 0 ; nIndex < projects.size(); nIndex++)
				result[nIndex] = (CHSC_PROJECT)projects.get(nIndex);
			Quote.getInstance(conn).endLiguisticCompare(conn);
			return result;
		}
	}
	
	/**
	 * Returns null when no row matches the key or the security filter excludes it.
	 */
	public static CHSC_PROJECT getProject(
		UserContext context, 
		String strDBID, 
		int nKeyProjectID) 
		throws SQLException
	{
		Connection conn = context.getAnyConnection();
		String strQuery = 
			"SELECT " + getSelectListS() + 
			" FROM CHSC_PROJECT" + 
			" WHERE DBID = " + quote(conn, strDBID) +
			" AND ProjectID = " + nKeyProjectID;
		
		strQuery = CHSC_PROJECT.getSecurityFilter(context, 
            "CHSC_PROJECT", " AND ", strQuery);
			
		Statement stmt = conn.createStatement();
		ResultSet res = stmt.executeQuery(strQuery);
		CHSC_PROJECT proj = null;
		if ( res.next() )
			proj = new CHSC_PROJECT(context, res);
		close(res);
		
		return proj;
	}
	
	public boolean isLocked()
	{
		// A project counts as locked only when LockedBy holds a non-empty value.
		return getLockedBy() != null && getLockedBy().length() > 0; 
	}
	
	/**
	 * Trims surrounding spaces so stored names and duplicate searches compare consistently. A null
	 * name is passed through.
	 */
	public void setProjectName(String name)
	{
		if ( name != null )
			name = name.trim();
		super.setProjectName(name);
	}
	
	/**
	 * Writes LOCKEDBY straight to the stored row, located by the key DBID and ProjectID, and
	 * commits immediately. It then restores the dirty flag captured before setLockedBy, so locking
	 * alone does not make the project look edited.
	 */
	public void setLock( 
		UserContext context, 
		boolean locked) 
		throws SQLException
	{
		Connection conn = context.getAnyConnection();
		boolean bLockDirty = isDirty();
		Statement stmt = conn.createStatement();
		
		if ( locked )
			setLockedBy( context.getUserID() );
		else
			setLockedBy( null );
			
		// Write the lock directly so other pending changes stay unsaved
		String strQuery = 	
			"UPDATE CHSC_PROJECT " + 
			" SET LOCKEDBY = " + 
			quote(getLockedBy()) +
			" WHERE DBID = " + 
			quote(strKeyDBID) +
			" AND PROJECTID = " + 
			nKeyProjectID;
			
		stmt.execute(strQuery);
		conn.commit();
		setDirty(bLockDirty);
	}
	
	/**
	 * Stamps the update date from database time and the update user before delegating. It then
	 * signals SyncTrigger with change code 2.
	 */
	public void update(Connection conn) throws SQLException
	{
        setUpdateDate(getDBTime(conn));
        setUpdateUserID(context.getUserID());
		super.update(conn);
		
		SyncTrigger.getInstance().didChange (
			conn, "CHSC_PROJECT", getDBID(), getProjectID(), 0, 1000, 2);	
	}
	/**
	 * Applies the same stamping as update, then signals change code 1.
	 */
	public void insert(Connection conn) throws SQLException
	{
        setUpdateDate(getDBTime(conn));
        setUpdateUserID(context.getUserID());
		super.insert(conn);

		SyncTrigger.getInstance().didChange (
			conn, "CHSC_PROJECT", getDBID(), getProjectID(), 0, 1000, 1);	
	}
	
	/**
	 * The global preference NO_PROJECT_DUP_SCAN set to "Y" disables the scan. "P" searches project
	 * names and aliases only, and any other value also searches bid package names. For example,
	 * "Main St-West" becomes the pattern "%Main%St%West%".
	 */
	static public CHSC_PROJECT[] findDuplicates(UserContext context, String strProject) throws Exception
	{
		String strC = context.getGlobalPreferences(null).get("NO_PROJECT_DUP_SCAN", "N");
		if ( strC == null ) strC = "N";
		if ( strC.equals("Y") )
			return new CHSC_PROJECT[0];
			
		// Turn separators and special characters into LIKE wildcards
		strProject = strProject.replace(' ', '%');
		strProject = strProject.replace('-', '%');
		strProject = strProject.replace('/', '%');
		strProject = strProject.replace('\'', '%');
		strProject = strProject.replace('[', '%');
		strProject = strProject.replace(']', '%');
		strProject = strProject.replace('#', '%');
		strProject = strProject.replace('(', '%');
		strProject = strProject.replace(')', '%');
		strProject = strProject.replace('*', '%');
		
		// A name made only of separators, such as "- -", leaves nothing to match, so an empty
		// array is returned instead of a query that would match everything.
		String strTest = StringExtras.removeChars(strProject, "%");
		
		Quote q = Quote.getInstance(context.getAnyConnection());
		q.startLiguisticCompare(context.getAnyConnection());
		
		if ( strTest.length() > 0)
		{
			String strFilter =
				" SELECT " + aliasSelectList(getSelectListS(), "p") + 
				" FROM CHSC_PROJECT p  " +
				" WHERE ( p.ProjectName " + q.getLIKE() + q.quote("%" + strProject + "%");
				
			if ( ! strC.equals("P") )
			{
				strFilter += 
					"OR((SELECT COUNT(*) FROM CHSC_PROJECTBIDPACKAGE sp  WHERE sp.DBID = p.DBID " + 
					" AND sp.ProjectID = p.ProjectID " +
					" AND sp.PackageName " + q.getLIKE() + q.quote("%" + strProject + "%") + ") > 0 )"; 			
			}
			
			strFilter +=
				" OR ((SELECT COUNT(*) FROM CHSC_PROJECT_ALIAS alias  WHERE alias.DBID = p.DBID " + 
				" AND alias.ProjectID = p.ProjectID " +
				" AND alias.ProjectName " + q.getLIKE() + q.quote("%" + strProject + "%") + ") > 0 ))";
				
			// Linguistic comparison is ended here because loadObjects starts it again on the same
			// connection.
			q.endLiguisticCompare(context.getAnyConnection());
				
			return loadObjects(context, strFilter);
		}
		else
			return new CHSC_PROJECT[0];		
	}

}
