/*
 * A design-panel row that also keeps its own field list and a table of line attributes. The
 * constructor first runs the full parent setup, which adds the fields and sizes the panel to the
 * page width. It then stores the same Vector and applies the attributes, where a "height" entry
 * sets the preferred height.
 */
package ingen.oasis.reports.layout;

import java.awt.Dimension;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.GroupLayout;

public class ReportLayoutVLine extends ReportLayoutDesignPanel
{


    private Vector<ReportLayoutField> lineFields = new Vector<ReportLayoutField>();
    private Hashtable lineAttributes = new Hashtable();

    /*
     * Creates a ReportLayoutVLine panel with the given fields and line attributes.
     */
    public ReportLayoutVLine(Vector<ReportLayoutField> vFields, ReportLayoutPanel layPan, Hashtable attributes)
    {
        super(vFields, layPan);
        // Stores the same Vector the parent constructor iterated, whose fields were also appended
        // to currentFields.
        setLineFields(vFields);
        setLineAttributes(attributes);
    }

    


    private void initComponents()
    {
        GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 400, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 300, Short.MAX_VALUE)
        );
    }

    public Vector<ReportLayoutField> getLineFields()
    {
        return lineFields;
    }

    public void setLineFields(Vector<ReportLayoutField> lineFields)
    {
        this.lineFields = lineFields;
    }

    public Hashtable getLineAttributes()
    {
        return lineAttributes;
    }


    /**
     *   Sets the line attributes for the ReportLayoutVLine. 
     * @param lineAttributes
     */
    public void setLineAttributes(Hashtable lineAttributes)
    {
        this.lineAttributes = lineAttributes;
        Enumeration strKeys = lineAttributes.keys();
        while (strKeys.hasMoreElements())
        {
            String att = strKeys.nextElement().toString();
            // The key matches without regard to case, and the value must parse as an integer. The
            // width comes from getWidth, which the parent constructor set to the page width; with
            // a width of 612 and height "40", the preferred size becomes 612 x 40.
            if (att.equalsIgnoreCase("height"))
            {
                this.setPreferredSize(new Dimension(this.getWidth(), Integer.valueOf(lineAttributes.get(att).toString()).intValue()));
            }
        }
    }
}
