/*
 * Keeps one user's preference strings as CHSC_USERPREFERENCES records, loading all of them into a
 * map when constructed. Reads are served from that map alone and never query the database, so rows
 * written elsewhere after construction are not seen. Typed overloads convert to and from text
 * through the string get and set. A write saves and commits only when the record is dirty.
 */
package ingen.oasis.core.preferences;

import ixraren.chs.CHSC_USERPREFERENCES;
import ixraren.chs.UserContext;

import java.util.ArrayList;
import java.util.HashMap;

import norian.pref.IArea;

public class OldUserArea  implements IArea {
    UserContext context;
    String strUserID;
    String strArea;
	HashMap<String,CHSC_USERPREFERENCES> h=new HashMap<>();

    public OldUserArea(UserContext context, String strUserID) throws Exception
	{
        this.context = context;
        this.strUserID = strUserID;
        strArea = strArea;

		// One query on the caller's connection, outside any transaction started here; a failure
		// aborts construction.
		ArrayList<CHSC_USERPREFERENCES> al= CHSC_USERPREFERENCES.getUserPreferences(context.getAnyConnection(),strUserID);
		for( CHSC_USERPREFERENCES p: al) h.put(p.getVarName(),p);
    }

    @Override
    public void set(String strKey, String strValue) throws Exception {
		CHSC_USERPREFERENCES p=h.get(strKey);
		if(p==null)
		{
			// A new record gets the user ID and name here and is written on its first dirty save.
			p=new CHSC_USERPREFERENCES();
			p.setUserID(strUserID);
			p.setVarName(strKey);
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
		CHSC_USERPREFERENCES p=h.get(strKey);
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
			// Text that is not a valid long falls back to nDefault rather than throwing.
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
		// Booleans are stored as "Y" or "N", and only an exact "Y" reads as true.
		return (str!=null && str.equals("Y"));
	}

	public void setWM(String str, Object o) throws Exception
	{

	}

	public void getWM(String str, Object o) throws Exception
	{

	}

}
