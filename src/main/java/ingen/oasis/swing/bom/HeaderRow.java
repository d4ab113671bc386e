/*
 * Shows the header cells for a RowLayout's visible columns in a left-aligned horizontal box,
 * followed by a 200-by-5 filler panel. bind must be called first to store the layout. rebind
 * normally rebuilds the cells. While resizing() has the bResizing flag set, it only refreshes the
 * existing cells' zoom and size.
 */
package ingen.oasis.swing.bom;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.Box;
import javax.swing.JPanel;

//**********************************************************************
public class HeaderRow extends JPanel
//**********************************************************************
    {
    RowLayout layout;
    int nZoom=100;
    Box boxColumns;
    FlowLayout flowLayout1 = new FlowLayout();
    //--------------------
    public void bind(RowLayout layout)
    //--------------------
        {
        this.layout=layout;
        rebind();
        }
    //--------------------
    public void rebind()
    //--------------------
        {
        // During a resize the current cells, including the one being dragged, are kept and only
        // rescaled and revalidated.
        if (bResizing)
            {
            for (Component cmp : boxColumns.getComponents())
                {
                if (cmp instanceof HeaderCell)
                    {
                    HeaderCell cell=(HeaderCell)cmp;
                    cell.setZoom(nZoom);
                    cell.update();
                    }
                }
            invalidate();
            validate();
            repaint();
            }
        else
            {
            // Otherwise all cells and the filler are discarded and recreated in visible-column
            // order, each with the current zoom.
            boxColumns.removeAll();
            for (RowLayoutColumn rlc : layout.getVisibleColumns())
                {
                HeaderCell cmp = new HeaderCell(this, rlc);
                cmp.setZoom(nZoom);
                boxColumns.add(cmp);
                }
            JPanel pnlFill = new JPanel();
            pnlFill.setPreferredSize(new Dimension(200, 5));
            boxColumns.add(pnlFill);
            validate();
            }
        }
    /**
     * While set, rebind() updates the existing header cells
     * instead of rebuilding them.
     */
    boolean bResizing=false;
    //--------------------
    public void resizing()
    //--------------------
        {
        // The flag is set only for the call to layout.doLayout(), so any rebind reached during it
        // keeps the existing cells.
        bResizing=true;
        layout.doLayout();
        bResizing=false;
        }
    //--------------------
    public void setZoom(int nZoom)
    //--------------------
        {
        // Stores the zoom for later rebuilds and applies it to the current header cells; the
        // filler is left alone.
        this.nZoom=nZoom;
        for (Component cmp : boxColumns.getComponents())
            {
            if (cmp instanceof HeaderCell)
                {
                HeaderCell hc=(HeaderCell)cmp;
                hc.setZoom(nZoom);
                }
            }
        }
    //--------------------
    public HeaderRow()
    //--------------------
        {
        super();
        try
            {
            jbInit();
            }
        catch (Exception e)
            {
            e.printStackTrace();
            }
        }
    //--------------------
    private void jbInit() throws Exception
    //--------------------
        {
        // The box is created here, so rebind and setZoom rely on the constructor having run
        // jbInit.
        boxColumns = Box.createHorizontalBox();
        this.setLayout(flowLayout1);
        flowLayout1.setAlignment(FlowLayout.LEFT);
        flowLayout1.setVgap(0);
        this.add(boxColumns, null);
        }

    }
