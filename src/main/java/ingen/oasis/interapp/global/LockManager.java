package ingen.oasis.interapp.global;

import ixraren.chs.UserContext;
import ixraren.chs.data._CHSC_PO;
import ixraren.chs.data._CHSC_QUOTE;
import ixraren.chs.dba.HeaderRecord;
import ixraren.chs.projects.CHSC_PROJECTBIDPACKAGE;

import norian.json.JObject;

/**
 * Managed locking on a remote server via network requests.
 * 
 *
 */
public abstract class LockManager
{
	/**
	 * Shared instance set through setInstance; null until registered.
	 */
	static LockManager one;
	
	public static LockManager getInstance ()
	{
		return one;
	}

	public static void setInstance (LockManager lm)
	{
		one = lm;
	}
	
	/**
	 * Retrieve the local instance ID.
	 * @return Local instance ID.
	 */
	public abstract int getInstanceID (UserContext context) throws Exception;

	/**
	 * Request a lock on the given record, optionally creating
	 * it if not found.
	 * 
	 * @param context <code>UserContext</code> to use.
	 * @param hr Record to lock.
	 * @param bDoCreate Indicator to create if record not found.
	 * @return <code>LockStatus</code> object indicating whether
	 * the lock was successful or not.
	 * @throws Exception An unexpected exception occured.
	 */
	public abstract LockStatus requestLock (UserContext context, HeaderRecord hr, boolean bDoCreate) throws Exception;
	
	/**
	 * Post a request to the appropriate server.
	 * @param context <code>UserContext</code> to use.
	 * @param joRequest <code>JObject</code> containing the request.
	 * @return Response, or <code>null</code> if the response
	 * could not be retrieved.
	 * @throws Exception An unexpected exception occurred.
	 */
	public abstract JObject postLockRequest (UserContext context, JObject joRequest) throws Exception;

	/**
	 * Do common release processing. This method will add the basics
	 * needed for any type or record.  It can be overridden for special
	 * handling, but the result from this should be used in the derived object.
	 * 
	 * @param context <code>UserContext</code> object to use.
	 * @param hr <code>HeaderRecord</code> to use.
	 * @throws Exception An unexpected error occurred.
	 */
	public JObject getReleasePacket (UserContext context, HeaderRecord hr) throws Exception
	{
		// The record is identified by type, database ID and ID, plus a sub ID that is the package
		// ID for bid packages and -1 for every other type.
		JObject jo = new JObject ();

		jo.set("TransactionType", hr.getMyType());
		jo.set("TransactionDBID", hr.getDBID());
		jo.set("TransactionID", hr.getMyID());
		if (hr instanceof CHSC_PROJECTBIDPACKAGE)
		{
			CHSC_PROJECTBIDPACKAGE bid = (CHSC_PROJECTBIDPACKAGE) hr;
			jo.set("TransactionSubID", bid.getPackageID());
		}
		else
			jo.set("TransactionSubID", -1);
		// Quotes and purchase orders also carry their last update user and date; other record
		// types send neither key.
		if (hr instanceof _CHSC_QUOTE)
		{
			_CHSC_QUOTE t = (_CHSC_QUOTE) hr;
			jo.set("UpdateUserID", t.getUpdateUser());
			jo.set("UpdateDate", t.getUpdateDate());
		}
		if (hr instanceof _CHSC_PO)
		{
			_CHSC_PO t = (_CHSC_PO) hr;
			jo.set("UpdateUserID", t.getUpdateUserID());
			jo.set("UpdateDate", t.getUpdateDate());
		}
		// Any exception from getInstanceID propagates out of this method. LockStatus adds its
		// Request key to this packet for both locking and release.
		jo.set("RequestInstance", getInstanceID(context));
		jo.set("RequestUserID", context.getUserID());
		jo.set("RequestSessionID", context.getSessionID());
		jo.set("RequestUserName", context.getUserName());
		
		return jo;
	}
}
