// Replacement written from this project's callers (ixraren.chs.datatransfer.NorianEmailViewerFactory).
package norian.email.editor;

import norian.email.IMessageItem;

/**
 * Makes viewers for the message items of one content type; registered with ContentViewerRegistry.
 */
public interface IContentViewerFactory
{
    public IContentViewer getViewer(IMessageItem item) throws Exception;
}
