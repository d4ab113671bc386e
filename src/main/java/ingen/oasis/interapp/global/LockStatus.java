/*
 * Tracks whether this client holds a write lock on one header record, and sends lock and release
 * requests for it through a LockManager. Each request starts from the manager's release packet for
 * the record, adds a Request field and posts it. The reply's Message, UserID and LockStatus fields
 * then update this object, and a lock counts as held only when LockStatus equals Granted.
 */
package ingen.oasis.interapp.global;

import ixraren.chs.UserContext;
import ixraren.chs.dba.HeaderRecord;

import norian.json.JObject;
import norian.util.NString;

public class LockStatus
{
	LockManager lm;
	HeaderRecord hr;
	String strMessage;
	String strUserID;
	boolean bHaveLock;
	/**
	 * Stays true until the first requestLock call, so that first request is sent even though no
	 * lock is held yet.
	 */
	boolean bInitialLock = true;
	
	public LockStatus (LockManager lm, HeaderRecord hr)
	{
		this.lm = lm;
		this.hr = hr;
	}
	
	/**
	 * Message-only status, which reports that no lock is held.
	 */
	public LockStatus (String str)
	{
		strMessage = str;
		bHaveLock = false;
	}
	
	
	public void setMessage (String str)
	{
		strMessage = str;
	}
	
	public String getMessage ()
	{
		return strMessage;
	}
	
	public void setUserID (String str)
	{
		strUserID = str;
	}
	
	public String getUserID ()
	{
		return strUserID;
	}
	
	public void setLock (boolean b)
	{
		bHaveLock = b;
	}
	
	public boolean haveLock ()
	{
		return bHaveLock;
	}
	
	public void requestLock(UserContext context, boolean bDoCreate) throws Exception
	{
		// After the first call, a request is sent only while a lock is already held, so later
		// calls renew a lock rather than acquire a new one.
		if (haveLock() || bInitialLock)
		{
			JObject jo = lm.getReleasePacket(context, hr);
			jo.set("Request", "WriteLock");
			jo.set("DoCreate", bDoCreate);
			JObject joResponse = lm.postLockRequest(context, jo);
			// A null reply leaves the earlier message, user and lock state as they were, but the
			// first-call flag is still cleared below.
			if (joResponse != null)
			{
				if (haveLock() || bInitialLock)
				{
					setMessage(joResponse.getStringForKey("Message"));
					setUserID(joResponse.getStringForKey("UserID"));
					setLock(NString.equals(joResponse.getStringForKey("LockStatus"), "Granted"));
				}
			}
		}
		bInitialLock = false;
	}	

	public void releaseLock (UserContext context) throws Exception
	{
		// Without a held lock nothing is sent. A reply whose LockStatus is anything other than
		// Granted clears the lock.
		if (haveLock())
		{
			JObject jo = lm.getReleasePacket(context, hr);
			jo.set("Request", "ReleaseLock");
			JObject joResponse = lm.postLockRequest(context, jo);
			if (joResponse != null)
			{
				setMessage(joResponse.getStringForKey("Message"));
				setUserID(joResponse.getStringForKey("UserID"));
				setLock(NString.equals(joResponse.getStringForKey("LockStatus"), "Granted"));
			}			
		}		
	}
}
