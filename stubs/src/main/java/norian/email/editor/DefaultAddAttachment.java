// Replacement written from this project's callers (ingen.oasis.swing.sm.AddAttachment extends it).
package norian.email.editor;

import java.awt.Component;
import java.io.File;

import javax.swing.JFileChooser;

import norian.email.IAddAttachment;

/**
 * Picks files to attach with a file chooser (several may be picked); null when cancelled.
 */
public class DefaultAddAttachment implements IAddAttachment
{
    static File dirLast = null;

    public DefaultAddAttachment()
    {
    }

    public File[] getAttachment(Component cmp)
    {
        JFileChooser fc = new JFileChooser(dirLast);
        fc.setMultiSelectionEnabled(true);
        fc.setDialogTitle("Attach files");
        if (fc.showOpenDialog(cmp) != JFileChooser.APPROVE_OPTION)
            return null;
        File[] files = fc.getSelectedFiles();
        if ((files == null || files.length == 0) && fc.getSelectedFile() != null)
            files = new File[] { fc.getSelectedFile() };
        if (files != null && files.length > 0)
            dirLast = files[0].getParentFile();
        return files;
    }
}
