/*
 * Wraps freight type rows with a static cache, name-based equality and helpers that translate
 * transit times and freight allowance codes. getAll and getNewModel go through initCache, which
 * runs getAllI only while aCache is null and logs rather than throws on failure; save resets
 * aCache so the next call reloads. The transit helpers map codes or text onto Calculate, Will
 * Call, Next Day or a day count. translateTransitTimeStrToCode runs its input through
 * translateTransitTimeToHumanReadable first, so both accept the same inputs. The allowance setter
 * and the two translators map T, N, A and TERMS, NEVER, ALWAYS, in any case, onto each other.
 */
package ixraren.chs.shipments;

import ixraren.chs.data._CHSC_FREIGHT_TYPE;
import ixraren.swing.JComboBoxArrayModel;
import ixraren.util.Debug;
import ixraren.util.StringExtras;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

import norian.util.NString;

public class CHSC_FREIGHT_TYPE extends _CHSC_FREIGHT_TYPE
{
		/** Provide a a label when used in lists. **/
		public String		toString()
			{	return( getFreightType() ); }
		
		/** Equal to a freight type with the same name, or to that name as a String. **/
		public boolean		equals(Object o)
			{	if (o instanceof String)
				{ return( getFreightType().equals( (String)o ) );}
				
				// Names compare case-sensitively; any argument that is neither a String nor a
				// freight type gives false.
				if (o instanceof CHSC_FREIGHT_TYPE)
				{
					CHSC_FREIGHT_TYPE str = (CHSC_FREIGHT_TYPE)o;
					return( getFreightType().equals( str.getFreightType()) );
				}
				return( false );
			}
		
		
		CHSC_FREIGHT_TYPE(ResultSet res)	throws SQLException
		{	set(res);		}
		
			public void		setFreightAllowance(String str)
		{	if ( str == null ) 
				return;

			// Either the letter or the full word, in any case, stores the letter, so "always"
			// stores "A"; null or any other text returns early and leaves the field unchanged.
			if ( ( str.compareToIgnoreCase("T") == 0 ) || ( str.compareToIgnoreCase("TERMS") == 0 )) 
				super.setFreightAllowance("T");
			else if ( ( str.compareToIgnoreCase("N") == 0 ) || ( str.compareToIgnoreCase("NEVER") == 0 )) 
				super.setFreightAllowance("N");
			else if ( ( str.compareToIgnoreCase("A") == 0 ) || ( str.compareToIgnoreCase("ALWAYS") == 0 )) 
				super.setFreightAllowance("A");
		}
	
	/**
	 * The full words for the allowance letters T, N and A, in that order.
	 */
	public static final String[]	astrTermsTags = {	"TERMS", "NEVER", "ALWAYS"        };
	/**	Convert a transit code or text such as: 7 -> 7 Days, "-1" -> "Calculate", "NextDay" -> "Next Day" */
	public static final	int	TRANSIT_WILL_CALL = 0;
	public static final	int	TRANSIT_CALCULATE =  -1;
	public static final	int	TRANSIT_NEXT_DAY =  1;
	public static final	int	TRANSIT_2_DAY =  2;
	public static String	translateTransitTimeToHumanReadable( String strTTimeCode )
	{	String strTTime = "";
		// Null, "-1" and "Calculate" all give "Calculate"; the text forms must match their
		// spelling exactly.
		if ( strTTimeCode == null 
		|| NString.equals(strTTimeCode, Integer.toString(TRANSIT_CALCULATE)) 
		|| NString.equals(strTTimeCode, "Calculate"))
		{	strTTime = "Calculate";
		}
		else
		{	if ( NString.equals(strTTimeCode, Integer.toString(TRANSIT_WILL_CALL)) 
			|| (NString.equals(strTTimeCode, "Will Call"))|| (NString.equals(strTTimeCode, "WillCall")) )
					strTTime = "Will Call";
			else 
				{	if ( NString.equals(strTTimeCode, Integer.toString(TRANSIT_NEXT_DAY)) 
	  			|| (NString.equals(strTTimeCode, "Next Day")) || (NString.equals(strTTimeCode, "NextDay")) )
						strTTime = "Next Day";
					else  //# Days
					{	try
							{	String[]	arrSplitDayInt = NString.splitBy(strTTimeCode, ' ');	/* 6 Days remove " Days" */
								// Only the first part after splitting on spaces is parsed, so "6
								// Days" and "6" both give "6 Days", "-3" gives "Calculate", "0"
								// gives "Will Call", "1 Day" gives "Next Day" and "2" gives "2
								// Days"; text that cannot be parsed, such as "soon", gives
								// "Calculate".
								int iDays = Integer.parseInt( arrSplitDayInt[ 0 ] );
								if ( iDays < 0 ) strTTime = "Calculate";
								else if ( iDays == TRANSIT_WILL_CALL ) strTTime = "Will Call";
								else if ( iDays == TRANSIT_NEXT_DAY ) strTTime = "Next Day";
								else strTTime = Integer.toString( iDays ) + " Days";
							}
						catch ( NumberFormatException ex )
							{	strTTime = "Calculate";
							}
						}
			}	
		}
	
		return strTTime;
	}
	
	public static int	translateTransitTimeStrToCode( String strTTimeCode )
	{	int	iTransitCode;	
		// Normalizing first means the branches below only see the readable forms: "NextDay"
		// becomes "Next Day" and then 1, and "7" becomes "7 Days" and then 7.
		strTTimeCode = translateTransitTimeToHumanReadable( strTTimeCode );
		if ( NString.equals(strTTimeCode, "Calculate"))
		{	iTransitCode = TRANSIT_CALCULATE;
		}
		else if ( (NString.equals(strTTimeCode, "Will Call")) )
					iTransitCode = TRANSIT_WILL_CALL;
			else if (  (NString.equals(strTTimeCode, "Next Day")) )
						iTransitCode = TRANSIT_NEXT_DAY;
					else  //# Days
						{	try
							{	String[]	arrSplitDayInt = NString.splitBy(strTTimeCode, ' ');	/* 6 Days remove " Days" */
								iTransitCode = Integer.parseInt( arrSplitDayInt[ 0 ] );
								// Negative counts all collapse to TRANSIT_CALCULATE, -1.
								if ( iTransitCode < 0 ) iTransitCode = TRANSIT_CALCULATE;
							}
							catch ( NumberFormatException ex )
							{ iTransitCode = TRANSIT_CALCULATE;	}
						}
		return iTransitCode;
	}
	
			public static String	translateAllowanceStringToChar( String str )
		{	String	strValue = "";
			// Unrecognized text returns an empty string; a null argument throws
			// NullPointerException at the first compareToIgnoreCase call.
			if (( str.compareToIgnoreCase("T") == 0 ) || (( str.compareToIgnoreCase("TERMS") == 0 ) ))
				strValue = "T";
			else if (( str.compareToIgnoreCase("N") == 0 ) || (( str.compareToIgnoreCase("NEVER") == 0 )))
					strValue = "N";
				else if (( str.compareToIgnoreCase("A") == 0 ) || (( str.compareToIgnoreCase("ALWAYS") == 0 )))
					strValue = "A";
			return( strValue );
		}
			
			public static String	translateAllowanceCharToString( String str )
		{	String	strValue = "";
			// This is the inverse of translateAllowanceStringToChar: "n" or "never" gives "NEVER",
			// other text gives an empty string, and null throws NullPointerException.
			if (( str.compareToIgnoreCase("T") == 0 ) || (( str.compareToIgnoreCase("TERMS") == 0 ) ))
				strValue = "TERMS";
			else if (( str.compareToIgnoreCase("N") == 0 ) || (( str.compareToIgnoreCase("NEVER") == 0 )))
					strValue = "NEVER";
				else if (( str.compareToIgnoreCase("A") == 0 ) || (( str.compareToIgnoreCase("ALWAYS") == 0 )))
					strValue = "ALWAYS";
			return( strValue );
		}
	
	
	
	public CHSC_FREIGHT_TYPE()			throws SQLException
	{
		clear(null);
	}

	/** Are all the values null? */
	public boolean isBlank( )
		{
		// Only the freight type name is checked to decide blankness.
		return(getFreightType( ) == null || getFreightType( ).trim( ).length( ) == 0);
		}
		
			
	/**  Cache Load all freight types */
	private static CHSC_FREIGHT_TYPE[]	aCache = null;	
	
	static void	initCache(Connection conn)			
		{
		// The load runs only while aCache is null; a failed load is logged and leaves aCache null,
		// so getAll can return null and the next call tries again.
		if ( aCache == null )
			try
			{
				aCache = getAllI(conn);
			}
			catch ( SQLException ex)
			{
				Debug.log(ex);
			}
		}
		
	public static CHSC_FREIGHT_TYPE[]	getAll(Connection conn)	throws SQLException
	{			
		initCache(conn);
		return aCache;
	}
			
	/**  
	* Load all freight types 
	**/
	static CHSC_FREIGHT_TYPE[]	getAllI(Connection conn)	throws SQLException
		{				
			String strQuery = "SELECT " + getSelectListS()
									+ " FROM CHSC_FREIGHT_TYPE"
									+ " ORDER BY FreightType " 		;	
									
			ResultSet res = conn.createStatement( ).executeQuery(strQuery);
			ArrayList	list = new ArrayList();
			while (res.next())
			{
				list.add( new CHSC_FREIGHT_TYPE(res));
			}
			close(res);
			
			CHSC_FREIGHT_TYPE[]	aTypes = new CHSC_FREIGHT_TYPE[ list.size( ) ];
			for ( int nIndex = 0; nIndex < list.size( ); nIndex++ )
				aTypes[ nIndex ] = (CHSC_FREIGHT_TYPE) list.get(nIndex);

			return(aTypes);
		}
		
	/** This model will cache all the freight types. */
	public static JComboBoxArrayModel	getNewModel( Connection conn, String strLabel )
		{
			initCache( conn );
			if ( strLabel != null )
				return( new JComboBoxArrayModel(strLabel, aCache)  ); 
			else
			return( new JComboBoxArrayModel(aCache)  ); 
		}

		
	/** Overload the save to maintain the cache consistent  */
	public void	save(Connection conn)	throws SQLException
	{											
		// Clearing the cache before saving makes the next getAll or getNewModel re-read the table.
		aCache = null;
		super.save(conn);
	}	


	//------------------------------------------------- Added Convenience methods ---------------------------------
	/** Return TRUE when the WillCall flag is "Y" */
	public boolean	isWillCall( ) 				{ return( StringExtras.isEqualNULL( getWillCall(), "Y") ); }
	
	/** Freight type used when type is found **/
	public static CHSC_FREIGHT_TYPE	getFreightType(Connection conn, String strKeyFreightType)	throws SQLException
	{
		CHSC_FREIGHT_TYPE		obj = null;
	
		// A blank or null key skips the query and returns null; if several rows match, the loop
		// keeps the last one.
		if ( !StringExtras.isBlankNULL( strKeyFreightType )) 
		{	ResultSet			res = getMatchingRowsR( conn, strKeyFreightType );
	
			ArrayList		vs = new ArrayList();
			while (res.next())
			{
				obj = new CHSC_FREIGHT_TYPE(res);		
			}
			close(res);
		}
		return( obj );
	}

public int hashCode() 
	{	int	iC = (getFreightType( ) == null) ? 3 : getFreightType( ).hashCode( );
		return	iC;
	}
}
