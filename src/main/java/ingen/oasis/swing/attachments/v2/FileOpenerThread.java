/*
 * Opens an attachment's file through OpenFile as a Runnable, so the open can be handed to another
 * thread.
 */
package ingen.oasis.swing.attachments.v2;

import ingen.oasis.swing.attachments.IAttachment;

import ixraren.swing.Message;
import ixraren.util.OpenFile;
import ixraren.util.StringExtras;

import java.awt.Component;
import java.io.File;

public class FileOpenerThread implements Runnable {
    
    private String strFileName;
    private Component cmp;
    
    /** Creates a new instance of FileOpenerThread */
    public FileOpenerThread(Component cmp, IAttachment att) {
        this.cmp = cmp;
        
        // Strips the "[LNK]" marker so a linked attachment's name becomes a plain path.
        strFileName = StringExtras.replace(att.getFileName(), "[LNK]", "");
    
        File file = new File(strFileName);
        // A missing file is only reported here; the object is still built, and run() still tries
        // to open it.
        if(!file.exists()) {
            Message.msg(cmp, "File not found", "Was the file moved or deleted?\n\n"+strFileName);
        }
    }
    
    public void run() {
        try {
            OpenFile.getInstance().open(cmp, strFileName);
            
        } catch(Exception ex) {
            Message.msg(cmp, "Error opening file", ex);
        }
    }
}
