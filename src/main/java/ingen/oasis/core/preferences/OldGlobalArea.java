/*
 * Reads and writes named preference strings stored as CHSC_PREFERENCES records, using a
 * per-instance map to avoid repeat database reads. Typed overloads turn values into text and route
 * through the string get and set, so every value is stored as a string. Writes change the record
 * in memory, then save and commit in their own transaction only when the record reports itself
 * dirty.
 */
package ingen.oasis.core.preferences;

import ixraren.chs.CHSC_PREFERENCES;
import ixraren.chs.UserContext;

import java.util.HashMap;

import norian.pref.IArea;

public class OldGlobalArea implements IArea
{
	UserContext context;
	HashMap<String,CHSC_PREFERENCES> cache=new HashMap<>();
	public OldGlobalArea(UserContext context) throws Exception
	{
		this.context=context;
	}
	@Override
	public void set(String strKey, String strValue) throws Exception
	{
		CHSC_PREFERENCES p=cache.get(strKey);
		if(p==null)
		{
			// Load-only transaction; try-with-resources closes it without a commit.
			try( UserContext contextT=context.startTransaction())
			{
				p=CHSC_PREFERENCES.getPreference(contextT.getAnyConnection(),strKey);
			}
		}
		if(p==null)
		{
			p=new CHSC_PREFERENCES();
			p.setVarName(strKey);
			cache.put(strKey,p);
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
	public String get(String strKey, String strDefault) throws Exception
	{

		String str=strDefault;
		CHSC_PREFERENCES p=cache.get(strKey);
		if(p==null)
		{
			try( UserContext contextT=context.startTransaction())
			{

				p=CHSC_PREFERENCES.getPreference(contextT.getAnyConnection(),strKey);
				// Only found records are cached, so a missing key is queried again on every call.
				if(p!=null) cache.put(strKey,p);
			}
		}
		if(p!=null) str=p.getVarValue();
		return str;
	}

	@Override
	public void set(String strKey, int nValue) throws Exception
	{
		set(strKey,""+nValue);

	}

	@Override
	public int get(String strKey, int nDefault) throws Exception
	{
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
			// Stored text that does not parse as a long, such as "abc", falls back to nDefault.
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
		// A missing key with b=true yields the default "Y" and so returns true; any stored text
		// other than exactly "Y" reads as false.
		return (str!=null && str.equals("Y"));
	}

	public void setWM(String str, Object o) throws Exception
	{

	}

	public void getWM(String str, Object o) throws Exception
	{

	}

}
