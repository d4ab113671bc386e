/*
 * Keeps a process-wide list of editor listeners, created lazily by getInstance, and tells each one
 * in registration order when editorOpening is called with a component and user context.
 */
package ingen.oasis.core;

import ixraren.chs.UserContext;

import java.awt.Component;
import java.util.ArrayList;

public class EditorListenerRegistry
{
    ArrayList<IEditorListener> al = new ArrayList<IEditorListener>();

    static EditorListenerRegistry one;

    public static EditorListenerRegistry getInstance()
    {
        if (one == null)
        {
            one = new EditorListenerRegistry();
        }
        return one;
    }

    public void addListener(IEditorListener f)
    {
        // Duplicates are kept, so a listener added twice is notified twice.
        al.add(f);
    }

    public void removeListener(IEditorListener f)
    {
        al.remove(f);
    }

    public void editorOpening(Component cmp, UserContext context)
    {
        for(IEditorListener l : al)
        {
            l.editorOpening(cmp, context);
        }
    }
}
