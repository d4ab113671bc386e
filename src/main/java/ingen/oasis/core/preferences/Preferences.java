/*
 * Extends norian.pref.Preferences with a UserContext or plain connection, and hands out one cached
 * IArea per user and area name.
 */
package ingen.oasis.core.preferences;

import ixraren.chs.UserContext;

import java.sql.Connection;
import java.util.HashMap;

import norian.pref.IArea;

public class Preferences extends norian.pref.Preferences
{
	HashMap<String,Area> hArea=new HashMap<>();

	UserContext context;
	Connection conn;
	public Preferences()
	{
	}
	public Preferences(UserContext context)
	{
		setContext(context);
		addMapper(new IOMWindow());
	}
	public void setContext(UserContext context)
	{
		this.context=context;
	}

	public void setConnection(Connection conn)
	{
		this.conn=conn;
	}
	public Connection getConnection()
	{
		// The context's connection takes precedence; conn is used only when no context is set.
		if(context!=null) return context.getAnyConnection();
		return conn;
	}
	public IArea getArea( String strUser, String str) throws Exception
	{
		// A null user means the context's current user.
		if(strUser==null) strUser=context.getUserID();
		String strKey=strUser+":"+str;
		Area area=hArea.get(strKey);
		if(area==null)
		{
			area=new Area(this,strUser,str);
			hArea.put(strKey,area);
		}
		return area;
	}
}
