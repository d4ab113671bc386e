// Replacement written from this project's callers (ingen.oasis.messaging.dt.Util).
package ixraren.mail;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/**
 * A file attached to a message: its name and its bytes, or a file that holds them.
 */
public class Attachment
{
    String strFileName;
    byte[] abData;
    File file;

    public Attachment(String strFileName, byte[] abData)
    {
        this.strFileName = strFileName;
        this.abData = abData;
    }

    public Attachment(File file)
    {
        this.file = file;
        this.strFileName = file.getName();
    }

    public String getFileName()
    {
        return strFileName;
    }

    public byte[] getData() throws IOException
    {
        if (abData == null && file != null)
            abData = Files.readAllBytes(file.toPath());
        return abData;
    }

    /**
     * The attachment as a file, named after the attachment: the file it came from when there is
     * one, else its bytes written into dir (a new temporary folder when dir is null).
     *
     * @param msg the message it belongs to
     * @param bDeleteOnExit remove a written file when the program ends
     * @return null when the attachment has no content
     */
    public File getFile(File dir, IMessage msg, boolean bDeleteOnExit) throws IOException
    {
        if (file != null)
            return file;
        if (abData == null)
            return null;
        if (dir == null)
        {
            dir = Files.createTempDirectory("attachment").toFile();
            if (bDeleteOnExit)
                dir.deleteOnExit();
        }
        String strName = (strFileName == null || strFileName.trim().isEmpty()) ? "attachment" : new File(strFileName).getName();
        File f = new File(dir, strName);
        Files.write(f.toPath(), abData);
        if (bDeleteOnExit)
            f.deleteOnExit();
        return f;
    }
}
