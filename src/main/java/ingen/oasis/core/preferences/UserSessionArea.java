/*
 * Keeps preferences scoped to a user, a session number and an area name as
 * OSW_SESSION_USER_PREFERENCES records, mirrored in a map that reload fills from the database.
 * Reads come only from the map. A write updates the record and, if it is dirty, saves it in its
 * own transaction. If that save throws SQLException, the map is reloaded, and the value is applied
 * to the freshly loaded record and saved again in the same transaction. Typed overloads go through
 * the string get and set.
 */
package ingen.oasis.core.preferences;

import ixraren.chs.UserContext;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;

import norian.pref.IArea;
import norian.util.Debug;

public class UserSessionArea  implements IArea {
    UserContext context;
    String strUserID;
	int nSessionID;
    String strArea;
	HashMap<String,OSW_SESSION_USER_PREFERENCES> h=new HashMap<>();


	public UserSessionArea(UserContext context, String strUserID, int nSessionID, String strArea) throws Exception 
	{
        this.context = context;
        this.strUserID = strUserID;
		this.nSessionID=nSessionID;
        this.strArea = strArea;
		reload();
    }
	final void reload() throws Exception
	{
		// Clearing first drops entries no longer in the database, so the map matches the query
		// result exactly.
		h.clear();
		ArrayList<OSW_SESSION_USER_PREFERENCES> al= OSW_SESSION_USER_PREFERENCES.getSessionPrefrerences(context.getAnyConnection(),strUserID,nSessionID,strArea);
		for(OSW_SESSION_USER_PREFERENCES p: al) h.put(p.getVarName(),p);
		
	}
		
    @Override
    public void set(String strKey, String strValue) throws Exception {
		OSW_SESSION_USER_PREFERENCES p=h.get(strKey);
		if(p==null)
		{
			p=new OSW_SESSION_USER_PREFERENCES(strUserID,nSessionID,strArea,strKey);
			h.put(strKey,p);
		}

		p.setVarValue(strValue);
		if(p.isDirty())
		{
			try( UserContext contextT=context.startTransaction())
			{
				try
				{
					p.save(contextT.getAnyConnection());
					contextT.commit();
				}
				catch(SQLException ex)
				{
					// On the retry path, reload replaces the stale cached record with the row now
					// in the database, and the value is written to that row.
					reload();
					OSW_SESSION_USER_PREFERENCES pT=h.get(strKey);
					pT.setVarValue(strValue);
					pT.save(contextT.getAnyConnection());
					contextT.commit();
				}
			}
			
		}
    }

    @Override
    public String get(String strKey, String strDefault) throws Exception {

		String str=strDefault;
		OSW_SESSION_USER_PREFERENCES p=h.get(strKey);
		if(p!=null) str=p.getVarValue();
		return str;
    }

    @Override
    public void set(String strKey, int nValue) throws Exception {
		set(strKey,""+nValue);

    }

    @Override
    public int get(String strKey, int nDefault) throws Exception {
		return norian.math.Integer.parse(get(strKey,""+nDefault));
    }

	public void set(String strKey, long nValue) throws Exception
	{
		set(strKey,""+nValue);

	}
	public long get(String strKey, long nDefault) throws Exception
	{
		try
		{
			return Long.parseLong(get(strKey,""+nDefault));
		}
		catch(Exception ex)
		{
			return nDefault;
		}
	}

	public void set(String strKey, float nValue) throws Exception
	{
		set(strKey,""+nValue);

	}
	public float get(String strKey, float nDefault) throws Exception
	{
		try
		{
			return Float.parseFloat(get(strKey,""+nDefault));
		}
		catch(Exception ex)
		{
			return nDefault;
		}
	}

	public void set(String strKey, boolean bValue) throws Exception
	{
		set(strKey,(bValue)?"Y":"N");

	}

	@Override
	public boolean get(String strKey, boolean b) throws Exception
	{
		String str=get(strKey,(b)?"Y":"N");
		return (str!=null && str.equals("Y"));
	}

	public void setWM(String str, Object o) throws Exception
	{

	}

	public void getWM(String str, Object o) throws Exception
	{

	}

	public void resetSessionPreference(String str)
	{
		try
		{
			// The whole map is cleared, not just the named area, and it is not reloaded, so later
			// gets return defaults until reload runs. Errors are logged rather than thrown.
			h.clear();
			OSW_SESSION_USER_PREFERENCES.deletePreferenceArea(context.getAnyConnection(),strUserID,nSessionID,str);
		}
		catch(Exception ex)
		{
			Debug.getInstance().log(ex);
		}
		
	}

}
