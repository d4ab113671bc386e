/*
 * A read-only HTML panel that lists every manufacturer with sample kits, with that manufacturer's
 * kits as links beneath it. refresh builds the whole page in a buffer, reading manufacturers from
 * the connection and kits through the context, then commits and replaces the pane's HTML. The
 * OASISLink created in the constructor is given the same pane, and every shown value passes
 * through escape.
 */
package ixraren.chs.samples.gui;

import ixraren.chs.UserContext;
import ixraren.chs.samples.SMPL_ITEM;
import ixraren.chs.supervisor.CHSC_MANUFACTURERS_Factory;
import ixraren.swing.PrintableTextPane;
import ixraren.util.Debug;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * All sample kits and catalogs, by manufacturer, in a panel. Each kit links to its check-out/in
 * (samples) or catalog dialog (see OASISLink.localLaunch).
 */
public class Overview extends JPanel
{
    UserContext context;
    JScrollPane sp = new JScrollPane();
    PrintableTextPane ta = new PrintableTextPane();
    OASISLink link;

    public Overview(UserContext context)
    {
        this.context = context;
        setLayout(new BorderLayout());
        ta.setEditable(false);
        sp.setViewportView(ta);
        add(sp, BorderLayout.CENTER);
        link = new OASISLink(this, context, ta);
        // The first build runs in the constructor, so the panel is already filled when it is
        // created.
        refresh();
    }

    /**
     * Reads the kits again and shows them.
     */
    public void refresh()
    {
        StringBuffer sb = new StringBuffer();
        sb.append("<html><body>\n");
        try
        {
            for (String strManufacturerID : SMPL_ITEM.getAllKitManufacturers(context.getAnyConnection()))
            {
                String strName = CHSC_MANUFACTURERS_Factory.getInstance().getManufacturerName(context, strManufacturerID);
                // A manufacturer with no name on file is headed by its ID instead.
                sb.append("<h3>" + escape(strName == null ? strManufacturerID : strName) + "</h3>\n<ul>\n");
                for (SMPL_ITEM item : SMPL_ITEM.getByManufacturer(context, strManufacturerID))
                {
                    sb.append("<li><a href=\"/action/kit?DBID=" + escape(item.getDBID()) + "&amp;SampleKitID=" + item.getSampleKitID() + "\">"
                              + escape(item.getPartNumber()) + "</a>"
                              + (item.isCatalog() ? " (catalog)" : "")
                              + " TAG: " + escape(item.getTAG()) + "</li>\n");
                }
                sb.append("</ul>\n");
            }
            context.commit();
        }
        catch (Exception ex)
        {
            Debug.log(ex);
            // On failure the page still gets its closing tags, showing what was built so far
            // followed by the error.
            sb.append("<p>Error: " + escape(ex.toString()) + "</p>\n");
        }
        sb.append("</body></html>\n");
        ta.setHTML(sb.toString());
        ta.setCaretPosition(0);
    }

    static String escape(String str)
    {
        if (str == null)
            return "";
        // & is replaced first so that the & in entities added later is not escaped again: "A<B"
        // becomes "A&lt;B", not "A&amp;lt;B".
        return str.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
