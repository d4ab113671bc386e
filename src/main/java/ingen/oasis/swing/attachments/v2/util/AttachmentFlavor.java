/*
 * Transferable for dragging or copying attachments. As a string it yields the fixed text
 * "Attachment Drop". As a Java file list it writes each attachment to a local file named after its
 * file name. getTransferDataFlavors lists both flavors, while isDataFlavorSupported defers to
 * StringSelection.
 */
package ingen.oasis.swing.attachments.v2.util;

import ingen.oasis.swing.attachments.AttachmentOpener;
import ingen.oasis.swing.attachments.IAttachment;
import ingen.oasis.swing.attachments.v2.AttachmentsPanel;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Vector;

import norian.io.FileName;
import norian.io.RWFile;

public class AttachmentFlavor extends StringSelection
{
    private AttachmentsPanel pnlParent;
    private IAttachment[] attachments;

    DataFlavor[] flavs =
        {
            DataFlavor.stringFlavor,
            DataFlavor.javaFileListFlavor
        };

    public AttachmentFlavor(AttachmentsPanel pnlParent, IAttachment[] attachments)
    {
        super("Attachment Drop");

        this.attachments = attachments;
        this.pnlParent = pnlParent;
    }

    public boolean isDataFlavorSupported(DataFlavor flavor)
    {
        return super.isDataFlavorSupported(flavor);
    }

    public DataFlavor[] getTransferDataFlavors()
    {
        return flavs;
    }

    public Object getTransferData(DataFlavor flavor)
    throws UnsupportedFlavorException, IOException
    {
        try
        {
            // The flavor is compared by identity, so only the javaFileListFlavor constant itself
            // takes this path.
            if (flavor == DataFlavor.javaFileListFlavor)
            {
                Vector v = new Vector();

                for (IAttachment att : attachments)
                {
                    File fileATT = AttachmentOpener.getInstance().getFile(pnlParent, pnlParent.data.getContext(), att, false);
                    // The target sits beside the fetched file, and its name has unusable
                    // characters removed by zapBadCharacters.
                    File fileN = new File(fileATT.getParentFile(), FileName.zapBadCharacters(att.getFileName()));
                    if (fileATT.renameTo(fileN))
                    {
                        v.add(fileN);
                    }
                    else
                    {
                        // When renaming fails, the content is copied to the new name instead, so
                        // the list still holds the cleaned name.
                        FileInputStream is = new FileInputStream(fileATT);
                        RWFile.write(fileN, is);
                        is.close();
                        v.add(fileN);
                    }
                }

                return v;
            }
            else
            {
                return super.getTransferData(flavor);
            }
        }
        catch (Exception ex)
        {
            // Any failure, even for a single attachment, yields null rather than a partial list or
            // an exception.
            return null;
        }
    }
}
