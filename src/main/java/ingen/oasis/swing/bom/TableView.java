/*
 * Panel that holds a vertical Box of Row components, one per line record of a header. bind
 * replaces all rows, and the selection methods loop over the box's children, acting only on those
 * that are Rows.
 */
package ingen.oasis.swing.bom;

import ingen.oasis.documents.bom.TransactionRow;
import ixraren.chs.dba.HeaderRecord;
import ixraren.chs.dba.LineRecord;

import java.awt.FlowLayout;

import javax.swing.Box;
import javax.swing.JPanel;

public class TableView extends JPanel
{
  Table table;
  Box box;
  FlowLayout flowLayout1 = new FlowLayout();

  public void bind(ICellFactory factory, RowLayout layout, HeaderRecord hdr)
  {
    // Existing rows are cleared first so that a rebind does not stack duplicates; new rows follow
    // the header's line order from index 0.
    box.removeAll();

    for (int index=0; index<hdr.getRowCount(); index++)
    {
      Row row = new Row(table);
      LineRecord line = hdr.getLineRecord(index);
      row.bind(factory, layout, line);
      // A new row starts selected; show the line's own selection, which a rebind must keep.
      if (line instanceof TransactionRow)
        row.setLineSelected(((TransactionRow) line).isSelected());
      box.add(row);
    }
    // revalidate and repaint are needed because the children change after the panel may already be
    // on screen.
    box.revalidate();
    box.repaint();
  }

  public void setAllSelected(boolean bOnOff)
  {
    for (int index = 0; index < box.getComponentCount(); index++)
    {
      if (box.getComponent(index) instanceof Row)
      {
        Row row = (Row) box.getComponent(index);
        row.setSelected(bOnOff);
      }
    }
  }

  public void setAllLineSelected(boolean bOnOff)
  {
    for (int index = 0; index < box.getComponentCount(); index++)
    {
      if (box.getComponent(index) instanceof Row)
      {
        Row row = (Row) box.getComponent(index);
        row.setLineSelected(bOnOff);
      }
    }
  }

  /**
   * Returns the box index of the first selected Row, for example 2 when the third line is
   * selected; since bind adds only Rows, this equals the line index, and an empty box gives -1.
   */
  public int getSelectedRow()
  {
    for (int index = 0; index < box.getComponentCount(); index++)
    {
      if (box.getComponent(index) instanceof Row)
      {
        Row row = (Row) box.getComponent(index);

        if (row.isSelected())
          return index;
      }
    }
    return -1;

  }


  public TableView(Table table)
  {
    this.table = table;
    try
    {
      jbInit();
    }
    catch (Exception e)
    {
      e.printStackTrace();

    }
  }

  private void jbInit()
    throws Exception
  {
    // A left-aligned FlowLayout keeps the box at its preferred width in the top-left instead of
    // stretching it.
    box = Box.createVerticalBox();
    this.setLayout(flowLayout1);
    flowLayout1.setAlignment(FlowLayout.LEFT);
    this.add(box, null);
  }
}
