/*
 * Scroll pane that shows a TableView of rows for a HeaderRecord, with a HeaderRow as its column
 * header. bind stores the factory, layout and header so that rebind can rebuild the rows later.
 * Selection calls are passed to the TableView, and sendAction fires a plain ActionEvent to the
 * registered listeners.
 */
package ingen.oasis.swing.bom;

import ixraren.chs.dba.HeaderRecord;
import ixraren.chs.dba.LineRecord;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JScrollPane;

public class Table extends JScrollPane
{
  /**
   * The view is built with this table so each Row it creates can reach back to it.
   */
  TableView pnl = new TableView(this);
  LineRecord dbo;
  Vector vActionListeners = new Vector();
  ICellFactory factory;
  RowLayout layout;
  HeaderRecord hdr;

  /**
   * Binds the table to a header record and builds the column header
   * and one row per line record
   */
  public void bind(ICellFactory factory, RowLayout layout, HeaderRecord hdr)
  {
    this.factory = factory;
    this.layout = layout;
    this.hdr = hdr;
    HeaderRow hr = new HeaderRow();
    hr.bind(layout);
    setColumnHeaderView(hr);
    pnl.bind(factory, layout, hdr);
  }

  /**
   * Rebuilds only the rows from the stored values and keeps the column header; bind must have run
   * first.
   */
  public void rebind()
  {
    pnl.bind(factory, layout, hdr);
  }

  public Table()
  {
    try
    {
      jbInit();
      getVerticalScrollBar().setUnitIncrement(30);
      getVerticalScrollBar().setBlockIncrement(30);
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  private void jbInit()
    throws Exception
  {
    getViewport().add(pnl, null);
  }

  public void sendAction(String command)
  {
    // The event has ID -1 and carries the command; listeners are called in the order they were
    // added, and one added twice is called twice.
    ActionEvent event = new ActionEvent(this, -1, command);

    for (int index = 0; index < vActionListeners.size(); index++)
    {
      ActionListener listener = (ActionListener) vActionListeners.get(index);
      listener.actionPerformed(event);
    }
  }

  public void addActionListener(ActionListener listener)
  {
    vActionListeners.add(listener);
  }

  public void removeActionListener(ActionListener listener)
  {
    // Removes only the first matching entry.
    vActionListeners.remove(listener);
  }

  public void setAllSelected(boolean bOnOff)
  {
    pnl.setAllSelected(bOnOff);
  }

  public void setAllLineSelected(boolean bOnOff)
  {
    pnl.setAllLineSelected(bOnOff);
  }

  /**
   * Gives the index of the first selected row, or -1 when no row is selected.
   */
  public int getSelectedRow()
  {
    return pnl.getSelectedRow();
  }
}
