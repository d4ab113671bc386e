/*
 * Models a CHSC_USERS row with its role flags, encoded password, token-based access bits, phone
 * and e-mail lookups, attachments, preferences and user-ID migration. Several static finders build
 * SQL text and pass it to loadObjects, which caches result arrays by exact query text in a static
 * cache shared by all instances; save and delete clear that cache and send a SyncTrigger notice.
 * Every access check first calls initTokens, which reads the user's token rows once per object and
 * fills the role flags and the application-to-mode map. Phone and e-mail getters query through a
 * new transaction on the object's context and keep the answer in a field, so they need a context
 * and show no later changes on the same object.
 */
package ixraren.chs.supervisor;

import ingen.oasis.core.session.ISecurityConstants;
import ingen.oasis.core.session.UserSecurity;
import ingen.oasis.interapp.supervisor.IPhone;
import ingen.oasis.interapp.supervisor.IPhoneFactory;
import ingen.oasis.interapp.supervisor.SyncTrigger;
import ingen.oasis.main.Cache;
import ingen.oasis.swing.attachments.IAttachment;
import ingen.oasis.swing.attachments.IAttachmentFactory;

import ixraren.chs.CHSC_USERPREFERENCES;
import ixraren.chs.DBLogin;
import ixraren.chs.UserContext;
import ixraren.chs.data._CHSC_USERS;
import ixraren.chs.dba.CHSC_DELETE_LOG;
import ixraren.sql.SQL;
import ixraren.util.StringExtras;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import norian.email.IAddress;
import norian.email.Util;
import norian.sql.Quote;
import norian.util.Debug;
import norian.util.NString;

public class CHSC_USERS extends _CHSC_USERS implements IPhoneFactory, IAttachmentFactory, IAddress
{
  public static final int   PARENT_TYPE = 22;
  
  /**
   * Keyed by the full query string; holds whole result arrays, and loadObjects hands out clones of
   * them.
   */
  static Cache<CHSC_USERS[]> cache = new Cache<CHSC_USERS[]>(CHSC_USERS.class);
  UserContext               context;

	/**
	 * Maps an application number to its mode bits; stays null until initTokens runs, and
	 * initTokens uses that null to know it has not yet loaded the tokens.
	 */
	private HashMap<Integer, Integer> hashBits	= null;

	/**
	 * Holds the user ID as it was when the row was read from a ResultSet; deleteTokens and
	 * migrateUserID use it to find rows stored under the old ID.
	 */
	String		strOriginalUserID	= null;
	/**
	 * Defaults that hold when the user has no USER TYPE token: legacy access on, every other kind
	 * off.
	 */
	boolean		bO4Active					=  false;
	boolean		bLegacyActive			=  true;
	boolean		bO4APIAccess			=  false;
	boolean		bO4Services				=  false;


  /**
   * for use in specialized connections only
   */
	
  Connection  connTemp;
  /**
   * When a context is present its connection replaces connTemp each call; without one, the
   * connection given to the constructor is returned, which is null for rows built by
   * getUserBySalesAccount.
   */
  public Connection getConnection()
  {
    if (context != null)
      connTemp = context.getAnyConnection();
    return connTemp;
  }

  public void setContext(UserContext context)
  {
    this.context = context;
  }

  /**
   * must run clearCache any time something changes the portion of database that might impact the cache contents.
   */
  public static void clearCache()
  {
    // Clears cached arrays for every query, not only those that include this user.
    cache.clear();
  }
  
  public boolean isCSR()
  {
    return StringExtras.isEqualNULL(getCSR(), "Y");
  }

  public boolean isQuoter()
  {
    return StringExtras.isEqualNULL(getQuoter(), "Y");
  }

  public boolean isOutsideSales()
  {
    return StringExtras.isEqualNULL(getOutsideSales(), "Y");
  }

  public boolean isUserRole(String strRole)
  {
  	// A switch on a String throws NullPointerException when strRole is null, so callers must pass
  	// a role name; any name other than the three listed gives false.
  	switch (strRole)
  	{
  		case "Quoter":		return isQuoter();
  		case "CSR":				return isCSR();
  		case "Sales":			return isOutsideSales();
  		
  		default:					return false;
  	}
  }

	@Override
	public String get(String s)
	{
		String strRC	= null;
    // Names are matched case-insensitively, so "fullname" and "FullName" both work; any other name
    // falls through to the superclass lookup.
    if (s.compareToIgnoreCase("FullName") == 0)
    {
      strRC = getFullName();
    }
    else if (s.compareToIgnoreCase("PhoneNumber") == 0)
    {
      strRC = getPhoneNumber();
    }
    else if (s.compareToIgnoreCase("PhoneNumberExt") == 0)
    {
      strRC = getPhoneNumberExt();
    }
    else if (s.compareToIgnoreCase("PhoneNumberAndExt") == 0)
    {
    	// Gives null when the phone number is blank, even if an extension exists; with number
    	// 555-0100 and extension 12 the result is "555-0100x12".
    	if (StringExtras.isBlankNULL(getPhoneNumber()))
    		strRC = null;
    	else if (StringExtras.isBlankNULL(getPhoneNumberExt()))
      strRC = getPhoneNumber();
    	else
    		strRC = getPhoneNumber() + "x" + getPhoneNumberExt();
    }
    else if (s.compareToIgnoreCase("EMail") == 0)
    {
      strRC = getEMail();
    }
    else if (s.compareToIgnoreCase("FAXNumber") == 0)
    {
      strRC = getFAXNumber();
    }
    else if (s.compareToIgnoreCase("DisplayID") == 0)
    {
    	strRC = getDisplayID();
    }
    else
    {
    	strRC = super.get(s);
    }
    return strRC;
	}

  public boolean isActive()
  {
    return StringExtras.isEqualNULL(getActive(), "Y");
  }

  public String getDispalyID( UserContext context, String strDefaultUserID ) throws SQLException
  {
  	// Returns the stored display ID of the matching user, or the given ID unchanged when no user
  	// matches.
  	CHSC_USERS	u	= getUser( context, strDefaultUserID );
  	if ( u != null )
  		strDefaultUserID	= u.getDisplayID();
  	return strDefaultUserID;
  }

  @Override
  public String getFullName()
  {
    // Built by plain concatenation, so a null first or last name appears as the text "null".
    return getFirstName() + " " + getLastName();
  }

  public CHSC_USERTOKENS[] getTokens(Connection conn) throws SQLException
  {
    return CHSC_USERTOKENS.getTokens(conn, getUserID());
  }

  @Override
  public void setUserID(String strNewUserID)
  {
  	// Blank IDs are ignored, and the ID is upper-cased and applied only while the row is new, so
  	// an existing user's ID cannot be changed here.
  	if ( !StringExtras.isBlankNULL( strNewUserID ) )
  	{
  		strNewUserID	= StringExtras.blankNULL( strNewUserID ).toUpperCase();
  		if ( this.isNew() )
    		super.setUserID( strNewUserID );
  	}
  }

  @Override
  public boolean equals( Object obj )
  {
  	boolean	bRC	= false;
  	
  	if ( obj instanceof CHSC_USERS)
  	{
  		CHSC_USERS	u	= (CHSC_USERS)obj;
  		bRC	= NString.equals( this.getUserID(), u.getUserID() );
  	}
  	else if ( obj instanceof String )
  	{
  		bRC	= NString.equals( this.getUserID(), (String)obj );
  	}
  	return bRC;
  }

  @Override
  public void setDisplayID( String strNewUserID )
  {
  	if ( !StringExtras.isBlankNULL( strNewUserID ) )
  	{
  		strNewUserID	= StringExtras.blankNULL( strNewUserID ).toUpperCase();
  		// On a new row this also sets the user ID to the same upper-cased value; on an existing
  		// row only the display ID changes.
  		this.setUserID( strNewUserID );
	    super.setDisplayID( strNewUserID );
  	}
  }
  
  @Override
  public String getDisplayID()
	{
		// Falls back to the user ID when no display ID is stored.
		String strRC	= super.getDisplayID();
		if ( StringExtras.isBlankNULL( strRC ) )
			strRC	= this.getUserID();
		return strRC;
	}

  @Override
  public void setPassword(String strPassword)
  {
    // A blank password is stored as an empty string rather than null.
    if ( StringExtras.isBlankNULL( strPassword ) )
    {
    	super.setPassword("");  //  prevents empty (NULL) entry
    }
    else
    {
    	// A value that starts with "$$" and is longer than 30 characters is taken as already
    	// encoded and stored as is; anything else is encoded with getPass1 using the current user
    	// ID, so setUserID must be called before setPassword.
    	if ( strPassword.startsWith("$$") && strPassword.length() > 30 )
    	{
    		super.setPassword( strPassword );
    	}
    	else
    	{
        String strK = getPass1(getUserID(), strPassword);
        super.setPassword(strK);
    	}
    }
  }

  public static String getPass1(String strUserID, String strPass)
  {
    String strRC = null;
    if (!StringExtras.isBlankNULL(strUserID) && !StringExtras.isBlankNULL(strPass))
    {
      // Both inputs are trimmed, upper-cased and stretched to exactly 30 characters, so the loop
      // below can read index 0 to 29 of each; a blank input makes the result null.
      strUserID = extend( strUserID.trim().toUpperCase() );
      strPass   = extend( strPass.trim().toUpperCase() );
      String strK = "";
      for (int z = 0; z < 30; z++)
      {
        // Each character pair is XORed and moved into the range 32 to 126; for user "A" and
        // password "B" each position gives 65 ^ 66 = 3, raised to 35, the character '#'.
        int nCode = strUserID.charAt(z) ^ strPass.charAt(z);
        // A code of 127 becomes 1 here and then 33 in the next step.
        if (nCode > 126)
          nCode = nCode - 126;
        if (nCode < 32)
          nCode += 32;
        strK = strK + ((char) nCode);
      }
      // The "$$" prefix marks the value as encoded for setPassword; trim drops trailing spaces,
      // which come from positions where both characters are equal.
      strRC = "$$" + strK;
      strRC = strRC.trim();
    }
    return strRC;
  }

  private static String extend(final String strValue)
  {
    String strRC = strValue;
    // The value is doubled until it reaches 30 characters and then cut: "AB" becomes "AB", "ABAB",
    // and so on up to 32 characters, then the first 30 are kept. An empty string never grows, so
    // callers pass non-blank values only.
    while (strRC.length() < 30)
      strRC = strRC + strRC;
    if (strRC.length() > 30)
      strRC = strRC.substring(0, 30);
    return strRC;
  }

  public boolean canChangeCommissions(Connection conn) throws SQLException
  {
    // True for a quoter or CSR, or when the token access check for the given application and mode
    // succeeds.
    return getQuoter() != null && getQuoter().equals("Y")
        || getCSR() != null && getCSR().equals("Y")
        || this.hasAccess(conn, 2097152, 32);
  }

  public boolean hasO4APIAccess(Connection conn) throws SQLException
  {
  	// Each of these flag getters runs initTokens first, so the flags reflect the tokens read on
  	// the first call for this object.
  	initTokens( conn );
  	return bO4APIAccess;
  }

  public boolean isService(Connection conn) throws SQLException
  {
  	initTokens( conn );
  	return bO4Services;
  }

  public boolean hasO4UIAccess(Connection conn) throws SQLException
  {
  	initTokens( conn );
  	return bO4Active;
  }

  public boolean hasAnyO4( Connection conn ) throws SQLException
  {
  	initTokens( conn );
  	
  	return this.hasO4UIAccess( conn ) || this.hasO4APIAccess( conn ) || this.isService( conn );
  }

  public boolean hasLegacyUIAccess(Connection conn) throws SQLException
  {
  	initTokens( conn );
  	return bLegacyActive;
  }

  public boolean isLegacyOnly(Connection conn) throws SQLException
  {
  	initTokens( conn );
  	
  	// True when legacy access is on and O4 UI access is off; API and service flags are not
  	// considered.
  	return bLegacyActive && !bO4Active;
  }

  void initTokens( Connection conn ) throws SQLException
  {
  	// Tokens are read only once per object; later token changes in the database are not seen until
  	// a new object is loaded.
  	if ( hashBits == null )
  	{
  		hashBits	= new HashMap<Integer, Integer>();
  		CHSC_USERTOKENS[] tokens = getTokens(conn);
  		for (int nIndex = 0; nIndex < tokens.length; nIndex++)
  		{ 
  			// The USER TYPE token sets the access-kind flags instead of entering the map.
  			if ( NString.equals( tokens[nIndex].getToken(), "USER TYPE" ) )
  			{
  				if ( tokens[nIndex].getValue() != null )
	  			{
	    			// Any non-null USER TYPE value first turns legacy access off, so an
	    			// unrecognized value leaves the user with no access kind at all; only LEGACY
	    			// and HYBRID turn it back on.
	    			this.bLegacyActive	= false;
    				switch ( tokens[nIndex].getValue() )
    				{
    					case "LEGACY": 		this.bLegacyActive		= true;		break;
    					case "O4 ONLY":		this.bO4Active				= true;		break;
    					case "HYBRID":		this.bLegacyActive		= true;		
    															this.bO4Active				= true;		break;
    					case "API":				this.bO4APIAccess			= true;		break;
    					case "SERVICES":	this.bO4Services			= true;		break;
    				}
	    		}
  			}
  			else
  			{
      		// All other tokens become an application-to-mode entry; a later token for the same
      		// application replaces an earlier one.
      		hashBits.put( UserSecurity.getApplication( tokens[nIndex].getToken() ), UserSecurity.getMode( tokens[nIndex].getValue() ) );
  			}
    	}
  	}
  }
  
  public boolean hasAccess(Connection conn, int nApp, int nMode) throws SQLException
  {
  	initTokens( conn );
  	
  	boolean bRC = false;
    
  	if ( nApp == ISecurityConstants.nAppAdvancedPLU )
  		nApp = ISecurityConstants.nAppPLU;			//  application 4096 is checked the same as 2048
  	
  	switch( nApp )
  	{
  		case ISecurityConstants.nAppAny:
  		{
  			// Any application counts when at least one non-USER TYPE token was loaded.
  			bRC = hashBits.size() > 0;
  			break;
  		}
  		
  		case ISecurityConstants.nAppNONE:
  		{
  			bRC = true;
  			break;
  		}
  		
  		default:
  		{
  			Integer I	= hashBits.get( nApp );
  			if ( I != null )
  			{
  				int	nModeBits	= I;
  				// nModeAny succeeds with any non-zero mode bits; otherwise every requested bit
  				// must be present, e.g. nMode 6 against bits 7 succeeds, against bits 2 fails.
  				if ( nMode == ISecurityConstants.nModeAny && nModeBits > 0 )							// any
  					bRC	= true;
  				else
  					bRC	= (nMode & nModeBits) == nMode;					// all
  			}
  			else
  				bRC	= false;
  			break;
  		}
  	}

  	return (bRC);
  }

	public CHSC_USERTOKENS getToken(Connection conn, String val) throws SQLException
	{
		return CHSC_USERTOKENS.getToken( conn, this.getUserID(), val );
	}
	
  public void deleteTokens( Connection conn ) throws SQLException
  {
    try (Statement stmt = conn.createStatement())
    {
      // Tokens stored under the original ID are removed as well, so a user whose ID changed leaves
      // none behind.
      stmt.execute("DELETE FROM CHSC_USERTOKENS  WHERE USERID = " + quote(getUserID()));
      if (!StringExtras.isBlankNULL(this.strOriginalUserID))
      {
        stmt.execute("DELETE FROM CHSC_USERTOKENS  WHERE USERID = " + quote(this.strOriginalUserID));
      }
    }
  }

  public void addToken(Connection conn, String strToken, String strAccess) throws SQLException
  {
  	CHSC_USERTOKENS token = new CHSC_USERTOKENS();
  	// Uses the strUserID field directly, so the user ID must already be set.
  	token.setUserID( strUserID );
  	token.setToken( strToken );
  	token.setValue( strAccess );
  	token.save( conn );
  }

  @Override
  public String toString()
  {
    return this.getFullName();
  }

  /**
   * New users start active; no row is written until save.
   */
  public CHSC_USERS(UserContext context) throws SQLException
  {
    this.context = context;
    setActive("Y");
  }

  CHSC_USERS(Connection conn, UserContext context, ResultSet res) throws SQLException
  {
    this.connTemp = conn;
    this.context = context;
    set(res);
    // Records the ID as loaded so a later ID change can be traced back by migrateUserID and
    // deleteTokens.
    this.strOriginalUserID = getUserID();
  }

  public static CHSC_USERS[] getAllRows(UserContext context) throws SQLException
	{
    // Ordered by first then last name; the array comes from the shared cache when the same query
    // ran before.
    String strQuery = "SELECT "
        + getSelectListS()
				+ " FROM CHSC_USERS"
        + " ORDER BY FirstName, LastName ";

  	return loadObjects( context, strQuery );
	}

  public static CHSC_USERS[] getUsers(UserContext context, String strName) throws SQLException
	{
    Quote q = Quote.getInstance(context.getAnyConnection());
    // Linguistic comparison is ended in the finally block so it closes even when the query throws.
    q.startLiguisticCompare(context.getAnyConnection());

    String strQuery = "SELECT "
        + getSelectListS()
				+ " FROM CHSC_USERS"
        + " WHERE UserID " + q.getLIKE() + q.quote(strName)
        + " OR FirstName " + q.getLIKE() + q.quote(strName)
        + " OR LastName " + q.getLIKE() + q.quote(strName)
        + " ORDER BY FirstName, LastName ";

		try
		{
			return loadObjects( context, strQuery );
		}
		finally
		{
	    q.endLiguisticCompare(context.getAnyConnection());
		}
	}

  public static CHSC_USERS[] getUsers(UserContext context, String strFirstName, String strLastName) throws SQLException
	{
    Quote q = Quote.getInstance(context.getAnyConnection());
    q.startLiguisticCompare(context.getAnyConnection());

    String strQuery = "SELECT "
        + getSelectListS()
				+ " FROM CHSC_USERS"
        + " WHERE FirstName " + q.getLIKE() + q.quote(strFirstName)
        + " AND LastName " + q.getLIKE() + q.quote(strLastName)
        + " ORDER BY FirstName, LastName ";

		try
		{
			return loadObjects( context, strQuery );
		}
		finally
		{
	    q.endLiguisticCompare(context.getAnyConnection());
		}
	}

  public static CHSC_USERS[] getUsers( UserContext context, String strTerritoryID, boolean bActive ) throws SQLException
  {
    String strQuery = "SELECT "
        + getSelectListS()
				+ " FROM CHSC_USERS WHERE 1 = 1 ";

    if ( !StringExtras.isBlankNULL( strTerritoryID ) )
    	strQuery      += " AND TerritoryID = " + quote(strTerritoryID);
    
		if ( bActive )
			strQuery			+= " AND Active = 'Y' ";
    
		strQuery		+=  " ORDER BY FirstName, LastName ";
		
  	return loadObjects( context, strQuery );
  }

  public static CHSC_USERS[] loadObjects(UserContext context, String strQuery) throws SQLException
  {
    // On a hit the cached array is cloned, so callers may reorder or replace entries without
    // affecting the cache; the user objects inside are shared by every caller.
    CHSC_USERS[] result = cache.get(strQuery);
    if (result == null)
    {
      ArrayList rows = new ArrayList();
      // The rows are read inside a transaction started from the context; the transaction is closed
      // by try-with-resources when the block ends.
      try (UserContext c = context.startTransaction())
      {
        Connection conn = c.getAnyConnection();
        Quote q = Quote.getInstance(conn);
        q.startLiguisticCompare(conn);
        try (Statement stmt = conn.createStatement();
             ResultSet res = stmt.executeQuery(strQuery))
        {
          while (res.next())
          {
            CHSC_USERS node = new CHSC_USERS(context.getAnyConnection(), context, res);
            rows.add(node);
          }
        }
        result = new CHSC_USERS[rows.size()];
        for (int nIndex = 0; nIndex < rows.size(); ++nIndex)
        {
          result[nIndex] = (CHSC_USERS) rows.get(nIndex);
        }
        cache.put(strQuery, result);
        q.endLiguisticCompare(conn);
      }
      catch (SQLException sqlEx)
      {
        // SQL failures are rethrown wrapped in a new SQLException; other exceptions are only
        // logged.
        throw new SQLException(sqlEx);
      }
      catch (Exception ex)
      {
        Debug.getInstance().log(ex);
      }
    }
    return result.clone();
  }

  /**
   * The query's first column must be a user ID; each ID is resolved through getUser, so each user
   * comes from or goes into the cache under its own query, while the whole array is cached under
   * this query's text.
   */
  public static CHSC_USERS[] loadObjectsFromID(UserContext context, String strQuery) throws SQLException
  {
    CHSC_USERS[] result = cache.get(strQuery);
    if (result == null)
    {
      Connection conn = context.getAnyConnection();
      Quote q = Quote.getInstance(conn);
      try (Statement stmt = context.getAnyConnection().createStatement();
           ResultSet res = stmt.executeQuery(strQuery))
      {
        ArrayList rows = new ArrayList();

        q.startLiguisticCompare(conn);
        while (res.next())
        {
          String strUserID = res.getString(1);
          rows.add(CHSC_USERS.getUser(context, strUserID));
        }
        result = new CHSC_USERS[rows.size()];
        for (int nIndex = 0; nIndex < rows.size(); ++nIndex)
        {
          result[nIndex] = (CHSC_USERS) rows.get(nIndex);
        }
        cache.put(strQuery, result);
        q.endLiguisticCompare(conn);
      }
    }
    return result.clone();
  }
  
  public static CHSC_USERS getUserByFullName( UserContext context, String fullName ) throws SQLException
  {
    CHSC_USERS user	= null;
  	if ( !StringExtras.isBlankNULL( fullName ) )
  	{
  		// Spaces, commas and hyphens are removed from both names before a case-insensitive
  		// comparison, so "Mary-Ann Lee" matches a user whose full name is "Mary Ann Lee".
  		fullName	= NString.removeChars( fullName, " ,-" );
  		CHSC_USERS[] users = CHSC_USERS.getAllRows( context );
    	// The first match in first-name, last-name order wins; users with a blank user ID are
    	// skipped.
    	for ( CHSC_USERS candidate : users )
    	{
    		String strThis	= candidate.getFullName();
    		strThis	= NString.removeChars( strThis, " ,-" );
    		if ( !StringExtras.isBlankNULL( strThis ) )
    		{
    			if ( !StringExtras.isBlankNULL( candidate.getUserID() ) )
    			{
	    			if ( fullName.compareToIgnoreCase( strThis ) == 0 )
	    				{
	    					user	= candidate;
	    					break;
	    				}
	    		}
    		}
    	}
  	}
  	return user;
  }

  public static CHSC_USERS getUserBySalesAccount( UserContext context, String strAccountID ) throws SQLException
  {
    CHSC_USERS user	= null;
    if ( !StringExtras.isBlankNULL( strAccountID ) )
    {
      Quote			q			= Quote.getInstance(context.getAnyConnection());
      String strQuery	= "SELECT " + getSelectListS() + " FROM CHSC_USERS " +
												" WHERE AccountID = " + q.quote( strAccountID );

      // Runs without the cache; the user is returned only when exactly one row has this account,
      // so duplicates give null.
      try ( Statement	stmt	= context.getAnyConnection().createStatement(); 
      			ResultSet 	rset	= stmt.executeQuery( strQuery ) )
      {
      	if ( rset.next() )
      		user	= new CHSC_USERS( null, context, rset );
      	if ( rset.next() )
      		user	= null;
      }
    }
    return user;
  }
  
  public static List<CHSC_USERS> getUsersLike( UserContext context, String prefix ) throws SQLException
  {
  	ArrayList<CHSC_USERS>	matches	= new ArrayList<CHSC_USERS>();
    if ( !StringExtras.isBlankNULL( prefix ) )
  	{
    	// Percent signs are removed and the prefix is upper-cased, then compared against the
    	// upper-cased full name of every user in memory, so "JO%" matches any full name beginning
    	// with "JO".
    	prefix	= NString.removeChars( prefix.toUpperCase(), "%" );
  		CHSC_USERS[] users = CHSC_USERS.getAllRows( context );
    	for ( CHSC_USERS	u : users )
    	{
    		String strThis	= u.getFullName().toUpperCase();
    		if ( !StringExtras.isBlankNULL( strThis ) )
    		{
    			if ( !StringExtras.isBlankNULL( u.getUserID() ) )
    			{
	    			if ( strThis.startsWith( prefix ) )
	    				matches.add( u );
    			}
    		}
    	}
  	}
  	return matches;
  }
  
  @Override
  public void save(Connection conn) throws SQLException
  {
    String strK = getPassword();
    if (strK != null)
    {
      if (!strK.equals(strK.trim()) && !StringExtras.isEqualNULL(getNoPassword(), "Y"))
      {
      }
    }

    // Update stamps come from database time and are set only when the object has a context; create
    // stamps are filled only when no creating user is recorded yet.
    if ( context != null )
    {
    	setUpdateUserID( context.getUserID() );
     	setUpdateDate( getDBTime( conn ));
     	
     	if ( StringExtras.isBlankNULL( getCreateUserID() ) )
     	{
     		setCreateUserID( context.getUserID() );
         	setCreateDate( getDBTime( conn ));
     	}
    }

    // The cache is cleared before the write, so the next lookup rereads the table.
    clearCache();
    super.save(conn);
    SyncTrigger.getInstance().didChange( conn, "CHSC_USERS", this.getUserID(), 0, 0, 2000, 2 );
  }

  public static String getUserFullName(UserContext context, String strUserID) throws SQLException
  {
    // Falls back to the given ID when no user is found, so callers always get text to show.
    CHSC_USERS user = CHSC_USERS.getUser(context, strUserID);
    if (user == null)
      return strUserID;
    return user.getFullName();
  }

  public static String getUserAtomFullName(Connection conn, String strUserID) throws SQLException
  {
    // Reads through the connection only, so no context is needed.
    CHSC_USERS user = CHSC_USERS.getUserAtom(conn, strUserID);
    if (user == null)
      return strUserID;
    return user.getFullName();
  }

  public static CHSC_USERS[] getUsersInTerritory(UserContext context, String strTerritoryXID) throws SQLException
  {
    Connection conn = context.getAnyConnection();
    ArrayList rows = new ArrayList();

    String strQuery = "SELECT "
        + getSelectListS()
				+ " FROM CHSC_USERS"
        + " WHERE TERRITORYID = " + quote(strTerritoryXID)
        + " AND ACTIVE = 'Y' "
        + " ORDER BY FirstName, LastName ";

    try (Statement stmt = conn.createStatement();
         ResultSet res = stmt.executeQuery(strQuery))
    {
      while (res.next())
      {
        rows.add(new CHSC_USERS(conn, context, res));
      }
    }
    CHSC_USERS[] u = new CHSC_USERS[rows.size()];
    for (int nIndex = 0; nIndex < rows.size(); ++nIndex)
    {
      u[nIndex] = (CHSC_USERS) rows.get(nIndex);
    }
    return u;
  }

  public static CHSC_USERS[] getQuoters(UserContext context) throws SQLException
	{
    String strQuery = "SELECT "
        + getSelectListS()
        + " FROM CHSC_USERS" 
        + " WHERE QUOTER = 'Y' "
        + " AND ACTIVE = 'Y' ";
    // Without view-all access on users, results are limited to the territories the context may
    // access.
    if ( !context.hasAccess(ISecurityConstants.nAppUsers, ISecurityConstants.nModeViewAll) )
    {
      strQuery += " AND TERRITORYID IN (" + context.getTerritoryIDAccessList() + ")";
    }

    strQuery += " ORDER BY FirstName, LastName ";

    return CHSC_USERS.loadObjects(context, strQuery);
  }
  
  public static CHSC_USERS[] getSalesUsers( UserContext context ) throws SQLException
  {
    String strQuery = "SELECT " + getSelectListS() +
        								" FROM CHSC_USERS" +
        								" WHERE OutsideSales = 'Y' " +
        								" AND ACTIVE = 'Y' ";
    if ( !context.hasAccess(ISecurityConstants.nAppUsers, ISecurityConstants.nModeViewAll) )
    {
      strQuery += " AND TERRITORYID IN (" + context.getTerritoryIDAccessList() + ")";
    }

    strQuery += " ORDER BY FirstName, LastName ";

    return CHSC_USERS.loadObjects(context, strQuery);
	}

  /**
   * Same filter as getSalesUsers but runs without the cache, so it always reads the current table.
   */
  public static CHSC_USERS[] getOutsideSales(UserContext context) throws SQLException
  {
    Connection conn = context.getAnyConnection();
    Statement stmt = conn.createStatement();

    String strQuery = "SELECT "
        + getSelectListS()
				+ " FROM CHSC_USERS"
        + " WHERE OutsideSales = 'Y' "
        + " AND ACTIVE = 'Y' ";
    if ( !context.hasAccess(ISecurityConstants.nAppUsers, ISecurityConstants.nModeViewAll) )
    {
      strQuery += " AND TERRITORYID IN (" + context.getTerritoryIDAccessList() + ")";
    }

    strQuery += " ORDER BY FirstName, LastName ";

    ResultSet res = stmt.executeQuery(strQuery);
    ArrayList rows = new ArrayList();

    while (res.next())
    {
      rows.add(new CHSC_USERS(conn, context, res));
    }
    close(res);

    CHSC_USERS[] u = new CHSC_USERS[rows.size()];
    for (int nIndex = 0; nIndex < rows.size(); ++nIndex)
    {
      u[nIndex] = (CHSC_USERS) rows.get(nIndex);
    }
    return u;
  }

  public static CHSC_USERS[] getCSRs(UserContext context) throws SQLException
	{
    String strQuery = "SELECT "
        + getSelectListS()
        + " FROM CHSC_USERS"  
        + " WHERE CSR = 'Y' "
        + " AND ACTIVE = 'Y' ";
    if ( !context.hasAccess(ISecurityConstants.nAppUsers, ISecurityConstants.nModeViewAll) )
    {
      strQuery += " AND TERRITORYID IN (" + context.getTerritoryIDAccessList() + ")";
    }

    strQuery += " ORDER BY FirstName, LastName ";

    return CHSC_USERS.loadObjects(context, strQuery);
  }

  public static CHSC_USERS[] getActiveUsers(UserContext context) throws SQLException
	{
    String strQuery = "SELECT "
        + getSelectListS()
				+ " FROM CHSC_USERS"
        + " WHERE ACTIVE = 'Y' ";

    if ( !context.hasAccess(ISecurityConstants.nAppUsers, ISecurityConstants.nModeViewAll) )
    {
      strQuery += " AND TERRITORYID IN (" + context.getTerritoryIDAccessList() + ")";
    }
    strQuery += " ORDER BY FirstName, LastName ";

    return CHSC_USERS.loadObjects(context, strQuery);
	}

  public static CHSC_USERS[] getSimilarActiveUsers(UserContext context, String strPattern)
      throws SQLException
  {
    Connection conn = context.getAnyConnection();
    try (Statement stmt = conn.createStatement())
    {
      Quote q = Quote.getInstance(conn);
      q.startLiguisticCompare(conn);

      // The pattern is wrapped in percent signs and matched against first and last name joined by
      // a space, so "ann l" matches a user whose full name contains "Ann L".
      String strQuery = "SELECT " + getSelectListS() + " FROM CHSC_USERS"
          + " WHERE ACTIVE = 'Y' "
          + " AND FIRSTNAME" + q.getConcatenationOperator() + "' '" + q.getConcatenationOperator()
          + "LASTNAME " + q.getLIKE() + quote("%" + strPattern + "%");

      if ( !context.hasAccess(ISecurityConstants.nAppUsers, ISecurityConstants.nModeViewAll) )
      {
        strQuery += " AND TERRITORYID IN (" + context.getTerritoryIDAccessList() + ")";
      }

      strQuery += " ORDER BY FirstName, LastName ";

      ArrayList rows = new ArrayList();
      try (ResultSet res = stmt.executeQuery(strQuery))
      {
        while (res.next())
        {
          rows.add(new CHSC_USERS(conn, context, res));
        }
      }

      q.endLiguisticCompare(conn);

      CHSC_USERS[] u = new CHSC_USERS[rows.size()];
      for (int nIndex = 0; nIndex < rows.size(); ++nIndex)
      {
        u[nIndex] = (CHSC_USERS) rows.get(nIndex);
      }
      return u;
    }
  }

  @Override
  public void delete(Connection conn) throws SQLException
  {
    Statement stmt = conn.createStatement();
    String strQuery;

    // Child rows in these six tables are deleted by the strUserID field before the user row
    // itself.
    strQuery = "DELETE FROM CHSC_USER_PHONE  WHERE USERID = " + quote(strUserID);
    stmt.execute(strQuery);

    strQuery = "DELETE FROM CHSC_USER_COVERING  WHERE USERID = " + quote(strUserID);
    stmt.execute(strQuery);

    strQuery = "DELETE FROM CHSC_USERTERRITORYACCESS  WHERE USERID = " + quote(strUserID);
    stmt.execute(strQuery);

    strQuery = "DELETE FROM CHSC_USERPREFERENCES  WHERE USERID = " + quote(strUserID);
    stmt.execute(strQuery);

    strQuery = "DELETE FROM CHSC_NOTE_CLIP  WHERE USERID = " + quote(strUserID);
    stmt.execute(strQuery);

    strQuery = "DELETE FROM CHSC_USERTOKENS  WHERE USERID = " + quote(strUserID);
    stmt.execute(strQuery);

    super.delete(conn);
    // The delete log is written after the row is gone; a failure to write it is ignored and does
    // not stop the delete.
    try
    {
      CHSC_DELETE_LOG log = new CHSC_DELETE_LOG(this);
      log.save(conn);
    }
    catch (SQLException sqlEx)
    {      
      // NOOP
    }
    clearCache();
    
    // Sends the same kind of notice as save, with 3 in place of the 2 that save passes.
    SyncTrigger.getInstance().didChange( conn, "CHSC_USERS", this.getUserID(), 0, 0, 2000, 3 );
  }

  /**
   * Reads without the cache and without a context, so getters that start a transaction on the
   * context cannot be used on the result; only the first matching row is used.
   */
  public static CHSC_USERS getUserAtom(Connection conn, String strKeyUserID) throws SQLException
	{
    CHSC_USERS user = null;
    if (!StringExtras.isBlankNULL(strKeyUserID))
    {
      if (user == null)
      {
        ResultSet res = CHSC_USERS.getMatchingRowsR(conn, strKeyUserID);
        if (res.next())
        {
          user = new CHSC_USERS(conn, null, res);
        }
        close(res);
      }
    }
    return user;
	}
  
  public static CHSC_USERS getUser(UserContext context, String strKeyUserID) throws SQLException
	{
    CHSC_USERS user = null;
    if (!StringExtras.isBlankNULL(strKeyUserID))
    {
      String strQuery = "SELECT "
          + getSelectListS()
					+ " FROM CHSC_USERS"
          + " WHERE USERID = "
          + quote(strKeyUserID);
      CHSC_USERS[] users = loadObjects(context, strQuery);
      // An empty array means no match and gives null.
      if (users != null && users.length > 0)
      {
        user = users[0];
      }
    }
    return user;
	}

  public static CHSC_USERS[] getUsersWithSalesAccount(UserContext context, String strSalesAccount) throws SQLException
  {
    // Returns null, not an empty array, when the account is blank.
    CHSC_USERS[] users = null;
    if (!StringExtras.isBlankNULL(strSalesAccount))
		{
      String strQuery = "SELECT "
          + getSelectListS()
					+ " FROM CHSC_USERS"
          + " WHERE AccountID = " + quote(strSalesAccount);
      users = loadObjects(context, strQuery);
    }
    return users;
	}

  public static String getUserDisplayID(UserContext context, String strUserID) throws SQLException
	{
    CHSC_USERS	u	= CHSC_USERS.getUser(context, strUserID);
    if (u != null)
    	strUserID	= u.getDisplayID();
    return strUserID;
	}

  @Override
  public ArrayList<IAttachment> getAttachments(UserContext context) throws SQLException
	{
		return CHSC_USER_ATTACHMENTS.getUserAttachments( context, this.getUserID() );
	}

  @Override
  public IAttachment newAttachment(UserContext context) throws SQLException
	{
    return new CHSC_USER_ATTACHMENTS(context, this);
	}

  @Override
  public boolean isNewAttachmentReady()
  {
    // Attachments can be added only after the user has been saved once.
    return !isNew();
  }

  @Override
  public ArrayList<IPhone> getPhoneNumbers(Connection conn) throws SQLException
  {
    return CHSC_USER_PHONE.getUserPhoneNumbers( conn, this );
  }

  @Override
  public IPhone newPhone() throws SQLException
  {
      return new CHSC_USER_PHONE( this );
  }

  String	strPhoneNumber	= null;
  public String getPhoneNumber()
  {
  	// The value is looked up once per object; a failure or a missing row leaves an empty string,
  	// which stops later calls from querying again.
  	if ( strPhoneNumber == null )
  	{
	  	try (UserContext contextT = context.startTransaction())
	  	{
      				strPhoneNumber = SQL.getString( contextT.getAnyConnection(),
      				    "SELECT PHONENUMBER "
      				        + " FROM CHSC_USER_PHONE "
      				        + " WHERE USERID = " + quote(getUserID())
      				        + " AND KIND = 'Phone' ");
      	}
      	catch (Exception ex)
      	{
      		Debug.getInstance().log(ex);
      	}
      	if ( strPhoneNumber == null )
  			strPhoneNumber = "";
  	}
    return strPhoneNumber;
  }
  
  String	strHomePhone	= null;
  public String getHomePhone()
  {
  	if ( strHomePhone == null )
  	{
	  	try (UserContext contextT = context.startTransaction())
	  	{
    		Quote q = Quote.getInstance(contextT.getAnyConnection());
    		q.startLiguisticCompare( contextT.getAnyConnection() );
    		
      				strHomePhone = SQL.getString( contextT.getAnyConnection(),
      				    "SELECT PHONENUMBER "
      				        + " FROM CHSC_USER_PHONE "
      				        + " WHERE USERID = " + q.quote(getUserID())
      				        + " AND KIND " + q.getLIKE() + "'%Home%' ");
      				q.endLiguisticCompare( contextT.getAnyConnection() );
      	}
      	catch (Exception ex)
      	{
      		Debug.getInstance().log(ex);
      	}
      	if ( strHomePhone == null )
      		strHomePhone = "";
  	}
    return strHomePhone;
  }
  
  String strPhoneNumberExt = null;
  public String getPhoneNumberExt()
  {
  	if (strPhoneNumberExt == null)
  	{
  		try (UserContext contextT = context.startTransaction())
  		{
  			strPhoneNumberExt = SQL.getString( contextT.getAnyConnection(),
        		  				    "SELECT EXTENSION "
  																		        + " FROM CHSC_USER_PHONE "
  																		        + " WHERE USERID = " + quote(getUserID())
  																		        + " AND KIND = 'Phone' ");
      }
      catch (Exception ex)
      {
      	Debug.getInstance().log(ex);
      }
      if (strPhoneNumberExt == null)
      	strPhoneNumberExt = "";
  	}
    return strPhoneNumberExt;
  }

  String strEMail = null;
  @Override
  public String getEMail()
  {
    if (strEMail == null)
    {
      try (UserContext contextT = context.startTransaction())
      {
        Connection conn = contextT.getAnyConnection();
        Quote q = Quote.getInstance(conn);
        q.startLiguisticCompare(conn);
        
        // The e-mail address is kept in the PHONENUMBER column of a CHSC_USER_PHONE row whose KIND
        // is 'EMail'.
        strEMail = SQL.getString(contextT.getAnyConnection(),
            "SELECT PHONENUMBER "
                + " FROM CHSC_USER_PHONE "
                + " WHERE USERID = " + quote(getUserID())
                + " AND KIND = 'EMail' ");
        q.endLiguisticCompare(conn);

      }
      catch (Exception ex)
      {
        Debug.getInstance().log(ex);
      }
      if ( strEMail == null )
  			strEMail = "";
    }
    return strEMail;
  }

  String strMobile = null;
  public String getMobile()
  {
    if (strMobile == null)
    {
      try (UserContext contextT = context.startTransaction())
      {
        strMobile = SQL.getString( contextT.getAnyConnection(),
            								"SELECT PHONENUMBER "
                							+ " FROM CHSC_USER_PHONE "
                							+ " WHERE USERID = " + quote(getUserID())
                							+ " AND KIND = 'Mobile' ");
      }
      catch (Exception ex)
      {
        Debug.getInstance().log(ex);
      }
      if ( strMobile == null )
  			strMobile = "";
    }
    return strMobile;
  }
  
  String strFaxNumber = null;
  public String getFAXNumber()
  {
    if ( strFaxNumber == null )
  	{
      try (UserContext contextT = context.startTransaction())
      {
        strFaxNumber = SQL.getString(contextT.getAnyConnection(),
            						"SELECT PHONENUMBER "
                                  + " FROM CHSC_USER_PHONE "
	                                  + " WHERE USERID = " + quote(getUserID())
	                                  + " AND KIND = 'FAX' ");
      }
      catch (Exception ex)
      {
        Debug.getInstance().log(ex);
      }
      if (strFaxNumber == null)
    	  strFaxNumber = "";
  	}
    return strFaxNumber;
  }

  @Override
  public void savePhones( Connection conn, ArrayList<IPhone> vPhones ) throws SQLException
	{
    // All existing phone rows for the user are deleted, then the list is written back; every
    // element must be a CHSC_USER_PHONE or the cast fails.
    Statement stmt = conn.createStatement();
    stmt.execute( "DELETE FROM CHSC_USER_PHONE "
        			+ "WHERE USERID=" + quote( conn, this.getUserID() ));
    stmt.close();

    for (int nIndex = 0; nIndex < vPhones.size(); ++nIndex)
    {
      CHSC_USER_PHONE phone = (CHSC_USER_PHONE) vPhones.get(nIndex);
      phone.setUserID( this.getUserID() );
      // The sequence is the list index, so skipped entries leave gaps, e.g. a blank second entry
      // gives sequences 0 and 2.
      phone.setSequence(nIndex);
      if ( phone.getPhoneNumber() != null && phone.getPhoneNumber().length() > 0 )
      {
      	// A null extension is stored as "." before insert.
      	if ( ( phone.getExtension() == null ) )
      		phone.setExtension( "." );
        phone.insert(conn);
      }
    }
	}

  @Override
  public String getCompanyName()
  {
  	return DBLogin.getLicensedTo();
  }
  
	public String getFAX()
	{
		return getFAXNumber();
	}

  public String getRouting( String strMethod )
  {
  	try 
  	{
    	try ( UserContext contextT = context.startTransaction() )
    	{
        // Returns the first PHONENUMBER whose KIND equals strMethod, or null when none exists or
        // the query fails.
        String	strRoutines[]	= SQL.getStringArray( context.getAnyConnection(),
  									"SELECT PHONENUMBER "
        								+ 	" FROM CHSC_USER_PHONE "
                          + 	" WHERE USERID = " + quote( this.getUserID() )
                          + 	" AND KIND = " + quote( strMethod ) );
  	  	if ( strRoutines != null && strRoutines.length > 0 )
  	  			return strRoutines[0];
    	}
  	}
  	catch ( Exception ex)
  	{
  		ixraren.util.Debug.log(ex);
  	}
  	return null;
  }

  public void migrateUserID(UserContext context) throws SQLException
  {
    // Runs only when the ID was read from the database and now differs from the stored value.
    if (!StringExtras.isBlankNULL(strOriginalUserID) && !StringExtras.isEqualNULL(strOriginalUserID, getUserID()))
    {
    	migrateUserID( context, "CHSC_User_Covering", "UserID"		);
    	migrateUserID( context, "CHSC_User_Covering", "CoveredUserID"		);
    	migrateUserID( context, "CHSC_UserTerritoryAccess", "UserID"		);
    	migrateUserID( context, "CHSC_User_Attachments", "UserID" );
    	migrateUserID( context, "CHSC_Distributors", "SalesUserID" );
    	migrateUserID( context, "CHSC_Distributors", "CSRUserID" );
    	migrateUserID( context, "CHSC_DistributorAccounts", "SalesUserID" );
    	migrateUserID( context, "CHSC_PO", "CSRUserID" );
    	migrateUserID( context, "CHSC_PO", "QuoterUserID" );
    	migrateUserID( context, "CHSC_PO", "RMAUserID" );
    	migrateUserID( context, "CHSC_POContact", "ResposibleUserID" );
    	migrateUserID( context, "CHSC_Invoice", "ReviewUserID" );
    	migrateUserID( context, "CHSC_Invoice", "MonitorUserID" );
    	migrateUserID( context, "CHSC_Quote", "CSRUserID" );
    	migrateUserID( context, "CHSC_Quote", "QuoterUserID" );
    	migrateUserID( context, "CHSC_QuoteContact", "ResposibleUserID" );
    	migrateUserID( context, "CHSC_Contacts", "SalesUserID" );
    	migrateUserID( context, "CHSC_Reminder", "ForUserID" );
    	migrateUserID( context, "CHSC_ProjectBidFollowup", "FollowedUserID" );
    	migrateUserID( context, "CHSC_ReportUserAccess", "UserID" );
    	migrateUserID( context, "CHSC_WAREHOUSE", "NotifyUserID" );
    	migrateUserID( context, "CHSC_NOTE_CLIP",	"UserID" );		
    	migrateUserID( context, "SMPL_ITEM_CHECKOUT",	"UserID" );
    	migrateUserID( context, "SCH_ITEM_FOR",	"UserID" );		
    	migrateUserID( context, "MSG_Account",	"ForUserID" );
    	migrateUserID( context, "MSG_Message",	"AssignedUserID" );	
    	migrateUserID( context, "MSG_MethodPreferences",	"UserID" );
    	migrateUserID( context, "BATCH_JOB",	"RunAsUserID" );
    }
  }

  /**
   * Rewrites every row whose column holds the old ID to the new ID and commits at once, so each
   * table pair is committed separately and a failure part way leaves earlier tables already
   * changed.
   */
  void migrateUserID(UserContext context, String strTable, String strField) throws SQLException
  {
    Connection conn = context.getAnyConnection();
    try (Statement stmt = conn.createStatement())
    {
      String strQuery = " UPDATE " + strTable + " SET " + strField + " = "
          + quote(this.getUserID()) + " WHERE " + strField + " = " + quote(strOriginalUserID);
      stmt.execute(strQuery);
    }
    context.commit();
  }

  public boolean isValidEmailAddress()
  {
    return Util.isValidEmailAddress(this.getEMail());
  }

  public String getCSSTheme( final UserContext contextOrtginal )
  {
    // This classic theme path is used unless a non-blank CSSTheme preference exists; errors are
    // logged and keep the default.
    String strCSSTheme = "/ingen/oasis/core/awi/themes/Classic.css";

    if (contextOrtginal != null)
    {
      try (UserContext context = contextOrtginal.startTransaction();)
      {
        CHSC_USERPREFERENCES pref = CHSC_USERPREFERENCES.getPreference( context.getAnyConnection(),
            								this.getUserID(),
            								"CSSTheme" );
        if (pref != null && !NString.isBlank( pref.getVarValue() ))
        {
          strCSSTheme = pref.getVarValue();
        }
      }
      catch (Exception ex)
      {
        Debug.getInstance().log(ex);
      }
    }

    return strCSSTheme;
  }
  
  /**
   * check user for two-factor enabled TWO_FACTOR = Y
   * @param contextOrtginal - user context
   * @return TRUE for enabled or FALSE
   */
  public boolean isTwoFactor( final UserContext contextOrtginal )
  {
    if (contextOrtginal != null)
    {
      try (UserContext context = contextOrtginal.startTransaction())
      {
        CHSC_USERPREFERENCES pref = CHSC_USERPREFERENCES.getPreference( context.getAnyConnection(),
            								this.getUserID(),
            								"TWO_FACTOR" );
        if ( pref != null && NString.equals( pref.getVarValue(), "Y" ) )
        {
          return true;
        }
        else if ( pref == null )
        {
        	// create user preference if does not exist
        	pref	= new CHSC_USERPREFERENCES();
        	pref.setUserID( this.getUserID() );
        	pref.setVarName( "TWO_FACTOR" );
        	pref.setVarValue( "N" );
        	pref.save( context.getAnyConnection() );
        	context.commit();
        }
      }
      catch (Exception ex)
      {
        Debug.getInstance().log(ex);
      }
    }
    return false;
  }
    
  /**
   * set by global property TWO_FACTOR_GLOBAL (WEB)
   */
  Boolean bGlobalTowFactor;
  public boolean isGlobalTwoFactor( final UserContext contextOrtginal )
  {
  	// Computed once per object: the flag is set to false before the lookup, so a null context or a
  	// failed read keeps false for the object's life.
  	if ( bGlobalTowFactor == null )
  	{
	    bGlobalTowFactor = false;
	  	if ( contextOrtginal != null )
	  	{
	      try ( UserContext context = contextOrtginal.startTransaction() )
	      {
			  	String strGlobal = context.getGlobalPreferences( "WEB" ).get( "TWO_FACTOR_GLOBAL", "N" );
	        if ( NString.equals( strGlobal, "Y" ) )
	          bGlobalTowFactor = true;
	      }
	      catch ( Exception ex )
	      {
	        Debug.getInstance().log(ex);
	      }
	  	}
  	}
    return bGlobalTowFactor;
  }
  
  public static CHSC_USERS[] getSimilar( UserContext context, String strUserID, String strFirstName, String strLastName, boolean bActive ) throws Exception
  {
    Connection 	conn				= context.getAnyConnection();
    Quote 			q						= Quote.getInstance( conn );
    q.startLiguisticCompare( conn );
    // The joiner starts as WHERE and becomes AND after the first filter; with bActive false and
    // only a first name "J%" the query ends with " WHERE FirstName LIKE 'J%' ", and with no
    // filters every user is returned.
    String			strWhere	= " WHERE ";
    String strQuery	= "SELECT " + getSelectListS() + " FROM CHSC_USERS";
    
    if ( bActive )
    {
    	strQuery	+= strWhere + "ACTIVE = 'Y' ";
    	strWhere	= " AND ";
    }
    if ( !NString.isBlank( strUserID ) )
    {
    	strQuery	+= strWhere + "UserID " + q.getLIKE() + q.quote( strUserID ) + " ";
    	strWhere	= " AND ";
    }
    if ( !NString.isBlank( strFirstName ) )
    {
    	strQuery	+= strWhere + "FirstName " + q.getLIKE() + q.quote( strFirstName ) + " ";
    	strWhere	= " AND ";
    }
    if ( !NString.isBlank( strLastName ) )
    {
    	strQuery	+= strWhere + "LastName " + q.getLIKE() + q.quote( strLastName ) + " ";
    }

    ArrayList rows = new ArrayList();
    // Reads without the cache, so callers always see the current rows.
    try (Statement stmt = conn.createStatement(); 
    		 ResultSet res = stmt.executeQuery(strQuery))
    {
      while (res.next())
      {
        rows.add( new CHSC_USERS(conn, context, res));
      }
    }
    
    q.endLiguisticCompare( conn );

    CHSC_USERS[] u = new CHSC_USERS[rows.size()];
    for (int nIndex = 0; nIndex < rows.size(); ++nIndex)
    {
      u[nIndex] = (CHSC_USERS) rows.get(nIndex);
    }
    return u;
  }
  
  public boolean isLocked( Connection conn )
  {
    boolean			bLocked			= false;
    
    try
    {
      // The LOGIN_LOCKED preference value is converted to a boolean; no preference or a failed
      // read counts as unlocked.
      CHSC_USERPREFERENCES	lockedPref	= CHSC_USERPREFERENCES.getPreference(	conn, strUserID, "LOGIN_LOCKED" );
      
      if ( lockedPref != null )
      	bLocked			= NString.convertStringToBoolean( lockedPref.getVarValue() );
    }
    catch ( SQLException sqe )
    {
      Debug.getInstance().log( sqe );
    }

    return bLocked;
  }
}
