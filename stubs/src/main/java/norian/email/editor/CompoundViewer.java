// Replacement written from this project's callers (ingen.oasis.swing.sm.ApplicationContext).
package norian.email.editor;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;

/**
 * Shows a message part made of several parts: its text part first, the others on tabs.
 */
public class CompoundViewer extends JPanel implements IContentViewer
{
    IContentViewer textViewer;
    IContentViewer[] others;

    public CompoundViewer(IContentViewer textViewer, IContentViewer... others)
    {
        super(new BorderLayout());
        this.textViewer = textViewer;
        this.others = (others == null) ? new IContentViewer[0] : others;
        if (this.others.length == 0)
        {
            add(textViewer.getComponent(), BorderLayout.CENTER);
        }
        else
        {
            JTabbedPane tabs = new JTabbedPane();
            tabs.addTab("Text", textViewer.getComponent());
            for (int n = 0; n < this.others.length; n++)
                tabs.addTab("Part " + (n + 2), this.others[n].getComponent());
            add(tabs, BorderLayout.CENTER);
        }
    }

    /** The viewer of the text part. */
    public IContentViewer getTextViewer()
    {
        return textViewer;
    }

    public Component getComponent()
    {
        return this;
    }

    public void commitChanges() throws Exception
    {
        textViewer.commitChanges();
        for (IContentViewer cv : others)
            cv.commitChanges();
    }
}
