package ingen.oasis.interapp.objects;

import ingen.oasis.interapp.objects.types.IOasisObjectType;

import ixraren.chs.UserContext;
import ixraren.sql.DBObject;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import norian.util.Debug;
import norian.util.Internet;
import norian.util.NString;

/**
 * For reading any URI elements.
 * In practice, these are single objects, but technically they could be composites by design. 
 */
public class URIToObject {
	String[] astr;
	
	/**
	 * This is the list of objects from the URI in order
	 */
	ArrayList<DBOToken> al = new ArrayList<>();
	
	/**
	 * Keeps only the text after the first '=' when "PageID" appears. For example,
	 * "PageID=series:db:5" gives "series:db:5". Text after a second '=' is dropped.
	 */
	public static String trimPageId(String uri) {
		if (!NString.isBlank(uri) && NString.contains(uri, "PageID")) {
			uri = NString.splitBy(uri, '=')[1];
		}
		return uri;
	}
	
	/**
	 * The URI is decoded once here, split on ":" and fed token by token through processURI to
	 * build the object list. The raw element array is built separately.
	 */
	public URIToObject(String strURI) {
		// Prep the data (decode it)
		strURI = Internet.url_decode(strURI);

		String[] alstr = NString.tokenize(strURI, ":");
		if (alstr != null) {
			int nToken = 0;
			int nState = 0;
			URIWrapper wrap = new URIWrapper();
			// When a token completes the wrapper, nToken is not advanced. That same token is then
			// tried again in state 0 as the type of the next object, so a token that ends one item
			// can start the next.
			while (nToken < alstr.length) {
				nState = processURI(nState, alstr[nToken], wrap);
				
				// ready for the next token if the wrapper isn't complete
				if (!wrap.isComplete()) nToken++;
				
				// keep going unless the wrapper is complete or we're at the last token
				if ((!wrap.isComplete()) && (nToken != alstr.length)) {
					// nothing to do
				}
				else {
					// add the wrapper
					if (wrap.getType() != null) {
						// An item is added as soon as it has a type, even with missing IDs. A
						// trailing "contact:db" still yields a token with its IDs left at -1.
						al.add(new DBOToken(wrap.getType(), wrap.getDBID(), wrap.getID1(), wrap.getID2(), wrap.getID3()));
						
						// now reset the wrapper for another item
						wrap = new URIWrapper();
						nState = 0;
					}
				}
			}
		}
		
		// The raw elements are split on "&" and "=" as well, so query-style pairs such as "x=3"
		// become separate elements for findElement.
		astr = NString.tokenize(strURI, ":&=");
	}
	
	/**
	 * This decoder tool tokenized our URI by item rather than by element
	 * @param nState
	 * @param strURI
	 * @param wrap
	 * @return
	 */
	public int processURI(int nState, String strURI, URIWrapper wrap) {
		// States run 0 type, 1 DBID, 2 ID1, 3 ID2, 4 ID3. The returned state is the one the next
		// token is read in.
		int nReturnState = nState;
		int n;
		
		if (strURI != null) {
			// Each token is decoded a second time here, on top of the decode in the constructor.
			strURI = Internet.url_decode(strURI);
			switch (nState) {
				case 0: // looking for a type
					// see if we have a legal URI type
					if (ObjectTypeRegistry.getInstance().isURIType(strURI.toLowerCase())) {
						wrap.setType(strURI);
						// now look for the next guy
						nReturnState = 1;
					} else {
						// nothing to do
					}
					break;
					
				case 1: // looking for the DATABASE ID
					wrap.setDBID(strURI);
					nReturnState = 2;
					
					break;
					
				case 2: // looking for the first ID
					String[] alstr;
					// see if we can find our ID
					if (strURI.contains("&") || strURI.contains("=")) {
						alstr = NString.tokenize(strURI, "&=");
						if (alstr != null && alstr.length > 0) {
							strURI = alstr[0];
						}
					}
					n = norian.math.Integer.parse(strURI);
					// ID1 accepts 0, unlike ID2 and ID3. Several types write a fixed ":0" as ID1,
					// and their URIs must still parse.
					if (n >= 0) {
						wrap.setID1(n);
						nReturnState = 3;
					} else {
						// we're done
						wrap.setComplete(true);
						nReturnState = 0;
					}
					
					break;
					
				case 3: // looking for the second ID
					// see if we can find our ID
					if (strURI.contains("&") || strURI.contains("=")) {
						alstr = NString.tokenize(strURI, "&=");
						if (alstr != null && alstr.length > 0) {
							strURI = alstr[0];
						}
					}
					n = norian.math.Integer.parse(strURI);
					// An ID2 of 0 or below ends the item and leaves ID2 at -1. For example,
					// "contact:db:7:0" yields only ID1 7.
					if (n > 0) {
						wrap.setID2(n);
						nReturnState = 4;
					} else {
						// we're done
						wrap.setComplete(true);
						nReturnState = 0;
					}
					
					break;
				
				case 4: // looking for the third ID
					// see if we can find our ID
					if (strURI.contains("&") || strURI.contains("=")) {
						alstr = NString.tokenize(strURI, "&=");
						if (alstr != null && alstr.length > 0) {
							strURI = alstr[0];
						}
					}
					n = norian.math.Integer.parse(strURI);
					// ID3 is the last slot, so the item completes here whether or not the value is
					// kept.
					if (n > 0) {
						wrap.setID3(n);
						wrap.setComplete(true);
						nReturnState = 0;
					} else {
						// we're done
						wrap.setComplete(true);
						nReturnState = 0;
					}
					break;
					
				default:
					break;
			}
		}
		
		return nReturnState;
	}
	
	/**
	 * Returns the raw array of URI elements
	 * @return
	 */
	public String[] getElements() {
		return astr;
	}
	
	/**
	 * Returns the number of raw URI elements
	 * @return
	 */
	public int getURIElementCount() {
		return astr.length;
	}
	
	/**
	 * Returns a specific URI element, unprocessed.  This should be used carefully.
	 * @param n
	 * @return
	 */
	public String getURIElement(int n) {
		String str;
		// Indexes outside the array give null.
		if ((n >= 0) && (n < astr.length)) {
			str = astr[n];
		} else {
			str = null;
		}
		return str;
	}
	
	/**
	 * Finds an element and returns the next element after it.  For instance,
	 * if you search for "search" on a URI of "search:term:2" you would get back "term"
	 * @param str
	 * @return
	 */
	public String getURIElementAfter(String str) {
		String strR = null;
		
		int n = findElement(str);
		// The element found is a raw element, so "&" and "=" also count as boundaries.
		if (n >= 0) strR = Internet.url_decode(getURIElement(n + 1));
		
		return strR;
	}
	
	
	/**
	 * Same as getURIElementAfter, but does not decode the URL result
	 * @param str
	 * @return
	 */
	public String getURIElementAfterEncoded(String str) {
		String strR = null;
		
		int n = findElement(str);
		if (n >= 0) strR = getURIElement(n + 1);
		
		return strR;
	}

	
	/**
	 * Finds the index of the item.  It must be an exact match.
	 * If not found, it returns -1
	 * @param str
	 * @return
	 */
	public int findElement(String str) {
		int nR = -1;
		
		if (astr != null) {
			for (int nIndex = 0; nIndex < astr.length; nIndex++) {
				// The match is exact and case-sensitive, and only the first occurrence counts.
				if (astr[nIndex].equals(str)) {
					nR = nIndex;
					break;
				}
			}
		}
		
		return nR;
	}
	
	/**
	 * Returns the number of objects on the URI
	 * @return
	 */
	public int getObjectCount() {
		return al.size();
	}
	
	/**
	 * Gets all the objects
	 * @return
	 */
	public List<DBOToken> getObjectTokens() {
		return al;
	}
	
	/**
	 * Returns the Nth DBO object as specified by the token index.
	 * @param context
	 * @param n
	 * @return
	 * @throws SQLException
	 */
	public DBObject getDBO(UserContext context, int n) throws SQLException {
		DBObject dbo = null;

		// Indexes past the end of the list give null.
		if (n < al.size()) {
			dbo = ObjectTypeRegistry.getInstance().getDBO(context, al.get(n));
		}
		
		return dbo;
	}
	
	/**
	 * Returns the first transactional object, or null if there is none
	 * @return
	 * @throws SQLException 
	 */
	public DBObject getFirstTransactionDBO(UserContext context) throws SQLException {
		DBObject dbo = null;
		DBOToken tok;
		IOasisObjectType oo;
		// The lookup runs in a transaction context that is closed on leaving the block. An
		// SQLException is rethrown; any other exception is logged and null is returned.
		try (UserContext contextT = context.startTransaction();) {
			for (Iterator<DBOToken> iter = al.iterator(); (iter.hasNext()) && (dbo == null);) {
				tok = iter.next();
				// The type is lowercased because the parser matched it in lower case.
				oo = ObjectTypeRegistry.getInstance().getOasisObjectType(tok.getType().toLowerCase());
				if (oo.isTransactionType()) {
					dbo = oo.getDBO(contextT, tok);
					break;
				}
			}
		} catch (Exception ex) {
			if (ex instanceof SQLException) {
				throw (SQLException) ex;
			} else {
				Debug.getInstance().log(ex);
			}
		}
		
		return dbo;
	}
	
	/**
	 * Returns the Nth object if it is a transaction type
	 * @param n
	 * @return
	 * @throws SQLException 
	 */
	public DBObject getTransactionDBO(UserContext context, int n) throws SQLException {
		DBObject dbo = null;
		DBOToken tok;
		IOasisObjectType oo;
		int nThis = 0;
		// n counts transaction-type tokens only. With tokens [attachment, series, customer], n=1
		// gives the customer.
		for (Iterator<DBOToken> iter = al.iterator(); (iter.hasNext()) && (dbo == null);) {
			tok = iter.next();
			oo = ObjectTypeRegistry.getInstance().getOasisObjectType(tok.getType().toLowerCase());
			if (oo.isTransactionType()) {
				if (nThis == n) {
					dbo = oo.getDBO(context, tok);
					break;
				} else {
					nThis++;
				}
			}
		}
		
		return dbo;
	}


	/**
	 * Returns the first transaction dbo we find of dbo type. e.g. customer, series, etc...
	 * @param dboType
	 * @return
	 * @throws SQLException 
	 */
	public DBObject getTransactionByDboType(UserContext context, String dboType) throws SQLException {
		DBObject dbo = null;
		DBOToken tok;
		IOasisObjectType oo;
		for (Iterator<DBOToken> iter = al.iterator(); (iter.hasNext()) && (dbo == null);) {
			tok = iter.next();
			oo = ObjectTypeRegistry.getInstance().getOasisObjectType(tok.getType().toLowerCase());
			// dboType is compared with the URI type string, such as "series" or "customer".
			if (oo.isTransactionType() && NString.equals(dboType, oo.getURIType())) {
				dbo = oo.getDBO(context, tok);
				break;
			}
		}
		return dbo;
	}
	
	/**
	 * Returns the Nth object's URI if it is a transaction type
	 * @param n
	 * @return
	 */
	public String getTransactionURI(int n) {
		String str = null;
		DBOToken tok;
		IOasisObjectType oo;
		int nTransaction = 0;
		for (Iterator<DBOToken> iter = al.iterator(); (iter.hasNext()) && (str == null);) {
			tok = iter.next();
			oo = ObjectTypeRegistry.getInstance().getOasisObjectType(tok.getType().toLowerCase());
			if (oo.isTransactionType()) {
				if (nTransaction == n) {
					str = tok.getURI();
					break;
				} else {
					nTransaction++;
				}
			}
		}
		
		return str;
	}
	
	/**
	 * Returns the Nth attachment URI if it exists.  Note that attachments may technically exist on references other
	 * than the preferred method (typically the last one).  In that case, you would have to find the token and check
	 * its type for type ATTACHMENT.
	 * @param n
	 * @return
	 */
	public String getAttachmentURI(int n) {
		String str = null;
		DBOToken tok;
		IOasisObjectType oo;
		int nTransaction = 0;
		for (Iterator<DBOToken> iter = al.iterator(); (iter.hasNext()) && (str == null);) {
			tok = iter.next();
			oo = ObjectTypeRegistry.getInstance().getOasisObjectType(tok.getType().toLowerCase());
			// n counts attachment-type tokens only.
			if (oo.isAttachmentType()) {
				if (nTransaction == n) {
					str = tok.getURI();
					break;
				} else {
					nTransaction++;
				}
			}
		}
		
		return str;
	}
	
	/**
	 * Returns the attached dbo for this record
	 * @return
	 * @throws SQLException 
	 */
	public DBObject getAttachmentDBO(UserContext context) throws SQLException {
		DBObject dbo = null;
		DBOToken tok;
		IOasisObjectType oo;
		// There is no early exit, so when several attachments are present the last one wins.
		for (Iterator<DBOToken> iter = al.iterator(); iter.hasNext();) {
			tok = iter.next();
			oo = ObjectTypeRegistry.getInstance().getOasisObjectType(tok.getType().toLowerCase());
			if (oo.isAttachmentType()) {
				dbo = oo.getDBO(context, tok);
			}
		}
		
		return dbo;
	}
	
	/**
	 * Used by an internal object to hold partial data for returning a URI token
	 */
	public class URIWrapper {
		private String strType = null;
		private String strDBID = null;
		private int nID1 = -1;
		private int nID2 = -1;
		private int nID3 = -1;
		private boolean bComplete = false;
		
		/**
		 * Constructor
		 */
		public URIWrapper() {
			
		}
		
		/**
		 * Sets the type of the token
		 * @param strType
		 */
		public void setType(String strType) {
			this.strType = strType;
		}
		
		/**
		 * Sets the DBID of the token
		 * @param strDBID
		 */
		public void setDBID(String strDBID) {
			this.strDBID = strDBID;
		}
		
		/**
		 * Sets the first ID of the token
		 * @param nID1
		 */
		public void setID1(int nID1) {
			this.nID1 = nID1;
		}
		
		/**
		 * Sets the second ID of the token.
		 * If specified, then the first ID must also be specified
		 * @param nID2
		 */
		public void setID2(int nID2) {
			this.nID2 = nID2;
		}
		
		/**
		 * Sets the third ID of the token.
		 * If specified, then the first and second IDs must also be specified
		 * @param nID3
		 */
		public void setID3(int nID3) {
			this.nID3 = nID3;
		}
		
		/**
		 * Sets whether this token is "complete" or not.  For instance, if an item only has 1 ID, then there is no
		 * second ID within this token so just set complete to true.
		 * @param bComplete
		 */
		public void setComplete(boolean bComplete) {
			this.bComplete = bComplete;
		}
		
		/**
		 * Gets the type of the token
		 * @return
		 */
		public String getType() {
			return strType;
		}
		
		/**
		 * Gets the DBID of the token
		 * @return
		 */
		public String getDBID() {
			return strDBID;
		}
		
		/**
		 * Gets the first ID of the token
		 * @return
		 */
		public int getID1() {
			return nID1;
		}
		
		/**
		 * Gets the second ID of the token
		 * @return
		 */
		public int getID2() {
			return nID2;
		}
		
		/**
		 * Gets the third ID of the token
		 * @return
		 */
		public int getID3() {
			return nID3;
		}
		
		/**
		 * Gets a boolean indicating whether or not this token is complete
		 * @return
		 */
		public boolean isComplete() {
			return bComplete;
		}
	}
	
}
