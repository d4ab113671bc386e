/*
 * Indexes object type descriptors in three lookup tables. Records can be found from a URI-style
 * token, a transaction parent type or an attachment parent type. A DBObject can also be traced
 * back to its type and URI. The shared instance fills the tables once, in its private constructor.
 * Each lookup first picks an IOasisObjectType and then lets it build the record or URI; a lookup
 * that finds no type returns null.
 */
package ingen.oasis.interapp.objects;

import ingen.oasis.interapp.objects.types.CFG_SERIES;
import ingen.oasis.interapp.objects.types.CHSC_ACCOUNT;
import ingen.oasis.interapp.objects.types.CHSC_BUYSELL;
import ingen.oasis.interapp.objects.types.CHSC_BUYSELL_ATTACHMENTS;
import ingen.oasis.interapp.objects.types.CHSC_CONTACTS;
import ingen.oasis.interapp.objects.types.CHSC_CONTACT_ATTACHMENTS;
import ingen.oasis.interapp.objects.types.CHSC_DEPARTMENT;
import ingen.oasis.interapp.objects.types.CHSC_DISTRIBUTORS;
import ingen.oasis.interapp.objects.types.CHSC_DISTRIBUTOR_ATTACHMENTS;
import ingen.oasis.interapp.objects.types.CHSC_IMAGE;
import ingen.oasis.interapp.objects.types.CHSC_INVOICE;
import ingen.oasis.interapp.objects.types.CHSC_INVOICE_ATTACHMENTS;
import ingen.oasis.interapp.objects.types.CHSC_LOCATION;
import ingen.oasis.interapp.objects.types.CHSC_MANUFACTURERS;
import ingen.oasis.interapp.objects.types.CHSC_MANUFACTURER_ATTACHMENTS;
import ingen.oasis.interapp.objects.types.CHSC_MANUFACTURER_PARTS_LIST;
import ingen.oasis.interapp.objects.types.CHSC_PAYMENT;
import ingen.oasis.interapp.objects.types.CHSC_PAYMENT_ATTACHMENTS;
import ingen.oasis.interapp.objects.types.CHSC_PO;
import ingen.oasis.interapp.objects.types.CHSC_PO_ATTACHMENTS;
import ingen.oasis.interapp.objects.types.CHSC_PROJECT;
import ingen.oasis.interapp.objects.types.CHSC_PROJECT_ATTACHMENTS;
import ingen.oasis.interapp.objects.types.CHSC_QUOTE;
import ingen.oasis.interapp.objects.types.CHSC_QUOTE_ATTACHMENTS;
import ingen.oasis.interapp.objects.types.CHSC_REMINDER;
import ingen.oasis.interapp.objects.types.CHSC_REPORT;
import ingen.oasis.interapp.objects.types.CHSC_REPRESENTATIVES;
import ingen.oasis.interapp.objects.types.CHSC_REPRESENTATIVE_ATTACHMENTS;
import ingen.oasis.interapp.objects.types.CHSC_SUBMITTAL;
import ingen.oasis.interapp.objects.types.CHSC_SUBMITTAL_ATTACHMENTS;
import ingen.oasis.interapp.objects.types.CHSC_TERRITORY;
import ingen.oasis.interapp.objects.types.CHSC_TERRITORY_ATTACHMENTS;
import ingen.oasis.interapp.objects.types.CHSC_USERS;
import ingen.oasis.interapp.objects.types.CHSC_USER_ATTACHMENTS;
import ingen.oasis.interapp.objects.types.CONVERSATION_HEADER;
import ingen.oasis.interapp.objects.types.CONVERSATION_MESSAGE;
import ingen.oasis.interapp.objects.types.CONVERSATION_PARTICIPANT;
import ingen.oasis.interapp.objects.types.IOasisObjectType;
import ingen.oasis.interapp.objects.types.METRIC;
import ingen.oasis.interapp.objects.types.PMT_PAYCHECK;
import ingen.oasis.interapp.objects.types.SMPL_ITEM;
import ingen.oasis.interapp.objects.types.SMPL_ITEM_ATTACHMENTS;
import ingen.oasis.interapp.objects.types.SMPL_LOCATION_BIN;
import ingen.oasis.interapp.objects.types.TAXACCOUNT;
import ingen.oasis.swing.attachments.IAttachment;

import ixraren.chs.UserContext;
import ixraren.chs.dba.HeaderRecord;
import ixraren.sql.DBObject;

import java.sql.SQLException;
import java.util.HashMap;

public class ObjectTypeRegistry
{
	static ObjectTypeRegistry one;
	/**
	 * Builds the registry on the first call, which registers every type listed in the constructor.
	 */
	public static ObjectTypeRegistry getInstance()
	{
		if (one == null) { one = new ObjectTypeRegistry(); }
		return one;
	}

	/**
	 * Every registered type, keyed by its URI type string.
	 */
	HashMap<String,IOasisObjectType> hURI = new HashMap<String,IOasisObjectType>();
	/**
	 * Non-attachment transaction types, keyed by their parent type number.
	 */
	HashMap<Integer,IOasisObjectType> hTransaction = new HashMap<Integer,IOasisObjectType>();
	/**
	 * Attachment types, keyed by the parent type number they attach to.
	 */
	HashMap<Integer,IOasisObjectType> hAttachment = new HashMap<Integer,IOasisObjectType>();

	/**
	 * Registration order matters: a later type with the same URI string or parent type number
	 * replaces the earlier entry in that table.
	 */
	private ObjectTypeRegistry()
	{
		//
		// Setup all the different object types.
		//
		add(new CHSC_USERS());
		add(new CHSC_USER_ATTACHMENTS());
		add(new CHSC_ACCOUNT());

		add(new CHSC_DISTRIBUTORS());
		add(new CHSC_DISTRIBUTOR_ATTACHMENTS());
		add(new CHSC_MANUFACTURERS());
		add(new CHSC_MANUFACTURER_PARTS_LIST());
		add(new CHSC_MANUFACTURER_ATTACHMENTS());
		add(new CHSC_REPRESENTATIVES());
		add(new CHSC_REPRESENTATIVE_ATTACHMENTS());
		add(new CHSC_DEPARTMENT());
		add(new CHSC_BUYSELL());
		add(new CHSC_BUYSELL_ATTACHMENTS());
		add(new TAXACCOUNT());

		add(new CHSC_LOCATION());
		add(new CHSC_TERRITORY());
		add(new CHSC_TERRITORY_ATTACHMENTS());
		add(new CHSC_CONTACTS());
		add(new CHSC_CONTACT_ATTACHMENTS());
		add(new CHSC_REPORT());
		add(new CHSC_REMINDER());

		add(new CHSC_PROJECT());
		add(new CHSC_PROJECT_ATTACHMENTS());
		add(new CHSC_QUOTE());
		add(new CHSC_QUOTE_ATTACHMENTS());
		add(new CHSC_SUBMITTAL());
		add(new CHSC_IMAGE());
		add(new CHSC_SUBMITTAL_ATTACHMENTS());
		add(new CHSC_PO());
		add(new CHSC_PO_ATTACHMENTS());
		add(new CHSC_INVOICE());
		add(new CHSC_INVOICE_ATTACHMENTS());
		add(new PMT_PAYCHECK());
		add(new CHSC_PAYMENT());
		add(new CHSC_PAYMENT_ATTACHMENTS());

		add(new CFG_SERIES());
		add(new SMPL_ITEM());
		add(new SMPL_ITEM_ATTACHMENTS());
		add(new SMPL_LOCATION_BIN());

		add(new CONVERSATION_HEADER());
		add(new CONVERSATION_PARTICIPANT());
		add(new CONVERSATION_MESSAGE());

		add(new METRIC());
	}

	/**
	 * A type flagged as an attachment goes only into the attachment table, even if it also reports
	 * being a transaction type. A type that is neither can be reached only by URI.
	 */
	public final void add(IOasisObjectType t)
	{
		hURI.put(t.getURIType(),t);
		if (t.isAttachmentType()) { hAttachment.put(t.getParentType(),t); }
		else if (t.isTransactionType()) { hTransaction.put(t.getParentType(),t); }
	}

	/**
	 * Given a token representing an object, return the matching object.
	 * @param context
	 * @param token
	 * @return DBObject, or null if the token's type is unknown
	 * @throws SQLException
	 */
	public DBObject getDBO(UserContext context,DBOToken token) throws SQLException
	{
		DBObject dbo = null;
		// The token type is lowercased before lookup, so only lowercase registered keys can match
		// here.
		IOasisObjectType type = hURI.get(token.getType().toLowerCase());
		if (type != null) { dbo = type.getDBO(context,token); }
		// The message is printed both for an unknown type and when a known type returns no record.
		if (dbo == null) { System.out.println("UNKOWN TOKEN: " + token); }
		return dbo;
	}

	public IOasisObjectType getOasisObjectType(DBOToken tokens)
	{
		return hURI.get(tokens.getType().toLowerCase());
	}

	public IOasisObjectType getOasisObjectType(DBObject obj)
	{
		IOasisObjectType t = null;
		// Header records are looked up by their own type number and attachments by their parent's.
		// A miss in either table falls through to the scan below.
		if (obj instanceof HeaderRecord)
		{
			HeaderRecord h = (HeaderRecord)obj;
			t = hTransaction.get(h.getMyType());
		}
		else if (obj instanceof IAttachment)
		{
			IAttachment att = (IAttachment)obj;
			t = hAttachment.get(att.getParentType());
		}
		if (t == null)
		{
			// Scans all types without stopping at a match. If several types accept the object, the
			// one kept is the last in the map's iteration order.
			for (IOasisObjectType tT : hURI.values())
			{
				if (tT.isThisType(obj)) { t = tT;}
			}
		}
		if (t == null) { System.out.println("UNKNOWN TYPE: " + obj); }
		return t;
	}

	public IOasisObjectType getOasisObjectType(int n)
	{
		// Same lookup as getOasisTransactionObjectType: only the transaction table is consulted.
		return hTransaction.get(n);
	}

	public IOasisObjectType getOasisObjectType(String strType)
	{
		// Unlike the token overload, the string is not lowercased, so it must match the registered
		// key exactly.
		return hURI.get(strType);
	}

	public IOasisObjectType getOasisTransactionObjectType(int nTransactionParentType)
	{
		return hTransaction.get(nTransactionParentType);
	}
	public IOasisObjectType getOasisAttachmentObjectType(int nAttachmentParentType)
	{
		return hAttachment.get(nAttachmentParentType);
	}


	public String getURI(DBObject dbo)
	{
		String str = null;

		IOasisObjectType t = getOasisObjectType(dbo);
		if (t != null) { str = t.getURI(dbo);}
		return str;
	}
	/**
	 * Resolves the type through the transaction table only, and leaves the URI format to that
	 * type.
	 */
	public String getURI(int nType, String strDBID, int nID, int nSubID)
	{
		String str = null;
		IOasisObjectType t = getOasisObjectType(nType);
		if (t != null) { str = t.getURI(strDBID,nID,nSubID); }
		return str;
	}

	/**
	 * Checks for an exact match among the URI keys, with no lowercasing.
	 */
	public boolean isURIType(String str)
	{
		return hURI.get(str) != null;
	}

	/**
	 * Each of these overloads picks a transaction type by parent number. It hands that type a
	 * token with a null type string, since the type is already chosen, and sets any ID not
	 * supplied to -1.
	 */
	public DBObject getDBO(UserContext context, int nParentType, String strID) throws SQLException
	{
		DBObject dbo = null;
		IOasisObjectType t = getOasisTransactionObjectType(nParentType);
		if (t != null)
		{
			DBOToken tok = new DBOToken(null,strID,-1,-1,-1);
			dbo = t.getDBO(context,tok);
		}
		return dbo;
	}
	public DBObject getDBO(UserContext context, int nParentType, String strID, int nID1) throws SQLException
	{
		DBObject dbo = null;
		IOasisObjectType t = getOasisTransactionObjectType(nParentType);
		if (t != null)
		{
			DBOToken tok = new DBOToken(null,strID,nID1,-1,-1);
			dbo = t.getDBO(context,tok);
		}
		return dbo;
	}
	public DBObject getDBO(UserContext context, int nParentType, String strID, int nID1, int nID2) throws SQLException
	{
		DBObject dbo = null;
		IOasisObjectType t = getOasisTransactionObjectType(nParentType);
		if (t != null)
		{
			DBOToken tok = new DBOToken(null,strID,nID1,nID2,-1);
			dbo = t.getDBO(context,tok);
		}
		return dbo;
	}

	/**
	 * Uses the attachment table rather than the transaction table.
	 */
	public DBObject getAttachmentDBO(UserContext context, int nParentType, String strID, int nID1, int nID2, int nAttachmentID) throws SQLException
	{
		DBObject dbo = null;
		IOasisObjectType t = getOasisAttachmentObjectType(nParentType);
		if (t != null)
		{
			// When no second ID is given, the attachment ID fills it as well. For example, IDs 10
			// and -1 with attachment 4 build a token with IDs 10, 4, 4.
			if (nAttachmentID > 0 && nID2 < 0) { nID2 = nAttachmentID; }
			DBOToken tok = new DBOToken(null,strID,nID1,nID2,nAttachmentID);
			dbo = t.getDBO(context,tok);
		}
		return dbo;
	}
}
