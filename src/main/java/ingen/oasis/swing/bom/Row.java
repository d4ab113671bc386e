/*
 * A panel that shows one LineRecord as a row of cells, built by an ICellFactory from the visible
 * columns of a RowLayout. The column cells sit in one horizontal strip, and optional Description,
 * Note and INote strips are stacked beneath it, each sized to the column strip; a BasicControl
 * sits on the east edge. bind must be called before rebind, updateSizes or dataUpdate, because
 * they read the factory and layout. Selection changes the border and background and scrolls the
 * table's panel to the row.
 */
package ingen.oasis.swing.bom;

import ixraren.chs.dba.LineRecord;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.border.Border;

public class Row extends JPanel
{
  Table table;

  Color colorSelected = UIManager.getColor("TextArea.selectionBackground");
  Color colorNotSelected = UIManager.getColor("TextArea.background");
  Border borderSelected = BorderFactory.createLineBorder(colorSelected, 1);
  Border borderNotSelected = BorderFactory.createLineBorder(colorNotSelected, 1);
  /**
   * Holds every cell created by rebind, in creation order, so dataUpdate can refresh them all.
   */
  Vector v = new Vector();
  ICellFactory factory;
  RowLayout layout;
  LineRecord dbo;
  boolean bSelected = false;

  public void bind( ICellFactory factory, RowLayout layout, LineRecord dbo )
  {
    this.factory = factory;
    this.layout = layout;
    this.dbo = dbo;
    rebind();
  }

  public void dataUpdate()
  {
    for(int nIndex = 0; nIndex < v.size(); nIndex++)
    {
      ICell cell = (ICell)v.get(nIndex);
      cell.dataUpdate();
    }
  }

  /**
   * Clears all four strips and asks the factory for one cell per visible column, by column name.
   * Each cell is bound to this row and record. Its width is forced to the column's width, while
   * the cell keeps its own preferred height.
   */
  public void rebind()
  {
    boxColumns.removeAll();
    boxDescription.removeAll();
    boxNote.removeAll();
    boxINote.removeAll();
    for(RowLayoutColumn rlc: layout.getVisibleColumns() )
    {
      ICell cell = factory.getCell( rlc.getName() );
      v.add( cell );
      cell.bind( this, dbo );
      JComponent cmp = cell.getComponent();
      Dimension d = cmp.getPreferredSize();
      d = new Dimension( rlc.getWidth(), (int)d.getHeight() );
      cmp.setPreferredSize( d );
      boxColumns.add( cmp );
      cell.dataUpdate();
    }
    if( layout.getShowDescription() )
    {
      ICell cell = factory.getCell( "Description" );
      v.add( cell );
      cell.bind( this, dbo );
      JComponent cmp = cell.getComponent();
      boxDescription.add( cmp );
      // The Description strip copies the column strip's preferred size, so its width matches the
      // sum of the column widths and it lines up with the cells above it.
      boxDescription.setPreferredSize(boxColumns.getPreferredSize());
    }
    if( layout.getShowNote() )
    {
      ICell cell = factory.getCell( "Note" );
      v.add( cell );
      cell.bind( this, dbo );
      JComponent cmp = cell.getComponent();
      boxNote.add( cmp );
      boxNote.setPreferredSize(boxColumns.getPreferredSize());
    }
    if( layout.getShowINote() )
    {
      ICell cell = factory.getCell( "INote" );
      v.add( cell );
      cell.bind( this, dbo );
      JComponent cmp = cell.getComponent();
      boxINote.add( cmp );
      boxINote.setPreferredSize(boxColumns.getPreferredSize());
    }
    validate();
  }

  /**
   * Assumes the visible columns are the same, and in the same order, as at the last rebind.
   * boxColumns child i must belong to visible column i, or getComponent fails or resizes the wrong
   * cell.
   */
  public void updateSizes()
  {
    int nIndex = 0;
    for(RowLayoutColumn rlc: layout.getVisibleColumns() )
    {
      // Resize in place; re-adding would move the component to the end and shift the indices
      JComponent cmp = (JComponent)boxColumns.getComponent( nIndex );
      Dimension d = cmp.getPreferredSize();
      d = new Dimension( rlc.getWidth(), (int)d.getHeight() );
      cmp.setPreferredSize( d );
      nIndex++;
    }
    if( layout.getShowDescription() )
    {
      boxDescription.setPreferredSize(boxColumns.getPreferredSize());
    }
    if( layout.getShowNote() )
    {
      boxNote.setPreferredSize(boxColumns.getPreferredSize());
    }
    if( layout.getShowINote() )
    {
      boxINote.setPreferredSize(boxColumns.getPreferredSize());
    }
    validate();
  }

  /**
   * All instance field initializers, including the boxes and pnlControl declared further down, run
   * before this body, so jbInit can add them.
   */
  public Row( Table table )
  {
    this.table = table;
    try
    {
      jbInit();
      setSelected(false);
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }
  }

  JPanel jPanel1 = new JPanel();
  BorderLayout borderLayout2 = new BorderLayout();
  FlowLayout flowLayout1 = new FlowLayout();
  Box boxINote = Box.createHorizontalBox();
  Box boxColumns = Box.createHorizontalBox();
  Box boxDescription = Box.createHorizontalBox();
  Box box1 = Box.createVerticalBox();
  Box boxNote = Box.createHorizontalBox();

  private void jbInit() throws Exception
  {
    this.setLayout(borderLayout2);
    this.setBorder(borderNotSelected);
    jPanel1.setLayout(flowLayout1);
    flowLayout1.setAlignment(FlowLayout.LEFT);
    flowLayout1.setHgap(1);
    flowLayout1.setVgap(1);
    jPanel1.setOpaque(false);
    this.add(jPanel1, BorderLayout.CENTER);
    jPanel1.add(box1, null);
    
    box1.add(boxColumns, null);
    box1.add(boxDescription, null);
    box1.add(boxNote, null);
    box1.add(boxINote, null);
    this.add(pnlControl, BorderLayout.EAST);
  }

  public void setSelected( boolean b )
  {
    if( b )
    {
      // The bounds are passed to table.pnl so that selecting a row, for example by focusing one of
      // its cells, scrolls it into view.
      table.pnl.scrollRectToVisible(getBounds());
      setBorder(borderSelected);
      setBackground(colorSelected);
    }
    else
    {
      setBorder(borderNotSelected);
      // When deselected, the background is a fixed light gray rather than colorNotSelected, while
      // the border uses colorNotSelected.
      setBackground(new Color(240,240,240));
    }
    bSelected = b;
  }

  /**
   * BasicControl keeps its own "line selected" state, separate from bSelected; setLineSelected and
   * isLineSelected go through it.
   */
  BasicControl pnlControl = new BasicControl(this);

  public void setLineSelected( boolean b )
  {
    pnlControl.setLineSelected(b);
  }

  public boolean isLineSelected()
  {
    return pnlControl.getLineSelected();
  }

  public boolean isSelected()
  {
    return bSelected;
  }
}
