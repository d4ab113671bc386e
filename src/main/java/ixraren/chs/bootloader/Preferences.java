/*
 * Keeps name/value string settings in one static table shared across the program, with typed
 * helpers for ints, combo boxes and "Y"-flag toggles, and reads and writes the table as a text
 * file of name="value" lines. setFileName followed by load replaces the table from that file, and
 * save writes a given table back under the same name. Storing null and removing a key are the same
 * operation, so an absent key stands for "off" or "unset".
 */
package ixraren.chs.bootloader;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.StreamTokenizer;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.swing.JCheckBox;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComboBox;
import javax.swing.JRadioButton;

public class Preferences {
	static Hashtable hash=new Hashtable();
	static String strFileName="Preferences";

	/**
	 * Returns a shallow copy, so edits to the copy leave the live table unchanged.
	 */
	public static Hashtable getHashtable() {return (Hashtable)hash.clone();}

	public static void reset() {
		hash.clear();
	}

	public static void setFileName(String strName) {
		strFileName=strName;
	}

	public static void clear(String strName) {
		hash.remove(strName);
	}

	/**
	 * A null value removes the key, because a Hashtable cannot hold null.
	 */
	public static void set(String strName,String strValue) {
		if(strValue==null)
			hash.remove(strName);
		else
			hash.put(strName,strValue);
	}
	
	public static void set(String strName,int n) {
		hash.put(strName,n+"");
	}

	public static String get(String str) {
		return (String)hash.get(str);
	}

	public static String get(String str,String strDefault) {
		String strRet=(String)hash.get(str);
		if(strRet==null) strRet=strDefault;
		return strRet;
	}
	
	/**
	 * A missing key makes parseInt(null) throw, so a missing value and a non-numeric value both
	 * return the default; for example, "12x" gives n.
	 */
	public static int get(String str,int n) {
		int nRet=n;
		String strRet=(String)hash.get(str);
		try {
			nRet=Integer.parseInt(strRet);
		}
		catch(Exception x) {}
		return nRet;
	}

	public static void set(String str,JComboBox cmb) {
		if(cmb.getSelectedItem()==null)
			Preferences.set(str,(String)null);
		else
			Preferences.set(str,cmb.getSelectedItem().toString());
	}

	/**
	 * Leaves the selection alone when the key is absent or matches no item; if several items equal
	 * the value, the last one ends up selected.
	 */
	public static void get(String str,JComboBox cmb) {
		str=Preferences.get(str);
		if(str==null) return;
		for(int nIndex=0;nIndex<cmb.getItemCount();nIndex++)
			if(cmb.getItemAt(nIndex)!=null&&cmb.getItemAt(nIndex).equals(str))
				cmb.setSelectedIndex(nIndex);
	}

	/**
	 * A checked box stores "Y" and an unchecked box deletes the key; the matching get methods
	 * treat anything but "Y" as unchecked.
	 */
	public static void set(String str,JCheckBox cb) {
		if(cb.isSelected())
			Preferences.set(str,"Y");
		else
			Preferences.set(str,(String)null);
	}

	public static void set(String str,JRadioButton cb) {
		if(cb.isSelected())
			set(str,"Y");
		else
			set(str,(String)null);
	}

	public static void set(String str,JCheckBoxMenuItem cb) {
		if(cb.isSelected())
			set(str,"Y");
		else
			set(str,(String)null);
	}

	public static void get(String str,JCheckBox cb) {
		str=Preferences.get(str);
		cb.setSelected(str!=null&&str.equals("Y"));
	}

	public static void get(String str,JRadioButton cb) {
		str=Preferences.get(str);
		cb.setSelected(str!=null&&str.equals("Y"));
	}

	public static void get(String str,JCheckBoxMenuItem cb) {
		str=Preferences.get(str);
		cb.setSelected(str!=null&&str.equals("Y"));
	}

	public static void load() {
		// The table is cleared first, so if the file is missing or unreadable, the catch leaves
		// every setting empty rather than stale.
		reset();
		String strFileNameLocal=strFileName;
		try {
			// A name without a colon is turned into a file: URL; a name that contains one is used
			// as a URL as it stands.
			if(strFileNameLocal.indexOf(":")<0)
				strFileNameLocal="file:"+strFileNameLocal;
			get("DBServer");
			URL url = new URL(strFileNameLocal);
			InputStream streamIn = (InputStream)url.getContent();

			StreamTokenizer st = new StreamTokenizer(new InputStreamReader(streamIn));
			int nState=0;
			String strName="";

			// Lets names like "ixraren.chs.oasis.Initializing.DontShow" tokenize as one word.
			st.wordChars('_','_');
			st.wordChars('.','.');

			// A three-state scan: a word becomes the name, '=' must follow, and then a quoted
			// string or a word becomes the value. Any other token, such as an unquoted number,
			// resets the scan to look for a name. So a="x" and b=y are read, but c=5 is dropped.
			while (st.nextToken() != StreamTokenizer.TT_EOF) {
				if(nState==0&&st.ttype==StreamTokenizer.TT_WORD) { nState=1; strName=st.sval; continue; }
				if(nState==1&&st.ttype=='=') { nState=2; continue; }
				if(nState==2&&(st.ttype=='"'||st.ttype==StreamTokenizer.TT_WORD)) { set(strName,st.sval); nState=0; continue; }
				nState=0;
			}
		}
		catch (Exception e) {}
	}

	public static void save(Hashtable hash) {
		try {
			PrintStream ps=new PrintStream(new FileOutputStream(strFileName));
	
			String strValue=null;
			String strName=null;
			Enumeration en=hash.keys();
			while(en.hasMoreElements()) {
				strName=(String)en.nextElement();
				strValue=(String)hash.get(strName);
				ps.print(strName);
				ps.print("=\"");
				// Backslashes are doubled before quotes are escaped, so the escapes added for
				// quotes are not doubled again, and StreamTokenizer undoes both when load reads
				// the quoted value. For example, a\"b is written as a\\\"b.
				ps.print(strValue.replace("\\","\\\\").replace("\"","\\\""));
				ps.print("\"");
				ps.println();
			}
			ps.println();
			ps.flush();
			ps.close();
		}
		catch (Exception ex) {System.out.println("ERR: "+ex); ex.printStackTrace();}
	}

}
