package ingen.oasis.interapp.objects;

import ixraren.sql.DBObject;

import norian.util.Internet;

/**
 * Joins one URI per object with ":" into a single composite string. Each add puts the separator
 * only before entries after the first, so "a" then "b" gives "a:b".
 */
public class URICreator {
	StringBuilder sb = new StringBuilder();
	
	public URICreator() {
		
	}

	public URICreator(DBObject dbo) {
		this.add(dbo);
	}
	
	/**
	 * Add an object to the URI
	 * @param dbo
	 */
	public void add(DBObject dbo) {
		if (sb.length() > 0) sb.append(":");
		sb.append(ObjectTypeRegistry.getInstance().getURI(dbo));
	}
	
	/**
	 * Add a type to the URI
	 * @param nType
	 * @param strDBID
	 * @param nID
	 * @param nSubID
	 */
	public void add(int nType, String strDBID, int nID, int nSubID) {
		if (sb.length() > 0) sb.append(":");
		sb.append(ObjectTypeRegistry.getInstance().getURI(nType, strDBID, nID, nSubID));
	}
	
	/**
	 * Returns the result
	 * @return
	 */
	public String getURI() {
		return sb.toString();
	}
	
	/**
	 * Returns the encoded result
	 * @return
	 */
	public String getEncodedURI() {
		// The whole joined string is encoded at once, so the ":" separators are encoded too.
		return Internet.url_encode(sb.toString());
	}


}
