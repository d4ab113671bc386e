/*
 * Replacement written from this project's callers: a window that shows a PDF file.
 */
package norian.pdf.viewer;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Window;
import java.io.File;

import javax.swing.JDialog;
import javax.swing.SwingUtilities;

public class Viewer_dialog extends JDialog {
    private static final long serialVersionUID = 1L;

    Viewer viewer;

    Viewer_dialog(Window owner, boolean bModal) throws Exception {
        super(owner, "PDF Viewer", bModal ? Dialog.ModalityType.APPLICATION_MODAL : Dialog.ModalityType.MODELESS);
        viewer = new Viewer();
        getContentPane().add(viewer, BorderLayout.CENTER);
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        setSize(900, 1000);
        setLocationRelativeTo(owner);
    }

    /**
     * Shows the file in a viewer window.
     *
     * @param bAllowEdit offers the Edit button
     * @param bModal     waits until the window is closed
     */
    public static Viewer_dialog activate(Component cmp, File file, boolean bAllowEdit, boolean bModal) throws Exception {
        Window owner = cmp == null ? null : (cmp instanceof Window ? (Window) cmp : SwingUtilities.getWindowAncestor(cmp));
        Viewer_dialog dlg = new Viewer_dialog(owner, bModal);
        dlg.setTitle(file == null ? "PDF Viewer" : file.getName());
        dlg.viewer.setValues(file);
        dlg.viewer.setAllowEdit(bAllowEdit);
        dlg.setVisible(true);
        return dlg;
    }
}
