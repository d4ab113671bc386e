package ingen.oasis.projects2.editor;

import ingen.oasis.interapp.quotes.IPhaseTransactionSet;

import javax.swing.JPanel;

/**
 * The panel of the project editor: a project with its phases. The projects application provides
 * the implementation.
 */
public abstract class ProjectEditor extends JPanel
{
    /**
     * A phase shown in the editor.
     */
    public interface Phase
    {
        public IPhaseTransactionSet getTransactionSet();
    }

    /**
     * The phase selected in the editor; null when none is.
     *
     * @param bCreate make one when none is selected
     */
    public abstract Phase getSelectedPhase(boolean bCreate);

    /**
     * Saves the project and its phases.
     *
     * @param bForceSave save even when nothing seems changed
     */
    public abstract void save(boolean bForceSave) throws Exception;
}
