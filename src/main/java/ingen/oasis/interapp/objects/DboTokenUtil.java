/*
 * Parses a URI with URIToObject and returns its first object token, or null when there is none.
 */
package ingen.oasis.interapp.objects;

import java.util.List;

public class DboTokenUtil {

	public static DBOToken getToken(String uri)
	{	
		List<DBOToken> dboList = new URIToObject(uri).getObjectTokens();
		if (!dboList.isEmpty())
		{
			return dboList.get(0);
		}
		return null;
		
	}
}
