// Replacement written from this project's callers (ingen.oasis.swing.sm.ClipPanel).
package norian.email.editor.viewers;

import java.awt.Component;
import java.awt.Font;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import norian.email.IMessageItem;
import norian.email.editor.IContentViewer;

/**
 * Shows plain text in an editable text area; commitChanges stores the text back as the item's
 * content.
 */
public class PlainTextViewer extends JScrollPane implements IContentViewer
{
    JTextArea ta = new JTextArea();
    IMessageItem item;

    public PlainTextViewer()
    {
        ta.setLineWrap(true);
        ta.setWrapStyleWord(true);
        ta.setFont(new Font(Font.MONOSPACED, Font.PLAIN, 12));
        setViewportView(ta);
    }

    public PlainTextViewer(IMessageItem item) throws Exception
    {
        this();
        this.item = item;
        Object o = item.getContent(false);
        if (o instanceof File)
            setText(new String(Files.readAllBytes(((File) o).toPath()), StandardCharsets.UTF_8));
        else if (o != null)
            setText(o.toString());
        ta.setEditable(item.isEditable());
    }

    public String getText()
    {
        return ta.getText();
    }

    public void setText(String str)
    {
        ta.setText(str);
        ta.setCaretPosition(0);
    }

    /** Inserts text at the caret and gives the text area the focus. */
    public void insertText(String str)
    {
        ta.insert(str, ta.getCaretPosition());
        ta.requestFocus();
    }

    public void setEditable(boolean bEditable)
    {
        ta.setEditable(bEditable);
    }

    public Component getComponent()
    {
        return this;
    }

    public void commitChanges() throws Exception
    {
        if (item != null && item.isEditable())
            item.setContent(item.getContentType() == null ? "text/plain" : item.getContentType(), getText());
    }
}
