/*
 * Holds one user's preferences for one named area as OASIS_PREFERENCES records, all loaded into a
 * map by the constructor. Reads come only from the map. A write updates the record in memory, then
 * saves and commits it in a fresh transaction when it is dirty. Each typed overload stores its
 * value as text through the string set and reads it back through the string get.
 */
package ingen.oasis.core.preferences;

import ixraren.chs.UserContext;

import java.util.ArrayList;
import java.util.HashMap;

import norian.pref.IArea;

public class UserArea  implements IArea {
    UserContext context;
    String strUserID;
    String strArea;
	HashMap<String,OASIS_PREFERENCES> h=new HashMap<String,OASIS_PREFERENCES>();

    public UserArea(UserContext context, String strUserID, String strArea) throws Exception 
	{
        this.context = context;
        this.strUserID = strUserID;
        this.strArea = strArea;

		// One query on the caller's connection loads every existing entry for this user and area.
		ArrayList<OASIS_PREFERENCES> al=OASIS_PREFERENCES.getSystemPrefrerences(context.getAnyConnection(),strUserID,strArea);
		for(OASIS_PREFERENCES p: al) h.put(p.getVarName(),p);
    }

    @Override
    public void set(String strKey, String strValue) throws Exception {
		OASIS_PREFERENCES p=h.get(strKey);
		if(p==null)
		{
			// A new record is keyed by user, area and name. It enters the map before saving, so
			// get returns the new value even if the save throws.
			p=new OASIS_PREFERENCES(strUserID,strArea,strKey);
			h.put(strKey,p);
		}

		p.setVarValue(strValue);
		if(p.isDirty())
		{
			try( UserContext contextT=context.startTransaction())
			{
				p.save(contextT.getAnyConnection());
				contextT.commit();
			}
		}
    }

    @Override
    public String get(String strKey, String strDefault) throws Exception {

		String str=strDefault;
		OASIS_PREFERENCES p=h.get(strKey);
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
			// Stored text that is not a float, such as "abc", returns nDefault.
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

}
