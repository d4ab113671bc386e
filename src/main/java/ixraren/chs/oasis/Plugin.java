/*
 * Keeps a static registry of plugins keyed by name and offers lookups that query each registered
 * plugin in turn. Subclasses override the instance hooks, which return null by default. The static
 * scans stop at the first non-null answer for documents, panels and icons, but gather tree nodes
 * from all plugins. Which plugin answers first follows Hashtable key order, not registration
 * order.
 */
package ixraren.chs.oasis;

import ixraren.chs.Panel;
import ixraren.chs.UserContext;
import ixraren.print.templates.Document;
import ixraren.sql.DBObject;

import java.awt.Component;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JMenu;
import javax.swing.tree.MutableTreeNode;

public class Plugin
{
	/**
	 * Maps name to Plugin, and registering a name that is already present replaces the earlier
	 * plugin.
	 */
	static Hashtable	hModules = new Hashtable();
	
	public Plugin()
	{
	}
	
	public static void register(Plugin plugin)
	{
		// getName must be overridden to return non-null, because a Hashtable throws
		// NullPointerException for a null key.
		hModules.put(plugin.getName(), plugin);
	}
	
	public static void remove(String strName)
	{
		hModules.remove(strName);
	}
	
	public String getName() {return(null);}
	public String getVersion() {return(null);}

	public MutableTreeNode[] getApplicationIcons() { return(null); }
	public ImageIcon getApplicationIcon(String strName) { return(null); }
	public Panel getApplicationPanel(String strName) { return(null); }
	
	public JMenu						getCustomMenu(Component cmp) { return(null); }

	public Document getCusotomDocument(UserContext context, DBObject dbo, String strDocumentName)
		throws Exception
	{
		return(null);
	}
	
	/**
	 * Asks each plugin's getCusotomDocument until one returns a document. If none does, it falls
	 * back to the older lookup by context and name, which does not use dbo.
	 */
	public static Document getDocument(UserContext context, DBObject dbo, String strDocumentName)
		throws Exception
	{
		Document	doc = null;
		Enumeration e = hModules.keys();
		
		while(doc == null && e.hasMoreElements())
		{
			Plugin spec = (Plugin) hModules.get(e.nextElement());
			doc = spec.getCusotomDocument(context, dbo, strDocumentName);
		}
		if(doc == null)
			doc = ingen.oasis.documents.Document.getDocumentOld(context, strDocumentName);
				
		return(doc);
	}

	public static Plugin[] getAllPlugins()
	{
		// The array is sized from the table before enumerating and filled in key order.
		Plugin[]	plugins = new Plugin[hModules.size()];
		int			nPlugin = 0;
		
		Enumeration e = hModules.keys();
		while(e.hasMoreElements())
			plugins[nPlugin++] = (Plugin) hModules.get(e.nextElement());
		return(plugins);
	}
	
	public static MutableTreeNode[] getApplicationIconsScan()
	{
		Vector						v = new Vector();
		Enumeration					e = hModules.keys();
		MutableTreeNode[]			mtns;

		while(e.hasMoreElements())
		{
			Plugin spec = (Plugin) hModules.get(e.nextElement());
			// Plugins that return null add nothing, and the rest are concatenated; for example,
			// two plugins with 2 and 3 nodes give 5.
			MutableTreeNode[] mtn = spec.getApplicationIcons();
			if(mtn != null)
			{
				for(int nIndex = 0; nIndex < mtn.length; nIndex++)
					v.add(mtn[nIndex]);
			}
		}
		
		mtns = new MutableTreeNode[v.size()];
		for(int nIndex = 0; nIndex < mtns.length; nIndex++)
			mtns[nIndex] = (MutableTreeNode) v.get(nIndex);
		
		return(mtns);
	}

	/**
	 * Returns null when no plugin supplies a panel for strName.
	 */
	public static Panel getApplicationPanelScan(String strName)
	{
		Panel pnl = null;
		
		Enumeration e = hModules.keys();
		while(e.hasMoreElements() && pnl == null)
		{
			Plugin spec = (Plugin) hModules.get(e.nextElement());
			pnl = spec.getApplicationPanel(strName);
		}
		return(pnl);
	}

	public static ImageIcon getApplicationIconScan(String strName)
	{
		ImageIcon icon = null;
		
		Enumeration e = hModules.keys();
		while(e.hasMoreElements() && icon == null)
		{
			Plugin spec = (Plugin) hModules.get(e.nextElement());
			icon = spec.getApplicationIcon(strName);
		}
		
		return(icon);
	}
}
