/*
 * Draws one column header for a HeaderRow: a label with the column's name, sized from the column's
 * width and the current zoom percentage. Dragging inside the cell sets the column width from the
 * pointer position and tells the row a resize is under way. Releasing the mouse rebinds the
 * column's layout. The resize cursor appears near the right edge.
 */
package ingen.oasis.swing.bom;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

//**********************************************************************
public class HeaderCell extends JPanel implements MouseListener,
                            MouseMotionListener
//**********************************************************************
    {
    /**
     * Static, so every header cell shares these two cursors.
     */
    static Cursor csrEast=new Cursor(Cursor.E_RESIZE_CURSOR);
    static Cursor csrNormal=Cursor.getDefaultCursor();
    HeaderRow row;
    RowLayoutColumn rlc;
    /**
     * Zoom as a percentage; 100 means unscaled.
     */
    int nZoom=100;
    JLabel lbl=new JLabel();
    FlowLayout flowLayout1 = new FlowLayout();
    //--------------------
    public HeaderCell(HeaderRow row, RowLayoutColumn rlc)
    //--------------------
        {
        super();
        this.row=row;
        this.rlc=rlc;
        setBorder(BorderFactory.createMatteBorder(0,0,1,1, new Color(0,0,0)));
        setLayout(flowLayout1);
        flowLayout1.setHgap(0);
        flowLayout1.setVgap(0);
        add(lbl,null);
        lbl.setText(rlc.getName());
        update();
        addMouseListener(this);
        addMouseMotionListener(this);
        }
    //--------------------
    public void setZoom(int nZoom)
    //--------------------
        {
        this.nZoom=nZoom;
        update();
        }
    //--------------------
    public void update()
    //--------------------
        {
        // Font and size scale with zoom. At 150 the font is 18 points, and a column 80 wide gets a
        // preferred size of 120 by 21 pixels.
        Font font=getFont().deriveFont( (float)(12.0 * nZoom / 100.));
        lbl.setFont(font);
        Dimension d=getPreferredSize();
        d=new Dimension(rlc.getWidth() * nZoom / 100,
                       (int)(14.0 * nZoom / 100.));
        setPreferredSize(d);
        }
    /************/
    /* MouseListener */
    /************/
    //--------------------
    public void mouseClicked(java.awt.event.MouseEvent e)
    //--------------------
        {
        }
    //--------------------
    public void mouseEntered(java.awt.event.MouseEvent e)
    //--------------------
        {
        }
    //--------------------
    public void mouseExited(java.awt.event.MouseEvent e)
    //--------------------
        {
        }
    //--------------------
    public void mousePressed(java.awt.event.MouseEvent e)
    //--------------------
        {
        }
    //--------------------
    public void mouseReleased(java.awt.event.MouseEvent e)
    //--------------------
        {
        // The whole layout is rebound once the drag ends, after the per-move updates made in
        // mouseDragged.
        rlc.getLayout().rebind();
        }
    /************/
    /* MouseMotionListener */
    /************/
    //--------------------
    public void mouseDragged(java.awt.event.MouseEvent e)
    //--------------------
        {
        // The pointer's x becomes the new width once zoom is removed: at zoom 200, x 50 gives 25.
        // Widths below 7 are raised to 7.
        int n=e.getPoint().x;
        n=(int)( (float)n / (nZoom/100.));
        if (n<7) n=7;
        rlc.setWidth(n);
        update();
        invalidate();
        validate();
        // While the row's resize flag is set, a rebind updates the existing cells rather than
        // replacing them.
        row.resizing();
        }
    //--------------------
    public void mouseMoved(java.awt.event.MouseEvent e)
    //--------------------
        {
        // Within 5 pixels of the right edge the east-resize cursor shows. Dragging anywhere in the
        // cell still resizes; the cursor is only a cue.
        int n=getWidth()-5;
        if (e.getPoint().x > n)
            {
            setCursor(csrEast);
            }
        else
            {
            setCursor(csrNormal);
            }
        }
    }
