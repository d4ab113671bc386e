/*
 * Holds named values for a session in a hashtable; booleans are stored as the strings "Y" and "N",
 * and shouldShow reports only a change from false to true while always recording the new value.
 */
package ingen.oasis.core;

import java.util.Hashtable;

/**
* Settable variables
*/
public class SessionVariables
	{
	Hashtable<String, Object> h=new Hashtable<>();
	public SessionVariables(){}
	/**
	 * Hashtable throws NullPointerException for a null key or value.
	 */
	public void set(String str, Object o){h.put(str, o);}
	public void remove(String str){h.remove(str);}
	public Object get(String str){return h.get(str);}
	public void setBoolean(String str, boolean b){h.put(str, b?"Y":"N");}
	public boolean getBoolean(String str)
		{
		Object o=h.get(str);
		// Anything other than the string "Y", including a missing key or a non-string value, reads
		// as false.
		if (o instanceof String){return ((String)o).equals("Y");}
		else{return false;}
		}

	//return true if true and it was changed from false
	public boolean shouldShow(String str, boolean bTest)
		{
		boolean bLast=getBoolean(str);
		boolean bShow=false;
		if (bTest){if (bLast!=bTest) bShow=true;}
			
		setBoolean(str, bTest);
		return bShow;
		}
		
	}
