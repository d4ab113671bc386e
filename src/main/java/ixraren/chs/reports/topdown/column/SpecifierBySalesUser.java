/*
 * Re-keys the specifier column by sales user: keys are user IDs, and a specifier contact's
 * distributor ID matches a key when that distributor lists the user as its sales user. The
 * inherited getRatio methods call isMatch, which caches each user's distributor IDs in hUserMap.
 * The inherited quote, PO, invoice and payment filter builders call getValues, which expands the
 * selected users into the distributor IDs of the SQL IN list.
 */
package ixraren.chs.reports.topdown.column;

import ixraren.chs.UserContext;
import ixraren.chs.reports.topdown.SelectValues;
import ixraren.chs.supervisor.CHSC_DISTRIBUTORS;
import ixraren.chs.supervisor.CHSC_DISTRIBUTORS_Factory;
import ixraren.chs.supervisor.CHSC_USERS;
import ixraren.sql.DBObject;
import ixraren.util.Debug;
import ixraren.util.StringExtras;

import java.awt.Component;
import java.sql.SQLException;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;

/**
 * Intersection associated with the specifying sales user.  Specifiers are matched
 * through the sales user field of their distributor record.
 */
public class SpecifierBySalesUser extends Specifier
{
	public SpecifierBySalesUser(UserContext context)
	{
		super(context);
	}

	public String getKeyValue(Object o)
	{
		if (o instanceof CHSC_USERS) {
			CHSC_USERS user = (CHSC_USERS) o;
			return user.getUserID();
		}
		return super.getKeyValue(o);
	}

	public Object getValueObject(String str)
	{
		try {
			return CHSC_USERS.getUser(context, str);
		} catch (SQLException ex) {
			return null;
		}
	}

	/**
	 * The object is taken as a distributor ID and its distributor's sales user is compared,
	 * ignoring case, with each entry, whether a user ID string or a CHSC_USERS. A blank sales user
	 * or a failed lookup gives false.
	 */
	public boolean contains(HashSet hs, Object o)
	{
		try {
			CHSC_DISTRIBUTORS dist = CHSC_DISTRIBUTORS_Factory.getInstance().getDistributor(context, (String) o);
			String str = dist.getSalesUserID();
			if (!StringExtras.isBlankNULL(str)) {
				for (Iterator i = hs.iterator(); i.hasNext(); ) {
					Object oT = i.next();
					if (oT instanceof String) {
						String strT = (String) oT;
						if (strT.compareToIgnoreCase(str) == 0) {
							return true;
						}
					} else if (oT instanceof CHSC_USERS) {
						CHSC_USERS user = (CHSC_USERS) oT;
						if (user.getUserID().compareToIgnoreCase(str) == 0) {
							return true;
						}
					}
				}
				return false;
			} else {
				// No sales user, so this matches nothing
				return false;
			}
		} catch (SQLException ex) {
			Debug.log(ex);
		}
		return false;
	}

	public String getKeyName(Object o)
	{
		if (o instanceof CHSC_USERS) {
			CHSC_USERS user = (CHSC_USERS) o;
			return user.getFullName();
		}
		return super.getKeyName(o);
	}
	
	/**
	 * Get the name of this column
	 */
	public String getName()
	{
		return("SpecifierBySalesUser");
	}

	/**
	 * Maps a user ID to the set of distributor IDs whose sales user it is, filled on first use by
	 * isMatch.
	 */
	Hashtable hUserMap = new Hashtable();

	public boolean isMatch(String strKey, String strSpecifierDistributorID)
	{
		if (strSpecifierDistributorID == null) {
			return false;
		}
		// Here, strKey will be a sales user's UserID, strSpecifierDistributorID the DistributorID of the specifier.
		// We have to look up all our distributor having this user as their sales ID, and determine if it matches
		HashSet hs = (HashSet) hUserMap.get(strKey);
		if (hs == null) {
			try {
				hs = new HashSet();
				// The set is stored before the fetch, so a failed fetch leaves an empty set cached
				// and that user matches nothing on later calls, with no retry.
				hUserMap.put(strKey, hs);
				CHSC_DISTRIBUTORS[] dists = CHSC_DISTRIBUTORS_Factory.getInstance().getDistributorsForSalesID(context, strKey);
				for (int nI = 0; nI < dists.length; nI++) {
					hs.add(dists[nI].getDistributorID());
				}
			} catch (SQLException ex) {
				Debug.log(ex);
			}
		}
		return hs.contains(strSpecifierDistributorID);
	}

	public String getValues(HashSet hs)
	{
		boolean bFirst = true;

		String strList = "(";
		if (!hs.isEmpty()) {
			for (Iterator i = hs.iterator(); i.hasNext(); ) {
				// Entries are cast to CHSC_USERS, so the set must hold users, as the selection
				// dialog built from active users gives.
				CHSC_USERS user = (CHSC_USERS) i.next();
				try {
					if (!StringExtras.isBlankNULL(user.getUserID())) {
						CHSC_DISTRIBUTORS[] dists = CHSC_DISTRIBUTORS_Factory.getInstance().getDistributorsForSalesID(context, user.getUserID());
						for (int nI = 0; nI < dists.length; nI++) {
							String strDistributorID = dists[nI].getDistributorID();
							if (bFirst) {
								strList += DBObject.quote(strDistributorID);
								bFirst = false;
							} else {
								strList += ", " + DBObject.quote(strDistributorID);
							}
						}
					}
				} catch (SQLException ex) {
					Debug.log(ex);
				}
			}
		}
		// With nothing added, because the selection was empty or the users have no distributors, a
		// placeholder keeps the IN list non-empty so the SQL stays valid and matches no
		// distributor ID.
		if (bFirst) {
			strList += "'---NONE----'";
		}
		strList += ")";

		return strList;
	}

	/*
	 * Prompt for a different set of select values
	 */
	public HashSet getValues(Component cmp, HashSet hs)
	{
		try {
			// If loading the active users fails, the current selection is returned unchanged.
			return SelectValues.select(cmp, hs, CHSC_USERS.getActiveUsers(context));
		} catch (SQLException ex) {
		}
		return hs;		
	} 

}
