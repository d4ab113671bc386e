/*
 * Database object for one attachment rule row, adding a query cache and change notification to the
 * base class. Rule lists are fetched through loadObjects, which caches each result by its SQL
 * text. Every save, insert, update and delete clears the whole cache and reports the row id to
 * SyncTrigger. getNotes turns the stored rule XML into a readable summary through RuleSet.
 */
package ingen.oasis.swing.attachments.rules;

import ingen.oasis.interapp.attachments.IAttachmentSource;
import ingen.oasis.interapp.attachments.Saver;
import ingen.oasis.interapp.supervisor.SyncTrigger;
import ingen.oasis.main.Cache;

import ixraren.chs.UserContext;
import ixraren.chs.data._CHSC_ATTACHMENT_RULE;
import ixraren.util.Debug;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

import norian.sql.query.Sequence;

/**
 * CHSC_ATTACHMENT_RULE business object.<br>
 * Table: CHSC_ATTACHMENT_RULE <br>
 */
public class CHSC_ATTACHMENT_RULE extends _CHSC_ATTACHMENT_RULE
{
	/**
	 * Keyed by the full query string, so two queries that differ only in spacing are cached
	 * separately.
	 */
	static Cache<CHSC_ATTACHMENT_RULE[]>				cache = new Cache<CHSC_ATTACHMENT_RULE[]>(CHSC_ATTACHMENT_RULE.class);
	
	/**
	 * Used for a new rule: its id is drawn from the CHSC_SQL_SEQUENCE sequence before any insert
	 * happens.
	 */
	public CHSC_ATTACHMENT_RULE(UserContext context) throws java.sql.SQLException
	{
		super();
		Sequence	seq = new Sequence ( context.getAnyConnection(), "CHSC_ATTACHMENT_RULE", "CHSC_SQL_SEQUENCE");
		nRuleID = seq.getNextValue ( true );
	}
	
	CHSC_ATTACHMENT_RULE ( ResultSet res ) throws SQLException
	{
		super();
		set(res);
	}
	
	public static CHSC_ATTACHMENT_RULE[] loadObjects ( Connection conn, String strQuery ) throws SQLException
	{
		// On a cache hit no query runs, so rows changed without going through these methods are
		// not seen until the cache is cleared.
		CHSC_ATTACHMENT_RULE[] objects = cache.get(strQuery);
		if ( objects == null )
		{
			ArrayList<CHSC_ATTACHMENT_RULE> al = new ArrayList<CHSC_ATTACHMENT_RULE>();
			ResultSet res = conn.createStatement().executeQuery ( strQuery );
			
			while ( res.next() )
			{
				al.add ( new CHSC_ATTACHMENT_RULE ( res ) );
			}
			close(res);
			objects = new CHSC_ATTACHMENT_RULE[al.size()];
			
			for ( int nIndex = 0; nIndex < objects.length; nIndex++ )
			{
				objects[nIndex] = al.get(nIndex);
			}
			
			cache.put(strQuery,objects);
		}
		return objects;
	}
	
	/**
	 * Always queries the database directly, bypassing the cache. Returns null when no row has this
	 * id.
	 */
	public static CHSC_ATTACHMENT_RULE getRule(Connection conn, int nKeyRuleID) throws SQLException
	{
		ResultSet res = getMatchingRowsR(conn, nKeyRuleID);
		CHSC_ATTACHMENT_RULE	rule = null;
		if(res.next())
		{
			rule = new CHSC_ATTACHMENT_RULE(res);
		}
		close(res);
		return rule;
	}
	
	public static CHSC_ATTACHMENT_RULE[] getAllRules(Connection conn) throws SQLException
	{
		String strQuery = " SELECT " + _CHSC_ATTACHMENT_RULE.getSelectListS() + " FROM CHSC_ATTACHMENT_RULE ";
		return loadObjects(conn, strQuery);
	}
	
	public static CHSC_ATTACHMENT_RULE[] getAllForSource(Connection conn, String strSource) throws SQLException
	{
		String strQuery = " SELECT " + _CHSC_ATTACHMENT_RULE.getSelectListS() + " FROM CHSC_ATTACHMENT_RULE  " +
		                  "WHERE Source = " + quote(strSource) +
		                  " ORDER BY Description ";
		return loadObjects(conn, strQuery);
	}

	public void save(Connection conn) throws SQLException
	{
		super.save(conn);
		cache.clear();
		// The last argument tells the operation apart: 1 for insert, 2 for save and update, 3 for
		// delete.
		SyncTrigger.getInstance().didChange(conn,"CHSC_ATTACHMENT_RULE","" + getRuleID(), 0,0,2000,2);
	}

	public void insert(Connection conn) throws SQLException
	{
		super.insert(conn);
		cache.clear();
		SyncTrigger.getInstance().didChange(conn,"CHSC_ATTACHMENT_RULE","" + getRuleID(), 0,0,2000,1);
	}

	public void update(Connection conn) throws SQLException
	{
		super.update(conn);
		cache.clear();
		SyncTrigger.getInstance().didChange(conn,"CHSC_ATTACHMENT_RULE","" + getRuleID(), 0,0,2000,2);
	}

	public void delete(Connection conn) throws SQLException
	{
		super.delete(conn);
		cache.clear();
		SyncTrigger.getInstance().didChange(conn,"CHSC_ATTACHMENT_RULE","" + getRuleID(), 0,0,2000,3);
	}

	String		strNotes = null;
	/**
	 * Built once and kept in strNotes, so later changes to the rule XML do not refresh it. The
	 * text stays UNK when Saver knows no source of this name or when parsing throws.
	 */
	public String getNotes()
	{
		if(strNotes == null)
		{
			strNotes = "UNK";
			try
			{
				IAttachmentSource	source = Saver.getInstance().getSource(getSource());
				if(source != null)
				{
					RuleSet								rs = new RuleSet(source);
					rs.parse(getRuleXML());
					strNotes = rs.getNotes();
				}
			}
			catch(Exception ex)
			{
				Debug.log(ex);
			}
		}
		return strNotes;
	}
}
