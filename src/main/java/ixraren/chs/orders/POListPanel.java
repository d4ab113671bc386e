/*
 * Declares a list panel that meets Panel, DBTableListener and WasSelected with empty bodies: each
 * query returns null and each action does nothing, including setList, which ignores its arguments.
 */
package ixraren.chs.orders;

import ixraren.chs.Panel;
import ixraren.chs.specialization.WasSelected;
import ixraren.sql.DBObject;
import ixraren.sql.DBTableListener;
import ixraren.sql.DBTableModel;

import javax.swing.JMenuBar;
import javax.swing.JToolBar;

public class POListPanel
    extends Panel
    implements DBTableListener, WasSelected
{
  public POListPanel()
  {
  }

  public void altered(DBObject dbo, String strAction)
  {

  }

  /**
   * Returns null, not an empty array, so callers must check for null.
   */
  public DBObject[] getSelected()
  {
    return null;
  }

  public DBObject[] getDBObjectList()
  {
    return null;
  }

  public JMenuBar getNewMenuBar()
  {
    return null;
  }

  public JToolBar getNewToolBar()
  {
    return null;
  }

  public void action(DBTableModel model, int nRow, int nCount)
  {

  }

  public void CMDRefresh()
  {

  }

  public void searchTerminated()
  {

  }


  public void setList(CHSC_PO[] list, boolean bFilter, boolean bNotify, String strShowing)
  {
    int n = 1;
  }

  void openSelectedPO()
  {

  }

  public void search(int nSearch)
  {

  }

}
