/*
 * Base panel whose hooks all do nothing or return null by default, so subclasses override only
 * what they provide. Hosts call panelInitialize after showing the panel and panelRemoved before
 * removing it. The host reads the menu, popup and tool bar getters, and each of them should build
 * a new object on every call.
 */
package ixraren.chs;

import ixraren.sql.DBObject;

import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JToolBar;

/**
 * Auxiliary methods for a panel
 */
public class Panel extends JPanel
{
  /**
   * Call after the panel is shown
   */
  public void panelInitialize()
  {
  }

  /**
   * Call when the panel is about to be removed
   */
  public void panelRemoved()
  {
  }

  /**
   * Return the menu bar associated with this frame (if any).
   * The returned value should be a new menu bar.
   */
  public JMenuBar getNewMenuBar()
  {
    return null;
  }

  /**
   * Return the popup menu associated with this frame for its table (if any).
   * The returned value should be a new popup menu.
   */
  public JPopupMenu getNewPopup()
  {
    return null;
  }

  /**
   * Return the tool bar associated with this frame (if any).
   * The returned value should be a new tool bar.
   */
  public JToolBar getNewToolBar()
  {
    return null;
  }

  /**
   * Add help menu to the end of a menu bar
   */
  public void addHelpMenu(JMenuBar mbar, String strFrameName)
  {
    // Passes this panel as both component and null ws, so HelpMenu uses the panel as WasSelected
    // when it implements that interface.
    HelpMenu.addHelpMenus(this, mbar, null, strFrameName, null);
  }

  /** Get the DB objects referenced in the menu */
  public DBObject[] getDBObjectList()
  {
    return null;
  }

  /** Function to hit the refresh button */
  public void CMDRefresh()
  {
  }
}
