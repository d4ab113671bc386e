/*
 * Wraps carrier rows keyed by SCAC code, adding normalization, lookups and a cache to the base
 * class. getAll loads every row once into the static aCache array. getNewModel hands that array to
 * combo-box models, and save clears it so the next getAll reloads; insert, update and delete do
 * not touch aCache and instead notify SyncTrigger after the base call. getSimilar builds a LIKE
 * query that returns SCAC codes, and loadObjectsFromIDs turns each code into a full object through
 * getCarrier, so each result row costs one more query.
 */
package ixraren.chs.shipments;

import ingen.oasis.interapp.supervisor.SyncTrigger;

import ixraren.chs.UserContext;
import ixraren.chs.data._CHSC_CARRIER;
import ixraren.swing.JComboBoxArrayModel;
import ixraren.util.Debug;
import ixraren.util.Dual;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Vector;

import norian.sql.Quote;

/**
		ixraren.chs.shipments.CHSC_CARRIER

	<BR><BR><B>DESCRIPTION</B>
		<BR>
			Carrier table: SCAC Code, Name of Carrier
**/
public class CHSC_CARRIER extends _CHSC_CARRIER
													implements 	ixraren.util.Dual
{
		/** Provide a nice look at it **/
		public String		toString()
		{
			// Names longer than 15 characters are cut to their first 15, so a 20-character name
			// shows as the SCAC, a dash and 15 characters; a null name shows the SCAC alone.
			if (getCarrierName( ) != null)
			{
				if (getCarrierName().length() > 15 )
						return( getSCAC() + " - " + getCarrierName().substring(0, 15));
				else
						return( getSCAC() + " - " + getCarrierName());
			}
			else
				return(getSCAC() );
		}
		
		
	/**	SCAC code should be stored in upper case	**/
	public void	setSCAC(String strSCAC)
	{
		if (strSCAC == null)
			super.setSCAC( null);
		else
			{
			// Trimming before the length test means a value of only spaces is stored as null,
			// while " abcd " is stored as "ABCD".
			strSCAC = strSCAC.trim();
			if (strSCAC.length() == 0)
				super.setSCAC( null);
			else
				super.setSCAC(strSCAC.toUpperCase());
			}
	}
	

	/**
	 * Builds the object from the result set's current row; callers must have advanced it with
	 * next() first.
	 */
	CHSC_CARRIER(ResultSet res)	throws SQLException
	{
		set(res);		
	}
	
	public CHSC_CARRIER()		throws SQLException
	{
		clear(null);
	}

	/** Are all the values null? */
	public boolean isBlank( )
		{
		// Only the SCAC is checked, so a carrier with a name but a blank SCAC counts as blank.
		return(getSCAC( ) == null || getSCAC( ).trim( ).length( ) == 0);
		}
	
	/**  
	* Load all carriers 
	**/
	static CHSC_CARRIER[]	aCache = null;
	public static CHSC_CARRIER[]	getAll(Connection conn)	throws SQLException
		{
			CHSC_CARRIER[]		aCarriers = null;
			
			// The array is loaded once and shared by every caller of this class; the connection
			// passed on later calls is not used until save resets aCache to null.
			if ( aCache == null )
			{
				String strQuery = "SELECT " + getSelectListS()
										+ " FROM CHSC_CARRIER"
										+ " ORDER BY SCAC " 		;	
										
				ResultSet res = conn.createStatement( ).executeQuery(strQuery);
				Vector	list = new Vector();
				while (res.next())
				{
					list.add( new CHSC_CARRIER(res));
				}
				close(res);
				
				aCarriers = new CHSC_CARRIER[ list.size( ) ];
				for ( int nIndex = 0; nIndex < list.size( ); nIndex++ )
					aCarriers[ nIndex ] = (CHSC_CARRIER) list.get(nIndex);
				aCache = aCarriers;
			}
			return  aCache;			
		}


	/**  
	 * Retrieve a list of carriers with similar / equal SCAC or CarrierName 
	**/
	public static CHSC_CARRIER[]	getSimilar(UserContext context, String strSearch)	throws SQLException
		{
			Connection conn = context.getAnyConnection( );
			Quote q = Quote.getInstance( conn );
			q.startLiguisticCompare( conn );
			
			// An asterisk in the search text becomes the SQL wildcard, so "UP*" matches codes or
			// names starting with UP; DISTINCT keeps a carrier from being listed twice when both
			// columns match.
			String strQuery = 	  "SELECT DISTINCT SCAC "
			 						+ "FROM CHSC_CARRIER "
									+ "WHERE SCAC " + q.getLIKE() + q.quote( strSearch.replace('*', '%') )
									+ " OR CarrierName " + q.getLIKE() + q.quote( strSearch.replace('*', '%') ) 		
									+ " ORDER BY SCAC " 
									;	
										  
	 		CHSC_CARRIER[]	carriers = loadObjectsFromIDs(context, strQuery);
	 		
	 		q.endLiguisticCompare( conn );
		
			return  carriers;
		}
			
	/** This model will cache all the carriers. */
	public static JComboBoxArrayModel	getNewModel( Connection conn, String strLabel )
		{
			// A load failure is only logged; since getAll assigns aCache only after a full load,
			// the model is then built on a null array.
			try		
				{ getAll(conn); }
			catch(Exception ex)		
				{ Debug.log(ex); }
		
			if ( strLabel != null )
				return( new JComboBoxArrayModel(strLabel, aCache)  ); 
			else
			return( new JComboBoxArrayModel(aCache)  ); 
		}
		
	public void	save(Connection conn)	throws SQLException
	{											
		// Clearing the cache before saving makes the next getAll re-read the table, including the
		// saved row.
		aCache = null;
		super.save(conn);
	}
	/** Carrier used when SCAC is found **/
	public static CHSC_CARRIER	getCarrier(Connection conn, String strKeySCAC)	throws SQLException
	{
		CHSC_CARRIER		obj = null;
	
		ResultSet			res = getMatchingRowsR( conn, strKeySCAC );
		
		Vector		vs = new Vector();
		// Only the first matching row is used; null is returned when no row matches.
		if (res.next())
		{
			obj = new CHSC_CARRIER(res);		
		}
		close(res);
		
		return( obj );
	}


	/** Get based on carriername **/
			public static CHSC_CARRIER getCarrierByName(Connection conn, String strCarrier)	throws SQLException
				{
					CHSC_CARRIER		obj = null;
					
					// The name must match exactly; only the first matching row is returned, or
					// null when none match.
					ResultSet		res = conn.createStatement().executeQuery( " SELECT " + getSelectListS() + " FROM CHSC_CARRIER "
																+ " WHERE CarrierName = " + quote(strCarrier));
					Vector		vs = new Vector();
					if (res.next())
					{
						obj = new CHSC_CARRIER(res);		
					}
					close(res);
					
					return( obj );
				}

		/** Make it accept field ordering naturally */
		public String	getCode( ) 		{ return( super.getSCAC() ); }
		/**
		 * getCode and getDescription expose the SCAC and the carrier name as a code and
		 * description pair.
		 */
		public String	getDescription( ) 		{ return( super.getCarrierName() ); }

		/** Support change callback. */
		public void		insert(Connection conn)	throws SQLException		
										{ 
										super.insert(conn); 
										// The notice is sent only after the base insert returns;
										// its last argument is 1 here, 2 in update and 3 in
										// delete.
										SyncTrigger.getInstance().didChange(conn, "CHSC_CARRIER",
											getSCAC( ), 
											0, 0, 3100, 1); 
										} 
									
			/**
			 * Support change callback.
			**/
			public void 		update(Connection conn) throws SQLException 
										{ 
										super.update(conn); 
										SyncTrigger.getInstance().didChange(conn, "CHSC_CARRIER", 
											getSCAC( ), 
											0, 0, 3100, 2); 
										}
										
			public void 		delete(Connection conn) throws SQLException 
										{
										super.delete(conn); 
										SyncTrigger.getInstance().didChange(conn, "CHSC_CARRIER",
											getSCAC( ), 
											0, 0, 3100, 3);
										}
	
			/**
				Utilitary method to load a full array of CHSC_CARRIER objects given a query
			returning SCAC codes
			**/
		public static CHSC_CARRIER[]	loadObjectsFromIDs(UserContext context, String strQuery)
														throws SQLException
		{		
			// Each SCAC read here leads to a separate getCarrier query; a code with no matching
			// row adds a null element to the result.
			try (Statement stmt = context.getAnyConnection().createStatement();
					ResultSet res = stmt.executeQuery(strQuery))
				{
				ArrayList	list = new ArrayList();
				
				while (res.next())
					{
					String	strSCACID = res.getString(1);
					
					CHSC_CARRIER	carrier = getCarrier(context.getAnyConnection(), strSCACID);
					list.add(carrier);
					}
				CHSC_CARRIER[]	carriers = new CHSC_CARRIER[ list.size( ) ];
				for ( int nIndex = 0; nIndex < list.size( ); nIndex++ )
					carriers[ nIndex ] = (CHSC_CARRIER)list.get(nIndex);
			
				return( carriers );
				}
			catch (SQLException ex)
			{	
				// The failing query text is logged, then the same exception is rethrown.
				norian.util.Debug.getInstance().log("SQL: " + strQuery);
				throw(ex);
			}	//catch sqlexception
		}	//loadObjectsFromIDs
}
