package ingen.oasis.reports.layout;

import ixraren.swing.Message;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.datatransfer.DataFlavor;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JPanel;

/**
 * Panel will represent the user print document. User will put fields onto this panel in a predefined
 * layout.
 * 
 * The ReportLayoutDesignPanel class contains a current row of ReportLayoutFields. 
 * 
 * It also contains knowledge of the owning ReportLayoutPanel whose size we must match.
 */
public class ReportLayoutDesignPanel extends javax.swing.JLayeredPane implements DropTargetListener
{


    static final Color MARGIN_COLOR = new Color(51, 51, 51);
    static final String DUPLICATE_FIELD_ERROR_TEXT =  " Column already contained in layout";
    DropTarget dropTarget = null;
    /* 
     * The fields that are currently in the row. 
     */
    Vector<ReportLayoutField> currentFields = new Vector<ReportLayoutField>();
    /*
     * The drop region, or canvas where the layout fields live. 
     */
    public JPanel viewPanel;
    /*
     * The layout panel parent who holds the ReportLayoutDesignPanel
     */
    ReportLayoutPanel layPan;
    /**
     * Returns the ReportLayoutPanel parent who holds the viewPanel.
     * @return 
     */
    public ReportLayoutPanel getLayoutPanel()
    {
        return layPan;
    }
    /**
     *  Sets the layout panel that holds the viewPanel. 
     * @param layPan    the ReportLayoutPanel parent. 
     */
    public void setLayoutPanel(ReportLayoutPanel layPan)
    {
        this.layPan = layPan;
    }
    /**
     *  The current set of fields in the row. Synchronized to avoid external thread manipulation. 
     * @return  The Vector of ReportLayoutFields that are currently in the row. 
     */
    public synchronized Vector<ReportLayoutField> getCurrentFields()
    {
        return currentFields;
    }
    /**
     * The viewPanel is the drop target region on the panel. 
     * @return  The viewPanel of the current panel. 
     */
    public JPanel getViewPanel()
    {
        return viewPanel;
    }
    /**
     *  Sets the viewpanel (technically, the drop target) for the panel. 
     * @param viewPanel     the viewPanel (drop region)
     */
    public void setViewPanel(JPanel viewPanel)
    {
        this.viewPanel = viewPanel;
    }
    /**
     *  Sets the current set of ReportLayoutFields for the ReportLayoutDesignPanel. This also adds
     *  the fields to the ReportLayoutDesignPanel. 
     * @param currentFields     The currentFields to add to the layout Panel. 
     */
    synchronized public void setCurrentFields(Vector<ReportLayoutField> currentFields)
    {
        // Each field goes into jpView and takes its x from the "x" header attribute. Height is
        // always 20 to match the row, and width comes from "width" or defaults to 200. A
        // non-numeric x or width throws NumberFormatException.
        for (ReportLayoutField f : currentFields)
        {
            getViewPanel().add(f);
            f.setDesignPanel(this);
            if (f.getAttributeValue("x", ReportLayoutField.FIELD_HEADER) != null)
            {
                int fieldX =  Integer.valueOf(f.getAttributeValue("x", ReportLayoutField.FIELD_HEADER)).intValue();
                f.setLayoutPositionX(fieldX);
            }
            if (f.getAttributeValue("width", ReportLayoutField.FIELD_HEADER) != null)
            {
                int fieldWidth =  Integer.valueOf(f.getAttributeValue("width", ReportLayoutField.FIELD_HEADER)).intValue();
                f.setSize(fieldWidth, 20);
            }
            else // some default width for each field.
            {
                f.setSize(200, 20);
            }
        }
        // The caller's vector becomes the live field list by reference, so later drops append to
        // that same vector.
        this.currentFields = currentFields;
        this.repaint();
    }
    /** Creates new form ReportLayoutDesignPanel */
    public ReportLayoutDesignPanel(Vector<ReportLayoutField> vFields, ReportLayoutPanel layPan)
    {
        initComponents();
        setViewPanel(jpView);
        setLayoutPanel(layPan);
        /*
         *  reset all of the fields so that they are above the line at the bottom of the row. 
         */
        for (ReportLayoutField f : vFields)
        {
            // set the vector
            getViewPanel().add(f); // add to our panel
            f.setDesignPanel(this);

            ReportLayoutFieldPreview pre = new ReportLayoutFieldPreview(f); // build the small previews. 

           
            layPan.addPreviewField(pre); // add to the ReportLayoutView's preview panel. 

            f.setInPlace(true);

                // The field and its preview share the same x so the row header lines up with its
                // preview column; y is 0 in both.
                f.setLocation(f.getLayoutPositionX(), 0);
                pre.setLocation(f.getLayoutPositionX(), 0);
                // reset layout positions for db
                // x has been set from db
                // set default y for row
                f.setFieldAttribute("y", 24, ReportLayoutField.FIELD_HEADER);
                // set default text size.
                f.setFieldAttribute("fontsize", 8, ReportLayoutField.FIELD_HEADER);
                // These row defaults overwrite any stored values for the field, the same as for a
                // dropped field.
                f.setFieldAttribute("fontstyle", "bold", ReportLayoutField.FIELD_HEADER);
                f.setFieldAttribute("height", 10, ReportLayoutField.FIELD_HEADER);



                // Width defaults to 200 when absent, as in setCurrentFields, and Integer.valueOf
                // fails on non-numeric text.
                f.setSize(f.getAttributeValue("width", ReportLayoutField.FIELD_HEADER) != null ? Integer.valueOf(f.getAttributeValue("width", ReportLayoutField.FIELD_HEADER)).intValue() : 200, 20);

            
            getCurrentFields().add(f); // add to our field list. 
        }

        this.validate();

        // The row, its target and its view are all forced to page width by 20 high, replacing the
        // generated 792x20 sizes.
        jpTarget.setSize(layPan.getPageWidth(), 20);
        jpView.setSize(layPan.getPageWidth(), 20);

        this.setSize(layPan.getPageWidth(), 20);


        jpTarget.setPreferredSize(new Dimension(layPan.getPageWidth(), 20));
        jpView.setPreferredSize(new Dimension(layPan.getPageWidth(), 20));
        this.setPreferredSize(new Dimension(layPan.getPageWidth(), 20));


        getLayoutPanel().getPreviewPanel().setPreferredSize(new Dimension(layPan.getPageWidth(), 20));
        getLayoutPanel().getPreviewPanel().setSize(layPan.getPageWidth(), 20);
        // The preview panel is pinned to 500 high by its minimum and maximum, while its preferred
        // height stays 20.
        getLayoutPanel().getPreviewPanel().setMaximumSize(new Dimension(layPan.getPageWidth(), 500));
        getLayoutPanel().getPreviewPanel().setMinimumSize(new Dimension(layPan.getPageWidth(), 500));
        
        jpTarget.validate();
        this.repaint();
        // Registered last, so drops can only arrive once fields and sizes are set.
        dropTarget = new DropTarget(jpTarget, this);
    }

    /**
     * Gets the largest number of fields in the layout that share the same Y value
     * @return
     */
    int getAverageY()
    {
        // Despite the name, this returns the size of the largest group of fields sharing one "y"
        // header value: y values 24, 24, 30 give 2. Fields without "y" are ignored, no fields give
        // 0, and a non-numeric y throws.
        Hashtable<Integer, ArrayList> htValues = new Hashtable<Integer, ArrayList>();
        for (ReportLayoutField f : getCurrentFields())
        { 
            Hashtable htAtts = f.getHeaderAttributes();
            if (htAtts.containsKey("y"))
            {
                Integer nY = Integer.valueOf(htAtts.get("y").toString());
                if (htValues.containsKey(nY))
                {
                    htValues.get(nY).add(f);
                }
                else
                {
                    ArrayList temp = new ArrayList();
                    temp.add(f);
                    htValues.put(nY, temp);
                }
            }
        }
        // find the keyset with the most #/sameyvalues
        int retVal = 0;
        for (ArrayList al : htValues.values())
        {
            if (al.size() > retVal)
                retVal = al.size();
        }

        return retVal;
    }

    @Override
    public void drop(DropTargetDropEvent dtde)
    {
        int dropX;
        dropX = dtde.getLocation().x;

        try
        {

            // The transfer must carry a ReportLayoutField under this flavor. An unsupported
            // flavor, a failed cast or any later exception ends in the catch, which rejects the
            // drop.
            ReportLayoutField rlfAtts = (ReportLayoutField) dtde.getTransferable().getTransferData(new DataFlavor(ReportLayoutField.class, "field"));
           boolean isDuplicate = false;

            // A fresh field is built from the dragged one's attributes and sample data, so the
            // dragged object itself is never placed here. The layout is marked dirty before the
            // duplicate check, so a rejected duplicate still counts as a change.
            ReportLayoutField f = new ReportLayoutField(rlfAtts.getHeaderAttributes(), rlfAtts.getDataAttributes(),rlfAtts.getSampleData(), rlfAtts.isTotalable());

            // a change has been detected.
            getLayoutPanel().setDirty(true);


            // set default y for row
            f.setFieldAttribute("y", 24, ReportLayoutField.FIELD_HEADER);
            // set default text size.
            f.setFieldAttribute("fontsize", 8, ReportLayoutField.FIELD_HEADER);
            f.setFieldAttribute("fontstyle", "bold", ReportLayoutField.FIELD_HEADER);
            f.setFieldAttribute("height", 10, ReportLayoutField.FIELD_HEADER);
            if (f.getAttributeValue("width", ReportLayoutField.FIELD_HEADER) != null)
            {
                int width = Integer.valueOf(f.getAttributeValue("width", ReportLayoutField.FIELD_HEADER)).intValue();
                f.setSize(width, 20);
            }
            else
            {
                // Dropped fields default to 100 wide, not the 200 used by setCurrentFields.
                f.setSize(100, 20);
            }

            // ensure this attribute has been retrieved. 
            if (f.getAttributeValue("text", ReportLayoutField.FIELD_HEADER) != null)
            {
                f.setFieldDisplayName( f.getAttributeValue("text", ReportLayoutField.FIELD_HEADER));
            }
            // The second argument picks the attribute set: 0 for header values, 1 for data values,
            // as in the preview.
            if (f.getAttributeValue("data", ReportLayoutField.FIELD_DATA) != null)
            {
                f.setFieldData( f.getAttributeValue("data", ReportLayoutField.FIELD_DATA));

            }
            // f is always a new instance, so this check relies on ReportLayoutField.equals to find
            // a field already in the row.
            if (!getCurrentFields().contains(f)) // only add new fields to the layout. Cannot have dupes.
            {
                // The preview takes its width from the field, so setSize above must run first.
                ReportLayoutFieldPreview pre = new ReportLayoutFieldPreview(f); // build the small previews. 
                jpView.add(f);
                f.setDesignPanel(this);

                f.setInPlace(true);

                getCurrentFields().add(f); // add to our field list.
                getLayoutPanel().addPreviewField(pre);
                getLayoutPanel().repaint();

                // The drop x is in jpTarget coordinates. jpTarget and jpView share the same
                // bounds, so it maps straight onto the row.
                f.setLayoutPositionX(dropX);
                dtde.dropComplete(true);
            }
            else
            {
                Message.msg(this, f.getFieldDisplayName() + DUPLICATE_FIELD_ERROR_TEXT);
            }
// Always repaint after a drop.
this.repaint();

        }
        catch (Exception ex)
        {
            dtde.dropComplete(false);
            ex.printStackTrace();
        }
    }

    @Override
    public void dragEnter(DropTargetDragEvent dtde)
    {
    }

    @Override
    public void dragExit(DropTargetEvent dte)
    {
    }

    @Override
    public void dragOver(DropTargetDragEvent dtde)
    {
    }

    @Override
    public void dropActionChanged(DropTargetDragEvent dtde)
    {
    }


    @Override
    public void paint(Graphics g)
    {
        // Margins are drawn after the children so the lines sit on top. The preview's lines use
        // this panel's width, which matches because both were sized to page width.
        super.paint(g);
        // add the margins to the paint region.
        g.setColor(Color.RED);
        // left margin
        g.drawLine( getLayoutPanel().getPageMargin(), 0, getLayoutPanel().getPageMargin(), this.getHeight());
        // right margin
        g.drawLine( this.getWidth() - getLayoutPanel().getPageMargin(), 0, this.getWidth() - getLayoutPanel().getPageMargin(), this.getHeight());
        // end of margins
        // Margins for preview panel
        g = getLayoutPanel().getPreviewPanel().getGraphics();
        // left margin for preview
        g.drawLine(  getLayoutPanel().getPageMargin(), 0,  getLayoutPanel().getPageMargin(), getLayoutPanel().getPreviewPanel().getHeight());
        // right margin for preview
        g.drawLine( this.getWidth() -  getLayoutPanel().getPageMargin(), 0, this.getWidth() -  getLayoutPanel().getPageMargin(), getLayoutPanel().getPreviewPanel().getHeight());

    }
    /**
     * This method is called from within the constructor to
     * initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is
     * always regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">
    private void initComponents()
    {

        jpTarget = new javax.swing.JPanel();
        jpView = new javax.swing.JPanel();

        setBackground(new java.awt.Color(204, 204, 255));
        setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        setForeground(new java.awt.Color(255, 255, 255));
        setMaximumSize(new java.awt.Dimension(792, 20));
        setMinimumSize(new java.awt.Dimension(606, 20));
        setPreferredSize(new java.awt.Dimension(792, 20));

        jpTarget.setBackground(new java.awt.Color(255, 204, 204));
        jpTarget.setMaximumSize(new java.awt.Dimension(792, 20));
        jpTarget.setMinimumSize(new java.awt.Dimension(606, 20));
        jpTarget.setOpaque(false);
        jpTarget.setPreferredSize(new java.awt.Dimension(792, 20));

        // FlowLayout alignment 2 is FlowLayout.RIGHT.
        jpTarget.setLayout(new java.awt.FlowLayout(2, 0, 0));
        jpTarget.setBounds(0, 0, 792, 20);
        // jpTarget and jpView share bounds in the default layer. jpView, added later, sits below,
        // and jpTarget is non-opaque so the fields show through.
        add(jpTarget, javax.swing.JLayeredPane.DEFAULT_LAYER);

        jpView.setBackground(new java.awt.Color(153, 153, 153));
        jpView.setMaximumSize(new java.awt.Dimension(792, 20));
        jpView.setMinimumSize(new java.awt.Dimension(606, 20));
        jpView.setPreferredSize(new java.awt.Dimension(792, 20));
        jpView.addMouseMotionListener(new java.awt.event.MouseMotionAdapter()
        {

            @Override
            public void mouseMoved(java.awt.event.MouseEvent evt)
            {
                jpViewMouseMoved(evt);
            }
        });
        // A null layout keeps the absolute positions that fields get from setLocation and setSize.
        jpView.setLayout(null);
        jpView.setBounds(0, 0, 792, 20);
        add(jpView, javax.swing.JLayeredPane.DEFAULT_LAYER);

    }// </editor-fold>
    /**
     * Handles multiple fields in the region hijacking the cursor
     * @param evt
     */
    private void jpViewMouseMoved(java.awt.event.MouseEvent evt)
    {
        this.setCursor(Cursor.getDefaultCursor());
        this.repaint();
    }

    // Variables declaration - do not modify
    private javax.swing.JPanel jpTarget;
    private javax.swing.JPanel jpView;

    // End of variables declaration
}
