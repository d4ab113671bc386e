// Replacement written from this project's callers (ingen.oasis.main.OASISFrame registers the data transfer viewers).
package norian.email.editor;

import java.io.File;
import java.util.HashMap;

import norian.email.IMessageItem;
import norian.email.editor.viewers.PlainTextViewer;

/**
 * Viewer factories by content type or file extension (without dot, any case), e.g. "omta".
 */
public class ContentViewerRegistry
{
    static ContentViewerRegistry instance = null;

    HashMap<String, IContentViewerFactory> handlers = new HashMap<>();

    public static synchronized ContentViewerRegistry getInstance()
    {
        if (instance == null)
            instance = new ContentViewerRegistry();
        return instance;
    }

    /** Registers the factory for a content type or file extension; a later one replaces it. */
    public synchronized void addHandler(String strType, IContentViewerFactory factory)
    {
        handlers.put(strType.toLowerCase(), factory);
    }

    public synchronized IContentViewerFactory getHandler(String strType)
    {
        return (strType == null) ? null : handlers.get(strType.toLowerCase());
    }

    /**
     * A viewer for the item: the factory of its content type, else of its file's extension, else
     * a plain text viewer for text; null when none fits.
     */
    public IContentViewer getViewer(IMessageItem item) throws Exception
    {
        String strType = item.getContentType();
        IContentViewerFactory fact = getHandler(strType);
        if (fact == null)
        {
            String strName = item.getSubject();
            Object o = item.getContent(false);
            if (o instanceof File)
                strName = ((File) o).getName();
            if (strName != null && strName.lastIndexOf('.') >= 0)
                fact = getHandler(strName.substring(strName.lastIndexOf('.') + 1));
        }
        if (fact != null)
            return fact.getViewer(item);
        if (strType != null && strType.toLowerCase().startsWith("text/"))
            return new PlainTextViewer(item);
        return null;
    }
}
