package ingen.oasis.core;

import ixraren.chs.Panel;
import ixraren.util.StringExtras;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Controller for all Oasis applications.  Register an app by calling add().
 */

public class Applications {
  /**
   * The list keeps registration order for getApplicationNames, and the map serves lookups by
   * normalized name.
   */
  static List<IApplication> vList = new ArrayList<IApplication>();
  static HashMap<String, IApplication> hMap = new HashMap<String, IApplication>();
/**
   * Add a new application to the list.
   */

  public static void add(IApplication app) {
    String name = app.getName();
    // Names are compared in uppercase with spaces removed, so "Order Entry" and "ORDERENTRY" are
    // the same key.
    name = StringExtras.removeChar(name.toUpperCase(), ' ');

    // A name that is empty after removing spaces is not registered at all.
    if (name.length() > 0) {
      // A repeated normalized name replaces the map entry, but the list still gains another
      // element.
      hMap.put(name, app);
      vList.add(app); }}
/** Lookup an registered application by name
	 * 
	 * @param name
	 * @return null if not found
	 */

  public static IApplication getApplication(String name) {
    name = StringExtras.removeChar(name.toUpperCase(), ' ');
    return hMap.get(name); }
/**
   * Given the name of an application, return its Panel for display
   */

  public static Panel getPanelForApplication(String name) throws Exception {
    name = StringExtras.removeChar(name.toUpperCase(), ' ');

    Panel pnl = null;
    IApplication app = hMap.get(name);
    if (app == null) return null;
    else             return app.getPanel(); }
/**
 * Return a list of names for creating lists.
 * @return  the names of all registered applications, in the order added
 */

public static String[] getApplicationNames() {
  String[] names = new String[vList.size()];
  int nItem=0;
  for (IApplication app : vList)
    names[nItem++] = app.getName();

  return names; }}
